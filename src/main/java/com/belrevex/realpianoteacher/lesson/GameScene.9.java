package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.IntervalLessonScreen;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.activities.LessonsSongs;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import java.util.Date;
import java.util.Random;

/**
 * Lesson scene that turns piano key presses into lesson progress. Each key handler plays its note,
 * logs it, then runs the check for that key's group against the current lessonType and stage.
 */
public class GameScene extends Updatable {
    /**
     * These flags are static, so every GameScene shares them and they keep their values after any
     * one instance is gone.
     */
    public static boolean autoPlay;
    public static boolean adShown;
    public static boolean hasRewardC;
    static long lastEventNanos;
    public static boolean hasRewardP;
    public static boolean pressRight;
    public static boolean hasRewardR;
    public static boolean firstStart;
    public static float slowScrollRate = 0.08F;
    public static float beatInterval = 0.2F;
    public static boolean hasRewardV;
    public static boolean cheatMode;
    public static boolean fourthsStepOneDone;
    public static boolean fourthsStepTwoDone;
    public static boolean bonusPhase;
    boolean holdA;
    boolean holdB;
    boolean chordPlayed;
    boolean holdD;
    boolean holdE;
    boolean holdF;
    boolean holdG;
    boolean holdH;
    private int savedStageIndex;
    boolean hintHeld;
    private int lastMisses;
    boolean countdownActive;
    boolean holdK;
    boolean holdL;
    boolean holdM;
    boolean holdW;
    boolean holdX;
    boolean animating;
    boolean actionStarted;
    float fadeAlpha = 0.0F;
    private int currentIndex = 0;
    private String titleText = "";
    PlayerControls gameView;
    Activity activity;
    PianoSoundPlayer boardController;
    RecordingDatabase progressTracker;
    StringBuilder eventLog;
    float elapsedMillis;
    private int fadeInAlpha;
    private int fadeInAlphaB;
    private int highlightX;
    private int advanceFlag;
    private boolean sideTapped;
    private boolean correctKey;
    private boolean highlightBar3;
    boolean cursorPos1;
    boolean cursorPos2;
    boolean cursorPos3;
    boolean cursorPos4;
    boolean cursorPos5;
    boolean cursorPos6;
    private Sized backSprite;
    private int stage;
    private int textY;
    private int titleY;
    private int noteSpawnX;
    private int noteSpawnY;
    private int bannerX;
    private int bgOffsetX;
    private int bgOffsetY;
    private int scrollSpeed;
    private int alpha;
    private Sized currentImage;
    private boolean advanceRequested;
    private boolean isDisabled;
    private boolean hintRequested;
    private boolean chordStep;
    private boolean isReleased;
    private boolean isSelected;
    private boolean leftPending;
    private boolean rightFlag;
    private int cursorX;
    private int cursorY;
    private int pendingHits;
    private int correctCount;
    private int lessonType;
    private int hand3X;
    private int downCombo;
    Random random;

    /**
     * Check run for the EFar key group. It acts only at specific (lessonType, stage) pairs: 6/12,
     * 6/17, 7/8, 8/7, 8/11, 9/10 and 10/19. At any other pair it only sets holdF.
     */
    private void checkGroupEFar() {
        // Set before advanceStage runs, so the banner moves to 720 unless a flag checked later in
        // advanceStage (holdG to holdM) is also set.
        this.holdF = true;
        int current;
        if (this.lessonType == 6) {
            current = this.stage;
            if (current == 12) {
                // A press counts only while chordStep is armed. Otherwise it goes to retryStage. A
                // successful press disarms it, and only the branches below re-arm it for the next
                // press.
                if (this.chordStep) {
                    this.advanceStage();
                    this.chordStep = false;
                    // advanceStage has already incremented pendingHits, so these numbers are the
                    // count after this press. For example, the fifth correct press tests 5.
                    current = this.pendingHits;
                    if (current == 5 || current == 8) {
                        this.hintRequested = true;
                    }

                    // A correct press restores the scroll speed that retryStage stopped at 0.
                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            } else if (current == 17) {
                if (this.chordStep) {
                    this.advanceStage();
                    this.chordStep = false;
                    current = this.pendingHits;
                    if (current != 2 && current != 5 && current != 9 && current != 12) {
                        if (current == 23) {
                            this.hintRequested = true;
                        }
                    } else {
                        // At counts 2, 5, 9 and 12 the stage is released. Count 12 also sets the
                        // reward flag and swaps the image.
                        this.isReleased = true;
                        if (current == 12) {
                            this.cursorX = 650;
                            hasRewardV = true;
                            this.currentImage = SlotHolder.lowerSlotL4;
                            this.advanceRequested = false;
                        }
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            }
        } else if (this.lessonType == 7) {
            if (this.stage == 8) {
                if (this.chordStep) {
                    this.advanceStage();
                    this.chordStep = false;
                    current = this.pendingHits;
                    // At count 2 chordStep is re-armed, so the next press of this group also
                    // counts.
                    if (current == 2) {
                        this.chordStep = true;
                    } else if (current != 7 && current != 8 && current != 16 && current != 19) {
                        if (current != 3 && current != 11) {
                            // Count 20 ends stage 8. The banner position set by advanceStage is
                            // overwritten, and play jumps to stage 9 with fresh counters.
                            if (current == 20) {
                                this.bannerX = 320;
                                this.bgOffsetX = 280;
                                this.bgOffsetY = 30;
                                this.advanceRequested = false;
                                this.clearStageFlags();
                                this.stage = 9;
                                // Both counters are copied out before they are zeroed. Reversing
                                // these lines would save 0 and 0.
                                this.savedStageIndex = this.pendingHits;
                                this.lastMisses = this.correctCount;
                                this.pendingHits = 0;
                                this.correctCount = 0;
                                SlotHolder.lowerSlotH5.play(1.0F);
                                this.cursorX = 249;
                                this.cursorY = -200;
                                this.gameView.showInterstitial();
                            }
                        } else {
                            this.hintRequested = true;
                        }
                    } else {
                        this.isSelected = true;
                        if (current == 16) {
                            this.advanceRequested = true;
                        }

                        // Undoes the increment from advanceStage, so the next correct press
                        // reaches this same count again.
                        --this.pendingHits;
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            }
        } else if (this.lessonType == 8) {
            current = this.stage;
            if (current == 7) {
                if (this.chordStep) {
                    this.advanceStage();
                    this.chordStep = false;
                    current = this.pendingHits;
                    if (current == 11 || current == 24) {
                        this.isReleased = true;
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            } else if (current == 11) {
                if (this.chordStep) {
                    this.advanceStage();
                    this.chordStep = false;
                    current = this.pendingHits;
                    // Counts 6, 7, 15 and 16 re-arm chordStep so the following press is also
                    // accepted. Counts 8 and 17 set the hint and disabled flags instead.
                    if (current != 6 && current != 7 && current != 15 && current != 16) {
                        if (current == 8) {
                            this.hintRequested = true;
                        } else if (current == 17) {
                            this.isDisabled = true;
                        }
                    } else {
                        this.chordStep = true;
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            }
        } else if (this.lessonType == 9) {
            if (this.stage == 10) {
                if (this.chordStep) {
                    this.advanceStage();
                    this.chordStep = false;
                    current = this.pendingHits;
                    // Every count listed here re-arms chordStep for the next press. Counts 1, 4,
                    // 26 and 29 also sound G3 and C3Far.
                    if (current != 1 && current != 2 && current != 3 && current != 4 && current != 5 && current != 6 && current != 17 && current != 18 && current != 19 && current != 26 && current != 27 && current != 28 && current != 29 && current != 30 && current != 31 && current != 42 && current != 43) {
                        if (current == 44) {
                            this.isSelected = true;
                            this.advanceRequested = true;
                        } else if (current != 7 && current != 32) {
                            if (current != 11 && current != 36) {
                                if (current == 20 || current == 23) {
                                    this.hintRequested = true;
                                    if (current == 20) {
                                        this.boardController.playPromptNote();
                                    }
                                }
                            } else {
                                this.isReleased = true;
                                this.cursorX = 700;
                                this.advanceRequested = false;
                                this.boardController.playG3();
                                this.boardController.playC3Far();
                                // Read again after the two sounds play. The value is still 11 or
                                // 36, which picks the reward flag and image.
                                current = this.pendingHits;
                                if (current == 11) {
                                    autoPlay = true;
                                    this.currentImage = SlotHolder.slotM4;
                                } else if (current == 36) {
                                    hasRewardC = true;
                                    this.currentImage = SlotHolder.slotN4;
                                }
                            }
                        } else {
                            this.isSelected = true;
                            this.advanceRequested = true;
                            this.boardController.playG3();
                            this.boardController.playC3Far();
                        }
                    } else {
                        this.chordStep = true;
                        if (current == 1 || current == 4 || current == 26 || current == 29) {
                            this.boardController.playG3();
                            this.boardController.playC3Far();
                        }

                        // pendingHits still equals current here, so this is the count-19 case.
                        if (this.pendingHits == 19) {
                            this.advanceRequested = true;
                        }
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            }
        } else if (this.lessonType == 10 && this.stage == 19) {
            if (this.chordStep) {
                this.advanceStage();
                this.chordStep = false;
                current = this.pendingHits;
                if (current == 3 || current == 7 || current == 17 || current == 21) {
                    this.isDisabled = true;
                    if (current == 7) {
                        this.advanceRequested = true;
                    }
                } else if (current == 9 || current == 12) {
                    this.isReleased = true;
                    this.boardController.playG3();
                    this.boardController.playChordNote();
                    this.boardController.playC3Far();
                }

                this.scrollSpeed = 140;
            } else {
                this.retryStage();
            }
        }

    }

    /**
     * Day-month-year, then a 12-hour time, with the AM/PM marker as the last field.
     */
    private String currentTimestamp() {
        return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
    }

    /**
     * Bookkeeping for a correct press. It counts the hit, resets the note spawn point, alpha and
     * background offset, and places the banner.
     */
    private void advanceStage() {
        ++this.pendingHits;
        this.gameView.onCorrectNote();
        this.leftPending = true;
        this.noteSpawnX = 450;
        this.noteSpawnY = 300;
        this.rightFlag = false;
        this.alpha = 255;
        this.bgOffsetX = 250;
        this.bgOffsetY = 42;
        // The checks run in order and each one overwrites bannerX, so the last set flag in this
        // list decides. If no flag is set, bannerX keeps its previous value.
        if (this.holdW) {
            this.bannerX = 0;
        }

        if (this.holdX) {
            this.bannerX = 81;
        }

        if (this.animating) {
            this.bannerX = 161;
        }

        if (this.actionStarted) {
            this.bannerX = 242;
        }

        if (this.holdA) {
            this.bannerX = 320;
        }

        if (this.holdD) {
            this.bannerX = 562;
        }

        if (this.holdE) {
            this.bannerX = 640;
        }

        if (this.holdF) {
            this.bannerX = 720;
        }

        if (this.holdG) {
            this.bannerX = 55;
        }

        if (this.holdH) {
            this.bannerX = 148;
        }

        if (this.hintHeld) {
            this.bannerX = 291;
        }

        if (this.countdownActive) {
            this.bannerX = 380;
        }

        if (this.holdK) {
            this.bannerX = 471;
        }

        if (this.holdL) {
            this.bannerX = 614;
        }

        if (this.holdM) {
            this.bannerX = 709;
        }

    }

    /**
     * Bookkeeping for a wrong press. It stops scrolling (speed 0) until a later correct press sets
     * it back to 140.
     */
    private void retryStage() {
        this.leftPending = false;
        this.rightFlag = true;
        // This counter goes up on every wrong press. It is zeroed only at a stage change or a
        // stage repeat.
        ++this.correctCount;
        this.gameView.onWrongNote();
        this.noteSpawnX = 450;
        this.noteSpawnY = 300;
        this.alpha = 255;
        this.scrollSpeed = 0;
    }

    // Appends the milliseconds since the previous event, then the event itself.
    private void logEvent(String event) {
        // Logging happens only while pressRight is set. The log keeps growing for the life of
        // eventLog.
        if (pressRight) {
            long previous = lastEventNanos;
            // lastEventNanos is static and starts at 0, so the first logged event has no time
            // prefix.
            if (previous > 0L) {
                this.elapsedMillis = (float)(System.nanoTime() - previous) / 1000000.0F;
                this.eventLog.append("y");
                // Example: c1 then g3, 250 ms apart, produce "xc1x" followed by "y250.0zxg3x".
                this.eventLog.append(this.elapsedMillis);
                this.eventLog.append("z");
            }

            this.eventLog.append("x");
            this.eventLog.append(event);
            this.eventLog.append("x");
            // The time is taken after appending, so the next gap also includes this event's
            // logging time.
            lastEventNanos = System.nanoTime();
        }

    }

    /**
     * Clears only the five stage flags. Counters, advanceRequested and the static reward flags are
     * left as they are.
     */
    private void clearStageFlags() {
        this.isDisabled = false;
        this.hintRequested = false;
        this.chordStep = false;
        this.isReleased = false;
        this.isSelected = false;
    }

    // At a song's last stage, either returns to the song list or repeats that stage.
    private void checkSongProgress() {
        // selectedSong must be non-null, since equals is called on it. Names must match exactly,
        // including case.
        if (AppContext.selectedSong.equals("Jingle Bells")) {
            if (this.stage == 11) {
                // The lesson ends unless the lowerSlotG4 image is showing or the side was tapped.
                // In either of those cases the last stage is replayed.
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    // The lesson is marked as exited and inLesson is cleared before the song list
                    // starts. The activity is finished only after startActivity.
                    this.gameView.onLessonExit();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    autoPlay = false;
                    adShown = false;
                    hasRewardC = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    // Each song re-arms its own gate flag for the replayed stage. Here it is
                    // chordStep; other songs use isDisabled, isReleased or isSelected.
                    this.chordStep = true;
                    // Steps back one stage so the final stage is reached again, with zeroed hit
                    // and miss counts.
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Brother John")) {
            if (this.stage == 20) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.onLessonExit();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    bonusPhase = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.isDisabled = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Good King")) {
            if (this.stage == 8) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.onLessonExit();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    fourthsStepOneDone = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.isReleased = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("My Fifth")) {
            if (this.stage == 12) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.onLessonExit();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    fourthsStepTwoDone = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.isDisabled = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Tisket A Tasket")) {
            if (this.stage == 18) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.onLessonExit();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    hasRewardV = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.isSelected = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Au Claire De La Lune")) {
            if (this.stage == 13) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.onLessonExit();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.isDisabled = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Harmonic Rockin Intervals") && this.stage == 9) {
            if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                this.gameView.showInterstitial();
                this.gameView.onLessonExit();
                IntervalLessonScreen.inLesson = false;
                this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                this.activity.finish();
            } else {
                this.clearStageFlags();
                cheatMode = false;
                this.pendingHits = 0;
                this.correctCount = 0;
                this.leftPending = false;
                this.rightFlag = false;
                this.scrollSpeed = 140;
                this.isReleased = true;
                --this.stage;
                this.cursorX = 805;
                this.advanceRequested = false;
            }
        }
    }

    /**
     * Slides the highlight, then steps backSprite one slot and selects the matching cursor phase.
     * The slot order is L2, M2, N2, O2, P2, Q2.
     */
    private void animateScroll(float deltaTime) {
        // highlightBar3 is checked first, so it wins if correctKey is also set.
        if (this.highlightBar3) {
            int offset = this.highlightX;
            if (offset < -600) {
                // The move can overshoot in one frame. For example, -620 + 0.05 * 700 = -585, and
                // the next frame then snaps it to -600. The cast to int truncates toward zero.
                this.highlightX = (int)((float)offset + deltaTime * 700.0F);
            } else {
                this.highlightX = -600;
                this.highlightBar3 = false;
                // Steps one slot back. At slotL2 no branch matches, so only the flag is cleared.
                Sized sprite = this.backSprite;
                if (sprite == SlotHolder.slotM2) {
                    this.backSprite = SlotHolder.slotL2;
                    selectFirstPhase();
                } else if (sprite == SlotHolder.slotN2) {
                    this.backSprite = SlotHolder.slotM2;
                    selectSecondPhase();
                } else if (sprite == SlotHolder.slotO2) {
                    this.backSprite = SlotHolder.slotN2;
                    selectThirdPhase();
                } else if (sprite == SlotHolder.slotP2) {
                    this.backSprite = SlotHolder.slotO2;
                    selectFourthPhase();
                } else if (sprite == SlotHolder.slotQ2) {
                    this.backSprite = SlotHolder.slotP2;
                    selectFifthPhase();
                }
            }
        } else if (this.correctKey) {
            int offset = this.highlightX;
            if (offset > -300) {
                // Example: -280 - 0.05 * 900 = -325, and the next frame snaps it to -300.
                this.highlightX = (int)((float)offset - deltaTime * 900.0F);
            } else {
                this.highlightX = -300;
                this.correctKey = false;
                // Steps one slot forward. At slotQ2 no branch matches, so the sprite stays and
                // only the flag is cleared.
                Sized sprite = this.backSprite;
                if (sprite == SlotHolder.slotP2) {
                    this.backSprite = SlotHolder.slotQ2;
                    selectSixthPhase();
                } else if (sprite == SlotHolder.slotO2) {
                    this.backSprite = SlotHolder.slotP2;
                    selectFifthPhase();
                } else if (sprite == SlotHolder.slotN2) {
                    this.backSprite = SlotHolder.slotO2;
                    selectFourthPhase();
                } else if (sprite == SlotHolder.slotM2) {
                    this.backSprite = SlotHolder.slotN2;
                    selectThirdPhase();
                } else if (sprite == SlotHolder.slotL2) {
                    this.backSprite = SlotHolder.slotM2;
                    selectSecondPhase();
                }
            }
        }

    }

    /**
     * Each select*Phase method leaves exactly one cursorPos flag true.
     */
    private void selectFirstPhase() {
        this.cursorPos1 = true;
        this.cursorPos2 = false;
        this.cursorPos3 = false;
        this.cursorPos4 = false;
        this.cursorPos5 = false;
        this.cursorPos6 = false;
    }

    private void selectSecondPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = true;
        this.cursorPos3 = false;
        this.cursorPos4 = false;
        this.cursorPos5 = false;
        this.cursorPos6 = false;
    }

    private void selectThirdPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = false;
        this.cursorPos3 = true;
        this.cursorPos4 = false;
        this.cursorPos5 = false;
        this.cursorPos6 = false;
    }

    private void selectFourthPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = false;
        this.cursorPos3 = false;
        this.cursorPos4 = true;
        this.cursorPos5 = false;
        this.cursorPos6 = false;
    }

    private void selectFifthPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = false;
        this.cursorPos3 = false;
        this.cursorPos4 = false;
        this.cursorPos5 = true;
        this.cursorPos6 = false;
    }

    private void selectSixthPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = false;
        this.cursorPos3 = false;
        this.cursorPos4 = false;
        this.cursorPos5 = false;
        this.cursorPos6 = true;
    }

    /**
     * Every key handler plays the note before logging it. The group check runs last, so the sound
     * plays even when the press is judged wrong.
     */
    @Override
    public void onKeyB6() {
        this.boardController.playB6();
        this.logEvent("b6");
        this.checkGroupB();
    }

    @Override
    public void onKeyG1() {
        this.boardController.playG1();
        this.logEvent("g1");
        this.checkGroupG();
    }

    @Override
    public void onKeyB7() {
        this.boardController.playB7();
        this.logEvent("b7");
        this.checkGroupB();
    }

    @Override
    public void onKeyGLil1() {
        this.boardController.playGLil1();
        this.logEvent("gLil1");
        this.checkGroupGLil();
    }

    /**
     * All C keys, from C1 to C7Far, go to onKeySixPressed.
     */
    @Override
    public void onKeyC1() {
        this.boardController.playC1();
        this.logEvent("c1");
        this.onKeySixPressed();
    }

    @Override
    public void onKeyG2() {
        this.boardController.playG2();
        this.logEvent("g2");
        this.checkGroupG();
    }

    @Override
    public void onKeyCLil1() {
        this.boardController.playCLil1();
        this.logEvent("cLil1");
        this.checkGroupCLil();
    }

    @Override
    public void onKeyGLil2() {
        this.boardController.playGLil2();
        this.logEvent("gLil2");
        this.checkGroupGLil();
    }

    @Override
    public void onKeyC2() {
        this.boardController.playC2();
        this.logEvent("c2");
        this.onKeySixPressed();
    }

    @Override
    public void onKeyG3() {
        this.boardController.playG3();
        this.logEvent("g3");
        this.checkGroupG();
    }

    @Override
    public void onKeyCLil2() {
        this.boardController.playCLil2();
        this.logEvent("cLil2");
        this.checkGroupCLil();
    }

    @Override
    public void onKeyGLil3() {
        this.boardController.playGLil3();
        this.logEvent("gLil3");
        this.checkGroupGLil();
    }

    @Override
    public void onKeyC3Far() {
        this.boardController.playC3Far();
        this.logEvent("c3far");
        this.onKeySixPressed();
    }

    @Override
    public void onKeyG4() {
        this.boardController.playG4();
        this.logEvent("g4");
        this.checkGroupG();
    }

    @Override
    public void onKeyCLil3() {
        this.boardController.playCLil3();
        this.logEvent("cLil3");
        this.checkGroupCLil();
    }

    @Override
    public void onKeyGLil4() {
        this.boardController.playGLil4();
        this.logEvent("gLil4");
        this.checkGroupGLil();
    }

    @Override
    public void onKeyC4Far() {
        this.boardController.playC4Far();
        this.logEvent("c4far");
        this.onKeySixPressed();
    }

    @Override
    public void onKeyG5() {
        this.boardController.playG5();
        this.logEvent("g5");
        this.checkGroupG();
    }

    @Override
    public void onKeyCLil4() {
        this.boardController.playCLil4();
        this.logEvent("cLil4");
        this.checkGroupCLil();
    }

    @Override
    public void onKeyGLil5() {
        this.boardController.playGLil5();
        this.logEvent("gLil5");
        this.checkGroupGLil();
    }

    @Override
    public void onKeyC5Far() {
        this.boardController.playC5Far();
        this.logEvent("c5far");
        this.onKeySixPressed();
    }

    @Override
    public void onKeyG6() {
        this.boardController.playG6();
        this.logEvent("g6");
        this.checkGroupG();
    }

    @Override
    public void onKeyCLil5() {
        this.boardController.playCLil5();
        this.logEvent("cLil5");
        this.checkGroupCLil();
    }

    @Override
    public void onKeyGLil6() {
        this.boardController.playGLil6();
        this.logEvent("gLil6");
        this.checkGroupGLil();
    }

    @Override
    public void onKeyC6Far() {
        this.boardController.playC6Far();
        this.logEvent("c6far");
        this.onKeySixPressed();
    }

    /**
     * F7 goes to the same check as the G keys.
     */
    @Override
    public void onKeyF7() {
        this.boardController.playF7();
        this.logEvent("f7");
        this.checkGroupG();
    }

    @Override
    public void onKeyCLil6() {
        this.boardController.playCLil6();
        this.logEvent("cLil6");
        this.checkGroupCLil();
    }

    @Override
    public void onKeyGLil7() {
        this.boardController.playGLil7();
        this.logEvent("gLil7");
        this.checkGroupGLil();
    }

    @Override
    public void onKeyC7Far() {
        this.boardController.playC7Far();
        this.logEvent("c7far");
        this.onKeySixPressed();
    }
}
