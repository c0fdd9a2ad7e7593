/*
 * Robolectric tests that drive the on-screen lesson scene for lessons 11 to 20 through TouchHost,
 * steering it only with taps, frames and static flags. Before each test the menu-pick flags are
 * cleared, lesson 12 is marked unlocked, English is chosen and the narration folder is pointed at
 * a fresh temporary folder. A lesson starts either from a menu pick, which the start consumes, or
 * from a saved lesson and step. Assertions then read the scene's fields, the host's saved step,
 * level and score, shown dialogs, drawn pixels, stored recordings and started intents.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;

import app.piano.ui.AppContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Lessons 11 to 20 on the on-screen keyboard (LessonScene), as UnlockLesson starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonSceneTest {
    /**
     * Each test gets its own empty folder, so a narration file exists only when that test creates
     * one.
     */
    @Rule
    public TemporaryFolder narration = new TemporaryFolder();

    @Before
    public void lessonTwelve() {
        LessonsMenuActivity.lessonSelected = false;
        LessonsMenuActivity.skipLessonSave = false;
        AppContext.lesson12Unlocked = true;
        UnlockLesson.isEnglish = true;
        // The scene looks for narration in this folder, so the narration tests control whether the
        // file is found.
        UnlockLesson.languageDir = narration.getRoot().getPath();
    }

    /** The lesson picked in the menu, as the lesson list and UnlockLesson hand it over. */
    static TouchHost pick(int lesson) {
        // A pick sets both the lesson number and the flag; the first test checks that starting the
        // host resets them to false and -1.
        LessonsMenuActivity.selectedLesson = lesson;
        LessonsMenuActivity.lessonSelected = true;
        return TouchHost.start("isLessons");
    }

    @Test
    public void aPickedLessonStepsOnKeepsItsPlaceAndItsPlayedKeys() throws Exception {
        TouchHost t = pick(12);
        // The pick routes lesson 12 to LessonScene, which starts on its first stage.
        assertSame(LessonScene.class, t.screen().getClass());
        assertEquals(12, (int) t.field("currentLesson"));
        assertFalse(LessonsMenuActivity.lessonSelected);
        assertEquals(-1, LessonsMenuActivity.selectedLesson);
        t.waitFor("running");

        t.tap(620, 140);
        assertEquals(2, (int) t.field("stage"));
        // The stage reached is saved as the step as soon as it advances.
        assertEquals(2, t.host.getSavedStep());
        t.tap(700, 120);
        // The tap at (700, 120) before and after the key tap brackets the keys that are stored as
        // the lesson recording checked below.
        TouchHost.chooseRecording(1);
        t.tap(20, 400);
        t.tap(700, 120);
        assertEquals("xc4x\n", TouchHost.recordings("lesson"));

        t.screen().stop();
        // Stopping the scene leaves the picked lesson as the host's level.
        assertEquals(12, t.host.getLevel());
    }

    /** The unlock offers shown so far. */
    static int unlockOffers() {
        // Dialogs are matched by their message, so only the lesson-locked offer is counted;
        // String.valueOf turns a null message into text that never matches.
        int offers = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && AppContext.context.getString(R.string.lesson_locked)
                    .equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                offers++;
            }
        }
        return offers;
    }

    @Test
    public void aLockedLessonStaysOnItsFirstStageAndOffersTheUnlockOncePerTry() throws Exception {
        // Undoes the unlock from the setup, so lesson 12 starts locked.
        AppContext.lesson12Unlocked = false;
        TouchHost t = pick(12);
        t.waitFor("running");
        t.frames(1);
        // One offer appears once the scene runs.
        assertEquals(1, unlockOffers());
        t.tap(620, 140);
        assertEquals(1, (int) t.field("stage"));
        // The advance tap keeps the stage at 1 and shows a second offer, one per try.
        assertEquals(2, unlockOffers());
    }

    @Test
    public void theDrillOfStageFiveCountsRightAndWrongKeys() throws Exception {
        TouchHost.saveLesson(12, 5);
        // No pick waits, so the host resumes the saved lesson 12 at stage 5.
        TouchHost t = TouchHost.start("isLessons");
        t.waitFor("running");
        assertEquals(5, (int) t.field("stage"));
        t.tap(20, 400);
        assertEquals(1, (int) t.field("correctCount"));
        assertEquals(1, t.host.getScore());
        t.tap(120, 400);
        assertEquals(1, (int) t.field("missCount"));
    }

    @Test
    public void itsPickerShowsTheLocksAndOpensAnEarlierLesson() throws Exception {
        TouchHost t = pick(12);
        t.waitFor("running");
        t.tap(760, 160);
        // The lock flag is flipped while the picker is open, and the pixel at (610, 450) must
        // differ between the two renders.
        AppContext.lesson11Unlocked = false;
        t.frames(0.1f);
        int locked = t.frame().getPixel(610, 450);
        AppContext.lesson11Unlocked = true;
        t.frames(0.1f);
        assertNotEquals(locked, t.frame().getPixel(610, 450));

        t.tap(470, 240);
        // Picking the earlier lesson hands over to LessonScene2 at book 2, step 1.
        assertSame(LessonScene2.class, t.screen().getClass());
        assertEquals(2, (int) t.field("lessonBook"));
        assertEquals(1, (int) t.field("lessonStep"));
    }

    @Test
    public void theNarrationOfAStagePlaysFromTheLanguageFolder() throws Exception {
        String url = LessonAudioDownloader.getLesson12Url(1);
        // The file is named after the last path segment of the stage-1 download URL, which is what
        // the scene looks for in the language folder.
        narration.newFile(Uri.parse(url).getLastPathSegment());
        TouchHost t = pick(12);
        t.waitFor("running");
        assertFalse(LessonScene.fileMissing);
        assertTrue(t.<MediaPlayer>field("audioPlayer").isPlaying());
    }

    @Test
    public void missingNarrationIsAskedOfTheLessonDownloads() throws Exception {
        TouchHost t = pick(12);
        t.waitFor("running");
        assertTrue(LessonScene.fileMissing);
        // With no narration file, the tap at (700, 175) starts UnlockLesson with the running
        // lesson, 12, in "lRunning".
        t.tap(700, 175);
        Intent download = shadowOf(t.host).getNextStartedActivity();
        assertEquals(UnlockLesson.class.getName(), download.getComponent().getClassName());
        assertEquals(12, download.getIntExtra("lRunning", 0));
    }

    @Test
    public void aScrollStageOfFourSheetsPlaysAllFour() throws Exception {
        TouchHost.saveLesson(12, 20);
        TouchHost t = TouchHost.start("isLessons");
        t.waitFor("running");
        for (int pass = 1; pass <= 4; pass++) {
            assertEquals(20, (int) t.field("stage"));
            // Each pass pushes the scroll target far left and runs a short burst of frames; the
            // stage stays 20 for all four sheets and becomes 21 only after the fourth.
            t.set("targetX", -1300);
            t.frames(0.03f);
        }
        assertEquals(21, (int) t.field("stage"));
    }
}
