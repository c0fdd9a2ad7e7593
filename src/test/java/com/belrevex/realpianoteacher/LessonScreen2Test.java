/*
 * Robolectric tests for lessons 4 to 10 on the LessonScreen2 keyboard, started through TouchHost.
 * Before each test the menu-pick flags are cleared and lessons 4 and 6 are unlocked. A lesson
 * starts from a menu pick or from a saved lesson and step, and the tests tap keys and answer
 * buttons, then read stage fields, counters, the host's saved step, level and stars, stored
 * recordings and the shared list of shown interstitials.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.piano.ui.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Lessons 4 to 10 on the on-screen keyboard (LessonScreen2), as UnlockLesson starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonScreen2Test {
    /**
     * X positions on the 800-wide frame of the keys named C, D, E and A; the test expects the key
     * at C to sound note 60.
     */
    static final int C = 20, D = 120, E = 210, A = 440;

    @Before
    public void unlocked() {
        LessonsMenuActivity.lessonSelected = false;
        LessonsMenuActivity.skipLessonSave = false;
        // The chained assignment unlocks both lessons that the tests start.
        AppContext.lesson4Unlocked = AppContext.lesson6Unlocked = true;
    }

    @Test
    public void aPickedLessonStepsOnKeepsItsPlaceAndItsPlayedKeys() throws Exception {
        LessonsMenuActivity.selectedLesson = 6;
        LessonsMenuActivity.lessonSelected = true;
        TouchHost t = TouchHost.start("isLessons");
        assertSame(LessonScreen2.class, t.screen().getClass());
        // "lastValue" holds the picked lesson, 6.
        assertEquals(6, (int) t.field("lastValue"));
        assertFalse(LessonsMenuActivity.lessonSelected);
        assertEquals(-1, LessonsMenuActivity.selectedLesson);
        t.waitFor("active");
        assertEquals(1, (int) t.field("stageIndex"));

        t.tap(620, 140);
        assertEquals(2, (int) t.field("stageIndex"));
        assertEquals(2, t.host.getSavedStep());
        t.tap(700, 120);
        TouchHost.chooseRecording(1);
        // Press and release are separate, so the note sent on the press can be read before the key
        // is let go.
        t.press(C, 400);
        assertEquals(60, t.lastNote("audioEngine"));
        t.release(C, 400);
        t.tap(700, 120);
        assertEquals("xspc4x\n", TouchHost.recordings("lesson"));

        t.screen().stop();
        assertEquals(6, t.host.getLevel());
    }

    @Test
    public void aSongStageMovesOnWithItsNotesAndCountsAWrongKey() throws Exception {
        TouchHost.saveLesson(6, 12);
        TouchHost t = TouchHost.start("isLessons");
        t.waitFor("active");
        assertEquals(12, (int) t.field("stageIndex"));
        // The tap at A counts as the stage's first correct key.
        t.tap(A, 400);
        assertEquals(1, (int) t.field("correctCount2"));
        // The interstitial list is shared across tests, so only its growth is checked.
        int ads = InterstitialAd.shown.size();
        // These eleven keys finish the song, and stageIndex must move from 12 to 13.
        for (int key : new int[]{C, C, C, D, E, D, C, E, D, D, C}) {
            t.tap(key, 400);
        }
        assertEquals(13, (int) t.field("stageIndex"));
        // The stage ends with an interstitial, as every stage end does.
        assertEquals(ads + 1, InterstitialAd.shown.size());
    }

    @Test
    public void theTimeSignatureQuizCountsAnswersAndEndsAfterNine() throws Exception {
        TouchHost.saveLesson(4, 5);
        TouchHost t = TouchHost.start("isLessons");
        t.waitFor("active");
        assertEquals(5, (int) t.field("stageIndex"));
        // X positions of the three answer buttons, all tapped at y 440.
        int[] buttons = {230, 370, 510};
        t.tap(buttons[0], 440);
        assertEquals(1, (int) t.field("correctCount2"));
        for (int answer : new int[]{1, 0, 2, 0, 1, 0, 2, 1, 2}) {
            // A second of frames after each answer lets the quiz show its next question.
            t.tap(buttons[answer], 440);
            t.frames(1);
        }
        assertEquals(9, (int) t.field("correctCount"));
        assertEquals(6, (int) t.field("stageIndex"));
        // Finishing the quiz with nine counted answers moves on to stage 6 and leaves one star.
        assertEquals(1, t.host.getStars());
    }
}
