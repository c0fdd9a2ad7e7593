package com.belrevex.realpianoteacher;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.io.File;
import java.util.ArrayList;

/**
 * Drives the guided lesson steps. Each key handler accepts a press only while its own advance flag
 * is armed: onNoteRelease needs advanceD, onChordPlayed needs advanceE, onSequenceAdvance needs
 * advanceF and onNoteHit needs advanceH. An accepted press clears that flag and, depending on
 * correctCount, arms the flag for the next expected key. A press that finds its flag clear calls
 * finishPhase.
 */
public class LessonScreen2 extends Updatable implements MediaPlayer.OnCompletionListener {
    public MediaPlayer mediaPlayer;
    ArrayList<Sized> availableModes = new ArrayList<Sized>(2);
    PlayerControls adManager;
    File midiFile;
    PianoSoundPlayer audioEngine;
    SharedPreferences prefs;
    /**
     * Each handler raises its own pending or lane flag on entry, before any stage check, so the
     * flag is set even when the press ends the stage or matches no stage.
     */
    boolean chordPlayedPending, chordMissPending, holdPending, harmonicFlag, noteMissPending;
    boolean isLane13, isLane7, isLane4;
    boolean isLane9;
    private Sized currentSound, currentNote;
    private int stageIndex, timer, countdown, counterLimit,
            lastAttemptCount, lastCorrectCount,
            correctCount, correctCount2,
            hitCount2, frameCounter, lastValue;
    private boolean autoAdvance, advanceD, advanceE, advanceF, advanceG, advanceH, hasPreparedPlayer;
    /**
     * These are static, so all instances share them. The stage-clear ones make each adManager
     * stage callback fire only the first time that stage is cleared.
     */
    public static boolean
            mfDone,
            isHighlighted,
            firstPassDone,
            chordTrackShown,
            fifthMidiDone,
            brotherJohnLoaded,
            rockinDone,
            chord14Shown,
            chord25Shown,
            hatSetupDone,
            auClaireDone,
            isAutoPlay,
            isScoreSaved;

    // Any press here ends the current lesson stage.
    private void onNoteSkip() {
        // Only the lastValue and stageIndex pairs below end the stage. For any other pair this
        // method just raises harmonicFlag.
        harmonicFlag = true;
        if (lastValue == 6) {
            if (stageIndex == 12 || stageIndex == 17) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 7 && stageIndex == 8) {
            finishPhase();
            return;
        }
        if (lastValue == 8) {
            if (stageIndex == 7 || stageIndex == 11) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 9) {
            if (stageIndex == 4 || stageIndex == 10) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 10 && stageIndex == 19) {
            finishPhase();
            return;
        }
    }

    /**
     * Accepted while advanceE is armed, except in stage 8, which is gated by advanceG instead.
     */
    private void onChordPlayed() {
        chordPlayedPending = true;
        if (lastValue == 6) {
            if (stageIndex == 12) {
                if (advanceE) {
                    // The flag is cleared before the count checks so a branch can re-arm the same
                    // flag, for example at counts 21 and 46 in stage 10. When no count matches,
                    // this handler arms nothing.
                    resetNotePositions();
                    advanceE = false;
                    if (correctCount == 4) advanceF = true;
                    else if (correctCount == 6) {
                        advanceD = true;

                        autoAdvance = true;
                    } else if (correctCount == 9) advanceE = true;
                    else if (correctCount == 10) advanceD = true;
                    // Every accepted step re-arms counterLimit to 140, whichever count matched.
                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 17) {
                if (advanceE) {
                    resetNotePositions();
                    advanceE = false;
                    if (correctCount == 16) advanceG = true;
                    else if (correctCount == 20) advanceH = true;
                    else if (correctCount == 24) advanceD = true;

                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 7) {
            if (stageIndex == 8) {
                // In this lesson the chord key is gated by advanceG, not advanceE.
                if (advanceG) {
                    resetNotePositions();
                    advanceG = false;
                    if (correctCount == 1 || correctCount == 10) advanceF = true;
                    else if (correctCount == 6 || correctCount == 9 || correctCount == 17 || correctCount == 18) {
                        advanceH = true;
                        if (correctCount == 6) autoAdvance = true;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 8) {
            if (stageIndex == 7) {
                if (advanceE) {
                    resetNotePositions();
                    advanceE = false;
                    if (correctCount == 8 || correctCount == 21) advanceD = true;
                    else if (correctCount == 10 || correctCount == 23) advanceF = true;

                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 11) {
                if (advanceE) {
                    resetNotePositions();
                    advanceE = false;
                    if (correctCount == 9) {
                        advanceD = true;

                        chordTrackShown = true;
                        // Besides arming advanceD, count 9 switches the current sound slot and
                        // turns autoAdvance off.
                        currentSound = SlotHolder.slotC4;
                        autoAdvance = false;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 9) {
            if (stageIndex == 10) {
                if (advanceE) {
                    resetNotePositions();
                    advanceE = false;
                    if (correctCount == 10 || correctCount == 22 || correctCount == 35) advanceF = true;
                    else if (correctCount == 21 || correctCount == 46) advanceE = true;
                    else if (correctCount == 24) {
                        advanceH = true;
                        audioEngine.playG3();
                        logKeyEvent("g3");
                    } else if (correctCount == 48) advanceD = true;

                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 10 && stageIndex == 19) {
            if (advanceE) {
                resetNotePositions();
                advanceE = false;
                if (correctCount == 2 || correctCount == 6) advanceF = true;

                counterLimit = 140;
            } else finishPhase();
        }
    }

    // Any press here ends the current lesson stage.
    private void onChordMissed() {
        // As in onNoteSkip, pairs not listed only raise chordMissPending.
        chordMissPending = true;
        if (lastValue == 6) {
            if (stageIndex == 12 || stageIndex == 17) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 7 && stageIndex == 8) {
            finishPhase();
            return;
        }
        if (lastValue == 8) {
            if (stageIndex == 7 || stageIndex == 11) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 9) {
            if (stageIndex == 4 || stageIndex == 10) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 10 && stageIndex == 19) {
            finishPhase();
            return;
        }
    }

    /**
     * Accepted while advanceF is armed. Otherwise the stage ends.
     */
    private void onSequenceAdvance() {
        isLane9 = true;
        if (lastValue == 6) {
            if (stageIndex == 12) {
                if (advanceF) {
                    resetNotePositions();
                    advanceF = false;
                    if (correctCount == 5 || correctCount == 8) advanceE = true;


                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 17) {
                if (advanceF) {
                    resetNotePositions();
                    advanceF = false;
                    if (correctCount == 2 || correctCount == 5 ||
                            correctCount == 9 || correctCount == 12) {
                        advanceG = true;
                        if (correctCount == 12) {
                            timer = 650;
                            mfDone = true;
                            currentSound = SlotHolder.lowerSlotL4;
                            autoAdvance = false;
                        }
                    } else if (correctCount == 23) advanceE = true;
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 7) {
            if (stageIndex == 8) {
                if (advanceF) {
                    resetNotePositions();
                    advanceF = false;
                    // Re-arming advanceF here makes the same key expected again at the next step.
                    if (correctCount == 2) advanceF = true;
                    else if (correctCount == 7 ||
                            correctCount == 8 || correctCount == 16 || correctCount == 19) {
                        advanceH = true;
                        if (correctCount == 16) {
                            autoAdvance = true;
                        }
                        // Only these four counts step correctCount back by one. Any count check
                        // after this works on the lowered value.
                        correctCount--;
                    } else if (correctCount == 3 || correctCount == 11)
                        advanceE = true;
                    else if (correctCount == 20) {
                        // The stage callback is guarded by a static flag, so a repeat clear only
                        // switches the stage.
                        if (!rockinDone) {
                            adManager.onStage8Cleared();
                            rockinDone = true;
                        }

                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 9;
                        // The counts must be copied before they are zeroed just below, or the
                        // saved totals would read 0.
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        // Playback speed goes back to 1 for the next stage, whatever the finished
                        // stage used.
                        SlotHolder.AudioPlayer.setPlaybackSpeed(1f);
                        timer = 249;
                        countdown = -200;
                        adManager.showInterstitial();
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 8) {
            if (stageIndex == 7) {
                if (advanceF) {
                    resetNotePositions();
                    advanceF = false;
                    if (correctCount == 11 || correctCount == 24) advanceG = true;

                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 11) {
                if (advanceF) {
                    resetNotePositions();
                    advanceF = false;
                    if (correctCount == 6 || correctCount == 7 ||
                            correctCount == 15 || correctCount == 16) advanceF = true;
                    else if (correctCount == 8) advanceE = true;
                    else if (correctCount == 17) advanceD = true;


                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 9) {
            if (stageIndex == 10) {
                if (advanceF) {
                    resetNotePositions();
                    advanceF = false;
                    if (correctCount == 1 || correctCount == 2 || correctCount == 3
                            || correctCount == 4 || correctCount == 5 || correctCount == 6 ||
                            correctCount == 17 || correctCount == 18 || correctCount == 19
                            || correctCount == 26 || correctCount == 27 || correctCount == 28 ||
                            correctCount == 29 || correctCount == 30 || correctCount == 31
                            || correctCount == 42 || correctCount == 43) {
                        advanceF = true;
                        if (correctCount == 1 || correctCount == 4
                                || correctCount == 26 || correctCount == 29) {
                            // Every note the engine plays is logged under the same name, in the
                            // same order as it was played.
                            audioEngine.playG3();
                            audioEngine.playC3();
                            logKeyEvent("g3");
                            logKeyEvent("c3");
                        }
                        if (correctCount == 19) autoAdvance = true;
                    } else if (correctCount == 44) {
                        advanceH = true;
                        autoAdvance = true;
                    } else if (correctCount == 7 || correctCount == 32) {
                        advanceH = true;
                        autoAdvance = true;
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                    } else if (correctCount == 11 || correctCount == 36) {
                        advanceG = true;

                        timer = 700;
                        autoAdvance = false;
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                        if (correctCount == 11) {
                            firstPassDone = true;
                            currentSound = SlotHolder.slotM4;
                        } else if (correctCount == 36) {
                            isScoreSaved = true;

                            currentSound = SlotHolder.slotN4;
                        }
                    } else if (correctCount == 20 || correctCount == 23) {
                        advanceE = true;
                        if (correctCount == 20) {
                            audioEngine.playD3();

                            logKeyEvent("d3");
                        }
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 10 && stageIndex == 19) {
            if (advanceF) {
                resetNotePositions();
                advanceF = false;
                if (correctCount == 3 || correctCount == 7 ||
                        correctCount == 17 || correctCount == 21)
                    advanceD = true;
                else if (correctCount == 9 || correctCount == 12) {
                    advanceG = true;
                    audioEngine.playG3();
                    audioEngine.playE3();
                    audioEngine.playC3();
                    logKeyEvent("g3");
                    logKeyEvent("e3");
                    logKeyEvent("c3");
                    if (correctCount == 9) autoAdvance = true;
                }

                counterLimit = 140;
            } else finishPhase();
        }
    }

    /**
     * Accepted while advanceD is armed. Otherwise the stage ends.
     */
    private void onNoteRelease() {
        isLane7 = true;
        if (lastValue == 6) {
            if (stageIndex == 12) {
                if (advanceD) {
                    resetNotePositions();
                    advanceD = false;
                    if (correctCount == 1 || correctCount == 2) advanceD = true;
                    else if (correctCount == 3) {
                        advanceE = true;
                    } else if (correctCount == 7) advanceF = true;
                    else if (correctCount == 11) {
                        if (!auClaireDone) {
                            adManager.onStage12Cleared();
                            auClaireDone = true;
                        }
                        stageIndex = 13;
                        SlotHolder.AudioPlayer.setPlaybackSpeed(1f);
                        openAsset("auclair_pno.mid");
                        playSound(1);
                        timer = 249;
                        countdown = -200;
                        autoAdvance = false;
                        clearPhaseFlags();
                        // Copy the counts before zeroing them, as in the other stage switches.
                        // This switch calls onSongStarted rather than showInterstitial.
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        adManager.onSongStarted();
                    }
                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 17) {
                if (advanceD) {
                    resetNotePositions();
                    advanceD = false;
                    // In stage 17 only count 25 acts. Any other count clears advanceD, arms
                    // nothing and leaves counterLimit as it was.
                    if (correctCount == 25) {
                        if (!hatSetupDone) {
                            adManager.onStage17Cleared();
                            hatSetupDone = true;
                        }
                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 18;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.setPlaybackSpeed(1f);
                        timer = 249;
                        countdown = -200;
                        adManager.showInterstitial();
                    }
                } else finishPhase();
            }
        } else if (lastValue == 7) {
            if (stageIndex == 8) {
                if (advanceD) {
                    resetNotePositions();
                    advanceD = false;
                    if (correctCount == 14) advanceD = true;
                    else if (correctCount == 15) {
                        advanceH = true;
                        // Both flags are armed, so either onNoteHit or onSequenceAdvance is
                        // accepted next.
                        advanceF = true;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 8) {
            if (stageIndex == 7) {
                if (advanceD) {
                    resetNotePositions();
                    advanceD = false;
                    if (correctCount == 7 || correctCount == 9
                            || correctCount == 20 || correctCount == 22) {
                        advanceE = true;
                        if (correctCount == 7 || correctCount == 20)
                            autoAdvance = true;
                    }
                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 11) {
                if (advanceD) {
                    resetNotePositions();
                    advanceD = false;
                    if (correctCount == 1 || correctCount == 2 ||
                            correctCount == 10 || correctCount == 11) advanceD = true;
                    else if (correctCount == 3 || correctCount == 12)
                        advanceH = true;
                    else if (correctCount == 18) {
                        if (!fifthMidiDone) {
                            adManager.onStage11Cleared();
                            fifthMidiDone = true;
                        }

                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 12;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.setPlaybackSpeed(1f);
                        timer = 249;
                        countdown = -200;
                        adManager.showInterstitial();
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 9) {
            if (stageIndex == 10) {
                if (advanceD) {
                    resetNotePositions();
                    advanceD = false;
                    if (correctCount == 9 || correctCount == 34)
                        advanceE = true;
                    else if (correctCount == 49) {
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                        if (!isAutoPlay) {
                            adManager.onStage10Cleared();

                            isAutoPlay = true;
                        }
                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 11;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.setPlaybackSpeed(1f);
                        // The song is opened and started before the seek, and the seek relies on
                        // mediaPlayer being set by then.
                        openAsset("Jingle Bells-James Pierpont.mid");
                        playSound(1);
                        // Jump to ten seconds before five sixths of the song
                        try {
                            // The two parts are divided separately. For a 120000 ms duration:
                            // 40000 + 60000 - 10000 = 90000 ms. For any song shorter than 12000 ms
                            // the target is negative, for example 6000 gives -5000.
                            if (mediaPlayer != null)
                                mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) +
                                        (mediaPlayer.getDuration() / 2) - 10000);
                        } catch (Exception e) {
                            // A failed seek is only logged, and the stage switch still completes
                            // with the timer and countdown set below.
                            e.printStackTrace();
                        }
                        timer = 249;
                        countdown = -200;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 10 && stageIndex == 19) {
            if (advanceD) {
                resetNotePositions();
                advanceD = false;
                // Counts 1 and 5 arm advanceE here and also play the chord in the check after this
                // chain.
                if (correctCount == 1 || correctCount == 5)  advanceE = true;
                else if (correctCount == 22 || correctCount == 25 || correctCount == 4) {
                    advanceD = true;
                    if (correctCount == 22) autoAdvance = true;
                } else if (correctCount == 18) advanceH = true;
                else if (correctCount == 23 || correctCount == 26) advanceH = true;
                else if (correctCount == 8) advanceF = true;
                else if (correctCount == 28) {
                    if (!brotherJohnLoaded) {
                        adManager.onStage19Cleared();
                        brotherJohnLoaded = true;
                    }

                    autoAdvance = false;

                    clearPhaseFlags();

                    stageIndex = 20;
                    lastAttemptCount = correctCount;
                    lastCorrectCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    SlotHolder.AudioPlayer.setPlaybackSpeed(1f);
                    openAsset("brotherjohn.mid");
                    playSound(1);
                    timer = 249;
                    countdown = -200;
                    adManager.showInterstitial();
                }
                // This check runs after the chain. At count 28 the switch has already reset
                // correctCount to 0, so it can't match.
                if (correctCount == 1 || correctCount == 5) {
                    audioEngine.playG3();
                    audioEngine.playE3();
                    audioEngine.playC3();
                    logKeyEvent("g3");
                    logKeyEvent("e3");
                    logKeyEvent("c3");
                }

                counterLimit = 140;
            } else finishPhase();
        }
    }

    // Any press here ends the current lesson stage.
    private void onNoteMiss() {
        // As in onNoteSkip, pairs not listed only raise noteMissPending.
        noteMissPending = true;
        if (lastValue == 6) {
            if (stageIndex == 12 || stageIndex == 17) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 7 && stageIndex == 8) {
            finishPhase();
            return;
        }
        if (lastValue == 8) {
            if (stageIndex == 7 || stageIndex == 11) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 9) {
            if (stageIndex == 4 || stageIndex == 10) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 10 && stageIndex == 19) {
            finishPhase();
            return;
        }
    }

    /**
     * Accepted while advanceH is armed. Otherwise the stage ends.
     */
    private void onNoteHit() {
        isLane4 = true;
        if (lastValue == 6) {
            if (stageIndex == 12) {
                // In stage 12 a note hit always ends the stage, whatever advanceH holds.
                finishPhase();
            } else if (stageIndex == 17) {
                if (advanceH) {
                    resetNotePositions();
                    advanceH = false;
                    if (correctCount == 1 || correctCount == 4 ||
                            correctCount == 8 || correctCount == 11) advanceF = true;
                    else if (correctCount == 7) {
                        advanceH = true;

                        autoAdvance = true;
                    } else if (correctCount == 21) {
                        advanceG = true;
                        autoAdvance = true;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 7) {
            if (stageIndex == 8) {
                if (advanceH) {
                    resetNotePositions();
                    advanceH = false;
                    if (correctCount == 6 || correctCount == 7 ||
                            correctCount == 8 || correctCount == 9 ||
                            correctCount == 16 || correctCount == 17 ||
                            correctCount == 18 || correctCount == 19)
                        advanceH = true;

                    else if (correctCount == 10) {
                        advanceH = false;
                        advanceF = true;
                        timer = 700;
                        isHighlighted = true;
                        currentSound = SlotHolder.lowerSlotV4;
                        autoAdvance = false;
                    } else if (correctCount == 20) {
                        if (!rockinDone) {
                            adManager.onStage8Cleared();
                            rockinDone = true;
                        }
                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 9;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.setPlaybackSpeed(1f);
                        timer = 249;
                        countdown = -200;
                        adManager.showInterstitial();
                    }
                    // This check runs after the chain. When count 20 switched stages, correctCount
                    // is already 0 here, so autoAdvance stays off.
                    if (correctCount == 6 || correctCount == 16) autoAdvance = true;
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 8) {
            if (stageIndex == 7) {
                if (advanceH) {
                    resetNotePositions();
                    advanceH = false;
                    if (correctCount == 4 || correctCount == 17) advanceG = true;

                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 11) {
                if (advanceH) {
                    resetNotePositions();
                    advanceH = false;
                    if (correctCount == 4 || correctCount == 13) advanceG = true;

                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 9) {
            if (stageIndex == 10) {
                if (advanceH) {
                    resetNotePositions();
                    advanceH = false;
                    if (correctCount == 8 || correctCount == 33) advanceD = true;
                    else if (correctCount == 25) {
                        advanceF = true;
                        timer = 700;
                        chord25Shown = true;
                        currentSound = SlotHolder.slotL4;
                        autoAdvance = false;
                    } else if (correctCount == 45) {
                        advanceH = true;
                        audioEngine.playG3();
                        audioEngine.playD3();
                        logKeyEvent("g3");
                        logKeyEvent("d3");
                    } else if (correctCount == 46) advanceG = true;

                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 10 && stageIndex == 19) {
            if (advanceH) {
                resetNotePositions();
                advanceH = false;
                if (correctCount == 11) advanceF = true;
                else if (correctCount == 14) {
                    timer = 700;
                    advanceH = true;

                    chord14Shown = true;
                    currentSound = SlotHolder.slotU4;
                    autoAdvance = false;
                } else if (correctCount == 15 || correctCount == 19) {
                    advanceG = true;
                    audioEngine.playG3();
                    audioEngine.playE3();
                    audioEngine.playC3();
                    logKeyEvent("g3");
                    logKeyEvent("e3");
                    logKeyEvent("c3");
                } else if (correctCount == 24 || correctCount == 27) advanceD = true;

                counterLimit = 140;
            } else finishPhase();
        }
    }
}
