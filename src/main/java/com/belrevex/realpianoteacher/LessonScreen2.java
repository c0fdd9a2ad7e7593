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

// Lesson screen: plays the lesson MIDI files, animates the falling notes and
// records the pressed keys so a lesson can be saved as a recording.
public class LessonScreen2 extends Updatable implements MediaPlayer.OnCompletionListener {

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
	boolean isLane1;
	float pointerY;
	boolean isLane2;
	AssetFileDescriptor pendingAsset;
	boolean isLane3;
	boolean isLane4;
	boolean isLane5;
	boolean isLane6;
	boolean isLane7;
	boolean isLane8;
	boolean isLane9;
	boolean isLane10;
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
	File midiFile;
	boolean isReady;
	private boolean isFadingIn;
	private boolean isFadingOut;
	private int fadeAlpha;
	private int fadeTimer;
	String fileName = "";
	String folderName = "";
	private int frameIndex = 0;
	ArrayList<Sized> animFrames = new ArrayList<Sized>(6);
	private Sized currentMode = SlotHolder.modeButton;
	ArrayList<Sized> availableModes = new ArrayList<Sized>(2);
	float totalElapsedSeconds = 0.0f;
	private int menuOffset = 40;
	private String lessonTitle = "";
	private String message = "";
	private String hintText = "";
	private float textSize = 30.0f;
	private int textColor = Color.BLACK;

	PlayerControls adManager;
	Activity hostActivity;
	PianoSoundPlayer audioEngine;
	SharedPreferences prefs;
	public MediaPlayer mediaPlayer;
	boolean isSoundOn;
	boolean isNoteSounding;
	boolean isLoaded;
	boolean isAutoPlay;
	boolean isKeyboardEnabled;

	// ---- Key Logger ----
	RecordingDatabase recorder;
	StringBuilder keyLog;
	float timerLabel;

	private int noteIndex;
	private int stepCount;
	private int boardOffset;
	private int scrollBgX;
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
	private Sized current;
	private int stageIndex;
	int totalLessons;
	private boolean needsInit;
	private int hintX;
	private int hintY;
	private int countdown;
	private int offsetX;
	private int offsetY;
	private int laneX;
	private int noteTop;
	private int counterLimit;
	private int holdTime;
	private int alphaLevel;
	private Sized activeNoteImage;
	private Sized idleNoteImage;
	private boolean isPhaseA;
	private boolean advanceD;
	private boolean advanceE;
	private boolean advanceF;
	private boolean advanceG;
	private boolean advanceH;
	private boolean isPhaseB;
	private boolean isPhaseC;
	private int timer;
	private int timerReset;
	private int hitCount2;
	private int correctCount;
	private int correctCount2;
	long startTime;
	private int lessonNumber;
	private int keyboardY;
	private int keyboardHeight;
	private boolean introDone;
	private boolean keyboardTipDone;
	private boolean scrollTipDone;
	private boolean swipeTipDone;
	private boolean replayTipDone;
	private boolean speedTipDone;
	private boolean recordTipDone;
	private boolean chordTipDone;
	private boolean scaleTipDone;
	private boolean rhythmTipDone;
	private Sized currentFrame;
	private int leftAlpha;
	private int rightAlpha;
	private int leftPadX;
	private int leftPadY;
	private int rightPadX;
	private int rightPadY;
	Sized backgroundSprite;
	Sized leftPadSprite;
	Sized rightPadSprite;
	Random random;

	public LessonScreen2(Scene scene) {

		super(scene);

		// The scene must be both a PlayerControls and an Activity, otherwise these casts throw
		// ClassCastException.
		adManager = (PlayerControls) scene;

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
		scrollBgX = 0;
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
		current = SlotHolder.lessonPage4;
		stageIndex = adManager.getStageIndex();
		totalLessons = adManager.getTotalLessons();
		needsInit = true;
		hintX = 260;
		hintY = 280;
		countdown = 600;
		offsetX = 450;
		offsetY = 300;
		laneX = -100;
		noteTop = 250;
		counterLimit = 42;
		holdTime = 140;
		alphaLevel = 255;
		activeNoteImage = SlotHolder.noteActive;
		idleNoteImage = SlotHolder.noteIdle;
		isPhaseA = false;
		advanceD = false;
		advanceE = false;
		advanceF = false;
		advanceG = false;
		advanceH = false;
		isPhaseB = false;
		isPhaseC = false;
		timer = 805;
		timerReset = 600;
		hitCount2 = 0;
		correctCount = 0;
		correctCount2 = 0;
		availableModes.add(SlotHolder.modeButton);
		availableModes.add(SlotHolder.modeButtonAlt);
		startTime = 0L;

		// A lesson picked from the menu always starts at stage 1, overriding the stage reported by
		// the controls.
		if (LessonsMenuActivity.lessonSelected) {
			lessonNumber = LessonsMenuActivity.selectedLesson;
			stageIndex = 1;
		} else {
			lessonNumber = adManager.getLessonNumber();
		}

		// Lesson 4 stages 9, 11 and 13 sit the keyboard higher (390 instead of 415); lessons other
		// than 4 and 5 leave keyboardY at 0.
		if (lessonNumber == 4) {
			if (stageIndex != 9 && stageIndex != 11 && stageIndex != 13) {
				keyboardY = 415;
			} else {
				keyboardY = 390;
			}
		} else if (lessonNumber == 5) {
			keyboardY = 400;
		}
		keyboardHeight = 175;
		adManager.initLessonScreen();

		// Lesson parts that use one of the special layouts
		if (lessonNumber == 6) {
			if (stageIndex == 12) {
				advanceD = true;
			} else if (stageIndex == 17) {
				advanceH = true;
			}
		} else if (lessonNumber == 7) {
			if (stageIndex == 8) {
				advanceG = true;
			}
		} else if (lessonNumber == 8) {
			if (stageIndex == 7) {
				advanceG = true;
			} else if (stageIndex == 11) {
				advanceD = true;
			}
		} else if (lessonNumber == 9) {
			if (stageIndex == 10) {
				advanceF = true;
			}
		} else if (lessonNumber == 10 && stageIndex == 19) {
			advanceD = true;
		}

		introDone = adManager.isIntroDone();
		keyboardTipDone = adManager.isKeyboardTipDone();
		scrollTipDone = adManager.isScrollTipDone();
		swipeTipDone = adManager.isSwipeTipDone();
		adManager.isPlayTipDone();
		adManager.isListenTipDone();
		replayTipDone = adManager.isReplayTipDone();
		speedTipDone = adManager.isSpeedTipDone();
		recordTipDone = adManager.isRecordTipDone();
		chordTipDone = adManager.isChordTipDone();
		scaleTipDone = adManager.isScaleTipDone();
		rhythmTipDone = adManager.isRhythmTipDone();
		metronomeTipDone = adManager.isMetronomeTipDone();
		handsTipDone = adManager.isHandsTipDone();
		noteNamesTipDone = adManager.isNoteNamesTipDone();
		showMetronomeTip = false;
		showHandsTip = false;
		showNoteNamesTip = false;
		pedalTipDone = adManager.isPedalTipDone();
		tempoTipDone = adManager.isTempoTipDone();
		settingsTipDone = adManager.isSettingsTipDone();
		showPedalTip = false;
		showTempoTip = false;
		showLoopTip = false;
		showSettingsTip = false;
		loopTipDone = adManager.isLoopTipDone();

		currentFrame = SlotHolder.animFrame1;
		animFrames.add(currentFrame);
		animFrames.add(SlotHolder.animFrame2);
		animFrames.add(SlotHolder.animFrame3);
		animFrames.add(SlotHolder.animFrame4);

		// This list covers every stage that sets a special layout flag above, plus a few more that
		// only need this preparation.
		if ((lessonNumber == 6 && (stageIndex == 8 || stageIndex == 12 || stageIndex == 17))
				|| (lessonNumber == 7 && (stageIndex == 6 || stageIndex == 8 || stageIndex == 14))
				|| (lessonNumber == 8 && (stageIndex == 4 || stageIndex == 7 || stageIndex == 11))
				|| (lessonNumber == 9 && (stageIndex == 4 || stageIndex == 10))
				|| (lessonNumber == 10 && stageIndex == 19)) {
			adManager.prepareSpecialLesson();
		}

		leftAlpha = 255;
		rightAlpha = 255;
		leftPadX = 320;
		leftPadY = 480;
		rightPadX = 300;
		rightPadY = 480;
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
		noteTop = 250;
		counterLimit = 42;

		// If several lane flags are set, the last matching check wins; if none of these is set,
		// laneX keeps its previous value.
		if (isLane1) {
			laneX = 0;
		}
		if (isLane2) {
			laneX = 81;
		}
		if (isLane3) {
			laneX = 161;
		}
		if (isLane4) {
			laneX = 242;
		}
		if (isLane5) {
			laneX = 320;
		}
		if (isLane8) {
			laneX = 562;
		}
		if (isLane9) {
			laneX = 640;
		}
		if (isLane10) {
			laneX = 720;
		}
	}

	private void restartPlayback() {
		lessonFileDescriptor = null;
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
				// The stream is not closed here because closing it would invalidate the descriptor
				// handed to the player.
				@SuppressWarnings("resource")
				FileInputStream fis = new FileInputStream(midiFile);
				lessonFileDescriptor = fis.getFD();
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
		adManager.onNoteFinished();
		offsetX = 450;
		offsetY = 300;
		alphaLevel = 255;
		holdTime = 0;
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
		advanceD = false;
		advanceE = false;
		advanceF = false;
		advanceG = false;
		advanceH = false;
	}

	private void updateBoardOffset(int lessonId) {
		// Lesson 1 uses the offset from stage 6 onward except stages 22-24, 27-30, 34 and 43;
		// lesson 2 everywhere except 18 and 20; every other lesson always. Excluded stages keep
		// the previous offset rather than 0.
		if (lessonNumber == 1) {
			if (stageIndex >= 6
					&& (stageIndex < 22 || stageIndex > 24)
					&& (stageIndex < 27 || stageIndex > 30)
					&& stageIndex != 34 && stageIndex != 43) {
				boardOffset = 80;
			}
		} else if (lessonNumber == 2) {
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
			if (scrollBgX < -600) {
				// The float step is truncated into the int by the compound assignment: at dt 0.016
				// it adds 11.2, so -800 becomes -788.
				scrollBgX += dt * 700;
			} else {
				scrollBgX = -600;
				advancePendingB = false;
				if (current == SlotHolder.lessonPage2) {
					current = SlotHolder.lessonPage1;
					enterStateOne();
				} else if (current == SlotHolder.lessonPage3) {
					current = SlotHolder.lessonPage2;
					enterStateTwo();
				} else if (current == SlotHolder.lessonPage4) {
					current = SlotHolder.lessonPage3;
					enterStateThree();
				} else if (current == SlotHolder.lessonPage5) {
					current = SlotHolder.lessonPage4;
					enterStateFour();
				} else if (current == SlotHolder.lessonPage6) {
					current = SlotHolder.lessonPage5;
					enterStateFive();
				}
			}
		} else if (advancePendingA) {
			if (scrollBgX > -300) {
				scrollBgX -= dt * 900;
			} else {
				scrollBgX = -300;
				advancePendingA = false;
				if (current == SlotHolder.lessonPage5) {
					current = SlotHolder.lessonPage6;
					enterStateSix();
				} else if (current == SlotHolder.lessonPage4) {
					current = SlotHolder.lessonPage5;
					enterStateFive();
				} else if (current == SlotHolder.lessonPage3) {
					current = SlotHolder.lessonPage4;
					enterStateFour();
				} else if (current == SlotHolder.lessonPage2) {
					current = SlotHolder.lessonPage3;
					enterStateThree();
				} else if (current == SlotHolder.lessonPage1) {
					current = SlotHolder.lessonPage2;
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
			adManager.showMessage(AppContext.context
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
				+ " " + lessonNumber + " - " + label;
		recorder.openDatabase();
		recorder.insertRecord(recordName, notes, stamp, "lesson",
				AppContext.context
						.getString(R.string.acoustic_virtual), null, "0",
				"0", "");
		recorder.closeDatabase();

		adManager.onRecordingSaved(recordName, stamp, notes);
		// The log is cleared only after the record is in the database, so a failure above keeps
		// the keys for another try.
		keyLog.setLength(0);

		adManager.addRecording(recordName, notes, AppContext.context
				.getString(R.string.acoustic_virtual), "lesson", null, 0L, 0L, 0.0f);

	}
}
