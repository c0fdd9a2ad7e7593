package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.SharedPreferences;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.PlayerControls;

import java.io.File;
import java.util.Random;

/**
 * Input handling for counted lesson stages. Each check method answers one input: it sets its own
 * marker flag, then either takes the step its pending flag allows or hands off to advancePhase().
 * Stage 5 is a 36-count drill; stage 17 is a gate that needs several keys before it moves to 18.
 */
public class LessonStateE extends Updatable {
    /**
     * Pending-input flags. checkNoteHit takes noteWaiting, checkReplayState holdPending,
     * checkSkipState chordWaiting, checkLevelAdvance cancelPending and checkChordHit showPartG.
     * Each handler clears its flag when it takes the step.
     */
    private boolean holdPending;
    private boolean confirmPending;
    private boolean noteWaiting;




    private boolean isLooping;
    private int noteIndex;
    /**
     * Counts saved when the stage-5 drill ends, copied before correctCount and missCount are
     * zeroed.
     */
    private int lastStepIndex;
    private int lastSubIndex;
    /**
     * Position in the current stage. Every handler reads it, and only the end of the stage-5 drill
     * resets it here.
     */
    private int correctCount;
    private int missCount;


    private boolean awaitingInput;
    private boolean fadingIn;

    private boolean introRising;


    private int headerY;

    /**
     * Set to 140 after each accepted drill step.
     */
    private int scrollSpeed;


    /**
     * Stage-17 gate keys. checkNoteHit sets keyDReady, checkReplayState keyBReady and
     * checkLevelAdvance keyEReady, each before its gate test.
     */
    private boolean keyCReady;
    private boolean keyDReady;
    private boolean keyEReady;





    private boolean keyBReady;
    private Sized currentMode;
    private Sized currentSprite;
    private boolean finished2;



    /**
     * Static, so they outlive this instance. Each mastery callback runs only while its flag is
     * false.
     */
    public static boolean introSoundC;
    public static boolean introSoundD;




    private boolean showPartG;


    private boolean cancelPending;

    private boolean chordWaiting;



    boolean paused;
    boolean chordCheckDone;

    /**
     * Handlers act at stages 5 and 17, at 19 for lesson 10, and at 4, 7, 10 or 11 for lessons 8
     * and 9. Stage 5 ends by jumping to 6.
     */
    private int stage;
    private int currentLesson;

    PlayerControls controls;

    Sized accentColor;
    Random random;
    private int targetX;
    private int targetY;
    private boolean holdEnabled;
    public static boolean leftHandPassOne;


    Activity activity;
    SharedPreferences prefs;
    /**
     * Marker flags, each set at the top of its handler before any lesson or stage test.
     */
    boolean keyHeld15;
    boolean keyHeld11;
    boolean keyHeld9;
    boolean keyHeld8;
    boolean keyHeld7;
    boolean keyHeld6;
    boolean keyHeld5;
    boolean keyHeld4;
    boolean keyHeld3;
    boolean keyHeld2;
    boolean keyHeld1;
    boolean exitChecked;
    boolean keyHeld;
    boolean finishCheckDone;
    File audioFile;


    // Moves the header toward its resting position at 146, 370 units per second.
    private void updateScroll(float dt) {
        // Nothing moves until finished2 is set. The method clears it on arrival, so each setting
        // runs the scroll once.
        if (!finished2) {
            return;
        }
        isLooping = false;
        if (headerY > 146) {
            // The int cast truncates each step. From 300 with dt 0.016 the header moves 5.92 and
            // lands on 294. Even dt 0.001 moves it a full unit, from 300 to 299.
            headerY = (int) (headerY - dt * 370.0F);
        } else {
            // Snapping to exactly 146 stops an overshooting last step from leaving the header
            // below its rest value.
            headerY = 146;
            fadingIn = true;
            introRising = true;
            finished2 = false;

        }
    }

    /**
     * Lesson-advance input. For lessons 8 to 12 it only reaches advancePhase() at the listed
     * stages. For lessons 15 and 16 it closes each stage-5 round and is one key of the stage-17
     * gate.
     */
    private void checkLevelAdvance() {
        keyHeld1 = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 8) {
            if (stage == 7) {
                advancePhase();
                return;
            } else if (stage == 11) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 9) {
            if (stage == 4) {
                advancePhase();
                return;
            } else if (stage == 10) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                if (cancelPending) {
                    updateKeyPosition();
                    cancelPending = false;
                    // Lesson 15's stage 5 is a drill of 36 counts in rounds of six. This handler
                    // acts on the last count of each round (6, 12 … 36), so 36 closes the sixth
                    // and final round.
                    if (correctCount == 6 || correctCount == 12 || correctCount == 18 || correctCount == 24 || correctCount == 30 || correctCount == 36) {
                        noteWaiting = true;
                        // Counts 12 and 24 close the second and fourth rounds. They always move
                        // the target to x 650, but the sprite swap below depends on
                        // leftHandPassOne.
                        if (correctCount == 12 || correctCount == 24) {
                            targetX = 650;
                            // leftHandPassOne is static and shared with the lesson 16 branch. Once
                            // either lesson sets it, neither swaps the sprite again while it stays
                            // true.
                            if (!leftHandPassOne) {
                                leftHandPassOne = true;
                                currentSprite = Assets.lesson15Sprite;
                                awaitingInput = false;
                            }
                        }
                        if (correctCount == 36) {
                            awaitingInput = false;
                            // introSoundC is static, so onLesson15Mastered() runs only on the
                            // first completion while the flag stays true, even across instances.
                            if (!introSoundC) {

                                controls.onLesson15Mastered();
                                introSoundC = true;
                            }

                            // Moving to stage 6 takes every handler out of its stage-5 branch, so
                            // no further drill input is counted after the 36th.
                            stage = 6;
                            Assets.lessonCompleteEffect.play(1.0f);
                            targetX = 249;
                            targetY = -200;
                            awaitingInput = false;
                            clearStateFlags();
                            // The final counts are copied before they are zeroed. Running the
                            // resets first would store 0 and 0. Here correctCount is 36, so
                            // lastStepIndex becomes 36.
                            lastStepIndex = correctCount;
                            lastSubIndex = missCount;
                            correctCount = 0;
                            missCount = 0;
                        }
                        scrollSpeed = 140;
                    }
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (cancelPending) {
                    // keyEReady is set on every lesson-advance input in stage 17, even when the
                    // count is neither 1 nor 2 and nothing else happens.
                    keyEReady = true;
                    // Stage 17 is a gate. At count 1 it needs holdEnabled (set by checkSkipState)
                    // and keyDReady (set by checkNoteHit). At count 2 it needs keyDReady,
                    // keyBReady and keyCReady. A missing key sends the input to advancePhase().
                    if (correctCount == 1) {
                        if (holdEnabled && keyDReady) {
                            updateKeyPosition();
                            cancelPending = false;
                            // The flags set after clearStateFlags() are assigned last, so that
                            // call cannot undo them.
                            clearStateFlags();
                            noteWaiting = true;
                            holdPending = true;
                            confirmPending = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyBReady && keyCReady) {
                            updateKeyPosition();
                            confirmPending = false;
                            clearStateFlags();
                            // Stage goes from 17 to 18 and controls is told the new value. From
                            // here on the stage-17 branches of every handler stop matching.
                            stage += 1;
                            controls.onStageReached(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                if (cancelPending) {
                    updateKeyPosition();
                    cancelPending = false;
                    // Same round logic as lesson 15, but with lesson16Sprite, introSoundD and
                    // onLesson16Mastered().
                    if (correctCount == 6 || correctCount == 12 || correctCount == 18 || correctCount == 24 || correctCount == 30 || correctCount == 36) {
                        noteWaiting = true;
                        if (correctCount == 12 || correctCount == 24) {
                            targetX = 650;
                            if (!leftHandPassOne) {
                                leftHandPassOne = true;
                                currentSprite = Assets.lesson16Sprite;
                                awaitingInput = false;
                            }
                        }
                        if (correctCount == 36) {
                            awaitingInput = false;
                            if (!introSoundD) {

                                controls.onLesson16Mastered();
                                introSoundD = true;
                            }

                            stage = 6;
                            Assets.lessonCompleteEffect.play(1.0f);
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
                    }
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (cancelPending) {
                    keyEReady = true;
                    if (correctCount == 1) {
                        if (holdEnabled && keyDReady) {
                            updateKeyPosition();
                            cancelPending = false;
                            clearStateFlags();
                            noteWaiting = true;
                            holdPending = true;
                            confirmPending = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyBReady && keyCReady) {
                            updateKeyPosition();
                            confirmPending = false;
                            clearStateFlags();
                            stage += 1;
                            controls.onStageReached(stage);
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

    /**
     * The retry input never takes a step. At the listed stages it goes to advancePhase();
     * elsewhere it only sets keyHeld6.
     */
    private void checkLevelRetry() {
        keyHeld6 = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
    }

    private void checkChordHit() {
        chordCheckDone = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                if (showPartG) {
                    updateKeyPosition();
                    showPartG = false;
                    // The chord input is expected at the fourth count of each round (4, 10 … 34)
                    // and arms chordWaiting for checkSkipState.
                    if (correctCount == 4 || correctCount == 10 || correctCount == 16 || correctCount == 22 || correctCount == 28 || correctCount == 34) {
                        chordWaiting = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                // In stage 17 only counts 0 and 3 send the chord input to advancePhase(). At any
                // other count the call only sets chordCheckDone.
                if (correctCount == 0 || correctCount == 3) {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                if (showPartG) {
                    updateKeyPosition();
                    showPartG = false;
                    if (correctCount == 4 || correctCount == 10 || correctCount == 16 || correctCount == 22 || correctCount == 28 || correctCount == 34) {
                        chordWaiting = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (correctCount == 0 || correctCount == 3) {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
    }

    private void checkNoteHit() {
        keyHeld4 = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                if (noteWaiting) {
                    // The count checks below run after updateKeyPosition(), so they see whatever
                    // value it leaves in correctCount.
                    updateKeyPosition();
                    noteWaiting = false;
                    // The note input is expected at the first count of each round (1, 7 … 31) and
                    // arms holdPending for checkReplayState.
                    if (correctCount == 1 || correctCount == 7 || correctCount == 13 || correctCount == 19 || correctCount == 25 || correctCount == 31) {
                        holdPending = true;
                        // Only the second, fourth and sixth rounds (7, 19, 31) set awaitingInput.
                        // Rounds starting at 1, 13 and 25 leave it as it is.
                        if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                            awaitingInput = true;
                        }
                    }
                    scrollSpeed = 140;
                } else {
                    // An input that arrives while noteWaiting is false is not counted as a step.
                    // It goes to advancePhase() instead.
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (noteWaiting) {
                    // keyDReady is recorded before the gate test, so a note that fails the test
                    // still counts toward the next attempt.
                    keyDReady = true;
                    // In stage 17 only counts 0 and 2 are tested. At any other count the input
                    // just sets keyDReady and returns.
                    if (correctCount == 0) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            noteWaiting = false;
                            clearStateFlags();
                            showPartG = true;
                            chordWaiting = true;
                            confirmPending = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            noteWaiting = false;
                            clearStateFlags();
                            stage += 1;
                            controls.onStageReached(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                if (noteWaiting) {
                    updateKeyPosition();
                    noteWaiting = false;
                    if (correctCount == 1 || correctCount == 7 || correctCount == 13 || correctCount == 19 || correctCount == 25 || correctCount == 31) {
                        holdPending = true;
                        if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                            awaitingInput = true;
                        }
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (noteWaiting) {
                    keyDReady = true;
                    if (correctCount == 0) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            noteWaiting = false;
                            clearStateFlags();
                            showPartG = true;
                            chordWaiting = true;
                            confirmPending = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            noteWaiting = false;
                            clearStateFlags();
                            stage += 1;
                            controls.onStageReached(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                if (noteWaiting) {
                    updateKeyPosition();
                    noteWaiting = false;
                                        // Lessons 15 and 16 also take the chord step through this
                                        // input at the fourth count of each round (4, 10 … 34).
                                        // checkChordHit sends those lessons straight to
                                        // advancePhase().
                                        if (correctCount == 1 || correctCount == 7 || correctCount == 13 || correctCount == 19 || correctCount == 25 || correctCount == 31) {
                        holdPending = true;
                        if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                            awaitingInput = true;
                        }
                    } else if (correctCount == 4 || correctCount == 10 || correctCount == 16 || correctCount == 22 || correctCount == 28 || correctCount == 34) {
                        chordWaiting = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (noteWaiting) {
                    keyDReady = true;
                    // Here noteWaiting is set again together with cancelPending and chordWaiting,
                    // rather than cleared as in lessons 11 and 12.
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
                            stage += 1;
                            controls.onStageReached(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                if (noteWaiting) {
                    updateKeyPosition();
                    noteWaiting = false;
                                        if (correctCount == 1 || correctCount == 7 || correctCount == 13 || correctCount == 19 || correctCount == 25 || correctCount == 31) {
                        holdPending = true;
                        if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                            awaitingInput = true;
                        }
                    } else if (correctCount == 4 || correctCount == 10 || correctCount == 16 || correctCount == 22 || correctCount == 28 || correctCount == 34) {
                        chordWaiting = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (noteWaiting) {
                    keyDReady = true;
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
                            stage += 1;
                            controls.onStageReached(stage);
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

    /**
     * Pass-through handler: it sets keyHeld11, then goes to advancePhase() at the listed stages.
     */
    private void checkPauseState() {
        keyHeld11 = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
    }

    /**
     * Sets paused, then goes to advancePhase() at stages 5 and 17 of lessons 11, 12, 15 and 16.
     * Unlike the other pass-through handlers, lesson 10 stage 19 is not handled here.
     */
    private void checkHintState() {
        paused = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
            } else if (stage == 17) {
                advancePhase();
            }
        } else if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
            } else if (stage == 17) {
                advancePhase();
            }
        } else if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
            }
        } else if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
            } else if (stage == 17) {
                advancePhase();
            }
        } else if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
            } else if (stage == 17) {
                advancePhase();
            }
        }
    }

    /**
     * Pass-through handler: it sets exitChecked, then goes to advancePhase() at the listed stages.
     */
    private void checkExitState() {
        exitChecked = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
    }

    private void checkReplayState() {
        keyHeld3 = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                if (holdPending) {
                    updateKeyPosition();
                    holdPending = false;
                    // The replay input is expected at the second count of each round (2, 8 … 32)
                    // and arms confirmPending.
                    if (correctCount == 2 || correctCount == 8 || correctCount == 14 || correctCount == 20 || correctCount == 26 || correctCount == 32) {
                        confirmPending = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (holdPending) {
                    // keyBReady is set before the gate test, like keyDReady in checkNoteHit.
                    keyBReady = true;
                    if (correctCount == 0) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            holdPending = false;
                            clearStateFlags();
                            showPartG = true;
                            chordWaiting = true;
                            confirmPending = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            holdPending = false;
                            clearStateFlags();
                            stage += 1;
                            controls.onStageReached(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                if (holdPending) {
                    updateKeyPosition();
                    holdPending = false;
                    if (correctCount == 2 || correctCount == 8 || correctCount == 14 || correctCount == 20 || correctCount == 26 || correctCount == 32) {
                        confirmPending = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (holdPending) {
                    keyBReady = true;
                    if (correctCount == 0) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            holdPending = false;
                            clearStateFlags();
                            // For lesson 12 this step sets cancelPending and noteWaiting where
                            // lessons 11, 15 and 16 set showPartG and confirmPending.
                            cancelPending = true;
                            chordWaiting = true;
                            noteWaiting = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            holdPending = false;
                            clearStateFlags();
                            stage += 1;
                            controls.onStageReached(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                if (holdPending) {
                    updateKeyPosition();
                    holdPending = false;
                    if (correctCount == 2 || correctCount == 8 || correctCount == 14 || correctCount == 20 || correctCount == 26 || correctCount == 32) {
                        confirmPending = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (holdPending) {
                    keyBReady = true;
                    if (correctCount == 0) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            holdPending = false;
                            clearStateFlags();
                            showPartG = true;
                            chordWaiting = true;
                            confirmPending = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            holdPending = false;
                            clearStateFlags();
                            stage += 1;
                            controls.onStageReached(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                if (holdPending) {
                    updateKeyPosition();
                    holdPending = false;
                    if (correctCount == 2 || correctCount == 8 || correctCount == 14 || correctCount == 20 || correctCount == 26 || correctCount == 32) {
                        confirmPending = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (holdPending) {
                    keyBReady = true;
                    if (correctCount == 0) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            holdPending = false;
                            clearStateFlags();
                            showPartG = true;
                            chordWaiting = true;
                            confirmPending = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            holdPending = false;
                            clearStateFlags();
                            stage += 1;
                            controls.onStageReached(stage);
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

    private void checkSkipState() {
        keyHeld15 = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                if (chordWaiting) {
                    updateKeyPosition();
                    chordWaiting = false;
                    // The skip input is expected at the fifth count of each round (5, 11 … 35) and
                    // arms confirmPending.
                    if (correctCount == 5 || correctCount == 11 || correctCount == 17 || correctCount == 23 || correctCount == 29 || correctCount == 35) {
                        confirmPending = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (chordWaiting) {
                    // holdEnabled is set even when keyCReady is false and the input goes to
                    // advancePhase(). checkLevelAdvance needs it later at count 1.
                    holdEnabled = true;
                    if (keyCReady) {
                        updateKeyPosition();
                        chordWaiting = false;
                        clearStateFlags();
                        noteWaiting = true;
                        holdPending = true;
                        confirmPending = true;
                    } else {
                        advancePhase();
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                if (chordWaiting) {
                    updateKeyPosition();
                    chordWaiting = false;
                    if (correctCount == 5 || correctCount == 11 || correctCount == 17 || correctCount == 23 || correctCount == 29 || correctCount == 35) {
                        confirmPending = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (chordWaiting) {
                    holdEnabled = true;
                    if (keyCReady) {
                        updateKeyPosition();
                        chordWaiting = false;
                        clearStateFlags();
                        noteWaiting = true;
                        holdPending = true;
                        confirmPending = true;
                    } else {
                        advancePhase();
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                if (chordWaiting) {
                    updateKeyPosition();
                    chordWaiting = false;
                    // Lessons 15 and 16 arm cancelPending instead. checkLevelAdvance takes it at
                    // the sixth count to close the round.
                    if (correctCount == 5 || correctCount == 11 || correctCount == 17 || correctCount == 23 || correctCount == 29 || correctCount == 35) {
                        cancelPending = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (chordWaiting) {
                    holdEnabled = true;
                    if (keyCReady) {
                        updateKeyPosition();
                        chordWaiting = false;
                        clearStateFlags();
                        noteWaiting = true;
                        holdPending = true;
                        confirmPending = true;
                    } else {
                        advancePhase();
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                if (chordWaiting) {
                    updateKeyPosition();
                    chordWaiting = false;
                    if (correctCount == 5 || correctCount == 11 || correctCount == 17 || correctCount == 23 || correctCount == 29 || correctCount == 35) {
                        cancelPending = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (chordWaiting) {
                    holdEnabled = true;
                    if (keyCReady) {
                        updateKeyPosition();
                        chordWaiting = false;
                        clearStateFlags();
                        noteWaiting = true;
                        holdPending = true;
                        confirmPending = true;
                    } else {
                        advancePhase();
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
    }

    /**
     * Pass-through handler: it sets finishCheckDone, then goes to advancePhase() at the listed
     * stages.
     */
    private void checkFinishState() {
        finishCheckDone = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
    }
}
