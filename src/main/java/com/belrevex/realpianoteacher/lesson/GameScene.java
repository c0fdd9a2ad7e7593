/*
 * Runs one piano lesson screen for lessons 4 to 10. Each frame, update passes the touches to
 * updateLesson, which handles the buttons and on-screen keys, runs the step method chosen by
 * lessonType to lay out the current stage, and moves the animations; draw then paints from those
 * same fields. Key callbacks and on-screen keys play a note, log it for recording, and call their
 * key group's check. That check accepts the note only while its expect flag is armed, then arms
 * the next note from pendingHits. Many flags are static, shared by every instance, and the
 * constructor resets them.
 */
package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import app.piano.core.Graphics;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import app.piano.ui.BitmapSprite;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import app.piano.ui.AppContext;
import android.graphics.Color;
import android.os.Build;
import app.piano.core.Layout;
import android.text.format.DateFormat;
import com.belrevex.realpianoteacher.IntervalLessonScreen;
import com.belrevex.realpianoteacher.activities.LessonsSongs;
import java.util.Date;
import com.belrevex.realpianoteacher.utils.graphics.NoteHintDrawer;
import app.piano.core.Layout.Bounds;

// Lesson game screen: sets up its state, shares the score, saves the played keys and steps through the lesson stages.
public class GameScene extends MidiInput {

    Sized buttonTwo;
    /**
     * Record-button frame shown while any recording flag is set. The blink loop in updateLesson
     * swaps it between the two altFrames entries every beatInterval seconds; otherwise draw shows
     * the plain menu button image.
     */
    private Sized backdrop = SlotHolder.backdropImage;
    /**
     * The four intro chord sprites. animStep indexes this list modulo 4, so the list needs at
     * least the four entries the constructor adds, or the intro loop throws on get.
     */
    ArrayList<Sized> frames = new ArrayList<Sized>(6);
    private Sized chordSprite;
    private Sized nextSprite;
    /**
     * Seconds collected toward the next animation step. The intro frame loop and the record-button
     * blink both add the frame time to it and take off their own interval, so when both run in the
     * same frame they draw on one shared remainder.
     */
    float fadeAlpha = 0;
    /**
     * Plays every note in the scene: the on-screen keys, the key callbacks and the chord cues
     * inside the check methods all go through this player.
     */
    PianoSoundPlayer boardController;
    PlayerControls gameView;
    Activity activity;
    /**
     * Index into altFrames for the record-button blink; the modulo 2 makes it run 0, 1, 0, 1.
     */
    private int currentIndex = 0;
    /**
     * X of the highlight strip drawn over the keyboard while the octave changes. A slide started
     * at -800 climbs toward -600, one started at 0 falls toward -300, at 700 px per second (900
     * for the step-up button).
     */
    private int highlightX;
    /**
     * Seconds each intro chord frame stays up. At 0.08 the four frames take 0.32 s per round, so
     * the set repeats about three times a second.
     */
    public static float slowScrollRate = .08f;
    public static float fastScrollRate = 0.2F;
    /**
     * True from the first tap until the intro title has settled. While set, updateLesson runs the
     * intro frame cycle, the title phase and the slide of the chord sprite.
     */
    private boolean keyHeld;
    /**
     * Current stage of the lesson. The step methods read it to lay out the screen, quiz stages and
     * the check methods move it on at fixed counts, and draw picks its panels from the pair of
     * lessonType and stage.
     */
    private int stage;
    /**
     * The two record-button frames alternated by the blink; the first entry is also the starting
     * value of backdrop.
     */
    ArrayList<Sized> altFrames = new ArrayList<>(2);
    /**
     * Key-pressed flags. draw paints a pressed-key image for each set flag, and advanceStage reads
     * them to place the sparkles over the key. A touch release or noteOff clears them.
     */
    boolean gPressed, aPressed, holdC, highCPressed, highDPressed, highEPressed, cSharpPressed, dSharpPressed, holdI, holdJ, aSharpPressed, highCSharpPressed, highDSharpPressed, cPressed, dPressed, holdY, holdZ;
    /**
     * While false, a song stage halts the sheet once cursorX is at or left of 0. Check methods set
     * it at chosen counts so the sheet can scroll past, and each part change or song end clears
     * it.
     */
    private boolean advanceRequested;
    /**
     * Picks the order of the two floater images each time the reward-screen floaters restart.
     */
    Random random;
    /**
     * Title built when the intro finishes: the app name, a dash, the lesson word and the
     * lessonType. It names the saved recording, goes into the share text and is printed on the
     * song result banner.
     */
    private String titleText = "";
    /**
     * Text drawn while active; each stage sets it, and an empty string leaves only the stage image
     * on screen.
     */
    private String messageText = "";
    /**
     * Set by the step-down button. animateScroll slides the strip right to -600 and then moves the
     * octave down one step.
     */
    private boolean highlightBar3;
    /**
     * Set by an octave button. The strip animation in updateLesson runs until the strip reaches
     * its stop for the selected octave, then sets backSprite and clears this flag.
     */
    private boolean highlightBar1;
    /**
     * Full-screen background decoded in the constructor and drawn stretched to 801 by 480.
     */
    private Sized backgroundImage;
    /**
     * Octave strip drawn at (15, 442). The octave slides compare against it to pick their
     * direction and replace it when they end.
     */
    private Sized backSprite;
    /**
     * Main picture of the stage, drawn at (cursorX, cursorY). Its identity also routes input: the
     * choice and reward screens turn the on-screen keys off, and lowerSlotG4 makes
     * checkSongProgress replay instead of leaving.
     */
    private Sized currentImage;
    /**
     * Alphas of the message text and of the stage image. Both start at 0 and rise by 4 per frame
     * once stage is above 0, so a full fade-in from 0 to 255 takes 64 frames.
     */
    private int fadeInAlpha, fadeInAlphaB;
    /**
     * One-hot octave choice, set through the select*Phase methods. The constructor starts on the
     * fourth, so the on-screen keys first play notes ending in 4.
     */
    boolean cursorPos1, cursorPos2, cursorPos3, cursorPos4, cursorPos5, cursorPos6;
    private boolean pendingR;
    /**
     * keyFlagS marks the title phase of the intro, when draw shows only the title. sideTapped is
     * set only for the length of one checkSongProgress call from the reward screen, which forces
     * its replay path.
     */
    private boolean keyFlagS, sideTapped, scoreSaved;
    /**
     * Gates every step method and the on-screen keys. Nothing in a lesson moves until the intro
     * ends and sets it; stage 0 and each lesson's final stage clear it again.
     */
    private boolean active;
    /**
     * correctKey is the step-up flag that animateScroll finishes. finished means the scene waits
     * for a tap: the first down touch while it is set starts the intro and clears it.
     */
    private boolean correctKey, finished;
    /**
     * Armed expected notes of the current song stage. A check method accepts its key only while
     * its flag is set, clears it, then arms the next note from pendingHits. fadingOut makes draw
     * show the locked-lesson marker panel.
     */
    private boolean expectC, fadingOut;
    private boolean ad1Shown, ad2Shown, ad3Shown, ad4Shown;
    /**
     * The F and G expected-note flags, used the same way as expectC.
     */
    private boolean expectF, expectG;
    /**
     * textY is the x where the title and message text start. labelY is the y of the intro chord
     * sprite, which drops from 146 to 600 at the end of the intro.
     */
    private int textY, labelY;
    /**
     * This value is static, so it is shared by every instance. The constructor and saveRecording
     * reset it to 0.
     */
    static long lastEventNanos = 0;
    /**
     * pendingHits counts accepted notes (advanceStage) and correctCount counts wrong ones
     * (retryStage). At a song's end they are copied into savedStageIndex and lastMisses and reset
     * to 0.
     */
    private int pendingHits, correctCount;
    float elapsedMillis;
    /**
     * nanoTime at the first intro frame. 0 means the intro clock has not started.
     */
    long startTime;
    private int titleY;
    /**
     * Sheet scroll speed in px per second, and the base of the result panel slide at 1.5 times
     * this. An accepted note sets 140, a wrong note sets 0, and the stop at x 0 also sets 0.
     */
    private int scrollSpeed;
    private boolean hasPending;
    private boolean introShown;
    private float textSize = 30.0F;
    /**
     * Colour of the title and message. The intro sets Color.BLACK and switches to Color.WHITE once
     * the title rises above y 220.
     */
    private int textColor = -16777216;
    /**
     * Quiz answer state for lessons 4 and 5. At 1 the prompt slides out and the quiz moves to the
     * next question; draw shows a check mark for 1 and a cross for 2.
     */
    private int advanceFlag;
    public static boolean firstStart;
    /**
     * Index of the current intro chord frame, 0 to 3.
     */
    private int animStep;
    /**
     * pendingHits at the end of the last song, kept for the result banner and the share text.
     */
    private int savedStageIndex;
    /**
     * Static recording flags: onRecordingStarted sets hasRewardP for a sound recording and
     * pressRight for a key log. Any of them, or hasRewardR, makes the record button blink, and the
     * next record tap acts on that flag instead of calling showRecordOptions.
     */
    public static boolean pressRight = false, hasRewardP = false;
    /**
     * hasRewardV marks the second pass of the lesson 6 song at stage 17.
     */
    public static boolean restartRequested, hasRewardV;
    /**
     * Each quiz-round callback runs at most once per scene. These flags start from
     * gameView.isCompleted() and are set right after their callback.
     */
    private boolean adShownRoundTwo, adShownRoundThree, adShownRoundThreeAlt, adShownRoundTwoAlt;
    private boolean adShownRoundOne;
    /**
     * correctCount at the end of the last song: the wrong-note count printed on the result banner
     * and used to pick the result image.
     */
    private int lastMisses;
    /**
     * autoPlay, adShown and hasRewardC count the wraps of the lesson 9 song in stepJingleLesson:
     * part 1, part 2, part 1 again, part 3, then results.
     */
    public static boolean autoPlay, adShown, hasRewardC;
    /**
     * alpha fades the feedback icon. In draw, bgOffsetX is the y and bgOffsetY the drawn size of
     * the sparkles; advanceStage and the song ends reset both.
     */
    private int alpha, bgOffsetY, bgOffsetX;
    /**
     * Position of the check or cross feedback icon. It is reset to (450, 300) after each note and
     * drifts right and up while it shows.
     */
    private int noteSpawnY, noteSpawnX;
    /**
     * Set by advanceStage after an accepted note, so draw shows the check mark and sparkles.
     * rightFlag is its opposite, set by retryStage.
     */
    private boolean leftPending;
    private boolean expectE;
    /**
     * lineX and homeY are the quiz prompt's x and y. bannerX is the x of the sparkles: one value
     * per key in advanceStage, and 320 at song ends.
     */
    private int lineX, bannerX, homeY;
    private boolean rightFlag;
    private boolean switchDone, expectD;
    /**
     * Position of currentImage. In song stages cursorX is the scroll offset of the sheet: it
     * starts at 805, runs left and wraps once it reaches -1437.5. Result panels slide cursorY from
     * -200 to 90.
     */
    private int cursorX, cursorY;
    /**
     * Current question of a quiz stage. draw places the answer marker from it, and the quiz step
     * raises it after each slide-out.
     */
    private int answerIndex;
    /**
     * Y of the buttonOne floater on the reward screens. It falls 100 px per second and restarts at
     * 500.
     */
    private int downCombo;
    /**
     * Key log written by logEvent while pressRight is set; saveRecording stores it and then
     * empties it.
     */
    StringBuilder eventLog;
    /**
     * Alphas of the reward-screen floaters: colorR for the bonus pair and colorG for buttonOne.
     * Each fades and returns to 255 when its floater restarts.
     */
    private int colorR, colorG;

    /**
     * Floater positions on the reward screens. bonusX and bonusY move the bonus pair, and hand3X
     * is the x of buttonOne.
     */
    private int bonusX, bonusY, hand3X;
    /**
     * Lesson number that picks the step method in updateLesson and the panels in draw. It starts
     * from AppContext.currentLesson, and each lesson's final stage sets the next number.
     */
    private int lessonType;
    /**
     * The two floaters of the bonus pair drawn on the result screens; their images are swapped at
     * random each time their motion restarts.
     */
    Sized bonusFrame, bonusFrameAlt;
    /**
     * Static pass and phase flags of the song stages: cheatMode for the lesson 7 song,
     * fourthsStepOneDone and fourthsStepTwoDone for the two lesson 8 songs, bonusPhase for the
     * lesson 10 song. The constructor clears them all.
     */
    public static boolean cheatMode, fourthsStepOneDone, fourthsStepTwoDone, bonusPhase;

    /**
     * Store for saved key logs. saveRecording opens it, inserts one row and closes it.
     */
    RecordingDatabase recordingDatabase;

    /**
     * Builds the scene for the lesson and stage held in AppContext. screen is cast to both
     * PlayerControls and Activity, so a screen that is not both throws ClassCastException here.
     * Static flags are reset too, so a new scene clears what an older one left.
     */
    public GameScene(app.piano.core.GameScene screen) {

        super(screen);


        gameView = (PlayerControls) screen;
        activity = (Activity) screen;
        boardController = new PianoSoundPlayer(activity);
        recordingDatabase = new RecordingDatabase(activity);
        eventLog = new StringBuilder();
        // lastEventNanos is static; resetting it here makes the first logged event of this scene
        // start without a time gap.
        lastEventNanos = 0;
        elapsedMillis = 0;
        pressRight = false;
        hasRewardP = false;
        animStep = 0;
        fadeInAlpha = 0;
        fadeInAlphaB = 0;
        highlightX = 0;

        advanceFlag = 0;
        firstStart = true;
        sideTapped = false;
        keyHeld = false;
        introShown = false;
        active = false;
        pendingR = false;
        keyFlagS = false;
        scoreSaved = false;
        // The blink alternates between these two; currentIndex starts at 0, so the first blink
        // step switches to the second image.
        altFrames.add(SlotHolder.backdropImage);
        altFrames.add(SlotHolder.altBackdropImage);
        correctKey = false;
        highlightBar3 = false;
        fadingOut = false;
        cursorPos1 = false;
        cursorPos2 = false;
        cursorPos3 = false;
        // The fourth octave is selected at start, so before any octave button the on-screen keys
        // play C4, D4 and so on.
        cursorPos4 = true;
        cursorPos5 = false;
        cursorPos6 = false;

        highlightBar1 = false;

        backSprite = SlotHolder.backImage;
        // The starting stage comes from AppContext, so a scene can open straight on a song stage.
        // The block further down arms the expected flag for that song's first note.
        stage = AppContext.currentStage;
        gameView.prepareLesson();
        // With finished set the scene waits: the first down touch starts the intro.
        finished = true;
        textY = 260;
        titleY = 280;
        labelY = 600;
        noteSpawnX = 450;
        noteSpawnY = 300;
        bannerX = -100;
        bgOffsetX = 250;
        bgOffsetY = 42;
        scrollSpeed = 140;
        alpha = 255;
        currentImage = SlotHolder.lessonStartImage;
        nextSprite = SlotHolder.nextImage;
        advanceRequested = false;
        expectC = false;
        expectD = false;
        expectE = false;
        expectF = false;
        expectG = false;
        leftPending = false;
        rightFlag = false;
        cursorX = 805;
        cursorY = 600;
        answerIndex = 0;
        pendingHits = 0;
        correctCount = 0;
        startTime = 0;
        lessonType = AppContext.currentLesson;

        // Quiz prompt y for lesson 4 is 415 for the first quiz and 390 for the measure quizzes at
        // stages 9, 11 and 13, the same values its step method sets; lesson 5 uses 400.
        if (lessonType == 4) {
            if (stage != 9 && stage != 11 && stage != 13){
                homeY = 415;
            }else {
                homeY = 390;
            }
        } else if (AppContext.currentLesson == 5) {
            homeY = 400;
        }

        lineX = 175;
        // Arms the first expected note of each song stage, because only an accepted note arms the
        // next one. Without this the first press of the song would go to retryStage.
        // checkSongProgress re-arms the same flags when a song is replayed.
        if (AppContext.currentLesson == 6) {
            if (stage == 12) expectC = true;
            else if (stage == 17) expectG = true;
        } else if (AppContext.currentLesson == 7) {
            if (stage == 8) expectF = true;
        } else if (AppContext.currentLesson == 8) {
            if (stage == 7) expectF = true;
            else if (stage == 11) expectC = true;
        } else if (AppContext.currentLesson == 9) {
            if (stage == 10) expectE = true;
        } else if (AppContext.currentLesson == 10) {
            if (stage == 19) expectC = true;
        }

        // Each quiz-round flag starts from gameView.isCompleted(); when that returns true, the
        // round callbacks in the quiz stages are skipped.
        ad1Shown = gameView.isCompleted();
        ad2Shown = gameView.isCompleted();
        ad3Shown = gameView.isCompleted();

        ad4Shown = gameView.isCompleted();
        gameView.isCompleted();
        gameView.isCompleted();

        adShownRoundOne = gameView.isCompleted();
        adShownRoundTwo = gameView.isCompleted();

        adShownRoundThree = gameView.isCompleted();
        gameView.isCompleted();

        adShownRoundTwoAlt = gameView.isCompleted();
        adShownRoundThreeAlt = gameView.isCompleted();

        // The static song pass flags start cleared, so every song begins on its first sheet image.
        cheatMode = false;
        fourthsStepOneDone = false;
        fourthsStepTwoDone = false;
        autoPlay = false;
        adShown = false;
        hasRewardC = false;
        bonusPhase = false;

        // chordSprite starts as the first intro frame, and frames holds the four frames in order.
        chordSprite = SlotHolder.chordFrame1;
        frames.add(chordSprite);

        frames.add(SlotHolder.chordFrame2);
        frames.add(SlotHolder.chordFrame3);
        frames.add(SlotHolder.chordFrame4);
        colorR = 255;
        colorG = 255;
        bonusX = 320;
        bonusY = 480;
        hand3X = 300;

        downCombo = 480;

        buttonTwo = SlotHolder.buttonImage;

        // Both bonus floaters start as the same image until their first restart picks the two at
        // random.
        bonusFrame = SlotHolder.bonusFrameImage;
        bonusFrameAlt = SlotHolder.bonusFrameImage;

        random = new Random();

        // The background bitmap is decoded once here and wrapped by BitmapSprite with the ARGB4444
        // config.
        final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_old);
        backgroundImage = new BitmapSprite(bitmap,
                Graphics.BitmapConfig.ARGB4444);


    }

    /**
     * Opens the platform share chooser with the last song score. The score is savedStageIndex
     * minus lastMisses, floored at 0: 28 accepted and 3 wrong share 25, 2 accepted and 5 wrong
     * share 0. The whole intent is built and started inside runOnUiThread.
     */
    private void shareScore() {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // ACTION_SEND with text/plain. queryIntentActivities lists the activities that can
                // take it, so each target can be given its own text.
                final Intent sharingIntent = new Intent(
                        Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                List<ResolveInfo> resolveInfos = activity.getPackageManager()
                        .queryIntentActivities(sharingIntent, 0);
                // Each target gets its own text: just the store link for an activity whose class
                // name contains the matched word, otherwise the score sentence.
                Bundle replacements = new Bundle();
                for (ResolveInfo resolveInfo : resolveInfos) {
                    String activityName = resolveInfo.activityInfo.name;
                    if (activityName.toLowerCase(Locale.getDefault()).contains(
                            "facebook")) {
                        Bundle linkOnly = new Bundle();
                        linkOnly.putString(Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                        replacements.putBundle(resolveInfo.activityInfo.packageName, linkOnly);
                    } else {
                        // Every other target shares one EXTRA_TEXT on the base intent; it is
                        // written again on each loop pass with the same text.
                        sharingIntent
                                .putExtra(
                                        Intent.EXTRA_TEXT,
                                        "I just played "
                                                + titleText
                                                + " and scored "
                                                + (savedStageIndex - lastMisses < 0 ? 0
                                                : savedStageIndex - lastMisses)
                                                + ". Play now in \"Real Piano Teacher\" for free http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                    }
                }
                Intent chooser = Intent.createChooser(sharingIntent, "Share via");
                // EXTRA_REPLACEMENT_EXTRAS maps a package name to extras that replace the base
                // intent's extras for that one target in the chooser.
                chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements);
                activity.startActivity(chooser);

            }

        });
    }

    /**
     * Stores the key log of a finished key recording and hands it to gameView. pressRight and
     * lastEventNanos are cleared before anything else, so the recording ends even when the log is
     * empty, and a later stop() does not save a second time.
     */
    private void saveRecording() {
        pressRight = false;
        String keyLog = eventLog.toString();
        lastEventNanos = 0;
        // A blank log shows the no-key toast and stores nothing; eventLog keeps whatever
        // whitespace it holds.
        if (keyLog.trim().equals("")) {
            gameView.showToast(LessonSettings.context.getString(R.string.no_key_pressed), 1);
            return;
        }
        String currentTime = currentTimestamp();
        // The database is opened, written once and closed around the insert. The fixed arguments
        // mark the row as a lesson recording with the acoustic sound name and zero numeric fields.
        recordingDatabase.openDatabase();
        recordingDatabase.insertRecord(titleText, keyLog, currentTime, "lesson", LessonSettings.context.getString(R.string.acoustic_real), null, "0", "0", "");
        recordingDatabase.closeDatabase();
        // gameView gets the same title, time and log that were stored, so its list can show the
        // new row.
        gameView.onRecordingSaved(titleText, currentTime, keyLog);

        // The log is cleared only after the record is stored. keyLog still holds the text for
        // gameView.saveResult below.
        eventLog.setLength(0);

        gameView.saveResult(titleText, keyLog, LessonSettings.context.getString(R.string.acoustic_real), "lesson", null, 0L, 0L, 0.0F);
    }

    /**
     * Frame step for lesson 10: chord explanation screens, chord practice images for the left
     * hand, the right hand and both hands, then the song at stage 19 in two passes, its result at
     * stage 20 and the hand-over at stage 22.
     */
    private void stepStage10(float deltaTime) {


        if (!active) {
            return;
        }
        switch (stage) {
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                // With lesson 10 locked, gameView.unlock() is called once, guarded by introShown,
                // and the image is parked at y 700, below the 480-high screen, with no text.
                if (!LessonSettings.lesson10Unlocked) {
                    if (!introShown) {
                        gameView.unlock();
                        introShown = true;
                    }
                    cursorY = 700;
                    messageText = "";

                } else {
                    cursorY = 600;
                    textSize = 36;
                    textY = 150;
                    messageText = LessonSettings.context
                            .getString(R.string.the_c_major_chord);
                }

                break;
            case 2:
                // Explanation stages place their picture at (49, 175) and the text above it; text
                // size and x change per stage to fit each string.
                currentImage = SlotHolder.chordExplanationImage;
                textSize = 22;
                textY = 85;

                messageText = LessonSettings.context.getString(R.string.a_chord_is);

                cursorX = 49;
                cursorY = 175;
                break;
            case 3:

                currentImage = SlotHolder.chordExplanationImage;
                cursorX = 49;
                cursorY = 175;
                textSize = 22;
                textY = 60;
                messageText = LessonSettings.context.getString(R.string.the_c);
                break;
            case 4:
                cursorY = 700;

                textSize = 17;
                textY = 60;
                messageText = LessonSettings.context
                        .getString(R.string.be_sure_to);
                break;
            case 5:

                // The practice image is placed at (80, 0); it carries the content of this stage,
                // so the message is cleared.
                currentImage = SlotHolder.chordPracticeImage;

                cursorX = 80;
                cursorY = 0;
                messageText = "";
                break;
            case 6:

                cursorY = 700;

                textSize = 30;
                textY = 100;
                messageText = LessonSettings.context
                        .getString(R.string.c_major_chords_lh);
                break;
            case 7:
                cursorY = 700;

                textSize = 40;
                textY = 140;
                messageText = LessonSettings.context.getString(R.string.chord_practice);
                break;
            case 8:

                currentImage = SlotHolder.leftHandChordsImage;

                cursorX = 0;
                cursorY = 117;
                break;
            case 9:

                cursorY = 700;

                textSize = 30;
                textY = 100;
                messageText = LessonSettings.context
                        .getString(R.string.c_major_chords_rh);
                break;
            case 10:
                cursorY = 700;

                textSize = 40;
                textY = 140;
                messageText = LessonSettings.context.getString(R.string.chord_practice);
                break;
            case 11:

                currentImage = SlotHolder.rightHandChordsImage;

                cursorX = 0;
                cursorY = 117;
                break;
            case 12:

                cursorY = 700;

                textSize = 30;
                textY = 100;
                messageText = LessonSettings.context
                        .getString(R.string.c_major_chords_bh);
                break;
            case 13:
                cursorY = 700;
                textSize = 40;
                textY = 140;
                messageText = LessonSettings.context.getString(R.string.chord_practice);
                break;
            case 14:
                currentImage = SlotHolder.bothHandsChordsImage;

                cursorX = 0;
                cursorY = 117;
                break;
            case 15:
                cursorY = 600;

                textSize = 36;
                textY = 150;
                messageText = LessonSettings.context
                        .getString(R.string.brother_john);

                break;
            case 16:
                cursorY = 700;

                textSize = 17;
                textY = 60;
                messageText = LessonSettings.context
                        .getString(R.string.read_by_patterns);
                break;
            case 17:

                cursorY = 700;
                textSize = 30;
                textY = 100;
                messageText = LessonSettings.context
                        .getString(R.string.think_the_pattern);
                break;
            case 18:

                textSize = 30;
                textY = 130;
                cursorY = 600;

                messageText = LessonSettings.context
                        .getString(R.string.now_play_brother_john);
                break;

            case 19:
                // Scrolls the sheet left; after the second pass the result stage follows.
                messageText = "";
                // On the first pass bonusPhase is false, so the first sheet image is set again
                // each frame. After the first wrap, or once checkGroupDFar sets bonusPhase, the
                // image given there stays.
                if (!bonusPhase) {
                    currentImage = SlotHolder.brotherJohnSheetImage;
                }
                cursorY = 5;
                // Once the sheet reaches x 0 the speed is cleared unless advanceRequested is set.
                // An accepted note sets 140, but this test clears it again on the next frame, so
                // the sheet only passes 0 after a note that also sets advanceRequested.
                if (cursorX <= 0) {
                    if (!advanceRequested) {
                        scrollSpeed = 0;
                    }
                }
                // cursorX is an int, so each step is truncated toward zero: with a 2.8 px step,
                // 100 becomes 97 while -100 becomes -102. The wrap test against -1437.5 therefore
                // fires at the first value of -1438 or below.
                if (cursorX > -1437.5) {
                    cursorX -= scrollSpeed * LessonSettings.speedFactor * deltaTime;
                } else {
                    // A wrap restarts the sheet at 805. The first wrap switches to the repeat
                    // image and keeps the song going; the second ends it.
                    cursorX = 805;

                    if (!bonusPhase) {
                        bonusPhase = true;
                        currentImage = SlotHolder.brotherJohnSheetRepeatImage;
                        advanceRequested = false;
                    } else {
                        bannerX = 320;
                        bgOffsetX = 280;
                        bgOffsetY = 30;
                        advanceRequested = false;
                        clearStageFlags();
                        stage = 20;
                        // The counts move into the result fields before being reset; from here on
                        // draw and the share text read savedStageIndex and lastMisses.
                        savedStageIndex = pendingHits;
                        lastMisses = correctCount;
                        pendingHits = 0;
                        correctCount = 0;
                        SlotHolder.resultSound.play(1.0F);
                        cursorX = 249;
                        cursorY = -200;
                        gameView.showInterstitial();

                    }
                }

                break;
            case 20:

                // Result image by wrong notes: more than 2 gives the poor image at x 125;
                // otherwise at least half the accepted count gives fair and less gives great. With
                // 28 accepted, 3 wrong is poor and 2 wrong is great, since 2 is below 14; with 4
                // accepted and 2 wrong it is fair.
                cursorX = 230;
                if (lastMisses > 2) {
                    currentImage = SlotHolder.poorResultImage;
                    cursorX = 125;
                } else if (lastMisses >= savedStageIndex / 2) {
                    currentImage = SlotHolder.fairResultImage;
                } else {
                    currentImage = SlotHolder.greatResultImage;
                }
                // The result panel drops at 1.5 times scrollSpeed, 210 px per second at speed 140,
                // until it reaches y 90.
                if (cursorY < 90) {
                    cursorY += (scrollSpeed * 1.5f) * deltaTime;
                } else {
                    cursorY = 90;
                }

                messageText = "";

                textSize = 35;
                textY = 90;
                // advanceRequested and bonusPhase are cleared on every result frame, so a replay
                // from checkSongProgress starts on the first sheet image.
                advanceRequested = false;
                bonusPhase = false;
                break;
            case 21:

                textSize = 22;
                textY = 60;
                cursorY = 600;
                messageText = LessonSettings.context
                        .getString(R.string.congrats_brother_john);
                break;
            case 22:

                cursorX = 805;
                cursorY = 600;
                // lessonType 11 has no case in the dispatch switch of updateLesson, so after this
                // stage no step method runs; with finished set, the next tap starts the intro
                // again.
                lessonType = 11;
                stage = 1;
                active = false;
                finished = true;
                messageText = "";

                break;


        }

    }

    /**
     * Each measure quiz sends gameView.markSection() once per scene; these flags record that it
     * was sent.
     */
    private boolean timeSignatureQuizNotified, firstMeasureQuizNotified, secondMeasureQuizNotified, thirdMeasureQuizNotified;

    /**
     * Updates the animation and tutorial logic for the current frame.
     */
    private void advanceAnimation(float elapsedTime) {
        if (!active){
            return;
        }

        // Lesson 4 runs four quizzes, at stage 5 with nine questions and at stages 9, 11 and 13
        // with four each, each followed by a result stage. A question moves on only while
        // advanceFlag is 1: the prompt slides left, returns to its home x, and answerIndex goes up
        // by one.
        switch (stage) {

            case 0:
                active = false;
                finished = true;
                break;
            case 1: {
                cursorY = 700;
                cursorX = 805;
                messageText = LessonSettings.context.getString(R.string.remember_time_signature);
                textSize = 18;
                textY = 45;
                break;
            }
            case 2: {
                currentImage = SlotHolder.timeSignatureImage;

                cursorX = 49;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.the_top_number);
                textSize = 18;
                textY = 47;

                break;
            }

            case 3: {
                currentImage = SlotHolder.timeSignatureImage;
                cursorX = 49;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.the_bottom_number);
                textSize = 18;
                textY = 47;


                break;
            }
            case 4: {
                currentImage = SlotHolder.bottomNumberImage;
                cursorX = 49;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.the_bottom_number);
                textSize = 18;
                textY = 47;
                // Stage 4 resets the quiz state, so the quiz at stage 5 starts on its first
                // question with the prompt at (175, 415).
                answerIndex=0;
                advanceFlag=0;
                lineX=175;
                homeY=415;
                break;

            }
            case 5: {
                currentImage = SlotHolder.timeSignatureQuizImage;
                nextSprite = SlotHolder.timeSignatureQuizOverlay;
                cursorX = 29;
                cursorY = 210;
                messageText = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                textY = 300;

                // Cases 0 to 8 share one body that raises answerIndex by one, so 9 is reached
                // after nine slide-outs. At 0.05 s frames the prompt moves 30 px a frame: from 175
                // it passes -280 on the 16th frame at -305, and the 17th frame resets it.
                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8: {
                        if (advanceFlag == 1) {
                            if (lineX > -280) {
                                lineX -= 600 * elapsedTime;
                            } else {
                                lineX = 175;
                                if (answerIndex == 0) {
                                    answerIndex = 1;
                                }else if (answerIndex == 1) {
                                    answerIndex = 2;

                                }else if (answerIndex == 2) {
                                    answerIndex=3;

                                } else if (answerIndex == 3) {
                                    answerIndex=4;

                                } else if (answerIndex == 4) {
                                    answerIndex=5;
                                } else if (answerIndex == 5) {
                                    answerIndex=6;
                                }else if (answerIndex == 6) {
                                    answerIndex=7;
                                }else if (answerIndex == 7){
                                    answerIndex=8;
                                }else if (answerIndex == 8){
                                    answerIndex=9;
                                }
                                advanceFlag = 0;



                            }

                        }
                        break;
                    }


                    // After the last question the stage moves to the result, markSection is sent
                    // once per scene, and the panel starts above the screen at y -200 before
                    // showInterstitial is called.
                    case 9: {
                        stage = 6;
                        advanceFlag = 0;
                        if (!timeSignatureQuizNotified) {
                            gameView.markSection();
                            timeSignatureQuizNotified = true;
                        }
                        cursorY = -200;
                        gameView.showInterstitial();

                    }
                }
                break;
            }


            case 6: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 415;
                cursorX=230;

                // Result thresholds use correctCount, the wrong-note counter: above 5 gives
                // highScoreImage at x 125, at least half of pendingHits gives passScoreImage, less
                // gives lowScoreImage. With pendingHits 9 and correctCount 4: 4 is not above 5 and
                // 4 reaches 9/2 = 4, so passScoreImage.
                if(correctCount > 5){
                    currentImage = SlotHolder.highScoreImage;
                    cursorX = 125;
                } else if(correctCount >= pendingHits/2){
                    currentImage = SlotHolder.passScoreImage;
                }
                else {
                    currentImage = SlotHolder.lowScoreImage;
                }

                if(cursorY < 90){
                    cursorY += (scrollSpeed*1.5f) * elapsedTime;
                }else {
                    cursorY = 90;
                }




                messageText = "";

                textSize = 35;
                textY = 90;
                break;
            }




            case 7: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 415;
                currentImage = SlotHolder.barLinesImage;

                cursorX = 0;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.bar_lines);
                textSize = 25;
                textY = 90;
                break;
            }

            case 8: {
                currentImage = SlotHolder.barLinesImage;
                cursorX = 0;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.each_measure_in_time);
                textSize = 22;
                textY=70;
                // The measure quizzes keep their prompt at y 390, higher than the first quiz's
                // 415.
                homeY = 390;
                answerIndex = 0;
                advanceFlag = 0;
                break;

            }
            case 9: {
                currentImage = SlotHolder.measureQuizFirstImage;
                nextSprite = SlotHolder.measureQuizOverlay;

                // Only question 3 moves the picture: it slides left 300 px per second and stops at
                // -142 to show its right part. Earlier questions keep it at x 0.
                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2: {
                        cursorX = 0;
                        break;
                    }
                    case 3: {
                        if (cursorX > -142) {
                            cursorX -= 300 * elapsedTime;
                        } else {
                            cursorX = -142;
                        }
                        break;
                    }
                }

                cursorY = 190;
                messageText = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                textY = 300;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        if (advanceFlag == 1) {
                            if (lineX > -280) {
                                lineX -= 600 * elapsedTime;
                            } else {
                                lineX = 175;
                                if (answerIndex == 0) {
                                    answerIndex = 1;
                                }else if (answerIndex == 1) {
                                    answerIndex = 2;
                                }else if (answerIndex == 2) {
                                    answerIndex=3;
                                }else if (answerIndex == 3) {
                                    answerIndex=4;
                                }

                                advanceFlag = 0;
                            }
                        }
                        break;
                    }


                    case 4: {
                        // The measure quizzes end without calling showInterstitial, unlike the
                        // first quiz at stage 5.
                        stage= 10;
                        advanceFlag = 0;
                        if (!firstMeasureQuizNotified) {
                            gameView.markSection();
                            firstMeasureQuizNotified = true;
                        }
                        cursorY = -200;

                        break;
                    }
                }
                break;
            }


            case 10: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 390;
                cursorX=230;

                if(correctCount > 5){
                    currentImage = SlotHolder.highScoreImage;
                    cursorX = 125;
                } else if(correctCount >= pendingHits/2){
                    currentImage = SlotHolder.passScoreImage;
                }
                else {
                    currentImage = SlotHolder.lowScoreImage;
                }

                if(cursorY < 90){
                    cursorY += (scrollSpeed*1.5f) * elapsedTime;
                }else {
                    cursorY = 90;
                }




                messageText = "";

                textSize = 35;
                textY = 90;
                break;
            }
            case 11: {
                currentImage = SlotHolder.measureQuizSecondImage;
                nextSprite = SlotHolder.measureQuizOverlay;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                        cursorX = 0;
                        break;
                    case 3: {
                        if (cursorX > -142) {
                            cursorX -= 300 * elapsedTime;
                        } else {
                            cursorX = -142;
                        }
                        break;
                    }
                }

                cursorY = 190;
                messageText = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                textY = 300;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        if (advanceFlag == 1) {
                            if (lineX > -280) {
                                lineX -= 600 * elapsedTime;
                            } else {
                                lineX = 175;
                                if (answerIndex == 0) {
                                    answerIndex = 1;
                                }else if (answerIndex == 1) {
                                    answerIndex = 2;
                                }else if (answerIndex == 2) {
                                    answerIndex=3;
                                }else if (answerIndex == 3) {
                                    answerIndex=4;
                                }



                                advanceFlag = 0;
                            }
                        }
                        break;
                    }


                    case 4: {
                        stage= 12;
                        advanceFlag = 0;
                        if (!secondMeasureQuizNotified) {
                            gameView.markSection();
                            secondMeasureQuizNotified = true;
                        }
                        cursorY = -200;

                        break;
                    }
                }
                break;
            }


            case 12: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 390;
                cursorX=230;

                if(correctCount > 5){
                    currentImage = SlotHolder.highScoreImage;
                    cursorX = 125;
                } else if(correctCount >= pendingHits/2){
                    currentImage = SlotHolder.passScoreImage;
                }
                else {
                    currentImage = SlotHolder.lowScoreImage;
                }

                if(cursorY < 90){
                    cursorY += (scrollSpeed*1.5f) * elapsedTime;
                }else {
                    cursorY = 90;
                }




                messageText = "";

                textSize = 35;
                textY = 90;
                break;
            }

            case 13: {
                currentImage = SlotHolder.measureQuizThirdImage;
                nextSprite = SlotHolder.measureQuizLastOverlay;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                        cursorX = 0;
                        break;
                    case 3: {
                        if (cursorX > -142) {
                            cursorX -= 300 * elapsedTime;
                        } else {
                            cursorX = -142;
                        }
                        break;
                    }
                }

                cursorY = 190;
                messageText = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                textY = 300;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        if (advanceFlag == 1) {
                            if (lineX > -280) {
                                lineX -= 600 * elapsedTime;
                            } else {
                                lineX = 175;
                                if (answerIndex == 0) {
                                    answerIndex = 1;
                                }else if (answerIndex == 1) {
                                    answerIndex = 2;
                                }else if (answerIndex == 2) {
                                    answerIndex=3;
                                }else if (answerIndex == 3) {
                                    answerIndex=4;
                                }



                                advanceFlag = 0;
                            }
                        }
                        break;
                    }


                    case 4: {
                        stage= 14;
                        advanceFlag = 0;
                        if (!thirdMeasureQuizNotified) {
                            gameView.markSection();
                            thirdMeasureQuizNotified = true;
                        }
                        cursorY = -200;

                        break;
                    }
                }
                break;
            }


            case 14: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 390;
                cursorX=230;

                if(correctCount > 5){
                    currentImage = SlotHolder.highScoreImage;
                    cursorX = 125;
                } else if(correctCount >= pendingHits/2){
                    currentImage = SlotHolder.passScoreImage;
                }
                else {
                    currentImage = SlotHolder.lowScoreImage;
                }

                if(cursorY < 90){
                    cursorY += (scrollSpeed*1.5f) * elapsedTime;
                }else {
                    cursorY = 90;
                }




                messageText = "";

                textSize = 35;
                textY = 90;
                break;
            }

            case 15: {
                cursorX = 805;
                cursorY = 700;
                messageText = LessonSettings.context.getString(R.string.congrats_writing_time);

                textSize = 23;
                textY = 65;
                break;
            }

            case 16: {
                cursorX = 805;
                cursorY = 600;
                // The last stage hands over to lesson 5 at stage 1 and clears active; with
                // finished set, the next lesson starts only after the intro tap.
                lessonType = 5;
                stage = 1;
                active = false;
                finished = true;
                break;
            }
        }
    }

    // Lesson scene that steps through the staff lessons and their quizzes, sets up the
    // image, text and positions for each stage and shows an interstitial after each quiz.
	private boolean adShownRoundOneAlt;

	// Per-frame step of the current lesson stage.
	private void updateLesson(float deltaTime) {
		if (!active) return;
		// Lesson 5 alternates teaching screens with six 12-question quizzes at stages 5, 7, 10,
		// 12, 17 and 19, each followed by a result stage. The quiz bodies differ only in image,
		// prompt sprite, round callback and the stage they move on to.
		switch (stage) {
			case 0:
				active = false; finished = true;
				break;
			case 1:
				// When lesson text is off, the image is left as is, moved to y 700 and the message
				// cleared. The text stages prefix every message with LessonSettings.context.getString(R.string.ready) and a space.
				if (LessonSettings.lesson5Unlocked) {
					currentImage = SlotHolder.trebleStaffImage; cursorX = -5; cursorY = 221;
					messageText = LessonSettings.context.getString(R.string.ready) + " " + LessonSettings.context.getString(R.string.the_treble_staff_has); textSize = 21f; textY = 80;
				}else{
					if (!introShown) {
						introShown = true;
					}
					cursorY = 700; messageText = "";
				}
				break;
			case 2:
				currentImage = SlotHolder.trebleStaffImage; cursorX = -5; cursorY = 221;
				messageText = LessonSettings.context.getString(R.string.ready) + " " + LessonSettings.context.getString(R.string.middle_c); textSize=19f; textY=50;
				break;
			case 3:
				currentImage = SlotHolder.trebleStaffImage; cursorX = -5; cursorY = 221;
				messageText = LessonSettings.context.getString(R.string.ready) + " " + LessonSettings.context.getString(R.string.d_is_written); textSize=22f; textY=80;
				break;
			case 4:
				// Stage 4 resets answerIndex and puts the prompt home at (182, 400) for the first
				// quiz.
				answerIndex = 0;
				currentImage = SlotHolder.trebleStaffImage; cursorX = -5; cursorY = 221;
				messageText = LessonSettings.context.getString(R.string.ready) + " " + LessonSettings.context.getString(R.string.each_next_higher); textSize=19f; textY=55;
				lineX = 182; homeY = 400;
				break;
			case 5:
				currentImage = SlotHolder.quizOneImage; nextSprite = SlotHolder.firstQuizPrompt;
				// Question 10 slides the picture left 300 px per second to -142 and question 11
				// holds it there; all other questions show it at x 29.
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				// For questions 0 to 11, advanceFlag 1 slides the prompt left 800 px per second
				// until it is past -460, then resets it to 182 and moves to the next question. At
				// 0.05 s frames that is 40 px a frame: the 17th frame takes it from -458 to -498
				// and the 18th resets it.
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					// After question 11 the stage moves to the result, the round-one callback runs
					// once per scene, and the panel starts at y -200 before the interstitial.
					stage = 6; advanceFlag = 0;
					if (!adShownRoundOne) {gameView.onFirstQuizFinished("One"); adShownRoundOne = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 6:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				// Thresholds here are one lower than in lesson 4: correctCount above 4 gives
				// excellentResultImage at x 125. With pendingHits 12 and correctCount 6: 6 reaches
				// 12/2 = 6, so goodResultImage.
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 7:
				currentImage = SlotHolder.quizOneImage; nextSprite = SlotHolder.secondQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					stage = 8; advanceFlag = 0;
					if (!adShownRoundOneAlt) {gameView.onSecondQuizFinished("One"); adShownRoundOneAlt = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 8:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 9:
				cursorX = 805; cursorY = 700; messageText = LessonSettings.context.getString(R.string.notes_spaces_on_lines); textSize=18f; textY=35;
				break;
			case 10:
				currentImage = SlotHolder.quizTwoImage; nextSprite = SlotHolder.firstQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					stage = 11; advanceFlag = 0;
					if (!adShownRoundTwo) {gameView.onFirstQuizFinished("Two"); adShownRoundTwo = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 11:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 12:
				currentImage = SlotHolder.quizTwoImage; nextSprite = SlotHolder.secondQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					stage = 13; advanceFlag = 0;
					if (!adShownRoundTwoAlt) {gameView.onSecondQuizFinished("Two"); adShownRoundTwoAlt = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 13:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 14:
				currentImage = SlotHolder.bassStaffImage; cursorX = -5; cursorY = 221;
				messageText = LessonSettings.context.getString(R.string.ready) + " " + LessonSettings.context.getString(R.string.the_bass_staff_has); textSize = 21f; textY = 70;
				break;
			case 15:
				currentImage = SlotHolder.bassStaffImage; cursorX = -5; cursorY = 221;
				messageText = LessonSettings.context.getString(R.string.ready) + " " + LessonSettings.context.getString(R.string.the_c_played_by); textSize=19f; textY=50;
				break;
			case 16:
				currentImage = SlotHolder.bassStaffImage; cursorX = -5; cursorY = 221;
				messageText = LessonSettings.context.getString(R.string.ready) + " " + LessonSettings.context.getString(R.string.each_next_higher); textSize=19f; textY=55;
				break;
			case 17:
				currentImage = SlotHolder.quizThreeImage; nextSprite = SlotHolder.firstQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					stage = 18; advanceFlag = 0;
					if (!adShownRoundThree) {gameView.onFirstQuizFinished("Three"); adShownRoundThree = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 18:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 19:
				currentImage = SlotHolder.quizThreeImage; nextSprite = SlotHolder.secondQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					stage = 20; advanceFlag = 0;
					if (!adShownRoundThreeAlt) {
						gameView.onSecondQuizFinished("Three"); adShownRoundThreeAlt = true;
					}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 20:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 21:
				cursorX = 805; cursorY = 700; messageText = LessonSettings.context.getString(R.string.congrats_great_job); textSize=23f; textY=95;
				break;
			case 22:
				// The last stage hands over to lesson 6 at stage 1 and clears active, so lesson 6
				// waits for the intro tap.
				cursorX = 805; cursorY = 600; lessonType = 6; stage = 1;
				active = false; finished = true;
				messageText = "";
				break;
			default:
				break;
		}
	}


    /**
     * Static record flag: a record tap with it set clears it and calls gameView.stopRecording().
     */
    public static boolean hasRewardR;


    /**
     * Frame step for lesson 6: melodic interval screens, the song at stage 12 in one pass with its
     * result at 13, the second song at stage 17 in two passes with its result at 18, then interval
     * pictures and the hand-over to lesson 7 at stage 27.
     */
    private void stepStage6(float dt){
        if (!active) return;
        switch (stage){
            case 0: active=false; finished=true; break;
            // A locked lesson calls gameView.unlock() once, guarded by introShown, and returns
            // before any text is set.
            case 1: if (!LessonSettings.lesson6Unlocked){
                if (!introShown){
                    gameView.unlock();
                    introShown=true;
                }
                cursorY = 700;
                messageText= "";
                return;}
                cursorY = 600;
                textSize = 35;
                textY = 150;
                messageText = LessonSettings.context.getString(R.string.melodic_intervals);
                break;
            case 2: textSize = 22;
                textY = 71;
                messageText = LessonSettings.context.getString(R.string.distances_between);break;
            case 3: textSize = 23;
                textY = 62;
                messageText = LessonSettings.context.getString(R.string.these_intervals);break;
            case 4: messageText = LessonSettings.context.getString(R.string.notes_played);
                textSize = 25; textY = 80; break;
            case 5: textSize = 19; textY = 50;
                messageText = LessonSettings.context.getString(R.string.we_call_the_intervals);break;
            case 6: messageText =LessonSettings.context.getString(R.string.play_these);
                textSize = 26; textY = 120; break;
            case 7: messageText = LessonSettings.context.getString(R.string.listen_to);
                textSize = 25; textY = 120; cursorY=600; break;
            case 8: currentImage = SlotHolder.melodicKeysImage; cursorX = 0; cursorY = 0; messageText = ""; break;
            case 9: cursorY=600; textSize=20; textY=60;
                messageText = LessonSettings.context.getString(R.string.dynamic_signs); break;
            case 10: messageText = LessonSettings.context.getString(R.string.the_ff_contains);
                textSize = 18; textY = 60; cursorY=600; break;
            case 11: messageText = LessonSettings.context.getString(R.string.au_claire);
                textSize=30; textY=120; cursorY=600; break;
            case 12:
                messageText="";
                currentImage=SlotHolder.auClaireSheetImage;
                cursorY=5;

                // Same stop rule as the other songs: at x 0 the sheet waits for a note that also
                // sets advanceRequested.
                if (cursorX<=0 && !advanceRequested) scrollSpeed=0;

                // Once the sheet has scrolled fully off screen, move on to the results
                if (cursorX<= -1437.5) {
                    cursorX=805;
                    bannerX=320;
                    bgOffsetX=280;
                    bgOffsetY=30;
                    advanceRequested=false;

                    clearStageFlags();
                    stage=13;
                    savedStageIndex=pendingHits;
                    lastMisses =correctCount;

                    pendingHits=0;
                    correctCount=0;

                    SlotHolder.AudioPlayer.play(1.0f);
                    cursorX=249;
                    cursorY=-200;
                    gameView.showInterstitial();
                } else {
                    // The explicit int cast truncates toward zero: with a 2.8 px step, 300 becomes
                    // 297 and -300 becomes -302.
                    cursorX=(int)(cursorX-(scrollSpeed*LessonSettings.speedFactor)*dt);
                }
                break;

            case 13:
                cursorX=230;
                // lastMisses above 2 picks resultHighImage at x 125; at least half of
                // savedStageIndex picks resultMidImage; less picks resultLowImage. With 11
                // accepted and 5 wrong, 5 is above 2, so resultHighImage.
                if (lastMisses>2) {currentImage=SlotHolder.resultHighImage;cursorX=125;}
                else if (lastMisses>=savedStageIndex/2) {currentImage=SlotHolder.resultMidImage;}
                else {currentImage=SlotHolder.resultLowImage;}
                if (cursorY<90) cursorY=(int)(cursorY+(scrollSpeed*1.5f)*dt); else cursorY=90;
                messageText=""; textSize=35; textY=90;
                advanceRequested=false;
                break;
            case 14: messageText = LessonSettings.context.getString(R.string.congrats_au_claire);
                textSize=22; textY=80; cursorY=600; break;
            case 15: messageText = LessonSettings.context.getString(R.string.tisket_tasket);
                textSize=30; textY=120; cursorY=600; break;
            case 16: messageText = LessonSettings.context.getString(R.string.mf);
                // hasRewardV is cleared on the screen before the second song, so the song starts
                // on its first sheet image.
                textSize=30; textY=90; cursorY=600; hasRewardV=false; break;
            case 17:
                messageText="";
                // While hasRewardV is false the first sheet image is set every frame. After the
                // first wrap, or after checkGroupE sets hasRewardV at count 12, the image set
                // there stays.
                if (!hasRewardV) currentImage=SlotHolder.tisketSheetImage;
                cursorY=5;

                if (cursorX<=0 && !advanceRequested) scrollSpeed=0;

                // The sheet is played twice: the first pass restarts the scroll, the second shows the results
                if (cursorX<= -1437.5) {
                    cursorX=805;
                    // hasRewardV decides the wrap: clear switches to the repeat sheet, set goes to
                    // the results. Because checkGroupE sets it at count 12, a pass that reaches
                    // count 12 goes to the results at its next wrap.
                    if(!hasRewardV){
                        hasRewardV=true;
                        currentImage=SlotHolder.tisketSheetRepeatImage;
                        advanceRequested=false;
                    } else {
                        bannerX=320;
                        bgOffsetX=280;
                        bgOffsetY=30;
                        advanceRequested=false;

                        clearStageFlags();
                        stage=18;
                        savedStageIndex=pendingHits;
                        lastMisses =correctCount;

                        pendingHits=0;
                        correctCount=0;

                        SlotHolder.AudioPlayer.play(1.0f);
                        cursorX=249;
                        cursorY=-200;
                        gameView.showInterstitial();
                    }

                } else {
                    cursorX=(int)(cursorX-(scrollSpeed*LessonSettings.speedFactor)*dt);
                }
                break;

            case 18:
                cursorX=230;
                if (lastMisses>2) {currentImage=SlotHolder.resultHighImage;cursorX=125;}
                else if (lastMisses>=savedStageIndex/2) {currentImage=SlotHolder.resultMidImage;}
                else {currentImage=SlotHolder.resultLowImage;}
                if (cursorY<90) cursorY=(int)(cursorY+(scrollSpeed*1.5f)*dt); else cursorY=90;
                messageText=""; textSize=35; textY=90;
                advanceRequested=false;
                // hasRewardV is cleared on every result frame, so a replay starts again from the
                // first sheet.
                hasRewardV=false;
                break;
            case 19: textSize=30; textY=80; cursorY=600; messageText = LessonSettings.context.getString(R.string.measuring_melodic); break;
            case 20: textSize=18; textY=55; messageText = LessonSettings.context.getString(R.string.the_distance);
                currentImage=SlotHolder.distanceImage; cursorX=80; cursorY=175; break;
            case 21: messageText = LessonSettings.context.getString(R.string.seconds_go_from);
                textSize=30; textY=100; currentImage=SlotHolder.secondsImage; cursorX=80; cursorY=175; break;
            case 22: textSize=35; textY=120; messageText = LessonSettings.context.getString(R.string.or_from);
                currentImage=SlotHolder.secondsAltImage; cursorX=80; cursorY=175; break;
            case 23: messageText = LessonSettings.context.getString(R.string.when_you_skip);
                textSize=25; textY=70; currentImage=SlotHolder.skipImage; cursorX=80; cursorY=175; break;
            case 24: messageText = LessonSettings.context.getString(R.string.thirds_go_from);
                textSize=30; textY=120; currentImage=SlotHolder.thirdsImage; cursorX=80; cursorY=175; break;
            case 25: textSize=30; textY=120; messageText = LessonSettings.context.getString(R.string.or_from_space);
                currentImage=SlotHolder.thirdsAltImage; cursorX=80; cursorY=175; break;
            case 26: textSize=30; textY=120; messageText = LessonSettings.context.getString(R.string.lesson_end_text);
                currentImage=SlotHolder.melodicSummaryImage;cursorX=0; cursorY=175; break;
            // The last stage hands over to lesson 7 at stage 1 and clears active.
            case 27: cursorX=805; cursorY=600; lessonType=7; stage=1; active=false; finished=true; messageText=""; break;

        }
    }
    /**
     * Frame step for lesson 7: harmonic interval screens, the song at stage 8 in two passes with
     * cheatMode marking the second, its result at stage 9, more explanation, and the hand-over to
     * lesson 8 at stage 16.
     */
    private void stepStage7(float dt){
        if (!active) return;
        switch (stage){
            case 0: active=false; finished=true; break;
            case 1: if (!LessonSettings.lesson7Unlocked){
                if (!introShown){
                    introShown=true;
                }
                cursorY = 700;
                messageText= "";
                return;}
                cursorY = 600;
                textSize = 36;
                textY = 150;
                messageText =LessonSettings.context.getString(R.string.harmonic_intervals);
                break;
            case 2: textSize = 25;
                textY=85;
                messageText = LessonSettings.context.getString(R.string.notes_played_together);
                break;
            case 3: textSize=21; textY=62;
                messageText = LessonSettings.context.getString(R.string.we_call_the_intervals);break;
            case 4: messageText = LessonSettings.context.getString(R.string.play_harmonic);
                textSize=26; textY=84; break;
            case 5: textSize=27; textY=75; cursorY=600;
                messageText = LessonSettings.context.getString(R.string.listen_to); break;
            case 6: currentImage = SlotHolder.harmonicKeysImage; cursorX = 0; cursorY = 0; messageText = ""; break;
            case 7: cursorY = 600; textSize=28;
                textY=95; messageText = LessonSettings.context.getString(R.string.play_rockin); break;
            case 8:
                messageText = "";
                // checkGroupG sets cheatMode at count 10 and swaps the image, so that pass goes to
                // the results at its next wrap.
                if (!cheatMode) currentImage = SlotHolder.rockinSheetImage;
                cursorY = 5;

                if (cursorX <= 0 && !advanceRequested) scrollSpeed = 0;

                // The sheet is played twice: the first pass restarts the scroll, the second shows the results
                if (cursorX <= -1437.5) {
                    cursorX = 805;
                    if (!cheatMode) {
                        cheatMode = true;
                        currentImage = SlotHolder.rockinSheetRepeatImage;
                        advanceRequested=false;
                    } else {
                        bannerX = 320;
                        bgOffsetX = 280;
                        bgOffsetY = 30;
                        advanceRequested=false;

                        clearStageFlags();
                        stage = 9;
                        savedStageIndex = pendingHits;
                        lastMisses = correctCount;

                        pendingHits = 0;
                        correctCount = 0;

                        SlotHolder.AudioPlayer.play(1.0f);
                        cursorX = 249;
                        cursorY = -200;
                        gameView.showInterstitial();
                    }

                } else {
                    cursorX = (int) (cursorX - (scrollSpeed * LessonSettings.speedFactor) * dt);
                }
                break;
            case 9:
                cursorX=230;
                // The first branch needs more than 1000 wrong notes. Otherwise at least half of
                // savedStageIndex picks resultMidImage and fewer picks resultLowImage: with 20
                // accepted and 4 wrong, 4 is below 10, so resultLowImage.
                if (lastMisses>1000) {currentImage=SlotHolder.resultHighImage;cursorX=125;}
                else if (lastMisses>=savedStageIndex/2) {currentImage=SlotHolder.resultMidImage;}
                else {currentImage=SlotHolder.resultLowImage;}
                if (cursorY<90) cursorY=(int)(cursorY+(scrollSpeed*1.5f)*dt); else cursorY=90;
                messageText=""; textSize=35; textY=90;
                advanceRequested=false;
                // cheatMode is cleared on every result frame, ready for a replay.
                cheatMode=false;
                break;
            case 10: messageText = LessonSettings.context.getString(R.string.congrats_rockin);
            textSize=22; textY=80; cursorY=600; break;
            case 11: messageText = LessonSettings.context.getString(R.string.measuring_harmonic);
            cursorY=600; textSize=29; textY=90; break;
            case 12: messageText = LessonSettings.context.getString(R.string.play_harmonic);
            textSize=26; textY=90; break;
            case 13: textSize=27; textY=75; cursorY=600;
                messageText = LessonSettings.context.getString(R.string.say_the_name_of_interval); break;
            case 14: currentImage = SlotHolder.harmonicNamesImage; cursorX = 0; cursorY = 0; messageText = ""; break;
            case 15: textSize=30; textY=120; currentImage=SlotHolder.harmonicSummaryImage; cursorX=0; cursorY=175; messageText = LessonSettings.context.getString(R.string.lesson_end_text);break;
            // The last stage hands over to lesson 8 at stage 1 and clears active.
            case 16: cursorX=805; cursorY=600; lessonType=8; stage=1; active=false; finished=true; messageText=""; break;

        }
    }

    /**
     * Drives the lesson screens one frame at a time. Each step method reads stage and sets the
     * layout fields, title text and image for that screen.
     */
    public static boolean lessonFlag = false;
    private String subtitleText = "";

    /**
     * Frame step for the harmonic lesson; totalTime scales the scroll and slide speeds. It does
     * nothing while active is false, so a stage that clears active holds until it is set
     * again.
     */
    private void stepJingleLesson(float totalTime) {
        if (!active) {
            return;
        }
        // Lesson 9: fourths screens and the song intro, the song at stage 10 over four sheet
        // wraps, its result at stage 11, and the hand-over to lesson 10 at stage 13.
        switch (stage) {
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                if (!LessonSettings.lesson9Unlocked) {
                    if (!introShown) {
                        introShown = true;
                    }
                    cursorY = 700;
                    messageText = "";
                    return;
                }
                cursorY = 600;
                textSize = 36f;
                textY = 150;
                messageText =  LessonSettings.context.getString(R.string.harmonic_fourths);
                break;
            case 2:
                cursorY = 600;
                textSize = 25f;
                textY = 110;
                messageText = LessonSettings.context.getString(R.string.play_these_harmonic);
                break;
            case 3:
                cursorY = 600;
                textSize = 27f;
                textY = 100;
                messageText = LessonSettings.context.getString(R.string.instruction_text);
                break;
            case 4:
                currentImage = SlotHolder.harmonicFourthsImage;
                cursorX = 0;
                cursorY = 0;
                messageText = "";
                break;
            case 5:
                textSize = 30f;
                textY = 120;
                messageText = LessonSettings.context.getString(R.string.harmonic_hint_text);
                currentImage = SlotHolder.harmonicHintImage;
                cursorX = 0;
                cursorY = 175;
                break;
            case 6:
                cursorY = 600;
                textSize = 50f;
                textY = 150;
                messageText = LessonSettings.context.getString(R.string.jingle_bells);
                break;
            case 7:
                messageText = LessonSettings.context.getString(R.string.before_you_play);
                cursorY = 600;
                textSize = 20f;
                textY = 55;
                break;
            case 8:
                messageText = LessonSettings.context.getString(R.string.before_you_play_two);
                textSize = 24f;
                textY = 65;
                break;
            case 9:
                textSize = 30f;
                textY = 130;
                cursorY = 600;
                messageText = LessonSettings.context.getString(R.string.now_play_jingle_bells);
                break;
            case 10:
                messageText = "";
                // Before the first wrap autoPlay is false, so part 1 is set every frame; after
                // that the image last set by a wrap or a check method stays.
                if(!autoPlay)
                    currentImage = SlotHolder.jingleBellsPart1Image;
                cursorY = 5;
                // While the sheet is at or left of x 0 and advanceRequested is clear, the speed
                // multiplier is zero, so scrolling stops until advanceRequested is set again.
                if (cursorX <= 0 && !advanceRequested) {
                    scrollSpeed = 0;
                }
                // scroll the sheet left until it has passed, then show the next part or the result
                if (cursorX > -1437.5) {
                    // The float product is truncated into the int cursorX. Left of zero, a
                    // step under one unit is lost: -100 minus 0.6 gives -100.6, which is stored as
                    // -100.
                    cursorX -= scrollSpeed * LessonSettings.speedFactor * totalTime;
                    break;
                } else {
                    cursorX = 805;
                    // The three static flags are used up in order at each wrap: part 2, part 1
                    // again, part 3, then the results. A check method can set one early
                    // (checkGroupEFar sets autoPlay at count 11, checkGroupE sets hasRewardC at
                    // count 36), and the wrap that would have used that flag then moves on to the
                    // next step.
                    if(!autoPlay) {
                        autoPlay = true;
                        currentImage = SlotHolder.jingleBellsPart2Image;
                        advanceRequested = false;
                        break;
                    } else if(!adShown){
                        adShown = true;
                        currentImage = SlotHolder.jingleBellsPart1Image;
                        advanceRequested = false;
                        break;
                    } else if(!hasRewardC){
                        hasRewardC = true;
                        currentImage = SlotHolder.jingleBellsPart3Image;
                        advanceRequested = false;
                        break;
                    } else {
                        bannerX = 320;
                        bgOffsetX = 280;
                        bgOffsetY = 30;
                        advanceRequested = false;
                        clearStageFlags();
                        stage = 11;
                        savedStageIndex = pendingHits;
                        lastMisses = correctCount;
                        pendingHits = 0;
                        correctCount = 0;
                        SlotHolder.hitSound.play(1.0f);
                        cursorX = 249;
                        cursorY = -200;
                        gameView.showInterstitial();
                        }
                    break;
                }
            case 11:
                cursorX = 230;
                if(lastMisses > 2) //change image depending on score
                {
                    currentImage = SlotHolder.poorResultImage;
                    cursorX -= 105;
                } else {
                    if(lastMisses >= savedStageIndex / 2)
                        currentImage = SlotHolder.fairResultImage;
                    else
                        currentImage = SlotHolder.goodResultImage;
                }
                // Slides the panel down from -200 each frame. A step may pass 90, and the next
                // frame snaps it back to 90. If scrollSpeed is zero, the panel does not move.
                if (cursorY < 90)
                    cursorY += scrollSpeed * 1.5f * totalTime;
                else
                    cursorY = 90;
                messageText = "";
                textSize = 35f;
                textY = 90;

                advanceRequested = false;
                // The pass flags are cleared on every result frame, so a replay starts again from
                // part 1.
                autoPlay = false;
                adShown = false;
                hasRewardC = false;
                break;
            case 12:
                textSize = 27f;
                textY = 75;
                cursorY = 600;
                messageText = LessonSettings.context.getString(R.string.congrats_jingle_bells);
                break;
            case 13:
                cursorX = 805;
                cursorY = 600;
                // The last stage hands over to lesson type 10 at stage 1 and stops the loop.
                // cursorX is parked at 805, the same position a fresh sheet starts from.
                lessonType = 10;
                stage = 1;
                active = false;
                finished = true;
                messageText = "";
                break;
            default:
        }
    }

    /**
     * Frame step for the melodic lesson: two songs of two parts each, then a run of explanation
     * screens. It is gated on active in the same way as the harmonic lesson.
     */
    private void stepMelodicLesson(float totalTime) {
        if (!active) {
            return;
        }
        // Lesson 8: fourths screens, the first song at stage 7 in two parts with its result at 8,
        // the second song at stage 11 in two parts with its result at 12, then interval pictures
        // and the hand-over to lesson 9 at stage 21.
        switch (stage) {
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                if (!LessonSettings.lesson8Unlocked) {
                    if (!introShown) {
                        introShown = true;
                    }
                    cursorY = 700;
                    messageText = "";
                    return;
                }
                cursorY = 600;
                textSize = 30f;
                textY = 120;
                messageText = LessonSettings.context.getString(R.string.measuring_melodic_fourths);
                break;
            case 2:
                textSize = 27f;
                textY = 77;
                cursorY = 600;
                messageText =  LessonSettings.context.getString(R.string.play_these_melodic_fourths);
                break;
            case 3:
                textSize = 27f;
                textY = 75;
                cursorY = 600;
                messageText = LessonSettings.context.getString(R.string.instruction_text);
                break;
            case 4:
                currentImage = SlotHolder.melodicFourthsImage;
                cursorX = 0;
                cursorY = 0;
                messageText = "";
                break;
            case 5:
                textSize = 32f;
                textY = 100;
                cursorY = 600;
                messageText = LessonSettings.context.getString(R.string.good_king_wenceslas);
                break;
            case 6:
                textSize = 27f;
                textY = 90;
                cursorY = 600;
                messageText = LessonSettings.context.getString(R.string.find_the_fourths);
                break;
            case 7:
                messageText = "";
                // fourthsStepOneDone counts the passes of the first song: part 1, then part 2. The
                // second wrap ends the song in stage 8.
                if(!fourthsStepOneDone)
                    currentImage = SlotHolder.goodKingPart1Image;
                cursorY = 5;
                if (cursorX <= 0 && !advanceRequested) {
                    scrollSpeed = 0;
                }
                // scroll the sheet left until it has passed, then show the next part or the result
                if (cursorX > -1437.5) {
                    cursorX -= scrollSpeed * LessonSettings.speedFactor * totalTime;
                    break;
                } else {
                    cursorX = 805;
                    // checkGroupF sets fourthsStepOneDone at count 13 and swaps the image itself,
                    // so the first wrap after that goes straight to the result.
                    if(!fourthsStepOneDone) {
                        fourthsStepOneDone = true;
                        currentImage = SlotHolder.goodKingPart2Image;
                        advanceRequested = false;
                        break;
                    }
                    bannerX = 320;
                    bgOffsetX = 280;
                    bgOffsetY = 30;
                    bannerX = 320;
                    bgOffsetX = 280;
                    bgOffsetY = 30;
                    advanceRequested = false;
                    clearStageFlags();
                    stage = 8;
                    savedStageIndex = pendingHits;
                    lastMisses = correctCount;
                    pendingHits = 0;
                    correctCount = 0;
                    SlotHolder.hitSound.play(1.0f);
                    cursorX = 249;
                    cursorY = -200;
                    gameView.showInterstitial();
                    break;
                }
            case 8:
                cursorX = 230;
                if(lastMisses > 2) //change image depending on score
                {
                    currentImage = SlotHolder.poorResultImage;
                    cursorX -= 105;
                } else {
                    if(lastMisses >= savedStageIndex / 2)
                        currentImage = SlotHolder.fairResultImage;
                    else
                        currentImage = SlotHolder.goodResultImage;
                }
                if (cursorY < 90)
                    cursorY += scrollSpeed * 1.5f * totalTime;
                else
                    cursorY = 90;
                messageText = "";
                textSize = 35f;
                textY = 90;

                advanceRequested = false;
                // Clearing fourthsStepOneDone lets the first song restart from part 1 if it is played
                // again.
                fourthsStepOneDone = false;
                break;
            case 9:
                cursorY = 600;
                textSize = 35f;
                textY = 190;
                messageText = LessonSettings.context.getString(R.string.my_fifth);
                break;
            case 10:
                cursorY = 600;
                textSize = 27f;
                textY = 90;
                messageText = LessonSettings.context.getString(R.string.find_the_fifths);
                break;
            case 11:
                messageText = "";
                // Same two-pass scheme for the fifths song, using fourthsStepTwoDone and ending in stage
                // 12.
                if(!fourthsStepTwoDone)
                    currentImage = SlotHolder.fifthsPart1Image;
                cursorY = 5;
                // Same stop rule: at x 0 the sheet waits for a note that also sets
                // advanceRequested.
                if (cursorX <= 0 && !advanceRequested) {
                    scrollSpeed = 0;
                }
                // scroll the sheet left until it has passed, then show the next part or the result
                if (cursorX > -1437.5) {
                    cursorX -= scrollSpeed * LessonSettings.speedFactor * totalTime;
                    break;
                } else {
                    cursorX = 805;
                    if(!fourthsStepTwoDone) {
                        fourthsStepTwoDone = true;
                        currentImage = SlotHolder.fifthsPart2Image;
                        advanceRequested = false;
                        break;
                    }
                    bannerX = 320;
                    bgOffsetX = 280;
                    bgOffsetY = 30;
                    advanceRequested = false;
                    clearStageFlags();
                    stage = 12;
                    savedStageIndex = pendingHits;
                    lastMisses = correctCount;
                    pendingHits = 0;
                    correctCount = 0;
                    SlotHolder.hitSound.play(1.0f);
                    cursorX = 249;
                    cursorY = -200;
                    gameView.showInterstitial();
                    break;
                }
            case 12:
                cursorX = 230;
                if(lastMisses > 2) //change image depending on score
                {
                    currentImage = SlotHolder.poorResultImage;
                    cursorX -= 105;
                } else {
                    if(lastMisses >= savedStageIndex / 2)
                        currentImage = SlotHolder.fairResultImage;
                    else
                        currentImage = SlotHolder.goodResultImage;
                }
                if (cursorY < 90)
                    cursorY += scrollSpeed * 1.5f * totalTime;
                else
                    cursorY = 90;
                messageText = "";
                textSize = 35f;
                textY = 90;

                advanceRequested = false;
                // Clearing fourthsStepTwoDone lets the fifths song restart from part 1 if it is played
                // again.
                fourthsStepTwoDone = false;
                break;
            case 13:
                cursorY = 600;
                textSize = 19f;
                textY = 75;
                messageText = LessonSettings.context.getString(R.string.congrats_good_king);
                break;
            case 14:
                cursorY = 600;
                textSize = 28f;
                textY = 95;
                messageText = LessonSettings.context.getString(R.string.measuring_melodic_fourths);
                break;
            case 15:
                textSize = 22f;
                textY = 80;
                messageText = LessonSettings.context.getString(R.string.when_you_skip_two);
                currentImage = SlotHolder.skipTwoImage;
                cursorX = 80;
                cursorY = 175;
                break;
            case 16:
                textSize = 25f;
                textY = 90;
                messageText = LessonSettings.context.getString(R.string.fourths_go_from);
                currentImage = SlotHolder.fourthsGoFromImage;
                cursorX = 80;
                cursorY = 175;
                break;
            case 17:
                messageText = LessonSettings.context.getString(R.string.or_space_to_line);
                textSize = 26f;
                textY = 90;
                currentImage = SlotHolder.spaceToLineImage;
                cursorX = 80;
                cursorY = 175;
                break;
            case 18:
                textSize = 22f;
                textY = 75;
                cursorY = 600;
                messageText = LessonSettings.context.getString(R.string.when_you_skip_three);
                currentImage = SlotHolder.skipThreeImage;
                cursorX = 80;
                cursorY = 175;
                break;
            case 19:
                textSize = 27f;
                textY = 85;
                cursorY = 600;
                messageText = LessonSettings.context.getString(R.string.fifths_go_from);
                currentImage = SlotHolder.fifthsGoFromImage;
                cursorX = 80;
                cursorY = 175;
                break;
            case 20:
                cursorY = 600;
                textSize = 28f;
                textY = 100;
                messageText = LessonSettings.context.getString(R.string.or_from_space);
                currentImage = SlotHolder.fromSpaceImage;
                cursorX = 80;
                cursorY = 175;
                break;
            case 21:
                cursorX = 805;
                cursorY = 600;
                // The last stage hands over to lesson 9 at stage 1 and clears active.
                lessonType = 9;
                stage = 1;
                active = false;
                finished = true;
                messageText = "";
                break;
            default:
        }
    }

    public static boolean adShown_F;
    public static boolean adShown_Fb;
    static long savedTime;
    /**
     * Seconds between record-button blink frames; at 0.2 the button switches five times a second.
     */
    public static float beatInterval = 0.2f;
    boolean bPressed;
    /**
     * animating is both the slide flag used by slideIn and the pressed flag of the E key:
     * checkGroupE sets it, draw paints white key 3 from it, and advanceStage reads it for the
     * sparkle x.
     */
    boolean animating;
    boolean gSharpPressed;
    private boolean highlightBar4;
    private boolean highlightBar5;
    boolean fPressed;
    boolean fSharpPressed;
    /**
     * True while the intro chord frames cycle, from the first tap until 1.30 s later.
     */
    private boolean timing;
    /**
     * Gates the buttons of the choice and reward screens in updateLesson.
     */
    private boolean choiceButtonsVisible;
    private boolean highlightBar2;
    private int upcomingX;
    private int upcomingY;
    private boolean ad5Shown;
    private boolean ad6Shown;
    private boolean ad7Shown;
    private boolean ad8Shown;
    private boolean ad9Shown;
    private boolean ad10Shown;
    Sized buttonOne;

    /**
     * Per-frame handler. For each touch it acts on buttons and on-screen keys for down touches
     * (left 0) and releases keys for up touches (left 1), then runs the lesson's step method and
     * every animation. touch.top is tested against x positions and touch.right against y
     * positions, the same coordinates draw uses.
     */
    private void updateLesson(List<Layout.Bounds> touches, float delta) {
        int touchCount = touches.size();
        Layout.Bounds touch = null;
        for (int n = 0; n < touchCount; n++) {
            try {
                touch = touches.get(n);
            }catch (Exception e){

            }
            // The first down touch while finished is set starts the intro: the chord sprite jumps
            // to y 146, the frame cycle starts, and finished is cleared so later touches do not
            // restart it.
            if (finished && touch.left == 0) {
                labelY = 146;
                keyHeld = true;
                timing = true;
                finished = false;
            }
            // Octave selection buttons
            if (touch.left == 0 && (touch.top >= 283 && touch.top <= 330) && (touch.right >= 267 && touch.right <= 295)) {
                selectFirstPhase();
                if (backSprite != SlotHolder.octaveStrip1) {
                    highlightBar1 = true;
                    highlightX = -800;
                }
            }
            if (touch.left == 0 && (touch.top >= 307 && touch.top <= 354)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectSecondPhase();
                    if (backSprite != SlotHolder.octaveStrip2) {
                        highlightBar1 = true;
                        if (backSprite == SlotHolder.octaveStrip1) {
                            highlightX = 0;
                        } else if (backSprite == SlotHolder.octaveStrip3 || backSprite == SlotHolder.octaveStrip4 || backSprite == SlotHolder.octaveStrip5 || backSprite == SlotHolder.octaveStrip6) {
                            highlightX = -800;
                        }
                    }
                }
            }
            if (touch.left == 0 && (touch.top >= 342 && touch.top <= 389)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectThirdPhase();
                    if (backSprite != SlotHolder.octaveStrip3) {
                        highlightBar1 = true;
                        if (backSprite == SlotHolder.octaveStrip1 || backSprite == SlotHolder.octaveStrip2) {
                            highlightX = 0;
                        } else if (backSprite == SlotHolder.octaveStrip4 || backSprite == SlotHolder.octaveStrip5 || backSprite == SlotHolder.octaveStrip6) {
                            highlightX = -800;
                        }
                    }
                }
            }
            if (touch.left == 0 && (touch.top >= 388 && touch.top <= 435)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectFourthPhase();
                    if (backSprite != SlotHolder.octaveStrip4) {
                        highlightBar1 = true;
                        if (backSprite == SlotHolder.octaveStrip1 || backSprite == SlotHolder.octaveStrip2 || backSprite == SlotHolder.octaveStrip3) {
                            highlightX = 0;
                        } else if (backSprite == SlotHolder.octaveStrip5 || backSprite == SlotHolder.octaveStrip6) {
                            highlightX = -800;
                        }
                    }
                }
            }
            if (touch.left == 0 && (touch.top >= 434 && touch.top <= 481)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectFifthPhase();
                    if (backSprite != SlotHolder.octaveStrip5) {
                        highlightBar1 = true;
                        if (backSprite == SlotHolder.octaveStrip1 || backSprite == SlotHolder.octaveStrip2 || backSprite == SlotHolder.octaveStrip3 || backSprite == SlotHolder.octaveStrip4) {
                            highlightX = 0;
                        } else if (backSprite == SlotHolder.octaveStrip6) {
                            highlightX = -800;
                        }
                    }
                }
            }
            if (touch.left == 0 && (touch.top >= 475 && touch.top <= 522)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectSixthPhase();
                    if (backSprite != SlotHolder.octaveStrip6) {
                        highlightBar1 = true;
                        highlightX = 0;
                    }
                }
            }
            // Record button. Only one pending flag is acted on per tap. With none pending it offers
            // the recording kinds instead.
            if (touch.left == 0 && (touch.top >= 15 && touch.top <= 74) && (touch.right >= 267 && touch.right <= 326)) {
                // Both API-level branches act alike: hasRewardP first calls setOptions and is
                // cleared, else pressRight saves the key log, else hasRewardR is cleared and
                // stopRecording is called.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasRewardP || pressRight || hasRewardR) {
                        if (hasRewardP) {
                            gameView.setOptions(false, true, false, false);
                            hasRewardP = false;

                        } else if (pressRight) {
                            saveRecording();
                        } else if (hasRewardR) {
                            hasRewardR = false;
                            gameView.stopRecording();
                        }

                    } else {
                        gameView.showRecordOptions();
                    }
                } else {
                    if (hasRewardP || pressRight || hasRewardR) {
                        if (hasRewardP) {
                            gameView.setOptions(false, true, false, false);
                            hasRewardP = false;

                        } else if (pressRight) {
                            saveRecording();
                        } else if (hasRewardR) {
                            hasRewardR = false;
                            gameView.stopRecording();
                        }

                    } else {
                        gameView.showRecordOptions();
                    }
                }
            } else if (touch.left == 0 && (touch.top >= 617 && touch.top <= 657) && (touch.right >= 273 && touch.right <= 314)) {
                gameView.openMenu();
            }
            // Step-down button at x 191 to 279. Unless the strip already shows the first octave it
            // starts the highlightBar3 slide finished by animateScroll; any tap on it stops a
            // running octave-button slide and sets the strip to -800.
            if (touch.left == 0 && touch.top >= 191 && touch.top <= 279) {
                if (touch.right >= 266 && touch.right <= 298) {
                    if (backSprite != SlotHolder.octaveStrip1) {
                        highlightBar3 = true;
                    }
                    highlightBar1 = false;
                    highlightX = -800;
                }
            }
            // Step-up button at x 524 to 615. Unless the strip already shows the sixth octave it
            // sets correctKey for animateScroll; the strip starts from 0 and any running
            // octave-button slide stops.
            if (touch.left == 0 && touch.top >= 524 && touch.top <= 615) {
                if (touch.right >= 265 && touch.right <= 298) {
                    if (backSprite != SlotHolder.octaveStrip6) {
                        correctKey = true;
                    }
                    highlightBar1 = false;
                    highlightX = 0;
                }
            }
            // On-screen keys work only for lessons above 5 while active, and not on the choice or
            // reward screens. Each key plays and logs the note of the selected octave, then runs
            // its group check, just as a key callback does.
            if (lessonType > 5 && active) {
                if (currentImage != SlotHolder.choiceScreen && currentImage != SlotHolder.rewardScreen && currentImage != SlotHolder.rewardScreenAlt) {
                    // C key
                    if (touch.left == 0 && (touch.top >= 0 && touch.top <= 47) && (touch.right >= 320 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playC1();
                            logEvent("c1");
                        } else if (cursorPos2) {
                            boardController.playC2();
                            logEvent("c2");
                        } else if (cursorPos3) {
                            boardController.playC3();
                            logEvent("c3");
                        } else if (cursorPos4) {
                            boardController.playC4();
                            logEvent("c4");
                        } else if (cursorPos5) {
                            boardController.playC5();
                            logEvent("c5");
                        } else if (cursorPos6) {
                            boardController.playC6();
                            logEvent("c6");
                        }
                        checkGroupC();
                    } else if (touch.left == 0 && (touch.top >= 0 && touch.top <= 80) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playC1();
                            logEvent("c1");
                        } else if (cursorPos2) {
                            boardController.playC2();
                            logEvent("c2");
                        } else if (cursorPos3) {
                            boardController.playC3();
                            logEvent("c3");
                        } else if (cursorPos4) {
                            boardController.playC4();
                            logEvent("c4");
                        } else if (cursorPos5) {
                            boardController.playC5();
                            logEvent("c5");
                        } else if (cursorPos6) {
                            boardController.playC6();
                            logEvent("c6");
                        }
                        checkGroupC();
                    }
                    // D key
                    if (touch.left == 0 && (touch.top >= 101 && touch.top <= 141)) {
                        if ((touch.right >= 320 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playD1();
                                logEvent("d1");
                            } else if (cursorPos2) {
                                boardController.playD2();
                                logEvent("d2");
                            } else if (cursorPos3) {
                                boardController.playD3();
                                logEvent("d3");
                            } else if (cursorPos4) {
                                boardController.playD4();
                                logEvent("d4");
                            } else if (cursorPos5) {
                                boardController.playD5();
                                logEvent("d5");
                            } else if (cursorPos6) {
                                boardController.playD6();
                                logEvent("d6");
                            }
                            checkGroupD();
                        }

                    } else if (touch.left == 0 && (touch.top >= 83 && touch.top <= 159) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playD1();
                            logEvent("d1");
                        } else if (cursorPos2) {
                            boardController.playD2();
                            logEvent("d2");
                        } else if (cursorPos3) {
                            boardController.playD3();
                            logEvent("d3");
                        } else if (cursorPos4) {
                            boardController.playD4();
                            logEvent("d4");
                        } else if (cursorPos5) {
                            boardController.playD5();
                            logEvent("d5");
                        } else if (cursorPos6) {
                            boardController.playD6();
                            logEvent("d6");
                        }
                        checkGroupD();
                    }
                    // E key
                    if (touch.left == 0 && (touch.top >= 194 && touch.top <= 238)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playE1();
                                logEvent("e1");
                            } else if (cursorPos2) {
                                boardController.playE2();
                                logEvent("e2");
                            } else if (cursorPos3) {
                                boardController.playE3();
                                logEvent("e3");
                            } else if (cursorPos4) {
                                boardController.playE4();
                                logEvent("e4");
                            } else if (cursorPos5) {
                                boardController.playE5();
                                logEvent("e5");
                            } else if (cursorPos6) {
                                boardController.playE6();
                                logEvent("e6");
                            }
                            checkGroupE();
                        }

                    } else if (touch.left == 0 && (touch.top >= 161 && touch.top <= 238) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playE1();
                            logEvent("e1");
                        } else if (cursorPos2) {
                            boardController.playE2();
                            logEvent("e2");
                        } else if (cursorPos3) {
                            boardController.playE3();
                            logEvent("e3");
                        } else if (cursorPos4) {
                            boardController.playE4();
                            logEvent("e4");
                        } else if (cursorPos5) {
                            boardController.playE5();
                            logEvent("e5");
                        } else if (cursorPos6) {
                            boardController.playE6();
                            logEvent("e6");
                        }
                        checkGroupE();
                    }
                    // F key
                    if (touch.left == 0 && (touch.top >= 242 && touch.top <= 284)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playF1();
                                logEvent("f1");
                            } else if (cursorPos2) {
                                boardController.playF2();
                                logEvent("f2");
                            } else if (cursorPos3) {
                                boardController.playF3();
                                logEvent("f3");
                            } else if (cursorPos4) {
                                boardController.playF4();
                                logEvent("f4");
                            } else if (cursorPos5) {
                                boardController.playF5();
                                logEvent("f5");
                            } else if (cursorPos6) {
                                boardController.playF6();
                                logEvent("f6");
                            }
                            checkGroupF();
                        }

                    } else if (touch.left == 0 && (touch.top >= 242 && touch.top <= 319) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playF1();
                            logEvent("f1");
                        } else if (cursorPos2) {
                            boardController.playF2();
                            logEvent("f2");
                        } else if (cursorPos3) {
                            boardController.playF3();
                            logEvent("f3");
                        } else if (cursorPos4) {
                            boardController.playF4();
                            logEvent("f4");
                        } else if (cursorPos5) {
                            boardController.playF5();
                            logEvent("f5");
                        } else if (cursorPos6) {
                            boardController.playF6();
                            logEvent("f6");
                        }
                        checkGroupF();
                    }
                    // G key
                    if (touch.left == 0 && (touch.top >= 338 && touch.top <= 375)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playG1();
                                logEvent("g1");
                            } else if (cursorPos2) {
                                boardController.playG2();
                                logEvent("g2");
                            } else if (cursorPos3) {
                                boardController.playG3();
                                logEvent("g3");
                            } else if (cursorPos4) {
                                boardController.playG4();
                                logEvent("g4");
                            } else if (cursorPos5) {
                                boardController.playG5();
                                logEvent("g5");
                            } else if (cursorPos6) {
                                boardController.playG6();
                                logEvent("g6");
                            }
                            checkGroupG();
                        }

                    } else if (touch.left == 0 && (touch.top >= 332 && touch.top <= 400) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playG1();
                            logEvent("g1");
                        } else if (cursorPos2) {
                            boardController.playG2();
                            logEvent("g2");
                        } else if (cursorPos3) {
                            boardController.playG3();
                            logEvent("g3");
                        } else if (cursorPos4) {
                            boardController.playG4();
                            logEvent("g4");
                        } else if (cursorPos5) {
                            boardController.playG5();
                            logEvent("g5");
                        } else if (cursorPos6) {
                            boardController.playG6();
                            logEvent("g6");
                        }
                        checkGroupG();
                    }
                    // A key
                    if (touch.left == 0 && (touch.top >= 429 && touch.top <= 465)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playA1();
                                logEvent("a1");
                            } else if (cursorPos2) {
                                boardController.playA2();
                                logEvent("a2");
                            } else if (cursorPos3) {
                                boardController.playA3();
                                logEvent("a3");
                            } else if (cursorPos4) {
                                boardController.playA4();
                                logEvent("a4");
                            } else if (cursorPos5) {
                                boardController.playA5();
                                logEvent("a5");
                            } else if (cursorPos6) {
                                boardController.playA6();
                                logEvent("a6");
                            }
                            checkGroupA();

                        }

                    } else if (touch.left == 0 && (touch.top >= 401 && touch.top <= 479) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playA1();
                            logEvent("a1");
                        } else if (cursorPos2) {
                            boardController.playA2();
                            logEvent("a2");
                        } else if (cursorPos3) {
                            boardController.playA3();
                            logEvent("a3");
                        } else if (cursorPos4) {
                            boardController.playA4();
                            logEvent("a4");
                        } else if (cursorPos5) {
                            boardController.playA5();
                            logEvent("a5");
                        } else if (cursorPos6) {
                            boardController.playA6();
                            logEvent("a6");
                        }
                        checkGroupA();
                    }

                    // B key
                    if (touch.left == 0 && (touch.top >= 518 && touch.top <= 559)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playB1();
                                logEvent("b1");
                            } else if (cursorPos2) {
                                boardController.playB2();
                                logEvent("b2");
                            } else if (cursorPos3) {
                                boardController.playB3();
                                logEvent("b3");
                            } else if (cursorPos4) {
                                boardController.playB4();
                                logEvent("b4");
                            } else if (cursorPos5) {
                                boardController.playB5();
                                logEvent("b5");
                            } else if (cursorPos6) {
                                boardController.playB6();
                                logEvent("b6");
                            }
                            checkGroupB();
                        }

                    } else if (touch.left == 0 && (touch.top >= 481 && touch.top <= 559) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playB1();
                            logEvent("b1");
                        } else if (cursorPos2) {
                            boardController.playB2();
                            logEvent("b2");
                        } else if (cursorPos3) {
                            boardController.playB3();
                            logEvent("b3");
                        } else if (cursorPos4) {
                            boardController.playB4();
                            logEvent("b4");
                        } else if (cursorPos5) {
                            boardController.playB5();
                            logEvent("b5");
                        } else if (cursorPos6) {
                            boardController.playB6();
                            logEvent("b6");
                        }
                        checkGroupB();
                    }

                    // C FAR KEY
                    if (touch.left == 0 && (touch.top >= 562 && touch.top <= 610)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playC2();
                                logEvent("c2far");
                            } else if (cursorPos2) {
                                boardController.playC3();
                                logEvent("c3far");
                            } else if (cursorPos3) {
                                boardController.playC4();
                                logEvent("c4far");
                            } else if (cursorPos4) {
                                boardController.playC5();
                                logEvent("c5far");
                            } else if (cursorPos5) {
                                boardController.playC6();
                                logEvent("c6far");
                            } else if (cursorPos6) {
                                boardController.playC7();
                                logEvent("c7far");
                            }
                            checkGroupCFar();
                        }

                    } else if (touch.left == 0 && (touch.top >= 562 && touch.top <= 640) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playC2();
                            logEvent("c2far");
                        } else if (cursorPos2) {
                            boardController.playC3();
                            logEvent("c3far");
                        } else if (cursorPos3) {
                            boardController.playC4();
                            logEvent("c4far");
                        } else if (cursorPos4) {
                            boardController.playC5();
                            logEvent("c5far");
                        } else if (cursorPos5) {
                            boardController.playC6();
                            logEvent("c6far");
                        } else if (cursorPos6) {
                            boardController.playC7();
                            logEvent("c7far");
                        }
                        checkGroupCFar();
                    }

                    // D FAR KEY
                    if (touch.left == 0 && (touch.top >= 661 && touch.top <= 700)) {
                        if ((touch.right >= 320 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playD2();
                                logEvent("d2far");
                            } else if (cursorPos2) {
                                boardController.playD3();
                                logEvent("d3far");
                            } else if (cursorPos3) {
                                boardController.playD4();
                                logEvent("d4far");
                            } else if (cursorPos4) {
                                boardController.playD5();
                                logEvent("d5far");
                            } else if (cursorPos5) {
                                boardController.playD6();
                                logEvent("d6far");
                            } else if (cursorPos6) {
                                boardController.playD7();
                                logEvent("d7far");
                            }
                            checkGroupDFar();
                        }

                    } else if (touch.left == 0 && (touch.top >= 643 && touch.top <= 720) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playD2();
                            logEvent("d2far");
                        } else if (cursorPos2) {
                            boardController.playD3();
                            logEvent("d3far");
                        } else if (cursorPos3) {
                            boardController.playD4();
                            logEvent("d4far");
                        } else if (cursorPos4) {
                            boardController.playD5();
                            logEvent("d5far");
                        } else if (cursorPos5) {
                            boardController.playD6();
                            logEvent("d6far");
                        } else if (cursorPos6) {
                            boardController.playD7();
                            logEvent("d7far");
                        }
                        checkGroupDFar();
                    }

                    // E FAR KEY
                    if (touch.left == 0 && (touch.top >= 752 && touch.top <= 800)) {
                        if ((touch.right >= 320 && touch.right <= 480)) {
                            if (cursorPos1) {
                                boardController.playE2();
                                logEvent("e2far");
                            } else if (cursorPos2) {
                                boardController.playE3();
                                logEvent("e3far");
                            } else if (cursorPos3) {
                                boardController.playE4();
                                logEvent("e4far");
                            } else if (cursorPos4) {
                                boardController.playE5();
                                logEvent("e5far");
                            } else if (cursorPos5) {
                                boardController.playE6();
                                logEvent("e6far");
                            } else if (cursorPos6) {
                                boardController.playE7();
                                logEvent("e7far");
                            }
                            checkGroupEFar();
                        }

                    } else if (touch.left == 0 && (touch.top >= 720 && touch.top <= 800) && (touch.right >= 460 && touch.right <= 480)) {
                        if (cursorPos1) {
                            boardController.playE2();
                            logEvent("e2far");
                        } else if (cursorPos2) {
                            boardController.playE3();
                            logEvent("e3far");
                        } else if (cursorPos3) {
                            boardController.playE4();
                            logEvent("e4far");
                        } else if (cursorPos4) {
                            boardController.playE5();
                            logEvent("e5far");
                        } else if (cursorPos5) {
                            boardController.playE6();
                            logEvent("e6far");
                        } else if (cursorPos6) {
                            boardController.playE7();
                            logEvent("e7far");
                        }
                        checkGroupEFar();
                    }

                    // C LIL
                    if (touch.left == 0 && (touch.top >= 53 && touch.top <= 100)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (cursorPos1) {
                                boardController.playCSharp1();
                                logEvent("cLil1");
                            } else if (cursorPos2) {
                                boardController.playCSharp2();
                                logEvent("cLil2");
                            } else if (cursorPos3) {
                                boardController.playCSharp3();
                                logEvent("cLil3");
                            } else if (cursorPos4) {
                                boardController.playCSharp4();
                                logEvent("cLil4");
                            } else if (cursorPos5) {
                                boardController.playCSharp5();
                                logEvent("cLil5");
                            } else if (cursorPos6) {
                                boardController.playCSharp6();
                                logEvent("cLil6");
                            }
                            checkGroupCLil();
                        }

                    }
                    // D LIL
                    if (touch.left == 0 && (touch.top >= 146 && touch.top <= 192)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (cursorPos1) {
                                boardController.playDSharp1();
                                logEvent("dLil1");
                            } else if (cursorPos2) {
                                boardController.playDSharp2();
                                logEvent("dLil2");
                            } else if (cursorPos3) {
                                boardController.playDSharp3();
                                logEvent("dLil3");
                            } else if (cursorPos4) {
                                boardController.playDSharp4();
                                logEvent("dLil4");
                            } else if (cursorPos5) {
                                boardController.playDSharp5();
                                logEvent("dLil5");
                            } else if (cursorPos6) {
                                boardController.playDSharp6();
                                logEvent("dLil6");
                            }
                            checkGroupDLil();
                        }

                    }
                    // F LIL
                    if (touch.left == 0 && (touch.top >= 289 && touch.top <= 336)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (cursorPos1) {
                                boardController.playFSharp1();
                                logEvent("fLil1");
                            } else if (cursorPos2) {
                                boardController.playFSharp2();
                                logEvent("fLil2");
                            } else if (cursorPos3) {
                                boardController.playFSharp3();
                                logEvent("fLil3");
                            } else if (cursorPos4) {
                                boardController.playFSharp4();
                                logEvent("fLil4");
                            } else if (cursorPos5) {
                                boardController.playFSharp5();
                                logEvent("fLil5");
                            } else if (cursorPos6) {
                                boardController.playFSharp6();
                                logEvent("fLil6");
                            }
                            checkGroupFLil();
                        }

                    }
                    // G LIL
                    if (touch.left == 0 && (touch.top >= 378 && touch.top <= 427)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (cursorPos1) {
                                boardController.playGSharp1();
                                logEvent("gLil1");
                            } else if (cursorPos2) {
                                boardController.playGSharp2();
                                logEvent("gLil2");
                            } else if (cursorPos3) {
                                boardController.playGSharp3();
                                logEvent("gLil3");
                            } else if (cursorPos4) {
                                boardController.playGSharp4();
                                logEvent("gLil4");
                            } else if (cursorPos5) {
                                boardController.playGSharp5();
                                logEvent("gLil5");
                            } else if (cursorPos6) {
                                boardController.playGSharp6();
                                logEvent("gLil6");
                            }
                            checkGroupGLil();
                        }

                    }
                    // A LIL
                    if (touch.left == 0 && (touch.top >= 469 && touch.top <= 517)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (cursorPos1) {
                                boardController.playASharp1();
                                logEvent("aLil1");
                            } else if (cursorPos2) {
                                boardController.playASharp2();
                                logEvent("aLil2");
                            } else if (cursorPos3) {
                                boardController.playASharp3();
                                logEvent("aLil3");
                            } else if (cursorPos4) {
                                boardController.playASharp4();
                                logEvent("aLil4");
                            } else if (cursorPos5) {
                                boardController.playASharp5();
                                logEvent("aLil5");
                            } else if (cursorPos6) {
                                boardController.playASharp6();
                                logEvent("aLil6");
                            }
                            checkGroupALil();
                        }

                    }
                    // C Lil Far
                    if (touch.left == 0 && (touch.top >= 612 && touch.top <= 660)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (cursorPos1) {
                                boardController.playCSharp2();
                                logEvent("cLil2far");
                            } else if (cursorPos2) {
                                boardController.playCSharp3();
                                logEvent("cLil3far");
                            } else if (cursorPos3) {
                                boardController.playCSharp4();
                                logEvent("cLil4far");
                            } else if (cursorPos4) {
                                boardController.playCSharp5();
                                logEvent("cLil5far");
                            } else if (cursorPos5) {
                                boardController.playCSharp6();
                                logEvent("cLil6far");
                            } else if (cursorPos6) {
                                boardController.playCSharp7();
                                logEvent("cLil7");
                            }
                            checkGroupCLilFar();
                        }

                    }
                    // D Lil Far
                    if (touch.left == 0 && (touch.top >= 707 && touch.top <= 751)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (cursorPos1) {
                                boardController.playDSharp2();
                                logEvent("dLil2far");
                            } else if (cursorPos2) {
                                boardController.playDSharp3();
                                logEvent("dLil3far");
                            } else if (cursorPos3) {
                                boardController.playDSharp4();
                                logEvent("dLil4far");
                            } else if (cursorPos4) {
                                boardController.playDSharp5();
                                logEvent("dLil5far");
                            } else if (cursorPos5) {
                                boardController.playDSharp6();
                                logEvent("dLil6far");
                            } else if (cursorPos6) {
                                boardController.playDSharp7();
                                logEvent("dLil7far");
                            }
                            checkGroupDLilFar();
                        }

                    }
                }
            }
            // On choiceScreen there are two buttons: the first runs checkSongProgress, which
            // replays or leaves, and the second shares. On a reward screen there are three: the
            // first runs checkSongProgress with sideTapped set, which takes the replay path when
            // song and stage match; the second runs it plainly; the third shares.
            if (touch.left == 0&&choiceButtonsVisible) {
                if (currentImage == SlotHolder.choiceScreen) {
                    if ((touch.top >= 240 && touch.top <= 340)) {
                        if ((touch.right >= 200 && touch.right <= 635)) {
                            checkSongProgress();
                        }

                    } else if ((touch.top >= 370 && touch.top <= 470)&&(touch.right >= 200 && touch.right <= 635)) {
                        shareScore();

                    }
                } else {
                    if ((touch.top >= 175 && touch.top <= 275)&&(touch.right >= 200 && touch.right <= 635)) {
                        sideTapped = true;
                        checkSongProgress();
                        sideTapped = false;
                    } else if ((touch.top >= 305 && touch.top <= 405)&&(touch.right >= 200 && touch.right <= 635)) {
                        checkSongProgress();
                    } else if ((touch.top >= 435 && touch.top <= 535)&&(touch.right >= 200 && touch.right <= 635)) {
                        shareScore();
                    }
                }
            }
            // An up touch releases the keys. playAllKeys is skipped in the lesson 9 and lesson 10
            // song stages, and every pressed flag is cleared so draw shows the keys up; this also
            // clears flags set by hardware key callbacks.
            if(touch.left==1) {
                if ((this.lessonType == 9 && this.stage == 10) || (this.lessonType == 10 && this.stage == 19)) {
                    // Lesson 9 stage 10 and lesson 10 stage 19 keep their notes on release.
                } else {
                    boardController.playAllKeys();
                }
                cSharpPressed = false;
                dSharpPressed = false;
                animating = false;
                gSharpPressed = false;
                aSharpPressed = false;
                highCSharpPressed = false;
                highDSharpPressed = false;
                cPressed = false;
                dPressed = false;
                fPressed = false;
                fSharpPressed = false;
                gPressed = false;
                aPressed = false;
                bPressed = false;
                highCPressed = false;
                highDPressed = false;
                highEPressed = false;
            }
        }
        // One step method runs per frame, picked by lessonType. Types 4 to 10 each have one, and
        // any other value runs none.
        switch (lessonType) {
            case 4: {
                advanceAnimation(delta);
                break;
            }
            case 5: {
                updateLesson(delta);
                break;
            }
            case 6: {
                stepStage6(delta);
                break;
            }
            case 7: {
                stepStage7(delta);
                break;
            }
            case 8: {
                stepMelodicLesson(delta);
                break;
            }
            case 9: {
                stepJingleLesson(delta);
                break;
            }
            case 10: {
                stepStage10(delta);
                break;
            }
            default:
                break;
        }
        // slideIn only moves while animating is set.
        slideIn(delta);
        // Lesson intro: frame animation, then the title slides into place
        if (keyHeld) {
            if (timing) {
                fadeAlpha += delta;
                // The while loop catches up on long frames: with 0.2 s collected and a 0.08 s
                // interval it steps two frames and keeps 0.04 s for the next call.
                while (fadeAlpha > slowScrollRate) {
                    fadeAlpha -= slowScrollRate;
                    animStep = (animStep + 1) % 4;
                    chordSprite = frames.get(animStep);
                }
            }

            // startTime is taken on the first intro frame and cleared when the intro ends, so the
            // next lesson's intro times from zero again.
            if (startTime == 0) {
                startTime = System.nanoTime();
            }

            float elapsed = (System.nanoTime() - startTime) / 1_000_000_000f;

            // At 1.30 s the frame cycle stops and the title phase starts with the lesson title in
            // black; from 2.60 s the chord sprite falls and the title rises.
            if (timing && elapsed > 1.30f) {
                timing = false;
                keyFlagS = true;
                chordSprite = SlotHolder.introTitleImage;
                titleText = LessonSettings.context.getString(R.string.app_name) + "-" + AppContext.context.getString(R.string.lesson) + " " + lessonType;
                textColor = Color.BLACK;
                textSize = 45;
                textY = 300;
                titleY = 280;
            } else if (keyFlagS && elapsed > 2.60f) {

                // labelY moves down 400 px per second to 600, and titleY moves up 300 px per
                // second to 138; the text turns white once the title is above y 220. Both are
                // ints, so each frame's step is truncated.
                if (labelY < 600)
                    labelY += delta * 400;
                else labelY = 600;

                if (titleY > 138) {
                    titleY -= delta * 300;
                    if (titleY < 220) {
                        textColor = Color.WHITE;
                    }
                } else titleY = 138;

                // The intro ends only once both values sit exactly on their stops. Then active is
                // set, the board image replaces the chord sprite, and introShown is cleared for
                // the lesson's locked-stage check.
                if (labelY == 600 && titleY == 138) {
                    keyFlagS = false;
                    keyHeld = false;
                    startTime = 0;
                    active = true;
                    chordSprite = SlotHolder.lessonBoardImage;
                    introShown = false;
                }
            }
        }

        // Stage 0 never fades in. From stage 1 both alphas rise 4 per frame and stop at 255.
        if (stage > 0 && fadeInAlpha < 255) {
            fadeInAlpha += 4;
            if (fadeInAlpha > 255) fadeInAlpha = 255;
        }
        if (stage > 0 && fadeInAlphaB < 255) {
            fadeInAlphaB += 4;
            if (fadeInAlphaB > 255) fadeInAlphaB = 255;
        }

        // While a recording runs the record button blinks between the two altFrames images every
        // beatInterval seconds, sharing fadeAlpha with the intro loop.
        if (hasRewardP || pressRight || hasRewardR) {
            fadeAlpha += delta;
            while (fadeAlpha > beatInterval) {
                fadeAlpha -= beatInterval;
                currentIndex = (currentIndex + 1) % 2;
                backdrop = altFrames.get(currentIndex);
            }
        }

       // Scroll the octave strip toward the selected octave
       if(highlightBar1){
           // Each branch moves the strip toward its stop and, on arrival, sets the new strip and
           // ends the slide. From strip 4 to octave 2 at 0.05 s frames: highlightX starts at -800
           // and gains 35 per frame, reaches -590 on the sixth frame, and the seventh snaps it to
           // -600 and sets octaveStrip2.
           if(cursorPos1){
               if (highlightX < -600) {
                   highlightX += delta * 700;
               } else {
                   highlightX = -600;
                   backSprite = SlotHolder.octaveStrip1;
                   highlightBar1 = false;
               }
           }else if(cursorPos2){
               if(backSprite==SlotHolder.octaveStrip1){
                   if (highlightX > -300) {
                       highlightX -= delta * 700;
                   } else {
                       highlightX = -300;
                       backSprite = SlotHolder.octaveStrip2;
                       highlightBar1 = false;
                   }
               }else if (backSprite==SlotHolder.octaveStrip3||backSprite==SlotHolder.octaveStrip4||backSprite==SlotHolder.octaveStrip5||backSprite==SlotHolder.octaveStrip6) {
                   if (highlightX < -600) {
                       highlightX += delta * 700;
                   } else {
                       highlightX = -600;
                       backSprite = SlotHolder.octaveStrip2;
                       highlightBar1 = false;
                   }
               }
           }else if(cursorPos3){
               if(backSprite==SlotHolder.octaveStrip1||backSprite==SlotHolder.octaveStrip2){
                   if (highlightX > -300) {
                       highlightX -= delta * 700;
                   } else {
                       highlightX = -300;
                       backSprite = SlotHolder.octaveStrip3;
                       highlightBar1 = false;
                   }
               }else if (backSprite==SlotHolder.octaveStrip4||backSprite==SlotHolder.octaveStrip5||backSprite==SlotHolder.octaveStrip6) {
                   if (highlightX < -600) {
                       highlightX += delta * 700;
                   } else {
                       highlightX = -600;
                       backSprite = SlotHolder.octaveStrip3;
                       highlightBar1 = false;
                   }
               }
           }else if(cursorPos4){
               if(backSprite==SlotHolder.octaveStrip1||backSprite==SlotHolder.octaveStrip2||backSprite==SlotHolder.octaveStrip3){
                   if (highlightX > -300) {
                       highlightX -= delta * 700;
                   } else {
                       highlightX = -300;
                       backSprite = SlotHolder.octaveStrip4;
                       highlightBar1 = false;
                   }
               }else if (backSprite==SlotHolder.octaveStrip5||backSprite==SlotHolder.octaveStrip6) {
                   if (highlightX < -600) {
                       highlightX += delta * 700;
                   } else {
                       highlightX = -600;
                       backSprite = SlotHolder.octaveStrip4;
                       highlightBar1 = false;
                   }
               }
           } else if(cursorPos5){
               if(backSprite==SlotHolder.octaveStrip1||backSprite==SlotHolder.octaveStrip2||backSprite==SlotHolder.octaveStrip3||backSprite==SlotHolder.octaveStrip4){
                   if (highlightX > -300) {
                       highlightX -= delta * 700;
                   } else {
                       highlightX = -300;
                       backSprite = SlotHolder.octaveStrip5;
                       highlightBar1 = false;
                   }
               }else if (backSprite==SlotHolder.octaveStrip6) {
                   if (highlightX < -600) {
                       highlightX += delta * 700;
                   } else {
                       highlightX = -600;
                       backSprite = SlotHolder.octaveStrip5;
                       highlightBar1 = false;
                   }
               }
           }else if(cursorPos6){
               if (highlightX > -300) {
                   highlightX -= delta * 700;
               } else {
                   highlightX = -300;
                   backSprite = SlotHolder.octaveStrip6;
                   highlightBar1 = false;
               }
           }
       }

        // animateScroll finishes the step-down and step-up slides after the octave-button slide
        // has had its turn.
        animateScroll(delta);

        // highlightBar4 and highlightBar5 run the same two slides and then select the first or the
        // fourth octave.
        if (highlightBar4) {
            if (highlightX < -600) {
                highlightX += delta * 700;
            } else {
                highlightX = -600;
                highlightBar4 = false;
                backSprite = SlotHolder.octaveStrip1;
                selectFirstPhase();
            }

        } else if (highlightBar5) {
            if (highlightX > -300) {
                highlightX -= delta * 700;
            } else {
                highlightX = -300;
                highlightBar5 = false;
                backSprite = SlotHolder.octaveStrip4;
                selectFourthPhase();
            }
        }


        // Off the choice and reward screens the sparkles rise 150 px per second until y 0 and
        // shrink 2 px per frame, so from the reset size of 42 they vanish after 21 frames.
        if (currentImage != SlotHolder.choiceScreen && currentImage != SlotHolder.rewardScreenAlt && currentImage != SlotHolder.rewardScreen) {
            if (bgOffsetX > 0)
                bgOffsetX -= delta * 150;
            else
                bgOffsetX = -100;

            bgOffsetY -= 2;
        } else {
            // On those screens backgroundExtendZoom loops the sparkles instead of letting them
            // fade.
            backgroundExtendZoom(delta);

            // On reward screens the bonus pair drifts up 120 and right 40 px per second while its
            // alpha falls 50 per second. Once it is at x 420 or more and y -420 or less it
            // restarts at (320, 500) at full alpha, with the two floater images in a random order.
            if (currentImage == SlotHolder.rewardScreenAlt || currentImage == SlotHolder.rewardScreen) {


                bonusY -= delta * 120;
                bonusX += delta * 40;
                colorR -= delta * 50;
                if (colorR < 0) {
                    colorR = 0;
                }
                if (bonusX >= 420 && bonusY <= -420) {

                    bonusX = 320;
                    bonusY = 500;
                    colorR = 255;
                    if (random.nextInt(2) == 0) {
                        bonusFrame = SlotHolder.floaterImage1;
                        bonusFrameAlt = SlotHolder.floaterImage2;
                    } else {
                        bonusFrame = SlotHolder.floaterImage2;
                        bonusFrameAlt = SlotHolder.floaterImage1;
                    }

                }
                // buttonOne falls 100 and moves left 20 px per second while fading 40 per second,
                // and restarts at (300, 500) with a random image once both limits are passed.
                downCombo -= delta * 100;
                hand3X -= delta * 20;
                colorG -= delta * 40;
                if (colorG < 0) {
                    colorG = 0;
                }
                if (hand3X <= 240 && downCombo <= -400) {

                    hand3X = 300;
                    downCombo = 500;
                    colorG = 255;
                    if (random.nextInt(2) == 0) {
                        buttonOne = SlotHolder.floaterImage1;
                    } else {
                        buttonOne = SlotHolder.floaterImage2;
                    }

                }
            }
        }
        // After any note the feedback icon drifts right and up at 120 px per second and fades to
        // an alpha of 50.
        if (leftPending || rightFlag) {
            if (noteSpawnX < 805)
                noteSpawnX += delta * 120;
            if (noteSpawnY > -100)
                noteSpawnY -= delta * 120;
            if (alpha > 50)
                alpha -= delta * 20;
        }
    }

    /**
     * Lesson scene driven by key presses. Each target key handler accepts a note only while its own
     * TargetActive flag is set, then picks the next active target from pendingHits. A count that
     * matches no branch leaves every target flag cleared, so later target presses in that stage all
     * count as wrong until a flag is set elsewhere.
     */
    public static boolean hasRewardA;
    private int frameCount = 0;
    private String statusText = "";
    private boolean slideComplete;
    private boolean anchored;
    private boolean speedUp;
    /**
     * Y of the sliding element moved by slideIn; it falls to 146 and stops there.
     */
    private int slideY;
    private int rewardStartX;
    private int rewardStartY;
    private int rewardTargetX;
    private int rewardTargetY;
    private int rewardAnimTimer;
    private int progressAnimOffset;
    Sized button;
    Sized cursor;
    Sized mergeButton;

    /**
     * Loops the sparkles on the choice and reward screens. bgOffsetX, their y, falls 150 px per
     * second and bgOffsetY, their size, by 1 per frame; when y is no longer above 0 both restart
     * at 280 and 30. At 0.05 s frames y drops 7.5, truncated to 7, so 280 reaches 0 after 40
     * frames. speedUp is set once y is 180 or less.
     */
    private void backgroundExtendZoom(float deltaTime) {
        int offsetX = bgOffsetX;
        if (offsetX > 0) {
            int newOffsetX = bgOffsetX = (int) (offsetX - deltaTime * 150.0F);
            bgOffsetY--;
            if (newOffsetX <= 180) {
                speedUp = true;
            }
        } else {
            bgOffsetX = 280;
            bgOffsetY = 30;
        }
    }

    /**
     * Moves slideY down to 146 at 370 px per second while animating is set. Once slideY is at or
     * below 146 it sets slideComplete and anchored and clears animating, the same flag checkGroupE
     * sets for the E key.
     */
    private void slideIn(float deltaTime) {
        if (!animating) {
            return;
        }
        int slideY = this.slideY;
        if (slideY > 146) {
            this.slideY = (int) (slideY - deltaTime * 370.0F);
        } else {
            this.slideY = 146;
            slideComplete = true;
            anchored = true;
            animating = false;
        }
    }

    /**
     * C-sharp press. No song stage expects a black key, so in lesson 6 stages 12 and 17, lesson 7
     * stage 8, lesson 8 stages 7 and 11, lesson 9 stages 4 and 10, and lesson 10 stage 19 it
     * counts as a wrong note; elsewhere it only sets cSharpPressed. The outer test sends lesson 7
     * stage 8 straight to retryStage.
     */
    private void checkGroupCLil() {
        cSharpPressed = true;
        int lesson = this.lessonType;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                retryStage();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    retryStage();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    retryStage();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        retryStage();
    }

    /**
     * Same lesson and stage table as checkGroupCLil; only the pressed flag differs.
     */
    private void checkGroupDLil() {
        dSharpPressed = true;
        int lesson = this.lessonType;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                retryStage();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    retryStage();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    retryStage();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        retryStage();
    }

    /**
     * Same lesson and stage table as checkGroupCLil; only the pressed flag differs.
     */
    private void checkGroupA() {
        aPressed = true;
        int lesson = this.lessonType;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                retryStage();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    retryStage();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    retryStage();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        retryStage();
    }

    /**
     * Handles a C press from a key callback or the on-screen keyboard. At each song stage it
     * accepts the note only while expectC is set, then uses the new pendingHits to arm the next
     * note or end the song; a press without expectC goes to retryStage. Outside those stages only
     * cPressed is set.
     */
    private void checkGroupC() {
        cPressed = true;
        int lesson = this.lessonType;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12) {
                // Several target flags may be active at once. This branch clears only
                // expectC, so any other active target stays acceptable.
                if (expectC) {
                    advanceStage();
                    expectC = false;
                    // pendingHits is read after advanceStage returns, and the table below is
                    // keyed on that value.
                    int count = pendingHits;
                    // Counts 1 and 2 re-arm C, 3 arms D, 7 arms E and 11 ends the song. Traced
                    // with checkGroupD and checkGroupE, the armed flags run C C C D E D C E D D C.
                    if (count != 1 && count != 2) {
                        if (count == 3) {
                            expectD = true;
                        } else if (count == 7) {
                            expectE = true;
                        } else if (count == 11) {
                            // Song end: the sparkles move to x 320 and reset, the stage moves to
                            // the result, the sound plays, the panel is placed at (249, -200), the
                            // targets are cleared, and the counts move to savedStageIndex and
                            // lastMisses before being zeroed.
                            bannerX = 320;
                            bgOffsetX = 280;
                            bgOffsetY = 30;
                            this.stage = 13;
                            SlotHolder.lowerSlotH5.play(1.0F);
                            cursorX = 249;
                            cursorY = -200;
                            advanceRequested = false;
                            clearStageFlags();
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            gameView.showInterstitial();
                        }
                    } else {
                        expectC = true;
                    }
                    // Any accepted note restores the scroll speed that retryStage or the stop at x
                    // 0 set to 0.
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 17) {
                // C is only the 25th and last note of this song, so pendingHits 25 ends it. With
                // the G, E, F and D tables the armed flags run G E F G E F G G E F G E F F F D F F
                // F D G F E D C.
                if (expectC) {
                    advanceStage();
                    expectC = false;
                    if (pendingHits == 25) {
                        bannerX = 320;
                        bgOffsetX = 280;
                        bgOffsetY = 30;
                        advanceRequested = false;
                        clearStageFlags();
                        this.stage = 18;
                        savedStageIndex = pendingHits;
                        lastMisses = correctCount;
                        pendingHits = 0;
                        correctCount = 0;
                        SlotHolder.lowerSlotH5.play(1.0F);
                        cursorX = 249;
                        cursorY = -200;
                        gameView.showInterstitial();
                    }
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                if (expectC) {
                    advanceStage();
                    expectC = false;
                    int count = pendingHits;
                    // Count 14 re-arms C; count 15 arms G and E together, so either key is
                    // accepted next.
                    if (count == 14) {
                        expectC = true;
                    } else if (count == 15) {
                        expectG = true;
                        expectE = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 8) {
            int stage = this.stage;
            if (stage == 7) {
                if (expectC) {
                    advanceStage();
                    expectC = false;
                    int count = pendingHits;
                    // Counts 7 and 20 also raise advanceRequested so the sheet can scroll past its
                    // stop. With the F, G, D and E tables the song runs F F F G F F C D C D E F F
                    // F F F G F F C D C D E F F, ending at the 26th note in checkGroupF.
                    if (count == 7 || count == 9 || count == 20 || count == 22) {
                        expectD = true;
                        if (count == 7 || count == 20) {
                            advanceRequested = true;
                        }
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (expectC) {
                    advanceStage();
                    expectC = false;
                    int count = pendingHits;
                    // Counts 1, 2, 10 and 11 re-arm C, 3 and 12 arm G, and 18 ends the song. The
                    // whole song runs C C C G F E E E D C C C G F E E E C.
                    if (count != 1 && count != 2 && count != 10 && count != 11) {
                        if (count != 3 && count != 12) {
                            if (count == 18) {
                                bannerX = 320;
                                bgOffsetX = 280;
                                bgOffsetY = 30;
                                advanceRequested = false;
                                clearStageFlags();
                                this.stage = 12;
                                savedStageIndex = pendingHits;
                                lastMisses = correctCount;
                                pendingHits = 0;
                                correctCount = 0;
                                SlotHolder.lowerSlotH5.play(1.0F);
                                cursorX = 249;
                                cursorY = -200;
                                gameView.showInterstitial();
                            }
                        } else {
                            expectG = true;
                        }
                    } else {
                        expectC = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                if (expectC) {
                    advanceStage();
                    expectC = false;
                    int count = pendingHits;
                    // In this song C is the 9th, 34th and 49th note: 9 and 34 arm D, and 49 sounds
                    // the cue and ends the song.
                    if (count != 9 && count != 34) {
                        if (count == 49) {
                            // This stage end sounds G3 and C3 before resetting the scene state.
                            boardController.noteOn55();
                            boardController.noteOn48();
                            bannerX = 320;
                            bgOffsetX = 280;
                            bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();
                            this.stage = 11;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.lowerSlotH5.play(1.0F);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                        }
                    } else {
                        expectD = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 10 && this.stage == 19) {
            if (expectC) {
                advanceStage();
                expectC = false;
                int count = pendingHits;
                // Counts 4, 22 and 25 re-arm C, 8 arms E, 18, 23 and 26 arm G, 28 ends the song.
                // The full song runs C D E C C D E C E F G E F G G F E C G F E C C G C C G C.
                if (count != 1 && count != 5) {
                    if (count != 23 && count != 26) {
                        if (count != 4 && count != 22 && count != 25) {
                            if (count == 8) {
                                expectE = true;
                            } else if (count == 18) {
                                expectG = true;
                            } else if (count == 28) {
                                bannerX = 320;
                                bgOffsetX = 280;
                                bgOffsetY = 30;
                                advanceRequested = false;
                                clearStageFlags();
                                this.stage = 20;
                                savedStageIndex = pendingHits;
                                lastMisses = correctCount;
                                pendingHits = 0;
                                correctCount = 0;
                                SlotHolder.lowerSlotH5.play(1.0F);
                                cursorX = 249;
                                cursorY = -200;
                                gameView.showInterstitial();
                            }
                        } else {
                            expectC = true;
                            if (count == 22) {
                                advanceRequested = true;
                            }
                        }
                    } else {
                        expectG = true;
                    }
                } else {
                    // Counts 1 and 5 arm the second target and also sound the G3-E3-C3 chord.
                    expectD = true;
                    boardController.noteOn55();
                    boardController.noteOn52();
                    boardController.noteOn48();
                }
                scrollSpeed = 140;
            } else {
                retryStage();
            }
        }
    }

    /**
     * Same lesson and stage table as checkGroupCLil; only the pressed flag differs.
     */
    private void checkGroupALil() {
        aSharpPressed = true;
        int lesson = this.lessonType;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                retryStage();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    retryStage();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    retryStage();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        retryStage();
    }

    /**
     * Covers the same lessons and stages as checkGroupC. Each branch accepts the note only
     * while expectD is set.
     */
    private void checkGroupD() {
        dPressed = true;
        int lesson = this.lessonType;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12) {
                if (expectD) {
                    advanceStage();
                    expectD = false;
                    int count = pendingHits;
                    // Count 4 arms E, 6 arms C and raises advanceRequested so the sheet passes its
                    // stop, 9 re-arms D for the repeated D, and 10 arms C.
                    if (count == 4) {
                        expectE = true;
                    } else if (count == 6) {
                        expectC = true;
                        advanceRequested = true;
                    } else if (count == 9) {
                        expectD = true;
                    } else if (count == 10) {
                        expectC = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 17) {
                if (expectD) {
                    advanceStage();
                    expectD = false;
                    int count = pendingHits;
                    // Counts 16, 20 and 24 arm F, G and C.
                    if (count == 16) {
                        expectF = true;
                    } else if (count == 20) {
                        expectG = true;
                    } else if (count == 24) {
                        expectC = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                if (expectD) {
                    advanceStage();
                    expectD = false;
                    int count = pendingHits;
                    // Counts 4 and 12 re-arm D; count 5 arms G and F together; count 13 arms C.
                    if (count != 4 && count != 12) {
                        if (count == 5) {
                            expectG = true;
                            expectF = true;
                        } else if (count == 13) {
                            expectC = true;
                        }
                    } else {
                        expectD = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 8) {
            int stage = this.stage;
            if (stage == 7) {
                if (expectD) {
                    advanceStage();
                    expectD = false;
                    int count = pendingHits;
                    // Counts 8 and 21 arm C, 10 and 23 arm E.
                    if (count != 8 && count != 21) {
                        if (count == 10 || count == 23) {
                            expectE = true;
                        }
                    } else {
                        expectC = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (expectD) {
                    advanceStage();
                    expectD = false;
                    // Count 9 also moves the image to x 700, sets the static autoPlay and swaps in
                    // slotC4 while arming C.
                    if (pendingHits == 9) {
                        cursorX = 700;
                        expectC = true;
                        autoPlay = true;
                        currentImage = SlotHolder.slotC4;
                        advanceRequested = false;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                if (expectD) {
                    advanceStage();
                    expectD = false;
                    int count = pendingHits;
                    // Counts 10, 22 and 35 arm E, 21 and 46 re-arm D, 24 arms G and sounds
                    // noteOn55, and 48 arms C for the last note.
                    if (count != 10 && count != 22 && count != 35) {
                        if (count != 21 && count != 46) {
                            if (count == 24) {
                                expectG = true;
                                boardController.noteOn55();
                            } else if (count == 48) {
                                expectC = true;
                            }
                        } else {
                            expectD = true;
                        }
                    } else {
                        expectE = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 10 && this.stage == 19) {
            if (expectD) {
                advanceStage();
                expectD = false;
                int count = pendingHits;
                // Counts 2 and 6 arm E; every other accepted D arms nothing here.
                if (count == 2 || count == 6) {
                    expectE = true;
                }
                scrollSpeed = 140;
            } else {
                retryStage();
            }
        }
    }

    /**
     * Same lesson and stage table as checkGroupCLil; only the pressed flag differs.
     */
    private void checkGroupB() {
        bPressed = true;
        int lesson = this.lessonType;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12 || stage == 17) {
                retryStage();
                return;
            }
        }
        if (lesson != 7 || this.stage != 8) {
            if (lesson == 8) {
                int stage = this.stage;
                if (stage == 7 || stage == 11) {
                    retryStage();
                    return;
                }
            }
            if (lesson == 9) {
                int stage = this.stage;
                if (stage == 4 || stage == 10) {
                    retryStage();
                    return;
                }
            }
            if (lesson != 10 || this.stage != 19) {
                return;
            }
        }
        retryStage();
    }

    /**
     * Covers the same lessons and stages as checkGroupC. Each branch accepts the note only
     * while expectE is set.
     */
    private void checkGroupE() {
        // animating is the E key's pressed flag for draw and advanceStage, and it also starts
        // slideIn.
        animating = true;
        int lesson = this.lessonType;
        if (lesson == 6) {
            int stage = this.stage;
            if (stage == 12) {
                if (expectE) {
                    advanceStage();
                    expectE = false;
                    int count = pendingHits;
                    // Counts 5 and 8 arm D; any other accepted E arms nothing from here.
                    if (count == 5 || count == 8) {
                        expectD = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 17) {
                if (expectE) {
                    advanceStage();
                    expectE = false;
                    int count = pendingHits;
                    // Counts 2, 5, 9 and 12 arm F. Count 12 also moves the image to x 700, sets
                    // hasRewardV and swaps in slotL4, so the sheet's next wrap ends the song
                    // instead of starting a second pass.
                    if (count != 2 && count != 5 && count != 9 && count != 12) {
                        if (count == 23) {
                            expectD = true;
                        }
                    } else {
                        expectF = true;
                        if (count == 12) {
                            cursorX = 700;
                            hasRewardV = true;
                            currentImage = SlotHolder.slotL4;
                            advanceRequested = false;
                        }
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                if (expectE) {
                    advanceStage();
                    expectE = false;
                    int count = pendingHits;
                    // Count 2 re-arms E, 3 and 11 arm D, 20 ends the song.
                    if (count == 2) {
                        expectE = true;
                    } else if (count != 7 && count != 8 && count != 16 && count != 19) {
                        if (count != 3 && count != 11) {
                            if (count == 20) {
                                bannerX = 320;
                                bgOffsetX = 280;
                                bgOffsetY = 30;
                                advanceRequested = false;
                                clearStageFlags();
                                this.stage = 9;
                                savedStageIndex = pendingHits;
                                lastMisses = correctCount;
                                pendingHits = 0;
                                correctCount = 0;
                                SlotHolder.lowerSlotH5.play(1.0F);
                                cursorX = 249;
                                cursorY = -200;
                                gameView.showInterstitial();
                            }
                        } else {
                            expectD = true;
                        }
                    } else {
                        expectG = true;
                        if (count == 16) {
                            advanceRequested = true;
                        }
                        // For counts 7, 8, 16 and 19, pendingHits is set to one below the value
                        // just checked. These notes therefore leave the count lower than other
                        // accepted notes do.
                        pendingHits = count - 1;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 8) {
            int stage = this.stage;
            if (stage == 7) {
                if (expectE) {
                    advanceStage();
                    expectE = false;
                    int count = pendingHits;
                    // Counts 11 and 24 arm F.
                    if (count == 11 || count == 24) {
                        expectF = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (expectE) {
                    advanceStage();
                    expectE = false;
                    int count = pendingHits;
                    // Counts 6, 7, 15 and 16 re-arm E, 8 arms D and 17 arms C.
                    if (count != 6 && count != 7 && count != 15 && count != 16) {
                        if (count == 8) {
                            expectD = true;
                        } else if (count == 17) {
                            expectC = true;
                        }
                    } else {
                        expectE = true;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                if (expectE) {
                    advanceStage();
                    expectE = false;
                    int count = pendingHits;
                    // These counts re-arm this same key. Counts 1, 4, 26 and 29 also sound G3 and
                    // C3.
                    if (count != 1 && count != 2 && count != 3 && count != 4 && count != 5 && count != 6 && count != 17 && count != 18 && count != 19
                            && count != 26 && count != 27 && count != 28 && count != 29 && count != 30 && count != 31 && count != 42 && count != 43) {
                        // Count 44 arms G with advanceRequested; 7 and 32 do the same and sound
                        // noteOn55 and noteOn48; 20 and 23 arm D. Across all key tables the song
                        // runs E E E E E E E G C D E F F F F F E E E E D D E D G E E E E E E E G C
                        // D E F F F F F E E E G G F D C.
                        if (count == 44) {
                            expectG = true;
                            advanceRequested = true;
                        } else if (count != 7 && count != 32) {
                            if (count != 11 && count != 36) {
                                if (count == 20 || count == 23) {
                                    expectD = true;
                                    if (count == 20) {
                                        boardController.noteOn50();
                                    }
                                }
                            } else {
                                // Counts 11 and 36 arm the fourth target, move the cursor to 700
                                // and sound G3 and C3. Count 11 grants hasRewardA and count 36
                                // grants hasRewardC, each with its own image.
                                expectF = true;
                                cursorX = 700;
                                advanceRequested = false;
                                boardController.noteOn55();
                                boardController.noteOn48();
                                int finishedCount = pendingHits;
                                if (finishedCount == 11) {
                                    hasRewardA = true;
                                    currentImage = SlotHolder.slotM4;
                                } else if (finishedCount == 36) {
                                    hasRewardC = true;
                                    currentImage = SlotHolder.slotN4;
                                }
                            }
                        } else {
                            expectG = true;
                            advanceRequested = true;
                            boardController.noteOn55();
                            boardController.noteOn48();
                        }
                    } else {
                        expectE = true;
                        if (count == 1 || count == 4 || count == 26 || count == 29) {
                            boardController.noteOn55();
                            boardController.noteOn48();
                        }
                        // pendingHits still equals count here, so this is the count 19 case, which
                        // raises advanceRequested.
                        if (pendingHits == 19) {
                            advanceRequested = true;
                        }
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lesson == 10 && this.stage == 19) {
            if (expectE) {
                advanceStage();
                expectE = false;
                int count = pendingHits;
                // Counts 3, 7, 17 and 21 arm C, 7 also raising advanceRequested; 9 and 12 arm F
                // and sound noteOn55, noteOn52 and noteOn48.
                if (count != 3 && count != 7 && count != 17 && count != 21) {
                    if (count == 9 || count == 12) {
                        expectF = true;
                        boardController.noteOn55();
                        boardController.noteOn52();
                        boardController.noteOn48();
                    }
                } else {
                    expectC = true;
                    if (count == 7) {
                        advanceRequested = true;
                    }
                }
                scrollSpeed = 140;
            } else {
                retryStage();
            }
        }
    }

    /**
     * Set at the 14th note of the lesson 10 song together with the slotU4 image.
     */
    public static boolean lessonTenRewardShown;
    private int counter = 0;
    private Sized defaultImage = SlotHolder.slotO1;
    ArrayList<Sized> overlayImages = new ArrayList<>(2);
    private String subText = "";

    /**
     * F press. expectF is the flag it expects. In lesson 6 stage 12 no F press ever counts, so
     * any F there is a retry.
     */
    private void checkGroupF() {
        fPressed = true;
        if (lessonType == 6) {
            if (stage == 12) {
                retryStage();
            } else if (stage == 17) {
                if (expectF) {
                    advanceStage();
                    expectF = false; // сброс флага после обработки

                    // pendingHits is read after advanceStage(), so each case keys on the value
                    // that call leaves. expectF was just cleared, so cases 13, 14, 17 and 18
                    // re-arm it, and F is expected again on the next press.
                    switch (pendingHits) {
                        case 3, 6, 10:
                            expectG = true;
                            break;
                        case 13, 14, 17, 18:
                            expectF = true;
                            break;
                        case 15, 19:
                            expectD = true;
                            break;
                        case 22:
                            expectE = true;
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 7) {
            if (stage == 8) {
                if (expectF) {
                    advanceStage();
                    expectF = false; // сброс флага после обработки
                    // Counts 6, 9, 17 and 18 arm G and step pendingHits back by one; the test
                    // pendingHits + 1 == 6 then picks out the count that was 6. An F accepted at
                    // count 5 makes 6, arms G, drops back to 5 and raises advanceRequested, so the
                    // next accepted note lands on 6 again.
                    switch (pendingHits) {
                        case 1, 10:
                            expectE = true;
                            break;
                        case 6, 9, 17, 18:
                            expectG = true;
                            pendingHits--;
                            if (pendingHits + 1 == 6) {
                                advanceRequested = true;
                                break;
                            }

                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 8) {
            if (stage == 7) {
                if (expectF) {
                    advanceStage();
                    expectF = false; // сброс флага после обработки
                    // F is 14 of this song's 26 notes. Counts 3 and 16 arm G, 6 and 19 arm C with
                    // advanceRequested, and 26 ends the song.
                    switch (pendingHits) {
                        case 1, 2, 5, 12, 13, 14, 15, 18, 25:
                            expectF = true;
                            // Only count 13 moves the sprite, swaps the image and sets the static
                            // fourthsStepOneDone. It still keeps the expectF set above before
                            // breaking.
                            if (pendingHits == 13) {
                                // Перемещаем спрайт вправо
                                cursorX = 700;
                                fourthsStepOneDone = true;
                                currentImage = SlotHolder.slotA4;
                                advanceRequested = false;
                                break;
                            }

                            break;
                        case 3, 16:
                            expectG = true;
                            break;
                        case 6, 19:
                            expectC = true;
                            advanceRequested = true;
                            break;
                        case 26:
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();
                            stage = 8;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.play(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (expectF) {
                    advanceStage();
                    expectF = false; // сброс флага после обработки
                    switch (pendingHits) {
                        // Counts 5 and 14 arm E and raise advanceRequested.
                        case 5, 14:
                            expectE = true;
                            advanceRequested = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 9) {
            if (stage == 10) {
                if (expectF) {
                    advanceStage();
                    expectF = false; // сброс флага после обработки
                    switch (pendingHits) {
                        // Counts 12 to 15 and 37 to 40 re-arm F for the two runs of five F notes,
                        // with 12 and 37 also sounding noteOn55 and noteOn50. Counts 16 and 41 arm
                        // E, and 47 arms D.
                        case 12, 13, 14, 15, 37, 38, 39, 40:
                            expectF = true;
                            if (pendingHits == 12 || pendingHits == 37) {
                                boardController.noteOn55();
                                boardController.noteOn50();
                            }
                            break;
                        case 16, 41:
                            expectE = true;
                            boardController.noteOn55();
                            boardController.noteOn48();
                            break;
                        case 47:
                            expectD = true;
                            boardController.noteOn55();
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 10) {
            if (stage == 19) {
                if (expectF) {

                    advanceStage();
                    expectF = false; // сброс флага после обработки

                    // Counts 10 and 13 arm G; 16 and 20 arm E.
                    switch (pendingHits) {
                        case 10, 13:
                            expectG = true;
                            break;
                        case 16, 20:
                            expectE = true;

                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

    }

    /**
     * F-sharp press. Like the other black-key checks it counts as wrong in every song stage and
     * only sets fSharpPressed elsewhere.
     */
    private void checkGroupFLil() {
        fSharpPressed = true;
        if (lessonType == 6) {
            if ((stage == 12) || (stage == 17)) {
                retryStage();
                return;
            }
        }

        if (lessonType != 7 || stage != 8) {
            if (lessonType == 8) {
                if ((stage == 7) || (stage == 11)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType == 9) {
                if ((stage == 4) || (stage == 10)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType != 10 || stage != 19) {
                return; // Выходим, если не нужные условия ни для одной из страниц
            }
        }
        retryStage();
    }

    /**
     * G press. expectG is the flag it expects. In lesson 6 stage 12 no G press ever counts.
     */
    private void checkGroupG() {
        gPressed = true;
        if (lessonType == 6) {
            if (stage == 12) {
                retryStage();
            } else if (stage == 17) {
                if (expectG) {
                    advanceStage();
                    expectG = false; // сброс флага после обработки

                    // Counts 1, 4, 8 and 11 arm E; 7 re-arms G and 21 arms F, both with
                    // advanceRequested.
                    switch (pendingHits) {
                        case 1, 4, 8, 11:
                            expectE = true;
                            break;
                        case 7:
                            expectG = true;
                            advanceRequested = true;
                            break;
                        case 21:
                            expectF = true;
                            advanceRequested = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 7) {

            if (stage == 8) {
                if (expectG) {
                    advanceStage();

                    expectG = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 6, 7, 8, 9, 16, 17, 18, 19:
                            expectG = true;

                            // Counts 6 and 16 also raise advanceRequested. The rest of the group
                            // only re-arms expectG.
                            if (pendingHits == 6 || pendingHits == 16) {
                                advanceRequested = true;
                                break;
                            }

                            break;
                        // Count 10 does not re-arm G. It arms expectE, moves the sprite right,
                        // swaps the image to lowerSlotV4 and sets the static cheatMode.
                        case 10:
                            expectG = false;
                            expectE = true;
                            cursorX = 700; // Перемещаем спрайт вправо
                            cheatMode = true;
                            currentImage = SlotHolder.lowerSlotV4;
                            advanceRequested = false;
                            break;
                        // Count 20 ends the song.
                        case 20:
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();

                            stage = 9;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.play(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;

                    }
                    scrollSpeed = 140;


                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 8) {
            if (stage == 7) {

                if (expectG) {
                    advanceStage();
                    expectG = false; // сброс флага после обработки

                    // Counts 4 and 17 arm F.
                    switch (pendingHits) {
                        case 4, 17:
                            expectF = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {

                if (expectG) {
                    advanceStage();
                    expectG = false; // сброс флага после обработки

                    // Counts 4 and 13 arm F.
                    switch (pendingHits) {
                        case 4, 13:
                            expectF = true;
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 9) {
            if (stage == 10) {
                if (expectG) {
                    advanceStage();

                    expectG = false; // сброс флага после обработки

                    // Counts 8 and 33 arm C, 45 re-arms G and sounds noteOn55 and noteOn50, and 46
                    // arms F.
                    switch (pendingHits) {
                        case 8, 33:
                            expectC = true;
                            break;
                        // Count 25 moves the sprite, swaps the image to slotL4 and sets the static
                        // fourthsStepTwoDone. It arms only expectE.
                        case 25:
                            expectE = true;
                            cursorX = 700; // Перемещаем спрайт вправо
                            fourthsStepTwoDone = true;
                            currentImage = SlotHolder.slotL4;
                            advanceRequested = false;
                            break;
                        case 45:
                            expectG = true;
                            boardController.noteOn55();
                            boardController.noteOn50();
                            break;
                        case 46:
                            expectF = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 10) {

            if (stage == 19) {

                if (expectG) {
                    advanceStage();
                    expectG = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 11:
                            expectE = true;
                            break;

                        // Count 14 re-arms expectG, so the next G also counts. It also sets the
                        // static lessonTenRewardShown and swaps the image.
                        case 14:

                            cursorX = 700; // Перемещаем спрайт вправо
                            expectG = true;
                            lessonTenRewardShown = true;
                            currentImage = SlotHolder.slotU4;
                            advanceRequested = false;
                            break;

                        // Counts 15 and 19 arm F and sound noteOn55, noteOn52 and noteOn48.
                        case 15, 19:
                            expectF = true;
                            boardController.noteOn55();
                            boardController.noteOn52();
                            boardController.noteOn48();

                            break;
                        // Counts 24 and 27 arm C.
                        case 24, 27:
                            expectC = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
    }

    /**
     * Same rule as checkGroupFLil, for this key group. gSharpPressed is set even when no pair
     * matches.
     */
    private void checkGroupGLil() {
        gSharpPressed = true;
        if (lessonType == 6) {
            if (stage == 12 || stage == 17) {
                retryStage();
                return;
            }
        }

        if (lessonType != 7 || stage != 8) {
            if (lessonType == 8) {
                if ((stage == 7) || (stage == 11)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType == 9) {
                if ((stage == 4) || (stage == 10)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType != 10 || stage != 19) {
                return; // Выходим, если не нужные условия ни для одной из страниц
            }
        }
        retryStage();
    }

    /**
     * C press. expectC is the flag it expects.
     */
    private void checkGroupCFar() {
        highCPressed = true;
        // Uses the same accept tables as checkGroupC for every lesson; its song ends play
        // SlotHolder.AudioPlayer instead of lowerSlotH5.
        if (lessonType == 6) {
            if (stage == 12) {
                if (expectC) {
                    advanceStage();
                    expectC = false; // сброс флага после обработки

                    // Counts 1 and 2 re-arm expectC, so C is expected again. Count 3 passes the
                    // expectation to expectD, which checkGroupDFar checks.
                    switch (pendingHits) {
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
                        // Count 11 ends lesson 6 stage 12. Here stage is assigned before
                        // clearStageFlags().
                        case 11:
                            // переход на этап 13
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            stage = 13;
                            SlotHolder.AudioPlayer.play(1f);
                            cursorX = 249;
                            cursorY = -200;
                            advanceRequested = false;
                            clearStageFlags();

                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;

                            gameView.showInterstitial();
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 17) {
                if (expectC) {
                    advanceStage();
                    expectC = false; // сброс флага после обработки
                    if (pendingHits == 25) {
                        // переход на следующий этап и показ рекламы
                        bannerX = 320;
                        this.bgOffsetX = 280;
                        this.bgOffsetY = 30;

                        advanceRequested = false;
                        clearStageFlags();

                        stage = 18;
                        savedStageIndex = pendingHits;
                        lastMisses = correctCount;
                        pendingHits = 0;
                        correctCount = 0;
                        SlotHolder.AudioPlayer.play(1f);
                        cursorX = 249;
                        cursorY = -200;
                        gameView.showInterstitial();
                    }
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 7) {
            if (stage == 8) {
                if (expectC) {
                    advanceStage();
                    expectC = false; // сброс флага после обработки
                    // Count 14 re-arms C; 15 arms G and E together.
                    switch (pendingHits) {
                        case 14:
                            expectC = true;
                            break;
                        case 15:
                            expectG = true;
                            expectE = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 8) {
            if (stage == 7) {
                if (expectC) {
                    advanceStage();
                    expectC = false; // сброс флага после обработки
                    // Counts 7 and 20 arm D with advanceRequested; 9 and 22 arm D only.
                    switch (pendingHits) {
                        case 7:
                        case 20:
                            expectD = true;
                            advanceRequested = true;
                            break;
                        case 9:
                        case 22:
                            expectD = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (expectC) {
                    advanceStage();
                    expectC = false; // сброс флага после обработки
                    switch (pendingHits) {
                        case 18:
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();

                            stage = 12;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.play(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;


                        case 3, 12:
                            expectG = true;
                            break;
                        case 1, 2, 10, 11:
                            expectC = true;
                            break;

                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 9) {

            if (stage == 10) {
                if (expectC) {
                    advanceStage();
                    expectC = false; // сброс флага после обработки

                    // Counts 9 and 34 arm D; 49 sounds the cue and ends the song.
                    switch (pendingHits) {
                        case 9, 34:
                            expectD = true;
                            break;
                        case 49:
                            boardController.noteOn55();
                            boardController.noteOn48();
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();

                            stage = 11;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.play(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }

        if (lessonType == 10) {
            if (stage == 19) {
                if (expectC) {
                    advanceStage();
                    expectC = false; // сброс флага после обработки

                    switch (pendingHits) {
                        case 1, 5:
                            expectD = true;
                            boardController.noteOn55();
                            boardController.noteOn52();
                            boardController.noteOn48();
                            break;
                        case 23, 26:
                            expectG = true;
                            break;
                        // Counts 4, 22 and 25 re-arm expectC. Only 22 also raises
                        // advanceRequested.
                        case 4, 22, 25:
                            expectC = true;
                            if (pendingHits == 22) {
                                advanceRequested = true;
                            }
                            break;
                        case 8:
                            expectE = true;
                            break;
                        case 18:
                            expectG = true;
                            break;
                        case 28:
                            // переход на следующий этап и показ рекламы
                            bannerX = 320;
                            this.bgOffsetX = 280;
                            this.bgOffsetY = 30;
                            advanceRequested = false;
                            clearStageFlags();

                            stage = 20;
                            savedStageIndex = pendingHits;
                            lastMisses = correctCount;
                            pendingHits = 0;
                            correctCount = 0;
                            SlotHolder.AudioPlayer.play(1f);
                            cursorX = 249;
                            cursorY = -200;
                            gameView.showInterstitial();
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
    }

    /**
     * Same rule as checkGroupFLil. highCSharpPressed records the press before any check.
     */
    private void checkGroupCLilFar() {
        highCSharpPressed = true;
        if (lessonType == 6) {
            if ((stage == 12) || (stage == 17)) {
                retryStage();
                return;
            }
        }

        if (lessonType != 7 || stage != 8) {
            if (lessonType == 8) {
                if ((stage == 7) || (stage == 11)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType == 9) {
                if ((stage == 4) || (stage == 10)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType != 10 || stage != 19) {
                return; // Выходим, если не нужные условия ни для одной из страниц
            }
        }
        retryStage();

    }

    /**
     * D press. In the lesson 6, 8, 9 and 10 branches it checks expectD.
     */
    private void checkGroupDFar() {
        highDPressed = true;
        if (lessonType == 6) {
            if (stage == 12) {
                if (expectD) {
                    advanceStage();
                    expectD = false; // сброс флага после обработки

                    // Same table as checkGroupD for this song: 4 arms E, 6 arms C with
                    // advanceRequested, 9 re-arms D, 10 arms C.
                    switch (pendingHits) {
                        case 4:
                            expectE = true;
                            break;
                        case 6:
                            expectC = true;
                            advanceRequested = true;
                            break;
                        case 9:
                            expectD = true;
                            break;
                        case 10:
                            expectC = true;
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }

            } else if (stage == 17) {

                if (expectD) {
                    advanceStage();
                    expectD = false; // сброс флага после обработки

                    // Counts 16, 20 and 24 arm F, G and C.
                    switch (pendingHits) {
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

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }

            }

            return;

        }
        if (lessonType == 7) {
            if (stage == 8) {
                // The lesson 7 branch gates on expectF and uses checkGroupF's counts, arming G at
                // 6, 9, 17 and 18 and E at 1 and 10, without stepping pendingHits back.
                if (expectF) {
                    advanceStage();
                    expectF = false; // сброс флага после обработки


                    switch (pendingHits) {
                        case 6, 9, 17, 18:

                            expectG = true;
                            if (pendingHits == 6) {
                                advanceRequested = true;
                            }
                            break;

                        case 1, 10:
                            expectE = true;
                            break;

                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        }
        if (lessonType == 8) {
            if (stage == 7) {
                if (expectD) {
                    advanceStage();
                    expectD = false; // сброс флага после обработки

                    // Counts 8 and 21 arm C; 10 and 23 arm E.
                    switch (pendingHits) {
                        case 8, 21:
                            expectC = true;
                            break;
                        case 10, 23:
                            expectE = true;
                            break;
                    }


                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            } else if (stage == 11) {
                if (expectD) {
                    advanceStage();
                    expectD = false; // сброс флага после обработки
                    // Only count 9 does more than advance. It re-arms expectC, sets the static
                    // bonusPhase and swaps the image to slotC4.
                    if (pendingHits == 9) {
                        expectC = true;
                        bonusPhase = true;
                        currentImage = SlotHolder.slotC4;
                        advanceRequested = false;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        } else if (lessonType == 9) {
            if (stage == 10) {
                if (expectD) {
                    advanceStage();
                    expectD = false; // сброс флага после обработки

                    // Same table as checkGroupD for this song: 10, 22 and 35 arm E, 21 and 46
                    // re-arm D, 24 arms G with noteOn55, 48 arms C.
                    switch (pendingHits) {
                        case 10, 22, 35:
                            expectE = true;
                            break;
                        case 21, 46:
                            expectD = true;
                            break;
                        case 24:
                            expectG = true;
                            boardController.noteOn55();
                            break;
                        case 48:
                            expectC = true;
                            break;
                    }
                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
            return;
        } else if (lessonType == 10) {
            if (stage == 19) {
                if (expectD) {
                    advanceStage();
                    expectD = false; // сброс флага после обработки

                    // Counts 2 and 6 arm E.
                    switch (pendingHits) {
                        case 2, 6:
                            expectE = true;
                            break;
                    }

                    scrollSpeed = 140;
                } else {
                    retryStage();
                }
            }
        }
        return;

    }

    /**
     * Same rule as checkGroupFLil. highDSharpPressed records the press before any check.
     */
    private void checkGroupDLilFar() {

        // highDSharpPressed is set before any check; in song stages the press then counts as
        // wrong.
        highDSharpPressed = true;
        if (lessonType == 6) {
            if ((stage == 12) || (stage == 17)) {
                retryStage();
                return;
            }
        }

        if (lessonType != 7 || stage != 8) {
            if (lessonType == 8) {
                if ((stage == 7) || (stage == 11)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType == 9) {
                if ((stage == 4) || (stage == 10)) {
                    retryStage();
                    return;
                }
            }
            if (lessonType != 10 || stage != 19) {
                return; // Выходим, если не нужные условия ни для одной из страниц
            }
        }
        retryStage();
    }

    RecordingDatabase progressTracker;

    /**
     * Check run for the EFar key group. It acts only at specific (lessonType, stage) pairs: 6/12,
     * 6/17, 7/8, 8/7, 8/11, 9/10 and 10/19. At any other pair it only sets highEPressed.
     */
    private void checkGroupEFar() {
        // Set before advanceStage runs, so the banner moves to 720 unless a flag checked later in
        // advanceStage (cSharpPressed to highDSharpPressed) is also set.
        this.highEPressed = true;
        int current;
        if (this.lessonType == 6) {
            current = this.stage;
            if (current == 12) {
                // A press counts only while expectE is armed. Otherwise it goes to retryStage. A
                // successful press disarms it, and only the branches below re-arm it for the next
                // press.
                if (this.expectE) {
                    this.advanceStage();
                    this.expectE = false;
                    current = this.pendingHits;
                    if (current == 5 || current == 8) {
                        this.expectD = true;
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            } else if (current == 17) {
                if (this.expectE) {
                    this.advanceStage();
                    this.expectE = false;
                    current = this.pendingHits;
                    // Same counts as checkGroupE, except that count 12 places the image at x 650
                    // and uses lowerSlotL4.
                    if (current != 2 && current != 5 && current != 9 && current != 12) {
                        if (current == 23) {
                            this.expectD = true;
                        }
                    } else {
                        this.expectF = true;
                        if (current == 12) {
                            this.cursorX = 650;
                            hasRewardV = true;
                            this.currentImage = SlotHolder.lowerSlotL4;
                            this.advanceRequested = false;
                        }
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            }
        } else if (this.lessonType == 7) {
            if (this.stage == 8) {
                if (this.expectE) {
                    this.advanceStage();
                    this.expectE = false;
                    current = this.pendingHits;
                    // At count 2 expectE is re-armed, so the next press of this group also
                    // counts.
                    if (current == 2) {
                        this.expectE = true;
                    } else if (current != 7 && current != 8 && current != 16 && current != 19) {
                        if (current != 3 && current != 11) {
                            if (current == 20) {
                                this.bannerX = 320;
                                this.bgOffsetX = 280;
                                this.bgOffsetY = 30;
                                this.advanceRequested = false;
                                this.clearStageFlags();
                                this.stage = 9;
                                this.savedStageIndex = this.pendingHits;
                                this.lastMisses = this.correctCount;
                                this.pendingHits = 0;
                                this.correctCount = 0;
                                SlotHolder.lowerSlotH5.play(1.0F);
                                this.cursorX = 249;
                                this.cursorY = -200;
                                this.gameView.showInterstitial();
                            }
                        } else {
                            this.expectD = true;
                        }
                    } else {
                        this.expectG = true;
                        if (current == 16) {
                            this.advanceRequested = true;
                        }

                        // Counts 7, 8, 16 and 19 step pendingHits back by one, as in checkGroupE.
                        --this.pendingHits;
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            }
        } else if (this.lessonType == 8) {
            current = this.stage;
            if (current == 7) {
                if (this.expectE) {
                    this.advanceStage();
                    this.expectE = false;
                    current = this.pendingHits;
                    if (current == 11 || current == 24) {
                        this.expectF = true;
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            } else if (current == 11) {
                if (this.expectE) {
                    this.advanceStage();
                    this.expectE = false;
                    current = this.pendingHits;
                    // Counts 6, 7, 15 and 16 re-arm expectE so the following press is also
                    // accepted. Counts 8 and 17 set the hint and disabled flags instead.
                    if (current != 6 && current != 7 && current != 15 && current != 16) {
                        if (current == 8) {
                            this.expectD = true;
                        } else if (current == 17) {
                            this.expectC = true;
                        }
                    } else {
                        this.expectE = true;
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            }
        } else if (this.lessonType == 9) {
            if (this.stage == 10) {
                if (this.expectE) {
                    this.advanceStage();
                    this.expectE = false;
                    current = this.pendingHits;
                    // Every count listed here re-arms expectE for the next press. Counts 1, 4,
                    // 26 and 29 also sound G3 and C3Far.
                    if (current != 1 && current != 2 && current != 3 && current != 4 && current != 5 && current != 6 && current != 17 && current != 18 && current != 19 && current != 26 && current != 27 && current != 28 && current != 29 && current != 30 && current != 31 && current != 42 && current != 43) {
                        if (current == 44) {
                            this.expectG = true;
                            this.advanceRequested = true;
                        } else if (current != 7 && current != 32) {
                            if (current != 11 && current != 36) {
                                if (current == 20 || current == 23) {
                                    this.expectD = true;
                                    if (current == 20) {
                                        this.boardController.noteOn50();
                                    }
                                }
                            } else {
                                // Unlike checkGroupE, count 11 here sets autoPlay instead of
                                // hasRewardA, and the cue plays through playG3 instead of
                                // noteOn55.
                                this.expectF = true;
                                this.cursorX = 700;
                                this.advanceRequested = false;
                                this.boardController.playG3();
                                this.boardController.noteOn48();
                                current = this.pendingHits;
                                if (current == 11) {
                                    autoPlay = true;
                                    this.currentImage = SlotHolder.slotM4;
                                } else if (current == 36) {
                                    hasRewardC = true;
                                    this.currentImage = SlotHolder.slotN4;
                                }
                            }
                        } else {
                            this.expectG = true;
                            this.advanceRequested = true;
                            this.boardController.playG3();
                            this.boardController.noteOn48();
                        }
                    } else {
                        this.expectE = true;
                        if (current == 1 || current == 4 || current == 26 || current == 29) {
                            this.boardController.playG3();
                            this.boardController.noteOn48();
                        }

                        if (this.pendingHits == 19) {
                            this.advanceRequested = true;
                        }
                    }

                    this.scrollSpeed = 140;
                } else {
                    this.retryStage();
                }
            }
        } else if (this.lessonType == 10 && this.stage == 19) {
            if (this.expectE) {
                this.advanceStage();
                this.expectE = false;
                current = this.pendingHits;
                // Counts 3, 7, 17 and 21 arm C, 7 with advanceRequested; 9 and 12 arm F with the
                // three-note cue.
                if (current == 3 || current == 7 || current == 17 || current == 21) {
                    this.expectC = true;
                    if (current == 7) {
                        this.advanceRequested = true;
                    }
                } else if (current == 9 || current == 12) {
                    this.expectF = true;
                    this.boardController.playG3();
                    this.boardController.noteOn52();
                    this.boardController.noteOn48();
                }

                this.scrollSpeed = 140;
            } else {
                this.retryStage();
            }
        }

    }

    /**
     * Formats the current time as two-digit day and month, four-digit year, then 12-hour hours,
     * minutes and seconds, and the AM/PM marker after a colon; saveRecording stores it as the
     * recording time.
     */
    private String currentTimestamp() {
        return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
    }

    /**
     * Records an accepted note: pendingHits rises, gameView.onCorrectNote is told, the check mark
     * restarts at (450, 300) at full alpha, and the sparkles reset to y 250 and size 42. bannerX
     * is then set from the pressed flags in a fixed order where the last set flag wins: holding C
     * and G places the sparkles at 320.
     */
    private void advanceStage() {
        ++this.pendingHits;
        this.gameView.onCorrectNote();
        this.leftPending = true;
        this.noteSpawnX = 450;
        this.noteSpawnY = 300;
        this.rightFlag = false;
        this.alpha = 255;
        this.bgOffsetX = 250;
        this.bgOffsetY = 42;
        if (this.cPressed) {
            this.bannerX = 0;
        }

        if (this.dPressed) {
            this.bannerX = 81;
        }

        if (this.animating) {
            this.bannerX = 161;
        }

        if (this.fPressed) {
            this.bannerX = 242;
        }

        if (this.gPressed) {
            this.bannerX = 320;
        }

        if (this.highCPressed) {
            this.bannerX = 562;
        }

        if (this.highDPressed) {
            this.bannerX = 640;
        }

        if (this.highEPressed) {
            this.bannerX = 720;
        }

        // Black-key flags are tested after the white ones, so a held black key moves the sparkles
        // over itself even while a white key is also held.
        if (this.cSharpPressed) {
            this.bannerX = 55;
        }

        if (this.dSharpPressed) {
            this.bannerX = 148;
        }

        if (this.fSharpPressed) {
            this.bannerX = 291;
        }

        if (this.gSharpPressed) {
            this.bannerX = 380;
        }

        if (this.aSharpPressed) {
            this.bannerX = 471;
        }

        if (this.highCSharpPressed) {
            this.bannerX = 614;
        }

        if (this.highDSharpPressed) {
            this.bannerX = 709;
        }

    }

    /**
     * Records a wrong note: correctCount rises, gameView.onWrongNote is told, and the cross
     * restarts at (450, 300). scrollSpeed 0 holds the sheet still until the next accepted note
     * sets 140.
     */
    private void retryStage() {
        this.leftPending = false;
        this.rightFlag = true;
        ++this.correctCount;
        this.gameView.onWrongNote();
        this.noteSpawnX = 450;
        this.noteSpawnY = 300;
        this.alpha = 255;
        this.scrollSpeed = 0;
    }

    // Appends the milliseconds since the previous event, then the event itself.
    private void logEvent(String event) {
        // Only a key-log recording (pressRight) writes. Each event is wrapped as x<name>x; from
        // the second one on, y<ms>z with the gap since the previous event comes first. Two notes
        // 250.5 ms apart give xc4xy250.5zxd4x. A lastEventNanos of 0 marks the first event.
        if (pressRight) {
            long previous = lastEventNanos;
            if (previous > 0L) {
                this.elapsedMillis = (float)(System.nanoTime() - previous) / 1000000.0F;
                this.eventLog.append("y");
                this.eventLog.append(this.elapsedMillis);
                this.eventLog.append("z");
            }

            this.eventLog.append("x");
            this.eventLog.append(event);
            this.eventLog.append("x");
            lastEventNanos = System.nanoTime();
        }

    }

    /**
     * Disarms every expected note; used when a song ends and before a replay re-arms the first
     * note.
     */
    private void clearStageFlags() {
        this.expectC = false;
        this.expectD = false;
        this.expectE = false;
        this.expectF = false;
        this.expectG = false;
    }

    // At a song's last stage, either returns to the song list or repeats that stage.
    private void checkSongProgress() {
        // Each song is matched by AppContext.selectedSong and acts only on its result stage.
        // Leaving shows the interstitial, stops playback, clears IntervalLessonScreen.inLesson and
        // replaces this activity with the song list. Replaying resets the counts and feedback,
        // re-arms the first note, steps stage back to the song stage and restarts the sheet at x
        // 805.
        if (AppContext.selectedSong.equals("Jingle Bells")) {
            if (this.stage == 11) {
                // The replay path is taken when the image is lowerSlotG4 or sideTapped is set.
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.stopPlayback();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    autoPlay = false;
                    adShown = false;
                    hasRewardC = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    // Each song re-arms its own gate flag for the replayed stage. Here it is
                    // expectE; other songs use expectC, expectF or expectG.
                    this.expectE = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Brother John")) {
            if (this.stage == 20) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.stopPlayback();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    bonusPhase = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.expectC = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Good King")) {
            if (this.stage == 8) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.stopPlayback();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    fourthsStepOneDone = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.expectF = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("My Fifth")) {
            if (this.stage == 12) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.stopPlayback();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    fourthsStepTwoDone = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.expectC = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Tisket A Tasket")) {
            if (this.stage == 18) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.stopPlayback();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    hasRewardV = false;
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.expectG = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Au Claire De La Lune")) {
            if (this.stage == 13) {
                if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                    this.gameView.showInterstitial();
                    this.gameView.stopPlayback();
                    IntervalLessonScreen.inLesson = false;
                    this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                    this.activity.finish();
                } else {
                    this.clearStageFlags();
                    this.pendingHits = 0;
                    this.correctCount = 0;
                    this.leftPending = false;
                    this.rightFlag = false;
                    this.scrollSpeed = 140;
                    this.expectC = true;
                    --this.stage;
                    this.cursorX = 805;
                    this.advanceRequested = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Harmonic Rockin Intervals") && this.stage == 9) {
            if (this.currentImage != SlotHolder.lowerSlotG4 && !this.sideTapped) {
                this.gameView.showInterstitial();
                this.gameView.stopPlayback();
                IntervalLessonScreen.inLesson = false;
                this.activity.startActivity(new Intent(this.activity, LessonsSongs.class));
                this.activity.finish();
            } else {
                this.clearStageFlags();
                cheatMode = false;
                this.pendingHits = 0;
                this.correctCount = 0;
                this.leftPending = false;
                this.rightFlag = false;
                this.scrollSpeed = 140;
                this.expectF = true;
                --this.stage;
                this.cursorX = 805;
                this.advanceRequested = false;
            }
        }
    }

    /**
     * Finishes the step-down and step-up buttons. Step-down slides the strip right 700 px per
     * second to -600, then moves backSprite one image down the slotL2 to slotQ2 row and selects
     * the matching octave. Step-up slides left 900 px per second to -300 and moves one image up.
     * At the row ends, or with any other backSprite, only the slide ends and the octave stays.
     */
    private void animateScroll(float deltaTime) {
        if (this.highlightBar3) {
            int offset = this.highlightX;
            if (offset < -600) {
                this.highlightX = (int)((float)offset + deltaTime * 700.0F);
            } else {
                this.highlightX = -600;
                this.highlightBar3 = false;
                Sized sprite = this.backSprite;
                // Down mapping: slotM2 becomes slotL2 with octave 1, and so on down to slotQ2
                // becoming slotP2 with octave 5.
                if (sprite == SlotHolder.slotM2) {
                    this.backSprite = SlotHolder.slotL2;
                    selectFirstPhase();
                } else if (sprite == SlotHolder.slotN2) {
                    this.backSprite = SlotHolder.slotM2;
                    selectSecondPhase();
                } else if (sprite == SlotHolder.slotO2) {
                    this.backSprite = SlotHolder.slotN2;
                    selectThirdPhase();
                } else if (sprite == SlotHolder.slotP2) {
                    this.backSprite = SlotHolder.slotO2;
                    selectFourthPhase();
                } else if (sprite == SlotHolder.slotQ2) {
                    this.backSprite = SlotHolder.slotP2;
                    selectFifthPhase();
                }
            }
        } else if (this.correctKey) {
            // At 0.05 s frames the step-up strip loses 45 px a frame, so from 0 it passes -300 on
            // the seventh frame and snaps on the eighth.
            int offset = this.highlightX;
            if (offset > -300) {
                this.highlightX = (int)((float)offset - deltaTime * 900.0F);
            } else {
                this.highlightX = -300;
                this.correctKey = false;
                Sized sprite = this.backSprite;
                if (sprite == SlotHolder.slotP2) {
                    this.backSprite = SlotHolder.slotQ2;
                    selectSixthPhase();
                } else if (sprite == SlotHolder.slotO2) {
                    this.backSprite = SlotHolder.slotP2;
                    selectFifthPhase();
                } else if (sprite == SlotHolder.slotN2) {
                    this.backSprite = SlotHolder.slotO2;
                    selectFourthPhase();
                } else if (sprite == SlotHolder.slotM2) {
                    this.backSprite = SlotHolder.slotN2;
                    selectThirdPhase();
                } else if (sprite == SlotHolder.slotL2) {
                    this.backSprite = SlotHolder.slotM2;
                    selectSecondPhase();
                }
            }
        }

    }

    /**
     * Selects octave 1 as the only set cursorPos flag; the five methods below do the same for
     * octaves 2 to 6, keeping exactly one flag set.
     */
    private void selectFirstPhase() {
        this.cursorPos1 = true;
        this.cursorPos2 = false;
        this.cursorPos3 = false;
        this.cursorPos4 = false;
        this.cursorPos5 = false;
        this.cursorPos6 = false;
    }

    private void selectSecondPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = true;
        this.cursorPos3 = false;
        this.cursorPos4 = false;
        this.cursorPos5 = false;
        this.cursorPos6 = false;
    }

    private void selectThirdPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = false;
        this.cursorPos3 = true;
        this.cursorPos4 = false;
        this.cursorPos5 = false;
        this.cursorPos6 = false;
    }

    private void selectFourthPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = false;
        this.cursorPos3 = false;
        this.cursorPos4 = true;
        this.cursorPos5 = false;
        this.cursorPos6 = false;
    }

    private void selectFifthPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = false;
        this.cursorPos3 = false;
        this.cursorPos4 = false;
        this.cursorPos5 = true;
        this.cursorPos6 = false;
    }

    private void selectSixthPhase() {
        this.cursorPos1 = false;
        this.cursorPos2 = false;
        this.cursorPos3 = false;
        this.cursorPos4 = false;
        this.cursorPos5 = false;
        this.cursorPos6 = true;
    }

    /**
     * Hardware key callbacks from MidiInput. Each plays its note through boardController, logs the
     * name shown, and runs the check for its letter; key95 logs b6 and goes to checkGroupB.
     */
    @Override
    public void key95() {
        this.boardController.playB6();
        this.logEvent("b6");
        this.checkGroupB();
    }

    @Override
    public void key31() {
        this.boardController.playG1();
        this.logEvent("g1");
        this.checkGroupG();
    }

    @Override
    public void key107() {
        this.boardController.playB7();
        this.logEvent("b7");
        this.checkGroupB();
    }

    /**
     * Black keys log a Lil name and go to their Lil check, which never accepts a note.
     */
    @Override
    public void key32() {
        this.boardController.noteOn32();
        this.logEvent("gLil1");
        this.checkGroupGLil();
    }

    /**
     * All C keys, from C1 to C7Far, go to checkGroupC.
     */
    @Override
    public void key24() {
        this.boardController.playC1();
        this.logEvent("c1");
        this.checkGroupC();
    }

    @Override
    public void key43() {
        this.boardController.playG2();
        this.logEvent("g2");
        this.checkGroupG();
    }

    /**
     * C-sharp callbacks log cLil names and run checkGroupCLil.
     */
    @Override
    public void key25() {
        this.boardController.noteOn25();
        this.logEvent("cLil1");
        this.checkGroupCLil();
    }

    @Override
    public void key44() {
        this.boardController.noteOn44();
        this.logEvent("gLil2");
        this.checkGroupGLil();
    }

    @Override
    public void key36() {
        this.boardController.playC2();
        this.logEvent("c2");
        this.checkGroupC();
    }

    @Override
    public void key55() {
        this.boardController.playG3();
        this.logEvent("g3");
        this.checkGroupG();
    }

    @Override
    public void key37() {
        this.boardController.noteOn37();
        this.logEvent("cLil2");
        this.checkGroupCLil();
    }

    @Override
    public void key56() {
        this.boardController.noteOn56();
        this.logEvent("gLil3");
        this.checkGroupGLil();
    }

    /**
     * key48 is logged as c3far but, like every C callback, goes to checkGroupC; the far suffix
     * only changes the logged name.
     */
    @Override
    public void key48() {
        this.boardController.noteOn48();
        this.logEvent("c3far");
        this.checkGroupC();
    }

    @Override
    public void key67() {
        this.boardController.playG4();
        this.logEvent("g4");
        this.checkGroupG();
    }

    @Override
    public void key49() {
        this.boardController.noteOn49();
        this.logEvent("cLil3");
        this.checkGroupCLil();
    }

    @Override
    public void key68() {
        this.boardController.noteOn68();
        this.logEvent("gLil4");
        this.checkGroupGLil();
    }

    @Override
    public void key60() {
        this.boardController.noteOn60();
        this.logEvent("c4far");
        this.checkGroupC();
    }

    @Override
    public void key79() {
        this.boardController.playG5();
        this.logEvent("g5");
        this.checkGroupG();
    }

    @Override
    public void key61() {
        this.boardController.noteOn61();
        this.logEvent("cLil4");
        this.checkGroupCLil();
    }

    @Override
    public void key80() {
        this.boardController.noteOn80();
        this.logEvent("gLil5");
        this.checkGroupGLil();
    }

    @Override
    public void key72() {
        this.boardController.noteOn72();
        this.logEvent("c5far");
        this.checkGroupC();
    }

    @Override
    public void key91() {
        this.boardController.playG6();
        this.logEvent("g6");
        this.checkGroupG();
    }

    @Override
    public void key73() {
        this.boardController.noteOn73();
        this.logEvent("cLil5");
        this.checkGroupCLil();
    }

    @Override
    public void key92() {
        this.boardController.noteOn92();
        this.logEvent("gLil6");
        this.checkGroupGLil();
    }

    @Override
    public void key84() {
        this.boardController.noteOn84();
        this.logEvent("c6far");
        this.checkGroupC();
    }

    /**
     * Key 103 is G7: it plays and logs G7 and goes to the G check.
     */
    @Override
    public void key103() {
        this.boardController.noteOn103();
        this.logEvent("g7");
        this.checkGroupG();
    }

    @Override
    public void key85() {
        this.boardController.noteOn85();
        this.logEvent("cLil6");
        this.checkGroupCLil();
    }

    @Override
    public void key104() {
        this.boardController.noteOn104();
        this.logEvent("gLil7");
        this.checkGroupGLil();
    }

    @Override
    public void key96() {
        this.boardController.noteOn96();
        this.logEvent("c7far");
        this.checkGroupC();
    }

    // Lesson game scene: draws the background, the keyboard with its pressed keys, the cursor,
    // the title or message text, the result panels, the answer markers and the hint overlay.


    @Override
    public void draw(float deltaSeconds) {
        // Draw order runs back to front: background, keyboard, control bar, pressed keys, octave
        // strip and highlight, cursor, chord sprite, then text, panels, the stage image and the
        // feedback. Every position comes from fields set during update; draw assigns no fields.
        Graphics g = scene.getGraphics();

        // The background bitmap is stretched to 801 by 480 whatever its own size.
        g.drawRegion(backgroundImage, 0, 0, 0, 0, backgroundImage.getWidth(),
                backgroundImage.getHeight(), 801, 480);



        g.drawImage(SlotHolder.keyboardImage, 0, 320);


        // Black control bar at y 267, 54 high, behind the record button, cursor track and corner
        // button.
        g.fillRect(0, 267, 803, 54, Color.BLACK);
        // While any recording flag is set, the record button shows the blinking backdrop, scaled
        // from 56 to 43 px.
        if (hasRewardP || pressRight|| hasRewardR ) {

            g.drawRegion(backdrop, 15, 267, 0, 0, 56, 56, 43, 43);
        }
        else {
            g.drawImage(SlotHolder.menuButtonImage, 15, 267);
        }
        g.drawImage(SlotHolder.cornerButtonImage, 619, 271);



        // Pressed black keys share one image, drawn at each key's x and scaled from 36 by 194 to
        // 36 by 104.
        if (cSharpPressed) {    g.drawScaledImage(SlotHolder.blackKeyPressedImage,53,289,0,0,36,194,36,104); }
        if (dSharpPressed) { g.drawScaledImage(SlotHolder.blackKeyPressedImage,146,289,0,0,36,194,36,104);  }
        if (fSharpPressed) {    g.drawRegion(SlotHolder.blackKeyPressedImage,289,289,0,0,36,194,36,104); }
        if (gSharpPressed) {
           g.drawRegion(SlotHolder.blackKeyPressedImage, 378, 289, 0, 0, 36, 194, 36, 104);
        }
        if (aSharpPressed) {g.drawScaledImage(SlotHolder.blackKeyPressedImage,469,289,0,0,36,194,36,104);}
        if (highCSharpPressed) {g.drawScaledImage(SlotHolder.blackKeyPressedImage,612,289,0,0,36,194,36,104);}
        if (highDSharpPressed) {g.drawScaledImage(SlotHolder.blackKeyPressedImage,707,289,0,0,36,194,36,104);}
        // Each pressed white key has its own image, placed over the keyboard from y 286 to 288.
        if (cPressed){ g.drawScaledImage(SlotHolder.whiteKey1PressedImage    ,0  ,287,0,0,78,349,76,193); }
        if (dPressed){ g.drawScaledImage(SlotHolder.whiteKey2PressedImage    ,76 ,287,0,0,78,349,83,192); }
        // animating acts here as the pressed flag of white key 3.
        if (animating){ g.drawRegion(SlotHolder.whiteKey3PressedImage  ,159,287,0,0,78,349,78,193); }
        if (fPressed){ g.drawRegion(SlotHolder.whiteKey4PressedImage  ,238,288,0,0,78,349,78,191); }
        if (gPressed){ g.drawScaledImage(SlotHolder.whiteKey5PressedImage    ,316,287,0,0,78,349,84,193); }
        if (aPressed){ g.drawScaledImage(SlotHolder.whiteKey6PressedImage    ,400,286,0,0,78,349,78,194); }
        if (bPressed){ g.drawRegion(SlotHolder.whiteKey7PressedImage ,479,287,0,0,78,349,78,192); }
        if (highCPressed){ g.drawScaledImage(SlotHolder.whiteKey8PressedImage ,560,286,0,0,78,349,78,192); }
        if (highDPressed){ g.drawScaledImage(SlotHolder.whiteKey9PressedImage ,638,288,0,0,78,349,83,192); }
        if (highEPressed){ g.drawScaledImage(SlotHolder.whiteKey10PressedImage ,720,288,0,0,78,349,78,193); }



        g.drawImage(backSprite, 15, 442);

        // The highlight strip is drawn only while one of the five octave slides runs.
        if (highlightBar1 || correctKey || highlightBar3 || highlightBar4 || highlightBar5) {
            g.drawRegion(SlotHolder.highlightStripImage, highlightX, 320, 0, 0, 1600, 290, 1600, 160);
        }

        g.drawImage(SlotHolder.cursorTrackImage, 193, 275);

        // The cursor sits on the track at the x of the selected octave's button.
        if (cursorPos1) {g.drawImage(SlotHolder.cursorImage,283,277);}
        else if (cursorPos2) {g.drawImage(SlotHolder.cursorImage,307,277);}
        else if (cursorPos3) {g.drawImage(SlotHolder.cursorImage,342,277);}
        else if (cursorPos4) {g.drawImage(SlotHolder.cursorImage,388,277);}
        else if (cursorPos5) {g.drawImage(SlotHolder.cursorImage,434,277);}
        else if (cursorPos6) {g.drawImage(SlotHolder.cursorImage,475,277);}

        // Intro chord frames, then the title sprite, then the lesson board, all drawn at labelY.
        g.drawImage(chordSprite, 180, labelY);



        // The title takes precedence over the whole active branch. While keyFlagS is set, no
        // message, result panel, marker panel or hint is drawn. Longer titles start further left
        // of textY and use smaller text.
        if (keyFlagS) {
            if(titleText.contains("Au Claire De La Lune")){
                g.drawLabel(titleText, textY - 80, titleY, 26f, textColor);
            }
            else if(titleText.contains("Harmonic Rockin Intervals")){
                g.drawLabel(titleText, textY - 100, titleY, 24f, textColor);
            }
            else{
                g.drawLabel(titleText, textY - 70, titleY, 30f, textColor);
            }

        }
        else if (active) {
                // The message uses fadeInAlpha, so each lesson's text fades in once stage passes
                // 0.
                g.drawText(messageText, textY, titleY, textSize, textColor, fadeInAlpha);

                // Full result banner with title and buttons
                if (lessonType == 6 && (stage == 13 || stage == 18)
                        || lessonType == 7 && stage == 9
                        || lessonType == 8 && (stage == 8 || stage == 12)
                        || lessonType == 9 && stage == 11
                        || lessonType == 10 && stage == 20) {
                    // Song result banner. The top number is savedStageIndex minus lastMisses
                    // floored at 0 and the lower one is lastMisses: 28 and 3 print 25 and 3.
                    g.drawImage(SlotHolder.bannerImage, 130, 43);//Banner
                    g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                    g.fillRect(130, 105, 437, 4, Color.BLUE);

                    if(!titleText.contains("Au Claire") && !titleText.contains("Harmonic Rockin")){
                        g.drawCaption(titleText, 250, 85, 22f, Color.YELLOW);
                    }
                    else {
                        g.drawCaption(titleText, 213, 85, 21f, Color.YELLOW);
                    }

                    g.drawLabel(AppContext.correctLabel + " :", 150, 280, 34f, Color.WHITE);
                    g.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34f, Color.WHITE);

                    g.drawRegion(SlotHolder.checkMarkImage, 380, 230, 0, 0, 120, 95, 94, 75);
                    g.drawRegion(SlotHolder.crossMarkImage, 400, 320, 0, 0, 85, 82, 65, 63);

                    g.drawLabel(savedStageIndex - lastMisses < 0 ? 0 + "" : (savedStageIndex - lastMisses) + "", 480, 280, 36f, Color.YELLOW);
                    g.drawLabel(lastMisses + "", 480, 360, 36f, Color.YELLOW);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX - 15, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 50, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);
                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX + 40, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawImageAlpha(bonusFrame, bonusX, bonusY, colorR);
                    g.drawImageAlpha(bonusFrameAlt, bonusX - 110, bonusY + 80, colorR);
                    g.drawImageAlpha(buttonOne, hand3X, downCombo, colorG);

                    // altLessonImage gets two buttons; any other image gets three.
                    if (currentImage == SlotHolder.altLessonImage) {
                        g.drawImage(SlotHolder.leftButtonImage, 240, 390);
                        g.drawImage(SlotHolder.rightButtonImage, 370, 390);

                    } else {
                        g.drawImage(SlotHolder.leftButtonImage, 175, 390);
                        g.drawImage(SlotHolder.centerButtonImage, 305, 390);
                        g.drawImage(SlotHolder.rightButtonImage, 435, 390);
                    }
                }
                else if (lessonType == 4 && (stage == 6 || stage == 10 || stage == 12 || stage == 14)
                        || lessonType == 5 && (stage == 6 || stage == 8 || stage == 11 || stage == 13 || stage == 18 || stage == 20)) {
                    // Small popup / card
                    g.drawImage(SlotHolder.bannerImage, 130, 43);
                    // The quiz result card reads the live counters: with pendingHits 12 and
                    // correctCount 5 it prints 7 and 5.
                    g.drawLabel(AppContext.correctLabel + " :", 150, 280, 34f, Color.WHITE);
                    g.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34f, Color.WHITE);

                    g.drawRegion(SlotHolder.checkMarkImage, 380, 230, 0, 0, 120, 95, 94, 75);
                    g.drawRegion(SlotHolder.crossMarkImage, 400, 320, 0, 0, 85, 82, 65, 63);

                    g.drawLabel(pendingHits - correctCount < 0 ? 0 + "" : (pendingHits - correctCount) + "", 480, 280, 36f, Color.YELLOW);
                    g.drawLabel(correctCount + "", 480, 360, 36f, Color.YELLOW);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX - 15, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 50, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);
                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX + 40, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawImageAlpha(bonusFrame, bonusX, bonusY, colorR);
                    g.drawImageAlpha(bonusFrameAlt, bonusX - 110, bonusY + 80, colorR);
                    g.drawImageAlpha(buttonOne, hand3X, downCombo, colorG);
                    if (currentImage == SlotHolder.altLessonImage) {
                        g.drawImage(SlotHolder.leftButtonImage, 305, 390);

                    } else {
                        g.drawImage(SlotHolder.centerButtonImage, 305, 380);

                    }
                }

                // Images 1233 px wide or more, the song sheets, are drawn 1.15 times larger from
                // (cursorX, cursorY): 1300 px becomes 1495 px.
                if (currentImage.getWidth() >= 1233) {
                    g.drawImage(currentImage, cursorX, cursorY, 0, 0,
                            currentImage.getWidth(),
                            currentImage.getHeight(),
                            (int) (currentImage.getWidth() * 1.15f),
                            (int) (currentImage.getHeight() * 1.15f),
                            fadeInAlphaB);
                }
                // Narrower images are drawn unscaled
                else {
                    g.drawImageAlpha(currentImage, cursorX, cursorY, fadeInAlphaB);
                }

                // Quiz stages draw the prompt sprite at (lineX, homeY), the question text, and a
                // marker at the position of the current answerIndex.
                if (lessonType == 4 && (stage == 5 || stage == 9 || stage == 11 || stage == 13)
                        || lessonType == 5 && (stage == 5 || stage == 7 || stage == 10 || stage == 12 || stage == 17 || stage == 19)) {
                    g.drawImage(nextSprite, lineX, homeY);
                    if (lessonType == 4) {
                        if (stage == 5) {
                            g.drawLabel(LessonSettings.context.getString(R.string.what_number_of_counts), 68, 245, 21f, Color.BLACK);

                            if (answerIndex == 0) {
                                g.drawImage(SlotHolder.answerMarkerImage, 40, 320);
                            } else if (answerIndex == 1) {
                                g.drawImage(SlotHolder.answerMarkerImage, 122, 318);
                            } else if (answerIndex == 2) {
                                g.drawImage(SlotHolder.answerMarkerImage, 211, 318);
                            } else if (answerIndex == 3) {
                                g.drawImage(SlotHolder.answerMarkerImage, 292, 318);
                            } else if (answerIndex == 4) {
                                g.drawImage(SlotHolder.answerMarkerImage, 365, 318);
                            } else if (answerIndex == 5) {
                                g.drawImage(SlotHolder.answerMarkerImage, 439, 318);
                            } else if (answerIndex == 6) {
                                g.drawImage(SlotHolder.answerMarkerImage, 510, 318);
                            } else if (answerIndex == 7) {
                                g.drawImage(SlotHolder.answerMarkerImage, 598, 318);
                            } else if (answerIndex == 8) {
                                g.drawImage(SlotHolder.answerMarkerImage, 666, 318);
                            }
                        } else if (stage == 9) {
                            g.drawLabel(LessonSettings.context.getString(R.string.add_one_g), 7, 235, 18f, Color.BLACK);
                            if (answerIndex == 0) {
                                g.drawImage(SlotHolder.answerMarkerImage, 297, 294);
                            } else if (answerIndex == 1) {
                                g.drawImage(SlotHolder.answerMarkerImage, 535, 294);
                            } else if (answerIndex == 2) {
                                g.drawImage(SlotHolder.answerMarkerImage, 716, 318);
                            } else if (answerIndex == 3) {
                                g.drawImage(SlotHolder.answerMarkerImage, 700, 318);
                            }
                        } else if (stage == 11) {
                            g.drawLabel(LessonSettings.context.getString(R.string.add_one_c), 7, 235, 18f, Color.BLACK);
                            if (answerIndex == 0) {
                                g.drawImage(SlotHolder.noteMarkerImage, 248, 230);
                            } else if (answerIndex == 1) {
                                g.drawImage(SlotHolder.noteMarkerImage, 530, 230);
                            } else if (answerIndex == 2) {
                                g.drawImage(SlotHolder.answerMarkerImage, 670, 318);
                            } else if (answerIndex == 3) {
                                g.drawImage(SlotHolder.answerMarkerImage, 700, 318);
                            }

                        } else if (stage == 13) {
                            g.drawLabel(LessonSettings.context.getString(R.string.add_one_f), 7, 235, 18f, Color.BLACK);
                            if (answerIndex == 0) {
                                g.drawImage(SlotHolder.answerMarkerImage, 216, 280);
                            } else if (answerIndex == 1) {
                                g.drawImage(SlotHolder.answerMarkerImage, 530, 280);
                            } else if (answerIndex == 2) {
                                g.drawImage(SlotHolder.answerMarkerImage, 720, 280);
                            } else if (answerIndex == 3) {
                                g.drawImage(SlotHolder.answerMarkerImage, 700, 280);
                            }
                        }

                        if (advanceFlag == 1) {
                            g.drawRegion(SlotHolder.checkMarkImage, 598, 395, 0, 0, 120, 95, 94, 75);
                        } else if (advanceFlag == 2) {
                            g.drawRegion(SlotHolder.crossMarkImage, 598, 395, 0, 0, 85, 82, 65, 63);
                        } else if (stage == 7 || stage == 8) {
                            g.drawImage(SlotHolder.answerMarkerImage, 370, 201);
                            g.drawImage(SlotHolder.answerMarkerImage, 680, 201);
                        }


                    } else if (lessonType == 5) {
                        if (stage == 5 || stage == 10 || stage == 17) {
                            g.drawLabel(LessonSettings.context.getString(R.string.name_notes_below), 170, 247, 35f, Color.BLACK);
                        } else if (stage == 7 || stage == 12 || stage == 19) {
                            g.drawLabel(LessonSettings.context.getString(R.string.number_notes_below), 170, 247, 35f, Color.BLACK);
                        }


                        if (answerIndex == 0) {
                            g.drawImage(SlotHolder.noteMarkerImage, 153, 235);
                        } else if (answerIndex == 1) {
                            g.drawImage(SlotHolder.noteMarkerImage, 215, 235);
                        } else if (answerIndex == 2) {
                            g.drawImage(SlotHolder.noteMarkerImage, 280, 235);
                        } else if (answerIndex == 3) {
                            g.drawImage(SlotHolder.noteMarkerImage, 346, 225);
                        } else if (answerIndex == 4) {
                            g.drawImage(SlotHolder.noteMarkerImage, 425, 235);
                        } else if (answerIndex == 5) {
                            g.drawImage(SlotHolder.noteMarkerImage, 488, 235);
                        } else if (answerIndex == 6) {
                            g.drawImage(SlotHolder.noteMarkerImage, 556, 235);
                        } else if (answerIndex == 7) {
                            g.drawImage(SlotHolder.noteMarkerImage, 623, 235);
                        } else if (answerIndex == 8) {
                            g.drawImage(SlotHolder.noteMarkerImage, 702, 235);
                        } else if (answerIndex == 9) {
                            g.drawImage(SlotHolder.noteMarkerImage, 760, 235);
                        } else if (answerIndex == 10) {
                            g.drawImage(SlotHolder.noteMarkerImage, 627, 200);
                        } else if (answerIndex == 11) {
                            g.drawImage(SlotHolder.noteMarkerImage, 710, 200);
                        }

                        if (advanceFlag == 1) {
                            g.drawRegion(SlotHolder.checkMarkImage, 650, 395, 0, 0, 120, 95, 94, 75);
                        } else if (advanceFlag == 2) {
                            g.drawRegion(SlotHolder.crossMarkImage, 650, 395, 0, 0, 85, 82, 65, 63);
                        }

                    }
                }

            // fadingOut shows the lesson panel with a marker on each locked lesson from 5 to 10.
            if (fadingOut) {
                g.drawImage(SlotHolder.markerPanelImage, 114, 185);
                if(!LessonSettings.lesson5Unlocked) {
                    g.drawImage(SlotHolder.markerImage, 195, 423);
                }
                if(!LessonSettings.lesson6Unlocked) {
                    g.drawImage(SlotHolder.markerImage, 310, 423);
                }
                if(!LessonSettings.lesson7Unlocked) {
                    g.drawImage(SlotHolder.markerImage, 430, 244);
                }
                if(!LessonSettings.lesson7Unlocked) {
                    g.drawImage(SlotHolder.markerImage, 430, 244);
                }
                if(!LessonSettings.lesson8Unlocked) {
                    g.drawImage(SlotHolder.markerImage, 560, 244);
                }
                if(!LessonSettings.lesson9Unlocked) {
                    g.drawImage(SlotHolder.markerImage, 430, 327);
                }
                if(!LessonSettings.lesson10Unlocked) {
                    g.drawImage(SlotHolder.markerImage, 560, 327);
                }
            }

            // NoteHintDrawer gets the lesson, stage, count and sheet position to place the hints.
            NoteHintDrawer.drawHints(lessonType,stage, g,pendingHits,cursorX,cursorY);
                // In the song stages, the latest note's feedback follows: a check mark with
                // sparkles after an accepted note, a cross after a wrong one. showFeedbackIcons
                // hides only the icons.
                if (lessonType == 6 && (stage == 12 || stage == 17)
                        || lessonType == 7 && stage == 8
                        || lessonType == 8 && (stage == 7 || stage == 11)
                        || lessonType == 9 && stage == 10
                        || lessonType == 10 && stage == 19) {
                    if (leftPending) {
                        if (LessonSettings.showFeedbackIcons) {
                            g.drawImageAlpha(SlotHolder.checkMarkImage, noteSpawnX, noteSpawnY, alpha);
                        }
                        g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                        g.drawRegion(SlotHolder.sparkleImage, bannerX - 10, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                        g.drawRegion(SlotHolder.sparkleImage, bannerX + 50, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);
                        g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX + 40, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    } else if (rightFlag) {
                        if (LessonSettings.showFeedbackIcons) {
                            g.drawImageAlpha(SlotHolder.crossMarkImage, noteSpawnX, noteSpawnY, alpha);
                        }


                        // After a wrong note, markers show the armed expected keys at the same x
                        // positions advanceStage uses for C to G.
                        if (expectC) {
                            g.drawImage(SlotHolder.noteMarkerImage, 0, 260);
                        }
                        if (expectD) {
                            g.drawImage(SlotHolder.noteMarkerImage, 81, 260);
                        }
                        if (expectE) {
                            g.drawImage(SlotHolder.noteMarkerImage, 161, 260);
                        }
                        if (expectF) {
                            g.drawImage(SlotHolder.noteMarkerImage, 242, 260);
                        }
                        if (expectG) {
                            g.drawImage(SlotHolder.noteMarkerImage, 320, 260);
                        }
                    }
                }
        }


    }

    boolean stepHeld;
    private boolean highlightBar6;
    private boolean highlightBar7;
    private boolean highlightBar8;
    private int stepIndex;
    private int handX;
    private int handY;
    Sized buttonThree;

    // Each key callback plays its note, logs the key name and runs the check for its key group.

    @Override
    public void key97() {
        boardController.noteOn97();
        logEvent("cLil7");
        checkGroupCLil();
    }

    @Override
    public void key108() {
        boardController.noteOn108();
        logEvent("c8");
        // Unlike the other keys in this class, c8 runs checkGroupC instead of a key group
        // check.
        checkGroupC();
    }

    /**
     * Per-frame entry point. It cancels LessonNote.progressDialog if showing, then passes this
     * frame's touch list and the float argument to updateLesson, which uses it as the frame time.
     */
    @Override
    public void update(float touchX) {
        if (LessonNote.progressDialog != null && LessonNote.progressDialog.isShowing()) {
            LessonNote.progressDialog.cancel();
        }

        List<Bounds> touches = scene.getLayout().getButtons();

        updateLesson(touches, touchX);
    }

    /**
     * D callbacks play through noteOn with their key number and run checkGroupD.
     */
    @Override
    public void key26() {
        boardController.noteOn26();
        logEvent("d1");
        checkGroupD();
    }

    @Override
    public void key27() {
        boardController.noteOn27();
        logEvent("dLil1");
        checkGroupDLil();
    }

    @Override
    public void key38() {
        boardController.noteOn38();
        logEvent("d2");
        checkGroupD();
    }

    @Override
    public void key39() {
        boardController.noteOn39();
        logEvent("dLil2");
        checkGroupDLil();
    }

    @Override
    public void key50() {
        boardController.noteOn50();
        logEvent("d3");
        checkGroupD();
    }

    @Override
    public void key51() {
        boardController.noteOn51();
        logEvent("dLil3");
        checkGroupDLil();
    }

    @Override
    public void key62() {
        boardController.noteOn62();
        logEvent("d4");
        checkGroupD();
    }

    @Override
    public void key63() {
        boardController.noteOn63();
        logEvent("dLil4");
        checkGroupDLil();
    }

    @Override
    public void key74() {
        boardController.noteOn74();
        logEvent("d5");
        checkGroupD();
    }

    @Override
    public void reset() {
        // The screen is done with: its synthesizer closes. The hold flags keep their values, unlike in noteOff.
        boardController.releaseAll();
    }

    @Override
    public void key75() {
        boardController.noteOn75();
        logEvent("dLil5");
        checkGroupDLil();
    }

    @Override
    public void key86() {
        boardController.noteOn86();
        logEvent("d6");
        checkGroupD();
    }

    /** The record button's kinds: a sound recording, or the key log saved as a lesson recording. */
    @Override
    public void onRecordingStarted(boolean audio) {
        if (audio) {
            hasRewardP = true;
        } else {
            pressRight = true;
        }
    }

    /**
     * Releases every key: playAllKeys, then every pressed flag and stepHeld are cleared.
     * animating, the E flag, is left for slideIn to clear.
     */
    @Override
    public void noteOff() {
        boardController.playAllKeys();
        gPressed = false;
        aPressed = false;
        bPressed = false;
        highCPressed = false;
        highDPressed = false;
        highEPressed = false;
        cSharpPressed = false;
        dSharpPressed = false;
        fSharpPressed = false;
        gSharpPressed = false;
        aSharpPressed = false;
        highCSharpPressed = false;
        highDSharpPressed = false;
        cPressed = false;
        dPressed = false;
        fPressed = false;
        stepHeld = false;
    }

    @Override
    public void key87() {
        boardController.noteOn87();
        logEvent("dLil6");
        checkGroupDLil();
    }

    @Override
    public void stop() {
        // boardController can still be unset when this runs. In that case only the sound call is
        // skipped, and the recording below is still saved.
        if (boardController != null) {
            boardController.playAllKeys();
        }
        // pressRight is static, so a value set through another GameScene also saves the recording
        // here.
        if (pressRight) {
            saveRecording();
        }
    }

    /**
     * key98 logs d7far but runs checkGroupD, not checkGroupDFar.
     */
    @Override
    public void key98() {
        boardController.noteOn98();
        logEvent("d7far");
        checkGroupD();
    }

    /**
     * key21 logs a0 and runs checkGroupA, which never accepts a note.
     */
    @Override
    public void key21() {
        boardController.noteOn21();
        logEvent("a0");
        checkGroupA();
    }

    @Override
    public void key99() {
        boardController.noteOn99();
        logEvent("dLil7far");
        checkGroupDLil();
    }

    @Override
    public void key22() {
        boardController.noteOn22();
        logEvent("aLil0");
        // Sharp A keys go to checkGroupALil, not to checkGroupA.
        checkGroupALil();
    }

    @Override
    public void key28() {
        boardController.noteOn28();
        logEvent("e1");
        checkGroupE();
    }

    @Override
    public void key33() {
        boardController.noteOn33();
        logEvent("a1");
        checkGroupA();
    }

    @Override
    public void key40() {
        boardController.noteOn40();
        logEvent("e2");
        checkGroupE();
    }

    @Override
    public void key34() {
        boardController.noteOn34();
        logEvent("aLil1");
        checkGroupALil();
    }

    @Override
    public void key52() {
        boardController.noteOn52();
        logEvent("e3");
        checkGroupE();
    }

    @Override
    public void key45() {
        boardController.noteOn45();
        logEvent("a2");
        checkGroupA();
    }

    @Override
    public void key64() {
        boardController.noteOn64();
        logEvent("e4");
        checkGroupE();
    }

    @Override
    public void key46() {
        boardController.noteOn46();
        logEvent("aLil2");
        checkGroupALil();
    }

    @Override
    public void key76() {
        boardController.noteOn76();
        logEvent("e5");
        checkGroupE();
    }

    @Override
    public void key57() {
        boardController.noteOn57();
        logEvent("a3");
        checkGroupA();
    }

    @Override
    public void key88() {
        boardController.noteOn88();
        logEvent("e6");
        checkGroupE();
    }

    @Override
    public void key58() {
        boardController.noteOn58();
        logEvent("aLil3");
        checkGroupALil();
    }

    @Override
    public void key100() {
        boardController.noteOn100();
        logEvent("e7far");
        checkGroupE();
    }

    @Override
    public void key69() {
        boardController.noteOn69();
        logEvent("a4");
        checkGroupA();
    }

    @Override
    public void key29() {
        boardController.noteOn29();
        logEvent("f1");
        checkGroupF();
    }

    @Override
    public void key70() {
        boardController.noteOn70();
        logEvent("aLil4");
        checkGroupALil();
    }

    @Override
    public void key30() {
        boardController.noteOn30();
        logEvent("fLil1");
        checkGroupFLil();
    }

    @Override
    public void key81() {
        boardController.noteOn81();
        logEvent("a5");
        checkGroupA();
    }

    @Override
    public void key41() {
        boardController.noteOn41();
        logEvent("f2");
        checkGroupF();
    }

    @Override
    public void key82() {
        boardController.noteOn82();
        logEvent("aLil5");
        checkGroupALil();
    }

    @Override
    public void key42() {
        boardController.noteOn42();
        logEvent("fLil2");
        checkGroupFLil();
    }

    @Override
    public void key93() {
        boardController.noteOn93();
        logEvent("a6");
        checkGroupA();
    }

    @Override
    public void key53() {
        boardController.noteOn53();
        logEvent("f3");
        checkGroupF();
    }

    @Override
    public void key94() {
        boardController.noteOn94();
        logEvent("aLil6");
        checkGroupALil();
    }

    @Override
    public void key54() {
        boardController.noteOn54();
        logEvent("fLil3");
        checkGroupFLil();
    }

    @Override
    public void key105() {
        boardController.noteOn105();
        logEvent("a7");
        checkGroupA();
    }

    @Override
    public void key65() {
        boardController.noteOn65();
        logEvent("f4");
        checkGroupF();
    }

    @Override
    public void key106() {
        boardController.noteOn106();
        logEvent("aLil7");
        checkGroupALil();
    }

    @Override
    public void key66() {
        boardController.noteOn66();
        logEvent("fLil4");
        checkGroupFLil();
    }

    @Override
    public void key23() {
        boardController.noteOn23();
        logEvent("b0");
        checkGroupB();
    }

    @Override
    public void key77() {
        boardController.noteOn77();
        logEvent("f5");
        checkGroupF();
    }

    @Override
    public void key35() {
        boardController.noteOn35();
        logEvent("b1");
        checkGroupB();
    }

    @Override
    public void key78() {
        boardController.noteOn78();
        logEvent("fLil5");
        checkGroupFLil();
    }

    @Override
    public void key47() {
        boardController.noteOn47();
        logEvent("b2");
        checkGroupB();
    }

    @Override
    public void key89() {
        boardController.noteOn89();
        logEvent("f6");
        checkGroupF();
    }

    @Override
    public void key59() {
        boardController.noteOn59();
        logEvent("b3");
        checkGroupB();
    }

    @Override
    public void key90() {
        boardController.noteOn90();
        logEvent("fLil6");
        checkGroupFLil();
    }

    @Override
    public void key71() {
        boardController.noteOn71();
        logEvent("b4");
        checkGroupB();
    }

    @Override
    public void key101() {
        boardController.noteOn101();
        logEvent("f7");
        checkGroupF();
    }

    @Override
    public void key83() {
        boardController.noteOn83();
        logEvent("b5");
        checkGroupB();
    }

    @Override
    public void key102() {
        boardController.noteOn102();
        logEvent("fLil7");
        checkGroupFLil();
    }

    /**
     * The constructor does all the setup, so start does nothing.
     */
    @Override
    public void start() {

    }

}
