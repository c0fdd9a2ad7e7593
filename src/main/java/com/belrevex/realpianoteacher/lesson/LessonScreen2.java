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
import com.belrevex.realpianoteacher.LessonStateX;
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
import app.piano.ui.LessonSettings;
import com.belrevex.realpianoteacher.UnlockLesson;
import android.graphics.Color;
import android.os.Build;
import app.piano.core.Layout;
import java.util.List;
import android.net.Uri;
import android.text.format.DateFormat;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader3;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2;
import com.belrevex.realpianoteacher.downloaders.AudioDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4;
import com.belrevex.realpianoteacher.downloaders.DirectLessonUrls;
import java.util.Date;
import java.io.FileInputStream;
import app.piano.ui.AppContext;
import com.belrevex.realpianoteacher.utils.graphics.FingerHintRenderer;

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
    /**
     * Time of the last logged key, in System.nanoTime units. A value of 0 means no key has been
     * logged yet, so logEvent writes no gap entry before the first key. The field is static, so
     * every instance shares it; the constructor and submitLessonRecording both reset it to 0.
     */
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
    boolean fSharpPressed;
    boolean highDPressed;
    private boolean panelSlidingIn;
    /**
     * Name of the last audio file that prepareStoredTrack or prepareTrackFile looked for. It is
     * set even when the file turns out to be missing.
     */
    String audioFileName = "";
    String subtitle = "";
    /**
     * Reward label, such as "+ Joyful Song", set by nextStep when a song reward is offered.
     * submitLessonRecording stores it with the saved key log. It stays null until the first offer.
     */
    String rewardMessage = null;
    private int altFrameIndex = 0;
    /**
     * The four intro backgrounds, in display order. The update loop cycles through them by
     * comboCount modulo 4 while the intro card rests. The list has capacity 6, but only four
     * entries are added.
     */
    ArrayList<Sized> pendingNotes = new ArrayList<>(6);
    float scrollX = 0.0f;
    /**
     * Image drawn on the lesson card at x bonusThreshold, y beatIndex, with alpha keyShadowColor.
     * The per-lesson step methods replace it on each card, and the key handlers swap in the next
     * sheet page during a play-along.
     */
    private Sized currentImage = SlotHolder.keyFrameFirst;
    /**
     * The two frames of the record button. While any recording runs, update alternates them every
     * animSpeed2 seconds through altFrameIndex, and draw shows the current one in place of the
     * menu button.
     */
    ArrayList<Sized> activeKeys = new ArrayList<>(2);
    private String titleText = "";
    private String instructionText = "";
    private String extraText = "";
    private float textSize = 30f;
    private int textColor = 0xff000000;
    private int lineSpacing = 40;
    /**
     * The scene cast to PlayerControls. It persists the step and level, shows toasts and
     * interstitials, asks for locked lessons and missing audio, and receives the correct-note,
     * wrong-note, song-completed and section callbacks.
     */
    PlayerControls listener;
    Activity activity;
    PianoSoundPlayer audioManager;
    SharedPreferences prefs;
    /**
     * The single player for both narration and backing songs. Each prepare path resets it before
     * setDataSource. reset() releases it and sets the field to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Read from the "prefAudio" preference, default true, and flipped by the sound button. While
     * it is false, playSfxFromDescriptor and playPendingAudio return before touching the player,
     * so nothing plays.
     */
    private boolean audioEnabled;
    RecordingDatabase dbHelper;
    /**
     * Key log that submitLessonRecording saves. Each key adds x, its name, then x again. From the
     * second key on, logEvent first adds y, the milliseconds since the previous key, then z.
     * Example: c4 followed 250.5 ms later by d4 gives xc4xy250.5zxd4x.
     */
    StringBuilder eventLog;
    float elapsedMs;
    boolean showMidiNav;
    boolean midiNavOpen;
    /**
     * True when the default locale's language is "ru". draw then widens the tip box from 350 to
     * 400 px.
     */
    boolean isRussian;
    int slideX;
    int slideY;
    private int comboCount;
    /**
     * Alpha of the card text. nextStep and restartStep set it to 50, and update adds 5 per frame
     * while it is below 255, so the text fades in over 41 frames (50 + 41 × 5 = 255). Lesson 1
     * step 1 holds it at 0 while its image slides.
     */
    private int idleTimer;
    /**
     * Alpha of the card image. updateNoteSpacing drops it to 80 on most step changes, and update
     * adds 5 per frame while the step is above 0 and the value below 255. That gives a 35-frame
     * fade-in, since 80 + 35 × 5 = 255.
     */
    private int keyShadowColor;
    /**
     * Alpha of the hit or miss badge. Every key handler resets it to 255 through resetAndStart or
     * pausePlayback.
     */
    private int alpha;
    /**
     * X of the slide banner in draw. Entry buttons and scroll arrows start it at -800 or 0, and
     * the slides move it to -600 for an earlier page or -300 for a later one.
     */
    private int slideOffset;
    private int currentNote;
    boolean paused;
    private boolean introFinished;
    /**
     * Guard that makes a locked lesson call listener.unlock() only once. It is cleared when the
     * intro finishes, and also when nextStep finds step 1 still locked, so the per-lesson method
     * asks again on its next frame.
     */
    private boolean callbackSent;
    private boolean keyActive;
    /**
     * Set when the intro card stops sliding up. While it and introRunning hold, update cycles the
     * intro backgrounds, and 1.3 s in it is cleared as the title card appears.
     */
    private boolean cardReady;
    /**
     * False while the intro runs; set once the lesson starts. While it is set, draw shows the top
     * buttons and handleTouches answers the sound, menu and lesson-list buttons. The record button
     * answers at any time.
     */
    private boolean cardMoving;
    /**
     * Set when the title card appears 1.3 s into the intro. While it is set, draw shows only
     * titleText. Once 2.6 s have passed, update slides the card out and clears the flag when the
     * slide ends.
     */
    private boolean countdownDone;
    boolean joyfulSongAdded;
    boolean mexicanHatSongAdded;
    boolean reachOutSongAdded;
    boolean righteousSongAdded;
    boolean auraLeeSongAdded;
    // While set, finishing the matching song step offers its song reward instead of moving on.
    private boolean offerModeThreeReplay;
    /**
     * Besides the offer in nextStep's lesson 3 step 19, updateRightLesson's step 19 reads this
     * flag. While it and canUnlockSongFour are both set, that card shows the play-again prompt
     * instead of finishing lesson 3.
     */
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
    /**
     * Octave selection for touched keys. The first true flag, checked from 1 to 6, picks the
     * octave. Entry 1 plays C as note 24 and each later entry is 12 higher, so entry 4 plays C as
     * 60 and entry 6 plays it as 84. draw places the magnet over the same entry.
     */
    private boolean cursorAtPos1;
    /**
     * Set by pausePlayback after a wrong key and cleared by resetAndStart. While it is set on a
     * play-along step, draw shows the miss badge and an arrow over every key whose gate is still
     * armed.
     */
    private boolean active;
    /**
     * actionReady, blockFiveStarted, advanceStepB, eventFlagS and advanceStepC are the
     * expected-key gates for C, D, E, F and G. On a play-along step the handler for a letter
     * counts a press as correct only while its gate is set. draw's miss arrows sit at x 0, 81,
     * 161, 242 and 320, over those five keys.
     */
    private boolean actionReady;
    private boolean blockFiveStarted;
    private boolean advanceStepB;
    private boolean eventFlagged;
    private boolean advanceStepC1;
    /**
     * While this is false, a sheet that has reached x 0 or less stops, because the step code
     * zeroes animSpeed before each scroll. Handlers set it at chosen note counts so that the sheet
     * scrolls on. Each new sheet page clears it again.
     */
    private boolean blinkOff;
    private Sized currentPanel;
    /**
     * Current card of the lesson; listener.setStep persists it. Step 0 makes the per-lesson method
     * stop the lesson and slide the intro card back in.
     */
    private int step;
    /**
     * Starts as listener.getHighestUnlocked(). The lesson list opens lesson N only when this value
     * is greater than N - 1, so a value of 3 opens lessons 1 to 3. The end of lesson 1 raises it
     * to 2, and stop saves lessonMode when that is higher.
     */
    int furthestStep;
    private boolean firstRun;
    /**
     * Used as the x coordinate of the title and the card text, with baseY as y. Every card sets it
     * together with textSize so that each text lands where its card expects.
     */
    private int gapTop;
    /**
     * Y of the title and card text. The intro raises it from 280 to 138 at 300 px/s, and the card
     * text is drawn at baseY + 6 (or 16 above and 26 below it when split over two lines).
     */
    private int baseY;
    /**
     * Y of the intro card image. It starts at 600, slides up to 146, then back down to 600 when
     * the lesson starts. A locked lesson chosen from the list sets it to 700 so the card stays
     * hidden.
     */
    private int hintY;
    /**
     * X and y of the hit or miss badge. Every key resets them to 450 and 300. While a come-play
     * flag from lesson 2 is set, update moves the badge right and up at 120 px/s.
     */
    private int boardWidth;
    private int boardHeight;
    private int fingerBaseX;
    private int fingerBaseY;
    /**
     * Edge length of the sparkle squares after a correct key. It is reset to 42, and outside the
     * animated scene update takes 2 off every frame, so the sparkles shrink to nothing in about 21
     * frames.
     */
    private int barHeight;
    /**
     * Sheet scroll speed in px/s, before LessonSettings.speedFactor is applied. It is 140 after a
     * correct key and 0 after a wrong one, so a wrong note halts the sheet until the next correct
     * key. At 140 and factor 1, a sheet entering at x 805 reaches 0 in 5.75 s.
     */
    private int animSpeed;
    private Sized resultImage;
    /**
     * X of the card image. Sheets enter at 805, just past the right edge, and scroll left until
     * they pass -1437.5. Values such as -800 push other images off the card on text-only steps.
     */
    private int bonusThreshold;
    /**
     * Y of the card image. A value of 600 or 700 places the image below the 480 px the backdrop is
     * drawn to, which hides it. Result images slide down from -200 to 90.
     */
    private int beatIndex;
    /**
     * System.nanoTime when the intro's timing started. A value of 0 means not started; update
     * fills it in on the first frame of the timed intro and clears it again when the lesson
     * starts.
     */
    long lastTouchTime;
    /**
     * Counts D sharp presses for onTimerTick. endFrame clears it after a release when D sharp was
     * not the key held, so only two D sharps in a row bring it to 2 and advance the step.
     */
    private int idleFrames;
    /**
     * The same counter for C sharp presses and onTick. endFrame clears it after a release when C
     * sharp was not the key held, so only two C sharps in a row step the lesson back.
     */
    private int keyOffset;
    /**
     * Current lesson. Lessons 1 to 3 run their cards in this class, and lesson 4 only its unlock
     * check. The lesson list also sets values from 5 to 20 before handing off to LessonNote.
     */
    private int lessonMode;
    /**
     * Correct keys in the current play-along. resetAndStart raises it before a handler's switch
     * reads it, so the switch sees the count including this key. When the song ends the value is
     * copied to lastHitCount and zeroed.
     */
    private int eventCode;
    /**
     * Wrong keys in the current play-along, raised by pausePlayback. When the song ends the value
     * is copied to lastMissCount and zeroed. Step changes also zero it.
     */
    private int cursorPosition;
    /**
     * One-shot guards for markSection and onSongCompleted, plus the switches that end the song
     * offers in nextStep. The constructor seeds every one of them from listener.isCompleted().
     */
    private boolean hasMelodyUnlock;
    private boolean hasTempoUnlock;
    private boolean hasRhythmUnlock;
    private boolean buttonPressed;
    private boolean finaleStarted;
    private boolean fourthPassCallbackSent;
    private boolean exitPending;
    private boolean endStarted;
    private boolean hasReachOutUnlock;
    /**
     * Intro image drawn at (180, hintY). It cycles through pendingNotes, then becomes the title
     * card, and finally the plain lesson background once the lesson starts.
     */
    private Sized currentBackground;
    private int overlayAlpha;
    private int glowAlpha;
    /**
     * Positions of the drifting sprites on the result screen. cursorX2 and cursorY1 place the pair
     * faded by colorR; cursorX1 and cursorY2 place the one faded by colorG.
     */
    private int cursorX1;
    private int cursorY1;
    private int cursorX2;
    private float cursorX2Carry;
    private int cursorY2;
    Sized currentLesson;
    Sized cursorSprite;
    Sized cursorSpriteNext;
    /**
     * Picks which of the two drift sprites each group shows when it respawns.
     */
    Random random;
    /**
     * Full-screen backdrop. It is decoded once in the constructor and drawn scaled to 801 × 480
     * before anything else in each frame.
     */
    private Sized background;

    /**
     * Builds the screen from the scene. It reads the audio and tip preferences, the saved step and
     * level (or the lesson picked in the menu activity), and whether the lesson was already
     * completed, then arms the first gate when it resumes straight onto a play-along.
     */
    public LessonScreen2(GameScene gameScene) {
        super(gameScene);
        // Both casts require the scene to implement PlayerControls and to be an Activity. Any
        // other scene throws ClassCastException here, before any other state is set.
        this.listener = (PlayerControls) gameScene;
        this.activity = (Activity) gameScene;
        this.audioSettings = new PianoSoundPlayer(this.activity);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.mediaPlayer = new MediaPlayer();
        this.audioEnabled = this.prefs.getBoolean("prefAudio", true);
        this.recorder2 = new RecordingDatabase(this.activity);
        this.eventLog = new StringBuilder();
        lastEventNanos = 0;
        this.elapsedMs = 0.0f;
        loggingEnabled = false;
        sessionActive = false;
        // While the "prefShowMidiNav" preference is true (its default), the tip overlay that
        // teaches the C sharp and D sharp step keys is shown. onTimerTick stores false once the
        // second tip is completed.
        this.finished = this.prefs.getBoolean("prefShowMidiNav", true);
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
        // The lesson opens with its intro: the card slides in, then the title, then the steps run.
        this.cardSliding = true;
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
        this.eventFlagS = false;
        this.advanceStepC = false;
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
        // Resume from the saved step. The highest unlocked lesson gates the lesson list. A lesson
        // picked in the menu activity overrides the step further down.
        this.step = this.listener.getSavedStep();
        this.furthestStep = this.listener.getHighestUnlocked();
        // Frames 0 and 1 of the blinking record button.
        this.activeKeys.add(SlotHolder.keyFrameFirst);
        this.activeKeys.add(SlotHolder.keyFrameSecond);
        this.firstRun = true;
        // Default layout: text at x 260, y 280; intro card at y 600; hit badge at (450, 300);
        // sparkles keyed from itemHeight -100, which keeps them off screen until the first correct
        // key.
        this.gapTop = 260;
        this.baseY = 280;
        this.hintY = 600;
        this.boardWidth = 450;
        this.boardHeight = 300;
        this.itemHeight = -100;
        this.fingerBaseY = 250;
        this.barHeight = 42;
        this.animSpeed = 140;
        this.resultImage = SlotHolder.resultNone;
        // The card image starts at x 805, y 600, outside the visible card, so nothing shows until
        // a step places it.
        this.bonusThreshold = 805;
        this.beatIndex = 600;
        this.lastTouchTime = 0;
        this.idleFrames = 0;
        this.keyOffset = 0;

        // A lesson picked in LessonsMenuActivity starts at step 1. Otherwise the saved level
        // resumes at the saved step.
        if (LessonsMenuActivity.lessonSelected) {
            this.lessonMode = LessonsMenuActivity.selectedLesson;
            this.step = 1;
        } else {
            this.lessonMode = this.listener.getLevel();
        }

        // listener.show() runs only when lesson 3 resumes on one of its play-along steps, 12 or
        // 17; every other case calls hide(). nextStep and restartStep repeat the same choice after
        // each step change.
        if (this.lessonMode == 3) {
            if (this.step == 12 || this.step == 17) {
                this.listener.show();
            } else {
                this.listener.hide();
            }
        } else {
            this.listener.hide();
        }

        // When resuming straight onto a play-along step, arm the gate for its first note, the same
        // gate nextStep arms on entering it: lesson 1 step 34 expects C and step 43 E; lesson 2
        // step 13 G and step 18 C; lesson 3 step 12 C and step 17 G.
        if (this.lessonMode == 1) {
            if (this.step == 34) {
                this.actionReady = true;
            } else if (this.step == 43) {
                this.advanceStepB = true;
            }
        } else if (this.lessonMode == 2) {
            if (this.step == 13) {
                this.advanceStepC = true;
            }

            if (this.step == 18) {
                this.actionReady = true;
            }
        } else if (this.lessonMode == 3) {
            if (this.step == 12) {
                this.actionReady = true;
            } else if (this.step == 17) {
                this.advanceStepC = true;
            }
        }

        this.eventCode = 0;
        this.cursorPosition = 0;
        // Every one-shot guard starts from the listener's completion flag. When it is true, song
        // ends skip markSection and onSongCompleted, and each of the four song offers in nextStep
        // turns itself off during its first showing.
        this.hasMelodyUnlock = this.listener.isCompleted();
        this.hasTempoUnlock = this.listener.isCompleted();
        this.hasRhythmUnlock = this.listener.isCompleted();
        this.buttonPressed = this.listener.isCompleted();
        this.finaleStarted = this.listener.isCompleted();
        this.fourthPassCallbackSent = this.listener.isCompleted();
        this.exitPending = this.listener.isCompleted();
        this.endStarted = this.listener.isCompleted();
        this.hasReachOutUnlock = this.listener.isCompleted();
        this.hasAuraLeeUnlock = this.listener.isCompleted();
        // The four intro backgrounds; the first one is also the starting currentBackground.
        this.currentBackground = SlotHolder.lessonBackgroundFirst;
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
        this.cursorSpriteNext = this.cursorSprite = SlotHolder.cursorDefault;
        this.random = new Random();

        Bitmap bg = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.blue_old);
        this.background = new BitmapSprite(bg, Graphics.BitmapConfig.ARGB4444);
    }

    // Moves the lesson one step forward; song steps of each mode may loop back to offer their song.
    private void nextStep() {
        // Clearing isAudioPlaying means a song that ends after this step change counts as played
        // with its backing track only if playPendingAudio runs again. The text restarts its fade
        // from alpha 50, and the current narration stops before the new step's audio loads at the
        // end.
        this.isAudioPlaying = false;
        this.idleTimer = 50;
        LessonStateX.stepTimer = 0.0f;
        stopPlayback();
        if (this.lessonMode == 1) {
            // Lesson 1 step 1 advances only once its finger image has slid up to y 175. The slide
            // takes about 1.6 s from 600 at 270 px/s; a press during it only clears the gates and
            // counts.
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
                if (this.hasTempoUnlock) {
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                    this.step = 36;
                }
            } else if (this.step == 35) {
                // On the warm-up result card, a retry result returns to the warm-up intro at 33
                // with C armed; any other result moves on to 36.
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
                // Each pass over 36 while the offer holds loops back to the warm-up at 34, with
                // its backing track opened by playWarmup and canUnlockJoyfulPraise set, so
                // loadLessonAudio at 36 later plays the combined song. The offer turns off on a
                // pass made while exitPending is already set, which makes that loop the last.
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
                    // The backing track waits in assetFdSecondary. advanceLesson starts it through
                    // playPendingAudio on the first correct note (eventCode 1) unless flashA is
                    // already set, and LessonSettings.playRequested can reload it.
                    playWarmup();
                    this.canUnlockJoyfulPraise = true;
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
                // As with the warm-up, next skips Ode to Joy only once hasMelodyUnlock shows it
                // was finished before. That skip also calls showInterstitial.
                if (this.hasMelodyUnlock) {
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                    this.step = 45;
                    this.listener.showInterstitial();
                }
            } else if (this.step == 44) {
                // A retry result on Ode to Joy's result card returns to step 41, two cards before
                // the play-along, with E armed.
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
                // Same loop as step 36, for Ode to Joy: back to 43 with the Righteous backing
                // track opened. The offer turns off on a pass made while endStarted is set.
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
                    loadOdeToJoyTrack();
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
            // Entering any step from 9 to 17 starts the panel sliding in from x -800, if a panel
            // is set. Entering step 21 starts it sliding out from 0.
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
            // Lesson 2 leaves step 1 only once lesson 2 is unlocked. Otherwise callbackSent is
            // cleared so updateLeftLesson asks the listener to unlock again on its next frame.
            if (this.step == 1) {
                if (AppContext.lesson2Unlocked) {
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
                this.advanceStepC = true;
                this.step++;
                this.bonusThreshold = 805;
                this.blinkOff = false;
            } else if (this.step == 13) {
                // As in lesson 1, next skips this play-along only once buttonPressed shows it was
                // finished before.
                if (this.buttonPressed) {
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                    this.step = 15;
                }
            } else if (this.step == 14) {
                // A retry result returns to step 12, one card before the play-along, with G armed.
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                    this.advanceStepC = true;
                    this.step = 12;
                } else {
                    this.step++;
                }
            } else if (this.step == 15) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // The step returns to 13 only if repeatSongStep is set or descriptorSecondary is
                // non-null when checked after loadReachOutTrack(). Otherwise the step stays at 15
                // with the reward already recorded.
                if (this.offerReachOutSong) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.advanceStepC = true;
                    this.bonusThreshold = 805;
                    this.blinkOff = false;
                    if (this.repeatSongStep) {
                        this.step = 13;
                    }
                    if (this.hasReachOutUnlock) {
                        this.offerReachOutSong = false;
                    }
                    loadReachOutTrack();
                    this.canUnlockReachOut = true;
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
                // Next skips Aura Lee only once hasRhythmUnlock shows it was finished before.
                if (this.hasRhythmUnlock) {
                    this.step = 20;
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                }
            } else if (this.step == 19) {
                // A retry result on Aura Lee's result card returns to step 16, with G armed.
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                    this.advanceStepC = true;
                    this.step = 16;
                } else {
                    this.step++;
                }
            } else if (this.step == 20) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // Same pattern as step 15: the step returns to 18 only via repeatSongStep or a
                // non-null descriptorSecondary after loadAuraLeeTrack().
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
                    loadAuraLeeTrack();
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
            // Lesson 3 leaves step 1 only once lesson 3 is unlocked; it asks again through
            // callbackSent, just as lesson 2 does.
            if (this.step == 1) {
                if (AppContext.lesson3Unlocked) {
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
                // Next skips this play-along only once finaleStarted shows it was finished before.
                if (this.finaleStarted) {
                    this.step = 14;
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                }
            } else if (this.step == 13) {
                // A retry result returns to step 10, the play-along's opening card, with C armed.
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
                // Step 14 loops back to the play-along once per screen. offerModeThreeReplay is
                // cleared at once, so the next pass moves on to 15.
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
                this.advanceStepC = true;
                this.step++;
                this.bonusThreshold = 805;
                this.blinkOff = false;
            } else if (this.step == 17) {
                // Next skips the counting piece only once fourthPassCallbackSent shows it was
                // finished before, and then calls showInterstitial.
                if (this.fourthPassCallbackSent) {
                    this.step = 19;
                    this.listener.showInterstitial();
                    clearStepFlags();
                    this.eventCode = 0;
                    this.cursorPosition = 0;
                }
            } else if (this.step == 18) {
                // A retry result on the counting piece's result card returns to step 14, with G
                // armed.
                if (this.resultImage == SlotHolder.resultRetry) {
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.blinkOff = false;
                    this.advanceStepC = true;
                    this.step = 14;
                } else {
                    this.step++;
                }
            } else if (this.step == 19) {
                clearStepFlags();
                this.eventCode = 0;
                this.cursorPosition = 0;
                // The Mexican Hat offer also runs once. It loops back to 17 with the slow backing
                // track prepared from storage, and sets canUnlockMexican, which changes step 14's
                // text and step 19's narration.
                if (this.offerMexicanHatSong) {
                    this.step = 17;
                    this.cursorAtPos1 = false;
                    this.active = false;
                    this.animSpeed = 140;
                    this.advanceStepC = true;
                    this.bonusThreshold = 805;
                    this.blinkOff = false;
                    this.offerMexicanHatSong = false;
                    loadMexicanHatTrack();
                    this.canUnlockMexican = true;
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
            // listener.show() runs on the two play-along steps and hide() on every other step.
            if (this.step != 12 && this.step != 17) {
                this.listener.hide();
            } else {
                this.listener.show();
            }
            // The panel slides in when step 2 is entered, if a panel is set, and slides out when
            // step 10 is entered.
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
            clearStepFlags();
            this.eventCode = 0;
            this.cursorPosition = 0;
            if (this.step == 1) {
                if (AppContext.lesson4Unlocked) {
                    this.step++;
                } else {
                    this.callbackSent = false;
                }
            }
        }
        // Persist the step, restart the image fade, then load audio for the new step.
        // loadLessonAudio reads step and the reward flags, so it runs only after the step is
        // final.
        this.listener.setStep(this.step);
        updateNoteSpacing(this.step);
        loadLessonAudio();
    }

    /**
     * Plays the primary audio slot from the start. A bundled asset in assetFdPrimary takes
     * precedence over a file in fileDescriptor. The int volume goes to both channels, and every
     * call site passes 1, full volume. After a successful start all four slot fields are cleared
     * and the asset descriptor is closed, so each prepared source plays once. With both primary
     * fields empty the player is only reset. Exceptions are printed and leave the slots as they
     * were.
     */
    private void playSfxFromDescriptor(int volume) {
        if (!this.audioEnabled) {
            return;
        }
        // reset() returns the player to its idle state, the only state in which MediaPlayer
        // accepts setDataSource.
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
            if (this.assetFdPrimary != null || this.fileDescriptor != null) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                float f = (float) volume;
                mediaPlayer.setVolume(f, f);
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                if (this.assetFdPrimary != null) {
                    this.assetFdPrimary.close();
                }
                // The secondary slot is cleared here too, so a backing track still waiting there
                // is dropped when narration starts.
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
     * Plays the secondary slot, the backing-song slot filled by openAssetSong or
     * prepareStoredTrack, at the given volume (0.2, 0.3 or 0.5 at the call sites). It does not
     * reset the player, because both fill methods already did. With both secondary fields empty it
     * asks the listener for this lesson's audio instead. A successful start clears all four slot
     * fields and closes the asset descriptor.
     */
    private void playPendingAudio(float f) {
        if (!this.audioEnabled) {
            return;
        }
        // isAudioPlaying is set before anything can fail. The song-end branches in the key
        // handlers read it to report the section, end the come-play prompts and save the key log.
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
            if (this.assetFdSecondary == null && this.descriptorSecondary == null) {
                this.listener.requestLessonAudio(this.lessonMode);
                return;
            }
            this.mediaPlayer.setVolume(f, f);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            if (this.assetFdSecondary != null) {
                this.assetFdSecondary.close();
            }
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
        // Like nextStep, this clears the audio flag, restarts the text fade from 50, zeroes the
        // hit and miss counts, clears the gates and stops narration, and does all of that before
        // the step changes.
        this.isAudioPlaying = false;
        LessonStateX.stepTimer = 0.0f;

        this.idleTimer = 50;

        this.eventCode = 0;
        this.cursorPosition = 0;
        clearStepFlags();
        stopPlayback();
        if (this.lessonMode == 1) {
            // In lesson 1, stepping back from the warm-up's result or reward card goes to the
            // warm-up intro at 33 with C armed, and back from Ode to Joy's result goes to 41 with
            // E armed. Every other card steps back by one, stopping at 0.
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
            // Lesson 2: back from the warm-up's result or reward card goes to 12, and back from
            // Aura Lee's goes to 16; both arm G.
            if (this.step == 15 || this.step == 14) {
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.blinkOff = false;
                this.advanceStepC = true;
                this.step = 12;
            } else if (this.step == 19 || this.step == 20) {
                this.cursorAtPos1 = false;
                this.active = false;
                this.animSpeed = 140;
                this.blinkOff = false;
                this.advanceStepC = true;
                this.step = 16;
            } else if (this.step > 0) {
                this.step--;
            }
        } else if (this.lessonMode == 3) {
            // Lesson 3: back from the first piece's result or reward card goes to 10 with C armed,
            // and back from the counting piece's goes to 14 with G armed.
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
                this.advanceStepC = true;
                this.step = 14;
            } else if (this.step > 0) {
                this.step--;
            }
            if (this.step == 12 || this.step == 17) {
                this.listener.show();
            } else {
                this.listener.hide();
            }
        }
        this.listener.setStep(this.step);
        updateNoteSpacing(this.step);
        // No audio is loaded at step 0, where the intro card takes over.
        if (this.step > 0) {
            loadLessonAudio();
        }
    }

    // Appends the event name to the session log, preceded by the milliseconds since the previous event.
    private void logEvent(String name) {
        // Keys are logged only while key logging is on. onRecordingStarted(false) turns it on, and
        // submitLessonRecording turns it off.
        if (!autoAdvance) {
            return;
        }
        if (this.lastEventNanos > 0) {
            // The gap is float milliseconds: 250,500,000 ns becomes 250.5, written between y and
            // z.
            this.elapsedMs = ((float) (System.nanoTime() - this.lastEventNanos)) / 1000000.0f;
            this.eventLog.append("y");
            this.eventLog.append(this.elapsedMs);
            this.eventLog.append("z");
        }
        this.eventLog.append("x");
        this.eventLog.append(name);
        this.eventLog.append("x");
        // The timestamp is taken after appending, so the next gap is measured from this key's log
        // time.
        this.lastEventNanos = System.nanoTime();
    }

    /**
     * Disarms all five expected-key gates. Until a handler or step change arms one again, every
     * letter key pressed on a play-along step counts as wrong.
     */
    private void clearStepFlags() {
        this.actionReady = false;
        this.blockFiveStarted = false;
        this.advanceStepB = false;
        this.eventFlagS = false;
        this.advanceStepC = false;
    }

    /**
     * Restarts the card image fade by dropping keyShadowColor to 80, except on steps whose image
     * has to stay steady. In lesson 1 these are steps below 6, steps 22 to 30 other than 25 and
     * 26, and the play-alongs 34 and 43. In lesson 2 they are steps 18 and 20. Lessons 3 and above
     * fade on every step.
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

    /**
     * Lesson screen: steps through the cards of a lesson, slides the menu and the cards,
     * and saves the keys played during the lesson as a recording.
     */

	public static boolean introShown;
	/**
	 * Key logging. onRecordingStarted(false) sets it. While it is set, logEvent records keys, the
	 * record button blinks, and song endings with a backing track, the record button and stop all
	 * save the log.
	 */
	public static boolean autoAdvance;
	public static boolean autoAdvance2;

	/** Set once the first warm-up sheet has scrolled past. */
	public static boolean firstBlockDone;

	/** Set once the second warm-up sheet has scrolled past. */
	public static boolean bonusOneStarted;
	public static boolean firstAudioDone;

	/** Set once the first Ode to Joy sheet has scrolled past. */
	public static boolean exerciseActive;

	/** Hits of the last finished sheet. */
	private int lastHitCount;

	/** Misses of the last finished sheet. */
	private int lastMissCount;

	private int menuIndex;

	/**
	 * Y of the sparkles. A correct key resets it to 250, and update lowers it at 150 px/s until it
	 * reaches 0 or less, where it jumps to -100, off screen.
	 */
	private int barWidth;

	private int padding;

	String missNotice = null;

	/** Background of the menu for the selected entry. */
	private Sized backgroundImage = SlotHolder.menuItem4Image;
	boolean cursorAtPos2;
	boolean cursorAtPos3;
	/**
	 * Entry 4 is selected at start, so touched keys begin in the octave that plays C as 60.
	 */
	boolean cursorAtPos4 = true;
	boolean cursorAtPos5;
	boolean cursorAtPos6;

	/**
	 * Second drift sprite, paired with cursorSprite; set at random on respawn.
	 */
	Sized activeScene;

	/**
	 * Set by the scroll arrows. animateSlide runs the slide in that direction and clears the flag
	 * when it ends.
	 */
	private boolean isUpScroll;
	private boolean isDownScroll;
	private boolean advanceStepA;
	/**
	 * True while the intro card slides up. The constructor, step 0 and every lesson switch set it;
	 * a tap during the slide jumps to its end.
	 */
	private boolean cardSliding;
	private boolean idleState;
	private boolean canResume;
	private boolean blockTwoStarted;

	/** Set when the warm-up is reached; shows the play prompt after it. */
	private boolean blockOneStarted;

	/** Set when Ode to Joy is reached; shows the play prompt after it. */
	private boolean canUnlockRighteous;
	/**
	 * Set when the Mexican Hat reward is offered. Step 14 then shows the play-again text, and step
	 * 19 uses narration index 14.
	 */
	private boolean canUnlockMexican;
	/**
	 * Set on lesson 3 step 16. Step 14's narration index and step 19's play-again prompt both
	 * depend on it.
	 */
	private boolean canUnlockSongFour;
	/**
	 * True while a lesson runs its cards; false during the intro, whose last frame sets it. The
	 * key regions and step arrows answer only while it is set, and draw shows the lesson card only
	 * then.
	 */
	private boolean active2;

	/**
	 * Set while key logging runs and a wrong key has paused the player. submitLessonRecording
	 * appends ".." to the label and clears it when LessonSettings.lessonMode is 1.
	 */
	boolean muted;

	/**
	 * Recording store, opened and closed around each saved key log.
	 */
	RecordingDatabase recorder2;

	/** Keys pressed during the lesson. */
	StringBuilder debugLog;

	/** Set once the lesson audio of step 1 has been started. */
	boolean isTipsPhase;

	/** Stops and resets the media player if it is playing. */
	private void stopPlayback() {
		try {
			// A player paused by a wrong note is not playing, so it is left paused here;
			// resetAndStart can resume it at the next correct note on a play-along step.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Slides the menu up or down and selects the next entry when the slide ends. */
	private void animateSlide(float delta) {
		// Up slides raise slideOffset at 700 px/s until -600, about 0.29 s from the -800 the up
		// arrow sets, then select the entry above. menuItem1 has nothing above it. slideOffset is
		// an int, so each step is truncated.
		if (isUpScroll) {
			if (slideOffset < -600) {
				slideOffset += 700 * delta;
			} else {
				slideOffset = -600;
				isUpScroll = false;

				if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem2Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem1Image;
					selectStateOne();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem3Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem2Image;
					selectStateTwo();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem4Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem3Image;
					selectStateThree();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem5Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem4Image;
					selectStateFour();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem6Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem5Image;
					selectStateFive();
				}
			}
		} else if (isDownScroll) {
			// Down slides lower it at 900 px/s until -300, about 0.33 s from the 0 the down arrow
			// sets, then select the entry below. menuItem6 has nothing below it.
			if (slideOffset > -300) {
				slideOffset -= 900 * delta;
			} else {
				slideOffset = -300;
				isDownScroll = false;

				if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem5Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem6Image;
					selectStateSix();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem4Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem5Image;
					selectStateFive();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem3Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem4Image;
					selectStateFour();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem2Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem3Image;
					selectStateThree();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem1Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem2Image;
					selectStateTwo();
				}
			}
		}
	}

	/** Selects menu entry 1. */
	private void selectStateOne() {
		// Each selectState method sets its own flag and clears the other five, so the first-true
		// checks in handleTouches and draw both see that entry.
		cursorAtPos1 = true;
		cursorAtPos2 = false;
		cursorAtPos3 = false;
		cursorAtPos4 = false;
		cursorAtPos5 = false;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 2. */
	private void selectStateTwo() {
		cursorAtPos1 = false;
		cursorAtPos2 = true;
		cursorAtPos3 = false;
		cursorAtPos4 = false;
		cursorAtPos5 = false;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 3. */
	private void selectStateThree() {
		cursorAtPos1 = false;
		cursorAtPos2 = false;
		cursorAtPos3 = true;
		cursorAtPos4 = false;
		cursorAtPos5 = false;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 4. */
	private void selectStateFour() {
		cursorAtPos1 = false;
		cursorAtPos2 = false;
		cursorAtPos3 = false;
		cursorAtPos4 = true;
		cursorAtPos5 = false;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 5. */
	private void selectStateFive() {
		cursorAtPos1 = false;
		cursorAtPos2 = false;
		cursorAtPos3 = false;
		cursorAtPos4 = false;
		cursorAtPos5 = true;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 6. */
	private void selectStateSix() {
		cursorAtPos1 = false;
		cursorAtPos2 = false;
		cursorAtPos3 = false;
		cursorAtPos4 = false;
		cursorAtPos5 = false;
		cursorAtPos6 = true;
	}

	/** Sets the card text size and gap for the current unlock lesson. */
	private void applyUnlockSizing() {
		// The checks run in this order, so isEnglish wins over isJapanese and isJapanese over the grouped flags.
		// With none of them set, the size falls back to 30 with a gap of 95.
		if (UnlockLesson.isEnglish) {
			textSize = 34;
			gapTop = 210;
		} else if (UnlockLesson.isJapanese) {
			textSize = 32;
			gapTop = 210;
		} else if (UnlockLesson.isSpanish
				|| UnlockLesson.isIndonesian
				|| UnlockLesson.isPortuguese
				|| UnlockLesson.isArabic
				|| UnlockLesson.isGerman
				|| UnlockLesson.isFrench) {
			textSize = 32;
			gapTop = 210;
		} else if (UnlockLesson.isRussian) {
			textSize = 32;
			gapTop = 190;
		} else {
			textSize = 30;
			gapTop = 95;
		}
	}

	/** Saves the keys pressed during the lesson as a recording. */
	private void submitLessonRecording() {
		// Logging stops first, so even an empty log ends the recording.
		autoAdvance = false;

		String rawCursor = eventLog.toString();

		// The next log starts without a gap entry.
		lastEventNanos = 0;

		// A log with no keys only shows a toast; nothing is stored and the listener is not told.
		if (rawCursor.trim().equals("")) {
			listener.showToast(LessonSettings.context.getString(R.string.no_key_pressed), 1);
			return;
		}

		String recordingClip = currentTimestamp();

		String displaySegment = instructionText;

		// Instructions longer than 51 characters keep their first 50 plus "..", so a 60-character
		// text becomes 52 characters. A text of exactly 51 characters is kept whole.
		if (displaySegment.length() > 51) {
			displaySegment = displaySegment.substring(0, 50) + "..";
		}

		// Cards without text, such as the play-along steps, use the timestamp in its place.
		if (displaySegment.equals("")) {
			displaySegment = recordingClip;
		}

		// Title built from the R.string.lesson word, the lesson number and the text. Example:
		// lesson 2 on a card reading Play Aura Lee gives that word, then " 2 - Play Aura Lee".
		String displayTitle = LessonSettings.context.getString(R.string.lesson)
				+ " "
				+ lessonMode
				+ " - "
				+ displaySegment;

		// muted is cleared here, so only a save in a muted stretch adds ".." to its label.
		String label = rewardMessage;
		if (muted && LessonSettings.lessonMode == 1 && rewardMessage != null) {
			label = rewardMessage + "..";
			muted = false;
		}

		// Inserts the title, the key log, the timestamp, the type "lesson", the acoustic sound
		// name, the label and two "0" fields. The database is opened and closed around this single
		// insert.
		recorder2.openDatabase();
		recorder2.insertRecord(
				displayTitle,
				rawCursor,
				recordingClip,
				"lesson",
				LessonSettings.context.getString(R.string.acoustic_real),
				label,
				"0",
				"0",
				"");
		recorder2.closeDatabase();

		// The listener gets the log before eventLog is cleared, and saveResult receives the copy
		// held in rawCursor, so clearing the builder affects neither call.
		listener.onRecordingSaved(displayTitle, recordingClip, rawCursor);

		eventLog.setLength(0);
		listener.saveResult(
				displayTitle,
				rawCursor,
				LessonSettings.context.getString(R.string.acoustic_real),
				"lesson",
				label,
				0L,
				0L,
				0.0f);
	}

	/** Moves the card up until it reaches its resting position. */
	private void moveCardUp(float delta) {
		if (!cardSliding) {
			return;
		}

		// The top buttons stay hidden while the card moves.
		cardMoving = false;

		// hintY is an int, so each frame's step is truncated. At 60 frames/s, 600 - 6.17 gives
		// 593, so the card moves 7 px per frame and covers the 454 px to 146 in about 1.1 s,
		// rather than the 1.23 s that 370 px/s alone would give.
		if (hintY > 146) {
			hintY -= 370 * delta;
		} else {
			// Arriving starts the timed intro in update: first the background cycle, then the
			// title card at 1.3 s.
			hintY = 146;
			introRunning = true;
			cardReady = true;
			cardSliding = false;
		}
	}

	/** Updates the card text, image and positions for the current lesson step. */
	private void runLessonStep(float delta) {
		if (!active2) {
			return;
		}

		// Runs every frame while the lesson is active, so most cases rewrite the same values each
		// frame. Only the sliding, scrolling and result cases change anything from one frame to
		// the next.
		switch (step) {
		case 0:
			// Step 0, reached by stepping back from 1, stops the lesson and slides the intro card
			// back in.
			active2 = false;
			cardSliding = true;
			break;

		case 1:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.fingerNumbersImage;

			bonusThreshold = 60;

			titleText = LessonSettings.context.getString(R.string.lesson_one);

			// The finger image slides up from y 600 at 270 px/s while the text stays hidden. Once
			// it reaches 175, the title changes and the step's narration loads, once per visit
			// because of isTipsPhase. Until then getAudioUrlForCurrentSection picks narration 0,
			// since it tests for y above 175.
			if (beatIndex > 175) {
				beatIndex -= 270 * delta;
				idleTimer = 0;
			} else {
				beatIndex = 175;

				titleText = LessonSettings.context.getString(R.string.fingers_numbers);

				textSize = 45;
				gapTop = 180;

				if (!isTipsPhase) {
					loadLessonAudio();
					isTipsPhase = true;
				}
			}
			break;

		case 2:
			// Leaving step 1 re-arms its one-time narration for the next visit.
			isTipsPhase = false;
			textSize = 28;
			gapTop = 71;

			titleText = LessonSettings.context.getString(R.string.the_thumb_is);
			break;

		case 3:
			textSize = 26;
			gapTop = 62;

			titleText = LessonSettings.context.getString(R.string.move_each_finger);
			break;

		case 4:
			// y 600 hides the image on this text-only card.
			beatIndex = 600;
			textSize = 45;
			gapTop = 210;

			titleText = LessonSettings.context.getString(R.string.the_keyboard);
			break;

		case 5:
			titleText = LessonSettings.context.getString(R.string.the_keyboard_is);
			textSize = 22.4f;
			gapTop = 64;
			break;

		case 6:
			bonusThreshold = 37;
			beatIndex = 200;
			currentImage = com.belrevex.realpianoteacher.SlotHolder.blackKeysImage;
			textSize = 25.4f;
			gapTop = 64;

			titleText = LessonSettings.context.getString(R.string.the_black_keys_are);
			break;

		case 7:
			bonusThreshold = 90;
			beatIndex = 100;
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyGroupsImage;
			textSize = 25.4f;
			gapTop = 64;

			// An empty text hides the hint box, which draw shows only for texts longer than one
			// character.
			titleText = "";
			break;

		case 8:
			bonusThreshold = 454;
			beatIndex = 175;
			currentImage = com.belrevex.realpianoteacher.SlotHolder.twoBlackKeysImage;
			textSize = 26;
			gapTop = 55;

			titleText = LessonSettings.context.getString(R.string.you_can_use_nav);
			break;

		case 9:
			beatIndex = 600;
			textSize = 24;
			gapTop = 65;

			titleText = LessonSettings.context.getString(R.string.play_from_left);
			break;

		case 10:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.twoBlackKeysImage;

			bonusThreshold = 19;
			beatIndex = 225;
			textSize = 24;
			gapTop = 220;

			titleText = LessonSettings.context.getString(R.string.play_two_black_keys);
			break;

		case 11:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.threeBlackKeysImage;

			bonusThreshold = 258;
			beatIndex = 225;
			textSize = 24;
			gapTop = 217;

			titleText = LessonSettings.context.getString(R.string.play_three_black_keys);
			break;

		case 12:
			beatIndex = 600;
			textSize = 45;
			gapTop = 180;

			titleText = LessonSettings.context.getString(R.string.name_that_key);
			break;

		case 13:
			beatIndex = 600;
			titleText = LessonSettings.context.getString(R.string.piano_keys_are);
			textSize = 26;
			gapTop = 100;
			break;

		case 14:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 421;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_a);
			textSize = 32;
			gapTop = 117;
			break;

		case 15:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 499;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_b);
			textSize = 45;
			gapTop = 180;
			break;

		case 16:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 23;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_c);
			textSize = 45;
			gapTop = 180;
			break;

		case 17:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 96;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_d);
			textSize = 45;
			gapTop = 180;
			break;

		case 18:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 180;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_e);
			textSize = 45;
			gapTop = 180;
			break;

		case 19:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 257;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_f);
			textSize = 45;
			gapTop = 180;
			break;

		case 20:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 355;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_g);
			textSize = 45;
			gapTop = 180;
			break;

		case 21:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.rightHandCPositionImage;

			bonusThreshold = 49;
			beatIndex = 175;

			titleText = LessonSettings.context.getString(R.string.right_hand_c_position);
			textSize = 40;
			gapTop = 120;
			break;

		case 22:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.rightHandCPositionImage;

			bonusThreshold = 49;
			beatIndex = 175;

			titleText = LessonSettings.context.getString(R.string.the_first_finger);
			textSize = 32;
			gapTop = 83;
			break;

		case 23:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.rightHandCPositionImage;

			bonusThreshold = 49;
			beatIndex = 175;

			titleText = LessonSettings.context.getString(R.string.let_the_remaining);
			textSize = 22;
			gapTop = 65;
			break;

		case 24:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.rightHandCPositionImage;

			bonusThreshold = 49;
			beatIndex = 175;

			titleText = LessonSettings.context.getString(R.string.the_names_of_the_five);
			textSize = 19;
			gapTop = 65;
			break;

		case 25:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.notes_for_this);
			textSize = 22;
			gapTop = 62;
			break;

		case 26:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleClefImage;

			bonusThreshold = 47;
			beatIndex = 117;

			titleText = LessonSettings.context.getString(R.string.the_treble_clef);
			textSize = 22;
			gapTop = 88;
			break;

		case 27:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleStaffImage;

			// Steps 27 to 30 share this staff image at (-5, 221). updateNoteSpacing skips their
			// fade, so the image stays steady across those cards.
			bonusThreshold = -5;
			beatIndex = 221;

			titleText = LessonSettings.context.getString(R.string.the_treble_staff_has);
			textSize = 25;
			gapTop = 105;
			break;

		case 28:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleStaffImage;

			bonusThreshold = -5;
			beatIndex = 221;

			titleText = LessonSettings.context.getString(R.string.middle_c);
			textSize = 19;
			gapTop = 65;
			break;

		case 29:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleStaffImage;
			bonusThreshold = -5;
			beatIndex = 221;

			titleText = LessonSettings.context.getString(R.string.d_is_written);
			textSize = 25;
			gapTop = 100;
			break;

		case 30:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleStaffImage;
			bonusThreshold = -5;
			beatIndex = 221;

			titleText = LessonSettings.context.getString(R.string.each_next_higher);
			textSize = 19;
			gapTop = 65;
			break;

		case 31:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.right_hand_warm_up);
			textSize = 45;
			gapTop = 85;
			break;

		case 32:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.play_the_following_warm_up);
			textSize = 35;
			gapTop = 95;
			break;

		case 33:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.say_the_name_of);
			textSize = 25;
			gapTop = 80;

			// Entering the warm-up intro clears both sheet-page flags and blinkOff, and sets
			// blockOneStarted so that step 36 shows the come-play prompt.
			firstBlockDone = false;
			bonusOneStarted = false;
			blinkOff = false;

			blockOneStarted = true;
			break;

		case 34:
			titleText = "";

			if (!firstBlockDone) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.warmUpSheet1Image;
			}

			beatIndex = 117;

			if (step == 34) {
				if (bonusThreshold <= 0 && !blinkOff) {
					animSpeed = 0;
				}

				// Scroll the sheet left; once it is past, show the next sheet or finish
				if (bonusThreshold > -1437.5) {
					bonusThreshold -= animSpeed * LessonSettings.speedFactor * delta;
				} else {
					// A sheet has passed once its x drops to -1437.5 or below, 2242.5 px after its
					// start at 805. The first and second passes swap in the next page and restart
					// it at 805; the third pass ends the song.
					bonusThreshold = 805;

					if (!firstBlockDone) {
						firstBlockDone = true;
						currentImage = com.belrevex.realpianoteacher.SlotHolder.warmUpSheet2Image;
						blinkOff = false;
					} else if (!bonusOneStarted) {
						bonusOneStarted = true;
						currentImage = com.belrevex.realpianoteacher.SlotHolder.warmUpSheet3Image;
						blinkOff = false;
					} else {
						// markSection runs only the first time. hasTempoUnlock also lets nextStep
						// skip this play-along later.
						if (!hasTempoUnlock) {
							listener.markSection();
							hasTempoUnlock = true;
						}

						blinkOff = false;
						clearStepFlags();

						// The counts are frozen for the result card, then zeroed for the next
						// play-along. Reaching note 30 in advanceLesson or handleActionReadyKey
						// ends the song the same way.
						step = 35;
						lastHitCount = eventCode;
						lastMissCount = cursorPosition;
						eventCode = 0;
						cursorPosition = 0;

						// A chime plays at full volume. The result image starts above the screen
						// at y -200 and slides down on step 35, and showInterstitial is called.
						com.belrevex.realpianoteacher.SlotHolder.audioPlayer.play(1.0f);
						bonusThreshold = 249;
						beatIndex = -200;

						listener.showInterstitial();
					}
				}
			}
			break;

		case 35:
			// Grade from the frozen counts: more than 6 misses is poor, and the image moves to x
			// 125; otherwise misses of at least half the hits (integer division) is fair; anything
			// else is good. Examples: 20 hits with 8 misses is poor, 10 hits with 5 misses is
			// fair, 20 hits with 6 misses is good.
			bonusThreshold = 230;

			if (lastMissCount > 6) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultPoorImage;
				bonusThreshold = 125;
			} else if (lastMissCount >= lastHitCount / 2) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultFairImage;
			} else {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultGoodImage;
			}

			// The result slides down to y 90 at 1.5 × animSpeed. At 140 that is 210 px/s, about
			// 1.4 s from -200.
			if (beatIndex < 90) {
				beatIndex += animSpeed * 1.5f * delta;
			} else {
				beatIndex = 90;
			}

			titleText = "";
			textSize = 35;
			gapTop = 90;

			blinkOff = false;
			// Clearing the page flags here lets a retry start again from the first sheet.
			firstBlockDone = false;
			bonusOneStarted = false;
			break;

		case 36:
			// blockOneStarted holds from step 33 until a warm-up played with its backing track
			// ends. While it holds, this card is the come-play prompt; after that it introduces
			// quarter and half notes.
			if (blockOneStarted) {
				bonusThreshold = 320;
				beatIndex = 173;
				currentImage = com.belrevex.realpianoteacher.SlotHolder.warmUpComePlayImage;

				applyUnlockSizing();
				titleText = LessonSettings.context.getString(R.string.come_play_with_me);
			} else {
				beatIndex = 700;
				bonusThreshold = 805;

				firstBlockDone = false;
				bonusOneStarted = false;

				titleText = LessonSettings.context.getString(R.string.quarter_and_half_notes);
				textSize = 35;
				gapTop = 115;
			}

			break;

		// x -800 here, and y -800 on the next card, move the image off the card for these
		// text-only steps.
		case 37:
			beatIndex = 249;
			bonusThreshold = -800;

			titleText = LessonSettings.context.getString(R.string.music_is_made);
			textSize = 25;
			gapTop = 80;

			firstBlockDone = false;
			bonusOneStarted = false;
			break;

		case 38:
			bonusThreshold = 249;
			beatIndex = -800;

			titleText = LessonSettings.context.getString(R.string.we_write_those);
			textSize = 18.7f;
			gapTop = 62;
			break;

		case 39:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.quarterNoteImage;

			bonusThreshold = 180;
			beatIndex = 173;

			titleText = LessonSettings.context.getString(R.string.the_quarter_note);
			textSize = 45;
			gapTop = 110;
			break;

		case 40:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.halfNoteImage;

			bonusThreshold = 180;
			beatIndex = 173;

			titleText = LessonSettings.context.getString(R.string.the_half_note);
			textSize = 45;
			gapTop = 150;
			break;

		case 41:
			beatIndex = 700;
			bonusThreshold = 805;

			titleText = LessonSettings.context.getString(R.string.play_ode_to_joy);
			textSize = 45;
			gapTop = 140;
			break;

		case 42:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.theme_from_beethoven);
			textSize = 20;
			gapTop = 95;

			// Entering Ode to Joy's intro clears its page flag and sets canUnlockRighteous, so
			// step 45 shows the come-play prompt.
			exerciseActive = false;
			canUnlockRighteous = true;
			break;

		case 43:
			titleText = "";

			if (!exerciseActive) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.odeToJoySheet1Image;
			}

			beatIndex = 117;

			if (step == 43) {
				if (bonusThreshold <= 0 && !blinkOff) {
					animSpeed = 0;
				}

				// Scroll the sheet left; once it is past, show the next sheet or finish
				if (bonusThreshold > -1437.5) {
					bonusThreshold -= animSpeed * LessonSettings.speedFactor * delta;
				} else {
					bonusThreshold = 805;

					// Ode to Joy has two pages: the first pass swaps to the second sheet, and the
					// second pass ends the song.
					if (!exerciseActive) {
						exerciseActive = true;
						currentImage = com.belrevex.realpianoteacher.SlotHolder.odeToJoySheet2Image;
						blinkOff = false;
					} else {
						if (!hasMelodyUnlock) {
							listener.markSection();
							hasMelodyUnlock = true;
						}

						clearStepFlags();
						blinkOff = false;

						step = 44;
						com.belrevex.realpianoteacher.SlotHolder.audioPlayer.play(1.0f);

						// Unlike the warm-up, the song's recording plays as the result appears,
						// from a bundled asset through the primary slot.
						openAssetFile("english_audio/odetojoy.ogg");
						playSfxFromDescriptor(1);

						lastHitCount = eventCode;
						lastMissCount = cursorPosition;
						eventCode = 0;
						cursorPosition = 0;

						bonusThreshold = 249;
						beatIndex = -200;

						listener.showInterstitial();
					}
				}
			}
			break;

		case 44:
			bonusThreshold = 230;

			if (lastMissCount > 6) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultPoorImage;
				bonusThreshold = 125;
			} else if (lastMissCount >= lastHitCount / 2) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultFairImage;
			} else {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultGoodImage;
			}

			// This result image slides at a fixed 300 px/s, about 0.97 s from -200 to 90.
			if (beatIndex < 90) {
				beatIndex += 300 * delta;
			} else {
				beatIndex = 90;
			}

			titleText = "";
			textSize = 35;
			gapTop = 90;
			exerciseActive = false;
			break;

		case 45:
			// Once a play with the backing track has cleared canUnlockRighteous, step 45 ends
			// lesson 1: lesson 2 becomes the saved level, its step 1 is persisted, and the intro
			// card replays for it.
			if (canUnlockRighteous) {
				bonusThreshold = 320;
				beatIndex = 173;
				currentImage = com.belrevex.realpianoteacher.SlotHolder.odeToJoyComePlayImage;

				applyUnlockSizing();
				titleText = LessonSettings.context.getString(R.string.come_play_with_me);
			} else {
				bonusThreshold = 805;
				beatIndex = 600;
				textSize = 30;

				lessonMode = 2;
				listener.setLevel(2);

				step = 1;
				// furthestStep 2 opens lesson 2 in the lesson list without waiting for a new
				// screen.
				furthestStep = 2;
				listener.setStep(1);

				active2 = false;
				cardSliding = true;
			}
			break;
		}
		// The steps of lesson 1 write their card text as titleText; the card draws instructionText.
		instructionText = titleText;
	}

    /**
     * Page flags for the multi-sheet play-alongs. bonusTwoStarted and secondRoundDone cover pages
     * 2 and 3 of lesson 2's warm-up, stageTwoUnlocked covers Aura Lee's second page, and
     * bonusThreeStarted and bonusFourStarted cover lesson 3's two pieces. They are static, so
     * every instance shares them.
     */
    public static boolean bonusTwoStarted;
    public static boolean secondRoundDone;
    public static boolean stageTwoUnlocked;
    public static boolean bonusThreeStarted;
    public static boolean bonusFourStarted;
    private int beatCount;
    boolean eventFlagS;
    boolean aPressed;
    boolean animatingDown;
    AssetFileDescriptor assetFd;
    boolean bPressed;
    boolean finished3;
    private boolean advanceStepC;
    private boolean animatingLayerFour;
    private boolean animatingLayerFive;
    boolean aSharpPressed;
    private boolean blockThreeStarted;
    private boolean bonusBStarted;
    /**
     * Highest lesson this screen has moved into by finishing one. It starts at 0, so finishing
     * lesson 2 saves level 3 and finishing lesson 3 saves level 4.
     */
    int unlockedLesson;
    private int secondaryGap;
    /**
     * Report-once guards for markSection at the scrolled-off end of lesson 2's warm-up and lesson
     * 3's first piece.
     */
    private boolean roundOneReported;
    private boolean roundThreeReported;

    /**
     * Handler for every A key. A is never an expected note, so on any play-along step it counts as
     * wrong. Elsewhere it only lights the A key in draw until endFrame clears it.
     */
    private void onLeftKeyPressed() {
        aPressed = true;
        if (lessonMode == 1 && (step == 34 || step == 43)) {
            pausePlayback();
            return;
        }
        if (lessonMode == 2 && (step == 13 || step == 18)) {
            pausePlayback();
        } else if (lessonMode == 3 && (step == 12 || step == 17)) {
            pausePlayback();
        }
    }

    /**
     * Per-frame card setup for lesson 2, the left-hand lesson. It follows runLessonStep's pattern
     * but writes instructionText directly.
     */
    private void updateLeftLesson(float deltaTime) {
        if (!active2) {
            return;
        }
        int step = this.step;
        switch (step) {
            case 0:
                active2 = false;
                cardSliding = true;
                break;
            case 1:
                // Locked: ask the listener once, hide the image and text, and return before
                // anything else is set.
                if (!AppContext.lesson2Unlocked) {
                    if (!callbackSent) {
                        listener.unlock();
                        callbackSent = true;
                    }
                    beatIndex = 700;
                    instructionText = "";
                    return;
                }
                currentImage = SlotHolder.leftHandPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.left_hand_c_position);
                textSize = 45.0F;
                gapTop = 120;
                break;
            case 2:
                currentImage = SlotHolder.leftHandPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.the_fifth_finger);
                textSize = 23.0F;
                gapTop = 62;
                break;
            case 3:
                currentImage = SlotHolder.leftHandPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.let_the_remaining);
                textSize = 22.0F;
                gapTop = 65;
                break;
            case 4:
                currentImage = SlotHolder.leftHandPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.the_names_of_the_five_left);
                textSize = 18.0F;
                gapTop = 65;
                break;
            case 5:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.notes_for_this_left);
                textSize = 22.0F;
                gapTop = 62;
                break;
            case 6:
                currentImage = SlotHolder.bassClefImage;
                bonusThreshold = 65;
                beatIndex = 117;
                instructionText = LessonSettings.context.getString(R.string.the_bass_clef);
                textSize = 22.0F;
                gapTop = 120;
                break;
            case 7:
                currentImage = SlotHolder.bassStaffImage;
                bonusThreshold = -5;
                beatIndex = 221;
                instructionText = LessonSettings.context.getString(R.string.the_bass_staff_has);
                textSize = 25.0F;
                gapTop = 105;
                break;
            case 8:
                currentImage = SlotHolder.bassStaffImage;
                bonusThreshold = -5;
                beatIndex = 221;
                instructionText = LessonSettings.context.getString(R.string.the_c_played_by);
                textSize = 19.0F;
                gapTop = 65;
                break;
            case 9:
                currentImage = SlotHolder.bassStaffImage;
                bonusThreshold = -5;
                beatIndex = 221;
                instructionText = LessonSettings.context.getString(R.string.each_next_higher);
                textSize = 19.0F;
                gapTop = 65;
                break;
            case 10:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.left_hand_warm_up);
                textSize = 45.0F;
                gapTop = 85;
                break;
            case 11:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.play_the_following_warm_up);
                textSize = 35.0F;
                gapTop = 95;
                break;
            case 12:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.say_the_name_of);
                textSize = 25.0F;
                gapTop = 80;
                // Entering the warm-up intro clears both page flags. animatingLayerFour makes step
                // 15 show the come-play prompt and starts update's badge drift.
                bonusTwoStarted = false;
                secondRoundDone = false;
                blinkOff = false;
                animatingLayerFour = true;
                break;
            case 13:
                instructionText = "";
                if (!bonusTwoStarted) {
                    currentImage = SlotHolder.leftWarmUpSheet1;
                }
                beatIndex = 117;
                if (step == 13) {
                    int threshold = bonusThreshold;
                    if (threshold <= 0 && !blinkOff) {
                        animSpeed = 0;
                    }
                    // Scroll the sheet to the left until it has left the screen
                    if (threshold > -1437.5) {
                        bonusThreshold = (int) (threshold - animSpeed * LessonSettings.speedFactor * deltaTime);
                        break;
                    }
                    // Three pages, as in lesson 1's warm-up: the first two passes swap sheets, and
                    // the third ends the song.
                    bonusThreshold = 805;
                    if (!bonusTwoStarted) {
                        bonusTwoStarted = true;
                        currentImage = SlotHolder.leftWarmUpSheet2;
                        blinkOff = false;
                        break;
                    }
                    if (!secondRoundDone) {
                        secondRoundDone = true;
                        currentImage = SlotHolder.leftWarmUpSheet3;
                        blinkOff = false;
                        break;
                    }
                    if (!roundOneReported) {
                        listener.markSection();
                        roundOneReported = true;
                    }
                    // Unlike lesson 1, this scrolled-off ending plays no recording and calls no
                    // interstitial.
                    this.step = 14;
                    SlotHolder.AudioPlayer.play(1.0F);
                    bonusThreshold = 249;
                    beatIndex = -200;
                    blinkOff = false;
                    clearStepFlags();
                    lastHitCount = eventCode;
                    lastMissCount = cursorPosition;
                    eventCode = 0;
                    cursorPosition = 0;
                }
                break;
            case 14: {
                // Graded like lesson 1: more than 6 misses is poor, and misses of at least half
                // the hits is fair.
                bonusThreshold = 230;
                int missCount = lastMissCount;
                if (missCount > 6) {
                    currentImage = SlotHolder.highResultImage;
                    bonusThreshold = 125;
                } else if (missCount >= lastHitCount / 2) {
                    currentImage = SlotHolder.middleResultImage;
                } else {
                    currentImage = SlotHolder.lowResultImage;
                }
                // Slide the result image down to its resting place
                int index = beatIndex;
                if (index < 90) {
                    beatIndex = (int) (index + animSpeed * 1.5F * deltaTime);
                } else {
                    beatIndex = 90;
                }
                instructionText = "";
                textSize = 35.0F;
                gapTop = 90;
                bonusTwoStarted = false;
                secondRoundDone = false;
                break;
            }
            case 15:
                // The come-play prompt shows until the warm-up ends with its backing track
                // playing, which clears animatingLayerFour. After that this card introduces the
                // whole note.
                if (animatingLayerFour) {
                    bonusThreshold = 320;
                    beatIndex = 173;
                    currentImage = SlotHolder.comePlayImage1;
                    applyUnlockSizing();
                    instructionText = LessonSettings.context.getString(R.string.come_play_with_me);
                    break;
                }
                bonusTwoStarted = false;
                secondRoundDone = false;
                currentImage = SlotHolder.wholeNoteImage;
                bonusThreshold = 180;
                beatIndex = 173;
                instructionText = LessonSettings.context.getString(R.string.the_whole_note);
                textSize = 45.0F;
                gapTop = 110;
                break;
            case 16:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.play_aura_lee);
                textSize = 45.0F;
                gapTop = 140;
                break;
            case 17:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.this_aura_lee);
                textSize = 16.9F;
                gapTop = 56;
                // Entering Aura Lee's intro clears its page flag. animatingLayerFive makes step 20
                // show the come-play prompt.
                stageTwoUnlocked = false;
                blinkOff = false;
                animatingLayerFive = true;
                break;
            case 18:
                instructionText = "";
                if (!stageTwoUnlocked) {
                    currentImage = SlotHolder.auraLeeSheet1;
                }
                beatIndex = 117;
                if (step == 18) {
                    int threshold = bonusThreshold;
                    if (threshold <= 0 && !blinkOff) {
                        animSpeed = 0;
                    }
                    // The first sheet is longer and scrolls further than the second
                    boolean unlocked = stageTwoUnlocked;
                    // Measured from the 805 start, the first page travels 2530 px and the second
                    // 2242.5 px before the song moves on.
                    if (!unlocked && threshold > -1724.9999999999998 || unlocked && threshold > -1437.5) {
                        bonusThreshold = (int) (threshold - animSpeed * LessonSettings.speedFactor * deltaTime);
                        break;
                    }
                    bonusThreshold = 805;
                    if (!unlocked) {
                        stageTwoUnlocked = true;
                        currentImage = SlotHolder.auraLeeSheet2;
                        blinkOff = false;
                        break;
                    }
                    if (!hasRhythmUnlock) {
                        listener.markSection();
                        hasRhythmUnlock = true;
                    }
                    // step is set to 19 first, so getAudioUrlForCurrentSection takes its lesson 2
                    // step 19 branch and the file prepared is the Aura Lee recording.
                    this.step = 19;
                    SlotHolder.AudioPlayer.play(1.0F);
                    prepareTrackFile(getAudioUrlForCurrentSection());
                    playSfxFromDescriptor(1);
                    bonusThreshold = 249;
                    beatIndex = -200;
                    blinkOff = false;
                    clearStepFlags();
                    lastHitCount = eventCode;
                    lastMissCount = cursorPosition;
                    eventCode = 0;
                    cursorPosition = 0;
                }
                break;
            case 19: {
                bonusThreshold = 230;
                int missCount = lastMissCount;
                // Aura Lee is graded more leniently: poor needs more than 7 misses.
                if (missCount > 7) {
                    currentImage = SlotHolder.highResultImage;
                    bonusThreshold = 125;
                } else if (missCount >= lastHitCount / 2) {
                    currentImage = SlotHolder.middleResultImage;
                } else {
                    currentImage = SlotHolder.lowResultImage;
                }
                int index = beatIndex;
                if (index < 90) {
                    beatIndex = (int) (index + animSpeed * 1.5F * deltaTime);
                } else {
                    beatIndex = 90;
                }
                instructionText = "";
                textSize = 35.0F;
                gapTop = 90;
                stageTwoUnlocked = false;
                break;
            }
            case 20:
                // As with step 15, the prompt shows until a play with the backing track clears
                // animatingLayerFive. Then the lesson hands over to lesson 3 and the intro
                // replays.
                if (animatingLayerFive) {
                    bonusThreshold = 320;
                    beatIndex = 173;
                    currentImage = SlotHolder.comePlayImage2;
                    applyUnlockSizing();
                    instructionText = LessonSettings.context.getString(R.string.come_play_with_me);
                    break;
                }
                bonusThreshold = 805;
                beatIndex = 600;
                textSize = 30.0F;
                // Move on to lesson 3
                lessonMode = 3;
                // Only raises the saved level, never lowers it.
                if (3 > unlockedLesson) {
                    listener.setLevel(3);
                }
                this.step = 1;
                unlockedLesson = 3;
                listener.setStep(1);
                active2 = false;
                cardSliding = true;
                break;
            default:
                break;
        }
    }

    /**
     * Handler for every A sharp key. Like the A handler, it counts as wrong on any play-along step
     * and otherwise only lights the key.
     */
    private void onRightKeyPressed() {
        aSharpPressed = true;
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
                return;
            }
        }
        if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
                return;
            }
        }
        if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
                return;
            }
        }
    }

    /**
     * Per-frame card setup for lesson 3, the grand-staff lesson, following lesson 2's pattern.
     */
    private void updateRightLesson(float deltaTime) {
        if (!active2) {
            return;
        }
        int step = this.step;
        switch (step) {
            case 0:
                active2 = false;
                cardSliding = true;
                break;
            case 1:
                // Same unlock gate as lesson 2, applied to lesson 3.
                if (!AppContext.lesson3Unlocked) {
                    if (!callbackSent) {
                        listener.unlock();
                        callbackSent = true;
                    }
                    beatIndex = 700;
                    instructionText = "";
                    return;
                }
                currentImage = SlotHolder.handPositionImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.right_left_hand_position);
                textSize = 38.0F;
                gapTop = 80;
                break;
            case 2:
                currentImage = SlotHolder.grandStaffImage;
                bonusThreshold = 0;
                beatIndex = 176;
                instructionText = LessonSettings.context.getString(R.string.the_grand_staff);
                textSize = 45.0F;
                gapTop = 150;
                break;
            case 3:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.the_grand_staff_info);
                textSize = 17.0F;
                gapTop = 35;
                break;
            case 4:
                currentImage = SlotHolder.timeSignatureTitleImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.time_signature_title);
                textSize = 45.0F;
                gapTop = 150;
                break;
            case 5:
                currentImage = SlotHolder.timeSignatureImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.time_signature);
                textSize = 19.0F;
                gapTop = 45;
                break;
            case 6:
                currentImage = SlotHolder.fourMeansImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.four_means);
                textSize = 30.0F;
                gapTop = 95;
                break;
            case 7:
                currentImage = SlotHolder.fourMeansTwoImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.four_means_two);
                textSize = 27.0F;
                gapTop = 88;
                break;
            case 8:
                currentImage = SlotHolder.timeSignatureNumbersImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.the_top_number);
                textSize = 18.0F;
                gapTop = 47;
                break;
            case 9:
                currentImage = SlotHolder.timeSignatureNumbersImage;
                bonusThreshold = 49;
                beatIndex = 175;
                instructionText = LessonSettings.context.getString(R.string.the_bottom_number);
                textSize = 18.0F;
                gapTop = 47;
                break;
            case 10:
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.playing_on_grand);
                textSize = 35.0F;
                gapTop = 85;
                break;
            case 11:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.only_the_starting);
                textSize = 23.0F;
                gapTop = 57;
                // Entering the first piece's intro clears its page flag so the piece starts on
                // sheet 1.
                bonusThreeStarted = false;
                break;
            case 12:
                instructionText = "";
                if (!bonusThreeStarted) {
                    currentImage = SlotHolder.grandStaffSheet1;
                }
                // y 5 places the grand-staff sheet near the top of the card.
                beatIndex = 5;
                if (step == 12) {
                    int threshold = bonusThreshold;
                    if (threshold <= 0 && !blinkOff) {
                        animSpeed = 0;
                    }
                    // Scroll the sheet to the left until it has left the screen
                    if (threshold > -1437.5) {
                        bonusThreshold = (int) (threshold - animSpeed * LessonSettings.speedFactor * deltaTime);
                        break;
                    }
                    bonusThreshold = 805;
                    if (!bonusThreeStarted) {
                        bonusThreeStarted = true;
                        currentImage = SlotHolder.grandStaffSheet2;
                        blinkOff = false;
                        break;
                    }
                    // Two pages, then the piece ends with a chime but no recording.
                    if (!roundThreeReported) {
                        listener.markSection();
                        roundThreeReported = true;
                    }
                    this.step = 13;
                    SlotHolder.AudioPlayer.play(1.0F);
                    bonusThreshold = 249;
                    beatIndex = -200;
                    blinkOff = false;
                    clearStepFlags();
                    lastHitCount = eventCode;
                    lastMissCount = cursorPosition;
                    eventCode = 0;
                    cursorPosition = 0;
                }
                break;
            case 13: {
                bonusThreshold = 230;
                int missCount = lastMissCount;
                if (missCount > 7) {
                    currentImage = SlotHolder.highResultImage;
                    bonusThreshold = 125;
                } else if (missCount >= lastHitCount / 2) {
                    currentImage = SlotHolder.middleResultImage;
                } else {
                    currentImage = SlotHolder.lowResultImage;
                }
                int index = beatIndex;
                if (index < 90) {
                    beatIndex = (int) (index + animSpeed * 1.5F * deltaTime);
                } else {
                    beatIndex = 90;
                }
                instructionText = "";
                textSize = 35.0F;
                gapTop = 90;
                bonusThreeStarted = false;
                break;
            }
            case 14:
                // After the Mexican Hat offer, this card asks to play again instead of introducing
                // the piece.
                if (canUnlockMexican) {
                    bonusThreshold = 805;
                    beatIndex = 700;
                    instructionText = LessonSettings.context.getString(R.string.play_again);
                    textSize = 32.0F;
                    gapTop = 64;
                    break;
                }
                beatIndex = 700;
                instructionText = LessonSettings.context.getString(R.string.play_mexican_hat_dance);
                textSize = 35.0F;
                gapTop = 95;
                break;
            case 15:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.remember_time_signature);
                textSize = 18.0F;
                gapTop = 45;
                break;
            case 16:
                beatIndex = 700;
                bonusThreshold = 805;
                instructionText = LessonSettings.context.getString(R.string.play_count_sing);
                textSize = 35.0F;
                gapTop = 95;
                // Step 16 always sets canUnlockSongFour, so after the counting piece, step 19
                // shows the play-again prompt, until the replay offer is taken, instead of moving
                // to lesson 4.
                bonusFourStarted = false;
                finished3 = true;
                canUnlockSongFour = true;
                break;
            case 17:
                instructionText = "";
                if (!bonusFourStarted) {
                    currentImage = SlotHolder.countingSheet1;
                }
                beatIndex = 0;
                if (step == 17) {
                    int threshold = bonusThreshold;
                    if (threshold <= 0 && !blinkOff) {
                        animSpeed = 0;
                    }
                    if (threshold > -1437.5) {
                        bonusThreshold = (int) (threshold - animSpeed * LessonSettings.speedFactor * deltaTime);
                        break;
                    }
                    bonusThreshold = 805;
                    if (!bonusFourStarted) {
                        bonusFourStarted = true;
                        currentImage = SlotHolder.countingSheet2;
                        blinkOff = false;
                        break;
                    }
                    // A scrolled-off ending reports once, as the note-19 route in the C handlers
                    // does.
                    if (!fourthPassCallbackSent) {
                        listener.markSection();
                        fourthPassCallbackSent = true;
                    }
                    this.step = 18;
                    SlotHolder.AudioPlayer.play(1.0F);
                    // step 18 is set first, so the file prepared is the Mexican Hat recording.
                    prepareTrackFile(getAudioUrlForCurrentSection());
                    playSfxFromDescriptor(1);
                    bonusThreshold = 249;
                    beatIndex = -200;
                    blinkOff = false;
                    clearStepFlags();
                    lastHitCount = eventCode;
                    lastMissCount = cursorPosition;
                    eventCode = 0;
                    cursorPosition = 0;
                    listener.showInterstitial();
                }
                break;
            case 18: {
                bonusThreshold = 230;
                int missCount = lastMissCount;
                if (missCount > 7) {
                    currentImage = SlotHolder.highResultImage;
                    bonusThreshold = 125;
                } else if (missCount >= lastHitCount / 2) {
                    currentImage = SlotHolder.middleResultImage;
                } else {
                    currentImage = SlotHolder.lowResultImage;
                }
                int index = beatIndex;
                if (index < 90) {
                    beatIndex = (int) (index + animSpeed * 1.5F * deltaTime);
                } else {
                    beatIndex = 90;
                }
                instructionText = "";
                textSize = 35.0F;
                gapTop = 90;
                bonusFourStarted = false;
                break;
            }
            case 19:
                if (canUnlockSongFour && offerMexicanHatSong) {
                    bonusThreshold = 805;
                    beatIndex = 700;
                    instructionText = LessonSettings.context.getString(R.string.play_again);
                    textSize = 32.0F;
                    gapTop = 64;
                    break;
                }
                // Otherwise lesson 3 ends: lesson 4 becomes the saved level at step 1. If lesson 4
                // is still locked, the listener is asked once and the method stops here.
                bonusThreshold = 805;
                beatIndex = 600;
                textSize = 30.0F;
                // Move on to lesson 4
                lessonMode = 4;
                if (4 > unlockedLesson) {
                    listener.setLevel(4);
                }
                this.step = 1;
                unlockedLesson = 4;
                listener.setStep(1);
                listener.setLevel(lessonMode);
                if (!AppContext.lesson4Unlocked) {
                    if (!callbackSent) {
                        listener.unlock();
                        callbackSent = true;
                    }
                    return;
                }
                // An unlocked lesson 4 is passed with the scene to
                // LessonNote.loadCountingLessonAssets.
                LessonNote.loadCountingLessonAssets(scene);
                break;
            default:
                break;
        }
    }

    /**
     * Handler for every B key: wrong on any play-along step, and otherwise it only lights the key.
     */
    private void onMiddleKeyPressed() {
        bPressed = true;
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
                return;
            }
        }
        if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
                return;
            }
        }
        if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
                return;
            }
        }
    }

    /**
     * Lesson 4 only passes through here. Step 0 replays the intro; step 1 either asks to unlock or
     * hands the scene to LessonNote.loadCountingLessonAssets on each frame it runs.
     */
    private void updateStartScreen(float deltaTime) {
        if (!active2) {
            return;
        }
        switch (step) {
            case 0:
                active2 = false;
                cardSliding = true;
                break;
            case 1:
                if (!AppContext.lesson4Unlocked) {
                    if (!callbackSent) {
                        listener.unlock();
                        callbackSent = true;
                    }
                    beatIndex = 700;
                    instructionText = "";
                    return;
                }
                LessonNote.loadCountingLessonAssets(scene);
                return;
            default:
                break;
        }
    }


    // ── Input state buffers (written on touch, consumed on frame tick) ──────
    boolean                 cPressed;
    boolean                 dPressed;
    boolean                 ePressed;
    boolean                 fPressed;
    boolean                 gPressed;
    boolean                 highCPressed;
    boolean                 highEPressed;
    /**
     * Pressed flags for the two lower black keys: showGuide marks C sharp and hasPendingAudio
     * marks D sharp. draw lights them, and endFrame uses them to decide whether the C sharp and D
     * sharp counters survive a release.
     */
    boolean                 showGuide;
    boolean                 hasPendingAudio;
    boolean                 gSharpPressed;
    /**
     * Marks the upper C sharp as pressed for draw; cleared by endFrame.
     */
    boolean                 gameOver;
    boolean                 highDSharpPressed;
    /**
     * Sound source for every key; each handler calls one of its noteOn methods before updating the
     * lesson.
     */
    PianoSoundPlayer audioSettings;
    /**
     * The tip overlay is on. draw shows the C sharp and D sharp tip, and update answers only those
     * keys while it shows.
     */
    boolean                 finished;
    /**
     * Tip stage: 0 asks for C sharp twice, which sets 1; stage 1 asks for D sharp twice, which
     * ends the tips.
     */
    int                     midiNavStage;
    boolean                 buffering;
    /**
     * Record-button frame shown while a recording runs.
     */
    private Sized           defaultNote = SlotHolder.defaultBonusImage;
    /**
     * Set when the warm-up's backing track starts. stop also skips its automatic save of the key
     * log while it is set.
     */
    private boolean         flashA;
    private int             pendingDelay;
    /**
     * Split position of the current long instruction, from findSpaceOffset.
     */
    private int             lastErrorIndex;

    private void advanceLesson() {
        cPressed = true;
        switch (lessonMode) {
            case 1:
                if (step == 34) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 1 || code == 6 || code == 21) {
                            blockFiveStarted = true;
                        }
                        // flashA is set right before, so this audio plays at most once until the
                        // flag is cleared again elsewhere.
                        if (code == 1 && audioEnabled && !flashA) {
                            flashA = true;
                            playPendingAudio(0.2F);
                        } else if (code == 15 || code == 20 || code == 30) {
                            if (code == 20) {
                                bonusThreshold = 700;
                                bonusOneStarted = true;
                                currentImage = SlotHolder.bonusImageOne;
                                actionReady = true;
                                blinkOff = false;
                            } else if (code == 30) {
                                if (!hasTempoUnlock) {
                                    listener.onSongCompleted();
                                    hasTempoUnlock = true;
                                }
                                blinkOff = false;
                                clearStepFlags();
                                step = 35;
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                                SlotHolder.transitionOverlay.play(1.0F);
                                bonusThreshold = 249;
                                beatIndex = -200;
                                if (isAudioPlaying) {
                                    if (!exitPending) {
                                        listener.markSection();
                                        exitPending = true;
                                    }
                                    blockOneStarted = false;
                                    if (autoAdvance) {
                                        submitLessonRecording();
                                    }
                                    isAudioPlaying = false;
                                }
                            } else {
                                advanceStepC = true;
                                blinkOff = true;
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                } else if (step == 43) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code != 9 && code != 24 && code != 29 && code != 30) {
                            if (code == 10 || code == 25) {
                                blockFiveStarted = true;
                            }
                        } else {
                            actionReady = true;
                            if (code == 30) {
                                if (!hasMelodyUnlock) {
                                    listener.onSongCompleted();
                                    hasMelodyUnlock = true;
                                }
                                clearStepFlags();
                                blinkOff = false;
                                step = 44;
                                SlotHolder.transitionOverlay.play(1.0F);
                                openAssetFile("english_audio/odetojoy.ogg");
                                playSfxFromDescriptor(1);
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                                bonusThreshold = 249;
                                beatIndex = -200;
                                if (isAudioPlaying) {
                                    if (!endStarted) {
                                        listener.markSection();
                                        endStarted = true;
                                    }
                                    canUnlockRighteous = false;
                                    if (autoAdvance) {
                                        submitLessonRecording();
                                    }
                                    isAudioPlaying = false;
                                }
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                }
                break;
            case 2:
                if (step == 13) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 5) {
                            advanceStepC = true;
                            blinkOff = true;
                        } else if (code == 10) {
                            bonusThreshold = 650;
                            actionReady = true;
                            if (!bonusTwoStarted) {
                                bonusTwoStarted = true;
                                currentImage = SlotHolder.bonusImageTwo;
                                blinkOff = false;
                            }
                        } else if (code == 25) {
                            actionReady = true;
                            blinkOff = true;
                        } else if (code != 11 && code != 26) {
                            if (code == 16) {
                                blockFiveStarted = true;
                            }
                        } else {
                            blockFiveStarted = true;
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                } else if (step == 18) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 1 || code == 13) {
                            eventFlagS = true;
                            if (code == 1 && buffering) {
                                playPendingAudio(0.2F);
                                buffering = false;
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                }
                break;
            case 3:
                if (step == 12) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 1) {
                            blockFiveStarted = true;
                        } else if (code != 12 && code != 13 && code != 14 && code != 26 && code != 27 && code != 28) {
                            if (code == 15) {
                                blockFiveStarted = true;
                            }
                        } else {
                            actionReady = true;
                            if (code == 14) {
                                bonusThreshold = 650;
                                if (!bonusThreeStarted) {
                                    bonusThreeStarted = true;
                                    currentImage = SlotHolder.bonusImageThree;
                                    blinkOff = false;
                                }
                            } else if (code == 28) {
                                if (!finaleStarted) {
                                    listener.onSongCompleted();
                                    finaleStarted = true;
                                }
                                step = 13;
                                SlotHolder.transitionOverlay.play(1.0F);
                                bonusThreshold = 249;
                                beatIndex = -200;
                                blinkOff = false;
                                clearStepFlags();
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                } else if (step == 17) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 10) {
                            advanceStepC = true;
                            bonusThreshold = 650;
                            if (!bonusFourStarted) {
                                bonusFourStarted = true;
                                currentImage = SlotHolder.bonusImageFour;
                                blinkOff = false;
                            }
                            listener.markSection();
                        } else if (code == 19) {
                            if (!fourthPassCallbackSent) {
                                listener.onSongCompleted();
                                fourthPassCallbackSent = true;
                            }
                            step = 18;
                            SlotHolder.transitionOverlay.play(1.0F);
                            prepareTrackFile(getAudioUrlForCurrentSection());
                            playSfxFromDescriptor(1);
                            bonusThreshold = 249;
                            beatIndex = -200;
                            blinkOff = false;
                            clearStepFlags();
                            lastHitCount = eventCode;
                            lastMissCount = cursorPosition;
                            eventCode = 0;
                            cursorPosition = 0;
                            listener.onSongCompleted();
                            if (isAudioPlaying) {
                                if (autoAdvance) {
                                    submitLessonRecording();
                                }
                                isAudioPlaying = false;
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                }
                break;
        }
    }

    private void endFrame() {
        audioSettings.playAllKeys();
        if (!showGuide){ keyOffset = 0; }
        if (!hasPendingAudio) { idleFrames = 0; }
        showGuide = false;
        hasPendingAudio = false;
        fSharpPressed = false;
        gSharpPressed = false;
        aSharpPressed = false;
        gameOver = false;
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

    private void onTick() {
        showGuide = true;
        switch (lessonMode) {
            case 1:
                if (step == 34 || step == 43) {
                    pausePlayback();
                }
                break;
            case 2:
                if (step == 13 || step == 18) {
                    pausePlayback();
                }
                break;
            case 3:
                if (step == 12 || step == 17) {
                    pausePlayback();
                }
                break;
        }
        // Every second consecutive tick restarts the step.
        keyOffset = keyOffset + 1;
        if (keyOffset >= 2) {
            keyOffset = 0;
            if (finished && midiNavStage == 0) {
                midiNavStage = 1;
            }
            restartStep();
        }
    }

    /**
     * Экран уроков: обработка нажатий, выбор урока и анимации.
     */
    public static boolean isPressed3 = false;
    public static boolean altHintShown = false;
    public static float frameStepFast = 0.08f;
    public static float animSpeed2 = 0.2f;
    private boolean reachedThreshold;
    private int scrollOffset;
    boolean sceneTapped;
    boolean gamePaused;
    boolean flashC;
    float elapsedSeconds;
    boolean isPlaying;
    private boolean animatingUp;
    String errorMessage = null;
    float frameTimer = 0.0f;
    private int fadeAlpha = 40;
    boolean isWaitingInput;
    boolean ignoreTouch;
    int waitCounter;
    int waitLimit;
    private boolean introRunning;
    boolean moveUp;
    boolean isPlaying2;
    boolean isChecked;
    private boolean canUnlockAuraLee;
    private boolean scrollDownRequested;
    private boolean scrollUpRequested;
    private boolean fadingOut;
    private boolean loadingLesson;
    private boolean hasLyricUnlock;
    private int barY;
    private int queueHead;
    private boolean handStage1;
    private boolean locked;
    private int colorR;
    private int colorG;

    private void handleTouches(List<Layout.Bounds> input, float delta) {

        int inputSize = input.size();
        Layout.Bounds bounds = null;
        for (int x = 0; x < inputSize; x += 1) {
            try {
                bounds = input.get(x);
            } catch (Exception ignored) {
            }
            int touchId = bounds.left;
            int i;
            int j;
            if (cardSliding && touchId == 0) {
                hintY = 146;
                introRunning = true;
                cardReady = true;
                cardSliding = false;
            }
            if (cardMoving) {
                if (touchId == 0 && bounds.top >= 729 && bounds.top <= 792 && bounds.right >= 267 && bounds.right <= 330) {
                    fadingOut = !fadingOut;
                } else if (cardMoving && touchId == 0 && bounds.top >= 617 && bounds.top <= 657 && bounds.right >= 273 && bounds.right <= 314) {
                    listener.openMenu();
                } else if (cardMoving && touchId == 0 && bounds.top >= 665 && bounds.top <= 728 && bounds.right >= 264 && bounds.right <= 327) {
                    if (!altHintShown) {
                        audioEnabled = !audioEnabled;
                    }
                    if (audioEnabled) {
                        if (altHintShown) {
                            listener.requestLessonAudio(lessonMode);
                        } else if (audioFile != null && audioFile.exists()) {
                            stopPlayback();
                            loadLessonAudio();
                        }
                    } else {
                        stopPlayback();
                    }
                }
            }
            i = bounds.left;
            if (i == 0 && bounds.top >= 15 && bounds.top <= 74) {
                j = bounds.right;
                if (j >= 267 && j <= 326) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (introShown || autoAdvance || isPressed3) {
                            if (introShown) {
                                listener.setOptions(false, true, false, false);
                                introShown = false;
                            } else if (autoAdvance) {
                                submitLessonRecording();
                            } else if (isPressed3) {
                                isPressed3 = false;
                                listener.stopRecording();
                            }
                        } else {
                            listener.showRecordOptions();
                        }
                    } else {
                        if (introShown || autoAdvance || isPressed3) {
                            if (introShown) {
                                listener.setOptions(false, true, false, false);
                                introShown = false;
                            } else if (autoAdvance) {
                                submitLessonRecording();
                            } else if (isPressed3) {
                                isPressed3 = false;
                                listener.stopRecording();
                            }
                        } else {
                            listener.showRecordOptions();
                        }
                    }
                }
            }
            if (active2) {
                if (bounds.left == 0 && bounds.top >= 31 && bounds.top <= 111 && bounds.right >= 166 && bounds.right <= 246) {
                    restartStep();
                }

                if (bounds.left == 0 && bounds.top >= 666 && bounds.top <= 746 && bounds.right >= 166 && bounds.right <= 246) {
                    nextStep();
                }
            }
            if (bounds.left == 0 && bounds.top >= 283 && bounds.top <= 330 && bounds.right >= 267 && bounds.right <= 295) {
                selectStateOne();
                if (backgroundImage != SlotHolder.lessonPage1) {
                    loadingLesson = true;
                    slideOffset = -800;
                }
            }
            if (bounds.left == 0 && bounds.top >= 307 && bounds.top <= 354 && bounds.right >= 267 && bounds.right <= 295) {
                selectStateTwo();

                if (backgroundImage != SlotHolder.lessonPage2) {
                    loadingLesson = true;
                    if (backgroundImage == SlotHolder.lessonPage1) {
                        slideOffset = 0;
                    } else if (backgroundImage == SlotHolder.lessonPage3
                            || backgroundImage == SlotHolder.lessonPage4
                            || backgroundImage == SlotHolder.lessonPage5
                            || backgroundImage == SlotHolder.lessonPage6) {
                        slideOffset = -800;
                    }
                }
            }
            if ((bounds.left == 0 && (bounds.top >= 342 && bounds.top <= 389) && bounds.right >= 267 && bounds.right <= 295)) {
                selectStateThree();

                if (backgroundImage != SlotHolder.lessonPage3) {
                    loadingLesson = true;
                    if ((backgroundImage == SlotHolder.lessonPage1 || backgroundImage == SlotHolder.lessonPage2)) {
                        slideOffset = 0;
                    } else if (backgroundImage == SlotHolder.lessonPage4
                            || backgroundImage == SlotHolder.lessonPage5
                            || backgroundImage == SlotHolder.lessonPage6) {
                        slideOffset = -800;
                    }
                }
            }
            if ((bounds.left == 0 && (bounds.top >= 388 && bounds.top <= 435) && bounds.right >= 267 && bounds.right <= 295)) {
                selectStateFour();
                if (backgroundImage != SlotHolder.lessonPage4) {
                    loadingLesson = true;
                    if ((backgroundImage == SlotHolder.lessonPage1 || backgroundImage == SlotHolder.lessonPage2 || backgroundImage == SlotHolder.lessonPage3)) {
                        slideOffset = 0;
                    } else if (backgroundImage == SlotHolder.lessonPage5 || backgroundImage == SlotHolder.lessonPage6) {
                        slideOffset = -800;
                    }
                }
            }
            if (bounds.left == 0 && (bounds.top >= 434 && bounds.top <= 481) && bounds.right >= 267 && bounds.right <= 295) {
                selectStateFive();

                if (backgroundImage != SlotHolder.lessonPage5) {
                    loadingLesson = true;
                    if (backgroundImage == SlotHolder.lessonPage1 || backgroundImage == SlotHolder.lessonPage2
                            || backgroundImage == SlotHolder.lessonPage3
                            || backgroundImage == SlotHolder.lessonPage4) {
                        slideOffset = 0;
                    } else if (backgroundImage == SlotHolder.lessonPage6) {
                        slideOffset = -800;
                    }
                }
            }
            if ((bounds.left == 0 && (bounds.top >= 475 && bounds.top <= 522) && bounds.right >= 267 && bounds.right <= 295)) {
                selectStateSix();
                if (backgroundImage != SlotHolder.lessonPage6) {
                    loadingLesson = true;
                    slideOffset = 0;
                }
            }
            // Scroll arrows. Up raises scrollUpRequested and starts the upward slide unless page 1
            // is shown, and down does the same downward unless page 6 is. Both cancel a running
            // page slide and set the slide start offset.
            if (bounds.left == 0 && bounds.top >= 191 && bounds.top <= 279 && bounds.right >= 266 && bounds.right <= 298) {
                if (backgroundImage != SlotHolder.lessonPage1) {
                    scrollUpRequested = true;
                    isUpScroll = true;
                }

                loadingLesson = false;
                slideOffset = -800;
            }
            if (bounds.left == 0 && (bounds.top >= 524 && bounds.top <= 615) && bounds.right >= 265 && bounds.right <= 298) {
                if (backgroundImage != SlotHolder.lessonPage6) {
                    scrollDownRequested = true;
                    isDownScroll = true;
                }

                loadingLesson = false;
                slideOffset = 0;
            }
            if ((lessonMode == 1 && step > 6 && active2 && !fadingOut) || ((lessonMode > 1 && active2 && !fadingOut))) {
                // каждая клавиша: узкая верхняя часть или нижняя полоса
                if (bounds.left == 0 && ((bounds.top >= 0 && bounds.top <= 47 && bounds.right >= 320 && bounds.right <= 480) || (bounds.top >= 0 && bounds.top <= 80 && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn24();
                        logEvent("c1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn36();
                        logEvent("c2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn48();
                        logEvent("c3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn60();
                        logEvent("c4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn72();
                        logEvent("c5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn84();
                        logEvent("c6");
                    }
                    advanceLesson();
                }

                if (bounds.left == 0 && (((bounds.top >= 101 && bounds.top <= 141) && bounds.right >= 320 && bounds.right <= 480) || ((bounds.top >= 83 && bounds.top <= 159) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn26();
                        logEvent("d1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn38();
                        logEvent("d2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn50();
                        logEvent("d3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn62();
                        logEvent("d4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn74();
                        logEvent("d5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn86();
                        logEvent("d6");
                    }
                    processResult();
                }

                if (bounds.left == 0 && (((bounds.top >= 194 && bounds.top <= 238) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 161 && bounds.top <= 238) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn28();
                        logEvent("e1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn40();
                        logEvent("e2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn52();
                        logEvent("e3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn64();
                        logEvent("e4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn76();
                        logEvent("e5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn88();
                        logEvent("e6");
                    }
                    onEKeyPressed();
                }

                if (bounds.left == 0 && (((bounds.top >= 242 && bounds.top <= 284) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 242 && bounds.top <= 319) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn29();
                        logEvent("f1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn41();
                        logEvent("f2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn53();
                        logEvent("f3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn65();
                        logEvent("f4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn77();
                        logEvent("f5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn89();
                        logEvent("f6");
                    }
                    onFKeyPressed();
                }

                if (bounds.left == 0 && (((bounds.top >= 338 && bounds.top <= 375) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 332 && bounds.top <= 400) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn31();
                        logEvent("g1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn43();
                        logEvent("g2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn55();
                        logEvent("g3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn67();
                        logEvent("g4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn79();
                        logEvent("g5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn91();
                        logEvent("g6");
                    }
                    processResultT1();
                }

                if (bounds.left == 0 && (((bounds.top >= 429 && bounds.top <= 465) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 401 && bounds.top <= 479) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn33();
                        logEvent("a1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn45();
                        logEvent("a2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn57();
                        logEvent("a3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn69();
                        logEvent("a4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn81();
                        logEvent("a5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn93();
                        logEvent("a6");
                    }

                    onLeftKeyPressed();
                }

                if (bounds.left == 0 && (((bounds.top >= 518 && bounds.top <= 559) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 481 && bounds.top <= 559) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn35();
                        logEvent("b1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn47();
                        logEvent("b2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn59();
                        logEvent("b3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn71();
                        logEvent("b4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn83();
                        logEvent("b5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn95();
                        logEvent("b6");
                    }

                    onMiddleKeyPressed();
                }

                if (bounds.left == 0 && (((bounds.top >= 562 && bounds.top <= 610) && bounds.right >= 360 && bounds.right <= 480) || ((bounds.top >= 562 && bounds.top <= 640) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn36();
                        logEvent("c2far");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn48();
                        logEvent("c3far");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn60();
                        logEvent("c4far");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn72();
                        logEvent("c5far");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn84();
                        logEvent("c6far");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn96();
                        logEvent("c7far");
                    }

                    handleActionReadyKey();
                }

                if (bounds.left == 0 && (((bounds.top >= 661 && bounds.top <= 700) && bounds.right >= 320 && bounds.right <= 480) || ((bounds.top >= 643 && bounds.top <= 720) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn38();
                        logEvent("d2far");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn50();
                        logEvent("d3far");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn62();
                        logEvent("d4far");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn74();
                        logEvent("d5far");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn86();
                        logEvent("d6far");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn98();
                        logEvent("d7far");
                    }

                    processResult();
                }

                if (bounds.left == 0 && (((bounds.top >= 752 && bounds.top <= 800) && bounds.right >= 320 && bounds.right <= 480) || ((bounds.top >= 720 && bounds.top <= 800) && bounds.right >= 460 && bounds.right <= 480))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn40();
                        logEvent("e2far");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn52();
                        logEvent("e3far");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn64();
                        logEvent("e4far");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn76();
                        logEvent("e5far");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn88();
                        logEvent("e6far");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn100();
                        logEvent("e7far");
                    }
                    onEKeyPressed();
                }

                if (bounds.left == 0 && (bounds.top >= 289 && bounds.top <= 336) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn30();
                        logEvent("fLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn42();
                        logEvent("fLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn54();
                        logEvent("fLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn66();
                        logEvent("fLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn78();
                        logEvent("fLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn90();
                        logEvent("fLil6");
                    }

                    onIdleCheckA();
                }

                if (bounds.left == 0 && (bounds.top >= 378 && bounds.top <= 427) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn32();
                        logEvent("gLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn44();
                        logEvent("gLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn56();
                        logEvent("gLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn68();
                        logEvent("gLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn80();
                        logEvent("gLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn92();
                        logEvent("gLil6");
                    }

                    onIdleCheckB();
                }

                if (bounds.left == 0 && (bounds.top >= 469 && bounds.top <= 517) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn34();
                        logEvent("aLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn46();
                        logEvent("aLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn58();
                        logEvent("aLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn70();
                        logEvent("aLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn82();
                        logEvent("aLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn94();
                        logEvent("aLil6");
                    }

                    onRightKeyPressed();
                }
                if (bounds.left == 0 && (bounds.top >= 612 && bounds.top <= 660) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn37();
                        logEvent("cLil2far");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn49();
                        logEvent("cLil3far");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn61();
                        logEvent("cLil4far");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn73();
                        logEvent("cLil5far");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn85();
                        logEvent("cLil6far");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn97();
                        logEvent("cLil7");
                    }
                    onIdleCheckC();
                }

                if (bounds.left == 0 && (bounds.top >= 707 && bounds.top <= 751) && bounds.right >= 326 && bounds.right <= 395) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn39();
                        logEvent("dLil2far");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn51();
                        logEvent("dLil3far");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn63();
                        logEvent("dLil4far");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn75();
                        logEvent("dLil5far");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn87();
                        logEvent("dLil6far");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn99();
                        logEvent("dLil7far");
                    }
                    handleKeyReleased();
                }
            }
            if (bounds.left == 0 && (bounds.top >= 53 && bounds.top <= 100) && bounds.right >= 326 && bounds.right <= 395) {
                if ((lessonMode == 1 && step > 6 && active2 && !fadingOut) || ((lessonMode > 1 && active2 && !fadingOut))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn25();
                        logEvent("cLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn37();
                        logEvent("cLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn49();
                        logEvent("cLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn61();
                        logEvent("cLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn73();
                        logEvent("cLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn85();
                        logEvent("cLil6");
                    }
                }

                onTick();
            }
            // As above, onTimerTick runs on every press here, while the D sharp only sounds when
            // the key gate is open.
            if (bounds.left == 0 && (bounds.top >= 146 && bounds.top <= 192) && bounds.right >= 326 && bounds.right <= 395) {
                if ((lessonMode == 1 && step > 6 && active2 && !fadingOut) || ((lessonMode > 1 && active2 && !fadingOut))) {
                    if (cursorAtPos1) {
                        audioSettings.noteOn27();
                        logEvent("dLil1");
                    } else if (cursorAtPos2) {
                        audioSettings.noteOn39();
                        logEvent("dLil2");
                    } else if (cursorAtPos3) {
                        audioSettings.noteOn51();
                        logEvent("dLil3");
                    } else if (cursorAtPos4) {
                        audioSettings.noteOn63();
                        logEvent("dLil4");
                    } else if (cursorAtPos5) {
                        audioSettings.noteOn75();
                        logEvent("dLil5");
                    } else if (cursorAtPos6) {
                        audioSettings.noteOn87();
                        logEvent("dLil6");
                    }
                }

                onTimerTick();
            }
            if (fadingOut) {
                // меню выбора урока: currentNote — страница меню (0 или 1)
                if (bounds.left == 0 && bounds.top >= 143 && bounds.top <= 258 && bounds.right >= 191 && bounds.right <= 293) {
                    if (currentNote == 0) {
                        listener.playClick();
                        fadingOut = false;
                        lessonMode = 1;
                        active2 = false;
                        cardSliding = true;
                        step = 1;
                        listener.setStep(1);
                    } else if (currentNote == 1) {
                        if (furthestStep > 11) {
                            fadingOut = false;
                            lessonMode = 12;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_eleven), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 258 && bounds.top <= 373 && bounds.right >= 191 && bounds.right <= 293) {
                    if (currentNote == 0) {
                        if (furthestStep > 1) {
                            fadingOut = false;
                            lessonMode = 2;
                            active2 = false;
                            cardSliding = true;
                            step = 1;
                            listener.setStep(1);
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_one), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 12) {
                            fadingOut = false;
                            lessonMode = 13;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_twelve), 1);
                    }
                    listener.playClick();
                }

                if (bounds.left == 0 && bounds.top >= 143 && bounds.top <= 258 && bounds.right >= 296 && bounds.right <= 398) {
                    if (currentNote == 0) {
                        if (furthestStep > 2) {
                            fadingOut = false;
                            lessonMode = 3;

                            active2 = false;
                            cardSliding = true;
                            step = 1;
                            listener.setStep(1);
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_two), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 13) {
                            fadingOut = false;
                            lessonMode = 14;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }

                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_thirteen), 1);
                    }
                    listener.playClick();
                }

                if (bounds.left == 0 && bounds.top >= 258 && bounds.top <= 373 && bounds.right >= 296 && bounds.right <= 398) {
                    listener.playClick();
                    if (currentNote == 0) {
                        if (furthestStep > 3) {
                            fadingOut = false;
                            lessonMode = 4;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);

                            if (AppContext.lesson4Unlocked) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.unlock();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_three), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 14) {
                            fadingOut = false;
                            lessonMode = 15;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_fourteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 143 && bounds.top <= 258 && bounds.right >= 385 && bounds.right <= 487) {
                    listener.playClick();
                    if (currentNote == 0) {
                        if (furthestStep > 4) {
                            fadingOut = false;
                            lessonMode = 5;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);

                            if (AppContext.lesson5Unlocked) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.unlock();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_four), 1);
                        }
                    } else if (currentNote == 1) {
                        currentNote = 0;
                    }
                }

                if (bounds.left == 0 && bounds.top >= 258 && bounds.top <= 373 && bounds.right >= 385 && bounds.right <= 487) {
                    listener.playClick();
                    if (currentNote == 0) {
                        if (furthestStep > 5) {
                            fadingOut = false;
                            lessonMode = 6;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            if (AppContext.lesson6Unlocked) {

                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.unlock();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_five), 1);
                        }

                    } else if (currentNote == 1) {
                        if (furthestStep > 15) {
                            fadingOut = false;
                            lessonMode = 16;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_fifteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 380 && bounds.top <= 495 && bounds.right >= 191 && bounds.right <= 293) {
                    listener.playClick();
                    if (currentNote == 0) {
                        if (furthestStep > 6) {
                            fadingOut = false;
                            lessonMode = 7;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);

                            if (AppContext.lesson7Unlocked) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.unlock();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_six), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 16) {
                            fadingOut = false;
                            lessonMode = 17;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_sixteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 495 && bounds.top <= 610 && bounds.right >= 191 && bounds.right <= 293) {
                    listener.playClick();
                    if (currentNote == 0) {

                        if (furthestStep > 7) {
                            fadingOut = false;
                            lessonMode = 8;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);

                            if (AppContext.lesson8Unlocked) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.unlock();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_seven), 1);
                        }
                    } else if (currentNote == 1) {
                        if (furthestStep > 17) {
                            fadingOut = false;
                            lessonMode = 18;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_seventeen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 380 && bounds.top <= 495 && bounds.right >= 296 && bounds.right <= 398) {
                    listener.playClick();
                    if (currentNote == 0) {

                        if (furthestStep > 8) {
                            fadingOut = false;
                            lessonMode = 9;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);

                            if (AppContext.lesson9Unlocked) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.unlock();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_eight), 1);
                        }

                    } else if (currentNote == 1) {
                        if (furthestStep > 18) {
                            fadingOut = false;
                            lessonMode = 19;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_eighteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 495 && bounds.top <= 610 && bounds.right >= 296 && bounds.right <= 398) {
                    listener.playClick();
                    if (currentNote == 0) {

                        if (furthestStep > 9) {
                            fadingOut = false;
                            lessonMode = 10;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);

                            if (AppContext.lesson10Unlocked) {
                                LessonNote.loadCountingLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.unlock();
                                callbackSent = true;
                            }

                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_nine), 1);
                        }

                    } else if (currentNote == 1) {
                        if (furthestStep > 19) {
                            fadingOut = false;
                            lessonMode = 20;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);
                            LessonNote.loadIntroLessonAssets(scene);
                            return;
                        }
                        listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_ninteen), 1);
                    }
                }

                if (bounds.left == 0 && bounds.top >= 380 && bounds.top <= 495 && bounds.right >= 385 && bounds.right <= 487) {
                    listener.playClick();
                    if (currentNote == 0) {

                        if (furthestStep > 10) {
                            fadingOut = false;
                            lessonMode = 11;
                            step = 1;
                            listener.setStep(1);
                            listener.setLevel(lessonMode);

                            if (AppContext.lesson11Unlocked) {
                                LessonNote.loadIntroLessonAssets(scene);
                                return;
                            }
                            if (!callbackSent) {
                                listener.unlock();
                                callbackSent = true;
                            }
                            hintY = 700;
                            instructionText = "";
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_ten), 1);
                        }

                    }
                }

                if (bounds.left == 0 && bounds.top >= 495 && bounds.top <= 610 && bounds.right >= 385 && bounds.right <= 487) {
                    listener.playClick();
                    if (currentNote == 0) {

                        if (furthestStep > 11) {
                            currentNote = 1;
                        } else {
                            listener.showToast(LessonSettings.context.getString(R.string.complete_lesson_eleven), 1);
                        }
                    }
                }
            }
            if (bounds.left == 1) {
                endFrame();
            }
        }
        int i = lessonMode;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        updateStartScreen(delta);
                    }
                } else {
                    updateRightLesson(delta);
                }
            } else {
                updateLeftLesson(delta);
            }
        } else {
            runLessonStep(delta);
        }

        moveCardUp(delta);

        if (introRunning) {
            if (cardReady) {
                this.frameTimer += delta;

                while (this.frameTimer > frameStepFast) {
                    this.frameTimer -= frameStepFast;
                    comboCount = (comboCount + 1) % 4;
                    this.currentBackground = this.pendingNotes.get(comboCount);
                }
            }
            if (lastTouchTime == 0) lastTouchTime = System.nanoTime();
            elapsedSeconds = (System.nanoTime() - lastTouchTime) / 1000000000.0f;

            if (cardReady && elapsedSeconds > 1.3f) {
                cardReady = false;
                countdownDone = true;
                this.currentBackground = SlotHolder.lessonTitleCard;
                titleText = LessonSettings.context.getString(R.string.lesson) + " " + lessonMode;
                textColor = Color.BLACK;
                textSize = 45f;
                gapTop = 300;
                baseY = 280;
            } else if (countdownDone && elapsedSeconds > 2.6f) {
                // hintY and baseY are ints, so each float step is truncated. Clamping them to
                // exactly 600 and 138 is what lets the equality check below fire. The card travels
                // from 146, set by the opening tap, to 600: 454 px at 400 px/s, about 1.1 s.
                if (hintY < 600) {
                    hintY += 400 * delta;
                } else {
                    hintY = 600;
                }
                if (baseY > 138) {
                    baseY -= 300f * delta;
                    if (baseY < 220) {
                        textColor = Color.WHITE;
                    }
                } else {
                    baseY = 138;
                }
                if (hintY == 600 && baseY == 138) {
                    countdownDone = false;
                    introRunning = false;
                    lastTouchTime = 0;
                    active2 = true;
                    isTipsPhase = false;
                    LessonStateX.scrollOffset = 0;
                    hintY = 600;
                    step = listener.getSavedStep();
                    loadLessonAudio();
                    cardMoving = true;
                    this.currentBackground = SlotHolder.lessonBackground;
                    callbackSent = false;
                    instructionText = "";
                }
            }
        }

        if (step > 0 && idleTimer < 255) {
            idleTimer += 5;
        }
        if (step > 0 && keyShadowColor < 255) {
            keyShadowColor += 5;
        }
        if (introShown || autoAdvance || isPressed3) {
            this.frameTimer += delta;

            while (this.frameTimer > animSpeed2) {
                this.frameTimer -= animSpeed2;
                altFrameIndex = (altFrameIndex + 1) % 2;
                this.defaultNote = activeKeys.get(altFrameIndex);
            }
        }
        if (loadingLesson) {
            if (cursorAtPos1) {
                if (slideOffset < -600) slideOffset += delta * 700;
                else {
                    slideOffset = -600;
                    backgroundImage = SlotHolder.lessonPage1;
                    loadingLesson = false;
                }
            } else if (cursorAtPos2) {
                if (backgroundImage == SlotHolder.lessonPage1) {
                    if (slideOffset > -300) slideOffset -= delta * 700;
                    else {
                        slideOffset = -300;
                        backgroundImage = SlotHolder.lessonPage2;
                        loadingLesson = false;
                    }
                } else if (backgroundImage == SlotHolder.lessonPage3
                        || backgroundImage == SlotHolder.lessonPage4
                        || backgroundImage == SlotHolder.lessonPage5
                        || backgroundImage == SlotHolder.lessonPage6) {
                    if (slideOffset < -600) slideOffset += delta * 700;
                    else {
                        slideOffset = -600;
                        backgroundImage = SlotHolder.lessonPage2;
                        loadingLesson = false;
                    }
                }
            } else if (cursorAtPos3) {
                if (backgroundImage == SlotHolder.lessonPage1 || backgroundImage == SlotHolder.lessonPage2) {
                    if (slideOffset > -300) slideOffset -= delta * 700;
                    else {
                        slideOffset = -300;
                        backgroundImage = SlotHolder.lessonPage3;
                        loadingLesson = false;
                    }
                } else if (backgroundImage == SlotHolder.lessonPage4
                        || backgroundImage == SlotHolder.lessonPage5
                        || backgroundImage == SlotHolder.lessonPage6) {
                    if (slideOffset < -600) slideOffset += delta * 700;
                    else {
                        slideOffset = -600;
                        backgroundImage = SlotHolder.lessonPage3;
                        loadingLesson = false;
                    }
                }
            } else if (cursorAtPos4) {
                if ((backgroundImage == SlotHolder.lessonPage1
                        || backgroundImage == SlotHolder.lessonPage2
                        || backgroundImage == SlotHolder.lessonPage3)) {
                    if (slideOffset > -300) slideOffset -= delta * 700;
                    else {
                        slideOffset = -300;
                        backgroundImage = SlotHolder.lessonPage4;
                        loadingLesson = false;
                    }
                } else if (backgroundImage == SlotHolder.lessonPage5 || backgroundImage == SlotHolder.lessonPage6) {
                    if (slideOffset < -600) slideOffset += delta * 700;
                    else {
                        slideOffset = -600;
                        backgroundImage = SlotHolder.lessonPage4;
                        loadingLesson = false;
                    }
                }
            } else if (cursorAtPos5) {

                if (backgroundImage == SlotHolder.lessonPage1
                        || backgroundImage == SlotHolder.lessonPage2
                        || backgroundImage == SlotHolder.lessonPage3
                        || backgroundImage == SlotHolder.lessonPage4
                ) {
                    if (slideOffset > -300) slideOffset -= delta * 700;
                    else {
                        slideOffset = -300;
                        backgroundImage = SlotHolder.lessonPage5;
                        loadingLesson = false;
                    }
                } else if (backgroundImage == SlotHolder.lessonPage6) {
                    if (slideOffset < -600) slideOffset += delta * 700;
                    else {
                        slideOffset = -600;
                        backgroundImage = SlotHolder.lessonPage5;
                        loadingLesson = false;
                    }
                }
            } else if (cursorAtPos6) {
                if (slideOffset > -300) slideOffset -= delta * 700;
                else {
                    slideOffset = -300;
                    backgroundImage = SlotHolder.lessonPage6;
                    loadingLesson = false;
                }
            }
        }
        animateSlide(delta);

        if (animatingUp) {
            if (slideOffset < -600) slideOffset += 700 * delta;
            else {
                slideOffset = -600;
                animatingUp = false;
                backgroundImage = SlotHolder.lessonPage1;
                selectStateOne();
            }
        } else if (animatingDown) {
            if (slideOffset > -300) slideOffset -= 700 * delta;
            else {
                slideOffset = -300;
                animatingDown = false;
                backgroundImage = SlotHolder.lessonPage4;
                selectStateFour();
            }
        }

        if (currentImage == SlotHolder.animatedScene || currentImage == SlotHolder.animatedSceneAlt) {
            cursorY1 -= 120 * delta;
            cursorX2 += 40 * delta;
            cursorX2Carry += 40 * delta % 1;
            cursorX2 += (int) cursorX2Carry;
            cursorX2Carry -= (int) cursorX2Carry;
            colorR -= 50 * delta;
            if (colorR < 0) colorR = 0;
            if (cursorX2 >= 420 && cursorY1 <= -420) {
                cursorX2 = 320;
                cursorY1 = 500;
                colorR = 255;
                if (random.nextInt(2) == 0) {
                    currentLesson = SlotHolder.driftSprite1;
                    activeScene = SlotHolder.driftSprite2;
                } else {
                    currentLesson = SlotHolder.driftSprite2;
                    activeScene = SlotHolder.driftSprite1;
                }
            }
            cursorY2 -= 100 * delta;
            cursorX1 -= 20 * delta;
            colorG -= 40 * delta;
            if (colorG < 0) colorG = 0;
            if (cursorX1 <= 240 && cursorY2 <= -400) {
                cursorX1 = 300;
                cursorY2 = 500;
                colorG = 255;
                if (random.nextInt(2) == 0) {
                    cursorSprite = SlotHolder.driftSprite1;
                } else {
                    cursorSprite = SlotHolder.driftSprite2;
                }
            }
        } else {
            if (barWidth > 0) barWidth -= 150 * delta;
            else barWidth = -100;
            barHeight -= 2;
        }

        if (animatingLayerFour || animatingLayerFive) {
            if (boardWidth < 805) boardWidth += 120 * delta;
            if (boardHeight > -100) boardHeight -= 120 * delta;
            if (cursorPosition > 50) cursorPosition -= 20 * delta;
        }

        if (scrollOffset > -400) scrollOffset -= delta * 60;
        else scrollOffset = 800;

        if (LessonSettings.playRequested) {
            LessonSettings.playRequested = false;
            if (lessonMode == 1) {
                if (step == 34) playWarmup();
                else if (step == 43) loadOdeToJoyTrack();
            } else if (lessonMode == 2) {
                if (step == 13) loadReachOutTrack();
                else if (step == 18) loadAuraLeeTrack();
            }
        }

        if (autoAdvance && isPlaying) {
            muted = true;
        }

        if (autoAdvance && isPlaying) {
            muted = true;
        }

        if (LessonSettings.skipRequested) {
            LessonSettings.skipRequested = false;
            if (lessonMode == 1 && step == 34) {
                finaleStarted = false;
                step = 36;
            } else if (lessonMode == 1 && (step == 43 || step == 45)) {
                lessonMode = 2;
                step = 1;
            } else if (lessonMode == 2 && step == 13) {
                blinkOff = false;
                step = 15;
            } else if (lessonMode == 2 && (step == 18 || step == 20)) {
                lessonMode = 3;
                step = 1;
            } else {
                step += 2;
            }
            stopPlayback();
        }
    }

    boolean blockFiveKeyPressed;
    boolean eventSKeyPressed;
    boolean stepCKeyPressed;
    boolean idleCheckCDone;
    private String headerText = "";
    private String footerText = "";
    private int baseTempo = 40;
    private int replayCount;
    private int hintCount;
    boolean songThreeCuePending;
    boolean muteRequested;
    private int noteIndex;
    private int barIndex;
    private int frameDelay;
    private boolean odeToJoyStarted;
    private int keyboardLeft;
    private int keyboardTop;
    private int keyboardWidth;
    Sized overlayImage;

    // Key expected while blockFiveStarted is set; any other step pauses playback
    private void processResult() {
        dPressed = true;
// Check current song/phase
        if (lessonMode == 1) {
            // Song 1
            if (step == 34) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 2:
                        case 7:
                        case 22:
                            advanceStepB = true;
                            break;

                        case 14:
                        case 19:
                        case 29:
                            actionReady = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 8:
                        case 23:
                        case 28:
                            actionReady = true;
                            break;
                        case 11:
                        case 26:
                            advanceStepB = true;
                            break;
                        case 14:
                            blockFiveStarted = true;
                            break;
                        case 15:
                            advanceStepB = true;
                            exerciseActive = true;
                            bonusThreshold = 650;
                            currentImage = SlotHolder.exerciseImage;
                            blinkOff = false;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 2) { // Song 2
            if (step == 13) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 4:
                        case 9:
                        case 24:
                            actionReady = true;
                            break;
                        case 12:
                        case 27:
                            advanceStepB = true;
                            break;
                        case 17:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 6:
                        case 18:
                            advanceStepC = true;
                            break;
                        case 10:
                        case 22:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 3) { // Song 3
            if (step == 12) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 2:
                        case 16:
                            advanceStepB = true;
                            break;
                        case 11:
                        case 25:
                            actionReady = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 5:
                        case 15:
                            advanceStepB = true;
                            blinkOff = true;
                            break;
                        case 8:
                            advanceStepB = true;
                            break;
                        case 18:
                            actionReady = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    private void onTimerTick() {
        hasPendingAudio = true;

        // Check current song/phase
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
            }
        } else if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
            }
        } else if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
            }
        }

        // Starting from 0, idleFrames reaches 2 on every second tick and goes back to 0. Over
        // ticks 1, 2, 3, 4, nextStep runs on ticks 2 and 4.
        idleFrames++;
        if (idleFrames >= 2) {
            idleFrames = 0;

            if (finished && midiNavStage == 1) {
                midiNavStage = 0;
                finished = false;
                // commit() writes synchronously, so the flag is stored before nextStep runs;
                // its boolean result is ignored. This reset happens only on a tick that also
                // resets the lesson, and only when finished is set and midiNavStage is 1.
                prefs.edit().putBoolean("prefShowMidiNav", false).commit(); // Persist this state reset in SharedPreferences
            }
            nextStep();
        }
    }

    // Key expected while advanceStepB is set
    private void onEKeyPressed() {
        ePressed = true;
        // Check current song/phase
        if (lessonMode == 1) {
            if (step == 34) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 3:
                        case 8:
                        case 23:
                            eventFlagS = true;
                            break;
                        case 13:
                        case 18:
                        case 28:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 2:
                        case 17:
                            eventFlagS = true;
                            break;
                        case 1:
                        case 12:
                        case 16:
                            advanceStepB = true;
                            if (eventCode == 1 && muteRequested) {
                                playPendingAudio(0.2F);
                                muteRequested = false;
                            }
                            break;
                        case 7:
                        case 13:
                        case 22:
                        case 27:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 2) { //Song 2
            if (step == 13) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 3:
                        case 8:
                        case 23:
                            blockFiveStarted = true;
                            break;
                        case 13:
                        case 28:
                            eventFlagS = true;
                            break;
                        case 18:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 3:
                        case 15:
                            eventFlagS = true;
                            break;
                        case 9:
                        case 21:
                            blockFiveStarted = true;
                            break;
                        case 11:
                        case 23:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 3) { //Song 3
            if (step == 12) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 3:
                        case 17:
                            eventFlagS = true;
                            break;
                        case 10:
                        case 24:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 2:
                        case 12:
                            advanceStepC = true;
                            break;
                        case 4:
                        case 14:
                            blockFiveStarted = true;
                            blinkOff = true;
                            break;
                        case 6:
                        case 16:
                            eventFlagS = true;
                            break;
                        case 9:
                            actionReady = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    // Key expected while eventFlagS is set
    private void onFKeyPressed() {
        fPressed = true;
        // Check current song/phase
        if (lessonMode == 1) {
            if (step == 34) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 4:
                        case 9:
                        case 24:
                            advanceStepC = true;
                            break;
                        case 12:
                        case 17:
                        case 27:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 3:
                        case 18:
                            advanceStepC = true;
                            break;
                        case 6:
                        case 21:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 2) { //Song 2
            if (step == 13) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 2:
                        case 7:
                        case 22:
                            advanceStepB = true;
                            break;
                        case 14:
                        case 29:
                            advanceStepC = true;
                            break;
                        case 19:
                            advanceStepC = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 2:
                        case 14:
                            advanceStepB = true;
                            break;
                        case 4:
                        case 16:
                            advanceStepC = true;
                            break;
                        case 8:
                        case 20:
                            advanceStepB = true;
                            break;

                        case 12:
                            actionReady = true;
                            bonusThreshold = 650;
                            if (!stageTwoUnlocked) {
                                stageTwoUnlocked = true;
                                currentImage = SlotHolder.stageTwoImage;
                                blinkOff = false;
                            }
                            break;

                        case 24:
                            if (!hasRhythmUnlock) {
                                listener.onSongCompleted();
                                hasRhythmUnlock = true;
                            }
                            step = 19;
                            SlotHolder.AudioPlayer.play(1.0F);
                            // The track is prepared before playSfxFromDescriptor(1) is called.
                            // Both places that start a new track from getAudioUrlForCurrentSection() keep this
                            // order.
                            prepareTrackFile(getAudioUrlForCurrentSection());
                            playSfxFromDescriptor(1);

                            bonusThreshold = 249;
                            beatIndex = -200;
                            blinkOff = false;

                            clearStepFlags();

                            lastHitCount = eventCode;
                            lastMissCount = cursorPosition;
                            eventCode = 0;
                            cursorPosition = 0;

                            if (isAudioPlaying) {
                                if (!canUnlockAuraLee) {
                                    listener.markSection();
                                    canUnlockAuraLee = true;
                                }

                                animatingLayerFive = false;

                                if (autoAdvance) {
                                    submitLessonRecording();
                                }

                                isAudioPlaying = false;
                            }
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 3) { //Song 3
            if (step == 12) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 4:
                        case 18:
                            advanceStepC = true;
                            break;
                        case 9:
                        case 23:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 7:
                        case 17:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    private void onIdleCheckA() {
        fSharpPressed = true;
        // Check current song/phase
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
            }
        } else if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
            }
        } else if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
            }
        }
    }

    // Key expected while advanceStepC is set
    private void processResultT1() {
        gPressed = true;
        // Check current song/phase
        if (lessonMode == 1) { //Song 1
            if (step == 34) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 5:
                            actionReady = true;
                            blinkOff = true;
                            break;
                        case 10:
                            advanceStepC = true;
                            bonusThreshold = 700;
                            if (!firstBlockDone) {
                                firstBlockDone = true;
                                currentImage = SlotHolder.firstBlockImage;
                                blinkOff = false;
                            }
                            break;
                        case 11:
                        case 16:
                            eventFlagS = true;
                            break;
                        case 25:
                            advanceStepC = true;
                            blinkOff = true;
                            break;
                        case 26:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 4:
                        case 19:
                            advanceStepC = true;
                            blinkOff = true;
                            break;
                        case 5:
                        case 20:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 2) { //Song 2
            if (step == 13) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 1:
                        case 6:
                        case 21:
                            eventFlagS = true;
                            if (eventCode == 1 && flashC) {
                                playPendingAudio(0.3F);
                                flashC = false;
                            }
                            break;
                        case 15:
                            actionReady = true;
                            blinkOff = true;
                            break;
                        case 20:
                            advanceStepC = true;
                            bonusThreshold = 650;
                            if (!secondRoundDone) {
                                secondRoundDone = true;
                                currentImage = SlotHolder.secondRoundImage;
                            }
                            blinkOff = false;
                            break;
                        case 30:
                            blinkOff = false;
                            if (!buttonPressed) {
                                listener.onSongCompleted();
                                buttonPressed = true;
                            }
                            step = 14;
                            SlotHolder.AudioPlayer.play(1.0F);
                            bonusThreshold = 249;
                            beatIndex = -200;
                            blinkOff = false;

                            clearStepFlags();

                            lastHitCount = eventCode;
                            lastMissCount = cursorPosition;
                            eventCode = 0;
                            cursorPosition = 0;

                            if (isAudioPlaying) {
                                if (!hasReachOutUnlock) {
                                    listener.markSection();
                                    hasReachOutUnlock = true;
                                }

                                animatingLayerFour = false;
                                if (autoAdvance) {
                                    submitLessonRecording();
                                }
                                isAudioPlaying = false;
                            }
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 5:
                        case 17:
                            blockFiveStarted = true;
                            blinkOff = true;
                            break;
                        case 7:
                        case 19:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 3) {
            if (step == 12) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 5:
                        case 6:
                        case 7:
                        case 19:
                        case 20:
                        case 21:
                            advanceStepC = true;
                            if (eventCode == 5 || eventCode == 19) {
                                blinkOff = true;
                            }
                            break;
                        case 8:
                        case 22:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 1:
                        case 3:
                        case 11:
                        case 13:
                            advanceStepB = true;
                            break;
                    }
                    if (eventCode == 1 && songThreeCuePending) {
                        playPendingAudio(0.2F);
                        songThreeCuePending = false;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Same gated-step pause as onIdleCheckA, with gSharpPressed as the marker.
     */
    private void onIdleCheckB() {
        gSharpPressed = true;
        // Check current song/phase
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
            }
        } else if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
            }
        } else if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
            }
        }
    }

    // Key expected while actionReady is set
    private void handleActionReadyKey() {
        highCPressed = true;
        // Check current song/phase
        if (lessonMode == 1) { //Song 1
            if (step == 34) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 1:
                        case 6:
                        case 21:
                            blockFiveStarted = true;
                            break;

                        case 15:
                        case 20:
                        case 30:
                            if (eventCode == 20) {
                                bonusThreshold = 700;
                                bonusOneStarted = true;
                                currentImage = SlotHolder.bonusOneImage;
                                actionReady = true;
                                blinkOff = false;
                            } else if (eventCode == 30) {
                                // Unlock feature if first time
                                if (!hasTempoUnlock) {
                                    listener.onSongCompleted();
                                    hasTempoUnlock = true;
                                }
                                step = 35;

                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                                SlotHolder.AudioPlayer.play(1.0F);

                                bonusThreshold = 249;
                                beatIndex = -200;
                            } else {
                                advanceStepC = true;
                                blinkOff = true;
                            }
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 9:
                        case 24:
                            actionReady = true;
                            break;
                        case 10:
                        case 25:
                            blockFiveStarted = true;
                            break;
                        case 29:
                        case 30:
                            actionReady = true;
                            if (eventCode == 30) {
                                if (!odeToJoyStarted) {
                                    listener.onSongCompleted();
                                    odeToJoyStarted = true;
                                }

                                clearStepFlags();

                                blinkOff = false;
                                step = 44;
                                SlotHolder.AudioPlayer.play(1.0F);
                                // Song 1's second part loads a bundled asset instead of going
                                // through getAudioUrlForCurrentSection(). It is opened before
                                // playSfxFromDescriptor(1) is called.
                                openAssetFile("english_audio/odetojoy.ogg");
                                playSfxFromDescriptor(1);

                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;

                                bonusThreshold = 249;
                                beatIndex = -200;
                            }
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 2) { //Song 2
            if (step == 13) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 5:
                            advanceStepC = true;
                            blinkOff = true;
                            break;

                        case 10:
                            bonusThreshold = 650;
                            actionReady = true;
                            if (!bonusTwoStarted) {
                                bonusTwoStarted = true;
                                currentImage = SlotHolder.bonusTwoImage;
                                blinkOff = false;
                            }
                            break;

                        case 16:
                            blockFiveStarted = true;
                            break;
                        case 25:
                            actionReady = true;
                            blinkOff = true;
                            break;
                        case 11:
                        case 26:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 1:
                        case 13:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonMode == 3) { // Song 3
            if (step == 12) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 1:
                            blockFiveStarted = true;
                            break;
                        case 15:
                            blockFiveStarted = true;
                            break;
                        case 12:
                        case 14:
                        case 13:
                        case 26:
                        case 27:
                        case 28:
                            actionReady = true;
                            if (eventCode == 14) {
                                bonusThreshold = 650;
                                if (!bonusThreeStarted) {
                                    bonusThreeStarted = true;
                                    currentImage = SlotHolder.bonusThreeImage;
                                    blinkOff = false;
                                }
                            } else if (eventCode == 28) {
                                if (!gameOver) {
                                    listener.onSongCompleted();
                                    gameOver = true;
                                }
                                step = 13;
                                SlotHolder.AudioPlayer.play(1.0F);
                                bonusThreshold = 249;
                                beatIndex = -200;
                                blinkOff = false;

                                clearStepFlags();

                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                            }
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 10:
                            advanceStepC = true;
                            bonusThreshold = 650;
                            if (!bonusFourStarted) {
                                bonusFourStarted = true;
                                currentImage = SlotHolder.bonusFourImage;
                                blinkOff = false;
                            }
                            listener.markSection();
                            break;

                        case 19:
                            if (!finaleStarted) {
                                listener.onSongCompleted();
                                finaleStarted = true;
                            }

                            // step moves from 17 to 18. That is not gated for song 3, even though
                            // 18 is gated for song 2, because every check is keyed by lessonMode
                            // first.
                            step = 18;
                            SlotHolder.AudioPlayer.play(1.0F);
                            prepareTrackFile(getAudioUrlForCurrentSection());
                            playSfxFromDescriptor(1);

                            bonusThreshold = 249;
                            beatIndex = -200;
                            blinkOff = false;

                            clearStepFlags();

                            lastHitCount = eventCode;
                            lastMissCount = cursorPosition;
                            eventCode = 0;
                            cursorPosition = 0;

                            listener.onSongCompleted();
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Same gated-step pause as onIdleCheckA, with gameOver as the marker.
     */
    private void onIdleCheckC() {
        gameOver = true;
        // Check current song/phase
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
            }
        } else if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
            }
        } else if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
            }
        }
    }

    // Lesson screen: key handling for the practice steps, lesson audio lookup and track loading.
    public static boolean isExerciseLoaded = false;
    private int lineCounter;
    private int textLength;
    boolean isButtonPulsed;
    boolean secondKeyDown;
    boolean thirdKeyDown;
    boolean fourthKeyDown;
    boolean fifthKeyDown;
    boolean eighthKeyDown;
    boolean isPlayRequestedCurrent;
    float lastMeasuredWidth;
    boolean isPlayRequested;
    float measuredWidth;
    FileDescriptor fileDescriptor2;
    private int posX;
    private int posY;
    boolean isStarted;
    String mediaUrl = "";
    String audioUrl = "";
    ArrayList<Sized> sizedItems = new ArrayList<Sized>(6);
    private String messageText = "";
    private String lastWrappedText = "";
    private float mTextSize = 30;
    private int mTextColor = Color.BLACK;
    private int wrapIndex = 40;
    private int highlightAlpha;
    boolean isPrepared;
    private boolean canUnlockJoyfulPraise;
    private boolean canUnlockReachOut;
    private boolean isRunning2;
    private boolean isTimerActive;
    private boolean isRunning;
    private boolean isButtonReleased;
    private boolean isButtonClicked;
    private boolean isButtonPressed;
    private boolean isButtonClicked2;
    private boolean isButtonDown;
    private int buttonWidth;
    private int buttonHeight;
    private int itemHeight;
    private int mTapCount;
    private Sized currentSound;
    private int minScore;
    private int progressValue;
    private int lessonNumber;
    private int mGestureState;
    private int stepCounter;
    private int frameCounter;
    private int tickCounter;
    private int offsetX;
    private int offsetY;

    private void handleKeyPressed() {
        isPlayRequestedCurrent = true;
        if (lessonNumber == 1) {
            if (step == 34) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 2 || mGestureState == 7 || mGestureState == 22) {
                        isButtonClicked = true;
                    }
                    if (mGestureState == 14 || mGestureState == 19 || mGestureState == 29) {
                        isRunning = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 8 || mGestureState == 23 || mGestureState == 28) {
                        isRunning = true;
                    }
                    if (mGestureState == 11 || mGestureState == 26) {
                        isButtonClicked = true;
                    }
                    if (mGestureState == 14) {
                        isButtonReleased = true;
                    } else if (mGestureState == 15) {
                        isButtonClicked = true;
                        minScore = 650;
                        isExerciseLoaded = true;
                        currentSound = SlotHolder.slotF2;
                        isButtonDown = false;
                    }
                    mTapCount = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonNumber == 2) {
            if (step == 13) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 4 || mGestureState == 9 || mGestureState == 24) {
                        isRunning = true;
                    }
                    if (mGestureState == 12 || mGestureState == 27) {
                        isButtonClicked = true;
                    }
                    if (mGestureState == 17) {
                        isButtonClicked = true;
                    }
                    mTapCount = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 6 || mGestureState == 18) {
                        isButtonClicked2 = true;
                    }
                    if (mGestureState == 10 || mGestureState == 22) {
                        isButtonClicked = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            }
        } else if (lessonNumber == 3) {
            if (step == 12) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 2 || mGestureState == 16) {
                        isButtonClicked = true;
                    }

                    if (mGestureState == 11 || mGestureState == 25) {
                        isRunning = true;
                    }
                    mTapCount = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 5 || mGestureState == 15) {
                        isButtonClicked = true;
                        isButtonDown = true;
                    }

                    if (mGestureState == 8) {
                        isButtonClicked = true;
                    } else if (mGestureState == 18) {
                        isRunning = true;
                    }
                    mTapCount = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    private void handleKeyReleased() {
        highDSharpPressed = true;
        if (lessonMode == 1 && (step == 34 || step == 43)) {
            pausePlayback();
        }
        if (lessonMode == 2 && (step == 13 || step == 18)) {
            pausePlayback();
        }
        if (lessonMode == 3 && (step == 12 || step == 17)) {
            pausePlayback();
        }
    }

    private void handleKeyUp() {
        isPlayRequested = true;

        if (lessonNumber == 1) {
            if (step == 34) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;

                    if (mGestureState == 3 || mGestureState == 8 || mGestureState == 23) {
                        isButtonPressed = true;
                    } else if (mGestureState == 13 || mGestureState == 18 || mGestureState == 28) {
                        isButtonReleased = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }

            } else if (step == 43) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;
                    if (mGestureState == 1 || mGestureState == 12 || mGestureState == 16) {
                        isButtonClicked = true;
                    } else if (mGestureState == 2 || mGestureState == 17) {
                        isButtonPressed = true;
                    } else if (mGestureState == 7 || mGestureState == 13
                            || mGestureState == 22 || mGestureState == 27) {
                        isButtonReleased = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            }

        } else if (lessonNumber == 2) {
            if (step == 13) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;

                    if (mGestureState == 3 || mGestureState == 8 || mGestureState == 23) {
                        isButtonReleased = true;
                    } else if (mGestureState == 13 || mGestureState == 28) {
                        isButtonPressed = true;
                    } else if (mGestureState == 18) {
                        isButtonPressed = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;
                    if (mGestureState == 3 || mGestureState == 15) {
                        isButtonPressed = true;
                    } else if (mGestureState == 9 || mGestureState == 21) {
                        isButtonReleased = true;
                    } else if (mGestureState == 11 || mGestureState == 23) {
                        isButtonPressed = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            }
        } else if (lessonNumber == 3) {
            if (step == 12) {
                if (isButtonClicked) {

                    resetAndStart();
                    isButtonClicked = false;

                    if (mGestureState == 3 || mGestureState == 17) {
                        isButtonPressed = true;
                    } else if (mGestureState == 10 || mGestureState == 24) {
                        isButtonReleased = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;
                    if (mGestureState == 2 || mGestureState == 12) {
                        isButtonClicked2 = true;
                    } else if (mGestureState == 4 || mGestureState == 14) {
                        isButtonReleased = true;
                    } else if (mGestureState == 6 || mGestureState == 16) {
                        isButtonPressed = true;
                    } else if (mGestureState == 9) {
                        isRunning = true;
                    }

                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            }
        }
    }

    private String getAudioUrlForCurrentSection() {
        audioUrl = "";
        mediaUrl = "";
        // The lesson 1 step 1 choice below goes by the card's position.
        progressValue = beatIndex;
        // MEXICAN HAT
        if (lessonMode == 3) {
            if (step == 18) {
                audioUrl = "https://www.dropbox.com/s/example000001/mexican_hat_dance.mp3?dl=1";
                if (audioUrl.contains(".com/s") || audioUrl.contains("piano-audio.example")) {
                    mediaUrl = Uri.parse(audioUrl).getLastPathSegment();
                }
                return mediaUrl;
            }
        } // AURA LEE
        else if (lessonMode == 2) {
            if (step == 19) {
                audioUrl = "https://www.dropbox.com/s/example000002/aura_lee.mp3?dl=1";
                if (audioUrl.contains(".com/s") || audioUrl.contains("piano-audio.example")) {
                    mediaUrl = Uri.parse(audioUrl).getLastPathSegment();
                }
                return mediaUrl;
            }
        }
        if (lessonMode == 1) {
            if (UnlockLesson.isEnglish) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = LessonAudioDownloader.getLesson1Url(0);
                    } else {
                        audioUrl = LessonAudioDownloader.getLesson1Url(step);
                    }
                } else {
                    audioUrl = LessonAudioDownloader.getLesson1Url(step);
                }
            } else if (UnlockLesson.isFrench) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = LessonDownloader3.getLessonOneUrl(0);
                    } else {
                        audioUrl = LessonDownloader3.getLessonOneUrl(step);
                    }
                } else {
                    audioUrl = LessonDownloader3.getLessonOneUrl(step);
                }
            } else if (UnlockLesson.isSpanish) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = DirectLessonUrls.getLessonOneUrl(0);
                    } else {
                        audioUrl = DirectLessonUrls.getLessonOneUrl(step);
                    }
                } else {
                    audioUrl = DirectLessonUrls.getLessonOneUrl(step);
                }
            } else if (UnlockLesson.isPortuguese) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = LessonAudioDownloader3.getKeyboardLessonUrl(0);
                    } else {
                        audioUrl = LessonAudioDownloader3.getKeyboardLessonUrl(step);
                    }
                } else {
                    audioUrl = LessonAudioDownloader3.getKeyboardLessonUrl(step);
                }
            } else if (UnlockLesson.isIndonesian) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = LessonAudioDownloader2.getKeyboardUrl(0);
                    } else {
                        audioUrl = LessonAudioDownloader2.getKeyboardUrl(step);
                    }
                } else {
                    audioUrl = LessonAudioDownloader2.getKeyboardUrl(step);
                }
            } else if (UnlockLesson.isRussian) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = LessonAudioDownloader4.getKeyboardUrl(0);
                    } else {
                        audioUrl = LessonAudioDownloader4.getKeyboardUrl(step);
                    }
                } else {
                    audioUrl = LessonAudioDownloader4.getKeyboardUrl(step);
                }
            } else if (UnlockLesson.isGerman) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = LessonDownloader2.getKeyboardUrl(0);
                    } else {
                        audioUrl = LessonDownloader2.getKeyboardUrl(step);
                    }
                } else {
                    audioUrl = LessonDownloader2.getKeyboardUrl(step);
                }
            } else if (UnlockLesson.isArabic) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = LessonDownloader.getLesson1Url(0);
                    } else {
                        audioUrl = LessonDownloader.getLesson1Url(step);
                    }
                } else {
                    audioUrl = LessonDownloader.getLesson1Url(step);
                }
            } else if (UnlockLesson.isJapanese) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = AudioDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = AudioDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = AudioDownloader.lessonOneUrl(step);
                }
            }
        } else if (lessonMode == 2) {
            if (UnlockLesson.isEnglish) {
                audioUrl = LessonAudioDownloader.getLesson2Url(step);
            } else if (UnlockLesson.isFrench) {
                audioUrl = LessonDownloader3.getLeftHandCUrl(step);
            } else if (UnlockLesson.isRussian) {
                audioUrl = LessonAudioDownloader4.getLeftHandUrl(step);
            } else if (UnlockLesson.isSpanish) {
                audioUrl = DirectLessonUrls.getLeftHandCUrl(step);
            } else if (UnlockLesson.isPortuguese) {
                audioUrl = LessonAudioDownloader3.getLeftHandUrl(step);
            } else if (UnlockLesson.isIndonesian) {
                audioUrl = LessonAudioDownloader2.getLeftHandUrl(step);
            } else if (UnlockLesson.isGerman) {
                audioUrl = LessonDownloader2.getLeftHandCUrl(step);
            } else if (UnlockLesson.isArabic) {
                audioUrl = LessonDownloader.getLesson2Url(step);
            } else if (UnlockLesson.isJapanese) {
                audioUrl = AudioDownloader.leftHandUrl(step);
            }
        } else if (lessonMode == 3) {
            if (UnlockLesson.isEnglish) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = LessonAudioDownloader.getLesson3Url(14);
                    } else {
                        audioUrl = LessonAudioDownloader.getLesson3Url(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = LessonAudioDownloader.getLesson3Url(14);
                } else {
                    audioUrl = LessonAudioDownloader.getLesson3Url(step);
                }
            } else if (UnlockLesson.isFrench) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = LessonDownloader3.getRightLeftHandUrl(14);
                    } else {
                        audioUrl = LessonDownloader3.getRightLeftHandUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = LessonDownloader3.getRightLeftHandUrl(14);
                } else {
                    audioUrl = LessonDownloader3.getRightLeftHandUrl(step);
                }
            } else if (UnlockLesson.isRussian) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = LessonAudioDownloader4.getStaffTimeUrl(14);
                    } else {
                        audioUrl = LessonAudioDownloader4.getStaffTimeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = LessonAudioDownloader4.getStaffTimeUrl(14);
                } else {
                    audioUrl = LessonAudioDownloader4.getStaffTimeUrl(step);
                }
            } else if (UnlockLesson.isSpanish) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = DirectLessonUrls.getGrandStaffUrl(14);
                    } else {
                        audioUrl = DirectLessonUrls.getGrandStaffUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = DirectLessonUrls.getGrandStaffUrl(14);
                } else {
                    audioUrl = DirectLessonUrls.getGrandStaffUrl(step);
                }
            } else if (UnlockLesson.isPortuguese) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = LessonAudioDownloader3.getHandPositionUrl(14);
                    } else {
                        audioUrl = LessonAudioDownloader3.getHandPositionUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = LessonAudioDownloader3.getHandPositionUrl(14);
                } else {
                    audioUrl = LessonAudioDownloader3.getHandPositionUrl(step);
                }
            } else if (UnlockLesson.isIndonesian) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = LessonAudioDownloader2.getTimeSignatureUrl(14);
                    } else {
                        audioUrl = LessonAudioDownloader2.getTimeSignatureUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = LessonAudioDownloader2.getTimeSignatureUrl(14);
                } else {
                    audioUrl = LessonAudioDownloader2.getTimeSignatureUrl(step);
                }
            } else if (UnlockLesson.isGerman) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = LessonDownloader2.getGrandStaffUrl(14);
                    } else {
                        audioUrl = LessonDownloader2.getGrandStaffUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = LessonDownloader2.getGrandStaffUrl(14);
                } else {
                    audioUrl = LessonDownloader2.getGrandStaffUrl(step);
                }
            } else if (UnlockLesson.isArabic) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = LessonDownloader.getLesson3Url(14);
                    } else {
                        audioUrl = LessonDownloader.getLesson3Url(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = LessonDownloader.getLesson3Url(14);
                } else {
                    audioUrl = LessonDownloader.getLesson3Url(step);
                }
            } else if (UnlockLesson.isJapanese) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = AudioDownloader.timeSignatureUrl(14);
                    } else {
                        audioUrl = AudioDownloader.timeSignatureUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = AudioDownloader.timeSignatureUrl(14);
                } else {
                    audioUrl = AudioDownloader.timeSignatureUrl(step);
                }
            }
        }

        if (audioUrl.contains(".com/s") || audioUrl.contains("piano-audio.example")) {
            mediaUrl = Uri.parse(audioUrl).getLastPathSegment();
        }
        return mediaUrl;
    }

    // Index of the first space at or after position 39, cached for the last text seen.
    private int findSpaceOffset(String string) {
        if (lastWrappedText.equals(string)) {
            return wrapIndex;
        }
        wrapIndex = 39;
        lastWrappedText = string;
        textLength = string.length();
        for (int j = wrapIndex; j < textLength; j++) {
            if (string.charAt(j) == ' ') {
                wrapIndex = j;
                break;
            }
        }
        return wrapIndex;
    }

    private float measureTextWidth(String string, Graphics p) {
        measuredWidth = p.measureText(string);
        if (lastMeasuredWidth == measuredWidth)
            return measuredWidth;
        return lastMeasuredWidth = measuredWidth;
    }

    private String currentTimestamp() {
        Date date = new Date();
        CharSequence dateFormat = DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", date);
        return dateFormat.toString();
    }

    private void resetAndStart() {
        eventCode++;
        listener.onCorrectNote();

        blockTwoStarted = true;
        boardWidth = 450;
        boardHeight = 300;
        active = false;
        alpha = 255;
        barWidth = 250;
        barHeight = 42;

        // x offset of the key that was pressed
        if (cPressed) {
            itemHeight = 0;
        }
        if (dPressed) {
            itemHeight = 81;
        }

        if (ePressed) {
            itemHeight = 161;
        }

        if (fPressed) {
            itemHeight = 242;
        }
        if (gPressed) {
            itemHeight = 320;
        }

        if (highCPressed) {
            itemHeight = 562;
        }

        // These checks run in order and the last true flag wins. highEPressed (720) therefore
        // overrides highDPressed (640) and every key flag above. If no flag is set,
        // itemHeight keeps its previous value.
        if (highDPressed) {
            itemHeight = 640;
        }

        if (highEPressed) {
            itemHeight = 720;
        }

        if (isPlayingState()) {
            try {
                if (isPlaying) {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        isPlaying = false;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private boolean isPlayingState() {
        boolean par = false;
        if (lessonMode == 1) {
            if (step == 34 || step == 43) {
                par = true;
            }
        }
        if (lessonMode == 2) {
            if (step == 13 || step == 18) {
                par = true;
            }
        }
        if (lessonMode == 3) {
            if (step == 12 || step == 17) {
                par = true;
            }
        }
        return par;
    }


    private void loadLessonAudio() {
        if (lessonMode == 1 && step == 36) {
            // Joyful praise warm-up
            if (canUnlockJoyfulPraise) {
                openAssetSong("songs/rh_warmup_joyful_praise_combined.ogg");
                playPendingAudio(0.5f);
                return;
            }
        } else if (lessonMode == 1 && step == 45) {
            // Ode to Joy
            if (canUnlockRighteous) {
                openAssetSong("songs/odetojoy_righteous_combined.ogg");
                playPendingAudio(0.5f);
                return;
            }
        } else if (lessonMode == 2 && step == 15) {
            // Reach Out
            if (canUnlockReachOut) {
                prepareStoredTrack("lh_warmup_reachout_combined.ogg");
                if (descriptorSecondary != null) {
                    playPendingAudio(0.5f);
                }
                return;
            }
        } else if (lessonMode == 2 && step == 20) {
            // Aura Lee
            if (canUnlockAuraLee) {
                prepareStoredTrack("auralee3_combined.ogg");
                if (descriptorSecondary != null) {
                    playPendingAudio(0.5f);
                }
                return;
            }
        }

        fileDescriptor = null;
        mediaPlayer.reset();
        prepareTrackFile(getAudioUrlForCurrentSection());
        playSfxFromDescriptor(1);
    }

    private void loadAuraLeeTrack() {
        if (LessonSettings.speedFactor <= 1.0F) {
            prepareStoredTrack("auralee_3_55.ogg");
        } else {
            prepareStoredTrack("auralee_3_55_103_fast.ogg");
        }
    }

    private void loadReachOutTrack() {
        if (LessonSettings.speedFactor <= 1.0F) {
            prepareStoredTrack("lh_warmup_reachout_60_95.ogg");
        } else {
            prepareStoredTrack("lh_warmup_reachout_60_103_fast.ogg");
        }
    }

    private void loadMexicanHatTrack() {
        prepareStoredTrack("mexican_hat_dance_playit_slow.ogg");
    }

    private void loadOdeToJoyTrack() {
        if (LessonSettings.speedFactor <= 1.0F) {
            openAssetSong("songs/odetojoy_righteous_70.ogg");
        } else {
            openAssetSong("songs/odetojoy_righteous_80_fast.ogg");
        }
    }

	private boolean hasHeadphones;
	private int colorB;
	private FileInputStream storedTrackStream;
	private FileInputStream lessonTrackStream;

	private void closeStream(FileInputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void playWarmup() {

		if (LessonSettings.speedFactor <= 1.0F) {
			openAssetSong("songs/rh_warmup_joyful_praise_60.ogg");
		} else {
			openAssetSong("songs/rh_warmup_joyful_praise_60_115.ogg");
		}

	}

	private void openAssetSong(String s) {
		try {
			mediaPlayer.reset();
			assetFdSecondary = activity.getAssets().openFd(s);

		} catch (Exception e) {
		}
	}
	private void prepareStoredTrack(String song) {
		mediaPlayer.reset();
		if (song.equals("")) {
			return;
		}
		File file = new File(UnlockLesson.currentSongsDir + "/"+ song );
		audioFileName = song;
		fileDescriptor= null;
		descriptorSecondary = null;
		if (!file.exists()) {
			altHintShown = true;
				hasHeadphones = true;
				listener.requestLessonAudio(lessonMode);
		} else if (file.exists()) {
			altHintShown = false;
			try {
					closeStream(storedTrackStream);
					storedTrackStream = new FileInputStream(file);
					descriptorSecondary = storedTrackStream.getFD();

			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	private void openAssetFile(String s) {
		try {
			assetFdPrimary = activity.getAssets().openFd(s);

		} catch (Exception e) {
		}
	}

	private void prepareTrackFile(String song) {
		if (song.equals("")) {
			return;
		}
		File file = new File(UnlockLesson.languageDir + "/"+ song );
		audioFile = file;
		audioFileName = song;
		fileDescriptor= null;
		descriptorSecondary = null;
		if (file == null || !file.exists()) {
			altHintShown = true;
		} else if (audioFile.exists()) {
			altHintShown = false;
			try {
				closeStream(lessonTrackStream);
				lessonTrackStream = new FileInputStream(audioFile);
				fileDescriptor = lessonTrackStream.getFD();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	private void pausePlayback() {
		blockTwoStarted = false;
		active = true;
		cursorPosition += 1;
		listener.onWrongNote();
		boardWidth = 450;
		boardHeight = 300;
		alpha = 255;
		animSpeed = 0;
		if (isPlayingState()) {
			try {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					isPlaying = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// Key handlers: each plays its note, logs the key name and updates the lesson.

	/**
	 * The record button's choice: the sound is recorded (the next press stops it), or the played
	 * keys are logged (the next press saves them as a "lesson" recording).
	 */
	@Override
	public void onRecordingStarted(boolean audio) {
		if (audio) {
			introShown = true;
		} else {
			autoAdvance = true;
		}
	}

	@Override
	public void key95() { onB6(); }
	public void onB6() {
		audioSettings.noteOn95();
		logEvent("b6");
		onMiddleKeyPressed();
	}

	@Override
	public void key107() { onB7(); }
	public void onB7() {
		audioSettings.noteOn107();
		logEvent("b7");
		onMiddleKeyPressed();
	}

	@Override
	public void key24() { onC1(); }
	public void onC1() {
		audioSettings.noteOn24();
		logEvent("c1");
		advanceLesson();
	}

	@Override
	public void key25() { onCLil1(); }
	public void onCLil1() {
		audioSettings.noteOn25();
		logEvent("cLil1");
		onTick();
	}

	@Override
	public void key36() { onC2(); }
	public void onC2() {
		audioSettings.noteOn36();
		logEvent("c2");
		advanceLesson();
	}

	@Override
	public void key37() { onCLil2(); }
	public void onCLil2() {
		audioSettings.noteOn37();
		logEvent("cLil2");
		onTick();
	}

	@Override
	public void key48() { onC3Far(); }
	public void onC3Far() {
		audioSettings.noteOn48();
		logEvent("c3far");
		advanceLesson();
	}

	@Override
	public void key49() { onCLil3(); }
	public void onCLil3() {
		audioSettings.noteOn49();
		logEvent("cLil3");
		onTick();
	}

	@Override
	public void key60() { onC4Far(); }
	public void onC4Far() {
		audioSettings.noteOn60();
		logEvent("c4far");
		advanceLesson();
	}

	@Override
	public void key61() { onCLil4(); }
	public void onCLil4() {
		audioSettings.noteOn61();
		logEvent("cLil4");
		onTick();
	}

	@Override
	public void key72() { onC5Far(); }
	public void onC5Far() {
		audioSettings.noteOn72();
		logEvent("c5far");
		advanceLesson();
	}

	@Override
	public void key73() { onCLil5(); }
	public void onCLil5() {
		audioSettings.noteOn73();
		logEvent("cLil5");
		onTick();
	}

	@Override
	public void key84() { onC6Far(); }
	public void onC6Far() {
		audioSettings.noteOn84();
		logEvent("c6far");
		advanceLesson();
	}

	@Override
	public void key85() { onCLil6(); }
	public void onCLil6() {
		audioSettings.noteOn85();
		logEvent("cLil6");
		onTick();
	}

	@Override
	public void key96() { onC7Far(); }
	public void onC7Far() {
		audioSettings.noteOn96();
		logEvent("c7far");
		advanceLesson();
	}

	@Override
	public void key31() { onG1(); }
	public void onG1() {
		audioSettings.noteOn31();
		logEvent("g1");
		processResultT1();
	}

	@Override
	public void key32() { onGLil1(); }
	public void onGLil1() {
		audioSettings.noteOn32();
		logEvent("gLil1");
		onIdleCheckB();
	}

	@Override
	public void key43() { onG2(); }
	public void onG2() {
		audioSettings.noteOn43();
		logEvent("g2");
		processResultT1();
	}

	@Override
	public void key44() { onGLil2(); }
	public void onGLil2() {
		audioSettings.noteOn44();
		logEvent("gLil2");
		onIdleCheckB();
	}

	@Override
	public void key55() { onG3(); }
	public void onG3() {
		audioSettings.noteOn55();
		logEvent("g3");
		processResultT1();
	}

	@Override
	public void key56() { onGLil3(); }
	public void onGLil3() {
		audioSettings.noteOn56();
		logEvent("gLil3");
		onIdleCheckB();
	}

	@Override
	public void key67() { onG4(); }
	public void onG4() {
		audioSettings.noteOn67();
		logEvent("g4");
		processResultT1();
	}

	@Override
	public void key68() { onGLil4(); }
	public void onGLil4() {
		audioSettings.noteOn68();
		logEvent("gLil4");
		onIdleCheckB();
	}

	@Override
	public void key79() { onG5(); }
	public void onG5() {
		audioSettings.noteOn79();
		logEvent("g5");
		processResultT1();
	}

	@Override
	public void key80() { onGLil5(); }
	public void onGLil5() {
		audioSettings.noteOn80();
		logEvent("gLil5");
		onIdleCheckB();
	}

	@Override
	public void key91() { onG6(); }
	public void onG6() {
		audioSettings.noteOn91();
		logEvent("g6");
		processResultT1();
	}

	@Override
	public void key92() { onGLil6(); }
	public void onGLil6() {
		audioSettings.noteOn92();
		logEvent("gLil6");
		onIdleCheckB();
	}

	@Override
	public void key103() { onF7(); }
	public void onF7() {
		audioSettings.noteOn103();
		logEvent("g7");
		processResultT1();
	}

	@Override
	public void key104() { onGLil7(); }
	public void onGLil7() {
		audioSettings.noteOn104();
		logEvent("gLil7");
		onIdleCheckB();
	}

    boolean chordModel;
    private boolean showMetronome;
    private int textPadding = 40;
    boolean tipsSeen, isRussianLocale;
    private int tipCounter;


    @Override
    public void draw(float deltaTime) {
            Graphics g = scene.getGraphics();


            g.drawScaledImage(background, 0, 0, 0, 0, background.getWidth(), background.getHeight(), 801, 480);

            g.drawImage(SlotHolder.keyboard, 00, 320);

            g.fillRect(0, 267, 803, 54, Color.BLACK);

            if (cardMoving) {

                if (audioEnabled && !altHintShown) {
                    g.drawImage(SlotHolder.soundOnButton, 670, 274);

                } else if (audioEnabled && altHintShown) {
                    g.drawImage(SlotHolder.soundOffButton, 670, 273);
                } else {
                    g.drawImage(SlotHolder.soundOffButton, 670, 273);
                }
                //Block Green Two
                g.drawImage(SlotHolder.greenBlock, 734, 278);
                //Block 2 Yellow Front
                g.drawImage(SlotHolder.yellowBlockFront, 619, 276);
                // Button
                if (introShown||autoAdvance||isPressed3) {
                    g.drawScaledImage(defaultNote, 15, 267, 0, 0, 56, 56, 43, 43);
                } else {
                    g.drawImage(SlotHolder.menuButton, 15, 267);
                }
               }

            if (showGuide) {
                g.drawScaledImage(SlotHolder.blackKeyPressed, 53, 289, 0, 0, 36, 194, 36, 104);
            }
            if (hasPendingAudio) {
                g.drawScaledImage(SlotHolder.blackKeyPressed, 146, 289, 0, 0, 36, 194, 36, 104);
            }
            if (fSharpPressed) {
                g.drawScaledImage(SlotHolder.blackKeyPressed, 289, 289, 0, 0, 36, 194, 36, 104);
            }
            if (gSharpPressed) {
                g.drawScaledImage(SlotHolder.blackKeyPressed, 378, 289, 0, 0, 36, 194, 36, 104);
            }
            if (aSharpPressed) {
                g.drawScaledImage(SlotHolder.blackKeyPressed, 469, 289, 0, 0, 36, 194, 36, 104);
            }

            if (gameOver) {
                g.drawScaledImage(SlotHolder.blackKeyPressed, 612, 289, 0, 0, 36, 194, 36, 104);
            }
            if (highDSharpPressed) {
                g.drawScaledImage(SlotHolder.blackKeyPressed, 707, 289, 0, 0, 36, 194, 36, 104);
            }

            if (cPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed1, 0, 287, 0, 0, 78, 349, 76, 193);
            }
            if (dPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed2, 76, 287, 0, 0, 78, 349, 83, 192);
            }
            if (ePressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed3, 159, 287, 0, 0, 78, 349, 78, 193);
            }
            if (fPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed4, 238, 288, 0, 0, 78, 349, 78, 191);
            }
            if (gPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed5, 316, 287, 0, 0, 78, 349, 84, 193);
            }

            if (aPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed6, 400, 286, 0, 0, 78, 349, 78, 194);
            }
            if (bPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed7, 479, 287, 0, 0, 78, 349, 78, 192);
            }
            if (highCPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed8, 560, 286, 0, 0, 78, 349, 78, 192);
            }
            if (highDPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed9, 638, 288, 0, 0, 78, 349, 83, 192);
            }
            if (highEPressed) {
                g.drawScaledImage(SlotHolder.whiteKeyPressed10, 720, 288, 0, 0, 78, 349, 78, 193);
            }

            g.drawImage(backgroundImage, 15, 442);

            //controls
            if (LessonSettings.showKeyControls) {
                g.drawScaledImage(SlotHolder.leftArrow, 58, 334, 0, 0, 76, 76, 25, 25);
                g.drawScaledImage(SlotHolder.rightArrow, 154, 334, 0, 0, 76, 76, 25, 25);
            }

            if (loadingLesson || animatingDown || animatingUp || showMetronome || isWaitingInput) {
                g.drawScaledImage(SlotHolder.slideBanner, slideOffset, 320, 0, 0, 1600, 290, 1600, 160);
            }


            //Block 1 Yellow Back
            g.drawImage(SlotHolder.yellowBlockBack, 193, 275);

            //Magnet

            if (cursorAtPos1) {
                g.drawImage(SlotHolder.magnet, 283, 277);
            } else if (cursorAtPos2) {
                g.drawImage(SlotHolder.magnet, 307, 277);
            } else if (cursorAtPos3) {
                g.drawImage(SlotHolder.magnet, 342, 277);
            } else if (cursorAtPos4) {
                g.drawImage(SlotHolder.magnet, 388, 277);
            } else if (cursorAtPos5) {
                g.drawImage(SlotHolder.magnet, 434, 277);
            } else if (cursorAtPos6) {
                g.drawImage(SlotHolder.magnet, 475, 277);
            }


            g.drawImage(currentBackground, 180, hintY);

            if (countdownDone) {
                g.drawLabel(titleText, gapTop, baseY, textSize, textColor);
            } else {
                if (active2) {

                    if ((lessonMode == 1 && (step == 35 || step == 44))
                            || (lessonMode == 2 && (step == 14 || step == 19)) || (lessonMode == 3 && (step == 13 || step == 18))) {

                            g.drawImage(SlotHolder.resultPanel, 130, 43);

                        g.drawLabel(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                        g.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                        g.drawScaledImage(SlotHolder.hitBadge, 380, 230, 0, 0, 120, 95, 83, 66);
                        g.drawScaledImage(SlotHolder.missBadge, 400, 360, 0, 0, 85, 82, 57, 55);

                        //Draw the Score
                        g.drawLabel((lastHitCount - lastMissCount < 0 ?  "0"  : (lastHitCount - lastMissCount ) + ""), 480, 280, 36, Color.YELLOW);

                        //Draw the Mistakes
                        g.drawLabel(lastMissCount + "", 480, 400, 36, Color.YELLOW);

                        g.drawImageAlpha(activeScene, cursorX2, cursorY1, colorR);
                        g.drawImageAlpha(cursorSprite, cursorX2 - 110, cursorY1 + 80, colorR);
                        g.drawImageAlpha(currentLesson, cursorX1, cursorY2, colorG);


                    }

                    //For Hints
                    if (instructionText.length() > 1) {
                        if (Build.VERSION.SDK_INT > 21)
                            g.drawRect(20, 87, 755, 91, 20, Color.BLACK, 160);
                        else
                            g.fillRectAlpha(20, 87, 755, 91, Color.BLACK, 200);
                    }

                    if (instructionText.length() >= 48) {
                        // long hints are split over two lines
                        lastErrorIndex = findSpaceOffset(instructionText);
                        g.drawText(instructionText.substring(0, lastErrorIndex), 80, baseY - 16, 28.800001f, textColor, idleTimer);
                        g.drawText(instructionText.substring(lastErrorIndex), 80, baseY + 26, 28.800001f, textColor, idleTimer);
                    } else if (measureTextWidth(instructionText, g) > 660) {
                        g.drawText(instructionText, 82, baseY + 6, 25.2f, textColor, idleTimer);
                    } else {
                        g.drawText(instructionText, gapTop, baseY+6, textSize * 1.2f, textColor, idleTimer);
                    }

                    float scale = 1.15f;
                    int scaledW, scaledH;

                    if (currentImage.getWidth() >= 1233) {

                        scaledW = (int) (currentImage.getWidth() * scale);
                        scaledH = (int) (currentImage.getHeight() * scale);

                        g.drawImage(currentImage, bonusThreshold, beatIndex, 0, 0, currentImage.getWidth(), currentImage.getHeight(), scaledW, scaledH, keyShadowColor);

                    } else {

                        g.drawImageAlpha(currentImage, bonusThreshold, beatIndex, keyShadowColor);


                    }

                    if (lessonMode == 1 && step == 10) {
                        g.drawImageAlpha(currentImage, 577, beatIndex, keyShadowColor);

                    }

                    g.drawImage(SlotHolder.leftArrow, 35, 170);
                    g.drawImage(SlotHolder.rightArrow, 670, 170);

                    FingerHintRenderer.drawFingerHints(lessonMode, step, g, eventCode, bonusThreshold, beatIndex);

                    if ((lessonMode == 1 && (step == 34 || step == 43))
                            || (lessonMode == 2 && (step == 13 || step == 18)) || (lessonMode == 3 && (step == 12 || step == 17))) {

                        if (blockTwoStarted) {

                            if (LessonSettings.showFeedbackIcons) {
                                g.drawImageAlpha(SlotHolder.hitBadge, boardWidth, boardHeight, alpha);
                            }
                            g.drawScaledImage(SlotHolder.sparkle, itemHeight + 20, barWidth, 0, 0, 42, 42, barHeight, barHeight);

                            g.drawScaledImage(SlotHolder.sparkle, itemHeight - 10, barWidth + 20, 0, 0, 42, 42, barHeight, barHeight);

                            g.drawScaledImage(SlotHolder.sparkle, itemHeight + 50, barWidth + 20, 0, 0, 42, 42, barHeight, barHeight);

                            g.drawScaledImage(SlotHolder.sparkle, itemHeight + 20, barWidth + 40, 0, 0, 42, 42, barHeight, barHeight);


                        } else if (active) {

                            if (LessonSettings.showFeedbackIcons) {
                                g.drawImageAlpha(SlotHolder.missBadge, boardWidth, boardHeight, alpha);
                            }

                            if (actionReady) {
                                g.drawImage(SlotHolder.keyArrow, 0, 310);
                            }
                            if (blockFiveStarted) {
                                g.drawImage(SlotHolder.keyArrow, 81, 310);
                            }
                            if (advanceStepB) {
                                g.drawImage(SlotHolder.keyArrow, 161, 310);
                            }
                            if (eventFlagS) {
                                g.drawImage(SlotHolder.keyArrow, 242, 310);
                            }
                            if (advanceStepC) {
                                g.drawImage(SlotHolder.keyArrow, 320, 310);
                            }


                        }

                    }


                    if (fadingOut) {

                        if (currentNote == 0) {
                            g.drawImage(SlotHolder.lessonPageOne, 114, 185);

                        } else if (currentNote == 1) {
                            g.drawImage(SlotHolder.lessonPageTwo, 114, 185);
                        }



                        if (currentNote == 0) {

                            if (!AppContext.lesson2Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 310, 244);
                            }
                            if (!AppContext.lesson3Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 195, 327);
                            }
                            if (!AppContext.lesson4Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 310, 327);
                            }

                            if (!AppContext.lesson5Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 195, 423);
                            }

                            if (!AppContext.lesson6Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 310, 423);
                            }

                            if (!AppContext.lesson7Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 430, 244);
                            }

                            if (!AppContext.lesson8Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 560, 244);
                            }

                            if (!AppContext.lesson9Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 430, 327);
                            }

                            if (!AppContext.lesson10Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 560, 327);
                            }

                            if (!AppContext.lesson11Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 425, 423);
                            }
                        } else if (currentNote == 1) {

                            if (!AppContext.lesson12Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 195, 244);
                            }
                            if (!AppContext.lesson13Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 310, 244);
                            }
                            if (!AppContext.lesson14Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 195, 327);
                            }
                            if (!AppContext.lesson15Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 310, 327);
                            }

                            if (!AppContext.lesson16Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 310, 423);
                            }

                            if (!AppContext.lesson17Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 430, 244);
                            }

                            if (!AppContext.lesson18Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 560, 244);
                            }

                            if (!AppContext.lesson19Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 430, 327);
                            }

                            if (!AppContext.lesson20Unlocked) {
                                g.drawImage(SlotHolder.lockIcon, 560, 327);
                            }
                        }
                    }


                }
            }

                //Draw onscreen instructions  with begin and finish the tutorial
            if (finished) {
                if (active2) {

                    if ((midiNavStage == 0 && step > 3) || midiNavStage > 0) {

                        g.fillRectAlpha(0, 0, 800, 320, Color.BLACK, 98);

                        if (Build.VERSION.SDK_INT > 21)
                            g.drawRect(queueHead, 90, isRussian ?  400 : 350, 200, 20, Color.BLACK, 160);
                        else
                            g.fillRectAlpha(queueHead, 90, isRussian ? 400 : 350, 200, Color.BLACK, 200);

                        if (SlotHolder.tipImage != null ) {
                            g.drawImage(SlotHolder.tipImage, queueHead + 140, 95);
                        }



                        if (midiNavStage == 0) {
                            g.drawLabel(LessonSettings.context.getString(R.string.tip), queueHead + 70, 175, 17, Color.WHITE);
                            g.drawLabel(LessonSettings.context.getString(R.string.prev_tip_info), queueHead + 70, 210, 16, Color.WHITE);
                            g.drawLabel(LessonSettings.context.getString(R.string.try_it), queueHead + 140, 280, 18, Color.WHITE);
                            g.drawImage(SlotHolder.pointerIcon, queueHead +70, 350);
                        } else if (midiNavStage == 1) {
                            g.drawLabel(LessonSettings.context.getString(R.string.great_job), queueHead + 120, 175, 20, Color.WHITE);
                            g.drawLabel(LessonSettings.context.getString(R.string.next_tip_info), queueHead + 70, 210, 16, Color.WHITE);
                            g.drawImage(SlotHolder.pointerIcon, queueHead + 170, 350);
                        }


                        //Lengthy strings compensated
                        if (LessonSettings.context.getString(R.string.tap_this_key).length() > 35) {
                            g.drawLabel(LessonSettings.context.getString(R.string.tap_this_key).substring(0, 34), queueHead + 65, 230, 16, Color.WHITE);
                            g.drawLabel(LessonSettings.context.getString(R.string.tap_this_key).substring(34), queueHead + 65, 250, 16, Color.WHITE);

                        } else {

                            g.drawLabel(LessonSettings.context.getString(R.string.tap_this_key), queueHead + 65, 240, 16, Color.WHITE);
                        }


                        g.drawLabel(LessonSettings.context.getString(R.string.try_it), queueHead + 140, 280, 18, Color.WHITE);

                    }

                }

            }

        }




    @Override
    public void key97() { onNoteCSharp7(); }
    public void onNoteCSharp7() {
        audioSettings.noteOn97();
        logEvent("cLil7");
        onTick();
    }


    @Override
    public void start() {
        try {
            if (ignoreTouch) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {

                    mediaPlayer.start();
                    ignoreTouch = false;

                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void key108() { onNoteC8(); }
    public void onNoteC8() {
        // C8 (MIDI 108) is the top key and goes to advanceLesson rather than the usual handlers.
        audioSettings.noteOn108();
        logEvent("c8");
        advanceLesson();
    }

    @Override
    public void update(float deltaTime) {

        if (LessonNote.progressDialog != null && LessonNote.progressDialog.isShowing())
            LessonNote.progressDialog.cancel();

        List<Layout.Bounds> buttons = scene.getLayout().getButtons();


        if (finished) {
            if (active2) {
                if ((midiNavStage == 0 && step > 3) || midiNavStage > 0) {


                if (queueHead < -20) {
                    queueHead += 370 * deltaTime;
                } else {
                    queueHead = -20;
                }

                Layout.Bounds Key = null;

                for (int coordinates = 0, len = buttons.size(); coordinates < len; coordinates++) {

                    int qLeft = 0, qTop1 = 53, qBottom1 = 100;

                    try {
                        Key = buttons.get(coordinates);
                    } catch (Exception ignored) {
                    }
                    if (Key.left == qLeft && Key.top >= qTop1 && Key.top <= qBottom1) {

                        if (Key.right >= 326 && Key.right <= 395) {

                            onTick();

                        }
                    }

                    int qTop2 = 146, qBottom2 = 192;

                    if (Key.left == qLeft && Key.top >= qTop2 && Key.top <= qBottom2) {

                        if (Key.right >= 326 && Key.right <= 395) {

                            onTimerTick();

                        }
                    }

                    if (Key.left == 1) {

                        endFrame();
                    }
                }

                if (!(lessonMode == 1)) return;

                runLessonStep(deltaTime);
                return;

            }

            }

        }

        handleTouches(buttons, deltaTime);

    }

        @Override
    public void key26() { onNoteD1(); }
    public void onNoteD1() {

        audioSettings.noteOn26();
        logEvent("d1");
        processResult();
    }

    @Override
    public void key27() { onNoteDSharp1(); }
    public void onNoteDSharp1() {
        audioSettings.noteOn27();
        logEvent("dLil1");
        onTimerTick();
    }

    @Override
    public void key38() { onNoteD2(); }
    public void onNoteD2() {
        audioSettings.noteOn38();
        logEvent("d2");
        processResult();

    }

    @Override
    public void key39() { onNoteDSharp2(); }
    public void onNoteDSharp2() {
        audioSettings.noteOn39();
        logEvent("dLil2");
        onTimerTick();
    }


    @Override
    public void key50() { onNoteD3(); }
    public void onNoteD3() {
        audioSettings.noteOn50();
        logEvent("d3");
        processResult();
    }

    @Override
    public void key51() { onNoteDSharp3(); }
    public void onNoteDSharp3() {
        audioSettings.noteOn51();
        logEvent("dLil3");
        onTimerTick();
    }

    @Override
    public void key62() { onNoteD4(); }
    public void onNoteD4() {
        audioSettings.noteOn62();
        logEvent("d4");
        processResult();
    }

    @Override
    public void key63() { onNoteDSharp4(); }
    public void onNoteDSharp4() {

        audioSettings.noteOn63();
        logEvent("dLil4");
        onTimerTick();
    }

    @Override
    public void key74() { onNoteD5(); }
    public void onNoteD5() {
        audioSettings.noteOn74();
        logEvent("d5");
        processResult();
    }

    @Override
    public void reset() {
        // Releases every loaded note sound and the media player; no further noteOn calls should
        // reach this screen after this.
        audioSettings.releaseAll();
        closeStream(storedTrackStream);
        closeStream(lessonTrackStream);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void key75() { onNoteDSharp5(); }
    public void onNoteDSharp5() {
        audioSettings.noteOn75();
        logEvent("dLil5");
        onTimerTick();
    }

    @Override
    public void key86() { onNoteD6(); }
    public void onNoteD6() {
        audioSettings.noteOn86();
        logEvent("d6");
        processResult();
    }

    @Override
    public void noteOff() { backButton(); }
    public void backButton() {
        endFrame();
    }

    @Override
    public void key87() { onNoteDSharp6(); }
    public void onNoteDSharp6() {
        audioSettings.noteOn87();
        logEvent("dLil6");
        onTimerTick();
    }

    boolean needsImmediateUpdate;
    boolean muterecognize;
    private boolean isDiscontinue;
    String toneLetter = "";
    boolean midiFile;
    int queueHeadAlt;
    private int finalAudioX;
    private int finalAudioY;
    private boolean isFinished;
    private boolean audioReady;
    private boolean shouldDismiss;
    private boolean isClicking;
    private boolean hasLongMeasures;
    private boolean midiPlaying;
    private boolean midiPlayback;
    private boolean ignoreCommands;
    private boolean gradingMode;
    private int staffTopY;
    private int cursorXSrc;
    private int measureStepDest;
    private int dotXDest;
    long startMillis;

    @Override
    public void stop() {
        if (!LessonsMenuActivity.skipLessonSave) {
            listener.setLevel(lessonMode);
        }
        // submitRecording auto advance
        if (autoAdvance) {
            if (!flashA && !muteRequested && !flashC && !buffering && !finished3)
                submitLessonRecording();
        }

        if (lessonMode>furthestStep) {
            listener.saveHighestUnlocked(lessonMode);}
        try {
            if (audioSettings != null){
                audioSettings.playAllKeys();
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ignoreTouch = true;
            }}catch (Exception e){}
    }
    @Override
    public void key21() { onKeyA0(); }
    public void onKeyA0() {
        audioSettings.noteOn21();
        logEvent("a0");
        onLeftKeyPressed(); }
    @Override
    public void key22() { onKeyALil0(); }
    public void onKeyALil0() {
        audioSettings.noteOn22();
        logEvent("aLil0");
        onRightKeyPressed();}
    @Override
    public void key33() { onKeyA1(); }
    public void onKeyA1() {
        audioSettings.noteOn33();
        logEvent("a1");
        onLeftKeyPressed();}
    @Override
    public void key34() { onKeyALil1(); }
    public void onKeyALil1() {
        audioSettings.noteOn34();
        logEvent("aLil1");
        onRightKeyPressed();}
    @Override
    public void key45() { onKeyA2(); }
    public void onKeyA2() {
        audioSettings.noteOn45();
        logEvent("a2");
        onLeftKeyPressed();}
    @Override
    public void key46() { onKeyALil2(); }
    public void onKeyALil2() {
        audioSettings.noteOn46();
        logEvent("aLil2");
        onRightKeyPressed();}
    @Override
    public void key57() { onKeyA3(); }
    public void onKeyA3() {
        audioSettings.noteOn57(); logEvent("a3"); onLeftKeyPressed();}
    @Override
    public void key58() { onKeyALil3(); }
    public void onKeyALil3() {
        audioSettings.noteOn58(); logEvent("aLil3"); onRightKeyPressed();}
    @Override
    public void key69() { onKeyA4(); }
    public void onKeyA4() {
        audioSettings.noteOn69(); logEvent("a4"); onLeftKeyPressed();}
    @Override
    public void key70() { onKeyALil4(); }
    public void onKeyALil4() {
        audioSettings.noteOn70(); logEvent("aLil4"); onRightKeyPressed();}
    @Override
    public void key81() { onKeyA5(); }
    public void onKeyA5() {
        audioSettings.noteOn81(); logEvent("a5"); onLeftKeyPressed();}
    @Override
    public void key82() { onKeyALil5(); }
    public void onKeyALil5() {
        audioSettings.noteOn82(); logEvent("aLil5"); onRightKeyPressed();}
    @Override
    public void key93() { onKeyA6(); }
    public void onKeyA6() {
        audioSettings.noteOn93(); logEvent("a6"); onLeftKeyPressed();}
    @Override
    public void key94() { onKeyALil6(); }
    public void onKeyALil6() {
        audioSettings.noteOn94(); logEvent("aLil6"); onRightKeyPressed();}
    @Override
    public void key105() { onKeyA7(); }
    public void onKeyA7() {
        audioSettings.noteOn105(); logEvent("a7"); onLeftKeyPressed();}
    @Override
    public void key106() { onKeyALil7(); }
    public void onKeyALil7() {
        audioSettings.noteOn106(); logEvent("aLil7"); onRightKeyPressed();}
    @Override
    public void key23() { onKeyB0(); }
    public void onKeyB0() {
        audioSettings.noteOn23(); logEvent("b0"); onMiddleKeyPressed();}
    @Override
    public void key35() { onKeyB1(); }
    public void onKeyB1() {
        audioSettings.noteOn35(); logEvent("b1"); onMiddleKeyPressed();}
    @Override
    public void key47() { onKeyB2(); }
    public void onKeyB2() {
        audioSettings.noteOn47(); logEvent("b2"); onMiddleKeyPressed();}
    @Override
    public void key59() { onKeyB3(); }
    public void onKeyB3() {
        audioSettings.noteOn59(); logEvent("b3"); onMiddleKeyPressed();}
    @Override
    public void key71() { onKeyB4(); }
    public void onKeyB4() {
        audioSettings.noteOn71(); logEvent("b4"); onMiddleKeyPressed();}
    @Override
    public void key83() { onKeyB5(); }
    public void onKeyB5() {
        audioSettings.noteOn83(); logEvent("b5"); onMiddleKeyPressed();}
    @Override
    public void key98() { onKeyD7Far(); }
    public void onKeyD7Far() {
        audioSettings.noteOn98();
        logEvent("d7far");
        processResult();
    }
    @Override
    public void key100() { onKeyE7Far(); }
    public void onKeyE7Far() {
        audioSettings.noteOn100();
        logEvent("e7far");
        onEKeyPressed();
    }
    @Override
    public void key99() { onKeyDLil7Far(); }
    public void onKeyDLil7Far() {
        audioSettings.noteOn99();
        logEvent("dLil7far");
        onTimerTick();
    }
    @Override
    public void key28() { onKeyE1(); }
    public void onKeyE1() {
        audioSettings.noteOn28();
        logEvent("e1");
        onEKeyPressed();
    }
    @Override
    public void key40() { onKeyE2(); }
    public void onKeyE2() {
        audioSettings.noteOn40();
        logEvent("e2");
        onEKeyPressed();
    }
    @Override
    public void key52() { onKeyE3(); }
    public void onKeyE3() {
        audioSettings.noteOn52();
        logEvent("e3");
        onEKeyPressed();
    }
    @Override
    public void key64() { onKeyE4(); }
    public void onKeyE4() {
        audioSettings.noteOn64();
        logEvent("e4");
        onEKeyPressed();
    }
    @Override
    public void key76() { onKeyE5(); }
    public void onKeyE5() {
        audioSettings.noteOn76();
        logEvent("e5");
        onEKeyPressed();
    }
    @Override
    public void key88() { onKeyE6(); }
    public void onKeyE6() {
        audioSettings.noteOn88();
        logEvent("e6");
        onEKeyPressed();
    }
    @Override
    public void key29() { onKeyF1(); }
    public void onKeyF1() {
        audioSettings.noteOn29();
        logEvent("f1");
        onFKeyPressed();
    }
    @Override
    public void key41() { onKeyF2(); }
    public void onKeyF2() {
        audioSettings.noteOn41();
        logEvent("f2");
        onFKeyPressed();
    }
    @Override
    public void key53() { onKeyF3(); }
    public void onKeyF3() {
        audioSettings.noteOn53();
        logEvent("f3");
        onFKeyPressed();
    }
    @Override
    public void key65() { onKeyF4(); }
    public void onKeyF4() {
        audioSettings.noteOn65();
        logEvent("f4");
        onFKeyPressed();
    }
    @Override
    public void key77() { onKeyF5(); }
    public void onKeyF5() {
        audioSettings.noteOn77();
        logEvent("f5");
        onFKeyPressed();
    }
    @Override
    public void key89() { onKeyF6(); }
    public void onKeyF6() {
        audioSettings.noteOn89();
        logEvent("f6");
        onFKeyPressed();
    }
    @Override
    public void key101() { onKeyF7(); }
    public void onKeyF7() {
        audioSettings.noteOn101();
        logEvent("f7");
        onFKeyPressed();
    }
    @Override
    public void key30() { onKeyFLil1(); }
    public void onKeyFLil1() {
        audioSettings.noteOn30();
        logEvent("fLil1");
        onIdleCheckA();
    }
    @Override
    public void key42() { onKeyFLil2(); }
    public void onKeyFLil2() {
        audioSettings.noteOn42();
        logEvent("fLil2");
        onIdleCheckA();
    }
    @Override
    public void key54() { onKeyFLil3(); }
    public void onKeyFLil3() {
        audioSettings.noteOn54();
        logEvent("fLil3");
        onIdleCheckA();
    }
    @Override
    public void key66() { onKeyFLil4(); }
    public void onKeyFLil4() {
        audioSettings.noteOn66();
        logEvent("fLil4");
        onIdleCheckA();
    }
    @Override
    public void key78() { onKeyFLil5(); }
    public void onKeyFLil5() {
        audioSettings.noteOn78();
        logEvent("fLil5");
        onIdleCheckA();
    }
    @Override
    public void key90() { onKeyFLil6(); }
    public void onKeyFLil6() {
        audioSettings.noteOn90();
        logEvent("fLil6");
        onIdleCheckA();
    }
    @Override
    public void key102() { onKeyFLil7(); }
    public void onKeyFLil7() {
        audioSettings.noteOn102();
        logEvent("fLil7");
        onIdleCheckA();
    }

}
