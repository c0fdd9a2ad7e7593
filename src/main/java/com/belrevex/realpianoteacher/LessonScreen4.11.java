package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import java.util.List;

/**
 * Lesson screen that draws the keyboard, the pressed-key highlights, the progress bar, the
 * recording indicator, and either the completion dialog or the in-lesson overlays, and routes
 * touches each frame.
 */
public class LessonScreen4 extends Updatable {

    Activity activity;
    PlayerControls renderer;
    float elapsedMillis;
    // Statics
    public static boolean adShown, interstitialPending, gameFinished, bannerPending;

    /**
     * Static, so every instance shares these and other classes can read or set them; the value
     * outlives any one screen.
     */
    public static boolean bonusRunning, bonusVisible;
    public static int lessonMode;
    // Rendering booleans
    private boolean drawing, holdingKey, animate, countingDown, pressed, animating,
            gameOver, hasCarryOver, stepFlagR;
    private boolean intervalDrill, allOfMe, bassDrill, arpeggioDrill, chromaticDrill,
            octaveDrill, rhythmDrill, cantHelpFalling, brokenAngel, dynamicsDrill, accentDrill, completed, dottedDrill,
            legatoDrill, staccatoDrill, santaClaus, tempoDrill, pedalDrill,
            trillDrill, cadenceDrill, dynamicRampDrill, sightReadingDrill, handsTogetherDrill, scaleDrill, chordDrill, echoDrill;
    private int resultOffset, bounceOffset, noteOffset, missedCount, score, noteIndex;
    private int alpha, alphaA, alphaB, hintX, hintY;
    // Text strings & sizes
    private String songTitle = "", message = "";
    private float messageSize = 30.0f;
    private int textColor = Color.BLACK, bestScore, currentScore;
    // Cursor & step state
    private boolean fadeFlag, bonusStarted;
    boolean cursorStep1, cursorStep2, cursorStep3, cursorStep4, cursorStep5, cursorStep6;
    /**
     * maxScore is the divisor for the progress bar width, so it must stay non-zero; 149 notes fill
     * the 800-pixel bar.
     */
    private int maxScore = 149, iconBaseX, cursorStep, cursorOffset;
    private int targetHeight, bottomLimit;
    private int colorR, colorG, gridLeft, gridRight, cursorX, cursorY;
    private Sized currentFrame = Assets.recordingFrame, currentKeyRange, accentColor, bonusSprite;
    Sized highlightSprite, ghostSprite, cursorSprite;

    List<LessonNote> noteList;

    // Pressed-key highlights
    boolean bPending, handledDLil, hintShown, hintsEnabled, ended, checkRequested, keyEight,
            handledC, alertShown, eStepDone, fStepActive, checkedGNote, checkedCNote, keyPressedX, checkedCFarNote,
            keyNineG, keyOne;

    @Override
    public void draw(float deltaTime) {
        // Draw order matters: each later image paints over earlier ones, so the highlights must
        // come after the keyboard.
        Graphics g = host.getGraphics();
        g.drawImage(Assets.background, 0, 0);
        g.drawImage(Assets.keyboard, 0, 190);
        g.drawImage(currentKeyRange, 15, 442);
        if (animate || gameOver || pressed || animating || stepFlagR) {
            g.drawImage(Assets.movingHighlight, noteOffset, 190);
        } if (bPending) {
            // fadeFlag picks the marked image over the pressed one for every highlighted key at
            // once.
            g.drawImage(fadeFlag ? Assets.blackKeyMarked : Assets.blackKeyPressed, 53, 132);
        } if (handledDLil) {
            g.drawImage(fadeFlag ? Assets.blackKeyMarked : Assets.blackKeyPressed, 146, 132);
        } if (hintShown) {
            g.drawImage(fadeFlag ? Assets.blackKeyMarked : Assets.blackKeyPressed, 289, 132);
        } if (hintsEnabled) {
            g.drawImage(fadeFlag ? Assets.blackKeyMarked : Assets.blackKeyPressed, 378, 132);
        } if (ended) {
            g.drawImage(fadeFlag ? Assets.blackKeyMarked : Assets.blackKeyPressed, 469, 132);
        } if (checkRequested) {
            g.drawImage(fadeFlag ? Assets.blackKeyMarked : Assets.blackKeyPressed, 612, 132);
        } if (keyEight) {
            g.drawImage(fadeFlag ? Assets.blackKeyMarked : Assets.blackKeyPressed, 707, 132);
        } if (handledC) {
            g.drawImage(fadeFlag ? Assets.keyCMarked : Assets.keyCPressed, 0, 130);
        }
        if (alertShown) {
            g.drawImage(fadeFlag ? Assets.keyDMarked : Assets.keyDPressed, 81, 130);
        }
        if (eStepDone) {
            g.drawImage(fadeFlag ? Assets.keyEMarked : Assets.keyEPressed, 161, 130);
        }
        if (fStepActive) {
            g.drawImage(fadeFlag ? Assets.keyFMarked : Assets.keyFPressed, 242, 130);
        }
        if (checkedGNote) {
            g.drawImage(fadeFlag ? Assets.keyGMarked : Assets.keyGPressed, 320, 130);
        }
        if (checkedCNote) {
            g.drawImage(fadeFlag ? Assets.keyAMarked : Assets.keyAPressed, 401, 130);
        }
        if (keyPressedX) {
            g.drawImage(fadeFlag ? Assets.keyBMarked : Assets.keyBPressed, 481, 130);
        }
        if (checkedCFarNote) {
            // When fadeFlag is set, the high keys reuse the ordinary C, D and E marked images;
            // only the pressed images differ.
            g.drawImage(fadeFlag ? Assets.keyCMarked : Assets.keyHighCPressed, 562, 130);
        }
        if (keyNineG) {
            g.drawImage(fadeFlag ? Assets.keyDMarked : Assets.keyHighDPressed, 640, 130);
        }
        if (keyOne) {
            g.drawImage(fadeFlag ? Assets.keyEMarked : Assets.keyHighEPressed, 720, 130);
        }
        // The knob checks run as an else-if chain, so only the first true cursorStep flag draws a
        // knob.
        g.drawImage(Assets.sliderBar, 193, 188);  if (cursorStep1) {
            g.drawImage(Assets.sliderKnob, 283, 190);
        } else if (cursorStep2) {
            g.drawImage(Assets.sliderKnob, 307, 190);
        } else if (cursorStep3) {
            g.drawImage(Assets.sliderKnob, 342, 190);
        } else if (cursorStep4) {
            g.drawImage(Assets.sliderKnob, 388, 190);
        } else if (cursorStep5) {
            g.drawImage(Assets.sliderKnob, 434, 190);
        } else if (cursorStep6) {
            g.drawImage(Assets.sliderKnob, 475, 190);
        }
        g.drawScaledImage(Assets.correctIcon,   2 , 124, 0, 0,  120, 95, 63 , 50); {
            // The shown count is floored at zero: score 3, noteIndex 2 and missedCount 7 give -2,
            // drawn as 0.
            g.drawLabel((score + noteIndex - missedCount < 0 ? 0 : score + noteIndex - missedCount) + "", 68, 160, 35, -1);
        } // progress bar
        // A passed or perfect result in mode 2 fills the whole bar, since maxScore*800/maxScore is
        // 800.
        if ((lessonMode == 2) && (accentColor == Assets.perfectResult || accentColor == Assets.passResult)) {
            g.fillRect(0, 174, maxScore*800/maxScore, 11, Color.parseColor("#70e2fe"));
        } else if (hasCarryOver) {
            // With carry-over, score is added to the progress, so the width can exceed 800 once
            // score + noteIndex passes maxScore.
            g.fillRect(0, 174, (score + noteIndex) * 800/maxScore, 11, Color.parseColor("#70e2fe"));
        } else {
            // Integer division truncates: noteIndex 74 gives 74*800/149 = 397 pixels.
            g.fillRect(0, 174, noteIndex*800/maxScore, 11, Color.parseColor("#70e2fe"));
        } if (bannerPending ||  gameFinished ||  interstitialPending) {
            // elapsedText is only drawn when it is not null, so the indicator still shows before
            // any time is available.
            g.drawImage(currentFrame, 607, 122); String elapsed = PianoRecordingService.elapsedText; if (elapsed != null) { g.drawLabel(elapsed,  424, 148, 18, Color.GREEN); } g.drawLabel(AppContext.context.getString(R.string.call_rec_caps)+"...",  385, 176, 23,-1);
        } else {
            g.drawImage(Assets.recordButton, 607, 127);
        } if (bonusVisible && !bonusRunning) {
            g.drawImage(Assets.resultDialog, 130, 43); // background for lesson completion
            // The 4-pixel blue bar over the 6-pixel light bar leaves a 2-pixel light stripe along
            // its bottom.
            g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
            g.fillRect(130, 105, 437, 4,Color.BLUE);
            if (intervalDrill || dynamicsDrill || accentDrill || scaleDrill || chordDrill || echoDrill ) {
                g.drawTitle(songTitle,  203, 85, 23, Color.YELLOW);
            } else if (allOfMe  ||bassDrill || arpeggioDrill || chromaticDrill || octaveDrill || rhythmDrill || legatoDrill || staccatoDrill || tempoDrill ||  pedalDrill || brokenAngel) {
                g.drawTitle(songTitle, 213, 85, 23, -256);
            } else if (cantHelpFalling || completed || dottedDrill || trillDrill || cadenceDrill || santaClaus || dynamicRampDrill || sightReadingDrill || handsTogetherDrill) {
                g.drawTitle(songTitle, 200, 85, 22, Color.YELLOW);
            } else {
                g.drawTitle(songTitle, 250, 85, 30, Color.YELLOW);
            } g.drawLabel(AppContext.correctLabel + " :", 150, 180, 38, Color.WHITE);
            g.drawLabel((AppContext.wrongLabel) + " :", 150, 300, 38, Color.WHITE);
            g.drawScaledImage(Assets.correctIcon,   400 , 130, 0, 0,  120, 95, 94 , 75);
            g.drawScaledImage(Assets.wrongIcon, 420, 260, 0, 0, 85, 82, 65, 63);
            g.drawLabel((score + noteIndex - missedCount < 0 ? 0 : score + noteIndex - missedCount) + "", 490, 180, 36, Color.YELLOW);

            g.drawLabel(missedCount + "", 490, 300, 36, Color.YELLOW);
            g.drawImage(Assets.backButton, 190,390);
            g.drawImage(Assets.replayButton, 305,390);
            g.drawImage(Assets.nextButton, 420,390);
            // While the completion dialog is up, nothing below is drawn: no corner button,
            // countdown sprite, labels or note markers.
            return;
        } if (lessonMode != 2 && !countingDown) {
            g.drawImage(Assets.cornerButton, 736, 121);
        }
        if (bonusRunning) {
            g.drawImage(bonusSprite, 300, 100);
        }
        // The countdown and the running bonus draw the same sprite at the same spot.
        if (countingDown){
            g.drawImage(bonusSprite, 300, 100);
        }
        if (drawing) {
            if (intervalDrill || dynamicsDrill || accentDrill || scaleDrill || chordDrill || echoDrill) {
                g.drawLabel(songTitle, (targetHeight - 120), bottomLimit, 40, textColor);
            } else if (allOfMe  ||bassDrill || arpeggioDrill || chromaticDrill || octaveDrill || rhythmDrill || legatoDrill || staccatoDrill || tempoDrill ||  pedalDrill) {
                g.drawLabel(songTitle, targetHeight-100, bottomLimit, 38, textColor);
            } else if (cantHelpFalling || completed || brokenAngel || dottedDrill || trillDrill || cadenceDrill || santaClaus || dynamicRampDrill || sightReadingDrill || handsTogetherDrill) {
                g.drawLabel(songTitle, (targetHeight - 120), bottomLimit, 32, textColor);
            } else {
                g.drawLabel(songTitle, targetHeight + 20, bottomLimit, 40, textColor);
            }
        } else if (holdingKey) {
            g.drawText(message, targetHeight, bottomLimit, messageSize, textColor, alphaA); if (lessonMode==2) {
                g.drawImage(Assets.resultDialog, 130, 43);
                g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                g.fillRect(130, 105, 437, 4,Color.BLUE);
                if (intervalDrill || dynamicsDrill || accentDrill || scaleDrill || chordDrill || echoDrill) {
                    g.drawTitle(songTitle,  200, 85, 25, Color.YELLOW);
                } else if (allOfMe  ||bassDrill || arpeggioDrill || chromaticDrill || octaveDrill || rhythmDrill || legatoDrill || staccatoDrill || tempoDrill ||  pedalDrill) {
                    g.drawTitle(songTitle, 213, 85, 23, -256);
                } else if (cantHelpFalling || completed || brokenAngel || dottedDrill || trillDrill || cadenceDrill || santaClaus || dynamicRampDrill || sightReadingDrill || handsTogetherDrill) {
                    g.drawTitle(songTitle, 200, 85, 22, Color.YELLOW);
                } else {
                    g.drawTitle(songTitle, 250, 85, 30, Color.YELLOW);
                }
                g.drawLabel(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                g.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(Assets.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                g.drawScaledImage(Assets.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                // The correct count is bestScore minus currentScore, floored at zero; for example,
                // 10 and 4 show 6, while currentScore is shown as the wrong count.
                g.drawLabel(bestScore - currentScore < 0 ? 0 + "" : bestScore - currentScore + "", 480, 280, 36, Color.YELLOW);
                g.drawLabel(currentScore + "", 480, 360, 36, Color.YELLOW);
                // The sparkles and faded sprites are only drawn while adShown is false.
                if (!adShown) {
                    g.drawScaledImage(Assets.sparkle, iconBaseX + 20, cursorStep, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(Assets.sparkle, iconBaseX - 15, cursorStep + 20, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(Assets.sparkle, iconBaseX + 50, cursorStep + 20, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(Assets.sparkle, iconBaseX + 20, cursorStep + 40, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawFadedImage(highlightSprite, gridLeft, gridRight, colorR);
                    g.drawFadedImage(ghostSprite, gridLeft - 110, gridRight + 80, colorR);
                    g.drawFadedImage(cursorSprite, cursorX, cursorY, colorG);
                }
                // A failed result offers only replay and exit; any other result also gets a next
                // button, so the buttons are spaced differently.
                if (accentColor == Assets.failResult) {   g.drawImage(Assets.replayButton, 240,390); g.drawImage(Assets.exitButton, 370, 390); } else {
                    g.drawImage(Assets.replayButton, 175,390); g.drawImage(Assets.nextButton, 305,390); g.drawImage(Assets.exitButton, 435, 390);
                }
            }
            g.drawFadedImage(accentColor, resultOffset, bounceOffset, alphaB); if (lessonMode == 1) {
                // In mode 1, noteList must be non-null, and every note is drawn each frame with a
                // white or black marker.
                for (int i = 0; i < noteList.size(); i++) {
                    if (noteList.get(i).isWhiteKey) {
                        g.drawImage(Assets.whiteNoteMarker, noteList.get(i).x, noteList.get(i).y);
                    } else {
                        g.drawImage(Assets.blackNoteMarker, noteList.get(i).x, noteList.get(i).y);
                    }
                }
                if (fadeFlag) {
                    // Feedback icons are only drawn when AppContext.feedbackEnabled is set; the
                    // sparkles are drawn regardless.
                    if (AppContext.feedbackEnabled) { g.drawFadedImage(Assets.correctIcon, hintX, hintY,alpha); }
                    g.drawScaledImage(Assets.sparkle, iconBaseX + 20, cursorStep, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(Assets.sparkle, iconBaseX -10, cursorStep + 20, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(Assets.sparkle, iconBaseX + 50, cursorStep + 20, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(Assets.sparkle, iconBaseX + 20, cursorStep + 40, 0,0, 42, 42, cursorOffset, cursorOffset);
                } else if (bonusStarted){
                    if (AppContext.feedbackEnabled) {
                        g.drawFadedImage(Assets.wrongIcon, hintX, hintY, alpha);
                    } if (!noteList.get(noteIndex).isWhiteKey) {
                        g.drawImage(Assets.keyPointer, noteList.get(noteIndex).x+2,160);
                    } else {
                        g.drawImage(Assets.keyPointer, noteList.get(noteIndex).x,260);
                    }
                }
            }
        }
    }
    private void clearState() {}
    @Override public void onResume() {}

    @Override
    public void update(float deltaTime) {
        // The loading dialog is cancelled on the first update in which it is still showing, so it
        // cannot stay over the lesson.
        ProgressDialog progressDialog = LoadingScreen.progressDialog;
        if (progressDialog !=null && progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        } List<Layout.Bounds> buttons = host.getLayout().getButtons();
        // Touches go to handleTouches while the completion dialog is visible, and to
        // processTouchEvents otherwise, never to both in one frame.
        if (!bonusVisible) {
            processTouchEvents(buttons, deltaTime);
        } else {
            handleTouches(buttons, deltaTime);
        }
    }

}
