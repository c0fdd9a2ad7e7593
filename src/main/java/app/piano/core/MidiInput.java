/*
 * Turns a live MIDI byte stream into per-key calls. Bytes enter through onSend, skip messages that
 * MidiMessages marks as ignorable, and go to framer, which passes each whole message to the inner
 * MidiListener. MidiListener keeps only note-on and note-off and hands them to onNote, which picks
 * noteOff or the matching keyNN handler. The handler is looked up on scene.getInput() at every
 * note, so notes follow whichever input the scene returns at that moment rather than the receiver
 * that got the bytes. Subclasses supply the lifecycle hooks and the 88 key handlers.
 */
package app.piano.core;

import android.media.midi.MidiReceiver;

import app.midi.support.common.tools.MessageFramer;
import app.midi.support.common.tools.MidiMessages;

import com.belrevex.realpianoteacher.AndroidBandGameMidi;

import java.io.IOException;

/**
 * Receives raw MIDI bytes and frames them into whole messages. Note-on and note-off events become
 * calls to noteOff or keyNN, always on scene.getInput(), which need not be this object.
 */
public abstract class MidiInput extends MidiReceiver {
    // Note-on status byte with the channel bits cleared
    private static final byte NOTE_ON = (byte) 0x90;
    /**
     * Note-off status byte with the channel bits cleared; MidiListener passes such messages on
     * with velocity 0.
     */
    private static final byte NOTE_OFF = (byte) 0x80;

    /**
     * Read at every note to find the current input; if it is null, onNote throws inside its try
     * and only a stack trace is printed.
     */
    protected final GameScene scene;
    /**
     * Built in each constructor before framer, because framer is given parser as the receiver of
     * the messages it completes.
     */
    private MidiListener parser;
    private MessageFramer framer;
    public int channel;

    public MidiInput(GameScene scene) {
        channel = 0;
        this.scene = scene;
        parser = new MidiListener();
        framer = new MessageFramer(parser);
    }

    /**
     * Takes its scene from the static AndroidBandGameMidi.gameScene as it stands when this runs;
     * since scene is final, a later change of that static does not reach this object.
     */
    public MidiInput() {
        channel = 0;
        scene = AndroidBandGameMidi.gameScene;
        parser = new MidiListener();
        framer = new MessageFramer(parser);
    }

    /**
     * Lifecycle and per-frame hooks that subclasses supply; this class never calls them itself.
     */
    public abstract void start();

    public abstract void stop();

    public abstract void reset();

    public abstract void draw(float elapsedSeconds);

    public abstract void update(float deltaSeconds);

    /**
     * Called for any note-off and any note-on with velocity 0, with no note number, so this one
     * handler must cover every key.
     */
    public abstract void noteOff();
    /**
     * One handler for each MIDI note from 21 to 108, the 88 keys of a standard piano from A0 to
     * C8; onNote calls the one whose number equals the note, so note 60, middle C, calls key60.
     */
    public abstract void key21();
    public abstract void key22();
    public abstract void key23();
    public abstract void key24();
    public abstract void key25();
    public abstract void key26();
    public abstract void key27();
    public abstract void key28();
    public abstract void key29();
    public abstract void key30();
    public abstract void key31();
    public abstract void key32();
    public abstract void key33();
    public abstract void key34();
    public abstract void key35();
    public abstract void key36();
    public abstract void key37();
    public abstract void key38();
    public abstract void key39();
    public abstract void key40();
    public abstract void key41();
    public abstract void key42();
    public abstract void key43();
    public abstract void key44();
    public abstract void key45();
    public abstract void key46();
    public abstract void key47();
    public abstract void key48();
    public abstract void key49();
    public abstract void key50();
    public abstract void key51();
    public abstract void key52();
    public abstract void key53();
    public abstract void key54();
    public abstract void key55();
    public abstract void key56();
    public abstract void key57();
    public abstract void key58();
    public abstract void key59();
    public abstract void key60();
    public abstract void key61();
    public abstract void key62();
    public abstract void key63();
    public abstract void key64();
    public abstract void key65();
    public abstract void key66();
    public abstract void key67();
    public abstract void key68();
    public abstract void key69();
    public abstract void key70();
    public abstract void key71();
    public abstract void key72();
    public abstract void key73();
    public abstract void key74();
    public abstract void key75();
    public abstract void key76();
    public abstract void key77();
    public abstract void key78();
    public abstract void key79();
    public abstract void key80();
    public abstract void key81();
    public abstract void key82();
    public abstract void key83();
    public abstract void key84();
    public abstract void key85();
    public abstract void key86();
    public abstract void key87();
    public abstract void key88();
    public abstract void key89();
    public abstract void key90();
    public abstract void key91();
    public abstract void key92();
    public abstract void key93();
    public abstract void key94();
    public abstract void key95();
    public abstract void key96();
    public abstract void key97();
    public abstract void key98();
    public abstract void key99();
    public abstract void key100();
    public abstract void key101();
    public abstract void key102();
    public abstract void key103();
    public abstract void key104();
    public abstract void key105();
    public abstract void key106();
    public abstract void key107();
    public abstract void key108();

    /**
     * Called by the MIDI framework with a slice of msg starting at offset and count bytes long;
     * timestamp is passed through to framer.
     */
    @Override
    public void onSend(byte[] msg, int offset, int count, long timestamp) throws IOException {
        // Messages that MidiMessages.isIgnorable flags are dropped before framing, so they never
        // reach MidiListener; everything else goes to framer, which calls parser once per whole
        // message it assembles.
        if (framer != null && !MidiMessages.isIgnorable(msg, offset, count)) {
            framer.send(msg, offset, count, timestamp);
        }
    }

    // Dispatches a note-on to the handler of its key; velocity 0 counts as note-off
    public void onNote(int channel, int note, int velocity) {
        try {
            // Under the MIDI standard a note-on with velocity 0 releases a key, so it goes to the
            // one noteOff handler; MidiListener also routes every note-off here by passing 0. For
            // example, bytes 0x80 0x3C 0x40 arrive as note 60 with velocity 0.
            if (velocity == 0){
                scene.getInput().noteOff();
            } else {
                // Only the note number selects the handler; a velocity above 0 is not passed on,
                // so a soft press and a hard press of the same key give the same call.
                switch (note) {
                    case 21: scene.getInput().key21(); break;
                    case 22: scene.getInput().key22(); break;
                    case 23: scene.getInput().key23(); break;
                    case 24: scene.getInput().key24(); break;
                    case 25: scene.getInput().key25(); break;
                    case 26: scene.getInput().key26(); break;
                    case 27: scene.getInput().key27(); break;
                    case 28: scene.getInput().key28(); break;
                    case 29: scene.getInput().key29(); break;
                    case 30: scene.getInput().key30(); break;
                    case 31: scene.getInput().key31(); break;
                    case 32: scene.getInput().key32(); break;
                    case 33: scene.getInput().key33(); break;
                    case 34: scene.getInput().key34(); break;
                    case 35: scene.getInput().key35(); break;
                    case 36: scene.getInput().key36(); break;
                    case 37: scene.getInput().key37(); break;
                    case 38: scene.getInput().key38(); break;
                    case 39: scene.getInput().key39(); break;
                    case 40: scene.getInput().key40(); break;
                    case 41: scene.getInput().key41(); break;
                    case 42: scene.getInput().key42(); break;
                    case 43: scene.getInput().key43(); break;
                    case 44: scene.getInput().key44(); break;
                    case 45: scene.getInput().key45(); break;
                    case 46: scene.getInput().key46(); break;
                    case 47: scene.getInput().key47(); break;
                    case 48: scene.getInput().key48(); break;
                    case 49: scene.getInput().key49(); break;
                    case 50: scene.getInput().key50(); break;
                    case 51: scene.getInput().key51(); break;
                    case 52: scene.getInput().key52(); break;
                    case 53: scene.getInput().key53(); break;
                    case 54: scene.getInput().key54(); break;
                    case 55: scene.getInput().key55(); break;
                    case 56: scene.getInput().key56(); break;
                    case 57: scene.getInput().key57(); break;
                    case 58: scene.getInput().key58(); break;
                    case 59: scene.getInput().key59(); break;
                    case 60: scene.getInput().key60(); break;
                    case 61: scene.getInput().key61(); break;
                    case 62: scene.getInput().key62(); break;
                    case 63: scene.getInput().key63(); break;
                    case 64: scene.getInput().key64(); break;
                    case 65: scene.getInput().key65(); break;
                    case 66: scene.getInput().key66(); break;
                    case 67: scene.getInput().key67(); break;
                    case 68: scene.getInput().key68(); break;
                    case 69: scene.getInput().key69(); break;
                    case 70: scene.getInput().key70(); break;
                    case 71: scene.getInput().key71(); break;
                    case 72: scene.getInput().key72(); break;
                    case 73: scene.getInput().key73(); break;
                    case 74: scene.getInput().key74(); break;
                    case 75: scene.getInput().key75(); break;
                    case 76: scene.getInput().key76(); break;
                    case 77: scene.getInput().key77(); break;
                    case 78: scene.getInput().key78(); break;
                    case 79: scene.getInput().key79(); break;
                    case 80: scene.getInput().key80(); break;
                    case 81: scene.getInput().key81(); break;
                    case 82: scene.getInput().key82(); break;
                    case 83: scene.getInput().key83(); break;
                    case 84: scene.getInput().key84(); break;
                    case 85: scene.getInput().key85(); break;
                    case 86: scene.getInput().key86(); break;
                    case 87: scene.getInput().key87(); break;
                    case 88: scene.getInput().key88(); break;
                    case 89: scene.getInput().key89(); break;
                    case 90: scene.getInput().key90(); break;
                    case 91: scene.getInput().key91(); break;
                    case 92: scene.getInput().key92(); break;
                    case 93: scene.getInput().key93(); break;
                    case 94: scene.getInput().key94(); break;
                    case 95: scene.getInput().key95(); break;
                    case 96: scene.getInput().key96(); break;
                    case 97: scene.getInput().key97(); break;
                    case 98: scene.getInput().key98(); break;
                    case 99: scene.getInput().key99(); break;
                    case 100: scene.getInput().key100(); break;
                    case 101: scene.getInput().key101(); break;
                    case 102: scene.getInput().key102(); break;
                    case 103: scene.getInput().key103(); break;
                    case 104: scene.getInput().key104(); break;
                    case 105: scene.getInput().key105(); break;
                    case 106: scene.getInput().key106(); break;
                    case 107: scene.getInput().key107(); break;
                    case 108: scene.getInput().key108(); break;
                    // Notes below 21 or above 108, outside the piano range, are dropped without a
                    // call.
                    default: break;
                }
            }

        } catch (Exception e){
            // Any exception from scene, getInput or a handler is printed and swallowed here, so it
            // does not propagate back through framer and onSend to the MIDI receiver's caller.
            e.printStackTrace();
        }
    }

    /**
     * Gets each framed message from framer. Note-on messages reach onNote; a note-off (status
     * 0x80) reaches it as a note-on with velocity 0, which is how keyboards without note-off
     * messages release a key. Other messages are dropped here.
     */
    private class MidiListener extends MidiReceiver {

        @Override
        public void onSend(byte[] msg, int offset, int count, long timestamp) {

            // The high nibble is the message type and the low nibble the channel: status 0x93
            // gives command 0x90, a note-on, with channel bits 3.
            byte command = (byte) (msg[offset] & 0xF0);
            // Both sides are signed bytes, so (byte) 0x90 and the masked, cast status compare
            // equal; every other message type, such as control change or pitch bend, is ignored.
            if (NOTE_ON == command || NOTE_OFF == command) {
                byte channel = (byte) (msg[offset] & 0x0F);
                // Reads the note and velocity at offset + 1 and offset + 2, relying on framer to
                // deliver note messages whole; data bytes run 0 to 127, so widening the signed
                // bytes to int keeps their values.
                onNote(channel, msg[offset + 1], NOTE_ON == command ? msg[offset + 2] : 0);
            }
        }
    }

    /**
     * The host started a recording from this screen's record button: of the sound (audio) or of
     * the keys played. A screen with a record button marks the kind, so that its next press stops
     * or saves it; a screen without one has nothing to mark.
     */
    public void onRecordingStarted(boolean audio) {
    }
}
