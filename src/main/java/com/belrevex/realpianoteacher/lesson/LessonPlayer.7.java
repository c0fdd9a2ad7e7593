package com.belrevex.realpianoteacher.lesson;

import android.media.MediaPlayer;
import app.piano.core.Sized;
import app.piano.core.SoundPlayer;
import app.piano.core.ui.ScreenOverlay;
import com.belrevex.realpianoteacher.Assets;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import java.util.Random;

// Key handlers that walk the scripted lessons forward by lesson number and current step.
public class LessonPlayer extends SoundPlayer implements MediaPlayer.OnCompletionListener {
    // One-time flags, set the first time a lesson step is finished
    public static boolean auClaireCueShown;
    public static boolean lesson6Step17Reported;
    public static boolean lesson7Step8Reported;
    public static boolean bonusStepB;
    public static boolean bonusStepC;
    public static boolean bonusStepA;
    public static boolean lesson8Step7Reported;
    public static boolean lesson8Step11Reported;
    public static boolean bonusStepD;
    public static boolean bonusStepE;
    /**
     * Despite their names, keyboardVisible and songPrepared only serve here as the one-time report
     * flags for lesson 9 step 10 and lesson 10 step 19.
     */
    public static boolean keyboardVisible;
    public static boolean songPrepared;
    boolean completed;
    boolean isFinished;
    boolean flagCKeyPressed;
    boolean flagDKeyPressed;
    boolean isSoundEnabled;
    boolean isMuted;
    boolean finished;
    boolean advanceKeyPressed;
    boolean isCorrect;
    private int lastIndex;
    private int beatCount;
    private int startY;
    private int statusHideY;
    String statusText = "";
    private int messageDelay = 40;
    ScreenOverlay host;
    PianoSoundPlayer controls;
    public MediaPlayer player;
    private int hitsInRow;
    private int advancePressCount;
    private int pageIndex;
    private boolean finished2;
    private boolean cueReady;
    private boolean finishedBar;
    boolean isLoaded;
    boolean isStopped;
    private int step;
    private boolean isReady;
    private int centerX;
    private int bigImageY;
    private int bannerX;
    private int colorRed;
    private int prevColor;
    private int frameDelay;
    private Sized backupHelper;
    private boolean autoAdvance;
    private boolean animFlagA;
    private boolean animFlagB;
    private boolean animFlagC;
    private boolean animFlagD;
    private boolean animFlagE;
    private int pageIndex2;
    private int bigY;
    private int correctCount;
    private int correctCount2;
    private int lessonNumber;
    private int statusColor;
    private int bigTextAlpha;
    private int cloudTimer;
    private int cloudX;
    Sized backdrop;
    Random random;

    // Slides the banner left until it rests at x = 146.
    private void delayQueueAdvance(float delta) {
        if (!isReady) return;

        // finishedBar is cleared on every active frame, including the frame that snaps the banner
        // into place.
        finishedBar = false;
        if (bannerX > 146) {
            // The cast truncates toward zero, so at delta 0.016 a banner at 300 moves to 294 (300
            // - 5.92 = 294.08). A step can go past 146, and the next call then snaps it back to
            // 146.
            bannerX = (int) (bannerX - delta * 370.0F);
        } else {
            bannerX = 146;
            finished2 = true;
            cueReady = true;
            // Clearing isReady makes every later call return at the top until isReady is set
            // again. finished2 and cueReady stay set.
            isReady = false;
        }
    }

    private void handleInputO() {
        isSoundEnabled = true;

        // In these scripted steps this key is never expected, so it calls markFinished. In any
        // other lesson or step it only sets isSoundEnabled. Lesson 9 step 4 is listed here, but no
        // expected-key handler covers it, so those handlers do nothing there.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();
    }

    private void handleInputX() {
        isCorrect = true;

        // Same step list as in handleInputO. When a scripted step is added, every one of these
        // lists has to be kept in line.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();
    }

    private void handleInputP() {
        isMuted = true;

        // Same step list as in handleInputO and handleInputX.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();
    }

    // Key expected while animFlagA is set; the note count decides which key is expected next.
    private void processInputJ() {
        completed = true;

        if (lessonNumber == 6 && step == 12) {
            // Every expected-key branch has the same shape. A press while its flag is clear calls
            // markFinished. Otherwise the flag is used up and correctCount picks the next flag to
            // arm. A count that is not listed arms nothing.
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                if (sc == 1 || sc == 2) animFlagA = true;
                else if (sc == 3) animFlagB = true;
                else if (sc == 7) animFlagC = true;
                else if (sc == 11) {
                    // The flag is static, so all LessonPlayer instances share it and the report is
                    // sent at most once per process, even if the lesson is replayed.
                    if (!auClaireCueShown) {
                        host.reportLesson6Step12();
                        auClaireCueShown = true;
                    }
                    // Lesson 6 step 12 ends by loading its own song and calling showLessonPrompt.
                    // The other step ends call showInterstitial.
                    step = 13;
                    Assets.audioPlayer.setVolume(1.0F);
                    loadMidi("auclair_pno.mid");
                    setPlayMode(1);

                    // Every step end sets pageIndex2 to 249 and bigY to -200. The bonus branches
                    // set pageIndex2 to 700 instead.
                    pageIndex2 = 249;
                    bigY = -200;
                    autoAdvance = false;

                    clearAnimFlags();

                    // Save the counts before zeroing them. Swapping these lines would store 0 in
                    // lastIndex and beatCount. Every step end below uses the same save-then-zero
                    // order.
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;

                    host.showLessonPrompt();
                }

                // frameDelay is reset to 140 after every accepted press, including the press that
                // moves to step 13.
                frameDelay = 140;
            }
        } else if (lessonNumber == 6 && step == 17) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                // Only a count of exactly 25 ends the step. At any other count this press arms no
                // flag.
                if (correctCount == 25) {
                    if (!lesson6Step17Reported) {
                        host.reportLesson6Step17();
                        lesson6Step17Reported = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();

                    step = 18;
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    Assets.audioPlayer.setVolume(1.0F);

                    pageIndex2 = 249;
                    bigY = -200;
                    host.showInterstitial();
                }
            }
        } else if (lessonNumber == 7 && step == 8) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                if (sc == 14) animFlagA = true;
                else if (sc == 15) {
                    animFlagE = true;
                    animFlagC = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 7) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                // True only when sc is 7, 9, 20 or 22. Of these, 7 and 20 also set autoAdvance.
                if (!(sc != 7 && sc != 9 && sc != 20 && sc != 22)) {
                    animFlagB = true;
                    if (sc == 7 || sc == 20) autoAdvance = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 11) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                // sc 1, 2, 10 and 11 take the else branch and re-arm animFlagA.
                if (!(sc == 1 || sc == 2 || sc == 10 || sc == 11)) {
                    if (sc == 3 || sc == 12) animFlagE = true;
                    else if (sc == 18) {
                        if (!lesson8Step11Reported) {
                            host.reportLesson8Step11();
                            lesson8Step11Reported = true;
                        }

                        autoAdvance = false;
                        clearAnimFlags();

                        step = 12;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        Assets.audioPlayer.setVolume(1.0F);

                        pageIndex2 = 249;
                        bigY = -200;
                        host.showInterstitial();
                    }
                } else {
                    animFlagA = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 9 && step == 10) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                if (sc == 9 || sc == 34) animFlagB = true;
                else if (sc == 49) {
                    // The two notes are played before the report and the step change.
                    controls.noteOn55();
                    controls.noteOn48();
                    if (!keyboardVisible) {
                        host.reportLesson9Step10();
                        keyboardVisible = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();

                    step = 11;
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    Assets.audioPlayer.setVolume(1.0F);

                    loadMidi("Jingle Bells-James Pierpont.mid");
                    setPlayMode(1);

                    // A failed seek only prints the stack trace. By then step 11, the saved counts
                    // and the loaded file are already set, so the lesson still moves on.
                    try {
                        if (player != null) {
                            // For a 120000 ms file this seeks to 60000 + 40000 - 10000 = 90000 ms.
                            // Both parts use integer division, so a 100001 ms file gives 50000 +
                            // 33333 - 10000 = 73333 ms.
                            player.seekTo(player.getDuration() / 2 + player.getDuration() / 3 - 10000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    pageIndex2 = 249;
                    bigY = -200;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 10 && step == 19) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                if (sc == 1 || sc == 5) {
                    animFlagB = true;
                    controls.noteOn55();
                    controls.noteOn52();
                    controls.noteOn48();
                } else if (!(sc == 23 || sc == 26)) {
                    // sc 4, 22 and 25 take the else branch and re-arm animFlagA. Only 22 also sets
                    // autoAdvance.
                    if (!(sc == 4 || sc == 22 || sc == 25)) {
                        if (sc == 8) animFlagC = true;
                        else if (sc == 18) animFlagE = true;
                        else if (sc == 28) {
                            if (!songPrepared) {
                                host.reportLesson10Step19();
                                songPrepared = true;
                            }

                            autoAdvance = false;
                            clearAnimFlags();

                            step = 20;
                            lastIndex = correctCount;
                            beatCount = correctCount2;
                            correctCount = 0;
                            correctCount2 = 0;
                            Assets.audioPlayer.setVolume(1.0F);

                            // Step 20 loads its song and sets play mode 1 after the counts are
                            // saved and zeroed, as at the other step ends that change songs.
                            loadMidi("brotherjohn.mid");
                            setPlayMode(1);

                            pageIndex2 = 249;
                            bigY = -200;
                            host.showInterstitial();
                        }
                    } else {
                        animFlagA = true;
                        if (sc == 22) autoAdvance = true;
                    }
                } else {
                    animFlagE = true;
                }

                frameDelay = 140;
            }
        }
    }

    // Pressed twice in a row, this key rewinds the lesson by a step.
    private void processInputK() {
        finished = true;

        // markFinished runs before the press is counted, so in a scripted step the second press
        // both calls markFinished and rewinds.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();

        // Only this method changes pageIndex, and it clears it only on the second press. Presses
        // of other keys in between do not reset the count.
        pageIndex++;
        if (pageIndex >= 2) {
            pageIndex = 0;
            rewindStep();
        }
    }

    // Key expected while animFlagB is set.
    private void processInputL() {
        isFinished = true;
        if (lessonNumber == 6 && step == 12) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                if (sc == 4) animFlagC = true;
                else if (sc == 6) {
                    animFlagA = true;
                    autoAdvance = true;
                } else if (sc == 9) animFlagB = true;
                else if (sc == 10) animFlagA = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 6 && step == 17) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                if (sc == 16) animFlagD = true;
                else if (sc == 20) animFlagE = true;
                else if (sc == 24) animFlagA = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 7 && step == 8) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                // sc 4 and 12 take the else branch and re-arm animFlagB.
                if (!(sc == 4 || sc == 12)) {
                    if (sc == 5) {
                        animFlagE = true;
                        animFlagD = true;
                    } else if (sc == 13) animFlagA = true;
                } else {
                    animFlagB = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 7) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                // sc 8 and 21 take the else branch and arm animFlagA.
                if (!(sc == 8 || sc == 21)) {
                    if (sc == 10 || sc == 23) animFlagC = true;
                } else {
                    animFlagA = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 11) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                // Only count 9 arms a flag here. At any other count the press clears animFlagB and
                // leaves nothing armed.
                if (correctCount == 9) {
                    pageIndex2 = 700;
                    animFlagA = true;
                    bonusStepA = true;
                    // backupHelper holds the Sized of whichever bonus slot was reached last. Each
                    // slot keeps its own static flag, so they can all end up set.
                    backupHelper = Assets.bonusSlotA;
                    autoAdvance = false;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 9 && step == 10) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                // sc 10, 22 and 35 arm animFlagC. sc 21 and 46 re-arm animFlagB.
                if (sc != 10 && sc != 22 && sc != 35) {
                    if (sc != 21 && sc != 46) {
                        if (sc == 24) {
                            animFlagE = true;
                            controls.noteOn55();
                        } else if (sc == 48) {
                            animFlagA = true;
                        }
                    } else {
                        animFlagB = true;
                    }
                } else {
                    animFlagC = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 10 && step == 19) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                if (sc == 2 || sc == 6) animFlagC = true;

                frameDelay = 140;
            }
        }
    }

    // Pressed twice in a row, this key moves the lesson on by a step.
    private void processAdvanceKey() {
        advanceKeyPressed = true;

        // markFinished runs before the press is counted, so in a scripted step the second press
        // both calls markFinished and advances.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();

        // advancePressCount is cleared only here on the second press. Other keys pressed in
        // between do not reset it.
        advancePressCount++;
        if (advancePressCount >= 2) {
            advancePressCount = 0;
            advanceStep();
        }
    }

    // Key expected while animFlagC is set.
    private void processFlagCKey() {
        flagCKeyPressed = true;
        if (lessonNumber == 6 && step == 12) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 5 || sc == 8) animFlagB = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 6 && step == 17) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 2 || sc == 5 || sc == 9 || sc == 12) {
                    animFlagD = true;
                    if (sc == 12) {
                        // Count 12 arms animFlagD like the others in this list, and also opens
                        // bonus slot B.
                        pageIndex2 = 700;
                        bonusStepB = true;
                        backupHelper = Assets.bonusSlotB;
                        autoAdvance = false;
                    }
                } else if (sc == 23) animFlagB = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 7 && step == 8) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 2) animFlagC = true;
                else if (sc == 7 || sc == 8 || sc == 16 || sc == 19) {
                    animFlagE = true;
                    if (sc == 16) autoAdvance = true;
                    // Holds correctCount one below the value just matched, for example 16 becomes
                    // 15 with autoAdvance set. processFlagDKey does the same rewind for 6, 9, 17
                    // and 18.
                    correctCount = sc - 1;
                } else if (sc == 3 || sc == 11) animFlagB = true;
                else if (sc == 20) {
                    if (!lesson7Step8Reported) {
                        host.reportLesson7Step8();
                        lesson7Step8Reported = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();

                    step = 9;
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    Assets.audioPlayer.setVolume(1.0F);

                    pageIndex2 = 249;
                    bigY = -200;
                    host.showInterstitial();
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 7) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 11 || sc == 24) animFlagD = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 11) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 6 || sc == 7 || sc == 15 || sc == 16) animFlagC = true;
                else if (sc == 8) animFlagB = true;
                else if (sc == 17) animFlagA = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 9 && step == 10) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                // These counts re-arm animFlagC. Of them, 1, 4, 26 and 29 also play the two notes,
                // and 19 sets autoAdvance.
                if (sc == 1 || sc == 2 || sc == 3 || sc == 4 || sc == 5 || sc == 6 || sc == 17 || sc == 18 || sc == 19
                        || sc == 26 || sc == 27 || sc == 28 || sc == 29 || sc == 30 || sc == 31 || sc == 42 || sc == 43) {
                    animFlagC = true;
                    if (sc == 1 || sc == 4 || sc == 26 || sc == 29) {
                        controls.noteOn55();
                        controls.noteOn48();
                    }
                    if (correctCount == 19) autoAdvance = true;
                } else if (sc == 44) {
                    animFlagE = true;
                    autoAdvance = true;
                } else if (sc == 7 || sc == 32) {
                    animFlagE = true;
                    autoAdvance = true;
                    controls.noteOn55();
                    controls.noteOn48();
                } else if (sc == 11 || sc == 36) {
                    // sc 11 opens bonus slot D and sc 36 opens slot E. Both set pageIndex2 to 700
                    // and clear autoAdvance before the slot is picked.
                    animFlagD = true;
                    pageIndex2 = 700;
                    autoAdvance = false;
                    controls.noteOn55();
                    controls.noteOn48();
                    if (correctCount == 11) {
                        bonusStepD = true;
                        backupHelper = Assets.bonusSlotD;
                    } else if (correctCount == 36) {
                        bonusStepE = true;
                        backupHelper = Assets.bonusSlotE;
                    }
                } else if (sc == 20 || sc == 23) {
                    animFlagB = true;
                    if (sc == 20) controls.noteOnAlt();
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 10 && step == 19) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 3 || sc == 7 || sc == 17 || sc == 21) {
                    animFlagA = true;
                    if (sc == 7) autoAdvance = true;
                } else if (sc == 9 || sc == 12) {
                    animFlagD = true;
                    controls.noteOn55();
                    controls.noteOn52();
                    controls.noteOn48();
                }

                frameDelay = 140;
            }
        }
    }

    // Key expected while animFlagD is set.
    private void processFlagDKey() {
        flagDKeyPressed = true;
        if (lessonNumber == 6 && step == 12) {
            // In lesson 6 step 12 this key is never expected, so it always calls markFinished,
            // whatever animFlagD holds.
            markFinished();
        } else if (lessonNumber == 6 && step == 17) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 3 || sc == 6 || sc == 10) animFlagE = true;
                else if (sc == 13 || sc == 14 || sc == 17 || sc == 18) animFlagD = true;
                else if (sc == 15 || sc == 19) animFlagB = true;
                else if (sc == 22) animFlagC = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 7 && step == 8) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 1 || sc == 10) animFlagC = true;
                else if (sc == 6 || sc == 9 || sc == 17 || sc == 18) {
                    animFlagE = true;
                    // Same one-below rewind as in processFlagCKey, for example 9 becomes 8.
                    correctCount = sc - 1;
                    if (correctCount == 6) autoAdvance = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 7) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 1 || sc == 2 || sc == 5 || sc == 12 || sc == 13 || sc == 14 || sc == 15 || sc == 18
                        || sc == 25) {
                    animFlagD = true;
                    // Count 13 re-arms animFlagD and also opens bonus slot C.
                    if (sc == 13) {
                        pageIndex2 = 700;
                        bonusStepC = true;
                        backupHelper = Assets.bonusSlotC;
                        autoAdvance = false;
                    }
                } else if (sc == 3 || sc == 16) animFlagE = true;
                else if (sc == 6 || sc == 19) {
                    animFlagA = true;
                    autoAdvance = true;
                } else if (sc == 26) {
                    if (!lesson8Step7Reported) {
                        host.reportLesson8Step7();
                        lesson8Step7Reported = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();

                    step = 8;
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    Assets.audioPlayer.setVolume(1.0F);

                    loadMidi("good_king_pno.mid");
                    setPlayMode(1);

                    pageIndex2 = 249;
                    bigY = -200;
                    host.showInterstitial();
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 11) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 5 || sc == 14) {
                    animFlagC = true;
                    autoAdvance = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 9 && step == 10) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 12 || sc == 13 || sc == 14 || sc == 15 || sc == 37 || sc == 38 || sc == 39 || sc == 40) {
                    animFlagD = true;
                    if (sc == 12 || sc == 37) {
                        controls.noteOn55();
                        controls.noteOnAlt();
                    }
                } else if (sc == 16 || sc == 41) {
                    animFlagC = true;
                    controls.noteOn55();
                    controls.noteOn48();
                } else if (sc == 47) {
                    animFlagB = true;
                    controls.noteOn55();
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 10 && step == 19) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 10 || sc == 13) animFlagE = true;
                else if (sc == 16 || sc == 20) animFlagC = true;

                frameDelay = 140;
            }
        }
    }
}
