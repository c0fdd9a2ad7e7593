package com.belrevex.realpianoteacher;

import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.PlayerControls;

/**
 * Runs the key-by-key exercise for lessons 6 to 10, with one handleStep method per key. Odd keys
 * are accepted only while their pending flag is set: key one uses pendingD, key three pendingE,
 * key five leftHandActive, and key seven pendingB. The exception is lesson 7 stage 8, where key
 * seven checks pendingD. A key that arrives while its flag is clear records a failure.
 */
public class IntervalLessonScreen extends Updatable {

    /** The currently active lesson number. */
    private int currentLesson;
    /** Current progression stage within the lesson. */
    private int stage;
    /** Progress counter within the current stage. */
    private int correctCount;
    /** Counter saved alongside correctCount when a stage ends. */
    private int failIndex;

    private boolean running;

    PianoSoundPlayer board;

    private Sized sprite;

    private Sized currentSprite;

    PlayerControls adController;

    /** When set, the attempt is saved on pause. */
    public static boolean pendingPause;

    /**
     * Set to 249 and -200 at every stage end. spriteX moves to 700 when most lesson rewards are
     * granted.
     */
    private int spriteX;
    private int spriteY;

    /**
     * Set to 320, 280 and 30 at every stage end.
     */
    private int bonusWidth;
    private int bonusHeight;
    private int bonusPadding;

    /** Counters saved when a stage ends. */
    private int alphaTopCounter;
    private int alphaBottomCounter;

    /* Flags and toggles used by the interval exercise logic. */
    boolean ninthKeyRequested;
    private boolean awaitingInput;
    private boolean pendingD;
    private boolean pendingE;
    boolean seventhKeyRequested;
    boolean fifthKeyRequested;
    private boolean leftHandActive;
    boolean sixthKeyRequested;
    boolean eighthKeyRequested;
    boolean thirdKeyRequested;
    /**
     * These static reward flags are set when a lesson's reward count is reached and are never
     * cleared here. Being static, they are shared by all instances.
     */
    public static boolean harmonicPassedB;
    boolean tenthKeyRequested;
    private boolean pendingB;
    public static boolean harmonicDone;
    boolean firstKeyRequested;
    public static boolean goodKingDone;
    boolean secondKeyRequested;
    boolean eleventhKeyRequested;
    boolean fourthKeyRequested;
    /**
     * Set to 140 after each accepted key in the drill stages.
     */
    private int speedFactor;
    private boolean waiting;
    boolean twelfthKeyRequested;
    public static boolean hasC4Reward;
    public static boolean bonusStarted;

    /** Handles the first input for the current lesson and stage. */
    private void handleStepOne() {
        // The requested flag is set on every call, before any lesson or stage test, so it is true
        // even when the key is then ignored.
        firstKeyRequested = true;
        if (currentLesson == 6) {
            if (stage == 12) {
                // In lesson 6 stage 12, keys one and three are never accepted. Only keys five and
                // seven move that stage forward.
                recordStepFailure();
            } else if (stage == 17) {
                if (pendingD) {
                    recordStepSuccess();
                    pendingD = false;
                    // The switch reads correctCount after recordStepSuccess has run, so each case
                    // is the progress count once this key was accepted. pendingD is cleared just
                    // before the switch, so a case that sets it again asks for key one a second
                    // time. A count with no case sets no new flag here, and the next expected key
                    // is whatever flag is still set.
                    switch (correctCount) {
                        case 3:
                        case 6:
                        case 10:
                            pendingE = true;
                            break;
                        case 13:
                        case 14:
                        case 17:
                        case 18:
                            pendingD = true;
                            break;
                        case 15:
                        case 19:
                            pendingB = true;
                            break;
                        case 22:
                            awaitingInput = true;
                            break;
                    }
                    // Every accepted key in a drill stage resets speedFactor to 140, including the
                    // key that ends a stage.
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 7) {
            if (stage == 8) {
                if (pendingD) {
                    recordStepSuccess();
                    pendingD = false;
                    switch (correctCount) {
                        case 6:
                        case 9:
                        case 17:
                        case 18:
                            pendingE = true;
                            // Counts 6 and 16 in step three set waiting at the same points.
                            if (--correctCount == 6) {
                                waiting = true;
                            }
                            break;
                        case 1:
                        case 10:
                            awaitingInput = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 8) {
            if (stage == 7) {
                if (pendingD) {
                    recordStepSuccess();
                    pendingD = false;
                    switch (correctCount) {
                        case 1:
                        case 2:
                        case 5:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 18:
                        case 25:
                            pendingD = true;
                            // Count 13 both asks for key one again and grants the lesson 8 reward.
                            // spriteX moves to 700, hasC4Reward is set, and currentSprite switches
                            // to SlotHolder.lessonEightReward. Because the flag is static, it
                            // outlives this screen instance.
                            if (correctCount == 13) {
                                spriteX = 700;
                                hasC4Reward = true;
                                currentSprite = SlotHolder.lessonEightReward;
                                waiting = false;
                            }
                            break;
                        case 3:
                        case 16:
                            pendingE = true;
                            break;
                        case 6:
                        case 19:
                            leftHandActive = true;
                            waiting = true;
                            break;
                        // Count 26 ends lesson 8 stage 7 and moves it to stage 8.
                        case 26:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearPendingFlags();
                            // This ends the stage, and the order of steps matters. The finished
                            // counts are copied into alphaTopCounter and alphaBottomCounter before
                            // both counters are zeroed, so the new stage starts from 0 while the
                            // last stage's totals stay readable. clearPendingFlags drops any key
                            // the old stage still expected. The speedFactor reset after the switch
                            // still runs on this path.
                            stage = 8;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            // Every stage end resets the transition sprite to full alpha and
                            // places the sprite at 249, -200 before the ad call.
                            SlotHolder.transitionSprite.setAlpha(1f);
                            spriteX = 249;
                            spriteY = -200;
                            adController.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 11) {
                if (pendingD) {
                    recordStepSuccess();
                    pendingD = false;
                    switch (correctCount) {
                        case 5:
                        case 14:
                            awaitingInput = true;
                            waiting = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 9) {
            if (stage == 10) {
                if (pendingD) {
                    recordStepSuccess();
                    pendingD = false;
                    switch (correctCount) {
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                            pendingD = true;
                            // Only the first count of each run, 12 and 37, plays the two notes.
                            // Counts 13 to 15 and 38 to 40 just request key one again. The markers
                            // are logged in the same order as the notes are played.
                            if (correctCount == 12 || correctCount == 37) {
                                board.noteOn55();
                                board.noteOn50();
                                logMarker("g3");
                                logMarker("d3");
                            }
                            break;
                        case 16:
                        case 41:
                            awaitingInput = true;
                            board.noteOn55();
                            board.noteOn48();
                            logMarker("g3");
                            logMarker("c3");
                            break;
                        case 47:
                            pendingB = true;
                            board.noteOn55();
                            logMarker("g3");
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 10) {
            if (stage == 19) {
                if (pendingD) {
                    recordStepSuccess();
                    pendingD = false;
                    switch (correctCount) {
                        case 10:
                        case 13:
                            pendingE = true;
                            break;
                        case 16:
                        case 20:
                            awaitingInput = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        }
    }

    /** Handles the second input for the current lesson and stage. */
    private void handleStepTwo() {
        secondKeyRequested = true;
        if (currentLesson == 6) {
            if (stage == 12 || stage == 17) {
                recordStepFailure();
                return;
            }
        }
        // Keys two, four, six and eight never count as correct. They record a failure in lesson 6
        // stages 12 and 17, lesson 7 stage 8, lesson 8 stages 7 and 11, lesson 9 stages 4 and 10,
        // and lesson 10 stage 19. Anywhere else they do nothing beyond setting their requested
        // flag. This negated test sends lesson 7 stage 8 straight to the failure at the end.
        // handleStepFour, handleStepSix and handleStepEight repeat this same body, so a change to
        // the stage list has to be made in all four.
        if (!((currentLesson == 7 && stage == 8))) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                // In lesson 10 only stage 19 falls through to the failure below. Every other
                // lesson 10 stage returns without recording anything.
                if (!(stage == 19)) {
                    return;
                }
            } else {
                // Lessons outside 6 to 10, and lessons 6 to 9 outside the stages listed, end here
                // with only the requested flag set.
                return;
            }
        }
        recordStepFailure();
    }

    /** Handles the third input for the current lesson and stage. */
    private void handleStepThree() {
        thirdKeyRequested = true;
        if (currentLesson == 6) {
            if (stage == 12) {
                recordStepFailure();
            } else if (stage == 17) {
                if (pendingE) {
                    recordStepSuccess();
                    pendingE = false;
                    switch (correctCount) {
                        case 1:
                        case 4:
                        case 8:
                        case 11:
                            awaitingInput = true;
                            break;
                        case 21:
                            pendingD = true;
                            waiting = true;
                            break;
                        // Count 7 asks for key three again and sets waiting.
                        case 7:
                            pendingE = true;
                            waiting = true;
                            break;

                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 7) {
            if (stage == 8) {
                if (pendingE) {
                    recordStepSuccess();
                    pendingE = false;
                    switch (correctCount) {
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            pendingE = true;
                            if (correctCount == 6 || correctCount == 16) {
                                waiting = true;
                            }
                            break;
                        // Count 10 grants the lesson 7 reward with harmonicDone and
                        // SlotHolder.lessonSevenReward, and leaves key three no longer requested.
                        case 10:
                            pendingE = false;
                            awaitingInput = true;
                            spriteX = 700;
                            harmonicDone = true;
                            currentSprite = SlotHolder.lessonSevenReward;
                            waiting = false;
                            break;
                        // Count 20 ends lesson 7 stage 8 and moves it to stage 9.
                        case 20:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearPendingFlags();
                            stage = 9;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.setAlpha(1f);
                            spriteX = 249;
                            spriteY = -200;
                            adController.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 8) {
            if (stage == 7) {
                if (pendingE) {
                    recordStepSuccess();
                    pendingE = false;
                    switch (correctCount) {
                        case 4:
                        case 17:
                            pendingD = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 11) {
                if (pendingE) {
                    recordStepSuccess();
                    pendingE = false;
                    switch (correctCount) {
                        case 4:
                        case 13:
                            pendingD = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 9) {
            if (stage == 10) {
                if (pendingE) {
                    recordStepSuccess();
                    pendingE = false;
                    switch (correctCount) {
                        case 8:
                        case 33:
                            // Counts 8 and 33 hand the next step over to key five.
                            leftHandActive = true;
                            break;
                        // Count 25 grants the lesson 9 reward through goodKingDone and
                        // SlotHolder.lessonNineReward.
                        case 25:
                            awaitingInput = true;
                            spriteX = 700;
                            goodKingDone = true;
                            currentSprite = SlotHolder.lessonNineReward;
                            waiting = false;
                            break;
                        case 45:
                            pendingE = true;
                            board.noteOn55();
                            board.noteOn50();
                            logMarker("g3");
                            logMarker("d3");
                            break;
                        // Count 46 hands the next step over to key one, right after count 45 asked
                        // for key three again.
                        case 46:
                            pendingD = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 10) {
            if (stage == 19) {
                if (pendingE) {
                    recordStepSuccess();
                    pendingE = false;
                    switch (correctCount) {
                        case 11:
                            awaitingInput = true;
                            break;
                        // Count 14 grants the lesson 10 reward and also sets pendingE again, so
                        // key three is still the expected key right after the reward.
                        case 14:
                            spriteX = 700;
                            pendingE = true;
                            bonusStarted = true;
                            currentSprite = SlotHolder.lessonTenReward;
                            waiting = false;
                            break;
                        case 15:
                        case 19:
                            pendingD = true;
                            board.noteOn55();
                            board.noteOn52();
                            board.noteOn48();
                            logMarker("g3");
                            logMarker("e3");
                            logMarker("c3");
                            break;
                        case 24:
                        case 27:
                            leftHandActive = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        }
    }

    /** Handles the fourth input for the current lesson and stage. */
    private void handleStepFour() {
        fourthKeyRequested = true;
        if (currentLesson == 6) {
            if (stage == 12 || stage == 17) {
                recordStepFailure();
                return;
            }
        }
        if (!((currentLesson == 7 && stage == 8))) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (!(stage == 19)) {
                    return;
                }
            } else {
                return;
            }
        }
        recordStepFailure();
    }

    /** Handles the fifth input for the current lesson and stage. */
    private void handleStepFive() {
        fifthKeyRequested = true;
        if (currentLesson == 6) {
            if (stage == 12) {
                if (leftHandActive) {
                    recordStepSuccess();
                    leftHandActive = false;
                    // With leftHandActive set, key five presses that leave counts 1 and 2 ask for
                    // key five again. Count 3 passes to key seven, and count 11 ends the stage.
                    switch (correctCount) {
                        case 1:
                        case 2:
                            leftHandActive = true;
                            break;
                        case 3:
                            pendingB = true;
                            break;
                        case 7:
                            awaitingInput = true;
                            break;
                        case 11:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            // Lesson 6 stage 12 ends at count 11 and moves to stage 13. Here the
                            // stage is set before the counters are copied, which gives the same
                            // result because neither step reads the other. This path calls
                            // showStageAd, while every other stage end calls showInterstitial.
                            stage = 13;
                            SlotHolder.transitionSprite.setAlpha(1f);
                            spriteX = 249;
                            spriteY = -200;
                            waiting = false;
                            clearPendingFlags();
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            adController.showStageAd();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 17) {
                if (leftHandActive) {
                    recordStepSuccess();
                    leftHandActive = false;
                    // Lesson 6 stage 17 only reacts to count 25, which ends the stage and moves it
                    // to stage 18. Any other accepted key five here leaves no new flag from this
                    // branch.
                    if (correctCount == 25) {
                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        waiting = false;
                        clearPendingFlags();
                        stage = 18;
                        alphaTopCounter = correctCount;
                        alphaBottomCounter = failIndex;
                        correctCount = 0;
                        failIndex = 0;
                        SlotHolder.transitionSprite.setAlpha(1f);
                        spriteX = 249;
                        spriteY = -200;
                        adController.showInterstitial();
                    }
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 7) {
            if (stage == 8) {
                if (leftHandActive) {
                    recordStepSuccess();
                    leftHandActive = false;
                    switch (correctCount) {
                        case 14:
                            leftHandActive = true;
                            break;
                        case 15:
                            pendingE = true;
                            awaitingInput = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 8) {
            if (stage == 7) {
                if (leftHandActive) {
                    recordStepSuccess();
                    leftHandActive = false;
                    switch (correctCount) {
                        case 7:
                        case 9:
                        case 20:
                        case 22:
                            pendingB = true;
                            // Counts 7 and 20 also set waiting. Counts 9 and 22 only request key
                            // seven.
                            if (correctCount == 7 || correctCount == 20) {
                                waiting = true;
                            }
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 11) {
                if (leftHandActive) {
                    recordStepSuccess();
                    leftHandActive = false;
                    switch (correctCount) {
                        case 1:
                        case 2:
                        case 10:
                        case 11:
                            leftHandActive = true;
                            break;
                        case 3:
                        case 12:
                            pendingE = true;
                            break;
                        // Count 18 ends lesson 8 stage 11 and moves it to stage 12.
                        case 18:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearPendingFlags();
                            stage = 12;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.setAlpha(1f);
                            spriteX = 249;
                            spriteY = -200;
                            adController.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 9) {
            if (stage == 10) {
                if (leftHandActive) {
                    recordStepSuccess();
                    leftHandActive = false;
                    switch (correctCount) {
                        case 9:
                        case 34:
                            pendingB = true;
                            break;
                        // At count 49 the closing notes play before the stage-end steps, then
                        // lesson 9 moves from stage 10 to stage 11.
                        case 49:
                            board.noteOn55();
                            board.noteOn48();
                            logMarker("g3");
                            logMarker("c3");
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearPendingFlags();
                            stage = 11;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.setAlpha(1f);
                            spriteX = 249;
                            spriteY = -200;
                            adController.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 10) {
            if (stage == 19) {
                if (leftHandActive) {
                    recordStepSuccess();
                    leftHandActive = false;
                    switch (correctCount) {
                        case 1:
                        case 5:
                            pendingB = true;
                            board.noteOn55();
                            board.noteOn52();
                            board.noteOn48();
                            logMarker("g3");
                            logMarker("e3");
                            logMarker("c3");
                            break;
                        case 4:
                        case 22:
                        case 25:
                            leftHandActive = true;
                            // Only count 22 also sets waiting. Counts 4 and 25 just ask for key
                            // five again.
                            if (correctCount == 22) {
                                waiting = true;
                            }
                            break;
                        case 8:
                            awaitingInput = true;
                            break;
                        case 18:
                            pendingE = true;
                            break;
                        case 23:
                        case 26:
                            pendingE = true;
                            break;
                        // Count 28 ends lesson 10 stage 19 and moves it to stage 20.
                        case 28:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearPendingFlags();
                            stage = 20;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.setAlpha(1f);
                            spriteX = 249;
                            spriteY = -200;
                            adController.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        }
    }

    /** Handles the sixth input for the current lesson and stage. */
    private void handleStepSix() {
        sixthKeyRequested = true;
        if (currentLesson == 6) {
            if (stage == 12 || stage == 17) {
                recordStepFailure();
                return;
            }
        }
        if (!((currentLesson == 7 && stage == 8))) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (!(stage == 19)) {
                    return;
                }
            } else {
                return;
            }
        }
        recordStepFailure();
    }

    /** Handles the seventh input for the current lesson and stage. */
    private void handleStepSeven() {
        seventhKeyRequested = true;
        if (currentLesson == 6) {
            if (stage == 12) {
                if (pendingB) {
                    recordStepSuccess();
                    pendingB = false;
                    switch (correctCount) {
                        case 4:
                            awaitingInput = true;
                            break;
                        case 9:
                            pendingB = true;
                            break;
                        case 6:
                            leftHandActive = true;
                            waiting = true;
                            break;
                        case 10:
                            leftHandActive = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 17) {
                if (pendingB) {
                    recordStepSuccess();
                    pendingB = false;
                    switch (correctCount) {
                        case 16:
                            pendingD = true;
                            break;
                        case 20:
                            pendingE = true;
                            break;
                        case 24:
                            leftHandActive = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 7) {
            if (stage == 8) {
                if (pendingD) {
                    recordStepSuccess();
                    pendingD = false;
                    switch (correctCount) {
                        case 6:
                            waiting = true;
                            // fall through
                        case 9:
                        case 17:
                        case 18:
                            pendingE = true;
                            break;
                        case 1:
                        case 10:
                            awaitingInput = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 8) {
            if (stage == 7) {
                if (pendingB) {
                    recordStepSuccess();
                    pendingB = false;
                    switch (correctCount) {
                        case 8:
                        case 21:
                            leftHandActive = true;
                            break;
                        case 10:
                        case 23:
                            awaitingInput = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 11) {
                if (pendingB) {
                    recordStepSuccess();
                    pendingB = false;
                    // Count 9 in lesson 8 stage 11 grants the second lesson 8 reward and asks for
                    // key five next. Unlike the other rewards, it leaves spriteX unchanged.
                    if (correctCount == 9) {
                        leftHandActive = true;
                        harmonicPassedB = true;
                        currentSprite = SlotHolder.lessonEightBonusReward;
                        waiting = false;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 9) {
            if (stage == 10) {
                if (pendingB) {
                    recordStepSuccess();
                    pendingB = false;
                    switch (correctCount) {
                        case 10:
                        case 22:
                        case 35:
                            awaitingInput = true;
                            break;
                        case 21:
                        case 46:
                            pendingB = true;
                            break;
                        case 24:
                            pendingE = true;
                            board.noteOn55();
                            logMarker("g3");
                            break;
                        case 48:
                            leftHandActive = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 10) {
            if (stage == 19) {
                if (pendingB) {
                    recordStepSuccess();
                    pendingB = false;
                    switch (correctCount) {
                        case 2:
                        case 6:
                            awaitingInput = true;
                            break;

                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        }
    }

    /** Handles the eighth input for the current lesson and stage. */
    private void handleStepEight() {
        eighthKeyRequested = true;
        if (currentLesson == 6) {
            if (stage == 12 || stage == 17) {
                recordStepFailure();
                return;
            }
        }
        if (!((currentLesson == 7 && stage == 8))) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (!(stage == 19)) {
                    return;
                }
            } else {
                return;
            }
        }
        recordStepFailure();
    }

    @Override
    public void release() {
        // board is used here without the null check that onPause has, so release must only run
        // after board has been assigned.
        board.releaseAll();
    }

    @Override
    public void onPause() {
        // onPause may run before board is assigned, so it is checked first.
        if (board != null) {
            board.playAllKeys();
        }
        // pendingPause is static and is not cleared here, so every pause while it stays set saves
        // the attempt again.
        if (pendingPause) {
            saveAttempt();
        }
    }

}
