package com.belrevex.realpianoteacher.social;

import static com.belrevex.realpianoteacher.social.LocalSocial.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoPartyMenuActivity;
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

    @Before
    public void seed() throws Exception {
        LocalSocial.start("alice");
    }

    /** The texts that the shown rows of the list hold in the view with this id, in order. */
    static List<String> rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recyv_newsfeed);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return rows;
    }

    static List<String> names(Activity activity) {
        List<String> lines = rows(activity, R.id.post_text);
        lines.replaceAll(line -> line.substring(0, line.indexOf(" · ")));
        return lines;
    }

    private static void showsInOrder(Activity activity, String... recordings) throws Exception {
        List<String> expected = Arrays.asList(recordings);
        try {
            await(() -> names(activity).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, names(activity));
        }
    }

    private static PianoPartyMainActivity home() {
        return Robolectric.buildActivity(PianoPartyMainActivity.class).setup().get();
    }

    private static void tab(Activity activity, int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
    }

    @Test
    public void mainMenuOpensTheHubAndTheHubThePianoPartyHome() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.piano_party).performClick();
        Intent toHub = shadowOf(menu).getNextStartedActivity();
        assertEquals(PianoPartyMenuActivity.class.getName(), toHub.getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(PianoPartyMenuActivity.class, toHub).setup().get();
        hub.findViewById(R.id.party).performClick();
        assertEquals(PianoPartyMainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void eachTabShowsTheListTheServerComputes() throws Exception {
        PianoPartyMainActivity home = home();
        showsInOrder(home, "High score run", "Scales lesson", "Moonlight practice", "Jazz improv");
        home.findViewById(R.id.game).performClick();
        showsInOrder(home, "High score run");
        home.findViewById(R.id.all).performClick();
        showsInOrder(home, "High score run", "Scales lesson", "Moonlight practice", "Jazz improv");
        tab(home, R.id.nearbyFrag);
        showsInOrder(home, "Scales lesson", "Moonlight practice");
        tab(home, R.id.topViewsFrag);
        showsInOrder(home, "Jazz improv", "Scales lesson", "Moonlight practice", "High score run");
        tab(home, R.id.topLikesFrag);
        showsInOrder(home, "Jazz improv", "High score run", "Scales lesson", "Moonlight practice");
        tab(home, R.id.topUsers);
        await(() -> rows(home, android.R.id.text1).equals(Arrays.asList("1. Bob", "2. Alice", "3. Carol")));
    }

    @Test
    public void theCountriesSheetChoosesTheNearbyCountry() throws Exception {
        PianoPartyMainActivity home = home();
        tab(home, R.id.nearbyFrag);
        showsInOrder(home, "Scales lesson", "Moonlight practice");
        home.findViewById(R.id.countries).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && countries(ShadowDialog.getLatestDialog()).getCount() == 2);
        ListView countries = countries(ShadowDialog.getLatestDialog());
        assertEquals("Japan", countries.getItemAtPosition(0));
        countries.performItemClick(countries.getChildAt(0), 0, 0);
        showsInOrder(home, "High score run", "Jazz improv");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    private static ListView countries(Dialog sheet) {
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
        list.getChildAt(0).findViewById(R.id.like).performClick();
        await(() -> rows(home, R.id.reactions).get(0).startsWith("2 likes · 0 loves"));
        tab(home, R.id.topUsers);
        await(() -> rows(home, android.R.id.text2).size() == 3
                && rows(home, android.R.id.text2).get(0).startsWith("3 likes · 0 loves"));
    }

    @Test
    public void aBannedUserSeesTheBanNotice() throws Exception {
        LocalSocial.start("carol");
        home();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("User banned", shadowOf(notice).getTitle().toString());
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Spam\n"));
    }
}
