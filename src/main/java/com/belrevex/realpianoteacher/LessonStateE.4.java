package com.belrevex.realpianoteacher;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.utils.LessonOverlay;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import app.piano.core.Graphics;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import java.util.ArrayList;
import java.util.Random;

public class LessonStateE extends Updatable {
    public static boolean pauseRequested;
    public static boolean practiceModeB;
    public static boolean exitRequested;
    public static boolean fileMissing;
    boolean keyHeld1;
    boolean paused;
    boolean keyHeld3;
    boolean keyHeld4;
    boolean keyHeld5;
    boolean keyHeld6;
    boolean chordCheckDone;
    boolean holdStarted;
    boolean keyHeld9;
    boolean confirmStarted;
    private int lastStepIndex;
    boolean keyHeld11;
    private int lastSubIndex;
    boolean keyHeld13;
    boolean finishCheckDone;
    boolean cancelRequested;
    boolean keyHeld15;
    boolean finished;
    boolean keyHeld17;
    private int wrapIndex;
    boolean loaded;
    private int lastScrollY;
    private boolean showHintE;
    private boolean hasPendingNote;
    float cachedTextWidth;
    float lastTextWidth;
    ArrayList<Sized> images = new ArrayList<>(6);
    private Sized backgroundImage = Assets.activeIndicator;
    private int noteSpacing = 40;
    private String titleText = "";
    private String message = "";
    private String lessonSubtitle = "";
    private float textSize = 30.0F;
    private int textColor = -16777216;
    PlayerControls host2;
    PianoSoundPlayer activityHelper;
    public MediaPlayer audioPlayer;
    boolean active;
    private int fadeAlpha;
    private int accentColor;
    private int hintX;
    private int cursorIndex;
    private boolean running;
    private boolean inputLocked;
    private boolean showControls;
    private boolean introDone;
    private boolean rightTrigger;
    private boolean leftTrigger;
    private boolean isFinished;
    boolean keyMode1;
    boolean keyMode2;
    boolean keyMode3;
    boolean keyMode4;
    boolean keyMode5;
    boolean keyMode6;
    private boolean showChoicePanel;
    private Sized currentMode;
    private int stage;
    int currentProgram;
    private int textGap;
    private int subtitleY;
    private int headerY;
    private int columnWidth;
    private int markerY;
    private int bonusX;
    private int bonusY;
    private int bonusAlpha;
    private int keyAlpha;
    private Sized currentSprite;
    private boolean noteWaiting;
    private boolean showPartB;
    private boolean holdPending;
    private boolean chordWaiting;
    private boolean confirmPending;
    private boolean cancelPending;
    private boolean showPartG;
    private boolean isTransitioning;
    private boolean isEnding;
    private int targetX;
    private int targetY;
    private int correctCount;
    private int currentLesson;
    private Sized currentPhase;
    private int alphaHigh;
    private int alphaLow;
    private int ballX;
    private int ballY;
    private int keyboardHeight;
    private int keyboardWidth;
    Sized floatingMarker;
    Sized upperMarker;
    Sized lowerMarker;
    Random random;

    @Override
    public void pauseMusic() {
        if (activityHelper != null) {
            activityHelper.playAllKeys();
        }

        // LessonsMenuActivity.skipSave suppresses only the current-lesson save. The max-lesson
        // check below still runs.
        if (!LessonsMenuActivity.skipSave) {
            host2.saveCurrentLesson(currentLesson);
        }
        // The max lesson is saved only when the current lesson passes currentProgram, so
        // revisiting an earlier lesson never lowers it.
        if (currentLesson > currentProgram) {
            host2.saveMaxLesson(currentLesson);
        }
        if (practiceModeB) {
            stopPractice();
        }
        try {
            // Exceptions from the player are swallowed so that a player in a bad state cannot stop
            // the pause.
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
                // The flag records that this pause stopped playback. resumeMusic restarts only in
                // that case.
                loaded = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void resumeMusic() {
        try {
            if (loaded && audioPlayer != null && !audioPlayer.isPlaying()) {
                audioPlayer.start();
                // Clearing the flag makes a second resume without a pause a no-op.
                loaded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseSound() {
        activityHelper.releaseAll();
    }


    @Override
    public void draw(float deltaTime) {
        Graphics graphics = host.getGraphics();

        graphics.drawImage(Assets.background, 0f, 0f);
        graphics.drawImage(Assets.lowerPanel, 0f, 190f);

        if (showControls) {
            if (active && !fileMissing) {
                graphics.drawImage(Assets.toggleOnImage, 670f, 140f);
            } else if (!active || fileMissing) {
                graphics.drawImage(Assets.toggleOffImage, 670f, 139f);
            }
            graphics.drawImage(Assets.toggleIcon, 734f, 144f);
            graphics.drawImage(Assets.cornerIcon, 752f, 100f);
            // Any one of the three static requests switches this slot from the idle indicator to a
            // 43x43 region of backgroundImage.
            if (pauseRequested || practiceModeB || exitRequested) {
                graphics.drawImageRegion(backgroundImage,
                        670, 95,
                        0, 0,
                        56, 56,
                        43, 43
                );
            } else graphics.drawImage(Assets.idleIndicator, 670f, 95f);
        }
        if (keyHeld11) {
            graphics.drawImage(Assets.blackKeyHighlight, 53f, 132f);
        }
        if (keyHeld13) {
            graphics.drawImage(Assets.blackKeyHighlight, 146f, 132f);
        }
        if (finishCheckDone) {
            graphics.drawImage(Assets.blackKeyHighlight, 289f, 132f);
        }
        if (cancelRequested) {
            graphics.drawImage(Assets.blackKeyHighlight, 378f, 132f);
        }
        if (keyHeld15) {
            graphics.drawImage(Assets.blackKeyHighlight, 469f, 132f);
        }
        if (finished) {
            graphics.drawImage(Assets.blackKeyHighlight, 612f, 132f);
        }
        if (keyHeld17) {
            graphics.drawImage(Assets.blackKeyHighlight, 707f, 132f);
        }
        // White key highlights are drawn after the black ones, so they paint over them where the
        // two overlap.
        if (keyHeld1) {
            graphics.drawImage(Assets.whiteKeyHighlight1, 0f, 130f);
        }
        if (paused) {
            graphics.drawImage(Assets.whiteKeyHighlight2, 80f, 130f);
        }
        if (keyHeld3) {
            graphics.drawImage(Assets.whiteKeyHighlight3, 160f, 130f);
        }
        if (keyHeld4) {
            graphics.drawImage(Assets.whiteKeyHighlight4, 241f, 130f);
        }
        if (keyHeld5) {
            graphics.drawImage(Assets.whiteKeyHighlight5, 320f, 130f);
        }
        if (keyHeld6) {
            graphics.drawImage(Assets.whiteKeyHighlight6, 400f, 130f);
        }
        if (chordCheckDone) {
            graphics.drawImage(Assets.whiteKeyHighlight7, 480f, 130f);
        }
        if (holdStarted) {
            graphics.drawImage(Assets.whiteKeyHighlight8, 561f, 130f);
        }
        if (keyHeld9) {
            graphics.drawImage(Assets.whiteKeyHighlight9, 640f, 130f);
        }
        if (confirmStarted) {
            graphics.drawImage(Assets.whiteKeyHighlight10, 720f, 130f);
        }

        graphics.drawImage(currentMode, 15f, 442f);

        if (showChoicePanel || rightTrigger || leftTrigger || showHintE || hasPendingNote) {
            graphics.drawImage(Assets.hintMarker, hintX, 190f);
        }

        graphics.drawImage(Assets.modeBar, 193f, 188f);

        // Only the first set flag in this chain is drawn, so at most one selector shows even if
        // several flags are true.
        if (keyMode1) {
            graphics.drawImage(Assets.modeSelector, 283f, 190f);
        } else if (keyMode2) {
            graphics.drawImage(Assets.modeSelector, 307f, 190f);
        } else if (keyMode3) {
            graphics.drawImage(Assets.modeSelector, 342f, 190f);
        } else if (keyMode4) {
            graphics.drawImage(Assets.modeSelector, 388f, 190f);
        } else if (keyMode5) {
            graphics.drawImage(Assets.modeSelector, 434f, 190f);
        } else if (keyMode6) {
            graphics.drawImage(Assets.modeSelector, 475f, 190f);
        }

        graphics.drawImage(currentPhase, 180f, headerY);

        // Draw lesson content
        if (introDone) {
            graphics.drawText(titleText, textGap, subtitleY, textSize, textColor);
        } else if (running) {

            // The results panel appears only for these lesson and stage pairs. Lesson 10 uses
            // stage 20, while lessons 11, 12, 15 and 16 use stage 6.
            if (currentLesson == 11 && stage == 6 ||
                    currentLesson == 12 && stage == 6 ||
                    currentLesson == 15 && stage == 6 ||
                    currentLesson == 16 && stage == 6 ||
                    currentLesson == 10 && stage == 20) {
                graphics.drawImage(Assets.resultsPanel, 130f, 43f);
                graphics.drawText(AppContext.scoreLabel + " :", 150, 280, 34f, -1);
                graphics.drawText(AppContext.missesLabel + " :", 150, 360, 34f, -1);
                graphics.drawImageRegion(Assets.successIcon,
                        380, 230,
                        0, 0, 120, 95, 83, 66
                );
                graphics.drawImageRegion(Assets.failIcon,
                        400, 360,
                        0, 0, 85, 82, 57, 55
                );
                // The score is steps minus misses, clamped at zero. Example: 8 steps and 10 misses
                // shows 0 rather than -2.
                graphics.drawText((lastStepIndex - lastSubIndex < 0 ? 0 : lastStepIndex - lastSubIndex) + "", 480, 280, 36f, -256);
                graphics.drawText("" + lastSubIndex, 480, 400, 36f, -256);
                graphics.drawImageAlpha(upperMarker, ballX, ballY, alphaHigh);
                graphics.drawImageAlpha(lowerMarker, ballX - 110, ballY + 80, alphaHigh);
                graphics.drawImageAlpha(floatingMarker, keyboardHeight, keyboardWidth, alphaLow);

            }

            graphics.drawImageAlpha(currentSprite, targetX, targetY, accentColor);

            // Text of 48 characters or more wraps onto two lines. Shorter text wider than 550 is
            // drawn smaller at 21f in one line, and anything else uses the normal size and
            // position.
            if (message.length() >= 48) {

                // The first line ends and the second begins at the same index. A found space stays
                // as the first character of the second line.
                int lastSpace = wrapIndex = findWrapIndex(message);

                // first line
                graphics.drawFadedText(message.substring(0, lastSpace),
                        80, subtitleY - 5, 24f, textColor, fadeAlpha);

                // second line
                graphics.drawFadedText(message.substring(wrapIndex),
                        80, subtitleY + 20, 24f, textColor, fadeAlpha);

            } else if (measureTextWidth(message, graphics) > 550) {
                graphics.drawCompactText(message, 82, subtitleY, 21f, textColor, fadeAlpha);
            } else {
                // normal text
                graphics.drawFadedText(message, textGap, subtitleY, textSize, textColor, fadeAlpha);
            }

            LessonOverlay.SpriteFrameDrawer.drawSpriteFrames(currentLesson, stage, graphics, correctCount, targetX, targetY);

            // Only cursorIndex 0 and 1 select a page overlay; any other value draws neither
            // overlay nor lock icons.
            if (isFinished && cursorIndex == 0) {
                graphics.drawImage(Assets.firstPageOverlay, 274f, 185f);
            } else if (isFinished && cursorIndex == 1) {
                graphics.drawImage(Assets.secondPageOverlay, 274f, 185f);
            }

            // A lock icon is drawn over each item whose AppContext done flag is still false.
            if (isFinished && cursorIndex == 0) {
                if (!AppContext.pageOneItemDone) {
                    graphics.drawImage(Assets.lockIcon, 585f, 423f);
                }
            } else if (isFinished && cursorIndex == 1) {
                if (!AppContext.pageTwoItem1Done) {
                    graphics.drawImage(Assets.lockIcon, 355f, 244f);
                }
                if (!AppContext.pageTwoItem2Done) {
                    graphics.drawImage(Assets.lockIcon, 470f, 244f);
                }
                if (!AppContext.pageTwoItem3Done) {
                    graphics.drawImage(Assets.lockIcon, 355f, 327f);
                }
                if (!AppContext.pageTwoItem4Done) {
                    graphics.drawImage(Assets.lockIcon, 470f, 327f);
                }
                if (!AppContext.pageTwoItem5Done) {
                    graphics.drawImage(Assets.lockIcon, 470f, 423f);
                }
                if (!AppContext.pageTwoItem6Done) {
                    graphics.drawImage(Assets.lockIcon, 590f, 244f);
                }
                if (!AppContext.pageTwoItem7Done) {
                    graphics.drawImage(Assets.lockIcon, 720f, 244f);
                }
                if (!AppContext.pageTwoItem8Done) {
                    graphics.drawImage(Assets.lockIcon, 590f, 327f);
                }
                if (!AppContext.pageTwoItem9Done) {
                    graphics.drawImage(Assets.lockIcon, 720f, 327f);
                }
            }

            graphics.drawImage(Assets.leftFrame, -8f, 106f);
            graphics.drawImage(Assets.rightFrame, 590f, 106f);

            // This block covers the same lessons as the results panel, but lesson 10 again uses
            // its own stage number (19). Adding a lesson means updating both lists.
            if ((currentLesson == 11 && stage == 5) || (currentLesson == 11 && stage == 17) ||
                    (currentLesson == 12 && stage == 5) || (currentLesson == 12 && stage == 17) ||
                    (currentLesson == 15 && stage == 5) || (currentLesson == 15 && stage == 17) ||
                    (currentLesson == 16 && stage == 5) || (currentLesson == 16 && stage == 17) ||
                    (currentLesson == 10 && stage == 19)) {
                if (isTransitioning) {
                    if (AppContext.showCursor) {
                        graphics.drawImageAlpha(Assets.successIcon, columnWidth, markerY, keyAlpha);
                    }

                    // All four sparkles pass bonusAlpha for both of the last two arguments, so one
                    // field drives them together.
                    graphics.drawImageRegion(Assets.sparkle,
                            bonusX + 20, bonusY,
                            0, 0, 42, 42, bonusAlpha, bonusAlpha
                    );
                    graphics.drawImageRegion(Assets.sparkle,
                            bonusX - 10, bonusY + 20,
                            0, 0, 42, 42, bonusAlpha, bonusAlpha
                    );
                    graphics.drawImageRegion(Assets.sparkle,
                            bonusX + 50, bonusY + 20,
                            0, 0, 42, 42, bonusAlpha, bonusAlpha
                    );
                    graphics.drawImageRegion(Assets.sparkle,
                            bonusX + 20, bonusY + 40,
                            0, 0, 42, 42, bonusAlpha, bonusAlpha
                    );
                } else if (isEnding) {
                    if (AppContext.showCursor) {
                        graphics.drawImageAlpha(Assets.failIcon, columnWidth, markerY, keyAlpha);
                    }
                    if (noteWaiting) {
                        graphics.drawImage(Assets.whiteKeyGlow, 0f, 260f);
                    }
                    if (showPartB) {
                        graphics.drawImage(Assets.whiteKeyGlow, 81f, 260f);
                    }
                    if (holdPending) {
                        graphics.drawImage(Assets.whiteKeyGlow, 161f, 260f);
                    }
                    if (chordWaiting) {
                        graphics.drawImage(Assets.whiteKeyGlow, 242f, 260f);
                    }
                    if (confirmPending) {
                        graphics.drawImage(Assets.whiteKeyGlow, 320f, 260f);
                    }
                    if (cancelPending) {
                        graphics.drawImage(Assets.whiteKeyGlow, 402f, 260f);
                    }
                    if (showPartG) {
                        // At stage 17 this glow is drawn faintly at alpha 60 and partly off the
                        // left edge. At stage 5 or 19 it is drawn fully at 482.
                        if (stage == 17) {
                            graphics.drawImageAlpha(Assets.whiteKeyGlow, -32.0F, 260.0F, 60);
                        } else {
                            graphics.drawImage(Assets.whiteKeyGlow, 482f, 260f);
                        }
                    }
                }
            }
        }

        // This block sits outside the introDone chain, so lesson 20 pointers still draw when
        // introDone and running are both set. Stages 21 to 25 each have their own positions.
        if (currentLesson == 20 && running) {
            if (stage == 21) {
                graphics.drawImage(Assets.pointerImage, 260f, 170f);
            } else if (stage == 22) {
                graphics.drawImage(Assets.pointerImage, 145f, 140f);
                graphics.drawImage(Assets.pointerImage, 200f, 140f);

            } else if (stage == 23) {
                graphics.drawImage(Assets.pointerImage, 105f, 140f);
            } else if (stage == 24) {
                graphics.drawImage(Assets.pointerImage, 60f, 150f);
            } else if (stage == 25) {
                graphics.drawImage(Assets.pointerImage, 108f, 210f);
            }
        }
    }


    @Override
    public void dismissLoadingDialog(float deltaTime) {
        // The loading dialog is cancelled on the first update that finds it showing, before
        // touches are handled.
        if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }

        handleTouches(host.getInput().getButtons(), deltaTime);
    }

    /**
     * Both branches return the width just measured, so the result never depends on the cached
     * value. The call also updates lastTextWidth and cachedTextWidth as a side effect.
     */
    private float measureTextWidth(String text, Graphics graphics) {
        float currentWidth = graphics.measureText(text);
        lastTextWidth = currentWidth;

        if (cachedTextWidth == currentWidth) {
            return cachedTextWidth;
        }

        cachedTextWidth = currentWidth;
        return cachedTextWidth;
    }

    private int findWrapIndex(String message) {

        // If already calculated for this message, return the cached index
        if (lessonSubtitle.equals(message)) {
            // The wrap index is cached per message text, so a message redrawn every frame is
            // scanned only once; any new text resets the cache.
            return noteSpacing;
        }

        // Start fresh for this new message
        noteSpacing = 39;
        lessonSubtitle = message;

        // Wrap at the first space from index 39 on, if there is one
        lastScrollY = message.length();
        // With no space at or after index 39, the wrap stays at 39 and the split falls mid-word.
        for (int i = noteSpacing; i < lastScrollY; i++) {
            if (message.charAt(i) == ' ') {
                noteSpacing = i;
                break;
            }
        }

        return noteSpacing;
    }

}
