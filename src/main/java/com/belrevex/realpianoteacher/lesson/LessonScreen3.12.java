package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;

// Note handlers: each forwards the key event to the sound player, records the note name,
// then routes to the processing for that note group.
public class LessonScreen3 extends MidiInput {

    /**
     * The plain D key routes to handleDNotes, but its Lil counterpart below routes to
     * processDNotes, so the two D keys do not share a processing path.
     */
    @Override
    public void onD7Far() {
        // Every handler plays the sound first, so the key is heard even if the routed processing
        // below throws.
        player.playD7Far();
        // Trace names keep the exact casing used in each handler, for example "d7far" but
        // "dLil7far", so changing a name changes what the log records for that key.
        logTrace("d7far");
        handleDNotes();
    }

    /**
     * Every plain A key, A0 to A7, routes to processModeChecksA. The Lil A keys use
     * processModeChecksB and the B keys use processModeChecksC, so moving a key between these
     * groups changes which checks it triggers.
     */
    @Override
    public void onA0() {
        player.playA0();
        logTrace("a0");
        processModeChecksA();
    }

    @Override
    public void onDLil7Far() {
        player.playDLil7Far();
        logTrace("dLil7far");
        processDNotes();
    }

    @Override
    public void onALil0() {
        player.playALil0();
        logTrace("aLil0");
        processModeChecksB();
    }

    /**
     * All E keys, E1 to E6 and E7Far, share processENotes, so any change there affects them all
     * together.
     */
    @Override
    public void onE1() {
        player.playE1();
        logTrace("e1");
        processENotes();
    }

    @Override
    public void onA1() {
        player.playA1();
        logTrace("a1");
        processModeChecksA();
    }

    @Override
    public void onE2() {
        player.playE2();
        logTrace("e2");
        processENotes();
    }

    @Override
    public void onALil1() {
        player.playALil1();
        logTrace("aLil1");
        processModeChecksB();
    }

    @Override
    public void onE3() {
        player.playE3();
        logTrace("e3");
        processENotes();
    }

    @Override
    public void onA2() {
        player.playA2();
        logTrace("a2");
        processModeChecksA();
    }

    @Override
    public void onE4() {
        player.playE4();
        logTrace("e4");
        processENotes();
    }

    @Override
    public void onALil2() {
        player.playALil2();
        logTrace("aLil2");
        processModeChecksB();
    }

    @Override
    public void onE5() {
        player.playE5();
        logTrace("e5");
        processENotes();
    }

    @Override
    public void onA3() {
        player.playA3();
        logTrace("a3");
        processModeChecksA();
    }

    @Override
    public void onE6() {
        player.playE6();
        logTrace("e6");
        processENotes();
    }

    @Override
    public void onALil3() {
        player.playALil3();
        logTrace("aLil3");
        processModeChecksB();
    }

    @Override
    public void onE7Far() {
        player.playE7Far();
        logTrace("e7far");
        processENotes();
    }

    @Override
    public void onA4() {
        player.playA4();
        logTrace("a4");
        processModeChecksA();
    }

    /**
     * Plain F keys, F1 to F7, route to processNoteInput, while the Lil F keys route to
     * processLilNoteInput. The two F groups are never processed by the same method.
     */
    @Override
    public void onF1() {
        player.playF1();
        logTrace("f1");
        processNoteInput();
    }

    @Override
    public void onALil4() {
        player.playALil4();
        logTrace("aLil4");
        processModeChecksB();
    }

    @Override
    public void onFLil1() {
        player.playFLil1();
        logTrace("fLil1");
        processLilNoteInput();
    }

    @Override
    public void onA5() {
        player.playA5();
        logTrace("a5");
        processModeChecksA();
    }

    @Override
    public void onF2() {
        player.playF2();
        logTrace("f2");
        processNoteInput();
    }

    @Override
    public void onALil5() {
        player.playALil5();
        logTrace("aLil5");
        processModeChecksB();
    }

    @Override
    public void onFLil2() {
        player.playFLil2();
        logTrace("fLil2");
        processLilNoteInput();
    }

    @Override
    public void onA6() {
        player.playA6();
        logTrace("a6");
        processModeChecksA();
    }

    @Override
    public void onF3() {
        player.playF3();
        logTrace("f3");
        processNoteInput();
    }

    @Override
    public void onALil6() {
        player.playALil6();
        logTrace("aLil6");
        processModeChecksB();
    }

    @Override
    public void onFLil3() {
        player.playFLil3();
        logTrace("fLil3");
        processLilNoteInput();
    }

    @Override
    public void onA7() {
        player.playA7();
        logTrace("a7");
        processModeChecksA();
    }

    @Override
    public void onF4() {
        player.playF4();
        logTrace("f4");
        processNoteInput();
    }

    @Override
    public void onALil7() {
        player.playALil7();
        logTrace("aLil7");
        processModeChecksB();
    }

    @Override
    public void onFLil4() {
        player.playFLil4();
        logTrace("fLil4");
        processLilNoteInput();
    }

    @Override
    public void onB0() {
        player.playB0();
        logTrace("b0");
        processModeChecksC();
    }

    @Override
    public void onF5() {
        player.playF5();
        logTrace("f5");
        processNoteInput();
    }

    @Override
    public void onB1() {
        player.playB1();
        logTrace("b1");
        processModeChecksC();
    }

    @Override
    public void onFLil5() {
        player.playFLil5();
        logTrace("fLil5");
        processLilNoteInput();
    }

    @Override
    public void onB2() {
        player.playB2();
        logTrace("b2");
        processModeChecksC();
    }

    @Override
    public void onF6() {
        player.playF6();
        logTrace("f6");
        processNoteInput();
    }

    @Override
    public void onB3() {
        player.playB3();
        logTrace("b3");
        processModeChecksC();
    }

    @Override
    public void onFLil6() {
        player.playFLil6();
        logTrace("fLil6");
        processLilNoteInput();
    }

    @Override
    public void onB4() {
        player.playB4();
        logTrace("b4");
        processModeChecksC();
    }

    @Override
    public void onF7() {
        player.playF7();
        logTrace("f7");
        processNoteInput();
    }

    @Override
    public void onB5() {
        player.playB5();
        logTrace("b5");
        processModeChecksC();
    }

    @Override
    public void onFLil7() {
        player.playFLil7();
        logTrace("fLil7");
        processLilNoteInput();
    }

    private void reset() {

    }

    @Override
    public void onAuxiliaryInput() {

    }

    /**
     * The capacity of two only sizes the first allocation; the list still grows if more frames are
     * added.
     */
    ArrayList<Sized> frameSequence = new ArrayList<>(2);
    /**
     * The starting frame is whatever SlotHolder.defaultFrame holds when this screen is
     * constructed; a later change to that field does not reach this one.
     */
    private Sized currentFrame = SlotHolder.defaultFrame; // Initial state
    private int baseTempo = 149;
    PlayerControls adController;
    PianoSoundPlayer player;
    StringBuilder eventLog;
    private boolean resultShown;
    private int bassOctave;
    private boolean waitingForKey;
    private boolean roundFinished;
    private boolean speedLocked;
    boolean dirty;
    private Sized currentKey;
    private int beatCounter;
    private int cursorOffset;
    private int bounceOffset;
    private boolean noteMatched;
    private Sized currentMode;
    private boolean lessonStarted;
    private boolean lessonPaused;
    private int savedIndex;
    private boolean dTrillStage;
    private boolean cEchoStage;
    private boolean arpeggioMode;
    private boolean dPulseStage;
    private boolean dSlideStage;
    private boolean cSlideStage;
    private boolean cAccentStage;
    private boolean eLilStage;
    private boolean bendMode2;
    private boolean cEndStage;
    private boolean countdownActive2;
    private boolean dLilStage;
    private boolean eBeatStage;
    private boolean dBeatStage;
    private boolean cTrillStage;
    private Sized lastNote;
    Sized activeNote;
    private int cursor;
    private boolean isNoteHeld;
    private Sized pendingNote;
    private int cursorX;
    private int cursorY;
    boolean isFirstRun;
    boolean isScrolling;
    boolean checked;
    boolean isReplaying;
    boolean eHandled;
    boolean frameUpdated;
    boolean hintsVisible;
    boolean autoPlay2;
}
