/*
 * Drives the Piano Party screens under Robolectric against the local social server, which each
 * test first resets to the seed with "alice" signed in. Each test builds an activity, taps buttons
 * or switches bottom-navigation tabs, then polls through LocalSocial.await, which idles the main
 * looper so server replies land, until the feed shows the expected rows. The row helpers read only
 * the children the RecyclerView has laid out, not every adapter item, so the class runs on a tall
 * screen that fits the whole seed list. The two paging tests load 25 posts of their own and use a
 * shorter screen so that scrolling is needed.
 */
package com.belrevex.realpianoteacher.social;

import static com.belrevex.realpianoteacher.social.LocalSocial.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoPartyMenuActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.PianoPartyMainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Piano Party home against the local server holding the seed, signed in as alice (Kenya).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PianoPartyHomeTest {

    /**
     * Runs before every test: start reloads the seed whether or not the server was already
     * running, so likes or replaced state from an earlier test are gone, and then sets the
     * signed-in uid.
     */
    @Before
    public void seed() throws Exception {
        LocalSocial.start("alice");
    }

    /** The texts that the shown rows of the list hold in the view with this id, in order. */
    static List<String> rows(Activity activity, int id) {
        // The list is always R.id.recyv_newsfeed, and id only picks the TextView inside each row.
        // When that list is not in the layout the result is empty instead of an exception, so a
        // waiting predicate keeps polling.
        RecyclerView list = activity.findViewById(R.id.recyv_newsfeed);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // A shown row without a view of this id makes findViewById return null, and the cast
            // call then throws out of the await that asked.
            rows.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return rows;
    }

    static List<String> names(Activity activity) {
        List<String> lines = rows(activity, R.id.post_text);
        // Post text has the form "name · details", so this keeps what comes before the first " ·
        // ": "Moonlight practice · freestyle" gives "Moonlight practice". A line without the
        // separator makes indexOf return -1 and substring throw.
        lines.replaceAll(line -> line.substring(0, line.indexOf(" · ")));
        return lines;
    }

    private static void showsInOrder(Activity activity, String... recordings) throws Exception {
        List<String> expected = Arrays.asList(recordings);
        try {
            // Polls for an exact, ordered match. On timeout await throws an AssertionError, which
            // is replaced by assertEquals so the failure prints the expected and shown lists side
            // by side.
            await(() -> names(activity).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, names(activity));
        }
    }

    private static PianoPartyMainActivity home() {
        // The activity is built without an intent and run through the whole setup lifecycle, so
        // its views exist when this returns. Rows appear only after later looper idles.
        return Robolectric.buildActivity(PianoPartyMainActivity.class).setup().get();
    }

    /**
     * Selecting the item by id runs the same listener as a user's tap on that tab.
     */
    private static void tab(Activity activity, int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
    }

    private static String next(Activity activity) {
        // Each call takes the next intent from the shadow's queue of started activities, so two
        // calls return two different starts. With none queued, this throws on the null intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMainMenuOpensTheHubTheHubAHomeAndTheHomesEachOther() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.piano_party).performClick();
        Intent toHub = shadowOf(menu).getNextStartedActivity();
        assertEquals(PianoPartyMenuActivity.class.getName(), toHub.getComponent().getClassName());
        // Only the hub is built from the captured intent. The later screens are built fresh and
        // checked just by the class name of the intent each one starts.
        Activity hub = Robolectric.buildActivity(PianoPartyMenuActivity.class, toHub).setup().get();
        hub.findViewById(R.id.party).performClick();
        assertEquals(PianoPartyMainActivity.class.getName(), next(hub));
        assertTrue(hub.isFinishing());
        PianoPartyMainActivity party = home();
        party.findViewById(R.id.social).performClick();
        assertEquals(MainActivity.class.getName(), next(party));
        Activity social = Robolectric.buildActivity(MainActivity.class).setup().get();
        social.findViewById(R.id.party).performClick();
        assertEquals(PianoPartyMainActivity.class.getName(), next(social));
    }

    @Test
    public void eachTabShowsTheListTheServerComputes() throws Exception {
        PianoPartyMainActivity home = home();
        // The default "all" filter lists every seed post. The game button below narrows the list
        // to one post, and "all" brings all four back.
        showsInOrder(home, "High score run", "Scales lesson", "Moonlight practice", "Jazz improv");
        home.findViewById(R.id.game).performClick();
        showsInOrder(home, "High score run");
        home.findViewById(R.id.all).performClick();
        showsInOrder(home, "High score run", "Scales lesson", "Moonlight practice", "Jazz improv");
        tab(home, R.id.nearbyFrag);
        // The nearby tab, the top views tab and the top likes tab each get their list and order
        // from the server, so these lists follow the seed.
        showsInOrder(home, "Scales lesson", "Moonlight practice");
        tab(home, R.id.topViewsFrag);
        showsInOrder(home, "Jazz improv", "Scales lesson", "Moonlight practice", "High score run");
        tab(home, R.id.topLikesFrag);
        showsInOrder(home, "Jazz improv", "High score run", "Scales lesson", "Moonlight practice");
        tab(home, R.id.topUsers);
        // The top users rows carry their rank in text1, as in "1. Bob".
        await(() -> rows(home, android.R.id.text1).equals(Arrays.asList("1. Bob", "2. Alice", "3. Carol", "4. Moderator")));
    }

    @Test
    public void theCountriesSheetChoosesTheNearbyCountry() throws Exception {
        PianoPartyMainActivity home = home();
        tab(home, R.id.nearbyFrag);
        showsInOrder(home, "Scales lesson", "Moonlight practice");
        home.findViewById(R.id.countries).performClick();
        // getLatestDialog is null until the sheet opens, and the sheet's list fills only after the
        // server answers, so both must hold before the list is read.
        await(() -> ShadowDialog.getLatestDialog() != null && countries(ShadowDialog.getLatestDialog()).getCount() == 2);
        ListView countries = countries(ShadowDialog.getLatestDialog());
        assertEquals("Japan", countries.getItemAtPosition(0));
        // Picking position 0, "Japan", must reload the nearby list with that country's posts and
        // close the sheet.
        countries.performItemClick(countries.getChildAt(0), 0, 0);
        showsInOrder(home, "High score run", "Jazz improv");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    private static ListView countries(Dialog sheet) {
        // design_bottom_sheet is the Material bottom sheet's container. The country ListView is
        // taken to be its first child.
        View list = sheet.findViewById(R.id.design_bottom_sheet);
        return (ListView) ((android.view.ViewGroup) list).getChildAt(0);
    }

    @Test
    public void aLikeChangesTheCountsThatTheListShows() throws Exception {
        PianoPartyMainActivity home = home();
        tab(home, R.id.topViewsFrag);
        showsInOrder(home, "Jazz improv", "Scales lesson", "Moonlight practice", "High score run");
        // Jazz improv: carol likes it, alice loves it; alice's like takes the place of her love.
        assertTrue(rows(home, R.id.reactions).get(0).startsWith("1 likes · 1 loves"));
        RecyclerView list = home.findViewById(R.id.recyv_newsfeed);
        // Clicks like on the first shown row, which is "Jazz improv" in the top views order.
        list.getChildAt(0).findViewById(R.id.like).performClick();
        // Her like replaces her love, so the counts move from 1 and 1 to 2 likes and 0 loves
        // rather than adding a third reaction.
        await(() -> rows(home, R.id.reactions).get(0).startsWith("2 likes · 0 loves"));
        tab(home, R.id.topUsers);
        // Waits until all four user rows are laid out before reading the first row's totals.
        await(() -> rows(home, android.R.id.text2).size() == 4
                && rows(home, android.R.id.text2).get(0).startsWith("3 likes · 0 loves"));
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void scrollingToTheEndAsksEachPageOnce() throws Exception {
        StringBuilder posts = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            // Builds posts r00 to r24 with views 100 down to 76 (100 - i), so top views lists them
            // in index order and r24 comes last. %02d keeps every name two digits long.
            posts.append(i == 0 ? "" : ",").append(String.format("{\"id\":\"r%02d\",\"uid\":\"bob\",\"kind\":\"piano\","
                    + "\"recName\":\"r%02d\",\"recType\":\"game\",\"views\":%d,\"postOn\":\"2026-12-01 09:00:00\"}", i, i, 100 - i));
        }
        // Replaces the seed with one user and these 25 posts.
        LocalSocial.load("{\"users\":[{\"uid\":\"bob\",\"name\":\"Bob\",\"country\":\"Japan\"}],\"posts\":[" + posts + "]}");
        PianoPartyMainActivity home = home();
        tab(home, R.id.topViewsFrag);
        await(() -> names(home).contains("r00"));
        RecyclerView list = home.findViewById(R.id.recyv_newsfeed);
        for (int page = 1; page <= 3; page++) {
            // Pages hold 10 posts, so the adapter should hold 10, 20 and then 25 items as pages 1,
            // 2 and 3 arrive. A page asked twice would push the count past these numbers, and the
            // await would time out.
            int rows = Math.min(25, page * 10);
            await(() -> list.getAdapter().getItemCount() == rows);
            // A fling to the end: steps that show the last row more than once before the next page comes.
            for (int step = 0; step < 100; step++) {
                // 100 steps of 50 px (5000 px in all) reach the end and keep hitting it while the
                // next page is still on its way.
                list.scrollBy(0, 50);
            }
        }
        await(() -> names(home).contains("r24"));
        // The page after the last is empty and adds nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("r24", names(home).get(names(home).size() - 1));
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void aPageThatFailedIsAskedAgainOnTheNextScroll() throws Exception {
        StringBuilder posts = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            posts.append(i == 0 ? "" : ",").append(String.format("{\"id\":\"r%02d\",\"uid\":\"bob\",\"kind\":\"piano\","
                    + "\"recName\":\"r%02d\",\"recType\":\"game\",\"views\":%d,\"postOn\":\"2026-12-01 09:00:00\"}", i, i, 100 - i));
        }
        // The state is kept in a string because restarting the server below reloads the seed, so
        // the state must be loaded again.
        String state = "{\"users\":[{\"uid\":\"bob\",\"name\":\"Bob\",\"country\":\"Japan\"}],\"posts\":[" + posts + "]}";
        LocalSocial.load(state);
        PianoPartyMainActivity home = home();
        tab(home, R.id.topViewsFrag);
        await(() -> names(home).contains("r00"));
        RecyclerView list = home.findViewById(R.id.recyv_newsfeed);
        // With the server stopped, the next-page request that the scroll sets off fails for lack
        // of a connection.
        LocalSocial.stop();
        list.scrollBy(0, 5000);
        // A hidden progress bar marks the failed request as finished.
        await(() -> home.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        // The server comes back on the port it used before, so the app's configured URL works
        // again without changes.
        LocalSocial.start("alice");
        LocalSocial.load(state);
        // Scrolling back and then to the end again is what sets off the new request. The failed
        // page must be asked for again, which brings the count to 20.
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        await(() -> list.getAdapter().getItemCount() == 20);
        // names reads only laid-out rows, so row 19 must be scrolled into view first.
        list.scrollToPosition(19);
        await(() -> names(home).contains("r19"));
    }

    @Test
    public void aBannedUserSeesTheBanNotice() throws Exception {
        // The server is already running, so start only reloads the seed and signs in "carol", whom
        // the seed holds as banned.
        LocalSocial.start("carol");
        home();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("User banned", shadowOf(notice).getTitle().toString());
        // The message starts with the ban reason, followed by a newline.
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Spam\n"));
    }
}
