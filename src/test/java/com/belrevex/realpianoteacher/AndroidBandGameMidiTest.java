/*
 * Tests the MIDI host activity under Robolectric, using native graphics and a surface shadow whose
 * frames can be read back. Keys is a screen that logs each handler called on it, and Keyboard is a
 * fake output port. send packs ints into a MIDI message and hands it to a receiver. screenOn
 * installs a Keys screen with a cleared log, and host builds the activity. Together the tests
 * check frame drawing, note routing to key handlers, reconnection of the keyboard when the screen
 * changes, unlocking on resume and the record dialog.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.midi.MidiReceiver;
import android.media.midi.MidiSender;
import android.app.AlertDialog;
import android.os.Looper;

import app.piano.core.GameScene;
import app.piano.core.MidiInput;
import app.piano.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The MIDI host: it runs its screen, and the notes of a keyboard reach the screen's key handlers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class AndroidBandGameMidiTest {

    /** A screen that lists the handlers called (not update and draw), and paints blue, or red once middle C sounds. */
    static class Keys extends MidiInput {
        /**
         * Synchronized because draw reads this log on every frame while the note handlers add to
         * it.
         */
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

        Keys(GameScene scene) {
            super(scene);
        }

        void heard(String handler) {
            heard.add(handler);
        }

        @Override public void start() { heard("start"); }
        @Override public void stop() { heard("stop"); }
        @Override public void reset() { heard("reset"); }
        @Override public void update(float deltaSeconds) {}
        @Override public void draw(float elapsedSeconds) {
            // The whole frame turns red once key60 has been logged, so a single pixel read shows
            // that middle C reached the screen being drawn.
            scene.getGraphics().fillRect(0, 0, 800, 480, heard.contains("key60") ? Color.RED : Color.BLUE);
        }
        @Override public void noteOff() { heard("noteOff"); }
        /**
         * Logs "audio" or "keys" according to the flag, so the record dialog test can tell which
         * option reached the screen.
         */
        @Override public void onRecordingStarted(boolean audio) { heard(audio ? "audio" : "keys"); }
        /**
         * One handler per piano key, from MIDI note 21 (A0) to 108 (C8). Each one logs its own
         * name, so the tests can check both which keys were called and in what order.
         */
        @Override public void key21() { heard("key21"); }
        @Override public void key22() { heard("key22"); }
        @Override public void key23() { heard("key23"); }
        @Override public void key24() { heard("key24"); }
        @Override public void key25() { heard("key25"); }
        @Override public void key26() { heard("key26"); }
        @Override public void key27() { heard("key27"); }
        @Override public void key28() { heard("key28"); }
        @Override public void key29() { heard("key29"); }
        @Override public void key30() { heard("key30"); }
        @Override public void key31() { heard("key31"); }
        @Override public void key32() { heard("key32"); }
        @Override public void key33() { heard("key33"); }
        @Override public void key34() { heard("key34"); }
        @Override public void key35() { heard("key35"); }
        @Override public void key36() { heard("key36"); }
        @Override public void key37() { heard("key37"); }
        @Override public void key38() { heard("key38"); }
        @Override public void key39() { heard("key39"); }
        @Override public void key40() { heard("key40"); }
        @Override public void key41() { heard("key41"); }
        @Override public void key42() { heard("key42"); }
        @Override public void key43() { heard("key43"); }
        @Override public void key44() { heard("key44"); }
        @Override public void key45() { heard("key45"); }
        @Override public void key46() { heard("key46"); }
        @Override public void key47() { heard("key47"); }
        @Override public void key48() { heard("key48"); }
        @Override public void key49() { heard("key49"); }
        @Override public void key50() { heard("key50"); }
        @Override public void key51() { heard("key51"); }
        @Override public void key52() { heard("key52"); }
        @Override public void key53() { heard("key53"); }
        @Override public void key54() { heard("key54"); }
        @Override public void key55() { heard("key55"); }
        @Override public void key56() { heard("key56"); }
        @Override public void key57() { heard("key57"); }
        @Override public void key58() { heard("key58"); }
        @Override public void key59() { heard("key59"); }
        @Override public void key60() { heard("key60"); }
        @Override public void key61() { heard("key61"); }
        @Override public void key62() { heard("key62"); }
        @Override public void key63() { heard("key63"); }
        @Override public void key64() { heard("key64"); }
        @Override public void key65() { heard("key65"); }
        @Override public void key66() { heard("key66"); }
        @Override public void key67() { heard("key67"); }
        @Override public void key68() { heard("key68"); }
        @Override public void key69() { heard("key69"); }
        @Override public void key70() { heard("key70"); }
        @Override public void key71() { heard("key71"); }
        @Override public void key72() { heard("key72"); }
        @Override public void key73() { heard("key73"); }
        @Override public void key74() { heard("key74"); }
        @Override public void key75() { heard("key75"); }
        @Override public void key76() { heard("key76"); }
        @Override public void key77() { heard("key77"); }
        @Override public void key78() { heard("key78"); }
        @Override public void key79() { heard("key79"); }
        @Override public void key80() { heard("key80"); }
        @Override public void key81() { heard("key81"); }
        @Override public void key82() { heard("key82"); }
        @Override public void key83() { heard("key83"); }
        @Override public void key84() { heard("key84"); }
        @Override public void key85() { heard("key85"); }
        @Override public void key86() { heard("key86"); }
        @Override public void key87() { heard("key87"); }
        @Override public void key88() { heard("key88"); }
        @Override public void key89() { heard("key89"); }
        @Override public void key90() { heard("key90"); }
        @Override public void key91() { heard("key91"); }
        @Override public void key92() { heard("key92"); }
        @Override public void key93() { heard("key93"); }
        @Override public void key94() { heard("key94"); }
        @Override public void key95() { heard("key95"); }
        @Override public void key96() { heard("key96"); }
        @Override public void key97() { heard("key97"); }
        @Override public void key98() { heard("key98"); }
        @Override public void key99() { heard("key99"); }
        @Override public void key100() { heard("key100"); }
        @Override public void key101() { heard("key101"); }
        @Override public void key102() { heard("key102"); }
        @Override public void key103() { heard("key103"); }
        @Override public void key104() { heard("key104"); }
        @Override public void key105() { heard("key105"); }
        @Override public void key106() { heard("key106"); }
        @Override public void key107() { heard("key107"); }
        @Override public void key108() { heard("key108"); }
    }

    /** A keyboard's output port: it sends its notes to the receivers connected to it. */
    static class Keyboard extends MidiSender {
        /**
         * The receivers currently connected: onConnect adds one and onDisconnect removes it, so
         * after a screen change this list shows which screens still get the notes.
         */
        final List<MidiReceiver> receivers = new ArrayList<>();

        @Override public void onConnect(MidiReceiver receiver) { receivers.add(receiver); }
        @Override public void onDisconnect(MidiReceiver receiver) { receivers.remove(receiver); }

        void play(int... bytes) throws Exception {
            // Sends the same message to every connected receiver, in the order they connected.
            for (MidiReceiver r : receivers) {
                send(r, bytes);
            }
        }
    }

    static void send(MidiReceiver receiver, int... bytes) throws Exception {
        byte[] msg = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // A narrowing cast, because status bytes such as 0x90 are above a byte's maximum of
            // 127; (byte) 0x90 is -112, which has the same bit pattern.
            msg[i] = (byte) bytes[i];
        }
        // The whole array is sent from offset 0, stamped with the current System.nanoTime.
        receiver.send(msg, 0, msg.length, System.nanoTime());
    }

    /** The host as PianoSelector starts it, with a screen that lists what it hears. */
    private static Keys screenOn(AndroidBandGameMidi host) {
        Keys keys = new Keys(host);
        // setInput itself logs calls on the screen (start, as the second test shows), so the log
        // is cleared afterwards and each test sees only the calls that follow.
        host.setInput(keys);
        keys.heard.clear();
        return keys;
    }

    private static ActivityController<AndroidBandGameMidi> host() {
        // The activity is only created, with the "isFreestyle" extra; each test moves it through
        // the rest of its lifecycle as it needs.
        return Robolectric.buildActivity(AndroidBandGameMidi.class,
                new Intent().putExtra("isFreestyle", "")).create();
    }

    @Test
    public void theHostRunsItsScreenAndMiddleCReachesIt() throws Exception {
        ActivityController<AndroidBandGameMidi> controller = host();
        AndroidBandGameMidi host = controller.get();
        // Creating the activity is expected to set the static gameScene to the activity itself.
        assertSame(host, AndroidBandGameMidi.gameScene);
        Keys keys = screenOn(host);
        // Start, resume and visible, then idle the main looper so the work they post runs and
        // frames begin.
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        BitmapSurfaceHolder view = (BitmapSurfaceHolder) host.renderView.getHolder();
        // Waits for two new frames so that at least one was drawn after the screen was installed;
        // blue shows that key60 has not been heard yet.
        assertEquals(Color.BLUE, view.awaitFrames(2, 5000).getPixel(10, 10));

        // Note on 60, velocity 100, to the receiver that the host connects.
        send(host.getInput(), 0x90, 60, 100);
        // "start" comes from resume, because the log was cleared before it. No "noteOff" is
        // expected, since only a note-on was sent.
        assertEquals(Arrays.asList("start", "key60"), keys.heard);
        // Two more frames, so at least one was drawn after key60 was logged.
        assertEquals(Color.RED, view.awaitFrames(2, 5000).getPixel(10, 10));
        // Runs the lifecycle down so the host stops drawing before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void theKeyboardStaysConnectedToTheCurrentScreen() throws Exception {
        AndroidBandGameMidi host = host().get();
        Keyboard keyboard = new Keyboard();
        // The fake port is put in before any screen is set, so setInput is what connects it.
        host.keyboard = keyboard;
        Keys first = screenOn(host);
        Keys next = new Keys(host);
        host.setInput(next);
        // Sent after the switch, so note 64 must reach only the new screen.
        keyboard.play(0x90, 64, 90);

        // The replaced screen is stopped and then reset, and it hears no note.
        assertEquals(Arrays.asList("stop", "reset"), first.heard);
        assertEquals(Arrays.asList("start", "key64"), next.heard);
        // Only the current screen is still connected, so the first screen was disconnected.
        assertEquals(Arrays.asList(next), keyboard.receivers);
    }

    @Test
    public void aBoughtLessonOpensWhenTheHostComesBack() {
        ActivityController<AndroidBandGameMidi> controller = host();
        AndroidBandGameMidi host = controller.get();
        // Stores "sua5" as "true" before resume; the asserts expect resume to unlock lesson 5
        // only, leaving lessons 6 and 20 locked.
        new PrefsStore(host, "besiPreferences", Preferences.getStoreKey(host), true).putString("sua5", "true");
        controller.start().resume();
        assertTrue(AppContext.lesson5Unlocked);
        assertFalse(AppContext.lesson6Unlocked);
        assertFalse(AppContext.lesson20Unlocked);
    }

    @Test
    public void theRecordButtonOffersTheKeyLogToTheScreen() {
        AndroidBandGameMidi host = host().get();
        Keys keys = screenOn(host);
        host.showRecordOptions();
        // Idle so the dialog that showRecordOptions posts is actually shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the second list item; the screen is expected to receive
        // onRecordingStarted(false), which logs "keys".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("keys"), keys.heard);
    }

    @Test
    public void noteOnsReachTheirKeysAndNoteOffsAndSilentNotesReachNoteOff() throws Exception {
        // Keys is itself a MidiReceiver, so messages go straight to it without a connected port.
        Keys keys = screenOn(host().get());
        // Velocity 1, the lowest non-zero value, still counts as a key press.
        send(keys, 0x90, 21, 1);
        send(keys, 0x93, 108, 127);   // another channel
        send(keys, 0x80, 60, 64);     // note off
        send(keys, 0x90, 62, 0);      // note on, velocity 0
        send(keys, 0x90, 20, 100);    // below the piano
        send(keys, 0x90, 109, 100);   // above it
        send(keys, 0xB0, 64, 127);    // the sustain pedal

        // Exactly four calls are expected. Velocity 1 reaches key21, and channel 4's note reaches
        // key108, so any channel counts. The note-off and the zero-velocity note-on both reach
        // noteOff. Notes 20 and 109, outside the range 21 to 108, and the pedal controller message
        // call nothing.
        assertEquals(Arrays.asList("key21", "key108", "noteOff", "noteOff"), keys.heard);
    }
}
