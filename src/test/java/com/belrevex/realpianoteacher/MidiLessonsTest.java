/*
 * Drives the MIDI game host through the lesson route, the lesson-song route and free play with
 * simulated keyboard notes and screen touches. It checks the screen the host opens, the step it
 * saves, the points and misses it counts, and the recordings it stores. Each test sets the saved
 * lesson and step, or the selected song, before building the host, because the host reads them
 * when it is created. The helpers imported from MidiLessons build the host, advance frames, send
 * notes and touches, and read private fields. The menu pick is reset and allBought is called
 * before each test, and the unlock flags and English choice are cleared after it.
 */
package com.belrevex.realpianoteacher;

import static com.belrevex.realpianoteacher.MidiLessons.allBought;
import static com.belrevex.realpianoteacher.MidiLessons.field;
import static com.belrevex.realpianoteacher.MidiLessons.frames;
import static com.belrevex.realpianoteacher.MidiLessons.host;
import static com.belrevex.realpianoteacher.MidiLessons.misses;
import static com.belrevex.realpianoteacher.MidiLessons.play;
import static com.belrevex.realpianoteacher.MidiLessons.recordKeys;
import static com.belrevex.realpianoteacher.MidiLessons.recordings;
import static com.belrevex.realpianoteacher.MidiLessons.saved;
import static com.belrevex.realpianoteacher.MidiLessons.screen;
import static com.belrevex.realpianoteacher.MidiLessons.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import app.piano.ui.AppContext;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.lesson.GameScene;
import com.belrevex.realpianoteacher.lesson.LessonPlayer;
import com.belrevex.realpianoteacher.lesson.LessonScreen2;
import com.belrevex.realpianoteacher.lesson.PianoGameScreen;
import com.belrevex.realpianoteacher.lesson.PracticeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The MIDI host's routes, each started as its sender starts it, with the notes of a keyboard: the
 * lessons 1 to 20, the lesson songs and free play.
 */
@RunWith(RobolectricTestRunner.class)
// Robolectric's legacy canvas fails on images drawn partly off the frame, as the lesson sheets are.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class MidiLessonsTest {

    @Before
    public void noPick() {
        // Resets the menu's static lesson pick. Building the host consumes a pick, as the first
        // test checks, so a pick made in one test cannot steer the next one.
        LessonsMenuActivity.lessonSelected = false;
        LessonsMenuActivity.selectedLesson = -1;
        allBought();
    }

    @After
    public void nothingBoughtNoLanguageChosen() {
        // Static flags outlive a test in the same JVM, so every unlock and the language choice are
        // reset here, whatever the test set.
        AppContext.lesson2Unlocked = AppContext.lesson5Unlocked = AppContext.lesson6Unlocked = false;
        AppContext.lesson9Unlocked = AppContext.lesson12Unlocked = false;
        UnlockLesson.isEnglish = false;
    }

    @Test
    public void lessonTwoPickedInTheMenuStepsOnTwoDSharps() throws Exception {
        // The saved progress says lesson 1, step 1, but the menu pick of lesson 2 below wins, as
        // the LessonScreen2 check shows.
        saved(1, 1);
        LessonsMenuActivity.lessonSelected = true;
        LessonsMenuActivity.selectedLesson = 2;
        // The isLessons extra selects the lesson route, and creating the host clears
        // lessonSelected.
        AndroidBandGameMidi host = host("isLessons");
        assertTrue(screen(host) instanceof LessonScreen2);
        assertFalse(LessonsMenuActivity.lessonSelected);
        // 5.5 seconds of frames let the lesson show its first instruction before any note arrives.
        frames(host, 5.5f);
        assertEquals("Left hand C position", field(screen(host), "instructionText"));

        // Two D sharps (MIDI 63) move the lesson from step 1 to step 2, and the instruction text
        // changes with the step.
        play(host, 63, 63);
        assertEquals(2, host.getSavedStep());
        assertEquals("The fifth finger of the left hand plays C.", field(screen(host), "instructionText"));
    }

    @Test
    public void lessonTwoWarmUpCountsItsKeysAndSavesThem() throws Exception {
        // Saved progress of lesson 2 at step 13, its warm-up, where note 55 is the expected key.
        saved(2, 13);
        AndroidBandGameMidi host = host("isLessons");
        frames(host, 5.5f);
        int points = host.getScore();

        // Opening the record options and choosing to record keys makes the host store the notes
        // that follow.
        host.showRecordOptions();
        recordKeys(host);
        // The expected key raises the score by exactly one and sets the screen's eventCode to 1.
        play(host, 55);
        assertEquals(points + 1, host.getScore());
        assertEquals(1, field(screen(host), "eventCode"));
        // Note 57 is not expected and is counted as a single miss.
        play(host, 57);
        assertEquals(1, misses(host));

        // The touch at (40, 290) ends the recording. The first lesson recording then holds the
        // keys, and only its first five characters are compared.
        touch(host, 40, 290);
        assertEquals("xg3xy", recordings("lesson").get(0).substring(0, 5));
    }

    @Test
    public void theWarmUpsFirstNoteLeavesTheLessonAudioOn() throws Exception {
        // Lesson 1 at step 33: two D sharps move it to step 34, and the first note played there
        // (60) must leave the lesson audio switched on.
        saved(1, 33);
        AndroidBandGameMidi host = host("isLessons");
        frames(host, 5.5f);
        play(host, 63, 63);
        assertEquals(34, host.getSavedStep());

        play(host, 60);
        assertEquals(1, field(screen(host), "eventCode"));
        assertEquals(true, field(screen(host), "audioEnabled"));
    }

    @Test
    public void lessonFiveStepsOnTwoDSharpsOnceBoughtAndAsksForTheStoreWhenNot() throws Exception {
        saved(5, 1);
        UnlockLesson.isEnglish = true;
        AndroidBandGameMidi host = host("isLessons");
        // Lesson 5 opens the LessonPlayer screen rather than LessonScreen2.
        assertTrue(screen(host) instanceof LessonPlayer);
        // The lesson's card starts on a touch.
        touch(host, 400, 100);
        frames(host, 5f);
        assertEquals("Ready? The treble staff has five lines and four spaces.", field(screen(host), "message"));
        // While lesson 5 is unlocked, two D sharps advance it from step 1 to step 2.
        play(host, 63, 63);
        assertEquals(2, host.getSavedStep());
        // The step's narration (English, as UnlockLesson leaves it chosen) is not downloaded: its
        // button asks the host for it.
        touch(host, 696, 295);
        // The narration button starts UnlockLesson with lesson 5 in its lRunning extra.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnlockLesson.class.getName(), asked.getComponent().getClassName());
        assertEquals(5, asked.getIntExtra("lRunning", 0));

        // The same lesson is run again with its unlock flag cleared. A fresh host reads the flag,
        // the D sharps leave the step at 1, and the locked-lesson dialog is shown instead.
        AppContext.lesson5Unlocked = false;
        saved(5, 1);
        host = host("isLessons");
        touch(host, 400, 100);
        frames(host, 5f);
        play(host, 63, 63);
        assertEquals(1, host.getSavedStep());
        assertEquals(host.getString(R.string.lesson_locked),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void lessonSixMelodyCountsItsKeysAndSavesThemWhenTheLessonStops() throws Exception {
        // Lesson 6 at step 12, its melody, where 60 is the right key and 69 a wrong one.
        saved(6, 12);
        AndroidBandGameMidi host = host("isLessons");
        touch(host, 400, 100);
        frames(host, 5f);
        aRightAndAWrongKeyAreCountedAndSavedOnStop(host, 60, 69, "xc4farxy");
    }

    @Test
    public void jingleBellsPlaysInTheLessonSongScreenAndSavesItsKeys() throws Exception {
        // The lesson-song route reads the selected song name. Jingle Bells opens a GameScene set
        // to lessonType 9 and stage 10.
        AppContext.selectedSong = "Jingle Bells";
        AndroidBandGameMidi host = host("isLoadLessonsSong");
        assertTrue(screen(host) instanceof GameScene);
        assertEquals(9, field(screen(host), "lessonType"));
        assertEquals(10, field(screen(host), "stage"));
        touch(host, 400, 100);
        frames(host, 5f);
        int points = host.getScore();

        host.showRecordOptions();
        recordKeys(host);
        // Three E4 notes (64) each add one point and one pending hit, three of each in all.
        play(host, 64, 64, 64);
        assertEquals(3, field(screen(host), "pendingHits"));
        assertEquals(points + 3, host.getScore());
        // C sharp (61) is not the expected note and counts as one miss.
        play(host, 61);
        assertEquals(1, misses(host));

        // Stopping the MIDI input also ends the recording, which saves it to the lesson
        // recordings.
        host.getInput().stop();
        assertTrue(recordings("lesson").get(0).startsWith("xe4xy"));
    }

    @Test
    public void odeToJoyPlayedToTheEndReachesItsResult() throws Exception {
        // Ode To Joy opens a PracticeScreen rather than a GameScene.
        AppContext.selectedSong = "Ode To Joy";
        AndroidBandGameMidi host = host("isLoadLessonsSong");
        assertTrue(screen(host) instanceof PracticeScreen);
        frames(host, 5f);

        host.showRecordOptions();
        recordKeys(host);
        // A wrong note is played first and counted as a miss before the melody begins.
        play(host, 61);
        assertEquals(1, misses(host));
        // Thirty notes of the melody are played in order, after which the screen's stepIndex
        // stands at 44.
        play(host, 64, 64, 65, 67, 67, 65, 64, 62, 60, 60, 62, 64, 64, 62, 62,
                64, 64, 65, 67, 67, 65, 64, 62, 60, 60, 62, 64, 62, 60, 60);
        assertEquals(44, field(screen(host), "stepIndex"));

        host.getInput().stop();
        assertTrue(recordings("lesson").get(0).startsWith("xcLil4xy"));
    }

    @Test
    public void theScreensCKeyIsSavedWithTheRecordedKeys() throws Exception {
        AppContext.selectedSong = "Ode To Joy";
        AndroidBandGameMidi host = host("isLoadLessonsSong");
        frames(host, 5f);

        host.showRecordOptions();
        recordKeys(host);
        // A touch on the screen's own C key at (20, 420), not a MIDI note, is recorded too and
        // begins the saved keys.
        touch(host, 20, 420);
        host.getInput().stop();
        assertTrue(recordings("lesson").get(0).startsWith("xc4"));
    }

    @Test
    public void lessonTwelveTakesItsKeysThroughTheTouchLesson() throws Exception {
        // Lesson 12 at step 4 opens the touch lesson's LessonScene. Two D sharps move it to step
        // 5, and then 48 is the right key and 50 the wrong one.
        saved(12, 4);
        AndroidBandGameMidi host = host("isLessons");
        assertTrue(screen(host) instanceof LessonScene);
        frames(host, 5f);
        play(host, 63, 63);
        assertEquals(5, host.getSavedStep());
        aRightAndAWrongKeyAreCountedAndSavedOnStop(host, 48, 50, "xc4xy");
    }

    /** With the keys recorded: the right key earns a point, the wrong one a miss, and both are saved. */
    private static void aRightAndAWrongKeyAreCountedAndSavedOnStop(AndroidBandGameMidi host, int right, int wrong,
                                                                   String saved) throws Exception {
        // The score is taken before recording starts, so exactly the right key's point is
        // measured.
        int points = host.getScore();
        host.showRecordOptions();
        recordKeys(host);
        play(host, right);
        assertEquals(points + 1, host.getScore());
        play(host, wrong);
        assertEquals(1, misses(host));

        // Stopping the input saves the recording, and the first lesson recording must begin with
        // the given prefix.
        host.getInput().stop();
        assertTrue(recordings("lesson").get(0).startsWith(saved));
    }

    @Test
    public void freePlaySoundsEachKeyAndSavesThemAsAFreestyleRecording() throws Exception {
        // isFreestyle opens free play on a PianoGameScreen; 0.1 s of frames is enough before
        // recording starts.
        AndroidBandGameMidi host = host("isFreestyle");
        assertTrue(screen(host) instanceof PianoGameScreen);
        frames(host, 0.1f);

        host.showRecordOptions();
        recordKeys(host);
        play(host, 60, 64);
        touch(host, 40, 290);
        // The pattern allows any digits and dots between the two keys, so the check does not
        // depend on the exact timing between notes.
        assertTrue(recordings("freestyle").get(0).matches("xc4xy[0-9.]+zxe4x"));

        // The recordings list hands a recording over: its keys play back with their gaps.
        host = Robolectric.buildActivity(AndroidBandGameMidi.class, new Intent()
                .putExtra("isFreestyle", "").putExtra("fromInternalRecs", "").putExtra("name", "Mine")
                .putExtra("notes", "xc4xy100zxe4x").putExtra("instrument", "Acoustic Piano (Real)")).create().get();
        // The handed-over notes become keys 60 and 64, and playback starts at once. After 0.3 s of
        // frames it has finished.
        assertEquals(Arrays.asList(60, 64), field(screen(host), "keys"));
        assertTrue((Boolean) field(screen(host), "playing"));
        frames(host, 0.3f);
        assertFalse((Boolean) field(screen(host), "playing"));
    }
}
