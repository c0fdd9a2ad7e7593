package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import app.piano.ui.AppContext;

import com.belrevex.realpianoteacher.activities.LessonsSongs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * The hint drawers, each through a lesson screen that calls it: once keys of a song sheet are
 * played, the frame shows a note marker over each played note of the sheet's current pass, and
 * none over the next. The screens run frame by frame at 20 frames a second; their clocks
 * (System.nanoTime) follow the test's (instrumentedPackages).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.belrevex.realpianoteacher")
public class HintDrawersTest {
    /** The frame x of the white keys C to G of the touch lesson screens. */
    private static final int C = 20, D = 120, E = 216, F = 263, G = 356;

    /** Plays a touch lesson song: LessonScene2 draws its markers through StageRenderer. */
    @Test
    public void stageRendererMarksThePlayedNotesOfTheWarmUpSheets() throws Exception {
        AndroidBandGame host = songOn(AndroidBandGame.class, "Right Hand Warm-up");
        frames(host, 12);               // the intro, then the first sheet scrolls in to x 0, y 104
        play(host, C, D, E);

        Bitmap frame = frame(host);
        assertMarker(frame, "blue_qtr_note.png", 83, 104 + 27);
        assertMarker(frame, "blue_qtr_note.png", 215, 104 + 23);
        assertMarker(frame, "blue_qtr_note.png", 341, 104 + 17);
        assertNoMarker(frame, "blue_qtr_note.png", 451, 104 + 12);

        // The first sheet's last notes: the second comes in from x 700 (LessonScene2.phaseOneDone).
        play(host, F, G, C, D, E, F, G);
        frames(host, 6);
        play(host, G);
        assertMarker(frame, "blue_qtr_note.png", 83, 104 + 4);
        assertNoMarker(frame, "blue_qtr_note.png", 215, 104 + 23);     // neither the first sheet's nor the 12th
    }

    /** A lesson of the touch world, left at lesson 12 stage 4: LessonScene calls SpriteFrameDrawer. */
    @Test
    public void spriteFrameDrawerMarksThePlayedNoteInLessonTwelve() throws Exception {
        AndroidBandGame saved = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        saved.setLevel(12);
        saved.setStep(4);
        new PrefsStore(saved, "besiPreferences", Preferences.getStoreKey(saved), true).putString("sua12", "true");
        AndroidBandGame host = open(AndroidBandGame.class, "isLessons");
        frames(host, 5);                // the intro
        touch(host, 628, 144);          // Next: stage 5, whose sheet scrolls in to x 0, y 1
        frames(host, 8);
        play(host, C);

        Bitmap frame = frame(host);
        assertMarker(frame, "blue_qtr_note.png", 97, 1 + 43);
        assertNoMarker(frame, "blue_qtr_note_inv.png", 169, 1 + 76);
    }

    /** Plays a MIDI lesson song: PracticeScreen draws its markers through NoteHintDrawer. */
    @Test
    public void noteHintDrawerMarksThePlayedNotesOfTheMidiWarmUpSheets() throws Exception {
        AndroidBandGameMidi host = songOn(AndroidBandGameMidi.class, "Right Hand Warm-up");
        playTheMidiWarmUp(host);        // the second sheet: PracticeScreen.firstPromptDone
    }

    /** A lesson of the MIDI world, left at lesson 1 step 34: lesson.LessonScreen2 calls FingerHintRenderer. */
    @Test
    public void fingerHintRendererMarksThePlayedNotesOfTheWarmUpInLessonOne() throws Exception {
        AndroidBandGame saved = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        saved.setLevel(1);
        saved.setStep(34);
        PreferenceManager.getDefaultSharedPreferences(saved).edit().putBoolean("prefShowMidiNav", false).commit();
        playTheMidiWarmUp(open(AndroidBandGameMidi.class, "isLessons"));    // LessonScreen2.firstBlockDone
    }

    /**
     * Plays the right-hand warm-up (lesson 1 step 34) on the keyboard: the MIDI drawers mark its
     * notes at the same places, the second sheet's once the screen's flag tells that the first has
     * passed.
     */
    private static void playTheMidiWarmUp(AndroidBandGameMidi host) throws Exception {
        frames(host, 14);               // the intro, then the first sheet scrolls in to x 0, y 117
        play(host, 60, 62);

        Bitmap frame = frame(host);
        assertMarker(frame, "blue_qtr_note_midi.png", 95, 117 + 32);
        assertMarker(frame, "blue_qtr_note_midi.png", 245, 117 + 27);
        assertNoMarker(frame, "blue_qtr_note_midi.png", 392, 117 + 19);

        // The first sheet's last notes: the second comes in from x 700.
        play(host, 64, 65, 67, 60, 62, 64, 65, 67);
        frames(host, 6);
        play(host, 67);
        assertMarker(frame, "blue_qtr_note_midi.png", 93, 117 + 4);
        assertNoMarker(frame, "blue_qtr_note_midi.png", 245, 117 + 27);     // neither the first sheet's nor the 12th
    }

    /** The host as LessonsSongs starts it for the song. */
    private static <T extends Activity> T songOn(Class<T> hostClass, String song) {
        AppContext.selectedSong = song;
        LessonsSongs.backingSongsEnabled = true;
        return open(hostClass, "isLoadLessonsSong");
    }

    /** The host started with the extra its loader routes on, laid out but not yet running frames. */
    private static <T extends Activity> T open(Class<T> hostClass, String extra) {
        T host = Robolectric.buildActivity(hostClass, new Intent().putExtra(extra, "")).create().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Runs the host's screen for the given seconds, a frame every 50 ms, as the render view does. */
    private static void frames(Activity host, float seconds) {
        for (int i = 0; i < seconds * 20; i++) {
            if (host instanceof AndroidBandGameMidi) {
                ((AndroidBandGameMidi) host).getInput().update(0.05f);
                ((AndroidBandGameMidi) host).getInput().draw(0.05f);
            } else {
                ((AndroidBandGame) host).getTimer().update(0.05f);
                ((AndroidBandGame) host).getTimer().draw(0.05f);
            }
            SystemClock.sleep(50);
        }
    }

    /** A finger at x, y of the frame and off again, each seen by a frame. */
    private static void touch(AndroidBandGame host, int x, int y) {
        float vx = x * host.renderView.getWidth() / 800f;
        float vy = y * host.renderView.getHeight() / 480f;
        long t = SystemClock.uptimeMillis();
        host.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        frames(host, 0.05f);
        host.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0));
        frames(host, 0.05f);
    }

    /** Presses and releases the white keys at these x, one after the other. */
    private static void play(AndroidBandGame host, int... keys) {
        for (int x : keys) {
            touch(host, x, 400);
        }
    }

    /** A keyboard's notes on and off, one after the other, to the host's screen. */
    private static void play(AndroidBandGameMidi host, int... notes) throws Exception {
        for (int note : notes) {
            host.getInput().send(new byte[]{(byte) 0x90, (byte) note, 100}, 0, 3, System.nanoTime());
            frames(host, 0.05f);
            host.getInput().send(new byte[]{(byte) 0x80, (byte) note, 64}, 0, 3, System.nanoTime());
            frames(host, 0.05f);
        }
    }

    /** The host's frame: it keeps what each frame draws on it. */
    private static Bitmap frame(Activity host) throws Exception {
        Field frame = AppContext.class.getDeclaredField("frame");
        frame.setAccessible(true);
        return (Bitmap) frame.get(host);
    }

    /**
     * Whether the frame shows the marker image drawn at x, y: the colour of its middle, 4 px left
     * of the centre, so that a sheet that stopped up to 8 px left of its place still shows it there.
     */
    private static boolean showsMarker(Bitmap frame, String image, int x, int y) throws Exception {
        try (InputStream in = AppContext.context.getAssets().open(image)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            int mx = b.getWidth() / 2 - 4;
            int my = b.getHeight() / 2;
            return b.getPixel(mx, my) == frame.getPixel(x + mx, y + my);
        }
    }

    private static void assertMarker(Bitmap frame, String image, int x, int y) throws Exception {
        assertTrue(image + " at " + x + "," + y, showsMarker(frame, image, x, y));
    }

    private static void assertNoMarker(Bitmap frame, String image, int x, int y) throws Exception {
        assertFalse(image + " at " + x + "," + y, showsMarker(frame, image, x, y));
    }
}
