package com.belrevex.realpianoteacher;
import android.os.Build;

import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.core.Bounds;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen driven once per frame by processFrame. It hit-tests touches against fixed
 * coordinate ranges, plays notes for six keyboard states and runs the slide, fade and intro
 * animations. Most state lives in boolean flags that touches raise and a release clears.
 */
public class IntervalLessonScreen extends Updatable {
    static long lastSavedTime;
    public static boolean practiceMode;
    public static boolean pendingPause;
    public static boolean exitRequested;
    /**
     * Seconds per frame of the failed animation. chordInterval below is the seconds per frame of
     * the button blink. Both are static, so every instance shares them.
     */
    public static float beatInterval = 0.08F;
    public static float chordInterval = 0.2F;
    boolean eighthKeyRequested;
    boolean eventAFlag;
    boolean eventCFlag;
    boolean eventEFlag;
    boolean eventJFlag;
    boolean eventDFlag;
    private int scoreValue;
    boolean eventHFlag;
    private int bestScore;
    boolean eventGFlag;
    private boolean answerLocked;
    private boolean scoreSaved;
    boolean eventIFlag;
    boolean flagG;
    boolean flagV;
    boolean flagZ;
    boolean flagA;
    boolean fifthKeyRequested;
    boolean cancelRequested;
    boolean advanceRequested;
    boolean finished;
    /**
     * Indexed modulo 4 below, so it must hold at least four frames before a failed animation runs.
     */
    ArrayList<Sized> frameSequence = new ArrayList<>(6);
    float accumulatedTime = 0.0F;
    private Sized buttonImage = SlotHolder.slotO1;
    ArrayList<Sized> altFrameSequence = new ArrayList<>(2);
    private int altFrameIndex = 0;
    private String titleText = "";
    private float textSize = 30.0F;
    /**
     * -16777216 is 0xFF000000, opaque black as an ARGB color int.
     */
    private int textColor = -16777216;
    PlayerControls adController;
    PianoSoundPlayer pianoSoundPlayer;
    private int frameIndex;
    private int alphaTop;
    private int alphaBottom;
    private int scrollOffset;
    private boolean lessonLocked;
    private boolean paused;
    private boolean introShown;
    private boolean running;
    private boolean failed;
    StringBuilder textBuilder;
    float elapsedSeconds;
    private boolean hintActive;
    private boolean timerWarning;
    private boolean paused2;
    private boolean hasStarted;
    private boolean resultShown;
    boolean atStateOne;
    boolean atStateTwo;
    boolean atStateThree;
    boolean atStateFour;
    boolean atStateFive;
    boolean atStateSix;
    private boolean stageMoving;
    private Sized currentPosition;
    private int stage;
    private boolean complete;
    private int hintY;
    private int rightBound;
    private int dropY;
    private int bannerX;
    private int bannerY;
    private int iconX;
    private int fadeOffset;
    private int driftCounter;
    private int scrollTarget;
    private int alphaValue;
    private Sized currentSprite;
    private Sized nextSprite;
    private boolean firstHintSeen;
    private boolean secondHintSeen;
    private boolean thirdHintSeen;
    private boolean fourthHintSeen;
    private boolean fifthHintSeen;
    private boolean sixthHintSeen;
    private boolean bannerVisible;
    private boolean bannerFadeIn;
    private int bannerWidth;
    private int bannerHeight;
    long lastTickTime;
    private int phase;
    private boolean noteShownC;
    private boolean noteShownD;
    private boolean noteShownE;
    private boolean noteShownF;
    private boolean noteShownG;
    private boolean noteShownA;
    private boolean noteShownB;
    private boolean noteShownHigh;
    private boolean allNotesShown;
    private Sized sprite;
    private int arrowAlpha;
    private int fadeEnd;
    private int cardWidth;
    private int cardHeight;
    private int iconWidth;
    private int iconHeight;
    Sized leftNoteFrame;
    Sized backgroundNote;
    Sized overlayNote;
    Random random;

    // Handles this frame's touch events (type 0 = down, 1 = up), then advances the animations.
    private void processFrame(List<Bounds> list, float deltaTime) {
        int size = list.size();
        Bounds bounds = null;
        int i = 0;
        while (i < size) {
            try {
                bounds = list.get(i);
            } catch (Exception unused) {
            }
            // bounds.left carries the event type (0 down, 1 up), and top and right are the
            // coordinates every hit test below compares. The checks are separate ifs, not an
            // else-if chain, so one touch can match several zones in the same pass.
            int type = bounds.left;
            // A down touch while complete restarts the intro. dropY goes back to 146, and paused
            // plus failed start the frame animation and the 1.3 s clock further below. complete is
            // cleared, so only the first down touch does this.
            if (complete && type == 0) {
                dropY = 146;
                paused = true;
                failed = true;
                complete = false;
            }
            if (type == 0 && bounds.top >= 665 && bounds.top <= 728 && bounds.right >= 90 && bounds.right <= 153) {
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean practice = practiceMode;
                    // Only one pending state is handled per tap, in this priority: practiceMode,
                    // then pendingPause, then exitRequested. With none pending, the tap calls
                    // onMenuButtonTapped instead. The same three flags keep the button blink
                    // running further down.
                    if (practice || pendingPause || exitRequested) {
                        if (practice) {
                            adController.dismissDialog(false, true, false, false);
                            practiceMode = false;
                        } else if (pendingPause) {
                            saveAttempt();
                        } else if (exitRequested) {
                            exitRequested = false;
                            adController.dismissExitDialog();
                        }
                    } else {
                        adController.onMenuButtonTapped();
                    }
                } else {
                    boolean practice = practiceMode;
                    if (practice || pendingPause || exitRequested) {
                        if (practice) {
                            adController.dismissDialog(false, true, false, false);
                            practiceMode = false;
                        } else if (pendingPause) {
                            saveAttempt();
                        } else if (exitRequested) {
                            exitRequested = false;
                            adController.dismissExitDialog();
                        }
                    } else {
                        adController.onMenuButtonTapped();
                    }
                }
            } else if (type == 0 && bounds.top >= 747 && bounds.top <= 797 && bounds.right >= 97 && bounds.right <= 143) {
                adController.onSecondButtonTapped();
            }
            // These six zones share the right range 188–221 and step down the top axis.
            // Neighbouring ranges overlap (307–330, 388–389, 475–481), so a touch there runs both
            // branches, and the later branch's state and scrollOffset are the ones that remain.
            if (bounds.left == 0 && bounds.top >= 283 && bounds.top <= 330 && bounds.right >= 188 && bounds.right <= 221) {
                enterStateOne();
                // The start offset picks the slide direction. It is -800 when the target lies
                // before the current position, which slides up to -600, and 0 when it lies after,
                // which slides down to -300. Positions run slotL2, M2, N2, O2, P2, Q2 for states
                // one to six.
                if (currentPosition != SlotHolder.slotL2) {
                    stageMoving = true;
                    scrollOffset = -800;
                }
            }
            if (bounds.left == 0 && bounds.top >= 307 && bounds.top <= 354 && bounds.right >= 188 && bounds.right <= 221) {
                enterStateTwo();
                Sized position = currentPosition;
                if (position != SlotHolder.slotM2) {
                    stageMoving = true;
                    if (position == SlotHolder.slotL2) {
                        scrollOffset = 0;
                    } else if (position == SlotHolder.slotN2 || position == SlotHolder.slotO2 || position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                        scrollOffset = -800;
                    }
                }
            }
            if (bounds.left == 0 && bounds.top >= 342 && bounds.top <= 389 && bounds.right >= 188 && bounds.right <= 221) {
                enterStateThree();
                Sized position = currentPosition;
                if (position != SlotHolder.slotN2) {
                    stageMoving = true;
                    if (!(position == SlotHolder.slotL2 || position == SlotHolder.slotM2)) {
                        if (position == SlotHolder.slotO2 || position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                            scrollOffset = -800;
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            }
            if (bounds.left == 0 && bounds.top >= 388 && bounds.top <= 435 && bounds.right >= 188 && bounds.right <= 221) {
                enterStateFour();
                Sized position = currentPosition;
                if (position != SlotHolder.slotO2) {
                    stageMoving = true;
                    if (!(position == SlotHolder.slotL2 || position == SlotHolder.slotM2 || position == SlotHolder.slotN2)) {
                        if (position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                            scrollOffset = -800;
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            }
            if (bounds.left == 0 && bounds.top >= 434 && bounds.top <= 481 && bounds.right >= 188 && bounds.right <= 221) {
                enterStateFive();
                Sized position = currentPosition;
                if (position != SlotHolder.slotP2) {
                    stageMoving = true;
                    if (!(position == SlotHolder.slotL2 || position == SlotHolder.slotM2 || position == SlotHolder.slotN2 || position == SlotHolder.slotO2)) {
                        if (position == SlotHolder.slotQ2) {
                            scrollOffset = -800;
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            }
            if (bounds.left == 0 && bounds.top >= 475 && bounds.top <= 522 && bounds.right >= 188 && bounds.right <= 221) {
                enterStateSix();
                if (currentPosition != SlotHolder.slotQ2) {
                    stageMoving = true;
                    scrollOffset = 0;
                }
            }
            // The two end zones jump straight to an offset with no slide. stageMoving is cleared
            // here, so the per-frame movement does nothing until another state zone is hit. The
            // flag is raised only when the position is not already at that end.
            if (bounds.left == 0 && bounds.top >= 191 && bounds.top <= 279 && bounds.right >= 188 && bounds.right <= 221) {
                if (currentPosition != SlotHolder.slotL2) {
                    hasStarted = true;
                }
                stageMoving = false;
                scrollOffset = -800;
            }
            if (bounds.left == 0 && bounds.top >= 524 && bounds.top <= 615 && bounds.right >= 188 && bounds.right <= 221) {
                if (currentPosition != SlotHolder.slotQ2) {
                    paused2 = true;
                }
                stageMoving = false;
                scrollOffset = 0;
            }
            // Keys respond only after phase 5 and only once the intro sequence below has set
            // running. The three listed sprites also switch them off.
            if (phase > 5 && running) {
                Sized shown = currentSprite;
                if (shown != SlotHolder.lowerSlotG4 && shown != SlotHolder.lowerSlotW2 && shown != SlotHolder.slotF3) {
                    // Each natural key matches either a thin band across right 190–480 or a taller
                    // band limited to right 330–480. The shorter keys further down stop at right
                    // 325, so touches in the 330–480 column reach only natural keys.
                    if (bounds.left == 0 && ((bounds.top >= 0 && bounds.top <= 47 && bounds.right >= 190 && bounds.right <= 480) || (bounds.top >= 0 && bounds.top <= 80 && bounds.right >= 330 && bounds.right <= 480))) {
                        // The first raised state flag wins. Within one key, each state calls the
                        // method numbered 12 higher than the state before it, e.g. 24, 36, 48 … 84
                        // for this key. If no state flag is set, no note plays, but the step
                        // handler after the chain still runs.
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn24();
                            logMarker("c1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn36();
                            logMarker("c2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn48();
                            logMarker("c3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn60();
                            logMarker("c4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn72();
                            logMarker("c5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn84();
                            logMarker("c6");
                        }
                        advanceStage();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 101 && bounds.top <= 141 && bounds.right >= 190 && bounds.right <= 480) || (bounds.top >= 83 && bounds.top <= 159 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn26();
                            logMarker("d1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn38();
                            logMarker("d2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn50();
                            logMarker("d3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn62();
                            logMarker("d4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn74();
                            logMarker("d5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn86();
                            logMarker("d6");
                        }
                        checkStageEventE();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 194 && bounds.top <= 238 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 161 && bounds.top <= 238 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn28();
                            logMarker("e1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn40();
                            logMarker("e2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn52();
                            logMarker("e3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn64();
                            logMarker("e4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn76();
                            logMarker("e5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn88();
                            logMarker("e6");
                        }
                        checkStageEventG();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 242 && bounds.top <= 284 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 242 && bounds.top <= 319 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn29();
                            logMarker("f1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn41();
                            logMarker("f2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn53();
                            logMarker("f3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn65();
                            logMarker("f4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn77();
                            logMarker("f5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn89();
                            logMarker("f6");
                        }
                        handleStepOne();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 338 && bounds.top <= 375 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 332 && bounds.top <= 400 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn31();
                            logMarker("g1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn43();
                            logMarker("g2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn55();
                            logMarker("g3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn67();
                            logMarker("g4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn79();
                            logMarker("g5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn91();
                            logMarker("g6");
                        }
                        handleStepThree();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 429 && bounds.top <= 465 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 401 && bounds.top <= 479 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn33();
                            logMarker("a1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn45();
                            logMarker("a2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn57();
                            logMarker("a3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn69();
                            logMarker("a4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn81();
                            logMarker("a5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn93();
                            logMarker("a6");
                        }
                        checkStageEventA();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 518 && bounds.top <= 559 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 481 && bounds.top <= 559 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn35();
                            logMarker("b1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn47();
                            logMarker("b2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn59();
                            logMarker("b3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn71();
                            logMarker("b4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn83();
                            logMarker("b5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn95();
                            logMarker("b6");
                        }
                        checkStageEventC();
                    }
                    // Each far key calls the number 12 above the matching near key at the same
                    // state. E.g. state one plays noteOn36 here against noteOn24 for the first
                    // key, the same call that key makes at state two.
                    if (bounds.left == 0 && ((bounds.top >= 562 && bounds.top <= 610 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 562 && bounds.top <= 640 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn36();
                            logMarker("c2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn48();
                            logMarker("c3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn60();
                            logMarker("c4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn72();
                            logMarker("c5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn84();
                            logMarker("c6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn96();
                            logMarker("c7far");
                        }
                        handleStepFive();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 661 && bounds.top <= 700 && bounds.right >= 190 && bounds.right <= 480) || (bounds.top >= 643 && bounds.top <= 720 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn38();
                            logMarker("d2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn50();
                            logMarker("d3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn62();
                            logMarker("d4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn74();
                            logMarker("d5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn86();
                            logMarker("d6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn98();
                            logMarker("d7far");
                        }
                        handleStepSeven();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 752 && bounds.top <= 800 && bounds.right >= 190 && bounds.right <= 480) || (bounds.top >= 720 && bounds.top <= 800 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn40();
                            logMarker("e2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn52();
                            logMarker("e3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn64();
                            logMarker("e4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn76();
                            logMarker("e5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn88();
                            logMarker("e6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn100();
                            logMarker("e7far");
                        }
                        advanceLesson();
                    }
                    // These zones cover the shorter keys and reach only up to right 325, starting
                    // at 196 or 236. They never share the 330–480 column with the natural keys.
                    if (bounds.left == 0 && bounds.top >= 53 && bounds.top <= 100 && bounds.right >= 196 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn25();
                            logMarker("cLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn37();
                            logMarker("cLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn49();
                            logMarker("cLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn61();
                            logMarker("cLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn73();
                            logMarker("cLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn85();
                            logMarker("cLil6");
                        }
                        checkStageEventD();
                    }
                    if (bounds.left == 0 && bounds.top >= 146 && bounds.top <= 192 && bounds.right >= 196 && bounds.right <= 325) {
                        if (atStateOne) {
                            // State one here calls a separately named method rather than a
                            // numbered one. The other states keep the plus-12 pattern: 39, 51, 63,
                            // 75, 87.
                            pianoSoundPlayer.noteOnDLil1();
                            logMarker("dLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn39();
                            logMarker("dLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn51();
                            logMarker("dLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn63();
                            logMarker("dLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn75();
                            logMarker("dLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn87();
                            logMarker("dLil6");
                        }
                        checkStageEventF();
                    }
                    if (bounds.left == 0 && bounds.top >= 289 && bounds.top <= 336 && bounds.right >= 236 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn30();
                            logMarker("fLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn42();
                            logMarker("fLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn54();
                            logMarker("fLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn66();
                            logMarker("fLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn78();
                            logMarker("fLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn90();
                            logMarker("fLil6");
                        }
                        handleStepTwo();
                    }
                    if (bounds.left == 0 && bounds.top >= 378 && bounds.top <= 427 && bounds.right >= 236 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn32();
                            logMarker("gLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn44();
                            logMarker("gLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn56();
                            logMarker("gLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn68();
                            logMarker("gLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn80();
                            logMarker("gLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn92();
                            logMarker("gLil6");
                        }
                        handleStepFour();
                    }
                    if (bounds.left == 0 && bounds.top >= 469 && bounds.top <= 517 && bounds.right >= 236 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn34();
                            logMarker("aLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn46();
                            logMarker("aLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn58();
                            logMarker("aLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn70();
                            logMarker("aLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn82();
                            logMarker("aLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn94();
                            logMarker("aLil6");
                        }
                        checkStageEventB();
                    }
                    if (bounds.left == 0 && bounds.top >= 612 && bounds.top <= 660 && bounds.right >= 196 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn37();
                            logMarker("cLil2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn49();
                            logMarker("cLil3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn61();
                            logMarker("cLil4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn73();
                            logMarker("cLil5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn85();
                            logMarker("cLil6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn97();
                            logMarker("cLil7");
                        }
                        handleStepSix();
                    }
                    if (bounds.left == 0 && bounds.top >= 707 && bounds.top <= 751 && bounds.right >= 196 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn39();
                            logMarker("dLil2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn51();
                            logMarker("dLil3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn63();
                            logMarker("dLil4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn75();
                            logMarker("dLil5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn87();
                            logMarker("dLil6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn99();
                            logMarker("dLil7far");
                        }
                        handleStepEight();
                    }
                }
            }
            // The button layout depends on currentSprite. With lowerSlotG4 there are two buttons
            // at top 240–340 and 370–470. Otherwise there are three, at 175–275, 305–405 and
            // 435–535. All sit within right 200–635.
            if (bounds.left == 0 && timerWarning) {
                if (currentSprite == SlotHolder.lowerSlotG4) {
                    if (bounds.top >= 240 && bounds.top <= 340 && bounds.right >= 200 && bounds.right <= 635) {
                        checkSongCompletion();
                    } else if (bounds.top >= 370 && bounds.top <= 470 && bounds.right >= 200 && bounds.right <= 635) {
                        shareResult();
                    }
                } else if (bounds.top >= 175 && bounds.top <= 275 && bounds.right >= 200 && bounds.right <= 635) {
                    // lessonLocked is raised only for the duration of this call.
                    // checkSongCompletion therefore sees it true only when reached from the first
                    // button.
                    lessonLocked = true;
                    checkSongCompletion();
                    lessonLocked = false;
                } else if (bounds.top >= 305 && bounds.top <= 405 && bounds.right >= 200 && bounds.right <= 635) {
                    checkSongCompletion();
                } else if (bounds.top >= 435 && bounds.top <= 535 && bounds.right >= 200 && bounds.right <= 635) {
                    shareResult();
                }
            }
            // Any up event, wherever it lands, clears every per-key request flag, so no key
            // request survives a release.
            if (bounds.left == 1) {
                // playAllKeys is skipped only at phase 9 stage 10 and at phase 10 stage 19.
                if (!(phase == 9 && stage == 10 || phase == 10 && stage == 19)) {
                    pianoSoundPlayer.playAllKeys();
                }
                eventAFlag = false;
                eventCFlag = false;
                eventEFlag = false;
                eventJFlag = false;
                eventDFlag = false;
                eventHFlag = false;
                eventGFlag = false;
                eventIFlag = false;
                flagG = false;
                flagV = false;
                flagZ = false;
                flagA = false;
                fifthKeyRequested = false;
                cancelRequested = false;
                advanceRequested = false;
                finished = false;
                eighthKeyRequested = false;
            }
            i++;
        }
        // Phases 4 to 10 each have their own stage update. Any other phase runs none of them but
        // still gets the animations below.
        int currentPhase = phase;
        if (currentPhase == 4) {
            updateIntroStage(deltaTime);
        } else if (currentPhase == 5) {
            updateStage(deltaTime);
        } else if (currentPhase == 6) {
            updateMelodicStage(deltaTime);
        } else if (currentPhase == 7) {
            updateHarmonicStage(deltaTime);
        } else if (currentPhase == 8) {
            updateIntervalStage(deltaTime);
        } else if (currentPhase == 9) {
            updateJingleStage(deltaTime);
        } else if (currentPhase == 10) {
            updateLessonStage(deltaTime);
        }
        animateDrop(deltaTime);
        if (paused) {
            if (failed) {
                // Frames advance once per whole beatInterval consumed, so animation speed does not
                // depend on frame rate. E.g. deltaTime 0.2 with beatInterval 0.08 advances two
                // frames and leaves 0.04 for the next call. frameSequence must hold at least 4
                // entries for the modulo index.
                this.accumulatedTime += deltaTime;
                while (true) {
                    float time = this.accumulatedTime;
                    if (!(time > beatInterval)) {
                        break;
                    }
                    this.accumulatedTime = time - beatInterval;
                    int next = (this.frameIndex + 1) % 4;
                    this.frameIndex = next;
                    this.sprite = this.frameSequence.get(next);
                }
            }
            // lastTickTime is 0 outside a running sequence. The first paused frame stamps it, and
            // the reset at the end of the sequence lets the next pause start its clock again.
            if (lastTickTime == 0) {
                lastTickTime = System.nanoTime();
            }
            // The nanoTime difference is converted to seconds. This clock, not deltaTime, sets the
            // 1.3 s and 2.6 s thresholds.
            float elapsed = ((float) (System.nanoTime() - lastTickTime)) / 1.0E9f;
            // After 1.3 s the failed animation gives way to the title card. failed is cleared so
            // this branch runs only once, and the hint branch takes over.
            if (failed && elapsed > 1.3f) {
                failed = false;
                hintActive = true;
                this.sprite = SlotHolder.lowerSlotU3;
                // With phase 6 this builds "<courseName> - <lesson string> 6".
                this.titleText = AppContext.courseName + " - " + AppContext.context.getString(R.string.lesson) + " " + phase;
                this.textColor = -16777216;
                this.textSize = 45.0f;
                this.hintY = 300;
                this.rightBound = 280;
            } else if (hintActive && elapsed > 2.6f) {
                // dropY moves down at 400 units per second. It is clamped to 600 only on the frame
                // after it reaches or passes 600. Starting from 146, that takes about 1.1 s.
                int drop = this.dropY;
                if (drop < 600) {
                    this.dropY = (int) (((float) drop) + (400.0f * deltaTime));
                } else {
                    this.dropY = 600;
                }
                int bound = this.rightBound;
                if (bound > 138) {
                    int moved = (int) (((float) bound) - (deltaTime * 300.0f));
                    this.rightBound = moved;
                    // The text turns white once rightBound drops below 220, part way through its
                    // slide from 280 toward 138 at 300 per second.
                    if (moved < 220) {
                        // -1 is 0xFFFFFFFF, opaque white as an ARGB color int.
                        this.textColor = -1;
                    }
                } else {
                    this.rightBound = 138;
                }
                // Both values must sit exactly on the clamps set by the else branches before the
                // sequence ends. Setting running here is what enables the keys.
                if (this.dropY == 600 && this.rightBound == 138) {
                    hintActive = false;
                    paused = false;
                    lastTickTime = 0;
                    running = true;
                    this.sprite = SlotHolder.lowerSlotR3;
                    introShown = false;
                }
            }
        }
        int currentStage = this.stage;
        // Alpha rises by 4 per frame, so fade speed follows the frame rate. From 0 it reaches 255
        // after 64 frames, with the last step clamped.
        if (currentStage > 0) {
            int top = this.alphaTop;
            if (top < 255) {
                top += 4;
                this.alphaTop = top;
                if (top > 255) {
                    this.alphaTop = 255;
                }
            }
        }
        if (currentStage > 0) {
            int bottom = this.alphaBottom;
            if (bottom < 255) {
                bottom += 4;
                this.alphaBottom = bottom;
                if (bottom > 255) {
                    this.alphaBottom = 255;
                }
            }
        }
        // This blinks the button while any pending dialog state is set, switching between two
        // frames every chordInterval. It adds to the same accumulatedTime as the failed animation
        // above. altFrameSequence must hold at least 2 entries.
        if (practiceMode || pendingPause || exitRequested) {
            this.accumulatedTime += deltaTime;
            while (true) {
                float time = this.accumulatedTime;
                if (!(time > chordInterval)) {
                    break;
                }
                this.accumulatedTime = time - chordInterval;
                int next = (this.altFrameIndex + 1) % 2;
                this.altFrameIndex = next;
                this.buttonImage = this.altFrameSequence.get(next);
            }
        }
        // Slides run at 700 units per second, toward -600 when starting from -800 and toward -300
        // when starting from 0. On arrival the offset is snapped and currentPosition is set to the
        // target. E.g. -800 to -600 takes about 0.29 s.
        if (stageMoving) {
            if (atStateOne) {
                int offset = this.scrollOffset;
                if (offset < -600) {
                    this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                } else {
                    this.scrollOffset = -600;
                    this.currentPosition = SlotHolder.slotL2;
                    stageMoving = false;
                }
            } else if (atStateTwo) {
                Sized position = this.currentPosition;
                Sized target = SlotHolder.slotM2;
                if (position == target) {
                    int offset = this.scrollOffset;
                    if (offset > -300) {
                        this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -300;
                        this.currentPosition = target;
                        stageMoving = false;
                    }
                } else if (position == SlotHolder.slotN2 || position == SlotHolder.slotO2 || position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                    int offset = this.scrollOffset;
                    if (offset < -600) {
                        this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -600;
                        this.currentPosition = SlotHolder.slotM2;
                        stageMoving = false;
                    }
                }
            } else if (atStateThree) {
                Sized position = this.currentPosition;
                if (position == SlotHolder.slotL2 || position == SlotHolder.slotM2) {
                    int offset = this.scrollOffset;
                    if (offset > -300) {
                        this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -300;
                        this.currentPosition = SlotHolder.slotN2;
                        stageMoving = false;
                    }
                } else if (position == SlotHolder.slotO2 || position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                    int offset = this.scrollOffset;
                    if (offset < -600) {
                        this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -600;
                        this.currentPosition = SlotHolder.slotN2;
                        stageMoving = false;
                    }
                }
            } else if (atStateFour) {
                Sized position = this.currentPosition;
                if (position == SlotHolder.slotL2 || position == SlotHolder.slotM2 || position == SlotHolder.slotN2) {
                    int offset = this.scrollOffset;
                    if (offset > -300) {
                        this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -300;
                        this.currentPosition = SlotHolder.slotO2;
                        stageMoving = false;
                    }
                } else if (position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                    int offset = this.scrollOffset;
                    if (offset < -600) {
                        this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -600;
                        this.currentPosition = SlotHolder.slotO2;
                        stageMoving = false;
                    }
                }
            } else if (atStateFive) {
                Sized position = this.currentPosition;
                if (position == SlotHolder.slotL2 || position == SlotHolder.slotM2 || position == SlotHolder.slotN2 || position == SlotHolder.slotO2) {
                    int offset = this.scrollOffset;
                    if (offset > -300) {
                        this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -300;
                        this.currentPosition = SlotHolder.slotP2;
                        stageMoving = false;
                    }
                } else if (position == SlotHolder.slotQ2) {
                    int offset = this.scrollOffset;
                    if (offset < -600) {
                        this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -600;
                        this.currentPosition = SlotHolder.slotP2;
                        stageMoving = false;
                    }
                }
            } else if (atStateSix) {
                int offset = this.scrollOffset;
                if (offset > -300) {
                    this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                } else {
                    this.scrollOffset = -300;
                    this.currentPosition = SlotHolder.slotQ2;
                    stageMoving = false;
                }
            }
        }
        updateScrolling(deltaTime);
        // answerLocked takes priority when both flags are set. Each slides the offset like a state
        // move, then lands on slotL2 with state one or on slotO2 with state four.
        if (answerLocked) {
            int offset = this.scrollOffset;
            if (offset < -600) {
                this.scrollOffset = (int) (((float) offset) + (700.0f * deltaTime));
            } else {
                this.scrollOffset = -600;
                answerLocked = false;
                this.currentPosition = SlotHolder.slotL2;
                enterStateOne();
            }
        } else if (scoreSaved) {
            int offset = this.scrollOffset;
            if (offset > -300) {
                this.scrollOffset = (int) (((float) offset) - (700.0f * deltaTime));
            } else {
                this.scrollOffset = -300;
                scoreSaved = false;
                this.currentPosition = SlotHolder.slotO2;
                enterStateFour();
            }
        }
        Sized shown = this.currentSprite;
        // Outside the three listed sprites, only the fade offset runs. It falls at 150 per second
        // while positive, then snaps to -100 and stays there.
        if (shown != SlotHolder.lowerSlotG4 && shown != SlotHolder.slotF3 && shown != SlotHolder.lowerSlotW2) {
            int offset = this.fadeOffset;
            if (offset > 0) {
                this.fadeOffset = (int) (((float) offset) - (150.0f * deltaTime));
            } else {
                this.fadeOffset = -100;
            }
            // driftCounter falls by 2 every frame and has no lower bound.
            this.driftCounter -= 2;
        } else {
            updateTimer(deltaTime);
            Sized shownNow = this.currentSprite;
            if (shownNow == SlotHolder.slotF3 || shownNow == SlotHolder.lowerSlotW2) {
                // The card loop restarts only when both conditions hold: width has grown from 320
                // to 420 and height has fallen from 500 to -420. arrowAlpha is clamped at 0 and
                // reset to 255 along with them.
                int height = this.cardHeight = (int) (((float) this.cardHeight) - (deltaTime * 120.0f));
                float step = 40.0f * deltaTime;
                int width = this.cardWidth = (int) (((float) this.cardWidth) + step);
                if ((this.arrowAlpha = (int) (((float) this.arrowAlpha) - (50.0f * deltaTime))) < 0) {
                    this.arrowAlpha = 0;
                }
                if (width >= 420 && height <= -420) {
                    this.cardWidth = 320;
                    this.cardHeight = 500;
                    this.arrowAlpha = 255;
                    // A coin flip decides which note frame goes behind and which goes on top. The
                    // two are always different.
                    if (this.random.nextInt(2) == 0) {
                        this.backgroundNote = SlotHolder.slotY4;
                        this.overlayNote = SlotHolder.slotW4;
                    } else {
                        this.backgroundNote = SlotHolder.slotW4;
                        this.overlayNote = SlotHolder.slotY4;
                    }
                }
                // The icon loop restarts once width has fallen from 300 to 240 and height from 500
                // to -400. fadeEnd shares the card's 40-per-second step and is clamped at 0.
                int iconTop = this.iconHeight = (int) (((float) this.iconHeight) - (100.0f * deltaTime));
                int iconSize = this.iconWidth = (int) (((float) this.iconWidth) - (20.0f * deltaTime));
                if ((this.fadeEnd = (int) (((float) this.fadeEnd) - step)) < 0) {
                    this.fadeEnd = 0;
                }
                if (iconSize <= 240 && iconTop <= -400) {
                    this.iconWidth = 300;
                    this.iconHeight = 500;
                    this.fadeEnd = 255;
                    if (this.random.nextInt(2) == 0) {
                        this.leftNoteFrame = SlotHolder.slotY4;
                    } else {
                        this.leftNoteFrame = SlotHolder.slotW4;
                    }
                }
            }
        }
        // The banner keeps moving while either flag is set. Each value stops changing once it
        // passes its limit (805, -100, 50) but is not clamped, so it can end up to one step
        // beyond.
        if (bannerVisible || bannerFadeIn) {
            int x = this.bannerX;
            if (x < 805) {
                this.bannerX = (int) (((float) x) + (deltaTime * 120.0f));
            }
            int y = this.bannerY;
            if (y > -100) {
                this.bannerY = (int) (((float) y) - (120.0f * deltaTime));
            }
            int alpha = this.alphaValue;
            if (alpha > 50) {
                this.alphaValue = (int) (((float) alpha) - (deltaTime * 20.0f));
            }
        }
    }
}
