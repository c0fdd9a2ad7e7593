package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.piano.core.Game;
import app.piano.core.Graphics;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.core.ui.LessonScreen;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import app.piano.core.ui.Sprite;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

// Lesson game screen: sets up its state, shares the score, saves the played keys and steps through the lesson stages.
public class GameScene extends MidiInput {

    Sized buttonTwo;
    private Sized backdrop = SlotHolder.backdropImage;
    ArrayList<Sized> frames = new ArrayList<Sized>(6);
    private Sized chordSprite;
    private Sized nextSprite;
    float fadeAlpha = 0;
    PianoSoundPlayer boardController;
    PlayerControls gameView;
    Activity activity;
    private int currentIndex = 0;
    private int highlightX;
    public static float slowScrollRate = .08f;
    public static float fastScrollRate = 0.2F;
    private boolean keyHeld;
    private int stage;
    ArrayList<Sized> altFrames = new ArrayList<>(2);
    boolean holdA, holdB, holdC, holdD, holdE, holdF, holdG, holdH, holdI, holdJ, holdK, holdL, holdM, holdW, holdX, holdY, holdZ;
    private boolean advanceRequested;
    Random random;
    private String titleText = "";
    private String messageText = "";
    private boolean highlightBar3;
    private boolean highlightBar1;
    private Sized backgroundImage;
    private Sized backSprite;
    private Sized currentImage;
    private int fadeInAlpha, fadeInAlphaB;
    boolean cursorPos1, cursorPos2, cursorPos3, cursorPos4, cursorPos5, cursorPos6;
    private boolean pendingR;
    private boolean keyFlagS, sideTapped, scoreSaved;
    private boolean active;
    private boolean correctKey, finished;
    private boolean isDisabled, fadingOut;
    private boolean ad1Shown, ad2Shown, ad3Shown, ad4Shown;
    private boolean isReleased, isSelected;
    private int textY, labelY;
    /**
     * This value is static, so it is shared by every instance. The constructor and repeatStep
     * reset it to 0.
     */
    static long lastEventNanos = 0;
    private int pendingHits, correctCount;
    float elapsedMillis;
    long startTime;
    private int titleY;
    private int scrollSpeed;
    private boolean hasPending;
    private boolean introShown;
    private float textSize = 30.0F;
    private int textColor = -16777216;
    private int advanceFlag;
    public static boolean firstStart;
    private int animStep;
    private int savedStageIndex;
    public static boolean pressRight = false, hasRewardP = false;
    public static boolean restartRequested, hasRewardV;
    private boolean adShownRoundTwo, adShownRoundThree, adShownRoundThreeAlt, adShownRoundTwoAlt;
    private boolean adShownRoundOne;
    private int lastMisses;
    public static boolean autoPlay, adShown, hasRewardC;
    private int alpha, bgOffsetY, bgOffsetX;
    private int noteSpawnY, noteSpawnX;
    private boolean leftPending;
    private boolean chordStep;
    private int lineX, bannerX, homeY;
    private boolean rightFlag;
    private boolean switchDone, hintRequested;
    private int cursorX, cursorY;
    private int answerIndex;
    private int downCombo;
    StringBuilder eventLog;
    private int colorR, colorG;

    private int bonusX, bonusY, hand3X;
    private int lessonType;
    Sized bonusFrame, bonusFrameAlt;
    public static boolean cheatMode, fourthsStepOneDone, fourthsStepTwoDone, bonusPhase;

    RecordingDatabase recordingDatabase;

    public GameScene(Game screen) {

        super(screen);


        gameView = (PlayerControls) screen;
        activity = (Activity) screen;
        boardController = new PianoSoundPlayer(activity);
        recordingDatabase = new RecordingDatabase(activity);
        eventLog = new StringBuilder();
        // Static state outlives the previous scene, so it is reset here for a fresh lesson.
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
        // Index 0 holds the normal backdrop and index 1 the alternate one.
        altFrames.add(SlotHolder.backdropImage);
        altFrames.add(SlotHolder.altBackdropImage);
        correctKey = false;
        highlightBar3 = false;
        fadingOut = false;
        cursorPos1 = false;
        cursorPos2 = false;
        cursorPos3 = false;
        cursorPos4 = true;
        cursorPos5 = false;
        cursorPos6 = false;

        highlightBar1 = false;

        backSprite = SlotHolder.backImage;
        // stage and lessonType are read once from LessonScreen. After this, the scene changes its
        // own copies without writing them back.
        stage = LessonScreen.CURRENT_STAGE;
        gameView.prepareLesson();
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
        isDisabled = false;
        hintRequested = false;
        chordStep = false;
        isReleased = false;
        isSelected = false;
        leftPending = false;
        rightFlag = false;
        cursorX = 805;
        cursorY = 600;
        answerIndex = 0;
        pendingHits = 0;
        correctCount = 0;
        startTime = 0;
        lessonType = LessonScreen.CURRENT_LESSON;

        // homeY is set only for lessons 4 and 5; other lessons keep the default 0. In lesson 4,
        // stages 9, 11 and 13 use 390 and all other stages use 415.
        if (lessonType == 4) {
            if (stage != 9 && stage != 11 && stage != 13){
                homeY = 415;
            }else {
                homeY = 390;
            }
        } else if (LessonScreen.CURRENT_LESSON == 5) {
            homeY = 400;
        }

        lineX = 175;
        // Some stages start with one flag already set, chosen by lesson and stage number.
        if (LessonScreen.CURRENT_LESSON == 6) {
            if (stage == 12) isDisabled = true;
            else if (stage == 17) isSelected = true;
        } else if (LessonScreen.CURRENT_LESSON == 7) {
            if (stage == 8) isReleased = true;
        } else if (LessonScreen.CURRENT_LESSON == 8) {
            if (stage == 7) isReleased = true;
            else if (stage == 11) isDisabled = true;
        } else if (LessonScreen.CURRENT_LESSON == 9) {
            if (stage == 10) chordStep = true;
        } else if (LessonScreen.CURRENT_LESSON == 10) {
            if (stage == 19) isDisabled = true;
        }

        ad1Shown = gameView.isAd1Shown();
        ad2Shown = gameView.isAd2Shown();
        ad3Shown = gameView.isAd3Shown();

        ad4Shown = gameView.isAd4Shown();
        gameView.isAd5Shown();
        gameView.isAd6Shown();

        adShownRoundOne = gameView.isAdShownRoundOne();
        adShownRoundTwo = gameView.isAdShownRoundTwo();

        adShownRoundThree = gameView.isAdShownRoundThree();
        gameView.isAdShownRoundFour();

        adShownRoundTwoAlt = gameView.isAdShownRoundTwoAlt();
        adShownRoundThreeAlt = gameView.isAdShownRoundThreeAlt();

        // These public static flags survive between scenes, so each new scene clears them.
        cheatMode = false;
        fourthsStepOneDone = false;
        fourthsStepTwoDone = false;
        autoPlay = false;
        adShown = false;
        hasRewardC = false;
        bonusPhase = false;

        // The chord frames are added in order 1 to 4, so the list index is one less than the frame
        // number.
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

        bonusFrame = SlotHolder.bonusFrameImage;
        bonusFrameAlt = SlotHolder.bonusFrameImage;

        random = new Random();

        // blue_old is decoded once per scene and wrapped as an ARGB4444 sprite.
        final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_old);
        backgroundImage = new Sprite(bitmap,
                Graphics.BitmapConfig.ARGB4444);


    }

    /**
     * Builds a plain-text share intent and opens a chooser for it. This work is posted to the UI
     * thread, so the chooser starts there whatever thread calls this method.
     */
    private void resumeSound() {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                final Intent sharingIntent = new Intent(
                        Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                List<ResolveInfo> resolveInfos = activity.getPackageManager()
                        .queryIntentActivities(sharingIntent, 0);
                // EXTRA_TEXT is overwritten for each resolved activity, so the text that is sent
                // comes from the last entry in the list. An empty list sends no text.
                for (ResolveInfo resolveInfo : resolveInfos) {
                    String activityName = resolveInfo.activityInfo.name;
                    if (activityName.toLowerCase(Locale.getDefault()).contains(
                            "facebook")) {
                        sharingIntent
                                .putExtra(
                                        Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                    } else {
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
                activity.startActivity(Intent.createChooser(sharingIntent,
                        "Share via"));

            }

        });
    }

    /**
     * Saves the keys logged so far as a lesson recording, then hands the same text to the view.
     */
    private void repeatStep() {
        // pressRight and lastEventNanos are reset even when nothing is saved.
        pressRight = false;
        String keyLog = eventLog.toString();
        lastEventNanos = 0;
        // A log that is empty or only whitespace just shows a toast. Nothing is stored and the log
        // is left as it is.
        if (keyLog.trim().equals("")) {
            gameView.showToast(LessonSettings.CONTEXT.getString(R.string.no_key_pressed), 1);
            return;
        }
        String currentTime = currentTimestamp();
        // The database is opened and closed around this single insert.
        recordingDatabase.openDatabase();
        recordingDatabase.insertRecord(titleText, keyLog, currentTime, "lesson", LessonSettings.CONTEXT.getString(R.string.acoustic_real), null, "0", "0", "");
        recordingDatabase.closeDatabase();
        gameView.onRecordingSaved(titleText, currentTime, keyLog);

        // The log is cleared only after the record is stored. keyLog still holds the text for
        // registerRecording below.
        eventLog.setLength(0);

        gameView.registerRecording(titleText, keyLog, LessonSettings.CONTEXT.getString(R.string.acoustic_real), "lesson", null, 0L, 0L, 0.0F);
    }

    /**
     * Applies the state for the current stage of the chord lesson on each call. It does nothing
     * while active is false.
     */
    private void stepStage10(float deltaTime) {


        if (!active) {
            return;
        }
        switch (stage) {
            // Stage 0 ends the lesson: it clears active and sets finished.
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                if (!LessonSettings.TEXTS_ENABLED) {
                    // introShown limits showLessonIntro to one call, even though this stage runs
                    // again on every call while the stage lasts.
                    if (!introShown) {
                        gameView.showLessonIntro();
                        introShown = true;
                    }
                    cursorY = 700;
                    messageText = "";

                } else {
                    cursorY = 600;
                    textSize = 36;
                    textY = 150;
                    messageText = LessonSettings.CONTEXT
                            .getString(R.string.the_c_major_chord);
                }

                break;
            case 2:
                currentImage = SlotHolder.chordExplanationImage;
                textSize = 22;
                textY = 85;

                messageText = LessonSettings.CONTEXT.getString(R.string.a_chord_is);

                cursorX = 49;
                cursorY = 175;
                break;
            case 3:

                currentImage = SlotHolder.chordExplanationImage;
                cursorX = 49;
                cursorY = 175;
                textSize = 22;
                textY = 60;
                messageText = LessonSettings.CONTEXT.getString(R.string.the_c);
                break;
            case 4:
                cursorY = 700;

                textSize = 17;
                textY = 60;
                messageText = LessonSettings.CONTEXT
                        .getString(R.string.be_sure_to);
                break;
            case 5:

                currentImage = SlotHolder.chordPracticeImage;

                cursorX = 80;
                cursorY = 0;
                messageText = "";
                break;
            case 6:

                cursorY = 700;

                textSize = 30;
                textY = 100;
                messageText = LessonSettings.CONTEXT
                        .getString(R.string.c_major_chords_lh);
                break;
            case 7:
                cursorY = 700;

                textSize = 40;
                textY = 140;
                messageText = LessonScreen.STAGE_TITLE;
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
                messageText = LessonSettings.CONTEXT
                        .getString(R.string.c_major_chords_rh);
                break;
            case 10:
                cursorY = 700;

                textSize = 40;
                textY = 140;
                messageText = LessonScreen.STAGE_TITLE;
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
                messageText = LessonSettings.CONTEXT
                        .getString(R.string.c_major_chords_bh);
                break;
            case 13:
                cursorY = 700;
                textSize = 40;
                textY = 140;
                messageText = LessonScreen.STAGE_TITLE;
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
                messageText = LessonSettings.CONTEXT
                        .getString(R.string.brother_john);

                break;
            case 16:
                cursorY = 700;

                textSize = 17;
                textY = 60;
                messageText = LessonSettings.CONTEXT
                        .getString(R.string.read_by_patterns);
                break;
            case 17:

                cursorY = 700;
                textSize = 30;
                textY = 100;
                messageText = LessonSettings.CONTEXT
                        .getString(R.string.think_the_pattern);
                break;
            case 18:

                textSize = 30;
                textY = 130;
                cursorY = 600;

                messageText = LessonSettings.CONTEXT
                        .getString(R.string.now_play_brother_john);
                break;

            case 19:
                // Scrolls the sheet left; after the second pass the result stage follows.
                messageText = "";
                // The check on bonusPhase keeps each call from putting the first sheet back while
                // the repeat sheet is scrolling.
                if (!bonusPhase) {
                    currentImage = SlotHolder.brotherJohnSheetImage;
                }
                cursorY = 5;
                // Once the sheet reaches x 0 with no advance requested, the speed drops to 0 and
                // the sheet stops moving. It stays still until scrollSpeed is set to a non-zero
                // value again.
                if (cursorX <= 0) {
                    if (!advanceRequested) {
                        scrollSpeed = 0;
                    }
                }
                // The sheet starts at x 805 and moves left until it passes -1437.5, a travel of
                // 2242.5. At scrollSpeed 140 and multiplier 1.0 that takes about 16 units of
                // deltaTime.
                if (cursorX > -1437.5) {
                    cursorX -= scrollSpeed * LessonSettings.SPEED_MULTIPLIER * deltaTime;
                } else {
                    cursorX = 805;

                    // The first pass swaps in the repeat sheet and restarts from the right. The
                    // second pass ends the piece and moves to the result stage.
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
                        // The counters are copied before being zeroed. Stage 20 and the share text
                        // read only the copies, so the next attempt starts counting from 0.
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

                cursorX = 230;
                // Too many misses is checked first, so more than 2 misses is always poor. Half the
                // saved count uses integer division: 5 gives 2, so 2 misses is fair and 1 miss is
                // great.
                if (lastMisses > 2) {
                    currentImage = SlotHolder.poorResultImage;
                    cursorX = 125;
                } else if (lastMisses >= savedStageIndex / 2) {
                    currentImage = SlotHolder.fairResultImage;
                } else {
                    currentImage = SlotHolder.greatResultImage;
                }
                // The result image slides down from y -200 at 1.5 times scrollSpeed. The clamp
                // stops it at exactly 90 instead of overshooting.
                if (cursorY < 90) {
                    cursorY += (scrollSpeed * 1.5f) * deltaTime;
                } else {
                    cursorY = 90;
                }

                messageText = "";

                textSize = 35;
                textY = 90;
                advanceRequested = false;
                // bonusPhase is static. Clearing it here makes the next visit to stage 19 start on
                // the first sheet.
                bonusPhase = false;
                break;
            case 21:

                textSize = 22;
                textY = 60;
                cursorY = 600;
                messageText = LessonSettings.CONTEXT
                        .getString(R.string.congrats_brother_john);
                break;
            case 22:

                cursorX = 805;
                cursorY = 600;
                // Finishing hands over to lesson 11 at stage 1 and goes inactive, so this method
                // does nothing until active is set again.
                lessonType = 11;
                stage = 1;
                active = false;
                finished = true;
                messageText = "";

                break;


        }

    }

}
