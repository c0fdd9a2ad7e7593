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
import app.piano.core.ui.LessonFlags;
import app.piano.core.ui.LessonStateX;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class LessonScreen2 extends MidiInput {
    public static boolean sessionActive;
    public static boolean loggingEnabled;
    public static boolean recordingActive;
    public static boolean touchEnabled;
    public static boolean midiNavActive;
    public static float defaultSpeedStep = 0.08f;
    public static float speedStepLarge = 0.2f;
    public static boolean songListShown;
    public static boolean noteNamesShown;
    public static boolean fingeringShown;
    public static boolean staffShown;
    public static boolean tempoShown;
    public static boolean hintsShown;
    public static boolean scoreShown;
    public static boolean replayShown;
    static long lastEventNanos;
    private boolean panelSlidingOut;
    private int noteCount;
    private int missCount;
    private boolean repeatSongStep;
    private boolean hasAuraLeeUnlock;
    private int frameCount;
    boolean leftHandMode;
    boolean rightHandMode;
    boolean bothHandsMode;
    boolean waitForInput;
    boolean noteHit;
    boolean noteMissed;
    boolean showKeyboardHint;
    boolean showStaffHint;
    boolean tempoLocked;
    float lastWidth;
    boolean loopEnabled;
    float currentWidth;
    boolean metronomeOn;
    AssetFileDescriptor assetFdPrimary;
    boolean countInDone;
    AssetFileDescriptor assetFdSecondary;
    boolean lessonComplete;
    boolean rewardPending;
    boolean dialogShown;
    boolean scoreSaved;
    boolean resumePending;
    FileDescriptor fileDescriptor;
    FileDescriptor descriptorSecondary;
    float scrollSpeed;
    File audioFile;
    boolean isAudioPlaying;
    private int tapCount;
    private int bonusMultiplier;
    boolean chordMode;
    boolean exitRequested;
    private boolean panelSlidingIn;
    String audioFileName = "";
    String subtitle = "";
    String rewardMessage = null;
    private int altFrameIndex = 0;
    ArrayList<Sized> pendingNotes = new ArrayList<>(6);
    float scrollX = 0.0f;
    private Sized currentImage = SlotHolder.keyFrameFirst;
    ArrayList<Sized> activeKeys = new ArrayList<>(2);
    private String titleText = "";
    private String instructionText = "";
    private String extraText = "";
    private float textSize = 30f;
    private int textColor = 0xff000000;
    private int lineSpacing = 40;
    PlayerControls listener;
    Activity activity;
    PianoSoundPlayer audioManager;
    SharedPreferences prefs;
    public MediaPlayer mediaPlayer;
    private boolean audioEnabled;
    RecordingDatabase dbHelper;
    StringBuilder eventLog;
    float elapsedMs;
    boolean showMidiNav;
    boolean midiNavOpen;
    boolean isRussian;
    int slideX;
    int slideY;
    private int comboCount;
    private int idleTimer;
    private int keyShadowColor;
    private int alpha;
    private int slideOffset;
    private int currentNote;
    boolean paused;
    private boolean introFinished;
    private boolean callbackSent;
    private boolean keyActive;
    private boolean cardReady;
    private boolean cardMoving;
    private boolean countdownDone;
    boolean joyfulSongAdded;
    boolean mexicanHatSongAdded;
    boolean reachOutSongAdded;
    boolean righteousSongAdded;
    boolean auraLeeSongAdded;
    // While set, finishing the matching song step offers its song reward instead of moving on.
    private boolean offerModeThreeReplay;
    private boolean offerMexicanHatSong;
    private boolean offerJoyfulSong;
    private boolean offerRighteousSong;
    private boolean offerReachOutSong;
    private boolean offerAuraLeeSong;
    private boolean hintShown;
    private boolean tipShown;
    private boolean warningShown;
    boolean leftPressed;
    boolean rightPressed;
    boolean playPressed;
    boolean firstFrame;
    boolean backPressed;
    boolean menuPressed;
    private boolean panelShown;
    private boolean cursorAtPos1;
    private boolean active;
    private boolean actionReady;
    private boolean blockFiveStarted;
    private boolean advanceStepB;
    private boolean eventFlagged;
    private boolean advanceStepC1;
    private boolean blinkOff;
    private Sized currentPanel;
    private int step;
    int furthestStep;
    private boolean firstRun;
    private int gapTop;
    private int baseY;
    private int hintY;
    private int boardWidth;
    private int boardHeight;
    private int fingerBaseX;
    private int fingerBaseY;
    private int barHeight;
    private int animSpeed;
    private Sized resultImage;
    private int bonusThreshold;
    private int beatIndex;
    long lastTouchTime;
    private int idleFrames;
    private int keyOffset;
    private int lessonMode;
    private int eventCode;
    private int cursorPosition;
    private boolean hasMelodyUnlock;
    private boolean hasTempoUnlock;
    private boolean hasRhythmUnlock;
    private boolean buttonPressed;
    private boolean finaleStarted;
    private boolean fourthPassCallbackSent;
    private boolean exitPending;
    private boolean endStarted;
    private boolean hasReachOutUnlock;
    private Sized currentBackground;
    private int overlayAlpha;
    private int glowAlpha;
    private int cursorX1;
    private int cursorY1;
    private int cursorX2;
    private int cursorY2;
    Sized currentLesson;
    Sized cursorSprite;
    Sized cursorSpriteNext;
    Random random;
    private Sized background;

    /**
     * Builds the lesson screen; the scene passed in must also be a PlayerControls and an Activity,
     * or the casts below throw ClassCastException.
     */
    public LessonScreen2(GameScene gameScene) {
        super(gameScene);
        this.listener = (PlayerControls) gameScene;
        this.activity = (Activity) gameScene;
        this.audioManager = new PianoSoundPlayer(this.activity);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.mediaPlayer = new MediaPlayer();
        this.audioEnabled = this.prefs.getBoolean("prefAudio", true);
        this.dbHelper = new RecordingDatabase(this.activity);
        this.eventLog = new StringBuilder();
        lastEventNanos = 0;
        this.elapsedMs = 0.0f;
        loggingEnabled = false;
        sessionActive = false;
        this.showMidiNav = this.prefs.getBoolean("prefShowMidiNav", true);
        midiNavActive = false;
        this.midiNavOpen = false;
        if (Locale.getDefault().getLanguage().equals("ru")) {
            this.isRussian = true;
        } else {
            this.isRussian = false;
        }
        this.slideX = -400;
        this.slideY = 0;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.comboCount = 0;
        this.idleTimer = 0;
        this.keyShadowColor = 0;
        this.alpha = 255;
        this.slideOffset = 0;
        this.currentNote = 0;
        this.paused = false;
        touchEnabled = true;
        this.introFinished = false;
        this.callbackSent = false;
        this.keyActive = false;
        this.cardReady = false;
        this.cardMoving = false;
        this.countdownDone = false;
        this.joyfulSongAdded = false;
        this.mexicanHatSongAdded = false;
        this.reachOutSongAdded = false;
        this.righteousSongAdded = false;
        this.auraLeeSongAdded = false;
        this.offerModeThreeReplay = true;
        this.offerMexicanHatSong = true;
        this.offerJoyfulSong = true;
        this.offerRighteousSong = true;
        this.offerReachOutSong = true;
        this.offerAuraLeeSong = true;
        this.hintShown = false;
        this.tipShown = false;
        this.warningShown = false;
        this.leftPressed = false;
        this.rightPressed = false;
        this.playPressed = false;
        this.firstFrame = true;
        this.backPressed = false;
        this.menuPressed = false;
        this.panelShown = false;
        this.cursorAtPos1 = false;
        this.active = false;
        this.actionReady = false;
        this.blockFiveStarted = false;
        this.advanceStepB = false;
        this.eventFlagged = false;
        this.advanceStepC1 = false;
        this.blinkOff = false;
        songListShown = false;
        noteNamesShown = false;
        fingeringShown = false;
        staffShown = false;
        tempoShown = false;
        hintsShown = false;
        scoreShown = false;
        replayShown = false;
        this.currentPanel = SlotHolder.panelDefault;
        // The saved step and lesson mode are read here; a lesson picked from the menu overrides
        // them below.
        this.step = this.listener.getSavedStep();
        this.furthestStep = this.listener.getFurthestStep();
        this.activeKeys.add(SlotHolder.keyFrameFirst);
        this.activeKeys.add(SlotHolder.keyFrameSecond);
        this.firstRun = true;
        this.gapTop = 260;
        this.baseY = 280;
        this.hintY = 600;
        this.boardWidth = 450;
        this.boardHeight = 300;
        this.fingerBaseX = -100;
        this.fingerBaseY = 250;
        this.barHeight = 42;
        this.animSpeed = 140;
        this.resultImage = SlotHolder.resultNone;
        this.bonusThreshold = 805;
        this.beatIndex = 600;
        this.lastTouchTime = 0;
        this.idleFrames = 0;
        this.keyOffset = 0;

        // A lesson picked from the menu always starts at step 1 in the chosen mode, ignoring the
        // saved step.
        if (LessonsMenuActivity.lessonPicked) {
            this.lessonMode = LessonsMenuActivity.pickedLessonMode;
            this.step = 1;
        } else {
            this.lessonMode = this.listener.getLessonMode();
        }

        // The song keyboard is visible only on mode 3 steps 12 and 17; nextStep() and
        // restartStep() keep the same rule, so a resumed session matches one reached by stepping.
        if (this.lessonMode == 3) {
            if (this.step == 12 || this.step == 17) {
                this.listener.showSongKeyboard();
            } else {
                this.listener.hideSongKeyboard();
            }
        } else {
            this.listener.hideSongKeyboard();
        }

        // Re-arms the flag that nextStep() sets when it enters each song step, so resuming on one
        // of these steps behaves as if it had been stepped into: mode 1 steps 34 and 43, mode 2
        // steps 13 and 18, mode 3 steps 12 and 17.
        if (this.lessonMode == 1) {
            if (this.step == 34) {
                this.actionReady = true;
            } else if (this.step == 43) {
                this.advanceStepB = true;
            }
        } else if (this.lessonMode == 2) {
            if (this.step == 13) {
                this.advanceStepC1 = true;
            }

            if (this.step == 18) {
                this.actionReady = true;
            }
        } else if (this.lessonMode == 3) {
            if (this.step == 12) {
                this.actionReady = true;
            } else if (this.step == 17) {
                this.advanceStepC1 = true;
            }
        }

        this.eventCode = 0;
        this.cursorPosition = 0;
        this.hasMelodyUnlock = this.listener.hasMelodyUnlock();
        this.hasTempoUnlock = this.listener.hasTempoUnlock();
        this.hasRhythmUnlock = this.listener.hasRhythmUnlock();
        this.buttonPressed = this.listener.isButtonPressed();
        this.finaleStarted = this.listener.isFinaleStarted();
        this.fourthPassCallbackSent = this.listener.isFourthPassCallbackSent();
        this.exitPending = this.listener.isExitPending();
        this.endStarted = this.listener.isEndStarted();
        this.hasReachOutUnlock = this.listener.hasReachOutUnlock();
        this.hasRhythmUnlock = this.listener.isAuraLeeStepDone();
        this.currentBackground = SlotHolder.lessonBackgroundFirst;
        // The four lesson backgrounds are queued in order, starting with the current one.
        this.pendingNotes.add(this.currentBackground);
        this.pendingNotes.add(SlotHolder.lessonBackgroundSecond);
        this.pendingNotes.add(SlotHolder.lessonBackgroundThird);
        this.pendingNotes.add(SlotHolder.lessonBackgroundFourth);
        this.overlayAlpha = 255;
        this.glowAlpha = 255;
        this.cursorX1 = 320;
        this.cursorY1 = 480;
        this.cursorX2 = 300;
        this.cursorY2 = 480;
        this.currentLesson = SlotHolder.lessonBanner;
        // Both cursor sprites start as the same default sprite.
        this.cursorSpriteNext = this.cursorSprite = SlotHolder.cursorDefault;
        this.random = new Random();

        Bitmap bg = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.blue_old);
        this.background = new BitmapSprite(bg, Graphics.BitmapConfig.ARGB4444);
    }

    // Moves the lesson one step forward; song steps of each mode may loop back to offer their song.
    private void nextStep() {
        // Every step change resets the audio flag, the idle timer and the step timer, and stops
        // playback first, so no audio from the previous step carries over.
        this.isAudioPlaying = false;
        this.idleTimer = 50;
        LessonStateX.stepTimer = 0.0f;
        stopPlayback();
        if (this.lessonMode == 1) {
            // Step 1 advances only while beatIndex is at most 175; otherwise the step stays at 1,
            // but its flags are still cleared.
            if (this.step == 1) {
                if (this.beatIndex <= 175) {
                    this.step++;
                }
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
            } else if (this.step == 33) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.actionReady = true;
                this.step++;
                this.bonusThreshold = 805;
                this.blinkOff = false;
            } else if (this.step == 34) {
                // Step 34 is a gate: without the tempo unlock nothing changes, and with it the
                // lesson skips step 35 and goes to 36.
                if (this.hasTempoUnlock) {
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                    this.step = 36;
                }
            } else if (this.step == 35) {
                // A retry result on step 35 sends the lesson back to 33, so the next call
                // re-enters song step 34.
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.step = 33;
                    this.blinkOff = false;
                    this.actionReady = true;
                } else {
                    this.step++;
                }
            } else if (this.step == 36) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // While the Joyful Song offer stands, leaving step 36 returns to song step 34 with
                // the song loaded. The offer is withdrawn only when exitPending is set, so
                // otherwise it repeats every time step 36 is passed.
                if (this.offerJoyfulSong) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.actionReady = true;
                    this.bonusThreshold = 805;
                    this.blinkOff = false;
                    this.step = 34;
                    if (this.exitPending) {
                        this.offerJoyfulSong = false;
                    }
                    loadJoyfulSong();
                    this.joyfulSongAdded = true;
                    this.rewardMessage = "+ Joyful Song";
                    this.listener.showCharacter("yellow_woman");
                } else {
                    this.step++;
                }
            } else if (this.step == 42) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                this.advanceStepB = true;
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.bonusThreshold = 805;
                this.blinkOff = false;
                this.step++;
            } else if (this.step == 43) {
                // Step 43 works like step 34: it moves on only with the melody unlock and then
                // skips step 44.
                if (this.hasMelodyUnlock) {
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                    this.step = 45;
                    this.listener.showInterstitial();
                }
            } else if (this.step == 44) {
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.step = 41;
                    this.advanceStepB = true;
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                } else {
                    this.step++;
                }
            } else if (this.step == 45) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // While the Righteous Song offer stands, leaving step 45 returns to 43; the offer
                // ends only once endStarted is set.
                if (this.offerRighteousSong) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.advanceStepB = true;
                    this.bonusThreshold = 805;
                    this.blinkOff = false;
                    this.step = 43;
                    if (this.endStarted) {
                        this.offerRighteousSong = false;
                    }
                    loadRighteousSong();
                    this.righteousSongAdded = true;
                    this.rewardMessage = "+ Righteous Song";
                    this.listener.showCharacter("white_woman");
                } else {
                    this.step++;
                }
            } else if (this.step < 45) {
                this.step++;
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
            }
            // This runs on the new step. Steps 9 to 17 slide the panel in from -800 unless no
            // panel is set, and step 21 slides it out from 0.
            if (this.step >= 9 && this.step <= 17) {
                if (this.currentPanel != SlotHolder.panelNone) {
                    this.panelSlidingIn = true;
                    this.panelShown = false;
                    this.slideOffset = -800;
                }
            } else if (this.step == 21) {
                this.panelSlidingOut = true;
                this.panelShown = false;
                this.slideOffset = 0;
            }
        } else if (this.lessonMode == 2) {
            if (this.step == 1) {
                // Mode 2 leaves step 1 only when LessonFlags.modeTwoReady is set; otherwise
                // callbackSent is cleared and the step stays at 1.
                if (LessonFlags.modeTwoReady) {
                    this.step++;
                } else {
                    this.callbackSent = false;
                }
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
            } else if (this.step == 12) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.advanceStepC1 = true;
                this.step++;
                this.bonusThreshold = 805;
                this.blinkOff = false;
            } else if (this.step == 13) {
                // Like the mode 1 gates, step 13 moves only once the button is pressed and then
                // skips step 14.
                if (this.buttonPressed) {
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                    this.step = 15;
                }
            } else if (this.step == 14) {
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                    this.advanceStepC1 = true;
                    this.step = 12;
                } else {
                    this.step++;
                }
            } else if (this.step == 15) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // The step returns to 13 only if repeatSongStep is set or descriptorSecondary is
                // non-null when checked after loadReachOutSong(). Otherwise the step stays at 15
                // with the reward already recorded.
                if (this.offerReachOutSong) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.advanceStepC1 = true;
                    this.bonusThreshold = 805;
                    this.blinkOff = false;
                    if (this.repeatSongStep) {
                        this.step = 13;
                    }
                    if (this.hasReachOutUnlock) {
                        this.offerReachOutSong = false;
                    }
                    loadReachOutSong();
                    this.reachOutSongAdded = true;
                    this.rewardMessage = "+ Reach out Song";
                    if (this.descriptorSecondary != null) {
                        this.step = 13;
                        this.listener.showCharacter("headphone_woman");
                    }
                } else {
                    this.step++;
                }
            } else if (this.step == 17) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                this.actionReady = true;
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.bonusThreshold = 805;
                this.blinkOff = false;
                this.step++;
            } else if (this.step == 18) {
                // Step 18 moves on only with the rhythm unlock and then goes straight to 20.
                if (this.hasRhythmUnlock) {
                    this.step = 20;
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                }
            } else if (this.step == 19) {
                // A retry on step 19 goes back to 16, so the next call re-arms actionReady on the
                // way into step 18.
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                    this.advanceStepC1 = true;
                    this.step = 16;
                } else {
                    this.step++;
                }
            } else if (this.step == 20) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // Same pattern as step 15: the step returns to 18 only via repeatSongStep or a
                // non-null descriptorSecondary after loadAuraLeeSong().
                if (this.offerAuraLeeSong) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.actionReady = true;
                    this.bonusThreshold = 805;
                    this.blinkOff = false;
                    if (this.repeatSongStep) {
                        this.step = 18;
                    }
                    if (this.hasAuraLeeUnlock) {
                        this.offerAuraLeeSong = false;
                    }
                    loadAuraLeeSong();
                    this.auraLeeSongAdded = true;
                    this.rewardMessage = "+ Aura Lee Song";
                    if (this.descriptorSecondary != null) {
                        this.step = 18;
                        this.listener.showCharacter("yellow_woman");
                    }
                } else {
                    this.step++;
                }
            } else if (this.step < 20) {
                this.step++;
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
            }
        } else if (this.lessonMode == 3) {
            if (this.step == 1) {
                // Mode 3 leaves step 1 only when LessonFlags.modeThreeReady is set; otherwise
                // callbackSent is cleared.
                if (LessonFlags.modeThreeReady) {
                    this.step++;
                } else {
                    this.callbackSent = false;
                }
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
            } else if (this.step == 11) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.actionReady = true;
                this.step++;
                this.bonusThreshold = 805;
                this.blinkOff = false;
            } else if (this.step == 12) {
                if (this.finaleStarted) {
                    this.step = 14;
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                }
            } else if (this.step == 13) {
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                    this.actionReady = true;
                    this.step = 10;
                } else {
                    this.step++;
                }
            } else if (this.step == 14) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // The replay of song step 12 is offered exactly once, because the offer is cleared
                // the first time it is taken.
                if (this.offerModeThreeReplay) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.actionReady = true;
                    this.bonusThreshold = 805;
                    this.blinkOff = false;
                    this.step = 12;
                    this.offerModeThreeReplay = false;
                } else {
                    this.step++;
                }
            } else if (this.step == 16) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.advanceStepC1 = true;
                this.step++;
                this.bonusThreshold = 805;
                this.blinkOff = false;
            } else if (this.step == 17) {
                // Step 17 moves on only after the fourth-pass callback, skipping 18 and showing an
                // interstitial.
                if (this.fourthPassCallbackSent) {
                    this.step = 19;
                    this.listener.showInterstitial();
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                }
            } else if (this.step == 18) {
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                    this.advanceStepC1 = true;
                    this.step = 14;
                } else {
                    this.step++;
                }
            } else if (this.step == 19) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // The Mexican Hat Dance offer is also one-shot: it sends the lesson back to song
                // step 17 once and is then cleared.
                if (this.offerMexicanHatSong) {
                    this.step = 17;
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.advanceStepC1 = true;
                    this.bonusThreshold = 805;
                    this.blinkOff = false;
                    this.offerMexicanHatSong = false;
                    loadMexicanHatDanceSong();
                    this.mexicanHatSongAdded = true;
                    this.rewardMessage = "+ Mexican Hat Dance Song";
                } else {
                    this.step++;
                }
            } else if (this.step <= 20) {
                this.step++;
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
            }
            // The keyboard is set for the new step, and this runs after every mode 3 transition.
            if (this.step != 12 && this.step != 17) {
                this.listener.hideSongKeyboard();
            } else {
                this.listener.showSongKeyboard();
            }
            // Mode 3 slides the panel in on step 2 and out on step 10.
            if (this.step == 2) {
                if (this.currentPanel != SlotHolder.panelNone) {
                    this.panelSlidingIn = true;
                    this.panelShown = false;
                    this.slideOffset = -800;
                }
            } else if (this.step == 10) {
                this.panelSlidingOut = true;
                this.panelShown = false;
                this.slideOffset = 0;
            }
        } else if (this.lessonMode == 4) {
            // In mode 4, flags are cleared on every call, but only step 1 can change, and only
            // once LessonFlags.modeFourReady is set.
            clearStepFlags();
            this.eventCode = 0;
            this.cursorPosition = 0;
            if (this.step == 1) {
                if (LessonFlags.modeFourReady) {
                    this.step++;
                } else {
                    this.callbackSent = false;
                }
            }
        }
        // The resulting step is persisted even when no branch changed it.
        this.listener.saveStep(this.step);
        updateNoteSpacing(this.step);
        loadLessonAudio();
    }

    /**
     * Plays the clip set by the primary descriptors. An AssetFileDescriptor wins over a plain
     * FileDescriptor, and nothing plays when audio is disabled in preferences.
     */
    private void playSfxFromDescriptor(int volume) {
        if (!this.audioEnabled) {
            return;
        }
        // MediaPlayer accepts setDataSource only from the Idle state, so the player is reset
        // before each new source.
        this.mediaPlayer.reset();
        try {
            if (this.assetFdPrimary != null) {
                this.mediaPlayer.setDataSource(this.assetFdPrimary.getFileDescriptor(), this.assetFdPrimary.getStartOffset(), this.assetFdPrimary.getLength());
            } else {
                FileDescriptor fileDescriptor = this.fileDescriptor;
                if (fileDescriptor != null) {
                    this.mediaPlayer.setDataSource(fileDescriptor);
                }
            }
            // With no source set, nothing is prepared and the descriptors stay as they are.
            if (this.assetFdPrimary != null || this.fileDescriptor != null) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                // The int volume becomes both channel gains; MediaPlayer gains run from 0.0 to
                // 1.0.
                float f = (float) volume;
                mediaPlayer.setVolume(f, f);
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                // All four descriptor fields are cleared after a successful start, so each loaded
                // clip plays once. If prepare() or start() throws, they stay set.
                this.fileDescriptor = null;
                this.assetFdPrimary = null;
                this.descriptorSecondary = null;
                this.assetFdSecondary = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Plays the clip set by the secondary descriptors, preferring the AssetFileDescriptor, at gain
     * f on both channels.
     */
    private void playPendingAudio(float f) {
        if (!this.audioEnabled) {
            return;
        }
        // isAudioPlaying is set before the source check, so it stays true even when no clip is
        // found and onAudioMissing() is reported.
        this.isAudioPlaying = true;
        try {
            if (this.assetFdSecondary != null) {
                this.mediaPlayer.setDataSource(this.assetFdSecondary.getFileDescriptor(), this.assetFdSecondary.getStartOffset(), this.assetFdSecondary.getLength());
            } else {
                FileDescriptor fileDescriptor = this.descriptorSecondary;
                if (fileDescriptor != null) {
                    this.mediaPlayer.setDataSource(fileDescriptor);
                }
            }
            // With no secondary source, the listener is told which lesson mode lacks audio, and
            // nothing is played.
            if (this.assetFdSecondary == null && this.descriptorSecondary == null) {
                this.listener.onAudioMissing(this.lessonMode);
                return;
            }
            this.mediaPlayer.setVolume(f, f);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            this.descriptorSecondary = null;
            this.assetFdSecondary = null;
            this.fileDescriptor = null;
            this.assetFdPrimary = null;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Moves the lesson one step back; steps after a song step return to that song's lead-in.
    private void restartStep() {
        // Flags are cleared before the branches below, so the flags those branches set survive.
        this.isAudioPlaying = false;
        LessonStateX.stepTimer = 0.0f;

        this.idleTimer = 50;

        this.eventCode = 0;
        this.cursorPosition = 0;
        clearStepFlags();
        stopPlayback();
        if (this.lessonMode == 1) {
            // Steps 35 and 36 go back to 33, step 44 goes back to 41, and any other positive step
            // goes back by one. The step never goes below 0.
            if (this.step != 36 && this.step != 35) {
                if (this.step == 44) {
                    this.step = 41;
                    this.advanceStepB = true;
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                } else if (this.step > 0) {
                    this.step--;
                }
            } else {
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.step = 33;
                this.blinkOff = false;
                this.actionReady = true;
            }
        } else if (this.lessonMode == 2) {
            // Steps just after a mode 2 song step return to its lead-in: 14 and 15 go to 12, and
            // 19 and 20 go to 16.
            if (this.step == 15 || this.step == 14) {
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.blinkOff = false;
                this.advanceStepC1 = true;
                this.step = 12;
            } else if (this.step == 19 || this.step == 20) {
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.blinkOff = false;
                this.advanceStepC1 = true;
                this.step = 16;
            } else if (this.step > 0) {
                this.step--;
            }
        } else if (this.lessonMode == 3) {
            // Mode 3 follows the same pattern: 13 and 14 go to 10, and 18 and 19 go to 14.
            if (this.step == 14 || this.step == 13) {
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.blinkOff = false;
                this.actionReady = true;
                this.step = 10;
            } else if (this.step == 19 || this.step == 18) {
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.blinkOff = false;
                this.advanceStepC1 = true;
                this.step = 14;
            } else if (this.step > 0) {
                this.step--;
            }
            if (this.step == 12 || this.step == 17) {
                this.listener.showSongKeyboard();
            } else {
                this.listener.hideSongKeyboard();
            }
        }
        // Mode 4 never moves backward here, but the step is still saved and the spacing is
        // updated.
        this.listener.saveStep(this.step);
        updateNoteSpacing(this.step);
        // Step 0 has no lesson audio, so audio is loaded only for steps above 0.
        if (this.step > 0) {
            loadLessonAudio();
        }
    }

    // Appends the event name to the session log, preceded by the milliseconds since the previous event.
    private void logEvent(String name) {
        if (!this.loggingEnabled) {
            return;
        }
        // A value of 0 means there is no previous event, and the constructor resets it to 0.
        if (this.lastEventNanos > 0) {
            // nanoTime deltas are divided by 1,000,000 to get milliseconds, e.g. 2,500,000 ns
            // gives 2.5.
            this.elapsedMs = ((float) (System.nanoTime() - this.lastEventNanos)) / 1000000.0f;
            this.eventLog.append("y");
            this.eventLog.append(this.elapsedMs);
            this.eventLog.append("z");
        }
        this.eventLog.append("x");
        this.eventLog.append(name);
        this.eventLog.append("x");
        this.lastEventNanos = System.nanoTime();
    }

    /**
     * Clears only the per-step trigger flags; cursorAtPos1, active, animSpeed and blinkOff are
     * reset separately at each transition.
     */
    private void clearStepFlags() {
        this.actionReady = false;
        this.blockFiveStarted = false;
        this.advanceStepB = false;
        this.eventFlagged = false;
        this.advanceStepC1 = false;
    }

    /**
     * Sets keyShadowColor to 80 except on these steps. In mode 1 that is steps below 6, 22 to 24,
     * 27 to 30, 34 and 43. In mode 2 it is steps 18 and 20, and other modes have no exceptions.
     * The value is never reset here, so once set to 80 it stays.
     */
    private void updateNoteSpacing(int step) {
        if (this.lessonMode == 1) {
            if (this.step < 6) {
                return;
            }
            if (this.step < 22 || this.step > 24) {
                if (this.step >= 27 && this.step <= 30) {
                    return;
                }
                if (this.step != 34 && this.step != 43) {
                    this.keyShadowColor = 80;
                }
            }
        } else if (this.lessonMode == 2) {
            if (this.step == 18 || this.step == 20) {
                return;
            } else {
                this.keyShadowColor = 80;
            }
        } else {
            this.keyShadowColor = 80;
        }
    }

}
