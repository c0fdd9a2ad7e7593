package com.belrevex.realpianoteacher.lesson;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.io.File;
import java.io.FileDescriptor;

/**
 * Takes keyboard input as MIDI note numbers and plays lesson narration. Each onKeyN sounds key N
 * through controls, logs a tag naming that key, and passes the pitch class to a note handler. MIDI
 * numbering here runs from 21 (A0) to 108 (C8).
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {

    public static boolean autoAdvance;
    /**
     * Static, so one pending answer is shared by every instance. pauseLesson submits it before
     * saving progress.
     */
    public static boolean inputPending;
    AssetFileDescriptor assetDescriptor;
    boolean isFailed;
    boolean isFirstPlay;
    boolean isShowing;
    boolean isCounting;
    boolean isMuted;
    boolean isCountingDown;
    boolean isRepeating;
    boolean isLoaded;
    boolean isStopped;
    boolean isLayoutFour;
    private int correctCount;
    boolean audioEnabled;
    private int hitCount;
    FileDescriptor fileDescriptor;
    File lessonFile;
    /**
     * True only between a pause that stopped live audio and the resume that follows it.
     */
    boolean isPlaybackReady;
    private boolean hasTutorial;
    private boolean hasLeftHand;
    private int beatCount;
    String statusText = "";
    float animTimer = 0.0F;
    private int textColor = Color.BLACK;
    PlayerControls host;
    PianoSoundPlayer controls;
    float tempo;
    SharedPreferences prefs;
    public MediaPlayer player;
    boolean isPrepared;
    /**
     * Guards onCompletion, so that a follow-up question is queued at most once while the flag
     * stays set.
     */
    boolean isCompleted;
    boolean isIntroPlayed;
    boolean isWaiting;
    boolean isListening;
    private int lastBeat;
    private int currentPage;
    private boolean hasRightHand;
    private boolean hasPianoSound;
    private boolean hasSoundEffect;
    private boolean hasChordMode;
    private boolean hasMetronomeUi;
    private boolean hasTimer;
    private boolean hasScoring;
    private boolean hasHints;
    private boolean isHidden;
    boolean isHintShown;
    boolean isReplay;
    boolean isPaused;
    private boolean isZoomed;
    private int step;
    int highestUnlocked;
    private boolean isLooped;
    private int anchorX;
    private int anchorY;
    private int hitsInRow;
    private int promptCount;
    private int choice;
    private int scrollX;
    private int scrollY;
    long startTime;
    private int lessonNumber;
    private boolean isFinalPhase;
    private boolean isCorrect;
    private boolean isAnswered;
    private boolean promptShown;
    private boolean finishedBar;
    private boolean isSilent;
    private boolean cueReady;
    private boolean isPrompting;
    private boolean lifted;
    private boolean scrolled;
    private int duration;
    Sized activeNote;

    @Override
    public void onKey97() {
        controls.noteOn97();
        logEvent("cLil7");
        onCSharpNotePlayed();
    }

    /**
     * Restarts audio only if pauseLesson paused it, then clears the flag so that a second resume
     * does nothing. Calling start() on a player that was reset throws IllegalStateException; the
     * exception is only printed.
     */
    @Override
    public void resumeLesson() {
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
    public void onKey108() {
        controls.noteOn108();
        logEvent("c8");
        onCNotePlayed();
    }

    /**
     * Any loading dialog that is showing is cancelled before the scene's notes are tested against
     * the touch position.
     */
    @Override
    public void handleTouch(float touchX) {
        if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }
        onTouchEvents(LessonScene.getInstance().getNotes(), touchX);
    }

    @Override
    public void onKey26() {
        controls.noteOn26();
        logEvent("d1");
        onDNotePlayed();
    }

    @Override
    public void onKey27() {
        controls.noteOn27();
        logEvent("dLil1");
        onDSharpNotePlayed();
    }

    @Override
    public void onKey38() {
        controls.noteOn38();
        logEvent("d2");
        onDNotePlayed();
    }

    @Override
    public void onKey39() {
        controls.noteOn39();
        logEvent("dLil2");
        onDSharpNotePlayed();
    }

    @Override
    public void onKey50() {
        controls.noteOn50();
        logEvent("d3");
        onDNotePlayed();
    }

    @Override
    public void onKey51() {
        controls.noteOn51();
        logEvent("dLil3");
        onDSharpNotePlayed();
    }

    /**
     * The octave digit in a tag goes up every 12 keys. For example, key 26 logs "d1", and key 62 =
     * 26 + 3 × 12 logs "d4".
     */
    @Override
    public void onKey62() {
        controls.noteOn62();
        logEvent("d4");
        onDNotePlayed();
    }

    @Override
    public void onKey63() {
        controls.noteOn63();
        logEvent("dLil4");
        onDSharpNotePlayed();
    }

    @Override
    public void onKey74() {
        controls.noteOn74();
        logEvent("d5");
        onDNotePlayed();
    }

    @Override
    public void onAllKeysReleased() {
        controls.releaseAll();
    }

    @Override
    public void onKey75() {
        controls.noteOn75();
        logEvent("dLil5");
        onDSharpNotePlayed();
    }

    @Override
    public void onKey86() {
        controls.noteOn86();
        logEvent("d6");
        onDNotePlayed();
    }

    @Override
    public void onFinishRequested() {
        onLessonFinished();
    }

    @Override
    public void onKey87() {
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
    public void pauseLesson() {
        if (controls != null) {
            controls.playAllKeys();
        }
        if (inputPending) {
            submitLesson();
        }
        if (!LessonsMenuActivity.practiceMode) {
            host.saveLessonProgress(lessonNumber);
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
    public void onKey98() {
        controls.noteOn98();
        logEvent("d7far");
        onDNotePlayed();
    }

    @Override
    public void onKey21() {
        controls.noteOn21();
        logEvent("a0");
        onANotePlayed();
    }

    @Override
    public void onKey99() {
        controls.noteOn99();
        logEvent("dLil7far");
        onDSharpNotePlayed();
    }

    @Override
    public void onKey22() {
        controls.noteOn22();
        logEvent("aLil0");
        onASharpNotePlayed();
    }

    @Override
    public void onKey28() {
        controls.noteOn28();
        logEvent("e1");
        onENotePlayed();
    }

    @Override
    public void onKey33() {
        controls.noteOn33();
        logEvent("a1");
        onANotePlayed();
    }

    @Override
    public void onKey40() {
        controls.noteOn40();
        logEvent("e2");
        onENotePlayed();
    }

    @Override
    public void onKey34() {
        controls.noteOn34();
        logEvent("aLil1");
        onASharpNotePlayed();
    }

    @Override
    public void onKey52() {
        controls.noteOn52();
        logEvent("e3");
        onENotePlayed();
    }

    @Override
    public void onKey45() {
        controls.noteOn45();
        logEvent("a2");
        onANotePlayed();
    }

    @Override
    public void onKey64() {
        controls.noteOn64();
        logEvent("e4");
        onENotePlayed();
    }

    @Override
    public void onKey46() {
        controls.noteOn46();
        logEvent("aLil2");
        onASharpNotePlayed();
    }

    @Override
    public void onKey76() {
        controls.noteOn76();
        logEvent("e5");
        onENotePlayed();
    }

    @Override
    public void onKey57() {
        controls.noteOn57();
        logEvent("a3");
        onANotePlayed();
    }

    @Override
    public void onKey88() {
        controls.noteOn88();
        logEvent("e6");
        onENotePlayed();
    }

    @Override
    public void onKey58() {
        controls.noteOn58();
        logEvent("aLil3");
        onASharpNotePlayed();
    }

    @Override
    public void onKey100() {
        controls.noteOn100();
        logEvent("e7far");
        onENotePlayed();
    }

    @Override
    public void onKey69() {
        controls.noteOn69();
        logEvent("a4");
        onANotePlayed();
    }

    @Override
    public void onKey29() {
        controls.noteOn29();
        logEvent("f1");
        onFNotePlayed();
    }

    @Override
    public void onKey70() {
        controls.noteOn70();
        logEvent("aLil4");
        onASharpNotePlayed();
    }

    /**
     * Every F-sharp key (30, 42, 54, 66, 78, 90, 102) calls onSkipRequested instead of a note
     * handler, so pressing any of them requests a skip.
     */
    @Override
    public void onKey30() {
        controls.noteOn30();
        logEvent("fLil1");
        onSkipRequested();
    }

    @Override
    public void onKey81() {
        controls.noteOn81();
        logEvent("a5");
        onANotePlayed();
    }

    @Override
    public void onKey41() {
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
    public void onKey82() {
        controls.noteOn82();
        logEvent("aLil5");
        onASharpNotePlayed();
    }

    @Override
    public void onKey42() {
        controls.noteOn42();
        logEvent("fLil2");
        onSkipRequested();
    }

    @Override
    public void onKey93() {
        controls.noteOn93();
        logEvent("a6");
        onANotePlayed();
    }

    @Override
    public void onKey53() {
        controls.noteOn53();
        logEvent("f3");
        onFNotePlayed();
    }

    @Override
    public void onKey94() {
        controls.noteOn94();
        logEvent("aLil6");
        onASharpNotePlayed();
    }

    @Override
    public void onKey54() {
        controls.noteOn54();
        logEvent("fLil3");
        onSkipRequested();
    }

    @Override
    public void onKey105() {
        controls.noteOn105();
        logEvent("a7");
        onANotePlayed();
    }

    @Override
    public void onKey65() {
        controls.noteOn65();
        logEvent("f4");
        onFNotePlayed();
    }

    @Override
    public void onKey106() {
        controls.noteOn106();
        logEvent("aLil7");
        onASharpNotePlayed();
    }

    @Override
    public void onKey66() {
        controls.noteOn66();
        logEvent("fLil4");
        onSkipRequested();
    }

    @Override
    public void onKey23() {
        controls.noteOn23();
        logEvent("b0");
        onBNotePlayed();
    }

    @Override
    public void onKey77() {
        controls.noteOn77();
        logEvent("f5");
        onFNotePlayed();
    }

    @Override
    public void onKey35() {
        controls.noteOn35();
        logEvent("b1");
        onBNotePlayed();
    }

    @Override
    public void onKey78() {
        controls.noteOn78();
        logEvent("fLil5");
        onSkipRequested();
    }

    @Override
    public void onKey47() {
        controls.noteOn47();
        logEvent("b2");
        onBNotePlayed();
    }

    @Override
    public void onKey89() {
        controls.noteOn89();
        logEvent("f6");
        onFNotePlayed();
    }

    @Override
    public void onKey59() {
        controls.noteOn59();
        logEvent("b3");
        onBNotePlayed();
    }

    @Override
    public void onKey90() {
        controls.noteOn90();
        logEvent("fLil6");
        onSkipRequested();
    }

    @Override
    public void onKey71() {
        controls.noteOn71();
        logEvent("b4");
        onBNotePlayed();
    }

    @Override
    public void onKey101() {
        controls.noteOn101();
        logEvent("f7");
        onFNotePlayed();
    }

    @Override
    public void onKey83() {
        controls.noteOn83();
        logEvent("b5");
        onBNotePlayed();
    }

    @Override
    public void onKey102() {
        controls.noteOn102();
        logEvent("fLil7");
        onSkipRequested();
    }
}
