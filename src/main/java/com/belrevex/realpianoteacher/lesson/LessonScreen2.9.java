package com.belrevex.realpianoteacher.lesson;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.LessonSettings;
import com.belrevex.realpianoteacher.Assets;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.utils.LessonOverlay;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * Lesson screen fed by MidiInput note callbacks. Each handler plays its note, logs it, then passes
 * it to a lesson action, while paint and update run once per frame.
 */
public class LessonScreen2 extends MidiInput {

    /**
     * These static flags are shared by every instance and outlive the screen, so they keep their
     * values when a new LessonScreen2 is created in the same process.
     */
    public static boolean introShown;

    public static boolean autoAdvance;

    public static boolean isPressed3;

    public static boolean autoAdvance2;

    public static boolean altHintShown;

    public static float animSpeed2 = 0.2f;

    public static boolean bonusTwoStarted;

    private boolean isWaitingInput;
    private int lastErrorIndex;

    boolean highlightKey1, highlightKey2, checkedTapLeft, checkedTapRight, checkedTapDown;
    boolean highlightKey6, highlightKey7, checkedHoldStart, exitRequested, highlightKey10;
    boolean showGuide, hasPendingAudio;
    AssetFileDescriptor assetFdSecondary;
    boolean chordModel, effectQueued, animationQueued, gameOver, finished2;
    FileDescriptor fileDescriptor;
    private int lastHitCount, lastMissCount;
    private boolean showMetronome;
    /**
     * Captured once at construction; if Assets.noteButton is later reassigned, this field keeps
     * the old image.
     */
    private Sized defaultNote = Assets.noteButton;
    ArrayList<Sized> activeKeys = new ArrayList<>(2);
    private String titleText = "";
    private String instructionText = "";
    private float textSize = 30.0f;
    private int textColor = Color.BLACK;
    private int textPadding = 40;
    PianoSoundPlayer audioSettings;
    SharedPreferences prefs;
    public MediaPlayer mediaPlayer;
    private boolean audioEnabled;
    StringBuilder debugLog;
    boolean finished, tipsSeen, isRussianLocale;
    int queueHead, midiNavStage;
    private int idleTimer;
    private int keyShadowColor;
    private int alpha;
    private int slideOffset;
    private int currentNote;
    boolean ignoreTouch;
    private boolean active2, cardMoving, countdownDone, animatingDown, animatingUp, fadingOut;
    boolean cursorAtPos1, cursorAtPos2, cursorAtPos3, cursorAtPos4, cursorAtPos5, cursorAtPos6;
    private boolean loadingLesson;
    private boolean blockTwoStarted, active, actionReady, blockFiveStarted, advanceStepB, eventFlagS, advanceStepC;
    private Sized backgroundImage;
    private int step;
    private int gapTop;
    private int baseY;
    private int hintY;
    private int boardWidth;
    private int boardHeight;
    private int fingerBaseX;
    private int barWidth;
    private int barHeight;
    private Sized currentImage;
    private int bonusThreshold;
    private int beatIndex;
    private int tipCounter;
    private int lessonMode;
    private int eventCode;
    private Sized currentBackground;
    private int colorR, colorG, colorB;
    private int cursorY1, cursorX2, cursorY2;
    Sized currentLesson, activeScene, cursorSprite;
    private Sized background;


    @Override
    public void paint(float deltaTime) {
            Graphics g = scene.getGraphics();


            // Draw order sets stacking: each later call paints over the earlier ones, so the
            // background must come first and the overlays after it. The background is stretched to
            // 801x480 whatever its source size.
            g.drawScaledImage(background, 0, 0, 0, 0, background.getWidth(), background.getHeight(), 801, 480);

            g.drawImage(Assets.keyboard, 00, 320);

            // Black strip from y 267 to 321 that holds the toolbar buttons, just above the
            // keyboard drawn at y 320.
            g.fillRect(0, 267, 803, 54, Color.BLACK);

            if (cardMoving) {

                // Both the altHintShown case and the disabled case show the off icon, so the on
                // icon appears only when audio is enabled and altHintShown is false.
                if (audioEnabled && !altHintShown) {
                    g.drawImage(Assets.soundOnButton, 670, 274);

                } else if (audioEnabled && altHintShown) {
                    g.drawImage(Assets.soundOffButton, 670, 273);
                } else {
                    g.drawImage(Assets.soundOffButton, 670, 273);
                }
                //Block Green Two
                g.drawImage(Assets.greenBlock, 734, 278);
                //Block 2 Yellow Front
                g.drawImage(Assets.yellowBlockFront, 619, 276);
                // Button
                if (introShown||autoAdvance||isPressed3) {
                    // The 56x56 source is shrunk to 43x43 so the note fits the slot used by the
                    // menu button.
                    g.drawScaledImage(defaultNote, 15, 267, 0, 0, 56, 56, 43, 43);
                } else {
                    g.drawImage(Assets.menuButton, 15, 267);
                }
               }

            if (showGuide) {
                // Black-key overlays all crop a 36x194 source down to 36x104; only the x position
                // differs per key.
                g.drawScaledImage(Assets.blackKeyPressed, 53, 289, 0, 0, 36, 194, 36, 104);
            }
            if (hasPendingAudio) {
                g.drawScaledImage(Assets.blackKeyPressed, 146, 289, 0, 0, 36, 194, 36, 104);
            }
            if (chordModel) {
                g.drawScaledImage(Assets.blackKeyPressed, 289, 289, 0, 0, 36, 194, 36, 104);
            }
            if (effectQueued) {
                g.drawScaledImage(Assets.blackKeyPressed, 378, 289, 0, 0, 36, 194, 36, 104);
            }
            if (animationQueued) {
                g.drawScaledImage(Assets.blackKeyPressed, 469, 289, 0, 0, 36, 194, 36, 104);
            }

            if (gameOver) {
                g.drawScaledImage(Assets.blackKeyPressed, 612, 289, 0, 0, 36, 194, 36, 104);
            }
            if (finished2) {
                g.drawScaledImage(Assets.blackKeyPressed, 707, 289, 0, 0, 36, 194, 36, 104);
            }

            if (highlightKey1) {
                // White-key overlays crop a 78x349 source to about 78x193; widths vary slightly
                // (76 to 84) to match each key's painted width.
                g.drawScaledImage(Assets.whiteKeyPressed1, 0, 287, 0, 0, 78, 349, 76, 193);
            }
            if (highlightKey2) {
                g.drawScaledImage(Assets.whiteKeyPressed2, 76, 287, 0, 0, 78, 349, 83, 192);
            }
            if (checkedTapLeft) {
                g.drawScaledImage(Assets.whiteKeyPressed3, 159, 287, 0, 0, 78, 349, 78, 193);
            }
            if (checkedTapRight) {
                g.drawScaledImage(Assets.whiteKeyPressed4, 238, 288, 0, 0, 78, 349, 78, 191);
            }
            if (checkedTapDown) {
                g.drawScaledImage(Assets.whiteKeyPressed5, 316, 287, 0, 0, 78, 349, 84, 193);
            }

            if (highlightKey6) {
                g.drawScaledImage(Assets.whiteKeyPressed6, 400, 286, 0, 0, 78, 349, 78, 194);
            }
            if (highlightKey7) {
                g.drawScaledImage(Assets.whiteKeyPressed7, 479, 287, 0, 0, 78, 349, 78, 192);
            }
            if (checkedHoldStart) {
                g.drawScaledImage(Assets.whiteKeyPressed8, 560, 286, 0, 0, 78, 349, 78, 192);
            }
            if (exitRequested) {
                g.drawScaledImage(Assets.whiteKeyPressed9, 638, 288, 0, 0, 78, 349, 83, 192);
            }
            if (highlightKey10) {
                g.drawScaledImage(Assets.whiteKeyPressed10, 720, 288, 0, 0, 78, 349, 78, 193);
            }

            g.drawImage(backgroundImage, 15, 442);

            //controls
            if (LessonSettings.showKeyControls) {
                g.drawScaledImage(Assets.leftArrow, 58, 334, 0, 0, 76, 76, 25, 25);
                g.drawScaledImage(Assets.rightArrow, 154, 334, 0, 0, 76, 76, 25, 25);
            }

            // The banner slides horizontally with slideOffset while any of these five states is
            // active.
            if (loadingLesson || animatingDown || animatingUp || showMetronome || isWaitingInput) {
                g.drawScaledImage(Assets.slideBanner, slideOffset, 320, 0, 0, 1600, 290, 1600, 160);
            }


            //Block 1 Yellow Back
            g.drawImage(Assets.yellowBlockBack, 193, 275);

            //Magnet

            if (cursorAtPos1) {
                // Only the first true cursor flag is drawn, so if several are set, the
                // lowest-numbered position wins.
                g.drawImage(Assets.magnet, 283, 277);
            } else if (cursorAtPos2) {
                g.drawImage(Assets.magnet, 307, 277);
            } else if (cursorAtPos3) {
                g.drawImage(Assets.magnet, 342, 277);
            } else if (cursorAtPos4) {
                g.drawImage(Assets.magnet, 388, 277);
            } else if (cursorAtPos5) {
                g.drawImage(Assets.magnet, 434, 277);
            } else if (cursorAtPos6) {
                g.drawImage(Assets.magnet, 475, 277);
            }


            g.drawImage(currentBackground, 180, hintY);

            // Once countdownDone is set, only the title is drawn and the whole hint, result and
            // page block below is skipped.
            if (countdownDone) {
                g.drawText(titleText, gapTop, baseY, textSize, textColor);
            } else {
                if (active2) {

                    // The result panel steps are always one past the sparkle steps further down
                    // (35/44 vs 34/43, 14/19 vs 13/18, 13/18 vs 12/17), so the panel follows the
                    // frame that shows the outcome.
                    if ((lessonMode == 1 && (step == 35 || step == 44))
                            || (lessonMode == 2 && (step == 14 || step == 19)) || (lessonMode == 3 && (step == 13 || step == 18))) {

                            g.drawImage(Assets.resultPanel, 130, 43);

                        g.drawText(AppContext.fontFamily + " :", 150, 280, 34, Color.WHITE);
                        g.drawText(AppContext.levelCount + " :", 150, 360, 34, Color.WHITE);
                        g.drawScaledImage(Assets.hitBadge, 380, 230, 0, 0, 120, 95, 83, 66);
                        g.drawScaledImage(Assets.missBadge, 400, 360, 0, 0, 85, 82, 57, 55);

                        //Draw the Score
                        g.drawText((lastHitCount - lastMissCount < 0 ?  "0"  : (lastHitCount - lastMissCount ) + ""), 480, 280, 36, Color.YELLOW);

                        //Draw the Mistakes
                        g.drawText(lastMissCount + "", 480, 400, 36, Color.YELLOW);

                        g.drawImageAlpha(activeScene, colorB, cursorY1, colorR);
                        // cursorSprite is positioned relative to activeScene, 110 px left and 80
                        // px down, and shares its alpha.
                        g.drawImageAlpha(cursorSprite, colorB - 110, cursorY1 + 80, colorR);
                        g.drawImageAlpha(currentLesson, cursorX2, cursorY2, colorG);


                    }

                    //For Hints
                    if (instructionText.length() > 1) {
                        // API levels above 21 get a rounded box at alpha 160; older ones get a
                        // plain rectangle at alpha 200.
                        if (Build.VERSION.SDK_INT > 21)
                            g.drawRoundRectAlpha(20, 87, 755, 91, 20, Color.BLACK, 160);
                        else
                            g.fillRectAlpha(20, 87, 755, 91, Color.BLACK, 200);
                    }

                    // Hints of 48 characters or more go on two lines split at findSpaceOffset, 16
                    // px above and 26 px below baseY. Shorter hints wider than 660 px are fitted
                    // instead of wrapped.
                    if (instructionText.length() >= 48) {
                        // long hints are split over two lines
                        lastErrorIndex = findSpaceOffset(instructionText);
                        g.drawTextAlpha(instructionText.substring(0, lastErrorIndex), 80, baseY - 16, 28.800001f, textColor, idleTimer);
                        g.drawTextAlpha(instructionText.substring(lastErrorIndex), 80, baseY + 26, 28.800001f, textColor, idleTimer);
                    } else if (measureTextWidth(instructionText, g) > 660) {
                        g.drawFittedText(instructionText, 82, baseY + 6, 25.2f, textColor, idleTimer);
                    } else {
                        g.drawTextAlpha(instructionText, gapTop, baseY+6, textSize * 1.2f, textColor, idleTimer);
                    }

                    float scale = 1.15f;
                    int scaledW, scaledH;

                    // Wide images (1233 px or more) are enlarged by 1.15 with truncation: 1233
                    // becomes 1417.
                    if (currentImage.getWidth() >= 1233) {

                        scaledW = (int) (currentImage.getWidth() * scale);
                        scaledH = (int) (currentImage.getHeight() * scale);

                        g.drawScaledImageAlpha(currentImage, bonusThreshold, beatIndex, 0, 0, currentImage.getWidth(), currentImage.getHeight(), scaledW, scaledH, keyShadowColor);

                    } else {

                        g.drawImageAlpha(currentImage, bonusThreshold, beatIndex, keyShadowColor);


                    }

                    // In lesson mode 1, step 10 draws the same image a second time at x 577.
                    if (lessonMode == 1 && step == 10) {
                        g.drawImageAlpha(currentImage, 577, beatIndex, keyShadowColor);

                    }

                    g.drawImage(Assets.leftArrow, 35, 170);
                    g.drawImage(Assets.rightArrow, 670, 170);

                    LessonOverlay.FingerHintRenderer.drawFingerHints(lessonMode, step, g, eventCode, bonusThreshold, beatIndex);

                    if ((lessonMode == 1 && (step == 34 || step == 43))
                            || (lessonMode == 2 && (step == 13 || step == 18)) || (lessonMode == 3 && (step == 12 || step == 17))) {

                        // blockTwoStarted takes precedence over active; when both are set, only
                        // the sparkles and hit badge show.
                        if (blockTwoStarted) {

                            if (LessonSettings.showFallingNote) {
                                g.drawImageAlpha(Assets.hitBadge, boardWidth, boardHeight, alpha);
                            }
                            // Four sparkles in a diamond around fingerBaseX, each scaled to a
                            // barHeight square.
                            g.drawScaledImage(Assets.sparkle, fingerBaseX + 20, barWidth, 0, 0, 42, 42, barHeight, barHeight);

                            g.drawScaledImage(Assets.sparkle, fingerBaseX - 10, barWidth + 20, 0, 0, 42, 42, barHeight, barHeight);

                            g.drawScaledImage(Assets.sparkle, fingerBaseX + 50, barWidth + 20, 0, 0, 42, 42, barHeight, barHeight);

                            g.drawScaledImage(Assets.sparkle, fingerBaseX + 20, barWidth + 40, 0, 0, 42, 42, barHeight, barHeight);


                        } else if (active) {

                            if (LessonSettings.showFallingNote) {
                                g.drawImageAlpha(Assets.missBadge, boardWidth, boardHeight, alpha);
                            }

                            if (actionReady) {
                                g.drawImage(Assets.keyArrow, 0, 310);
                            }
                            if (blockFiveStarted) {
                                g.drawImage(Assets.keyArrow, 81, 310);
                            }
                            if (advanceStepB) {
                                g.drawImage(Assets.keyArrow, 161, 310);
                            }
                            if (eventFlagS) {
                                g.drawImage(Assets.keyArrow, 242, 310);
                            }
                            if (advanceStepC) {
                                g.drawImage(Assets.keyArrow, 320, 310);
                            }


                        }

                    }


                    if (fadingOut) {

                        // Only currentNote 0 and 1 have a page; any other value draws neither page
                        // nor locks.
                        if (currentNote == 0) {
                            g.drawImage(Assets.lessonPageOne, 114, 185);

                        } else if (currentNote == 1) {
                            g.drawImage(Assets.lessonPageTwo, 114, 185);
                        }



                        if (currentNote == 0) {

                            // A lock icon covers each slot whose unlock flag is false. Page one
                            // has ten slots and page two nine.
                            if (!LessonSettings.pageOneUnlocked1) {
                                g.drawImage(Assets.lockIcon, 310, 244);
                            }
                            if (!LessonSettings.pageOneUnlocked2) {
                                g.drawImage(Assets.lockIcon, 195, 327);
                            }
                            if (!LessonSettings.pageOneUnlocked3) {
                                g.drawImage(Assets.lockIcon, 310, 327);
                            }

                            if (!LessonSettings.pageOneUnlocked4) {
                                g.drawImage(Assets.lockIcon, 195, 423);
                            }

                            if (!LessonSettings.pageOneUnlocked5) {
                                g.drawImage(Assets.lockIcon, 310, 423);
                            }

                            if (!LessonSettings.pageOneUnlocked6) {
                                g.drawImage(Assets.lockIcon, 430, 244);
                            }

                            if (!LessonSettings.pageOneUnlocked7) {
                                g.drawImage(Assets.lockIcon, 560, 244);
                            }

                            if (!LessonSettings.pageOneUnlocked8) {
                                g.drawImage(Assets.lockIcon, 430, 327);
                            }

                            if (!LessonSettings.pageOneUnlocked9) {
                                g.drawImage(Assets.lockIcon, 560, 327);
                            }

                            if (!LessonSettings.pageOneUnlocked10) {
                                g.drawImage(Assets.lockIcon, 425, 423);
                            }
                        } else if (currentNote == 1) {

                            if (!LessonSettings.pageTwoUnlocked1) {
                                g.drawImage(Assets.lockIcon, 195, 244);
                            }
                            if (!LessonSettings.pageTwoUnlocked2) {
                                g.drawImage(Assets.lockIcon, 310, 244);
                            }
                            if (!LessonSettings.pageTwoUnlocked3) {
                                g.drawImage(Assets.lockIcon, 195, 327);
                            }
                            if (!LessonSettings.pageTwoUnlocked4) {
                                g.drawImage(Assets.lockIcon, 310, 327);
                            }

                            if (!LessonSettings.pageTwoUnlocked5) {
                                g.drawImage(Assets.lockIcon, 310, 423);
                            }

                            if (!LessonSettings.pageTwoUnlocked6) {
                                g.drawImage(Assets.lockIcon, 430, 244);
                            }

                            if (!LessonSettings.pageTwoUnlocked7) {
                                g.drawImage(Assets.lockIcon, 560, 244);
                            }

                            if (!LessonSettings.pageTwoUnlocked8) {
                                g.drawImage(Assets.lockIcon, 430, 327);
                            }

                            if (!LessonSettings.pageTwoUnlocked9) {
                                g.drawImage(Assets.lockIcon, 560, 327);
                            }
                        }
                    }


                }
            }

                //Draw onscreen instructions  with begin and finish the tutorial
            if (finished) {
                if (active2) {

                    // The tip overlay shows from step 4 onward at stage 0, and at every step once
                    // midiNavStage is past 0. update uses the same test to take over input.
                    if ((midiNavStage == 0 && step > 3) || midiNavStage > 0) {

                        // Dims the upper 320 px (everything above the keyboard) so the tip box
                        // stands out.
                        g.fillRectAlpha(0, 0, 800, 320, Color.BLACK, 98);

                        if (Build.VERSION.SDK_INT > 21)
                            g.drawRoundRectAlpha(queueHead, 90, isRussianLocale ?  400 : 350, 200, 20, Color.BLACK, 160);
                        else
                            g.fillRectAlpha(queueHead, 90, isRussianLocale ? 400 : 350, 200, Color.BLACK, 200);

                        if (Assets.tipImage != null ) {
                            g.drawImage(Assets.tipImage, queueHead + 140, 95);
                        }



                        if (midiNavStage == 0) {
                            g.drawText(LessonSettings.context.getString(R.string.tip), queueHead + 70, 175, 17, Color.WHITE);
                            g.drawPlainText(LessonSettings.context.getString(R.string.prev_tip_info), queueHead + 70, 210, 16, Color.WHITE);
                            g.drawText(LessonSettings.context.getString(R.string.try_it), queueHead + 140, 280, 18, Color.WHITE);
                            g.drawImage(Assets.pointerIcon, queueHead +70, 350);
                        } else if (midiNavStage == 1) {
                            g.drawText(LessonSettings.context.getString(R.string.great_job), queueHead + 120, 175, 20, Color.WHITE);
                            g.drawPlainText(LessonSettings.context.getString(R.string.next_tip_info), queueHead + 70, 210, 16, Color.WHITE);
                            g.drawImage(Assets.pointerIcon, queueHead + 170, 350);
                        }


                        //Lengthy strings compensated
                        if (LessonSettings.context.getString(R.string.tap_this_key).length() > 35) {
                            g.drawPlainText(LessonSettings.context.getString(R.string.tap_this_key).substring(0, 34), queueHead + 65, 230, 16, Color.WHITE);
                            g.drawPlainText(LessonSettings.context.getString(R.string.tap_this_key).substring(34), queueHead + 65, 250, 16, Color.WHITE);

                        } else {

                            g.drawPlainText(LessonSettings.context.getString(R.string.tap_this_key), queueHead + 65, 240, 16, Color.WHITE);
                        }


                        g.drawText(LessonSettings.context.getString(R.string.try_it), queueHead + 140, 280, 18, Color.WHITE);

                    }

                }

            }

        }




    @Override
    public void onNoteCSharp7() {
        // The number matches standard MIDI note numbering (C4 = 60), so C#7 is 97.
        audioSettings.noteOn97();
        logEvent("cLil7");
        onTick();
    }


    @Override
    public void resume() {
        try {
            // Restarts playback only when ignoreTouch was set and the player is stopped, and
            // clears the flag after starting. Any exception from start is swallowed.
            if (ignoreTouch) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {

                    mediaPlayer.start();
                    ignoreTouch = false;

                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNoteC8() {
        // C8 (MIDI 108) is the top key and goes to onLastKeyPlayed rather than the usual handlers.
        audioSettings.noteOn108();
        logEvent("c8");
        onLastKeyPlayed();
    }

    @Override
    public void update(float deltaTime) {

        // Checked every frame, so a loading dialog still open when this screen starts updating is
        // cancelled on the first frame.
        if (LessonLoader.progressDialog != null && LessonLoader.progressDialog.isShowing())
            LessonLoader.progressDialog.cancel();

        List<Layout.Bounds> buttons = scene.getLayout().getButtons();


        if (finished) {
            if (active2) {
                if ((midiNavStage == 0 && step > 3) || midiNavStage > 0) {


                if (queueHead < -20) {
                    // Slides the tip box in at 370 px per unit of deltaTime until it stops at -20.
                    // The compound assignment truncates to int, so deltaTime 0.016 adds 5.92 and
                    // moves -300 to -294.
                    queueHead += 370 * deltaTime;
                } else {
                    queueHead = -20;
                }

                Layout.Bounds Key = null;

                for (int coordinates = 0, len = buttons.size(); coordinates < len; coordinates++) {

                    int qLeft = 0, qTop1 = 53, qBottom1 = 100;

                    try {
                        Key = buttons.get(coordinates);
                    } catch (Exception ignored) {
                    }
                    // A button at left 0 and right 326-395 counts as the first tip button when its
                    // top is in 53-100, and as the second when its top is in 146-192.
                    if (Key.left == qLeft && Key.top >= qTop1 && Key.top <= qBottom1) {

                        if (Key.right >= 326 && Key.right <= 395) {

                            onTick();

                        }
                    }

                    int qTop2 = 146, qBottom2 = 192;

                    if (Key.left == qLeft && Key.top >= qTop2 && Key.top <= qBottom2) {

                        if (Key.right >= 326 && Key.right <= 395) {

                            onTimerTick();

                        }
                    }

                    // Any button with left 1 ends the frame, the same action as the back button.
                    if (Key.left == 1) {

                        endFrame();
                    }
                }

                // While the tip overlay is up, update always returns here, so handleTouches is
                // never reached. Only lesson mode 1 keeps running its lesson step meanwhile.
                if (!(lessonMode == 1)) return;

                runLessonStep(deltaTime);
                return;

            }

            }

        }

        // Normal input handling runs only when the tip overlay is not showing.
        handleTouches(buttons, deltaTime);

    }

        @Override
    public void onNoteD1() {

        audioSettings.noteOn26();
        logEvent("d1");
        // Natural D keys all go to processResult, while sharps (D#) go to onTimerTick.
        processResult();
    }

    @Override
    public void onNoteDSharp1() {
        audioSettings.noteOn27();
        logEvent("dLil1");
        onTimerTick();
    }

    @Override
    public void onNoteD2() {
        audioSettings.noteOn38();
        logEvent("d2");
        processResult();

    }

    @Override
    public void onNoteDSharp2() {
        audioSettings.noteOn39();
        logEvent("dLil2");
        onTimerTick();
    }


    @Override
    public void onNoteD3() {
        audioSettings.noteOn50();
        logEvent("d3");
        processResult();
    }

    @Override
    public void onNoteDSharp3() {
        audioSettings.noteOn51();
        logEvent("dLil3");
        onTimerTick();
    }

    @Override
    public void onNoteD4() {
        audioSettings.noteOn62();
        logEvent("d4");
        processResult();
    }

    @Override
    public void onNoteDSharp4() {

        audioSettings.noteOn63();
        logEvent("dLil4");
        onTimerTick();
    }

    @Override
    public void onNoteD5() {
        audioSettings.noteOn74();
        logEvent("d5");
        processResult();
    }

    @Override
    public void dispose() {
        // Releases every loaded note sound; no further noteOn calls should reach this screen after
        // this.
        audioSettings.releaseAll();
    }

    @Override
    public void onNoteDSharp5() {
        audioSettings.noteOn75();
        logEvent("dLil5");
        onTimerTick();
    }

    @Override
    public void onNoteD6() {
        audioSettings.noteOn86();
        logEvent("d6");
        processResult();
    }

    @Override
    public void backButton() {
        endFrame();
    }

    @Override
    public void onNoteDSharp6() {
        audioSettings.noteOn87();
        logEvent("dLil6");
        onTimerTick();
    }


}
