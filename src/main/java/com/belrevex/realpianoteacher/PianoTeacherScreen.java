/*
 * Runs one piano lesson screen. The constructor looks up AppContext.selectedSong, sets that song's
 * flag and songLength, loads its note names into noteSequence, and for some songs starts a slide
 * to keyboard position five. Each update cancels a still-showing loading dialog and passes the
 * layout's touch events to handleNoteEvents. That method toggles sustain and magic keys and moves
 * between six keyboard positions; on any key press it calls a playSoundLane method, which marks
 * the key and runs playNoteStep. playNoteStep sounds the song's next note in the current octave,
 * applies per-song position changes and two-part switches, and calls resetSongAfterEnd on the
 * final note, which opens the result screen with restart, song-list and share buttons. Animation
 * fields are advanced over time and rendered by draw; gameState and magicKeysMode are static, so
 * every instance and any other class see the same values.
 */
package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcelable;

import app.piano.core.Graphics;
import app.piano.core.Scene;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.core.Layout.Bounds;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Overrides Updatable's update, draw, reset, stop and start. update does input and animation, draw
 * only renders what update left in the fields, reset releases the sound player, stop calls
 * playAllKeys if a player exists, and start is empty.
 */
public class PianoTeacherScreen extends Updatable {
	
	/**
	 * 1 while the song is being played and 2 once resetSongAfterEnd has shown the result screen.
	 * restartSong subtracts one to go from 2 back to 1, and playNoteStep, restartSong and
	 * returnToSongList all test this value before acting.
	 */
	public static int gameState;
	/**
	 * Set false by the constructor and restartSong. While it is false, the result screen plays its
	 * encourage or cheer sound once and draw paints the sparkles and celebration sprites.
	 */
	public static boolean songStarted;
	/**
	 * Toggled by the magic keys button in handleNoteEvents and switched off by returnToSongList.
	 * While true, update flips the indicator between its two frames and draw paints
	 * currentNoteSound instead of the idle image.
	 */
	public static boolean magicKeysMode;
	/**
	 * Seconds each magic keys indicator frame stays up. At 0.45 the frame flips about 2.2 times
	 * per second.
	 */
	public static float noteSpeedFactor = 0.45f;
	/**
	 * Set true by the constructor and false by returnToSongList just before the song list activity
	 * is started.
	 */
	public static boolean soundEnabled;
	/**
	 * Sustain toggle state, flipped by the sustain button. While true, a release event skips
	 * soundManager.playAllKeys, so the notes are not cut off when the finger lifts.
	 */
	boolean keyboardPressed;
	/**
	 * Which of six octaves the keys play. The setPosition methods keep exactly one of these true.
	 * playNoteStep picks pitches 12 apart by position: a "c" plays noteOn24, 36, 48, 60, 72 or 84
	 * for positions one to six, and draw places the selector marker from the same flags.
	 */
	boolean positionOne,positionTwo,positionThree,positionFour,positionFive,positionSix;
	/**
	 * Highlight flags named after the x pixel where draw paints each key's highlight. A
	 * playSoundLane method sets one before playNoteStep runs, advanceNoteIndex reads them to place
	 * the sparkle, and any release event clears them all.
	 */
	boolean lane0Active,lane55Active,lane81Active,lane148Active,lane161Active,lane242Active,lane291Active,
	lane320Active,lane380Active,lane401Active,lane471Active,lane481Active,lane562Active,lane614Active,lane640Active,
	lane709Active,lane720Active;
	/**
	 * When either is set, update slides screenOffsetX and then snaps the view to position one or
	 * position four.
	 */
	private boolean returnToStart, returnToEnd;
	PianoSoundPlayer soundManager;	
    /**
     * Index into pianoSounds, alternating 0 and 1 while magic keys mode is on.
     */
    int soundIndex = 0;
    /**
     * The two magic keys indicator frames, added in the constructor in the order that soundIndex 0
     * and 1 select them.
     */
    ArrayList<Sized> pianoSounds = new ArrayList<>(2);
    /**
     * Unspent elapsed seconds for the indicator. update subtracts whole noteSpeedFactor steps from
     * it.
     */
    float frameAccumulator = 0f;
    /**
     * The indicator frame draw uses while magicKeysMode is on. It starts on the first frame.
     */
    private Sized currentNoteSound = SlotHolder.magicKeysFrameOne;
	Activity activity;
	
	/**
	 * Note names of the part now being played. noteIndex walks it, and the two-part songs replace
	 * it with their second part mid-song.
	 */
	String[] noteSequence;
		
	/**
	 * songTitle is shown on the title drop and the result panel and is used in the share text.
	 * messageText is drawn once the player may play, and updateIntroAnimation empties it.
	 */
	private String songTitle = "", messageText="";
	/**
	 * Song flags. The constructor sets one of them, and restartSong and draw read them to reload
	 * notes and choose a title layout. A flag's name need not match its song: go by the
	 * constructor's branches, for example ifIWereABoySelected is set for "Ave Maria" and loads
	 * loadAveMariaNotes.
	 */
	private boolean songFinished,screenSliding,fadedSelected,
    numbSelected,jingleBellsSelected,odeToJoySelected,brotherJohnSelected,
	twinkleSelected,allOfMeSelected,mexicanHatSelected,auraLeeSelected,carelessWhisperSelected,
	goodKingSelected,happyBirthdaySelected,myFifthSelected,wonderfulWorldSelected,andILoveHerSelected,
	auldLangSyneSelected,laLaLaSelected,heartWillGoOnSelected,merryChristmasSelected,silentNightSelected,minuetSelected,letHerGoSelected,
	ifIWereABoyBeyonceSelected,twinkleLittleStarSelected,springSelected,harryPotterSelected,happyPharrellSelected,
	furEliseSelected,ifIWereABoySelected,mountainKingSelected,
	brokenAngelSelected,cantHelpFallingSelected,
	wonderfulWorldPlaying,wakaWakaSelected,wakaWakaPlaying,springPlaying,santaSelected,seeYouAgainSelected,youreBeautifulSelected;
	/**
	 * Screen phases in order: showingTitle while the title drops and pauses, waitingForKey while
	 * the "play any key" label shows, then readyToPlay, which enables the keys. pausedForHint
	 * marks the second part of a two-part song, songCompleted enables the result buttons, and
	 * hintShowing picks the hint images for key highlights.
	 */
	private boolean showingTitle,slidingLeft,slidingRight,waitingForKey,readyToPlay,pausedForHint,songCompleted,hintShowing,
	hintHidden;
	/**
	 * Pixel positions, sizes and alpha values for title, hint, sparkles, mascot and decorations.
	 * noteIndex, practiceIndex and practiceOffset track song progress, and correctHits and
	 * totalSteps hold the score taken when the song ends.
	 */
	private int titleX,titleY,hintX,hintY,keyboardX,titleColor = Color.BLACK,keyY,keySize,messageAlpha,
	progressWidth,hintAlpha,mascotX,mascotY,buttonAlpha,noteIndex,correctHits,totalSteps,practiceIndex,mascotAlpha,mascotAlpha2,
	mascotX2,mascotY2,screenOffsetX,decorX,decorY,practiceOffset,playMode,songLength;
	/**
	 * Text size for messageText. The result screen raises it to 35.
	 */
	private float messageSize = 30f;
	/**
	 * screenTarget is the image of the keyboard position the view has reached. Code compares it by
	 * reference to learn where a slide starts, and it is only set to the new position when a slide
	 * ends. mascotState is an image that doubles as state: the intro image while playing, and one
	 * of three rating images on the result screen.
	 */
	private Sized screenTarget,mascotState;
	/**
	 * Celebration sprites drawn on the result screen. update swaps them at random each time their
	 * flight restarts.
	 */
	private Sized mascotImage,mascotImage2,decorImage;
	/**
	 * System.nanoTime stamp for the current timed pause, with 0 meaning no timer is running. The
	 * title pause and the waiting pause take turns using it, and each resets it to 0 when it
	 * finishes.
	 */
	long pauseStartTime;
	/**
	 * The same object as the scene, cast so the screen can drive playback, recording, permissions
	 * and ads.
	 */
	PlayerControls gameView;
	/**
	 * Shared source for the one-in-five interstitial checks and the sprite swaps.
	 */
	Random random;
   
	/**
	 * The scene must be both a PlayerControls and an Activity because it is cast to both. A scene
	 * that is not would fail with ClassCastException before any song is loaded.
	 */
	public PianoTeacherScreen(final Scene scene) {
		super(scene);
		this.gameView = (PlayerControls) scene;
		activity = (Activity) scene;
    	// Created once per screen and released by reset. Every note and every key stop goes
    	// through this player.
    	this.soundManager = new PianoSoundPlayer(activity);
    	keyboardPressed = false;
        songFinished = false;
        messageAlpha = 0;
        buttonAlpha = 0;
        screenOffsetX = 0;
        waitingForKey = false;
        soundEnabled = true;
        readyToPlay = false;
        showingTitle = true;
        slidingLeft = false;
        slidingRight =false;
        pausedForHint = false;
        songStarted = false;
   
        // Index 0 is the first frame, so soundIndex 0 matches the currentNoteSound the field
        // starts with.
        pianoSounds.add(SlotHolder.magicKeysFrameOne);
        pianoSounds.add(SlotHolder.magicKeysFrameTwo);
        
		positionOne = false;
		positionTwo = false;
		positionThree = false;
		// Lessons start in position four, which matches the keyboardPositionFour image set as
		// screenTarget just below. positionFour plays c as noteOn60.
		positionFour = true;
		positionFive = false;
		positionSix = false;	
        
        screenSliding = false;
     	screenTarget = SlotHolder.keyboardPositionFour;
     	// Called before any song is loaded, once per screen.
     	gameView.prepareLesson();
     	
        // The title starts at y 280. update drops it to 138 at 300 px per second, about 0.47 s,
        // and turns it white once it passes y 220.
        titleX = 260;
        titleY = 280;
        hintX = 450;
        hintY = 300;
        // Sparkle x before any key is pressed. advanceNoteIndex moves it to the pressed key's x.
        keyboardX = -100;
        keyY = 250;
        // Sparkle size in pixels. advanceNoteIndex restores 42, and update shrinks it between
        // notes.
        keySize = 42;
        songCompleted = false;
        // Used as a speed: updateIntroAnimation lowers the result mascot at progressWidth * 1.5 =
        // 210 px per second.
        progressWidth = 140;
        hintAlpha=255;
        // Key presses are taken only while mascotState is not one of the three rating images, so
        // starting on the intro image keeps the keys live.
        mascotState = SlotHolder.mascotIntro;
        hintShowing = false;
        hintHidden = false;
        mascotX = 900;
        mascotY = 600;
        
        noteIndex=0;
        practiceIndex=0;
        practiceOffset=0;
       
		pauseStartTime = 0;
		jingleBellsSelected = false;
		odeToJoySelected = false;
		brotherJohnSelected = false;
		twinkleSelected = false;
		allOfMeSelected = false;
		mexicanHatSelected = false;
		auraLeeSelected = false;
		carelessWhisperSelected = false;
		goodKingSelected = false;
		happyBirthdaySelected = false;
		myFifthSelected = false;
		furEliseSelected = false;
		happyPharrellSelected = false;
		harryPotterSelected = false;
		springSelected = false;
		twinkleLittleStarSelected = false;
		wakaWakaSelected = false;
		ifIWereABoyBeyonceSelected = false;
		letHerGoSelected = false;
		minuetSelected = false;
		silentNightSelected = false;
		merryChristmasSelected = false;
		heartWillGoOnSelected = false;
		fadedSelected = false;
		cantHelpFallingSelected = false;
		brokenAngelSelected = false;
		wonderfulWorldSelected = false;
		andILoveHerSelected = false;
		auldLangSyneSelected = false;
		ifIWereABoySelected = false;
		mountainKingSelected = false;
		laLaLaSelected = false;
		wonderfulWorldPlaying = false;
		mascotAlpha = 255;
		mascotAlpha2 = 255;
		// Start point of the celebration sprite flight. update moves these only on the good and
		// poor result screens.
		mascotX2 = 320;
		mascotY2 = 480;
		decorX = 300;
		decorY = 480;	
		decorImage = SlotHolder.celebrationSprite;
		mascotImage = SlotHolder.celebrationSpriteAlt;
		mascotImage2 = mascotImage;
        random = new Random();
		
        // playMode 1 is the only value set, and it makes handleNoteEvents run updateIntroAnimation
        // every frame.
        playMode=1;
		gameState=1;
		// AppContext.selectedSong must match one branch below. The rest of the screen assumes
		// noteSequence has been loaded and that songLength is nonzero, since draw divides by it.
		songTitle = AppContext.selectedSong;	
		// Early branches compare the whole title with equals. Later ones use contains, so a longer
		// title holding the phrase still matches, and the first matching branch wins.
		if (songTitle.equals("Jingle Bells")) {
			// Denominator of the progress bar. For this two-part song it spans both parts: after
			// the switch at index 99 the bar shows (99 + noteIndex) * 800 / 149, which is 531 px
			// at the start of part two.
			songLength = 149;
			jingleBellsSelected=true;
			loadJingleBellsNotes();
		}
		
		else if (AppContext.selectedSong.equals("Ode To Joy")) {
			// Two-part song: part one ends at index 61 of 62 notes, and loadHappyBirthdayNotesTwo
			// then supplies 32 more, which together make this 94.
			songLength = 94;
			odeToJoySelected=true;
			loadOdeToJoyNotes();
		}
		else if (AppContext.selectedSong.equals("Brother John")) {
			// At index 28 playNoteStep moves this song down to position three.
			songLength = 56;
			brotherJohnSelected=true;
			loadBrotherJohnNotes(false);
		}
		else if (AppContext.selectedSong.equals("Twinkle Twinkle Little Star")) {
			songLength = 84;
			twinkleSelected=true;
			loadTwinkleNotes();
		}
		else if (AppContext.selectedSong.equals("All of Me - John Legend")) {
			songLength = 156;
			allOfMeSelected=true;
			loadAllOfMeNotes();
		}
		else if (AppContext.selectedSong.equals("Mexican Hat Dance")) {
			songLength = 38;
			mexicanHatSelected=true;
			loadMexicanHatNotes();
		}
		else if (AppContext.selectedSong.equals("Aura Lee")) {
			songLength = 48;
			auraLeeSelected=true;
			loadAuraLeeNotes(false);				
		}
		else if (AppContext.selectedSong.equals("Careless Whisper")) {
			songLength = 172;
			carelessWhisperSelected=true;
			loadCarelessWhisperNotes();	
		}
		else if (AppContext.selectedSong.equals("Good King")) {
			songLength = 52;
			goodKingSelected=true;
			loadGoodKingNotes(false);	
		}
		else if (AppContext.selectedSong.equals("Happy Birthday")) {
			songLength = 100;
			happyBirthdaySelected=true;
			loadHappyBirthdayNotes();	
		}
		else if (AppContext.selectedSong.equals("My Fifth")) {
			songLength = 36;
			myFifthSelected=true;
			loadMyFifthNotes(false);	
		}
		else if (AppContext.selectedSong.equals("What a Wonderful World")) {
			songLength = 84;
			wonderfulWorldSelected=true;
			loadWonderfulWorldNotes();	
		}
		else if (AppContext.selectedSong.equals("And I Love Her - The Beatles")) {
			songLength = 138;
			andILoveHerSelected=true;
			loadAndILoveHerNotes();
			// Same pattern as the position-five button: screenTarget is still keyboardPositionFour
			// at this point, so the else runs, screenOffsetX starts at 0, and update slides it to
			// -300 at 700 px per second (about 0.43 s) before marking position five as reached.
			setPositionFive();
	        
	        if (screenTarget == SlotHolder.keyboardPositionFive){
	        
	        }
	        else {
	        	screenSliding = true;
	        	if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree  || screenTarget == SlotHolder.keyboardPositionFour ) 
	        		screenOffsetX = 0;
	        	else if (screenTarget == SlotHolder.keyboardPositionSix ) 
	        		screenOffsetX = -800;
	        }
		}
		else if (AppContext.selectedSong.equals("Auld Lang Syne")) {
			songLength = 120;
			auldLangSyneSelected=true;
			loadAuldLangSyneNotes();			
		}
		else if (AppContext.selectedSong.equals("Fur Elise - Beethoven")) {
			songLength = 133;
			furEliseSelected=true;
			loadFurEliseNotes();	
		}
		else if (AppContext.selectedSong.equals("Ave Maria")) {
			songLength = 51;
			// The flag paired with this title is ifIWereABoySelected, and restartSong reloads the
			// same notes through it.
			ifIWereABoySelected=true;
			loadAveMariaNotes();
		}
		else if (AppContext.selectedSong.equals("Away in a Manger")) {
			songLength = 56;
			mountainKingSelected=true;
			loadAwayInMangerNotes();		
		}
		else if (AppContext.selectedSong.contains("Broken Angel")) {
			songLength = 97;
			brokenAngelSelected=true;
			loadBrokenAngelNotes();		
		}
		else if (AppContext.selectedSong.contains("Can't Help Falling")) {
			songLength = 59;
			cantHelpFallingSelected=true;
			loadCantHelpFallingNotes();		
		}
		else if (AppContext.selectedSong.contains("Every Breath You Take")) {
			// laLaLaSelected is the flag for this title, while wonderfulWorldPlaying is the one
			// for "La La La" below.
			songLength = 108;
			laLaLaSelected=true;
			loadEveryBreathNotes();		
		}
		else if (AppContext.selectedSong.contains("Faded - Alan")) {
			songLength = 86;
			fadedSelected=true;
			loadFadedNotes();		
		
			setPositionFive();
	        
	        if (screenTarget == SlotHolder.keyboardPositionFive){
	        
	        }
	        else {
	        	screenSliding = true;
	        	if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree  || screenTarget == SlotHolder.keyboardPositionFour ) 
	        		screenOffsetX = 0;
	        	else if (screenTarget == SlotHolder.keyboardPositionSix ) 
	        		screenOffsetX = -800;
	        }
		}
		else if (AppContext.selectedSong.contains("Happy - Pharell Williams")) {
			songLength = 78;
			happyPharrellSelected=true;
			loadHappyPharrellNotes();		
		}
		else if (AppContext.selectedSong.contains("Harry Porter - Theme Song")) {
			songLength = 67;
			harryPotterSelected=true;
			loadHarryPotterNotes();		
		}
		else if (AppContext.selectedSong.contains("Hickory Dickory Dock")) {
			songLength = 64;
			springSelected=true;
			loadHickoryDickoryNotes();		
		}
		else if (AppContext.selectedSong.contains("In the hall of the mountain king")) {
			songLength = 102;
			twinkleLittleStarSelected=true;
			loadMountainKingNotes();		
		}
		else if (AppContext.selectedSong.contains("If I were a Boy - Beyonce")) {
			songLength = 272;
			ifIWereABoyBeyonceSelected=true;
			loadIfIWereABoyNotes();		
		}
		else if (AppContext.selectedSong.contains("Let Her Go - Passenger")) {
			songLength = 141;
			letHerGoSelected=true;
			loadLetHerGoNotes();		
		}
		else if (AppContext.selectedSong.contains("Minuet - Boccherini")) {
			songLength = 89;
			minuetSelected=true;
			loadMinuetNotes();		
		}
		else if (AppContext.selectedSong.contains("Silent Night - Josef Mohr")) {
			songLength = 74;
			silentNightSelected=true;
			loadSilentNightNotes();		
		}
		else if (AppContext.selectedSong.contains("We Wish You a Merry Christmas")) {
			songLength = 95;
			merryChristmasSelected=true;
			loadMerryChristmasNotes();		
		}
		else if (AppContext.selectedSong.contains("My Heart Will Go On - Celine Dion")) {
			songLength = 90;
			heartWillGoOnSelected=true;
			loadMyHeartWillGoOnNotes();		
		}
		else if (AppContext.selectedSong.contains("La Bamba")) {
			songLength = 83;
			wakaWakaSelected=true;
			loadLaBambaNotes();		
		}
		else if (AppContext.selectedSong.contains("La La La")) {
			// wonderfulWorldPlaying marks this song. Like the branches above and below it, it also
			// starts in position five.
			songLength = 199;
			wonderfulWorldPlaying=true;
			loadLaLaLaNotes();
			setPositionFive();
	        
	        if (screenTarget == SlotHolder.keyboardPositionFive){
	        
	        }
	        else {
	        	screenSliding = true;
	        	if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree  || screenTarget == SlotHolder.keyboardPositionFour ) 
	        		screenOffsetX = 0;
	        	else if (screenTarget == SlotHolder.keyboardPositionSix ) 
	        		screenOffsetX = -800;
	        }
		}
		else if (AppContext.selectedSong.contains("Santa Claus Is Coming To Town")) {
			songLength = 83;
			santaSelected=true;
			loadSantaClausNotes();	
			setPositionFive();
	        
	        if (screenTarget == SlotHolder.keyboardPositionFive){
	        
	        }
	        else {
	        	screenSliding = true;
	        	if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree  || screenTarget == SlotHolder.keyboardPositionFour ) 
	        		screenOffsetX = 0;
	        	else if (screenTarget == SlotHolder.keyboardPositionSix ) 
	        		screenOffsetX = -800;
	        }
		}
		else if (AppContext.selectedSong.contains("Numb - Linking Park")) {
			songLength= 114;
			numbSelected=true;
			loadNumbNotes();	
		}
		else if (AppContext.selectedSong.contains("You're Beautiful")) {
			songLength = 112;
			youreBeautifulSelected=true;
			loadYoureBeautifulNotes();	
		}
		else if (AppContext.selectedSong.contains("Waka Waka")) {
			songLength = 120;
			wakaWakaPlaying=true;
			loadWakaWakaNotes();
		}
		else if (AppContext.selectedSong.contains("Spring")) {
			songLength = 72;
			springPlaying=true;
			loadSpringNotes();
		}
		else if (AppContext.selectedSong.contains("See You Again")) {
			songLength = 180;
			seeYouAgainSelected=true;
			loadSeeYouAgainNotes();	
			setPositionFive();
	        
	        if (screenTarget == SlotHolder.keyboardPositionFive){
	        
	        }
	        else {
	        	screenSliding = true;
	        	if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree  || screenTarget == SlotHolder.keyboardPositionFour ) 
	        		screenOffsetX = 0;
	        	else if (screenTarget == SlotHolder.keyboardPositionSix ) 
	        		screenOffsetX = -800;
	        }
		}
	}
	
	/**
	 * Every key press, whichever key it is, reaches here once. The note played comes only from
	 * noteSequence[noteIndex] and the active position, and the order is fixed: play the note,
	 * change position, check for part switch or end, then advance.
	 */
	private void playNoteStep() { //plays the current note of the song in the selected keyboard position and advances to the next one
        		// Two presses in one frame (two touches, or one on the edge of two keys): the first may
        		// have ended the song.
        		if (gameState == 2)
        			return;
        		// Any key plays the song's next note, so each press is a hit: the count becomes
        		// correctHits when the song ends.
        		practiceIndex++;
        		// ****************************************************** Plays Notes
        		if ((noteSequence[noteIndex].equals("c")|| noteSequence[noteIndex].equals("cfar"))){
        			// Each letter maps to one semitone above C within the octave, and each
        			// position adds 12. For example "g" in position three plays noteOn55, and in
        			// position five noteOn79. A name with the "far" suffix takes the same branch
        			// as the name without it, and a name matching no branch plays nothing but
        			// still advances.
        			if (positionOne)
        				soundManager.noteOn24();
        			else if (positionTwo)
        				soundManager.noteOn36();
        			else if (positionThree)
        				soundManager.noteOn48();
        			else if (positionFour)
        				soundManager.noteOn60();
        			else if (positionFive)
        				soundManager.noteOn72();
        			else if (positionSix)
        				soundManager.noteOn84();
        		}
        		else if (noteSequence[noteIndex].equals("d") || noteSequence[noteIndex].equals("dfar")){
        			if (positionOne)
        				soundManager.noteOn26();
        			else if (positionTwo)
        				soundManager.noteOn38();
        			else if (positionThree)
        				soundManager.noteOn50();
        			else if (positionFour)
        				soundManager.noteOn62();
        			else if (positionFive)
        				soundManager.noteOn74();
        			else if (positionSix)
        				soundManager.noteOn86();
        		}
        		else if (noteSequence[noteIndex].equals("e") || noteSequence[noteIndex].equals("efar")){
        			if (positionOne)
        				soundManager.noteOn28();
        			else if (positionTwo)
        				soundManager.noteOn40();
        			else if (positionThree)
        				soundManager.noteOn52();
        			else if (positionFour)
        				soundManager.noteOn64();
        			else if (positionFive)
        				soundManager.noteOn76();
        			else if (positionSix)
        				soundManager.noteOn88();
        		}
        		else if (noteSequence[noteIndex].equals("f")){
        			if (positionOne)
        				soundManager.noteOn29();
        			else if (positionTwo)
        				soundManager.noteOn41();
        			else if (positionThree)
        				soundManager.noteOn53();
        			else if (positionFour)
        				soundManager.noteOn65();
        			else if (positionFive)
        				soundManager.noteOn77();
        			else if (positionSix)
        				soundManager.noteOn89();
        		}
        		else if (noteSequence[noteIndex].equals("g")){
        			if (positionOne)
        				soundManager.noteOn31();
        			else if (positionTwo)
        				soundManager.noteOn43();
        			else if (positionThree)
        				soundManager.noteOn55();
        			else if (positionFour)
        				soundManager.noteOn67();
        			else if (positionFive)
        				soundManager.noteOn79();
        			else if (positionSix)
        				soundManager.noteOn91();
        		}
        		else if (noteSequence[noteIndex].equals("a")){
        			if (positionOne)
        				soundManager.noteOn33();
        			else if (positionTwo)
        				soundManager.noteOn45();
        			else if (positionThree)
        				soundManager.noteOn57();
        			else if (positionFour)
        				soundManager.noteOn69();
        			else if (positionFive)
        				soundManager.noteOn81();
        			else if (positionSix)
        				soundManager.noteOn93();
        		}
        		else if (noteSequence[noteIndex].equals("b")){
        			if (positionOne)
        				soundManager.noteOn35();
        			else if (positionTwo)
        				soundManager.noteOn47();
        			else if (positionThree)
        				soundManager.noteOn59();
        			else if (positionFour)
        				soundManager.noteOn71();
        			else if (positionFive)
        				soundManager.noteOn83();
        			else if (positionSix)
        				soundManager.noteOn95();
        		}
        		//sharps and flats
        		else if (noteSequence[noteIndex].equals("cLil") || noteSequence[noteIndex].equals("cLilfar")){
        			// Names ending in "Lil" play the key one semitone above their letter, so
        			// "cLil" in position four is noteOn61 and "aLil" is noteOn70.
        			if (positionOne)
        				soundManager.noteOn25();
        			else if (positionTwo)
        				soundManager.noteOn37();
        			else if (positionThree)
        				soundManager.noteOn49();
        			else if (positionFour)
        				soundManager.noteOn61();
        			else if (positionFive)
        				soundManager.noteOn73();
        			else if (positionSix)
        				soundManager.noteOn85();
        		}
        		else if (noteSequence[noteIndex].equals("dLil") || noteSequence[noteIndex].equals("dLilfar")){
        			if (positionOne)
        				soundManager.noteOn27();
        			else if (positionTwo)
        				soundManager.noteOn39();
        			else if (positionThree)
        				soundManager.noteOn51();
        			else if (positionFour)
        				soundManager.noteOn63();
        			else if (positionFive)
        				soundManager.noteOn75();
        			else if (positionSix)
        				soundManager.noteOn87();
        		}
        		else if (noteSequence[noteIndex].equals("fLil")){
        			if (positionOne)
        				soundManager.noteOn30();
        			else if (positionTwo)
        				soundManager.noteOn42();
        			else if (positionThree)
        				soundManager.noteOn54();
        			else if (positionFour)
        				soundManager.noteOn66();
        			else if (positionFive)
        				soundManager.noteOn78();
        			else if (positionSix)
        				soundManager.noteOn90();
        		}
        		else if (noteSequence[noteIndex].equals("gLil")){
        			if (positionOne)
        				soundManager.noteOn32();
        			else if (positionTwo)
        				soundManager.noteOn44();
        			else if (positionThree)
        				soundManager.noteOn56();
        			else if (positionFour)
        				soundManager.noteOn68();
        			else if (positionFive)
        				soundManager.noteOn80();
        			else if (positionSix)
        				soundManager.noteOn92();
        		}
        		else if (noteSequence[noteIndex].equals("aLil")){
        			if (positionOne)
        				soundManager.noteOn34();
        			else if (positionTwo)
        				soundManager.noteOn46();
        			else if (positionThree)
        				soundManager.noteOn58();
        			else if (positionFour)
        				soundManager.noteOn70();
        			else if (positionFive)
        				soundManager.noteOn82();
        			else if (positionSix)
        				soundManager.noteOn94();
        		}
        		
        		// ****************************************************** Manages Camera Position
        		if (brotherJohnSelected == true && noteIndex == 28){
    				setPositionThree();	        	 
		        	
		        	// If the view already shows position three, nothing moves. Otherwise the slide
		        	// direction follows where the view is: from positions one or two the overlay
		        	// starts at 0 and goes to -300, and from four to six it starts at -800 and
		        	// rises to -600.
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		        
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
    			}
    			else if (twinkleSelected == true && noteIndex == 42){
    				setPositionThree();
		        	
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		        
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
    			}
    			else if (mexicanHatSelected == true && noteIndex == 19){
		           	setPositionThree();	   
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
    			}
    			else if (silentNightSelected == true && noteIndex == 37){
    				setPositionThree();	   
		        	
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
    			}
    			else if (myFifthSelected == true && noteIndex == 18){
    				setPositionThree();
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
	    		}
	    		else if (silentNightSelected == true && noteIndex == 37){
    				setPositionThree();	  
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
    			}
    			else if (auraLeeSelected == true && noteIndex == 24){
    				setPositionThree();
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
	    		}
    			else if (goodKingSelected == true && noteIndex == 26){
		        	setPositionThree();
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
	    		}
    			else if (happyBirthdaySelected == true && noteIndex == 50){
		        	setPositionThree();
		        	
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
	    		}
    			else if (wonderfulWorldSelected == true && noteIndex == 42){
		        	setPositionThree();

		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
	    		}
    			else if (auldLangSyneSelected == true && noteIndex == 60){
		        	setPositionThree();
		        	if (screenTarget == SlotHolder.keyboardPositionThree){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        			screenOffsetX = -800;
		        		}
		        	}
    			}
    			else if (andILoveHerSelected == true && noteIndex == 69){
	        		setPositionFour();
		        	if (screenTarget == SlotHolder.keyboardPositionFour){
		            
		        	}
		        	else {
		        		screenSliding = true;
		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo || screenTarget == SlotHolder.keyboardPositionThree ){
		        			screenOffsetX = 0;
		        		}
		        		else if (screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix){
		        			screenOffsetX = -800;
		        		}
		        	}    				
    			}
    		//songs played in two parts switch to their second part here and end when it is done
    		if (jingleBellsSelected == true){
    			// Index 48 means two things here, told apart by pausedForHint. In part one it
    			// moves the view to position three, and in part two it is the last index of the
    			// 49-note second part, so the song ends.
    			if (noteIndex == 48){
    				if (pausedForHint==false){
        				setPositionThree();	  
    		        	
    		        	if (screenTarget == SlotHolder.keyboardPositionThree){
    		            
    		        	}
    		        	else {
    		        		screenSliding = true;
    		        		if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
    		        			screenOffsetX = 0;
    		        		}
    		        		else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
    		        			screenOffsetX = -800;
    		        		}
    		        	}
    				}
		        	else {
		        		resetSongAfterEnd();
		        	}
    			}
    			else if (noteIndex == 99){
	    			// Saves how many indices part one covered so the progress bar and totalSteps
	    			// continue from 99. Because advanceNoteIndex runs right after, the second part
	    			// continues at its index 1.
	    			practiceOffset = noteIndex;
	    			pausedForHint = true;
	    			noteIndex=0;
	    			// Despite its name, this loader holds this song's second part, as the counts
	    			// used here (ending at index 48) rely on.
	    			loadCantHelpFallingNotesTwo();
	    		}
    		}
    		else if (odeToJoySelected == true){
    			// While still in part one, index 61, the last of 62 notes, switches to the 32-note
    			// second part. In part two, index 31 ends the song with totalSteps = 61 + 31 = 92.
    			if (pausedForHint == false){
    				if (noteIndex == 61){
    	    			practiceOffset = noteIndex;
    	    			pausedForHint = true;
    	    			noteIndex=0;
    	    			loadHappyBirthdayNotesTwo();
    				}
    			}
    			else if (noteIndex == 31){
    				resetSongAfterEnd();
    			}
    		}
    		else{
    			// Single-part songs end on their last index. For the 38-note loadMexicanHatNotes
    			// that is index 37, which gives totalSteps 0 + 37.
    			if (noteIndex==noteSequence.length-1){
    				resetSongAfterEnd();
    			}
    		}
    		// Runs even after the song ends, which leaves noteIndex one past the end. The
    		// gameState check at the top of this method keeps that index from being read again.
    		advanceNoteIndex();	
	}
	
	/**
	 * Runs the intent work on the activity's UI thread through runOnUiThread, whatever thread
	 * calls this.
	 */
	private void shareScore(){//shares the name of the finished song
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Starts from an ACTION_SEND text/plain intent and asks the PackageManager which
            	// activities take it.
            	Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				PackageManager pm = activity.getPackageManager();
				List<ResolveInfo> resInfo = pm.queryIntentActivities(share,
						0);
				List<Intent> targets = new ArrayList<>();
				// Builds one explicit intent per handler so each can carry its own text. A handler
				// whose activity class name contains the matched word gets only the store link,
				// and every other handler gets a sentence naming songTitle plus the link.
				for (ResolveInfo ri : resInfo) {
					Intent target = new Intent(share);
					target.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
					if (ri.activityInfo.name.toLowerCase(
							Locale.getDefault()).contains("facebook"))
						target.putExtra(
								Intent.EXTRA_TEXT,
								"http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
					else
						target.putExtra(
								Intent.EXTRA_TEXT,
								"I just played "+ songTitle +" in Magic Keys mode. Play now in \"Real Piano Teacher\" for free http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
					targets.add(target);
				}
				// The first explicit intent becomes the chooser's main target, and remove keeps it
				// from appearing twice among the extras. With no handlers the bare share intent is
				// used instead.
				Intent chooser = Intent.createChooser(
						targets.isEmpty() ? share : targets.remove(0), "Share via");
				// The remaining handlers are offered as extra chooser entries through
				// EXTRA_INITIAL_INTENTS.
				chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[0]));
				activity.startActivity(chooser);
            }
		});
	}
	
	private void returnToSongList(){
		// Acts only on the result screen, so a touch in this region during play does nothing.
		if(gameState==2){
			gameView.stopPlayback();
			gameView.resetPlayback();
            soundEnabled = false;
            // nextInt(5) == 0 is true one time in five, so about 20% of exits show an
            // interstitial. This check is separate from the one in resetSongAfterEnd.
            if (random.nextInt(5) == 0)
            	gameView.showInterstitial();

    		// Magic keys are switched off on the way out, so the static flag does not carry over
    		// to the next lesson.
    		if (PianoTeacherScreen.magicKeysMode){
            	gameView.setOptions(false,false,true,false);
            	PianoTeacherScreen.magicKeysMode = false;
            }
            
            soundEnabled = false;

            // Sets LoadingScreen.replayPending before the song list starts, and finish removes
            // this lesson from the back stack.
            LoadingScreen.replayPending = true;
            activity.startActivity(new Intent(activity,
            GameSongs.class));
            activity.finish();			
		}
	}

	private void updateIntroAnimation(float secondsElapsed){
		// Does nothing until the title and waiting phases have passed. While playing it keeps the
		// message empty and the mascot at y 1.
		if (readyToPlay){
			// idle (Intro Rolling Screen) 
     		if (gameState==1){
     			messageText="";
    			mascotY=1;
    		}
     		//end screen
     		else if (gameState==2){ 			    				
 			
     			// Result screen: pausedForHint is cleared so draw's progress bar and a restart
     			// start from part one again.
     			pausedForHint=false;
     			mascotX=230;
     			// More than 10 hits gives the excellent image at x 126. Otherwise at least half of
     			// totalSteps, using integer halving (37 / 2 = 18), gives good, and anything less
     			// gives poor. Each press both counts a hit and advances one note, so any finished
     			// song longer than ten notes reaches excellent, and every song loaded here has at
     			// least 24.
     			if (correctHits>10){
         			mascotState = SlotHolder.mascotExcellent;
         			mascotX = 126;
         		}
         		else if (correctHits>=totalSteps/2){
         			mascotState = SlotHolder.mascotGood;
         		}
     			else {
    				mascotState = SlotHolder.mascotPoor;
    			}
     			// songFinished makes the sound play once per result screen. Good and poor get the
     			// encourage sound, and excellent gets the cheer sound.
     			if (songFinished == false && songStarted == false) {
					if (mascotState == SlotHolder.mascotGood || mascotState == SlotHolder.mascotPoor ){
						SlotHolder.encourageSound.play(1f); // sound effect
					}
     				else{
     					SlotHolder.cheerSound.play(1f); // sound effect    					
     				}
					songFinished = true;
				}
				// Lowers the mascot from the y of -200 that resetSongAfterEnd set to 150 at 210 px
				// per second, about 1.7 s, and then holds it there.
				if (mascotY<150){
					mascotY += progressWidth*1.5f*secondsElapsed;
				}
				else{
					mascotY=150;
				}
				messageText = "";
				messageSize = 35;
				titleX = 90;
     		}
		}
	}
	
// *************************************Note Event Handler****************************************************
	private void handleNoteEvents(final List<Bounds> events,
			final float secondsElapsed) {
			
		// Bounds is used as a touch event. left == 0 marks a touch checked against screen regions
		// and left == 1 marks a release. top holds the x coordinate and right the y coordinate in
		// draw's 800-wide space: the selector ranges 283 to 522 match the x positions where the
		// markers are drawn.
		final int eventCount = events.size();
		// ev lives outside the loop, so every region test below reads whatever ev holds after the
		// get.
		Bounds ev = null;
		for (int i = 0; i < eventCount; ++i) {
			try {
				ev = events.get(i);
			} catch (Exception e) {
			}
			//sustain toggle press
		 	if (ev.left == 0 && ev.top >= 675 && ev.top <= 721
	                && ev.right >= 133 && ev.right <= 185){
		 		if(keyboardPressed==true)
		 			keyboardPressed=false;
		 		else
		 			keyboardPressed=true;
			}
		 	//magic keys mode press
		 	if (ev.left == 0 && ev.top >= 607 && ev.top <= 666
	                && ev.right >= 136 && ev.right <= 195){
		 		// From API 23 on, microphone permission is requested first and the storage request
		 		// goes out while gameView.isReady() is false. Only when both checks pass does the
		 		// tap toggle magic keys. Older versions toggle directly.
		 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {	 			
		 			if (!gameView.hasAudioPermission()){
		 				gameView.requestAudioPermission();		 				
		 			}
		 			
		 			else {
		 				if (!gameView.isReady()){
		 					gameView.requestStoragePermission();
		 				} 
		 				else {
		 					// Turning magic keys on starts recording, and turning them off calls
		 					// setOptions with the same arguments returnToSongList uses.
		 					if (PianoTeacherScreen.magicKeysMode == false) {	
		 						gameView.startRecording();	 					
		 						PianoTeacherScreen.magicKeysMode = true;
		 					}
		 					else {
		 						gameView.setOptions(false,false,true,false);	
		                		PianoTeacherScreen.magicKeysMode = false;
		 						
		 					}
		 				}
		 			}


		 		}
		 		else {
		 			if (PianoTeacherScreen.magicKeysMode == false){
		 				gameView.startRecording();
		            	PianoTeacherScreen.magicKeysMode = true;
		 			}
		 			
		 			else {
		 				gameView.setOptions(false,false,true,false);	
		                PianoTeacherScreen.magicKeysMode = false;
		 				
		 			}
		 		}
		 	}
		 	
			//position one
			if (ev.left == 0 && ev.top >= 283 && ev.top <= 330
		                && ev.right >= 188 && ev.right <= 221){
		    	// The position flag changes at once, so notes play in the new octave before the
		    	// slide finishes. screenTarget changes only when update ends the slide.
		    	setPositionOne();
		        	
		        // Position one is the left end, so any other position starts the overlay at -800
		        // and update raises it to -600, about 0.29 s at 700 px per second.
		        if (screenTarget != SlotHolder.keyboardPositionOne ){
		        	screenSliding = true;
		        	screenOffsetX = -800;
		        }
			}
			
			//position two
			if (ev.left == 0 && ev.top >= 307 && ev.top <= 354
		                && ev.right >= 188 && ev.right <= 221){
		    	setPositionTwo();
		            
		        if (screenTarget == SlotHolder.keyboardPositionTwo ){
		        
		        }
		        else {
		        	// A move right (from one) starts at 0 and goes to -300, and a move left (from
		        	// three to six) starts at -800 and goes to -600. The same rule holds for every
		        	// position button.
		        	screenSliding = true;
		        	if (screenTarget == SlotHolder.keyboardPositionOne){
		        		screenOffsetX = 0;
		        	}
		        	else if (screenTarget == SlotHolder.keyboardPositionThree || screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        		screenOffsetX = -800;
		        	}
		        }
			}
			
			//position three
			if (ev.left == 0 && ev.top >= 342 && ev.top <= 389
		                && ev.right >= 188 && ev.right <= 221){
    			setPositionThree();	  
		        	
		        if (screenTarget == SlotHolder.keyboardPositionThree){
		        
		        }
		        else {
		        	screenSliding = true;
		        	if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo){
		        		screenOffsetX = 0;
		        	}
		        	else if (screenTarget == SlotHolder.keyboardPositionFour || screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        		screenOffsetX = -800;
		        	}
		        }
			}
			
			//position four
			if (ev.left == 0 && ev.top >= 388 && ev.top <= 435
		                && ev.right >= 188 && ev.right <= 221){
	        	setPositionFour();     	
		        	
		        if (screenTarget == SlotHolder.keyboardPositionFour){
		        
		        }
		        else
		        {
		        	screenSliding = true;
		        	if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree   ){
		        		screenOffsetX = 0;
		        	}
		        	else if (screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix  ){
		        		
		        		screenOffsetX = -800;	        		
		        		
		        	}
		        }
			}
			
			//position five
			if (ev.left == 0 && ev.top >= 434 && ev.top <= 481
		            && ev.right >= 188 && ev.right <= 221){
	        	setPositionFive();
		        	
		        if (screenTarget == SlotHolder.keyboardPositionFive){
		        
		        }
		        else {
		        	screenSliding = true;
		        	if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree  || screenTarget == SlotHolder.keyboardPositionFour ) 
		        		screenOffsetX = 0;
		        	else if (screenTarget == SlotHolder.keyboardPositionSix ) 
		        		screenOffsetX = -800;
		        	
				}
			}
			
			//position six
			if (ev.left == 0 && ev.top >= 475 && ev.top <= 522
		                && ev.right >= 188 && ev.right <= 221){
	        	setPositionSix();
		        	
		        // Position six is the right end, so every move to it starts at 0 and slides to
		        // -300.
		        if (screenTarget == SlotHolder.keyboardPositionSix ){
		        
		        }
		        else {
					screenSliding = true;
					screenOffsetX = 0;
				}
			}
			
			//left arrow
			if (ev.left == 0 && ev.top >= 191 && ev.top <= 279
	                && ev.right >= 188 && ev.right <= 221){
				// Steps one position left, unless the view is already at position one. Clearing
				// screenSliding stops any button slide, so only updateScreenSlide moves
				// screenOffsetX. The step itself happens when the overlay reaches -600.
				if (screenTarget != SlotHolder.keyboardPositionOne )
	        		slidingLeft = true;
				screenSliding = false;
				screenOffsetX = -800;
			}
			//right arrow
			if (ev.left == 0 && ev.top >= 524 && ev.top <= 615
		                && ev.right >= 188 && ev.right <= 221){
				// Steps one position right, unless the view is at position six. The slide runs
				// from 0 to -300 at 900 px per second, about 0.33 s.
				if (screenTarget != SlotHolder.keyboardPositionSix )
	        		slidingRight = true;
				screenSliding = false;
				screenOffsetX = 0;
			}
			
			
			//************************************lane Mapping*******************************
			if (this.readyToPlay) {
				if (mascotState != SlotHolder.mascotExcellent && mascotState != SlotHolder.mascotPoor && mascotState != SlotHolder.mascotGood) {
										
	        		//******************white keys
	        		if (ev.left == 0 && ((ev.top >= 0 && ev.top <= 47 && ev.right >= 190 && ev.right <= 480)
	        				|| (ev.top >= 0 && ev.top <= 80 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneOne();
	                }
	                
	        		if (ev.left == 0 && ((ev.top >= 101 && ev.top <= 141 && ev.right >= 190 && ev.right <= 480)
	        				|| (ev.top >= 83 && ev.top <= 159 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneThree();
	                }
	        		
	        		if (ev.left == 0 && ((ev.top >= 194 && ev.top <= 238 && ev.right >= 230 && ev.right <= 480)
	        				|| (ev.top >= 161 && ev.top <= 238 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneSeven2();
	                }
	        		
	        		if (ev.left == 0 && ((ev.top >= 242 && ev.top <= 284 && ev.right >= 230 && ev.right <= 480)
	        				|| (ev.top >= 242 && ev.top <= 319 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneEight();
	                }
	        		
	        		if (ev.left == 0 && ((ev.top >= 338 && ev.top <= 375 && ev.right >= 230 && ev.right <= 480)
	        				|| (ev.top >= 332 && ev.top <= 400 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneTen();
	                }
	        		
	        		if (ev.left == 0 && ((ev.top >= 429 && ev.top <= 465 && ev.right >= 230 && ev.right <= 480)
	        				|| (ev.top >= 401 && ev.top <= 479 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneSix();
	                }
	        		
	        		if (ev.left == 0 && ((ev.top >= 518 && ev.top <= 559 && ev.right >= 230 && ev.right <= 480)
	        				|| (ev.top >= 481 && ev.top <= 559 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneSeven();
	                }
	        		
	        		if (ev.left == 0 && ((ev.top >= 562 && ev.top <= 610 && ev.right >= 230 && ev.right <= 480)
	        				|| (ev.top >= 562 && ev.top <= 640 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneTwelve();
	                }
	        		
	        		if (ev.left == 0 && ((ev.top >= 661 && ev.top <= 700 && ev.right >= 190 && ev.right <= 480)
	        				|| (ev.top >= 643 && ev.top <= 720 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneFourteen();
	                }

	        		if (ev.left == 0 && ((ev.top >= 752 && ev.top <= 800 && ev.right >= 190 && ev.right <= 480)
	        				|| (ev.top >= 720 && ev.top <= 800 && ev.right >= 330 && ev.right <= 480))) {
	        			playSoundLaneSixteen();
	                }
	        		
	        		//*****************black keys
	        		if (ev.left == 0 && ev.top >= 53 && ev.top <= 100
	                        && ev.right >= 196  && ev.right <= 325) {
	        			playSoundLaneTwo();
	                }

	        		if (ev.left == 0 && ev.top >= 146 && ev.top <= 192
	                        && ev.right >= 196  && ev.right <= 325) {
	        			playSoundLaneFour();
	                }
	        		
	        		if (ev.left == 0 && ev.top >= 289 && ev.top <= 336
	                        && ev.right >= 236  && ev.right <= 325) {
	        			playSoundLaneNine();
	                }
	        		
	        		if (ev.left == 0 && ev.top >= 378 && ev.top <= 427
	                        && ev.right >= 236  && ev.right <= 325) {
	        			playSoundLaneEleven();
	                }
	        		
	        		if (ev.left == 0 && ev.top >= 469 && ev.top <= 517
	                        && ev.right >= 236  && ev.right <= 325) {
	        			playSoundLaneFive();
	                }

	        		if (ev.left == 0 && ev.top >= 612 && ev.top <= 660
	                        && ev.right >= 196  && ev.right <= 325) {
	        			playSoundLaneThirteen();
	                }

	        		if (ev.left == 0 && ev.top >= 707 && ev.top <= 751
	                        && ev.right >= 196  && ev.right <= 325) {
	        			playSoundLaneFifteen();
	                }
	        	}
			}

			// Result buttons answer only after updateNoteSpeed sets songCompleted. The excellent
			// layout has two buttons, restart and share, at top 240 and 370, matching where draw
			// puts them. The other ratings add a song-list button and shift the three to 175, 305
			// and 435.
			if (ev.left == 0 && songCompleted == true) {
				if (mascotState == SlotHolder.mascotExcellent) {
					if (ev.top >= 240 && ev.top <= 340 && ev.right >= 200
							&& ev.right <= 635) {
						restartSong();
					} else if (ev.top >= 370 && ev.top <= 470 && ev.right >= 200
							&& ev.right <= 635) {
						shareScore();
					}
				} else {
					if (ev.top >= 175 && ev.top <= 275 && ev.right >= 200
							&& ev.right <= 635) {
						restartSong();
					} else if (ev.top >= 305 && ev.top <= 405 && ev.right >= 200
							&& ev.right <= 635) {
						returnToSongList();
					} else if (ev.top >= 435 && ev.top <= 535 && ev.right >= 200
							&& ev.right <= 635) {
						shareScore();
					}

				}
			}
			
			// A release stops the keys unless sustain is on, and always clears every highlight.
			// Events are handled in list order, so a release after a press in the same list
			// removes that press's highlight before draw runs.
			if (ev.left == 1){
	            if (keyboardPressed==false) {
	            soundManager.playAllKeys();
	            }
	            
	            lane55Active=false;
		   		lane148Active=false;
		   		lane291Active=false;
		   		lane380Active=false;
		   		lane471Active=false;
		   		lane614Active=false;
		   		lane709Active=false;
		   		lane0Active=false;
		   		lane81Active=false;
		   		lane161Active=false;
		   		lane242Active=false;
		   		lane320Active=false;
		   		lane401Active=false;
		   		lane481Active=false;
		   		lane562Active=false;
		   		lane640Active=false;
		   		lane720Active=false;
         }
		}
		
		// The per-frame animation below runs after all events, so it sees the phase and position
		// changes made this frame.
		if (playMode==1){
			updateIntroAnimation(secondsElapsed);
		}
	       
		// titleY is an int, so each step drops by a truncated amount: 280 - 4.8 becomes 275. If a
		// step passes 138, the next frame puts it back on 138 exactly, which the equality test
		// below needs.
		if (showingTitle){		
			if (titleY>138){
				titleY += -300* secondsElapsed;
		
				if (titleY<220){
					titleColor=Color.WHITE;
				}
			}
			else{
				titleY=138;
			}
			if (titleY==138){
    			// The timer starts on the first frame the title rests at 138. After 1.5 s the
    			// title gives way to the waiting label, and pauseStartTime returns to 0 for the
    			// next timer.
    			if (pauseStartTime == 0) {
       	    		pauseStartTime = System.nanoTime();
       	    	}
       	    	long until = System.nanoTime();
       	    	float seconds = (until - pauseStartTime) / 1000000000.0f;	
       	    	if (seconds > 1.5f) {
       	    		showingTitle=false;
       	    		waitingForKey=true;
       	    		pauseStartTime=0;
       	    	}
			}
		}	        
	        
   	    // After 2.1 s of the waiting label, readyToPlay turns on the keys. With the drop and the
   	    // title pause, keys answer about 4.1 s after the screen opens.
   	    if (waitingForKey){       	    
        	if (pauseStartTime == 0) {
        		pauseStartTime = System.nanoTime();
        	}
        	long until = System.nanoTime();
        	float seconds = (until - pauseStartTime) / 1000000000.0f;	
        	if (seconds >= 2.1f) {   
        		waitingForKey=false;
        		readyToPlay=true;
        		pauseStartTime=0;
        	}
   	    }
    	       
        // gameState is always 1 or 2 here, so this always runs. It adds 4 alpha per frame rather
        // than per second, so 0 to 255 takes 64 frames whatever the frame rate.
        if (gameState > 0){
        	if (messageAlpha < 255) {
        		messageAlpha+=4;
        	
        		if (messageAlpha > 255){
        			messageAlpha = 255;
        		}
        	}
        }
        
        if (gameState > 0){
        	if (buttonAlpha < 255) {
        		buttonAlpha+=4;
        	
        		if (buttonAlpha > 255){
        			buttonAlpha = 255;
        		}
        	}
        }
        
        // Ends a slide started by a position button or by the constructor. Moves to the left raise
        // screenOffsetX to -600 and moves to the right lower it to -300, both at 700 px per
        // second. Only when the end is reached does screenTarget take the new position and
        // screenSliding clear.
        if (this.screenSliding){
        	if (positionOne){
				
				if (screenOffsetX<-600){
					screenOffsetX += 700*secondsElapsed;
				}
				else{	
					screenOffsetX = -600;
					screenTarget=SlotHolder.keyboardPositionOne;
					screenSliding=false;
				}
				
			}
			else if (positionTwo){
				// For position two, which way to move depends on where the view was: from one it
				// moves right, from any higher position it moves left.
				if (screenTarget==SlotHolder.keyboardPositionOne){
					if (screenOffsetX>-300){
						screenOffsetX +=  -700* secondsElapsed;
					}
					else{
						screenOffsetX = -300;
						screenTarget=SlotHolder.keyboardPositionTwo;
						screenSliding=false;
					}					
				}
				
				else if (screenTarget==SlotHolder.keyboardPositionThree || screenTarget==SlotHolder.keyboardPositionFour || screenTarget==SlotHolder.keyboardPositionFive || screenTarget==SlotHolder.keyboardPositionSix  ){
					if (screenOffsetX<-600){
						screenOffsetX += 700* secondsElapsed;
					}
					else{
						screenOffsetX = -600;
						screenTarget=SlotHolder.keyboardPositionTwo;
						screenSliding=false;
					}					
				}
			}
			else if (positionThree){
				
				if (screenTarget==SlotHolder.keyboardPositionOne || screenTarget==SlotHolder.keyboardPositionTwo){
					if (screenOffsetX>-300){
						screenOffsetX +=  -700* secondsElapsed;
					}
					else{
						screenOffsetX = -300;
						screenTarget=SlotHolder.keyboardPositionThree;
						screenSliding=false;
					}					
				}
				
				else if (screenTarget==SlotHolder.keyboardPositionFour || screenTarget==SlotHolder.keyboardPositionFive || screenTarget==SlotHolder.keyboardPositionSix   ){
					if (screenOffsetX<-600){
						screenOffsetX += 700* secondsElapsed;
					}
					else{
						screenOffsetX = -600;
						screenTarget=SlotHolder.keyboardPositionThree;
						screenSliding=false;
					}					
				}
			}
			
			
			else if (positionFour){
				if (screenTarget==SlotHolder.keyboardPositionOne || screenTarget==SlotHolder.keyboardPositionTwo || screenTarget==SlotHolder.keyboardPositionThree   ){
					if (screenOffsetX>-300){
						screenOffsetX += -700* secondsElapsed;
					}
					else{
						screenOffsetX = -300;
						screenTarget=SlotHolder.keyboardPositionFour;
						screenSliding=false;
					}					
				}
				
				else if (screenTarget==SlotHolder.keyboardPositionFive  || screenTarget==SlotHolder.keyboardPositionSix  ){
					if (screenOffsetX<-600){
						screenOffsetX += 700* secondsElapsed;
					}
					else{
						screenOffsetX = -600;
						screenTarget=SlotHolder.keyboardPositionFour;
						screenSliding=false;
					}					
				}
			}
			else if (positionFive){
				if (screenTarget==SlotHolder.keyboardPositionOne || screenTarget==SlotHolder.keyboardPositionTwo || screenTarget==SlotHolder.keyboardPositionThree || screenTarget==SlotHolder.keyboardPositionFour  ){
					if (screenOffsetX>-300){
						screenOffsetX += -700* secondsElapsed;
					}
					else{
						screenOffsetX = -300;
						screenTarget=SlotHolder.keyboardPositionFive;
						screenSliding=false;
					}					
				}
				
				else if (screenTarget==SlotHolder.keyboardPositionSix){
					if (screenOffsetX<-600){
						screenOffsetX += 700* secondsElapsed;
					}
					else{
						screenOffsetX = -600;
						screenTarget=SlotHolder.keyboardPositionFive;
						screenSliding=false;
					}					
				}
			}
			else if (positionSix){
				if (screenOffsetX>-300){
					screenOffsetX += -700* secondsElapsed;
				}
				else{
					screenOffsetX = -300;
					screenTarget=SlotHolder.keyboardPositionSix;
					screenSliding=false;
				}					
			}
        }
        
        // Runs after the button slides so an arrow slide started this frame moves in the same
        // frame. The arrows clear screenSliding, so the two never move screenOffsetX together.
        updateScreenSlide(secondsElapsed);
        
        // Nothing in these methods sets either flag. When one is set, this slides the view back to
        // position one or four and sets the matching position flag.
        if (returnToStart){
        	if (screenOffsetX<-600){
				screenOffsetX += 700*secondsElapsed;
			}
			else{
				screenOffsetX = -600;
				returnToStart = false;
				screenTarget=SlotHolder.keyboardPositionOne;
				setPositionOne();
			}        	
        }
        
        else if (returnToEnd){
        	if (screenOffsetX>-300){
				screenOffsetX += -700*secondsElapsed;
			}
			else{
				screenOffsetX = -300;
				returnToEnd = false;				
				screenTarget=SlotHolder.keyboardPositionFour;
				setPositionFour();
			}        	
        }
        
        if (mascotState == SlotHolder.mascotExcellent || mascotState ==  SlotHolder.mascotGood || mascotState ==  SlotHolder.mascotPoor ){
        	// On any result screen, updateNoteSpeed lifts the sparkles and enables the result
        	// buttons after they rise.
        	updateNoteSpeed(secondsElapsed);
        	
        	// Only the good and poor screens fly the celebration sprites: up and to the right
        	// while fading, with a separate decoration drifting up and left.
        	if (mascotState == SlotHolder.mascotGood || mascotState == SlotHolder.mascotPoor ){
    			mascotY2 += -120* secondsElapsed;
	        	mascotX2 += 40* secondsElapsed;
	        	 
	        	mascotAlpha += -50* secondsElapsed;
	        	
	        	if (mascotAlpha<0){
	        		mascotAlpha=0;
	        	}
	        	
	        	// Once the sprite has left past x 420 and y -420, it returns to its start at full
	        	// alpha, and a coin flip from random swaps which image each of the pair uses.
	        	if (mascotX2>=420 && mascotY2<=-420){
	        		
	        		mascotX2 = 320;
	        		mascotY2 = 500;
	        		mascotAlpha = 255;
	        		
	        		if (random.nextInt(2) == 0){
	        			mascotImage = SlotHolder.celebrationSprite;
		        		mascotImage2 = SlotHolder.celebrationSpriteAlt;
	        		}
	        		else{
	        			mascotImage = SlotHolder.celebrationSpriteAlt;
		        		mascotImage2 = SlotHolder.celebrationSprite;
	        		}
	        		
	        	}
	        	
	        	decorY+= -100* secondsElapsed;
	        	decorX+= -20* secondsElapsed;
	        	mascotAlpha2 += -40* secondsElapsed;
	        	
	        	if (mascotAlpha2<0){
	        		mascotAlpha2=0;
	        	}
	        	
	        	// The decoration restarts when it is past x 240 and y -400, with its own coin flip
	        	// for the image.
	        	if (decorX<=240 && decorY<=-400){
	        		
	        		decorX = 300;
	        		decorY = 500;
	        		mascotAlpha2 = 255;
	        		
	        		if (random.nextInt(2) == 0){
	        			decorImage = SlotHolder.celebrationSprite;
	        		}
	        		else{
	        			decorImage = SlotHolder.celebrationSpriteAlt;
	        		}
	        	}
        	}
        	
        }
        else{
        	// While playing, the sparkle rises 100 px per second until y reaches 0 and is then
        	// parked at -100. keySize shrinks by 2 each frame until advanceNoteIndex resets it to
        	// 42 on the next note.
        	if (keyY>0){
	        	keyY+= -100* secondsElapsed;
        	}
        	else{
    			keyY = -100;
    		}
        	keySize-=2;
        }
        
        // After each note the hint drifts right and up at 120 px per second and fades by 20 alpha
        // per second down to 50. advanceNoteIndex puts it back at 450, 300 with alpha 255.
        if (hintShowing ||  hintHidden){
        	
        	if (hintX<805){
        		hintX+=120* secondsElapsed;
        	}
        	if (hintY>-100){
        		hintY+=-120* secondsElapsed;
        	}
        	if (hintAlpha>50){
        		hintAlpha+=-20* secondsElapsed;
        	}
        }
        
        // ******************************* Magic keys indicator animation *********************************/
        this.frameAccumulator += secondsElapsed;
        // The while loop spends all whole steps, so a 1.0 s frame with a 0.45 s step makes two
        // flips and keeps 0.1 s. The accumulator drains even with magic keys off, so turning them
        // on does not set off a burst of flips.
        while (this.frameAccumulator > PianoTeacherScreen.noteSpeedFactor) {
            this.frameAccumulator -= PianoTeacherScreen.noteSpeedFactor;
            
            if (PianoTeacherScreen.magicKeysMode == true) {
            this.soundIndex = (this.soundIndex + 1) % 2;
            this.currentNoteSound = this.pianoSounds.get(this.soundIndex);
            }
        }
		
    }
	/**
	 * Acts only from the result screen. It rewinds progress, the hint and the title phases so the
	 * lesson replays from the title drop, then puts the view back where the song began and reloads
	 * part one.
	 */
	private void restartSong(){
		if (gameState==2){
			songCompleted = false;
			resetSongState();				
			noteIndex = 0;
			practiceIndex=0;
            practiceOffset=0;
            pausedForHint = false;
            songStarted = false;
    	    songFinished = false;
    	    hintShowing = false;
    	    hintHidden = false;
    	    progressWidth = 140;
    	    titleX = 260;
    	    titleY = 280;
    	    showingTitle = true;
            waitingForKey = false;          
            readyToPlay = false;
            // Drops gameState from 2 back to 1.
            gameState -= 1;
			mascotX = 805;		
			mascotState = SlotHolder.mascotIntro;

			// Songs that moved down to position three mid-song go back to four. The song that
			// starts in five goes back there. Any other song keeps the position the player last
			// chose.
			if (jingleBellsSelected || twinkleSelected || mexicanHatSelected || wonderfulWorldSelected || myFifthSelected 
			|| happyBirthdaySelected || goodKingSelected || auraLeeSelected || brotherJohnSelected || auldLangSyneSelected || silentNightSelected){
				setPositionFour();
	        
				if (screenTarget == SlotHolder.keyboardPositionFour){
	        
				}
				else {
					screenSliding = true;
		        
					if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree  ){
						screenOffsetX = 0;
					}
					else if (screenTarget == SlotHolder.keyboardPositionFive || screenTarget == SlotHolder.keyboardPositionSix ){
		        		
						screenOffsetX = -800;	        		
		        		
					}
				}
			}
			else if (andILoveHerSelected ) {
				setPositionFive();
	        
				if (screenTarget == SlotHolder.keyboardPositionFive){
	        
				}
				else {
					screenSliding = true;
					if (screenTarget == SlotHolder.keyboardPositionOne || screenTarget == SlotHolder.keyboardPositionTwo  || screenTarget == SlotHolder.keyboardPositionThree  || screenTarget == SlotHolder.keyboardPositionFour ) 
						screenOffsetX = 0;
					else if (screenTarget == SlotHolder.keyboardPositionSix ) 
						screenOffsetX = -800;
				}
			}
			
			
			//loading of starting notes.
			if (jingleBellsSelected==true){
				// Reloads part one from the same flag the constructor set, which also replaces a
				// second part left in noteSequence.
				loadJingleBellsNotes();			
			}		
			else if (odeToJoySelected==true){
				loadOdeToJoyNotes();			
			}
			else if (brotherJohnSelected==true){
		        loadBrotherJohnNotes(false);		        
			}
			else if (twinkleSelected==true){
		        loadTwinkleNotes();		        
			}
			else if (allOfMeSelected==true){
				loadAllOfMeNotes();
			}
			else if (mexicanHatSelected==true){
				loadMexicanHatNotes();
			}
			else if (auraLeeSelected==true){
				loadAuraLeeNotes(false);
			}
			else if (carelessWhisperSelected==true){
				loadCarelessWhisperNotes();	
			}
			else if (goodKingSelected==true){
				loadGoodKingNotes(false);	
			}
			else if (happyBirthdaySelected==true){
				loadHappyBirthdayNotes();
			}
			else if (myFifthSelected==true){
				loadMyFifthNotes(false);
			}
			else if (wonderfulWorldSelected==true){
				loadWonderfulWorldNotes();				
			}
			else if (andILoveHerSelected==true){
				loadAndILoveHerNotes();			
			}
			else if (auldLangSyneSelected==true){

			    loadAuldLangSyneNotes();			
			}
			else if (furEliseSelected==true){
				loadFurEliseNotes();			
			}
			else if (ifIWereABoySelected==true){
				loadAveMariaNotes();			
			}
			else if (mountainKingSelected==true){
				loadAwayInMangerNotes();			
			}
			else if (brokenAngelSelected==true){
				loadBrokenAngelNotes();			
			}
			else if (cantHelpFallingSelected==true){
				loadCantHelpFallingNotes();			
			}
			else if (laLaLaSelected==true){
				loadEveryBreathNotes();			
			}
			else if (fadedSelected==true){
				loadFadedNotes();			
			}
			else if (happyPharrellSelected==true){
				loadHappyPharrellNotes();			
			}
			else if (harryPotterSelected==true){
				loadHarryPotterNotes();			
			}
			else if (springSelected==true){
				loadHickoryDickoryNotes();			
			}
			else if (twinkleLittleStarSelected==true){
				loadMountainKingNotes();			
			}
			else if (wakaWakaSelected==true){
				loadLaBambaNotes();			
			}
			else if (ifIWereABoyBeyonceSelected==true){
				loadIfIWereABoyNotes();			
			}
			else if (wonderfulWorldPlaying==true){
				loadLaLaLaNotes();			
			}
			else if (letHerGoSelected==true){
				loadLetHerGoNotes();			
			}
			else if (minuetSelected==true){
				loadMinuetNotes();			
			}
			else if (silentNightSelected==true){
				loadSilentNightNotes();			
			}
			else if (merryChristmasSelected==true){
				loadMerryChristmasNotes();			
			}
			else if (heartWillGoOnSelected==true){
				loadMyHeartWillGoOnNotes();			
			}
			else if (santaSelected==true){
				loadSantaClausNotes();			
			}
			else if (numbSelected==true){
				loadNumbNotes();			
			}
			else if (youreBeautifulSelected==true){
				loadYoureBeautifulNotes();			
			}
			else if (wakaWakaPlaying==true){
				loadWakaWakaNotes();			
			}
			else if (springPlaying==true){
				loadSpringNotes();			
			}
			else if (seeYouAgainSelected==true){
				loadSeeYouAgainNotes();			
			}
		}
	}
	
	/**
	 * Arrow slides. A left slide raises the overlay from -800 to -600 at 700 px per second and a
	 * right slide lowers it from 0 to -300 at 900 px per second. When it arrives, screenTarget and
	 * the position flags step exactly one place toward that side.
	 */
	private void updateScreenSlide(float secondsElapsed){
		if (slidingLeft){
			
			if (screenOffsetX<-600){
				screenOffsetX += 700*secondsElapsed;
			}
			else{
				screenOffsetX = -600;
				slidingLeft = false;
				
				// Steps are chosen from screenTarget, the last position the view reached, not from
				// the position flags a button may have changed during the slide.
				if (screenTarget==SlotHolder.keyboardPositionTwo){
					screenTarget=SlotHolder.keyboardPositionOne;
					setPositionOne();
				}
				else if (screenTarget==SlotHolder.keyboardPositionThree){
					screenTarget=SlotHolder.keyboardPositionTwo;
					setPositionTwo();
				}
				else if (screenTarget==SlotHolder.keyboardPositionFour){
					screenTarget=SlotHolder.keyboardPositionThree;
					setPositionThree();
				}
				else if (screenTarget==SlotHolder.keyboardPositionFive){
					screenTarget=SlotHolder.keyboardPositionFour;
					setPositionFour();
				}
				else if (screenTarget==SlotHolder.keyboardPositionSix){
					screenTarget=SlotHolder.keyboardPositionFive;
					setPositionFive();
				}
			}
		}
		
		else if (slidingRight){
			if (screenOffsetX>-300){
				screenOffsetX += -900* secondsElapsed;
			}
			else{
				screenOffsetX = -300;
				slidingRight = false;
				
				if (screenTarget==SlotHolder.keyboardPositionFive){
					screenTarget=SlotHolder.keyboardPositionSix;
					setPositionSix();
				}
				else if (screenTarget==SlotHolder.keyboardPositionFour){
					screenTarget=SlotHolder.keyboardPositionFive;
					setPositionFive();
				}
				else if (screenTarget==SlotHolder.keyboardPositionThree){
					screenTarget=SlotHolder.keyboardPositionFour;
					setPositionFour();
				}
				else if (screenTarget==SlotHolder.keyboardPositionTwo){
					screenTarget=SlotHolder.keyboardPositionThree;
					setPositionThree();
				}
				else if (screenTarget==SlotHolder.keyboardPositionOne){
					screenTarget=SlotHolder.keyboardPositionTwo;
					setPositionTwo();
				}				
			}
		}
	}
	
	/**
	 * Each setter turns one flag on and the other five off, which keeps exactly one position
	 * active for playNoteStep and draw.
	 */
	private void setPositionOne(){
		positionOne = true;
		positionTwo = false;	
		positionThree = false;
		positionFour = false;
		positionFive = false;
		positionSix = false;
	}
	private void setPositionTwo(){
		positionOne = false;
		positionTwo = true;	
		positionThree = false;
		positionFour = false;
		positionFive = false;
		positionSix = false;
	}
	
	private void setPositionThree(){
		positionOne = false;
		positionTwo = false;	
		positionThree = true;
		positionFour = false;
		positionFive = false;
		positionSix = false;
	}
	private void setPositionFour(){
		positionOne = false;
		positionTwo = false;	
		positionThree = false;
		positionFour = true;
		positionFive = false;
		positionSix = false;
	}
	private void setPositionFive(){
		positionOne = false;
		positionTwo = false;	
		positionThree = false;
		positionFour = false;
		positionFive = true;
		positionSix = false;
	}
	private void setPositionSix(){
		positionOne = false;
		positionTwo = false;	
		positionThree = false;
		positionFour = false;
		positionFive = false;
		positionSix = true;
	}
	
	
	private void loadAllOfMeNotes(){
		// Note names read by playNoteStep: a lowercase letter for a natural key, a "Lil" suffix
		// for the key one semitone above, and a "far" suffix that plays the same key as the name
		// without it.
		String[] allOfMeNotes = {"f", "aLil", "c", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c", "dLil",
				"cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c", "gLil", "cLil", "c", "gLil",
				"aLil", "c", "aLil", "f", "aLil", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c",
				"dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c", "gLil", "cLil", "c",
				"gLil", "aLil", "c", "aLil", "cLil", "f", "f", "dLil", "cLil", "c", "aLil", "gLil", "g", "f", "dLil",
				"f", "f", "f", "dLil", "cLil", "c", "c", "aLil", "gLil", "aLil", "c", "dLil", "c", "f", "c", "aLil",
				"gLil", "c", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "c", "aLil", "aLil", "aLil",
				"gLil", "aLil", "aLil", "c", "c", "dLil", "c", "f", "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil",
				"aLil", "gLil", "aLil", "aLil", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "cLil",
				"dLil", "gLil", "g", "f", "dLil", "c", "c", "aLil", "c", "cLil", "dLil", "gLil", "g", "f", "dLil", "c",
				"c", "c", "aLil"}; 
		noteSequence = allOfMeNotes;
	}
	
	private void loadAndILoveHerNotes(){
		String[] andILoveHerNotes = {"f", "gLil", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil",
				"a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "gLil", "gLil",
				"gLil", "b", "dLil", "b", "gLil", "b", "dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil",
				"g", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil",
				"e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "b", "f", "gLil", "a", "dLil",
				"cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil",
				"a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "gLil", "gLil", "gLil", "b", "dLil", "b", "gLil", "b",
				"dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil", "g", "a", "dLil", "cLil", "e", "fLil",
				"gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil",
				"cLil", "b", "cLil", "gLil", "b"}; 
		noteSequence = andILoveHerNotes;
	}
	
	private void loadAuldLangSyneNotes(){
		String[] auldLangSyneNotes = {"a", "dLil", "d", "dLil", "g", "f", "dLil", "f", "g", "f", "dLil", "dLil", "g", "aLil", "c",
				"c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "c", "c",
				"aLil", "g", "g", "dLil", "f", "dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil", "g", "g",
				"dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "a", "dLil", "d", "dLil", "g",
				"f", "dLil", "f", "g", "f", "dLil", "dLil", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f",
				"dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "c", "c", "aLil", "g", "g", "dLil", "f",
				"dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g",
				"f", "dLil", "c", "c", "aLil", "dLil"}; 
		noteSequence = auldLangSyneNotes;
	}
	
	private void loadAuraLeeNotes(boolean part2){
		// 24 notes. The part2 argument does not change what is loaded.
		String[] auraLeeNotes = {"c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f", "c", "f", "e", "f", "g", "d", "g",
				"f", "e", "d", "e", "f"}; 
		noteSequence = auraLeeNotes;
	}
	
	private void loadAveMariaNotes(){
		String[] aveMariaNotes = {"c", "b", "cfar", "efar", "d", "c", "dfar", "efar", "dfar", "cfar", "b", "a", "b", "cfar",
				"efar", "efar", "dfar", "cfar", "b", "a", "efar", "fLil", "efar", "dLilfar", "b", "dfar", "cfar", "b",
				"dfar", "efar", "f", "dfar", "b", "cfar", "efar", "dfar", "dfar", "b", "a", "cLilfar", "efar", "g",
				"efar", "cLilfar", "dfar", "a", "b", "cfar", "b", "a", "g"};
		noteSequence = aveMariaNotes;
	}
	
	private void loadAwayInMangerNotes(){
		String[] awayInMangerNotes = {"g", "g", "a", "b", "dfar", "cfar", "b", "d", "fLil", "g", "d", "g", "g", "b", "a", "g", "g",
				"d", "e", "g", "e", "d", "d", "g", "g", "a", "b", "b", "dfar", "dfar", "b", "e", "a", "d", "g", "g",
				"b", "a", "g", "g", "d", "e", "cfar", "e", "d", "d", "g", "g", "a", "b", "dfar", "cfar", "b", "d",
				"fLil", "g"}; 
		noteSequence = awayInMangerNotes;
	}
	
	private void loadHappyBirthdayNotes(){
		String[] happyBirthdayNotes = {"c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c", "c", "c", "a", "f", "e", "d",
				"aLil", "aLil", "a", "f", "g", "f", "c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c",
				"c", "c", "a", "f", "e", "d", "aLil", "aLil", "a", "f", "g", "f"}; 
		noteSequence = happyBirthdayNotes;
	}
	
	private void loadBrokenAngelNotes(){
		String[] brokenAngelNotes = {"dLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil",
				"cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f",
				"dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil",
				"f", "cLil", "dLil", "f", "dLil", "fLil", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f",
				"dLil", "fLil", "dLil", "f", "dLil", "f", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f",
				"dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil",
				"gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil"};
		noteSequence = brokenAngelNotes;
	}
	
	private void loadBrotherJohnNotes(boolean part2){
		// 56 notes, matching the songLength the constructor gives this song. Index 28 starts the
		// repeat, where playNoteStep moves the song to position three.
		String[] brotherJohnNotes = {"c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e", "f", "g", "g", "f", "e", "c", "g",
				"f", "e", "c", "c", "g", "c", "c", "g", "c", "c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e",
				"f", "g", "g", "f", "e", "c", "g", "f", "e", "c", "c", "g", "c", "c", "g", "c"};
		noteSequence = brotherJohnNotes;
	}
	
	private void loadCantHelpFallingNotes(){
		String[] cantHelpFallingNotes = {"d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil",
				"e", "d", "d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil",
				"e", "d", "cLil", "fLil", "a", "cLilfar", "cLilfar", "cLil", "fLil", "a", "cLilfar", "b", "cLil",
				"fLil", "a", "cLilfar", "cLilfar", "a", "a", "fLil", "a", "fLil", "g", "d", "d"};
		noteSequence = cantHelpFallingNotes;
	}
	
	private void loadCarelessWhisperNotes(){
		String[] careLessWhisperNotes = {"e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil", "f", "d", "c", "aLil", "f", "d", "aLil",
				"a", "f", "d", "aLil", "a", "a", "a", "c", "d", "e", "f", "g", "a", "e", "d", "a", "f", "e", "d", "a",
				"f", "c", "aLil", "f", "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d", "aLil", "a", "a", "aLil", "c",
				"d", "e", "f", "g", "a", "a", "a", "g", "f", "d", "d", "a", "aLil", "a", "a", "d", "f", "d", "a", "g",
				"f", "e", "d", "e", "f", "g", "a", "d", "e", "f", "d", "c", "aLil", "a", "aLil", "a", "aLil", "a",
				"aLil", "a", "a", "a", "g", "f", "e", "d", "e", "d", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d",
				"f", "d", "g", "f", "e", "d", "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "e", "d", "c",
				"c", "d", "c", "f", "f", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d",
				"f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "d", "e", "f", "e", "d"}; 
		noteSequence = careLessWhisperNotes;
	}
	
	private void loadEveryBreathNotes(){
		String[] everyBreathNotes = {"a", "cLilfar", "dfar", "cLilfar", "b", "a", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a",
				"a", "cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "cLilfar",
				"dfar", "cLilfar", "b", "a", "cLilfar", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "a",
				"cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "a", "cLilfar",
				"efar", "dfar", "fLil", "fLil", "fLil", "dLilfar", "a", "cLilfar", "a", "fLil", "a", "a", "fLil", "a",
				"fLil", "b", "b", "b", "gLil", "fLil", "e", "e", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "e",
				"cLilfar", "dfar", "cLilfar", "b", "a", "a", "a", "a", "cLilfar", "dfar", "a", "a", "a", "dfar",
				"cLilfar", "b", "b", "a", "cLilfar", "a", "a", "fLil"}; 
		noteSequence = everyBreathNotes;
	}
	
	private void loadFadedNotes(){
		String[] fadedNotes = {"fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil",
				"aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil",
				"fLil", "fLil", "cLil", "aLil", "fLil", "fLil", "f", "f", "f", "f", "dLil", "fLil", "fLil", "fLil",
				"dLil", "fLil", "dLil", "fLil", "gLil", "aLil", "fLil", "fLil", "cLilfar", "aLil", "fLil", "fLil",
				"gLil", "aLil", "aLil", "aLil", "fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar",
				"cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil", "fLil", "aLil",
				"dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil"};
		noteSequence = fadedNotes;
	}
	
	private void loadFurEliseNotes(){
		String[] furEliseNotes = {"e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c",
				"e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "e",
				"dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "c", "e",
				"dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "b", "c", "d",
				"e", "g", "f", "e", "d", "f", "e", "d", "c", "e", "d", "c", "b", "e", "e", "e", "e", "e", "dLil", "e",
				"dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b",
				"e", "gLil", "b", "c", "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e",
				"c", "b", "a"};
		noteSequence = furEliseNotes;
	}
	
	private void loadGoodKingNotes(boolean part2){
		String[] goodKingNotes = {"f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f",
				"c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f",
				"f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f"}; 
		noteSequence = goodKingNotes;
	}
	
	private void loadHappyPharrellNotes(){
		String[] happyNotes = {"c", "c", "dLil", "f", "f", "f", "dLil", "f", "f", "f", "f", "dLil", "f", "dLil", "f", "f",
				"f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "dLil", "g", "dLil", "dLil", "c",
				"c", "f", "dLil", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "cfar", "aLil", "aLil", "gLil", "f",
				"gLil", "f", "f", "dLil", "c", "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f",
				"g", "dLil", "dLil", "c", "c", "f", "f", "dLil", "f", "dLil", "f"};
		noteSequence = happyNotes;
	}
	
	private void loadHarryPotterNotes(){
		String[] harryPotterNotes = {"b", "e", "g", "fLil", "e", "b", "a", "fLil", "e", "g", "fLil", "dLil", "f", "b", "g", "b",
				"b", "efar", "g", "fLil", "e", "b", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil", "g",
				"e", "g", "b", "g", "b", "g", "b", "g", "cfar", "b", "aLil", "fLil", "g", "b", "aLil", "aLil", "b", "b",
				"b", "a", "b", "g", "b", "g", "b", "g", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil",
				"g", "e"};
		noteSequence = harryPotterNotes;
	}

	private void loadHickoryDickoryNotes(){
		String[] hickoryDickoryNotes = {"a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c",
				"c", "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g",
				"f", "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c", "c",
				"a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f"};
		noteSequence = hickoryDickoryNotes;
	}
	
	private void loadIfIWereABoyNotes(){
		String[] ifIWereABoyNotes = {"fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b",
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
				"aLil", "aLil", "b", "b", "aLil", "gLil", "fLil", "fLil"};
		noteSequence = ifIWereABoyNotes;
	}
	
	private void loadMountainKingNotes(){
		String[] mountainKingNotes = {"b", "cLil", "d", "e", "fLil", "d", "fLil", "cLil", "f", "cLil", "f", "e", "c", "e", "b",
				"cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "b", "cLil", "d", "e",
				"fLil", "d", "fLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b",
				"a", "fLil", "d", "fLil", "a", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
				"aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
				"dfar", "aLil", "dfar", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
				"aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
				"dfar", "aLil", "dfar", "cLilfar", "b"};
		noteSequence = mountainKingNotes;
	}
	
	private void loadJingleBellsNotes(){
		// Part one of a two-part song. playNoteStep reads index 99 as its end and switches parts.
		String[] jingleBellsNotes = {"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
				"e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
				"f", "e", "e", "e", "g", "g", "f", "d", "c", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e",
				"e", "e", "c", "b", "a", "fLil", "d", "e", "d", "c", "a", "b", "d", "d", "b", "a", "g", "d", "d", "d",
				"b", "a", "g", "e", "e", "e", "c", "b", "a", "d", "d", "d", "d", "e", "d", "c", "a", "g", "d"}; 
		noteSequence = jingleBellsNotes;
	}
	
	private void loadCantHelpFallingNotesTwo(){
		// 49 notes, so index 48, the value playNoteStep checks in part two, is the last one.
		String[] cantHelpFallingNotesTwo = {"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
				"e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
				"f", "e", "e", "e", "g", "g", "f", "d", "c"}; 
		noteSequence = cantHelpFallingNotesTwo;
	}
	
	private void loadLaLaLaNotes(){
		String[] laLaLaNotes = {"cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "d",
				"fLil", "a", "d", "fLil", "a", "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil",
				"e", "fLil", "b", "d", "fLil", "b", "d", "fLil", "gLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
				"e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
				"e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
				"e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
				"e", "fLil", "fLil", "fLil", "fLil", "a", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar", "b", "a",
				"fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar",
				"b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e",
				"fLil", "a", "b", "cLilfar", "b", "fLil", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "fLil",
				"a", "b", "cLilfar", "b", "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e",
				"b", "e", "b", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "fLil", "fLil", "e", "cLilfar", "cLilfar",
				"cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "e", "e", "b", "b", "cLilfar", "b", "a",
				"fLil", "e", "b", "b", "b", "cLilfar", "b", "a", "fLil", "e"};
		noteSequence = laLaLaNotes;
	}
	
	private void loadLaBambaNotes(){
		String[] laBambaNotes = {"cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "cfar", "cfar", "cfar", "cfar", "cfar", "b",
				"g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar", "cfar",
				"cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar",
				"cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "b", "g", "e", "d", "g", "e", "fLil",
				"fLil", "e", "fLil", "fLil", "b", "g", "a", "a", "b", "g", "a", "a", "dfar", "cfar", "b", "a", "g", "g",
				"g"};
		noteSequence = laBambaNotes;
	}
	
	private void loadLetHerGoNotes(){
		String[] letHerGoNotes = {"a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a",
				"a", "b", "a", "g", "d", "e", "g", "e", "g", "dfar", "b", "g", "a", "b", "a", "b", "a", "g", "d", "e",
				"g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "a", "b", "a", "g", "d", "e", "g", "e",
				"g", "dfar", "b", "g", "a", "b", "b", "b", "a", "b", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b",
				"a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g", "b",
				"b", "b", "a", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a",
				"g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g", "a", "g", "b", "a", "a", "g", "e"};
		noteSequence = letHerGoNotes;
	}
	
	private void loadMexicanHatNotes(){
		// 38 notes. The second half starts at index 19, where playNoteStep shifts to position
		// three.
		String[] mexicanHatNotes = {"g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c",
				"g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c"}; 
		noteSequence = mexicanHatNotes;
	}
	
	private void loadMinuetNotes(){
		String[] minuetNotes = {"a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar", "cLilfar",
				"dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "cLilfar", "a", "fLil", "e", "dLil",
				"dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil",
				"fLil", "e", "b", "e", "a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar",
				"dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "a", "fLil", "e",
				"dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a",
				"gLil", "fLil", "e", "b", "e"}; 
		noteSequence = minuetNotes;
	}
	
	private void loadMyFifthNotes(boolean part2){
		String[] myFifthNotes = {"c", "c", "c", "g", "f", "e", "e", "e", "d", "c", "c", "c", "g", "f", "e", "e", "e", "c", "c",
				"c", "c", "g", "f", "e", "e", "e", "d", "c", "c", "c", "g", "f", "e", "e", "e", "c"}; 
		noteSequence = myFifthNotes;
	}
	
	private void loadMyHeartWillGoOnNotes(){
		String[] myHeartWillGoOnNotes = {"e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e",
				"dLil", "e", "e", "b", "a", "b", "cLilfar", "dLilfar", "efar", "e", "e", "e", "dLil", "e", "e", "dLil",
				"e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "cLilfar", "dLilfar", "efar",
				"efar", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e",
				"dLil", "cLil", "b", "cLilfar", "dLilfar", "efar", "e", "fLil", "fLil", "b", "b", "a", "gLil", "fLil",
				"gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "dLil", "e", "fLil", "gLil", "fLil", "e"}; 
		noteSequence = myHeartWillGoOnNotes;
	}
	
	private void loadNumbNotes(){
		String[] numbNotes = {"a", "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "efar", "cfar", "a", "cfar", "a",
				"dfar", "f", "e", "a", "cfar", "a", "f", "e", "c", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a",
				"a", "g", "f", "g", "a", "g", "f", "g", "a", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a", "a",
				"g", "f", "a", "g", "f", "g", "a", "a", "a", "dfar", "dfar", "cfar", "a", "a", "a", "dfar", "dfar",
				"cfar", "a", "aLil", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "efar",
				"cfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar",
				"cfar", "dfar", "dfar", "dfar", "dfar", "efar", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar",
				"dfar", "dfar", "cfar", "dfar"};
		noteSequence = numbNotes;
	}
	
	private void loadOdeToJoyNotes(){
		// 62 notes. Index 61, the last, is where playNoteStep switches to the second part.
		String[] odeToJoyNotes = {"e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "e", "d", "d", "e", "e", "f", "g",
				"g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e", "f", "e", "c", "d",
				"e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c",
				"c"}; 
		noteSequence = odeToJoyNotes;
	}
	
	private void loadHappyBirthdayNotesTwo(){
		// 32 notes. Index 31 is where playNoteStep ends the song while pausedForHint is set.
		String[] happyBirthdayNotesTwo = {"d", "d", "e", "c", "d", "e", "f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e",
				"f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c"}; 
		noteSequence = happyBirthdayNotesTwo;
	}
	
	private void loadSantaClausNotes(){
		String[] santaClausNotes = {"g", "e", "f", "g", "g", "g", "a", "b", "cfar", "cfar", "e", "f", "g", "g", "g", "a", "g",
				"f", "f", "e", "g", "c", "e", "d", "f", "b", "cfar", "cfar", "dfar", "cfar", "b", "cfar", "a", "a",
				"cfar", "dfar", "cfar", "b", "cfar", "a", "dfar", "efar", "dfar", "cLilfar", "dfar", "b", "b", "b", "b",
				"cfar", "dfar", "cfar", "b", "a", "g", "g", "g", "e", "f", "g", "g", "g", "a", "b", "cfar", "cfar", "e",
				"f", "g", "g", "g", "a", "g", "f", "f", "e", "g", "c", "e", "d", "f", "dfar", "cfar"};
		noteSequence = santaClausNotes;
	}
	
	private void loadSeeYouAgainNotes(){
		String[] seeYouAgainNotes = {"f", "cfar", "aLil", "d", "aLil", "cfar", "dfar", "cfar", "aLil", "cfar", "f", "cfar", "aLil",
				"f", "aLil", "cfar", "dfar", "cfar", "aLil", "cfar", "f", "cfar", "aLil", "f", "aLil", "cfar", "dfar",
				"cfar", "aLil", "g", "cfar", "g", "cfar", "aLil", "f", "aLil", "d", "f", "g", "f", "g", "aLil", "cfar",
				"cfar", "aLil", "dfar", "d", "f", "g", "a", "g", "f", "d", "c", "c", "aLil", "cfar", "cfar", "dfar",
				"aLil", "g", "cfar", "dfar", "f", "g", "a", "g", "f", "f", "g", "aLil", "cfar", "cfar", "aLil", "dfar",
				"d", "f", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil",
				"aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "aLil", "g", "f", "aLil", "a", "g", "a", "g", "f",
				"d", "f", "g", "aLil", "cfar", "dfar", "cfar", "dfar", "cfar", "dfar", "cfar", "dfar", "f", "dfar",
				"cfar", "aLil", "g", "aLil", "cfar", "aLil", "d", "d", "f", "g", "f", "g", "aLil", "cfar", "cfar",
				"aLil", "dfar", "d", "f", "g", "a", "g", "f", "d", "c", "c", "aLil", "cfar", "cfar", "dfar", "aLil",
				"g", "cfar", "dfar", "f", "g", "a", "g", "f", "f", "g", "aLil", "cfar", "cfar", "aLil", "dfar", "d",
				"f", "g", "b", "cfar", "dfar", "cfar", "aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "aLil"}; 
		noteSequence = seeYouAgainNotes;
	}
	
	private void loadSilentNightNotes(){
		String[] silentNightNotes = {"g", "a", "g", "e", "g", "a", "g", "e", "dfar", "dfar", "b", "cfar", "cfar", "g", "a", "a",
				"cfar", "b", "a", "g", "a", "g", "e", "dfar", "dfar", "f", "dfar", "b", "cfar", "efar", "cfar", "g",
				"e", "g", "f", "d", "c", "g", "a", "g", "e", "g", "a", "g", "e", "dfar", "dfar", "b", "cfar", "cfar",
				"g", "a", "a", "cfar", "b", "a", "g", "a", "g", "e", "dfar", "dfar", "f", "dfar", "b", "cfar", "efar",
				"cfar", "g", "e", "g", "f", "d", "c"}; 
		noteSequence = silentNightNotes;
	}
	
	private void loadSpringNotes(){
		String[] springNotes = {"a", "cLil", "cLil", "cLil", "b", "a", "efar", "efar", "dfar", "cLilfar", "cLilfar",
				"cLilfar", "b", "a", "efar", "efar", "dfar", "cLilfar", "dfar", "efar", "dfar", "cLilfar", "b", "a",
				"cLilfar", "cLilfar", "cLilfar", "b", "a", "efar", "efar", "dfar", "cLilfar", "cLilfar", "cLilfar", "b",
				"a", "efar", "efar", "dfar", "cLilfar", "dfar", "efar", "dfar", "cLilfar", "b", "cLilfar", "efar",
				"dfar", "cLilfar", "dfar", "efar", "fLil", "efar", "a", "efar", "dfar", "cLilfar", "dfar", "efar",
				"fLil", "efar", "a", "fLil", "efar", "dfar", "cLilfar", "b", "a", "b", "a", "a"}; 
		noteSequence = springNotes;
	}
	
	private void loadTwinkleNotes(){
		// 84 notes, matching this song's songLength. The tune starts over at index 42.
		String[] twinkleNotes = {"c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "g", "g", "f", "f", "e",
				"e", "d", "g", "g", "f", "f", "e", "e", "d", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d",
				"d", "c", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "g", "g", "f", "f", "e",
				"e", "d", "g", "g", "f", "f", "e", "e", "d", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d",
				"d", "c"}; 
		noteSequence = twinkleNotes;
	}
	
	private void loadWakaWakaNotes(){
		String[] wakaWakaNotes = {"d", "dfar", "dfar", "dfar", "efar", "dfar", "cLil", "cLilfar", "cLilfar", "cLilfar", "dfar",
				"cLilfar", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "dfar", "b",
				"dfar", "dfar", "dfar", "dfar", "efar", "fLil", "cLilfar", "cLilfar", "cLilfar", "dfar", "efar", "dfar",
				"dfar", "cLilfar", "b", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "dfar", "b", "dfar", "dfar",
				"efar", "dfar", "fLil", "d", "a", "fLil", "dfar", "dfar", "efar", "dfar", "fLil", "dfar", "a", "fLil",
				"dfar", "dfar", "dfar", "dfar", "efar", "dfar", "efar", "efar", "efar", "efar", "fLil", "d", "e",
				"fLil", "fLil", "fLil", "fLil", "e", "d", "d", "b", "a", "fLil", "dfar", "b", "a", "dfar", "dfar",
				"dfar", "dfar", "dfar", "dfar", "dfar", "fLil", "efar", "efar", "efar", "efar", "efar", "fLil", "d",
				"e", "fLil", "fLil", "fLil", "fLil", "efar", "dfar", "dfar", "b", "a", "fLil", "dfar", "b", "a", "dfar",
				"dfar"};
		noteSequence = wakaWakaNotes;
	}
	
	private void loadMerryChristmasNotes(){
		String[] merryChristmasNotes = {"d", "g", "g", "a", "g", "fLil", "e", "e", "e", "a", "a", "b", "a", "g", "fLil", "d", "b",
				"b", "cfar", "b", "a", "g", "e", "d", "d", "e", "a", "fLil", "g", "d", "g", "g", "g", "fLil", "fLil",
				"g", "fLil", "e", "d", "d", "b", "a", "g", "dfar", "d", "d", "d", "e", "a", "fLil", "g", "d", "dfar",
				"g", "g", "a", "g", "fLil", "e", "e", "efar", "e", "efar", "a", "fLil", "d", "dfar", "dfar", "b", "b",
				"cfar", "b", "a", "g", "e", "d", "d", "efar", "a", "fLil", "g", "g", "d", "g", "d", "b", "g", "dfar",
				"b", "dfar", "d", "b", "dfar", "b", "g"};
		noteSequence = merryChristmasNotes;
	}
	
	private void loadWonderfulWorldNotes(){
		// 84 notes. Index 42 begins the second verse, where playNoteStep moves the song to
		// position three.
		String[] wonderfulWorldNotes = {"c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a", "g", "g",
				"f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f", "g", "a", "a", "a", "a", "f", "g", "f", "f", "f",
				"e", "f", "g", "f", "c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a",
				"g", "g", "f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f", "g", "a", "a", "a", "a", "f", "g", "f",
				"f", "f", "e", "f", "g", "f"}; 
		noteSequence = wonderfulWorldNotes;
	}
	
	private void loadYoureBeautifulNotes(){
		String[] youreBeautifulNotes = {"g", "dLilfar", "dfar", "dLilfar", "g", "dLilfar", "dfar", "dLilfar", "f", "dLilfar", "dfar",
				"dLilfar", "g", "gLil", "g", "dLilfar", "dfar", "dLilfar", "g", "dLilfar", "dfar", "dLilfar", "f",
				"dLilfar", "dfar", "dLilfar", "g", "gLil", "g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil",
				"g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "g", "aLil", "dLil",
				"aLil", "aLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "dLil", "aLil", "aLil", "dLil",
				"dLil", "aLil", "aLil", "dLil", "aLil", "dLil", "aLil", "g", "g", "dLil", "dLil", "aLil", "g", "g",
				"dLil", "dLil", "aLil", "g", "g", "aLil", "dLil", "dLilfar", "aLil", "g", "dLil", "dLilfar", "aLil",
				"g", "dLilfar", "dLilfar", "cfar", "dfar", "dLilfar", "g", "f", "f", "d", "c", "c", "cfar", "dfar",
				"dLilfar", "g", "f", "f", "d", "dLil"};
		noteSequence = youreBeautifulNotes;
	}
	
	//ends the song: shows the result screen
	private void resetSongAfterEnd() {
		// Puts the sparkle at x 320, y 280 with size 30, the values updateNoteSpeed lifts from on
		// the result screen.
		keyboardX = 320;
		keyY = 280;
		keySize = 30;
		resetSongState();
		gameState = 2;
		// noteIndex is still the last index played, so totalSteps is one less than the notes
		// covered: the 38-note song gives 37, and the two-part song from the constructor gives 61
		// + 31 = 92.
		totalSteps = practiceOffset + noteIndex;
		// Every press that reached playNoteStep counts as a hit.
		correctHits = practiceIndex;
		// Plays the cheer at once for every rating. updateIntroAnimation then adds its own rating
		// sound once.
		SlotHolder.cheerSound.play(1f);
		mascotX = 249;
		mascotY = -200;
		// An independent one-in-five draw, separate from the check on leaving for the song list.
		if (random.nextInt(5) == 0)
			gameView.showInterstitial();
	}
	
	//moves to the next note and places the sparkle over the pressed key
	private void advanceNoteIndex() {
		// Restarts the sparkle and hint animations for the note just played.
		keyY = 250;
		noteIndex++;
		hintShowing = true;
		hintX = 450;
		hintY = 300;
		hintHidden = false;
		hintAlpha = 255;
		keySize = 42;
		// These tests run in order, so if several keys are held, the last one set wins. Black keys
		// are tested after white keys, so a held black key decides where the sparkle goes.
		if (lane0Active)
			keyboardX = 0;
		if (lane81Active)
			keyboardX = 81;
		if (lane161Active)
			keyboardX = 161;
		if (lane242Active)
			keyboardX = 242;
		if (lane320Active)
			keyboardX = 320;
		if (lane401Active)
			keyboardX = 401;
		if (lane481Active)
			keyboardX = 481;
		if (lane562Active)
			keyboardX = 562;
		if (lane640Active)
			keyboardX = 640;
		if (lane720Active)
			keyboardX = 720;
		if (lane55Active)
			keyboardX = 55;
		if (lane148Active)
			keyboardX = 148;
		if (lane291Active)
			keyboardX = 291;
		if (lane380Active)
			keyboardX = 380;
		if (lane471Active)
			keyboardX = 471;
		if (lane614Active)
			keyboardX = 614;
		if (lane709Active)
			keyboardX = 709;
	}
	
	/**
	 * Each lane method sets its highlight first, so advanceNoteIndex inside playNoteStep can place
	 * the sparkle over this key.
	 */
	private void playSoundLaneOne() { //plays first note in lane list
		lane0Active = true;
		playNoteStep();
	}
	
	private void playSoundLaneTwo() {
		lane55Active=true;
		playNoteStep();
	}
	private void playSoundLaneThree() {		
		lane81Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneFour() {		
		lane148Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneSeven2() {		
		lane161Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneEight() {		
		lane242Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneNine() {		
		lane291Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneTen() {		
		lane320Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneEleven() {		
		lane380Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneSix() {		
		lane401Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneFive() {		
		lane471Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneSeven() {		
		lane481Active=true;
		playNoteStep();
	}
		
	
	private void playSoundLaneTwelve() {		
		lane562Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneThirteen() {		
		lane614Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneFifteen() {		
		lane709Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneFourteen() {		
		lane640Active=true;
		playNoteStep();
	}
	
	private void playSoundLaneSixteen() {		
		lane720Active=true;
		playNoteStep();
	}
	
	/**
	 * Result-screen sparkle lift: 100 px per second from 280. At y 180, about one second after the
	 * song ends, songCompleted turns on the result buttons. Past 0 the sparkle starts again at
	 * 280, size 30.
	 */
	private void updateNoteSpeed(final float secondsElapsed){
		if (keyY>0){
        	keyY+= -100* secondsElapsed;
        	// Shrinks one pixel per frame here, half as fast as during play.
        	keySize-=1;
        	if (keyY<=180){
        		songCompleted = true;
        	}
    	}
    	else{
			keyY = 280;
			keySize = 30;
		}
	}
	
	private void resetSongState(){}

	@Override
	public void reset() {
		// Frees the sound player's resources. Nothing in this class plays again without a new
		// screen.
		soundManager.releaseAll();
	}

	@Override
	public void stop() {
		// A local copy is null-checked so stop does nothing if no player was made.
		PianoSoundPlayer soundManager = this.soundManager;
		if (soundManager != null) {
			soundManager.playAllKeys();
		}
	}

	@Override
	public void draw(float deltaTime) {
		// Drawing order sets the layers: background, keyboard, position image, sustain toggle,
		// slide overlay, key highlights, selector, progress bar, then text, the result panel and
		// sprites on top.
		Graphics graphics = host.getGraphics();
		graphics.drawPixmap(SlotHolder.background, 0.0f, 0.0f);
		graphics.drawPixmap(SlotHolder.keyboard, 0.0f, 190.0f);
		// The image of the position the view has reached. During a slide it still shows the old
		// position until update reaches the end.
		graphics.drawPixmap(screenTarget, 15.0f, 442.0f);
		graphics.drawPixmap(keyboardPressed ? SlotHolder.sustainOn : SlotHolder.sustainOff, 675.0f, 136.0f);
		// The overlay shows only while a slide is running, at screenOffsetX, which is between -800
		// and -300, so part of it sits past the left edge.
		if (screenSliding || slidingRight || slidingLeft || returnToStart || returnToEnd) {
			graphics.drawPixmap(SlotHolder.slideOverlay, screenOffsetX, 190.0f);
		}
		
		//black keys
		if (lane55Active) {
			// A key's highlight uses the hint image while hintShowing is set, and the pressed
			// image otherwise. The x values here equal the numbers in the lane flag names, less 2
			// for the black keys.
			graphics.drawPixmap(hintShowing ? SlotHolder.blackKeyHint : SlotHolder.blackKeyPressed, 53.0f, 132.0f);
		}
		if (lane148Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.blackKeyHint : SlotHolder.blackKeyPressed, 146.0f, 132.0f);
		}
		if (lane291Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.blackKeyHint : SlotHolder.blackKeyPressed, 289.0f, 132.0f);
		}
		if (lane380Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.blackKeyHint : SlotHolder.blackKeyPressed, 378.0f, 132.0f);
		}
		if (lane471Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.blackKeyHint : SlotHolder.blackKeyPressed, 469.0f, 132.0f);
		}
		if (lane614Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.blackKeyHint : SlotHolder.blackKeyPressed, 612.0f, 132.0f);
		}
		if (lane709Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.blackKeyHint : SlotHolder.blackKeyPressed, 707.0f, 132.0f);
		}
		
		//white keys
		if (lane0Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintC : SlotHolder.whiteKeyPressedC, 0.0f, 130.0f);
		}
		if (lane81Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintD : SlotHolder.whiteKeyPressedD, 81.0f, 130.0f);
		}
		if (lane161Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintE : SlotHolder.whiteKeyPressedE, 161.0f, 130.0f);
		}
		if (lane242Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintF : SlotHolder.whiteKeyPressedF, 242.0f, 130.0f);
		}
		if (lane320Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintG : SlotHolder.whiteKeyPressedG, 320.0f, 130.0f);
		}
		if (lane401Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintA : SlotHolder.whiteKeyPressedA, 401.0f, 130.0f);
		}
		if (lane481Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintB : SlotHolder.whiteKeyPressedB, 481.0f, 130.0f);
		}
		if (lane562Active) {
			// In the hint state the three upper white keys reuse the C, D and E hint images of the
			// lower keys. Only their pressed images differ.
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintC : SlotHolder.whiteKeyPressedHighC, 562.0f, 130.0f);
		}
		if (lane640Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintD : SlotHolder.whiteKeyPressedHighD, 640.0f, 130.0f);
		}
		if (lane720Active) {
			graphics.drawPixmap(hintShowing ? SlotHolder.whiteKeyHintE : SlotHolder.whiteKeyPressedHighE, 720.0f, 130.0f);
		}
		
		//keyboard position selector
		graphics.drawPixmap(SlotHolder.positionBar, 193.0f, 188.0f);
		// The marker x positions equal the start of the touch ranges for each position button in
		// handleNoteEvents.
		if (positionOne) {
			graphics.drawPixmap(SlotHolder.positionMarker, 283.0f, 190.0f);
		} else if (positionTwo) {
			graphics.drawPixmap(SlotHolder.positionMarker, 307.0f, 190.0f);
		} else if (positionThree) {
			graphics.drawPixmap(SlotHolder.positionMarker, 342.0f, 190.0f);
		} else if (positionFour) {
			graphics.drawPixmap(SlotHolder.positionMarker, 388.0f, 190.0f);
		} else if (positionFive) {
			graphics.drawPixmap(SlotHolder.positionMarker, 434.0f, 190.0f);
		} else if (positionSix) {
			graphics.drawPixmap(SlotHolder.positionMarker, 475.0f, 190.0f);
		}
		
		//song progress bar
		if (gameState == 2 && (mascotState == SlotHolder.mascotPoor || mascotState == SlotHolder.mascotGood)) {
			// On good and poor result screens the bar is full: songLength * 800 / songLength is
			// 800 for any nonzero length. Otherwise it grows with progress, and multiplying before
			// dividing keeps integer math from rounding small values down to 0. For example, at
			// noteIndex 42 of an 84-note song it is 42 * 800 / 84 = 400 px.
			graphics.fillRect(0, 174, songLength * 800 / songLength, 11, Color.parseColor("#70e2fe"));
		} else if (pausedForHint) {
			graphics.fillRect(0, 174, (practiceOffset + noteIndex) * 800 / songLength, 11, Color.parseColor("#70e2fe"));
		} else {
			graphics.fillRect(0, 174, (practiceOffset + noteIndex) * 800 / songLength, 11, Color.parseColor("#70e2fe"));
		}
		
		// Shows the alternating indicator frame while magic keys are on, and the idle image 10 px
		// lower otherwise.
		if (PianoTeacherScreen.magicKeysMode) {
			graphics.drawPixmap(currentNoteSound, 607.0f, 126.0f);
		} else {
			graphics.drawPixmap(SlotHolder.magicKeysIdle, 607.0f, 136.0f);
		}
		
		// Drawn at the title's final y, 138, for the whole waiting phase.
		if (waitingForKey) {
			graphics.drawLabel(AppContext.context.getString(R.string.play_any_key), 200, titleY, 50.0f, Color.RED);
		}
		
		if (showingTitle) {
			// Title size and x offset depend on which group the song's flag falls in. The same
			// groups choose the caption layout on the result panel below.
			if (twinkleSelected || wonderfulWorldSelected || andILoveHerSelected || letHerGoSelected || numbSelected || wakaWakaPlaying) {
				graphics.drawLabel(songTitle, titleX - 120, titleY, 40.0f, titleColor);
			} else if (allOfMeSelected || mexicanHatSelected || furEliseSelected || fadedSelected || happyPharrellSelected
					|| harryPotterSelected || springSelected || ifIWereABoyBeyonceSelected || minuetSelected || silentNightSelected) {
				graphics.drawLabel(songTitle, titleX - 100, titleY, 38.0f, titleColor);
			} else if (cantHelpFallingSelected || laLaLaSelected || brokenAngelSelected || wonderfulWorldPlaying || merryChristmasSelected
					|| heartWillGoOnSelected || santaSelected || seeYouAgainSelected || youreBeautifulSelected || twinkleLittleStarSelected) {
				graphics.drawLabel(songTitle, titleX - 120, titleY, 32.0f, titleColor);
			} else {
				graphics.drawLabel(songTitle, titleX + 20, titleY, 40.0f, titleColor);
			}
		} else if (readyToPlay) {
			// Text and the result screen appear only after the waiting phase. messageAlpha fades
			// the message in as update raises it.
			graphics.drawText(messageText, titleX, titleY, messageSize, titleColor, messageAlpha);
			
			//end screen
			if (gameState == 2) {
				graphics.drawPixmap(SlotHolder.resultPanel, 130.0f, 43.0f);
				graphics.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
				graphics.fillRect(130, 105, 437, 4, Color.BLUE);
				if (twinkleSelected || wonderfulWorldSelected || andILoveHerSelected || letHerGoSelected || numbSelected || wakaWakaPlaying) {
					graphics.drawCaption(songTitle, 200, 85, 25.0f, Color.YELLOW);
				} else if (allOfMeSelected || mexicanHatSelected || furEliseSelected || fadedSelected || happyPharrellSelected
						|| harryPotterSelected || springSelected || ifIWereABoyBeyonceSelected || minuetSelected || silentNightSelected) {
					graphics.drawCaption(songTitle, 213, 85, 23.0f, Color.YELLOW);
				} else if (cantHelpFallingSelected || laLaLaSelected || brokenAngelSelected || wonderfulWorldPlaying || merryChristmasSelected
						|| heartWillGoOnSelected || santaSelected || seeYouAgainSelected || youreBeautifulSelected || twinkleLittleStarSelected) {
					graphics.drawCaption(songTitle, 200, 85, 22.0f, Color.YELLOW);
				} else {
					graphics.drawCaption(songTitle, 250, 85, 30.0f, Color.YELLOW);
				}
				
				if (!songStarted) {
					// Four sparkles around keyboardX, at offsets +20, -15, +50 and +20, sized by
					// keySize and cut from a 42 by 42 source.
					graphics.drawScaledImage(SlotHolder.sparkle, keyboardX + 20, keyY, 0, 0, 42, 42, keySize, keySize);
					graphics.drawScaledImage(SlotHolder.sparkle, keyboardX - 15, keyY + 20, 0, 0, 42, 42, keySize, keySize);
					graphics.drawScaledImage(SlotHolder.sparkle, keyboardX + 50, keyY + 20, 0, 0, 42, 42, keySize, keySize);
					graphics.drawScaledImage(SlotHolder.sparkle, keyboardX + 20, keyY + 40, 0, 0, 42, 42, keySize, keySize);
					graphics.drawImageAlpha(mascotImage, mascotX2, mascotY2, mascotAlpha);
					graphics.drawImageAlpha(mascotImage2, mascotX2 - 110, mascotY2 + 80, mascotAlpha);
					graphics.drawImageAlpha(decorImage, decorX, decorY, mascotAlpha2);
				}
				
				// The button images sit at the same x positions that handleNoteEvents tests in top
				// for each rating's layout.
				if (mascotState == SlotHolder.mascotExcellent) {
					graphics.drawPixmap(SlotHolder.restartButton, 240.0f, 390.0f);
					graphics.drawPixmap(SlotHolder.shareButton, 370.0f, 390.0f);
				} else {
					graphics.drawPixmap(SlotHolder.restartButton, 175.0f, 390.0f);
					graphics.drawPixmap(SlotHolder.songsButton, 305.0f, 390.0f);
					graphics.drawPixmap(SlotHolder.shareButton, 435.0f, 390.0f);
				}
			}
			// The mascot image shows the screen's state: the intro image during play and a rating
			// image on the result screen, faded in by buttonAlpha.
			graphics.drawImageAlpha(mascotState, mascotX, mascotY, buttonAlpha);
			
			// The hint image shows only if AppContext.showFeedbackIcons is set; the sparkles are drawn
			// either way.
			if (gameState == 1 && hintShowing) {
				if (AppContext.showFeedbackIcons) {
					graphics.drawImageAlpha(SlotHolder.hintImage, hintX, hintY, hintAlpha);
				}
				// The play-time sparkles use an offset of -10 on the left where the result screen
				// uses -15.
				graphics.drawScaledImage(SlotHolder.sparkle, keyboardX + 20, keyY, 0, 0, 42, 42, keySize, keySize);
				graphics.drawScaledImage(SlotHolder.sparkle, keyboardX - 10, keyY + 20, 0, 0, 42, 42, keySize, keySize);
				graphics.drawScaledImage(SlotHolder.sparkle, keyboardX + 50, keyY + 20, 0, 0, 42, 42, keySize, keySize);
				graphics.drawScaledImage(SlotHolder.sparkle, keyboardX + 20, keyY + 40, 0, 0, 42, 42, keySize, keySize);
			}
		}
	}

	@Override
	public void update(float deltaTime) {
		// If LoadingScreen's progress dialog is still open, it is cancelled on every update, so it
		// closes on the lesson's first update.
		ProgressDialog progressDialog = LoadingScreen.progressDialog;
		if (progressDialog != null && progressDialog.isShowing()) {
			LoadingScreen.progressDialog.cancel();
		}
		// All input, phase changes and animation run from here, with deltaTime in seconds as every
		// speed in handleNoteEvents assumes.
		handleNoteEvents(host.getLayout().getButtons(), deltaTime);
	}

	@Override
	public void start() {}
}
