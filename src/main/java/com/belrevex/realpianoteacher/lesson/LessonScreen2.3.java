package com.belrevex.realpianoteacher.lesson;

import android.content.res.AssetFileDescriptor;
import app.piano.core.LessonScreen;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import java.io.FileDescriptor;

/**
 * Step machines for the left-hand lesson (it ends by setting lessonMode to 3), the grand-staff
 * lesson (it ends at 4) and the start screen. Each update runs only while active2 is set. It fills
 * the fields the drawing reads: currentImage, instructionText, textSize, gapTop, and the two
 * offsets, bonusThreshold (horizontal, where sheets scroll left) and beatIndex (vertical, where
 * result images slide down).
 */
public class LessonScreen2 extends LessonScreen {
    /**
     * These flags are static, so every instance shares them. The scroll steps use them to track
     * which sheet of a multi-sheet piece is showing, and the step before each scroll step resets
     * them.
     */
    public static boolean bonusTwoStarted;
    public static boolean secondRoundDone;
    public static boolean stageTwoUnlocked;
    public static boolean bonusThreeStarted;
    public static boolean bonusFourStarted;
    private int beatCount;
    boolean eventFlagS;
    boolean highlightKey6;
    boolean animatingDown;
    AssetFileDescriptor assetFd;
    boolean highlightKey7;
    FileDescriptor fileDescriptor;
    private int lastHitCount;
    private int lastMissCount;
    private String instructionText = "";
    private float textSize = 30.0F;
    PlayerControls listener;
    /**
     * One flag guards all three prompts (left, right, start). Nothing in these methods clears it,
     * so once any prompt is sent, the others are skipped.
     */
    private boolean callbackSent;
    private boolean active2;
    boolean finished3;
    private boolean canUnlockMexican;
    private boolean canUnlockSongFour;
    private boolean advanceStepC;
    private boolean animatingLayerFour;
    private boolean animatingLayerFive;
    private boolean cursorAtPos4;
    boolean cursorAtPos3;
    boolean animationQueued;
    boolean actionReady;
    private boolean blockOneStarted;
    private boolean blockThreeStarted;
    private boolean bonusBStarted;
    private boolean blinkOff;
    private int step;
    int unlockedLesson;
    private boolean cardSliding;
    private int gapTop;
    private int secondaryGap;
    private int animSpeed;
    private Sized currentImage;
    private int bonusThreshold;
    private int beatIndex;
    private int lessonMode;
    private int eventCode;
    private int cursorPosition;
    private boolean hasRhythmUnlock;
    private boolean roundOneReported;
    private boolean roundThreeReported;
    private boolean fourthPassCallbackSent;
    private int cursorX2;
    private int cursorY2;
    Sized activeScene;

    /**
     * Pauses only during the scrolling-sheet steps: mode 1 steps 34/43, mode 2 steps 13/18 (the
     * left lesson's scroll steps) and mode 3 steps 12/17 (the grand-staff scroll steps). At any
     * other step it only sets the highlight flag.
     */
    private void onLeftKeyPressed() {
        highlightKey6 = true;
        if (lessonMode == 1 && (step == 34 || step == 43)) {
            pausePlayback();
            return;
        }
        if (lessonMode == 2 && (step == 13 || step == 18)) {
            pausePlayback();
        } else if (lessonMode == 3 && (step == 12 || step == 17)) {
            pausePlayback();
        }
    }

    private void updateLeftLesson(float deltaTime) {
        if (!active2) {
            return;
        }
        // This local copy is what the cases and the inner "step == n" checks read. A step change
        // written through this.step during a frame only takes effect on the next call.
        int step = this.step;
        switch (step) {
            case 0:
                // Step 0 shows nothing. It stops the updates and starts the card slide.
                active2 = false;
                cardSliding = true;
                break;
            case 1:
                // With hints off, the prompt is sent at most once, beatIndex is parked at 700 and
                // the text is cleared. The remaining cases are not reached until the step changes.
                if (!LessonSettings.leftHintsEnabled) {
                    if (!callbackSent) {
                        listener.sendLeftPrompt();
                        callbackSent = true;
                    }
                    beatIndex = 700;
                    instructionText = "";
                    return;
                }
                currentImage = SlotHolder.leftHandPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.left_hand_c_position);
                textSize = 45.0F;
                gapTop = 120;
                break;
            case 2:
                currentImage = SlotHolder.leftHandPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.the_fifth_finger);
                textSize = 23.0F;
                gapTop = 62;
                break;
            case 3:
                currentImage = SlotHolder.leftHandPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.let_the_remaining);
                textSize = 22.0F;
                gapTop = 65;
                break;
            case 4:
                currentImage = SlotHolder.leftHandPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.the_names_of_the_five_left);
                textSize = 18.0F;
                gapTop = 65;
                break;
            // Steps that set no currentImage keep whatever image the previous step left.
            case 5:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.notes_for_this_left);
                textSize = 22.0F;
                gapTop = 62;
                break;
            case 6:
                currentImage = SlotHolder.bassClefImage;
                bonusThreshold = 65;
                beatIndex = 117;
                instructionText = LessonSettings.context.getString(R.string.the_bass_clef);
                textSize = 22.0F;
                gapTop = 120;
                break;
            case 7:
                currentImage = SlotHolder.bassStaffImage;
                bonusThreshold = -5;
                beatIndex = 221;
                instructionText = LessonSettings.context.getString(R.string.the_bass_staff_has);
                textSize = 25.0F;
                gapTop = 105;
                break;
            case 8:
                currentImage = SlotHolder.bassStaffImage;
                bonusThreshold = -5;
                beatIndex = 221;
                instructionText = LessonSettings.context.getString(R.string.the_c_played_by);
                textSize = 19.0F;
                gapTop = 65;
                break;
            case 9:
                currentImage = SlotHolder.bassStaffImage;
                bonusThreshold = -5;
                beatIndex = 221;
                instructionText = LessonSettings.context.getString(R.string.each_next_higher);
                textSize = 19.0F;
                gapTop = 65;
                break;
            case 10:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.left_hand_warm_up);
                textSize = 45.0F;
                gapTop = 85;
                break;
            case 11:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.play_the_following_warm_up);
                textSize = 35.0F;
                gapTop = 95;
                break;
            case 12:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.say_the_name_of);
                textSize = 25.0F;
                gapTop = 80;
                // Sets up step 13: both sheet flags are cleared so the warm-up starts from sheet
                // 1, and animatingLayerFour makes step 15 show the come-play card.
                bonusTwoStarted = false;
                secondRoundDone = false;
                blinkOff = false;
                animatingLayerFour = true;
                break;
            case 13:
                instructionText = "";
                if (!bonusTwoStarted) {
                    currentImage = SlotHolder.leftWarmUpSheet1;
                }
                beatIndex = 117;
                if (step == 13) {
                    int threshold = bonusThreshold;
                    // Once the sheet's offset reaches 0 or less, the scroll speed drops to 0 and
                    // the sheet holds still unless blinkOff is true.
                    if (threshold <= 0 && !blinkOff) {
                        animSpeed = 0;
                    }
                    // Scroll the sheet to the left until it has left the screen
                    if (threshold > -1437.5) {
                        // The cast truncates toward zero. 500 - 0.4 gives 499, but -100 - 0.4
                        // gives -100, so steps under one unit are lost once the offset is
                        // negative.
                        bonusThreshold = (int) (threshold - animSpeed * LessonSettings.scrollSpeed * deltaTime);
                        break;
                    }
                    // Each finished sheet restarts at 805 with the next one: sheet 1, then 2
                    // (bonusTwoStarted), then 3 (secondRoundDone). The round ends only after the
                    // third sheet.
                    bonusThreshold = 805;
                    if (!bonusTwoStarted) {
                        bonusTwoStarted = true;
                        currentImage = SlotHolder.leftWarmUpSheet2;
                        blinkOff = false;
                        break;
                    }
                    if (!secondRoundDone) {
                        secondRoundDone = true;
                        currentImage = SlotHolder.leftWarmUpSheet3;
                        blinkOff = false;
                        break;
                    }
                    // Reported once per screen instance, because nothing here clears
                    // roundOneReported.
                    if (!roundOneReported) {
                        listener.finishRoundOne();
                        roundOneReported = true;
                    }
                    // Leaves the scroll step. The result slide starts at beatIndex -200 and drops
                    // toward 90 in step 14.
                    this.step = 14;
                    SlotHolder.AudioPlayer.setVolume(1.0F);
                    bonusThreshold = 249;
                    beatIndex = -200;
                    blinkOff = false;
                    clearStepFlags();
                    // The counters must be copied before they are zeroed, or the result step would
                    // grade 0 against 0.
                    lastHitCount = eventCode;
                    lastMissCount = cursorPosition;
                    eventCode = 0;
                    cursorPosition = 0;
                }
                break;
            case 14: {
                bonusThreshold = 230;
                int missCount = lastMissCount;
                // Grading: more than 6 gives the high image (moved to x 125). Otherwise, misses of
                // at least half the hits (integer division) give the middle image. With 5 hits, 5
                // / 2 = 2, so 2 misses is middle and 1 is low. With 0 or 1 hits, the half is 0, so
                // the low image never shows.
                if (missCount > 6) {
                    currentImage = SlotHolder.highResultImage;
                    bonusThreshold = 125;
                } else if (missCount >= lastHitCount / 2) {
                    currentImage = SlotHolder.middleResultImage;
                } else {
                    currentImage = SlotHolder.lowResultImage;
                }
                // Slide the result image down to its resting place
                int index = beatIndex;
                // Starting from -200, the image moves down by animSpeed * 1.5 per second of
                // deltaTime and is clamped at 90.
                if (index < 90) {
                    beatIndex = (int) (index + animSpeed * 1.5F * deltaTime);
                } else {
                    beatIndex = 90;
                }
                instructionText = "";
                textSize = 35.0F;
                gapTop = 90;
                bonusTwoStarted = false;
                secondRoundDone = false;
                break;
            }
            case 15:
                // animatingLayerFour is set in step 12, so a pass through the warm-up shows the
                // come-play card here instead of the whole-note page.
                if (animatingLayerFour) {
                    bonusThreshold = 320;
                    beatIndex = 173;
                    currentImage = SlotHolder.comePlayImage1;
                    applyUnlockSizing();
                    instructionText = LessonSettings.context.getString(R.string.come_play_with_me);
                    break;
                }
                bonusTwoStarted = false;
                secondRoundDone = false;
                currentImage = SlotHolder.wholeNoteImage;
                bonusThreshold = 180;
                beatIndex = 173;
                instructionText = LessonSettings.context.getString(R.string.the_whole_note);
                textSize = 45.0F;
                gapTop = 110;
                break;
            case 16:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.play_aura_lee);
                textSize = 45.0F;
                gapTop = 140;
                break;
            case 17:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.this_aura_lee);
                textSize = 16.9F;
                gapTop = 56;
                // Clears the sheet flag so step 18 starts Aura Lee from sheet 1.
                stageTwoUnlocked = false;
                blinkOff = false;
                animatingLayerFive = true;
                break;
            case 18:
                instructionText = "";
                if (!stageTwoUnlocked) {
                    currentImage = SlotHolder.auraLeeSheet1;
                }
                beatIndex = 117;
                if (step == 18) {
                    int threshold = bonusThreshold;
                    if (threshold <= 0 && !blinkOff) {
                        animSpeed = 0;
                    }
                    // The first sheet is longer and scrolls further than the second
                    boolean unlocked = stageTwoUnlocked;
                    // In integer terms, sheet 1 scrolls while the offset is -1724 or more, and
                    // sheet 2 while it is -1437 or more.
                    if (!unlocked && threshold > -1724.9999999999998 || unlocked && threshold > -1437.5) {
                        bonusThreshold = (int) (threshold - animSpeed * LessonSettings.scrollSpeed * deltaTime);
                        break;
                    }
                    bonusThreshold = 805;
                    // Aura Lee has two sheets, so the round ends after the second one.
                    if (!unlocked) {
                        stageTwoUnlocked = true;
                        currentImage = SlotHolder.auraLeeSheet2;
                        blinkOff = false;
                        break;
                    }
                    if (!hasRhythmUnlock) {
                        listener.finishRoundTwo();
                        hasRhythmUnlock = true;
                    }
                    // Unlike the warm-up, this transition also prepares a track and plays a sound
                    // before showing the result.
                    this.step = 19;
                    SlotHolder.AudioPlayer.setVolume(1.0F);
                    prepareTrackFile(resolveAudioUrl());
                    playSfxFromDescriptor(1);
                    bonusThreshold = 249;
                    beatIndex = -200;
                    blinkOff = false;
                    clearStepFlags();
                    lastHitCount = eventCode;
                    lastMissCount = cursorPosition;
                    eventCode = 0;
                    cursorPosition = 0;
                }
                break;
            case 19: {
                bonusThreshold = 230;
                int missCount = lastMissCount;
                // The high-result limit is 7 here, not 6 as in the warm-up.
                if (missCount > 7) {
                    currentImage = SlotHolder.highResultImage;
                    bonusThreshold = 125;
                } else if (missCount >= lastHitCount / 2) {
                    currentImage = SlotHolder.middleResultImage;
                } else {
                    currentImage = SlotHolder.lowResultImage;
                }
                int index = beatIndex;
                if (index < 90) {
                    beatIndex = (int) (index + animSpeed * 1.5F * deltaTime);
                } else {
                    beatIndex = 90;
                }
                instructionText = "";
                textSize = 35.0F;
                gapTop = 90;
                stageTwoUnlocked = false;
                break;
            }
            case 20:
                if (animatingLayerFive) {
                    bonusThreshold = 320;
                    beatIndex = 173;
                    currentImage = SlotHolder.comePlayImage2;
                    applyUnlockSizing();
                    instructionText = LessonSettings.context.getString(R.string.come_play_with_me);
                    break;
                }
                bonusThreshold = 805;
                beatIndex = 600;
                textSize = 30.0F;
                // Move on to lesson 3
                lessonMode = 3;
                // Only raises the unlocked lesson. Replaying an earlier lesson never unlocks a
                // lower one.
                if (3 > unlockedLesson) {
                    listener.unlockLesson(3);
                }
                // Restarts at step 1 of the next lesson and saves that step. Leaving active2 false
                // and starting the card slide hands control back to the slide.
                this.step = 1;
                unlockedLesson = 3;
                listener.saveLessonStep(1);
                active2 = false;
                cardSliding = true;
                break;
            default:
                break;
        }
    }

    /**
     * Same pause rule as onLeftKeyPressed. Only the highlight flag it sets differs.
     */
    private void onRightKeyPressed() {
        highlightKey7 = true;
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
                return;
            }
        }
        if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
                return;
            }
        }
        if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
                return;
            }
        }
    }

    private void updateRightLesson(float deltaTime) {
        if (!active2) {
            return;
        }
        int step = this.step;
        switch (step) {
            case 0:
                active2 = false;
                cardSliding = true;
                break;
            case 1:
                if (!LessonSettings.rightHintsEnabled) {
                    if (!callbackSent) {
                        listener.sendRightPrompt();
                        callbackSent = true;
                    }
                    beatIndex = 700;
                    instructionText = "";
                    return;
                }
                currentImage = SlotHolder.handPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.right_left_hand_position);
                textSize = 38.0F;
                gapTop = 80;
                break;
            case 2:
                currentImage = SlotHolder.grandStaffImage;
                bonusThreshold = 0;
                beatIndex = 176;
                instructionText = LessonSettings.context.getString(R.string.the_grand_staff);
                textSize = 45.0F;
                gapTop = 150;
                break;
            case 3:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.the_grand_staff_info);
                textSize = 17.0F;
                gapTop = 35;
                break;
            case 4:
                currentImage = SlotHolder.timeSignatureTitleImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.time_signature_title);
                textSize = 45.0F;
                gapTop = 150;
                break;
            case 5:
                currentImage = SlotHolder.timeSignatureImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.time_signature);
                textSize = 19.0F;
                gapTop = 45;
                break;
            case 6:
                currentImage = SlotHolder.fourMeansImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.four_means);
                textSize = 30.0F;
                gapTop = 95;
                break;
            case 7:
                currentImage = SlotHolder.fourMeansTwoImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.four_means_two);
                textSize = 27.0F;
                gapTop = 88;
                break;
            case 8:
                currentImage = SlotHolder.timeSignatureNumbersImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.the_top_number);
                textSize = 18.0F;
                gapTop = 47;
                break;
            case 9:
                currentImage = SlotHolder.timeSignatureNumbersImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.the_bottom_number);
                textSize = 18.0F;
                gapTop = 47;
                break;
            case 10:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.playing_on_grand);
                textSize = 35.0F;
                gapTop = 85;
                break;
            case 11:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.only_the_starting);
                textSize = 23.0F;
                gapTop = 57;
                // Clears the sheet flag so step 12 starts the grand-staff piece from sheet 1.
                bonusThreeStarted = false;
                break;
            case 12:
                instructionText = "";
                if (!bonusThreeStarted) {
                    currentImage = SlotHolder.grandStaffSheet1;
                }
                beatIndex = 5;
                if (step == 12) {
                    int threshold = bonusThreshold;
                    if (threshold <= 0 && !blinkOff) {
                        animSpeed = 0;
                    }
                    // Scroll the sheet to the left until it has left the screen
                    if (threshold > -1437.5) {
                        bonusThreshold = (int) (threshold - animSpeed * LessonSettings.scrollSpeed * deltaTime);
                        break;
                    }
                    bonusThreshold = 805;
                    // The grand-staff piece has two sheets, so the round ends after the second.
                    if (!bonusThreeStarted) {
                        bonusThreeStarted = true;
                        currentImage = SlotHolder.grandStaffSheet2;
                        blinkOff = false;
                        break;
                    }
                    if (!roundThreeReported) {
                        listener.finishRoundThree();
                        roundThreeReported = true;
                    }
                    this.step = 13;
                    SlotHolder.AudioPlayer.setVolume(1.0F);
                    bonusThreshold = 249;
                    beatIndex = -200;
                    blinkOff = false;
                    clearStepFlags();
                    lastHitCount = eventCode;
                    lastMissCount = cursorPosition;
                    eventCode = 0;
                    cursorPosition = 0;
                }
                break;
            case 13: {
                bonusThreshold = 230;
                int missCount = lastMissCount;
                if (missCount > 7) {
                    currentImage = SlotHolder.highResultImage;
                    bonusThreshold = 125;
                } else if (missCount >= lastHitCount / 2) {
                    currentImage = SlotHolder.middleResultImage;
                } else {
                    currentImage = SlotHolder.lowResultImage;
                }
                int index = beatIndex;
                if (index < 90) {
                    beatIndex = (int) (index + animSpeed * 1.5F * deltaTime);
                } else {
                    beatIndex = 90;
                }
                instructionText = "";
                textSize = 35.0F;
                gapTop = 90;
                bonusThreeStarted = false;
                break;
            }
            case 14:
                // When canUnlockMexican is set, this step shows the play-again prompt in place of
                // the Mexican Hat Dance intro.
                if (canUnlockMexican) {
                    bonusThreshold = 805;
                    beatIndex = 700;
                    instructionText = LessonSettings.context.getString(R.string.play_again);
                    textSize = 32.0F;
                    gapTop = 64;
                    break;
                }
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.play_mexican_hat_dance);
                textSize = 35.0F;
                gapTop = 95;
                break;
            case 15:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.remember_time_signature);
                textSize = 18.0F;
                gapTop = 45;
                break;
            case 16:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.play_count_sing);
                textSize = 35.0F;
                gapTop = 95;
                // Step 16 always sets canUnlockSongFour, so after the counting piece, step 19
                // shows the play-again prompt instead of moving to lesson 4.
                bonusFourStarted = false;
                finished3 = true;
                canUnlockSongFour = true;
                break;
            case 17:
                instructionText = "";
                if (!bonusFourStarted) {
                    currentImage = SlotHolder.countingSheet1;
                }
                beatIndex = 0;
                if (step == 17) {
                    int threshold = bonusThreshold;
                    if (threshold <= 0 && !blinkOff) {
                        animSpeed = 0;
                    }
                    if (threshold > -1437.5) {
                        bonusThreshold = (int) (threshold - animSpeed * LessonSettings.scrollSpeed * deltaTime);
                        break;
                    }
                    bonusThreshold = 805;
                    if (!bonusFourStarted) {
                        bonusFourStarted = true;
                        currentImage = SlotHolder.countingSheet2;
                        blinkOff = false;
                        break;
                    }
                    if (!fourthPassCallbackSent) {
                        listener.finishRoundFour();
                        fourthPassCallbackSent = true;
                    }
                    this.step = 18;
                    SlotHolder.AudioPlayer.setVolume(1.0F);
                    prepareTrackFile(resolveAudioUrl());
                    playSfxFromDescriptor(1);
                    bonusThreshold = 249;
                    beatIndex = -200;
                    blinkOff = false;
                    clearStepFlags();
                    lastHitCount = eventCode;
                    lastMissCount = cursorPosition;
                    eventCode = 0;
                    cursorPosition = 0;
                    // The interstitial request comes after the counters have been copied and
                    // cleared.
                    listener.showInterstitial();
                }
                break;
            case 18: {
                bonusThreshold = 230;
                int missCount = lastMissCount;
                if (missCount > 7) {
                    currentImage = SlotHolder.highResultImage;
                    bonusThreshold = 125;
                } else if (missCount >= lastHitCount / 2) {
                    currentImage = SlotHolder.middleResultImage;
                } else {
                    currentImage = SlotHolder.lowResultImage;
                }
                int index = beatIndex;
                if (index < 90) {
                    beatIndex = (int) (index + animSpeed * 1.5F * deltaTime);
                } else {
                    beatIndex = 90;
                }
                instructionText = "";
                textSize = 35.0F;
                gapTop = 90;
                bonusFourStarted = false;
                break;
            }
            case 19:
                if (canUnlockSongFour) {
                    bonusThreshold = 805;
                    beatIndex = 700;
                    instructionText = LessonSettings.context.getString(R.string.play_again);
                    textSize = 32.0F;
                    gapTop = 64;
                    break;
                }
                bonusThreshold = 805;
                beatIndex = 600;
                textSize = 30.0F;
                // Move on to lesson 4
                lessonMode = 4;
                // Only raises the unlocked lesson, as in the left lesson's final step.
                if (4 > unlockedLesson) {
                    listener.unlockLesson(4);
                }
                this.step = 1;
                unlockedLesson = 4;
                listener.saveLessonStep(1);
                // Unlike the left lesson's final step, this one also saves the new mode.
                listener.saveLessonMode(lessonMode);
                // With the intro off, the start prompt goes out only if no other prompt used
                // callbackSent first. The method returns without opening the next screen.
                if (!LessonSettings.introEnabled) {
                    if (!callbackSent) {
                        listener.sendStartPrompt();
                        callbackSent = true;
                    }
                    return;
                }
                game.openScreen(nextScreen);
                break;
            default:
                break;
        }
    }

    /**
     * Same pause rule as onLeftKeyPressed, but it sets animatingDown instead of a key highlight.
     */
    private void onMiddleKeyPressed() {
        animatingDown = true;
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
                return;
            }
        }
        if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
                return;
            }
        }
        if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
                return;
            }
        }
    }

    private void updateStartScreen(float deltaTime) {
        if (!active2) {
            return;
        }
        switch (step) {
            case 0:
                active2 = false;
                cardSliding = true;
                break;
            case 1:
                // With the intro off, the prompt is sent at most once and nothing else happens.
                // With it on, step 1 opens the next screen right away.
                if (!LessonSettings.introEnabled) {
                    if (!callbackSent) {
                        listener.sendStartPrompt();
                        callbackSent = true;
                    }
                    beatIndex = 700;
                    instructionText = "";
                    return;
                }
                game.openScreen(nextScreen);
                return;
            default:
                break;
        }
    }
}
