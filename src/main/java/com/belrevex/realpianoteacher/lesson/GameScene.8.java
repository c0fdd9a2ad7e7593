package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;
import java.util.ArrayList;

/**
 * Key-press checks for lessons 6 to 10, one method per key group. A press counts only in the
 * listed lessonType and stage pairs, and only while that group's expectation flag is set. It then
 * calls advanceStage(), clears the flag and, keyed on pendingHits, arms the flag or flags for the
 * next expected press. A press with the flag unset calls retryStage().
 */
public class GameScene extends MidiInput {
    /**
     * These flags are static, so they are shared by every GameScene and outlive any one scene. The
     * handlers below only ever set them to true.
     */
    public static boolean fourthsStepTwoDone;
    public static boolean hasRewardP;
    public static boolean hasRewardR;
    public static boolean cheatMode;
    public static boolean fourthsStepOneDone;
    public static boolean bonusPhase;
    public static boolean lessonTenRewardShown;
    boolean holdA;
    boolean holdD;
    boolean holdE;
    private int savedStageIndex;
    boolean hintHeld;
    private int lastMisses;
    boolean countdownActive;
    boolean holdL;
    boolean holdM;
    boolean actionStarted;
    private int counter = 0;
    private Sized defaultImage = SlotHolder.slotO1;
    /**
     * Capacity 2 only sizes the first backing array. The list still grows past two entries.
     */
    ArrayList<Sized> overlayImages = new ArrayList<>(2);
    private String messageText = "";
    private String subText = "";
    private float textSize = 30.0F;
    private int textColor = -16777216;
    PlayerControls gameView;
    PianoSoundPlayer soundPlayer;
    RecordingDatabase recordingDatabase;
    private int advanceFlag;
    private int fadeInAlphaB;
    private int stage;
    private int bannerX;
    private int bgOffsetX;
    private int bgOffsetY;
    private int scrollSpeed;
    private Sized currentImage; // текущее изображение для отрисовки
    private boolean advanceRequested;
    private boolean isDisabled;
    private boolean hintRequested;
    private boolean chordStep;
    private boolean isReleased;
    private boolean isSelected;
    private int cursorX;
    private int cursorY;
    private int pendingHits;
    private int correctCount;
    private int lessonType;

    /**
     * F press. isReleased is the flag it expects. In lesson 6 stage 12 no F press ever counts, so
     * any F there is a retry.
     */
    private void checkGroupF() {
        actionStarted = true;
        if (lessonType == 6) {
            if (stage == 12) {
                retryStage();
            } else if (stage == 17) {
                if (isReleased) {
                    advanceStage();
                    isReleased = false; // сброс флага после обработки

                    // pendingHits is read after advanceStage(), so each case keys on the value
                    // that call leaves. isReleased was just cleared, so cases 13, 14, 17 and 18
                    // re-arm it, and F is expected again on the next press.
                    switch (pendingHits) {
                        case 3, 6, 10:
                            isSelected = true;
                            break;
                        case 13, 14, 17, 18:
                            isReleased = true;
                            break;
                        case 15, 19:
                            hintRequested = true;
                            break;
                        case 22:
                            chordStep = true;
                            break;
                    }

                    // Set after every correct press, whichever case matched or whether any
                    // matched.
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 7) {
            if (stage == 8) {
                if (isReleased) {
                    advanceStage();
                    isReleased = false; // сброс флага после обработки
                    switch (pendingHits) {
                        case 1, 10:
                            chordStep = true;
                            break;
                        case 6, 9, 17, 18:
                            isSelected = true;
                            pendingHits--;
                            if (pendingHits == 6) {
                                advanceRequested = true;
                                break;
                            }

                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 8) {
            if (stage == 7) {
                if (isReleased) {
                    advanceStage();
                    isReleased = false; // сброс флага после обработки
                    // In lesson 8 stage 7 the counts come in pairs 13 apart: 1/14, 3/16, 6/19 and
                    // 12/25 here, and 7/20 and 9/22 in checkGroupCFar. The second half of the
                    // stage repeats the first, so changing one count without its partner makes the
                    // halves differ.
                    switch (pendingHits) {
                        case 1, 2, 5, 12, 13, 14, 15, 18, 25:
                            isReleased = true;
                            // Only count 13 moves the sprite, swaps the image and sets the static
                            // fourthsStepOneDone. It still keeps the isReleased set above before
                            // breaking.
                            if (pendingHits == 13) {
                                // Перемещаем спрайт вправо
                                cursorX = 700;
                                fourthsStepOneDone = true;
                                currentImage = SlotHolder.slotA4;
                                advanceRequested = false;
                                break;
                            }

                            break;
                        case 3, 16:
                            isSelected = true;
                            break;
                        case 6, 19:
                            isDisabled = true;
                            advanceRequested = true;
                            break;
                        // Count 26 ends lesson 8 stage 7. It hands off to stage 8 and shows an
                        // interstitial.
                        case 26:
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();
                            stage = 8;
                            // savedStageIndex and lastMisses copy pendingHits and correctCount
                            // before both are zeroed. If the resets moved above these two lines,
                            // both would store 0.
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.setVolume(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (isReleased) {
                    advanceStage();
                    isReleased = false; // сброс флага после обработки
                    switch (pendingHits) {
                        case 5, 14:
                            chordStep = true;
                            advanceRequested = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 9) {
            if (stage == 10) {
                if (isReleased) {
                    advanceStage();
                    isReleased = false; // сброс флага после обработки
                    switch (pendingHits) {
                        // Counts 8 to 21 in lesson 9 stage 10 recur 25 higher across the handlers:
                        // 8/33, 12/37, 16/41 and 21/46. The noteOn calls run only after a correct
                        // press at the listed counts.
                        case 12, 13, 14, 15, 37, 38, 39, 40:
                            isReleased = true;
                            if (pendingHits == 12 || pendingHits == 37) {
                                soundPlayer.noteOn55();
                                soundPlayer.noteOn50();
                            }
                            break;
                        case 16, 41:
                            chordStep = true;
                            soundPlayer.noteOn55();
                            soundPlayer.noteOn48();
                            break;
                        case 47:
                            hintRequested = true;
                            soundPlayer.noteOn55();
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 10) {
            if (stage == 19) {
                if (isReleased) {

                    advanceStage();
                    isReleased = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 10, 13:
                            isSelected = true;
                            break;
                        case 16, 20:
                            chordStep = true;

                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

    }

    /**
     * In each pair the main handlers watch (plus lesson 9 stage 4), a press of this group is
     * always a retry. The flag is set first, so the press is recorded even when the lesson and
     * stage match nothing.
     */
    private void checkGroupFLil() {
        hintHeld = true;
        if (lessonType == 6) {
            if ((stage == 12) || (stage == 17)) {
                retryStage();
                return;
            }
        }

        // This test is false only for lesson 7 stage 8, which skips the inner checks and falls
        // straight to the retry at the end. Lesson 10 stage 19 reaches that same retry because the
        // last inner test does not return for it. Every pair not listed returns without a retry.
        if (lessonType != 7 || stage != 8) {
            if (lessonType == 8) {
                if ((stage == 7) || (stage == 11)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType == 9) {
                // None of the checkGroup methods accept a press in lesson 9 stage 4, yet this key
                // is still counted as a retry there.
                if ((stage == 4) || (stage == 10)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType != 10 || stage != 19) {
                return; // Выходим, если не нужные условия ни для одной из страниц
            }
        }
        retryStage();
    }

    /**
     * G press. isSelected is the flag it expects. In lesson 6 stage 12 no G press ever counts.
     */
    private void checkGroupG() {
        holdA = true;
        if (lessonType == 6) {
            if (stage == 12) {
                retryStage();
            } else if (stage == 17) {
                if (isSelected) {
                    advanceStage();
                    isSelected = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 1, 4, 8, 11:
                            chordStep = true;
                            break;
                        case 7:
                            isSelected = true;
                            advanceRequested = true;
                            break;
                        case 21:
                            isReleased = true;
                            advanceRequested = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 7) {

            if (stage == 8) {
                if (isSelected) {
                    advanceStage();

                    isSelected = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 6, 7, 8, 9, 16, 17, 18, 19:
                            isSelected = true;

                            // Counts 6 and 16 also raise advanceRequested. The rest of the group
                            // only re-arms isSelected.
                            if (pendingHits == 6 || pendingHits == 16) {
                                advanceRequested = true;
                                break;
                            }

                            break;
                        // Count 10 does not re-arm G. It arms chordStep, moves the sprite right,
                        // swaps the image to lowerSlotV4 and sets the static cheatMode.
                        case 10:
                            isSelected = false;
                            chordStep = true;
                            cursorX = 700; // Перемещаем спрайт вправо
                            cheatMode = true;
                            currentImage = SlotHolder.lowerSlotV4;
                            advanceRequested = false;
                            break;
                        // Count 20 ends lesson 7 stage 8 and hands off to stage 9.
                        case 20:
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();

                            stage = 9;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.setVolume(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;

                    }
                    scrollSpeed = 140;


                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 8) {
            if (stage == 7) {

                if (isSelected) {
                    advanceStage();
                    isSelected = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 4, 17:
                            isReleased = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {

                if (isSelected) {
                    advanceStage();
                    isSelected = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 4, 13:
                            isReleased = true;
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 9) {
            if (stage == 10) {
                if (isSelected) {
                    advanceStage();

                    isSelected = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 8, 33:
                            isDisabled = true;
                            break;
                        // Count 25 moves the sprite, swaps the image to slotL4 and sets the static
                        // fourthsStepTwoDone. It arms only chordStep.
                        case 25:
                            chordStep = true;
                            cursorX = 700; // Перемещаем спрайт вправо
                            fourthsStepTwoDone = true;
                            currentImage = SlotHolder.slotL4;
                            advanceRequested = false;
                            break;
                        case 45:
                            isSelected = true;
                            soundPlayer.noteOn55();
                            soundPlayer.noteOn50();
                            break;
                        case 46:
                            isReleased = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 10) {

            if (stage == 19) {

                if (isSelected) {
                    advanceStage();
                    isSelected = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 11:
                            chordStep = true;
                            break;

                        // Count 14 re-arms isSelected, so the next G also counts. It also sets the
                        // static lessonTenRewardShown and swaps the image.
                        case 14:

                            cursorX = 700; // Перемещаем спрайт вправо
                            isSelected = true;
                            lessonTenRewardShown = true;
                            currentImage = SlotHolder.slotU4;
                            advanceRequested = false;
                            break;

                        // Three noteOn calls run together on counts 15 and 19, after the press is
                        // accepted.
                        case 15, 19:
                            isReleased = true;
                            soundPlayer.noteOn55();
                            soundPlayer.noteOn52();
                            soundPlayer.noteOn48();

                            break;
                        case 24, 27:
                            isDisabled = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
    }

    /**
     * Same rule as checkGroupFLil, for this key group. countdownActive is set even when no pair
     * matches.
     */
    private void checkGroupGLil() {
        countdownActive = true;
        if (lessonType == 6) {
            if (stage == 12 || stage == 17) {
                retryStage();
                return;
            }
        }

        if (lessonType != 7 || stage != 8) {
            if (lessonType == 8) {
                if ((stage == 7) || (stage == 11)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType == 9) {
                if ((stage == 4) || (stage == 10)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType != 10 || stage != 19) {
                return; // Выходим, если не нужные условия ни для одной из страниц
            }
        }
        retryStage();
    }

    /**
     * C press. isDisabled is the flag it expects.
     */
    private void checkGroupCFar() {
        holdD = true;
        if (lessonType == 6) {
            if (stage == 12) {
                if (isDisabled) {
                    advanceStage();
                    isDisabled = false; // сброс флага после обработки

                    // Counts 1 and 2 re-arm isDisabled, so C is expected again. Count 3 passes the
                    // expectation to hintRequested, which checkGroupDFar checks.
                    switch (pendingHits) {
                        case 1:
                        case 2:
                            isDisabled = true;
                            break;
                        case 3:
                            hintRequested = true;
                            break;
                        case 7:
                            chordStep = true;
                            break;
                        // Count 11 ends lesson 6 stage 12. Here stage is assigned before
                        // clearStageFlags(), and the scene reports onStageCompleted() instead of
                        // showing an interstitial.
                        case 11:
                            // переход на этап 13
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            stage = 13;
                            SlotHolder.AudioPlayer.setVolume(1f);
                            cursorX = 249;
                            cursorY = -200;
                            advanceRequested = false;
                            clearStageFlags();

                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;

                            gameView.onStageCompleted();
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 17) {
                if (isDisabled) {
                    advanceStage();
                    isDisabled = false; // сброс флага после обработки
                    // Only count 25 does more than advance. Any other correct C here arms no flag,
                    // and this branch never sets scrollSpeed.
                    if (pendingHits == 25) {
                        // переход на следующий этап и показ рекламы
                        bannerX = 320;
                        this.bgOffsetX = 280;
                        this.bgOffsetY = 30;

                        advanceRequested = false;
                        clearStageFlags();

                        stage = 18;
                        savedStageIndex = pendingHits;
                        lastMisses = correctCount;
                        pendingHits = 0;
                        correctCount = 0;
                        SlotHolder.AudioPlayer.setVolume(1f);
                        cursorX = 249;
                        cursorY = -200;
                        gameView.showInterstitial();
                    }
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 7) {
            if (stage == 8) {
                if (isDisabled) {
                    advanceStage();
                    isDisabled = false; // сброс флага после обработки
                    switch (pendingHits) {
                        case 14:
                            isDisabled = true;
                            break;
                        case 15:
                            isSelected = true;
                            chordStep = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 8) {
            if (stage == 7) {
                if (isDisabled) {
                    advanceStage();
                    isDisabled = false; // сброс флага после обработки
                    switch (pendingHits) {
                        case 7:
                        case 20:
                            hintRequested = true;
                            advanceRequested = true;
                            break;
                        case 9:
                        case 22:
                            hintRequested = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (isDisabled) {
                    advanceStage();
                    isDisabled = false; // сброс флага после обработки
                    switch (pendingHits) {
                        // Count 18 ends lesson 8 stage 11 and goes to stage 12. Its place first in
                        // the switch does not affect which case matches.
                        case 18:
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();

                            stage = 12;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.setVolume(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;


                        // Counts 3/12 and 1, 2/10, 11 are 9 apart. Stage 11 repeats its pattern
                        // the way stage 7 does with 13.
                        case 3, 12:
                            isSelected = true;
                            break;
                        case 1, 2, 10, 11:
                            isDisabled = true;
                            break;

                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 9) {

            if (stage == 10) {
                if (isDisabled) {
                    advanceStage();
                    isDisabled = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 9, 34:
                            hintRequested = true;
                            break;
                        // Count 49 plays its two notes and then ends lesson 9 stage 10, moving to
                        // stage 11.
                        case 49:
                            soundPlayer.noteOn55();
                            soundPlayer.noteOn48();
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();

                            stage = 11;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.setVolume(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 10) {
            if (stage == 19) {
                if (isDisabled) {
                    advanceStage();
                    isDisabled = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 1, 5:
                            hintRequested = true;
                            soundPlayer.noteOn55();
                            soundPlayer.noteOn52();
                            soundPlayer.noteOn48();
                            break;
                        case 23, 26:
                            isSelected = true;
                            break;
                        // Counts 4, 22 and 25 re-arm isDisabled. Only 22 also raises
                        // advanceRequested.
                        case 4, 22, 25:
                            isDisabled = true;
                            if (pendingHits == 22) {
                                advanceRequested = true;
                            }
                            break;
                        case 8:
                            chordStep = true;
                            break;
                        case 18:
                            isSelected = true;
                            break;
                        // Count 28 ends lesson 10 stage 19 and moves to stage 20.
                        case 28:
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();

                            stage = 20;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.setVolume(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
    }

    /**
     * Same rule as checkGroupFLil. holdL records the press before any check.
     */
    private void checkGroupCLilFar() {
        holdL = true;
        if (lessonType == 6) {
            if ((stage == 12) || (stage == 17)) {
                retryStage();
                return;
            }
        }

        if (lessonType != 7 || stage != 8) {
            if (lessonType == 8) {
                if ((stage == 7) || (stage == 11)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType == 9) {
                if ((stage == 4) || (stage == 10)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType != 10 || stage != 19) {
                return; // Выходим, если не нужные условия ни для одной из страниц
            }
        }
        retryStage();

    }

    /**
     * D press. In the lesson 6, 8, 9 and 10 branches it expects hintRequested.
     */
    private void checkGroupDFar() {
        holdE = true;
        if (lessonType == 6) {
            if (stage == 12) {
                if (hintRequested) {
                    advanceStage();
                    hintRequested = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 4:
                            chordStep = true;
                            break;
                        case 6:
                            isDisabled = true;
                            advanceRequested = true;
                            break;
                        case 9:
                            hintRequested = true;
                            break;
                        case 10:
                            isDisabled = true;
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }

            } else if (stage == 17) {

                if (hintRequested) {
                    advanceStage();
                    hintRequested = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 16:
                            isReleased = true;
                            break;
                        case 20:
                            isSelected = true;
                            break;
                        case 24:
                            isDisabled = true;
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }

            }

            return;

        }
        if (lessonType == 7) {
            if (stage == 8) {
                if (isReleased) {
                    advanceStage();
                    isReleased = false; // сброс флага после обработки


                    switch (pendingHits) {
                        case 6, 9, 17, 18:

                            isSelected = true;
                            if (pendingHits == 6) {
                                advanceRequested = true;
                            }
                            break;

                        case 1, 10:
                            chordStep = true;
                            break;

                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 8) {
            if (stage == 7) {
                if (hintRequested) {
                    advanceStage();
                    hintRequested = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 8, 21:
                            isDisabled = true;
                            break;
                        case 10, 23:
                            chordStep = true;
                            break;
                    }


                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (hintRequested) {
                    advanceStage();
                    hintRequested = false; // сброс флага после обработки
                    // Only count 9 does more than advance. It re-arms isDisabled, sets the static
                    // bonusPhase and swaps the image to slotC4.
                    if (pendingHits == 9) {
                        isDisabled = true;
                        bonusPhase = true;
                        currentImage = SlotHolder.slotC4;
                        advanceRequested = false;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lessonType == 9) {
            if (stage == 10) {
                if (hintRequested) {
                    advanceStage();
                    hintRequested = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 10, 22, 35:
                            chordStep = true;
                            break;
                        case 21, 46:
                            hintRequested = true;
                            break;
                        case 24:
                            isSelected = true;
                            soundPlayer.noteOn55();
                            break;
                        case 48:
                            isDisabled = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        } else if (lessonType == 10) {
            if (stage == 19) {
                if (hintRequested) {
                    advanceStage();
                    hintRequested = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 2, 6:
                            chordStep = true;
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        }
        return;

    }

    /**
     * Same rule as checkGroupFLil. holdM records the press before any check.
     */
    private void checkGroupDLilFar() {

        holdM = true;
        if (lessonType == 6) {
            if ((stage == 12) || (stage == 17)) {
                retryStage();
                return;
            }
        }

        if (lessonType != 7 || stage != 8) {
            if (lessonType == 8) {
                if ((stage == 7) || (stage == 11)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType == 9) {
                if ((stage == 4) || (stage == 10)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType != 10 || stage != 19) {
                return; // Выходим, если не нужные условия ни для одной из страниц
            }
        }
        retryStage();
    }
}
