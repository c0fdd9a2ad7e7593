package com.belrevex.realpianoteacher;

import android.app.Activity;

import app.piano.core.Game;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.PlayerControls;
import app.piano.core.ui.SongMenu;

import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen that scrolls the selected song's notes and checks each key press against the
 * expected note. The song is chosen once, in the constructor, from SongMenu.selectedSong.
 */
public class LessonScreen4 extends Updatable {
	/**
	 * These statics outlive any one screen, so the constructor resets most of them. beatInterval,
	 * recordingMode and the last-set tickInterval carry over from earlier screens.
	 */
	public static boolean lessonActive;
	public static boolean adShown;
	public static boolean resultsShown;
	public static boolean gameStart;
	public static boolean practiceMode;
	public static boolean recordingMode;
	public static float beatInterval = 0.45F;
	public static long lastKeyTime;
	public static int tickInterval;
	public static boolean retryRequested;
	public static boolean menuOpen;
	static long startTime;
	boolean notePressed;
	String[] noteNames;
	boolean keyReleased;
	List<LessonNote> noteList;
	boolean keyHeld;
	boolean showHints;
	boolean showLabels;
	boolean playbackActive;
	boolean metronomeOn;
	boolean loopEnabled;
	private boolean pauseRequested;
	private boolean resumeRequested;
	private int bestScore;
	private int currentScore;
	boolean touchActive;
	boolean dragActive;
	boolean scrolled;
	boolean resumed;
	boolean soundLoaded;
	boolean musicPlaying;
	boolean introShown;
	boolean countdownActive;
	boolean tutorialShown;
	/**
	 * Holds exactly frame1 and frame2, added in the constructor; currentFrame starts on frame1.
	 */
	ArrayList<Sized> frames = new ArrayList<>(2);
	private Sized currentFrame = SlotHolder.frame1;
	int frameIndex = 0;
	float scrollOffset = 0.0F;
	/**
	 * Stays 149 if no song title matches below.
	 */
	private int maxScore = 149;
	private String songTitle = "";
	private String message = "";
	private float textSize = 30.0F;
	private int textColor = -16777216;
	private float noteSpeed = 210.0F;
	int comboCount = 0;
	boolean voiceEnabled = true;
	PlayerControls controls;
	Activity activity;
	RecordingDatabase diff;
	StringBuilder keyBuffer;
	PianoSoundPlayer layout;
	float elapsedTime;
	private boolean animationStarted;
	private int animationFrame;
	private int animationTick;
	private int keyboardOffset;
	private boolean countdownStarted;
	private boolean countdownFinished;
	private boolean waitingForInput;
	private boolean showNoteNames;
	private boolean rewinding;
	private boolean fastForward;
	private boolean resultsSaved;
	boolean leftHandActive;
	boolean rightHandActive;
	boolean bothHands;
	boolean autoScroll;
	boolean loopSection;
	boolean slowMode;
	private boolean keyboardShifted;
	private Sized keyboardSkin;
	private int hintX;
	private int hintY;
	private int hintWidth;
	private int hintHeight;
	private int messageX;
	private int messageY;
	private int messageSize;
	private boolean messageVisible;
	private int highlightLevel;
	private int hintAlpha;
	private Sized hintImage;
	private boolean hintDismissed;
	private boolean tutorialDone;
	private int resultOffset;
	private int resultPanelY;
	private int noteIndex;
	private int missedCount;
	private int savedIndex;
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
	private Sized badgeSprite;
	private int badgeAlpha;
	private int panelAlpha;
	private int panelX;
	private int panelWidth;
	private int buttonX;
	private int buttonWidth;
	Sized arrowSprite;
	Sized leftMarker;
	Sized rightMarker;
	Random rand;
	private int speedLevel;
	private boolean santaClaus;
	private boolean numb;
	private boolean youreBeautiful;
	private boolean echoDrill;
	private boolean callDrill;
	private boolean dynamicRampDrill;

	/**
	 * The game object must be both a PlayerControls and an Activity, or one of the casts below
	 * throws ClassCastException.
	 */
	public LessonScreen4(Game game) {
		super(game);
		controls = (PlayerControls) game;
		Activity activity = this.activity = (Activity) game;
		diff = new RecordingDatabase(activity);
		keyBuffer = new StringBuilder();
		layout = new PianoSoundPlayer(this.activity);
		// These statics must be cleared here because values left by a previous lesson screen would
		// otherwise leak into this one.
		startTime = 0L;
		elapsedTime = 0.0F;
		gameStart = false;
		practiceMode = false;
		resultsShown = false;
		retryRequested = false;
		animationStarted = false;
		animationFrame = 0;
		animationTick = 0;
		keyboardOffset = 0;
		countdownStarted = false;
		countdownFinished = false;
		lessonActive = true;
		waitingForInput = false;
		showNoteNames = true;
		rewinding = false;
		fastForward = false;
		resultsSaved = false;
		adShown = false;
		menuOpen = false;
		frames.add(SlotHolder.frame1);
		frames.add(SlotHolder.frame2);
		leftHandActive = false;
		rightHandActive = false;
		bothHands = false;
		autoScroll = true;
		loopSection = false;
		slowMode = false;
		keyboardShifted = false;
		this.keyboardSkin = SlotHolder.keyboardSkin4;
		controls.loadInterstitial();
		hintX = 260;
		hintY = 280;
		hintWidth = 450;
		hintHeight = 300;
		messageX = -100;
		messageY = 250;
		messageSize = 42;
		messageVisible = false;
		highlightLevel = 140;
		hintAlpha = 255;
		hintImage = SlotHolder.hint;
		hintDismissed = false;
		tutorialDone = false;
		resultOffset = 900;
		resultPanelY = 600;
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
		badgeSprite = SlotHolder.badge;
		badgeAlpha = 255;
		panelAlpha = 255;
		panelX = 320;
		panelWidth = 480;
		buttonX = 300;
		buttonWidth = 480;
		arrowSprite = SlotHolder.arrow;
		rightMarker = leftMarker = SlotHolder.marker;
		rand = new Random();
		this.speedLevel = 1;
		tickInterval = 1;
		// The first match wins. The early titles need an exact match, while the later ones match
		// on a substring. If nothing matches, noteNames and noteList stay null and the default
		// maxScore of 149 applies.
		if ((songTitle = SongMenu.selectedSong).equals("Jingle Bells")) {
			maxScore = 149;
			chordDrill = true;
			loadJingleBells();
		} else if (SongMenu.selectedSong.equals("Ode To Joy")) {
			maxScore = 94;
			fading = true;
			loadOdeToJoy();
		} else if (SongMenu.selectedSong.equals("Brother John")) {
			maxScore = 56;
			arpeggioDrill = true;
			loadBrotherJohn(false);
		} else if (SongMenu.selectedSong.equals("Twinkle Twinkle Little Star")) {
			maxScore = 84;
			intervalDrill = true;
			loadTwinkle();
		} else if (SongMenu.selectedSong.equals("All of Me - John Legend")) {
			maxScore = 156;
			allOfMe = true;
			loadAllOfMe();
		} else if (SongMenu.selectedSong.equals("Mexican Hat Dance")) {
			maxScore = 38;
			bassDrill = true;
			loadMexicanHatDance();
		} else if (SongMenu.selectedSong.equals("Aura Lee")) {
			maxScore = 48;
			auraLee = true;
			loadAuraLee(false);
		} else if (SongMenu.selectedSong.equals("Careless Whisper")) {
			maxScore = 172;
			careless = true;
			loadCarelessWhisper();
		} else if (SongMenu.selectedSong.equals("Good King")) {
			maxScore = 52;
			goodKing = true;
			loadGoodKing(false);
		} else if (SongMenu.selectedSong.equals("Happy Birthday")) {
			maxScore = 100;
			happyBirthday = true;
			loadHappyBirthday();
		} else if (SongMenu.selectedSong.equals("My Fifth")) {
			maxScore = 36;
			myFifth = true;
			loadMyFifth(false);
		} else if (SongMenu.selectedSong.equals("What a Wonderful World")) {
			maxScore = 84;
			dynamicsDrill = true;
			loadWonderfulWorld();
		} else if (SongMenu.selectedSong.equals("And I Love Her - The Beatles")) {
			maxScore = 138;
			accentDrill = true;
			loadAndILoveHer();
			// The keyboard skin decides the shift. keyboardSkin5 leaves the keyboard unshifted.
			// Skins 1 to 4 shift with offset 0, skin 6 shifts with offset -800, and any other skin
			// shifts but keeps the offset of 0 set above.
			loadKeyboardSkin();
			Sized skin = this.keyboardSkin;
			if (skin != SlotHolder.keyboardSkin5) {
				keyboardShifted = true;
				if (skin != SlotHolder.keyboardSkin1 && skin != SlotHolder.keyboardSkin2 && skin != SlotHolder.keyboardSkin3 && skin != SlotHolder.keyboardSkin4) {
					if (skin == SlotHolder.keyboardSkin6) {
						keyboardOffset = -800;
					}
				} else {
					keyboardOffset = 0;
				}
			}
		} else if (SongMenu.selectedSong.equals("Auld Lang Syne")) {
			maxScore = 120;
			auldLangSyne = true;
			loadAuldLangSyne();
		} else if (SongMenu.selectedSong.equals("Fur Elise - Beethoven")) {
			maxScore = 133;
			furElise = true;
			loadFurElise();
		} else if (SongMenu.selectedSong.equals("Ave Maria")) {
			maxScore = 51;
			aveMaria = true;
			loadAveMaria();
		} else if (SongMenu.selectedSong.equals("Away in a Manger")) {
			maxScore = 56;
			awayInManger = true;
			loadAwayInManger();
		} else if (SongMenu.selectedSong.contains("Broken Angel")) {
			maxScore = 97;
			brokenAngel = true;
			loadBrokenAngel();
		} else if (SongMenu.selectedSong.contains("Can't Help Falling")) {
			maxScore = 59;
			cantHelpFalling = true;
			loadCantHelpFalling();
		} else if (SongMenu.selectedSong.contains("Every Breath You Take")) {
			maxScore = 108;
			completed = true;
			loadEveryBreath();
		} else if (SongMenu.selectedSong.contains("Faded - Alan")) {
			maxScore = 86;
			chromaticDrill = true;
			loadFaded();
			loadKeyboardSkin();
			Sized skin = this.keyboardSkin;
			if (skin != SlotHolder.keyboardSkin5) {
				keyboardShifted = true;
				if (skin != SlotHolder.keyboardSkin1 && skin != SlotHolder.keyboardSkin2 && skin != SlotHolder.keyboardSkin3 && skin != SlotHolder.keyboardSkin4) {
					if (skin == SlotHolder.keyboardSkin6) {
						keyboardOffset = -800;
					}
				} else {
					keyboardOffset = 0;
				}
			}
		} else if (SongMenu.selectedSong.contains("Happy - Pharell Williams")) {
			maxScore = 78;
			happySong = true;
			loadHappy();
		} else if (SongMenu.selectedSong.contains("Harry Porter - Theme Song")) {
			maxScore = 67;
			harryPotter = true;
			loadHarryPotter();
		} else if (SongMenu.selectedSong.contains("Hickory Dickory Dock")) {
			maxScore = 64;
			hickoryDickory = true;
			loadHickoryDickory();
		} else if (SongMenu.selectedSong.contains("In the hall of the mountain king")) {
			maxScore = 102;
			mountainKing = true;
			loadMountainKing();
		} else if (SongMenu.selectedSong.contains("If I were a Boy - Beyonce")) {
			maxScore = 272;
			ifIWereABoy = true;
			loadIfIWereABoy();
		} else if (SongMenu.selectedSong.contains("Let Her Go - Passenger")) {
			maxScore = 141;
			letHerGo = true;
			loadLetHerGo();
		} else if (SongMenu.selectedSong.contains("Minuet - Boccherini")) {
			maxScore = 89;
			minuet = true;
			loadMinuet();
		} else if (SongMenu.selectedSong.contains("Silent Night - Josef Mohr")) {
			maxScore = 74;
			silentNight = true;
			loadSilentNight();
		} else if (SongMenu.selectedSong.contains("We Wish You a Merry Christmas")) {
			maxScore = 95;
			merryChristmas = true;
			loadMerryChristmas();
		} else if (SongMenu.selectedSong.contains("My Heart Will Go On - Celine Dion")) {
			maxScore = 90;
			cadenceDrill = true;
			loadMyHeartWillGoOn();
		} else if (SongMenu.selectedSong.contains("La Bamba")) {
			maxScore = 83;
			laBamba = true;
			loadLaBamba();
		} else if (SongMenu.selectedSong.contains("La La La")) {
			maxScore = 199;
			dottedDrill = true;
			loadLaLaLa();
			loadKeyboardSkin();
			Sized skin = this.keyboardSkin;
			if (skin != SlotHolder.keyboardSkin5) {
				keyboardShifted = true;
				if (skin != SlotHolder.keyboardSkin1 && skin != SlotHolder.keyboardSkin2 && skin != SlotHolder.keyboardSkin3 && skin != SlotHolder.keyboardSkin4) {
					if (skin == SlotHolder.keyboardSkin6) {
						keyboardOffset = -800;
					}
				} else {
					keyboardOffset = 0;
				}
			}
		} else if (SongMenu.selectedSong.contains("Santa Claus Is Coming To Town")) {
			maxScore = 83;
			santaClaus = true;
			loadSantaClaus();
			loadKeyboardSkin();
			Sized skin = this.keyboardSkin;
			if (skin != SlotHolder.keyboardSkin5) {
				keyboardShifted = true;
				if (skin != SlotHolder.keyboardSkin1 && skin != SlotHolder.keyboardSkin2 && skin != SlotHolder.keyboardSkin3 && skin != SlotHolder.keyboardSkin4) {
					if (skin == SlotHolder.keyboardSkin6) {
						keyboardOffset = -800;
					}
				} else {
					keyboardOffset = 0;
				}
			}
		} else if (SongMenu.selectedSong.contains("Numb - Linking Park")) {
			maxScore = 114;
			numb = true;
			loadNumb();
		} else if (SongMenu.selectedSong.contains("You're Beautiful")) {
			maxScore = 112;
			youreBeautiful = true;
			loadYoureBeautiful();
		} else if (SongMenu.selectedSong.contains("Waka Waka")) {
			maxScore = 120;
			echoDrill = true;
			loadWakaWaka();
		} else if (SongMenu.selectedSong.contains("Spring")) {
			maxScore = 72;
			callDrill = true;
			loadSpring();
		} else if (SongMenu.selectedSong.contains("See You Again")) {
			maxScore = 180;
			dynamicRampDrill = true;
			loadSeeYouAgain();
			loadKeyboardSkin();
			Sized skin = this.keyboardSkin;
			if (skin != SlotHolder.keyboardSkin5) {
				keyboardShifted = true;
				if (skin != SlotHolder.keyboardSkin1 && skin != SlotHolder.keyboardSkin2 && skin != SlotHolder.keyboardSkin3 && skin != SlotHolder.keyboardSkin4) {
					if (skin == SlotHolder.keyboardSkin6) {
						keyboardOffset = -800;
					}
				} else {
					keyboardOffset = 0;
				}
			}
		}
		// This must run after the song loader, because the loaders set noteSpeed. The value is
		// static and shared by every LessonNote. Example: Numb sets 220, so every note moves at
		// 220.
		LessonNote.speed = noteSpeed;
	}

	// Handles a press of the "e" key: advances on a match (with accompaniment on certain notes), otherwise fails.
	private void onKeyE() {
		// The press is recorded before any match test, even when the branch taken below ignores
		// it.
		notePressed = true;
		if (chordDrill) {
			// The expected note is read at the current noteIndex, before advanceToNextNote runs.
			if (noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				// The accompaniment indices are compared with noteIndex as it stands after
				// advanceToNextNote, not with the index of the note just matched.
				int index = noteIndex;
				if (index == 1 || index == 4 || index == 26 || index == 29 || index == 7 || index == 32 || index == 11
						|| index == 36 || index == 20 || index == 61 || index == 85) {
					if (voiceEnabled) {
						layout.noteOn40();
					}
					logTiming("e2");
				}
				highlightLevel = 140;
			} else {
				restartRound();
			}
		} else if (fading) {
			if (noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				int index = noteIndex;
				if (index == 1 || index == 13 || index == 17 || index == 33 || index == 41 || index == 49) {
					if (voiceEnabled) {
						layout.noteOn48();
					}
					logTiming("c3");
				}
				highlightLevel = 140;
			} else {
				restartRound();
			}
		} else if (arpeggioDrill) {
			if (noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				int index = noteIndex;
				if (index == 9 || index == 12) {
					if (voiceEnabled) {
						layout.noteOn48();
					}
					logTiming("c3");
				}
				highlightLevel = 140;
			} else {
				restartRound();
			}
		} else if (!intervalDrill && !allOfMe && !bassDrill && !auraLee && !goodKing && !myFifth && !dynamicsDrill
				&& !accentDrill && !auldLangSyne && !aveMaria && !awayInManger && !brokenAngel && !cantHelpFalling
				&& !completed && !chromaticDrill && !happySong && !harryPotter && !hickoryDickory && !mountainKing
				&& !laBamba && !dottedDrill && !ifIWereABoy && !letHerGo && !minuet && !silentNight && !merryChristmas
				&& !cadenceDrill && !santaClaus && !numb && !youreBeautiful && !echoDrill && !callDrill
				&& !dynamicRampDrill) {
			if (careless) {
				if (noteNames[noteIndex].equals("e")) {
					advanceToNextNote();
					int index = noteIndex;
					if (index != 1 && index != 31 && index != 77 && index != 100 && index != 109 && index != 118
							&& index != 125 && index != 130 && index != 162 && index != 166) {
						if (index == 145 || index == 154) {
							if (voiceEnabled) {
								layout.noteOn48();
							}
							logTiming("c3");
						}
					} else if (voiceEnabled) {
						// nextInt(3) gives 0, 1 or 2. On 0 the screen plays e2 and c3, on 1 it
						// plays e2 only, and on 2 it plays c3 only. Here the timing log is written
						// only when voiceEnabled is true.
						int nextInt = rand.nextInt(3);
						if (nextInt != 0) {
							if (nextInt != 1) {
								if (nextInt == 2) {
									layout.noteOn48();
									logTiming("c3");
								}
							} else {
								layout.noteOn40();
								logTiming("e2");
							}
						} else {
							layout.noteOn40();
							layout.noteOn48();
							logTiming("e2");
							logTiming("c3");
						}
					}
					highlightLevel = 140;
				} else {
					restartRound();
				}
			} else if (happyBirthday) {
				if (noteNames[noteIndex].equals("e")) {
					advanceToNextNote();
					int index = noteIndex;
					// Indices 6, 18 and 43 all end up playing c3, in two branches.
					if (index != 18 && index != 43) {
						if (index == 6) {
							if (voiceEnabled) {
								layout.noteOn48();
							}
							logTiming("c3");
						}
					} else {
						if (voiceEnabled) {
							layout.noteOn48();
						}
						logTiming("c3");
					}
					highlightLevel = 140;
				} else {
					restartRound();
				}
			} else if (furElise) {
				if (noteNames[noteIndex].equals("e")) {
					advanceToNextNote();
					if (noteIndex == 74) {
						if (voiceEnabled) {
							layout.noteOn40();
						}
						logTiming("e2");
					}
					highlightLevel = 140;
				} else {
					restartRound();
				}
			}
		} else if (!noteNames[noteIndex].equals("e") && !noteNames[noteIndex].equals("efar")) {
			restartRound();
		} else {
			advanceToNextNote();
			if (aveMaria && noteIndex == 4) {
				if (voiceEnabled) {
					layout.noteOn40();
				}
				logTiming("e2");
			}
			if (cadenceDrill) {
				int index = noteIndex;
				if (index == 25 || index == 48) {
					if (voiceEnabled) {
						layout.noteOn40();
					}
					logTiming("e2");
				}
			}
			if (echoDrill) {
				int index = noteIndex;
				if (index == 35 || index == 70 || index == 99) {
					if (voiceEnabled) {
						layout.noteOn40();
					}
					logTiming("e2");
				}
			}
			if (callDrill) {
				int index = noteIndex;
				if (index == 7 || index == 8 || index == 15 || index == 16 || index == 30 || index == 31) {
					if (voiceEnabled) {
						layout.noteOn52();
					}
					logTiming("e3");
				}
			}
			highlightLevel = 140;
		}
	}

	/**
	 * Builds the Numb note column: one LessonNote per name, all moving at speed 220.
	 */
	private void loadNumb() {
		noteSpeed = 220.0F;
		noteNames = new String[]{"a", "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "efar", "cfar", "a", "cfar", "a",
				"dfar", "f", "e", "a", "cfar", "a", "f", "e", "c", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a",
				"a", "g", "f", "g", "a", "g", "f", "g", "a", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a", "a",
				"g", "f", "a", "g", "f", "g", "a", "a", "a", "dfar", "dfar", "cfar", "a", "a", "a", "dfar", "dfar",
				"cfar", "a", "aLil", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "efar",
				"cfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar",
				"cfar", "dfar", "dfar", "dfar", "dfar", "efar", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar",
				"dfar", "dfar", "cfar", "dfar"};
		noteList = new ArrayList<>(noteNames.length);
		for (int i = 0; i < noteNames.length; i++) {
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
			} else {
				// Each note sits 100 above the previous one, at a more negative y. Because every y
				// is taken from the previous note, an extra gap added at index i also moves every
				// later note.
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).y - 100));
			}
			// Names containing "Lil" are marked non-natural. The x position still comes from
			// noteToXOffset on the full name.
			if (noteNames[i].contains("Lil")) {
				noteList.get(i).setNatural(false);
			}
			// The three index sets do not overlap, so each note gets at most one extra gap.
			if (i == 16 || i == 38 || i == 43 || i == 67 || i == 76 || i == 89 || i == 94 || i == 99) {
				noteList.get(i).setY(noteList.get(i).y - 100);
			}
			if (i == 12 || i == 18 || i == 24 || i == 33 || i == 52 || i == 61) {
				noteList.get(i).setY(noteList.get(i).y - 250);
			}
			// Example: note 5 is at -500, so note 6 starts at -600 and is moved to -900. Note 7
			// then sits at -1000.
			if (i == 6 || i == 75) {
				noteList.get(i).setY(noteList.get(i).y - 300);
			}
		}
	}

	/**
	 * Results after a finished song. Unlike endLesson, it keeps noteIndex and missedCount and
	 * shows an interstitial only about one time in five.
	 */
	private void showResults() {
		messageX = 320;
		messageY = 280;
		messageSize = 30;
		clearState();
		tickInterval = 2;
		// The score is savedIndex plus the current noteIndex. The miss count is copied into
		// currentScore.
		bestScore = savedIndex + noteIndex;
		currentScore = missedCount;
		SlotHolder.successSound.play(1.0F);
		resultOffset = 249;
		resultPanelY = -200;
		// nextInt(5) == 0 holds for 1 of 5 values, which is about a 20% chance.
		if (rand.nextInt(5) == 0) {
			controls.showInterstitial();
		}
		// The result is submitted only when gameStart is set.
		if (gameStart) {
			submitGame();
		}
	}

	private void loadOdeToJoy() {
		noteSpeed = 220.0F;
		noteNames = new String[]{"e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "e", "d", "d", "e", "e", "f", "g",
				"g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e", "f", "e", "c", "d",
				"e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c",
				"c"};
		noteList = new ArrayList<>(noteNames.length);
		for (int i = 0; i < noteNames.length; i++) {
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
			} else {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).y - 100));
			}
			// Example: note 14 is at -1400, so note 15 goes from -1500 to -1600 and note 16
			// follows at -1700.
			if (i == 15 || i == 34 || i == 39 || i == 47) {
				noteList.get(i).setY(noteList.get(i).y - 100);
			}
			// Note 30 gets an extra 150, which pushes all later notes 150 further up.
			if (i == 30) {
				noteList.get(i).setY(noteList.get(i).y - 150);
			}
		}
	}

	/**
	 * Game over after too many misses. The scores are copied before noteIndex and missedCount are
	 * zeroed, so the copy must come first.
	 */
	private void endLesson() {
		highlightLevel = 140;
		clearState();
		tickInterval = 2;
		bestScore = savedIndex + noteIndex;
		currentScore = missedCount;
		noteIndex = 0;
		missedCount = 0;
		SlotHolder.gameOverSound.play(1.0F);
		resultOffset = 249;
		resultPanelY = -200;
		// Unlike showResults, this always shows an interstitial.
		controls.showInterstitial();
		// Setting adShown makes checkMissLimit skip from now on, so endLesson runs at most once
		// per screen.
		adShown = true;
		if (gameStart) {
			submitGame();
		}
	}

	/**
	 * Rebuilds the column from the later part of Ode to Joy, starting again at y 0. It does not
	 * set noteSpeed or LessonNote.speed, so the current speed stays.
	 */
	private void loadOdeToJoyPart() {
		noteNames = new String[]{"d", "d", "e", "c", "d", "e", "f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e",
				"f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c"};
		noteList = new ArrayList<>(noteNames.length);
		for (int i = 0; i < noteNames.length; i++) {
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
			} else {
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).y - 100));
			}
			if (i == 15) {
				noteList.get(i).setY(noteList.get(i).y - 100);
			}
			if (i == 30) {
				noteList.get(i).setY(noteList.get(i).y - 150);
			}
		}
	}

	// Ends the lesson once too many notes are missed (30 for "All of Me", 20 otherwise).
	private void checkMissLimit() {
		// Once adShown is set, further misses no longer trigger endLesson.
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

	/**
	 * Builds the Santa Claus column at speed 195. Notes 74 and 75 each get their own extra 100, so
	 * note 75 ends 300 above note 73 rather than 200.
	 */
	private void loadSantaClaus() {
		noteSpeed = 195.0F;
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
				noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).y - 100));
			}
			if (noteNames[i].contains("Lil")) {
				noteList.get(i).setNatural(false);
			}
			if (i == 5 || i == 10 || i == 25 || i == 37 || i == 40 || i == 55 || i == 69 || i == 74 || i == 75) {
				noteList.get(i).setY(noteList.get(i).y - 100);
			}
			// With gaps of 200 and 280 here, a single note can be pushed up to 280 beyond its
			// normal 100 spacing.
			if (i == 19 || i == 34 || i == 61) {
				noteList.get(i).setY(noteList.get(i).y - 200);
			}
			if (i == 27 || i == 81) {
				noteList.get(i).setY(noteList.get(i).y - 280);
			}
		}
	}
}
