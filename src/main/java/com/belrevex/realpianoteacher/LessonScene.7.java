package com.belrevex.realpianoteacher;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.PlayerControls;
import java.util.Random;

/**
 * Drives the input steps of lessons 11, 12, 15 and 16 at stages 5 and 17, plus lesson 10 at stage
 * 19. Each accepted input clears the flag that let it through and arms the flag the next input
 * needs. An input that finds its flag unset goes to advancePhase instead.
 */
public class LessonScene extends Updatable {
    private boolean keyCReady;
    private boolean keyBReady;
    private boolean holdEnabled;
    private boolean keyDReady;
    private int targetX;
    private int targetY;
    PlayerControls host2;
    private int currentLesson;

    /**
     * This flag is static, so every instance shares it, and lessons 11, 15 and 16 all use it. Once
     * any of them reaches the sprite swap at count 12 or 24, the others skip it. Lesson 12 uses
     * introSoundF for the same job.
     */
    public static boolean leftHandPassOne;

    private Sized currentSprite;
    private Sized currentMode;
    private int scrollSpeed;

    private int stage;
    private int correctCount;
    private int missCount;
    private boolean awaitingInput;

    /**
     * These static flags make each lesson's completion callback on host2 fire at most once per
     * process, however often the lesson is replayed. A is for lesson 11, E for 12, C for 15 and D
     * for 16. F guards lesson 12's sprite swap.
     */
    public static boolean introSoundA;
    public static boolean introSoundC;
    public static boolean introSoundD;
    public static boolean introSoundE;
    public static boolean introSoundF;
    private int lastStepIndex;
    private int lastSubIndex;
    Random random;
    boolean paused;

    private boolean noteWaiting;
    private boolean holdPending;
    private boolean chordWaiting;
    private int noteIndex;
    private boolean promptShown;
    boolean finished;
    private boolean confirmPending;
    private boolean cancelPending;
    private boolean showPartG;
    boolean keyHeld5;
    boolean keyHeld9;
    boolean holdStarted;
    boolean keyHeld17;
    boolean confirmStarted;
    boolean cancelRequested;
    boolean active;

    /**
     * Handles a tap. In lessons 11, 12, 15 and 16 at stages 5 and 17, the tap is accepted only
     * when the previous step armed confirmPending. Any other tap in those stages goes to
     * advancePhase. In other lessons and stages a tap only sets keyHeld5.
     */
    private void handleTapStep() {
        keyHeld5 = true;
        if (currentLesson == 11 && stage == 5) {
            if (confirmPending) {
                updateKeyPosition();
                confirmPending = false;
                // correctCount is compared after updateKeyPosition has run. Stage 5 walks 36
                // counts in cycles of six. A tap at 3, 9 ... 33 sets showPartG, a tap at 6, 12 ...
                // 30 arms the next note, and a tap at 36 ends the stage. Holds handle 1, 7 ... 31
                // and confirms handle 2, 8 ... 32.
                if (correctCount == 3 || correctCount == 9 ||
                        correctCount == 15 || correctCount == 21 ||
                        correctCount == 27 || correctCount == 33) {
                    showPartG = true;
                } else if (correctCount == 6 || correctCount == 12 ||
                        correctCount == 18 || correctCount == 24 ||
                        correctCount == 30) {
                    noteWaiting = true;
                    if (correctCount == 12 || correctCount == 24) {
                        targetX = 650;
                        if (!leftHandPassOne) {
                            leftHandPassOne = true;
                            currentSprite = SlotHolder.lesson11Sprite;
                            awaitingInput = false;
                        }
                    }
                } else if (correctCount == 36) {
                    // last step of the sequence: move on to the next stage
                    awaitingInput = false;
                    if (!introSoundA) {
                        host2.onLesson11Completed();
                        introSoundA = true;
                    }
                    // Stage 5 moves to stage 6 by direct assignment, without the
                    // host2.onStageChanged call that stage 17 makes.
                    stage = 6;
                    SlotHolder.completionCue.apply(1.0f);
                    targetX = 249;
                    targetY = -200;
                    awaitingInput = false;
                    clearStateFlags();
                    // Copy the counters out before zeroing them. Swapping these lines with the
                    // resets below would store 0 and 0.
                    lastStepIndex = correctCount;
                    lastSubIndex = missCount;
                    correctCount = 0;
                    missCount = 0;
                }
                // Every accepted stage-5 tap resets scrollSpeed to 140, including the tap that
                // ends the stage.
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 11 && stage == 17) {
            if (confirmPending) {
                keyCReady = true;
                if (correctCount == 0) {
                    // Stage 17 passes a step only once three inputs have each been seen. This tap
                    // sets keyCReady and the confirm handler sets keyBReady. In lessons 15 and 16
                    // the hold handler sets holdEnabled. Until the required flags are set, the tap
                    // falls through to advancePhase.
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        // The flags for the next step are set after clearStateFlags, so whatever
                        // that call resets cannot undo them. confirmPending is first cleared and
                        // then armed again for the count-1 tap.
                        clearStateFlags();
                        showPartG = true;
                        chordWaiting = true;
                        confirmPending = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 1) {
                    // Count 1 needs keyDReady instead of holdEnabled and keyBReady.
                    if (keyDReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        noteWaiting = true;
                        holdPending = true;
                        confirmPending = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        // This is a pre-increment, so host2 is told the new stage, 18, not 17.
                        host2.onStageChanged(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 12 && stage == 5) {
            if (confirmPending) {
                updateKeyPosition();
                confirmPending = false;
                if (correctCount == 3 || correctCount == 9 ||
                        correctCount == 15 || correctCount == 21 ||
                        correctCount == 27 || correctCount == 33) {
                    showPartG = true;
                } else if (correctCount == 6 || correctCount == 12 ||
                        correctCount == 18 || correctCount == 24 ||
                        correctCount == 30) {
                    noteWaiting = true;
                    if (correctCount == 12 || correctCount == 24) {
                        targetX = 650;
                        if (!introSoundF) {
                            introSoundF = true;
                            currentSprite = SlotHolder.lesson12Sprite;
                            awaitingInput = false;
                        }
                    }
                } else if (correctCount == 36) {
                    awaitingInput = false;
                    if (!introSoundE) {
                        host2.onLesson12Completed();
                        introSoundE = true;
                    }
                    stage = 6;
                    SlotHolder.completionCue.apply(1.0f);
                    targetX = 249;
                    targetY = -200;
                    awaitingInput = false;
                    clearStateFlags();
                    lastStepIndex = correctCount;
                    lastSubIndex = missCount;
                    correctCount = 0;
                    missCount = 0;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 12 && stage == 17) {
            if (confirmPending) {
                keyCReady = true;
                if (correctCount == 0) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        showPartG = true;
                        chordWaiting = true;
                        confirmPending = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 1) {
                    if (keyDReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        noteWaiting = true;
                        holdPending = true;
                        confirmPending = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        host2.onStageChanged(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 15 && stage == 5) {
            if (confirmPending) {
                updateKeyPosition();
                confirmPending = false;
                // Unlike lessons 11 and 12, counts 3, 9 ... 33 here arm a note. The hold handler
                // turns that note into chordWaiting at 4, 10 ... 34.
                if (correctCount == 3 || correctCount == 9 ||
                        correctCount == 15 || correctCount == 21 ||
                        correctCount == 27 || correctCount == 33) {
                    noteWaiting = true;
                } else if (correctCount == 6 || correctCount == 12 ||
                        correctCount == 18 || correctCount == 24 ||
                        correctCount == 30) {
                    noteWaiting = true;
                    if (correctCount == 12 || correctCount == 24) {
                        targetX = 650;
                        if (!leftHandPassOne) {
                            leftHandPassOne = true;
                            currentSprite = SlotHolder.lesson15Sprite;
                            awaitingInput = false;
                        }
                    }
                } else if (correctCount == 36) {
                    awaitingInput = false;
                    if (!introSoundC) {
                        host2.onLesson15Completed();
                        introSoundC = true;
                    }
                    stage = 6;
                    SlotHolder.completionCue.apply(1.0f);
                    targetX = 249;
                    targetY = -200;
                    awaitingInput = false;
                    clearStateFlags();
                    lastStepIndex = correctCount;
                    lastSubIndex = missCount;
                    correctCount = 0;
                    missCount = 0;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 15 && stage == 17) {
            if (confirmPending) {
                keyCReady = true;
                // Lessons 15 and 16 have no count-1 branch here, so a tap at count 1 changes only
                // keyHeld5 and keyCReady.
                if (correctCount == 0) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        cancelPending = true;
                        chordWaiting = true;
                        noteWaiting = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        host2.onStageChanged(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 16 && stage == 5) {
            if (confirmPending) {
                updateKeyPosition();
                confirmPending = false;
                if (correctCount == 3 || correctCount == 9 ||
                        correctCount == 15 || correctCount == 21 ||
                        correctCount == 27 || correctCount == 33) {
                    noteWaiting = true;
                } else if (correctCount == 6 || correctCount == 12 ||
                        correctCount == 18 || correctCount == 24 ||
                        correctCount == 30) {
                    noteWaiting = true;
                    if (correctCount == 12 || correctCount == 24) {
                        targetX = 650;
                        if (!leftHandPassOne) {
                            leftHandPassOne = true;
                            currentSprite = SlotHolder.lesson16Sprite;
                            awaitingInput = false;
                        }
                    }
                } else if (correctCount == 36) {
                    awaitingInput = false;
                    if (!introSoundD) {
                        host2.onLesson16Completed();
                        introSoundD = true;
                    }
                    stage = 6;
                    SlotHolder.completionCue.apply(1.0f);
                    targetX = 249;
                    targetY = -200;
                    awaitingInput = false;
                    clearStateFlags();
                    lastStepIndex = correctCount;
                    lastSubIndex = missCount;
                    correctCount = 0;
                    missCount = 0;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 16 && stage == 17) {
            if (confirmPending) {
                keyCReady = true;
                if (correctCount == 0) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        cancelPending = true;
                        chordWaiting = true;
                        noteWaiting = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        confirmPending = false;
                        clearStateFlags();
                        host2.onStageChanged(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
    }

    /**
     * Release, cancel, timeout and reset inputs never pass a lesson step here. Each records its
     * own flag and, in the listed lessons and stages, hands off to advancePhase. Lesson 10 at
     * stage 19 is handled by release, cancel and reset, but not by timeout.
     */
    private void handleReleaseStep() {
        cancelRequested = true;
        if (currentLesson == 11 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 12 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 15 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 16 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 10 && stage == 19) {
            advancePhase();
        }
    }

    /**
     * Handles a hold. At stage 5 it consumes noteWaiting and arms holdPending at counts 1, 7 ...
     * 31. In lessons 11 and 12 at stage 17 it always goes to advancePhase.
     */
    private void handleHoldStep() {
        holdStarted = true;
        if (currentLesson == 11 && stage == 5) {
            if (noteWaiting) {
                updateKeyPosition();
                noteWaiting = false;
                if (correctCount == 1 || correctCount == 7 ||
                        correctCount == 13 || correctCount == 19 ||
                        correctCount == 25 || correctCount == 31) {
                    holdPending = true;
                    // Every second hold cycle, at counts 7, 19 and 31 (one more than a multiple of
                    // 12), sets awaitingInput. The taps at 12 and 24 clear it only on the first
                    // sprite swap, and the tap at 36 always clears it.
                    if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                        awaitingInput = true;
                    }
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 11 && stage == 17) {
            advancePhase();
        }
        else if (currentLesson == 12 && stage == 5) {
            if (noteWaiting) {
                updateKeyPosition();
                noteWaiting = false;
                if (correctCount == 1 || correctCount == 7 ||
                        correctCount == 13 || correctCount == 19 ||
                        correctCount == 25 || correctCount == 31) {
                    holdPending = true;
                    if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                        awaitingInput = true;
                    }
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 12 && stage == 17) {
            advancePhase();
        }
        else if (currentLesson == 15 && stage == 5) {
            if (noteWaiting) {
                updateKeyPosition();
                noteWaiting = false;
                if (correctCount == 1 || correctCount == 7 ||
                        correctCount == 13 || correctCount == 19 ||
                        correctCount == 25 || correctCount == 31) {
                    holdPending = true;
                    if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                        awaitingInput = true;
                    }
                } else if (correctCount == 4 || correctCount == 10 ||
                        correctCount == 16 || correctCount == 22 ||
                        correctCount == 28 || correctCount == 34) {
                    chordWaiting = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 15 && stage == 17) {
            if (noteWaiting) {
                // This is set even when the step fails, so the tap and confirm handlers at count 0
                // or 2 can pass later once keyBReady and keyCReady are in place.
                holdEnabled = true;
                if (correctCount == 0) {
                    if (keyBReady && keyCReady) {
                        updateKeyPosition();
                        clearStateFlags();
                        cancelPending = true;
                        chordWaiting = true;
                        noteWaiting = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (keyBReady && keyCReady) {
                        updateKeyPosition();
                        noteWaiting = false;
                        clearStateFlags();
                        host2.onStageChanged(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 16 && stage == 5) {
            if (noteWaiting) {
                updateKeyPosition();
                noteWaiting = false;
                if (correctCount == 1 || correctCount == 7 ||
                        correctCount == 13 || correctCount == 19 ||
                        correctCount == 25 || correctCount == 31) {
                    holdPending = true;
                    if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                        awaitingInput = true;
                    }
                } else if (correctCount == 4 || correctCount == 10 ||
                        correctCount == 16 || correctCount == 22 ||
                        correctCount == 28 || correctCount == 34) {
                    chordWaiting = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 16 && stage == 17) {
            if (noteWaiting) {
                holdEnabled = true;
                if (correctCount == 0) {
                    if (keyBReady && keyCReady) {
                        updateKeyPosition();
                        clearStateFlags();
                        cancelPending = true;
                        chordWaiting = true;
                        noteWaiting = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (keyBReady && keyCReady) {
                        updateKeyPosition();
                        noteWaiting = false;
                        clearStateFlags();
                        host2.onStageChanged(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
    }

    private void handleCancelStep() {
        finished = true;
        if (currentLesson == 11 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 12 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 15 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 16 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 10 && stage == 19) {
            advancePhase();
        }
    }

    private void handleTimeoutStep() {
        keyHeld9 = true;
        if (currentLesson == 11 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 12 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 15 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 16 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
    }

    private void handleResetStep() {
        keyHeld17 = true;
        if (currentLesson == 11 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 12 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 15 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 16 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 10 && stage == 19) {
            advancePhase();
        }
    }

    /**
     * Handles a confirm. At stage 5 it consumes holdPending and, at counts 2, 8 ... 32, arms
     * confirmPending for the next tap. In lessons 11 and 12 at stage 17 it always goes to
     * advancePhase.
     */
    private void handleConfirmStep() {
        confirmStarted = true;
        if (currentLesson == 11 && stage == 5) {
            if (holdPending) {
                updateKeyPosition();
                holdPending = false;
                if (correctCount == 2 || correctCount == 8 ||
                        correctCount == 14 || correctCount == 20 ||
                        correctCount == 26 || correctCount == 32) {
                    confirmPending = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 11 && stage == 17) {
            advancePhase();
        }
        else if (currentLesson == 12 && stage == 5) {
            if (holdPending) {
                updateKeyPosition();
                holdPending = false;
                if (correctCount == 2 || correctCount == 8 ||
                        correctCount == 14 || correctCount == 20 ||
                        correctCount == 26 || correctCount == 32) {
                    confirmPending = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 12 && stage == 17) {
            advancePhase();
        }
        else if (currentLesson == 15 && stage == 5) {
            if (holdPending) {
                updateKeyPosition();
                holdPending = false;
                if (correctCount == 2 || correctCount == 8 ||
                        correctCount == 14 || correctCount == 20 ||
                        correctCount == 26 || correctCount == 32) {
                    confirmPending = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 15 && stage == 17) {
            // keyBReady is set before the gate is checked and stays set if the step fails, so a
            // later tap or hold can still see it.
            if (holdPending) {
                keyBReady = true;
                if (correctCount == 0) {
                    if (holdEnabled && keyCReady) {
                        updateKeyPosition();
                        holdPending = false;
                        clearStateFlags();
                        cancelPending = true;
                        chordWaiting = true;
                        noteWaiting = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyCReady) {
                        updateKeyPosition();
                        holdPending = false;
                        clearStateFlags();
                        host2.onStageChanged(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 16 && stage == 5) {
            if (holdPending) {
                updateKeyPosition();
                holdPending = false;
                if (correctCount == 2 || correctCount == 8 ||
                        correctCount == 14 || correctCount == 20 ||
                        correctCount == 26 || correctCount == 32) {
                    confirmPending = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 16 && stage == 17) {
            if (holdPending) {
                keyBReady = true;
                if (correctCount == 0) {
                    if (holdEnabled && keyCReady) {
                        updateKeyPosition();
                        holdPending = false;
                        clearStateFlags();
                        cancelPending = true;
                        chordWaiting = true;
                        noteWaiting = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyCReady) {
                        updateKeyPosition();
                        holdPending = false;
                        clearStateFlags();
                        host2.onStageChanged(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
    }
}
