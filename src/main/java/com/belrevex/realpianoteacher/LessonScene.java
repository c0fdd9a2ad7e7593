package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.graphics.SpriteFrameDrawer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Scene;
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
import android.net.Uri;
import com.belrevex.realpianoteacher.downloaders.AudioDownloader;
import com.belrevex.realpianoteacher.downloaders.DirectLessonUrls;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader3;
import android.graphics.Color;
import android.os.Build;
import app.piano.core.Layout;
import java.util.List;
import android.app.ProgressDialog;
import app.piano.core.Graphics;

public class LessonScene extends Updatable {

    PlayerControls host2;
    Activity activity;
    /**
     * Selects the switch case in resolveFileName. Only 11 to 20 produce a file.
     */
    
    private int currentLesson;
    /**
     * The stage within the current lesson. In lessons 11 and 13 to 18 some values are swapped for
     * another stage's number before the getter is called.
     */
    
    /**
     * Handlers act at stages 5 and 17, at 19 for lesson 10, and at 4, 7, 10 or 11 for lessons 8
     * and 9. Stage 5 ends by jumping to 6.
     */
    
    private int stage;
    private boolean finished2 ;
    private int textGap = 40;
    private int subtitleY;
// current lesson
    
    private int headerY;
    private int introX;
    private int columnWidth;
    String currentFileName = "";
    /**
     * currentFileTitle holds the URL returned by the chosen getter, not a display title.
     * currentFileName holds that URL's last path segment, or "" when no name was derived.
     */
    
    String currentFileTitle = "";
    private String headerText = "";
    private String message = "";
    private String footerText = "";
    private float textSize = 30.0F;
    // Opaque black (0xFF000000).
    private int textColor = -16777216;

    FileDescriptor audioFileDescriptor;
    private FileInputStream audioStream;
    File audioFile;
    AssetFileDescriptor assetDescriptor;

    /**
     * The intro indexes entries 0 to 3, so at least four must be present before fadingIn is set.
     * The capacity of 6 is only an initial size.
     */
    ArrayList<Sized> sparkleFrames = new ArrayList<>(6);
    /**
     * The flip alternates entries 0 and 1, so two must be present before any of the three flags is
     * set.
     */
    ArrayList<Sized> pointerFrames = new ArrayList<>(2);
    private int frameIndex = 0;

    private int markerY;
    private int bonusX;
    private int bonusY;
    private int bonusAlpha;
    /**
     * Assigned only in stage 10 within this method. The scroll stages read it, so a zero value
     * leaves the sheet still.
     */
    
    /**
     * Set to 140 after each accepted drill step.
     */
    
    private int scrollSpeed;
    private int keyAlpha ;
    boolean active;
    /**
     * Set once the host has been asked about a locked lesson. It keeps the prompt from repeating
     * on every frame.
     */
    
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
    private boolean introPlayed;
    private boolean outroPlayed;
    private Sized currentSprite = SlotHolder.pointerFrameA;
    private Sized currentMode;
    private Sized markerSprite;
    private boolean awaitingInput;
    private boolean expectC;
    private boolean expectD;
    /**
     * Pending-input flags. checkNoteHit takes expectC, checkReplayState expectE,
     * checkSkipState expectF, checkLevelAdvance expectA and checkChordHit showPartG.
     * Each handler clears its flag when it takes the step.
     */
    
    private boolean expectE;
    private boolean expectF;
    private boolean expectG;
    private boolean expectA;
    private boolean showPartG;
    private boolean showHintE;
    private boolean holdEnabled;
    /**
     * Stage-17 gate keys. checkNoteHit sets keyDReady, checkReplayState keyBReady and
     * checkLevelAdvance keyEReady, each before its gate test.
     */
    
    private boolean keyCReady;
    private boolean keyBReady;
    boolean keyMode1, keyMode2, keyMode3, keyMode4, keyMode5, keyMode6;
	/**
	 * These pass flags are static and public, so their state is shared by every instance and
	 * visible outside the class. They must be false before a sheet stage starts, or its first
	 * sheet is skipped.
	 */
	
    /**
     * These three are also reused as pass markers. countdownActive marks pass one in stages 20 and
     * 29, scrolling marks pass two and paused2 marks pass three in stage 29.
     */
    
    /**
     * Static, so one flag is shared by every LessonScene and by any scroll section in progress.
     * False means the first pass of a scrolling sheet and true means the second (repeat) pass.
     * Each scroll section sets it back to false before advancing, so the next section starts on
     * its first pass.
     */
    
    /**
     * Static, so the flag is shared by every instance. It is false during a strip's first pass and
     * true during its second. It is cleared when a session ends.
     */
    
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
    /**
     * Both counts are set back to zero whenever a scroll section finishes.
     */
    
    /**
     * Position in the current stage. Every handler reads it, and only the end of the stage-5 drill
     * resets it here.
     */
    
    private int correctCount=0;
    private int missCount=0;
    private int alphaHigh = 255;
    private int alphaLow = 255;
    private int ballX= 320;
    private float ballXCarry;
    private int ballY= 480;
    public static boolean practiceModeB=false;
    /**
     * These three flags are read by the back button, which handles only the first one set, and by
     * the background flip, which runs while any of them is true.
     */
    
    public static boolean pauseRequested=false;
    public static boolean exitRequested=false;
    public static boolean endRequested;

    int currentProgram;

    public MediaPlayer audioPlayer;

    long lastUpdateTime = 0;

    float pointX;
    float pointY;

    public LessonScene(Scene game) {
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
        stepAlpha = 0;
        hintX = 0;
        prevX = 0;
        // The pass markers start clear.
        scrolling = false;
        paused2 = false;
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
        currentMode = SlotHolder.octaveImage4;
        stage = host2.getSavedStep();
        currentProgram = host2.getHighestUnlocked();
        // The header slide and the intro start on the first update.
        finished2 = true;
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
        awaitingInput = false;
        expectC = false;
        expectD = false;
        expectE = false;
        expectF = false;
        expectG = false;
        expectA = false;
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
            // The intro reads the stage back from the host when it ends.
            host2.setStep(stage);
        } else {
            currentLesson = host2.getLevel();
        }
        host2.prepareLesson();
        // In lessons 11, 12, 15 and 16, stage 5 waits for its first key, and stage 17 also for a
        // chord, with part B shown: the flags that the next-step button arms for these stages.
        if (currentLesson == 11) {
            if (stage == 5) { expectC = true; }
            else if (stage == 17) { expectC = true; expectG = true; expectD = true; }
        } else if (currentLesson == 12) {
            if (stage == 5) { expectC = true; }
            else if (stage == 17) { expectC = true; expectG = true; expectD = true; }
        } else if (currentLesson == 15) {
            if (stage == 5) { expectC = true; }
            else if (stage == 17) { expectC = true; expectG = true; expectD = true; }
        } else if (currentLesson == 16) {
            if (stage == 5) { expectC = true; }
            else if (stage == 17) { expectC = true; expectG = true; expectD = true; }
        }
        leftHandPassOne = host2.isCompleted();
        leftHandPassTwo = false;
        introSoundA = false;
        introSoundE = host2.isCompleted();
        introSoundC = host2.isCompleted();
        introSoundD = host2.isCompleted();
        introSoundF = false;
        rightHandPassTwo = false;
        currentPhase = SlotHolder.sparkleFrame1;
        sparkleFrames.add(currentPhase);
        sparkleFrames.add(SlotHolder.sparkleFrame2);
        sparkleFrames.add(SlotHolder.sparkleFrame3);
        sparkleFrames.add(SlotHolder.sparkleFrame4);
        // Steps of these lessons on which the host marks a checkpoint.
        if (currentLesson == 11 && (stage == 5 || stage == 17 || stage == 25 || stage == 28)) { host2.markSection(); }
        else if (currentLesson == 12 && (stage == 5 || stage == 17 || stage == 20)) { host2.markSection(); }
        else if (currentLesson == 13 && stage == 31) { host2.markSection(); }
        else if (currentLesson == 14 && (stage == 11 || stage == 18 || stage == 27 || stage == 38 || stage == 45)) { host2.markSection(); }
        else if (currentLesson == 15 && (stage == 5 || stage == 17 || stage == 29)) { host2.markSection(); }
        else if (currentLesson == 16 && (stage == 5 || stage == 17 || stage == 29)) { host2.markSection(); }
        else if (currentLesson == 17 && (stage == 14 || stage == 22)) { host2.markSection(); }
        else if (currentLesson == 18 && (stage == 11 || stage == 14 || stage == 19 || stage == 23)) { host2.markSection(); }
        else if (currentLesson == 19 && (stage == 7 || stage == 15)) { host2.markSection(); }
        alphaHigh = 255;
        alphaLow = 255;
        ballX = 320;
        ballY = 480;
        keyboardHeight = 300;
        keyboardWidth = 480;
        ballTypeC = SlotHolder.ballImageA;
        ballTypeA = accentColor = SlotHolder.ballImageB;
        random = new Random();
    }

    private String currentTimestamp() {
        // Day-first date and 12-hour clock with an AM/PM marker, to the second. Two saves in the
        // same second get the same stamp.
        return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
    }
    /**
     * Snapshot of correctCount and missCount, taken when a graded exercise ends. Stage 6 grades
     * from these after the live counters are zeroed.
     */
    
    /**
     * Counts saved when the stage-5 drill ends, copied before correctCount and missCount are
     * zeroed.
     */
    
    private int lastStepIndex;
    /**
     * Scores of the last finished scroll run: lastStepIndex holds its correctCount and
     * lastSubIndex its missCount. They are copied here before both counters are zeroed, and case 6
     * reads them.
     */
    
    private int lastSubIndex;
    /**
     * Handles a correct key: counts it, notifies the host and resets the highlight animation
     * values.
     */
    private void updateKeyPosition() {
        correctCount++;
        host2.onCorrectNote();

        isTransitioning = true;
        columnWidth=450;markerY=300;
        isEnding = false;keyAlpha=255;bonusY=250;bonusAlpha=42;

        // Horizontal position of the highlight for the pressed key.
        if (cPressed) {bonusX = 0;}
        if (dPressed) {bonusX = 81;}
        if (ePressed) {bonusX = 161;}
        if (fPressed) {bonusX = 242;}
        if (gPressed) {bonusX = 320;}
        if (aPressed) {bonusX = 401;}
        if (bPressed) {bonusX = 481;}
        if (highCPressed) {bonusX = 562;}
        if (highDPressed) {bonusX = 640;}
        if (highEPressed) {bonusX = 720;}
        if (cSharpPressed) {bonusX = 55;}
        if (dSharpPressed) {bonusX = 148;}

        if (fSharpPressed) { bonusX = 291;}
        if (gSharpPressed) {bonusX = 380;}
        if (aSharpPressed) {bonusX = 471;}
        if (highCSharpPressed) {bonusX = 614;}
        if (highDSharpPressed) {bonusX = 709;}
    }
    private void restartPlayback() {
        // reset() returns the player to the idle state, the only state in which setDataSource is
        // accepted, so it must come before loading the next file.
        audioFileDescriptor = null;audioPlayer.reset();loadAudioFile(resolveFileName());
        playAudio(1);
    }
    /**
     * Seconds per intro frame; at 0.08 s the four intro drawables cycle 12.5 times a second.
     */
    
    public static float frameInterval=0.08f;
    float frameTimer = 0f;
    /**
     * Seconds per background flip while a pause, practice or exit flag is set; 0.20 s gives five
     * swaps a second.
     */
    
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
                try { if (audioStream != null) { audioStream.close(); } audioStream = new FileInputStream(audioFile); audioFileDescriptor = audioStream.getFD(); }
                catch (Exception exception) { exception.printStackTrace(); }
            }
        }
    }
    /**
     * Static pass markers, shared by every instance and by both lesson methods. The right-hand
     * lesson also counts its passes with these leftHand flags.
     */
    
    /**
     * This flag is static, so every instance shares it, and lessons 11, 15 and 16 all use it. Once
     * any of them reaches the sprite swap at count 12 or 24, the others skip it. Lesson 12 uses
     * introSoundF for the same job.
     */
    

    public static boolean leftHandPassOne ;

    public static boolean leftHandPassTwo;
    /**
     * These flags are static, so every instance shares them and they outlive a scene. They count
     * scroll passes and guard one-shot host callbacks, so each must be cleared before its scroll
     * stage runs again.
     */
    
    /**
     * These static flags make each lesson's completion callback on host2 fire at most once per
     * process, however often the lesson is replayed. A is for lesson 11, E for 12, C for 15 and D
     * for 16. F guards lesson 12's sprite swap.
     */
    

    public static boolean introSoundA ;
    /**
     * Static, so they outlive this instance. Each mastery callback runs only while its flag is
     * false.
     */
    

    public static boolean introSoundC;

    public static boolean introSoundD;

    public static boolean introSoundE;

    public static boolean introSoundF ;

    public static boolean rightHandPassTwo ;
    private int alphaX, dirX, prevX, rotation, alphaY, laneOffset, hintX;
    Sized ballTypeC;
    Sized accentColor;
    /**
     * Marker flags, each set at the top of its handler before any lesson or stage test.
     */
    

    boolean cPressed, ePressed, fPressed, gPressed,
            aPressed, highDPressed, cSharpPressed, keyHeld7,
            aSharpPressed, highDSharpPressed,fSharpPressed,gSharpPressed, dPressed=false, highCPressed, bPressed, highEPressed, highCSharpPressed;
    /**
     * Handles a missed key. Setting scrollSpeed to 0 halts the scroll.
     */
    private void advancePhase() {
        isTransitioning = false;
        isEnding = true;
        missCount++;
        host2.onWrongNote();
        columnWidth=450;markerY=300;keyAlpha=255;scrollSpeed=0;
    }
    PianoSoundPlayer activityHelper;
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
                audioPlayer.reset();
                audioPlayer.setDataSource(assetDescriptor.getFileDescriptor(),assetDescriptor.getStartOffset(),assetDescriptor.getLength());
            } else if (audioFileDescriptor != null) {
                audioPlayer.reset();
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
        expectC=false;expectD=false;
        expectE=false;expectF=false;expectG=false;
        expectA=false;showPartG=false;holdEnabled=false; showHintE=false;
        keyCReady=false;
        keyBReady=false;
        keyDReady=false;
    }

    private void setDefaultNoteCount(int defaultValue) {
        // stepAlpha becomes 80 except in lesson 1 before stage 6 and at stages 22–24, 27–30, 34
        // and 43, and in lesson 2 at stages 18 and 20. In those cases it keeps its current value.
        if (currentLesson == 1) { if (stage >= 6 && !((stage >= 22 && stage <=24) || (stage>=27 && stage <=30) || stage==34 || stage==43)) {stepAlpha =80;}}
        else if (currentLesson == 2) { if (stage != 18 && stage != 20){stepAlpha=80;}}
        else {stepAlpha =80;}
    }
    private void stopPlayback() {
        // Only a player that is currently playing is stopped and reset; a prepared but idle player
        // is left as it is.
        try { if (audioPlayer != null && audioPlayer.isPlaying()) { audioPlayer.stop();  audioPlayer.reset(); }} catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * rightTrigger (the octave-one arrow) wins over leftTrigger (the octave-six arrow). Right moves
     * hintX right at 700 px/s up to -600, then steps one phase down; octaveImage1 has no lower
     * phase. Left moves it left at 900 px/s down to -300, then steps one phase up; octaveImage6 has
     * no higher one. A value already past the bound snaps to it at once.
     */
    private void animateScroll(float deltaTime) {
        if (rightTrigger) {
            if (hintX < -600) {
                // The int cast truncates toward zero: hintX -700 with deltaTime 0.016 adds 11.2
                // and lands on -688.
                hintX =(int) (hintX + (deltaTime * 700));
            } else {
                hintX = -600;
                rightTrigger = false;
                if (currentMode == SlotHolder.octaveImage2){ currentMode = SlotHolder.octaveImage1; setPhaseOne();}
                else if (currentMode == SlotHolder.octaveImage3) { currentMode = SlotHolder.octaveImage2;setPhaseTwo();}
                else if (currentMode == SlotHolder.octaveImage4) { currentMode = SlotHolder.octaveImage3;setPhaseThree();}
                else if (currentMode == SlotHolder.octaveImage5) { currentMode = SlotHolder.octaveImage4;setPhaseFour();}
                else if (currentMode == SlotHolder.octaveImage6) { currentMode = SlotHolder.octaveImage5;setPhaseFive();}
            }
        } else if (leftTrigger) {
            if (hintX > -300) { hintX =(int) (hintX - (deltaTime * 900)); }
            else {
                hintX = -300; leftTrigger = false;
                if (currentMode == SlotHolder.octaveImage5) { currentMode = SlotHolder.octaveImage6;setPhaseSix();}
                else if (currentMode == SlotHolder.octaveImage4) { currentMode = SlotHolder.octaveImage5;setPhaseFive();}
                else if (currentMode == SlotHolder.octaveImage3) { currentMode = SlotHolder.octaveImage4;setPhaseFour();}
                else if (currentMode == SlotHolder.octaveImage2) { currentMode = SlotHolder.octaveImage3;setPhaseThree();}
                else if (currentMode == SlotHolder.octaveImage1) { currentMode = SlotHolder.octaveImage2;setPhaseTwo();}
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
        if (recording.trim().equals("")) {host2.showToast(AppContext.context.getString(R.string.no_key_pressed),1);return;}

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
        host2.saveResult(displayTitle,recording,AppContext.context.getString(R.string.acoustic_virtual),"lesson",null,0L,0L,0f);
    }

    // Step-by-step handlers that set the on-screen text, timing and sprites for the
    // left and right hand lesson stages.

    boolean initialized;
    private boolean running;
    private int playbackState = 0;


    /**
     * Advances the left-hand lesson by one frame. Each stage sets the sprite, target position,
     * text, size and gap, and only the scroll stages move stage forward by themselves. Does
     * nothing unless running.
     */
    private void updateLeftHand(float deltaTime) {
        if (!running) return;
        switch (stage) {
            // Stage 0 is a stop state: it ends the run and marks the scene finished.
            case 0: {
                running = false;
                finished2 = true;
                break;
            }
            case 1: {//in circle intro
                // Holds the intro until the left hand is ready. The prompt is requested only once
                // per wait, and the early return skips the intro content.
                if (!AppContext.lesson11Unlocked) {
                    if (!promptShown) {
                        host2.unlock();
                        promptShown = true;
                    }

                    targetY = 700;
                    message = "";
                    return;
                }
                currentSprite = SlotHolder.lowerSlotD0;
                targetX = 49;
                targetY = 171;
                message = AppContext.context.getString(R.string.intro_b_lh);
                textSize = 34;
                textGap = 62;

                break;
            }
            case 2: {
                currentSprite = SlotHolder.lowerSlotD0;

                targetX = 49;
                targetY = 171;
                message = AppContext.context.getString(R.string.to_find_b);
                textSize = 23;textGap = 62;
                break;
            }
            case 3: {
                currentSprite = SlotHolder.lowerSlotD0;
                targetX = 49;
                targetY = 171;
                message = AppContext.context.getString(R.string.to_find_b_two);
                textSize = 23;textGap = 62;
                break;
            }
            case 4: {
                targetY = 700;
                message = AppContext.context.getString(R.string.play_slowly);
                textSize = 24;
                textGap = 62;
                break;
            }
            // Three passes: leftHandPassOne and leftHandPassTwo mark the first two wraps, and the
            // third wrap ends the practice.
            case 5: {// scroll, played three times
                message = "";
                if (!leftHandPassOne) currentSprite = SlotHolder.lowerSlotE0;

                targetY = 1;
                // Scrolling halts once the sprite reaches x <= 0, unless awaitingInput is set.
                if (targetX <= 0 && !awaitingInput) scrollSpeed = 0;
                if (targetX > -1250) {
                    // Moves left at scrollSpeed / 1.2 * speedFactor px/s. With scrollSpeed 140 and
                    // speedFactor 1 that is about 117 px/s. At 60 fps each frame is about 1.9 px,
                    // so 805 becomes 803 after truncation.
                    targetX = (int) (targetX - (float) scrollSpeed / 1.2f * AppContext.speedFactor * deltaTime);
                } else {targetX=805;
                    if (!leftHandPassOne) {
                        leftHandPassOne = true;
                        currentSprite = SlotHolder.lowerSlotE0;
                        awaitingInput = false;
                    } else if (!leftHandPassTwo) {
                        leftHandPassTwo = true;
                        currentSprite = SlotHolder.lowerSlotE0;
                        awaitingInput = false;
                    }
                    else {
                        // introSoundA makes this callback fire only once while the static flag
                        // stays set.
                        if(!introSoundA){host2.markSection();
                        introSoundA = true;}

                        stage = 6;
                        SlotHolder.lowerSlotH5.play(1f);
                        // Start point for the judgement sprite, which case 6 slides down from y =
                        // -200.
                        targetX = 249;targetY=-200;
                        awaitingInput = false;
                        clearStateFlags();
                        // Copies the counters before zeroing them; in the other order the
                        // judgement would always see 0 and 0.
                        lastStepIndex = correctCount;
                        lastSubIndex = missCount;
                        correctCount = 0;
                        missCount = 0;
                    }

                }
                break;
            }
            // Picks a result sprite from the saved score. More than 6 misses gives G4 at x 125.
            // Otherwise, misses >= correct / 2 (integer division) gives F3, else W2. With 10
            // correct, 5 misses gives F3 and 4 gives W2. With 0 and 0, the check 0 >= 0 gives F3.
            case 6: {//fail judge
                targetX = 230;
                if (lastSubIndex > 6)
                 {
                    currentSprite = SlotHolder.lowerSlotG4;
                    targetX = 125;
                } else if (lastSubIndex >= lastStepIndex / 2)
                     currentSprite = SlotHolder.slotF3;
                else currentSprite = SlotHolder.lowerSlotW2;

                // Slides down at scrollSpeed * 1.5 px/s and clamps at 90. With scrollSpeed 140
                // that is 210 px/s, so the 290 px from -200 take about 1.4 s.
                if (targetY < 90) targetY = (int) (targetY + (float) scrollSpeed * 1.5f * deltaTime);
                else targetY = 90;
                message = "";
                textSize = 35;
                textGap = 90;
                // Clears the pass flags so that a return to stage 5 plays all three passes again.
                leftHandPassOne = false;
                leftHandPassTwo = false;

                break;
            }
            case 7: {//end pass
                targetY = 700;
                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;textGap = 62;
                break;
            }
            case 8: {
                targetY = 700;
                message = AppContext.context.getString(R.string.two_important_chords);
                textSize = 34;
                textGap = 110;
                break;
            }
            case 9: {
                targetY = 700;
                message = AppContext.context.getString(R.string.two_frequently_used);
                textSize = 23;
                textGap = 62;
                break;
            }
            case 10: {
                currentSprite = SlotHolder.lowerSlotF0;

                targetX = 0;
                targetY = 171;
                message = AppContext.context.getString(R.string.chord_symbol_c);
                textSize = 34;
                textGap = 140;

                break;
            }
            case 11: {
                currentSprite = SlotHolder.lowerSlotG0;

                targetX = 0;
                targetY = 165;
                message = AppContext.context.getString(R.string.chord_symbol_g);
                textSize = 34;
                textGap = 140;

                break;
            }
            case 12: {
                targetY = 700;
                message = AppContext.context.getString(R.string.chord_symbols);
                textSize = 17;
                textGap = 40;
                break;
            }
            case 13: {//change
                targetY = 700;
                message = AppContext.context.getString(R.string.practice_changing);
                textSize = 18;textGap = 40;
                break;
            }
            case 14: {//melody tip 1
                targetY = 700;
                message = AppContext.context.getString(R.string.the_first_finger_plays);
                textSize = 25;textGap = 80;
                break;
            }
            case 15: {//melody tip 2
                targetY = 700;
                message = AppContext.context.getString(R.string.the_second_finger);
                textSize = 25;textGap = 80;
                break;
            }
            case 16: {//melody tip 3
                targetY = 700;
                message = AppContext.context.getString(R.string.only_the_fifth);
                textSize = 18;textGap = 40;
                break;
            }
            case 17: {//trans
                currentSprite = SlotHolder.lowerSlotH0;
                targetX = 30;
                targetY = 1;
                message = "";

                break;
            }
            case 18: {//name warn
                targetY = 700;
                message = AppContext.context.getString(R.string.merrily_we_roll_along);
                textSize = 25;textGap = 75;
                break;
            }
            case 19: {//real piano tip 1
                targetY = 700;
                message = AppContext.context.getString(R.string.real_piano_needed);
                textSize = 18;textGap = 50;
                break;
            }
            case 20: {//real piano tip 2
                targetY = 700;
                message = AppContext.context.getString(R.string.real_piano_needed_two);
                textSize = 19;textGap = 50;
                break;
            }
            case 21: {//no detect
                targetY = 700;
                message = AppContext.context.getString(R.string.no_detecting_hits);
                textSize = 19;textGap = 50;
                break;
            }
            case 22: {//play hand separate warn
                targetY = 700;
                message = AppContext.context.getString(R.string.play_rh_lh_separately);
                textSize = 19;textGap = 70;
                break;
            }
            case 23: {//mf warn
                targetY = 700;
                message = AppContext.context.getString(R.string.practice_RH_mf);
                textSize = 22;textGap = 80;
                break;
            }
            case 24: {//scroll
                // Sets the start position and speed for the scroll in stage 25.
                targetX = 805;scrollSpeed = 140;
                targetY = 700;
                message = AppContext.context.getString(R.string.the_melody_should);
                textSize = 17;textGap = 40;
                break;
            }
            // Two passes: the first wrap sets countdownActive and swaps the sprite, and the second
            // goes on to stage 26.
            case 25: {// scroll, played twice
                message = "";
                if(!countdownActive)currentSprite = SlotHolder.lowerSlotI0;
                targetY = 1;

                if (targetX > -1250) {
                    // Unlike stage 5, this ignores speedFactor and never stops at x <= 0. At 140
                    // the speed is 140 / 1.1, about 127 px/s, so a 2055 px pass takes about 16 s.
                    targetX = (int) (targetX - (float) scrollSpeed / 1.1f * deltaTime);
                } else {targetX=805;
                    if(!countdownActive){countdownActive = true;
                        currentSprite = SlotHolder.lowerSlotJ0;}
                    else
                    {countdownActive = false;
                    stage = 26;
                    correctCount = 0;
                    missCount = 0;
                    SlotHolder.lowerSlotH5.play(1f);
                    // countdownActive is cleared first so that stage 28 starts on its first-pass
                    // sprite.
                    loadAudioFile("merrily_we_roll_pno.mid");playAudio(1);
                    targetX = 249;targetY=-200;host2.showInterstitial();}
                }
                break;
            }
            case 26: {
                targetY = 700;
                message = AppContext.context.getString(R.string.largo);
                textSize = 23;textGap = 75;
                break;
            }
            // Sets the start position and speed for the scroll in stage 28.
            case 27: {//scroll 3
                targetX = 805;scrollSpeed = 140;
                targetY = 700;
                message = AppContext.context.getString(R.string.this_melody_is);
                textSize = 19;textGap = 70;
                break;
            }
            // Same two-pass scroll as stage 25, but it plays no audio when it ends.
            case 28: {
                message = "";
                if(!countdownActive)currentSprite = SlotHolder.lowerSlotK0;
                targetY = 1;

                if (targetX > -1250) {
                    targetX = (int) (targetX - (float) scrollSpeed / 1.1f * deltaTime);
                } else {targetX=805;
                    if(!countdownActive){countdownActive = true;
                        currentSprite = SlotHolder.lowerSlotL0;}
                        else
                        {countdownActive = false;
                        stage = 29;
                        correctCount = 0;
                        missCount = 0;
                        SlotHolder.lowerSlotH5.play(1f);
                        targetX = 249;targetY=-200;host2.showInterstitial();}

                }
                break;
            }
            case 29: {//show sheet
                targetY = 700;
                message = AppContext.context.getString(R.string.in_popular_sheet);
                textSize = 24;textGap = 100;
                break;
            }
            case 30: {//show sheet
                targetY = 700;
                message = AppContext.context.getString(R.string.in_popular_sheet_two);
                textSize = 22;textGap = 68;
                break;
            }
            case 31: {//show sheet 2
                targetX = 805;targetY = 700;
                message = AppContext.context.getString(R.string.the_symbol);
                textSize = 19;textGap = 58;
                break;
            }
            case 32: {//end pass
                // hasNotes makes onLessonFinished fire once; it is cleared right after.
                if(hasNotes){host2.onSongCompleted();hasNotes=false;}
                targetY = 700;
                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;textGap = 62;
                break;
            }
            // Unlocks lesson 12 and leaves stage at 1, so a restart of this scene opens on the
            // intro rather than here.
            case 33: {//next lesson
                targetX = 805;targetY = 600;
                currentLesson = 12;
                host2.setLevel(12);
                stage = 1;
                currentProgram = 12;host2.setStep(1);
                running = false;
                finished2 = true;
                message = "";
                break;
            }
        }

    }

    /**
     * Right-hand version of updateLeftHand, with its own sprites, stage texts and pass flags.
     */
    private void updateRightHand(float deltaTime) {
        if (!running) return;
        switch (stage) {
            case 0: {
                running = false;
                finished2 = true;
                break;
            }
            case 1: {//in circle intro
                if (!AppContext.lesson12Unlocked) {
                    if (!promptShown) {
                        host2.unlock();
                        promptShown = true;
                    }

                    targetY = 700;
                    message = "";
                    return;
                }
                currentSprite = SlotHolder.lowerSlotM0;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.intro_b_rh);
                textSize = 34;
                textGap = 62;
                break;
            }
            case 2: {
                currentSprite = SlotHolder.lowerSlotM0;

                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.to_find_b_rh);
                textSize = 23;textGap = 62;
                break;
            }
            case 3: {
                currentSprite = SlotHolder.lowerSlotM0;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.to_find_b_two_rh);
                textSize = 23;textGap = 62;
                break;
            }
            case 4: {
                targetY = 700;
                message = AppContext.context.getString(R.string.play_slowly);
                textSize = 24;
                textGap = 62;
                break;
            }
            // Three passes: rightHandPassTwo marks the first wrap and introSoundE the second. The
            // third wrap ends the practice.
            case 5: {// scroll, played three times
                message = "";
                if (!rightHandPassTwo) currentSprite = SlotHolder.lowerSlotN0;

                targetY = 1;
                // Halts at x <= 0 unless awaitingInput is set, the same as in the left-hand
                // scroll.
                if (targetX <= 0 && !awaitingInput) scrollSpeed = 0;
                if (targetX > -1250) {
                    targetX = (int) (targetX - (float) scrollSpeed / 1.2f * AppContext.speedFactor * deltaTime);
                } else {targetX=805;
                    if (!rightHandPassTwo) {
                        currentSprite = SlotHolder.lowerSlotN0;
                        awaitingInput = false;
                        rightHandPassTwo = true;
                    } else if (!introSoundE) {
                        currentSprite = SlotHolder.lowerSlotN0;
                        awaitingInput = false;
                        introSoundE = true;
                    }
                        else {
                        // introSoundF makes this callback fire only once while the flag stays set.
                        if(!introSoundF){host2.markSection();
                        introSoundF = true;}
                        stage = 6;
                        SlotHolder.lowerSlotH5.play(1f);
                        targetX = 249;targetY=-200;
                        awaitingInput = false;
                        clearStateFlags();
                        // The score is saved before zeroing, as in the left-hand stage 5.
                        lastStepIndex = correctCount;
                        lastSubIndex = missCount;
                        correctCount = 0;
                        missCount = 0;
                    }

                }
                break;
            }
            // Same thresholds as the left-hand judgement: more than 6 misses, then misses >=
            // correct / 2.
            case 6: {//fail judge
                targetX = 230;
                if (lastSubIndex > 6) {
                    currentSprite = SlotHolder.lowerSlotG4;
                    targetX = 125;
                } else if (lastSubIndex >= lastStepIndex / 2)
                    currentSprite = SlotHolder.slotF3;
                 else currentSprite = SlotHolder.lowerSlotW2;

                if (targetY < 90) targetY = (int) (targetY + (float) scrollSpeed * 1.5f * deltaTime);
                else targetY = 90;
                message = "";
                textSize = 35;
                textGap = 90;
                // Clears the right-hand pass flags so that stage 5 can run three passes again.
                rightHandPassTwo = false;
                introSoundE = false;

                break;
            }
            case 7: {//end pass
                targetY = 700;
                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;textGap = 62;
                break;
            }
            case 8: {
                targetY = 700;
                message = AppContext.context.getString(R.string.c_g_chords_rh);
                textSize = 34;
                textGap = 110;
                break;
            }
            case 9: {
                targetY = 700;
                message = AppContext.context.getString(R.string.it_is_very_important);
                textSize = 21;
                textGap = 60;
                break;
            }
            case 10: {
                targetY = 700;
                message = AppContext.context.getString(R.string.with_the_right);
                textSize = 22;
                textGap = 60;
                break;
            }
            case 11: {
                targetY = 700;
                message = AppContext.context.getString(R.string.chords_are_used);
                textSize = 18;
                textGap = 40;
                break;
            }
            case 12: {
                currentSprite = SlotHolder.lowerSlotO0;

                targetX = 0;
                targetY = 162;
                message = AppContext.context.getString(R.string.chord_symbol_c);
                textSize = 34;
                textGap = 140;

                break;
            }
            case 13: {
                currentSprite = SlotHolder.lowerSlotP0;

                targetX = 0;
                targetY = 157;
                message = AppContext.context.getString(R.string.chord_symbol_g);
                textSize = 34;
                textGap = 140;

                break;
            }
            case 14: {
                targetY = 700;
                message = AppContext.context.getString(R.string.practice_changing);
                textSize = 18;textGap = 40;
                break;
            }
            case 15: {
                targetY = 700;
                message = AppContext.context.getString(R.string.the_fifth_finger_rh)+" "+ AppContext.context.getString(R.string.the_fourth_finger_rh);
                textSize = 16;textGap = 40;
                break;
            }
            case 16: {
                targetY = 700;
                message = AppContext.context.getString(R.string.only_the_first_finger);
                textSize = 18;textGap = 40;
                break;
            }
            case 17: {//trans
                currentSprite = SlotHolder.lowerSlotR0;
                targetX = 30;
                targetY = 1;
                message = "";

                break;
            }
            case 18: {//name warn
                targetY = 700;
                message = AppContext.context.getString(R.string.mary_ann);
                textSize = 26;textGap = 120;
                break;
            }
            case 19: {
                // Sets the start position and speed for the four-pass scroll in stage 20.
                targetX = 805;scrollSpeed = 140;targetY = 700;

                message = AppContext.context.getString(R.string.no_detecting_hits);
                textSize = 19;textGap = 50;
                break;
            }
            // Four passes. countdownActive, scrolling and paused2 act as pass counters, and each
            // is set by one wrap. The fourth wrap ends the practice, and all three are cleared
            // again so that a rerun starts at pass one.
            case 20: {// scroll, played four times
                message = "";
                if(!countdownActive)currentSprite = SlotHolder.lowerSlotS0;
                targetY = 1;

                if (targetX > -1250) {
                    targetX = (int) (targetX - (float) scrollSpeed / 1.1f * deltaTime);
                } else {targetX=805;
                    if(!countdownActive){countdownActive = true;
                        currentSprite = SlotHolder.lowerSlotT0;}
                        else
                            if(!scrolling){scrolling=true;currentSprite = SlotHolder.lowerSlotU0;}
                            else {if(!paused2){paused2=true;currentSprite = SlotHolder.lowerSlotV0;}
                            else{clearStateFlags();
                        stage = 21;
                        // The score from all four passes is kept for reading after the counters
                        // are zeroed.
                        lastStepIndex = correctCount;
                        lastSubIndex = missCount;
                        correctCount = 0;
                        missCount = 0;
                        SlotHolder.lowerSlotH5.play(1f);
                        loadAudioFile("maryan.midi");playAudio(1);
                        targetX = 249;targetY=-200;
                        countdownActive = false;scrolling=false;paused2=false;}
                    }
                }
                break;
            }
            case 21: {
                targetX = 805;targetY = 700;

                message = AppContext.context.getString(R.string.congrats_great_job);
                textSize = 22;textGap = 90;
                break;
            }
            // Unlocks lesson 13 and leaves stage at 1, in the same way as the left-hand stage 33.
            case 22://next lesson
                targetX = 805;targetY = 600;
                currentLesson = 13;
                host2.setLevel(13);
                stage = 1;
                currentProgram = 13;host2.setStep(1);
                running = false;
                finished2 = true;
                message = "";
                break;
        }

    }


    /**
 * Tutorial lesson driven one stage at a time. Each stage sets the sprite, its target position and
 * the message text with its size and gap.
 */



	/**
	 * Sets the display for the current stage. Text and image stages only set values and never
	 * change stage here; only the sheet stages and stages 0 and 53 move it on or stop it. Does
	 * nothing once running is false.
	 */
	private void updateStage(float elapsed)
	{
		if (!running) return;

		switch (stage)
		{
		case 0: // End
			running = false;
			finished2 = true;
			break;
		case 1:
			// Waits on this stage until the tutorial is done, keeping the text empty. The cue
			// plays once per wait because promptShown stays true.
			if (!AppContext.lesson14Unlocked) {
				if (!promptShown) {
					host2.unlock();
					promptShown = true;
				}
				targetY=700;
				message = "";
				return;
			}
			// Image stages put the sprite at y 171. Text-only stages set y 700 and keep whatever
			// sprite was set last.
			currentSprite = SlotHolder.timeSignatureImage;
			targetX = 49;
			targetY = 171;
			message = AppContext.resources.getString(R.string.new_time_signature);
			textSize =34;
			textGap = 110;
			break;
		case 2:
			currentSprite = SlotHolder.timeSignatureImage;
			targetX = 49;
			targetY = 171;
		    message = AppContext.resources.getString(R.string.three_means);
			textSize = 23;
			textGap = 110;
			break;
		case 3:
			currentSprite = SlotHolder.timeSignatureImage;
			targetX = 49;
			targetY = 171;
			message = AppContext.resources.getString(R.string.four_means_two);
			textSize = 22;
			textGap = 100;
			break;
		case 4:
			targetY=700;
			message = AppContext.resources.getString(R.string.a_dotted_half_note);
			textSize = 19;
			textGap = 50;
			break;
		case 5:
			targetY=700;
			message = AppContext.resources.getString(R.string.plus_one_count);
			textSize = 21;
			textGap = 120;
			break;
		case 6:
			targetY=700;
			message = AppContext.resources.getString(R.string.count);
			textSize = 25;
			textGap = 120;
			break;
		case 7:
			currentSprite = SlotHolder.clapImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.clap_one);
			textSize = 23;
			textGap = 110;
			break;
		case 8:
			currentSprite = SlotHolder.clapImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.clap_two);
			textSize = 22;
			textGap = 80;
			break;
		case 9:
			targetY=700;
			message = AppContext.resources.getString(R.string.rockets);
			textSize = 27;
			textGap = 120;
			break;
		case 10:
	        // The stages just before each scroll set x to 805 so that the sheet enters from the
	        // right edge.
	        targetX = 805;
	        scrollSpeed = 140;
	        targetY=700;
			message = AppContext.resources.getString(R.string.no_detecting_hits);
			textSize = 18;
			textGap = 50;
			break;
		case 11:
			// Scroll the sheet to the left; once it is off screen show the next one or move on
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.rocketsSheetFirst;
			targetY=1;
			// Each sheet travels from 805 to -1250, which is 2055 px. With scrollSpeed 140,
			// 140/1.3 is about 107.7 px per unit of elapsed, so one pass takes about 19 units.
			if (targetX > -1250) {
				// The cast truncates toward zero. Below x 0, any step under 1 px leaves targetX
				// unchanged, so the step must stay at least 1 px for the sheet to keep moving.
				targetX = (int)(targetX - scrollSpeed / 1.3f * elapsed);
				return;
			}
			targetX = 805;
			// The first pass ends by swapping to the second sheet. The second pass clears the flag
			// and moves on. This flag must be reset before any later sheet stage.
			if (!countdownActive) {
				countdownActive = true;
				currentSprite = SlotHolder.rocketsSheetSecond;
				return;
			}
			countdownActive = false;
			stage++;
			correctCount = 0;
			missCount = 0;
			SlotHolder.lowerSlotH5.play(1.f);
			// Parks the sprite at 249, -200 and resets the step counters for the next stage.
			targetX = 249;
			targetY = -200;
			host2.showInterstitial();
			break;
		case 12:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_rockets_again);
			textSize = 16;
			textGap = 40;
			break;
		case 13:
			targetY=700;
			message = AppContext.resources.getString(R.string.the_rests_at);
			textSize = 21;
			textGap = 50;
			break;
		case 14:
			targetY=700;
			message = AppContext.resources.getString(R.string.time_to_move);
			textSize = 21;
			textGap = 50;
			break;
		case 15:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_rockets_one_more);
			textSize = 17;
			textGap = 40;
			break;
		case 16:
			targetY=700;
			message = AppContext.resources.getString(R.string.the_second_line);
			textSize = 18;
			textGap = 55;
			break;
		case 17:
			targetY=700;
			targetX = 805;
			message = AppContext.resources.getString(R.string.this_excellent);
			textSize = 18;
			textGap = 40;
			break;
		case 18:
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.rocketsSheetFirst;
			targetY=1;
			if (targetX > -1250) {
		        targetX = (int)(targetX - scrollSpeed / 1.3f * elapsed);
		        return;
			}
			targetX = 805;
			if (!countdownActive) {
				countdownActive = true;
				currentSprite = SlotHolder.rocketsSheetSecond;
				return;
			}
			countdownActive = false;
			stage++;
			correctCount = 0;
			missCount = 0;
			SlotHolder.lowerSlotH5.play(1.f);
			targetX = 249;
			targetY = -200;
			host2.showInterstitial(); // Ad
			break;
		case 19:
			targetY=700;
			message = AppContext.resources.getString(R.string.congrats_brother_john);
			textSize = 19;
			textGap = 62;
			break;
		case 20:
			targetY=700;
			message = AppContext.resources.getString(R.string.reviewing_dynamics);
			textSize = 28;
			textGap = 120;
			break;
		case 21:
			targetY=700;
			message = AppContext.resources.getString(R.string.dynamic_signs);
			textSize = 18;
			textGap = 50;
			break;
		case 22:
			targetY=700;
			message = AppContext.resources.getString(R.string.forte);
			textSize = 28;
			textGap = 120;
			break;
		case 23:
			targetY=700;
			message = AppContext.resources.getString(R.string.mezzo_forte);
			textSize = 22;
			textGap = 120;
			break;
		case 24:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_carefully_observing);
			textSize = 20;
			textGap = 90;
			break;
		case 25:
			targetY=700;
			message = AppContext.resources.getString(R.string.notice_that_a);
			textSize = 19;
			textGap = 90;
			break;
		case 26:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.silence_for);
			textSize = 19;
			textGap = 90;
			break;
		case 27:
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.dynamicsSheetFirst;
			targetY=1;
			if (targetX > -1250)
			{
		        // Only this sheet also scales by AppContext.speedFactor.
		        targetX = (int)(targetX - scrollSpeed / 1.2f * AppContext.speedFactor * elapsed);
		        return;
			}
			targetX = 805;
			if (!countdownActive)
			{
				countdownActive = true;
				currentSprite = SlotHolder.dynamicsSheetSecond;
				return;
			}
			countdownActive = false;
			stage++;
			correctCount = 0;
			missCount = 0;
			SlotHolder.lowerSlotH5.play(1.f);
			targetX = 249;
			targetY = -200;
			host2.showInterstitial(); // Ad
			break;
		case 28:
			targetY=700;
			message = AppContext.resources.getString(R.string.slurs_legato_playing);
			textSize = 26;
			textGap = 120;
			break;
		case 29:
			targetY=700;
			message = AppContext.resources.getString(R.string.a_slur);
			textSize = 17;
			textGap = 40;
			break;
		case 30:
			targetY=700;
			message = AppContext.resources.getString(R.string.slurs_mean);
			textSize = 18;
			textGap = 62;
			break;
		case 31:
			targetY=700;
			message = AppContext.resources.getString(R.string.slurs_often_divide);
			textSize = 20;
			textGap = 62;
			break;
		case 32:
			targetY=700;
			message = AppContext.resources.getString(R.string.a_phrase_is);
			textSize = 22;
			textGap = 62;
			break;
		case 33:
			targetY=700;
			message = AppContext.resources.getString(R.string.what_can_i_share);
			textSize = 24;
			textGap = 97;
			break;
		case 34:
			targetY=700;
			message = AppContext.resources.getString(R.string.real_piano_needed);
			textSize = 18;
			textGap = 50;
			break;
		case 35:
			targetY=700;
			message = AppContext.resources.getString(R.string.real_piano_needed_two);
			textSize = 19;
			textGap = 50;
			break;
		case 36:
			targetY=700;
			message = AppContext.resources.getString(R.string.no_detecting_hits);
			textSize = 19;
			textGap = 50;
			break;
		case 37:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.are_you_ready);
			textSize = 35;
			textGap = 150;
			break;
		case 38:
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.songSheetFirst;
			targetY=1;
			if (targetX > -1250) {
		        targetX = (int)(targetX - scrollSpeed / 1.1f * elapsed);
		        return;
			}
			targetX = 805;
			if (!countdownActive) {
				countdownActive = true;
				currentSprite = SlotHolder.songSheetSecond;
				return;
			}
			// This song has four sheets, chained through three flags. Each finished pass sets one
			// flag and returns.
			if (!scrolling) {
				scrolling = true;
				currentSprite = SlotHolder.songSheetThird;
				return;
			}
			if (!paused2) {
				paused2 = true;
				currentSprite = SlotHolder.songSheetFourth;
				return;
			}
			clearStateFlags();

			stage++;
			// Keeps the reached step position before zeroing it, so it can still be read after the
			// song ends.
			lastStepIndex = correctCount;
			lastSubIndex = missCount;
			correctCount = 0;
			missCount = 0;
			SlotHolder.lowerSlotH5.play(1.f);
			targetX = 249;
			targetY = -200;
			// The flags are cleared again after clearStateFlags, so they end up false whatever
			// that call does.
			countdownActive = false;
			scrolling = false;
			paused2 = false;
			break;
		case 39:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.congrats_great_job);
			textSize = 22;
			textGap = 90;
			break;
		case 40:
			targetY=700;
			message = AppContext.resources.getString(R.string.day_is_done);
			textSize = 26;
			textGap = 120;
			break;
		case 41:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_rh);
			textSize = 24;
			textGap = 110;
			break;
		case 42:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_rh_again);
			textSize = 20;
			textGap = 62;
			break;
		case 43:
			targetY=700;
			message = AppContext.resources.getString(R.string.connect_the_notes);
			textSize = 19;
			textGap = 50;
			break;
		case 44:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.play_with_hands_together);
			textSize = 25;
			textGap = 120;
			break;
		case 45:
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.handsSheetFirst;
			targetY=1;
			if (targetX > -1250)
			{
		        targetX = (int)(targetX - scrollSpeed / 1.1f * elapsed);
		        return;
			}
			targetX = 805;
			if (!countdownActive)
			{
				countdownActive = true;
				currentSprite = SlotHolder.handsSheetSecond;
				return;
			}
			countdownActive = false;
			stage++;
			correctCount = 0;
			missCount = 0;
			SlotHolder.lowerSlotH5.play(1.f);
			targetX = 249;
			targetY = -200;
			host2.showInterstitial(); // Ad
			break;
		case 46:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.great_job_keep);
			textSize = 22;
			textGap = 90;
			break;
		case 47:
			targetY=700;
			message = AppContext.resources.getString(R.string.slurs_ties);
			textSize = 32;
			textGap = 170;
			break;
		case 48:
			currentSprite = SlotHolder.slurImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.if_notes_different);
			textSize = 22;
			textGap = 110;
			break;
		case 49:
			currentSprite = SlotHolder.tieImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.if_notes_same);
			textSize = 20;
			textGap = 62;
			break;
		case 50:
			currentSprite = SlotHolder.slurImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.connect_notes_legato);
			textSize = 24;
			textGap = 120;
			break;
		case 51:
			currentSprite = SlotHolder.tieImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.hold_notes);
			textSize = 22;
			textGap = 100;
			break;
		case 52:

			// stopPlayback runs only once, because hasLabels is cleared in the same step.
			if (hasLabels) {
				host2.stopPlayback();
				hasLabels = false; // Only once
			}

			targetY=700;
			message = AppContext.resources.getString(R.string.congrats_brother_john);
			textSize = 20;
			textGap = 62;
			break;
		case 53:

			// End
			targetX = 805;
			targetY=600;
			currentLesson = 15;
			host2.setLevel(currentLesson);
			// Stage returns to 1 but running is false, so nothing more happens here until running
			// is set again.
			stage = 1;
			currentProgram = currentLesson;
			host2.setStep(1);
			running = false;
			finished2 = true;
			message = "";
			break;
		default:
			break;
		}

	}

    /**
 * Drives two hand-specific lesson scripts one frame at a time. Each stage number maps to a fixed
 * layout: sprite, sprite target position, message, text size and text gap. Only the scroll stages
 * (5, 20, 29) and the final stage change stage themselves. Every other stage redraws the same
 * layout each frame until stage is changed outside these methods.
 */

    boolean visible;
    boolean waiting;
    private int flipIndex = 0;


    /**
     * Runs one frame of the left-hand lesson and does nothing unless running is set. delta is
     * multiplied into every movement, so positions advance in proportion to frame time.
     */
    private void updateLeftHandLesson(float delta) {
        if(!running) return;
        // Stage 12 has no case, so on that stage nothing is touched and the previous layout stays.
        switch(this.stage) {
            case 0:
                // Stage 0 ends the lesson on the first frame it is seen.
                this.running = false;
                this.finished2 = true;
                break;
            case 1:
                if(!AppContext.lesson15Unlocked) {
                    // Latch so the prompt is shown once rather than on every frame while the hand
                    // is disabled. Nothing in this method clears it.
                    if(!this.promptShown) {
                        this.host2.unlock();
                        this.promptShown = true;
                    }

                    this.targetY = 700;
                    this.message = "";
                } else {
                    this.currentSprite = SlotHolder.slotS0;
                    this.targetX = 0;
                    this.targetY = 159;
                    this.message = AppContext.context.getString(R.string.intro_a_lh);
                    this.textSize = 34.0F;
                    this.textGap = 62;
                }
                break;
            case 2:
                this.currentSprite = SlotHolder.slotS0;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.to_find_a_lh);
                this.textSize = 23.0F;
                this.textGap = 62;
                break;
            case 3:
                this.currentSprite = SlotHolder.slotS0;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.to_find_a_lh_two);
                this.textSize = 23.0F;
                this.textGap = 62;
                break;
            case 4:
                this.targetY = 700;
                this.targetX = 805;
                // Arms stage 5: the sheet starts at x 805 with speed 140.
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.play_slowly);
                this.textSize = 24.0F;
                this.textGap = 62;
                break;
            case 5:
                this.message = "";

                if(!leftHandPassOne) {
                    this.currentSprite = SlotHolder.slotT0;
                }

                this.targetY = 1;
                // Halts the sheet at x 0 unless awaitingInput is set. Nothing in this case
                // restores scrollSpeed, so once halted the pass cannot reach -1250 from here.
                if(this.targetX <= 0 && !this.awaitingInput) {
                    this.scrollSpeed = 0;
                }

                // Scroll the exercise; after two passes show the result
                if(this.targetX > -1250) {
                    // Moves left by scrollSpeed / 1.2 * speedFactor * delta, and the int cast
                    // truncates toward zero. With speed 140, factor 1 and delta 0.016, the step is
                    // about 1.87, so 805 becomes 803. A pass from 805 to -1250 covers 2055 units,
                    // about 17.6 s at 116.7 per second.
                    this.targetX = (int)((float)this.targetX - ((float)this.scrollSpeed / 1.2F) * AppContext.speedFactor * delta);
                } else {
                    // Each wrap ends one pass and restarts the sheet at the right.
                    this.targetX = 805;


                    // The first two wraps only mark passes. The third wrap moves to the result
                    // stage.
                    if (!leftHandPassOne) {
                        leftHandPassOne = true;
                        this.currentSprite = SlotHolder.slotT0;
                        this.awaitingInput = false;
                    } else if (!leftHandPassTwo) {
                        leftHandPassTwo = true;
                        this.currentSprite = SlotHolder.slotT0;
                        this.awaitingInput = false;
                    } else {
                        // The completion callback fires only while introSoundC is false. This
                        // method sets it but never clears it.
                        if (!introSoundC) {
                            this.host2.markSection();
                            introSoundC = true;
                        }

                        this.stage = 6;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        // The result sprite starts at y -200, and stage 6 moves it to 90.
                        this.targetX = 249;
                        this.targetY = -200;

                        this.awaitingInput = false;
                        this.clearStateFlags();
                        // Snapshot before zeroing. Reversing the order would hand stage 6 zeros.
                        this.lastStepIndex = this.correctCount;
                        this.lastSubIndex = this.missCount;
                        this.correctCount = 0;
                        this.missCount = 0;
                    }
                }
                break;
            case 6:
                this.targetX = 230;
                // More than 6 misses picks the first sprite, drawn further left at x 125.
                // Otherwise, misses of at least half the correct count (integer division) pick the
                // second sprite, and anything else picks the third. Example: 9 correct gives a
                // threshold of 4, so 4 misses picks the second and 3 picks the third. With 0 or 1
                // correct the threshold is 0, so every result up to 6 misses picks the second.
                if(this.lastSubIndex > 6) {
                    this.currentSprite = SlotHolder.lowerSlotG4;
                    this.targetX = 125;
                } else if(this.lastSubIndex >= this.lastStepIndex / 2) {
                    this.currentSprite = SlotHolder.slotF3;
                } else {
                    this.currentSprite = SlotHolder.lowerSlotW2;
                }

                // Moves down by 1.5 * scrollSpeed * delta per frame and clamps at 90. At speed 140
                // and delta 0.016 that is about 3.4 per frame, so covering the 290 from -200 takes
                // roughly 87 frames. With scrollSpeed 0 it stays put.
                if(this.targetY < 90) {
                    this.targetY = (int)((float)this.targetY + 1.5F * (float)this.scrollSpeed * delta);
                } else {
                    this.targetY = 90;
                }

                this.message = "";
                this.textSize = 35.0F;
                this.textGap = 90;
                // Cleared on every frame of the result, so the next scroll stage counts passes
                // from one.
                leftHandPassOne = false;
                leftHandPassTwo = false;
                break;
            case 7:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.congrats_brother_john);
                this.textSize = 20.0F;
                this.textGap = 62;
                break;
            case 8:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.intro_f_major);
                this.textSize = 32.0F;
                this.textGap = 110;
                break;
            case 9:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_c_major_chord);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 10:
                this.currentSprite = SlotHolder.lowerSlotF0;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.chord_symbol_c);
                this.textSize = 34.0F;
                this.textGap = 140;
                break;
            case 11:
                this.currentSprite = SlotHolder.slotU0;
                this.targetX = 0;
                this.targetY = 165;
                this.message = AppContext.context.getString(R.string.chord_symbol_f);
                this.textSize = 34.0F;
                this.textGap = 140;
                break;
            case 13:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.practice_chang);
                this.textSize = 18.0F;
                this.textGap = 40;
                break;
            case 14:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_fifth_finger);
                this.textSize = 22.0F;
                this.textGap = 62;
                break;

            case 15:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_second);
                this.textSize = 25.0F;
                this.textGap = 80;
                break;
            case 16:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.only_the_first);
                this.textSize = 17.0F;
                this.textGap = 40;
                break;
            case 17:
                this.currentSprite = SlotHolder.slotV0;
                this.targetX = 30;
                this.targetY = 1;
                this.message = "";
                break;
            case 18:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.warm_up_using_c);
                this.textSize = 23.0F;
                this.textGap = 100;
                break;
            case 19:
                this.targetY = 700;
                this.targetX = 805;
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.practice_slowly);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 20:
                this.message = "";

                // The sprite is reassigned each frame only during the first pass.
                if (!countdownActive) {
                    this.currentSprite = SlotHolder.slotW0;
                }

                this.targetY = 104;

                if (this.targetX > -1250) {
                    // No speedFactor here, unlike stage 5. At speed 140 the rate is 140 / 1.4 =
                    // 100 per second, so each 2055-unit pass takes about 20.6 s.
                    this.targetX = (int) ((float) this.targetX - ((float) this.scrollSpeed / 1.4F) * delta);
                } else {
                    this.targetX = 805;

                    if (!countdownActive) {
                        countdownActive = true;
                        this.currentSprite = SlotHolder.slotW0;
                    } else {
                        // The second wrap ends the exercise. The counters are zeroed without a
                        // snapshot, and stage 21 only shows text, so this exercise is not graded.
                        countdownActive = false;
                        this.stage = 21;
                        this.correctCount = 0;
                        this.missCount = 0;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.targetX = 249;
                        this.targetY = -200;
                        this.host2.showInterstitial();
                    }
                }
                break;
            case 21:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_marching);
                this.textSize = 21.0F;
                this.textGap = 75;
                break;
            case 22:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_with_rh_lh);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 23:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.real_piano_needed);
                this.textSize = 18.0F;
                this.textGap = 50;
                break;
            case 24:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.real_piano_needed_two);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 25:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.no_detecting_hits);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 26:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.are_you_ready);
                this.textSize = 35.0F;
                this.textGap = 150;
                break;
            case 27:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.lets_get_wild);
                this.textSize = 35.0F;
                this.textGap = 150;
                break;
            case 28:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_marching);
                this.textSize = 21.0F;
                this.textGap = 75;
                break;
            case 29:
                this.message = "";

                if (!countdownActive) {
                    this.currentSprite = SlotHolder.slotX0;
                }

                this.targetY = 1;

                // Four passes over the sheet, each with its own sprite, then the result
                if (this.targetX > -1250) {
                    // 140 / 1.3 is about 107.7 per second, or about 19.1 s per pass. When stages
                    // run in order, x starts at 805 from stage 27 and scrollSpeed is still 140
                    // from stage 19.
                    this.targetX = (int) ((float) this.targetX - ((float) this.scrollSpeed / 1.3F) * delta);
                } else {
                    this.targetX = 805;

                    // Passes one to three each set a static flag and swap the sprite. The fourth
                    // wrap ends the exercise.
                    if (!countdownActive) {
                        countdownActive = true;
                        this.currentSprite = SlotHolder.slotY0;

                    } else if (!scrolling) {
                        scrolling = true;
                        this.currentSprite = SlotHolder.slotZ0;

                    } else if (!paused2) {
                        paused2 = true;
                        this.currentSprite = SlotHolder.lowerSlotA1;

                    } else {
                        // Snapshot before zeroing, same order rule as stage 5.
                        this.clearStateFlags();
                        this.stage = 30;
                        this.lastStepIndex = this.correctCount;
                        this.lastSubIndex = this.missCount;
                        this.correctCount = 0;
                        this.missCount = 0;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.loadAudioFile("when_the_saints.mid");

                        this.playAudio(1);

                        this.targetX = 249;
                        this.targetY = -200;

                        // The pass markers are static and shared, so they are reset here so that
                        // the other lesson and the next run start at pass one.
                        countdownActive = false;
                        scrolling = false;
                        paused2 = false;
                    }
                }
                break;
            case 30:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.incomplete_measure);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 31:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_first_measure);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 32:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_missing_count);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 33:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.when_you_repeat);
                this.textSize = 15.0F;
                this.textGap = 40;
                break;
            case 34:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.when_you_play_the);
                this.textSize = 19.0F;

                this.textGap = 50;
                break;
            case 35:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.great_job_keep);
                this.textSize = 22.0F;
                this.textGap = 90;
                break;
            case 36:
                this.targetX = 805;
                this.targetY = 600;


                // The final stage hands over to lesson 16. The host gets the lesson and step 1,
                // stage returns to 1 so a restart begins at the first text, and the scene stops.
                // promptShown is not reset here.
                this.currentLesson = 16;

                this.host2.setLevel(this.currentLesson);

                this.stage = 1;
                this.currentProgram = 16;
                this.host2.setStep(1);

                this.running = false;
                this.finished2 = true;
                this.message = "";

                break;
        }
    }


    /**
     * Runs one frame of the right-hand lesson. It follows the same stage pattern as
     * updateLeftHandLesson with its own sprites, texts and heights, and shares the same static
     * pass flags. Stage 12 has no case. It ends at stage 34 by handing over to lesson 17.
     */
    private void updateRightHandLesson(float delta) {
        if(!running) return;
        switch (stage) {
            case 0:
                this.running = false;
                this.finished2 = true;
                break;
            case 1:
                if(!AppContext.lesson16Unlocked) {
                    if(!this.promptShown) {
                        this.host2.unlock();
                        this.promptShown = true;
                    }

                    this.targetY = 700;
                    this.message = "";
                } else {
                    this.currentSprite = SlotHolder.lowerSlotB1;
                    // Same prompt latch as the left-hand stage 1.
                    this.targetX = 0;
                    this.targetY = 159;
                    this.message = AppContext.context.getString(R.string.intro_a_rh);
                    this.textSize = 34.0F;
                    this.textGap = 62;
                }
                break;
            case 2:
                this.currentSprite = SlotHolder.lowerSlotB1;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.to_find_a_rh);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 3:
                this.currentSprite = SlotHolder.lowerSlotB1;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.shift_all);
                this.textSize = 22.0F;
                this.textGap = 62;
                break;
            case 4:
                this.targetY = 700;
                this.targetX = 805;
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.play_slowly);
                this.textSize = 24.0F;
                this.textGap = 62;
                break;
            case 5:
                this.message = "";

                // Pass markers here are the leftHand flags, shared with the left-hand lesson.
                if(!leftHandPassOne) {
                    this.currentSprite = SlotHolder.lowerSlotC1;
                }

                this.targetY = 50;
                // Same halt rule as the left-hand stage 5: nothing in this case restores
                // scrollSpeed.
                if(this.targetX <= 0 && !this.awaitingInput) {
                    this.scrollSpeed = 0;
                }

                // Scroll the exercise; after two passes show the result
                if(this.targetX > -1250) {
                    // Same rate as the left-hand stage 5: about 116.7 per second at speed 140 and
                    // factor 1.
                    this.targetX = (int)((float)this.targetX - ((float)this.scrollSpeed / 1.2F) * AppContext.speedFactor * delta);
                } else {
                    this.targetX = 805;

                    if (!leftHandPassOne) {
                        leftHandPassOne = true;
                        this.currentSprite = SlotHolder.lowerSlotC1;
                        this.awaitingInput = false;
                    } else if (!leftHandPassTwo) {
                        leftHandPassTwo = true;
                        this.currentSprite = SlotHolder.lowerSlotC1;
                        this.awaitingInput = false;
                    } else {
                        // The completion callback fires only while introSoundD is false. This
                        // method sets it but never clears it.
                        if (!introSoundD) {
                            this.host2.markSection();
                            introSoundD = true;
                        }

                        this.stage = 6;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.targetX = 249;
                        this.targetY = -200;

                        this.awaitingInput = false;
                        this.clearStateFlags();
                        // Snapshot before zeroing, as in the left-hand lesson.
                        this.lastStepIndex = this.correctCount;
                        this.lastSubIndex = this.missCount;
                        this.correctCount = 0;
                        this.missCount = 0;
                    }
                }
                break;
            case 6:
                this.targetX = 230;
                // Same grading as the left-hand stage 6: more than 6 misses, then misses at least
                // half the correct count, then the rest.
                if(this.lastSubIndex > 6) {
                    this.currentSprite = SlotHolder.lowerSlotG4;
                    this.targetX = 125;
                } else if(this.lastSubIndex >= this.lastStepIndex / 2) {
                    this.currentSprite = SlotHolder.slotF3;
                } else {
                    this.currentSprite = SlotHolder.lowerSlotW2;
                }

                if(this.targetY < 90) {
                    this.targetY = (int)((float)this.targetY + 1.5F * (float)this.scrollSpeed * delta);
                } else {
                    this.targetY = 90;
                }

                this.message = "";
                this.textSize = 35.0F;
                this.textGap = 90;
                // Cleared on every result frame so the next scroll stage counts passes from one.
                leftHandPassOne = false;
                leftHandPassTwo = false;
                break;
            case 7:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.congrats_brother_john);
                this.textSize = 20.0F;
                this.textGap = 62;
                break;
            case 8:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.great_job_keep);
                this.textSize = 22.0F;
                this.textGap = 90;
                break;
            case 9:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.c_f_chords_rh);
                this.textSize = 32.0F;
                this.textGap = 110;
                break;
            case 10:
                this.currentSprite = SlotHolder.lowerSlotO0;
                this.targetX = 0;
                this.targetY = 158;
                this.message = AppContext.context.getString(R.string.chord_symbol_c);
                this.textSize = 34.0F;
                this.textGap = 140;
                break;
            case 11:
                this.currentSprite = SlotHolder.lowerSlotD1;
                this.targetX = 0;
                this.targetY = 158;
                this.message = AppContext.context.getString(R.string.chord_symbol_f);
                this.textSize = 34.0F;
                this.textGap = 140;
                break;

            case 13:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.practice_chang);
                this.textSize = 18.0F;
                this.textGap = 40;
                break;
            case 14:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.first_finger_plays_c);
                this.textSize = 24.0F;
                this.textGap = 80;
                break;
            case 15:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.third_finger_moves);
                this.textSize = 17.0F;
                this.textGap = 40;
                break;
            case 16:
                this.targetY = 700;
                this.targetX = 805;
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.practice_slowly);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 17:
                this.currentSprite = SlotHolder.lowerSlotE1;
                this.targetX = 30;
                this.targetY = 1;
                this.message = "";
                break;
            case 18:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.warm_up_using_c);
                this.textSize = 23.0F;
                this.textGap = 100;
                break;
            case 19:
                this.targetY = 700;
                this.targetX = 805;
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.practice_slowly);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 20:
                this.message = "";

                if (!countdownActive) {
                    this.currentSprite = SlotHolder.lowerSlotF1;
                }

                this.targetY = 104;

                // 100 per second at speed 140, about 20.6 s per pass, without speedFactor.
                if (this.targetX > -1250) {
                    this.targetX = (int) ((float) this.targetX - ((float) this.scrollSpeed / 1.4F) * delta);
                } else {
                    this.targetX = 805;

                    if (!countdownActive) {
                        countdownActive = true;
                        this.currentSprite = SlotHolder.lowerSlotF1;
                    } else {
                        // The second wrap ends the exercise with no snapshot, so it is not graded.
                        countdownActive = false;
                        this.stage = 21;
                        this.correctCount = 0;
                        this.missCount = 0;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.targetX = 249;
                        this.targetY = -200;
                        this.host2.showInterstitial();
                    }
                }
                break;
            case 21:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_marching);
                this.textSize = 21.0F;
                this.textGap = 75;
                break;
            case 22:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_with_lh_rh);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 23:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.real_piano_needed);
                this.textSize = 18.0F;
                this.textGap = 50;
                break;
            case 24:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.real_piano_needed_two);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 25:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.no_detecting_hits);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 26:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.are_you_ready);
                this.textSize = 35.0F;
                this.textGap = 150;
                break;
            case 27:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.lets_get_wild);
                this.textSize = 35.0F;
                this.textGap = 150;
                break;
            case 28:
                this.targetY = 700;
                // Unlike the left-hand stage 28, this sets x to 805 itself before stage 29
                // scrolls.
                this.targetX = 805;
                this.message = AppContext.context.getString(R.string.saints_go_marching);
                this.textSize = 21.0F;
                this.textGap = 75;
                break;
            case 29:
                this.message = "";

                if (!countdownActive) {
                    this.currentSprite = SlotHolder.lowerSlotG1;
                }

                this.targetY = 1;

                // Four passes over the sheet, each with its own sprite, then the result
                if (this.targetX > -1250) {
                    this.targetX = (int) ((float) this.targetX - ((float) this.scrollSpeed / 1.3F) * delta);
                } else {
                    this.targetX = 805;

                    // Four passes, as in the left-hand stage 29, using the same static flags.
                    if (!countdownActive) {
                        countdownActive = true;
                        this.currentSprite = SlotHolder.lowerSlotH1;

                    } else if (!scrolling) {
                        scrolling = true;
                        this.currentSprite = SlotHolder.lowerSlotI1;

                    } else if (!paused2) {
                        paused2 = true;
                        this.currentSprite = SlotHolder.lowerSlotJ1;

                    } else {
                        this.clearStateFlags();
                        this.stage = 30;
                        this.lastStepIndex = this.correctCount;
                        this.lastSubIndex = this.missCount;
                        this.correctCount = 0;
                        this.missCount = 0;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.loadAudioFile("when_the_saints.mid");

                        this.playAudio(1);

                        this.targetX = 249;
                        this.targetY = -200;

                        // Reset because these flags are static and shared with the left-hand
                        // lesson.
                        countdownActive = false;
                        scrolling = false;
                        paused2 = false;
                    }
                }
                break;
            case 30:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.after_you_have);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 31:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.instead_of_playing);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 32:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.youll_be_playing);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 33:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.congrats_great_job);
                this.textSize = 22.0F;
                this.textGap = 90;
                break;
            case 34:
                this.targetX = 805;
                this.targetY = 600;

                // The final stage hands over to lesson 17, returns stage to 1 and stops the scene.
                this.currentLesson = 17;

                this.host2.setLevel(this.currentLesson);

                this.stage = 1;
                this.currentProgram = 17;
                this.host2.setStep(1);

                this.running = false;
                this.finished2 = true;
                this.message = "";

                break;
        }
    }

    /**
 * Each update method is a per-frame state machine over stage. Each step sets the sprite, its
 * target position, the message and its text layout. The scroll steps advance stage themselves once
 * the sheet has crossed x -1250 twice.
 */


    /**
     * Runs once per frame with the real frame time in seconds. It does nothing unless running is
     * true.
     */
    private void updateFChordLesson(float realDeltaTime) {
        if (!running) return;

        switch (stage) {
            // A stage of 0 ends the lesson straight away without touching the display.
            case 0: // Nothing to show: stop and mark as finished
                running = false;
                finished2 = true;
                break;
            case 1: // Check prerequisite
                // While the chord is locked, the method returns before any sprite or layout is
                // set, and the stage stays at 1. It is checked again on every call.
                if (!AppContext.lesson17Unlocked) {
                    // Notify the host only once while this lesson is unavailable
                    if (!promptShown) {
                        host2.unlock();
                        promptShown = true;
                    }
                    targetY = 700;
                    message = "";
                    return;
                }

                currentSprite = SlotHolder.fChordLeftHand;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.the_f_major_chord_lh);

                textSize = 29;
                textGap = 62;

                break;

            case 2: // Introduce F major
                currentSprite = SlotHolder.fChordLeftHand;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.the_notes_of_f);

                textSize = 20;
                textGap = 50;

                break;

            case 3:
                currentSprite = SlotHolder.fChordLeftHandMove;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.when_moving_from);

                textSize = 18;
                textGap = 45;

                break;

            case 4:
                currentSprite = SlotHolder.fChordLeftHandMove;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.it_is_easier);

                textSize = 18;
                textGap = 45;

                break;
            case 5:
                currentSprite = SlotHolder.fChordLeftHandMove;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.this_allows);

                textSize = 20;
                textGap = 45;

                break;

            case 6: // Practice chan section
                currentSprite = SlotHolder.fChordLeftHandMove;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.practice_chan);

                textSize = 20;
                textGap = 62;

                break;

            case 7: // Common tone C
                currentSprite = SlotHolder.fChordLeftHandMove;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.the_common_tone_c_one);

                textSize = 20;
                textGap = 62;

                break;

            case 8:
                targetY = 700;

                message = AppContext.context.getString(R.string.im_gonna_lay);

                textSize = 21;
                textGap = 75;
                break;

            case 9:
                targetY = 700;
                message = AppContext.context.getString(R.string.this_piece_begins);

                textSize = 18;
                textGap = 45;

                break;

            case 10:
                targetY = 700;
                message = AppContext.context.getString(R.string.the_missing_count);

                textSize = 21;
                textGap = 62;
                break;

            case 11:
                targetY = 700;
                message = AppContext.context.getString(R.string.notice_that_the);

                textSize = 19;
                textGap = 45;

                break;

            case 12:
                targetY = 700;
                message = AppContext.context.getString(R.string.measure_makes);

                textSize = 18;
                textGap = 45;

                break;

            case 13:
                // The scroll in the next step only subtracts from targetX, so this x of 805 is
                // where its first pass starts.
                targetX = 805;
                targetY = 700;
                textSize = 30;
                textGap = 100;

                message = AppContext.context.getString(R.string.play_say_chord_names);

                break;


            case 14: // Play or say chord names

                message = "";

                // This is re-applied every frame only during the first pass. On the second pass
                // the repeat sheet chosen below stays in place.
                if(!countdownActive)
                    currentSprite = SlotHolder.fChordNamesSheet;

                targetY = 46;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    // Moves the sheet left at scrollSpeed / 1.3 units per second. For example, a
                    // scrollSpeed of 130 gives 100 units/s, which is 1.6 units in a 0.016 s frame.
                    // The compound assignment narrows the result back to int, dropping the
                    // fraction toward zero on every frame.
                    targetX -= scrollSpeed / 1.3f * realDeltaTime;
                } else {
                    // The second pass starts from x 104, not the 805 set by the intro step. That
                    // makes it 1354 units of travel before reaching -1250, against 2055 for the
                    // first pass.
                    targetX = 104;

                    // After the first pass scroll the second sheet; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = SlotHolder.fChordNamesSheetRepeat;
                    }

                    else {
                        // The flag is reset before the stage moves on, so later scroll sections
                        // begin on their first pass.
                        countdownActive = false;

                        // Apart from the final step, the end of a scroll pass is the only place
                        // this method advances stage by itself. The other steps only set what is
                        // displayed.
                        stage = 15;
                        // The score counts start at zero for the next section.
                        correctCount = 0;
                        missCount = 0;

                        SlotHolder.lowerSlotH5.play(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }

                }

                break;

            case 15: // First chord completed
                targetY = 700;

                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;
                textGap = 62;

                break;

            case 16: // F major chord with the right hand
                currentSprite = SlotHolder.fChordRightHand;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.the_f_major_chord_rh);

                textSize = 29;
                textGap = 62;

                break;

            case 17: // Practice chan section
                currentSprite = SlotHolder.fChordRightHandMove;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.practice_chan);

                textSize = 20;
                textGap = 62;

                break;

            case 18: // Common tone C
                currentSprite = SlotHolder.fChordRightHandMove;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.the_common_tone_c_one);

                textSize = 20;
                textGap = 62;

                break;

            case 19: // Playing with rhythm
                targetY = 700;

                message = AppContext.context.getString(R.string.waltzing_chords);

                textSize = 24;
                textGap = 80;

                break;

            case 20: // Playing with rhythm
                targetY = 700;

                textSize = 40;
                textGap = 140;

                message = AppContext.context.getString(R.string.play_and_count);

                break;

            case 21:
                targetX = 805;
                targetY = 700;

                textSize = 18;
                textGap = 80;

                message = AppContext.context.getString(R.string.play_saying);

                break;

            case 22: // Play or say chord names again

                message = "";

                if(!countdownActive)
                    currentSprite = SlotHolder.waltzSheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    targetX -= scrollSpeed / 1.3f * realDeltaTime;
                } else {
                    // Unlike the first song, the repeat pass here restarts from the same x of 805
                    // as the first pass.
                    targetX = 805;

                    // After the first pass scroll the second sheet; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = SlotHolder.waltzSheetRepeat;
                    }

                    else {

                        countdownActive = false;

                        stage = 23;
                        correctCount = 0;
                        missCount = 0;

                        SlotHolder.lowerSlotH5.play(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }

                }

                break;

            case 23: // F chord completed

                // This step runs every frame while it is current. Clearing hasFreePlay makes the
                // host hear about the free play only once.
                if(hasFreePlay) {
                    host2.markSection();
                    hasFreePlay = false;
                }

                targetX = 805;
                targetY = 700;

                message = AppContext.context.getString(R.string.keep_playing);

                textSize = 23;
                textGap = 90;

                break;

            case 24: // Move on to the next lesson
                targetX = 805;
                targetY = 600;

                currentLesson = 18;

                host2.setLevel(18);

                // The host is moved to lesson 18, stage 1. Setting running to false makes every
                // later call return at the top, so this step takes effect only once.
                stage = 1;
                currentProgram = 18;

                host2.setStep(1);

                running = false;
                finished2 = true;

                message = "";

                break;
        }
    }

    /**
     * Same frame-driven scheme as the F chord lesson. Here the interval sheets also scale their
     * speed by AppContext.speedFactor.
     */
    private void updateGPositionLesson(float realDeltaTime) {
        if (!running) return;

        switch (stage) {
            case 0: // Nothing to show: stop and mark as finished
                running = false;
                finished2 = true;
                break;
            case 1: // Check prerequisite
                if (!AppContext.lesson18Unlocked) {
                    // Notify the host only once while this lesson is unavailable
                    if (!promptShown) {
                        host2.unlock();
                        promptShown = true;
                    }
                    targetY = 700;
                    message = "";
                    return;
                }

                currentSprite = SlotHolder.gPositionHands;
                targetX = 49;
                targetY = 155;
                message = AppContext.context.getString(R.string.g_position);
                textSize = 34;
                textGap = 160;

                break;

            case 2: // Introduce G position
                currentSprite = SlotHolder.gPositionHands;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.until_now);

                textSize = 19;
                textGap = 55;

                break;

            case 3: // Introduce G position
                currentSprite = SlotHolder.gPositionHands;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.now_you_will);

                textSize = 19;
                textGap = 62;

                break;

            case 4: // Introduce G position
                currentSprite = SlotHolder.gPositionHands;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.rh_on_the);

                textSize = 22;
                textGap = 120;

                break;

            case 5: // Introduce G position
                currentSprite = SlotHolder.gPositionHands;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.lh_on_the);

                textSize = 22;
                textGap = 120;

                break;

            case 6: // Note names in G position

                currentSprite = SlotHolder.gPositionRightNotes;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.play_say_note);

                textSize = 17;
                textGap = 44;

                break;

            case 7: // Note names in G position

                currentSprite = SlotHolder.gPositionLeftNotes;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.play_say_note);

                textSize = 17;
                textGap = 44;

                break;

            case 8:
                targetY = 700;

                message = AppContext.context.getString(R.string.intervals_in_g_position);

                textSize = 34;
                textGap = 130;
                break;

            case 9:
                targetY = 700;

                message = AppContext.context.getString(R.string.melodics_in_g_position);

                textSize = 22;
                textGap = 120;

                break;

            case 10:
                targetX = 805;
                targetY = 700;

                message = AppContext.context.getString(R.string.say_the_name_of_interval);

                textSize = 22;
                textGap = 70;

                break;

            case 11: // Melodic intervals

                message = "";

                if(!countdownActive)
                    currentSprite = SlotHolder.melodicIntervalsSheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    // This step is scaled by the global speed multiplier. For example, a
                    // scrollSpeed of 120 at a multiplier of 1 gives 100 units/s, which is 2 units
                    // in a 0.02 s frame. A multiplier of 0 would stop the sheet and keep the stage
                    // here.
                    targetX -= scrollSpeed / 1.2f * AppContext.speedFactor * realDeltaTime;
                } else {
                    targetX = 104;

                    // After the first pass scroll the sheet again; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = SlotHolder.melodicIntervalsSheet;
                    }

                    else {
                        countdownActive = false;

                        stage = 12;
                        correctCount = 0;
                        missCount = 0;

                        SlotHolder.lowerSlotH5.play(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }

                }

                break;


            case 12:
                targetY = 700;

                message = AppContext.context.getString(R.string.harmonics_in_g_position);

                textSize = 22;
                textGap = 120;

                break;


            case 13:
                targetX = 805;
                targetY = 700;

                message = AppContext.context.getString(R.string.say_the_name_of_interval);

                textSize = 22;
                textGap = 70;

                break;

            case 14: // Harmonic intervals

                message = "";

                if(!countdownActive)
                    currentSprite = SlotHolder.harmonicIntervalsSheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    targetX -= scrollSpeed / 1.2f * AppContext.speedFactor * realDeltaTime;
                } else {
                    targetX = 104;

                    // After the first pass scroll the sheet again; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = SlotHolder.harmonicIntervalsSheet;
                    }

                    else {

                        countdownActive = false;

                        stage = 15;
                        correctCount = 0;
                        missCount = 0;

                        SlotHolder.lowerSlotH5.play(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }
                }

                break;


            case 15:
                targetY = 700;

                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;
                textGap = 62;

                break;

            case 16:
                targetY = 700;

                message = AppContext.context.getString(R.string.love_somebody);

                textSize = 25;
                textGap = 120;

                break;

            case 17:
                targetY = 700;

                textSize = 22;
                textGap = 62;

                message = AppContext.context.getString(R.string.before_playing);

                break;

            case 18:
                targetX = 805;
                targetY = 700;

                textSize = 22;
                textGap = 80;

                message = AppContext.context.getString(R.string.naming_each);

                break;

            case 19:

                message = "";

                if(!countdownActive)
                    currentSprite = SlotHolder.loveSomebodySheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    targetX -= scrollSpeed / 1.3f * realDeltaTime;
                } else {
                    targetX = 805;

                    // After the first pass scroll the second sheet; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = SlotHolder.loveSomebodySheetRepeat;
                    }

                    else {

                        countdownActive = false;

                        stage = 20;
                        correctCount = 0;
                        missCount = 0;

                        SlotHolder.lowerSlotH5.play(1);

                        // The audio is loaded and started once, on the frame the section ends,
                        // because the stage changes in the same branch.
                        loadAudioFile("love_somebody_sound.mp3");
                        playAudio(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }
                }

                break;

            case 20:
                targetY = 700;

                message = AppContext.context.getString(R.string.a_friend_like);

                textSize = 24;
                textGap = 90;

                break;

            case 21:
                targetY = 700;

                textSize = 22;
                textGap = 62;

                message = AppContext.context.getString(R.string.before_playing);

                break;

            case 22:
                targetX = 805;
                targetY = 700;

                textSize = 22;
                textGap = 80;

                message = AppContext.context.getString(R.string.naming_each);

                break;


            case 23:

                message = "";

                if(!countdownActive)
                    currentSprite = SlotHolder.friendLikeYouSheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    targetX -= scrollSpeed / 1.3f * realDeltaTime;
                } else {
                    targetX = 805;

                    // After the first pass scroll the second sheet; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = SlotHolder.friendLikeYouSheetRepeat;
                    }

                    else {

                        countdownActive = false;

                        stage = 24;
                        correctCount = 0;
                        missCount = 0;

                        SlotHolder.lowerSlotH5.play(1);

                        loadAudioFile("a_friend_like_you.mp3");
                        playAudio(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();

                    }
                }

                break;

            case 24: // G position lesson completed
                targetX = 805;
                targetY = 700;

                message = AppContext.context.getString(R.string.keep_playing);

                textSize = 23;
                textGap = 90;

                break;

            case 25: // Move on to the next lesson
                targetX = 805;
                targetY = 600;

                currentLesson = 19;

                host2.setLevel(19);

                // This leaves the lesson on lesson 19, stage 1, for the host, and stops further
                // updates here.
                stage = 1;
                currentProgram = 19;

                host2.setStep(1);

                running = false;
                finished2 = true;

                message = "";

                break;
        }
    }



    /**
 * Drives a lesson as a step machine. Each update sets the sprite, position, message and text size
 * for the current stage. Fields a case does not set keep the values from the earlier stage.
 */

    boolean showFlagH;
    boolean first;
    private boolean done;


    /**
     * Runs on every update and reassigns the display values for the current stage each time.
     * Within this method, stage is changed only by cases 7, 15 and 21.
     */
    private void updateSharpLesson(float delta) {
        // Nothing happens until running is set. Cases 0 and 21 clear it, so after them every later
        // call returns here at once.
        if (!running) return;
        switch (stage) {
            case 0:
                // Stage 0 ends the lesson at once without changing the lesson or step.
                running = false;
                finished2 = true;
                break;

            case 1:
                // Without access to this lesson the prompt is shown once and no text is drawn
                if (!AppContext.lesson19Unlocked) {
                    // promptShown keeps the prompt from being shown on every update while the
                    // lesson stays locked.
                    if (!promptShown) {
                        host2.unlock();
                        promptShown = true;
                    }
                    targetY = 700;
                    message = "";
                } else {
                    currentSprite = SlotHolder.gPositionSprite;
                    targetX = 49;
                    targetY = 155;
                    message = AppContext.context.getString(R.string.writing_in_g_position);
                    textSize = 34;
                    textGap = 160;
                }
                break;

            case 2:
                currentSprite = SlotHolder.gPositionSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.remember) + " " + AppContext.context.getString(R.string.rh_on_the);
                textSize = 19;
                textGap = 110;
                break;
            case 3:
                currentSprite = SlotHolder.gPositionSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.remember) + " " + AppContext.context.getString(R.string.lh_on_the);
                textSize = 19;
                textGap = 110;
                break;
            case 4:
                // targetX and currentSprite are not set here, so they keep the values from step 3.
                targetY = 700;
                message = AppContext.context.getString(R.string.the_band_leader);
                textSize = 25;
                textGap = 120;
                break;
            case 5:
                targetY = 700;
                textSize = 22;
                textGap = 110;
                message = AppContext.context.getString(R.string.moderately_fast_like);
                break;
            case 6:
                targetX = 805;
                targetY = 700;
                message = AppContext.context.getString(R.string.are_you_ready);
                textSize = 35;
                textGap = 150;
                break;
            case 7:
                // The sheet scrolls left in two parts, then the next step starts
                message = "";
                if (!countdownActive) {
                    // On the first pass the first sheet is set on every update. Once
                    // countdownActive is set, the second sheet assigned below is left in place.
                    currentSprite = SlotHolder.bandleaderSheet1;
                }
                targetY = 1;
                if (targetX > -1250) {
                    // targetX is an int, so the compound assignment casts the float result back
                    // with truncation toward zero. With scrollSpeed 100 and delta 0.016 the step
                    // is about 1.23. At 805 that gives 803.77, stored as 803, a 2 px move. At -5
                    // it gives -6.23, stored as -6, a 1 px move. If scrollSpeed is 0 the sheet
                    // never reaches -1250 and this step never ends.
                    targetX -= (scrollSpeed / 1.3f) * delta;
                } else {
                    // Every pass starts again from x 805, so each sheet scrolls the same distance
                    // down to -1250.
                    targetX = 805;
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = SlotHolder.bandleaderSheet2;
                    } else {
                        // countdownActive is cleared here so the next scrolling step starts again
                        // from its first sheet.
                        countdownActive = false;
                        stage = 8;
                        correctCount = 0;
                        missCount = 0;
                        SlotHolder.lowerSlotH5.play(1.0F);
                        loadAudioFile("the_bandleader.mp3");
                        playAudio(1);
                        // These values position the next step's display. Case 8 overwrites targetY
                        // but keeps targetX.
                        targetX = 249;
                        targetY = -200;
                        host2.showInterstitial();
                    }
                }
                break;
            case 8:
                // targetX is not set, so it stays at 249 as set when the scrolling step ended.
                targetY = 700;
                message = AppContext.context.getString(R.string.the_sharp_sign);
                textSize = 30;
                textGap = 120;
                break;
            case 9:
                currentSprite = SlotHolder.sharpSignSprite;
                targetX = 49;
                targetY = 160;
                textSize = 17;
                textGap = 40;
                message = AppContext.context.getString(R.string.sharp_sign_before);
                break;
            case 10:
                currentSprite = SlotHolder.sharpSignSprite;
                targetX = 49;
                targetY = 160;
                textSize = 24;
                textGap = 95;
                message = AppContext.context.getString(R.string.whether_black);
                break;
            case 11:
                currentSprite = SlotHolder.sharpKeysSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 80;
                message = AppContext.context.getString(R.string.when_a_sharp);
                break;
            case 12:
                currentSprite = SlotHolder.sharpKeysSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 80;
                message = AppContext.context.getString(R.string.it_applies);
                break;
            case 13:
                currentSprite = SlotHolder.sharpKeysSprite;
                targetX = 49;
                targetY = 160;
                textSize = 22;
                textGap = 90;
                message = AppContext.context.getString(R.string.find_notes_sharp);
                break;

            case 14:
                targetX = 805;
                targetY = 700;
                message = AppContext.context.getString(R.string.money_cant_buy);
                textSize = 25;
                textGap = 120;
                break;
            case 15:
                // The sheet scrolls left in four parts, then the next step starts
                message = "";
                if (!countdownActive) {
                    currentSprite = SlotHolder.exerciseSheet1;
                }
                targetY = 1;
                if (targetX > -1250) {
                    targetX -= (scrollSpeed / 1.3f) * delta;
                } else {
                    targetX = 805;
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = SlotHolder.exerciseSheet2;
                    } else {
                        // The static flags act as a pass counter for the four sheets.
                        // countdownActive marks the second sheet, scrolling the third and paused2
                        // the fourth. Each time targetX passes -1250 one more flag is set, and the
                        // fifth pass leaves the step.
                        if (!scrolling) {
                            scrolling = true;
                            currentSprite = SlotHolder.exerciseSheet3;
                        } else {
                            if (!paused2) {
                                paused2 = true;
                                currentSprite = SlotHolder.exerciseSheet4;
                            } else {
                                clearStateFlags();
                                stage = 16;
                                // The scores from this exercise are kept in lastStepIndex and
                                // lastSubIndex before both counters are zeroed for the next part.
                                // Swapping these lines would store zeros.
                                lastStepIndex = correctCount;
                                lastSubIndex = missCount;
                                correctCount = 0;
                                missCount = 0;
                                SlotHolder.lowerSlotH5.play(1.0F);
                                // As at the end of step 7, targetX 249 carries into case 16 only
                                // until that case sets 805.
                                targetX = 249;
                                targetY = -200;
                                // These flags are static and shared by every LessonScene. They
                                // must all be cleared before leaving, or the next scrolling step
                                // would start on a later sheet.
                                countdownActive = false;
                                scrolling = false;
                                paused2 = false;
                            }
                        }
                    }
                }
                break;
            case 16:
                targetX = 805;
                targetY = 700;
                message = AppContext.context.getString(R.string.keep_playing);
                textSize = 23;
                textGap = 90;
                break;
            case 17:
                targetY = 700;
                message = AppContext.context.getString(R.string.writing_sharp_sign);
                textSize = 25;
                textGap = 120;
                break;
            case 18:
                currentSprite = SlotHolder.sharpSignSprite;
                targetX = 49;
                targetY = 160;
                textSize = 22;
                textGap = 62;
                message = AppContext.context.getString(R.string.its_simple);
                break;
            case 19:
                targetY = 700;
                message = AppContext.context.getString(R.string.first_draw_the);
                textSize = 24;
                textGap = 90;
                break;
            case 20:
                // hasBack works as a one-shot, so the notice is shown once even though this case
                // runs on every update.
                if (hasBack) {
                    host2.markSection();
                    hasBack = false;
                }
                currentSprite = SlotHolder.sharpSignSprite;
                targetX = 49;
                targetY = 160;
                textSize = 23;
                textGap = 90;
                message = AppContext.context.getString(R.string.then_add_the);
                break;
            // targetY 600 here differs from the 700 used by the text-only steps.
            case 21:
                targetX = 805;
                targetY = 600;
                currentLesson = 20;
                host2.setLevel(currentLesson);
                // Before stopping, this hands over to lesson 20 at step 1. Because running is
                // cleared below, this case runs only once.
                stage = 1;
                currentProgram = 20;
                host2.setStep(1);
                running = false;
                finished2 = true;
                message = "";
                break;
        }
    }

    /**
     * Same step pattern as the sharp lesson. In this method stage is never changed.
     */
    private void updateFingerLesson(float delta) {
        if (!running) return;

        switch (stage) {
            case 0:
                running = false;
                finished2 = true;
                break;
            case 1:
                // Without access to this lesson the prompt is shown once and no text is drawn
                if (!AppContext.lesson20Unlocked) {
                    if (!promptShown) {
                        host2.unlock();
                        promptShown = true;
                    }
                    targetY = 700;
                    message = "";
                } else {
                    targetY = 700;
                    message = AppContext.context.getString(R.string.fingers_agility);
                    textSize = 34;
                    textGap = 160;
                }
                break;
            case 2:
                targetY = 700;
                message = AppContext.context.getString(R.string.problem_of_developing);
                textSize = 19;
                textGap = 62;
                break;
            case 3:
                targetY = 700;
                message = AppContext.context.getString(R.string.by_this_time);
                textSize = 21;
                textGap = 110;
                break;
            case 4:
                targetY = 700;
                message = AppContext.context.getString(R.string.some_fingers);
                textSize = 19;
                textGap = 70;
                break;
            case 5:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 20;
                textGap = 62;
                message = AppContext.context.getString(R.string.the_fifth_is);
                break;
            case 6:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 62;
                message = AppContext.context.getString(R.string.special_exercise);
                break;
            case 7:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.the_fourth_is);
                textSize = 18;
                textGap = 52;
                break;
            case 8:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 72;
                message = AppContext.context.getString(R.string.it_is_the_only);
                break;
            case 9:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 21;
                textGap = 70;
                message = AppContext.context.getString(R.string.fingers_by);
                break;
            case 10:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 21;
                textGap = 80;
                message = AppContext.context.getString(R.string.the_third);
                break;
            case 11:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 16;
                textGap = 40;
                message = AppContext.context.getString(R.string.they_can);
                break;
            case 12:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 22;
                textGap = 70;
                message = AppContext.context.getString(R.string.the_first);
                break;
            case 13:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 16;
                textGap = 50;
                message = AppContext.context.getString(R.string.its_muscles);
                break;
            case 14:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 52;
                message = AppContext.context.getString(R.string.but_rather);
                break;
            case 15:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 50;
                message = AppContext.context.getString(R.string.this_makes_it);
                break;
            case 16:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 21;
                textGap = 72;
                message = AppContext.context.getString(R.string.for_playing);
                break;
            case 17:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.but_in);
                textSize = 18;
                textGap = 50;
                break;
            case 18:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.and_is_thus);
                textSize = 19;
                textGap = 50;
                break;
            case 19:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 18;
                textGap = 46;
                message = AppContext.context.getString(R.string.ff_illustration);
                break;
            case 20:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.as_viewed);
                textSize = 22;
                textGap = 110;
                break;
            case 21:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.most_awkward);
                textSize = 25;
                textGap = 120;
                break;
            case 22:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 23;
                textGap = 90;
                message = AppContext.context.getString(R.string.strongest_most_agile);
                break;
            case 23:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 21;
                textGap = 80;
                message = AppContext.context.getString(R.string.least_independent);
                break;
            case 24:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.smallest_weakest);
                textSize = 25;
                textGap = 100;
                break;
            case 25:
                currentSprite = SlotHolder.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.tendons_bringing);
                textSize = 20;
                textGap = 54;
                break;
            case 26:
                // hasScore works as a one-shot, so the notice appears only once while this step
                // stays on screen.
                if (hasScore) {
                    host2.markSection();
                    hasScore = false;
                }
                targetY = 700;
                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;
                textGap = 62;
                break;
            // running and stage are not changed here. While stage stays 27, setLesson(21) is
            // called again on every update.
            case 27:
                targetX = 805;
                targetY = 600;
                currentLesson = 21;
                host2.setLevel(currentLesson);
                message = "";
                break;
        }
    }

    /**
 * Drives the input steps of lessons 11, 12, 15 and 16 at stages 5 and 17, plus lesson 10 at stage
 * 19. Each accepted input clears the flag that let it through and arms the flag the next input
 * needs. An input that finds its flag unset goes to advancePhase instead.
 */

    private boolean keyDReady;
    private int noteIndex;

    /**
     * Handles a tap. In lessons 11, 12, 15 and 16 at stages 5 and 17, the tap is accepted only
     * when the previous step armed expectG. Any other tap in those stages goes to
     * advancePhase. In other lessons and stages a tap only sets gPressed.
     */
    private void handleTapStep() {
        gPressed = true;
        if (currentLesson == 11 && stage == 5) {
            if (expectG) {
                updateKeyPosition();
                expectG = false;
                // correctCount is compared after updateKeyPosition has run. Stage 5 walks 36
                // counts in cycles of six. A tap at 3, 9 ... 33 sets showPartG, a tap at 6, 12 ...
                // 30 arms the next note, and a tap at 36 ends the stage. Holds handle 1, 7 ... 31
                // and confirms handle 2, 8 ... 32.
                if (correctCount == 3 || correctCount == 9 ||
                        correctCount == 15 || correctCount == 21 ||
                        correctCount == 27 || correctCount == 33) {
                    showPartG = true;
                } else if (correctCount == 6 || correctCount == 12 ||
                        correctCount == 18 || correctCount == 24 ||
                        correctCount == 30) {
                    expectC = true;
                    if (correctCount == 12 || correctCount == 24) {
                        targetX = 650;
                        if (!leftHandPassOne) {
                            leftHandPassOne = true;
                            currentSprite = SlotHolder.lowerSlotE0;
                            awaitingInput = false;
                        }
                    }
                } else if (correctCount == 36) {
                    // last step of the sequence: move on to the next stage
                    awaitingInput = false;
                    if (!introSoundA) {
                        host2.markSection();
                        introSoundA = true;
                    }
                    // Stage 5 moves to stage 6 by direct assignment, without the
                    // host2.onStageChanged call that stage 17 makes.
                    stage = 6;
                    SlotHolder.lowerSlotH5.play(1.0f);
                    targetX = 249;
                    targetY = -200;
                    awaitingInput = false;
                    clearStateFlags();
                    // Copy the counters out before zeroing them. Swapping these lines with the
                    // resets below would store 0 and 0.
                    lastStepIndex = correctCount;
                    lastSubIndex = missCount;
                    correctCount = 0;
                    missCount = 0;
                }
                // Every accepted stage-5 tap resets scrollSpeed to 140, including the tap that
                // ends the stage.
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 11 && stage == 17) {
            if (expectG) {
                keyCReady = true;
                if (correctCount == 0) {
                    // Stage 17 passes a step only once three inputs have each been seen. This tap
                    // sets keyCReady and the confirm handler sets keyBReady. In lessons 15 and 16
                    // the hold handler sets holdEnabled. Until the required flags are set, the tap
                    // falls through to advancePhase.
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        expectG = false;
                        // The flags for the next step are set after clearStateFlags, so whatever
                        // that call resets cannot undo them. expectG is first cleared and
                        // then armed again for the count-1 tap.
                        clearStateFlags();
                        showPartG = true;
                        expectF = true;
                        expectG = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 1) {
                    // Count 1 needs keyDReady instead of holdEnabled and keyBReady.
                    if (keyDReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        expectC = true;
                        expectE = true;
                        expectG = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        // This is a pre-increment, so host2 is told the new stage, 18, not 17.
                        host2.setStep(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 12 && stage == 5) {
            if (expectG) {
                updateKeyPosition();
                expectG = false;
                if (correctCount == 3 || correctCount == 9 ||
                        correctCount == 15 || correctCount == 21 ||
                        correctCount == 27 || correctCount == 33) {
                    showPartG = true;
                } else if (correctCount == 6 || correctCount == 12 ||
                        correctCount == 18 || correctCount == 24 ||
                        correctCount == 30) {
                    expectC = true;
                    if (correctCount == 12 || correctCount == 24) {
                        targetX = 650;
                        if (!introSoundF) {
                            introSoundF = true;
                            currentSprite = SlotHolder.lowerSlotN0;
                            awaitingInput = false;
                        }
                    }
                } else if (correctCount == 36) {
                    awaitingInput = false;
                    if (!introSoundE) {
                        host2.markSection();
                        introSoundE = true;
                    }
                    stage = 6;
                    SlotHolder.lowerSlotH5.play(1.0f);
                    targetX = 249;
                    targetY = -200;
                    awaitingInput = false;
                    clearStateFlags();
                    lastStepIndex = correctCount;
                    lastSubIndex = missCount;
                    correctCount = 0;
                    missCount = 0;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 12 && stage == 17) {
            if (expectG) {
                keyCReady = true;
                if (correctCount == 0) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        showPartG = true;
                        expectF = true;
                        expectG = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 1) {
                    if (keyDReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        expectC = true;
                        expectE = true;
                        expectG = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        host2.setStep(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 15 && stage == 5) {
            if (expectG) {
                updateKeyPosition();
                expectG = false;
                // Unlike lessons 11 and 12, counts 3, 9 ... 33 here arm a note. The hold handler
                // turns that note into expectF at 4, 10 ... 34.
                if (correctCount == 3 || correctCount == 9 ||
                        correctCount == 15 || correctCount == 21 ||
                        correctCount == 27 || correctCount == 33) {
                    expectC = true;
                } else if (correctCount == 6 || correctCount == 12 ||
                        correctCount == 18 || correctCount == 24 ||
                        correctCount == 30) {
                    expectC = true;
                    if (correctCount == 12 || correctCount == 24) {
                        targetX = 650;
                        if (!leftHandPassOne) {
                            leftHandPassOne = true;
                            currentSprite = SlotHolder.slotT0;
                            awaitingInput = false;
                        }
                    }
                } else if (correctCount == 36) {
                    awaitingInput = false;
                    if (!introSoundC) {
                        host2.markSection();
                        introSoundC = true;
                    }
                    stage = 6;
                    SlotHolder.lowerSlotH5.play(1.0f);
                    targetX = 249;
                    targetY = -200;
                    awaitingInput = false;
                    clearStateFlags();
                    lastStepIndex = correctCount;
                    lastSubIndex = missCount;
                    correctCount = 0;
                    missCount = 0;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 15 && stage == 17) {
            if (expectG) {
                keyCReady = true;
                // Lessons 15 and 16 have no count-1 branch here, so a tap at count 1 changes only
                // gPressed and keyCReady.
                if (correctCount == 0) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        expectA = true;
                        expectF = true;
                        expectC = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        host2.setStep(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 16 && stage == 5) {
            if (expectG) {
                updateKeyPosition();
                expectG = false;
                if (correctCount == 3 || correctCount == 9 ||
                        correctCount == 15 || correctCount == 21 ||
                        correctCount == 27 || correctCount == 33) {
                    expectC = true;
                } else if (correctCount == 6 || correctCount == 12 ||
                        correctCount == 18 || correctCount == 24 ||
                        correctCount == 30) {
                    expectC = true;
                    if (correctCount == 12 || correctCount == 24) {
                        targetX = 650;
                        if (!leftHandPassOne) {
                            leftHandPassOne = true;
                            currentSprite = SlotHolder.lowerSlotC1;
                            awaitingInput = false;
                        }
                    }
                } else if (correctCount == 36) {
                    awaitingInput = false;
                    if (!introSoundD) {
                        host2.markSection();
                        introSoundD = true;
                    }
                    stage = 6;
                    SlotHolder.lowerSlotH5.play(1.0f);
                    targetX = 249;
                    targetY = -200;
                    awaitingInput = false;
                    clearStateFlags();
                    lastStepIndex = correctCount;
                    lastSubIndex = missCount;
                    correctCount = 0;
                    missCount = 0;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 16 && stage == 17) {
            if (expectG) {
                keyCReady = true;
                if (correctCount == 0) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        expectA = true;
                        expectF = true;
                        expectC = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyBReady) {
                        updateKeyPosition();
                        expectG = false;
                        clearStateFlags();
                        host2.setStep(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
    }

    /**
     * Release, cancel, timeout and reset inputs never pass a lesson step here. Each records its
     * own flag and, in the listed lessons and stages, hands off to advancePhase. Lesson 10 at
     * stage 19 is handled by release, cancel and reset, but not by timeout.
     */
    private void handleReleaseStep() {
        gSharpPressed = true;
        if (currentLesson == 11 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 12 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 15 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 16 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 10 && stage == 19) {
            advancePhase();
        }
    }

    /**
     * Handles a hold. At stage 5 it consumes expectC and arms expectE at counts 1, 7 ...
     * 31. In lessons 11 and 12 at stage 17 it always goes to advancePhase.
     */
    private void handleHoldStep() {
        highCPressed = true;
        if (currentLesson == 11 && stage == 5) {
            if (expectC) {
                updateKeyPosition();
                expectC = false;
                if (correctCount == 1 || correctCount == 7 ||
                        correctCount == 13 || correctCount == 19 ||
                        correctCount == 25 || correctCount == 31) {
                    expectE = true;
                    // Every second hold cycle, at counts 7, 19 and 31 (one more than a multiple of
                    // 12), sets awaitingInput. The taps at 12 and 24 clear it only on the first
                    // sprite swap, and the tap at 36 always clears it.
                    if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                        awaitingInput = true;
                    }
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 11 && stage == 17) {
            advancePhase();
        }
        else if (currentLesson == 12 && stage == 5) {
            if (expectC) {
                updateKeyPosition();
                expectC = false;
                if (correctCount == 1 || correctCount == 7 ||
                        correctCount == 13 || correctCount == 19 ||
                        correctCount == 25 || correctCount == 31) {
                    expectE = true;
                    if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                        awaitingInput = true;
                    }
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 12 && stage == 17) {
            advancePhase();
        }
        else if (currentLesson == 15 && stage == 5) {
            if (expectC) {
                updateKeyPosition();
                expectC = false;
                if (correctCount == 1 || correctCount == 7 ||
                        correctCount == 13 || correctCount == 19 ||
                        correctCount == 25 || correctCount == 31) {
                    expectE = true;
                    if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                        awaitingInput = true;
                    }
                } else if (correctCount == 4 || correctCount == 10 ||
                        correctCount == 16 || correctCount == 22 ||
                        correctCount == 28 || correctCount == 34) {
                    expectF = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 15 && stage == 17) {
            if (expectC) {
                // This is set even when the step fails, so the tap and confirm handlers at count 0
                // or 2 can pass later once keyBReady and keyCReady are in place.
                holdEnabled = true;
                if (correctCount == 0) {
                    if (keyBReady && keyCReady) {
                        updateKeyPosition();
                        clearStateFlags();
                        expectA = true;
                        expectF = true;
                        expectC = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (keyBReady && keyCReady) {
                        updateKeyPosition();
                        expectC = false;
                        clearStateFlags();
                        host2.setStep(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 16 && stage == 5) {
            if (expectC) {
                updateKeyPosition();
                expectC = false;
                if (correctCount == 1 || correctCount == 7 ||
                        correctCount == 13 || correctCount == 19 ||
                        correctCount == 25 || correctCount == 31) {
                    expectE = true;
                    if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                        awaitingInput = true;
                    }
                } else if (correctCount == 4 || correctCount == 10 ||
                        correctCount == 16 || correctCount == 22 ||
                        correctCount == 28 || correctCount == 34) {
                    expectF = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 16 && stage == 17) {
            if (expectC) {
                holdEnabled = true;
                if (correctCount == 0) {
                    if (keyBReady && keyCReady) {
                        updateKeyPosition();
                        clearStateFlags();
                        expectA = true;
                        expectF = true;
                        expectC = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (keyBReady && keyCReady) {
                        updateKeyPosition();
                        expectC = false;
                        clearStateFlags();
                        host2.setStep(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
    }

    private void handleCancelStep() {
        highCSharpPressed = true;
        if (currentLesson == 11 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 12 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 15 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 16 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 10 && stage == 19) {
            advancePhase();
        }
    }

    private void handleTimeoutStep() {
        highDPressed = true;
        if (currentLesson == 11 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 12 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 15 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 16 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
    }

    private void handleResetStep() {
        highDSharpPressed = true;
        if (currentLesson == 11 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 12 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 15 && (stage == 5 || stage == 17)) {
            advancePhase();
        }
        else if (currentLesson == 16 && (stage == 5 || stage == 17)) {
            advancePhase();
        } else if (currentLesson == 10 && stage == 19) {
            advancePhase();
        }
    }

    /**
     * Handles a confirm. At stage 5 it consumes expectE and, at counts 2, 8 ... 32, arms
     * expectG for the next tap. In lessons 11 and 12 at stage 17 it always goes to
     * advancePhase.
     */
    private void handleConfirmStep() {
        highEPressed = true;
        if (currentLesson == 11 && stage == 5) {
            if (expectE) {
                updateKeyPosition();
                expectE = false;
                if (correctCount == 2 || correctCount == 8 ||
                        correctCount == 14 || correctCount == 20 ||
                        correctCount == 26 || correctCount == 32) {
                    expectG = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 11 && stage == 17) {
            advancePhase();
        }
        else if (currentLesson == 12 && stage == 5) {
            if (expectE) {
                updateKeyPosition();
                expectE = false;
                if (correctCount == 2 || correctCount == 8 ||
                        correctCount == 14 || correctCount == 20 ||
                        correctCount == 26 || correctCount == 32) {
                    expectG = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 12 && stage == 17) {
            advancePhase();
        }
        else if (currentLesson == 15 && stage == 5) {
            if (expectE) {
                updateKeyPosition();
                expectE = false;
                if (correctCount == 2 || correctCount == 8 ||
                        correctCount == 14 || correctCount == 20 ||
                        correctCount == 26 || correctCount == 32) {
                    expectG = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 15 && stage == 17) {
            // keyBReady is set before the gate is checked and stays set if the step fails, so a
            // later tap or hold can still see it.
            if (expectE) {
                keyBReady = true;
                if (correctCount == 0) {
                    if (holdEnabled && keyCReady) {
                        updateKeyPosition();
                        expectE = false;
                        clearStateFlags();
                        expectA = true;
                        expectF = true;
                        expectC = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyCReady) {
                        updateKeyPosition();
                        expectE = false;
                        clearStateFlags();
                        host2.setStep(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
        else if (currentLesson == 16 && stage == 5) {
            if (expectE) {
                updateKeyPosition();
                expectE = false;
                if (correctCount == 2 || correctCount == 8 ||
                        correctCount == 14 || correctCount == 20 ||
                        correctCount == 26 || correctCount == 32) {
                    expectG = true;
                }
                scrollSpeed = 140;
            } else {
                advancePhase();
            }
        } else if (currentLesson == 16 && stage == 17) {
            if (expectE) {
                keyBReady = true;
                if (correctCount == 0) {
                    if (holdEnabled && keyCReady) {
                        updateKeyPosition();
                        expectE = false;
                        clearStateFlags();
                        expectA = true;
                        expectF = true;
                        expectC = true;
                    } else {
                        advancePhase();
                    }
                } else if (correctCount == 2) {
                    if (holdEnabled && keyCReady) {
                        updateKeyPosition();
                        expectE = false;
                        clearStateFlags();
                        host2.setStep(++stage);
                    } else {
                        advancePhase();
                    }
                }
            } else {
                advancePhase();
            }
        }
    }

    // Works out the audio file name for the current lesson and stage in the chosen language.

    /**
     * Maps currentLesson and stage to the URL returned by one downloader getter, stores it in
     * currentFileTitle, then derives the file name from it. Both fields are written as a side
     * effect, so currentFileTitle still holds the URL even when the returned name is "".
     */
    private String resolveFileName() {
        // Both fields are cleared first so that a lesson outside 11 to 20, or a call with no
        // language flag set, returns "" instead of the name left over from the previous call.
        currentFileTitle=""; currentFileName="";
        // Only lessons 11 to 20 are handled. Every other lesson number reaches default and keeps
        // the empty values set above.
        switch (currentLesson){
            // Lesson 11 reuses the file of stage 7 for stage 32, and every other stage passes
            // through unchanged. The same remap is repeated in each language branch and must be
            // kept in step, or one language will fetch a different file for the same stage.
            case 11:
                // Language flags are tested in the same order in every lesson: English, French,
                // Russian, Spanish, Portuguese, German, Arabic, Japanese, Indonesian, each with the
                // downloader UnlockLesson fetches that language with. The first true flag wins, so
                // if more than one is set the earlier language is used. If none is set the title
                // stays "".
                if (UnlockLesson.isEnglish) {
                    if (stage == 32) {
                        currentFileTitle = LessonAudioDownloader.getIntroBLhUrl(7);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getIntroBLhUrl(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if(stage==32) {
                        currentFileTitle = LessonDownloader3.getBLeftHandUrl(7);
                    } else {
                        currentFileTitle = LessonDownloader3.getBLeftHandUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if(stage == 32){
                        currentFileTitle = LessonAudioDownloader4.getBLhUrl(7);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getBLhUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if(stage==32){
                        currentFileTitle = DirectLessonUrls.getLesson11Url(7);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson11Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if(stage==32){
                        currentFileTitle = LessonAudioDownloader3.getBLeftHandUrl(7);
                    } else {
                        currentFileTitle = LessonAudioDownloader3.getBLeftHandUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==32){
                        currentFileTitle = LessonDownloader2.getLeftHandBUrl(7);
                    } else {
                        currentFileTitle = LessonDownloader2.getLeftHandBUrl(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==32){
                        currentFileTitle = LessonDownloader.getLesson11Url(7);
                    } else {
                        currentFileTitle = LessonDownloader.getLesson11Url(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if(stage==32){
                        currentFileTitle = AudioDownloader.bLeftHandUrl(7);
                    } else {
                        currentFileTitle = AudioDownloader.bLeftHandUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==32){
                        currentFileTitle=LessonAudioDownloader2.getBLeftHandUrl(7);
                    } else {
                        currentFileTitle=LessonAudioDownloader2.getBLeftHandUrl(stage);
                    }
                }
                break;
            // Lesson 12 has no shared stages, so the stage number goes straight to the getter for
            // every language.
            case 12:
                if (UnlockLesson.isEnglish){
                    currentFileTitle = LessonAudioDownloader.getLesson12Url(stage);
                } else if(UnlockLesson.isFrench){
                    currentFileTitle = LessonDownloader3.getBRightHandUrl(stage);
                } else if(UnlockLesson.isRussian){
                    currentFileTitle=LessonAudioDownloader4.getBRhUrl(stage);
                } else if (UnlockLesson.isSpanish){
                    currentFileTitle=DirectLessonUrls.getLesson12Url(stage);
                } else if (UnlockLesson.isPortuguese){
                    currentFileTitle=LessonAudioDownloader3.getBNoteUrl(stage);
                } else if (UnlockLesson.isGerman){
                    currentFileTitle = LessonDownloader2.getBRhUrl(stage);
                } else if (UnlockLesson.isArabic){
                    currentFileTitle = LessonDownloader.getLesson12Url(stage);
                } else if (UnlockLesson.isJapanese){
                    currentFileTitle = AudioDownloader.bRightHandUrl(stage);
                } else if (UnlockLesson.isIndonesian){
                    currentFileTitle=LessonAudioDownloader2.getBRightHandUrl(stage);
                }
                break;
            // Lesson 13 shares the most files. Stage 23 plays file 6, stages 17 and 25 play file
            // 11, stages 18, 26 and 30 play file 12, and stage 32 plays file 21. Every other
            // stage, including 6, 11, 12 and 21 themselves, uses its own number. For example,
            // stage 26 calls the getter with 12, exactly as stage 12 does.
            case 13:
                if (UnlockLesson.isEnglish){
                    if(stage==23) {
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(6);
                    } else if(stage==17||stage==25){
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(12);
                    } else if(stage==32){
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(21);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if(stage==23){
                        currentFileTitle = LessonDownloader3.getGChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle = LessonDownloader3.getGChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle = LessonDownloader3.getGChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle = LessonDownloader3.getGChordUrl(21);
                    } else {
                        currentFileTitle = LessonDownloader3.getGChordUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==23){
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==23){
                        currentFileTitle=DirectLessonUrls.getLesson13Url(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=DirectLessonUrls.getLesson13Url(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=DirectLessonUrls.getLesson13Url(12);
                    } else if (stage==32){
                        currentFileTitle=DirectLessonUrls.getLesson13Url(21);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson13Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==23){
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==23){
                        currentFileTitle=LessonDownloader2.getConstructionUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonDownloader2.getConstructionUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonDownloader2.getConstructionUrl(12);
                    } else if (stage==32){
                        currentFileTitle=LessonDownloader2.getConstructionUrl(21);
                    } else {
                        currentFileTitle=LessonDownloader2.getConstructionUrl(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==23){
                        currentFileTitle=LessonDownloader.getLesson13Url(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonDownloader.getLesson13Url(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonDownloader.getLesson13Url(12);
                    } else if (stage==32){
                        currentFileTitle=LessonDownloader.getLesson13Url(21);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson13Url(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==23){
                        currentFileTitle=AudioDownloader.gChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=AudioDownloader.gChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=AudioDownloader.gChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle=AudioDownloader.gChordUrl(21);
                    } else {
                        currentFileTitle=AudioDownloader.gChordUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==23){
                        currentFileTitle=LessonAudioDownloader2.getGChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonAudioDownloader2.getGChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonAudioDownloader2.getGChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle=LessonAudioDownloader2.getGChordUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader2.getGChordUrl(stage);
                    }
                }
                break;
            // Lesson 14 maps stage 36 to 10 and stage 52 to 19. All other stages pass through, and
            // each language branch repeats the same two remaps.
            case 14:
                if (UnlockLesson.isEnglish){
                    if (stage==36){
                        currentFileTitle = LessonAudioDownloader.getLesson14Url(10);
                    } else if (stage==52){
                        currentFileTitle = LessonAudioDownloader.getLesson14Url(19);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getLesson14Url(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if (stage==36){
                        currentFileTitle=LessonDownloader3.getNewTimeSignatureUrl(10);
                    } else if (stage==52){
                        currentFileTitle=LessonDownloader3.getNewTimeSignatureUrl(19);
                    } else {
                        currentFileTitle=LessonDownloader3.getNewTimeSignatureUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==36){
                        currentFileTitle=LessonAudioDownloader4.getDynamicsUrl(10);
                    } else if (stage==52){
                        currentFileTitle=LessonAudioDownloader4.getDynamicsUrl(19);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getDynamicsUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==36){
                        currentFileTitle=DirectLessonUrls.getLesson14Url(10);
                    } else if (stage==52){
                        currentFileTitle=DirectLessonUrls.getLesson14Url(19);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson14Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==36){
                        currentFileTitle=LessonAudioDownloader3.getTimeSignatureUrl(10);
                    } else if (stage==52){
                        currentFileTitle=LessonAudioDownloader3.getTimeSignatureUrl(19);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getTimeSignatureUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==36){
                        currentFileTitle=LessonDownloader2.getRhythmUrl(10);
                    } else if (stage==52){
                        currentFileTitle=LessonDownloader2.getRhythmUrl(19);
                    } else {
                        currentFileTitle=LessonDownloader2.getRhythmUrl(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==36){
                        currentFileTitle=LessonDownloader.getLesson14Url(10);
                    } else if (stage==52){
                        currentFileTitle=LessonDownloader.getLesson14Url(19);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson14Url(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==36){
                        currentFileTitle=AudioDownloader.dynamicsUrl(10);
                    } else if (stage==52){
                        currentFileTitle=AudioDownloader.dynamicsUrl(19);
                    } else {
                        currentFileTitle=AudioDownloader.dynamicsUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==36){
                        currentFileTitle=LessonAudioDownloader2.getDynamicsAndSlursUrl(10);
                    } else if (stage==52){
                        currentFileTitle=LessonAudioDownloader2.getDynamicsAndSlursUrl(19);
                    } else {
                        currentFileTitle=LessonAudioDownloader2.getDynamicsAndSlursUrl(stage);
                    }
                }
                break;
            // Lesson 15 maps stage 28 to 21 in every language. Lesson 16 below uses the same remap
            // and adds one more.
            case 15:
                if (UnlockLesson.isEnglish) {
                    if (stage == 28) {
                        currentFileTitle = LessonAudioDownloader.getIntroALhUrl(21);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getIntroALhUrl(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if (stage==28){
                        currentFileTitle = LessonDownloader3.getALeftHandUrl(21);
                    } else {
                        currentFileTitle = LessonDownloader3.getALeftHandUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==28){
                        currentFileTitle=LessonAudioDownloader4.getALhUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getALhUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==28){
                        currentFileTitle=DirectLessonUrls.getLesson15Url(21);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson15Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==28){
                        currentFileTitle=LessonAudioDownloader3.getALeftHandUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getALeftHandUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==28){
                        currentFileTitle=LessonDownloader2.getLeftHandAUrl(21);
                    } else {
                        currentFileTitle=LessonDownloader2.getLeftHandAUrl(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==28){
                        currentFileTitle=LessonDownloader.getLesson15Url(21);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson15Url(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==28){
                        currentFileTitle = AudioDownloader.aLeftHandUrl(21);
                    } else {
                        currentFileTitle=AudioDownloader.aLeftHandUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==28){
                        currentFileTitle=LessonAudioDownloader2.getALeftHandUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader2.getALeftHandUrl(stage);
                    }
                }
                break;
            // Lesson 16 maps stage 19 to 16 and stage 28 to 21, and other stages pass through.
            // Stages 16 and 19 therefore fetch the same file.
            case 16:
                if (UnlockLesson.isEnglish) {
                    if (stage == 19) {
                        currentFileTitle = LessonAudioDownloader.getLesson16Url(16);
                    } else if (stage == 28) {
                        currentFileTitle = LessonAudioDownloader.getLesson16Url(21);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getLesson16Url(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if(stage==19){
                        currentFileTitle = LessonDownloader3.getARightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle = LessonDownloader3.getARightHandUrl(21);
                    } else {
                        currentFileTitle = LessonDownloader3.getARightHandUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==19){
                        currentFileTitle=LessonAudioDownloader4.getRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle=LessonAudioDownloader4.getRightHandUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getRightHandUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if(stage==19){
                        currentFileTitle=DirectLessonUrls.getLesson16Url(16);
                    } else if (stage==28){
                        currentFileTitle=DirectLessonUrls.getLesson16Url(21);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson16Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==19){
                        currentFileTitle=LessonAudioDownloader3.getRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle=LessonAudioDownloader3.getRightHandUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getRightHandUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==19){
                        currentFileTitle = LessonDownloader2.getRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle = LessonDownloader2.getRightHandUrl(21);
                    } else {
                        currentFileTitle = LessonDownloader2.getRightHandUrl(stage);
                    }

                } else if (UnlockLesson.isArabic){
                    if (stage==19){
                        currentFileTitle=LessonDownloader.getLesson16Url(16);
                    } else if (stage==28){
                        currentFileTitle=LessonDownloader.getLesson16Url(21);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson16Url(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==19){
                        currentFileTitle = AudioDownloader.aRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle = AudioDownloader.aRightHandUrl(21);
                    } else {
                        currentFileTitle = AudioDownloader.aRightHandUrl(stage);
                    }

                } else if (UnlockLesson.isIndonesian){
                    if (stage==19){
                        currentFileTitle = LessonAudioDownloader2.getRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle = LessonAudioDownloader2.getRightHandUrl(21);
                    } else {
                        currentFileTitle = LessonAudioDownloader2.getRightHandUrl(stage);
                    }
                }
                break;
            // Lesson 17 maps stage 17 to 6 and stage 18 to 7, so those pairs share a file in every
            // language.
            case 17:
                if(UnlockLesson.isEnglish){
                    if(stage==17){
                        currentFileTitle= LessonAudioDownloader.getLesson17Url(6);
                    } else if (stage==18){
                        currentFileTitle= LessonAudioDownloader.getLesson17Url(7);
                    } else {
                        currentFileTitle= LessonAudioDownloader.getLesson17Url(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if (stage==17){
                        currentFileTitle = LessonDownloader3.getFMajorChordUrl(6);
                    } else if (stage==18){
                        currentFileTitle = LessonDownloader3.getFMajorChordUrl(7);
                    } else {
                        currentFileTitle = LessonDownloader3.getFMajorChordUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==17){
                        currentFileTitle = LessonAudioDownloader4.getFMajorUrl(6);
                    } else if (stage==18){
                        currentFileTitle = LessonAudioDownloader4.getFMajorUrl(7);
                    } else {
                        currentFileTitle = LessonAudioDownloader4.getFMajorUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==17){
                        currentFileTitle=DirectLessonUrls.getLesson17Url(6);
                    } else if (stage==18){
                        currentFileTitle=DirectLessonUrls.getLesson17Url(7);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson17Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==17){
                        currentFileTitle=LessonAudioDownloader3.getFMajorChordUrl(6);
                    } else if (stage==18){
                        currentFileTitle=LessonAudioDownloader3.getFMajorChordUrl(7);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getFMajorChordUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==17){
                        currentFileTitle = LessonDownloader2.getFMajorUrl(6);
                    } else if (stage==18){
                        currentFileTitle = LessonDownloader2.getFMajorUrl(7);
                    } else {
                        currentFileTitle = LessonDownloader2.getFMajorUrl(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==17){
                        currentFileTitle=LessonDownloader.getLesson17Url(6);
                    } else if (stage==18){
                        currentFileTitle=LessonDownloader.getLesson17Url(7);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson17Url(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==17){
                        currentFileTitle=AudioDownloader.fMajorChordUrl(6);
                    } else if (stage==18){
                        currentFileTitle=AudioDownloader.fMajorChordUrl(7);
                    } else {
                        currentFileTitle=AudioDownloader.fMajorChordUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==17){
                        currentFileTitle=LessonAudioDownloader2.getFMajorChordUrl(6);
                    } else if (stage==18){
                        currentFileTitle=LessonAudioDownloader2.getFMajorChordUrl(7);
                    } else {
                        currentFileTitle=LessonAudioDownloader2.getFMajorChordUrl(stage);
                    }
                }
                break;
            // Lesson 18 maps 13 to 10, 7 to 6, 21 to 17 and 22 to 18. Stage 18 is not listed
            // because the final branch already passes 18, so stages 18 and 22 end up on the same
            // file. Each test is an exact match on one value, so the order of the tests does not
            // change the result.
            case 18:
                if(UnlockLesson.isEnglish){
                    if(stage==13){
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(18);
                    } else {
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if(stage==13){
                        currentFileTitle = LessonDownloader3.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle = LessonDownloader3.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle = LessonDownloader3.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle = LessonDownloader3.getGPositionUrl(18);
                    } else {
                        currentFileTitle = LessonDownloader3.getGPositionUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==13){
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(18);
                    } else {
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==13){
                        currentFileTitle=DirectLessonUrls.getLesson18Url(10);
                    } else if (stage==7){
                        currentFileTitle=DirectLessonUrls.getLesson18Url(6);
                    } else if (stage==21){
                        currentFileTitle=DirectLessonUrls.getLesson18Url(17);
                    } else if (stage==22){
                        currentFileTitle=DirectLessonUrls.getLesson18Url(18);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson18Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==13){
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(18);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==13){
                        currentFileTitle = LessonDownloader2.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle = LessonDownloader2.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle = LessonDownloader2.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle = LessonDownloader2.getGPositionUrl(18);
                    } else {
                        currentFileTitle = LessonDownloader2.getGPositionUrl(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==13){
                        currentFileTitle=LessonDownloader.getLesson18Url(10);
                    } else if (stage==7){
                        currentFileTitle=LessonDownloader.getLesson18Url(6);
                    } else if (stage==21){
                        currentFileTitle=LessonDownloader.getLesson18Url(17);
                    } else if (stage==22){
                        currentFileTitle=LessonDownloader.getLesson18Url(18);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson18Url(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==13){
                        currentFileTitle=AudioDownloader.gPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle=AudioDownloader.gPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle=AudioDownloader.gPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle=AudioDownloader.gPositionUrl(18);
                    } else {
                        currentFileTitle=AudioDownloader.gPositionUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==13){
                        currentFileTitle=LessonAudioDownloader2.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle=LessonAudioDownloader2.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle=LessonAudioDownloader2.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle=LessonAudioDownloader2.getGPositionUrl(18);
                    } else {
                        currentFileTitle=LessonAudioDownloader2.getGPositionUrl(stage);
                    }
                }
                break;
            // Lessons 19 and 20 pass the stage through unchanged for every language.
            case 19:
                if (UnlockLesson.isEnglish){
                    currentFileTitle = LessonAudioDownloader.getLesson19Url(stage);
                } else if (UnlockLesson.isFrench){
                    currentFileTitle = LessonDownloader3.getWritingGPositionUrl(stage);
                } else if (UnlockLesson.isRussian){
                    currentFileTitle=LessonAudioDownloader4.getWritingSharpUrl(stage);
                } else if (UnlockLesson.isSpanish){
                    currentFileTitle=DirectLessonUrls.getLesson19Url(stage);
                } else if (UnlockLesson.isPortuguese){
                    currentFileTitle=LessonAudioDownloader3.getWritingUrl(stage);
                } else if (UnlockLesson.isGerman){
                    currentFileTitle = LessonDownloader2.getSharpUrl(stage);
                } else if (UnlockLesson.isArabic){
                    currentFileTitle=LessonDownloader.getLesson19Url(stage);
                } else if (UnlockLesson.isJapanese){
                    currentFileTitle = AudioDownloader.sharpSignUrl(stage);
                } else if (UnlockLesson.isIndonesian){
                    currentFileTitle=LessonAudioDownloader2.getSharpSignUrl(stage);
                }
                break;
            case 20:
                if (UnlockLesson.isEnglish){
                    currentFileTitle = LessonAudioDownloader.getLesson20Url(stage);
                } else if (UnlockLesson.isFrench){
                    currentFileTitle = LessonDownloader3.getFingersAgilityUrl(stage);
                } else if (UnlockLesson.isRussian){
                    currentFileTitle=LessonAudioDownloader4.getFingersUrl(stage);
                } else if (UnlockLesson.isSpanish){
                    currentFileTitle=DirectLessonUrls.getLesson20Url(stage);
                } else if (UnlockLesson.isPortuguese){
                    currentFileTitle=LessonAudioDownloader3.getFingerExerciseUrl(stage);
                } else if (UnlockLesson.isGerman){
                    currentFileTitle = LessonDownloader2.getFingerUrl(stage);
                } else if (UnlockLesson.isArabic){
                    currentFileTitle=LessonDownloader.getLesson20Url(stage);
                } else if (UnlockLesson.isJapanese){
                    currentFileTitle = AudioDownloader.fingerExerciseUrl(stage);
                } else if (UnlockLesson.isIndonesian){
                    currentFileTitle=LessonAudioDownloader2.getFingerExerciseUrl(stage);
                }
                break;
            // Lessons without a case leave both fields empty, so the method returns "".
            default:
                break;
        }
        // Only a title containing one of these two markers is turned into a file name. Any other
        // title, including the empty one left when no branch matched, leaves currentFileName as
        // "".
        if (currentFileTitle.contains(".com/s")||currentFileTitle.contains("piano-audio.example")){
            // the last path segment of the url is the file name
            currentFileName = Uri.parse(currentFileTitle).getLastPathSegment();
        }
        // Returns "" whenever no name was derived. Uri.getLastPathSegment gives null for a URL
        // with no path segments, so the result can be null as well as "". The query string is
        // never part of the returned segment.
        return currentFileName;
    }

    /**
 * Lesson driven frame by frame: the value of stage picks the sprite, text, text size and target
 * position. Stages 13, 19, 27 and 31 scroll a chord strip over two passes, and stages 0 and 33
 * stop the updates.
 */

    boolean enabled;

    /**
     * Stage changes made here take effect on the next call. Nothing in this method moves forward
     * through the text stages.
     */
    private void updateStep(float timeStep) {
        if (!running) return;

        switch (stage) {
            case 0:
                // Stops all further updates until running is set again.
                running = false;
                finished2 = true;
                break;

            case 1:
                // Without AppContext.lesson13Unlocked, this stage stays here and shows only the prompt. Nothing
                // here clears promptShown, so the prompt opens at most once for this object.
                if (!AppContext.lesson13Unlocked) {
                    if (!promptShown) {
                        host2.unlock(); // Show popup only once
                        promptShown = true;
                    }

                    targetY = 700;
                    message = "";
                    return;
                } else {
                    currentSprite = SlotHolder.lowerSlotG0;
                    targetX = 49; targetY = 160;
                    message = AppContext.resources.getString(R.string.the_g_chord_lh);
                    textSize = 34.0f; textGap = 62;
                }
                break;

            case 2:
                currentSprite = SlotHolder.lowerSlotG0;
                targetX = 49; targetY = 160;
                message = AppContext.resources.getString(R.string.the_construction);
                textSize = 18.0f; textGap = 50;
                break;

            case 3:
                currentSprite = SlotHolder.lowerSlotM0;
                targetX = 49; targetY = 160;
                message = AppContext.resources.getString(R.string.for_now);
                textSize = 17.0f; textGap = 50;
                break;

            case 4:
                currentSprite = SlotHolder.lowerSlotZ0;
                targetX = 49; targetY = 160;
                message = AppContext.resources.getString(R.string.it_is_easy);
                textSize = 16.0f; textGap = 40;
                break;

            case 5:
                currentSprite = SlotHolder.lowerSlotZ0;
                targetX = 49; targetY = 160;
                message = AppContext.resources.getString(R.string.because_both);
                textSize = 20.0f; textGap = 50;
                break;

            case 6:
                currentSprite = SlotHolder.lowerSlotZ0;
                targetX = 49; targetY = 157;
                message = AppContext.resources.getString(R.string.practice_changing_from);
                textSize = 20.0f; textGap = 62;
                break;

            case 7:
                currentSprite = SlotHolder.lowerSlotZ0;
                targetX = 49; targetY = 157;
                message = AppContext.resources.getString(R.string.the_common_tone);
                textSize = 20.0f; textGap = 62;
                break;

            case 8:
                // Stages that do not assign currentSprite keep whatever sprite the previous stage
                // left.
                message = AppContext.resources.getString(R.string.chord_symbols);
                textSize = 16.0f; textGap = 40;
                targetY = 700;
                break;

            case 9:
                message = AppContext.resources.getString(R.string.the_symbol_for_C);
                textSize = 22.0f; textGap = 62;
                targetY = 700;
                break;

            case 10:
                message = AppContext.resources.getString(R.string.the_symbol_for_G);
                textSize = 22.0f; textGap = 62;
                targetY = 700;
                break;

            case 11:
                textSize = 40.0f; textGap = 140;
                message = AppContext.resources.getString(R.string.play_and_count);
                targetY = 700;
                break;

            case 12:
                textSize = 30.0f; textGap = 100;
                message = AppContext.resources.getString(R.string.play_say_chord_names);

                // Sets the start position that stage 13 scrolls left from. Without it, the first
                // pass would start wherever the previous stage left targetX.
                targetX = 805; targetY = 700;
                break;

            case 13:
                targetY = 104;
                // Once the second pass begins, this guard stops the sprite swapped in at the wrap
                // from being overwritten.
                if (!countdownActive) {
                    currentSprite = SlotHolder.lowerSlotW0;
                }
                message = "";
                // scroll the chord strip; after the second pass the session ends
                if (targetX > -1250) {
                    // targetX is an int, so the compound assignment truncates toward zero. With
                    // scrollSpeed 300 and timeStep 0.016, the step is about 3.69: 805 becomes 801,
                    // but -100 becomes -103. A scrollSpeed of 0 never reaches -1250.
                    targetX -= scrollSpeed/1.3f * timeStep;
                }
                else {
                    // Each pass covers 805 down to -1250, about 2055 units.
                    targetX = 805;

                    if (!countdownActive ) {
                        countdownActive = true;
                        currentSprite = SlotHolder.lowerSlotX0;

                    } else {
                        countdownActive = false;
                        // This jump leaves the scroll stage immediately, so the counts are reset
                        // and the interstitial is shown once per session, not every frame.
                        stage = 14;
                        correctCount = 0;  missCount = 0; // set to 0 all counts after a session

                        SlotHolder.lowerSlotH5.play(1.0f);
                        // A negative targetY places the strip off the visible area until a later
                        // stage sets new coordinates.
                        targetX = 249; targetY = -200;
                        host2.showInterstitial(); // show the advertisement
                    }
                }
                break;

            case 14:
                message = AppContext.resources.getString(R.string.remember_when);
                textSize = 18.0f; textGap = 50;
                targetY = 700;
                break;

            case 15:
                message = AppContext.resources.getString(R.string.with_curved_line);
                textSize = 19.0f; textGap = 50;
                targetY = 700;
                break;

            case 16:
                message = AppContext.resources.getString(R.string.hold_the_key);
                textSize = 18.0f; textGap = 50;
                targetY = 700;
                break;

            case 17:
                textSize = 40.0f; textGap = 140;
                message = AppContext.resources.getString(R.string.play_and_count);
                targetY = 700;
                break;

            case 18:
                textSize = 34.0f; textGap = 120;
                message = AppContext.resources.getString(R.string.play_say_chord_names);
                targetY = 700; targetX = 805;
                targetY = 700;
                break;

            case 19:
                targetY = 104;
                message = "";
                if (!countdownActive) {
                    currentSprite = SlotHolder.lowerSlotY0;
                }
                if (targetX > -1250) {
                    targetX -= scrollSpeed/1.1f * timeStep;
                }
                else {
                    targetX = 805;

                    if (!countdownActive ) {
                        countdownActive = true;
                        // Unlike stage 13, this strip keeps the same sprite on both passes.
                        currentSprite = SlotHolder.lowerSlotY0;

                    } else {
                        countdownActive = false;
                        // This session ends at stage 21, skipping stage 20.
                        stage = 21;
                        correctCount = 0;  missCount = 0; // set to 0 all counts after a session

                        SlotHolder.lowerSlotH5.play(1.0f);
                        targetX = 249; targetY = -200;
                        host2.showInterstitial(); // show the advertisement
                    }
                }
                break;

            case 20:
                message = AppContext.resources.getString(R.string.congrats_great_job);
                textSize = 22.0f; textGap = 95;
                targetY = 700; targetX = 805;
                break;

            case 21:
                message = AppContext.resources.getString(R.string.great_job_keep);
                textSize = 22.0f; textGap = 90;
                targetY = 700; targetX = 805;
                break;

            case 22:
                currentSprite = SlotHolder.lowerSlotP0;
                targetX = 49; targetY = 155;
                message = AppContext.resources.getString(R.string.the_g_chord_RH);
                textSize = 34.0f; textGap = 62;
                break;

            case 23:
                currentSprite = SlotHolder.slotA0;
                targetX = 49; targetY = 157;
                message = AppContext.resources.getString(R.string.practice_changing_from);
                textSize = 20.0f; textGap = 62;
                break;

            case 24:
                currentSprite = SlotHolder.slotA0;
                targetX = 49; targetY = 157;
                message = AppContext.resources.getString(R.string.the_common_tone_G);
                textSize = 20.0f; textGap = 62;
                break;

            case 25:
                textSize = 40.0f; textGap = 140;
                message = AppContext.resources.getString(R.string.play_and_count);
                targetY = 700;
                break;

            case 26:
                textSize = 30.0f; textGap = 100;
                message = AppContext.resources.getString(R.string.play_say_chord_names);
                targetX = 805; targetY = 700;
                break;

            case 27:
                message = "";  targetY = 104;
                if (!countdownActive) {
                    currentSprite = SlotHolder.slotB0;
                }
                if (targetX > -1250) {
                    targetX -= scrollSpeed/1.3f * timeStep;
                }
                else {
                    targetX = 805;

                    if (!countdownActive ) {
                        countdownActive = true;
                        currentSprite = SlotHolder.slotC0;

                    } else {
                        countdownActive = false;
                        stage = 28;
                        correctCount = 0;  missCount = 0; // set to 0 all counts after a session

                        SlotHolder.lowerSlotH5.play(1f);
                        targetX = 249; targetY = -200;
                        host2.showInterstitial(); // show the advertisement
                    }
                }
                break;

            case 28:
                message = AppContext.resources.getString(R.string.new_song) + ": " +
                        AppContext.resources.getString(R.string.no_detecting_hits);
                textSize = 17.0f; textGap = 40;
                targetY = 700;
                break;

            case 29:
                message = AppContext.resources.getString(R.string.real_piano_needed);
                textSize = 18.0f; textGap = 50;
                targetY = 700;
                break;

            case 30:
                textSize = 30.0f; textGap = 100;
                message = AppContext.resources.getString(R.string.play_say_chord_names);
                targetX = 805; targetY = 700;
                break;

            case 31:
                // This strip scrolls at targetY 1 rather than the 104 used by the other scroll
                // stages.
                targetY = 1;
                message = "";
                if (!countdownActive) {
                    currentSprite = SlotHolder.slotD0;
                }
                if (targetX > -1250) {
                    targetX -= scrollSpeed/1.3f * timeStep;
                }
                else {
                    targetX = 805;

                    if (!countdownActive ) {
                        countdownActive = true;
                        currentSprite = SlotHolder.slotD0;

                    } else {
                        countdownActive = false;
                        stage = 32;
                        correctCount = 0;  missCount = 0; // set to 0 all counts after a session

                        SlotHolder.lowerSlotH5.play(1f);
                        targetX = 249; targetY = -200;
                        host2.showInterstitial(); // show the advertisement
                    }
                }
                break;

            case 32:
                message = AppContext.resources.getString(R.string.great_job_keep);
                textSize = 23.0f; textGap = 95;
                targetX = 805; targetY = 700;
                break;

            // Final stage: moves on to lesson 14, starting from its stage 1, and then stops this
            // object. selectLesson runs before selectStage, so the stage applies to the lesson
            // just selected.
            case 33:
                targetX = 805; targetY = 600;
                currentLesson = 14;
                host2.setLevel(14);
                stage = 1;
                currentProgram = 14;
                host2.setStep(1);
                running = false;
                finished2 = true;
                message = "";
                break;
        }
    }

    /**
 * Per-frame input handling and animation for lessons 11 to 20, plus the lesson picker that also
 * starts lessons 1 to 10. In every hit test the top and right fields of a touch are the two
 * coordinates, so each region is a top range paired with a right range.
 */

    boolean loaded;
    private boolean hasPendingNote;
    private Sized backgroundImage = SlotHolder.backgroundDefault;
    private String titleText = "";
    private int fadeAlpha;
    private int stepAlpha;
    private int cursorIndex;
    private boolean fadingIn;
    private boolean rising;
    private boolean isLooping;
    /**
     * The record button's choices: the sound is recorded (the next tap stops it), or the played
     * keys are logged (the next tap saves them as a "lesson" recording).
     */
    private final Runnable soundRecording = new Runnable() {
        @Override
        public void run() {
            pauseRequested = true;
        }
    };
    private final Runnable keyRecording = new Runnable() {
        @Override
        public void run() {
            practiceModeB = true;
        }
    };
    private boolean introDone;
    private boolean rightTrigger;
    private boolean isFinished;
    private boolean keyHeld;
    private Sized currentPhase;
    private int keyboardHeight;
    private int keyboardWidth;
    Sized ballTypeA;

    // Handles the touch events of this frame (left 0 = down, 1 = up), then advances the lesson and its animations.
    private void processTouchesAndUpdate(List<Layout.Bounds> touches, float t) {
        // Every touch is tested against every region in turn, and the regions are not exclusive. A
        // touch inside two overlapping rectangles triggers both actions, in the order they appear
        // here.
        final int n = touches.size();
        Layout.Bounds b = null;
        for (int i = 0; i < n; i++) {
            try {
                b = touches.get(i);
            } catch (Exception e) {
            }

            int leftBoundary = b.left;

            // A touch-down while finished2 is set restarts the intro: header back to 146, fade and
            // frame cycling on. Picking lesson 11 to 20 sets finished2 further down this same
            // pass. So the intro starts on a later touch-down, never on the picker tap itself.
            if (finished2 && leftBoundary == 0) {
                headerY = 146;
                fadingIn = true;
                rising = true;
                finished2 = false;
            }

            // These buttons respond only after an intro has finished and set isLooping. The picker
            // toggle is tested first, so where it overlaps the corner button (top 747 to 792,
            // right 133 to 143) only the picker toggles.
            if (isLooping && leftBoundary == 0 && b.top >= 729 && b.top <= 792 &&
                    b.right >= 133 && b.right <= 196) {
                isFinished = !isFinished;
            } else if (isLooping && leftBoundary == 0 && b.top >= 747 && b.top <= 797 &&
                    b.right >= 97 && b.right <= 143) {
                host2.openSettings();
            } else if (isLooping && leftBoundary == 0) {
                if (b.top >= 665 && b.top <= 728 &&
                        b.right >= 130 && b.right <= 193) {
                    // While the lesson file is missing, active is left as it is. A tap with active
                    // already true asks the shell to load the lesson. A tap with active false only
                    // stops playback.
                    if (!fileMissing) {
                        active = !active;
                    }

                    if (active) {
                        if (fileMissing) {
                            host2.requestLessonAudio(currentLesson);
                        } else {
                            if (audioFile != null && audioFile.exists()) {
                                // Playback is stopped first and restarted only when the file
                                // exists on disk. With no file, active still becomes true but
                                // nothing is restarted.
                                stopPlayback();

                                restartPlayback();
                            }
                        }
                    } else {
                        stopPlayback();
                    }
                }
            }

            if (isLooping) {
                if (b.left == 0) {
                    // This rectangle overlaps the play toggle above at top 665 to 728, right 130
                    // to 153. A touch there toggles playback and also runs the back action.
                    if (b.top >= 665 && b.top <= 728 &&
                            b.right >= 90 && b.right <= 153) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only one flag is acted on per tap, in the order pause, practice,
                            // exit. With none set the tap offers the recording kinds.
                            // practiceModeB is cleared by saveRecording, not here.
                            if (!pauseRequested && !practiceModeB && !exitRequested) {
                                host2.showRecordOptions(soundRecording, keyRecording);
                            } else if (pauseRequested) {
                                host2.setOptions(false, true,
                                        false, false);

                                pauseRequested = false;
                            } else if (practiceModeB) {
                                saveRecording();
                            } else if (exitRequested) {
                                exitRequested = false;
                                host2.stopRecording();
                            }
                        } else {

                            if (!pauseRequested && !practiceModeB && !exitRequested) {
                                host2.showRecordOptions(soundRecording, keyRecording);
                            } else if (pauseRequested) {
                                host2.setOptions(false, true,
                                        false, false);

                                pauseRequested = false;
                            } else if (practiceModeB) {
                                saveRecording();
                            } else if (exitRequested) {
                                exitRequested = false;
                                host2.stopRecording();
                            }
                        }
                    }
                }
            }

            if (running) {
                if (b.left == 0) {
                    // Previous-step button. It restarts the step fade from alpha 40 and clears
                    // progress and the hit counters before the stage changes.
                    if (b.top >= 0 && b.top <= 76 &&
                            b.right >= 106 && b.right <= 182) {
                        // fadeAlpha climbs back by 4 per frame. From 40 it reaches 255 after 54
                        // frames, about 0.9 s at 60 fps.
                        fadeAlpha = 40;
                        AppContext.progress = 0f;
                        correctCount = 0;
                        missCount = 0;

                        stopPlayback();

                        // Stepping back jumps over groups of stages: each listed stage lands on a
                        // fixed earlier stage, and every other stage just decrements. 6 or 7
                        // returns to 4 with the scroll state reset much as when stage 4 is left
                        // going forward. 18 returns to 17 with the part B flags raised again.
                        if (currentLesson == 11) {
                            if (stage == 6 || stage == 7) {
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;
                                awaitingInput = false;
                                expectC = true;
                                stage = 4;

                            } else if (stage == 18) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;
                                expectC = true;
                                expectD = true;
                                expectG = true;
                                stage = 17;
                            } else if (stage == 25 || stage == 26) {
                                stage = 18;
                            } else if (stage == 28 || stage == 29) {
                                stage = 26;
                            } else {
                                stage--;
                            }

                            // The cue is recomputed from the stage reached. Stepping back in this
                            // lesson shows it only on stage 17, whereas stepping forward also
                            // shows it on 5, 25 and 28.
                            if (stage == 17) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 12) {
                            if (stage == 6 || stage == 7) {
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;
                                awaitingInput = false;
                                expectC = true;
                                stage = 4;

                            } else if (stage == 18) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;
                                expectC = true;
                                expectD = true;
                                expectG = true;
                                stage = 17;
                            } else if (stage == 20 || stage == 21) {
                                stage = 18;
                            } else {
                                stage--;
                            }

                            if (stage == 17) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 13) {
                            // Stage 14 returns straight to 8, passing over 9 to 13.
                            if (stage == 14) {

                                stage = 8;
                            } else if (stage == 19 || stage == 20) {
                                stage = 14;
                            } else if (stage == 27 || stage == 28) {
                                stage = 23;
                            } else if (stage == 31 || stage == 32) {
                                stage = 28;
                            } else {
                                stage--;
                            }

                            // Stepping back shows the cue on 17 and 31; stepping forward in this
                            // lesson shows it only on 31.
                            if (stage == 17 || stage == 31) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 14) {
                            if (stage == 11 || stage == 12) {

                                stage = 9;
                            } else if (stage == 18 || stage == 19) {
                                stage = 12;
                            } else if (stage == 27 || stage == 28) {
                                stage = 24;
                            } else if (stage == 38 || stage == 39) {
                                stage = 33;
                            } else if (stage == 45 || stage == 46) {
                                stage = 40;
                            } else {
                                stage--;
                            }

                            if (stage == 11 || stage == 18) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 15) {
                            if (stage == 6 || stage == 7) {
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;
                                awaitingInput = false;
                                expectC = true;
                                stage = 4;

                            } else if (stage == 18) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;
                                expectC = true;
                                expectD = true;
                                expectG = true;
                                stage = 17;
                            } else if (stage == 13) {
                                // Sends 13 straight back to 11, matching the forward step that
                                // jumps from 11 to 13.
                                stage = 11;
                            } else if (stage == 20 || stage == 21) {
                                stage = 18;
                            } else if (stage == 29 || stage == 30) {
                                stage = 21;
                            } else {
                                stage--;
                            }

                            if (stage == 17) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 16) {
                            if (stage == 6 || stage == 7) {
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;
                                awaitingInput = false;
                                expectC = true;
                                stage = 4;

                            } else if (stage == 18) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;
                                expectC = true;
                                expectD = true;
                                expectG = true;
                                stage = 17;
                            } else if (stage == 13) {
                                stage = 11;
                            } else if (stage == 20 || stage == 21) {
                                stage = 18;
                            } else if (stage == 29 || stage == 30) {
                                stage = 21;
                            } else {
                                stage--;
                            }
                            if (stage == 17) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 17) {
                            if (stage == 14 || stage == 15) {

                                stage = 8;
                            } else if (stage == 22 || stage == 23) {
                                stage = 19;
                            } else {
                                stage--;
                            }

                            if (stage == 14 || stage == 22) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 18) {
                            if (stage == 11 || stage == 12) {

                                stage = 9;
                            } else if (stage == 14 || stage == 15) {
                                stage = 12;
                            } else if (stage == 19 || stage == 20) {
                                stage = 16;
                            } else if (stage == 23 || stage == 24) {
                                stage = 20;
                            } else {
                                stage--;
                            }
                            // Stepping back never shows the cue in lessons 18 to 20.
                            host2.hide();
                        } else if (currentLesson == 19) {
                            if (stage == 7 || stage == 8) {
                                stage = 4;
                            } else if (stage == 15 || stage == 16) {
                                stage = 14;
                            } else {
                                stage--;
                            }
                            host2.hide();
                        } else if (currentLesson == 20) {
                            // Lesson 20 has no jumps. Nothing bounds the decrement, so stepping
                            // back from stage 1 gives 0. The alpha fades further down advance only
                            // while stage is above zero.
                            stage--;
                            host2.hide();
                        }

                        // These three calls read the final stage, so they must stay after the
                        // per-lesson mapping. The next-step button uses the same order.
                        host2.setStep(stage);
                        setDefaultNoteCount(stage);
                        restartPlayback();
                    }

                }
            }

            if (running) {

                if (b.left == 0) {
                    // Next-step button, with the same fade and counter reset as the previous-step
                    // button.
                    if (b.top >= 590 && b.top <= 666 &&
                            b.right >= 106 && b.right <= 182) {
                        fadeAlpha = 40;
                        AppContext.progress = 0f;
                        correctCount = 0;
                        missCount = 0;

                        stopPlayback();

                        if (currentLesson == 11) {
                            // Leaving stage 1 depends on the lesson's unlock flag in AppContext.
                            // When it is not set the stage stays at 1 and promptShown is cleared.
                            if (stage == 1) {

                                if (AppContext.lesson11Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else if (stage == 4) {
                                clearStateFlags();
                                correctCount = 0;
                                missCount = 0;
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;


                                expectC = true;
                                stage += 1;

                                // 805 is also the width columnWidth grows toward while a
                                // transition runs.
                                targetX = 805;
                                awaitingInput = false;


                            } else if (stage == 5) {
                                // Stage 5 moves on only once this lesson's intro sound flag is
                                // set, and then jumps to 7, skipping 6. Otherwise the stage stays
                                // at 5. The tap has still reset the counters and restarted
                                // playback.
                                if (introSoundA) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;


                                    stage = 7;
                                }
                            } else if (stage == 6) {
                                // With the retry image on screen, stage 6 goes back to 4 to repeat
                                // the exercise; otherwise it proceeds to 7.
                                if (currentSprite == SlotHolder.lowerSlotG4) {
                                    isTransitioning = false;
                                    isEnding = false;
                                    scrollSpeed = 140;
                                    awaitingInput = false;
                                    expectG = true;
                                    stage = 4;
                                } else {
                                    stage += 1;

                                }

                            } else if (stage == 16) {
                                // Entering 17 raises the part B flags. This is the same state the
                                // previous-step button restores when it goes from 18 to 17.
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;


                                expectC = true;

                                expectD = true;
                                expectG = true;
                                stage += 1;
                            } else if (stage == 17) {

                                if (correctCount >= 3) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;
                                    stage = 18;
                                } else {
                                    advancePhase();
                                }
                            } else {
                                stage += 1;
                            }



                            if (stage == 5 || stage == 17 || stage == 25 || stage == 28) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 12) {
                            if (stage == 1) {

                                if (AppContext.lesson12Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else if (stage == 4) {
                                clearStateFlags();
                                correctCount = 0;
                                missCount = 0;
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;


                                expectC = true;
                                stage += 1;

                                targetX = 805;
                                awaitingInput = false;


                            } else if (stage == 5) {
                                // Lesson 12 waits on introSoundE; lessons 15 and 16 wait on
                                // introSoundC and introSoundD.
                                if (introSoundE) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;


                                    stage = 7;
                                }
                            } else if (stage == 6) {
                                if (currentSprite == SlotHolder.lowerSlotG4) {
                                    isTransitioning = false;
                                    isEnding = false;
                                    scrollSpeed = 140;
                                    awaitingInput = false;
                                    expectG = true;
                                    stage = 4;
                                } else {
                                    stage += 1;

                                }

                            } else if (stage == 16) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;


                                expectC = true;

                                expectD = true;
                                expectG = true;
                                stage += 1;
                            } else if (stage == 17) {

                                if (correctCount >= 3) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;
                                    stage = 18;
                                } else {
                                    advancePhase();
                                }
                            } else {
                                stage += 1;
                            }



                            if (stage == 5 || stage == 17 || stage == 20) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 13) {
                            if (stage == 1) {

                                if (AppContext.lesson13Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 31) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 14) {
                            if (stage == 1) {

                                if (AppContext.lesson14Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 11 || stage == 18
                                    || stage == 27 || stage == 38
                                    || stage == 45) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 15) {
                            if (stage == 1) {

                                if (AppContext.lesson15Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else if (stage == 4) {
                                clearStateFlags();
                                correctCount = 0;
                                missCount = 0;
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;


                                expectC = true;
                                stage += 1;

                                targetX = 805;
                                awaitingInput = false;


                            } else if (stage == 5) {
                                if (introSoundC) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;


                                    stage = 7;
                                }
                            } else if (stage == 6) {
                                if (currentSprite == SlotHolder.lowerSlotG4) {
                                    isTransitioning = false;
                                    isEnding = false;
                                    scrollSpeed = 140;
                                    awaitingInput = false;
                                    expectG = true;
                                    stage = 4;
                                } else {
                                    stage += 1;

                                }

                            } else if (stage == 16) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;


                                expectC = true;

                                expectD = true;
                                expectG = true;
                                stage += 1;
                            } else if (stage == 11) {
                                // Stage 11 goes straight to 13, so this button never lands on 12
                                // in lessons 15 and 16.
                                stage = 13;
                            } else if (stage == 17) {

                                if (correctCount >= 3) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;
                                    stage = 18;
                                } else {
                                    advancePhase();
                                }
                            } else {
                                stage += 1;
                            }



                            if (stage == 5 || stage == 17 || stage == 29) {
                                host2.show();
                            } else {

                                host2.hide();
                            }



                        } else if (currentLesson == 16) {
                            if (stage == 1) {

                                if (AppContext.lesson16Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else if (stage == 4) {
                                clearStateFlags();
                                correctCount = 0;
                                missCount = 0;
                                isTransitioning = false;
                                isEnding = false;
                                scrollSpeed = 140;


                                expectC = true;
                                stage += 1;

                                targetX = 805;
                                awaitingInput = false;


                            } else if (stage == 5) {
                                if (introSoundD) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;


                                    stage = 7;
                                }
                            } else if (stage == 6) {
                                if (currentSprite == SlotHolder.lowerSlotG4) {
                                    isTransitioning = false;
                                    isEnding = false;
                                    scrollSpeed = 140;
                                    awaitingInput = false;
                                    expectG = true;
                                    stage = 4;
                                } else {
                                    stage += 1;

                                }

                            } else if (stage == 16) {
                                clearStateFlags();
                                isTransitioning = false;
                                isEnding = false;


                                expectC = true;

                                expectD = true;
                                expectG = true;
                                stage += 1;
                            } else if (stage == 11) {
                                stage = 13;
                            } else if (stage == 17) {

                                if (correctCount >= 3) {
                                    clearStateFlags();
                                    correctCount = 0;
                                    missCount = 0;
                                    stage = 18;
                                } else {
                                    advancePhase();
                                }
                            } else {
                                stage += 1;
                            }



                            if (stage == 5 || stage == 17 || stage == 29) {
                                host2.show();
                            } else {

                                host2.hide();
                            }



                        } else if (currentLesson == 17) {
                            if (stage == 1) {

                                if (AppContext.lesson17Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 14 || stage == 22) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 18) {
                            if (stage == 1) {

                                if (AppContext.lesson18Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 11 || stage == 14 || stage == 19 || stage == 23) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 19) {
                            if (stage == 1) {

                                if (AppContext.lesson19Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }


                            if (stage == 7 || stage == 15) {
                                host2.show();
                            } else {

                                host2.hide();
                            }
                        } else if (currentLesson == 20) {
                            if (stage == 1) {

                                if (AppContext.lesson20Unlocked) {
                                    stage++;
                                } else {
                                    promptShown = false;
                                }
                            } else {
                                stage++;
                            }
                        }



                        host2.setStep(stage);
                        setDefaultNoteCount(stage);
                        restartPlayback();
                    }

                }
            }

            if (b.left == 0) {
                // Octave selector column, right 188 to 221. The six bands overlap slightly; for
                // example 307 to 330 lies in both the first and second. A touch there runs both in
                // order, and the later band runs last.
                if (b.top >= 283 && b.top <= 330 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseOne();
                    // Selecting octave one starts the slide at hintX -800, unless octave one is
                    // already shown.
                    if (currentMode != SlotHolder.octaveImage1) {
                        keyHeld = true;
                        hintX = -800;
                    }

                }
            }

            if (b.left == 0) {
                if (b.top >= 307 && b.top <= 354 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseTwo();
                    if (currentMode != SlotHolder.octaveImage2) {
                        keyHeld = true;

                        // Coming from a lower octave the slide starts at hintX 0, and from a
                        // higher one at -800. The animation below picks its direction from the
                        // same comparison.
                        if (currentMode == SlotHolder.octaveImage1) {
                            hintX = 0;
                        } else if (currentMode == SlotHolder.octaveImage3 || currentMode == SlotHolder.octaveImage4 ||
                                currentMode == SlotHolder.octaveImage5 || currentMode == SlotHolder.octaveImage6) {
                            hintX = -800;
                        }
                    }
                }
            }

            if (b.left == 0) {
                if (b.top >= 342 && b.top <= 389 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseThree();
                    if (currentMode != SlotHolder.octaveImage3) {
                        keyHeld = true;

                        if (currentMode == SlotHolder.octaveImage1 || currentMode == SlotHolder.octaveImage2) {
                            hintX = 0;
                        } else if (currentMode == SlotHolder.octaveImage4 || currentMode == SlotHolder.octaveImage5 ||
                                currentMode == SlotHolder.octaveImage6) {
                            hintX = -800;
                        }
                    }
                }
            }

            if (b.left == 0) {
                if (b.top >= 388 && b.top <= 435 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseFour();
                    if (currentMode != SlotHolder.octaveImage4) {
                        keyHeld = true;

                        if (currentMode == SlotHolder.octaveImage1 ||
                                currentMode == SlotHolder.octaveImage2 ||
                                currentMode == SlotHolder.octaveImage3) {
                            hintX = 0;
                        } else if (currentMode == SlotHolder.octaveImage5 ||
                                currentMode == SlotHolder.octaveImage6) {
                            hintX = -800;
                        }
                    }
                }
            }

            if (b.left == 0) {
                if (b.top >= 434 && b.top <= 481 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseFive();
                    if (currentMode != SlotHolder.octaveImage5) {
                        keyHeld = true;

                        if (currentMode == SlotHolder.octaveImage1 ||
                                currentMode == SlotHolder.octaveImage2 ||
                                currentMode == SlotHolder.octaveImage3 ||
                                currentMode == SlotHolder.octaveImage4) {
                            hintX = 0;
                        } else if (currentMode == SlotHolder.octaveImage6) {
                            hintX = -800;
                        }
                    }
                }
            }

            if (b.left == 0) {
                if (b.top >= 475 && b.top <= 522 &&
                        b.right >= 188 && b.right <= 221) {
                    setPhaseSix();
                    if (currentMode != SlotHolder.octaveImage6) {
                        keyHeld = true;

                        hintX = 0;
                    }
                }
            }

            leftBoundary = b.left;

            if (leftBoundary == 0) {
                // Arrow at the octave-one end of the column. It raises rightTrigger unless octave
                // one is shown. It always stops any slide in progress and leaves hintX at -800.
                if (b.top >= 191 && b.top <= 279 &&
                        b.right >= 188 && b.right <= 221) {
                    if (currentMode != SlotHolder.octaveImage1) {
                        rightTrigger = true;
                    }
                    keyHeld = false;
                    hintX = -800;
                }
            }

            if (leftBoundary == 0) {
                // Arrow at the octave-six end. It raises leftTrigger unless octave six is shown,
                // stops any slide and leaves hintX at 0.
                if (b.top >= 524 && b.top <= 615 &&
                        b.right >= 188 && b.right <= 221) {
                    if (currentMode != SlotHolder.octaveImage6) {
                        leftTrigger = true;
                    }
                    keyHeld = false;
                    hintX = 0;
                }
            }


            // piano keys: white keys first, then black keys
            if (currentLesson > 10 && running && !isFinished) {

                // Keys sound only in lessons above 10, while a lesson runs and the picker is
                // closed. Each white key's area is two rectangles: a narrow band between the black
                // keys, at right 190 or 230 to 480, and a wider band at right 330 to 480, past the
                // black keys' end at 325.
                if (b.left == 0 &&
                        (b.top >= 0 && b.top <= 47 && b.right >= 190 && b.right <= 480
                                || b.top >= 0 && b.top <= 80 && b.right >= 330 && b.right <= 480)) {

                    // The active keyMode picks the octave. Each mode adds 12 to the number in the
                    // method name, from 24 in mode 1 to 84 in mode 6. With no mode set nothing
                    // sounds and nothing is logged, but the check call below still runs.
                    if (keyMode1) {
                        activityHelper.noteOn24();

                        logKeyEvent("c1");
                    } else if (keyMode2) {
                        activityHelper.noteOn36();

                        logKeyEvent("c2");
                    } else if (keyMode3) {
                        activityHelper.noteOn48();

                        logKeyEvent("c3");
                    } else if (keyMode4) {
                        activityHelper.noteOn60();

                        logKeyEvent("c4");
                    } else if (keyMode5) {
                        activityHelper.noteOn72();

                        logKeyEvent("c5");
                    } else if (keyMode6) {
                        activityHelper.noteOn84();

                        logKeyEvent("c6");
                    }

                    checkNoteHit();
                }

                if (b.left == 0 &&
                        (b.top >= 101 && b.top <= 141 && b.right >= 190 && b.right <= 480
                                || b.top >= 83 && b.top <= 159 && b.right >= 330 && b.right <= 480)) {

                    if (keyMode1) {
                        activityHelper.noteOn26();

                        logKeyEvent("d1");
                    } else if (keyMode2) {
                        activityHelper.noteOn38();

                        logKeyEvent("d2");
                    } else if (keyMode3) {
                        activityHelper.noteOn50();

                        logKeyEvent("d3");
                    } else if (keyMode4) {
                        activityHelper.noteOn62();

                        logKeyEvent("d4");
                    } else if (keyMode5) {
                        activityHelper.noteOn74();

                        logKeyEvent("d5");
                    } else if (keyMode6) {
                        activityHelper.noteOn86();

                        logKeyEvent("d6");
                    }

                    checkHintState();
                }

                if (b.left == 0 &&
                        (b.top >= 194 && b.top <= 238 && b.right >= 230 && b.right <= 480
                                || b.top >= 161 && b.top <= 238 && b.right >= 330 && b.right <= 480)) {
                    if (keyMode1) {
                        activityHelper.noteOn28();

                        logKeyEvent("e1");
                    } else if (keyMode2) {
                        activityHelper.noteOn40();

                        logKeyEvent("e2");
                    } else if (keyMode3) {
                        activityHelper.noteOn52();

                        logKeyEvent("e3");
                    } else if (keyMode4) {
                        activityHelper.noteOn64();

                        logKeyEvent("e4");
                    } else if (keyMode5) {
                        activityHelper.noteOn76();

                        logKeyEvent("e5");
                    } else if (keyMode6) {
                        activityHelper.noteOn88();

                        logKeyEvent("e6");
                    }

                    checkReplayState();

                }


                if (b.left == 0 &&
                        (b.top >= 242 && b.top <= 284 && b.right >= 230 && b.right <= 480
                                || b.top >= 242 && b.top <= 319 && b.right >= 330 && b.right <= 480)) {

                    if (keyMode1) {
                        activityHelper.noteOn29();

                        logKeyEvent("f1");
                    } else if (keyMode2) {
                        activityHelper.noteOn41();

                        logKeyEvent("f2");
                    } else if (keyMode3) {
                        activityHelper.noteOn53();

                        logKeyEvent("f3");
                    } else if (keyMode4) {
                        activityHelper.noteOn65();

                        logKeyEvent("f4");
                    } else if (keyMode5) {
                        activityHelper.noteOn77();

                        logKeyEvent("f5");
                    } else if (keyMode6) {
                        activityHelper.noteOn89();

                        logKeyEvent("f6");
                    }


                    checkSkipState();

                }


                if (b.left == 0 &&
                        (b.top >= 338 && b.top <= 375 && b.right >= 230 && b.right <= 480
                                || b.top >= 332 && b.top <= 400 && b.right >= 330 && b.right <= 480)) {

                    if (keyMode1) {
                        activityHelper.noteOn31();

                        logKeyEvent("g1");
                    } else if (keyMode2) {
                        activityHelper.noteOn43();

                        logKeyEvent("g2");
                    } else if (keyMode3) {
                        activityHelper.noteOn55();

                        logKeyEvent("g3");
                    } else if (keyMode4) {
                        activityHelper.noteOn67();

                        logKeyEvent("g4");
                    } else if (keyMode5) {
                        activityHelper.noteOn79();

                        logKeyEvent("g5");
                    } else if (keyMode6) {
                        activityHelper.noteOn91();

                        logKeyEvent("g6");
                    }

                    handleTapStep();

                }

                if (b.left == 0 &&
                        (b.top >= 429 && b.top <= 465 && b.right >= 230 && b.right <= 480
                                || b.top >= 401 && b.top <= 479 && b.right >= 330 && b.right <= 480)) {

                    if (keyMode1) {
                        activityHelper.noteOn33();

                        logKeyEvent("a1");
                    } else if (keyMode2) {
                        activityHelper.noteOn45();

                        logKeyEvent("a2");
                    } else if (keyMode3) {
                        activityHelper.noteOn57();

                        logKeyEvent("a3");
                    } else if (keyMode4) {
                        activityHelper.noteOn69();

                        logKeyEvent("a4");
                    } else if (keyMode5) {
                        activityHelper.noteOn81();

                        logKeyEvent("a5");
                    } else if (keyMode6) {
                        activityHelper.noteOn93();

                        logKeyEvent("a6");
                    }

                    checkLevelAdvance();

                }

                if (b.left == 0 &&
                        (b.top >= 518 && b.top <= 559 && b.right >= 230 && b.right <= 480
                                || b.top >= 481 && b.top <= 559 && b.right >= 330 && b.right <= 480)) {
                    if (keyMode1) {
                        activityHelper.noteOn35();

                        logKeyEvent("b1");
                    } else if (keyMode2) {
                        activityHelper.noteOn47();

                        logKeyEvent("b2");
                    } else if (keyMode3) {
                        activityHelper.noteOn59();

                        logKeyEvent("b3");
                    } else if (keyMode4) {
                        activityHelper.noteOn71();

                        logKeyEvent("b4");
                    } else if (keyMode5) {
                        activityHelper.noteOn83();

                        logKeyEvent("b5");
                    } else if (keyMode6) {
                        activityHelper.noteOn95();

                        logKeyEvent("b6");
                    }

                    checkChordHit();

                }

                if (b.left == 0 &&
                        (b.top >= 562 && b.top <= 610 && b.right >= 230 && b.right <= 480
                                || b.top >= 562 && b.top <= 640 && b.right >= 330 && b.right <= 480)) {

                    // The last three white keys repeat the first three one octave up. Their
                    // numbers sit 12 above the same letter at the top: 36 here in mode 1, against
                    // 24.
                    if (keyMode1) {
                        activityHelper.noteOn36();

                        logKeyEvent("c2far");
                    } else if (keyMode2) {
                        activityHelper.noteOn48();

                        logKeyEvent("c3far");
                    } else if (keyMode3) {
                        activityHelper.noteOn60();

                        logKeyEvent("c4far");
                    } else if (keyMode4) {
                        activityHelper.noteOn72();

                        logKeyEvent("c5far");
                    } else if (keyMode5) {
                        activityHelper.noteOn84();

                        logKeyEvent("c6far");
                    } else if (keyMode6) {
                        activityHelper.noteOn96();

                        logKeyEvent("c7far");
                    }

                    handleHoldStep();

                }

                if (b.left == 0 &&
                        (b.top >= 661 && b.top <= 700 && b.right >= 190 && b.right <= 480
                                || b.top >= 643 && b.top <= 720 && b.right >= 330 && b.right <= 480)) {
                    if (keyMode1) {
                        activityHelper.noteOn38();

                        logKeyEvent("d2far");
                    } else if (keyMode2) {
                        activityHelper.noteOn50();

                        logKeyEvent("d3far");
                    } else if (keyMode3) {
                        activityHelper.noteOn62();

                        logKeyEvent("d4far");
                    } else if (keyMode4) {
                        activityHelper.noteOn74();

                        logKeyEvent("d5far");
                    } else if (keyMode5) {
                        activityHelper.noteOn86();

                        logKeyEvent("d6far");
                    } else if (keyMode6) {
                        activityHelper.noteOn98();

                        logKeyEvent("d7far");
                    }
                    handleTimeoutStep();

                }

                if (b.left == 0 &&
                        (b.top >= 752 && b.top <= 800 && b.right >= 190 && b.right <= 480
                                || b.top >= 720 && b.top <= 800 && b.right >= 330 && b.right <= 480)) {
                    if (keyMode1) {
                        activityHelper.noteOn40();

                        logKeyEvent("e2far");
                    } else if (keyMode2) {
                        activityHelper.noteOn52();

                        logKeyEvent("e3far");
                    } else if (keyMode3) {
                        activityHelper.noteOn64();

                        logKeyEvent("e4far");
                    } else if (keyMode4) {
                        activityHelper.noteOn76();

                        logKeyEvent("e5far");
                    } else if (keyMode5) {
                        activityHelper.noteOn88();

                        logKeyEvent("e6far");
                    } else if (keyMode6) {
                        activityHelper.noteOn100();

                        logKeyEvent("e7far");
                    }
                    handleConfirmStep();
                }

                // Black-key rectangles sit in the gaps between the white-key bands and end at
                // right 325. This keeps them clear of the wide white bands that start at 330.
                if (b.left == 0) {
                    if (b.top >= 53 && b.top <= 100 &&
                            b.right >= 196 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn25();

                            logKeyEvent("cLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn37();

                            logKeyEvent("cLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn49();

                            logKeyEvent("cLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn61();

                            logKeyEvent("cLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn73();

                            logKeyEvent("cLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn85();

                            logKeyEvent("cLil6");
                        }

                        checkPauseState();

                    }
                }

                if (b.left == 0) {
                    if (b.top >= 146 && b.top <= 192 &&
                            b.right >= 196 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn27();

                            logKeyEvent("dLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn39();

                            logKeyEvent("dLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn51();

                            logKeyEvent("dLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn63();

                            logKeyEvent("dLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn75();

                            logKeyEvent("dLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn87();

                            logKeyEvent("dLil6");
                        }
                        checkExitState();
                    }
                }

                if (b.left == 0) {
                    if (b.top >= 289 && b.top <= 336 &&
                            b.right >= 236 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn30();

                            logKeyEvent("fLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn42();

                            logKeyEvent("fLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn54();

                            logKeyEvent("fLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn66();

                            logKeyEvent("fLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn78();

                            logKeyEvent("fLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn90();

                            logKeyEvent("fLil6");
                        }

                        checkFinishState();
                    }
                }

                if (b.left == 0) {
                    if (b.top >= 378 && b.top <= 427 &&
                            b.right >= 236 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn32();

                            logKeyEvent("gLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn44();

                            logKeyEvent("gLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn56();

                            logKeyEvent("gLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn68();

                            logKeyEvent("gLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn80();

                            logKeyEvent("gLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn92();

                            logKeyEvent("gLil6");
                        }


                        handleReleaseStep();
                    }
                }
                if (b.left == 0) {
                    if (b.top >= 469 && b.top <= 517 &&
                            b.right >= 236 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn34();

                            logKeyEvent("aLil1");
                        } else if (keyMode2) {
                            activityHelper.noteOn46();

                            logKeyEvent("aLil2");
                        } else if (keyMode3) {
                            activityHelper.noteOn58();

                            logKeyEvent("aLil3");
                        } else if (keyMode4) {
                            activityHelper.noteOn70();

                            logKeyEvent("aLil4");
                        } else if (keyMode5) {
                            activityHelper.noteOn82();

                            logKeyEvent("aLil5");
                        } else if (keyMode6) {
                            activityHelper.noteOn94();

                            logKeyEvent("aLil6");
                        }

                        checkLevelRetry();
                    }
                }

                if (b.left == 0) {
                    if (b.top >= 612 && b.top <= 660 &&
                            b.right >= 196 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn37();

                            logKeyEvent("cLil2far");
                        } else if (keyMode2) {
                            activityHelper.noteOn49();

                            logKeyEvent("cLil3far");
                        } else if (keyMode3) {
                            activityHelper.noteOn61();

                            logKeyEvent("cLil4far");
                        } else if (keyMode4) {
                            activityHelper.noteOn73();

                            logKeyEvent("cLil5far");
                        } else if (keyMode5) {
                            activityHelper.noteOn85();

                            logKeyEvent("cLil6far");

                        } else if (keyMode6) {
                            activityHelper.noteOn97();

                            logKeyEvent("cLil7");
                        }

                        handleCancelStep();
                    }
                }

                if (b.left == 0) {
                    if (b.top >= 707 && b.top <= 751 &&
                            b.right >= 196 && b.right <= 325) {

                        if (keyMode1) {
                            activityHelper.noteOn39();

                            logKeyEvent("dLil2far");
                        } else if (keyMode2) {
                            activityHelper.noteOn51();

                            logKeyEvent("dLil3far");
                        } else if (keyMode3) {
                            activityHelper.noteOn63();

                            logKeyEvent("dLil4far");
                        } else if (keyMode4) {
                            activityHelper.noteOn75();

                            logKeyEvent("dLil5far");
                        } else if (keyMode5) {
                            activityHelper.noteOn87();

                            logKeyEvent("dLil6far");
                        } else if (keyMode6) {
                            activityHelper.noteOn99();

                            logKeyEvent("dLil7far");
                        }

                        handleResetStep();
                    }
                }

            }


            // lesson picker
            if (isFinished && b.left == 0) {
                // Picker tiles form a grid, with rows from top 303, 418, 540 and 655 and columns
                // from right 191, 296 and 385. cursorIndex 0 is the page for lessons 1 to 11 and 1
                // the page for 12 to 20. The same tile means a different lesson on each page.
                if (b.top >= 303 && b.top <= 418 &&
                        b.right >= 191 && b.right <= 293) {
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 1;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        // Lessons 1 to 10 go through LoadingScreen instead of the intro used for
                        // 11 to 20. Lessons 1 to 3 use loadPracticeLessons and 4 to 10 use
                        // loadCountingLessons.
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (cursorIndex == 1) {
                        // Lesson N on the second page opens only when currentProgram is above N −
                        // 1. With currentProgram 13, lessons 12 and 13 open, and 14 shows the
                        // message instead.
                        if (currentProgram > 11) {
                            isFinished = false;
                            currentLesson = 12;
                            stage = 1;
                            // Picking a lesson from 11 to 20 stops the running lesson and arms
                            // finished2. Its intro then plays on the next touch-down, and the
                            // lesson runs again only when that intro ends.
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                }

                if (b.top >= 418 && b.top <= 533 &&
                        b.right >= 191 && b.right <= 293) {
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 2;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 12) {
                            isFinished = false;
                            currentLesson = 13;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_twelve), 1);
                        }
                    }
                }

                if (b.top >= 303 && b.top <= 418 &&
                        b.right >= 296 && b.right <= 398) {
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 3;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 13) {
                            isFinished = false;
                            currentLesson = 14;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_thirteen), 1);
                        }
                    }
                }

                if (b.top >= 418 && b.top <= 533 &&
                        b.right >= 296 && b.right <= 398) {
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 4;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 14) {
                            isFinished = false;
                            currentLesson = 15;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_fourteen), 1);
                        }
                    }
                }

                if (b.top >= 303 && b.top <= 418 &&
                        b.right >= 385 && b.right <= 487) {
                    host2.hide();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 5;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        // On the second page this tile returns to the first page.
                        cursorIndex = 0;
                    }
                }

                if (b.top >= 418 && b.top <= 533 &&
                        b.right >= 385 && b.right <= 487) {
                    host2.hide();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 6;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 15) {
                            isFinished = false;
                            currentLesson = 16;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_fifteen), 1);
                        }
                    }
                }

                if (b.top >= 540 && b.top <= 655 &&
                        b.right >= 191 && b.right <= 293) {
                    host2.hide();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 7;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 16) {
                            isFinished = false;
                            currentLesson = 17;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_sixteen), 1);
                        }
                    }
                }

                if (b.top >= 655 && b.top <= 770 &&
                        b.right >= 191 && b.right <= 293) {
                    host2.hide();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 8;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 17) {
                            isFinished = false;
                            currentLesson = 18;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_seventeen), 1);
                        }
                    }
                }

                if (b.top >= 540 && b.top <= 655 &&
                        b.right >= 296 && b.right <= 398) {
                    host2.hide();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 9;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 18) {
                            isFinished = false;
                            currentLesson = 19;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_eighteen), 1);
                        }
                    }
                }

                if (b.top >= 655 && b.top <= 770 &&
                        b.right >= 296 && b.right <= 398) {
                    host2.hide();
                    if (cursorIndex == 0) {
                        isFinished = false;
                        currentLesson = 10;
                        stage = 1;
                        host2.setStep(1);
                        host2.setLevel(currentLesson);
                        LoadingScreen.loadCountingLessons(host);
                    } else if (cursorIndex == 1) {
                        if (currentProgram > 19) {
                            isFinished = false;
                            currentLesson = 20;
                            stage = 1;
                            running = false;
                            finished2 = true;
                            host2.setStep(1);
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_ninteen), 1);
                        }
                    }
                }

                if (b.top >= 540 && b.top <= 655 &&
                        b.right >= 385 && b.right <= 487) {
                    host2.hide();
                    if (cursorIndex == 0) {
                        // Lesson 11 sits only on the first page and has no currentProgram check
                        // here.
                        isFinished = false;
                        currentLesson = 11;
                        running = false;
                        finished2 = true;
                        stage = 1;
                        host2.setStep(1);
                    }
                }

                if (b.top >= 655 && b.top <= 770 &&
                        b.right >= 385 && b.right <= 487) {
                    host2.hide();
                    if (cursorIndex == 0) {
                        // The second page opens under the same test as lesson 12.
                        if (currentProgram > 11) {
                            cursorIndex = 1;
                        } else {
                            host2.showToast(AppContext.context.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                }
            }

            // Any lifted finger stops every note and clears all held-key flags, not just those of
            // the key it pressed.
            if (b.left == 1) {
                activityHelper.playAllKeys();
                cSharpPressed = false;
                dSharpPressed = false;
                fSharpPressed = false;
                gSharpPressed = false;
                aSharpPressed = false;
                highCSharpPressed = false;
                highDSharpPressed = false;
                cPressed = false;
                dPressed = false;
                ePressed = false;
                fPressed = false;
                gPressed = false;
                aPressed = false;
                bPressed = false;
                highCPressed = false;
                highDPressed = false;
                highEPressed = false;
            }
        }

        // Only lessons 11 to 20 have a per-frame update here; any other lesson number skips it.
        switch (currentLesson) {
            case 11:
                updateLeftHand(t);
                break;
            case 12:
                updateRightHand(t);
                break;
            case 13:
                updateStep(t);
                break;
            case 14:
                updateStage(t);
                break;
            case 15:
                updateLeftHandLesson(t);
                break;
            case 16:
                updateRightHandLesson(t);
                break;
            case 17:
                updateFChordLesson(t);
                break;
            case 18:
                updateGPositionLesson(t);
                break;
            case 19:
                updateSharpLesson(t);
                break;
            case 20:
                updateFingerLesson(t);
                break;
            default:
                break;
        }

        updateScroll(t);


        // Intro after a lesson is picked: frame cycling until 1.3 s, then the title until 2.6 s.
        // After that the header and subtitle slide into place and the lesson starts, about 3.7 s
        // in at 400 px per second.
        if (fadingIn) {
            if (rising) {
                frameTimer += t;
                // The while loop catches up when one frame is longer than frameInterval. With t =
                // 0.2 s it advances two intro frames and keeps 0.04 s for the next call. noteIndex
                // wraps at 4.
                while (frameTimer > frameInterval) {
                    frameTimer -= frameInterval;
                    ++noteIndex;
                    noteIndex %= 4;
                    currentPhase = sparkleFrames.get(noteIndex);
                }
            }
            // Zero marks an intro clock that has not started. It is set on the first intro frame
            // and cleared again when the intro ends, so the next intro times from scratch.
            if (lastUpdateTime == 0) {
                lastUpdateTime = System.nanoTime();
            }
            // Uses wall-clock time rather than the summed t, so the 1.3 s and 2.6 s marks do not
            // depend on the frame deltas passed in.
            float elapsedSeconds = (System.nanoTime() - lastUpdateTime) / 1_000_000_000f;

            if (rising && elapsedSeconds > 1.3f) {
                rising = false;
                introDone = true;
                currentPhase = SlotHolder.introTitleImage;

                titleText = AppContext.context.getString(R.string.lesson) + " " + currentLesson;
                textColor = Color.BLACK;
                textSize = 45f;
                textGap = 300;
                subtitleY = 280;
            } else if (introDone && elapsedSeconds > 2.6f) {
                if (headerY < 600) {
                    // headerY is an int, so the float sum is cut toward zero when stored. Each
                    // frame moves a whole number of pixels, and a step under one pixel leaves it
                    // unchanged. A step can carry it past 600 once before the else clamps it. From
                    // 146 the header has 454 px to go, about 1.1 s at 400 px per second.
                    headerY += 400f * t;
                } else {
                    headerY = 600;
                }
                if (subtitleY > 138) {
                    // From 280 to 138 is 142 px, about 0.47 s at 300 px per second. The text turns
                    // white after the first 60 px.
                    subtitleY -= 300f * t;
                    if (subtitleY < 220) {
                        textColor = Color.WHITE;
                    }

                } else {
                    subtitleY = 138;
                }

                // Both values must sit exactly on their limits, which the clamping else branches
                // guarantee. Changing 600 or 138 means changing it in the clamp, the guard and
                // this test together, or the lesson never starts.
                if (headerY == 600 &&
                        subtitleY == 138) {
                    introDone = false;
                    fadingIn = false;
                    lastUpdateTime = 0;
                    running = true;
                    AppContext.progress = 0f;

                    // The starting stage comes from the shell, and playback for it is restarted
                    // here, once per intro.
                    stage = host2.getSavedStep();
                    restartPlayback();

                    // From here on the bottom control buttons respond to touches.
                    isLooping = true;

                    currentPhase = SlotHolder.lessonIdleImage;
                    promptShown = false;
                    message = "";
                }

            }
        }


        if (stage > 0) {
            // Adds 4 per frame regardless of t, so the fade speed follows the frame rate.
            if (fadeAlpha < 255) {
                fadeAlpha += 4;
                if (fadeAlpha > 255) {
                    fadeAlpha = 255;
                }
            }
        }



        if (pauseRequested || practiceModeB || exitRequested) {
            // Shares frameTimer with the intro frame cycling above, so the two animations draw on
            // one accumulator.
            frameTimer += t;
            while (frameTimer > flipInterval) {
                frameTimer -= flipInterval;
                ++flipIndex;
                flipIndex %= 2;
                backgroundImage = pointerFrames.get(flipIndex);
            }
        }

        if (stage > 0) {
            if (stepAlpha < 255) {
                stepAlpha += 4;
                if (stepAlpha > 255) {
                    stepAlpha = 255;
                }
            }
        }

        // Finishes an octave slide started by the selector. Moving to a higher octave slides hintX
        // down to -300 at 900 px per second, about 0.33 s from 0. Moving lower slides it up to
        // -600 at 700 px per second, about 0.29 s from -800. currentMode only takes the new octave
        // when the slide ends, which is why each branch compares against the octave still shown.
        if (keyHeld) {

            if (keyMode1) {
                if (hintX < -600) {
                    hintX += 700f * t;
                } else {
                    hintX = -600;
                    currentMode = SlotHolder.octaveImage1;
                    keyHeld = false;
                }
            } else if (keyMode2) {
                if (currentMode == SlotHolder.octaveImage2) {
                    if (hintX > -300) {
                        hintX -= 900f * t;
                    } else {
                        hintX = -300;
                        currentMode = SlotHolder.octaveImage2;
                        keyHeld = false;
                    }
                } else if (currentMode == SlotHolder.octaveImage3 ||
                        currentMode == SlotHolder.octaveImage4 ||
                        currentMode == SlotHolder.octaveImage5 ||
                        currentMode == SlotHolder.octaveImage6) {
                    if (hintX < -600) {
                        hintX += 700f * t;
                    } else {
                        hintX = -600;
                        currentMode = SlotHolder.octaveImage2;
                        keyHeld = false;
                    }
                }
            } else if (keyMode3) {
                if (currentMode == SlotHolder.octaveImage1 ||
                        currentMode == SlotHolder.octaveImage2) {
                    if (hintX > -300) {
                        hintX -= 900f * t;
                    } else {
                        hintX = -300;
                        currentMode = SlotHolder.octaveImage3;
                        keyHeld = false;
                    }
                } else if (currentMode == SlotHolder.octaveImage4 ||
                        currentMode == SlotHolder.octaveImage5 ||
                        currentMode == SlotHolder.octaveImage6) {
                    if (hintX < -600) {
                        hintX += 700f * t;
                    } else {
                        hintX = -600;
                        currentMode = SlotHolder.octaveImage3;
                        keyHeld = false;
                    }
                }
            } else if (keyMode4) {
                if (currentMode == SlotHolder.octaveImage1 ||
                        currentMode == SlotHolder.octaveImage2 ||
                        currentMode == SlotHolder.octaveImage3) {
                    if (hintX > -300) {
                        hintX -= 900f * t;
                    } else {
                        hintX = -300;
                        currentMode = SlotHolder.octaveImage4;
                        keyHeld = false;
                    }
                } else if (currentMode == SlotHolder.octaveImage5 ||
                        currentMode == SlotHolder.octaveImage6) {
                    if (hintX < -600) {
                        hintX += 700f * t;
                    } else {
                        hintX = -600;
                        currentMode = SlotHolder.octaveImage4;
                        keyHeld = false;
                    }
                }
            } else if (keyMode5) {
                if (currentMode == SlotHolder.octaveImage1 ||
                        currentMode == SlotHolder.octaveImage2 ||
                        currentMode == SlotHolder.octaveImage3 ||
                        currentMode == SlotHolder.octaveImage4) {
                    if (hintX > -300) {
                        hintX -= 900f * t;
                    } else {
                        hintX = -300;
                        currentMode = SlotHolder.octaveImage5;
                        keyHeld = false;
                    }
                } else if (currentMode == SlotHolder.octaveImage6) {
                    if (hintX < -600) {
                        hintX += 700f * t;
                    } else {
                        hintX = -600;
                        currentMode = SlotHolder.octaveImage5;
                        keyHeld = false;
                    }
                }
            }
            else if (keyMode6) {
                if (hintX > -300) {
                    hintX -= 900f * t;
                } else {
                    hintX = -300;
                    currentMode = SlotHolder.octaveImage6;
                    keyHeld = false;
                }
            }
        }


        animateScroll(t);


        // Two scripted slides that end by forcing an octave: showHintE lands on octave one and
        // hasPendingNote on octave four. showHintE is checked first, so when both are set the
        // second waits until the first ends.
        if (showHintE) {
            if (hintX < -600) {
                hintX += 700f * t;
            } else {
                hintX = -600;
                showHintE = false;
                currentMode = SlotHolder.octaveImage1;
                setPhaseOne();

            }
        } else if (hasPendingNote) {
            if (hintX > -300) {
                hintX -= 900f * t;
            } else {
                hintX = -300;
                hasPendingNote = false;
                currentMode = SlotHolder.octaveImage4;
                setPhaseFour();
            }
        }

        // Outside the two ball scenes the bonus marker sinks at 150 px per second and parks at
        // -100 once it reaches zero or below.
        if (currentSprite != SlotHolder.lowerSlotW2 && currentSprite != SlotHolder.slotF3) {
            if (bonusY > 0) {
                bonusY -= 150f * t;
            } else {
                bonusY = -100;
            }
            // Falls by 2 every frame with no floor in this method.
            bonusAlpha -= 2;
        } else {
            // Ball cycle after a reset: x from 320 to 420 at 40 px per second takes 2.5 s, and y
            // from 500 to -420 at 120 px per second about 7.7 s. So y decides when it restarts.
            // alphaHigh reaches zero after about 5.1 s and stays there.
            ballY -= 120f * t;

            ballXCarry += 40f * t;
            int ballStep = (int) ballXCarry;
            ballX += ballStep;
            ballXCarry -= ballStep;
            alphaHigh -= 50f * t;

            if (alphaHigh < 0) {
                alphaHigh = 0;
            }
            if (ballX >= 420 && ballY <= -420) {
                ballX = 320;
                ballY = 500;
                alphaHigh = 255;

                // nextInt(2) gives 0 or 1 with equal chance. The two images always swap between
                // ballTypeA and accentColor, so the pair never shows the same image twice.
                if (random.nextInt(2) == 0) {
                    ballTypeA = SlotHolder.ballImageA;
                    accentColor = SlotHolder.ballImageB;
                } else {
                    ballTypeA = SlotHolder.ballImageB;
                    accentColor = SlotHolder.ballImageA;
                }
            }


            // Keyboard cycle: width from 500 to -400 at 100 px per second takes 9 s, and height
            // from 300 to 240 at 20 px per second takes 3 s. So width decides the restart.
            // alphaLow reaches zero after about 6.4 s.
            keyboardWidth -= 100f * t;
            keyboardHeight -= 20f * t;

            alphaLow -= 40f * t;

            if (alphaLow < 0) {
                alphaLow = 0;
            }
            if (keyboardHeight <= 240 && keyboardWidth <= -400) {
                keyboardHeight = 300;
                keyboardWidth = 500;
                alphaLow = 255;

                if (random.nextInt(2) == 0) {
                    ballTypeC = SlotHolder.ballImageA;
                } else {
                    ballTypeC = SlotHolder.ballImageB;
                }
            }
        }

        // During a transition or ending the column grows toward 805, the marker rises and the keys
        // fade. Each guard allows one step past its limit, and nothing clamps it back.
        if (isTransitioning || isEnding) {
            if (columnWidth < 805) {
                columnWidth += 120f * t;
            }

            if (markerY > -100) {
                markerY -= 120f * t;
            }

            if (keyAlpha > 50) {
                // Each frame's float step is cut toward zero when stored. For a falling positive
                // value that turns any fractional step into a full 1: at 60 fps, 20f * t is about
                // 0.33, yet keyAlpha still drops by 1 a frame, about 60 per second.
                keyAlpha -= 20f * t;
            }
        }
    }

    /**
 * Input handling for counted lesson stages. Each check method answers one input: it sets its own
 * marker flag, then either takes the step its pending flag allows or hands off to advancePhase().
 * Stage 5 is a 36-count drill; stage 17 is a gate that needs several keys before it moves to 18.
 */


    private boolean keyEReady;

    boolean keyHeld8;
    boolean keyHeld2;


    // Moves the header toward its resting position at 146, 370 units per second.
    private void updateScroll(float dt) {
        // Nothing moves until finished2 is set. The method clears it on arrival, so each setting
        // runs the scroll once.
        if (!finished2) {
            return;
        }
        isLooping = false;
        if (headerY > 146) {
            // The int cast truncates each step. From 300 with dt 0.016 the header moves 5.92 and
            // lands on 294. Even dt 0.001 moves it a full unit, from 300 to 299.
            headerY = (int) (headerY - dt * 370.0F);
        } else {
            // Snapping to exactly 146 stops an overshooting last step from leaving the header
            // below its rest value.
            headerY = 146;
            fadingIn = true;
            rising = true;
            finished2 = false;

        }
    }

    /**
     * Lesson-advance input. For lessons 8 to 12 it only reaches advancePhase() at the listed
     * stages. For lessons 15 and 16 it closes each stage-5 round and is one key of the stage-17
     * gate.
     */
    private void checkLevelAdvance() {
        aPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 8) {
            if (stage == 7) {
                advancePhase();
                return;
            } else if (stage == 11) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 9) {
            if (stage == 4) {
                advancePhase();
                return;
            } else if (stage == 10) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                if (expectA) {
                    updateKeyPosition();
                    expectA = false;
                    // Lesson 15's stage 5 is a drill of 36 counts in rounds of six. This handler
                    // acts on the last count of each round (6, 12 … 36), so 36 closes the sixth
                    // and final round.
                    if (correctCount == 6 || correctCount == 12 || correctCount == 18 || correctCount == 24 || correctCount == 30 || correctCount == 36) {
                        expectC = true;
                        // Counts 12 and 24 close the second and fourth rounds. They always move
                        // the target to x 650, but the sprite swap below depends on
                        // leftHandPassOne.
                        if (correctCount == 12 || correctCount == 24) {
                            targetX = 650;
                            // leftHandPassOne is static and shared with the lesson 16 branch. Once
                            // either lesson sets it, neither swaps the sprite again while it stays
                            // true.
                            if (!leftHandPassOne) {
                                leftHandPassOne = true;
                                currentSprite = SlotHolder.slotT0;
                                awaitingInput = false;
                            }
                        }
                        if (correctCount == 36) {
                            awaitingInput = false;
                            // introSoundC is static, so onLesson15Mastered() runs only on the
                            // first completion while the flag stays true, even across instances.
                            if (!introSoundC) {

                                host2.markSection();
                                introSoundC = true;
                            }

                            // Moving to stage 6 takes every handler out of its stage-5 branch, so
                            // no further drill input is counted after the 36th.
                            stage = 6;
                            SlotHolder.lowerSlotH5.play(1.0f);
                            targetX = 249;
                            targetY = -200;
                            awaitingInput = false;
                            clearStateFlags();
                            // The final counts are copied before they are zeroed. Running the
                            // resets first would store 0 and 0. Here correctCount is 36, so
                            // lastStepIndex becomes 36.
                            lastStepIndex = correctCount;
                            lastSubIndex = missCount;
                            correctCount = 0;
                            missCount = 0;
                        }
                        scrollSpeed = 140;
                    }
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectA) {
                    // keyEReady is set on every lesson-advance input in stage 17, even when the
                    // count is neither 1 nor 2 and nothing else happens.
                    keyEReady = true;
                    // Stage 17 is a gate. At count 1 it needs holdEnabled (set by checkSkipState)
                    // and keyDReady (set by checkNoteHit). At count 2 it needs keyDReady,
                    // keyBReady and keyCReady. A missing key sends the input to advancePhase().
                    if (correctCount == 1) {
                        if (holdEnabled && keyDReady) {
                            updateKeyPosition();
                            expectA = false;
                            // The flags set after clearStateFlags() are assigned last, so that
                            // call cannot undo them.
                            clearStateFlags();
                            expectC = true;
                            expectE = true;
                            expectG = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyBReady && keyCReady) {
                            updateKeyPosition();
                            expectG = false;
                            clearStateFlags();
                            // Stage goes from 17 to 18 and host2 is told the new value. From
                            // here on the stage-17 branches of every handler stop matching.
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                if (expectA) {
                    updateKeyPosition();
                    expectA = false;
                    // Same round logic as lesson 15, but with lesson16Sprite, introSoundD and
                    // onLesson16Mastered().
                    if (correctCount == 6 || correctCount == 12 || correctCount == 18 || correctCount == 24 || correctCount == 30 || correctCount == 36) {
                        expectC = true;
                        if (correctCount == 12 || correctCount == 24) {
                            targetX = 650;
                            if (!leftHandPassOne) {
                                leftHandPassOne = true;
                                currentSprite = SlotHolder.lowerSlotC1;
                                awaitingInput = false;
                            }
                        }
                        if (correctCount == 36) {
                            awaitingInput = false;
                            if (!introSoundD) {

                                host2.markSection();
                                introSoundD = true;
                            }

                            stage = 6;
                            SlotHolder.lowerSlotH5.play(1.0f);
                            targetX = 249;
                            targetY = -200;
                            awaitingInput = false;
                            clearStateFlags();
                            lastStepIndex = correctCount;
                            lastSubIndex = missCount;
                            correctCount = 0;
                            missCount = 0;
                        }
                        scrollSpeed = 140;
                    }
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectA) {
                    keyEReady = true;
                    if (correctCount == 1) {
                        if (holdEnabled && keyDReady) {
                            updateKeyPosition();
                            expectA = false;
                            clearStateFlags();
                            expectC = true;
                            expectE = true;
                            expectG = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyBReady && keyCReady) {
                            updateKeyPosition();
                            expectG = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
            }
        }
    }

    /**
     * The retry input never takes a step. At the listed stages it goes to advancePhase();
     * elsewhere it only sets aSharpPressed.
     */
    private void checkLevelRetry() {
        aSharpPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
    }

    private void checkChordHit() {
        bPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                if (showPartG) {
                    updateKeyPosition();
                    showPartG = false;
                    // The chord input is expected at the fourth count of each round (4, 10 … 34)
                    // and arms expectF for checkSkipState.
                    if (correctCount == 4 || correctCount == 10 || correctCount == 16 || correctCount == 22 || correctCount == 28 || correctCount == 34) {
                        expectF = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                // In stage 17 only counts 0 and 3 send the chord input to advancePhase(). At any
                // other count the call only sets bPressed.
                if (correctCount == 0 || correctCount == 3) {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                if (showPartG) {
                    updateKeyPosition();
                    showPartG = false;
                    if (correctCount == 4 || correctCount == 10 || correctCount == 16 || correctCount == 22 || correctCount == 28 || correctCount == 34) {
                        expectF = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (correctCount == 0 || correctCount == 3) {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
    }

    private void checkNoteHit() {
        cPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                if (expectC) {
                    // The count checks below run after updateKeyPosition(), so they see whatever
                    // value it leaves in correctCount.
                    updateKeyPosition();
                    expectC = false;
                    // The note input is expected at the first count of each round (1, 7 … 31) and
                    // arms expectE for checkReplayState.
                    if (correctCount == 1 || correctCount == 7 || correctCount == 13 || correctCount == 19 || correctCount == 25 || correctCount == 31) {
                        expectE = true;
                        // Only the second, fourth and sixth rounds (7, 19, 31) set awaitingInput.
                        // Rounds starting at 1, 13 and 25 leave it as it is.
                        if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                            awaitingInput = true;
                        }
                    }
                    scrollSpeed = 140;
                } else {
                    // An input that arrives while expectC is false is not counted as a step.
                    // It goes to advancePhase() instead.
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectC) {
                    // keyDReady is recorded before the gate test, so a note that fails the test
                    // still counts toward the next attempt.
                    keyDReady = true;
                    // In stage 17 only counts 0 and 2 are tested. At any other count the input
                    // just sets keyDReady and returns.
                    if (correctCount == 0) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            expectC = false;
                            clearStateFlags();
                            showPartG = true;
                            expectF = true;
                            expectG = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            expectC = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                if (expectC) {
                    updateKeyPosition();
                    expectC = false;
                    if (correctCount == 1 || correctCount == 7 || correctCount == 13 || correctCount == 19 || correctCount == 25 || correctCount == 31) {
                        expectE = true;
                        if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                            awaitingInput = true;
                        }
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectC) {
                    keyDReady = true;
                    if (correctCount == 0) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            expectC = false;
                            clearStateFlags();
                            showPartG = true;
                            expectF = true;
                            expectG = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            expectC = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                if (expectC) {
                    updateKeyPosition();
                    expectC = false;
                                        // Lessons 15 and 16 also take the chord step through this
                                        // input at the fourth count of each round (4, 10 … 34).
                                        // checkChordHit sends those lessons straight to
                                        // advancePhase().
                                        if (correctCount == 1 || correctCount == 7 || correctCount == 13 || correctCount == 19 || correctCount == 25 || correctCount == 31) {
                        expectE = true;
                        if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                            awaitingInput = true;
                        }
                    } else if (correctCount == 4 || correctCount == 10 || correctCount == 16 || correctCount == 22 || correctCount == 28 || correctCount == 34) {
                        expectF = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectC) {
                    keyDReady = true;
                    // Here expectC is set again together with expectA and expectF,
                    // rather than cleared as in lessons 11 and 12.
                    if (correctCount == 0) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            clearStateFlags();
                            expectA = true;
                            expectF = true;
                            expectC = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            expectC = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                if (expectC) {
                    updateKeyPosition();
                    expectC = false;
                                        if (correctCount == 1 || correctCount == 7 || correctCount == 13 || correctCount == 19 || correctCount == 25 || correctCount == 31) {
                        expectE = true;
                        if (correctCount == 7 || correctCount == 19 || correctCount == 31) {
                            awaitingInput = true;
                        }
                    } else if (correctCount == 4 || correctCount == 10 || correctCount == 16 || correctCount == 22 || correctCount == 28 || correctCount == 34) {
                        expectF = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectC) {
                    keyDReady = true;
                    if (correctCount == 0) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            clearStateFlags();
                            expectA = true;
                            expectF = true;
                            expectC = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyBReady && keyCReady) {
                            updateKeyPosition();
                            expectC = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
            }
        }
    }

    /**
     * Pass-through handler: it sets cSharpPressed, then goes to advancePhase() at the listed stages.
     */
    private void checkPauseState() {
        cSharpPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
    }

    /**
     * Sets dPressed, then goes to advancePhase() at stages 5 and 17 of lessons 11, 12, 15 and 16.
     * Unlike the other pass-through handlers, lesson 10 stage 19 is not handled here.
     */
    private void checkHintState() {
        dPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
            } else if (stage == 17) {
                advancePhase();
            }
        } else if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
            } else if (stage == 17) {
                advancePhase();
            }
        } else if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
            }
        } else if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
            } else if (stage == 17) {
                advancePhase();
            }
        } else if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
            } else if (stage == 17) {
                advancePhase();
            }
        }
    }

    /**
     * Pass-through handler: it sets dSharpPressed, then goes to advancePhase() at the listed stages.
     */
    private void checkExitState() {
        dSharpPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
    }

    private void checkReplayState() {
        ePressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                if (expectE) {
                    updateKeyPosition();
                    expectE = false;
                    // The replay input is expected at the second count of each round (2, 8 … 32)
                    // and arms expectG.
                    if (correctCount == 2 || correctCount == 8 || correctCount == 14 || correctCount == 20 || correctCount == 26 || correctCount == 32) {
                        expectG = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectE) {
                    // keyBReady is set before the gate test, like keyDReady in checkNoteHit.
                    keyBReady = true;
                    if (correctCount == 0) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            expectE = false;
                            clearStateFlags();
                            showPartG = true;
                            expectF = true;
                            expectG = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            expectE = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                if (expectE) {
                    updateKeyPosition();
                    expectE = false;
                    if (correctCount == 2 || correctCount == 8 || correctCount == 14 || correctCount == 20 || correctCount == 26 || correctCount == 32) {
                        expectG = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectE) {
                    keyBReady = true;
                    if (correctCount == 0) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            expectE = false;
                            clearStateFlags();
                            // For lesson 12 this step sets expectA and expectC where
                            // lessons 11, 15 and 16 set showPartG and expectG.
                            expectA = true;
                            expectF = true;
                            expectC = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            expectE = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                if (expectE) {
                    updateKeyPosition();
                    expectE = false;
                    if (correctCount == 2 || correctCount == 8 || correctCount == 14 || correctCount == 20 || correctCount == 26 || correctCount == 32) {
                        expectG = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectE) {
                    keyBReady = true;
                    if (correctCount == 0) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            expectE = false;
                            clearStateFlags();
                            showPartG = true;
                            expectF = true;
                            expectG = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            expectE = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                if (expectE) {
                    updateKeyPosition();
                    expectE = false;
                    if (correctCount == 2 || correctCount == 8 || correctCount == 14 || correctCount == 20 || correctCount == 26 || correctCount == 32) {
                        expectG = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectE) {
                    keyBReady = true;
                    if (correctCount == 0) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            expectE = false;
                            clearStateFlags();
                            showPartG = true;
                            expectF = true;
                            expectG = true;
                        } else {
                            advancePhase();
                        }
                    } else if (correctCount == 2) {
                        if (keyDReady && keyCReady) {
                            updateKeyPosition();
                            expectE = false;
                            clearStateFlags();
                            stage += 1;
                            host2.setStep(stage);
                        } else {
                            advancePhase();
                        }
                    }
                } else {
                    advancePhase();
                }
            }
        }
    }

    private void checkSkipState() {
        fPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                if (expectF) {
                    updateKeyPosition();
                    expectF = false;
                    // The skip input is expected at the fifth count of each round (5, 11 … 35) and
                    // arms expectG.
                    if (correctCount == 5 || correctCount == 11 || correctCount == 17 || correctCount == 23 || correctCount == 29 || correctCount == 35) {
                        expectG = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectF) {
                    // holdEnabled is set even when keyCReady is false and the input goes to
                    // advancePhase(). checkLevelAdvance needs it later at count 1.
                    holdEnabled = true;
                    if (keyCReady) {
                        updateKeyPosition();
                        expectF = false;
                        clearStateFlags();
                        expectC = true;
                        expectE = true;
                        expectG = true;
                    } else {
                        advancePhase();
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                if (expectF) {
                    updateKeyPosition();
                    expectF = false;
                    if (correctCount == 5 || correctCount == 11 || correctCount == 17 || correctCount == 23 || correctCount == 29 || correctCount == 35) {
                        expectG = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectF) {
                    holdEnabled = true;
                    if (keyCReady) {
                        updateKeyPosition();
                        expectF = false;
                        clearStateFlags();
                        expectC = true;
                        expectE = true;
                        expectG = true;
                    } else {
                        advancePhase();
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                if (expectF) {
                    updateKeyPosition();
                    expectF = false;
                    // Lessons 15 and 16 arm expectA instead. checkLevelAdvance takes it at
                    // the sixth count to close the round.
                    if (correctCount == 5 || correctCount == 11 || correctCount == 17 || correctCount == 23 || correctCount == 29 || correctCount == 35) {
                        expectA = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectF) {
                    holdEnabled = true;
                    if (keyCReady) {
                        updateKeyPosition();
                        expectF = false;
                        clearStateFlags();
                        expectC = true;
                        expectE = true;
                        expectG = true;
                    } else {
                        advancePhase();
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                if (expectF) {
                    updateKeyPosition();
                    expectF = false;
                    if (correctCount == 5 || correctCount == 11 || correctCount == 17 || correctCount == 23 || correctCount == 29 || correctCount == 35) {
                        expectA = true;
                    }
                    scrollSpeed = 140;
                } else {
                    advancePhase();
                }
                return;
            } else if (stage == 17) {
                if (expectF) {
                    holdEnabled = true;
                    if (keyCReady) {
                        updateKeyPosition();
                        expectF = false;
                        clearStateFlags();
                        expectC = true;
                        expectE = true;
                        expectG = true;
                    } else {
                        advancePhase();
                    }
                } else {
                    advancePhase();
                }
                return;
            }
        }
    }

    /**
     * Pass-through handler: it sets fSharpPressed, then goes to advancePhase() at the listed
     * stages.
     */
    private void checkFinishState() {
        fSharpPressed = true;
        if (currentLesson == 11) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 12) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 15) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 16) {
            if (stage == 5) {
                advancePhase();
                return;
            } else if (stage == 17) {
                advancePhase();
                return;
            }
        }
        if (currentLesson == 10) {
            if (stage == 19) {
                advancePhase();
                return;
            }
        }
    }


    boolean dSharpPressed;
    private int wrapIndex;
    private int lastScrollY;
    float cachedTextWidth;
    float lastTextWidth;
    ArrayList<Sized> images = new ArrayList<>(6);
    private int noteSpacing = 40;
    private String lessonSubtitle = "";
    private boolean inputLocked;

    @Override
    public void stop() {
        if (activityHelper != null) {
            activityHelper.playAllKeys();
        }

        // LessonsMenuActivity.skipLessonSave suppresses only the current-lesson save. The max-lesson
        // check below still runs.
        if (!LessonsMenuActivity.skipLessonSave) {
            host2.setLevel(currentLesson);
        }
        // The max lesson is saved only when the current lesson passes currentProgram, so
        // revisiting an earlier lesson never lowers it.
        if (currentLesson > currentProgram) {
            host2.saveHighestUnlocked(currentLesson);
        }
        if (practiceModeB) {
            saveRecording();
        }
        try {
            // Exceptions from the player are swallowed so that a player in a bad state cannot stop
            // the pause.
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
                // The flag records that this pause stopped playback. start restarts only in
                // that case.
                loaded = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void start() {
        try {
            if (loaded && audioPlayer != null && !audioPlayer.isPlaying()) {
                audioPlayer.start();
                // Clearing the flag makes a second resume without a pause a no-op.
                loaded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        activityHelper.releaseAll();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }


    @Override
    public void draw(float deltaTime) {
        Graphics graphics = host.getGraphics();

        graphics.drawImage(SlotHolder.background, 0f, 0f);
        graphics.drawImage(SlotHolder.lowerPanel, 0f, 190f);

        if (isLooping) {
            if (active && !fileMissing) {
                graphics.drawImage(SlotHolder.toggleOnImage, 670f, 140f);
            } else if (!active || fileMissing) {
                graphics.drawImage(SlotHolder.toggleOffImage, 670f, 139f);
            }
            graphics.drawImage(SlotHolder.toggleIcon, 734f, 144f);
            graphics.drawImage(SlotHolder.cornerIcon, 752f, 100f);
            // Any one of the three static requests switches this slot from the idle indicator to a
            // 43x43 region of backgroundImage.
            if (pauseRequested || practiceModeB || exitRequested) {
                graphics.drawImageRegion(backgroundImage,
                        670, 95,
                        0, 0,
                        56, 56,
                        43, 43
                );
            } else graphics.drawImage(SlotHolder.idleIndicator, 670f, 95f);
        }
        if (cSharpPressed) {
            graphics.drawImage(SlotHolder.blackKeyHighlight, 53f, 132f);
        }
        if (dSharpPressed) {
            graphics.drawImage(SlotHolder.blackKeyHighlight, 146f, 132f);
        }
        if (fSharpPressed) {
            graphics.drawImage(SlotHolder.blackKeyHighlight, 289f, 132f);
        }
        if (gSharpPressed) {
            graphics.drawImage(SlotHolder.blackKeyHighlight, 378f, 132f);
        }
        if (aSharpPressed) {
            graphics.drawImage(SlotHolder.blackKeyHighlight, 469f, 132f);
        }
        if (highCSharpPressed) {
            graphics.drawImage(SlotHolder.blackKeyHighlight, 612f, 132f);
        }
        if (highDSharpPressed) {
            graphics.drawImage(SlotHolder.blackKeyHighlight, 707f, 132f);
        }
        // White key highlights are drawn after the black ones, so they paint over them where the
        // two overlap.
        if (cPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight1, 0f, 130f);
        }
        if (dPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight2, 80f, 130f);
        }
        if (ePressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight3, 160f, 130f);
        }
        if (fPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight4, 241f, 130f);
        }
        if (gPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight5, 320f, 130f);
        }
        if (aPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight6, 400f, 130f);
        }
        if (bPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight7, 480f, 130f);
        }
        if (highCPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight8, 561f, 130f);
        }
        if (highDPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight9, 640f, 130f);
        }
        if (highEPressed) {
            graphics.drawImage(SlotHolder.whiteKeyHighlight10, 720f, 130f);
        }

        graphics.drawImage(currentMode, 15f, 442f);

        if (keyHeld || rightTrigger || leftTrigger || showHintE || hasPendingNote) {
            graphics.drawImage(SlotHolder.hintMarker, hintX, 190f);
        }

        graphics.drawImage(SlotHolder.modeBar, 193f, 188f);

        // Only the first set flag in this chain is drawn, so at most one selector shows even if
        // several flags are true.
        if (keyMode1) {
            graphics.drawImage(SlotHolder.modeSelector, 283f, 190f);
        } else if (keyMode2) {
            graphics.drawImage(SlotHolder.modeSelector, 307f, 190f);
        } else if (keyMode3) {
            graphics.drawImage(SlotHolder.modeSelector, 342f, 190f);
        } else if (keyMode4) {
            graphics.drawImage(SlotHolder.modeSelector, 388f, 190f);
        } else if (keyMode5) {
            graphics.drawImage(SlotHolder.modeSelector, 434f, 190f);
        } else if (keyMode6) {
            graphics.drawImage(SlotHolder.modeSelector, 475f, 190f);
        }

        graphics.drawImage(currentPhase, 180f, headerY);

        // Draw lesson content
        if (introDone) {
            graphics.drawLabel(titleText, textGap, subtitleY, textSize, textColor);
        } else if (running) {

            // The results panel appears only for these lesson and stage pairs. Lesson 10 uses
            // stage 20, while lessons 11, 12, 15 and 16 use stage 6.
            if (currentLesson == 11 && stage == 6 ||
                    currentLesson == 12 && stage == 6 ||
                    currentLesson == 15 && stage == 6 ||
                    currentLesson == 16 && stage == 6 ||
                    currentLesson == 10 && stage == 20) {
                graphics.drawImage(SlotHolder.resultsPanel, 130f, 43f);
                graphics.drawLabel(AppContext.correctLabel + " :", 150, 280, 34f, -1);
                graphics.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34f, -1);
                graphics.drawImageRegion(SlotHolder.successIcon,
                        380, 230,
                        0, 0, 120, 95, 83, 66
                );
                graphics.drawImageRegion(SlotHolder.failIcon,
                        400, 360,
                        0, 0, 85, 82, 57, 55
                );
                // The score is steps minus misses, clamped at zero. Example: 8 steps and 10 misses
                // shows 0 rather than -2.
                graphics.drawLabel((lastStepIndex - lastSubIndex < 0 ? 0 : lastStepIndex - lastSubIndex) + "", 480, 280, 36f, -256);
                graphics.drawLabel("" + lastSubIndex, 480, 400, 36f, -256);
                graphics.drawImageAlpha(ballTypeA, ballX, ballY, alphaHigh);
                graphics.drawImageAlpha(accentColor, ballX - 110, ballY + 80, alphaHigh);
                graphics.drawImageAlpha(ballTypeC, keyboardHeight, keyboardWidth, alphaLow);

            }

            graphics.drawImageAlpha(currentSprite, targetX, targetY, stepAlpha);

            // Text of 48 characters or more wraps onto two lines. Shorter text wider than 550 is
            // drawn smaller at 21f in one line, and anything else uses the normal size and
            // position.
            if (message.length() >= 48) {

                // The first line ends and the second begins at the same index. A found space stays
                // as the first character of the second line.
                int lastSpace = wrapIndex = findWrapIndex(message);

                // first line
                graphics.drawText(message.substring(0, lastSpace),
                        80, subtitleY - 5, 24f, textColor, fadeAlpha);

                // second line
                graphics.drawText(message.substring(wrapIndex),
                        80, subtitleY + 20, 24f, textColor, fadeAlpha);

            } else if (measureTextWidth(message, graphics) > 550) {
                graphics.drawText(message, 82, subtitleY, 21f, textColor, fadeAlpha);
            } else {
                // normal text
                graphics.drawText(message, textGap, subtitleY, textSize, textColor, fadeAlpha);
            }

            SpriteFrameDrawer.drawSpriteFrames(currentLesson, stage, graphics, correctCount, targetX, targetY);

            // Only cursorIndex 0 and 1 select a page overlay; any other value draws neither
            // overlay nor lock icons.
            if (isFinished && cursorIndex == 0) {
                graphics.drawImage(SlotHolder.firstPageOverlay, 274f, 185f);
            } else if (isFinished && cursorIndex == 1) {
                graphics.drawImage(SlotHolder.secondPageOverlay, 274f, 185f);
            }

            // A lock icon is drawn over each item whose AppContext done flag is still false.
            if (isFinished && cursorIndex == 0) {
                if (!AppContext.lesson11Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 585f, 423f);
                }
            } else if (isFinished && cursorIndex == 1) {
                if (!AppContext.lesson12Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 355f, 244f);
                }
                if (!AppContext.lesson13Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 470f, 244f);
                }
                if (!AppContext.lesson14Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 355f, 327f);
                }
                if (!AppContext.lesson15Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 470f, 327f);
                }
                if (!AppContext.lesson16Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 470f, 423f);
                }
                if (!AppContext.lesson17Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 590f, 244f);
                }
                if (!AppContext.lesson18Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 720f, 244f);
                }
                if (!AppContext.lesson19Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 590f, 327f);
                }
                if (!AppContext.lesson20Unlocked) {
                    graphics.drawImage(SlotHolder.lockIcon, 720f, 327f);
                }
            }

            graphics.drawImage(SlotHolder.leftFrame, -8f, 106f);
            graphics.drawImage(SlotHolder.rightFrame, 590f, 106f);

            // This block covers the same lessons as the results panel, but lesson 10 again uses
            // its own stage number (19). Adding a lesson means updating both lists.
            if ((currentLesson == 11 && stage == 5) || (currentLesson == 11 && stage == 17) ||
                    (currentLesson == 12 && stage == 5) || (currentLesson == 12 && stage == 17) ||
                    (currentLesson == 15 && stage == 5) || (currentLesson == 15 && stage == 17) ||
                    (currentLesson == 16 && stage == 5) || (currentLesson == 16 && stage == 17) ||
                    (currentLesson == 10 && stage == 19)) {
                if (isTransitioning) {
                    if (AppContext.showFeedbackIcons) {
                        graphics.drawImageAlpha(SlotHolder.successIcon, columnWidth, markerY, keyAlpha);
                    }

                    // All four sparkles pass bonusAlpha for both of the last two arguments, so one
                    // field drives them together.
                    graphics.drawImageRegion(SlotHolder.sparkle,
                            bonusX + 20, bonusY,
                            0, 0, 42, 42, bonusAlpha, bonusAlpha
                    );
                    graphics.drawImageRegion(SlotHolder.sparkle,
                            bonusX - 10, bonusY + 20,
                            0, 0, 42, 42, bonusAlpha, bonusAlpha
                    );
                    graphics.drawImageRegion(SlotHolder.sparkle,
                            bonusX + 50, bonusY + 20,
                            0, 0, 42, 42, bonusAlpha, bonusAlpha
                    );
                    graphics.drawImageRegion(SlotHolder.sparkle,
                            bonusX + 20, bonusY + 40,
                            0, 0, 42, 42, bonusAlpha, bonusAlpha
                    );
                } else if (isEnding) {
                    if (AppContext.showFeedbackIcons) {
                        graphics.drawImageAlpha(SlotHolder.failIcon, columnWidth, markerY, keyAlpha);
                    }
                    if (expectC) {
                        graphics.drawImage(SlotHolder.whiteKeyGlow, 0f, 260f);
                    }
                    if (expectD) {
                        graphics.drawImage(SlotHolder.whiteKeyGlow, 81f, 260f);
                    }
                    if (expectE) {
                        graphics.drawImage(SlotHolder.whiteKeyGlow, 161f, 260f);
                    }
                    if (expectF) {
                        graphics.drawImage(SlotHolder.whiteKeyGlow, 242f, 260f);
                    }
                    if (expectG) {
                        graphics.drawImage(SlotHolder.whiteKeyGlow, 320f, 260f);
                    }
                    if (expectA) {
                        graphics.drawImage(SlotHolder.whiteKeyGlow, 402f, 260f);
                    }
                    if (showPartG) {
                        // At stage 17 this glow is drawn faintly at alpha 60 and partly off the
                        // left edge. At stage 5 or 19 it is drawn fully at 482.
                        if (stage == 17) {
                            graphics.drawImageAlpha(SlotHolder.whiteKeyGlow, -32.0F, 260.0F, 60);
                        } else {
                            graphics.drawImage(SlotHolder.whiteKeyGlow, 482f, 260f);
                        }
                    }
                }
            }
        }

        // This block sits outside the introDone chain, so lesson 20 pointers still draw when
        // introDone and running are both set. Stages 21 to 25 each have their own positions.
        if (currentLesson == 20 && running) {
            if (stage == 21) {
                graphics.drawImage(SlotHolder.pointerImage, 260f, 170f);
            } else if (stage == 22) {
                graphics.drawImage(SlotHolder.pointerImage, 145f, 140f);
                graphics.drawImage(SlotHolder.pointerImage, 200f, 140f);

            } else if (stage == 23) {
                graphics.drawImage(SlotHolder.pointerImage, 105f, 140f);
            } else if (stage == 24) {
                graphics.drawImage(SlotHolder.pointerImage, 60f, 150f);
            } else if (stage == 25) {
                graphics.drawImage(SlotHolder.pointerImage, 108f, 210f);
            }
        }
    }


    @Override
    public void update(float deltaTime) {
        // The loading dialog is cancelled on the first update that finds it showing, before
        // touches are handled.
        if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }

        processTouchesAndUpdate(host.getLayout().getButtons(), deltaTime);
    }

    /**
     * Both branches return the width just measured, so the result never depends on the cached
     * value. The call also updates lastTextWidth and cachedTextWidth as a side effect.
     */
    private float measureTextWidth(String text, Graphics graphics) {
        float currentWidth = graphics.measureText(text);
        lastTextWidth = currentWidth;

        if (cachedTextWidth == currentWidth) {
            return cachedTextWidth;
        }

        cachedTextWidth = currentWidth;
        return cachedTextWidth;
    }

    private int findWrapIndex(String message) {

        // If already calculated for this message, return the cached index
        if (lessonSubtitle.equals(message)) {
            // The wrap index is cached per message text, so a message redrawn every frame is
            // scanned only once; any new text resets the cache.
            return noteSpacing;
        }

        // Start fresh for this new message
        noteSpacing = 39;
        lessonSubtitle = message;

        // Wrap at the first space from index 39 on, if there is one
        lastScrollY = message.length();
        // With no space at or after index 39, the wrap stays at 39 and the split falls mid-word.
        for (int i = noteSpacing; i < lastScrollY; i++) {
            if (message.charAt(i) == ' ') {
                noteSpacing = i;
                break;
            }
        }

        return noteSpacing;
    }
}
