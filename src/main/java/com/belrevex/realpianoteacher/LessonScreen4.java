/*
 * Runs one piano lesson. The constructor picks a note table from AppContext.selectedSong, and a
 * loader turns it into falling LessonNote objects. Each frame, update sends touches either to
 * processTouchEvents or, while the pause panel is up, to handleTouches. A key zone plays a sound
 * through PianoSoundPlayer, may log the press with logTiming, and calls a check method that
 * compares the press with noteNames[noteIndex]: a match goes through advanceToNextNote, a mismatch
 * through restartRound. Two-part lessons reload a second table at a fixed index and keep the first
 * count in savedIndex. Reaching the final index calls showResults, which sets lessonMode to 2
 * until resetGameState drops it back to 1.
 */
package com.belrevex.realpianoteacher;

import android.app.Activity;
import app.piano.core.Scene;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import android.content.Intent;
import android.text.format.DateFormat;
import com.belrevex.realpianoteacher.activities.GameSongs;
import app.piano.ui.AppContext;
import java.util.Date;
import android.content.pm.ResolveInfo;
import app.piano.core.Layout;
import java.util.Locale;
import android.os.Build;
import android.os.Bundle;
import android.app.ProgressDialog;
import android.graphics.Color;
import app.piano.core.Graphics;

/**
 * Lesson screen that scrolls the selected song's notes and checks each key press against the
 * expected note. The song is chosen once, in the constructor, from AppContext.selectedSong.
 */
public class LessonScreen4 extends Updatable {
	/**
	 * These statics outlive any one screen, so the constructor resets most of them. beatInterval,
	 * showHints and the last-set lessonMode carry over from earlier screens.
	 */
	public static boolean firstRun;
	/**
	 * Set by endLesson and cleared by resetGameState. While it is true, checkMissLimit does
	 * nothing, the pause panel cannot open, the result sound is skipped and the results sparkles
	 * and drifting sprites are not drawn.
	 */
	public static boolean adShown;
	/**
	 * Set by the soundRecording runnable. The next tap on the record button, or leaving through
	 * openSongList, calls controls.setOptions(true, false, false, false) and clears it. While it
	 * is set, the recording label blinks and replaces the record button.
	 */
	public static boolean bannerPending;
	/**
	 * Set by the keyRecording runnable. While it is true, logTiming appends every event to
	 * keyBuffer, and showResults and endLesson call submitGame, which clears it again.
	 */
	public static boolean gameFinished;
	/**
	 * Nothing in this class sets it. A record-button tap while it is set clears it and calls
	 * controls.stopRecording, and while it is set it also makes the recording label blink.
	 */
	public static boolean interstitialPending;
	/**
	 * When it is true, handleTouches calls submitGame on its next run. submitGame sets it back to
	 * false, so each setting causes a single save attempt.
	 */
	public static boolean showHints;
	/**
	 * Seconds between swaps of the recording label frames. The blink loop subtracts it from
	 * scrollOffset once per swap, so 0.45 gives a swap about every 0.45 s.
	 */
	public static float beatInterval = 0.45F;
	/**
	 * System.nanoTime of the last event logged by logTiming. 0 means no event yet, so the next
	 * event is written without a gap entry; the constructor and submitGame reset it to 0.
	 */
	public static long lastKeyTime;
	/**
	 * 1 while notes are played, 2 while results are shown. showResults and endLesson set 2;
	 * resetGameState decrements it back to 1. openSongList and resetGameState return early unless
	 * it is 2, and the alphaA and alphaB fade-ins run while it is above 0.
	 */
	public static int lessonMode;
	/**
	 * While it is true, update sends touches to handleTouches instead of processTouchEvents, so
	 * notes, timers and animations stop and draw shows the pause panel. updateScoreDisplay sets
	 * it; updateBonus clears it when the resume timer ends or when a start countdown is running.
	 */
	public static boolean bonusVisible;
	/**
	 * Set by the resume button on the pause panel. updateBonus then times three seconds from
	 * startTimeNanos, shows frame sprites at 1 and 2 seconds, and clears this flag and
	 * bonusVisible at the end.
	 */
	public static boolean bonusRunning;
	/**
	 * One timer start shared by three phases in turn: the title wait, the start countdown and the
	 * resume timer. Each phase stores System.nanoTime when it finds 0 and writes 0 back when it
	 * ends, so the next phase starts its own clock.
	 */
	static long startTimeNanos;
	/**
	 * Set by onKeyE for the far E zone. Like the other pressed flags it is cleared when a touch
	 * with left 1 arrives, and advanceToNextNote reads it to place the sparkles.
	 */
	boolean highEPressed;
	/**
	 * Expected key name of every note, in play order. Every check method reads
	 * noteNames[noteIndex], and the name decides which key zone can match it; for example
	 * "cLilfar" is only accepted by handleCLilState. A loader replaces the whole array.
	 */
	String[] noteNames;
	/**
	 * Each handler sets its flag on entry, whether or not the key was the expected one, and
	 * the touch's release clears these flags.
	 */
	boolean cSharpPressed;
	/**
	 * One LessonNote per entry of noteNames, at the same index. The loaders set each note's x from
	 * its name and its y 100 or more above the previous note; advanceToNextNote moves a played
	 * note to x 900, y -1000.
	 */
	List<LessonNote> noteList;
	boolean dSharpPressed;
	// set once an 'fLil' key has been handled
	boolean fSharpPressed;
	/**
	 * gPressed, gSharpPressed and highCPressed are set to true on every call of the matching
	 * check method, whether or not the key was right.
	 */
	boolean gSharpPressed;
	boolean aSharpPressed;
	boolean highCSharpPressed;
	boolean highDSharpPressed;
	private boolean animating;
	private boolean returning;
	/**
	 * Raw score; the shared score is this minus currentScore.
	 */
	private int bestScore;
	/**
	 * Current score (misses).
	 */
	private int currentScore;
	boolean cPressed;
	boolean dPressed;
	// set once an 'e' key has been handled
	boolean ePressed;
	// set once an 'f' key has been handled
	boolean fPressed;
	boolean gPressed;
	boolean aPressed;
	boolean bPressed;
	boolean highCPressed;
	boolean highDPressed;
	/**
	 * Holds exactly frame1 and frame2, added in the constructor; currentFrame starts on frame1.
	 *
	 * Needs at least two entries before any blink, since the blink index alternates between 0 and 1.
	 */
	ArrayList<Sized> frames = new ArrayList<>(2);
	/**
	 * Recording label image drawn at 607,122 while a recording flag is set; the blink loop swaps
	 * it between frames.get(0) and frames.get(1).
	 */
	private Sized currentFrame = SlotHolder.frame1;
	/**
	 * Index of currentFrame in frames. It is toggled with (frameIndex + 1) % 2, so it only takes
	 * the values 0 and 1.
	 */
	int frameIndex = 0;
	/**
	 * Seconds collected toward the next label swap. It grows by each frame's delta and loses
	 * beatInterval per swap, so after the blink loop it is never above beatInterval.
	 */
	float scrollOffset = 0.0F;
	/**
	 * Stays 149 if no song title matches below.
	 *
	 * bestScore must reach this value for the second achievement flag in updateScoreDisplay and
	 * resetGameState.
	 *
	 * Maximum score, shown in the share text.
	 *
	 * maxScore is the divisor for the progress bar width, so it must stay non-zero; 149 notes fill
	 * the 800-pixel bar.
	 */
	private int maxScore = 149;
	/**
	 * Copied from AppContext.selectedSong in the constructor. It is used for the title slide, the
	 * result captions, the share text and the recording title built in submitGame.
	 */
	private String songTitle = "";
	/**
	 * Text drawn with drawText once holdingKey is set; updateResult sets it to an empty string in
	 * both lesson modes.
	 */
	private String message = "";
	/**
	 * Text size for message; updateResult sets 35 once results show.
	 */
	private float messageSize = 30.0F;
	/**
	 * Colour of the title slide text; processTouchEvents switches it to -1 once bottomLimit drops
	 * below 220.
	 */
	private int textColor = -16777216;
	/**
	 * Used until a loader sets it. Every loader except loadTrackTwo, loadTrackThree and
	 * loadTrackNine always overwrites it.
	 *
	 * Default used unless a setup method or handler changes it: 230 for Fur Elise, later 248, 200
	 * for the simple melody, 215 for the melody in F, 240 for a replay.
	 *
	 * Starts at 210, and each sequence loader or hand-over overwrites it.
	 *
	 * Default tempo. The melody loaders and part switches overwrite it with 205, 215, 220, 230 or
	 * 235.
	 *
	 * Default tempo. Each song loader overrides it (190, 215, 220), and the section switches in
	 * checkCNote raise it to 260, or to 240 for frereJacques.
	 *
	 * Starts at the same value that initRandomNoteSequence resets to. Every init method may
	 * overwrite it, and track switches set it directly.
	 */
	private float tempo = 210.0F;
	/**
	 * Notes played minus misses, clamped at 0, computed by updateScoreDisplay just before it is
	 * submitted. Example: savedIndex 62, noteIndex 10 and missedCount 5 give 67.
	 */
	int displayedScore = 0;
	/**
	 * True when sound playback is enabled.
	 */
	boolean soundEnabled = true;
	/**
	 * The same Scene object cast to PlayerControls. Every outward call of this screen goes through
	 * it: scores, achievements, interstitials, recording options, toasts and leaving the lesson.
	 */
	PlayerControls controls;
	Activity activity;
	/**
	 * Opened and closed around the single insert in submitGame.
	 */
	RecordingDatabase helper;
	/**
	 * Logged events in the form x, sp plus the label, x, with y, the milliseconds, z between
	 * consecutive entries. submitGame stores it and then empties it.
	 */
	StringBuilder keyBuffer;
	/**
	 * Plays every key sound. The key zones call it without a test, while the accompaniment in the
	 * check methods mostly tests soundEnabled first.
	 */
	PianoSoundPlayer player;
	/**
	 * Gap between the last two logged events in milliseconds; only logTiming writes it.
	 */
	float elapsedMillis;
	private boolean roundActive;
	/**
	 * Alpha of the message text. It grows by 4 per frame while lessonMode is above 0, so from 0 it
	 * reaches 255 after 64 frames.
	 */
	private int alphaA;
	/**
	 * Alpha of the result badge drawn at resultOffset, bounceOffset; it fades in the same way as
	 * alphaA.
	 */
	private int alphaB;
	/**
	 * Set to 0 or -800 when a lesson switches to its second part, depending on currentKeyRange.
	 *
	 * Set in checkCNote from currentKeyRange: 0 for slotL2 and slotM2, -800 for slotO2, slotP2 and
	 * slotQ2. Any other range leaves it unchanged.
	 */
	private int noteOffset;
	/**
	 * Guards the miss counted when LessonNote.gameOver is seen. processTouchEvents sets it and
	 * calls restartRound once, and advanceToNextNote clears it together with LessonNote.gameOver,
	 * so one late note counts one miss.
	 */
	private boolean countdownDone;
	/**
	 * True during the three-second start countdown. It blocks the pause button, hides the corner
	 * button and makes updateBonus close the pause panel.
	 */
	private boolean countingDown;
	/**
	 * Set when the start countdown ends. Only then do the notes fall, the keyboard zones respond
	 * and updateResult runs; resetGameState clears it for the next run.
	 */
	private boolean holdingKey;
	/**
	 * True while the song title slides in. The constructor and resetGameState set it;
	 * processTouchEvents clears it 1.5 s after the title stops, which starts the countdown.
	 */
	private boolean drawing;
	/**
	 * Requests a one-page forward move of the key range. The forward button sets it unless the
	 * range is already slotQ2, and animateScroll clears it when the move ends.
	 */
	private boolean gameOver;
	/**
	 * Requests a one-page backward move of the key range. The back button sets it unless the range
	 * is slotL2, and animateScroll serves it before any forward move.
	 */
	private boolean pressed;
	/**
	 * When true, loadTrackTwo, loadTrackThree and loadTrackNine keep the current tempo instead of
	 * setting their own.
	 *
	 * Set once the repeat drill restarts its notes; from then on setupSimpleMelody keeps the
	 * current tempo and the repeat drill finishes at index 69.
	 *
	 * Set when a lesson hands over to its second note sequence. While it is set, reaching a
	 * hand-over index ends the lesson instead.
	 *
	 * true once the lesson has switched to its second part
	 *
	 * Becomes true when a drill moves on to its second section. After that, reaching the switch
	 * index again ends the lesson instead of switching again.
	 *
	 * Set when a lesson switches to a follow-on track partway through. While it is true,
	 * initRandomNoteSequence and initNoteSequence keep the current tempo instead of resetting it.
	 */
	private boolean hasCarryOver;
	/**
	 * The enter methods and the constructor leave exactly one of the six flags set. The set flag
	 * picks the sound and label each key zone uses, the slider knob position in draw, and the
	 * range an animate slide ends on: step 1 ends on slotL2, step 6 on slotQ2.
	 */
	boolean cursorStep1;
	boolean cursorStep2;
	boolean cursorStep3;
	boolean cursorStep4;
	boolean cursorStep5;
	boolean cursorStep6;
	/**
	 * While it is true, processTouchEvents slides noteOffset toward the range chosen by the set
	 * cursorStep flag, then stores that range in currentKeyRange and clears this flag.
	 */
	private boolean animate;
	/**
	 * Keyboard range image drawn at 15,442, and the range every slide compares against. It is one
	 * of slotL2 to slotQ2 and starts at slotO2.
	 */
	private Sized currentKeyRange;
	/**
	 * x reference for the title and message: draw puts the title at this value minus 100 or 120,
	 * or plus 20, depending on the lesson. updateResult sets 90 for results and resetGameState
	 * restores 260.
	 */
	private int targetHeight;
	/**
	 * y of the title and message. It slides from 280 to 138 at 300 per second, and reaching 138
	 * starts the 1.5 s wait before the countdown.
	 */
	private int bottomLimit;
	/**
	 * Position of the right or wrong feedback icon together with hintY. Each press resets it to
	 * 450, 300; the icon then drifts right and up while fadeFlag or bonusStarted is set.
	 */
	private int hintX;
	private int hintY;
	/**
	 * x of the sparkle cluster. advanceToNextNote sets it from the last pressed-key flag and
	 * showResults sets 320.
	 */
	private int iconBaseX;
	/**
	 * Shared by the sparkle y and the results timer. advanceToNextNote sets it to the played
	 * note's y, showResults sets 280, and updateTimer then counts it down at 100 per second.
	 */
	private int cursorStep;
	/**
	 * Sparkle size, shrinking every frame: 42 after a press, 30 after results.
	 */
	private int cursorOffset;
	/**
	 * Turns on the result buttons. The block in processTouchEvents that calls resetGameState,
	 * shareScore or openSongList only runs while it is true.
	 */
	private boolean autoPlay;
	/**
	 * Set to 140 after each correct note; a wrong note leaves it unchanged.
	 *
	 * Set to 140 after most correct notes.
	 */
	private int nextDelay;
	/**
	 * Feedback icon alpha. Each press resets it to 255, and it then falls each frame while above
	 * 50.
	 */
	private int alpha;
	/**
	 * Result badge image and input switch in one. SlotHolder.hint means playing. updateResult puts
	 * modeStandard, modeSpin or modeCascade here, which turns off the keyboard zones and starts
	 * the result animations.
	 */
	private Sized accentColor;
	/**
	 * True after a correct press, false after a wrong one. draw uses it to choose the marked key
	 * image and the correct-feedback icon.
	 */
	private boolean fadeFlag;
	/**
	 * True after a wrong press. It makes draw show the wrong icon and the pointer to the expected
	 * key.
	 */
	private boolean bonusStarted;
	/**
	 * x of the result badge: 900 at start, 249 from showResults, 230 or 126 once updateResult
	 * picks the rating, 805 after a reset.
	 */
	private int resultOffset;
	/**
	 * y of the result badge: showResults and endLesson set -200, and updateResult moves it toward
	 * 90.
	 */
	private int bounceOffset;
	/**
	 * Keep track of the current note in noteList that we're trying to press
	 *
	 * Position in noteNames of the note the learner must press next. Handlers index noteNames with
	 * it unchecked, so it must stay below noteNames.length and noteNames must be loaded.
	 *
	 * Index into both noteNames and noteList. It must stay below noteNames.length, because every
	 * check reads noteNames[noteIndex] without testing it.
	 */
	private int noteIndex;
	/**
	 * Wrong presses and late notes, both counted by restartRound. checkMissLimit ends the lesson
	 * at 20, or 30 for allOfMe.
	 */
	private int missedCount;
	/**
	 * Keeps the index where the first part of a lesson stopped, since noteIndex is rewound to 0 at
	 * the hand-over.
	 *
	 * The noteIndex reached when part one ended.
	 *
	 * Holds noteIndex at the moment of a track switch, because noteIndex restarts at 0 for the new
	 * track.
	 */
	private int savedIndex;
	/**
	 * One song flag per lesson. The constructor sets one of them, chosen by the title, and every
	 * check method branches on them. resetGameState keeps them, so a replay reloads the same song.
	 */
	private boolean chordDrill;
	private boolean fading;
	private boolean arpeggioDrill;
	private boolean intervalDrill;
	private boolean allOfMe;
	private boolean bassDrill;
	private boolean auraLee;
	private boolean careless;
	private boolean goodKing;
	private boolean happyBirthday;
	private boolean myFifth;
	private boolean furElise;
	private boolean happySong;
	private boolean harryPotter;
	private boolean hickoryDickory;
	private boolean mountainKing;
	private boolean laBamba;
	private boolean ifIWereABoy;
	private boolean letHerGo;
	private boolean minuet;
	private boolean silentNight;
	private boolean merryChristmas;
	private boolean cadenceDrill;
	private boolean chromaticDrill;
	private boolean cantHelpFalling;
	private boolean brokenAngel;
	private boolean dynamicsDrill;
	private boolean accentDrill;
	private boolean auldLangSyne;
	private boolean aveMaria;
	private boolean awayInManger;
	private boolean completed;
	private boolean dottedDrill;
	/**
	 * Countdown image: blank, then frame one at 1 s and frame two at 2 s. The start countdown and
	 * the resume timer both use it.
	 */
	private Sized bonusSprite;
	/**
	 * Alpha of the two grid sprites in the result animation. It falls by 50 per second to 0 and is
	 * reset to 255 when the sprites wrap.
	 */
	private int colorR;
	private int colorG;
	/**
	 * x of highlightSprite in the result animation; gridRight is its y. The pair wraps back to
	 * 320, 500 only when gridLeft is at least 420 and gridRight at most -420.
	 */
	private int gridLeft;
	private int gridRight;
	/**
	 * Position of cursorSprite in the result animation, drifting left and up together with
	 * cursorY. It wraps to 300, 500 once x is at most 240 and y at most -400.
	 */
	private int cursorX;
	private int cursorY;
	Sized cursorSprite;
	Sized highlightSprite;
	Sized ghostSprite;
	/**
	 * Used for the interstitial odds, the random accompaniment choices and the sprite picks;
	 * randomNoteToX creates its own Random instead.
	 */
	Random random;
	/**
	 * Set to 1 in the constructor; processTouchEvents runs updateResult only while it equals 1.
	 */
	private int counter;
	private boolean santaClaus;
	private boolean numb;
	private boolean youreBeautiful;
	private boolean echoDrill;
	private boolean callDrill;
	private boolean dynamicRampDrill;

	/**
	 * Fields are reset first, then one loader runs for the first matching title, then
	 * LessonNote.fallSpeed is taken from the tempo that loader left. This order means a loader
	 * must not rely on fallSpeed, and the static fields shared with earlier screens are reset
	 * here.
	 */
	public LessonScreen4(Scene game) {
		super(game);
		controls = (PlayerControls) game;
		// The same Scene object is used both as PlayerControls and as Activity, so the host must
		// be both.
		Activity activity = this.activity = (Activity) game;
		helper = new RecordingDatabase(activity);
		keyBuffer = new StringBuilder();
		player = new PianoSoundPlayer(this.activity);
		// The static timing fields are reset here because they keep their values from any earlier
		// screen.
		startTimeNanos = 0L;
		elapsedMillis = 0.0F;
		gameFinished = false;
		interstitialPending = false;
		bannerPending = false;
		bonusVisible = false;
		roundActive = false;
		alphaA = 0;
		alphaB = 0;
		noteOffset = 0;
		countdownDone = false;
		countingDown = false;
		firstRun = true;
		holdingKey = false;
		drawing = true;
		gameOver = false;
		pressed = false;
		hasCarryOver = false;
		adShown = false;
		bonusRunning = false;
		frames.add(SlotHolder.frame1);
		frames.add(SlotHolder.frame2);
		cursorStep1 = false;
		cursorStep2 = false;
		cursorStep3 = false;
		// The key range starts at slotO2 with cursorStep4 set. This is the pair an animate slide
		// stores for step 4, so no slide is pending unless a branch below starts one.
		cursorStep4 = true;
		cursorStep5 = false;
		cursorStep6 = false;
		animate = false;
		this.currentKeyRange = SlotHolder.slotO2;
		// Runs once per screen, before any showInterstitial call made later.
		controls.loadInterstitial();
		// The title slide starts at x reference 260, y 280, and the feedback icon at 450, 300.
		targetHeight = 260;
		bottomLimit = 280;
		hintX = 450;
		hintY = 300;
		// Sparkles start left of the visible area until the first correct press sets iconBaseX
		// from a key.
		iconBaseX = -100;
		cursorStep = 250;
		cursorOffset = 42;
		autoPlay = false;
		nextDelay = 140;
		alpha = 255;
		accentColor = SlotHolder.hint;
		fadeFlag = false;
		bonusStarted = false;
		// The result badge starts off to the right and moves in only when showResults or endLesson
		// sets it to 249.
		resultOffset = 900;
		bounceOffset = 600;
		noteIndex = 0;
		missedCount = 0;
		savedIndex = 0;
		lastKeyTime = 0L;
		chordDrill = false;
		fading = false;
		arpeggioDrill = false;
		intervalDrill = false;
		allOfMe = false;
		bassDrill = false;
		auraLee = false;
		careless = false;
		goodKing = false;
		happyBirthday = false;
		myFifth = false;
		furElise = false;
		happySong = false;
		harryPotter = false;
		hickoryDickory = false;
		mountainKing = false;
		laBamba = false;
		ifIWereABoy = false;
		letHerGo = false;
		minuet = false;
		silentNight = false;
		merryChristmas = false;
		cadenceDrill = false;
		chromaticDrill = false;
		cantHelpFalling = false;
		brokenAngel = false;
		dynamicsDrill = false;
		accentDrill = false;
		auldLangSyne = false;
		aveMaria = false;
		awayInManger = false;
		completed = false;
		dottedDrill = false;
		bonusSprite = SlotHolder.spriteBlank;
		colorR = 255;
		colorG = 255;
		gridLeft = 320;
		gridRight = 480;
		cursorX = 300;
		cursorY = 480;
		cursorSprite = SlotHolder.spriteCursorA;
		ghostSprite = highlightSprite = SlotHolder.spriteCursorB;
		random = new Random();
		this.counter = 1;
		// Playing mode; the results screen uses 2.
		lessonMode = 1;
		// songTitle is assigned inside the first test. Titles are tried in order, equals tests
		// first and contains tests after, and the first match wins; for example a title containing
		// both "La Bamba" and "La La La" gets the La Bamba lesson, which is tested first. In each
		// branch maxScore is also the total noteIndex at which that lesson shows results.
		if ((songTitle = AppContext.selectedSong).equals("Jingle Bells")) {
			// 100 notes in loadMelodyTwo, then 49 in loadMelodyThree after the switch at index
			// 100, give 149.
			maxScore = 149;
			chordDrill = true;
			loadMelodyTwo();
		} else if (AppContext.selectedSong.equals("Ode To Joy")) {
			// 62 notes in loadOdeToJoy plus 32 in loadOdeToJoyPart give 94.
			maxScore = 94;
			fading = true;
			loadOdeToJoy();
		} else if (AppContext.selectedSong.equals("Brother John")) {
			// loadTrackNine has 28 notes and is played twice, the second time with random columns:
			// 56.
			maxScore = 56;
			arpeggioDrill = true;
			loadTrackNine(false);
		} else if (AppContext.selectedSong.equals("Twinkle Twinkle Little Star")) {
			// loadBridgeNotes has 42 notes and is played twice: 84.
			maxScore = 84;
			intervalDrill = true;
			loadBridgeNotes();
		} else if (AppContext.selectedSong.equals("All of Me - John Legend")) {
			// The lesson ends in onALilPressed when noteIndex reaches 156; updateHandX changes the
			// tempo in ranges along the way.
			maxScore = 156;
			allOfMe = true;
			loadTrackOne();
		} else if (AppContext.selectedSong.equals("Mexican Hat Dance")) {
			// initRandomNoteSequence has 19 notes and is played twice: 38.
			maxScore = 38;
			bassDrill = true;
			initRandomNoteSequence();
		} else if (AppContext.selectedSong.equals("Aura Lee")) {
			// loadTrackFour has 24 notes, played twice, the second time with random columns: 48.
			maxScore = 48;
			auraLee = true;
			loadTrackFour(false);
		} else if (AppContext.selectedSong.equals("Careless Whisper")) {
			// The lesson ends in handleD or handleDState at index 172; every note's column is
			// chosen by randomNoteToX.
			maxScore = 172;
			careless = true;
			loadTrackEleven();
		} else if (AppContext.selectedSong.equals("Good King")) {
			// setupSimpleMelody has 26 notes, played twice: 52.
			maxScore = 52;
			goodKing = true;
			setupSimpleMelody(false);
		} else if (AppContext.selectedSong.equals("Happy Birthday")) {
			// loadTrackSeven has 50 notes, played twice: 100.
			maxScore = 100;
			happyBirthday = true;
			loadTrackSeven();
		} else if (AppContext.selectedSong.equals("My Fifth")) {
			// initNoteSequence has 18 notes, played twice: 36.
			maxScore = 36;
			myFifth = true;
			initNoteSequence(false);
		} else if (AppContext.selectedSong.equals("What a Wonderful World")) {
			// loadSpecialNotes has 42 notes, played twice: 84.
			maxScore = 84;
			dynamicsDrill = true;
			loadSpecialNotes();
		} else if (AppContext.selectedSong.equals("And I Love Her - The Beatles")) {
			// loadTrackTwo has 69 notes; onBPressed restarts it once at tempo 240 and ends on the
			// second pass: 138.
			maxScore = 138;
			accentDrill = true;
			loadTrackTwo();
			// The keyboard skin decides the shift. slotP2 (position 5) leaves the keyboard unshifted.
			// Skins 1 to 4 shift with offset 0, skin 6 shifts with offset -800, and any other skin
			// shifts but keeps the offset of 0 set above.
			enterPlayMode();
			// currentKeyRange still holds slotO2 from the resets above, so this always sets
			// animate and leaves noteOffset at 0. The animate slide for step 5 then lowers
			// noteOffset from 0 to -300, about 0.43 s at 700 per second, and stores slotP2.
			Sized skin = this.currentKeyRange;
			if (skin != SlotHolder.slotP2) {
				animate = true;
				if (skin != SlotHolder.slotL2 && skin != SlotHolder.slotM2 && skin != SlotHolder.slotN2 && skin != SlotHolder.slotO2) {
					if (skin == SlotHolder.slotQ2) {
						noteOffset = -800;
					}
				} else {
					noteOffset = 0;
				}
			}
		} else if (AppContext.selectedSong.equals("Auld Lang Syne")) {
			// loadTrackThree has 60 notes, played twice: 120.
			maxScore = 120;
			auldLangSyne = true;
			loadTrackThree();
		} else if (AppContext.selectedSong.equals("Fur Elise - Beethoven")) {
			// The lesson ends in onAPressed at index 133; onBPressed raises the tempo to 248 at
			// index 71.
			maxScore = 133;
			furElise = true;
			setupFurElise();
		} else if (AppContext.selectedSong.equals("Ave Maria")) {
			// The lesson ends in checkGNote at index 51.
			maxScore = 51;
			aveMaria = true;
			loadTrackFive();
		} else if (AppContext.selectedSong.equals("Away in a Manger")) {
			// The lesson ends in checkGNote at index 56.
			maxScore = 56;
			awayInManger = true;
			loadTrackSix();
		} else if (AppContext.selectedSong.contains("Broken Angel")) {
			// The lesson ends in handleDLil at index 97.
			maxScore = 97;
			brokenAngel = true;
			loadTrackEight();
		} else if (AppContext.selectedSong.contains("Can't Help Falling")) {
			// The lesson ends at index 59 in handleD or handleDState.
			maxScore = 59;
			cantHelpFalling = true;
			loadTrackTen();
		} else if (AppContext.selectedSong.contains("Every Breath You Take")) {
			// The lesson ends in checkNoteFLil at index 108.
			maxScore = 108;
			completed = true;
			loadTrackTwelve();
		} else if (AppContext.selectedSong.contains("Faded - Alan")) {
			// The lesson ends in handleDLil at index 86.
			maxScore = 86;
			chromaticDrill = true;
			loadTrackThirteen();
			enterPlayMode();
			// Same start-up slide from slotO2 to slotP2 as the accentDrill branch.
			Sized skin = this.currentKeyRange;
			if (skin != SlotHolder.slotP2) {
				animate = true;
				if (skin != SlotHolder.slotL2 && skin != SlotHolder.slotM2 && skin != SlotHolder.slotN2 && skin != SlotHolder.slotO2) {
					if (skin == SlotHolder.slotQ2) {
						noteOffset = -800;
					}
				} else {
					noteOffset = 0;
				}
			}
		} else if (AppContext.selectedSong.contains("Happy - Pharell Williams")) {
			// The lesson ends in checkNoteF at index 78.
			maxScore = 78;
			happySong = true;
			setupMelodyInF();
		} else if (AppContext.selectedSong.contains("Harry Porter - Theme Song")) {
			// The lesson ends in checkNoteE at index 67.
			maxScore = 67;
			harryPotter = true;
			loadSequenceA();
		} else if (AppContext.selectedSong.contains("Hickory Dickory Dock")) {
			// The lesson ends in checkNoteF at index 64.
			maxScore = 64;
			hickoryDickory = true;
			loadSequenceB();
		} else if (AppContext.selectedSong.contains("In the hall of the mountain king")) {
			// The lesson ends in onBPressed at index 102.
			maxScore = 102;
			mountainKing = true;
			loadMelodyOne();
		} else if (AppContext.selectedSong.contains("If I were a Boy - Beyonce")) {
			// The lesson ends in checkNoteFLil at index 272.
			maxScore = 272;
			ifIWereABoy = true;
			loadSequenceC();
		} else if (AppContext.selectedSong.contains("Let Her Go - Passenger")) {
			// The lesson ends in checkNoteE at index 141.
			maxScore = 141;
			letHerGo = true;
			loadSongC();
		} else if (AppContext.selectedSong.contains("Minuet - Boccherini")) {
			// The lesson ends in checkNoteE at index 89.
			maxScore = 89;
			minuet = true;
			initLilNoteSequence();
		} else if (AppContext.selectedSong.contains("Silent Night - Josef Mohr")) {
			// loadVerseNotes has 37 notes, played twice; the switch happens in handleC or
			// checkCNote: 74.
			maxScore = 74;
			silentNight = true;
			loadVerseNotes();
		} else if (AppContext.selectedSong.contains("We Wish You a Merry Christmas")) {
			// The lesson ends in checkGNote at index 95.
			maxScore = 95;
			merryChristmas = true;
			loadEndingNotes();
		} else if (AppContext.selectedSong.contains("My Heart Will Go On - Celine Dion")) {
			// The lesson ends in checkNoteE at index 90.
			maxScore = 90;
			cadenceDrill = true;
			initLilFarNoteSequence();
		} else if (AppContext.selectedSong.contains("La Bamba")) {
			// The lesson ends in checkGNote at index 83.
			maxScore = 83;
			laBamba = true;
			loadSongB();
		} else if (AppContext.selectedSong.contains("La La La")) {
			// The lesson ends in checkNoteE at index 199, after the same start-up slide to slotP2.
			maxScore = 199;
			dottedDrill = true;
			loadSongA();
			enterPlayMode();
			Sized skin = this.currentKeyRange;
			if (skin != SlotHolder.slotP2) {
				animate = true;
				if (skin != SlotHolder.slotL2 && skin != SlotHolder.slotM2 && skin != SlotHolder.slotN2 && skin != SlotHolder.slotO2) {
					if (skin == SlotHolder.slotQ2) {
						noteOffset = -800;
					}
				} else {
					noteOffset = 0;
				}
			}
		} else if (AppContext.selectedSong.contains("Santa Claus Is Coming To Town")) {
			// The lesson ends in checkCNote at index 83; updateHandX changes the tempo at indices
			// 28, 57 and 77.
			maxScore = 83;
			santaClaus = true;
			loadSantaClaus();
			enterPlayMode();
			Sized skin = this.currentKeyRange;
			if (skin != SlotHolder.slotP2) {
				animate = true;
				if (skin != SlotHolder.slotL2 && skin != SlotHolder.slotM2 && skin != SlotHolder.slotN2 && skin != SlotHolder.slotO2) {
					if (skin == SlotHolder.slotQ2) {
						noteOffset = -800;
					}
				} else {
					noteOffset = 0;
				}
			}
		} else if (AppContext.selectedSong.contains("Numb - Linking Park")) {
			// The lesson ends in handleDState at index 114.
			maxScore = 114;
			numb = true;
			loadNumb();
		} else if (AppContext.selectedSong.contains("You're Beautiful")) {
			// The lesson ends in handleDLil at index 112; updateHandX raises the tempo from index
			// 28.
			maxScore = 112;
			youreBeautiful = true;
			loadFinalNotes();
		} else if (AppContext.selectedSong.contains("Waka Waka")) {
			// The lesson ends in handleDState at index 120.
			maxScore = 120;
			echoDrill = true;
			loadOutroNotes();
		} else if (AppContext.selectedSong.contains("Spring")) {
			// The lesson ends in onAPressed at index 72.
			maxScore = 72;
			callDrill = true;
			loadChorusNotes();
		} else if (AppContext.selectedSong.contains("See You Again")) {
			// The lesson ends in onALilPressed at index 180, after the start-up slide to slotP2.
			maxScore = 180;
			dynamicRampDrill = true;
			loadIntroNotes();
			enterPlayMode();
			Sized skin = this.currentKeyRange;
			if (skin != SlotHolder.slotP2) {
				animate = true;
				if (skin != SlotHolder.slotL2 && skin != SlotHolder.slotM2 && skin != SlotHolder.slotN2 && skin != SlotHolder.slotO2) {
					if (skin == SlotHolder.slotQ2) {
						noteOffset = -800;
					}
				} else {
					noteOffset = 0;
				}
			}
		}
		// This must run after the song loader, because the loaders set tempo. The value is
		// static and shared by every LessonNote. Example: Numb sets 220, so every note moves at
		// 220.
		LessonNote.fallSpeed = tempo;
	}

	// Handles a press of the "e" key: advances on a match (with accompaniment on certain notes), otherwise fails.
	private void onKeyE() {
		// Reached from the far E zone, touch top 752 to 800. The flag is set before any check, so
		// draw highlights the key whether or not the press matches.
		highEPressed = true;
		// chordDrill, fading and arpeggioDrill accept only the name "e" on this key.
		if (chordDrill) {
			if (noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				// noteIndex now points one past the note just played, so index 1 means the first
				// note was played. Example: in the chord drill, playing note 0 gives noteIndex 1,
				// which is in the list and sounds the e2 accompaniment.
				int index = noteIndex;
				if (index == 1 || index == 4 || index == 26 || index == 29 || index == 7 || index == 32 || index == 11
						|| index == 36 || index == 20 || index == 61 || index == 85) {
					if (soundEnabled) {
						player.playE2();
					}
					logTiming("e2");
				}
				nextDelay = 140;
			} else {
				restartRound();
			}
		} else if (fading) {
			if (noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				int index = noteIndex;
				if (index == 1 || index == 13 || index == 17 || index == 33 || index == 41 || index == 49) {
					if (soundEnabled) {
						player.playC3();
					}
					logTiming("c3");
				}
				nextDelay = 140;
			} else {
				restartRound();
			}
		} else if (arpeggioDrill) {
			if (noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				int index = noteIndex;
				if (index == 9 || index == 12) {
					if (soundEnabled) {
						player.playC3();
					}
					logTiming("c3");
				}
				nextDelay = 140;
			} else {
				restartRound();
			}
		} else if (!intervalDrill && !allOfMe && !bassDrill && !auraLee && !goodKing && !myFifth && !dynamicsDrill
				&& !accentDrill && !auldLangSyne && !aveMaria && !awayInManger && !brokenAngel && !cantHelpFalling
				&& !completed && !chromaticDrill && !happySong && !harryPotter && !hickoryDickory && !mountainKing
				&& !laBamba && !dottedDrill && !ifIWereABoy && !letHerGo && !minuet && !silentNight && !merryChristmas
				&& !cadenceDrill && !santaClaus && !numb && !youreBeautiful && !echoDrill && !callDrill
				&& !dynamicRampDrill) {
			// careless, happyBirthday and furElise are not in the long negated list above, so they
			// are handled in this block; with no song flag at all the press does nothing beyond
			// the highlight.
			if (careless) {
				if (noteNames[noteIndex].equals("e")) {
					advanceToNextNote();
					int index = noteIndex;
					if (index != 1 && index != 31 && index != 77 && index != 100 && index != 109 && index != 118
							&& index != 125 && index != 130 && index != 162 && index != 166) {
						// Indices outside the random list still add c3 at 145 and 154.
						if (index == 145 || index == 154) {
							if (soundEnabled) {
								player.playC3();
							}
							logTiming("c3");
						}
					} else if (soundEnabled) {
						// nextInt(3) gives 0, 1 or 2. On 0 the screen plays e2 and c3, on 1 it
						// plays e2 only, and on 2 it plays c3 only. Here the timing log is written
						// only when soundEnabled is true.
						int nextInt = random.nextInt(3);
						if (nextInt != 0) {
							if (nextInt != 1) {
								if (nextInt == 2) {
									player.playC3();
									logTiming("c3");
								}
							} else {
								player.noteOn40();
								logTiming("e2");
							}
						} else {
							player.noteOn40();
							player.playC3();
							logTiming("e2");
							logTiming("c3");
						}
					}
					nextDelay = 140;
				} else {
					restartRound();
				}
			} else if (happyBirthday) {
				// At indices 18, 43 and 6 the c3 accompaniment is added.
				if (noteNames[noteIndex].equals("e")) {
					advanceToNextNote();
					int index = noteIndex;
					if (index != 18 && index != 43) {
						if (index == 6) {
							if (soundEnabled) {
								player.playC3();
							}
							logTiming("c3");
						}
					} else {
						if (soundEnabled) {
							player.playC3();
						}
						logTiming("c3");
					}
					nextDelay = 140;
				} else {
					restartRound();
				}
			} else if (furElise) {
				// furElise adds e2 only after index 74.
				if (noteNames[noteIndex].equals("e")) {
					advanceToNextNote();
					if (noteIndex == 74) {
						if (soundEnabled) {
							player.noteOn40();
						}
						logTiming("e2");
					}
					nextDelay = 140;
				} else {
					restartRound();
				}
			}
		} else if (!noteNames[noteIndex].equals("e") && !noteNames[noteIndex].equals("efar")) {
			restartRound();
		} else {
			// Lessons in the long list arrive here, and both "e" and "efar" count as a match.
			advanceToNextNote();
			if (aveMaria && noteIndex == 4) {
				if (soundEnabled) {
					player.noteOn40();
				}
				logTiming("e2");
			}
			if (cadenceDrill) {
				int index = noteIndex;
				if (index == 25 || index == 48) {
					if (soundEnabled) {
						player.noteOn40();
					}
					logTiming("e2");
				}
			}
			if (echoDrill) {
				int index = noteIndex;
				if (index == 35 || index == 70 || index == 99) {
					if (soundEnabled) {
						player.noteOn40();
					}
					logTiming("e2");
				}
			}
			if (callDrill) {
				int index = noteIndex;
				if (index == 7 || index == 8 || index == 15 || index == 16 || index == 30 || index == 31) {
					if (soundEnabled) {
						player.playE3();
					}
					logTiming("e3");
				}
			}
			// A general end test: playing the last entry with this key, for example index 119 of a
			// 120-note table, makes noteIndex equal the length and shows results.
			if (noteIndex == noteNames.length) {
				showResults();
			}
			nextDelay = 140;
		}
	}

	private void loadNumb() {
		// Tempo 220 for the whole song; updateHandX has no range for numb.
		tempo = 220.0F;
		noteNames = new String[]{"a", "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "efar", "cfar", "a", "cfar", "a",
				"dfar", "f", "e", "a", "cfar", "a", "f", "e", "c", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a",
				"a", "g", "f", "g", "a", "g", "f", "g", "a", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a", "a",
				"g", "f", "a", "g", "f", "g", "a", "a", "a", "dfar", "dfar", "cfar", "a", "a", "a", "dfar", "dfar",
				"cfar", "a", "aLil", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "efar",
				"cfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar",
				"cfar", "dfar", "dfar", "dfar", "dfar", "efar", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar",
				"dfar", "dfar", "cfar", "dfar"};
		// Note 0 sits at y 0 and each later note 100 higher (more negative). Listed indices are
		// moved up a further 100, 250 or 300. Because each note is placed from the previous note's
		// final y, an extra gap shifts every later note too. Example: note 5 at -500, note 6 at
		// -600 - 300 = -900, note 7 at -1000.
		noteList = new ArrayList<>(noteNames.length);
		for (int i = 0; i < noteNames.length; i++) {
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
			} else {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
			}
			// Names containing "Lil" are marked inactive, which draw shows with the black marker
			// and a higher pointer. The note still has to be played, because the check methods
			// never read active.
			if (noteNames[i].contains("Lil")) {
				noteList.get(i).setActive(false);
			}
			if (i == 16 || i == 38 || i == 43 || i == 67 || i == 76 || i == 89 || i == 94 || i == 99) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			}
			if (i == 12 || i == 18 || i == 24 || i == 33 || i == 52 || i == 61) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 250);
			}
			if (i == 6 || i == 75) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 300);
			}
		}
	}

	private void showResults() {
		// Sparkle cluster and timer reset for the results screen: updateTimer counts cursorStep
		// down from 280 and turns on the result buttons on the way.
		iconBaseX = 320;
		cursorStep = 280;
		cursorOffset = 30;
		clearState();
		lessonMode = 2;
		// bestScore counts every note played across both parts. Example: Ode to Joy finished after
		// 62 + 32 notes gives 94; with 7 misses the result and the share text show 94 - 7 = 87.
		bestScore = savedIndex + noteIndex;
		currentScore = missedCount;
		SlotHolder.successSound.play(1.0F);
		resultOffset = 249;
		bounceOffset = -200;
		// One call in five requests an interstitial; endLesson always requests one.
		if (random.nextInt(5) == 0) {
			controls.showInterstitial();
		}
		// The result is submitted only when gameFinished is set.
		if (gameFinished) {
			submitGame();
		}
	}

	private void loadOdeToJoy() {
		// The whole first part runs at 220; the second part keeps it, since loadOdeToJoyPart sets
		// no tempo.
		tempo = 220.0F;
		noteNames = new String[]{"e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "e", "d", "d", "e", "e", "f", "g",
				"g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e", "f", "e", "c", "d",
				"e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c",
				"c"};
		// Example of the spacing: note 14 at -1400, note 15 at -1500 - 100 = -1600, note 16 at
		// -1700.
		noteList = new ArrayList<>(noteNames.length);
		for (int i = 0; i < noteNames.length; i++) {
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
			} else {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
			}
			// Index 30 gets 150 extra instead of 100.
			if (i == 15 || i == 34 || i == 39 || i == 47) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			}
			if (i == 30) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
		}
	}

	private void endLesson() {
		// nextDelay 140 keeps the result badge bounce in updateResult moving, since restartRound
		// may have left it at 0.
		nextDelay = 140;
		clearState();
		lessonMode = 2;
		// The score is taken before noteIndex and missedCount are zeroed below, so the result
		// dialog still shows them through bestScore and currentScore.
		bestScore = savedIndex + noteIndex;
		currentScore = missedCount;
		noteIndex = 0;
		missedCount = 0;
		SlotHolder.gameOverSound.play(1.0F);
		resultOffset = 249;
		bounceOffset = -200;
		// adShown stops checkMissLimit from firing again and keeps the pause panel closed until
		// resetGameState.
		controls.showInterstitial();
		adShown = true;
		if (gameFinished) {
			submitGame();
		}
	}

	/**
	 * Rebuilds the column from the later part of Ode to Joy, starting again at y 0. It does not
	 * set tempo or LessonNote.fallSpeed, so the current speed stays.
	 */
	private void loadOdeToJoyPart() {
		// The same notes as indices 30 to 61 of loadOdeToJoy, so the two parts together play the
		// song through.
		noteNames = new String[]{"d", "d", "e", "c", "d", "e", "f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e",
				"f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c"};
		noteList = new ArrayList<>(noteNames.length);
		for (int i = 0; i < noteNames.length; i++) {
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
			} else {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
			}
			if (i == 15) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			}
			if (i == 30) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
		}
	}

	// Ends the lesson once too many notes are missed (30 for "All of Me", 20 otherwise).
	private void checkMissLimit() {
		// Runs every frame. endLesson zeroes missedCount and sets adShown, so the limit fires once
		// per run.
		if (!adShown) {
			if (allOfMe) {
				if (missedCount >= 30) {
					endLesson();
				}
			} else if (missedCount >= 20) {
				endLesson();
			}
		}
	}

	private void loadSantaClaus() {
		// Starting tempo; updateHandX sets 230 after index 27 and 200 after index 56.
		tempo = 195.0F;
		noteNames = new String[]{"g", "e", "f", "g", "g", "g", "a", "b", "cfar", "cfar", "e", "f", "g", "g", "g", "a", "g",
				"f", "f", "e", "g", "c", "e", "d", "f", "b", "cfar", "cfar", "dfar", "cfar", "b", "cfar", "a", "a",
				"cfar", "dfar", "cfar", "b", "cfar", "a", "dfar", "efar", "dfar", "cLilfar", "dfar", "b", "b", "b", "b",
				"cfar", "dfar", "cfar", "b", "a", "g", "g", "g", "e", "f", "g", "g", "g", "a", "b", "cfar", "cfar", "e",
				"f", "g", "g", "g", "a", "g", "f", "f", "e", "g", "c", "e", "d", "f", "dfar", "cfar"};
		noteList = new ArrayList<>(noteNames.length);
		for (int i = 0; i < noteNames.length; i++) {
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
			} else {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
			}
			if (noteNames[i].contains("Lil")) {
				noteList.get(i).setActive(false);
			}
			if (i == 5 || i == 10 || i == 25 || i == 37 || i == 40 || i == 55 || i == 69 || i == 74 || i == 75) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			}
			if (i == 19 || i == 34 || i == 61) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
			}
			if (i == 27 || i == 81) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
			}
		}
	}
	private boolean roundFlag;

	
	private String currentTimestamp() {
	    // Android's DateFormat pattern: day-month-year, then a 12-hour time with seconds and the
	    // AM/PM marker, separated by colons.
	    return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
	}

    private void loadIntroNotes() {
    	
		// No tempo change follows during the lesson; results come at index 180 in onALilPressed.
		tempo = 230f;
		
		noteNames = new String[] { "f", 
	    		"cfar", 
	    		"aLil", 
	    		"d",
	    		"aLil",
	    		"cfar",
	    		"dfar",
	    		"cfar", //7
	    		"aLil",
	    		"cfar",
	    		"f",
	    		"cfar",
	    		"aLil", //12
	    		"f",
	    		"aLil",
	    		"cfar",
	    		"dfar",
	    		"cfar", //17
	    		"aLil",
	    		"cfar",
	    		"f",
	    		"cfar",
	    		"aLil", //22
	    		"f",
	    		"aLil",
	    		"cfar",
	    		"dfar",
	    		"cfar", //27
	    		"aLil",
	    		"g",
	    		"cfar",
	    		"g",
	    		"cfar", //32
	    		"aLil",
	    		"f",
	    		"aLil",
	    		"d",
	    		"f", //37
	    		"g",
	    		"f",
	    		"g",
	    		"aLil",
	    		"cfar", //42
	    		"cfar",
	    		"aLil",
	    		"dfar",
	    		"d",
	    		"f", //47
	    		"g",
	    		"a",
	    		"g",
	    		"f",
	    		"d", //52
	    		"c",
	    		"c",
	    		"aLil",
	    		"cfar",
	    		"cfar", //57
	    		"dfar",
	    		"aLil",
	    		"g",
	    		"cfar",
	    		"dfar", //62
	    		"f",
	    		"g",
	    		"a",
	    		"g",
	    		"f", //67
	    		"f",
				"g", 
	    		"aLil",
	    		"cfar",
	    		"cfar", //72 REPEAT
	    		"aLil",
	    		"dfar",
	    		"d",
	    		"f",
	    		"g", //77
	    		"aLil",
	    		"cfar",
	    		"dfar",
	    		"cfar",
	    		"aLil", //82
	    		"g",
	    		"aLil",
	    		"cfar",
	    		"dfar",
	    		"cfar", //87
	    		"aLil",
	    		"aLil",
	    		"g",
	    		"aLil",
	    		"cfar", //92
	    		"dfar",
	    		"cfar",
	    		"aLil",
	    		"aLil",
	    		"g",//97
	    		"f",
	    		"aLil",
	    		"a",
	    		"g",
	    		"a", //102
	    		"g",
	    		"f",
	    		"d",
	    		"f",
	    		"g", //107
	    		"aLil",
	    		"cfar",
	    		"dfar",
	    		"cfar",
	    		"dfar", //112
	    		"cfar",
	    		"dfar",
	    		"cfar",
	    		"dfar",
	    		"f",
	    		"dfar",
	    		"cfar", //119
	    		"aLil",
	    		"g",
	    		"aLil",
	    		"cfar",
	    		"aLil", //124
	    		"d",
	    		"d",
	    		"f",
	    		"g",
	    		"f", //129
	    		"g",
	    		"aLil",
	    		"cfar",
	    		"cfar",
	    		"aLil", //134
	    		"dfar",
	    		"d",
	    		"f",
	    		"g",
	    		"a", //139
	    		"g",
	    		"f",
	    		"d",
	    		"c",
	    		"c", //144
	    		"aLil",
	    		"cfar",
	    		"cfar",
	    		"dfar",
	    		"aLil", //149 REPEAT
	    		"g",
	    		"cfar",
	    		"dfar",
	    		"f",
	    		"g", //154
	    		"a",
	    		"g",
	    		"f",
	    		"f",
	    		"g", //159
	    		"aLil",
	    		"cfar",
	    		"cfar",
	    		"aLil",
	    		"dfar", //164
	    		"d",
	    		"f",
	    		"g",
	    		"b",
	    		"cfar", //169
	    		"dfar",
	    		"cfar",
	    		"aLil",
	    		"g",
	    		"aLil", //174
	    		"cfar",
	    		"dfar",
	    		"cfar",
	    		"aLil",
	    		"aLil" //179   
	    };
		
		noteList = new ArrayList<LessonNote>(noteNames.length);
		
		// each note sits 100 above the previous one; listed indices get extra spacing
	    for (int i = 0; i < noteNames.length; i++) {
	    	if(i == 0) {
	    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
	    	} else  {
		    	noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
	    	}
		    
		    if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
		    
		    // Extra gaps of 100, 250 or 300 before the listed notes shift every later note as
		    // well.
		    if(i == 52 || i == 69 || i == 106 || i == 113 || i == 142 || i == 159 || i == 160){
		    	noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
		    }
		    
		    if(i == 46 || i == 75 || i == 90 || i == 131 || i == 136){
		    	noteList.get(i).setPositionY(noteList.get(i).positionY - 250);
		    }
		    
		    if(i == 97 || i == 165){
		    	noteList.get(i).setPositionY(noteList.get(i).positionY - 300);
		    }
		    
	    }
    }

 


	private void advanceToNextNote() {
	    // Clearing LessonNote.gameOver and countdownDone re-arms the late-note miss check in
	    // processTouchEvents for the next note.
	    LessonNote.gameOver = false;
		countdownDone = false;
		// The sparkles start at the played note's y, read before the note is moved away below.
		cursorStep = noteList.get(noteIndex).positionY;
		// draw uses kind as the note's x; 900 and -1000 move the note off the drawn keyboard so it
		// no longer shows.
		noteList.get(noteIndex).kind = 900;
		noteList.get(noteIndex).positionY = -1000;
		// Resumes the fall after restartRound set fallSpeed to 0, and applies any tempo changed
		// since the last press, for example by updateHandX or by a part switch.
		LessonNote.fallSpeed = tempo;
		// The callers test noteIndex after this increment, so their index checks count notes
		// played, not the index of the note just played.
		noteIndex++;
		// Correct-press feedback: fadeFlag selects the correct icon and marked key images, and
		// resetting position and alpha restarts the icon's drift.
		fadeFlag = true;
		hintX = 450;
		hintY = 300;
		bonusStarted = false;
		alpha = 255;
		cursorOffset = 42;	    	    
		
		// These are separate ifs, not else-ifs, so the last flag that is true wins and highDSharpPressed
		// overrides all the others. If none is set, iconBaseX keeps its previous value.
		if(cPressed){
			iconBaseX = 0;
		} 
		if(dPressed){
			iconBaseX = 81;
		} 
		if(ePressed){
			iconBaseX = 161;
		} 
		if(fPressed){
			iconBaseX = 242;
		} 
		if(gPressed){
			iconBaseX = 320;
		} 
		if(aPressed){
			iconBaseX = 401;
		}
		if(bPressed){
			iconBaseX = 481;
		}
		if(highCPressed){
			iconBaseX = 562;
		} 
		if(highDPressed){
			iconBaseX = 640;
		} 
		if(highEPressed){
			iconBaseX = 720;
		} 
		if(cSharpPressed){
			iconBaseX = 55;
		} 
		if(dSharpPressed){
			iconBaseX = 148;
		} 
		if(fSharpPressed){
			iconBaseX = 291;
		} 
		if(gSharpPressed){
			iconBaseX = 380;
		} 
		if(aSharpPressed){
			iconBaseX = 471;
		} 
		if(highCSharpPressed){
			iconBaseX = 614;
		}
		if(highDSharpPressed){
			iconBaseX = 709;
		}
	}
    
    private void loadVerseNotes() {
    	
		// On the second pass hasCarryOver is already true, so the 205 set by the C handler stays.
		if(!hasCarryOver)tempo = 190f;

    	
	    noteNames = new String[] { "g", // 1
	    		"a", //2
	    		"g", //3
	    		"e", //4 
	    		"g", //5
	    		"a",
	    		"g",
	    		"e", //8
	    		"dfar",
	    		"dfar",
	    		"b",
	    		"cfar",
	    		"cfar", //13 
	    		"g", //14
	    		"a",
	    		"a",
	    		"cfar",
	    		"b", //18
	    		"a",
	    		"g",
	    		"a",
	    		"g",
	    		"e", //23
	    		"dfar",
	    		"dfar",
	    		"f",
	    		"dfar",
	    		"b", //28
	    		"cfar",
	    		"efar",
	    		"cfar",//31
	    		"g",
	    		"e",
	    		"g",
	    		"f",
	    		"d",
	    		"c", //37
	    		
	
	
	    };
	    
	    	noteList = new ArrayList<LessonNote>(noteNames.length);
			
		    for (int i = 0; i < noteNames.length; i++) {
		    	if(i == 0) {
		    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
		    	} else  {
			    	noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
		    	}
			    
			    if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
			    
			    if(i == 29){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			    }
			    
			    // Example: note 3 at -300, note 4 at -400 - 200 = -600, note 5 at -700.
			    if(i == 4 || i == 8 || i == 11 || i == 14 || i == 23 || i == 30){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
			    }
			    
			    
		    }
   
    }

    private void restartRound() {
		// Called for a wrong key and for a note that LessonNote reports as late. Wrong-press
		// feedback replaces correct feedback.
		fadeFlag = false;
		bonusStarted = true;
		missedCount++;
		hintX = 450;
		hintY = 300;
		alpha = 255;
		// nextDelay 0 also keeps the result badge still in updateResult if results come up before
		// the next correct press sets it again.
		nextDelay = 0;
		// Freezes every note until the right key is played; only advanceToNextNote restores
		// fallSpeed.
		LessonNote.fallSpeed = 0f;
    }
    
    private void loadChorusNotes() {
    	
    			// The lesson ends at index 72 in onAPressed; nothing changes the tempo afterwards.
    			tempo = 260f;
    			
	    noteNames = new String[] {
	    		
	    		"a",
	    		"cLil",
	    		"cLil",
	    		"cLil",
	    		"b",
	    		"a",
	    		"efar",
	    		"efar",
	    		"dfar",
	    		"cLilfar",//10 
	    		"cLilfar",
	    		"cLilfar",
	    		"b",
	    		"a",
	    		"efar",
	    		"efar",
	    		"dfar",
	    		"cLilfar",
	    		"dfar",
	    		"efar",
	    		"dfar",
	    		"cLilfar",
	    		"b",
	    		"a",
	    		"cLilfar",
	    		"cLilfar",
	    		"cLilfar",
	    		"b",
	    		"a",//29

	    		"efar",
	    		"efar",
	    		"dfar",
	    		"cLilfar",
	    		"cLilfar",//34
	    		"cLilfar",
	    		"b",
	    		"a",
	    		"efar",
	    		"efar",
	    		"dfar",
	    		"cLilfar",
	    		"dfar",
	    		"efar",
	    		"dfar",
	    		"cLilfar",
	    		"b",
	    		"cLilfar",//47
	    		"efar",
	    		"dfar",
	    		"cLilfar",
	    		"dfar",
	    		"efar",
	    		"fLil",
	    		"efar",
	    		"a",
	    		"efar",
	    		"dfar",
	    		"cLilfar",//58
	    		"dfar",
	    		"efar",
	    		"fLil",
	    		"efar",
	    		"a",
	    		"fLil",
	    		"efar",
	    		"dfar",
	    		"cLilfar",
	    		"b",//68
	    		"a",
	    		"b",
	    		"a",
	    		"a"//72
	    	

	    };
	    
	    	noteList = new ArrayList<LessonNote>(noteNames.length);
			
		    for (int i = 0; i < noteNames.length; i++) {
		    	if(i == 0) {
		    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
		    	} else  {
			    	noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
		    	}
			    
			    if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
			    
			    if(i == 10 || i == 56 || i == 60 || i == 62){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			    }
			    
			    if(i == 23 || i == 38 || i == 46){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			    }
			    
			    if(i == 7 || i == 15 || i == 30){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 180);
			    }
			    
			    
		    }
   
    }

    private void updateScoreDisplay() {
		// Example: savedIndex 0, noteIndex 12 and missedCount 15 give -3, which is clamped to 0.
		displayedScore = savedIndex + noteIndex - missedCount;
		if (displayedScore < 0) displayedScore = 0;
		controls.submitScore( AppContext.leaderboardId, displayedScore);
		// The flags passed are: always true, bestScore at least maxScore, level at least 10, level
		// at least 13, and level exactly 15.
		controls.unlockAchievements( true, bestScore >= maxScore, controls.getLevel() >= 10, controls.getLevel() >= 13, controls.getLevel() == 15 );
		// The bonus shows only while no reset is pending (lessonMode other than 2) and no ad has
		// been shown this round.
		if (lessonMode != 2 && !adShown) {
			// Setting bonusVisible moves all input to handleTouches on the next update, which
			// freezes the lesson behind the panel.
			bonusVisible = true;
			if (player != null) player.playAllKeys();
		}
		
	}

	private void loadBridgeNotes() {
    	
		// On the second pass the C handler has set 252 or 260, and this guard keeps it.
		if(!hasCarryOver)tempo = 230f;

    	
	    noteNames = new String[] { "c", 
	    		"c", 
	    		"g", 
	    		"g",
	    		"a", 
	    		"a", 
	    		"g",
	    		"f",
	    		"f", //9
	    		"e",
	    		"e",
	    		"d",
	    		"d",
	    		"c", //14 
	    		"g", 
	    		"g", 
	    		"f", 
	    		"f",
	    		"e",
	    		"e",
	    		"d",
	    		"g",
	    		"g",
	    		"f",
	    		"f",
	    		"e",
	    		"e",
	    		"d",
	    		"c", //29
	    		"c", 
	    		"g", 
	    		"g",
	    		"a",
	    		"a",
	    		"g",
	    		"f",
	    		"f", //37
	    		"e",
	    		"e",
	    		"d",
	    		"d",
	    		"c"//42
	    		
	    
	    };
	    
	    	noteList = new ArrayList<LessonNote>(noteNames.length);
			
		    for (int i = 0; i < noteNames.length; i++) {
		    	if(i == 0) {
		    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
		    	} else  {
			    	noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
		    	}
			    			    
			    // Extra gaps of 100 before indices 7, 21 and 35 and of 150 before 14 and 28.
			    if(i == 7 || i == 35 || i == 21){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			    }
			    
			    if(i == 14 || i == 28){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			    }
			    
			    
		    }
   
    }

	private void openSongList() {
		// Exit is allowed only in the same lessonMode state that resetGameState requires.
		if (lessonMode != 2) return;
		// Leaving the lesson: the host gets exitLesson and resetPlayback before the activity
		// switch.
		controls.exitLesson();
		controls.resetPlayback();
		firstRun = false;
		// One exit in three requests an interstitial.
		if (random.nextInt(3) == 0) controls.showInterstitial();
		// A running sound recording is stopped with the same call the record button uses.
		if (bannerPending) {
			controls.setOptions( true, false, false, false );
			bannerPending = false;
		}
		firstRun = false;
		// The song list activity is started and this activity is finished, so back does not return
		// to the lesson.
		Intent i = new Intent( activity, GameSongs.class );
		activity.startActivity( i );
		activity.finish();
	}
    
    private void loadOutroNotes() {
    	
    	// The lesson ends at index 120 in handleDState.
    	tempo = 250f;
    	
	    noteNames = new String[] { "d", 
	    		"dfar", 
	    		"dfar", 
	    		"dfar", 
	    		"efar", 
	    		"dfar", 
	    		"cLil",
	    		"cLilfar", 
	    		"cLilfar", //9
	    		"cLilfar",
	    		"dfar",
	    		"cLilfar",
	    		"dfar",
	    		"dfar", //14
	    		"cLilfar",
	    		"b",
	    		"dfar",
	    		"dfar",
	    		"cLilfar",//19
	    		"b",
	    		"dfar",
	    		"dfar",
	    		"dfar",
	    		"b",//24
	    		"dfar",
	    		"dfar",
	    		"dfar",
	    		"dfar",
	    		"efar",//29
	    		"fLil",
	    		"cLilfar",
	    		"cLilfar",
	    		"cLilfar",
	    		"dfar",//34
	    		"efar",
	    		"dfar",
	    		"dfar",
	    		"cLilfar",
	    		"b",//39
	    		"dfar",
	    		"dfar",
	    		"cLilfar",
	    		"b",
	    		"dfar",//44
	    		"dfar",
	    		"dfar",
	    		"b",
	    		"dfar",
	    		"dfar",//49
	    		"efar",
	    		"dfar",
	    		"fLil",
	    		"d",
	    		"a",//54
	    		"fLil",
	    		"dfar",	
	    		"dfar",
	    		"efar",
	    		"dfar",//59
	    		"fLil",
	    		"dfar",
	    		"a",
	    		"fLil",
	    		"dfar",//64
	    		"dfar",
	    		"dfar",
	    		"dfar",
	    		"efar",
	    		"dfar",//69
	    		"efar",
	    		"efar",
	    		"efar",
	    		"efar",
	    		"fLil",//74
	    		"d",
	    		"e",
	    		"fLil",
	    		"fLil",
	    		"fLil",//79
	    		"fLil",
	    		"e",
	    		"d",
	    		"d",
	    		"b",//84
	    		"a",
	    		"fLil",
	    		"dfar",
	    		"b",	    		
	    		"a",
	    		"dfar",//90
	    		"dfar",
	    		"dfar",
	    		"dfar",
	    		"dfar",
	    		"dfar",
	    		"dfar",
	    		"fLil",
	    		"efar",
	    		"efar",
	    		"efar",//100
	    		"efar",
	    		"efar",
	    		"fLil",
	    		"d",
	    		"e",
	    		"fLil", //106
	    		"fLil",
	    		"fLil",
	    		"fLil",
	    		"efar",	    		
	    		"dfar",//111
	    		"dfar",
	    		"b",
	    		"a",
	    		"fLil",
	    		"dfar",
	    		"b",
	    		"a",
	    		"dfar",
	    		"dfar"
	    	

	    };
	    
	    	noteList = new ArrayList<LessonNote>(noteNames.length);
			
		    for (int i = 0; i < noteNames.length; i++) {
		    	if(i == 0) {
		    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
		    	} else  {
			    	noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
		    	}
			    
			    if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
			    
			    if(i == 2 || i == 6 || i == 12 || i == 25 || i == 51 || i == 59 || i == 82 || i == 86 || i == 91 || i == 97 || i == 104 || i == 106){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			    }
			    
			    if(i == 6 || i == 20 || i == 30 || i == 35 || i == 43 || i == 48 || i == 52 || i == 55 || i == 60 || i == 63 || i == 69 || i == 70 || i == 77){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			    }
			    
			    if(i == 75){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 250);
			    }
			    
			    
		    }
   
    }
	
    private void logTiming(String event) {
	    // Example with gameFinished true: logging "c4" and then "e4" 250 ms later appends xspc4x,
	    // then y250.0z followed by xspe4x.
	    String stamp = "sp" + event;
	    if (!gameFinished) return;
	    // lastKeyTime 0 means this is the first event since the last save, so no gap is written.
	    if (lastKeyTime > 0L) {
	        // milliseconds since the previous logged event
	        elapsedMillis = (System.nanoTime() - lastKeyTime) / 1e6f;
	        keyBuffer.append("y").append(elapsedMillis).append("z");
	    }
	    // The time is taken after appending, so the next gap runs from the end of this call.
	    keyBuffer.append("x").append(stamp).append("x");
	    lastKeyTime = System.nanoTime();
	}

	private void loadEndingNotes() {
    	
    			// The lesson ends in checkGNote at index 95.
    			tempo = 200f;
    			
	    noteNames = new String[] {
	    		"d", //1
	    		"g", 
	    		"g",
	    		"a",
	    		"g",
	    		"fLil",//6
	    		"e", 
	    		"e", 
	    		"e", 
	    		"a",
	    		"a",//11
	    		"b",
	    		"a",
	    		"g",
	    		"fLil",
	    		"d",//16
	    		"b",
	    		"b",
	    		"cfar",
	    		"b",
	    		"a",//21
	    		"g",
	    		"e",
	    		"d",
	    		"d",
	    		"e",//26
	    		"a",
	    		"fLil",
	    		"g",
	    		"d",
	    		"g",//31
	    		"g",
	    		"g",
	    		"fLil",
	    		"fLil",
	    		"g",//36
	    		"fLil",
	    		"e",
	    		"d",
	    		"d",
	    		"b",//41
	    		"a",
	    		"g",
	    		"dfar",
	    		"d",
	    		"d",//46
	    		"d",
	    		"e",
	    		"a",
	    		"fLil",
	    		"g",//51
	    		"d",
	    		"dfar",
	    		"g",
	    		"g",
	    		"a",//56
	    		"g",
	    		"fLil",
	    		"e",
	    		"e",
	    		"efar",//61
	    		"e",
	    		"efar",
	    		"a",
	    		"fLil",
	    		"d",//66
	    		"dfar",
	    		"dfar",
	    		"b",
	    		"b",
	    		"cfar",//71
	    		"b",
	    		"a",
	    		"g",
	    		"e",
	    		"d",//76
	    		"d",	    		
	    		"efar",
	    		"a",
	    		"fLil",
	    		"g",
	    		"g",//82
	    		"d",
	    		"g",
	    		"d",
	    		"b",
	    		"g",
	    		"dfar",
	    		"b", //89
	    		"dfar",
	    		"d",
	    		"b",
	    		"dfar",	    		
	    		"b",//94
	    		"g"
	    		
	    };
	    
	    	noteList = new ArrayList<LessonNote>(noteNames.length);
			
		    for (int i = 0; i < noteNames.length; i++) {
		    	if(i == 0) {
		    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
		    	} else  {
			    	noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
		    	}
			    
			    if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
			    
			    // Extra gaps of 100, 200 or 280 before the listed notes.
			    if(i == 8 || i == 15 || i == 34 || i == 64|| i == 90){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			    }
			    
			    if(i == 29 || i == 39 || i == 81){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
			    }
			    
			    if(i == 51){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
			    }
			    
			    
		    }
   
    }

	private void loadSpecialNotes() {
    	
    					// On the second pass checkNoteF has set 220, and this guard keeps it.
    					if(!hasCarryOver) {
    						tempo = 195f;
    					}
    			
	    noteNames = new String[] {
	    		"c",
	    		"e",	
	    		
	    		"f",
	    		"a",
	    		"c",

	    		"d",
	    		"d",
	    		"d",

	    		"c",
	    		"f",	
	    		
	    		"aLil",
	    		"aLil",
	    		"aLil",

	    		"a",
	    		"a",
	    		"g",
	    		
	    		"g",
	    		"f",
	    		"f",	
	    		"f",
	    		
	    		"f",
	    		"f",
	    		"f",
	    		
	    		"f",
	    		"f",
	    		"f",
	    		"e",
	    		"f",
	    		
	    		"g",
	    		"a", 
	    		"a",
	    		"a",
	    		
	    		"a",
	    		"f" ,
	    		"g",
	    		"f", 
	    		"f",
	    		
	    		"f",
	    		"e",
	    		"f",
	    		"g",
	    		"f"


	    };
	    
	    	noteList = new ArrayList<LessonNote>(noteNames.length);
			
		    for (int i = 0; i < noteNames.length; i++) {
		    	if(i == 0) {
		    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
		    	} else  {
			    	// From index 1 on, noteToXForKey may move "c" or "d" notes to the high columns
			    	// for dynamicsDrill, at indices 4 to 8; note 0 always uses noteToXOffset.
			    	noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
		    	}
			    
			    if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
			    
			    if(i == 3 || i == 4 || i == 9 || i == 11 || i == 14 || i == 16 || i == 18){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
			    }
			    
			    if(i == 24 || i == 36){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
			    }
			    
			    if(i == 30){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 350);
			    }
			    
		    }
   
    }
    
    private void resetGameState() {

		// Only acts on the results screen. The pause panel's restart button sets lessonMode to 2
		// first so that it can use this path too.
		if (lessonMode != 2) return;
    	autoPlay = false;
		clearState();
		// The score sent here is the plain count of notes played, without subtracting misses as
		// updateScoreDisplay does.
		controls.submitScore( AppContext.leaderboardId, savedIndex + noteIndex );
		controls.unlockAchievements( true, bestScore >= maxScore, controls.getLevel() >= 10, controls.getLevel() >= 13, controls.getLevel() == 15 );
		// Zeroing savedIndex and, below, hasCarryOver makes a two-part lesson start again from
		// part one.
		noteIndex = 0;
		missedCount = 0;
		savedIndex = 0;

		hasCarryOver = false;

		// Clearing adShown turns checkMissLimit, the result sound and the pause panel back on.
		adShown = false;
		resultSoundPlayed = false;
		LessonNote.gameOver = false;
		roundActive = false;
		countdownDone = false;
		fadeFlag = false;
		bonusStarted = false;
		
		nextDelay = 140;
		// This runs before the loader picks a song, so the fall speed first takes the tempo left from
		// the last loaded song or from the field default of 210. It is set again from the new
		// song's tempo once the loader has run.
		LessonNote.fallSpeed = tempo;
		// The title slide restarts from the constructor's positions, and holdingKey false stops
		// the notes until the countdown has run again.
		targetHeight = 260;		
		bottomLimit = 280;
		
		drawing = true;
		countingDown = false;
		holdingKey = false;
		
		// Every early return in this method and in openSongList tests for lessonMode == 2. Dropping
		// it to 1 here makes a second call a no-op until something sets it back to 2.
		lessonMode--;
		
		// The result badge moves off to the right until the next results.
		resultOffset = 805;
		
		// Restoring SlotHolder.hint turns the keyboard zones back on, since processTouchEvents
		// accepts key presses only while accentColor is none of the three result modes.
		accentColor = SlotHolder.hint;
		
		// These lessons start on slotO2 and accentDrill on slotP2; a part switch may have left the
		// range elsewhere. Example: after a switch left it on slotN2, animate is set with
		// noteOffset 0, and the slide lowers it to -300 before storing slotO2 again.
		if (chordDrill || intervalDrill || bassDrill
				|| dynamicsDrill || myFifth || happyBirthday || goodKing
				|| auraLee || arpeggioDrill || auldLangSyne || silentNight) {

			enterStep4();
			
			if (currentKeyRange != SlotHolder.slotO2){
				animate = true;
				if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2 || currentKeyRange == SlotHolder.slotN2)
					noteOffset = 0;
				else if (currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)
					noteOffset = -800;
			}
		} else if (accentDrill) {
			enterPlayMode();
			if (currentKeyRange != SlotHolder.slotP2){
				animate = true;
				if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2 || currentKeyRange == SlotHolder.slotN2 || currentKeyRange == SlotHolder.slotO2)
					noteOffset = 0;		
				else if (currentKeyRange == SlotHolder.slotQ2)
					noteOffset = -800;
			}
		}

		// Same title-to-loader mapping as the constructor, keyed by the song flag that is still
		// set.
		if (chordDrill) {
			loadMelodyTwo();
		} else if (fading) {
			loadOdeToJoy();
		} else if (arpeggioDrill) {
			loadTrackNine(false);
		} else if (intervalDrill) {
			loadBridgeNotes();
		} else if (allOfMe) {
			loadTrackOne();

		} else if (bassDrill) {
			initRandomNoteSequence();
		} else if (auraLee) {
			loadTrackFour(false);
		} else if (careless) {
			loadTrackEleven();
		} else if (goodKing) {
			setupSimpleMelody(false);
		} else if (happyBirthday) {
			loadTrackSeven();
		} else if (myFifth) {
			initNoteSequence(false);
		} else if (dynamicsDrill) {
			loadSpecialNotes();
		} else if (accentDrill) {
			loadTrackTwo();
		} else if (auldLangSyne) {
			loadTrackThree();
		} else if (furElise) {
			setupFurElise();
		} else if (aveMaria) {
			loadTrackFive();
		} else if (awayInManger) {
			loadTrackSix();
		} else if (brokenAngel) {
			loadTrackEight();
		} else if (cantHelpFalling) {
			loadTrackTen();
		} else if (completed) {
			loadTrackTwelve();
		} else if (chromaticDrill) {
			loadTrackThirteen();
		} else if (happySong) {
			setupMelodyInF();
		} else if (harryPotter) {
			loadSequenceA();
		} else if (hickoryDickory) {
			loadSequenceB();
		} else if (mountainKing) {
			loadMelodyOne();
		} else if (laBamba) {
			loadSongB();
		} else if (ifIWereABoy) {
			loadSequenceC();
		} else if (dottedDrill) {
			loadSongA();
		} else if (letHerGo) {
			loadSongC();
		} else if (minuet) {
			initLilNoteSequence();
		} else if (silentNight) {
			loadVerseNotes();
		} else if (merryChristmas) {
			loadEndingNotes();
		} else if (cadenceDrill) {
			initLilFarNoteSequence();
		} else if (santaClaus) {
			loadSantaClaus();
		} else if (numb) {
			loadNumb();
		} else if (youreBeautiful) {
			loadFinalNotes();
		} else if (echoDrill) {
			loadOutroNotes();
		} else if (callDrill) {
			loadChorusNotes();
		} else if (dynamicRampDrill) {
			loadIntroNotes();
		}
		LessonNote.fallSpeed = tempo;
		
	}
    
    private void loadFinalNotes() {
    			// updateHandX raises it to 230 from index 28.
    			tempo = 210f;
    			
	    noteNames = new String[] {
	    		 "g",//1
	    		 "dLilfar",
	    		 "dfar",
	    		 "dLilfar",
	    		 "g",//5
	    		 "dLilfar",
	    		 "dfar",
	    		 "dLilfar",
	    		 "f",
	    		 "dLilfar",//10
	    		 "dfar",
	    		 "dLilfar",
	    		 "g",
	    		 "gLil",
	    		 "g",//15
	    		 "dLilfar",
	    		 "dfar",
	    		 "dLilfar",
	    		 "g",
	    		 "dLilfar",//20
	    		 "dfar",
	    		 "dLilfar",
	    		 "f",
	    		 "dLilfar",
	    		 "dfar",//25
	    		 "dLilfar",
	    		 "g",
	    		 "gLil",
	    		 "g",
	    		 "aLil",//30
	    		 "g",
	    		 "aLil",
	    		 "dLil",
	    		 "g",
	    		 "aLil",//35
	    		 "g",
	    		 "aLil",
	    		 "g",
	    		 "aLil",
	    		 "g",
	    		 "aLil",
	    		 "dLil",//42
	    		 "g",
	    		 "aLil",
	    		 "g",
	    		 "aLil",//46
	    		 "dLil",
	    		 "aLil",//48
	    		 "aLil",
	    		 "g",
	    		 "aLil",
	    		 "dLil",
	    		 "aLil",//53
	    		 "aLil",
	    		 "g",
	    		 "aLil",
	    		 "g",
	    		 "aLil",//58
	    		 "dLil",
	    		 "aLil",
	    		 "aLil",
	    		 "dLil",
	    		 "aLil",//63
	    		 "aLil",
	    		 "dLil",
	    		 "dLil",
	    		 "aLil",
	    		 "aLil",//68
	    		 "dLil",
	    		 "aLil",
	    		 "dLil",
	    		 "aLil",
	    		 "g",//73
	    		 "g",
	    		 "dLil",
	    		 "dLil",
	    		 "aLil",
	    		 "g",//78
	    		 "g",
	    		 "dLil",
	    		 "dLil",
	    		 "aLil",
	    		 "g",//83
	    		 "g",
	    		 "aLil",//85
	    		 "dLil",
	    		 "dLilfar",//87
	    		 "aLil",
	    		 "g",//89
	    		 "dLil",
	    		 "dLilfar",//91
	    		 "aLil",
	    		 "g",//93
	    		 "dLilfar",
	    		 "dLilfar",
	    		 "cfar",//96
	    		 "dfar",//97
	    		 "dLilfar",//98
	    		 "g",//99
	    		 "f",
	    		 "f",//101
	    		 "d",//102
	    		 "c",//103
	    		 "c",//104
	    		 "cfar",//105
	    		 "dfar",//106
	    		 "dLilfar",//107
	    		 "g",//108
	    		 "f",
	    		 "f",//110
	    		 "d",
	    		 "dLil"//112
	    		 
	    		
	    };
	    
	    	noteList = new ArrayList<LessonNote>(noteNames.length);
			
		    for (int i = 0; i < noteNames.length; i++) {
		    	if(i == 0) {
		    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
		    	} else  {
			    	noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
		    	}
			    
			    if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
			    
			    // Extra gaps of 100, 190 or 220 before the listed notes; each one shifts every
			    // later note too.
			    if(i == 32 || i == 41 || i == 53 || i == 65 || i == 69 || i == 84 || i == 89 || i == 98 || i == 101 || i == 110){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			    }
			    
			    if(i == 8 || i == 22 || i == 46 || i == 48 || i == 52 || i == 58 || i == 62 || i == 90){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 190);
			    }
			    
			    if(i == 4|| i == 9|| i == 12|| i == 14|| i == 18|| i == 23|| i == 26|| i == 28|| i == 33|| i == 37|| i == 42
			    		||i == 70|| i == 75|| i == 80|| i == 86|| i == 95|| i == 104){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 220);
			    }
			    
		    }
   
    }

    /** Duration in seconds for which bonus slot stays visible. */
    private static final int BONUS_DURATION_SEC = 3;

    private boolean resultSoundPlayed;
    private boolean pressed2;

    private void updateBonus() {
        // A running start countdown takes priority: the resume timer stops and the panel closes.
        if (countingDown) {
            // Stop the bonus while counting down
            bonusRunning = false;
            bonusVisible = false;
            return;
        }
        if (bonusRunning) {
            // startTimeNanos is 0 right after the resume tap, so the first call starts the clock.
            if (startTimeNanos == 0L) {
                startTimeNanos = System.nanoTime();
            }
            float timerSeconds = (System.nanoTime() - startTimeNanos) / 1_000_000_000F;
            int sec = (int) timerSeconds;
            if (sec == 1) {
                bonusSprite = SlotHolder.spriteFrameOne;
            } else if (sec == 2) {
                bonusSprite = SlotHolder.spriteFrameTwo;
            }
            // Example: about 3 s after the tap both flags are cleared, and update returns input to
            // processTouchEvents on the next frame.
            if (timerSeconds >= BONUS_DURATION_SEC) {
                bonusRunning = false;
                bonusVisible = false;
                bonusSprite = SlotHolder.spriteBlank;
            }
        }
    }

    private void shareScore() {
        Activity act = activity;
        // The share chooser is built and started on the UI thread.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                Bundle replacements = new Bundle();
                // For every activity that can take the text: if its class name, lowercased,
                // contains the tested substring, a link-only bundle is registered under its
                // package; otherwise the full score text is put on the shared intent. If only
                // matching activities are found, the shared intent carries no text of its own.
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        Bundle linkOnly = new Bundle();
                        linkOnly.putString("android.intent.extra.TEXT",
                                "http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                        replacements.putBundle(info.activityInfo.packageName, linkOnly);
                    } else {
                        // The score is bestScore minus currentScore, floored at 0. Example: 94
                        // notes with 7 misses gives 87 out of maxScore 94.
                        intent.putExtra("android.intent.extra.TEXT",
                                "I just played " + songTitle + " and scored "
                                        + (bestScore - currentScore < 0 ? 0 : bestScore - currentScore) + " out of "
                                        + maxScore + ". Play now in \"Real Piano Teacher\" for free "
                                        + "http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                    }
                }
                // The chooser wraps the shared intent; its title is the plain string "Share via".
                Intent chooser = Intent.createChooser(intent, "Share via");
                // EXTRA_REPLACEMENT_EXTRAS makes the chooser use the link-only bundle for the
                // registered packages and the full text for the rest.
                chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements);
                activity.startActivity(chooser);
            }
        });
    }


    private void animateScroll(float delta) {
        // A pending back move takes priority over gameOver. noteOffset climbs toward -600 at 700
        // units per second, truncated to int. For example, -700 with delta 0.016 becomes -688.
        // Once it arrives, the offset snaps and the view moves one page back. On slotL2 only
        // the flag is cleared.
        if (pressed) {
            if (noteOffset < -600) {
                noteOffset = (int) (noteOffset + 700f * delta);
                return;
            }
            noteOffset = -600;
            pressed = false;
            // Each step back maps a range to the one before it and calls the matching enter
            // method, so the cursorStep flags agree with the new range.
            if (currentKeyRange == SlotHolder.slotM2) {
                currentKeyRange = SlotHolder.slotL2;
                enterIntro();
            } else if (currentKeyRange == SlotHolder.slotN2) {
                currentKeyRange = SlotHolder.slotM2;
                enterMenu();
            } else if (currentKeyRange == SlotHolder.slotO2) {
                currentKeyRange = SlotHolder.slotN2;
                enterPractice();
            } else if (currentKeyRange == SlotHolder.slotP2) {
                currentKeyRange = SlotHolder.slotO2;
                enterStep4();
            } else if (currentKeyRange == SlotHolder.slotQ2) {
                currentKeyRange = SlotHolder.slotP2;
                enterPlayMode();
            }
            return;
        }
        // The forward move drops noteOffset toward -300 at 900 units per second, then moves one
        // page forward. On slotQ2 only the flag is cleared.
        if (gameOver) {
            if (noteOffset > -300) {
                noteOffset = (int) (noteOffset - 900f * delta);
                return;
            }
            noteOffset = -300;
            gameOver = false;
            // Each step forward maps a range to the one after it and calls the matching enter
            // method.
            if (currentKeyRange == SlotHolder.slotP2) {
                currentKeyRange = SlotHolder.slotQ2;
                enterPracticeMode();
            } else if (currentKeyRange == SlotHolder.slotO2) {
                currentKeyRange = SlotHolder.slotP2;
                enterPlayMode();
            } else if (currentKeyRange == SlotHolder.slotN2) {
                currentKeyRange = SlotHolder.slotO2;
                enterStep4();
            } else if (currentKeyRange == SlotHolder.slotM2) {
                currentKeyRange = SlotHolder.slotN2;
                enterPractice();
            } else if (currentKeyRange == SlotHolder.slotL2) {
                currentKeyRange = SlotHolder.slotM2;
                enterMenu();
            }
        }
    }

    /**
     * Saves the pressed keys as a game recording and clears the key buffer.
     */
    private void submitGame() {
        // Key logging stops first, so even an empty buffer ends the logging.
        gameFinished = false;
        showHints = false;
        String keys = keyBuffer.toString();
        lastKeyTime = 0L;
        // A buffer of only spaces counts as empty: a toast is shown and nothing is stored, and the
        // buffer is left as it is.
        if (keys.trim().equals("")) {
            controls.showToast(AppContext.context.getString(R.string.no_key_pressed), 1);
            return;
        }
        // The same timestamp goes into the title and into the stored record.
        String ts = currentTimestamp();
        String title = songTitle + " "
                + AppContext.context.getString(R.string.game)
                + " " + ts;
        // The database is opened and closed around the single insert.
        helper.openDatabase();
        helper.insertRecord(title, keys, ts, "game",
                AppContext.context.getString(R.string.acoustic_virtual), null, "0", "0", "");
        helper.closeDatabase();
        controls.onRecordingSaved(title, ts, keys);
        // The buffer is emptied only after the insert and the callback have received the keys
        // string.
        keyBuffer.setLength(0);
        // The host gets the same title and keys as the database record.
        controls.saveResult(title, keys,
                AppContext.context.getString(R.string.acoustic_virtual), "game", null, 0L, 0L, 0F);
    }


    private void enterIntro() {
        // Selects the lowest range; the slider knob moves to its first position.
        cursorStep1 = true;
        cursorStep2 = false;
        cursorStep3 = false;
        cursorStep4 = false;
        cursorStep5 = false;
        cursorStep6 = false;
    }

    private void updateResult(float delta) {
        // Runs through processTouchEvents every frame, but only once the start countdown has set
        // holdingKey.
        if (!holdingKey) {
            return;
        }
        // During play it only keeps bounceOffset at 1 and the message empty.
        if (lessonMode == 1) {
            bounceOffset = 1;
            message = "";
            return;
        }
        if (lessonMode == 2) {
            // hasCarryOver is cleared once results show, so draw's progress bar no longer adds
            // savedIndex unless the full-bar case applies.
            hasCarryOver = false;
            resultOffset = 230;
            // The rating: more than 10 misses gives modeStandard, which also moves the badge to x
            // 126 and uses the two-button layout. Otherwise misses of at least half of bestScore
            // give modeSpin, and fewer give modeCascade. Example: bestScore 60 with 5 misses: 5 is
            // below 30, so modeCascade.
            if (currentScore > 10) {
                accentColor = SlotHolder.modeStandard;
                resultOffset = 126;
            } else if (currentScore >= bestScore / 2) {
                accentColor = SlotHolder.modeSpin;
            } else {
                accentColor = SlotHolder.modeCascade;
            }
            // The result sound plays only once
            if (!(resultSoundPlayed || adShown)) {
                if (accentColor == SlotHolder.modeSpin
                        || accentColor == SlotHolder.modeCascade) {
                    SlotHolder.resultSound.play(1F);
                } else {
                    SlotHolder.resultHighSound.play(1F);
                }
                resultSoundPlayed = true;
            }
            // bounceOffset climbs by 1.5 × nextDelay per second and stops at 90. With nextDelay
            // 140 that is 210 per second, so from -200 it arrives in about 1.4 s; with nextDelay 0
            // it does not move.
            if (bounceOffset < 90) {
                bounceOffset = (int) (bounceOffset + (1.5F * nextDelay) * delta);
            } else {
                bounceOffset = 90;
            }
            message = "";
            messageSize = 35F;
            targetHeight = 90;
        }
    }

    private void enterMenu() {
        // Selects the second range.
        cursorStep1 = false;
        cursorStep2 = true;
        cursorStep3 = false;
        cursorStep4 = false;
        cursorStep5 = false;
        cursorStep6 = false;
    }

    /** Tempo changes at fixed note indices of the selected song. */
    private void updateHandX() {
        // Ranges for allOfMe: indices 20-23, 45-48, 76-80 and 123-126 give 195; 34-37 and 115-120
        // give 270; 100-104 gives 210; 148 and above give 235; any other index keeps the last
        // value. The new tempo reaches the notes only at the next advanceToNextNote, which copies
        // it into LessonNote.fallSpeed.
        if (allOfMe) {
            if ((noteIndex < 20 || noteIndex > 23) && ((noteIndex < 45 || noteIndex > 48) && ((noteIndex < 76 || noteIndex > 80) && (noteIndex < 123 || noteIndex > 126)))) {
                if ((noteIndex < 34 || noteIndex > 37) && (noteIndex < 115 || noteIndex > 120)) {
                    if (noteIndex < 100 || noteIndex > 104) {
                        if (noteIndex >= 148) {
                            tempo = 235F;
                            return;
                        }
                        return;
                    }
                    tempo = 210F;
                    return;
                }
                tempo = 270F;
                return;
            }
            tempo = 195F;
            return;
        } else if (careless) {
            if ((noteIndex < 62 || noteIndex > 65) && (noteIndex < 90 || noteIndex > 95)) {
                if ((noteIndex < 76 || noteIndex > 80) && (noteIndex < 97 || noteIndex > 100)) {
                    if (noteIndex < 165 || noteIndex > 168) {
                        if (noteIndex >= 170) {
                            tempo = 220F;
                            return;
                        }
                        return;
                    }
                    tempo = 270F;
                    return;
                }
                tempo = 220F;
                return;
            }
            tempo = 170F;
            return;
        } else if (santaClaus) {
            // Ranges for santaClaus: up to 27 gives 195, 28 to 56 gives 230, 57 to 76 gives 200,
            // and from 77 the last value stays.
            if (noteIndex <= 27) {
                tempo = 195F;
                return;
            } else if (noteIndex <= 56) {
                tempo = 230F;
                return;
            } else if (noteIndex > 76) {
                return;
            } else {
                tempo = 200F;
                return;
            }
        } else if (youreBeautiful) {
            // From index 28 on the tempo is 230; before that the loader's 210 stays.
            if (noteIndex >= 28) {
                tempo = 230F;
                return;
            }
            return;
        } else {
            return;
        }
    }

    private void enterPractice() {
        // Selects the third range, the one the part switches move to.
        cursorStep1 = false;
        cursorStep2 = false;
        cursorStep3 = true;
        cursorStep4 = false;
        cursorStep5 = false;
        cursorStep6 = false;
    }

    /** Handle UI taps. */
    private void handleTouches(List<Layout.Bounds> touches, float delta) {
        // Pause panel input. Only touches with left 0 act, in three bands of top within right 200
        // to 635: 180 to 280 resumes, 300 to 400 restarts, 410 to 510 exits.
        Layout.Bounds b = null;
        int count = touches.size();
        for (int i = 0; i < count; i++) {
            try {
                b = touches.get(i);
            } catch (Exception e) {}
            // If touches.get throws, the previous touch is tested again, so the loop relies on the
            // list being readable.
            if (b.left != 0) continue;
            if (b.top >= 180 && b.top <= 280 && b.right >= 200 && b.right <= 635) {
                // Resume starts the three-second timer in updateBonus; the panel stays until that
                // timer ends.
                bonusRunning = true;
                startTimeNanos = 0;
            } else if (b.top >= 300 && b.top <= 400 && b.right >= 200 && b.right <= 635) {
                // Restart forces lessonMode 2 so resetGameState runs, then closes the panel at
                // once.
                lessonMode = 2;
                resetGameState();
                bonusVisible = false;
            } else if (b.top >= 410 && b.top <= 510 && b.right >= 200 && b.right <= 635) {
                // Exit goes straight to the host, without the interstitial or recording checks
                // that openSongList makes.
                controls.exitLesson();
            }
        }
        // A pending showHints request triggers one submitGame, which clears it.
        if (showHints) {
            submitGame();
        }
        // updateBonus runs every frame while the panel is up, whether or not a touch arrived.
        updateBonus();
    }

    private void enterStep4() {
        // Selects the fourth range, the constructor's default.
        cursorStep1 = false;
        cursorStep2 = false;
        cursorStep3 = false;
        cursorStep4 = true;
        cursorStep5 = false;
        cursorStep6 = false;
    }


  private boolean jingleBells;
  private boolean odeToJoy;
  private boolean twinkleStar;
  private boolean greensleeves;
  private boolean amazingGrace;
  private boolean triadDrill;
  /**
   * The record button's choices: the sound is recorded (the next tap stops it), or the played
   * keys are logged (the next tap saves them as a "game" recording).
   */
  private final Runnable soundRecording = new Runnable() {
    @Override
    public void run() {
      bannerPending = true;
    }
  };
  private final Runnable keyRecording = new Runnable() {
    @Override
    public void run() {
      gameFinished = true;
    }
  };

  private void processTouchEvents(List<Layout.Bounds> bounds, float dt) {
    // Each LessonNote gets the frame time only after the start countdown has set holdingKey.
    if (holdingKey) {
      for (int i = 0; i < noteList.size(); i++) {
        noteList.get(i).update(dt);
      }
    }

    // Each touch is tested against every zone below in turn, and a zone acts only for touches with
    // left 0; a touch with left 1 clears the pressed flags.
    int touchCount = bounds.size();
    Layout.Bounds b = null;

    for (int t = 0; t < touchCount; t++) {
      try {
        b = bounds.get(t);
      } catch (Exception ignored) {
      }

      // Record button. With a recording flag set, a tap ends it, testing bannerPending first, then
      // gameFinished, then interstitialPending. With none set, controls.showRecordOptions offers
      // the two runnables above.
      if (b.left == 0 && b.top >= 607 && b.top <= 666 && b.right >= 126 && b.right <= 185) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Sound recording stops through setOptions, key logging through submitGame, and
          // interstitialPending through controls.stopRecording.
          if (bannerPending || gameFinished || interstitialPending) {
            if (bannerPending) {
              controls.setOptions(true, false, false, false);
              bannerPending = false;
            } else if (gameFinished) {
              submitGame();
            } else if (interstitialPending) {
              interstitialPending = false;
              controls.stopRecording();
            }
          } else {
            // The chosen runnable sets bannerPending or gameFinished, which the next tap here will
            // end.
            controls.showRecordOptions(soundRecording, keyRecording);
          }
        } else if (bannerPending || gameFinished || interstitialPending) {
          if (bannerPending) {
            controls.setOptions(true, false, false, false);
            bannerPending = false;
          } else if (gameFinished) {
            submitGame();
          } else if (interstitialPending) {
            interstitialPending = false;
            controls.stopRecording();
          }
        } else {
          controls.showRecordOptions(soundRecording, keyRecording);
        }
      }

      // The six side buttons share one rule for where the slide starts. If the chosen range lies
      // before the current one in the order slotL2, slotM2 to slotQ2,
      // noteOffset starts at -800 and climbs to -600. If it lies after, noteOffset starts at 0 and
      // falls to -300. Tapping the range already shown leaves animate unset.
      if (b.left == 0 && b.top >= 283 && b.top <= 330 && b.right >= 188 && b.right <= 221) {
        enterIntro();
        if (currentKeyRange != SlotHolder.slotL2) {
          animate = true;
          noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 307 && b.top <= 354 && b.right >= 188 && b.right <= 221) {
        enterMenu();
        Sized current = currentKeyRange;
        if (current != SlotHolder.slotM2) {
          animate = true;
          if (current == SlotHolder.slotL2) noteOffset = 0;
          else if (current == SlotHolder.slotN2
                  || current == SlotHolder.slotO2
                  || current == SlotHolder.slotP2
                  || current == SlotHolder.slotQ2) noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 342 && b.top <= 389 && b.right >= 188 && b.right <= 221) {
        enterPractice();
        Sized current = currentKeyRange;
        if (current != SlotHolder.slotN2) {
          animate = true;
          if (current == SlotHolder.slotL2 || current == SlotHolder.slotM2) noteOffset = 0;
          else if (current == SlotHolder.slotO2
                  || current == SlotHolder.slotP2
                  || current == SlotHolder.slotQ2) noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 388 && b.top <= 435 && b.right >= 188 && b.right <= 221) {
        enterStep4();
        Sized current = currentKeyRange;
        if (current != SlotHolder.slotO2) {
          animate = true;
          if (current == SlotHolder.slotL2
                  || current == SlotHolder.slotM2
                  || current == SlotHolder.slotN2) noteOffset = 0;
          else if (current == SlotHolder.slotP2 || current == SlotHolder.slotQ2) noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 434 && b.top <= 481 && b.right >= 188 && b.right <= 221) {
        enterPlayMode();
        Sized current = currentKeyRange;
        if (current != SlotHolder.slotP2) {
          animate = true;
          if (current == SlotHolder.slotL2
                  || current == SlotHolder.slotM2
                  || current == SlotHolder.slotN2
                  || current == SlotHolder.slotO2) noteOffset = 0;
          else if (current == SlotHolder.slotQ2) noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 475 && b.top <= 522 && b.right >= 188 && b.right <= 221) {
        enterPracticeMode();
        Sized current = currentKeyRange;
        if (current != SlotHolder.slotQ2) {
          animate = true;
          noteOffset = 0;
        }
      }

      // Back button: sets pressed unless the range is already slotL2, and cancels any side-button
      // slide. noteOffset -800 is where animateScroll's upward move starts.
      if (b.left == 0 && b.top >= 191 && b.top <= 279 && b.right >= 188 && b.right <= 221) {
        Sized current = currentKeyRange;
        if (current != SlotHolder.slotL2) pressed = true;
        animate = false;
        noteOffset = -800;
      }

      // Forward button: sets gameOver unless the range is already slotQ2. noteOffset 0 is where
      // the downward move starts.
      if (b.left == 0 && b.top >= 524 && b.top <= 615 && b.right >= 188 && b.right <= 221) {
        Sized current = currentKeyRange;
        if (current != SlotHolder.slotQ2) gameOver = true;
        animate = false;
        noteOffset = 0;
      }

      // Keyboard zones respond only after the countdown and before results: a result mode in
      // accentColor switches them all off.
      if (holdingKey) {
        Sized mode = accentColor;
        if (mode != SlotHolder.modeStandard
                && mode != SlotHolder.modeSpin
                && mode != SlotHolder.modeCascade) {

          // Keyboard zones: the selected octave decides which note each key plays
          if (b.left == 0
                  && ((b.top >= 0 && b.top <= 47 && b.right >= 190 && b.right <= 480)
                  || ((b.top >= 0 && b.top <= 80) && (b.right >= 330 && b.right <= 480)))) {
            // Low C zone: top 0 to 47 across right 190 to 480, or top up to 80 in the part with
            // right 330 to 480. The set cursorStep flag picks the player call and the logged
            // label, c1 for step 1 up to c6 for step 6; then handleC judges the press whatever was
            // played.
            if (cursorStep1) {
              player.noteOn24();
              logTiming("c1");
            } else if (cursorStep2) {
              player.playC2();
              logTiming("c2");
            } else if (cursorStep3) {
              player.playC3();
              logTiming("c3");
            } else if (cursorStep4) {
              player.noteOn60();
              logTiming("c4");
            } else if (cursorStep5) {
              player.noteOn72();
              logTiming("c5");
            } else if (cursorStep6) {
              player.noteOn84();
              logTiming("c6");
            }
            handleC();
          }

          // D zone: top 101 to 141, or 83 to 159 in the part with right 330 to 480. Same octave
          // choice by the cursorStep flags; handleD judges the press.
          if (b.left == 0
                  && ((b.top >= 101 && b.top <= 141 && b.right >= 190 && b.right <= 480)
                  || ((b.top >= 83 && b.top <= 159) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn26();
              logTiming("d1");
            } else if (cursorStep2) {
              player.playD2();
              logTiming("d2");
            } else if (cursorStep3) {
              player.playD3();
              logTiming("d3");
            } else if (cursorStep4) {
              player.noteOn62();
              logTiming("d4");
            } else if (cursorStep5) {
              player.noteOn74();
              logTiming("d5");
            } else if (cursorStep6) {
              player.noteOn86();
              logTiming("d6");
            }
            handleD();
          }

          // E zone: top 194 to 238 with right from 230, or 161 to 238 in the right part.
          // checkNoteE judges the press.
          if (b.left == 0
                  && ((b.top >= 194 && b.top <= 238 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 161 && b.top <= 238) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.playE1();
              logTiming("e1");
            } else if (cursorStep2) {
              player.noteOn40();
              logTiming("e2");
            } else if (cursorStep3) {
              player.noteOn52();
              logTiming("e3");
            } else if (cursorStep4) {
              player.playE4();
              logTiming("e4");
            } else if (cursorStep5) {
              player.playE5();
              logTiming("e5");
            } else if (cursorStep6) {
              player.playE6();
              logTiming("e6");
            }
            checkNoteE();
          }

          // F zone: top 242 to 284, or 242 to 319 in the right part. checkNoteF judges the press.
          if (b.left == 0
                  && ((b.top >= 242 && b.top <= 284 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 242 && b.top <= 319) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.playF1();
              logTiming("f1");
            } else if (cursorStep2) {
              player.playF2();
              logTiming("f2");
            } else if (cursorStep3) {
              player.playF3();
              logTiming("f3");
            } else if (cursorStep4) {
              player.playF4();
              logTiming("f4");
            } else if (cursorStep5) {
              player.playF5();
              logTiming("f5");
            } else if (cursorStep6) {
              player.playF6();
              logTiming("f6");
            }
            checkNoteF();
          }

          // G zone: top 338 to 375, or 332 to 400 in the right part. checkGNote judges the press.
          if (b.left == 0
                  && ((b.top >= 338 && b.top <= 375 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 332 && b.top <= 400) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn31();
              logTiming("g1");
            } else if (cursorStep2) {
              player.noteOn43();
              logTiming("g2");
            } else if (cursorStep3) {
              player.playG3();
              logTiming("g3");
            } else if (cursorStep4) {
              player.noteOn67();
              logTiming("g4");
            } else if (cursorStep5) {
              player.noteOn79();
              logTiming("g5");
            } else if (cursorStep6) {
              player.noteOn91();
              logTiming("g6");
            }
            checkGNote();
          }

          // A zone: top 429 to 465, or 401 to 479 in the right part. onAPressed judges the press.
          if (b.left == 0
                  && ((b.top >= 429 && b.top <= 465 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 401 && b.top <= 479) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.playA1();
              logTiming("a1");
            } else if (cursorStep2) {
              player.playA2();
              logTiming("a2");
            } else if (cursorStep3) {
              player.playA3();
              logTiming("a3");
            } else if (cursorStep4) {
              player.playA4();
              logTiming("a4");
            } else if (cursorStep5) {
              player.playA5();
              logTiming("a5");
            } else if (cursorStep6) {
              player.playA6();
              logTiming("a6");
            }
            onAPressed();
          }

          // B zone: top 518 to 559, or 481 to 559 in the right part. onBPressed judges the press.
          if (b.left == 0
                  && ((b.top >= 518 && b.top <= 559 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 481 && b.top <= 559) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.playB1();
              logTiming("b1");
            } else if (cursorStep2) {
              player.playB2();
              logTiming("b2");
            } else if (cursorStep3) {
              player.playB3();
              logTiming("b3");
            } else if (cursorStep4) {
              player.playB4();
              logTiming("b4");
            } else if (cursorStep5) {
              player.playB5();
              logTiming("b5");
            } else if (cursorStep6) {
              player.noteOn95();
              logTiming("b6");
            }
            onBPressed();
          }

          // High C zone: top 562 to 610, or 562 to 640 in the right part. Labels carry a "far"
          // suffix, and the player call for step n is the one the low C zone makes for step n + 1;
          // for example step 4 calls noteOn72, like step 5 of the low C. checkCNote judges the
          // press.
          if (b.left == 0
                  && ((b.top >= 562 && b.top <= 610 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 562 && b.top <= 640) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.playC2();
              logTiming("c2far");
            } else if (cursorStep2) {
              player.playC3();
              logTiming("c3far");
            } else if (cursorStep3) {
              player.noteOn60();
              logTiming("c4far");
            } else if (cursorStep4) {
              player.noteOn72();
              logTiming("c5far");
            } else if (cursorStep5) {
              player.noteOn84();
              logTiming("c6far");
            } else if (cursorStep6) {
              player.noteOn96();
              logTiming("c7far");
            }
            checkCNote();
          }

          // High D zone: top 661 to 700, or 643 to 720 in the right part. Step n uses the low D
          // zone's call for step n + 1, and handleDState judges the press.
          if (b.left == 0
                  && ((b.top >= 661 && b.top <= 700 && b.right >= 190 && b.right <= 480)
                  || ((b.top >= 643 && b.top <= 720) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.playD2();
              logTiming("d2far");
            } else if (cursorStep2) {
              player.playD3();
              logTiming("d3far");
            } else if (cursorStep3) {
              player.noteOn62();
              logTiming("d4far");
            } else if (cursorStep4) {
              player.noteOn74();
              logTiming("d5far");
            } else if (cursorStep5) {
              player.noteOn86();
              logTiming("d6far");
            } else if (cursorStep6) {
              player.noteOn98();
              logTiming("d7far");
            }
            handleDState();
          }

          // High E zone: top 752 to 800, or 720 to 800 in the right part. Step n uses the E zone's
          // call for step n + 1, and onKeyE judges the press.
          if (b.left == 0
                  && ((b.top >= 752 && b.top <= 800 && b.right >= 190 && b.right <= 480)
                  || ((b.top >= 720 && b.top <= 800) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn40();
              logTiming("e2far");
            } else if (cursorStep2) {
              player.noteOn52();
              logTiming("e3far");
            } else if (cursorStep3) {
              player.noteOn64();
              logTiming("e4far");
            } else if (cursorStep4) {
              player.noteOn76();
              logTiming("e5far");
            } else if (cursorStep5) {
              player.noteOn88();
              logTiming("e6far");
            } else if (cursorStep6) {
              player.noteOn100();
              logTiming("e7far");
            }
            onKeyE();
          }

          // cLil zone: top 53 to 100 with right 196 to 325 only. Labels run from cLil1 to cLil6,
          // and handleCLil judges the press.
          if (b.left == 0 && b.top >= 53 && b.top <= 100 && b.right >= 196 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn25();
              logTiming("cLil1");
            } else if (cursorStep2) {
              player.noteOn37();
              logTiming("cLil2");
            } else if (cursorStep3) {
              player.noteOn49();
              logTiming("cLil3");
            } else if (cursorStep4) {
              player.noteOn61();
              logTiming("cLil4");
            } else if (cursorStep5) {
              player.noteOn73();
              logTiming("cLil5");
            } else if (cursorStep6) {
              player.noteOn85();
              logTiming("cLil6");
            }
            handleCLil();
          }

          // dLil zone: top 146 to 192 with right 196 to 325. handleDLil judges the press.
          if (b.left == 0 && b.top >= 146 && b.top <= 192 && b.right >= 196 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn27();
              logTiming("dLil1");
            } else if (cursorStep2) {
              player.noteOn39();
              logTiming("dLil2");
            } else if (cursorStep3) {
              player.noteOn51();
              logTiming("dLil3");
            } else if (cursorStep4) {
              player.noteOn63();
              logTiming("dLil4");
            } else if (cursorStep5) {
              player.noteOn75();
              logTiming("dLil5");
            } else if (cursorStep6) {
              player.noteOn87();
              logTiming("dLil6");
            }
            handleDLil();
          }

          // fLil zone: top 289 to 336 with right 236 to 325. checkNoteFLil judges the press.
          if (b.left == 0 && b.top >= 289 && b.top <= 336 && b.right >= 236 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn30();
              logTiming("fLil1");
            } else if (cursorStep2) {
              player.noteOn42();
              logTiming("fLil2");
            } else if (cursorStep3) {
              player.noteOn54();
              logTiming("fLil3");
            } else if (cursorStep4) {
              player.noteOn66();
              logTiming("fLil4");
            } else if (cursorStep5) {
              player.noteOn78();
              logTiming("fLil5");
            } else if (cursorStep6) {
              player.noteOn90();
              logTiming("fLil6");
            }
            checkNoteFLil();
          }

          // gLil zone: top 378 to 427 with right 236 to 325. checkGLilNote judges the press.
          if (b.left == 0 && b.top >= 378 && b.top <= 427 && b.right >= 236 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn32();
              logTiming("gLil1");
            } else if (cursorStep2) {
              player.noteOn44();
              logTiming("gLil2");
            } else if (cursorStep3) {
              player.noteOn56();
              logTiming("gLil3");
            } else if (cursorStep4) {
              player.noteOn68();
              logTiming("gLil4");
            } else if (cursorStep5) {
              player.noteOn80();
              logTiming("gLil5");
            } else if (cursorStep6) {
              player.noteOn92();
              logTiming("gLil6");
            }
            checkGLilNote();
          }

          // aLil zone: top 469 to 517 with right 236 to 325. onALilPressed judges the press.
          if (b.left == 0 && b.top >= 469 && b.top <= 517 && b.right >= 236 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn34();
              logTiming("aLil1");
            } else if (cursorStep2) {
              player.noteOn46();
              logTiming("aLil2");
            } else if (cursorStep3) {
              player.noteOn58();
              logTiming("aLil3");
            } else if (cursorStep4) {
              player.noteOn70();
              logTiming("aLil4");
            } else if (cursorStep5) {
              player.noteOn82();
              logTiming("aLil5");
            } else if (cursorStep6) {
              player.noteOn94();
              logTiming("aLil6");
            }
            onALilPressed();
          }

          // High cLil zone: top 612 to 660. Step n uses the cLil zone's call for step n + 1, and
          // handleCLilState judges the press.
          if (b.left == 0 && b.top >= 612 && b.top <= 660 && b.right >= 196 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn37();
              logTiming("cLil2far");
            } else if (cursorStep2) {
              player.noteOn49();
              logTiming("cLil3far");
            } else if (cursorStep3) {
              player.noteOn61();
              logTiming("cLil4far");
            } else if (cursorStep4) {
              player.noteOn73();
              logTiming("cLil5far");
            } else if (cursorStep5) {
              player.noteOn85();
              logTiming("cLil6far");
            } else if (cursorStep6) {
              player.noteOn97();
              logTiming("cLil7");
            }
            handleCLilState();
          }

          // High dLil zone: top 707 to 751. Step n uses the dLil zone's call for step n + 1, and
          // handleDLilState judges the press.
          if (b.left == 0 && b.top >= 707 && b.top <= 751 && b.right >= 196 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn39();
              logTiming("dLil2far");
            } else if (cursorStep2) {
              player.noteOn51();
              logTiming("dLil3far");
            } else if (cursorStep3) {
              player.noteOn63();
              logTiming("dLil4far");
            } else if (cursorStep4) {
              player.noteOn75();
              logTiming("dLil5far");
            } else if (cursorStep5) {
              player.noteOn87();
              logTiming("dLil6far");
            } else if (cursorStep6) {
              player.noteOn99();
              logTiming("dLil7far");
            }
            handleDLilState();
          }
        }
      }

      // Result buttons, live once updateTimer has set autoPlay. modeStandard uses two bands of
      // top, restart and song list; the other modes use three: restart, share and song list.
      if (b.left == 0 && autoPlay) {
        if (accentColor == SlotHolder.modeStandard) {
          if (b.top >= 240 && b.top <= 340 && b.right >= 200 && b.right <= 635) {
            resetGameState();
          } else if (b.top >= 370 && b.top <= 470 && b.right >= 200 && b.right <= 635) {
            openSongList();
          }
        } else {
          if (b.top >= 175 && b.top <= 275 && b.right >= 200 && b.right <= 635) {
            resetGameState();
          } else if (b.top >= 305 && b.top <= 405 && b.right >= 200 && b.right <= 635) {
            shareScore();
          } else if (b.top >= 435 && b.top <= 535 && b.right >= 200 && b.right <= 635) {
            openSongList();
          }
        }
      }

      // Pause button, ignored during the start countdown. updateScoreDisplay opens the panel
      // unless results are up or adShown is set, and one tap in four also requests an
      // interstitial.
      if (b.left == 0
              && b.top >= 728 && b.top <= 800
              && b.right >= 120 && b.right <= 185
              && !countingDown) {
        updateScoreDisplay();
        if (random.nextInt(4) == 0) {
          controls.showInterstitial();
        }
      }

      // Touch released: clear the held-key flags
      if (b.left == 1) {
        cSharpPressed = false;
        dSharpPressed = false;
        fSharpPressed = false;
        gSharpPressed = false;
        aSharpPressed = false;
        highCSharpPressed = false;
        highDSharpPressed = false;
        highDPressed = false;
        cPressed = false;
        dPressed = false;
        ePressed = false;
        fPressed = false;
        gPressed = false;
        aPressed = false;
        bPressed = false;
        highCPressed = false;
        highEPressed = false;
      }
    }

    // counter is only ever 1 here, so updateResult runs every frame and returns at once until
    // holdingKey is set.
    if (counter == 1) {
      updateResult(dt);
    }

    // Title slide: bottomLimit falls at 300 per second, truncated; with delta 0.016, 280 becomes
    // 275. It is clamped to 138 on the frame after it passes 138, and only then does the 1.5 s
    // wait start.
    if (drawing) {
      if (bottomLimit > 138) {
        bottomLimit = (int) (bottomLimit - dt * 300.0f);
        if (bottomLimit < 220) textColor = -1;
      } else {
        bottomLimit = 138;
      }

      if (bottomLimit == 138) {
        // The wait uses the shared startTimeNanos and hands it back as 0 for the countdown.
        if (startTimeNanos == 0L) startTimeNanos = System.nanoTime();
        float elapsed = (System.nanoTime() - startTimeNanos) / 1.0E9f;
        if (elapsed > 1.5) {
          drawing = false;
          countingDown = true;
          startTimeNanos = 0L;
          bonusSprite = SlotHolder.spriteBlank;
        }
      }
    }

    // Start countdown: 3 s, with frame sprites at 1 and 2 s.
    if (countingDown) {
      if (startTimeNanos == 0L) startTimeNanos = System.nanoTime();
      float elapsed = (System.nanoTime() - startTimeNanos) / 1.0E9f;
      int sec = (int) elapsed;
      if (sec == 1) bonusSprite = SlotHolder.spriteFrameOne;
      else if (sec == 2) bonusSprite = SlotHolder.spriteFrameTwo;

      if (elapsed >= 3.0f) {
        countingDown = false;
        // From here the notes fall and the keyboard zones respond.
        holdingKey = true;
        startTimeNanos = 0L;
        bonusSprite = SlotHolder.spriteBlank;
      }
    }

    // alphaA and alphaB step by 4 per frame, not per second, so the fade-in time follows the frame
    // rate.
    if (lessonMode > 0) {
      if (alphaA < 255) {
        alphaA += 4;
        if (alphaA > 255) alphaA = 255;
      }
    }

    if (lessonMode > 0) {
      if (alphaB < 255) {
        alphaB += 4;
        if (alphaB > 255) alphaB = 255;
      }
    }

    // Side-button slide toward the range of the set cursorStep flag. Coming from a lower range
    // noteOffset falls from 0 toward -300; coming from a higher one it climbs from -800 toward
    // -600. At the limit it snaps, stores the new range and clears animate. Example with delta
    // 0.016: -800 becomes -788, and the climb to -600 takes about 0.29 s.
    if (animate) {
      if (cursorStep1) {
        if (noteOffset < -600) {
          noteOffset = (int) (noteOffset + 700.0f * dt);
        } else {
          noteOffset = -600;
          currentKeyRange = SlotHolder.slotL2;
          animate = false;
        }
      } else if (cursorStep2) {
        Sized current = currentKeyRange;
        if (current == SlotHolder.slotM2) {
          if (noteOffset > -300) {
            noteOffset = (int) (noteOffset - 700.0f * dt);
          } else {
            noteOffset = -300;
            currentKeyRange = SlotHolder.slotM2;
            animate = false;
          }
        } else if (current == SlotHolder.slotN2
                || current == SlotHolder.slotO2
                || current == SlotHolder.slotP2
                || current == SlotHolder.slotQ2) {
          if (noteOffset < -600) {
            noteOffset = (int) (noteOffset + 700.0f * dt);
          } else {
            noteOffset = -600;
            currentKeyRange = SlotHolder.slotM2;
            animate = false;
          }
        }
      } else if (cursorStep3) {
        Sized current = currentKeyRange;
        if (current == SlotHolder.slotL2 || current == SlotHolder.slotM2) {
          if (noteOffset > -300) {
            noteOffset = (int) (noteOffset - 700.0f * dt);
          } else {
            noteOffset = -300;
            currentKeyRange = SlotHolder.slotN2;
            animate = false;
          }
        } else if (current == SlotHolder.slotO2
                || current == SlotHolder.slotP2
                || current == SlotHolder.slotQ2) {
          if (noteOffset < -600) {
            noteOffset = (int) (noteOffset + 700.0f * dt);
          } else {
            noteOffset = -600;
            currentKeyRange = SlotHolder.slotN2;
            animate = false;
          }
        }
      } else if (cursorStep4) {
        Sized current = currentKeyRange;
        if (current == SlotHolder.slotL2
                || current == SlotHolder.slotM2
                || current == SlotHolder.slotN2) {
          if (noteOffset > -300) {
            noteOffset = (int) (noteOffset - 700.0f * dt);
          } else {
            noteOffset = -300;
            currentKeyRange = SlotHolder.slotO2;
            animate = false;
          }
        } else if (current == SlotHolder.slotP2 || current == SlotHolder.slotQ2) {
          if (noteOffset < -600) {
            noteOffset = (int) (noteOffset + 700.0f * dt);
          } else {
            noteOffset = -600;
            currentKeyRange = SlotHolder.slotO2;
            animate = false;
          }
        }
      } else if (cursorStep5) {
        Sized current = currentKeyRange;
        if (current == SlotHolder.slotL2
                || current == SlotHolder.slotM2
                || current == SlotHolder.slotN2
                || current == SlotHolder.slotO2) {
          if (noteOffset > -300) {
            noteOffset = (int) (noteOffset - 700.0f * dt);
          } else {
            noteOffset = -300;
            currentKeyRange = SlotHolder.slotP2;
            animate = false;
          }
        } else if (current == SlotHolder.slotQ2) {
          if (noteOffset < -600) {
            noteOffset = (int) (noteOffset + 700.0f * dt);
          } else {
            noteOffset = -600;
            currentKeyRange = SlotHolder.slotP2;
            animate = false;
          }
        }
      } else if (cursorStep6) {
        if (noteOffset > -300) {
          noteOffset = (int) (noteOffset - 700.0f * dt);
        } else {
          noteOffset = -300;
          currentKeyRange = SlotHolder.slotQ2;
          animate = false;
        }
      }
    }

    // The back and forward buttons are served after the side-button slide, using the same
    // noteOffset.
    animateScroll(dt);

    if (animating) {
      if (noteOffset < -600) {
        noteOffset = (int) (noteOffset + 700.0f * dt);
      } else {
        noteOffset = -600;
        animating = false;
        currentKeyRange = SlotHolder.slotL2;
        enterIntro();
      }
    } else if (returning) {
      if (noteOffset > -300) {
        noteOffset = (int) (noteOffset - 700.0f * dt);
      } else {
        noteOffset = -300;
        returning = false;
        currentKeyRange = SlotHolder.slotO2;
        enterStep4();
      }
    }

    // Result animations run while accentColor holds one of the three result modes. updateTimer
    // runs for all three; the drifting sprites move only for modeCascade and modeSpin.
    if (accentColor == SlotHolder.modeStandard
            || accentColor == SlotHolder.modeCascade
            || accentColor == SlotHolder.modeSpin) {
      updateTimer(dt);
      if (accentColor == SlotHolder.modeCascade || accentColor == SlotHolder.modeSpin) {
        gridRight = (int) (gridRight - 120.0f * dt);
        gridLeft = (int) (gridLeft + 40.0f * dt);
        colorR = (int) (colorR - 50.0f * dt);
        if (colorR < 0) colorR = 0;

        // The highlight pair wraps only when both limits are passed, and a coin flip then picks
        // which sprite leads.
        if (gridLeft >= 420 && gridRight <= -420) {
          gridLeft = 320;
          gridRight = 500;
          colorR = 255;
          if (random.nextInt(2) == 0) {
            highlightSprite = SlotHolder.spriteCursorA;
            ghostSprite = SlotHolder.spriteCursorB;
          } else {
            highlightSprite = SlotHolder.spriteCursorB;
            ghostSprite = SlotHolder.spriteCursorA;
          }
        }

        // The cursor sprite rises by 100 and drifts left by 20 per second while its alpha colorG
        // falls by 40 per second to 0.
        cursorY = (int) (cursorY - 100.0f * dt);
        cursorX = (int) (cursorX - 20.0f * dt);
        colorG = (int) (colorG - 40.0f * dt);
        if (colorG < 0) colorG = 0;

        if (cursorX <= 240 && cursorY <= -400) {
          cursorX = 300;
          cursorY = 500;
          colorG = 255;
          if (random.nextInt(2) == 0) {
            cursorSprite = SlotHolder.spriteCursorA;
          } else {
            cursorSprite = SlotHolder.spriteCursorB;
          }
        }
      }
    } else {
      // During play cursorStep drives the sparkle y: it falls at 100 per second while above 0,
      // then sits at -100, and the sparkles shrink by 2 per frame.
      if (cursorStep > 0) cursorStep = (int) (cursorStep - 100.0f * dt);
      else cursorStep = -100;
      cursorOffset -= 2;
    }

    // Feedback icon drift after a press. With delta 0.016, hintX gains 1 and hintY loses 2 per
    // frame after truncation, and alpha drops by 1 per frame until it is 50 or less.
    if (fadeFlag || bonusStarted) {
      if (hintX < 805) hintX = (int) (hintX + 120.0f * dt);
      if (hintY > -100) hintY = (int) (hintY - 120.0f * dt);
      if (alpha > 50) alpha = (int) (alpha - 20.0f * dt);
    }

    // LessonNote.gameOver is set outside this class; the first frame that sees it counts one miss
    // and freezes the notes through restartRound.
    if (!countdownDone && LessonNote.gameOver) {
      countdownDone = true;
      restartRound();
    }

    // Checked every frame, so the lesson ends on the frame the limiting miss is counted.
    checkMissLimit();

    // Blink the label frames while a banner, result or interstitial is waiting
    scrollOffset += dt;
    // A while loop, so one long frame can swap several times; for example delta 1.0 with
    // beatInterval 0.45 swaps twice and leaves 0.1. Time is collected even with no flag set; only
    // the swap depends on the flags.
    while (scrollOffset > beatInterval) {
      scrollOffset -= beatInterval;
      if (bannerPending || gameFinished || interstitialPending) {
        frameIndex = (frameIndex + 1) % 2;
        currentFrame = frames.get(frameIndex);
      }
    }

    // Runs last, so an index reached by a press this frame sets the tempo that the next press
    // applies.
    updateHandX();
  }


    private boolean lessonFlag;

    private void enterPlayMode() {
        // Selects the fifth range, used at start-up by several lessons.
        cursorStep1 = false;
        cursorStep2 = false;
        cursorStep3 = false;
        cursorStep4 = false;
        cursorStep5 = true;
        cursorStep6 = false;
    }

    private void enterPracticeMode() {
        // Selects the highest range.
        cursorStep1 = false;
        cursorStep2 = false;
        cursorStep3 = false;
        cursorStep4 = false;
        cursorStep5 = false;
        cursorStep6 = true;
    }

    private void loadTrackOne() {
        // The lesson ends at index 156 in onALilPressed. updateHandX changes the tempo in ranges
        // along the way.
        tempo = 230;

        noteNames = new String[]{"f", "aLil", "c", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil",
                "aLil", "c", "c", "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f",
                "c", "c", "cLil",  "c", "gLil", "cLil", "c", "gLil", "aLil", "c", "aLil", "f",
                "aLil", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c",
                "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c",
                "gLil", "cLil", "c", "gLil", "aLil", "c", "aLil", "cLil", "f",
                "f", "dLil", "cLil", "c", "aLil", "gLil", "g", "f", "dLil", "f", "f", "f",
                "dLil", "cLil", "c", "c", "aLil", "gLil", "aLil", "c", "dLil", "c",  "f",
                "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil", "aLil", "gLil",
                "aLil", "aLil", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil",
                "aLil", "c", "c", "dLil", "c", "f",
                "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil",
                "aLil", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "cLil",
                "dLil", "gLil", "g", "f", "dLil", "c", "c", "aLil",
                "c", "cLil", "dLil", "gLil", "g", "f", "dLil", "c", "c", "c", "aLil"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                // From index 1 on, noteToXForKey draws listed "c", "cLil" and "dLil" notes in the
                // high columns; noteNames keeps the plain names.
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            // Gaps of 150, 205 or 280 before the listed notes, each shifting every later note.
            if (i == 64) noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
            if (i == 11 || i == 22 || i == 34 || i == 44 || i == 54 || i == 78 || i == 80 || i == 86
                    || i == 89 || i == 115 || i == 128 || i == 140 || i == 154) noteList.get(i).setPositionY(noteList.get(i).positionY - 205);
            if (i == 66 || i == 77 || i == 96 || i == 112 || i == 135 || i == 144) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }



    private void loadTrackTwo() {
        // On the second pass onBPressed has set 240, and this guard keeps it.
        if (!hasCarryOver) tempo = 200;

        noteNames = new String[]{"f", "gLil", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil",
                "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil",
                "fLil", "cLil", "b", "cLil", "gLil", "gLil", "gLil", "gLil", "b", "dLil",
                "b", "gLil", "b", "dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil",
                "g", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil",
                "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil",
                "cLil", "b", "cLil", "gLil", "b"};


        noteList = new ArrayList<>(noteNames.length);


        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 6 || i == 19 || i == 38 || i == 64) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 17 || i == 30 || i == 34 || i == 53 || i == 59) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            if (i == 11 || i == 26 || i == 42) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }

    private void loadTrackThree() {
        // On the second pass the dLil handlers have set 230, and this guard keeps it.
        if (!hasCarryOver) tempo = 220;

        noteNames = new String[]{"a", "dLil", "d", "dLil", "g", "f", "dLil", "f", "g", "f",
                "dLil", "dLil", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil",
                "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "c", "c", "aLil", "g", "g",
                "dLil", "f", "dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil",
                "g", "g", "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil"};


        noteList = new ArrayList<>(noteNames.length);



        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);

            if (i == 4 || i == 23) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 15 || i == 30 || i == 44) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
        }
    }

    private void loadTrackFour(boolean random) {
        // Sets 210 on both passes.
        tempo = 210;

        noteNames = new String[]{"c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f", "c",
                "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            // random is true on the second pass: c, d and e notes then get a coin flip between the
            // low and high column, while f and g have one column.
            if (random) {
                if (i == 0) {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            } else {
                if (i == 0) {
                    noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            }

            if (i == 12) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
        }
    }

    private void loadTrackFive() {
        // The lesson ends in checkGNote at index 51.
        tempo = 205;

        noteNames = new String[]{"c", "b", "cfar", "efar", "d", "c", "dfar", "efar", "dfar", "cfar",
                "b", "a", "b", "cfar", "efar", "efar", "dfar", "cfar", "b", "a", "efar",
                "fLil", "efar", "dLilfar", "b", "dfar", "cfar", "b", "dfar", "efar", "f", "dfar", "b",
                "cfar", "efar", "dfar", "dfar", "b", "a", "cLilfar", "efar", "g", "efar", "cLilfar", "dfar", "a", "b", "cfar",
                "b", "a", "g"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 2 || i == 7 || i == 10) noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
            if (i == 16 || i == 20 || i == 1
                    || i == 4 || i == 14 || i == 23 || i == 34
                    || i == 37 || i == 45) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }

    private void loadTrackSix() {
        // The lesson ends in checkGNote at index 56.
        tempo = 195;

        noteNames = new String[]{"g", "g", "a", "b", "dfar", "cfar", "b", "d", "fLil", "g",
                "d", "g", "g", "b", "a", "g", "g", "d", "e", "g", "e", "d",
                "d", "g", "g", "a", "b", "b", "dfar", "dfar", "b", "e", "a",
                "d", "g", "g", "b", "a", "g", "g", "d", "e", "cfar", "e", "d", "d", "g", "g",
                "a", "b", "dfar", "cfar", "b", "d", "fLil", "g"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 4 || i == 22 || i == 33 || i == 45 || i == 50 || i == 53) noteList.get(i).setPositionY(noteList.get(i).positionY - 130);
            if (i == 10 || i == 34) noteList.get(i).setPositionY(noteList.get(i).positionY - 260);
        }
    }

    private void loadTrackSeven() {
        // Sets 190 every time it runs.
        tempo = 190;

        noteNames = new String[]{"c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f",
                "c", "c", "c", "a", "f", "e", "d", "aLil", "aLil", "a", "f", "g", "f", "c", "c",
                "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c", "c", "c", "a", "f", "e", "d",
                "aLil", "aLil", "a", "f", "g", "f"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 6 || i == 12 || i == 19 || i == 31 || i == 37 || i == 44) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 24 || i == 75) noteList.get(i).setPositionY(noteList.get(i).positionY - 180);
        }
    }

    private void loadTrackEight() {
        // The lesson ends in handleDLil at index 97.
        tempo = 200;

        noteNames = new String[]{"dLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil",
                "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil",
                "gLil", "fLil", "f", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f", "cLil", "dLil", "f", "dLil", "fLil", "dLil",
                "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f", "dLil", "fLil", "dLil", "f", "dLil", "f", "fLil", "f", "fLil", "aLil",
                "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil",
                "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 9 || i == 18 || i == 26 || i == 35 || i == 57 || i == 63 || i == 80 || i == 88 || i == 93) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 53) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
        }
    }

    private void loadTrackNine(boolean random) {
        // On the second pass the C handler has set 250 or 260, and this guard keeps it; the
        // handleC and checkCNote branches set different values.
        if (!hasCarryOver) tempo = 215;

        noteNames = new String[]{"c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e", "f", "g", "g", "f", "e", "c", "g", "f", "e", "c",
                "c", "g", "c", "c", "g", "c"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            // random is true on the second pass, which places c, d and e notes in random columns.
            if (random) {
                if (i == 0) {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            } else {
                if (i == 0) {
                    noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            }

            if (i == 4 || i == 8 || i == 11 || i == 18 || i == 18
                    || i == 18 || i == 22 || i == 25)
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 14) noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
        }
    }

    private void loadTrackTen() {
        // The lesson ends at index 59 in handleD or handleDState.
        tempo = 195;

        noteNames = new String[]{"d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g",
                "fLil", "e", "d", "d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil", "e",
                "d", "cLil", "fLil", "a", "cLilfar", "cLilfar", "cLil", "fLil", "a", "cLilfar", "b", "cLil", "fLil", "a", "cLilfar",
                "cLilfar", "a", "a", "fLil", "a", "fLil", "g", "d", "d"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 6 || i == 11 || i == 12 || i == 16
                    || i == 19 || i == 20 || i == 25 || i == 31
                    || i == 34 || i == 58) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);

            if (i == 1 || i == 2 || i == 3 || i == 7 || i == 10
                    || i == 17 || i == 21 || i == 24 || i == 28
                    || i == 35 || i == 41 || i == 46)
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            if (i == 8  || i == 18 || i == 26 || i == 36
                    || i == 57) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }

    private void loadTrackEleven() {
        // Every note goes through randomNoteToX, so the c, d and e columns change on every load.
        tempo = 215;

        noteNames = new String[]{"e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil",
                "f", "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d",
                "aLil", "a", "a", "a", "c", "d", "e", "f", "g", "a",
                "e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil",
                "f", "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d",
                "aLil", "a", "a", "aLil", "c", "d", "e", "f", "g", "a",
                "a", "a", "g", "f", "d", "d", "a", "aLil", "a", "a", "d", "f", "d", "a", "g",
                "f", "e", "d", "e", "f", "g", "a", "d", "e", "f", "d", "c", "aLil", "a",
                "aLil", "a", "aLil", "a", "aLil", "a", "a", "a", "g", "f", "e", "d", "e", "d",
                "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "e", "d", "c", "c", "d", "c", "f",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "d", "e", "f", "e", "d"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(randomNoteToX(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 24 || i == 164) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 65 || i == 82 || i == 137) noteList.get(i).setPositionY(noteList.get(i).positionY - 180);
        }
    }

    private void loadTrackTwelve() {
        // The lesson ends in checkNoteFLil at index 108.
        tempo = 195;

        noteNames = new String[]{"a", "cLilfar", "dfar", "cLilfar", "b", "a", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "a", "cLilfar", "dfar",
                "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "cLilfar", "dfar", "cLilfar", "b", "a", "cLilfar", "e", "cLilfar",
                "dfar", "cLilfar", "b", "a", "a", "a", "cLilfar","dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "a",
                "cLilfar", "efar", "dfar", "fLil", "fLil", "fLil", "dLilfar", "a", "cLilfar", "a", "fLil", "a", "a", "fLil", "a","fLil", "b", "b",
                "b", "gLil", "fLil", "e", "e", "e", "cLilfar", "dfar","cLilfar", "b", "a", "a", "e", "cLilfar","dfar","cLilfar", "b", "a",
                "a", "a", "a", "cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "fLil"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 6 || i == 12 ||  i == 33 || i == 39
                    || i == 59 || i == 71 || i == 85 || i == 92 || i == 107) noteList.get(i).setPositionY(noteList.get(i).positionY - 190);
            if (i == 27 || i == 54 || i == 64 || i == 78) noteList.get(i).setPositionY(noteList.get(i).positionY - 290);
        }
    }

    private void updateTimer(float delta) {
        // cursorStep falls by 100 per second, truncated to an int, and the sparkles shrink by 1
        // per frame.
        if (cursorStep > 0) {
            cursorStep -= delta * 100;
            cursorOffset--;

            // 180 is reached 100 units after the reset, about one second at 100 per second.
            // autoPlay is set here and cleared only by the constructor and resetGameState, so it
            // stays true after the first pass until the round is reset.
            if (cursorStep <= 180) {
                autoPlay = true;
            }
        } else {
            // Once cursorStep reaches 0 both values wrap back, so the result sparkles pulse every
            // 2.8 s.
            cursorStep = 280;
            cursorOffset = 30;
        }
    }

    private void loadTrackThirteen() {
        // The lesson ends in handleDLil at index 86.
        tempo = 195;

        noteNames = new String[]{"fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil",
                "f", "f", "f", "dLil", "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil", "fLil", "fLil",
                "cLil", "aLil", "fLil", "fLil","f", "f", "f", "f", "dLil", "fLil", "fLil", "fLil", "dLil", "fLil",
                "dLil", "fLil","gLil", "aLil", "fLil", "fLil","cLilfar", "aLil", "fLil", "fLil","gLil", "aLil", "aLil",
                "aLil", "fLil","fLil", "fLil","aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar","aLil", "aLil",
                "aLil", "aLil","f", "f", "f", "dLil","fLil","fLil","fLil","aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar","aLil",
                "aLil", "aLil", "aLil","f", "f", "f", "dLil"};



        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 12 || i == 16 ||  i == 32 || i == 36 ) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 51) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            if (i == 28 || i == 48 ) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }


    boolean bLilPressed;
    private boolean paused;
    private Sized altSizeRef;
    private boolean fantasiaDrill;
    private boolean reelDrill;

    // Handles a press of the "a" key; some lessons add an accompaniment note at given positions.
    private void onAPressed() {
        // careless, happyBirthday, furElise, awayInManger and completed are not in the negated
        // list, so they go to the per-song branches here; every listed lesson uses the shared
        // branch at the end, which accepts only "a".
        aPressed = true;
        if (!chordDrill && !fading && !arpeggioDrill && !intervalDrill && !allOfMe && !bassDrill
                && !auraLee && !goodKing && !myFifth && !dynamicsDrill && !accentDrill && !auldLangSyne
                && !aveMaria && !brokenAngel && !cantHelpFalling && !chromaticDrill && !happySong && !harryPotter
                && !hickoryDickory && !mountainKing && !laBamba && !dottedDrill && !ifIWereABoy && !letHerGo
                && !minuet && !silentNight && !merryChristmas && !cadenceDrill && !santaClaus && !numb
                && !youreBeautiful && !echoDrill && !callDrill && !dynamicRampDrill) {
            if (careless) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceToNextNote();
                    int i = noteIndex;
                    if ((i == 67 || i == 74 || i == 89 || i == 93 || i == 69 || i == 97) && soundEnabled) {
                        player.playA2();
                        player.playC3();
                        logTiming("a2");
                        logTiming("c3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if (happyBirthday) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceToNextNote();
                    int i = noteIndex;
                    if ((i == 22 || i == 47) && soundEnabled) {
                        player.playA2();
                        player.playC3();
                        logTiming("a2");
                        logTiming("c3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if (furElise) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceToNextNote();
                    int i = noteIndex;
                    // furElise ends at index 133 with the last A.
                    if (i != 9 && i != 27 && i != 35 && i != 44 && i != 62 && i != 70 && i != 107 && i != 125) {
                        if (i == 133) {
                            showResults();
                        }
                    } else if (soundEnabled) {
                        player.playA2();
                        player.playC3();
                        logTiming("a2");
                        logTiming("c3");
                    }
                } else {
                    restartRound();
                }
            } else if (awayInManger) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceToNextNote();
                    int i = noteIndex;
                    if (i != 3 && i != 33) {
                        if (i == 26 || i == 49) {
                            if (soundEnabled) {
                                player.playD3();
                            }
                            logTiming("d3");
                        }
                    } else {
                        if (soundEnabled) {
                            player.playC3();
                        }
                        logTiming("c3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if (completed) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceToNextNote();
                    int i = noteIndex;
                    if (i != 1 && i != 12 && i != 27 && i != 39 && i != 92) {
                        if (i == 6 || i == 54 || i == 85 || i == 107) {
                            if (soundEnabled) {
                                player.playD3();
                            }
                            logTiming("d3");
                        }
                    } else {
                        if (soundEnabled) {
                            player.playC3();
                        }
                        logTiming("c3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (noteNames[noteIndex].equals("a")) {
            advanceToNextNote();
            // In the shared branch each lesson adds its own accompaniment at its own indices.
            if (harryPotter && noteIndex == 7) {
                if (soundEnabled) {
                    player.playA2();
                }
                logTiming("a2");
            }
            if (hickoryDickory) {
                int i = noteIndex;
                if ((i == 7 || i == 10 || i == 15 || i == 39 || i == 42 || i == 43 || i == 47) && soundEnabled) {
                    player.playA2();
                    player.playC3();
                    logTiming("a2");
                    logTiming("c3");
                }
            }
            if (dottedDrill) {
                int i = noteIndex;
                if (i == 15 || i == 18) {
                    if (soundEnabled) {
                        player.playA3();
                    }
                    logTiming("a3");
                }
            }
            if (cadenceDrill && noteIndex == 21) {
                if (soundEnabled) {
                    player.playA2();
                }
                logTiming("a2");
            }
            if (santaClaus) {
                int i = noteIndex;
                if (i == 34 || i == 40) {
                    if (soundEnabled) {
                        player.playA3();
                    }
                    logTiming("a3");
                }
            }
            if (numb) {
                int i = noteIndex;
                if ((i == 30 || i == 34 || i == 62 || i == 67 || i == 69 || i == 73) && soundEnabled) {
                    player.playA2();
                    player.playC3();
                    logTiming("a2");
                    logTiming("c3");
                }
            }
            if (callDrill) {
                if (noteIndex == 1) {
                    if (soundEnabled) {
                        player.playA3();
                    }
                    logTiming("a3");
                }
                // callDrill ends at index 72.
                if (noteIndex == 72) {
                    showResults();
                }
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }

    private void setupFurElise() {
        // Starts at 230; onBPressed raises it to 248 at index 71.
        tempo = 230.0F;
        noteNames = new String[]{"e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c",
                "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "e",
                "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "c", "e",
                "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "b", "c", "d",
                "e", "g", "f", "e", "d", "f", "e", "d", "c", "e", "d", "c", "b", "e", "e", "e", "e", "e", "dLil", "e",
                "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b",
                "e", "gLil", "b", "c", "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e",
                "c", "b", "a"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                // From index 1 on, noteToXForKey moves listed "c", "d", "e" and "dLil" notes to
                // the high columns. The names stay plain, so the check methods still compare them
                // as "c", "d", "e" and "dLil".
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // Longer gaps before these notes
            if (i == 9 || i == 13 || i == 17 || i == 27 || i == 31 || i == 35 || i == 44 || i == 48 || i == 52
                    || i == 62 || i == 66 || i == 74 || i == 78 || i == 82 || i == 86 || i == 107 || i == 111
                    || i == 115 || i == 125 || i == 129) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 70) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }

    // Handles a press of the "aLil" (black) key.
    private void onALilPressed() {
        // Only allOfMe and careless are missing from the negated list, so only they use the first
        // branch; all other lessons share the second, which accepts only "aLil".
        aSharpPressed = true;
        if (!chordDrill && !fading && !arpeggioDrill && !intervalDrill && !bassDrill && !auraLee
                && !goodKing && !happyBirthday && !myFifth && !dynamicsDrill && !accentDrill && !auldLangSyne
                && !furElise && !aveMaria && !awayInManger && !brokenAngel && !cantHelpFalling && !completed
                && !chromaticDrill && !happySong && !harryPotter && !hickoryDickory && !mountainKing && !laBamba
                && !dottedDrill && !ifIWereABoy && !letHerGo && !minuet && !silentNight && !merryChristmas
                && !cadenceDrill && !santaClaus && !numb && !youreBeautiful && !echoDrill && !callDrill
                && !dynamicRampDrill) {
            if (allOfMe) {
                if (noteNames[noteIndex].equals("aLil")) {
                    advanceToNextNote();
                    // allOfMe ends at index 156.
                    if (noteIndex == 156) {
                        showResults();
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if (careless) {
                if (noteNames[noteIndex].equals("aLil")) {
                    advanceToNextNote();
                    int i = noteIndex;
                    if (i == 17 || i == 24) {
                        if (soundEnabled) {
                            player.noteOn58();
                        }
                        logTiming("aLil3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (noteNames[noteIndex].equals("aLil")) {
            // Each lesson adds its own accompaniment at its own indices.
            advanceToNextNote();
            if (chromaticDrill) {
                int i = noteIndex;
                if (i == 24 || i == 48) {
                    if (soundEnabled) {
                        player.noteOn58();
                    }
                    logTiming("aLil3");
                }
            }
            if (harryPotter) {
                int i = noteIndex;
                if (i == 30 || i == 47 || i == 65) {
                    if (soundEnabled) {
                        player.noteOn46();
                    }
                    logTiming("aLil2");
                }
            }
            if (hickoryDickory) {
                int i = noteIndex;
                if ((i == 4 || i == 13 || i == 29 || i == 45 || i == 56) && soundEnabled) {
                    player.noteOn46();
                    player.playC3();
                    logTiming("aLil2");
                    logTiming("c3");
                }
            }
            if (youreBeautiful) {
                int i = noteIndex;
                if (i == 30 || i == 32 || i == 35 || i == 41 || i == 46 || i == 48 || i == 53 || i == 54 || i == 58
                        || i == 60 || i == 70 || i == 72 || i == 77 || i == 82 || i == 85 || i == 88 || i == 92) {
                    if (soundEnabled) {
                        player.noteOn58();
                    }
                    logTiming("aLil3");
                }
            }
            if (dynamicRampDrill) {
                int i = noteIndex;
                // dynamicRampDrill ends at index 180, after its accompaniment.
                if (i == 60 || i == 90 || i == 121 || i == 123 || i == 150 || i == 180) {
                    if (soundEnabled) {
                        player.noteOn46();
                        player.playC3();
                        logTiming("aLil2");
                        logTiming("c3");
                    }
                    if (noteIndex == 180) {
                        showResults();
                    }
                }
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }

    private void setupSimpleMelody(boolean randomPosition) {
        // On the second pass checkNoteF has set 235, and this guard keeps it.
        if (!hasCarryOver) {
            tempo = 200.0F;
        }
        noteNames = new String[]{"f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f",
                "c", "d", "c", "d", "e", "f", "f"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            // randomPosition is true on the second pass, when c, d and e notes get random columns.
            if (randomPosition) {
                if (i == 0) {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            } else if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (i == 24 || i == 164) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 13 || i == 65 || i == 82 || i == 137) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    // Handles a press of the "b" key.
    private void onBPressed() {
        // chordDrill comes first, then a block for accentDrill, furElise and awayInManger, then
        // the shared branch for the rest; every branch accepts only "b".
        bPressed = true;
        if (chordDrill) {
            if (noteNames[noteIndex].equals("b")) {
                advanceToNextNote();
                if (noteIndex == 73 && soundEnabled) {
                    player.playG3();
                    player.playC3();
                    logTiming("g3");
                    logTiming("c3");
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (!fading && !arpeggioDrill && !intervalDrill && !allOfMe && !bassDrill
                && !auraLee && !careless && !goodKing && !happyBirthday && !myFifth && !dynamicsDrill
                && !auldLangSyne && !aveMaria && !brokenAngel && !cantHelpFalling && !completed && !chromaticDrill
                && !happySong && !harryPotter && !hickoryDickory && !mountainKing && !laBamba && !dottedDrill
                && !ifIWereABoy && !letHerGo && !minuet && !silentNight && !merryChristmas && !cadenceDrill
                && !santaClaus && !numb && !youreBeautiful && !echoDrill && !callDrill && !dynamicRampDrill) {
            // accentDrill ends each pass at index 69, the length of loadTrackTwo.
            if (accentDrill) {
                if (noteNames[noteIndex].equals("b")) {
                    advanceToNextNote();
                    if (noteIndex == 69) {
                        if (soundEnabled) {
                            player.playB2();
                        }
                        logTiming("b2");
                        // After the first pass, restart the lesson once at a faster tempo
                        if (!hasCarryOver) {
                            // Moves the range back to slotO2 with the usual offset rule before the
                            // second pass. Example: after 69 notes savedIndex becomes 69, and the
                            // second pass brings the total to 138.
                            enterStep4();
                            Sized ref = this.currentKeyRange;
                            if (ref != SlotHolder.slotO2) {
                                animate = true;
                                if (ref != SlotHolder.slotL2 && ref != SlotHolder.slotM2 && ref != SlotHolder.slotN2) {
                                    if (ref == SlotHolder.slotP2 || ref == SlotHolder.slotQ2) {
                                        noteOffset = -800;
                                    }
                                } else {
                                    noteOffset = 0;
                                }
                            }
                            tempo = 240.0F;
                            hasCarryOver = true;
                            // savedIndex keeps the first pass's count for the score, the progress
                            // bar and bestScore.
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            List<LessonNote> list = noteList;
                            if (list != null && list.size() > 0) {
                                noteList.clear();
                            }
                            loadTrackTwo();
                        } else {
                            // On the second pass index 69 ends the lesson.
                            showResults();
                        }
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if (furElise) {
                if (noteNames[noteIndex].equals("b")) {
                    advanceToNextNote();
                    int i = noteIndex;
                    // furElise speeds up to 248 at index 71; the new value takes effect at the
                    // next correct press.
                    if (i == 71) {
                        tempo = 248.0F;
                    }
                    if (i == 13 || i == 31 || i == 48 || i == 66 || i == 86 || i == 111 || i == 129) {
                        if (soundEnabled) {
                            player.playC3();
                        }
                        logTiming("c3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if (awayInManger) {
                if (noteNames[noteIndex].equals("b")) {
                    advanceToNextNote();
                    int i = noteIndex;
                    if (i != 7 && i != 53) {
                        if (i == 4 || i == 14 || i == 27 || i == 37 || i == 50) {
                            if (soundEnabled) {
                                player.playD3();
                            }
                            logTiming("d3");
                        }
                    } else if (soundEnabled) {
                        player.playC3();
                        player.playG3();
                        logTiming("c3");
                        logTiming("g3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (noteNames[noteIndex].equals("b")) {
            advanceToNextNote();
            if (aveMaria && noteIndex == 2) {
                if (soundEnabled) {
                    player.playC3();
                }
                logTiming("c3");
            }
            if (harryPotter) {
                int i = noteIndex;
                if (i == 14 || i == 17) {
                    if (soundEnabled) {
                        player.playB2();
                    }
                    logTiming("b2");
                }
            }
            if (mountainKing) {
                int i = noteIndex;
                if (i == 1 || i == 15 || i == 102) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    logTiming("c2");
                    if (noteIndex == 102) {
                        showResults();
                    }
                }
            }
            if (laBamba) {
                int i = noteIndex;
                if (i == 24 || i == 42 || i == 58) {
                    if (soundEnabled) {
                        player.playB2();
                    }
                    logTiming("b2");
                }
            }
            if (dottedDrill) {
                int i = noteIndex;
                if (i == 31 || i == 34 || i == 97 || i == 111 || i == 120 || i == 128 || i == 142 || i == 150
                        || i == 162 || i == 185) {
                    if (soundEnabled) {
                        player.playB3();
                    }
                    logTiming("b3");
                }
            }
            if (letHerGo && noteIndex == 120) {
                if (soundEnabled) {
                    player.playB2();
                }
                logTiming("b2");
            }
            if (minuet && noteIndex == 63) {
                if (soundEnabled) {
                    player.playB2();
                }
                logTiming("b2");
            }
            if (merryChristmas && noteIndex == 89) {
                if (soundEnabled) {
                    player.playB2();
                }
                logTiming("b2");
            }
            if (cadenceDrill) {
                int i = noteIndex;
                if (i == 20 || i == 44 || i == 52) {
                    if (soundEnabled) {
                        player.playB2();
                    }
                    logTiming("b2");
                }
            }
            if (echoDrill) {
                int i = noteIndex;
                if ((i == 20 || i == 43) && soundEnabled) {
                    player.playB2();
                    logTiming("b2");
                }
            }
            if (callDrill) {
                int i = noteIndex;
                if (i == 13 || i == 23 || i == 28 || i == 36 || i == 46) {
                    if (soundEnabled) {
                        player.playB3();
                    }
                    logTiming("b3");
                }
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }

    private void setupMelodyInF() {
        // The lesson ends in checkNoteF at index 78.
        tempo = 215.0F;
        noteNames = new String[]{"c", "c", "dLil", "f", "f", "f", "dLil", "f", "f", "f", "f", "dLil", "f", "dLil", "f", "f",
                "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "dLil", "g", "dLil", "dLil", "c",
                "c", "f", "dLil", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "cfar", "aLil", "aLil", "gLil", "f",
                "gLil", "f", "f", "dLil", "c", "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f",
                "g", "dLil", "dLil", "c", "c", "f", "f", "dLil", "f", "dLil", "f"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            if (i == 20 || i == 44) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 59) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }


    private boolean fadedOut;

    private void handleC() {
        // Low C zone. Every branch here accepts only "c"; checkCNote's shared branch also accepts
        // "cfar".
        cPressed = true;
        if (chordDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();
                // In part one index 49 only raises the tempo to 260 and moves the range to slotN2;
                // the table switch comes at index 100 in handleD or handleDState. In part two
                // index 49 is the last note and ends the lesson.
                if (noteIndex == 49) {
                    if(!hasCarryOver) {
                        tempo = 260;
                        enterPractice();
                        // start offset depends on the key range
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                    || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }
                        }
                    } else {
                        showResults();
                    }
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(fading) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();
                // Index 62 ends the 62-note part one: part two loads and savedIndex keeps 62.
                // Index 32 can only follow a "c" in part two, whose index 31 is its last "c", so
                // it ends the lesson there.
                if(noteIndex == 5) {
                    if (soundEnabled) {
                        player.playG3();
                    }
                    logTiming("g3");
                } else if(noteIndex == 62) {
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    loadOdeToJoyPart();
                } else if(noteIndex == 32) {
                    showResults();
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(arpeggioDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();
                // Index 28 ends the 28-note table. The first time it sets tempo 250, moves to
                // slotN2 and reloads with random columns; the second time it shows results.
                if (noteIndex == 1 || noteIndex == 5 || noteIndex == 23 || noteIndex == 26) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    logTiming("c2");
                } else if(noteIndex == 28) {
                    if(!hasCarryOver) {
                        tempo = 250;
                        enterPractice();
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                    || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }
                        }
                        hasCarryOver = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) {
                            noteList.clear();
                        }
                        loadTrackNine(true);
                    } else {
                        showResults();
                    }
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(intervalDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();
                // Index 42 ends the 42-note table; the second pass runs at 252 on slotN2.
                if (noteIndex == 1 || noteIndex == 29) {
                    if (soundEnabled) {
                        player.playC3();
                    }
                    logTiming("c3");
                } else if(noteIndex == 42) {
                    if(!hasCarryOver) {
                        enterPractice();
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                    || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }
                        }
                        tempo = 252;
                        hasCarryOver = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) {
                            noteList.clear();
                        }
                        loadBridgeNotes();
                    } else {
                        showResults();
                    }
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(!allOfMe && !auraLee && !goodKing && !dynamicsDrill && !accentDrill && !auldLangSyne && !aveMaria
                && !awayInManger && !brokenAngel && !cantHelpFalling && !completed && !chromaticDrill && !happySong
                && !harryPotter && !hickoryDickory && !mountainKing && !laBamba && !dottedDrill && !ifIWereABoy && !letHerGo && !minuet
                && !silentNight && !merryChristmas && !cadenceDrill && !santaClaus && !numb && !youreBeautiful && !echoDrill && !callDrill
                && !dynamicRampDrill) {
            // Index 19 ends the 19-note table; the second pass runs at 260.
            if(bassDrill) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if (noteIndex == 10) {
                        if (soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                    } else if (noteIndex == 19) {
                        if (soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                        if(!hasCarryOver) {
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                        || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }
                            }
                            tempo = 260;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            initRandomNoteSequence();
                        } else {
                            showResults();
                        }
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(careless) {
                if(noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if(noteIndex == 9 || noteIndex == 39 || noteIndex == 137) {
                        if(soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(happyBirthday) {
                if(noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if(noteIndex == 40) {
                        if(soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(myFifth) {
                // Index 18 ends the 18-note table; the second pass runs at 235 with random
                // columns.
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if(noteIndex == 18) {
                        if(!hasCarryOver) {
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                        || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }
                            }
                            tempo = 235;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            initNoteSequence(true);
                        } else {
                            showResults();
                        }
                    }
                } else {
                    restartRound();
                }
            } else if(furElise) {
                if(noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if(noteIndex == 17 || noteIndex == 52 || noteIndex == 82 || noteIndex == 115) {
                        if(soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (noteNames[noteIndex].equals("c")) {
            advanceToNextNote();
            if (allOfMe || auraLee) {
                if(noteIndex == 1 || noteIndex == 13) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    logTiming("c2");
                }
            }
            // Index 37 ends part one: the second pass runs at 205 on slotN2, and the next time
            // index 37 ends the lesson.
            if(silentNight && noteIndex == 37) {
                if (soundEnabled) {
                    player.playC2();
                }
                logTiming("c2");
                if(!hasCarryOver) {
                    tempo = 205;
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    enterPractice();
                    if (currentKeyRange != SlotHolder.slotN2) {
                        animate = true;
                        if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                            noteOffset = 0;
                        } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                || currentKeyRange == SlotHolder.slotQ2) {
                            noteOffset = -800;
                        }
                    }
                    loadVerseNotes();
                } else {
                    showResults();
                }
            }
            if(soundEnabled && santaClaus && noteIndex == 22) {
                player.playC3();
                logTiming("c3");
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }

    private void loadSequenceA() {
        // The lesson ends in checkNoteE at index 67.
        tempo = 195;
        noteNames = new String[] { "b", "e", "g", "fLil", "e", "b", "a", "fLil", "e", "g", "fLil", "dLil", "f", "b", "g", "b",
                "b", "efar", "g", "fLil", "e", "b", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil", "g",
                "e", "g", "b", "g", "b", "g", "b", "g", "cfar", "b", "aLil", "fLil", "g", "b", "aLil", "aLil", "b", "b",
                "b", "a", "b", "g", "b", "g", "b", "g", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil",
                "g", "e"
        };
        noteList = new ArrayList<>(noteNames.length);
        for(int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if(noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            if(i == 7 || i == 8 || i == 12 || i == 21 || i == 42 || i == 50) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 120);
            }
        }
    }

    private void handleCLil() {
        // Every song flag is listed, so with any lesson loaded the press is checked against
        // "cLil"; with none it only sets the highlight.
        cSharpPressed = true;
        if (chordDrill || fading || arpeggioDrill || intervalDrill || allOfMe || bassDrill || auraLee || careless
                || goodKing || happyBirthday || myFifth || dynamicsDrill || accentDrill || auldLangSyne || furElise
                || aveMaria || awayInManger || brokenAngel || cantHelpFalling || completed || chromaticDrill
                || happySong || harryPotter || hickoryDickory || mountainKing || laBamba || dottedDrill || ifIWereABoy || letHerGo || minuet
                || silentNight || merryChristmas || cadenceDrill || santaClaus || numb || youreBeautiful || echoDrill || callDrill
                || dynamicRampDrill) {
            if (noteNames[noteIndex].equals("cLil")) {
                advanceToNextNote();
                if(dottedDrill) {
                    if(noteIndex == 1 || noteIndex == 7 || noteIndex == 35) {
                        if(soundEnabled) {
                            player.noteOn49();
                        }
                        logTiming("cLil3");
                    }
                }
                if(echoDrill && noteIndex == 7) {
                    if(soundEnabled) {
                        player.noteOn37();
                    }
                    logTiming("cLil2");
                }
                if(callDrill) {
                    if(noteIndex == 2 || noteIndex == 3 || noteIndex == 4) {
                        if(soundEnabled) {
                            player.noteOn49();
                        }
                        logTiming("cLil3");
                    }
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        }
    }

    private void loadSequenceB() {
        // The lesson ends in checkNoteF at index 64.
        tempo = 190;
        noteNames = new String[] { "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c",
                "c", "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g",
                "f", "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c", "c",
                "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f" };
        noteList = new ArrayList<>(noteNames.length);
        for(int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if(noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            if(i == 7 || i == 49) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if(i == 32) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }

    private void handleD() {
        // Low D zone. Every branch accepts only "d"; handleDState's shared branch also takes
        // "dfar".
        dPressed = true;
        if(chordDrill) {
            if (noteNames[noteIndex].equals("d")) {
                advanceToNextNote();
                if(noteIndex == 24 || noteIndex == 55 || noteIndex == 79) {
                    if (soundEnabled) {
                        player.playD2();
                    }
                    logTiming("d2");
                } else if(noteIndex == 100) {
                    tempo = 215;
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    loadMelodyThree();
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(intervalDrill) {
            if (noteNames[noteIndex].equals("d")) {
                advanceToNextNote();
                if(noteIndex == 12 || noteIndex == 40) {
                    if(soundEnabled) {
                        player.playD3();
                    }
                    logTiming("d3");
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(!allOfMe && !bassDrill && !fading && !arpeggioDrill && !auraLee && !goodKing && !myFifth
                && !dynamicsDrill && !accentDrill && !auldLangSyne && !aveMaria && !awayInManger && !brokenAngel
                && !completed && !chromaticDrill && !happySong && !harryPotter && !hickoryDickory && !mountainKing && !laBamba
                && !dottedDrill && !ifIWereABoy && !letHerGo && !minuet && !silentNight && !merryChristmas && !cadenceDrill && !santaClaus
                && !numb && !youreBeautiful && !echoDrill && !callDrill && !dynamicRampDrill) {
            if(careless) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceToNextNote();
                    if(noteIndex == 16 || noteIndex == 56) {
                        if(soundEnabled) {
                            player.playD2();
                        }
                        logTiming("d2");
                    } else if(noteIndex == 172) {
                        if(soundEnabled) {
                            player.playD2();
                        }
                        logTiming("d2");
                        showResults();
                    } else if(noteIndex == 119) {
                        if(soundEnabled) {
                            player.playC3();
                        }
                        logTiming("c3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(happyBirthday) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceToNextNote();
                    if(noteIndex == 39 || noteIndex == 28 || noteIndex == 34) {
                        if(soundEnabled) {
                            player.playD2();
                        }
                        logTiming("d2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(furElise) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceToNextNote();
                    if(noteIndex == 78) {
                        if(soundEnabled) {
                            player.playD2();
                        }
                        logTiming("d2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(cantHelpFalling) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceToNextNote();
                    // cantHelpFalling ends at index 59.
                    if(noteIndex == 59) {
                        showResults();
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if(noteNames[noteIndex].equals("d")) {
            advanceToNextNote();
            if(mountainKing) {
                if(noteIndex == 51) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    logTiming("c2");
                }
            }
            if(letHerGo && (noteIndex == 5 || noteIndex == 120)) {
                if(soundEnabled) {
                    player.playD2();
                }
                logTiming("d2");
            }
            if(santaClaus && noteIndex == 80) {
                if(soundEnabled) {
                    player.noteOn50();
                }
                logTiming("d3");
            }
            if(youreBeautiful && noteIndex == 102) {
                if(soundEnabled) {
                    player.playD2();
                }
                logTiming("d2");
            }
            if(echoDrill && noteIndex == 11) {
                if(soundEnabled) {
                    player.playD2();
                }
                logTiming("d2");
            }
            if(dynamicRampDrill) {
                if(noteIndex == 4 || noteIndex == 76 || noteIndex == 106 || noteIndex == 166) {
                    if(soundEnabled) {
                        player.playD2();
                    }
                    logTiming("d2");
                }
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }

    private void loadSequenceC() {
        // The lesson ends in checkNoteFLil at index 272.
        tempo = 218;
        noteNames = new String[]{ "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b",
                "aLil", "fLil", "fLil", "fLil", "gLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "aLil", "aLil",
                "aLil", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil",
                "gLil", "aLil", "aLil", "b", "aLil", "aLil", "gLil", "fLil", "fLil", "fLil", "aLil", "fLil", "gLil",
                "aLil", "gLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil",
                "gLil", "fLil", "aLil", "aLil", "aLil", "b", "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil",
                "gLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil",
                "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil",
                "fLil", "gLil", "aLil", "cLilfar", "fLil", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "f",
                "fLil", "f", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "fLil", "f",
                "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "cLilfar", "fLil", "fLil",
                "gLil", "aLil", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "fLil", "gLil", "fLil",
                "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil",
                "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil", "fLil", "fLil", "gLil", "aLil", "aLil",
                "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil",
                "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "aLil", "aLil", "aLil",
                "aLil", "aLil", "b", "b", "aLil", "gLil", "fLil", "fLil"
        };

        noteList = new ArrayList<>(noteNames.length);
        for(int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if(noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            if(i == 164 || i == 176 || i == 184) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if(i == 29 || i == 39 || i == 64 || i == 69 || i == 102 || i == 110 || i == 150 || i == 154 || i == 187 || i == 200) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            if(i == 5 || i == 11 || i == 34 || i == 76 || i == 96 || i == 192 || i == 218 || i == 225 || i == 233) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 260);
            }
        }
    }

    private void handleDLil() {
        // Only auldLangSyne and brokenAngel are missing from the negated list and use the first
        // branch; the others share the second, which accepts only "dLil".
        dSharpPressed = true;
        if (!chordDrill && !fading && !arpeggioDrill && !intervalDrill && !allOfMe && !bassDrill && !auraLee
                && !careless && !goodKing && !happyBirthday && !myFifth && !dynamicsDrill && !accentDrill && !furElise
                && !aveMaria && !awayInManger && !cantHelpFalling && !completed && !chromaticDrill && !happySong
                && !harryPotter && !hickoryDickory && !mountainKing && !laBamba && !dottedDrill && !ifIWereABoy && !letHerGo && !minuet
                && !silentNight && !merryChristmas && !cadenceDrill && !santaClaus && !numb && !youreBeautiful && !echoDrill && !callDrill
                && !dynamicRampDrill) {
            if(auldLangSyne) {
                if (noteNames[noteIndex].equals("dLil")) {
                    advanceToNextNote();
                    if(noteIndex == 2 || noteIndex == 11) {
                        if (soundEnabled) {
                            player.noteOn39();
                        }
                        logTiming("dLil2");
                    } else if(noteIndex == 60) {
                        if(!hasCarryOver) {
                            tempo = 240;
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                        || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }
                            }
                            // This 230 replaces the 240 set above, so part two runs at 230.
                            tempo = 230;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            loadTrackThree();
                        } else {
                            showResults();
                        }
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(brokenAngel) {
                if (noteNames[noteIndex].equals("dLil")) {
                    advanceToNextNote();
                    if((noteIndex == 1 || noteIndex == 11 || noteIndex == 28 || noteIndex == 97) && soundEnabled) {
                        player.playD2();
                        player.playC3();
                        logTiming("d2");
                        logTiming("c3");
                    }
                    // brokenAngel ends at index 97, after its accompaniment.
                    if(noteIndex == 97) {
                        showResults();
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (noteNames[noteIndex].equals("dLil")) {
            advanceToNextNote();
            if(chromaticDrill) {
                if(noteIndex == 16) {
                    if (soundEnabled) {
                        player.noteOn50();
                    }
                    logTiming("d3");
                } else if(noteIndex == 86) {
                    showResults();
                }
            }
            if(harryPotter && noteIndex == 12) {
                if(soundEnabled) {
                    player.noteOn38();
                }
                logTiming("d2");
            }
            if(youreBeautiful) {
                if (noteIndex == 33 || noteIndex == 42 || noteIndex == 52 || noteIndex == 59 || noteIndex == 62 || noteIndex == 69
                        || noteIndex == 75 || noteIndex == 80 || noteIndex == 86 || noteIndex == 90) {
                    if (soundEnabled) {
                        player.noteOn51();
                        player.playC3();
                        logTiming("dLil3");
                        logTiming("c3");
                    }
                } else if (noteIndex == 112) {
                    showResults();
                }
            }
            if(echoDrill && noteIndex == 60) {
                if(soundEnabled) {
                    player.noteOn38();
                }
                logTiming("d2");
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }


	boolean cStepDone;
	private boolean waitingForInput;

	// === MELODY ONE ===
	private void loadMelodyOne() {
		// The lesson ends in onBPressed at index 102.
		tempo = 205;
		noteNames = new String[] {
				"b", "cLil", "d", "e", "fLil", "d", "fLil", "cLil", "f", "cLil", "f", "e", "c", "e", "b",
				"cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "b", "cLil", "d", "e",
				"fLil", "d", "fLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b",
				"a", "fLil", "d", "fLil", "a", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
				"aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
				"dfar", "aLil", "dfar", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
				"aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
				"dfar", "aLil", "dfar", "cLilfar", "b"
		};

		noteList = new ArrayList<>(noteNames.length);
		int stepPixels = 100; // distance between notes Y

		for (int i = 0; i < noteNames.length; i++) {
			String note = noteNames[i];
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(note), 0));
			} else {
				int prevY = noteList.get(i-1).positionY;
				noteList.add(new LessonNote(noteToXOffset(note), prevY - stepPixels));
			}
			if (note.contains("Lil")) {
				noteList.get(i).setActive(false);
			}
			// The gap tests use else-if, so each index gets at most one extra gap; 44, 66 and 101
			// get one step, 25, 53 and 77 get two.
			if(i == 44) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 66) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 101) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 25) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 2*stepPixels);
			}
			else if(i == 53) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 2*stepPixels);
			}
			else if(i == 77) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 2*stepPixels);
			}
		}
	}

	// === MELODY TWO ===
	private void loadMelodyTwo() {
		// Part one of the chord drill, 100 notes; handleC and checkCNote raise the tempo to 260 at
		// index 49.
		tempo = 215;
		noteNames = new String[] {
				"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
				"e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
				"f", "e", "e", "e", "g", "g", "f", "d", "c", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e",
				"e", "e", "c", "b", "a", "fLil", "d", "e", "d", "c", "a", "b", "d", "d", "b", "a", "g", "d", "d", "d",
				"b", "a", "g", "e", "e", "e", "c", "b", "a", "d", "d", "d", "d", "e", "d", "c", "a", "g", "d"
		};
		noteList = new ArrayList<>(noteNames.length);
		int stepPixels = 100; // distance between notes Y

		for (int i = 0; i < noteNames.length; i++) {
			String note = noteNames[i];
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(note), 0));
			} else {
				int prevY = noteList.get(i-1).positionY;
				noteList.add(new LessonNote(noteToXOffset(note), prevY - stepPixels));
			}
			// Only index 66, the "fLil" entry, is marked inactive, chosen by index rather than by
			// name.
			if (i == 66) {
				noteList.get(i).setActive(false);
			}

			if(i == 3) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 6) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 24) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 28) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 31) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 61) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 85) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 11) {
				// These indices get 140 extra instead of one step.
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 25) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 36) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 49) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 55) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 67) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 73) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 79) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
		}
	}


	// === MELODY THREE ===
	private void loadMelodyThree() {
		// Part two of the chord drill: the same notes as part one's first 49, with 150-unit gaps
		// instead of 140. It sets no tempo; handleD or handleDState sets 215 just before loading
		// it.
		noteNames = new String[] {
				"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
				"e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
				"f", "e", "e", "e", "g", "g", "f", "d", "c"
		};

		noteList = new ArrayList<>(noteNames.length);
		int stepPixels = 100; // distance between notes Y

		for (int i = 0; i < noteNames.length; i++) {
			String note = noteNames[i];
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(note), 0));
			} else {
				int prevY = noteList.get(i-1).positionY;
				noteList.add(new LessonNote(noteToXOffset(note), prevY - stepPixels));
			}
			if (i == 66) {
				noteList.get(i).setActive(false);
			}

			if(i == 3) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 6) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 24) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 28) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 31) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 61) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 85) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 11) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 25) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 36) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 49) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 55) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 67) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 73) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 79) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
		}
	}


	// === STEP HANDLERS ===
	private void checkNoteE() {
		// Mid E zone. chordDrill, fading, arpeggioDrill and intervalDrill come first, then the
		// long shared list, then careless, happyBirthday, furElise and completed; every branch
		// accepts only "e".
		ePressed = true;
		// The chord drill adds its accompaniment at indices 1, 4, 7, 11, 20, 26, 29, 32, 36, 61
		// and 85.
		if (chordDrill) {
			if (noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if (noteIndex == 1) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 4) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 26) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 29) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 7) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 32) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 11) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 36) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 20) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 61) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 85) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				nextDelay = 140;
			} else restartRound();
		}
		else if(fading) {
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 1) {
					if(soundEnabled) {
						player.noteOn52();
						player.playC3();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 13) {
					if(soundEnabled) {
						player.noteOn52();
						player.playC3();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 17) {
					if(soundEnabled) {
						player.noteOn52();
						player.playC3();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 33) {
					if(soundEnabled) {
						player.noteOn52();
						player.playC3();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 41) {
					if(soundEnabled) {
						player.noteOn52();
						player.playC3();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 49) {
					if(soundEnabled) {
						player.noteOn52();
						player.playC3();
						logTiming("e3");
						logTiming("c3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(arpeggioDrill) {
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 9) {
					if(soundEnabled) {
						player.noteOn52();
						logTiming("e3");
					}
				}
				else if(noteIndex == 12) {
					if(soundEnabled) {
						player.noteOn52();
						logTiming("e3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(intervalDrill) {
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				nextDelay = 140;
			}
			else {
				restartRound();
			}
		}
		else if(allOfMe || bassDrill || auraLee || goodKing || myFifth || dynamicsDrill || accentDrill || auldLangSyne || aveMaria || awayInManger || brokenAngel || cantHelpFalling || chromaticDrill || happySong || harryPotter || hickoryDickory || mountainKing || laBamba || dottedDrill || ifIWereABoy || letHerGo || minuet || silentNight || merryChristmas || cadenceDrill || santaClaus || numb || youreBeautiful || echoDrill || callDrill || dynamicRampDrill){
			// End points in this shared branch: harryPotter at 67, dottedDrill at 199, letHerGo at
			// 141, minuet at 89 and cadenceDrill at 90.
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(harryPotter) {
					if(noteIndex == 67) {
						if(soundEnabled) {
							player.noteOn40();
						}
						logTiming("e2");
						showResults();
					}
				}
				if(dottedDrill) {
					if(noteIndex == 180) {
						if(soundEnabled) {
							player.noteOn52();
						}
						logTiming("e3");
					}
					if(noteIndex == 199) {
						showResults();
					}
				}

				if(mountainKing) {
					if(noteIndex == 14) {
						if(soundEnabled) {
							player.playC2();
						}
					}
					if(noteIndex == 40) {
						if(soundEnabled) {
							player.noteOn36();
						}
					}
				}
				if(letHerGo) {
					if(noteIndex == 141) {
						if(soundEnabled) {
							player.noteOn40();
						}
						logTiming("e2");
						showResults();
					}
				}
				if(minuet) {
					if(noteIndex == 87) {
						player.noteOn40();
						logTiming("e2");
					}
					if(noteIndex == 89) {
						showResults();
					}
				}
				if(cadenceDrill) {
					if(noteIndex == 1 || noteIndex == 42 || noteIndex == 83 || noteIndex == 90) {
						player.noteOn52();
						logTiming("e3");
					}

					if(noteIndex == 90) {
						showResults();
					}

				}
				if(santaClaus) {
					if(noteIndex == 2) {
						player.noteOn52();
						logTiming("e3");
					}
					else if(noteIndex == 11) {
						player.noteOn52();
						logTiming("e3");
					}
					else if(noteIndex == 20) {
						player.noteOn52();
						logTiming("e3");
					}
				}
				if(numb) {
					if(noteIndex == 14) {
						player.noteOn52();
						logTiming("e3");
					}
					else if(noteIndex == 40) {
						player.noteOn52();
						logTiming("e3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(careless){
			// At most listed indices nextInt(2) picks e2 with or without c3; indices 145 and 154
			// always play both.
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 1) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.playC3();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 31) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.playC3();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 77) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.playC3();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 100) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.playC3();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 109) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 118) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 125) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 130) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 145) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 154) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 162) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 166) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(happyBirthday){
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 18) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 43) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 6) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(furElise){
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 74) {
					if(soundEnabled) {
						player.noteOn40();
					}
					logTiming("e2");
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(completed){
			// completed adds e2 after index 78.
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 78) {
					if(soundEnabled) {
						player.noteOn40();
					}
					logTiming("e2");
				}
				nextDelay = 140;
			}
			else restartRound();
		}
	}

	private void checkNoteF() {
		// Mid F zone. Branch order: the four early drills, the long shared list, then auraLee,
		// careless, goodKing, happyBirthday, dynamicsDrill and happySong; every branch accepts
		// only "f".
		fPressed = true;
		if (chordDrill) {
			if (noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if (noteIndex == 12 || noteIndex == 37) {
					if (soundEnabled) {
						player.playF2();
						player.noteOn48();
						logTiming("f2");
						logTiming("c3");
					}
				} else if (noteIndex == 13 || noteIndex == 14 || noteIndex == 15
						|| noteIndex == 38 || noteIndex == 39 || noteIndex == 40) {
					// held notes of the chord, nothing extra is played
				} else if (noteIndex == 16) {
					if (soundEnabled) player.noteOn41();
					logTiming("f2");
				} else if (noteIndex == 41) {
					if (soundEnabled) player.noteOn41();
					logTiming("f2");
				}
				else if (noteIndex == 47) {
					if (soundEnabled) player.noteOn41();
					logTiming("f2");
				}
				nextDelay = 140;
			} else restartRound();
		}
		else if(fading) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();

				if(noteIndex == 21) {
					if(soundEnabled) {
						player.playF3();
						player.noteOn48();
						logTiming("f3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 37) {
					if(soundEnabled) {
						player.playF3();
						player.noteOn48();
						logTiming("f3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 53) {
					if(soundEnabled) {
						player.playF3();
						player.noteOn48();
						logTiming("f3");
						logTiming("c3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(arpeggioDrill) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(intervalDrill) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 8) {
					if(soundEnabled) {
						player.playF2();
						player.noteOn48();
						logTiming("f2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 36) {
					if(soundEnabled) {
						player.playF2();
						player.noteOn48();
						logTiming("f2");
						logTiming("c3");
					}
				}

				nextDelay = 140;
			}
			else {
				restartRound();
			}
		}
		else if(bassDrill || allOfMe || myFifth || accentDrill || auldLangSyne || furElise || aveMaria || awayInManger || brokenAngel || cantHelpFalling || completed || chromaticDrill || harryPotter || hickoryDickory || mountainKing || laBamba || dottedDrill || ifIWereABoy || letHerGo || minuet || silentNight || merryChristmas || cadenceDrill || santaClaus || numb || youreBeautiful || echoDrill || callDrill || dynamicRampDrill){
			// hickoryDickory ends at index 64 in this shared branch.
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(chromaticDrill) {
					if(noteIndex == 34) {
						if(soundEnabled) player.noteOn53();
						logTiming("f3");
					}
				}
				if(hickoryDickory) {
					if(noteIndex == 64) {
						showResults();
					}
				}
				if(mountainKing) {
					if(noteIndex == 9 || noteIndex == 11) {
						if(soundEnabled) {
							player.noteOn36();
						}
						logTiming("c2");
					}
				}
				if(santaClaus) {
					if(noteIndex == 18) {
						if(soundEnabled) player.noteOn53();
						logTiming("f3");
					}
				}
				if(numb) {
					if(noteIndex == 10 || noteIndex == 17 || noteIndex == 22) {
						if(soundEnabled) {
							player.playF2();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
						}
					}
					if(noteIndex == 37 || noteIndex == 52 || noteIndex == 56 || noteIndex == 59) {
						if(soundEnabled) {
							player.playF2();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
						}
					}
				}
				if(youreBeautiful) {
					if(noteIndex == 9 || noteIndex == 101) {
						player.noteOn36();
					}
				}
				if(dynamicRampDrill) {
					if(noteIndex == 1 || noteIndex == 11 || noteIndex == 14 || noteIndex == 21 || noteIndex == 24 || noteIndex == 35 || noteIndex == 40 || noteIndex == 130 || noteIndex == 142 || noteIndex == 159 ) {
						if(soundEnabled) {
							player.playF2();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
						}
					}
					else if(noteIndex == 52 || noteIndex == 69 || noteIndex == 99 || noteIndex == 118) {
						if(soundEnabled) {
							player.playF2();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
						}
					}
				}

				nextDelay = 140;
			}
			else restartRound();
		}
		else if(auraLee) {
			// Index 24 ends the 24-note table: the first time part two loads with random columns
			// on slotN2, the second time results show.
			if (noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if (noteIndex == 12) {
					if (soundEnabled) player.noteOn53();
					logTiming("f3");
				}
				else if (noteIndex == 24) {
					if (soundEnabled) player.noteOn53();
					logTiming("f3");

					if(!hasCarryOver) {
						// switch to the second part of the lesson
						enterPractice();
						if(currentKeyRange != SlotHolder.slotN2) {
							animate = true;

							if(currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) noteOffset = 0;
							else {
								if(currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)  noteOffset = -800;
							}

						}
						hasCarryOver = true;
						savedIndex = noteIndex;
						noteIndex = 0;
						if(noteList != null) {
							if(noteList.size() > 0) {
								noteList.clear();
							}
						}
						loadTrackFour(true);
					}
					else{
						showResults();
					}

				}
				nextDelay = 140;
			} else restartRound();
		}
		else if(careless) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if((noteIndex == 80 || noteIndex == 85 || noteIndex == 99 || noteIndex == 112 || noteIndex == 114 || noteIndex == 122 || noteIndex == 139 || noteIndex == 150 || noteIndex == 148 || noteIndex == 158) && soundEnabled) {
					int choice = random.nextInt(2);
					switch (choice) {
						case 0:
							player.playF2();
							logTiming("f2");
							break;
						case 1:
							player.noteOn41();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(goodKing) {
			// Index 26 ends the 26-note table: the first time part two loads at 235 with random
			// columns, the second time results show.
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 26) {
					if(soundEnabled) player.noteOn53();
					logTiming("f3");
					if(!hasCarryOver) {
						// switch to the second part of the lesson
						tempo = 235;
						enterPractice();
						if(currentKeyRange != SlotHolder.slotN2) {
							animate = true;

							if(currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) noteOffset = 0;
							else {
								if(currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)  noteOffset = -800;
							}
						}
						hasCarryOver = true;
						savedIndex = noteIndex;
						noteIndex = 0;
						if(noteList != null) {
							if(noteList.size() > 0) {
								noteList.clear();
							}
						}
						setupSimpleMelody(true);
					}
					else {
						showResults();
					}
				}
			}
			else restartRound();
		}
		else if(happyBirthday) {
			// Index 50 ends the 50-note table: the first time part two loads on slotN2, the second
			// time results show.
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 25) {
					if(soundEnabled) player.noteOn53();
					logTiming("f3");
				}
				else if(noteIndex == 50) {
					if(!hasCarryOver) {
						// switch to the second part of the lesson
						enterPractice();
						if(currentKeyRange != SlotHolder.slotN2) {
							animate = true;

							if(currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) noteOffset = 0;
							else {
								if(currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)  noteOffset = -800;
							}
						}
						tempo = 230;
						hasCarryOver = true;
						savedIndex = noteIndex;
						noteIndex = 0;
						if(noteList != null) {
							if(noteList.size() > 0) {
								noteList.clear();
							}
						}
						loadTrackSeven();
					}
					else {
						showResults();
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(dynamicsDrill) {
			// Index 42 ends the 42-note table: the first time part two loads at 220, the second
			// time results show.
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 42) {
					if(soundEnabled) player.noteOn53();
					logTiming("f3");
					if(!hasCarryOver) {
						// switch to the second part of the lesson
						tempo = 220;
						enterPractice();
						if(currentKeyRange != SlotHolder.slotN2) {
							animate = true;

							if(currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) noteOffset = 0;
							else {
								if(currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)  noteOffset = -800;
							}
						}
						hasCarryOver = true;
						savedIndex = noteIndex;
						noteIndex = 0;
						if(noteList != null) {
							if(noteList.size() > 0) {
								noteList.clear();
							}
						}
						loadSpecialNotes();
					}
					else {
						showResults();
					}
				}
			}
			else restartRound();
		}
		else if(happySong) {
			// happySong adds its accompaniment at the listed indices, choosing f2 or f3 by
			// hasCarryOver, and ends at index 78.
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 4 || noteIndex == 9 || noteIndex == 15 || noteIndex == 20 || noteIndex == 24 || noteIndex == 30 || noteIndex == 35 || noteIndex == 40 || noteIndex == 44
						|| noteIndex == 55 || noteIndex == 59 || noteIndex == 63 || noteIndex == 68 || noteIndex == 73 || noteIndex == 78) {
					if(soundEnabled) {
						if(!hasCarryOver) {
							player.playF3();
							logTiming("f3");
						}
						else {
							player.noteOn41();
							logTiming("f2");
						}
						player.noteOn48();
						logTiming("c3");
					}
					if(noteIndex == 78) {
						showResults();
					}
				}
			}
			else restartRound();
		}
	}

	private void checkNoteFLil() {
		// Every song flag is listed, so with any lesson loaded the press is checked against
		// "fLil".
		fSharpPressed = true;

		if(chordDrill || fading || arpeggioDrill || intervalDrill || allOfMe || bassDrill || auraLee || careless || goodKing || happyBirthday || myFifth || dynamicsDrill || accentDrill || auldLangSyne || furElise || aveMaria || brokenAngel || cantHelpFalling || chromaticDrill || happySong || awayInManger || completed || harryPotter || hickoryDickory || mountainKing || laBamba || dottedDrill || ifIWereABoy || letHerGo || minuet || silentNight || merryChristmas || cadenceDrill || santaClaus || numb || youreBeautiful || echoDrill || callDrill || dynamicRampDrill) {
			if(noteNames[noteIndex].equals("fLil")) {
				advanceToNextNote();
				if(harryPotter) {
					if(noteIndex == 8) {
						if(soundEnabled) player.noteOn42();
						logTiming("fLil2");
					}
				}
				if(awayInManger) {
					if(noteIndex == 55 || noteIndex == 9 ) {
						if(soundEnabled) player.noteOn42();
						logTiming("fLil2");
					}
				}
				if(completed) {
					if(noteIndex == 59 || noteIndex == 108 ) {
						if(soundEnabled) player.noteOn42();
						logTiming("fLil2");
					}
					// Its last note (108) ends the round, as every other song's last note does.
					if(noteIndex == 108) {
						showResults();
					}
				}

				if(mountainKing) {
					if(noteIndex == 7 || noteIndex == 19 || noteIndex == 21 || noteIndex == 34 || noteIndex == 45 || noteIndex == 54) {
						if(soundEnabled) {
							player.noteOn36();
						}
						logTiming("c2");
					}
				}
				if(dottedDrill) {
					if(noteIndex == 12 || noteIndex == 33 || noteIndex == 38 || noteIndex == 45 || noteIndex == 52 || noteIndex == 66 || noteIndex == 73 || noteIndex == 80 || noteIndex == 124) {
						if(soundEnabled) player.noteOn42();
						logTiming("fLil2");
					}
				}
				// ifIWereABoy ends at index 272.
				if(ifIWereABoy) {
					if(noteIndex == 272) {
						showResults();
					}
				}
				if(cadenceDrill) {
					if(noteIndex == 49 || noteIndex == 50 || noteIndex == 55 || noteIndex == 70) {
						if(soundEnabled) {
							player.noteOn42();
							player.noteOn48();
							logTiming("fLil2");
							logTiming("c3");
						}
					}
				}
				if(echoDrill) {
					if(noteIndex == 30 || noteIndex == 52 || noteIndex == 55 || noteIndex == 63 || noteIndex == 77 || noteIndex == 106) {
						if(soundEnabled) {
							player.noteOn42();
							player.noteOn48();
							logTiming("fLil2");
							logTiming("c3");
						}
					}
				}
				if(callDrill) {
					if(noteIndex == 53 || noteIndex == 61) {
						if(soundEnabled) {
							player.noteOn54();
						}
						logTiming("fLil3");
					}
				}

				nextDelay = 140;
			}
			else restartRound();
		}
	}


    private boolean bounds;          // carry-over note index when crossing a section

    // ── Song loaders ─────────────────────────────────────────────────────────

    private void loadSongA() {
        // The lesson ends in checkNoteE at index 199.
        tempo = 190f;

        noteNames = new String[]{
                "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "d", "fLil", "a",
                "d", "fLil", "a", "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil",  "e", "gLil", "fLil", "e", "fLil",
                "b", "d", "fLil", "b", "d", "fLil", "gLil", "fLil", "a",  "cLil", "cLil", "cLil", "fLil", "e", "fLil",
                "fLil", "fLil", "fLil", "a", "cLil", "cLil",  "fLil", "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil",
                "fLil", "fLil", "a", "cLil", "cLil",  "fLil", "a", "cLil", "cLil", "cLil",  "fLil", "e", "fLil", "fLil",
                "fLil", "fLil", "a", "cLil", "cLil",  "fLil", "a", "cLil", "cLil", "cLil",  "fLil", "e", "fLil", "fLil",
                "fLil", "fLil", "a", "cLilfar", "efar", "b", "fLil",  "a", "b", "cLilfar", "b", "a", "fLil",  "a", "b",
                "cLilfar", "b", "a", "fLil",  "e", "cLilfar", "efar",  "b", "fLil", "a", "b",  "cLilfar", "b", "a", "fLil",  "a",
                "b", "cLilfar", "b",  "a", "fLil", "a", "b",  "cLilfar", "b", "a", "fLil",  "e",  "fLil", "a",
                "b", "cLilfar", "b",  "fLil", "fLil", "a", "b",  "cLilfar", "b", "a", "fLil",  "e", "fLil", "a",
                "b", "cLilfar", "b", "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b",
                "e", "b", "b",  "cLilfar", "b", "a", "fLil",  "e", "fLil", "fLil", "fLil",   "e", "cLilfar", "cLilfar",
                "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "e", "e", "b", "b",  "cLilfar", "b", "a",
                "fLil",  "e", "b", "b", "b",  "cLilfar", "b", "a", "fLil",  "e",
        };

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            // Extra gaps of 100 or 200 before the listed notes.
            if (i == 38 || i == 111 ||  i == 180 || i == 181) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            if (i == 92 || i == 109 || i == 150) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

        }

    }

    /**
     * Handles a press of the G key. The first drill branch whose flag is set decides what happens.
     * If no flag is set, the only effect is setting gPressed.
     */
    private void checkGNote() {
        gPressed = true;

        // Branch order: the four early drills, the long shared list, then bassDrill,
        // happyBirthday, auldLangSyne, aveMaria and awayInManger; every branch accepts only "g".
        if (chordDrill) {

            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 45) {
                    if (soundEnabled) {
                        player.playG3();
                        player.noteOn50();
                        logTiming("g3");
                        logTiming("d3");
                    }
                }
                else if (noteIndex == 99) {
                    if (soundEnabled) {
                        player.noteOn48();
                    }
                    logTiming("c3");
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        // ── Fading ──────────────────────────────────────────────────────
        else if (fading) {

            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 5) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn50();
                        logTiming("g3");
                        logTiming("d3");
                    }
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        // ── Arpeggio ───────────────────────────────────────────────────
        else if (arpeggioDrill) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if ((noteIndex == 15 || noteIndex == 19) && soundEnabled) {
                    player.noteOn55();
                    player.noteOn52();
                    player.noteOn48();
                    logTiming("g3");
                    logTiming("e3");
                    logTiming("c3");
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        // ── Intervals ──────────────────────────────────────────────────
        else if (intervalDrill) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 22 || noteIndex == 16) {
                    if (soundEnabled) {
                        player.noteOn43();
                        player.noteOn48();
                        logTiming("g2");
                        logTiming("c3");
                    }
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        else if (allOfMe || auraLee || careless || goodKing || myFifth || dynamicsDrill || accentDrill
                || furElise || brokenAngel || cantHelpFalling || completed || chromaticDrill || happySong
                || harryPotter || hickoryDickory || mountainKing || laBamba || dottedDrill || ifIWereABoy || letHerGo
                || minuet || silentNight || merryChristmas || cadenceDrill || santaClaus || numb || youreBeautiful
                || echoDrill || callDrill || dynamicRampDrill) {

            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();
                if (hickoryDickory && noteIndex == 6) {
                    if (soundEnabled) {
                        player.noteOn43();
                        player.noteOn48();
                        logTiming("g2");
                        logTiming("c3");
                    }
                }

                if (laBamba) {
                    if (noteIndex == 59) {
                        if (soundEnabled) {
                            player.noteOn43();
                        }
                        logTiming("g2");
                    } else if (noteIndex == 83) {
                        showResults();
                    }
                }

                if (letHerGo && (noteIndex == 7 || noteIndex == 108 || noteIndex == 110 || noteIndex == 112 || noteIndex == 123 || noteIndex == 134)) {
                    if (soundEnabled) {
                        player.noteOn43();
                        player.noteOn48();
                        logTiming("g2");
                        logTiming("c3");
                    }
                }

                if (merryChristmas) {
                    if (noteIndex == 29 || noteIndex == 51 || noteIndex == 95) {
                        if (soundEnabled) {
                            player.noteOn43();
                            player.noteOn48();
                            logTiming("g2");
                            logTiming("c3");
                        }
                        if (noteIndex == 95) {
                            showResults();
                        }
                    }
                }

                if (santaClaus) {
                    if (noteIndex == 4 || noteIndex == 13 || noteIndex == 15 || noteIndex == 56 || noteIndex == 57
                            || noteIndex == 60 || noteIndex == 69 || noteIndex == 77) {
                        if (soundEnabled) {
                            player.noteOn55();
                            player.noteOn60();
                            logTiming("g3");
                            logTiming("c4");
                        }
                    }
                }

                if (youreBeautiful) {
                    if (noteIndex == 5 || noteIndex == 13 || noteIndex == 19) {
                        if (soundEnabled) {
                            player.noteOn55();
                            player.noteOn48();
                            logTiming("g3");
                            logTiming("c3");
                        }
                    }
                }

                if (dynamicRampDrill) {
                    if (noteIndex == 32 || noteIndex == 39 || noteIndex == 49
                            || noteIndex == 65  || noteIndex == 78  || noteIndex == 98
                            || noteIndex == 102  || noteIndex == 129
                            || noteIndex == 104  || noteIndex == 139
                            || noteIndex == 155 || noteIndex == 168 ) {
                        if (soundEnabled) {
                            player.noteOn55();
                            player.noteOn48();
                            logTiming("g3");
                            logTiming("c3");
                        }
                    }
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        else if (bassDrill) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 1 || noteIndex == 11) {
                    if (soundEnabled) {
                        player.noteOn55();
                    }
                    logTiming("g3");

                    nextDelay = 140;
                }
            } else {

                restartRound();
            }
        }
        else if (happyBirthday) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 24 || noteIndex == 6) {
                    if (soundEnabled) {
                        player.noteOn55();
                    }
                    logTiming("g3");
                }

                nextDelay = 140;
            } else {
                restartRound();
            }
        }

        else if (auldLangSyne) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 19 ) {
                    if (soundEnabled) {
                        player.noteOn43();
                    }
                    logTiming("g2");
                }

                nextDelay = 140;
            } else {
                restartRound();
            }
        }

        else if (aveMaria) {
            // aveMaria ends at index 51.
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();
                if (noteIndex == 51) {
                    showResults();
                }

            } else {
                restartRound();
            }
        }

        else if (awayInManger) {
            // awayInManger ends at index 56.
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();
                if (noteIndex == 56) {
                    showResults();
                }

            } else {
                restartRound();
            }
        }

    }

    private void loadSongB() {

        // The lesson ends in checkGNote at index 83.
        tempo = 215f;

        noteNames = new String[]{
                "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "cfar", "cfar",
                "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b",   "g",
                "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b",   "g",
                "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "b",
                "g", "e", "d", "g", "e", "fLil", "fLil", "e", "fLil", "fLil", "b", "g", "a",
                "a",  "b", "g", "a",  "a", "dfar", "cfar", "b", "a", "g", "g", "g",
        };

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            if (i == 72) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // Extra gaps of 100, 200 or 260 before the listed notes.
            if (i == 7 || i == 25 || i == 43 || i == 65 || i == 68) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

            if (i == 61) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 260);
            }

        }

    }


    /**
     * Handles a press of the G-sharp key, which appears in the tables as "gLil". The drill list
     * matches the one in checkGNote. If no listed flag is set, the press is ignored apart from
     * setting gSharpPressed.
     */
    private void checkGLilNote() {
        gSharpPressed = true;

        if (chordDrill
                || fading
                || arpeggioDrill
                || intervalDrill
                || allOfMe
                || bassDrill
                || auraLee
                || careless
                || goodKing
                || happyBirthday
                || myFifth
                || dynamicsDrill
                || accentDrill
                || auldLangSyne
                || furElise
                || aveMaria
                || awayInManger
                || brokenAngel
                || cantHelpFalling
                || completed
                || chromaticDrill
                || happySong
                || harryPotter
                || hickoryDickory
                || mountainKing
                || laBamba
                || dottedDrill
                || ifIWereABoy
                || letHerGo
                || minuet
                || silentNight
                || merryChristmas
                || cadenceDrill
                || santaClaus
                || numb
                || youreBeautiful
                || echoDrill
                || callDrill
                || dynamicRampDrill) {
            // Only "gLil" matches; the accompaniment depends on the lesson and the index.
            if (noteNames[noteIndex].equals("gLil")) {
                advanceToNextNote();

                if (chromaticDrill && noteIndex == 51 ) {
                    if (soundEnabled) {
                        player.noteOn44();
                    }
                    logTiming("gLil2");
                }

                if (dottedDrill && noteIndex == 9 ) {
                    if (soundEnabled) {
                        player.noteOn44();
                    }
                    logTiming("gLil2");
                }

                if (cadenceDrill) {
                    if (noteIndex == 58|| noteIndex == 88) {
                        if (soundEnabled) {
                            player.noteOn44();
                            player.noteOn48();
                            logTiming("gLil2");
                            logTiming("c3");
                        }
                    }
                }

                if (youreBeautiful) {
                    if (noteIndex == 14 || noteIndex == 28) {
                        if (soundEnabled) {
                            player.noteOn44();
                            player.noteOn48();
                            logTiming("gLil2");
                            logTiming("c3");
                        }
                    }
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
    }


    private void loadSongC() {

        // The lesson ends in checkNoteE at index 141.
        tempo = 220f;

        noteNames = new String[]{
                "a",  "b", "a", "g", "d", "e",  "g", "e", "b", "a",
                "b",  "a", "g", "d", "e", "g", "e", "b", "a", "a", "b",  "a", "g", "d", "e",
                "g", "e", "g",  "dfar", "b", "g", "a", "b", "a", "b",  "a", "g", "d", "e",
                "g",  "e", "b", "a", "b",
                "a", "g", "d", "e", "g",  "e", "b", "a", "a", "b", "a", "g", "d",
                "e", "g", "e", "g",  "dfar", "b", "g", "a", "b", "b", "b", "a",
                "b", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a",
                "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a",
                "g", "e", "e", "e", "d", "g", "b", "b", "b", "a", "a", "g", "g",
                "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b",
                "a", "g", "a", "g", "e", "e", "e", "d", "g", "a", "g", "b", "a", "a", "g", "e"
        };

        // Create a List of LessonNote objects by mapping each note name to an appropriate x-coordinate.
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            if (i == 19 || i == 26 || i == 30 || i == 40 || i == 42 || i == 49 || i == 52 || i == 59) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            if (i == 9 || i == 78 || i == 89 || i == 112 || i == 123) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

            if (i == 33 || i == 66 || i == 100 || i == 134) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }

        }
    }


    private void checkCNote() {
        // High C zone. The early branches follow handleC, but with 260 as the part-two tempo for
        // arpeggioDrill and intervalDrill, and the shared branch at the end accepts "c" or "cfar".
        highCPressed = true;
        if (chordDrill) {

            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();

                // Same as handleC: index 49 raises part one to 260 on slotN2 and ends part two.
                if (noteIndex == 49) {

                    if (!hasCarryOver) {
                        tempo = 260f;
                        enterPractice();
                        // Adjust the note offset to the current key range
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }

                        }
                    } else {

                        showResults();
                    }

                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }

        // ── Fading ──────────────────────────────────────────────────────
        else if (fading) {

            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();

                // Same switch as handleC: part two loads at index 62, and index 32 ends the lesson
                // in part two.
                if (noteIndex == 5) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }   else if (noteIndex == 62) {
                    // Continue with the next section from the start
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }

                    loadOdeToJoyPart();

                }   else if (noteIndex == 32) {

                    showResults();

                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }

        // ── Arpeggio ───────────────────────────────────────────────────
        else if (arpeggioDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();

                // Index 28 ends the 28-note table: part two loads at 260 with random columns.
                if (noteIndex == 1 || noteIndex == 5 || noteIndex == 23 ||   noteIndex == 26) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                } else if (noteIndex == 28) {

                    if (!hasCarryOver) {
                        tempo = 260f;
                        enterPractice();
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }

                        }
                        hasCarryOver = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) {
                            noteList.clear();
                        }

                        loadTrackNine(true);

                    } else {

                        showResults();
                    }

                }
                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        // ── Intervals ──────────────────────────────────────────────────
        else if (intervalDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();

                // Index 42 ends the 42-note table: part two loads at 260.
                if (noteIndex == 1 || noteIndex == 29 )  {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                } else if (noteIndex == 42) {
                    if (!hasCarryOver) {

                        enterPractice();
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }

                        }
                        tempo = 260f;
                        hasCarryOver = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) {
                            noteList.clear();
                        }

                        loadBridgeNotes();

                    } else {

                        showResults();
                    }
                }
                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        else if (!allOfMe && !auraLee && !goodKing && !dynamicsDrill && !accentDrill && !auldLangSyne
                && !aveMaria && !brokenAngel && !cantHelpFalling && !completed && !chromaticDrill && !happySong
                && !harryPotter && !hickoryDickory && !mountainKing && !laBamba && !dottedDrill && !ifIWereABoy
                && !letHerGo && !minuet && !silentNight && !merryChristmas && !cadenceDrill && !santaClaus
                && !numb && !youreBeautiful && !echoDrill && !callDrill && !dynamicRampDrill) {
            // This block runs only when none of the shared drills is set. If none of the drills
            // below is set either, the press does nothing beyond setting highCPressed.
            if (bassDrill) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    if (noteIndex == 10 ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");
                    } else if (noteIndex == 19) {

                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");

                        if (!hasCarryOver) {
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }

                            }
                            tempo = 260f;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            initRandomNoteSequence();
                        } else {

                            showResults();
                        }
                    }
                    nextDelay = 140;
                } else {

                    restartRound();
                }
            }
            else if (careless) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    if (noteIndex == 9 || noteIndex == 39 || noteIndex == 137) {

                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");

                    }

                    nextDelay = 140;
                } else {

                    restartRound();
                }
            }

            else if (happyBirthday) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    if (noteIndex == 40 ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");
                    }

                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
            else if (myFifth) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    // frereJacques switches at index 18 to a 240 tempo with
                    // initNoteSequence(true). This branch sets no nextDelay, and it restarts
                    // on a wrong key.
                    if (noteIndex == 18) {
                        if (!hasCarryOver) {
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }

                            }
                            tempo = 240f;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }

                            initNoteSequence(true);
                        } else {

                            showResults();
                        }
                    }
                } else {
                    restartRound();
                }
            }

            else if (furElise) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    if (noteIndex == 17 || noteIndex == 52 || noteIndex == 82 || noteIndex == 115 ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");
                    }

                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }

            else if (awayInManger) {
                // awayInManger accepts only "cfar" on this key.
                if (noteNames[noteIndex].equals("cfar")) {
                    advanceToNextNote();

                    if (noteIndex == 6 || noteIndex == 52 ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");
                    }

                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }

        }

        else if (!noteNames[noteIndex].equals("c") && !noteNames[noteIndex].equals("cfar")) {

            restartRound();

        }

        else {
            // Lessons in the long list arrive here after either "c" or "cfar" matched.
            advanceToNextNote();

            if (allOfMe || auraLee) {
                if (noteIndex == 1 || noteIndex == 13 || (aveMaria && noteIndex == 3)) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            // Same part switch as handleC for the 37-note table.
            if (silentNight && noteIndex == 37) {
                if (soundEnabled) {
                    player.noteOn36();
                }
                logTiming("c2");
                if (!hasCarryOver) {
                    tempo = 205f;
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    enterPractice();
                    if (currentKeyRange != SlotHolder.slotN2) {
                        animate = true;
                        if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                            noteOffset = 0;
                        } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                            noteOffset = -800;
                        }
                    }
                    loadVerseNotes();
                } else {
                    showResults();
                }
            }

            if (harryPotter) {
                if (noteIndex == 25 || noteIndex == 27 || noteIndex == 40 || noteIndex == 62) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            if (hickoryDickory) {
                if (noteIndex == 21 || noteIndex == 28 ||  noteIndex == 60) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            if (laBamba) {
                if (noteIndex == 8 || noteIndex == 10 || noteIndex == 12 || noteIndex == 39) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            // santaClaus plays its last accompaniment at index 83 before results show.
            if (santaClaus) {
                if (noteIndex == 9 || noteIndex == 27 || noteIndex == 30 || noteIndex == 37 || noteIndex == 39 || noteIndex == 65 || noteIndex == 83) {
                    if (soundEnabled) {
                        player.noteOn48();
                        player.noteOn60();
                        logTiming("c3");
                        logTiming("c4");
                    }
                }

                if (noteIndex == 83) {
                    showResults();
                }
            }

            if (numb) {
                if (noteIndex == 75 || noteIndex == 85  || noteIndex == 104 ) {
                    if (soundEnabled) {
                        player.noteOn36();
                        player.noteOn48();
                        logTiming("c2");
                        logTiming("c3");
                    }
                }
            }

            if (numb) {
                if (noteIndex == 105 ) {

                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            if (dynamicRampDrill) {
                if (noteIndex == 43 || noteIndex == 57 || noteIndex == 72
                        || noteIndex == 86 || noteIndex == 93 || noteIndex == 110
                        || noteIndex == 124 || noteIndex == 147 || noteIndex == 133 || noteIndex == 162 ) {
                    if (soundEnabled) {
                        player.noteOn36();
                        player.noteOn48();
                        logTiming("c2");
                        logTiming("c3");
                    }
                }
            }

            nextDelay = 140;

        }
    }

    /*
     * Lesson screen: builds the falling note sequences of the lessons and reacts to the keys the player presses.
     */


    private int blinkAlpha;
    boolean checkedNote;
    private boolean prep;
    private void initRandomNoteSequence() {
        // On the second pass the C handler has set 260, and this guard keeps it.
        if (!this.hasCarryOver) {
            this.tempo = 210.0f;
        }
        String[] noteNames = new String[]{"g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c"};
        this.noteNames = noteNames;
        this.noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < this.noteNames.length; i++) {

            if (i == 0) {
                this.noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
            } else {
                this.noteList.add(new LessonNote(randomNoteToX(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
            }
            // Example: note 9 at -900, note 10 at -1000 - 280 = -1280, note 11 at -1380. Every
            // note uses randomNoteToX, so c, d and e columns change on each load, even in part
            // one.
            if (i == 10) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    private void handleCLilState() {
        // High C-sharp zone. With any song flag set the press is checked, and both "cLil" and
        // "cLilfar" match.
        this.highCSharpPressed = true;
        if (!this.chordDrill
                && !this.fading
                && !this.arpeggioDrill
                && !this.intervalDrill
                && !this.allOfMe
                && !this.bassDrill
                && !this.auraLee
                && !this.careless
                && !this.goodKing
                && !this.happyBirthday
                && !this.myFifth
                && !this.dynamicsDrill
                && !this.accentDrill
                && !this.auldLangSyne
                && !this.furElise
                && !this.aveMaria
                && !this.awayInManger
                && !this.brokenAngel
                && !this.cantHelpFalling
                && !this.completed
                && !this.chromaticDrill
                && !this.happySong
                && !this.harryPotter
                && !this.hickoryDickory
                && !this.mountainKing
                && !this.laBamba
                && !this.dottedDrill
                && !this.ifIWereABoy
                && !this.letHerGo
                && !this.minuet
                && !this.silentNight
                && !this.merryChristmas
                && !this.cadenceDrill
                && !this.santaClaus
                && !this.numb
                && !this.youreBeautiful
                && !this.echoDrill
                && !this.callDrill
                && !this.dynamicRampDrill
        ) {
            // With no song flag the press only sets the highlight.
            return;
        }
        if (!this.noteNames[this.noteIndex].equals("cLil") && !this.noteNames[this.noteIndex].equals("cLilfar")) {
            restartRound();
        } else {
            advanceToNextNote();
            if (this.mountainKing) {
                if (this.noteIndex == 60 || this.noteIndex == 66 || this.noteIndex == 97) {
                    if (this.soundEnabled) this.player.noteOn36();
                    logTiming("c2");
                }
            }
            if (this.dottedDrill) {
                if (this.noteIndex == 109 || this.noteIndex == 152 || this.noteIndex == 173) {
                    if (this.soundEnabled) this.player.noteOn37();
                    logTiming("cLil2");
                }
            }
            if (this.echoDrill && this.noteIndex == 12) {
                if (this.soundEnabled) this.player.noteOn37();
                logTiming("cLil2");
            }
            this.nextDelay = 140;
        }
    }

    private void initLilNoteSequence() {
        // Fixed tempo 245; the lesson ends in checkNoteE at index 89.
        this.tempo = 245.0f;
        String[] noteNames = new String[]{"a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "cLilfar", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil", "fLil", "e", "b", "e",
                "a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil", "fLil", "e", "b", "e"};
        this.noteNames = noteNames;
        this.noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < this.noteNames.length; i++) {
            if (i == 0) {
                this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
            }
            // Sharp ("Lil") notes are marked inactive.
            if (noteNames[i].contains("Lil")) {
                this.noteList.get(i).setActive(false);
            }
            // Extra gaps of 100 before the listed notes and 200 before index 5.
            if (i == 7 || i == 11 || i == 16 || i == 22 || i == 45 || i == 51 || i == 56 || i == 87) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 5) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }

    }

    private void handleDState() {
        // High D zone. chordDrill and intervalDrill accept only "d"; the shared list accepts "d"
        // or "dfar".
        this.highDPressed = true;
        if (this.chordDrill) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 24) {
                    if (this.soundEnabled) this.player.noteOn55();
                    logTiming("g3");
                } else if (this.noteIndex == 55 || this.noteIndex == 79) {
                    if (this.soundEnabled) {
                        this.player.noteOn55();
                        this.player.playC3();
                        logTiming("g3");
                        logTiming("c3");
                    }
                } else if (this.noteIndex == 100) {
                    this.tempo = 215;
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    loadMelodyThree();
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.intervalDrill) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 12 || this.noteIndex == 40) {
                    if (this.soundEnabled) this.player.noteOn38();
                    logTiming("d2");
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.allOfMe
                || this.bassDrill
                || this.fading
                || this.arpeggioDrill
                || this.auraLee
                || this.goodKing
                || this.myFifth
                || this.dynamicsDrill
                || this.accentDrill
                || this.auldLangSyne
                || this.aveMaria
                || this.awayInManger
                || this.brokenAngel
                || this.completed
                || this.chromaticDrill
                || this.happySong
                || this.harryPotter
                || this.hickoryDickory
                || this.mountainKing
                || this.laBamba
                || this.dottedDrill
                || this.ifIWereABoy
                || this.letHerGo
                || this.minuet
                || this.silentNight
                || this.merryChristmas
                || this.cadenceDrill
                || this.santaClaus
                || this.numb
                || this.youreBeautiful
                || this.echoDrill
                || this.callDrill
                || this.dynamicRampDrill
                ) {
            // Lessons in the shared list arrive here; numb ends at index 114 and echoDrill at 120.
            if (!this.noteNames[this.noteIndex].equals("d") && !this.noteNames[this.noteIndex].equals("dfar")) {
                restartRound();
            } else {
                advanceToNextNote();
                if (this.awayInManger) {
                    if (this.noteIndex == 30) {
                        if (this.soundEnabled) this.player.noteOn38();
                        logTiming("d2");
                    }
                }
                if (this.harryPotter) {
                    if (this.noteIndex == 23 || this.noteIndex == 58) {
                        if (this.soundEnabled) this.player.noteOn38();
                        logTiming("d2");
                    }
                }
                if (this.mountainKing) {
                    if (this.noteIndex == 61 || this.noteIndex == 63 || this.noteIndex == 76 || this.noteIndex == 87 || this.noteIndex == 100) {
                        if (this.soundEnabled) this.player.noteOn36();
                        logTiming("c2");
                    }
                }
                if (this.laBamba) {
                    if (this.noteIndex == 77) {
                        if (this.soundEnabled) this.player.noteOn38();
                        logTiming("d2");
                    }
                }
                if (this.numb
                        && (this.noteIndex == 4
                            || this.noteIndex == 64
                            || this.noteIndex == 80
                            || this.noteIndex == 89
                            || this.noteIndex == 99
                            || this.noteIndex == 109)) {
                    if (this.soundEnabled) {
                        this.player.playD2();
                        this.player.playC3();
                        logTiming("d2");
                        logTiming("c3");
                    }
                } else if (this.noteIndex == 114) {
                    showResults();
                }
                if (this.echoDrill
                        && (this.noteIndex == 25
                            || this.noteIndex == 48
                            || this.noteIndex == 64
                            || this.noteIndex == 92)) {
                    if (this.soundEnabled) {
                        this.player.playD2();
                        this.player.playC3();
                        logTiming("d2");
                        logTiming("c3");
                    }
                } else if (this.noteIndex == 120) {
                    showResults();
                }
                if (this.dynamicRampDrill) {
                    if (this.noteIndex == 17
                            || this.noteIndex == 46
                            || this.noteIndex == 63
                            || this.noteIndex == 75
                            || this.noteIndex == 81
                            || this.noteIndex == 113
                            || this.noteIndex == 136
                            || this.noteIndex == 153
                            || this.noteIndex == 165
                            || this.noteIndex == 171
                            ) {
                        if (this.soundEnabled) {
                            this.player.playD2();
                            this.player.playC3();
                            logTiming("d2");
                            logTiming("c3");
                        }
                    }
                }
                this.nextDelay = 140;
            }
        } else if (this.careless) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 16 || this.noteIndex == 56) {
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                        logTiming("d2");
                    }
                } else if (this.noteIndex == 172) {
                    showResults();
                } else if (this.noteIndex == 119) {
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                        this.player.playC3();
                        logTiming("d2");
                        logTiming("c3");
                    }
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.happyBirthday) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 39
                        || this.noteIndex == 28
                        || this.noteIndex == 34) {
                    if (this.soundEnabled) this.player.noteOn38();
                    logTiming("d2");
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.furElise) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 78) {
                    if (this.soundEnabled) this.player.noteOn38();
                    logTiming("d2");
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.cantHelpFalling) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                // cantHelpFalling ends at index 59.
                if (this.noteIndex == 59) {
                    showResults();
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        }
    }

    private void initNoteSequence(boolean isRearrangeOnly) {
        // On the second pass the C handler has set 235 or 240, and this guard keeps it.
        if (!this.hasCarryOver) {
            this.tempo = 195.0f;
        }
        String[] noteNames = new String[]{"c", "c", "c", "g", "f", "e", "e", "e", "d", "c", "c", "c", "g", "f", "e", "e", "e", "c"};
        this.noteNames = noteNames;
        this.noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < this.noteNames.length; i++) {

            // isRearrangeOnly is true on the second pass, when c, d and e notes get random
            // columns.
            if (isRearrangeOnly) {
                if (i == 0) {
                    this.noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
                } else {
                    this.noteList.add(new LessonNote(randomNoteToX(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
                }
            } else {
                if (i == 0) {
                    this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
                } else {
                    this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
                }
            }
            // Index 8 gets only 10 extra; index 17 gets 200.
            if (i == 8) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 10);
            }
            if (i == 17) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }

    private void handleDLilState() {
        // High D-sharp zone. Only auldLangSyne uses the first branch; every other lesson accepts
        // "dLil" or "dLilfar" in the second.
        this.highDSharpPressed = true;
        if (!this.chordDrill
                && !this.fading
                && !this.arpeggioDrill
                && !this.intervalDrill
                && !this.allOfMe
                && !this.bassDrill
                && !this.auraLee
                && !this.careless
                && !this.goodKing
                && !this.happyBirthday
                && !this.myFifth
                && !this.dynamicsDrill
                && !this.accentDrill
                && !this.furElise
                && !this.aveMaria
                && !this.awayInManger
                && !this.brokenAngel
                && !this.cantHelpFalling
                && !this.completed
                && !this.chromaticDrill
                && !this.happySong
                && !this.harryPotter
                && !this.hickoryDickory
                && !this.mountainKing
                && !this.laBamba
                && !this.dottedDrill
                && !this.ifIWereABoy
                && !this.letHerGo
                && !this.minuet
                && !this.silentNight
                && !this.merryChristmas
                && !this.cadenceDrill
                && !this.santaClaus
                && !this.numb
                && !this.youreBeautiful
                && !this.echoDrill
                && !this.callDrill
                && !this.dynamicRampDrill
        ) {
            // Index 60 ends the 60-note table: part two loads on slotN2.
            if (this.auldLangSyne) {
                if (this.noteNames[this.noteIndex].equals("dLil")) {
                    advanceToNextNote();
                    if (this.noteIndex == 2 || this.noteIndex == 11) {
                        if (this.soundEnabled) {
                            this.player.noteOn55();
                            this.player.noteOn56();
                            this.player.playC3();
                            logTiming("g3");
                            logTiming("e3");
                            logTiming("c3");
                        }
                    } else if (this.noteIndex == 60) {
                        if (!this.hasCarryOver) {
                            this.tempo = 255.0f;
                            enterPractice();
                            if (this.currentKeyRange != SlotHolder.slotN2) {
                                this.animate = true;

                                if (this.currentKeyRange == SlotHolder.slotL2 || this.currentKeyRange == SlotHolder.slotM2) {
                                    this.noteOffset = 0;
                                } else if (this.currentKeyRange == SlotHolder.slotO2 || this.currentKeyRange == SlotHolder.slotP2 || this.currentKeyRange == SlotHolder.slotQ2) {
                                    this.noteOffset = -800;
                                }
                            }
                            // This 230 replaces the 255 set above, so part two runs at 230.
                            this.tempo = 230.0f;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            loadTrackThree();
                        } else {
                            showResults();
                        }
                    }
                    this.nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (this.noteNames[this.noteIndex].equals("dLil") || this.noteNames[this.noteIndex].equals("dLilfar")) {
            // youreBeautiful adds dLil3 at the listed indices.
            advanceToNextNote();
            if (this.youreBeautiful) {
                if (this.noteIndex == 4
                        || this.noteIndex == 6
                        || this.noteIndex == 8
                        || this.noteIndex == 12
                        || this.noteIndex == 16
                        || this.noteIndex == 18
                        || this.noteIndex == 22
                        || this.noteIndex == 26
                        || this.noteIndex == 42
                        || this.noteIndex == 52
                        || this.noteIndex == 59
                        || this.noteIndex == 62
                        || this.noteIndex == 69
                        || this.noteIndex == 75
                        || this.noteIndex == 80
                        || this.noteIndex == 86
                        || this.noteIndex == 90) {
                    if (this.soundEnabled) this.player.noteOn51();
                    logTiming("dLil3");
                }
            }
            // A general end test: playing the last entry with this key makes noteIndex equal the
            // table length.
            if (this.noteIndex == this.noteNames.length) {
                showResults();
            }
            this.nextDelay = 140;
        } else {
            restartRound();
        }
    }

    private void initLilFarNoteSequence() {
        // Fixed tempo 197; the lesson ends in checkNoteE at index 90.
        this.tempo = 197.0f;
        String[] noteNames = new String[]{"e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "a", "b", "cLilfar", "dLilfar", "efar", "e", "e", "e",
                "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "cLilfar", "dLilfar", "efar", "efar", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "cLil", "b", "cLilfar", "dLilfar", "efar", "e",
                "fLil", "fLil", "b", "b",
                "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "dLil", "e", "fLil", "gLil", "fLil", "e"};
        this.noteNames = noteNames;
        this.noteList = new ArrayList<>(noteNames.length);


        for (int i = 0; i < this.noteNames.length; i++) {
            if (i == 0) {
                this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
            }
            // Sharp ("Lil") notes are marked inactive.
            if (noteNames[i].contains("Lil")) {
                this.noteList.get(i).setActive(false);
            }
            // Extra gaps of 100, 200 or 280 before the listed notes.
            if (i == 6 || i == 9 || i == 12 || i == 13 || i == 18 || i == 30 || i == 33 || i == 36 || i == 42 || i == 68 || i == 76 || i == 79 || i == 83) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 24 || i == 55 || i == 62 || i == 86) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            if (i == 20 || i == 50 || i == 48 || i == 44 || i == 64 || i == 69) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }

    }

    public int noteToXOffset(String note) {
        // x of a note column by name; draw uses it for the marker and for the wrong-key pointer.
        // Names without "far" are the lower columns; "cfar", "dfar", "efar", "cLilfar" and
        // "dLilfar" are the upper ones.
        if (note.equals("c")) {
            return -4;
        } else if (note.equals("d")) {
            return 83;
        } else if (note.equals("e")) {
            return 168;
        } else if (note.equals("f")) {
            return 232;
        } else if (note.equals("g")) {
            return 318;
        } else if (note.equals("a")) {
            return 407;
        } else if (note.equals("b")) {
            return 493;
        } else if (note.equals("cLil")) {
            return 47;
        } else if (note.equals("dLil")) {
            return 138;
        } else if (note.equals("fLil")) {
            return 283;
        } else if (note.equals("gLil")) {
            return 374;
        } else if (note.equals("aLil")) {
            return 464;
        } else if (note.equals("cfar")) {
            return 564;
        } else if (note.equals("dfar")) {
            return 643;
        } else if (note.equals("efar")) {
            return 725;
        } else if (note.equals("cLilfar")) {
            return 607;
        } else if (note.equals("dLilfar")) {
            return 699;
        } else {
            // Any name not listed gets -4, the same column as "c".
            return -4;
        }
    }

    public int noteToXForKey(String note, int i) {
        // Like noteToXOffset, but for some lessons a plain name moves to an upper column at listed
        // indices; i is the note's index in the table. Only x changes, and noteNames keeps the
        // plain name. Example: furElise index 7 is "c" and gets 564, the "cfar" column.
        if (note.equals("c")) {
            if ((this.happyBirthday && (i == 14 || i == 39)) || (this.dynamicsDrill && (i == 4 || i == 8))) {
                return 564;
            } else if (this.auldLangSyne && (i == 14 || i == 15 || i == 30 || i == 38 || i == 43 || i == 44)) {
                // auldLangSyne uses 545 for its high c instead of 564.
                return 545;
            } else {
                if (this.furElise) {
                    if (i == 7
                            || i == 16
                            || i == 25
                            || i == 32
                            || i == 42
                            || i == 51
                            || i == 60
                            || i == 71
                            || i == 81
                            || i == 114
                            || i == 130
                            || i == 123
                            || i == 84
                            || i == 105
                            || i == 67) {
                        return 564;
                    }
                }

                if (this.allOfMe) {
                    if (i == 2
                            || i == 3
                            || i == 4
                            || i == 5
                            || i == 6
                            || i == 7
                            || i == 12
                            || i == 13
                            || i == 16
                            || i == 17
                            || i == 22
                            || i == 23
                            || i == 25
                            || i == 28
                            || i == 31
                            || i == 35
                            || i == 36
                            || i == 37
                            || i == 38
                            || i == 39
                            || i == 44
                            || i == 45
                            || i == 48
                            || i == 49
                            || i == 54
                            || i == 55
                            || i == 57
                            || i == 60
                            || i == 63
                            || i == 70
                            || i == 82
                            || i == 83
                            || i == 87
                            || i == 89
                            || i == 91
                            || i == 94
                            || i == 95
                            || i == 96
                            || i == 103
                            || i == 104
                            || i == 111
                            || i == 112
                            || i == 114
                            || i == 116
                            || i == 119
                            || i == 120
                            || i == 121
                            || i == 128
                            || i == 129
                            || i == 135
                            || i == 142
                            || i == 143
                            || i == 145
                            || i == 152
                            || i == 153
                            || i == 154) {
                        return 564;
                    } else {
                        return -4;
                    }
                }

                // Lessons without an override get the lower column.
                return -4;
            }
        } else if (note.equals("d")) {
            if (this.furElise) {
                if (i == 6
                        || i == 24
                        || i == 41
                        || i == 59
                        || i == 72
                        || i == 77
                        || i == 80
                        || i == 83
                        || i == 104) {
                    return 643;
                }
            }
            if (this.dynamicsDrill) {
                if (i == 5 || i == 6 || i == 7) {
                    return 643;
                }
            }
            return 83;
        } else if (note.equals("e")) {
            if (this.furElise) {
                if (i == 0
                        || i == 2
                        || i == 4
                        || i == 18
                        || i == 20
                        || i == 22
                        || i == 35
                        || i == 37
                        || i == 39
                        || i == 53
                        || i == 55
                        || i == 57
                        || i == 73
                        || i == 76
                        || i == 79
                        || i == 87
                        || i == 88
                        || i == 89
                        || i == 90
                        || i == 92
                        || i == 94
                        || i == 96
                        || i == 98
                        || i == 100
                        || i == 102
                        || i == 116
                        || i == 118
                        || i == 120) {
                    return 725;
                }
            }
            if (this.accentDrill) {
                if (i == 5
                        || i == 16
                        || i == 17
                        || i == 58
                        || i == 59) {
                    return 725;
                }
            }
            return 168;
        } else if (note.equals("f")) {
            return 232;
        } else if (note.equals("g")) {
            return 318;
        } else if (note.equals("a")) {
            return 407;
        } else if (note.equals("b")) {
            return 493;
        } else if (note.equals("cLil")) {
            if ((this.accentDrill && (i == 4 || i == 10 || i == 15 || i == 18 || i == 46 || i == 52 || i == 57 || i == 60)) || (this.allOfMe && (i == 15 || i == 24 || i == 27 || i == 47 || i == 56 || i == 59 || i == 65 || i == 69 || i == 81 || i == 136 || i == 146))) {
                return 607;
            } else {
                return 47;
            }
        } else if (note.equals("dLil")) {
            if (this.accentDrill) {
                if (i == 3
                        || i == 9
                        || i == 14
                        || i == 30
                        || i == 34
                        || i == 45
                        || i == 51
                        || i == 56) {
                    return 699;
                }
            }
            if (this.furElise) {
                if (i == 1
                        || i == 19
                        || i == 21
                        || i == 36
                        || i == 38
                        || i == 54
                        || i == 56
                        || i == 91
                        || i == 93
                        || i == 95
                        || i == 97
                        || i == 99
                        || i == 101
                        || i == 117
                        || i == 119
                        || i == 122) {
                    return 697;
                }
            }
            if (this.allOfMe) {
                if (i == 14
                        || i == 46
                        || i == 68
                        || i == 80
                        || i == 88
                        || i == 113
                        || i == 137
                        || i == 141
                        || i == 147
                        || i == 151) {
                    return 699;
                }
            }

            return 138;
        } else if (note.equals("fLil")) {
            return 283;
        } else if (note.equals("gLil")) {
            return 374;
        } else if (note.equals("aLil")) {
            return 464;
        } else {
            return -4;
        }
    }

    public int randomNoteToX(String note) {
        // For c, d, e, cLil and dLil, nextInt(2) picks the lower or upper column with equal odds;
        // the other names have a single column. A new Random is created on every call.
        Random random = new Random();
        if (note.equals("c")) {
            // Example: "c" gives -4 or 564, the x values noteToXOffset returns for "c" and "cfar".
            return random.nextInt(2) == 0 ? -4 : 564;
        } else if (note.equals("d")) {
            return random.nextInt(2) == 0 ? 83 : 643;
        } else if (note.equals("e")) {
            return random.nextInt(2) == 0 ? 168 : 725;
        } else if (note.equals("f")) {
            return 232;
        } else if (note.equals("g")) {
            return 318;
        } else if (note.equals("a")) {
            return 407;
        } else if (note.equals("b")) {
            return 493;
        } else if (note.equals("cLil")) {
            return random.nextInt(2) == 0 ? 47 : 607;
        } else if (note.equals("dLil")) {
            return random.nextInt(2) == 0 ? 138 : 699;
        } else if (note.equals("fLil")) {
            return 283;
        } else if (note.equals("gLil")) {
            return 374;
        } else if (note.equals("aLil")) {
            return 464;
        } else {
            return -4;
        }
    }

    /**
     * The screen is left: closes the synthesizer. Expects the player to have been set; unlike
     * stop, this method does not check it for null.
     */
    @Override
    public void reset() {
        this.player.releaseAll();
    }

    /** The host pauses: the sounding keys stop and the pause panel shows (updateScoreDisplay). */
    @Override
    public void stop() {
        if (this.player != null) {
            this.player.playAllKeys();
        }
        updateScoreDisplay();
    }

    @Override public void start() {}



    /**
     * Draws back to front: background, keyboard and range image, the sliding highlight, pressed
     * keys, the range slider, score and progress bar, and the record control. Then it draws either
     * the pause panel, which returns early, or the title, countdown, results and falling notes.
     */
    @Override
    public void draw(float deltaTime) {
        Graphics g = host.getGraphics();
        g.drawImage(SlotHolder.background, 0, 0);
        g.drawImage(SlotHolder.keyboard, 0, 190);
        g.drawImage(currentKeyRange, 15, 442);
        // The moving highlight shows only while one of the range moves is running, at x
        // noteOffset.
        if (animate || gameOver || pressed || animating || returning) {
            g.drawImage(SlotHolder.movingHighlight, noteOffset, 190);
        } if (cSharpPressed) {
            // Pressed keys use the marked image after a correct press (fadeFlag) and the pressed
            // image otherwise.
            g.drawImage(fadeFlag ? SlotHolder.blackKeyMarked : SlotHolder.blackKeyPressed, 53, 132);
        } if (dSharpPressed) {
            g.drawImage(fadeFlag ? SlotHolder.blackKeyMarked : SlotHolder.blackKeyPressed, 146, 132);
        } if (fSharpPressed) {
            g.drawImage(fadeFlag ? SlotHolder.blackKeyMarked : SlotHolder.blackKeyPressed, 289, 132);
        } if (gSharpPressed) {
            g.drawImage(fadeFlag ? SlotHolder.blackKeyMarked : SlotHolder.blackKeyPressed, 378, 132);
        } if (aSharpPressed) {
            g.drawImage(fadeFlag ? SlotHolder.blackKeyMarked : SlotHolder.blackKeyPressed, 469, 132);
        } if (highCSharpPressed) {
            g.drawImage(fadeFlag ? SlotHolder.blackKeyMarked : SlotHolder.blackKeyPressed, 612, 132);
        } if (highDSharpPressed) {
            g.drawImage(fadeFlag ? SlotHolder.blackKeyMarked : SlotHolder.blackKeyPressed, 707, 132);
        } if (cPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyCMarked : SlotHolder.keyCPressed, 0, 130);
        }
        if (dPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyDMarked : SlotHolder.keyDPressed, 81, 130);
        }
        if (ePressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyEMarked : SlotHolder.keyEPressed, 161, 130);
        }
        if (fPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyFMarked : SlotHolder.keyFPressed, 242, 130);
        }
        if (gPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyGMarked : SlotHolder.keyGPressed, 320, 130);
        }
        if (aPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyAMarked : SlotHolder.keyAPressed, 401, 130);
        }
        if (bPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyBMarked : SlotHolder.keyBPressed, 481, 130);
        }
        if (highCPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyCMarked : SlotHolder.keyHighCPressed, 562, 130);
        }
        if (highDPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyDMarked : SlotHolder.keyHighDPressed, 640, 130);
        }
        if (highEPressed) {
            g.drawImage(fadeFlag ? SlotHolder.keyEMarked : SlotHolder.keyHighEPressed, 720, 130);
        }
        // The knob position follows the set cursorStep flag, from 283 for step 1 to 475 for step
        // 6.
        g.drawImage(SlotHolder.sliderBar, 193, 188);  if (cursorStep1) {
            g.drawImage(SlotHolder.sliderKnob, 283, 190);
        } else if (cursorStep2) {
            g.drawImage(SlotHolder.sliderKnob, 307, 190);
        } else if (cursorStep3) {
            g.drawImage(SlotHolder.sliderKnob, 342, 190);
        } else if (cursorStep4) {
            g.drawImage(SlotHolder.sliderKnob, 388, 190);
        } else if (cursorStep5) {
            g.drawImage(SlotHolder.sliderKnob, 434, 190);
        } else if (cursorStep6) {
            g.drawImage(SlotHolder.sliderKnob, 475, 190);
        }
        // The score beside the icon is notes played minus misses, clamped at 0.
        g.drawScaledImage(SlotHolder.correctIcon,   2 , 124, 0, 0,  120, 95, 63 , 50); {
            g.drawLabel((savedIndex + noteIndex - missedCount < 0 ? 0 : savedIndex + noteIndex - missedCount) + "", 68, 160, 35, -1);
        } // progress bar
        // Progress bar, 800 wide when full. Results in modeCascade or modeSpin show it full;
        // during a second part it counts savedIndex + noteIndex. Example: 47 of 94 gives 47 × 800
        // / 94 = 400.
        if ((lessonMode == 2) && (accentColor == SlotHolder.modeCascade || accentColor == SlotHolder.modeSpin)) {
            g.fillRect(0, 174, maxScore*800/maxScore, 11, Color.parseColor("#70e2fe"));
        } else if (hasCarryOver) {
            g.fillRect(0, 174, (savedIndex + noteIndex) * 800/maxScore, 11, Color.parseColor("#70e2fe"));
        } else {
            g.fillRect(0, 174, noteIndex*800/maxScore, 11, Color.parseColor("#70e2fe"));
        } if (bannerPending ||  gameFinished ||  interstitialPending) {
            // While any recording flag is set, the blinking frame, the elapsed text from
            // PianoRecordingService when present, and the recording caption replace the record
            // button.
            g.drawImage(currentFrame, 607, 122); String elapsed = PianoRecordingService.elapsedText; if (elapsed != null) { g.drawLabel(elapsed,  424, 148, 18, Color.GREEN); } g.drawLabel(AppContext.context.getString(R.string.call_rec_caps)+"...",  385, 176, 23,-1);
        } else {
            g.drawImage(SlotHolder.recordButton, 607, 127);
        } if (bonusVisible && !bonusRunning) {
            g.drawImage(SlotHolder.resultDialog, 130, 43); // background for lesson completion
            g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
            g.fillRect(130, 105, 437, 4,Color.BLUE);
            // Caption x and size depend on the lesson group; the panel shows live counts from
            // savedIndex, noteIndex and missedCount.
            if (intervalDrill || dynamicsDrill || accentDrill || letHerGo || chordDrill || echoDrill ) {
                g.drawCaption(songTitle,  203, 85, 23, Color.YELLOW);
            } else if (allOfMe  ||bassDrill || arpeggioDrill || chromaticDrill || happySong || harryPotter || hickoryDickory || ifIWereABoy || minuet ||  silentNight || brokenAngel) {
                g.drawCaption(songTitle, 213, 85, 23, -256);
            } else if (cantHelpFalling || completed || dottedDrill || merryChristmas || cadenceDrill || santaClaus || dynamicRampDrill || youreBeautiful || mountainKing) {
                g.drawCaption(songTitle, 200, 85, 22, Color.YELLOW);
            } else {
                g.drawCaption(songTitle, 250, 85, 30, Color.YELLOW);
            } g.drawLabel(AppContext.correctLabel + " :", 150, 180, 38, Color.WHITE);
            g.drawLabel((AppContext.wrongLabel) + " :", 150, 300, 38, Color.WHITE);
            g.drawScaledImage(SlotHolder.correctIcon,   400 , 130, 0, 0,  120, 95, 94 , 75);
            g.drawRegion(SlotHolder.wrongIcon, 420, 260, 0, 0, 85, 82, 65, 63);
            g.drawLabel((savedIndex + noteIndex - missedCount < 0 ? 0 : savedIndex + noteIndex - missedCount) + "", 490, 180, 36, Color.YELLOW);

            g.drawLabel(missedCount + "", 490, 300, 36, Color.YELLOW);
            g.drawImage(SlotHolder.backButton, 190,390);
            g.drawImage(SlotHolder.replayButton, 305,390);
            g.drawImage(SlotHolder.nextButton, 420,390);
            // Returning here hides everything else, including the notes, while the panel is up.
            return;
        } if (lessonMode != 2 && !countingDown) {
            // The corner pause button shows only during play and outside the start countdown.
            g.drawImage(SlotHolder.cornerButton, 736, 121);
        }
        // bonusSprite is shared by the resume timer and the start countdown.
        if (bonusRunning) {
            g.drawImage(bonusSprite, 300, 100);
        }
        if (countingDown){
            g.drawImage(bonusSprite, 300, 100);
        }
        // The title slide; x comes from targetHeight and y from bottomLimit, with size and offset
        // chosen per lesson group.
        if (drawing) {
            if (intervalDrill || dynamicsDrill || accentDrill || letHerGo || chordDrill || echoDrill) {
                g.drawLabel(songTitle, (targetHeight - 120), bottomLimit, 40, textColor);
            } else if (allOfMe  ||bassDrill || arpeggioDrill || chromaticDrill || happySong || harryPotter || hickoryDickory || ifIWereABoy || minuet ||  silentNight) {
                g.drawLabel(songTitle, targetHeight-100, bottomLimit, 38, textColor);
            } else if (cantHelpFalling || completed || brokenAngel || dottedDrill || merryChristmas || cadenceDrill || santaClaus || dynamicRampDrill || youreBeautiful || mountainKing) {
                g.drawLabel(songTitle, (targetHeight - 120), bottomLimit, 32, textColor);
            } else {
                g.drawLabel(songTitle, targetHeight + 20, bottomLimit, 40, textColor);
            }
        } else if (holdingKey) {
            // After the countdown: the message, and on results the result dialog with bestScore -
            // currentScore and currentScore, the values stored by showResults or endLesson.
            g.drawText(message, targetHeight, bottomLimit, messageSize, textColor, alphaA); if (lessonMode==2) {
                g.drawImage(SlotHolder.resultDialog, 130, 43);
                g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                g.fillRect(130, 105, 437, 4,Color.BLUE);
                if (intervalDrill || dynamicsDrill || accentDrill || letHerGo || chordDrill || echoDrill) {
                    g.drawCaption(songTitle,  200, 85, 25, Color.YELLOW);
                } else if (allOfMe  ||bassDrill || arpeggioDrill || chromaticDrill || happySong || harryPotter || hickoryDickory || ifIWereABoy || minuet ||  silentNight) {
                    g.drawCaption(songTitle, 213, 85, 23, -256);
                } else if (cantHelpFalling || completed || brokenAngel || dottedDrill || merryChristmas || cadenceDrill || santaClaus || dynamicRampDrill || youreBeautiful || mountainKing) {
                    g.drawCaption(songTitle, 200, 85, 22, Color.YELLOW);
                } else {
                    g.drawCaption(songTitle, 250, 85, 30, Color.YELLOW);
                }
                g.drawLabel(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                g.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);
                g.drawScaledImage(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                g.drawScaledImage(SlotHolder.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);
                g.drawLabel(bestScore - currentScore < 0 ? 0 + "" : bestScore - currentScore + "", 480, 280, 36, Color.YELLOW);
                g.drawLabel(currentScore + "", 480, 360, 36, Color.YELLOW);
                // The results sparkles and drifting sprites are skipped after endLesson, because
                // endLesson sets adShown.
                if (!adShown) {
                    g.drawScaledImage(SlotHolder.sparkle, iconBaseX + 20, cursorStep, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(SlotHolder.sparkle, iconBaseX - 15, cursorStep + 20, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(SlotHolder.sparkle, iconBaseX + 50, cursorStep + 20, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(SlotHolder.sparkle, iconBaseX + 20, cursorStep + 40, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawImageAlpha(highlightSprite, gridLeft, gridRight, colorR);
                    g.drawImageAlpha(ghostSprite, gridLeft - 110, gridRight + 80, colorR);
                    g.drawImageAlpha(cursorSprite, cursorX, cursorY, colorG);
                }
                // The button layout matches the touch bands in processTouchEvents: two buttons for
                // modeStandard, three otherwise.
                if (accentColor == SlotHolder.modeStandard) {   g.drawImage(SlotHolder.replayButton, 240,390); g.drawImage(SlotHolder.exitButton, 370, 390); } else {
                    g.drawImage(SlotHolder.replayButton, 175,390); g.drawImage(SlotHolder.nextButton, 305,390); g.drawImage(SlotHolder.exitButton, 435, 390);
                }
            }
            // Falling notes are drawn only during play, each at its own x (kind) and y; "Lil"
            // notes, which the loaders mark inactive, get the black marker.
            g.drawImageAlpha(accentColor, resultOffset, bounceOffset, alphaB); if (lessonMode == 1) {
                for (int i = 0; i < noteList.size(); i++) {
                    if (noteList.get(i).active) {
                        g.drawImage(SlotHolder.whiteNoteMarker, noteList.get(i).kind, noteList.get(i).positionY);
                    } else {
                        g.drawImage(SlotHolder.blackNoteMarker, noteList.get(i).kind, noteList.get(i).positionY);
                    }
                }
                // Correct feedback after a matched press, wrong feedback and the expected-key
                // pointer after a mismatch.
                if (fadeFlag) {
                    // Feedback icons are only drawn when AppContext.showFeedbackIcons is set; the
                    // sparkles are drawn regardless.
                    if (AppContext.showFeedbackIcons) { g.drawImageAlpha(SlotHolder.correctIcon, hintX, hintY,alpha); }
                    g.drawScaledImage(SlotHolder.sparkle, iconBaseX + 20, cursorStep, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(SlotHolder.sparkle, iconBaseX -10, cursorStep + 20, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(SlotHolder.sparkle, iconBaseX + 50, cursorStep + 20, 0,0, 42, 42, cursorOffset, cursorOffset);
                    g.drawScaledImage(SlotHolder.sparkle, iconBaseX + 20, cursorStep + 40, 0,0, 42, 42, cursorOffset, cursorOffset);
                } else if (bonusStarted){
                    if (AppContext.showFeedbackIcons) {
                        g.drawImageAlpha(SlotHolder.wrongIcon, hintX, hintY, alpha);
                    } if (!noteList.get(noteIndex).active) {
                        // The pointer marks the expected note's column: inactive notes at x + 2, y
                        // 160, active notes at y 260. It reads noteList.get(noteIndex), so
                        // noteIndex must be a valid index while bonusStarted is set.
                        g.drawImage(SlotHolder.keyPointer, noteList.get(noteIndex).kind+2,160);
                    } else {
                        g.drawImage(SlotHolder.keyPointer, noteList.get(noteIndex).kind,260);
                    }
                }
            }
        }
    }
    private void clearState() {}

    @Override
    public void update(float deltaTime) {
        // If LoadingScreen's dialog is still showing, it is cancelled here on the first frame that
        // finds it.
        ProgressDialog progressDialog = LoadingScreen.progressDialog;
        if (progressDialog !=null && progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        } List<Layout.Bounds> buttons = host.getLayout().getButtons();
        // While the pause panel is up it takes all input, so processTouchEvents, and with it every
        // note, timer and animation, stops until updateBonus clears bonusVisible.
        if (!bonusVisible) {
            processTouchEvents(buttons, deltaTime);
        } else {
            handleTouches(buttons, deltaTime);
        }
    }
}
