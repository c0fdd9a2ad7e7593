package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.core.Bounds;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson scene driven by MidiInput key callbacks. Every key callback plays its sound before the
 * group check runs, so a wrong key is still heard and logged.
 */
public class GameScene extends MidiInput {
    /**
     * Static, so this value is shared by every GameScene and outlives any one instance.
     */
    public static boolean adShown;
    public static boolean pressRight;
    boolean holdL;
    boolean holdM;
    boolean holdW;
    boolean holdX;
    boolean actionStarted;
    boolean stepHeld;
    boolean holdA;
    boolean holdB;
    boolean chordPlayed;
    boolean holdD;
    boolean holdE;
    boolean holdF;
    boolean holdG;
    private boolean rightFlag;
    private boolean hintRequested;
    boolean holdH;
    boolean hintHeld;
    boolean countdownActive;
    boolean holdK;
    private int currentIndex = 0;
    /**
     * 6 and 2 are only initial capacities; both lists grow past them if more sprites are added.
     */
    ArrayList<Sized> frames = new ArrayList<>(6);
    private Sized backdrop = SlotHolder.defaultSprite;
    ArrayList<Sized> altFrames = new ArrayList<>(2);
    PlayerControls gameView;
    PianoSoundPlayer boardController;
    private int scrollSpeed;
    private int highlightX;
    private boolean advanceRequested;
    private boolean isDisabled;
    private boolean isSelected;
    private boolean isReleased;
    private boolean keyHeld;
    private boolean sideTapped;
    private boolean leftPending;
    private boolean chordStep;
    private boolean scoreSaved;
    private boolean finished;
    boolean cursorPos1;
    boolean cursorPos2;
    boolean cursorPos3;
    boolean cursorPos4;
    private boolean fadingOut;
    private Sized backgroundImage;
    private boolean correctKey;
    private int downCombo;
    private Sized backSprite;
    private Sized chordSprite;
    private boolean highlightBar1;
    private boolean highlightBar2;
    private boolean highlightBar3;
    private boolean highlightBar4;
    private boolean highlightBar5;
    private boolean highlightBar6;
    private boolean highlightBar7;
    private boolean highlightBar8;
    private int bonusX;
    private int bonusY;
    long startTime;
    private int stepIndex;
    private boolean ad1Shown;
    private boolean ad2Shown;
    private boolean ad3Shown;
    private boolean ad4Shown;
    private boolean ad5Shown;
    private boolean ad6Shown;
    private boolean ad7Shown;
    private boolean ad8Shown;
    private boolean ad9Shown;
    private Sized currentImage;
    private int cursorX;
    private int cursorY;
    private int handX;
    private int handY;
    Sized buttonOne;
    Sized buttonTwo;
    Sized buttonThree;
    Random random;
    private Sized nextSprite;

    // Each key callback plays its note, logs the key name and runs the check for its key group.

    @Override
    public void onCLil7() {
        // The noteOn suffix is the MIDI note number of the key: a0 is 21, a4 is 69 and c8 is 108.
        // A "Lil" key is one semitone above its letter (d1 is 26, dLil1 is 27), and each octave
        // adds 12 (d1 is 26, d2 is 38).
        boardController.noteOn97();
        logEvent("cLil7");
        checkGroupCLil();
    }

    @Override
    public void onC8() {
        boardController.noteOn108();
        logEvent("c8");
        // Unlike the other keys in this class, c8 runs onKeySixPressed instead of a key group
        // check.
        onKeySixPressed();
    }

    @Override
    public void onTouch(float touchX) {
        // progressDialog is static and may be null or already hidden, so it is cancelled only
        // while showing. Any touch dismisses it.
        if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }

        // The touch list comes from the shared GameHost instance; both it and touchX are passed
        // on.
        List<Bounds> touches = GameHost.getInstance().getTouches();

        handleTouches(touches, touchX);
    }

    @Override
    public void onD1() {
        boardController.noteOn26();
        logEvent("d1");
        checkGroupD();
    }

    @Override
    public void onDLil1() {
        boardController.noteOn27();
        logEvent("dLil1");
        checkGroupDLil();
    }

    @Override
    public void onD2() {
        boardController.noteOn38();
        logEvent("d2");
        checkGroupD();
    }

    @Override
    public void onDLil2() {
        boardController.noteOn39();
        logEvent("dLil2");
        checkGroupDLil();
    }

    @Override
    public void onD3() {
        boardController.noteOn50();
        logEvent("d3");
        checkGroupD();
    }

    @Override
    public void onDLil3() {
        boardController.noteOn51();
        logEvent("dLil3");
        checkGroupDLil();
    }

    @Override
    public void onD4() {
        boardController.noteOn62();
        logEvent("d4");
        checkGroupD();
    }

    @Override
    public void onDLil4() {
        boardController.noteOn63();
        logEvent("dLil4");
        checkGroupDLil();
    }

    @Override
    public void onD5() {
        boardController.noteOn74();
        logEvent("d5");
        checkGroupD();
    }

    @Override
    public void onReleaseAll() {
        // This only stops sound. The hold flags keep their values, unlike in resetKeys.
        boardController.releaseAll();
    }

    @Override
    public void onDLil5() {
        boardController.noteOn75();
        logEvent("dLil5");
        checkGroupDLil();
    }

    @Override
    public void onD6() {
        boardController.noteOn86();
        logEvent("d6");
        checkGroupD();
    }

    @Override
    public void resetKeys() {
        // Sound is reset before the flags are cleared. Only the hold and step flags are reset
        // here; stepIndex, currentIndex, the cursor and highlight flags and the ad flags keep
        // their values.
        boardController.playAllKeys();
        holdA = false;
        holdB = false;
        chordPlayed = false;
        holdD = false;
        holdE = false;
        holdF = false;
        holdG = false;
        holdH = false;
        hintHeld = false;
        countdownActive = false;
        holdK = false;
        holdL = false;
        holdM = false;
        holdW = false;
        holdX = false;
        actionStarted = false;
        stepHeld = false;
    }

    @Override
    public void onDLil6() {
        boardController.noteOn87();
        logEvent("dLil6");
        checkGroupDLil();
    }

    @Override
    public void refreshKeys() {
        // boardController can still be unset when this runs. In that case only the sound call is
        // skipped, and the step repeat below still happens.
        if (boardController != null) {
            boardController.playAllKeys();
        }
        // pressRight is static, so a value set through another GameScene also triggers the repeat
        // here.
        if (pressRight) {
            repeatStep();
        }
    }

    @Override
    public void onD7Far() {
        // Far keys use the same check as their letter: d7far (98) goes to checkGroupD just like d1
        // to d6.
        boardController.noteOn98();
        logEvent("d7far");
        checkGroupD();
    }

    @Override
    public void onA0() {
        boardController.noteOn21();
        logEvent("a0");
        checkGroupA();
    }

    @Override
    public void onDLil7Far() {
        boardController.noteOn99();
        logEvent("dLil7far");
        checkGroupDLil();
    }

    @Override
    public void onALil0() {
        boardController.noteOn22();
        logEvent("aLil0");
        // Sharp A keys go to checkGroupAFar, not to checkGroupA.
        checkGroupAFar();
    }

    @Override
    public void onE1() {
        boardController.noteOn28();
        logEvent("e1");
        checkGroupE();
    }

    @Override
    public void onA1() {
        boardController.noteOn33();
        logEvent("a1");
        checkGroupA();
    }

    @Override
    public void onE2() {
        boardController.noteOn40();
        logEvent("e2");
        checkGroupE();
    }

    @Override
    public void onALil1() {
        boardController.noteOn34();
        logEvent("aLil1");
        checkGroupAFar();
    }

    @Override
    public void onE3() {
        boardController.noteOn52();
        logEvent("e3");
        checkGroupE();
    }

    @Override
    public void onA2() {
        boardController.noteOn45();
        logEvent("a2");
        checkGroupA();
    }

    @Override
    public void onE4() {
        boardController.noteOn64();
        logEvent("e4");
        checkGroupE();
    }

    @Override
    public void onALil2() {
        boardController.noteOn46();
        logEvent("aLil2");
        checkGroupAFar();
    }

    @Override
    public void onE5() {
        boardController.noteOn76();
        logEvent("e5");
        checkGroupE();
    }

    @Override
    public void onA3() {
        boardController.noteOn57();
        logEvent("a3");
        checkGroupA();
    }

    @Override
    public void onE6() {
        boardController.noteOn88();
        logEvent("e6");
        checkGroupE();
    }

    @Override
    public void onALil3() {
        boardController.noteOn58();
        logEvent("aLil3");
        checkGroupAFar();
    }

    @Override
    public void onE7Far() {
        boardController.noteOn100();
        logEvent("e7far");
        checkGroupE();
    }

    @Override
    public void onA4() {
        boardController.noteOn69();
        logEvent("a4");
        checkGroupA();
    }

    @Override
    public void onF1() {
        boardController.noteOn29();
        logEvent("f1");
        checkGroupF();
    }

    @Override
    public void onALil4() {
        boardController.noteOn70();
        logEvent("aLil4");
        checkGroupAFar();
    }

    @Override
    public void onFLil1() {
        boardController.noteOn30();
        logEvent("fLil1");
        checkGroupFLil();
    }

    @Override
    public void onA5() {
        boardController.noteOn81();
        logEvent("a5");
        checkGroupA();
    }

    @Override
    public void onF2() {
        boardController.noteOn41();
        logEvent("f2");
        checkGroupF();
    }

    @Override
    public void onALil5() {
        boardController.noteOn82();
        logEvent("aLil5");
        checkGroupAFar();
    }

    @Override
    public void onFLil2() {
        boardController.noteOn42();
        logEvent("fLil2");
        checkGroupFLil();
    }

    @Override
    public void onA6() {
        boardController.noteOn93();
        logEvent("a6");
        checkGroupA();
    }

    @Override
    public void onF3() {
        boardController.noteOn53();
        logEvent("f3");
        checkGroupF();
    }

    @Override
    public void onALil6() {
        boardController.noteOn94();
        logEvent("aLil6");
        checkGroupAFar();
    }

    @Override
    public void onFLil3() {
        boardController.noteOn54();
        logEvent("fLil3");
        checkGroupFLil();
    }

    @Override
    public void onA7() {
        boardController.noteOn105();
        logEvent("a7");
        checkGroupA();
    }

    @Override
    public void onF4() {
        boardController.noteOn65();
        logEvent("f4");
        checkGroupF();
    }

    @Override
    public void onALil7() {
        boardController.noteOn106();
        logEvent("aLil7");
        checkGroupAFar();
    }

    @Override
    public void onFLil4() {
        boardController.noteOn66();
        logEvent("fLil4");
        checkGroupFLil();
    }

    @Override
    public void onB0() {
        boardController.noteOn23();
        logEvent("b0");
        checkGroupB();
    }

    @Override
    public void onF5() {
        boardController.noteOn77();
        logEvent("f5");
        checkGroupF();
    }

    @Override
    public void onB1() {
        boardController.noteOn35();
        logEvent("b1");
        checkGroupB();
    }

    @Override
    public void onFLil5() {
        boardController.noteOn78();
        logEvent("fLil5");
        checkGroupFLil();
    }

    @Override
    public void onB2() {
        boardController.noteOn47();
        logEvent("b2");
        checkGroupB();
    }

    @Override
    public void onF6() {
        boardController.noteOn89();
        logEvent("f6");
        checkGroupF();
    }

    @Override
    public void onB3() {
        boardController.noteOn59();
        logEvent("b3");
        checkGroupB();
    }

    @Override
    public void onFLil6() {
        boardController.noteOn90();
        logEvent("fLil6");
        checkGroupFLil();
    }

    @Override
    public void onB4() {
        boardController.noteOn71();
        logEvent("b4");
        checkGroupB();
    }

    @Override
    public void onF7() {
        boardController.noteOn101();
        logEvent("f7");
        checkGroupF();
    }

    @Override
    public void onB5() {
        boardController.noteOn83();
        logEvent("b5");
        checkGroupB();
    }

    @Override
    public void onFLil7() {
        boardController.noteOn102();
        logEvent("fLil7");
        checkGroupFLil();
    }

    @Override
    public void onIdle() {

    }
}
