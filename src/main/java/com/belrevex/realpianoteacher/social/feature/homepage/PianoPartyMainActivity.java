/*
 * Hosts the recording-sharing social feed. A bottom navigation bar swaps one of five feed
 * fragments into a single container. A rec-type filter row and a country panel store their choice
 * in public static fields, then ask the visible fragment to refresh. Retry, comment and reaction
 * callbacks from adapters and sheets are routed to whichever fragment is showing. On creation it
 * works out admin status from the signed-in email, checks ban and profile state through view
 * models (either can open a blocking dialog), and preloads an interstitial ad for users without
 * pro; several navigation actions then show that ad.
 */
package com.belrevex.realpianoteacher.social.feature.homepage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;
import com.belrevex.realpianoteacher.GameUtils;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoPartyMenuActivity;
import com.belrevex.realpianoteacher.activities.InternalRecordingsActivity;
import com.belrevex.realpianoteacher.activities.PianoSelector;
import com.belrevex.realpianoteacher.activities.Store;
import com.belrevex.realpianoteacher.social.feature.auth.LoginActivity;
import com.belrevex.realpianoteacher.social.feature.ban.BanViewModel;
import com.belrevex.realpianoteacher.social.feature.homepage.friends.FriendRequestAdapter;
import com.belrevex.realpianoteacher.social.feature.homepage.newsfeed.PianoNearbyFragment;
import com.belrevex.realpianoteacher.social.feature.homepage.newsfeed.PianoNewsFeedFragment;
import com.belrevex.realpianoteacher.social.feature.homepage.newsfeed.PianoTopReactionsFragment;
import com.belrevex.realpianoteacher.social.feature.homepage.newsfeed.PianoTopUsersFragment;
import com.belrevex.realpianoteacher.social.feature.homepage.newsfeed.PianoTopViewsFragment;
import com.belrevex.realpianoteacher.social.feature.homepage.notification.PianoNotificationActivity;
import com.belrevex.realpianoteacher.social.feature.profile.PianoProfileActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileViewModel;
import com.belrevex.realpianoteacher.social.feature.search.AdminReviewUserPics;
import com.belrevex.realpianoteacher.social.feature.searchrec.SearchRecActivity;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.ban.BanResponse;
import com.belrevex.realpianoteacher.social.model.friend.FriendResponse;
import com.belrevex.realpianoteacher.social.model.profile.ProfileResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.belrevex.realpianoteacher.social.utils.adapter.PianoPostAdapter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Implements four callback interfaces so friend-request and post adapters, the comment helper and
 * the countries sheet can call back into this activity, which passes the call on to the visible
 * fragment.
 */
public class PianoPartyMainActivity extends AppCompatActivity implements FriendRequestAdapter.IPerformAction, PianoPostAdapter.IUpdateUserReaction, SocialUtil.IOnCommentAdded, CountriesBottomsheet.ICountriesInterface {

    /**
     * Country filter used by the nearby tab, where null means no country is chosen. It is set by
     * onGetCountry and cleared by resetSelectedCountry and by every way of leaving this screen,
     * because a static value outlives the activity.
     */
    public static String SelectedCountry;
    /**
     * Checked in onResume: when true it is reset to false, the login screen is started and this
     * activity finishes.
     */
    public static boolean IsSignedOut;
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";
    public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    CountriesBottomsheet bottomsheet;
    ExpandableFab fab;
    FabOption uploadFAB, newRecFAB;
    private BottomNavigationView bottomNavigationView;
    PianoNewsFeedFragment newsFeedFragment;
    PianoTopViewsFragment topViewsFragment;
    PianoTopUsersFragment topUsersFragment;
    PianoNearbyFragment nearByFragment;
    PianoTopReactionsFragment topReactionsFragment;
    /**
     * Item ids for the two toolbar actions added in onCreateOptionsMenu, matched again in
     * onOptionsItemSelected.
     */
    public static final int SEARCH = 1;
    public static final int PROFILE = 2;
    private ProgressBar progressBar;
    TextView retry;
    TextView progressBarTitle;
    private BanViewModel banViewModel;
    private MainViewModel viewModel;
    LinearLayout locationPanel;
    Resources resources;
    TextView all, freestyle, lessons, game, title, selectCountry, currentCountry;

    LinearLayout recTypePanel;
    /**
     * Current filter, holding whatever string setRecType last received: normally "all",
     * "freestyle", "lesson" or "game". It is saved under the "recType" preference.
     */
    public static String RecType;

    SharedPreferences sharedPrefs;
    private InterstitialAd interstitialAd;
    boolean isFirstAdLoaded;
    boolean isFABOpen;
    /**
     * Nothing shown sets this, so it stays false; when true, onResume shows the interstitial one
     * time in five.
     */
    boolean isShowResumeAds;
    private ProfileViewModel profileViewModel;
    /**
     * Decided once in onCreate from the signed-in email. It swaps the bottom menu and turns the
     * top users tab into the picture review screen.
     */
    boolean isAdmin;
    public static boolean IsFetchAgain;

    /**
     * Returns early when this filter is already active, so tapping the highlighted button does not
     * reload the feed. Otherwise it highlights the button, saves the choice and refreshes the
     * visible fragment. RecType is never null here because onCreate calls setRecType before these
     * listeners are attached.
     */
    private void filterAllRecType(View view){
        if(RecType.equals("all"))return;
        setRecType("all");
        // commit writes synchronously, so the new choice is saved before the refresh starts.
        sharedPrefs.edit().putString("recType","all").commit();
        onRetryInFragment();
    }
    private void filterFreestyleRecType(View view){
        if(RecType.equals("freestyle"))return;
        setRecType("freestyle");
        sharedPrefs.edit().putString("recType","freestyle").commit();
        onRetryInFragment();
    }
   /**
    * When offline it only shows a toast and leaves the retry view visible. Otherwise it hides the
    * view and refreshes the fragment on screen.
    */
   private void onRetryClicked(View view){
        if (!isDeviceConnectedToInternet()){
            Toast.makeText(this,resources.getString(R.string.connect_to_net),Toast.LENGTH_LONG).show();
            return;
        }
        retry.setVisibility(View.GONE);
        onRetryInFragment();
   }
    /**
     * Sends the user id and the fixed current_state value to the profile view model and observes
     * the result for as long as this activity lives. A profile whose name is missing or blank
     * counts as anonymous and gets the sign-in dialog.
     */
    private void checkAnonymousUser(){
        Map<String,String> map = new HashMap<>();
        map.put("userId", FirebaseAuth.getInstance().getUid());
        map.put("current_state","5");
        profileViewModel.fetchProfileInfo(map)
                .observe(this, new Observer<ProfileResponse>() {
                    @Override
                    public void onChanged(ProfileResponse response) {
                        // Only a 200 status is acted on. Any other status changes nothing, so the
                        // retry view keeps its state.
                        if(response.getStatus() == 200){
                            retry.setVisibility(View.GONE);
                            String name = response.getProfile().getName();
                            // A whitespace-only name such as "  " trims to empty and is treated
                            // the same as no name.
                            if(name==null || name.trim().isEmpty()){
                                showAnonymousInfo();
                            }
                        }
                    }
                });
    }
    /**
     * A 200 response whose ban record has a non-empty user id means the user is banned, and the
     * reason is passed to the dialog. An empty user id means no ban record exists.
     */
    private void checkUserBanned(){
        Map<String,String> map = new HashMap<>();
        map.put("userId", FirebaseAuth.getInstance().getUid());
        banViewModel.fetchBanInfo(map)
                .observe(this, new Observer<BanResponse>() {
                    @Override
                    public void onChanged(BanResponse response) {
                        if(response.getStatus() == 200){
                            if(!response.getBanInfo().getUserId().isEmpty()){
                                showBannedInfo(response.getBanInfo().getReason());
                            }
                        }
                    }
                });
    }
    /**
     * Does nothing until an ad has loaded. For pro users loadInterstialAd is never called, so the
     * field stays null and no ad ever appears.
     */
    private void displayInterstitial(){
        if(interstitialAd!=null){interstitialAd.show(this);}

    }
    private void filterLessonsRecType(View view){
        if(RecType.equals("lesson"))return;
        setRecType("lesson");
        sharedPrefs.edit().putString("recType","lesson").commit();
        onRetryInFragment();
    }
    private void filterGameRecType(View view){
        if(RecType.equals("game"))return;
        setRecType("game");
        sharedPrefs.edit().putString("recType","game").commit();
        onRetryInFragment();
    }
    /**
     * Clears the country filter and refreshes the nearby fragment directly, whichever tab is
     * visible. The current-country label keeps its text.
     */
    private void resetSelectedCountry(View view){
        SelectedCountry = null;
        nearByFragment.onRefresh();
    }
    /**
     * A new sheet is made on each tap and kept in the field so dismissSheet can close it once the
     * sheet reports a country.
     */
    private void showCountriesSheet(View view){
        bottomsheet = new CountriesBottomsheet();
        bottomsheet.show(getSupportFragmentManager(),"countriesFragment");
    }
    /**
     * The empty-string extras only mark that the key is present for the next screen. The
     * interstitial is shown after the new screen is started.
     */
    private void openUploadRecording(View view){
        startActivity(new Intent(this, InternalRecordingsActivity.class)
                .putExtra("screen","magic_freestyle")
                .putExtra("uploadNewParty",""));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        displayInterstitial();
    }
    /**
     * Same launch pattern as openUploadRecording, but for recording something new and without
     * showing an ad.
     */
    private void openNewRecording(View view){
        startActivity(new Intent(this,PianoSelector.class)
                .putExtra("screen","magic_freestyle")
                        .putExtra("isRecNewParty",""));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    /**
     * Checks the fragments in a fixed order and refreshes only the first visible one. Because
     * setFragment replaces the container, at most one of them is normally visible. Any exception
     * is printed and swallowed, so a failed refresh never closes the screen.
     */
    private void onRetryInFragment(){
        try {
            if (newsFeedFragment.isVisible()) {
                newsFeedFragment.onRefresh();
            } else if (topReactionsFragment.isVisible()) {
                topReactionsFragment.onRefresh();
            } else if (topViewsFragment.isVisible()) {
                topViewsFragment.onRefresh();
            } else if (topUsersFragment.isVisible()) {
                topUsersFragment.onRefresh();
            } else if (nearByFragment.isVisible()) {
                nearByFragment.onRefresh();
            }
        }catch (Exception e){e.printStackTrace();}

    }
    /**
     * Calls the base back handling rather than this class's onBackPressed, so the piano party menu
     * is not also started on top of MainActivity.
     */
    private void openSocialMainScreen(View view){
        startActivity(new Intent(this,MainActivity.class));
        SelectedCountry = null;
        super.onBackPressed();
    }
    /**
     * Each selection other than the admin review first resets the panels: rec-type shown,
     * location hidden. Nearby then shows
     * the location panel and top users hides the rec-type panel. Returning true marks the tab as
     * selected. The admin branch returns false, so the highlighted tab stays where it was while
     * the review screen opens.
     */
    private void setBottomNavigationView(){
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (!isAdmin || item.getItemId() != R.id.topUsers) {
                    recTypePanel.setVisibility(View.VISIBLE);
                    locationPanel.setVisibility(View.GONE);
                }
                switch (item.getItemId()){
                    // Runs after the panel reset above, so nearby is the only tab that shows the
                    // location panel.
                    case R.id.nearbyFrag:{
                        title.setText(R.string.nearby);
                        setFragment(nearByFragment);
                        locationPanel.setVisibility(View.VISIBLE);
                        return true;
                    }
                    case R.id.newFrag:{
                        title.setText(R.string.neww);
                        setFragment(newsFeedFragment);
                        return true;}
                    case R.id.topViewsFrag:{
                        title.setText(R.string.top_views);
                        setFragment(topViewsFragment);
                        return true;}
                    case R.id.topLikesFrag:{
                        title.setText(R.string.top_likes);
                        setFragment(topReactionsFragment);
                        return true;}
                    case R.id.topUsers:{
                        // Admins get the picture review screen in place of top users
                        if(isAdmin){
                            startActivity(new Intent(PianoPartyMainActivity.this, AdminReviewUserPics.class));
                            return false;
                        }
                        title.setText(R.string.top_users);
                        setFragment(topUsersFragment);
                        recTypePanel.setVisibility(View.GONE);
                        return true;}
                    // Unknown items are still marked as selected, with the panels reset and the
                    // fragment unchanged.
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * replace removes whatever the container held, which keeps one fragment on screen for the
     * isVisible chains. Nothing is added to the back stack, so back leaves the screen instead of
     * stepping through tabs. commit only schedules the transaction, so the new fragment is not
     * visible the instant this returns.
     */
    private void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Resets all four buttons to the white style, then highlights the one that matches. For
     * example, "lesson" gives the lessons button the ash background with white text. An unknown
     * string highlights none but is still stored in RecType.
     */
    private void setRecType(String type){
        all.setBackgroundResource(R.drawable.button_shape_white_no_night);
        all.setTextColor(Color.BLACK);
        freestyle.setBackgroundResource(R.drawable.button_shape_white_no_night);
        freestyle.setTextColor(Color.BLACK);
        game.setBackgroundResource(R.drawable.button_shape_white_no_night);
        game.setTextColor(Color.BLACK);
        lessons.setBackgroundResource(R.drawable.button_shape_white_no_night);
        lessons.setTextColor(Color.BLACK);
        switch (type){
            case "all" : {
                all.setBackgroundResource(R.drawable.button_shape_ash);
                all.setTextColor(Color.WHITE);
                break;
            }
            case "lesson":{
                lessons.setBackgroundResource(R.drawable.button_shape_ash);
                lessons.setTextColor(Color.WHITE);
                break;
            }
            case "freestyle":{
                freestyle.setBackgroundResource(R.drawable.button_shape_ash);
                freestyle.setTextColor(Color.WHITE);
                break;
            }
            case "game":{
                game.setBackgroundResource(R.drawable.button_shape_ash);
                game.setTextColor(Color.WHITE);
                break;
            }
            default:
                break;
        }
        RecType = type;
    }
    /**
     * Wraps the base context before any resource is read, so every string in this activity comes
     * out in the saved app language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(updateBaseContextLocale(newBase));
    }
    /**
     * Reads "prefLanguage", falling back to MainMenuActivity's default, and also makes it the
     * process default locale. Then it picks the configuration route that suits the device's API
     * level.
     */
    private Context updateBaseContextLocale(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String language = prefs.getString( "prefLanguage", MainMenuActivity.getDefaultLanguage(context));
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        // From API 24 a new configured context is returned. Older versions change the existing
        // resources in place and return the same context.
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
    @SuppressWarnings("deprecation")
    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }



    /**
     * Called back by the countries sheet after a pick. Any exception from dismiss is ignored.
     */
    @Override
    public void dismissSheet() {
        try{
            if(bottomsheet!=null){bottomsheet.dismiss();}
        }catch (Exception e){}
    }

    /**
     * Only progressBar is null-checked; progressBarTitle is looked up in the same onCreate block,
     * so both are expected to be set together.
     */
    public void hideProgressBar() {
        if (progressBar != null){progressBar.setVisibility(View.GONE);
            progressBarTitle.setVisibility(View.GONE);}
    }

    public void hideRetry() {
        if (retry != null)
            retry.setVisibility(View.GONE);
    }

    /**
     * getActiveNetworkInfo returns null when there is no network. A network that is still
     * connecting also counts as connected.
     */
    public boolean isDeviceConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager
                .getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * A failed load clears the field and starts another load right away. A loaded ad is stored and
     * given a callback. Dismissal clears it and loads the next one, so each ad is shown at most
     * once. A failure to show clears it without reloading, so displayInterstitial does nothing
     * until another load succeeds.
     */
    public void loadInterstialAd(){
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadError) {
                        interstitialAd = null;
                        loadInterstialAd();
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                loadInterstialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }
                });
    }
    /**
     * The base call normally finishes this activity, and the menu screen is started so it appears
     * in its place. The country filter is then cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(PianoPartyMainActivity.this,PianoPartyMenuActivity.class));
        SelectedCountry = null;
    }

    /**
     * Passes the comment index to the first visible feed fragment, in the same order as
     * onRetryInFragment. Top users is not in this chain, so a comment added there updates no list.
     */
    @Override
    public void onCommentAdded(int index) {
        try{
        if (newsFeedFragment.isVisible()) {
            newsFeedFragment.onCommentAdded(index);
        }else if(topReactionsFragment.isVisible()){
            topReactionsFragment.onCommentAdded(index);
        }else if(topViewsFragment.isVisible()){
            topViewsFragment.onCommentAdded(index);
        }else if(nearByFragment.isVisible()){
            nearByFragment.onCommentAdded(index);
        }
        }catch (Exception e){e.printStackTrace();}
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_pianoparty_main);
        // Clears any country left from an earlier visit, because the static value outlives
        // activity instances.
        SelectedCountry = null;
        try{
            // Admin status is granted only when a current user with an email exists and GameUtils
            // accepts that email. A missing email leaves the field at false, and any exception
            // forces it to false.
            if(FirebaseAuth.getInstance()!=null && FirebaseAuth.getInstance().getCurrentUser()!=null &&
                    FirebaseAuth.getInstance().getCurrentUser().getEmail()!=null){
                if(GameUtils.isDeveloperEmail(FirebaseAuth.getInstance().getCurrentUser().getEmail())){isAdmin=true;}
                else{
                    isAdmin=false;
                }
            }
        }catch (Exception e){e.printStackTrace();
        isAdmin=false;}

        recTypePanel = findViewById(R.id.types);
        locationPanel = findViewById(R.id.location_panel);
        title = findViewById(R.id.toolbar_title);
        all = findViewById(R.id.all);
        freestyle = findViewById(R.id.freestyle);
        lessons = findViewById(R.id.lessons);
        currentCountry = findViewById(R.id.current);
        selectCountry = findViewById(R.id.countries);
        // Shows the country saved under "country" when there is one; otherwise the label keeps its
        // layout text.
        String oldCountry = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("country", null);
        if (oldCountry != null && !oldCountry.isEmpty()){
            currentCountry.setText(oldCountry);
        }
        game = findViewById(R.id.game);
        all.setOnClickListener(this::filterAllRecType);
        freestyle.setOnClickListener(this::filterFreestyleRecType);
        lessons.setOnClickListener(this::filterLessonsRecType);
        game.setOnClickListener(this::filterGameRecType);
        currentCountry.setOnClickListener(this::resetSelectedCountry);
        selectCountry.setOnClickListener(this::showCountriesSheet);
        isFirstAdLoaded=false;
        isFABOpen=false;
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Restores the saved filter, default "all", which also sets the static RecType before any
        // filter button can be tapped.
        setRecType(sharedPrefs.getString("recType","all"));
        bottomNavigationView = findViewById(R.id.navigation);
        // Admins get a different bottom menu. The listener set later sends its top users item to
        // the picture review screen.
        if(isAdmin){
            bottomNavigationView.getMenu().clear();
            bottomNavigationView.inflateMenu(R.menu.piano_menu_bottom_nav_admin);
        }
        // Each fragment is created once and reused, so switching tabs swaps the same instances in
        // and out of the container.
        newsFeedFragment = new PianoNewsFeedFragment();
        nearByFragment = new PianoNearbyFragment();
        topUsersFragment = new PianoTopUsersFragment();
        topViewsFragment = new PianoTopViewsFragment();
        topReactionsFragment = new PianoTopReactionsFragment();
        // The interstitial is preloaded only while pro is locked.
        if(Store.isProLocked(this)){ loadInterstialAd();}
        resources = getResources();
        // The view models must exist before checkUserBanned and checkAnonymousUser, which use them
        // right below.
        banViewModel = new ViewModelProvider(this,new ViewModelFactory()).get(BanViewModel.class);
        viewModel = new ViewModelProvider(this,new ViewModelFactory()).get(MainViewModel.class);
        profileViewModel = new ViewModelProvider(this,new ViewModelFactory()).get(ProfileViewModel.class);
       // The two checks run independently. Either can open a dialog that cannot be cancelled, so a
       // banned anonymous user can see both.
       checkUserBanned();
        checkAnonymousUser();
        fab = findViewById(R.id.expandable_fab);
        uploadFAB = findViewById(R.id.upload);
        newRecFAB = findViewById(R.id.create);
        uploadFAB.setOnClickListener(this::openUploadRecording);
        newRecFAB.setOnClickListener(this::openNewRecording);
        fab.setOnClickListener(view ->{});
        progressBar = findViewById(R.id.progress_bar);
        progressBarTitle = findViewById(R.id.progress_bar_title);
        findViewById(R.id.social).setOnClickListener(this::openSocialMainScreen);
        retry = findViewById(R.id.retry);
        retry.setOnClickListener(this::onRetryClicked);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the options menu items appear in it. Its title is
        // hidden because the separate title view shows the tab name.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back);
        // Same exit path as the home item in onOptionsItemSelected: show an ad, open the menu
        // screen, clear the country, then run the base back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayInterstitial();
                startActivity(new Intent(PianoPartyMainActivity.this, PianoPartyMenuActivity.class));
                SelectedCountry = null;
                PianoPartyMainActivity.super.onBackPressed();
            }
        });
        // The news feed is the starting tab, committed before the navigation listener is attached.
        setFragment(newsFeedFragment);
        // If the launching intent carries this key, the notifications screen opens straight on
        // top, whatever the key's value.
        if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("isFromPianoNotification")){
            startActivity(new Intent(this, PianoNotificationActivity.class));
            displayInterstitial();
        }
        setBottomNavigationView();
        // Keeps the screen awake unless the user has turned off "prefKeepScreenOn", which defaults
        // to true.
        if(sharedPrefs.getBoolean("prefKeepScreenOn",true)){
         getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);}
        }

    /**
     * Adds two always-visible actions whose ids are SEARCH and PROFILE. The profile item has an
     * icon and no title.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
            menu.add(0, SEARCH, 0, "Search").setIcon(R.drawable.icon_search)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(0, PROFILE, 0, "").setIcon(R.drawable.icon_person)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Clears the country filter so a static value is not left behind after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectedCountry = null;
    }

    /**
     * Choosing the country that is already selected does nothing. Otherwise the filter is set and
     * the nearby fragment refreshes; the label is updated separately through
     * setCurrentCountryInFrag.
     */
    @Override
    public void onGetCountry(String countryName) {
        if(SelectedCountry!=null && SelectedCountry.equals(countryName))return;
        SelectedCountry = countryName;
        nearByFragment.onRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case SEARCH:
                startActivity(new Intent(this, SearchRecActivity.class));
                return true;
            // Opens the profile screen for the signed-in user by passing their uid.
            case PROFILE: {
                startActivity(new Intent(this, PianoProfileActivity.class)
                        .putExtra("uid", FirebaseAuth.getInstance().getUid()));
                return true;
            }
            // Mirrors the toolbar navigation click, so both back controls behave the same way.
            case android.R.id.home: {
                displayInterstitial();
                startActivity(new Intent(this, PianoPartyMenuActivity.class));
                SelectedCountry = null;
                super.onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (isShowResumeAds){
            // nextInt(5) returns a value from 0 to 4, so the ad is shown on about one resume in
            // five.
            int check = new Random().nextInt(5);
            if (check==0) {
                displayInterstitial();
            }
        }
        // The flag is cleared before starting login so it cannot trigger a second time. finish
        // then removes this screen from the back stack.
        if(IsSignedOut){
            IsSignedOut = false;
            startActivity(new Intent(this,LoginActivity.class)
                    .putExtra("piano_party",""));
            finish();
        }
    }

    /**
     * Shows progress and sends the action, the acting user and the target user, with the action id
     * turned into text (2 becomes "2"). The "You are Friends" toast depends only on the message,
     * whatever the status.
     */
    @Override
    public void performAction(int position, String userId, int actionId) {
        try{showProgressBar();}catch (Exception e){e.printStackTrace();}
        viewModel.performAction(new PianoProfileActivity.PerformAction
                (""+actionId, FirebaseAuth.getInstance().getUid(),userId ))
                .observe(this, new Observer<GeneralResponse>() {
                    @Override
                    public void onChanged(final GeneralResponse response) {
                        try{hideProgressBar();}catch (Exception e){e.printStackTrace();}
                        if(response.getMessage().contains("You are Friends")){
                            Toast.makeText(PianoPartyMainActivity.this,
                            resources.getString(R.string.you_are_friends), Toast.LENGTH_LONG).show();
                        }
                        if(response.getStatus()==200){
                            // Drop the handled request from the cached friend list
                            FriendResponse friendsResp = (FriendResponse) (viewModel.loadFriends(FirebaseAuth.
                                    getInstance().getUid())).getValue();
                            // Nothing is cached before the friends have loaded once.
                            if (friendsResp != null) {
                                // Removes the handled request at the adapter position, then sets
                                // the list back, which notifies observers of the live data that
                                // loadFriends returns.
                                friendsResp.getResult().getRequests().remove(position);
                                viewModel.loadFriends(FirebaseAuth.
                                        getInstance().getUid()).setValue(friendsResp);
                            }
                        }
                    }
                });
    }
  /**
   * Changes only the label; SelectedCountry and the nearby list are left as they are.
   */
  public void setCurrentCountryInFrag(String countryName){
        currentCountry.setText(countryName);
  }
    /**
     * The dialog cannot be cancelled. Retry opens login with the piano party flag and closes this
     * screen, and the other button just closes it.
     */
    public void showAnonymousInfo(){
        AlertDialog.Builder builder=new AlertDialog.Builder(PianoPartyMainActivity.this);
        builder.setCancelable(false);
        builder.setTitle(resources.getString(R.string.notice));
        builder.setMessage(resources.getString(R.string.sign_in_failed));
        builder.setPositiveButton(resources.getString(R.string.retry), new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog,int which) {
                startActivity(new Intent(PianoPartyMainActivity.this,LoginActivity.class)
                        .putExtra("piano_party",""));
                finish();
            }
        });
        builder.setNeutralButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }
    /**
     * The reason, when present, goes on a line above the appeal text. With reason "spam" the
     * message is "spam", a newline, the appeal info, then ". " and the appeal label with " ?". A
     * null or empty reason leaves just the appeal info line. Choosing no closes the screen.
     */
    public void showBannedInfo(String reason){
        String message = resources.getString(R.string.appeal_info);
        if(reason!=null && !reason.equals("")){
            message = reason +"\n"+resources.getString(R.string.appeal_info);
        }
        message = message + ". "+resources.getString(R.string.appeal) + " ?";
        AlertDialog.Builder builder=new AlertDialog.Builder(PianoPartyMainActivity.this);
        builder.setCancelable(false);
        builder.setTitle(resources.getString(R.string.user_banned));
        builder.setMessage(message);
        builder.setPositiveButton(resources.getString(R.string.appeal), new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog,int which) {
                submit();
            }
        });
        builder.setNeutralButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Interface callback that lets adapters ask for an ad through the same null-checked path.
     */
    @Override
    public void showInterstitial() {
        displayInterstitial();
    }

    public void showProgressBar() {
        if (progressBar != null) {progressBar.setVisibility(View.VISIBLE);
            progressBarTitle.setVisibility(View.VISIBLE);}
    }

    public void showRetry() {
        if (retry != null)
            retry.setVisibility(View.VISIBLE);
    }
    /**
     * Builds an email with the ban title as its subject. The message/rfc822 type limits the
     * chooser to mail apps, and when no app can handle it a toast is shown instead.
     */
    private void submit() {
        String[] TO = {"help@support.example"};
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, TO);
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.user_banned));
        intent.setType("message/rfc822");
        try {
            startActivity(Intent.createChooser(intent,resources.getString(R.string.request_feedback)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No email client", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Passes the reaction to the first visible feed fragment, adding a trailing argument of 1. Top
     * users is not in this chain, so reactions there reach no fragment.
     */
    @Override
    public void updateUserReaction(String pId, int index, String userId,
                                   String pOwnerId, String listType, int postType) {
        try{
            if (newsFeedFragment.isVisible()) {
                newsFeedFragment.updateUserReaction(pId,index,userId,pOwnerId,listType,postType,1);
            }else if(topReactionsFragment.isVisible()){
                topReactionsFragment.updateUserReaction(pId,index,userId,pOwnerId,listType,postType,1);
            }else if(topViewsFragment.isVisible()){
                topViewsFragment.updateUserReaction(pId,index,userId,pOwnerId,listType,postType,1);
            }else if(nearByFragment.isVisible()){
                nearByFragment.updateUserReaction(pId,index,userId,pOwnerId,listType,postType,1);
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
