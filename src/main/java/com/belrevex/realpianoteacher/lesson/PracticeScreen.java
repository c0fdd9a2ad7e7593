/*
 * Runs the practice screen of the scheduled lessons. Each update call takes the layout's touch
 * events and sounds piano notes through PianoSoundPlayer in the selected octave. It then runs the
 * current lesson's step table and animates the intro, octave slides, song sheet and result panel,
 * and present draws from the same fields. Touches and the keyN note callbacks share one scoring
 * path: onKeyC to onKeyHighE compare the key's letter with the five cue flags, count hits and
 * misses, pick the next cue and end a song at a fixed count, while every other key counts as a
 * miss during a song. Scoring also pauses and resumes the backing MediaPlayer, and recordKeyEvent
 * feeds the key log that saveRecording stores in RecordingDatabase. The constructor sets
 * lessonSet, stepIndex and a song's first cue before the first frame, and lesson 3 step 19 and
 * lesson 4 replace this input with a LessonPlayer.
 */
package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.LessonScene2;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.activities.LessonsSongs;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;
import com.belrevex.realpianoteacher.utils.graphics.NoteHintDrawer;

import app.piano.core.GameScene;
import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.BitmapSprite;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Practice screen for the scheduled piano lessons.
 */
public class PracticeScreen extends MidiInput {
	/**
	 * Seconds each intro animation frame stays on screen: the accumulator in handleTouchEvents
	 * moves to the next of the four frames every 0.08 s, about 12.5 frames a second.
	 */
	public static float FALL_SPEED=0.08F;
	/**
	 * Seconds per frame of the two-frame record-button blink shown while recording or playing
	 * back; two frames of 0.2 s give 2.5 full blinks a second.
	 */
	public static float SCROLL_SPEED=0.2F;
	/**
	 * System.nanoTime of the last logged key, or 0 when nothing has been logged yet. It is static,
	 * so the constructor and saveRecording reset it, and a new log starts without a gap entry left
	 * over from an earlier one.
	 */
	static long lastEventNanos;
	/**
	 * Set when the record options chose sound recording; the next press of the record button
	 * clears it through controls.setOptions instead of saving a key log.
	 */
	public static boolean recordingPending;
	/**
	 * True while key presses are appended to keyLog; recordKeyEvent ignores every key while it is
	 * false.
	 */
	public static boolean recording;
	/**
	 * Also makes the record button blink; a press of the record button clears it and stops
	 * playback through controls.stopPlayback.
	 */
	public static boolean playingBack;
	public static boolean startEnabled;

	// song sheet pages already shown in the current song
	public static boolean firstPromptDone;
	/**
	 * Set once the third right-hand warm-up page is showing. Together with firstPromptDone it
	 * decides which page comes next when the sheet scrolls off, and the steps around the song
	 * clear both, so a retry starts on page 1.
	 */
	public static boolean secondPromptDone;
	/**
	 * Left-hand counterparts of the two right-hand page flags, used by lesson 2 step 13 and
	 * cleared by steps 12, 14 and 15.
	 */
	public static boolean leftFirstPromptDone;
	public static boolean leftSecondPromptDone;
	/**
	 * Each two-page song needs one flag: false while page 1 shows, true once page 2 has been
	 * swapped in, either because the sheet scrolled off or because the note count jumped to page
	 * 2.
	 */
	public static boolean odeToJoyPromptDone;
	public static boolean auraLeePromptDone;
	public static boolean grandStaffPromptDone;
	public static boolean mexicanPromptDone;

	// keys currently held down
	boolean keyCPressed;
	boolean keyDPressed;
	boolean keyEPressed;
	boolean keyFPressed;
	boolean keyGPressed;
	boolean keyAPressed;
	boolean keyBPressed;
	/**
	 * The High flags belong to the upper C, D and E on screen. onNoteHit places sparkles by these
	 * flags and present draws pressed overlays by them, and every release clears all seventeen
	 * pressed flags.
	 */
	boolean keyHighCPressed;
	boolean keyHighDPressed;
	boolean keyHighEPressed;
	boolean keyCSharpPressed;
	boolean keyDSharpPressed;
	boolean keyFSharpPressed;
	boolean keyGSharpPressed;
	boolean keyASharpPressed;
	boolean keyHighCSharpPressed;
	boolean keyHighDSharpPressed;

	/**
	 * Seconds since startNanos, recomputed on each intro frame to decide when the title appears
	 * (after 1.3 s) and when the intro sprite leaves (after 2.6 s).
	 */
	float elapsedSeconds;
	/**
	 * Correct-note count of the finished song, copied from correctCount when the song ends. The
	 * result panel and the share text show scoreTotal minus missTotal, floored at 0.
	 */
	private int scoreTotal;
	/**
	 * Wrong-note count of the finished song; more than 2 selects the try-again panel.
	 */
	private int missTotal;
	/**
	 * Slide requests that end in octave 1 (forward) or octave 4 (backward); while either is set,
	 * present also draws the sliding keyboard strip.
	 */
	private boolean pendingForward;
	private boolean pendingBackward;
	/**
	 * Set by pause only when it paused a playing MediaPlayer, so resume restarts only the playback
	 * that pause stopped.
	 */
	boolean resumeOnPlay;
	/**
	 * Set when a miss paused the backing song; the next correct note restarts the song and clears
	 * the flag.
	 */
	private boolean songPausedOnMiss;
	/**
	 * Voice clip opened from assets by loadVoiceAsset; playBackingAudio plays it once, then closes
	 * it and clears the field.
	 */
	AssetFileDescriptor voiceAssetFd;
	/**
	 * Backing song opened from assets. Each loader clears the other kind of source when it opens
	 * its own, and playSongAudio prefers the asset when both are set.
	 */
	AssetFileDescriptor songAssetFd;
	FileDescriptor voiceFileFd;
	FileDescriptor songFileFd;
	/**
	 * Kept open for as long as songFileFd is used, because a descriptor from FileInputStream.getFD
	 * is valid only while its stream stays open; closeSongFiles closes it.
	 */
	FileInputStream songFileStream;
	/**
	 * Index 0 or 1 into blinkSprites, switched every SCROLL_SPEED seconds.
	 */
	private int alternateIndex=0;
	/**
	 * The intro note frames. The cycle wraps with % 4, so adding a frame here also needs that
	 * modulus changed.
	 */
	ArrayList<Sized> cycleSprites;
	/**
	 * Time left over between animation ticks. The intro frame cycle and the record-button blink
	 * both use it, so while both run they draw from the same accumulator.
	 */
	float frameAccum=0f;
	/**
	 * Sprite drawn in place of the record button while a sound recording is pending, keys are
	 * being recorded, or playback runs.
	 */
	private Sized blinkSprite=SlotHolder.recordBlinkFrame1;
	ArrayList<Sized> blinkSprites;
	/**
	 * Set when the intro shows the title, as song name, "-", lesson word and lesson number. It
	 * names saved recordings and shared scores, and it stays empty until the intro reaches that
	 * point.
	 */
	private String songTitle = "";
	/**
	 * Backing-song tag stored with a recording. It is null when the starting step has no backing
	 * song, and saveRecording then stores null.
	 */
	private String recordLabel = null;
	/**
	 * Text that present draws at instructionX, instructionY with instructionSize and textAlpha;
	 * the step tables set it again on every frame.
	 */
	private String instructionText = "";
	private float instructionSize = 30.0F;
	/**
	 * Black for the title and the steps; it turns white once the title rises above y 220 during
	 * the intro.
	 */
	private int textColor = Color.BLACK;

	/**
	 * The scene seen as player controls. The constructor also casts the same scene to Activity, so
	 * the scene must implement both.
	 */
	PlayerControls controls;
	Activity activity;
	PianoSoundPlayer pianoSound;
	public MediaPlayer mediaPlayer;
	/**
	 * Opened just before and closed just after each insert in saveRecording.
	 */
	RecordingDatabase recordingDb;
	/**
	 * Key log in the format written by recordKeyEvent; it is cleared after each successful save.
	 */
	StringBuilder keyLog;
	/**
	 * Milliseconds between the last two logged keys, as a float.
	 */
	float lastEventMs;

	/**
	 * Index 0 to 3 of the intro frame now shown.
	 */
	private int cycleIndex;
	/**
	 * Alpha of the instruction text. It rises by 5 a frame to 255 while stepIndex is above 0, so a
	 * fade-in takes 51 frames.
	 */
	private int textAlpha;
	/**
	 * The same fade for the step sprite.
	 */
	private int spriteAlpha;
	/**
	 * Alpha of the correct/wrong icon. Each note resets it to 255, and it drops towards 50 as the
	 * icon drifts away.
	 */
	private int hintAlpha;
	/**
	 * x of the wide keyboard strip drawn during an octave slide. Slides start at -800 or 0 and
	 * stop at -600 or -300.
	 */
	private int slideX;
	/**
	 * True from the end of the intro slide until the title has moved up; it drives the intro
	 * timeline.
	 */
	private boolean timelineActive;
	/**
	 * Guards controls.unlock so that a locked lesson asks only once per intro; it is cleared when
	 * the intro ends.
	 */
	private boolean promptShown;
	/**
	 * True while the lesson steps run and their text shows. It is false during the intro, so the
	 * step tables return at once.
	 */
	private boolean stepActive;
	/**
	 * True during the first 1.3 s of the timeline, while the intro frames cycle.
	 */
	private boolean countdownActive;
	/**
	 * True while the song title is drawn, from 1.3 s until the title settles at y 138.
	 */
	private boolean titleVisible;
	/**
	 * Read by lesson 3 steps 14 and 19: while set, those steps show the play-again text instead of
	 * moving on.
	 */
	private boolean retryAvailableA;
	private boolean retryAvailableB;
	/**
	 * One-octave slides started by the arrow buttons. updateSlideAnimation ends them and moves
	 * currentPosition one label down (forward) or up (backward).
	 */
	private boolean slidingBackward;
	private boolean slidingForward;
	/**
	 * When set, present draws the lesson menu panel with a lock over each locked lesson.
	 */
	private boolean showHintIcons;
	/**
	 * Set once the result-panel sparkles have risen to y 180; until then the panel's buttons
	 * ignore touches.
	 */
	private boolean handNearTarget;
	/**
	 * True only during the retry button's call to handleLessonStep, so that call restarts the song
	 * even on a good or excellent panel.
	 */
	private boolean forcedRetry;
	/**
	 * Octave the keys sound in. Exactly one flag is true, kept so by the setPosition methods, and
	 * every key handler tests them in order from one to six.
	 */
	boolean positionOne;
	boolean positionTwo;
	boolean positionThree;
	boolean positionFour;
	boolean positionFive;
	boolean positionSix;
	/**
	 * True while an octave chosen on the octave bar slides in; the per-frame slide block in
	 * handleTouchEvents clears it on arrival.
	 */
	private boolean slideActive;
	/**
	 * True after a correct note: present then draws the correct icon and the sparkles over the
	 * key.
	 */
	private boolean animatingHand;
	/**
	 * True after a wrong note: present draws the wrong icon and highlights the expected key.
	 * onNoteHit and pauseSongOnMiss always set this flag and animatingHand to opposite values.
	 */
	private boolean finishedHand;

	// which of the five C-position keys (C, D, E, F, G) is expected next
	private boolean cueA;
	private boolean cueB;
	private boolean cueC;
	private boolean cueD;
	private boolean cueE;

	/**
	 * When true, the song sheet keeps scrolling past x 0 on its own; when false, it stops there
	 * and waits.
	 */
	private boolean pendingCue;

	/**
	 * Octave label sprite of the octave the strip last settled on. Slides compare it by identity
	 * with the SlotHolder labels to choose a direction, and present draws it.
	 */
	private Sized currentPosition;
	// current lesson step
	private int stepIndex;
	/**
	 * True while the intro note sprite slides up from sheetY 600; a touch, or slideInKeyboard on
	 * arrival, ends it and starts the timeline.
	 */
	private boolean introSliding;
	private int instructionX;
	private int instructionY;
	/**
	 * y of the intro note sprite: 600 is below the screen and 146 is its resting place.
	 */
	private int sheetY;
	/**
	 * Position of the correct/wrong icon; each note puts it back at 450, 300, and afterwards it
	 * drifts right and up.
	 */
	private int hintSlideX;
	private int hintSlideY;
	/**
	 * Sparkle position and size. onNoteHit puts the sparkles over the pressed key, and a song end
	 * puts them at 320, 280 for the result panel.
	 */
	private int handX;
	private int handY;
	private int handSize;
	/**
	 * Sheet scroll speed in px/s before speedFactor is applied: 140 after each correct note, 0
	 * after a miss or while the sheet waits at x 0.
	 */
	private int moveSpeed;
	/**
	 * Sprite of the current step, song page or result panel. Several checks compare it by identity
	 * with the three result sprites to tell whether the result panel is up.
	 */
	private Sized targetSprite;
	private int spriteX;
	private int spriteY;
	/**
	 * System.nanoTime at the first timeline frame, or 0 while no timeline runs.
	 */
	long startNanos;
	/**
	 * Lesson whose step table runs, 1 to 4; lesson 1 step 45, lesson 2 step 20 and lesson 3 step
	 * 19 move it on.
	 */
	private int lessonSet;
	/**
	 * Correct and wrong notes in the song now being played; onNoteHit and pauseSongOnMiss raise
	 * them, and the song end moves them into scoreTotal and missTotal and zeroes them.
	 */
	private int correctCount;
	private int missCount;
	/**
	 * Intro frame now drawn at x 180, y sheetY.
	 */
	private Sized noteSprite;

	// balloon effects on the result panel
	private int ballAlphaA;
	private int ballAlphaB;
	/**
	 * Balloon A starts at 320, 480, and its twin is drawn 110 px left and 80 px lower; balloon B
	 * starts at 300, 480.
	 */
	private int ballXA;
	private int ballYA;
	private int ballXB;
	private int ballYB;
	Sized ballSpriteB;
	Sized ballSpriteA;
	Sized ballAltSpriteA;
	/**
	 * Picks balloon1 or balloon2 with equal chance each time a balloon restarts.
	 */
	Random random;
	/**
	 * Full-screen backdrop, decoded once in the constructor and scaled when drawn.
	 */
	private Sized backdropSprite;

	/**
	 * Creates the sound, media and database helpers, starts in octave four, and reads the lesson
	 * and step from AppContext. When that step is a song step, it also sets the song's first cue
	 * and loads its backing audio, so the first correct note can start it.
	 */
	public PracticeScreen(GameScene scene) {
		super(scene);

		// Both casts throw ClassCastException unless the scene is both a PlayerControls and an
		// Activity.
		this.controls = (PlayerControls) scene;
		this.activity = (Activity) scene;
		pianoSound = new PianoSoundPlayer(activity);
		mediaPlayer = new MediaPlayer();
		recordingDb = new RecordingDatabase(activity);
		blinkSprites = new ArrayList<Sized>(2);
		keyLog = new StringBuilder();
		blinkSprites.add(SlotHolder.recordBlinkFrame1);
		blinkSprites.add(SlotHolder.recordBlinkFrame2);
		// lastEventNanos is static, so it is cleared here and a log begun on this screen has no
		// gap entry taken from an earlier screen.
		lastEventNanos = 0L;
		lastEventMs = 0f;
		recording = false;
		recordingPending = false;
		cycleIndex = 0;
		textAlpha = 0;
		spriteAlpha = 0;
		hintAlpha = 255;
		slideX = 0;
		startEnabled = true;
		timelineActive = false;
		promptShown = false;
		stepActive = false;
		countdownActive = false;
		titleVisible = false;
		retryAvailableA = true;
		retryAvailableB = true;
		slidingBackward = false;
		slidingForward = false;
		showHintIcons = false;
		handNearTarget = false;
		forcedRetry = false;
		positionOne = false;
		positionTwo = false;
		positionThree = false;
		// Octave four is the starting octave; it matches currentPosition, which is set to
		// octaveLabel4 below.
		positionFour = true;
		positionFive = false;
		positionSix = false;
		slideActive = false;
		animatingHand = false;
		finishedHand = false;
		cueA = false;
		cueB = false;
		cueC = false;
		cueD = false;
		cueE = false;
		pendingCue = false;
		currentPosition = SlotHolder.octaveLabel4;
		// stepIndex may start on a song step; the branches below then set the cue and backing
		// track for that song.
		stepIndex = AppContext.currentStage;
		controls.prepareLesson();

		// Starts the intro slide: slideInKeyboard moves sheetY from 600 up to 146.
		introSliding = true;
		instructionX = 260;
		instructionY = 280;
		sheetY = 600;
		hintSlideX = 450;
		hintSlideY = 300;
		handX = -100;
		handY = 250;
		handSize = 42;
		moveSpeed = 140;
		// A non-null starting sprite is needed because present reads targetSprite.getWidth() on
		// every step frame.
		targetSprite = SlotHolder.odeToJoySheet1;
		// 805 is just past the right edge, the position every song page scrolls in from.
		spriteX = 805;
		spriteY = 600;
		startNanos = 0L;
		lessonSet = AppContext.currentLesson;
		// Lesson 1 step 34 (warm-up) and step 43 (song) are song steps, and cueA is C and cueC is
		// E, the first note of each. Lesson 1 opens its songs from assets whatever
		// LessonsSongs.backingSongsEnabled holds, while lessons 2 and 3 load downloaded files only
		// when it is set.
		if (lessonSet == 1) {
			if (stepIndex == 34) {
				cueA = true;
				recordLabel = "+ Joyful Song";
				playJoyfulSong();
			} else if (stepIndex == 43) {
				cueC = true;
				recordLabel = "+ Ode to Joy Righteous Song";
				playOdeToJoySong();
			}
		} else if (lessonSet == 2) {
			if (stepIndex == 13) {
				cueE = true;
				if (LessonsSongs.backingSongsEnabled) {
					recordLabel = "+ Reach out Song";
					playReachOutSong();
				}
			} else if (stepIndex == 18) {
				cueA = true;
				if (LessonsSongs.backingSongsEnabled) {
					recordLabel = "+ Aura Lee Song";
					playAuraLeeSong();
				}
			}
		} else if (lessonSet == 3) {
			// Lesson 3 step 12 has no backing song; step 17 starts on G (cueE).
			if (stepIndex == 12) {
				cueA = true;
			} else if (stepIndex == 17) {
				cueE = true;
				if (LessonsSongs.backingSongsEnabled) {
					recordLabel = "+ Mexican Hat Dance Song";
					playMexicanHatSong();
				}
			}
		}
		correctCount = 0;
		missCount = 0;
		// intro animation frames
		cycleSprites = new ArrayList<Sized>(6);
		noteSprite = SlotHolder.introFrame1;
		cycleSprites.add(noteSprite);
		cycleSprites.add(SlotHolder.introFrame2);
		cycleSprites.add(SlotHolder.introFrame3);
		cycleSprites.add(SlotHolder.introFrame4);
		ballAlphaA = 255;
		ballAlphaB = 255;
		ballXA = 320;
		ballYA = 480;
		ballXB = 300;
		ballYB = 480;
		ballSpriteB = SlotHolder.balloon1;
		ballSpriteA = SlotHolder.balloon2;
		ballAltSpriteA = SlotHolder.balloon2;
		random = new Random();
		Bitmap backdropBmp = BitmapFactory.decodeResource(
				activity.getResources(),
				R.drawable.blue_old);
		backdropSprite = new BitmapSprite(backdropBmp,
				Graphics.BitmapConfig.ARGB4444);
	}

	/**
	 * Appends a key code to the recording log, preceded by the time in ms since the previous key.
	 */
	private void recordKeyEvent(String code) {

		// With recording off, the key still sounds and scores; only the log entry is skipped.
		if (!recording) return;

		// The first key of a log has no gap entry. Each later key is preceded by y, the
		// milliseconds since the previous key as a float, and z, so two keys about 250 ms apart
		// log as xc4farx followed by y250.0zxd4x.
		if (lastEventNanos > 0L) {
			lastEventMs = (System.nanoTime() - lastEventNanos) / 1E06F;
			keyLog.append('y')
			.append(lastEventMs)
			.append('z');
		}

		keyLog.append('x')
		.append(code)
		.append('x');

		// Taken after appending, so the next gap is measured from this key.
		lastEventNanos = System.nanoTime();
	}

	/**
	 * Clears all five cue flags; callers then set the single cue the next note needs, or none at a
	 * song end.
	 */
	private void resetLessonFlags() {
		cueA = false;
		cueB = false;
		cueC = false;
		cueD = false;
		cueE = false;
	}

	/**
	 * Result panel button: leaves to the song list, or restarts the song when retrying.
	 */
	private void handleLessonStep(float dt) {

		// Songs are told apart by AppContext.selectedSong, but the step checked for each must equal
		// that song's result step in updateLessonOne to Three: 44, 18, 19, 13, 35 and 14.
		if (AppContext.selectedSong.equals("Ode To Joy")) {
			if (stepIndex == 44) {

				// Keeps the result sparkles moving for this frame before the decision is taken.
				updateHandAnimation(dt);

				// Continue on a good or excellent panel leaves for the song list. The try-again
				// panel, or the retry button through forcedRetry, takes the restart branch
				// instead.
				if (targetSprite != SlotHolder.resultTryAgain && !forcedRetry) {
					controls.showInterstitial();
					controls.onSongCompleted();
					LessonScene2.lessonRunning = false;
					activity.startActivity(new Intent(activity,
							LessonsSongs.class));
					// finish closes this activity once the song list has been started.
					activity.finish();
				} else {
					try {
						// reset returns the player to its idle state, so playSongAudio can set the
						// same song source again when the restarted song's first note is hit.
						if (mediaPlayer != null)
							mediaPlayer.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}
					resetLessonFlags();
					correctCount = 0;
					missCount = 0;
					// The cue goes back to the song's first note (E for Ode To Joy) and the
					// counters to 0. stepIndex-- returns from 44 to 43, whose next frame starts
					// the sheet again at spriteX 805 on page 1, because the result step cleared
					// the page flag.
					cueC = true;
					animatingHand = false;
					finishedHand = false;
					moveSpeed = 140;
					spriteX = 805;
					pendingCue = false;
					stepIndex--;
				}
			}

		} else if (AppContext.selectedSong.equals("Mexican Hat Dance")) {
			// Mexican Hat Dance goes back from 18 to 17 and restarts on G (cueE).
			if (stepIndex == 18) {

				updateHandAnimation(dt);

				if (targetSprite != SlotHolder.resultTryAgain && !forcedRetry) {
					controls.showInterstitial();
					controls.onSongCompleted();
					LessonScene2.lessonRunning = false;
					activity.startActivity(new Intent(activity,
							LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null)
							mediaPlayer.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}
					resetLessonFlags();
					correctCount = 0;
					missCount = 0;
					animatingHand = false;
					finishedHand = false;
					moveSpeed = 140;
					cueE = true;
					stepIndex--;
					spriteX = 805;
					pendingCue = false;
				}
			}

		} else if (AppContext.selectedSong.equals("Aura Lee")) {
			// Aura Lee goes back from 19 to 18 and restarts on C (cueA).
			if (stepIndex == 19) {

				updateHandAnimation(dt);

				if (targetSprite != SlotHolder.resultTryAgain && !forcedRetry) {
					controls.showInterstitial();
					controls.onSongCompleted();
					LessonScene2.lessonRunning = false;
					activity.startActivity(new Intent(activity,
							LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null)
							mediaPlayer.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}
					resetLessonFlags();
					correctCount = 0;
					missCount = 0;
					cueA = true;
					animatingHand = false;
					finishedHand = false;
					moveSpeed = 140;
					spriteX = 805;
					pendingCue = false;
					stepIndex--;
				}
			}

		} else if (AppContext.selectedSong.equals("The Grand Staff")) {
			// The Grand Staff goes back from 13 to 12 and restarts on C.
			if (stepIndex == 13) {

				updateHandAnimation(dt);

				if (targetSprite != SlotHolder.resultTryAgain && !forcedRetry) {
					controls.showInterstitial();
					controls.onSongCompleted();
					LessonScene2.lessonRunning = false;
					activity.startActivity(new Intent(activity,
							LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null)
							mediaPlayer.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}
					resetLessonFlags();
					correctCount = 0;
					missCount = 0;
					animatingHand = false;
					finishedHand = false;
					moveSpeed = 140;
					cueA = true;
					stepIndex--;
					spriteX = 805;
					pendingCue = false;
				}
			}

		} else if (AppContext.selectedSong.equals("Right Hand Warm-up")) {
			// Right Hand Warm-up goes back from 35 to 34 and restarts on C.
			if (stepIndex == 35) {

				updateHandAnimation(dt);

				if (targetSprite != SlotHolder.resultTryAgain && !forcedRetry) {
					controls.showInterstitial();
					controls.onSongCompleted();
					LessonScene2.lessonRunning = false;
					activity.startActivity(new Intent(activity,
							LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null)
							mediaPlayer.reset();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (mediaPlayer != null)
						mediaPlayer.reset();
					resetLessonFlags();
					correctCount = 0;
					missCount = 0;
					animatingHand = false;
					finishedHand = false;
					moveSpeed = 140;
					cueA = true;
					stepIndex--;
					spriteX = 805;
					pendingCue = false;
				}
			}

		} else if (AppContext.selectedSong.equals("Left Hand Warm-up") && stepIndex == 14) {

			// Left Hand Warm-up goes back from 14 to 13 and restarts on G (cueE).
			updateHandAnimation(dt);

			if (targetSprite != SlotHolder.resultTryAgain && !forcedRetry) {
				controls.showInterstitial();
				controls.onSongCompleted();
				LessonScene2.lessonRunning = false;
				activity.startActivity(new Intent(activity,
						LessonsSongs.class));
				activity.finish();
			} else {
				try {
					if (mediaPlayer != null)
						mediaPlayer.reset();
				} catch (Exception e) {
					e.printStackTrace();
				}
				resetLessonFlags();
				correctCount = 0;
				missCount = 0;
				animatingHand = false;
				finishedHand = false;
				moveSpeed = 140;
				cueE = true;
				stepIndex--;
				spriteX = 805;
				pendingCue = false;
			}
		}
	}

	/**
	 * Finishes a one-octave arrow slide. Going down, the strip moves right from -800 to -600 at
	 * 700 px/s; going up, it moves left from 0 to -300 at 900 px/s. On arrival the label and the
	 * position flag move one octave. At 60 frames a second each downward frame adds about 11 px,
	 * so its 200 px take about 0.29 s.
	 */
	private void updateSlideAnimation(float dt) {
		if (slidingForward) {
			if (slideX < -600) {
				slideX = (int) (slideX + dt * 700.0F);
			} else {
				slideX = -600;
				slidingForward = false;
				// Octave 1 has no branch here because the down arrow starts a slide only when the
				// label is not octave 1.
				if (currentPosition == SlotHolder.octaveLabel2) {
					currentPosition = SlotHolder.octaveLabel1;
					setPositionOne();
				} else if (currentPosition == SlotHolder.octaveLabel3) {
					currentPosition = SlotHolder.octaveLabel2;
					setPositionTwo();
				} else if (currentPosition == SlotHolder.octaveLabel4) {
					currentPosition = SlotHolder.octaveLabel3;
					setPositionThree();
				} else if (currentPosition == SlotHolder.octaveLabel5) {
					currentPosition = SlotHolder.octaveLabel4;
					setPositionFour();
				} else if (currentPosition == SlotHolder.octaveLabel6) {
					currentPosition = SlotHolder.octaveLabel5;
					setPositionFive();
				}
			}
		} else if (slidingBackward) {
			if (slideX > -300) {
				slideX = (int) (slideX - dt * 900.0F);
			} else {
				slideX = -300;
				slidingBackward = false;
				// Likewise, the up arrow starts a slide only when the label is not octave 6.
				if (currentPosition == SlotHolder.octaveLabel5) {
					currentPosition = SlotHolder.octaveLabel6;
					setPositionSix();
				} else if (currentPosition == SlotHolder.octaveLabel4) {
					currentPosition = SlotHolder.octaveLabel5;
					setPositionFive();
				} else if (currentPosition == SlotHolder.octaveLabel3) {
					currentPosition = SlotHolder.octaveLabel4;
					setPositionFour();
				} else if (currentPosition == SlotHolder.octaveLabel2) {
					currentPosition = SlotHolder.octaveLabel3;
					setPositionThree();
				} else if (currentPosition == SlotHolder.octaveLabel1) {
					currentPosition = SlotHolder.octaveLabel2;
					setPositionTwo();
				}
			}
		}
	}

	/**
	 * Keyboard octave selection
	 */
	private void setPositionOne() {
		// Clearing the other five keeps exactly one position flag true, which the key handlers
		// rely on.
		positionOne = true;
		positionTwo = false;
		positionThree = false;
		positionFour = false;
		positionFive = false;
		positionSix = false;
	}

	/**
	 * Position two: the lower C sounds note 36.
	 */
	private void setPositionTwo() {
		positionOne = false;
		positionTwo = true;
		positionThree = false;
		positionFour = false;
		positionFive = false;
		positionSix = false;
	}

	/**
	 * Position three: the lower C sounds note 48.
	 */
	private void setPositionThree() {
		positionOne = false;
		positionTwo = false;
		positionThree = true;
		positionFour = false;
		positionFive = false;
		positionSix = false;
	}

	/**
	 * Position four, the starting octave: the lower C sounds note 60.
	 */
	private void setPositionFour() {
		positionOne = false;
		positionTwo = false;
		positionThree = false;
		positionFour = true;
		positionFive = false;
		positionSix = false;
	}

	/**
	 * Position five: the lower C sounds note 72.
	 */
	private void setPositionFive() {
		positionOne = false;
		positionTwo = false;
		positionThree = false;
		positionFour = false;
		positionFive = true;
		positionSix = false;
	}

	/**
	 * Position six: the lower C sounds note 84, and the upper keys reach note 100.
	 */
	private void setPositionSix() {
		positionOne = false;
		positionTwo = false;
		positionThree = false;
		positionFour = false;
		positionFive = false;
		positionSix = true;
	}

	/**
	 * Share score via social apps
	 */
	private void shareScore() {
		// The chooser is built and started inside runOnUiThread, so it runs on the activity's UI
		// thread whichever thread calls shareScore.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Intent sharedIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharedIntent.setType("text/plain");
				// Lists every activity that accepts a plain-text send, so that chosen targets can
				// be given different text.
				List<ResolveInfo> resolvedActivitys = activity
						.getPackageManager().queryIntentActivities(
								sharedIntent, 0);

				// Each target gets its own text: just the store link for an activity whose class
				// name contains the matched word, otherwise the score sentence.
				Bundle replacements = new Bundle();
				// A matching target gets its own bundle, keyed by its package name, holding only
				// the link as EXTRA_TEXT. EXTRA_REPLACEMENT_EXTRAS then makes the chooser use that
				// bundle's extras for that package.
				for (ResolveInfo info : resolvedActivitys) {
					if (info.activityInfo.name.toLowerCase(Locale.getDefault())
							.contains("facebook")) {
						Bundle linkOnly = new Bundle();
						linkOnly.putString(
								Intent.EXTRA_TEXT,
								"http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
						replacements.putBundle(info.activityInfo.packageName, linkOnly);
						continue;
					}
					// The score text goes on the shared intent and is the same on every pass, so
					// it is set whenever at least one target does not match. The score is
					// scoreTotal - missTotal floored at 0: 30 and 4 give 26, and 1 and 3 give 0.
					sharedIntent.putExtra(Intent.EXTRA_TEXT,
							"I just played " + songTitle + " and scored "
									+ ((scoreTotal - missTotal) < 0 ? 0 : scoreTotal - missTotal) +
											". Play now in \"Real Piano Teacher\" for free http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher" );
				}
				// The chooser carries the shared intent together with the per-package replacement
				// bundles.
				Intent chooser = Intent.createChooser(sharedIntent,"Share via");
				chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements);
				activity.startActivity(chooser);

			}
		});
	}

	/**
	 * Stops key recording and stores the log. An empty log only shows a toast. Otherwise the log
	 * is inserted as a "lesson" recording with the current time, reported to
	 * controls.onRecordingSaved, cleared, and passed to controls.saveResult.
	 */
	private void saveRecording(){
		recording=false;
		String sessionLog = keyLog.toString();
		// Reset before the empty check, so the next recording starts without a gap entry either
		// way.
		lastEventNanos = 0L;

		// keyLog only ever receives x, y and z entries, so a blank log means no key was pressed
		// while recording was on.
		if(sessionLog.trim().equals("")){
			controls.showToast(LessonSettings.context.getString(R.string.no_key_pressed), 1);
			return;
		}

		String createdAt = currentDateTime();

		String label = recordLabel;
		// In lesson mode 1 with backing songs on, the label gets ".." appended, for example "+
		// Aura Lee Song.."; a null recordLabel is stored as it is.
		if(LessonsSongs.backingSongsEnabled && LessonSettings.lessonMode == 1 && recordLabel != null){
			label = recordLabel + "..";
		}
		// The database is opened just for this insert and closed right after it.
		recordingDb.openDatabase();
		recordingDb.insertRecord(songTitle, sessionLog, createdAt, "lesson", LessonSettings.context.getString(R.string.acoustic_real), label, "0", "0", "");
		recordingDb.closeDatabase();

		controls.onRecordingSaved(songTitle, createdAt, sessionLog);

		// Cleared only after the log has been stored and reported, so the next recording starts
		// empty.
		keyLog.setLength(0);

		controls.saveResult(songTitle, sessionLog, LessonSettings.context.getString(R.string.acoustic_real), "lesson", label, 0L, 0L, 0f);
	}

	/**
	 * Lesson 1 steps
	 * @param dt elapsed time
	 */
	private void updateLessonOne(float dt) {
		// Runs every frame while the steps are active. Each case sets the sprite, its position and
		// the text for stepIndex, so these assignments repeat on every frame and the values stay
		// fixed while the step shows.
		if (!stepActive) {
			return;
		}
		switch(stepIndex) {
			// Step 0 replays the intro slide and stops the steps until the timeline ends.
			case 0:
				stepActive = false;
				introSliding = true;
				break;
			case 1:
				// Step 1 slides the finger picture up from y 600 to 152 at 270 px/s (448 px, about
				// 1.7 s), keeping the text invisible until it lands; after that the title text
				// appears.
				targetSprite = SlotHolder.fingerNumbers;
				spriteX = 60;
				instructionText = LessonSettings.context.getString(R.string.lesson_one);
				if (spriteY > 152) {
					spriteY = (int)(spriteY - 270.0F * dt);
					textAlpha = 0;
					break;
				}
				spriteY = 152;
				instructionText = LessonSettings.context.getString(R.string.fingers_numbers);
				instructionSize = 45.0F;
				instructionX = 180;
				break;
			case 2:
				instructionSize = 28.0F;
				instructionX = 71;
				instructionText = LessonSettings.context.getString(R.string.the_thumb_is);
				break;
			case 3:
				instructionSize = 26.0F;
				instructionX = 62;
				instructionText = LessonSettings.context.getString(R.string.move_each_finger);
				break;
			case 4:
				// y 600, or 700 on other steps, puts the sprite below the screen, which hides it
				// on text-only steps.
				spriteY = 600;
				instructionSize = 45.0F;
				instructionX = 210;
				instructionText = LessonSettings.context.getString(R.string.the_keyboard);
				break;
			case 5:
				instructionText = LessonSettings.context.getString(R.string.the_keyboard_is);
				instructionSize = 22.4F;
				instructionX = 64;
				break;
			case 6:
				spriteX = 37;
				spriteY = 128;
				targetSprite = SlotHolder.blackKeyGroups;
				instructionSize = 25.4F;
				instructionX = 64;
				instructionText = LessonSettings.context.getString(R.string.the_black_keys_are);
				break;
			case 7:
				spriteX = 90;
				spriteY = 75;
				targetSprite = SlotHolder.keyboardPicture;
				instructionSize = 25.4F;
				instructionX = 64;
				instructionText = "";
				break;
			case 8:
				spriteX = 454;
				spriteY = 89;
				targetSprite = SlotHolder.twoBlackKeysHint;
				instructionSize = 26.0F;
				instructionX = 55;
				instructionText = LessonSettings.context.getString(R.string.you_can_use_nav);
				break;
			case 9:
				spriteY = 600;
				instructionSize = 24.0F;
				instructionX = 65;
				instructionText = LessonSettings.context.getString(R.string.play_from_left);
				break;
			case 10:
				targetSprite = SlotHolder.twoBlackKeysHint;
				spriteX = 19;
				spriteY = 190;
				instructionSize = 24.0F;
				instructionX = 220;
				instructionText = LessonSettings.context.getString(R.string.play_two_black_keys);
				break;
			case 11:
				targetSprite = SlotHolder.threeBlackKeysHint;
				spriteX = 258;
				spriteY = 190;
				instructionSize = 24.0F;
				instructionX = 217;
				instructionText = LessonSettings.context.getString(R.string.play_three_black_keys);
				break;
			case 12:
				spriteY = 600;
				instructionSize = 45.0F;
				instructionX = 180;
				instructionText = LessonSettings.context.getString(R.string.name_that_key);
				break;
			case 13:
				spriteY = 600;
				instructionText = LessonSettings.context.getString(R.string.piano_keys_are);
				instructionSize = 28.0F;
				instructionX = 100;
				break;
			case 14:
				// Steps 14 to 20 move the one keyHighlight sprite to x 421, 499, 23, 96, 180, 257
				// and 355, one place for each key the step's text asks for.
				targetSprite = SlotHolder.keyHighlight;
				spriteX = 421;
				spriteY = 251;
				instructionText = LessonSettings.context.getString(R.string.play_all_a);
				instructionSize = 32.0F;
				instructionX = 117;
				break;
			case 15:
				targetSprite = SlotHolder.keyHighlight;
				spriteX = 499;
				spriteY = 251;
				instructionText = LessonSettings.context.getString(R.string.play_all_b);
				instructionSize = 45.0F;
				instructionX = 180;
				break;
			case 16:
				targetSprite = SlotHolder.keyHighlight;
				spriteX = 23;
				spriteY = 251;
				instructionText = LessonSettings.context.getString(R.string.play_all_c);
				instructionSize = 45.0F;
				instructionX = 180;
				break;
			case 17:
				targetSprite = SlotHolder.keyHighlight;
				spriteX = 96;
				spriteY = 251;
				instructionText = LessonSettings.context.getString(R.string.play_all_d);
				instructionSize = 45.0F;
				instructionX = 180;
				break;
			case 18:
				targetSprite = SlotHolder.keyHighlight;
				spriteX = 180;
				spriteY = 251;
				instructionText = LessonSettings.context.getString(R.string.play_all_e);
				instructionSize = 45.0F;
				instructionX = 180;
				break;
			case 19:
				targetSprite = SlotHolder.keyHighlight;
				spriteX = 257;
				spriteY = 251;
				instructionText = LessonSettings.context.getString(R.string.play_all_f);
				instructionSize = 45.0F;
				instructionX = 180;
				break;
			case 20:
				targetSprite = SlotHolder.keyHighlight;
				spriteX = 355;
				spriteY = 251;
				instructionText = LessonSettings.context.getString(R.string.play_all_g);
				instructionSize = 45.0F;
				instructionX = 180;
				break;
			case 21:
				targetSprite = SlotHolder.rightHandCPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.right_hand_c_position);
				instructionSize = 45.0F;
				instructionX = 120;
				break;
			case 22:
				targetSprite = SlotHolder.rightHandCPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.the_first_finger);
				instructionSize = 32.0F;
				instructionX = 83;
				break;
			case 23:
				targetSprite = SlotHolder.rightHandCPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.let_the_remaining);
				instructionSize = 22.0F;
				instructionX = 65;
				break;
			case 24:
				targetSprite = SlotHolder.rightHandCPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.the_names_of_the_five);
				instructionSize = 19.0F;
				instructionX = 65;
				break;
			case 25:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.notes_for_this);
				instructionSize = 22.0F;
				instructionX = 62;
				break;
			case 26:
				targetSprite = SlotHolder.trebleClef;
				spriteX = 47;
				spriteY = 117;
				instructionText = LessonSettings.context.getString(R.string.the_treble_clef);
				instructionSize = 22.0F;
				instructionX = 88;
				break;
			case 27:
				targetSprite = SlotHolder.trebleStaff;
				spriteX = -5;
				spriteY = 221;
				instructionText = LessonSettings.context.getString(R.string.the_treble_staff_has);
				instructionSize = 25.0F;
				instructionX = 105;
				break;
			case 28:
				targetSprite = SlotHolder.trebleStaff;
				spriteX = -5;
				spriteY = 221;
				instructionText = LessonSettings.context.getString(R.string.middle_c);
				instructionSize = 19.0F;
				instructionX = 65;
				break;
			case 29:
				targetSprite = SlotHolder.trebleStaff;
				spriteX = -5;
				spriteY = 221;
				instructionText = LessonSettings.context.getString(R.string.d_is_written);
				instructionSize = 25.0F;
				instructionX = 100;
				break;
			case 30:
				targetSprite = SlotHolder.trebleStaff;
				spriteX = -5;
				spriteY = 221;
				instructionText = LessonSettings.context.getString(R.string.each_next_higher);
				instructionSize = 19.0F;
				instructionX = 65;
				break;
			case 31:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.right_hand_warm_up);
				instructionSize = 45.0F;
				instructionX = 85;
				break;
			case 32:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.play_the_following_warm_up);
				instructionSize = 35.0F;
				instructionX = 95;
				break;
			case 33:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.say_the_name_of);
				instructionSize = 25.0F;
				instructionX = 80;
				firstPromptDone = false;
				secondPromptDone = false;
				pendingCue = false;
				break;
			// Song step for the right-hand warm-up, which scrolls across three pages.
			case 34:
				instructionText = "";
				if (!firstPromptDone) {
					targetSprite = SlotHolder.rightWarmUpSheet1;
				}
				spriteY = 117;
				if (stepIndex == 34) {
					// Once the sheet is at or left of x 0, it moves only while pendingCue is set.
					// Otherwise moveSpeed is forced to 0 before the move, even right after a
					// correct note has set it to 140.
					if (spriteX <= 0 && !pendingCue) {
						moveSpeed = 0;
					}
					// Moves left by moveSpeed × speedFactor × dt: at 140 px/s and speedFactor 1
					// the sheet goes from 805 to 0 in about 5.75 s. Past -1437.5 the page has left
					// the screen.
					if (spriteX > -1437.5) {
						spriteX = (int)(spriteX - moveSpeed * LessonSettings.speedFactor * dt);
						break;
					}
					// Page change: back to x 805 with page 2, then page 3. Only after the third
					// page runs off does the song end here, with the same bookkeeping the last
					// note's handler uses.
					spriteX = 805;
					if (!firstPromptDone) {
						firstPromptDone = true;
						targetSprite = SlotHolder.rightWarmUpSheet2;
						pendingCue = false;
						break;
					}
					if (!secondPromptDone) {
						secondPromptDone = true;
						targetSprite = SlotHolder.rightWarmUpSheet3;
						pendingCue = false;
						break;
					}
					// Song end: the sparkles move to the panel position, the totals are saved and
					// the counters cleared, the completion sound plays, and the result panel
					// starts at y -200 to drop in.
					handX = 320;
					handY = 280;
					handSize = 30;
					pendingCue = false;
					resetLessonFlags();
					stepIndex = 35;
					scoreTotal = correctCount;
					missTotal = missCount;
					correctCount = 0;
					missCount = 0;
					SlotHolder.lessonCompleteSound.play(1.0F);
					spriteX = 249;
					spriteY = -200;
					controls.showInterstitial();
				}
				break;
			// Result step: chooses the panel from the totals on every frame. More than 2 misses
			// gives try again. Otherwise missTotal >= scoreTotal / 2, with integer division, gives
			// good, and anything else gives excellent. For 30 correct and 2 misses, 2 >= 15 is
			// false, so excellent; for 3 correct and 2 misses, 2 >= 1, so good.
			case 35:
				spriteX = 230;
				if (missTotal > 2) {
					targetSprite = SlotHolder.resultTryAgain;
					spriteX = 125;
				} else if (missTotal >= scoreTotal / 2) {
					targetSprite = SlotHolder.resultGood;
				} else {
					targetSprite = SlotHolder.resultExcellent;
				}
				// The panel drops at 1.5 × moveSpeed px/s, 210 px/s when moveSpeed is 140, so the
				// 290 px from -200 to 90 take about 1.4 s.
				if (spriteY < 90) {
					spriteY = (int)(spriteY + moveSpeed * 1.5F * dt);
				} else {
					spriteY = 90;
				}
				instructionText = "";
				instructionSize = 35.0F;
				instructionX = 90;
				pendingCue = false;
				// Clearing the page flags here lets a retry from this panel begin on page 1.
				firstPromptDone = false;
				secondPromptDone = false;
				break;
			case 36:
				spriteY = 700;
				spriteX = 805;
				firstPromptDone = false;
				secondPromptDone = false;
				instructionText = LessonSettings.context.getString(R.string.quarter_and_half_notes);
				instructionSize = 35.0F;
				instructionX = 115;
				break;
			case 37:
				spriteY = 249;
				// x -800 is off the left edge, so no sprite shows on this text step.
				spriteX = -800;
				instructionText = LessonSettings.context.getString(R.string.music_is_made);
				instructionSize = 25.0F;
				instructionX = 80;
				firstPromptDone = false;
				secondPromptDone = false;
				break;
			case 38:
				spriteX = 249;
				spriteY = -800;
				instructionText = LessonSettings.context.getString(R.string.we_write_those);
				instructionSize = 18.7F;
				instructionX = 62;
				break;
			case 39:
				targetSprite = SlotHolder.quarterNote;
				spriteX = 180;
				spriteY = 173;
				instructionText = LessonSettings.context.getString(R.string.the_quarter_note);
				instructionSize = 45.0F;
				instructionX = 110;
				break;
			case 40:
				targetSprite = SlotHolder.halfNote;
				spriteX = 180;
				spriteY = 173;
				instructionText = LessonSettings.context.getString(R.string.the_half_note);
				instructionSize = 45.0F;
				instructionX = 150;
				break;
			case 41:
				spriteY = 700;
				spriteX = 805;
				instructionText = LessonSettings.context.getString(R.string.play_ode_to_joy);
				instructionSize = 45.0F;
				instructionX = 140;
				break;
			case 42:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.theme_from_beethoven);
				instructionSize = 20.0F;
				instructionX = 95;
				// Cleared one step before the song, so the song starts on page 1.
				odeToJoyPromptDone = false;
				break;
			// Song step for Ode to Joy: two pages, scrolled the same way as step 34.
			case 43:
				instructionText = "";
				if (!odeToJoyPromptDone) {
					targetSprite = SlotHolder.odeToJoySheet1;
				}
				spriteY = 117;
				if (stepIndex == 43) {
					if (spriteX <= 0 && !pendingCue) {
						moveSpeed = 0;
					}
					if (spriteX > -1437.5) {
						spriteX = (int)(spriteX - moveSpeed * LessonSettings.speedFactor * dt);
						break;
					}
					// With only two pages, the song ends once the second page has run off.
					spriteX = 805;
					if (!odeToJoyPromptDone) {
						odeToJoyPromptDone = true;
						targetSprite = SlotHolder.odeToJoySheet2;
						pendingCue = false;
						break;
					}
					handX = 320;
					handY = 280;
					handSize = 30;
					resetLessonFlags();
					pendingCue = false;
					stepIndex = 44;
					scoreTotal = correctCount;
					missTotal = missCount;
					correctCount = 0;
					missCount = 0;
					SlotHolder.lessonCompleteSound.play(1.0F);
					spriteX = 249;
					spriteY = -200;
					controls.showInterstitial();
				}
				break;
			case 44:
				spriteX = 230;
				if (missTotal > 2) {
					targetSprite = SlotHolder.resultTryAgain;
					spriteX = 125;
				} else if (missTotal >= scoreTotal / 2) {
					targetSprite = SlotHolder.resultGood;
				} else {
					targetSprite = SlotHolder.resultExcellent;
				}
				// This panel drops at a fixed 300 px/s instead of a rate tied to moveSpeed.
				if (spriteY < 90) {
					spriteY = (int)(spriteY + 300.0F * dt);
				} else {
					spriteY = 90;
				}
				instructionText = "";
				instructionSize = 35.0F;
				instructionX = 90;
				odeToJoyPromptDone = false;
				break;
			// Step 45 moves on to lesson 2 at step 1 and replays the intro; from the next frame
			// the dispatch calls updateLessonTwo.
			case 45:
				spriteX = 805;
				spriteY = 600;
				instructionSize = 30.0F;
				lessonSet = 2;
				stepIndex = 1;
				stepActive = false;
				introSliding = true;
				break;
			default:
				break;
		}
	}

	/**
	 * Lesson 2 steps
	 * @param dt elapsed time
	 */
	private void updateLessonTwo(float dt) {
		if (!stepActive) {
			return;
		}
		switch(stepIndex) {
			case 0:
				stepActive = false;
				introSliding = true;
				break;
			case 1:
				// Step 1 is the gate to lesson 2. While the lesson is locked, controls.unlock is
				// asked once per intro, nothing is shown, and the return leaves the step table at
				// once.
				if (!AppContext.lesson2Unlocked) {
					if (!promptShown) {
						controls.unlock();
						promptShown = true;
					}
					spriteY = 700;
					instructionText = "";
					return;
				}
				targetSprite = SlotHolder.leftHandCPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.left_hand_c_position);
				instructionSize = 45.0F;
				instructionX = 120;
				break;
			case 2:
				targetSprite = SlotHolder.leftHandCPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.the_fifth_finger);
				instructionSize = 23.0F;
				instructionX = 62;
				break;
			case 3:
				targetSprite = SlotHolder.leftHandCPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.let_the_remaining);
				instructionSize = 22.0F;
				instructionX = 65;
				break;
			case 4:
				targetSprite = SlotHolder.leftHandCPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.the_names_of_the_five_left);
				instructionSize = 18.0F;
				instructionX = 65;
				break;
			case 5:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.notes_for_this_left);
				instructionSize = 22.0F;
				instructionX = 62;
				break;
			case 6:
				targetSprite = SlotHolder.bassClef;
				spriteX = 65;
				spriteY = 117;
				instructionText = LessonSettings.context.getString(R.string.the_bass_clef);
				instructionSize = 22.0F;
				instructionX = 120;
				break;
			case 7:
				targetSprite = SlotHolder.bassStaff;
				spriteX = -5;
				spriteY = 221;
				instructionText = LessonSettings.context.getString(R.string.the_bass_staff_has);
				instructionSize = 25.0F;
				instructionX = 105;
				break;
			case 8:
				targetSprite = SlotHolder.bassStaff;
				spriteX = -5;
				spriteY = 221;
				instructionText = LessonSettings.context.getString(R.string.the_c_played_by);
				instructionSize = 19.0F;
				instructionX = 65;
				break;
			case 9:
				targetSprite = SlotHolder.bassStaff;
				spriteX = -5;
				spriteY = 221;
				instructionText = LessonSettings.context.getString(R.string.each_next_higher);
				instructionSize = 19.0F;
				instructionX = 65;
				break;
			case 10:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.left_hand_warm_up);
				instructionSize = 45.0F;
				instructionX = 85;
				break;
			case 11:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.play_the_following_warm_up);
				instructionSize = 35.0F;
				instructionX = 95;
				break;
			case 12:
				spriteY = 700;
				spriteX = 805;
				instructionText = LessonSettings.context.getString(R.string.say_the_name_of);
				instructionSize = 25.0F;
				instructionX = 80;
				// The sheet start position and the page flags are reset before song step 13.
				leftFirstPromptDone = false;
				leftSecondPromptDone = false;
				break;
			// Left-hand warm-up song step; the scroll and the three-page logic work as in lesson 1
			// step 34.
			case 13:
				instructionText = "";
				if (!leftFirstPromptDone) {
					targetSprite = SlotHolder.leftWarmUpSheet1;
				}
				spriteY = 117;
				if (stepIndex == 13) {
					if (spriteX <= 0 && !pendingCue) {
						moveSpeed = 0;
					}
					if (spriteX > -1437.5) {
						spriteX = (int)(spriteX - moveSpeed * LessonSettings.speedFactor * dt);
						break;
					}
					spriteX = 805;
					if (!leftFirstPromptDone) {
						leftFirstPromptDone = true;
						targetSprite = SlotHolder.leftWarmUpSheet2;
						pendingCue = false;
						break;
					}
					if (!leftSecondPromptDone) {
						leftSecondPromptDone = true;
						targetSprite = SlotHolder.leftWarmUpSheet3;
						pendingCue = false;
						break;
					}
					// Song end after the third page, with the same bookkeeping as the last note's
					// handler.
					handX = 320;
					handY = 280;
					handSize = 30;
					stepIndex = 14;
					SlotHolder.lessonCompleteSound.play(1.0F);
					spriteX = 249;
					spriteY = -200;
					pendingCue = false;
					resetLessonFlags();
					scoreTotal = correctCount;
					missTotal = missCount;
					correctCount = 0;
					missCount = 0;
				}
				break;
			// Result panel for the left-hand warm-up; the choice rules are the same as in lesson 1
			// step 35.
			case 14:
				spriteX = 230;
				if (missTotal > 2) {
					targetSprite = SlotHolder.resultTryAgain;
					spriteX = 125;
				} else if (missTotal >= scoreTotal / 2) {
					targetSprite = SlotHolder.resultGood;
				} else {
					targetSprite = SlotHolder.resultExcellent;
				}
				if (spriteY < 90) {
					spriteY = (int)(spriteY + moveSpeed * 1.5F * dt);
				} else {
					spriteY = 90;
				}
				instructionText = "";
				instructionSize = 35.0F;
				instructionX = 90;
				leftFirstPromptDone = false;
				leftSecondPromptDone = false;
				break;
			// Clears the page flags once more before the next lesson content.
			case 15:
				leftFirstPromptDone = false;
				leftSecondPromptDone = false;
				targetSprite = SlotHolder.wholeNote;
				spriteX = 180;
				spriteY = 173;
				instructionText = LessonSettings.context.getString(R.string.the_whole_note);
				instructionSize = 45.0F;
				instructionX = 110;
				break;
			case 16:
				spriteY = 700;
				spriteX = 805;
				instructionText = LessonSettings.context.getString(R.string.play_aura_lee);
				instructionSize = 45.0F;
				instructionX = 140;
				break;
			case 17:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.this_aura_lee);
				instructionSize = 16.9F;
				instructionX = 56;
				auraLeePromptDone = false;
				break;
			// Aura Lee song step, two pages.
			case 18:
				instructionText = "";
				if (!auraLeePromptDone) {
					targetSprite = SlotHolder.auraLeeSheet1;
				}
				spriteY = 117;
				if (stepIndex == 18) {
					if (spriteX <= 0 && !pendingCue) {
						moveSpeed = 0;
					}
					// the first Aura Lee page is longer than the others
					if (!auraLeePromptDone && spriteX > -1724.9999999999998 || auraLeePromptDone && spriteX > -1437.5) {
						spriteX = (int)(spriteX - moveSpeed * LessonSettings.speedFactor * dt);
						break;
					}
					spriteX = 805;
					if (!auraLeePromptDone) {
						auraLeePromptDone = true;
						targetSprite = SlotHolder.auraLeeSheet2;
						pendingCue = false;
						break;
					}
					handX = 320;
					handY = 280;
					handSize = 30;
					stepIndex = 19;
					SlotHolder.lessonCompleteSound.play(1.0F);
					spriteX = 249;
					spriteY = -200;
					pendingCue = false;
					resetLessonFlags();
					scoreTotal = correctCount;
					missTotal = missCount;
					correctCount = 0;
					missCount = 0;
				}
				break;
			case 19:
				spriteX = 230;
				if (missTotal > 2) {
					targetSprite = SlotHolder.resultTryAgain;
					spriteX = 125;
				} else if (missTotal >= scoreTotal / 2) {
					targetSprite = SlotHolder.resultGood;
				} else {
					targetSprite = SlotHolder.resultExcellent;
				}
				if (spriteY < 90) {
					spriteY = (int)(spriteY + moveSpeed * 1.5F * dt);
				} else {
					spriteY = 90;
				}
				instructionText = "";
				instructionSize = 35.0F;
				instructionX = 90;
				auraLeePromptDone = false;
				break;
			// Step 20 moves on to lesson 3 at step 1 and replays the intro.
			case 20:
				spriteX = 805;
				spriteY = 600;
				instructionSize = 30.0F;
				lessonSet = 3;
				stepIndex = 1;
				stepActive = false;
				introSliding = true;
				break;
			default:
				break;
		}
	}

	/**
	 * Lesson 3 steps
	 * @param dt elapsed time
	 */
	private void updateLessonThree(float dt) {
		if (!stepActive) {
			return;
		}
		switch(stepIndex) {
			case 0:
				stepActive = false;
				introSliding = true;
				break;
			case 1:
				// Gate for lesson 3, working the same way as the lesson 2 gate.
				if (!AppContext.lesson3Unlocked) {
					if (!promptShown) {
						controls.unlock();
						promptShown = true;
					}
					spriteY = 700;
					instructionText = "";
					return;
				}
				targetSprite = SlotHolder.bothHandsPosition;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.right_left_hand_position);
				instructionSize = 38.0F;
				instructionX = 80;
				break;
			case 2:
				targetSprite = SlotHolder.grandStaff;
				spriteX = 0;
				spriteY = 176;
				instructionText = LessonSettings.context.getString(R.string.the_grand_staff);
				instructionSize = 45.0F;
				instructionX = 150;
				break;
			case 3:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.the_grand_staff_info);
				instructionSize = 17.0F;
				instructionX = 35;
				break;
			case 4:
				targetSprite = SlotHolder.timeSignature1;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.time_signature_title);
				instructionSize = 45.0F;
				instructionX = 150;
				break;
			case 5:
				targetSprite = SlotHolder.timeSignature2;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.time_signature);
				instructionSize = 19.0F;
				instructionX = 45;
				break;
			case 6:
				targetSprite = SlotHolder.timeSignature3;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.four_means);
				instructionSize = 30.0F;
				instructionX = 95;
				break;
			case 7:
				targetSprite = SlotHolder.timeSignature4;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.four_means_two);
				instructionSize = 27.0F;
				instructionX = 88;
				break;
			case 8:
				targetSprite = SlotHolder.timeSignature5;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.the_top_number);
				instructionSize = 18.0F;
				instructionX = 47;
				break;
			case 9:
				targetSprite = SlotHolder.timeSignature5;
				spriteX = 49;
				spriteY = 175;
				instructionText = LessonSettings.context.getString(R.string.the_bottom_number);
				instructionSize = 18.0F;
				instructionX = 47;
				break;
			case 10:
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.playing_on_grand);
				instructionSize = 35.0F;
				instructionX = 85;
				break;
			case 11:
				spriteY = 700;
				spriteX = 805;
				instructionText = LessonSettings.context.getString(R.string.only_the_starting);
				instructionSize = 23.0F;
				instructionX = 57;
				grandStaffPromptDone = false;
				break;
			case 12:
				instructionText = "";
				if (!grandStaffPromptDone) {
					targetSprite = SlotHolder.grandStaffSheet1;
				}
				// Grand staff pages are drawn at y 5, higher than the single-staff pages at y 117.
				spriteY = 5;
				if (stepIndex == 12) {
					if (spriteX <= 0 && !pendingCue) {
						moveSpeed = 0;
					}
					if (spriteX > -1437.5) {
						spriteX = (int)(spriteX - moveSpeed * LessonSettings.speedFactor * dt);
						break;
					}
					spriteX = 805;
					if (!grandStaffPromptDone) {
						grandStaffPromptDone = true;
						targetSprite = SlotHolder.grandStaffSheet2;
						pendingCue = false;
						break;
					}
					handX = 320;
					handY = 280;
					handSize = 30;
					stepIndex = 13;
					SlotHolder.lessonCompleteSound.play(1.0F);
					spriteX = 249;
					spriteY = -200;
					pendingCue = false;
					resetLessonFlags();
					scoreTotal = correctCount;
					missTotal = missCount;
					correctCount = 0;
					missCount = 0;
				}
				break;
			case 13:
				spriteX = 230;
				if (missTotal > 2) {
					targetSprite = SlotHolder.resultTryAgain;
					spriteX = 125;
				} else if (missTotal >= scoreTotal / 2) {
					targetSprite = SlotHolder.resultGood;
				} else {
					targetSprite = SlotHolder.resultExcellent;
				}
				if (spriteY < 90) {
					spriteY = (int)(spriteY + moveSpeed * 1.5F * dt);
				} else {
					spriteY = 90;
				}
				instructionText = "";
				instructionSize = 35.0F;
				instructionX = 90;
				grandStaffPromptDone = false;
				break;
			// Step 14 shows the play-again text while retryAvailableA is set, and otherwise the
			// next song's title.
			case 14:
				if (retryAvailableA) {
					spriteX = 805;
					spriteY = 700;
					instructionText = LessonSettings.context.getString(R.string.play_again);
					instructionSize = 32.0F;
					instructionX = 64;
					break;
				}
				spriteY = 700;
				instructionText = LessonSettings.context.getString(R.string.play_mexican_hat_dance);
				instructionSize = 35.0F;
				instructionX = 95;
				break;
			case 15:
				spriteY = 700;
				spriteX = 805;
				instructionText = LessonSettings.context.getString(R.string.remember_time_signature);
				instructionSize = 18.0F;
				instructionX = 45;
				break;
			case 16:
				spriteY = 700;
				spriteX = 805;
				instructionText = LessonSettings.context.getString(R.string.play_count_sing);
				instructionSize = 35.0F;
				instructionX = 95;
				mexicanPromptDone = false;
				break;
			case 17:
				instructionText = "";
				if (!mexicanPromptDone) {
					targetSprite = SlotHolder.mexicanHatSheet1;
				}
				// Mexican Hat Dance pages are drawn at y 0.
				spriteY = 0;
				if (stepIndex == 17) {
					if (spriteX <= 0 && !pendingCue) {
						moveSpeed = 0;
					}
					if (spriteX > -1437.5) {
						spriteX = (int)(spriteX - moveSpeed * LessonSettings.speedFactor * dt);
						break;
					}
					spriteX = 805;
					if (!mexicanPromptDone) {
						mexicanPromptDone = true;
						targetSprite = SlotHolder.mexicanHatSheet2;
						pendingCue = false;
						break;
					}
					handX = 320;
					handY = 280;
					handSize = 30;
					stepIndex = 18;
					SlotHolder.lessonCompleteSound.play(1.0F);
					spriteX = 249;
					spriteY = -200;
					pendingCue = false;
					resetLessonFlags();
					scoreTotal = correctCount;
					missTotal = missCount;
					correctCount = 0;
					missCount = 0;
					controls.showInterstitial();
				}
				break;
			case 18:
				spriteX = 230;
				if (missTotal > 2) {
					targetSprite = SlotHolder.resultTryAgain;
					spriteX = 125;
				} else if (missTotal >= scoreTotal / 2) {
					targetSprite = SlotHolder.resultGood;
				} else {
					targetSprite = SlotHolder.resultExcellent;
				}
				if (spriteY < 90) {
					spriteY = (int)(spriteY + moveSpeed * 1.5F * dt);
				} else {
					spriteY = 90;
				}
				instructionText = "";
				instructionSize = 35.0F;
				instructionX = 90;
				mexicanPromptDone = false;
				break;
			// Step 19 either shows the play-again text while retryAvailableB is set, or moves to
			// lesson 4. In that case it stores level 4 through controls.setLevel, checks the
			// lesson 4 lock like the other gates, and once unlocked replaces this input with a
			// LessonPlayer on the same scene.
			case 19:
				if (retryAvailableB) {
					spriteX = 805;
					spriteY = 700;
					instructionText = LessonSettings.context.getString(R.string.play_again);
					instructionSize = 32.0F;
					instructionX = 64;
					break;
				}
				spriteX = 805;
				spriteY = 600;
				instructionSize = 30.0F;
				lessonSet = 4;
				stepIndex = 1;
				controls.setLevel(4);
				if (!AppContext.lesson4Unlocked) {
					if (!promptShown) {
						controls.unlock();
						promptShown = true;
					}
					spriteY = 700;
					instructionText = "";
					return;
				}
				scene.setInput(new LessonPlayer(scene));
				break;
			default:
				break;
		}
	}

	/**
	 * Lesson 4 is played on its own screen
	 * @param dt elapsed time
	 */
	private void updateLessonFour(float dt) {
		if (!stepActive) {
			return;
		}
		// Only steps 0 and 1 do anything here: step 0 replays the intro, and step 1 checks the
		// lock and then hands over to LessonPlayer.
		if (stepIndex != 0) {
			if (stepIndex == 1) {
				if (!AppContext.lesson4Unlocked) {
					if (!promptShown) {
						controls.unlock();
						promptShown = true;
					}
					spriteY = 700;
					instructionText = "";
					return;
				}
				scene.setInput(new LessonPlayer(scene));
				return;
			}
		} else {
			stepActive = false;
			introSliding = true;
		}
	}

	/**
	 * Process touches and run current lesson step
	 * @param touches list of detected touches
	 * @param dt elapsed time
	 */
	private void handleTouchEvents(List<Layout.Bounds> touches, float dt) {
		// Each entry is one touch event from the layout: left is 0 for a press and 1 for a
		// release. top is tested against horizontal and right against vertical screen positions;
		// for example, the record button drawn at 15, 267 is tested with top 15–74 and right
		// 267–326. Every touch runs all the checks below, so one press can hit several areas.
		int count = touches.size();

		Layout.Bounds touchBounds = null;
		for (int i = 0; i < count; i++) {
			try {
				touchBounds = touches.get(i);
			} catch (Exception ex) {
			}

			// a touch skips the intro slide
			if (introSliding && touchBounds.left == 0) {
				// Same end state as slideInKeyboard reaching 146, so the timeline starts at once.
				sheetY = 146;
				timelineActive = true;
				countdownActive = true;
				introSliding = false;
			}

			// octave 1
			if (touchBounds.left == 0 && touchBounds.top >= 283
					&& touchBounds.top <= 330 && touchBounds.right >= 180
					&& touchBounds.right <= 208) {

				// The position flag changes at once, so keys sound in the new octave before the
				// strip finishes sliding; slideX -800 starts a rightward slide that stops at -600.
				setPositionOne();

				if (currentPosition != SlotHolder.octaveLabel1) {
					slideActive = true;
					slideX = -800;
				}
			}

			// octave 2
			if (touchBounds.left == 0 && touchBounds.top >= 307
					&& touchBounds.top <= 354 && touchBounds.right >= 180
					&& touchBounds.right <= 208) {

				// Octave 2: from octave 1 the strip starts at 0 and moves left to -300, and from
				// any higher octave it starts at -800 and moves right to -600. Hit ranges of
				// neighbouring octaves overlap (283–330 and 307–354), and a touch inside both ends
				// on the later check, so top 310 selects octave 2.
				setPositionTwo();

				if (currentPosition != SlotHolder.octaveLabel2) {
					slideActive = true;

					if (currentPosition == SlotHolder.octaveLabel1) {
						slideX = 0;
					} else if (currentPosition == SlotHolder.octaveLabel3
							|| currentPosition == SlotHolder.octaveLabel4
							|| currentPosition == SlotHolder.octaveLabel5
							|| currentPosition == SlotHolder.octaveLabel6) {
						slideX = -800;
					}
				}
			}

			// octave 3
			if (touchBounds.left == 0 && touchBounds.top >= 342
					&& touchBounds.top <= 389 && touchBounds.right >= 180
					&& touchBounds.right <= 208) {

				// Octave 3 follows the same rule: lower current octaves slide from 0, higher ones
				// from -800.
				setPositionThree();

				if (currentPosition != SlotHolder.octaveLabel3) {
					slideActive = true;

					if (currentPosition == SlotHolder.octaveLabel1
							|| currentPosition == SlotHolder.octaveLabel2) {
						slideX = 0;
					} else if (currentPosition == SlotHolder.octaveLabel4
							|| currentPosition == SlotHolder.octaveLabel5
							|| currentPosition == SlotHolder.octaveLabel6) {
						slideX = -800;
					}
				}
			}

			// octave 4
			if (touchBounds.left == 0 && touchBounds.top >= 388
					&& touchBounds.top <= 435 && touchBounds.right >= 180
					&& touchBounds.right <= 208) {

				setPositionFour();
				if (currentPosition != SlotHolder.octaveLabel4) {
					slideActive = true;
					if (currentPosition == SlotHolder.octaveLabel1
							|| currentPosition == SlotHolder.octaveLabel2
							|| currentPosition == SlotHolder.octaveLabel3) {
						slideX = 0;
					} else if (currentPosition == SlotHolder.octaveLabel5
							|| currentPosition == SlotHolder.octaveLabel6) {
						slideX = -800;
					}
				}
			}

			// octave 5
			if (touchBounds.left == 0 && touchBounds.top >= 434
					&& touchBounds.top <= 481 && touchBounds.right >= 180
					&& touchBounds.right <= 208) {

				setPositionFive();
				if (currentPosition != SlotHolder.octaveLabel5) {
					slideActive = true;
					if (currentPosition == SlotHolder.octaveLabel1
							|| currentPosition == SlotHolder.octaveLabel2
							|| currentPosition == SlotHolder.octaveLabel3
							|| currentPosition == SlotHolder.octaveLabel4) {
						slideX = 0;
					} else if (currentPosition == SlotHolder.octaveLabel6) {
						slideX = -800;
					}
				}
			}

			// octave 6
			if (touchBounds.left == 0 && touchBounds.top >= 475
					&& touchBounds.top <= 522 && touchBounds.right >= 180
					&& touchBounds.right <= 208) {

				// Octave 6 can only be reached from below, so its slide always starts at 0.
				setPositionSix();
				if (currentPosition != SlotHolder.octaveLabel6) {
					slideActive = true;
					slideX = 0;
				}
			}

			// record button
			if (touchBounds.left == 0 && touchBounds.top >= 15
					&& touchBounds.top <= 74 && touchBounds.right >= 267
					&& touchBounds.right <= 326) {

				// The record button acts as a four-state switch checked in order. Idle opens the
				// record options, a pending sound recording is stopped through setOptions, a key
				// recording is saved, and playback is stopped. Each press takes only the first
				// matching state.
				if (Build.VERSION.SDK_INT >= 23) {
					if (!recordingPending && !recording && !playingBack) {
						controls.showRecordOptions();
					} else if (recordingPending) {
						controls.setOptions(false, true, false, false);
						recordingPending = false;
					} else if (recording) {
						saveRecording();
					} else if (playingBack) {
						playingBack = false;
						controls.stopPlayback();
					}
				} else {
					if (!recordingPending && !recording && !playingBack) {
						controls.showRecordOptions();
					} else if (recordingPending) {
						controls.setOptions(false, true, false, false);
						recordingPending = false;
					} else if (recording) {
						saveRecording();
					} else if (playingBack) {
						playingBack = false;
						controls.stopPlayback();
					}
				}

			} else if (touchBounds.left == 0 && touchBounds.top >= 617
					&& touchBounds.top <= 657 && touchBounds.right >= 273
					&& touchBounds.right <= 314) {

				// The menu button is tested only when this touch did not hit the record button.
				controls.openMenu();
			}

			// arrow: one octave down
			if (touchBounds.left == 0 && touchBounds.top >= 191
					&& touchBounds.top <= 279 && touchBounds.right >= 179
					&& touchBounds.right <= 211) {

				// Down arrow: starts a one-octave slide unless the label is already octave 1, and
				// cancels any octave-bar slide, leaving updateSlideAnimation alone to move slideX.
				if (currentPosition != SlotHolder.octaveLabel1) {
					slidingForward = true;
				}
				slideActive = false;
				slideX = -800;
			}

			// arrow: one octave up
			if (touchBounds.left == 0 && touchBounds.top >= 524
					&& touchBounds.top <= 615 && touchBounds.right >= 178
					&& touchBounds.right <= 211) {

				// Up arrow: the mirror case, which stops at octave 6 and starts the strip at 0.
				if (currentPosition != SlotHolder.octaveLabel6) {
					slidingBackward = true;
				}
				slideActive = false;
				slideX = 0;
			}

			// piano keys, not while the result panel is shown
			if (stepActive) {

				// Keys are ignored while any of the three result panels is the target sprite, so
				// presses on the panel's buttons neither sound nor score.
				if (targetSprite != SlotHolder.resultTryAgain && targetSprite != SlotHolder.resultExcellent && targetSprite != SlotHolder.resultGood) {

					// play C
					if (touchBounds.left == 0) {
						// Each white key has two hit rectangles: a narrow column over the full key
						// height (right 320 or 360 to 480) and a wider band at the bottom (right
						// 460–480) where no black key covers it. The pitch follows the position
						// flag: C is 12 + 12 × octave, so octave 1 plays 24 and octave 4 plays 60.
						if ((touchBounds.top >= 0 && touchBounds.top <= 47
								&& touchBounds.right >= 320 && touchBounds.right <= 480)
								|| (touchBounds.top >= 0
								&& touchBounds.top <= 80
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {

							if (positionOne) {
								pianoSound.noteOn24();
								recordKeyEvent("c1");
							} else if (positionTwo) {
								pianoSound.noteOn36();
								recordKeyEvent("c2");
							} else if (positionThree) {
								pianoSound.noteOn48();
								recordKeyEvent("c3far");
							} else if (positionFour) {
								pianoSound.noteOn60();
								recordKeyEvent("c4far");
							} else if (positionFive) {
								pianoSound.noteOn72();
								recordKeyEvent("c5far");
							} else if (positionSix) {
								pianoSound.noteOn84();
								recordKeyEvent("c6far");
							}

							// Scoring runs after the sound and the log entry, through the same
							// handler the keyN callbacks use.
							onKeyC();
						}
					}
					// play D
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 101 && touchBounds.top <= 141
								&& touchBounds.right >= 320 && touchBounds.right <= 480)
								|| (touchBounds.top >= 83
								&& touchBounds.top <= 159
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {

							// D is C + 2, so 62 in octave 4.
							if (positionOne) {
								pianoSound.noteOn26();
								recordKeyEvent("d1");
							} else if (positionTwo) {
								pianoSound.noteOn38();
								recordKeyEvent("d2");
							} else if (positionThree) {
								pianoSound.noteOn50();
								recordKeyEvent("d3");
							} else if (positionFour) {
								pianoSound.noteOn62();
								recordKeyEvent("d4");
							} else if (positionFive) {
								pianoSound.noteOn74();
								recordKeyEvent("d5");
							} else if (positionSix) {
								pianoSound.noteOn86();
								recordKeyEvent("d6");
							}

							onKeyD();
						}
					}
					// play E
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 194 && touchBounds.top <= 238
								&& touchBounds.right >= 360 && touchBounds.right <= 480)
								|| (touchBounds.top >= 161
								&& touchBounds.top <= 238
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {
							// E is C + 4, so 64 in octave 4.
							if (positionOne) {
								pianoSound.noteOn28();
								recordKeyEvent("e1");
							} else if (positionTwo) {
								pianoSound.noteOn40();
								recordKeyEvent("e2");
							} else if (positionThree) {
								pianoSound.noteOn52();
								recordKeyEvent("e3");
							} else if (positionFour) {
								pianoSound.noteOn64();
								recordKeyEvent("e4");
							} else if (positionFive) {
								pianoSound.noteOn76();
								recordKeyEvent("e5");
							} else if (positionSix) {
								pianoSound.noteOn88();
								recordKeyEvent("e6");
							}
							onKeyE();
						}
					}
					// play F
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 242 && touchBounds.top <= 284
								&& touchBounds.right >= 360 && touchBounds.right <= 480)
								|| (touchBounds.top >= 242
								&& touchBounds.top <= 319
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {
							// F is C + 5, so 65 in octave 4.
							if (positionOne) {
								pianoSound.noteOn29();
								recordKeyEvent("f1");
							} else if (positionTwo) {
								pianoSound.noteOn41();
								recordKeyEvent("f2");
							} else if (positionThree) {
								pianoSound.noteOn53();
								recordKeyEvent("f3");
							} else if (positionFour) {
								pianoSound.noteOn65();
								recordKeyEvent("f4");
							} else if (positionFive) {
								pianoSound.noteOn77();
								recordKeyEvent("f5");
							} else if (positionSix) {
								pianoSound.noteOn89();
								recordKeyEvent("f6");
							}
							onKeyF();
						}
					}
					// play G
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 338 && touchBounds.top <= 375
								&& touchBounds.right >= 360
								&& touchBounds.right <= 480)
								|| (touchBounds.top >= 332
								&& touchBounds.top <= 400
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {
							// G is C + 7, so 67 in octave 4.
							if (positionOne) {
								pianoSound.noteOn31();
								recordKeyEvent("g1");
							} else if (positionTwo) {
								pianoSound.noteOn43();
								recordKeyEvent("g2");
							} else if (positionThree) {
								pianoSound.noteOn55();
								recordKeyEvent("g3");
							} else if (positionFour) {
								pianoSound.noteOn67();
								recordKeyEvent("g4");
							} else if (positionFive) {
								pianoSound.noteOn79();
								recordKeyEvent("g5");
							} else if (positionSix) {
								pianoSound.noteOn91();
								recordKeyEvent("g6");
							}
							onKeyG();
						}
					}
					// play A
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 429 && touchBounds.top <= 465
								&& touchBounds.right >= 360
								&& touchBounds.right <= 480)
								|| (touchBounds.top >= 401
								&& touchBounds.top <= 479
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {
							// A is C + 9, so 69 in octave 4; during a song it always counts as a
							// miss.
							if (positionOne) {
								pianoSound.noteOn33();
								recordKeyEvent("a1");
							} else if (positionTwo) {
								pianoSound.noteOn45();
								recordKeyEvent("a2");
							} else if (positionThree) {
								pianoSound.noteOn57();
								recordKeyEvent("a3");
							} else if (positionFour) {
								pianoSound.noteOn69();
								recordKeyEvent("a4");
							} else if (positionFive) {
								pianoSound.noteOn81();
								recordKeyEvent("a5");
							} else if (positionSix) {
								pianoSound.noteOn93();
								recordKeyEvent("a6");
							}
							onKeyA();
						}
					}
					// play B
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 518 && touchBounds.top <= 559
								&& touchBounds.right >= 360
								&& touchBounds.right <= 480)
								|| (touchBounds.top >= 481
								&& touchBounds.top <= 559
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {
							// B is C + 11, so 71 in octave 4; during a song it always counts as a
							// miss.
							if (positionOne) {
								pianoSound.noteOn35();
								recordKeyEvent("b1");
							} else if (positionTwo) {
								pianoSound.noteOn47();
								recordKeyEvent("b2");
							} else if (positionThree) {
								pianoSound.noteOn59();
								recordKeyEvent("b3");
							} else if (positionFour) {
								pianoSound.noteOn71();
								recordKeyEvent("b4");
							} else if (positionFive) {
								pianoSound.noteOn83();
								recordKeyEvent("b5");
							} else if (positionSix) {
								pianoSound.noteOn95();
								recordKeyEvent("b6");
							}
							onKeyB();
						}
					}
					// play High C
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 562 && touchBounds.top <= 610
								&& touchBounds.right >= 360
								&& touchBounds.right <= 480)
								|| (touchBounds.top >= 562
								&& touchBounds.top <= 640
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {
							// The upper C sounds one octave above the position's C (72 in octave
							// 4) and logs the far code of the next octave, the same code the lower
							// C logs one position higher.
							if (positionOne) {
								pianoSound.noteOn36();
								recordKeyEvent("c2far");
							} else if (positionTwo) {
								pianoSound.noteOn48();
								recordKeyEvent("c3far");
							} else if (positionThree) {
								pianoSound.noteOn60();
								recordKeyEvent("c4far");
							} else if (positionFour) {
								pianoSound.noteOn72();
								recordKeyEvent("c5far");
							} else if (positionFive) {
								pianoSound.noteOn84();
								recordKeyEvent("c6far");
							} else if (positionSix) {
								pianoSound.noteOn96();
								recordKeyEvent("c7far");
							}
							// onKeyHighC scores like onKeyC, so either C on screen answers a C
							// cue.
							onKeyHighC();
						}
					}
					// play High D
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 661 && touchBounds.top <= 700
								&& touchBounds.right >= 320 && touchBounds.right <= 480)
								|| (touchBounds.top >= 643
								&& touchBounds.top <= 720
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {
							// The upper D is 12 above D: 74 in octave 4.
							if (positionOne) {
								pianoSound.noteOn38();
								recordKeyEvent("d2far");
							} else if (positionTwo) {
								pianoSound.noteOn50();
								recordKeyEvent("d3far");
							} else if (positionThree) {
								pianoSound.noteOn62();
								recordKeyEvent("d4far");
							} else if (positionFour) {
								pianoSound.noteOn74();
								recordKeyEvent("d5far");
							} else if (positionFive) {
								pianoSound.noteOn86();
								recordKeyEvent("d6far");
							} else if (positionSix) {
								pianoSound.noteOn98();
								recordKeyEvent("d7far");
							}
							onKeyHighD();
						}
					}
					// play High E
					if (touchBounds.left == 0) {
						if ((touchBounds.top >= 752 && touchBounds.top <= 800
								&& touchBounds.right >= 320
								&& touchBounds.right <= 480)
								|| (touchBounds.top >= 720
								&& touchBounds.top <= 800
								&& touchBounds.right >= 460 && touchBounds.right <= 480)) {
							// The upper E is 76 in octave 4, and position six reaches 100.
							if (positionOne) {
								pianoSound.noteOn40();
								recordKeyEvent("e2far");
							} else if (positionTwo) {
								pianoSound.noteOn52();
								recordKeyEvent("e3far");
							} else if (positionThree) {
								pianoSound.noteOn64();
								recordKeyEvent("e4far");
							} else if (positionFour) {
								pianoSound.noteOn76();
								recordKeyEvent("e5far");
							} else if (positionFive) {
								pianoSound.noteOn88();
								recordKeyEvent("e6far");
							} else if (positionSix) {
								pianoSound.noteOn100();
								recordKeyEvent("e7far");
							}
							onKeyHighE();
						}
					}
					// play C#
					if (touchBounds.left == 0) {
						// Each black key has a single hit rectangle, right 326–395, with no bottom
						// band. C sharp is C + 1, so 61 in octave 4.
						if (touchBounds.top >= 53 && touchBounds.top <= 100
								&& touchBounds.right >= 326
								&& touchBounds.right <= 395) {
							if (positionOne) {
								pianoSound.noteOn25();
								recordKeyEvent("cLil1");
							} else if (positionTwo) {
								pianoSound.noteOn37();
								recordKeyEvent("cLil2");
							} else if (positionThree) {
								pianoSound.noteOn49();
								recordKeyEvent("cLil3");
							} else if (positionFour) {
								pianoSound.noteOn61();
								recordKeyEvent("cLil4");
							} else if (positionFive) {
								pianoSound.noteOn73();
								recordKeyEvent("cLil5");
							} else if (positionSix) {
								pianoSound.noteOn85();
								recordKeyEvent("cLil6");
							}
							// No cue is ever a black key, so during a song this press counts as a
							// miss.
							onKeyCSharp();
						}
					}
					// play D#
					if (touchBounds.left == 0) {
						// D sharp is C + 3, so 63 in octave 4.
						if (touchBounds.top >= 146 && touchBounds.top <= 192
								&& touchBounds.right >= 326
								&& touchBounds.right <= 395) {
							if (positionOne) {
								pianoSound.noteOn27();
								recordKeyEvent("dLil1");
							} else if (positionTwo) {
								pianoSound.noteOn39();
								recordKeyEvent("dLil2");
							} else if (positionThree) {
								pianoSound.noteOn51();
								recordKeyEvent("dLil3");
							} else if (positionFour) {
								pianoSound.noteOn63();
								recordKeyEvent("dLil4");
							} else if (positionFive) {
								pianoSound.noteOn75();
								recordKeyEvent("dLil5");
							} else if (positionSix) {
								pianoSound.noteOn87();
								recordKeyEvent("dLil6");
							}
							onKeyDSharp();
						}
					}
					// play F#
					if (touchBounds.left == 0) {
						// F sharp is C + 6, so 66 in octave 4.
						if (touchBounds.top >= 289 && touchBounds.top <= 336
								&& touchBounds.right >= 326
								&& touchBounds.right <= 395) {
							if (positionOne) {
								pianoSound.noteOn30();
								recordKeyEvent("fLil1");
							} else if (positionTwo) {
								pianoSound.noteOn42();
								recordKeyEvent("fLil2");
							} else if (positionThree) {
								pianoSound.noteOn54();
								recordKeyEvent("fLil3");
							} else if (positionFour) {
								pianoSound.noteOn66();
								recordKeyEvent("fLil4");
							} else if (positionFive) {
								pianoSound.noteOn78();
								recordKeyEvent("fLil5");
							} else if (positionSix) {
								pianoSound.noteOn90();
								recordKeyEvent("fLil6");
							}
							onKeyFSharp();
						}
					}
					// play G#
					if (touchBounds.left == 0) {
						// G sharp is C + 8, so 68 in octave 4.
						if (touchBounds.top >= 378 && touchBounds.top <= 427
								&& touchBounds.right >= 326
								&& touchBounds.right <= 395) {
							if (positionOne) {
								pianoSound.noteOn32();
								recordKeyEvent("gLil1");
							} else if (positionTwo) {
								pianoSound.noteOn44();
								recordKeyEvent("gLil2");
							} else if (positionThree) {
								pianoSound.noteOn56();
								recordKeyEvent("gLil3");
							} else if (positionFour) {
								pianoSound.noteOn68();
								recordKeyEvent("gLil4");
							} else if (positionFive) {
								pianoSound.noteOn80();
								recordKeyEvent("gLil5");
							} else if (positionSix) {
								pianoSound.noteOn92();
								recordKeyEvent("gLil6");
							}
							onKeyGSharp();
						}
					}
					// play A#
					if (touchBounds.left == 0) {
						// A sharp is C + 10, so 70 in octave 4.
						if (touchBounds.top >= 469 && touchBounds.top <= 517
								&& touchBounds.right >= 326
								&& touchBounds.right <= 395) {
							if (positionOne) {
								pianoSound.noteOn34();
								recordKeyEvent("aLil1");
							} else if (positionTwo) {
								pianoSound.noteOn46();
								recordKeyEvent("aLil2");
							} else if (positionThree) {
								pianoSound.noteOn58();
								recordKeyEvent("aLil3");
							} else if (positionFour) {
								pianoSound.noteOn70();
								recordKeyEvent("aLil4");
							} else if (positionFive) {
								pianoSound.noteOn82();
								recordKeyEvent("aLil5");
							} else if (positionSix) {
								pianoSound.noteOn94();
								recordKeyEvent("aLil6");
							}
							onKeyASharp();
						}
					}
					// play High C#
					if (touchBounds.left == 0) {
						if (touchBounds.top >= 612 && touchBounds.top <= 660
								&& touchBounds.right >= 326
								&& touchBounds.right <= 395) {
							// The upper C sharp is 73 in octave 4.
							if (positionOne) {
								pianoSound.noteOn37();
								recordKeyEvent("cLil2far");
							} else if (positionTwo) {
								pianoSound.noteOn49();
								recordKeyEvent("cLil3far");
							} else if (positionThree) {
								pianoSound.noteOn61();
								recordKeyEvent("cLil4far");
							} else if (positionFour) {
								pianoSound.noteOn73();
								recordKeyEvent("cLil5far");
							} else if (positionFive) {
								pianoSound.noteOn85();
								recordKeyEvent("cLil6far");
							} else if (positionSix) {
								pianoSound.noteOn97();
								recordKeyEvent("cLil7");
							}
							onKeyHighCSharp();
						}
					}
					// play High D#
					if (touchBounds.left == 0) {
						if (touchBounds.top >= 707 && touchBounds.top <= 751
								&& touchBounds.right >= 326
								&& touchBounds.right <= 395) {
							// The upper D sharp is 75 in octave 4.
							if (positionOne) {
								pianoSound.noteOn39();
								recordKeyEvent("dLil2far");
							} else if (positionTwo) {
								pianoSound.noteOn51();
								recordKeyEvent("dLil3far");
							} else if (positionThree) {
								pianoSound.noteOn63();
								recordKeyEvent("dLil4far");
							} else if (positionFour) {
								pianoSound.noteOn75();
								recordKeyEvent("dLil5far");
							} else if (positionFive) {
								pianoSound.noteOn87();
								recordKeyEvent("dLil6far");
							} else if (positionSix) {
								pianoSound.noteOn99();
								recordKeyEvent("dLil7far");
							}
							onKeyHighDSharp();
						}
					}
				}
			}
			// result panel buttons after a song
			if (touchBounds.left == 0 && handNearTarget) {

				// The try-again panel has two buttons: the first (top 240–340) calls
				// handleLessonStep, which restarts because the target is resultTryAgain, and the
				// second (370–470) shares. These ranges match where present draws the retry and
				// share buttons, at x 240 and 370.
				if (targetSprite == SlotHolder.resultTryAgain) {
					if (touchBounds.top >= 240
							&& touchBounds.top <= 340
							&& touchBounds.right >= 200
							&& touchBounds.right <= 635) {

						handleLessonStep(dt);
					} else if (touchBounds.top >= 370
							&& touchBounds.top <= 470
							&& touchBounds.right >= 200
							&& touchBounds.right <= 635) {

						shareScore();
					}

				} else {
					// On good and excellent panels, the three buttons drawn at x 175, 305 and 435
					// are retry, continue and share. Retry wraps handleLessonStep in forcedRetry
					// so it restarts the song, and continue calls it plainly so it leaves.
					if (touchBounds.top >= 175
							&& touchBounds.top <= 275
							&& touchBounds.right >= 200
							&& touchBounds.right <= 635) {

						forcedRetry = true;
						handleLessonStep(dt);
						forcedRetry = false;
					} else if (touchBounds.top >= 305
							&& touchBounds.top <= 405
							&& touchBounds.right >= 200
							&& touchBounds.right <= 635) {

						handleLessonStep(dt);

					} else if (touchBounds.top >= 435
							&& touchBounds.top <= 535
							&& touchBounds.right >= 200
							&& touchBounds.right <= 635) {

						shareScore();
					}
				}
			}

			// touch released: stop sounds and clear pressed keys
			if (touchBounds.left == 1) {
				// A release silences the keys and clears every pressed flag, so present stops
				// drawing pressed keys and onNoteHit no longer places sparkles by a key released
				// earlier.
				pianoSound.playAllKeys();
				keyCSharpPressed = false;
				keyDSharpPressed = false;
				keyFSharpPressed = false;
				keyGSharpPressed = false;
				keyASharpPressed = false;
				keyHighCSharpPressed = false;
				keyHighDSharpPressed = false;
				keyCPressed = false;
				keyDPressed = false;
				keyEPressed = false;
				keyFPressed = false;
				keyGPressed = false;
				keyAPressed = false;
				keyBPressed = false;
				keyHighCPressed = false;
				keyHighDPressed = false;
				keyHighEPressed = false;
			}
		}

		// After the touches, the current lesson's step table runs once per frame.
		if(lessonSet == 1){
			updateLessonOne(dt);
		}else if(lessonSet == 2){
			updateLessonTwo(dt);
		}else if(lessonSet == 3){
			updateLessonThree(dt);
		}else if(lessonSet == 4){
			updateLessonFour(dt);
		}

		slideInKeyboard(dt);

		// intro animation and lesson title
		if (timelineActive) {

			// The intro frames move on once per FALL_SPEED seconds, and a long frame may move
			// several: a dt of 0.2 s moves two frames on and keeps 0.04 s.
			if (countdownActive) {
				frameAccum += dt;
				while (frameAccum > FALL_SPEED) {
					frameAccum -= FALL_SPEED;
					cycleIndex = (cycleIndex + 1) % 4;
					noteSprite = cycleSprites.get(cycleIndex);
				}
			}
			// The timeline clock starts on its first frame and is cleared when the intro ends, so
			// each intro measures from 0.
			if (startNanos == 0L) {
				startNanos = System.nanoTime();
			}
			elapsedSeconds = (System.nanoTime() - startNanos) / 1E9F;
			// after 1.3s show the lesson title
			if (countdownActive && elapsedSeconds > 1.3F){
				countdownActive = false;
				titleVisible = true;
				noteSprite = SlotHolder.introFrame4;
				// The title reads song, "-", the localized lesson word and the lesson number;
				// recordings and the share text reuse it.
				songTitle = AppContext.selectedSong + "-" + LessonSettings.context.getString(R.string.lesson) + " " + lessonSet;
				textColor = Color.BLACK;
				instructionSize = 45F;
				instructionX = 300;
				instructionY = 280;
			}
			// after 2.6s slide the sheet away and move the title up
			else if (titleVisible && elapsedSeconds > 2.6F) {
				// From 2.6 s the intro sprite drops at 400 px/s (146 to 600 in about 1.1 s), while
				// the title rises at 300 px/s (280 to 138 in about 0.5 s) and turns white once it
				// is above y 220.
				if (sheetY < 600) {
					sheetY = (int) (sheetY + 400.0F * dt);
				} else {
					sheetY = 600;
				}
				if (instructionY > 138) {
					instructionY = (int) (instructionY - 300.0F * dt);
					if(instructionY < 220){
						textColor = Color.WHITE;
					}
				} else {
					instructionY = 138;
				}

				// intro finished; lesson steps begin
				if (sheetY == 600 && instructionY == 138) {
					titleVisible = false;
					timelineActive = false;
					startNanos = 0L;
					stepActive = true;
					noteSprite = SlotHolder.introFrame1;
					promptShown = false;
				}
			}
		}

		// fade in text & sprites
		if (stepIndex > 0 && textAlpha < 255) {
			// Fades run only past step 0: 5 a frame reaches 255 in 51 frames. Steps can hold
			// textAlpha at 0, as lesson 1 step 1 does while its sprite slides.
			textAlpha += 5;
		}

		if (stepIndex > 0 && spriteAlpha < 255) {
			spriteAlpha += 5;
		}

		// blink the record button
		if(recordingPending || recording || playingBack){
			// The blink shares the accumulator with the intro frames, and its two frames alternate
			// every SCROLL_SPEED seconds.
			frameAccum += dt;
			while (frameAccum > SCROLL_SPEED) {
				frameAccum -= SCROLL_SPEED;
				alternateIndex = (alternateIndex + 1) % 2;
				blinkSprite = blinkSprites.get(alternateIndex);
			}
		}
		// slide keyboard to the selected octave
		if (slideActive) {
			// Octave-bar slide: when the target is below the current octave, the strip moves right
			// from -800 towards -600 at 700 px/s; when it is above, the strip moves left from 0 to
			// -300 at 900 px/s. On arrival currentPosition becomes the target label and the slide
			// ends.
			if (positionOne) {
				if (slideX < -600) {
					slideX = (int) (slideX + dt * 700.0F);
				} else {
					slideX = -600;
					currentPosition = SlotHolder.octaveLabel1;
					slideActive = false;
				}
			} else if (positionTwo) {
				if (currentPosition == SlotHolder.octaveLabel1) {
					if (slideX > -300) {
						slideX = (int) (slideX - dt * 900.0F);
					} else {
						slideX = -300;
						currentPosition = SlotHolder.octaveLabel2;
						slideActive = false;
					}
				} else if (currentPosition == SlotHolder.octaveLabel3
						|| currentPosition == SlotHolder.octaveLabel4
						|| currentPosition == SlotHolder.octaveLabel5
						|| currentPosition == SlotHolder.octaveLabel6) {
					if (slideX < -600) {
						slideX = (int) (slideX + dt * 700.0F);
					} else {
						slideX = -600;
						currentPosition = SlotHolder.octaveLabel2;
						slideActive = false;
					}
				}
			} else if (positionThree) {
				// For octaves 3 to 5 the direction comes from the label: higher current octaves
				// slide right, lower ones slide left.
				if (currentPosition != SlotHolder.octaveLabel1
						&& currentPosition != SlotHolder.octaveLabel2) {
					if (currentPosition == SlotHolder.octaveLabel4
							|| currentPosition == SlotHolder.octaveLabel5
							|| currentPosition == SlotHolder.octaveLabel6) {
						if (slideX < -600) {
							slideX = (int) (slideX + dt * 700.0F);
						} else {
							slideX = -600;
							currentPosition = SlotHolder.octaveLabel3;
							slideActive = false;
						}
					}
				} else {
					if (slideX > -300) {
						slideX = (int) (slideX - dt * 900.0F);
					} else {
						slideX = -300;
						currentPosition = SlotHolder.octaveLabel3;
						slideActive = false;
					}
				}
			} else if (positionFour) {
				if (currentPosition != SlotHolder.octaveLabel1
						&& currentPosition != SlotHolder.octaveLabel2
						&& currentPosition != SlotHolder.octaveLabel3) {
					if (currentPosition == SlotHolder.octaveLabel5
							|| currentPosition == SlotHolder.octaveLabel6) {
						if (slideX < -600) {
							slideX = (int) (slideX + dt * 700.0F);
						} else {
							slideX = -600;
							currentPosition = SlotHolder.octaveLabel4;
							slideActive = false;
						}
					}
				} else {
					if (slideX > -300) {
						slideX = (int) (slideX - dt * 900.0F);
					} else {
						slideX = -300;
						currentPosition = SlotHolder.octaveLabel4;
						slideActive = false;
					}
				}
			} else if (positionFive) {
				if (currentPosition != SlotHolder.octaveLabel1
						&& currentPosition != SlotHolder.octaveLabel2
						&& currentPosition != SlotHolder.octaveLabel3
						&& currentPosition != SlotHolder.octaveLabel4) {
					if (currentPosition == SlotHolder.octaveLabel6) {
						if (slideX < -600) {
							slideX = (int) (slideX + dt * 700.0F);
						} else {
							slideX = -600;
							currentPosition = SlotHolder.octaveLabel5;
							slideActive = false;
						}
					}
				} else {
					if (slideX > -300) {
						slideX = (int) (slideX - dt * 900.0F);
					} else {
						slideX = -300;
						currentPosition = SlotHolder.octaveLabel5;
						slideActive = false;
					}
				}
			} else if (positionSix) {
				if (slideX > -300) {
					slideX = (int) (slideX - dt * 900.0F);
				} else {
					slideX = -300;
					currentPosition = SlotHolder.octaveLabel6;
					slideActive = false;
				}
			}
		}

		// Arrow slides advance after the octave-bar slide, and each one changes slideX only while
		// its own flag is set.
		this.updateSlideAnimation(dt);

		// pendingForward ends in octave 1 and pendingBackward in octave 4, with the same speeds
		// and stopping points as the other slides.
		if (pendingForward) {
			if (slideX < -600) {
				slideX = (int) (slideX + 700.0F * dt);
			} else {
				slideX = -600;
				pendingForward = false;
				currentPosition = SlotHolder.octaveLabel1;
				setPositionOne();
			}
		} else if (pendingBackward) {
			if (slideX > -300) {
				slideX = (int) (slideX - 900.0F * dt);
			} else {
				slideX = -300;
				pendingBackward = false;
				currentPosition = SlotHolder.octaveLabel4;
				setPositionFour();
			}
		}
		// sparkles fade out during play; the result panel animates the hand and balloons
		if (targetSprite != SlotHolder.resultTryAgain
				&& targetSprite != SlotHolder.resultGood
				&& targetSprite != SlotHolder.resultExcellent) {
			// Outside the result panel, the sparkles rise at 150 px/s and shrink by 2 a frame;
			// once above y 0 they are parked at -100, off screen. Starting from 250, they leave in
			// about 1.7 s.
			if (handY > 0) {
				handY = (int) (handY - 150.0F * dt);
			} else {
				handY = -100;
			}
			handSize -= 2;

		} else {
			// On the result panel the sparkles loop through updateHandAnimation, and good or
			// excellent panels also float balloons.
			updateHandAnimation(dt);
			if (targetSprite == SlotHolder.resultGood || targetSprite == SlotHolder.resultExcellent) {

				// Balloon A rises at 120 px/s and fades by 50 a second. Math.ceil makes every x
				// step at least 1 px, so at 60 frames a second x grows by about 60 px/s rather
				// than 40.
				ballYA = (int) (ballYA - dt * 120.0F);
				float riseA = 40.0F * dt;
				ballXA = (int) Math.ceil(ballXA + riseA);
				ballAlphaA = (int) (ballAlphaA - 50.0F * dt);
				if (ballAlphaA < 0) {
					ballAlphaA = 0;
				}
				// restart the balloon once it has left the screen
				if (ballXA >= 420 && ballYA <= -420) {
					// Both balloon A images restart together at 320, 500 at full alpha, with a
					// random pair in which one is drawn as the other's twin.
					ballXA = 320;
					ballYA = 500;
					ballAlphaA = 255;
					if (random.nextInt(2) == 0) {
						ballSpriteA = SlotHolder.balloon1;
						ballAltSpriteA = SlotHolder.balloon2;
					} else {
						ballSpriteA = SlotHolder.balloon2;
						ballAltSpriteA = SlotHolder.balloon1;
					}
				}
				// Balloon B drifts up and left and fades by 40 a second (the riseA step). It
				// restarts at 300, 500 once it is past x 240 and y -400.
				ballYB = (int) (ballYB - 100.0F * dt);
				ballXB = (int) (ballXB - 20.0F * dt);
				ballAlphaB = (int) (ballAlphaB - riseA);
				if (ballAlphaB < 0) {
					ballAlphaB = 0;
				}
				if (ballXB <= 240 && ballYB <= -400) {
					ballXB = 300;
					ballYB = 500;
					ballAlphaB = 255;
					if (random.nextInt(2) == 0) {
						ballSpriteB = SlotHolder.balloon1;
					} else {
						ballSpriteB = SlotHolder.balloon2;
					}
				}
			}
		}

		// move the correct/wrong icon away and fade it
		if (animatingHand || finishedHand) {
			// After a note, the feedback icon drifts right and up at 120 px/s and fades until its
			// alpha is 50 or less. The int cast drops the fraction, so at 60 frames a second it
			// loses 1 a frame, about 60 a second rather than 20.
			if (hintSlideX < 805) {
				hintSlideX = (int) (hintSlideX + dt * 120.0F);
			}

			if (hintSlideY > -100) {
				hintSlideY = (int) (hintSlideY - 120.0F * dt);
			}

			if (hintAlpha > 50) {
				hintAlpha = (int) (hintAlpha - dt * 20.0F);
			}
		}
	}

	/**
	 * Moves the sparkles up; marks the result panel buttons as ready once they are high enough.
	 */
	private void updateHandAnimation(float dt) {
		// The sparkles rise at 150 px/s and shrink by 1 a frame. From the song-end start at y 280
		// they reach 180, which enables the panel buttons, after about 0.67 s. At y 0 they restart
		// at 280 with size 30, looping for as long as the panel shows.
		if (handY > 0) {
			handY = (int) (handY - dt * 150F);
			handSize -= 1;
			if (handY <= 180) {
				handNearTarget = true;
			}
		} else {
			handY = 280;
			handSize = 30;
		}
	}

	/**
	 * slide sheet music into view at intro
	 * @param dt elapsed time
	 */
	private void slideInKeyboard(float dt) {
		// Runs only during the intro slide: 600 to 146 at 370 px/s takes about 1.2 s, and then the
		// timeline starts.
		if (!introSliding) {
			return;
		}
		if (sheetY > 146) {
			sheetY = (int) (sheetY - dt * 370F);
		} else {
			sheetY = 146;
			timelineActive = true;
			countdownActive = true;
			introSliding = false;
		}
	}

	/**
	 * Keys outside the C position count as a miss while a song is played.
	 */
	private void onKeyA() {
		// The pressed flag is set first so present can draw the key. Only the six song steps
		// react, counting the press as a miss whatever cue is set.
		keyAPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	private void onKeyASharp() {
		keyASharpPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	private void onKeyB() {
		keyBPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	private void onKeyCSharp() {
		keyCSharpPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	private void onKeyDSharp() {
		keyDSharpPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	private void onKeyFSharp() {
		keyFSharpPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	private void onKeyGSharp() {
		keyGSharpPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	private void onKeyHighCSharp() {
		keyHighCSharpPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	private void onKeyHighDSharp() {
		keyHighDSharpPressed = true;
		if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
				|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
				|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
			pauseSongOnMiss();
		}
	}

	/**
	 * C key: scores the note when it is the expected one and sets the next expected key.
	 */
	private void onKeyC() {
		// The flag is set before scoring, so onNoteHit can place the sparkles over this key.
		keyCPressed = true;
		if (lessonSet == 1) {
			// Right-hand warm-up. After onNoteHit, correctCount is the number of the note just
			// played. The first five notes walk C, D, E, F, G across the handlers: C at 1 cues D,
			// D at 2 cues E, E at 3 cues F, F at 4 cues G, and G at 5 cues C with pendingCue. The
			// lists in all handlers together must cover every count of the song, because a count
			// found in no list leaves no cue set.
			if (stepIndex == 34) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 1 || correctCount == 6 || correctCount == 21) {
						cueB = true;
						// The first correct note of a song starts its backing track at volume 0.2
						// when backing songs are on; later notes never start it again.
						if (correctCount == 1 && LessonsSongs.backingSongsEnabled) {
							playSongAudio(0.2F);
						}
					} else if (correctCount == 15 || correctCount == 20 || correctCount == 30) {
						// Count 20 jumps to page 3 at x 700 and keeps C as the cue. Count 30 ends
						// the song with the same steps as the scroll-off end in updateLessonOne
						// and saves a running key recording. Count 15 cues G with pendingCue.
						if (correctCount == 20) {
							spriteX = 700;
							secondPromptDone = true;
							targetSprite = SlotHolder.rightWarmUpSheet3;
							cueA = true;
							pendingCue = false;
						} else if (correctCount == 30) {
							handX = 320;
							handY = 280;
							handSize = 30;
							pendingCue = false;
							resetLessonFlags();
							stepIndex = 35;
							scoreTotal = correctCount;
							missTotal = missCount;
							correctCount = 0;
							missCount = 0;
							SlotHolder.lessonCompleteSound.play(1.0F);
							spriteX = 249;
							spriteY = -200;
							if (recording) {
								saveRecording();
							}
						} else {
							cueE = true;
							pendingCue = true;
						}
					}
					// Every correct note restores the scroll speed that a miss set to 0.
					moveSpeed = 140;
				} else {
					// A C while C is not the cue counts as a miss.
					pauseSongOnMiss();
				}
			} else if (stepIndex == 43) {
				// Ode to Joy starts on E: counts 1 to 15 trace E E F G G F E D C C D E E D D
				// across the handlers, and the D at 15 turns to page 2.
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 9 || correctCount == 24 || correctCount == 29 || correctCount == 30) {
						cueA = true;
						// Count 30 ends the song and then plays the voice clip at full volume
						// through playBackingAudio, whose reset stops the backing song.
						if (correctCount == 30) {
							handX = 320;
							handY = 280;
							handSize = 30;
							resetLessonFlags();
							pendingCue = false;
							stepIndex = 44;
							scoreTotal = correctCount;
							missTotal = missCount;
							correctCount = 0;
							missCount = 0;
							SlotHolder.lessonCompleteSound.play(1.0F);
							spriteX = 249;
							spriteY = -200;
							loadVoiceAsset("english_audio/odetojoy.ogg");
							playBackingAudio(1);
							if (recording) {
								saveRecording();
							}
						}
					} else if (correctCount == 10 || correctCount == 25) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 2) {
			// Left-hand warm-up: C comes fifth (G F E D C) and cues G with pendingCue; count 10
			// turns to page 2 at x 650.
			if (stepIndex == 13) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 5) {
						cueE = true;
						pendingCue = true;
					} else if (correctCount == 10) {
						spriteX = 650;
						cueA = true;
						if (!leftFirstPromptDone) {
							leftFirstPromptDone = true;
							targetSprite = SlotHolder.leftWarmUpSheet2;
							pendingCue = false;
						}
					} else if (correctCount == 25) {
						cueA = true;
						pendingCue = true;
					} else if (correctCount == 11 || correctCount == 26 || correctCount == 16) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 18) {
				// Aura Lee: the first note is C, which cues F and starts the backing track.
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 1 || correctCount == 13) {
						cueD = true;
						if (correctCount == 1 && LessonsSongs.backingSongsEnabled) {
							playSongAudio(0.2F);
						}
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 3) {
			// Grand Staff: a C at count 12, 13 or 14 cues another C, count 14 also turns to page
			// 2, and count 28 ends the song.
			if (stepIndex == 12) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 1) {
						cueB = true;
					} else if (correctCount == 12 || correctCount == 13 || correctCount == 14
							|| correctCount == 26 || correctCount == 27 || correctCount == 28) {
						cueA = true;
						if (correctCount == 14) {
							spriteX = 650;
							if (!grandStaffPromptDone) {
								grandStaffPromptDone = true;
								targetSprite = SlotHolder.grandStaffSheet2;
								pendingCue = false;
							}
						} else if (correctCount == 28) {
							handX = 320;
							handY = 280;
							handSize = 30;
							stepIndex = 13;
							SlotHolder.lessonCompleteSound.play(1.0F);
							spriteX = 249;
							spriteY = -200;
							pendingCue = false;
							resetLessonFlags();
							scoreTotal = correctCount;
							missTotal = missCount;
							correctCount = 0;
							missCount = 0;
						}
					} else if (correctCount == 15) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 17) {
				// Mexican Hat Dance: the C at count 10 turns to page 2 and calls
				// controls.markSection, and the C at count 19 ends the song and also reports it
				// through controls.onSongCompleted.
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 10) {
						cueE = true;
						spriteX = 650;
						if (!mexicanPromptDone) {
							mexicanPromptDone = true;
							targetSprite = SlotHolder.mexicanHatSheet2;
							pendingCue = false;
						}
						controls.markSection();
					} else if (correctCount == 19) {
						handX = 320;
						handY = 280;
						handSize = 30;
						stepIndex = 18;
						SlotHolder.lessonCompleteSound.play(1.0F);
						spriteX = 249;
						spriteY = -200;
						pendingCue = false;
						resetLessonFlags();
						scoreTotal = correctCount;
						missTotal = missCount;
						correctCount = 0;
						missCount = 0;
						controls.onSongCompleted();
						if (recording) {
							saveRecording();
						}
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		}
	}

	private void onKeyD() {
		// D answers cueB. Outside the six song steps, pressing D only sets its flag.
		keyDPressed = true;
		if (lessonSet == 1) {
			if (stepIndex == 34) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 2 || correctCount == 7 || correctCount == 22) {
						cueC = true;
					} else if (correctCount == 14 || correctCount == 19 || correctCount == 29) {
						cueA = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 43) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 8 || correctCount == 23 || correctCount == 28) {
						cueA = true;
					} else if (correctCount == 11 || correctCount == 26) {
						cueC = true;
					} else if (correctCount == 14) {
						// Count 14 cues D again for the repeated D before the page turn at 15.
						cueB = true;
					} else if (correctCount == 15) {
						cueC = true;
						spriteX = 650;
						odeToJoyPromptDone = true;
						targetSprite = SlotHolder.odeToJoySheet2;
						pendingCue = false;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 2) {
			if (stepIndex == 13) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 4 || correctCount == 9 || correctCount == 24) {
						cueA = true;
					} else if (correctCount == 12 || correctCount == 27 || correctCount == 17) {
						cueC = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 18) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 6 || correctCount == 18) {
						cueE = true;
					} else if (correctCount == 10 || correctCount == 22) {
						cueC = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 3) {
			if (stepIndex == 12) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 2 || correctCount == 16) {
						cueC = true;
					} else if (correctCount == 11 || correctCount == 25) {
						cueA = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 17) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					// Mexican Hat Dance: counts 5 and 15 cue E with pendingCue, so the sheet keeps
					// scrolling.
					if (correctCount == 5 || correctCount == 15) {
						cueC = true;
						pendingCue = true;
					} else if (correctCount == 8) {
						cueC = true;
					} else if (correctCount == 18) {
						cueA = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		}
	}

	private void onKeyE() {
		// E answers cueC.
		keyEPressed = true;
		if (lessonSet == 1) {
			if (stepIndex == 34) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 3 || correctCount == 8 || correctCount == 23) {
						cueD = true;
					} else if (correctCount == 13 || correctCount == 18 || correctCount == 28) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 43) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					// In Ode to Joy the song's first note is an E, so its backing track starts
					// here rather than in onKeyC.
					if (correctCount == 1 || correctCount == 12 || correctCount == 16) {
						cueC = true;
						if (correctCount == 1 && LessonsSongs.backingSongsEnabled) {
							playSongAudio(0.2F);
						}
					} else if (correctCount == 2 || correctCount == 17) {
						cueD = true;
					} else if (correctCount == 7 || correctCount == 13 || correctCount == 22 || correctCount == 27) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 2) {
			if (stepIndex == 13) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 3 || correctCount == 8 || correctCount == 23) {
						cueB = true;
					} else if (correctCount == 13 || correctCount == 28 || correctCount == 18) {
						cueD = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 18) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 3 || correctCount == 15) {
						cueD = true;
					} else if (correctCount == 9 || correctCount == 21) {
						cueB = true;
					} else if (correctCount == 11 || correctCount == 23) {
						cueD = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 3) {
			if (stepIndex == 12) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 3 || correctCount == 17) {
						cueD = true;
					} else if (correctCount == 10 || correctCount == 24) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 17) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 2 || correctCount == 12) {
						cueE = true;
					} else if (correctCount == 4 || correctCount == 14) {
						cueB = true;
						pendingCue = true;
					} else if (correctCount == 6 || correctCount == 16) {
						cueD = true;
					} else if (correctCount == 9) {
						cueA = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		}
	}

	private void onKeyF() {
		// F answers cueD.
		keyFPressed = true;
		if (lessonSet == 1) {
			if (stepIndex == 34) {
				if (cueD) {
					onNoteHit();
					cueD = false;
					if (correctCount == 4 || correctCount == 9 || correctCount == 24) {
						cueE = true;
					} else if (correctCount == 12 || correctCount == 17 || correctCount == 27) {
						cueC = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 43) {
				if (cueD) {
					onNoteHit();
					cueD = false;
					if (correctCount == 3 || correctCount == 18) {
						cueE = true;
					} else if (correctCount == 6 || correctCount == 21) {
						cueC = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 2) {
			if (stepIndex == 13) {
				if (cueD) {
					onNoteHit();
					cueD = false;
					if (correctCount == 2 || correctCount == 7 || correctCount == 22) {
						cueC = true;
					} else if (correctCount == 14 || correctCount == 29 || correctCount == 19) {
						cueE = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 18) {
				if (cueD) {
					onNoteHit();
					cueD = false;
					if (correctCount == 2 || correctCount == 14) {
						cueC = true;
					} else if (correctCount == 4 || correctCount == 16) {
						cueE = true;
					} else if (correctCount == 8 || correctCount == 20) {
						// Aura Lee: count 12 turns to page 2 at x 650, and count 24 ends the song
						// and saves a running key recording.
						cueC = true;
					} else if (correctCount == 12) {
						cueA = true;
						spriteX = 650;
						if (!auraLeePromptDone) {
							auraLeePromptDone = true;
							targetSprite = SlotHolder.auraLeeSheet2;
							pendingCue = false;
						}
					} else if (correctCount == 24) {
						handX = 320;
						handY = 280;
						handSize = 30;
						stepIndex = 19;
						SlotHolder.lessonCompleteSound.play(1.0F);
						spriteX = 249;
						spriteY = -200;
						pendingCue = false;
						resetLessonFlags();
						scoreTotal = correctCount;
						missTotal = missCount;
						correctCount = 0;
						missCount = 0;
						if (recording) {
							saveRecording();
						}
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 3) {
			if (stepIndex == 12) {
				if (cueD) {
					onNoteHit();
					cueD = false;
					if (correctCount == 4 || correctCount == 18) {
						cueE = true;
					} else if (correctCount == 9 || correctCount == 23) {
						cueC = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 17) {
				if (cueD) {
					onNoteHit();
					cueD = false;
					if (correctCount == 7 || correctCount == 17) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		}
	}

	private void onKeyG() {
		// G answers cueE.
		keyGPressed = true;
		if (lessonSet == 1) {
			if (stepIndex == 34) {
				if (cueE) {
					onNoteHit();
					cueE = false;
					// Right-hand warm-up: counts 5 and 25 cue with pendingCue, and count 10
					// repeats G and turns to page 2 at x 700.
					if (correctCount == 5) {
						cueA = true;
						pendingCue = true;
					} else if (correctCount == 10) {
						cueE = true;
						spriteX = 700;
						if (!firstPromptDone) {
							firstPromptDone = true;
							targetSprite = SlotHolder.rightWarmUpSheet2;
							pendingCue = false;
						}
					} else if (correctCount == 11 || correctCount == 16) {
						cueD = true;
					} else if (correctCount == 25) {
						cueE = true;
						pendingCue = true;
					} else if (correctCount == 26) {
						cueD = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 43) {
				if (cueE) {
					onNoteHit();
					cueE = false;
					if (correctCount == 4 || correctCount == 19) {
						cueE = true;
						pendingCue = true;
					} else if (correctCount == 5 || correctCount == 20) {
						cueD = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 2) {
			if (stepIndex == 13) {
				if (cueE) {
					onNoteHit();
					cueE = false;
					if (correctCount == 1 || correctCount == 6 || correctCount == 21) {
						cueD = true;
						// The left-hand warm-up starts on G, so its first G starts the backing
						// track, at volume 0.3.
						if (correctCount == 1 && LessonsSongs.backingSongsEnabled) {
							playSongAudio(0.3F);
						}
					} else if (correctCount == 15) {
						cueA = true;
						pendingCue = true;
					} else if (correctCount == 20) {
						cueE = true;
						spriteX = 650;
						if (!leftSecondPromptDone) {
							leftSecondPromptDone = true;
							targetSprite = SlotHolder.leftWarmUpSheet3;
						}
						pendingCue = false;
					} else if (correctCount == 30) {
						// Count 30 ends the left-hand warm-up.
						pendingCue = false;
						handX = 320;
						handY = 280;
						handSize = 30;
						stepIndex = 14;
						SlotHolder.lessonCompleteSound.play(1.0F);
						spriteX = 249;
						spriteY = -200;
						pendingCue = false;
						resetLessonFlags();
						scoreTotal = correctCount;
						missTotal = missCount;
						correctCount = 0;
						missCount = 0;
						if (recording) {
							saveRecording();
						}
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 18) {
				if (cueE) {
					onNoteHit();
					cueE = false;
					if (correctCount == 5 || correctCount == 17) {
						cueB = true;
						pendingCue = true;
					} else if (correctCount == 7 || correctCount == 19) {
						cueD = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 3) {
			if (stepIndex == 12) {
				if (cueE) {
					onNoteHit();
					cueE = false;
					// Grand Staff: a G at count 5, 6 or 7, or 19 to 21, cues another G, and counts
					// 5 and 19 also set pendingCue.
					if (correctCount == 5 || correctCount == 6 || correctCount == 7
							|| correctCount == 19 || correctCount == 20 || correctCount == 21) {
						cueE = true;
						if (correctCount == 5 || correctCount == 19) {
							pendingCue = true;
						}
					} else if (correctCount == 8 || correctCount == 22) {
						cueD = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 17) {
				if (cueE) {
					onNoteHit();
					cueE = false;
					if (correctCount == 1 || correctCount == 3 || correctCount == 11 || correctCount == 13) {
						cueC = true;
						if (correctCount == 1 && LessonsSongs.backingSongsEnabled) {
							playSongAudio(0.2F);
						}
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		}
	}

	private void onKeyHighC() {
		// The upper C is scored by the same count lists as onKeyC.
		keyHighCPressed = true;
		if (lessonSet == 1) {
			if (stepIndex == 34) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 1 || correctCount == 6 || correctCount == 21) {
						cueB = true;
						if (correctCount == 1 && LessonsSongs.backingSongsEnabled) {
							playSongAudio(0.2F);
						}
					} else if (correctCount == 15 || correctCount == 20 || correctCount == 30) {
						if (correctCount == 20) {
							spriteX = 700;
							secondPromptDone = true;
							targetSprite = SlotHolder.rightWarmUpSheet3;
							cueA = true;
							pendingCue = false;
						} else if (correctCount == 30) {
							handX = 320;
							handY = 280;
							handSize = 30;
							pendingCue = false;
							resetLessonFlags();
							stepIndex = 35;
							scoreTotal = correctCount;
							missTotal = missCount;
							correctCount = 0;
							missCount = 0;
							SlotHolder.lessonCompleteSound.play(1.0F);
							spriteX = 249;
							spriteY = -200;
							if (recording) {
								saveRecording();
							}
						} else {
							cueE = true;
							pendingCue = true;
						}
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 43) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 9 || correctCount == 24 || correctCount == 29 || correctCount == 30) {
						cueA = true;
						if (correctCount == 30) {
							handX = 320;
							handY = 280;
							handSize = 30;
							resetLessonFlags();
							pendingCue = false;
							stepIndex = 44;
							scoreTotal = correctCount;
							missTotal = missCount;
							correctCount = 0;
							missCount = 0;
							SlotHolder.lessonCompleteSound.play(1.0F);
							spriteX = 249;
							spriteY = -200;
							if (recording) {
								saveRecording();
							}
						}
					} else if (correctCount == 10 || correctCount == 25) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 2) {
			if (stepIndex == 13) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 5) {
						cueE = true;
						pendingCue = true;
					} else if (correctCount == 10) {
						spriteX = 650;
						cueA = true;
						if (!leftFirstPromptDone) {
							leftFirstPromptDone = true;
							targetSprite = SlotHolder.leftWarmUpSheet2;
							pendingCue = false;
						}
					} else if (correctCount == 25) {
						cueA = true;
						pendingCue = true;
					} else if (correctCount == 11 || correctCount == 26 || correctCount == 16) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 18) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 1 || correctCount == 13) {
						cueD = true;
						if (correctCount == 1 && LessonsSongs.backingSongsEnabled) {
							playSongAudio(0.2F);
						}
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 3) {
			if (stepIndex == 12) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 1) {
						cueB = true;
					} else if (correctCount == 12 || correctCount == 13 || correctCount == 14
							|| correctCount == 26 || correctCount == 27 || correctCount == 28) {
						cueA = true;
						if (correctCount == 14) {
							spriteX = 650;
							if (!grandStaffPromptDone) {
								grandStaffPromptDone = true;
								targetSprite = SlotHolder.grandStaffSheet2;
								pendingCue = false;
							}
						} else if (correctCount == 28) {
							handX = 320;
							handY = 280;
							handSize = 30;
							stepIndex = 13;
							SlotHolder.lessonCompleteSound.play(1.0F);
							spriteX = 249;
							spriteY = -200;
							pendingCue = false;
							resetLessonFlags();
							scoreTotal = correctCount;
							missTotal = missCount;
							correctCount = 0;
							missCount = 0;
						}
					} else if (correctCount == 15) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 17) {
				if (cueA) {
					onNoteHit();
					cueA = false;
					if (correctCount == 10) {
						cueE = true;
						spriteX = 650;
						if (!mexicanPromptDone) {
							mexicanPromptDone = true;
							targetSprite = SlotHolder.mexicanHatSheet2;
							pendingCue = false;
						}
						controls.markSection();
					} else if (correctCount == 19) {
						handX = 320;
						handY = 280;
						handSize = 30;
						stepIndex = 18;
						SlotHolder.lessonCompleteSound.play(1.0F);
						spriteX = 249;
						spriteY = -200;
						pendingCue = false;
						resetLessonFlags();
						scoreTotal = correctCount;
						missTotal = missCount;
						correctCount = 0;
						missCount = 0;
						controls.onSongCompleted();
						if (recording) {
							saveRecording();
						}
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		}
	}

	private void onKeyHighD() {
		// The upper D is scored by the same count lists as onKeyD.
		keyHighDPressed = true;
		if (lessonSet == 1) {
			if (stepIndex == 34) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 2 || correctCount == 7 || correctCount == 22) {
						cueC = true;
					} else if (correctCount == 14 || correctCount == 19 || correctCount == 29) {
						cueA = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 43) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 8 || correctCount == 23 || correctCount == 28) {
						cueA = true;
					} else if (correctCount == 11 || correctCount == 26) {
						cueC = true;
					} else if (correctCount == 14) {
						cueB = true;
					} else if (correctCount == 15) {
						cueC = true;
						spriteX = 650;
						odeToJoyPromptDone = true;
						targetSprite = SlotHolder.odeToJoySheet2;
						pendingCue = false;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 2) {
			if (stepIndex == 13) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 4 || correctCount == 9 || correctCount == 24) {
						cueA = true;
					} else if (correctCount == 12 || correctCount == 27 || correctCount == 17) {
						cueC = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 18) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 6 || correctCount == 18) {
						cueE = true;
					} else if (correctCount == 10 || correctCount == 22) {
						cueC = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 3) {
			if (stepIndex == 12) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 2 || correctCount == 16) {
						cueC = true;
					} else if (correctCount == 11 || correctCount == 25) {
						cueA = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 17) {
				if (cueB) {
					onNoteHit();
					cueB = false;
					if (correctCount == 5 || correctCount == 15) {
						cueC = true;
						pendingCue = true;
					} else if (correctCount == 8) {
						cueC = true;
					} else if (correctCount == 18) {
						cueA = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		}
	}

	private void onKeyHighE() {
		// The upper E is scored by the same count lists as onKeyE.
		keyHighEPressed = true;
		if (lessonSet == 1) {
			if (stepIndex == 34) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 3 || correctCount == 8 || correctCount == 23) {
						cueD = true;
					} else if (correctCount == 13 || correctCount == 18 || correctCount == 28) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 43) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 1 || correctCount == 12 || correctCount == 16) {
						cueC = true;
						if (correctCount == 1 && LessonsSongs.backingSongsEnabled) {
							playSongAudio(0.2F);
						}
					} else if (correctCount == 2 || correctCount == 17) {
						cueD = true;
					} else if (correctCount == 7 || correctCount == 13 || correctCount == 22 || correctCount == 27) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 2) {
			if (stepIndex == 13) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 3 || correctCount == 8 || correctCount == 23) {
						cueB = true;
					} else if (correctCount == 13 || correctCount == 28 || correctCount == 18) {
						cueD = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 18) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 3 || correctCount == 15) {
						cueD = true;
					} else if (correctCount == 9 || correctCount == 21) {
						cueB = true;
					} else if (correctCount == 11 || correctCount == 23) {
						cueD = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		} else if (lessonSet == 3) {
			if (stepIndex == 12) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 3 || correctCount == 17) {
						cueD = true;
					} else if (correctCount == 10 || correctCount == 24) {
						cueB = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			} else if (stepIndex == 17) {
				if (cueC) {
					onNoteHit();
					cueC = false;
					if (correctCount == 2 || correctCount == 12) {
						cueE = true;
					} else if (correctCount == 4 || correctCount == 14) {
						cueB = true;
					} else if (correctCount == 6 || correctCount == 16) {
						cueD = true;
					} else if (correctCount == 9) {
						cueA = true;
					}
					moveSpeed = 140;
				} else {
					pauseSongOnMiss();
				}
			}
		}
	}

	/**
	 * Formats the current time as day-month-year with 12-hour time and an am/pm marker; this is
	 * the created-at value stored with recordings.
	 */
	private String currentDateTime() {
		return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
	}

	/**
	 * Counts a correct note, shows the sparkles over the pressed key and resumes a paused song.
	 */
	private void onNoteHit() {
		// Raising the count first gives the key handlers' count lists the number of this note.
		correctCount++;
		controls.onCorrectNote();
		animatingHand = true;
		hintSlideX = 450;
		hintSlideY = 300;
		finishedHand = false;
		hintAlpha = 255;
		handY = 250;
		handSize = 42;
		// The sparkles go over the pressed key. The checks run in a fixed order and the last held
		// key wins, so holding C while E scores puts them at 161, E's column.
		if (keyCPressed) {
			handX = 0;
		}
		if (keyDPressed) {
			handX = 81;
		}
		if (keyEPressed) {
			handX = 161;
		}
		if (keyFPressed) {
			handX = 242;
		}
		if (keyGPressed) {
			handX = 320;
		}
		if (keyHighCPressed) {
			handX = 562;
		}
		if (keyHighDPressed) {
			handX = 640;
		}
		if (keyHighEPressed) {
			handX = 720;
		}
		if (keyCSharpPressed) {
			handX = 55;
		}
		if (keyDSharpPressed) {
			handX = 148;
		}
		if (keyFSharpPressed) {
			handX = 291;
		}
		if (keyGSharpPressed) {
			handX = 380;
		}
		if (keyASharpPressed) {
			handX = 471;
		}
		if (keyHighCSharpPressed) {
			handX = 614;
		}
		if (keyHighDSharpPressed) {
			handX = 709;
		}
		// A song paused by a miss resumes on the next correct note; start is called only when a
		// miss had paused it.
		if (LessonsSongs.backingSongsEnabled) {
			try {
				if (songPausedOnMiss) {
					if (mediaPlayer != null) {
						mediaPlayer.start();
						songPausedOnMiss = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void playAuraLeeSong() {
		// A speedFactor above 1 picks the faster recording of the backing song.
		if (LessonSettings.speedFactor <= 1.0F) {
			loadDownloadedSong("auralee_3_55.ogg");
		} else {
			loadDownloadedSong("auralee_3_55_103_fast.ogg");
		}
	}

	private void playReachOutSong() {
		if (LessonSettings.speedFactor <= 1.0F) {
			loadDownloadedSong("lh_warmup_reachout_60_95.ogg");
		} else {
			loadDownloadedSong("lh_warmup_reachout_60_103_fast.ogg");
		}
	}

	private void playMexicanHatSong() {
		// The same Mexican Hat Dance file is used at every speed.
		loadDownloadedSong("mexican_hat_dance_playit_slow.ogg");
	}

	private void playOdeToJoySong() {
		if (LessonSettings.speedFactor <= 1.0F) {
			loadAssetSong("songs/odetojoy_righteous_70.ogg");
		} else {
			loadAssetSong("songs/odetojoy_righteous_80_fast.ogg");
		}
	}

	private void playJoyfulSong() {
		if (LessonSettings.speedFactor <= 1.0F) {
			loadAssetSong("songs/rh_warmup_joyful_praise_60.ogg");
		} else {
			loadAssetSong("songs/rh_warmup_joyful_praise_60_115.ogg");
		}
	}

	private void loadAssetSong(String path) {
		try {
			// The player is reset so playSongAudio can set a new source, and the file descriptor
			// is cleared so the asset is the only source. If openFd fails, songAssetFd keeps its
			// earlier value.
			if (mediaPlayer != null) {
				mediaPlayer.reset();
			}
			songFileFd = null;
			songAssetFd = activity.getAssets().openFd(path);
		} catch (Exception e) {
		}
	}

	private void loadDownloadedSong(String fileName) {
		// Downloaded songs are read from LessonsSongs.songsDirectory; an empty name only resets
		// the player.
		mediaPlayer.reset();
		if (fileName.equals("")) {
			return;
		}
		File file = new File(LessonsSongs.songsDirectory + "/" + fileName);
		voiceFileFd = null;
		songFileFd = null;
		if (!file.exists()) {
			// A missing file asks controls.requestLessonAudio for this lesson's audio and leaves
			// songFileFd null, so playSongAudio then plays nothing.
			controls.requestLessonAudio(lessonSet);
		} else if (file.exists()) {
			try {
				// The stream stays open in songFileStream so that its descriptor remains valid
				// until closeSongFiles.
				songFileStream = new FileInputStream(file);
				songFileFd = songFileStream.getFD();
				songAssetFd = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadVoiceAsset(String path) {
		try {
			// A failed open leaves voiceAssetFd as it was.
			voiceAssetFd = activity.getAssets().openFd(path);
		} catch (Exception e) {
		}
	}

	/**
	 * Counts a wrong note and pauses the backing song.
	 */
	private void pauseSongOnMiss() {
		// Switches the feedback to the wrong icon, stops the sheet by zeroing moveSpeed, and
		// pauses a playing backing song, recording that so onNoteHit can resume it.
		animatingHand = false;
		finishedHand = true;
		missCount++;
		controls.onWrongNote();
		hintSlideX = 450;
		hintSlideY = 300;
		hintAlpha = 255;
		moveSpeed = 0;
		if (LessonsSongs.backingSongsEnabled) {
			try {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					songPausedOnMiss = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Plays the voice clip once through the shared player. reset stops whatever was playing, the
	 * asset source wins over the file source, and the int volume becomes a float level for both
	 * channels, 1 being full. prepare runs synchronously before start, and afterwards the asset
	 * descriptor is closed and both sources cleared.
	 */
	private void playBackingAudio(int volume) {
		mediaPlayer.reset();
		try {
			if (voiceAssetFd != null) {
				mediaPlayer.setDataSource(voiceAssetFd.getFileDescriptor(), voiceAssetFd.getStartOffset(), voiceAssetFd.getLength());
			} else if (voiceFileFd != null) {
				mediaPlayer.setDataSource(voiceFileFd);
			}
			// With neither source set, the player stays reset and silent.
			if (voiceAssetFd == null && voiceFileFd == null) {
				return;
			}
			float level = volume;
			mediaPlayer.setVolume(level, level);
			mediaPlayer.prepare();
			mediaPlayer.start();
			if (voiceAssetFd != null) {
				voiceAssetFd.close();
			}
			voiceFileFd = null;
			voiceAssetFd = null;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the backing song's source without a reset first, so it relies on the player being idle
	 * after a loader's or a retry's reset; it is called only for a song's first correct note. The
	 * volume applies to both channels, for example 0.2.
	 */
	private void playSongAudio(float volume) {
		try {
			if (songAssetFd != null) {
				mediaPlayer.setDataSource(songAssetFd.getFileDescriptor(), songAssetFd.getStartOffset(), songAssetFd.getLength());
			} else if (songFileFd != null) {
				mediaPlayer.setDataSource(songFileFd);
			}
			if (songAssetFd == null && songFileFd == null) {
				return;
			}
			mediaPlayer.setVolume(volume, volume);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The record button's choice: the sound is recorded (the next press stops it), or the played
	 * keys are logged (the next press saves them as a "lesson" recording).
	 */
	@Override
	public void onRecordingStarted(boolean audio) {
		// Only one flag is set, so the record button's order of checks decides what its next press
		// does.
		if (audio) {
			recordingPending = true;
		} else {
			recording = true;
		}
	}

	/**
	 * Note callbacks: each keyN plays note N, logs a code and scores by letter. The letter is N
	 * mod 12: 0 C, 2 D, 4 E, 5 F, 7 G, 9 A, 11 B, and the rest sharps. 95 mod 12 is 11, so 95 is a
	 * B and counts as a miss in a song; these callbacks never go through the High handlers.
	 */
	@Override
	public void key95() { onNote95(); }
	public void onNote95() {
		pianoSound.noteOn95();
		recordKeyEvent("b6");
		onKeyB();
	}

	@Override
	public void key31() { onNote31(); }
	/**
	 * 31 mod 12 is 7, a G, logged as g1, the same code the touch G logs in octave 1.
	 */
	public void onNote31() {
		pianoSound.noteOn31();
		recordKeyEvent("g1");
		onKeyG();
	}

	@Override
	public void key107() { onNote107(); }
	/**
	 * 107 mod 12 is 11, a B, logged as b7; no touch key logs b7.
	 */
	public void onNote107() {
		pianoSound.noteOn107();
		recordKeyEvent("b7");
		onKeyB();
	}

	@Override
	public void key32() { onNote32(); }
	/**
	 * 32 mod 12 is 8, a G sharp, so it is a miss in any song.
	 */
	public void onNote32() {
		pianoSound.noteOn32();
		recordKeyEvent("gLil1");
		onKeyGSharp();
	}

	@Override
	public void key24() { onNote24(); }
	/**
	 * 24 is the lowest C the touch keys sound (octave 1), and this callback logs the same c1 code.
	 */
	public void onNote24() {
		pianoSound.noteOn24();
		recordKeyEvent("c1");
		onKeyC();
	}

	@Override
	public void key43() { onNote43(); }
	public void onNote43() {
		pianoSound.noteOn43();
		recordKeyEvent("g2");
		onKeyG();
	}

	@Override
	public void key25() { onNote25(); }
	public void onNote25() {
		pianoSound.noteOn25();
		recordKeyEvent("cLil1");
		onKeyCSharp();
	}

	@Override
	public void key44() { onNote44(); }
	public void onNote44() {
		pianoSound.noteOn44();
		recordKeyEvent("gLil2");
		onKeyGSharp();
	}

	@Override
	public void key36() { onNote36(); }
	/**
	 * 36 logs c2, while the touch upper C in octave 1 logs c2far for the same pitch, so the log
	 * tells the two keys apart.
	 */
	public void onNote36() {
		pianoSound.noteOn36();
		recordKeyEvent("c2");
		onKeyC();
	}

	@Override
	public void key55() { onNote55(); }
	public void onNote55() {
		pianoSound.noteOn55();
		recordKeyEvent("g3");
		onKeyG();
	}

	@Override
	public void key37() { onNote37(); }
	public void onNote37() {
		pianoSound.noteOn37();
		recordKeyEvent("cLil2");
		onKeyCSharp();
	}

	@Override
	public void key56() { onNote56(); }
	public void onNote56() {
		pianoSound.noteOn56();
		recordKeyEvent("gLil3");
		onKeyGSharp();
	}

	@Override
	public void key48() { onNote48(); }
	/**
	 * From 48 up, the C codes carry far, matching the touch C codes of octaves 3 to 6.
	 */
	public void onNote48() {
		pianoSound.noteOn48();
		recordKeyEvent("c3far");
		onKeyC();
	}

	@Override
	public void key67() { onNote67(); }
	public void onNote67() {
		pianoSound.noteOn67();
		recordKeyEvent("g4");
		onKeyG();
	}

	@Override
	public void key49() { onNote49(); }
	public void onNote49() {
		pianoSound.noteOn49();
		recordKeyEvent("cLil3");
		onKeyCSharp();
	}

	@Override
	public void key68() { onNote68(); }
	public void onNote68() {
		pianoSound.noteOn68();
		recordKeyEvent("gLil4");
		onKeyGSharp();
	}

	@Override
	public void key60() { onNote60(); }
	/**
	 * 60 is the C of the starting octave; it scores as a C, never as the upper C.
	 */
	public void onNote60() {
		pianoSound.noteOn60();
		recordKeyEvent("c4far");
		onKeyC();
	}

	@Override
	public void key79() { onNote79(); }
	public void onNote79() {
		pianoSound.noteOn79();
		recordKeyEvent("g5");
		onKeyG();
	}

	@Override
	public void key61() { onNote61(); }
	public void onNote61() {
		pianoSound.noteOn61();
		recordKeyEvent("cLil4");
		onKeyCSharp();
	}

	@Override
	public void key80() { onNote80(); }
	public void onNote80() {
		pianoSound.noteOn80();
		recordKeyEvent("gLil5");
		onKeyGSharp();
	}

	@Override
	public void key72() { onNote72(); }
	public void onNote72() {
		pianoSound.noteOn72();
		recordKeyEvent("c5far");
		onKeyC();
	}

	@Override
	public void key91() { onNote91(); }
	public void onNote91() {
		pianoSound.noteOn91();
		recordKeyEvent("g6");
		onKeyG();
	}

	@Override
	public void key73() { onNote73(); }
	public void onNote73() {
		pianoSound.noteOn73();
		recordKeyEvent("cLil5");
		onKeyCSharp();
	}

	@Override
	public void key92() { onNote92(); }
	public void onNote92() {
		pianoSound.noteOn92();
		recordKeyEvent("gLil6");
		onKeyGSharp();
	}

	@Override
	public void key84() { onNote84(); }
	public void onNote84() {
		pianoSound.noteOn84();
		recordKeyEvent("c6far");
		onKeyC();
	}

	@Override
	public void key103() { onNote103(); }
	/**
	 * 103 mod 12 is 7, a G; g7 has no touch counterpart.
	 */
	public void onNote103() {
		pianoSound.noteOn103();
		recordKeyEvent("g7");
		onKeyG();
	}

	@Override
	public void key85() { onNote85(); }
	public void onNote85() {
		pianoSound.noteOn85();
		recordKeyEvent("cLil6");
		onKeyCSharp();
	}

	@Override
	public void key104() { onNote104(); }
	public void onNote104() {
		pianoSound.noteOn104();
		recordKeyEvent("gLil7");
		onKeyGSharp();
	}

	@Override
	public void key96() { onNote96(); }
	/**
	 * 96 is the upper C of octave six on the touch keys and logs the same c7far.
	 */
	public void onNote96() {
		pianoSound.noteOn96();
		recordKeyEvent("c7far");
		onKeyC();
	}

	/**
	 * Draws the keyboard, the lesson content and the result panel.
	 */
	@Override
	public void draw(float deltaTime) { present(deltaTime); }
	/**
	 * Draws back to front in one pass: backdrop, keyboard and its controls, pressed-key overlays,
	 * octave widgets, the intro sprite, then either the title or the step content with its panels
	 * and feedback. It only reads state, which update changes.
	 */
	public void present(float deltaTime) {
		Graphics graphics = scene.getGraphics();
		// The backdrop is scaled to 801 × 480 whatever its bitmap size.
		graphics.drawScaledImage(backdropSprite, 0, 0, 0, 0, backdropSprite.getWidth(), backdropSprite.getHeight(), 801, 480);
		graphics.drawPixmap(SlotHolder.keyboard, 0.0F, 320.0F);
		graphics.fillRect(0, 267, 803, 54, Color.BLACK);
		// The blink sprite replaces the record button while any of the three record states is on,
		// scaled from 56 to 43 px.
		if (!recordingPending && !recording && !playingBack) {
			graphics.drawPixmap(SlotHolder.recordButton, 15.0F, 267.0F);
		} else {
			graphics.drawScaledImage(blinkSprite, 15, 267, 0, 0, 56, 56, 43, 43);
		}
		graphics.drawPixmap(SlotHolder.menuButton, 619.0F, 271.0F);
		// Pressed overlays follow the pressed flags, which releases clear; black keys are scaled
		// from 36 × 194 to 36 × 104.
		if (keyCSharpPressed) {
			graphics.drawScaledImage(SlotHolder.pressedBlackKey, 53, 289, 0, 0, 36, 194, 36, 104);
		}
		if (keyDSharpPressed) {
			graphics.drawScaledImage(SlotHolder.pressedBlackKey, 146, 289, 0, 0, 36, 194, 36, 104);
		}
		if (keyFSharpPressed) {
			graphics.drawScaledImage(SlotHolder.pressedBlackKey, 289, 289, 0, 0, 36, 194, 36, 104);
		}
		if (keyGSharpPressed) {
			graphics.drawScaledImage(SlotHolder.pressedBlackKey, 378, 289, 0, 0, 36, 194, 36, 104);
		}
		if (keyASharpPressed) {
			graphics.drawScaledImage(SlotHolder.pressedBlackKey, 469, 289, 0, 0, 36, 194, 36, 104);
		}
		if (keyHighCSharpPressed) {
			graphics.drawScaledImage(SlotHolder.pressedBlackKey, 612, 289, 0, 0, 36, 194, 36, 104);
		}
		if (keyHighDSharpPressed) {
			graphics.drawScaledImage(SlotHolder.pressedBlackKey, 707, 289, 0, 0, 36, 194, 36, 104);
		}
		if (keyCPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyC, 0, 287, 0, 0, 78, 349, 76, 193);
		}
		if (keyDPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyD, 76, 287, 0, 0, 78, 349, 83, 192);
		}
		if (keyEPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyE, 159, 287, 0, 0, 78, 349, 78, 193);
		}
		if (keyFPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyF, 238, 288, 0, 0, 78, 349, 78, 191);
		}
		if (keyGPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyG, 316, 287, 0, 0, 78, 349, 84, 193);
		}
		if (keyAPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyA, 400, 286, 0, 0, 78, 349, 78, 194);
		}
		if (keyBPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyB, 479, 287, 0, 0, 78, 349, 78, 192);
		}
		if (keyHighCPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyHighC, 560, 286, 0, 0, 78, 349, 78, 192);
		}
		if (keyHighDPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyHighD, 638, 288, 0, 0, 78, 349, 83, 192);
		}
		if (keyHighEPressed) {
			graphics.drawScaledImage(SlotHolder.pressedKeyHighE, 720, 288, 0, 0, 78, 349, 78, 193);
		}
		graphics.drawPixmap(currentPosition, 15.0F, 442.0F);
		// The wide strip is drawn only during a slide, at slideX.
		if (slideActive || slidingBackward || slidingForward || pendingForward || pendingBackward) {
			graphics.drawScaledImage(SlotHolder.keyboardStrip, slideX, 320, 0, 0, 1600, 290, 1600, 160);
		}
		graphics.drawPixmap(SlotHolder.octaveBar, 193.0F, 275.0F);
		// The marker x values equal the lower bounds of the octave hit ranges in
		// handleTouchEvents.
		if (positionOne) {
			graphics.drawPixmap(SlotHolder.octaveMarker, 283.0F, 277.0F);
		} else if (positionTwo) {
			graphics.drawPixmap(SlotHolder.octaveMarker, 307.0F, 277.0F);
		} else if (positionThree) {
			graphics.drawPixmap(SlotHolder.octaveMarker, 342.0F, 277.0F);
		} else if (positionFour) {
			graphics.drawPixmap(SlotHolder.octaveMarker, 388.0F, 277.0F);
		} else if (positionFive) {
			graphics.drawPixmap(SlotHolder.octaveMarker, 434.0F, 277.0F);
		} else if (positionSix) {
			graphics.drawPixmap(SlotHolder.octaveMarker, 475.0F, 277.0F);
		}
		graphics.drawPixmap(noteSprite, 180.0F, sheetY);
		// Four long song names get a smaller title, size 26 instead of 30, starting 20 px further
		// left.
		if (titleVisible) {
			if (!songTitle.contains("Mexican Hat Dance") && !songTitle.contains("Right Hand Warm-up")
					&& !songTitle.contains("Left Hand Warm-up") && !songTitle.contains("The Grand Staff")) {
				graphics.drawLabel(songTitle, instructionX - 50, instructionY, 30.0F, textColor);
			} else {
				graphics.drawLabel(songTitle, instructionX - 70, instructionY, 26.0F, textColor);
			}
		} else if (stepActive) {
			graphics.drawText(instructionText, instructionX, instructionY, instructionSize, textColor, textAlpha);
			// result panel after a song
			if ((lessonSet == 1 && (stepIndex == 35 || stepIndex == 44))
					|| (lessonSet == 2 && (stepIndex == 14 || stepIndex == 19))
					|| (lessonSet == 3 && (stepIndex == 13 || stepIndex == 18))) {
				// The result panel shows on the six result steps; its correct figure is scoreTotal
				// - missTotal floored at 0, the same figure the share text uses.
				graphics.drawPixmap(SlotHolder.resultPanel, 130.0F, 43.0F);
				graphics.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
				graphics.fillRect(130, 105, 437, 4, Color.BLUE);
				if (!songTitle.contains("Mexican Hat Dance") && !songTitle.contains("Right Hand Warm-up")
						&& !songTitle.contains("Left Hand Warm-up") && !songTitle.contains("The Grand Staff")) {
					graphics.drawCaption(songTitle, 250, 85, 22.0F, Color.YELLOW);
				} else {
					graphics.drawCaption(songTitle, 213, 85, 21.0F, Color.YELLOW);
				}
				graphics.drawLabel(AppContext.correctLabel + " :", 150, 280, 34.0F, Color.WHITE);
				graphics.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34.0F, Color.WHITE);
				graphics.drawScaledImage(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
				graphics.drawScaledImage(SlotHolder.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
				graphics.drawLabel(((scoreTotal - missTotal) < 0 ? 0 : scoreTotal - missTotal) + "", 480, 280, 36.0F, Color.YELLOW);
				graphics.drawLabel("" + missTotal, 480, 360, 36.0F, Color.YELLOW);
				graphics.drawScaledImage(SlotHolder.sparkle, handX + 20, handY, 0, 0, 42, 42, handSize, handSize);
				graphics.drawScaledImage(SlotHolder.sparkle, handX - 15, handY + 20, 0, 0, 42, 42, handSize, handSize);
				graphics.drawScaledImage(SlotHolder.sparkle, handX + 50, handY + 20, 0, 0, 42, 42, handSize, handSize);
				graphics.drawScaledImage(SlotHolder.sparkle, handX + 20, handY + 40, 0, 0, 42, 42, handSize, handSize);
				graphics.drawImageAlpha(ballSpriteA, ballXA, ballYA, ballAlphaA);
				graphics.drawImageAlpha(ballAltSpriteA, ballXA - 110, ballYA + 80, ballAlphaA);
				graphics.drawImageAlpha(ballSpriteB, ballXB, ballYB, ballAlphaB);
				// Button positions must match the touch ranges: two buttons at 240 and 370 on try
				// again, three at 175, 305 and 435 otherwise.
				if (targetSprite == SlotHolder.resultTryAgain) {
					graphics.drawPixmap(SlotHolder.retryButton, 240.0F, 390.0F);
					graphics.drawPixmap(SlotHolder.shareButton, 370.0F, 390.0F);
				} else {
					graphics.drawPixmap(SlotHolder.retryButton, 175.0F, 390.0F);
					graphics.drawPixmap(SlotHolder.continueButton, 305.0F, 390.0F);
					graphics.drawPixmap(SlotHolder.shareButton, 435.0F, 390.0F);
				}
			}
			// wide song sheets are drawn slightly enlarged
			if (targetSprite.getWidth() >= 1233) {
				// A sheet at least 1233 px wide is drawn at 1.15 times its size: 1250 × 1.15 =
				// 1437.5, cast to 1437.
				graphics.drawImage(targetSprite, spriteX, spriteY, 0, 0, targetSprite.getWidth(), targetSprite.getHeight(),
						(int) (targetSprite.getWidth() * 1.15F), (int) (targetSprite.getHeight() * 1.15F), spriteAlpha);
			} else {
				graphics.drawImageAlpha(targetSprite, spriteX, spriteY, spriteAlpha);
			}
			// On step 10 of any lesson, the target is drawn a second time at x 577.
			if (stepIndex == 10) {
				graphics.drawImageAlpha(targetSprite, 577.0F, spriteY, spriteAlpha);
			}
			NoteHintDrawer.drawHints(lessonSet, stepIndex, graphics, correctCount, spriteX, spriteY);
			// feedback while a song is played
			if ((lessonSet == 1 && (stepIndex == 34 || stepIndex == 43))
					|| (lessonSet == 2 && (stepIndex == 13 || stepIndex == 18))
					|| (lessonSet == 3 && (stepIndex == 12 || stepIndex == 17))) {
				// During songs, a correct note shows the correct icon (when feedback icons are on)
				// and four sparkles around handX, handY. A miss shows the wrong icon and
				// highlights each key whose cue is set, at the same columns onNoteHit uses: 0 to
				// 320 for C to G.
				if (animatingHand) {
					if (LessonSettings.showFeedbackIcons) {
						graphics.drawImageAlpha(SlotHolder.correctIcon, hintSlideX, hintSlideY, hintAlpha);
					}
					graphics.drawScaledImage(SlotHolder.sparkle, handX + 20, handY, 0, 0, 42, 42, handSize, handSize);
					graphics.drawScaledImage(SlotHolder.sparkle, handX - 10, handY + 20, 0, 0, 42, 42, handSize, handSize);
					graphics.drawScaledImage(SlotHolder.sparkle, handX + 50, handY + 20, 0, 0, 42, 42, handSize, handSize);
					graphics.drawScaledImage(SlotHolder.sparkle, handX + 20, handY + 40, 0, 0, 42, 42, handSize, handSize);
				} else if (finishedHand) {
					if (LessonSettings.showFeedbackIcons) {
						graphics.drawImageAlpha(SlotHolder.wrongIcon, hintSlideX, hintSlideY, hintAlpha);
					}
					// highlight the key that was expected
					if (cueA) {
						graphics.drawPixmap(SlotHolder.keyHighlight, 0.0F, 260.0F);
					}
					if (cueB) {
						graphics.drawPixmap(SlotHolder.keyHighlight, 81.0F, 260.0F);
					}
					if (cueC) {
						graphics.drawPixmap(SlotHolder.keyHighlight, 161.0F, 260.0F);
					}
					if (cueD) {
						graphics.drawPixmap(SlotHolder.keyHighlight, 242.0F, 260.0F);
					}
					if (cueE) {
						graphics.drawPixmap(SlotHolder.keyHighlight, 320.0F, 260.0F);
					}
				}
			}
			// The lesson menu shows a lock over each of lessons 2 to 11 that is still locked.
			if (showHintIcons) {
				graphics.drawPixmap(SlotHolder.lessonMenuPanel, 114.0F, 185.0F);
				if (!AppContext.lesson2Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 310.0F, 244.0F);
				}
				if (!AppContext.lesson3Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 195.0F, 327.0F);
				}
				if (!AppContext.lesson4Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 310.0F, 327.0F);
				}
				if (!AppContext.lesson5Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 195.0F, 423.0F);
				}
				if (!AppContext.lesson6Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 310.0F, 423.0F);
				}
				if (!AppContext.lesson7Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 430.0F, 244.0F);
				}
				if (!AppContext.lesson8Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 560.0F, 244.0F);
				}
				if (!AppContext.lesson9Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 430.0F, 327.0F);
				}
				if (!AppContext.lesson10Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 560.0F, 327.0F);
				}
				if (!AppContext.lesson11Unlocked) {
					graphics.drawPixmap(SlotHolder.lockIcon, 425.0F, 423.0F);
				}
			}
		}
	}

	@Override
	public void key97() { onNote97(); }
	/**
	 * 97 mod 12 is 1, a C sharp; it logs cLil7, the code the touch upper C sharp uses in position
	 * six.
	 */
	public void onNote97() {
		pianoSound.noteOn97();
		recordKeyEvent("cLil7");
		onKeyCSharp();
	}

	@Override
	public void start() { resume(); }
	/**
	 * Restarts only what pause stopped, since resumeOnPlay is set only when pause found the player
	 * playing; errors are ignored.
	 */
	public void resume() {
		try {
			if (resumeOnPlay) {
				if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					resumeOnPlay = false;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void key108() { onNote108(); }
	/**
	 * 108 mod 12 is 0, a C, logged as c8, the highest C any key logs.
	 */
	public void onNote108() {
		pianoSound.noteOn108();
		recordKeyEvent("c8");
		onKeyC();
	}

	@Override
	public void update(float deltaTime) {
		// A progress dialog from LessonNote that is still showing is cancelled on every frame this
		// screen updates.
		ProgressDialog dialog = LessonNote.progressDialog;
		if (dialog != null && dialog.isShowing()) {
			LessonNote.progressDialog.cancel();
		}
		// All game logic for the frame runs from the layout's current touch list.
		handleTouchEvents(scene.getLayout().getButtons(), deltaTime);
	}

	@Override
	public void key26() { onNote26(); }
	/**
	 * 26 mod 12 is 2, a D, logged as d1 like the touch D in octave 1.
	 */
	public void onNote26() {
		pianoSound.noteOn26();
		recordKeyEvent("d1");
		onKeyD();
	}

	@Override
	public void key27() { onNote27(); }
	public void onNote27() {
		pianoSound.noteOn27();
		recordKeyEvent("dLil1");
		onKeyDSharp();
	}

	@Override
	public void key38() { onNote38(); }
	public void onNote38() {
		pianoSound.noteOn38();
		recordKeyEvent("d2");
		onKeyD();
	}

	@Override
	public void key39() { onNote39(); }
	public void onNote39() {
		pianoSound.noteOn39();
		recordKeyEvent("dLil2");
		onKeyDSharp();
	}

	@Override
	public void key50() { onNote50(); }
	public void onNote50() {
		pianoSound.noteOn50();
		recordKeyEvent("d3");
		onKeyD();
	}

	@Override
	public void key51() { onNote51(); }
	public void onNote51() {
		pianoSound.noteOn51();
		recordKeyEvent("dLil3");
		onKeyDSharp();
	}

	@Override
	public void key62() { onNote62(); }
	public void onNote62() {
		pianoSound.noteOn62();
		recordKeyEvent("d4");
		onKeyD();
	}

	@Override
	public void key63() { onNote63(); }
	public void onNote63() {
		pianoSound.noteOn63();
		recordKeyEvent("dLil4");
		onKeyDSharp();
	}

	@Override
	public void key74() { onNote74(); }
	public void onNote74() {
		pianoSound.noteOn74();
		recordKeyEvent("d5");
		onKeyD();
	}

	@Override
	public void reset() { dispose(); }
	/**
	 * Releases the sounds, closes the song files and releases the player; mediaPlayer is null
	 * afterwards, and the null checks elsewhere then skip it.
	 */
	public void dispose() {
		pianoSound.releaseAll();
		closeSongFiles();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Closes the open song and voice sources; closing songFileStream also ends songFileFd.
	 */
	private void closeSongFiles() {
		try {
			if (songAssetFd != null) {
				songAssetFd.close();
			}
			if (voiceAssetFd != null) {
				voiceAssetFd.close();
			}
			if (songFileStream != null) {
				songFileStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void key75() { onNote75(); }
	public void onNote75() {
		pianoSound.noteOn75();
		recordKeyEvent("dLil5");
		onKeyDSharp();
	}

	@Override
	public void key86() { onNote86(); }
	public void onNote86() {
		pianoSound.noteOn86();
		recordKeyEvent("d6");
		onKeyD();
	}

	@Override
	public void noteOff() { onNotesReleased(); }
	/**
	 * A note-off does what a touch release does: it silences the keys and clears all seventeen
	 * pressed flags, whichever note was released.
	 */
	public void onNotesReleased() {
		pianoSound.playAllKeys();
		keyCSharpPressed = false;
		keyDSharpPressed = false;
		keyFSharpPressed = false;
		keyGSharpPressed = false;
		keyASharpPressed = false;
		keyHighCSharpPressed = false;
		keyHighDSharpPressed = false;
		keyCPressed = false;
		keyDPressed = false;
		keyEPressed = false;
		keyFPressed = false;
		keyGPressed = false;
		keyAPressed = false;
		keyBPressed = false;
		keyHighCPressed = false;
		keyHighDPressed = false;
		keyHighEPressed = false;
	}

	@Override
	public void key87() { onNote87(); }
	public void onNote87() {
		pianoSound.noteOn87();
		recordKeyEvent("dLil6");
		onKeyDSharp();
	}

	@Override
	public void stop() { pause(); }
	/**
	 * Silences the keys, saves a running key recording so it is stored before the screen stops,
	 * and pauses a playing player, marking it for resume.
	 */
	public void pause() {
		PianoSoundPlayer sound = this.pianoSound;
		if (sound != null) {
			sound.playAllKeys();
		}
		if (recording) {
			saveRecording();
		}
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				resumeOnPlay = true;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void key98() { onNote98(); }
	/**
	 * 98 is a D, logged as d7far like the touch upper D in octave six.
	 */
	public void onNote98() {
		pianoSound.noteOn98();
		recordKeyEvent("d7far");
		onKeyD();
	}

	@Override
	public void key21() { onNote21(); }
	/**
	 * 21 mod 12 is 9, an A, logged as a0, below every touch key.
	 */
	public void onNote21() {
		pianoSound.noteOn21();
		recordKeyEvent("a0");
		onKeyA();
	}

	@Override
	public void key99() { onNote99(); }
	/**
	 * 99 is a D sharp, logged as dLil7far like the touch upper D sharp in octave six.
	 */
	public void onNote99() {
		pianoSound.noteOn99();
		recordKeyEvent("dLil7far");
		onKeyDSharp();
	}

	@Override
	public void key22() { onNote22(); }
	/**
	 * 22 mod 12 is 10, an A sharp, logged as aLil0.
	 */
	public void onNote22() {
		pianoSound.noteOn22();
		recordKeyEvent("aLil0");
		onKeyASharp();
	}

	@Override
	public void key28() { onNote28(); }
	/**
	 * 28 mod 12 is 4, an E, logged as e1 like the touch E in octave 1.
	 */
	public void onNote28() {
		pianoSound.noteOn28();
		recordKeyEvent("e1");
		onKeyE();
	}

	@Override
	public void key33() { onNote33(); }
	public void onNote33() {
		pianoSound.noteOn33();
		recordKeyEvent("a1");
		onKeyA();
	}

	@Override
	public void key40() { onNote40(); }
	public void onNote40() {
		pianoSound.noteOn40();
		recordKeyEvent("e2");
		onKeyE();
	}

	@Override
	public void key34() { onNote34(); }
	public void onNote34() {
		pianoSound.noteOn34();
		recordKeyEvent("aLil1");
		onKeyASharp();
	}

	@Override
	public void key52() { onNote52(); }
	public void onNote52() {
		pianoSound.noteOn52();
		recordKeyEvent("e3");
		onKeyE();
	}

	@Override
	public void key45() { onNote45(); }
	public void onNote45() {
		pianoSound.noteOn45();
		recordKeyEvent("a2");
		onKeyA();
	}

	@Override
	public void key64() { onNote64(); }
	public void onNote64() {
		pianoSound.noteOn64();
		recordKeyEvent("e4");
		onKeyE();
	}

	@Override
	public void key46() { onNote46(); }
	public void onNote46() {
		pianoSound.noteOn46();
		recordKeyEvent("aLil2");
		onKeyASharp();
	}

	@Override
	public void key76() { onNote76(); }
	public void onNote76() {
		pianoSound.noteOn76();
		recordKeyEvent("e5");
		onKeyE();
	}

	@Override
	public void key57() { onNote57(); }
	public void onNote57() {
		pianoSound.noteOn57();
		recordKeyEvent("a3");
		onKeyA();
	}

	@Override
	public void key88() { onNote88(); }
	public void onNote88() {
		pianoSound.noteOn88();
		recordKeyEvent("e6");
		onKeyE();
	}

	@Override
	public void key58() { onNote58(); }
	public void onNote58() {
		pianoSound.noteOn58();
		recordKeyEvent("aLil3");
		onKeyASharp();
	}

	@Override
	public void key100() { onNote100(); }
	public void onNote100() {
		pianoSound.noteOn100();
		recordKeyEvent("e7far");
		onKeyE();
	}

	@Override
	public void key69() { onNote69(); }
	public void onNote69() {
		pianoSound.noteOn69();
		recordKeyEvent("a4");
		onKeyA();
	}

	@Override
	public void key29() { onNote29(); }
	public void onNote29() {
		pianoSound.noteOn29();
		recordKeyEvent("f1");
		onKeyF();
	}

	@Override
	public void key70() { onNote70(); }
	public void onNote70() {
		pianoSound.noteOn70();
		recordKeyEvent("aLil4");
		onKeyASharp();
	}

	@Override
	public void key30() { onNote30(); }
	public void onNote30() {
		pianoSound.noteOn30();
		recordKeyEvent("fLil1");
		onKeyFSharp();
	}

	@Override
	public void key81() { onNote81(); }
	public void onNote81() {
		pianoSound.noteOn81();
		recordKeyEvent("a5");
		onKeyA();
	}

	@Override
	public void key41() { onNote41(); }
	public void onNote41() {
		pianoSound.noteOn41();
		recordKeyEvent("f2");
		onKeyF();
	}

	@Override
	public void key82() { onNote82(); }
	public void onNote82() {
		pianoSound.noteOn82();
		recordKeyEvent("aLil5");
		onKeyASharp();
	}

	@Override
	public void key42() { onNote42(); }
	public void onNote42() {
		pianoSound.noteOn42();
		recordKeyEvent("fLil2");
		onKeyFSharp();
	}

	@Override
	public void key93() { onNote93(); }
	public void onNote93() {
		pianoSound.noteOn93();
		recordKeyEvent("a6");
		onKeyA();
	}

	@Override
	public void key53() { onNote53(); }
	public void onNote53() {
		pianoSound.noteOn53();
		recordKeyEvent("f3");
		onKeyF();
	}

	@Override
	public void key94() { onNote94(); }
	public void onNote94() {
		pianoSound.noteOn94();
		recordKeyEvent("aLil6");
		onKeyASharp();
	}

	@Override
	public void key54() { onNote54(); }
	public void onNote54() {
		pianoSound.noteOn54();
		recordKeyEvent("fLil3");
		onKeyFSharp();
	}

	@Override
	public void key105() { onNote105(); }
	public void onNote105() {
		pianoSound.noteOn105();
		recordKeyEvent("a7");
		onKeyA();
	}

	@Override
	public void key65() { onNote65(); }
	public void onNote65() {
		pianoSound.noteOn65();
		recordKeyEvent("f4");
		onKeyF();
	}

	@Override
	public void key106() { onNote106(); }
	public void onNote106() {
		pianoSound.noteOn106();
		recordKeyEvent("aLil7");
		onKeyASharp();
	}

	@Override
	public void key66() { onNote66(); }
	public void onNote66() {
		pianoSound.noteOn66();
		recordKeyEvent("fLil4");
		onKeyFSharp();
	}

	@Override
	public void key23() { onNote23(); }
	/**
	 * 23 mod 12 is 11, a B, logged as b0.
	 */
	public void onNote23() {
		pianoSound.noteOn23();
		recordKeyEvent("b0");
		onKeyB();
	}

	@Override
	public void key77() { onNote77(); }
	public void onNote77() {
		pianoSound.noteOn77();
		recordKeyEvent("f5");
		onKeyF();
	}

	@Override
	public void key35() { onNote35(); }
	public void onNote35() {
		pianoSound.noteOn35();
		recordKeyEvent("b1");
		onKeyB();
	}

	@Override
	public void key78() { onNote78(); }
	public void onNote78() {
		pianoSound.noteOn78();
		recordKeyEvent("fLil5");
		onKeyFSharp();
	}

	@Override
	public void key47() { onNote47(); }
	public void onNote47() {
		pianoSound.noteOn47();
		recordKeyEvent("b2");
		onKeyB();
	}

	@Override
	public void key89() { onNote89(); }
	public void onNote89() {
		pianoSound.noteOn89();
		recordKeyEvent("f6");
		onKeyF();
	}

	@Override
	public void key59() { onNote59(); }
	public void onNote59() {
		pianoSound.noteOn59();
		recordKeyEvent("b3");
		onKeyB();
	}

	@Override
	public void key90() { onNote90(); }
	public void onNote90() {
		pianoSound.noteOn90();
		recordKeyEvent("fLil6");
		onKeyFSharp();
	}

	@Override
	public void key71() { onNote71(); }
	public void onNote71() {
		pianoSound.noteOn71();
		recordKeyEvent("b4");
		onKeyB();
	}

	@Override
	public void key101() { onNote101(); }
	public void onNote101() {
		pianoSound.noteOn101();
		recordKeyEvent("f7");
		onKeyF();
	}

	@Override
	public void key83() { onNote83(); }
	public void onNote83() {
		pianoSound.noteOn83();
		recordKeyEvent("b5");
		onKeyB();
	}

	@Override
	public void key102() { onNote102(); }
	/**
	 * 102 mod 12 is 6, an F sharp, logged as fLil7; no touch key logs that code.
	 */
	public void onNote102() {
		pianoSound.noteOn102();
		recordKeyEvent("fLil7");
		onKeyFSharp();
	}
}
