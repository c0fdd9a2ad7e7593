/*
 * Shows the signed-in user's friends and pending friend requests in two lists, and lets the user
 * act on a request. onCreate builds the views and adapters, then loadFriends asks MainViewModel
 * for the user's FriendResponse and passes each emitted value to loadData, which refills both
 * lists and sets their titles or shows the retry view. performAction is the callback
 * FriendRequestAdapter calls for a request; it sends the action through the view model and, on
 * success, edits the cached FriendResponse and posts it back to the LiveData. attachBaseContext
 * runs before onCreate and swaps in a context using the stored language preference, so strings
 * read later come in that language.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.friends;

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
import com.belrevex.realpianoteacher.social.feature.homepage.MainViewModel;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileActivity;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.friend.Friend;
import com.belrevex.realpianoteacher.social.model.friend.FriendResponse;
import com.belrevex.realpianoteacher.social.model.friend.Request;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements FriendRequestAdapter.IPerformAction so the request adapter can route the user's
 * choice on a request to performAction.
 */
public class PianoFriendsActivity extends AppCompatActivity implements FriendRequestAdapter.IPerformAction {

    private ActionBar actionBar;

    private MainViewModel viewModel;

    private RecyclerView friendsRecyv, friendRequestRecyv;

    /**
     * Handed to FriendAdapter in onCreate; loadData clears and refills this same object instead of
     * reassigning it, then calls notifyDataSetChanged.
     */
    private List<Friend> friends = new ArrayList<>();

    /**
     * Handed to FriendRequestAdapter in onCreate and refilled in place by loadData, like friends.
     */
    private List<Request> requests = new ArrayList<>();

    private FriendAdapter friendAdapter;

    private FriendRequestAdapter friendRequestAdapter;

    private TextView friendTitle, requestTitle, defaultTitle, retry;

    /**
     * Used by loadFriends and performAction: each shows it before its request and hides it when
     * the response arrives; onDestroy dismisses it.
     */
    private ProgressDialog progressDialog;

    Resources resources;

    /**
     * Applies one FriendResponse to the screen. Only status 200 counts as success; any other
     * status shows the retry view and sets viewModel.friends to null.
     */
    private void loadData(FriendResponse friendResponse) {
        if (friendResponse.getStatus() == 200) {
            retry.setVisibility(View.GONE);
            friends.clear();
            friends.addAll(friendResponse.getResult().getFriends());
            friendAdapter.notifyDataSetChanged();

            requests.clear();
            requests.addAll(friendResponse.getResult().getRequests());
            friendRequestAdapter.notifyDataSetChanged();

            // Each title is the string resource followed by the count in parentheses, e.g. 3
            // friends gives the friends string plus " (3)"; a count of 0 hides the title.
            int size = friendResponse.getResult().getFriends().size();
            if (size > 0) {
                friendTitle.setVisibility(View.VISIBLE);
                friendTitle.setText(resources.getString(R.string.friends) + " (" + size + ")");
            } else {
                friendTitle.setVisibility(View.GONE);
            }
            int size2 = friendResponse.getResult().getRequests().size();
            if (size2 > 0) {
                requestTitle.setText(resources.getString(R.string.friend_requests) + " (" + size2 + ")");
                requestTitle.setVisibility(View.VISIBLE);
            } else {
                requestTitle.setVisibility(View.GONE);
            }

            // The default text is made visible only when the response has no friends and no
            // requests.
            if (friendResponse.getResult().getFriends().size() == 0 && friendResponse.getResult().getRequests().size() == 0) {
                defaultTitle.setVisibility(View.VISIBLE);
            }
        } else {
            retry.setVisibility(View.VISIBLE);
            viewModel.friends = null;
        }
    }

    /**
     * Attaches a base context that uses the locale set in the preferences.
     * @param context   The context of the activity.
     */
    @Override
    protected void attachBaseContext(Context context) {super.attachBaseContext(updateBaseContextLocale(context));}

    /**
     * Updates the base locale for the context.
     * @param context   The context of the activity.
     * @return          The updated context with the locale set in the preferences.
     */
    private Context updateBaseContextLocale(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored language code falls back to MainMenuActivity's default when the preference is
        // unset; Locale.setDefault also changes the process-wide default locale.
        String language = prefs.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // API 24 and above get a new configuration context; older versions change the existing
        // Resources in place and keep the same context.
        return Build.VERSION.SDK_INT >= 24 ? updateResourcesLocale(context, locale) : updateResourcesLocaleLegacy(context, locale);
    }

    /**
     * Creates a context whose configuration uses the given locale.
     * @param context   The context of the activity.
     * @param locale    The locale to set.
     * @return          The updated context with the locale set in the preferences.
     */
    @TargetApi(24)
    private Context updateResourcesLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Updates the resources locale for the application in legacy mode.
     * @param context   The context of the activity.
     * @param locale    The locale to set.
     */
    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // This Resources object is updated directly, so the returned context is the one passed in.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public void loadFriends() {
        try {
            // show() is guarded because a dialog can fail to show, for example when the activity's
            // window token is no longer valid; the load goes ahead either way.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Observed with this activity as lifecycle owner, so values arrive only while it is
        // started and the observer is removed on destroy; any later setValue on the same LiveData
        // reruns loadData.
        viewModel.loadFriends(FirebaseAuth.getInstance().getUid()).observe(this, new Observer<FriendResponse>() {
            @Override
            public void onChanged(FriendResponse friendResponse) {
                try {
                    // hide keeps the dialog for reuse by the next request.
                    progressDialog.hide();
                } catch (Exception e) {
                }
                loadData(friendResponse);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_friends);
        actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        // Must be set before loadFriends, since loadData builds its titles from these resources.
        resources = getResources();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user can't dismiss it while a request runs; only the response
        // observers hide it.
        progressDialog.setCancelable(false);
        progressDialog.setTitle(resources.getString(R.string.loading));
        progressDialog.setMessage(resources.getString(R.string.please_wait));
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(MainViewModel.class);

        friendRequestRecyv = (RecyclerView) findViewById(R.id.friend_request_recyv);
        friendsRecyv = (RecyclerView) findViewById(R.id.friends_recyv);
        friendTitle = (TextView) findViewById(R.id.friend_title);
        requestTitle = (TextView) findViewById(R.id.request_title);
        defaultTitle = (TextView) findViewById(R.id.default_textview);
        retry = (TextView) findViewById(R.id.retry);

        friendAdapter = new FriendAdapter(this, friends);
        friendRequestAdapter = new FriendRequestAdapter(this, requests);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager requestLayoutManager = new LinearLayoutManager(this);

        friendsRecyv.setAdapter(friendAdapter);
        friendsRecyv.setLayoutManager(linearLayoutManager);

        friendRequestRecyv.setAdapter(friendRequestAdapter);
        friendRequestRecyv.setLayoutManager(requestLayoutManager);

        // Called after every view and adapter that loadData touches has been created.
        loadFriends();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The screen stays on unless the prefKeepScreenOn preference was turned off; true is the
        // default.
        if (prefs.getBoolean("prefKeepScreenOn", true)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home-as-up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy releases the dialog's window so it doesn't outlive the
        // activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void performAction(final int index, String action, int requestId) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewModel.performAction(new ProfileActivity.PerformAction(requestId + "", FirebaseAuth.getInstance().getUid(), action))
                .observe(this, new Observer<GeneralResponse>() {
                    @Override
                    public void onChanged(GeneralResponse generalResponse) {
                        try {
                            progressDialog.hide();
                        } catch (Exception ignored) {
                        }

                        // The toast depends only on the message text, so it can appear even when
                        // the status is not 200.
                        if (generalResponse.getMessage().contains("You are Friends")) {
                            Toast.makeText(
                                    PianoFriendsActivity.this,
                                    resources.getString(R.string.you_are_friends), Toast.LENGTH_LONG
                            ).show();
                        }

                        if (generalResponse.getStatus() == 200) {
                            // Reads the current value of the LiveData returned by
                            // viewModel.loadFriends, then edits that response object directly.
                            FriendResponse cacheFriendResponse = viewModel.loadFriends(FirebaseAuth.getInstance().getUid()).getValue();
                            // The index is a position in the adapter's list, which loadData filled
                            // in the same order from this cached response, so it names the same
                            // request only while both lists still match. After a failed load the
                            // cache is a new request with no response yet: nothing to remove.
                            if (cacheFriendResponse != null) {
                                // An accepted request's sender is a friend now.
                                if (requestId == FriendRequestAdapter.ACCEPT) {
                                    cacheFriendResponse.getResult().getFriends().add(cacheFriendResponse.getResult().getRequests().get(index));
                                }
                                // Removing by index shifts later requests down by one, e.g.
                                // removing position 1 of 3 moves the old position 2 to 1.
                                cacheFriendResponse.getResult().getRequests().remove(index);
                                // setValue runs on the main thread here, inside an observer
                                // callback, and sends the edited response to that LiveData's
                                // active observers.
                                viewModel.loadFriends(FirebaseAuth.getInstance().getUid()).setValue(cacheFriendResponse);
                            }
                        }
                    }
        });
    }
}
