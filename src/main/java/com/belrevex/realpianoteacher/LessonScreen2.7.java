package com.belrevex.realpianoteacher;

import android.media.MediaPlayer;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.io.File;
import java.util.ArrayList;

/**
 * Lesson screen that plays a MIDI accompaniment and checks each pressed key
 * against the note the current lesson stage expects next.
 */
public class LessonScreen2 extends Updatable implements MediaPlayer.OnCompletionListener {

    // =========================================================================
    // ONE-TIME FLAGS for stage transitions and unlocked rewards
    // =========================================================================
    public static boolean auClaireDone;
    /**
     * Static, so each value persists across screen instances for the life of the process.
     */
    public static boolean hatSetupDone;
    public static boolean stage8Done;
    public static boolean mfDone;
    public static boolean goodKingDone;
    public static boolean isNoteSounding;
    public static boolean goodKingMidiDone;
    public static boolean fifthMidiDone;
    public static boolean firstPassDone;
    public static boolean isScoreSaved;
    public static boolean isAutoPlay;
    public static boolean brotherJohnLoaded;

    // =========================================================================
    // KEY-PRESSED FLAGS, one per key handler
    // =========================================================================
    boolean holdPending;
    boolean isLane3;
    boolean isLane12;
    boolean isLane13;
    boolean isLane5;
    boolean isLane14;
    boolean isLane11;
    boolean isLane2;
    boolean isLane4;
    boolean isLane6;
    /**
     * Counts of the stage just left. They are copied right before correctCount and correctCount2
     * are zeroed on a stage change.
     */
    private int lastAttemptCount;
    private int lastCorrectCount;
    File midiFile;
    boolean hasIntro;
    String fileName = "";
    String lastLabel = "";
    ArrayList<Sized> noteSlots = new ArrayList<>(2);
    PlayerControls adManager;
    PianoSoundPlayer audioEngine;
    public MediaPlayer mediaPlayer;
    boolean isIntroDone;
    boolean isSoundOn;
    boolean isResultShown;
    boolean isKeyboardEnabled;
    boolean isMissC;
    private int frameCounter;
    private boolean fadeFinished;
    private boolean fadeReady;
    private boolean inGame;
    private Sized currentNote;
    private int stageIndex;
    private boolean finished;
    private int chapter;
    /**
     * Set back to 140 after every accepted note.
     */
    private int counterLimit;
    private Sized currentSound;
    private boolean autoAdvance;

    // Set when the matching key is the next expected one in the lesson.
    private boolean advanceD;
    private boolean advanceE;
    private boolean advanceF;
    private boolean advanceG;
    private boolean advanceH;
    private int timer;
    private int handY1;
    private int videoCounter;
    private int correctCount;
    private int correctCount2;
    private int lastValue;

    // =========================================================================
    // SWIPE SCROLL — animates upward scroll into the game.
    // =========================================================================
    private void scrollUp(float speed) {
        // Runs only while finished is set. Once chapter reaches 146 it clears finished, so later
        // calls do nothing until it is set again.
        if (!finished) return;
        // inGame is cleared on every scroll step, including the final clamping call.
        this.inGame = false;
        int mode = this.chapter;
        if (mode > 146) {
            // Moves chapter down by speed * 370, truncated to int. From 500 at speed 0.5 it goes
            // to 315. Any overshoot below 146 is clamped on the next call.
            this.chapter = (int) (mode - (speed * 370));
            return;
        }
        // Clamps to the resting value and raises both fade flags in the same call that clears
        // finished.
        this.chapter = 146;
        this.fadeFinished = true;
        this.fadeReady = true;
        this.finished = false;
    }

    // =========================================================================
    // KEY HANDLERS
    // Each handler marks its key as pressed; in a lesson stage it advances
    // the expected note sequence or registers a miss.
    // =========================================================================
    private void handleHitLow() {
        // The pressed flag is set before any test. It is recorded even when the press ends the
        // phase or falls outside a lesson stage.
        this.holdPending = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12) {
                // advanceD marks this key as the next expected one. The count read after
                // resetNotePositions picks the key expected next. A count with no matching branch
                // sets no new flag from this press.
                if (this.advanceD) {
                    resetNotePositions();
                    this.advanceD = false;
                    int corr = this.correctCount;
                    if (corr == 1 || corr == 2) {
                        this.advanceD = true;
                    } else if (corr == 3) {
                        this.advanceE = true;
                    } else if (corr == 7) {
                        this.advanceF = true;
                    } else if (corr == 11) {
                        // These flags are static, so each report runs at most once per process,
                        // not once per screen instance.
                        if (!LessonScreen2.auClaireDone) {
                            this.adManager.reportStage13Reached();
                            LessonScreen2.auClaireDone = true;
                        }
                        // Count 11 ends stage 12. The sequence is: one-time report, new stage
                        // index, full volume, the next MIDI file started with playSound(1), timer
                        // and hand position reset, then the counts archived and zeroed.
                        this.stageIndex = 13;
                        SlotHolder.AudioPlayer.setVolume(1.0F);
                        openAsset("auclair_pno.mid");
                        playSound(1);
                        this.timer = 249;
                        this.handY1 = -200;
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        // Both counts must be copied before the zeroing below, or the totals of
                        // the stage just finished are lost. Every stage change keeps this
                        // copy-then-zero order.
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        this.adManager.onLessonStarted();
                    }
                    // Reset after every accepted note, including the press that changes stage.
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 17) {
                if (this.advanceD) {
                    resetNotePositions();
                    this.advanceD = false;
                    // Count 25 ends stage 17. Unlike the other stage changes this one opens no
                    // MIDI file and leaves counterLimit unchanged.
                    if (this.correctCount == 25) {
                        if (!LessonScreen2.hatSetupDone) {
                            this.adManager.reportStage18Reached();
                            LessonScreen2.hatSetupDone = true;
                        }
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        this.stageIndex = 18;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0F);
                        this.timer = 249;
                        this.handY1 = -200;
                        this.adManager.showInterstitial();

                    }
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 7) {
            if (this.stageIndex == 8) {
                if (this.advanceD) {
                    resetNotePositions();
                    this.advanceD = false;
                    int corr = this.correctCount;
                    if (corr == 14) {
                        this.advanceD = true;
                    } else if (corr == 15) {
                        this.advanceH = true;
                        // Both advanceH and advanceF are set by the same press.
                        this.advanceF = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7) {
                if (this.advanceD) {
                    resetNotePositions();
                    this.advanceD = false;
                    int corr = this.correctCount;
                    // Counts in stage 7 pair up 13 apart (7 and 20, 9 and 22). Only the first of
                    // the 7/20 pair sets autoAdvance, on each pass.
                    if (corr == 7 || corr == 9 || corr == 20 || corr == 22) {
                        this.advanceE = true;
                        if (corr == 7 || corr == 20) {
                            this.autoAdvance = true;
                        }
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 11) {
                if (this.advanceD) {
                    resetNotePositions();
                    this.advanceD = false;
                    int corr = this.correctCount;
                    // Counts in stage 11 pair up 9 apart (1 and 10, 3 and 12), so the repeat takes
                    // the same branches.
                    if (corr == 1 || corr == 2 || corr == 10 || corr == 11) {
                        this.advanceD = true;
                    } else if (corr == 3 || corr == 12) {
                        this.advanceH = true;
                    } else if (corr == 18) {
                        if (!fifthMidiDone) {
                            adManager.reportStage12Reached();
                            fifthMidiDone = true; // Set flag true
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 12;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0F);
                        this.timer = 249;
                        this.handY1 = -200;
                        adManager.showInterstitial();


                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 9) {
            if (this.stageIndex == 10) {
                if (this.advanceD) {
                    resetNotePositions();
                    this.advanceD = false;
                    int corr = this.correctCount;
                    // 9 and 34 are 25 apart, the same spacing as the other stage 10 handlers.
                    if (corr == 9 || corr == 34) {
                        this.advanceE = true;
                    } else if (corr == 49) {
                        // Count 49 ends stage 10. The g3/c3 pair is played and logged before
                        // switching to stage 11 and its MIDI file.
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                        if (!isAutoPlay) {
                            adManager.reportStage11Reached();
                            isAutoPlay = true;
                        }
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 11;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0F);
                        openAsset("Jingle Bells-James Pierpont.mid");
                        playSound(1);
                        // getDuration and seekTo throw IllegalStateException when the player is in
                        // a state that doesn't allow them. Catching here keeps the stage change
                        // going, so timer and handY1 below are still set for stage 11.
                        try {
                            if (this.mediaPlayer != null) {
                                // Starts the file partway in, with each fraction integer-divided
                                // on its own. For a 120000 ms duration the seek target is 60000 +
                                // 40000 - 10000 = 90000 ms.
                                mediaPlayer.seekTo((mediaPlayer.getDuration() / 2) + (mediaPlayer.getDuration() / 3) - 10000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.timer = 249;
                        this.handY1 = -200;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 10 && this.stageIndex == 19) {
            // A press while advanceD is clear ends the phase and skips the counterLimit reset.
            if (!this.advanceD) {
                finishPhase();
                return;
            }
            resetNotePositions();
            this.advanceD = false;
            int corr = this.correctCount;
            // The nested tests give this mapping. Counts 1 and 5 expect handleHitMid's key and
            // sound a g3/e3/c3 chord. Counts 23 and 26 set advanceH. Counts 4, 22 and 25 expect
            // this key again, and 22 also sets autoAdvance. Counts 8, 18 and 28 are handled
            // inside.
            if (corr == 1 || corr == 5) {
                this.advanceE = true;
                audioEngine.playG3();
                audioEngine.playE3();
                audioEngine.playC3();
                logKeyEvent("g3");
                logKeyEvent("e3");
                logKeyEvent("c3");
            } else if (corr != 23 && corr != 26) {
                if (corr != 4 && corr != 22 && corr != 25) {
                    if (corr == 8) {
                        this.advanceF = true;
                    } else if (corr == 18) {
                        this.advanceH = true;
                    } else if (corr == 28) {
                        if (!LessonScreen2.brotherJohnLoaded) {
                            this.adManager.reportStage20Reached();
                            LessonScreen2.brotherJohnLoaded = true;
                        }

                        this.autoAdvance = false;
                        clearPhaseFlags();
                        this.stageIndex = 20;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0F);
                        // Count 28 ends stage 19. The new stage opens its MIDI file and then shows
                        // the interstitial.
                        openAsset("brotherjohn.mid");
                        playSound(1);
                        this.timer = 249;
                        this.handY1 = -200;
                        this.adManager.showInterstitial();

                    }
                } else {
                    this.advanceD = true;
                    if (corr == 22) {
                        this.autoAdvance = true;
                    }
                }
            } else {
                this.advanceH = true;
            }
            this.counterLimit = 140;
        }
    }

    /**
     * Never advances the sequence. In every lesson mode and stage tested here the press ends the
     * phase. Elsewhere only isLane5 is set. Mode 9 stage 4 appears in these handlers but has no
     * branch in the hit handlers.
     */
    private void checkMissD() {
        this.isLane5 = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    /**
     * Despite its name, this handler consumes advanceF and advances the sequence like the hit
     * handlers. A press while advanceF is clear ends the phase.
     */
    private void checkMissE() {
        this.isLane12 = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12) {
                if (this.advanceF) {
                    resetNotePositions();
                    this.advanceF = false;
                    int corr = this.correctCount;
                    if (corr == 5 || corr == 8) {
                        this.advanceE = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 17) {
                if (this.advanceF) {
                    resetNotePositions();
                    this.advanceF = false;
                    int corr = this.correctCount;
                    if (corr == 2 || corr == 5 || corr == 9 || corr == 12) {
                        this.advanceG = true;
                        if (corr == 12) {
                            // Count 12 keeps advanceG expected but also sets timer to 700 instead
                            // of 249, picks mfSlot as currentSound and clears autoAdvance.
                            this.timer = 700;
                            mfDone = true;
                            this.currentSound = SlotHolder.mfSlot;
                            this.autoAdvance = false;

                        }

                    } else if (corr == 23) {
                        this.advanceE = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 7) {
            if (this.stageIndex == 8) {
                if (this.advanceF) {
                    resetNotePositions();
                    this.advanceF = false;
                    int corr = this.correctCount;
                    if (corr == 2) {
                        this.advanceF = true;
                    } else if (corr == 7 || corr == 8 || corr == 16 || corr == 19) {
                        this.advanceH = true;
                        // Lowers the count by one, so 16 becomes 15. The autoAdvance test below
                        // still reads the local corr, the value from before this line.
                        this.correctCount = corr - 1;
                        if (corr == 16) {
                            this.autoAdvance = true;
                        }
                    } else if (corr == 3 || corr == 11) {
                        this.advanceE = true;
                    } else if (corr == 20) {
                        if (!stage8Done) {
                            adManager.reportStage9Reached();
                            stage8Done = true; // Set flag true
                        }
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 9;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0F);
                        this.timer = 249;
                        this.handY1 = -200;
                        adManager.showInterstitial();


                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7) {
                if (this.advanceF) {
                    resetNotePositions();
                    this.advanceF = false;
                    int corr = this.correctCount;
                    if (corr == 11 || corr == 24) {
                        this.advanceG = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 11) {
                if (this.advanceF) {
                    resetNotePositions();
                    this.advanceF = false;
                    int corr = this.correctCount;
                    if (corr == 6 || corr == 7 || corr == 15 || corr == 16) {
                        this.advanceF = true;
                    } else if (corr == 8) {
                        this.advanceE = true;
                    } else if (corr == 17) {
                        this.advanceD = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 9) {
            if (this.stageIndex == 10) {
                if (this.advanceF) {
                    resetNotePositions();
                    this.advanceF = false;
                    int corr = this.correctCount;
                    // Counts in this list expect this same key again. Counts in stage 10 mostly
                    // pair up 25 apart, such as 1 and 26, 7 and 32, or 11 and 36, so the repeated
                    // passage takes the same branches.
                    if (!(corr == 1 || corr == 2 || corr == 3 || corr == 4 || corr == 5 || corr == 6 || corr == 17 || corr == 18 || corr == 19 || corr == 26 || corr == 27 || corr == 28 || corr == 29 || corr == 30 || corr == 31 || corr == 42 || corr == 43)) {
                        if (corr == 44) {
                            this.advanceH = true;
                            this.autoAdvance = true;
                        } else if (corr == 7 || corr == 32) {
                            this.advanceH = true;
                            this.autoAdvance = true;
                            audioEngine.playG3();
                            audioEngine.playC3();
                            logKeyEvent("g3");
                            logKeyEvent("c3");
                        } else if (corr == 11 || corr == 36) {
                            this.advanceG = true;
                            this.timer = 700;
                            this.autoAdvance = false;
                            audioEngine.playG3();
                            audioEngine.playC3();
                            logKeyEvent("g3");
                            logKeyEvent("c3");
                            // this.correctCount equals corr here. 11 and 36 share this branch but
                            // select different sound slots.
                            if (this.correctCount == 11) {
                                firstPassDone = true;
                                this.currentSound = SlotHolder.firstPassSlot;
                            } else if (this.correctCount == 36) {
                                isScoreSaved = true;
                                this.currentSound = SlotHolder.scoreSavedSlot;
                            }
                        } else if (corr == 20 || corr == 23) {
                            this.advanceE = true;
                            if (corr == 20) {

                                audioEngine.playD3();
                                logKeyEvent("d3");
                            }
                        }
                    } else {
                        this.advanceF = true;
                        if (corr == 1 || corr == 4 || corr == 26 || corr == 29) {


                            audioEngine.playG3();
                            audioEngine.playC3();
                            logKeyEvent("g3");
                            logKeyEvent("c3");
                        }
                        // Only count 19 in this list sets autoAdvance.
                        if (this.correctCount == 19) {
                            this.autoAdvance = true;
                        }
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 10 && this.stageIndex == 19) {
            if (this.advanceF) {
                resetNotePositions();
                this.advanceF = false;
                int corr = this.correctCount;
                if (corr == 3 || corr == 7 || corr == 17 || corr == 21) {
                    this.advanceD = true;
                } else if (corr == 9 || corr == 12) {
                    this.advanceG = true;
                    audioEngine.playG3();
                    audioEngine.playE3();
                    audioEngine.playC3();
                    logKeyEvent("g3");
                    logKeyEvent("e3");
                    logKeyEvent("c3");
                    if (this.correctCount == 9) {
                        this.autoAdvance = true;
                    }
                }
                this.counterLimit = 140;
            } else {
                finishPhase();
            }
        }
    }

    /**
     * Same checks as checkMissD. Only the pressed flag differs.
     */
    private void checkMissF() {
        this.isLane14 = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    /**
     * Same checks as checkMissD. Only the pressed flag differs.
     */
    private void checkMissG() {
        this.isLane11 = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    /**
     * Same checks as checkMissD. Only the pressed flag differs.
     */
    private void checkMissH() {
        this.isLane6 = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    private void handleHitMid() {
        this.isLane3 = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12) {
                if (this.advanceE) {
                    resetNotePositions();
                    this.advanceE = false;
                    int corr = this.correctCount;
                    if (corr == 4) {
                        this.advanceF = true;
                    } else if (corr == 6) {
                        this.advanceD = true;
                        this.autoAdvance = true;
                    } else if (corr == 9) {
                        this.advanceE = true;
                    } else if (corr == 10) {
                        this.advanceD = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 17) {
                if (this.advanceE) {
                    resetNotePositions();
                    this.advanceE = false;
                    int corr = this.correctCount;
                    if (corr == 16) {
                        this.advanceG = true;
                    } else if (corr == 20) {
                        this.advanceH = true;
                    } else if (corr == 24) {
                        this.advanceD = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 7) {
            if (this.stageIndex == 8) {
                if (this.advanceE) {
                    resetNotePositions();
                    this.advanceE = false;
                    int corr = this.correctCount;
                    if (corr == 4 || corr == 12) {
                        this.advanceE = true;
                    } else if (corr == 5) {
                        this.advanceH = true;
                        // Both advanceH and advanceG are set by the same press.
                        this.advanceG = true;
                    } else if (corr == 13) {
                        this.advanceD = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7) {
                if (this.advanceE) {
                    resetNotePositions();
                    this.advanceE = false;
                    int corr = this.correctCount;
                    if (corr == 8 || corr == 21) {
                        this.advanceD = true;
                    } else if (corr == 10 || corr == 23) {
                        this.advanceF = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 11) {
                if (this.advanceE) {
                    resetNotePositions();
                    this.advanceE = false;
                    // Only count 9 sets a follow-up flag here. It also starts the timed slotC4
                    // sound and clears autoAdvance.
                    if (this.correctCount == 9) {
                        this.timer = 700;
                        this.advanceD = true;
                        isNoteSounding = true;
                        this.currentSound = SlotHolder.slotC4;
                        this.autoAdvance = false;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 9) {
            if (this.stageIndex == 10) {
                if (this.advanceE) {
                    resetNotePositions();
                    this.advanceE = false;
                    int corr = this.correctCount;
                    if (corr == 10 || corr == 22 || corr == 35) {
                        this.advanceF = true;
                    } else if (corr == 21 || corr == 46) {
                        this.advanceE = true;
                    } else if (corr == 24) {
                        this.advanceH = true;
                        audioEngine.playG3();
                        logKeyEvent("g3");
                    } else if (corr == 48) {
                        this.advanceD = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 10 && this.stageIndex == 19) {
            if (this.advanceE) {
                resetNotePositions();
                this.advanceE = false;
                int corr = this.correctCount;
                if (corr == 2 || corr == 6) {
                    this.advanceF = true;
                }
                this.counterLimit = 140;
            } else {
                finishPhase();
            }
        }
    }

    /**
     * Behaves like the checkMiss handlers. Every lesson mode and stage tested here ends the phase,
     * and the sequence is never advanced.
     */
    private void handleHitHigh() {
        this.isLane2 = true;
        int mode = this.lastValue;

        if (mode == 6) {

            int stage = this.stageIndex;

            if (stage == 12 || stage == 17) {

                finishPhase();

                return;
            }
        }

        if (mode == 7) {

            if (this.stageIndex == 8) {

                finishPhase();

                return;
            }
        }

        if (mode == 8) {

            int stage = this.stageIndex;

            if (stage == 7 || stage == 11) {

                finishPhase();

                return;
            }
        }

        if (mode == 9) {

            int stage = this.stageIndex;

            if (stage == 4 || stage == 10) {

                finishPhase();

                return;
            }
        }

        if (mode == 10 && this.stageIndex == 19) {

            finishPhase();
        }
    }

    private void handleHitTop() {
        this.isLane13 = true;
        int mode = this.lastValue;

        if (mode == 6) {

            int stage = this.stageIndex;

            // This key ends the phase in stage 12. In mode 6 stages other than 12 and 17 the press
            // only sets isLane13.
            if (stage == 12) {
                finishPhase();
                return;
            } else if (stage == 17) {
                if (this.advanceG) {
                    resetNotePositions();
                    this.advanceG = false;
                    int c = this.correctCount;
                    if (c == 3 || c == 6 || c == 10) {
                        this.advanceH = true;
                    } else if (c == 13 || c == 14 || c == 17 || c == 18) {
                        this.advanceG = true;
                    } else if (c == 15 || c == 19) {
                        this.advanceE = true;
                    } else if (c == 22) {
                        this.advanceF = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                    return;
                }
            } else {
                return;
            }
        } else if (mode == 7) {

            if (this.stageIndex == 8) {

                if (this.advanceG) {

                    resetNotePositions();

                    this.advanceG = false;

                    int c = this.correctCount;

                    if (c == 1 || c == 10) {
                        this.advanceF = true;
                    } else if (c == 6 || c == 9 || c == 17 || c == 18) {
                        this.advanceH = true;
                        // Lowers the count by one, so 9 becomes 8. The test below reads the field,
                        // so it sees the lowered value, not c.
                        this.correctCount = c - 1;
                        if (this.correctCount == 6) {
                            this.autoAdvance = true;
                        }
                    }

                    this.counterLimit = 140;
                } else {

                    finishPhase();
                }
            }
            return;
        } else if (mode == 8) {

            int stage = this.stageIndex;

            if (stage == 7) {

                if (this.advanceG) {

                    resetNotePositions();

                    this.advanceG = false;

                    int c = this.correctCount;

                    if (c == 1 || c == 2 || c == 5 || c == 12 || c == 13 || c == 14 || c == 15 || c == 18 || c == 25) {
                        this.advanceG = true;
                        // Count 13 stays on this key but also sets timer to 700, selects
                        // goodKingSlot and clears autoAdvance.
                        if (c == 13) {
                            this.timer = 700;
                            goodKingDone = true;
                            this.currentSound = SlotHolder.goodKingSlot;
                            this.autoAdvance = false;
                        }
                    } else if (c == 3 || c == 16) {
                        this.advanceH = true;
                    } else if (c == 6 || c == 19) {
                        this.advanceD = true;
                        this.autoAdvance = true;
                    }

                    else if (c == 26) {
                        if (!goodKingMidiDone) {
                            adManager.reportStage8Reached();
                            goodKingMidiDone = true; // Set flag true
                        }
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        this.stageIndex = 8;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0F);
                        openAsset("good_king_pno.mid");
                        playSound(1);
                        this.timer = 249;
                        this.handY1 = -200;
                        adManager.showInterstitial();
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                    return;
                }
            } else if (stage == 11) {
                if (this.advanceG) {
                    resetNotePositions();
                    this.advanceG = false;
                    int c = this.correctCount;

                    if (c == 5 || c == 14) {
                        this.advanceF = true;
                        this.autoAdvance = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                    return;
                }
            } else {
                return;
            }
        } else if (mode == 9) {

            if (this.stageIndex == 10) {

                if (this.advanceG) {

                    resetNotePositions();

                    this.advanceG = false;

                    int c = this.correctCount;

                    if (c == 12 || c == 13 || c == 14 || c == 15 || c == 37 || c == 38 || c == 39 || c == 40) {
                        this.advanceG = true;
                        // Within each run of repeats (12 to 15, 37 to 40) only the first press
                        // sounds the g3/d3 pair.
                        if (c == 12 || c == 37) {
                            audioEngine.playG3();
                            audioEngine.playD3();
                            logKeyEvent("g3");
                            logKeyEvent("d3");
                        }
                    } else if (c == 16 || c == 41) {
                        this.advanceF = true;
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                    } else if (c == 47) {
                        this.advanceE = true;
                        audioEngine.playG3();
                        logKeyEvent("g3");
                    }

                    this.counterLimit = 140;
                } else {

                    finishPhase();
                }
            }
            return;
        } else if (mode == 10 && this.stageIndex == 19) {

            if (this.advanceG) {

                resetNotePositions();

                this.advanceG = false;

                int c = this.correctCount;

                if (c == 10 || c == 13) {
                    this.advanceH = true;
                } else if (c == 16 || c == 20) {
                    this.advanceF = true;
                }

                this.counterLimit = 140;

            } else {

                finishPhase();
            }
        }
    }

    /**
     * Same checks as checkMissD. Only the pressed flag differs.
     */
    private void checkMissI() {
        this.isLane4 = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }
}
