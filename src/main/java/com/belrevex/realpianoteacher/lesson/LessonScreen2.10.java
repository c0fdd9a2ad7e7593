package com.belrevex.realpianoteacher.lesson;

import android.media.MediaPlayer;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;

/**
 * Lesson screen fed by MidiInput key callbacks. Each handler sounds its note, logs the key name,
 * then forwards to the handler shared by its key group.
 */
public class LessonScreen2 extends MidiInput {
    public static boolean autoAdvance;
    boolean cardMoving;
    boolean cardSliding;
    boolean needsImmediateUpdate;
    boolean muterecognize;
    FileDescriptor fileDescriptor;
    float elapsedSeconds;
    File audioFile;
    boolean isAudioPlaying;
    boolean isPlaying;
    boolean muted;
    private boolean isDiscontinue;
    String subtitle = "";
    String toneLetter = "";
    String errorMessage = null;
    float frameTimer = 0;
    ArrayList<Sized> activeKeys = new ArrayList<>(2);
    PlayerControls listener;
    PianoSoundPlayer audioSettings;
    public MediaPlayer mediaPlayer;
    private boolean finished;
    float elapsedMs;
    boolean midiFile;
    int queueHead;
    int queueHeadAlt;
    private int finalAudioX;
    private int finalAudioY;
    boolean ignoreTouch;
    private boolean isFinished;
    private boolean audioReady;
    private boolean shouldDismiss;
    private boolean isClicking;
    private boolean hasLongMeasures;
    boolean flashA;
    boolean finished3;
    boolean flashC;
    boolean muteRequested;
    boolean buffering;
    private boolean midiPlaying;
    private boolean midiPlayback;
    private boolean paused;
    boolean gameOver;
    private boolean ignoreCommands;
    private boolean gradingMode;
    int furthestStep;
    private boolean audioEnabled;
    private int staffTopY;
    private int cursorXSrc;
    private int measureStepDest;
    private int dotXDest;
    long startMillis;
    private int lessonMode;
    Sized currentLesson;

    @Override
    public void onPause() {
        // This is skipped while LessonsMenuActivity.skipLessonSave is set, so the last saved
        // lesson position stays as it was.
        if (!LessonsMenuActivity.skipLessonSave) {
            listener.saveCurrentLesson(lessonMode);
        }
        // submitRecording auto advance
        if (autoAdvance) {
            // A recording is submitted on pause only when all five of these flags are clear. Any
            // one of them blocks submission.
            if (!flashA && !muteRequested && !flashC && !buffering && !finished3)
                submitLessonRecording();
        }

        // The furthest lesson only moves forward. It is written only when the current mode is past
        // furthestStep.
        if (lessonMode>furthestStep) {
            listener.saveFurthestLesson(lessonMode);}
        try {
            if (audioSettings != null){
                audioSettings.playAllKeys();
            }
            // isPlaying() is checked first, so pause() is called only on an active player.
            // ignoreTouch is set only when playback was really paused.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ignoreTouch = true;
            }}catch (Exception e){}
    }
    @Override
    public void onKeyA0() {
        // audioSettings is used here without a null check, so it must be set before the first key
        // event arrives.
        audioSettings.noteOn21();
        logEvent("a0");
        onLeftKeyPressed(); }
    @Override
    public void onKeyALil0() {
        audioSettings.noteOn22();
        logEvent("aLil0");
        onRightKeyPressed();}
    @Override
    public void onKeyA1() {
        audioSettings.noteOn33();
        logEvent("a1");
        onLeftKeyPressed();}
    @Override
    public void onKeyALil1() {
        audioSettings.noteOn34();
        logEvent("aLil1");
        onRightKeyPressed();}
    @Override
    public void onKeyA2() {
        audioSettings.noteOn45();
        logEvent("a2");
        onLeftKeyPressed();}
    @Override
    public void onKeyALil2() {
        audioSettings.noteOn46();
        logEvent("aLil2");
        onRightKeyPressed();}
    @Override
    public void onKeyA3() {
        audioSettings.noteOn57(); logEvent("a3"); onLeftKeyPressed();}
    @Override
    public void onKeyALil3() {
        audioSettings.noteOn58(); logEvent("aLil3"); onRightKeyPressed();}
    @Override
    public void onKeyA4() {
        audioSettings.noteOn69(); logEvent("a4"); onLeftKeyPressed();}
    @Override
    public void onKeyALil4() {
        audioSettings.noteOn70(); logEvent("aLil4"); onRightKeyPressed();}
    @Override
    public void onKeyA5() {
        audioSettings.noteOn81(); logEvent("a5"); onLeftKeyPressed();}
    @Override
    public void onKeyALil5() {
        audioSettings.noteOn82(); logEvent("aLil5"); onRightKeyPressed();}
    @Override
    public void onKeyA6() {
        audioSettings.noteOn93(); logEvent("a6"); onLeftKeyPressed();}
    @Override
    public void onKeyALil6() {
        audioSettings.noteOn94(); logEvent("aLil6"); onRightKeyPressed();}
    @Override
    public void onKeyA7() {
        audioSettings.noteOn105(); logEvent("a7"); onLeftKeyPressed();}
    @Override
    public void onKeyALil7() {
        audioSettings.noteOn106(); logEvent("aLil7"); onRightKeyPressed();}
    @Override
    public void onKeyB0() {
        audioSettings.noteOn23(); logEvent("b0"); onMiddleKeyPressed();}
    @Override
    public void onKeyB1() {
        audioSettings.noteOn35(); logEvent("b1"); onMiddleKeyPressed();}
    @Override
    public void onKeyB2() {
        audioSettings.noteOn47(); logEvent("b2"); onMiddleKeyPressed();}
    @Override
    public void onKeyB3() {
        audioSettings.noteOn59(); logEvent("b3"); onMiddleKeyPressed();}
    @Override
    public void onKeyB4() {
        audioSettings.noteOn71(); logEvent("b4"); onMiddleKeyPressed();}
    @Override
    public void onKeyB5() {
        audioSettings.noteOn83(); logEvent("b5"); onMiddleKeyPressed();}
    @Override
    public void onKeyD7Far() {
        audioSettings.noteOn98();
        logEvent("d7far");
        onFarDKeyPressed();
    }
    @Override
    public void onKeyE7Far() {
        audioSettings.noteOn100();
        logEvent("e7far");
        onEKeyPressed();
    }
    @Override
    public void onKeyDLil7Far() {
        audioSettings.noteOn99();
        logEvent("dLil7far");
        onTimerTick();
    }
    @Override
    public void onKeyE1() {
        audioSettings.noteOn28();
        logEvent("e1");
        onEKeyPressed();
    }
    @Override
    public void onKeyE2() {
        audioSettings.noteOn40();
        logEvent("e2");
        onEKeyPressed();
    }
    @Override
    public void onKeyE3() {
        audioSettings.noteOn52();
        logEvent("e3");
        onEKeyPressed();
    }
    @Override
    public void onKeyE4() {
        audioSettings.noteOn64();
        logEvent("e4");
        onEKeyPressed();
    }
    @Override
    public void onKeyE5() {
        audioSettings.noteOn76();
        logEvent("e5");
        onEKeyPressed();
    }
    @Override
    public void onKeyE6() {
        audioSettings.noteOn88();
        logEvent("e6");
        onEKeyPressed();
    }
    @Override
    public void onKeyF1() {
        audioSettings.noteOn29();
        logEvent("f1");
        onFKeyPressed();
    }
    @Override
    public void onKeyF2() {
        audioSettings.noteOn41();
        logEvent("f2");
        onFKeyPressed();
    }
    @Override
    public void onKeyF3() {
        audioSettings.noteOn53();
        logEvent("f3");
        onFKeyPressed();
    }
    @Override
    public void onKeyF4() {
        audioSettings.noteOn65();
        logEvent("f4");
        onFKeyPressed();
    }
    @Override
    public void onKeyF5() {
        audioSettings.noteOn77();
        logEvent("f5");
        onFKeyPressed();
    }
    @Override
    public void onKeyF6() {
        audioSettings.noteOn89();
        logEvent("f6");
        onFKeyPressed();
    }
    @Override
    public void onKeyF7() {
        audioSettings.noteOn101();
        logEvent("f7");
        onFKeyPressed();
    }
    @Override
    public void onKeyFLil1() {
        audioSettings.noteOn30();
        logEvent("fLil1");
        onIdleCheckA();
    }
    @Override
    public void onKeyFLil2() {
        audioSettings.noteOn42();
        logEvent("fLil2");
        onIdleCheckA();
    }
    @Override
    public void onKeyFLil3() {
        audioSettings.noteOn54();
        logEvent("fLil3");
        onIdleCheckA();
    }
    @Override
    public void onKeyFLil4() {
        audioSettings.noteOn66();
        logEvent("fLil4");
        onIdleCheckA();
    }
    @Override
    public void onKeyFLil5() {
        audioSettings.noteOn78();
        logEvent("fLil5");
        onIdleCheckA();
    }
    @Override
    public void onKeyFLil6() {
        audioSettings.noteOn90();
        logEvent("fLil6");
        onIdleCheckA();
    }
    @Override
    public void onKeyFLil7() {
        audioSettings.noteOn102();
        logEvent("fLil7");
        onIdleCheckA();
    }
}
