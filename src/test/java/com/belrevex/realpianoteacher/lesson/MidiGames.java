package com.belrevex.realpianoteacher.lesson;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.piano.core.MidiInput;

import com.belrevex.realpianoteacher.AndroidBandGameMidi;

import org.robolectric.Robolectric;

/**
 * The MIDI host started as the menus start it, with its frames run by the test: a screen's
 * update and draw with a fixed delta, a keyboard's notes as the bytes it sends, and touches at
 * frame coordinates (800 x 480).
 */
class MidiGames {

    /** The MIDI host, and the frame that its screen draws. */
    public static class Host extends AndroidBandGameMidi {
        Bitmap frame() {
            return frame;
        }
    }

    /** The MIDI host with the extra that its loader routes by. */
    static Host host(String extra) {
        return Robolectric.buildActivity(Host.class, new Intent().putExtra(extra, "")).create().get();
    }

    /** Frames of the host's current screen, 20 ms each, for the given seconds. */
    static void frames(AndroidBandGameMidi host, float seconds) {
        for (float t = 0; t < seconds; t += 0.02f) {
            host.getInput().update(0.02f);
            host.getInput().draw(0.02f);
        }
    }

    /** A key pressed and released on the keyboard (60 is middle C). */
    static void key(AndroidBandGameMidi host, int note) throws Exception {
        MidiInput screen = host.getInput();
        screen.send(new byte[]{(byte) 0x90, (byte) note, 100}, 0, 3, System.nanoTime());
        screen.send(new byte[]{(byte) 0x80, (byte) note, 64}, 0, 3, System.nanoTime());
    }

    /** The key of a song's note name: a letter, "Lil" for its sharp, "far" for the octave above. */
    static int key(String name) {
        int note = 60 + "c d ef g a b".indexOf(name.charAt(0));
        return note + (name.contains("Lil") ? 1 : 0) + (name.endsWith("far") ? 12 : 0);
    }

    /** A finger on the game view at x, y of the frame, then lifted. */
    static void tap(AndroidBandGameMidi host, int x, int y) {
        View view = new View(host);
        view.layout(0, 0, 800, 480);
        View.OnTouchListener touches = (View.OnTouchListener) host.getLayout();
        long t = SystemClock.uptimeMillis();
        touches.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        touches.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
