package com.belrevex.realpianoteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import app.piano.core.MidiInput;
import app.piano.ui.AppContext;

import com.belrevex.realpianoteacher.lesson.LessonScreen;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The MIDI host as UnlockLesson, LessonsSongs and PianoSelector start it, driven frame by frame. */
final class MidiLessons {
    private MidiLessons() {
    }

    /** The lesson is saved as the player's, the MIDI navigation tip is off, no menu pick waits. */
    static void saved(int lesson, int step) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("prefLesson", lesson).putInt("lessonStep", step)
                .putBoolean("prefShowMidiNav", false).commit();
    }

    /** The host with the extra that its sender puts (value ""), created: its loader has routed. */
    static AndroidBandGameMidi host(String extra) {
        return Robolectric.buildActivity(AndroidBandGameMidi.class, new Intent().putExtra(extra, "")).create().get();
    }

    /** The screen that runs: the touch-world lesson of lessons 11 to 20, else the MIDI screen. */
    static Object screen(AndroidBandGameMidi host) {
        MidiInput input = host.getInput();
        return input instanceof LessonScreen ? ((LessonScreen) input).lesson : input;
    }

    /**
     * Frames as the render view runs them, for the given seconds of real time (the lesson intros
     * time themselves on the clock).
     */
    static void frames(AndroidBandGameMidi host, float seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            host.getInput().update(0.02f);
            host.getInput().draw(0.02f);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
    }

    /** Each note pressed and let go on the keyboard, to the receiver that the host connects. */
    static void play(AndroidBandGameMidi host, int... notes) throws Exception {
        for (int note : notes) {
            host.getInput().send(new byte[]{(byte) 0x90, (byte) note, 100}, 0, 3, System.nanoTime());
            host.getInput().send(new byte[]{(byte) 0x80, (byte) note, 64}, 0, 3, System.nanoTime());
            frames(host, 0.05f);
        }
    }

    /** A finger on the game view at x, y of the 800 x 480 frame. */
    static void touch(AndroidBandGameMidi host, int x, int y) throws InterruptedException {
        host.renderView.layout(0, 0, 800, 480);
        long t = SystemClock.uptimeMillis();
        host.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        host.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(host, 0.05f);
    }

    /** The record button's choice "Record the keys". */
    static void recordKeys(AndroidBandGameMidi host) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        frames(host, 0.05f);
    }

    /** A field of the host's visit (hits, misses) or of a screen. */
    static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    static int misses(AndroidBandGameMidi host) throws Exception {
        return (Integer) field(host, "misses");
    }

    /** The notes of the saved recordings of a kind. */
    static List<String> recordings(String type) {
        RecordingDatabase db = new RecordingDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        Cursor c = db.queryByType(type);
        List<String> notes = new ArrayList<>();
        while (c.moveToNext()) {
            notes.add(c.getString(2));
        }
        c.close();
        db.closeDatabase();
        return notes;
    }

    /** Every lesson bought (a test's own call), so that the lessons open. */
    static void allBought() {
        AppContext.lesson2Unlocked = AppContext.lesson5Unlocked = AppContext.lesson6Unlocked = true;
        AppContext.lesson9Unlocked = AppContext.lesson12Unlocked = true;
    }
}
