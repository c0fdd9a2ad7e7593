/*
 * A small dialog-style screen that either reports a user or bans/unbans one, chosen once in
 * onCreate by whether the launching intent has an "isReport" extra. Tapping a preset reason stores
 * its fixed text and submits at once, while "other" reveals a text box whose contents are sent
 * only when no preset reason is stored. submit() builds a multipart form from the target uid and
 * the reason, sends it through the report or ban ViewModel, and observes the returned LiveData,
 * closing the screen on a 200 status. The UI language comes from a stored preference, applied in
 * attachBaseContext before any view exists.
 */
package com.belrevex.realpianoteacher.social.feature.ban;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.social.feature.postupload.PostUploadViewModel;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.ban.BanResponse;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;

import java.util.Locale;

import okhttp3.MultipartBody;

public class BanActivity extends AppCompatActivity implements View.OnClickListener {

    TextView title, child, sexual, violent, spam, other;
    EditText description;
    Button submit, cancel;

    private BanViewModel viewModel;
    PostUploadViewModel reportUserViewModel;

    Resources resources;
    /**
     * Shared by the preset handlers and submit(). Once a preset sets it, it keeps that value for
     * the life of the activity, so a later submit from the text box still sends the preset text.
     */
    String reason;
    /**
     * Set once in onCreate from the intent; it decides both the titles shown and which endpoint
     * submit() calls.
     */
    boolean isReport;

    String uid;
    Intent intent;

    private void close(View view){
        finish();
    }

    /**
     * Each preset handler stores a fixed English reason string rather than a localised one, and
     * sends right away without showing the description box.
     */
    private void reportChildAbuse(View view){
        reason = "Child abuse";
        submit();
    }

    private void reportSexualContent(View view){
        reason = "Sexual Content";
        submit();
    }

    private void reportViolent(View view){
        reason = "Violent or repulsive";
        submit();
    }

    private void reportSpam(View view){
        reason = "Spam or misleading";
        submit();
    }

    /**
     * Shows or hides the text box together with its submit and cancel buttons, so a typed reason
     * can only be sent while they are visible.
     */
    private void toggleDescription(View view){
        if (description.getVisibility() == View.GONE){
            description.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else{
            description.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }
    }

    private void submit(){
        // The toast appears on every attempt, before the request is built, including repeat taps
        // that send another request.
        Toast.makeText(getBaseContext(), resources.getString(R.string.just_a_moment), Toast.LENGTH_LONG).show();

        // The typed text is used only while no preset reason is stored. An empty box gives an
        // empty reason string, which is still sent.
        if (reason == null  || reason.equals(""))
            reason = description.getText().toString();

        if (reason == null)
            reason = "";

        if (isReport) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("uid", uid);
            // With nobody signed in the reporter is sent as "null", a user that the server doesn't know.
            builder.addFormDataPart("reporterId", "" + FirebaseAuth.getInstance().getUid());
            builder.addFormDataPart("reason", reason);
            MultipartBody bodyText = builder.build();

            // Observing with this ties the observer to the activity's lifecycle, so it stops
            // receiving values once the screen is destroyed.
            reportUserViewModel.reportUser(bodyText).observe(this, new Observer<GeneralResponse>() {
                @Override
                public void onChanged(GeneralResponse reportResponse) {
                    // Only a 200 status is handled here: the screen closes with a success or
                    // already-reported toast. Any other status leaves the screen open with no
                    // message, unlike the ban branch below.
                    if (reportResponse.getStatus() == 200){
                        // The server's message is compared as an exact English string to tell a
                        // repeated report from a new one.
                        if (reportResponse.getMessage().equals("You have already reported this user")){
                            Toast.makeText(getBaseContext(), resources.getString(R.string.already_reported_user),Toast.LENGTH_LONG).show();
                        } else{
                            Toast.makeText(getBaseContext(), resources.getString(R.string.success),Toast.LENGTH_LONG).show();
                        }
                        finish();
                    }
                }
            });
        } else{
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("uid", uid);
            builder.addFormDataPart("reason", reason);
            MultipartBody bodyText = builder.build();

            // The ban form carries only uid and reason, with no reporter field. Nothing in it
            // chooses between ban and unban; both go to the same endpoint.
            viewModel.banOrUnbanUser(bodyText).observe(this, new Observer<BanResponse>() {
                @Override
                public void onChanged(BanResponse banResponse) {
                    if (banResponse.getStatus() == 200){
                        Toast.makeText(getBaseContext(), resources.getString(R.string.success),Toast.LENGTH_LONG).show();
                        finish();
                    } else{
                        // On failure the server's own message is shown, and the screen stays open
                        // for another try.
                        Toast.makeText(getBaseContext(),banResponse.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Runs from attachBaseContext, before onCreate, so every string loaded later uses the chosen
     * language. The code comes from prefLanguage, falling back to MainMenuActivity's default, and
     * also becomes the JVM-wide default locale.
     */
    private Context updateBaseContextLocale(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String language = defaultSharedPreferences.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // API 24 and up get a new context built from the changed configuration. Older versions
        // change the shared Resources in place and return the same context.
        if (Build.VERSION.SDK_INT >= 24) {
            return updateResourcesLocale(context, locale);
        }
        return updateResourcesLocaleLegacy(context, locale);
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

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(updateBaseContextLocale(newBase));
    }

    /**
     * Returns true when an active network exists and is connected or connecting; with no active
     * network it returns false.
     */
    public boolean isDeviceConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        // Only submit and cancel are registered with this listener; the preset reasons and close
        // use their own method references.
        if (v.getId() == R.id.submit){
            submit();
        } else if (v.getId() == R.id.cancel){
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The no-title feature above must be requested before setContentView, which is why it
        // comes ahead of the layout.
        super.onCreate(savedInstanceState);

        resources = getResources();
        setContentView(R.layout.activity_ban);
        this.title = (TextView) findViewById(R.id.title);
        this.description = (EditText) findViewById(R.id.description);
        this.submit = (Button) findViewById(R.id.submit);
        this.child = (TextView) findViewById(R.id.child_abuse);
        this.sexual = (TextView) findViewById(R.id.sexual);
        this.violent = (TextView) findViewById(R.id.violent);
        this.spam = (TextView) findViewById(R.id.spam);
        this.other = (TextView) findViewById(R.id.other);
        this.cancel = (Button) findViewById(R.id.cancel);

        View close = findViewById(R.id.close);
        close.setOnClickListener(this::close);

        child.setOnClickListener(this::reportChildAbuse);
        sexual.setOnClickListener(this::reportSexualContent);
        violent.setOnClickListener(this::reportViolent);
        spam.setOnClickListener(this::reportSpam);
        other.setOnClickListener(this::toggleDescription);

        intent = getIntent();

        // Report mode is chosen by the extra's presence alone, whatever its value. Without it the
        // screen bans, and only report mode sets a hint on the text box.
        if (intent != null && intent.hasExtra("isReport")) {
            isReport = true;
            title.setText(resources.getString(R.string.report_user));
            description.setHint(resources.getString(R.string.brief_desc));
            submit.setText(resources.getString(R.string.report_user));
        } else{
            isReport = false;
            title.setText(resources.getString(R.string.ban_user));
            submit.setText(resources.getString(R.string.ban_user));
        }

        // Both ViewModels come from the same factory and are scoped to this activity, so they
        // survive a rotation while the activity's own fields are rebuilt.
        this.viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(BanViewModel.class);
        reportUserViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PostUploadViewModel.class);

        // The uid of the user being reported or banned is read straight from the extras with no
        // check.
        uid = getIntent().getStringExtra("uid");

        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The window is 85% of the screen width in pixels, truncated to int; for example, 1080 px
        // gives 918. Its height follows the content.
        double width = getResources().getDisplayMetrics().widthPixels*0.85;

        getWindow().setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Keeping the screen on is the default when the preference has never been saved.
        boolean keepOn = prefs.getBoolean("prefKeepScreenOn", true);

        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The slide animation is set before finish(), and the key event is still passed on to
            // the superclass afterwards.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
