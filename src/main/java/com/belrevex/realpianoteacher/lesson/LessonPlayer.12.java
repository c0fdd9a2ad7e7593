package com.belrevex.realpianoteacher.lesson;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;

import app.piano.core.Graphics;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.core.ui.LessonTexts;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.LessonOverlay;

public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {

    /**
     * These flags are static, so every LessonPlayer shares them.
     */
    public static boolean isModeOne;
    public static boolean isModeTwo;
    public static boolean isModeThree;
    public static boolean isModeAlt;
    public static boolean isDemoMode;
    boolean completed;
    boolean isReady;
    boolean isFinished;
    boolean isSoundEnabled;
    boolean busy;
    boolean finished;
    boolean isMuted;
    boolean isFailed;
    boolean isLayoutOne;
    boolean isDemoEnabled;
    boolean isCueR;
    boolean isRepeating;
    boolean isStopped;
    boolean isCorrect;
    boolean isAnswered;
    boolean isBuffering;
    private int lastIndex;
    boolean isLoaded;
    private int beatCount;
    private boolean hasHints;
    private boolean isHidden;
    private int holdCounter;
    String caption = "";
    private Sized controlIcon = SlotHolder.modeIconActive;
    private String titleText = "";
    private String message = "";
    /**
     * textSize is drawn at 1.2 times its value in the single-line message path but unscaled for
     * the title.
     */
    private float textSize = 30.0f;
    private int textColor = Color.BLACK;
    boolean audioEnabled;
    private int hitsInRow;
    private int alpha;
    private int slideOffset;
    private int accessoryState;
    private boolean hasStarted;
    private boolean showToolbar;
    private boolean showTitle;
    private boolean isCountingDown;
    private boolean isLooped;
    private boolean showLessonMenu;
    private int delayFrames;
    boolean markerFirst;
    boolean markerSecond;
    boolean markerThird;
    boolean markerFourth;
    boolean markerFifth;
    boolean markerSixth;
    private boolean isSilent;
    private Sized currentBackdrop;
    private int step;
    private int duration;
    private int lastBeat;
    private int bannerX;
    private int countD;
    private int countE;
    private int anchorX;
    private int anchorY;
    private int anchorSize;
    private int feedbackAlpha;
    private Sized backupHelper;
    private Sized secondarySprite;
    private boolean animFlagA;
    private boolean animFlagB;
    private boolean animFlagC;
    private boolean animFlagD;
    private boolean animFlagE;
    private boolean animationRunning;
    private boolean animationDone;
    private int animTarget;
    private int bigImageY;
    private int bonusPoints;
    private int correctCount;
    private int correctCount2;
    private int lessonNumber;
    private int bottomY;
    private int altIndex;
    private Sized backgroundSprite;
    private int colorRed;
    private int centerAlpha;
    private int cloudX;
    private int cloudY;
    private int centerX;
    private int centerY;
    Sized activeNote;
    Sized backdrop;
    Sized noteSpriteCenter;
    Sized overlaySprite;

    @Override
    public void draw(float monitorRefreshRate) {
        Graphics graphics1 = gameContextPanel.getGraphics();

        graphics1.drawScaledImage(overlaySprite, 0, 0, 0, 0, overlaySprite.getWidth(), overlaySprite.getHeight(), 801, 480);
        graphics1.drawImage(SlotHolder.keyboardImage, 0, 320);
        // The black band runs from y 267 to 321. Because it is drawn after the keyboard, it covers
        // the keyboard's top pixel row.
        graphics1.fillRect(0, 267, 803, 54, Color.BLACK);

        if (showToolbar) {

            if (audioEnabled && !isModeAlt) {
                graphics1.drawImage(SlotHolder.speakerOnIcon, 670, 274);
            } else if (!audioEnabled || isModeAlt) {
                graphics1.drawImage(SlotHolder.speakerOffIcon, 670, 273);
            }

            graphics1.drawImage(SlotHolder.toolbarIconEnd, 734, 278);
            graphics1.drawImage(SlotHolder.toolbarIconMiddle, 619, 276);
            // In modes one to three the 56 px control icon is shrunk to 43 px.
            if (isModeOne || isModeTwo || isModeThree) {
                graphics1.drawScaledImage(controlIcon, 15, 267, 0, 0, 56, 56, 43, 43);
            } else {
                graphics1.drawImage(SlotHolder.modeIcon, 15, 267);
            }
        }
        // pressed black keys
        if (isCueR)
            graphics1.drawScaledImage(SlotHolder.blackKeyPressed, 53, 289, 0, 0, 36, 194, 36, 104);
        if (isRepeating)
            graphics1.drawScaledImage(SlotHolder.blackKeyPressed, 146, 289, 0, 0, 36, 194, 36, 104);
        if (isStopped)
            graphics1.drawScaledImage(SlotHolder.blackKeyPressed, 289, 289, 0, 0, 36, 194, 36, 104);
        if (isCorrect)
            graphics1.drawScaledImage(SlotHolder.blackKeyPressed, 378, 289, 0, 0, 36, 194, 36, 104);
        if (isAnswered)
            graphics1.drawScaledImage(SlotHolder.blackKeyPressed, 469, 289, 0, 0, 36, 194, 36, 104);
        if (isBuffering)
            graphics1.drawScaledImage(SlotHolder.blackKeyPressed, 612, 289, 0, 0, 36, 194, 36, 104);
        if (isLoaded)
            graphics1.drawScaledImage(SlotHolder.blackKeyPressed, 707, 289, 0, 0, 36, 194, 36, 104);
        // pressed white keys
        if (completed)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed1, 0, 287, 0, 0, 78, 349, 76, 193);
        if (isReady)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed2, 76, 287, 0, 0, 78, 349, 83, 192);
        if (isFinished)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed3, 159, 287, 0, 0, 78, 349, 78, 193);
        if (isSoundEnabled)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed4, 238, 288, 0, 0, 78, 349, 78, 191);
        if (busy)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed5, 316, 287, 0, 0, 78, 349, 84, 193);
        if (finished)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed6, 400, 286, 0, 0, 78, 349, 78, 194);
        if (isMuted)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed7, 479, 287, 0, 0, 78, 349, 78, 192);
        if (isFailed)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed8, 560, 286, 0, 0, 78, 349, 78, 192);
        if (isLayoutOne)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed9, 638, 288, 0, 0, 78, 349, 83, 192);
        if (isDemoEnabled)
            graphics1.drawScaledImage(SlotHolder.whiteKeyPressed10, 720, 288, 0, 0, 78, 349, 78, 193);

        graphics1.drawImage(currentBackdrop, 15, 442);
        if (LessonSettings.showMarkers) {
            graphics1.drawScaledImage(SlotHolder.leftMarker, 58, 334, 0, 0, 76, 76, 25, 25);
            graphics1.drawScaledImage(SlotHolder.rightMarker, 154, 334, 0, 0, 76, 76, 25, 25);
        }

        // Any of the five flags shows the strip. Its 1600 px width is kept and only the height is
        // squashed from 290 to 160. slideOffset moves it sideways across the 801 px wide frame.
        if (isSilent || isCountingDown || isLooped || hasHints || isHidden) {
            graphics1.drawScaledImage(SlotHolder.slideStrip, slideOffset, 320, 0, 0, 1600, 290, 1600, 160);
        }

        graphics1.drawImage(SlotHolder.markerBar, 193, 275);
        // Only the first set marker flag places the pointer, so at most one pointer is drawn even
        // if several flags are true.
        if (markerFirst) {
            graphics1.drawImage(SlotHolder.markerPointer, 283, 277);
        } else if (markerSecond) {
            graphics1.drawImage(SlotHolder.markerPointer, 307, 277);
        } else if (markerThird) {
            graphics1.drawImage(SlotHolder.markerPointer, 342, 277);
        } else if (markerFourth) {
            graphics1.drawImage(SlotHolder.markerPointer, 388, 277);
        } else if (markerFifth) {
            graphics1.drawImage(SlotHolder.markerPointer, 434, 277);
        } else if (markerSixth) {
            graphics1.drawImage(SlotHolder.markerPointer, 475, 277);
        }
        // bannerX is passed as the y coordinate; the banner's x is fixed at 180.
        graphics1.drawImage(backgroundSprite, 180, bannerX);
        // The title replaces all lesson content for the frame. duration and lastBeat serve as its
        // x and y, and textSize is used unscaled here.
        if (showTitle) {
            graphics1.drawLabel(titleText, duration, lastBeat, textSize, textColor);
        } else if (hasStarted) {

            // score board: lessons 4 and 5 count correctCount, lessons 6 to 10 count lastIndex
            if (lessonNumber == 4 && (step == 6 || step == 10 || step == 12 || step == 14) ||
                    lessonNumber == 5 && (step == 6 || step == 8 || step == 11 || step == 13 || step == 18 || step == 20)) {

                graphics1.drawImage(SlotHolder.scoreBoard, 130, 43);
                graphics1.drawLabel(LessonTexts.correctLabel + " :", 150, 280, 34f, Color.WHITE);
                graphics1.drawLabel(LessonTexts.wrongLabel + " :", 150, 360, 34f, Color.WHITE);
                graphics1.drawScaledImage(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 83, 66);
                graphics1.drawScaledImage(SlotHolder.wrongIcon, 400, 360, 0, 0, 85, 82, 57, 55);
                // The correct count is clamped at 0, so more wrong answers than correctCount never
                // shows a negative number. For example, correctCount 5 and correctCount2 7 shows
                // 0. correctCount is treated as the total of answers and correctCount2 as the
                // wrong ones.
                graphics1.drawLabel("" + (correctCount - correctCount2 < 0 ? 0 : correctCount - correctCount2) + "", 480, 280, 36f, Color.YELLOW);
                graphics1.drawLabel("" + (correctCount2), 480, 400, 36f, Color.YELLOW);
                // colorRed is passed as the alpha of both images. The note sprite sits 110 px left
                // of and 80 px below the backdrop.
                graphics1.drawImageAlpha(backdrop, cloudX, cloudY, colorRed);
                graphics1.drawImageAlpha(noteSpriteCenter, cloudX - 110, cloudY + 80, colorRed);
                graphics1.drawImageAlpha(activeNote, centerX, centerY, centerAlpha);
            } else if (lessonNumber == 6 && (step == 13 || step == 18) ||
                    lessonNumber == 7 && (step == 9) ||
                    lessonNumber == 8 && (step == 8 || step == 12) ||
                    lessonNumber == 9 && step == 11 ||
                    lessonNumber == 10 && step == 20) {

                graphics1.drawImage(SlotHolder.scoreBoard, 130, 43);
                graphics1.drawLabel(LessonTexts.correctLabel + " :", 150, 280, 34f, Color.WHITE);
                graphics1.drawLabel(LessonTexts.wrongLabel + " :", 150, 360, 34f, Color.WHITE);
                graphics1.drawScaledImage(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 83, 66);
                graphics1.drawScaledImage(SlotHolder.wrongIcon, 400, 360, 0, 0, 85, 82, 57, 55);
                // This uses the same clamp with lastIndex as the total and beatCount as the wrong
                // answers. For example, lastIndex 3 and beatCount 1 shows 2 correct and 1 wrong.
                graphics1.drawLabel("" + (lastIndex - beatCount < 0 ? 0 : lastIndex - beatCount) + "", 480, 280, 36f, Color.YELLOW);
                graphics1.drawLabel("" + (beatCount), 480, 400, 36f, Color.YELLOW);
                graphics1.drawImageAlpha(backdrop, cloudX, cloudY, colorRed);
                graphics1.drawImageAlpha(noteSpriteCenter, cloudX - 110, cloudY + 80, colorRed);
                graphics1.drawImageAlpha(activeNote, centerX, centerY, centerAlpha);
            }

            // A message of one character or none gets no backing box, although the text below is
            // still drawn.
            if (message.length() > 1) {
                // SDK_INT above LOLLIPOP means API 22 and up get the rounded box at alpha 160. API
                // 21 and below get a square box at alpha 200.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    graphics1.fillRoundRect(20, 87, 755, 91, 20, Color.BLACK, 160);
                } else {
                    graphics1.fillRectAlpha(20, 87, 755, 91, Color.BLACK, 200);
                }
            }
            if (message.length() >= 48) {
                // long messages are split over two lines
                holdCounter = findSpaceIndex(message);
                graphics1.drawText(message.substring(0, holdCounter), 80, lastBeat - 16, 24.0f * 1.2f, textColor, hitsInRow);
                graphics1.drawText(message.substring(holdCounter), 80, lastBeat + 26, 24.0f * 1.2f, textColor, hitsInRow);
            } else {
                // Shorter messages that still measure wider than 660 px are wrapped at x 82.
                // Otherwise they are drawn on one line at x = duration, at 1.2 times textSize (36
                // for the default 30). An empty message takes this path and draws nothing visible.
                if (measureText(message, graphics1) > 660f)
                    graphics1.drawWrappedText(message, 82, lastBeat + 6, 25.2f, textColor, hitsInRow);
                else {
                    graphics1.drawText(message, duration, lastBeat + 6, 1.2f * textSize, textColor, hitsInRow);
                }
            }

            // Images 1233 px wide or more are enlarged by 15%, truncated to whole pixels. A
            // 1233-wide image becomes 1417 px (1417.95 cut down). Narrower images are drawn at
            // native size. backupHelper must be non-null whenever hasStarted is set and showTitle
            // is not.
            if (backupHelper.getWidth() >= 1233) {
                graphics1.drawScaledImageAlpha(backupHelper, animTarget, bigImageY, 0, 0, backupHelper.getWidth(), backupHelper.getHeight(), (int) (backupHelper.getWidth() * 1.15f), (int) (backupHelper.getHeight() * 1.15f), alpha);
            } else {
                graphics1.drawImageAlpha(backupHelper, animTarget, bigImageY, alpha);
            }
            // Lesson 4 exercise steps: bonusPoints picks where the pointer or highlight goes. Step
            // 5 covers 0 to 8, and steps 9, 11 and 13 cover 0 to 3. Any other value draws no
            // pointer.
            if (lessonNumber == 4 && (step == 5 || step == 9 || step == 11 || step == 13)) {

                graphics1.drawImage(secondarySprite, altIndex, bottomY);

                if (step == 5) {
                    graphics1.drawLabel(LessonSettings.appContext.getString(R.string.what_number_of_counts), 68, 245, 21.0f, Color.BLACK);
                    if (bonusPoints == 0) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 40, 320);

                    } else if (bonusPoints == 1) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 122, 318);

                    } else if (bonusPoints == 2) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 211, 318);

                    } else if (bonusPoints == 3) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 292, 318);

                    } else if (bonusPoints == 4) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 365, 318);

                    } else if (bonusPoints == 5) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 439, 318);

                    } else if (bonusPoints == 6) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 510, 318);

                    } else if (bonusPoints == 7) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 598, 318);

                    } else if (bonusPoints == 8) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 666, 318);

                    }
                } else if (step == 9) {
                    graphics1.drawLabel(LessonSettings.appContext.getString(R.string.add_one_g), 7, 235, 18.0f, Color.BLACK);
                    if (bonusPoints == 0) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 297, 294);
                    } else if (bonusPoints == 1) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 535, 294);
                    } else if (bonusPoints == 2) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 716, 318);
                    } else if (bonusPoints == 3) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 700, 318);
                    }
                } else if (step == 11) {
                    graphics1.drawLabel(LessonSettings.appContext.getString(R.string.add_one_c), 7, 235, 18.0f, Color.BLACK);
                    if (bonusPoints == 0) {
                        graphics1.drawImage(SlotHolder.highlightIcon, 248, 230);

                    } else if (bonusPoints == 1) {
                        graphics1.drawImage(SlotHolder.highlightIcon, 530, 230);

                    } else if (bonusPoints == 2) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 670, 318);

                    } else if (bonusPoints == 3) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 700, 318);

                    }
                } else if (step == 13) {
                    graphics1.drawLabel(LessonSettings.appContext.getString(R.string.add_one_f), 7, 235, 18.0f, Color.BLACK);
                    if (bonusPoints == 0) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 216, 280);

                    } else if (bonusPoints == 1) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 530, 280);

                    } else if (bonusPoints == 2) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 720, 280);

                    } else if (bonusPoints == 3) {
                        graphics1.drawImage(SlotHolder.pointerIcon, 700, 280);
                    }
                }
                // accessoryState 1 shows the correct icon and 2 the wrong icon. Any other value
                // shows neither.
                if (accessoryState == 1)
                    graphics1.drawScaledImage(SlotHolder.correctIcon, 598, 395, 0, 0, 120, 95, 94, 75);
                else if (accessoryState == 2)
                    graphics1.drawScaledImage(SlotHolder.wrongIcon, 598, 395, 0, 0, 85, 82, 65, 63);
                else if (step == 7 || step == 8) {
                    graphics1.drawImage(SlotHolder.pointerIcon, 370, 201);
                    graphics1.drawImage(SlotHolder.pointerIcon, 680, 201);
                }
            } else if (lessonNumber == 5 && (step == 5 || step == 7 || step == 10 || step == 12 || step == 17 || step == 19)) {

                graphics1.drawImage(secondarySprite, altIndex, bottomY);
                // Steps 5, 10 and 17 ask for note names. Steps 7, 12 and 19 ask for note numbers.
                if (step == 5 || step == 10 || step == 17) {
                    graphics1.drawLabel(LessonSettings.appContext.getString(R.string.name_notes_below), 170, 247, 35.0f, Color.BLACK);
                } else if (step == 7 || step == 12 || step == 19) {
                    graphics1.drawLabel(LessonSettings.appContext.getString(R.string.number_notes_below), 170, 247, 35.0f, Color.BLACK);
                }
                // Lesson 5 takes bonusPoints 0 to 11. Values 10 and 11 sit on a higher row at y
                // 200, and other values draw nothing.
                if (bonusPoints == 0) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 153, 235);

                } else if (bonusPoints == 1) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 215, 235);

                } else if (bonusPoints == 2) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 280, 235);

                } else if (bonusPoints == 3) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 346, 225);

                } else if (bonusPoints == 4) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 425, 235);

                } else if (bonusPoints == 5) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 488, 235);

                } else if (bonusPoints == 6) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 556, 235);

                } else if (bonusPoints == 7) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 623, 235);

                } else if (bonusPoints == 8) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 702, 235);

                } else if (bonusPoints == 9) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 760, 235);

                } else if (bonusPoints == 10) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 627, 200);

                } else if (bonusPoints == 11) {
                    graphics1.drawImage(SlotHolder.highlightIcon, 710, 200);

                }

                if (accessoryState == 1)
                    graphics1.drawScaledImage(SlotHolder.correctIcon, 650, 395, 0, 0, 120, 95, 94, 75);
                else if (accessoryState == 2)
                    graphics1.drawScaledImage(SlotHolder.wrongIcon, 650, 395, 0, 0, 85, 82, 65, 63);

            }

            if (showLessonMenu) {
                // delayFrames picks the menu page, 0 or 1. Any other value draws neither the page
                // nor its lock icons.
                if (delayFrames == 0)
                    graphics1.drawImage(SlotHolder.menuPageOne, 114, 185);
                else if (delayFrames == 1)
                    graphics1.drawImage(SlotHolder.menuPageTwo, 114, 185);
                // lock icons over lessons that are not unlocked yet
                if (delayFrames == 0) {
                    if (!LessonSettings.unlockedLesson1)
                        graphics1.drawImage(SlotHolder.lockIcon, 195, 423);
                    if (!LessonSettings.unlockedLesson2)
                        graphics1.drawImage(SlotHolder.lockIcon, 310, 423);
                    if (!LessonSettings.unlockedLesson3)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 244);
                    if (!LessonSettings.unlockedLesson3)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 244);
                    if (!LessonSettings.unlockedLesson4)
                        graphics1.drawImage(SlotHolder.lockIcon, 560, 244);
                    if (!LessonSettings.unlockedLesson5)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 327);
                    if (!LessonSettings.unlockedLesson6)
                        graphics1.drawImage(SlotHolder.lockIcon, 560, 327);
                    if (!LessonSettings.unlockedLesson7)
                        graphics1.drawImage(SlotHolder.lockIcon, 425, 423);
                } else if (delayFrames == 1) {
                    // Page two holds lessons 8 to 16. Some lock positions repeat those of page one
                    // because only one page is drawn at a time.
                    if (!LessonSettings.unlockedLesson8)
                        graphics1.drawImage(SlotHolder.lockIcon, 195, 244);

                    if (!LessonSettings.unlockedLesson9)
                        graphics1.drawImage(SlotHolder.lockIcon, 310, 244);
                    if (!LessonSettings.unlockedLesson10)
                        graphics1.drawImage(SlotHolder.lockIcon, 195, 327);

                    if (!LessonSettings.unlockedLesson11)
                        graphics1.drawImage(SlotHolder.lockIcon, 310, 327);

                    if (!LessonSettings.unlockedLesson12)
                        graphics1.drawImage(SlotHolder.lockIcon, 310, 423);

                    if (!LessonSettings.unlockedLesson13)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 244);

                    if (!LessonSettings.unlockedLesson14)
                        graphics1.drawImage(SlotHolder.lockIcon, 560, 244);

                    if (!LessonSettings.unlockedLesson15)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 327);

                    if (!LessonSettings.unlockedLesson16)
                        graphics1.drawImage(SlotHolder.lockIcon, 560, 327);

                }
            }

            // Finger hints come after the menu, so they are drawn on top of it. The markers here
            // are drawn at native size, unlike the 25 px markers over the keyboard.
            LessonOverlay.FingerHintRenderer.drawFingerHints(lessonNumber, step, graphics1, correctCount, animTarget, bigImageY);
            graphics1.drawImage(SlotHolder.leftMarker, 35, 170);
            graphics1.drawImage(SlotHolder.rightMarker, 670, 170);


            // Each step listed here is one before that lesson's score-board step in the branch
            // above. For example, lesson 6 step 12 feeds the board at step 13. The same offset
            // links the lesson 4 and 5 exercise steps to their boards.
            if (lessonNumber == 6 && (step == 12 || step == 17) ||
                    lessonNumber == 7 && (step == 8) ||
                    lessonNumber == 8 && (step == 7 || step == 11) ||
                    lessonNumber == 9 && step == 10 ||
                    lessonNumber == 10 && step == 19) {

                // animationRunning wins over animationDone, so only one feedback set is drawn. The
                // four dots form a diamond around the anchor, at offsets (+20,0), (-10,+20),
                // (+50,+20) and (+20,+40), all scaled from 42 px to anchorSize.
                if (animationRunning) {
                    if (LessonSettings.showFeedback)
                        graphics1.drawImageAlpha(SlotHolder.correctIcon, countD, countE, feedbackAlpha);
                    graphics1.drawScaledImage(SlotHolder.noteDot, anchorX + 20, anchorY, 0, 0, 42, 42, anchorSize, anchorSize);
                    graphics1.drawScaledImage(SlotHolder.noteDot, anchorX - 10, anchorY + 20, 0, 0, 42, 42, anchorSize, anchorSize);
                    graphics1.drawScaledImage(SlotHolder.noteDot, anchorX + 50, anchorY + 20, 0, 0, 42, 42, anchorSize, anchorSize);
                    graphics1.drawScaledImage(SlotHolder.noteDot, anchorX + 20, anchorY + 40, 0, 0, 42, 42, anchorSize, anchorSize);
                } else if (animationDone) {
                    if (LessonSettings.showFeedback)
                        graphics1.drawImageAlpha(SlotHolder.wrongIcon, countD, countE, feedbackAlpha);
                    // These highlights sit at x 0, 81, 161, 242 and 320, close to the first five
                    // white-key overlay positions drawn above.
                    if (animFlagA)
                        graphics1.drawImage(SlotHolder.highlightIcon, 0, 310);
                    if (animFlagB)
                        graphics1.drawImage(SlotHolder.highlightIcon, 81, 310);
                    if (animFlagC)
                        graphics1.drawImage(SlotHolder.highlightIcon, 161, 310);
                    if (animFlagD)
                        graphics1.drawImage(SlotHolder.highlightIcon, 242, 310);
                    if (animFlagE)
                        graphics1.drawImage(SlotHolder.highlightIcon, 320, 310);
                }

            }

        }

    }
}
