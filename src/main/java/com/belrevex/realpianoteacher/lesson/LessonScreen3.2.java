package com.belrevex.realpianoteacher.lesson;
import android.graphics.Color;
import android.os.Build;

import com.belrevex.realpianoteacher.Assets;
import com.belrevex.realpianoteacher.Sprite;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen that turns the touches of each frame into piano notes, keyboard page changes and
 * menu actions, and runs the intro, countdown, keyboard slide and overlay animations.
 */
public class LessonScreen3 extends MidiInput {

    public static boolean hintPending;
    public static boolean demoPending;
    public static boolean autoAdvance;
    /**
     * Seconds between toggles of the two button frames while a prompt is pending.
     */
    public static float scrollSpeed2 = 0.2f;
    /**
     * Start time in System.nanoTime units; 0 means no timer is running. The field is static, so
     * every instance shares it.
     */
    public static long elapsedTime;
    public static int phase;

    boolean keyDActive;
    boolean keyEActive;
    boolean cLilActive;
    boolean keyHeldD;
    String[] noteNames;
    boolean keyHeldE;
    List<Sprite> noteList;
    boolean keyHeldF;
    boolean hasErrors;
    boolean isFinished;
    boolean isHolding;

    private boolean returnLeft;
    private boolean returnRight;
    private int pendingCount;

    boolean isScrolling;
    boolean isReplaying;
    boolean eHandled;
    boolean frameUpdated;
    boolean hintsVisible;
    boolean autoPlay2;
    boolean isFirstRun;
    boolean checked;

    /**
     * Holds the two frames that the pending-prompt animation alternates between, read at index 0
     * and 1.
     */
    ArrayList<Sized> frameSequence = new ArrayList<>(2);
    private Sized currentFrame = Assets.buttonFrame;
    private int frameIndex = 0;
    float frameAccumulator = 0.0f;
    private int messageX = 149;
    private String message = "";
    private String subMessage = "";
    private float textSize = 30.0f;
    /**
     * Opaque black, the same value as Color.BLACK; the intro switches it to white.
     */
    private int textColor = -16777216;
    private float messageY = 210.0f;

    PlayerControls adController;
    PianoSoundPlayer player;
    RecordingDatabase haptics;

    private int bassOctave;
    private int lastScore;
    private int offsetY;
    private boolean gameOverHandled;
    private boolean countingDown;
    private boolean hasStarted;
    private boolean countdownActive;
    private boolean isPaused;
    private boolean isLocked;

    boolean dirty;
    boolean hitGood;
    boolean hitMiss;
    boolean hitLate;
    boolean keyMode5;
    boolean keyMode6;

    private boolean animating;
    private Sized currentKey;
    private int cursorOffset;
    private int beatCounter;
    private int beatCount;
    private int barCount;
    private int noteIndex;
    private int bounceOffset;
    private int gaugeCounter;
    private boolean menuShown;
    private int alpha;
    private Sized currentMode;
    private boolean outroActive;
    private boolean outroAltActive;
    private int hitCount;
    private int savedIndex;
    private int markerX;
    private int markerY;
    private int markerAlpha;
    private Sized lastNote;
    private int alphaDecayLeft;
    private int alphaDecayRight;
    private int slideX;
    private int slideY;
    private int slideX2;
    private int correctCount;

    Sized bgSprite;
    Sized hudSprite;
    Sized activeNote;
    Random random;
    private int cursor;

    /**
     * Handles the touches of one frame (keyboard page buttons, piano keys, menu buttons)
     * and then advances the lesson's animations by {@code deltaSeconds}.
     */
    private void updateRunning(List<Layout.Bounds> bounds, float deltaSeconds) {
        // Falling notes move only after the countdown has set hasStarted.
        if (this.hasStarted) {
            for (int i = 0; i < this.noteList.size(); i++) {
                this.noteList.get(i).advanceAndStop(deltaSeconds);
            }
        }
        int touchCount = bounds.size();
        Layout.Bounds touch = null;
        // Each entry in bounds is one touch event. left 0 is a press, tested against every hit
        // area below. left 1 is a release. Positions are read from top and right.
        for (int i = 0; i < touchCount; i++) {
            try {
                touch = bounds.get(i);
            } catch (Exception ignored) {
            }
            // The page buttons are stacked along top at right 267–295, and the ranges of
            // neighbouring buttons overlap: top 307–330 matches both the first and the second
            // button. In an overlap both blocks run in order, so the later button's setter and
            // offset are the ones that remain.
            if (touch.left == 0 && touch.top >= 283 && touch.top <= 330 && touch.right >= 267 && touch.right <= 295) {
                this.setPhaseOne();
                // The phase setter runs even when this page is already shown; only the slide is
                // skipped.
                if (this.currentKey != Assets.keyboardPage1) {
                    this.animating = true;
                    this.offsetY = -800;
                }
            }
            if (touch.left == 0 && touch.top >= 307 && touch.top <= 354 && touch.right >= 267 && touch.right <= 295) {
                this.setPhaseTwo();
                if (this.currentKey != Assets.keyboardPage2) {
                    this.animating = true;
                    // Coming from a lower-numbered page, the slide starts at 0 and falls to -300,
                    // taking about 0.43 s. Coming from a higher-numbered page, it starts at -800
                    // and rises to -600, taking about 0.29 s.
                    if (this.currentKey == Assets.keyboardPage1) {
                        this.offsetY = 0;
                    } else if (this.currentKey == Assets.keyboardPage3 || this.currentKey == Assets.keyboardPage4 || this.currentKey == Assets.keyboardPage5 || this.currentKey == Assets.keyboardPage6) {
                        this.offsetY = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 342 && touch.top <= 389 && touch.right >= 267 && touch.right <= 295) {
                this.setPhaseThree();
                if (this.currentKey != Assets.keyboardPage3) {
                    this.animating = true;
                    if (this.currentKey == Assets.keyboardPage1 || this.currentKey == Assets.keyboardPage2) {
                        this.offsetY = 0;
                    } else if (this.currentKey == Assets.keyboardPage4 || this.currentKey == Assets.keyboardPage5 || this.currentKey == Assets.keyboardPage6) {
                        this.offsetY = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 388 && touch.top <= 435 && touch.right >= 267 && touch.right <= 295) {
                this.setPhaseIdle();
                if (this.currentKey != Assets.keyboardPage4) {
                    this.animating = true;
                    if (this.currentKey == Assets.keyboardPage1 || this.currentKey == Assets.keyboardPage2 || this.currentKey == Assets.keyboardPage3) {
                        this.offsetY = 0;
                    } else if (this.currentKey == Assets.keyboardPage5 || this.currentKey == Assets.keyboardPage6) {
                        this.offsetY = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 434 && touch.top <= 481 && touch.right >= 267 && touch.right <= 295) {
                this.setLeftHandMode();
                if (this.currentKey != Assets.keyboardPage5) {
                    this.animating = true;
                    if (this.currentKey == Assets.keyboardPage1 || this.currentKey == Assets.keyboardPage2 || this.currentKey == Assets.keyboardPage3 || this.currentKey == Assets.keyboardPage4) {
                        this.offsetY = 0;
                    } else if (this.currentKey == Assets.keyboardPage6) {
                        this.offsetY = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 475 && touch.top <= 522 && touch.right >= 267 && touch.right <= 295) {
                this.setRightHandMode();
                if (this.currentKey != Assets.keyboardPage6) {
                    this.animating = true;
                    this.offsetY = 0;
                }
            }
            if (touch.left == 0 && touch.top >= 622 && touch.top <= 681 && touch.right >= 267 && touch.right <= 326) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Only one pending prompt is handled per press, in the order hint, demo,
                    // auto-advance. With nothing pending, the menu opens instead. hintPending and
                    // autoAdvance are cleared here; demoPending is not touched by this method.
                    if (!hintPending && !demoPending && !autoAdvance) {
                        this.adController.showMenu();
                    } else if (hintPending) {
                        this.adController.showPrompt(false, true, false, false);
                        hintPending = false;
                    } else if (demoPending) {
                        submitInput();
                    } else if (autoAdvance) {
                        autoAdvance = false;
                        this.adController.showNotice();
                    }
                } else if (!hintPending && !demoPending && !autoAdvance) {
                    this.adController.showMenu();
                } else if (hintPending) {
                    this.adController.showPrompt(false, true, false, false);
                    hintPending = false;
                } else if (demoPending) {
                    submitInput();
                } else if (autoAdvance) {
                    autoAdvance = false;
                    this.adController.showNotice();
                }
            }
            // This strip jumps straight to offsetY -800 and cancels any slide in progress.
            // isLocked is set only if the keyboard is not already on keyboardPage1.
            if (touch.left == 0 && touch.top >= 191 && touch.top <= 279 && touch.right >= 266 && touch.right <= 298) {
                if (this.currentKey != Assets.keyboardPage1) {
                    this.isLocked = true;
                }
                this.animating = false;
                this.offsetY = -800;
            }
            // The mirror of the strip above: it jumps to offset 0, and isPaused is set only if the
            // keyboard is not already on keyboardPage6.
            if (touch.left == 0 && touch.top >= 524 && touch.top <= 615 && touch.right >= 265 && touch.right <= 298) {
                if (this.currentKey != Assets.keyboardPage6) {
                    this.isPaused = true;
                }
                this.animating = false;
                this.offsetY = 0;
            }
            // Piano keys respond only after the countdown, and never while the final score, score
            // or menu screen is shown.
            if (this.hasStarted
                && this.currentMode != Assets.finalScoreScreen
                && this.currentMode != Assets.scoreScreen
                && this.currentMode != Assets.menuScreen) {
                // Each white key has two hit areas. One is a band from right 320 or 360 to 480.
                // The other is a taller strip at right 460–480 that reaches into the rows used by
                // the black keys, whose areas stop at right 395.
                if (touch.left == 0
                    && ((touch.top >= 0 && touch.top <= 47 && touch.right >= 320 && touch.right <= 480)
                        || (touch.top >= 0 && touch.top <= 80 && touch.right >= 460 && touch.right <= 480))) {
                    // The six octave flags are tested in this fixed order, and the first one that
                    // is true picks the pitch. Each flag plays 12 higher than the one before it
                    // (here 24, 36, 48, 60, 72, 84). If no flag is set, no sound plays, but
                    // processCNote still runs.
                    if (this.dirty) {
                        this.player.noteOn24();
                        this.logTrace("c1");
                    } else if (this.hitGood) {
                        this.player.noteOn36();
                        this.logTrace("c2");
                    } else if (this.hitMiss) {
                        this.player.noteOn48();
                        this.logTrace("c3");
                    } else if (this.hitLate) {
                        this.player.noteOn60();
                        this.logTrace("c4");
                    } else if (this.keyMode5) {
                        this.player.noteOn72();
                        this.logTrace("c5");
                    } else if (this.keyMode6) {
                        this.player.noteOn84();
                        this.logTrace("c6");
                    }
                    this.processCNote();
                }
                if (touch.left == 0
                    && ((touch.top >= 101 && touch.top <= 141 && touch.right >= 320 && touch.right <= 480)
                        || (touch.top >= 83 && touch.top <= 159 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn26();
                        this.logTrace("d1");
                    } else if (this.hitGood) {
                        this.player.noteOn38();
                        this.logTrace("d2");
                    } else if (this.hitMiss) {
                        this.player.noteOn50();
                        this.logTrace("d3");
                    } else if (this.hitLate) {
                        this.player.noteOn62();
                        this.logTrace("d4");
                    } else if (this.keyMode5) {
                        this.player.noteOn74();
                        this.logTrace("d5");
                    } else if (this.keyMode6) {
                        this.player.noteOn86();
                        this.logTrace("d6");
                    }
                    this.processDNote();
                }
                if (touch.left == 0
                    && ((touch.top >= 194 && touch.top <= 238 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 161 && touch.top <= 238 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn28();
                        this.logTrace("e1");
                    } else if (this.hitGood) {
                        this.player.noteOn40();
                        this.logTrace("e2");
                    } else if (this.hitMiss) {
                        this.player.noteOn52();
                        this.logTrace("e3");
                    } else if (this.hitLate) {
                        this.player.noteOn64();
                        this.logTrace("e4");
                    } else if (this.keyMode5) {
                        this.player.noteOn76();
                        this.logTrace("e5");
                    } else if (this.keyMode6) {
                        this.player.noteOn88();
                        this.logTrace("e6");
                    }
                    this.processENote();
                }
                if (touch.left == 0
                    && ((touch.top >= 242 && touch.top <= 284 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 242 && touch.top <= 319 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn29();
                        this.logTrace("f1");
                    } else if (this.hitGood) {
                        this.player.noteOn41();
                        this.logTrace("f2");
                    } else if (this.hitMiss) {
                        this.player.noteOn53();
                        this.logTrace("f3");
                    } else if (this.hitLate) {
                        this.player.noteOn65();
                        this.logTrace("f4");
                    } else if (this.keyMode5) {
                        this.player.noteOn77();
                        this.logTrace("f5");
                    } else if (this.keyMode6) {
                        this.player.noteOn89();
                        this.logTrace("f6");
                    }
                    this.processNoteInput();
                }
                if (touch.left == 0
                    && ((touch.top >= 338 && touch.top <= 375 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 332 && touch.top <= 400 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn31();
                        this.logTrace("g1");
                    } else if (this.hitGood) {
                        this.player.noteOn43();
                        this.logTrace("g2");
                    } else if (this.hitMiss) {
                        this.player.noteOn55();
                        this.logTrace("g3");
                    } else if (this.hitLate) {
                        this.player.noteOn67();
                        this.logTrace("g4");
                    } else if (this.keyMode5) {
                        this.player.noteOn79();
                        this.logTrace("g5");
                    } else if (this.keyMode6) {
                        this.player.noteOn91();
                        this.logTrace("g6");
                    }
                    this.processGStep();
                }
                if (touch.left == 0
                    && ((touch.top >= 429 && touch.top <= 465 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 401 && touch.top <= 479 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn33();
                        this.logTrace("a1");
                    } else if (this.hitGood) {
                        this.player.noteOn45();
                        this.logTrace("a2");
                    } else if (this.hitMiss) {
                        this.player.noteOn57();
                        this.logTrace("a3");
                    } else if (this.hitLate) {
                        this.player.noteOn69();
                        this.logTrace("a4");
                    } else if (this.keyMode5) {
                        this.player.noteOn81();
                        this.logTrace("a5");
                    } else if (this.keyMode6) {
                        this.player.noteOn93();
                        this.logTrace("a6");
                    }
                    this.processAStep();
                }
                if (touch.left == 0
                    && ((touch.top >= 518 && touch.top <= 559 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 481 && touch.top <= 559 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn35();
                        this.logTrace("b1");
                    } else if (this.hitGood) {
                        this.player.noteOn47();
                        this.logTrace("b2");
                    } else if (this.hitMiss) {
                        this.player.noteOn59();
                        this.logTrace("b3");
                    } else if (this.hitLate) {
                        this.player.noteOn71();
                        this.logTrace("b4");
                    } else if (this.keyMode5) {
                        this.player.noteOn83();
                        this.logTrace("b5");
                    } else if (this.keyMode6) {
                        this.player.noteOn95();
                        this.logTrace("b6");
                    }
                    this.processBStep();
                }
                if (touch.left == 0
                    && ((touch.top >= 562 && touch.top <= 610 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 562 && touch.top <= 640 && touch.right >= 460 && touch.right <= 480))) {
                    // This C plays one flag-step higher than the C at top 0–47. With dirty set it
                    // sounds 36, which is what that C sounds under hitGood. The other far keys
                    // below follow the same rule.
                    if (this.dirty) {
                        this.player.noteOn36();
                        this.logTrace("c2far");
                    } else if (this.hitGood) {
                        this.player.noteOn48();
                        this.logTrace("c3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn60();
                        this.logTrace("c4far");
                    } else if (this.hitLate) {
                        this.player.noteOn72();
                        this.logTrace("c5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn84();
                        this.logTrace("c6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn96();
                        this.logTrace("c7far");
                    }
                    this.processCStep();
                }
                if (touch.left == 0
                    && ((touch.top >= 661 && touch.top <= 700 && touch.right >= 320 && touch.right <= 480)
                        || (touch.top >= 643 && touch.top <= 720 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn38();
                        this.logTrace("d2far");
                    } else if (this.hitGood) {
                        this.player.noteOn50();
                        this.logTrace("d3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn62();
                        this.logTrace("d4far");
                    } else if (this.hitLate) {
                        this.player.noteOn74();
                        this.logTrace("d5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn86();
                        this.logTrace("d6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn98();
                        this.logTrace("d7far");
                    }
                    this.processDStep();
                }
                if (touch.left == 0
                    && ((touch.top >= 752 && touch.top <= 800 && touch.right >= 320 && touch.right <= 480)
                        || (touch.top >= 720 && touch.top <= 800 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn40();
                        this.logTrace("e2far");
                    } else if (this.hitGood) {
                        this.player.noteOn52();
                        this.logTrace("e3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn64();
                        this.logTrace("e4far");
                    } else if (this.hitLate) {
                        this.player.noteOn76();
                        this.logTrace("e5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn88();
                        this.logTrace("e6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn100();
                        this.logTrace("e7far");
                    }
                    this.processEStep();
                }
                // Black keys test a single rectangle at right 326–395. They use the same six-flag
                // order, one above the white key below them: cLil plays 25 where C plays 24.
                if (touch.left == 0 && touch.top >= 53 && touch.top <= 100 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn25();
                        this.logTrace("cLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn37();
                        this.logTrace("cLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn49();
                        this.logTrace("cLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn61();
                        this.logTrace("cLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn73();
                        this.logTrace("cLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn85();
                        this.logTrace("cLil6");
                    }
                    this.processCLilNote();
                }
                if (touch.left == 0 && touch.top >= 146 && touch.top <= 192 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn27();
                        this.logTrace("dLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn39();
                        this.logTrace("dLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn51();
                        this.logTrace("dLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn63();
                        this.logTrace("dLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn75();
                        this.logTrace("dLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn87();
                        this.logTrace("dLil6");
                    }
                    this.processDLilNote();
                }
                if (touch.left == 0 && touch.top >= 289 && touch.top <= 336 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn30();
                        this.logTrace("fLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn42();
                        this.logTrace("fLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn54();
                        this.logTrace("fLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn66();
                        this.logTrace("fLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn78();
                        this.logTrace("fLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn90();
                        this.logTrace("fLil6");
                    }
                    this.processLilNoteInput();
                }
                if (touch.left == 0 && touch.top >= 378 && touch.top <= 427 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn32();
                        this.logTrace("gLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn44();
                        this.logTrace("gLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn56();
                        this.logTrace("gLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn68();
                        this.logTrace("gLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn80();
                        this.logTrace("gLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn92();
                        this.logTrace("gLil6");
                    }
                    this.processGLilStep();
                }
                if (touch.left == 0 && touch.top >= 469 && touch.top <= 517 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn34();
                        this.logTrace("aLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn46();
                        this.logTrace("aLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn58();
                        this.logTrace("aLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn70();
                        this.logTrace("aLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn82();
                        this.logTrace("aLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn94();
                        this.logTrace("aLil6");
                    }
                    this.processALilNote();
                }
                if (touch.left == 0 && touch.top >= 612 && touch.top <= 660 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn37();
                        this.logTrace("cLil2far");
                    } else if (this.hitGood) {
                        this.player.noteOn49();
                        this.logTrace("cLil3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn61();
                        this.logTrace("cLil4far");
                    } else if (this.hitLate) {
                        this.player.noteOn73();
                        this.logTrace("cLil5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn85();
                        this.logTrace("cLil6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn97();
                        this.logTrace("cLil7");
                    }
                    this.processCLilStep();
                }
                if (touch.left == 0 && touch.top >= 707 && touch.top <= 751 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn39();
                        this.logTrace("dLil2far");
                    } else if (this.hitGood) {
                        this.player.noteOn51();
                        this.logTrace("dLil3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn63();
                        this.logTrace("dLil4far");
                    } else if (this.hitLate) {
                        this.player.noteOn75();
                        this.logTrace("dLil5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn87();
                        this.logTrace("dLil6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn99();
                        this.logTrace("dLil7far");
                    }
                    this.processDLilStep();
                }
            }
            // Menu buttons are read only while menuShown is set. The final score screen has two
            // buttons, at different heights from the three on the menu and score screens.
            if (touch.left == 0 && this.menuShown) {
                if (this.currentMode == Assets.finalScoreScreen) {
                    if (touch.top >= 240 && touch.top <= 340 && touch.right >= 200 && touch.right <= 635) {
                        this.updateGame();
                    } else if (touch.top >= 370 && touch.top <= 470 && touch.right >= 200 && touch.right <= 635) {
                        this.shareScore();
                    }
                } else if (touch.top >= 175 && touch.top <= 275 && touch.right >= 200 && touch.right <= 635) {
                    this.updateGame();
                } else if (touch.top >= 305 && touch.top <= 405 && touch.right >= 200 && touch.right <= 635) {
                    this.openSongList();
                } else if (touch.top >= 435 && touch.top <= 535 && touch.right >= 200 && touch.right <= 635) {
                    this.shareScore();
                }
            }
            // This button is ignored during the countdown. nextInt(4) == 0 shows the interstitial
            // on about one press in four.
            if (touch.left == 0 && touch.top >= 728 && touch.top <= 800 && touch.right >= 255 && touch.right <= 320 && !this.countingDown) {
                this.updateHud();
                if (this.random.nextInt(4) == 0) {
                    this.adController.showInterstitial();
                }
            }
            // A release clears every held and active key flag at once, whichever key it came from.
            if (touch.left == 1) {
                this.isScrolling = false;
                this.isReplaying = false;
                this.eHandled = false;
                this.frameUpdated = false;
                this.hintsVisible = false;
                this.autoPlay2 = false;
                this.isFirstRun = false;
                this.checked = false;
                this.keyDActive = false;
                this.keyEActive = false;
                this.cLilActive = false;
                this.keyHeldD = false;
                this.keyHeldE = false;
                this.keyHeldF = false;
                this.hasErrors = false;
                this.isFinished = false;
                this.isHolding = false;
            }
        }

        // The lesson tick runs only while cursor is 1.
        if (cursor == 1) {
            updateLessonTick(deltaSeconds);
        }
        // Intro slide, then a timed countdown before the lesson starts
        if (this.countdownActive) {
            // The intro text slides at 300 per second until beatCounter is at most 138, and turns
            // white once it drops below 220. An overshoot below 138 is clamped on the following
            // frame, so the 1.5 s wait starts one frame later.
            if (this.beatCounter > 138) {
                this.beatCounter = (int) ((float) this.beatCounter - 300.0f * deltaSeconds);
                if (this.beatCounter < 220) {
                    this.textColor = Color.WHITE;
                }
            } else {
                this.beatCounter = 138;
            }
            if (this.beatCounter == 138) {
                // elapsedTime 0 means no timer is running. Every phase that finishes resets it to
                // 0, so the next phase starts its own timer, even within the same frame.
                if (elapsedTime == 0L) {
                    elapsedTime = System.nanoTime();
                }
                // Dividing the long nanosecond difference by a float gives the elapsed seconds as
                // a float.
                if ((System.nanoTime() - elapsedTime) / 1.0E9f > 1.5) {
                    this.countdownActive = false;
                    this.countingDown = true;
                    elapsedTime = 0L;
                    this.lastNote = Assets.countdownFirst;
                }
            }
        }
        if (this.countingDown) {
            if (elapsedTime == 0L) {
                elapsedTime = System.nanoTime();
            }
            float sceneCheck = (System.nanoTime() - elapsedTime) / 1.0E9f;
            // Whole seconds elapsed select the countdown image: 0 keeps countdownFirst, 1 shows
            // countdownSecond, 2 shows countdownThird.
            if ((int) sceneCheck == 1) {
                this.lastNote = Assets.countdownSecond;
            } else if ((int) sceneCheck == 2) {
                this.lastNote = Assets.countdownThird;
            }
            // After 3 s the lesson starts, and the image returns to countdownFirst so that the
            // next countdown begins from it.
            if (sceneCheck >= 3.0f) {
                this.countingDown = false;
                this.hasStarted = true;
                elapsedTime = 0L;
                this.lastNote = Assets.countdownFirst;
            }
        }
        // This rises by 4 per frame, not per second, and is capped at 255. From 0 it takes 64
        // frames to reach the cap, whatever the frame rate.
        if (phase > 0 && this.bassOctave < 255) {
            this.bassOctave += 4;
            if (this.bassOctave > 255) {
                this.bassOctave = 255;
            }
        }
        // This follows the same per-frame rise and 255 cap as bassOctave.
        if (phase > 0 && this.lastScore < 255) {
            this.lastScore += 4;
            if (this.lastScore > 255) {
                this.lastScore = 255;
            }
        }

        // Alternates the two button frames while a prompt is pending
        if (hintPending || demoPending || autoAdvance) {
            this.frameAccumulator += deltaSeconds;
            // scrollSpeed2 must stay above zero, or this loop never exits. A while loop rather
            // than an if catches up after a long frame: with 0.2 and a 0.5 s frame, the frame
            // toggles twice and 0.1 s stays in the accumulator.
            while (this.frameAccumulator > scrollSpeed2) {
                this.frameAccumulator -= scrollSpeed2;
                // The index goes 0, 1, 0, 1, and so on, so frameSequence must hold at least two
                // entries before any prompt becomes pending.
                this.frameIndex = ++this.frameIndex % 2;
                this.currentFrame = this.frameSequence.get(this.frameIndex);
            }
        }
        // Slides the keyboard towards the selected page
        if (this.animating) {
            // Each octave flag also names the page to slide to, from dirty for keyboardPage1
            // through keyMode6 for keyboardPage6. A slide that rises from -800 comes to rest at
            // -600. A slide that falls from 0 comes to rest at -300. The resting offset therefore
            // depends on which direction the keyboard travelled.
            if (this.dirty) {
                if (this.offsetY < -600) {
                    // The speed is 700 per second, and the cast truncates toward zero on every
                    // frame. At 60 fps the step is 11.67: -800 becomes -788, a step of 12, while 0
                    // becomes -11, a step of 11.
                    this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                } else {
                    this.offsetY = -600;
                    this.currentKey = Assets.keyboardPage1;
                    this.animating = false;
                }
            } else if (this.hitGood) {
                if (this.currentKey == Assets.keyboardPage2) {
                    if (this.offsetY > -300) {
                        this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -300;
                        this.currentKey = Assets.keyboardPage2;
                        this.animating = false;
                    }
                } else if (this.currentKey == Assets.keyboardPage3 || this.currentKey == Assets.keyboardPage4 || this.currentKey == Assets.keyboardPage5 || this.currentKey == Assets.keyboardPage6) {
                    if (this.offsetY < -600) {
                        this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -600;
                        this.currentKey = Assets.keyboardPage2;
                        this.animating = false;
                    }
                }
            } else if (this.hitMiss) {
                if (this.currentKey == Assets.keyboardPage1 || this.currentKey == Assets.keyboardPage2) {
                    if (this.offsetY > -300) {
                        this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -300;
                        this.currentKey = Assets.keyboardPage3;
                        this.animating = false;
                    }
                } else if (this.currentKey == Assets.keyboardPage4 || this.currentKey == Assets.keyboardPage5 || this.currentKey == Assets.keyboardPage6) {
                    if (this.offsetY < -600) {
                        this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -600;
                        this.currentKey = Assets.keyboardPage3;
                        this.animating = false;
                    }
                }
            } else if (this.hitLate) {
                if (this.currentKey == Assets.keyboardPage1 || this.currentKey == Assets.keyboardPage2 || this.currentKey == Assets.keyboardPage3) {
                    if (this.offsetY > -300) {
                        this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -300;
                        this.currentKey = Assets.keyboardPage4;
                        this.animating = false;
                    }
                } else if (this.currentKey == Assets.keyboardPage5 || this.currentKey == Assets.keyboardPage6) {
                    if (this.offsetY < -600) {
                        this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -600;
                        this.currentKey = Assets.keyboardPage4;
                        this.animating = false;
                    }
                }
            } else if (this.keyMode5) {
                if (this.currentKey == Assets.keyboardPage1 || this.currentKey == Assets.keyboardPage2 || this.currentKey == Assets.keyboardPage3 || this.currentKey == Assets.keyboardPage4) {
                    if (this.offsetY > -300) {
                        this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -300;
                        this.currentKey = Assets.keyboardPage5;
                        this.animating = false;
                    }
                } else if (this.currentKey == Assets.keyboardPage6) {
                    if (this.offsetY < -600) {
                        this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -600;
                        this.currentKey = Assets.keyboardPage5;
                        this.animating = false;
                    }
                }
            } else if (this.keyMode6) {
                if (this.offsetY > -300) {
                    this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                } else {
                    this.offsetY = -300;
                    this.currentKey = Assets.keyboardPage6;
                    this.animating = false;
                }
            }
        }
        {
            this.animateScroll(deltaSeconds);
        }
        // returnLeft takes precedence when both flags are set. The phase setter is called only
        // after the keyboard has settled: on keyboardPage1 at -600, or on keyboardPage4 at -300.
        if (returnLeft) {
            if (this.offsetY < -600) {
                this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
            } else {
                this.offsetY = -600;
                returnLeft = false;
                this.currentKey = Assets.keyboardPage1;
                this.setPhaseOne();
            }
        } else if (returnRight) {
            if (this.offsetY > -300) {
                this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
            } else {
                this.offsetY = -300;
                returnRight = false;
                this.currentKey = Assets.keyboardPage4;
                this.setPhaseIdle();
            }
        }
        if (this.currentMode == Assets.finalScoreScreen || this.currentMode == Assets.menuScreen || this.currentMode == Assets.scoreScreen) {
            {
                this.updateGauge(deltaSeconds);
            }
            // Floating decorations on the overlay screens
            if (this.currentMode == Assets.menuScreen || this.currentMode == Assets.scoreScreen) {
                // Both coordinates step in whole units after truncation toward zero, so the actual
                // per-frame movement varies with frame time.
                this.slideY = (int) ((float) this.slideY - 120.0f * deltaSeconds);
                this.slideX = (int) ((float) this.slideX + 40.0f * deltaSeconds);
                this.alphaDecayLeft = (int) ((float) this.alphaDecayLeft - 50.0f * deltaSeconds);
                if (this.alphaDecayLeft < 0) {
                    this.alphaDecayLeft = 0;
                }
                // The decoration restarts only when both limits are reached. From (320, 500), x
                // needs 2.5 s to reach 420 and y about 7.7 s to reach -420, so one cycle lasts
                // about 7.7 s. alphaDecayLeft fades from 255 to 0 in about 5.1 s.
                if (this.slideX >= 420 && this.slideY <= -420) {
                    this.slideX = 320;
                    this.slideY = 500;
                    this.alphaDecayLeft = 255;
                    // The two decoration slots always receive opposite sprites.
                    if (this.random.nextInt(2) == 0) {
                        this.hudSprite = Assets.floatingNote;
                        this.activeNote = Assets.floatingStar;
                    } else {
                        this.hudSprite = Assets.floatingStar;
                        this.activeNote = Assets.floatingNote;
                    }
                }
                this.correctCount = (int) ((float) this.correctCount - 100.0f * deltaSeconds);
                this.slideX2 = (int) ((float) this.slideX2 - 20.0f * deltaSeconds);
                this.alphaDecayRight = (int) ((float) this.alphaDecayRight - 40.0f * deltaSeconds);
                if (this.alphaDecayRight < 0) {
                    this.alphaDecayRight = 0;
                }
                // From (300, 500), slideX2 reaches 240 after 3 s and correctCount reaches -400
                // after 9 s, so this cycle lasts about 9 s. alphaDecayRight fades out in about 6.4
                // s.
                if (this.slideX2 <= 240 && this.correctCount <= -400) {
                    this.slideX2 = 300;
                    this.correctCount = 500;
                    this.alphaDecayRight = 255;
                    if (this.random.nextInt(2) == 0) {
                        this.bgSprite = Assets.floatingNote;
                    } else {
                        this.bgSprite = Assets.floatingStar;
                    }
                }
            }
        } else {
            // This falls at 100 per second while positive, then is held at -100 on every frame
            // that follows.
            if (this.bounceOffset > 0) {
                this.bounceOffset = (int) ((float) this.bounceOffset - 100.0f * deltaSeconds);
            } else {
                this.bounceOffset = -100;
            }
            // This drops by 2 per frame, and this method puts no lower bound on it.
            this.gaugeCounter -= 2;
        }
        if (this.outroActive || this.outroAltActive) {
            // Each limit is checked before the step, so the final step can pass 805, -100 or 50 by
            // one frame's worth.
            if (this.beatCount < 805) {
                this.beatCount = (int) ((float) this.beatCount + 120.0f * deltaSeconds);
            }
            if (this.barCount > -100) {
                this.barCount = (int) ((float) this.barCount - 120.0f * deltaSeconds);
            }
            if (this.alpha > 50) {
                this.alpha = (int) ((float) this.alpha - 20.0f * deltaSeconds);
            }
        }
        // gameOverHandled makes onNoteHit run once after Sprite.gameOver is set, even though the
        // flag stays set on later frames.
        if (!this.gameOverHandled && Sprite.gameOver) {
            this.gameOverHandled = true;
            this.onNoteHit();
        }
        // These run on every frame, after all the state changes above.
        this.checkRoundComplete();
        this.updateHighlightHeight();
    }
}
