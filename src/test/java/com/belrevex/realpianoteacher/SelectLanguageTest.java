/*
 * Follows the language button from the main menu to the language list and picks German there. It
 * then checks that the choice lands in the default shared preferences as "de", that the list
 * closes, and that a newly opened list shows German checked.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.SelectLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageTest {

    @Test
    public void languageButtonOpensTheListAndAChoiceIsStoredForTheLessons() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.language).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(SelectLanguage.class.getName(), started.getComponent().getClassName());

        // Built from the intent the menu sent, as the system would start it.
        SelectLanguage select = Robolectric.buildActivity(SelectLanguage.class, started).setup().get();
        ListView list = select.findViewById(R.id.languages);
        // Nothing chosen yet: the device's language (English here) is the one checked.
        assertEquals(0, list.getCheckedItemPosition());
        // This is German's row index. The label check that follows fails first if the list order
        // changes.
        int german = 6;
        assertEquals("Deutsch", list.getItemAtPosition(german));
        shadowOf(list).performItemClick(german);
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(select).getString("prefLanguage", null));
        assertTrue(select.isFinishing());

        // Built with no intent, so the checked row can come only from the stored preference.
        SelectLanguage again = Robolectric.buildActivity(SelectLanguage.class).setup().get();
        assertEquals(german, ((ListView) again.findViewById(R.id.languages)).getCheckedItemPosition());
    }
}
