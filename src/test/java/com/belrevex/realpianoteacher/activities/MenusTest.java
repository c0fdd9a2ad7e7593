package com.belrevex.realpianoteacher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.piano.ui.AppContext;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    /** Taps the row at the position, as the user does, and returns what the list started. */
    private static Intent tap(Activity activity, int position) {
        shadowOf(list(activity)).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The touch piano is the one chosen in PianoSelector. */
    @Before
    public void touchPiano() {
        PianoSelector.isTouchMode = true;
    }

    @Test
    public void learnLeadsToTheLessonListAndALessonsUnlockScreen() {
        LessonsMenuActivity.selectedLesson = -1;
        LessonsMenuActivity.lessonSelected = false;
        LessonsSongs.backingSongsEnabled = true;
        Intent next = tap(open(LearnMenuActivity.class, null), 0);
        assertEquals(LessonsMenuActivity.class.getName(), next.getComponent().getClassName());

        Intent unlock = tap(open(LessonsMenuActivity.class, next), 10);
        assertEquals("com.belrevex.realpianoteacher.UnlockLesson", unlock.getComponent().getClassName());
        assertEquals("Merrily We Roll Along", unlock.getStringExtra("lessonInfo"));
        assertEquals(11, LessonsMenuActivity.selectedLesson);
        assertTrue(LessonsMenuActivity.lessonSelected);
        assertFalse(LessonsSongs.backingSongsEnabled);
    }

    @Test
    public void lessonRowsOfferTheStartBadgeUpToLessonTenOnly() {
        ListView lessons = list(open(LessonsMenuActivity.class, null));
        assertTrue(shows(lessons.getAdapter().getView(9, null, lessons), "Start lesson"));
        assertFalse(shows(lessons.getAdapter().getView(10, null, lessons), "Start lesson"));
    }

    @Test
    public void theSongGameListStartsTheChosenSong() {
        Activity songs = open(GameSongs.class, null);
        Intent game = tap(songs, 6);
        assertEquals(AndroidBandGame.class.getName(), game.getComponent().getClassName());
        assertTrue(game.hasExtra("isLoadGame"));
        assertEquals("Aura Lee", AppContext.selectedSong);
        assertTrue(songs.isFinishing());
    }

    @Test
    public void aLessonSongStartsWithItsBackingSong() {
        LessonsSongs.backingSongsEnabled = false;
        Intent next = tap(open(LearnMenuActivity.class, null), 1);
        assertEquals(LessonsSongs.class.getName(), next.getComponent().getClassName());

        Intent game = tap(open(LessonsSongs.class, next), 5);
        assertTrue(game.hasExtra("isLoadLessonsSong"));
        assertEquals("Mexican Hat Dance", AppContext.selectedSong);
        assertTrue(LessonsSongs.backingSongsEnabled);
        assertTrue(LessonsSongs.songsDirectory.endsWith("/RPT/.Songs/"));
    }

    @Test
    public void myProgressOpensTheProgressScreenOfTheGameHost() {
        Activity learn = open(LearnMenuActivity.class, null);
        Intent game = tap(learn, 2);
        assertEquals(AndroidBandGame.class.getName(), game.getComponent().getClassName());
        assertTrue(game.hasExtra("isProgress"));
        assertTrue(learn.isFinishing());
    }

    @Test
    public void theGamesScreenSaysPlayGamesIsUnavailable() {
        Activity games = open(GMSActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(games.getWindow().getDecorView(), games.getString(R.string.play_games_unavailable)));
    }
}
