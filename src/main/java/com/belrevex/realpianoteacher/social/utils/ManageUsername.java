/*
 * Runs a dialog-sized activity for changing the user's display name. onCreate sizes the window,
 * fills the field from the currentName extra, and wires the OK button, the Enter key and the close
 * button. OK and Enter both validate with isValidUserName and, when the name is valid, call
 * updateUsername. updateUsername posts the name through the profile view model and handles its
 * LiveData reply. The userName and currentName fields carry the submitted and original names
 * between these steps, and attachBaseContext applies the stored language before any resources
 * load.
 */
package com.belrevex.realpianoteacher.social.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileViewModel;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;

import java.util.Locale;

import okhttp3.MultipartBody;

public class ManageUsername extends AppCompatActivity implements View.OnClickListener {
    EditText username;
    /**
     * userName holds the last submitted text. currentName is the name passed in, which is put back
     * into the field when an update fails; it stays null if no extra was given.
     */
    String userName, currentName;
    Button ok;
    Resources resources;
    private ProgressDialog progressDialog;
    private ProfileViewModel viewModel;

    private void closeScreen(View view) {
        finish();
    }

    /**
     * Length is counted with all whitespace removed and must be 3 to 30, so spaces count toward
     * neither limit. The regex must then match the whole text: a letter, then at least two
     * letters, digits, hyphens, dots, underscores or whitespace. Because of the final \b, the text
     * must end on a letter, digit or underscore. "Al B" passes with a stripped length of 3, "ab."
     * fails at the end boundary, and "Al" fails on length. An empty string fails the first check;
     * null throws there, before the null test.
     */
    public static boolean isValidUserName(String name) {
        boolean valid;
        if (name.replaceAll("\\s+", "").length() < 3) {
            valid = false;
        } else if (name.replaceAll("\\s+", "").length() > 30) {
            valid = false;
        } else if (name != null && !name.equals("")) {
            valid = name
                    .matches("\\b" + "[a-zA-Z][a-zA-Z0-9\\-._\\s]{2,}" + "\\b");
        } else {
            valid = false;
        }
        return valid;
    }

    /**
     * Reads prefLanguage, falling back to MainMenuActivity's default, and also sets the JVM
     * default Locale. From API 24 it returns a new configuration context; on earlier versions it
     * changes the base context's resources in place and returns that same context.
     */
    private Context updateBaseContextLocale(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String lang = sharedPreferences.getString("prefLanguage",
                MainMenuActivity.getDefaultLanguage(context));
        Locale newLocale = new Locale(lang);
        Locale.setDefault(newLocale);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return updateResourcesLocale(context, newLocale);
        }
        return updateResourcesLocaleLegacy(context, newLocale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateResourcesLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Sends the Firebase uid and the name as multipart form fields. The "" + prefix turns a null
     * uid into the text "null".
     */
    private void updateUsername() {
        MultipartBody.Builder body = new MultipartBody.Builder();
        body.setType(MultipartBody.FORM);
        body.addFormDataPart("uid", "" + FirebaseAuth.getInstance().getUid());
        body.addFormDataPart("name", "" + userName);
        // Dialog errors are swallowed so a failed show or dismiss does not stop the request or its
        // handling.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The observer is tied to this activity's lifecycle, so a reply that arrives after the
        // activity is destroyed is not delivered.
        viewModel.updateUsername(body.build()).observe(this, new Observer<GeneralResponse>() {
            @Override
            public void onChanged(GeneralResponse generalResponse) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On status 200 the isUpdatedUsername flag is committed synchronously and the
                // activity closes. The name_taken toast appears only when the server message
                // exactly equals the localized name_taken string; otherwise the success toast
                // shows. Any other status puts the original name back and leaves the screen open.
                if (generalResponse.getStatus() == 200) {
                    SharedPreferences pref = PreferenceManager
                            .getDefaultSharedPreferences(ManageUsername.this);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("isUpdatedUsername", true);
                    editor.commit();
                    username.setText(userName);
                    if (generalResponse.getMessage().equals(resources.getString(R.string.name_taken))) {
                        Toast.makeText(ManageUsername.this, resources.getString(R.string.name_taken), Toast.LENGTH_LONG)
                                .show();
                    } else
                        Toast.makeText(ManageUsername.this, resources.getString(R.string.success_name_changed), Toast.LENGTH_LONG)
                                .show();
                    finish();
                } else
                    username.setText(currentName);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied here so that resources fetched in onCreate already use the chosen
        // language.
        super.attachBaseContext(updateBaseContextLocale(base));
    }

    @Override
    public void onClick(View v) {
        // Only the OK button reaches this method; the close button uses its own method reference.
        if (v.getId() == R.id.ok) {
            userName = username.getText().toString();
            if (isValidUserName(userName)) {
                updateUsername();
                // The keyboard is hidden only for a valid name, after the request has started.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
            } else {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.enter_valid_name), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is set; requesting it
        // afterwards throws.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        resources = getResources();
        setContentView(R.layout.manage_username);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            setFinishOnTouchOutside(true);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The window takes 99% of the screen width and a height that fits its content, which makes
        // it look like a dialog; setFinishOnTouchOutside closes it on taps outside.
        getWindow().setLayout((int) (dm.widthPixels * 0.99), WindowManager.LayoutParams.WRAP_CONTENT);
        username = findViewById(R.id.username);
        username.setFocusableInTouchMode(true);
        username.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(username, InputMethodManager.SHOW_IMPLICIT);
        // Enter runs the same validate-and-submit steps as OK. For an invalid name the key is
        // consumed after the toast. For a valid name the method returns false, so the key event
        // goes on to the field's default handling.
        username.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode,
                                 KeyEvent event) {
                // submit only when Enter is pressed down
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode) != KeyEvent.KEYCODE_BACK) {
                        userName = username.getText().toString();
                        if (isValidUserName(userName)) {
                            updateUsername();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
                        } else {
                            Toast.makeText(getApplicationContext(), resources.getString(R.string.enter_valid_name), Toast.LENGTH_LONG).show();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        Intent intent = getIntent();
        // Without the extra, the field starts empty and currentName stays null.
        if (intent != null && intent.hasExtra("currentName")) {
            String name = intent.getStringExtra("currentName");
            currentName = name;
            username.setText(currentName);
        }
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this::closeScreen);
        // The dialog cannot be cancelled by the user, so it stays up until the reply observer
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(resources.getString(R.string.loading));
        progressDialog.setMessage(resources.getString(R.string.please_wait));
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Keep-screen-on defaults to true when the preference has never been set.
        if (sharedPref.getBoolean("prefKeepScreenOn", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The view model is created last. updateUsername needs it, but no click or key is handled
        // until onCreate has returned on the main thread.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
    }
}
