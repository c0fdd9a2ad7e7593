package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Game;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class LessonScene extends Updatable {

    PlayerControls host2;
    Activity activity;
    private int currentLesson;
    private int stage;
    private boolean finished2 ;
    private int textGap = 40;
    private int subtitleY;
    private int headerY;
    private int introX;
    private int columnWidth;
    String currentFileName = "";
    String currentFileTitle = "";
    private String headerText = "";
    private String message = "";
    private String footerText = "";
    private float textSize = 30.0F;
    // Opaque black (0xFF000000).
    private int textColor = -16777216;

    FileDescriptor audioFileDescriptor;
    File audioFile;
    AssetFileDescriptor assetDescriptor;

    ArrayList<Sized> sparkleFrames = new ArrayList<>(6);
    ArrayList<Sized> pointerFrames = new ArrayList<>(2);
    private int frameIndex = 0;

    private int markerY;
    private int bonusX;
    private int bonusY;
    private int bonusAlpha;
    private int scrollSpeed;
    private int keyAlpha ;
    boolean active;
    private boolean promptShown;
    private boolean bannerVisible;
    private boolean bannerPending;
    private boolean hintVisible;
    private boolean hintPending;
    private boolean resultVisible;
    private boolean resultPending;
    private boolean fadingOut;
    private boolean leftTrigger;
    private boolean scrollLocked;
    private boolean firstUpdate;
    private boolean introPlayed;
    private boolean outroPlayed;
    private Sized currentSprite = SlotHolder.pointerFrameA;
    private Sized currentMode;
    private Sized markerSprite;
    private Sized currentSparkle;
    private boolean awaitingInput;
    private boolean noteWaiting;
    private boolean showPartB;
    private boolean holdPending;
    private boolean chordWaiting;
    private boolean confirmPending;
    private boolean cancelPending;
    private boolean showPartG;
    private boolean showHintE;
    private boolean holdEnabled;
    private boolean keyCReady;
    private boolean keyBReady;
    boolean keyMode1, keyMode2, keyMode3, keyMode4, keyMode5, keyMode6;
    public static boolean countdownActive=false;
    public static boolean scrolling=false;
    public static boolean paused2=false;
    public static boolean fileMissing;
    /**
     * 0 means no key has been logged since the last reset.
     */
    static long lastKeyTimeNanos;
    boolean hasNotes = true;
    boolean hasLabels = true;
    boolean hasFreePlay=true;
    boolean hasScore=true;
    boolean hasBack=true;
    private boolean isTransitioning=false;
    private boolean isEnding=false;
    private int targetX=805;
    private int targetY=600;
    private int correctCount=0;
    private int missCount=0;
    private int alphaHigh = 255;
    private int alphaLow = 255;
    private int ballX= 320;
    private int ballY= 480;
    private int secondBallX;
    private int secondBallY;
    public static boolean practiceModeB=false;
    public static boolean pauseRequested=false;
    public static boolean exitRequested=false;
    public static boolean endRequested;

    int currentProgram;

    public MediaPlayer audioPlayer;

    long lastUpdateTime = 0;

    float pointX;
    float pointY;

    public LessonScene(Game game) {
        super(game);
        host2 = (PlayerControls) game;
        activity = (Activity) game;
        activityHelper = new PianoSoundPlayer(activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        audioPlayer = new MediaPlayer();
        active = prefs.getBoolean("prefAudio", true);
        recordingStore = new RecordingDatabase(activity);
        keyLog = new StringBuilder();
        // These fields are static and outlive any one scene, so each new scene resets them.
        lastKeyTimeNanos = 0L;
        elapsed2 = 0.0F;
        practiceModeB = false;
        countdownActive = false;
        fileMissing = false;
        dirX = 0;
        rotation = 0;
        laneOffset = 0;
        hintX = 0;
        prevX = 0;
        // The scene starts paused.
        paused2 = true;
        promptShown = false;
        bannerVisible = false;
        bannerPending = false;
        hintVisible = false;
        hintPending = false;
        resultVisible = false;
        fadingOut = false;
        leftTrigger = false;
        resultPending = false;
        keyMode1 = false;
        keyMode2 = false;
        keyMode3 = false;
        keyMode4 = true;
        keyMode5 = false;
        keyMode6 = false;
        scrollLocked = false;
        holdEnabled = false;
        showHintE = false;
        showPartG = false;
        keyCReady = false;
        keyBReady = false;
        currentMode = SlotHolder.phaseImage4;
        stage = host2.getLessonStep();
        currentProgram = host2.getCurrentProgram();
        firstUpdate = true;
        subtitleY = 260;
        headerY = 280;
        introX = 600;
        columnWidth = 450;
        markerY = 300;
        bonusX = -100;
        bonusY = 250;
        bonusAlpha = 42;
        scrollSpeed = 140;
        keyAlpha = 255;
        markerSprite = SlotHolder.markerImage;
        finished2 = false;
        awaitingInput = false;
        noteWaiting = false;
        showPartB = false;
        holdPending = false;
        chordWaiting = false;
        confirmPending = false;
        cancelPending = false;
        pauseRequested = false;
        exitRequested = false;
        endRequested = false;
        hasNotes = true;
        hasLabels = true;
        hasFreePlay = true;
        hasScore = true;
        hasBack = true;
        isTransitioning = false;
        isEnding = false;
        targetX = 805;
        targetY = 600;
        correctCount = 0;
        missCount = 0;
        pointerFrames.add(SlotHolder.pointerFrameA);
        pointerFrames.add(SlotHolder.pointerFrameB);
        lastUpdateTime = 0L;
        // A lesson picked from the menu overrides the host's lesson and always starts at stage 1.
        // The stage-5 and stage-17 set-up and the checkpoints below therefore apply only to a
        // resumed lesson.
        if (LessonsMenuActivity.lessonSelected) {
            currentLesson = LessonsMenuActivity.selectedLesson;
            stage = 1;
        } else {
            currentLesson = host2.getLessonNumber();
        }
        host2.prepareLesson();
        // In lessons 11, 12, 15 and 16, stage 5 waits for input, and stage 17 also waits for a
        // chord and shows part B.
        if (currentLesson == 11) {
            if (stage == 5) { awaitingInput = true; }
            else if (stage == 17) { awaitingInput = true; chordWaiting = true; showPartB = true; }
        } else if (currentLesson == 12) {
            if (stage == 5) { awaitingInput = true; }
            else if (stage == 17) { awaitingInput = true; chordWaiting = true; showPartB = true; }
        } else if (currentLesson == 15) {
            if (stage == 5) { awaitingInput = true; }
            else if (stage == 17) { awaitingInput = true; chordWaiting = true; showPartB = true; }
        } else if (currentLesson == 16) {
            if (stage == 5) { awaitingInput = true; }
            else if (stage == 17) { awaitingInput = true; chordWaiting = true; showPartB = true; }
        }
        leftHandPassOne = host2.isLeftHandPassOne();
        leftHandPassTwo = false;
        introSoundA = false;
        introSoundE = host2.isIntroSoundE();
        introSoundC = host2.isIntroSoundC();
        introSoundD = host2.isIntroSoundD();
        introSoundF = false;
        rightHandPassTwo = false;
        currentSparkle = SlotHolder.sparkleFrame1;
        sparkleFrames.add(currentSparkle);
        sparkleFrames.add(SlotHolder.sparkleFrame2);
        sparkleFrames.add(SlotHolder.sparkleFrame3);
        sparkleFrames.add(SlotHolder.sparkleFrame4);
        // Steps of these lessons on which the host marks a checkpoint.
        if (currentLesson == 11 && (stage == 5 || stage == 17 || stage == 25 || stage == 28)) { host2.markCheckpoint(); }
        else if (currentLesson == 12 && (stage == 5 || stage == 17 || stage == 20)) { host2.markCheckpoint(); }
        else if (currentLesson == 13 && stage == 31) { host2.markCheckpoint(); }
        else if (currentLesson == 14 && (stage == 11 || stage == 18 || stage == 27 || stage == 38 || stage == 45)) { host2.markCheckpoint(); }
        else if (currentLesson == 15 && (stage == 5 || stage == 17 || stage == 29)) { host2.markCheckpoint(); }
        else if (currentLesson == 16 && (stage == 5 || stage == 17 || stage == 29)) { host2.markCheckpoint(); }
        else if (currentLesson == 17 && (stage == 14 || stage == 22)) { host2.markCheckpoint(); }
        else if (currentLesson == 18 && (stage == 11 || stage == 14 || stage == 19 || stage == 23)) { host2.markCheckpoint(); }
        else if (currentLesson == 19 && (stage == 7 || stage == 15)) { host2.markCheckpoint(); }
        alphaHigh = 255;
        alphaLow = 255;
        ballX = 320;
        ballY = 480;
        secondBallX = 300;
        secondBallY = 480;
        ballTypeC = SlotHolder.ballImage;
        accentColor2 = accentColor = SlotHolder.accentImage;
        random = new Random();
    }

    private String currentTimestamp() {
        // Day-first date and 12-hour clock with an AM/PM marker, to the second. Two saves in the
        // same second get the same stamp.
        return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
    }
    private int lastStepIndex;
    private int lastSubIndex;
    /**
     * Handles a correct key: counts it, notifies the host and resets the highlight animation
     * values.
     */
    private void updateKeyPosition() {
        correctCount++;
        host2.onCorrectKey();

        isTransitioning = true;
        columnWidth=450;markerY=300;
        isEnding = false;keyAlpha=255;bonusY=250;bonusAlpha=42;

        // Horizontal position of the highlight for the pressed key.
        if (keyHeld1) {bonusX = 0;}
        if (paused) {bonusX = 81;}
        if (keyHeld3) {bonusX = 161;}
        if (keyHeld4) {bonusX = 242;}
        if (keyHeld5) {bonusX = 320;}
        if (holdStarted) {bonusX = 562;}
        if (keyHeld9) {bonusX = 640;}
        if (confirmStarted) {bonusX = 720;}
        if (keyHeld11) {bonusX = 55;}
        if (keyHeld7) {bonusX = 148;}

        if (finishCheckDone) { bonusX = 291;}
        if (cancelRequested) {bonusX = 380;}
        if (keyHeld15) {bonusX = 471;}
        if (finished) {bonusX = 614;}
        if (keyHeld17) {bonusX = 709;}
    }
    private void restartPlayback() {
        // reset() returns the player to the idle state, the only state in which setDataSource is
        // accepted, so it must come before loading the next file.
        audioFileDescriptor = null;audioPlayer.reset();loadAudioFile(resolveFileName());
        playAudio(1);
    }
    public static float frameInterval=0.08f;
    float frameTimer = 0f;
    public static float flipInterval=0.2f;

    private void loadAudioFile(String fileName) {
        // An empty name changes nothing, leaving fileMissing and any loaded descriptor as they
        // were.
        if (fileName.equals("")) return;
        // Audio files are read from UnlockLesson.languageDir. A file that does not exist sets
        // fileMissing and leaves no descriptor to play.
        File file = new File(UnlockLesson.languageDir + "/" + fileName);
        audioFile = file;
        currentFileName = fileName;
        audioFileDescriptor = null;
        if (file == null || !file.exists()) { fileMissing=true; } else {
            if (audioFile.exists()) {
                fileMissing=false;
                try { audioFileDescriptor = new FileInputStream(audioFile).getFD(); }
                catch (Exception exception) { exception.printStackTrace(); }
            }
        }
    }

    public static boolean leftHandPassOne ;

    public static boolean leftHandPassTwo;

    public static boolean introSoundA ;

    public static boolean introSoundC;

    public static boolean introSoundD;

    public static boolean introSoundE;

    public static boolean introSoundF ;

    public static boolean rightHandPassTwo ;
    private int alphaX, dirX, prevX, rotation, alphaY, laneOffset, hintX;
    Sized ballTypeC;
    Sized accentColor;

    boolean keyHeld1, keyHeld3, keyHeld4, keyHeld5,
            keyHeld6, keyHeld9, keyHeld11, keyHeld7,
            keyHeld15, keyHeld17,finishCheckDone,cancelRequested, paused=false, holdStarted, chordCheckDone, confirmStarted, finished;
    /**
     * Handles a missed key. Setting scrollSpeed to 0 halts the scroll.
     */
    private void advancePhase() {
        isTransitioning = false;
        isEnding = true;
        missCount++;
        host2.onMissedKey();
        columnWidth=450;markerY=300;keyAlpha=255;scrollSpeed=0;
    }
    PianoSoundPlayer activityHelper;
    Sized accentColor2;
    Random random;
    /**
     * Plays whatever descriptor was last loaded, preferring the asset over the file, and only when
     * the "prefAudio" preference was on at construction. MediaPlayer volume runs 0.0 to 1.0, so 1
     * means full volume. Both descriptors are cleared after start, so a second call without
     * reloading plays nothing; on an exception they stay set.
     */
    private void playAudio(int volume) {
        if (!active) {return;}
        try {
            if (assetDescriptor != null) {
                audioPlayer.setDataSource(assetDescriptor.getFileDescriptor(),assetDescriptor.getStartOffset(),assetDescriptor.getLength());
            } else if (audioFileDescriptor != null) {
                audioPlayer.setDataSource(audioFileDescriptor);
            }
            if (assetDescriptor == null && audioFileDescriptor == null) {
                return;
            }
            audioPlayer.setVolume(volume, volume);
            audioPlayer.prepare();
            audioPlayer.start();
            audioFileDescriptor = null;
            assetDescriptor = null;
        } catch (IOException exception) { exception.printStackTrace(); }
        catch (Exception exception) { exception.printStackTrace(); }
    }

    SharedPreferences prefs;
    RecordingDatabase recordingStore;
    boolean hasFinishedPiece;
    StringBuilder keyLog;
    float elapsed2;
    // Key log format: each key as xKEYx, with the gap since the previous key as yMILLISz.
    private void logKeyEvent(String key) {
        if (!practiceModeB) { return;}
        // The nanosecond difference divided by 1,000,000 gives milliseconds as a float.
        if (lastKeyTimeNanos > 0) { elapsed2= (System.nanoTime() - lastKeyTimeNanos) / 1000000f; keyLog.append("y").append(elapsed2).append("z");
        }
        keyLog.append("x").append(key).append("x"); lastKeyTimeNanos = System.nanoTime();
    }

    /**
     * Clears every input-wait flag that the constructor may set for stages 5 and 17.
     */
    private void clearStateFlags() {
        awaitingInput=false;
        noteWaiting=false;showPartB=false;
        holdPending=false;chordWaiting=false;confirmPending=false;
        cancelPending=false;showPartG=false;holdEnabled=false; showHintE=false;
        keyCReady=false;
        keyBReady=false;
    }

    private void setDefaultNoteCount(int defaultValue) {
        // laneOffset becomes 80 except in lesson 1 before stage 6 and at stages 22–24, 27–30, 34
        // and 43, and in lesson 2 at stages 18 and 20. In those cases it keeps its current value.
        if (currentLesson == 1) { if (stage >= 6 && !((stage >= 22 && stage <=24) || (stage>=27 && stage <=30) || stage==34 || stage==43)) {laneOffset =80;}}
        else if (currentLesson == 2) { if (stage != 18 && stage != 20){laneOffset=80;}}
        else {laneOffset =80;}
    }
    private void stopPlayback() {
        // Only a player that is currently playing is stopped and reset; a prepared but idle player
        // is left as it is.
        try { if (audioPlayer != null && audioPlayer.isPlaying()) { audioPlayer.stop();  audioPlayer.reset(); }} catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * leftTrigger wins over fadingOut. Left moves hintX right at 700 px/s up to -600, then steps
     * one phase down; phaseImage1 has no lower phase. Fade moves it left at 900 px/s down to -300,
     * then steps one phase up; phaseImage6 has no higher one. A value already past the bound snaps
     * to it at once.
     */
    private void animateScroll(float deltaTime) {
        if (leftTrigger) {
            if (hintX < -600) {
                // The int cast truncates toward zero: hintX -700 with deltaTime 0.016 adds 11.2
                // and lands on -688.
                hintX =(int) (hintX + (deltaTime * 700));
            } else {
                hintX = -600;
                leftTrigger = false;
                if (currentMode == SlotHolder.phaseImage2){ currentMode = SlotHolder.phaseImage1; setPhaseOne();}
                else if (currentMode == SlotHolder.phaseImage3) { currentMode = SlotHolder.phaseImage2;setPhaseTwo();}
                else if (currentMode == SlotHolder.phaseImage4) { currentMode = SlotHolder.phaseImage3;setPhaseThree();}
                else if (currentMode == SlotHolder.phaseImage5) { currentMode = SlotHolder.phaseImage4;setPhaseFour();}
                else if (currentMode == SlotHolder.phaseImage6) { currentMode = SlotHolder.phaseImage5;setPhaseFive();}
            }
        } else if (fadingOut) {
            if (hintX > -300) { hintX =(int) (hintX - (deltaTime * 900)); }
            else {
                hintX = -300; fadingOut = false;
                if (currentMode == SlotHolder.phaseImage5) { currentMode = SlotHolder.phaseImage6;setPhaseSix();}
                else if (currentMode == SlotHolder.phaseImage4) { currentMode = SlotHolder.phaseImage5;setPhaseFive();}
                else if (currentMode == SlotHolder.phaseImage3) { currentMode = SlotHolder.phaseImage4;setPhaseFour();}
                else if (currentMode == SlotHolder.phaseImage2) { currentMode = SlotHolder.phaseImage3;setPhaseThree();}
                else if (currentMode == SlotHolder.phaseImage1) { currentMode = SlotHolder.phaseImage2;setPhaseTwo();}
            }
        }
    }
    /**
     * Exactly one keyMode flag is true at a time, and it matches currentMode. The constructor
     * starts on phase four with keyMode4.
     */
    private void setPhaseOne() {keyMode1 = true;keyMode2 = false;keyMode3 = false;keyMode4 = false;keyMode5 = false;keyMode6 = false;}

    private void setPhaseTwo() {keyMode1 = false;keyMode2 = true;keyMode3 = false;keyMode4 = false;keyMode5 = false;keyMode6 = false;}

    private void setPhaseThree() {keyMode1 = false;keyMode2 = false;keyMode3 = true;keyMode4 = false;keyMode5 = false;keyMode6 = false;}

    private void setPhaseFour() {keyMode1 = false;keyMode2 = false;keyMode3 = false;keyMode4 = true;keyMode5 = false;keyMode6 = false;}

    private void setPhaseFive() {keyMode1 = false;keyMode2 = false;keyMode3 = false;keyMode4 = false;keyMode5 = true;keyMode6 = false;}

    private void setPhaseSix() {keyMode1 = false;keyMode2 = false;keyMode3 = false;keyMode4 = false;keyMode5 = false;keyMode6 = true;}

    /**
     * Ends the practice session before saving. Clearing lastKeyTimeNanos keeps the next session's
     * first key from getting a gap measured from this one.
     */
    private void saveRecording() {
        practiceModeB=false; String recording = keyLog.toString();lastKeyTimeNanos=0;
        // A log that is empty or only whitespace saves nothing and leaves the log as it is.
        if (recording.trim().equals("")) {host2.showMessage(AppContext.context.getString(R.string.no_key_pressed),1);return;}

        // Titles longer than 51 characters keep their first 50 plus "..", so a 60-character
        // message becomes 52 characters. An empty message falls back to the timestamp.
        String uniqueDateTime = currentTimestamp();String displayTitle = message;if (displayTitle.length()>51){ displayTitle=displayTitle.substring(0,50)+"..";}
        if (displayTitle.equals("")){displayTitle=uniqueDateTime;}
        displayTitle = AppContext.context.getString(R.string.lesson)+" "+currentLesson+" - "+displayTitle;
        recordingStore.openDatabase();
        recordingStore.insertRecord(displayTitle,recording,uniqueDateTime,"lesson",AppContext.context.getString(R.string.acoustic_virtual),null,"0","0",""); recordingStore.closeDatabase();
        String playedKeysForPass = recording;
        host2.onRecordingSaved(displayTitle,uniqueDateTime,playedKeysForPass);
        // The log can be cleared here because the recording string was already copied out by
        // toString().
        keyLog.setLength(0);
        host2.addRecording(displayTitle,recording,AppContext.context.getString(R.string.acoustic_virtual),"lesson",null,0L,0L,0f);
    }
}
