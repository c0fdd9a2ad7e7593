package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.belrevex.realpianoteacher.activities.MainMenuActivity;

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
