package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;
import java.util.Random;

/**
 * Lesson scene driven by key presses. Each target key handler accepts a note only while its own
 * TargetActive flag is set, then picks the next active target from pendingCount. A count that
 * matches no branch leaves every target flag cleared, so later target presses in that stage all
 * count as wrong until a flag is set elsewhere.
 */
public class GameScene extends MidiInput {
    /**
     * Static, so these reward flags are shared by every GameScene instance and outlive it. This
     * file only ever sets them to true.
     */
    public static boolean hasRewardA;
    public static boolean hasRewardC;
    public static boolean hasRewardP;
    public static boolean hasRewardR;
    public static boolean hasRewardV;
    /**
     * Static, and only set to true here (lesson 8, stage 11, count 9).
     */
    public static boolean autoPlay;
    boolean firstExtraKeyPressed;
    boolean thirdExtraKeyPressed;
    boolean fourthExtraKeyPressed;
    boolean fifthExtraKeyPressed;
    /**
     * savedCount and prevEarned keep the count and points of the stage just finished. Each stage
     * change copies them before zeroing pendingCount and earnedPoints, so swapping those steps
     * would store zeros.
     */
    private int savedCount;
    private int prevEarned;
    boolean secondExtraKeyPressed;
    boolean firstTargetKeyPressed;
    boolean secondTargetKeyPressed;
    boolean thirdTargetKeyPressed;
    private int frameCount = 0;
    private String statusText = "";
    PlayerControls gameView;
    PianoSoundPlayer controller;
    RecordingDatabase model;
    private boolean slideComplete;
    private boolean anchored;
    private boolean speedUp;
    private int stage;
    private boolean animating;
    private int slideY;
    private int bannerX;
    private int bgOffsetX;
    private int bgOffsetY;
    private int slideSpeed;
    private Sized currentImage;
    private boolean showHint;
    // Which target key the lesson is currently waiting for
    private boolean firstTargetActive;
    private boolean secondTargetActive;
    private boolean thirdTargetActive;
    private boolean fourthTargetActive;
    private boolean fifthTargetActive;
    private int cursorX;
    private int cursorY;
    private int pendingCount;
    private int earnedPoints;
    private int currentLesson;
    private int rewardStartX;
    private int rewardStartY;
    private int rewardTargetX;
    private int rewardTargetY;
    private int rewardAnimTimer;
    private int progressAnimOffset;
    Sized button;
    Sized cursor;
    Sized mergeButton;
    Random random;

    /**
     * Loops the background offset. Each call with a positive bgOffsetX moves it by 150 × deltaTime
     * and moves bgOffsetY down by one whole unit, so the Y drift depends on how often this is
     * called rather than on deltaTime. Once X is at or below zero, both are reset to 280 and 30.
     */
    private void backgroundExtendZoom(float deltaTime) {
        int offsetX = bgOffsetX;
        if (offsetX > 0) {
            // The int cast drops the fraction on every call. For example, deltaTime 0.016 gives
            // 2.4, so 280 becomes 277.6 and is stored as 277. Each such call loses 3, and X
            // reaches 180 or less after about 34 calls.
            int newOffsetX = bgOffsetX = (int) (offsetX - deltaTime * 150.0F);
            bgOffsetY--;
            // speedUp is only ever set here and never cleared, so it stays true across later
            // resets.
            if (newOffsetX <= 180) {
                speedUp = true;
            }
        } else {
            bgOffsetX = 280;
            bgOffsetY = 30;
        }
    }

    /**
     * Does nothing unless animating is set. Moves slideY by 370 × deltaTime per call until it is
     * at or below 146, then pins it there and sets the finished flags.
     */
    private void slideIn(float deltaTime) {
        if (!animating) {
            return;
        }
        int slideY = this.slideY;
        // The last step can overshoot. From 150 with deltaTime 0.016 (a step of 5.92), slideY
        // becomes 144, and only the following call snaps it back to 146. So one frame may use a
        // value below 146.
        if (slideY > 146) {
            this.slideY = (int) (slideY - deltaTime * 370.0F);
        } else {
            this.slideY = 146;
            slideComplete = true;
            anchored = true;
            animating = false;
        }
    }

    /**
     * Marks the key as pressed in every case. In lesson 6 stages 12 and 17, lesson 7 stage 8,
     * lesson 8 stages 7 and 11, lesson 9 stages 4 and 10, and lesson 10 stage 19, this key is
     * always a wrong note. In any other lesson and stage it does nothing more.
     */
    private void pressFirstExtraKey() {
        firstExtraKeyPressed = true;
        int lesson = this.currentLesson;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                onWrongNote();
                return;
            }
        }
        // Lesson 7 stage 8 skips the remaining checks and falls through to the wrong note below.
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    onWrongNote();
                    return;
                }
            }
            // Lesson 10 stage 19 also falls through to the wrong note. All other cases return
            // without judging the press.
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        onWrongNote();
    }

    /**
     * Same lesson and stage table as pressFirstExtraKey; only the pressed flag differs.
     */
    private void pressSecondExtraKey() {
        secondExtraKeyPressed = true;
        int lesson = this.currentLesson;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                onWrongNote();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        onWrongNote();
    }

    /**
     * Same lesson and stage table as pressFirstExtraKey; only the pressed flag differs.
     */
    private void pressThirdExtraKey() {
        thirdExtraKeyPressed = true;
        int lesson = this.currentLesson;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                onWrongNote();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        onWrongNote();
    }

    /**
     * Records the press every time. Notes are judged only in lesson 6 stages 12 and 17, lesson 7
     * stage 8, lesson 8 stages 7 and 11, lesson 9 stage 10 and lesson 10 stage 19. In lesson 9,
     * stage 4 is not judged here.
     */
    private void pressFirstTargetKey() {
        firstTargetKeyPressed = true;
        int lesson = this.currentLesson;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12) {
                // Several target flags may be active at once. This branch clears only
                // firstTargetActive, so any other active target stays acceptable.
                if (firstTargetActive) {
                    onCorrectNote();
                    firstTargetActive = false;
                    // pendingCount is read after onCorrectNote returns, and the table below is
                    // keyed on that value.
                    int count = pendingCount;
                    // Counts 1 and 2 re-arm this same key, so the next expected note is this key
                    // again.
                    if (count != 1 && count != 2) {
                        if (count == 3) {
                            secondTargetActive = true;
                        } else if (count == 7) {
                            thirdTargetActive = true;
                        } else if (count == 11) {
                            // Count 11 ends stage 12. The banner and background offsets go back to
                            // their start values, the stage moves to 13, and the counters are
                            // archived and zeroed. Unlike the other stage ends in this file, this
                            // one calls showInterstitial2.
                            bannerX = 320;
                            bgOffsetX = 280;
                            bgOffsetY = 30;
                            this.stage = 13;
                            SlotHolder.lowerSlotH5.setVolume(1.0F);
                            cursorX = 249;
                            cursorY = -200;
                            showHint = false;
                            resetInputFlags();
                            savedCount = pendingCount;
                            prevEarned = earnedPoints;
                            pendingCount = 0;
                            earnedPoints = 0;
                            gameView.showInterstitial2();
                        }
                    } else {
                        firstTargetActive = true;
                    }
                    // Set after every accepted note, including those that change the stage.
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            } else if (stage == 17) {
                if (firstTargetActive) {
                    onCorrectNote();
                    firstTargetActive = false;
                    if (pendingCount == 25) {
                        bannerX = 320;
                        bgOffsetX = 280;
                        bgOffsetY = 30;
                        showHint = false;
                        resetInputFlags();
                        this.stage = 18;
                        savedCount = pendingCount;
                        prevEarned = earnedPoints;
                        pendingCount = 0;
                        earnedPoints = 0;
                        SlotHolder.lowerSlotH5.setVolume(1.0F);
                        cursorX = 249;
                        cursorY = -200;
                        gameView.showInterstitial();
                    }
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                if (firstTargetActive) {
                    onCorrectNote();
                    firstTargetActive = false;
                    int count = pendingCount;
                    if (count == 14) {
                        firstTargetActive = true;
                    } else if (count == 15) {
                        // Two targets are armed at once. Each key clears only its own flag, so
                        // both stay acceptable until each one is pressed.
                        fifthTargetActive = true;
                        thirdTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 8) {
            int stage = this.stage;
            if (stage == 7) {
                if (firstTargetActive) {
                    onCorrectNote();
                    firstTargetActive = false;
                    int count = pendingCount;
                    if (count == 7 || count == 9 || count == 20 || count == 22) {
                        secondTargetActive = true;
                        if (count == 7 || count == 20) {
                            showHint = true;
                        }
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            } else if (stage == 11) {
                if (firstTargetActive) {
                    onCorrectNote();
                    firstTargetActive = false;
                    int count = pendingCount;
                    if (count != 1 && count != 2 && count != 10 && count != 11) {
                        if (count != 3 && count != 12) {
                            if (count == 18) {
                                bannerX = 320;
                                bgOffsetX = 280;
                                bgOffsetY = 30;
                                showHint = false;
                                resetInputFlags();
                                this.stage = 12;
                                savedCount = pendingCount;
                                prevEarned = earnedPoints;
                                pendingCount = 0;
                                earnedPoints = 0;
                                SlotHolder.lowerSlotH5.setVolume(1.0F);
                                cursorX = 249;
                                cursorY = -200;
                                gameView.showInterstitial();
                            }
                        } else {
                            fifthTargetActive = true;
                        }
                    } else {
                        firstTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                if (firstTargetActive) {
                    onCorrectNote();
                    firstTargetActive = false;
                    int count = pendingCount;
                    if (count != 9 && count != 34) {
                        if (count == 49) {
                            // This stage end stops and refreshes the sounds before resetting the
                            // scene state.
                            controller.stopAllSounds();
                            controller.refreshSounds();
                            bannerX = 320;
                            bgOffsetX = 280;
                            bgOffsetY = 30;
                            showHint = false;
                            resetInputFlags();
                            this.stage = 11;
                            savedCount = pendingCount;
                            prevEarned = earnedPoints;
                            pendingCount = 0;
                            earnedPoints = 0;
                            SlotHolder.lowerSlotH5.setVolume(1.0F);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                        }
                    } else {
                        secondTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 10 && this.stage == 19) {
            if (firstTargetActive) {
                onCorrectNote();
                firstTargetActive = false;
                int count = pendingCount;
                if (count != 1 && count != 5) {
                    if (count != 23 && count != 26) {
                        if (count != 4 && count != 22 && count != 25) {
                            if (count == 8) {
                                thirdTargetActive = true;
                            } else if (count == 18) {
                                fifthTargetActive = true;
                            } else if (count == 28) {
                                bannerX = 320;
                                bgOffsetX = 280;
                                bgOffsetY = 30;
                                showHint = false;
                                resetInputFlags();
                                this.stage = 20;
                                savedCount = pendingCount;
                                prevEarned = earnedPoints;
                                pendingCount = 0;
                                earnedPoints = 0;
                                SlotHolder.lowerSlotH5.setVolume(1.0F);
                                cursorX = 249;
                                cursorY = -200;
                                gameView.showInterstitial();
                            }
                        } else {
                            firstTargetActive = true;
                            if (count == 22) {
                                showHint = true;
                            }
                        }
                    } else {
                        fifthTargetActive = true;
                    }
                } else {
                    // Counts 1 and 5 arm the second target and also stop, reset and refresh the
                    // controller's sounds.
                    secondTargetActive = true;
                    controller.stopAllSounds();
                    controller.resetSoundState();
                    controller.refreshSounds();
                }
                slideSpeed = 140;
            } else {
                onWrongNote();
            }
        }
    }

    /**
     * Same lesson and stage table as pressFirstExtraKey; only the pressed flag differs.
     */
    private void pressFourthExtraKey() {
        fourthExtraKeyPressed = true;
        int lesson = this.currentLesson;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                onWrongNote();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        onWrongNote();
    }

    /**
     * Covers the same lessons and stages as pressFirstTargetKey. Each branch accepts the note only
     * while secondTargetActive is set.
     */
    private void pressSecondTargetKey() {
        secondTargetKeyPressed = true;
        int lesson = this.currentLesson;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12) {
                if (secondTargetActive) {
                    onCorrectNote();
                    secondTargetActive = false;
                    int count = pendingCount;
                    if (count == 4) {
                        thirdTargetActive = true;
                    } else if (count == 6) {
                        firstTargetActive = true;
                        showHint = true;
                    } else if (count == 9) {
                        secondTargetActive = true;
                    } else if (count == 10) {
                        firstTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            } else if (stage == 17) {
                if (secondTargetActive) {
                    onCorrectNote();
                    secondTargetActive = false;
                    int count = pendingCount;
                    if (count == 16) {
                        fourthTargetActive = true;
                    } else if (count == 20) {
                        fifthTargetActive = true;
                    } else if (count == 24) {
                        firstTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                if (secondTargetActive) {
                    onCorrectNote();
                    secondTargetActive = false;
                    int count = pendingCount;
                    if (count != 4 && count != 12) {
                        if (count == 5) {
                            fifthTargetActive = true;
                            fourthTargetActive = true;
                        } else if (count == 13) {
                            firstTargetActive = true;
                        }
                    } else {
                        secondTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 8) {
            int stage = this.stage;
            if (stage == 7) {
                if (secondTargetActive) {
                    onCorrectNote();
                    secondTargetActive = false;
                    int count = pendingCount;
                    if (count != 8 && count != 21) {
                        if (count == 10 || count == 23) {
                            thirdTargetActive = true;
                        }
                    } else {
                        firstTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            } else if (stage == 11) {
                if (secondTargetActive) {
                    onCorrectNote();
                    secondTargetActive = false;
                    // In lesson 8 stage 11, count 9 re-arms the first target and also moves the
                    // cursor to 700. It turns on the static autoPlay and swaps currentImage to
                    // slotC4.
                    if (pendingCount == 9) {
                        cursorX = 700;
                        firstTargetActive = true;
                        autoPlay = true;
                        currentImage = SlotHolder.slotC4;
                        showHint = false;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                if (secondTargetActive) {
                    onCorrectNote();
                    secondTargetActive = false;
                    int count = pendingCount;
                    if (count != 10 && count != 22 && count != 35) {
                        if (count != 21 && count != 46) {
                            if (count == 24) {
                                fifthTargetActive = true;
                                controller.stopAllSounds();
                            } else if (count == 48) {
                                firstTargetActive = true;
                            }
                        } else {
                            secondTargetActive = true;
                        }
                    } else {
                        thirdTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 10 && this.stage == 19) {
            if (secondTargetActive) {
                onCorrectNote();
                secondTargetActive = false;
                int count = pendingCount;
                if (count == 2 || count == 6) {
                    thirdTargetActive = true;
                }
                slideSpeed = 140;
            } else {
                onWrongNote();
            }
        }
    }

    /**
     * Same lesson and stage table as pressFirstExtraKey; only the pressed flag differs.
     */
    private void pressFifthExtraKey() {
        fifthExtraKeyPressed = true;
        int lesson = this.currentLesson;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                onWrongNote();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    onWrongNote();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        onWrongNote();
    }

    /**
     * Covers the same lessons and stages as pressFirstTargetKey. Each branch accepts the note only
     * while thirdTargetActive is set.
     */
    private void pressThirdTargetKey() {
        thirdTargetKeyPressed = true;
        int lesson = this.currentLesson;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12) {
                if (thirdTargetActive) {
                    onCorrectNote();
                    thirdTargetActive = false;
                    int count = pendingCount;
                    if (count == 5 || count == 8) {
                        secondTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            } else if (stage == 17) {
                if (thirdTargetActive) {
                    onCorrectNote();
                    thirdTargetActive = false;
                    int count = pendingCount;
                    if (count != 2 && count != 5 && count != 9 && count != 12) {
                        if (count == 23) {
                            secondTargetActive = true;
                        }
                    } else {
                        fourthTargetActive = true;
                        if (count == 12) {
                            cursorX = 700;
                            // Count 12 of lesson 6 stage 17 arms the fourth target. It also sets
                            // the static hasRewardV and switches the image to slotL4.
                            hasRewardV = true;
                            currentImage = SlotHolder.slotL4;
                            showHint = false;
                        }
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                if (thirdTargetActive) {
                    onCorrectNote();
                    thirdTargetActive = false;
                    int count = pendingCount;
                    // Count 2 re-arms this same key.
                    if (count == 2) {
                        thirdTargetActive = true;
                    } else if (count != 7 && count != 8 && count != 16 && count != 19) {
                        if (count != 3 && count != 11) {
                            if (count == 20) {
                                bannerX = 320;
                                bgOffsetX = 280;
                                bgOffsetY = 30;
                                showHint = false;
                                resetInputFlags();
                                this.stage = 9;
                                savedCount = pendingCount;
                                prevEarned = earnedPoints;
                                pendingCount = 0;
                                earnedPoints = 0;
                                SlotHolder.lowerSlotH5.setVolume(1.0F);
                                cursorX = 249;
                                cursorY = -200;
                                gameView.showInterstitial();
                            }
                        } else {
                            secondTargetActive = true;
                        }
                    } else {
                        fifthTargetActive = true;
                        if (count == 16) {
                            showHint = true;
                        }
                        // For counts 7, 8, 16 and 19, pendingCount is set to one below the value
                        // just checked. These notes therefore leave the count lower than other
                        // accepted notes do.
                        pendingCount = count - 1;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 8) {
            int stage = this.stage;
            if (stage == 7) {
                if (thirdTargetActive) {
                    onCorrectNote();
                    thirdTargetActive = false;
                    int count = pendingCount;
                    if (count == 11 || count == 24) {
                        fourthTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            } else if (stage == 11) {
                if (thirdTargetActive) {
                    onCorrectNote();
                    thirdTargetActive = false;
                    int count = pendingCount;
                    if (count != 6 && count != 7 && count != 15 && count != 16) {
                        if (count == 8) {
                            secondTargetActive = true;
                        } else if (count == 17) {
                            firstTargetActive = true;
                        }
                    } else {
                        thirdTargetActive = true;
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                if (thirdTargetActive) {
                    onCorrectNote();
                    thirdTargetActive = false;
                    int count = pendingCount;
                    // These counts re-arm this same key. Counts 1, 4, 26 and 29 also stop and
                    // refresh the controller's sounds.
                    if (count != 1 && count != 2 && count != 3 && count != 4 && count != 5 && count != 6 && count != 17 && count != 18 && count != 19
                            && count != 26 && count != 27 && count != 28 && count != 29 && count != 30 && count != 31 && count != 42 && count != 43) {
                        if (count == 44) {
                            fifthTargetActive = true;
                            showHint = true;
                        } else if (count != 7 && count != 32) {
                            if (count != 11 && count != 36) {
                                if (count == 20 || count == 23) {
                                    secondTargetActive = true;
                                    if (count == 20) {
                                        controller.playCue();
                                    }
                                }
                            } else {
                                // Counts 11 and 36 arm the fourth target, move the cursor to 700
                                // and reset the sounds. Count 11 grants hasRewardA and count 36
                                // grants hasRewardC, each with its own image.
                                fourthTargetActive = true;
                                cursorX = 700;
                                showHint = false;
                                controller.stopAllSounds();
                                controller.refreshSounds();
                                int finishedCount = pendingCount;
                                if (finishedCount == 11) {
                                    hasRewardA = true;
                                    currentImage = SlotHolder.slotM4;
                                } else if (finishedCount == 36) {
                                    hasRewardC = true;
                                    currentImage = SlotHolder.slotN4;
                                }
                            }
                        } else {
                            fifthTargetActive = true;
                            showHint = true;
                            controller.stopAllSounds();
                            controller.refreshSounds();
                        }
                    } else {
                        thirdTargetActive = true;
                        if (count == 1 || count == 4 || count == 26 || count == 29) {
                            controller.stopAllSounds();
                            controller.refreshSounds();
                        }
                        if (pendingCount == 19) {
                            showHint = true;
                        }
                    }
                    slideSpeed = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (lesson == 10 && this.stage == 19) {
            if (thirdTargetActive) {
                onCorrectNote();
                thirdTargetActive = false;
                int count = pendingCount;
                if (count != 3 && count != 7 && count != 17 && count != 21) {
                    if (count == 9 || count == 12) {
                        fourthTargetActive = true;
                        controller.stopAllSounds();
                        controller.resetSoundState();
                        controller.refreshSounds();
                    }
                } else {
                    firstTargetActive = true;
                    if (count == 7) {
                        showHint = true;
                    }
                }
                slideSpeed = 140;
            } else {
                onWrongNote();
            }
        }
    }
}
