package com.belrevex.realpianoteacher.lesson;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.core.Bounds;
import app.piano.ui.LessonSettings;
import app.piano.core.ui.LessonStateX;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The lesson screen, driven once per frame through onTouchEvents. It reads touches, plays notes
 * through controls, scores quiz answers and advances the title card, octave slide and background
 * animations. The mode flags are static, so every instance shares them.
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {
    /**
     * Seconds per frame of the four-frame title animation: one loop takes 4 * 0.08 = 0.32 s.
     */
    public static float noteScrollRate = 0.08f;
    /**
     * Seconds between control icon swaps while the back button is in an overlay mode.
     */
    public static float noteScrollRateFast = 0.2f;

    public static boolean a4Unlocked = false;
    public static boolean c4Chosen = false;
    public static boolean brotherJohnPlayed = false;
    public static boolean bonusStepA = false;
    public static boolean isDemoEnabled = false;
    /**
     * autoAdvance2, inputPending and isLooping are the overlay modes that the back button clears
     * before it leaves. Any of them also makes the control icon blink.
     */
    public static boolean autoAdvance2 = false;
    public static boolean inputPending = false;
    public static boolean isLooping = false;
    /**
     * Changes the audio button: audioEnabled is no longer toggled, and the lesson audio is
     * requested from the host.
     */
    public static boolean fileMissing = false;
    String statusText = "";
    RecordingDatabase effectPlayer;
    /**
     * Title animation frames. Only indices 0 to 3 are read, so at least four entries are needed;
     * the 6 is an initial capacity, not a size.
     */
    ArrayList<Sized> frameSprites = new ArrayList<>(6);
    /**
     * Control icon frames for the blink, read at indices 0 and 1.
     */
    ArrayList<Sized> altSprites = new ArrayList<>(2);
    PianoSoundPlayer controls;
    StringBuilder logBuilder;
    private int currentIndex = 0;
    private int accessoryState;
    private int delayFrames;
    boolean hasStarted;
    boolean introFinished;
    boolean isLayoutOne;
    boolean isSelectedSecond;
    boolean isLayoutFour;
    private int step;
    /**
     * Index of the quiz question shown in lessons 4 and 5, compared by the answer boxes.
     */
    private int bonusPoints;
    /**
     * Counts of right and wrong answers; accessoryState holds the last result as 1 or 2.
     */
    private int correctCount;
    private int correctCount2;
    private int lessonNumber;
    /**
     * System.nanoTime at the start of the title card, or 0 while no card is timed.
     */
    long startTime;
    /**
     * Lesson N from 5 on can be picked only when this is at least N.
     */
    int highestUnlocked;
    private int currentNoteIndex;
    private boolean autoAdvance3;
    /**
     * Title card phases: finished2 waits for a press, cueReady with autoAdvance3 plays the frames,
     * and isFinalPhase moves the title. finishedBar enables the toolbar once the card ends.
     */
    private boolean cueReady;
    private boolean finishedBar;
    private boolean isFinalPhase;
    private int currentPage;
    private Sized currentBackdrop;
    private Sized backgroundSprite;
    private Sized controlIcon = SlotHolder.defaultControlIcon;
    Sized overlaySprite;
    AssetFileDescriptor assetDescriptor;
    private String titleText = "";
    private String message = "";
    private String hintText = "";
    private float textSize = 30.0f;
    private int textColor = Color.BLACK;
    private int bigImageY;
    private int bannerX;
    private int lastBeat;
    PlayerControls host;
    private boolean isSilent;
    private boolean isCountingDown;
    private int slideOffset;
    private boolean isLooped;
    private boolean hasSoundEffect;
    private int duration;
    float animTimer = 0.0f;
    private boolean finished2;
    boolean isFirstPlay;
    boolean audioEnabled;
    /**
     * Makes the lesson 11 unlock prompt show once until a title card ends.
     */
    private boolean canProceed;
    /**
     * Set at the end of a title card and cleared when lessons 4 to 10 are picked. Keys and step
     * buttons check it.
     */
    private boolean running;
    /**
     * True while the lesson picker is shown; the keys stay silent then.
     */
    private boolean isHidden;
    private Sized backupHelper;
    private int anchorY;
    private int anchorSize;
    private int colorRed;
    private int cloudX;
    private int bottomBound;
    private int centerX;
    private int centerY;
    private int centerAlpha;
    Sized noteSpriteCenter;
    Sized activeNote;
    Sized backdrop;
    Random random;
    private int countD;
    private int countE;
    private int anchorX;
    private int alpha;
    private boolean animationRunning;
    private boolean animationDone;
    private boolean slideLeftPending;
    private int animTarget;
    private int bonusPoints2;
    private int bonusPoints3;
    private int lastIndex;
    private int hitsInRow;
    private int bannerAlpha;
    private int holdCounter;
    float currentOffset;
    float keyPitchScale;
    File lessonFile;


    /**
     * Handles one frame: every touch in list order, then the per-lesson update, the countdown and
     * the animations. In each Bounds, left is the touch kind (0 handled as a press, 1 as a
     * release), and top and right are the coordinates tested against each hit box. All ranges are
     * inclusive. The tests run one after another, not as a chain, so one press can match several
     * boxes.
     */
    private void onTouchEvents(List<Bounds> touches, float deltaTime) {
        Bounds b = null;
        int size = touches.size();
        for (int i = 0; i < size; i++) {
            try {
                b = touches.get(i);
            } catch (Exception e) {
            }


            // Any press ends the wait set by the picker for lessons 4 to 10 and starts the title
            // card with the banner at 146. This check runs before the picker's, so the press that
            // picks such a lesson does not start its own card; a later press does.
            if (finished2) {
                if (b.left == 0) {
                    bannerX = 146;
                    cueReady = true;
                    autoAdvance3 = true;
                    finished2 = false;
                }
            }

            // The toolbar buttons work only after a title card has finished.
            if (finishedBar) {
                if (b.left == 0 && b.top >= 729 && b.top <= 792) {
                    if (b.right >= 267 && b.right <= 330) {
                        // Opens or closes the lesson picker.
                        isHidden = !isHidden;
                    }
                } else if (b.left == 0 && b.top >= 617 && b.top <= 657) {
                    if (b.right >= 273 && b.right <= 314) {
                        host.openMenu();
                    }
                } else if (b.left == 0 && b.top >= 665 && b.top <= 728) {
                    if (b.right >= 264 && b.right <= 327) {
                        // With fileMissing set, audioEnabled keeps its value. The button then
                        // calls host.playLessonAudio while it is true and stopPlayback while it is
                        // false.
                        if (!fileMissing) {
                            audioEnabled = !audioEnabled;
                        }
                        if (audioEnabled) {
                            if (fileMissing) {
                                host.playLessonAudio(lessonNumber);
                            } else {
                                // Playback restarts only when the lesson file exists. Otherwise
                                // nothing is started here, though audioEnabled is already true.
                                if (lessonFile != null && lessonFile.exists()) {
                                    stopPlayback();
                                    resetPlayer();
                                }
                            }
                        } else {
                            stopPlayback();
                        }
                    }
                }
            }


            if (b.left == 0 && b.top >= 15 && b.top <= 74) {
                if (b.right >= 267 && b.right <= 326) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Each press clears one overlay mode, in the order autoAdvance2,
                        // inputPending, isLooping. Only with none set does the press leave through
                        // host.goBack().
                        if (!autoAdvance2 && !inputPending && !isLooping) {
                            host.goBack();
                        } else {
                            if (autoAdvance2) {
                                host.updatePanels(false, true, false, false);
                                autoAdvance2 = false;
                            } else {
                                if (inputPending) {
                                    submitLesson();
                                } else if (isLooping) {
                                    isLooping = false;
                                    host.stopLooping();
                                }
                            }
                        }
                    } else {
                        // Same sequence as the branch for API level 23 and up.
                        if (!autoAdvance2 && !inputPending && !isLooping) {
                            host.goBack();
                        } else {
                            if (autoAdvance2) {
                                host.updatePanels(false, true, false, false);
                                autoAdvance2 = false;
                            } else {
                                if (inputPending) {
                                    submitLesson();
                                } else if (isLooping) {
                                    isLooping = false;
                                    host.stopLooping();
                                }
                            }
                        }
                    }
                }
            }

            // Both step buttons work only while running, that is, between the end of a title card
            // and the next pick of lessons 4 to 10.
            if (running && b.left == 0 && b.top >= 31 && b.top <= 111) {
                if (b.right >= 166 && b.right <= 246) {
                    handleInputO();
                }
            }
            if (running && b.left == 0 && b.top >= 666 && b.top <= 746) {
                if (b.right >= 166 && b.right <= 246) {
                    advanceStep();
                }
            }
            // The six octave buttons share right 267 to 295 and are stacked by top. After each
            // enterMode call, slideOffset -800 is used when the chosen strip has a lower number
            // than currentBackdrop and 0 when it has a higher one. The hasSoundEffect block
            // further down then runs the slide. Strip 1 therefore always starts from -800 and
            // strip 6 from 0.
            if (b.left == 0 && b.top >= 283 && b.top <= 330) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeOne();
                    if (currentBackdrop != SlotHolder.octaveStrip1) {
                        hasSoundEffect = true;
                        slideOffset = -800;
                    }
                }
            }
            if (b.left == 0 && b.top >= 307 && b.top <= 354) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeTwo();
                    if (currentBackdrop != SlotHolder.octaveStrip2) {
                        hasSoundEffect = true;
                        if (currentBackdrop == SlotHolder.octaveStrip1) {
                            slideOffset = 0;
                        } else if (currentBackdrop == SlotHolder.octaveStrip3 || currentBackdrop == SlotHolder.octaveStrip4 || currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                            slideOffset = -800;
                        }
                    }
                }
            }
            if (b.left == 0 && b.top >= 342 && b.top <= 389) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeThree();
                    if (currentBackdrop != SlotHolder.octaveStrip3) {
                        hasSoundEffect = true;
                        if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2) {
                            slideOffset = 0;
                        } else if (currentBackdrop == SlotHolder.octaveStrip4 || currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                            slideOffset = -800;
                        }
                    }
                }
            }
            if (b.left == 0 && b.top >= 388 && b.top <= 435) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeFour();
                    if (currentBackdrop != SlotHolder.octaveStrip4) {
                        hasSoundEffect = true;
                        if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2 || currentBackdrop == SlotHolder.octaveStrip3) {
                            slideOffset = 0;
                        } else if (currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                            slideOffset = -800;
                        }
                    }
                }
            }
            if (b.left == 0 && b.top >= 434 && b.top <= 481) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeFive();
                    if (currentBackdrop != SlotHolder.octaveStrip5) {
                        hasSoundEffect = true;
                        if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2 || currentBackdrop == SlotHolder.octaveStrip3 || currentBackdrop == SlotHolder.octaveStrip4) {
                            slideOffset = 0;
                        } else if (currentBackdrop == SlotHolder.octaveStrip6) {
                            slideOffset = -800;
                        }
                    }
                }
            }
            if (b.left == 0 && b.top >= 475 && b.top <= 522) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeSix();
                    if (currentBackdrop != SlotHolder.octaveStrip6) {
                        hasSoundEffect = true;
                        slideOffset = 0;
                    }
                }
            }
            // The two arrow boxes above and below the octave buttons only raise slideLeftPending
            // or isLooped. They clear hasSoundEffect so the octave-button slide does not run at
            // the same time. Neither flag is raised when the strip is already at the end the arrow
            // points to.
            if (b.left == 0 && b.top >= 191 && b.top <= 279) {
                if (b.right >= 266 && b.right <= 298) {
                    if (currentBackdrop != SlotHolder.octaveStrip1) {
                        slideLeftPending = true;
                    }
                    hasSoundEffect = false;
                    slideOffset = -800;
                }
            }
            if (b.left == 0 && b.top >= 524 && b.top <= 615) {
                if (b.right >= 265 && b.right <= 298) {
                    if (currentBackdrop != SlotHolder.octaveStrip6) {
                        isLooped = true;
                    }
                    hasSoundEffect = false;
                    slideOffset = 0;
                }
            }


            // All keys except C sharp and D sharp respond only from lesson 6 on, while a lesson is
            // running and the picker is hidden.
            if (lessonNumber > 5) {
                if (running && (!isHidden)) {

                    // Each white key has two hit areas: a short top range across right 320 or 360
                    // to 480, and a taller top range confined to right 460 to 480. Black keys use
                    // right 326 to 395 only.
                    if (b.left == 0 && ((b.top >= 0 && b.top <= 47 && b.right >= 320 && b.right <= 480) || (b.top >= 0 && b.top <= 80 && b.right >= 460 && b.right <= 480))) {
                        // The first octave flag that is set picks the note, tested in the order
                        // isLayoutOne, isSelectedSecond, isFirstPlay, isLayoutFour, introFinished,
                        // hasStarted. Numbers rise by 12 per octave, so this key plays 24, 36, 48,
                        // 60, 72 or 84 and logs c1 to c6. With no flag set nothing sounds, but the
                        // key's handler below still runs.
                        if (isLayoutOne) {
                            controls.noteOn24();
                            logEvent("c1");
                        } else if (isSelectedSecond) {

                            controls.noteOn36();
                            logEvent("c2");
                        } else if (isFirstPlay) {
                            controls.noteOn48();
                            logEvent("c3");
                        } else if (isLayoutFour) {
                            controls.noteOn60();
                            logEvent("c4");
                        } else if (introFinished) {
                            controls.noteOn72();
                            logEvent("c5");
                        } else if (hasStarted) {
                            controls.noteOn84();
                            logEvent("c6");
                        }
                        handleInputU();
                    }
                    if (b.left == 0 && ((b.top >= 101 && b.top <= 141 && b.right >= 320 && b.right <= 480) || (b.top >= 83 && b.top <= 159 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn26();
                            logEvent("d1");
                        } else if (isSelectedSecond) {
                            controls.noteOn38();
                            logEvent("d2");
                        } else if (isFirstPlay) {
                            controls.noteOn50();
                            logEvent("d3");
                        } else if (isLayoutFour) {
                            controls.noteOn62();
                            logEvent("d4");
                        } else if (introFinished) {
                            controls.noteOn74();
                            logEvent("d5");
                        } else if (hasStarted) {
                            controls.noteOn86();
                            logEvent("d6");
                        }
                        handleInputX();
                    }
                    if (b.left == 0 && ((b.top >= 194 && b.top <= 238 && b.right >= 360 && b.right <= 480) || (b.top >= 161 && b.top <= 238 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn28();
                            logEvent("e1");
                        } else if (isSelectedSecond) {
                            controls.noteOn40();
                            logEvent("e2");
                        } else if (isFirstPlay) {
                            controls.noteOn52();
                            logEvent("e3");
                        } else if (isLayoutFour) {
                            controls.noteOn64();
                            logEvent("e4");
                        } else if (introFinished) {
                            controls.noteOn76();
                            logEvent("e5");
                        } else if (hasStarted) {
                            controls.noteOn88();
                            logEvent("e6");
                        }
                        handleInputP();
                    }
                    if (b.left == 0 && ((b.top >= 242 && b.top <= 284 && b.right >= 360 && b.right <= 480) || (b.top >= 242 && b.top <= 319 && b.right >= 460 && b.right <= 480))) {

                        if (isLayoutOne) {
                            controls.noteOn29();
                            logEvent("f1");
                        } else if (isSelectedSecond) {
                            controls.noteOn41();
                            logEvent("f2");
                        } else if (isFirstPlay) {
                            controls.noteOn53();
                            logEvent("f3");
                        } else if (isLayoutFour) {
                            controls.noteOn65();
                            logEvent("f4");
                        } else if (introFinished) {
                            controls.noteOn77();
                            logEvent("f5");
                        } else if (hasStarted) {
                            controls.noteOn89();
                            logEvent("f6");
                        }

                        processInputL();
                    }
                    if (b.left == 0 && ((b.top >= 338 && b.top <= 375 && b.right >= 360 && b.right <= 480) || (b.top >= 332 && b.top <= 400 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn31();
                            logEvent("g1");
                        } else if (isSelectedSecond) {

                            controls.noteOn43();
                            logEvent("g2");
                        } else if (isFirstPlay) {
                            controls.noteOn55();
                            logEvent("g3");
                        } else if (isLayoutFour) {
                            controls.noteOn67();
                            logEvent("g4");
                        } else if (introFinished) {
                            controls.noteOn79();
                            logEvent("g5");
                        } else if (hasStarted) {
                            controls.noteOn91();
                            logEvent("g6");
                        }

                        processInputM();
                    }
                    if (b.left == 0 && ((b.top >= 429 && b.top <= 465 && b.right >= 360 && b.right <= 480) || (b.top >= 401 && b.top <= 479 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn33();
                            logEvent("a1");
                        } else if (isSelectedSecond) {
                            controls.noteOn45();
                            logEvent("a2");
                        } else if (isFirstPlay) {
                            controls.noteOn57();
                            logEvent("a3");
                        } else if (isLayoutFour) {
                            controls.noteOn69();
                            logEvent("a4");
                        } else if (introFinished) {
                            controls.noteOn81();
                            logEvent("a5");
                        } else if (hasStarted) {
                            controls.noteOn93();
                            logEvent("a6");
                        }
                        onSkipRequested();
                    }
                    if (b.left == 0 && ((b.top >= 518 && b.top <= 559 && b.right >= 360 && b.right <= 480) || (b.top >= 481 && b.top <= 559 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn35();
                            logEvent("b1");
                        } else if (isSelectedSecond) {
                            controls.noteOn47();
                            logEvent("b2");
                        } else if (isFirstPlay) {
                            controls.noteOn59();
                            logEvent("b3");
                        } else if (isLayoutFour) {
                            controls.noteOn71();
                            logEvent("b4");
                        } else if (introFinished) {
                            controls.noteOn83();
                            logEvent("b5");
                        } else if (hasStarted) {
                            controls.noteOn95();
                            logEvent("b6");
                        }
                        onNextRequested();
                    }
                    // The keys from here down sit one octave above the top keys of the same
                    // letter: in the first octave this C plays 36 and logs c2far.
                    if (b.left == 0 && ((b.top >= 562 && b.top <= 610 && b.right >= 360 && b.right <= 480) || (b.top >= 562 && b.top <= 640 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn36();
                            logEvent("c2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn48();
                            logEvent("c3far");
                        } else if (isFirstPlay) {
                            controls.noteOn60();
                            logEvent("c4far");
                        } else if (isLayoutFour) {
                            controls.noteOn72();
                            logEvent("c5far");
                        } else if (introFinished) {
                            controls.noteOn84();
                            logEvent("c6far");
                        } else if (hasStarted) {
                            controls.noteOn96();
                            logEvent("c7far");
                        }
                        onPauseRequested();
                    }
                    if (b.left == 0 && ((b.top >= 661 && b.top <= 700 && b.right >= 320 && b.right <= 480) || (b.top >= 643 && b.top <= 720 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn38();
                            logEvent("d2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn50();
                            logEvent("d3far");
                        } else if (isFirstPlay) {
                            controls.noteOn62();
                            logEvent("d4far");
                        } else if (isLayoutFour) {
                            controls.noteOn74();
                            logEvent("d5far");
                        } else if (introFinished) {
                            controls.noteOn86();
                            logEvent("d6far");
                        } else if (hasStarted) {
                            controls.noteOn98();
                            logEvent("d7far");
                        }
                        onRetryRequested();
                    }
                    if (b.left == 0 && ((b.top >= 752 && b.top <= 800 && b.right >= 320 && b.right <= 480) || (b.top >= 720 && b.top <= 800 && b.right >= 460 && b.right <= 480))) {

                        if (isLayoutOne) {
                            controls.noteOn40();
                            logEvent("e2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn52();
                            logEvent("e3far");
                        } else if (isFirstPlay) {
                            controls.noteOn64();
                            logEvent("e4far");
                        } else if (isLayoutFour) {
                            controls.noteOn76();
                            logEvent("e5far");
                        } else if (introFinished) {
                            controls.noteOn88();
                            logEvent("e6far");
                        } else if (hasStarted) {
                            controls.noteOn100();
                            logEvent("e7far");
                        }

                        onBackRequested();
                    }

                    // Black keys are one above the white key below them: in the fourth octave F is
                    // 65 and F sharp is 66.
                    if (b.left == 0 && b.top >= 289 && b.top <= 336 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn30();
                            logEvent("fLil1");
                        } else if (isSelectedSecond) {
                            controls.noteOn42();
                            logEvent("fLil2");
                        } else if (isFirstPlay) {
                            controls.noteOn54();
                            logEvent("fLil3");
                        } else if (isLayoutFour) {
                            controls.noteOn66();
                            logEvent("fLil4");
                        } else if (introFinished) {
                            controls.noteOn78();
                            logEvent("fLil5");
                        } else if (hasStarted) {
                            controls.noteOn90();
                            logEvent("fLil6");
                        }
                        onKeyFSharp();
                    }
                    if (b.left == 0 && b.top >= 378 && b.top <= 427 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn32();
                            logEvent("gLil1");
                        } else if (isSelectedSecond) {
                            controls.noteOn44();
                            logEvent("gLil2");
                        } else if (isFirstPlay) {
                            controls.noteOn56();
                            logEvent("gLil3");
                        } else if (isLayoutFour) {
                            controls.noteOn68();
                            logEvent("gLil4");
                        } else if (introFinished) {
                            controls.noteOn80();
                            logEvent("gLil5");
                        } else if (hasStarted) {
                            controls.noteOn92();
                            logEvent("gLil6");
                        }
                        rewindStep();
                    }
                    if (b.left == 0 && b.top >= 469 && b.top <= 517 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn34();
                            logEvent("aLil1");
                        } else if (isSelectedSecond) {
                            controls.noteOn46();
                            logEvent("aLil2");
                        } else if (isFirstPlay) {
                            controls.noteOn58();
                            logEvent("aLil3");
                        } else if (isLayoutFour) {
                            controls.noteOn70();
                            logEvent("aLil4");
                        } else if (introFinished) {
                            controls.noteOn82();
                            logEvent("aLil5");
                        } else if (hasStarted) {
                            controls.noteOn94();
                            logEvent("aLil6");
                        }
                        onKeyASharp();
                    }
                    if (b.left == 0 && b.top >= 612 && b.top <= 660 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn37();
                            logEvent("cLil2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn49();
                            logEvent("cLil3far");
                        } else if (isFirstPlay) {
                            controls.noteOn61();
                            logEvent("cLil4far");
                        } else if (isLayoutFour) {
                            controls.noteOn73();
                            logEvent("cLil5far");
                        } else if (introFinished) {
                            controls.noteOn85();
                            logEvent("cLil6far");
                        } else if (hasStarted) {
                            controls.noteOn97();
                            logEvent("cLil7");
                        }
                        onKeyHighCSharp();
                    }
                    if (b.left == 0 && b.top >= 707 && b.top <= 751 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn39();
                            logEvent("dLil2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn51();
                            logEvent("dLil3far");
                        } else if (isFirstPlay) {
                            controls.noteOn63();
                            logEvent("dLil4far");
                        } else if (isLayoutFour) {
                            controls.noteOn75();
                            logEvent("dLil5far");
                        } else if (introFinished) {
                            controls.noteOn87();
                            logEvent("dLil6far");
                        } else if (hasStarted) {
                            controls.noteOn99();
                            logEvent("dLil7far");
                        }
                        handleInputT();
                    }

                }
            }

            // && binds tighter than ||, so this reads (lesson 1 past step 6, running, picker
            // hidden) or (any later lesson, running, picker hidden). This key and the next one
            // sound from lesson 1 step 7 on, while the other keys wait for lesson 6.
            if (b.left == 0 && b.top >= 53 && b.top <= 100 && b.right >= 326 && b.right <= 395) {
                if (lessonNumber == 1 && step > 6 && (running) && (!isHidden) || lessonNumber > 1 && (running) && (!isHidden)) {
                    if (isLayoutOne) {
                        controls.noteOn25();
                        logEvent("cLil1");
                    } else if (isSelectedSecond) {
                        controls.noteOn37();
                        logEvent("cLil2");
                    } else if (isFirstPlay) {
                        controls.noteOn49();
                        logEvent("cLil3");
                    } else if (isLayoutFour) {
                        controls.noteOn61();
                        logEvent("cLil4");
                    } else if (introFinished) {
                        controls.noteOn73();
                        logEvent("cLil5");
                    } else if (hasStarted) {
                        controls.noteOn85();
                        logEvent("cLil6");
                    }
                }
                // processInputK runs on every press inside this box, whether or not a note
                // sounded, so it also sees presses made while the picker is open or no lesson is
                // running.
                processInputK();
            }
            if (b.left == 0 && b.top >= 146 && b.top <= 192 && b.right >= 326 && b.right <= 395) {
                if (lessonNumber == 1 && step > 6 && (running) && (!isHidden) || lessonNumber > 1 && (running) && (!isHidden)) {
                    if (isLayoutOne) {
                        controls.noteOn27();
                        logEvent("dLil1");
                    } else if (isSelectedSecond) {
                        controls.noteOn39();
                        logEvent("dLil2");
                    } else if (isFirstPlay) {
                        controls.noteOn51();
                        logEvent("dLil3");
                    } else if (isLayoutFour) {
                        controls.noteOn63();
                        logEvent("dLil4");
                    } else if (introFinished) {
                        controls.noteOn75();
                        logEvent("dLil5");
                    } else if (hasStarted) {
                        controls.noteOn87();
                        logEvent("dLil6");
                    }
                }
                // onKeyDSharp, like processInputK above, is called outside the sounding condition
                // and runs on every press in this box.
                onKeyDSharp();
            }


            // Lesson picker; delayFrames selects the page (0: lessons 1-11, 1: lessons 12-20)
            if (isHidden && b.left == 0) {
                // The grid has three columns and four rows. On page 0 the left column holds
                // lessons 1, 2, 7 and 8, the middle 3, 4, 9 and 10, and the right 5, 6, 11 and the
                // page switch. On page 1 the left holds 12, 13, 17 and 18, the middle 14, 15, 19
                // and 20, and the right holds the way back to page 0, then 16.
                if (b.top >= 143 && b.top <= 258 && b.right >= 191 && b.right <= 293) {
                    if (delayFrames == 0) {
                        isHidden = false;
                        lessonNumber = 1;
                        step = 1;
                        host.setStep(1);
                        host.setLesson(lessonNumber);
                        // Lessons 1 to 3 set the lesson on the host and load their assets at once,
                        // without a lock check. Lessons 12 to 20 do the same through
                        // loadIntroLessonAssets once they are unlocked.
                        LessonNote.loadMidiAssets(GameHost);
                    } else if (delayFrames == 1) {
                        // Lesson N from 5 on opens only when highestUnlocked is above N - 1. A
                        // refusal shows the toast for the lesson before it, so lesson 12 asks for
                        // lesson 11.
                        if (highestUnlocked > 11) {
                            isHidden = false;
                            lessonNumber = 12;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            // Each return after a successful load leaves onTouchEvents at once.
                            // The remaining touches, and this call's lesson update, countdown and
                            // animations, are skipped.
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                    // The top-left box always returns, even after a refusal toast on page 1. The
                    // other boxes fall through to the quiz checks when they do not load a lesson.
                    return;
                }
                if (b.top >= 258 && b.top <= 373 && b.right >= 191 && b.right <= 293) {
                    if (delayFrames == 0) {
                        isHidden = false;
                        lessonNumber = 2;
                        step = 1;
                        host.setStep(1);
                        host.setLesson(lessonNumber);
                        LessonNote.loadMidiAssets(GameHost);
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 12) {
                            isHidden = false;
                            lessonNumber = 13;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_twelve), 1);
                        }
                    }
                }
                if (b.top >= 143 && b.top <= 258 && b.right >= 296 && b.right <= 398) {
                    if (delayFrames == 0) {
                        isHidden = false;
                        lessonNumber = 3;
                        step = 1;
                        host.setStep(1);
                        host.setLesson(lessonNumber);
                        LessonNote.loadMidiAssets(GameHost);
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 13) {
                            isHidden = false;
                            lessonNumber = 14;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_thirteen), 1);
                        }
                    }
                }
                if (b.top >= 258 && b.top <= 373 && b.right >= 296 && b.right <= 398) {
                    if (delayFrames == 0) {
                        isHidden = false;
                        lessonNumber = 4;

                        // Lessons 4 to 10 do not load anything here. They stop lesson input with
                        // running = false and set finished2, so the next press starts their title
                        // card.
                        running = false;
                        finished2 = true;
                        step = 1;
                        host.setStep(1);
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 14) {
                            isHidden = false;
                            lessonNumber = 15;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_fourteen), 1);
                        }
                    }
                }
                if (b.top >= 143 && b.top <= 258 && b.right >= 385 && b.right <= 487) {
                    // Only the boxes from here on play host.playClick(); the four boxes above do
                    // not.
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 4) {
                            isHidden = false;
                            lessonNumber = 5;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_four), 1);
                        }
                    } else if (delayFrames == 1) {
                        // On page 1 this box returns to page 0 without any lock check.
                        delayFrames = 0;
                    }
                }
                if (b.top >= 258 && b.top <= 373 && b.right >= 385 && b.right <= 487) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 5) {
                            isHidden = false;
                            lessonNumber = 6;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_five), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 15) {
                            isHidden = false;
                            lessonNumber = 16;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_fifteen), 1);
                        }
                    }
                }
                if (b.top >= 380 && b.top <= 495 && b.right >= 191 && b.right <= 293) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 6) {
                            isHidden = false;
                            lessonNumber = 7;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_six), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 16) {
                            isHidden = false;
                            lessonNumber = 17;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_sixteen), 1);
                        }
                    }
                }
                if (b.top >= 495 && b.top <= 610 && b.right >= 191 && b.right <= 293) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 7) {
                            isHidden = false;
                            lessonNumber = 8;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_seven), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 17) {
                            isHidden = false;
                            lessonNumber = 18;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_seventeen), 1);
                        }
                    }
                }
                if (b.top >= 380 && b.top <= 495 && b.right >= 296 && b.right <= 398) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 8) {
                            isHidden = false;
                            lessonNumber = 9;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_eight), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 18) {
                            isHidden = false;
                            lessonNumber = 19;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_eighteen), 1);
                        }
                    }
                }
                if (b.top >= 495 && b.top <= 610 && b.right >= 296 && b.right <= 398) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 9) {
                            isHidden = false;
                            lessonNumber = 10;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_nine), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 19) {
                            isHidden = false;
                            lessonNumber = 20;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            LessonNote.loadIntroLessonAssets(GameHost);
                            return;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_ninteen), 1);
                        }
                    }
                }
                if (b.top >= 380 && b.top <= 495 && b.right >= 385 && b.right <= 487) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 10) {
                            isHidden = false;
                            lessonNumber = 11;
                            step = 1;
                            host.setStep(1);
                            host.setLesson(lessonNumber);
                            // Lesson 11 also needs LessonSettings.lessonsUnlocked. Without it,
                            // lessonNumber is still 11 and the picker is closed, but no assets
                            // load; bigImageY and message are reset instead.
                            if (LessonSettings.lessonsUnlocked) {
                                LessonNote.loadIntroLessonAssets(GameHost);
                                return;
                            } else {
                                // canProceed keeps repeated presses from opening the unlock prompt
                                // again. It is cleared when a title card finishes.
                                if (!canProceed) {
                                    host.showUnlockPrompt();
                                    canProceed = true;
                                }
                                bigImageY = 700;
                                message = "";
                            }
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_ten), 1);
                        }
                    }
                }
                if (b.top >= 495 && b.top <= 610 && b.right >= 385 && b.right <= 487) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 11) {
                            // The page switch uses the same lesson 11 gate as lesson 12 itself.
                            delayFrames = 1;
                        } else {
                            host.showToast(LessonSettings.appContext.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                }
            }


            // Answer buttons of the quiz steps in lessons 4 and 5
            if (b.left == 0) {
                // bonusPoints is the index of the quiz question on screen, and each answer box
                // accepts or rejects a set of indices. A right answer sets accessoryState to 1,
                // bumps correctCount, plays correctSound and calls host.onCorrectAnswer(). A wrong
                // one sets 2 and bumps correctCount2.
                if (lessonNumber == 4) {
                    // Step 5 splits indices 0 to 8 three ways: the top box accepts 1, 3 and 5, the
                    // middle one 0, 4 and 7, the bottom one 2, 6 and 8. The tests are written as
                    // exclusions, so an index above 8 counts as right in every box.
                    if (step == 5) {
                        if (b.top >= 175 && b.top <= 293 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints != 0 && bonusPoints != 2 && bonusPoints != 4 && bonusPoints != 6 && bonusPoints != 7 && bonusPoints != 8) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 315 && b.top <= 433 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints != 1 && bonusPoints != 2 && bonusPoints != 3 && bonusPoints != 5 && bonusPoints != 6 && bonusPoints != 8) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 451 && b.top <= 569 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints != 0 && bonusPoints != 1 && bonusPoints != 3 && bonusPoints != 4 && bonusPoints != 5 && bonusPoints != 7) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        }
                    } else if (step == 9) {
                        // Step 9 uses indices 0 to 3: 1 and 2 belong to the top box, 0 to the
                        // middle, 3 to the bottom. As in step 5, an index outside that range
                        // passes every exclusion and is accepted by all three boxes. The same
                        // holds for steps 11 and 13.
                        if (b.top >= 175 && b.top <= 293 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 315 && b.top <= 433 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 451 && b.top <= 569 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        }
                    } else if (step == 11) {
                        // Step 11: 1 belongs to the top box, 0 and 3 to the middle, 2 to the
                        // bottom.
                        if (b.top >= 175 && b.top <= 293 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 2 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 315 && b.top <= 433 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 1 || bonusPoints == 2) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 451 && b.top <= 569 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        }
                    } else if (step == 13) {
                        // Step 13: 0 and 2 belong to the top box, 1 to the middle, 3 to the
                        // bottom.
                        if (b.top >= 175 && b.top <= 293 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 1 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 315 && b.top <= 433 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 2 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 451 && b.top <= 569 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        }
                    }
                } else if (lessonNumber == 5) {
                    // Lesson 5 has five boxes and indices 0 to 11, and each index is accepted by
                    // exactly one box, so an index outside 0 to 11 is wrong everywhere. Steps 5
                    // and 7: top 3 and 11, second 2, 4 and 10, third 1, 5 and 9, fourth 0, 6 and
                    // 8, bottom 7.
                    if (step == 5 || step == 7) {
                        if (b.top >= 174 && b.top <= 258 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints == 3 || bonusPoints == 11) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 270 && b.top <= 354 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints == 2 || bonusPoints == 4 || bonusPoints == 10) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 368 && b.top <= 452 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints == 1 || bonusPoints == 5 || bonusPoints == 9) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 466 && b.top <= 550 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints == 0 || bonusPoints == 6 || bonusPoints == 8) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 561 && b.top <= 645 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 7) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        }
                    } else if (step == 10 || step == 12) {
                        // Steps 10 and 12: top 5, second 3, 7 and 11, third 1, 4, 6 and 9, fourth
                        // 2 and 8, bottom 0 and 10.
                        if (b.top >= 174 && b.top <= 258 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 5) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 270 && b.top <= 354 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 3 && bonusPoints != 7 && bonusPoints != 11) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 368 && b.top <= 452 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 1 && bonusPoints != 4 && bonusPoints != 6 && bonusPoints != 9) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 466 && b.top <= 550 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 2 && bonusPoints != 8) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 561 && b.top <= 645 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 0 && bonusPoints != 10) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        }
                    } else if (step == 17) {
                        // Step 17 matches steps 5 and 7 except for 8 and 9: 8 moves to the third
                        // box and 9 to the fourth.
                        if (b.top >= 174 && b.top <= 258 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 3 && bonusPoints != 11) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 270 && b.top <= 354 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 2 && bonusPoints != 4 && bonusPoints != 10) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 368 && b.top <= 452 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 1 && bonusPoints != 5 && bonusPoints != 8) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 466 && b.top <= 550 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 0 && bonusPoints != 6 && bonusPoints != 9) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 561 && b.top <= 645 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 7) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        }
                    } else if (step == 19) {
                        // Step 19 is step 17 with the boxes in reverse order: top 7, then 0, 6 and
                        // 9, then 1, 5 and 8, then 2, 4 and 10, bottom 3 and 11.
                        if (b.top >= 174 && b.top <= 258 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 7) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 270 && b.top <= 354 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 0 && bonusPoints != 6 && bonusPoints != 9) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 368 && b.top <= 452 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 1 && bonusPoints != 5 && bonusPoints != 8) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 466 && b.top <= 550 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 2 && bonusPoints != 4 && bonusPoints != 10) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        } else if (b.top >= 561 && b.top <= 645 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 3 && bonusPoints != 11) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongAnswer();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectAnswer();
                            }
                        }
                    }
                }
            }

            // Releases go to onTouchRelease wherever they land.
            if (b.left == 1) {
                onTouchRelease();
            }
        }

        // Only lessons 4 to 10 have a per-frame update here. It runs after all touches, so answers
        // given in this call are already counted.
        switch (lessonNumber) {

            case 4:
                updateLessonFour(deltaTime);
                break;
            case 5:
                updateLessonFive(deltaTime);
                break;
            case 6:
                updateMelodicLesson(deltaTime);
                break;
            case 7:
                updateHarmonicLesson(deltaTime);
                break;
            case 8:
                updateCadenceLesson(deltaTime);
                break;
            case 9:
                updateArpeggioLesson(deltaTime);
                break;
            case 10:
                updateStep(deltaTime);
                break;
        }


        // tickCountdown runs on every call that no picker return cut short, even while the picker
        // is shown.
        tickCountdown(deltaTime);


        // Title card shown before a lesson starts
        if (cueReady) {
            // This cycles frameSprites 0 to 3 every noteScrollRate seconds. The while loop catches
            // up when one call covers several periods: deltaTime 0.2 with a 0.08 period advances
            // two frames and leaves 0.04. animTimer is shared with the control icon blink below.
            if (autoAdvance3) {
                animTimer += deltaTime;
                while (animTimer > noteScrollRate) {
                    animTimer -= noteScrollRate;
                    currentNoteIndex++;
                    currentNoteIndex %= 4;
                    backgroundSprite = frameSprites.get(currentNoteIndex);
                }
            }

            // A startTime of 0 marks a card that is not yet timed. It is set back to 0 when the
            // card ends, so the next card starts its own clock.
            if (startTime == 0) {
                startTime = System.nanoTime();
            }

            long currentTime = System.nanoTime();
            // This is the nanoTime difference in seconds: 1,300,000,000 ns gives 1.3.
            float elapsedTime = (currentTime - startTime) / 1000000000f;

            // Frames play until 1.3 s, then the lesson title shows, and from 2.6 s the banner and
            // title move.
            if (autoAdvance3 && elapsedTime > 1.3f) {
                autoAdvance3 = false;
                isFinalPhase = true;
                backgroundSprite = SlotHolder.titleBackground;
                // The localized word from R.string.lesson, a space, then the number: lesson 7
                // shows that word followed by 7.
                titleText = LessonSettings.appContext.getString(R.string.lesson) + " " + lessonNumber;
                textColor = Color.BLACK;
                textSize = 45;
                duration = 300;
                lastBeat = 280;
            } else if (isFinalPhase && elapsedTime > 2.6f) {

                // bannerX is an int. At deltaTime 0.0167 it gains 400 * 0.0167 = 6.68, truncated
                // to 6 per call, so 146 to 600 takes about 76 calls.
                if (bannerX < 600) {
                    bannerX += 400 * deltaTime;
                } else {
                    bannerX = 600;
                }
                // lastBeat falls from 280 to 138, and the text turns white once it drops below
                // 220.
                if (lastBeat > 138) {
                    lastBeat -= 300 * deltaTime;
                    if (lastBeat < 220) {
                        textColor = Color.WHITE;
                    }
                } else {
                    lastBeat = 138;
                }
                // The clamps above put both values exactly on 600 and 138 one call after they
                // overshoot. This equality depends on them: without the clamps the card would stay
                // open.
                if (bannerX == 600 && lastBeat == 138) {
                    isFinalPhase = false;
                    cueReady = false;
                    startTime = 0;
                    running = true;
                    // step comes from host.getSavedStep(), replacing the step 1 the picker set.
                    step = host.getSavedStep();
                    resetPlayer();
                    finishedBar = true;
                    backgroundSprite = SlotHolder.lessonBackground;
                    // Clearing canProceed lets the lesson 11 unlock prompt show again.
                    canProceed = false;
                    LessonStateX.scrollOffset = 0;
                    message = "";
                }
            }

        }

        // hitsInRow and bannerAlpha fade in by 4 per call, not per second, capped at 255. From 0
        // they reach 252 after 63 calls and 255 on the 64th.
        if (step > 0 && hitsInRow < 255) {
            hitsInRow += 4;
            if (hitsInRow > 255) {
                hitsInRow = 255;
            }
        }

        if (step > 0 && bannerAlpha < 255) {
            bannerAlpha += 4;
            if (bannerAlpha > 255) {
                bannerAlpha = 255;
            }
        }

        // While any overlay mode is set, controlIcon blinks between altSprites 0 and 1 every
        // noteScrollRateFast seconds.
        if (autoAdvance2 || inputPending || isLooping) {
            animTimer += deltaTime;
            while (animTimer > noteScrollRateFast) {
                animTimer -= noteScrollRateFast;
                currentIndex++;
                currentIndex %= 2;
                controlIcon = altSprites.get(currentIndex);
            }
        }

        // This finishes an octave-button move for whichever octave flag is set. Falling from 0 to
        // -300 at 900 px/s takes about a third of a second. Rising from -800 to -600 at 700 px/s
        // takes about 0.29 s.
        if (hasSoundEffect) {
            if (isLayoutOne) {
                if (slideOffset < -600) {
                    // slideOffset is an int, so each += or -= truncates toward zero. At deltaTime
                    // 0.0167 this step is 700 * 0.0167 = 11.69, and -800 + 11.69 = -788.31 becomes
                    // -788.
                    slideOffset += 700 * deltaTime;
                } else {
                    // Clamping to exactly -600 lines the strip up however far the last step
                    // overshot. currentBackdrop changes only now, so the direction tests keep
                    // seeing the old strip during the slide.
                    slideOffset = -600;
                    currentBackdrop = SlotHolder.octaveStrip1;
                    hasSoundEffect = false;
                }
            } else if (isSelectedSecond) {
                if (currentBackdrop == SlotHolder.octaveStrip2) {
                    if (slideOffset > -300) {
                        slideOffset -= 900 * deltaTime;
                    } else {
                        slideOffset = -300;
                        currentBackdrop = SlotHolder.octaveStrip2;
                        hasSoundEffect = false;
                    }
                } else {
                    if (currentBackdrop == SlotHolder.octaveStrip3 || currentBackdrop == SlotHolder.octaveStrip4 || currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                        if (slideOffset < -600) {
                            slideOffset += 700 * deltaTime;
                        } else {
                            slideOffset = -600;
                            currentBackdrop = SlotHolder.octaveStrip2;
                            hasSoundEffect = false;
                        }
                    }
                }
            } else if (isFirstPlay) {
                if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2) {
                    if (slideOffset > -300) {
                        slideOffset -= 900 * deltaTime;
                    } else {
                        slideOffset = -300;
                        currentBackdrop = SlotHolder.octaveStrip3;
                        hasSoundEffect = false;
                    }
                } else {
                    if (currentBackdrop == SlotHolder.octaveStrip4 || currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                        if (slideOffset < -600) {
                            slideOffset += 700 * deltaTime;
                        } else {
                            slideOffset = -600;
                            currentBackdrop = SlotHolder.octaveStrip3;
                            hasSoundEffect = false;
                        }
                    }
                }
            } else if (isLayoutFour) {
                if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2 || currentBackdrop == SlotHolder.octaveStrip3) {
                    if (slideOffset > -300) {
                        slideOffset -= 900 * deltaTime;
                    } else {
                        slideOffset = -300;
                        currentBackdrop = SlotHolder.octaveStrip4;
                        hasSoundEffect = false;
                    }
                } else {

                    if (currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                        if (slideOffset < -600) {
                            slideOffset += 700 * deltaTime;
                        } else {
                            slideOffset = -600;
                            currentBackdrop = SlotHolder.octaveStrip4;
                            hasSoundEffect = false;
                        }
                    }
                }
            } else if (introFinished) {
                if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2 || currentBackdrop == SlotHolder.octaveStrip3 || currentBackdrop == SlotHolder.octaveStrip4) {
                    if (slideOffset > -300) {
                        slideOffset -= 900 * deltaTime;
                    } else {
                        slideOffset = -300;
                        currentBackdrop = SlotHolder.octaveStrip5;
                        hasSoundEffect = false;
                    }
                } else {
                    if (currentBackdrop == SlotHolder.octaveStrip6) {
                        if (slideOffset < -600) {
                            slideOffset += 700 * deltaTime;
                        } else {
                            slideOffset = -600;
                            currentBackdrop = SlotHolder.octaveStrip5;
                            hasSoundEffect = false;
                        }
                    }
                }
            } else if (hasStarted) {
                if (slideOffset > -300) {
                    slideOffset -= 900 * deltaTime;
                } else {
                    slideOffset = -300;
                    currentBackdrop = SlotHolder.octaveStrip6;
                    hasSoundEffect = false;
                }
            }
        }

        updateSlide(deltaTime);

        // isSilent and isCountingDown run the same two slides toward strip 1 and strip 4 without a
        // button press. currentBackdrop is set first, then the matching enterMode method runs once
        // the target offset is reached.
        if (isSilent) {
            if (slideOffset < -600) {
                slideOffset += 700 * deltaTime;
            } else {
                slideOffset = -600;

                isSilent = false;
                currentBackdrop = SlotHolder.octaveStrip1;
                enterModeOne();
            }
        } else if (isCountingDown) {
            if (slideOffset > -300) {
                slideOffset -= 900 * deltaTime;
            } else {
                slideOffset = -300;

                isCountingDown = false;
                currentBackdrop = SlotHolder.octaveStrip4;
                enterModeFour();
            }
        }

        // Two floating sprites drift while a cloud scene is shown. The first resets to 320, 500
        // and full red once cloudX reaches 420 and bottomBound falls to -420. backdrop and
        // noteSpriteCenter always get different members of the A/B pair. The second resets to 300,
        // 500 and full alpha once centerX is at most 240 and centerY at most -400.
        if (backupHelper == SlotHolder.cloudScene1 || backupHelper == SlotHolder.cloudScene2) {
            bottomBound -= 120 * deltaTime;
            cloudX += 40 * deltaTime;
            colorRed -= 50 * deltaTime;
            // colorRed and centerAlpha are floored at 0 so they stay within a color channel's 0 to
            // 255 range.
            if (colorRed < 0) {
                colorRed = 0;
            }
            if (cloudX >= 420 && bottomBound <= -420) {
                cloudX = 320;
                bottomBound = 500;
                colorRed = 255;
                if (random.nextInt(2) == 0) {
                    backdrop = SlotHolder.floatingSpriteA;
                    noteSpriteCenter = SlotHolder.floatingSpriteB;
                } else {
                    backdrop = SlotHolder.floatingSpriteB;
                    noteSpriteCenter = SlotHolder.floatingSpriteA;
                }
            }
            centerY -= 100 * deltaTime;
            centerX -= 20 * deltaTime;
            centerAlpha -= 40 * deltaTime;
            if (centerAlpha < 0) {
                centerAlpha = 0;
            }
            if (centerX <= 240 && centerY <= -400) {
                centerX = 300;
                centerY = 500;
                centerAlpha = 255;
                if (random.nextInt(2) == 0) {
                    activeNote = SlotHolder.floatingSpriteA;
                } else {
                    activeNote = SlotHolder.floatingSpriteB;
                }
            }
        } else {
            // Outside cloud scenes, anchorY falls at 150 px/s while positive, then is pinned at
            // -100.
            if (anchorY > 0) {
                anchorY -= 150 * deltaTime;
            } else {
                anchorY = -100;
            }
            anchorSize -= 2;
        }

        // countD, countE and alpha move toward 805, -100 and 50, and each stops on the first call
        // that reaches or passes its limit.
        if (animationRunning || animationDone) {
            if (countD < 805) {
                countD += 120 * deltaTime;
            }
            if (countE > -100) {
                countE -= 120 * deltaTime;
            }
            if (alpha > 50) {
                alpha -= 20 * deltaTime;
            }
        }


    }
}
