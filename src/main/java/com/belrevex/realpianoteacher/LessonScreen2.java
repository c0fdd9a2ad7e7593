package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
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
import android.os.Build;
import app.piano.core.Layout.Bounds;
import java.util.List;
import android.net.Uri;
import com.belrevex.realpianoteacher.downloaders.AudioDownloader;
import com.belrevex.realpianoteacher.downloaders.DirectLessonUrls;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader3;
import app.piano.core.Graphics;
import app.piano.core.Layout;

// Lesson screen: plays the lesson MIDI files, animates the falling notes and
// records the pressed keys so a lesson can be saved as a recording.
public class LessonScreen2 extends Updatable implements MediaPlayer.OnCompletionListener {
    /**
     * Static state is shared by every instance. The touch handler reads it to decide what the play
     * control does.
     */
    
    /**
     * These flags are static, so every LessonScreen instance shares them and they keep their
     * values when the screen is recreated.
     */
    

	public static boolean isPaused;
	public static boolean isKeyLogging;
	public static boolean lessonFinished;
	public static boolean showIntro;
	public static boolean isFileMissing;
	public static float animSpeedSlow = 0.08F;
	public static float animSpeedFast = 0.2F;
	public static boolean metronomeTipDone;
	public static boolean handsTipDone;
	public static boolean noteNamesTipDone;
	public static boolean showIntroTip;
	public static boolean showMetronomeTip;
	public static boolean showHandsTip;
	public static boolean showNoteNamesTip;
	public static boolean showSettingsTip;
	public static boolean pedalTipDone;
	public static boolean tempoTipDone;
	public static boolean showPedalTip;
	public static boolean showTempoTip;
	public static boolean showLoopTip;
	public static boolean loopTipDone;
	public static boolean settingsTipDone;
	static long logTimer;

	float pointerX;
	float pointerY;
	boolean ePressed;
	AssetFileDescriptor pendingAsset;
	boolean fPressed;
	boolean gPressed;
	boolean aPressed;
	boolean bPressed;
	boolean highCPressed;
	boolean cSharpPressed;
	boolean highEPressed;
	boolean isSharpLane1;
	boolean isSharpLane2;
	boolean isSharpLane3;
	boolean isSharpLane4;
	boolean isSharpLane5;
	boolean isSharpLane6;
	boolean isSharpLane7;
	private int scoreX;
	private int scoreY;
	FileDescriptor lessonFileDescriptor;
	FileInputStream lessonFileStream;
	File midiFile;
	boolean isReady;
	private boolean isFadingIn;
	private boolean isFadingOut;
	private int fadeAlpha;
	private int fadeTimer;
    /**
     * fileName and lastLabel hold the results of the last resolveFileName call and are cleared
     * when it starts.
     */
    
	String fileName = "";
	String folderName = "";
	private int frameIndex = 0;
    /**
     * Intro frames. The index cycles 0..3, so four entries must be present before the intro runs.
     */
    
	ArrayList<Sized> animFrames = new ArrayList<Sized>(6);
	private Sized currentMode = SlotHolder.modeButton;
    /**
     * Blink frames. Only indices 0 and 1 are read.
     */
    
	ArrayList<Sized> availableModes = new ArrayList<Sized>(2);
	float totalElapsedSeconds = 0.0f;
	private int menuOffset = 40;
	private String lessonTitle = "";
	private String message = "";
	private String hintText = "";
	private float textSize = 30.0f;
	private int textColor = Color.BLACK;
         // Current font size for text display

    

	PlayerControls controls;
	Activity hostActivity;
	PianoSoundPlayer audioEngine;
	SharedPreferences prefs;
	public MediaPlayer mediaPlayer;
	boolean isSoundOn;
	boolean isLoaded;
	boolean isKeyboardEnabled;

	// ---- Key Logger ----
	RecordingDatabase recorder;
	StringBuilder keyLog;
	float timerLabel;

	private int noteIndex;
	private int stepCount;
	private int boardOffset;
	private int scrollFgX;
	private boolean isCountingDown;
	private boolean isStarted;
	private boolean isCompleted;
	private boolean isFailed;
	private boolean showSummary;
	private boolean isRetrying;
	private boolean isFirstAttempt;
	private boolean showKeyboard;
	private boolean advancePendingA;
	private boolean advancePendingB;
	private boolean isSwiping;
	private int swipeStartX;
	boolean isStateOne;
	boolean isStateTwo;
	boolean isStateThree;
	boolean isStateFour;
	boolean isStateFive;
	boolean isStateSix;
	private boolean isDragging;
    // ========== Stage Management ==========
    
    /**
     * lastValue is the lesson number and stageIndex the stage within it; resolveFileName maps the
     * pair to an audio URL.
     */
    
	private int stageIndex;
	private int countdown;
	private int offsetX;
	private int offsetY;
    /**
     * Zeroed when a play stage's timer reaches zero without autoAdvance. That freezes both the
     * timer decrement and the countdown growth of the results stage that follows.
     */
    
    /**
     * Set back to 140 after every accepted note.
     */
    
	private int counterLimit;
	private int alphaLevel;
	private Sized activeNoteImage;
	private Sized idleNoteImage;
	private boolean isPhaseA;
    // Set when the matching key is the next expected one in the lesson.
    
	private boolean expectC;
	private boolean expectD;
	private boolean expectE;
	private boolean expectF;
	private boolean expectG;
	private boolean isPhaseB;
	private boolean isPhaseC;
    /**
     * Set to 805 whenever the next handler enters a play-along stage.
     */
    
	private int timer;
    // ========== Quiz ==========
    
	private int hitCount2;
	private int correctCount;
	private int correctCount2;
	long startTime;
	Sized backgroundSprite;
	Sized leftPadSprite;
	Sized rightPadSprite;
	Random random;

	public LessonScreen2(Scene scene) {

		super(scene);

		// The scene must be both a PlayerControls and an Activity, otherwise these casts throw
		// ClassCastException.
		controls = (PlayerControls) scene;

		hostActivity = (Activity) scene;

		audioEngine = new PianoSoundPlayer(hostActivity);

		prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);
		mediaPlayer = new MediaPlayer();

		mediaPlayer.setOnCompletionListener(this);

		isSoundOn = prefs.getBoolean("prefAudio", true);
		isNoteSounding = false;
		isLoaded = true;
		isAutoPlay = true;
		isKeyboardEnabled = true;
		recorder = new RecordingDatabase(hostActivity);
		keyLog = new StringBuilder();
		logTimer = 0L;
		timerLabel = 0.0f;
		isKeyLogging = false;
		// These are static, so they are shared by all instances and reset each time a screen is
		// built.
		isPaused = false;
		isFileMissing = false;

		noteIndex = 0;
		stepCount = 0;
		boardOffset = 0;
		scrollPosition = 0;
		scrollFgX = 0;
		showIntro = true;
		isCountingDown = false;
		isStarted = false;
		isCompleted = false;
		isFailed = false;
		showSummary = false;
		isRetrying = false;
		isFirstAttempt = true;
		showKeyboard = true;
		advancePendingA = false;
		advancePendingB = false;
		isSwiping = false;
		swipeStartX = 0;
		isStateOne = false;
		isStateTwo = false;
		isStateThree = false;
		isStateFour = true;
		isStateFive = false;
		isStateSix = false;
		isDragging = false;
		currentNote = SlotHolder.slotO2;
		stageIndex = controls.getSavedStep();
		currentLesson = controls.getHighestUnlocked();
		finished = true;
		buttonOffset = 260;
		chapter = 280;
		countdown = 600;
		offsetX = 450;
		offsetY = 300;
		cursorX = -100;
		cursorY = 250;
		noteSize = 42;
		counterLimit = 140;
		alphaLevel = 255;
		activeNoteImage = SlotHolder.noteActive;
		idleNoteImage = SlotHolder.noteIdle;
		isPhaseA = false;
		expectC = false;
		expectD = false;
		expectE = false;
		expectF = false;
		expectG = false;
		isPhaseB = false;
		isPhaseC = false;
		timer = 805;
		countdown = 600;
		hitCount2 = 0;
		correctCount = 0;
		correctCount2 = 0;
		availableModes.add(SlotHolder.modeButton);
		availableModes.add(SlotHolder.modeButtonAlt);
		startTime = 0L;

		// A lesson picked from the menu always starts at stage 1, overriding the stage reported by
		// the controls.
		if (LessonsMenuActivity.lessonSelected) {
			lastValue = LessonsMenuActivity.selectedLesson;
			stageIndex = 1;
			controls.setStep(stageIndex);
		} else {
			lastValue = controls.getLevel();
		}

		// Lesson 4 stages 9, 11 and 13 sit the keyboard higher (390 instead of 415); lessons other
		// than 4 and 5 leave keyboardY at 0.
		if (lastValue == 4) {
			if (stageIndex != 9 && stageIndex != 11 && stageIndex != 13) {
				keyboardWidth = 415;
			} else {
				keyboardWidth = 390;
			}
		} else if (lastValue == 5) {
			keyboardWidth = 400;
		}
		cursorY2 = 175;
		controls.prepareLesson();

		// Lesson parts that use one of the special layouts
		if (lastValue == 6) {
			if (stageIndex == 12) {
				expectC = true;
			} else if (stageIndex == 17) {
				expectG = true;
			}
		} else if (lastValue == 7) {
			if (stageIndex == 8) {
				expectF = true;
			}
		} else if (lastValue == 8) {
			if (stageIndex == 7) {
				expectF = true;
			} else if (stageIndex == 11) {
				expectC = true;
			}
		} else if (lastValue == 9) {
			if (stageIndex == 10) {
				expectE = true;
			}
		} else if (lastValue == 10 && stageIndex == 19) {
			expectC = true;
		}

		lesson4Step5Passed = controls.isCompleted();
		lesson4Step9Passed = controls.isCompleted();
		lesson4Step11Passed = controls.isCompleted();
		lesson4Step13Passed = controls.isCompleted();
		controls.isCompleted();
		controls.isCompleted();
		lesson5Step5Passed = controls.isCompleted();
		lesson5Step10Passed = controls.isCompleted();
		lesson5Step17Passed = controls.isCompleted();
		lesson5Step7Passed = controls.isCompleted();
		lesson5Step12Passed = controls.isCompleted();
		lesson5Step19Passed = controls.isCompleted();
		auClaireDone = controls.isCompleted();
		handsTipDone = controls.isCompleted();
		rockinMidiDone = controls.isCompleted();
		isHighlighted = false;
		goodKingDone = false;
		chordTrackShown = false;
		goodKingMidiDone = controls.isCompleted();
		tempoTipDone = controls.isCompleted();
		brotherJohnLoaded = controls.isCompleted();
		firstPassDone = false;
		isPracticing = false;
		isScoreSaved = false;
		chord14Shown = false;
		isAutoPlay = controls.isCompleted();

		currentFrame = SlotHolder.animFrame1;
		animFrames.add(currentFrame);
		animFrames.add(SlotHolder.animFrame2);
		animFrames.add(SlotHolder.animFrame3);
		animFrames.add(SlotHolder.animFrame4);
		// The intro's first frame: the draw part names it firstMode.
		firstMode = currentFrame;

		// This list covers every stage that sets a special layout flag above, plus a few more that
		// only need this preparation.
		if ((lastValue == 6 && (stageIndex == 8 || stageIndex == 12 || stageIndex == 17))
				|| (lastValue == 7 && (stageIndex == 6 || stageIndex == 8 || stageIndex == 14))
				|| (lastValue == 8 && (stageIndex == 4 || stageIndex == 7 || stageIndex == 11))
				|| (lastValue == 9 && (stageIndex == 4 || stageIndex == 10))
				|| (lastValue == 10 && stageIndex == 19)) {
			controls.show();
		}

		alphaFade = 255;
		alphaFadeBack = 255;
		gridWidth = 320;
		gridHeight = 480;
		markerWidth = 300;
		markerHeight = 480;
		backgroundSprite = SlotHolder.background;
		rightPadSprite = leftPadSprite = SlotHolder.pad;
		random = new Random();
	}

	private String currentTimestamp() {
		// "hh" is a 12-hour clock, so the "aa" AM/PM marker is the only thing telling morning and
		// evening times apart.
		return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date())
				.toString();
	}

	private void resetNotePositions() {
		correctCount++;
		isPhaseB = true;
		offsetX = 450;
		offsetY = 300;
		isPhaseC = false;
		alphaLevel = 255;
		cursorY = 250;
		noteSize = 42;

		// If several pressed-key flags are set, the last matching check wins; if none of these is set,
		// cursorX keeps its previous value.
		if (cPressed) {
			cursorX = 0;
		}
		if (dPressed) {
			cursorX = 81;
		}
		if (ePressed) {
			cursorX = 161;
		}
		if (fPressed) {
			cursorX = 242;
		}
		if (gPressed) {
			cursorX = 320;
		}
		if (aPressed) {
			cursorX = 401;
		}
		if (bPressed) {
			cursorX = 481;
		}
		if (highCPressed) {
			cursorX = 562;
		}
		if (highDPressed) {
			cursorX = 640;
		}
		if (highEPressed) {
			cursorX = 720;
		}
	}

	private void restartPlayback() {
		lessonFileDescriptor = null;
		// A new stage's narration may be followed by its spoken question again (onCompletion).
		audioFinished = false;
		// reset() returns the player to the idle state; setDataSource in playSound is only
		// accepted in that state.
		mediaPlayer.reset();
		loadLessonFile(resolveFileName());
		playSound(1);
	}

	private void openAsset(String path) {
		try {
			pendingAsset = hostActivity.getAssets().openFd(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadLessonFile(String path) {
		// An empty path changes nothing, including isFileMissing and fileName.
		if (path.equals("")) {
			return;
		}

		midiFile = new File(UnlockLesson.languageDir + "/" + path);

		fileName = path;
		// Cleared first, so a missing file leaves no earlier descriptor for playSound to play.
		lessonFileDescriptor = null;

		if (midiFile == null || !midiFile.exists()) {
			isFileMissing = true;
		}

		if (midiFile.exists()) {
			isFileMissing = false;
			try {
				if (lessonFileStream != null)
					lessonFileStream.close();
				// The stream is not closed here because closing it would invalidate the descriptor
				// handed to the player.
				@SuppressWarnings("resource")
				FileInputStream fis = new FileInputStream(midiFile);
				lessonFileDescriptor = fis.getFD();
				lessonFileStream = fis;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Moves from phase B to phase C and restarts the hold time at 0.
	 */
	private void finishPhase() {
		isPhaseB = false;
		isPhaseC = true;
		correctCount2++;
		controls.onWrongNote();
		offsetX = 450;
		offsetY = 300;
		alphaLevel = 255;
		counterLimit = 0;
	}

	// Plays the pending asset, or else the loaded lesson file, at the given volume
	private void playSound(int volume) {
		if (!isSoundOn) {
			return;
		}
		try {
			// A pending asset wins over the lesson file when both are set.
			AssetFileDescriptor descriptor = pendingAsset;
			if (descriptor != null) {
				mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
						pendingAsset.getStartOffset(), pendingAsset.getLength());
			} else if (lessonFileDescriptor != null) {
				mediaPlayer.setDataSource(lessonFileDescriptor);
			}
			// With no source set this returns before prepare(), so the player is left untouched.
			if (pendingAsset == null && lessonFileDescriptor == null) {
				return;
			}
			mediaPlayer.setVolume(volume, volume);
			mediaPlayer.prepare();
			mediaPlayer.start();
			// Both sources are cleared only after a successful start. If setDataSource or prepare
			// throws, they stay set and the next call tries the same source again.
			lessonFileDescriptor = null;
			pendingAsset = null;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void logKeyEvent(String key) { logKeyPress(key); }
	// Appends a key to the log as "x<key>x", preceded by "y<ms since last key>z"
	private void logKeyPress(String key) {
		// Each entry is "sp" plus the key, so key "C4" is logged as "xspC4x".
		String entry = "sp" + key;
		if (!isKeyLogging) {
			return;
		}
		if (logTimer > 0L) {
			// The gap is in milliseconds as a float: keys 250,000,000 ns apart log "y250.0z". The
			// first key after logTimer is reset to 0 gets no gap entry.
			timerLabel = (System.nanoTime() - logTimer) / 1E06F;
			keyLog.append("y");
			keyLog.append(timerLabel);
			keyLog.append("z");
		}
		keyLog.append("x");
		keyLog.append(entry);
		keyLog.append("x");
		// Keeps the time of the last logged key; 0 means no key has been logged since the last
		// save.
		logTimer = System.nanoTime();
	}

	private void clearPhaseFlags() {
		expectC = false;
		expectD = false;
		expectE = false;
		expectF = false;
		expectG = false;
	}

	private void updateBoardOffset(int lessonId) {
		// Lesson 1 uses the offset from stage 6 onward except stages 22-24, 27-30, 34 and 43;
		// lesson 2 everywhere except 18 and 20; every other lesson always. Excluded stages keep
		// the previous offset rather than 0.
		if (lastValue == 1) {
			if (stageIndex >= 6
					&& (stageIndex < 22 || stageIndex > 24)
					&& (stageIndex < 27 || stageIndex > 30)
					&& stageIndex != 34 && stageIndex != 43) {
				boardOffset = 80;
			}
		} else if (lastValue == 2) {
			if (stageIndex != 18 && stageIndex != 20) {
				boardOffset = 80;
			}
		} else {
			boardOffset = 80;
		}
	}

	private void stopPlayback() {
		isNoteSounding = false;
		try {
			// Only a playing player is stopped and reset; a prepared but not playing one is left
			// as it is.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void animateScroll(float dt) {
		// A backward slide takes priority over a forward one. Each finished slide moves exactly
		// one page, and page 1 has no page before it, page 6 none after it.
		if (advancePendingB) {
			if (scrollPosition < -600) {
				// The float step is truncated into the int by the compound assignment: at dt 0.016
				// it adds 11.2, so -800 becomes -788.
				scrollPosition += dt * 700;
			} else {
				scrollPosition = -600;
				advancePendingB = false;
				if (currentNote == SlotHolder.slotM2) {
					currentNote = SlotHolder.lowerSlotL2;
					enterStateOne();
				} else if (currentNote == SlotHolder.slotN2) {
					currentNote = SlotHolder.slotM2;
					enterStateTwo();
				} else if (currentNote == SlotHolder.slotO2) {
					currentNote = SlotHolder.slotN2;
					enterStateThree();
				} else if (currentNote == SlotHolder.slotP2) {
					currentNote = SlotHolder.slotO2;
					enterStateFour();
				} else if (currentNote == SlotHolder.slotQ2) {
					currentNote = SlotHolder.slotP2;
					enterStateFive();
				}
			}
		} else if (advancePendingA) {
			if (scrollPosition > -300) {
				scrollPosition -= dt * 900;
			} else {
				scrollPosition = -300;
				advancePendingA = false;
				if (currentNote == SlotHolder.slotP2) {
					currentNote = SlotHolder.slotQ2;
					enterStateSix();
				} else if (currentNote == SlotHolder.slotO2) {
					currentNote = SlotHolder.slotP2;
					enterStateFive();
				} else if (currentNote == SlotHolder.slotN2) {
					currentNote = SlotHolder.slotO2;
					enterStateFour();
				} else if (currentNote == SlotHolder.slotM2) {
					currentNote = SlotHolder.slotN2;
					enterStateThree();
				} else if (currentNote == SlotHolder.lowerSlotL2) {
					currentNote = SlotHolder.slotM2;
					enterStateTwo();
				}
			}
		}
	}


	/**
	 * Exactly one state flag is true at a time and it matches the page held in current.
	 */
	private void enterStateOne() {
		isStateOne = true;
		isStateTwo = false;
		isStateThree = false;
		isStateFour = false;
		isStateFive = false;
		isStateSix = false;
	}

	private void enterStateTwo() {
		isStateOne = false;
		isStateTwo = true;
		isStateThree = false;
		isStateFour = false;
		isStateFive = false;
		isStateSix = false;
	}

	private void enterStateThree() {
		isStateOne = false;
		isStateTwo = false;
		isStateThree = true;
		isStateFour = false;
		isStateFive = false;
		isStateSix = false;
	}

	private void enterStateFour() {
		isStateOne = false;
		isStateTwo = false;
		isStateThree = false;
		isStateFour = true;
		isStateFive = false;
		isStateSix = false;
	}

	private void enterStateFive() {
		isStateOne = false;
		isStateTwo = false;
		isStateThree = false;
		isStateFour = false;
		isStateFive = true;
		isStateSix = false;
	}

	private void enterStateSix() {
		isStateOne = false;
		isStateTwo = false;
		isStateThree = false;
		isStateFour = false;
		isStateFive = false;
		isStateSix = true;
	}

	private void saveLesson() {
		// Logging stops and logTimer is zeroed before anything else, so even an empty save leaves
		// the next recording starting without a leading gap.
		isKeyLogging = false;
		String notes = keyLog.toString();
		logTimer = 0L;
		// A log of only whitespace counts as empty: the user sees a message, nothing is written
		// and keyLog is not cleared.
		if (notes.trim().equals("")) {
			controls.showToast(AppContext.context
					.getString(R.string.no_key_pressed), 1);
			return;
		}

		String stamp = currentTimestamp();
		String label = message;
		// Messages over 51 characters keep their first 50 plus "..", so a 60-character message
		// becomes 52 characters. A 51-character one is kept whole.
		if (label.length() > 51) {
			label = label.substring(0, 50) + "..";
		}
		// An empty message falls back to the timestamp, so a record name is never just "<lesson> N
		// - ".
		if (label.equals("")) {
			label = stamp;
		}
		String recordName = AppContext.context.getString(R.string.lesson)
				+ " " + lastValue + " - " + label;
		recorder.openDatabase();
		recorder.insertRecord(recordName, notes, stamp, "lesson",
				AppContext.context
						.getString(R.string.acoustic_virtual), null, "0",
				"0", "");
		recorder.closeDatabase();

		controls.onRecordingSaved(recordName, stamp, notes);
		// The log is cleared only after the record is in the database, so a failure above keeps
		// the keys for another try.
		keyLog.setLength(0);

		controls.saveResult(recordName, notes, AppContext.context
				.getString(R.string.acoustic_virtual), "lesson", null, 0L, 0L, 0.0f);

	}

    /**
 * Lesson screen: the C major chord lesson with Brother John and the time signature lesson with its quizzes.
 */


    // ========== Brother John playback ==========
    public static boolean chord14Shown;       // First pass of the Brother John countdown is done
    /**
     * Both Brother John flags are static, so every instance of this screen shares them.
     */
    public static boolean brotherJohnLoaded;  // Completion of Brother John has been reported

    boolean isOverlay;
    boolean keySignatureTiming;
    boolean autoAdvanceFlag;

    // ========== Saved scores for the results stage ==========

    // ========== Display Content ==========

    // ========== Completion flags ==========
    boolean isIntroDone;

    private int stageTimer;
    private int isMoving;                // 1 while the quiz cursor is moving
    private boolean hasPreparedPlayer;   // Locked lesson prompt has been shown
    boolean musicRequested;
    /**
     * Panel position: lowerSlotL2 and slotM2 to slotQ2 stand for octaves one to six, in that
     * order.
     */
    
    private Sized currentNote;
    /**
     * Unlock level: the menu opens lesson N + 1 once this exceeds N.
     */
    
    int currentLesson;
    private boolean finished;

    private int displayDuration;

    // ========== Images ==========
    // Off screen (at timer 805) until a stage shows its own, e.g. while a locked lesson waits.
    private Sized currentSound = SlotHolder.lowerSlotN2;
    // The quiz overlay; the first frame after the intro draws it before the stage sets its own.
    private Sized previousMode = SlotHolder.timeSignatureQuizOverlay;

    /**
     * Lets the Brother John scroll keep moving past 0; see stage 19.
     */
    private boolean autoAdvance;

    // ========== Positions ==========
    private int lastValue;


    /**
     * Chord lesson logic
     */
    private void updateTutorial(float deltaTime) {

        // Called every frame, and each case sets the display state for its stage. Only stages 0,
        // 19 and 22 change stageIndex or isActive themselves.
        if (!active) {
            return;  // Not in a lesson yet
        }

        switch (stageIndex) {
            case 0: // Leave the lesson
                active = false;
                // With isActive false, every later call returns early, so this stage runs only
                // once.
                finished = true;
                break;
            case 1: // Locked lessons show a prompt instead
                if (!AppContext.lesson10Unlocked) {
                    // The prompt is shown once; the stage still runs every frame with an empty
                    // message.
                    if (!hasPreparedPlayer) {
                        this.controls.unlock();
                        hasPreparedPlayer = true;
                    }
                    countdown = 700;
                    message = "";
                } else {
                    countdown = 600;
                    textSize = 16;
                    displayDuration = 42;
                    message = AppContext.resources.getString(R.string.the_c_major_chord);
                }
                break;
            case 2:
                currentSound = SlotHolder.chordIntroImage;
                countdown = 170;
                timer = 49;
                textSize = 22;
                displayDuration = 85;
                message = AppContext.resources.getString(R.string.a_chord_is);
                break;
            case 3:
                currentSound = SlotHolder.chordIntroImage;
                countdown = 170;
                timer = 49;
                textSize = 22;
                displayDuration = 60;
                message = AppContext.resources.getString(R.string.the_c);
                break;
            case 4:
                countdown = 700;
                textSize = 17;
                displayDuration = 60;
                message = AppContext.resources.getString(R.string.be_sure_to);
                break;
            case 5:
                currentSound = SlotHolder.chordExampleImage;
                timer = 80;
                countdown = 0;
                message = "";
                break;
            case 6:
                countdown = 700;
                textSize = 30;
                displayDuration = 100;
                message = AppContext.resources.getString(R.string.c_major_chords_lh);
                break;
            case 7:
                countdown = 700;
                textSize = 40;
                displayDuration = 140;
                message = AppContext.context.getString(R.string.play_and_count);
                break;
            case 8:
                currentSound = SlotHolder.leftHandChordsImage;
                countdown = 104;
                timer = 0;
                break;
            case 9:
                countdown = 700;
                textSize = 30;
                displayDuration = 100;
                message = AppContext.resources.getString(R.string.c_major_chords_rh);
                break;
            case 10:
                countdown = 700;
                textSize = 40;
                displayDuration = 140;
                message = AppContext.context.getString(R.string.play_and_count);
                break;
            case 11:
                currentSound = SlotHolder.rightHandChordsImage;
                countdown = 104;
                timer = 0;
                message = "";
                break;
            case 12:
                countdown = 700;
                textSize = 30;
                displayDuration = 100;
                message = AppContext.resources.getString(R.string.c_major_chords_bh);
                break;
            case 13:
                countdown = 700;
                textSize = 40;
                displayDuration = 140;
                message = AppContext.context.getString(R.string.play_and_count);
                break;
            case 14:
                currentSound = SlotHolder.bothHandsChordsImage;
                countdown = 104;
                timer = 0;
                message = "";
                break;
            case 15: //Brother John
                countdown = 600;
                textSize = 36;
                displayDuration = 150;
                message = AppContext.resources.getString(R.string.brother_john);
                break;
            case 16:
                countdown = 700;
                textSize = 17;
                displayDuration = 60;
                message = AppContext.resources.getString(R.string.read_by_patterns);
                break;
            case 17:
                countdown = 700;
                textSize = 30;
                displayDuration = 100;
                message = AppContext.resources.getString(R.string.think_the_pattern);
                break;
            case 18:
                textSize = 30;
                displayDuration = 130;
                countdown = 600;
                message = AppContext.resources.getString(R.string.now_play_brother_john);
                break;
            case 19: // Scroll the piece, then start the MIDI playback
                message = "";

                if (!chord14Shown) {
                    currentSound = SlotHolder.brotherJohnImage;
                }
                countdown = 1;
                // Once the piece reaches 0 without autoAdvance, counterLimit drops to 0 and the
                // scroll holds still until autoAdvance is set again.
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                // Scrolls the piece until introCounter passes -1250. The float step is narrowed
                // back to an int by the compound assignment, so any fraction of a unit is dropped
                // each frame.
                if (timer > -1250) {
                    timer -= counterLimit * AppContext.speedFactor * deltaTime;
                    break;
                }
                // The scroll ends here and rewinds to 805. The first pass only swaps in the second
                // image and stays in stage 19, so the piece scrolls twice before playback starts.
                timer = 805;
                if (!chord14Shown) {
                    chord14Shown = true;
                    currentSound = SlotHolder.slotU4;
                    autoAdvance = false;
                    break;
                }
                // brotherJohnLoaded is static and nothing in this class clears it, so this
                // completion is reported once across all instances.
                if (!brotherJohnLoaded) {
                    this.controls.onSongCompleted();
                    brotherJohnLoaded = true;
                }
                autoAdvance = false;
                clearPhaseFlags();
                stageIndex = 20;
                // Save attempt counters and reset them
                lastAttemptCount = correctCount;
                lastCorrectCount = correctCount2;
                correctCount = 0;
                correctCount2 = 0;
                SlotHolder.AudioPlayer.play(1.0F);
                openAsset("brotherjohn.mid");
                playSound(1);
                timer = 249;
                // Starts below the 0 to 90 range so stage 20 ramps it back up. The ramp moves only
                // while counterLimit is non-zero.
                countdown = -200;
                this.controls.showInterstitial();
                break;
            case 20: // Results
                timer = 230;
                    // More than 1 is excellent. Otherwise the result is good when lastCheckTime2
                    // reaches half of lastCheckTime1, using integer division. With 3 and 1, 3/2 =
                    // 1 gives good; with 4 and 1, 4/2 = 2 gives try again; 0 and 0 gives good.
                    if (lastCorrectCount > 1) {
                        currentSound = SlotHolder.lowerSlotG4;
                        timer = 125;
                    } else if (lastCorrectCount >= lastAttemptCount / 2) {
                        currentSound = SlotHolder.slotF3;
                    } else {
                        currentSound = SlotHolder.lowerSlotW2;
                    }
                // Rises toward 90 and is clamped there. The step is narrowed to an int, as in
                // stage 19.
                if (countdown < 90) {
                    countdown += counterLimit * 1.5f * deltaTime;
                } else {
                    countdown = 90;
                }
                    message = "";
                    textSize = 35;
                    displayDuration = 90;
                    // Reset flags for the next playback
                    autoAdvance = false;
                    chord14Shown = false;
                break;
            case 21: //Congrat ending
                // isKeyboardEnabled works as a one-shot gate. Completion is reported only if the
                // flag was true on entry, and never again from this stage.
                if (isKeyboardEnabled) {
                    this.controls.markSection();
                    isKeyboardEnabled = false;
                }
                textSize = 22;
                displayDuration = 60;
                countdown = 600;
                message = AppContext.resources.getString(R.string.congrats_brother_john);
                break;
            case 22: // Play again or go to the next lesson
                if (repeatLessonTen) {
                    timer = 805;
                    countdown = 700;
                    message = AppContext.resources.getString(R.string.play_again);
                    textSize = 28;
                    displayDuration = 68;
                } else {
                    // Setting stageIndex back to 1 makes this branch run once, so the lesson
                    // switch calls happen a single time.
                    timer = 805;
                    countdown = 600;
                    lastValue = 11;
                    this.controls.setLevel(11);
                    stageIndex = 1;
                    currentLesson = 11;
					this.controls.setStep(1);
					this.controls.saveHighestUnlocked(lastValue);
                    message = "";
	            if (!AppContext.lesson11Unlocked) {
		            // hasPreparedPlayer also guards the locked prompt of stage 1. Once either
		            // prompt has shown, the other stays hidden until the flag is cleared.
		            if (!hasPreparedPlayer) {
			            this.controls.unlock();
			            hasPreparedPlayer = true;
		            }
		            countdown = 700;
		            message = "";
	            } else {
		            LoadingScreen.loadIntroductionLessons(host);
	            }
                }
                break;
                }
    }


    /**
     * Time signature lesson logic, called every frame. Quiz stages 5, 9, 11 and 13 advance
     * themselves to their results stage, and stage 16 ends the screen. The other stages change
     * only from outside.
     */
    private void updateQuiz(float deltaTime) {
	    if (!active) {
		    return;  // Not in a lesson yet
	    }
	
	    switch (stageIndex) {
		    case 0: // Leave the lesson
			    active = false;
			    finished = true;
			    break;
            case 1:
                countdown = 700;
                timer = 805;
                message = AppContext.resources.getString(R.string.remember_time_signature);
                textSize = 18;
                displayDuration = 45;
                break;
            case 2:
                currentSound = SlotHolder.timeSignatureImage;
                countdown = 170;
                timer = 49;
                message = AppContext.resources.getString(R.string.the_top_number);
                textSize = 18;
                displayDuration = 47;
                break;
            case 3:
                currentSound = SlotHolder.timeSignatureImage;
                countdown = 170;
                timer = 49;
                message = AppContext.resources.getString(R.string.the_bottom_number);
                textSize = 18;
                displayDuration = 47;
                break;
            case 4:
                currentSound = SlotHolder.bottomNumberImage;
                countdown = 170;
                timer = 49;
                message = AppContext.resources.getString(R.string.the_bottom_number);
                textSize = 18;
                displayDuration = 47;
                hitCount2 = 0;
                // Quiz state starts here: question 0, no movement, and both cursors at their start
                // positions.
                isMoving = 0;
                cursorY2 = 175;
                keyboardWidth = 415;
                break;
            case 5: // Quiz A
                currentSound = SlotHolder.timeSignatureQuizImage;
                previousMode = SlotHolder.timeSignatureQuizOverlay;
                countdown = 210;
                timer = 29;
                message = AppContext.resources.getString(R.string.quiz);
                textSize = 50;
                displayDuration = 300;
                // Cursor movement logic
                if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4
                        || hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8) {
                    // While isMoving is 1, the cursor rises 600 per unit of deltaTime from 175 to
                    // -280, 455 units in all. It then snaps back, hitCount2 goes up by 1, and the
                    // cursor waits for isMoving again. Quiz A has questions 0 to 8 and ends at 9;
                    // any other value leaves the stage idle.
                    if (isMoving == 1) {
                        if (cursorY2 > -280) {
                            cursorY2 -= 600 * deltaTime;
                        } else {
                            cursorY2 = 175;
                            // Next question
                            if (hitCount2 == 0) hitCount2 = 1;
                            else if (hitCount2 == 1) hitCount2 = 2;
                            else if (hitCount2 == 2) hitCount2 = 3;
                            else if (hitCount2 == 3) hitCount2 = 4;
                            else if (hitCount2 == 4) hitCount2 = 5;
                            else if (hitCount2 == 5) hitCount2 = 6;
                            else if (hitCount2 == 6) hitCount2 = 7;
                            else if (hitCount2 == 7) hitCount2 = 8;
                            else if (hitCount2 == 8) hitCount2 = 9;
                            isMoving = 0;
                        }
                    }
                } else if (hitCount2 == 9) {
                    // Quiz completed - advance to the results stage
                    stageIndex = 6;
                    isMoving = 0;
                    // Report the completed quiz only once
                    if (!lesson4Step5Passed) {
                        this.controls.markSection();
                        lesson4Step5Passed = true;
                    }
                    // Same ramp start as stage 19; stage 6 raises it back to 90.
                    countdown = -200;
                    this.controls.showInterstitial();
                }
                break;
            case 6: // Quiz A results
                // Reset every frame while the results show, so the next quiz starts at question 0
                // with the cursors at rest.
                hitCount2 = 0;
                isMoving = 0;
                cursorY2 = 175;
                keyboardWidth = 415;
                timer = 230;
                    // Same rating rule as the chord lesson, with a threshold of 5. For example, 9
                    // and 4 gives 9/2 = 4, which is good; 9 and 3 gives try again.
                    if (correctCount2 > 5) {
                        currentSound = SlotHolder.lowerSlotG4;
                        timer = 125;
                    } else if (correctCount2 >= correctCount / 2) {
                        currentSound = SlotHolder.slotF3;
                    } else {
                        currentSound = SlotHolder.lowerSlotW2;
                    }
                if (countdown < 90) {
                     countdown += counterLimit * 1.5f * deltaTime;
                } else {
                    countdown = 90;
                }
                    message = "";
                    textSize = 35;
                    displayDuration = 90;
				break;
			case 7:
				hitCount2 = 0;
				isMoving = 0;
				cursorY2 = 175;
				keyboardWidth = 415;
				currentSound = SlotHolder.barLinesImage;
				countdown = 170;
				timer = 0;
				message = AppContext.resources.getString(R.string.bar_lines);
				textSize = 25;
				displayDuration = 90;
				break;
			case 8:
				currentSound = SlotHolder.barLinesImage;
				countdown = 170;
				timer = 0;
				message = AppContext.resources.getString(R.string.each_measure_in_time);
				textSize = 22;
				displayDuration = 70;
				keyboardWidth = 390;
				hitCount2 = 0;
				isMoving = 0;
				break;
			case 9: // Quiz B
				currentSound = SlotHolder.measureQuizImage1;
				previousMode = SlotHolder.measureQuizOverlay;
				// Image scrolls in on the last question
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2) {
					// The quiz image stays at 0 for questions 0 to 2. On question 3 it slides to
					// -142 and is clamped there, which takes about 0.47 units of deltaTime at 300
					// per unit.
					timer = 0;
				} else if (hitCount2 == 3) {
					if (timer > -142) {
						timer -= 300 * deltaTime;
					} else {
						timer = -142;
					}
				}
				countdown = 190;
				message = AppContext.resources.getString(R.string.quiz);
				textSize = 50;
				displayDuration = 300;
				// Quizzes B, C and D have questions 0 to 3 and finish when hitCount2 reaches 4.
				// Any other value leaves the stage idle.
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3) {
					if (isMoving == 1) {
						if (cursorY2 > -280) {
							cursorY2 -= 600 * deltaTime;
						} else {
							cursorY2 = 175;
							// Next question
							if (hitCount2 == 0)
								hitCount2 = 1;
							else if (hitCount2 == 1)
								hitCount2 = 2;
							else if (hitCount2 == 2)
								hitCount2 = 3;
							else if (hitCount2 == 3)
								hitCount2 = 4;
							isMoving = 0;

						}
					}
				} else if (hitCount2 == 4) {
					// Quiz completed - advance to the results stage
					stageIndex = 10;
					isMoving = 0;
					// Report the completed quiz only once
					if (!lesson4Step9Passed) {
						this.controls.markSection();
						lesson4Step9Passed = true;
					}
					countdown = -200;
				}
				break;
			case 10:
				// Quiz B results
				hitCount2 = 0;
				isMoving = 0;
				cursorY2 = 175;
				keyboardWidth = 390;
				timer = 230;
				if (correctCount2 > 5) {
					currentSound = SlotHolder.lowerSlotG4;
					timer = 125;
				} else if (correctCount2 >= correctCount / 2) {
					currentSound = SlotHolder.slotF3;
				} else {
					currentSound = SlotHolder.lowerSlotW2;
				}
				if (countdown < 90) {
					countdown += counterLimit * 1.5f * deltaTime;
				} else {
					countdown = 90;
				}
				message = "";
				textSize = 35;
				displayDuration = 90;
				break;
			case 11: // Quiz C
				currentSound = SlotHolder.measureQuizImage2;
				previousMode = SlotHolder.measureQuizOverlay;
				// Image scrolls in on the last question
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2) {
					timer = 0;
				} else if (hitCount2 == 3) {
					if (timer > -142) {
						timer -= 300 * deltaTime;
					} else {
						timer = -142;
					}
				}
				countdown = 190;
				message = AppContext.resources.getString(R.string.quiz);
				textSize = 50;
				displayDuration = 300;
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3) {
					if (isMoving == 1) {
						if (cursorY2 > -280) {
							cursorY2 -= 600 * deltaTime;
						} else {
							cursorY2 = 175;
							// Next question
							if (hitCount2 == 0)
								hitCount2 = 1;
							else if (hitCount2 == 1)
								hitCount2 = 2;
							else if (hitCount2 == 2)
								hitCount2 = 3;
							else if (hitCount2 == 3)
								hitCount2 = 4;
							isMoving = 0;
						}
					}
				} else if (hitCount2 == 4) {
					// Quiz completed - advance to the results stage
					stageIndex = 12;
					isMoving = 0;
					// Report the completed quiz only once
					if (!lesson4Step11Passed) {
						this.controls.markSection();
						lesson4Step11Passed = true;
					}
					countdown = -200;
				}
				break;
			case 12:
				// Quiz C results
				hitCount2 = 0;
				isMoving = 0;
				cursorY2 = 175;
				keyboardWidth = 390;
				timer = 230;
				if (correctCount2 > 5) {
					currentSound = SlotHolder.lowerSlotG4;
					timer = 125;
				} else if (correctCount2 >= correctCount / 2) {
					currentSound = SlotHolder.slotF3;
				} else {
					currentSound = SlotHolder.lowerSlotW2;
				}
				if (countdown < 90) {
					countdown += counterLimit * 1.5f * deltaTime;
				} else {
					countdown = 90;
				}
				message = "";
				textSize = 35;
				displayDuration = 90;
				break;
			case 13: // Quiz D
				currentSound = SlotHolder.measureQuizImage3;
				previousMode = SlotHolder.measureQuizOverlay2;
				// Image scrolls in on the last question
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2) {
					timer = 0;
				} else if (hitCount2 == 3) {
					if (timer > -142) {
						timer -= 300 * deltaTime;
					} else {
						timer = -142;
					}
				}
				countdown = 190;
				message = AppContext.resources.getString(R.string.quiz);
				textSize = 50;
				displayDuration = 300;
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3) {
					if (isMoving == 1) {
						if (cursorY2 > -280) {
							cursorY2 -= 600 * deltaTime;
						} else {
							cursorY2 = 175;
							// Next question
							if (hitCount2 == 0)
								hitCount2 = 1;
							else if (hitCount2 == 1)
								hitCount2 = 2;
							else if (hitCount2 == 2)
								hitCount2 = 3;
							else if (hitCount2 == 3)
								hitCount2 = 4;
							isMoving = 0;

						}
					}
				} else if (hitCount2 == 4) {
					// Quiz completed - advance to the results stage
					stageIndex = 14;
					isMoving = 0;
					// Report the completed quiz only once
					if (!lesson4Step13Passed) {
						this.controls.markSection();
						lesson4Step13Passed = true;
					}
					countdown = -200;
				}
				break;
			case 14:
				// Quiz D results
				hitCount2 = 0;
				isMoving = 0;
				cursorY2 = 175;
				keyboardWidth = 390;
				timer = 230;
				if (correctCount2 > 5) {
					currentSound = SlotHolder.lowerSlotG4;
					timer = 125;
				} else if (correctCount2 >= correctCount / 2) {
					currentSound = SlotHolder.slotF3;
				} else {
					currentSound = SlotHolder.lowerSlotW2;
				}
				if (countdown < 90) {
					countdown += counterLimit * 1.5f * deltaTime;
				} else {
					countdown = 90;
				}
				message = "";
				textSize = 35;
				displayDuration = 90;
				break;
			case 15: // Congrat ending
				// Same one-shot gate as the chord lesson, here using isIntroDone.
				if (isIntroDone) {
					this.controls.markSection();
					isIntroDone = false;
				}
				timer = 805;
				countdown = 700;
				message = AppContext.resources.getString(R.string.congrats_writing_time);
				textSize = 23;
				displayDuration = 65;
				break;
			case 16: // Continue
				timer = 805;
				countdown = 600;
				lastValue = 5;
				this.controls.setLevel(5);
				stageIndex = 1;
				currentLesson = 5;
				this.controls.setStep(1);
				// Ends the screen after switching to lesson 5. With isActive false, every later
				// update returns at once.
				active = false;
				finished = true;
				break;
		}
	}



    /**
 * Per-frame driver for one lesson screen. It steps through intro texts, four quizzes of 12 rounds
 * each with a result stage after each quiz, and a closing stage.
 */

	boolean aSharpPressed;
	private boolean active;
	private int keyboardWidth;
	private int cursorY2;


	// Sets the staff image, text and quiz progress for the current lesson stage.
	private void updateMidiStep(float delta) {

		// Once inactive, updates do nothing. Stages 0 and 22 clear active, so they are the exit
		// points of this switch.
		if (!active) {
			return;
		}

		switch (stageIndex) {

			case 0:
			if (true) {
				active = false;
				finished = true;
			}
			break;

		// ===== INTRO (gated) =====
			case 1: {

				// While locked, the stage stays at 1 and shows no text. The early return also
				// skips the text and sound setup below.
				boolean unlocked = AppContext.lesson5Unlocked;

				if (!unlocked) {

					// hasPreparedPlayer limits the unlock request to one call per instance, even
					// though this branch runs every frame until unlocked.
					if (!hasPreparedPlayer) {
						controls.unlock();
						hasPreparedPlayer = true;
					}

					countdown = 700;
					message = "";
					return;
				}

				currentSound = SlotHolder.lowerSlotN2;
				timer = -5;
				countdown = 221;

				message = AppContext.playerName
						+ " "
						+ AppContext.context.getString(R.string.the_treble_staff_has);

				textSize = 21;
				displayDuration = 80;
			}
				break;

		case 2:
			currentSound = SlotHolder.lowerSlotN2;

			timer = -5;
			countdown = 221;

			message = AppContext.playerName
					+ " "
					+ AppContext.context.getString(R.string.middle_c);

			textSize = 19;
			displayDuration = 50;
			break;
		case 3:
			currentSound = SlotHolder.lowerSlotN2;

			timer = -5;
			countdown = 221;

			message = AppContext.playerName
					+ " "
					+ AppContext.context.getString(R.string.d_is_written);

			textSize = 22;
			displayDuration = 80;
			break;
		case 4:
			// Rounds restart at 0 and the cursor returns to its start value before the first quiz
			// stage (5) begins.
			hitCount2 = 0;

			currentSound = SlotHolder.lowerSlotN2;

			timer = -5;
			countdown = 221;

			message = AppContext.playerName
					+ " "
					+ AppContext.context.getString(R.string.each_next_higher);

			textSize = 19;
			displayDuration = 55;

			cursorY2 = 182;
			keyboardWidth = 400;

			break;
		case 5:

		{
			currentSound = SlotHolder.lowerSlotC4;
			previousMode = SlotHolder.lowerSlotE4;
			countdown = 210;

			// The timer holds at 29 for rounds 0 to 9. In round 10 it slides down and clamps at
			// -142. Round 11 pins it at -142. The int field truncates each step: with delta 0.016
			// the step is 4.8, so 29 becomes 24.
			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			// Rounds 0 to 11 are in play; 12 means the quiz is over. Outside 0 to 12 neither
			// branch runs and the stage never advances.
			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				// A round advances only while isMoving is 1. The cursor falls from 182 past -460,
				// which is 642 units. With delta 0.016 it drops about 13 units a frame, so a round
				// takes roughly 50 frames.
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						// The cursor resets before the round number rises, so the next round
						// starts from the same height.
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						// Clearing isMoving makes the next round wait until it is set to 1 again.
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				// Completion switches to the result stage in the same frame. countdown starts at
				// -200 so the result stage can raise it.
				isMoving = 0;
				stageIndex = 6;
				// The flag makes this completion call happen at most once per instance, even if
				// the quiz is replayed.
				if (!lesson5Step5Passed) {

					controls.onFirstQuizFinished("One");   // mark as completed

					lesson5Step5Passed = true;
				}
				countdown = -200;
				controls.showInterstitial();


			}
			break;
		}

		case 6:

		{

			// Round state is reset on every frame of this stage, so the next quiz starts at round
			// 0 with the cursor at 182.
			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			// Grading runs every frame, so correctCount2 changes show up at once. A score above 4
			// takes the top branch and a lower timer value.
			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			// countdown climbs from -200 and then clamps to 90. A single frame can overshoot, and
			// the next frame snaps it back. The int cast truncates toward zero, so steps below 1
			// per frame still climb through the negatives but stall at 0. A counterLimit of 0
			// leaves countdown at -200.
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}

		// Uses the same round, timer and cursor logic as stage 5, with a different pair of sounds.
		case 7:

		{
			currentSound = SlotHolder.lowerSlotC4;
			previousMode = SlotHolder.lowerSlotF4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;
				stageIndex = 8;
				if (!lesson5Step7Passed) {

					controls.onSecondQuizFinished("One");   // mark as completed
					lesson5Step7Passed = true;
				}
				countdown = -200;
				controls.showInterstitial();

			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 8:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}
		case 9:
			timer = 805;

			countdown = 700;

			message = AppContext.context.getString(R.string.notes_spaces_on_lines);

			textSize = 18;
			displayDuration = 35;
			break;
		// Uses the same round logic as stage 5. This quiz leads to stage 11 and shows no
		// interstitial.
		case 10:

		{
			currentSound = SlotHolder.lowerSlotD4;
			previousMode = SlotHolder.lowerSlotE4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;
				stageIndex = 11;
				if (!lesson5Step10Passed) {

					controls.onFirstQuizFinished("Two");   // mark as completed
					lesson5Step10Passed = true;
				}
				countdown = -200;
			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 11:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}
		// Uses the same round logic as stage 5, leading to stage 13.
		case 12:

		{
			currentSound = SlotHolder.lowerSlotD4;
			previousMode = SlotHolder.lowerSlotF4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;

				stageIndex = 13;
				if (!lesson5Step12Passed) {

					controls.onSecondQuizFinished("Two");   // mark as completed
					lesson5Step12Passed = true;
				}
				countdown = -200;

				controls.showInterstitial();
			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 13:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}

		// Bass staff intro texts use lowerSlotO2 in place of the treble stages' lowerSlotN2.
		case 14:
			currentSound = SlotHolder.lowerSlotO2;

			timer = -5;
			countdown = 221;

			message = AppContext.playerName
					+ " "
					+ AppContext.context.getString(R.string.the_bass_staff_has);

			textSize = 21;
			displayDuration = 70;
			break;
		case 15:
			currentSound = SlotHolder.lowerSlotO2;

			timer = -5;
			countdown = 221;

			message = AppContext.playerName
					+ " "
					+ AppContext.context.getString(R.string.the_c_played_by);

			textSize = 19;
			displayDuration = 50;
			break;
		case 16:
			currentSound = SlotHolder.lowerSlotO2;

			timer = -5;
			countdown = 221;

			message = AppContext.playerName
					+ " "
					+ AppContext.context.getString(R.string.each_next_higher);

			textSize = 19;
			displayDuration = 55;
			break;
		// Uses the same round logic as stage 5, leading to stage 18.
		case 17:

		{
			currentSound = SlotHolder.lowerSlotH4;
			previousMode = SlotHolder.lowerSlotE4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;
				stageIndex = 18;
				if (!lesson5Step17Passed) {

					controls.onFirstQuizFinished("Three");   // mark as completed

					lesson5Step17Passed = true;
				}
				countdown = -200;

			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 18:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}

		// Uses the same round logic as stage 5, leading to stage 20.
		case 19:

		{
			currentSound = SlotHolder.lowerSlotH4;
			previousMode = SlotHolder.lowerSlotF4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;
				stageIndex = 20;
				if (!lesson5Step19Passed) {
					controls.onSecondQuizFinished("Three");   // mark as completed
					lesson5Step19Passed = true;
				}
				countdown = -200;
				controls.showInterstitial();

			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 20:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}

		case 21:
			timer = 805;
			countdown = 700;

			message = AppContext.context.getString(R.string.congrats_great_job);

			textSize = 23;
			displayDuration = 95;
			break;

		case 22:

			// This stage records lesson 6 and puts the stored stage back to 1, then stops updates.
			// The local stageIndex is reset to 1 as well, so reactivating this instance starts
			// again at the gated intro.
			timer = 805;

			countdown = 600;
			lastValue = 6;
			controls.setLevel(lastValue);
			stageIndex = 1;
			currentLesson = 6;
			controls.setStep(1);
			active = false;
			finished = true;

			message = "";

			break;
		default:
			break;
		}
	}

    /**
 * Drives three scripted lessons as per-frame state machines keyed on stageIndex. Each update
 * method sets the message, its text size and display time, the sound slot and the timers for the
 * current stage. The last stage of each lesson selects the next lesson type (7, 8 or 9) and stops
 * the sequence.
 */

    // =========================================================================
    // ONE-TIME FLAGS for stage transitions and unlocked rewards
    // =========================================================================
    

    /**
     * Static, so these flags outlive any single screen instance. Once a *Done or *MidiDone flag
     * that guards a controller call is set, that call never runs again while the class stays
     * loaded. mfDone, isHighlighted, goodKingDone and chordTrackShown instead mark the second pass of
     * a two-pass play stage and are cleared again at the matching results stage.
     */
    public static boolean auClaireDone;
    /**
     * Static, so each value persists across screen instances for the life of the process.
     */
    

    public static boolean hatSetupDone;

    public static boolean rockinMidiDone;

    public static boolean mfDone;

    public static boolean rockinDone;

    public static boolean goodKingDone;
    public static boolean chordTrackShown;
    public static boolean goodKingMidiDone;
    public static boolean fifthMidiDone;

    boolean lessonLoaded;
    boolean waiting;
    boolean touched;
    File file;


    boolean isResultShown;
    boolean resultPending;
    boolean promptVisible;
    private int lastCorrectCount;
    /**
     * Counts of the stage just left. They are copied right before correctCount and correctCount2
     * are zeroed on a stage change.
     */
    
    private int lastAttemptCount;
    private int selectedNote;
    private Sized previousSound;
    private boolean auClaireReady;

    /**
     * Advances the first lesson by one frame. Stage 12 is the timed play stage, stages 13 and 14
     * show the result, and stage 27 hands over to lesson type 7.
     */
    private void updateAuClaireStep(float delta) {
        if (!active) {
            return;
        }
        String name;
        switch (stageIndex) {
            // A stageIndex of 0 ends the lesson at once, without any message.
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                // Holds at stage 1 until lesson6Unlocked is set. hasPreparedPlayer makes startPlayback
                // run only on the first waiting frame, not on every frame.
                if (!AppContext.lesson6Unlocked) {
                    if (!hasPreparedPlayer) {
                        controls.unlock();
                        hasPreparedPlayer = true;
                    }
                    countdown = 700;
                    message = "";
                    return;

                } else {
                    countdown = 600;
                    message = AppContext.resources.getString(R.string.melodic_intervals);
                    textSize = 35.0f;
                    displayDuration = 150;
                    break;
                }
            case 2:
                message = AppContext.resources.getString(R.string.distances_between);
                textSize = 22.0f;
                displayDuration = 71;
                break;
            case 3:
                message = AppContext.resources.getString(R.string.these_intervals);
                textSize = 23.0f;
                displayDuration = 62;
                break;
            case 4:
                message = AppContext.resources.getString(R.string.notes_played);
                textSize = 25.0f;
                displayDuration = 80;
                break;
            case 5:
                message = AppContext.resources.getString(R.string.we_call_the_intervals);
                textSize = 19.0f;
                displayDuration = 50;
                break;
            case 6:
                message = AppContext.resources.getString(R.string.play_these);
                textSize = 26.0f;
                displayDuration = 120;
                break;
            case 7:
                message = AppContext.resources.getString(R.string.listen_to);
                textSize = 25.0f;
                displayDuration = 120;
                countdown = 600;
                break;
            case 8:
                message = "";
                currentSound = SlotHolder.lowerSlotI4;
                countdown = 0;
                timer = 0;
                break;
            case 9:
                message = AppContext.resources.getString(R.string.dynamic_signs);
                textSize = 20.0f;
                displayDuration = 60;
                countdown = 600;
                break;
            case 10:

                message = AppContext.resources.getString(R.string.the_ff_contains);
                textSize = 18.0f;
                displayDuration = 60;
                countdown = 600;
                break;
            case 11:
                message = AppContext.resources.getString(R.string.au_claire);
                textSize = 30.0f;
                displayDuration = 120;
                countdown = 600;
                break;
            case 12:
                message = "";
                currentSound = SlotHolder.lowerSlotJ4;
                countdown = 1;
                // Without autoAdvance the timer stops at zero or below, because counterLimit
                // becomes 0 and the decrement below is then 0. Only autoAdvance lets it carry on
                // toward -1250.
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                // move left until past -1250, then show the result
                if (timer > -1250) {
                    // The float product is narrowed back to int by the compound assignment, which
                    // truncates toward zero. Above zero any positive step moves the timer by at
                    // least 1 (100 - 0.4 = 99.6, stored as 99). Below zero a step under 1 leaves
                    // it unchanged (-10 - 0.4 = -10.4, stored as -10), so reaching -1250 needs a
                    // per-frame step of at least 1.
                    timer -= (counterLimit * AppContext.speedFactor * delta);
                    break;
                } else {
                    timer = 805;
                    // The intro is guarded by a static flag, so it plays only the first time this
                    // point is reached.
                    if (!auClaireDone) {
                        controls.onSongCompleted();
                        auClaireDone = true;
                    }
                    autoAdvance = false;
                    clearPhaseFlags();
                    stageIndex = 13;
                    // The counters must be copied before they are zeroed, because the results
                    // stage reads only the copies.
                    lastAttemptCount = correctCount;
                    lastCorrectCount  = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    // Full volume is restored before the MIDI asset is opened and played.
                    SlotHolder.AudioPlayer.play(1.0f);
                    name = "auclair_pno.mid";
                    openAsset(name);
                    playSound(1);
                    // These values seed the results stage: countdown then grows from -200 toward
                    // 90.
                    timer = 249;
                    countdown = -200;
                    controls.showInterstitial();
                    break;
                }
            case 13:
                // Picks the result sound from the copied counters. Above 5 correct gives the top
                // tier and a shorter timer of 125. lastAttemptCount / 2 is integer division: 7
                // attempts gives 3, so 3 or more correct picks slotF3, and with 0 attempts any
                // count does.
                timer = 230;
                if (lastCorrectCount > 5) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                // The (int) cast truncates toward zero. From -200 a step of 0.5 gives -199.5,
                // stored as -199, but once countdown is positive a step under 1 leaves it
                // unchanged. The test runs before the addition, so 85 + 10 gives 95 for one frame
                // before the else branch clamps it to 90.
                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;

                break;
            case 14:
                message = AppContext.resources.getString(R.string.congrats_au_claire);
                textSize = 22.0f;
                displayDuration = 80;
                countdown = 600;
                break;
            case 15:
                message = AppContext.resources.getString(R.string.tisket_tasket);
                textSize = 30.0f;
                displayDuration = 120;
                countdown = 600;
                break;
            case 16:

                message = AppContext.resources.getString(R.string.mf);
                textSize = 30.0f;
                displayDuration = 90;
                countdown = 600;
                // Clearing mfDone here makes stage 17 start at its first pass.
                mfDone = false;
                break;
            case 17:
                message = "";
                // mfDone picks the pass. The first pass plays lowerSlotK4 and the second plays
                // lowerSlotL4.
                if (!mfDone) {
                    currentSound = SlotHolder.lowerSlotK4;
                }
                countdown = 1;
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                if (timer > -1250) {
                    timer -= (counterLimit * AppContext.speedFactor * delta);
                    break;
                } else {
                    timer = 805;
                    // End of the first pass. timer is reset to 805 and the stage stays at 17, so
                    // the same stage runs again with the second sound.
                    if (!mfDone) {
                        mfDone = true;
                        currentSound = SlotHolder.lowerSlotL4;
                        autoAdvance = false;
                        break;
                    } else {
                        // End of the second pass. This leaves for the results stage using the same
                        // hand-over order as stage 12.
                        if (!hatSetupDone) {
                            controls.onSongCompleted();
                            hatSetupDone = true;
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 18;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0f);
                        timer = 249;
                        countdown = -200;
                        controls.showInterstitial();
                        break;
                    }
                }
            case 18:
                timer = 230;
                if (lastCorrectCount > 5) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;
                // Reset so that returning to stage 17 repeats both passes.
                mfDone = false;
                break;
            case 19:
                message = AppContext.resources.getString(R.string.measuring_melodic);
                textSize = 30.0f;
                displayDuration = 80;
                countdown = 600;
                break;
            case 20:
                message = AppContext.resources.getString(R.string.the_distance);
                textSize = 18.0f;
                displayDuration = 55;
                currentSound = SlotHolder.lowerSlotM4;
                timer = 80;
                countdown = 170;
                break;
            case 21:
                message = AppContext.resources.getString(R.string.seconds_go_from);
                textSize = 30.0f;
                displayDuration = 100;
                currentSound = SlotHolder.lowerSlotN4;
                timer = 80;
                countdown = 170;
                break;
            case 22:
                message = AppContext.resources.getString(R.string.or_from);
                textSize = 35.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotO4;
                timer = 80;
                countdown = 170;
                break;
            case 23:
                message = AppContext.resources.getString(R.string.when_you_skip);
                textSize = 25.0f;
                displayDuration = 70;
                currentSound = SlotHolder.lowerSlotP4;
                timer = 80;
                countdown = 170;
                break;
            case 24:
                message = AppContext.resources.getString(R.string.thirds_go_from);
                textSize = 30.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotQ4;
                timer = 80;
                countdown = 170;
                break;
            case 25:
                message = AppContext.resources.getString(R.string.or_from_space);
                textSize = 30.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotR4;
                timer = 80;
                countdown = 170;
                break;
            case 26:
                message = AppContext.context.getString(R.string.study_intervals);
                textSize = 30.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotS4;
                timer = 0;
                countdown = 170;
                break;
            // Final stage. It selects lesson type 7 and rewinds stageIndex to 1 for the next run,
            // then deactivates.
            case 27:
                timer = 805;
                countdown = 600;
                lastValue = 7;
                controls.setLevel(7);
                stageIndex = 1;
                currentLesson = 7;
                controls.setStep(1);
                active = false;
                finished = true;
                message = "";
                break;
            default:
                break;
        }
    }

    /**
     * Advances the harmonic-interval lesson by one frame. Stage 8 is a two-pass play stage keyed
     * on isHighlighted, stage 9 shows the result, and stage 16 hands over to lesson type 8.
     */
    private void updateHarmonicStep(float delta) {
        if (!active) {
            return;
        }
        switch (stageIndex) {
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                // Same gate as the first lesson's stage 1, keyed on lesson7Unlocked and calling
                // startHarmonic once.
                if (!AppContext.lesson7Unlocked) {
                    if (!hasPreparedPlayer) {
                        controls.unlock();
                        hasPreparedPlayer = true;
                    }
                    countdown = 700;
                    message = "";
                    return;

                } else {
                    countdown = 600;
                    message = AppContext.resources.getString(R.string.harmonic_intervals);
                    textSize = 36.0f;
                    displayDuration = 150;
                    break;
                }
            case 2:
                message = AppContext.resources.getString(R.string.notes_played_together);
                textSize = 25.0f;
                displayDuration = 85;
                break;
            case 3:
                message = AppContext.resources.getString(R.string.we_call_the_intervals);
                textSize = 21.0f;
                displayDuration = 62;
                break;
            case 4:
                message = AppContext.resources.getString(R.string.play_harmonic);
                textSize = 26.0f;
                displayDuration = 84;
                break;
            case 5:
                message = AppContext.context.getString(R.string.listen_to);
                textSize = 27.0f;
                displayDuration = 75;
                countdown = 600;
                break;
            case 6:
                message = "";
                currentSound = SlotHolder.lowerSlotT4;
                countdown = 0;
                timer = 0;
                break;
            case 7:
                message = AppContext.resources.getString(R.string.play_rockin);
                textSize = 28.0f;
                displayDuration = 95;
                countdown = 600;
                break;
            case 8:
                message = "";
                if (!isHighlighted) {
                    currentSound = SlotHolder.lowerSlotU4;
                }
                countdown = 1;
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                if (timer > -1250) {
                    timer -= (counterLimit * AppContext.speedFactor * delta);
                    break;
                } else {
                    timer = 805;
                    if (!isHighlighted) {
                        isHighlighted = true;
                        currentSound = SlotHolder.lowerSlotV4;
                        autoAdvance = false;
                        break;
                    } else {
                        if (!rockinMidiDone) {
                            controls.onSongCompleted();
                            rockinMidiDone = true;
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 9;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0f);
                        timer = 249;
                        countdown = -200;
                        controls.showInterstitial();
                        break;
                    }
                }
            case 9:
                timer = 230;
                // Here the top tier needs more than 1000 correct. The lower tiers use the same
                // half-of-attempts rule as the other results stages.
                if (lastCorrectCount > 1000) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;
                // Reset so that a later visit to stage 8 starts again at its first pass.
                isHighlighted = false;
                break;
            case 10:
                message = AppContext.resources.getString(R.string.congrats_rockin);
                textSize = 22.0f;
                displayDuration = 80;
                countdown = 600;
                break;
            case 11:
                message = AppContext.resources.getString(R.string.measuring_harmonic);
                countdown = 600;
                textSize = 29.0f;
                displayDuration = 90;
                break;
            case 12:
                message = AppContext.resources.getString(R.string.play_harmonic);
                textSize = 26.0f;
                displayDuration = 90;
                break;
            case 13:
                message = AppContext.resources.getString(R.string.say_the_name_of_interval);
                textSize = 27.0f;
                displayDuration = 75;
                countdown = 600;
                break;
            case 14:
                message = "";
                currentSound = SlotHolder.lowerSlotW4;
                countdown = 0;
                timer = 0;
                break;
            case 15:
                // isResultShown is consumed here, so showResult runs at most once per time the
                // flag is set.
                if (isResultShown) {
                    controls.markSection();
                    isResultShown = false;
                }
                message = AppContext.context.getString(R.string.study_intervals);
                textSize = 30.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotX4;
                timer = 0;
                countdown = 170;
                break;
            // Final stage. It selects lesson type 8 and rewinds stageIndex to 1, then deactivates.
            case 16:
                timer = 805;
                countdown = 600;
                lastValue = 8;
                controls.setLevel(8);
                stageIndex = 1;
                currentLesson = 8;
                controls.setStep(1);
                active = false;
                finished = true;
                message = "";
                break;
            default:
                break;
        }
    }

    /**
     * Advances the fourths-and-fifths lesson by one frame. Stages 7 and 11 are two-pass play
     * stages, stages 8 and 12 their results stages, and stage 21 hands over to lesson type 9.
     */
    private void updateFourthsStep(float delta) {
        if (!active) {
            return;
        }
        String name;
        switch (stageIndex) {
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                // Same gate as in the other lessons, keyed on lesson8Unlocked and calling
                // prepareFourths once.
                if (!AppContext.lesson8Unlocked) {
                    if (!hasPreparedPlayer) {
                        controls.unlock();
                        hasPreparedPlayer = true;
                    }
                    countdown = 700;
                    message = "";
                    return;

                } else {
                    countdown = 600;
                    message = AppContext.resources.getString(R.string.measuring_melodic_fourths);
                    textSize = 30.0f;
                    displayDuration = 120;
                    break;
                }
            case 2:
                countdown = 600;
                message = AppContext.resources.getString(R.string.play_these_melodic_fourths);
                textSize = 27.0f;
                displayDuration = 77;
                break;
            case 3:
                message = AppContext.context.getString(R.string.listen_to);
                textSize = 27.0f;
                displayDuration = 75;
                countdown = 600;
                break;
            case 4:
                message = "";
                currentSound = SlotHolder.lowerSlotY4;
                countdown = 0;
                timer = 0;
                break;
            case 5:
                message = AppContext.resources.getString(R.string.good_king_wenceslas);
                textSize = 32.0f;
                displayDuration = 100;
                countdown = 600;
                break;
            case 6:
                message = AppContext.resources.getString(R.string.find_the_fourths);
                textSize = 27.0f;
                displayDuration = 90;
                countdown = 600;
                break;
            case 7:
                message = "";
                if (!goodKingDone) {
                    currentSound = SlotHolder.lowerSlotZ4;
                }
                countdown = 1;
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                if (timer > -1250) {
                    timer -= (counterLimit * AppContext.speedFactor * delta);
                    break;
                } else {
                    timer = 805;
                    // The first pass switches the sound to slotA4 and replays the stage. The
                    // second pass opens and plays the MIDI asset on the way to the results stage.
                    if (!goodKingDone) {
                        goodKingDone = true;
                        currentSound = SlotHolder.slotA4;
                        autoAdvance = false;
                        break;
                    } else {
                        if (!goodKingMidiDone) {
                            controls.onSongCompleted();
                            goodKingMidiDone = true;
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 8;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0f);
                        name = "good_king_pno.mid";
                        openAsset(name);
                        playSound(1);
                        timer = 249;
                        countdown = -200;
                        controls.showInterstitial();
                        break;
                    }
                }
            case 8:
                timer = 230;
                // Top tier here needs more than 4 correct. The other tiers use the
                // half-of-attempts rule.
                if (lastCorrectCount > 4) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;
                goodKingDone = false;
                break;
            case 9:
                countdown = 600;
                message = AppContext.resources.getString(R.string.my_fifth);
                textSize = 35.0f;
                displayDuration = 190;
                break;
            case 10:
                message = AppContext.resources.getString(R.string.find_the_fifths);
                textSize = 27.0f;
                displayDuration = 90;
                countdown = 600;
                break;
            case 11:
                message = "";
                // chordTrackShown is the pass marker for this stage. The first pass plays slotB4
                // and the second plays slotC4.
                if (!chordTrackShown) {
                    currentSound = SlotHolder.slotB4;
                }
                countdown = 1;
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                if (timer > -1250) {
                    timer -= (counterLimit * AppContext.speedFactor * delta);
                    break;
                } else {
                    timer = 805;
                    if (!chordTrackShown) {
                        chordTrackShown = true;
                        currentSound = SlotHolder.slotC4;
                        autoAdvance = false;
                        break;
                    } else {
                        if (!fifthMidiDone) {
                            controls.onSongCompleted();
                            fifthMidiDone = true;
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 12;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0f);
                        timer = 249;
                        countdown = -200;
                        controls.showInterstitial();
                        break;
                    }
                }
            case 12:
                timer = 230;
                // Top tier here needs more than 3 correct.
                if (lastCorrectCount > 3) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;
                // Reset so that returning to stage 11 repeats both passes.
                chordTrackShown = false;
                break;
            case 13:
                countdown = 600;
                message = AppContext.resources.getString(R.string.congrats_good_king);
                textSize = 19.0f;
                displayDuration = 75;
                break;
            case 14:
                countdown = 600;
                message = AppContext.resources.getString(R.string.measuring_melodic_fourths);
                textSize = 28.0f;
                displayDuration = 95;
                break;
            case 15:
                message = AppContext.resources.getString(R.string.when_you_skip_two);
                textSize = 22.0f;
                displayDuration = 80;
                currentSound = SlotHolder.slotD4;
                timer = 80;
                countdown = 170;
                break;
            case 16:
                message = AppContext.resources.getString(R.string.fourths_go_from);
                textSize = 25.0f;
                displayDuration = 90;
                currentSound = SlotHolder.slotE4;
                timer = 80;
                countdown = 170;
                break;
            case 17:
                message = AppContext.resources.getString(R.string.or_space_to_line);
                textSize = 26.0f;
                displayDuration = 90;
                currentSound = SlotHolder.slotF4;
                timer = 80;
                countdown = 170;
                break;
            case 18:
                message = AppContext.resources.getString(R.string.when_you_skip_three);
                textSize = 22.0f;
                displayDuration = 75;
                countdown = 600;
                currentSound = SlotHolder.slotG4;
                timer = 80;
                countdown = 170;
                break;
            case 19:
                message = AppContext.resources.getString(R.string.fifths_go_from);
                textSize = 27.0f;
                displayDuration = 85;
                countdown = 600;
                currentSound = SlotHolder.slotH4;
                timer = 80;
                countdown = 170;
                break;
            case 20:
                countdown = 600;
                message = AppContext.resources.getString(R.string.or_from_space);
                textSize = 28.0f;
                displayDuration = 100;
                currentSound = SlotHolder.slotI4;
                timer = 80;
                countdown = 170;
                break;
            case 21:
                // Final stage. It selects lesson type 9 and rewinds stageIndex to 1, then
                // deactivates.
                timer = 805;
                countdown = 600;
                lastValue = 9;
                controls.setLevel(9);
                stageIndex = 1;
                currentLesson = 9;
                controls.setStep(1);
                active = false;
                finished = true;
                message = "";
                break;
            default:
                break;
        }
    }

    // Lesson stage logic of LessonScreen2: it advances the stage state machine each frame,
    // sets the on-screen message and layout values, and runs the end-of-lesson sequence.

    public static boolean firstPassDone;
    public static boolean isPracticing;
    public static boolean isScoreSaved;
    public static boolean isAutoPlay;
    boolean hasHint;
    /**
     * Shared by the intro cycle and the blink, each subtracting its own period.
     */
    
    float elapsedSeconds = 0.0F;
    private int trackSpeed;
    private boolean noticeShown;
    boolean dPressed;
    boolean hasPrompt;
    private Sized currentClip;

    /**
     * Called once per frame. Each stage sets the message, text size, display duration and hint
     * position. Returns at once while inactive, so nothing changes until the screen is
     * reactivated.
     */
    private void updateStage(float speedMultiplier) {
       if (!active) {
           return;
       }
       switch (stageIndex) {
           case 0:
               active = false;
               finished = true;
               break;
           case 1:
               if (!AppContext.lesson9Unlocked) {
                   // The notice is shown only once per instance. Until lesson9Unlocked is set, the text
                   // is parked at y 700 with an empty message.
                   if (!noticeShown) {
                       controls.unlock();
                       noticeShown = true;
                   }
                   countdown = 700;
                   message = "";
                   return;
               }
               countdown = 600;
               textSize = 36.0F;
               displayDuration = 150;
               message = AppContext.resources.getString(R.string.harmonic_fourths);
               break;
           case 2:
               countdown = 600;
               textSize = 25.0F;
               displayDuration = 110;
               message = AppContext.resources.getString(R.string.play_these_harmonic);
               break;
           case 3:
               countdown = 600;
               textSize = 27.0F;
               displayDuration = 100;
               message = AppContext.context.getString(R.string.listen_to);
               break;
           case 4:
               currentSound = SlotHolder.stageFourSlot;
               timer = 0;
               countdown = 0;
               message = "";
           break;
           case 5:
               textSize = 30.0F;
               displayDuration = 120;
               message = AppContext.context.getString(R.string.study_intervals);
               currentSound = SlotHolder.stageFiveSlot;
               timer = 0;
               countdown = 170;
           break;
           case 6:
               countdown = 600;
               textSize = 50.0F;
               displayDuration = 150;
               message = AppContext.resources.getString(R.string.jingle_bells);
           break;
           case 7:
               message = AppContext.resources.getString(R.string.before_you_play);
               countdown = 600;
               textSize = 20.0F;
               displayDuration = 55;
               break;
           case 8:
               message = AppContext.resources.getString(R.string.before_you_play_two);
               textSize = 24.0F;
               displayDuration = 65;
               break;
           case 9:
               textSize = 30.0F;
               displayDuration = 130;
               countdown = 600;
               message = AppContext.resources.getString(R.string.now_play_jingle_bells);
            break;
           case 10: {
               message = "";
               if (!firstPassDone) {
                   currentSound = SlotHolder.playAlongSlot;
               }
               countdown = 1;
               int startX = timer;
               // When no step sound is pending once the strip has reached x 0, counterLimit drops
               // to 0 and the scroll freezes in place.
               if (startX <= 0 && !autoAdvance) {
                   counterLimit = 0;
               }
               // scroll left until the pass is over
               if (startX > -1250) {
                   // Each frame moves counterLimit * keyScale * speedMultiplier pixels left. For
                   // example, 4 * 1.5 * 1.0 moves 6 px.
                   timer = (int) (startX - counterLimit * AppContext.speedFactor * speedMultiplier);
                   break;
               }
               // A pass ends below x -1250 and the next starts at 805. The flags advance in order
               // firstPassDone, isPracticing, isScoreSaved, giving four passes before the lesson
               // ends.
               timer = 805;
               if (!firstPassDone) {
                   firstPassDone = true;
                   currentSound = SlotHolder.slotM4;
                   autoAdvance = false;
                   break;
               }
               if (!isPracticing) {
                   isPracticing = true;
                   currentSound = SlotHolder.playAlongSlot;
                   autoAdvance = false;
                   break;
               }
               if (!isScoreSaved) {
                   isScoreSaved = true;
                   currentSound = SlotHolder.slotN4;
                   autoAdvance = false;
                   break;
               }
               if (!isAutoPlay) {
                   controls.onSongCompleted();
                   isAutoPlay = true;
               }
               autoAdvance = false;
               clearPhaseFlags();
               stageIndex = 11;

               // The counts must be copied before they are zeroed, because stage 11 rates from the
               // copies.
               lastAttemptCount = correctCount;
               lastCorrectCount = correctCount2;
               correctCount = 0;
               correctCount2 = 0;

               SlotHolder.AudioPlayer.play(1.0F);
               openAsset("Jingle Bells-James Pierpont.mid");
               playSound(1);
               try {
                   MediaPlayer player = this.mediaPlayer;
                   if (player != null) {
                       // This seeks to five sixths of the track minus 10 s. For example, a 120000
                       // ms track gives 60000 + 40000 - 10000 = 90000 ms.
                       player.seekTo(player.getDuration() / 2 + this.mediaPlayer.getDuration() / 3 - 10000);
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
               timer = 249;
               // The rating starts above the screen at y -200 and slides down in stage 11.
               countdown = -200;
               break;
           }
           case 11: {
               timer = 230;
               int correct = lastCorrectCount;
               if (correct > 2) {
                   currentSound = SlotHolder.lowerSlotG4;
                   timer = 125;
               } else if (correct >= lastAttemptCount / 2) {
                   currentSound = SlotHolder.slotF3;
               } else {
                   currentSound = SlotHolder.lowerSlotW2;
               }
               int currentY = countdown;
               // The rating slides down by counterLimit * 1.5 * speedMultiplier per frame and
               // stops at y 90.
               if (currentY < 90) {
                   countdown = (int) (currentY + counterLimit * 1.5F * speedMultiplier);
               } else {
                   countdown = 90;
               }
               message = "";
               textSize = 35.0F;
               displayDuration = 90;
               autoAdvance = false;
               // Clearing the pass flags makes the next play-along start again from the first
               // pass. isAutoPlay stays set.
               firstPassDone = false;
               isPracticing = false;
               isScoreSaved = false;
               break;
           }
           case 12:
               textSize = 27.0F;
               displayDuration = 75;
               countdown = 600;
               message = AppContext.resources.getString(R.string.congrats_jingle_bells);
               break;
           case 13:
               if (repeatLessonNine) {
                   timer = 805;
                   countdown = 700;
                   message = AppContext.resources.getString(R.string.play_again);
                   textSize = 28.0F;
                   displayDuration = 64;
                   break;
               }
               // Without a replay, the screen hands over to lesson 10 at stage 1 and deactivates
               // itself.
               timer = 805;
               countdown = 600;
               lastValue = 10;
               controls.setLevel(10);
               stageIndex = 1;
               currentLesson = 10;
               controls.setStep(1);
               active = false;
               finished = true;
               message = "";
               break;
           default:
               break;
}//switch
}//updateStage()

    /**
 * Lesson screen for the keyboard lessons. processTouches reads the touch events and then advances
 * animation, scrolling and per-lesson state for the same frame. In these events left is the action
 * (0 press, 1 release), and top and right are the coordinates tested against the layout.
 */

    public static boolean isHintShown;
    /**
     * Seconds per intro frame.
     */
    public static float frameStep = 0.08f;
    /**
     * Seconds per blink frame.
     */
    public static float blinkPeriod = 0.20f;
    public static boolean isHighlighted;
    public static boolean highCSharpPressed;
    public static boolean harmonicDone;
    static long savedTimestamp;
    // pressed state of each key, cleared when a touch is released
    private boolean showScore;
    private boolean showMenu;
    private int savedIndex;
    String lastLabel = "";
    private int currentFrameN = 0;
    private Sized currentFrame = SlotHolder.slotO1;
    private int mPanelOffset = 40;
    private String labelText3 = "";
    SharedPreferences preferences;
    boolean hintsEnabled;
    boolean labelsEnabled;
    boolean loopEnabled;
    boolean metronomeEnabled;
    float dragOffset;
    private int drawCurrentFrame;
    /**
     * Rises to 255 in steps of 4 and restarts at 40 on every step change.
     */
    private int hitCount;
    /**
     * Resting values are -600 and -300. -800 and 0 only start a scroll.
     */
    private int scrollPosition;
    /**
     * 1 after a correct quiz answer, 2 after a wrong one.
     */
    private boolean fadeFinished;
    private boolean fadeReady;
    private boolean inGame;
    private boolean isDrawing;
    private boolean repeatLessonNine;
    private boolean repeatLessonTen;
    private boolean isCompleteFlag;
    /**
     * 0 shows lessons 1 to 11; 1 shows lessons 12 to 20.
     */
    private int menuPage;
    private boolean isNextPending;
    private int buttonOffset;
    /**
     * Intro slide position: 146 at the start, 600 when settled.
     */
    private int cursorY;
    private int noteSize;
    /**
     * 0 means the intro clock has not started.
     */
    long lastTimestamp;
    /**
     * Lessons 4 to 10 run their steps here. The menu hands lessons 1 to 3 and 12 onward to
     * LoadingScreen.
     */
    /**
     * Quiz gates: the next handler leaves the matching stage of lesson 4 or 5 only when the flag
     * is set.
     */
    private boolean lesson4Step5Passed;
    private boolean lesson4Step9Passed;
    private boolean lesson4Step11Passed;
    private boolean lesson4Step13Passed;
    private boolean lesson5Step5Passed;
    private boolean lesson5Step10Passed;
    private boolean lesson5Step17Passed;
    private boolean lesson5Step7Passed;
    private boolean lesson5Step12Passed;
    private boolean lesson5Step19Passed;
    private Sized firstMode;
    private int alphaFade;
    private int alphaFadeBack;
    private int gridWidth;
    private int gridHeight;
    private int markerWidth;
    private int markerHeight;

    /**
     * Handles every touch in the list first, then runs one frame of updates with dt. All hit areas
     * are fixed rectangles in one coordinate space (top up to 800, right up to 487). A press can
     * match several areas unless they are chained with else.
     */
    private void processTouches(List<Bounds> touches, float dt) {
        int touchSize = touches.size();
        Bounds touch = null;
        for (int i = 0; i < touchSize; i++) {
            try {
                touch = touches.get(i);
            } catch (Exception e) {
            }

            // Any press while introPending starts the title animation. x starts at 146, and both
            // fade flags are raised for the intro block after the loop.
            if (finished && touch.left == 0) {
                chapter = 146;
                fadeFinished = true;
                fadeReady = true;
                finished = false;
            }

            // These three controls form one else-if chain, so one press triggers at most one of
            // them. The menu toggle is tested first and wins where it overlaps the pause area (top
            // 747..792, right 133..143).
            boolean touched = inGame && touch.left == 0 && touch.top >= 729 && touch.top <= 792 && touch.right >= 133 && touch.right <= 196;
            if (touched) {
                isCompleteFlag = isCompleteFlag ^ true;
            } else if (inGame && touch.left == 0 && touch.top >= 747 && touch.top <= 797 && touch.right >= 97 && touch.right <= 143) {
                controls.openSettings();
            } else if (inGame && touch.left == 0 && touch.top >= 665 && touch.top <= 728 && touch.right >= 130 && touch.right <= 193) {
                // While isFileMissing is set, the sound flag keeps its value. If sound is on, the
                // press calls showLesson instead of restarting playback.
                if (!isFileMissing) isSoundOn = isSoundOn ^ true;
                if (isSoundOn) {
                    if (isFileMissing) controls.requestLessonAudio(lastValue);
                    else if (midiFile != null && midiFile.exists()) {
                        // Playback is restarted only when midiFile exists, and always after
                        // stopPlayback.
                        stopPlayback();
                        restartPlayback();
                    }
                } else stopPlayback();
            }
            // This area shares top 665..728 and right 130..153 with the sound toggle and is
            // outside that chain, so a press there runs both.
            if (inGame && touch.left == 0 && touch.top >= 665 && touch.top <= 728 && touch.right >= 90 && touch.right <= 153) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Only one overlay state is handled per press, checked in the order isPaused,
                    // isKeyLogging, isHintShown. With none set, the press offers the recording kinds.
                    if (!isPaused && !isKeyLogging && !isHintShown) controls.showRecordOptions(soundRecording, keyRecording);
                    else if (isPaused) {
                        controls.setOptions(false, true, false, false);
                        isPaused = false;
                    } else if (isKeyLogging) saveLesson();
                    else if (isHintShown) {
                        isHintShown = false;
                        controls.stopRecording();
                    }
                } else {
                    if (!isPaused && !isKeyLogging && !isHintShown) controls.showRecordOptions(soundRecording, keyRecording);
                    else if (isPaused) {
                        controls.setOptions(false, true, false, false);
                        isPaused = false;
                    } else if (isKeyLogging) saveLesson();
                    else if (isHintShown) {
                        isHintShown = false;
                        controls.stopRecording();
                    }
                }
            }       //pause
            // previous step
            if (active && touch.left == 0 && touch.top >= 0 && touch.top <= 76 && touch.right >= 106 && touch.right <= 182) {
                // 40 restarts the fade-in. hitCount then climbs by 4 per call to 255, which takes
                // 54 calls (40 + 4 × 54 = 256, clamped). Scores, questionIndex and the shared
                // timer are cleared so the new stage starts unscored.
                hitCount = 40;
                correctCount = 0;
                correctCount2 = 0;
                hitCount2 = 0;
                AppContext.progress = 0;
                stopPlayback();
                // Most of these targets mirror lesson 4's quiz jumps in the next handler. A passed
                // stage 5 moves next to 7, so back from 7 returns to 5 and skips 6. Keep both
                // tables in step when stages change.
                if (lastValue == 4) {
                    if (stageIndex == 7) stageIndex = 5;
                    else if (stageIndex == 11) stageIndex = 9;
                    else if (stageIndex == 13) stageIndex = 11;
                    else if (stageIndex == 17) stageIndex = 15;
                    else stageIndex--;
                } else if (lastValue == 5) {
                    // Lesson 5's back targets mirror its next jumps exactly: 5→7, 7→9, 10→12,
                    // 12→14, 17→19 and 19→21.
                    if (stageIndex == 7) stageIndex = 5;
                    else if (stageIndex == 9) stageIndex = 7;
                    else if (stageIndex == 12) stageIndex = 10;
                    else if (stageIndex == 14) stageIndex = 12;
                    else if (stageIndex == 19) stageIndex = 17;
                    else if (stageIndex == 21) stageIndex = 19;
                    else stageIndex--;
                } else if (lastValue == 6) {
                    // Backing out of stages 13 to 15 lands on 11 with the same reset values the
                    // next handler uses when it leaves 11: both phase flags off, counterLimit 140,
                    // autoAdvance off, expectC on.
                    if (stageIndex == 13 || stageIndex == 14 || stageIndex == 15) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 11;
                        autoAdvance = false;
                        expectC = true;
                    } else if (stageIndex == 18 || stageIndex == 19) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 15;
                        autoAdvance = false;
                        expectG = true;
                    } else stageIndex--;
                    // This stage list must match the one after lesson 6's next branch (8, 12, 17).
                    // Whether Next is shown depends only on the stage reached.
                    if (stageIndex == 8 || stageIndex == 12 || stageIndex == 17) controls.show();
                    else controls.hide();
                } else if (lastValue == 7) {
                    if (stageIndex == 9 || stageIndex == 10 || stageIndex == 11) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 7;
                        autoAdvance = false;
                        expectF = true;
                    } else stageIndex--;
                    // Same list as lesson 7's next branch (6, 8, 14). Change both together.
                    if (stageIndex == 6 || stageIndex == 8 || stageIndex == 14) controls.show();
                    else controls.hide();
                } else if (lastValue == 8) {
                    if (stageIndex == 8 || stageIndex == 9) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 5;
                        autoAdvance = false;
                        expectF = true;
                    } else if (stageIndex == 12 || stageIndex == 13 || stageIndex == 14) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 9;
                        autoAdvance = false;
                        expectC = true;
                    } else stageIndex--;
                    // Same list as lesson 8's next branch (4, 7, 11).
                    if (stageIndex == 4 || stageIndex == 7 || stageIndex == 11) controls.show();
                    else controls.hide();
                } else if (lastValue == 9) {
                    // Stages 10 to 12 return to 6 rather than one step back, re-arming expectE as
                    // the next handler does when it leaves stage 8.
                    if (stageIndex == 10 || stageIndex == 11 || stageIndex == 12) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 6;
                        autoAdvance = false;
                        expectE = true;
                    } else stageIndex--;
                    if (stageIndex == 4 || stageIndex == 10) controls.show();
                    else controls.hide();
                } else if (lastValue == 10) {
                    // Stages 19 to 21 return to 15 with expectE on, while the next branch's
                    // repeat from 22 arms expectC.
                    if (stageIndex == 19 || stageIndex == 20 || stageIndex == 21) {
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        stageIndex = 15;
                        autoAdvance = false;
                        expectE = true;
                    } else stageIndex--;
                    if (stageIndex == 19) controls.show();
                    else controls.hide();
                }
                controls.setStep(stageIndex);
                updateBoardOffset(stageIndex);
                // The decrements above have no floor, and lessons other than 4 to 10 leave the
                // stage unchanged. Playback restarts only while the stage is above 0.
                if (stageIndex > 0) restartPlayback();
            }
            // next step
            if (active && touch.left == 0 && touch.top >= 590 && touch.top <= 666 && touch.right >= 106 && touch.right <= 182) {
                // These resets and the playback restart run even when a gate below keeps the stage
                // unchanged. Pressing Next on an unpassed quiz therefore starts that quiz over
                // from question 0.
                hitCount = 40;
                correctCount = 0;
                correctCount2 = 0;
                hitCount2 = 0;
                AppContext.progress = 0;
                stopPlayback();
                if (lastValue == 4) {
                    // Stage 5 moves on only once lesson4Step5Passed is set, and it jumps to 7, so
                    // this handler never reaches stage 6 from 5.
                    if (stageIndex == 5) {
                        if (lesson4Step5Passed) stageIndex = 7;
                    } else if (stageIndex == 6 || stageIndex == 10 || stageIndex == 12 || stageIndex == 14) {
                        // On these stages currentSound == lowerSlotG4 sends the press one stage
                        // back instead of forward.
                        if (currentSound == SlotHolder.lowerSlotG4) stageIndex--;
                        else stageIndex++;
                    } else if (stageIndex == 9) {
                        if (lesson4Step9Passed) stageIndex = 11;
                    } else if (stageIndex == 11) {
                        // Only this lesson 4 jump shows an interstitial.
                        if (lesson4Step11Passed) {
                            stageIndex = 13;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 13) {
                        if (lesson4Step13Passed) stageIndex = 15;
                    } else stageIndex++;
                } else if (lastValue == 5) {
                    // Lessons 5 to 10 stay on stage 1 until their AppContext flag is set. Until
                    // then the press only clears hasPreparedPlayer, the guard on
                    // controls.playIntro in the lesson 11 menu cell.
                    if (stageIndex == 1) {
                        if (AppContext.lesson5Unlocked) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 5) {
                        if (lesson5Step5Passed) {
                            stageIndex = 7;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 6 || stageIndex == 8 || stageIndex == 11 || stageIndex == 13 || stageIndex == 18 || stageIndex == 20) {
                        if (currentSound == SlotHolder.lowerSlotG4) stageIndex--;
                        else stageIndex++;
                    } else if (stageIndex == 7) {
                        if (lesson5Step7Passed) stageIndex = 9;
                    } else if (stageIndex == 10) {
                        if (lesson5Step10Passed) {
                            stageIndex = 12;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 12) {
                        if (lesson5Step12Passed) stageIndex = 14;
                    } else if (stageIndex == 17) {
                        if (lesson5Step17Passed) {
                            stageIndex = 19;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 19) {
                        if (lesson5Step19Passed) stageIndex = 21;
                    } else stageIndex++;
                } else if (lastValue == 6) {
                    if (stageIndex == 1) {
                        if (AppContext.lesson6Unlocked) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 11) {
                        // Entering stage 12 arms the play-along: phase flags cleared, counterLimit
                        // 140, expectC on, timer 805.
                        clearPhaseFlags();
                        correctCount = 0;
                        correctCount2 = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        expectC = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 12) {
                        // Stage 12 is left only once auClaireDone is set, and the jump to 15
                        // passes over 13 and 14.
                        if (auClaireDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            correctCount2 = 0;
                            stageIndex = 15;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 13) {
                        // At 13, lowerSlotG4 returns to 11 with the back handler's reset instead
                        // of a single step back.
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 11;
                            autoAdvance = false;
                            expectC = true;
                        } else stageIndex++;
                    } else if (stageIndex == 16) {
                        clearPhaseFlags();
                        correctCount = 0;
                        correctCount2 = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        expectG = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 17) {
                        if (hatSetupDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            correctCount2 = 0;
                            stageIndex = 19;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 18) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 15;
                            autoAdvance = false;
                            expectG = true;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 8 || stageIndex == 12 || stageIndex == 17) controls.show();
                    else controls.hide();
                } else if (lastValue == 7) {
                    if (stageIndex == 1) {
                        if (AppContext.lesson7Unlocked) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 7) {
                        clearPhaseFlags();
                        isHighlighted = false;
                        correctCount = 0;
                        correctCount2 = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        expectF = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 8) {
                        if (rockinMidiDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            correctCount2 = 0;
                            stageIndex = 11;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 9) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 7;
                            autoAdvance = false;
                            expectF = true;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 6 || stageIndex == 8 || stageIndex == 14) controls.show();
                    else controls.hide();
                } else if (lastValue == 8) {
                    if (stageIndex == 1) {
                        if (AppContext.lesson8Unlocked) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 6) {
                        clearPhaseFlags();
                        goodKingDone = false;
                        correctCount = 0;
                        correctCount2 = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        expectF = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 7) {
                        if (goodKingMidiDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            correctCount2 = 0;
                            stageIndex = 9;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 8) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 5;
                            autoAdvance = false;
                            expectF = true;
                        } else stageIndex++;
                    } else if (stageIndex == 10) {
                        clearPhaseFlags();
                        chordTrackShown = false;
                        correctCount = 0;
                        correctCount2 = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        expectC = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 11) {
                        if (fifthMidiDone) {
                            clearPhaseFlags();
                            correctCount = 0;
                            correctCount2 = 0;
                            stageIndex = 14;
                            controls.showInterstitial();
                        }
                    } else if (stageIndex == 12) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 9;
                            autoAdvance = false;
                            expectC = true;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 4 || stageIndex == 7 || stageIndex == 11) controls.show();
                    else controls.hide();
                } else if (lastValue == 9) {
                    if (stageIndex == 1) {
                        if (AppContext.lesson9Unlocked) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 8) {
                        clearPhaseFlags();
                        firstPassDone = false;
                        isPracticing = false;
                        isScoreSaved = false;
                        correctCount = 0;
                        correctCount2 = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        expectE = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 10) {
                        // Lesson 9 leaves stage 10 for 13 once isAutoPlay is set, with no
                        // interstitial. The static flags cleared on leaving stage 8 make each run
                        // start fresh.
                        if (isAutoPlay) {
                            clearPhaseFlags();
                            correctCount = 0;
                            correctCount2 = 0;
                            stageIndex = 13;
                        }
                    } else if (stageIndex == 11) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 6;
                            autoAdvance = false;
                            expectE = true;
                        } else stageIndex++;
                    } else if (stageIndex == 13) {
                        clearPhaseFlags();
                        correctCount = 0;
                        correctCount2 = 0;
                        // repeatLessonNine sends one pass back to stage 6 and clears itself, so
                        // each time it is set gives exactly one repeat.
                        if (repeatLessonNine) {
                            stageIndex = 6;
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            expectE = true;
                            timer = 805;
                            autoAdvance = false;
                            repeatLessonNine = false;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 4 || stageIndex == 10) controls.show();
                    else controls.hide();
                } else if (lastValue == 10) {
                    if (stageIndex == 1) {
                        if (AppContext.lesson10Unlocked) stageIndex++;
                        else hasPreparedPlayer = false;
                    } else if (stageIndex == 18) {
                        clearPhaseFlags();
                        chord14Shown = false;
                        correctCount = 0;
                        correctCount2 = 0;
                        isPhaseC = false;
                        isPhaseB = false;
                        counterLimit = 140;
                        expectC = true;
                        stageIndex++;
                        timer = 805;
                        autoAdvance = false;
                    } else if (stageIndex == 19) {
                        if (brotherJohnLoaded) {
                            clearPhaseFlags();
                            correctCount = 0;
                            correctCount2 = 0;
                            stageIndex = 22;
                        }
                    } else if (stageIndex == 20) {
                        if (currentSound == SlotHolder.lowerSlotG4) {
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            stageIndex = 15;
                            autoAdvance = false;
                            expectE = true;
                        } else stageIndex++;
                    } else if (stageIndex == 22) {
                        clearPhaseFlags();
                        correctCount = 0;
                        correctCount2 = 0;
                        // Same one-shot repeat for lesson 10, back to stage 15.
                        if (repeatLessonTen) {
                            stageIndex = 15;
                            isPhaseC = false;
                            isPhaseB = false;
                            counterLimit = 140;
                            expectC = true;
                            timer = 805;
                            autoAdvance = false;
                            repeatLessonTen = false;
                        } else stageIndex++;
                    } else stageIndex++;
                    if (stageIndex == 19) controls.show();
                    else controls.hide();
                }
                // Unlike back, this always restarts playback, whatever stage is reached.
                controls.setStep(stageIndex);
                updateBoardOffset(stageIndex);
                restartPlayback();
            }
            // Octave buttons are 47 units tall but step by 23 to 46, so neighbours overlap. For
            // example, 307..330 lies in both the first and the second button, and a press there
            // runs both handlers, the first one first.
            if (touch.left == 0 && touch.top >= 283 && touch.top <= 330 && touch.right >= 188 && touch.right <= 221) {
                enterStateOne();
                if (currentNote != SlotHolder.lowerSlotL2) {
                    isNextPending = true;
                    // The start value picks the direction. From -800 the update below raises the
                    // position until it reaches -600; from 0 it lowers it until it reaches -300.
                    // Octave one is the first slot, so it always starts from -800.
                    scrollPosition = -800;
                }
            }   //panel
            if (touch.left == 0 && touch.top >= 307 && touch.top <= 354 && touch.right >= 188 && touch.right <= 221) {
                enterStateTwo();
                if (currentNote != SlotHolder.slotM2) {
                    isNextPending = true;
                    // lowerSlotL2 comes before slotM2 in the slot order, so it starts from 0 and
                    // settles at -300. The later slots start from -800 and settle at -600.
                    if (currentNote == SlotHolder.lowerSlotL2) {
                        scrollPosition = 0;
                    } else if (currentNote == SlotHolder.slotN2 || currentNote == SlotHolder.slotO2 ||
                            currentNote == SlotHolder.slotP2 || currentNote == SlotHolder.slotQ2) {
                        scrollPosition = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 342 && touch.top <= 389 && touch.right >= 188 && touch.right <= 221) {
                enterStateThree();
                if (currentNote != SlotHolder.slotN2) {
                    isNextPending = true;
                    if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2) {
                        scrollPosition = 0;
                    } else if (currentNote == SlotHolder.slotO2 || currentNote == SlotHolder.slotP2 || currentNote ==
                            SlotHolder.slotQ2) {
                        scrollPosition = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 388 && touch.top <= 435 && touch.right >= 188 && touch.right <= 221) {
                enterStateFour();
                if (currentNote != SlotHolder.slotO2) {
                    isNextPending = true;
                    if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2 || currentNote ==
                            SlotHolder.slotN2) {
                        scrollPosition = 0;
                    } else if (currentNote == SlotHolder.slotP2 || currentNote == SlotHolder.slotQ2) {
                        scrollPosition = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 434 && touch.top <= 481 && touch.right >= 188 && touch.right <= 221) {
                enterStateFive();
                if (currentNote != SlotHolder.slotP2) {
                    isNextPending = true;
                    if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2 || currentNote == SlotHolder.slotN2 || currentNote == SlotHolder.slotO2) {
                        scrollPosition = 0;
                    } else if (currentNote == SlotHolder.slotQ2) {
                        scrollPosition = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 475 && touch.top <= 522 && touch.right >= 188 && touch.right <= 221) {
                enterStateSix();
                if (currentNote != SlotHolder.slotQ2) {
                    isNextPending = true;
                    scrollPosition = 0;
                }
            }
            // Arrow areas above and below the octave buttons. A press cancels any octave scroll
            // and sets the start value for its direction: -800 here and 0 for the lower arrow. The
            // pending flag is not raised when already at the end slot (lowerSlotL2 here, slotQ2
            // below).
            if (touch.left == 0 && touch.top >= 191 && touch.top <= 279 && touch.right >= 188 && touch.right <= 221) {
                if (currentNote != SlotHolder.lowerSlotL2) advancePendingB = true;
                isNextPending = false;
                scrollPosition = -800;
            }
            if (touch.left == 0 && touch.top >= 524 && touch.top <= 615 && touch.right >= 188 && touch.right <= 221) {
                if (currentNote != SlotHolder.slotQ2) advancePendingA = true;
                isNextPending = false;
                scrollPosition = 0;
            }
            // piano keys
            if (lastValue > 5 && active && !isCompleteFlag) {
                // Each white key is the union of two rectangles: the strip reaching in to right
                // 190 or 230, and the part from right 330 to 480. Black keys use right 196..325,
                // or 236..325 for F#, G# and A#.
                if ((touch.left == 0 && touch.top >= 0 && touch.top <= 47 && touch.right >= 190 && touch.right <= 480) || (touch.left == 0 && touch.top >= 0 && touch.top <= 80 && touch.right >= 330 && touch.right <= 480)) {
                    // The selected octave picks the sample. With no octave flag set, nothing
                    // sounds and nothing is logged, but onKeyC still runs.
                    if (isStateOne) {
                        audioEngine.playC1();
                        logKeyEvent("c1");
                    } else if (isStateTwo) {
                        audioEngine.playC2();
                        logKeyEvent("c2");
                    } else if (isStateThree) {
                        audioEngine.playC3();
                        logKeyEvent("c3");
                    } else if (isStateFour) {
                        audioEngine.playC4();
                        logKeyEvent("c4");
                    } else if (isStateFive) {
                        audioEngine.playC5();
                        logKeyEvent("c5");
                    } else if (isStateSix) {
                        audioEngine.playC6();
                        logKeyEvent("c6");
                    }
                    handleHitLow();
                }
                if ((touch.left == 0 && touch.top >= 101 && touch.top <= 141 && touch.right >= 190 && touch.right <= 480) || (touch.left == 0 && touch.top >= 83 && touch.top <= 159 && touch.right >= 330 && touch.right <= 480)) {
                    if (isStateOne) {
                        audioEngine.playD1();
                        logKeyEvent("d1");
                    } else if (isStateTwo) {
                        audioEngine.playD2();
                        logKeyEvent("d2");
                    } else if (isStateThree) {
                        audioEngine.playD3();
                        logKeyEvent("d3");
                    } else if (isStateFour) {
                        audioEngine.playD4();
                        logKeyEvent("d4");
                    } else if (isStateFive) {
                        audioEngine.playD5();
                        logKeyEvent("d5");
                    } else if (isStateSix) {
                        audioEngine.playD6();
                        logKeyEvent("d6");
                    }
                    handleHitMid();
                }
                if ((touch.left == 0 && touch.top >= 194 && touch.top <= 238 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 161 && touch.top <= 238 && touch.right >= 330 && touch.right <= 480)) {
                    if (isStateOne) {
                        audioEngine.playE1();
                        logKeyEvent("e1");
                    } else if (isStateTwo) {
                        audioEngine.playE2();
                        logKeyEvent("e2");
                    } else if (isStateThree) {
                        audioEngine.playE3();
                        logKeyEvent("e3");
                    } else if (isStateFour) {
                        audioEngine.playE4();
                        logKeyEvent("e4");
                    } else if (isStateFive) {
                        audioEngine.playE5();
                        logKeyEvent("e5");
                    } else if (isStateSix) {
                        audioEngine.playE6();
                        logKeyEvent("e6");
                    }
                    checkMissE();
                }
                if ((touch.left == 0 && touch.top >= 242 && touch.top <= 284 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 242 && touch.top <= 319 && touch.right >= 330 && touch.right <= 480)) {
                    if (isStateOne) {
                        audioEngine.playF1();
                        logKeyEvent("f1");
                    } else if (isStateTwo) {
                        audioEngine.playF2();
                        logKeyEvent("f2");
                    } else if (isStateThree) {
                        audioEngine.playF3();
                        logKeyEvent("f3");
                    } else if (isStateFour) {
                        audioEngine.playF4();
                        logKeyEvent("f4");
                    } else if (isStateFive) {
                        audioEngine.playF5();
                        logKeyEvent("f5");
                    } else if (isStateSix) {
                        audioEngine.playF6();
                        logKeyEvent("f6");
                    }
                    handleHitTop();
                }
                if ((touch.left == 0 && touch.top >= 338 && touch.top <= 375 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 332 && touch.top <= 400 && touch.right >= 330 && touch.right <= 480)) {
                    if (isStateOne) {
                        audioEngine.playG1();
                        logKeyEvent("g1");
                    } else if (isStateTwo) {
                        audioEngine.playG2();
                        logKeyEvent("g2");
                    } else if (isStateThree) {
                        audioEngine.playG3();
                        logKeyEvent("g3");
                    } else if (isStateFour) {
                        audioEngine.playG4();
                        logKeyEvent("g4");
                    } else if (isStateFive) {
                        audioEngine.playG5();
                        logKeyEvent("g5");
                    } else if (isStateSix) {
                        audioEngine.playG6();
                        logKeyEvent("g6");
                    }
                    onNoteHit();
                }
                if ((touch.left == 0 && touch.top >= 429 && touch.top <= 465 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 401 && touch.top <= 479 && touch.right >= 330 && touch.right <= 480)) {
                    if (isStateOne) {
                        audioEngine.playA1();
                        logKeyEvent("a1");
                    } else if (isStateTwo) {
                        audioEngine.playA2();
                        logKeyEvent("a2");
                    } else if (isStateThree) {
                        audioEngine.playA3();
                        logKeyEvent("a3");
                    } else if (isStateFour) {
                        audioEngine.playA4();
                        logKeyEvent("a4");
                    } else if (isStateFive) {
                        audioEngine.playA5();
                        logKeyEvent("a5");
                    } else if (isStateSix) {
                        audioEngine.playA6();
                        logKeyEvent("a6");
                    }
                    checkMissD();
                }
                if ((touch.left == 0 && touch.top >= 518 && touch.top <= 559 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 481 && touch.top <= 559 && touch.right >= 330 && touch.right <= 480)) {
                    if (isStateOne) {
                        audioEngine.playB1();
                        logKeyEvent("b1");
                    } else if (isStateTwo) {
                        audioEngine.playB2();
                        logKeyEvent("b2");
                    } else if (isStateThree) {
                        audioEngine.playB3();
                        logKeyEvent("b3");
                    } else if (isStateFour) {
                        audioEngine.playB4();
                        logKeyEvent("b4");
                    } else if (isStateFive) {
                        audioEngine.playB5();
                        logKeyEvent("b5");
                    } else if (isStateSix) {
                        audioEngine.playB6();
                        logKeyEvent("b6");
                    }
                    checkMissH();
                }
                if ((touch.left == 0 && touch.top >= 562 && touch.top <= 610 && touch.right >= 230 && touch.right <= 480) || (touch.left == 0 && touch.top >= 562 && touch.top <= 640 && touch.right >= 330 && touch.right <= 480)) {
                    // Keys after B play one octave above the selected one. With octave one
                    // selected this key plays C2 and logs "c2far".
                    if (isStateOne) {
                        audioEngine.playC2();
                        logKeyEvent("c2far");
                    } else if (isStateTwo) {
                        audioEngine.playC3();
                        logKeyEvent("c3far");
                    } else if (isStateThree) {
                        audioEngine.playC4();
                        logKeyEvent("c4far");
                    } else if (isStateFour) {
                        audioEngine.playC5();
                        logKeyEvent("c5far");
                    } else if (isStateFive) {
                        audioEngine.playC6();
                        logKeyEvent("c6far");
                    } else if (isStateSix) {
                        audioEngine.playC7();
                        logKeyEvent("c7far");
                    }
                    onNoteRelease();
                }
                if ((touch.left == 0 && touch.top >= 661 && touch.top <= 700 && touch.right >= 190 && touch.right <= 480) || (touch.left == 0 && touch.top >= 643 && touch.top <= 720 && touch.right >= 330 && touch.right <= 480)) {
                    if (isStateOne) {
                        audioEngine.playD2();
                        logKeyEvent("d2far");
                    } else if (isStateTwo) {
                        audioEngine.playD3();
                        logKeyEvent("d3far");
                    } else if (isStateThree) {
                        audioEngine.playD4();
                        logKeyEvent("d4far");
                    } else if (isStateFour) {
                        audioEngine.playD5();
                        logKeyEvent("d5far");
                    } else if (isStateFive) {
                        audioEngine.playD6();
                        logKeyEvent("d6far");
                    } else if (isStateSix) {
                        audioEngine.playD7();
                        logKeyEvent("d7far");
                    }
                    onChordPlayed();
                }
                if ((touch.left == 0 && touch.top >= 752 && touch.top <= 800 && touch.right >= 190 && touch.right <= 480) || (touch.left == 0 && touch.top >= 720 && touch.top <= 800 && touch.right >= 330 && touch.right <= 480)) {
                    if (isStateOne) {
                        audioEngine.playE2();
                        logKeyEvent("e2far");
                    } else if (isStateTwo) {
                        audioEngine.playE3();
                        logKeyEvent("e3far");
                    } else if (isStateThree) {
                        audioEngine.playE4();
                        logKeyEvent("e4far");
                    } else if (isStateFour) {
                        audioEngine.playE5();
                        logKeyEvent("e5far");
                    } else if (isStateFive) {
                        audioEngine.playE6();
                        logKeyEvent("e6far");
                    } else if (isStateSix) {
                        audioEngine.playE7();
                        logKeyEvent("e7far");
                    }
                    onSequenceAdvance();
                }
                if (touch.left == 0 && touch.top >= 53 && touch.top <= 100 && touch.right >= 196 && touch.right <= 325) {
                    if (isStateOne) {
                        audioEngine.playCSharp1();
                        logKeyEvent("cLil1");
                    } else if (isStateTwo) {
                        audioEngine.playCSharp2();
                        logKeyEvent("cLil2");
                    } else if (isStateThree) {
                        audioEngine.playCSharp3();
                        logKeyEvent("cLil3");
                    } else if (isStateFour) {
                        audioEngine.playCSharp4();
                        logKeyEvent("cLil4");
                    } else if (isStateFive) {
                        audioEngine.playCSharp5();
                        logKeyEvent("cLil5");
                    } else if (isStateSix) {
                        audioEngine.playCSharp6();
                        logKeyEvent("cLil6");
                    }
                    onNoteMiss();
                }
                if (touch.left == 0 && touch.top >= 146 && touch.top <= 192 && touch.right >= 196 && touch.right <= 325) {
                    if (isStateOne) {
                        audioEngine.playDSharp1();
                        logKeyEvent("dLil1");
                    } else if (isStateTwo) {
                        audioEngine.playDSharp2();
                        logKeyEvent("dLil2");
                    } else if (isStateThree) {
                        audioEngine.playDSharp3();
                        logKeyEvent("dLil3");
                    } else if (isStateFour) {
                        audioEngine.playDSharp4();
                        logKeyEvent("dLil4");
                    } else if (isStateFive) {
                        audioEngine.playDSharp5();
                        logKeyEvent("dLil5");
                    } else if (isStateSix) {
                        audioEngine.playDSharp6();
                        logKeyEvent("dLil6");
                    }
                    checkMissG();
                }
                if (touch.left == 0 && touch.top >= 289 && touch.top <= 336 && touch.right >= 236 && touch.right <= 325) {
                    if (isStateOne) {
                        audioEngine.playFSharp1();
                        logKeyEvent("fLil1");
                    } else if (isStateTwo) {
                        audioEngine.playFSharp2();
                        logKeyEvent("fLil2");
                    } else if (isStateThree) {
                        audioEngine.playFSharp3();
                        logKeyEvent("fLil3");
                    } else if (isStateFour) {
                        audioEngine.playFSharp4();
                        logKeyEvent("fLil4");
                    } else if (isStateFive) {
                        audioEngine.playFSharp5();
                        logKeyEvent("fLil5");
                    } else if (isStateSix) {
                        audioEngine.playFSharp6();
                        logKeyEvent("fLil6");
                    }
                    handleHitHigh();
                }
                if (touch.left == 0 && touch.top >= 378 && touch.top <= 427 && touch.right >= 236 && touch.right <= 325) {
                    if (isStateOne) {
                        audioEngine.playGSharp1();
                        logKeyEvent("gLil1");
                    } else if (isStateTwo) {
                        audioEngine.playGSharp2();
                        logKeyEvent("gLil2");
                    } else if (isStateThree) {
                        audioEngine.playGSharp3();
                        logKeyEvent("gLil3");
                    } else if (isStateFour) {
                        audioEngine.playGSharp4();
                        logKeyEvent("gLil4");
                    } else if (isStateFive) {
                        audioEngine.playGSharp5();
                        logKeyEvent("gLil5");
                    } else if (isStateSix) {
                        audioEngine.playGSharp6();
                        logKeyEvent("gLil6");
                    }
                    checkMissI();
                }
                if (touch.left == 0 && touch.top >= 469 && touch.top <= 517 && touch.right >= 236 && touch.right <= 325) {
                    if (isStateOne) {
                        audioEngine.playASharp1();
                        logKeyEvent("aLil1");
                    } else if (isStateTwo) {
                        audioEngine.playASharp2();
                        logKeyEvent("aLil2");
                    } else if (isStateThree) {
                        audioEngine.playASharp3();
                        logKeyEvent("aLil3");
                    } else if (isStateFour) {
                        audioEngine.playASharp4();
                        logKeyEvent("aLil4");
                    } else if (isStateFive) {
                        audioEngine.playASharp5();
                        logKeyEvent("aLil5");
                    } else if (isStateSix) {
                        audioEngine.playASharp6();
                        logKeyEvent("aLil6");
                    }
                    checkMissF();
                }
                if (touch.left == 0 && touch.top >= 612 && touch.top <= 660 && touch.right >= 196 && touch.right <= 325) {
                    if (isStateOne) {
                        audioEngine.playCSharp2();
                        logKeyEvent("cLil2far");
                    } else if (isStateTwo) {
                        audioEngine.playCSharp3();
                        logKeyEvent("cLil3far");
                    } else if (isStateThree) {
                        audioEngine.playCSharp4();
                        logKeyEvent("cLil4far");
                    } else if (isStateFour) {
                        audioEngine.playCSharp5();
                        logKeyEvent("cLil5far");
                    } else if (isStateFive) {
                        audioEngine.playCSharp6();
                        logKeyEvent("cLil6far");
                    } else if (isStateSix) {
                        audioEngine.playCSharp7();
                        logKeyEvent("cLil7");
                    }
                    onNoteSkip();
                }
                if (touch.left == 0 && touch.top >= 707 && touch.top <= 751 && touch.right >= 196 && touch.right <= 325) {
                    if (isStateOne) {
                        audioEngine.playDSharp2();
                        logKeyEvent("dLil2far");
                    } else if (isStateTwo) {
                        audioEngine.playDSharp3();
                        logKeyEvent("dLil3far");
                    } else if (isStateThree) {
                        audioEngine.playDSharp4();
                        logKeyEvent("dLil4far");
                    } else if (isStateFour) {
                        audioEngine.playDSharp5();
                        logKeyEvent("dLil5far");
                    } else if (isStateFive) {
                        audioEngine.playDSharp6();
                        logKeyEvent("dLil6far");
                    } else if (isStateSix) {
                        audioEngine.playDSharp7();
                        logKeyEvent("dLil7far");
                    }
                    onChordMissed();
                }
            }
            // lesson selection menu
            if (isCompleteFlag && touch.left == 0) {
                // Menu grid: columns right 191..293, 296..398 and 385..487; rows top 303..418,
                // 418..533, 540..655 and 655..770. Page 0 holds lessons 1 to 11 plus a page
                // switch, and page 1 holds 12 to 20 plus a way back.
                if (touch.top >= 303 && touch.top <= 418 && touch.right >= 191 && touch.right <= 293) {
                    if (menuPage == 0) {
                        isCompleteFlag = false;
                        lastValue = 1;
                        stageIndex = 1;
                        controls.setStep(stageIndex);
                        controls.setLevel(lastValue);
                        // Lessons 1 to 3 and 12 onward hand off to LoadingScreen. Lessons 4 to 10
                        // stay on this screen and set introPending instead, so the next press
                        // starts the title animation.
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (menuPage == 1) {
                        // A lesson N + 1 opens once currentLesson exceeds N. Lessons 1 to 4 have
                        // no such check.
                        if (currentLesson > 11) {
                            isCompleteFlag = false;
                            lastValue = 12;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            // These returns leave processTouches at once. Later touches in the
                            // list and every per-frame update after the loop are skipped for this
                            // call.
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_eleven), 1);
                    }
                    // The first cell always returns, even when it only showed a message.
                    return;
                }
                if (touch.top >= 418 && touch.top <= 533 && touch.right >= 191 && touch.right <= 293) {
                    if (menuPage == 0) {
                        isCompleteFlag = false;
                        lastValue = 2;
                        stageIndex = 1;
                        controls.setStep(stageIndex);
                        controls.setLevel(lastValue);
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (menuPage == 1) {
                        if (currentLesson > 12) {
                            isCompleteFlag = false;
                            lastValue = 13;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_twelve), 1);
                    }
                }
                if (touch.top >= 303 && touch.top <= 418 && touch.right >= 296 && touch.right <= 398) {
                    if (menuPage == 0) {
                        isCompleteFlag = false;
                        lastValue = 3;
                        stageIndex = 1;
                        controls.setStep(stageIndex);
                        controls.setLevel(lastValue);
                        LoadingScreen.loadPracticeLessons(host);
                    } else if (menuPage == 1) {
                        if (currentLesson > 13) {
                            isCompleteFlag = false;
                            lastValue = 14;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_thirteen), 1);
                    }
                }
                if (touch.top >= 418 && touch.top <= 533 && touch.right >= 296 && touch.right <= 398) {
                    if (menuPage == 0) {
                        isCompleteFlag = false;
                        lastValue = 4;
                        active = false;
                        finished = true;
                        stageIndex = 1;
                        controls.setStep(stageIndex);
                    } else if (menuPage == 1) {
                        if (currentLesson > 14) {
                            isCompleteFlag = false;
                            lastValue = 15;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_fourteen), 1);
                    }
                }
                // This column overlaps the middle one at right 385..398. A press there reaches
                // both cells of the row, and the assignments made here come last.
                if (touch.top >= 303 && touch.top <= 418 && touch.right >= 385 && touch.right <= 487) {
                    controls.hide();
                    if (menuPage == 0) {
                        if (currentLesson > 4) {
                            isCompleteFlag = false;
                            lastValue = 5;
                            stageIndex = 1;
                            active = false;
                            finished = true;
                            controls.setStep(1);
                        } else
                            controls.showToast(AppContext.context.getString(R.string.complete_lesson_four), 1);
                    } else if (menuPage == 1) {
                        // On page 1 this cell returns to page 0.
                        menuPage = 0;
                    }
                }
                if (touch.top >= 418 && touch.top <= 533 && touch.right >= 385 && touch.right <= 487) {
                    controls.hide();
                    if (menuPage == 0) {
                        if (currentLesson > 5) {
                            isCompleteFlag = false;
                            lastValue = 6;
                            stageIndex = 1;
                            active = false;
                            finished = true;
                            controls.setStep(1);
                        } else
                            controls.showToast(AppContext.context.getString(R.string.complete_lesson_five), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 15) {
                            isCompleteFlag = false;
                            lastValue = 16;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_fifteen), 1);
                    }
                }
                if (touch.top >= 540 && touch.top <= 655 && touch.right >= 191 && touch.right <= 293) {
                    controls.hide();
                    if (menuPage == 0) {
                        if (currentLesson > 6) {
                            isCompleteFlag = false;
                            lastValue = 7;
                            stageIndex = 1;
                            active = false;
                            finished = true;
                            controls.setStep(1);
                        } else
                            controls.showToast(AppContext.context.getString(R.string.complete_lesson_six), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 16) {
                            isCompleteFlag = false;
                            lastValue = 17;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_sixteen), 1);
                    }
                }
                if (touch.top >= 655 && touch.top <= 770 && touch.right >= 191 && touch.right <= 293) {
                    controls.hide();
                    if (menuPage == 0) {
                        if (currentLesson > 7) {
                            isCompleteFlag = false;
                            lastValue = 8;
                            stageIndex = 1;
                            active = false;
                            finished = true;
                            controls.setStep(1);
                        } else
                            controls.showToast(AppContext.context.getString(R.string.complete_lesson_seven), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 17) {
                            isCompleteFlag = false;
                            lastValue = 18;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_seventeen), 1);
                    }
                }
                if (touch.top >= 540 && touch.top <= 655 && touch.right >= 296 && touch.right <= 398) {
                    controls.hide();
                    if (menuPage == 0) {
                        if (currentLesson > 8) {
                            isCompleteFlag = false;
                            lastValue = 9;
                            stageIndex = 1;
                            active = false;
                            finished = true;
                            controls.setStep(1);
                        } else
                            controls.showToast(AppContext.context.getString(R.string.complete_lesson_eight), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 18) {
                            isCompleteFlag = false;
                            lastValue = 19;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_eighteen), 1);
                    }
                }
                if (touch.top >= 655 && touch.top <= 770 && touch.right >= 296 && touch.right <= 398) {
                    controls.hide();
                    if (menuPage == 0) {
                        if (currentLesson > 9) {
                            isCompleteFlag = false;
                            lastValue = 10;
                            stageIndex = 1;
                            active = false;
                            finished = true;
                            controls.setStep(1);
                        } else
                            controls.showToast(AppContext.context.getString(R.string.complete_lesson_nine), 1);
                    } else if (menuPage == 1) {
                        if (currentLesson > 19) {
                            isCompleteFlag = false;
                            lastValue = 20;
                            stageIndex = 1;
                            controls.setStep(stageIndex);
                            controls.setLevel(lastValue);
                            LoadingScreen.loadIntroductionLessons(host);
                            return;
                        }
                        controls.showToast(AppContext.context.getString(R.string.complete_lesson_ninteen), 1);
                    }
                }
                if (touch.top >= 540 && touch.top <= 655 && touch.right >= 385 && touch.right <= 487) {
                    controls.hide();
                    if (menuPage == 0) {
                        if (currentLesson > 10) {
                            isCompleteFlag = false;
                            lastValue = 11;
                            stageIndex = 1;
                            controls.setStep(1);
                            controls.setLevel(lastValue);
                            // With AppContext.lesson11Unlocked set, lesson 11 hands off to
                            // LoadingScreen. Otherwise the intro plays at most once until
                            // hasPreparedPlayer is cleared again, and countdown starts at 700.
                            if (AppContext.lesson11Unlocked) {
                                LoadingScreen.loadIntroductionLessons(host);
                                return;
                            }
                            if (!hasPreparedPlayer) {
                                controls.unlock();
                                hasPreparedPlayer = true;
                            }
                            countdown = 700;
                            message = "";
                        } else
                            controls.showToast(AppContext.context.getString(R.string.complete_lesson_ten), 1);
                    }
                }
                // On page 0 this cell opens page 1, but only when currentLesson is above 11.
                if (touch.top >= 655 && touch.top <= 770 && touch.right >= 385 && touch.right <= 487) {
                    controls.hide();
                    if (menuPage == 0) {
                        if (currentLesson > 11) {
                            menuPage = 1;
                        } else
                            controls.showToast(AppContext.context.getString(R.string.complete_lesson_eleven), 1);
                    }
                }
            }       //bottom

            // quiz answers for lessons 4 and 5
            if (touch.left == 0 && lastValue == 4 && (stageIndex == 5 || stageIndex == 9 || stageIndex == 11 || stageIndex == 13)) {
                // The three answer buttons share the column right 415..471. Gaps at top 293..315
                // and 433..451 keep a press from landing on two of them. answerResult becomes 1 on
                // a hit and 2 on a miss.
                if (touch.top >= 175 && touch.top <= 293 && touch.right >= 415 && touch.right <= 471) {
                    // For lesson 4, each stage's list names the questions where this button is the
                    // wrong answer, and any other question index scores as correct. For example,
                    // at stage 9 question 0 the first and third buttons list 0, so only the second
                    // button scores.
                    if ((stageIndex == 5 && (hitCount2 == 0 || hitCount2 == 2 || hitCount2 == 4 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8)) || (stageIndex == 9 && (hitCount2 == 0 || hitCount2 == 3)) || (stageIndex == 11 && (hitCount2 == 0 || hitCount2 == 2 || hitCount2 == 3)) || (stageIndex == 13 && (hitCount2 == 1 || hitCount2 == 3))) {
                        isMoving = 2;
                        correctCount2++;
                        controls.onWrongNote();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    } else {
                        isMoving = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        controls.onCorrectNote();
                    }
                } else if (touch.top >= 315 && touch.top <= 433 && touch.right >= 415 && touch.right <= 471) {
                    if ((stageIndex == 5 && (hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 8)) || (stageIndex == 9 && (hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3)) || (stageIndex == 11 && (hitCount2 == 1 || hitCount2 == 2)) || (stageIndex == 13 && (hitCount2 == 0 || hitCount2 == 2 || hitCount2 == 3))) {
                        isMoving = 2;
                        correctCount2++;
                        controls.onWrongNote();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    } else {
                        isMoving = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        controls.onCorrectNote();
                    }
                } else if (touch.top >= 451 && touch.top <= 569 && touch.right >= 415 && touch.right <= 471) {
                    if ((stageIndex == 5 && (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 3 || hitCount2 == 4 || hitCount2 == 5 || hitCount2 == 7)) || (stageIndex == 9 && (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2)) || (stageIndex == 11 && (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 3)) || (stageIndex == 13 && (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2))) {
                        isMoving = 2;
                        correctCount2++;
                        controls.onWrongNote();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    } else {
                        isMoving = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        controls.onCorrectNote();
                    }
                }
            } else if (touch.left == 0 && lastValue == 5 && (stageIndex == 5 || stageIndex == 7 || stageIndex == 10 || stageIndex == 12 || stageIndex == 17 || stageIndex == 19)) {
                // The five answer buttons sit in the column right 395..479. Each is 84 units tall,
                // with gaps of 11 to 14 between them. Stages 17 and 19 share a key only on the
                // third button; on the other four their question lists differ.
                if (touch.top >= 174 && touch.top <= 258 && touch.right >= 395 && touch.right <= 479) {
                    // Lesson 5 reverses lesson 4's sense: these lists name the questions where
                    // this button is correct, and every other index scores as wrong. Stages 5 and
                    // 7 share one answer key, and so do stages 10 and 12.
                    if (((stageIndex == 5 || stageIndex == 7) && (hitCount2 == 3 || hitCount2 == 11)) || ((stageIndex == 10 || stageIndex == 12) && hitCount2 == 5) || (stageIndex == 17 && (hitCount2 == 3 || hitCount2 == 11)) || (stageIndex == 19 && hitCount2 == 7)) {
                        isMoving = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        controls.onCorrectNote();
                    } else {
                        isMoving = 2;
                        correctCount2++;
                        controls.onWrongNote();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                } else if (touch.top >= 270 && touch.top <= 354 && touch.right >= 395 && touch.right <= 479) {
                    if (((stageIndex == 5 || stageIndex == 7) && (hitCount2 == 2 || hitCount2 == 4 || hitCount2 == 10)) || ((stageIndex == 10 || stageIndex == 12) && (hitCount2 == 3 || hitCount2 == 7 || hitCount2 == 11)) || (stageIndex == 17 && (hitCount2 == 2 || hitCount2 == 4 || hitCount2 == 10)) || (stageIndex == 19 && (hitCount2 == 0 || hitCount2 == 6 || hitCount2 == 9))) {
                        isMoving = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        controls.onCorrectNote();
                    } else {
                        isMoving = 2;
                        correctCount2++;
                        controls.onWrongNote();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                } else if (touch.top >= 368 && touch.top <= 452 && touch.right >= 395 && touch.right <= 479) {
                    if (((stageIndex == 5 || stageIndex == 7) && (hitCount2 == 1 || hitCount2 == 5 || hitCount2 == 9)) || ((stageIndex == 10 || stageIndex == 12) && (hitCount2 == 1 || hitCount2 == 4 || hitCount2 == 6 || hitCount2 == 9)) || ((stageIndex == 17 || stageIndex == 19) && (hitCount2 == 1 || hitCount2 == 5 || hitCount2 == 8))) {
                        isMoving = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        controls.onCorrectNote();
                    } else {
                        isMoving = 2;
                        correctCount2++;
                        controls.onWrongNote();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                } else if (touch.top >= 466 && touch.top <= 550 && touch.right >= 395 && touch.right <= 479) {
                    if (((stageIndex == 5 || stageIndex == 7) && (hitCount2 == 0 || hitCount2 == 6 || hitCount2 == 8)) || ((stageIndex == 10 || stageIndex == 12) && (hitCount2 == 2 || hitCount2 == 8)) || (stageIndex == 17 && (hitCount2 == 0 || hitCount2 == 6 || hitCount2 == 9)) || (stageIndex == 19 && (hitCount2 == 2 || hitCount2 == 4 || hitCount2 == 10))) {
                        isMoving = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        controls.onCorrectNote();
                    } else {
                        isMoving = 2;
                        correctCount2++;
                        controls.onWrongNote();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                } else if (touch.top >= 561 && touch.top <= 645 && touch.right >= 395 && touch.right <= 479) {
                    if (((stageIndex == 5 || stageIndex == 7) && hitCount2 == 7) || (((stageIndex == 10 || stageIndex == 12) && (hitCount2 == 0 || hitCount2 == 10)) || (stageIndex == 17 && hitCount2 == 7) || (stageIndex == 19 && (hitCount2 == 3 || hitCount2 == 11)))) {
                        isMoving = 1;
                        SlotHolder.lowerSlotH5.play(1.0f);
                        correctCount++;
                        controls.onCorrectNote();
                    } else {
                        isMoving = 2;
                        correctCount2++;
                        controls.onWrongNote();
                        SlotHolder.lowerSlotI5.play(1.0f);
                    }
                }
            }
            // touch released: stop the notes and clear the pressed keys
            if (touch.left == 1) {
                // This reduces to: not lesson 9 stage 10 and not lesson 10 stage 19. Those are the
                // same stages where Next is shown, and a release there leaves the notes sounding.
                if ((lastValue != 9 || (lastValue == 9 && stageIndex != 10)) && (lastValue != 10 || (lastValue == 10 && stageIndex != 19)))
                    audioEngine.playAllKeys();
                gPressed = false;
                gSharpPressed = false;
                highCPressed = false;
                highCSharpPressed = false;
                highDPressed = false;
                highDSharpPressed = false;
                highEPressed = false;
                aPressed = false;
                aSharpPressed = false;
                bPressed = false;
                cPressed = false;
                cSharpPressed = false;
                dPressed = false;
                dSharpPressed = false;
                ePressed = false;
                fPressed = false;
                fSharpPressed = false;
            }
        }

        // Only lessons 4 to 10 have a per-frame step. Other values go straight to the shared
        // updates below.
        switch (lastValue) {
            case 4:
                updateQuiz(dt);
                break;
            case 5:
                updateMidiStep(dt);
                break;
            case 6:
                updateAuClaireStep(dt);
                break;
            case 7:
                updateHarmonicStep(dt);
                break;
            case 8:
                updateFourthsStep(dt);
                break;
            case 9:
                updateStage(dt);
                break;
            case 10:
                updateTutorial(dt);
                break;
            default:
                break;
        }

        scrollUp(dt);

        // lesson title intro animation
        if (fadeFinished) {
            if (fadeReady) {
                elapsedSeconds += dt;
                // Fixed-step frame cycle: each frameStep (0.08 s) of accumulated time advances one
                // frame through indices 0..3. A dt of 0.2 advances two frames and carries 0.04.
                while (elapsedSeconds > frameStep) {
                    elapsedSeconds -= frameStep;
                    drawCurrentFrame = ++drawCurrentFrame % 4;
                    firstMode = animFrames.get(drawCurrentFrame);
                }
            }
            // 0 marks an unstarted clock. It is reset to 0 when the intro ends, so the next intro
            // times from its own first frame.
            if (lastTimestamp == 0) lastTimestamp = System.nanoTime();
            float elapsed = (System.nanoTime() - lastTimestamp) / 1E09F;
            // Wall time measured with System.nanoTime, not accumulated dt, drives the phases.
            // After 1.3 s the frame cycle stops and the lesson title appears; after 2.6 s the
            // slide-out begins.
            if (fadeReady && elapsed > 1.3f) {
                fadeReady = false;
                isDrawing = true;
                firstMode = SlotHolder.lowerSlotU3;
                lessonTitle = AppContext.context.getString(R.string.lesson) + " " + lastValue;
                textColor = Color.BLACK;
                textSize = 45;
                displayDuration = 300;
                buttonOffset = 280;
            } else if (isDrawing && elapsed > 2.6f) {
                // x and buttonOffset are ints, so each step keeps only the whole part. At dt
                // 0.016, 146 + 6.4 is stored as 152.
                if (chapter < 600) chapter += 400 * dt;
                else chapter = 600;
                if (buttonOffset > 138) {
                    buttonOffset -= 300 * dt;
                    // The label turns white once buttonOffset falls below 220.
                    if (buttonOffset < 220) textColor = Color.WHITE;
                } else buttonOffset = 138;
                // The clamps above make these exact comparisons reachable. The intro ends only
                // when both values have settled at 600 and 138.
                if (chapter == 600 && buttonOffset == 138) {
                    isDrawing = false;
                    fadeFinished = false;
                    lastTimestamp = 0;
                    active = true;
                    // The lesson resumes at controls.getSavedStep(), not at stage 1, and
                    // playback restarts there.
                    stageIndex = controls.getSavedStep();
                    restartPlayback();
                    inGame = true;
                    firstMode = SlotHolder.lowerSlotR3;
                    hasPreparedPlayer = false;
                    AppContext.progress = 0;
                    message = "";
                }
            }
        }
        // The blink shares elapsedSeconds with the intro cycle and uses blinkPeriod 0.20 s with
        // frames 0 and 1.
        if (isPaused || isKeyLogging || isHintShown) {
            elapsedSeconds += dt;
            while (elapsedSeconds > blinkPeriod) {
                elapsedSeconds -= blinkPeriod;
                currentFrameN = ++currentFrameN % 2;
                currentFrame = availableModes.get(currentFrameN);
            }
        }

        // Both fade-ins rise by 4 per call, not scaled by dt, clamp at 255, and run only while a
        // stage above 0 is shown.
        if (stageIndex > 0 && hitCount < 255) {
            hitCount += 4;
            if (hitCount > 255) hitCount = 255;
        }
        if (stageIndex > 0 && boardOffset < 255) {
            boardOffset += 4;
            if (boardOffset > 255) boardOffset = 255;
        }

        // Octave scroll: each selected octave settles currentNote on its own slot (one
        // lowerSlotL2, two slotM2, through six slotQ2). Coming from an earlier slot the position
        // falls to -300; coming from a later slot it rises to -600. isNextPending clears on
        // arrival.
        if (isNextPending) {
            if (isStateOne) {
                // scrollPosition is an int, and a compound assignment casts the sum toward zero.
                // At dt 0.016, -800 + 11.2 = -788.8 is stored as -788.
                if (scrollPosition < -600) {
                    scrollPosition += 700 * dt;
                } else {
                    scrollPosition = -600;
                    currentNote = SlotHolder.lowerSlotL2;
                    isNextPending = false;
                }
            } else if (isStateTwo) {
                if (currentNote == SlotHolder.lowerSlotL2) {
                    if (scrollPosition > -300) {
                        scrollPosition -= 900 * dt;
                    } else {
                        scrollPosition = -300;
                        currentNote = SlotHolder.slotM2;
                        isNextPending = false;
                    }
                } else if (currentNote == SlotHolder.slotN2 || currentNote == SlotHolder.slotO2 ||
                        currentNote == SlotHolder.slotP2 || currentNote == SlotHolder.slotQ2) {
                    if (scrollPosition < -600) {
                        scrollPosition += 700 * dt;
                    } else {
                        scrollPosition = -600;
                        currentNote = SlotHolder.slotM2;
                        isNextPending = false;
                    }
                }
            } else if (isStateThree) {
                if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2) {
                    if (scrollPosition > -300) {
                        scrollPosition -= 900 * dt;
                    } else {
                        scrollPosition = -300;
                        currentNote = SlotHolder.slotN2;
                        isNextPending = false;
                    }
                } else if (currentNote == SlotHolder.slotO2 || currentNote == SlotHolder.slotP2 ||
                        currentNote == SlotHolder.slotQ2) {
                    if (scrollPosition < -600) {
                        scrollPosition += 700 * dt;
                    } else {
                        scrollPosition = -600;
                        currentNote = SlotHolder.slotN2;
                        isNextPending = false;
                    }
                }
            } else if (isStateFour) {
                if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2 || currentNote == SlotHolder.slotN2) {
                    if (scrollPosition > -300) {
                        scrollPosition -= 900 * dt;
                    } else {
                        scrollPosition = -300;
                        currentNote = SlotHolder.slotO2;
                        isNextPending = false;
                    }
                } else if (currentNote == SlotHolder.slotP2 || currentNote == SlotHolder.slotQ2) {
                    if (scrollPosition < -600) {
                        scrollPosition += 700 * dt;
                    } else {
                        scrollPosition = -600;
                        currentNote = SlotHolder.slotO2;
                        isNextPending = false;
                    }
                }
            } else if (isStateFive) {
                if (currentNote == SlotHolder.lowerSlotL2 || currentNote == SlotHolder.slotM2 || currentNote == SlotHolder.slotN2 || currentNote == SlotHolder.slotO2) {
                    if (scrollPosition > -300) {
                        scrollPosition -= 900 * dt;
                    } else {
                        scrollPosition = -300;
                        currentNote = SlotHolder.slotP2;
                        isNextPending = false;
                    }
                } else if (currentNote == SlotHolder.slotQ2) {
                    if (scrollPosition < -600) {
                        scrollPosition += 700 * dt;
                    } else {
                        scrollPosition = -600;
                        currentNote = SlotHolder.slotP2;
                        isNextPending = false;
                    }
                }
            } else if (isStateSix) {
                if (scrollPosition > -300) {
                    scrollPosition -= 900 * dt;
                } else {
                    scrollPosition = -300;
                    currentNote = SlotHolder.slotQ2;
                    isNextPending = false;
                }
            }
        }

        animateScroll(dt);

        // showScore and showMenu reuse the octave scroll: score settles on octave one at -600, and
        // the menu on octave four at -300.
        if (showScore) {
            if (scrollPosition < -600) {
                scrollPosition += 700 * dt;
            } else {
                scrollPosition = -600;
                showScore = false;
                currentNote = SlotHolder.lowerSlotL2;
                enterStateOne();
            }
        } else if (showMenu) {
            if (scrollPosition > -300) {
                scrollPosition -= 900 * dt;
            } else {
                scrollPosition = -300;
                showMenu = false;
                currentNote = SlotHolder.slotO2;
                enterStateFour();
            }
        }

        // While currentSound is slotF3 or lowerSlotW2, two layers drift and recycle. The grid
        // resets to width 320, height 500 and full alpha once width reaches 420 and height -420.
        // alphaFade floors at 0 until then.
        if (currentSound == SlotHolder.slotF3 || currentSound == SlotHolder.lowerSlotW2) {
            gridHeight -= 120 * dt;
            gridWidth += 40 * dt;
            alphaFade -= 50 * dt;
            if (alphaFade < 0) alphaFade = 0;
            if (gridWidth >= 420 && gridHeight <= -420) {
                gridWidth = 320;
                gridHeight = 500;
                alphaFade = 255;
                // Each grid reset swaps the two pad sprites at random, with even odds from
                // nextInt(2).
                if (random.nextInt(2) == 0) {
                    leftPadSprite = SlotHolder.slotY4;
                    rightPadSprite = SlotHolder.slotW4;
                } else {
                    leftPadSprite = SlotHolder.slotW4;
                    rightPadSprite = SlotHolder.slotY4;
                }
            }
            markerHeight -= 100 * dt;
            markerWidth -= 20 * dt;
            alphaFadeBack -= 40 * dt;
            if (alphaFadeBack < 0) alphaFadeBack = 0;
            // The marker layer resets to width 300, height 500 and full alpha once width reaches
            // 240 and height -400. Its backdrop is then redrawn from the same two sprites.
            if (markerWidth <= 240 && markerHeight <= -400) {
                markerWidth = 300;
                markerHeight = 500;
                alphaFadeBack = 255;
                if (random.nextInt(2) == 0) {
                    backgroundSprite = SlotHolder.slotY4;
                } else {
                    backgroundSprite = SlotHolder.slotW4;
                }
            }
        } else {
            // cursorY drifts down and parks at -100 once it reaches 0. noteSize drops by 2 per
            // call, not per second.
            if (cursorY > 0) {
                cursorY -= 150 * dt;
            } else {
                cursorY = -100;
            }
            noteSize -= 2;
        }
        // During either phase, offsetX is raised only below 805, offsetY lowered only above -100,
        // and alphaLevel faded only above 50. These checks stop further change but do not clamp to
        // the limits.
        if (isPhaseC || isPhaseB) {
            if (offsetX < 805) offsetX += 120 * dt;
            if (offsetY > -100) offsetY -= 120 * dt;
            if (alphaLevel > 50) alphaLevel -= dt * 20;
        }
    }

    /**
 * Lesson screen that plays a MIDI accompaniment and checks each pressed key
 * against the note the current lesson stage expects next.
 */

    public static boolean stage8Done;
    public static boolean isNoteSounding;

    // =========================================================================
    // KEY-PRESSED FLAGS, one per key handler
    // =========================================================================
    boolean cPressed;
    boolean fSharpPressed;
    boolean gSharpPressed;
    boolean dSharpPressed;
    ArrayList<Sized> noteSlots = new ArrayList<>(2);
    boolean isMissC;
    private int frameCounter;
    private int chapter;
    private int videoCounter;

    // =========================================================================
    // SWIPE SCROLL — animates upward scroll into the game.
    // =========================================================================
    private void scrollUp(float speed) {
        // Runs only while finished is set. Once chapter reaches 146 it clears finished, so later
        // calls do nothing until it is set again.
        if (!finished) return;
        // inGame is cleared on every scroll step, including the final clamping call.
        this.inGame = false;
        int mode = this.chapter;
        if (mode > 146) {
            // Moves chapter down by speed * 370, truncated to int. From 500 at speed 0.5 it goes
            // to 315. Any overshoot below 146 is clamped on the next call.
            this.chapter = (int) (mode - (speed * 370));
            return;
        }
        // Clamps to the resting value and raises both fade flags in the same call that clears
        // finished.
        this.chapter = 146;
        this.fadeFinished = true;
        this.fadeReady = true;
        this.finished = false;
    }

    // =========================================================================
    // KEY HANDLERS
    // Each handler marks its key as pressed; in a lesson stage it advances
    // the expected note sequence or registers a miss.
    // =========================================================================
    private void handleHitLow() {
        // The pressed flag is set before any test. It is recorded even when the press ends the
        // phase or falls outside a lesson stage.
        this.cPressed = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12) {
                // expectC marks this key as the next expected one. The count read after
                // resetNotePositions picks the key expected next. A count with no matching branch
                // sets no new flag from this press.
                if (this.expectC) {
                    resetNotePositions();
                    this.expectC = false;
                    int corr = this.correctCount;
                    if (corr == 1 || corr == 2) {
                        this.expectC = true;
                    } else if (corr == 3) {
                        this.expectD = true;
                    } else if (corr == 7) {
                        this.expectE = true;
                    } else if (corr == 11) {
                        // These flags are static, so each report runs at most once per process,
                        // not once per screen instance.
                        if (!LessonScreen2.auClaireDone) {
                            this.controls.markSection();
                            LessonScreen2.auClaireDone = true;
                        }
                        // Count 11 ends stage 12. The sequence is: one-time report, new stage
                        // index, full volume, the next MIDI file started with playSound(1), timer
                        // and hand position reset, then the counts archived and zeroed.
                        this.stageIndex = 13;
                        SlotHolder.AudioPlayer.play(1.0F);
                        openAsset("auclair_pno.mid");
                        playSound(1);
                        this.timer = 249;
                        this.countdown = -200;
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        // Both counts must be copied before the zeroing below, or the totals of
                        // the stage just finished are lost. Every stage change keeps this
                        // copy-then-zero order.
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        this.controls.showInterstitial();
                    }
                    // Reset after every accepted note, including the press that changes stage.
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 17) {
                if (this.expectC) {
                    resetNotePositions();
                    this.expectC = false;
                    // Count 25 ends stage 17. Unlike the other stage changes this one opens no
                    // MIDI file and leaves counterLimit unchanged.
                    if (this.correctCount == 25) {
                        if (!LessonScreen2.hatSetupDone) {
                            this.controls.markSection();
                            LessonScreen2.hatSetupDone = true;
                        }
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        this.stageIndex = 18;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0F);
                        this.timer = 249;
                        this.countdown = -200;
                        this.controls.showInterstitial();

                    }
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 7) {
            if (this.stageIndex == 8) {
                if (this.expectC) {
                    resetNotePositions();
                    this.expectC = false;
                    int corr = this.correctCount;
                    if (corr == 14) {
                        this.expectC = true;
                    } else if (corr == 15) {
                        this.expectG = true;
                        // Both expectG and expectE are set by the same press.
                        this.expectE = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7) {
                if (this.expectC) {
                    resetNotePositions();
                    this.expectC = false;
                    int corr = this.correctCount;
                    // Counts in stage 7 pair up 13 apart (7 and 20, 9 and 22). Only the first of
                    // the 7/20 pair sets autoAdvance, on each pass.
                    if (corr == 7 || corr == 9 || corr == 20 || corr == 22) {
                        this.expectD = true;
                        if (corr == 7 || corr == 20) {
                            this.autoAdvance = true;
                        }
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 11) {
                if (this.expectC) {
                    resetNotePositions();
                    this.expectC = false;
                    int corr = this.correctCount;
                    // Counts in stage 11 pair up 9 apart (1 and 10, 3 and 12), so the repeat takes
                    // the same branches.
                    if (corr == 1 || corr == 2 || corr == 10 || corr == 11) {
                        this.expectC = true;
                    } else if (corr == 3 || corr == 12) {
                        this.expectG = true;
                    } else if (corr == 18) {
                        if (!fifthMidiDone) {
                            controls.markSection();
                            fifthMidiDone = true; // Set flag true
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 12;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0F);
                        this.timer = 249;
                        this.countdown = -200;
                        controls.showInterstitial();


                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 9) {
            if (this.stageIndex == 10) {
                if (this.expectC) {
                    resetNotePositions();
                    this.expectC = false;
                    int corr = this.correctCount;
                    // 9 and 34 are 25 apart, the same spacing as the other stage 10 handlers.
                    if (corr == 9 || corr == 34) {
                        this.expectD = true;
                    } else if (corr == 49) {
                        // Count 49 ends stage 10. The g3/c3 pair is played and logged before
                        // switching to stage 11 and its MIDI file.
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                        if (!isAutoPlay) {
                            controls.markSection();
                            isAutoPlay = true;
                        }
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 11;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0F);
                        openAsset("Jingle Bells-James Pierpont.mid");
                        playSound(1);
                        // getDuration and seekTo throw IllegalStateException when the player is in
                        // a state that doesn't allow them. Catching here keeps the stage change
                        // going, so timer and handY1 below are still set for stage 11.
                        try {
                            if (this.mediaPlayer != null) {
                                // Starts the file partway in, with each fraction integer-divided
                                // on its own. For a 120000 ms duration the seek target is 60000 +
                                // 40000 - 10000 = 90000 ms.
                                mediaPlayer.seekTo((mediaPlayer.getDuration() / 2) + (mediaPlayer.getDuration() / 3) - 10000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.timer = 249;
                        this.countdown = -200;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 10 && this.stageIndex == 19) {
            // A press while expectC is clear ends the phase and skips the counterLimit reset.
            if (!this.expectC) {
                finishPhase();
                return;
            }
            resetNotePositions();
            this.expectC = false;
            int corr = this.correctCount;
            // The nested tests give this mapping. Counts 1 and 5 expect handleHitMid's key and
            // sound a g3/e3/c3 chord. Counts 23 and 26 set expectG. Counts 4, 22 and 25 expect
            // this key again, and 22 also sets autoAdvance. Counts 8, 18 and 28 are handled
            // inside.
            if (corr == 1 || corr == 5) {
                this.expectD = true;
                audioEngine.playG3();
                audioEngine.playE3();
                audioEngine.playC3();
                logKeyEvent("g3");
                logKeyEvent("e3");
                logKeyEvent("c3");
            } else if (corr != 23 && corr != 26) {
                if (corr != 4 && corr != 22 && corr != 25) {
                    if (corr == 8) {
                        this.expectE = true;
                    } else if (corr == 18) {
                        this.expectG = true;
                    } else if (corr == 28) {
                        if (!LessonScreen2.brotherJohnLoaded) {
                            this.controls.markSection();
                            LessonScreen2.brotherJohnLoaded = true;
                        }

                        this.autoAdvance = false;
                        clearPhaseFlags();
                        this.stageIndex = 20;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0F);
                        // Count 28 ends stage 19. The new stage opens its MIDI file and then shows
                        // the interstitial.
                        openAsset("brotherjohn.mid");
                        playSound(1);
                        this.timer = 249;
                        this.countdown = -200;
                        this.controls.showInterstitial();

                    }
                } else {
                    this.expectC = true;
                    if (corr == 22) {
                        this.autoAdvance = true;
                    }
                }
            } else {
                this.expectG = true;
            }
            this.counterLimit = 140;
        }
    }

    /**
     * Never advances the sequence. In every lesson mode and stage tested here the press ends the
     * phase. Elsewhere only aPressed is set. Mode 9 stage 4 appears in these handlers but has no
     * branch in the hit handlers.
     */
    private void checkMissD() {
        this.aPressed = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    /**
     * Despite its name, this handler consumes expectE and advances the sequence like the hit
     * handlers. A press while expectE is clear ends the phase.
     */
    private void checkMissE() {
        this.ePressed = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12) {
                if (this.expectE) {
                    resetNotePositions();
                    this.expectE = false;
                    int corr = this.correctCount;
                    if (corr == 5 || corr == 8) {
                        this.expectD = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 17) {
                if (this.expectE) {
                    resetNotePositions();
                    this.expectE = false;
                    int corr = this.correctCount;
                    if (corr == 2 || corr == 5 || corr == 9 || corr == 12) {
                        this.expectF = true;
                        if (corr == 12) {
                            // Count 12 keeps expectF set but also sets timer to 700 instead
                            // of 249, picks mfSlot as currentSound and clears autoAdvance.
                            this.timer = 700;
                            mfDone = true;
                            this.currentSound = SlotHolder.lowerSlotL4;
                            this.autoAdvance = false;

                        }

                    } else if (corr == 23) {
                        this.expectD = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 7) {
            if (this.stageIndex == 8) {
                if (this.expectE) {
                    resetNotePositions();
                    this.expectE = false;
                    int corr = this.correctCount;
                    if (corr == 2) {
                        this.expectE = true;
                    } else if (corr == 7 || corr == 8 || corr == 16 || corr == 19) {
                        this.expectG = true;
                        // Lowers the count by one, so 16 becomes 15. The autoAdvance test below
                        // still reads the local corr, the value from before this line.
                        this.correctCount = corr - 1;
                        if (corr == 16) {
                            this.autoAdvance = true;
                        }
                    } else if (corr == 3 || corr == 11) {
                        this.expectD = true;
                    } else if (corr == 20) {
                        if (!rockinMidiDone) {
                            controls.markSection();
                            rockinMidiDone = true; // Set flag true
                        }
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 9;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0F);
                        this.timer = 249;
                        this.countdown = -200;
                        controls.showInterstitial();


                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7) {
                if (this.expectE) {
                    resetNotePositions();
                    this.expectE = false;
                    int corr = this.correctCount;
                    if (corr == 11 || corr == 24) {
                        this.expectF = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 11) {
                if (this.expectE) {
                    resetNotePositions();
                    this.expectE = false;
                    int corr = this.correctCount;
                    if (corr == 6 || corr == 7 || corr == 15 || corr == 16) {
                        this.expectE = true;
                    } else if (corr == 8) {
                        this.expectD = true;
                    } else if (corr == 17) {
                        this.expectC = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 9) {
            if (this.stageIndex == 10) {
                if (this.expectE) {
                    resetNotePositions();
                    this.expectE = false;
                    int corr = this.correctCount;
                    // Counts in this list expect this same key again. Counts in stage 10 mostly
                    // pair up 25 apart, such as 1 and 26, 7 and 32, or 11 and 36, so the repeated
                    // passage takes the same branches.
                    if (!(corr == 1 || corr == 2 || corr == 3 || corr == 4 || corr == 5 || corr == 6 || corr == 17 || corr == 18 || corr == 19 || corr == 26 || corr == 27 || corr == 28 || corr == 29 || corr == 30 || corr == 31 || corr == 42 || corr == 43)) {
                        if (corr == 44) {
                            this.expectG = true;
                            this.autoAdvance = true;
                        } else if (corr == 7 || corr == 32) {
                            this.expectG = true;
                            this.autoAdvance = true;
                            audioEngine.playG3();
                            audioEngine.playC3();
                            logKeyEvent("g3");
                            logKeyEvent("c3");
                        } else if (corr == 11 || corr == 36) {
                            this.expectF = true;
                            this.timer = 700;
                            this.autoAdvance = false;
                            audioEngine.playG3();
                            audioEngine.playC3();
                            logKeyEvent("g3");
                            logKeyEvent("c3");
                            // this.correctCount equals corr here. 11 and 36 share this branch but
                            // select different sound slots.
                            if (this.correctCount == 11) {
                                firstPassDone = true;
                                this.currentSound = SlotHolder.slotM4;
                            } else if (this.correctCount == 36) {
                                isScoreSaved = true;
                                this.currentSound = SlotHolder.slotN4;
                            }
                        } else if (corr == 20 || corr == 23) {
                            this.expectD = true;
                            if (corr == 20) {

                                audioEngine.playD3();
                                logKeyEvent("d3");
                            }
                        }
                    } else {
                        this.expectE = true;
                        if (corr == 1 || corr == 4 || corr == 26 || corr == 29) {


                            audioEngine.playG3();
                            audioEngine.playC3();
                            logKeyEvent("g3");
                            logKeyEvent("c3");
                        }
                        // Only count 19 in this list sets autoAdvance.
                        if (this.correctCount == 19) {
                            this.autoAdvance = true;
                        }
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 10 && this.stageIndex == 19) {
            if (this.expectE) {
                resetNotePositions();
                this.expectE = false;
                int corr = this.correctCount;
                if (corr == 3 || corr == 7 || corr == 17 || corr == 21) {
                    this.expectC = true;
                } else if (corr == 9 || corr == 12) {
                    this.expectF = true;
                    audioEngine.playG3();
                    audioEngine.playE3();
                    audioEngine.playC3();
                    logKeyEvent("g3");
                    logKeyEvent("e3");
                    logKeyEvent("c3");
                    if (this.correctCount == 9) {
                        this.autoAdvance = true;
                    }
                }
                this.counterLimit = 140;
            } else {
                finishPhase();
            }
        }
    }

    /**
     * Same checks as checkMissD. Only the pressed flag differs.
     */
    private void checkMissF() {
        this.aSharpPressed = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    /**
     * Same checks as checkMissD. Only the pressed flag differs.
     */
    private void checkMissG() {
        this.dSharpPressed = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    /**
     * Same checks as checkMissD. Only the pressed flag differs.
     */
    private void checkMissH() {
        this.bPressed = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    private void handleHitMid() {
        this.dPressed = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12) {
                if (this.expectD) {
                    resetNotePositions();
                    this.expectD = false;
                    int corr = this.correctCount;
                    if (corr == 4) {
                        this.expectE = true;
                    } else if (corr == 6) {
                        this.expectC = true;
                        this.autoAdvance = true;
                    } else if (corr == 9) {
                        this.expectD = true;
                    } else if (corr == 10) {
                        this.expectC = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 17) {
                if (this.expectD) {
                    resetNotePositions();
                    this.expectD = false;
                    int corr = this.correctCount;
                    if (corr == 16) {
                        this.expectF = true;
                    } else if (corr == 20) {
                        this.expectG = true;
                    } else if (corr == 24) {
                        this.expectC = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 7) {
            if (this.stageIndex == 8) {
                if (this.expectD) {
                    resetNotePositions();
                    this.expectD = false;
                    int corr = this.correctCount;
                    if (corr == 4 || corr == 12) {
                        this.expectD = true;
                    } else if (corr == 5) {
                        this.expectG = true;
                        // Both expectG and expectF are set by the same press.
                        this.expectF = true;
                    } else if (corr == 13) {
                        this.expectC = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7) {
                if (this.expectD) {
                    resetNotePositions();
                    this.expectD = false;
                    int corr = this.correctCount;
                    if (corr == 8 || corr == 21) {
                        this.expectC = true;
                    } else if (corr == 10 || corr == 23) {
                        this.expectE = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            } else if (stage == 11) {
                if (this.expectD) {
                    resetNotePositions();
                    this.expectD = false;
                    // Only count 9 sets a follow-up flag here. It also starts the timed slotC4
                    // sound and clears autoAdvance.
                    if (this.correctCount == 9) {
                        this.timer = 700;
                        this.expectC = true;
                        isNoteSounding = true;
                        this.currentSound = SlotHolder.slotC4;
                        this.autoAdvance = false;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 9) {
            if (this.stageIndex == 10) {
                if (this.expectD) {
                    resetNotePositions();
                    this.expectD = false;
                    int corr = this.correctCount;
                    if (corr == 10 || corr == 22 || corr == 35) {
                        this.expectE = true;
                    } else if (corr == 21 || corr == 46) {
                        this.expectD = true;
                    } else if (corr == 24) {
                        this.expectG = true;
                        audioEngine.playG3();
                        logKeyEvent("g3");
                    } else if (corr == 48) {
                        this.expectC = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                }
            }
        } else if (mode == 10 && this.stageIndex == 19) {
            if (this.expectD) {
                resetNotePositions();
                this.expectD = false;
                int corr = this.correctCount;
                if (corr == 2 || corr == 6) {
                    this.expectE = true;
                }
                this.counterLimit = 140;
            } else {
                finishPhase();
            }
        }
    }

    /**
     * Behaves like the checkMiss handlers. Every lesson mode and stage tested here ends the phase,
     * and the sequence is never advanced.
     */
    private void handleHitHigh() {
        this.fSharpPressed = true;
        int mode = this.lastValue;

        if (mode == 6) {

            int stage = this.stageIndex;

            if (stage == 12 || stage == 17) {

                finishPhase();

                return;
            }
        }

        if (mode == 7) {

            if (this.stageIndex == 8) {

                finishPhase();

                return;
            }
        }

        if (mode == 8) {

            int stage = this.stageIndex;

            if (stage == 7 || stage == 11) {

                finishPhase();

                return;
            }
        }

        if (mode == 9) {

            int stage = this.stageIndex;

            if (stage == 4 || stage == 10) {

                finishPhase();

                return;
            }
        }

        if (mode == 10 && this.stageIndex == 19) {

            finishPhase();
        }
    }

    private void handleHitTop() {
        this.fPressed = true;
        int mode = this.lastValue;

        if (mode == 6) {

            int stage = this.stageIndex;

            // This key ends the phase in stage 12. In mode 6 stages other than 12 and 17 the press
            // only sets gSharpPressed.
            if (stage == 12) {
                finishPhase();
                return;
            } else if (stage == 17) {
                if (this.expectF) {
                    resetNotePositions();
                    this.expectF = false;
                    int c = this.correctCount;
                    if (c == 3 || c == 6 || c == 10) {
                        this.expectG = true;
                    } else if (c == 13 || c == 14 || c == 17 || c == 18) {
                        this.expectF = true;
                    } else if (c == 15 || c == 19) {
                        this.expectD = true;
                    } else if (c == 22) {
                        this.expectE = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                    return;
                }
            } else {
                return;
            }
        } else if (mode == 7) {

            if (this.stageIndex == 8) {

                if (this.expectF) {

                    resetNotePositions();

                    this.expectF = false;

                    int c = this.correctCount;

                    if (c == 1 || c == 10) {
                        this.expectE = true;
                    } else if (c == 6 || c == 9 || c == 17 || c == 18) {
                        this.expectG = true;
                        // Lowers the count by one, so 9 becomes 8. The test below reads the field,
                        // so it sees the lowered value, not c.
                        this.correctCount = c - 1;
                        if (this.correctCount == 6) {
                            this.autoAdvance = true;
                        }
                    }

                    this.counterLimit = 140;
                } else {

                    finishPhase();
                }
            }
            return;
        } else if (mode == 8) {

            int stage = this.stageIndex;

            if (stage == 7) {

                if (this.expectF) {

                    resetNotePositions();

                    this.expectF = false;

                    int c = this.correctCount;

                    if (c == 1 || c == 2 || c == 5 || c == 12 || c == 13 || c == 14 || c == 15 || c == 18 || c == 25) {
                        this.expectF = true;
                        // Count 13 stays on this key but also sets timer to 700, selects
                        // goodKingSlot and clears autoAdvance.
                        if (c == 13) {
                            this.timer = 700;
                            goodKingDone = true;
                            this.currentSound = SlotHolder.slotA4;
                            this.autoAdvance = false;
                        }
                    } else if (c == 3 || c == 16) {
                        this.expectG = true;
                    } else if (c == 6 || c == 19) {
                        this.expectC = true;
                        this.autoAdvance = true;
                    }

                    else if (c == 26) {
                        if (!goodKingMidiDone) {
                            controls.markSection();
                            goodKingMidiDone = true; // Set flag true
                        }
                        this.autoAdvance = false;
                        clearPhaseFlags();
                        this.stageIndex = 8;
                        this.lastAttemptCount = this.correctCount;
                        this.lastCorrectCount = this.correctCount2;
                        this.correctCount = 0;
                        this.correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1.0F);
                        openAsset("good_king_pno.mid");
                        playSound(1);
                        this.timer = 249;
                        this.countdown = -200;
                        controls.showInterstitial();
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                    return;
                }
            } else if (stage == 11) {
                if (this.expectF) {
                    resetNotePositions();
                    this.expectF = false;
                    int c = this.correctCount;

                    if (c == 5 || c == 14) {
                        this.expectE = true;
                        this.autoAdvance = true;
                    }
                    this.counterLimit = 140;
                } else {
                    finishPhase();
                    return;
                }
            } else {
                return;
            }
        } else if (mode == 9) {

            if (this.stageIndex == 10) {

                if (this.expectF) {

                    resetNotePositions();

                    this.expectF = false;

                    int c = this.correctCount;

                    if (c == 12 || c == 13 || c == 14 || c == 15 || c == 37 || c == 38 || c == 39 || c == 40) {
                        this.expectF = true;
                        // Within each run of repeats (12 to 15, 37 to 40) only the first press
                        // sounds the g3/d3 pair.
                        if (c == 12 || c == 37) {
                            audioEngine.playG3();
                            audioEngine.playD3();
                            logKeyEvent("g3");
                            logKeyEvent("d3");
                        }
                    } else if (c == 16 || c == 41) {
                        this.expectE = true;
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                    } else if (c == 47) {
                        this.expectD = true;
                        audioEngine.playG3();
                        logKeyEvent("g3");
                    }

                    this.counterLimit = 140;
                } else {

                    finishPhase();
                }
            }
            return;
        } else if (mode == 10 && this.stageIndex == 19) {

            if (this.expectF) {

                resetNotePositions();

                this.expectF = false;

                int c = this.correctCount;

                if (c == 10 || c == 13) {
                    this.expectG = true;
                } else if (c == 16 || c == 20) {
                    this.expectE = true;
                }

                this.counterLimit = 140;

            } else {

                finishPhase();
            }
        }
    }

    /**
     * Same checks as checkMissD. Only the pressed flag differs.
     */
    private void checkMissI() {
        this.gSharpPressed = true;
        int mode = this.lastValue;
        if (mode == 6) {
            int stage = this.stageIndex;
            if (stage == 12 || stage == 17) {
                finishPhase();
                return;
            }
        }
        if (mode == 7 && this.stageIndex == 8) {
            finishPhase();
            return;
        }
        if (mode == 8) {
            int stage = this.stageIndex;
            if (stage == 7 || stage == 11) {
                finishPhase();
                return;
            }
        }
        if (mode == 9) {
            int stage = this.stageIndex;
            if (stage == 4 || stage == 10) {
                finishPhase();
                return;
            }
        }
        if (mode == 10 && this.stageIndex == 19) {
            finishPhase();
        }
    }

    /**
 * Drives the guided lesson steps. Each key handler accepts a press only while its own expect flag
 * is armed: onNoteRelease needs expectC, onChordPlayed needs expectD, onSequenceAdvance needs
 * expectE and onNoteHit needs expectG. An accepted press clears that flag and, depending on
 * correctCount, arms the flag for the next expected key. A press that finds its flag clear calls
 * finishPhase.
 */

    /**
     * Each handler raises its own pressed-key flag on entry, before any stage check, so the
     * flag is set even when the press ends the stage or matches no stage.
     */
    boolean highDPressed, highDSharpPressed;
    /**
     * These are static, so all instances share them. The stage-clear ones make each stage
     * callback of the controls fire only the first time that stage is cleared.
     */
    public static boolean
            chord25Shown;

    // Any press here ends the current lesson stage.
    private void onNoteSkip() {
        // Only the lastValue and stageIndex pairs below end the stage. For any other pair this
        // method just raises highCSharpPressed.
        highCSharpPressed = true;
        if (lastValue == 6) {
            if (stageIndex == 12 || stageIndex == 17) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 7 && stageIndex == 8) {
            finishPhase();
            return;
        }
        if (lastValue == 8) {
            if (stageIndex == 7 || stageIndex == 11) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 9) {
            if (stageIndex == 4 || stageIndex == 10) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 10 && stageIndex == 19) {
            finishPhase();
            return;
        }
    }

    /**
     * Accepted while expectD is armed, except in stage 8, which is gated by expectF instead.
     */
    private void onChordPlayed() {
        highDPressed = true;
        if (lastValue == 6) {
            if (stageIndex == 12) {
                if (expectD) {
                    // The flag is cleared before the count checks so a branch can re-arm the same
                    // flag, for example at counts 21 and 46 in stage 10. When no count matches,
                    // this handler arms nothing.
                    resetNotePositions();
                    expectD = false;
                    if (correctCount == 4) expectE = true;
                    else if (correctCount == 6) {
                        expectC = true;

                        autoAdvance = true;
                    } else if (correctCount == 9) expectD = true;
                    else if (correctCount == 10) expectC = true;
                    // Every accepted step re-arms counterLimit to 140, whichever count matched.
                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 17) {
                if (expectD) {
                    resetNotePositions();
                    expectD = false;
                    if (correctCount == 16) expectF = true;
                    else if (correctCount == 20) expectG = true;
                    else if (correctCount == 24) expectC = true;

                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 7) {
            if (stageIndex == 8) {
                // In this lesson the chord key is gated by expectF, not expectD.
                if (expectF) {
                    resetNotePositions();
                    expectF = false;
                    if (correctCount == 1 || correctCount == 10) expectE = true;
                    else if (correctCount == 6 || correctCount == 9 || correctCount == 17 || correctCount == 18) {
                        expectG = true;
                        if (correctCount == 6) autoAdvance = true;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 8) {
            if (stageIndex == 7) {
                if (expectD) {
                    resetNotePositions();
                    expectD = false;
                    if (correctCount == 8 || correctCount == 21) expectC = true;
                    else if (correctCount == 10 || correctCount == 23) expectE = true;

                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 11) {
                if (expectD) {
                    resetNotePositions();
                    expectD = false;
                    if (correctCount == 9) {
                        expectC = true;

                        chordTrackShown = true;
                        // Besides arming expectC, count 9 switches the current sound slot and
                        // turns autoAdvance off.
                        currentSound = SlotHolder.slotC4;
                        autoAdvance = false;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 9) {
            if (stageIndex == 10) {
                if (expectD) {
                    resetNotePositions();
                    expectD = false;
                    if (correctCount == 10 || correctCount == 22 || correctCount == 35) expectE = true;
                    else if (correctCount == 21 || correctCount == 46) expectD = true;
                    else if (correctCount == 24) {
                        expectG = true;
                        audioEngine.playG3();
                        logKeyEvent("g3");
                    } else if (correctCount == 48) expectC = true;

                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 10 && stageIndex == 19) {
            if (expectD) {
                resetNotePositions();
                expectD = false;
                if (correctCount == 2 || correctCount == 6) expectE = true;

                counterLimit = 140;
            } else finishPhase();
        }
    }

    // Any press here ends the current lesson stage.
    private void onChordMissed() {
        // As in onNoteSkip, pairs not listed only raise highDSharpPressed.
        highDSharpPressed = true;
        if (lastValue == 6) {
            if (stageIndex == 12 || stageIndex == 17) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 7 && stageIndex == 8) {
            finishPhase();
            return;
        }
        if (lastValue == 8) {
            if (stageIndex == 7 || stageIndex == 11) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 9) {
            if (stageIndex == 4 || stageIndex == 10) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 10 && stageIndex == 19) {
            finishPhase();
            return;
        }
    }

    /**
     * Accepted while expectE is armed. Otherwise the stage ends.
     */
    private void onSequenceAdvance() {
        highEPressed = true;
        if (lastValue == 6) {
            if (stageIndex == 12) {
                if (expectE) {
                    resetNotePositions();
                    expectE = false;
                    if (correctCount == 5 || correctCount == 8) expectD = true;


                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 17) {
                if (expectE) {
                    resetNotePositions();
                    expectE = false;
                    if (correctCount == 2 || correctCount == 5 ||
                            correctCount == 9 || correctCount == 12) {
                        expectF = true;
                        if (correctCount == 12) {
                            timer = 650;
                            mfDone = true;
                            currentSound = SlotHolder.lowerSlotL4;
                            autoAdvance = false;
                        }
                    } else if (correctCount == 23) expectD = true;
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 7) {
            if (stageIndex == 8) {
                if (expectE) {
                    resetNotePositions();
                    expectE = false;
                    // Re-arming expectE here makes the same key expected again at the next step.
                    if (correctCount == 2) expectE = true;
                    else if (correctCount == 7 ||
                            correctCount == 8 || correctCount == 16 || correctCount == 19) {
                        expectG = true;
                        if (correctCount == 16) {
                            autoAdvance = true;
                        }
                        // Only these four counts step correctCount back by one. Any count check
                        // after this works on the lowered value.
                        correctCount--;
                    } else if (correctCount == 3 || correctCount == 11)
                        expectD = true;
                    else if (correctCount == 20) {
                        // The stage callback is guarded by a static flag, so a repeat clear only
                        // switches the stage.
                        if (!rockinMidiDone) {
                            controls.markSection();
                            rockinMidiDone = true;
                        }

                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 9;
                        // The counts must be copied before they are zeroed just below, or the
                        // saved totals would read 0.
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        // Playback speed goes back to 1 for the next stage, whatever the finished
                        // stage used.
                        SlotHolder.AudioPlayer.play(1f);
                        timer = 249;
                        countdown = -200;
                        controls.showInterstitial();
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 8) {
            if (stageIndex == 7) {
                if (expectE) {
                    resetNotePositions();
                    expectE = false;
                    if (correctCount == 11 || correctCount == 24) expectF = true;

                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 11) {
                if (expectE) {
                    resetNotePositions();
                    expectE = false;
                    if (correctCount == 6 || correctCount == 7 ||
                            correctCount == 15 || correctCount == 16) expectE = true;
                    else if (correctCount == 8) expectD = true;
                    else if (correctCount == 17) expectC = true;


                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 9) {
            if (stageIndex == 10) {
                if (expectE) {
                    resetNotePositions();
                    expectE = false;
                    if (correctCount == 1 || correctCount == 2 || correctCount == 3
                            || correctCount == 4 || correctCount == 5 || correctCount == 6 ||
                            correctCount == 17 || correctCount == 18 || correctCount == 19
                            || correctCount == 26 || correctCount == 27 || correctCount == 28 ||
                            correctCount == 29 || correctCount == 30 || correctCount == 31
                            || correctCount == 42 || correctCount == 43) {
                        expectE = true;
                        if (correctCount == 1 || correctCount == 4
                                || correctCount == 26 || correctCount == 29) {
                            // Every note the engine plays is logged under the same name, in the
                            // same order as it was played.
                            audioEngine.playG3();
                            audioEngine.playC3();
                            logKeyEvent("g3");
                            logKeyEvent("c3");
                        }
                        if (correctCount == 19) autoAdvance = true;
                    } else if (correctCount == 44) {
                        expectG = true;
                        autoAdvance = true;
                    } else if (correctCount == 7 || correctCount == 32) {
                        expectG = true;
                        autoAdvance = true;
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                    } else if (correctCount == 11 || correctCount == 36) {
                        expectF = true;

                        timer = 700;
                        autoAdvance = false;
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                        if (correctCount == 11) {
                            firstPassDone = true;
                            currentSound = SlotHolder.slotM4;
                        } else if (correctCount == 36) {
                            isScoreSaved = true;

                            currentSound = SlotHolder.slotN4;
                        }
                    } else if (correctCount == 20 || correctCount == 23) {
                        expectD = true;
                        if (correctCount == 20) {
                            audioEngine.playD3();

                            logKeyEvent("d3");
                        }
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 10 && stageIndex == 19) {
            if (expectE) {
                resetNotePositions();
                expectE = false;
                if (correctCount == 3 || correctCount == 7 ||
                        correctCount == 17 || correctCount == 21)
                    expectC = true;
                else if (correctCount == 9 || correctCount == 12) {
                    expectF = true;
                    audioEngine.playG3();
                    audioEngine.playE3();
                    audioEngine.playC3();
                    logKeyEvent("g3");
                    logKeyEvent("e3");
                    logKeyEvent("c3");
                    if (correctCount == 9) autoAdvance = true;
                }

                counterLimit = 140;
            } else finishPhase();
        }
    }

    /**
     * Accepted while expectC is armed. Otherwise the stage ends.
     */
    private void onNoteRelease() {
        highCPressed = true;
        if (lastValue == 6) {
            if (stageIndex == 12) {
                if (expectC) {
                    resetNotePositions();
                    expectC = false;
                    if (correctCount == 1 || correctCount == 2) expectC = true;
                    else if (correctCount == 3) {
                        expectD = true;
                    } else if (correctCount == 7) expectE = true;
                    else if (correctCount == 11) {
                        if (!auClaireDone) {
                            controls.markSection();
                            auClaireDone = true;
                        }
                        stageIndex = 13;
                        SlotHolder.AudioPlayer.play(1f);
                        openAsset("auclair_pno.mid");
                        playSound(1);
                        timer = 249;
                        countdown = -200;
                        autoAdvance = false;
                        clearPhaseFlags();
                        // Copy the counts before zeroing them, as in the other stage switches.
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        controls.showInterstitial();
                    }
                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 17) {
                if (expectC) {
                    resetNotePositions();
                    expectC = false;
                    // In stage 17 only count 25 acts. Any other count clears expectC, arms
                    // nothing and leaves counterLimit as it was.
                    if (correctCount == 25) {
                        if (!hatSetupDone) {
                            controls.markSection();
                            hatSetupDone = true;
                        }
                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 18;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1f);
                        timer = 249;
                        countdown = -200;
                        controls.showInterstitial();
                    }
                } else finishPhase();
            }
        } else if (lastValue == 7) {
            if (stageIndex == 8) {
                if (expectC) {
                    resetNotePositions();
                    expectC = false;
                    if (correctCount == 14) expectC = true;
                    else if (correctCount == 15) {
                        expectG = true;
                        // Both flags are armed, so either onNoteHit or onSequenceAdvance is
                        // accepted next.
                        expectE = true;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 8) {
            if (stageIndex == 7) {
                if (expectC) {
                    resetNotePositions();
                    expectC = false;
                    if (correctCount == 7 || correctCount == 9
                            || correctCount == 20 || correctCount == 22) {
                        expectD = true;
                        if (correctCount == 7 || correctCount == 20)
                            autoAdvance = true;
                    }
                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 11) {
                if (expectC) {
                    resetNotePositions();
                    expectC = false;
                    if (correctCount == 1 || correctCount == 2 ||
                            correctCount == 10 || correctCount == 11) expectC = true;
                    else if (correctCount == 3 || correctCount == 12)
                        expectG = true;
                    else if (correctCount == 18) {
                        if (!fifthMidiDone) {
                            controls.markSection();
                            fifthMidiDone = true;
                        }

                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 12;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1f);
                        timer = 249;
                        countdown = -200;
                        controls.showInterstitial();
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 9) {
            if (stageIndex == 10) {
                if (expectC) {
                    resetNotePositions();
                    expectC = false;
                    if (correctCount == 9 || correctCount == 34)
                        expectD = true;
                    else if (correctCount == 49) {
                        audioEngine.playG3();
                        audioEngine.playC3();
                        logKeyEvent("g3");
                        logKeyEvent("c3");
                        if (!isAutoPlay) {
                            controls.markSection();

                            isAutoPlay = true;
                        }
                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 11;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1f);
                        // The song is opened and started before the seek, and the seek relies on
                        // mediaPlayer being set by then.
                        openAsset("Jingle Bells-James Pierpont.mid");
                        playSound(1);
                        // Jump to ten seconds before five sixths of the song
                        try {
                            // The two parts are divided separately. For a 120000 ms duration:
                            // 40000 + 60000 - 10000 = 90000 ms. For any song shorter than 12000 ms
                            // the target is negative, for example 6000 gives -5000.
                            if (mediaPlayer != null)
                                mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) +
                                        (mediaPlayer.getDuration() / 2) - 10000);
                        } catch (Exception e) {
                            // A failed seek is only logged, and the stage switch still completes
                            // with the timer and countdown set below.
                            e.printStackTrace();
                        }
                        timer = 249;
                        countdown = -200;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 10 && stageIndex == 19) {
            if (expectC) {
                resetNotePositions();
                expectC = false;
                // Counts 1 and 5 arm expectD here and also play the chord in the check after this
                // chain.
                if (correctCount == 1 || correctCount == 5)  expectD = true;
                else if (correctCount == 22 || correctCount == 25 || correctCount == 4) {
                    expectC = true;
                    if (correctCount == 22) autoAdvance = true;
                } else if (correctCount == 18) expectG = true;
                else if (correctCount == 23 || correctCount == 26) expectG = true;
                else if (correctCount == 8) expectE = true;
                else if (correctCount == 28) {
                    if (!brotherJohnLoaded) {
                        controls.markSection();
                        brotherJohnLoaded = true;
                    }

                    autoAdvance = false;

                    clearPhaseFlags();

                    stageIndex = 20;
                    lastAttemptCount = correctCount;
                    lastCorrectCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    SlotHolder.AudioPlayer.play(1f);
                    openAsset("brotherjohn.mid");
                    playSound(1);
                    timer = 249;
                    countdown = -200;
                    controls.showInterstitial();
                }
                // This check runs after the chain. At count 28 the switch has already reset
                // correctCount to 0, so it can't match.
                if (correctCount == 1 || correctCount == 5) {
                    audioEngine.playG3();
                    audioEngine.playE3();
                    audioEngine.playC3();
                    logKeyEvent("g3");
                    logKeyEvent("e3");
                    logKeyEvent("c3");
                }

                counterLimit = 140;
            } else finishPhase();
        }
    }

    // Any press here ends the current lesson stage.
    private void onNoteMiss() {
        // As in onNoteSkip, pairs not listed only raise noteMissPending.
        cSharpPressed = true;
        if (lastValue == 6) {
            if (stageIndex == 12 || stageIndex == 17) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 7 && stageIndex == 8) {
            finishPhase();
            return;
        }
        if (lastValue == 8) {
            if (stageIndex == 7 || stageIndex == 11) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 9) {
            if (stageIndex == 4 || stageIndex == 10) {
                finishPhase();
                return;
            }
        }
        if (lastValue == 10 && stageIndex == 19) {
            finishPhase();
            return;
        }
    }

    /**
     * Accepted while expectG is armed. Otherwise the stage ends.
     */
    private void onNoteHit() {
        gPressed = true;
        if (lastValue == 6) {
            if (stageIndex == 12) {
                // In stage 12 a note hit always ends the stage, whatever expectG holds.
                finishPhase();
            } else if (stageIndex == 17) {
                if (expectG) {
                    resetNotePositions();
                    expectG = false;
                    if (correctCount == 1 || correctCount == 4 ||
                            correctCount == 8 || correctCount == 11) expectE = true;
                    else if (correctCount == 7) {
                        expectG = true;

                        autoAdvance = true;
                    } else if (correctCount == 21) {
                        expectF = true;
                        autoAdvance = true;
                    }
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 7) {
            if (stageIndex == 8) {
                if (expectG) {
                    resetNotePositions();
                    expectG = false;
                    if (correctCount == 6 || correctCount == 7 ||
                            correctCount == 8 || correctCount == 9 ||
                            correctCount == 16 || correctCount == 17 ||
                            correctCount == 18 || correctCount == 19)
                        expectG = true;

                    else if (correctCount == 10) {
                        expectG = false;
                        expectE = true;
                        timer = 700;
                        isHighlighted = true;
                        currentSound = SlotHolder.lowerSlotV4;
                        autoAdvance = false;
                    } else if (correctCount == 20) {
                        if (!rockinMidiDone) {
                            controls.markSection();
                            rockinMidiDone = true;
                        }
                        autoAdvance = false;

                        clearPhaseFlags();

                        stageIndex = 9;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.play(1f);
                        timer = 249;
                        countdown = -200;
                        controls.showInterstitial();
                    }
                    // This check runs after the chain. When count 20 switched stages, correctCount
                    // is already 0 here, so autoAdvance stays off.
                    if (correctCount == 6 || correctCount == 16) autoAdvance = true;
                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 8) {
            if (stageIndex == 7) {
                if (expectG) {
                    resetNotePositions();
                    expectG = false;
                    if (correctCount == 4 || correctCount == 17) expectF = true;

                    counterLimit = 140;
                } else finishPhase();
            } else if (stageIndex == 11) {
                if (expectG) {
                    resetNotePositions();
                    expectG = false;
                    if (correctCount == 4 || correctCount == 13) expectF = true;

                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 9) {
            if (stageIndex == 10) {
                if (expectG) {
                    resetNotePositions();
                    expectG = false;
                    if (correctCount == 8 || correctCount == 33) expectC = true;
                    else if (correctCount == 25) {
                        expectE = true;
                        timer = 700;
                        isPracticing = true;
                        currentSound = SlotHolder.playAlongSlot;
                        autoAdvance = false;
                    } else if (correctCount == 45) {
                        expectG = true;
                        audioEngine.playG3();
                        audioEngine.playD3();
                        logKeyEvent("g3");
                        logKeyEvent("d3");
                    } else if (correctCount == 46) expectF = true;

                    counterLimit = 140;
                } else finishPhase();
            }
        } else if (lastValue == 10 && stageIndex == 19) {
            if (expectG) {
                resetNotePositions();
                expectG = false;
                if (correctCount == 11) expectE = true;
                else if (correctCount == 14) {
                    timer = 700;
                    expectG = true;

                    chord14Shown = true;
                    currentSound = SlotHolder.slotU4;
                    autoAdvance = false;
                } else if (correctCount == 15 || correctCount == 19) {
                    expectF = true;
                    audioEngine.playG3();
                    audioEngine.playE3();
                    audioEngine.playC3();
                    logKeyEvent("g3");
                    logKeyEvent("e3");
                    logKeyEvent("c3");
                } else if (correctCount == 24 || correctCount == 27) expectC = true;

                counterLimit = 140;
            } else finishPhase();
        }
    }

    /**
 * Receives MediaPlayer playback-completion callbacks through OnCompletionListener.
 */


    /**
     * hintText, menuOffset and length cache the last findSpaceIndex call. A scan of a new string
     * overwrites all three.
     */
    private int length;

    // when false, the stage 13 audio of lesson 9 / stage 22 audio of lesson 10 is left out
    /**
     * The animFrames capacity of 6 is only an initial size; the list can grow past it.
     */
    

    private int flipIndex =0;

    File audioFile;

    // Picks the audio URL for the current lesson and stage in the selected language,
    // and returns its file name when it is a hosted link.
    private String resolveFileName() {

        // Both results are reset on every call. This way a lesson or language with no match
        // returns an empty name instead of the previous stage's URL and file name.
        lastLabel = "";

        fileName="";

        // lastValue selects the lesson. Only 4 to 10 have audio here; any other value leaves
        // lastLabel empty.
        switch (lastValue) {

            case 4:

                // The language flags are tested in a fixed order and the first true one wins. If
                // none is set, lastLabel stays empty. Every language branch within a lesson must
                // apply the same stage remapping, since each one serves the same stage numbers.
                if (UnlockLesson.isEnglish) {


                    // Lesson 4 remaps stages: stage 4 plays audio 3, and stages 9, 11 and 13
                    // replay audio 5. Every other stage plays its own index; for example, stage 7
                    // plays audio 7.
                    switch (stageIndex) {
                        case 4:
                            lastLabel = LessonAudioDownloader.getLesson4Url(3);
                            break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel = LessonAudioDownloader.getLesson4Url(stageIndex);
                            else
                                lastLabel = LessonAudioDownloader.getLesson4Url(5);
                            break;

                    }

                }


                else if (UnlockLesson.isFrench) {
                    // Same lesson 4 mapping as the English branch. A stage added to the English
                    // exceptions has to be added to each language block as well.
                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonDownloader3.getTimeSignatureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonDownloader3.getTimeSignatureUrl(stageIndex); else
                                lastLabel=LessonDownloader3.getTimeSignatureUrl(5);
                            break;



                    }
                }


                else if (UnlockLesson.isRussian) {

                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonAudioDownloader4.getMeasureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonAudioDownloader4.getMeasureUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader4.getMeasureUrl(5);
                            break;



                    }

                }

                else if (UnlockLesson.isSpanish) {

                    switch (stageIndex) {
                        case 4:
                            lastLabel=DirectLessonUrls.getLesson4Url(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=DirectLessonUrls.getLesson4Url(stageIndex); else
                                lastLabel=DirectLessonUrls.getLesson4Url(5);
                            break;



                    }

                }

                else if (UnlockLesson.isPortuguese) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonAudioDownloader3.getMeasureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonAudioDownloader3.getMeasureUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader3.getMeasureUrl(5);
                            break;



                    }

                }

                else if (UnlockLesson.isIndonesian) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonAudioDownloader2.getMeasureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonAudioDownloader2.getMeasureUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader2.getMeasureUrl(5);
                            break;



                    }

                }

                else if (UnlockLesson.isGerman) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonDownloader2.getTimeSignatureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonDownloader2.getTimeSignatureUrl(stageIndex);
                            else
                                lastLabel=LessonDownloader2.getTimeSignatureUrl(5);
                            break;



                    }

                }

                else if (UnlockLesson.isArabic) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel = LessonDownloader.getLesson4Url(3);
                            break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel = LessonDownloader.getLesson4Url(stageIndex);
                            else
                                lastLabel = LessonDownloader.getLesson4Url(5);
                            break;
                    }
                }

                else if (UnlockLesson.isJapanese) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel = AudioDownloader.barLinesUrl(3);
                            break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel = AudioDownloader.barLinesUrl(stageIndex);
                            else
                                lastLabel = AudioDownloader.barLinesUrl(5);
                            break;
                    }
                }
                // Ends lesson 4. Without it, control would fall into the lesson 5 checks and
                // overwrite lastLabel.
                break;

            case 5:

                if (UnlockLesson.isEnglish) {
                    // Lesson 5: stage 16 plays audio 4, and stages 7, 10, 12, 17 and 19 replay
                    // audio 5. English lists these stages as case labels while the other languages
                    // test them in an if, so both forms must keep the same set.
                    switch (stageIndex) {
                        case 16:
                            lastLabel = LessonAudioDownloader.getLesson5Url(4);
                            break;

                            case 10:
                            case 17:
                            case 7:
                            case 19:
                            case 12:
                                lastLabel = LessonAudioDownloader.getLesson5Url(5);
                                break;

                        default:

                            lastLabel = LessonAudioDownloader.getLesson5Url(stageIndex);

                            break;

                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonDownloader3.getNoteNamesUrl(4); break;
                        default:
                            // This is the same set as the English case labels: 7, 10, 12, 17 and
                            // 19 replay audio 5, and all other stages except 16 play their own
                            // index.
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonDownloader3.getNoteNamesUrl(stageIndex); else
                                lastLabel=LessonDownloader3.getNoteNamesUrl(5);
                            break;

                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonAudioDownloader4.getTrebleStaffUrl(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonAudioDownloader4.getTrebleStaffUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader4.getTrebleStaffUrl(5);
                            break;

                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=DirectLessonUrls.getLesson5Url(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=DirectLessonUrls.getLesson5Url(stageIndex); else
                                lastLabel=DirectLessonUrls.getLesson5Url(5);
                            break;

                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonAudioDownloader3.getNotesBelowUrl(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonAudioDownloader3.getNotesBelowUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader3.getNotesBelowUrl(5);
                            break;

                    }
                }
                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonAudioDownloader2.getStaffNotesUrl(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonAudioDownloader2.getStaffNotesUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader2.getStaffNotesUrl(5);
                            break;

                    }
                }
                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonDownloader2.getNoteNamingUrl(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonDownloader2.getNoteNamingUrl(stageIndex); else
                                lastLabel=LessonDownloader2.getNoteNamingUrl(5);
                            break;

                    }
                }
                else if (UnlockLesson.isArabic) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonDownloader.getLesson5Url(4); break;

                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonDownloader.getLesson5Url(stageIndex); else
                                lastLabel=LessonDownloader.getLesson5Url(5);
                            break;

                    }
                }


                else if (UnlockLesson.isJapanese) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=AudioDownloader.trebleStaffUrl(4); break;

                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=AudioDownloader.trebleStaffUrl(stageIndex); else
                                lastLabel=AudioDownloader.trebleStaffUrl(5);
                            break;

                    }
                }
                break;

            case 6:
                // Lesson 6 has no remapping: every stage, in every language, plays the audio of
                // its own index.
                if (UnlockLesson.isEnglish) {
                    lastLabel = LessonAudioDownloader.getLesson6Url(stageIndex);
                }

                else if (UnlockLesson.isFrench) {
                    lastLabel=LessonDownloader3.getMelodicIntervalUrl(stageIndex);
                }

                else if (UnlockLesson.isRussian) {
                    lastLabel=LessonAudioDownloader4.getIntervalUrl(stageIndex);
                }

                else if (UnlockLesson.isSpanish) {
                    lastLabel=DirectLessonUrls.getLesson6Url(stageIndex);
                }

                else if (UnlockLesson.isPortuguese) {
                    lastLabel=LessonAudioDownloader3.getIntervalsUrl(stageIndex);
                }

                else if (UnlockLesson.isIndonesian) {
                    lastLabel=LessonAudioDownloader2.getIntervalUrl(stageIndex);
                }

                else if (UnlockLesson.isGerman) {
                    lastLabel=LessonDownloader2.getIntervalUrl(stageIndex);
                }


                else if (UnlockLesson.isArabic) {
                    lastLabel = LessonDownloader.getLesson6Url(stageIndex);
                }

                else if (UnlockLesson.isJapanese) {
                    lastLabel = AudioDownloader.melodicIntervalsUrl(stageIndex);
                }
                break;

            case 7:

                if (UnlockLesson.isEnglish) {
                    // Lesson 7 remaps only stage 12, which plays audio 4. Every other stage plays
                    // its own index.
                    switch (stageIndex) {
                        case 12:
                            lastLabel = LessonAudioDownloader.getLesson7Url(4);
                            break;
                        default:
                            lastLabel = LessonAudioDownloader.getLesson7Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonDownloader3.getHarmonicIntervalsUrl(4); break;
                        default:
                            lastLabel=LessonDownloader3.getHarmonicIntervalsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonAudioDownloader4.getHarmonicUrl(4); break;
                        default:
                            lastLabel=LessonAudioDownloader4.getHarmonicUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=DirectLessonUrls.getLesson7Url(4); break;
                        default:
                            lastLabel=DirectLessonUrls.getLesson7Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonAudioDownloader3.getHarmonicIntervalsUrl(4); break;
                        default:
                            lastLabel=LessonAudioDownloader3.getHarmonicIntervalsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonAudioDownloader2.getHarmonicIntervalUrl(4); break;
                        default:
                            lastLabel=LessonAudioDownloader2.getHarmonicIntervalUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonDownloader2.getHarmonicIntervalUrl(4); break;
                        default:
                            lastLabel=LessonDownloader2.getHarmonicIntervalUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isArabic) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel = LessonDownloader.getLesson7Url(4);
                            break;
                        default:
                            lastLabel = LessonDownloader.getLesson7Url(stageIndex);
                            break;
                    }
                }



                else if (UnlockLesson.isJapanese) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel = AudioDownloader.harmonicIntervalsUrl(4);
                            break;
                        default:
                            lastLabel = AudioDownloader.harmonicIntervalsUrl(stageIndex);
                            break;
                    }
                }

                break;

            case 8:

                if (UnlockLesson.isEnglish) {

                    switch (stageIndex) {

                        // Lesson 8: stage 14 replays audio 1, and all other stages play their own
                        // index.
                        case 14:
                            lastLabel = LessonAudioDownloader.getLesson8Url(1);
                            break;
                        default:
                            if (stageIndex == 14)
                                lastLabel = LessonAudioDownloader.getLesson8Url(1);
                            else
                                lastLabel = LessonAudioDownloader.getLesson8Url(stageIndex);
                            break;


                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonDownloader3.getMelodicFourthsUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonDownloader3.getMelodicFourthsUrl(1); else
                                lastLabel=LessonDownloader3.getMelodicFourthsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonAudioDownloader4.getFourthsFifthsUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonAudioDownloader4.getFourthsFifthsUrl(1); else
                                lastLabel=LessonAudioDownloader4.getFourthsFifthsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=DirectLessonUrls.getLesson8Url(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=DirectLessonUrls.getLesson8Url(1); else
                                lastLabel=DirectLessonUrls.getLesson8Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonAudioDownloader3.getMelodicFourthsUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonAudioDownloader3.getMelodicFourthsUrl(1); else
                                lastLabel=LessonAudioDownloader3.getMelodicFourthsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonAudioDownloader2.getFourthsFifthsUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonAudioDownloader2.getFourthsFifthsUrl(1); else
                                lastLabel=LessonAudioDownloader2.getFourthsFifthsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonDownloader2.getMelodicUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonDownloader2.getMelodicUrl(1); else
                                lastLabel=LessonDownloader2.getMelodicUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isArabic) {

                    switch (stageIndex) {
                        case 14:
                            lastLabel = LessonDownloader.getLesson8Url(1);
                            break;
                        default:
                            if (stageIndex == 14)
                                lastLabel = LessonDownloader.getLesson8Url(1);
                            else
                                lastLabel = LessonDownloader.getLesson8Url(stageIndex);
                            break;


                    }
                }

                else if (UnlockLesson.isJapanese) {

                    switch (stageIndex) {
                        case 14:
                            lastLabel = AudioDownloader.melodicFourthsUrl(1);
                            break;
                        default:
                            if (stageIndex == 14)
                                lastLabel = AudioDownloader.melodicFourthsUrl(1);
                            else
                                lastLabel = AudioDownloader.melodicFourthsUrl(stageIndex);
                            break;


                    }
                }

                break;

            case 9:
                // In lesson 9 every stage plays its own index. Only stage 13 is conditional, on
                // didntSkipLesson9Stage13.
                if (UnlockLesson.isEnglish) {

                    switch (stageIndex) {
                        case 13:
                            // With the flag false, lastLabel keeps the empty string set at the top
                            // of the method, so this stage yields an empty file name.
                            if (repeatLessonNine)
                                lastLabel = LessonAudioDownloader.getLesson9Url(stageIndex);
                            break;
                        default:
                            lastLabel = LessonAudioDownloader.getLesson9Url(stageIndex);
                            break;


                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {
                        case 13:
                            // The break shares this line with the if but is not governed by it.
                            // With didntSkipLesson9Stage13 false, this case still exits with
                            // lastLabel empty instead of falling into default and fetching stage
                            // 13 anyway. The same holds for every one-line case 13 in lesson 9.
                            if (repeatLessonNine)
                                lastLabel=LessonDownloader3.getHarmonicFourthsUrl(stageIndex); break;
                        default:
                            lastLabel=LessonDownloader3.getHarmonicFourthsUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {
                        case 13:
                            if (repeatLessonNine)
                                lastLabel=LessonAudioDownloader4.getHarmonicJingleUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader4.getHarmonicJingleUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {
                        case 13:
                            if (repeatLessonNine)
                                lastLabel=DirectLessonUrls.getLesson9Url(stageIndex); break;
                        default:
                            lastLabel=DirectLessonUrls.getLesson9Url(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {
                        case 13:
                            if (repeatLessonNine)
                                lastLabel=LessonAudioDownloader3.getHarmonicFourthsUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader3.getHarmonicFourthsUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {
                        case 13:
                            if (repeatLessonNine)
                                lastLabel=LessonAudioDownloader2.getHarmonicFourthsUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader2.getHarmonicFourthsUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {
                        case 13:
                            if (repeatLessonNine)
                                lastLabel=LessonDownloader2.getHarmonicUrl(stageIndex); break;
                        default:
                            lastLabel=LessonDownloader2.getHarmonicUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isArabic) {
                    switch (stageIndex) {
                        case 13:
                            if (repeatLessonNine)
                                lastLabel = LessonDownloader.getLesson9Url(stageIndex);
                            break;
                        default:
                            lastLabel = LessonDownloader.getLesson9Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isJapanese) {
                    switch (stageIndex) {
                        case 13:
                            if (repeatLessonNine)
                                lastLabel = AudioDownloader.harmonicFourthsUrl(stageIndex);
                            break;
                        default:
                            lastLabel = AudioDownloader.harmonicFourthsUrl(stageIndex);
                            break;
                    }
                }
                break;

            case 10:
                if (UnlockLesson.isEnglish) {
                    switch (stageIndex) {
                        // Lesson 10: stages 10 and 13 both replay audio 7. Stage 22 depends on
                        // didntSkipLesson10Stage22, and every other stage plays its own index.
                        case 10:
                        case 13:
                            lastLabel = LessonAudioDownloader.getLesson10Url(7);
                            break;
                        case 22:
                            // With the flag false, this case breaks with lastLabel still empty, so
                            // the method returns an empty file name for stage 22.
                            if (repeatLessonTen) {
                                lastLabel = LessonAudioDownloader.getLesson10Url(stageIndex);
                            }
                            break;

                        default:
                            lastLabel = LessonAudioDownloader.getLesson10Url(stageIndex);
                            break;


                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonDownloader3.getCChordUrl(7); break;
                        case 22:
                            // As in lesson 9, the trailing break runs whatever the flag says.
                            // Stage 22 with didntSkipLesson10Stage22 false ends with lastLabel
                            // empty, never with the default URL for stage 22.
                            if (repeatLessonTen)
                                lastLabel=LessonDownloader3.getCChordUrl(stageIndex); break;
                        default:
                            lastLabel=LessonDownloader3.getCChordUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonAudioDownloader4.getCMajorUrl(7); break;
                        case 22:
                            if (repeatLessonTen)
                                lastLabel=LessonAudioDownloader4.getCMajorUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader4.getCMajorUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=DirectLessonUrls.getLesson10Url(7); break;
                        case 22:
                            if (repeatLessonTen)
                                lastLabel=DirectLessonUrls.getLesson10Url(stageIndex); break;
                        default:
                            lastLabel=DirectLessonUrls.getLesson10Url(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonAudioDownloader3.getChordUrl(7); break;
                        case 22:
                            if (repeatLessonTen)
                                lastLabel=LessonAudioDownloader3.getChordUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader3.getChordUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonAudioDownloader2.getCMajorChordUrl(7); break;
                        case 22:
                            if (repeatLessonTen)
                                lastLabel=LessonAudioDownloader2.getCMajorChordUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader2.getCMajorChordUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonDownloader2.getCMajorChordUrl(7); break;
                        case 22:
                            if (repeatLessonTen)
                                lastLabel=LessonDownloader2.getCMajorChordUrl(stageIndex); break;
                        default:
                            lastLabel=LessonDownloader2.getCMajorChordUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isArabic) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel = LessonDownloader.getLesson10Url(7);
                            break;
                        case 22:
                            if (repeatLessonTen)
                                lastLabel = LessonDownloader.getLesson10Url(stageIndex);
                            break;
                        default:
                            lastLabel = LessonDownloader.getLesson10Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isJapanese) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel = AudioDownloader.cMajorChordUrl(7);
                            break;
                        case 22:
                            if (repeatLessonTen)
                                lastLabel = AudioDownloader.cMajorChordUrl(stageIndex);
                            break;
                        default:
                            lastLabel = AudioDownloader.cMajorChordUrl(stageIndex);
                            break;
                    }
                }

                break;

            default:
                break;

        }


            // Only URLs containing one of these two substrings yield a file name. Any other URL,
            // and an empty lastLabel, leave fileName as the empty string set above. For a path
            // ending in /s/abc/lesson.mp3 the last path segment is lesson.mp3.
            // Uri.getLastPathSegment returns null when the URL has no path segments, so fileName
            // can end up null here.
            if (lastLabel.contains(".com/s")||lastLabel.contains("piano-audio.example"))
            fileName = Uri.parse(lastLabel).getLastPathSegment();



        // The result is empty when no URL was resolved or the URL is not one of the two recognised
        // link forms, and null when such a link has no path. Callers must handle both.
        return fileName;



    }


    // Index of the first space at or after position 39; the result is cached for the last string.
    private int findSpaceIndex(String s) {
        // A repeat call with the same string returns the cached index without scanning. hintText,
        // length and menuOffset form that cache and change together only below.
        if (hintText.equals(s)) {
            return menuOffset;
        }
        // The scan starts at 39, and 39 is also the result when no space exists at or after it. A
        // 30-character string and a 50-character string without spaces both give 39, never -1.
        // Every new scan replaces the field's starting value of 40.
        menuOffset = 39;
        hintText = s;
        // length is a field, so it keeps the size of the last scanned string after the call
        // returns.
        length = s.length();
        // For a string with spaces at 35 and 44 the result is 44, because a space before 39 is
        // never considered. A space at exactly 39 also gives 39, the same as no space at all.
        for (int i = menuOffset; i < length; i++) {
            char charAt = s.charAt(i);

            // Only the plain space character ends the scan; tabs and other whitespace are passed
            // over.
            if (charAt == ' ') {
                menuOffset = i;
                break;
            }
        }
        return menuOffset;
    }



    /**
 * Lesson screen: draws the keyboard, staff and per-stage quiz overlays, with lessons keyed by
 * lastValue and stages by stageIndex. It also listens for MediaPlayer completion so a stage's
 * spoken prompt can follow the clip that just ended.
 */

    float elapsedMs;
    float lastTextWidth;
    float textWidth;
    boolean audioFinished;
    private int pageWidth;

    /**
     * Each call stores the measured width in both textWidth and lastTextWidth as a side effect,
     * and always returns the measured value.
     */
    private float measureTextWidth(String text, Graphics graphics) {
        float width = graphics.measureText(text);
        textWidth = width;
        if (lastTextWidth == width) {
            return width;
        } else {
            lastTextWidth = width;
            return width;
        }
    }

    @Override
    public void reset() {
        // audioEngine must be non-null here; stop checks it, this call does not.
        audioEngine.releaseAll();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void stop() {
        if (!LessonsMenuActivity.skipLessonSave) {
            controls.setLevel(lastValue);
        }
        // The unlocked lesson is written only when lastValue is ahead of currentLesson, so this
        // call never moves it backward.
        if (lastValue > currentLesson) {
            controls.saveHighestUnlocked(lastValue);
        }
        if (isKeyLogging) saveLesson();
        try {
            if (audioEngine != null)
                audioEngine.playAllKeys();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // isLoaded marks playback that this pause stopped, and start restarts only in
                // that case.
                isLoaded = true;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void draw(float deltaTime) {
        Graphics g = host.getGraphics();
        g.drawImage(SlotHolder.background, 0, 0);
        g.drawImage(SlotHolder.keyboard, 0, 190);

        if (inGame) {
            // The else-if condition is the exact complement of this one, so exactly one
            // hand-assist image is drawn, with the off image one pixel higher.
            if (isSoundOn && !isFileMissing) {
                g.drawImage(SlotHolder.handAssistOn, 670, 140);
            } else if (!isSoundOn || isFileMissing) {
                g.drawImage(SlotHolder.handAssistOff, 670, 139);
            }

            g.drawImage(SlotHolder.menuIcon, 734, 144);
            g.drawImage(SlotHolder.settingsIcon, 752, 100);
            // The animated frame is scaled from 56x56 down to 43x43 while paused, key logging or
            // showing a hint.
            if (isPaused || isKeyLogging || isHintShown) {
                g.drawScaledImage(currentFrame, 670, 95, 0, 0, 56, 56, 43, 43);
            } else {
                g.drawImage(SlotHolder.idleButton,670,95);
            }
        }
        g.drawImage(currentNote, 15, 442);

        // Key highlights are drawn after the keyboard image so they sit on top of it.
        if (isNextPending || advancePendingA || advancePendingB || showScore || showMenu) {
            g.drawImage(SlotHolder.keyHighlight, scrollPosition, 190);
        }

        if (cSharpPressed) g.drawImage(SlotHolder.blackKeyPressed, 53, 132);
        if (dSharpPressed) g.drawImage(SlotHolder.blackKeyPressed, 146, 132);
        if (fSharpPressed) g.drawImage(SlotHolder.blackKeyPressed, 289, 132);
        if (gSharpPressed) g.drawImage(SlotHolder.blackKeyPressed, 378, 132);
        if (aSharpPressed) g.drawImage(SlotHolder.blackKeyPressed, 469, 132);
        if (highCSharpPressed) g.drawImage(SlotHolder.blackKeyPressed, 612, 132);
        if (highDSharpPressed) g.drawImage(SlotHolder.blackKeyPressed, 707, 132);
        if (cPressed) g.drawImage(SlotHolder.whiteKeyPressed1, 0, 130);
        if (dPressed) g.drawImage(SlotHolder.whiteKeyPressed2, 80, 130);
        if (ePressed) g.drawImage(SlotHolder.whiteKeyPressed3, 160, 130);
        if (fPressed) g.drawImage(SlotHolder.whiteKeyPressed4, 241, 130);
        if (gPressed) g.drawImage(SlotHolder.whiteKeyPressed5, 320, 130);
        if (aPressed) g.drawImage(SlotHolder.whiteKeyPressed6, 400, 130);
        if (bPressed) g.drawImage(SlotHolder.whiteKeyPressed7, 480, 130);
        if (highCPressed) g.drawImage(SlotHolder.whiteKeyPressed8, 561, 130);
        if (highDPressed) g.drawImage(SlotHolder.whiteKeyPressed9, 640, 130);
        if (highEPressed) g.drawImage(SlotHolder.whiteKeyPressed10, 720, 130);

        // The staff is drawn after the pressed keys and overlaps them.
        g.drawImage(SlotHolder.staff,193,188);

        // Only the first true flag in this chain gets a marker, so earlier flags take priority.
        if (isStateOne) {
            g.drawImage(SlotHolder.staffMarker, 283, 190);
        } else if (isStateTwo) {
            g.drawImage(SlotHolder.staffMarker, 307, 190);
        } else if (isStateThree) {
            g.drawImage(SlotHolder.staffMarker, 342, 190);
        } else if (isStateFour) {
            g.drawImage(SlotHolder.staffMarker, 388, 190);
        } else if (isStateFive) {
            g.drawImage(SlotHolder.staffMarker, 434, 190);
        } else if (isStateSix) {
            g.drawImage(SlotHolder.staffMarker, 475, 190);
        }

        g.drawImage(firstMode, 180, chapter);

        if (isDrawing) {
            g.drawString(lessonTitle, displayDuration, buttonOffset, textSize, textColor);
        } else if (active) {
            // The score board appears only for these lesson and stage pairs. Lessons 6 to 10 use
            // lastAttemptCount and lastCorrectCount, and lessons 4 and 5 below use correctCount
            // and correctCount2.
            if ((lastValue == 6 && (stageIndex == 18 || stageIndex == 13))
                    || (lastValue == 7 && stageIndex == 9)
                    || (lastValue == 8 && (stageIndex == 12 || stageIndex ==8))
                    || (lastValue == 9 && stageIndex == 11)
                    || (lastValue == 10 && stageIndex == 20)) {

                g.drawImage(SlotHolder.scoreBoard, 130, 43);
                g.drawLabel(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                g.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 83, 66);
                g.drawScaledImage(SlotHolder.wrongIcon, 400, 360, 0, 0, 85, 82, 57, 55);
                // The top number is attempts minus correct, clamped at zero. For example, 3
                // attempts and 5 correct show 0, not -2.
                g.drawString((((lastAttemptCount -
                        lastCorrectCount) < 0 ? 0 : lastAttemptCount -
                        lastCorrectCount) + ""), 480, 280, 36, Color.YELLOW);
                g.drawString(lastCorrectCount + "", 480, 400, 36, Color.YELLOW);
                g.drawImageAlpha(leftPadSprite, gridWidth, gridHeight, alphaFade);
                g.drawImageAlpha(rightPadSprite, gridWidth - 110,
                        gridHeight + 80, alphaFade);
                g.drawImageAlpha(backgroundSprite, markerWidth,
                        markerHeight, alphaFadeBack);

            } else if ((lastValue == 4 && (stageIndex == 14 || stageIndex == 12 ||
                    stageIndex == 10 || stageIndex ==6))
                    || (lastValue == 5 && (stageIndex == 18 || stageIndex == 13 ||
                    stageIndex == 11 || stageIndex ==8 || stageIndex == 6 || stageIndex == 20))) {
                g.drawImage(SlotHolder.scoreBoard, 130, 43);
                g.drawLabel(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                g.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 83, 66);
                g.drawScaledImage(SlotHolder.wrongIcon, 400, 360, 0, 0, 85, 82, 57, 55);
                // Same clamp as above: correctCount 4 and correctCount2 6 show 0.
                g.drawString((((correctCount -
                        correctCount2) < 0 ? 0 : correctCount -
                        correctCount2) + ""), 480, 280, 36, Color.YELLOW);
                g.drawString(correctCount2 + "", 480, 400, 36, Color.YELLOW);
                g.drawImageAlpha(leftPadSprite, gridWidth, gridHeight, alphaFade);
                g.drawImageAlpha(rightPadSprite, gridWidth - 110,
                        gridHeight + 80, alphaFade);
                g.drawImageAlpha(backgroundSprite, markerWidth,
                        markerHeight, alphaFadeBack);
            }

            g.drawImageAlpha(currentSound, timer, countdown, boardOffset);

            // Messages of 48 or more characters are cut at findSpaceIndex, which must return an
            // index from 0 to the length for substring to succeed. The second line is drawn 25 px
            // below the first.
            if (message.length() >= 48) {
                // Long messages are split over two lines
                pageWidth = findSpaceIndex(message);
                g.drawText(message.substring(0, pageWidth), 80,
                        buttonOffset - 5, 24, textColor, hitCount);
                g.drawText(message.substring(pageWidth), 80,
                        buttonOffset + 20, 24, textColor, hitCount);
            } else {
                // Shorter messages wider than 550 px are drawn with drawFittedText at size 21 from
                // x 82 instead of at textSize.
                if (measureTextWidth(message, g) > 550) {
                    g.drawText(message, 82,
                            buttonOffset, 21, textColor, hitCount);
                } else {
                    g.drawText(message, displayDuration,
                            buttonOffset, textSize, textColor, hitCount);
                }
            }

            // Sprite frames are drawn over the message text and under the quiz markers and panels
            // that follow.
            com.belrevex.realpianoteacher.utils.graphics.SpriteFrameDrawer.
                    drawSpriteFrames(lastValue, stageIndex, g, correctCount, timer, countdown);

            if (lastValue == 4 && (stageIndex == 5 || stageIndex == 9 ||
                    stageIndex == 11 || stageIndex == 13)) {
                g.drawImage(previousMode, cursorY2, keyboardWidth);

                if (stageIndex == 5) {
                    g.drawLabel(AppContext.resources.getString(R.string.what_number_of_counts),
                            68, 245, 21, Color.BLACK);
                    // hitCount2 picks the arrow position. Values without a case draw nothing, and
                    // case 8 falls into default, which only breaks.
                    switch (hitCount2) {

                        case 0:
                            g.drawImage(SlotHolder.arrowMarker, 40, 320);
                            break;
                        case 1:
                            g.drawImage(SlotHolder.arrowMarker, 122, 318);
                            break;
                        case 2:
                            g.drawImage(SlotHolder.arrowMarker, 211, 318);
                            break;
                        case 3:
                            g.drawImage(SlotHolder.arrowMarker, 292, 318);
                            break;
                        case 4:
                            g.drawImage(SlotHolder.arrowMarker, 365, 318);
                            break;
                        case 5:
                            g.drawImage(SlotHolder.arrowMarker, 439, 318);
                            break;
                        case 6:
                            g.drawImage(SlotHolder.arrowMarker, 510, 318);
                            break;
                        case 7:
                            g.drawImage(SlotHolder.arrowMarker, 598, 318);
                            break;
                        case 8:
                            g.drawImage(SlotHolder.arrowMarker, 666, 318);
                        default:
                            break;
                    }
                } else if (stageIndex == 9) {
                    g.drawLabel(AppContext.resources.getString(R.string.add_one_g),
                            7, 235, 18, Color.BLACK);
                    // Values of hitCount2 other than 0 to 3 draw no arrow.
                    switch (hitCount2) {
                        case 0:
                            g.drawImage(SlotHolder.arrowMarker, 297, 294);
                            break;
                        case 1:
                            g.drawImage(SlotHolder.arrowMarker, 535, 294);
                            break;
                        case 2:
                            g.drawImage(SlotHolder.arrowMarker, 716, 318);
                            break;
                        case 3:
                            g.drawImage(SlotHolder.arrowMarker, 700, 318);
                        default:
                            break;
                    }
                } else if (stageIndex == 11) {
                    g.drawLabel(AppContext.resources.getString(R.string.add_one_c),
                            7, 235, 18, Color.BLACK);
                    switch (hitCount2) {
                        case 0:
                            g.drawImage(SlotHolder.circleMarker, 248, 230);
                            break;
                        case 1:
                            g.drawImage(SlotHolder.circleMarker, 530, 230);
                            break;
                        case 2:
                            g.drawImage(SlotHolder.arrowMarker, 670, 318);
                            break;
                        case 3:
                            g.drawImage(SlotHolder.arrowMarker, 700, 318);
                        default:
                            break;
                    }
                } else if (stageIndex == 13) {
                    g.drawLabel(AppContext.resources.getString(R.string.add_one_f),
                            7, 235, 18, Color.BLACK);
                    switch (hitCount2) {
                        case 0:
                            g.drawImage(SlotHolder.arrowMarker, 216, 280);
                            break;
                        case 1:
                            g.drawImage(SlotHolder.arrowMarker, 530, 280);
                            break;
                        case 2:
                            g.drawImage(SlotHolder.arrowMarker, 720, 280);
                            break;
                        case 3:
                            g.drawImage(SlotHolder.arrowMarker, 700, 280);
                        default:
                            break;
                    }
                }

                // isMoving 1 shows the correct icon and 2 shows the wrong icon.
                if (isMoving == 1) {
                    g.drawScaledImage(SlotHolder.correctIcon, 598, 395, 0, 0, 120, 95, 94, 75);
                } else if (isMoving == 2) {
                    g.drawScaledImage(SlotHolder.wrongIcon, 598, 395, 0, 0, 85, 82, 65, 63);
                } else if ((stageIndex == 7 || stageIndex == 8)) {
                    g.drawImage(SlotHolder.arrowMarker, 370, 201);
                    g.drawImage(SlotHolder.arrowMarker, 680, 201);
                }
            } else if (lastValue == 5 && (stageIndex == 5 || stageIndex == 7
                    || stageIndex == 10 || stageIndex == 12
                    || stageIndex == 17 || stageIndex == 19)) {
                g.drawImage(previousMode, cursorY2, keyboardWidth);

                if (stageIndex == 5 || stageIndex == 10 || stageIndex == 17) {
                    g.drawLabel(AppContext.resources.getString(R.string.name_notes_below),
                            170, 247, 35, Color.BLACK);
                } else if (stageIndex == 7 || stageIndex == 12 || stageIndex == 19) {
                    g.drawLabel(AppContext.resources.getString(R.string.number_notes_below),
                            170, 247, 35, Color.BLACK);
                }
                // This applies to all six lesson 5 stages. Cases 10 and 11 move up to y 200, and
                // other values draw no circle.
                switch (hitCount2) {
                    case 0:
                        g.drawImage(SlotHolder.circleMarker, 153, 235);
                        break;
                    case 1:
                        g.drawImage(SlotHolder.circleMarker, 215, 235);
                        break;
                    case 2:
                        g.drawImage(SlotHolder.circleMarker, 280, 235);
                        break;
                    case 3:
                        g.drawImage(SlotHolder.circleMarker, 346, 225);
                        break;
                    case 4:
                        g.drawImage(SlotHolder.circleMarker, 425, 235);
                        break;
                    case 5:
                        g.drawImage(SlotHolder.circleMarker, 488, 235);
                        break;
                    case 6:
                        g.drawImage(SlotHolder.circleMarker, 556, 235);
                        break;
                    case 7:
                        g.drawImage(SlotHolder.circleMarker, 623, 235);
                        break;
                    case 8:
                        g.drawImage(SlotHolder.circleMarker, 702, 235);
                        break;
                    case 9:
                        g.drawImage(SlotHolder.circleMarker, 760, 235);
                        break;
                    case 10:
                        g.drawImage(SlotHolder.circleMarker, 627, 200);
                        break;
                    case 11:
                        g.drawImage(SlotHolder.circleMarker, 710, 200);
                    default:
                        break;
                }

                // Same correct and wrong feedback as lesson 4, placed at x 650 instead of 598.
                if (isMoving == 1) {
                    g.drawScaledImage(SlotHolder.correctIcon, 650, 395, 0, 0, 120, 95, 94, 75);
                } else if (isMoving == 2) {
                    g.drawScaledImage(SlotHolder.wrongIcon, 650, 395, 0, 0, 85, 82, 65, 63);
                }
            }

            // lessonStep selects chart 0 or 1, and any other value draws neither chart nor locks.
            if (isCompleteFlag) {
                if (menuPage == 0) {
                    g.drawImage(SlotHolder.stepOneChart, 274, 185);
                } else if (menuPage == 1) {
                    g.drawImage(SlotHolder.stepTwoChart, 274, 185);
                }
                // A lock icon is drawn over each chart cell whose AppContext flag is false.
                if (menuPage == 0) {
                    if (!AppContext.lesson5Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 355, 423);
                    if (!AppContext.lesson6Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 470, 423);
                    if (!AppContext.lesson7Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 590, 244);
                    if (!AppContext.lesson7Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 590, 244);
                    if (!AppContext.lesson8Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 720, 244);
                    if (!AppContext.lesson9Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 590, 327);
                    if (!AppContext.lesson10Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 720, 327);
                    if (!AppContext.lesson11Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 585, 423);
                } else if (menuPage == 1) {
                    if (!AppContext.lesson12Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 355, 244);
                    if (!AppContext.lesson13Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 470, 244);
                    if (!AppContext.lesson14Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 355, 327);
                    if (!AppContext.lesson15Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 470, 327);
                    if (!AppContext.lesson16Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 470, 423);
                    if (!AppContext.lesson17Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 590, 244);
                    if (!AppContext.lesson18Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 720, 244);
                    if (!AppContext.lesson19Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 590, 327);
                    if (!AppContext.lesson20Unlocked)
                        g.drawImage(SlotHolder.lockIcon, 720, 327);
                }
            }

            // The side panels are drawn after the lesson content so they cover its edges.
            g.drawImage(SlotHolder.leftPanel, -8, 106);
            g.drawImage(SlotHolder.rightPanel, 590, 106);

            // These lesson and stage pairs each come one stage before a score-board stage above,
            // except that lesson 6 pairs 12 with 13 and 17 with 18.
            if ((lastValue == 6 && (stageIndex == 12 || stageIndex == 17))
                    || (lastValue == 7 && stageIndex == 8)
                    || (lastValue == 8 && (stageIndex == 7 || stageIndex == 11))
                    || (lastValue == 9 && stageIndex == 10)
                    || (lastValue == 10 && stageIndex == 19)) {
                if (isPhaseB) {
                    if (AppContext.showFeedbackIcons)
                        g.drawImageAlpha(SlotHolder.correctIcon, offsetX, offsetY, alphaLevel);
                    // Four noteDots are scaled from 42x42 to noteSize and placed in a diamond
                    // around the cursor, at offsets (+20,0), (-10,+20), (+50,+20) and (+20,+40).
                    g.drawScaledImage(SlotHolder.noteDot, cursorX + 20, cursorY, 0, 0,
                            42, 42, noteSize, noteSize);
                    g.drawScaledImage(SlotHolder.noteDot, cursorX - 10, cursorY + 20, 0, 0,
                            42, 42, noteSize, noteSize);
                    g.drawScaledImage(SlotHolder.noteDot, cursorX + 50, cursorY + 20, 0, 0,
                            42, 42, noteSize, noteSize);
                    g.drawScaledImage(SlotHolder.noteDot, cursorX + 20, cursorY + 40, 0, 0,
                            42, 42, noteSize, noteSize);
                } else if (isPhaseC) {
                    if (AppContext.showFeedbackIcons)
                        g.drawImageAlpha(SlotHolder.wrongIcon, offsetX, offsetY, alphaLevel);
                    // Each expect flag circles one of the first five white keys, at x 0, 81, 161,
                    // 242 and 320.
                    if (expectC)
                        g.drawImage(SlotHolder.circleMarker, 0, 260);
                    if (expectD)
                        g.drawImage(SlotHolder.circleMarker, 81, 260);
                    if (expectE)
                        g.drawImage(SlotHolder.circleMarker, 161, 260);
                    if (expectF)
                        g.drawImage(SlotHolder.circleMarker, 242, 260);
                    if (expectG)
                        g.drawImage(SlotHolder.circleMarker, 320, 260);
                }
            }
        }
    }

    @Override
    public void start() {
        try {
            // isLoaded is cleared after restarting, so a second resume without a pause does not
            // call start again.
            if (isLoaded) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    isLoaded = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void update(float deltaTime) {
        // Cancelling on every update means the first frame of this screen closes a loading dialog
        // left showing.
        if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }

        List<Layout.Bounds> touchEvents = host.getLayout().getButtons();
        processTouches(touchEvents, deltaTime);
    }

    private boolean isHarmonicVisible;
    /**
     * The record button's choices: the sound is recorded (the next tap stops it), or the played
     * keys are logged (the next tap saves them as a "lesson" recording).
     */
    private final Runnable soundRecording = new Runnable() {
        @Override
        public void run() {
            isPaused = true;
        }
    };
    private final Runnable keyRecording = new Runnable() {
        @Override
        public void run() {
            isKeyLogging = true;
        }
    };

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // These are cleared and the player reset on every completion, even when the guard below
        // returns early.
        pendingAsset = null;
        lessonFileDescriptor = null;
        // This resets the player passed in, which shadows the mediaPlayer field.
        mediaPlayer.reset();

        // Once set, later completions return here after the reset, so each prompt is queued at
        // most once until audioFinished is cleared.
        if (audioFinished) return;
        audioFinished = true;

        // The mp3 names match the R.string prompts that draw shows for the same lesson and
        // stage, so audio and on-screen text stay paired.
        if (lastValue == 4) {
            switch (stageIndex) {
                case 5:
                    loadLessonFile("what_number_of_counts.mp3");
                    playSound(1);
                    break;
                case 9:
                    loadLessonFile("add_one_g.mp3");
                    playSound(1);
                    break;
            }
        } else if (lastValue == 5) {
            switch (stageIndex) {
                case 5:
                case 10:
                case 17:
                    loadLessonFile("name_notes_below.mp3");
                    playSound(1);
                    break;
                case 7:
                case 12:
                case 19:
                    loadLessonFile("number_notes_below.mp3");
                    playSound(1);
                    break;
            }
        }
    }

    private int cursorX;
    private boolean isNoteFadingOut;
}
