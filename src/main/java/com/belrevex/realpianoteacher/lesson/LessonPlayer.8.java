package com.belrevex.realpianoteacher.lesson;

import android.media.MediaPlayer;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

/**
 * Drives the guided exercises of lessons 6 to 10. Every input handler first sets its own boolean.
 * For the guided lessonNumber and step pairs, it then either moves the exercise on or calls
 * markFinished(). The four flag handlers pair with animFlagE (next), animFlagA (retry), animFlagB
 * (replay, or animFlagD in lesson 7) and animFlagC (advance). A press whose flag is not set ends
 * the exercise. A matching press clears that flag and uses correctCount to choose which flag, and
 * so which handler, is expected next.
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {
    public MediaPlayer player;
    PianoSoundPlayer controls;
    PlayerControls host;
    private Sized backupHelper;
    /**
     * These flags are static, so every LessonPlayer instance shares them. The host calls they
     * guard run at most once while the flag stays true, even across later lessons.
     */
    public static boolean songPrepared;
    public static boolean keyboardVisible;
    public static boolean handGuideLoaded;
    public static boolean auClaireCueShown;
    public static boolean cAdShown;
    public static boolean isDemoEnabled;
    /**
     * chordStarted, l4Chosen, bonusStepA to bonusStepC, m4Chosen and brotherJohnPlayed are each
     * set at one fixed count, together with a SlotHolder slot in backupHelper and autoAdvance
     * cleared.
     */
    public static boolean chordStarted;
    public static boolean l4Chosen;
    public static boolean bonusStepA;
    public static boolean bonusStepB;
    public static boolean bonusStepC;
    public static boolean m4Chosen;
    public static boolean brotherJohnPlayed;
    /**
     * step and lessonNumber together select the branch in every handler. Only lesson 6 steps 12
     * and 17, lesson 7 step 8, lesson 8 steps 7 and 11, lesson 9 step 10 and lesson 10 step 19
     * drive exercises here.
     */
    private int step;
    private int animTarget;
    private int frameDelay;
    private int frameDelay2 = 40;
    private int beatCount;
    /**
     * correctCount is the position within the current exercise. Each handler matches it against
     * fixed values for its lesson and step. It and correctCount2 are zeroed on each step change.
     */
    private int correctCount;
    private int correctCount2;
    private int cloudX;
    private int bigImageY;
    private int centerX;
    private int hitCount;
    private int anchorY;
    private int anchorSize;
    private int altIndex;
    private int comboCount;
    private int missCount;
    private int scoreOffset;
    private int lastIndex;
    boolean isPressed;
    boolean isRepeating;
    boolean isHighlighted;
    boolean isFailed;
    boolean isAnswered;
    boolean isCounting;
    boolean isBuffering;
    boolean busy;
    private boolean autoAdvance;
    String statusText = "";
    /**
     * More than one of these flags may be set at once. For example, retry at count 15 in lesson 7
     * step 8 sets both animFlagE and animFlagC, so either next or advance is then accepted.
     */
    private boolean animFlagA;
    private boolean animFlagB;
    private boolean animFlagC;
    private boolean animFlagD;
    private boolean animFlagE;
    private int lessonNumber;
    Sized backdrop;

    /**
     * Skip, pause, back and exit all share one rule. In any guided pair, and also in lesson 9 step
     * 4, the exercise ends at once. Anywhere else the call only sets its boolean.
     */
    private void onSkipRequested() {
        isAnswered = true;
        if (lessonNumber == 6 && (step == 12 || step == 17)) {
            markFinished();
        } else {
            if (lessonNumber != 7 || step != 8) {
                if (lessonNumber != 8 || (step != 7 && step != 11)) {
                    if (lessonNumber != 9 || (step != 4 && step != 10)) {
                        if (lessonNumber != 10 || step != 19) {
                            return;
                        }
                    }
                }
            }
            markFinished();
        }
    }

    /**
     * Accepted only while animFlagE is set. Without it, any guided step here ends the exercise.
     */
    private void onNextRequested() {
        busy = true;
        if (lessonNumber == 6) {
            if (step == 12) {
                markFinished();
            } else if (step == 17) {
                if (animFlagE) {
                    clearHighlights();
                    animFlagE = false;
                    if (correctCount == 1 || correctCount == 4 || correctCount == 8 || correctCount == 11) {
                        animFlagC = true;
                    } else if (correctCount == 7) {
                        animFlagE = true;
                        autoAdvance = true;
                    } else if (correctCount == 21) {
                        animFlagD = true;
                        autoAdvance = true;
                    }
                    // Every accepted press resets frameDelay to 140, including presses that
                    // matched none of the listed counts. Those presses leave the handler's own
                    // flag cleared.
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                if (animFlagE) {
                    clearHighlights();
                    animFlagE = false;
                    // Counts 6 to 9 and 16 to 19 take the else branch below and keep animFlagE, so
                    // next is expected again. Every other count falls through to the checks for 10
                    // and 20.
                    if (correctCount != 6 && correctCount != 7 && correctCount != 8 && correctCount != 9 && correctCount != 16 && correctCount != 17 && correctCount != 18 && correctCount != 19) {
                        if (correctCount == 10) {
                            animFlagE = false;
                            animFlagC = true;
                            animTarget = 700;
                            chordStarted = true;
                            backupHelper = SlotHolder.lowerSlotV4;
                            autoAdvance = false;
                        } else if (correctCount == 20) {
                            // Lesson 7 can reach step 9 from count 20 through either next or
                            // advance. The static guard keeps showKeyboard() to one call.
                            if (!keyboardVisible) {
                                host.showKeyboard();
                                keyboardVisible = true;
                            }
                            autoAdvance = false;
                            clearAnimFlags();
                            step = 9;
                            lastIndex = correctCount;
                            beatCount = correctCount2;
                            correctCount = 0;
                            correctCount2 = 0;
                            // Music volume returns to full on every step change.
                            SlotHolder.music.setVolume(1.0F);
                            animTarget = 249;
                            bigImageY = -200;
                            host.showInterstitial();
                        }
                    } else {
                        animFlagE = true;
                        if (correctCount == 6 || correctCount == 16) {
                            autoAdvance = true;
                        }
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                if (animFlagE) {
                    clearHighlights();
                    animFlagE = false;
                    if (correctCount == 4 || correctCount == 17) {
                        animFlagD = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 11) {
                if (animFlagE) {
                    clearHighlights();
                    animFlagE = false;
                    if (correctCount == 4 || correctCount == 13) {
                        animFlagD = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                if (animFlagE) {
                    clearHighlights();
                    animFlagE = false;
                    if (correctCount == 8 || correctCount == 33) {
                        animFlagA = true;
                    } else if (correctCount == 25) {
                        animFlagC = true;
                        animTarget = 700;
                        bonusStepB = true;
                        backupHelper = SlotHolder.slotL4;
                        autoAdvance = false;
                    } else if (correctCount == 45) {
                        animFlagE = true;
                        controls.noteOn55();
                        controls.noteOn50();
                    } else if (correctCount == 46) {
                        animFlagD = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                if (animFlagE) {
                    clearHighlights();
                    animFlagE = false;
                    if (correctCount == 11) {
                        animFlagC = true;
                    } else if (correctCount == 14) {
                        animTarget = 700;
                        animFlagE = true;
                        brotherJohnPlayed = true;
                        backupHelper = SlotHolder.slotU4;
                        autoAdvance = false;
                    } else if (correctCount == 15 || correctCount == 19) {
                        animFlagD = true;
                        controls.noteOn55();
                        controls.noteOn52();
                        controls.noteOn48();
                    } else if (correctCount == 24 || correctCount == 27) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        }
    }

    /**
     * Same rule as onSkipRequested: a guided pair, or lesson 9 step 4, ends the exercise, and
     * anything else just returns.
     */
    private void onPauseRequested() {
        isBuffering = true;
        if (lessonNumber == 6 && (step == 12 || step == 17)) {
            markFinished();
        } else {
            if (lessonNumber != 7 || step != 8) {
                if (lessonNumber != 8 || (step != 7 && step != 11)) {
                    if (lessonNumber != 9 || (step != 4 && step != 10)) {
                        if (lessonNumber != 10 || step != 19) {
                            return;
                        }
                    }
                }
            }
            markFinished();
        }
    }

    /**
     * Accepted only while animFlagA is set. Where the same flag is set again, as at counts 1 and 2
     * below, retry is expected once more.
     */
    private void onRetryRequested() {
        isFailed = true;
        if (lessonNumber == 6) {
            if (step == 12) {
                if (animFlagA) {
                    clearHighlights();
                    animFlagA = false;
                    if (correctCount == 1 || correctCount == 2) {
                        animFlagA = true;
                    } else if (correctCount == 3) {
                        animFlagB = true;
                    } else if (correctCount == 7) {
                        animFlagC = true;
                    } else if (correctCount == 11) {
                        if (!auClaireCueShown) {
                            host.showAuClaireCue();
                            auClaireCueShown = true;
                        }
                        // No branch in this class matches the new step. From here every handler
                        // only sets its own boolean until step or lessonNumber changes again. The
                        // same is true after each other step change here.
                        step = 13;
                        SlotHolder.music.setVolume(1.0F);
                        // The new file is loaded and the play mode is set before
                        // host.startPlayback() runs below.
                        loadMidi("auclair_pno.mid");
                        setPlayMode(1);
                        animTarget = 249;
                        bigImageY = -200;
                        autoAdvance = false;
                        clearAnimFlags();
                        // lastIndex and beatCount must be copied before the two counters are
                        // zeroed below. Moving the resets above these lines would store 0 in both.
                        // The same order holds in every step change in this class.
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        host.startPlayback();
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 17) {
                if (animFlagA) {
                    clearHighlights();
                    animFlagA = false;
                    // In this step only count 25 acts. Other accepted presses clear animFlagA
                    // without setting any flag or frameDelay.
                    if (correctCount == 25) {
                        if (!handGuideLoaded) {
                            host.loadHandGuide();
                            handGuideLoaded = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 18;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.music.setVolume(1.0F);
                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                if (animFlagA) {
                    clearHighlights();
                    animFlagA = false;
                    if (correctCount == 14) {
                        animFlagA = true;
                    } else if (correctCount == 15) {
                        animFlagE = true;
                        animFlagC = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                if (animFlagA) {
                    clearHighlights();
                    animFlagA = false;
                    // All four counts switch to replay. Only 7 and 20 also turn on autoAdvance.
                    if (correctCount == 7 || correctCount == 9 || correctCount == 20 || correctCount == 22) {
                        animFlagB = true;
                        if (correctCount == 7 || correctCount == 20) {
                            autoAdvance = true;
                        }
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 11) {
                if (animFlagA) {
                    clearHighlights();
                    animFlagA = false;
                    if (correctCount == 1 || correctCount == 2 || correctCount == 10 || correctCount == 11) {
                        animFlagA = true;
                    } else if (correctCount == 3 || correctCount == 12) {
                        animFlagE = true;
                    } else if (correctCount == 18) {
                        if (!cAdShown) {
                            host.showCAd();
                            cAdShown = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 12;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.music.setVolume(1.0F);
                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                if (animFlagA) {
                    clearHighlights();
                    animFlagA = false;
                    if (correctCount == 9 || correctCount == 34) {
                        animFlagB = true;
                    } else if (correctCount == 49) {
                        controls.noteOn55();
                        controls.noteOn48();
                        // The static guard means enableDemo() runs only on the first pass through
                        // count 49.
                        if (!isDemoEnabled) {
                            host.enableDemo();
                            isDemoEnabled = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 11;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.music.setVolume(1.0F);
                        // This step change uses the seek below instead of host.showInterstitial().
                        loadMidi("Jingle Bells-James Pierpont.mid");
                        setPlayMode(1);

                        // An exception from the seek is only printed. Step 11, the counter resets
                        // and the loaded MIDI all stay in place, so the lesson still moves on
                        // without the jump.
                        try {
                            if (player != null) {
                                // MediaPlayer.getDuration() is in milliseconds, and each term is
                                // divided on its own before the 10000 ms lead-in is subtracted. A
                                // 120000 ms track seeks to 60000 + 40000 - 10000 = 90000 ms. A
                                // track of 12000 ms or less gives a target of zero or below.
                                player.seekTo(player.getDuration() / 2 + player.getDuration() / 3 - 10000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        animTarget = 249;
                        bigImageY = -200;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                if (animFlagA) {
                    clearHighlights();
                    animFlagA = false;
                    if (correctCount == 1 || correctCount == 5) {
                        animFlagB = true;
                        controls.noteOn55();
                        controls.noteOn52();
                        controls.noteOn48();
                    } else if (correctCount == 23 || correctCount == 26) {
                        animFlagE = true;
                    } else if (correctCount == 4 || correctCount == 22 || correctCount == 25) {
                        animFlagA = true;
                        if (correctCount == 22) {
                            autoAdvance = true;
                        }
                    } else if (correctCount == 8) {
                        animFlagC = true;
                    } else if (correctCount == 18) {
                        animFlagE = true;
                    } else if (correctCount == 28) {
                        if (!songPrepared) {
                            host.prepareSong();
                            songPrepared = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 20;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.music.setVolume(1.0F);
                        loadMidi("brotherjohn.mid");
                        setPlayMode(1);
                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        }
    }

    /**
     * Same rule as onSkipRequested, with isHighlighted as the marker.
     */
    private void onBackRequested() {
        isHighlighted = true;
        if (lessonNumber == 6 && (step == 12 || step == 17)) {
            markFinished();
        } else {
            if (lessonNumber != 7 || step != 8) {
                if (lessonNumber != 8 || (step != 7 && step != 11)) {
                    if (lessonNumber != 9 || (step != 4 && step != 10)) {
                        if (lessonNumber != 10 || step != 19) {
                            return;
                        }
                    }
                }
            }
            markFinished();
        }
    }

    /**
     * Accepted only while animFlagB is set. Lesson 7 checks animFlagD instead.
     */
    private void onReplayRequested() {
        isPressed = true;
        if (lessonNumber == 6) {
            if (step == 12) {
                if (animFlagB) {
                    clearHighlights();
                    animFlagB = false;
                    if (correctCount == 4) {
                        animFlagC = true;
                    } else if (correctCount == 6) {
                        animFlagA = true;
                        autoAdvance = true;
                    } else if (correctCount == 9) {
                        animFlagB = true;
                    } else if (correctCount == 10) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 17) {
                if (animFlagB) {
                    clearHighlights();
                    animFlagB = false;
                    if (correctCount == 16) {
                        animFlagD = true;
                    } else if (correctCount == 20) {
                        animFlagE = true;
                    } else if (correctCount == 24) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                // In lesson 7 this handler answers to animFlagD, not animFlagB.
                if (animFlagD) {
                    clearHighlights();
                    animFlagD = false;
                    if (correctCount == 1 || correctCount == 10) {
                        animFlagC = true;
                    } else if (correctCount == 6 || correctCount == 9 || correctCount == 17 || correctCount == 18) {
                        animFlagE = true;
                        if (correctCount == 6) {
                            autoAdvance = true;
                        }
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                if (animFlagB) {
                    clearHighlights();
                    animFlagB = false;
                    if (correctCount == 8 || correctCount == 21) {
                        animFlagA = true;
                    } else if (correctCount == 10 || correctCount == 23) {
                        animFlagC = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 11) {
                if (animFlagB) {
                    clearHighlights();
                    animFlagB = false;
                    // Count 9 is the only count in this step that sets a flag. It also records
                    // slotC4 and clears autoAdvance.
                    if (correctCount == 9) {
                        animFlagA = true;
                        bonusStepA = true;
                        backupHelper = SlotHolder.slotC4;
                        autoAdvance = false;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                if (animFlagB) {
                    clearHighlights();
                    animFlagB = false;
                    if (correctCount == 10 || correctCount == 22 || correctCount == 35) {
                        animFlagC = true;
                    } else if (correctCount == 21 || correctCount == 46) {
                        animFlagB = true;
                    } else if (correctCount == 24) {
                        animFlagE = true;
                        controls.noteOn55();
                    } else if (correctCount == 48) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                if (animFlagB) {
                    clearHighlights();
                    animFlagB = false;
                    if (correctCount == 2 || correctCount == 6) {
                        animFlagC = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        }
    }

    /**
     * Same rule as onSkipRequested, with isRepeating as the marker.
     */
    private void onExitRequested() {
        isRepeating = true;
        if (lessonNumber == 6 && (step == 12 || step == 17)) {
            markFinished();
        } else {
            if (lessonNumber != 7 || step != 8) {
                if (lessonNumber != 8 || (step != 7 && step != 11)) {
                    if (lessonNumber != 9 || (step != 4 && step != 10)) {
                        if (lessonNumber != 10 || step != 19) {
                            return;
                        }
                    }
                }
            }
            markFinished();
        }
    }

    /**
     * Accepted only while animFlagC is set.
     */
    private void onAdvanceRequested() {
        isCounting = true;
        if (lessonNumber == 6) {
            if (step == 12) {
                if (animFlagC) {
                    clearHighlights();
                    animFlagC = false;
                    if (correctCount == 5 || correctCount == 8) {
                        animFlagB = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 17) {
                if (animFlagC) {
                    clearHighlights();
                    animFlagC = false;
                    if (correctCount == 2 || correctCount == 5 || correctCount == 9 || correctCount == 12) {
                        animFlagD = true;
                        if (correctCount == 12) {
                            // Count 12 keeps the animFlagD hand-over and also uses animTarget 650,
                            // not the 700 used at the other slot points.
                            animTarget = 650;
                            l4Chosen = true;
                            backupHelper = SlotHolder.lowerSlotL4;
                            autoAdvance = false;
                        }
                    } else if (correctCount == 23) {
                        animFlagB = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                if (animFlagC) {
                    clearHighlights();
                    animFlagC = false;
                    if (correctCount == 2) {
                        animFlagC = true;
                    } else if (correctCount != 7 && correctCount != 8 && correctCount != 16 && correctCount != 19) {
                        if (correctCount == 3 || correctCount == 11) {
                            animFlagB = true;
                        } else if (correctCount == 20) {
                            if (!keyboardVisible) {
                                host.showKeyboard();
                                keyboardVisible = true;
                            }
                            autoAdvance = false;
                            clearAnimFlags();
                            step = 9;
                            lastIndex = correctCount;
                            beatCount = correctCount2;
                            correctCount = 0;
                            correctCount2 = 0;
                            SlotHolder.music.setVolume(1.0F);
                            animTarget = 249;
                            bigImageY = -200;
                            host.showInterstitial();
                        }
                    } else {
                        animFlagE = true;
                        if (correctCount == 16) {
                            autoAdvance = true;
                        }
                        // Only this branch steps correctCount back by one. The next dispatch in
                        // lesson 7 step 8 sees the count one below the value that chose animFlagE
                        // here.
                        --correctCount;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                if (animFlagC) {
                    clearHighlights();
                    animFlagC = false;
                    if (correctCount == 11 || correctCount == 24) {
                        animFlagD = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 11) {
                if (animFlagC) {
                    clearHighlights();
                    animFlagC = false;
                    if (correctCount == 6 || correctCount == 7 || correctCount == 15 || correctCount == 16) {
                        animFlagC = true;
                    } else if (correctCount == 8) {
                        animFlagB = true;
                    } else if (correctCount == 17) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                if (animFlagC) {
                    clearHighlights();
                    animFlagC = false;
                    // Counts 1 to 6, 17 to 19, 26 to 31, 42 and 43 take the last else branch and
                    // keep animFlagC, so advance is expected again.
                    if (correctCount != 1 && correctCount != 2 && correctCount != 3 && correctCount != 4 && correctCount != 5 && correctCount != 6 && correctCount != 17 && correctCount != 18 && correctCount != 19 && correctCount != 26 && correctCount != 27 && correctCount != 28 && correctCount != 29 && correctCount != 30 && correctCount != 31 && correctCount != 42 && correctCount != 43) {
                        if (correctCount == 44) {
                            animFlagE = true;
                            autoAdvance = true;
                        } else if (correctCount != 7 && correctCount != 32) {
                            // Counts 11 and 36 take the else branch below. Of the remaining
                            // counts, only 20 and 23 set a flag.
                            if (correctCount != 11 && correctCount != 36) {
                                if (correctCount == 20 || correctCount == 23) {
                                    animFlagB = true;
                                    if (correctCount == 20) {
                                        controls.noteOn50();
                                    }
                                }
                            } else {
                                animFlagD = true;
                                animTarget = 700;
                                autoAdvance = false;
                                controls.noteOn55();
                                controls.noteOn48();
                                // The same branch serves both counts, and only the slot and static
                                // marker differ between them.
                                if (correctCount == 11) {
                                    m4Chosen = true;
                                    backupHelper = SlotHolder.slotM4;
                                } else if (correctCount == 36) {
                                    bonusStepC = true;
                                    backupHelper = SlotHolder.slotN4;
                                }
                            }
                        } else {
                            animFlagE = true;
                            autoAdvance = true;
                            controls.noteOn55();
                            controls.noteOn48();
                        }
                    } else {
                        animFlagC = true;
                        // Notes sound only at the start of each group of three, counts 1, 4, 26
                        // and 29. Count 19 also turns on autoAdvance.
                        if (correctCount == 1 || correctCount == 4 || correctCount == 26 || correctCount == 29) {
                            controls.noteOn55();
                            controls.noteOn48();
                        }
                        if (correctCount == 19) {
                            autoAdvance = true;
                        }
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                if (animFlagC) {
                    clearHighlights();
                    animFlagC = false;
                    // All four counts hand over to retry. Only count 7 also turns on autoAdvance.
                    if (correctCount == 3 || correctCount == 7 || correctCount == 17 || correctCount == 21) {
                        animFlagA = true;
                        if (correctCount == 7) {
                            autoAdvance = true;
                        }
                    } else if (correctCount == 9 || correctCount == 12) {
                        animFlagD = true;
                        controls.noteOn55();
                        controls.noteOn52();
                        controls.noteOn48();
                    }

                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        }
    }

}
