package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import com.belrevex.realpianoteacher.activities.GameSongs;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import game.engine.base.services.PlatformServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LessonScreen3 extends MidiInput {
	public static boolean assetFileDescriptor;
	public static boolean demoPending;
	public static boolean isPlaying;
	public static boolean muted;
	static long inputStartNanos;
	public static int phase;
	public static boolean isHintShown;

	Sized bgSprite;
	Sized hudSprite;
	Sized activeNote;
	Activity activity;
   	com.belrevex.realpianoteacher.utils.PianoSoundPlayer player;
    List<com.belrevex.realpianoteacher.Sprite> noteList;
    PlatformServices adController;
    StringBuilder eventLog;
    float elapsedMs;

    String[] noteNames;



    int counter = 0;
    Random random;

   private boolean hitPending, 
   
                    speedLocked,
                    showCorrect, 
                    showWrong;
    
    private int baseTempo =149,
                noteIndex, 
                hitCount, 
                lastIndex, 
                pendingCount,
                cursorOffset, 
                bounceOffset, 
                gaugeCounter, 
                frameDelay, 
                alpha,
                hintX,hintY,
                barCount,
                beatCount;

    private int stepCount,
                tickCount,
                frameCount,
                delayCount,
                holdCount;
    
    

    boolean keyDActive,isScrolling,isReplaying,eHandled,frameUpdated,hintsVisible,checked,keyEActive,cLilActive,keyHeldD,keyHeldE,keyHeldF,
   	hasErrors,isFinished, isHolding;
    
	private boolean dLateStage;
	private int savedIndex;
	private float scrollSpeed = 210;
	private int correctCount;

	/**
	 * Records a time-stamped special key event (sp<tag>) to the session log.
	 */
	private void logTrace(String tag) {
		// The tag is wrapped as "sp<tag>" so special-key entries can be told apart from other
		// entries in the same log.
		String code = "sp" + tag;
		// Nothing is logged and the timer is not restarted unless demoPending is set.
		if (demoPending == false) return;
		// The first trace of a session has no earlier timestamp, so it gets no "y…z" gap. Each
		// later trace records the gap since the previous trace, in milliseconds. For example, a
		// 250 000 000 ns gap is written as "y250.0z".
		if (inputStartNanos > 0) {
			elapsedMs = (System.nanoTime() - inputStartNanos) / 1_000_000f;
			eventLog.append("y");
			eventLog.append(elapsedMs);
			eventLog.append("z");
		}
		// The tag is framed by "x" on both sides, so each entry reads as "y<ms>zxsp<tag>x", or
		// just "xsp<tag>x" for the first.
		eventLog.append("x");
		eventLog.append(code);
		eventLog.append("x");
		// The timer restarts after every logged trace, so each gap covers one interval, not the
		// time since input began.
		inputStartNanos = System.nanoTime();
	}

	/**
	 * Ends the round, plays the closing sound and sometimes shows an interstitial.
	 */
	private void prepareRound() {
		cursorOffset=320;
		bounceOffset=280;
		gaugeCounter=30;
	    reset();
	    phase = 2;
	    // Copies the progress before reset-style changes elsewhere. Unlike completeRound,
	    // noteIndex and hitCount are left as they are here.
	    lastIndex =(savedIndex+noteIndex);
	    pendingCount =  hitCount;
	    com.belrevex.realpianoteacher.Assets.songEndSound.play( 1.0f);
	    hintX=249;
	    hintY=-200;
	    
	    // nextInt(5) is 0 for one value in five, so the interstitial appears on about 20% of
	    // calls.
	    if(random.nextInt(5)==0)
	        adController.showInterstitial();
	    // This must stay after phase is set to 2, so anything the submission reads sees the round
	    // as ended.
	    if(demoPending)
	        submitInput();
	}

	/**
	 * Loads song 1 into noteList with its spawn positions.
	 */
	private void loadSong1() {
		scrollSpeed = 220;
		noteNames = new String[] { "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "e", "d", "d", "e",
				"e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e",
				"f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c",
				"c", "d", "e", "d", "c", "c"
		  };
        // The list is rebuilt each time, so loading a song discards any earlier notes and their
        // state.
        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            if (i == (0)) {
                noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
            } else {
            	// Each note is placed 100 units above the previous one, since Y decreases upward.
            	// It is measured from the previous note's adjusted Y, so every extra gap below
            	// also shifts all later notes.
            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            // Adds an extra 100-unit gap before these notes. For example, note 15 lands at -1600
            // instead of -1500, and note 16 then lands at -1700.
            if ((i==15)||(i==34)||(i==39)||(i==47)){

                noteList.get(i).setPositionY( noteList.get(i).positionY -100);
            }
            if (i == (30)) {

                noteList.get(i).setPositionY( noteList.get(i).positionY -150);
            }
        }
	}

	/**
	 * Resets the note counters, plays the game-over sound and ends the round.
	 */
	private void completeRound() {
		frameDelay = 140;
	    reset();
	    phase = 2;
	    // lastIndex and pendingCount must be captured before the counters are zeroed below.
	    // Swapping the order would record 0.
	    lastIndex =(savedIndex+noteIndex);
	    pendingCount =  hitCount;
	    noteIndex = 0;
	    hitCount = 0;
	
	
	    com.belrevex.realpianoteacher.Assets.gameOverSound.play( 1.0f);
	    hintX=249;
	    hintY=-200;
	    
	    // Unlike prepareRound, this always shows the interstitial.
	    adController.showInterstitial();
	    // Setting muted makes checkRoundComplete skip later calls, so this runs once per round.
	    muted=true;
	    if(demoPending)
	        submitInput();
	}

	/**
	 * Loads song 2 into noteList with its spawn positions.
	 */
	private void loadSong2() {
		noteNames = new String[] { "d", "d", "e", "c", "d", "e", "f", "e", "c", "d","e", "f", "e", "d", "c", "d", 
                "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d",
                "c", "c"
          };
        noteList = new ArrayList<>(noteNames.length);


        for (int i = 0; i < noteNames.length; i++) {


            if (i == (0)) {
                noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
            } else {
            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (i == (15)) {

          noteList.get(i).setPositionY( noteList.get(i).positionY -100);
            }
            if (i == (30)) {

           noteList.get(i).setPositionY( noteList.get(i).positionY -150);
            }




        }
	}

	/**
	 * Ends the round once hitCount reaches its limit (30 in the late stage, 20 otherwise).
	 */
	private void checkRoundComplete() {
		// While muted, the limit check is skipped entirely. This keeps completeRound from firing
		// again after a round has ended.
		if (muted == false) {
		     // The late stage raises the hit limit from 20 to 30.
		     if (dLateStage) {
		         if (hitCount >= 30) {
		        	 completeRound();
		         }
		     } else if (hitCount >= 20) {
		    	 completeRound();
		     }
		 }
	}

	/**
	 * Loads song 3 into noteList with its spawn positions.
	 */
	private void loadSong3() {

	    scrollSpeed = 195;
	         noteNames = new String[] {
	             "g", "e", "f", "g", "g","g", "a", "b","cfar","cfar","e","f","g","g","g","a","g","f","f","e","g","c",
	             "e","d","f","b","cfar","cfar","dfar","cfar","b","cfar","a","a","cfar","dfar","cfar","b","cfar","a",
	             "dfar","efar","dfar","cLilfar","dfar","b","b","b","b","cfar","dfar","cfar","b","a","g","g","g","e",
	             "f","g","g","g","a","b","cfar","cfar","e","f","g","g","g","a","g","f","f","e","g","c","e","d","f",
	             "dfar","cfar"
	           };



        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            if (i == (0)) {
            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
            } else {
            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

           // Names containing "Lil" are kept in the list to hold their spacing, but they are
           // marked inactive.
           if(noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);



            if ((i==5)||(i==10)||(i==25)||(i==37)||(i==40)||(i==55)||(i==69)||(i==74)||(i==75)){

                noteList.get(i).setPositionY( noteList.get(i).positionY -100);
            }
            if ((i==19)||(i==34)||(i==61)){

                noteList.get(i).setPositionY( noteList.get(i).positionY -200);
            }
            if ((i == 27)||(i == 81)){

            	noteList.get(i).setPositionY( noteList.get(i).positionY -280);
            }

        }
	}

	private String getTimestamp() {
	    // "hh" gives a 12-hour clock, so "aa" is needed to tell AM from PM.
	    return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
	}

	/**
	 * Loads song 4 into noteList with its spawn positions.
	 */
	private void loadSong4() {
		scrollSpeed = 230;
		
        noteNames = new String[] { 
        		 "f","cfar","aLil","d","aLil","cfar","dfar","cfar","aLil","cfar","f","cfar","aLil","f","aLil","cfar","dfar","cfar",
        		 "aLil","cfar","f","cfar","aLil","f","aLil","cfar","dfar","cfar","aLil","g","cfar","g","cfar","aLil","f","aLil",
        		 "d","f","g","f","g","aLil","cfar","cfar","aLil","dfar",
        		 "d","f","g","a","g","f","d","c","c","aLil","cfar","cfar","dfar","aLil",
        		 "g","cfar","dfar","f","g","a","g","f","f","g","aLil","cfar","cfar",
        		 "aLil","dfar","d","f","g","aLil","cfar","dfar","cfar","aLil","g","aLil","cfar",
        		 "dfar","cfar","aLil","aLil","g","aLil","cfar","dfar","cfar","aLil","aLil","g","f",
        		 "aLil","a","g","a","g","f","d","f","g","aLil","cfar",
        		 "dfar","cfar","dfar","cfar","dfar","cfar","dfar","f","dfar","cfar","aLil","g","aLil","cfar","aLil",
        		 "d","d","f","g","f","g","aLil","cfar","cfar","aLil",
        		 "dfar","d","f","g","a","g","f","d","c","c","aLil","cfar","cfar","dfar",
        		 "aLil","g","cfar","dfar","f","g","a","g","f","f","g","aLil","cfar","cfar",
        		 "aLil","dfar","d","f","g",
        		 "b","cfar","dfar","cfar","aLil","g","aLil","cfar","dfar","cfar","aLil","aLil"
           };
        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            if (i == (0)) {
            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
            } else {
            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if(noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);
            // These index lists are checked separately, so an index in more than one list gets the
            // sum of both offsets.
            if (i == 52||(i==69)||(i==106)||(i==113)||(i==142)||(i==159)||(i==160)){

                 noteList.get(i).setPositionY( noteList.get(i).positionY -100);
            }
            if (i == 46||(i==75)||(i==90)||(i==131)||(i==136)){

            	noteList.get(i).setPositionY( noteList.get(i).positionY -250);
            }
            if (i == 97||(i==165)){

            	noteList.get(i).setPositionY( noteList.get(i).positionY -300);
            }
        }
	}

	/**
	 * Moves past the current note and places the key highlight for the pressed key.
	 */
	private void advanceNote() {
		// noteIndex must be below noteList.size() here. Otherwise the get calls below throw
		// IndexOutOfBoundsException.
		com.belrevex.realpianoteacher.Sprite.gameOver=false;
       
        hitPending = false;

        // The note's Y must be read before it is overwritten with -1000 below.
        bounceOffset =noteList.get(noteIndex).positionY;

        noteList.get(noteIndex).kind = (900   );


        // Moves the consumed note far out of play instead of removing it, so list indices stay
        // aligned with noteNames.
        noteList.get(noteIndex).positionY=-1000;

        // Restores the fall speed that onNoteHit sets to 0, so notes resume falling at the song's
        // scrollSpeed.
        com.belrevex.realpianoteacher.Sprite.fallSpeed=scrollSpeed;
        noteIndex++;

        showCorrect = true;
        beatCount = 450;
        barCount = 300;
        showWrong = false;
        alpha=255;
        gaugeCounter=42;
        
        // The checks run in order and each one overwrites the last. If several flags are set, the
        // last set flag in this list decides cursorOffset. If none are set, cursorOffset keeps its
        // previous value.
        if(isScrolling)
            cursorOffset=0;
        if(isReplaying)
            cursorOffset=81;
        if(eHandled)
            cursorOffset=161;
        if(frameUpdated)
            cursorOffset=242;
        if(hintsVisible)
            cursorOffset=320;
        if(checked)
            cursorOffset=562;
        if(keyDActive)
            cursorOffset=640;
        if(keyEActive)
            cursorOffset=720;
        if(cLilActive)
            cursorOffset=55;
        if(keyHeldD)
            cursorOffset=148;
        if(keyHeldE)
            cursorOffset=291;
        if(keyHeldF)
            cursorOffset=380;
        if(hasErrors)
            cursorOffset=471;
        if(isFinished)
            cursorOffset=614;
        if(isHolding)
            cursorOffset=709;
         

    }

	/**
	 * Loads song 5 into noteList with its spawn positions.
	 */
	private void loadSong5() {
		// When speedLocked is set, this song keeps the current scrollSpeed instead of its own
		// default.
		if(!speedLocked)
           
            scrollSpeed = (190   );
         noteNames = new String[] { 
                 "g", "a", "g", "e", "g", "a", "g","e","dfar","dfar","b","cfar","cfar","g","a","a","cfar","b","a","g","a","g","e","dfar","dfar","f","dfar","b","cfar","efar","cfar","g","e","g","f","d","c"
           };

         noteList = new ArrayList<>(noteNames.length);

         for (int i = 0; i < noteNames.length; i++) {
             if (i == (0)) {
            	 noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
             } else {
            	 noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
             }
             if (noteNames[i].contains("Lil"))
                 noteList.get(i).setActive(false);

             if ((i==29)){

                 noteList.get(i).setPositionY( noteList.get(i).positionY -100);
             }
             if ( (i==4)||(i==8)||(i==11)||(i==14)||(i==23)||(i==30)){

            	 noteList.get(i).setPositionY( noteList.get(i).positionY -200);
             }




         }

	}

	/**
	 * Counts a hit and stops the falling notes.
	 */
	private void onNoteHit() {
		 showCorrect = false;
	     showWrong = true;
	
	
	    hitCount++;
	
	
	    

	    beatCount = 450;
	    barCount = 300;
	    alpha=255;
	    frameDelay = 0;
	    
	  
	    // Notes stay frozen until advanceNote sets fallSpeed back to scrollSpeed.
	    com.belrevex.realpianoteacher.Sprite.fallSpeed=(0.0f  );
	}

	/**
	 * Loads song 6 into noteList with its spawn positions.
	 */
	private void loadSong6() {
		scrollSpeed = (260   );
     noteNames = new String[] { 
             "a", "cLil", "cLil","cLil","b","a","efar","efar","dfar","cLilfar","cLilfar","cLilfar","b","a","efar","efar","dfar","cLilfar","dfar",
             "efar","dfar","cLilfar","b","a","cLilfar","cLilfar","cLilfar","b","a","efar","efar","dfar","cLilfar","cLilfar","cLilfar",
             "b","a","efar","efar","dfar","cLilfar","dfar","efar","dfar","cLilfar","b",
             "cLilfar","efar","dfar","cLilfar","dfar","efar","fLil","efar","a","efar","dfar","cLilfar","dfar","efar","fLil","efar",
             "a","fLil","efar","dfar","cLilfar","b","a","b","a","a"
       };
    noteList = new ArrayList<>(noteNames.length);

     for (int i = 0; i < noteNames.length; i++) {
         if (i == (0)) {
        	 noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
         } else {
        	 noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
         }
         if (noteNames[i].contains("Lil"))
             noteList.get(i).setActive(false);


         if ( (i==10)||(i==56)||(i==60)||(i==62)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -100);
         }
         if ( (i==23)||(i==38)||(i==46)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -150);
         }
         if ( (i==7)||(i==15)||(i==30)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -180);
         }
    

     }

	}

	/**
	 * Submits the score and achievements; before the round has ended, marks the hint as shown and plays all keys.
	 */
	private void updateHud() {
		// The score is notes reached minus hits, clamped at 0 below. For example, savedIndex 10,
		// noteIndex 5 and hitCount 20 give -5, which is submitted as 0.
		counter = savedIndex+noteIndex-hitCount;
        if (counter<(0)) 
        	counter=0;
       adController.submitScore(AppContext.SCORE_BOARD,counter);
       // The first achievement flag needs lastIndex of at least baseTempo (149). The level flags
       // use 10 and 13 as minimums, but the last one matches level 15 exactly.
       adController.unlockAchievements(true,
           (lastIndex >=baseTempo), 
           (adController.getLevel() >=10),
           (adController.getLevel() >=13),
           (adController.getLevel() ==15)
       );

        // This only runs during an active round that is not muted. After completeRound sets muted,
        // keys are no longer played from here.
        if ((phase != 2)&&(!muted)) {
        	isHintShown = true;
            if(player!=null)
                player.playAllKeys();
        }
	}

	/**
	 * Loads song 7 into noteList with its spawn positions.
	 */
	private void loadSong7() {
        if(!speedLocked)
        
            scrollSpeed = (230  );
     noteNames = new String[] { 
            "c","c","g","g","a","a","g","f","f","e","e","d","d","c",
            "g","g","f","f","e","e","d",
            "g","g","f","f","e","e","d","c","c",
            "g","g","a","a","g","f","f","e","e","d","d","c"
      };
     noteList = new ArrayList<>(noteNames.length);

     for (int i = 0; i < noteNames.length; i++) {
         if (i == (0)) {
        	 noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
         } else {
        	 noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
         }

        
         if ( (i==7)||(i==35)||(i==21)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -100);
         }
         if ( (i==14)||(i==28)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -150);
         }


     }
	}

	/**
	 * Returns to the song list once the round has ended.
	 */
	private void openSongList() {
		// Does nothing until a round has ended (phase 2).
		if (phase == 2) {
		    adController.stopPlayback();
		    adController.saveProgress();
		    isPlaying = false;
		    
		    // nextInt(3) is 0 for one value in three, so an interstitial appears on about a third
		    // of exits.
		    if(random.nextInt(3)==0)
                adController.showInterstitial();

		    // assetFileDescriptor works as a one-shot flag. The settings update runs once, and the
		    // flag is cleared so later exits skip it.
		    if (assetFileDescriptor) {
		       adController.updateSettings(true, false, false, false);
	
		        assetFileDescriptor = false;
		    }
		    isPlaying = false;
		   
		    activity.startActivity(new Intent(activity, GameSongs.class));
		    
		    // The song list is started before this activity finishes, so there is always a screen
		    // to return to.
		    activity.finish();
		}
	}

	/**
	 * Loads song 8 into noteList with its spawn positions.
	 */
	private void loadSong8() {

        
        scrollSpeed = (250  );
    
        
    noteNames = new String[] {
    		"d", "dfar", 
    		"dfar","dfar","efar","dfar","cLil","cLilfar","cLilfar","cLilfar","dfar","cLilfar","dfar",
    		"dfar","cLilfar","b","dfar","dfar","cLilfar","b","dfar","dfar","dfar","b","dfar",
    		"dfar","dfar","dfar","efar","fLil","cLilfar","cLilfar","cLilfar","dfar","efar","dfar",
    		"dfar","cLilfar","b","dfar","dfar","cLilfar","b","dfar","dfar","dfar",
    		"b","dfar","dfar","efar","dfar","fLil","d","a","fLil","dfar","dfar","efar","dfar",
    		"fLil","dfar","a","fLil","dfar","dfar","dfar","dfar","efar","dfar","efar",
    		"efar","efar","efar","fLil","d","e","fLil","fLil","fLil","fLil","e","d","d","b","a",
    		"fLil","dfar","b","a","dfar","dfar","dfar","dfar","dfar","dfar","dfar","fLil","efar",
    		"efar","efar","efar","efar","fLil","d","e","fLil","fLil","fLil","fLil","efar","dfar",
    		"dfar","b","a","fLil","dfar","b","a","dfar","dfar"
    		
      };
    
    noteList = new ArrayList<>(noteNames.length);

     for (int i = 0; i < noteNames.length; i++) {
         if (i == (0)) {
        	 noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
         } else {
        	 noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
         }
         if (noteNames[i].contains("Lil"))
             noteList.get(i).setActive(false); 

        
         if ( (i==2)||(i==6)||(i==12)||(i==25)||(i==51)||(i==59)||(i==82)||(i==86)||(i==91)||(i==97)||(i==104)||(i==106)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -100);
         }
         // Index 6 is also in the 100-unit list above, so that note gets a total extra gap of 250.
         if ( (i==6)||(i==20)||(i==30)||(i==35)||(i==43)||(i==48)||(i==52)||(i==55)||(i==60)||(i==63)||(i==69)||(i==70)||(i==77)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -150);
         }
         if ( (i==75)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -250);
         }


     }
    
	}

	/**
	 * Loads song 9 into noteList with its spawn positions.
	 */
	private void loadSong9() {

	    scrollSpeed = (200  );
	         noteNames = new String[] { 
	    		 "d", "g", "g", 
	    		 "a", "g", "fLil", "e", "e", "e", "a","a", "b", "a", "g", "fLil", "d",
	    		 "b","b","cfar","b","a","g","e","d","d",
	    		 "e","a","fLil","g","d","g","g","g","fLil","fLil","g","fLil",
	    		 "e","d","d","b","a","g","dfar","d","d","d",
	    		 "e","a","fLil","g","d","dfar","g","g","a","g","fLil","e","e",
	    		 "efar","e","efar","a","fLil","d","dfar","dfar","b","b",
	    		 "cfar","b","a","g","e","d","d","efar","a","fLil","g","g",
	    		 "d","g","d","b","g","dfar","b","dfar","d","b","dfar","b","g"
	           };

	                
	        
	       

	        noteList = new ArrayList<>(noteNames.length);

	        for (int i = 0; i < noteNames.length; i++) {

	            if (i == (0)) {
	            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
	            } else {
	            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
	            }
	     

	           if(noteNames[i].contains("Lil"))
	                noteList.get(i).setActive(false);


	            if ((i==8)||(i==15)||(i==34)||(i==64)||(i==90)){

	                noteList.get(i).setPositionY( noteList.get(i).positionY -100);
	            }
	            if ((i==29)||(i==39)||(i==81)){

	            	noteList.get(i).setPositionY( noteList.get(i).positionY -200);
	            }
	            if (i == (51)){

	            	noteList.get(i).setPositionY( noteList.get(i).positionY -280);
	            }



	        }
	}

	/**
	 * Loads song 10 into noteList with its spawn positions.
	 */
	private void loadSong10() {
	    if(!speedLocked)
	        scrollSpeed = (195  );
	           noteNames = new String[] { 
	    		   "c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a", "g", "g","f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f", "g", "a", "a", "a", "a", "f", "g", "f", "f", "f", "e", "f", "g", "f"      
	           
	           };

	        noteList = new ArrayList<>(noteNames.length);

	        for (int i = 0; i < noteNames.length; i++) {

	            if (i == (0)) {
	            	noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
	            } else {
	                // Only notes after the first go through noteOffsetAt with their index. Note 0
	                // uses noteOffset like the other songs.
	                noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffsetAt(noteNames[i], i), noteList.get(i - 1).positionY - 100));
	            }

	           if(noteNames[i].contains("Lil"))
	                noteList.get(i).setActive(false);


	            if ((i==3)||(i==4)||(i==9)||(i==11)||(i==14)||(i==16)||(i==18)){

	                noteList.get(i).setPositionY( noteList.get(i).positionY -200);
	            }
	            if ((i==24)||(i==36)){

	            	noteList.get(i).setPositionY( noteList.get(i).positionY -280);
	            }
	            if (i == (30)){

	            	noteList.get(i).setPositionY( noteList.get(i).positionY -350);
	            }
	            
	        }
	}

}
