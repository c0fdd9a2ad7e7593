/*
 * Robolectric tests of the launcher menu: that each button starts its activity with the right
 * "screen" extra, that a launch re-checks purchases and takes back a stored Pro state, and how the
 * default and saved language are read. Purchase state lives in the "besiPreferences" store, and
 * language in the default shared preferences.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.InternalRecordingsActivity;
import com.belrevex.realpianoteacher.activities.LoopsActivity;
import com.belrevex.realpianoteacher.activities.PianoPartyMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoSelector;
import com.belrevex.realpianoteacher.activities.SelectLanguage;
import com.belrevex.realpianoteacher.activities.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void launcherShowsItsButtonsAndEachOpensItsArea() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Each row lists a button id, the activity it must start and the "screen" extra, with null
        // where no extra is sent.
        Object[][] buttons = {
                {R.id.learn, PianoSelector.class, "learn"}, {R.id.free_play, PianoSelector.class, "freestyle"},
                {R.id.magic_keys, PianoSelector.class, "magic_freestyle"}, {R.id.song_game, PianoSelector.class, "magicgame"},
                {R.id.store, Store.class, null}, {R.id.recordings, InternalRecordingsActivity.class, null},
                {R.id.piano_party, PianoPartyMenuActivity.class, null}, {R.id.language, SelectLanguage.class, null},
                {R.id.loops, LoopsActivity.class, null}};
        for (Object[] button : buttons) {
            View view = menu.findViewById((Integer) button[0]);
            assertTrue(view.isShown());
            view.performClick();
            // Each click starts one activity, and taking it from the queue leaves the next
            // button's intent at the front.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // getStringExtra returns null when the extra is absent, which matches the null rows.
            assertEquals(button[2], started.getStringExtra("screen"));
        }
    }

    @Test
    public void launchRestoresPurchasesAndTakesBackAProStateThatPlayNoLongerReports() {
        Activity first = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The entry written into the keyed preference store is what makes Store.isProLocked report
        // false.
        new PrefsStore(first, "besiPreferences", Preferences.getStoreKey(first), true).putString("sini", "daabi");
        assertFalse(Store.isProLocked(first));
        // A second launch, once its posted work has run, restores purchases and finds no Pro, so
        // the state is locked again.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Store.isProLocked(first));
    }

    @Test
    @Config(qualifiers = "in")
    public void defaultLanguageMapsIndonesianAndASavedJapaneseChoiceIsJapanese() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals("id", MainMenuActivity.getDefaultLanguage(menu));
        // commit writes the saved choice at once, before isJapanese reads it.
        PreferenceManager.getDefaultSharedPreferences(menu).edit().putString("prefLanguage", "ja").commit();
        assertTrue(MainMenuActivity.isJapanese(menu));
    }
}
