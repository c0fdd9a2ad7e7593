package com.belrevex.realpianoteacher;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * Lesson screen: draws the keyboard, staff and per-stage quiz overlays, with lessons keyed by
 * lastValue and stages by stageIndex. It also listens for MediaPlayer completion so a stage's
 * spoken prompt can follow the clip that just ended.
 */
public class LessonScreen extends Updatable implements MediaPlayer.OnCompletionListener {

    /**
     * These flags are static, so every LessonScreen instance shares them and they keep their
     * values when the screen is recreated.
     */
    public static boolean isPaused;
    public static boolean isKeyLogging;
    public static boolean isHintShown;
    public static boolean isFileMissing;

    com.belrevex.realpianoteacher.utils.PianoSoundPlayer audioEngine;
    float elapsedMs;
    float lastTextWidth;
    float textWidth;
    public MediaPlayer mediaPlayer;
    boolean isRightHand;
    File midiFile;
    FileDescriptor lessonFileDescriptor;
    AssetFileDescriptor pendingAsset;
    boolean isLoaded;
    boolean audioFinished;
    private boolean isScoreVisible;
    private boolean isMenuOpen;
    /**
     * The animFrames capacity of 6 is only an initial size; the list can grow past it.
     */
    private int flipIndex = 0;
    ArrayList<Sized> animFrames = new ArrayList<>(6);
    private Sized currentFrame = Assets.activeButtonFrame;
    private String lessonTitle = "";
    private String message = "";
    private float textSize = 30f;
    private int textColor = Color.BLACK;
    private int pageWidth;
    private boolean autoAdvance;
    PlayerControls adManager;
    private int frameCounter;

    /**
     * Each call stores the measured width in both textWidth and lastTextWidth as a side effect,
     * and always returns the measured value.
     */
    private float measureTextWidth(String text, Graphics graphics) {
        float width = graphics.measureText(text);
        textWidth = width;
        if (lastTextWidth == width) {
            return width;
        } else {
            lastTextWidth = width;
            return width;
        }
    }

    @Override
    public void onDestroy() {
        // audioEngine must be non-null here; onPause checks it, this call does not.
        audioEngine.releaseAll();
    }

    @Override
    public void onPause() {
        if (!LessonsMenuActivity.skipLessonSave) {
            adManager.saveLastLesson(lastValue);
        }
        // The unlocked lesson is written only when lastValue is ahead of currentLesson, so this
        // call never moves it backward.
        if (lastValue > currentLesson) {
            adManager.saveUnlockedLesson(lastValue);
        }
        if (isKeyLogging) saveLesson();
        try {
            if (audioEngine != null)
                audioEngine.playAllKeys();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // isLoaded marks playback that this pause stopped, and onResume restarts only in
                // that case.
                isLoaded = true;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void drawScreen(float deltaTime) {
        Graphics g = host.getGraphics();
        g.drawImage(Assets.background, 0, 0);
        g.drawImage(Assets.keyboard, 0, 190);

        if (inGame) {
            // The else-if condition is the exact complement of this one, so exactly one
            // hand-assist image is drawn, with the off image one pixel higher.
            if (isRightHand && !isFileMissing) {
                g.drawImage(Assets.handAssistOn, 670, 140);
            } else if (!isRightHand || isFileMissing) {
                g.drawImage(Assets.handAssistOff, 670, 139);
            }

            g.drawImage(Assets.menuIcon, 734, 144);
            g.drawImage(Assets.settingsIcon, 752, 100);
            // The animated frame is scaled from 56x56 down to 43x43 while paused, key logging or
            // showing a hint.
            if (isPaused || isKeyLogging || isHintShown) {
                g.drawScaledImage(currentFrame, 670, 95, 0, 0, 56, 56, 43, 43);
            } else {
                g.drawImage(Assets.idleButton,670,95);
            }
        }
        g.drawImage(currentNote, 15, 442);

        // Key highlights are drawn after the keyboard image so they sit on top of it.
        if (isNextPending || advancePendingA || advancePendingB || isScoreVisible || isMenuOpen) {
            g.drawImage(Assets.keyHighlight, scrollPosition, 190);
        }

        if (isLane8) g.drawImage(Assets.blackKeyPressed, 53, 132);
        if (isLane11) g.drawImage(Assets.blackKeyPressed, 146, 132);
        if (isLane12) g.drawImage(Assets.blackKeyPressed, 289, 132);
        if (isLane13) g.drawImage(Assets.blackKeyPressed, 378, 132);
        if (isLane14) g.drawImage(Assets.blackKeyPressed, 469, 132);
        if (harmonicFlag) g.drawImage(Assets.blackKeyPressed, 612, 132);
        if (chordMissPending) g.drawImage(Assets.blackKeyPressed, 707, 132);
        if (holdPending) g.drawImage(Assets.whiteKeyPressed1, 0, 130);
        if (hasIntro) g.drawImage(Assets.whiteKeyPressed2, 80, 130);
        if (isLane2) g.drawImage(Assets.whiteKeyPressed3, 160, 130);
        if (isLane3) g.drawImage(Assets.whiteKeyPressed4, 241, 130);
        if (isLane4) g.drawImage(Assets.whiteKeyPressed5, 320, 130);
        if (isLane5) g.drawImage(Assets.whiteKeyPressed6, 400, 130);
        if (isLane6) g.drawImage(Assets.whiteKeyPressed7, 480, 130);
        if (isLane7) g.drawImage(Assets.whiteKeyPressed8, 561, 130);
        if (chordPlayedPending) g.drawImage(Assets.whiteKeyPressed9, 640, 130);
        if (isLane9) g.drawImage(Assets.whiteKeyPressed10, 720, 130);

        // The staff is drawn after the pressed keys and overlaps them.
        g.drawImage(Assets.staff,193,188);

        // Only the first true flag in this chain gets a marker, so earlier flags take priority.
        if (isStateOne) {
            g.drawImage(Assets.staffMarker, 283, 190);
        } else if (isStateTwo) {
            g.drawImage(Assets.staffMarker, 307, 190);
        } else if (hasStepSound) {
            g.drawImage(Assets.staffMarker, 342, 190);
        } else if (isStateFour) {
            g.drawImage(Assets.staffMarker, 388, 190);
        } else if (isStateFive) {
            g.drawImage(Assets.staffMarker, 434, 190);
        } else if (hasHint) {
            g.drawImage(Assets.staffMarker, 475, 190);
        }

        g.drawImage(firstMode, 180, chapter);

        if (isDrawing) {
            g.drawString(lessonTitle, displayDuration, buttonOffset, textSize, textColor);
        } else if (active) {
            // The score board appears only for these lesson and stage pairs. Lessons 6 to 10 use
            // lastAttemptCount and lastCorrectCount, and lessons 4 and 5 below use correctCount
            // and correctCount2.
            if ((lastValue == 6 && (stageIndex == 18 || stageIndex == 13))
                    || (lastValue == 7 && stageIndex == 9)
                    || (lastValue == 8 && (stageIndex == 12 || stageIndex ==8))
                    || (lastValue == 9 && stageIndex == 11)
                    || (lastValue == 10 && stageIndex == 20)) {

                g.drawImage(Assets.scoreBoard, 130, 43);
                g.drawString(AppContext.fontFamily + " :", 150, 280, 34, Color.WHITE);
                g.drawString(AppContext.leftScore + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(Assets.correctIcon, 380, 230, 0, 0, 120, 95, 83, 66);
                g.drawScaledImage(Assets.wrongIcon, 400, 360, 0, 0, 85, 82, 57, 55);
                // The top number is attempts minus correct, clamped at zero. For example, 3
                // attempts and 5 correct show 0, not -2.
                g.drawString((((lastAttemptCount -
                        lastCorrectCount) < 0 ? 0 : lastAttemptCount -
                        lastCorrectCount) + ""), 480, 280, 36, Color.YELLOW);
                g.drawString(lastCorrectCount + "", 480, 400, 36, Color.YELLOW);
                g.drawImageAlpha(leftPadSprite, gridWidth, gridHeight, alphaFade);
                g.drawImageAlpha(rightPadSprite, gridWidth - 110,
                        gridHeight + 80, alphaFade);
                g.drawImageAlpha(backgroundSprite, markerWidth,
                        markerHeight, alphaFadeBack);

            } else if ((lastValue == 4 && (stageIndex == 14 || stageIndex == 12 ||
                    stageIndex == 10 || stageIndex ==6))
                    || (lastValue == 5 && (stageIndex == 18 || stageIndex == 13 ||
                    stageIndex == 11 || stageIndex ==8 || stageIndex == 6 || stageIndex == 20))) {
                g.drawImage(Assets.scoreBoard, 130, 43);
                g.drawString(AppContext.fontFamily + " :", 150, 280, 34, Color.WHITE);
                g.drawString(AppContext.leftScore + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(Assets.correctIcon, 380, 230, 0, 0, 120, 95, 83, 66);
                g.drawScaledImage(Assets.wrongIcon, 400, 360, 0, 0, 85, 82, 57, 55);
                // Same clamp as above: correctCount 4 and correctCount2 6 show 0.
                g.drawString((((correctCount -
                        correctCount2) < 0 ? 0 : correctCount -
                        correctCount2) + ""), 480, 280, 36, Color.YELLOW);
                g.drawString(correctCount2 + "", 480, 400, 36, Color.YELLOW);
                g.drawImageAlpha(leftPadSprite, gridWidth, gridHeight, alphaFade);
                g.drawImageAlpha(rightPadSprite, gridWidth - 110,
                        gridHeight + 80, alphaFade);
                g.drawImageAlpha(backgroundSprite, markerWidth,
                        markerHeight, alphaFadeBack);
            }

            g.drawImageAlpha(currentSound, timer, countdown, boardOffset);

            // Messages of 48 or more characters are cut at findSpaceIndex, which must return an
            // index from 0 to the length for substring to succeed. The second line is drawn 25 px
            // below the first.
            if (message.length() >= 48) {
                // Long messages are split over two lines
                pageWidth = findSpaceIndex(message);
                g.drawText(message.substring(0, pageWidth), 80,
                        buttonOffset - 5, 24, textColor, hitCount);
                g.drawText(message.substring(pageWidth), 80,
                        buttonOffset + 20, 24, textColor, hitCount);
            } else {
                // Shorter messages wider than 550 px are drawn with drawFittedText at size 21 from
                // x 82 instead of at textSize.
                if (measureTextWidth(message, g) > 550) {
                    g.drawFittedText(message, 82,
                            buttonOffset, 21, textColor, hitCount);
                } else {
                    g.drawText(message, displayDuration,
                            buttonOffset, textSize, textColor, hitCount);
                }
            }

            // Sprite frames are drawn over the message text and under the quiz markers and panels
            // that follow.
            com.belrevex.realpianoteacher.utils.LessonOverlay.
                    drawSpriteFrames(lastValue, stageIndex, g, correctCount, timer, countdown);

            if (lastValue == 4 && (stageIndex == 5 || stageIndex == 9 ||
                    stageIndex == 11 || stageIndex == 13)) {
                g.drawImage(previousMode, cursorY2, keyboardWidth);

                if (stageIndex == 5) {
                    g.drawString(AppContext.rightScore.getString(R.string.what_number_of_counts),
                            68, 245, 21, Color.BLACK);
                    // hitCount2 picks the arrow position. Values without a case draw nothing, and
                    // case 8 falls into default, which only breaks.
                    switch (hitCount2) {

                        case 0:
                            g.drawImage(Assets.arrowMarker, 40, 320);
                            break;
                        case 1:
                            g.drawImage(Assets.arrowMarker, 122, 318);
                            break;
                        case 2:
                            g.drawImage(Assets.arrowMarker, 211, 318);
                            break;
                        case 3:
                            g.drawImage(Assets.arrowMarker, 292, 318);
                            break;
                        case 4:
                            g.drawImage(Assets.arrowMarker, 365, 318);
                            break;
                        case 5:
                            g.drawImage(Assets.arrowMarker, 439, 318);
                            break;
                        case 6:
                            g.drawImage(Assets.arrowMarker, 510, 318);
                            break;
                        case 7:
                            g.drawImage(Assets.arrowMarker, 598, 318);
                            break;
                        case 8:
                            g.drawImage(Assets.arrowMarker, 666, 318);
                        default:
                            break;
                    }
                } else if (stageIndex == 9) {
                    g.drawString(AppContext.rightScore.getString(R.string.add_one_g),
                            7, 235, 18, Color.BLACK);
                    // Values of hitCount2 other than 0 to 3 draw no arrow.
                    switch (hitCount2) {
                        case 0:
                            g.drawImage(Assets.arrowMarker, 297, 294);
                            break;
                        case 1:
                            g.drawImage(Assets.arrowMarker, 535, 294);
                            break;
                        case 2:
                            g.drawImage(Assets.arrowMarker, 716, 318);
                            break;
                        case 3:
                            g.drawImage(Assets.arrowMarker, 700, 318);
                        default:
                            break;
                    }
                } else if (stageIndex == 11) {
                    g.drawString(AppContext.rightScore.getString(R.string.add_one_c),
                            7, 235, 18, Color.BLACK);
                    switch (hitCount2) {
                        case 0:
                            g.drawImage(Assets.circleMarker, 248, 230);
                            break;
                        case 1:
                            g.drawImage(Assets.circleMarker, 530, 230);
                            break;
                        case 2:
                            g.drawImage(Assets.arrowMarker, 670, 318);
                            break;
                        case 3:
                            g.drawImage(Assets.arrowMarker, 700, 318);
                        default:
                            break;
                    }
                } else if (stageIndex == 13) {
                    g.drawString(AppContext.rightScore.getString(R.string.add_one_f),
                            7, 235, 18, Color.BLACK);
                    switch (hitCount2) {
                        case 0:
                            g.drawImage(Assets.arrowMarker, 216, 280);
                            break;
                        case 1:
                            g.drawImage(Assets.arrowMarker, 530, 280);
                            break;
                        case 2:
                            g.drawImage(Assets.arrowMarker, 720, 280);
                            break;
                        case 3:
                            g.drawImage(Assets.arrowMarker, 700, 280);
                        default:
                            break;
                    }
                }

                // isMoving 1 shows the correct icon and 2 shows the wrong icon.
                if (isMoving == 1) {
                    g.drawScaledImage(Assets.correctIcon, 598, 395, 0, 0, 120, 95, 94, 75);
                } else if (isMoving == 2) {
                    g.drawScaledImage(Assets.wrongIcon, 598, 395, 0, 0, 85, 82, 65, 63);
                } else if ((stageIndex == 7 || stageIndex == 8)) {
                    g.drawImage(Assets.arrowMarker, 370, 201);
                    g.drawImage(Assets.arrowMarker, 680, 201);
                }
            } else if (lastValue == 5 && (stageIndex == 5 || stageIndex == 7
                    || stageIndex == 10 || stageIndex == 12
                    || stageIndex == 17 || stageIndex == 19)) {
                g.drawImage(previousMode, cursorY2, keyboardWidth);

                if (stageIndex == 5 || stageIndex == 10 || stageIndex == 17) {
                    g.drawString(AppContext.rightScore.getString(R.string.name_notes_below),
                            170, 247, 35, Color.BLACK);
                } else if (stageIndex == 7 || stageIndex == 12 || stageIndex == 19) {
                    g.drawString(AppContext.rightScore.getString(R.string.number_notes_below),
                            170, 247, 35, Color.BLACK);
                }
                // This applies to all six lesson 5 stages. Cases 10 and 11 move up to y 200, and
                // other values draw no circle.
                switch (hitCount2) {
                    case 0:
                        g.drawImage(Assets.circleMarker, 153, 235);
                        break;
                    case 1:
                        g.drawImage(Assets.circleMarker, 215, 235);
                        break;
                    case 2:
                        g.drawImage(Assets.circleMarker, 280, 235);
                        break;
                    case 3:
                        g.drawImage(Assets.circleMarker, 346, 225);
                        break;
                    case 4:
                        g.drawImage(Assets.circleMarker, 425, 235);
                        break;
                    case 5:
                        g.drawImage(Assets.circleMarker, 488, 235);
                        break;
                    case 6:
                        g.drawImage(Assets.circleMarker, 556, 235);
                        break;
                    case 7:
                        g.drawImage(Assets.circleMarker, 623, 235);
                        break;
                    case 8:
                        g.drawImage(Assets.circleMarker, 702, 235);
                        break;
                    case 9:
                        g.drawImage(Assets.circleMarker, 760, 235);
                        break;
                    case 10:
                        g.drawImage(Assets.circleMarker, 627, 200);
                        break;
                    case 11:
                        g.drawImage(Assets.circleMarker, 710, 200);
                    default:
                        break;
                }

                // Same correct and wrong feedback as lesson 4, placed at x 650 instead of 598.
                if (isMoving == 1) {
                    g.drawScaledImage(Assets.correctIcon, 650, 395, 0, 0, 120, 95, 94, 75);
                } else if (isMoving == 2) {
                    g.drawScaledImage(Assets.wrongIcon, 650, 395, 0, 0, 85, 82, 65, 63);
                }
            }

            // lessonStep selects chart 0 or 1, and any other value draws neither chart nor locks.
            if (isCompleteFlag) {
                if (lessonStep == 0) {
                    g.drawImage(Assets.stepOneChart, 274, 185);
                } else if (lessonStep == 1) {
                    g.drawImage(Assets.stepTwoChart, 274, 185);
                }
                // A lock icon is drawn over each chart cell whose AppContext flag is false.
                if (lessonStep == 0) {
                    if (!AppContext.doneFlagU0)
                        g.drawImage(Assets.lockIcon, 355, 423);
                    if (!AppContext.doneFlagV0)
                        g.drawImage(Assets.lockIcon, 470, 423);
                    if (!AppContext.doneFlagW0)
                        g.drawImage(Assets.lockIcon, 590, 244);
                    if (!AppContext.doneFlagW0)
                        g.drawImage(Assets.lockIcon, 590, 244);
                    if (!AppContext.doneFlagX0)
                        g.drawImage(Assets.lockIcon, 720, 244);
                    if (!AppContext.blockFlagY0)
                        g.drawImage(Assets.lockIcon, 590, 327);
                    if (!AppContext.blockFlagZ0)
                        g.drawImage(Assets.lockIcon, 720, 327);
                    if (!AppContext.doneFlagA0)
                        g.drawImage(Assets.lockIcon, 585, 423);
                } else if (lessonStep == 1) {
                    if (!AppContext.showLeftHandCue)
                        g.drawImage(Assets.lockIcon, 355, 244);
                    if (!AppContext.showRightHandCue)
                        g.drawImage(Assets.lockIcon, 470, 244);
                    if (!AppContext.doneFlagD0)
                        g.drawImage(Assets.lockIcon, 355, 327);
                    if (!AppContext.doneFlagE0)
                        g.drawImage(Assets.lockIcon, 470, 327);
                    if (!AppContext.doneFlagF0)
                        g.drawImage(Assets.lockIcon, 470, 423);
                    if (!AppContext.doneFlagG0)
                        g.drawImage(Assets.lockIcon, 590, 244);
                    if (!AppContext.doneFlagH0)
                        g.drawImage(Assets.lockIcon, 720, 244);
                    if (!AppContext.pressedKeyI0)
                        g.drawImage(Assets.lockIcon, 590, 327);
                    if (!AppContext.choiceIndex)
                        g.drawImage(Assets.lockIcon, 720, 327);
                }
            }

            // The side panels are drawn after the lesson content so they cover its edges.
            g.drawImage(Assets.leftPanel, -8, 106);
            g.drawImage(Assets.rightPanel, 590, 106);

            // These lesson and stage pairs each come one stage before a score-board stage above,
            // except that lesson 6 pairs 12 with 13 and 17 with 18.
            if ((lastValue == 6 && (stageIndex == 12 || stageIndex == 17))
                    || (lastValue == 7 && stageIndex == 8)
                    || (lastValue == 8 && (stageIndex == 7 || stageIndex == 11))
                    || (lastValue == 9 && stageIndex == 10)
                    || (lastValue == 10 && stageIndex == 19)) {
                if (isPhaseB) {
                    if (AppContext.showCursor)
                        g.drawImageAlpha(Assets.correctIcon, offsetX, offsetY, alphaLevel);
                    // Four noteDots are scaled from 42x42 to noteSize and placed in a diamond
                    // around the cursor, at offsets (+20,0), (-10,+20), (+50,+20) and (+20,+40).
                    g.drawScaledImage(Assets.noteDot, cursorX + 20, cursorY, 0, 0,
                            42, 42, noteSize, noteSize);
                    g.drawScaledImage(Assets.noteDot, cursorX - 10, cursorY + 20, 0, 0,
                            42, 42, noteSize, noteSize);
                    g.drawScaledImage(Assets.noteDot, cursorX + 50, cursorY + 20, 0, 0,
                            42, 42, noteSize, noteSize);
                    g.drawScaledImage(Assets.noteDot, cursorX + 20, cursorY + 40, 0, 0,
                            42, 42, noteSize, noteSize);
                } else if (isPhaseC) {
                    if (AppContext.showCursor)
                        g.drawImageAlpha(Assets.wrongIcon, offsetX, offsetY, alphaLevel);
                    // Each advance flag circles one of the first five white keys, at x 0, 81, 161,
                    // 242 and 320.
                    if (advanceD)
                        g.drawImage(Assets.circleMarker, 0, 260);
                    if (advanceE)
                        g.drawImage(Assets.circleMarker, 81, 260);
                    if (advanceF)
                        g.drawImage(Assets.circleMarker, 161, 260);
                    if (advanceG)
                        g.drawImage(Assets.circleMarker, 242, 260);
                    if (advanceH)
                        g.drawImage(Assets.circleMarker, 320, 260);
                }
            }
        }
    }

    @Override
    public void onResume() {
        try {
            // isLoaded is cleared after restarting, so a second resume without a pause does not
            // call start again.
            if (isLoaded) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    isLoaded = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateScreen(float deltaTime) {
        // Cancelling on every update means the first frame of this screen closes a loading dialog
        // left showing.
        if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }

        List<Layout.Button> touchEvents = host.getLayout().getButtons();
        processTouches(touchEvents, deltaTime);
    }

    private boolean isHarmonicVisible, fourthsReady;
    private boolean auClaireReady, harmonicReady;
    boolean isStateOne, isStateTwo, hasStepSound, isStateFour, isStateFive, hasHint;
    boolean hasIntro, harmonicFlag, chordMissPending, chordPlayedPending;
    boolean holdPending, isLane2, isLane3, isLane4, isLane5, isLane6, isLane7;
    boolean isLane8, isLane9, isLane11, isLane12, isLane13, isLane14;
    private boolean inGame, isDrawing, isNextPending, isCompleteFlag;
    private boolean advancePendingA, advancePendingB, rewardG;
    private boolean advanceD, advanceE, advanceF, advanceG, advanceH;
    private boolean isPhaseB, isPhaseC;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // These are cleared and the player reset on every completion, even when the guard below
        // returns early.
        pendingAsset = null;
        lessonFileDescriptor = null;
        // This resets the player passed in, which shadows the mediaPlayer field.
        mediaPlayer.reset();

        // Once set, later completions return here after the reset, so each prompt is queued at
        // most once until audioFinished is cleared.
        if (audioFinished) return;
        audioFinished = true;

        // The mp3 names match the R.string prompts that drawScreen shows for the same lesson and
        // stage, so audio and on-screen text stay paired.
        if (lastValue == 4) {
            switch (stageIndex) {
                case 5:
                    loadLessonFile("what_number_of_counts.mp3");
                    playSound(1);
                    break;
                case 9:
                    loadLessonFile("add_one_g.mp3");
                    playSound(1);
                    break;
            }
        } else if (lastValue == 5) {
            switch (stageIndex) {
                case 5:
                case 10:
                case 17:
                    loadLessonFile("name_notes_below.mp3");
                    playSound(1);
                    break;
                case 7:
                case 12:
                case 19:
                    loadLessonFile("number_notes_below.mp3");
                    playSound(1);
                    break;
            }
        }
    }

    private int lessonStep;

    private Sized firstMode;

    private int chapter;

    private int displayDuration;
    private int buttonOffset;

    private int counterLimit;
    private int cursorY;
    private int noteSize;
    private int cursorX;
    private int alphaLevel;
    private int offsetX, offsetY;
    private int boardOffset;
    private Sized currentSound;
    private Sized previousMode;
    private Sized currentNote;
    private int scrollPosition;
    private int isMoving;
    private boolean active;
    private boolean isNoteFadingOut;
    private int timer, countdown;
    private int hitCount, hitCount2, correctCount;
    private boolean quizAShown;
    private int lastAttemptCount;

    private int gridWidth;
    private int gridHeight;
    private int alphaFade;
    private int markerWidth, alphaFadeBack, markerHeight;
    private int cursorY2;
    private int keyboardWidth;
    private int correctCount2;
    private int lastCorrectCount, lastValue;
    private int stageIndex;
    Sized backgroundSprite, leftPadSprite, rightPadSprite;

    int currentLesson;
}
