/*
 * Runs a touch-driven piano lesson screen for lessons 4 to 10 inside a frame loop. update takes
 * the frame's touch events from the host layout and passes them to processFrame. That method maps
 * touch coordinates to piano keys, octave pages and buttons, grades each key against the expect
 * flags, and then calls the step method for currentLesson. The step methods set text, images and
 * positions for the current stage, scroll song sheets and copy scores into the result counters,
 * and draw only reads this state. A lesson's last step sets complete, which replays the intro
 * drop; after it, running resumes at stage 1 of the next lesson.
 */
package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.activities.LessonsSongs;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Scene;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import android.content.pm.ResolveInfo;
import android.widget.Toast;
import app.piano.core.Graphics;
import java.util.Locale;
import android.os.Build;
import android.os.Bundle;
import app.piano.core.Layout.Bounds;
import java.util.List;
import com.belrevex.realpianoteacher.utils.graphics.StageRenderer;

/**
 * All lesson state lives in instance fields, plus a group of static flags. The static flags
 * outlive one screen and are shared by every instance, so the constructor resets them by hand
 * instead of relying on their initialisers, which run only once at class load.
 */
public class IntervalLessonScreen extends Updatable {
    
    /**
     * Time, in System.nanoTime units, of the last note written to the recording. A value of 0
     * means no note yet, so recordNote skips the gap entry for the first note. saveAttempt sets it
     * back to 0, so a new recording never measures its first gap from the end of the previous one.
     */
    static long frameTimestamp;
    
    /**
     * Set by the record menu's sound choice. While it is true the record button blinks, and the
     * next tap on the button calls controls.setOptions(false, true, false, false) and clears it.
     * Because it is static, the constructor clears it for every new screen.
     */
    public static boolean practiceMode;
    /** When set, the attempt is saved on pause. */
    
    public static boolean pendingPause;
    /**
     * The record-button tap checks this third, after practiceMode and pendingPause. That tap
     * clears it and calls controls.stopRecording(). While set, it also keeps the button blinking
     * and makes draw use the animated button image instead of the idle one.
     */
    public static boolean exitRequested;
    /**
     * The record button's choices: the sound is recorded (the next tap stops it), or the played
     * keys are logged (the next tap saves them as a "lesson" recording).
     */
    private final Runnable soundRecording = new Runnable() {
        @Override
        public void run() {
            // Only sets the flag. The blinking button in processFrame and the next tap on it act
            // on it.
            practiceMode = true;
        }
    };
    private final Runnable keyRecording = new Runnable() {
        @Override
        public void run() {
            // Turning this on makes recordNote start appending every played or auto-played note to
            // debugText. The next record tap, or stop(), passes the buffer to saveAttempt.
            pendingPause = true;
        }
    };
    /**
     * True from construction until onLessonFinished leaves for the song list. It is cleared there
     * before the song-list activity starts and the current one finishes.
     */
    public static boolean inLesson;
    
    /**
     * Seconds each drop-sprite frame stays up during the intro animation. With 0.05 s frames the
     * accumulator reads 0.05 and then 0.10. The second value exceeds 0.08, so the frame advances
     * once and 0.02 carries into the next frame.
     */
    public static float beatInterval = 0.08F;
    public static float answerDelay = 0.2F;
    /**
     * True while the second half of the lesson 6 stage 17 sheet is on screen. It is set when the
     * first half scrolls off or when the key handlers reach count 12. It is cleared on steps 16
     * and 18 and by a replay in onLessonFinished.
     */
    public static boolean L6SE;
    /**
     * Second-sheet flag for lesson 7 stage 8. It is set when the first sheet scrolls off or when
     * onGPressed reaches count 10. It is cleared on result step 9 and by a replay.
     */
    public static boolean harmonicDone;
    
    /**
     * Second-sheet flag for lesson 8 stage 7. It is set by the scroll end or by onFPressed at
     * count 13, and cleared on result step 8 and by a replay.
     */
    public static boolean goodKingDone;
    /**
     * Second-sheet flag for lesson 8 stage 11. It is set by the scroll end or by onDPressed and
     * onHighDPressed at count 9, and cleared on result step 12 and by a replay.
     */
    public static boolean hasC4Reward;
    
    /**
     * Second-pass flag for lesson 10 stage 19. While it is false, step 19 reassigns the first
     * sheet image every frame. Once the scroll end or onGPressed at count 14 sets it, the repeat
     * image stays. Result step 20 clears it.
     */
    public static boolean bonusStarted;
    /**
     * The three harmonicPassed flags track sheet changes in lesson 9 stage 10, which shows sheets
     * one, two, one and three in turn. Each scroll end sets the first flag still clear. The key
     * handlers also set A at count 11, B at count 25 and C at count 36.
     */
    public static boolean harmonicPassedA;
    
    /**
     * Cleared together with its two siblings on result step 11 and by a replay, so a new run of
     * stage 10 starts again from sheet one.
     */
    public static boolean harmonicPassedB;
    public static boolean harmonicPassedC;
    /**
     * While true, processFrame slides the page strip up toward -600, then selects page one and
     * clears the flag.
     */
    private boolean answerLocked;
    /**
     * Set together with paused when the drop sprite lands. While both are true, the drop sprite
     * cycles its four frames. At 1.3 s into the intro this is cleared and the title phase begins.
     */
    private boolean failed;
    
    /**
     * The drop sprite's frames. The index advances mod 4, so the list needs at least four entries
     * for get(next) to stay in range, and a fifth would never be shown without changing the
     * modulus.
     */
    ArrayList<Sized> frameSequence = new ArrayList<>(6);
    /**
     * Seconds not yet used up by a frame step. Both the drop-sprite loop and the record-button
     * blink loop read and drain this one accumulator.
     */
    float accumulatedTime = 0.0F;
    
    /**
     * Blink frame drawn in place of the idle record button while any recording flag is set. It is
     * scaled from 56 px to 43 px.
     */
    private Sized buttonImage = SlotHolder.buttonFrame1;
    /**
     * Two blink frames. altFrameIndex advances mod 2 every chordInterval seconds.
     */
    ArrayList<Sized> altFrameSequence = new ArrayList<>(2);
    private int altFrameIndex = 0;
    
    /**
     * Text drawn by drawText while running. Every lesson step overwrites it, and an empty string
     * leaves only the images on screen.
     */
    private String hintText = "";
    /**
     * Set 1.3 s into the intro to the selected song, the localised lesson word and the lesson
     * number. It names the saved recording, fills the share message and captions the result panel.
     * draw uses smaller fonts for two long song titles.
     */
    private String titleText = "";
    /**
     * Size passed to drawText. The title phase forces 45, and each lesson step sets its own value.
     */
    private float textSize = 30.0F;
    
    /**
     * Black during the title phase. It turns white (-1) once the title's second coordinate has
     * slid below 220.
     */
    private int textColor = Color.BLACK;
    
    /**
     * Both controls and activity are the scene passed to the constructor, cast twice. The scene
     * must implement PlayerControls and be an Activity, or construction fails with
     * ClassCastException.
     */
    PlayerControls controls;
    Activity activity;
    PianoSoundPlayer pianoSoundPlayer;
    private int frameIndex;
    /**
     * Fade-in alphas, from 0 to 255, for the hint text (alphaTop) and the main image
     * (alphaBottom). Each frame with stage above 0 adds 4, so a full fade takes 64 frames, and the
     * value is clamped at 255.
     */
    private int alphaTop;
    private int alphaBottom;
    /**
     * First coordinate of the page-strip indicator. Page moves animate it at 700 px/s between
     * -800, -600, -300 and 0. draw shows it only while a page move is in progress.
     */
    private int scrollOffset;
    /**
     * Quiz answer state read by the quiz steps and by draw. A value of 1 draws the correct icon
     * and slides the answer panel away before the next question. A value of 2 draws the wrong
     * icon, and 0 shows neither.
     */
    private int answerPhase;
    /**
     * When true, onLessonFinished always takes its replay branch, whatever result image is
     * showing.
     */
    private boolean lessonLocked;
    /**
     * One-shot guard for the locked-title branch of each step method. It is cleared when the intro
     * finishes, so the next lesson's locked branch can fire its one-time call again.
     */
    private boolean introShown;
    /**
     * Gate for every step method and for the key zones. It is false during the intro and after a
     * lesson's last step, and true from the end of the intro.
     */
    private boolean running;
    /**
     * True from the moment the drop lands until the intro finishes. The frame cycling, the title
     * and the slide-away run only while it holds.
     */
    private boolean paused;
    private boolean aSharpPressed;
    RecordingDatabase progressStore;
    /**
     * Recording buffer built by recordNote. Each note is wrapped as x, then sp plus the note, then
     * x, and every note after the first is preceded by y, the gap in ms, and z. Notes c4 then d4,
     * 250 ms apart, give xspc4xy250.0zxspd4x.
     */
    StringBuilder debugText;
    /**
     * Milliseconds between the last two recorded notes, as written into the buffer.
     */
    float lastDuration;
    private boolean hintActive;
    /**
     * Set once the result sparkles have sunk to 180 or below in updateTimer. Until then, taps on
     * the result buttons are ignored.
     */
    private boolean timerWarning;
    /**
     * Request to move to the next page. updatePageScroll slides the strip down to -300 and then
     * advances stageFrame by one page.
     */
    private boolean paused2;
    /**
     * Request to move to the previous page. updatePageScroll slides the strip up to -600 and then
     * moves stageFrame back one page.
     */
    private boolean hasStarted;
    /**
     * One-shot guard for the markSection call at the end of the lesson 4 time-signature quiz.
     * While it is set, draw also shows the hint panel with its lock icons.
     */
    private boolean hintShown;
    /**
     * One-hot octave page selection; the six showPage methods keep exactly one flag true. The page
     * picks the note each key plays. Key one plays noteOn24 on page one and 12 more per page, so
     * page four plays noteOn60 and logs c4. The screen starts on page four.
     */
    boolean atStateOne;
    boolean atStateTwo;
    boolean atStateThree;
    boolean atStateFour;
    boolean atStateFive;
    boolean atStateSix;
    private boolean hintPending;
    /**
     * Page image drawn at 15, 442. It is one of the six slot images slotL2 to slotQ2, for pages
     * one to six, and starts on slotO2 to match atStateFour.
     */
    private Sized stageFrame;
    /** Current progression stage within the lesson. */
    
    private int stage;
    /**
     * Feedback icon position. Every answer resets it to 450, 300, and processFrame then drifts it
     * right and up each frame.
     */
    private int bannerX;
    private int bannerY;
    private int bannerWidth;
    /**
     * Main image, which also acts as a mode marker. lowerSlotG4, slotF3 and lowerSlotW2 are the
     * three result images. processFrame, onLessonFinished and the result animation branch on
     * whether one of them is showing.
     */
    private Sized currentSprite;
    private Sized statusSprite;
    /**
     * Expected-key flags for the C, D, E, F and G keys, checked by the white-key handlers. Several
     * may be true at once, meaning any of those keys is accepted, and a correct key clears only
     * its own flag. After a wrong key, draw highlights every key still expected.
     */
    private boolean expectD;
    private boolean expectC;
    /**
     * Lets a sheet keep scrolling past x = 0. When it is false and the sheet has reached 0, the
     * step method zeroes speedFactor. Correct keys at chosen counts set it, and the result steps
     * clear it.
     */
    private boolean waiting;
    private boolean expectE;
    private boolean expectF;
    private boolean expectG;
    /**
     * Right-answer and wrong-answer feedback. onCorrectAnswer and onWrongAnswer each set one and
     * clear the other, so draw shows at most one of the two.
     */
    private boolean bannerVisible;
    private boolean bannerFadeIn;
    
    /**
     * Main image position. During a scroll step spriteX runs from 805 down past -1250. Result
     * steps start the image at 249, -200 and slide it down to 90.
     */
    private int spriteX;
    private int spriteY;
    /**
     * Current quiz question, counted from 0. One past the last question means the quiz is done: 9
     * for the time-signature quiz, 4 for the measure quizzes and 12 for the note quizzes.
     */
    private int answerIndex;
    /** Progress counter within the current stage. */
    
    private int correctCount;
    /** Counter saved alongside correctCount when a stage ends. */
    
    private int failIndex;
    /**
     * Start of the intro in nanoseconds, taken on the first paused frame. A value of 0 means it
     * has not been taken yet. It goes back to 0 when the intro ends.
     */
    long lastTickTime;
    /** The currently active lesson number. */
    
    private int currentLesson;
    /**
     * Second coordinate of the quiz answer panel in draw; answerOffsetY is the first. Lesson 4
     * sets 415 or 390 depending on the stage, and lesson 5 sets 400.
     */
    private int answerX;
    private int answerOffsetY;
    /**
     * Reward guards, read from controls.isCompleted() at construction. Each quiz end calls its
     * controls callback only while its guard is false, then sets the guard, so a callback fires at
     * most once per screen.
     */
    private boolean thirdMeasureQuizRewarded;
    private boolean firstQuizTwoRewarded;
    private boolean holdY;
    private boolean hintsEnabled;
    private boolean firstQuizOneRewarded;
    private boolean secondQuizOneRewarded;
    private boolean firstQuizThreeRewarded;
    private boolean secondQuizTwoRewarded;
    private boolean secondQuizThreeRewarded;
    /**
     * Current drop-sprite frame, drawn at 180, dropY.
     */
    private Sized sprite;
    /**
     * Alphas for the result-screen floating notes. arrowAlpha is for the pair of notes at
     * cardWidth, cardHeight, and fadeEnd is for the single note at iconWidth, iconHeight.
     */
    private int arrowAlpha;
    private int fadeEnd;
    /**
     * Passed to drawImageAlpha as the first coordinate (cardWidth, iconWidth) and the second
     * coordinate (cardHeight, iconHeight) of the result screen's floating notes.
     */
    private int cardWidth;
    /**
     * Fraction of a pixel carried between frames. Without it, int truncation would lose the slow
     * 40 px/s drift entirely at normal frame rates.
     */
    private float cardWidthCarry;
    private int cardHeight;
    private int iconWidth;
    private int iconHeight;
    /**
     * Floating note images. Each animation restart picks slotY4 or slotW4 at random, and the pair
     * always gets one of each.
     */
    Sized leftNoteFrame;
    Sized overlayNote;
    Sized backgroundNote;
    /**
     * Used only to choose which note image each floating note shows after a restart.
     */
    Random random;

    /**
     * Reads the lesson and stage to resume from AppContext, resets every field and static flag,
     * and arms the intro drop. The scene passed in must serve both as the PlayerControls and as
     * the Activity.
     */
    public IntervalLessonScreen(Scene gameScene) {
        super(gameScene);
        controls = (PlayerControls) gameScene;
        activity = (Activity) gameScene;
        pianoSoundPlayer = new PianoSoundPlayer(activity);
        frameIndex = 0;
        alphaTop = 0;
        alphaBottom = 0;
        scrollOffset = 0;
        answerPhase = 0;
        inLesson = true;
        lessonLocked = false;
        introShown = false;
        running = false;
        paused = false;
        aSharpPressed = false;
        progressStore = new RecordingDatabase(activity);
        debugText = new StringBuilder();
        frameTimestamp = 0L;
        lastDuration = 0.0F;
        // pendingPause and practiceMode are static, so a recording left on by an earlier screen is
        // switched off here.
        pendingPause = false;
        practiceMode = false;
        hintActive = false;
        timerWarning = false;
        paused2 = false;
        hasStarted = false;
        hintShown = false;
        atStateOne = false;
        atStateTwo = false;
        atStateThree = false;
        // Page four is the starting page. It matches stageFrame = slotO2 set just below.
        atStateFour = true;
        atStateFive = false;
        atStateSix = false;
        hintPending = false;
        stageFrame = SlotHolder.slotO2;
        // stage must be read before the expect-flag block further down, which branches on it.
        stage = AppContext.currentStage;
        controls.prepareLesson();
        // complete arms animateDrop. The drop sprite falls from dropY 280 to 146 at 370 px/s,
        // about 0.36 s, and then the intro starts. A touch-down during the fall skips straight to
        // 146.
        complete = true;
        // rightBound is the hint and title text's second draw coordinate. It is 260 here, becomes
        // 280 in the title phase, and then slides down to 138.
        rightBound = 260;
        dropY = 280;
        bannerWidth = 600;
        bannerX = 450;
        bannerY = 300;
        // bonusWidth -100 keeps the sparkles off the left edge until the first answer places them
        // over a key.
        bonusWidth = -100;
        bonusHeight = 250;
        bonusPadding = 42;
        // 140 is the normal scroll speed factor, and every correct key restores it.
        speedFactor = 140;
        alphaValue = 255;
        currentSprite = SlotHolder.statusImage;
        statusSprite = SlotHolder.statusBackground;
        altFrameSequence.add(SlotHolder.buttonFrame1);
        altFrameSequence.add(SlotHolder.buttonFrame2);
        expectD = false;
        expectC = false;
        waiting = false;
        expectE = false;
        expectF = false;
        expectG = false;
        bannerVisible = false;
        bannerFadeIn = false;
        spriteX = 805;
        spriteY = 600;
        answerIndex = 0;
        correctCount = 0;
        failIndex = 0;
        lastTickTime = 0L;
        // For lesson 4 the answer panel sits at 390 on stages 9, 11 and 13 and at 415 otherwise.
        // Lesson 5 uses 400, and other lessons keep the field's default of 0.
        int lesson = AppContext.currentLesson;
        currentLesson = lesson;
        if (lesson == 4) {
            int stageNumber = this.stage;
            if (stageNumber != 9 && stageNumber != 11 && stageNumber != 13) {
                answerX = 415;
            } else {
                answerX = 390;
            }
        } else if (lesson == 5) {
            answerX = 400;
        }
        answerOffsetY = 175;
        // Which key the lesson expects first depends on lesson and stage
        if (lesson == 6) {
            int stageNumber = this.stage;
            if (stageNumber == 12) {
                // Each flag set here is the first key of that stage's song. onLessonFinished sets
                // the same flag when it replays the stage.
                expectC = true;
            } else if (stageNumber == 17) {
                expectG = true;
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                expectF = true;
            }
        } else if (lesson == 8) {
            int stageNumber = this.stage;
            if (stageNumber == 7) {
                expectF = true;
            } else if (stageNumber == 11) {
                expectC = true;
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                expectE = true;
            }
        } else if (lesson == 10 && this.stage == 19) {
            expectC = true;
        }
        // These calls give each reward guard its starting value, so a reward earned on an earlier
        // run is not granted again.
        thirdMeasureQuizRewarded = controls.isCompleted();
        firstQuizTwoRewarded = controls.isCompleted();
        holdY = controls.isCompleted();
        hintsEnabled = controls.isEnabled();
        firstQuizOneRewarded = controls.isCompleted();
        secondQuizOneRewarded = controls.isCompleted();
        firstQuizThreeRewarded = controls.isCompleted();
        secondQuizTwoRewarded = controls.isCompleted();
        secondQuizThreeRewarded = controls.isCompleted();
        // The song flags are static, so they are cleared here. A sheet flag left set by an earlier
        // screen would otherwise start the next song on its second sheet.
        harmonicDone = false;
        goodKingDone = false;
        hasC4Reward = false;
        harmonicPassedA = false;
        harmonicPassedB = false;
        harmonicPassedC = false;
        bonusStarted = false;
        // The first frame is also the first list entry, and the cycle shows the four entries in
        // list order.
        sprite = SlotHolder.animationFrame1;
        frameSequence.add(sprite);
        frameSequence.add(SlotHolder.animationFrame2);
        frameSequence.add(SlotHolder.animationFrame3);
        frameSequence.add(SlotHolder.animationFrame4);
        arrowAlpha = 255;
        fadeEnd = 255;
        cardWidth = 320;
        cardHeight = 480;
        iconWidth = 300;
        iconHeight = 480;
        leftNoteFrame = SlotHolder.leftNoteImage;
        // Both overlay notes start on the same image. The first restart of the animation gives
        // them one image each.
        backgroundNote = overlayNote = SlotHolder.noteImage;
        random = new Random();
    }

    /**
     * Grades the tenth white key, drawn at 720, for the graded song stages: lesson 6 stages 12 and
     * 17, lesson 7 stage 8, lesson 8 stages 7 and 11, lesson 9 stage 10 and lesson 10 stage 19. It
     * accepts the key only while expectE is set, the same flag onEPressed checks. On success, the
     * new correctCount picks the next flags. Anywhere else the key only sets its pressed flag.
     */
    private void onWhiteKey10Pressed() {
        // This is set before onCorrectAnswer runs, so the marker lands over key 10. Lifting the
        // finger clears it again.
        highEPressed = true;
        int lesson = currentLesson;
        if (lesson == 6) {
            int stageNumber = this.stage;
            if (stageNumber == 12) {
                // expectE means key 10 is the expected next note. A correct press consumes
                // it, and branches that set it again make key 10 expected once more.
                if (expectE) {
                    recordStepSuccess();
                    expectE = false;
                    // count already includes this press because recordStepSuccess increments
                    // first. Counts 5 and 8 set waiting, so the sheet keeps scrolling through that
                    // point.
                    int count = correctCount;
                    if (count == 5 || count == 8) {
                        waiting = true;
                    }
                    // Restores normal scroll speed, undoing the stop that any earlier wrong key
                    // caused.
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stageNumber == 17) {
                if (expectE) {
                    recordStepSuccess();
                    expectE = false;
                    int count = correctCount;
                    // Counts 2, 5, 9 and 12 ask for the F key next. Count 12 also swaps in the
                    // second sheet at 650, sets L6SE and drops any pending D request. Count 23
                    // lets the scroll run on.
                    if (count != 2 && count != 5 && count != 9 && count != 12) {
                        if (count == 23) {
                            waiting = true;
                        }
                    } else {
                        expectF = true;
                        if (count == 12) {
                            spriteX = 650;
                            L6SE = true;
                            currentSprite = SlotHolder.tisketScorePart2;
                            expectD = false;
                        }
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                if (expectE) {
                    recordStepSuccess();
                    expectE = false;
                    int count = correctCount;
                    // Count 2 asks for this key again. Counts 7, 8, 16 and 19 ask for the G key
                    // and then decrement correctCount, so those presses do not advance progress: a
                    // count of 8 becomes 7 again. Counts 3 and 11 keep the scroll running, and 20
                    // finishes the stage.
                    if (count == 2) {
                        expectE = true;
                    } else if (count != 7 && count != 8 && count != 16 && count != 19) {
                        if (count != 3 && count != 11) {
                            if (count == 20) {
                                bonusWidth = 320;
                                bonusHeight = 280;
                                bonusPadding = 30;
                                expectD = false;
                                clearExpectedKeys();
                                // Stage 9 is lesson 7's result step. The counts are copied to the
                                // result counters before being zeroed, the result image starts
                                // above the screen at 249, -200, and an interstitial is requested.
                                this.stage = 9;
                                alphaTopCounter = correctCount;
                                alphaBottomCounter = failIndex;
                                correctCount = 0;
                                failIndex = 0;
                                SlotHolder.transitionSound.play(1.0F);
                                spriteX = STAR_X_POS;
                                spriteY = STAR_Y_POS;
                                controls.showInterstitial();
                            }
                        } else {
                            waiting = true;
                        }
                    } else {
                        expectG = true;
                        if (count == 16) {
                            expectD = true;
                        }
                        // Undoes this press's increment. With count 16, both the G and D keys are
                        // now expected.
                        correctCount = count - 1;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (lesson == 8) {
            int stageNumber = this.stage;
            if (stageNumber == 7) {
                if (expectE) {
                    recordStepSuccess();
                    expectE = false;
                    int count = correctCount;
                    // Lesson 8 stage 7: counts 11 and 24 ask for the F key next, and any other
                    // count adds no new flag.
                    if (count == 11 || count == 24) {
                        expectF = true;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stageNumber == 11) {
                if (expectE) {
                    recordStepSuccess();
                    expectE = false;
                    int count = correctCount;
                    // Lesson 8 stage 11: counts 6, 7, 15 and 16 ask for this key again, 8 lets the
                    // scroll run on, and 17 hands over to the C key.
                    if (count != 6 && count != 7 && count != 15 && count != 16) {
                        if (count == 8) {
                            waiting = true;
                        } else if (count == 17) {
                            expectC = true;
                        }
                    } else {
                        expectE = true;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                if (expectE) {
                    recordStepSuccess();
                    expectE = false;
                    int count = correctCount;
                    // The long list holds the counts that ask for the E flag again. Among them, 1,
                    // 4, 26 and 29 also sound a G3 and C3 pair and log both notes, and 19 adds the
                    // D key as a second expected key.
                    if (count != 1 && count != 2 && count != 3 && count != 4 && count != 5 && count != 6 && count != 17 && count != 18 && count != 19
                            && count != 26 && count != 27 && count != 28 && count != 29 && count != 30 && count != 31 && count != 42 && count != 43) {
                        // Count 44 asks for the G and D keys together. Counts 7 and 32 do the same
                        // and also sound G3 and C3.
                        if (count == 44) {
                            expectG = true;
                            expectD = true;
                        } else if (count != 7 && count != 32) {
                            if (count != 11 && count != 36) {
                                // Counts 20 and 23 keep the scroll running, and 20 also sounds and
                                // logs a D3.
                                if (count == 20 || count == 23) {
                                    waiting = true;
                                    if (count == 20) {
                                        pianoSoundPlayer.playD3();
                                        logMarker("d3");
                                    }
                                }
                            } else {
                                // Counts 11 and 36 ask for the F key, move the sheet to 700 and
                                // swap it. Count 11 shows sheet two and sets harmonicPassedA; 36
                                // shows sheet three and sets harmonicPassedC. The next scroll end
                                // in updateJingleStage then moves on to the first flag still
                                // clear.
                                expectF = true;
                                spriteX = 700;
                                expectD = false;
                                pianoSoundPlayer.playG3();
                                pianoSoundPlayer.playC3();
                                logMarker("g3");
                                logMarker("c3");
                                int reached = correctCount;
                                if (reached == 11) {
                                    harmonicPassedA = true;
                                    currentSprite = SlotHolder.jingleSheetTwo;
                                } else if (reached == 36) {
                                    harmonicPassedC = true;
                                    currentSprite = SlotHolder.jingleSheetThree;
                                }
                            }
                        } else {
                            expectG = true;
                            expectD = true;
                            pianoSoundPlayer.playG3();
                            pianoSoundPlayer.playC3();
                            logMarker("g3");
                            logMarker("c3");
                        }
                    } else {
                        expectE = true;
                        if (count == 1 || count == 4 || count == 26 || count == 29) {
                            pianoSoundPlayer.playG3();
                            pianoSoundPlayer.playC3();
                            logMarker("g3");
                            logMarker("c3");
                        }
                        if (correctCount == 19) {
                            expectD = true;
                        }
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (lesson == 10 && this.stage == 19) {
            if (expectE) {
                recordStepSuccess();
                expectE = false;
                int count = correctCount;
                // Lesson 10 stage 19: counts 3, 7, 17 and 21 ask for the C key. Counts 9 and 12
                // ask for the F key and sound a G3, E3 and C3 chord, and 9 also adds the D key.
                if (count != 3 && count != 7 && count != 17 && count != 21) {
                    if (count == 9 || count == 12) {
                        expectF = true;
                        pianoSoundPlayer.playG3();
                        pianoSoundPlayer.playE3();
                        pianoSoundPlayer.playC3();
                        logMarker("g3");
                        logMarker("e3");
                        logMarker("c3");
                        if (correctCount == 9) {
                            expectD = true;
                        }
                    }
                } else {
                    expectC = true;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        }
    }

    /**
     * Day-month-year, a 12-hour clock (hh) with seconds, and the AM/PM marker after a colon. The
     * result becomes the saved recording's timestamp.
     */
    private String getTimestamp() {
        return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
    }

    /**
     * Alias of onCorrectAnswer used by most handlers. onHighDPressed calls onCorrectAnswer
     * directly, with the same effect.
     */
    private void recordStepSuccess() { onCorrectAnswer(); }
    // Counts a correct key and places the feedback marker over the pressed key
    private void onCorrectAnswer() {
        // The count rises before the callers' switches run, so each switch case is the count
        // including this press.
        correctCount++;
        controls.onCorrectNote();
        // Restarts the correct-feedback animation from the same spot at full opacity, and resets
        // the sparkles' starting height and size.
        bannerVisible = true;
        bannerX = 450;
        bannerY = 300;
        bannerFadeIn = false;
        alphaValue = 255;
        bonusHeight = 250;
        bonusPadding = 42;
        // The checks run in order and each match overwrites bonusWidth. If several key flags are set,
        // the last match decides, and black keys are checked after white ones. The white key
        // positions step by about 80 px: 0, 81, 161, 242, 320, 401, 481.
        if (cPressed) {
            bonusWidth = 0;
        }
        if (dPressed) {
            bonusWidth = 81;
        }
        if (ePressed) {
            bonusWidth = 161;
        }
        if (fPressed) {
            bonusWidth = 242;
        }
        if (gPressed) {
            bonusWidth = 320;
        }
        if (aPressed) {
            bonusWidth = 401;
        }
        if (bPressed) {
            bonusWidth = 481;
        }
        if (highCPressed) {
            bonusWidth = 562;
        }
        if (highDPressed) {
            bonusWidth = 640;
        }
        if (highEPressed) {
            bonusWidth = 720;
        }
        if (cSharpPressed) {
            bonusWidth = 55;
        }
        if (dSharpPressed) {
            bonusWidth = 148;
        }
        if (fSharpPressed) {
            bonusWidth = 291;
        }
        if (gSharpPressed) {
            bonusWidth = 380;
        }
        if (aSharpPressed) {
            bonusWidth = 471;
        }
        if (highCSharpPressed) {
            bonusWidth = 614;
        }
        if (highDSharpPressed) {
            bonusWidth = 709;
        }
    }

    private void recordStepFailure() { onWrongAnswer(); }
    /**
     * Unlike a correct answer, no expect flag changes here. The same key or keys remain expected,
     * and draw highlights them while bannerFadeIn is set. failIndex rises once per wrong key.
     */
    private void onWrongAnswer() {
        bannerVisible = false;
        bannerFadeIn = true;
        failIndex++;
        controls.onWrongNote();
        bannerX = 450;
        bannerY = 300;
        alphaValue = 255;
        // A wrong key halts the sheet, and every correct branch restores its speed to 140.
        speedFactor = 0;
    }

    /**
     * Alias of recordNote; the two entry points behave the same.
     */
    private void logMarker(String note) { recordNote(note); }
    // Appends the note and the time since the previous note to the recording
    private void recordNote(String note) {
        // Every marker is stored with an sp prefix, so c4 is written as spc4.
        String entry = "sp" + note;
        // Unless key recording is on, notes are neither buffered nor timed.
        if (!pendingPause) {
            return;
        }
        if (frameTimestamp > 0L) {
            // Converts nanoseconds to milliseconds: a gap of 250,000,000 ns is stored as 250.0.
            lastDuration = (System.nanoTime() - frameTimestamp) / 1E06F;
            debugText.append("y");
            debugText.append(lastDuration);
            debugText.append("z");
        }
        debugText.append("x");
        debugText.append(entry);
        debugText.append("x");
        // The stamp is taken after appending, so the next gap runs from this note's entry.
        frameTimestamp = System.nanoTime();
    }

    /**
     * expectD is not among the flags reset here, so callers that need it cleared reset it
     * themselves.
     */
    private void clearExpectedKeys() {
        // waiting is cleared as well, so a sheet that had been allowed past 0 stops there again.
        expectC = false;
        waiting = false;
        expectE = false;
        expectF = false;
        expectG = false;
    }

    // At the last stage of a song: go back to the song list, or reset the stage to play it again
    private void onLessonFinished() {
        // selectedSong is compared with equals, so it must not be null. Each song acts only on its own
        // last stage; any other stage leaves everything unchanged.
        if (AppContext.selectedSong.equals("Jingle Bells")) {
            // Stage 11 is lesson 9's result step. With a result image other than the low-score one
            // and no lock, the player leaves for the song list; otherwise stage 10 is replayed
            // from the start of its sheet.
            if (stage == 11) {
                // The leave path requests an interstitial, stops playback, starts the song-list
                // activity and then finishes the hosting activity.
                if (currentSprite != SlotHolder.lowerSlotG4 && !lessonLocked) {
                    controls.showInterstitial();
                    controls.stopPlayback();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    // The replay path resets the expected keys, this song's sheet flags, both
                    // counters and the feedback, and puts the speed back to 140.
                    clearExpectedKeys();
                    harmonicPassedA = false;
                    harmonicPassedB = false;
                    harmonicPassedC = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    speedFactor = 140;
                    expectE = true;
                    // Stepping the stage back replays stage 10. expectE is the same flag the
                    // constructor sets for lesson 9 stage 10, so the first note is expected
                    // exactly as on entry.
                    stage--;
                    // 805 puts the sheet back at the right edge, where every scroll step begins.
                    spriteX = 805;
                    // clearExpectedKeys leaves expectD alone, so it is cleared here.
                    expectD = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Brother John")) {
            // Stage 20 is lesson 10's result step; the leave and replay paths match the branch
            // above.
            if (stage == 20) {
                if (currentSprite != SlotHolder.lowerSlotG4 && !lessonLocked) {
                    controls.showInterstitial();
                    controls.stopPlayback();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    bonusStarted = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    speedFactor = 140;
                    expectC = true;
                    // expectC matches what the constructor sets for lesson 10 stage 19.
                    stage--;
                    spriteX = 805;
                    expectD = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Good King")) {
            // Stage 8 is the result step of lesson 8's first song; a replay goes back to stage 7.
            if (stage == 8) {
                if (currentSprite != SlotHolder.lowerSlotG4 && !lessonLocked) {
                    controls.showInterstitial();
                    controls.stopPlayback();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    goodKingDone = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    speedFactor = 140;
                    // expectF matches what the constructor sets for lesson 8 stage 7.
                    expectF = true;
                    stage--;
                    spriteX = 805;
                    expectD = false;
                }
            }
        } else if (AppContext.selectedSong.equals("My Fifth")) {
            // Stage 12 is the result step of lesson 8's second song; a replay goes back to stage
            // 11.
            if (stage == 12) {
                if (currentSprite != SlotHolder.lowerSlotG4 && !lessonLocked) {
                    controls.showInterstitial();
                    controls.stopPlayback();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    hasC4Reward = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    speedFactor = 140;
                    // expectC matches what the constructor sets for lesson 8 stage 11.
                    expectC = true;
                    stage--;
                    spriteX = 805;
                    expectD = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Tisket A Tasket")) {
            // Stage 18 is the result step of lesson 6's second song. The replay clears L6SE so
            // stage 17 starts on part one.
            if (stage == 18) {
                if (currentSprite != SlotHolder.lowerSlotG4 && !lessonLocked) {
                    controls.showInterstitial();
                    controls.stopPlayback();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    L6SE = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    speedFactor = 140;
                    // expectG matches what the constructor sets for lesson 6 stage 17.
                    expectG = true;
                    stage--;
                    spriteX = 805;
                    expectD = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Au Claire De La Lune")) {
            // Stage 13 is the result step of lesson 6's first song; a replay goes back to stage
            // 12.
            if (stage == 13) {
                if (currentSprite != SlotHolder.lowerSlotG4 && !lessonLocked) {
                    controls.showInterstitial();
                    controls.stopPlayback();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    speedFactor = 140;
                    // expectC matches what the constructor sets for lesson 6 stage 12.
                    expectC = true;
                    stage--;
                    spriteX = 805;
                    expectD = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Harmonic Rockin Intervals") && stage == 9) {
            // Stage 9 is lesson 7's result step. The replay clears harmonicDone so stage 8 starts
            // on part one.
            if (currentSprite != SlotHolder.lowerSlotG4 && !lessonLocked) {
                controls.showInterstitial();
                controls.stopPlayback();
                inLesson = false;
                activity.startActivity(new Intent(activity, LessonsSongs.class));
                activity.finish();
            } else {
                clearExpectedKeys();
                harmonicDone = false;
                correctCount = 0;
                failIndex = 0;
                bannerVisible = false;
                bannerFadeIn = false;
                speedFactor = 140;
                // expectF matches what the constructor sets for lesson 7 stage 8.
                expectF = true;
                stage--;
                spriteX = 805;
                expectD = false;
            }
        }
    }

    // Slides the page strip and, once it stops, switches to the previous or next page
    private void updatePageScroll(float deltaTime) {
        // A previous-page move slides the strip up to -600 at 700 px/s. From -800 with 16 ms
        // frames each step adds 11.2, truncated to 11, so the strip arrives after about 19 frames.
        if (hasStarted) {
            int offset = this.scrollOffset;
            if (offset < -600) {
                this.scrollOffset = (int) (offset + deltaTime * 700.0F);
            } else {
                this.scrollOffset = -600;
                hasStarted = false;
                Sized page = this.stageFrame;
                // Each arrival moves stageFrame one page down, from slotM2 to slotL2 through
                // slotQ2 to slotP2, and selects the matching page. slotL2 has no case because no
                // previous-page move starts there.
                if (page == SlotHolder.slotM2) {
                    this.stageFrame = SlotHolder.slotL2;
                    showPage1();
                } else if (page == SlotHolder.slotN2) {
                    this.stageFrame = SlotHolder.slotM2;
                    showPage2();
                } else if (page == SlotHolder.slotO2) {
                    this.stageFrame = SlotHolder.slotN2;
                    showPage3();
                } else if (page == SlotHolder.slotP2) {
                    this.stageFrame = SlotHolder.slotO2;
                    showPage4();
                } else if (page == SlotHolder.slotQ2) {
                    this.stageFrame = SlotHolder.slotP2;
                    showPage5();
                }
            }
        } else if (paused2) {
            int offset = this.scrollOffset;
            if (offset > -300) {
                this.scrollOffset = (int) (offset - deltaTime * 700.0F);
            } else {
                this.scrollOffset = -300;
                paused2 = false;
                Sized page = this.stageFrame;
                if (page == SlotHolder.slotP2) {
                    this.stageFrame = SlotHolder.slotQ2;
                    showPage6();
                } else if (page == SlotHolder.slotO2) {
                    this.stageFrame = SlotHolder.slotP2;
                    showPage5();
                } else if (page == SlotHolder.slotN2) {
                    this.stageFrame = SlotHolder.slotO2;
                    showPage4();
                } else if (page == SlotHolder.slotM2) {
                    this.stageFrame = SlotHolder.slotN2;
                    showPage3();
                } else if (page == SlotHolder.slotL2) {
                    this.stageFrame = SlotHolder.slotM2;
                    showPage2();
                }
            }
        }
    }

    /**
     * Each showPage method makes its own page the only true flag. The key zones and draw test the
     * flags with else-if chains in page order, so a second true flag would be ignored.
     */
    private void showPage1() {
        atStateOne = true;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = false;
        atStateFive = false;
        atStateSix = false;
    }

    private void showPage2() {
        atStateOne = false;
        atStateTwo = true;
        atStateThree = false;
        atStateFour = false;
        atStateFive = false;
        atStateSix = false;
    }

    private void showPage3() {
        atStateOne = false;
        atStateTwo = false;
        atStateThree = true;
        atStateFour = false;
        atStateFive = false;
        atStateSix = false;
    }

    private void showPage4() {
        atStateOne = false;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = true;
        atStateFive = false;
        atStateSix = false;
    }

    private void showPage5() {
        atStateOne = false;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = false;
        atStateFive = true;
        atStateSix = false;
    }

    private void showPage6() {
        atStateOne = false;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = false;
        atStateFive = false;
        atStateSix = true;
    }



    /**
     * Image positions for lesson 10's chord illustrations.
     */
    private static final int EASY_HERO_X = 0, EASY_HERO_Y = 104;
    private static final int EASY_BOY_X = 80, EASY_BOY_Y = 0;
    /**
     * Stage numbers for updateLessonStage: 20 is lesson 10's result step, and 22 is its hand-over
     * step.
     */
    private static final int TARGET_STAGE = 20, NEXT_APP_STAGE = 22;

    /**
     * Stage 0 in every step method stops running and re-arms the intro drop.
     */
    private static final int END_STAGE = 0;

    private final float TEXT_SIZE = 30;

    private final int BACK_STAGE = 1;
    private final int GIRL_IMG_X = 805;
    private final int BOY_IMG_X = 49;
    private final int BOY_IMG_Y = 170;
    private final int BOY_GIRL_TALK_X = 230;
    private final int PIANO_BACKGROUND_Y = 600;
    /**
     * Off-screen parking spot used when a lesson ends.
     */
    private final int START_SCREEN_X = 805, START_SCREEN_Y = 600;
    private final int STOP_SPRITE = 700;
    /**
     * Start position for result images. They begin above the top edge, and the result step slides
     * them down to Y_MID_POS_LESSON.
     */
    private final int STAR_X_POS = 249, STAR_Y_POS = -200;
    private final float TEXT_SIZE_BIG = 50;
    private final float TEXT_SIZE_TITLE = 35;
    private final int BOY_EXPLAINING_X = 125;

    /**
     * Resting second coordinate of result images and of the result text.
     */
    private static final int Y_MID_POS_LESSON = 90;
    private static final int X_RIGHT_POS = 805;

    /**
     * A sheet restarts or ends once spriteX passes -1250. Starting from 805 that is 2055 px of
     * travel, about 14.7 s at speedFactor 140 when AppContext.speedFactor is 1.
     */
    private static final int SHEET_SCROLL_END = 1250;

    /**
     * Fail limit for lesson 4's first result step. The other result steps compare with a literal
     * 5, 4 or 2.
     */
    private static final int MAX_FAILS_BEFORE_LOW_SCORE = 5;

    boolean cSharpPressed;
    
    /** Counters saved when a stage ends. */
    

    private int alphaTopCounter, alphaBottomCounter;
    /**
     * First coordinate passed to drawText and drawString for the hint and title text; rightBound
     * is the second.
     */
    private int hintY;
    

    /**
     * Sparkle group placement: bonusWidth and bonusHeight are its first and second coordinates,
     * and bonusPadding is its drawn size in px. onCorrectAnswer puts bonusWidth over the pressed
     * key, and a stage end sets 320, 280 and 30 for the result panel.
     */
    private int bonusWidth;
    private int bonusHeight;
    private int bonusPadding;
    
    /**
     * Scroll speed in px per second before AppContext.speedFactor scales it. It is 0 after a wrong
     * key or at x 0, and 140 normally. Result steps also slide their image down at 1.5 times this
     * value.
     */
    private int speedFactor;

    /**
     * Answer panel image for the quiz steps, drawn at answerOffsetY, answerX.
     */
    private Sized secondarySprite;

    /**
     * True while the drop animation should run. It is set at construction and on every lesson's
     * last step, so finishing a lesson replays the drop and title for the next one. animateDrop
     * clears it when the sprite lands.
     */
    private boolean complete;
    /**
     * One-shot guards for markSection at the end of lesson 4's first and second measure quizzes
     * (ready and secondQuizShown).
     */
    private boolean ready, toggled, secondQuizShown;

    /**
     * Posts to the UI thread because it starts an activity. The score sent is correct minus wrong
     * from the last result snapshot, floored at 0: 20 correct and 3 wrong send 17.
     */
    private void shareResult() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                // If no activity handles text/plain, no text extra is set, but the chooser still
                // opens. A Facebook activity gets the store link alone, every other one the score.
                Bundle replacements = new Bundle();
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        Bundle linkOnly = new Bundle();
                        linkOnly.putString(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                        replacements.putBundle(info.activityInfo.packageName, linkOnly);
                    } else {
                        share.putExtra(Intent.EXTRA_TEXT, "I just played " + titleText +
                                " and scored " + (alphaTopCounter - alphaBottomCounter < 0 ? 0 : alphaTopCounter - alphaBottomCounter)
                                + ". " +
                                "Play now in \""
                                + "Real Piano Teacher" + "\""
                                + " for free http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                    }
                }
                // The replacement bundle is keyed by package name, so only those packages get the
                // link-only text instead of the score message.
                Intent chooser = Intent.createChooser(share, "Share via");
                chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements);
                activity.startActivity(chooser);
            }
        });
    }

    /**
     * Ends key recording and stores what it captured, both in the local database and through
     * controls.
     */
    private void saveAttempt() {
        // Cleared first so recordNote stops appending while the buffer is being saved.
        pendingPause = false;

        String text = debugText.toString();
        frameTimestamp = 0;

        // A blank buffer means no key was played while recording. A toast says so and nothing is
        // stored.
        if (text.trim().equals("")) {
            controls.showToast(AppContext.context.getString(R.string.no_key_pressed), Toast.LENGTH_LONG);
        } else {
            String timestamp = getTimestamp();
            // The database is opened and closed around the single insert. The record is named
            // after titleText and marked as a lesson played on the acoustic instrument string.
            progressStore.openDatabase();
            progressStore.insertRecord(titleText, text, timestamp,
                    "lesson", AppContext.context.getString(R.string.acoustic_virtual),
                    null, "0", "0", "");
            progressStore.closeDatabase();

            controls.onRecordingSaved(titleText, timestamp, text);
            // The buffer is emptied only after onRecordingSaved has received the text.
            debugText.setLength(0);

            // saveResult gets the same text, which was captured in the local variable before the
            // buffer was emptied.
            controls.saveResult(titleText, text, AppContext.context.getString(R.string.acoustic_virtual),
                    "lesson", null, 0L, 0L, 0.0F);
        }
    }

    /**
     * Step machine for lesson 10, chords and a song, with one case per stage from 0 to 22, run
     * every frame while running. Text steps only set the hint text, size and image positions.
     * Stage 19 scrolls the sheet, stage 20 shows the graded result, and stage 22 hands over to
     * lesson 11.
     */
    private void updateLessonStage(float deltaTime) {
        if (!running) return;

        switch (stage) {
            case END_STAGE: {
                running = false;
                complete = true;
                break;
            }

            case BACK_STAGE: {
                // Stage 1 shows the title only when lesson 10 is unlocked. Otherwise
                // controls.unlock is called once and the title stays hidden.
                if (AppContext.lesson10Unlocked) {
                    spriteY = PIANO_BACKGROUND_Y;
                    textSize = 36;
                    hintY = 150;
                    hintText = AppContext.context.getString(R.string.the_c_major_chord);
                } else {
                    if (!introShown) {
                        controls.unlock();
                        introShown = true;
                    }

                    spriteY = STOP_SPRITE;
                    hintText = "";
                }
                break;
            }
            case BACK_STAGE + 1:
                currentSprite = SlotHolder.chordIntroImage;
                textSize = 22;
                hintY = 85;
                hintText = AppContext.context.getString(R.string.a_chord_is);
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;

                break;
            case BACK_STAGE + 2:
                currentSprite = SlotHolder.chordIntroImage;
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;
                textSize = 22;
                hintY = 60;
                hintText = AppContext.context.getString(R.string.the_c);
                break;
            case BACK_STAGE + 3:
                spriteY = STOP_SPRITE;
                textSize = 17;
                hintY = 60;
                hintText = AppContext.context.getString(R.string.be_sure_to);
                break;
            case BACK_STAGE + 4:
                currentSprite = SlotHolder.chordReminderImage;
                spriteX = EASY_BOY_X;
                spriteY = EASY_BOY_Y;
                hintText = "";
                break;
            case BACK_STAGE + 5: {
                spriteY = STOP_SPRITE;
                textSize = TEXT_SIZE;
                hintY = 100;
                hintText = AppContext.context.getString(R.string.c_major_chords_lh);
                break;
            }
            case BACK_STAGE + 6: {
                spriteY = STOP_SPRITE;
                textSize = 40;
                hintY = 140;
                hintText = AppContext.context.getString(R.string.play_and_count);
                break;
            }
            case BACK_STAGE + 7: {
                currentSprite = SlotHolder.leftHandChordsImage;
                spriteX = EASY_HERO_X;
                spriteY = EASY_HERO_Y;
                break;
            }
            case BACK_STAGE + 8: {
                spriteY = STOP_SPRITE;
                textSize = TEXT_SIZE;
                hintY = 100;
                hintText = AppContext.context.getString(R.string.c_major_chords_rh);
                break;
            }
            case BACK_STAGE + 9: {
                spriteY = STOP_SPRITE;
                textSize = 40;
                hintY = 140;
                hintText = AppContext.context.getString(R.string.play_and_count);
                break;
            }
            case BACK_STAGE + 10: {
                currentSprite = SlotHolder.rightHandChordsImage;
                spriteX = EASY_HERO_X;
                spriteY = EASY_HERO_Y;
                break;
            }
            case BACK_STAGE + 11: {
                spriteY = STOP_SPRITE;
                textSize = TEXT_SIZE;
                hintY = 100;
                hintText = AppContext.context.getString(R.string.c_major_chords_bh);
                break;
            }
            case BACK_STAGE + 12: {
                spriteY = STOP_SPRITE;
                textSize = 40;
                hintY = 140;
                hintText = AppContext.context.getString(R.string.play_and_count);
                break;
            }
            case BACK_STAGE + 13: {

                currentSprite = SlotHolder.bothHandsChordsImage;
                spriteX = EASY_HERO_X;
                spriteY = EASY_HERO_Y;
                break;
            }
            case BACK_STAGE + 14: {
                spriteY = PIANO_BACKGROUND_Y;
                textSize = 36;
                hintY = 150;
                hintText = AppContext.context.getString(R.string.brother_john);
                break;
            }

            case BACK_STAGE + 15: {


                spriteY = STOP_SPRITE;
                textSize = 17;
                hintY = 60;
                hintText = AppContext.context.getString(R.string.read_by_patterns);
                break;
            }

            case BACK_STAGE + 16: {


                spriteY = STOP_SPRITE;
                textSize = 30;
                hintY = 100;
                hintText = AppContext.context.getString(R.string.think_the_pattern);
                break;
            }

            case BACK_STAGE + 17: {


                spriteY = PIANO_BACKGROUND_Y;
                textSize = 30;
                hintY = 130;

                hintText = AppContext.context.getString(R.string.now_play_brother_john);
                break;
            }

            case BACK_STAGE + 18: {
                // Scroll the song sheet across the screen; the second pass ends with the score

                hintText = "";
                if (!bonusStarted) {
                    currentSprite = SlotHolder.brotherJohnImage;
                }
                spriteY = 1;

                // Once the sheet reaches x 0 it halts unless a correct key has set waiting.
                if (spriteX <= 0 && !waiting) {
                    speedFactor = 0;
                }


                if (spriteX > -SHEET_SCROLL_END) {

                    // spriteX is an int, so the fraction of each step is truncated.
                    spriteX -= speedFactor * AppContext.speedFactor * deltaTime;

                } else {
                    spriteX = X_RIGHT_POS;

                    // At the first pass's end the repeat image scrolls from 805 again; at the
                    // second pass's end the song is scored and the result step begins.
                    if (!bonusStarted) {
                        bonusStarted = true;
                        currentSprite = SlotHolder.brotherJohnRepeatImage;
                        waiting = false;
                    } else {

                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        waiting = false;

                        clearExpectedKeys();
                        stage = TARGET_STAGE;


                        // The copies must come before the zeroing, because the result step and
                        // draw read these two counters afterwards.
                        alphaTopCounter = correctCount;
                        alphaBottomCounter = failIndex;

                        correctCount = 0;
                        failIndex = 0;

                        SlotHolder.scoreSound.play(1.0F);
                        spriteX = STAR_X_POS;
                        spriteY = STAR_Y_POS;

                        controls.showInterstitial();
                    }

                }
                break;

            }
            case BACK_STAGE + 19: {

                spriteX = BOY_GIRL_TALK_X;

                // Result image choice: more than 2 wrong gives lowerSlotG4, moved to 125 with its
                // two-button layout. Otherwise, wrong at least half of correct gives slotF3, and
                // anything else gives lowerSlotW2. With 28 correct and 2 wrong, 2 is below 14, so
                // lowerSlotW2.
                if (alphaBottomCounter > 2) {


                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;
                } else if (alphaBottomCounter >= (alphaTopCounter / 2)) {
                    currentSprite = SlotHolder.slotF3;
                } else {
                    currentSprite = SlotHolder.lowerSlotW2;
                }


                // From -200 at speedFactor 140, the image descends at 210 px/s and is clamped at
                // 90.
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }

                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                waiting = false;
                // Clearing bonusStarted means a later pass through stage 19 starts on the first
                // sheet image.
                bonusStarted = false;
                break;
            }


            case BACK_STAGE + 20: {
                hintText = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 22;
                hintY = 60;
                spriteY = PIANO_BACKGROUND_Y;
                break;
            }
            // Last step: parks the image off-screen, moves on to lesson 11 at stage 1, and re-arms
            // the intro through complete.
            case NEXT_APP_STAGE:
                spriteX = START_SCREEN_X;
                spriteY = START_SCREEN_Y;

                currentLesson = 11;
                stage = BACK_STAGE;
                running = false;
                complete = true;
                hintText = "";
                break;


        } // end switch
    }


    /**
     * Step machine for lesson 4, time signatures and bar lines. It has one nine-question
     * time-signature quiz at stage 5 and three four-question measure quizzes at stages 9, 11 and
     * 13, each followed by a result step. Stage 16 hands over to lesson 5.
     */
    private void updateRhythmStage(float deltaTime) {
        if (!running) return;

        switch (stage) {
            case END_STAGE: {
                running = false;
                complete = true;


                break;
            }

            case BACK_STAGE: {
                spriteY = STOP_SPRITE;
                spriteX = GIRL_IMG_X;


                hintText = AppContext.context.getString(R.string.remember_time_signature);
                textSize = 18;
                hintY = 45;

                break;
            }


            case BACK_STAGE + 1:
                currentSprite = SlotHolder.timeSignatureImage;
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;

                hintText = AppContext.context.getString(R.string.the_top_number);
                textSize = 18;
                hintY = 47;
                break;
            case BACK_STAGE + 2:
                currentSprite = SlotHolder.timeSignatureImage;
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;
                hintText = AppContext.context.getString(R.string.the_bottom_number);
                textSize = 18;
                hintY = 47;
                break;
            case BACK_STAGE + 3: {
                currentSprite = SlotHolder.timeSignatureBottomImage;
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;
                hintText = AppContext.context.getString(R.string.the_bottom_number);
                textSize = 18;
                hintY = 47;
                // Stage 4 prepares the quiz that follows: first question, no answer state, and the
                // panel at 175 and 415.
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 415;
                break;
            }

            case BACK_STAGE + 4: {
                currentSprite = SlotHolder.timeSignatureQuizImage;
                secondarySprite = SlotHolder.timeSignatureAnswersImage;


                spriteX = 29;
                spriteY = 210;
                hintText = AppContext.context.getString(R.string.quiz);
                textSize = TEXT_SIZE_BIG;
                hintY = 300;

                // For questions 0 to 8, an answered question (phase 1) slides the panel from 175
                // to -280 at 600 px/s, then resets it and moves to the next question. The int cast
                // makes 175 - 9.6 become 165, so with 16 ms frames the slide takes about 49
                // frames.
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 ||
                        answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 ||
                        answerIndex == 7 || answerIndex == 8
                        ) {
                    // After an answer, slide the answer panel away, then move to the next question
                    if (answerPhase == 1) {
                        if (answerOffsetY > -280) {
                            answerOffsetY -= (600 * deltaTime);
                        } else {
                            answerOffsetY = 175;
                            if (answerIndex == 0) {
                                answerIndex = 1;
                            } else if (answerIndex == 1) {
                                answerIndex = 2;
                            } else if (answerIndex == 2) {
                                answerIndex = 3;
                            } else if (answerIndex == 3) {
                                answerIndex = 4;
                            } else if (answerIndex == 4) {
                                answerIndex = 5;
                            } else if (answerIndex == 5) {
                                answerIndex = 6;
                            } else if (answerIndex == 6) {
                                answerIndex = 7;
                            } else if (answerIndex == 7) {
                                answerIndex = 8;
                            } else if (answerIndex == 8) {
                                answerIndex = 9;
                            }

                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 9) {
                    // Question 9 lies past the last one. The lesson moves to the result step,
                    // marks the section once, raises the image above the screen and requests an
                    // interstitial.
                    stage++;
                    answerPhase = 0;
                    if (!hintShown) {
                        controls.markSection();
                        hintShown = true;
                    }
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();


                }


                break;
            }

            case BACK_STAGE + 5: {

                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 415;

                spriteX = BOY_GIRL_TALK_X;

                // Unlike the song result steps, this reads the live counters, not snapshots. More
                // than MAX_FAILS_BEFORE_LOW_SCORE wrong answers gives lowerSlotG4.
                if (failIndex > MAX_FAILS_BEFORE_LOW_SCORE) {


                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;
                } else if (failIndex >= (correctCount / 2)) {
                    currentSprite = SlotHolder.slotF3;
                } else {
                    currentSprite = SlotHolder.lowerSlotW2;


                }


                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                break;
            }

            case BACK_STAGE + 6: {
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 415;

                currentSprite = SlotHolder.barLinesImage;
                spriteX = 0;
                spriteY = BOY_IMG_Y;
                hintText = AppContext.context.getString(R.string.bar_lines);
                textSize = 25;
                hintY = 90;

                break;
            }

            case BACK_STAGE + 7:
                currentSprite = SlotHolder.barLinesImage;
                spriteX = 0;
                spriteY = BOY_IMG_Y;

                hintText = AppContext.context.getString(R.string.each_measure_in_time);
                textSize = 22;
                hintY = 70;
                answerX = 390;
                answerIndex = 0;
                answerPhase = 0;
                break;


            case BACK_STAGE + 8: {


                currentSprite = SlotHolder.firstMeasureQuizImage;
                secondarySprite = SlotHolder.measureAnswersImage;

                // The quiz image sits at 0 for the first three questions. On question 3 it slides
                // left at 300 px/s to -142.
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2) {
                    spriteX = 0;
                } else if (answerIndex == 3) {
                    if (spriteX > -142) {
                        spriteX = (int) (spriteX - (300.0F * deltaTime));
                    } else {
                        spriteX = -142;
                    }
                }

                spriteY = 190;
                hintText = AppContext.context.getString(R.string.quiz);
                textSize = TEXT_SIZE_BIG;
                hintY = 300;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 ||
                        answerIndex == 3
                        ) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -280) {
                            answerOffsetY -= (600 * deltaTime);
                        } else {
                            answerOffsetY = 175;
                            if (answerIndex == 0) {
                                answerIndex = 1;
                            } else if (answerIndex == 1) {
                                answerIndex = 2;
                            } else if (answerIndex == 2) {
                                answerIndex = 3;
                            } else if (answerIndex == 3) {
                                answerIndex = 4;
                            }


                            answerPhase = 0;
                        }

                    }
                }
                // On last answer, last
                else if (answerIndex == 4) {
                    // Question 4 lies past the last one. The ending matches the time-signature
                    // quiz but requests no interstitial.
                    stage++;
                    answerPhase = 0;

                    if (!ready) {
                        controls.markSection();
                        ready = true;
                    }
                    spriteY = STAR_Y_POS;
                }

                break;
            }

            case BACK_STAGE + 9: {
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 390;

                spriteX = BOY_GIRL_TALK_X;


                // Same result rule as stage 6, with the limit written as a literal 5.
                if (failIndex > 5) {


                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;
                } else if (failIndex >= (correctCount / 2)) {
                    currentSprite = SlotHolder.slotF3;
                } else {
                    currentSprite = SlotHolder.lowerSlotW2;
                }


                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                break;
            }


            case BACK_STAGE + 10: {


                currentSprite = SlotHolder.secondMeasureQuizImage;
                secondarySprite = SlotHolder.measureAnswersImage;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2) {
                    spriteX = 0;
                } else if (answerIndex == 3) {
                    if (spriteX > -142) {
                        spriteX = (int) (spriteX - (300.0F * deltaTime));
                    } else {
                        spriteX = -142;
                    }
                }

                spriteY = 190;
                hintText = AppContext.context.getString(R.string.quiz);
                textSize = TEXT_SIZE_BIG;
                hintY = 300;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 ||
                        answerIndex == 3
                        ) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -280) {
                            answerOffsetY -= (600 * deltaTime);
                        } else {
                            answerOffsetY = 175;
                            if (answerIndex == 0) {
                                answerIndex = 1;
                            } else if (answerIndex == 1) {
                                answerIndex = 2;
                            } else if (answerIndex == 2) {
                                answerIndex = 3;
                            } else if (answerIndex == 3) {
                                answerIndex = 4;
                            }


                            answerPhase = 0;
                        }

                    }
                }
                // On last answer, last
                else if (answerIndex == 4) {
                    stage++;
                    answerPhase = 0;

                    if (!secondQuizShown) {
                        controls.markSection();
                        secondQuizShown = true;
                    }
                    spriteY = STAR_Y_POS;
                }

                break;
            }

            case BACK_STAGE + 11: {
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 390;

                spriteX = BOY_GIRL_TALK_X;

                if (failIndex > 5) {


                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;
                } else if (failIndex >= (correctCount / 2)) {
                    currentSprite = SlotHolder.slotF3;
                } else {
                    currentSprite = SlotHolder.lowerSlotW2;
                }


                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                break;
            }


            case BACK_STAGE + 12: {


                // The third measure quiz uses its own answer sheet; its completion callback is
                // guarded by thirdMeasureQuizRewarded.
                currentSprite = SlotHolder.thirdMeasureQuizImage;
                secondarySprite = SlotHolder.thirdMeasureAnswersImage;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2) {
                    spriteX = 0;
                } else if (answerIndex == 3) {
                    if (spriteX > -142) {
                        spriteX = (int) (spriteX - (300.0F * deltaTime));
                    } else {
                        spriteX = -142;
                    }
                }

                spriteY = 190;
                hintText = AppContext.context.getString(R.string.quiz);
                textSize = TEXT_SIZE_BIG;
                hintY = 300;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 ||
                        answerIndex == 3
                        ) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -280) {
                            answerOffsetY -= (600 * deltaTime);
                        } else {
                            answerOffsetY = 175;
                            if (answerIndex == 0) {
                                answerIndex = 1;
                            } else if (answerIndex == 1) {
                                answerIndex = 2;
                            } else if (answerIndex == 2) {
                                answerIndex = 3;
                            } else if (answerIndex == 3) {
                                answerIndex = 4;
                            }


                            answerPhase = 0;
                        }

                    }
                }
                // On last answer, last
                else if (answerIndex == 4) {
                    stage++;
                    answerPhase = 0;
                    if (!thirdMeasureQuizRewarded) {
                        controls.markSection();
                        thirdMeasureQuizRewarded = true;
                    }
                    spriteY = STAR_Y_POS;
                }

                break;
            }

            case BACK_STAGE + 13: {
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 390;

                spriteX = BOY_GIRL_TALK_X;


                if (failIndex > 5) {


                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;
                } else if (failIndex >= (correctCount / 2)) {
                    currentSprite = SlotHolder.slotF3;
                } else {
                    currentSprite = SlotHolder.lowerSlotW2;
                }


                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                break;
            }


            case BACK_STAGE + 14: {
                spriteX = GIRL_IMG_X;
                spriteY = STOP_SPRITE;
                hintText = AppContext.context.getString(R.string.congrats_writing_time);
                textSize = 23;
                hintY = 65;
                break;
            }

            case BACK_STAGE + 15:
                spriteX = START_SCREEN_X;
                spriteY = START_SCREEN_Y;

                // Hands over to lesson 5 at stage 1 and re-arms the intro through complete.
                currentLesson = 5;
                stage = BACK_STAGE;
                running = false;
                complete = true;
                break;


        } // end switch
    }



    /**
 * Lesson screen. The stage-driven update logic sets sprites, hint text and positions
 * for each step of the lesson and its quizzes.
 */


    private void updateStage(float deltaSeconds){
        // Step machine for lesson 5, treble and bass staff notes. It has six twelve-question
        // quizzes at stages 5, 7, 10, 12, 17 and 19, each followed by a result step, and stage 22
        // hands over to lesson 6.
        if (!running) return;

        switch (stage) {
            case 0:
                running = false;
                complete = true;
                break;
            case 1:
                // When locked, the title is hidden. When unlocked, the treble staff image is shown
                // with the player's name placed before the first sentence.
                if(!AppContext.lesson5Unlocked) {

                    if (!introShown) {
                        introShown = true;
                    }
                    spriteY = 700;
                    hintText = "";
                }else{
                    currentSprite=SlotHolder.trebleStaffImage;
                    spriteX=-5; spriteY=221;
                    hintText = AppContext.playerName + " " + AppContext.resources.getString(R.string.the_treble_staff_has);
                    textSize = 21f;
                    hintY = 80;
                }
                break;
            case 2:
                currentSprite=SlotHolder.trebleStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.resources.getString(R.string.middle_c);
                textSize = 19f;
                hintY = 50;
                break;
            case 3:
                currentSprite=SlotHolder.trebleStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.resources.getString(R.string.d_is_written);
                textSize = 22f;
                hintY = 80;
                break;
            case 4:
                answerIndex=0;
                currentSprite=SlotHolder.trebleStaffImage;
                spriteX=-5; spriteY=221;
                hintText=AppContext.playerName+" "+AppContext.resources.getString(R.string.each_next_higher);
                textSize = 19f;
                hintY = 55;
                // Stage 4 also prepares the quiz that follows: first question, and the panel at
                // 182 and 400.
                answerOffsetY=182;
                answerX=400;
                break;
            case 5:
                currentSprite=SlotHolder.quizSetOneImage; secondarySprite=SlotHolder.firstQuizPanel;
                spriteY = 210;
                // On question 10 the quiz image slides left at 300 px/s to -142 and stays there
                // for question 11. Earlier questions show it at 29.
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.resources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        // An answered question slides the panel up at 800 px/s to -460, about 0.8
                        // s for its 642 px. The panel then resets to 182 and the next question
                        // starts; question 11 leads to 12, the finished value.
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // End of the first quiz of set one. The lesson goes to result step 6, fires
                    // onFirstQuizFinished once, raises the image above the screen and requests an
                    // interstitial.
                    stage=6;
                    answerPhase = 0;
                    if(!firstQuizOneRewarded) { controls.onFirstQuizFinished("One"); firstQuizOneRewarded = !firstQuizOneRewarded; }
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 6:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = BOY_GIRL_TALK_X;
                // More than 4 wrong gives lowerSlotG4; otherwise, wrong at least half of correct
                // gives slotF3, else lowerSlotW2. With 10 correct and 5 wrong, 5 exceeds 4, giving
                // lowerSlotG4. With 10 correct and 3 wrong, 3 is below 5, giving lowerSlotW2.
                if(failIndex>4) { currentSprite=SlotHolder.lowerSlotG4; spriteX = BOY_EXPLAINING_X; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.slotF3;
                else currentSprite=SlotHolder.lowerSlotW2;
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = Y_MID_POS_LESSON;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 7:
                currentSprite=SlotHolder.quizSetOneImage; secondarySprite=SlotHolder.secondQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.resources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // The second quiz of set one ends at result step 8; stage 9 is a text step
                    // between the two sets.
                    stage=8;
                    answerPhase = 0;
                    if(!secondQuizOneRewarded) { controls.onSecondQuizFinished("One"); secondQuizOneRewarded = !secondQuizOneRewarded; }
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 8:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = BOY_GIRL_TALK_X;
                if(failIndex>4) { currentSprite=SlotHolder.lowerSlotG4; spriteX = BOY_EXPLAINING_X; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.slotF3;
                else currentSprite=SlotHolder.lowerSlotW2;
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = Y_MID_POS_LESSON;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 9:
                spriteX=805; spriteY=700;
                hintText=AppContext.resources.getString(R.string.notes_spaces_on_lines);
                textSize = 18f;
                hintY = 35;
                break;

            case 10:
                currentSprite=SlotHolder.quizSetTwoImage; secondarySprite=SlotHolder.firstQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.resources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    stage=11;
                    answerPhase = 0;
                    // Set two's first quiz reports through onFirstQuizFinished with "Two".
                    if(!firstQuizTwoRewarded) { controls.onFirstQuizFinished("Two"); firstQuizTwoRewarded = !firstQuizTwoRewarded; }
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 11:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = BOY_GIRL_TALK_X;
                if(failIndex>4) { currentSprite=SlotHolder.lowerSlotG4; spriteX = BOY_EXPLAINING_X; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.slotF3;
                else currentSprite=SlotHolder.lowerSlotW2;
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = Y_MID_POS_LESSON;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 12:
                currentSprite=SlotHolder.quizSetTwoImage; secondarySprite=SlotHolder.secondQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.resources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    stage=13;
                    answerPhase = 0;
                    if(!secondQuizTwoRewarded) { controls.onSecondQuizFinished("Two"); secondQuizTwoRewarded = !secondQuizTwoRewarded; }
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 13:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = BOY_GIRL_TALK_X;
                if(failIndex>4) { currentSprite=SlotHolder.lowerSlotG4; spriteX = BOY_EXPLAINING_X; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.slotF3;
                else currentSprite=SlotHolder.lowerSlotW2;
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = Y_MID_POS_LESSON;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 14:
                currentSprite=SlotHolder.bassStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.resources.getString(R.string.the_bass_staff_has);
                textSize = 21f;
                hintY = 70;
                break;
            case 15:
                currentSprite=SlotHolder.bassStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.resources.getString(R.string.the_c_played_by);
                textSize = 19f;
                hintY = 50;
                break;
            case 16:
                currentSprite=SlotHolder.bassStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.resources.getString(R.string.each_next_higher);
                textSize = 19f;
                hintY = 55;
                break;
            case 17:
                currentSprite=SlotHolder.quizSetThreeImage; secondarySprite=SlotHolder.firstQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.resources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // Set three's first quiz ends at result step 18.
                    stage=18;
                    answerPhase = 0;
                    if(!firstQuizThreeRewarded) { controls.onFirstQuizFinished("Three"); firstQuizThreeRewarded = !firstQuizThreeRewarded; }
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 18:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = BOY_GIRL_TALK_X;
                if(failIndex>4) { currentSprite=SlotHolder.lowerSlotG4; spriteX = BOY_EXPLAINING_X; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.slotF3;
                else currentSprite=SlotHolder.lowerSlotW2;
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = Y_MID_POS_LESSON;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 19:
                currentSprite=SlotHolder.quizSetThreeImage; secondarySprite=SlotHolder.secondQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.resources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // The last quiz ends at result step 20, and step 21 congratulates the player.
                    stage=20;
                    answerPhase=0;
                    if(!secondQuizThreeRewarded) { controls.onSecondQuizFinished("Three"); secondQuizThreeRewarded = !secondQuizThreeRewarded; }
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 20:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = BOY_GIRL_TALK_X;
                if(failIndex>4) { currentSprite=SlotHolder.lowerSlotG4; spriteX = BOY_EXPLAINING_X; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.slotF3;
                else currentSprite=SlotHolder.lowerSlotW2;
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = Y_MID_POS_LESSON;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 21:
                spriteX=805; spriteY=700;
                hintText=AppContext.resources.getString(R.string.congrats_great_job);
                textSize = 23f;
                hintY = 95;
                break;
            case 22:
                spriteX=805; spriteY=600;
                // Hands over to lesson 6 at stage 1 and re-arms the intro.
                currentLesson=6;
                stage=1;
                hintText="";
                running = false;
                complete = true;
                break;
        }
    }



    /**
 * Drives the two interval lessons as per-frame step machines keyed on stage. Each update
 * sets the hint text, text size and image placement for the current step. Within these methods,
 * stage changes only when a score scroll ends or a lesson ends.
 */


    public static boolean melodicDone = false;
    private boolean isUpdated;

    private Sized slot;

    private boolean isStarted;

    boolean quitGame;



    // Method for updating Melodic Intervals
    private void updateIntervalLesson(float dt) {
        // Step machine for lesson 6, melodic intervals. It has text steps, a listening image at 8,
        // the first song sheet at 12 with its result at 13, and the two-part second sheet at 17
        // with its result at 18. Interval images follow from 20 to 26, and step 27 hands over to
        // lesson 7.
        if (!running)
            return;
        switch (stage) {
            case 0:
                running = false;
                complete = true;
                break;
            case 1:
                if (AppContext.lesson6Unlocked) {
                    spriteY = 600;
                    textSize = 35;
                    hintY = 150;
                    hintText = AppContext.context.getString(R.string.melodic_intervals);
                } else {
                    // introShown makes promptUnlock run once, not on every frame spent on the locked
                    // title step.
                    if (!introShown) {
                        controls.unlock();
                        introShown = true;
                    }
                    spriteY = 700;
                    hintText = "";



                    return;
                }
                break;


            case 2:
                textSize = 22;
                hintY = 71;
                hintText = AppContext.context.getString(R.string.distances_between);
                break;

            case 3:

                textSize = 23;
                hintY = 62;
                hintText = AppContext.context.getString(R.string.these_intervals);
                break;


            case 4:
                hintText = AppContext.context.getString(R.string.notes_played);
                textSize = 25;

                hintY = 80;
                break;

            case 5:

                textSize = 19;
                hintY = 50;
                hintText = AppContext.context.getString(R.string.we_call_the_intervals);
                break;
            case 6:
                hintText = AppContext.context.getString(R.string.play_these);
                textSize = 26;
                hintY = 120;
                break;
            case 7:
                hintText = AppContext.context.getString(R.string.listen_to);
                textSize = 25;
                hintY = 120;
                spriteY = 600;
                break;

            case 8:

                currentSprite = SlotHolder.melodicIntervalsImage;
                spriteX = 0;
                spriteY = 0;
                hintText = "";


                break;



            case 9:
                spriteY = 600;
                textSize = 20;
                hintY = 60;
                hintText = AppContext.context.getString(R.string.dynamic_signs);
                break;



            case 10:
                hintText = AppContext.context.getString(R.string.the_ff_contains);
                textSize = 18;
                hintY = 60;
                spriteY = 600;
                break;



            case 11:

                hintText = AppContext.context.getString(R.string.au_claire);
                textSize = 30;
                hintY = 120;
                spriteY = 600;
                break;

            case 12:

                hintText = "";
                currentSprite = SlotHolder.auClaireScore;
                spriteY = 1;
                // speedFactor is zeroed once the score has scrolled to x <= 0 while waiting is
                // false, so scrolling only continues past that point while waiting is set. A
                // score that starts at 805 moves left to 0 and then stops until waiting becomes
                // true.
                if (spriteX <= 0 && !waiting) {
                    speedFactor = 0;
                }
                if (spriteX > -SHEET_SCROLL_END) {
                    // spriteX is an int, so the compound assignment drops the fractional part of
                    // each step. At speedFactor * AppContext.speedFactor * dt = 1.6, an x of 0 becomes -1,
                    // not -1.6.
                    spriteX -= speedFactor * AppContext.speedFactor * dt;

                } else {

                    // ====================================================
                    // IMAGE WENT TO THE END
                    // ====================================================
                    spriteX = 805;
                    // The key handlers also end this stage, at count 11 of the C key. Whichever
                    // happens first moves to stage 13, and the other then no longer applies
                    // because the stage has changed.
                    bonusWidth = 320;
                    bonusHeight = 280;
                    bonusPadding = 30;
                    waiting = false;
                    clearExpectedKeys();
                    stage = 13;
                    alphaTopCounter = correctCount;
                    alphaBottomCounter = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    SlotHolder.resultSound.play(1.0f);
                    spriteX = STAR_X_POS;
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();









                }
                break;




            case 13:
                // ====================================================
                // CELEBRATE
                // ====================================================
                spriteX = BOY_GIRL_TALK_X;

                // alphaBottomCounter holds the failIndex snapshot and alphaTopCounter holds the
                // correctCount snapshot. The halving uses integer division, so with
                // alphaTopCounter = 5 the middle image needs alphaBottomCounter >= 2.
                if (
                        alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;

                } else if (alphaBottomCounter >= alphaTopCounter / 2) {
                    currentSprite = SlotHolder.slotF3;


                } else {
                    currentSprite = SlotHolder.lowerSlotW2;
                }
                    // The result image slides down from -200 and is clamped at 90. Because spriteY
                    // is an int, each step's fraction is dropped.
                    if (spriteY < Y_MID_POS_LESSON) {
                        spriteY += speedFactor * 1.5f * dt;

                    } else {
                        spriteY = Y_MID_POS_LESSON;
                    }
                    hintText = "";
                    textSize = 35;
                    hintY = 90;
                    // waiting is cleared on every result frame, so no stale permission to scroll
                    // survives into the next sheet.
                    waiting = false;

                break;



            case 14:




                hintText = AppContext.context.getString(R.string.congrats_au_claire);
                textSize = 22;
                hintY = 80;
                spriteY = 600;
                break;

            case 15:

                hintText = AppContext.context.getString(R.string.tisket_tasket);
                textSize = 30;
                hintY = 120;
                spriteY = 600;
                break;

            case 16:
                hintText = AppContext.context.getString(R.string.mf);
                textSize = 30;
                hintY = 90;
                spriteY = 600;
                // Clearing L6SE here makes step 17 always begin with part 1.
                L6SE = false;
                break;


            case 17:

                hintText = "";
                // Part 1 is reassigned only while L6SE is false, so part 2 is not
                // overwritten on the frames after the swap.
                if (!L6SE) {
                    currentSprite = SlotHolder.tisketScorePart1;
                }
                spriteY = 1;
                if (spriteX <= 0 && !waiting) {
                    speedFactor = 0;
                }
                if (spriteX > -SHEET_SCROLL_END) {
                    spriteX -= speedFactor * AppContext.speedFactor * dt;

                } else {
                    spriteX = 805;

                    // The first pass through the end swaps in part 2 and restarts it at 805. Only
                    // the second pass goes to the result step. L6SE is static and shared by
                    // every instance.
                    if (!L6SE) {
                        L6SE = true;
                        currentSprite = SlotHolder.tisketScorePart2;
                        waiting = false;

                    } else {
                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        waiting = false;
                        clearExpectedKeys();
                        stage = 18;
                        alphaTopCounter = correctCount;
                        alphaBottomCounter = failIndex;
                        correctCount = 0;
                        failIndex = 0;
                        SlotHolder.resultSound.play(1.0f);
                        spriteX = STAR_X_POS;
                        spriteY = STAR_Y_POS;
                        controls.showInterstitial();


                    }


                }

                break;

            case 18:
                // Same result rule as step 13. L6SE is also cleared each frame, so a replay starts
                // on part one.
                spriteX = BOY_GIRL_TALK_X;

                if (
                        alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;

                } else if (alphaBottomCounter >= alphaTopCounter / 2) {
                    currentSprite = SlotHolder.slotF3;


                } else {
                    currentSprite = SlotHolder.lowerSlotW2;
                }
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY += speedFactor * 1.5f * dt;

                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                textSize = 35;
                hintY = 90;
                waiting = false;
                L6SE = false;

                break;




            case 19:


                textSize = 30;
                hintY = 80;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.measuring_melodic);
                break;

            case 20:


                textSize = 18;
                hintY = 55;
                hintText = AppContext.context.getString(R.string.the_distance);
                // The interval explanation steps each set their own text and place their image at
                // 80, 170.
                currentSprite = SlotHolder.distanceImage;
                spriteX = 80;
                spriteY = 170;


                break;
            case 21:


                hintText = AppContext.context.getString(R.string.seconds_go_from);
                textSize = 30;
                hintY = 100;
                currentSprite = SlotHolder.secondsImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 22:
                textSize = 35;
                hintY = 120;
                hintText = AppContext.context.getString(R.string.or_from);
                currentSprite = SlotHolder.secondsAltImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 23:
                hintText = AppContext.context.getString(R.string.when_you_skip);
                textSize = 25;
                hintY = 70;
                currentSprite = SlotHolder.skipImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 24:
                hintText = AppContext.context.getString(R.string.thirds_go_from);
                textSize = 30;
                hintY = 120;
                currentSprite = SlotHolder.thirdsImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 25:
                textSize = 30;
                hintY = 120;
                hintText = AppContext.context.getString(R.string.or_from_space);
                currentSprite = SlotHolder.thirdsAltImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 26:
                textSize = 30;
                hintY = 120;
                hintText = AppContext.context.getString(R.string.study_intervals);
                currentSprite = SlotHolder.melodicSummaryImage;
                spriteX = 0;
                spriteY = 170;
                break;
            case 27:
                // Lesson finished: reset positions and stop
                spriteX = 805;
                spriteY = 600;

                hintText = "";
                // With complete set, the drop and title replay, and running resumes in lesson 7 at
                // stage 1.
                currentLesson = 7;
                stage =1;
                running = false;
                complete = true;


        }
    }


    // Method for updating Harmonic Intervals
    private void updateHarmonicIntervalLesson(float dt) {
        // Step machine for lesson 7, harmonic intervals. The two-part sheet scrolls at step 8, the
        // result is step 9, and step 16 hands over to lesson 8. Its locked title step sets
        // introShown without calling controls.unlock.
        if (!running)
            return;

        switch (stage) {
            case 0:

                running = false;
                complete = true;
                break;


            case 1:
                if (AppContext.lesson7Unlocked) {
                    spriteY = 600;
                    textSize = 36;
                    hintY = 150;
                    hintText = AppContext.context.getString(R.string.harmonic_intervals);
                } else {
                    if (!introShown) {

                        introShown = true;
                    }
                    spriteY = 700;
                    hintText = "";
                    return;
                }
                break;

            case 2:

                textSize = 25;

                hintY = 85;
                hintText = AppContext.context.getString(R.string.notes_played_together);

                break;

            case 3:
                textSize = 21;
                hintY = 62;
                hintText = AppContext.context.getString(R.string.we_call_the_intervals);
                break;
            case 4:
                hintText = AppContext.context.getString(R.string.play_harmonic);
                textSize = 26;
                hintY = 84;
                break;

            case 5:
                textSize = 27;
                hintY = 75;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.listen_to);
                break;

            case 6:


                currentSprite = SlotHolder.harmonicIntervalsImage;
                spriteX = 0;
                spriteY = 0;
                hintText = "";

                break;


            case 7:
                spriteY = 600;
                textSize = 28;
                hintY = 95;
                hintText = AppContext.context.getString(R.string.play_rockin);
                break;


            case 8:


                hintText = "";
                // Part one is assigned only while harmonicDone is false, so the second part set by
                // the scroll end or by onGPressed at count 10 stays.
                if (!harmonicDone) {
                    currentSprite = SlotHolder.rockinScorePart1;
                }
                spriteY = 1;
                if (spriteX <= 0 && !waiting) {
                    speedFactor =0;
                }
                if (spriteX > -SHEET_SCROLL_END) {
                    spriteX -= speedFactor * AppContext.speedFactor * dt;

                } else {
                    spriteX = 805;

                    if (!harmonicDone) {
                        harmonicDone = true;
                        currentSprite = SlotHolder.rockinScorePart2;
                        waiting = false;

                    } else {
                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        waiting = false;
                        clearExpectedKeys();
                        stage = 9;
                        alphaTopCounter = correctCount;
                        alphaBottomCounter = failIndex;
                        correctCount = 0;
                        failIndex = 0;
                        SlotHolder.resultSound.play(1.0f);
                        spriteX = STAR_X_POS;
                        spriteY = STAR_Y_POS;
                        controls.showInterstitial();


                    }


                }

                break;




            case 9:

                spriteX = BOY_GIRL_TALK_X;

                if (
                        alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;

                } else if (alphaBottomCounter >= alphaTopCounter / 2) {
                    currentSprite = SlotHolder.slotF3;


                } else {
                    currentSprite = SlotHolder.lowerSlotW2;
                }
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY += speedFactor * 1.5f * dt;

                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                textSize = 35;
                hintY = 90;
                waiting = false;
                // Clearing harmonicDone lets a replay start on part one.
                harmonicDone = false;

                break;


            case 10:
                hintText = AppContext.context.getString(R.string.congrats_rockin);
                textSize = 22;
                hintY = 80;
                spriteY = 600;
                break;

            case 11:


                hintText = AppContext.context.getString(R.string.measuring_harmonic);
                spriteY = 600;
                textSize = 29;
                hintY = 90;
                break;

            case 12:
                hintText = AppContext.context.getString(R.string.play_harmonic);
                textSize = 26;
                hintY = 90;
                break;




            case 13:
                textSize = 27;
                hintY = 75;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.say_the_name_of_interval);
                break;

            case 14:


                currentSprite = SlotHolder.harmonicExamplesImage;
                spriteX = 0;
                spriteY = 0;
                hintText = "";
                break;

            case 15:



                textSize = 30;
                hintY = 120;
                currentSprite = SlotHolder.harmonicSummaryImage;
                spriteX = 0;
                spriteY = 170;
                hintText = AppContext.context.getString(R.string.study_intervals);
                break;






            case 16:
                // Lesson finished: reset positions and stop
                spriteX = 805;
                spriteY = 600;

                hintText = "";
                currentLesson = 8;
                stage =1;
                running = false;
                complete = true;


        }






    }









    /*
 * Lesson screen for melodic and harmonic fourths and fifths.
 */

    private boolean scoreSaved;

    /**
     * Step machine for lesson 8, fourths and fifths. The first song is in two sheets at step 7
     * (result 8), the second song in two sheets at step 11 (result 12), followed by explanation
     * steps and the hand-over to lesson 9 at 21. The parameter named alpha is the frame time in
     * seconds.
     */
    private void updateIntervalStage(float alpha) {
        if (!running) return;
        switch (stage) {
            case 0:
                running = false;
                complete = true;
                break;
            case 1:
                // The intro stays hidden until the lesson is ready
                if (!AppContext.lesson8Unlocked) {
                    hintText = "";
                    spriteY = 700;
                    if (!introShown) {
                        introShown = true;
                    }
                } else {
                    textSize = 30;
                    hintText = AppContext.context.getString(R.string.measuring_melodic_fourths);
                    spriteY = 600;
                    hintY = 120;
                }
                break;
            case 2:
                textSize = 27;
                hintText = AppContext.context.getString(R.string.play_these_melodic_fourths);
                spriteY = 600;
                hintY = 77;
                break;
            case 3:
                textSize = 27;
                hintText = AppContext.context.getString(R.string.listen_to);
                spriteY = 600;
                hintY = 75;
                break;
            case 4:
                currentSprite = SlotHolder.fourthsIntroImage;
                spriteX = 0;
                spriteY = 0;
                hintText = "";
                break;
            case 5:
                textSize = 32;
                hintText = AppContext.context.getString(R.string.good_king_wenceslas);
                spriteY = 600;
                hintY = 100;
                break;
            case 6:
                textSize = 27;
                hintText = AppContext.context.getString(R.string.find_the_fourths);
                spriteY = 600;
                hintY = 90;
                break;
            case 7:
                // Scroll the sheet; once it has passed, show the next one or the results
                hintText = "";
                if (!goodKingDone) currentSprite = SlotHolder.goodKingSheetOne;
                spriteY = 1;
                if (spriteX <= 0 && !waiting) speedFactor = 0;
                if (spriteX > -SHEET_SCROLL_END) spriteX -= speedFactor * AppContext.speedFactor * alpha;
                else {
                    spriteX = 805;
                    // The break leaves the switch after the first sheet swap, so the scoring below
                    // runs only at the end of the second pass.
                    if (!goodKingDone) {
                        goodKingDone = true;
                        currentSprite = SlotHolder.goodKingSheetTwo;
                        waiting = false;
                        break;
                    }
                    bonusWidth = 320; bonusHeight = 280; bonusPadding = 30;
                    bonusWidth = 320; bonusHeight = 280; bonusPadding = 30;
                    waiting = false;
                    clearExpectedKeys();
                    stage = 8; alphaTopCounter = correctCount;
                    alphaBottomCounter = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    SlotHolder.completionSound.play(1.0f); spriteX = STAR_X_POS; spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 8:
                spriteX = BOY_GIRL_TALK_X;
                // Same result rule as the other song lessons, written with the last two branches
                // swapped: wrong below half of correct gives lowerSlotW2, else slotF3.
                if (alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;
                } else if (alphaBottomCounter < alphaTopCounter / 2) {
                    currentSprite = SlotHolder.lowerSlotW2;
                } else currentSprite = SlotHolder.slotF3;
                if (spriteY < Y_MID_POS_LESSON) spriteY += speedFactor * 1.5f * alpha;
                else spriteY = Y_MID_POS_LESSON;
                hintText = "";
                textSize = 35;
                hintY = 90;
                waiting = false;
                goodKingDone = false;
                break;
            case 9:
                textSize = 35;
                hintY = 190;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.my_fifth);
                break;

            case 10:
                textSize = 27;
                hintY = 90;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.find_the_fifths);
                break;
            case 11:
                hintText = "";
                // Sheet one is assigned only until hasC4Reward is set, either by the scroll end or
                // by the D key handlers at count 9.
                if (!hasC4Reward) currentSprite = SlotHolder.fifthsSheetOne;
                spriteY = 1;
                if (spriteX <= 0 && !waiting) speedFactor = 0;
                if (spriteX > -SHEET_SCROLL_END) spriteX -= speedFactor * AppContext.speedFactor * alpha;
                else {
                    spriteX = 805;
                    if (!hasC4Reward) {
                        hasC4Reward = true;
                        currentSprite = SlotHolder.fifthsSheetTwo;
                        waiting = false;
                        break;
                    }
                    bonusWidth = 320; bonusHeight = 280; bonusPadding = 30;
                    waiting = false;
                    clearExpectedKeys();
                    stage = 12;
                    alphaTopCounter = correctCount;
                    alphaBottomCounter = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    SlotHolder.completionSound.play(1.0f);
                    spriteX = STAR_X_POS;
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 12:
                spriteX = BOY_GIRL_TALK_X;
                if (alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;
                } else if (alphaBottomCounter < alphaTopCounter / 2) {
                    currentSprite = SlotHolder.lowerSlotW2;
                } else currentSprite = SlotHolder.slotF3;
                if (spriteY < Y_MID_POS_LESSON) spriteY += speedFactor * 1.5f * alpha;
                else spriteY = Y_MID_POS_LESSON;
                hintText = "";
                textSize = 35;
                hintY = 90;
                waiting = false;
                hasC4Reward = false;
                break;
            case 13:
                textSize = 19;
                hintY = 75;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.congrats_good_king);
                break;
            case 14:
                textSize = 28;
                hintY = 95;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.measuring_melodic_fourths);
                break;
            case 15:
                textSize = 22;
                hintY = 80;
                hintText = AppContext.context.getString(R.string.when_you_skip_two);
                currentSprite = SlotHolder.skipTwoImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 16:
                textSize = 25;
                hintY = 90;
                hintText = AppContext.context.getString(R.string.fourths_go_from);
                currentSprite = SlotHolder.fourthsGoFromImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 17:
                hintText = AppContext.context.getString(R.string.or_space_to_line);
                textSize = 26;
                hintY = 90;
                currentSprite = SlotHolder.spaceToLineImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 18:
                textSize = 22;
                hintY = 75;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.when_you_skip_three);
                currentSprite = SlotHolder.skipThreeImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 19:
                textSize = 27;
                hintY = 85;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.fifths_go_from);
                currentSprite = SlotHolder.fifthsGoFromImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 20:
                textSize = 28;
                hintY = 100;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.or_from_space);
                currentSprite = SlotHolder.fromSpaceImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 21:
                spriteX = 805;//out of the way
                spriteY = 600;
                currentLesson = 9; stage = 1; running = false; complete = true; hintText = "";
                break;
            default:
                break;
        }
    }

    private void updateJingleStage(float alpha) {
        // Step machine for lesson 9, harmonic fourths and a song. Step 10 plays sheets one, two,
        // one and three in turn and scores after the fourth pass, step 11 is the result, and step
        // 13 hands over to lesson 10.
        if (!running) return;
        switch (stage) {
            case 0:
                running = false;
                complete = true;
                break;
            case 1:
                if (!AppContext.lesson9Unlocked) {
                    hintText = "";
                    spriteY = 700;
                    if (!introShown) {
                        introShown = true;
                    }
                } else {
                    textSize = 36;
                    hintText = AppContext.context.getString(R.string.harmonic_fourths);
                    spriteY = 600;
                    hintY = 150;
                }
                break;
            case 2:
                textSize = 25;
                hintText = AppContext.context.getString(R.string.play_these_harmonic);
                spriteY = 600;
                hintY = 110;
                break;
            case 3:
                textSize = 27;
                hintText = AppContext.context.getString(R.string.listen_to);
                spriteY = 600;
                hintY = 100;
                break;
            case 4:
                currentSprite = SlotHolder.harmonicIntroImage;
                spriteX = 0;
                spriteY = 0;
                hintText = "";
                break;
            case 5:
                textSize = 30;
                hintText = AppContext.context.getString(R.string.study_intervals);
                currentSprite = SlotHolder.harmonicExampleImage;
                spriteX = 0;
                spriteY = 170;
                hintY = 120;
                break;
            case 6:
                textSize = 50;
                hintText = AppContext.context.getString(R.string.jingle_bells);
                spriteY = 600;
                hintY = 150;
                break;
            case 7:
                hintText = AppContext.context.getString(R.string.before_you_play);
                spriteY = 600;
                textSize = 20;
                hintY = 55;
                break;
            case 8:
                hintText = AppContext.context.getString(R.string.before_you_play_two);
                textSize = 24;
                hintY = 65;
                break;
            case 9:
                textSize = 30;
                hintY = 130;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.now_play_jingle_bells);
                break;
            case 10:
                // Scroll the sheets in turn, then show the results
                hintText = "";
                // Sheet one is forced only before the first change. After that, the image set by
                // the scroll end or by the key handlers stays.
                if (!harmonicPassedA) currentSprite = SlotHolder.jingleSheetOne;
                spriteY = 1;
                if (spriteX <= 0 && !waiting) speedFactor = 0;
                if (spriteX > -SHEET_SCROLL_END) spriteX -= speedFactor * AppContext.speedFactor * alpha;
                else {
                    spriteX = 805;
                    // Each scroll end sets the first clear flag and shows its sheet, so four
                    // passes go one, two, one, three before scoring.
                    if (!harmonicPassedA) {
                        harmonicPassedA = true;
                        currentSprite = SlotHolder.jingleSheetTwo;
                        waiting = false;
                        break;
                    } else if (!harmonicPassedB) {
                        harmonicPassedB = true;
                        currentSprite = SlotHolder.jingleSheetOne;
                        waiting = false;
                        break;
                    } else if (!harmonicPassedC) {
                        harmonicPassedC = true;
                        currentSprite = SlotHolder.jingleSheetThree;
                        waiting = false;
                        break;
                    }
                    bonusWidth = 320; bonusHeight = 280; bonusPadding = 30;
                    waiting = false;
                    clearExpectedKeys();
                    stage = 11;
                    alphaTopCounter = correctCount;
                    alphaBottomCounter = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    SlotHolder.completionSound.play(1.0f);
                    spriteX = STAR_X_POS;
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
                break;
            case 11:
                spriteX = BOY_GIRL_TALK_X;
                if (alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.lowerSlotG4;
                    spriteX = BOY_EXPLAINING_X;
                } else if (alphaBottomCounter < alphaTopCounter / 2) {
                    currentSprite = SlotHolder.lowerSlotW2;
                } else currentSprite = SlotHolder.slotF3;
                if (spriteY < Y_MID_POS_LESSON) spriteY += speedFactor * 1.5f * alpha;
                else spriteY = Y_MID_POS_LESSON;
                hintText = "";
                textSize = 35;
                hintY = 90;
                waiting = false;
                // All three flags are cleared on the result step, so a replay starts again on
                // sheet one.
                harmonicPassedA = false;
                harmonicPassedB = false;
                harmonicPassedC = false;
                break;
            case 12:
                textSize = 27;
                hintY = 75;
                hintText = AppContext.context.getString(R.string.congrats_jingle_bells);
                spriteY = 600;
                break;
            case 13:
                spriteX = 805;
                spriteY = 600;
                currentLesson = 10; stage = 1; running = false; complete = true; hintText = "";
                break;
        }
    }



    static long lastSavedTime;
    /**
     * Seconds per record-button blink frame. At 0.2 s, with two frames, the button completes 2.5
     * blinks per second.
     */
    public static float chordInterval = 0.2F;
    /**
     * Pressed flags, one per key. The key handlers set them, any up event clears them all, draw
     * reads them for the key highlights, and onCorrectAnswer reads them to place the sparkles.
     */
    boolean highDSharpPressed;
    boolean aPressed;
    boolean bPressed;
    boolean dPressed;
    boolean gSharpPressed;
    private int scoreValue;
    boolean fSharpPressed;
    private int bestScore;
    boolean ePressed;
    boolean fPressed;
    boolean highCSharpPressed;
    boolean gPressed;
    boolean highDPressed;
    boolean highEPressed;
    boolean highCPressed;
    boolean dSharpPressed;
    boolean cPressed;
    StringBuilder textBuilder;
    float elapsedSeconds;
    private boolean resultShown;
    private boolean stageMoving;
    private int rightBound;
    private int dropY;
    private int iconX;
    private int scrollTarget;
    private int alphaValue;
    private Sized nextSprite;
    private boolean firstHintSeen;
    private boolean secondHintSeen;
    private boolean thirdHintSeen;
    private boolean fourthHintSeen;
    private boolean fifthHintSeen;
    private boolean sixthHintSeen;
    private int bannerHeight;
    private boolean noteShownC;
    private boolean noteShownD;
    private boolean noteShownE;
    private boolean noteShownF;
    private boolean noteShownG;
    private boolean noteShownA;
    private boolean noteShownB;
    private boolean noteShownHigh;
    private boolean allNotesShown;

    // Handles this frame's touch events (type 0 = down, 1 = up), then advances the animations.
    private void processFrame(List<Bounds> list, float deltaTime) {
        // Touches are handled in list order, and one touch can hit several zones because the
        // checks below are separate ifs.
        int size = list.size();
        Bounds bounds = null;
        int i = 0;
        while (i < size) {
            try {
                bounds = list.get(i);
            } catch (Exception unused) {
            }
            int type = bounds.left;
            // A touch-down during the drop skips it: the sprite jumps to 146 and the intro begins
            // at once.
            if (complete && type == 0) {
                dropY = 146;
                paused = true;
                failed = true;
                complete = false;
            }
            // Record button zone. Both branches of the SDK check run the same steps.
            if (type == 0 && bounds.top >= 665 && bounds.top <= 728 && bounds.right >= 90 && bounds.right <= 153) {
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean practice = practiceMode;
                    // Only one pending state is handled per tap, in this priority: practiceMode,
                    // then pendingPause, then exitRequested. With none pending, the tap offers
                    // the recording kinds. The same three flags keep the button blink
                    // running further down.
                    if (practice || pendingPause || exitRequested) {
                        if (practice) {
                            controls.setOptions(false, true, false, false);
                            practiceMode = false;
                        } else if (pendingPause) {
                            saveAttempt();
                        } else if (exitRequested) {
                            exitRequested = false;
                            controls.stopRecording();
                        }
                    } else {
                        controls.showRecordOptions(soundRecording, keyRecording);
                    }
                } else {
                    boolean practice = practiceMode;
                    if (practice || pendingPause || exitRequested) {
                        if (practice) {
                            controls.setOptions(false, true, false, false);
                            practiceMode = false;
                        } else if (pendingPause) {
                            saveAttempt();
                        } else if (exitRequested) {
                            exitRequested = false;
                            controls.stopRecording();
                        }
                    } else {
                        controls.showRecordOptions(soundRecording, keyRecording);
                    }
                }
            } else if (type == 0 && bounds.top >= 747 && bounds.top <= 797 && bounds.right >= 97 && bounds.right <= 143) {
                // Settings button zone, just below the record button's zone.
                controls.openSettings();
            }
            // Page buttons form a column of six zones, with top ranges starting at 283 for page
            // one and 475 for page six. A tap selects that page at once. If the page is not
            // already showing, the tap sets stageMoving and starts the strip at -800 or 0,
            // depending on direction, for the animation further down.
            if (bounds.left == 0 && bounds.top >= 283 && bounds.top <= 330 && bounds.right >= 188 && bounds.right <= 221) {
                showPage1();
                if (stageFrame != SlotHolder.slotL2) {
                    stageMoving = true;
                    scrollOffset = -800;
                }
            }
            if (bounds.left == 0 && bounds.top >= 307 && bounds.top <= 354 && bounds.right >= 188 && bounds.right <= 221) {
                showPage2();
                Sized position = stageFrame;
                if (position != SlotHolder.slotM2) {
                    stageMoving = true;
                    // Coming from a lower page the strip starts at 0 and slides down; coming from
                    // a higher page it starts at -800 and slides up.
                    if (position == SlotHolder.slotL2) {
                        scrollOffset = 0;
                    } else if (position == SlotHolder.slotN2 || position == SlotHolder.slotO2 || position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                        scrollOffset = -800;
                    }
                }
            }
            if (bounds.left == 0 && bounds.top >= 342 && bounds.top <= 389 && bounds.right >= 188 && bounds.right <= 221) {
                showPage3();
                Sized position = stageFrame;
                if (position != SlotHolder.slotN2) {
                    stageMoving = true;
                    if (!(position == SlotHolder.slotL2 || position == SlotHolder.slotM2)) {
                        if (position == SlotHolder.slotO2 || position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                            scrollOffset = -800;
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            }
            if (bounds.left == 0 && bounds.top >= 388 && bounds.top <= 435 && bounds.right >= 188 && bounds.right <= 221) {
                showPage4();
                Sized position = stageFrame;
                if (position != SlotHolder.slotO2) {
                    stageMoving = true;
                    if (!(position == SlotHolder.slotL2 || position == SlotHolder.slotM2 || position == SlotHolder.slotN2)) {
                        if (position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                            scrollOffset = -800;
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            }
            if (bounds.left == 0 && bounds.top >= 434 && bounds.top <= 481 && bounds.right >= 188 && bounds.right <= 221) {
                showPage5();
                Sized position = stageFrame;
                if (position != SlotHolder.slotP2) {
                    stageMoving = true;
                    if (!(position == SlotHolder.slotL2 || position == SlotHolder.slotM2 || position == SlotHolder.slotN2 || position == SlotHolder.slotO2)) {
                        if (position == SlotHolder.slotQ2) {
                            scrollOffset = -800;
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            }
            if (bounds.left == 0 && bounds.top >= 475 && bounds.top <= 522 && bounds.right >= 188 && bounds.right <= 221) {
                showPage6();
                if (stageFrame != SlotHolder.slotQ2) {
                    stageMoving = true;
                    scrollOffset = 0;
                }
            }
            // Previous-page arrow above the page buttons, ignored on page one.
            if (bounds.left == 0 && bounds.top >= 191 && bounds.top <= 279 && bounds.right >= 188 && bounds.right <= 221) {
                if (stageFrame != SlotHolder.slotL2) {
                    hasStarted = true;
                }
                stageMoving = false;
                scrollOffset = -800;
            }
            // Next-page arrow below the page buttons, ignored on page six.
            if (bounds.left == 0 && bounds.top >= 524 && bounds.top <= 615 && bounds.right >= 188 && bounds.right <= 221) {
                if (stageFrame != SlotHolder.slotQ2) {
                    paused2 = true;
                }
                stageMoving = false;
                scrollOffset = 0;
            }
            // Keys sound and are graded only in lessons 6 and above, while running, and never
            // while a result image is showing.
            if (currentLesson > 5 && running) {
                Sized shown = currentSprite;
                if (shown != SlotHolder.lowerSlotG4 && shown != SlotHolder.lowerSlotW2 && shown != SlotHolder.slotF3) {
                    // Each white key is the union of two rectangles: a short one spanning right
                    // 190 to 480, and a taller one limited to right 330 to 480, outside the black
                    // keys' 196 to 325 band.
                    if (bounds.left == 0 && ((bounds.top >= 0 && bounds.top <= 47 && bounds.right >= 190 && bounds.right <= 480) || (bounds.top >= 0 && bounds.top <= 80 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn24();
                            logMarker("c1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn36();
                            logMarker("c2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn48();
                            logMarker("c3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn60();
                            logMarker("c4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn72();
                            logMarker("c5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn84();
                            logMarker("c6");
                        }
                        // The sound plays and the marker is logged before the handler grades the
                        // key, so wrong keys are heard and recorded too.
                        onCPressed();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 101 && bounds.top <= 141 && bounds.right >= 190 && bounds.right <= 480) || (bounds.top >= 83 && bounds.top <= 159 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn26();
                            logMarker("d1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn38();
                            logMarker("d2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn50();
                            logMarker("d3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn62();
                            logMarker("d4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn74();
                            logMarker("d5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn86();
                            logMarker("d6");
                        }
                        onDPressed();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 194 && bounds.top <= 238 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 161 && bounds.top <= 238 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn28();
                            logMarker("e1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn40();
                            logMarker("e2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn52();
                            logMarker("e3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn64();
                            logMarker("e4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn76();
                            logMarker("e5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn88();
                            logMarker("e6");
                        }
                        onEPressed();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 242 && bounds.top <= 284 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 242 && bounds.top <= 319 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn29();
                            logMarker("f1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn41();
                            logMarker("f2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn53();
                            logMarker("f3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn65();
                            logMarker("f4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn77();
                            logMarker("f5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn89();
                            logMarker("f6");
                        }
                        onFPressed();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 338 && bounds.top <= 375 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 332 && bounds.top <= 400 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn31();
                            logMarker("g1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn43();
                            logMarker("g2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn55();
                            logMarker("g3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn67();
                            logMarker("g4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn79();
                            logMarker("g5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn91();
                            logMarker("g6");
                        }
                        onGPressed();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 429 && bounds.top <= 465 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 401 && bounds.top <= 479 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn33();
                            logMarker("a1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn45();
                            logMarker("a2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn57();
                            logMarker("a3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn69();
                            logMarker("a4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn81();
                            logMarker("a5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn93();
                            logMarker("a6");
                        }
                        onAPressed();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 518 && bounds.top <= 559 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 481 && bounds.top <= 559 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn35();
                            logMarker("b1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn47();
                            logMarker("b2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn59();
                            logMarker("b3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn71();
                            logMarker("b4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn83();
                            logMarker("b5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn95();
                            logMarker("b6");
                        }
                        onBPressed();
                    }
                    // The eighth white key is key one an octave up: on page four it plays noteOn72
                    // and logs c5far.
                    if (bounds.left == 0 && ((bounds.top >= 562 && bounds.top <= 610 && bounds.right >= 230 && bounds.right <= 480) || (bounds.top >= 562 && bounds.top <= 640 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn36();
                            logMarker("c2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn48();
                            logMarker("c3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn60();
                            logMarker("c4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn72();
                            logMarker("c5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn84();
                            logMarker("c6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn96();
                            logMarker("c7far");
                        }
                        onHighCPressed();
                    }
                    if (bounds.left == 0 && ((bounds.top >= 661 && bounds.top <= 700 && bounds.right >= 190 && bounds.right <= 480) || (bounds.top >= 643 && bounds.top <= 720 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn38();
                            logMarker("d2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn50();
                            logMarker("d3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn62();
                            logMarker("d4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn74();
                            logMarker("d5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn86();
                            logMarker("d6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn98();
                            logMarker("d7far");
                        }
                        onHighDPressed();
                    }
                    // The tenth white key, graded by onWhiteKey10Pressed.
                    if (bounds.left == 0 && ((bounds.top >= 752 && bounds.top <= 800 && bounds.right >= 190 && bounds.right <= 480) || (bounds.top >= 720 && bounds.top <= 800 && bounds.right >= 330 && bounds.right <= 480))) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn40();
                            logMarker("e2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn52();
                            logMarker("e3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn64();
                            logMarker("e4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn76();
                            logMarker("e5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn88();
                            logMarker("e6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn100();
                            logMarker("e7far");
                        }
                        onWhiteKey10Pressed();
                    }
                    // Black keys play one above the white key to their left: the first plays
                    // noteOn61 on page four, and each page moves 12.
                    if (bounds.left == 0 && bounds.top >= 53 && bounds.top <= 100 && bounds.right >= 196 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn25();
                            logMarker("cLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn37();
                            logMarker("cLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn49();
                            logMarker("cLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn61();
                            logMarker("cLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn73();
                            logMarker("cLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn85();
                            logMarker("cLil6");
                        }
                        onCSharpPressed();
                    }
                    if (bounds.left == 0 && bounds.top >= 146 && bounds.top <= 192 && bounds.right >= 196 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn27();
                            logMarker("dLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn39();
                            logMarker("dLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn51();
                            logMarker("dLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn63();
                            logMarker("dLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn75();
                            logMarker("dLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn87();
                            logMarker("dLil6");
                        }
                        onDSharpPressed();
                    }
                    if (bounds.left == 0 && bounds.top >= 289 && bounds.top <= 336 && bounds.right >= 236 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn30();
                            logMarker("fLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn42();
                            logMarker("fLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn54();
                            logMarker("fLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn66();
                            logMarker("fLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn78();
                            logMarker("fLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn90();
                            logMarker("fLil6");
                        }
                        onFSharpPressed();
                    }
                    if (bounds.left == 0 && bounds.top >= 378 && bounds.top <= 427 && bounds.right >= 236 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn32();
                            logMarker("gLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn44();
                            logMarker("gLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn56();
                            logMarker("gLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn68();
                            logMarker("gLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn80();
                            logMarker("gLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn92();
                            logMarker("gLil6");
                        }
                        onGSharpPressed();
                    }
                    if (bounds.left == 0 && bounds.top >= 469 && bounds.top <= 517 && bounds.right >= 236 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn34();
                            logMarker("aLil1");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn46();
                            logMarker("aLil2");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn58();
                            logMarker("aLil3");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn70();
                            logMarker("aLil4");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn82();
                            logMarker("aLil5");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn94();
                            logMarker("aLil6");
                        }
                        onASharpPressed();
                    }
                    if (bounds.left == 0 && bounds.top >= 612 && bounds.top <= 660 && bounds.right >= 196 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn37();
                            logMarker("cLil2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn49();
                            logMarker("cLil3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn61();
                            logMarker("cLil4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn73();
                            logMarker("cLil5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn85();
                            logMarker("cLil6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn97();
                            logMarker("cLil7");
                        }
                        onHighCSharpPressed();
                    }
                    if (bounds.left == 0 && bounds.top >= 707 && bounds.top <= 751 && bounds.right >= 196 && bounds.right <= 325) {
                        if (atStateOne) {
                            pianoSoundPlayer.noteOn39();
                            logMarker("dLil2far");
                        } else if (atStateTwo) {
                            pianoSoundPlayer.noteOn51();
                            logMarker("dLil3far");
                        } else if (atStateThree) {
                            pianoSoundPlayer.noteOn63();
                            logMarker("dLil4far");
                        } else if (atStateFour) {
                            pianoSoundPlayer.noteOn75();
                            logMarker("dLil5far");
                        } else if (atStateFive) {
                            pianoSoundPlayer.noteOn87();
                            logMarker("dLil6far");
                        } else if (atStateSix) {
                            pianoSoundPlayer.noteOn99();
                            logMarker("dLil7far");
                        }
                        onHighDSharpPressed();
                    }
                }
            }
            // Result buttons, active only after timerWarning. With the low-score image there are
            // two buttons: the first replays, since onLessonFinished takes its replay branch while
            // that image shows, and the second shares. Otherwise there are three: locked replay,
            // leave, and share.
            if (bounds.left == 0 && timerWarning) {
                if (currentSprite == SlotHolder.lowerSlotG4) {
                    if (bounds.top >= 240 && bounds.top <= 340 && bounds.right >= 200 && bounds.right <= 635) {
                        onLessonFinished();
                    } else if (bounds.top >= 370 && bounds.top <= 470 && bounds.right >= 200 && bounds.right <= 635) {
                        shareResult();
                    }
                } else if (bounds.top >= 175 && bounds.top <= 275 && bounds.right >= 200 && bounds.right <= 635) {
                    // lessonLocked is raised only for the duration of this call.
                    // onLessonFinished therefore sees it true only when reached from the first
                    // button.
                    lessonLocked = true;
                    onLessonFinished();
                    lessonLocked = false;
                } else if (bounds.top >= 305 && bounds.top <= 405 && bounds.right >= 200 && bounds.right <= 635) {
                    onLessonFinished();
                } else if (bounds.top >= 435 && bounds.top <= 535 && bounds.right >= 200 && bounds.right <= 635) {
                    shareResult();
                }
            }
            // Any up event, wherever it lands, clears every per-key pressed flag, so no key
            // stays pressed after a release.
            if (bounds.left == 1) {
                // Every up event calls pianoSoundPlayer.playAllKeys(), except during lesson 9
                // stage 10 and lesson 10 stage 19.
                if (!(currentLesson == 9 && stage == 10 || currentLesson == 10 && stage == 19)) {
                    pianoSoundPlayer.playAllKeys();
                }
                aPressed = false;
                bPressed = false;
                dPressed = false;
                gSharpPressed = false;
                cSharpPressed = false;
                fSharpPressed = false;
                ePressed = false;
                fPressed = false;
                highCSharpPressed = false;
                gPressed = false;
                highDPressed = false;
                highEPressed = false;
                highCPressed = false;
                dSharpPressed = false;
                cPressed = false;
                aSharpPressed = false;
                highDSharpPressed = false;
            }
            i++;
        }
        // After the touches, the step method for the current lesson runs. Lesson numbers outside 4
        // to 10 run none.
        int currentPhase = currentLesson;
        if (currentPhase == 4) {
            updateRhythmStage(deltaTime);
        } else if (currentPhase == 5) {
            updateStage(deltaTime);
        } else if (currentPhase == 6) {
            updateIntervalLesson(deltaTime);
        } else if (currentPhase == 7) {
            updateHarmonicIntervalLesson(deltaTime);
        } else if (currentPhase == 8) {
            updateIntervalStage(deltaTime);
        } else if (currentPhase == 9) {
            updateJingleStage(deltaTime);
        } else if (currentPhase == 10) {
            updateLessonStage(deltaTime);
        }
        // animateDrop acts only while complete is set.
        animateDrop(deltaTime);
        // Intro sequence after the drop lands: the frames cycle, the title appears at 1.3 s, and
        // from 2.6 s the sprite falls away while the title slides into place.
        if (paused) {
            if (failed) {
                this.accumulatedTime += deltaTime;
                while (true) {
                    float time = this.accumulatedTime;
                    // Uses up whole frame intervals, so one long frame can advance several
                    // animation frames.
                    if (!(time > beatInterval)) {
                        break;
                    }
                    this.accumulatedTime = time - beatInterval;
                    int next = (this.frameIndex + 1) % 4;
                    this.frameIndex = next;
                    this.sprite = this.frameSequence.get(next);
                }
            }
            if (lastTickTime == 0) {
                lastTickTime = System.nanoTime();
            }
            // Seconds since the intro began.
            float elapsed = ((float) (System.nanoTime() - lastTickTime)) / 1.0E9f;
            if (failed && elapsed > 1.3f) {
                failed = false;
                hintActive = true;
                this.sprite = SlotHolder.lowerSlotU3;
                // With phase 6 this builds "<selectedSong> - <lesson string> 6".
                this.titleText = AppContext.selectedSong + " - " + AppContext.context.getString(R.string.lesson) + " " + currentLesson;
                this.textColor = -16777216;
                this.textSize = 45.0f;
                this.hintY = 300;
                this.rightBound = 280;
            } else if (hintActive && elapsed > 2.6f) {
                int drop = this.dropY;
                if (drop < 600) {
                    this.dropY = (int) (((float) drop) + (400.0f * deltaTime));
                } else {
                    this.dropY = 600;
                }
                int bound = this.rightBound;
                if (bound > 138) {
                    int moved = (int) (((float) bound) - (deltaTime * 300.0f));
                    this.rightBound = moved;
                    if (moved < 220) {
                        this.textColor = -1;
                    }
                } else {
                    this.rightBound = 138;
                }
                // Both values reach their end exactly because of the clamps above. running then
                // starts, and introShown is reset for the next lesson.
                if (this.dropY == 600 && this.rightBound == 138) {
                    hintActive = false;
                    paused = false;
                    lastTickTime = 0;
                    running = true;
                    this.sprite = SlotHolder.lowerSlotR3;
                    introShown = false;
                }
            }
        }
        // Hint text and main image fade in by 4 per frame once stage is above 0.
        int currentStage = this.stage;
        if (currentStage > 0) {
            int top = this.alphaTop;
            if (top < 255) {
                top += 4;
                this.alphaTop = top;
                if (top > 255) {
                    this.alphaTop = 255;
                }
            }
        }
        if (currentStage > 0) {
            int bottom = this.alphaBottom;
            if (bottom < 255) {
                bottom += 4;
                this.alphaBottom = bottom;
                if (bottom > 255) {
                    this.alphaBottom = 255;
                }
            }
        }
        // Record button blink while any recording flag is set, one frame every chordInterval
        // seconds.
        if (practiceMode || pendingPause || exitRequested) {
            this.accumulatedTime += deltaTime;
            while (true) {
                float time = this.accumulatedTime;
                if (!(time > chordInterval)) {
                    break;
                }
                this.accumulatedTime = time - chordInterval;
                int next = (this.altFrameIndex + 1) % 2;
                this.altFrameIndex = next;
                this.buttonImage = this.altFrameSequence.get(next);
            }
        }
        // Animation for direct page taps. Each branch tests where stageFrame stands, slides the
        // strip at 700 px/s toward -300 or -600, and stores the new page in stageFrame on arrival,
        // which also ends stageMoving.
        if (stageMoving) {
            if (atStateOne) {
                int offset = this.scrollOffset;
                if (offset < -600) {
                    this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                } else {
                    this.scrollOffset = -600;
                    this.stageFrame = SlotHolder.slotL2;
                    stageMoving = false;
                }
            } else if (atStateTwo) {
                Sized position = this.stageFrame;
                Sized target = SlotHolder.slotM2;
                if (position == target) {
                    int offset = this.scrollOffset;
                    if (offset > -300) {
                        this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -300;
                        this.stageFrame = target;
                        stageMoving = false;
                    }
                } else if (position == SlotHolder.slotN2 || position == SlotHolder.slotO2 || position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                    int offset = this.scrollOffset;
                    if (offset < -600) {
                        this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -600;
                        this.stageFrame = SlotHolder.slotM2;
                        stageMoving = false;
                    }
                }
            } else if (atStateThree) {
                Sized position = this.stageFrame;
                if (position == SlotHolder.slotL2 || position == SlotHolder.slotM2) {
                    int offset = this.scrollOffset;
                    if (offset > -300) {
                        this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -300;
                        this.stageFrame = SlotHolder.slotN2;
                        stageMoving = false;
                    }
                } else if (position == SlotHolder.slotO2 || position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                    int offset = this.scrollOffset;
                    if (offset < -600) {
                        this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -600;
                        this.stageFrame = SlotHolder.slotN2;
                        stageMoving = false;
                    }
                }
            } else if (atStateFour) {
                Sized position = this.stageFrame;
                if (position == SlotHolder.slotL2 || position == SlotHolder.slotM2 || position == SlotHolder.slotN2) {
                    int offset = this.scrollOffset;
                    if (offset > -300) {
                        this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -300;
                        this.stageFrame = SlotHolder.slotO2;
                        stageMoving = false;
                    }
                } else if (position == SlotHolder.slotP2 || position == SlotHolder.slotQ2) {
                    int offset = this.scrollOffset;
                    if (offset < -600) {
                        this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -600;
                        this.stageFrame = SlotHolder.slotO2;
                        stageMoving = false;
                    }
                }
            } else if (atStateFive) {
                Sized position = this.stageFrame;
                if (position == SlotHolder.slotL2 || position == SlotHolder.slotM2 || position == SlotHolder.slotN2 || position == SlotHolder.slotO2) {
                    int offset = this.scrollOffset;
                    if (offset > -300) {
                        this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -300;
                        this.stageFrame = SlotHolder.slotP2;
                        stageMoving = false;
                    }
                } else if (position == SlotHolder.slotQ2) {
                    int offset = this.scrollOffset;
                    if (offset < -600) {
                        this.scrollOffset = (int) (offset + (deltaTime * 700.0f));
                    } else {
                        this.scrollOffset = -600;
                        this.stageFrame = SlotHolder.slotP2;
                        stageMoving = false;
                    }
                }
            } else if (atStateSix) {
                int offset = this.scrollOffset;
                if (offset > -300) {
                    this.scrollOffset = (int) (offset - (deltaTime * 700.0f));
                } else {
                    this.scrollOffset = -300;
                    this.stageFrame = SlotHolder.slotQ2;
                    stageMoving = false;
                }
            }
        }
        // Arrow-driven page moves run after the direct page taps.
        updatePageScroll(deltaTime);
        // answerLocked slides to page one and scoreSaved slides to page four. Each clears itself
        // on arrival.
        if (answerLocked) {
            int offset = this.scrollOffset;
            if (offset < -600) {
                this.scrollOffset = (int) (((float) offset) + (700.0f * deltaTime));
            } else {
                this.scrollOffset = -600;
                answerLocked = false;
                this.stageFrame = SlotHolder.slotL2;
                showPage1();
            }
        } else if (scoreSaved) {
            int offset = this.scrollOffset;
            if (offset > -300) {
                this.scrollOffset = (int) (((float) offset) - (700.0f * deltaTime));
            } else {
                this.scrollOffset = -300;
                scoreSaved = false;
                this.stageFrame = SlotHolder.slotO2;
                showPage4();
            }
        }
        Sized shown = this.currentSprite;
        // Outside the three listed sprites, only the sparkles sink. bonusHeight falls at 150 per
        // second while positive, then snaps to -100 and stays there.
        if (shown != SlotHolder.lowerSlotG4 && shown != SlotHolder.slotF3 && shown != SlotHolder.lowerSlotW2) {
            int offset = this.bonusHeight;
            if (offset > 0) {
                this.bonusHeight = (int) (((float) offset) - (150.0f * deltaTime));
            } else {
                this.bonusHeight = -100;
            }
            // bonusPadding falls by 2 every frame and has no lower bound.
            this.bonusPadding -= 2;
        } else {
            // While a result image shows, updateTimer moves the sparkles. The floating notes below
            // run only for slotF3 and lowerSlotW2, not for the low-score image.
            updateTimer(deltaTime);
            Sized shownNow = this.currentSprite;
            if (shownNow == SlotHolder.slotF3 || shownNow == SlotHolder.lowerSlotW2) {
                // The note pair moves at 120 px/s along its second coordinate and 40 px/s along
                // its first, while fading at 50 per second.
                int height = this.cardHeight = (int) (((float) this.cardHeight) - (deltaTime * 120.0f));
                // With 16 ms frames the step is 0.64. The first frame adds 0 and keeps 0.64; the
                // next computes 1.28, adds 1 and keeps 0.28.
                float step = 40.0f * deltaTime + cardWidthCarry;
                cardWidthCarry = step - (int) step;
                int width = this.cardWidth = (int) (((float) this.cardWidth) + step);
                if ((this.arrowAlpha = (int) (((float) this.arrowAlpha) - (50.0f * deltaTime))) < 0) {
                    this.arrowAlpha = 0;
                }
                // A cycle restarts only when both tests hold. The height needs 920 px from 500
                // (900 from 480 on the first cycle) at 120 px/s, about 7.7 s, by which time the
                // width test is long met. The restarted pair gets one note image each, in random
                // order.
                if (width >= 420 && height <= -420) {
                    this.cardWidth = 320;
                    this.cardHeight = 500;
                    this.arrowAlpha = 255;
                    if (this.random.nextInt(2) == 0) {
                        this.backgroundNote = SlotHolder.slotY4;
                        this.overlayNote = SlotHolder.slotW4;
                    } else {
                        this.backgroundNote = SlotHolder.slotW4;
                        this.overlayNote = SlotHolder.slotY4;
                    }
                }
                // The single note moves at 100 px/s and 20 px/s on its two coordinates, and
                // fadeEnd falls by the same carried step as the pair's drift.
                int iconTop = this.iconHeight = (int) (((float) this.iconHeight) - (100.0f * deltaTime));
                int iconSize = this.iconWidth = (int) (((float) this.iconWidth) - (20.0f * deltaTime));
                if ((this.fadeEnd = (int) (((float) this.fadeEnd) - step)) < 0) {
                    this.fadeEnd = 0;
                }
                // The single note restarts once it has moved 60 px and reached -400, about 9 s
                // from 500.
                if (iconSize <= 240 && iconTop <= -400) {
                    this.iconWidth = 300;
                    this.iconHeight = 500;
                    this.fadeEnd = 255;
                    if (this.random.nextInt(2) == 0) {
                        this.leftNoteFrame = SlotHolder.slotY4;
                    } else {
                        this.leftNoteFrame = SlotHolder.slotW4;
                    }
                }
            }
        }
        // Feedback drift: the icon moves and fades toward 50. These are int fields, so the cast
        // truncates. At 16 ms, 255 - 0.32 gives 254, 450 + 1.92 gives 451, and 300 - 1.92 gives
        // 298.
        if (bannerVisible || bannerFadeIn) {
            int x = this.bannerX;
            if (x < 805) {
                this.bannerX = (int) (((float) x) + (deltaTime * 120.0f));
            }
            int y = this.bannerY;
            if (y > -100) {
                this.bannerY = (int) (((float) y) - (120.0f * deltaTime));
            }
            int alpha = this.alphaValue;
            if (alpha > 50) {
                this.alphaValue = (int) (((float) alpha) - (deltaTime * 20.0f));
            }
        }
    }

    // Key handlers and timing helpers of the lesson screen. Members used here but declared


    public static boolean lesson6RewardShown;
    public static boolean lesson8RewardShown;
    public static boolean lesson9FirstRewardShown;
    public static boolean lesson9SecondRewardShown;
    boolean keyAfterFourthPressed;
    boolean keyAfterFifthPressed;
    boolean fourthKeyPressed;
    private Sized overlaySprite;

    /**
     * Sparkle motion on the result screen: the group moves at 150 px/s and shrinks by 1 per frame.
     * At 180 or below, timerWarning enables the result buttons, about 0.67 s after starting at
     * 280. At 0 or below it restarts at 280 with size 30.
     */
    private void updateTimer(float delta) {
        if (bonusHeight > 0) {
            bonusHeight = (int) (bonusHeight - (150.0f * delta));
            bonusPadding = bonusPadding - 1;
            if (bonusHeight <= 180) {
                timerWarning = true;
            }
        } else {
            bonusHeight = 280;
            bonusPadding = 30;
        }
    }

    /**
     * Runs only while complete is set. dropY falls at 370 px/s to 146. On landing, paused and
     * failed start the intro and complete is cleared, so each arming triggers one drop.
     */
    private void animateDrop(float delta) {
        if (!IntervalLessonScreen.this.complete) {
            return;
        }
        if (dropY > 146) {
            dropY = (int) (dropY - (370.0f * delta));
        } else {
            dropY = 146;
            paused = true;
            failed = true;
            IntervalLessonScreen.this.complete = false;
        }
    }

    // Keys that no graded stage expects count as a failed step.
    private void onAPressed() {
        aPressed = true;

        // Graded stages here are lesson 6 stages 12 and 17, lesson 7 stage 8, lesson 8 stages 7
        // and 11, lesson 9 stages 4 and 10, and lesson 10 stage 19. The early returns only skip
        // the remaining tests, so one press records at most one failure.
        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    private void onASharpPressed() {
        // Same graded-stage guard as onAPressed.
        aSharpPressed = true;

        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    private void onBPressed() {
        // Same graded-stage guard as onAPressed.
        bPressed = true;

        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    /**
     * Grades the C key only while expectC is set. The nested negations reach, from the bottom up,
     * lesson 6 stages 12 and 17, lesson 7 stage 8, lesson 8 stages 7 and 11, lesson 9 stage 10 and
     * lesson 10 stage 19. Outside these it only sets cPressed.
     */
    private void onCPressed() {
        cPressed = true;

        if (currentLesson != 6) {
            if (currentLesson != 7) {
                if (currentLesson != 8) {
                    if (currentLesson != 9) {
                        if (currentLesson == 10 && stage == 19) {
                            if (expectC) {
                                recordStepSuccess();
                                expectC = false;

                                // Lesson 10 stage 19: counts 1 and 5 ask for D and sound a G3, E3,
                                // C3 chord. Counts 4, 22 and 25 ask for C again; 8 asks for E; 18,
                                // 23 and 26 ask for G. Count 28 ends the stage at result step 20.
                                switch (correctCount) {
                                    case 1:
                                    case 5:
                                        expectD = true;
                                        pianoSoundPlayer.noteOn55();
                                        pianoSoundPlayer.noteOn52();
                                        pianoSoundPlayer.noteOn48();
                                        logMarker("g3");
                                        logMarker("e3");
                                        logMarker("c3");
                                        break;
                                    case 4:
                                    case 22:
                                    case 25:
                                        expectC = true;
                                        if (correctCount == 22)
                                            waiting = true;
                                        break;
                                    case 8:
                                        expectE = true;
                                        break;
                                    case 18:
                                        expectG = true;
                                        break;
                                    case 28:
                                        bonusWidth = 320;
                                        bonusHeight = 280;
                                        bonusPadding = 30;
                                        waiting = false;
                                        clearExpectedKeys();
                                        stage = 20;
                                        alphaTopCounter = correctCount;
                                        alphaBottomCounter = failIndex;
                                        correctCount = 0;
                                        failIndex = 0;
                                        SlotHolder.stageBanner.play(1.0f);
                                        spriteX = STAR_X_POS;
                                        spriteY = STAR_Y_POS;
                                        controls.showInterstitial();
                                        break;
                                    case 23:
                                    case 26:
                                        expectG = true;
                                        break;
                                }
                                speedFactor = 140;
                                // Returning here means the failure call after this block runs only
                                // when expectC was clear.
                                return;
                            }
                            recordStepFailure();
                        }
                    } else if (stage == 10) {
                        if (expectC) {
                            recordStepSuccess();
                            expectC = false;

                            // Lesson 9 stage 10: counts 9 and 34 ask for D. Count 49 is the last
                            // note; it sounds G3 and C3 and ends the stage at result step 11.
                            switch (correctCount) {
                                case 9:
                                case 34:
                                    expectD = true;
                                    break;
                                case 49:
                                    pianoSoundPlayer.noteOn55();
                                    pianoSoundPlayer.noteOn48();
                                    logMarker("g3");
                                    logMarker("c3");
                                    bonusWidth = 320;
                                    bonusHeight = 280;
                                    bonusPadding = 30;
                                    waiting = false;
                                    clearExpectedKeys();
                                    stage = 11;
                                    alphaTopCounter = correctCount;
                                    alphaBottomCounter = failIndex;
                                    correctCount = 0;
                                    failIndex = 0;
                                    SlotHolder.stageBanner.play(1.0f);
                                    spriteX = STAR_X_POS;
                                    spriteY = STAR_Y_POS;
                                    controls.showInterstitial();
                                    break;
                            }
                            speedFactor = 140;
                        } else {
                            recordStepFailure();
                        }
                    }
                } else if (stage == 7) {
                    if (expectC) {
                        recordStepSuccess();
                        expectC = false;

                        // Lesson 8 stage 7: counts 7, 9, 20 and 22 ask for D, and 7 and 20 also
                        // let the scroll run on.
                        switch (correctCount) {
                            case 7:
                            case 9:
                            case 20:
                            case 22:
                                expectD = true;
                                if (correctCount == 7 || correctCount == 20)
                                    waiting = true;
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                } else if (stage == 11) {
                    if (expectC) {
                        recordStepSuccess();
                        expectC = false;

                        // Lesson 8 stage 11: counts 1, 2, 10 and 11 repeat C, 3 and 12 pass to G,
                        // and 18 ends the stage at result step 12.
                        switch (correctCount) {
                            case 1:
                            case 2:
                            case 10:
                            case 11:
                                expectC = true;
                                break;
                            case 3:
                            case 12:
                                expectG = true;
                                break;
                            case 18:
                                bonusWidth = 320;
                                bonusHeight = 280;
                                bonusPadding = 30;
                                waiting = false;
                                clearExpectedKeys();
                                stage = 12;
                                alphaTopCounter = correctCount;
                                alphaBottomCounter = failIndex;
                                correctCount = 0;
                                failIndex = 0;
                                SlotHolder.stageBanner.play(1.0f);
                                spriteX = STAR_X_POS;
                                spriteY = STAR_Y_POS;
                                controls.showInterstitial();
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                }
            } else if (stage == 8) {
                if (expectC) {
                    recordStepSuccess();
                    expectC = false;

                    // Lesson 7 stage 8: count 14 repeats C, and 15 asks for G and E together;
                    // whichever comes first clears only its own flag.
                    if (correctCount != 14) {
                        if (correctCount == 15) {
                            expectG = true;
                            expectE = true;
                        }
                    } else {
                        expectC = true;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (stage == 12) {
            if (expectC) {
                recordStepSuccess();
                expectC = false;

                // Lesson 6 stage 12: counts 1 and 2 repeat C, 3 goes to D and 7 to E. Count 11 is
                // the last note and ends the stage at result step 13.
                switch (correctCount) {
                    case 1:
                    case 2:
                        expectC = true;
                        break;
                    case 3:
                        expectD = true;
                        break;
                    case 7:
                        expectE = true;
                        break;
                    case 11:
                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        stage = 13;
                        SlotHolder.stageBanner.play(1.0f);
                        spriteX = STAR_X_POS;
                        spriteY = STAR_Y_POS;
                        waiting = false;
                        clearExpectedKeys();
                        alphaTopCounter = correctCount;
                        alphaBottomCounter = failIndex;
                        correctCount = 0;
                        failIndex = 0;
                        controls.showInterstitial();
                        break;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        } else if (stage == 17) {
            if (expectC) {
                recordStepSuccess();
                expectC = false;

                // Lesson 6 stage 17: only the last note, count 25, has a case here; it ends the
                // stage at result step 18.
                if (correctCount == 25) {
                    bonusWidth = 320;
                    bonusHeight = 280;
                    bonusPadding = 30;
                    waiting = false;
                    clearExpectedKeys();
                    stage = 18;
                    alphaTopCounter = correctCount;
                    alphaBottomCounter = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    SlotHolder.stageBanner.play(1.0f);
                    spriteX = STAR_X_POS;
                    spriteY = STAR_Y_POS;
                    controls.showInterstitial();
                }
            } else {
                recordStepFailure();
            }
        }
    }

    private void onCSharpPressed() {
        cSharpPressed = true;

        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    /**
     * Grades the second key for the same lesson and stage pairs as onCPressed.
     */
    private void onDPressed() {
        // Grades the D key against expectD for the same lessons and stages as onCPressed.
        dPressed = true;

        if (currentLesson != 6) {
            if (currentLesson != 7) {
                if (currentLesson != 8) {
                    if (currentLesson != 9) {
                        if (currentLesson == 10 && stage == 19) {
                            if (expectD) {
                                recordStepSuccess();
                                expectD = false;

                                // Lesson 10 stage 19: counts 2 and 6 pass to E.
                                switch (correctCount) {
                                    case 2:
                                    case 6:
                                        expectE = true;
                                        break;
                                }
                                speedFactor = 140;
                                return;
                            }
                            recordStepFailure();
                        }
                    } else if (stage == 10) {
                        if (expectD) {
                            recordStepSuccess();
                            expectD = false;

                            // Lesson 9 stage 10: counts 10, 22 and 35 pass to E; 21 and 46 repeat
                            // D; 24 passes to G and sounds G3; 48 passes to C.
                            switch (correctCount) {
                                case 10:
                                case 22:
                                case 35:
                                    expectE = true;
                                    break;
                                case 21:
                                case 46:
                                    expectD = true;
                                    break;
                                case 24:
                                    expectG = true;
                                    pianoSoundPlayer.noteOn55();
                                    logMarker("g3");
                                    break;
                                case 48:
                                    expectC = true;
                                    break;
                            }
                            speedFactor = 140;
                        } else {
                            recordStepFailure();
                        }
                    }
                } else if (stage == 7) {
                    if (expectD) {
                        recordStepSuccess();
                        expectD = false;

                        switch (correctCount) {
                            case 8:
                            case 21:
                                expectC = true;
                                break;
                            case 10:
                            case 23:
                                expectE = true;
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                } else if (stage == 11) {
                    if (expectD) {
                        recordStepSuccess();
                        expectD = false;

                        // Lesson 8 stage 11, count 9: swaps in the second sheet, restarts it at
                        // 700 and passes to C.
                        if (correctCount == 9) {
                            spriteX = 700;
                            expectC = true;
                            hasC4Reward = true;
                            currentSprite = SlotHolder.fifthsSheetTwo;

                            waiting = false;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                }
            } else if (stage == 8) {
                if (expectD) {
                    recordStepSuccess();
                    expectD = false;

                    // Lesson 7 stage 8: counts 4 and 12 repeat D, 5 asks for G and F together, and
                    // 13 passes to C.
                    switch (correctCount) {
                        case 4:
                        case 12:
                            expectD = true;
                            break;
                        case 5:
                            expectG = true;
                            expectF = true;
                            break;
                        case 13:
                            expectC = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (stage == 12) {
            if (expectD) {
                recordStepSuccess();
                expectD = false;

                // Lesson 6 stage 12: count 6 also lets the scroll run on past 0.
                switch (correctCount) {
                    case 4:
                        expectE = true;
                        break;
                    case 6:
                        expectC = true;
                        waiting = true;
                        break;
                    case 9:
                        expectD = true;
                        break;
                    case 10:
                        expectC = true;
                        break;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        } else if (stage == 17) {
            if (expectD) {
                recordStepSuccess();
                expectD = false;

                switch (correctCount) {
                    case 16:
                        expectF = true;
                        break;
                    case 20:
                        expectG = true;
                        break;
                    case 24:
                        expectC = true;
                        break;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        }
    }

    private void onDSharpPressed() {
        // dSharpPressed is set on every call, graded or not. The guard below matches
        // onAPressed.
        dSharpPressed = true;

        if (currentLesson == 6 && (stage == 12 || stage == 17)) {
            recordStepFailure();
        } else if (currentLesson != 7 || stage != 8) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (stage == 19) {
                    recordStepFailure();
                }
            }
        } else {
            recordStepFailure();
        }
    }

    /**
     * Grades the third key for the same lesson and stage pairs as onCPressed.
     */
    private void onEPressed() {
        // Grades the E key against expectE, for the same lesson and stage pairs as onCPressed.
        ePressed = true;

        if (currentLesson != 6) {
            if (currentLesson != 7) {
                if (currentLesson != 8) {
                    if (currentLesson != 9) {
                        if (currentLesson == 10 && stage == 19) {
                            if (expectE) {
                                recordStepSuccess();
                                expectE = false;

                                switch (correctCount) {
                                    case 3:
                                    case 7:
                                    case 17:
                                    case 21:
                                        expectC = true;
                                        break;
                                    case 9:
                                    case 12:
                                        expectF = true;
                                        pianoSoundPlayer.noteOn55();
                                        pianoSoundPlayer.noteOn52();
                                        pianoSoundPlayer.noteOn48();
                                        logMarker("g3");
                                        logMarker("e3");
                                        logMarker("c3");
                                        if (correctCount == 9)
                                            waiting = true;
                                        break;
                                }
                                speedFactor = 140;
                                return;
                            }
                            recordStepFailure();
                        }
                    } else if (stage == 10) {
                        if (expectE) {
                            recordStepSuccess();
                            expectE = false;

                            // Lesson 9 stage 10: the first group repeats E, sounding G3 and C3 at
                            // counts 1, 4, 26 and 29 and letting the scroll run on at 19.
                            switch (correctCount) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 17:
                                case 18:
                                case 19:
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                case 30:
                                case 31:
                                case 42:
                                case 43:
                                    expectE = true;
                                    if (correctCount == 1 || correctCount == 4 || correctCount == 26 || correctCount == 29) {
                                        pianoSoundPlayer.noteOn55();
                                        pianoSoundPlayer.noteOn48();
                                        logMarker("g3");
                                        logMarker("c3");
                                    }
                                    if (correctCount == 19)
                                        waiting = true;
                                    break;
                                case 7:
                                case 32:
                                    expectG = true;
                                    waiting = true;
                                    pianoSoundPlayer.noteOn55();
                                    pianoSoundPlayer.noteOn48();
                                    logMarker("g3");
                                    logMarker("c3");
                                    break;
                                case 11:
                                case 36:
                                    expectF = true;
                                    spriteX = 700;
                                    waiting = false;
                                    pianoSoundPlayer.noteOn55();
                                    pianoSoundPlayer.noteOn48();
                                    logMarker("g3");
                                    logMarker("c3");
                                    // The break after count 11 skips the count 36 test; each of
                                    // the two counts swaps in its own sheet at 700.
                                    if (correctCount == 11) {
                                        harmonicPassedA = true;
                                        currentSprite = SlotHolder.jingleSheetTwo;
                                        break;
                                    }
                                    if (correctCount == 36) {
                                        harmonicPassedC = true;
                                        currentSprite = SlotHolder.jingleSheetThree;
                                    }
                                    break;
                                case 20:
                                case 23:
                                    expectD = true;
                                    if (correctCount == 20) {
                                        pianoSoundPlayer.noteOn50();
                                        logMarker("d3");
                                        break;
                                    }
                                    break;
                                case 44:
                                    expectG = true;
                                    waiting = true;
                                    break;
                            }
                            speedFactor = 140;
                        } else {
                            recordStepFailure();
                        }
                    }
                } else if (stage == 7) {
                    if (expectE) {
                        recordStepSuccess();
                        expectE = false;

                        switch (correctCount) {
                            case 11:
                            case 24:
                                expectF = true;
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                } else if (stage == 11) {
                    if (expectE) {
                        recordStepSuccess();
                        expectE = false;

                        switch (correctCount) {
                            case 6:
                            case 7:
                            case 15:
                            case 16:
                                expectE = true;
                                break;
                            case 8:
                                expectD = true;
                                break;
                            case 17:
                                expectC = true;
                                break;
                        }
                        speedFactor = 140;
                    } else {
                        recordStepFailure();
                    }
                }
            } else if (stage == 8) {
                if (expectE) {
                    recordStepSuccess();
                    expectE = false;

                    // Lesson 7 stage 8: count 2 repeats E, and 3 and 11 pass to D. Counts 7, 8, 16
                    // and 19 ask for G without advancing progress, and 20 ends the stage.
                    if (correctCount == 2) {
                        expectE = true;
                    } else if (correctCount != 3 && correctCount != 11) {
                        int i = correctCount;
                        if (i == 16 || i == 7 || i == 8 || i == 19) {
                            expectG = true;
                            if (correctCount == 16) {
                                waiting = true;
                            }
                            // Undoes this press's increment, so the same count is reached again on
                            // the next correct key.
                            correctCount--;
                        } else if (correctCount == 20) {
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearExpectedKeys();
                            stage = 9;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.stageBanner.play(1.0f);
                            spriteX = STAR_X_POS;
                            spriteY = STAR_Y_POS;
                            controls.showInterstitial();
                        }
                    } else {
                        expectD = true;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (stage == 12) {
            if (expectE) {
                recordStepSuccess();
                expectE = false;

                switch (correctCount) {
                    case 5:
                    case 8:
                        expectD = true;
                        break;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        } else if (stage == 17) {
            if (expectE) {
                recordStepSuccess();
                expectE = false;

                // Lesson 6 stage 17: count 12 also swaps in the second sheet at 700 and sets L6SE,
                // so updateIntervalLesson keeps showing it.
                if (correctCount == 2 || correctCount == 5 || correctCount == 9 || correctCount == 12) {
                    expectF = true;
                    if (correctCount == 12) {
                        spriteX = 700;
                        L6SE = true;
                        currentSprite = SlotHolder.tisketScorePart2;

                        waiting = false;
                    }
                } else if (correctCount == 23) {
                    expectD = true;
                }
                speedFactor = 140;
            } else {
                recordStepFailure();
            }
        }
    }

    /**
 * Runs the key-by-key exercise for lessons 6 to 10, with one handler per key, F to high D sharp. White
 * keys are accepted only while their pending flag is set: onFPressed uses expectF, onGPressed expectG,
 * onHighCPressed expectC, and onHighDPressed expectD. The exception is lesson 7 stage 8, where
 * onHighDPressed checks expectF. A key that arrives while its flag is clear records a failure.
 */


    /* Flags and toggles used by the interval exercise logic. */
    boolean ninthKeyRequested;
    boolean tenthKeyRequested;
    boolean eleventhKeyRequested;
    boolean twelfthKeyRequested;

    /** Handles the F key for the current lesson and stage. */
    private void onFPressed() {
        // The pressed flag is set on every call, before any lesson or stage test, so it is true
        // even when the key is then ignored.
        fPressed = true;
        if (currentLesson == 6) {
            if (stage == 12) {
                recordStepFailure();
            } else if (stage == 17) {
                if (expectF) {
                    recordStepSuccess();
                    expectF = false;
                    // The switch reads correctCount after recordStepSuccess has run, so each case
                    // is the progress count once this key was accepted. expectF is cleared just
                    // before the switch, so a case that sets it again asks for key one a second
                    // time. A count with no case sets no new flag here, and the next expected key
                    // is whatever flag is still set.
                    switch (correctCount) {
                        case 3:
                        case 6:
                        case 10:
                            expectG = true;
                            break;
                        case 13:
                        case 14:
                        case 17:
                        case 18:
                            expectF = true;
                            break;
                        case 15:
                        case 19:
                            expectD = true;
                            break;
                        case 22:
                            expectE = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 7) {
            if (stage == 8) {
                if (expectF) {
                    recordStepSuccess();
                    expectF = false;
                    // Lesson 7 stage 8: counts 6, 9, 17 and 18 pass to G, and 6 also lets the
                    // scroll run on. Counts 1 and 10 pass to E.
                    switch (correctCount) {
                        case 6:
                        case 9:
                        case 17:
                        case 18:
                            expectG = true;
                            if (correctCount == 6) {
                                waiting = true;
                            }
                            break;
                        case 1:
                        case 10:
                            expectE = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 8) {
            if (stage == 7) {
                if (expectF) {
                    recordStepSuccess();
                    expectF = false;
                    switch (correctCount) {
                        case 1:
                        case 2:
                        case 5:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 18:
                        case 25:
                            expectF = true;
                            // Count 13 both asks for key one again and grants the lesson 8 reward.
                            // spriteX moves to 700, goodKingDone is set, and currentSprite switches
                            // to SlotHolder.goodKingSheetTwo. Because the flag is static, it
                            // outlives this screen instance.
                            if (correctCount == 13) {
                                spriteX = 700;
                                goodKingDone = true;
                                currentSprite = SlotHolder.goodKingSheetTwo;
                                waiting = false;
                            }
                            break;
                        case 3:
                        case 16:
                            expectG = true;
                            break;
                        case 6:
                        case 19:
                            expectC = true;
                            waiting = true;
                            break;
                        case 26:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearExpectedKeys();
                            // This ends the stage, and the order of steps matters. The finished
                            // counts are copied into alphaTopCounter and alphaBottomCounter before
                            // both counters are zeroed, so the new stage starts from 0 while the
                            // last stage's totals stay readable. clearExpectedKeys drops any key
                            // the old stage still expected. The speedFactor reset after the switch
                            // still runs on this path.
                            stage = 8;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.play(1f);
                            spriteX = STAR_X_POS;
                            spriteY = STAR_Y_POS;
                            controls.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 11) {
                if (expectF) {
                    recordStepSuccess();
                    expectF = false;
                    switch (correctCount) {
                        case 5:
                        case 14:
                            expectE = true;
                            waiting = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 9) {
            if (stage == 10) {
                if (expectF) {
                    recordStepSuccess();
                    expectF = false;
                    // Lesson 9 stage 10: counts 12 to 15 and 37 to 40 repeat F, sounding G3 and D3
                    // at 12 and 37. Counts 16 and 41 pass to E with G3 and C3, and 47 passes to D
                    // with G3.
                    switch (correctCount) {
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                            expectF = true;
                            if (correctCount == 12 || correctCount == 37) {
                                pianoSoundPlayer.noteOn55();
                                pianoSoundPlayer.noteOn50();
                                logMarker("g3");
                                logMarker("d3");
                            }
                            break;
                        case 16:
                        case 41:
                            expectE = true;
                            pianoSoundPlayer.noteOn55();
                            pianoSoundPlayer.noteOn48();
                            logMarker("g3");
                            recordNote("c3");
                            break;
                        case 47:
                            expectD = true;
                            pianoSoundPlayer.noteOn55();
                            logMarker("g3");
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 10) {
            if (stage == 19) {
                if (expectF) {
                    recordStepSuccess();
                    expectF = false;
                    // Lesson 10 stage 19: counts 10 and 13 pass to G, and 16 and 20 pass to E.
                    switch (correctCount) {
                        case 10:
                        case 13:
                            expectG = true;
                            break;
                        case 16:
                        case 20:
                            expectE = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        }
    }

    /** Handles the F sharp key for the current lesson and stage. */
    private void onFSharpPressed() {
        fSharpPressed = true;
        if (currentLesson == 6) {
            if (stage == 12 || stage == 17) {
                recordStepFailure();
                return;
            }
        }
        // Keys two, four, six and eight never count as correct. They record a failure in lesson 6
        // stages 12 and 17, lesson 7 stage 8, lesson 8 stages 7 and 11, lesson 9 stages 4 and 10,
        // and lesson 10 stage 19. Anywhere else they do nothing beyond setting their pressed
        // flag. This negated test sends lesson 7 stage 8 straight to the failure at the end.
        // onGSharpPressed, onHighCSharpPressed and onHighDSharpPressed repeat this same body, so a change to
        // the stage list has to be made in all four.
        if (!((currentLesson == 7 && stage == 8))) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (!(stage == 19)) {
                    return;
                }
            } else {
                // Lessons outside 6 to 10, and lessons 6 to 9 outside the stages listed, end here
                // with only the pressed flag set.
                return;
            }
        }
        recordStepFailure();
    }

    /** Handles the G key for the current lesson and stage. */
    private void onGPressed() {
        gPressed = true;
        if (currentLesson == 6) {
            if (stage == 12) {
                recordStepFailure();
            } else if (stage == 17) {
                if (expectG) {
                    recordStepSuccess();
                    expectG = false;
                    // Lesson 6 stage 17: counts 1, 4, 8 and 11 pass to E, 7 repeats G and 21
                    // passes to F. Counts 7 and 21 also let the scroll run on.
                    switch (correctCount) {
                        case 1:
                        case 4:
                        case 8:
                        case 11:
                            expectE = true;
                            break;
                        case 21:
                            expectF = true;
                            waiting = true;
                            break;
                        case 7:
                            expectG = true;
                            waiting = true;
                            break;

                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 7) {
            if (stage == 8) {
                if (expectG) {
                    recordStepSuccess();
                    expectG = false;
                    // Counts 6 to 9 and 16 to 19 repeat G, and 6 and 16 also let the scroll run
                    // on.
                    switch (correctCount) {
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            expectG = true;
                            if (correctCount == 6 || correctCount == 16) {
                                waiting = true;
                            }
                            break;
                        // Count 10 grants the lesson 7 reward with harmonicDone and
                        // SlotHolder.rockinScorePart2, and leaves key three no longer requested.
                        case 10:
                            expectG = false;
                            expectE = true;
                            spriteX = 700;
                            harmonicDone = true;
                            currentSprite = SlotHolder.rockinScorePart2;
                            waiting = false;
                            break;
                        case 20:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearExpectedKeys();
                            stage = 9;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.play(1f);
                            spriteX = STAR_X_POS;
                            spriteY = STAR_Y_POS;
                            controls.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 8) {
            if (stage == 7) {
                if (expectG) {
                    recordStepSuccess();
                    expectG = false;
                    // Lesson 8: in both graded stages two counts pass to F, 4 and 17 in stage 7,
                    // and 4 and 13 in stage 11.
                    switch (correctCount) {
                        case 4:
                        case 17:
                            expectF = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 11) {
                if (expectG) {
                    recordStepSuccess();
                    expectG = false;
                    switch (correctCount) {
                        case 4:
                        case 13:
                            expectF = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 9) {
            if (stage == 10) {
                if (expectG) {
                    recordStepSuccess();
                    expectG = false;
                    // Lesson 9 stage 10: counts 8 and 33 pass to C, 45 repeats G with G3 and D3,
                    // and 46 passes to F.
                    switch (correctCount) {
                        case 8:
                        case 33:
                            expectC = true;
                            break;
                        // Count 25 grants the lesson 9 reward through harmonicPassedB and
                        // SlotHolder.jingleSheetOne.
                        case 25:
                            expectE = true;
                            spriteX = 700;
                            harmonicPassedB = true;
                            currentSprite = SlotHolder.jingleSheetOne;
                            waiting = false;
                            break;
                        case 45:
                            expectG = true;
                            pianoSoundPlayer.noteOn55();
                            pianoSoundPlayer.noteOn50();
                            logMarker("g3");
                            recordNote("d3");
                            break;
                        case 46:
                            expectF = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 10) {
            if (stage == 19) {
                if (expectG) {
                    recordStepSuccess();
                    expectG = false;
                    // Lesson 10 stage 19: count 11 passes to E; 15 and 19 pass to F with a G3, E3,
                    // C3 chord; 24 and 27 pass to C.
                    switch (correctCount) {
                        case 11:
                            expectE = true;
                            break;
                        // Count 14 grants the lesson 10 reward and also sets expectG again, so
                        // key three is still the expected key right after the reward.
                        case 14:
                            spriteX = 700;
                            expectG = true;
                            bonusStarted = true;
                            currentSprite = SlotHolder.brotherJohnRepeatImage;
                            waiting = false;
                            break;
                        case 15:
                        case 19:
                            expectF = true;
                            pianoSoundPlayer.noteOn55();
                            pianoSoundPlayer.noteOn52();
                            pianoSoundPlayer.noteOn48();
                            recordNote("g3");
                            logMarker("e3");
                            recordNote("c3");
                            break;
                        case 24:
                        case 27:
                            expectC = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        }
    }

    /** Handles the G sharp key for the current lesson and stage. */
    private void onGSharpPressed() {
        // Same body as onFSharpPressed, for its own pressed flag.
        gSharpPressed = true;
        if (currentLesson == 6) {
            if (stage == 12 || stage == 17) {
                recordStepFailure();
                return;
            }
        }
        if (!((currentLesson == 7 && stage == 8))) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (!(stage == 19)) {
                    return;
                }
            } else {
                return;
            }
        }
        recordStepFailure();
    }

    /** Handles the high C key for the current lesson and stage. */
    private void onHighCPressed() {
        // Grades the upper C key against expectC with the same counts as onCPressed for the same
        // stages. Only the sound object played at a stage end differs: transitionSprite here,
        // stageBanner there.
        highCPressed = true;
        if (currentLesson == 6) {
            if (stage == 12) {
                if (expectC) {
                    recordStepSuccess();
                    expectC = false;
                    // With expectC set, key five presses that leave counts 1 and 2 ask for
                    // key five again. Count 3 passes to key seven, and count 11 ends the stage.
                    switch (correctCount) {
                        case 1:
                        case 2:
                            expectC = true;
                            break;
                        case 3:
                            expectD = true;
                            break;
                        case 7:
                            expectE = true;
                            break;
                        case 11:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            stage = 13;
                            SlotHolder.transitionSprite.play(1f);
                            spriteX = STAR_X_POS;
                            spriteY = STAR_Y_POS;
                            waiting = false;
                            clearExpectedKeys();
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            controls.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 17) {
                if (expectC) {
                    recordStepSuccess();
                    expectC = false;
                    if (correctCount == 25) {
                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        waiting = false;
                        clearExpectedKeys();
                        stage = 18;
                        alphaTopCounter = correctCount;
                        alphaBottomCounter = failIndex;
                        correctCount = 0;
                        failIndex = 0;
                        SlotHolder.transitionSprite.play(1f);
                        spriteX = STAR_X_POS;
                        spriteY = STAR_Y_POS;
                        controls.showInterstitial();
                    }
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 7) {
            if (stage == 8) {
                if (expectC) {
                    recordStepSuccess();
                    expectC = false;
                    switch (correctCount) {
                        case 14:
                            expectC = true;
                            break;
                        case 15:
                            expectG = true;
                            expectE = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 8) {
            if (stage == 7) {
                if (expectC) {
                    recordStepSuccess();
                    expectC = false;
                    switch (correctCount) {
                        case 7:
                        case 9:
                        case 20:
                        case 22:
                            expectD = true;
                            if (correctCount == 7 || correctCount == 20) {
                                waiting = true;
                            }
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 11) {
                if (expectC) {
                    recordStepSuccess();
                    expectC = false;
                    switch (correctCount) {
                        case 1:
                        case 2:
                        case 10:
                        case 11:
                            expectC = true;
                            break;
                        case 3:
                        case 12:
                            expectG = true;
                            break;
                        case 18:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearExpectedKeys();
                            stage = 12;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.play(1f);
                            spriteX = STAR_X_POS;
                            spriteY = STAR_Y_POS;
                            controls.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 9) {
            if (stage == 10) {
                if (expectC) {
                    recordStepSuccess();
                    expectC = false;
                    switch (correctCount) {
                        case 9:
                        case 34:
                            expectD = true;
                            break;
                        case 49:
                            pianoSoundPlayer.noteOn55();
                            pianoSoundPlayer.noteOn48();
                            recordNote("g3");
                            recordNote("c3");
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearExpectedKeys();
                            stage = 11;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.play(1f);
                            spriteX = STAR_X_POS;
                            spriteY = STAR_Y_POS;
                            controls.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 10) {
            if (stage == 19) {
                if (expectC) {
                    recordStepSuccess();
                    expectC = false;
                    switch (correctCount) {
                        case 1:
                        case 5:
                            expectD = true;
                            pianoSoundPlayer.noteOn55();
                            pianoSoundPlayer.noteOn52();
                            pianoSoundPlayer.noteOn48();
                            recordNote("g3");
                            recordNote("e3");
                            recordNote("c3");
                            break;
                        case 4:
                        case 22:
                        case 25:
                            expectC = true;
                            if (correctCount == 22) {
                                waiting = true;
                            }
                            break;
                        case 8:
                            expectE = true;
                            break;
                        case 18:
                            expectG = true;
                            break;
                        case 23:
                        case 26:
                            expectG = true;
                            break;
                        case 28:
                            bonusWidth = 320;
                            bonusHeight = 280;
                            bonusPadding = 30;
                            waiting = false;
                            clearExpectedKeys();
                            stage = 20;
                            alphaTopCounter = correctCount;
                            alphaBottomCounter = failIndex;
                            correctCount = 0;
                            failIndex = 0;
                            SlotHolder.transitionSprite.play(1f);
                            spriteX = STAR_X_POS;
                            spriteY = STAR_Y_POS;
                            controls.showInterstitial();
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        }
    }

    /** Handles the high C sharp key for the current lesson and stage. */
    private void onHighCSharpPressed() {
        // Same body as onFSharpPressed, for its own pressed flag.
        highCSharpPressed = true;
        if (currentLesson == 6) {
            if (stage == 12 || stage == 17) {
                recordStepFailure();
                return;
            }
        }
        if (!((currentLesson == 7 && stage == 8))) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    recordStepFailure();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (!(stage == 19)) {
                    return;
                }
            } else {
                return;
            }
        }
        recordStepFailure();
    }

    /** Handles the high D key for the current lesson and stage. */
    private void onHighDPressed() {
        // Grades the upper D key. Lessons 6, 8, 9 and 10 use expectD with onDPressed's counts,
        // except that count 9 in lesson 8 stage 11 leaves spriteX unchanged. Lesson 7 stage 8
        // instead checks expectF with onFPressed's counts.
        highDPressed = true;
        if (currentLesson == 6) {
            if (stage == 12) {
                if (expectD) {
                    onCorrectAnswer();
                    expectD = false;
                    switch (correctCount) {
                        case 4:
                            expectE = true;
                            break;
                        case 9:
                            expectD = true;
                            break;
                        case 6:
                            expectC = true;
                            waiting = true;
                            break;
                        case 10:
                            expectC = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 17) {
                if (expectD) {
                    onCorrectAnswer();
                    expectD = false;
                    switch (correctCount) {
                        case 16:
                            expectF = true;
                            break;
                        case 20:
                            expectG = true;
                            break;
                        case 24:
                            expectC = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 7) {
            if (stage == 8) {
                if (expectF) {
                    onCorrectAnswer();
                    expectF = false;
                    switch (correctCount) {
                        case 6:
                            waiting = true;
                            // fall through
                        case 9:
                        case 17:
                        case 18:
                            expectG = true;
                            break;
                        case 1:
                        case 10:
                            expectE = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            }
        } else if (currentLesson == 8) {
            if (stage == 7) {
                if (expectD) {
                    onCorrectAnswer();
                    expectD = false;
                    switch (correctCount) {
                        case 8:
                        case 21:
                            expectC = true;
                            break;
                        case 10:
                        case 23:
                            expectE = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    recordStepFailure();
                }
            } else if (stage == 11) {
                if (expectD) {
                    onCorrectAnswer();
                    expectD = false;
                    if (correctCount == 9) {
                        expectC = true;
                        hasC4Reward = true;
                        currentSprite = SlotHolder.fifthsSheetTwo;
                        waiting = false;
                    }
                    speedFactor = 140;
                } else {
                    onWrongAnswer();
                }
            }
        } else if (currentLesson == 9) {
            if (stage == 10) {
                if (expectD) {
                    onCorrectAnswer();
                    expectD = false;
                    switch (correctCount) {
                        case 10:
                        case 22:
                        case 35:
                            expectE = true;
                            break;
                        case 21:
                        case 46:
                            expectD = true;
                            break;
                        case 24:
                            expectG = true;
                            pianoSoundPlayer.noteOn55();
                            recordNote("g3");
                            break;
                        case 48:
                            expectC = true;
                            break;
                    }
                    speedFactor = 140;
                } else {
                    onWrongAnswer();
                }
            }
        } else if (currentLesson == 10) {
            if (stage == 19) {
                if (expectD) {
                    onCorrectAnswer();
                    expectD = false;
                    switch (correctCount) {
                        case 2:
                        case 6:
                            expectE = true;
                            break;

                    }
                    speedFactor = 140;
                } else {
                    onWrongAnswer();
                }
            }
        }
    }

    /** Handles the high D sharp key for the current lesson and stage. */
    private void onHighDSharpPressed() {
        // Same guard as the other black keys, calling onWrongAnswer directly.
        highDSharpPressed = true;
        if (currentLesson == 6) {
            if (stage == 12 || stage == 17) {
                onWrongAnswer();
                return;
            }
        }
        if (!((currentLesson == 7 && stage == 8))) {
            if (currentLesson == 8) {
                if (stage == 7 || stage == 11) {
                    onWrongAnswer();
                    return;
                }
            }
            if (currentLesson == 9) {
                if (stage == 4 || stage == 10) {
                    onWrongAnswer();
                    return;
                }
            }
            if (currentLesson == 10) {
                if (!(stage == 19)) {
                    return;
                }
            } else {
                return;
            }
        }
        onWrongAnswer();
    }

    @Override
    public void reset() {
        // pianoSoundPlayer is used here without the null check that stop has, so reset must only
        // run after it has been assigned.
        pianoSoundPlayer.releaseAll();
    }

    @Override
    public void start() {
        // Nothing is paused by stop that needs restarting: the keys were released and the attempt
        // saved.
    }

    @Override
    public void stop() {
        // stop may run before pianoSoundPlayer is assigned, so it is checked first.
        if (pianoSoundPlayer != null) {
            pianoSoundPlayer.playAllKeys();
        }
        // A recording still on is saved here, so leaving the screen mid-recording keeps what was
        // played.
        if (pendingPause) {
            saveAttempt();
        }
    }





    /**
     * Draws from the fields alone, in layer order: background and keyboard, buttons, page strip,
     * pressed-key highlights, page marker and drop sprite. Then it draws either the intro title
     * or, while running, the hint text, result or quiz panels, the main image, the stage overlay
     * and the answer feedback.
     */
    @Override
    public void draw(float dt) {
        Graphics g = host.getGraphics();

        // Draw screen background
        g.drawImage(SlotHolder.background, 0, 0);
        g.drawImage(SlotHolder.lowerPanel, 0, 190);

        // Current page image of the octave strip.
        g.drawImage(stageFrame, 15, 442);

        // Draw player control button
        if ((!practiceMode)&& (!pendingPause) && (!exitRequested)) {
                g.drawImage(SlotHolder.idleButton, 670, 95);
        } else {
            g.drawScaledImage(buttonImage, 670, 95, 0, 0, 56, 56, 43, 43);
        }
        g.drawImage(SlotHolder.menuButton, 752, 100);

        // The strip indicator appears only during a page move, at scrollOffset.
        if ((stageMoving) || (paused2) || hasStarted || answerLocked || scoreSaved) {
            g.drawImage(SlotHolder.scrollIndicator, scrollOffset, 190);
        }

        // Black key highlights
        if (cSharpPressed)
            g.drawImage(SlotHolder.blackKeyPressed, 53, 132);

        if (dSharpPressed)
            g.drawImage(SlotHolder.blackKeyPressed, 146, 132);

        if (fSharpPressed)
            g.drawImage(SlotHolder.blackKeyPressed, 289, 132);
        if (gSharpPressed)
            g.drawImage(SlotHolder.blackKeyPressed, 378, 132);
        if (aSharpPressed)
            g.drawImage(SlotHolder.blackKeyPressed, 469, 132);
        if (highCSharpPressed)
            g.drawImage(SlotHolder.blackKeyPressed, 612, 132);
        if (highDSharpPressed)
            g.drawImage(SlotHolder.blackKeyPressed, 707, 132);

			// White key highlights
        if (cPressed) {
            g.drawImage(SlotHolder.whiteKeyPressed1, 0, 130);
        }
        if (dPressed)
            g.drawImage(SlotHolder.whiteKeyPressed2, 80, 130);
        if (ePressed)
            g.drawImage(SlotHolder.whiteKeyPressed3, 160, 130);
        if (fPressed)
            g.drawImage(SlotHolder.whiteKeyPressed4, 241, 130);
        if (gPressed)
            g.drawImage(SlotHolder.whiteKeyPressed5, 320, 130);
        if (aPressed)
            g.drawImage(SlotHolder.whiteKeyPressed6, 400, 130);
        if (bPressed)
            g.drawImage(SlotHolder.whiteKeyPressed7, 480, 130);
        if (highCPressed)
            g.drawImage(SlotHolder.whiteKeyPressed8, 561, 130);
        if (highDPressed)
            g.drawImage(SlotHolder.whiteKeyPressed9, 640, 130);
        if (highEPressed)
            g.drawImage(SlotHolder.whiteKeyPressed10, 720, 130);

        // The marker's first coordinate for each page equals the lower edge of that page button's
        // top range in processFrame: 283, 307, 342, 388, 434 and 475.
        g.drawImage(SlotHolder.markerTrack, 193, 188);
        // Marker position for states one to six

               if (atStateOne) {
                g.drawImage(SlotHolder.stateMarker, 283, 190);
            } else if (atStateTwo) {
                g.drawImage(SlotHolder.stateMarker, 307, 190);
            }  else if (atStateThree) {
                g.drawImage(SlotHolder.stateMarker, 342, 190);
            }  else if (atStateFour) {
                g.drawImage(SlotHolder.stateMarker, 388, 190);
            }  else if (atStateFive) {
                g.drawImage(SlotHolder.stateMarker, 434, 190);
            }  else if (atStateSix) {
                g.drawImage(SlotHolder.stateMarker, 475, 190);
            }

        // Draw dropping sprite
        g.drawImage(sprite, 180, dropY);

        // During the title phase only the title is drawn; the lesson layer waits until running.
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
            g.drawText(hintText, hintY, rightBound, textSize, textColor, alphaTop);

            // The song result panel shows on the stage each graded song moves to when it ends, and
            // reads the snapshot counters.
            if ((currentLesson == 6 && (stage == 13 || stage == 18)) || (currentLesson == 7 && stage == 9) || (currentLesson == 8 && (stage == 8 || stage ==12)) || (currentLesson == 9 && stage == 11) || (currentLesson == 10 && stage == 20)) {
                g.drawImage(SlotHolder.resultPanel, 130, 43);
                g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                g.fillRect(130, 105, 437, 4, Color.BLUE);
                //Draw score information
                if (titleText.contains("Au Claire") || titleText.contains("Harmonic Rockin")) {
                    g.drawCaption(titleText, 213, 85, 21, Color.YELLOW);
                } else {
                    g.drawCaption(titleText, 250, 85, 22, Color.YELLOW);
                }
                g.drawString(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                g.drawString(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                g.drawRegion(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                g.drawRegion(SlotHolder.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                // The score is correct minus wrong, floored at 0: 28 and 3 show 25, while 2 and 5
                // show 0.
                g.drawString((alphaTopCounter - alphaBottomCounter < 0 ? 0 : alphaTopCounter - alphaBottomCounter) + "", 480, 280, 36, Color.YELLOW);
                g.drawString("" + alphaBottomCounter, 480, 360, 36, Color.YELLOW);

                g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 20, bonusHeight, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(SlotHolder.sparkle, bonusWidth + (-15), bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 50, bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 20, bonusHeight + 40, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawImageAlpha(backgroundNote, cardWidth, cardHeight, arrowAlpha);
                g.drawImageAlpha(overlayNote, cardWidth - 110, cardHeight + 80, arrowAlpha);
                g.drawImageAlpha(leftNoteFrame, iconWidth, iconHeight, fadeEnd);

                // Two buttons while finalSprite is the main image, three otherwise.
                if (currentSprite == SlotHolder.finalSprite) {
                    g.drawImage(SlotHolder.replayButton, 240, 390);
                    g.drawImage(SlotHolder.homeButton, 370, 390);
                } else {
                    g.drawImage(SlotHolder.replayButton, 175, 390);
                    g.drawImage(SlotHolder.nextButton, 305, 390);
                    g.drawImage(SlotHolder.homeButton, 435, 390);
                }
            } else if ((currentLesson == 4 && (stage == 6 || stage == 10 || stage == 12 || stage == 14)) || (currentLesson == 5 && (stage == 6 || stage == 8|| stage == 11||  stage == 13 || stage == 18 || stage ==20))) {
                // Quiz result panels for lessons 4 and 5 read the live correctCount and failIndex,
                // not snapshots.
                g.drawImage(SlotHolder.resultPanel, 130, 43);
                g.drawString(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                g.drawString(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                g.drawScaledImage(SlotHolder.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                g.drawString((correctCount - failIndex < 0 ? 0 : correctCount - failIndex) + "", 480, 280, 36, Color.YELLOW);
                g.drawString("" + failIndex, 480, 360, 36, Color.YELLOW);

                g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 20, bonusHeight, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(SlotHolder.sparkle, bonusWidth + (-15), bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 50, bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 20, bonusHeight + 40, 0, 0, 42, 42, bonusPadding, bonusPadding);
                g.drawImageAlpha(backgroundNote, cardWidth, cardHeight, arrowAlpha);
                g.drawImageAlpha(overlayNote, cardWidth - 110, cardHeight + 80, arrowAlpha);
                g.drawImageAlpha(leftNoteFrame, iconWidth, iconHeight, fadeEnd);

                if (currentSprite == SlotHolder.finalSprite) {
                    g.drawImage(SlotHolder.replayButton, 305, 390);
                } else {
                    g.drawImage(SlotHolder.nextButton, 305, 380);
                }

            }
            // Draw main level sprite
            g.drawImageAlpha(currentSprite, spriteX, spriteY, alphaBottom);

            // Instruction sprites per stage
            if (currentLesson == 4 && (stage == 5 || stage == 9 || stage == 11 || stage == 13)) {
                // The panel's coordinates are answerOffsetY then answerX, so the quiz steps' slide
                // changes its first coordinate.
                g.drawImage(secondarySprite, answerOffsetY, answerX);
                if (stage == 5) {
                    g.drawString(AppContext.context.getString(R.string.what_number_of_counts), 68, 245, 21f, Color.BLACK);
                    // The pointer marks the current question, each answerIndex at its own fixed
                    // spot.
                    if (answerIndex == 0) {
                        g.drawImage(SlotHolder.answerPointer, 40, 320);
                    } else if (answerIndex == 1) {
                        g.drawImage(SlotHolder.answerPointer, 122, 318);
                    } else if (answerIndex == 2) {
                        g.drawImage(SlotHolder.answerPointer, 211, 318);
                    } else if (answerIndex == 3) {
                        g.drawImage(SlotHolder.answerPointer, 292, 318);
                    } else if (answerIndex == 4) {
                        g.drawImage(SlotHolder.answerPointer, 365, 318);
                    } else if (answerIndex == 5) {
                        g.drawImage(SlotHolder.answerPointer, 439, 318);
                    } else if (answerIndex == 6) {
                        g.drawImage(SlotHolder.answerPointer, 510, 318);
                    } else if (answerIndex == 7) {
                        g.drawImage(SlotHolder.answerPointer, 598, 318);
                    } else if (answerIndex == 8) {
                        g.drawImage(SlotHolder.answerPointer, 666, 318);
                    }
                } else if (stage == 9) {
                    g.drawString(AppContext.context.getString(R.string.add_one_g), 7, 235, 18f, Color.BLACK);
                    if (answerIndex == 0) {
                        g.drawImage(SlotHolder.answerPointer, 297, 294);
                    } else if (answerIndex == 1) {
                        g.drawImage(SlotHolder.answerPointer, 535, 294);
                    } else if (answerIndex == 2) {
                        g.drawImage(SlotHolder.answerPointer, 716, 318);
                    } else if (answerIndex == 3) {
                        g.drawImage(SlotHolder.answerPointer, 700, 318);
                    }
                } else if (stage == 11) {
                    g.drawString(AppContext.context.getString(R.string.add_one_c), 7, 235, 18f, Color.BLACK);
                    if (answerIndex == 0) {
                        g.drawImage(SlotHolder.answerHighlight, 248, 230);
                    } else if (answerIndex == 1) {
                        g.drawImage(SlotHolder.answerHighlight, 530, 230);
                    } else if (answerIndex == 2) {
                        g.drawImage(SlotHolder.answerPointer, 670, 318);
                    } else if (answerIndex == 3) {
                        g.drawImage(SlotHolder.answerPointer, 700, 318);
                    }
                } else if (stage == 13) {
                    g.drawString(AppContext.context.getString(R.string.add_one_f), 7, 235, 18f, Color.BLACK);
                    if (answerIndex == 0) {
                        g.drawImage(SlotHolder.answerPointer, 216, 280);
                    } else if (answerIndex == 1) {
                        g.drawImage(SlotHolder.answerPointer, 530, 280);
                    } else if (answerIndex == 2) {
                        g.drawImage(SlotHolder.answerPointer, 720, 280);
                    } else if (answerIndex == 3) {
                        g.drawImage(SlotHolder.answerPointer, 700, 280);
                    }
                }
                if (answerPhase == 1) {
                    g.drawScaledImage(SlotHolder.correctIcon, 598, 395, 0, 0, 120, 95, 94, 75);
                } else if (answerPhase == 2) {
                    g.drawScaledImage(SlotHolder.wrongIcon, 598, 395, 0, 0, 85, 82, 65, 63);
                } else {
                    if (stage == 7 || stage == 8) {
                        g.drawImage(SlotHolder.answerPointer, 370, 201);
                        g.drawImage(SlotHolder.answerPointer, 680, 201);
                    }
                }
            } else if (currentLesson == 5 && (stage == 5 || stage == 7 || stage == 10 || stage == 12 || stage == 17 || stage ==19)) {
                g.drawImage(secondarySprite, answerOffsetY, answerX);
                if (stage == 5 || stage == 10 || stage == 17) {
                    g.drawString(AppContext.context.getString(R.string.name_notes_below), 170, 247, 35f, Color.BLACK);
                } else if (stage == 7 || stage ==12 || stage ==19) {
                    g.drawString(AppContext.context.getString(R.string.number_notes_below), 170, 247, 35f, Color.BLACK);
                }
                if (answerIndex == 0) {
                    g.drawImage(SlotHolder.answerHighlight, 153, 235);
                } else if (answerIndex == 1) {
                    g.drawImage(SlotHolder.answerHighlight, 215, 235);
                } else if (answerIndex == 2) {
                    g.drawImage(SlotHolder.answerHighlight, 280, 235);
                } else if (answerIndex == 3) {
                    g.drawImage(SlotHolder.answerHighlight, 346, 225);
                } else if (answerIndex == 4) {
                    g.drawImage(SlotHolder.answerHighlight, 425, 235);
                } else if (answerIndex == 5) {
                    g.drawImage(SlotHolder.answerHighlight, 488, 235);
                } else if (answerIndex == 6) {
                    g.drawImage(SlotHolder.answerHighlight, 556, 235);
                } else if (answerIndex == 7) {
                    g.drawImage(SlotHolder.answerHighlight, 623, 235);
                } else if (answerIndex == 8) {
                    g.drawImage(SlotHolder.answerHighlight, 702, 235);
                } else if (answerIndex == 9) {
                    g.drawImage(SlotHolder.answerHighlight, 760, 235);
                }else if (answerIndex == 10) {
                    g.drawImage(SlotHolder.answerHighlight, 627, 200);
                }else if (answerIndex == 11) {
                    g.drawImage(SlotHolder.answerHighlight, 710, 200);
                }

                if (answerPhase == 1) {
                    g.drawScaledImage(SlotHolder.correctIcon, 650, 395, 0, 0, 120, 95, 94, 75);
                } else if (answerPhase == 2) {
                    g.drawScaledImage(SlotHolder.wrongIcon, 650, 395, 0, 0, 85, 82, 65, 63);
                }
            }

            // Hint panel with lock icons on options not unlocked
            if (hintShown) {
                // Lock icons cover the options for lessons not yet unlocked.
                g.drawImage(SlotHolder.hintPanel, 274, 185);
                if (!AppContext.lesson5Unlocked)
                    g.drawImage(SlotHolder.lockIcon, 355, 423);
                if (!AppContext.lesson6Unlocked)
                    g.drawImage(SlotHolder.lockIcon, 470, 423);
                if (!AppContext.lesson7Unlocked)
                    g.drawImage(SlotHolder.lockIcon, 590, 244);
                if (!AppContext.lesson7Unlocked)
                    g.drawImage(SlotHolder.lockIcon, 590, 244);
                if (!AppContext.lesson8Unlocked)
                    g.drawImage(SlotHolder.lockIcon, 720, 244);
                if (!AppContext.lesson9Unlocked)
                    g.drawImage(SlotHolder.lockIcon, 590, 327);
                if (!AppContext.lesson10Unlocked)
                    g.drawImage(SlotHolder.lockIcon, 720, 327);
            }

            // Per-stage overlay drawn by StageRenderer from the lesson, stage, progress count and
            // image position.
            StageRenderer.drawStage(currentLesson, stage, g, correctCount, spriteX, spriteY);

            // Feedback shows only during graded song stages. After a correct key it draws the icon
            // and sparkles over the key; after a wrong key it draws the icon and highlights every
            // key still expected.
            if ((currentLesson == 6 && (stage == 12 || stage == 17 )) || (currentLesson == 7 && stage == 8) || (currentLesson == 8 && (stage == 7 || stage ==11)) || (currentLesson == 9 && stage == 10) || (currentLesson == 10 && stage == 19)) {
                if (bannerVisible) {
                    if (AppContext.showFeedbackIcons)
                        g.drawImageAlpha(SlotHolder.correctIcon, bannerX, bannerY, alphaValue);

                    g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 20, bonusHeight, 0, 0, 42, 42, bonusPadding, bonusPadding);
                    g.drawScaledImage(SlotHolder.sparkle, bonusWidth + (-10), bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                    g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 50, bonusHeight + 20, 0, 0, 42, 42, bonusPadding, bonusPadding);
                    g.drawScaledImage(SlotHolder.sparkle, bonusWidth + 20, bonusHeight + 40, 0, 0, 42, 42, bonusPadding, bonusPadding);
                } else if (bannerFadeIn) {
                    if (AppContext.showFeedbackIcons)
                        g.drawImageAlpha(SlotHolder.wrongIcon, bannerX, bannerY, alphaValue);

                    // The highlight positions are the white-key positions onCorrectAnswer uses for
                    // the sparkles: 0, 81, 161, 242 and 320.
                    if (expectC)
                        g.drawImage(SlotHolder.answerHighlight, 0, 260);
                    if (expectD)
                        g.drawImage(SlotHolder.answerHighlight, 81, 260);
                    if (expectE)
                        g.drawImage(SlotHolder.answerHighlight, 161, 260);
                    if (expectF)
                        g.drawImage(SlotHolder.answerHighlight, 242, 260);
                    if (expectG)
                        g.drawImage(SlotHolder.answerHighlight, 320, 260);
                }
            }

        }


    }

    /**
     * Per-frame entry point. It closes the loading dialog if it is still showing, then passes this
     * frame's touches and frame time to processFrame.
     */
    @Override
    public void update(float dt) {

        // Dismiss the loading dialog
        if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }
        List<Bounds> buttons = host.getLayout().getButtons();
        processFrame(buttons, dt);
    }
}
