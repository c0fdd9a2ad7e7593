package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import app.piano.core.Layout;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.core.ui.LessonShellE;
import app.piano.core.ui.ProgressTimer;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Per-frame input handling and animation for lessons 11 to 20, plus the lesson picker that also
 * starts lessons 1 to 10. In every hit test the top and right fields of a touch are the two
 * coordinates, so each region is a top range paired with a right range.
 */
public class LessonStateE extends Updatable {
    /**
     * These three flags are read by the back button, which handles only the first one set, and by
     * the background flip, which runs while any of them is true.
     */
    public static boolean pauseRequested;
    public static boolean practiceModeB;
    public static boolean exitRequested;
    public static boolean fileMissing;
    /**
     * Seconds per intro frame; at 0.08 s the four intro drawables cycle 12.5 times a second.
     */
    public static float frameInterval = 0.08f;
    /**
     * Seconds per background flip while a pause, practice or exit flag is set; 0.20 s gives five
     * swaps a second.
     */
    public static float flipInterval = 0.20f;
    public static boolean introSoundA;
    public static boolean introSoundC;
    public static boolean introSoundD;
    public static boolean introSoundB;
    boolean keyPressed1;
    boolean keyPressed2;
    boolean keyPressed3;
    boolean keyPressed4;
    boolean keyPressed5;
    boolean keyPressed6;
    boolean keyPressed7;
    boolean keyPressed8;
    boolean keyPressed9;
    boolean keyPressed10;
    boolean keyPressed11;
    boolean keyPressed12;
    boolean keyPressed13;
    boolean keyPressed14;
    boolean keyPressed15;
    boolean keyPressed16;
    boolean keyPressed17;
    File audioFile;
    boolean loaded;
    private boolean showHintE;
    private boolean hasPendingNote;
    /**
     * The intro indexes entries 0 to 3, so at least four must be present before fadingIn is set.
     * The capacity of 6 is only an initial size.
     */
    ArrayList<Sized> drawables = new ArrayList<>(6);
    private Sized backgroundImage = SlotHolder.backgroundDefault;
    /**
     * The flip alternates entries 0 and 1, so two must be present before any of the three flags is
     * set.
     */
    ArrayList<Sized> sprites = new ArrayList<>(2);
    private int flipIndex = 0;
    float frameTimer = 0f;
    private String titleText = "";
    private String message = "";
    private float textSize = 30f;
    private int textColor = Color.BLACK;
    LessonShellE lessonShell;
    Activity activity;
    PianoSoundPlayer activityHelper;
    SharedPreferences prefs;
    boolean active;
    float elapsed2;
    private int noteIndex;
    private int fadeAlpha;
    private int stepAlpha;
    private int hintX;
    private int cursorIndex;
    private boolean fadingIn;
    private boolean promptShown;
    private boolean running;
    private boolean rising;
    private boolean isLooping;
    private boolean introDone;
    private boolean leftTrigger;
    private boolean rightTrigger;
    private boolean isFinished;
    boolean keyMode1;
    boolean keyMode2;
    boolean keyMode3;
    boolean keyMode4;
    boolean keyMode5;
    boolean keyMode6;
    private boolean keyHeld;
    private Sized currentMode;
    private int stage;
    int currentProgram;
    private boolean finished2;
    private int textGap;
    private int subtitleY;
    private int headerY;
    private int columnWidth;
    private int markerY;
    private int bonusY;
    private int bonusAlpha;
    private int scrollSpeed;
    private int keyAlpha;
    private Sized currentSprite;
    private boolean awaitingInput;
    private boolean noteWaiting;
    private boolean showPartB;
    private boolean confirmPending;
    boolean hasFreePlay;
    boolean hasLabels;
    boolean hasScore;
    boolean hasBack;
    private boolean isTransitioning;
    private boolean isEnding;
    private int targetX;
    private int correctCount;
    private int missCount;
    long lastUpdateTime;
    private int currentLesson;
    private Sized currentPhase;
    private int alphaHigh;
    private int alphaLow;
    private int ballX;
    private int ballY;
    private int keyboardHeight;
    private int keyboardWidth;
    Sized ballTypeC;
    Sized ballTypeA;
    Sized accentColor;
    Random random;

    // Handles the touch events of this frame (left 0 = down, 1 = up), then advances the lesson and its animations.
    private void processTouchesAndUpdate(List<Layout.Bounds> touches, float t) {
        // Every touch is tested against every region in turn, and the regions are not exclusive. A
        // touch inside two overlapping rectangles triggers both actions, in the order they appear
        // here.
        final int n = touches.size();
        Layout.Bounds b = null;
        for (int i = 0; i < n; i++) {
            try {
                b = touches.get(i);
            } catch (Exception e) {
            }

            int leftBoundary = b.left;

            // A touch-down while finished2 is set restarts the intro: header back to 146, fade and
            // frame cycling on. Picking lesson 11 to 20 sets finished2 further down this same
            // pass. So the intro starts on a later touch-down, never on the picker tap itself.
            if (finished2 && leftBoundary == 0) {
                headerY = 146;
                fadingIn = true;
                rising = true;
                finished2 = false;
            }

            // These buttons respond only after an intro has finished and set isLooping. The picker
            // toggle is tested first, so where it overlaps the corner button (top 747 to 792,
            // right 133 to 143) only the picker toggles.
            if (isLooping && leftBoundary == 0 && b.top >= 729 && b.top <= 792 &&
                    b.right >= 133 && b.right <= 196) {
                isFinished = !isFinished;
            } else if (isLooping && leftBoundary == 0 && b.top >= 747 && b.top <= 797 &&
                    b.right >= 97 && b.right <= 143) {
                lessonShell.onCornerButton();
            } else if (isLooping && leftBoundary == 0) {
                if (b.top >= 665 && b.top <= 728 &&
                        b.right >= 130 && b.right <= 193) {
                    // While the lesson file is missing, active is left as it is. A tap with active
                    // already true asks the shell to load the lesson. A tap with active false only
                    // stops playback.
                    if (!fileMissing) {
                        active = !active;
                    }

                    if (active) {
                        if (fileMissing) {
                            lessonShell.loadLesson(currentLesson);
                        } else {
                            if (audioFile != null && audioFile.exists()) {
                                // Playback is stopped first and restarted only when the file
                                // exists on disk. With no file, active still becomes true but
                                // nothing is restarted.
                                stopPlayback();

                                restartPlayback();
                            }
                        }
                    } else {
                        stopPlayback();
                    }
                }
            }

            if (isLooping) {
                if (b.left == 0) {
                    // This rectangle overlaps the play toggle above at top 665 to 728, right 130
                    // to 153. A touch there toggles playback and also runs the back action.
                    if (b.top >= 665 && b.top <= 728 &&
                            b.right >= 90 && b.right <= 153) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only one flag is acted on per tap, in the order pause, practice,
                            // exit. With none set the tap returns to the menu. practiceModeB is
                            // not cleared in this method, unlike the other two.
                            if (!pauseRequested && !practiceModeB && !exitRequested) {
                                lessonShell.returnToMenu();
                            } else if (pauseRequested) {
                                lessonShell.setSongFlags(false, true,
                                        false, false);

                                pauseRequested = false;
                            } else if (practiceModeB) {
                                startPracticeMode();
                            } else if (exitRequested) {
                                exitRequested = false;
                                lessonShell.resumeAudio();
                            }
                        } else {

                            if (!pauseRequested && !practiceModeB && !exitRequested) {
                                lessonShell.returnToMenu();
                            } else if (pauseRequested) {
                                lessonShell.setSongFlags(false, true,
                                        false, false);

                                pauseRequested = false;
                            } else if (practiceModeB) {
                                startPracticeMode();
                            } else if (exitRequested) {
                                exitRequested = false;
                                lessonShell.resumeAudio();
                            }
                        }
                    }
                }
            }

            if (running) {
                if (b.left == 0) {
                    // Previous-step button. It restarts the step fade from alpha 40 and clears
                    // progress and the hit counters before the stage changes.
                    if (b.top >= 0 && b.top <= 76 &&
                            b.right >= 106 && b.right <= 182) {
                        // fadeAlpha climbs back by 4 per frame. From 40 it reaches 255 after 54
                        // frames, about 0.9 s at 60 fps.
                        fadeAlpha = 40;
                        ProgressTimer.progress = 0f;
                        correctCount = 0;
                        missCount = 0;

                        stopPlayback();

                        // Stepping back jumps over groups of stages: each listed stage lands on a
                        // fixed earlier stage, and every other stage just decrements. 6 or 7
                        // returns to 4 with the scroll state reset much as when stage 4 is left
                        // going forward. 18 returns to 17 with the part B flags raised again.
                        if (currentLesson == 11) {
                            if (stage == 6 || stage == 7) {
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;
                                awaitingInput = false;
                                noteWaiting = true;
                                stage = 4;

                            } else if (stage == 18) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;
                                noteWaiting = true;
                                showPartB = true;
                                confirmPending = true;
                                stage = 17;
                            } else if (stage == 25 || stage == 26) {
                                stage = 18;
                            } else if (stage == 28 || stage == 29) {
                                stage = 26;
                            } else {
                                stage--;
                            }

                            // The cue is recomputed from the stage reached. Stepping back in this
                            // lesson shows it only on stage 17, whereas stepping forward also
                            // shows it on 5, 25 and 28.
                            if (stage == 17) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 12) {
                            if (stage == 6 || stage == 7) {
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;
                                awaitingInput = false;
                                noteWaiting = true;
                                stage = 4;

                            } else if (stage == 18) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;
                                noteWaiting = true;
                                showPartB = true;
                                confirmPending = true;
                                stage = 17;
                            } else if (stage == 20 || stage == 21) {
                                stage = 18;
                            } else {
                                stage--;
                            }

                            if (stage == 17) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 13) {
                            // Stage 14 returns straight to 8, passing over 9 to 13.
                            if (stage == 14) {

                                stage = 8;
                            } else if (stage == 19 || stage == 20) {
                                stage = 14;
                            } else if (stage == 27 || stage == 28) {
                                stage = 23;
                            } else if (stage == 31 || stage == 32) {
                                stage = 28;
                            } else {
                                stage--;
                            }

                            // Stepping back shows the cue on 17 and 31; stepping forward in this
                            // lesson shows it only on 31.
                            if (stage == 17 || stage == 31) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 14) {
                            if (stage == 11 || stage == 12) {

                                stage = 9;
                            } else if (stage == 18 || stage == 19) {
                                stage = 12;
                            } else if (stage == 27 || stage == 28) {
                                stage = 24;
                            } else if (stage == 38 || stage == 39) {
                                stage = 33;
                            } else if (stage == 45 || stage == 46) {
                                stage = 40;
                            } else {
                                stage--;
                            }

                            if (stage == 11 || stage == 18) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 15) {
                            if (stage == 6 || stage == 7) {
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;
                                awaitingInput = false;
                                noteWaiting = true;
                                stage = 4;

                            } else if (stage == 18) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;
                                noteWaiting = true;
                                showPartB = true;
                                confirmPending = true;
                                stage = 17;
                            } else if (stage == 13) {
                                // Sends 13 straight back to 11, matching the forward step that
                                // jumps from 11 to 13.
                                stage = 11;
                            } else if (stage == 20 || stage == 21) {
                                stage = 18;
                            } else if (stage == 29 || stage == 30) {
                                stage = 21;
                            } else {
                                stage--;
                            }

                            if (stage == 17) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 16) {
                            if (stage == 6 || stage == 7) {
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;
                                awaitingInput = false;
                                noteWaiting = true;
                                stage = 4;

                            } else if (stage == 18) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;
                                noteWaiting = true;
                                showPartB = true;
                                confirmPending = true;
                                stage = 17;
                            } else if (stage == 13) {
                                stage = 11;
                            } else if (stage == 20 || stage == 21) {
                                stage = 18;
                            } else if (stage == 29 || stage == 30) {
                                stage = 21;
                            } else {
                                stage--;
                            }
                            if (stage == 17) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 17) {
                            if (stage == 14 || stage == 15) {

                                stage = 8;
                            } else if (stage == 22 || stage == 23) {
                                stage = 19;
                            } else {
                                stage--;
                            }

                            if (stage == 14 || stage == 22) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 18) {
                            if (stage == 11 || stage == 12) {

                                stage = 9;
                            } else if (stage == 14 || stage == 15) {
                                stage = 12;
                            } else if (stage == 19 || stage == 20) {
                                stage = 16;
                            } else if (stage == 23 || stage == 24) {
                                stage = 20;
                            } else {
                                stage--;
                            }
                            // Stepping back never shows the cue in lessons 18 to 20.
                            lessonShell.hideCue();
                        } else if (currentLesson == 19) {
                            if (stage == 7 || stage == 8) {
                                stage = 4;
                            } else if (stage == 15 || stage == 16) {
                                stage = 14;
                            } else {
                                stage--;
                            }
                            lessonShell.hideCue();
                        } else if (currentLesson == 20) {
                            // Lesson 20 has no jumps. Nothing bounds the decrement, so stepping
                            // back from stage 1 gives 0. The alpha fades further down advance only
                            // while stage is above zero.
                            stage--;
                            lessonShell.hideCue();
                        }

                        // These three calls read the final stage, so they must stay after the
                        // per-lesson mapping. The next-step button uses the same order.
                        lessonShell.setStep(stage);
                        setDefaultNoteCount(stage);
                        restartPlayback();
                    }

                }
            }

            if (running) {

                if (b.left == 0) {
                    // Next-step button, with the same fade and counter reset as the previous-step
                    // button.
                    if (b.top >= 590 && b.top <= 666 &&
                            b.right >= 106 && b.right <= 182) {
                        fadeAlpha = 40;
                        ProgressTimer.progress = 0f;
                        correctCount = 0;
                        missCount = 0;

                        stopPlayback();

                        if (currentLesson == 11) {
                            // Leaving stage 1 depends on the lesson's unlock flag in AppContext.
                            // When it is not set the stage stays at 1 and promptShown is cleared.
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked11) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else if (stage == 4) {
                                clearStateFlags();
                                correctCount = 0;
                                missCount = 0;
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;


                                noteWaiting = true;
                                stage += 1;

                                // 805 is also the width columnWidth grows toward while a
                                // transition runs.
                                targetX = 805;
                                awaitingInput = false;


                            } else if (stage == 5) {
                                // Stage 5 moves on only once this lesson's intro sound flag is
                                // set, and then jumps to 7, skipping 6. Otherwise the stage stays
                                // at 5. The tap has still reset the counters and restarted
                                // playback.
                                if (introSoundA) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;


                                    stage = 7;
                                }
                            } else if (stage == 6) {
                                // With the retry image on screen, stage 6 goes back to 4 to repeat
                                // the exercise; otherwise it proceeds to 7.
                                if (currentSprite == SlotHolder.retryImage) {
                                    isTransitioning = false;
                                    isEnding = false;
                                    scrollSpeed = 140;
                                    awaitingInput = false;
                                    confirmPending = true;
                                    stage = 4;
                                } else {
                                    stage += 1;

                                }

                            } else if (stage == 16) {
                                // Entering 17 raises the part B flags. This is the same state the
                                // previous-step button restores when it goes from 18 to 17.
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;


                                noteWaiting = true;

                                showPartB = true;
                                confirmPending = true;
                                stage += 1;
                            } else if (stage == 17) {

                                if (correctCount >= 3) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;
                                    stage = 18;
                                } else {
                                    advancePhase();
                                }
                            } else {
                                stage += 1;
                            }



                            if (stage == 5 || stage == 17 || stage == 25 || stage == 28) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 12) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked12) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else if (stage == 4) {
                                clearStateFlags();
                                correctCount = 0;
                                missCount = 0;
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;


                                noteWaiting = true;
                                stage += 1;

                                targetX = 805;
                                awaitingInput = false;


                            } else if (stage == 5) {
                                // Lesson 12 waits on introSoundB; lessons 15 and 16 wait on
                                // introSoundC and introSoundD.
                                if (introSoundB) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;


                                    stage = 7;
                                }
                            } else if (stage == 6) {
                                if (currentSprite == SlotHolder.retryImage) {
                                    isTransitioning = false;
                                    isEnding = false;
                                    scrollSpeed = 140;
                                    awaitingInput = false;
                                    confirmPending = true;
                                    stage = 4;
                                } else {
                                    stage += 1;

                                }

                            } else if (stage == 16) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;


                                noteWaiting = true;

                                showPartB = true;
                                confirmPending = true;
                                stage += 1;
                            } else if (stage == 17) {

                                if (correctCount >= 3) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;
                                    stage = 18;
                                } else {
                                    advancePhase();
                                }
                            } else {
                                stage += 1;
                            }



                            if (stage == 5 || stage == 17 || stage == 20) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 13) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked13) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 31) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 14) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked14) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 11 || stage == 18
                                    || stage == 27 || stage == 38
                                    || stage == 45) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 15) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked15) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else if (stage == 4) {
                                clearStateFlags();
                                correctCount = 0;
                                missCount = 0;
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;


                                noteWaiting = true;
                                stage += 1;

                                targetX = 805;
                                awaitingInput = false;


                            } else if (stage == 5) {
                                if (introSoundC) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;


                                    stage = 7;
                                }
                            } else if (stage == 6) {
                                if (currentSprite == SlotHolder.retryImage) {
                                    isTransitioning = false;
                                    isEnding = false;
                                    scrollSpeed = 140;
                                    awaitingInput = false;
                                    confirmPending = true;
                                    stage = 4;
                                } else {
                                    stage += 1;

                                }

                            } else if (stage == 16) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;


                                noteWaiting = true;

                                showPartB = true;
                                confirmPending = true;
                                stage += 1;
                            } else if (stage == 11) {
                                // Stage 11 goes straight to 13, so this button never lands on 12
                                // in lessons 15 and 16.
                                stage = 13;
                            } else if (stage == 17) {

                                if (correctCount >= 3) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;
                                    stage = 18;
                                } else {
                                    advancePhase();
                                }
                            } else {
                                stage += 1;
                            }



                            if (stage == 5 || stage == 17 || stage == 29) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }



                        } else if (currentLesson == 16) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked16) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else if (stage == 4) {
                                clearStateFlags();
                                correctCount = 0;
                                missCount = 0;
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;


                                noteWaiting = true;
                                stage += 1;

                                targetX = 805;
                                awaitingInput = false;


                            } else if (stage == 5) {
                                if (introSoundD) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;


                                    stage = 7;
                                }
                            } else if (stage == 6) {
                                if (currentSprite == SlotHolder.retryImage) {
                                    isTransitioning = false;
                                    isEnding = false;
                                    scrollSpeed = 140;
                                    awaitingInput = false;
                                    confirmPending = true;
                                    stage = 4;
                                } else {
                                    stage += 1;

                                }

                            } else if (stage == 16) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;


                                noteWaiting = true;

                                showPartB = true;
                                confirmPending = true;
                                stage += 1;
                            } else if (stage == 11) {
                                stage = 13;
                            } else if (stage == 17) {

                                if (correctCount >= 3) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;
                                    stage = 18;
                                } else {
                                    advancePhase();
                                }
                            } else {
                                stage += 1;
                            }



                            if (stage == 5 || stage == 17 || stage == 29) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }



                        } else if (currentLesson == 17) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked17) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 14 || stage == 22) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 18) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked18) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 11 || stage == 14 || stage == 19 || stage == 23) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 19) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked19) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 7 || stage == 15) {
                                lessonShell.showCue();
                            } else {

                                lessonShell.hideCue();
                            }
                        } else if (currentLesson == 20) {
                            if (stage == 1) {

                                if (AppContext.lessonUnlocked20) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }
                        }



                        lessonShell.setStep(stage);
                        setDefaultNoteCount(stage);
                        restartPlayback();
                    }

                }
            }

            if (b.left == 0) {
                // Octave selector column, right 188 to 221. The six bands overlap slightly; for
                // example 307 to 330 lies in both the first and second. A touch there runs both in
                // order, and the later band runs last.
                if (b.top >= 283 && b.top <= 330 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseOne();
                    // Selecting octave one starts the slide at hintX -800, unless octave one is
                    // already shown.
                    if (currentMode != SlotHolder.octaveImage1) {
                        keyHeld = true;
                        hintX = -800;
                    }

                }
            }

            if (b.left == 0) {
                if (b.top >= 307 && b.top <= 354 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseTwo();
                    if (currentMode != SlotHolder.octaveImage2) {
                        keyHeld = true;

                        // Coming from a lower octave the slide starts at hintX 0, and from a
                        // higher one at -800. The animation below picks its direction from the
                        // same comparison.
                        if (currentMode == SlotHolder.octaveImage1) {
                            hintX = 0;
                        } else if (currentMode == SlotHolder.octaveImage3 || currentMode == SlotHolder.octaveImage4 ||
                                currentMode == SlotHolder.octaveImage5 || currentMode == SlotHolder.octaveImage6) {
                            hintX = -800;
                        }
                    }
                }
            }

            if (b.left == 0) {
                if (b.top >= 342 && b.top <= 389 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseThree();
                    if (currentMode != SlotHolder.octaveImage3) {
                        keyHeld = true;

                        if (currentMode == SlotHolder.octaveImage1 || currentMode == SlotHolder.octaveImage2) {
                            hintX = 0;
                        } else if (currentMode == SlotHolder.octaveImage4 || currentMode == SlotHolder.octaveImage5 ||
                                currentMode == SlotHolder.octaveImage6) {
                            hintX = -800;
                        }
                    }
                }
            }

            if (b.left == 0) {
                if (b.top >= 388 && b.top <= 435 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseFour();
                    if (currentMode != SlotHolder.octaveImage4) {
                        keyHeld = true;

                        if (currentMode == SlotHolder.octaveImage1 ||
                                currentMode == SlotHolder.octaveImage2 ||
                                currentMode == SlotHolder.octaveImage3) {
                            hintX = 0;
                        } else if (currentMode == SlotHolder.octaveImage5 ||
                                currentMode == SlotHolder.octaveImage6) {
                            hintX = -800;
                        }
                    }
                }
            }

            if (b.left == 0) {
                if (b.top >= 434 && b.top <= 481 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseFive();
                    if (currentMode != SlotHolder.octaveImage5) {
                        keyHeld = true;

                        if (currentMode == SlotHolder.octaveImage1 ||
                                currentMode == SlotHolder.octaveImage2 ||
                                currentMode == SlotHolder.octaveImage3 ||
                                currentMode == SlotHolder.octaveImage4) {
                            hintX = 0;
                        } else if (currentMode == SlotHolder.octaveImage6) {
                            hintX = -800;
                        }
                    }
                }
            }

            if (b.left == 0) {
                if (b.top >= 475 && b.top <= 522 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseSix();
                    if (currentMode != SlotHolder.octaveImage6) {
                        keyHeld = true;

                        hintX = 0;
                    }
                }
            }

            leftBoundary = b.left;

            if (leftBoundary == 0) {
                // Arrow at the octave-one end of the column. It raises rightTrigger unless octave
                // one is shown. It always stops any slide in progress and leaves hintX at -800.
                if (b.top >= 191 && b.top <= 279 &&
                        b.right >= 188 && b.right <= 221) {
                    if (currentMode != SlotHolder.octaveImage1) {
                        rightTrigger = true;
                    }
                    keyHeld = false;
                    hintX = -800;
                }
            }

            if (leftBoundary == 0) {
                // Arrow at the octave-six end. It raises leftTrigger unless octave six is shown,
                // stops any slide and leaves hintX at 0.
                if (b.top >= 524 && b.top <= 615 &&
                        b.right >= 188 && b.right <= 221) {
                    if (currentMode != SlotHolder.octaveImage6) {
                        leftTrigger = true;
                    }
                    keyHeld = false;
                    hintX = 0;
                }
            }


            // piano keys: white keys first, then black keys
            if (currentLesson > 10 && running && !isFinished) {

                // Keys sound only in lessons above 10, while a lesson runs and the picker is
                // closed. Each white key's area is two rectangles: a narrow band between the black
                // keys, at right 190 or 230 to 480, and a wider band at right 330 to 480, past the
                // black keys' end at 325.
                if (b.left == 0 &&
                        (b.top >= 0 && b.top <= 47 && b.right >= 190 && b.right <= 480
                                || b.top >= 0 && b.top <= 80 && b.right >= 330 && b.right <= 480)) {

                    // The active keyMode picks the octave. Each mode adds 12 to the number in the
                    // method name, from 24 in mode 1 to 84 in mode 6. With no mode set nothing
                    // sounds and nothing is logged, but the check call below still runs.
                    if (keyMode1) {
                        activityHelper.noteOn24();

                        logKeyEvent("c1");
                    } else if (keyMode2) {
                        activityHelper.noteOn36();

                        logKeyEvent("c2");
                    } else if (keyMode3) {
                        activityHelper.noteOn48();

                        logKeyEvent("c3");
                    } else if (keyMode4) {
                        activityHelper.noteOn60();

                        logKeyEvent("c4");
                    } else if (keyMode5) {
                        activityHelper.noteOn72();

                        logKeyEvent("c5");
                    } else if (keyMode6) {
                        activityHelper.noteOn84();

                        logKeyEvent("c6");
                    }

                    checkNoteHit();
                }

                if (b.left == 0 &&
                        (b.top >= 101 && b.top <= 141 && b.right >= 190 && b.right <= 480
                                || b.top >= 83 && b.top <= 159 && b.right >= 330 && b.right <= 480)) {

                    if (keyMode1) {
                        activityHelper.noteOn26();

                        logKeyEvent("d1");
                    } else if (keyMode2) {
                        activityHelper.noteOn38();

                        logKeyEvent("d2");
                    } else if (keyMode3) {
                        activityHelper.noteOn50();

                        logKeyEvent("d3");
                    } else if (keyMode4) {
                        activityHelper.noteOn62();

                        logKeyEvent("d4");
                    } else if (keyMode5) {
                        activityHelper.noteOn74();

                        logKeyEvent("d5");
                    } else if (keyMode6) {
                        activityHelper.noteOn86();

                        logKeyEvent("d6");
                    }

                    checkHintState();
                }

                if (b.left == 0 &&
                        (b.top >= 194 && b.top <= 238 && b.right >= 230 && b.right <= 480
                                || b.top >= 161 && b.top <= 238 && b.right >= 330 && b.right <= 480)) {
                    if (keyMode1) {
                        activityHelper.noteOn28();

                        logKeyEvent("e1");
                    } else if (keyMode2) {
                        activityHelper.noteOn40();

                        logKeyEvent("e2");
                    } else if (keyMode3) {
                        activityHelper.noteOn52();

                        logKeyEvent("e3");
                    } else if (keyMode4) {
                        activityHelper.noteOn64();

                        logKeyEvent("e4");
                    } else if (keyMode5) {
                        activityHelper.noteOn76();

                        logKeyEvent("e5");
                    } else if (keyMode6) {
                        activityHelper.noteOn88();

                        logKeyEvent("e6");
                    }

                    checkReplayState();

                }


                if (b.left == 0 &&
                        (b.top >= 242 && b.top <= 284 && b.right >= 230 && b.right <= 480
                                || b.top >= 242 && b.top <= 319 && b.right >= 330 && b.right <= 480)) {

                    if (keyMode1) {
                        activityHelper.noteOn29();

                        logKeyEvent("f1");
                    } else if (keyMode2) {
                        activityHelper.noteOn41();

                        logKeyEvent("f2");
                    } else if (keyMode3) {
                        activityHelper.noteOn53();

                        logKeyEvent("f3");
                    } else if (keyMode4) {
                        activityHelper.noteOn65();

                        logKeyEvent("f4");
                    } else if (keyMode5) {
                        activityHelper.noteOn77();

                        logKeyEvent("f5");
                    } else if (keyMode6) {
                        activityHelper.noteOn89();

                        logKeyEvent("f6");
                    }


                    checkSkipState();

                }


                if (b.left == 0 &&
                        (b.top >= 338 && b.top <= 375 && b.right >= 230 && b.right <= 480
                                || b.top >= 332 && b.top <= 400 && b.right >= 330 && b.right <= 480)) {

                    if (keyMode1) {
                        activityHelper.noteOn31();

                        logKeyEvent("g1");
                    } else if (keyMode2) {
                        activityHelper.noteOn43();

                        logKeyEvent("g2");
                    } else if (keyMode3) {
                        activityHelper.noteOn55();

                        logKeyEvent("g3");
                    } else if (keyMode4) {
                        activityHelper.noteOn67();

                        logKeyEvent("g4");
                    } else if (keyMode5) {
                        activityHelper.noteOn79();

                        logKeyEvent("g5");
                    } else if (keyMode6) {
                        activityHelper.noteOn91();

                        logKeyEvent("g6");
                    }

                    handleTapStep();

                }

                if (b.left == 0 &&
                        (b.top >= 429 && b.top <= 465 && b.right >= 230 && b.right <= 480
                                || b.top >= 401 && b.top <= 479 && b.right >= 330 && b.right <= 480)) {

                    if (keyMode1) {
                        activityHelper.noteOn34();

                        logKeyEvent("a1");
                    } else if (keyMode2) {
                        activityHelper.noteOn46();

                        logKeyEvent("a2");
                    } else if (keyMode3) {
                        activityHelper.noteOn58();

                        logKeyEvent("a3");
                    } else if (keyMode4) {
                        activityHelper.noteOn70();

                        logKeyEvent("a4");
                    } else if (keyMode5) {
                        activityHelper.noteOn82();

                        logKeyEvent("a5");
                    } else if (keyMode6) {
                        activityHelper.noteOn94();

                        logKeyEvent("a6");
                    }

                    checkLevelAdvance();

                }

                if (b.left == 0 &&
                        (b.top >= 518 && b.top <= 559 && b.right >= 230 && b.right <= 480
                                || b.top >= 481 && b.top <= 559 && b.right >= 330 && b.right <= 480)) {
                    if (keyMode1) {
                        activityHelper.noteOn35();

                        logKeyEvent("b1");
                    } else if (keyMode2) {
                        activityHelper.noteOn47();

                        logKeyEvent("b2");
                    } else if (keyMode3) {
                        activityHelper.noteOn59();

                        logKeyEvent("b3");
                    } else if (keyMode4) {
                        activityHelper.noteOn71();

                        logKeyEvent("b4");
                    } else if (keyMode5) {
                        activityHelper.noteOn83();

                        logKeyEvent("b5");
                    } else if (keyMode6) {
                        activityHelper.noteOn95();

                        logKeyEvent("b6");
                    }

                    checkChordHit();

                }

                if (b.left == 0 &&
                        (b.top >= 562 && b.top <= 610 && b.right >= 230 && b.right <= 480
                                || b.top >= 562 && b.top <= 640 && b.right >= 330 && b.right <= 480)) {

                    // The last three white keys repeat the first three one octave up. Their
                    // numbers sit 12 above the same letter at the top: 36 here in mode 1, against
                    // 24.
                    if (keyMode1) {
                        activityHelper.noteOn36();

                        logKeyEvent("c2far");
                    } else if (keyMode2) {
                        activityHelper.noteOn48();

                        logKeyEvent("c3far");
                    } else if (keyMode3) {
                        activityHelper.noteOn60();

                        logKeyEvent("c4far");
                    } else if (keyMode4) {
                        activityHelper.noteOn72();

                        logKeyEvent("c5far");
                    } else if (keyMode5) {
                        activityHelper.noteOn84();

                        logKeyEvent("c6far");
                    } else if (keyMode6) {
                        activityHelper.noteOn96();

                        logKeyEvent("c7far");
                    }

                    handleHoldStep();

                }

                if (b.left == 0 &&
                        (b.top >= 661 && b.top <= 700 && b.right >= 190 && b.right <= 480
                                || b.top >= 643 && b.top <= 720 && b.right >= 330 && b.right <= 480)) {
                    if (keyMode1) {
                        activityHelper.noteOn38();

                        logKeyEvent("d2far");
                    } else if (keyMode2) {
                        activityHelper.noteOn50();

                        logKeyEvent("d3far");
                    } else if (keyMode3) {
                        activityHelper.noteOn62();

                        logKeyEvent("d4far");
                    } else if (keyMode4) {
                        activityHelper.noteOn74();

                        logKeyEvent("d5far");
                    } else if (keyMode5) {
                        activityHelper.noteOn86();

                        logKeyEvent("d6far");
                    } else if (keyMode6) {
                        activityHelper.noteOn98();

                        logKeyEvent("d7far");
                    }
                    handleTimeoutStep();

                }

                if (b.left == 0 &&
                        (b.top >= 752 && b.top <= 800 && b.right >= 190 && b.right <= 480
                                || b.top >= 720 && b.top <= 800 && b.right >= 330 && b.right <= 480)) {
                    if (keyMode1) {
                        activityHelper.noteOn40();

                        logKeyEvent("e2far");
                    } else if (keyMode2) {
                        activityHelper.noteOn52();

                        logKeyEvent("e3far");
                    } else if (keyMode3) {
                        activityHelper.noteOn64();

                        logKeyEvent("e4far");
                    } else if (keyMode4) {
                        activityHelper.noteOn76();

                        logKeyEvent("e5far");
                    } else if (keyMode5) {
                        activityHelper.noteOn88();

                        logKeyEvent("e6far");
                    } else if (keyMode6) {
                        activityHelper.noteOn100();

                        logKeyEvent("e7far");
                    }
                    handleConfirmStep();
                }

                // Black-key rectangles sit in the gaps between the white-key bands and end at
                // right 325. This keeps them clear of the wide white bands that start at 330.
                if (b.left == 0) {
                    if (b.top >= 53 && b.top <= 100 &&
                            b.right >= 196 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn25();

                            logKeyEvent("cLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn37();

                            logKeyEvent("cLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn49();

                            logKeyEvent("cLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn61();

                            logKeyEvent("cLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn73();

                            logKeyEvent("cLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn85();

                            logKeyEvent("cLil6");
                        }

                        checkPauseState();

                    }
                }

                if (b.left == 0) {
                    if (b.top >= 146 && b.top <= 192 &&
                            b.right >= 196 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn27();

                            logKeyEvent("dLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn39();

                            logKeyEvent("dLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn51();

                            logKeyEvent("dLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn63();

                            logKeyEvent("dLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn75();

                            logKeyEvent("dLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn87();

                            logKeyEvent("dLil6");
                        }
                        checkExitState();
                    }
                }

                if (b.left == 0) {
                    if (b.top >= 289 && b.top <= 336 &&
                            b.right >= 236 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn30();

                            logKeyEvent("fLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn42();

                            logKeyEvent("fLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn54();

                            logKeyEvent("fLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn66();

                            logKeyEvent("fLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn78();

                            logKeyEvent("fLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn90();

                            logKeyEvent("fLil6");
                        }

                        checkFinishState();
                    }
                }

                if (b.left == 0) {
                    if (b.top >= 378 && b.top <= 427 &&
                            b.right >= 236 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn32();

                            logKeyEvent("gLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn44();

                            logKeyEvent("gLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn56();

                            logKeyEvent("gLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn68();

                            logKeyEvent("gLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn80();

                            logKeyEvent("gLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn92();

                            logKeyEvent("gLil6");
                        }


                        handleReleaseStep();
                    }
                }
                if (b.left == 0) {
                    if (b.top >= 469 && b.top <= 517 &&
                            b.right >= 236 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOnASharp1();

                            logKeyEvent("aLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOnASharp2();

                            logKeyEvent("aLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOnASharp3();

                            logKeyEvent("aLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOnASharp4();

                            logKeyEvent("aLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOnASharp5();

                            logKeyEvent("aLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOnASharp6();

                            logKeyEvent("aLil6");
                        }

                        checkLevelRetry();
                    }
                }

                if (b.left == 0) {
                    if (b.top >= 612 && b.top <= 660 &&
                            b.right >= 196 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn37();

                            logKeyEvent("cLil2far");
                        } else if (keyMode2) {
                            activityHelper.noteOn49();

                            logKeyEvent("cLil3far");
                        } else if (keyMode3) {
                            activityHelper.noteOn61();

                            logKeyEvent("cLil4far");
                        } else if (keyMode4) {
                            activityHelper.noteOn73();

                            logKeyEvent("cLil5far");
                        } else if (keyMode5) {
                            activityHelper.noteOn85();

                            logKeyEvent("cLil6far");

                        } else if (keyMode6) {
                            activityHelper.noteOn97();

                            logKeyEvent("cLil7");
                        }

                        handleCancelStep();
                    }
                }

                if (b.left == 0) {
                    if (b.top >= 707 && b.top <= 751 &&
                            b.right >= 196 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn39();

                            logKeyEvent("dLil2far");
                        } else if (keyMode2) {
                            activityHelper.noteOn51();

                            logKeyEvent("dLil3far");
                        } else if (keyMode3) {
                            activityHelper.noteOn63();

                            logKeyEvent("dLil4far");
                        } else if (keyMode4) {
                            activityHelper.noteOn75();

                            logKeyEvent("dLil5far");
                        } else if (keyMode5) {
                            activityHelper.noteOn87();

                            logKeyEvent("dLil6far");
                        } else if (keyMode6) {
                            activityHelper.noteOn99();

                            logKeyEvent("dLil7far");
                        }

                        handleResetStep();
                    }
                }

            }


            // lesson picker
            if (isFinished && b.left == 0) {
                // Picker tiles form a grid, with rows from top 303, 418, 540 and 655 and columns
                // from right 191, 296 and 385. cursorIndex 0 is the page for lessons 1 to 11 and 1
                // the page for 12 to 20. The same tile means a different lesson on each page.
                if (b.top >= 303 && b.top <= 418 &&
                        b.right >= 191 && b.right <= 293) {
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 1;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        // Lessons 1 to 10 go through LoadingScreen instead of the intro used for
                        // 11 to 20. Lessons 1 to 3 use loadPracticeLessons and 4 to 10 use
                        // loadCountingLessons.
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (cursorIndex == 1) {
                        // Lesson N on the second page opens only when currentProgram is above N −
                        // 1. With currentProgram 13, lessons 12 and 13 open, and 14 shows the
                        // message instead.
                        if (currentProgram > 11) {
                            isFinished = false;
                            currentLesson = 12;
                            stage = 1;
                            // Picking a lesson from 11 to 20 stops the running lesson and arms
                            // finished2. Its intro then plays on the next touch-down, and the
                            // lesson runs again only when that intro ends.
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                }

                if (b.top >= 418 && b.top <= 533 &&
                        b.right >= 191 && b.right <= 293) {
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 2;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 12) {
                            isFinished = false;
                            currentLesson = 13;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_twelve), 1);
                        }
                    }
                }

                if (b.top >= 303 && b.top <= 418 &&
                        b.right >= 296 && b.right <= 398) {
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 3;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 13) {
                            isFinished = false;
                            currentLesson = 14;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_thirteen), 1);
                        }
                    }
                }

                if (b.top >= 418 && b.top <= 533 &&
                        b.right >= 296 && b.right <= 398) {
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 4;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 14) {
                            isFinished = false;
                            currentLesson = 15;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_fourteen), 1);
                        }
                    }
                }

                if (b.top >= 303 && b.top <= 418 &&
                        b.right >= 385 && b.right <= 487) {
                    lessonShell.hideCue();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 5;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        // On the second page this tile returns to the first page.
                        cursorIndex = 0;
                    }
                }

                if (b.top >= 418 && b.top <= 533 &&
                        b.right >= 385 && b.right <= 487) {
                    lessonShell.hideCue();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 6;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 15) {
                            isFinished = false;
                            currentLesson = 16;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_fifteen), 1);
                        }
                    }
                }

                if (b.top >= 540 && b.top <= 655 &&
                        b.right >= 191 && b.right <= 293) {
                    lessonShell.hideCue();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 7;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 16) {
                            isFinished = false;
                            currentLesson = 17;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_sixteen), 1);
                        }
                    }
                }

                if (b.top >= 655 && b.top <= 770 &&
                        b.right >= 191 && b.right <= 293) {
                    lessonShell.hideCue();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 8;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 17) {
                            isFinished = false;
                            currentLesson = 18;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_seventeen), 1);
                        }
                    }
                }

                if (b.top >= 540 && b.top <= 655 &&
                        b.right >= 296 && b.right <= 398) {
                    lessonShell.hideCue();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 9;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 18) {
                            isFinished = false;
                            currentLesson = 19;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_eighteen), 1);
                        }
                    }
                }

                if (b.top >= 655 && b.top <= 770 &&
                        b.right >= 296 && b.right <= 398) {
                    lessonShell.hideCue();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 10;
                        stage = 1;
                        lessonShell.setStep(1);
                        lessonShell.setLessonNumber(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 19) {
                            isFinished = false;
                            currentLesson = 20;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            lessonShell.setStep(1);
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_ninteen), 1);
                        }
                    }
                }

                if (b.top >= 540 && b.top <= 655 &&
                        b.right >= 385 && b.right <= 487) {
                    lessonShell.hideCue();
                    if (cursorIndex == 0) {
                        // Lesson 11 sits only on the first page and has no currentProgram check
                        // here.
                        isFinished = false;
                        currentLesson = 11;
                        running = false;
                        finished2 = true;
                        stage = 1;
                        lessonShell.setStep(1);
                    }
                }

                if (b.top >= 655 && b.top <= 770 &&
                        b.right >= 385 && b.right <= 487) {
                    lessonShell.hideCue();
                    if (cursorIndex == 0) {
                        // The second page opens under the same test as lesson 12.
                        if (currentProgram > 11) {
                            cursorIndex = 1;
                        } else {
                            lessonShell.showMessage(AppContext.context.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                }
            }

            // Any lifted finger stops every note and clears all held-key flags, not just those of
            // the key it pressed.
            if (b.left == 1) {
                activityHelper.stopAllNotes();
                keyPressed11 = false;
                keyPressed12 = false;
                keyPressed13 = false;
                keyPressed14 = false;
                keyPressed15 = false;
                keyPressed16 = false;
                keyPressed17 = false;
                keyPressed1 = false;
                keyPressed2 = false;
                keyPressed3 = false;
                keyPressed4 = false;
                keyPressed5 = false;
                keyPressed6 = false;
                keyPressed7 = false;
                keyPressed8 = false;
                keyPressed9 = false;
                keyPressed10 = false;
            }
        }

        // Only lessons 11 to 20 have a per-frame update here; any other lesson number skips it.
        switch (currentLesson) {
            case 11:
                updateLeftHand(t);
                break;
            case 12:
                updateRightHand(t);
                break;
            case 13:
                updateStep(t);
                break;
            case 14:
                updateStage(t);
                break;
            case 15:
                updateLeftHandLesson(t);
                break;
            case 16:
                updateRightHandLesson(t);
                break;
            case 17:
                updateFChordLesson(t);
                break;
            case 18:
                updateGPositionLesson(t);
                break;
            case 19:
                updateSharpLesson(t);
                break;
            case 20:
                updateFingerLesson(t);
                break;
            default:
                break;
        }

        updateScroll(t);


        // Intro after a lesson is picked: frame cycling until 1.3 s, then the title until 2.6 s.
        // After that the header and subtitle slide into place and the lesson starts, about 3.7 s
        // in at 400 px per second.
        if (fadingIn) {
            if (rising) {
                frameTimer += t;
                // The while loop catches up when one frame is longer than frameInterval. With t =
                // 0.2 s it advances two intro frames and keeps 0.04 s for the next call. noteIndex
                // wraps at 4.
                while (frameTimer > frameInterval) {
                    frameTimer -= frameInterval;
                    ++noteIndex;
                    noteIndex %= 4;
                    currentPhase = drawables.get(noteIndex);
                }
            }
            // Zero marks an intro clock that has not started. It is set on the first intro frame
            // and cleared again when the intro ends, so the next intro times from scratch.
            if (lastUpdateTime == 0) {
                lastUpdateTime = System.nanoTime();
            }
            // Uses wall-clock time rather than the summed t, so the 1.3 s and 2.6 s marks do not
            // depend on the frame deltas passed in.
            float elapsedSeconds = (System.nanoTime() - lastUpdateTime) / 1_000_000_000f;

            if (rising && elapsedSeconds > 1.3f) {
                rising = false;
                introDone = true;
                currentPhase = SlotHolder.introTitleImage;

                titleText = AppContext.context.getString(R.string.lesson) + " " + currentLesson;
                textColor = Color.BLACK;
                textSize = 45f;
                textGap = 300;
                subtitleY = 280;
            } else if (introDone && elapsedSeconds > 2.6f) {
                if (headerY < 600) {
                    // headerY is an int, so the float sum is cut toward zero when stored. Each
                    // frame moves a whole number of pixels, and a step under one pixel leaves it
                    // unchanged. A step can carry it past 600 once before the else clamps it. From
                    // 146 the header has 454 px to go, about 1.1 s at 400 px per second.
                    headerY += 400f * t;
                } else {
                    headerY = 600;
                }
                if (subtitleY > 138) {
                    // From 280 to 138 is 142 px, about 0.47 s at 300 px per second. The text turns
                    // white after the first 60 px.
                    subtitleY -= 300f * t;
                    if (subtitleY < 220) {
                        textColor = Color.WHITE;
                    }

                } else {
                    subtitleY = 138;
                }

                // Both values must sit exactly on their limits, which the clamping else branches
                // guarantee. Changing 600 or 138 means changing it in the clamp, the guard and
                // this test together, or the lesson never starts.
                if (headerY == 600 &&
                        subtitleY == 138) {
                    introDone = false;
                    fadingIn = false;
                    lastUpdateTime = 0;
                    running = true;
                    ProgressTimer.progress = 0f;

                    // The starting stage comes from the shell, and playback for it is restarted
                    // here, once per intro.
                    stage = lessonShell.getStartStep();
                    restartPlayback();

                    // From here on the bottom control buttons respond to touches.
                    isLooping = true;

                    currentPhase = SlotHolder.lessonIdleImage;
                    promptShown = false;
                    message = "";
                }

            }
        }


        if (stage > 0) {
            // Adds 4 per frame regardless of t, so the fade speed follows the frame rate.
            if (fadeAlpha < 255) {
                fadeAlpha += 4;
                if (fadeAlpha > 255) {
                    fadeAlpha = 255;
                }
            }
        }



        if (pauseRequested || practiceModeB || exitRequested) {
            // Shares frameTimer with the intro frame cycling above, so the two animations draw on
            // one accumulator.
            frameTimer += t;
            while (frameTimer > flipInterval) {
                frameTimer -= flipInterval;
                ++flipIndex;
                flipIndex %= 2;
                backgroundImage = sprites.get(flipIndex);
            }
        }

        if (stage > 0) {
            if (stepAlpha < 255) {
                stepAlpha += 4;
                if (stepAlpha > 255) {
                    stepAlpha = 255;
                }
            }
        }

        // Finishes an octave slide started by the selector. Moving to a higher octave slides hintX
        // down to -300 at 900 px per second, about 0.33 s from 0. Moving lower slides it up to
        // -600 at 700 px per second, about 0.29 s from -800. currentMode only takes the new octave
        // when the slide ends, which is why each branch compares against the octave still shown.
        if (keyHeld) {

            if (keyMode1) {
                if (hintX < -600) {
                    hintX += 700f * t;
                } else {
                    hintX = -600;
                    currentMode = SlotHolder.octaveImage1;
                    keyHeld = false;
                }
            } else if (keyMode2) {
                if (currentMode == SlotHolder.octaveImage2) {
                    if (hintX > -300) {
                        hintX -= 900f * t;
                    } else {
                        hintX = -300;
                        currentMode = SlotHolder.octaveImage2;
                        keyHeld = false;
                    }
                } else if (currentMode == SlotHolder.octaveImage3 ||
                        currentMode == SlotHolder.octaveImage4 ||
                        currentMode == SlotHolder.octaveImage5 ||
                        currentMode == SlotHolder.octaveImage6) {
                    if (hintX < -600) {
                        hintX += 700f * t;
                    } else {
                        hintX = -600;
                        currentMode = SlotHolder.octaveImage2;
                        keyHeld = false;
                    }
                }
            } else if (keyMode3) {
                if (currentMode == SlotHolder.octaveImage1 ||
                        currentMode == SlotHolder.octaveImage2) {
                    if (hintX > -300) {
                        hintX -= 900f * t;
                    } else {
                        hintX = -300;
                        currentMode = SlotHolder.octaveImage3;
                        keyHeld = false;
                    }
                } else if (currentMode == SlotHolder.octaveImage4 ||
                        currentMode == SlotHolder.octaveImage5 ||
                        currentMode == SlotHolder.octaveImage6) {
                    if (hintX < -600) {
                        hintX += 700f * t;
                    } else {
                        hintX = -600;
                        currentMode = SlotHolder.octaveImage3;
                        keyHeld = false;
                    }
                }
            } else if (keyMode4) {
                if (currentMode == SlotHolder.octaveImage1 ||
                        currentMode == SlotHolder.octaveImage2 ||
                        currentMode == SlotHolder.octaveImage3) {
                    if (hintX > -300) {
                        hintX -= 900f * t;
                    } else {
                        hintX = -300;
                        currentMode = SlotHolder.octaveImage4;
                        keyHeld = false;
                    }
                } else if (currentMode == SlotHolder.octaveImage5 ||
                        currentMode == SlotHolder.octaveImage6) {
                    if (hintX < -600) {
                        hintX += 700f * t;
                    } else {
                        hintX = -600;
                        currentMode = SlotHolder.octaveImage4;
                        keyHeld = false;
                    }
                }
            } else if (keyMode5) {
                if (currentMode == SlotHolder.octaveImage1 ||
                        currentMode == SlotHolder.octaveImage2 ||
                        currentMode == SlotHolder.octaveImage3 ||
                        currentMode == SlotHolder.octaveImage4) {
                    if (hintX > -300) {
                        hintX -= 900f * t;
                    } else {
                        hintX = -300;
                        currentMode = SlotHolder.octaveImage5;
                        keyHeld = false;
                    }
                } else if (currentMode == SlotHolder.octaveImage6) {
                    if (hintX < -600) {
                        hintX += 700f * t;
                    } else {
                        hintX = -600;
                        currentMode = SlotHolder.octaveImage5;
                        keyHeld = false;
                    }
                }
            }
            else if (keyMode6) {
                if (hintX > -300) {
                    hintX -= 900f * t;
                } else {
                    hintX = -300;
                    currentMode = SlotHolder.octaveImage6;
                    keyHeld = false;
                }
            }
        }


        animateScroll(t);


        // Two scripted slides that end by forcing an octave: showHintE lands on octave one and
        // hasPendingNote on octave four. showHintE is checked first, so when both are set the
        // second waits until the first ends.
        if (showHintE) {
            if (hintX < -600) {
                hintX += 700f * t;
            } else {
                hintX = -600;
                showHintE = false;
                currentMode = SlotHolder.octaveImage1;
                setPhaseOne();

            }
        } else if (hasPendingNote) {
            if (hintX > -300) {
                hintX -= 900f * t;
            } else {
                hintX = -300;
                hasPendingNote = false;
                currentMode = SlotHolder.octaveImage4;
                setPhaseFour();
            }
        }

        // Outside the two ball scenes the bonus marker sinks at 150 px per second and parks at
        // -100 once it reaches zero or below.
        if (currentSprite != SlotHolder.ballSceneImage && currentSprite != SlotHolder.ballSceneImageAlt) {
            if (bonusY > 0) {
                bonusY -= 150f * t;
            } else {
                bonusY = -100;
            }
            // Falls by 2 every frame with no floor in this method.
            bonusAlpha -= 2;
        } else {
            // Ball cycle after a reset: x from 320 to 420 at 40 px per second takes 2.5 s, and y
            // from 500 to -420 at 120 px per second about 7.7 s. So y decides when it restarts.
            // alphaHigh reaches zero after about 5.1 s and stays there.
            ballY -= 120f * t;

            ballX += 40f * t;
            alphaHigh -= 50f * t;

            if (alphaHigh < 0) {
                alphaHigh = 0;
            }
            if (ballX >= 420 && ballY <= -420) {
                ballX = 320;
                ballY = 500;
                alphaHigh = 255;

                // nextInt(2) gives 0 or 1 with equal chance. The two images always swap between
                // ballTypeA and accentColor, so the pair never shows the same image twice.
                if (random.nextInt(2) == 0) {
                    ballTypeA = SlotHolder.ballImageA;
                    accentColor = SlotHolder.ballImageB;
                } else {
                    ballTypeA = SlotHolder.ballImageB;
                    accentColor = SlotHolder.ballImageA;
                }
            }


            // Keyboard cycle: width from 500 to -400 at 100 px per second takes 9 s, and height
            // from 300 to 240 at 20 px per second takes 3 s. So width decides the restart.
            // alphaLow reaches zero after about 6.4 s.
            keyboardWidth -= 100f * t;
            keyboardHeight -= 20f * t;

            alphaLow -= 40f * t;

            if (alphaLow < 0) {
                alphaLow = 0;
            }
            if (keyboardHeight <= 240 && keyboardWidth <= -400) {
                keyboardHeight = 300;
                keyboardWidth = 500;
                alphaLow = 255;

                if (random.nextInt(2) == 0) {
                    ballTypeC = SlotHolder.ballImageA;
                } else {
                    ballTypeC = SlotHolder.ballImageB;
                }
            }
        }

        // During a transition or ending the column grows toward 805, the marker rises and the keys
        // fade. Each guard allows one step past its limit, and nothing clamps it back.
        if (isTransitioning || isEnding) {
            if (columnWidth < 805) {
                columnWidth += 120f * t;
            }

            if (markerY > -100) {
                markerY -= 120f * t;
            }

            if (keyAlpha > 50) {
                // Each frame's float step is cut toward zero when stored. For a falling positive
                // value that turns any fractional step into a full 1: at 60 fps, 20f * t is about
                // 0.33, yet keyAlpha still drops by 1 a frame, about 60 per second.
                keyAlpha -= 20f * t;
            }
        }
    }
}
