/*
 * Hosts the social home screen: the bottom navigation swaps three fragments into one frame, and
 * the profile item opens a separate screen. On creation it registers observers on view model
 * LiveData that check for a ban and for a profile with no name, and either result shows a dialog
 * that cannot be dismissed without a choice. It implements callbacks from adapters: friend request
 * actions go through MainViewModel and then edit its cached friends data, while reactions and
 * comments are forwarded to the news feed fragment. Interstitial ads are loaded only for users
 * Store.isProLocked reports as locked, kept in one field, and shown on some navigation paths.
 * Before creation, the base context is wrapped in the locale stored in preferences.
 */
package com.belrevex.realpianoteacher.social.feature.homepage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoPartyMenuActivity;
import com.belrevex.realpianoteacher.activities.Store;
import com.belrevex.realpianoteacher.social.feature.auth.LoginActivity;
import com.belrevex.realpianoteacher.social.feature.ban.BanViewModel;
import com.belrevex.realpianoteacher.social.feature.homepage.friends.FriendRequestAdapter;
import com.belrevex.realpianoteacher.social.feature.homepage.friends.FriendsFragment;
import com.belrevex.realpianoteacher.social.feature.homepage.newsfeed.NewsFeedFragment;
import com.belrevex.realpianoteacher.social.feature.homepage.notification.NotificationFragment;
import com.belrevex.realpianoteacher.social.feature.postupload.PostUploadActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileViewModel;
import com.belrevex.realpianoteacher.social.feature.search.SearchActivity;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.ban.BanResponse;
import com.belrevex.realpianoteacher.social.model.friend.FriendResponse;
import com.belrevex.realpianoteacher.social.model.profile.ProfileResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.belrevex.realpianoteacher.social.utils.adapter.PostAdapter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements FriendRequestAdapter.IPerformAction, PostAdapter.IUpdateUserReaction, SocialUtil.IOnCommentAdded {
    /**
     * Static flags shared by every instance and reachable from other classes; IsFetchAgain is
     * reset to false in onCreate and when the post upload screen opens.
     */
    public static boolean IsFetchAgain;
    /**
     * When this is true at onResume, the activity clears it, opens the login screen and finishes.
     */
    public static boolean IsSignedOut;
    public static final String ADMOB_AD_UNIT_ID="YOUR_ADMOB_AD_UNIT_ID";
    public  static final String INTERSTITIAL_ID="YOUR_INTERSTITIAL_ID";
    boolean isShowResumeAds;
    boolean isFirstAdLoaded;
    FriendsFragment friendsFragment;
    NewsFeedFragment newsFeedFragment;
    NotificationFragment notificationFragment;
    TextView title;
    ImageView searchIcon;
    private ProgressBar progressBar;
    TextView progressBarTitle, retry;
    private MainViewModel viewModel;
    private BanViewModel banViewModel;
    private ProfileViewModel profileViewModel;
    FloatingActionButton fab;
    private BottomNavigationView bottomNavigationView;
    Resources resources;
    /**
     * Holds the loaded interstitial ad, or null when none is ready; the load and full-screen
     * callbacks in loadInterstialAd set and clear it.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social_main);

        isFirstAdLoaded = false;

        // When Store.isProLocked is false no ad is ever loaded, interstitialAd stays null and
        // every displayInterstitial call does nothing.
        if (Store.isProLocked(MainActivity.this)) {
            loadInterstialAd();
        }

        resources = getResources();
        // All three view models come from the same factory and must exist before checkUserBanned
        // and checkAnonymousUser use them.
        banViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(BanViewModel.class);
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(MainViewModel.class);
        profileViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
        // Both checks only register observers. LiveData delivers to an observer once this activity
        // is started, so views such as retry, found further down, are assigned before the
        // callbacks run.
        checkUserBanned();
        checkAnonymousUser();

        bottomNavigationView = findViewById(R.id.navigation);
        friendsFragment = new FriendsFragment();
        newsFeedFragment = new NewsFeedFragment();
        notificationFragment = new NotificationFragment();
        IsFetchAgain = false;
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this::openPostUpload);
        title = findViewById(R.id.toolbar_title);
        searchIcon = findViewById(R.id.toolbar_search);
        progressBar = findViewById(R.id.progress_bar);
        progressBarTitle = findViewById(R.id.progress_bar_title);
        findViewById(R.id.party).setOnClickListener(this::openPianoParty);
        retry = findViewById(R.id.retry);
        retry.setOnClickListener(this::onRetryClick);
        searchIcon.setOnClickListener(this::openSearch);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back);
        // The listener calls MainActivity.super.onBackPressed, not onBackPressed, which skips this
        // class's override; calling the override would start PianoPartyMenuActivity a second time.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayInterstitial();
                startActivity(new Intent(MainActivity.this, PianoPartyMenuActivity.class));
                MainActivity.super.onBackPressed();
            }
        });


        // Only the presence of the isFromNotification key matters, and its value is never read.
        // The menu item is checked by hand because setFragment bypasses the navigation listener.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFromNotification")) {
            setFragment(notificationFragment);
            bottomNavigationView.getMenu().findItem(R.id.notification).setChecked(true);
        } else
            setFragment(newsFeedFragment);

        setBottomNavigationView();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The screen is kept on unless the preference has been saved as false; an unset preference
        // counts as true.
        boolean KeepOn = settings.getBoolean("prefKeepScreenOn", true);
        if (KeepOn) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // When isShowResumeAds is set, nextInt(3) returns 0, 1 or 2 with equal chance, so an ad is
        // attempted on about one resume in three, and it shows only if one is loaded.
        if (isShowResumeAds){
            Random rand = new Random();
            if (rand.nextInt(3) == 0)
                displayInterstitial();
        }

        // The flag is cleared before the redirect so the login screen opens once per sign-out.
        if (IsSignedOut) {
            IsSignedOut = false;
            startActivity(new Intent(this, LoginActivity.class).putExtra("social", ""));
            this.finish();
        }
    }

    /**
     * As with the toolbar listener, super.onBackPressed bypasses the override, so
     * PianoPartyMenuActivity is not started alongside PianoPartyMainActivity.
     */
    private void openPianoParty(View view) {
        startActivity(new Intent(this,PianoPartyMainActivity.class));
        super.onBackPressed();
    }

    @Override
    public void onCommentAdded(int x) {
        newsFeedFragment.onCommentAdded(x);
    }

    /**
     * With no connection, only a toast is shown and the retry control stays visible. Otherwise the
     * control is hidden and the visible tab reloads; if none of the three fragments is visible,
     * nothing reloads.
     */
    private void onRetryClick(View view) {
        if (!isDeviceConnectedToInternet()) {
            Toast.makeText(this, resources.getString(R.string.connect_to_net), Toast.LENGTH_LONG).show();
            return;
        }

        retry.setVisibility(View.GONE);
        if (newsFeedFragment.isVisible())
            newsFeedFragment.onRefresh();
        else if (friendsFragment.isVisible())
            friendsFragment.loadFriends();
        else if (notificationFragment.isVisible())
            notificationFragment.fetchNotification();

    }

    /**
     * Called by the friend request adapter with the list position, the other user's id and the
     * action state. The state is sent as a decimal string, so 1 becomes "1". The progress bar
     * calls are wrapped so a failure there only prints a stack trace and the request still goes
     * out.
     */
    @Override
    public void performAction(int position, String UserId, int state) {
        try {
            showProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String curUserId = FirebaseAuth.getInstance().getUid();
        viewModel.performAction(new ProfileActivity.PerformAction(state + "", curUserId, UserId)).observe(MainActivity.this,
                new Observer<GeneralResponse>() {
                    @Override
                    public void onChanged(@Nullable GeneralResponse generalResponse) {
                        try {
                            hideProgressBar();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This toast depends only on the message text containing that phrase, and
                        // it is checked separately from the status test below.
                        if (generalResponse.getMessage().contains("You are Friends"))
                            Toast.makeText(MainActivity.this, resources.getString(R.string.you_are_friends), Toast.LENGTH_LONG).show();
                        // On success the accepted or declined request at the given position is
                        // removed from the cached friends data. That data is then set again so
                        // observers redraw. loadFriends returns the same cached LiveData that the
                        // friends list observes; after a failed load it is a new request with no
                        // response yet, and nothing is removed.
                        if (generalResponse.getStatus() == 200) {
                            FriendResponse friendResponse = viewModel.loadFriends(FirebaseAuth.getInstance().getUid()).getValue();
                            if (friendResponse != null) {
                                // An accepted request's sender is a friend now.
                                if (state == FriendRequestAdapter.ACCEPT) {
                                    // The request is copied into friends before it is removed at
                                    // the same position; removing it first would shift the list
                                    // and add the wrong entry.
                                    friendResponse.getResult().getFriends().add(friendResponse.getResult().getRequests().get(position));
                                }
                                friendResponse.getResult().getRequests().remove(position);
                                viewModel.loadFriends(FirebaseAuth.getInstance().getUid()).setValue(friendResponse);
                            }
                        }
                    }
                });
    }

    /**
     * Forwards to the news feed fragment with the same arguments plus a trailing 0.
     */
    @Override
    public void updateUserReaction(String userId, int userReaction, String postId, String postSenderId, String reactionPerformingUser, int currentState) {
        newsFeedFragment.updateUserReaction(userId, userReaction, postId, postSenderId, reactionPerformingUser, currentState,0);
    }

    private void openPostUpload(View view) {
        startActivity(new Intent(this, PostUploadActivity.class));
        IsFetchAgain = false;

    }

    private void openSearch(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * setFragment never adds to the back stack, so super.onBackPressed finishes this activity, and
     * the menu activity is then started in its place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this,PianoPartyMenuActivity.class));
    }

    /**
     * Requests the current user's profile with current_state set to "5". Only a 200 response is
     * acted on: it hides retry and, if the name is null or only whitespace, shows the dialog. Any
     * other status changes nothing.
     */
    private void checkAnonymousUser() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", FirebaseAuth.getInstance().getUid());
        map.put("current_state", "5");

        profileViewModel.fetchProfileInfo(map).observe(this, new Observer<ProfileResponse>() {
            @Override
            public void onChanged(@Nullable ProfileResponse profileResponse) {

                if (profileResponse.getStatus() == 200) {
                    retry.setVisibility(View.GONE);
                    String name = profileResponse.getProfile().getName();
                    if (name == null || name.trim().isEmpty())
                        showAnonymousInfo();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled. Retry opens LoginActivity with the piano_party extra and
     * finishes this activity; the neutral button only finishes it.
     */
    public void showAnonymousInfo() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(resources.getString(R.string.notice));
        builder.setMessage(resources.getString(R.string.sign_in_failed));
        builder.setPositiveButton(resources.getString(R.string.retry), new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class)
                        .putExtra("piano_party", ""));
                MainActivity.this.finish();
            }
        });
        builder.setNeutralButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * The user counts as banned only when the status is 200 and the ban record has a non-empty
     * user id; any other response leaves the screen usable.
     */
    private void checkUserBanned() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", FirebaseAuth.getInstance().getUid());

        banViewModel.fetchBanInfo(map).observe(this, new Observer<BanResponse>() {
            @Override
            public void onChanged(@Nullable BanResponse response) {
                if (response.getStatus() == 200 && !response.getBanInfo().getUserId().isEmpty())
                    showBannedInfo(response.getBanInfo().getReason());
            }
        });
    }

    /**
     * With reason "spam", the message is "spam", a newline, the appeal info, ". ", the appeal
     * string and " ?". A null or empty reason leaves the appeal info with the same ending. The
     * appeal button opens an email chooser, and the neutral button finishes the activity.
     */
    public void showBannedInfo(String reason) {
        String appealInfo = resources.getString(R.string.appeal_info);
        String info = appealInfo;
        if (reason != null && !reason.equals(""))
            info = reason + "\n" + appealInfo;

        info += ". " + resources.getString(R.string.appeal) + " ?";
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(resources.getString(R.string.user_banned));
        builder.setMessage(info);
        builder.setPositiveButton(resources.getString(R.string.appeal), new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                submit();
            }
        });
        builder.setNeutralButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle email. If no activity can
     * take the intent, ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void submit() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@support.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.user_banned));
        intent.setType("message/rfc822");

        try {
            startActivity(Intent.createChooser(intent, resources.getString(R.string.request_feedback)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No email client", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * replace removes whatever fragment is in the frame, and no back stack entry is recorded. The
     * fragment fields are created once in onCreate, so switching tabs reuses the same instances.
     */
    private void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, fragment);
        fragmentTransaction.commit();
    }

    private void setBottomNavigationView() {
        // Returning true marks the tapped item as selected. The profile item returns false, so the
        // highlighted tab stays where it was while ProfileActivity opens with the current user's
        // uid.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.newsFeedFragment:
                        title.setText(R.string.social);
                        setFragment(newsFeedFragment);
                        return true;

                    case R.id.notification:
                        title.setText(R.string.notifications);
                        setFragment(notificationFragment);
                        return true;

                    case R.id.friendFragment:
                        title.setText(R.string.friends);
                        setFragment(friendsFragment);
                        return true;


                    case R.id.profileActivity:
                        startActivity(new Intent(MainActivity.this, ProfileActivity.class)
                                .putExtra("uid", FirebaseAuth.getInstance().getUid()));

                        return false;

                }


                return true;
            }
        });
    }

    /**
     * The null check covers calls made before onCreate has found the views; progressBarTitle is
     * assumed to be found whenever progressBar is.
     */
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBarTitle.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBarTitle.setVisibility(View.GONE);
        }
    }

    public void showRetry() {
        if (retry != null)
            retry.setVisibility(View.VISIBLE);
    }

    public void hideRetry() {
        if (retry != null) {
            retry.setVisibility(View.GONE);
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as offline.
     * A network that is still connecting counts as online.
     */
    public boolean isDeviceConnectedToInternet() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Reads prefLanguage, falling back to MainMenuActivity.getDefaultLanguage, and also sets that
     * locale as the process-wide default. API 24 and later build a configuration context; older
     * releases update the resources in place.
     */
    private Context updateBaseContextLocale(Context context) {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String sharedLangCode = pref.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));

        Locale locale = new Locale(sharedLangCode);
        Locale.setDefault(locale);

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

    /**
     * Before API 24 the shared resources are updated directly, so the same context object is
     * returned, now carrying the locale.
     */
    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * attachBaseContext runs before onCreate, so getResources in this activity, including the
     * resources field, yields strings in the chosen language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(updateBaseContextLocale(newBase));
    }

    /*===================Ads======================*/
    public void loadInterstialAd() {
        // A failed load clears the field and starts a new load at once. A dismissed ad is cleared
        // and the next one is loaded, so one is usually ready. An ad that fails to show is cleared
        // without a reload, so displayInterstitial does nothing until loadInterstialAd runs again.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                loadInterstialAd();
            }

            @Override
            public void onAdLoaded(InterstitialAd satInterstitialAd) {
                interstitialAd = satInterstitialAd;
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
     * Does nothing when no ad is loaded, so callers need not check first.
     */
    private void displayInterstitial() {
        if (interstitialAd != null)
            interstitialAd.show(this);
    }

    /**
     * Delegates to displayInterstitial, so it has no effect unless an ad is loaded.
     */
    @Override
    public void showInterstitial(){
        displayInterstitial();
    }
}
