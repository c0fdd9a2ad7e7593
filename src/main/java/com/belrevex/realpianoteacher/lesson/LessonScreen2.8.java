package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;

public class LessonScreen2 extends MidiInput {
	PianoSoundPlayer audioSettings;
	public MediaPlayer mediaPlayer;
	PlayerControls listener;
	FileDescriptor descriptorSecondary;
	String audioFileName = "";
	private Sized currentImage;
	Activity activity;
	private Sized backgroundImage;
	private Sized background;
	private Sized currentBackground;
	Sized currentLesson;
	private int altFrameIndex = 0;
	private boolean isWaitingInput;
	boolean isPlaying;
	/**
	 * Read from SlotHolder once, when the instance is created.
	 */
	private Sized defaultNote = SlotHolder.defaultNote;
	private boolean fourthPassCallbackSent;
	private boolean muteRequested;
	private boolean blockTwoStarted;
	boolean buttonPressed;
	boolean finished;
	private int comboCount;
	private int idleTimer;
	private int keyOffset;
	private boolean hasLyricUnlock;
	private boolean finaleStarted;
	private boolean endStarted;
	private int slideOffset;
	private int idleFrames;
	boolean callbackSent;
	AssetFileDescriptor assetFdPrimary;
	ArrayList<Sized> pendingNotes = new ArrayList<>(6);
	private int scrollOffset;
	private int lessonMode;
	private int baseY;
	private boolean hasTempoUnlock;
	private int alpha;
	private String titleText = "";
	private int boardWidth;
	private int boardHeight;
	private int animSpeed;
	private boolean buffering;
	private int hintY;
	private boolean hasHeadphones;
	boolean exitPending;
	private int cursorX2;
	private int cursorY2;
	private int cursorPosition;
	private boolean cursorAtPos1;
	AssetFileDescriptor assetFdSecondary;
	private boolean active;
	private int cursorY1;
	private int colorR;
	private int colorG;
	private int colorB;
	File audioFile;
	private boolean canUnlockAuraLee;
	FileDescriptor fileDescriptor;
	public static boolean altHintShown;
	private boolean hasRhythmUnlock;
	private boolean hasMelodyUnlock;

	private void playWarmup() {

		// Only tempoMode 0 picks the base file; every other value picks the 115 variant.
		if (LessonSettings.tempoMode == 0) {
			openAssetSong("songs/rh_warmup_joyful_praise_60.ogg");
		} else {
			openAssetSong("songs/rh_warmup_joyful_praise_60_115.ogg");
		}

	}

	/**
	 * Any failure is swallowed after the reset, so assetFdSecondary then keeps whatever it held
	 * before.
	 */
	private void openAssetSong(String s) {
		try {
			mediaPlayer.reset();
			assetFdSecondary = activity.getAssets().openFd(s);

		} catch (Exception e) {
		}
	}
	/**
	 * Resets the player before the empty check, so an empty name still stops playback but leaves
	 * the descriptors and altHintShown as they were.
	 */
	private void prepareStoredTrack(String song) {
		mediaPlayer.reset();
		if (song.equals("")) {
			return;
		}
		File file = new File(UnlockLesson.currentSongsDir + "/"+ song );
		audioFileName = song;
		// Both descriptors are cleared first, so a missing file never leaves a stale descriptor
		// from the previous song.
		fileDescriptor= null;
		descriptorSecondary = null;
		if (!file.exists()) {
			// altHintShown is static, so this flag is shared by every LessonScreen2 instance.
			altHintShown = true;
				// Only a missing stored track sets hasHeadphones and pushes lessonMode to the
				// listener; the language-dir lookup below does neither.
				hasHeadphones = true;
				listener.setMode(lessonMode);
		} else if (file.exists()) {
			altHintShown = false;
			try {
					descriptorSecondary = (new FileInputStream(file)).getFD();

			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Failures are swallowed and assetFdPrimary keeps its earlier value; the player is not reset
	 * here.
	 */
	private void openAssetFile(String s) {
		try {
			assetFdPrimary = activity.getAssets().openFd(s);

		} catch (Exception e) {
		}
	}

	/**
	 * Unlike prepareStoredTrack, this does not reset the player, and an empty name returns before
	 * any field changes.
	 */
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
				fileDescriptor = (new FileInputStream(audioFile)).getFD();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * The board size, alpha and speed are reset and cursorPosition advances on every call, even
	 * when nothing is playing.
	 */
	private void pausePlayback() {
		blockTwoStarted = false;
		active = true;
		cursorPosition += 1;
		listener.resetControls();
		boardWidth = 450;
		boardHeight = 300;
		alpha = 255;
		animSpeed = 0;
		if (isPlayingState()) {
			try {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					// isPlaying is set only when a pause actually happened, which requires both
					// isPlayingState() and an active, non-null player.
					isPlaying = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// Key handlers: each plays its note, logs the key name and updates the lesson.

	@Override
	public void onB6() {
		audioSettings.noteOn95();
		logEvent("b6");
		onMiddleKeyPressed();
	}

	@Override
	public void onB7() {
		audioSettings.noteOn107();
		logEvent("b7");
		onMiddleKeyPressed();
	}

	@Override
	public void onC1() {
		audioSettings.noteOn24();
		logEvent("c1");
		advanceLesson();
	}

	/**
	 * Each "Lil" key plays one note number above its natural key, for example c1 is 24 and cLil1
	 * is 25. The C-side ones go to onTick instead of advanceLesson.
	 */
	@Override
	public void onCLil1() {
		audioSettings.noteOn25();
		logEvent("cLil1");
		onTick();
	}

	@Override
	public void onC2() {
		audioSettings.noteOn36();
		logEvent("c2");
		advanceLesson();
	}

	@Override
	public void onCLil2() {
		audioSettings.noteOn37();
		logEvent("cLil2");
		onTick();
	}

	@Override
	public void onC3Far() {
		audioSettings.noteOn48();
		logEvent("c3far");
		advanceLesson();
	}

	@Override
	public void onCLil3() {
		audioSettings.noteOn49();
		logEvent("cLil3");
		onTick();
	}

	@Override
	public void onC4Far() {
		audioSettings.noteOn60();
		logEvent("c4far");
		advanceLesson();
	}

	@Override
	public void onCLil4() {
		audioSettings.noteOn61();
		logEvent("cLil4");
		onTick();
	}

	@Override
	public void onC5Far() {
		audioSettings.noteOn72();
		logEvent("c5far");
		advanceLesson();
	}

	@Override
	public void onCLil5() {
		audioSettings.noteOn73();
		logEvent("cLil5");
		onTick();
	}

	@Override
	public void onC6Far() {
		audioSettings.noteOn84();
		logEvent("c6far");
		advanceLesson();
	}

	@Override
	public void onCLil6() {
		audioSettings.noteOn85();
		logEvent("cLil6");
		onTick();
	}

	@Override
	public void onC7Far() {
		audioSettings.noteOn96();
		logEvent("c7far");
		advanceLesson();
	}

	@Override
	public void onG1() {
		audioSettings.noteOn31();
		logEvent("g1");
		processResultT1();
	}

	/**
	 * The G-side "Lil" keys go to onIdleCheckB instead of processResultT1.
	 */
	@Override
	public void onGLil1() {
		audioSettings.noteOn32();
		logEvent("gLil1");
		onIdleCheckB();
	}

	@Override
	public void onG2() {
		audioSettings.noteOn43();
		logEvent("g2");
		processResultT1();
	}

	@Override
	public void onGLil2() {
		audioSettings.noteOn44();
		logEvent("gLil2");
		onIdleCheckB();
	}

	@Override
	public void onG3() {
		audioSettings.noteOn55();
		logEvent("g3");
		processResultT1();
	}

	@Override
	public void onGLil3() {
		audioSettings.noteOn56();
		logEvent("gLil3");
		onIdleCheckB();
	}

	@Override
	public void onG4() {
		audioSettings.noteOn67();
		logEvent("g4");
		processResultT1();
	}

	@Override
	public void onGLil4() {
		audioSettings.noteOn68();
		logEvent("gLil4");
		onIdleCheckB();
	}

	@Override
	public void onG5() {
		audioSettings.noteOn79();
		logEvent("g5");
		processResultT1();
	}

	@Override
	public void onGLil5() {
		audioSettings.noteOn80();
		logEvent("gLil5");
		onIdleCheckB();
	}

	@Override
	public void onG6() {
		audioSettings.noteOn91();
		logEvent("g6");
		processResultT1();
	}

	@Override
	public void onGLil6() {
		audioSettings.noteOn92();
		logEvent("gLil6");
		onIdleCheckB();
	}

	@Override
	public void onF7() {
		audioSettings.noteOn103();
		logEvent("f7");
		processResultT1();
	}

	@Override
	public void onGLil7() {
		audioSettings.noteOn104();
		logEvent("gLil7");
		onIdleCheckB();
	}

}
