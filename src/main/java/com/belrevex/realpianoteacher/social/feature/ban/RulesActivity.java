/*
 * Shows posting or commenting rules in a narrow dialog-style window, choosing the title by whether
 * the launching intent carries an "isPost" extra. The okay and close controls both just finish the
 * screen, and the agreement control opens the privacy policy page in whichever app handles web
 * links. As in the ban screen, the language preference is applied in attachBaseContext, before the
 * layout loads.
 */
package com.belrevex.realpianoteacher.social.feature.ban;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

import java.util.Locale;

public class RulesActivity extends AppCompatActivity {

    TextView title;

    Resources resources;
    Intent intent;

    private void okay(View view){
        finish();
    }

    private void close(View view){
        finish();
    }

    /**
     * ACTION_VIEW with an https Uri lets the system choose a browser; startActivity throws
     * ActivityNotFoundException when no installed app can handle the link.
     */
    private void openPrivacyPolicy(View view){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pianoapp.example/real_piano_teacher_privacy_policy.html"));
        startActivity(browserIntent);
    }

    /**
     * Called through attachBaseContext before onCreate. It reads prefLanguage, falling back to
     * MainMenuActivity's default, and sets that language as both the JVM default locale and the
     * context's locale.
     */
    private Context updateBaseContextLocale(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String language = defaultSharedPreferences.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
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

    /**
     * Below API 24 the configuration of the shared Resources is changed in place, and the same
     * context is returned.
     */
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

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The no-title request above has to precede setContentView to take effect.
        super.onCreate(savedInstanceState);

        resources = getResources();
        setContentView(R.layout.activity_rules);
        this.title = (TextView) findViewById(R.id.title);

        View okay = findViewById(R.id.okay);
        okay.setOnClickListener(this::okay);

        View close = findViewById(R.id.close);
        close.setOnClickListener(this::close);

        View agreement = findViewById(R.id.agreement);
        agreement.setOnClickListener(this::openPrivacyPolicy);

        intent = getIntent();

        // The extra's presence alone picks post rules; any launch without it shows comment rules.
        if (intent != null && intent.hasExtra("isPost")) {
            title.setText(resources.getString(R.string.post_rules));
        } else{
            title.setText(resources.getString(R.string.comment_rules));
        }

        // The window is 90% of the screen width; for example, 1080 px gives 972 px, wider than the
        // ban screen's 85%.
        double width = getResources().getDisplayMetrics().widthPixels*0.9;

        getWindow().setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so the screen stays on unless the user has turned the preference off.
        boolean keepOn = prefs.getBoolean("prefKeepScreenOn", true);

        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
