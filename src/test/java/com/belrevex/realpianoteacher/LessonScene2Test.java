/*
 * Drives lessons 1 to 3 and their songs through TouchHost: a test saves a level and step or picks
 * a song, starts the screen with a launch flag, then taps, presses and releases at screen
 * coordinates, advances frames, and reads the screen's fields by name. The saved level and step
 * are read back from the host after the screen is stopped. Static choices on the menu and song
 * classes are reset before each test, so a song pick or unlock set by one test can't change how
 * the next one starts.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.activities.LessonsSongs;

import app.piano.ui.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Lessons 1 to 3 and their songs on the on-screen keyboard (LessonScene2). Native graphics: the
 * legacy canvas cannot draw an image that lies partly off the frame, as the sliding sheets do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonScene2Test {
    /** The keys of the keyboard at y 400, C to B. */
    static final int C = 20, D = 120, E = 210, F = 260, G = 350, A = 440;
    /** The right-hand warm-up's 30 notes. */
    static final int[] WARM_UP = {C, D, E, F, G, C, D, E, F, G, G, F, E, D, C, G, F, E, D, C, C, D, E, F, G, G, F, E, D, C};

    @Before
    public void noPick() {
        // These fields are static, so values set by an earlier test would otherwise still hold.
        LessonsMenuActivity.lessonSelected = false;
        LessonsSongs.backingSongsEnabled = false;
        AppContext.selectedSong = null;
        AppContext.lesson4Unlocked = false;
    }

    @Test
    public void aLessonOpensWhereItWasLeftPlaysItsWarmUpKeepsThePlayedKeysAndGoesOn() throws Exception {
        // Step 33 is saved so the screen opens there; the tap below moves it on one step, to 34.
        TouchHost.saveLesson(1, 33);
        TouchHost t = TouchHost.start("isLessons");
        assertSame(LessonScene2.class, t.screen().getClass());
        t.waitFor("stepRunning");

        t.tap(620, 140);
        assertEquals(34, (int) t.field("lessonStep"));
        t.tap(700, 120);
        TouchHost.chooseRecording(1);
        t.press(C, 400);
        // The note sounds on press, before release; 60 is the MIDI number of middle C.
        assertEquals(60, t.lastNote("soundBoard"));
        t.release(C, 400);
        // The step counts on release, not on press.
        assertEquals(1, (int) t.field("stepCount"));
        assertEquals(1, t.host.getScore());
        // A key other than the expected D raises missCount and leaves stepCount where it was.
        t.tap(A, 400);
        assertEquals(1, (int) t.field("stepCount"));
        assertEquals(1, (int) t.field("missCount"));
        t.tap(700, 120);
        // The recording, taken between the two taps at (700, 120), must hold exactly the one line
        // that this pattern allows.
        assertTrue(TouchHost.recordings("lesson").matches("xc4xy[0-9.E]+zxa4x\n"));

        // The warm-up played to its end: Next on its result goes on with the lesson.
        for (int i = 1; i < WARM_UP.length; i++) {
            t.tap(WARM_UP[i], 400);
        }
        assertEquals(35, (int) t.field("lessonStep"));
        // Two seconds of frames let the result appear before the tap at (350, 420) presses Next on
        // it.
        t.frames(2);
        t.tap(350, 420);
        assertEquals(36, (int) t.field("lessonStep"));
        // Stopping the screen saves the progress that the host then reports.
        t.screen().stop();
        assertEquals(1, t.host.getLevel());
        assertEquals(36, t.host.getSavedStep());
    }

    @Test
    public void aSongIsGradedAndRetriedThenNextOpensTheSongList() throws Exception {
        AppContext.selectedSong = "Right Hand Warm-up";
        LessonsSongs.backingSongsEnabled = true;
        TouchHost t = TouchHost.start("isLoadLessonsSong");
        // A song opens at the warm-up's step 34 whatever lesson progress is saved.
        assertEquals(34, (int) t.field("lessonStep"));
        t.waitFor("stepRunning");

        // More than two wrong keys: poor, and its retry plays the song again.
        t.tap(A, 400);
        t.tap(A, 400);
        t.tap(A, 400);
        for (int key : WARM_UP) {
            t.tap(key, 400);
        }
        assertEquals(35, (int) t.field("lessonStep"));
        t.frames(2);
        assertSame(SlotHolder.resultPoor, t.field("lessonImage"));
        // The retry tap returns to step 34 to play the song again.
        t.tap(290, 420);
        assertEquals(34, (int) t.field("lessonStep"));

        for (int key : WARM_UP) {
            t.tap(key, 400);
        }
        t.frames(2);
        // The second run has no wrong keys, so it grades great.
        assertSame(SlotHolder.resultGreat, t.field("lessonImage"));
        t.tap(350, 420);
        assertEquals(LessonsSongs.class.getName(),
                shadowOf(t.host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(t.host.isFinishing());
        // A song keeps no lesson progress.
        t.screen().stop();
        // The song run stored no step of its own, so the saved step is not the song's 34 or 35.
        assertEquals(1, t.host.getSavedStep());
    }

    @Test
    public void theEndOfLessonThreeOpensLessonFourWhenItIsUnlocked() throws Exception {
        // Without the unlock, the end of lesson three would not go on to lesson four.
        AppContext.lesson4Unlocked = true;
        TouchHost.saveLesson(3, 19);
        TouchHost t = TouchHost.start("isLessons");
        t.waitFor("stepRunning");
        // "Play again?": Next goes on to lesson four.
        t.tap(620, 140);
        t.frames(0.1f);
        // A tenth of a second of frames is enough for the switch to the next screen.
        assertSame(LessonScreen2.class, t.screen().getClass());
        assertEquals(4, t.host.getLevel());
        assertEquals(1, t.host.getSavedStep());
    }

    @Test
    public void aKeyPlayedAfterNextOnAResultStaysOnTheNextStep() throws Exception {
        // Step 35 is the warm-up's result step, so the test opens with a result on show.
        TouchHost.saveLesson(1, 35);
        TouchHost t = TouchHost.start("isLessons");
        t.waitFor("stepRunning");
        t.frames(2);
        t.tap(350, 420);
        assertEquals(36, (int) t.field("lessonStep"));
        // A key played right after Next must not move the lesson past step 36.
        t.tap(G, 400);
        assertEquals(36, (int) t.field("lessonStep"));
    }
}
