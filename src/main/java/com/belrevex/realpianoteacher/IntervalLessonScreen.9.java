package com.belrevex.realpianoteacher;
import android.graphics.Color;
import com.belrevex.realpianoteacher.utils.graphics.StageRenderer;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import app.piano.core.Graphics;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.core.Bounds;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.util.List;

/**
 * Interval lesson screen. draw paints keys, markers, text and per-stage panels from the flags and
 * counters below, and update forwards touches.
 */
public class IntervalLessonScreen extends Updatable {

    PianoSoundPlayer board;
    boolean eventDFlag, cancelRequested, eventHFlag;
    PlayerControls adController;
    boolean eventJFlag;
    boolean eventAFlag, finished, eventCFlag;
    /**
     * These are static, so they are shared by every instance and can be set from outside this
     * screen.
     */
    public static boolean practiceMode, pendingPause, exitRequested;
    boolean eventEFlag, fifthKeyRequested;
    boolean eventGFlag, eventIFlag, flagV;
    boolean flagG, eighthKeyRequested, advanceRequested;
    boolean flagA, flagZ;


    private int alphaValue;
    private int alphaBottom;
    private int alphaBottomCounter;
    private int alphaTop;
    private int alphaTopCounter;
    private int answerIndex;
    private int answerOffsetY;
    private int answerPhase;
    private int answerX;
    private int arrowAlpha;
    boolean atStateOne, atStateTwo, atStateThree, atStateFour, atStateFive, atStateSix;
    private int bannerX;
    private int bannerY;
    private boolean bannerFadeIn;
    private Sized bannerFrame;
    private boolean bannerVisible;
    private int bonusHeight;
    private int bonusPadding;
    private int bonusWidth;
    /**
     * Used only while one of the static flags is set, in place of the idle button.
     */
    private Sized buttonImage = Assets.activeButton;

    private int cardHeight;
    private int cardWidth;
    private boolean awaitingInput;
    private int correctCount;
    private int currentLesson;
    private Sized currentSprite;
    private int dropY;
    private int fadeEnd;
    private int failIndex;
    private int hintY;
    /**
     * Starts non-null because draw calls contains() on the title and passes these strings to
     * drawString.
     */
    private String hintText = "";
    private int iconHeight, iconWidth;
    private boolean answerLocked, scoreSaved;
    private boolean hasStarted;
    private boolean hintActive;
    private boolean hintShown;
    private boolean holdX;
    private boolean leftHandActive;
    Sized leftNoteFrame;
    private boolean paused2;
    private boolean pendingB, pendingD, pendingE;
    private int rightBound;
    private boolean running;

    private Sized secondarySprite;
    private int spriteX, spriteY;
    private int stage;

    private boolean stepActive;
    private Sized sprite;
    Sized overlayNote;
    Sized backgroundNote;
    private String titleText = "";
    private int textColor = Color.BLACK;
    private float textSize = 30.0f;
    private int scrollOffset;

    /**
     * Draws one frame back to front. Each later call paints over earlier ones, so moving a call
     * changes what is covered.
     */
    @Override
    public void draw(float dt) {
        Graphics g = host.getGraphics();

        // Draw screen background
        g.drawImage(Assets.background, 0, 0);
        g.drawImage(Assets.lowerPanel, 0, 190);

        g.drawImage(bannerFrame, 15, 442);

        // Draw player control button
        if ((!practiceMode)&& (!pendingPause) && (!exitRequested)) {
                g.drawImage(Assets.idleButton, 670, 95);
        } else {
            g.drawScaledImage(buttonImage, 670, 95, 0, 0, 56, 56, 43, 43);
        }
        g.drawImage(Assets.menuButton, 752, 100);

        // The scroll indicator appears if any one of these step flags is set.
        if ((stepActive) || (paused2) || hasStarted || answerLocked || scoreSaved) {
            g.drawImage(Assets.scrollIndicator, scrollOffset, 190);
        }

        // Black key highlights
        if (eventDFlag)
            g.drawImage(Assets.blackKeyPressed, 53, 132);

        if (cancelRequested)
            g.drawImage(Assets.blackKeyPressed, 146, 132);

        if (eventHFlag)
            g.drawImage(Assets.blackKeyPressed, 289, 132);
        if (eventJFlag)
            g.drawImage(Assets.blackKeyPressed, 378, 132);
        if (finished)
            g.drawImage(Assets.blackKeyPressed, 469, 132);
        if (flagG)
            g.drawImage(Assets.blackKeyPressed, 612, 132);
        if (eighthKeyRequested)
            g.drawImage(Assets.blackKeyPressed, 707, 132);

			// White key highlights
        if (advanceRequested) {
            g.drawImage(Assets.whiteKeyPressed1, 0, 130);
        }
        if (eventEFlag)
            g.drawImage(Assets.whiteKeyPressed2, 80, 130);
        if (eventGFlag)
            g.drawImage(Assets.whiteKeyPressed3, 160, 130);
        if (eventIFlag)
            g.drawImage(Assets.whiteKeyPressed4, 241, 130);
        if (flagV)
            g.drawImage(Assets.whiteKeyPressed5, 320, 130);
        if (eventAFlag)
            g.drawImage(Assets.whiteKeyPressed6, 400, 130);
        if (eventCFlag)
            g.drawImage(Assets.whiteKeyPressed7, 480, 130);
        if (fifthKeyRequested)
            g.drawImage(Assets.whiteKeyPressed8, 561, 130);
        if (flagZ)
            g.drawImage(Assets.whiteKeyPressed9, 640, 130);
        if (flagA)
            g.drawImage(Assets.whiteKeyPressed10, 720, 130);

        g.drawImage(Assets.markerTrack, 193, 188);
        // Marker position for states one to six

               if (atStateOne) {
                g.drawImage(Assets.stateMarker, 283, 190);
            } else if (atStateTwo) {
                g.drawImage(Assets.stateMarker, 307, 190);
            }  else if (atStateThree) {
                g.drawImage(Assets.stateMarker, 342, 190);
            }  else if (atStateFour) {
                g.drawImage(Assets.stateMarker, 388, 190);
            }  else if (atStateFive) {
                g.drawImage(Assets.stateMarker, 434, 190);
            }  else if (atStateSix) {
                g.drawImage(Assets.stateMarker, 475, 190);
            }

        // Draw dropping sprite
        g.drawImage(sprite, 180, dropY);

        // hintActive wins over running, so the lesson body and result panels are not drawn while
        // the title is showing.
        if (hintActive) {
            // Draw title text
            if (titleText.contains("Au Claire De La Lune")) {
                g.drawString(titleText, hintY - 80, rightBound, 26.0f, textColor);
            } else
            if (titleText.contains("Harmonic Rockin Intervals")) {
                g.drawString(titleText, hintY - 100, rightBound, 24.0f, textColor);
            } else
            {g.drawString(titleText, hintY - 70, rightBound, 30.0f, textColor);}
        } else if (running) {
            // Draw header text block
            g.drawFadingString(hintText, hintY, rightBound, textSize, textColor, alphaTop);

            // These lesson and stage pairs show the score panel for lessons 6 to 10. Lessons 4 and
            // 5 use the separate check below, which counts with correctCount and failIndex
            // instead.
            if ((currentLesson == 6 && (stage == 13 || stage == 18)) || (currentLesson == 7 && stage == 9) || (currentLesson == 8 && (stage == 8 || stage ==12)) || (currentLesson == 9 && stage == 11) || (currentLesson == 10 && stage == 20)) {
                g.drawImage(Assets.resultPanel, 130, 43);
                // Both lines start at the same point. The second, thinner blue call paints over
                // the first.
                g.drawLine(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                g.drawLine(130, 105, 437, 4, Color.BLUE);
                //Draw score information
                if (titleText.contains("Au Claire") || titleText.contains("Harmonic Rockin")) {
                    g.drawTitleString(titleText, 213, 85, 21, Color.YELLOW);
                } else {
                    g.drawTitleString(titleText, 250, 85, 22, Color.YELLOW);
                }
                g.drawString(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                g.drawString(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(Assets.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                g.drawScaledImage(Assets.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                // The correct figure is the total minus the wrong count, clamped at zero so it
                // never shows a negative. For example, 10 and 3 give 7, while 2 and 5 give 0.
                g.drawString((alphaTopCounter - alphaBottomCounter < 0 ? 0 : alphaTopCounter - alphaBottomCounter) + "", 480, 280, 36, Color.YELLOW);
                g.drawString("" + alphaBottomCounter, 480, 360, 36, Color.YELLOW);

                // Four sparkles form a diamond around bonusWidth and bonusHeight. Each 42x42
                // source is scaled to a square of bonusPadding on a side.
                g.drawScaledImage(Assets.sparkle, bonusWidth + 20, bonusHeight, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(Assets.sparkle, bonusWidth + (-15), bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(Assets.sparkle, bonusWidth + 50, bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(Assets.sparkle, bonusWidth + 20, bonusHeight + 40, 0, 0, 42, 42, bonusPadding, bonusPadding);
                // Both note cards share arrowAlpha so they fade together. leftNoteFrame fades on
                // its own value.
                g.drawImageAlpha(backgroundNote, cardWidth, cardHeight, arrowAlpha);
                g.drawImageAlpha(overlayNote, cardWidth - 110, cardHeight + 80, arrowAlpha);
                g.drawImageAlpha(leftNoteFrame, iconWidth, iconHeight, fadeEnd);

                // With no next lesson the next button is dropped, and replay and home move to 240
                // and 370 so the pair stays centred. The three-button row sits 130 apart at 175,
                // 305 and 435.
                if (currentSprite == Assets.finalSprite) {
                    g.drawImage(Assets.replayButton, 240, 390);
                    g.drawImage(Assets.homeButton, 370, 390);
                } else {
                    g.drawImage(Assets.replayButton, 175, 390);
                    g.drawImage(Assets.nextButton, 305, 390);
                    g.drawImage(Assets.homeButton, 435, 390);
                }
            } else if ((currentLesson == 4 && (stage == 6 || stage == 10 || stage == 12 || stage == 14)) || (currentLesson == 5 && (stage == 6 || stage == 8|| stage == 11||  stage == 13 || stage == 18 || stage ==20))) {
                g.drawImage(Assets.resultPanel, 130, 43);
                g.drawString(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                g.drawString(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(Assets.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                g.drawScaledImage(Assets.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                // This is the same clamp using correctCount and failIndex. For example, 8 and 2
                // show 6, and a larger failIndex shows 0.
                g.drawString((correctCount - failIndex < 0 ? 0 : correctCount - failIndex) + "", 480, 280, 36, Color.YELLOW);
                g.drawString("" + failIndex, 480, 360, 36, Color.YELLOW);

                g.drawScaledImage(Assets.sparkle, bonusWidth + 20, bonusHeight, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(Assets.sparkle, bonusWidth + (-15), bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(Assets.sparkle, bonusWidth + 50, bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(Assets.sparkle, bonusWidth + 20, bonusHeight + 40, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawImageAlpha(backgroundNote, cardWidth, cardHeight, arrowAlpha);
                g.drawImageAlpha(overlayNote, cardWidth - 110, cardHeight + 80, arrowAlpha);
                g.drawImageAlpha(leftNoteFrame, iconWidth, iconHeight, fadeEnd);

                // The last sprite shows replay only. Otherwise next is shown, 10 px higher than
                // replay would be.
                if (currentSprite == Assets.finalSprite) {
                    g.drawImage(Assets.replayButton, 305, 390);
                } else {
                    g.drawImage(Assets.nextButton, 305, 380);
                }

            }
            // Draw main level sprite
            g.drawImageAlpha(currentSprite, spriteX, spriteY, alphaBottom);

            // Instruction sprites per stage
            if (currentLesson == 4 && (stage == 5 || stage == 9 || stage == 11 || stage == 13)) {
                g.drawImage(secondarySprite, answerOffsetY, answerX);
                if (stage == 5) {
                    g.drawString(AppContext.context.getString(R.string.what_number_of_counts), 68, 245, 21f, Color.BLACK);
                    // Only indexes 0 to 8 have a pointer position. Any other value draws no
                    // pointer.
                    if (answerIndex == 0) {
                        g.drawImage(Assets.answerPointer, 40, 320);
                    } else if (answerIndex == 1) {
                        g.drawImage(Assets.answerPointer, 122, 318);
                    } else if (answerIndex == 2) {
                        g.drawImage(Assets.answerPointer, 211, 318);
                    } else if (answerIndex == 3) {
                        g.drawImage(Assets.answerPointer, 292, 318);
                    } else if (answerIndex == 4) {
                        g.drawImage(Assets.answerPointer, 365, 318);
                    } else if (answerIndex == 5) {
                        g.drawImage(Assets.answerPointer, 439, 318);
                    } else if (answerIndex == 6) {
                        g.drawImage(Assets.answerPointer, 510, 318);
                    } else if (answerIndex == 7) {
                        g.drawImage(Assets.answerPointer, 598, 318);
                    } else if (answerIndex == 8) {
                        g.drawImage(Assets.answerPointer, 666, 318);
                    }
                } else if (stage == 9) {
                    g.drawString(AppContext.context.getString(R.string.add_one_g), 7, 235, 18f, Color.BLACK);
                    if (answerIndex == 0) {
                        g.drawImage(Assets.answerPointer, 297, 294);
                    } else if (answerIndex == 1) {
                        g.drawImage(Assets.answerPointer, 535, 294);
                    } else if (answerIndex == 2) {
                        g.drawImage(Assets.answerPointer, 716, 318);
                    } else if (answerIndex == 3) {
                        g.drawImage(Assets.answerPointer, 700, 318);
                    }
                } else if (stage == 11) {
                    g.drawString(AppContext.context.getString(R.string.add_one_c), 7, 235, 18f, Color.BLACK);
                    if (answerIndex == 0) {
                        g.drawImage(Assets.answerHighlight, 248, 230);
                    } else if (answerIndex == 1) {
                        g.drawImage(Assets.answerHighlight, 530, 230);
                    } else if (answerIndex == 2) {
                        g.drawImage(Assets.answerPointer, 670, 318);
                    } else if (answerIndex == 3) {
                        g.drawImage(Assets.answerPointer, 700, 318);
                    }
                } else if (stage == 13) {
                    g.drawString(AppContext.context.getString(R.string.add_one_f), 7, 235, 18f, Color.BLACK);
                    if (answerIndex == 0) {
                        g.drawImage(Assets.answerPointer, 216, 280);
                    } else if (answerIndex == 1) {
                        g.drawImage(Assets.answerPointer, 530, 280);
                    } else if (answerIndex == 2) {
                        g.drawImage(Assets.answerPointer, 720, 280);
                    } else if (answerIndex == 3) {
                        g.drawImage(Assets.answerPointer, 700, 280);
                    }
                }
                // Phase 1 shows the correct icon and phase 2 the wrong icon, both at the same
                // spot.
                if (answerPhase == 1) {
                    g.drawScaledImage(Assets.correctIcon, 598, 395, 0, 0, 120, 95, 94, 75);
                } else if (answerPhase == 2) {
                    g.drawScaledImage(Assets.wrongIcon, 598, 395, 0, 0, 85, 82, 65, 63);
                } else {
                    if (stage == 7 || stage == 8) {
                        g.drawImage(Assets.answerPointer, 370, 201);
                        g.drawImage(Assets.answerPointer, 680, 201);
                    }
                }
            } else if (currentLesson == 5 && (stage == 5 || stage == 7 || stage == 10 || stage == 12 || stage == 17 || stage ==19)) {
                g.drawImage(secondarySprite, answerOffsetY, answerX);
                if (stage == 5 || stage == 10 || stage == 17) {
                    g.drawString(AppContext.context.getString(R.string.name_notes_below), 170, 247, 35f, Color.BLACK);
                } else if (stage == 7 || stage ==12 || stage ==19) {
                    g.drawString(AppContext.context.getString(R.string.number_notes_below), 170, 247, 35f, Color.BLACK);
                }
                // Indexes 10 and 11 sit on a higher row at y 200. Indexes outside 0 to 11 draw
                // nothing.
                if (answerIndex == 0) {
                    g.drawImage(Assets.answerHighlight, 153, 235);
                } else if (answerIndex == 1) {
                    g.drawImage(Assets.answerHighlight, 215, 235);
                } else if (answerIndex == 2) {
                    g.drawImage(Assets.answerHighlight, 280, 235);
                } else if (answerIndex == 3) {
                    g.drawImage(Assets.answerHighlight, 346, 225);
                } else if (answerIndex == 4) {
                    g.drawImage(Assets.answerHighlight, 425, 235);
                } else if (answerIndex == 5) {
                    g.drawImage(Assets.answerHighlight, 488, 235);
                } else if (answerIndex == 6) {
                    g.drawImage(Assets.answerHighlight, 556, 235);
                } else if (answerIndex == 7) {
                    g.drawImage(Assets.answerHighlight, 623, 235);
                } else if (answerIndex == 8) {
                    g.drawImage(Assets.answerHighlight, 702, 235);
                } else if (answerIndex == 9) {
                    g.drawImage(Assets.answerHighlight, 760, 235);
                }else if (answerIndex == 10) {
                    g.drawImage(Assets.answerHighlight, 627, 200);
                }else if (answerIndex == 11) {
                    g.drawImage(Assets.answerHighlight, 710, 200);
                }

                if (answerPhase == 1) {
                    g.drawScaledImage(Assets.correctIcon, 650, 395, 0, 0, 120, 95, 94, 75);
                } else if (answerPhase == 2) {
                    g.drawScaledImage(Assets.wrongIcon, 650, 395, 0, 0, 85, 82, 65, 63);
                }
            }

            // Hint panel with lock icons on options not unlocked
            if (hintShown) {
                g.drawImage(Assets.hintPanel, 274, 185);
                if (!AppContext.option1Unlocked)
                    g.drawImage(Assets.lockIcon, 355, 423);
                if (!AppContext.option2Unlocked)
                    g.drawImage(Assets.lockIcon, 470, 423);
                if (!AppContext.option3Unlocked)
                    g.drawImage(Assets.lockIcon, 590, 244);
                if (!AppContext.option3Unlocked)
                    g.drawImage(Assets.lockIcon, 590, 244);
                if (!AppContext.option4Unlocked)
                    g.drawImage(Assets.lockIcon, 720, 244);
                if (!AppContext.option5Unlocked)
                    g.drawImage(Assets.lockIcon, 590, 327);
                if (!AppContext.option6Unlocked)
                    g.drawImage(Assets.lockIcon, 720, 327);
            }

            // This is called after the panels and hint overlay, so whatever it draws lands above
            // them.
            StageRenderer.drawStage(currentLesson, stage, g, correctCount, spriteX, spriteY);

            // Each stage listed here is exactly one less than a result-panel stage in the check at
            // 183, so this feedback shows on the step just before the score. Keep the two lists in
            // step when stages are added or moved.
            if ((currentLesson == 6 && (stage == 12 || stage == 17 )) || (currentLesson == 7 && stage == 8) || (currentLesson == 8 && (stage == 7 || stage ==11)) || (currentLesson == 9 && stage == 10) || (currentLesson == 10 && stage == 19)) {
                if (bannerVisible) {
                    // The icon depends on the user setting, but the sparkles below are drawn
                    // either way.
                    if (AppContext.showFeedbackIcons)
                        g.drawImageAlpha(Assets.correctIcon, bannerX, bannerY, alphaValue);

                    g.drawScaledImage(Assets.sparkle, bonusWidth + 20, bonusHeight, 0, 0, 42, 42, bonusPadding, bonusPadding);
                    g.drawScaledImage(Assets.sparkle, bonusWidth + (-10), bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                    g.drawScaledImage(Assets.sparkle, bonusWidth + 50, bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                    g.drawScaledImage(Assets.sparkle, bonusWidth + 20, bonusHeight + 40, 0, 0, 42, 42, bonusPadding, bonusPadding);
                } else if (bannerFadeIn) {
                    if (AppContext.showFeedbackIcons)
                        g.drawImageAlpha(Assets.wrongIcon, bannerX, bannerY, alphaValue);

                    // These highlights line up with the first five white keys at x 0, 80, 160, 241
                    // and 320, marking keys after a wrong answer.
                    if (leftHandActive)
                        g.drawImage(Assets.answerHighlight, 0, 260);
                    if (pendingB)
                        g.drawImage(Assets.answerHighlight, 81, 260);
                    if (awaitingInput)
                        g.drawImage(Assets.answerHighlight, 161, 260);
                    if (pendingD)
                        g.drawImage(Assets.answerHighlight, 242, 260);
                    if (pendingE)
                        g.drawImage(Assets.answerHighlight, 320, 260);
                }
            }

        }


    }

    @Override
    public void update(float dt) {

        // Dismiss the loading dialog
        if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }
        // Touch handling runs after the dialog is dismissed, using the current layout's button
        // bounds.
        List<Bounds> buttons = host.getLayout().getButtons();
        processTouchEvents(buttons, dt);
    }

    @Override
    public void dispose() {
    }


}
