package com.belrevex.realpianoteacher;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.core.ads.AdController;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

// Key handlers and timing helpers of the lesson screen. Members used here but declared
// elsewhere in the class:
//   private void recordStepSuccess()
//   private void recordStepFailure()
//   private void logMarker(String s)
//   private void clearPendingFlags()
public class IntervalLessonScreen extends Updatable {

    /**
     * Static, so these reward flags outlive any one screen instance. They are only ever set to
     * true in this code.
     */
    public static boolean lesson6RewardShown;
    public static boolean lesson8RewardShown;
    public static boolean lesson9FirstRewardShown;
    public static boolean lesson9SecondRewardShown;
    boolean keyAfterFirstPressed;
    boolean cancelRequested;
    boolean keyAfterFourthPressed;
    boolean keyAfterFifthPressed;
    boolean secondKeyBelowPressed;
    /**
     * Filled when a stage finishes, with correctCount and failIndex as they stood just before both
     * were zeroed.
     */
    private int alphaTopCounter;
    private int alphaBottomCounter;
    boolean advanceRequested;
    boolean secondKeyPressed;
    boolean thirdKeyPressed;
    boolean fourthKeyPressed;
    boolean thirdKeyBelowPressed;
    boolean keyBelowPressed;
    private float textSize = 30f;
    AdController adController;
    PianoSoundPlayer board;

    private int frameIndex;
    private boolean paused;
    private boolean failed;
    private boolean timerWarning;
    private Sized secondarySprite;
    private int stage;
    private boolean complete;
    private int dropY;
    private int bonusWidth;
    private int bonusHeight;
    private int bonusPadding;
    private int speedFactor;
    private Sized currentSprite;
    private Sized overlaySprite;
    private boolean waiting;
    /**
     * More than one of these may be true at once, and then any of those keys passes. In the
     * handlers here, each press clears only its own flag.
     */
    private boolean firstKeyExpected;
    private boolean secondKeyExpected;
    private boolean thirdKeyExpected;
    private boolean fourthKeyExpected;
    private boolean fifthKeyExpected;
    private int spriteX;
    private int spriteY;
    private int correctCount;
    private int failIndex;
    private int currentLesson;
    private Sized sprite;

    /**
     * Counts bonusHeight down by time and bonusPadding down by one per call, wrapping back to
     * 280/30 once the height reaches zero or below.
     */
    private void updateTimer(float delta) {
        if (bonusHeight > 0) {
            // The int cast truncates, so at delta = 1/60 the drop of 2.5 takes 280 to 277, then
            // 274. The 100 units down to 180 therefore take about 34 calls.
            bonusHeight = (int) (bonusHeight - (150.0f * delta));
            bonusPadding = bonusPadding - 1;
            // timerWarning is only ever set here. The wrap-around below leaves it as it is.
            if (bonusHeight <= 180) {
                timerWarning = true;
            }
        } else {
            // These are the same values a finished stage writes, so a wrap and a stage change
            // start the timer from the same point.
            bonusHeight = 280;
            bonusPadding = 30;
        }
    }

    /**
     * Runs only while complete is set, moving dropY down toward 146 and then stopping the screen
     * once.
     */
    private void animateDrop(float delta) {
        if (!IntervalLessonScreen.this.complete) {
            return;
        }
        if (dropY > 146) {
            // At delta = 1/60 this subtracts about 6.17 and truncates, so 400 becomes 393.
            dropY = (int) (dropY - (370.0f * delta));
        } else {
            dropY = 146;
            paused = true;
            failed = true;
            // Clearing complete makes the early return above skip every later call, so paused and
            // failed are set just once per drop.
            IntervalLessonScreen.this.complete = false;
        }
    }

    // Keys that no graded stage expects count as a failed step.
    private void pressThirdKeyBelow() {
        // The flag is set before grading, so it is true whether or not the press counts as a
        // failure.
        thirdKeyBelowPressed = true;

        // Graded stages are lesson 6 stages 12 and 17, lesson 7 stage 8, lesson 8 stages 7 and 11,
        // lesson 9 stages 4 and 10, and lesson 10 stage 19. Any other stage just records the flag.
        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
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
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    private void pressSecondKeyBelow() {
        // Same graded-stage guard as pressThirdKeyBelow.
        secondKeyBelowPressed = true;

        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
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
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    private void pressKeyBelow() {
        // Same graded-stage guard as pressThirdKeyBelow.
        keyBelowPressed = true;

        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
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
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    /**
     * Grades the first key. In lesson 6 only stages 12 and 17 are checked, in lesson 7 stage 8, in
     * lesson 8 stages 7 and 11, in lesson 9 stage 10 and in lesson 10 stage 19. Presses in any
     * other stage are not graded.
     */
    private void advanceStage() {
        advanceRequested = true;

        if (currentLesson != 6) {
            if (currentLesson != 7) {
                if (currentLesson != 8) {
                    if (currentLesson != 9) {
                        // Any other lesson 10 stage, or a lesson above 10, falls through with no
                        // grading.
                        if (currentLesson == 10 && stage == 19) {
                            if (firstKeyExpected) {
                                recordStepSuccess();
                                firstKeyExpected = false;

                                // The cases are matched against correctCount as left after
                                // recordStepSuccess() has run. Moving the switch above that call
                                // would shift which step each case reacts to.
                                switch (correctCount) {
                                    case 1:
                                    case 5:
                                        secondKeyExpected = true;
                                        // Each noteOn call is paired with a logMarker call, and
                                        // the markers are written in the same order the notes are
                                        // played.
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
                                        // Counts 4, 22 and 25 expect the first key again. Only 22
                                        // also sets waiting.
                                        firstKeyExpected = true;
                                        if (correctCount == 22)
                                            waiting = true;
                                        break;
                                    case 8:
                                        thirdKeyExpected = true;
                                        break;
                                    case 18:
                                        fifthKeyExpected = true;
                                        break;
                                    case 28:
                                        // Stage finish: resets the timer to 280/30, clears pending
                                        // state, moves to the next stage and saves then zeroes the
                                        // counters.
                                        bonusWidth = 320;
                                        bonusHeight = 280;
                                        bonusPadding = 30;
                                        waiting = false;
                                        clearPendingFlags();
                                        stage = 20;
                                        // Copied before correctCount and failIndex are zeroed
                                        // below. Swapping the order would save zeros.
                                        alphaTopCounter = correctCount;
                                        alphaBottomCounter = failIndex;
                                        correctCount = 0;
                                        failIndex = 0;
                                        SlotHolder.stageBanner.setAlpha(1.0f);
                                        spriteX = 249;
                                        spriteY = -200;
                                        // Shown only after every field above is in its new-stage
                                        // state.
                                        adController.showInterstitial();
                                        break;
                                    case 23:
                                    case 26:
                                        fifthKeyExpected = true;
                                        break;
                                }
                                speedFactor = 140;
                                // Without this return a success would fall through to
                                // recordStepFailure() below.
                                return;
                            }
                            recordStepFailure();
                        }
                    } else if (stage == 10) {
                        if (firstKeyExpected) {
                            recordStepSuccess();
                            firstKeyExpected = false;

                            switch (correctCount) {
                                case 9:
                                case 34:
                                    secondKeyExpected = true;
                                    break;
                                // The chord is played before the stage-finish reset below.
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
                                    SlotHolder.stageBanner.setAlpha(1.0f);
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
                } else if (stage == 7) {
                    if (firstKeyExpected) {
                        recordStepSuccess();
                        firstKeyExpected = false;

                        switch (correctCount) {
                            case 7:
                            case 9:
                            case 20:
                            case 22:
                                secondKeyExpected = true;
                                // Of the four counts, only 7 and 20 set waiting.
                                if (correctCount == 7 || correctCount == 20)
                                    waiting = true;
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                } else if (stage == 11) {
                    if (firstKeyExpected) {
                        recordStepSuccess();
                        firstKeyExpected = false;

                        switch (correctCount) {
                            case 1:
                            case 2:
                            case 10:
                            case 11:
                                firstKeyExpected = true;
                                break;
                            case 3:
                            case 12:
                                fifthKeyExpected = true;
                                break;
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
                                SlotHolder.stageBanner.setAlpha(1.0f);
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
            } else if (stage == 8) {
                if (firstKeyExpected) {
                    recordStepSuccess();
                    firstKeyExpected = false;

                    // Count 14 expects the first key again. Count 15 opens both the fifth and
                    // third keys. Any other count leaves no key expected from this branch.
                    if (correctCount != 14) {
                        if (correctCount == 15) {
                            fifthKeyExpected = true;
                            thirdKeyExpected = true;
                        }
                    } else {
                        firstKeyExpected = true;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (stage == 12) {
            if (firstKeyExpected) {
                recordStepSuccess();
                firstKeyExpected = false;

                switch (correctCount) {
                    case 1:
                    case 2:
                        firstKeyExpected = true;
                        break;
                    case 3:
                        secondKeyExpected = true;
                        break;
                    case 7:
                        thirdKeyExpected = true;
                        break;
                    case 11:
                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        stage = 13;
                        SlotHolder.stageBanner.setAlpha(1.0f);
                        spriteX = 249;
                        spriteY = -200;
                        waiting = false;
                        clearPendingFlags();
                        alphaTopCounter = correctCount;
                        alphaBottomCounter = failIndex;
                        correctCount = 0;
                        failIndex = 0;
                        // This stage finish shows a video ad. The other stage finishes show an
                        // interstitial.
                        adController.showVideoAd();
                        break;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        } else if (stage == 17) {
            if (firstKeyExpected) {
                recordStepSuccess();
                firstKeyExpected = false;

                // Only count 25 changes state here. Any other count leaves no key expected from
                // this branch, and this success path does not set speedFactor.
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
                    SlotHolder.stageBanner.setAlpha(1.0f);
                    spriteX = 249;
                    spriteY = -200;
                    adController.showInterstitial();
                }
            } else {
                recordStepFailure();
            }
        }
    }

    private void pressKeyAfterFirst() {
        keyAfterFirstPressed = true;

        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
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
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    /**
     * Grades the second key for the same lesson and stage pairs as advanceStage.
     */
    private void pressSecondKey() {
        secondKeyPressed = true;

        if (currentLesson != 6) {
            if (currentLesson != 7) {
                if (currentLesson != 8) {
                    if (currentLesson != 9) {
                        if (currentLesson == 10 && stage == 19) {
                            if (secondKeyExpected) {
                                recordStepSuccess();
                                secondKeyExpected = false;

                                switch (correctCount) {
                                    case 2:
                                    case 6:
                                        thirdKeyExpected = true;
                                        break;
                                }
                                speedFactor = 140;
                                // Keeps a success from reaching recordStepFailure() below.
                                return;
                            }
                            recordStepFailure();
                        }
                    } else if (stage == 10) {
                        if (secondKeyExpected) {
                            recordStepSuccess();
                            secondKeyExpected = false;

                            switch (correctCount) {
                                case 10:
                                case 22:
                                case 35:
                                    thirdKeyExpected = true;
                                    break;
                                case 21:
                                case 46:
                                    secondKeyExpected = true;
                                    break;
                                case 24:
                                    fifthKeyExpected = true;
                                    // At count 24 the fifth key becomes expected and a single note
                                    // is played, the only note in this lesson 9 second-key branch.
                                    board.noteOn55();
                                    logMarker("g3");
                                    break;
                                case 48:
                                    firstKeyExpected = true;
                                    break;
                            }
                            speedFactor = 140;
                        } else {
                            recordStepFailure();
                        }
                    }
                } else if (stage == 7) {
                    if (secondKeyExpected) {
                        recordStepSuccess();
                        secondKeyExpected = false;

                        switch (correctCount) {
                            case 8:
                            case 21:
                                firstKeyExpected = true;
                                break;
                            case 10:
                            case 23:
                                thirdKeyExpected = true;
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                } else if (stage == 11) {
                    if (secondKeyExpected) {
                        recordStepSuccess();
                        secondKeyExpected = false;

                        // Count 9 shows the lesson 8 reward. The sprite moves to x = 700 and
                        // waiting is cleared together with the reward flag.
                        if (correctCount == 9) {
                            spriteX = 700;
                            firstKeyExpected = true;
                            lesson8RewardShown = true;
                            currentSprite = SlotHolder.lesson8Reward;

                            waiting = false;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                }
            } else if (stage == 8) {
                if (secondKeyExpected) {
                    recordStepSuccess();
                    secondKeyExpected = false;

                    switch (correctCount) {
                        case 4:
                        case 12:
                            // Counts 4 and 12 re-arm the same key, so it must be pressed twice in
                            // a row.
                            secondKeyExpected = true;
                            break;
                        case 5:
                            fifthKeyExpected = true;
                            // Either the fifth or the fourth key passes the next step.
                            fourthKeyExpected = true;
                            break;
                        case 13:
                            firstKeyExpected = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (stage == 12) {
            if (secondKeyExpected) {
                recordStepSuccess();
                secondKeyExpected = false;

                switch (correctCount) {
                    case 4:
                        thirdKeyExpected = true;
                        break;
                    case 6:
                        firstKeyExpected = true;
                        // Only count 6 sets waiting in this branch.
                        waiting = true;
                        break;
                    case 9:
                        secondKeyExpected = true;
                        break;
                    case 10:
                        firstKeyExpected = true;
                        break;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        } else if (stage == 17) {
            if (secondKeyExpected) {
                recordStepSuccess();
                secondKeyExpected = false;

                switch (correctCount) {
                    case 16:
                        fourthKeyExpected = true;
                        break;
                    case 20:
                        fifthKeyExpected = true;
                        break;
                    case 24:
                        firstKeyExpected = true;
                        break;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        }
    }

    private void pressKeyAfterSecond() {
        // cancelRequested is set on every call, graded or not. The guard below matches
        // pressThirdKeyBelow.
        cancelRequested = true;

        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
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
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    /**
     * Grades the third key for the same lesson and stage pairs as advanceStage.
     */
    private void pressThirdKey() {
        thirdKeyPressed = true;

        if (currentLesson != 6) {
            if (currentLesson != 7) {
                if (currentLesson != 8) {
                    if (currentLesson != 9) {
                        if (currentLesson == 10 && stage == 19) {
                            if (thirdKeyExpected) {
                                recordStepSuccess();
                                thirdKeyExpected = false;

                                switch (correctCount) {
                                    case 3:
                                    case 7:
                                    case 17:
                                    case 21:
                                        firstKeyExpected = true;
                                        break;
                                    case 9:
                                    case 12:
                                        fourthKeyExpected = true;
                                        board.noteOn55();
                                        board.noteOn52();
                                        board.noteOn48();
                                        logMarker("g3");
                                        logMarker("e3");
                                        logMarker("c3");
                                        if (correctCount == 9)
                                            waiting = true;
                                        break;
                                }
                                speedFactor = 140;
                                return;
                            }
                            recordStepFailure();
                        }
                    } else if (stage == 10) {
                        if (thirdKeyExpected) {
                            recordStepSuccess();
                            thirdKeyExpected = false;

                            // These counts re-arm the third key, so runs such as 1 to 7 and 26 to
                            // 32 are all third-key presses.
                            switch (correctCount) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 17:
                                case 18:
                                case 19:
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                case 30:
                                case 31:
                                case 42:
                                case 43:
                                    thirdKeyExpected = true;
                                    // The chord sounds only at the start of each pair of runs (1,
                                    // 4, 26, 29), not on every repeat.
                                    if (correctCount == 1 || correctCount == 4 || correctCount == 26 || correctCount == 29) {
                                        board.noteOn55();
                                        board.noteOn48();
                                        logMarker("g3");
                                        logMarker("c3");
                                    }
                                    // Count 19 is the only repeat that sets waiting.
                                    if (correctCount == 19)
                                        waiting = true;
                                    break;
                                case 7:
                                case 32:
                                    fifthKeyExpected = true;
                                    waiting = true;
                                    board.noteOn55();
                                    board.noteOn48();
                                    logMarker("g3");
                                    logMarker("c3");
                                    break;
                                case 11:
                                case 36:
                                    fourthKeyExpected = true;
                                    // Both reward counts move the sprite to x = 700 and clear
                                    // waiting. Which reward appears depends on whether the count
                                    // is 11 or 36.
                                    spriteX = 700;
                                    waiting = false;
                                    board.noteOn55();
                                    board.noteOn48();
                                    logMarker("g3");
                                    logMarker("c3");
                                    if (correctCount == 11) {
                                        lesson9FirstRewardShown = true;
                                        currentSprite = SlotHolder.lesson9FirstReward;
                                        // This break skips the count 36 check, so only one reward
                                        // flag is set per press.
                                        break;
                                    }
                                    if (correctCount == 36) {
                                        lesson9SecondRewardShown = true;
                                        currentSprite = SlotHolder.lesson9SecondReward;
                                    }
                                    break;
                                case 20:
                                case 23:
                                    secondKeyExpected = true;
                                    if (correctCount == 20) {
                                        // Counts 20 and 23 both expect the second key. Only 20
                                        // plays a note.
                                        board.noteOn50();
                                        logMarker("d3");
                                        break;
                                    }
                                    break;
                                case 44:
                                    fifthKeyExpected = true;
                                    waiting = true;
                                    break;
                            }
                            speedFactor = 140;
                        } else {
                            recordStepFailure();
                        }
                    }
                } else if (stage == 7) {
                    if (thirdKeyExpected) {
                        recordStepSuccess();
                        thirdKeyExpected = false;

                        switch (correctCount) {
                            case 11:
                            case 24:
                                fourthKeyExpected = true;
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                } else if (stage == 11) {
                    if (thirdKeyExpected) {
                        recordStepSuccess();
                        thirdKeyExpected = false;

                        switch (correctCount) {
                            case 6:
                            case 7:
                            case 15:
                            case 16:
                                thirdKeyExpected = true;
                                break;
                            case 8:
                                secondKeyExpected = true;
                                break;
                            case 17:
                                firstKeyExpected = true;
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                }
            } else if (stage == 8) {
                if (thirdKeyExpected) {
                    recordStepSuccess();
                    thirdKeyExpected = false;

                    // Lesson 7 stage 8: count 2 repeats the third key, counts 3 and 11 expect the
                    // second key, counts 7, 8, 16 and 19 expect the fifth key, and count 20
                    // finishes the stage.
                    if (correctCount == 2) {
                        thirdKeyExpected = true;
                    } else if (correctCount != 3 && correctCount != 11) {
                        // The value is read into a local for the test only. The decrement below
                        // acts on the field.
                        int i = correctCount;
                        if (i == 16 || i == 7 || i == 8 || i == 19) {
                            fifthKeyExpected = true;
                            if (correctCount == 16) {
                                waiting = true;
                            }
                            // The count is stepped back by one, so 16 is stored as 15 and the next
                            // graded press reads the lower value.
                            correctCount--;
                        } else if (correctCount == 20) {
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
                            SlotHolder.stageBanner.setAlpha(1.0f);
                            spriteX = 249;
                            spriteY = -200;
                            adController.showInterstitial();
                        }
                    } else {
                        secondKeyExpected = true;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (stage == 12) {
            if (thirdKeyExpected) {
                recordStepSuccess();
                thirdKeyExpected = false;

                switch (correctCount) {
                    case 5:
                    case 8:
                        secondKeyExpected = true;
                        break;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        } else if (stage == 17) {
            if (thirdKeyExpected) {
                recordStepSuccess();
                thirdKeyExpected = false;

                // Counts 2, 5, 9 and 12 open the fourth key. Count 23 opens the second key, and
                // any other count opens none.
                if (correctCount == 2 || correctCount == 5 || correctCount == 9 || correctCount == 12) {
                    fourthKeyExpected = true;
                    if (correctCount == 12) {
                        spriteX = 700;
                        // Shown at count 12 while the fourth key is also opened, so the lesson
                        // keeps going after the reward.
                        lesson6RewardShown = true;
                        currentSprite = SlotHolder.lesson6Reward;

                        waiting = false;
                    }
                } else if (correctCount == 23) {
                    secondKeyExpected = true;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        }
    }
}
