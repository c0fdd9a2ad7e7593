package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import app.piano.core.GameScene;
import app.piano.core.Graphics;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.BitmapSprite;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Random;
import app.piano.ui.AppContext;
import android.graphics.Color;
import android.os.Build;
import app.piano.core.Layout.Bounds;
import com.belrevex.realpianoteacher.LessonStateX;
import java.util.List;
import android.net.Uri;
import com.belrevex.realpianoteacher.UnlockLesson;
import android.text.format.DateFormat;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import com.belrevex.realpianoteacher.utils.graphics.FingerHintRenderer;

/**
 * LessonPlayer controls the flow of an interactive music lesson.
 *
 * The player shows the instructions and images of each lesson step and
 * plays the MIDI files that belong to it. Recorded key presses can be
 * saved as a lesson recording.
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {
    public static boolean autoAdvance2;
    public static boolean inputPending;
    public static boolean isLooping;
    public static boolean inputEnabled;
    public static boolean fileMissing;
    public static float noteScrollRate = 0.08f;
    public static float noteScrollRateFast = 0.2f;
    public static boolean auClaireCueShown;
    public static boolean introLoaded;
    public static boolean keyboardVisible;
    public static boolean demoMode;
    public static boolean chordStarted;
    public static boolean a4Unlocked;
    public static boolean c4Chosen;
    public static boolean brotherJohnPlayed;
    public static boolean reverseKeys;
    public static boolean adShown;
    public static boolean bonusStepA;
    public static boolean bonusStepB;
    public static boolean bonusStepC;
    public static boolean isDemoEnabled;
    public static boolean songPrepared;
    static long idleTimeMillis;
    boolean isReady;
    boolean isCounting;
    boolean isFailed;
    float keyPitchScale;
    boolean isFinished;
    float animTimer;
    boolean isCompleted;
    AssetFileDescriptor assetDescriptor;
    boolean isDone;
    boolean busy;
    boolean cueNext;
    boolean songPlaying;
    boolean hasStarted;
    boolean introFinished;
    boolean isLayoutOne;
    boolean isSelectedSecond;
    boolean isFirstPlay;
    boolean isLayoutFour;
    boolean isPlaybackReady;
    private int lastIndex;
    boolean isWaiting;
    private int frameDelay2;
    FileDescriptor fileDescriptor;
    File lessonFile;
    private FileInputStream lessonStream;
    private boolean isCountingDown;
    private boolean isSilent;
    private int accuracyHitCount;
    private int beatCount;
    String statusText = "";
    String fileUrl = "";
    private int hitCount = 0;
    ArrayList<Sized> frameSprites = new ArrayList<Sized>(6);
    float currentOffset = 0;
    private int holdCounter = 40;
    /**
     * This is the same sprite added as the first entry of altSprites in the constructor.
     */
    private Sized selectedAltSprite = SlotHolder.altSpriteMain;
    ArrayList<Sized> altSprites = new ArrayList<Sized>(2);
    private String titleText = "";
    private String message = "";
    private String hintText = "";
    private float textSize = 30.0f;
    /**
     * -16777216 is 0xFF000000, opaque black as an Android ARGB color int.
     */
    private int textColor = -16777216;
    PlayerControls host;
    Activity ctx;
    RecordingDatabase recordingDatabase;
    PianoSoundPlayer controls;
    StringBuilder logBuilder;
    float elapsedMs;
    SharedPreferences sharedPrefs;
    public MediaPlayer player;
    boolean audioEnabled;
    boolean isCompleted2;
    boolean isMuted;
    boolean finished;
    boolean isSoundEnabled;
    private int currentNoteIndex;
    private int hitsInRow;
    private int bannerAlpha;
    private int slideOffset;
    private int accessoryState;
    private int currentPage;
    private int pageIndex;
    private boolean cueReady;
    private boolean canProceed;
    private boolean running;
    private boolean autoAdvance3;
    private boolean finishedBar;
    private boolean isFinalPhase;
    private boolean isLooped;
    private boolean replayAllowed;
    private boolean hasHints;
    private boolean isHidden;
    private boolean isPaused;
    private int delayFrames;
    boolean isRepeating;
    boolean isStopped;
    boolean isAnswered;
    boolean isCorrect;
    boolean isBuffering;
    boolean isLoaded;
    private boolean hasSoundEffect;
    private Sized baseBackdrop;
    private int step;
    int highestUnlocked;
    private boolean finished2;
    private int lastBeat;
    private int duration;
    private int bannerX;
    private int countD;
    private int countE;
    private int anchorX;
    private int anchorY;
    private int anchorSize;
    private int frameDelay;
    private int alpha;
    private Sized currentBackdrop;
    private Sized secondarySprite;
    private boolean autoAdvance;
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
    long startTime;
    private int lessonNumber;
    private int bottomY;
    private int altIndex;
    private boolean hasPianoSound;
    private boolean hasMetronomeUi;
    private boolean hasChordMode;
    private boolean fourthPromptShown;
    private boolean isZoomed;
    private boolean hasTimer;
    private boolean hasScoring;
    private boolean hasTutorial;
    private boolean hasLeftHand;
    private boolean hasRightHand;
    private Sized backgroundSprite;
    private int colorRed;
    private int centerAlpha;
    private int cloudX;
    private float cloudXCarry;
    private int cloudY;
    private int centerX;
    private int centerY;
    Sized activeNote;
    Sized backdrop;
    Sized noteSpriteCenter;
    Random random;
    Sized overlaySprite;

    public LessonPlayer(GameScene scene) {
        super(scene);

        host = (PlayerControls) scene;
        ctx = (Activity) scene;
        recordingDatabase = new RecordingDatabase(ctx);
        controls = new PianoSoundPlayer(ctx);
        logBuilder = new StringBuilder();
        // Static fields outlive any one player, so each new instance resets the ones it depends on
        // here and below.
        idleTimeMillis = 0;
        elapsedMs = 0;
        inputPending = false;
        autoAdvance2 = false;

        altSprites.add(SlotHolder.altSpriteMain);
        altSprites.add(SlotHolder.altSpriteExtra);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        player = new MediaPlayer();
        // This class receives the MediaPlayer completion callback.
        player.setOnCompletionListener(this);
        audioEnabled = sharedPrefs.getBoolean("prefAudio", true);
        isCompleted2 = false;
        isMuted = true;
        finished = true;
        isSoundEnabled = true;
        fileMissing = false;
        currentNoteIndex = 0;
        hitsInRow = 0;
        bannerAlpha = 0;
        slideOffset = 0;
        accessoryState = 0;
        currentPage = 0;
        pageIndex = 0;
        inputEnabled = true;
        cueReady = false;
        canProceed = false;
        running = false;
        autoAdvance3 = false;
        finishedBar = false;
        isFinalPhase = false;
        isLooped = true;
        replayAllowed = true;
        hasHints = false;
        isHidden = false;
        isPaused = false;
        delayFrames = 0;
        isRepeating = false;
        isStopped = false;
        isAnswered = false;
        isCorrect = true;
        isBuffering = false;
        isLoaded = false;
        hasSoundEffect = false;
        baseBackdrop = SlotHolder.defaultBackdrop;
        step = host.getSavedStep();
        highestUnlocked = host.getHighestUnlocked();
        finished2 = true;
        lastBeat = 260;
        duration = 280;
        bannerX = 600;
        countD = 450;
        countE = 300;
        anchorX = -100;
        anchorY = 250;
        anchorSize = 42;
        frameDelay = 140;
        alpha = 255;
        currentBackdrop = SlotHolder.introBackdrop;
        secondarySprite = SlotHolder.introSecondary;
        autoAdvance = false;
        animFlagA = false;
        animFlagB = false;
        animFlagC = false;
        animFlagD = false;
        animFlagE = false;
        animationRunning = false;
        animationDone = false;
        animTarget = 805;
        bigImageY = 600;
        bonusPoints = 0;
        correctCount = 0;
        correctCount2 = 0;
        startTime = 0;

        // Opening from the menu starts the chosen lesson at step 1 and discards the saved step
        // read above. The lesson and step checks below read step, so they must come after this
        // override.
        if (LessonsMenuActivity.lessonSelected) {
            lessonNumber = LessonsMenuActivity.selectedLesson;
            step = 1;
        } else {
            lessonNumber = host.getLevel();
        }
        // bottomY is set only for lessons 4 and 5; for every other lesson it keeps the int default
        // of 0.
        if (lessonNumber == 4) {
            if (step == 9 || step == 11 || step == 13) {
                bottomY = 390;
            } else {
                bottomY = 415;
            }
        } else if (lessonNumber == 5) {
            bottomY = 400;
        }
        altIndex = 175;

        host.prepareLesson();

        // Only a resumed step can match here, since opening from the menu forces step 1.
        if (lessonNumber == 6) {
            if (step == 12) {
                animFlagA = true;
            } else if (step == 17) {
                animFlagE = true;
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                animFlagD = true;
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                animFlagD = true;
            } else if (step == 11) {
                animFlagA = true;
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                animFlagC = true;
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                animFlagA = true;
            }
        }

        hasPianoSound = host.isCompleted();
        hasMetronomeUi = host.isCompleted();
        hasChordMode = host.isCompleted();
        fourthPromptShown = host.isCompleted();
        host.isCompleted();
        host.isCompleted();
        isZoomed = host.isCompleted();
        hasTimer = host.isCompleted();
        hasScoring = host.isCompleted();
        hasTutorial = host.isCompleted();
        hasLeftHand = host.isCompleted();
        hasRightHand = host.isCompleted();
        auClaireCueShown = host.isCompleted();
        introLoaded = host.isCompleted();
        keyboardVisible = host.isShowing();
        chordStarted = false;
        a4Unlocked = false;
        c4Chosen = false;
        reverseKeys = host.isCompleted();
        adShown = host.isCompleted();
        songPrepared = host.isCompleted();
        bonusStepA = false;
        bonusStepB = false;
        bonusStepC = false;
        brotherJohnPlayed = false;
        isDemoEnabled = host.isCompleted();

        backgroundSprite = SlotHolder.frameSpriteFirst;
        frameSprites.add(backgroundSprite);
        frameSprites.add(SlotHolder.frameSpriteSecond);
        frameSprites.add(SlotHolder.frameSpriteThird);
        frameSprites.add(SlotHolder.frameSpriteFourth);

        // These steps are a superset of those that set an animation flag above. Lesson 6 step 8,
        // lesson 7 steps 6 and 14, lesson 8 step 4 and lesson 9 step 4 notify the host without
        // setting a flag.
        if ((lessonNumber == 6 && (step == 8 || step == 12 || step == 17))
                || (lessonNumber == 7 && (step == 6 || step == 8 || step == 14))
                || (lessonNumber == 8 && (step == 4 || step == 7 || step == 11))
                || (lessonNumber == 9 && (step == 4 || step == 10)) || (lessonNumber == 10 && step == 19))
            host.show();

        colorRed = 255;
        centerAlpha = 255;
        cloudX = 320;
        cloudY = 480;
        centerX = 300;
        centerY = 480;
        activeNote = SlotHolder.activeNoteSprite;
        // Both fields point to the same sprite object.
        noteSpriteCenter = backdrop = SlotHolder.noteCenterSprite;
        random = new Random();
        Bitmap ob = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.blue_old);
        overlaySprite = new BitmapSprite(ob, Graphics.BitmapConfig.ARGB4444);
    }

    /**
     * Each enterMode method sets exactly one of the six flags isRepeating, isStopped, isAnswered,
     * isCorrect, isBuffering and isLoaded, and clears the other five. Any new mode must clear all
     * six, or two modes could read as active at once.
     */
    private void enterModeOne() {
        isRepeating = true;
        isStopped = false;
        isAnswered = false;
        isCorrect = false;
        isBuffering = false;
        isLoaded = false;
    }

    private void enterModeTwo() {
        isRepeating = false;
        isStopped = true;
        isAnswered = false;
        isCorrect = false;
        isBuffering = false;
        isLoaded = false;
    }

    private void enterModeThree() {
        isRepeating = false;
        isStopped = false;
        isAnswered = true;
        isCorrect = false;
        isBuffering = false;
        isLoaded = false;
    }

    private void enterModeFour() {
        isRepeating = false;
        isStopped = false;
        isAnswered = false;
        isCorrect = true;
        isBuffering = false;
        isLoaded = false;
    }

    private void enterModeFive() {
        isRepeating = false;
        isStopped = false;
        isAnswered = false;
        isCorrect = false;
        isBuffering = true;
        isLoaded = false;
    }

    private void enterModeSix() {
        isRepeating = false;
        isStopped = false;
        isAnswered = false;
        isCorrect = false;
        isBuffering = false;
        isLoaded = true;
    }

    /**
     * Save the recorded key sequence as a lesson recording.
     */
    private void submitLesson() {
        // Recording stops before the log is read, so the saved keys are fixed at this point.
        inputPending = false;
        String pressedKeys = logBuilder.toString();
        idleTimeMillis = 0;
        // A key log that is empty or only whitespace is not saved, and the log is left as is.
        if (pressedKeys.trim().equals("")) {
            host.showToast(LessonSettings.context
                    .getString(R.string.no_key_pressed), 1);
        } else {
            String timestamp = formatTimestamp();
            String trimmed = message;
            // Only messages longer than 51 characters are cut. A 60-character message becomes its
            // first 50 characters plus "..", 52 in all.
            if (trimmed.length() > 51)
                trimmed = trimmed.substring(0, 50) + "..";
            // With no message, the timestamp becomes the name suffix, so the display name is never
            // just the lesson prefix.
            if (trimmed.equals(""))
                trimmed = timestamp;
            String displayName = LessonSettings.context
                    .getString(R.string.lesson) + " " + lessonNumber
                    + " - " + trimmed;
            recordingDatabase.openDatabase();
            recordingDatabase.insertRecord(displayName, pressedKeys,
                    timestamp, "lesson", LessonSettings.context
                            .getString(R.string.acoustic_real), null, "0",
                    "0", "");
            recordingDatabase.closeDatabase();
            host.onRecordingSaved(displayName, timestamp, pressedKeys);
            // Clearing the log here does not affect onRecordingAdded below, which gets the
            // pressedKeys string already taken from it.
            logBuilder.setLength(0);
            host.saveResult(displayName, pressedKeys,
                    LessonSettings.context.getString(R.string.acoustic_real), "lesson",
                    null, 0L, 0L, 0.0f);
        }
    }

    private void updateStep(float delta) {

        // Nothing advances until running is set. Step 0 clears it again, and any step outside 0 to
        // 22 matches no case and does nothing.
        if (!running) {
            return;
        }

        switch (step) {
            case 0:
                running = false;
                finished2 = true;
                break;
            case 1:
                // Without the basic unlock, the dialog is shown once (guarded by canProceed) and
                // the step shows no text.
                if (!LessonSettings.lesson10Unlocked) {
                    if (!canProceed) {
                        host.unlock();
                        canProceed = true;
                    }

                    bigImageY = 700;
                    message = "";
                } else {
                    bigImageY = 600;
                    textSize = 16;
                    lastBeat = 42;
                    message = LessonSettings.context
                            .getString(R.string.the_c_major_chord);
                }
                break;
            case 2:
                currentBackdrop = SlotHolder.chordBackdrop;
                textSize = 22;
                lastBeat = 85;
                message = LessonSettings.context
                        .getString(R.string.a_chord_is);
                animTarget = 49;
                bigImageY = 175;
                break;
            case 3:
                currentBackdrop = SlotHolder.chordBackdrop;
                animTarget = 49;
                bigImageY = 175;
                textSize = 22;
                lastBeat = 60;
                message = LessonSettings.context
                        .getString(R.string.the_c);
                break;
            case 4:
                bigImageY = 700;
                textSize = 17;
                lastBeat = 60;
                message = LessonSettings.context
                        .getString(R.string.be_sure_to);
                break;
            case 5:
                currentBackdrop = SlotHolder.chordFingerBackdrop;
                animTarget = 80;
                bigImageY = 0;
                message = "";
                break;
            case 6:
                bigImageY = 700;
                textSize = 30;
                lastBeat = 100;
                message = LessonSettings.context
                        .getString(R.string.c_major_chords_lh);
                break;
            case 7:
                bigImageY = 700;
                textSize = 40;
                lastBeat = 140;
                message = LessonSettings.context.getString(R.string.chord_practice);
                break;
            case 8:
                currentBackdrop = SlotHolder.leftHandChordBackdrop;
                animTarget = 0;
                bigImageY = 117;
                break;
            case 9:
                bigImageY = 700;
                textSize = 30;
                lastBeat = 100;
                message = LessonSettings.context
                        .getString(R.string.c_major_chords_rh);
                break;
            case 10:
                bigImageY = 700;
                textSize = 40;
                lastBeat = 140;
                message = LessonSettings.context.getString(R.string.chord_practice);
                break;
            case 11:
                currentBackdrop = SlotHolder.rightHandChordBackdrop;
                animTarget = 0;
                bigImageY = 117;
                message = "";
                break;
            case 12:
                bigImageY = 700;
                textSize = 30;
                lastBeat = 100;
                message = LessonSettings.context
                        .getString(R.string.c_major_chords_bh);
                break;
            case 13:
                bigImageY = 700;
                textSize = 40;
                lastBeat = 140;
                message = LessonSettings.context.getString(R.string.chord_practice);
                break;
            case 14:
                currentBackdrop = SlotHolder.bothHandsChordBackdrop;
                animTarget = 0;
                bigImageY = 117;
                message = "";
                break;
            case 15:
                bigImageY = 600;
                textSize = 36;
                lastBeat = 150;
                message = LessonSettings.context
                        .getString(R.string.brother_john);
                break;
            case 16:
                bigImageY = 700;
                textSize = 17;
                lastBeat = 60;
                message = LessonSettings.context
                        .getString(R.string.read_by_patterns);
                break;
            case 17:
                bigImageY = 700;
                textSize = 30;
                lastBeat = 100;
                message = LessonSettings.context
                        .getString(R.string.think_the_pattern);
                break;
            case 18:
                textSize = 30;
                lastBeat = 130;
                bigImageY = 600;
                message = LessonSettings.context
                        .getString(R.string.now_play_brother_john);
                break;
            case 19:
                message = "";
                // While the first pass runs, the song backdrop is set on every update. After it,
                // the repeat backdrop set below is kept.
                if (!brotherJohnPlayed) {
                    currentBackdrop = SlotHolder.brotherJohnBackdrop;
                }
                bigImageY = 5;
                if (animTarget > 0 || autoAdvance) {

                } else {
                    frameDelay = 0;
                }
                // The song image scrolls left; after the second pass the result step follows.
                if (animTarget > -1437.5) {
                    animTarget -= frameDelay * LessonSettings.speedFactor
                            * delta;
                } else {
                    // animTarget is reset to 805 on both passes. The first pass only switches to
                    // the repeat backdrop, and the second leaves for step 20.
                    animTarget = 805;
                    if (!brotherJohnPlayed) {
                        brotherJohnPlayed = true;
                        currentBackdrop = SlotHolder.brotherJohnRepeatBackdrop;
                        autoAdvance = false;
                    } else {
                        // songPrepared is static, so prepareSong is skipped while it stays true,
                        // even across players.
                        if (!songPrepared) {
                            host.markSection();
                            songPrepared = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 20;
                        // The counts are copied into lastIndex and frameDelay2 before they are
                        // zeroed; reversing the order would send zeros to the result step.
                        lastIndex = correctCount;
                        frameDelay2 = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.lessonMusic.play(1.0f);
                        loadMidi("brotherjohn.mid");
                        setPlayMode(1);
                        // Step 20 overwrites this with 230 or 125 on its first update.
                        animTarget = 230 + 19;
                        // bigImageY starts at -200 so step 20 can slide the result image down to
                        // its clamp at 90.
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                }
                break;
            case 20:
                animTarget = 230;
                // frameDelay2 holds the second count and lastIndex the first, both saved when step
                // 19 ended. Integer halving rounds down, so for lastIndex 7 the bar is 3. Only 0
                // or 1 reach the lower checks, and with lastIndex 0 or 1 a value of 0 still counts
                // as good.
                if (frameDelay2 > 1) {
                    currentBackdrop = SlotHolder.resultBackdropTop;
                    animTarget = 125;
                } else if (frameDelay2 >= lastIndex / 2) {
                    currentBackdrop = SlotHolder.resultBackdropGood;
                } else {
                    currentBackdrop = SlotHolder.resultBackdropLow;
                }
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * delta;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                lastBeat = 90;
                autoAdvance = false;
                brotherJohnPlayed = false;
                break;
            case 21:
                // isSoundEnabled works as a one-shot guard, so onLessonCompleted is not repeated
                // on every update while step 21 is shown.
                if (isSoundEnabled) {
                    host.markSection();
                    isSoundEnabled = false;
                }
                textSize = 22;
                lastBeat = 60;
                bigImageY = 600;
                message = LessonSettings.context
                        .getString(R.string.congrats_brother_john);
                break;
            case 22:
                if (replayAllowed) {
                    animTarget = 805;
                    bigImageY = 700;
                    message = LessonSettings.context
                            .getString(R.string.play_again);
                    textSize = 28;
                    lastBeat = 68;
                } else {
                    animTarget = 805;
                    bigImageY = 600;
                    // The order matters: saveHighestUnlocked reads lessonNumber, which must
                    // already be 11 here.
                    lessonNumber = 11;
                    host.setLevel(11);
                    step = 1;
                    highestUnlocked = 11;
                    host.setStep(1);
                    host.saveHighestUnlocked(lessonNumber);
                    message = "";
                    if (!LessonSettings.lesson11Unlocked) {
                        // canProceed is shared with step 1's locked dialog. Once either dialog has
                        // set it, neither is shown again until it is cleared.
                        if (!canProceed) {
                            host.unlock();
                            canProceed = true;
                        }
                        bigImageY = 700;
                        message = "";
                    } else {
                        LessonNote.loadIntroLessonAssets(scene);
                    }
                }
                break;
        }
    }

    /**
     * Lesson runner driven by per-frame calls. Each step sets the image, text and timing fields that
     * are read elsewhere, and steps 5, 9, 11 and 13 also change step themselves when a quiz ends.
     */

    private Sized backupHelper = SlotHolder.altSpriteMain;

    boolean isAnimating;

    private boolean hasQuizTwoCue, hasQuizThreeCue;

    // ── lesson step runner ────────────────────────────────────
    private void updateLesson(float deltaTime) {
        // Each call advances the step chosen by `step`; steps 0 and 16 clear `running`, so nothing
        // below runs again until it is set back to true.
        if (!running) return;

        switch (step) {
            case 0:
                // Step 0 ends the lesson at once: the runner stops and finished2 is set.
                running = false;
                finished2 = true;
                break;
            case 1:
                bigImageY = 700;
                animTarget = 805;
                message = LessonSettings.context.getString(R.string.remember_time_signature);
                textSize = 18;
                duration = 45;
                break;
            case 2:
                backupHelper = SlotHolder.timeSignatureImage;
                animTarget = 49;
                bigImageY = 175;

                message = LessonSettings.context.getString(R.string.the_top_number);
                textSize = 18;
                duration = 47;
                break;
            case 3:


                backupHelper = SlotHolder.timeSignatureImage;
                animTarget = 49;
                bigImageY = 175;

                message = LessonSettings.context.getString(R.string.the_bottom_number);
                textSize = 18;
                duration = 47;
                break;
            case 4:


                backupHelper = SlotHolder.bottomNumberImage;
                animTarget = 49;
                bigImageY = 175;

                message = LessonSettings.context.getString(R.string.the_bottom_number);
                textSize = 18;
                duration = 47;

                // Case 5 reads these counters, so they must be zeroed here before quiz one starts.
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 415;
                break;

            case 5:
                backupHelper = SlotHolder.quizOneImage;
                secondarySprite = SlotHolder.quizOneOverlay;
                animTarget = 29;
                bigImageY = 210;
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                // Quiz one takes nine rounds (bonusPoints 0 to 8); a value outside 0 to 9 matches
                // neither branch, so the quiz never advances.
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3 || bonusPoints == 4 || bonusPoints == 5 || bonusPoints == 6 || bonusPoints == 7 || bonusPoints == 8) {
                    // A round plays only while accessoryState is 1. altIndex slides from 175 past
                    // -280 at 600 units per second, about 455 units or 0.76 s, then resets and
                    // scores one round.
                    if (accessoryState == 1) {
                        if (altIndex > -280) {
                            // The compound assignment truncates the float result back to int each
                            // frame.
                            altIndex -= 600 * deltaTime;
                        } else {
                            altIndex = 175;
                            if (bonusPoints == 0) {
                                bonusPoints = 1;
                            } else if (bonusPoints == 1) {
                                bonusPoints = 2;
                            } else if (bonusPoints == 2) {
                                bonusPoints = 3;
                            } else if (bonusPoints == 3) {
                                bonusPoints = 4;
                            } else if (bonusPoints == 4) {
                                bonusPoints = 5;
                            } else if (bonusPoints == 5) {
                                bonusPoints = 6;
                            } else if (bonusPoints == 6) {
                                bonusPoints = 7;
                            } else if (bonusPoints == 7) {
                                bonusPoints = 8;
                            } else if (bonusPoints == 8) {
                                bonusPoints = 9;
                            }
                            accessoryState = 0;
                        }
                    }
                } else if (bonusPoints == 9) {
                    // The new step takes effect on the next call; the rest of this frame still
                    // uses case 5's values.
                    step = 6;
                    accessoryState = 0;
                    // The flag lets onQuizOneFinished fire at most once while it stays true, even
                    // if quiz one is entered again.
                    if (!hasPianoSound) {
                        host.markSection();
                        hasPianoSound = true;
                    }
                    // Starting at -200 lets the result step slide the image down toward 90.
                    bigImageY = -200;
                    // Only quiz one requests an interstitial; quizzes two to four do not.
                    host.showInterstitial();
                }
                break;
            case 6:
                // Quiz counters are cleared on every frame of the result step, so the next quiz
                // always starts at round 0 with altIndex at 175.
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 415;
                animTarget = 230;
                // Grading: more than 5 gives the top image; otherwise at least half of
                // correctCount (integer division, so 7 gives 3) gives the good image. With
                // correctCount 0 any score counts as good.
                if (correctCount2 > 5) {
                    backupHelper = SlotHolder.topResultImage;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.poorResultImage;
                }
                // Slides at frameDelay * 1.5 units per second. With frameDelay 200 that is 300 per
                // second, so -200 to 90 takes about 0.97 s. A frameDelay of 0 leaves the image
                // where it is. The value can pass 90 for one frame before it is clamped.
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * deltaTime;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                duration = 90;
                break;
            case 7:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 415;
                backupHelper = SlotHolder.barLinesImage;
                animTarget = 0;
                bigImageY = 175;

                message = LessonSettings.context.getString(R.string.bar_lines);
                textSize = 25;
                duration = 90;
                break;
            case 8:
                backupHelper = SlotHolder.barLinesImage;
                animTarget = 0;
                bigImageY = 175;

                message = LessonSettings.context.getString(R.string.each_measure_in_time);
                textSize = 22;
                duration = 70;

                // bottomY moves from 415 to 390 for quizzes two to four, and their result steps
                // keep 390.
                bottomY = 390;

                // altIndex is left at the 175 set in step 7, which is what the quiz below expects.
                bonusPoints = 0;
                accessoryState = 0;
                break;
            case 9:
                backupHelper = SlotHolder.quizTwoImage;
                secondarySprite = SlotHolder.quizOverlayImage;
                // In quizzes two to four, the image stays at 0 for the first three rounds. On the
                // last round it slides left at 300 units per second and stops at -142, about 0.47
                // s.
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                    animTarget = 0;
                } else if (bonusPoints == 3) {
                    if (animTarget > -142) {
                        animTarget -= 300 * deltaTime;
                    } else {
                        animTarget = -142;
                    }
                }
                bigImageY = 190;
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                // Quizzes two to four take four rounds (0 to 3); reaching 4 ends the quiz.
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3) {
                    if (accessoryState == 1) {
                        if (altIndex > -280) {
                            altIndex -= 600 * deltaTime;
                        } else {
                            altIndex = 175;
                            if (bonusPoints == 0) {
                                bonusPoints = 1;
                            } else if (bonusPoints == 1) {
                                bonusPoints = 2;
                            } else if (bonusPoints == 2) {
                                bonusPoints = 3;
                            } else if (bonusPoints == 3) {
                                bonusPoints = 4;
                            }
                            accessoryState = 0;
                        }
                    }
                } else if (bonusPoints == 4) {
                    step = 10;
                    accessoryState = 0;
                    // Same once-only guard as quiz one, with its own flag, so each quiz's callback
                    // fires independently.
                    if (!hasQuizTwoCue) {
                        host.markSection();
                        hasQuizTwoCue = true;
                    }
                    bigImageY = -200;
                }
                break;
            case 10:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 390;
                animTarget = 230;
                if (correctCount2 > 5) {
                    backupHelper = SlotHolder.topResultImage;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.poorResultImage;
                }
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * deltaTime;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                duration = 90;
                break;
            case 11:
                backupHelper = SlotHolder.quizThreeImage;
                secondarySprite = SlotHolder.quizOverlayImage;
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                    animTarget = 0;
                } else if (bonusPoints == 3) {
                    if (animTarget > -142) {
                        animTarget -= 300 * deltaTime;
                    } else {
                        animTarget = -142;
                    }
                }
                bigImageY = 190;
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3) {
                    if (accessoryState == 1) {
                        if (altIndex > -280) {
                            altIndex -= 600 * deltaTime;
                        } else {
                            altIndex = 175;
                            if (bonusPoints == 0) {
                                bonusPoints = 1;
                            } else if (bonusPoints == 1) {
                                bonusPoints = 2;
                            } else if (bonusPoints == 2) {
                                bonusPoints = 3;
                            } else if (bonusPoints == 3) {
                                bonusPoints = 4;
                            }
                            accessoryState = 0;
                        }
                    }
                } else if (bonusPoints == 4) {
                    step = 12;
                    accessoryState = 0;
                    // Each quiz has its own flag so that finishing one quiz cannot block another
                    // quiz's callback.
                    if (!hasQuizThreeCue) {
                        host.markSection();
                        hasQuizThreeCue = true;
                    }
                    bigImageY = -200;
                }
                break;
            case 12:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 390;
                animTarget = 230;
                if (correctCount2 > 5) {
                    backupHelper = SlotHolder.topResultImage;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.poorResultImage;
                }
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * deltaTime;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                duration = 90;
                break;
            case 13:
                backupHelper = SlotHolder.quizFourImage;
                secondarySprite = SlotHolder.quizFourOverlay;
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                    animTarget = 0;
                } else if (bonusPoints == 3) {
                    if (animTarget > -142) {
                        animTarget -= 300 * deltaTime;
                    } else {
                        animTarget = -142;
                    }
                }
                bigImageY = 190;
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3) {
                    if (accessoryState == 1) {
                        if (altIndex > -280) {
                            altIndex -= 600 * deltaTime;
                        } else {
                            altIndex = 175;
                            if (bonusPoints == 0) {
                                bonusPoints = 1;
                            } else if (bonusPoints == 1) {
                                bonusPoints = 2;
                            } else if (bonusPoints == 2) {
                                bonusPoints = 3;
                            } else if (bonusPoints == 3) {
                                bonusPoints = 4;
                            }
                            accessoryState = 0;
                        }
                    }
                } else if (bonusPoints == 4) {
                    step = 14;
                    accessoryState = 0;
                    if (!fourthPromptShown) {
                        host.markSection();
                        fourthPromptShown = true;
                    }
                    bigImageY = -200;
                }
                break;
            case 14:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 390;
                animTarget = 230;
                if (correctCount2 > 5) {
                    backupHelper = SlotHolder.topResultImage;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.poorResultImage;
                }
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * deltaTime;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                duration = 90;
                break;
            case 15:
                // isAnimating acts as a one-shot latch: onLessonCompleted fires on the first frame
                // of step 15, then the latch is cleared.
                if (isAnimating) {
                    host.markSection();
                    isAnimating = false;
                }
                animTarget = 805;
                bigImageY = 700;
                message = LessonSettings.context.getString(R.string.congrats_writing_time);
                textSize = 23;
                duration = 65;
                break;
            case 16:
                animTarget = 805;
                bigImageY = 600;
                // Recording lesson 5 and unlocking it here, then resetting to step 1, means a
                // restart begins at the first step.
                lessonNumber = 5;
                host.setLevel(5);
                step = 1;
                highestUnlocked = 5;
                // step is reset locally and on the host so both agree. Clearing running afterwards
                // freezes the runner on step 1 until it is restarted.
                host.setStep(1);
                running = false;
                finished2 = true;
                break;
        }
    }

    /**
     * This class renders the lesson
     */
    /**
     * running gates every update in update2. canProceed, isZoomed, hasTimer, hasScoring,
     * hasLeftHand and hasRightHand each stop a host call from repeating once it has run.
     */
    String audioFile = "";

    /** Advances the current lesson step; time is the elapsed frame time. */
    private void update2(float time) {
        // When running is false the switch gets -1, which matches no case, so nothing
        // moves and every field keeps its value. Steps 0 and 22 clear the flag, so each runs for
        // one frame and then updates stop.
        switch (!running ? -1 : step) {
            case 0:
                // Step 0 shows no content. It only turns updates off and raises finished2.
                running = false;
                finished2 = true;
                break;

            case 1:
                // With lessons locked, this branch reports the lock to the host, sets bigImageY to
                // 700 and clears the message. It breaks before any intro field is set and leaves
                // step unchanged.
                if (!LessonSettings.lesson5Unlocked) {
                    if (!canProceed) {
                        host.unlock();
                        // canProceed is never cleared in this method, so onLessonLocked fires at
                        // most once per instance however many frames stay locked.
                        canProceed = true;
                    }
                    bigImageY = 700;
                    message = "";
                    break;
                }
                backupHelper = SlotHolder.lowerSlotN2;
                animTarget = -5;
                bigImageY = 221;
                // Intro steps 1 to 4 and 14 to 16 share animTarget -5 and bigImageY 221. They
                // prefix the text with LessonSettings.context.getString(R.string.ready) and a space; only the sprite, string,
                // textSize and duration differ.
                message = LessonSettings.context.getString(R.string.ready)
                        + " "
                        + LessonSettings.context.getString(R.string.the_treble_staff_has);
                // textSize and duration change per intro step, from 19 to 22 and from 50 to 80
                // here.
                textSize = 21;
                duration = 80;
                break;

            case 2:
                backupHelper = SlotHolder.lowerSlotN2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonSettings.context.getString(R.string.ready)
                        + " "
                        + LessonSettings.context
                                .getString(R.string.middle_c);
                textSize = 19;
                duration = 50;
                break;

            case 3:
                backupHelper = SlotHolder.lowerSlotN2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonSettings.context.getString(R.string.ready)
                        + " "
                        + LessonSettings.context
                                .getString(R.string.d_is_written);
                textSize = 22;
                duration = 80;
                break;

            case 4:
                // Step 4 primes the quiz in step 5. bonusPoints 0, altIndex 182 and bottomY 400
                // are the same start values the results steps restore.
                bonusPoints = 0;
                backupHelper = SlotHolder.lowerSlotN2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonSettings.context.getString(R.string.ready)
                        + " "
                        + LessonSettings.context
                                .getString(R.string.each_next_higher);
                textSize = 19;
                duration = 55;
                altIndex = 182;
                bottomY = 400;
                break;

            case 5:
                // Quiz step 5 pairs lowerSlotC4 with lowerSlotE4. Steps 7, 10, 12, 17 and 19
                // repeat this logic with other sprite pairs and their own next step.
                backupHelper = SlotHolder.lowerSlotC4;
                secondarySprite = SlotHolder.lowerSlotE4;
                // Quiz steps set bigImageY to 210 on every frame, so a results slide left
                // unfinished does not carry into the quiz.
                bigImageY = 210;
                // This switch reads bonusPoints before the counter below can advance it. On the
                // frame it goes from 9 to 10, animTarget is still set to 29, and the slide starts
                // on the next frame from 29.
                switch (bonusPoints) {
                    case 10:
                        // With bonusPoints at 10, animTarget moves left 300 per unit of time until
                        // it reaches -142, then stays pinned there. The int cast drops the
                        // fraction toward zero, so with time = 0.016 a step of 4.8 moves 5 while
                        // the value is positive and 4 once it is negative.
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                // message, textSize 50 and duration 300 are rewritten on every frame of the quiz.
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        // Only accessoryState 1 starts a question transition. This method only
                        // ever sets it back to 0, so it never starts a transition by itself.
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                // altIndex slides from 182 to past -460, 642 units at 800 per unit
                                // of time. With time = 0.016 that is 12.8 per frame, about 50
                                // frames in all.
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                // Once altIndex passes -460 the transition is over. altIndex
                                // returns to 182 for the next question, bonusPoints rises by
                                // exactly one, and accessoryState drops to 0 so the next
                                // transition needs a new trigger.
                                altIndex = 182;
                                // The cases here cover only 0 to 11, the same range as the outer
                                // cases, so bonusPoints climbs one at a time to 12 and never past
                                // it.
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    // Twelve transitions end the quiz. Moving step to results step 6 means this
                    // branch runs for one frame only. bigImageY goes to -200 so the results step
                    // can slide it down to 90.
                    case 12:
                        step = 6;
                        accessoryState = 0;
                        // isZoomed lets completeFirstQuiz("One") fire at most once. Nothing in
                        // this method clears it, so repeating the quiz in the same instance does
                        // not report again.
                        if (!isZoomed) {
                            host.onFirstQuizFinished("One");
                            isZoomed = true;
                        }
                        bigImageY = -200;
                        host.showInterstitial();
                        break;
                }
                break;

            case 6:
                // A results step resets the quiz counters on every frame it runs. The next quiz
                // therefore starts at question zero with altIndex at 182 and bottomY at 400.
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                // The two lower outcomes use animTarget 230; the top outcome overrides it with
                // 125.
                animTarget = 230;
                // The outcome picks one of three sprites. More than 4 for correctCount2 wins
                // first. Otherwise it needs at least half of correctCount, rounded down by integer
                // division, so correctCount 9 needs 4. With correctCount 0, any non-negative
                // correctCount2 passes.
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                // bigImageY slides down from -200 at frameDelay * 1.5 per unit of time. The frame
                // that crosses 90 can overshoot, and the next frame snaps it back to 90. With
                // frameDelay 200 that is 300 per unit, so the 290-unit trip takes about 0.97. With
                // frameDelay 0 the image stays at -200.
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + frameDelay * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 7:
                // Second quiz of this section: lowerSlotC4 with lowerSlotF4, leading to results
                // step 8.
                backupHelper = SlotHolder.lowerSlotC4;
                secondarySprite = SlotHolder.lowerSlotF4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    // Same ending as step 5's quiz. It moves to results step 8 and reports
                    // completeSecondQuiz("One").
                    case 12:
                        step = 8;
                        accessoryState = 0;
                        if (!hasTutorial) {
                            host.onSecondQuizFinished("One");
                            hasTutorial = true;
                        }
                        bigImageY = -200;
                        host.showInterstitial();
                        break;
                }
                break;

            case 8:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + frameDelay * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 9:
                // Step 9 uses animTarget 805 and bigImageY 700, the same bigImageY the locked
                // branch of step 1 uses. Its text has no LessonSettings.context.getString(R.string.ready) prefix.
                animTarget = 805;
                bigImageY = 700;
                message = LessonSettings.context
                        .getString(R.string.notes_spaces_on_lines);
                textSize = 18;
                duration = 35;
                break;

            case 10:
                // Quiz with lowerSlotD4 and lowerSlotE4, leading to results step 11.
                backupHelper = SlotHolder.lowerSlotD4;
                secondarySprite = SlotHolder.lowerSlotE4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    case 12:
                        step = 11;
                        accessoryState = 0;
                        if (!hasTimer) {
                            host.onFirstQuizFinished("Two");
                            hasTimer = true;
                        }
                        bigImageY = -200;
                        break;
                }
                break;

            case 11:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + frameDelay * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 12:
                // Quiz with lowerSlotD4 and lowerSlotF4, leading to results step 13.
                backupHelper = SlotHolder.lowerSlotD4;
                secondarySprite = SlotHolder.lowerSlotF4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    case 12:
                        step = 13;
                        accessoryState = 0;
                        // hasLeftHand lets completeSecondQuiz("Two") fire at most once per
                        // instance.
                        if (!hasLeftHand) {
                            host.onSecondQuizFinished("Two");
                            hasLeftHand = true;
                        }
                        bigImageY = -200;
                        host.showInterstitial();
                        break;
                }
                break;

            case 13:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + frameDelay * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 14:
                // The bass-staff intro steps 14 to 16 use lowerSlotO2 where steps 1 to 4 use
                // lowerSlotN2.
                backupHelper = SlotHolder.lowerSlotO2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonSettings.context.getString(R.string.ready)
                        + " "
                        + LessonSettings.context
                                .getString(R.string.the_bass_staff_has);
                textSize = 21;
                duration = 70;
                break;

            case 15:
                backupHelper = SlotHolder.lowerSlotO2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonSettings.context.getString(R.string.ready)
                        + " "
                        + LessonSettings.context
                                .getString(R.string.the_c_played_by);
                textSize = 19;
                duration = 50;
                break;

            case 16:
                backupHelper = SlotHolder.lowerSlotO2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonSettings.context.getString(R.string.ready)
                        + " "
                        + LessonSettings.context
                                .getString(R.string.each_next_higher);
                textSize = 19;
                duration = 55;
                break;

            case 17:
                // Quiz with lowerSlotH4 and lowerSlotE4, leading to results step 18.
                backupHelper = SlotHolder.lowerSlotH4;
                secondarySprite = SlotHolder.lowerSlotE4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    case 12:
                        step = 18;
                        accessoryState = 0;
                        // hasScoring lets completeFirstQuiz("Three") fire at most once per
                        // instance.
                        if (!hasScoring) {
                            host.onFirstQuizFinished("Three");
                            hasScoring = true;
                        }
                        bigImageY = -200;
                        break;
                }
                break;

            case 18:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + frameDelay * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 19:
                // Quiz with lowerSlotH4 and lowerSlotF4, leading to results step 20.
                backupHelper = SlotHolder.lowerSlotH4;
                secondarySprite = SlotHolder.lowerSlotF4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    case 12:
                        step = 20;
                        accessoryState = 0;
                        // hasRightHand lets completeSecondQuiz("Three") fire at most once per
                        // instance.
                        if (!hasRightHand) {
                            host.onSecondQuizFinished("Three");
                            hasRightHand = true;
                        }
                        bigImageY = -200;
                        host.showInterstitial();
                        break;
                }
                break;

            case 20:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + frameDelay * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 21:
                // Same layout as step 9, for the closing message before step 22.
                animTarget = 805;
                bigImageY = 700;
                message = LessonSettings.context
                        .getString(R.string.congrats_great_job);
                textSize = 23;
                duration = 95;
                break;

            // Step 22 hands over to lesson 6. It records lessonNumber and highestUnlocked as 6,
            // then has the host select lesson 6 before switching the screen state.
            case 22:
                animTarget = 805;
                bigImageY = 600;
                lessonNumber = 6;
                host.setLevel(6);
                // step rewinds to 1, not 0. The next lesson therefore starts with the lock check
                // in step 1.
                step = 1;
                highestUnlocked = 6;
                host.setStep(1);
                message = "";
                // Clearing running makes the switch see -1 from the next frame, so step 22
                // runs only once. finished2 is raised the same way as in step 0.
                running = false;
                finished2 = true;
                break;
        }
    }

    /**
     * This class drives lessons as per-frame state machines keyed by step. Each case rewrites message,
     * textSize, duration and the image fields on every frame. The static flags are shared by all
     * instances.
     */
    public static boolean tisketCueShown;
    public static boolean tisketSecondHalf;
    private int frameCounter;
    boolean canStart;
    private int scoreOffset;
     RecordingDatabase effectPlayer;

   

    // Advances the melodic intervals lesson (lesson 7 afterwards) by one frame.
      private void updateMelodicLesson(float dt) {
        // Every frame is a no-op until running is set. Within this method, step changes only at
        // the end of a scrolled piece and in the final case.
        if (!running) return;

        switch (step) {
            // Step 0 is not a lesson screen; reaching it stops the player at once.
            case 0:
                running = false;
                finished2 = true;
                break;

            case 1:
                if (!LessonSettings.lesson6Unlocked) {
                    // canProceed makes the locked callback fire only on the first frame of this
                    // step. Later frames only keep the image at 700 with no text.
                    if (!canProceed) {
                        host.unlock();
                        canProceed = true;
                    }
                    bigImageY = 700;
                    message = "";
                } else {
                    bigImageY = 600;
                    textSize = 35f;
                    duration = 150;
                    message = LessonSettings.context.getString(R.string.melodic_intervals);
                }
                break;

            case 2:
                textSize = 22f;
                duration = 71;
                message = LessonSettings.context.getString(R.string.distances_between);
                break;

            case 3:
                textSize = 23f;
                duration = 62;
                message = LessonSettings.context.getString(R.string.these_intervals);
                break;

            case 4:
                message = LessonSettings.context.getString(R.string.notes_played);
                textSize = 25f;
                duration = 80;
                break;

            case 5:
                textSize = 19f;
                duration = 50;
                message = LessonSettings.context.getString(R.string.we_call_the_intervals);
                break;

            case 6:
                message = LessonSettings.context.getString(R.string.play_these);
                textSize = 26f;
                duration = 120;
                break;

            case 7:
                message = LessonSettings.context.getString(R.string.listen_to);
                textSize = 25f;
                duration = 120;
                bigImageY = 600;
                break;

            case 8:
                backupHelper = SlotHolder.melodicExampleImage;
                animTarget = 0;
                bigImageY = 0;
                message = "";
                break;

            case 9:
                bigImageY = 600;
                textSize = 20f;
                duration = 60;
                message = LessonSettings.context.getString(R.string.dynamic_signs);
                break;

            case 10:
                message = LessonSettings.context.getString(R.string.the_ff_contains);
                textSize = 18f;
                duration = 60;
                bigImageY = 600;
                break;

            case 11:
                message = LessonSettings.context.getString(R.string.au_claire);
                textSize = 30f;
                duration = 120;
                bigImageY = 600;
                break;

            case 12:
                message = "";
                backupHelper = SlotHolder.auClaireSheet;
                bigImageY = 5;

                // Scrolling halts once the sheet reaches 0 or below: frameDelay is cleared unless
                // autoAdvance is set, so the sheet holds until autoAdvance resumes it. While
                // animTarget is still above 0 it keeps moving.
                if (animTarget > 0 || autoAdvance) {
                } else {
                    frameDelay = 0;
                }

                // animTarget is an int, so the wrap fires once it reaches -1438 or lower. Each
                // frame subtracts frameDelay * scrollSpeed * dt and truncates the result toward
                // zero.
                if (animTarget > -1437.5f) {
                    animTarget = (int) (animTarget - frameDelay * LessonSettings.speedFactor * dt);
                } else {
                    animTarget = 805;

                    // The flag is static, so onAuClaireFinished fires only once per process, not
                    // once per lesson run.
                    if (!auClaireCueShown) {
                        host.onSongCompleted();
                        auClaireCueShown = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();
                    // step is set directly here, so the very next frame runs the result screen.
                    step = 13;
                    // The tallies are copied before they are zeroed; reversing the order would
                    // show the result screen a score of 0.
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;

                    SlotHolder.resultSound.play(1.0f);

                    // The MIDI file is loaded only on the Au Claire transition; the Tisket and
                    // Rockin endings do not load one.
                    loadMidi("auclair_pno.mid");
                    setPlayMode(1);

                    animTarget = 249;
                    bigImageY = -200;
                    host.showInterstitial();
                }
                break;

            case 13:
                animTarget = 230;

                // The grade uses the copied tallies. With lastIndex = 7, "good" needs beatCount >=
                // 3, because 7 / 2 is 3 in integer division. When lastIndex is 0 or 1 the bound is
                // 0, so any score that is not "great" counts as good.
                if (beatCount > 5) {
                    backupHelper = SlotHolder.greatResultImage;
                    animTarget = 125;
                } else if (beatCount >= lastIndex / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.retryResultImage;
                }

                // The result image starts at -200 and rises by frameDelay * 1.5 * dt each frame.
                // It is pinned at 90 once it reaches or passes that value.
                if (bigImageY < 90) {
                    bigImageY = (int) (bigImageY + frameDelay * 1.5f * dt);
                } else {
                    bigImageY = 90;
                }

                message = "";
                textSize = 35f;
                duration = 90;
                autoAdvance = false;
                break;

            case 14:
                message = LessonSettings.context.getString(R.string.congrats_au_claire);
                textSize = 22f;
                duration = 80;
                bigImageY = 600;
                break;

            case 15:
                message = LessonSettings.context.getString(R.string.tisket_tasket);
                textSize = 30f;
                duration = 120;
                bigImageY = 600;
                break;

            case 16:
                message = LessonSettings.context.getString(R.string.mf);
                textSize = 30f;
                duration = 90;
                bigImageY = 600;
                // tisketSecondHalf is cleared here so that step 17 always opens on the first half
                // of the sheet.
                tisketSecondHalf = false;
                break;

            case 17:
                message = "";
                if (!tisketSecondHalf) {
                    backupHelper = SlotHolder.tisketSheetFirst;
                }
                bigImageY = 5;

                if (animTarget > 0 || autoAdvance) {
                } else {
                    frameDelay = 0;
                }

                if (animTarget > -1437.5f) {
                    animTarget = (int) (animTarget - frameDelay * LessonSettings.speedFactor * dt);
                } else {
                    animTarget = 805;

                    // The first wrap only swaps in the second half of the sheet and restarts the
                    // scroll at 805. The second wrap ends the piece.
                    if (!tisketSecondHalf) {
                        tisketSecondHalf = true;
                        backupHelper = SlotHolder.tisketSheetSecond;
                        autoAdvance = false;
                    } else {
                        // This is static like auClaireCueShown, so onTisketFinished is reported
                        // once per process.
                        if (!tisketCueShown) {
                            host.onSongCompleted();
                            tisketCueShown = true;
                        }

                        autoAdvance = false;
                        clearAnimFlags();
                        step = 18;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;

                        SlotHolder.resultSound.play(1.0f);

                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                }
                break;

            case 18:
                animTarget = 230;

                if (beatCount > 5) {
                    backupHelper = SlotHolder.greatResultImage;
                    animTarget = 125;
                } else if (beatCount >= lastIndex / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.retryResultImage;
                }

                if (bigImageY < 90) {
                    bigImageY = (int) (bigImageY + frameDelay * 1.5f * dt);
                } else {
                    bigImageY = 90;
                }

                message = "";
                textSize = 35f;
                duration = 90;
                autoAdvance = false;
                // Clearing tisketSecondHalf again here means a revisit of step 17 does not resume
                // on the second half.
                tisketSecondHalf = false;
                break;

            case 19:
                textSize = 30f;
                duration = 80;
                bigImageY = 600;
                message = LessonSettings.context.getString(R.string.measuring_melodic);
                break;

            case 20:
                textSize = 18f;
                duration = 55;
                message = LessonSettings.context.getString(R.string.the_distance);
                backupHelper = SlotHolder.distanceImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 21:
                message = LessonSettings.context.getString(R.string.seconds_go_from);
                textSize = 30f;
                duration = 100;
                backupHelper = SlotHolder.secondsUpImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 22:
                textSize = 35f;
                duration = 120;
                message = LessonSettings.context.getString(R.string.or_from);
                backupHelper = SlotHolder.secondsDownImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 23:
                message = LessonSettings.context.getString(R.string.when_you_skip_a);
                textSize = 25f;
                duration = 70;
                backupHelper = SlotHolder.skipImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 24:
                message = LessonSettings.context.getString(R.string.thirds_go_from);
                textSize = 30f;
                duration = 120;
                backupHelper = SlotHolder.thirdsUpImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 25:
                textSize = 30f;
                duration = 120;
                message = LessonSettings.context.getString(R.string.or_from_space);
                backupHelper = SlotHolder.thirdsDownImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 26:
                textSize = 30f;
                duration = 120;
                message = LessonSettings.context.getString(R.string.lesson_end_text);
                backupHelper = SlotHolder.melodicSummaryImage;
                animTarget = 0;
                bigImageY = 175;
                break;

            // This is the closing step. It records lesson 7 as current and highest unlocked, and
            // rewinds step to 1 so a restart opens on the intro. It then stops the player.
            case 27:
                animTarget = 805;
                bigImageY = 600;
                lessonNumber = 7;
                host.setLevel(7);
                step = 1;
                highestUnlocked = 7;
                host.setStep(1);
                running = false;
                finished2 = true;
                message = "";
                break;
        }
    }

    // Advances the harmonic intervals lesson (lesson 8 afterwards) by one frame.
    private void updateHarmonicLesson(float dt) {
        // This has the same contract as the melodic update: nothing happens while running is
        // false.
        if (!running) return;

        switch (step) {
            case 0:
                running = false;
                finished2 = true;
                break;

            case 1:
                if (!LessonSettings.lesson7Unlocked) {
                    // canProceed limits onHarmonicLessonLocked to a single call while it stays
                    // true.
                    if (!canProceed) {
                        host.unlock();
                        canProceed = true;
                    }
                    bigImageY = 700;
                    message = "";
                } else {
                    bigImageY = 600;
                    textSize = 36f;
                    duration = 150;
                    message = LessonSettings.context.getString(R.string.harmonic_intervals);
                }
                break;

            case 2:
                textSize = 25f;
                duration = 85;
                message = LessonSettings.context.getString(R.string.notes_played_together);
                break;

            case 3:
                textSize = 21f;
                duration = 62;
                message = LessonSettings.context.getString(R.string.we_call_the_intervals);
                break;

            case 4:
                message = LessonSettings.context.getString(R.string.play_harmonic);
                textSize = 26f;
                duration = 84;
                break;

            case 5:
                textSize = 27f;
                duration = 75;
                bigImageY = 600;
                message = LessonSettings.context.getString(R.string.listen_to);
                break;

            case 6:
                backupHelper = SlotHolder.harmonicExampleImage;
                animTarget = 0;
                bigImageY = 0;
                message = "";
                break;

            case 7:
                bigImageY = 600;
                textSize = 28f;
                duration = 95;
                message = LessonSettings.context.getString(R.string.play_rockin);
                break;

            case 8:
                message = "";
                if (!chordStarted) {
                    backupHelper = SlotHolder.rockinSheetFirst;
                }
                bigImageY = 5;

                if (animTarget > 0 || autoAdvance) {
                } else {
                    frameDelay = 0;
                }

                // This uses the same scroll rule as the melodic pieces: the wrap fires at -1438 or
                // lower, and the sheet pauses at 0 or below unless autoAdvance is set.
                if (animTarget > -1437.5f) {
                    animTarget = (int) (animTarget - frameDelay * LessonSettings.speedFactor * dt);
                } else {
                    animTarget = 805;

                    // chordStarted selects which half of the sheet is shown. It is only cleared on
                    // the result step (9), so a leftover true value makes step 8 keep whichever
                    // image was set before.
                    if (!chordStarted) {
                        chordStarted = true;
                        backupHelper = SlotHolder.rockinSheetSecond;
                        autoAdvance = false;
                    } else {
                        // This is static, so onRockinFinished fires once per process.
                        if (!keyboardVisible) {
                            host.onSongCompleted();
                            keyboardVisible = true;
                        }

                        autoAdvance = false;
                        clearAnimFlags();
                        step = 9;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;

                        SlotHolder.resultSound.play(1.0f);

                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                }
                break;

            case 9:
                animTarget = 230;

                // Unlike the melodic results, "great" here needs more than 1000. Otherwise the
                // lastIndex / 2 rule decides between good and retry.
                if (beatCount > 1000) {
                    backupHelper = SlotHolder.greatResultImage;
                    animTarget = 125;
                } else if (beatCount >= lastIndex / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.retryResultImage;
                }

                if (bigImageY < 90) {
                    bigImageY = (int) (bigImageY + frameDelay * 1.5f * dt);
                } else {
                    bigImageY = 90;
                }

                message = "";
                textSize = 35f;
                duration = 90;
                autoAdvance = false;
                // Resetting chordStarted here lets a later run of step 8 start again from the
                // first half of the sheet.
                chordStarted = false;
                break;

            case 10:
                message = LessonSettings.context.getString(R.string.congrats_rockin);
                textSize = 22f;
                duration = 80;
                bigImageY = 600;
                break;

            case 11:
                message = LessonSettings.context.getString(R.string.measuring_harmonic);
                bigImageY = 600;
                textSize = 29f;
                duration = 90;
                break;

            case 12:
                message = LessonSettings.context.getString(R.string.play_harmonic);
                textSize = 26f;
                duration = 90;
                break;

            case 13:
                textSize = 27f;
                duration = 75;
                bigImageY = 600;
                message = LessonSettings.context.getString(R.string.say_the_name_of_interval);
                break;

            case 14:
                backupHelper = SlotHolder.harmonicNamesImage;
                animTarget = 0;
                bigImageY = 0;
                message = "";
                break;

            case 15:
                // canStart is cleared after the call, so the finish callback fires at most once
                // until something sets it again.
                if (canStart) {
                    host.onSongCompleted();
                    canStart = false;
                }
                textSize = 30f;
                duration = 120;
                backupHelper = SlotHolder.harmonicSummaryImage;
                animTarget = 0;
                bigImageY = 175;
                message = LessonSettings.context.getString(R.string.lesson_end_text);
                break;

// This is the closing step for the harmonic lesson. It records lesson 8 and rewinds to step 1
// before stopping.
case 16:
    animTarget = 805;
    bigImageY = 600;
    lessonNumber = 8;
    host.setLevel(8);
    step = 1;
    highestUnlocked = 8;
    host.setStep(1);
    running = false;
    finished2 = true;
    message = "";
    break;

        }
    }

    /**
     * Runs the step-by-step screens of the melodic and harmonic lessons. Each update method switches
     * on step and sets the text, its size and duration, the image slot and the scroll positions for
     * that screen.
     */
    /**
     * These flags are static, so their values carry over to every instance of this class until
     * something resets them.
     */
    public static boolean cAdShown;

    private boolean repeatEnabled;
    boolean cPressed, isHighlighted, hintShown;
    Sized overlay;


    private void updateMelodicStep(float dt)
    {
        // Once running is false, as after the final step or step 0, nothing changes on later
        // frames.
        if (!running) return;
        switch (step)
        {
            case 3:
                textSize = 27f; duration = 75; bigImageY = 600;
                message = LessonSettings.context.getString(R.string.instruction_text);
                break;
            case 4:
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotY4;
                animTarget = 0; bigImageY=0;
                message="";
                break;
            case 5:
                textSize = 32f; duration = 100; bigImageY = 600;
                message = LessonSettings.context.getString(R.string.good_king_wenceslas);
                break;
            case 6:
                textSize = 27f; duration = 90; bigImageY = 600;
                message = LessonSettings.context.getString(R.string.find_the_fourths);
                break;
            case 7:
                message="";
                // The if has no braces, so only the slot assignment depends on a4Unlocked.
                // bigImageY is set to 5 on every frame.
                if (!a4Unlocked) backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotZ4; bigImageY = 5;
                // When the exercise has scrolled to zero or below and autoAdvance is off,
                // frameDelay drops to 0 and the scroll stops until frameDelay is set again. The
                // scroll result is cast back to int. For example, 100 minus 0.7 stores 99, and
                // -100 minus 0.7 stores -100.
                if (animTarget<=0&&autoAdvance==false) frameDelay = 0;
                // scroll the exercise off screen, then show the next one or finish the round
                if (animTarget > -1437.5) {animTarget -= frameDelay * LessonSettings.speedFactor * dt;}
                else
                {
                    // This is reached once animTarget is at -1437.5 or lower. Resetting it to 805
                    // starts the next pass. The first pass only switches to slotA4. The second
                    // pass ends the round.
                    animTarget = 805;
                    if (!a4Unlocked)
                    {a4Unlocked =true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotA4; autoAdvance=false;}
                    else
                    {
                        // reverseKeys is not cleared in this class, so the host callback fires
                        // once per process, not once per round.
                        if (reverseKeys == false) {host.onSongCompleted(); reverseKeys=true;}
                        autoAdvance = false; clearAnimFlags(); step++;
                        // The round's counters are copied before they are zeroed. The grading step
                        // reads them from lastIndex and beatCount.
                        lastIndex = correctCount; beatCount = correctCount2;
                        correctCount = 0; correctCount2 = 0; com.belrevex.realpianoteacher.SlotHolder.music.play(1f);
                        loadMidi("good_king_pno.mid"); setPlayMode(1);
                        animTarget = 249;bigImageY=-200;
                        host.showInterstitial();

                    }}
                break;
            case 8:
                animTarget = 230;
                // More than 4 correct gives the top slot. Otherwise the result is compared against
                // half of lastIndex using integer division. For example, lastIndex 7 and beatCount
                // 3 compare 3 >= 3, which gives slotF3.
                if (beatCount>4) {backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotG4; animTarget=125;}
                else if (beatCount>=lastIndex/2) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotF3;
                else backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotW2;
                // bigImageY starts at -200 from the previous step. It rises by frameDelay*1.5*dt
                // per frame, truncated to int, and is clamped at 90.
                if (bigImageY<90) bigImageY +=frameDelay*1.5f*dt; else bigImageY = 90;
                message=""; textSize = 35f; duration = 90; autoAdvance=false;
                // Clearing this lets the two-pass exercise start again from slotZ4 if the step is
                // shown again.
                a4Unlocked=false;
                break;
            case 9:
                bigImageY = 600; textSize = 35f; duration = 190;
                message = LessonSettings.context.getString(R.string.my_fifth);
                break;
            case 10:
                bigImageY = 600; textSize = 27f; duration = 90;
                message = LessonSettings.context.getString(R.string.find_the_fifths);
                break;
            case 11:
                message="";
                // As in the fourths exercise, only the slot assignment is conditional. bigImageY =
                // 5 always runs.
                if (!c4Chosen) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotB4; bigImageY = 5;
                if (animTarget<=0&&autoAdvance==false) frameDelay = 0;
                if (animTarget > -1437.5) {animTarget -= frameDelay * LessonSettings.speedFactor * dt;}
                else
                {
                    animTarget = 805;
                    if (!c4Chosen)
                    {c4Chosen =true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotC4; autoAdvance = false;}
                    else
                    {
                        if (!cAdShown) {
                            host.onSongCompleted();
                            cAdShown = true;
                        }
                        autoAdvance=false; clearAnimFlags(); step++;
                        lastIndex = correctCount; beatCount = correctCount2;
                        correctCount = 0; correctCount2 = 0; com.belrevex.realpianoteacher.SlotHolder.music.play(1f);
                        animTarget = 249;bigImageY=-200;
                        host.showInterstitial();
                    }}
                break;
            case 12:
                animTarget = 230;
                // The fifths round uses a lower top threshold (more than 3) than the fourths round
                // (more than 4).
                if (beatCount>3) {backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotG4; animTarget=125;}
                else if (beatCount>=lastIndex/2) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotF3;
                else backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotW2;
                if (bigImageY<90) bigImageY +=frameDelay*1.5f*dt; else bigImageY = 90;
                message=""; textSize = 35f; duration = 90; autoAdvance=false;
                c4Chosen =false;
                break;
            case 13:
                bigImageY = 600; textSize = 19f; duration = 75;
                message = LessonSettings.context.getString(R.string.congrats_good_king);
                break;

            case 14:
                bigImageY = 600; textSize = 28f; duration = 95;
                message = LessonSettings.context.getString(R.string.measuring_melodic_fourths);
                break;

            case 15:
                textSize = 22f; duration = 80;
                message = LessonSettings.context.getString(R.string.when_you_skip_two);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotD4; animTarget = 80; bigImageY=175;
                break;

            case 16:
                textSize = 25f; duration = 90;
                message = LessonSettings.context.getString(R.string.fourths_go_from);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotE4; animTarget = 80; bigImageY=175;
                break;
            case 17:
                message = LessonSettings.context.getString(R.string.or_space_line); textSize = 26f; duration = 90;
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotF4; animTarget = 80; bigImageY=175;
                break;
            case 18:
                textSize = 22f; duration = 75; bigImageY = 600;
                message = LessonSettings.context.getString(R.string.when_you_skip_three);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotG4; animTarget = 80; bigImageY=175;
                break;
            case 19:
                textSize = 27f; duration = 85; bigImageY = 600;
                message = LessonSettings.context.getString(R.string.fifths_go_from);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotH4; animTarget = 80; bigImageY=175;
                break;
            case 20:
                bigImageY = 600; textSize = 28f; duration = 100;
                message = LessonSettings.context.getString(R.string.or_from_space);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotI4; animTarget = 80; bigImageY=175;
                break;
            case 21:
                animTarget = 805; bigImageY = 600;
                // The last melodic step moves the host to lesson 9 at step 1 and stops this
                // player.
                lessonNumber = 9; host.setLevel(lessonNumber); step = 1; highestUnlocked = 9;
                host.setStep(1);
                running = false; finished2 = true;
                message = "";
                break;

            case 0:
                running = false; finished2 = true;
                break;

            case 1:
                if (LessonSettings.lesson8Unlocked == false)
                {
                    // canProceed makes the locked callback run once instead of on every frame
                    // while the lesson stays locked. The return skips the text setup below.
                    if (!canProceed) { host.unlock(); canProceed = true; }
                    bigImageY=700; message="";
                    return;
                }
                bigImageY = 600; textSize = 30f; duration = 120;
                message = LessonSettings.context.getString(R.string.measuring_melodic_fourths);
                break;
            case 2:
                textSize = 27f; duration = 77; bigImageY = 600;
                message = LessonSettings.context.getString(R.string.play_these_melodic_fourths);
                break;
        }
    }

    private void updateHarmonicStep(float dt)
    {
        if (!running) return;
        switch (step)
        {
            case 6:
                bigImageY = 600; textSize = 50f; duration = 150;
                message = LessonSettings.context.getString(R.string.jingle_bells);
                break;
            case 7:
                message = LessonSettings.context.getString(R.string.before_you_play);  bigImageY=600;
                textSize = 20f; duration = 55;
                break;
            case 8:
                message = LessonSettings.context.getString(R.string.before_you_play_two);
                textSize = 24f; duration = 65;
                break;
            case 9:
                textSize = 30f; duration = 130; bigImageY = 600;
                message = LessonSettings.context.getString(R.string.now_play_jingle_bells);
                break;
            case 10:
                message="";
                if (!bonusStepA) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotL4;
                bigImageY = 5;
                if (animTarget<=0&&autoAdvance==false) frameDelay = 0;
                if (animTarget > -1437.5) {animTarget -= frameDelay * LessonSettings.speedFactor * dt;}
                else
                {
                    animTarget = 805;
                    // The round takes four passes before it advances, with slots L4, M4, L4 and N4
                    // in that order. Each pass sets one more bonus flag.
                    if (!bonusStepA) {bonusStepA = true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotM4; autoAdvance = false;}
                    else if (!bonusStepB) {bonusStepB = true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotL4; autoAdvance = false;}
                    else if (!bonusStepC) {bonusStepC = true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotN4; autoAdvance = false;}
                    else
                    {
                        if (!isDemoEnabled) {
                            host.onSongCompleted();
                            isDemoEnabled = true;
                        }
                        autoAdvance=false; clearAnimFlags(); step++;
                        lastIndex = correctCount; beatCount = correctCount2;
                        correctCount = 0; correctCount2 = 0; com.belrevex.realpianoteacher.SlotHolder.music.play(1f);
                    loadMidi("Jingle Bells-James Pierpont.mid"); setPlayMode(1);
                        // start the song near its end
                        try {
                            // getDuration and seekTo use milliseconds, and both halves use integer
                            // division. For example, a 120000 ms track seeks to 60000 + 40000 -
                            // 10000 = 90000. Any exception is printed and the step still
                            // completes.
                            if (player!=null) player.seekTo(player.getDuration()/2+player.getDuration()/3-10000);
                        }
                        catch (Exception e) { e.printStackTrace();}
                        animTarget = 249; bigImageY=-200;
                    }
                }
                break;

            case 11:
                animTarget = 230;
                // The harmonic round uses the lowest top threshold, more than 2 correct.
                if (beatCount>2) {backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotG4; animTarget=125;}
                else if (beatCount>=lastIndex/2) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotF3;
                else backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotW2;
                if (bigImageY<90) bigImageY +=frameDelay*1.5f*dt; else bigImageY = 90;
                // All three bonus flags are cleared so the four-pass sequence restarts next time.
                message=""; textSize = 35f; duration = 90; autoAdvance=false; bonusStepA =false; bonusStepB=false; bonusStepC=false;
                break;

            case 12:
                textSize = 27f; duration = 75; bigImageY = 600;
                message = LessonSettings.context.getString(R.string.congrats_jingle_bells);
                break;

            case 13:
                // With repeatEnabled set, the play-again prompt stays on this step. Otherwise the
                // host moves to lesson 10 at step 1 and this player stops.
                if (repeatEnabled)
                {
                    animTarget = 805; bigImageY = 700;
                    message = LessonSettings.context.getString(R.string.play_again);
                    textSize = 28f; duration = 64;
                }
                else
                {
                    animTarget = 805;
                    bigImageY = 600;
                    lessonNumber = 10; host.setLevel(10); step = 1; highestUnlocked = 10;
                    host.setStep(1);
                    running = false; finished2 = true;
                    message = "";
                }
                break;

            case 0:
                running = false; finished2 = true;
                break;

            case 1:
                if (LessonSettings.lesson9Unlocked == false)
                {
                    if (!canProceed) { host.unlock(); canProceed = true; }
                    bigImageY=700; message="";
                    return;
                }
                bigImageY=600; textSize = 36f; duration = 150;
                message = LessonSettings.context.getString(R.string.harmonic_fourths);
                break;
            case 2:
                bigImageY=600; textSize = 25f; duration = 110;
                message = LessonSettings.context.getString(R.string.play_these_harmonic);
                break;
            case 3:
                bigImageY=600; textSize = 27f; duration = 100;
                message = LessonSettings.context.getString(R.string.instruction_text);
                break;
            case 4:
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotJ4; animTarget = 0; bigImageY=0;message="";
                break;
            case 5:
                textSize = 30f; duration = 120;
                message = LessonSettings.context.getString(R.string.harmonic_hint_text);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotK4; animTarget = 0; bigImageY=175;
                break;
        }
    }



	private void onTouchRelease()
	{
		// The key sounds are not played for lesson 9 step 10 or lesson 10 step 19.
		if (!(lessonNumber==9&&step==10) && !(lessonNumber==10&&step==19)) controls.playAllKeys();
        // pageIndex and currentPage keep their values only when isStopped or isCorrect was set.
        // These checks must run before the flags are cleared below.
        if (!isStopped) pageIndex = 0;
        if (!isCorrect) currentPage = 0;
		isStopped = false; isCorrect = false; isAnswered = false;
		isBuffering = false; isLoaded = false; isHighlighted = false;
		isCounting = false; cPressed = false; isReady = false;
        isFinished = false; isSoundEnabled = false; busy = false;
        finished = false; isMuted = false; isFailed = false;
        hintShown = false; isRepeating = false;
	}

    /**
     * The lesson screen, driven once per frame through onTouchEvents. It reads touches, plays notes
     * through controls, scores quiz answers and advances the title card, octave slide and background
     * animations. The mode flags are static, so every instance shares them.
     */
    private int currentIndex = 0;
    private Sized controlIcon = SlotHolder.defaultControlIcon;
    private int bottomBound;
    private boolean slideLeftPending;
    private int bonusPoints2;
    private int bonusPoints3;


    /**
     * Handles one frame: every touch in list order, then the per-lesson update, the countdown and
     * the animations. In each Bounds, left is the touch kind (0 handled as a press, 1 as a
     * release), and top and right are the coordinates tested against each hit box. All ranges are
     * inclusive. The tests run one after another, not as a chain, so one press can match several
     * boxes.
     */
    private void onTouchEvents(List<Bounds> touches, float deltaTime) {
        Bounds b = null;
        int size = touches.size();
        for (int i = 0; i < size; i++) {
            try {
                b = touches.get(i);
            } catch (Exception e) {
            }


            // Any press ends the wait set by the picker for lessons 4 to 10 and starts the title
            // card with the banner at 146. This check runs before the picker's, so the press that
            // picks such a lesson does not start its own card; a later press does.
            if (finished2) {
                if (b.left == 0) {
                    bannerX = 146;
                    cueReady = true;
                    autoAdvance3 = true;
                    finished2 = false;
                }
            }

            // The toolbar buttons work only after a title card has finished.
            if (finishedBar) {
                if (b.left == 0 && b.top >= 729 && b.top <= 792) {
                    if (b.right >= 267 && b.right <= 330) {
                        // Opens or closes the lesson picker.
                        isHidden = !isHidden;
                    }
                } else if (b.left == 0 && b.top >= 617 && b.top <= 657) {
                    if (b.right >= 273 && b.right <= 314) {
                        host.openMenu();
                    }
                } else if (b.left == 0 && b.top >= 665 && b.top <= 728) {
                    if (b.right >= 264 && b.right <= 327) {
                        // With fileMissing set, audioEnabled keeps its value. The button then
                        // calls host.playLessonAudio while it is true and stopPlayback while it is
                        // false.
                        if (!fileMissing) {
                            audioEnabled = !audioEnabled;
                        }
                        if (audioEnabled) {
                            if (fileMissing) {
                                host.requestLessonAudio(lessonNumber);
                            } else {
                                // Playback restarts only when the lesson file exists. Otherwise
                                // nothing is started here, though audioEnabled is already true.
                                if (lessonFile != null && lessonFile.exists()) {
                                    stopPlayback();
                                    resetPlayer();
                                }
                            }
                        } else {
                            stopPlayback();
                        }
                    }
                }
            }


            if (b.left == 0 && b.top >= 15 && b.top <= 74) {
                if (b.right >= 267 && b.right <= 326) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Each press clears one overlay mode, in the order autoAdvance2,
                        // inputPending, isLooping. Only with none set does the press offer the
                        // recording kinds.
                        if (!autoAdvance2 && !inputPending && !isLooping) {
                            host.showRecordOptions();
                        } else {
                            if (autoAdvance2) {
                                host.setOptions(false, true, false, false);
                                autoAdvance2 = false;
                            } else {
                                if (inputPending) {
                                    submitLesson();
                                } else if (isLooping) {
                                    isLooping = false;
                                    host.stopRecording();
                                }
                            }
                        }
                    } else {
                        // Same sequence as the branch for API level 23 and up.
                        if (!autoAdvance2 && !inputPending && !isLooping) {
                            host.showRecordOptions();
                        } else {
                            if (autoAdvance2) {
                                host.setOptions(false, true, false, false);
                                autoAdvance2 = false;
                            } else {
                                if (inputPending) {
                                    submitLesson();
                                } else if (isLooping) {
                                    isLooping = false;
                                    host.stopRecording();
                                }
                            }
                        }
                    }
                }
            }

            // Both step buttons work only while running, that is, between the end of a title card
            // and the next pick of lessons 4 to 10.
            if (running && b.left == 0 && b.top >= 31 && b.top <= 111) {
                if (b.right >= 166 && b.right <= 246) {
                    rewindStep();
                }
            }
            if (running && b.left == 0 && b.top >= 666 && b.top <= 746) {
                if (b.right >= 166 && b.right <= 246) {
                    advanceStep();
                }
            }
            // The six octave buttons share right 267 to 295 and are stacked by top. After each
            // enterMode call, slideOffset -800 is used when the chosen strip has a lower number
            // than currentBackdrop and 0 when it has a higher one. The hasSoundEffect block
            // further down then runs the slide. Strip 1 therefore always starts from -800 and
            // strip 6 from 0.
            if (b.left == 0 && b.top >= 283 && b.top <= 330) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeOne();
                    if (currentBackdrop != SlotHolder.octaveStrip1) {
                        hasSoundEffect = true;
                        slideOffset = -800;
                    }
                }
            }
            if (b.left == 0 && b.top >= 307 && b.top <= 354) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeTwo();
                    if (currentBackdrop != SlotHolder.octaveStrip2) {
                        hasSoundEffect = true;
                        if (currentBackdrop == SlotHolder.octaveStrip1) {
                            slideOffset = 0;
                        } else if (currentBackdrop == SlotHolder.octaveStrip3 || currentBackdrop == SlotHolder.octaveStrip4 || currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                            slideOffset = -800;
                        }
                    }
                }
            }
            if (b.left == 0 && b.top >= 342 && b.top <= 389) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeThree();
                    if (currentBackdrop != SlotHolder.octaveStrip3) {
                        hasSoundEffect = true;
                        if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2) {
                            slideOffset = 0;
                        } else if (currentBackdrop == SlotHolder.octaveStrip4 || currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                            slideOffset = -800;
                        }
                    }
                }
            }
            if (b.left == 0 && b.top >= 388 && b.top <= 435) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeFour();
                    if (currentBackdrop != SlotHolder.octaveStrip4) {
                        hasSoundEffect = true;
                        if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2 || currentBackdrop == SlotHolder.octaveStrip3) {
                            slideOffset = 0;
                        } else if (currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                            slideOffset = -800;
                        }
                    }
                }
            }
            if (b.left == 0 && b.top >= 434 && b.top <= 481) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeFive();
                    if (currentBackdrop != SlotHolder.octaveStrip5) {
                        hasSoundEffect = true;
                        if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2 || currentBackdrop == SlotHolder.octaveStrip3 || currentBackdrop == SlotHolder.octaveStrip4) {
                            slideOffset = 0;
                        } else if (currentBackdrop == SlotHolder.octaveStrip6) {
                            slideOffset = -800;
                        }
                    }
                }
            }
            if (b.left == 0 && b.top >= 475 && b.top <= 522) {
                if (b.right >= 267 && b.right <= 295) {
                    enterModeSix();
                    if (currentBackdrop != SlotHolder.octaveStrip6) {
                        hasSoundEffect = true;
                        slideOffset = 0;
                    }
                }
            }
            // The two arrow boxes above and below the octave buttons raise slideLeftPending and
            // hasHints, or isLooped. They clear hasSoundEffect so the octave-button slide does not run at
            // the same time. Neither flag is raised when the strip is already at the end the arrow
            // points to.
            if (b.left == 0 && b.top >= 191 && b.top <= 279) {
                if (b.right >= 266 && b.right <= 298) {
                    if (currentBackdrop != SlotHolder.octaveStrip1) {
                        slideLeftPending = true;
                        hasHints = true;
                    }
                    hasSoundEffect = false;
                    slideOffset = -800;
                }
            }
            if (b.left == 0 && b.top >= 524 && b.top <= 615) {
                if (b.right >= 265 && b.right <= 298) {
                    if (currentBackdrop != SlotHolder.octaveStrip6) {
                        isLooped = true;
                    }
                    hasSoundEffect = false;
                    slideOffset = 0;
                }
            }


            // All keys except C sharp and D sharp respond only from lesson 6 on, while a lesson is
            // running and the picker is hidden.
            if (lessonNumber > 5) {
                if (running && (!isHidden)) {

                    // Each white key has two hit areas: a short top range across right 320 or 360
                    // to 480, and a taller top range confined to right 460 to 480. Black keys use
                    // right 326 to 395 only.
                    if (b.left == 0 && ((b.top >= 0 && b.top <= 47 && b.right >= 320 && b.right <= 480) || (b.top >= 0 && b.top <= 80 && b.right >= 460 && b.right <= 480))) {
                        // The first octave flag that is set picks the note, tested in the order
                        // isLayoutOne, isSelectedSecond, isFirstPlay, isLayoutFour, introFinished,
                        // hasStarted. Numbers rise by 12 per octave, so this key plays 24, 36, 48,
                        // 60, 72 or 84 and logs c1 to c6. With no flag set nothing sounds, but the
                        // key's handler below still runs.
                        if (isLayoutOne) {
                            controls.noteOn24();
                            logEvent("c1");
                        } else if (isSelectedSecond) {

                            controls.noteOn36();
                            logEvent("c2");
                        } else if (isFirstPlay) {
                            controls.noteOn48();
                            logEvent("c3");
                        } else if (isLayoutFour) {
                            controls.noteOn60();
                            logEvent("c4");
                        } else if (introFinished) {
                            controls.noteOn72();
                            logEvent("c5");
                        } else if (hasStarted) {
                            controls.noteOn84();
                            logEvent("c6");
                        }
                        processInputJ();
                    }
                    if (b.left == 0 && ((b.top >= 101 && b.top <= 141 && b.right >= 320 && b.right <= 480) || (b.top >= 83 && b.top <= 159 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn26();
                            logEvent("d1");
                        } else if (isSelectedSecond) {
                            controls.noteOn38();
                            logEvent("d2");
                        } else if (isFirstPlay) {
                            controls.noteOn50();
                            logEvent("d3");
                        } else if (isLayoutFour) {
                            controls.noteOn62();
                            logEvent("d4");
                        } else if (introFinished) {
                            controls.noteOn74();
                            logEvent("d5");
                        } else if (hasStarted) {
                            controls.noteOn86();
                            logEvent("d6");
                        }
                        handleInputX();
                    }
                    if (b.left == 0 && ((b.top >= 194 && b.top <= 238 && b.right >= 360 && b.right <= 480) || (b.top >= 161 && b.top <= 238 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn28();
                            logEvent("e1");
                        } else if (isSelectedSecond) {
                            controls.noteOn40();
                            logEvent("e2");
                        } else if (isFirstPlay) {
                            controls.noteOn52();
                            logEvent("e3");
                        } else if (isLayoutFour) {
                            controls.noteOn64();
                            logEvent("e4");
                        } else if (introFinished) {
                            controls.noteOn76();
                            logEvent("e5");
                        } else if (hasStarted) {
                            controls.noteOn88();
                            logEvent("e6");
                        }
                        handleInputP();
                    }
                    if (b.left == 0 && ((b.top >= 242 && b.top <= 284 && b.right >= 360 && b.right <= 480) || (b.top >= 242 && b.top <= 319 && b.right >= 460 && b.right <= 480))) {

                        if (isLayoutOne) {
                            controls.noteOn29();
                            logEvent("f1");
                        } else if (isSelectedSecond) {
                            controls.noteOn41();
                            logEvent("f2");
                        } else if (isFirstPlay) {
                            controls.noteOn53();
                            logEvent("f3");
                        } else if (isLayoutFour) {
                            controls.noteOn65();
                            logEvent("f4");
                        } else if (introFinished) {
                            controls.noteOn77();
                            logEvent("f5");
                        } else if (hasStarted) {
                            controls.noteOn89();
                            logEvent("f6");
                        }

                        processInputL();
                    }
                    if (b.left == 0 && ((b.top >= 338 && b.top <= 375 && b.right >= 360 && b.right <= 480) || (b.top >= 332 && b.top <= 400 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn31();
                            logEvent("g1");
                        } else if (isSelectedSecond) {

                            controls.noteOn43();
                            logEvent("g2");
                        } else if (isFirstPlay) {
                            controls.noteOn55();
                            logEvent("g3");
                        } else if (isLayoutFour) {
                            controls.noteOn67();
                            logEvent("g4");
                        } else if (introFinished) {
                            controls.noteOn79();
                            logEvent("g5");
                        } else if (hasStarted) {
                            controls.noteOn91();
                            logEvent("g6");
                        }

                        onNextRequested();
                    }
                    if (b.left == 0 && ((b.top >= 429 && b.top <= 465 && b.right >= 360 && b.right <= 480) || (b.top >= 401 && b.top <= 479 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn33();
                            logEvent("a1");
                        } else if (isSelectedSecond) {
                            controls.noteOn45();
                            logEvent("a2");
                        } else if (isFirstPlay) {
                            controls.noteOn57();
                            logEvent("a3");
                        } else if (isLayoutFour) {
                            controls.noteOn69();
                            logEvent("a4");
                        } else if (introFinished) {
                            controls.noteOn81();
                            logEvent("a5");
                        } else if (hasStarted) {
                            controls.noteOn93();
                            logEvent("a6");
                        }
                        onSkipRequested();
                    }
                    if (b.left == 0 && ((b.top >= 518 && b.top <= 559 && b.right >= 360 && b.right <= 480) || (b.top >= 481 && b.top <= 559 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn35();
                            logEvent("b1");
                        } else if (isSelectedSecond) {
                            controls.noteOn47();
                            logEvent("b2");
                        } else if (isFirstPlay) {
                            controls.noteOn59();
                            logEvent("b3");
                        } else if (isLayoutFour) {
                            controls.noteOn71();
                            logEvent("b4");
                        } else if (introFinished) {
                            controls.noteOn83();
                            logEvent("b5");
                        } else if (hasStarted) {
                            controls.noteOn95();
                            logEvent("b6");
                        }
                        onNextRequested();
                    }
                    // The keys from here down sit one octave above the top keys of the same
                    // letter: in the first octave this C plays 36 and logs c2far.
                    if (b.left == 0 && ((b.top >= 562 && b.top <= 610 && b.right >= 360 && b.right <= 480) || (b.top >= 562 && b.top <= 640 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn36();
                            logEvent("c2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn48();
                            logEvent("c3far");
                        } else if (isFirstPlay) {
                            controls.noteOn60();
                            logEvent("c4far");
                        } else if (isLayoutFour) {
                            controls.noteOn72();
                            logEvent("c5far");
                        } else if (introFinished) {
                            controls.noteOn84();
                            logEvent("c6far");
                        } else if (hasStarted) {
                            controls.noteOn96();
                            logEvent("c7far");
                        }
                        onPauseRequested();
                    }
                    if (b.left == 0 && ((b.top >= 661 && b.top <= 700 && b.right >= 320 && b.right <= 480) || (b.top >= 643 && b.top <= 720 && b.right >= 460 && b.right <= 480))) {
                        if (isLayoutOne) {
                            controls.noteOn38();
                            logEvent("d2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn50();
                            logEvent("d3far");
                        } else if (isFirstPlay) {
                            controls.noteOn62();
                            logEvent("d4far");
                        } else if (isLayoutFour) {
                            controls.noteOn74();
                            logEvent("d5far");
                        } else if (introFinished) {
                            controls.noteOn86();
                            logEvent("d6far");
                        } else if (hasStarted) {
                            controls.noteOn98();
                            logEvent("d7far");
                        }
                        onRetryRequested();
                    }
                    if (b.left == 0 && ((b.top >= 752 && b.top <= 800 && b.right >= 320 && b.right <= 480) || (b.top >= 720 && b.top <= 800 && b.right >= 460 && b.right <= 480))) {

                        if (isLayoutOne) {
                            controls.noteOn40();
                            logEvent("e2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn52();
                            logEvent("e3far");
                        } else if (isFirstPlay) {
                            controls.noteOn64();
                            logEvent("e4far");
                        } else if (isLayoutFour) {
                            controls.noteOn76();
                            logEvent("e5far");
                        } else if (introFinished) {
                            controls.noteOn88();
                            logEvent("e6far");
                        } else if (hasStarted) {
                            controls.noteOn100();
                            logEvent("e7far");
                        }

                        onBackRequested();
                    }

                    // Black keys are one above the white key below them: in the fourth octave F is
                    // 65 and F sharp is 66.
                    if (b.left == 0 && b.top >= 289 && b.top <= 336 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn30();
                            logEvent("fLil1");
                        } else if (isSelectedSecond) {
                            controls.noteOn42();
                            logEvent("fLil2");
                        } else if (isFirstPlay) {
                            controls.noteOn54();
                            logEvent("fLil3");
                        } else if (isLayoutFour) {
                            controls.noteOn66();
                            logEvent("fLil4");
                        } else if (introFinished) {
                            controls.noteOn78();
                            logEvent("fLil5");
                        } else if (hasStarted) {
                            controls.noteOn90();
                            logEvent("fLil6");
                        }
                        onSkipRequested();
                    }
                    if (b.left == 0 && b.top >= 378 && b.top <= 427 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn32();
                            logEvent("gLil1");
                        } else if (isSelectedSecond) {
                            controls.noteOn44();
                            logEvent("gLil2");
                        } else if (isFirstPlay) {
                            controls.noteOn56();
                            logEvent("gLil3");
                        } else if (isLayoutFour) {
                            controls.noteOn68();
                            logEvent("gLil4");
                        } else if (introFinished) {
                            controls.noteOn80();
                            logEvent("gLil5");
                        } else if (hasStarted) {
                            controls.noteOn92();
                            logEvent("gLil6");
                        }
                        rewindStep();
                    }
                    if (b.left == 0 && b.top >= 469 && b.top <= 517 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn34();
                            logEvent("aLil1");
                        } else if (isSelectedSecond) {
                            controls.noteOn46();
                            logEvent("aLil2");
                        } else if (isFirstPlay) {
                            controls.noteOn58();
                            logEvent("aLil3");
                        } else if (isLayoutFour) {
                            controls.noteOn70();
                            logEvent("aLil4");
                        } else if (introFinished) {
                            controls.noteOn82();
                            logEvent("aLil5");
                        } else if (hasStarted) {
                            controls.noteOn94();
                            logEvent("aLil6");
                        }
                        onASharpNotePlayed();
                    }
                    if (b.left == 0 && b.top >= 612 && b.top <= 660 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn37();
                            logEvent("cLil2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn49();
                            logEvent("cLil3far");
                        } else if (isFirstPlay) {
                            controls.noteOn61();
                            logEvent("cLil4far");
                        } else if (isLayoutFour) {
                            controls.noteOn73();
                            logEvent("cLil5far");
                        } else if (introFinished) {
                            controls.noteOn85();
                            logEvent("cLil6far");
                        } else if (hasStarted) {
                            controls.noteOn97();
                            logEvent("cLil7");
                        }
                        onPauseRequested();
                    }
                    if (b.left == 0 && b.top >= 707 && b.top <= 751 && b.right >= 326 && b.right <= 395) {
                        if (isLayoutOne) {
                            controls.noteOn39();
                            logEvent("dLil2far");
                        } else if (isSelectedSecond) {
                            controls.noteOn51();
                            logEvent("dLil3far");
                        } else if (isFirstPlay) {
                            controls.noteOn63();
                            logEvent("dLil4far");
                        } else if (isLayoutFour) {
                            controls.noteOn75();
                            logEvent("dLil5far");
                        } else if (introFinished) {
                            controls.noteOn87();
                            logEvent("dLil6far");
                        } else if (hasStarted) {
                            controls.noteOn99();
                            logEvent("dLil7far");
                        }
                        processInputK();
                    }

                }
            }

            // && binds tighter than ||, so this reads (lesson 1 past step 6, running, picker
            // hidden) or (any later lesson, running, picker hidden). This key and the next one
            // sound from lesson 1 step 7 on, while the other keys wait for lesson 6.
            if (b.left == 0 && b.top >= 53 && b.top <= 100 && b.right >= 326 && b.right <= 395) {
                if (lessonNumber == 1 && step > 6 && (running) && (!isHidden) || lessonNumber > 1 && (running) && (!isHidden)) {
                    if (isLayoutOne) {
                        controls.noteOn25();
                        logEvent("cLil1");
                    } else if (isSelectedSecond) {
                        controls.noteOn37();
                        logEvent("cLil2");
                    } else if (isFirstPlay) {
                        controls.noteOn49();
                        logEvent("cLil3");
                    } else if (isLayoutFour) {
                        controls.noteOn61();
                        logEvent("cLil4");
                    } else if (introFinished) {
                        controls.noteOn73();
                        logEvent("cLil5");
                    } else if (hasStarted) {
                        controls.noteOn85();
                        logEvent("cLil6");
                    }
                }
                // processInputK runs on every press inside this box, whether or not a note
                // sounded, so it also sees presses made while the picker is open or no lesson is
                // running.
                processInputK();
            }
            if (b.left == 0 && b.top >= 146 && b.top <= 192 && b.right >= 326 && b.right <= 395) {
                if (lessonNumber == 1 && step > 6 && (running) && (!isHidden) || lessonNumber > 1 && (running) && (!isHidden)) {
                    if (isLayoutOne) {
                        controls.noteOn27();
                        logEvent("dLil1");
                    } else if (isSelectedSecond) {
                        controls.noteOn39();
                        logEvent("dLil2");
                    } else if (isFirstPlay) {
                        controls.noteOn51();
                        logEvent("dLil3");
                    } else if (isLayoutFour) {
                        controls.noteOn63();
                        logEvent("dLil4");
                    } else if (introFinished) {
                        controls.noteOn75();
                        logEvent("dLil5");
                    } else if (hasStarted) {
                        controls.noteOn87();
                        logEvent("dLil6");
                    }
                }
                // onDSharpNotePlayed, like processInputK above, is called outside the sounding condition
                // and runs on every press in this box.
                onDSharpNotePlayed();
            }


            // Lesson picker; delayFrames selects the page (0: lessons 1-11, 1: lessons 12-20)
            if (isHidden && b.left == 0) {
                // The grid has three columns and four rows. On page 0 the left column holds
                // lessons 1, 2, 7 and 8, the middle 3, 4, 9 and 10, and the right 5, 6, 11 and the
                // page switch. On page 1 the left holds 12, 13, 17 and 18, the middle 14, 15, 19
                // and 20, and the right holds the way back to page 0, then 16.
                if (b.top >= 143 && b.top <= 258 && b.right >= 191 && b.right <= 293) {
                    if (delayFrames == 0) {
                        isHidden = false;
                        lessonNumber = 1;
                        step = 1;
                        host.setStep(1);
                        host.setLevel(lessonNumber);
                        // Lessons 1 to 3 set the lesson on the host and load their assets at once,
                        // without a lock check. Lessons 12 to 20 do the same through
                        // loadIntroLessonAssets once they are unlocked.
                        LessonNote.loadMidiAssets(scene);
                    } else if (delayFrames == 1) {
                        // Lesson N from 5 on opens only when highestUnlocked is above N - 1. A
                        // refusal shows the toast for the lesson before it, so lesson 12 asks for
                        // lesson 11.
                        if (highestUnlocked > 11) {
                            isHidden = false;
                            lessonNumber = 12;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            // Each return after a successful load leaves onTouchEvents at once.
                            // The remaining touches, and this call's lesson update, countdown and
                            // animations, are skipped.
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                    // The top-left box always returns, even after a refusal toast on page 1. The
                    // other boxes fall through to the quiz checks when they do not load a lesson.
                    return;
                }
                if (b.top >= 258 && b.top <= 373 && b.right >= 191 && b.right <= 293) {
                    if (delayFrames == 0) {
                        isHidden = false;
                        lessonNumber = 2;
                        step = 1;
                        host.setStep(1);
                        host.setLevel(lessonNumber);
                        LessonNote.loadMidiAssets(scene);
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 12) {
                            isHidden = false;
                            lessonNumber = 13;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_twelve), 1);
                        }
                    }
                }
                if (b.top >= 143 && b.top <= 258 && b.right >= 296 && b.right <= 398) {
                    if (delayFrames == 0) {
                        isHidden = false;
                        lessonNumber = 3;
                        step = 1;
                        host.setStep(1);
                        host.setLevel(lessonNumber);
                        LessonNote.loadMidiAssets(scene);
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 13) {
                            isHidden = false;
                            lessonNumber = 14;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_thirteen), 1);
                        }
                    }
                }
                if (b.top >= 258 && b.top <= 373 && b.right >= 296 && b.right <= 398) {
                    if (delayFrames == 0) {
                        isHidden = false;
                        lessonNumber = 4;

                        // Lessons 4 to 10 do not load anything here. They stop lesson input with
                        // running = false and set finished2, so the next press starts their title
                        // card.
                        running = false;
                        finished2 = true;
                        step = 1;
                        host.setStep(1);
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 14) {
                            isHidden = false;
                            lessonNumber = 15;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_fourteen), 1);
                        }
                    }
                }
                if (b.top >= 143 && b.top <= 258 && b.right >= 385 && b.right <= 487) {
                    // Only the boxes from here on play host.playClick(); the four boxes above do
                    // not.
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 4) {
                            isHidden = false;
                            lessonNumber = 5;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_four), 1);
                        }
                    } else if (delayFrames == 1) {
                        // On page 1 this box returns to page 0 without any lock check.
                        delayFrames = 0;
                    }
                }
                if (b.top >= 258 && b.top <= 373 && b.right >= 385 && b.right <= 487) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 5) {
                            isHidden = false;
                            lessonNumber = 6;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_five), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 15) {
                            isHidden = false;
                            lessonNumber = 16;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_fifteen), 1);
                        }
                    }
                }
                if (b.top >= 380 && b.top <= 495 && b.right >= 191 && b.right <= 293) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 6) {
                            isHidden = false;
                            lessonNumber = 7;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_six), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 16) {
                            isHidden = false;
                            lessonNumber = 17;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_sixteen), 1);
                        }
                    }
                }
                if (b.top >= 495 && b.top <= 610 && b.right >= 191 && b.right <= 293) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 7) {
                            isHidden = false;
                            lessonNumber = 8;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_seven), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 17) {
                            isHidden = false;
                            lessonNumber = 18;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_seventeen), 1);
                        }
                    }
                }
                if (b.top >= 380 && b.top <= 495 && b.right >= 296 && b.right <= 398) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 8) {
                            isHidden = false;
                            lessonNumber = 9;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_eight), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 18) {
                            isHidden = false;
                            lessonNumber = 19;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_eighteen), 1);
                        }
                    }
                }
                if (b.top >= 495 && b.top <= 610 && b.right >= 296 && b.right <= 398) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 9) {
                            isHidden = false;
                            lessonNumber = 10;
                            step = 1;
                            running = false;
                            finished2 = true;
                            host.setStep(1);
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_nine), 1);
                        }
                    } else if (delayFrames == 1) {
                        if (highestUnlocked > 19) {
                            isHidden = false;
                            lessonNumber = 20;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_ninteen), 1);
                        }
                    }
                }
                if (b.top >= 380 && b.top <= 495 && b.right >= 385 && b.right <= 487) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 10) {
                            isHidden = false;
                            lessonNumber = 11;
                            step = 1;
                            host.setStep(1);
                            host.setLevel(lessonNumber);
                            // Lesson 11 also needs LessonSettings.lesson11Unlocked. Without it,
                            // lessonNumber is still 11 and the picker is closed, but no assets
                            // load; bigImageY and message are reset instead.
                            if (LessonSettings.lesson11Unlocked) {
                                LessonNote.loadIntroLessonAssets(scene);
                                return;
                            } else {
                                // canProceed keeps repeated presses from opening the unlock prompt
                                // again. It is cleared when a title card finishes.
                                if (!canProceed) {
                                    host.unlock();
                                    canProceed = true;
                                }
                                bigImageY = 700;
                                message = "";
                            }
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_ten), 1);
                        }
                    }
                }
                if (b.top >= 495 && b.top <= 610 && b.right >= 385 && b.right <= 487) {
                    host.playClick();
                    if (delayFrames == 0) {
                        if (highestUnlocked > 11) {
                            // The page switch uses the same lesson 11 gate as lesson 12 itself.
                            delayFrames = 1;
                        } else {
                            host.showToast(LessonSettings.context.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                }
            }


            // Answer buttons of the quiz steps in lessons 4 and 5
            if (b.left == 0) {
                // bonusPoints is the index of the quiz question on screen, and each answer box
                // accepts or rejects a set of indices. A right answer sets accessoryState to 1,
                // bumps correctCount, plays correctSound and calls host.onCorrectAnswer(). A wrong
                // one sets 2 and bumps correctCount2.
                if (lessonNumber == 4) {
                    // Step 5 splits indices 0 to 8 three ways: the top box accepts 1, 3 and 5, the
                    // middle one 0, 4 and 7, the bottom one 2, 6 and 8. The tests are written as
                    // exclusions, so an index above 8 counts as right in every box.
                    if (step == 5) {
                        if (b.top >= 175 && b.top <= 293 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints != 0 && bonusPoints != 2 && bonusPoints != 4 && bonusPoints != 6 && bonusPoints != 7 && bonusPoints != 8) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 315 && b.top <= 433 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints != 1 && bonusPoints != 2 && bonusPoints != 3 && bonusPoints != 5 && bonusPoints != 6 && bonusPoints != 8) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 451 && b.top <= 569 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints != 0 && bonusPoints != 1 && bonusPoints != 3 && bonusPoints != 4 && bonusPoints != 5 && bonusPoints != 7) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        }
                    } else if (step == 9) {
                        // Step 9 uses indices 0 to 3: 1 and 2 belong to the top box, 0 to the
                        // middle, 3 to the bottom. As in step 5, an index outside that range
                        // passes every exclusion and is accepted by all three boxes. The same
                        // holds for steps 11 and 13.
                        if (b.top >= 175 && b.top <= 293 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 315 && b.top <= 433 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 451 && b.top <= 569 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        }
                    } else if (step == 11) {
                        // Step 11: 1 belongs to the top box, 0 and 3 to the middle, 2 to the
                        // bottom.
                        if (b.top >= 175 && b.top <= 293 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 2 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 315 && b.top <= 433 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 1 || bonusPoints == 2) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 451 && b.top <= 569 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        }
                    } else if (step == 13) {
                        // Step 13: 0 and 2 belong to the top box, 1 to the middle, 3 to the
                        // bottom.
                        if (b.top >= 175 && b.top <= 293 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 1 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 315 && b.top <= 433 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 2 || bonusPoints == 3) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 451 && b.top <= 569 && b.right >= 415 && b.right <= 471) {
                            if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        }
                    }
                } else if (lessonNumber == 5) {
                    // Lesson 5 has five boxes and indices 0 to 11, and each index is accepted by
                    // exactly one box, so an index outside 0 to 11 is wrong everywhere. Steps 5
                    // and 7: top 3 and 11, second 2, 4 and 10, third 1, 5 and 9, fourth 0, 6 and
                    // 8, bottom 7.
                    if (step == 5 || step == 7) {
                        if (b.top >= 174 && b.top <= 258 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints == 3 || bonusPoints == 11) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 270 && b.top <= 354 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints == 2 || bonusPoints == 4 || bonusPoints == 10) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 368 && b.top <= 452 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints == 1 || bonusPoints == 5 || bonusPoints == 9) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 466 && b.top <= 550 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints == 0 || bonusPoints == 6 || bonusPoints == 8) {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            } else {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            }
                        } else if (b.top >= 561 && b.top <= 645 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 7) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        }
                    } else if (step == 10 || step == 12) {
                        // Steps 10 and 12: top 5, second 3, 7 and 11, third 1, 4, 6 and 9, fourth
                        // 2 and 8, bottom 0 and 10.
                        if (b.top >= 174 && b.top <= 258 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 5) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 270 && b.top <= 354 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 3 && bonusPoints != 7 && bonusPoints != 11) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 368 && b.top <= 452 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 1 && bonusPoints != 4 && bonusPoints != 6 && bonusPoints != 9) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 466 && b.top <= 550 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 2 && bonusPoints != 8) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 561 && b.top <= 645 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 0 && bonusPoints != 10) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        }
                    } else if (step == 17) {
                        // Step 17 matches steps 5 and 7 except for 8 and 9: 8 moves to the third
                        // box and 9 to the fourth.
                        if (b.top >= 174 && b.top <= 258 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 3 && bonusPoints != 11) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 270 && b.top <= 354 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 2 && bonusPoints != 4 && bonusPoints != 10) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 368 && b.top <= 452 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 1 && bonusPoints != 5 && bonusPoints != 8) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 466 && b.top <= 550 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 0 && bonusPoints != 6 && bonusPoints != 9) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 561 && b.top <= 645 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 7) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        }
                    } else if (step == 19) {
                        // Step 19 is step 17 with the boxes in reverse order: top 7, then 0, 6 and
                        // 9, then 1, 5 and 8, then 2, 4 and 10, bottom 3 and 11.
                        if (b.top >= 174 && b.top <= 258 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 7) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 270 && b.top <= 354 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 0 && bonusPoints != 6 && bonusPoints != 9) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 368 && b.top <= 452 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 1 && bonusPoints != 5 && bonusPoints != 8) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 466 && b.top <= 550 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 2 && bonusPoints != 4 && bonusPoints != 10) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        } else if (b.top >= 561 && b.top <= 645 && b.right >= 395 && b.right <= 479) {
                            if (bonusPoints != 3 && bonusPoints != 11) {
                                accessoryState = 2;
                                correctCount2++;
                                host.onWrongNote();
                                SlotHolder.wrongSound.play(1.0f);
                            } else {
                                accessoryState = 1;
                                SlotHolder.correctSound.play(1.0f);
                                correctCount++;
                                host.onCorrectNote();
                            }
                        }
                    }
                }
            }

            // Releases go to onTouchRelease wherever they land.
            if (b.left == 1) {
                onTouchRelease();
            }
        }

        // Only lessons 4 to 10 have a per-frame update here. It runs after all touches, so answers
        // given in this call are already counted.
        switch (lessonNumber) {

            case 4:
                updateLesson(deltaTime);
                break;
            case 5:
                update2(deltaTime);
                break;
            case 6:
                updateMelodicLesson(deltaTime);
                break;
            case 7:
                updateHarmonicLesson(deltaTime);
                break;
            case 8:
                updateMelodicStep(deltaTime);
                break;
            case 9:
                updateHarmonicStep(deltaTime);
                break;
            case 10:
                updateStep(deltaTime);
                break;
        }


        // tickCountdown runs on every call that no picker return cut short, even while the picker
        // is shown.
        tickCountdown(deltaTime);


        // Title card shown before a lesson starts
        if (cueReady) {
            // This cycles frameSprites 0 to 3 every noteScrollRate seconds. The while loop catches
            // up when one call covers several periods: deltaTime 0.2 with a 0.08 period advances
            // two frames and leaves 0.04. animTimer is shared with the control icon blink below.
            if (autoAdvance3) {
                animTimer += deltaTime;
                while (animTimer > noteScrollRate) {
                    animTimer -= noteScrollRate;
                    currentNoteIndex++;
                    currentNoteIndex %= 4;
                    backgroundSprite = frameSprites.get(currentNoteIndex);
                }
            }

            // A startTime of 0 marks a card that is not yet timed. It is set back to 0 when the
            // card ends, so the next card starts its own clock.
            if (startTime == 0) {
                startTime = System.nanoTime();
            }

            long currentTime = System.nanoTime();
            // This is the nanoTime difference in seconds: 1,300,000,000 ns gives 1.3.
            float elapsedTime = (currentTime - startTime) / 1000000000f;

            // Frames play until 1.3 s, then the lesson title shows, and from 2.6 s the banner and
            // title move.
            if (autoAdvance3 && elapsedTime > 1.3f) {
                autoAdvance3 = false;
                isFinalPhase = true;
                backgroundSprite = SlotHolder.titleBackground;
                // The localized word from R.string.lesson, a space, then the number: lesson 7
                // shows that word followed by 7.
                titleText = LessonSettings.context.getString(R.string.lesson) + " " + lessonNumber;
                textColor = Color.BLACK;
                textSize = 45;
                duration = 300;
                lastBeat = 280;
            } else if (isFinalPhase && elapsedTime > 2.6f) {

                // bannerX is an int. At deltaTime 0.0167 it gains 400 * 0.0167 = 6.68, truncated
                // to 6 per call, so 146 to 600 takes about 76 calls.
                if (bannerX < 600) {
                    bannerX += 400 * deltaTime;
                } else {
                    bannerX = 600;
                }
                // lastBeat falls from 280 to 138, and the text turns white once it drops below
                // 220.
                if (lastBeat > 138) {
                    lastBeat -= 300 * deltaTime;
                    if (lastBeat < 220) {
                        textColor = Color.WHITE;
                    }
                } else {
                    lastBeat = 138;
                }
                // The clamps above put both values exactly on 600 and 138 one call after they
                // overshoot. This equality depends on them: without the clamps the card would stay
                // open.
                if (bannerX == 600 && lastBeat == 138) {
                    isFinalPhase = false;
                    cueReady = false;
                    startTime = 0;
                    running = true;
                    // step comes from host.getSavedStep(), replacing the step 1 the picker set.
                    step = host.getSavedStep();
                    resetPlayer();
                    finishedBar = true;
                    backgroundSprite = SlotHolder.lessonBackground;
                    // Clearing canProceed lets the lesson 11 unlock prompt show again.
                    canProceed = false;
                    LessonStateX.scrollOffset = 0;
                    message = "";
                }
            }

        }

        // hitsInRow and bannerAlpha fade in by 4 per call, not per second, capped at 255. From 0
        // they reach 252 after 63 calls and 255 on the 64th.
        if (step > 0 && hitsInRow < 255) {
            hitsInRow += 4;
            if (hitsInRow > 255) {
                hitsInRow = 255;
            }
        }

        if (step > 0 && bannerAlpha < 255) {
            bannerAlpha += 4;
            if (bannerAlpha > 255) {
                bannerAlpha = 255;
            }
        }

        // While any overlay mode is set, controlIcon blinks between altSprites 0 and 1 every
        // noteScrollRateFast seconds.
        if (autoAdvance2 || inputPending || isLooping) {
            animTimer += deltaTime;
            while (animTimer > noteScrollRateFast) {
                animTimer -= noteScrollRateFast;
                currentIndex++;
                currentIndex %= 2;
                controlIcon = altSprites.get(currentIndex);
            }
        }

        // This finishes an octave-button move for whichever octave flag is set. Falling from 0 to
        // -300 at 900 px/s takes about a third of a second. Rising from -800 to -600 at 700 px/s
        // takes about 0.29 s.
        if (hasSoundEffect) {
            if (isLayoutOne) {
                if (slideOffset < -600) {
                    // slideOffset is an int, so each += or -= truncates toward zero. At deltaTime
                    // 0.0167 this step is 700 * 0.0167 = 11.69, and -800 + 11.69 = -788.31 becomes
                    // -788.
                    slideOffset += 700 * deltaTime;
                } else {
                    // Clamping to exactly -600 lines the strip up however far the last step
                    // overshot. currentBackdrop changes only now, so the direction tests keep
                    // seeing the old strip during the slide.
                    slideOffset = -600;
                    currentBackdrop = SlotHolder.octaveStrip1;
                    hasSoundEffect = false;
                }
            } else if (isSelectedSecond) {
                if (currentBackdrop == SlotHolder.octaveStrip1) {
                    if (slideOffset > -300) {
                        slideOffset -= 900 * deltaTime;
                    } else {
                        slideOffset = -300;
                        currentBackdrop = SlotHolder.octaveStrip2;
                        hasSoundEffect = false;
                    }
                } else {
                    if (currentBackdrop == SlotHolder.octaveStrip3 || currentBackdrop == SlotHolder.octaveStrip4 || currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                        if (slideOffset < -600) {
                            slideOffset += 700 * deltaTime;
                        } else {
                            slideOffset = -600;
                            currentBackdrop = SlotHolder.octaveStrip2;
                            hasSoundEffect = false;
                        }
                    }
                }
            } else if (isFirstPlay) {
                if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2) {
                    if (slideOffset > -300) {
                        slideOffset -= 900 * deltaTime;
                    } else {
                        slideOffset = -300;
                        currentBackdrop = SlotHolder.octaveStrip3;
                        hasSoundEffect = false;
                    }
                } else {
                    if (currentBackdrop == SlotHolder.octaveStrip4 || currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                        if (slideOffset < -600) {
                            slideOffset += 700 * deltaTime;
                        } else {
                            slideOffset = -600;
                            currentBackdrop = SlotHolder.octaveStrip3;
                            hasSoundEffect = false;
                        }
                    }
                }
            } else if (isLayoutFour) {
                if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2 || currentBackdrop == SlotHolder.octaveStrip3) {
                    if (slideOffset > -300) {
                        slideOffset -= 900 * deltaTime;
                    } else {
                        slideOffset = -300;
                        currentBackdrop = SlotHolder.octaveStrip4;
                        hasSoundEffect = false;
                    }
                } else {

                    if (currentBackdrop == SlotHolder.octaveStrip5 || currentBackdrop == SlotHolder.octaveStrip6) {
                        if (slideOffset < -600) {
                            slideOffset += 700 * deltaTime;
                        } else {
                            slideOffset = -600;
                            currentBackdrop = SlotHolder.octaveStrip4;
                            hasSoundEffect = false;
                        }
                    }
                }
            } else if (introFinished) {
                if (currentBackdrop == SlotHolder.octaveStrip1 || currentBackdrop == SlotHolder.octaveStrip2 || currentBackdrop == SlotHolder.octaveStrip3 || currentBackdrop == SlotHolder.octaveStrip4) {
                    if (slideOffset > -300) {
                        slideOffset -= 900 * deltaTime;
                    } else {
                        slideOffset = -300;
                        currentBackdrop = SlotHolder.octaveStrip5;
                        hasSoundEffect = false;
                    }
                } else {
                    if (currentBackdrop == SlotHolder.octaveStrip6) {
                        if (slideOffset < -600) {
                            slideOffset += 700 * deltaTime;
                        } else {
                            slideOffset = -600;
                            currentBackdrop = SlotHolder.octaveStrip5;
                            hasSoundEffect = false;
                        }
                    }
                }
            } else if (hasStarted) {
                if (slideOffset > -300) {
                    slideOffset -= 900 * deltaTime;
                } else {
                    slideOffset = -300;
                    currentBackdrop = SlotHolder.octaveStrip6;
                    hasSoundEffect = false;
                }
            }
        }

        updateSlide(deltaTime);

        // isSilent and isCountingDown run the same two slides toward strip 1 and strip 4 without a
        // button press. currentBackdrop is set first, then the matching enterMode method runs once
        // the target offset is reached.
        if (isSilent) {
            if (slideOffset < -600) {
                slideOffset += 700 * deltaTime;
            } else {
                slideOffset = -600;

                isSilent = false;
                currentBackdrop = SlotHolder.octaveStrip1;
                enterModeOne();
            }
        } else if (isCountingDown) {
            if (slideOffset > -300) {
                slideOffset -= 900 * deltaTime;
            } else {
                slideOffset = -300;

                isCountingDown = false;
                currentBackdrop = SlotHolder.octaveStrip4;
                enterModeFour();
            }
        }

        // Two floating sprites drift while a cloud scene is shown. The first resets to 320, 500
        // and full red once cloudX reaches 420 and bottomBound falls to -420. backdrop and
        // noteSpriteCenter always get different members of the A/B pair. The second resets to 300,
        // 500 and full alpha once centerX is at most 240 and centerY at most -400.
        if (backupHelper == SlotHolder.cloudScene1 || backupHelper == SlotHolder.cloudScene2) {
            bottomBound -= 120 * deltaTime;
            cloudX += 40 * deltaTime;
            cloudXCarry += 40 * deltaTime % 1;
            cloudX += (int) cloudXCarry;
            cloudXCarry -= (int) cloudXCarry;
            colorRed -= 50 * deltaTime;
            // colorRed and centerAlpha are floored at 0 so they stay within a color channel's 0 to
            // 255 range.
            if (colorRed < 0) {
                colorRed = 0;
            }
            if (cloudX >= 420 && bottomBound <= -420) {
                cloudX = 320;
                bottomBound = 500;
                colorRed = 255;
                if (random.nextInt(2) == 0) {
                    backdrop = SlotHolder.floatingSpriteA;
                    noteSpriteCenter = SlotHolder.floatingSpriteB;
                } else {
                    backdrop = SlotHolder.floatingSpriteB;
                    noteSpriteCenter = SlotHolder.floatingSpriteA;
                }
            }
            centerY -= 100 * deltaTime;
            centerX -= 20 * deltaTime;
            centerAlpha -= 40 * deltaTime;
            if (centerAlpha < 0) {
                centerAlpha = 0;
            }
            if (centerX <= 240 && centerY <= -400) {
                centerX = 300;
                centerY = 500;
                centerAlpha = 255;
                if (random.nextInt(2) == 0) {
                    activeNote = SlotHolder.floatingSpriteA;
                } else {
                    activeNote = SlotHolder.floatingSpriteB;
                }
            }
        } else {
            // Outside cloud scenes, anchorY falls at 150 px/s while positive, then is pinned at
            // -100.
            if (anchorY > 0) {
                anchorY -= 150 * deltaTime;
            } else {
                anchorY = -100;
            }
            anchorSize -= 2;
        }

        // countD, countE and alpha move toward 805, -100 and 50, and each stops on the first call
        // that reaches or passes its limit.
        if (animationRunning || animationDone) {
            if (countD < 805) {
                countD += 120 * deltaTime;
            }
            if (countE > -100) {
                countE -= 120 * deltaTime;
            }
            if (alpha > 50) {
                alpha -= 20 * deltaTime;
            }
        }


    }

    // Key handlers that walk the scripted lessons forward by lesson number and current step.
    public static boolean lesson6Step17Reported;
    public static boolean lesson7Step8Reported;
    public static boolean lesson8Step7Reported;
    public static boolean lesson8Step11Reported;
    public static boolean bonusStepD;
    public static boolean bonusStepE;
    boolean flagCKeyPressed;
    boolean flagDKeyPressed;
    boolean advanceKeyPressed;
    private int startY;
    private int statusHideY;
    private int messageDelay = 40;
    private int advancePressCount;
    private int prevColor;
    private int pageIndex2;
    private int bigY;
    private int statusColor;
    private int bigTextAlpha;
    private int cloudTimer;

    // Slides the banner left until it rests at x = 146.
    private void tickCountdown(float delta) {
        if (!isReady) return;

        // finishedBar is cleared on every active frame, including the frame that snaps the banner
        // into place.
        finishedBar = false;
        if (bannerX > 146) {
            // The cast truncates toward zero, so at delta 0.016 a banner at 300 moves to 294 (300
            // - 5.92 = 294.08). A step can go past 146, and the next call then snaps it back to
            // 146.
            bannerX = (int) (bannerX - delta * 370.0F);
        } else {
            bannerX = 146;
            finished2 = true;
            cueReady = true;
            // Clearing isReady makes every later call return at the top until isReady is set
            // again. finished2 and cueReady stay set.
            isReady = false;
        }
    }

    private void onANotePlayed() {
        isSoundEnabled = true;

        // In these scripted steps this key is never expected, so it calls markFinished. In any
        // other lesson or step it only sets isSoundEnabled. Lesson 9 step 4 is listed here, but no
        // expected-key handler covers it, so those handlers do nothing there.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();
    }

    private void handleInputX() {
        isCorrect = true;

        // Same step list as in onANotePlayed. When a scripted step is added, every one of these
        // lists has to be kept in line.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();
    }

    private void handleInputP() {
        isMuted = true;

        // Same step list as in onANotePlayed and handleInputX.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();
    }

    // Key expected while animFlagA is set; the note count decides which key is expected next.
    private void processInputJ() {
        cPressed = true;

        if (lessonNumber == 6 && step == 12) {
            // Every expected-key branch has the same shape. A press while its flag is clear calls
            // markFinished. Otherwise the flag is used up and correctCount picks the next flag to
            // arm. A count that is not listed arms nothing.
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                if (sc == 1 || sc == 2) animFlagA = true;
                else if (sc == 3) animFlagB = true;
                else if (sc == 7) animFlagC = true;
                else if (sc == 11) {
                    // The flag is static, so all LessonPlayer instances share it and the report is
                    // sent at most once per process, even if the lesson is replayed.
                    if (!auClaireCueShown) {
                        host.markSection();
                        auClaireCueShown = true;
                    }
                    // Lesson 6 step 12 ends by loading its own song and calling showLessonPrompt.
                    // The other step ends call showInterstitial.
                    step = 13;
                    SlotHolder.audioPlayer.play(1.0F);
                    loadMidi("auclair_pno.mid");
                    setPlayMode(1);

                    // Every step end sets pageIndex2 to 249 and bigY to -200. The bonus branches
                    // set pageIndex2 to 700 instead.
                    pageIndex2 = 249;
                    bigY = -200;
                    autoAdvance = false;

                    clearAnimFlags();

                    // Save the counts before zeroing them. Swapping these lines would store 0 in
                    // lastIndex and beatCount. Every step end below uses the same save-then-zero
                    // order.
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;

                    host.unlock();
                }

                // frameDelay is reset to 140 after every accepted press, including the press that
                // moves to step 13.
                frameDelay = 140;
            }
        } else if (lessonNumber == 6 && step == 17) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                // Only a count of exactly 25 ends the step. At any other count this press arms no
                // flag.
                if (correctCount == 25) {
                    if (!lesson6Step17Reported) {
                        host.markSection();
                        lesson6Step17Reported = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();

                    step = 18;
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    SlotHolder.audioPlayer.play(1.0F);

                    pageIndex2 = 249;
                    bigY = -200;
                    host.showInterstitial();
                }
            }
        } else if (lessonNumber == 7 && step == 8) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                if (sc == 14) animFlagA = true;
                else if (sc == 15) {
                    animFlagE = true;
                    animFlagC = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 7) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                // True only when sc is 7, 9, 20 or 22. Of these, 7 and 20 also set autoAdvance.
                if (!(sc != 7 && sc != 9 && sc != 20 && sc != 22)) {
                    animFlagB = true;
                    if (sc == 7 || sc == 20) autoAdvance = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 11) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                // sc 1, 2, 10 and 11 take the else branch and re-arm animFlagA.
                if (!(sc == 1 || sc == 2 || sc == 10 || sc == 11)) {
                    if (sc == 3 || sc == 12) animFlagE = true;
                    else if (sc == 18) {
                        if (!lesson8Step11Reported) {
                            host.markSection();
                            lesson8Step11Reported = true;
                        }

                        autoAdvance = false;
                        clearAnimFlags();

                        step = 12;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.audioPlayer.play(1.0F);

                        pageIndex2 = 249;
                        bigY = -200;
                        host.showInterstitial();
                    }
                } else {
                    animFlagA = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 9 && step == 10) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                if (sc == 9 || sc == 34) animFlagB = true;
                else if (sc == 49) {
                    // The two notes are played before the report and the step change.
                    controls.noteOn55();
                    controls.noteOn48();
                    if (!keyboardVisible) {
                        host.markSection();
                        keyboardVisible = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();

                    step = 11;
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    SlotHolder.audioPlayer.play(1.0F);

                    loadMidi("Jingle Bells-James Pierpont.mid");
                    setPlayMode(1);

                    // A failed seek only prints the stack trace. By then step 11, the saved counts
                    // and the loaded file are already set, so the lesson still moves on.
                    try {
                        if (player != null) {
                            // For a 120000 ms file this seeks to 60000 + 40000 - 10000 = 90000 ms.
                            // Both parts use integer division, so a 100001 ms file gives 50000 +
                            // 33333 - 10000 = 73333 ms.
                            player.seekTo(player.getDuration() / 2 + player.getDuration() / 3 - 10000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    pageIndex2 = 249;
                    bigY = -200;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 10 && step == 19) {
            if (!animFlagA) markFinished();
            else {
                applyScreenSize();
                animFlagA = false;

                int sc = correctCount;

                if (sc == 1 || sc == 5) {
                    animFlagB = true;
                    controls.noteOn55();
                    controls.noteOn52();
                    controls.noteOn48();
                } else if (!(sc == 23 || sc == 26)) {
                    // sc 4, 22 and 25 take the else branch and re-arm animFlagA. Only 22 also sets
                    // autoAdvance.
                    if (!(sc == 4 || sc == 22 || sc == 25)) {
                        if (sc == 8) animFlagC = true;
                        else if (sc == 18) animFlagE = true;
                        else if (sc == 28) {
                            if (!songPrepared) {
                                host.markSection();
                                songPrepared = true;
                            }

                            autoAdvance = false;
                            clearAnimFlags();

                            step = 20;
                            lastIndex = correctCount;
                            beatCount = correctCount2;
                            correctCount = 0;
                            correctCount2 = 0;
                            SlotHolder.audioPlayer.play(1.0F);

                            // Step 20 loads its song and sets play mode 1 after the counts are
                            // saved and zeroed, as at the other step ends that change songs.
                            loadMidi("brotherjohn.mid");
                            setPlayMode(1);

                            pageIndex2 = 249;
                            bigY = -200;
                            host.showInterstitial();
                        }
                    } else {
                        animFlagA = true;
                        if (sc == 22) autoAdvance = true;
                    }
                } else {
                    animFlagE = true;
                }

                frameDelay = 140;
            }
        }
    }

    // Pressed twice in a row, this key rewinds the lesson by a step.
    private void processInputK() {
        finished = true;

        // markFinished runs before the press is counted, so in a scripted step the second press
        // both calls markFinished and rewinds.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();

        // Only this method changes pageIndex, and it clears it only on the second press. Presses
        // of other keys in between do not reset the count.
        pageIndex++;
        if (pageIndex >= 2) {
            pageIndex = 0;
            rewindStep();
        }
    }

    // Key expected while animFlagB is set.
    private void processInputL() {
        isFinished = true;
        if (lessonNumber == 6 && step == 12) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                if (sc == 4) animFlagC = true;
                else if (sc == 6) {
                    animFlagA = true;
                    autoAdvance = true;
                } else if (sc == 9) animFlagB = true;
                else if (sc == 10) animFlagA = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 6 && step == 17) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                if (sc == 16) animFlagD = true;
                else if (sc == 20) animFlagE = true;
                else if (sc == 24) animFlagA = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 7 && step == 8) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                // sc 4 and 12 take the else branch and re-arm animFlagB.
                if (!(sc == 4 || sc == 12)) {
                    if (sc == 5) {
                        animFlagE = true;
                        animFlagD = true;
                    } else if (sc == 13) animFlagA = true;
                } else {
                    animFlagB = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 7) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                // sc 8 and 21 take the else branch and arm animFlagA.
                if (!(sc == 8 || sc == 21)) {
                    if (sc == 10 || sc == 23) animFlagC = true;
                } else {
                    animFlagA = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 11) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                // Only count 9 arms a flag here. At any other count the press clears animFlagB and
                // leaves nothing armed.
                if (correctCount == 9) {
                    pageIndex2 = 700;
                    animFlagA = true;
                    bonusStepA = true;
                    // backupHelper holds the Sized of whichever bonus slot was reached last. Each
                    // slot keeps its own static flag, so they can all end up set.
                    backupHelper = SlotHolder.bonusSlotA;
                    autoAdvance = false;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 9 && step == 10) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                // sc 10, 22 and 35 arm animFlagC. sc 21 and 46 re-arm animFlagB.
                if (sc != 10 && sc != 22 && sc != 35) {
                    if (sc != 21 && sc != 46) {
                        if (sc == 24) {
                            animFlagE = true;
                            controls.noteOn55();
                        } else if (sc == 48) {
                            animFlagA = true;
                        }
                    } else {
                        animFlagB = true;
                    }
                } else {
                    animFlagC = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 10 && step == 19) {
            if (!animFlagB) markFinished();
            else {
                applyScreenSize();
                animFlagB = false;

                int sc = correctCount;

                if (sc == 2 || sc == 6) animFlagC = true;

                frameDelay = 140;
            }
        }
    }

    // Pressed twice in a row, this key moves the lesson on by a step.
    private void onDSharpNotePlayed() {
        advanceKeyPressed = true;

        // markFinished runs before the press is counted, so in a scripted step the second press
        // both calls markFinished and advances.
        if (lessonNumber == 6 && (step == 12 || step == 17)) markFinished();
        else if (lessonNumber == 7 && step == 8) markFinished();
        else if (lessonNumber == 8 && (step == 7 || step == 11)) markFinished();
        else if (lessonNumber == 9 && (step == 4 || step == 10)) markFinished();
        else if (lessonNumber == 10 && step == 19) markFinished();

        // advancePressCount is cleared only here on the second press. Other keys pressed in
        // between do not reset it.
        advancePressCount++;
        if (advancePressCount >= 2) {
            advancePressCount = 0;
            advanceStep();
        }
    }

    // Key expected while animFlagC is set.
    private void onENotePlayed() {
        flagCKeyPressed = true;
        if (lessonNumber == 6 && step == 12) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 5 || sc == 8) animFlagB = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 6 && step == 17) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 2 || sc == 5 || sc == 9 || sc == 12) {
                    animFlagD = true;
                    if (sc == 12) {
                        // Count 12 arms animFlagD like the others in this list, and also opens
                        // bonus slot B.
                        pageIndex2 = 700;
                        bonusStepB = true;
                        backupHelper = SlotHolder.bonusSlotB;
                        autoAdvance = false;
                    }
                } else if (sc == 23) animFlagB = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 7 && step == 8) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 2) animFlagC = true;
                else if (sc == 7 || sc == 8 || sc == 16 || sc == 19) {
                    animFlagE = true;
                    if (sc == 16) autoAdvance = true;
                    // Holds correctCount one below the value just matched, for example 16 becomes
                    // 15 with autoAdvance set. onFNotePlayed does the same rewind for 6, 9, 17
                    // and 18.
                    correctCount = sc - 1;
                } else if (sc == 3 || sc == 11) animFlagB = true;
                else if (sc == 20) {
                    if (!lesson7Step8Reported) {
                        host.markSection();
                        lesson7Step8Reported = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();

                    step = 9;
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    SlotHolder.audioPlayer.play(1.0F);

                    pageIndex2 = 249;
                    bigY = -200;
                    host.showInterstitial();
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 7) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 11 || sc == 24) animFlagD = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 11) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 6 || sc == 7 || sc == 15 || sc == 16) animFlagC = true;
                else if (sc == 8) animFlagB = true;
                else if (sc == 17) animFlagA = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 9 && step == 10) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                // These counts re-arm animFlagC. Of them, 1, 4, 26 and 29 also play the two notes,
                // and 19 sets autoAdvance.
                if (sc == 1 || sc == 2 || sc == 3 || sc == 4 || sc == 5 || sc == 6 || sc == 17 || sc == 18 || sc == 19
                        || sc == 26 || sc == 27 || sc == 28 || sc == 29 || sc == 30 || sc == 31 || sc == 42 || sc == 43) {
                    animFlagC = true;
                    if (sc == 1 || sc == 4 || sc == 26 || sc == 29) {
                        controls.noteOn55();
                        controls.noteOn48();
                    }
                    if (correctCount == 19) autoAdvance = true;
                } else if (sc == 44) {
                    animFlagE = true;
                    autoAdvance = true;
                } else if (sc == 7 || sc == 32) {
                    animFlagE = true;
                    autoAdvance = true;
                    controls.noteOn55();
                    controls.noteOn48();
                } else if (sc == 11 || sc == 36) {
                    // sc 11 opens bonus slot D and sc 36 opens slot E. Both set pageIndex2 to 700
                    // and clear autoAdvance before the slot is picked.
                    animFlagD = true;
                    pageIndex2 = 700;
                    autoAdvance = false;
                    controls.noteOn55();
                    controls.noteOn48();
                    if (correctCount == 11) {
                        bonusStepD = true;
                        backupHelper = SlotHolder.bonusSlotD;
                    } else if (correctCount == 36) {
                        bonusStepE = true;
                        backupHelper = SlotHolder.bonusSlotE;
                    }
                } else if (sc == 20 || sc == 23) {
                    animFlagB = true;
                    if (sc == 20) controls.noteOn50();
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 10 && step == 19) {
            if (!animFlagC) markFinished();
            else {
                applyScreenSize();
                animFlagC = false;

                int sc = correctCount;

                if (sc == 3 || sc == 7 || sc == 17 || sc == 21) {
                    animFlagA = true;
                    if (sc == 7) autoAdvance = true;
                } else if (sc == 9 || sc == 12) {
                    animFlagD = true;
                    controls.noteOn55();
                    controls.noteOn52();
                    controls.noteOn48();
                }

                frameDelay = 140;
            }
        }
    }

    // Key expected while animFlagD is set.
    private void onFNotePlayed() {
        flagDKeyPressed = true;
        if (lessonNumber == 6 && step == 12) {
            // In lesson 6 step 12 this key is never expected, so it always calls markFinished,
            // whatever animFlagD holds.
            markFinished();
        } else if (lessonNumber == 6 && step == 17) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 3 || sc == 6 || sc == 10) animFlagE = true;
                else if (sc == 13 || sc == 14 || sc == 17 || sc == 18) animFlagD = true;
                else if (sc == 15 || sc == 19) animFlagB = true;
                else if (sc == 22) animFlagC = true;

                frameDelay = 140;
            }
        } else if (lessonNumber == 7 && step == 8) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 1 || sc == 10) animFlagC = true;
                else if (sc == 6 || sc == 9 || sc == 17 || sc == 18) {
                    animFlagE = true;
                    // Same one-below rewind as in onENotePlayed, for example 9 becomes 8.
                    correctCount = sc - 1;
                    if (correctCount == 6) autoAdvance = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 7) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 1 || sc == 2 || sc == 5 || sc == 12 || sc == 13 || sc == 14 || sc == 15 || sc == 18
                        || sc == 25) {
                    animFlagD = true;
                    // Count 13 re-arms animFlagD and also opens bonus slot C.
                    if (sc == 13) {
                        pageIndex2 = 700;
                        bonusStepC = true;
                        backupHelper = SlotHolder.bonusSlotC;
                        autoAdvance = false;
                    }
                } else if (sc == 3 || sc == 16) animFlagE = true;
                else if (sc == 6 || sc == 19) {
                    animFlagA = true;
                    autoAdvance = true;
                } else if (sc == 26) {
                    if (!lesson8Step7Reported) {
                        host.markSection();
                        lesson8Step7Reported = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();

                    step = 8;
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    SlotHolder.audioPlayer.play(1.0F);

                    loadMidi("good_king_pno.mid");
                    setPlayMode(1);

                    pageIndex2 = 249;
                    bigY = -200;
                    host.showInterstitial();
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 8 && step == 11) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 5 || sc == 14) {
                    animFlagC = true;
                    autoAdvance = true;
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 9 && step == 10) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 12 || sc == 13 || sc == 14 || sc == 15 || sc == 37 || sc == 38 || sc == 39 || sc == 40) {
                    animFlagD = true;
                    if (sc == 12 || sc == 37) {
                        controls.noteOn55();
                        controls.noteOn50();
                    }
                } else if (sc == 16 || sc == 41) {
                    animFlagC = true;
                    controls.noteOn55();
                    controls.noteOn48();
                } else if (sc == 47) {
                    animFlagB = true;
                    controls.noteOn55();
                }

                frameDelay = 140;
            }
        } else if (lessonNumber == 10 && step == 19) {
            if (!animFlagD) markFinished();
            else {
                applyScreenSize();
                animFlagD = false;

                int sc = correctCount;

                if (sc == 10 || sc == 13) animFlagE = true;
                else if (sc == 16 || sc == 20) animFlagC = true;

                frameDelay = 140;
            }
        }
    }

    /**
     * Drives the guided exercises of lessons 6 to 10. Every input handler first sets its own boolean.
     * For the guided lessonNumber and step pairs, it then either moves the exercise on or calls
     * markFinished(). The four flag handlers pair with animFlagE (next), animFlagA (retry), animFlagB
     * (replay, or animFlagD in lesson 7) and animFlagC (advance). A press whose flag is not set ends
     * the exercise. A matching press clears that flag and uses correctCount to choose which flag, and
     * so which handler, is expected next.
     */
    public static boolean handGuideLoaded;
    public static boolean l4Chosen;
    public static boolean m4Chosen;
    private int comboCount;
    private int missCount;
    boolean isPressed;

    /**
     * Skip, pause, back and exit all share one rule. In any guided pair, and also in lesson 9 step
     * 4, the exercise ends at once. Anywhere else the call only sets its boolean.
     */
    private void onSkipRequested() {
        isAnswered = true;
        if (lessonNumber == 6 && (step == 12 || step == 17)) {
            markFinished();
        } else {
            if (lessonNumber != 7 || step != 8) {
                if (lessonNumber != 8 || (step != 7 && step != 11)) {
                    if (lessonNumber != 9 || (step != 4 && step != 10)) {
                        if (lessonNumber != 10 || step != 19) {
                            return;
                        }
                    }
                }
            }
            markFinished();
        }
    }

    /**
     * Accepted only while animFlagE is set. Without it, any guided step here ends the exercise.
     */
    private void onNextRequested() {
        busy = true;
        if (lessonNumber == 6) {
            if (step == 12) {
                markFinished();
            } else if (step == 17) {
                if (animFlagE) {
                    applyScreenSize();
                    animFlagE = false;
                    if (correctCount == 1 || correctCount == 4 || correctCount == 8 || correctCount == 11) {
                        animFlagC = true;
                    } else if (correctCount == 7) {
                        animFlagE = true;
                        autoAdvance = true;
                    } else if (correctCount == 21) {
                        animFlagD = true;
                        autoAdvance = true;
                    }
                    // Every accepted press resets frameDelay to 140, including presses that
                    // matched none of the listed counts. Those presses leave the handler's own
                    // flag cleared.
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                if (animFlagE) {
                    applyScreenSize();
                    animFlagE = false;
                    // Counts 6 to 9 and 16 to 19 take the else branch below and keep animFlagE, so
                    // next is expected again. Every other count falls through to the checks for 10
                    // and 20.
                    if (correctCount != 6 && correctCount != 7 && correctCount != 8 && correctCount != 9 && correctCount != 16 && correctCount != 17 && correctCount != 18 && correctCount != 19) {
                        if (correctCount == 10) {
                            animFlagE = false;
                            animFlagC = true;
                            animTarget = 700;
                            chordStarted = true;
                            backupHelper = SlotHolder.lowerSlotV4;
                            autoAdvance = false;
                        } else if (correctCount == 20) {
                            // Lesson 7 can reach step 9 from count 20 through either next or
                            // advance. The static guard keeps showKeyboard() to one call.
                            if (!keyboardVisible) {
                                host.show();
                                keyboardVisible = true;
                            }
                            autoAdvance = false;
                            clearAnimFlags();
                            step = 9;
                            lastIndex = correctCount;
                            beatCount = correctCount2;
                            correctCount = 0;
                            correctCount2 = 0;
                            // Music volume returns to full on every step change.
                            SlotHolder.music.play(1.0F);
                            animTarget = 249;
                            bigImageY = -200;
                            host.showInterstitial();
                        }
                    } else {
                        animFlagE = true;
                        if (correctCount == 6 || correctCount == 16) {
                            autoAdvance = true;
                        }
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                if (animFlagE) {
                    applyScreenSize();
                    animFlagE = false;
                    if (correctCount == 4 || correctCount == 17) {
                        animFlagD = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 11) {
                if (animFlagE) {
                    applyScreenSize();
                    animFlagE = false;
                    if (correctCount == 4 || correctCount == 13) {
                        animFlagD = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                if (animFlagE) {
                    applyScreenSize();
                    animFlagE = false;
                    if (correctCount == 8 || correctCount == 33) {
                        animFlagA = true;
                    } else if (correctCount == 25) {
                        animFlagC = true;
                        animTarget = 700;
                        bonusStepB = true;
                        backupHelper = SlotHolder.slotL4;
                        autoAdvance = false;
                    } else if (correctCount == 45) {
                        animFlagE = true;
                        controls.noteOn55();
                        controls.noteOn50();
                    } else if (correctCount == 46) {
                        animFlagD = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                if (animFlagE) {
                    applyScreenSize();
                    animFlagE = false;
                    if (correctCount == 11) {
                        animFlagC = true;
                    } else if (correctCount == 14) {
                        animTarget = 700;
                        animFlagE = true;
                        brotherJohnPlayed = true;
                        backupHelper = SlotHolder.slotU4;
                        autoAdvance = false;
                    } else if (correctCount == 15 || correctCount == 19) {
                        animFlagD = true;
                        controls.noteOn55();
                        controls.noteOn52();
                        controls.noteOn48();
                    } else if (correctCount == 24 || correctCount == 27) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        }
    }

    /**
     * Same rule as onSkipRequested: a guided pair, or lesson 9 step 4, ends the exercise, and
     * anything else just returns.
     */
    private void onPauseRequested() {
        isBuffering = true;
        if (lessonNumber == 6 && (step == 12 || step == 17)) {
            markFinished();
        } else {
            if (lessonNumber != 7 || step != 8) {
                if (lessonNumber != 8 || (step != 7 && step != 11)) {
                    if (lessonNumber != 9 || (step != 4 && step != 10)) {
                        if (lessonNumber != 10 || step != 19) {
                            return;
                        }
                    }
                }
            }
            markFinished();
        }
    }

    /**
     * Accepted only while animFlagA is set. Where the same flag is set again, as at counts 1 and 2
     * below, retry is expected once more.
     */
    private void onRetryRequested() {
        isFailed = true;
        if (lessonNumber == 6) {
            if (step == 12) {
                if (animFlagA) {
                    applyScreenSize();
                    animFlagA = false;
                    if (correctCount == 1 || correctCount == 2) {
                        animFlagA = true;
                    } else if (correctCount == 3) {
                        animFlagB = true;
                    } else if (correctCount == 7) {
                        animFlagC = true;
                    } else if (correctCount == 11) {
                        if (!auClaireCueShown) {
                            host.markSection();
                            auClaireCueShown = true;
                        }
                        // No branch in this class matches the new step. From here every handler
                        // only sets its own boolean until step or lessonNumber changes again. The
                        // same is true after each other step change here.
                        step = 13;
                        SlotHolder.music.play(1.0F);
                        // The new file is loaded and the play mode is set before
                        // host.startPlayback() runs below.
                        loadMidi("auclair_pno.mid");
                        setPlayMode(1);
                        animTarget = 249;
                        bigImageY = -200;
                        autoAdvance = false;
                        clearAnimFlags();
                        // lastIndex and beatCount must be copied before the two counters are
                        // zeroed below. Moving the resets above these lines would store 0 in both.
                        // The same order holds in every step change in this class.
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        host.startPlayback();
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 17) {
                if (animFlagA) {
                    applyScreenSize();
                    animFlagA = false;
                    // In this step only count 25 acts. Other accepted presses clear animFlagA
                    // without setting any flag or frameDelay.
                    if (correctCount == 25) {
                        if (!handGuideLoaded) {
                            host.markSection();
                            handGuideLoaded = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 18;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.music.play(1.0F);
                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                if (animFlagA) {
                    applyScreenSize();
                    animFlagA = false;
                    if (correctCount == 14) {
                        animFlagA = true;
                    } else if (correctCount == 15) {
                        animFlagE = true;
                        animFlagC = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                if (animFlagA) {
                    applyScreenSize();
                    animFlagA = false;
                    // All four counts switch to replay. Only 7 and 20 also turn on autoAdvance.
                    if (correctCount == 7 || correctCount == 9 || correctCount == 20 || correctCount == 22) {
                        animFlagB = true;
                        if (correctCount == 7 || correctCount == 20) {
                            autoAdvance = true;
                        }
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 11) {
                if (animFlagA) {
                    applyScreenSize();
                    animFlagA = false;
                    if (correctCount == 1 || correctCount == 2 || correctCount == 10 || correctCount == 11) {
                        animFlagA = true;
                    } else if (correctCount == 3 || correctCount == 12) {
                        animFlagE = true;
                    } else if (correctCount == 18) {
                        if (!cAdShown) {
                            host.showInterstitial();
                            cAdShown = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 12;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.music.play(1.0F);
                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                if (animFlagA) {
                    applyScreenSize();
                    animFlagA = false;
                    if (correctCount == 9 || correctCount == 34) {
                        animFlagB = true;
                    } else if (correctCount == 49) {
                        controls.noteOn55();
                        controls.noteOn48();
                        // The static guard means enableDemo() runs only on the first pass through
                        // count 49.
                        if (!isDemoEnabled) {
                            host.markSection();
                            isDemoEnabled = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 11;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.music.play(1.0F);
                        // This step change uses the seek below instead of host.showInterstitial().
                        loadMidi("Jingle Bells-James Pierpont.mid");
                        setPlayMode(1);

                        // An exception from the seek is only printed. Step 11, the counter resets
                        // and the loaded MIDI all stay in place, so the lesson still moves on
                        // without the jump.
                        try {
                            if (player != null) {
                                // MediaPlayer.getDuration() is in milliseconds, and each term is
                                // divided on its own before the 10000 ms lead-in is subtracted. A
                                // 120000 ms track seeks to 60000 + 40000 - 10000 = 90000 ms. A
                                // track of 12000 ms or less gives a target of zero or below.
                                player.seekTo(player.getDuration() / 2 + player.getDuration() / 3 - 10000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        animTarget = 249;
                        bigImageY = -200;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                if (animFlagA) {
                    applyScreenSize();
                    animFlagA = false;
                    if (correctCount == 1 || correctCount == 5) {
                        animFlagB = true;
                        controls.noteOn55();
                        controls.noteOn52();
                        controls.noteOn48();
                    } else if (correctCount == 23 || correctCount == 26) {
                        animFlagE = true;
                    } else if (correctCount == 4 || correctCount == 22 || correctCount == 25) {
                        animFlagA = true;
                        if (correctCount == 22) {
                            autoAdvance = true;
                        }
                    } else if (correctCount == 8) {
                        animFlagC = true;
                    } else if (correctCount == 18) {
                        animFlagE = true;
                    } else if (correctCount == 28) {
                        if (!songPrepared) {
                            host.markSection();
                            songPrepared = true;
                        }
                        autoAdvance = false;
                        clearAnimFlags();
                        step = 20;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.music.play(1.0F);
                        loadMidi("brotherjohn.mid");
                        setPlayMode(1);
                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        }
    }

    /**
     * Same rule as onSkipRequested, with isHighlighted as the marker.
     */
    private void onBackRequested() {
        isHighlighted = true;
        if (lessonNumber == 6 && (step == 12 || step == 17)) {
            markFinished();
        } else {
            if (lessonNumber != 7 || step != 8) {
                if (lessonNumber != 8 || (step != 7 && step != 11)) {
                    if (lessonNumber != 9 || (step != 4 && step != 10)) {
                        if (lessonNumber != 10 || step != 19) {
                            return;
                        }
                    }
                }
            }
            markFinished();
        }
    }

    /**
     * Accepted only while animFlagB is set. Lesson 7 checks animFlagD instead.
     */
    private void onReplayRequested() {
        isPressed = true;
        if (lessonNumber == 6) {
            if (step == 12) {
                if (animFlagB) {
                    applyScreenSize();
                    animFlagB = false;
                    if (correctCount == 4) {
                        animFlagC = true;
                    } else if (correctCount == 6) {
                        animFlagA = true;
                        autoAdvance = true;
                    } else if (correctCount == 9) {
                        animFlagB = true;
                    } else if (correctCount == 10) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 17) {
                if (animFlagB) {
                    applyScreenSize();
                    animFlagB = false;
                    if (correctCount == 16) {
                        animFlagD = true;
                    } else if (correctCount == 20) {
                        animFlagE = true;
                    } else if (correctCount == 24) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                // In lesson 7 this handler answers to animFlagD, not animFlagB.
                if (animFlagD) {
                    applyScreenSize();
                    animFlagD = false;
                    if (correctCount == 1 || correctCount == 10) {
                        animFlagC = true;
                    } else if (correctCount == 6 || correctCount == 9 || correctCount == 17 || correctCount == 18) {
                        animFlagE = true;
                        if (correctCount == 6) {
                            autoAdvance = true;
                        }
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                if (animFlagB) {
                    applyScreenSize();
                    animFlagB = false;
                    if (correctCount == 8 || correctCount == 21) {
                        animFlagA = true;
                    } else if (correctCount == 10 || correctCount == 23) {
                        animFlagC = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 11) {
                if (animFlagB) {
                    applyScreenSize();
                    animFlagB = false;
                    // Count 9 is the only count in this step that sets a flag. It also records
                    // slotC4 and clears autoAdvance.
                    if (correctCount == 9) {
                        animFlagA = true;
                        bonusStepA = true;
                        backupHelper = SlotHolder.slotC4;
                        autoAdvance = false;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                if (animFlagB) {
                    applyScreenSize();
                    animFlagB = false;
                    if (correctCount == 10 || correctCount == 22 || correctCount == 35) {
                        animFlagC = true;
                    } else if (correctCount == 21 || correctCount == 46) {
                        animFlagB = true;
                    } else if (correctCount == 24) {
                        animFlagE = true;
                        controls.noteOn55();
                    } else if (correctCount == 48) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                if (animFlagB) {
                    applyScreenSize();
                    animFlagB = false;
                    if (correctCount == 2 || correctCount == 6) {
                        animFlagC = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        }
    }

    /**
     * Same rule as onSkipRequested, with isRepeating as the marker.
     */
    private void onASharpNotePlayed() {
        isRepeating = true;
        if (lessonNumber == 6 && (step == 12 || step == 17)) {
            markFinished();
        } else {
            if (lessonNumber != 7 || step != 8) {
                if (lessonNumber != 8 || (step != 7 && step != 11)) {
                    if (lessonNumber != 9 || (step != 4 && step != 10)) {
                        if (lessonNumber != 10 || step != 19) {
                            return;
                        }
                    }
                }
            }
            markFinished();
        }
    }

    /**
     * Accepted only while animFlagC is set.
     */
    private void onAdvanceRequested() {
        isCounting = true;
        if (lessonNumber == 6) {
            if (step == 12) {
                if (animFlagC) {
                    applyScreenSize();
                    animFlagC = false;
                    if (correctCount == 5 || correctCount == 8) {
                        animFlagB = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 17) {
                if (animFlagC) {
                    applyScreenSize();
                    animFlagC = false;
                    if (correctCount == 2 || correctCount == 5 || correctCount == 9 || correctCount == 12) {
                        animFlagD = true;
                        if (correctCount == 12) {
                            // Count 12 keeps the animFlagD hand-over and also uses animTarget 650,
                            // not the 700 used at the other slot points.
                            animTarget = 650;
                            l4Chosen = true;
                            backupHelper = SlotHolder.lowerSlotL4;
                            autoAdvance = false;
                        }
                    } else if (correctCount == 23) {
                        animFlagB = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 7) {
            if (step == 8) {
                if (animFlagC) {
                    applyScreenSize();
                    animFlagC = false;
                    if (correctCount == 2) {
                        animFlagC = true;
                    } else if (correctCount != 7 && correctCount != 8 && correctCount != 16 && correctCount != 19) {
                        if (correctCount == 3 || correctCount == 11) {
                            animFlagB = true;
                        } else if (correctCount == 20) {
                            if (!keyboardVisible) {
                                host.show();
                                keyboardVisible = true;
                            }
                            autoAdvance = false;
                            clearAnimFlags();
                            step = 9;
                            lastIndex = correctCount;
                            beatCount = correctCount2;
                            correctCount = 0;
                            correctCount2 = 0;
                            SlotHolder.music.play(1.0F);
                            animTarget = 249;
                            bigImageY = -200;
                            host.showInterstitial();
                        }
                    } else {
                        animFlagE = true;
                        if (correctCount == 16) {
                            autoAdvance = true;
                        }
                        // Only this branch steps correctCount back by one. The next dispatch in
                        // lesson 7 step 8 sees the count one below the value that chose animFlagE
                        // here.
                        --correctCount;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 8) {
            if (step == 7) {
                if (animFlagC) {
                    applyScreenSize();
                    animFlagC = false;
                    if (correctCount == 11 || correctCount == 24) {
                        animFlagD = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            } else if (step == 11) {
                if (animFlagC) {
                    applyScreenSize();
                    animFlagC = false;
                    if (correctCount == 6 || correctCount == 7 || correctCount == 15 || correctCount == 16) {
                        animFlagC = true;
                    } else if (correctCount == 8) {
                        animFlagB = true;
                    } else if (correctCount == 17) {
                        animFlagA = true;
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 9) {
            if (step == 10) {
                if (animFlagC) {
                    applyScreenSize();
                    animFlagC = false;
                    // Counts 1 to 6, 17 to 19, 26 to 31, 42 and 43 take the last else branch and
                    // keep animFlagC, so advance is expected again.
                    if (correctCount != 1 && correctCount != 2 && correctCount != 3 && correctCount != 4 && correctCount != 5 && correctCount != 6 && correctCount != 17 && correctCount != 18 && correctCount != 19 && correctCount != 26 && correctCount != 27 && correctCount != 28 && correctCount != 29 && correctCount != 30 && correctCount != 31 && correctCount != 42 && correctCount != 43) {
                        if (correctCount == 44) {
                            animFlagE = true;
                            autoAdvance = true;
                        } else if (correctCount != 7 && correctCount != 32) {
                            // Counts 11 and 36 take the else branch below. Of the remaining
                            // counts, only 20 and 23 set a flag.
                            if (correctCount != 11 && correctCount != 36) {
                                if (correctCount == 20 || correctCount == 23) {
                                    animFlagB = true;
                                    if (correctCount == 20) {
                                        controls.noteOn50();
                                    }
                                }
                            } else {
                                animFlagD = true;
                                animTarget = 700;
                                autoAdvance = false;
                                controls.noteOn55();
                                controls.noteOn48();
                                // The same branch serves both counts, and only the slot and static
                                // marker differ between them.
                                if (correctCount == 11) {
                                    m4Chosen = true;
                                    backupHelper = SlotHolder.slotM4;
                                } else if (correctCount == 36) {
                                    bonusStepC = true;
                                    backupHelper = SlotHolder.slotN4;
                                }
                            }
                        } else {
                            animFlagE = true;
                            autoAdvance = true;
                            controls.noteOn55();
                            controls.noteOn48();
                        }
                    } else {
                        animFlagC = true;
                        // Notes sound only at the start of each group of three, counts 1, 4, 26
                        // and 29. Count 19 also turns on autoAdvance.
                        if (correctCount == 1 || correctCount == 4 || correctCount == 26 || correctCount == 29) {
                            controls.noteOn55();
                            controls.noteOn48();
                        }
                        if (correctCount == 19) {
                            autoAdvance = true;
                        }
                    }
                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        } else if (lessonNumber == 10) {
            if (step == 19) {
                if (animFlagC) {
                    applyScreenSize();
                    animFlagC = false;
                    // All four counts hand over to retry. Only count 7 also turns on autoAdvance.
                    if (correctCount == 3 || correctCount == 7 || correctCount == 17 || correctCount == 21) {
                        animFlagA = true;
                        if (correctCount == 7) {
                            autoAdvance = true;
                        }
                    } else if (correctCount == 9 || correctCount == 12) {
                        animFlagD = true;
                        controls.noteOn55();
                        controls.noteOn52();
                        controls.noteOn48();
                    }

                    frameDelay = 140;
                } else {
                    markFinished();
                }
            }
        }
    }

    /**
     * Lesson player whose resolveFileName maps the current lessonNumber and step, plus the language
     * flag set in UnlockLesson, to a download URL and its file name. As a
     * MediaPlayer.OnCompletionListener it receives a callback when playback ends.
     */
    SharedPreferences prefs;

    /** Returns the last path segment of the current lesson step's download URL, or an empty string */
    private String resolveFileName() {
        // Both fields are cleared first so that a lesson outside 4 to 10, a missing language flag
        // or a gated step returns empty rather than the previous call's result. fileUrl stays set
        // after the call, so other members can read the full address.
        fileUrl = "";
        statusText = "";
        // Only lessons 4 through 10 are mapped. Any other lessonNumber falls through the switch,
        // which has no default, and the result is empty.
        switch (lessonNumber) {
            // In lesson 4 several steps reuse an earlier index: step 4 asks for index 3, and steps
            // 9, 11 and 13 ask for index 5. Every other step passes its own number, so step 7 asks
            // for 7. The same mapping is repeated in all nine language branches and must be
            // changed in all of them together.
            case 4: {
                // The language flags are tested in a fixed order and the first true one wins. If
                // several are set, English takes precedence, then French, Russian, Spanish and so
                // on down the chain. If none is set, fileUrl stays empty.
                if (UnlockLesson.isEnglish) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson4Url(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson4Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson4Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getTimeSignatureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getTimeSignatureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getTimeSignatureUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getMeasureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getMeasureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getMeasureUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson4Url(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson4Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson4Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMeasureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMeasureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMeasureUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getMeasureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getMeasureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getMeasureUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getTimeSignatureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getTimeSignatureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getTimeSignatureUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson4Url(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson4Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson4Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.barLinesUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.barLinesUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.barLinesUrl(step);
                    }
                }
                break;
            }
            // Lesson 5 sends step 16 to index 4 and steps 7, 10, 12, 17 and 19 to index 5. Step 8,
            // for example, passes 8 straight through. Keep all nine language branches identical.
            case 5: {
                if (UnlockLesson.isEnglish) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson5Url(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson5Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson5Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getNoteNamesUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getNoteNamesUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getNoteNamesUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getTrebleStaffUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getTrebleStaffUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getTrebleStaffUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson5Url(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson5Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson5Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getNotesBelowUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getNotesBelowUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getNotesBelowUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getStaffNotesUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getStaffNotesUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getStaffNotesUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getNoteNamingUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getNoteNamingUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getNoteNamingUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson5Url(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson5Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson5Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.trebleStaffUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.trebleStaffUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.trebleStaffUrl(step);
                    }
                }
                break;
            }
            // Lesson 6 has no remapping: for every language the step number is passed unchanged.
            case 6: {
                if (UnlockLesson.isEnglish) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson6Url(step);
                } else if (UnlockLesson.isFrench) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getMelodicIntervalUrl(step);
                } else if (UnlockLesson.isRussian) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getIntervalUrl(step);
                } else if (UnlockLesson.isSpanish) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson6Url(step);
                } else if (UnlockLesson.isPortuguese) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getIntervalsUrl(step);
                } else if (UnlockLesson.isIndonesian) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getIntervalUrl(step);
                } else if (UnlockLesson.isGerman) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getIntervalUrl(step);
                } else if (UnlockLesson.isArabic) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson6Url(step);
                } else if (UnlockLesson.isJapanese) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.melodicIntervalsUrl(step);
                }
                break;
            }
            // Lesson 7 remaps only step 12, which asks for index 4. All other steps pass their own
            // number.
            case 7: {
                if (UnlockLesson.isEnglish) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson7Url(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson7Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getHarmonicIntervalsUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getHarmonicIntervalsUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getHarmonicUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getHarmonicUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson7Url(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson7Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getHarmonicIntervalsUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getHarmonicIntervalsUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getHarmonicIntervalUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getHarmonicIntervalUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getHarmonicIntervalUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getHarmonicIntervalUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson7Url(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson7Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.harmonicIntervalsUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.harmonicIntervalsUrl(step);
                    }
                }
                break;
            }
            // Lesson 8 sends step 14 to index 1. All other steps pass their own number, so step 3
            // asks for 3.
            case 8: {
                if (UnlockLesson.isEnglish) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson8Url(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson8Url(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson8Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getMelodicFourthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getMelodicFourthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getMelodicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getFourthsFifthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getFourthsFifthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getFourthsFifthsUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson8Url(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson8Url(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson8Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMelodicFourthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMelodicFourthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMelodicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getFourthsFifthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getFourthsFifthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getFourthsFifthsUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getMelodicUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getMelodicUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getMelodicUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson8Url(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson8Url(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson8Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.melodicFourthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.melodicFourthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.melodicFourthsUrl(step);
                    }
                }
                break;
            }
            // In lesson 9, step 13 gets a URL only while repeatEnabled is true. With it false,
            // step 13 returns an empty string and no file name is produced. Every other step of
            // this lesson always resolves.
            case 9: {
                if (UnlockLesson.isEnglish) {
                    if (step == 13) {
                        // repeatEnabled is read at call time, so changing it before the next call
                        // changes whether step 13 resolves.
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson9Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson9Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getHarmonicFourthsUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getHarmonicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getHarmonicJingleUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getHarmonicJingleUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson9Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson9Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getHarmonicFourthsUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getHarmonicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getHarmonicFourthsUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getHarmonicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getHarmonicUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getHarmonicUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson9Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson9Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.harmonicFourthsUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.harmonicFourthsUrl(step);
                    }
                }
                break;
            }
            // Lesson 10 sends steps 10 and 13 to index 7. Step 22 resolves only while
            // replayAllowed is true and returns empty otherwise. Any other step, step 15 for
            // instance, passes its own number.
            case 10: {
                if (UnlockLesson.isEnglish) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson10Url(7);
                    } else if (step == 22) {
                        // replayAllowed is read at call time, so changing it before the next call
                        // changes whether step 22 resolves.
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson10Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson10Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getCChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getCChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getCChordUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getCMajorUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getCMajorUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getCMajorUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson10Url(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson10Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getLesson10Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getChordUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getCMajorChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getCMajorChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getCMajorChordUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getCMajorChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getCMajorChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getCMajorChordUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson10Url(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson10Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson10Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.cMajorChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.cMajorChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.cMajorChordUrl(step);
                    }
                }
                break;
            }
        }
        // Only a URL containing one of these two substrings yields a file name. Any other
        // non-empty URL still leaves statusText empty, so the method can return an empty string
        // while fileUrl holds an address. Every getter called above must return non-null, because
        // contains on a null fileUrl would throw a NullPointerException.
        if (fileUrl.contains(".com/s")||fileUrl.contains("piano-audio.example"))
            statusText = Uri.parse(fileUrl).getLastPathSegment();
        // The same value stays in statusText after returning, so it can be read later without
        // calling this again.
        return statusText;
    }


	/**
	 * Static, so these flags are shared by all instances and keep their values from one lesson to
	 * the next.
	 */
	public static boolean h0Loaded, partTwoStarted;
	boolean isWideLayout, soundPlaying;
	Activity activity;

	/**
	 * Returns the index of the first space at or after position 39, or 39 if there is none. For a
	 * 50-character text with a space at 45 it returns 45; texts of 40 or fewer characters give 39.
	 * A text equal to the last one returns the cached index without rescanning.
	 */
	private int findSpaceIndex(String text) {
		if (hintText.equals(text))
			return frameDelay2;
		frameDelay2 = 39;
		hintText = text;
		hitCount = text.length();
		for (int i = frameDelay2; i < hitCount; i++) {
			if (text.charAt(i) == ' ') {
				frameDelay2 = i;
				break;
			}
		}
		return frameDelay2;
	}

	/**
	 * Records the last measured width in currentOffset; both paths return the same measurement.
	 */
	private float measureText(String text, Graphics g) {
		keyPitchScale = g.measureText(text);
		if (currentOffset == keyPitchScale)
			return keyPitchScale;
		currentOffset = keyPitchScale;
		return keyPitchScale;
	}

	private String formatTimestamp() {
		Date dt = new Date();
		// Uses a 12-hour clock with the AM/PM marker appended after the seconds.
		String dff = "dd-MM-yyyy hh:mm:ss:aa";
		return DateFormat.format(dff, dt).toString();
	}

	/**
	 * Records a correct note and restarts the feedback animation at full alpha with the same
	 * counters that markFinished uses.
	 */
	private void applyScreenSize() {
		correctCount++;
		host.onCorrectNote();
		animationRunning = true;
		countD = 450;
		countE = 300;
		animationDone = false;
		alpha = 255;
		anchorY = 250;
		anchorSize = 42;
		// These checks run in order and the last true flag wins. With both isReady and busy set,
		// anchorX ends at 320; with none set it keeps its previous value.
		if (cPressed)
			anchorX = 0;
		if (isReady)
			anchorX = 81;
		if (isFinished)
			anchorX = 161;
		if (isSoundEnabled)
			anchorX = 242;
		if (busy)
			anchorX = 320;
		if (isFailed)
			anchorX = 562;
		if (isWideLayout)
			anchorX = 640;
		if (isRepeating)
			anchorX = 720;
	}

	private void resetPlayer() {
		fileDescriptor = null;
		// MediaPlayer accepts setDataSource only in the idle state, so reset must come before
		// loading and playing the next clip.
		player.reset();
		loadLessonFile(resolveFileName());
		// Start sound
		setPlayMode(1);
	}

	private void loadMidi(String chordName) {
		try {
			// On failure the previous asset descriptor is kept.
			assetDescriptor = ctx.getAssets().openFd(chordName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void loadLessonFile(String recordName) {
		// An empty name returns before touching the descriptor, status text or missing flag, so
		// they keep their earlier values.
		if (recordName.equals("")) {
			return;
		}
		lessonFile = new File(UnlockLesson.languageDir + "/" + recordName);
		statusText = recordName;
		// Cleared before the existence check so a missing file does not replay the previous step's
		// clip.
		fileDescriptor = null;
		if (lessonFile != null && lessonFile.exists()) {
			if (lessonFile.exists()) {
				fileMissing = false;
				try {
					if (lessonStream != null) {
						lessonStream.close();
						lessonStream = null;
					}
					lessonStream = new FileInputStream(lessonFile);
					fileDescriptor = lessonStream.getFD();
				} catch (Exception fnf) {
					fnf.printStackTrace();
				}
			}
		} else {
			fileMissing = true;

		}
	}

	/**
	 * Records a wrong note and restarts the feedback fade with the same 450 and 300 counters as a
	 * correct note.
	 */
	private void markFinished() {
		animationRunning = false;
		animationDone = true;
		correctCount2++;
		host.onWrongNote();
		countD = 450;
		countE = 300;
		alpha = 255;
		frameDelay = 0;
	}

	/**
	 * Resets per-step counters and sound, moves to the next step of the current lesson, then plays
	 * that step's clip.
	 */
	private void advanceStep() {
		hitsInRow = 40;
		correctCount = 0;
		correctCount2 = 0;
		bonusPoints = 0;
		LessonStateX.stepTimer = 0;
		stopPlayback();
		switch (lessonNumber) {
			case 4:
				// Without the flag the step stays at 5, so the same step's clip replays instead of
				// moving on.
				if (step == 5) {
					if (hasPianoSound) {
						step = 7;
					}
				} else if (step == 6 || step == 10 || step == 12 || step == 14) {
					// Reaching one of these steps from the back slot walks one step further back,
					// so these steps are skipped in both directions.
					if (backupHelper == SlotHolder.backSlot) {
						step--;
					} else
						step++;
				} else {
					if (step == 9) {
						if (hasMetronomeUi) {
							step = 11;
						}
					} else if (step == 11) {
						if (hasChordMode) {
							step = 13;
							host.showInterstitial();
						}
					} else if (step == 13) {
						if (fourthPromptShown) {
							step = 15;
						}
					} else {
						step++;
					}
				}
				break;
			case 5:
				if (step == 1) {
					// A locked lesson leaves the step at 1 and blocks progress.
					if (LessonSettings.lesson5Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 5) {
					if (isZoomed) {
						step = 7;
						host.showInterstitial();
					}
				} else if (step == 6 || step == 8 || step == 11 || step == 13 || step == 18 || step == 20) {
					if (backupHelper == SlotHolder.backSlot) {
						step--;
					}
					else
						step++;
				} else {
					if (step == 7) {
						if (hasTutorial) {
							step = 9;
						}
					} else if (step == 10) {
						if (hasTimer) {
							step = 12;
							host.showInterstitial();
						}
					} else if (step == 12) {
						if (hasLeftHand) {
							step = 14;
						}
					} else if (step == 17) {
						if (hasScoring) {
							step = 19;
							host.showInterstitial();
						}
					} else if (step == 19) {
						if (hasRightHand) {
							step = 21;
						}
					} else {
						step++;
					}
				}
				break;
			case 6:
				if (step == 1) {
					if (LessonSettings.lesson6Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 11) {
					correctCount = 0;
					correctCount2 = 0;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagA = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 12) {
					if (auClaireCueShown) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 15;
						host.showInterstitial();
					}
				} else if (step == 13) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 11;
						autoAdvance = false;
						animFlagA = true;
					} else
						step++;
				} else if (step == 16) {
					correctCount = 0;
					correctCount2 = 0;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagE = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 17) {
					if (h0Loaded) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 19;
						host.showInterstitial();
					}
				} else {
					if (step == 18) {
						if (backupHelper == SlotHolder.backSlot) {
							animationRunning = false;
							animationDone = false;
							frameDelay = 140;
							step = 15;
							autoAdvance = false;
							animFlagE = true;
						} else
							step++;
					} else {
						step++;
					}
				}
				// Practice mode is decided from the step after it has changed, so these numbers
				// name the destination step.
				if (step == 8 || step == 12 || step == 17) {
					host.show();
				} else {
					host.hide();
				}

				break;
			case 7:
				if (step == 1) {
					if (LessonSettings.lesson7Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 7) {
					correctCount = 0;
					correctCount2 = 0;
					chordStarted = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagD = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 8) {
					if (keyboardVisible) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 11;
						host.showInterstitial();
					}
				} else if (step == 9) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 7;
						autoAdvance = false;
						animFlagD = true;
					} else
						step++;
				} else {
					step++;
				}
				if (step == 6 || step == 8 || step == 14) {
					host.show();
				} else {
					host.hide();
				}
				break;
			case 8:
				if (step == 1) {
					if (LessonSettings.lesson8Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 6) {
					correctCount = 0;
					correctCount2 = 0;
					a4Unlocked = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagD = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 7) {
					if (reverseKeys) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 9;
						host.showInterstitial();
					}
				} else if (step == 10) {
					correctCount = 0;
					correctCount2 = 0;
					partTwoStarted = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagA = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 11) {
					if (cAdShown) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 14;
						host.showInterstitial();
					}
				} else if (step == 8) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 5;
						autoAdvance = false;
						animFlagD = true;
					} else
						step++;
				} else if (step == 12) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 9;
						autoAdvance = false;
						animFlagA = true;
					} else
						step++;
				} else {
					step++;
				}
				if (step == 4 || step == 7 || step == 11) {
					host.show();
				} else {
					host.hide();
				}
				break;
			case 9:
				if (step == 1) {
					if (LessonSettings.lesson9Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 8) {
					correctCount = 0;
					correctCount2 = 0;
					bonusStepA = false;
					bonusStepB = false;
					bonusStepC = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagC = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 10) {
					if (isDemoEnabled) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 13;
					}
				} else if (step == 11) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 6;
						autoAdvance = false;
						animFlagC = true;
					} else
						step++;
				} else if (step == 13) {
					correctCount = 0;
					correctCount2 = 0;
					clearAnimFlags();
					// The repeat loops back to step 6 only once, because the flag is cleared here.
					if (repeatEnabled) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 6;
						autoAdvance = false;
						animFlagC = true;
						animTarget = 805;
						repeatEnabled = false;
					} else
						step++;
				} else {
					step++;
				}

				if (step == 4 || step == 10) {
					host.show();
				} else {
					host.hide();
				}
				break;
			case 10:
				if (step == 1) {
					if (LessonSettings.lesson10Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 18) {
					correctCount = 0;
					correctCount2 = 0;
					c4Chosen = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagA = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 19) {
					if (songPrepared) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 22;
					}
				} else if (step == 20) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 15;
						autoAdvance = false;
						animFlagC = true;
					} else
						step++;
				} else if (step == 22) {
					correctCount = 0;
					correctCount2 = 0;
					clearAnimFlags();
					if (replayAllowed) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 15;
						autoAdvance = false;
						animFlagA = true;
						animTarget = 805;
						replayAllowed = false;
					} else
						step++;
				} else {
					step++;
				}

				if (step == 19) {
					host.show();
				} else {
					host.hide();
				}
				break;
		}

		host.setStep(step);
		updateVolume(step);
		resetPlayer();
	}

	private void setPlayMode(int playMode) {
		if (audioEnabled == false)
			return;
		try {
			if (assetDescriptor != null) {
				player.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(),
						assetDescriptor.getLength());
			} else if (fileDescriptor != null) {
				player.setDataSource(fileDescriptor);
			}

			if (assetDescriptor != null || fileDescriptor != null) {
				// MediaPlayer volumes run from 0 to 1, so the play mode of 1 used by resetPlayer
				// means full volume on both channels.
				player.setVolume(playMode, playMode);
				player.prepare();
				player.start();
				if (assetDescriptor != null) {
					assetDescriptor.close();
				}
				fileDescriptor = null;
				assetDescriptor = null;
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors the skips in advanceStep, for example lesson 4 goes back from 7 to 5 past step 6.
	 */
	private void rewindStep() {
		hitsInRow = 40;
		correctCount = 0;
		correctCount2 = 0;
		bonusPoints = 0;
		LessonStateX.stepTimer = 0;
		stopPlayback();
		switch (lessonNumber) {
			case 4:
				if (step == 7) {
					step = 5;
				} else if (step == 11) {
					step = 9;
				} else if (step == 13) {
					step = 11;
				} else if (step == 17) {
					step = 15;
				} else {
					step--;
				}
				break;
			case 5:
				if (step == 7) {
					step = 5;
				} else if (step == 9) {
					step = 7;
				} else if (step == 12) {
					step = 10;
				} else if (step == 14) {
					step = 12;
				} else if (step == 19) {
					step = 17;
				} else if (step == 21) {
					step = 19;
				} else {
					step--;
				}
				break;
			case 6:
				if (step == 13 || step == 14 || step == 15) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 11;
					autoAdvance = false;
					animFlagA = true;
				} else {
					if (step == 18 || step == 19) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 15;
						autoAdvance = false;
						animFlagE = true;
					} else {
						step--;
					}
				}
				if (step == 8 || step == 12 || step == 17) {
					host.show();
				} else {
					host.hide();
				}
				break;
			case 7:
				if (step == 9 || step == 10 || step == 11) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 7;
					autoAdvance = false;
					animFlagD = true;
				} else {
					step--;
				}
				if (step == 6 || step == 8 || step == 14) {
					host.show();
				} else {
					host.hide();
				}
				break;
			case 8:
				if (step == 8 || step == 9) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 5;
					autoAdvance = false;
					animFlagD = true;
				} else {
					if (step == 12 || step == 13 || step == 14) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 9;
						autoAdvance = false;
						animFlagA = true;
					} else {
						step--;
					}
				}
				if (step == 4 || step == 7 || step == 11) {
					host.show();
				} else {
					host.hide();
				}
				break;
			case 9:

				if (step == 10 || step == 11 || step == 12) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 6;
					autoAdvance = false;
					animFlagC = true;
				} else {
					step--;
				}
				if (step == 4 || step == 10) {
					host.show();
				} else {
					host.hide();
				}
				break;
			case 10:
				if (step == 19 || step == 20 || step == 21) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 15;
					autoAdvance = false;
					animFlagC = true;
				} else {
					step--;
				}
				if (step == 19) {
					host.show();
				} else {
					host.hide();
				}
				break;
		}

		host.setStep(step);
		updateVolume(step);

		// Rewinding from step 1 reaches 0, where nothing is played.
		if (step > 0)
			resetPlayer();
	}

	private void logEvent(String message) {
		// Keys are logged while a key recording runs.
		if (inputPending == false) {
			return;
		}
		// Elapsed time is written only from the second event on, because the stamp starts at zero.
		// It is kept in nanoseconds despite the field name; events 2,500,000 ns apart give "y2.5z"
		// before "x<message>x".
		if (idleTimeMillis > 0) {
			elapsedMs = (float) (System.nanoTime() - idleTimeMillis) / 1000000.0f;
			logBuilder.append("y");
			logBuilder.append(elapsedMs);
			logBuilder.append("z");
		}
		logBuilder.append("x");
		logBuilder.append(message);
		logBuilder.append("x");
		idleTimeMillis = System.nanoTime();
	}

	private void clearAnimFlags() {
		animFlagA = false;
		animFlagB = false;
		animFlagC = false;
		animFlagD = false;
		animFlagE = false;
	}

	// Reads the current step field; the argument is not used
	private void updateVolume(int stepIndex) {
		switch (lessonNumber) {
			case 1:
				// Listed steps keep whatever banner alpha they already had.
				if (step < 6 || (step >= 22 && step <= 24) || (step >= 27 && step <= 30) || step == 34 || step == 43) {
				} else {
					bannerAlpha = 80;
				}
				break;
			case 2:
				if (step == 18 || step == 20) {
					return;
				}
			// Lesson 2 falls through on purpose, so every step except 18 and 20 gets the default
			// alpha.
			default:
				bannerAlpha = 80;
				break;
		}
	}

	private void stopPlayback() {
		// Cleared even when the player is null or stop throws.
		soundPlaying = false;
		try {
			// Stop and reset happen only while playing. resetPlayer resets the player in every
			// case, so an idle player is still left ready to load.
			if (player != null && player.isPlaying()) {
				player.stop();
				player.reset();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void updateSlide(float delta) {
		if (hasHints) {
			// Offsets below -600 rise at 700 per unit of delta. An offset already at or above -600
			// snaps to -600 at once and moves the backdrop back one mode. slideOffset is an int,
			// so each increment is truncated: a delta of 0.016 adds 11, not 11.2.
			if (slideOffset < -600) {
				slideOffset += delta * 700;
			} else {
				slideOffset = -600;
				hasHints = false;
				if (currentBackdrop == SlotHolder.modeTwoSlot) {
					currentBackdrop = SlotHolder.modeOneSlot;
					enterModeOne();
				} else if (currentBackdrop == SlotHolder.modeThreeSlot) {
					currentBackdrop = SlotHolder.modeTwoSlot;
					enterModeTwo();
				} else if (currentBackdrop == SlotHolder.modeFourSlot) {
					currentBackdrop = SlotHolder.modeThreeSlot;
					enterModeThree();
				} else if (currentBackdrop == SlotHolder.modeFiveSlot) {
					currentBackdrop = SlotHolder.modeFourSlot;
					enterModeFour();
				} else if (currentBackdrop == SlotHolder.modeSixSlot) {
					currentBackdrop = SlotHolder.modeFiveSlot;
					enterModeFive();
				}
			}
		} else {
			if (isLooped) {
				// Slides down to -300 at 900 per unit of delta, then moves the backdrop forward
				// one mode. Mode six has no successor, so the flag is cleared without a mode
				// change.
				if (slideOffset > -300) {
					slideOffset -= delta * 900;
				} else {
					slideOffset = -300;
					isLooped = false;
					if (currentBackdrop == SlotHolder.modeFiveSlot) {
						currentBackdrop = SlotHolder.modeSixSlot;
						enterModeSix();
					} else if (currentBackdrop == SlotHolder.modeFourSlot) {
						currentBackdrop = SlotHolder.modeFiveSlot;
						enterModeFive();
					} else if (currentBackdrop == SlotHolder.modeThreeSlot) {
						currentBackdrop = SlotHolder.modeFourSlot;
						enterModeFour();
					} else if (currentBackdrop == SlotHolder.modeTwoSlot) {
						currentBackdrop = SlotHolder.modeThreeSlot;
						enterModeThree();
					} else if (currentBackdrop == SlotHolder.modeOneSlot) {
						currentBackdrop = SlotHolder.modeTwoSlot;
						enterModeTwo();
					}
				}
			}
		}
	}

    // Note callbacks: each one plays the note, logs its name and then runs the follow-up for its group.
    boolean firstFlag;
    boolean secondFlag;
    boolean thirdFlag;
    boolean fourthFlag;
    boolean fifthFlag;
    boolean sixthFlag;
    private int firstValue = 0;
    /**
     * The 6 is only an initial capacity: the list still grows past six entries.
     */
    ArrayList<Sized> sized = new ArrayList<Sized>(6);
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int fifthValue;
    private boolean seventhFlag;
    private boolean eighthFlag;
    private int sixthValue;
    private Sized firstSized;
    private int seventhValue;
    private int eighthValue;
    private int ninthValue;
    private int tenthValue;
    private int eleventhValue;
    private Sized secondSized;
    private Sized thirdSized;
    private boolean ninthFlag;
    private boolean tenthFlag;
    private boolean eleventhFlag;
    private boolean twelfthFlag;
    private boolean thirteenthFlag;
    private boolean fourteenthFlag;
    private boolean fifteenthFlag;
    private boolean sixteenthFlag;
    private int twelfthValue;
    private Sized fourthSized;

    /**
     * Every callback runs in the same order: sound the note, log its tag, then run the follow-up.
     * If the follow-up throws, the sound and the log entry have already happened. The B callbacks
     * follow up with handleInputP.
     */
    @Override
    public void key95() {
        controls.noteOn95();
        logEvent("b6");
        handleInputP();
    }

    /**
     * The G callbacks follow up with onNextRequested.
     */
    @Override
    public void key31() {
        controls.noteOn31();
        logEvent("g1");
        onNextRequested();
    }

    @Override
    public void key107() {
        controls.noteOn107();
        logEvent("b7");
        handleInputP();
    }

    /**
     * The "Lil" G callbacks follow up with onPauseRequested. The noteOn number is always one above
     * the G of the same octave, e.g. g1 31 and gLil1 32.
     */
    @Override
    public void key32() {
        controls.noteOn32();
        logEvent("gLil1");
        onPauseRequested();
    }

    /**
     * The C callbacks follow up with processInputJ. The noteOn number rises by 12 per octave: c1
     * 24, c2 36, c3far 48.
     */
    @Override
    public void key24() {
        controls.noteOn24();
        logEvent("c1");
        processInputJ();
    }

    @Override
    public void key43() {
        controls.noteOn43();
        logEvent("g2");
        onNextRequested();
    }

    /**
     * The "Lil" C callbacks follow up with processInputK, one noteOn number above their C, e.g. c1
     * 24 and cLil1 25.
     */
    @Override
    public void key25() {
        controls.noteOn25();
        logEvent("cLil1");
        processInputK();
    }

    @Override
    public void key44() {
        controls.noteOn44();
        logEvent("gLil2");
        onPauseRequested();
    }

    @Override
    public void key36() {
        controls.noteOn36();
        logEvent("c2");
        processInputJ();
    }

    @Override
    public void key55() {
        controls.noteOn55();
        logEvent("g3");
        onNextRequested();
    }

    @Override
    public void key37() {
        controls.noteOn37();
        logEvent("cLil2");
        processInputK();
    }

    @Override
    public void key56() {
        controls.noteOn56();
        logEvent("gLil3");
        onPauseRequested();
    }

    /**
     * Log tags are lowercase and do not always match the method name, e.g. "c3far" here. Anything
     * that matches on the log must use these exact strings.
     */
    @Override
    public void key48() {
        controls.noteOn48();
        logEvent("c3far");
        processInputJ();
    }

    @Override
    public void key67() {
        controls.noteOn67();
        logEvent("g4");
        onNextRequested();
    }

    @Override
    public void key49() {
        controls.noteOn49();
        logEvent("cLil3");
        processInputK();
    }

    @Override
    public void key68() {
        controls.noteOn68();
        logEvent("gLil4");
        onPauseRequested();
    }

    @Override
    public void key60() {
        controls.noteOn60();
        logEvent("c4far");
        processInputJ();
    }

    @Override
    public void key79() {
        controls.noteOn79();
        logEvent("g5");
        onNextRequested();
    }

    @Override
    public void key61() {
        controls.noteOn61();
        logEvent("cLil4");
        processInputK();
    }

    @Override
    public void key80() {
        controls.noteOn80();
        logEvent("gLil5");
        onPauseRequested();
    }

    @Override
    public void key72() {
        controls.noteOn72();
        logEvent("c5far");
        processInputJ();
    }

    @Override
    public void key91() {
        controls.noteOn91();
        logEvent("g6");
        onNextRequested();
    }

    @Override
    public void key73() {
        controls.noteOn73();
        logEvent("cLil5");
        processInputK();
    }

    @Override
    public void key92() {
        controls.noteOn92();
        logEvent("gLil6");
        onPauseRequested();
    }

    @Override
    public void key84() {
        controls.noteOn84();
        logEvent("c6far");
        processInputJ();
    }

    /**
     * f7 (103) uses the G group's follow-up, onNextRequested.
     */
    @Override
    public void key103() {
        controls.noteOn103();
        logEvent("g7");
        onNextRequested();
    }

    @Override
    public void key85() {
        controls.noteOn85();
        logEvent("cLil6");
        processInputK();
    }

    @Override
    public void key104() {
        controls.noteOn104();
        logEvent("gLil7");
        onPauseRequested();
    }

    @Override
    public void key96() {
        controls.noteOn96();
        logEvent("c7far");
        processInputJ();
    }

    public static boolean isModeAlt;
    public static boolean isDemoMode;
    boolean isCueR;
    String caption = "";
    private boolean showToolbar;
    private boolean showLessonMenu;
    boolean markerFirst;
    boolean markerSecond;
    boolean markerThird;
    boolean markerFourth;
    boolean markerFifth;
    boolean markerSixth;
    private int feedbackAlpha;

    @Override
    public void draw(float monitorRefreshRate) {
        Graphics graphics1 = scene.getGraphics();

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
            if (autoAdvance2 || inputPending || isLooping) {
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
        if (cPressed)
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
        if (isFinalPhase) {
            graphics1.drawLabel(titleText, duration, lastBeat, textSize, textColor);
        } else if (running) {

            // score board: lessons 4 and 5 count correctCount, lessons 6 to 10 count lastIndex
            if (lessonNumber == 4 && (step == 6 || step == 10 || step == 12 || step == 14) ||
                    lessonNumber == 5 && (step == 6 || step == 8 || step == 11 || step == 13 || step == 18 || step == 20)) {

                graphics1.drawImage(SlotHolder.scoreBoard, 130, 43);
                graphics1.drawLabel(AppContext.correctLabel + " :", 150, 280, 34f, Color.WHITE);
                graphics1.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34f, Color.WHITE);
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
                graphics1.drawLabel(AppContext.correctLabel + " :", 150, 280, 34f, Color.WHITE);
                graphics1.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34f, Color.WHITE);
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
                    graphics1.drawRect(20, 87, 755, 91, 20, Color.BLACK, 160);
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
                    graphics1.drawText(message, 82, lastBeat + 6, 25.2f, textColor, hitsInRow);
                else {
                    graphics1.drawText(message, duration, lastBeat + 6, 1.2f * textSize, textColor, hitsInRow);
                }
            }

            // Images 1233 px wide or more are enlarged by 15%, truncated to whole pixels. A
            // 1233-wide image becomes 1417 px (1417.95 cut down). Narrower images are drawn at
            // native size. backupHelper must be non-null whenever running is set and isFinalPhase
            // is not.
            if (backupHelper.getWidth() >= 1233) {
                graphics1.drawImage(backupHelper, animTarget, bigImageY, 0, 0, backupHelper.getWidth(), backupHelper.getHeight(), (int) (backupHelper.getWidth() * 1.15f), (int) (backupHelper.getHeight() * 1.15f), alpha);
            } else {
                graphics1.drawImageAlpha(backupHelper, animTarget, bigImageY, alpha);
            }
            // Lesson 4 exercise steps: bonusPoints picks where the pointer or highlight goes. Step
            // 5 covers 0 to 8, and steps 9, 11 and 13 cover 0 to 3. Any other value draws no
            // pointer.
            if (lessonNumber == 4 && (step == 5 || step == 9 || step == 11 || step == 13)) {

                graphics1.drawImage(secondarySprite, altIndex, bottomY);

                if (step == 5) {
                    graphics1.drawLabel(LessonSettings.context.getString(R.string.what_number_of_counts), 68, 245, 21.0f, Color.BLACK);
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
                    graphics1.drawLabel(LessonSettings.context.getString(R.string.add_one_g), 7, 235, 18.0f, Color.BLACK);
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
                    graphics1.drawLabel(LessonSettings.context.getString(R.string.add_one_c), 7, 235, 18.0f, Color.BLACK);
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
                    graphics1.drawLabel(LessonSettings.context.getString(R.string.add_one_f), 7, 235, 18.0f, Color.BLACK);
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
                    graphics1.drawLabel(LessonSettings.context.getString(R.string.name_notes_below), 170, 247, 35.0f, Color.BLACK);
                } else if (step == 7 || step == 12 || step == 19) {
                    graphics1.drawLabel(LessonSettings.context.getString(R.string.number_notes_below), 170, 247, 35.0f, Color.BLACK);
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
                    if (!LessonSettings.lesson5Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 195, 423);
                    if (!LessonSettings.lesson6Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 310, 423);
                    if (!LessonSettings.lesson7Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 244);
                    if (!LessonSettings.lesson7Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 244);
                    if (!LessonSettings.lesson8Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 560, 244);
                    if (!LessonSettings.lesson9Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 327);
                    if (!LessonSettings.lesson10Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 560, 327);
                    if (!LessonSettings.lesson11Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 425, 423);
                } else if (delayFrames == 1) {
                    // Page two holds lessons 8 to 16. Some lock positions repeat those of page one
                    // because only one page is drawn at a time.
                    if (!LessonSettings.lesson12Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 195, 244);

                    if (!LessonSettings.lesson13Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 310, 244);
                    if (!LessonSettings.lesson14Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 195, 327);

                    if (!LessonSettings.lesson15Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 310, 327);

                    if (!LessonSettings.lesson16Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 310, 423);

                    if (!LessonSettings.lesson17Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 244);

                    if (!LessonSettings.lesson18Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 560, 244);

                    if (!LessonSettings.lesson19Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 430, 327);

                    if (!LessonSettings.lesson20Unlocked)
                        graphics1.drawImage(SlotHolder.lockIcon, 560, 327);

                }
            }

            // Finger hints come after the menu, so they are drawn on top of it. The markers here
            // are drawn at native size, unlike the 25 px markers over the keyboard.
            FingerHintRenderer.drawFingerHints(lessonNumber, step, graphics1, correctCount, animTarget, bigImageY);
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
                    if (LessonSettings.showFeedbackIcons)
                        graphics1.drawImageAlpha(SlotHolder.correctIcon, countD, countE, alpha);
                    graphics1.drawScaledImage(SlotHolder.noteDot, anchorX + 20, anchorY, 0, 0, 42, 42, anchorSize, anchorSize);
                    graphics1.drawScaledImage(SlotHolder.noteDot, anchorX - 10, anchorY + 20, 0, 0, 42, 42, anchorSize, anchorSize);
                    graphics1.drawScaledImage(SlotHolder.noteDot, anchorX + 50, anchorY + 20, 0, 0, 42, 42, anchorSize, anchorSize);
                    graphics1.drawScaledImage(SlotHolder.noteDot, anchorX + 20, anchorY + 40, 0, 0, 42, 42, anchorSize, anchorSize);
                } else if (animationDone) {
                    if (LessonSettings.showFeedbackIcons)
                        graphics1.drawImageAlpha(SlotHolder.wrongIcon, countD, countE, alpha);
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

    /**
     * Takes keyboard input as MIDI note numbers and plays lesson narration. Each onKeyN sounds key N
     * through controls, logs a tag naming that key, and passes the pitch class to a note handler. MIDI
     * numbering here runs from 21 (A0) to 108 (C8).
     */
    boolean isShowing;
    float tempo;
    boolean isPrepared;
    boolean isIntroPlayed;
    boolean isListening;
    boolean isHintShown;
    boolean isReplay;
    private int promptCount;
    private int choice;
    private int scrollX;
    private int scrollY;
    private boolean promptShown;
    private boolean isPrompting;
    private boolean lifted;
    private boolean scrolled;

    @Override
    public void key97() {
        controls.noteOn97();
        logEvent("cLil7");
        processInputK();
    }

    /**
     * Restarts audio only if pauseLesson paused it, then clears the flag so that a second resume
     * does nothing. Calling start() on a player that was reset throws IllegalStateException; the
     * exception is only printed.
     */
    @Override
    public void start() {
        try {
            if (isPlaybackReady && player != null && !player.isPlaying()) {
                player.start();
                isPlaybackReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void key108() {
        controls.noteOn108();
        logEvent("c8");
        processInputJ();
    }

    /**
     * Any loading dialog that is showing is cancelled before the scene's notes are tested against
     * the touch position.
     */
    @Override
    public void update(float touchX) {
        if (LessonNote.progressDialog != null && LessonNote.progressDialog.isShowing()) {
            LessonNote.progressDialog.cancel();
        }
        onTouchEvents(scene.getLayout().getButtons(), touchX);
    }

    @Override
    public void key26() {
        controls.noteOn26();
        logEvent("d1");
        processInputL();
    }

    @Override
    public void key27() {
        controls.noteOn27();
        logEvent("dLil1");
        onDSharpNotePlayed();
    }

    @Override
    public void key38() {
        controls.noteOn38();
        logEvent("d2");
        processInputL();
    }

    @Override
    public void key39() {
        controls.noteOn39();
        logEvent("dLil2");
        onDSharpNotePlayed();
    }

    @Override
    public void key50() {
        controls.noteOn50();
        logEvent("d3");
        processInputL();
    }

    @Override
    public void key51() {
        controls.noteOn51();
        logEvent("dLil3");
        onDSharpNotePlayed();
    }

    /**
     * The octave digit in a tag goes up every 12 keys. For example, key 26 logs "d1", and key 62 =
     * 26 + 3 × 12 logs "d4".
     */
    @Override
    public void key62() {
        controls.noteOn62();
        logEvent("d4");
        processInputL();
    }

    @Override
    public void key63() {
        controls.noteOn63();
        logEvent("dLil4");
        onDSharpNotePlayed();
    }

    @Override
    public void key74() {
        controls.noteOn74();
        logEvent("d5");
        processInputL();
    }

    @Override
    public void reset() {
        controls.releaseAll();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void key75() {
        controls.noteOn75();
        logEvent("dLil5");
        onDSharpNotePlayed();
    }

    @Override
    public void key86() {
        controls.noteOn86();
        logEvent("d6");
        processInputL();
    }

    /** The record button's kinds: a sound recording, or the key log saved as a lesson recording. */
    @Override
    public void onRecordingStarted(boolean audio) {
        if (audio) {
            autoAdvance2 = true;
        } else {
            inputPending = true;
        }
    }

    @Override
    public void noteOff() {
        // A released key releases every key, as a touch release does.
        onTouchRelease();
    }

    @Override
    public void key87() {
        controls.noteOn87();
        logEvent("dLil6");
        onDSharpNotePlayed();
    }

    /**
     * The steps run in a fixed order: held keys are released, pending input is submitted and
     * progress is saved before the audio is paused. Because of that order, saving still happens if
     * pausing throws. Progress is not saved in practice mode. The highest unlocked lesson is
     * written only when this lesson number is above it. Exceptions from the player are discarded.
     */
    @Override
    public void stop() {
        if (controls != null) {
            controls.playAllKeys();
        }
        if (inputPending) {
            submitLesson();
        }
        if (!LessonsMenuActivity.skipLessonSave) {
            host.setLevel(lessonNumber);
        }
        if (lessonNumber > highestUnlocked) {
            host.saveHighestUnlocked(lessonNumber);
        }
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
                // Set only when this pause stopped audio that was playing, so that resumeLesson
                // restarts that audio and nothing else.
                isPlaybackReady = true;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Keys 98, 99 and 100 log tags ending in "far", but they call the same handlers as the lower
     * octaves of their notes.
     */
    @Override
    public void key98() {
        controls.noteOn98();
        logEvent("d7far");
        processInputL();
    }

    @Override
    public void key21() {
        controls.noteOn21();
        logEvent("a0");
        onANotePlayed();
    }

    @Override
    public void key99() {
        controls.noteOn99();
        logEvent("dLil7far");
        onDSharpNotePlayed();
    }

    @Override
    public void key22() {
        controls.noteOn22();
        logEvent("aLil0");
        onASharpNotePlayed();
    }

    @Override
    public void key28() {
        controls.noteOn28();
        logEvent("e1");
        onENotePlayed();
    }

    @Override
    public void key33() {
        controls.noteOn33();
        logEvent("a1");
        onANotePlayed();
    }

    @Override
    public void key40() {
        controls.noteOn40();
        logEvent("e2");
        onENotePlayed();
    }

    @Override
    public void key34() {
        controls.noteOn34();
        logEvent("aLil1");
        onASharpNotePlayed();
    }

    @Override
    public void key52() {
        controls.noteOn52();
        logEvent("e3");
        onENotePlayed();
    }

    @Override
    public void key45() {
        controls.noteOn45();
        logEvent("a2");
        onANotePlayed();
    }

    @Override
    public void key64() {
        controls.noteOn64();
        logEvent("e4");
        onENotePlayed();
    }

    @Override
    public void key46() {
        controls.noteOn46();
        logEvent("aLil2");
        onASharpNotePlayed();
    }

    @Override
    public void key76() {
        controls.noteOn76();
        logEvent("e5");
        onENotePlayed();
    }

    @Override
    public void key57() {
        controls.noteOn57();
        logEvent("a3");
        onANotePlayed();
    }

    @Override
    public void key88() {
        controls.noteOn88();
        logEvent("e6");
        onENotePlayed();
    }

    @Override
    public void key58() {
        controls.noteOn58();
        logEvent("aLil3");
        onASharpNotePlayed();
    }

    @Override
    public void key100() {
        controls.noteOn100();
        logEvent("e7far");
        onENotePlayed();
    }

    @Override
    public void key69() {
        controls.noteOn69();
        logEvent("a4");
        onANotePlayed();
    }

    @Override
    public void key29() {
        controls.noteOn29();
        logEvent("f1");
        onFNotePlayed();
    }

    @Override
    public void key70() {
        controls.noteOn70();
        logEvent("aLil4");
        onASharpNotePlayed();
    }

    /**
     * Every F-sharp key (30, 42, 54, 66, 78, 90, 102) calls onSkipRequested instead of a note
     * handler, so pressing any of them requests a skip.
     */
    @Override
    public void key30() {
        controls.noteOn30();
        logEvent("fLil1");
        onSkipRequested();
    }

    @Override
    public void key81() {
        controls.noteOn81();
        logEvent("a5");
        onANotePlayed();
    }

    @Override
    public void key41() {
        controls.noteOn41();
        logEvent("f2");
        onFNotePlayed();
    }

    /**
     * Both descriptors are dropped and the player is reset on every completion, even a repeated
     * one. A reset player is back in its idle state and needs a new data source before it can
     * start again. Only the first completion after isCompleted is cleared queues a follow-up
     * question; unless something clears the flag, a later completion stops after the reset.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        assetDescriptor = null;
        fileDescriptor = null;
        mp.reset();
        if (isCompleted) {
            return;
        }
        isCompleted = true;
        // Some lesson steps follow their explanation with a spoken question.
        if (lessonNumber == 4) {
            if (step == 5) {
                loadLessonFile("what_number_of_counts.mp3");
                setPlayMode(1);
            } else if (step == 9) {
                loadLessonFile("add_one_g.mp3");
                setPlayMode(1);
            }
        } else if (lessonNumber == 5) {
            if (step == 5 || step == 10 || step == 17) {
                loadLessonFile("name_notes_below.mp3");
                setPlayMode(1);
            } else if (step == 7 || step == 12 || step == 19) {
                loadLessonFile("number_notes_below.mp3");
                setPlayMode(1);
            }
        }
    }

    @Override
    public void key82() {
        controls.noteOn82();
        logEvent("aLil5");
        onASharpNotePlayed();
    }

    @Override
    public void key42() {
        controls.noteOn42();
        logEvent("fLil2");
        onSkipRequested();
    }

    @Override
    public void key93() {
        controls.noteOn93();
        logEvent("a6");
        onANotePlayed();
    }

    @Override
    public void key53() {
        controls.noteOn53();
        logEvent("f3");
        onFNotePlayed();
    }

    @Override
    public void key94() {
        controls.noteOn94();
        logEvent("aLil6");
        onASharpNotePlayed();
    }

    @Override
    public void key54() {
        controls.noteOn54();
        logEvent("fLil3");
        onSkipRequested();
    }

    @Override
    public void key105() {
        controls.noteOn105();
        logEvent("a7");
        onANotePlayed();
    }

    @Override
    public void key65() {
        controls.noteOn65();
        logEvent("f4");
        onFNotePlayed();
    }

    @Override
    public void key106() {
        controls.noteOn106();
        logEvent("aLil7");
        onASharpNotePlayed();
    }

    @Override
    public void key66() {
        controls.noteOn66();
        logEvent("fLil4");
        onSkipRequested();
    }

    @Override
    public void key23() {
        controls.noteOn23();
        logEvent("b0");
        handleInputP();
    }

    @Override
    public void key77() {
        controls.noteOn77();
        logEvent("f5");
        onFNotePlayed();
    }

    @Override
    public void key35() {
        controls.noteOn35();
        logEvent("b1");
        handleInputP();
    }

    @Override
    public void key78() {
        controls.noteOn78();
        logEvent("fLil5");
        onSkipRequested();
    }

    @Override
    public void key47() {
        controls.noteOn47();
        logEvent("b2");
        handleInputP();
    }

    @Override
    public void key89() {
        controls.noteOn89();
        logEvent("f6");
        onFNotePlayed();
    }

    @Override
    public void key59() {
        controls.noteOn59();
        logEvent("b3");
        handleInputP();
    }

    @Override
    public void key90() {
        controls.noteOn90();
        logEvent("fLil6");
        onSkipRequested();
    }

    @Override
    public void key71() {
        controls.noteOn71();
        logEvent("b4");
        handleInputP();
    }

    @Override
    public void key101() {
        controls.noteOn101();
        logEvent("f7");
        onFNotePlayed();
    }

    @Override
    public void key83() {
        controls.noteOn83();
        logEvent("b5");
        handleInputP();
    }

    @Override
    public void key102() {
        controls.noteOn102();
        logEvent("fLil7");
        onSkipRequested();
    }
}
