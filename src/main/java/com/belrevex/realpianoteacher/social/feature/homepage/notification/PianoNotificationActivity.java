/*
 * Shows piano-party and social notification lists for the signed-in user in their own activity,
 * using the language saved in preferences. attachBaseContext swaps in a locale-adjusted context
 * before onCreate runs. onCreate then builds the action bar, a progress dialog and a view model
 * scoped to this activity, and starts both fetches one after the other without waiting, so the two
 * requests run independently. Each fetch observes a cached LiveData from the view model, refills
 * its list on status 200 and otherwise clears that cache so a later fetch asks the repository
 * again.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.notification;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.social.model.notification.NotificationResponse;
import com.belrevex.realpianoteacher.social.model.notification.NotificationsItem;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PianoNotificationActivity extends AppCompatActivity {

    /**
     * Scoped to this activity in onCreate, so it survives configuration changes and its cached
     * LiveData is replayed to the new observers.
     */
    NotificationViewModel viewModel;
    private RecyclerView recyclerView, recyclerViewSocial;
    NotificationAdapter notificationAdapter, notificationAdapterSocial;
    List<NotificationsItem> notificationsItemsList = new ArrayList<>();
    List<NotificationsItem> notificationsItemsListSocial = new ArrayList<>();
    TextView textView, pianoParty, social,retry;
    /**
     * Taken from getResources() after the locale-adjusted base context is attached, so strings
     * come out in the chosen language.
     */
    Resources resources;

    private ProgressDialog progressDialog;


    private ActionBar actionBar;

    // Wraps the base context so that the app language stored in preferences is applied
    private Context updateBaseContextLocale(Context context) {
        // The saved prefLanguage value wins. Otherwise MainMenuActivity supplies a default from
        // the context.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String language = preferences.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));
        Locale locale = new Locale(language);
        // This also changes the process-wide default locale, not just this activity's resources.
        Locale.setDefault(locale);

        // From API 24 a new configuration context is built. Older versions fall back to updating
        // the existing resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
        // Writes the locale into the context's existing resources and returns the same context
        // object, whereas the API 24 path returns a new one.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Runs before onCreate, so every resource lookup in this activity, including titles and
        // toast strings, uses the chosen language.
        super.attachBaseContext(updateBaseContextLocale(context));
    }



    public void fetchNormalPostNotifications(){
        // Observed with the activity as owner, so updates stop once the activity is destroyed.
        viewModel.getNotification(FirebaseAuth.getInstance().getUid()).observe(PianoNotificationActivity.this, new Observer<NotificationResponse>() {
            @Override
            public void onChanged(NotificationResponse notificationResponse) {

                if (notificationResponse.getStatus()== 200){
                    retry.setVisibility(View.GONE);
                    notificationsItemsListSocial.clear();
                    notificationsItemsListSocial.addAll(notificationResponse.getNotifications());
                    notificationAdapterSocial = new NotificationAdapter(PianoNotificationActivity.this,notificationsItemsListSocial,false);
                    recyclerViewSocial.setAdapter(notificationAdapterSocial);
                    // An empty successful result shows a toast that joins no_result and social
                    // with four dots. Otherwise the social header is made visible.
                    if (notificationsItemsListSocial.size() == 0){

                        Toast.makeText(PianoNotificationActivity.this, resources.getString(R.string.no_result)+"...."+ resources.getString(R.string.social), Toast.LENGTH_SHORT).show();

                    }
                    else {
                        social.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Makes the next getNotification call build a new LiveData from the repository
                    // instead of returning this failed one.
                    viewModel.notifications = null;
                }
            }
        });
    }

    public void fetchNotification(){

        try {
            // Wrapped in a try so that a failure to show the dialog is only logged and the request
            // still starts.
            progressDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        viewModel.getPianoNotification(FirebaseAuth.getInstance().getUid()).observe(PianoNotificationActivity.this, new Observer<NotificationResponse>() {
            @Override
            public void onChanged(NotificationResponse notificationResponse) {

                try {
                    // The dialog is dismissed before the status is checked, so it closes on failure
                    // as well.
                    progressDialog.dismiss();
                }catch (Exception e){

                }
                if (notificationResponse.getStatus()== 200){
                    retry.setVisibility(View.GONE);
                    notificationsItemsList.clear();
                    notificationsItemsList.addAll(notificationResponse.getNotifications());
                    notificationAdapter = new NotificationAdapter(PianoNotificationActivity.this,notificationsItemsList,true);
                    recyclerView.setAdapter(notificationAdapter);
                    // The piano header is revealed only for a non-empty list. An empty one gets no
                    // toast here, unlike the social list.
                    if (notificationsItemsList.size()>0){
                        pianoParty.setVisibility(View.VISIBLE);
                    }
                }
                else{

                    // Resets the piano cache so a later fetch asks the repository again.
                    viewModel.pianoNotifications = null;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano_notifications);
        actionBar = getSupportActionBar();
        // Replaces the default up arrow with the app's back drawable. Selecting it is handled in
        // onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        resources = getResources();

        progressDialog = new ProgressDialog(PianoNotificationActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(resources.getString(R.string.loading));
        progressDialog.setMessage(resources.getString(R.string.please_wait));




        viewModel = new ViewModelProvider(PianoNotificationActivity.this,new ViewModelFactory()).get(NotificationViewModel.class);
        recyclerView = findViewById(R.id.notification_recyv);
        recyclerView.setLayoutManager(new LinearLayoutManager(PianoNotificationActivity.this));
        recyclerViewSocial = findViewById(R.id.notification_social_recyv);
        recyclerViewSocial.setLayoutManager(new LinearLayoutManager(PianoNotificationActivity.this));

        textView = findViewById(R.id.default_txt);
        pianoParty = findViewById(R.id.piano);
        social = findViewById(R.id.social);
        retry = findViewById(R.id.retry);

        // Both fetches start only after all views are bound, because their callbacks write to
        // them. The second fetch does not wait for the first.
        fetchNotification();
        fetchNormalPostNotifications();
        // The keep-screen-on preference defaults to true, so the screen stays on unless the user
        // has turned it off.
        boolean preference = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefKeepScreenOn", true);
        if (preference) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        switch (itemID) {
            case android.R.id.home:
                // The up arrow simply finishes this activity, returning to whatever launched it.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
