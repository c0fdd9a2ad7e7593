/*
 * Checks the two error paths of the social client: a server that cannot be reached and a request
 * that the server refuses. View-model calls return LiveData that await polls until a response is
 * delivered on the main looper. The screen test then checks that the retry button fetches the list
 * again once the server is back.
 */
package com.belrevex.realpianoteacher.social;

import static com.belrevex.realpianoteacher.social.LocalSocial.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.data.remote.ApiError;
import com.belrevex.realpianoteacher.social.feature.ban.BanViewModel;
import com.belrevex.realpianoteacher.social.feature.homepage.MainViewModel;
import com.belrevex.realpianoteacher.social.feature.homepage.PianoPartyMainActivity;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.ban.BanResponse;
import com.belrevex.realpianoteacher.social.model.reaction.ReactResponse;
import com.belrevex.realpianoteacher.social.model.topusers.TopUsersResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app makes of a server that can't be reached, and of a request that the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialErrorPathsTest {
    /**
     * A fresh MainViewModel from the factory for each test, used without any activity.
     */
    private MainViewModel viewModel;

    @Before
    public void seed() throws Exception {
        LocalSocial.start("alice");
        viewModel = new ViewModelFactory().create(MainViewModel.class);
    }

    /**
     * Tests stop the server, and start brings it back on the same port with the seed, so later
     * tests in the run find it.
     */
    @After
    public void restart() throws Exception {
        LocalSocial.start("alice");
    }

    /**
     * The value stays null until the reply is posted. await idles the main looper until it
     * arrives, for at most 5 s.
     */
    private static <T extends GeneralResponse> T reply(LiveData<T> call) throws Exception {
        await(() -> call.getValue() != null);
        return call.getValue();
    }

    /**
     * Query for the first page of ten, offset 0, for "alice".
     */
    private static Map<String, String> page() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "alice");
        map.put("limit", "10");
        map.put("offset", "0");
        return map;
    }

    @Test
    public void withNoConnectionTheListOffersRetry() throws Exception {
        LocalSocial.stop();
        TopUsersResponse users = reply(viewModel.getPianoTopUsersFeed(page(), false));
        assertEquals(ApiError.NO_CONNECTION, users.getStatus());
        // The message is also the assertion's message, so a failure prints it.
        assertTrue(users.getMessage(), users.getMessage().startsWith("Could not reach the server"));
        // A failed reply still carries an empty user list, not a null one.
        assertTrue(users.getUsers().isEmpty());

        PianoPartyMainActivity home = Robolectric.buildActivity(PianoPartyMainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.topUsers);
        // The top users tab shows retry once its request fails.
        await(() -> home.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
        LocalSocial.start("alice");
        home.findViewById(R.id.retry).performClick();
        // After retry, the four seed users appear in the feed list.
        await(() -> PianoPartyHomeTest.rows(home, android.R.id.text1).size() == 4);
        assertEquals(View.GONE, home.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void aRefusalComesBackWithTheServersStatusAndMessage() throws Exception {
        // Reacting to post "p9", which the seed lacks, gives the server's 404 status and its
        // message on the response object.
        ReactResponse noPost = reply(viewModel.performReaction(new SocialUtil.PerformReaction("alice", "1", "p9", "bob", "game"), 1));
        assertEquals(404, noPost.getStatus());
        assertEquals("No such post: p9", noPost.getMessage());
        // An empty query map has no userId, so the server answers 400.
        BanResponse noUser = reply(new ViewModelFactory().create(BanViewModel.class).fetchBanInfo(new HashMap<>()));
        assertEquals(400, noUser.getStatus());
        assertEquals("userId is missing", noUser.getMessage());
    }
}
