package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void launcherStartsTheMainMenu() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(menu.findViewById(R.id.menu_buttons).isShown());
    }

    @Test
    public void launchRestoresPurchasesAndTakesBackAProStateThatPlayNoLongerReports() {
        Activity first = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        new PrefsStore(first, "besiPreferences", Preferences.getStoreKey(first), true).putString("sini", "daabi");
        assertFalse(Store.isProLocked(first));
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Store.isProLocked(first));
    }

    @Test
    @Config(qualifiers = "in")
    public void defaultLanguageMapsIndonesianAndFallsBackToEnglish() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals("id", MainMenuActivity.getDefaultLanguage(menu));
        PreferenceManager.getDefaultSharedPreferences(menu).edit().putString("prefLanguage", "ja").commit();
        assertTrue(MainMenuActivity.isJapanese(menu));
    }

    @Test
    @Config(qualifiers = "sv")
    public void unsupportedDeviceLanguageGivesEnglish() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals("en", MainMenuActivity.getDefaultLanguage(menu));
    }
}
