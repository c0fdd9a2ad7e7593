package com.belrevex.realpianoteacher;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import game.engine.framework.impl.GameActivity;
import app.piano.ui.LessonSettings;
import game.engine.framework.impl.TimerState;
import app.piano.core.Bounds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen for the keyboard lessons. processTouches reads the touch events and then advances
 * animation, scrolling and per-lesson state for the same frame. In these events left is the action
 * (0 press, 1 release), and top and right are the coordinates tested against the layout.
 */
public class LessonScreen2 extends Updatable implements MediaPlayer.OnCompletionListener {

    /**
     * Static state is shared by every instance. The touch handler reads it to decide what the play
     * control does.
     */
    public static boolean isPaused;
    public static boolean isKeyLogging;
    public static boolean isHintShown;
    public static boolean isFileMissing;
    /**
     * Seconds per intro frame.
     */
    public static float frameStep = 0.08f;
    /**
     * Seconds per blink frame.
     */
    public static float blinkPeriod = 0.20f;
    public static boolean auClaireDone;
    public static boolean rockinDone;
    public static boolean goodKingDone;
    public static boolean brotherJohnLoaded;
    public static boolean isHighlighted;
    public static boolean chordTrackShown;
    public static boolean goodKingMidiDone;
    public static boolean harmonicFlag;
    public static boolean chord14Shown;
    public static boolean fifthMidiDone;
    public static boolean firstPassDone;
    public static boolean isPracticing;
    public static boolean isScoreSaved;
    public static boolean isAutoPlay;
    public static boolean harmonicDone;
    static long savedTimestamp;
    // pressed state of each key, cleared when a touch is released
    boolean aHeld;
    boolean aSharpHeld;
    boolean bHeld;
    boolean cHeld;
    boolean cSharpHeld;
    boolean dHeld;
    boolean dSharpHeld;
    boolean eHeld;
    boolean fHeld;
    boolean fSharpHeld;
    boolean gHeld;
    boolean gSharpHeld;
    boolean highCHeld;
    boolean highCSharpHeld;
    boolean highDHeld;
    boolean highDSharpHeld;
    boolean highEHeld;
    File midiFile;
    boolean isReady;
    private boolean showScore;
    private boolean showMenu;
    private int savedIndex;
    String fileName = "";
    String lastLabel = "";
    private int currentFrameN = 0;
    /**
     * Intro frames. The index cycles 0..3, so four entries must be present before the intro runs.
     */
    ArrayList<Sized> animFrames = new ArrayList<>(6);
    private Sized currentFrame = SlotHolder.slotO1;
    /**
     * Blink frames. Only indices 0 and 1 are read.
     */
    ArrayList<Sized> availableModes = new ArrayList<>(2);
    /**
     * Shared by the intro cycle and the blink, each subtracting its own period.
     */
    float elapsedSeconds = 0;
    private int mPanelOffset = 40;
    private String labelText = "";
    private String labelText2 = "";
    private String labelText3 = "";
    private float labelTextSize = 30;
    private int labelTextColor = Color.BLACK;
    GameActivity adManager;
    PianoSoundPlayer audioEngine;
    SharedPreferences preferences;
    boolean isSoundOn;
    boolean hintsEnabled;
    boolean labelsEnabled;
    boolean loopEnabled;
    boolean metronomeEnabled;
    float dragOffset;
    private int drawCurrentFrame;
    /**
     * Rises to 255 in steps of 4 and restarts at 40 on every step change.
     */
    private int hitCount;
    private int boardOffset;
    /**
     * Resting values are -600 and -300. -800 and 0 only start a scroll.
     */
    private int scrollPosition;
    /**
     * 1 after a correct quiz answer, 2 after a wrong one.
     */
    private int answerResult;
    private boolean fadeFinished;
    private boolean hasPreparedPlayer;
    private boolean lessonStarted;
    private boolean fadeReady;
    private boolean inGame;
    private boolean isDrawing;
    private boolean repeatLessonNine;
    private boolean repeatLessonTen;
    private boolean scrollRightPending;
    private boolean scrollLeftPending;
    private boolean isCompleteFlag;
    /**
     * 0 shows lessons 1 to 11; 1 shows lessons 12 to 20.
     */
    private int menuPage;
    boolean octaveOneSelected;
    boolean octaveTwoSelected;
    boolean octaveThreeSelected;
    boolean octaveFourSelected;
    boolean octaveFiveSelected;
    boolean octaveSixSelected;
    private boolean isNextPending;
    /**
     * Panel position: lowerSlotL2 and slotM2 to slotQ2 stand for octaves one to six, in that
     * order.
     */
    private Sized currentNote;
    private int stageIndex;
    /**
     * Unlock level: the menu opens lesson N + 1 once this exceeds N.
     */
    int currentLesson;
    private boolean introPending;
    private int displayDuration;
    private int buttonOffset;
    /**
     * Intro slide position: 146 at the start, 600 when settled.
     */
    private int x;
    private int offsetX;
    private int offsetY;
    private int cursorY;
    private int noteSize;
    private int counterLimit;
    private int alphaLevel;
    private Sized currentSound;
    private Sized previousSound;
    private boolean autoAdvance;
    private boolean advanceD;
    private boolean advanceE;
    private boolean advanceF;
    private boolean advanceG;
    private boolean advanceH;
    private boolean isPhaseC;
    private boolean isPhaseB;
    /**
     * Set to 805 whenever the next handler enters a play-along stage.
     */
    private int timer;
    private int countdown;
    private int questionIndex;
    private int correctCount;
    private int wrongCount;
    /**
     * 0 means the intro clock has not started.
     */
    long lastTimestamp;
    /**
     * Lessons 4 to 10 run their steps here. The menu hands lessons 1 to 3 and 12 onward to
     * LoadingScreen.
     */
    private int activeLesson;
    private int stepCount;
    /**
     * Quiz gates: the next handler leaves the matching stage of lesson 4 or 5 only when the flag
     * is set.
     */
    private boolean lesson4Step5Passed;
    private boolean lesson4Step9Passed;
    private boolean lesson4Step11Passed;
    private boolean lesson4Step13Passed;
    private boolean lesson5Step5Passed;
    private boolean lesson5Step10Passed;
    private boolean lesson5Step17Passed;
    private boolean lesson5Step7Passed;
    private boolean lesson5Step12Passed;
    private boolean lesson5Step19Passed;
    private Sized firstMode;
    private int alphaFade;
    private int alphaFadeBack;
    private int gridWidth;
    private int gridHeight;
    private int markerWidth;
    private int markerHeight;
    Sized backgroundSprite;
    Sized leftPadSprite;
    Sized rightPadSprite;
    Random random;

    /**
     * Handles every touch in the list first, then runs one frame of updates with dt. All hit areas
     * are fixed rectangles in one coordinate space (top up to 800, right up to 487). A press can
     * match several areas unless they are chained with else.
     */
    private void processTouches(List<Bounds> touches, float dt) {
        int touchSize = touches.size();
        Bounds touch = null;
        for (int i = 0; i < touchSize; i++) {
            try {
                touch = touches.get(i);
            } catch (Exception e) {
            }

            // Any press while introPending starts the title animation. x starts at 146, and both
            // fade flags are raised for the intro block after the loop.
            if (introPending && touch.left == 0) {
                x = 146;
                fadeFinished = true;
                fadeReady = true;
                introPending = false;
            }

            // These three controls form one else-if chain, so one press triggers at most one of
            // them. The menu toggle is tested first and wins where it overlaps the pause area (top
            // 747..792, right 133..143).
            boolean touched = inGame && touch.left == 0 && touch.top >= 729 && touch.top <= 792 && touch.right >= 133 && touch.right <= 196;
            if (touched) {
                isCompleteFlag = isCompleteFlag ^ true;
            } else if (inGame && touch.left == 0 && touch.top >= 747 && touch.top <= 797 && touch.right >= 97 && touch.right <= 143) {
                adManager.togglePause();
            } else if (inGame && touch.left == 0 && touch.top >= 665 && touch.top <= 728 && touch.right >= 130 && touch.right <= 193) {
                // While isFileMissing is set, the sound flag keeps its value. If sound is on, the
                // press calls showLesson instead of restarting playback.
                if (!isFileMissing) isSoundOn = isSoundOn ^ true;
                if (isSoundOn) {
                    if (isFileMissing) adManager.showLesson(activeLesson);
                    else if (midiFile != null && midiFile.exists()) {
                        // Playback is restarted only when midiFile exists, and always after
                        // stopPlayback.
                        stopPlayback();
                        restartPlayback();
                    }
                } else stopPlayback();
            }
            // This area shares top 665..728 and right 130..153 with the sound toggle and is
            // outside that chain, so a press there runs both.
            if (inGame && touch.left == 0 && touch.top >= 665 && touch.top <= 728 && touch.right >= 90 && touch.right <= 153) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Only one overlay state is handled per press, checked in the order isPaused,
                    // isKeyLogging, isHintShown. With none set, the press starts playback.
                    if (!isPaused && !isKeyLogging && !isHintShown) adManager.startPlayback();
                    else if (isPaused) {
                        adManager.setPlayback(false, true, false, false);
                        isPaused = false;
                    } else if (isKeyLogging) stopKeyLogging();
                    else if (isHintShown) {
                        isHintShown = false;
                        adManager.resumePlayback();
                    }
                } else {
                    if (!isPaused && !isKeyLogging && !isHintShown) adManager.startPlayback();
                    else if (isPaused) {
                        adManager.setPlayback(false, true, false, false);
                        isPaused = false;
                    } else if (isKeyLogging) stopKeyLogging();
                    else if (isHintShown) {
                        isHintShown = false;
                        adManager.resumePlayback();
                    }
                }
            }       //pause
            // previous step
            if (lessonStarted && touch.left == 0 && touch.top >= 0 && touch.top <= 76 && touch.right >= 106 && touch.right <= 182) {
                // 40 restarts the fade-in. hitCount then climbs by 4 per call to 255, which takes
                // 54 calls (40 + 4 × 54 = 256, clamped). Scores, questionIndex and the shared
                // timer are cleared so the new stage starts unscored.
                hitCount = 40;
                correctCount = 0;
                wrongCount = 0;
                questionIndex = 0;
                TimerState.elapsed = 0;
                stopPlayback();
                // Most of these targets mirror lesson 4's quiz jumps in the next handler. A passed
                // stage 5 moves next to 7, so back from 7 returns to 5 and skips 6. Keep both
                // tables in step when stages change.
                if (activeLesson == 4) {
                    if (stageIndex == 7) stageIndex = 5;
                    else if (stageIndex == 11) stageIndex = 9;
                    else if (stageIndex == 13) stageIndex = 11;
                    else if (stageIndex == 17) stageIndex = 15;
                    else stageIndex--;
                } else if (activeLesson == 5) {
                    // Lesson 5's back targets mirror its next jumps exactly: 5→7, 7→9, 10→12,
                    // 12→14, 17→19 and 19→21.
                    if (stageIndex == 7) stageIndex = 5;
                    else if (stageIndex == 9) stageIndex = 7;
                    else if (stageIndex == 12) stageIndex = 10;
                    else if (stageIndex == 14) stageIndex = 12;
                    else if (stageIndex == 19) stageIndex = 17;
                    else if (stageIndex == 21) stageIndex = 19;
                    else stageIndex--;
                } else if (activeLesson == 6) {
                    // Backing out of stages 13 to 15 lands on 11 with the same reset values the
                    // next handler uses when it leaves 11: both phase flags off, counterLimit 140,
                    // autoAdvance off, advanceD on.
                    if (stageIndex == 13 || stageIndex == 14 || stageIndex == 15) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 11;
                        autoAdvance = false;
                        advanceD = true;
                    } else if (stageIndex == 18 || stageIndex == 19) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 15;
                        autoAdvance = false;
                        advanceH = true;
                    } else stageIndex--;
                    // This stage list must match the one after lesson 6's next branch (8, 12, 17).
                    // Whether Next is shown depends only on the stage reached.
                    if (stageIndex == 8 || stageIndex == 12 || stageIndex == 17) adManager.showNext();
                    else adManager.hideNext();
                } else if (activeLesson == 7) {
                    if (stageIndex == 9 || stageIndex == 10 || stageIndex == 11) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 7;
                        autoAdvance = false;
                        advanceG = true;
                    } else stageIndex--;
                    // Same list as lesson 7's next branch (6, 8, 14). Change both together.
                    if (stageIndex == 6 || stageIndex == 8 || stageIndex == 14) adManager.showNext();
                    else adManager.hideNext();
                } else if (activeLesson == 8) {
                    if (stageIndex == 8 || stageIndex == 9) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 5;
                        autoAdvance = false;
                        advanceG = true;
                    } else if (stageIndex == 12 || stageIndex == 13 || stageIndex == 14) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 9;
                        autoAdvance = false;
                        advanceD = true;
                    } else stageIndex--;
                    // Same list as lesson 8's next branch (4, 7, 11).
                    if (stageIndex == 4 || stageIndex == 7 || stageIndex == 11) adManager.showNext();
                    else adManager.hideNext();
                } else if (activeLesson == 9) {
                    // Stages 10 to 12 return to 6 rather than one step back, re-arming advanceF as
                    // the next handler does when it leaves stage 8.
                    if (stageIndex == 10 || stageIndex == 11 || stageIndex == 12) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 6;
                        autoAdvance = false;
                        advanceF = true;
                    } else stageIndex--;
                    if (stageIndex == 4 || stageIndex == 10) adManager.showNext();
                    else adManager.hideNext();
                } else if (activeLesson == 10) {
                    // Stages 19 to 21 return to 15 with advanceF on, while the next branch's
                    // repeat from 22 arms advanceD.
                    if (stageIndex == 19 || stageIndex == 20 || stageIndex == 21) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 15;
                        autoAdvance = false;
                        advanceF = true;
                    } else stageIndex--;
                    if (stageIndex == 19) adManager.showNext();
                    else adManager.hideNext();
                }
                adManager.showPhase(stageIndex);
                updateBoardOffset(stageIndex);
                // The decrements above have no floor, and lessons other than 4 to 10 leave the
                // stage unchanged. Playback restarts only while the stage is above 0.
                if (stageIndex > 0) restartPlayback();
            }
            // next step
            if (lessonStarted && touch.left == 0 && touch.top >= 590 && touch.top <= 666 && touch.right >= 106 && touch.right <= 182) {
                // These resets and the playback restart run even when a gate below keeps the stage
                // unchanged. Pressing Next on an unpassed quiz therefore starts that quiz over
                // from question 0.
                hitCount = 40;
                correctCount = 0;
                wrongCount = 0;
                questionIndex = 0;
                TimerState.elapsed = 0;
                stopPlayback();
                if (activeLesson == 4) {
                    // Stage 5 moves on only once lesson4Step5Passed is set, and it jumps to 7, so
                    // this handler never reaches stage 6 from 5.
                    if (stageIndex == 5) {
                        if (lesson4Step5Passed) stageIndex = 7;
                    } else if (stageIndex == 6 || stageIndex == 10 || stageIndex == 12 || stageIndex == 14) {
                        // On these stages currentSound == lowerSlotG4 sends the press one stage
                        // back instead of forward.
                        if (currentSound == SlotHolder.lowerSlotG4) stageIndex--;
                        else stageIndex++;
                    } else if (stageIndex == 9) {
                        if (lesson4Step9Passed) stageIndex = 11;
                    } else if (stageIndex == 11) {
                        // Only this lesson 4 jump shows an interstitial.
                        if (lesson4Step11Passed) {
                            stageIndex = 13;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 13) {
                        if (lesson4Step13Passed) stageIndex = 15;
                    } else stageIndex++;
                } else if (activeLesson == 5) {
                    // Lessons 5 to 10 stay on stage 1 until their AppContext flag is set. Until
                    // then the press only clears hasPreparedPlayer, the guard on
                    // adManager.playIntro in the lesson 11 menu cell.
                    if (stageIndex == 1) {
                        if (AppContext.doneFlagU0) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 5) {
                        if (lesson5Step5Passed) {
                            stageIndex = 7;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 6 || stageIndex == 8 || stageIndex == 11 || stageIndex == 13 || stageIndex == 18 || stageIndex == 20) {
                        if (currentSound == SlotHolder.lowerSlotG4) stageIndex--;
                        else stageIndex++;
                    } else if (stageIndex == 7) {
                        if (lesson5Step7Passed) stageIndex = 9;
                    } else if (stageIndex == 10) {
                        if (lesson5Step10Passed) {
                            stageIndex = 12;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 12) {
                        if (lesson5Step12Passed) stageIndex = 14;
                    } else if (stageIndex == 17) {
                        if (lesson5Step17Passed) {
                            stageIndex = 19;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 19) {
                        if (lesson5Step19Passed) stageIndex = 21;
                    } else stageIndex++;
                } else if (activeLesson == 6) {
                    if (stageIndex == 1) {
                        if (AppContext.doneFlagV0) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 11) {
                        // Entering stage 12 arms the play-along: phase flags cleared, counterLimit
                        // 140, advanceD on, timer 805.
                        clearPhaseFlags();
                        correctCount = 0;
                        wrongCount = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        advanceD = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 12) {
                        // Stage 12 is left only once auClaireDone is set, and the jump to 15
                        // passes over 13 and 14.
                        if (auClaireDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            wrongCount = 0;
                            stageIndex = 15;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 13) {
                        // At 13, lowerSlotG4 returns to 11 with the back handler's reset instead
                        // of a single step back.
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 11;
                            autoAdvance = false;
                            advanceD = true;
                        } else stageIndex++;
                    } else if (stageIndex == 16) {
                        clearPhaseFlags();
                        correctCount = 0;
                        wrongCount = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        advanceH = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 17) {
                        if (rockinDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            wrongCount = 0;
                            stageIndex = 19;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 18) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 15;
                            autoAdvance = false;
                            advanceH = true;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 8 || stageIndex == 12 || stageIndex == 17) adManager.showNext();
                    else adManager.hideNext();
                } else if (activeLesson == 7) {
                    if (stageIndex == 1) {
                        if (AppContext.doneFlagW0) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 7) {
                        clearPhaseFlags();
                        isHighlighted = false;
                        correctCount = 0;
                        wrongCount = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        advanceG = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 8) {
                        if (goodKingDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            wrongCount = 0;
                            stageIndex = 11;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 9) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 7;
                            autoAdvance = false;
                            advanceG = true;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 6 || stageIndex == 8 || stageIndex == 14) adManager.showNext();
                    else adManager.hideNext();
                } else if (activeLesson == 8) {
                    if (stageIndex == 1) {
                        if (AppContext.doneFlagX0) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 6) {
                        clearPhaseFlags();
                        chordTrackShown = false;
                        correctCount = 0;
                        wrongCount = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        advanceG = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 7) {
                        if (chord14Shown) {
                            clearPhaseFlags();
                            correctCount = 0;
                            wrongCount = 0;
                            stageIndex = 9;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 8) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 5;
                            autoAdvance = false;
                            advanceG = true;
                        } else stageIndex++;
                    } else if (stageIndex == 10) {
                        clearPhaseFlags();
                        goodKingMidiDone = false;
                        correctCount = 0;
                        wrongCount = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        advanceD = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 11) {
                        if (fifthMidiDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            wrongCount = 0;
                            stageIndex = 14;
                            adManager.showInterstitial();
                        }
                    } else if (stageIndex == 12) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 9;
                            autoAdvance = false;
                            advanceD = true;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 4 || stageIndex == 7 || stageIndex == 11) adManager.showNext();
                    else adManager.hideNext();
                } else if (activeLesson == 9) {
                    if (stageIndex == 1) {
                        if (AppContext.doneFlagY0) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 8) {
                        clearPhaseFlags();
                        firstPassDone = false;
                        isPracticing = false;
                        isScoreSaved = false;
                        correctCount = 0;
                        wrongCount = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        advanceF = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 10) {
                        // Lesson 9 leaves stage 10 for 13 once isAutoPlay is set, with no
                        // interstitial. The static flags cleared on leaving stage 8 make each run
                        // start fresh.
                        if (isAutoPlay) {
                            clearPhaseFlags();
                            correctCount = 0;
                            wrongCount = 0;
                            stageIndex = 13;
                        }
                    } else if (stageIndex == 11) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 6;
                            autoAdvance = false;
                            advanceF = true;
                        } else stageIndex++;
                    } else if (stageIndex == 13) {
                        clearPhaseFlags();
                        correctCount = 0;
                        wrongCount = 0;
                        // repeatLessonNine sends one pass back to stage 6 and clears itself, so
                        // each time it is set gives exactly one repeat.
                        if (repeatLessonNine) {
                            stageIndex = 6;
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            advanceF = true;
                            timer = 805;
                            autoAdvance = false;
                            repeatLessonNine = false;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 4 || stageIndex == 10) adManager.showNext();
                    else adManager.hideNext();
                } else if (activeLesson == 10) {
                    if (stageIndex == 1) {
                        if (AppContext.doneFlagZ0) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 18) {
                        clearPhaseFlags();
                        harmonicFlag = false;
                        correctCount = 0;
                        wrongCount = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        advanceD = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 19) {
                        if (harmonicDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            wrongCount = 0;
                            stageIndex = 22;
                        }
                    } else if (stageIndex == 20) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 15;
                            autoAdvance = false;
                            advanceF = true;
                        } else stageIndex++;
                    } else if (stageIndex == 22) {
                        clearPhaseFlags();
                        correctCount = 0;
                        wrongCount = 0;
                        // Same one-shot repeat for lesson 10, back to stage 15.
                        if (repeatLessonTen) {
                            stageIndex = 15;
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            advanceD = true;
                            timer = 805;
                            autoAdvance = false;
                            repeatLessonTen = false;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 19) adManager.showNext();
                    else adManager.hideNext();
                }
                // Unlike back, this always restarts playback, whatever stage is reached.
                adManager.showPhase(stageIndex);
                updateBoardOffset(stageIndex);
                restartPlayback();
            }
            // Octave buttons are 47 units tall but step by 23 to 46, so neighbours overlap. For
            // example, 307..330 lies in both the first and the second button, and a press there
            // runs both handlers, the first one first.
            if (touch.left == 0 && touch.top >= 283 && touch.top <= 330 && touch.right >= 188 && touch.right <= 221) {
                selectOctaveOne();
                if (currentNote != SlotHolder.lowerSlotL2) {
                    isNextPending = true;
                    // The start value picks the direction. From -800 the update below raises the
                    // position until it reaches -600; from 0 it lowers it until it reaches -300.
                    // Octave one is the first slot, so it always starts from -800.
                    scrollPosition = -800;
                }
            }   //panel
            if (touch.left == 0 && touch.top >= 307 && touch.top <= 354 && touch.right >= 188 && touch.right <= 221) {
                selectOctaveTwo();
                if (currentNote != SlotHolder.slotM2) {
                    isNextPending = true;
                    // lowerSlotL2 comes before slotM2 in the slot order, so it starts from 0 and
                    // settles at -300. The later slots start from -800 and settle at -600.
                    if (currentNote == SlotHolder.lowerSlotL2) {
                        scrollPosition = 0;
                    } else if (currentNote == SlotHolder.slotN2 || currentNote == SlotHolder.slotO2 ||
                            currentNote == SlotHolder.slotP2 || currentNote == SlotHolder.slotQ2) {
                        scrollPosition = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 342 && touch.top <= 389 && touch.right >= 188 && touch.right <= 221) {
                selectOctaveThree();
                if (currentNote != SlotHolder.slotN2) {
                    isNextPending = true;
                    if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2) {
                        scrollPosition = 0;
                    } else if (currentNote == SlotHolder.slotO2 || currentNote == SlotHolder.slotP2 || currentNote ==
                            SlotHolder.slotQ2) {
                        scrollPosition = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 388 && touch.top <= 435 && touch.right >= 188 && touch.right <= 221) {
                selectOctaveFour();
                if (currentNote != SlotHolder.slotO2) {
                    isNextPending = true;
                    if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2 || currentNote ==
                            SlotHolder.slotN2) {
                        scrollPosition = 0;
                    } else if (currentNote == SlotHolder.slotP2 || currentNote == SlotHolder.slotQ2) {
                        scrollPosition = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 434 && touch.top <= 481 && touch.right >= 188 && touch.right <= 221) {
                selectOctaveFive();
                if (currentNote != SlotHolder.slotP2) {
                    isNextPending = true;
                    if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2 || currentNote == SlotHolder.slotN2 || currentNote == SlotHolder.slotO2) {
                        scrollPosition = 0;
                    } else if (currentNote == SlotHolder.slotQ2) {
                        scrollPosition = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 475 && touch.top <= 522 && touch.right >= 188 && touch.right <= 221) {
                selectOctaveSix();
                if (currentNote != SlotHolder.slotQ2) {
                    isNextPending = true;
                    scrollPosition = 0;
                }
            }
            // Arrow areas above and below the octave buttons. A press cancels any octave scroll
            // and sets the start value for its direction: -800 here and 0 for the lower arrow. The
            // pending flag is not raised when already at the end slot (lowerSlotL2 here, slotQ2
            // below).
            if (touch.left == 0 && touch.top >= 191 && touch.top <= 279 && touch.right >= 188 && touch.right <= 221) {
                if (currentNote != SlotHolder.lowerSlotL2) scrollLeftPending = true;
                isNextPending = false;
                scrollPosition = -800;
            }
            if (touch.left == 0 && touch.top >= 524 && touch.top <= 615 && touch.right >= 188 && touch.right <= 221) {
                if (currentNote != SlotHolder.slotQ2) scrollRightPending = true;
                isNextPending = false;
                scrollPosition = 0;
            }
            // piano keys
            if (activeLesson > 5 && lessonStarted && !isCompleteFlag) {
                // Each white key is the union of two rectangles: the strip reaching in to right
                // 190 or 230, and the part from right 330 to 480. Black keys use right 196..325,
                // or 236..325 for F#, G# and A#.
                if ((touch.left == 0 && touch.top >= 0 && touch.top <= 47 && touch.right >= 190 && touch.right <= 480) || (touch.left == 0 && touch.top >= 0 && touch.top <= 80 && touch.right >= 330 && touch.right <= 480)) {
                    // The selected octave picks the sample. With no octave flag set, nothing
                    // sounds and nothing is logged, but onKeyC still runs.
                    if (octaveOneSelected) {
                        audioEngine.playC1();
                        logKeyEvent("c1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playC2();
                        logKeyEvent("c2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playC3();
                        logKeyEvent("c3");
                    } else if (octaveFourSelected) {
                        audioEngine.playC4();
                        logKeyEvent("c4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playC5();
                        logKeyEvent("c5");
                    } else if (octaveSixSelected) {
                        audioEngine.playC6();
                        logKeyEvent("c6");
                    }
                    onKeyC();
                }
                if ((touch.left == 0 && touch.top >= 101 && touch.top <= 141 && touch.right >= 190 && touch.right <= 480) || (touch.left == 0 && touch.top >= 83 && touch.top <= 159 && touch.right >= 330 && touch.right <= 480)) {
                    if (octaveOneSelected) {
                        audioEngine.playD1();
                        logKeyEvent("d1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playD2();
                        logKeyEvent("d2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playD3();
                        logKeyEvent("d3");
                    } else if (octaveFourSelected) {
                        audioEngine.playD4();
                        logKeyEvent("d4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playD5();
                        logKeyEvent("d5");
                    } else if (octaveSixSelected) {
                        audioEngine.playD6();
                        logKeyEvent("d6");
                    }
                    onKeyD();
                }
                if ((touch.left == 0 && touch.top >= 194 && touch.top <= 238 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 161 && touch.top <= 238 && touch.right >= 330 && touch.right <= 480)) {
                    if (octaveOneSelected) {
                        audioEngine.playE1();
                        logKeyEvent("e1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playE2();
                        logKeyEvent("e2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playE3();
                        logKeyEvent("e3");
                    } else if (octaveFourSelected) {
                        audioEngine.playE4();
                        logKeyEvent("e4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playE5();
                        logKeyEvent("e5");
                    } else if (octaveSixSelected) {
                        audioEngine.playE6();
                        logKeyEvent("e6");
                    }
                    onKeyE();
                }
                if ((touch.left == 0 && touch.top >= 242 && touch.top <= 284 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 242 && touch.top <= 319 && touch.right >= 330 && touch.right <= 480)) {
                    if (octaveOneSelected) {
                        audioEngine.playF1();
                        logKeyEvent("f1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playF2();
                        logKeyEvent("f2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playF3();
                        logKeyEvent("f3");
                    } else if (octaveFourSelected) {
                        audioEngine.playF4();
                        logKeyEvent("f4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playF5();
                        logKeyEvent("f5");
                    } else if (octaveSixSelected) {
                        audioEngine.playF6();
                        logKeyEvent("f6");
                    }
                    onKeyF();
                }
                if ((touch.left == 0 && touch.top >= 338 && touch.top <= 375 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 332 && touch.top <= 400 && touch.right >= 330 && touch.right <= 480)) {
                    if (octaveOneSelected) {
                        audioEngine.playG1();
                        logKeyEvent("g1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playG2();
                        logKeyEvent("g2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playG3();
                        logKeyEvent("g3");
                    } else if (octaveFourSelected) {
                        audioEngine.playG4();
                        logKeyEvent("g4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playG5();
                        logKeyEvent("g5");
                    } else if (octaveSixSelected) {
                        audioEngine.playG6();
                        logKeyEvent("g6");
                    }
                    onKeyG();
                }
                if ((touch.left == 0 && touch.top >= 429 && touch.top <= 465 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 401 && touch.top <= 479 && touch.right >= 330 && touch.right <= 480)) {
                    if (octaveOneSelected) {
                        audioEngine.playA1();
                        logKeyEvent("a1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playA2();
                        logKeyEvent("a2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playA3();
                        logKeyEvent("a3");
                    } else if (octaveFourSelected) {
                        audioEngine.playA4();
                        logKeyEvent("a4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playA5();
                        logKeyEvent("a5");
                    } else if (octaveSixSelected) {
                        audioEngine.playA6();
                        logKeyEvent("a6");
                    }
                    onKeyA();
                }
                if ((touch.left == 0 && touch.top >= 518 && touch.top <= 559 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 481 && touch.top <= 559 && touch.right >= 330 && touch.right <= 480)) {
                    if (octaveOneSelected) {
                        audioEngine.playB1();
                        logKeyEvent("b1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playB2();
                        logKeyEvent("b2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playB3();
                        logKeyEvent("b3");
                    } else if (octaveFourSelected) {
                        audioEngine.playB4();
                        logKeyEvent("b4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playB5();
                        logKeyEvent("b5");
                    } else if (octaveSixSelected) {
                        audioEngine.playB6();
                        logKeyEvent("b6");
                    }
                    onKeyB();
                }
                if ((touch.left == 0 && touch.top >= 562 && touch.top <= 610 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 562 && touch.top <= 640 && touch.right >= 330 && touch.right <= 480)) {
                    // Keys after B play one octave above the selected one. With octave one
                    // selected this key plays C2 and logs "c2far".
                    if (octaveOneSelected) {
                        audioEngine.playC2();
                        logKeyEvent("c2far");
                    } else if (octaveTwoSelected) {
                        audioEngine.playC3();
                        logKeyEvent("c3far");
                    } else if (octaveThreeSelected) {
                        audioEngine.playC4();
                        logKeyEvent("c4far");
                    } else if (octaveFourSelected) {
                        audioEngine.playC5();
                        logKeyEvent("c5far");
                    } else if (octaveFiveSelected) {
                        audioEngine.playC6();
                        logKeyEvent("c6far");
                    } else if (octaveSixSelected) {
                        audioEngine.playC7();
                        logKeyEvent("c7far");
                    }
                    onKeyHighC();
                }
                if ((touch.left == 0 && touch.top >= 661 && touch.top <= 700 && touch.right >= 190 && touch.right <= 480) || (touch.left == 0 && touch.top >= 643 && touch.top <= 720 && touch.right >= 330 && touch.right <= 480)) {
                    if (octaveOneSelected) {
                        audioEngine.playD2();
                        logKeyEvent("d2far");
                    } else if (octaveTwoSelected) {
                        audioEngine.playD3();
                        logKeyEvent("d3far");
                    } else if (octaveThreeSelected) {
                        audioEngine.playD4();
                        logKeyEvent("d4far");
                    } else if (octaveFourSelected) {
                        audioEngine.playD5();
                        logKeyEvent("d5far");
                    } else if (octaveFiveSelected) {
                        audioEngine.playD6();
                        logKeyEvent("d6far");
                    } else if (octaveSixSelected) {
                        audioEngine.playD7();
                        logKeyEvent("d7far");
                    }
                    onKeyHighD();
                }
                if ((touch.left == 0 && touch.top >= 752 && touch.top <= 800 && touch.right >= 190 && touch.right <= 480) || (touch.left == 0 && touch.top >= 720 && touch.top <= 800 && touch.right >= 330 && touch.right <= 480)) {
                    if (octaveOneSelected) {
                        audioEngine.playE2();
                        logKeyEvent("e2far");
                    } else if (octaveTwoSelected) {
                        audioEngine.playE3();
                        logKeyEvent("e3far");
                    } else if (octaveThreeSelected) {
                        audioEngine.playE4();
                        logKeyEvent("e4far");
                    } else if (octaveFourSelected) {
                        audioEngine.playE5();
                        logKeyEvent("e5far");
                    } else if (octaveFiveSelected) {
                        audioEngine.playE6();
                        logKeyEvent("e6far");
                    } else if (octaveSixSelected) {
                        audioEngine.playE7();
                        logKeyEvent("e7far");
                    }
                    onKeyHighE();
                }
                if (touch.left == 0 && touch.top >= 53 && touch.top <= 100 && touch.right >= 196 && touch.right <= 325) {
                    if (octaveOneSelected) {
                        audioEngine.playCSharp1();
                        logKeyEvent("cLil1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playCSharp2();
                        logKeyEvent("cLil2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playCSharp3();
                        logKeyEvent("cLil3");
                    } else if (octaveFourSelected) {
                        audioEngine.playCSharp4();
                        logKeyEvent("cLil4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playCSharp5();
                        logKeyEvent("cLil5");
                    } else if (octaveSixSelected) {
                        audioEngine.playCSharp6();
                        logKeyEvent("cLil6");
                    }
                    onKeyCSharp();
                }
                if (touch.left == 0 && touch.top >= 146 && touch.top <= 192 && touch.right >= 196 && touch.right <= 325) {
                    if (octaveOneSelected) {
                        audioEngine.playDSharp1();
                        logKeyEvent("dLil1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playDSharp2();
                        logKeyEvent("dLil2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playDSharp3();
                        logKeyEvent("dLil3");
                    } else if (octaveFourSelected) {
                        audioEngine.playDSharp4();
                        logKeyEvent("dLil4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playDSharp5();
                        logKeyEvent("dLil5");
                    } else if (octaveSixSelected) {
                        audioEngine.playDSharp6();
                        logKeyEvent("dLil6");
                    }
                    onKeyDSharp();
                }
                if (touch.left == 0 && touch.top >= 289 && touch.top <= 336 && touch.right >= 236 && touch.right <= 325) {
                    if (octaveOneSelected) {
                        audioEngine.playFSharp1();
                        logKeyEvent("fLil1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playFSharp2();
                        logKeyEvent("fLil2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playFSharp3();
                        logKeyEvent("fLil3");
                    } else if (octaveFourSelected) {
                        audioEngine.playFSharp4();
                        logKeyEvent("fLil4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playFSharp5();
                        logKeyEvent("fLil5");
                    } else if (octaveSixSelected) {
                        audioEngine.playFSharp6();
                        logKeyEvent("fLil6");
                    }
                    onKeyFSharp();
                }
                if (touch.left == 0 && touch.top >= 378 && touch.top <= 427 && touch.right >= 236 && touch.right <= 325) {
                    if (octaveOneSelected) {
                        audioEngine.playGSharp1();
                        logKeyEvent("gLil1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playGSharp2();
                        logKeyEvent("gLil2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playGSharp3();
                        logKeyEvent("gLil3");
                    } else if (octaveFourSelected) {
                        audioEngine.playGSharp4();
                        logKeyEvent("gLil4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playGSharp5();
                        logKeyEvent("gLil5");
                    } else if (octaveSixSelected) {
                        audioEngine.playGSharp6();
                        logKeyEvent("gLil6");
                    }
                    onKeyGSharp();
                }
                if (touch.left == 0 && touch.top >= 469 && touch.top <= 517 && touch.right >= 236 && touch.right <= 325) {
                    if (octaveOneSelected) {
                        audioEngine.playASharp1();
                        logKeyEvent("aLil1");
                    } else if (octaveTwoSelected) {
                        audioEngine.playASharp2();
                        logKeyEvent("aLil2");
                    } else if (octaveThreeSelected) {
                        audioEngine.playASharp3();
                        logKeyEvent("aLil3");
                    } else if (octaveFourSelected) {
                        audioEngine.playASharp4();
                        logKeyEvent("aLil4");
                    } else if (octaveFiveSelected) {
                        audioEngine.playASharp5();
                        logKeyEvent("aLil5");
                    } else if (octaveSixSelected) {
                        audioEngine.playASharp6();
                        logKeyEvent("aLil6");
                    }
                    onKeyASharp();
                }
                if (touch.left == 0 && touch.top >= 612 && touch.top <= 660 && touch.right >= 196 && touch.right <= 325) {
                    if (octaveOneSelected) {
                        audioEngine.playCSharp2();
                        logKeyEvent("cLil2far");
                    } else if (octaveTwoSelected) {
                        audioEngine.playCSharp3();
                        logKeyEvent("cLil3far");
                    } else if (octaveThreeSelected) {
                        audioEngine.playCSharp4();
                        logKeyEvent("cLil4far");
                    } else if (octaveFourSelected) {
                        audioEngine.playCSharp5();
                        logKeyEvent("cLil5far");
                    } else if (octaveFiveSelected) {
                        audioEngine.playCSharp6();
                        logKeyEvent("cLil6far");
                    } else if (octaveSixSelected) {
                        audioEngine.playCSharp7();
                        logKeyEvent("cLil7");
                    }
                    onKeyHighCSharp();
                }
                if (touch.left == 0 && touch.top >= 707 && touch.top <= 751 && touch.right >= 196 && touch.right <= 325) {
                    if (octaveOneSelected) {
                        audioEngine.playDSharp2();
                        logKeyEvent("dLil2far");
                    } else if (octaveTwoSelected) {
                        audioEngine.playDSharp3();
                        logKeyEvent("dLil3far");
                    } else if (octaveThreeSelected) {
                        audioEngine.playDSharp4();
                        logKeyEvent("dLil4far");
                    } else if (octaveFourSelected) {
                        audioEngine.playDSharp5();
                        logKeyEvent("dLil5far");
                    } else if (octaveFiveSelected) {
                        audioEngine.playDSharp6();
                        logKeyEvent("dLil6far");
                    } else if (octaveSixSelected) {
                        audioEngine.playDSharp7();
                        logKeyEvent("dLil7far");
                    }
                    onKeyHighDSharp();
                }
            }
            // lesson selection menu
            if (isCompleteFlag && touch.left == 0) {
                // Menu grid: columns right 191..293, 296..398 and 385..487; rows top 303..418,
                // 418..533, 540..655 and 655..770. Page 0 holds lessons 1 to 11 plus a page
                // switch, and page 1 holds 12 to 20 plus a way back.
                if (touch.top >= 303 && touch.top <= 418 && touch.right >= 191 && touch.right <= 293) {
                    if (menuPage == 0) {
                        isCompleteFlag = false;
                        activeLesson = 1;
                        stageIndex = 1;
                        adManager.showPhase(stageIndex);
                        adManager.setLessonNumber(activeLesson);
                        // Lessons 1 to 3 and 12 onward hand off to LoadingScreen. Lessons 4 to 10
                        // stay on this screen and set introPending instead, so the next press
                        // starts the title animation.
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (menuPage == 1) {
                        // A lesson N + 1 opens once currentLesson exceeds N. Lessons 1 to 4 have
                        // no such check.
                        if (currentLesson > 11) {
                            isCompleteFlag = false;
                            activeLesson = 12;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            // These returns leave processTouches at once. Later touches in the
                            // list and every per-frame update after the loop are skipped for this
                            // call.
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_eleven), 1);
                    }
                    // The first cell always returns, even when it only showed a message.
                    return;
                }
                if (touch.top >= 418 && touch.top <= 533 && touch.right >= 191 && touch.right <= 293) {
                    if (menuPage == 0) {
                        isCompleteFlag = false;
                        activeLesson = 2;
                        stageIndex = 1;
                        adManager.showPhase(stageIndex);
                        adManager.setLessonNumber(activeLesson);
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (menuPage == 1) {
                        if (currentLesson > 12) {
                            isCompleteFlag = false;
                            activeLesson = 13;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_twelve), 1);
                    }
                }
                if (touch.top >= 303 && touch.top <= 418 && touch.right >= 296 && touch.right <= 398) {
                    if (menuPage == 0) {
                        isCompleteFlag = false;
                        activeLesson = 3;
                        stageIndex = 1;
                        adManager.showPhase(stageIndex);
                        adManager.setLessonNumber(activeLesson);
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (menuPage == 1) {
                        if (currentLesson > 13) {
                            isCompleteFlag = false;
                            activeLesson = 14;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_thirteen), 1);
                    }
                }
                if (touch.top >= 418 && touch.top <= 533 && touch.right >= 296 && touch.right <= 398) {
                    if (menuPage == 0) {
                        isCompleteFlag = false;
                        activeLesson = 4;
                        lessonStarted = false;
                        introPending = true;
                        stageIndex = 1;
                        adManager.showPhase(stageIndex);
                    } else if (menuPage == 1) {
                        if (currentLesson > 14) {
                            isCompleteFlag = false;
                            activeLesson = 15;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_fourteen), 1);
                    }
                }
                // This column overlaps the middle one at right 385..398. A press there reaches
                // both cells of the row, and the assignments made here come last.
                if (touch.top >= 303 && touch.top <= 418 && touch.right >= 385 && touch.right <= 487) {
                    adManager.hideNext();
                    if (menuPage == 0) {
                        if (currentLesson > 4) {
                            isCompleteFlag = false;
                            activeLesson = 5;
                            stageIndex = 1;
                            lessonStarted = false;
                            introPending = true;
                            adManager.showPhase(1);
                        } else
                            adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_four), 1);
                    } else if (menuPage == 1) {
                        // On page 1 this cell returns to page 0.
                        menuPage = 0;
                    }
                }
                if (touch.top >= 418 && touch.top <= 533 && touch.right >= 385 && touch.right <= 487) {
                    adManager.hideNext();
                    if (menuPage == 0) {
                        if (currentLesson > 5) {
                            isCompleteFlag = false;
                            activeLesson = 6;
                            stageIndex = 1;
                            lessonStarted = false;
                            introPending = true;
                            adManager.showPhase(1);
                        } else
                            adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_five), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 15) {
                            isCompleteFlag = false;
                            activeLesson = 16;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_fifteen), 1);
                    }
                }
                if (touch.top >= 540 && touch.top <= 655 && touch.right >= 191 && touch.right <= 293) {
                    adManager.hideNext();
                    if (menuPage == 0) {
                        if (currentLesson > 6) {
                            isCompleteFlag = false;
                            activeLesson = 7;
                            stageIndex = 1;
                            lessonStarted = false;
                            introPending = true;
                            adManager.showPhase(1);
                        } else
                            adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_six), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 16) {
                            isCompleteFlag = false;
                            activeLesson = 17;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_sixteen), 1);
                    }
                }
                if (touch.top >= 655 && touch.top <= 770 && touch.right >= 191 && touch.right <= 293) {
                    adManager.hideNext();
                    if (menuPage == 0) {
                        if (currentLesson > 7) {
                            isCompleteFlag = false;
                            activeLesson = 8;
                            stageIndex = 1;
                            lessonStarted = false;
                            introPending = true;
                            adManager.showPhase(1);
                        } else
                            adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_seven), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 17) {
                            isCompleteFlag = false;
                            activeLesson = 18;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_seventeen), 1);
                    }
                }
                if (touch.top >= 540 && touch.top <= 655 && touch.right >= 296 && touch.right <= 398) {
                    adManager.hideNext();
                    if (menuPage == 0) {
                        if (currentLesson > 8) {
                            isCompleteFlag = false;
                            activeLesson = 9;
                            stageIndex = 1;
                            lessonStarted = false;
                            introPending = true;
                            adManager.showPhase(1);
                        } else
                            adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_eight), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 18) {
                            isCompleteFlag = false;
                            activeLesson = 19;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_eighteen), 1);
                    }
                }
                if (touch.top >= 655 && touch.top <= 770 && touch.right >= 296 && touch.right <= 398) {
                    adManager.hideNext();
                    if (menuPage == 0) {
                        if (currentLesson > 9) {
                            isCompleteFlag = false;
                            activeLesson = 10;
                            stageIndex = 1;
                            lessonStarted = false;
                            introPending = true;
                            adManager.showPhase(1);
                        } else
                            adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_nine), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 19) {
                            isCompleteFlag = false;
                            activeLesson = 20;
                            stageIndex = 1;
                            adManager.showPhase(stageIndex);
                            adManager.setLessonNumber(activeLesson);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_ninteen), 1);
                    }
                }
                if (touch.top >= 540 && touch.top <= 655 && touch.right >= 385 && touch.right <= 487) {
                    adManager.hideNext();
                    if (menuPage == 0) {
                        if (currentLesson > 10) {
                            isCompleteFlag = false;
                            activeLesson = 11;
                            stageIndex = 1;
                            adManager.showPhase(1);
                            adManager.setLessonNumber(activeLesson);
                            // With LessonSettings.doneFlagF0 set, lesson 11 hands off to
                            // LoadingScreen. Otherwise the intro plays at most once until
                            // hasPreparedPlayer is cleared again, and countdown starts at 700.
                            if (LessonSettings.doneFlagF0) {
                                LoadingScreen.loadIntroductionLessons(host);
                                return;
                            }
                            if (!hasPreparedPlayer) {
                                adManager.playIntro();
                                hasPreparedPlayer = true;
                            }
                            countdown = 700;
                            labelText2 = "";
                        } else
                            adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_ten), 1);
                    }
                }
                // On page 0 this cell opens page 1, but only when currentLesson is above 11.
                if (touch.top >= 655 && touch.top <= 770 && touch.right >= 385 && touch.right <= 487) {
                    adManager.hideNext();
                    if (menuPage == 0) {
                        if (currentLesson > 11) {
                            menuPage = 1;
                        } else
                            adManager.showMessage(AppContext.context.getString(R.string.complete_lesson_eleven), 1);
                    }
                }
            }       //bottom

            // quiz answers for lessons 4 and 5
            if (touch.left == 0 && activeLesson == 4 && (stageIndex == 5 || stageIndex == 9 || stageIndex == 11 || stageIndex == 13)) {
                // The three answer buttons share the column right 415..471. Gaps at top 293..315
                // and 433..451 keep a press from landing on two of them. answerResult becomes 1 on
                // a hit and 2 on a miss.
                if (touch.top >= 175 && touch.top <= 293 && touch.right >= 415 && touch.right <= 471) {
                    // For lesson 4, each stage's list names the questions where this button is the
                    // wrong answer, and any other question index scores as correct. For example,
                    // at stage 9 question 0 the first and third buttons list 0, so only the second
                    // button scores.
                    if ((stageIndex == 5 && (questionIndex == 0 || questionIndex == 2 || questionIndex == 4 || questionIndex == 6 || questionIndex == 7 || questionIndex == 8)) || (stageIndex == 9 && (questionIndex == 0 || questionIndex == 3)) || (stageIndex == 11 && (questionIndex == 0 || questionIndex == 2 || questionIndex == 3)) || (stageIndex == 13 && (questionIndex == 1 || questionIndex == 3))) {
                        answerResult = 2;
                        wrongCount++;
                        adManager.playMiss();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    } else {
                        answerResult = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        adManager.playHit();
                    }
                } else if (touch.top >= 315 && touch.top <= 433 && touch.right >= 415 && touch.right <= 471) {
                    if ((stageIndex == 5 && (questionIndex == 1 || questionIndex == 2 || questionIndex == 3 || questionIndex == 5 || questionIndex == 6 || questionIndex == 8)) || (stageIndex == 9 && (questionIndex == 1 || questionIndex == 2 || questionIndex == 3)) || (stageIndex == 11 && (questionIndex == 1 || questionIndex == 2)) || (stageIndex == 13 && (questionIndex == 0 || questionIndex == 2 || questionIndex == 3))) {
                        answerResult = 2;
                        wrongCount++;
                        adManager.playMiss();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    } else {
                        answerResult = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        adManager.playHit();
                    }
                } else if (touch.top >= 451 && touch.top <= 569 && touch.right >= 415 && touch.right <= 471) {
                    if ((stageIndex == 5 && (questionIndex == 0 || questionIndex == 1 || questionIndex == 3 || questionIndex == 4 || questionIndex == 5 || questionIndex == 7)) || (stageIndex == 9 && (questionIndex == 0 || questionIndex == 1 || questionIndex == 2)) || (stageIndex == 11 && (questionIndex == 0 || questionIndex == 1 || questionIndex == 3)) || (stageIndex == 13 && (questionIndex == 0 || questionIndex == 1 || questionIndex == 2))) {
                        answerResult = 2;
                        wrongCount++;
                        adManager.playMiss();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    } else {
                        answerResult = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        adManager.playHit();
                    }
                }
            } else if (touch.left == 0 && activeLesson == 5 && (stageIndex == 5 || stageIndex == 7 || stageIndex == 10 || stageIndex == 12 || stageIndex == 17 || stageIndex == 19)) {
                // The five answer buttons sit in the column right 395..479. Each is 84 units tall,
                // with gaps of 11 to 14 between them. Stages 17 and 19 share a key only on the
                // third button; on the other four their question lists differ.
                if (touch.top >= 174 && touch.top <= 258 && touch.right >= 395 && touch.right <= 479) {
                    // Lesson 5 reverses lesson 4's sense: these lists name the questions where
                    // this button is correct, and every other index scores as wrong. Stages 5 and
                    // 7 share one answer key, and so do stages 10 and 12.
                    if (((stageIndex == 5 || stageIndex == 7) && (questionIndex == 3 || questionIndex == 11)) || ((stageIndex == 10 || stageIndex == 12) && questionIndex == 5) || (stageIndex == 17 && (questionIndex == 3 || questionIndex == 11)) || (stageIndex == 19 && questionIndex == 7)) {
                        answerResult = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        adManager.playHit();
                    } else {
                        answerResult = 2;
                        wrongCount++;
                        adManager.playMiss();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                } else if (touch.top >= 270 && touch.top <= 354 && touch.right >= 395 && touch.right <= 479) {
                    if (((stageIndex == 5 || stageIndex == 7) && (questionIndex == 2 || questionIndex == 4 || questionIndex == 10)) || ((stageIndex == 10 || stageIndex == 12) && (questionIndex == 3 || questionIndex == 7 || questionIndex == 11)) || (stageIndex == 17 && (questionIndex == 2 || questionIndex == 4 || questionIndex == 10)) || (stageIndex == 19 && (questionIndex == 0 || questionIndex == 6 || questionIndex == 9))) {
                        answerResult = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        adManager.playHit();
                    } else {
                        answerResult = 2;
                        wrongCount++;
                        adManager.playMiss();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                } else if (touch.top >= 368 && touch.top <= 452 && touch.right >= 395 && touch.right <= 479) {
                    if (((stageIndex == 5 || stageIndex == 7) && (questionIndex == 1 || questionIndex == 5 || questionIndex == 9)) || ((stageIndex == 10 || stageIndex == 12) && (questionIndex == 1 || questionIndex == 4 || questionIndex == 6 || questionIndex == 9)) || ((stageIndex == 17 || stageIndex == 19) && (questionIndex == 1 || questionIndex == 5 || questionIndex == 8))) {
                        answerResult = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        adManager.playHit();
                    } else {
                        answerResult = 2;
                        wrongCount++;
                        adManager.playMiss();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                } else if (touch.top >= 466 && touch.top <= 550 && touch.right >= 395 && touch.right <= 479) {
                    if (((stageIndex == 5 || stageIndex == 7) && (questionIndex == 0 || questionIndex == 6 || questionIndex == 8)) || ((stageIndex == 10 || stageIndex == 12) && (questionIndex == 2 || questionIndex == 8)) || (stageIndex == 17 && (questionIndex == 0 || questionIndex == 6 || questionIndex == 9)) || (stageIndex == 19 && (questionIndex == 2 || questionIndex == 4 || questionIndex == 10))) {
                        answerResult = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        adManager.playHit();
                    } else {
                        answerResult = 2;
                        wrongCount++;
                        adManager.playMiss();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                } else if (touch.top >= 561 && touch.top <= 645 && touch.right >= 395 && touch.right <= 479) {
                    if (((stageIndex == 5 || stageIndex == 7) && questionIndex == 7) || (((stageIndex == 10 || stageIndex == 12) && (questionIndex == 0 || questionIndex == 10)) || (stageIndex == 17 && questionIndex == 7) || (stageIndex == 19 && (questionIndex == 3 || questionIndex == 11)))) {
                        answerResult = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        adManager.playHit();
                    } else {
                        answerResult = 2;
                        wrongCount++;
                        adManager.playMiss();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                }
            }
            // touch released: stop the notes and clear the pressed keys
            if (touch.left == 1) {
                // This reduces to: not lesson 9 stage 10 and not lesson 10 stage 19. Those are the
                // same stages where Next is shown, and a release there leaves the notes sounding.
                if ((activeLesson != 9 || (activeLesson == 9 && stageIndex != 10)) && (activeLesson != 10 || (activeLesson == 10 && stageIndex != 19)))
                    audioEngine.stopAll();
                gHeld = false;
                gSharpHeld = false;
                highCHeld = false;
                highCSharpHeld = false;
                highDHeld = false;
                highDSharpHeld = false;
                highEHeld = false;
                aHeld = false;
                aSharpHeld = false;
                bHeld = false;
                cHeld = false;
                cSharpHeld = false;
                dHeld = false;
                dSharpHeld = false;
                eHeld = false;
                fHeld = false;
                fSharpHeld = false;
            }
        }

        // Only lessons 4 to 10 have a per-frame step. Other values go straight to the shared
        // updates below.
        switch (activeLesson) {
            case 4:
                updateQuiz(dt);
                break;
            case 5:
                updateMidiStep(dt);
                break;
            case 6:
                updateAuClaireStep(dt);
                break;
            case 7:
                updateHarmonicStep(dt);
                break;
            case 8:
                updateFourthsStep(dt);
                break;
            case 9:
                updateStage(dt);
                break;
            case 10:
                updateTutorial(dt);
                break;
            default:
                break;
        }

        scrollUp(dt);

        // lesson title intro animation
        if (fadeFinished) {
            if (fadeReady) {
                elapsedSeconds += dt;
                // Fixed-step frame cycle: each frameStep (0.08 s) of accumulated time advances one
                // frame through indices 0..3. A dt of 0.2 advances two frames and carries 0.04.
                while (elapsedSeconds > frameStep) {
                    elapsedSeconds -= frameStep;
                    drawCurrentFrame = ++drawCurrentFrame % 4;
                    firstMode = animFrames.get(drawCurrentFrame);
                }
            }
            // 0 marks an unstarted clock. It is reset to 0 when the intro ends, so the next intro
            // times from its own first frame.
            if (lastTimestamp == 0) lastTimestamp = System.nanoTime();
            float elapsed = (System.nanoTime() - lastTimestamp) / 1E09F;
            // Wall time measured with System.nanoTime, not accumulated dt, drives the phases.
            // After 1.3 s the frame cycle stops and the lesson title appears; after 2.6 s the
            // slide-out begins.
            if (fadeReady && elapsed > 1.3f) {
                fadeReady = false;
                isDrawing = true;
                firstMode = SlotHolder.lowerSlotU3;
                labelText = AppContext.context.getString(R.string.lesson) + " " + activeLesson;
                labelTextColor = Color.BLACK;
                labelTextSize = 45;
                displayDuration = 300;
                buttonOffset = 280;
            } else if (isDrawing && elapsed > 2.6f) {
                // x and buttonOffset are ints, so each step keeps only the whole part. At dt
                // 0.016, 146 + 6.4 is stored as 152.
                if (x < 600) x += 400 * dt;
                else x = 600;
                if (buttonOffset > 138) {
                    buttonOffset -= 300 * dt;
                    // The label turns white once buttonOffset falls below 220.
                    if (buttonOffset < 220) labelTextColor = Color.WHITE;
                } else buttonOffset = 138;
                // The clamps above make these exact comparisons reachable. The intro ends only
                // when both values have settled at 600 and 138.
                if (x == 600 && buttonOffset == 138) {
                    isDrawing = false;
                    fadeFinished = false;
                    lastTimestamp = 0;
                    lessonStarted = true;
                    // The lesson resumes at adManager.getStartPhase(), not at stage 1, and
                    // playback restarts there.
                    stageIndex = adManager.getStartPhase();
                    restartPlayback();
                    inGame = true;
                    firstMode = SlotHolder.lowerSlotR3;
                    hasPreparedPlayer = false;
                    TimerState.elapsed = 0;
                    labelText2 = "";
                }
            }
        }
        // The blink shares elapsedSeconds with the intro cycle and uses blinkPeriod 0.20 s with
        // frames 0 and 1.
        if (isPaused || isKeyLogging || isHintShown) {
            elapsedSeconds += dt;
            while (elapsedSeconds > blinkPeriod) {
                elapsedSeconds -= blinkPeriod;
                currentFrameN = ++currentFrameN % 2;
                currentFrame = availableModes.get(currentFrameN);
            }
        }

        // Both fade-ins rise by 4 per call, not scaled by dt, clamp at 255, and run only while a
        // stage above 0 is shown.
        if (stageIndex > 0 && hitCount < 255) {
            hitCount += 4;
            if (hitCount > 255) hitCount = 255;
        }
        if (stageIndex > 0 && boardOffset < 255) {
            boardOffset += 4;
            if (boardOffset > 255) boardOffset = 255;
        }

        // Octave scroll: each selected octave settles currentNote on its own slot (one
        // lowerSlotL2, two slotM2, through six slotQ2). Coming from an earlier slot the position
        // falls to -300; coming from a later slot it rises to -600. isNextPending clears on
        // arrival.
        if (isNextPending) {
            if (octaveOneSelected) {
                // scrollPosition is an int, and a compound assignment casts the sum toward zero.
                // At dt 0.016, -800 + 11.2 = -788.8 is stored as -788.
                if (scrollPosition < -600) {
                    scrollPosition += 700 * dt;
                } else {
                    scrollPosition = -600;
                    currentNote = SlotHolder.lowerSlotL2;
                    isNextPending = false;
                }
            } else if (octaveTwoSelected) {
                if (currentNote == SlotHolder.slotM2) {
                    if (scrollPosition > -300) {
                        scrollPosition -= 900 * dt;
                    } else {
                        scrollPosition = -300;
                        currentNote = SlotHolder.slotM2;
                        isNextPending = false;
                    }
                } else if (currentNote == SlotHolder.slotN2 || currentNote == SlotHolder.slotO2 ||
                        currentNote == SlotHolder.slotP2 || currentNote == SlotHolder.slotQ2) {
                    if (scrollPosition < -600) {
                        scrollPosition += 700 * dt;
                    } else {
                        scrollPosition = -600;
                        currentNote = SlotHolder.slotM2;
                        isNextPending = false;
                    }
                }
            } else if (octaveThreeSelected) {
                if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2) {
                    if (scrollPosition > -300) {
                        scrollPosition -= 900 * dt;
                    } else {
                        scrollPosition = -300;
                        currentNote = SlotHolder.slotN2;
                        isNextPending = false;
                    }
                } else if (currentNote == SlotHolder.slotO2 || currentNote == SlotHolder.slotP2 ||
                        currentNote == SlotHolder.slotQ2) {
                    if (scrollPosition < -600) {
                        scrollPosition += 700 * dt;
                    } else {
                        scrollPosition = -600;
                        currentNote = SlotHolder.slotN2;
                        isNextPending = false;
                    }
                }
            } else if (octaveFourSelected) {
                if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2 || currentNote == SlotHolder.slotN2) {
                    if (scrollPosition > -300) {
                        scrollPosition -= 900 * dt;
                    } else {
                        scrollPosition = -300;
                        currentNote = SlotHolder.slotO2;
                        isNextPending = false;
                    }
                } else if (currentNote == SlotHolder.slotP2 || currentNote == SlotHolder.slotQ2) {
                    if (scrollPosition < -600) {
                        scrollPosition += 700 * dt;
                    } else {
                        scrollPosition = -600;
                        currentNote = SlotHolder.slotO2;
                        isNextPending = false;
                    }
                }
            } else if (octaveFiveSelected) {
                if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2 || currentNote == SlotHolder.slotN2 || currentNote == SlotHolder.slotO2) {
                    if (scrollPosition > -300) {
                        scrollPosition -= 900 * dt;
                    } else {
                        scrollPosition = -300;
                        currentNote = SlotHolder.slotP2;
                        isNextPending = false;
                    }
                } else if (currentNote == SlotHolder.slotQ2) {
                    if (scrollPosition < -600) {
                        scrollPosition += 700 * dt;
                    } else {
                        scrollPosition = -600;
                        currentNote = SlotHolder.slotP2;
                        isNextPending = false;
                    }
                }
            } else if (octaveSixSelected) {
                if (scrollPosition > -300) {
                    scrollPosition -= 900 * dt;
                } else {
                    scrollPosition = -300;
                    currentNote = SlotHolder.slotQ2;
                    isNextPending = false;
                }
            }
        }

        updateKeyboard(dt);

        // showScore and showMenu reuse the octave scroll: score settles on octave one at -600, and
        // the menu on octave four at -300.
        if (showScore) {
            if (scrollPosition < -600) {
                scrollPosition += 700 * dt;
            } else {
                scrollPosition = -600;
                showScore = false;
                currentNote = SlotHolder.lowerSlotL2;
                selectOctaveOne();
            }
        } else if (showMenu) {
            if (scrollPosition > -300) {
                scrollPosition -= 900 * dt;
            } else {
                scrollPosition = -300;
                showMenu = false;
                currentNote = SlotHolder.slotO2;
                selectOctaveFour();
            }
        }

        // While currentSound is slotF3 or lowerSlotW2, two layers drift and recycle. The grid
        // resets to width 320, height 500 and full alpha once width reaches 420 and height -420.
        // alphaFade floors at 0 until then.
        if (currentSound == SlotHolder.slotF3 || currentSound == SlotHolder.lowerSlotW2) {
            gridHeight -= 120 * dt;
            gridWidth += 40 * dt;
            alphaFade -= 50 * dt;
            if (alphaFade < 0) alphaFade = 0;
            if (gridWidth >= 420 && gridHeight <= -420) {
                gridWidth = 320;
                gridHeight = 500;
                alphaFade = 255;
                // Each grid reset swaps the two pad sprites at random, with even odds from
                // nextInt(2).
                if (random.nextInt(2) == 0) {
                    leftPadSprite = SlotHolder.slotY4;
                    rightPadSprite = SlotHolder.slotW4;
                } else {
                    leftPadSprite = SlotHolder.slotW4;
                    rightPadSprite = SlotHolder.slotY4;
                }
            }
            markerHeight -= 100 * dt;
            markerWidth -= 20 * dt;
            alphaFadeBack -= 40 * dt;
            if (alphaFadeBack < 0) alphaFadeBack = 0;
            // The marker layer resets to width 300, height 500 and full alpha once width reaches
            // 240 and height -400. Its backdrop is then redrawn from the same two sprites.
            if (markerWidth <= 240 && markerHeight <= -400) {
                markerWidth = 300;
                markerHeight = 500;
                alphaFadeBack = 255;
                if (random.nextInt(2) == 0) {
                    backgroundSprite = SlotHolder.slotY4;
                } else {
                    backgroundSprite = SlotHolder.slotW4;
                }
            }
        } else {
            // cursorY drifts down and parks at -100 once it reaches 0. noteSize drops by 2 per
            // call, not per second.
            if (cursorY > 0) {
                cursorY -= 150 * dt;
            } else {
                cursorY = -100;
            }
            noteSize -= 2;
        }
        // During either phase, offsetX is raised only below 805, offsetY lowered only above -100,
        // and alphaLevel faded only above 50. These checks stop further change but do not clamp to
        // the limits.
        if (isPhaseC || isPhaseB) {
            if (offsetX < 805) offsetX += 120 * dt;
            if (offsetY > -100) offsetY -= 120 * dt;
            if (alphaLevel > 50) alphaLevel -= dt * 20;
        }
    }
}
