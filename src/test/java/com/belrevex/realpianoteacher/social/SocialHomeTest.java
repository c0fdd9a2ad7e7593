/*
 * Runs the social home (MainActivity) against the local server with the seed, checking what each
 * of its tabs shows for the signed-in uid and how the screen answers an empty list or an unknown
 * user. Each test starts from the seed, builds the activity, switches tabs through the bottom
 * navigation and polls with LocalSocial.await until the awaited rows, titles, toast or dialog
 * appear.
 */
package com.belrevex.realpianoteacher.social;

import static com.belrevex.realpianoteacher.social.LocalSocial.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The social home against the local server holding the seed: its three tabs for alice, and the
 * sign-in notice for a user the server doesn't know.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SocialHomeTest {

    /**
     * The seed is reloaded before each test, so a test may sign in another uid without affecting
     * the rest.
     */
    @Before
    public void seed() throws Exception {
        LocalSocial.start("alice");
    }

    /**
     * Returns null while the list is absent or has laid out no rows. The awaits compare with the
     * literal first, so a null just means another poll.
     */
    private static String firstRow(MainActivity home, int list) {
        RecyclerView rows = home.findViewById(list);
        return rows == null || rows.getChildCount() == 0 ? null
                : ((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * null when the view is not in the current tab's layout.
     */
    private static String text(MainActivity home, int id) {
        View view = home.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    @Test
    public void theTabsShowTheNewsFeedNotificationsAndFriends() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Her own posts and her friend bob's, newest first; carol is no friend yet.
        await(() -> PianoPartyHomeTest.rows(home, R.id.post_text).equals(Arrays.asList("Practising every day", "Hello Piano Party!")));
        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.notification);
        // Both notification lists must show their first row before the wait ends.
        await(() -> "Carol sent you a friend request".equals(firstRow(home, R.id.notification_social_recyv))
                && "Bob reacted to your recording Moonlight practice".equals(firstRow(home, R.id.notification_recyv)));
        tabs.setSelectedItemId(R.id.friendFragment);
        // The titles carry the counts: one friend and one pending request for "alice".
        await(() -> "Friends (1)".equals(text(home, R.id.friend_title)) && "Friend requests (1)".equals(text(home, R.id.request_title)));
    }

    @Test
    public void anEmptyPianoPartyListIsToldByItsName() throws Exception {
        // Re-signs as "bob", whose Piano Party notification list is empty.
        LocalSocial.start("bob");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.notification);
        // Waits for any toast, then checks its exact text.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No result....Piano Party", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserTheServerDoesNotKnowIsAskedToSignInAgain() throws Exception {
        // "nobody" is not among the seed's users.
        LocalSocial.start("nobody");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Signing in did not finish. Sign in again?", shadowOf(notice).getMessage().toString());
        // The feed stays empty. An empty list also matches while the feed view is absent.
        await(() -> PianoPartyHomeTest.rows(home, R.id.post_text).equals(Collections.emptyList()));
    }
}
