package com.belrevex.realpianoteacher.lesson;

import android.graphics.Color;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.LessonSettings;
import com.belrevex.realpianoteacher.PianoRecordingService;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.Sprite;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import java.util.List;
import java.util.Random;

public class LessonScreen3 extends MidiInput {

    /**
     * These flags are static, so their values outlive this screen and are shared by every
     * instance.
     */
    public static boolean hintPending;
    public static boolean demoPending;
    public static boolean autoAdvance;
    public static boolean muted;
    public static int phase;
    public static boolean isHintShown;
    public static boolean autoPlay;

    boolean cLilActive;
    boolean lastWhiteKeyHeld;
    boolean keyHeldD;
    boolean keyHeldE;
    boolean keyHeldF;
    List<Sprite> noteList;
    boolean hasErrors;
    boolean isFinished;
    boolean isHolding;
    boolean lastBlackKeyHeld;
    private boolean showKeyHint;
    private boolean handDown;
    private int lastIndex;
    private int pendingCount;
    boolean dirty;
    boolean hitGood;
    boolean hitMiss;
    boolean hitLate;
    boolean keyMode5;
    boolean keyMode6;
    boolean keyDActive;
    boolean keyEActive;

    /**
     * The first frame shown beside the recording caption, drawn scaled to 43x43.
     */
    private Sized currentFrame = SlotHolder.recordingIcon;
    /**
     * Note count that maps to a full progress bar in draw. It is the divisor of every bar width,
     * so it must stay nonzero.
     */
    private int baseTempo = 149;
    private String shareSongName = "";
    private String statusText = "";
    private float textSize = 30.0F;
    private int textColor = Color.BLACK;

    PianoSoundPlayer player;

    float elapsedMs;
    private int bassOctave;
    private int lastScore;
    private int offsetY;
    private boolean overlayShown;
    private boolean countdownActive;
    private boolean hasStarted;
    private boolean isPaused;
    private boolean isLocked;
    private boolean includeSavedProgress;
    boolean markerFirst;
    boolean markerSecond;
    boolean markerThird;
    boolean markerFourth;
    boolean markerFifth;
    boolean markerSixth;
    private boolean animating;
    private Sized currentKey;
    private int noteY;
    private int beatCounter;
    private int feedbackX;
    private int feedbackY;
    private int sparkleX;
    private int sparkleY;
    private int sparkleSize;
    private int frameDelay;
    private int feedbackAlpha;
    private Sized currentMode;
    private boolean answerCorrect;
    private boolean answerWrong;
    private int hintX;
    private int hintY;
    private int noteIndex;
    private int hitCount;
    private int savedIndex;
    private boolean arpeggioMode;
    private boolean accentMode2;
    private boolean doubleMode;
    private boolean chordMode;
    private boolean dLateStage;
    private boolean dEarlyStage;
    private boolean doubleMode2;
    private boolean bassMode;
    private boolean dRootStage;
    private boolean dSlideStage;
    private boolean dPulseStage;
    private boolean cSlideStage;
    private boolean cAccentStage;
    private boolean cEndStage;
    private boolean bendMode;
    private boolean dDeepStage;
    private boolean eEchoStage;
    private boolean eDeepStage;
    private boolean dHighStage;
    private boolean breathMode;
    private boolean cLilStage;
    private boolean eHighStage;
    private boolean cueMode;
    private boolean cHoldStage;
    private boolean countdownActive2;
    private boolean eHholdStage;
    private boolean cLowStage;
    private Sized lastNote;
    private int alphaDecayLeft;
    private int alphaDecayRight;
    private int slideX;
    private int slideY;
    private int slideX2;
    private int correctCount;
    Sized activeNote;
    Sized bgSprite;
    Sized hudSprite;
    Random random;
    private boolean eLilStage;
    private boolean dMidStage;
    private boolean bendMode2;
    private boolean cTrillStage;
    private boolean eRootStage;
    private boolean dTrillStage;
    private Sized backgroundBitmap;

    /**
     * Every key callback follows the same order: sound the note, log its name, then hand off to
     * the step handler shared by its note group.
     */
    @Override
    public void playNoteG6() {
        player.noteOn91();
        logTrace("g6");

        processGStep();

    }

    @Override
    public void playNoteCLil5() {
        player.noteOn73();
        logTrace("cLil5");
        handleCLilNotes();
    }

    @Override
    public void playNoteGLil6() {
        player.noteOn103();
        logTrace("gLil6");
        processGLilStep();
    }

    @Override
    public void playNoteC6Far() {
        player.noteOn84();
        logTrace("c6far");
        handleCNotes();
    }

    @Override
    public void playNoteF7() {
        player.noteOn104();
        logTrace("f7");

        processGStep();
    }

    @Override
    public void playNoteCLil6() {
        player.noteOn85();
        logTrace("cLil6");
        handleCLilNotes();
    }

    @Override
    public void playNoteGLil7() {
        player.noteOn96();
        logTrace("gLil7");
        processGLilStep();

    }

    @Override
    public void playNoteC7Far() {
        player.noteOn97();
        logTrace("c7far");
        handleCNotes();
    }

    @Override
    public void draw(float deltaTime) {

        Graphics g = scene.getGraphics();
        Sized bg = backgroundBitmap;
        g.drawRegion(bg, 0, 0, 0, 0, bg.getWidth(), backgroundBitmap.getHeight(), 801, 480);
        g.drawAt(SlotHolder.keyboardImage, 0, 320);
        g.fillRect(0, 267, 803, 54, Color.BLACK);

        // Black-key highlights use a 36x194 source squeezed to 36x104 at y 289. answerCorrect
        // switches every pressed key, black or white, to its correct image.
        if (keyHeldD) {
            g.drawRegion(answerCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 53, 289, 0, 0, 36, 194, 36, 104);
        }
        if (keyHeldE) {
            g.drawRegion(answerCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 146, 289, 0, 0, 36, 194, 36, 104);
        }
        if (keyHeldF) {
            g.drawRegion(answerCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 289, 289, 0, 0, 36, 194, 36, 104);
        }
        if (hasErrors) {
            g.drawRegion(answerCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 378, 289, 0, 0, 36, 194, 36, 104);
        }
        if (isFinished) {
            g.drawRegion(answerCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 469, 289, 0, 0, 36, 194, 36, 104);
        }
        if (isHolding) {
            g.drawRegion(answerCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 612, 289, 0, 0, 36, 194, 36, 104);
        }
        if (lastBlackKeyHeld) {
            g.drawRegion(answerCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 707, 289, 0, 0, 36, 194, 36, 104);
        }
        // White-key overlays are drawn after the black ones, in left-to-right key order. Each uses
        // the 78x349 source scaled to about 78x193.
        if (dirty) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectC : SlotHolder.whiteKeyPressedC, 0, 287, 0, 0, 78, 349, 76, 193);
        }
        if (hitGood) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectD : SlotHolder.whiteKeyPressedD, 76, 287, 0, 0, 78, 349, 83, 192);
        }
        if (hitMiss) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectE : SlotHolder.whiteKeyPressedE, 159, 287, 0, 0, 78, 349, 78, 193);
        }
        if (hitLate) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectF : SlotHolder.whiteKeyPressedF, 238, 288, 0, 0, 78, 349, 78, 191);
        }
        if (keyMode5) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectG : SlotHolder.whiteKeyPressedG, 316, 287, 0, 0, 78, 349, 84, 193);
        }
        if (keyMode6) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectA : SlotHolder.whiteKeyPressedA, 400, 286, 0, 0, 78, 349, 78, 194);
        }
        if (keyDActive) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectB : SlotHolder.whiteKeyPressedB, 479, 287, 0, 0, 78, 349, 78, 192);
        }
        if (keyEActive) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectC : SlotHolder.whiteKeyPressedHighC, 560, 286, 0, 0, 78, 349, 78, 192);
        }
        if (cLilActive) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectD : SlotHolder.whiteKeyPressedHighD, 638, 288, 0, 0, 78, 349, 83, 192);
        }
        if (lastWhiteKeyHeld) {
            g.drawRegion(answerCorrect ? SlotHolder.whiteKeyCorrectE : SlotHolder.whiteKeyPressedHighE, 720, 288, 0, 0, 78, 349, 78, 193);
        }

        g.drawAt(currentKey, 15, 442);
        // The overlay strip is 1600 px wide, twice the 800 px screen, and its x comes from
        // offsetY. It shows while any of these five flags is set.
        if (animating || isPaused || isLocked || showKeyHint || handDown) {
            g.drawRegion(SlotHolder.keyboardOverlay, offsetY, 320, 0, 0, 1600, 290, 1600, 160);
        }
        g.drawAt(SlotHolder.markerScale, 193, 275);

        // Else-if chain: at most one marker is drawn, and the first set flag in this order decides
        // its x position.
        if (markerFirst) {
            g.drawAt(SlotHolder.marker, 283, 277);
        } else if (markerSecond) {
            g.drawAt(SlotHolder.marker, 307, 277);
        } else if (markerThird) {
            g.drawAt(SlotHolder.marker, 342, 277);
        } else if (markerFourth) {
            g.drawAt(SlotHolder.marker, 388, 277);
        } else if (markerFifth) {
            g.drawAt(SlotHolder.marker, 434, 277);
        } else if (markerSixth) {
            g.drawAt(SlotHolder.marker, 475, 277);

        }
        g.drawRegion(SlotHolder.correctIcon, 2, 211, 0, 0, 120, 95, 63, 50);
        // The correct count is played notes minus errors, clamped at zero for display, e.g. 5 + 3
        // - 10 = -2 shows "0".
        g.drawLabel(savedIndex + noteIndex - hitCount < 0 ? 0 + "" : savedIndex + noteIndex - hitCount + "", 68, 247, 35, Color.WHITE);

        // progress bar: full for the closing lessons of phase 2, else by notes played
        if (phase == 2 && ((currentMode == SlotHolder.lessonEndImage) || (currentMode == SlotHolder.songEndImage))) {

            // The width reduces to 800 for any nonzero baseTempo, e.g. 149 * 800 / 149 = 800, so
            // the bar is always full on these two closing images.
            g.fillBar(0, 261, (baseTempo * 800) / baseTempo, 11, Color.parseColor("#fbbd0a"));

        } else if (includeSavedProgress) {

            // Saved and current progress together scale to an 800 px bar with integer division,
            // e.g. (40 + 34) * 800 / 149 = 397. The bar reaches full width when the sum equals
            // baseTempo, and a larger sum draws it wider than 800.
            g.fillBar(0, 261, ((savedIndex + noteIndex) * 800) / baseTempo, 11, Color.parseColor("#fbbd0a"));

        } else {
            // Only notes of this run count here, e.g. 10 * 800 / 149 = 53 px after truncation.
            g.fillBar(0, 261, (noteIndex * 800) / baseTempo, 11, Color.parseColor("#fbbd0a"));
        }

        // The static record button shows only when no hint, demo or auto-advance is pending.
        // Otherwise the current frame and the recording caption replace it.
        if ((!hintPending) && (!demoPending) && (!autoAdvance)) {
            g.drawAt(SlotHolder.recordButton, 622, 267);
        } else {
            g.drawRegion(currentFrame, 622, 267, 0, 0, 56, 56, 43, 43);
            String elapsedText = PianoRecordingService.elapsedText;
            // The service's elapsed text may not be set yet. In that case only the caption is
            // drawn.
            if (elapsedText != null)
                g.drawLabel(elapsedText, 439, 222, 18, (0xFF00FF00));

            g.drawLabel(AppContext.context.getString(R.string.call_rec_caps) + "...", 400, 260, 23, (0xFFFFFFFF));

        }

        // The results panel needs isHintShown without autoPlay. With both set, the else branch
        // draws the normal screen instead.
        if (isHintShown && !autoPlay) {

            g.drawAt(SlotHolder.resultsPanel, 130, 43);
            g.fillBar(130, 105, 437, 6, Color.parseColor("#00a6ff"));
            g.fillBar(130, 105, 437, 4, 0xFF0000FF);
            // heading size and position depend on the song's title length
            if (!chordMode && !cHoldStage && !countdownActive2 && !dDeepStage && !dMidStage && !cTrillStage && !dLateStage && !dEarlyStage && !dSlideStage && !cLilStage && !dPulseStage && !cSlideStage && !cAccentStage && !bendMode && !eEchoStage && !eDeepStage && !cueMode && !eHighStage && !eHholdStage && !cLowStage && !dHighStage && !breathMode && !eLilStage && !dTrillStage && !bendMode2 && !cEndStage)
            {
                g.drawHeading(shareSongName, 250, 85, 30, 0xFFFFFF00);
            }
            else if (chordMode || cHoldStage || countdownActive2 || dDeepStage || dMidStage || cTrillStage)
            {
                g.drawHeading(shareSongName, 203, 85, 23, 0xFFFFFF00);
            }
            else if (dLateStage || dEarlyStage || dSlideStage || cLilStage || dPulseStage || cSlideStage || cAccentStage || bendMode || eEchoStage || eDeepStage || cueMode)
            {
                g.drawHeading(shareSongName, 213, 85, 23, 0xFFFFFF00);
            }
            else if (eHighStage || eHholdStage || cLowStage || dHighStage || breathMode || eLilStage || dTrillStage || bendMode2 || cEndStage)
            {
                g.drawHeading(shareSongName, 200, 85, 22, 0xFFFFFF00);
            }

            g.drawLabel(LessonSettings.fontFamily + " :", 150, 180, 38, Color.WHITE);
            g.drawLabel(LessonSettings.levelCount + " :", 150, 300, 38, Color.WHITE);

            g.drawRegion(SlotHolder.correctIcon, 400, 130, 0, 0, 120, 95, 94, 75);
            g.drawRegion(SlotHolder.wrongIcon, 420, 260, 0, 0, 85, 82, 65, 63);

            g.drawLabel(savedIndex + noteIndex - hitCount < 0 ? 0 + "" : savedIndex + noteIndex - hitCount + "", 490, 180, 36, 0xFFFFFF00);
            g.drawLabel(hitCount + "", 490, 300, 36, 0xFFFFFF00);

            g.drawAt(SlotHolder.shareButton, 190, 390);
            g.drawAt(SlotHolder.retryButton, 305, 390);
            g.drawAt(SlotHolder.nextButton, 420, 390);

        } else {

            // The options button is hidden in phase 2 and whenever the overlay is shown.
            if (!(phase == 2) && !overlayShown) {
                g.drawAt(SlotHolder.optionsButton, 732, 256);

            }


            if (autoPlay) {
                g.drawAt(lastNote, 300, 100);
            }

            if (overlayShown) {
                g.drawAt(lastNote, 300, 100);
            }


            if (hasStarted) {
                // The outer test excludes 16 flags and the inner test checks the other 10, so with
                // none set the title takes the default size-40 layout at noteY + 20. The vertical
                // position comes from beatCounter.
                if (!chordMode && !cHoldStage && !countdownActive2 && !dDeepStage && !dMidStage && !cTrillStage && !dLateStage && !dEarlyStage && !dSlideStage && !cLilStage && !dPulseStage && !cSlideStage && !cAccentStage && !bendMode && !eEchoStage && !eDeepStage)
                {
                    if (eHighStage || eHholdStage || cueMode || cLowStage || dHighStage || breathMode || eLilStage || bendMode2 || cEndStage || dTrillStage) {
                        g.drawLabel(shareSongName, noteY - 120, beatCounter, 32, textColor);
                    }
                    else
                    {
                        g.drawLabel(shareSongName, noteY + 20, beatCounter, 40, textColor);}
                }
                else if (chordMode || cHoldStage || countdownActive2 || dDeepStage || dMidStage || cTrillStage)
                {
                    g.drawLabel(shareSongName, noteY - 120, beatCounter, 40, textColor);
                }
                else if (dLateStage || dEarlyStage || dSlideStage || cLilStage || dPulseStage || cSlideStage || cAccentStage || bendMode || eEchoStage || eDeepStage)
                {
                    g.drawLabel(shareSongName, noteY - 100, beatCounter, 38, textColor);

                }

            } else if (countdownActive) {
                g.drawText(statusText, noteY, beatCounter, textSize, textColor, bassOctave);
                // The phase 2 summary panel is drawn only while countdownActive is set and
                // hasStarted is not.
                if (phase == 2) {
                    g.drawAt(SlotHolder.resultsPanel, 130, 43);
                    g.fillBar(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                    g.fillBar(130, 105, 437, 4, 0xFF0000FF);
                    if (!chordMode && !cHoldStage && !countdownActive2 && !dDeepStage && !dMidStage && !cTrillStage && !dLateStage && !dEarlyStage && !dSlideStage && !cLilStage && !dPulseStage && !cSlideStage && !cAccentStage && !bendMode && !eEchoStage && !eDeepStage && !cueMode && !eHighStage && !eHholdStage && !cLowStage && !dHighStage && !breathMode && !eLilStage && !dTrillStage && !bendMode2 && !cEndStage)
                    {
                        g.drawHeading(shareSongName, 250, 85, 30, 0xFFFFFF00);
                    }
                    else if (chordMode || cHoldStage || countdownActive2 || dDeepStage || dMidStage || cTrillStage)
                    {
                        g.drawHeading(shareSongName, 200, 85, 25, 0xFFFFFF00);
                    }
                    else if (dLateStage || dEarlyStage || dSlideStage || cLilStage || dPulseStage || cSlideStage || cAccentStage || bendMode || eEchoStage || eDeepStage)
                    {
                        g.drawHeading(shareSongName, 213, 85, 23, 0xFFFFFF00);

                    } else if (eHighStage || eHholdStage || cueMode || cLowStage || dHighStage || breathMode || eLilStage || bendMode2 || cEndStage || dTrillStage)
                    {
                        g.drawHeading(shareSongName, 200, 85, 22, 0xFFFFFF00);

                    }

                    g.drawLabel(LessonSettings.fontFamily + " :", 150, 280, 34, Color.WHITE);
                    g.drawLabel(LessonSettings.levelCount + " :", 150, 360, 34, Color.WHITE);

                    g.drawRegion(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                    g.drawRegion(SlotHolder.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);

                    // The same clamp for the phase 2 summary, e.g. lastIndex 4 with pendingCount 6
                    // shows "0", while pendingCount itself is shown unclamped.
                    g.drawLabel((lastIndex - pendingCount < 0 ? 0 : lastIndex - pendingCount) + "", 480, 280, 36, 0xFFFFFF00);
                    g.drawLabel(pendingCount + "", 480, 360, 36, 0xFFFFFF00);

                    // When muted, the summary skips the sparkles and the three animated sprites.
                    // The score panel and buttons still draw.
                    if (!muted) {

                        g.drawRegion(SlotHolder.sparkleImage, sparkleX + 20, sparkleY, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawRegion(SlotHolder.sparkleImage, sparkleX - 15, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawRegion(SlotHolder.sparkleImage, sparkleX + 50, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawRegion(SlotHolder.sparkleImage, sparkleX + 20, sparkleY + 40, 0, 0, 42, 42, sparkleSize, sparkleSize);

                        g.drawSprite(bgSprite, slideX, slideY, alphaDecayLeft);
                        g.drawSprite(hudSprite, slideX - 110, slideY + 80, alphaDecayLeft);
                        g.drawSprite(activeNote, slideX2, correctCount, alphaDecayRight);
                    }


                    // The last lesson drops the next button, and the remaining two buttons are
                    // recentered.
                    if (currentMode == SlotHolder.lastLessonImage) {

                        g.drawAt(SlotHolder.retryButton, 240, 390);
                        g.drawAt(SlotHolder.homeButton, 370, 390);
                    } else
                    {
                        g.drawAt(SlotHolder.retryButton, 175, 390);
                        g.drawAt(SlotHolder.nextButton, 305, 390);
                        g.drawAt(SlotHolder.homeButton, 435, 390);
                    }
                }

                // Images at least 1233 px wide are enlarged by 1.15 with truncation, e.g. 1233
                // becomes 1417. Narrower ones draw at native size, and both paths pass lastScore.
                if (currentMode.getWidth() >= 1233) {
                    g.drawRegionScaled(currentMode, hintX, hintY, 0, 0, currentMode.getWidth(), currentMode.getHeight(), (int) (currentMode.getWidth() * 1.15f), (int) (currentMode.getHeight() * 1.15f), lastScore);

                } else {
                    g.drawSprite(currentMode, hintX, hintY, lastScore);
                }

                if (phase == 1) {


                    // Each sprite's kind field is used as its x coordinate and positionY as its y.
                    // The active flag picks the marker image.
                    for (int i = 0; i < noteList.size(); i++) {
                        if (noteList.get(i).active) {
                            g.drawAt(SlotHolder.noteMarkerActive, noteList.get(i).kind, noteList.get(i).positionY);



                        } else {

                            g.drawAt(SlotHolder.noteMarkerInactive, noteList.get(i).kind, noteList.get(i).positionY);
                        }
                    }

                    if (answerCorrect) {
                        // The icon depends on the global feedback setting, but the sparkles below
                        // are drawn either way.
                        if (AppContext.feedbackEnabled) {
                            g.drawSprite(SlotHolder.correctIcon, feedbackX, feedbackY, feedbackAlpha);
                        }

                        g.drawRegion(SlotHolder.sparkleImage, sparkleX + 20, sparkleY, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawRegion(SlotHolder.sparkleImage, sparkleX - 10, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawRegion(SlotHolder.sparkleImage, sparkleX + 50, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawRegion(SlotHolder.sparkleImage, sparkleX + 20, sparkleY + 40, 0, 0, 42, 42, sparkleSize, sparkleSize);

                    } else if (answerWrong) {
                        if (AppContext.feedbackEnabled) {
                            g.drawSprite(SlotHolder.wrongIcon, feedbackX, feedbackY, feedbackAlpha);
                        }
                        // This reads noteList at noteIndex, so a wrong answer in phase 1 needs
                        // noteIndex below noteList.size(). Inactive notes get the arrow 2 px right
                        // at y 160, active ones at y 260.
                        if (!noteList.get(noteIndex).active) {

                            g.drawAt(SlotHolder.noteArrow, noteList.get(noteIndex).kind + 2, 160);
                        } else {

                            g.drawAt(SlotHolder.noteArrow, noteList.get(noteIndex).kind, 260);
                        }

                    }
                }
            }

        }
    }

    @Override
    public void playNoteCLil7() {
        player.noteOn107();
        logTrace("cLil7");
        handleCLilNotes();
    }

    @Override
    public void playNoteC8() {
        player.noteOn108();
        logTrace("c8");
        handleCNotes();
    }

    @Override
    public void update(float deltaTime)
    {

        // Runs every frame and closes the loading dialog once this screen is updating. The
        // isShowing check makes later frames a no-op.
        if (LoadingScreen.progressDialog != null) {
            if (LoadingScreen.progressDialog.isShowing())
                LoadingScreen.progressDialog.cancel();
        }
        List<Layout.Bounds> touchEvents = scene.getLayout().getButtons();

        // While the results panel is flagged, touches go to the panel handler instead of the
        // lesson handler.
        if (!isHintShown)
            processEvents(touchEvents, deltaTime);
        else
            handleTouchEvents(touchEvents, deltaTime);
    }


    @Override
    public void playNoteD1() {
        player.noteOn26();
        logTrace("d1");
        handleDNotes();
    }

    @Override
    public void playNoteDLil1() {
        player.noteOn27();
        logTrace("dLil1");
        processDNotes();
    }

    @Override
    public void playNoteD2() {
        player.noteOn38();
        logTrace("d2");
        handleDNotes();
    }

    @Override
    public void playNoteDLil2() {
        player.noteOn39();
        logTrace("dLil2");
        processDNotes();
    }

    @Override
    public void playNoteD3() {
        player.noteOn50();
        logTrace("d3");
        handleDNotes();
    }

    @Override
    public void playNoteDLil3() {
        player.noteOn51();
        logTrace("dLil3");
        processDNotes();
    }

    @Override
    public void playNoteD4() {
        player.noteOn62();
        logTrace("d4");
        handleDNotes();
    }

    @Override
    public void playNoteDLil4() {
        player.noteOn63();
        logTrace("dLil4");
        processDNotes();
    }

    @Override
    public void playNoteD5() {
        player.noteOn74();
        logTrace("d5");
        handleDNotes();
    }

    @Override
    public void releaseAll() {
        player.releaseAll();
    }

    @Override
    public void playNoteDLil5() {
        player.noteOn75();
        logTrace("dLil5");
        processDNotes();
    }

    @Override
    public void playNoteD6() {
        player.noteOn86();
        logTrace("d6");
        handleDNotes();
    }

    @Override
    public void resetKeys() {
        player.playAllKeys();
        // Clears all 17 key-highlight flags so the next draw shows no key pressed.
        keyHeldD = keyHeldE = keyHeldF = hasErrors = isFinished = isHolding = lastBlackKeyHeld = dirty = hitGood = hitMiss = hitLate = keyMode5 = keyMode6 = keyDActive = keyEActive = cLilActive = lastWhiteKeyHeld = false;
    }

    @Override
    public void playNoteDLil6() {
        player.noteOn87();
        logTrace("dLil6");
        processDNotes();
    }

    @Override
    public void dispose() {
        // The player may be absent at disposal. updateHud runs regardless.
        if (player != null) {
            player.playAllKeys();
        }

        updateHud();

    }
}
