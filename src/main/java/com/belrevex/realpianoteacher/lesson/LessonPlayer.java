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
import app.piano.core.ui.BitmapSprite;
import app.piano.ui.LessonSettings;
import app.piano.core.ui.LessonTexts;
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

/**
 * LessonPlayer controls the flow of an interactive music lesson.
 *
 * The player shows the instructions and images of each lesson step and
 * plays the MIDI files that belong to it. Recorded key presses can be
 * saved as a lesson recording.
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {
    public static boolean autoAdvance2;
    public static boolean isRecording;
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
    boolean inputPending;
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
    PianoSoundPlayer pianoSoundPlayer;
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
        pianoSoundPlayer = new PianoSoundPlayer(ctx);
        logBuilder = new StringBuilder();
        // Static fields outlive any one player, so each new instance resets the ones it depends on
        // here and below.
        idleTimeMillis = 0;
        elapsedMs = 0;
        isRecording = false;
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
        if (LessonsMenuActivity.openedFromMenu) {
            lessonNumber = LessonsMenuActivity.selectedLesson;
            step = 1;
        } else {
            lessonNumber = host.getSavedLesson();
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

        hasPianoSound = host.hasPianoSound();
        hasMetronomeUi = host.hasMetronomeUi();
        hasChordMode = host.hasChordMode();
        fourthPromptShown = host.isFourthPromptShown();
        host.isPlaybackReady();
        host.hasSoundEffect();
        isZoomed = host.isZoomed();
        hasTimer = host.hasTimer();
        hasScoring = host.hasScoring();
        hasTutorial = host.hasTutorial();
        hasLeftHand = host.hasLeftHand();
        hasRightHand = host.hasRightHand();
        auClaireCueShown = host.isAuClaireCueShown();
        introLoaded = host.isIntroLoaded();
        keyboardVisible = host.isKeyboardVisible();
        chordStarted = false;
        a4Unlocked = false;
        c4Chosen = false;
        reverseKeys = host.isReverseKeys();
        adShown = host.isAdShown();
        songPrepared = host.isSongPrepared();
        bonusStepA = false;
        bonusStepB = false;
        bonusStepC = false;
        brotherJohnPlayed = false;
        isDemoEnabled = host.isDemoEnabled();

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
            host.onAnimatedStep();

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
        overlaySprite = new BitmapSprite(ob, Graphics.Config.ARGB4444);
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
        isRecording = false;
        String pressedKeys = logBuilder.toString();
        idleTimeMillis = 0;
        // A key log that is empty or only whitespace is not saved, and the log is left as is.
        if (pressedKeys.trim().equals("")) {
            host.showMessage(LessonSettings.context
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
            host.onRecordingAdded(displayName, pressedKeys,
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
                if (!LessonSettings.basicUnlocked) {
                    if (!canProceed) {
                        host.showLockedContentDialog();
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
                message = LessonTexts.chordPractice;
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
                message = LessonTexts.chordPractice;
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
                message = LessonTexts.chordPractice;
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
                    animTarget -= frameDelay * LessonSettings.scaleFactor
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
                            host.prepareSong();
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
                        SlotHolder.lessonMusic.setVolume(1.0f);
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
                    host.onLessonCompleted();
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
                    host.saveLesson(11);
                    step = 1;
                    highestUnlocked = 11;
                    host.saveStep(1);
                    host.saveHighestUnlocked(lessonNumber);
                    message = "";
                    if (!LessonSettings.advancedUnlocked) {
                        // canProceed is shared with step 1's locked dialog. Once either dialog has
                        // set it, neither is shown again until it is cleared.
                        if (!canProceed) {
                            host.showLockedAdvancedDialog();
                            canProceed = true;
                        }
                        bigImageY = 700;
                        message = "";
                    } else {
                        LessonNote.loadIntroLessonAssets(game);
                    }
                }
                break;
        }
    }
}
