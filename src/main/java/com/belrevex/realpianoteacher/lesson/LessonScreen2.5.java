package com.belrevex.realpianoteacher.lesson;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.core.ui.LessonStateX;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Экран уроков: обработка нажатий, выбор урока и анимации.
 */
public class LessonScreen2 extends MidiInput {
    /**
     * These static flags are shared by all instances and are read and cleared by the back button
     * handling.
     */
    public static boolean introShown = false;
    public static boolean autoAdvance = false;
    public static boolean isPressed3 = false;
    public static boolean autoAdvance2 = false;
    public static boolean altHintShown = false;
    /**
     * Seconds per frame of the four-frame intro cycle.
     */
    public static float frameStepFast = 0.08f;
    /**
     * Seconds per frame of the two-frame overlay cycle.
     */
    public static float animSpeed2 = 0.2f;
    public static boolean bonusTwoStarted = false;
    private boolean animatingDown;
    private boolean blockOneStarted;
    private boolean reachedThreshold;
    private int scrollOffset;
    boolean checkedHoldStart;
    boolean exitRequested;
    boolean highlightKey1;
    boolean highlightKey10;
    boolean checkedTapLeft;
    boolean checkedTapRight;
    boolean checkedTapDown;
    boolean sceneTapped;
    boolean finished;
    boolean finished2;
    boolean finished3;
    AssetFileDescriptor assetFdPrimary;
    boolean showGuide;
    AssetFileDescriptor assetFdSecondary;
    boolean gamePaused;
    boolean effectQueued;
    boolean flashA;
    boolean flashC;
    boolean buffering;
    FileDescriptor fileDescriptor;
    float elapsedSeconds;
    File audioFile;
    boolean isPlaying;
    private int idleTimer;
    boolean muted;
    boolean isAudioPlaying;
    private boolean animatingUp;
    String audioFileName = "";
    String subtitle = "";
    String errorMessage = null;
    private int altFrameIndex = 0;
    /**
     * The intro cycle reads indices 0..3.
     */
    ArrayList<Sized> pendingNotes = new ArrayList<>(6);
    float frameTimer = 0.0f;
    private Sized defaultNote = SlotHolder.backButton;
    /**
     * The overlay cycle reads indices 0 and 1.
     */
    ArrayList<Sized> activeKeys = new ArrayList<>(2);
    private String titleText = "";
    private String instructionText = "";
    private String extraText = "";
    private float textSize = 30.0f;
    private int textColor = Color.BLACK;
    private int fadeAlpha = 40;
    PlayerControls listener;
    PianoSoundPlayer audioSettings;
    SharedPreferences prefs;
    public MediaPlayer mediaPlayer;
    private boolean audioEnabled;
    StringBuilder debugLog;
    float elapsedMs;
    boolean isWaitingInput;
    boolean isTipsPhase;
    boolean ignoreTouch;
    int waitCounter;
    int waitLimit;
    private int comboCount;
    private int alpha;
    private int keyShadowColor;
    private int cursorPosition;
    private int slideOffset;
    private int currentNote;
    boolean active;
    private boolean introRunning;
    /**
     * Blocks repeated prepare calls from the menu; cleared when the intro ends.
     */
    private boolean callbackSent;
    private boolean lessonActive;
    private boolean cardReady;
    private boolean cardMoving;
    private boolean countdownDone;
    boolean moveUp;
    boolean isPlaying2;
    boolean isChecked;
    boolean active2;
    private boolean blockTwoStarted;
    private boolean canUnlockAuraLee;
    private boolean finaleStarted;
    private boolean canUnlockMexican;
    private boolean blinkOff;
    private boolean canUnlockSongFour;
    private boolean scrollDownRequested;
    private boolean scrollUpRequested;
    /**
     * Set while the lesson menu is open; it also closes the piano key gate.
     */
    private boolean fadingOut;
    boolean cursorAtPos1;
    boolean cursorAtPos2;
    boolean cursorAtPos3;
    boolean cursorAtPos4;
    boolean cursorAtPos5;
    boolean cursorAtPos6;
    private boolean loadingLesson;
    private boolean animatingLayerFour;
    private boolean animatingLayerFive;
    private boolean hasMelodyUnlock;
    private boolean hasTempoUnlock;
    private boolean hasRhythmUnlock;
    private boolean hasLyricUnlock;
    private boolean buttonPressed;
    private boolean exitPending;
    private Sized backgroundImage;
    private int step;
    /**
     * Unlock gate for the lesson menu: lesson N needs a value above N − 1.
     */
    int furthestStep;
    private boolean cardSliding;
    private int gapTop;
    private int baseY;
    /**
     * Intro card height: 146 at the start, 600 at rest.
     */
    private int cardY;
    private int boardWidth;
    private int boardHeight;
    private int barY;
    private int barWidth;
    private int barHeight;
    private Sized currentImage;
    private int idleFrames;
    private int hintY;
    long lastTouchTime;
    private int keyOffset;
    private int queueHead;
    /**
     * Lesson number 1..20 chosen in the menu; also shown on the title card.
     */
    private int lessonMode;
    private int lastHitCount;
    private boolean blockFiveStarted;
    private boolean fourthPassCallbackSent;
    private boolean endStarted;
    private boolean handStage1;
    private boolean advanceStepC;
    private boolean advanceStepB;
    private boolean animationQueued;
    private boolean actionReady;
    private boolean locked;
    private Sized currentBackground;
    private int colorR;
    private int colorG;
    private int cursorX2;
    private int cursorY1;
    private int cursorX1;
    private int cursorY2;
    Sized cursorSprite;
    Sized currentLesson;
    Sized activeScene;
    Random random;
    private Sized background;

    /**
     * Per-frame entry point. It applies every touch in input, then advances the mode update,
     * intro, page slides, decorative animations, and the one-shot play and skip requests. delta is
     * the frame time in seconds, used for px-per-second motion.
     */
    private void handleTouches(List<Layout.Bounds> input, float delta) {

        int inputSize = input.size();
        Layout.Bounds bounds = null;
        for (int x = 0; x < inputSize; x += 1) {
            try {
                bounds = input.get(x);
            } catch (Exception ignored) {
            }
            // bounds.left carries the event kind, not a coordinate. 0 is a press tested against
            // the hit areas below, and 1 ends a key touch. top is tested on a 0..800 axis and
            // right on roughly 160..490.
            int touchId = bounds.left;
            int i;
            int j;
            // Any press while cardSliding is set starts the intro, wherever it lands. The menu
            // sets cardSliding for lessons 1 to 3, and this tap puts the card at its start height
            // of 146.
            if (cardSliding && touchId == 0) {
                cardY = 146;
                introRunning = true;
                cardReady = true;
                cardSliding = false;
            }
            if (cardMoving) {
                // Once the intro has set cardMoving, three side buttons act. They toggle the
                // lesson menu via fadingOut, open options, or toggle lesson audio. Setting
                // fadingOut closes the key gate and opens the menu branch further down.
                if (touchId == 0 && bounds.top >= 729 && bounds.top <= 792 && bounds.right >= 267 && bounds.right <= 330) {
                    fadingOut = !fadingOut;
                } else if (cardMoving && touchId == 0 && bounds.top >= 617 && bounds.top <= 657 && bounds.right >= 273 && bounds.right <= 314) {
                    listener.openOptions();
                } else if (cardMoving && touchId == 0 && bounds.top >= 665 && bounds.top <= 728 && bounds.right >= 264 && bounds.right <= 327) {
                    // While altHintShown is set, audioEnabled is left as is and an enabled tap
                    // replays the lesson audio through the listener. Otherwise the tap flips
                    // audioEnabled. Turning it on reloads from audioFile only if that file exists,
                    // and turning it off stops playback.
                    if (!altHintShown) {
                        audioEnabled = !audioEnabled;
                    }
                    if (audioEnabled) {
                        if (altHintShown) {
                            listener.playLessonAudio(lessonMode);
                        } else if (audioFile != null && audioFile.exists()) {
                            stopPlayback();
                            loadLessonAudio();
                        }
                    } else {
                        stopPlayback();
                    }
                }
            }
            i = bounds.left;
            if (i == 0 && bounds.top >= 15 && bounds.top <= 74) {
                j = bounds.right;
                if (j >= 267 && j <= 326) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // One tap clears one layer, in order: the intro overlay, then the
                        // recording submission, then the isPressed3 overlay. goBack runs only when
                        // none of them is showing.
                        if (introShown || autoAdvance || isPressed3) {
                            if (introShown) {
                                listener.updateOverlays(false, true, false, false);
                                introShown = false;
                            } else if (autoAdvance) {
                                submitLessonRecording();
                            } else if (isPressed3) {
                                isPressed3 = false;
                                listener.dismissOverlay();
                            }
                        } else {
                            listener.goBack();
                        }
                    } else {
                        if (introShown || autoAdvance || isPressed3) {
                            if (introShown) {
                                listener.updateOverlays(false, true, false, false);
                                introShown = false;
                            } else if (autoAdvance) {
                                submitLessonRecording();
                            } else if (isPressed3) {
                                isPressed3 = false;
                                listener.dismissOverlay();
                            }
                        } else {
                            listener.goBack();
                        }
                    }
                }
            }
            // Restart and reset buttons work only after the intro has finished.
            if (lessonActive) {
                if (bounds.left == 0 && bounds.top >= 31 && bounds.top <= 111 && bounds.right >= 166 && bounds.right <= 246) {
                    restartStep();
                }

                if (bounds.left == 0 && bounds.top >= 666 && bounds.top <= 746 && bounds.right >= 166 && bounds.right <= 246) {
                    resetLesson();
                }
            }
            // Page selector rows 1 to 6. A page above the shown one starts the slide at -800, and
            // a page below starts at 0. Tapping the page already shown starts no slide. The slide
            // further down takes its target from the cursorAtPos flags, not from this tap.
            if (bounds.left == 0 && bounds.top >= 283 && bounds.top <= 330 && bounds.right >= 267 && bounds.right <= 295) {
                selectStateOne();
                if (backgroundImage != SlotHolder.lessonPage1) {
                    loadingLesson = true;
                    slideOffset = -800;
                }
            }
            if (bounds.left == 0 && bounds.top >= 307 && bounds.top <= 354 && bounds.right >= 267 && bounds.right <= 295) {
                selectStateTwo();

                if (backgroundImage != SlotHolder.lessonPage2) {
                    loadingLesson = true;
                    if (backgroundImage == SlotHolder.lessonPage1) {
                        slideOffset = 0;
                    } else if (backgroundImage == SlotHolder.lessonPage3
                            || backgroundImage == SlotHolder.lessonPage4
                            || backgroundImage == SlotHolder.lessonPage5
                            || backgroundImage == SlotHolder.lessonPage6) {
                        slideOffset = -800;
                    }
                }
            }
            if ((bounds.left == 0 && (bounds.top >= 342 && bounds.top <= 389) && bounds.right >= 267 && bounds.right <= 295)) {
                selectStateThree();

                if (backgroundImage != SlotHolder.lessonPage3) {
                    loadingLesson = true;
                    if ((backgroundImage == SlotHolder.lessonPage1 || backgroundImage == SlotHolder.lessonPage2)) {
                        slideOffset = 0;
                    } else if (backgroundImage == SlotHolder.lessonPage4
                            || backgroundImage == SlotHolder.lessonPage5
                            || backgroundImage == SlotHolder.lessonPage6) {
                        slideOffset = -800;
                    }
                }
            }
            if ((bounds.left == 0 && (bounds.top >= 388 && bounds.top <= 435) && bounds.right >= 267 && bounds.right <= 295)) {
                selectStateFour();
                if (backgroundImage != SlotHolder.lessonPage4) {
                    loadingLesson = true;
                    if ((backgroundImage == SlotHolder.lessonPage1 || backgroundImage == SlotHolder.lessonPage2 || backgroundImage == SlotHolder.lessonPage3)) {
                        slideOffset = 0;
                    } else if (backgroundImage == SlotHolder.lessonPage5 || backgroundImage == SlotHolder.lessonPage6) {
                        slideOffset = -800;
                    }
                }
            }
            if (bounds.left == 0 && (bounds.top >= 434 && bounds.top <= 481) && bounds.right >= 267 && bounds.right <= 295) {
                selectStateFive();

                if (backgroundImage != SlotHolder.lessonPage5) {
                    loadingLesson = true;
                    if (backgroundImage == SlotHolder.lessonPage1 || backgroundImage == SlotHolder.lessonPage2
                            || backgroundImage == SlotHolder.lessonPage3
                            || backgroundImage == SlotHolder.lessonPage4) {
                        slideOffset = 0;
                    } else if (backgroundImage == SlotHolder.lessonPage6) {
                        slideOffset = -800;
                    }
                }
            }
            if ((bounds.left == 0 && (bounds.top >= 475 && bounds.top <= 522) && bounds.right >= 267 && bounds.right <= 295)) {
                selectStateSix();
                if (backgroundImage != SlotHolder.lessonPage6) {
                    loadingLesson = true;
                    slideOffset = 0;
                }
            }
            // Scroll arrows. Up raises scrollUpRequested unless page 1 is shown, and down raises
            // scrollDownRequested unless page 6 is. Both cancel a running page slide and set the
            // slide start offset.
            if (bounds.left == 0 && bounds.top >= 191 && bounds.top <= 279 && bounds.right >= 266 && bounds.right <= 298) {
                if (backgroundImage != SlotHolder.lessonPage1) {
                    scrollUpRequested = true;
                }

                loadingLesson = false;
                slideOffset = -800;
            }
            if (bounds.left == 0 && (bounds.top >= 524 && bounds.top <= 615) && bounds.right >= 265 && bounds.right <= 298) {
                if (backgroundImage != SlotHolder.lessonPage6) {
                    scrollDownRequested = true;
                }

                loadingLesson = false;
                slideOffset = 0;
            }
            // Piano keys answer only while a lesson is active and the lesson menu is closed. In
            // lesson 1 they stay silent until step 7; in later lessons they work from the first
            // step.
            if ((lessonMode == 1 && step > 6 && lessonActive && !fadingOut) || ((lessonMode > 1 && lessonActive && !fadingOut))) {
                // каждая клавиша: узкая верхняя часть или нижняя полоса
                if (bounds.left == 0 && ((bounds.top >= 0 && bounds.top <= 47 && bounds.right >= 320 && bounds.right <= 480) || (bounds.top >= 0 && bounds.top <= 80 && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playC1();
                        logEvent("c1");
                    } else if (cursorAtPos2) {
                        audioSettings.playC2();
                        logEvent("c2");
                    } else if (cursorAtPos3) {
                        audioSettings.playC3();
                        logEvent("c3");
                    } else if (cursorAtPos4) {
                        audioSettings.playC4();
                        logEvent("c4");
                    } else if (cursorAtPos5) {
                        audioSettings.playC5();
                        logEvent("c5");
                    } else if (cursorAtPos6) {
                        audioSettings.playC6();
                        logEvent("c6");
                    }
                    onMiddleKeyPressed();
                }

                if (bounds.left == 0 && (((bounds.top >= 101 && bounds.top <= 141) && bounds.right >= 320 && bounds.right <= 480) || ((bounds.top >= 83 && bounds.top <= 159) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playD1();
                        logEvent("d1");
                    } else if (cursorAtPos2) {
                        audioSettings.playD2();
                        logEvent("d2");
                    } else if (cursorAtPos3) {
                        audioSettings.playD3();
                        logEvent("d3");
                    } else if (cursorAtPos4) {
                        audioSettings.playD4();
                        logEvent("d4");
                    } else if (cursorAtPos5) {
                        audioSettings.playD5();
                        logEvent("d5");
                    } else if (cursorAtPos6) {
                        audioSettings.playD6();
                        logEvent("d6");
                    }
                    onIdleCheckC();
                }

                if (bounds.left == 0 && (((bounds.top >= 194 && bounds.top <= 238) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 161 && bounds.top <= 238) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playE1();
                        logEvent("e1");
                    } else if (cursorAtPos2) {
                        audioSettings.playE2();
                        logEvent("e2");
                    } else if (cursorAtPos3) {
                        audioSettings.playE3();
                        logEvent("e3");
                    } else if (cursorAtPos4) {
                        audioSettings.playE4();
                        logEvent("e4");
                    } else if (cursorAtPos5) {
                        audioSettings.playE5();
                        logEvent("e5");
                    } else if (cursorAtPos6) {
                        audioSettings.playE6();
                        logEvent("e6");
                    }
                    onIdleCheckB();
                }

                if (bounds.left == 0 && (((bounds.top >= 242 && bounds.top <= 284) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 242 && bounds.top <= 319) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playF1();
                        logEvent("f1");
                    } else if (cursorAtPos2) {
                        audioSettings.playF2();
                        logEvent("f2");
                    } else if (cursorAtPos3) {
                        audioSettings.playF3();
                        logEvent("f3");
                    } else if (cursorAtPos4) {
                        audioSettings.playF4();
                        logEvent("f4");
                    } else if (cursorAtPos5) {
                        audioSettings.playF5();
                        logEvent("f5");
                    } else if (cursorAtPos6) {
                        audioSettings.playF6();
                        logEvent("f6");
                    }
                    onIdleCheckA();
                }

                if (bounds.left == 0 && (((bounds.top >= 338 && bounds.top <= 375) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 332 && bounds.top <= 400) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playG1();
                        logEvent("g1");
                    } else if (cursorAtPos2) {
                        audioSettings.playG2();
                        logEvent("g2");
                    } else if (cursorAtPos3) {
                        audioSettings.playG3();
                        logEvent("g3");
                    } else if (cursorAtPos4) {
                        audioSettings.playG4();
                        logEvent("g4");
                    } else if (cursorAtPos5) {
                        audioSettings.playG5();
                        logEvent("g5");
                    } else if (cursorAtPos6) {
                        audioSettings.playG6();
                        logEvent("g6");
                    }
                    onIdleCheckD();
                }

                if (bounds.left == 0 && (((bounds.top >= 429 && bounds.top <= 465) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 401 && bounds.top <= 479) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playA1();
                        logEvent("a1");
                    } else if (cursorAtPos2) {
                        audioSettings.playA2();
                        logEvent("a2");
                    } else if (cursorAtPos3) {
                        audioSettings.playA3();
                        logEvent("a3");
                    } else if (cursorAtPos4) {
                        audioSettings.playA4();
                        logEvent("a4");
                    } else if (cursorAtPos5) {
                        audioSettings.playA5();
                        logEvent("a5");
                    } else if (cursorAtPos6) {
                        audioSettings.playA6();
                        logEvent("a6");
                    }

                    updateFlags();
                }

                if (bounds.left == 0 && (((bounds.top >= 518 && bounds.top <= 559) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 481 && bounds.top <= 559) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playB1();
                        logEvent("b1");
                    } else if (cursorAtPos2) {
                        audioSettings.playB2();
                        logEvent("b2");
                    } else if (cursorAtPos3) {
                        audioSettings.playB3();
                        logEvent("b3");
                    } else if (cursorAtPos4) {
                        audioSettings.playB4();
                        logEvent("b4");
                    } else if (cursorAtPos5) {
                        audioSettings.playB5();
                        logEvent("b5");
                    } else if (cursorAtPos6) {
                        audioSettings.playB6();
                        logEvent("b6");
                    }

                    onTimerTick();
                }

                // These lower white keys play one octave above the cursor position. cursorAtPos1
                // plays C2 and cursorAtPos6 reaches C7, and their log names carry "far".
                if (bounds.left == 0 && (((bounds.top >= 562 && bounds.top <= 610) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 562 && bounds.top <= 640) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playC2();
                        logEvent("c2far");
                    } else if (cursorAtPos2) {
                        audioSettings.playC3();
                        logEvent("c3far");
                    } else if (cursorAtPos3) {
                        audioSettings.playC4();
                        logEvent("c4far");
                    } else if (cursorAtPos4) {
                        audioSettings.playC5();
                        logEvent("c5far");
                    } else if (cursorAtPos5) {
                        audioSettings.playC6();
                        logEvent("c6far");
                    } else if (cursorAtPos6) {
                        audioSettings.playC7();
                        logEvent("c7far");
                    }

                    onTick();
                }

                if (bounds.left == 0 && (((bounds.top >= 661 && bounds.top <= 700) && bounds.right >= 320 && bounds.right <= 480) || ((bounds.top >= 643 && bounds.top <= 720) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playD2();
                        logEvent("d2far");
                    } else if (cursorAtPos2) {
                        audioSettings.playD3();
                        logEvent("d3far");
                    } else if (cursorAtPos3) {
                        audioSettings.playD4();
                        logEvent("d4far");
                    } else if (cursorAtPos4) {
                        audioSettings.playD5();
                        logEvent("d5far");
                    } else if (cursorAtPos5) {
                        audioSettings.playD6();
                        logEvent("d6far");
                    } else if (cursorAtPos6) {
                        audioSettings.playD7();
                        logEvent("d7far");
                    }

                    handleKeyPressed();
                }

                if (bounds.left == 0 && (((bounds.top >= 752 && bounds.top <= 800) && bounds.right >= 320 && bounds.right <= 480) || ((bounds.top >= 720 && bounds.top <= 800) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.playE2();
                        logEvent("e2far");
                    } else if (cursorAtPos2) {
                        audioSettings.playE3();
                        logEvent("e3far");
                    } else if (cursorAtPos3) {
                        audioSettings.playE4();
                        logEvent("e4far");
                    } else if (cursorAtPos4) {
                        audioSettings.playE5();
                        logEvent("e5far");
                    } else if (cursorAtPos5) {
                        audioSettings.playE6();
                        logEvent("e6far");
                    } else if (cursorAtPos6) {
                        audioSettings.playE7();
                        logEvent("e7far");
                    }
                    handleKeyReleased();
                }

                // Black keys use a single rectangle each, right 326..395, with no edge strip.
                if (bounds.left == 0 && (bounds.top >= 289 && bounds.top <= 336) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.playFSharp1();
                        logEvent("fLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.playFSharp2();
                        logEvent("fLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.playFSharp3();
                        logEvent("fLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.playFSharp4();
                        logEvent("fLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.playFSharp5();
                        logEvent("fLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.playFSharp6();
                        logEvent("fLil6");
                    }

                    handleKeyUp();
                }

                if (bounds.left == 0 && (bounds.top >= 378 && bounds.top <= 427) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.playGSharp1();
                        logEvent("gLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.playGSharp2();
                        logEvent("gLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.playGSharp3();
                        logEvent("gLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.playGSharp4();
                        logEvent("gLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.playGSharp5();
                        logEvent("gLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.playGSharp6();
                        logEvent("gLil6");
                    }

                    resetAndStart();
                }

                if (bounds.left == 0 && (bounds.top >= 469 && bounds.top <= 517) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.playASharp1();
                        logEvent("aLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.playASharp2();
                        logEvent("aLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.playASharp3();
                        logEvent("aLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.playASharp4();
                        logEvent("aLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.playASharp5();
                        logEvent("aLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.playASharp6();
                        logEvent("aLil6");
                    }

                    isPlayingState();
                }
                if (bounds.left == 0 && (bounds.top >= 612 && bounds.top <= 660) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.playCSharp2();
                        logEvent("cLil2far");
                    } else if (cursorAtPos2) {
                        audioSettings.playCSharp3();
                        logEvent("cLil3far");
                    } else if (cursorAtPos3) {
                        audioSettings.playCSharp4();
                        logEvent("cLil4far");
                    } else if (cursorAtPos4) {
                        audioSettings.playCSharp5();
                        logEvent("cLil5far");
                    } else if (cursorAtPos5) {
                        audioSettings.playCSharp6();
                        logEvent("cLil6far");
                    } else if (cursorAtPos6) {
                        audioSettings.playCSharp7();
                        logEvent("cLil7");
                    }
                    currentTimestamp();
                }

                if (bounds.left == 0 && (bounds.top >= 707 && bounds.top <= 751) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.playDSharp2();
                        logEvent("dLil2far");
                    } else if (cursorAtPos2) {
                        audioSettings.playDSharp3();
                        logEvent("dLil3far");
                    } else if (cursorAtPos3) {
                        audioSettings.playDSharp4();
                        logEvent("dLil4far");
                    } else if (cursorAtPos4) {
                        audioSettings.playDSharp5();
                        logEvent("dLil5far");
                    } else if (cursorAtPos5) {
                        audioSettings.playDSharp6();
                        logEvent("dLil6far");
                    } else if (cursorAtPos6) {
                        audioSettings.playDSharp7();
                        logEvent("dLil7far");
                    }
                    updateNoteSpacing();
                }
            }
            // This hit test sits outside the key gate. When the gate is closed no C sharp sounds,
            // yet clearStepFlags still runs for any press in this area.
            if (bounds.left == 0 && (bounds.top >= 53 && bounds.top <= 100) && bounds.right >= 326 && bounds.right <= 395) {
                if ((lessonMode == 1 && step > 6 && lessonActive && !fadingOut) || ((lessonMode > 1 && lessonActive && !fadingOut))) {
                    if (cursorAtPos1) {
                        audioSettings.playCSharp1();
                        logEvent("cLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.playCSharp2();
                        logEvent("cLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.playCSharp3();
                        logEvent("cLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.playCSharp4();
                        logEvent("cLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.playCSharp5();
                        logEvent("cLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.playCSharp6();
                        logEvent("cLil6");
                    }
                }

                clearStepFlags();
            }
            // As above, updateFlagsB runs on every press here, while the D sharp only sounds when
            // the key gate is open.
            if (bounds.left == 0 && (bounds.top >= 146 && bounds.top <= 192) && bounds.right >= 326 && bounds.right <= 395) {
                if ((lessonMode == 1 && step > 6 && lessonActive && !fadingOut) || ((lessonMode > 1 && lessonActive && !fadingOut))) {
                    if (cursorAtPos1) {
                        audioSettings.playDSharp1();
                        logEvent("dLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.playDSharp2();
                        logEvent("dLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.playDSharp3();
                        logEvent("dLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.playDSharp4();
                        logEvent("dLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.playDSharp5();
                        logEvent("dLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.playDSharp6();
                        logEvent("dLil6");
                    }
                }

                updateFlagsB();
            }
            if (fadingOut) {
                // меню выбора урока: currentNote — страница меню (0 или 1)
                if (bounds.left == 0 && bounds.top >= 143 && bounds.top <= 258 && bounds.right >= 191 && bounds.right <= 293) {
                    // Lesson menu grid. Columns are set by right (191..293, 296..398, 385..487)
                    // and rows by top (143..258, 258..373, 380..495, 495..610). On page 0 the
                    // cells hold lessons 1 to 11 and a next-page cell. On page 1 they hold lessons
                    // 12 to 20 and a back cell. Lesson 1 is always open.
                    if (currentNote == 0) {
                        listener.playClickSound();
                        fadingOut = false;
                        lessonMode = 1;
                        lessonActive = false;
                        cardSliding = true;
                        step = 1;
                        listener.saveStep(1);
                    } else if (currentNote == 1) {
                        if (furthestStep > 11) {
                            fadingOut = false;
                            lessonMode = 12;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            // Returning here leaves handleTouches at once. Later touches in this
                            // batch are dropped, and none of this frame's updates below run: mode
                            // update, intro timing, page slides, and the play and skip requests.
                            return;
                        }
                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_eleven), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 258 && bounds.top <= 373 && bounds.right >= 191 && bounds.right <= 293) {
                    if (currentNote == 0) {
                        // Unlock rule: lesson N opens when furthestStep > N − 1, so lesson 2 needs
                        // furthestStep of at least 2. A locked cell only shows a toast.
                        if (furthestStep > 1) {
                            fadingOut = false;
                            // Like lesson 1, lessons 2 and 3 start through the intro card via
                            // cardSliding and do not call saveLessonMode.
                            lessonMode = 2;
                            lessonActive = false;
                            cardSliding = true;
                            step = 1;
                            listener.saveStep(1);
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_one), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 12) {
                            fadingOut = false;
                            lessonMode = 13;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_twelve), 1);
                    }
                    // The click plays after the branch. It sounds for locked cells too, but not on
                    // the page-1 unlock path, which has already returned.
                    listener.playClickSound();
                }

                if (bounds.left == 0 && bounds.top >= 143 && bounds.top <= 258 && bounds.right >= 296 && bounds.right <= 398) {
                    if (currentNote == 0) {
                        if (furthestStep > 2) {
                            fadingOut = false;
                            lessonMode = 3;

                            lessonActive = false;
                            cardSliding = true;
                            step = 1;
                            listener.saveStep(1);
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_two), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 13) {
                            fadingOut = false;
                            lessonMode = 14;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }

                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_thirteen), 1);
                    }
                    listener.playClickSound();
                }

                if (bounds.left == 0 && bounds.top >= 258 && bounds.top <= 373 && bounds.right >= 296 && bounds.right <= 398) {
                    // From here on the click plays before the checks, so every tap on these cells
                    // sounds once, even when it leads to a return.
                    listener.playClickSound();
                    if (currentNote == 0) {
                        if (furthestStep > 3) {
                            fadingOut = false;
                            lessonMode = 4;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);

                            // Lessons 4 to 10 follow one pattern. If LessonSettings marks the
                            // lesson ready, counting assets load and the method returns. Otherwise
                            // the prepare request goes out once, with callbackSent blocking
                            // repeats until the intro end clears it. The hint then moves to 700
                            // with an empty instruction.
                            if (LessonSettings.lesson4Ready) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.prepareLesson4();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_three), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 14) {
                            fadingOut = false;
                            lessonMode = 15;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_fourteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 143 && bounds.top <= 258 && bounds.right >= 385 && bounds.right <= 487) {
                    listener.playClickSound();
                    if (currentNote == 0) {
                        if (furthestStep > 4) {
                            fadingOut = false;
                            lessonMode = 5;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);

                            if (LessonSettings.lesson5Ready) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.prepareLesson5();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_four), 1);
                        }
                    } else if (currentNote == 1) {
                        // On page 1 this cell returns to page 0.
                        currentNote = 0;
                    }
                }

                if (bounds.left == 0 && bounds.top >= 258 && bounds.top <= 373 && bounds.right >= 385 && bounds.right <= 487) {
                    listener.playClickSound();
                    if (currentNote == 0) {
                        if (furthestStep > 5) {
                            fadingOut = false;
                            lessonMode = 6;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            if (LessonSettings.lesson6Ready) {

                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.prepareLesson6();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_five), 1);
                        }

                    } else if (currentNote == 1) {
                        if (furthestStep > 15) {
                            fadingOut = false;
                            lessonMode = 16;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_fifteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 380 && bounds.top <= 495 && bounds.right >= 191 && bounds.right <= 293) {
                    listener.playClickSound();
                    if (currentNote == 0) {
                        if (furthestStep > 6) {
                            fadingOut = false;
                            lessonMode = 7;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);

                            if (LessonSettings.lesson7Ready) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.prepareLesson7();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_six), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 16) {
                            fadingOut = false;
                            lessonMode = 17;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_sixteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 495 && bounds.top <= 610 && bounds.right >= 191 && bounds.right <= 293) {
                    listener.playClickSound();
                    if (currentNote == 0) {

                        if (furthestStep > 7) {
                            fadingOut = false;
                            lessonMode = 8;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);

                            if (LessonSettings.lesson8Ready) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.prepareLesson8();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_seven), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 17) {
                            fadingOut = false;
                            lessonMode = 18;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_seventeen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 380 && bounds.top <= 495 && bounds.right >= 296 && bounds.right <= 398) {
                    listener.playClickSound();
                    if (currentNote == 0) {

                        if (furthestStep > 8) {
                            fadingOut = false;
                            lessonMode = 9;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);

                            if (LessonSettings.lesson9Ready) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.prepareLesson9();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_eight), 1);
                        }

                    } else if (currentNote == 1) {
                        if (furthestStep > 18) {
                            fadingOut = false;
                            lessonMode = 19;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_eighteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 495 && bounds.top <= 610 && bounds.right >= 296 && bounds.right <= 398) {
                    listener.playClickSound();
                    if (currentNote == 0) {

                        if (furthestStep > 9) {
                            fadingOut = false;
                            lessonMode = 10;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);

                            if (LessonSettings.lesson10Ready) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.prepareLesson10();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_nine), 1);
                        }

                    } else if (currentNote == 1) {
                        if (furthestStep > 19) {
                            fadingOut = false;
                            lessonMode = 20;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_ninteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 380 && bounds.top <= 495 && bounds.right >= 385 && bounds.right <= 487) {
                    listener.playClickSound();
                    if (currentNote == 0) {

                        if (furthestStep > 10) {
                            fadingOut = false;
                            lessonMode = 11;
                            step = 1;
                            listener.saveStep(1);
                            listener.saveLessonMode(lessonMode);

                            // When ready, lesson 11 loads the intro-lesson assets, as lessons 12
                            // to 20 do, rather than the counting assets of lessons 4 to 10.
                            if (LessonSettings.lesson11Ready) {
                                LessonNote.loadIntroLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.prepareLesson11();
                                callbackSent = true;
                            }
                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_ten), 1);
                        }

                    }
                }

                if (bounds.left == 0 && bounds.top >= 495 && bounds.top <= 610 && bounds.right >= 385 && bounds.right <= 487) {
                    listener.playClickSound();
                    if (currentNote == 0) {

                        // Page 1 opens on the same condition as lesson 12, furthestStep > 11, and
                        // shows the lesson eleven toast otherwise. On page 1 this cell does
                        // nothing.
                        if (furthestStep > 11) {
                            currentNote = 1;
                        } else {
                            listener.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                }
            }
            // A left value of 1 ends the current key touch. It is the only event kind besides 0
            // that this loop acts on.
            if (bounds.left == 1) {
                onKeyTouchEnd();
            }
        }
        // Only modes 1 to 4 have a per-frame update here: runLessonStep, updateLeftLesson,
        // updateRightLesson and updateStartScreen respectively. Other modes get none.
        int i = lessonMode;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        updateStartScreen(delta);
                    }
                } else {
                    updateRightLesson(delta);
                }
            } else {
                updateLeftLesson(delta);
            }
        } else {
            runLessonStep(delta);
        }

        // This runs every frame, whatever the mode or intro state.
        moveCardUp(delta);

        if (introRunning) {
            if (cardReady) {
                this.frameTimer += delta;

                // The while loop catches up after a long frame. With frameStepFast at 0.08 and a
                // 0.2 s delta, the frame advances twice and 0.04 s carries over. Indices cycle
                // 0..3, so pendingNotes must hold at least four entries.
                while (this.frameTimer > frameStepFast) {
                    this.frameTimer -= frameStepFast;
                    comboCount = (comboCount + 1) % 4;
                    this.currentBackground = this.pendingNotes.get(comboCount);
                }
            }
            // A lastTouchTime of 0 means the intro clock has not started. It is stamped on the
            // first intro frame and reset to 0 when the intro ends, so the next lesson counts from
            // zero again.
            if (lastTouchTime == 0) lastTouchTime = System.nanoTime();
            elapsedSeconds = (System.nanoTime() - lastTouchTime) / 1000000000.0f;

            // Intro timeline in seconds since the stamp. The frame cycle runs until 1.3, when the
            // title card with "Lesson N" replaces it. From 2.6 the card and title slide to their
            // resting places.
            if (cardReady && elapsedSeconds > 1.3f) {
                cardReady = false;
                countdownDone = true;
                this.currentBackground = SlotHolder.lessonTitleCard;
                titleText = LessonSettings.appContext.getString(R.string.lesson) + " " + lessonMode;
                textColor = Color.BLACK;
                textSize = 45f;
                gapTop = 300;
                baseY = 280;
            } else if (countdownDone && elapsedSeconds > 2.6f) {
                // cardY and baseY are ints, so each float step is truncated. Clamping them to
                // exactly 600 and 138 is what lets the equality check below fire. The card travels
                // from 146, set by the opening tap, to 600: 454 px at 400 px/s, about 1.1 s.
                if (cardY < 600) {
                    cardY += 400 * delta;
                } else {
                    cardY = 600;
                }
                if (baseY > 138) {
                    baseY -= 300f * delta;
                    // The title turns white once it has risen above 220, part way through its 280
                    // to 138 travel (142 px at 300 px/s, about 0.5 s).
                    if (baseY < 220) {
                        textColor = Color.WHITE;
                    }
                } else {
                    baseY = 138;
                }
                // Both slides must be finished before the lesson becomes active. This block hands
                // control to the lesson: the step is reloaded, audio is loaded, the side buttons
                // are enabled through cardMoving, and callbackSent is cleared so the next menu
                // entry can send its prepare call again.
                if (cardY == 600 && baseY == 138) {
                    countdownDone = false;
                    introRunning = false;
                    lastTouchTime = 0;
                    lessonActive = true;
                    isTipsPhase = false;
                    LessonStateX.offset = 0;
                    hintY = 600;
                    // The step comes from loadSavedStep, not from the step = 1 set when the lesson
                    // was picked in the menu.
                    step = listener.loadSavedStep();
                    loadLessonAudio();
                    cardMoving = true;
                    this.currentBackground = SlotHolder.lessonBackground;
                    callbackSent = false;
                    instructionText = "";
                }
            }
        }

        // These fades rise by 5 per frame, not per second. Going from 0 to 255 takes 51 frames
        // once step is positive.
        if (step > 0 && alpha < 255) {
            alpha += 5;
        }
        if (step > 0 && keyShadowColor < 255) {
            keyShadowColor += 5;
        }
        if (introShown || autoAdvance || isPressed3) {
            this.frameTimer += delta;

            // This shares frameTimer with the intro cycle above. The overlay alternates between
            // activeKeys index 0 and 1 every animSpeed2 seconds (0.2 s), so activeKeys needs two
            // entries.
            while (this.frameTimer > animSpeed2) {
                this.frameTimer -= animSpeed2;
                altFrameIndex = (altFrameIndex + 1) % 2;
                this.defaultNote = activeKeys.get(altFrameIndex);
            }
        }
        // Page slide at 700 px per second toward the page picked by the cursorAtPos flag. From
        // above it rises to -600 (200 px from -800, about 0.29 s). From below it falls to -300
        // (300 px from 0, about 0.43 s). On arrival the page image is swapped and loadingLesson is
        // cleared.
        if (loadingLesson) {
            if (cursorAtPos1) {
                if (slideOffset < -600) slideOffset += delta * 700;
                else {
                    slideOffset = -600;
                    backgroundImage = SlotHolder.lessonPage1;
                    loadingLesson = false;
                }
            } else if (cursorAtPos2) {
                if (backgroundImage == SlotHolder.lessonPage2) {
                    if (slideOffset > -300) slideOffset -= delta * 700;
                    else {
                        slideOffset = -300;
                        backgroundImage = SlotHolder.lessonPage2;
                        loadingLesson = false;
                    }
                } else if (backgroundImage == SlotHolder.lessonPage3
                        || backgroundImage == SlotHolder.lessonPage4
                        || backgroundImage == SlotHolder.lessonPage5
                        || backgroundImage == SlotHolder.lessonPage6) {
                    if (slideOffset < -600) slideOffset += delta * 700;
                    else {
                        slideOffset = -600;
                        backgroundImage = SlotHolder.lessonPage2;
                        loadingLesson = false;
                    }
                }
            } else if (cursorAtPos3) {
                if (backgroundImage == SlotHolder.lessonPage1 || backgroundImage == SlotHolder.lessonPage2) {
                    if (slideOffset > -300) slideOffset -= delta * 700;
                    else {
                        slideOffset = -300;
                        backgroundImage = SlotHolder.lessonPage3;
                        loadingLesson = false;
                    }
                } else if (backgroundImage == SlotHolder.lessonPage4
                        || backgroundImage == SlotHolder.lessonPage5
                        || backgroundImage == SlotHolder.lessonPage6) {
                    if (slideOffset < -600) slideOffset += delta * 700;
                    else {
                        slideOffset = -600;
                        backgroundImage = SlotHolder.lessonPage3;
                        loadingLesson = false;
                    }
                }
            } else if (cursorAtPos4) {
                if ((backgroundImage == SlotHolder.lessonPage1
                        || backgroundImage == SlotHolder.lessonPage2
                        || backgroundImage == SlotHolder.lessonPage3)) {
                    if (slideOffset > -300) slideOffset -= delta * 700;
                    else {
                        slideOffset = -300;
                        backgroundImage = SlotHolder.lessonPage4;
                        loadingLesson = false;
                    }
                } else if (backgroundImage == SlotHolder.lessonPage5 || backgroundImage == SlotHolder.lessonPage6) {
                    if (slideOffset < -600) slideOffset += delta * 700;
                    else {
                        slideOffset = -600;
                        backgroundImage = SlotHolder.lessonPage4;
                        loadingLesson = false;
                    }
                }
            } else if (cursorAtPos5) {

                if (backgroundImage == SlotHolder.lessonPage1
                        || backgroundImage == SlotHolder.lessonPage2
                        || backgroundImage == SlotHolder.lessonPage3
                        || backgroundImage == SlotHolder.lessonPage4
                ) {
                    if (slideOffset > -300) slideOffset -= delta * 700;
                    else {
                        slideOffset = -300;
                        backgroundImage = SlotHolder.lessonPage5;
                        loadingLesson = false;
                    }
                } else if (backgroundImage == SlotHolder.lessonPage6) {
                    if (slideOffset < -600) slideOffset += delta * 700;
                    else {
                        slideOffset = -600;
                        backgroundImage = SlotHolder.lessonPage5;
                        loadingLesson = false;
                    }
                }
            } else if (cursorAtPos6) {
                if (slideOffset > -300) slideOffset -= delta * 700;
                else {
                    slideOffset = -300;
                    backgroundImage = SlotHolder.lessonPage6;
                    loadingLesson = false;
                }
            }
        }
        handleKeyAction(delta);

        // Scripted slides. animatingUp ends on page 1 at -600 and animatingDown ends on page 4 at
        // -300. Each selects that page's state when it lands.
        if (animatingUp) {
            if (slideOffset < -600) slideOffset += 700 * delta;
            else {
                slideOffset = -600;
                animatingUp = false;
                backgroundImage = SlotHolder.lessonPage1;
                selectStateOne();
            }
        } else if (animatingDown) {
            if (slideOffset > -300) slideOffset -= 700 * delta;
            else {
                slideOffset = -300;
                animatingDown = false;
                backgroundImage = SlotHolder.lessonPage4;
                selectStateFour();
            }
        }

        // The drift animation runs only while one of the two animated scenes is shown. Each of the
        // two sprites rises and fades, and is reset to its start at full colour only once both its
        // coordinates pass their limits. A coin flip then picks its image.
        if (currentImage == SlotHolder.animatedScene || currentImage == SlotHolder.animatedSceneAlt) {
            cursorY1 -= 120 * delta;
            cursorX2 += 40 * delta;
            colorR -= 50 * delta;
            // Colour channels are clamped at 0 while they fade, and restored to 255 on reset.
            if (colorR < 0) colorR = 0;
            if (cursorX2 >= 420 && cursorY1 <= -420) {
                cursorX2 = 320;
                cursorY1 = 500;
                colorR = 255;
                if (random.nextInt(2) == 0) {
                    currentLesson = SlotHolder.driftSprite1;
                    activeScene = SlotHolder.driftSprite2;
                } else {
                    currentLesson = SlotHolder.driftSprite2;
                    activeScene = SlotHolder.driftSprite1;
                }
            }
            cursorY2 -= 100 * delta;
            cursorX1 -= 20 * delta;
            colorG -= 40 * delta;
            if (colorG < 0) colorG = 0;
            if (cursorX1 <= 240 && cursorY2 <= -400) {
                cursorX1 = 300;
                cursorY2 = 500;
                colorG = 255;
                if (random.nextInt(2) == 0) {
                    cursorSprite = SlotHolder.driftSprite1;
                } else {
                    cursorSprite = SlotHolder.driftSprite2;
                }
            }
        } else {
            // Outside the animated scenes the bar shrinks until its width is no longer positive,
            // then is parked at -100. barHeight drops by 2 every frame.
            if (barWidth > 0) barWidth -= 150 * delta;
            else barWidth = -100;
            barHeight -= 2;
        }

        // While layer four or five animates, the board grows toward width 805 and moves up toward
        // -100. cursorPosition stops once it is 50 or less.
        if (animatingLayerFour || animatingLayerFive) {
            if (boardWidth < 805) boardWidth += 120 * delta;
            if (boardHeight > -100) boardHeight -= 120 * delta;
            if (cursorPosition > 50) cursorPosition -= 20 * delta;
        }

        // The scroll offset runs down from 800 past -400, then wraps back to 800.
        if (scrollOffset > -400) scrollOffset -= delta * 60;
        else scrollOffset = 800;

        // playRequested is a one-shot flag, cleared before use. Only lesson 1 steps 34 and 43 and
        // lesson 2 steps 13 and 18 start a song; at any other step the request is dropped.
        if (LessonSettings.playRequested) {
            LessonSettings.playRequested = false;
            if (lessonMode == 1) {
                if (step == 34) playWarmup();
                else if (step == 43) playSongStep();
            } else if (lessonMode == 2) {
                if (step == 13) playAuraLeeSong();
                else if (step == 18) playReachOutSong();
            }
        }

        if (autoAdvance && isPlaying) {
            muted = true;
        }

        if (autoAdvance && isPlaying) {
            muted = true;
        }

        // skipRequested is also one-shot. Song steps jump past their song: lesson 1 goes from step
        // 34 to 36, and lesson 2 from step 13 to 15. The closing song steps move to step 1 of the
        // next lesson. Any other step advances by 2. Playback stops in every case.
        if (LessonSettings.skipRequested) {
            LessonSettings.skipRequested = false;
            if (lessonMode == 1 && step == 34) {
                finaleStarted = false;
                step = 36;
            } else if (lessonMode == 1 && (step == 43 || step == 45)) {
                lessonMode = 2;
                step = 1;
            } else if (lessonMode == 2 && step == 13) {
                blinkOff = false;
                step = 15;
            } else if (lessonMode == 2 && (step == 18 || step == 20)) {
                lessonMode = 3;
                step = 1;
            } else {
                step += 2;
            }
            stopPlayback();
        }
    }
}
