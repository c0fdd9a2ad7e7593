package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Image;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LessonScreen4 extends Updatable {

	public static boolean firstRun;
	public static boolean adShown;
	public static boolean bannerPending;
	public static boolean gameFinished;
	public static int fadeTicks;
	public static boolean bonusVisible;
	
	/**
	 * Zero means no event has been logged yet. It is shared by all instances.
	 */
	static long lastKeyTime;
	
	boolean keyOne;
	
	String[] noteNames;

	boolean bPending;
	
	List<LessonNote> noteList;
	boolean handledDLil;
	boolean hintShown;
	boolean hintsEnabled;
	boolean ended;
	boolean checkRequested;
	boolean keyEight;
	private boolean roundFlag;
	private int bestScore;
	
	boolean handledC;
	boolean alertShown;
	boolean eStepDone;
	boolean fStepActive;
	boolean checkedGNote;
	boolean checkedCFarNote;
	boolean keyNineG;
	
	float scrollOffset = 0;

	/**
	 * bestScore must reach this value for the second achievement flag in updateScoreDisplay and
	 * resetGameState.
	 */
	private int maxScore = 149;
	

	private float tempo = 210f;

    int displayedScore = 0;
	
    PlayerControls renderer;
    
	Activity activity;
    
	RecordingDatabase helper;
	
	StringBuilder timingLog;
	PianoSoundPlayer player;

	float elapsedMillis;

	private boolean roundActive;
	private int noteOffset;
	private boolean countdownDone;
	private boolean countingDown;
	private boolean holdingKey;
	private boolean drawing;
	private boolean hasCarryOver;
	private boolean animate;
	private Image currentKeyRange;
	private int targetHeight;
	private int bottomLimit;
	private int hintX;
	private int hintY;
	private int iconBaseX;
	private int cursorStep;
	private int cursorOffset;
	private boolean fading;
	private int nextDelay;
	private int alpha;
	private Image accentColor;
	private boolean fadeFlag;
	private boolean bonusStarted;
	private int resultOffset;
	private int noteIndex;
	private int missedCount;
	private int savedIndex;
	private boolean chordDrill;
	private boolean odeToJoy;
	private boolean arpeggioDrill;
	private boolean intervalDrill;
	private boolean allOfMe;
	private boolean bassDrill;
	private boolean auraLee;
	private boolean careless;
	private boolean goodKing;
	private boolean happyBirthday;
	private boolean noteSequenceSong;
	private boolean tokensOneSong;
	private boolean tokensThreeSong;
	private boolean sequenceASong;
	private boolean sequenceBSong;
	private boolean melodyOneSong;
	private boolean songB;
	private boolean sequenceCSong;
	private boolean songC;
	private boolean lilNoteSong;
	private boolean verseSong;
	private boolean endingSong;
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
	Random random;
	private int counter;
	private boolean santaClaus;
	private boolean numbSong;
	private boolean finalSong;
	private boolean echoDrill;
	private boolean callDrill;
	private boolean dynamicRampDrill;

	
	/**
	 * "hh" is a 12-hour clock, so the "aa" AM/PM marker is needed to tell morning from evening.
	 */
	private String currentTimestamp() {
	    return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
	}

    private void loadIntroNotes() {
    	
		tempo = 230f;
		
		// The inline counters in this list are zero-based and match i in the spacing checks below.
		// For example, "//7" marks i == 7.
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
		
		// The list is rebuilt from scratch each time a song loads. The first note sits at y 0 and
		// later ones at negative y.
		noteList = new ArrayList<LessonNote>(noteNames.length);
		
		// each note sits 100 above the previous one; listed indices get extra spacing
	    for (int i = 0; i < noteNames.length; i++) {
	    	if(i == 0) {
	    		noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
	    	} else  {
		    	noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
	    	}
		    
		    // contains() also matches names like "cLilfar" and "dLilfar", so any name with "Lil"
		    // is placed but made inactive.
		    if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
		    
		    // The extra shift is applied before the next note is built from this one's positionY,
		    // so it carries to every later note. For example, if note 51 sits at -5300, note 52
		    // lands at -5500 and note 53 at -5600.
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

 


	/**
	 * The caller must keep noteIndex below noteList.size(), or the get calls throw
	 * IndexOutOfBoundsException.
	 */
	private void advanceToNextNote() {
	    LessonNote.gameOver = false;
		countdownDone = false;
		// Reads the note's y before it is moved off-screen two lines down.
		cursorStep = noteList.get(noteIndex).positionY;
		noteList.get(noteIndex).kind = 900;
		// Parks the passed note at -1000 rather than removing it, so the list indices stay aligned
		// with noteIndex.
		noteList.get(noteIndex).positionY = -1000;
		// Restores falling after restartRound set the speed to 0.
		LessonNote.fallSpeed = tempo;
		noteIndex++;
		fadeFlag = true;
		hintX = 450;
		hintY = 300;
		bonusStarted = false;
		alpha = 255;
		cursorOffset = 42;	    	    
		
		// These are separate ifs, not else-ifs, so the last flag that is true wins and keyEight
		// overrides all the others. If none is set, iconBaseX keeps its previous value.
		if(handledC){
			iconBaseX = 0;
		} 
		if(alertShown){
			iconBaseX = 81;
		} 
		if(eStepDone){
			iconBaseX = 161;
		} 
		if(fStepActive){
			iconBaseX = 242;
		} 
		if(checkedGNote){
			iconBaseX = 320;
		} 
		if(checkedCFarNote){
			iconBaseX = 562;
		} 
		if(keyNineG){
			iconBaseX = 640;
		} 
		if(keyOne){
			iconBaseX = 720;
		} 
		if(bPending){
			iconBaseX = 55;
		} 
		if(handledDLil){
			iconBaseX = 148;
		} 
		if(hintShown){
			iconBaseX = 291;
		} 
		if(hintsEnabled){
			iconBaseX = 380;
		} 
		if(ended){
			iconBaseX = 471;
		} 
		if(checkRequested){
			iconBaseX = 614;
		}
		if(keyEight){
			iconBaseX = 709;
		}
	}
    
    private void loadVerseNotes() {
    	
		// When the previous song carries over, its tempo is kept instead of 190.
		if(!hasCarryOver)tempo = 190f;

    	
	    // The inline counters here are one-based, while the spacing checks use the zero-based i.
	    // "//13" marks i == 12. The other song lists below count the same way.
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
			    
			    if(i == 4 || i == 8 || i == 11 || i == 14 || i == 23 || i == 30){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
			    }
			    
			    
		    }
   
    }

    private void restartRound() {
		fadeFlag = false;
		bonusStarted = true;
		// Each restart costs one point in updateScoreDisplay.
		missedCount++;
		hintX = 450;
		hintY = 300;
		alpha = 255;
		nextDelay = 0;
		// A speed of 0 halts the notes until advanceToNextNote restores the tempo.
		LessonNote.fallSpeed = 0f;
    }
    
    private void loadChorusNotes() {
    	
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
		// With savedIndex 0, noteIndex 12 and missedCount 15, the sum is -3, which is clamped to 0
		// so a negative score is never submitted.
		displayedScore = savedIndex + noteIndex - missedCount;
		if (displayedScore < 0) displayedScore = 0;
		renderer.submitScore( AppContext.leaderboardId, displayedScore);
		// The second flag needs bestScore of at least maxScore (149). The rest test progress at
		// thresholds 10, 13 and exactly 15.
		renderer.unlockAchievements( true, bestScore >= maxScore, renderer.getProgress() >= 10, renderer.getProgress() >= 13, renderer.getProgress() == 15 );
		// The bonus shows only while no reset is pending (fadeTicks other than 2) and no ad has
		// been shown this round.
		if (fadeTicks != 2 && !adShown) {
			bonusVisible = true;
			if (player != null) player.playAllKeys();
		}
		
	}

	private void loadBridgeNotes() {
    	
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
			    			    
			    // No name in this song contains "Lil", so there is no inactive check and every
			    // note stays active.
			    if(i == 7 || i == 35 || i == 21){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
			    }
			    
			    if(i == 14 || i == 28){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			    }
			    
			    
		    }
   
    }

	private void openSongList() {
		// Exit is allowed only in the same fadeTicks state that resetGameState requires.
		if (fadeTicks != 2) return;
		renderer.onExit();
		renderer.endSession();
		firstRun = false;
		// nextInt(3) returns 0, 1 or 2, so the interstitial shows on about one exit in three.
		if (random.nextInt(3) == 0) renderer.showInterstitial();
		// The banner update is one-shot. Clearing the flag stops a later exit from repeating it.
		if (bannerPending) {
			renderer.setBannerState( true, false, false, false );
			bannerPending = false;
		}
		firstRun = false;
		Intent i = new Intent( activity, GameSongs.class );
		activity.startActivity( i );
		// Finishing this activity keeps Back from returning to the finished lesson.
		activity.finish();
	}
    
    private void loadOutroNotes() {
    	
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
			    
			    // Index 6 is also in the -100 list above. The two shifts add up, so note 6 drops a
			    // total of 250.
			    if(i == 6 || i == 20 || i == 30 || i == 35 || i == 43 || i == 48 || i == 52 || i == 55 || i == 60 || i == 63 || i == 69 || i == 70 || i == 77){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			    }
			    
			    if(i == 75){
			    	noteList.get(i).setPositionY(noteList.get(i).positionY - 250);
			    }
			    
			    
		    }
   
    }
	
    private void logTiming(String event) {
	    String stamp = "sp" + event;
	    // Nothing is logged until the game is finished. Because lastKeyTime is static, the first
	    // logged event of the process has no interval, and intervals continue across instances.
	    if (!gameFinished) return;
	    if (lastKeyTime > 0L) {
	        // milliseconds since the previous logged event
	        elapsedMillis = (System.nanoTime() - lastKeyTime) / 1e6f;
	        timingLog.append("y").append(elapsedMillis).append("z");
	    }
	    // A 250 ms gap before event "k" appends "y250.0z" then "xspkx".
	    timingLog.append("x").append(stamp).append("x");
	    lastKeyTime = System.nanoTime();
	}

	private void loadEndingNotes() {
    	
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
			    	// Only notes after the first use the index-aware mapping. Note 0 still goes
			    	// through noteToXOffset.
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

		if (fadeTicks != 2) return;
    	fading = false;
		clearState();
		// The score is submitted before the counters are zeroed below, and it counts savedIndex +
		// noteIndex without taking off missedCount. Moving the reset above this line would submit
		// 0.
		renderer.submitScore( AppContext.leaderboardId, savedIndex + noteIndex );
		renderer.unlockAchievements( true, bestScore >= maxScore, renderer.getProgress() >= 10, renderer.getProgress() >= 13, renderer.getProgress() == 15 );
		noteIndex = 0;
		missedCount = 0;
		savedIndex = 0;

		// This is cleared before the loaders run. So the loaders that skip their tempo when
		// hasCarryOver is set (verse, bridge, special) always set their own tempo when reached
		// from here.
		hasCarryOver = false;

		adShown = false;
		LessonNote.gameOver = false;
		roundActive = false;
		countdownDone = false;
		fadeFlag = false;
		bonusStarted = false;
		
		// This delay and the height limits are set before the song loads, so every song starts
		// from the same values.
		nextDelay = 140;
		// This runs before the loader picks a song, so the fall speed takes the tempo left from
		// the last loaded song or from the field default of 210. The new song's tempo only reaches
		// LessonNote.fallSpeed on the next call to advanceToNextNote.
		LessonNote.fallSpeed = tempo;
		targetHeight = 260;		
		bottomLimit = 280;
		
		drawing = true;
		countingDown = false;
		holdingKey = false;
		
		// Every early return in this method and in openSongList tests for fadeTicks == 2. Dropping
		// it to 1 here makes a second call a no-op until something sets it back to 2.
		fadeTicks--;
		
		resultOffset = 805;
		
		accentColor = SlotHolder.defaultAccent;
		
		// For these songs the fourth range leaves animate and noteOffset unchanged. The first to
		// third ranges start at 0 and the fifth and sixth at -800. Any other range sets animate
		// but keeps the old noteOffset.
		if (chordDrill || intervalDrill || bassDrill
				|| dynamicsDrill || noteSequenceSong || happyBirthday || goodKing
				|| auraLee || arpeggioDrill || auldLangSyne || verseSong) {

			prepareRound();
			
			if (currentKeyRange != SlotHolder.fourthRange){
				animate = true;
				if (currentKeyRange == SlotHolder.firstRange || currentKeyRange == SlotHolder.secondRange || currentKeyRange == SlotHolder.thirdRange)
					noteOffset = 0;
				else if (currentKeyRange == SlotHolder.fifthRange || currentKeyRange == SlotHolder.sixthRange)
					noteOffset = -800;
			}
		} else if (accentDrill) {
			prepareAccentRound();
			// In the accent drill the fifth range is the one left unanimated, and the fourth moves
			// into the group that starts at 0.
			if (currentKeyRange != SlotHolder.fifthRange){
				animate = true;
				if (currentKeyRange == SlotHolder.firstRange || currentKeyRange == SlotHolder.secondRange || currentKeyRange == SlotHolder.thirdRange || currentKeyRange == SlotHolder.fourthRange)
					noteOffset = 0;		
				else if (currentKeyRange == SlotHolder.sixthRange)
					noteOffset = -800;
			}
		}

		// This is an else-if chain, so when several song flags are set only the earliest one in
		// this order loads. If no flag is set, noteList and noteNames keep the previous song.
		if (chordDrill) {
			loadMelodyTwo();
		} else if (odeToJoy) {
			loadOdeToJoySong();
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
			buildTokensTwo(false);
		} else if (happyBirthday) {
			loadTrackSeven();
		} else if (noteSequenceSong) {
			initNoteSequence(false);
		} else if (dynamicsDrill) {
			loadSpecialNotes();
		} else if (accentDrill) {
			loadTrackTwo();
		} else if (auldLangSyne) {
			loadTrackThree();
		} else if (tokensOneSong) {
			buildTokensOne();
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
		} else if (tokensThreeSong) {
			buildTokensThree();
		} else if (sequenceASong) {
			loadSequenceA();
		} else if (sequenceBSong) {
			loadSequenceB();
		} else if (melodyOneSong) {
			loadMelodyOne();
		} else if (songB) {
			loadSongB();
		} else if (sequenceCSong) {
			loadSequenceC();
		} else if (dottedDrill) {
			loadSongA();
		} else if (songC) {
			loadSongC();
		} else if (lilNoteSong) {
			initLilNoteSequence();
		} else if (verseSong) {
			loadVerseNotes();
		} else if (endingSong) {
			loadEndingNotes();
		} else if (cadenceDrill) {
			initLilFarNoteSequence();
		} else if (santaClaus) {
			loadSantaClausSong();
		} else if (numbSong) {
			loadNumbSong();
		} else if (finalSong) {
			loadFinalNotes();
		} else if (echoDrill) {
			loadOutroNotes();
		} else if (callDrill) {
			loadChorusNotes();
		} else if (dynamicRampDrill) {
			loadIntroNotes();
		}
		
	}
    
    private void loadFinalNotes() {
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

}
