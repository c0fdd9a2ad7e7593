/*
 * Loads the app's bitmaps and sounds into the static fields of SlotHolder, then hands the scene to
 * the screen that the launching Intent asks for. When update runs, it loads the images and sounds
 * shared by all screens and reads the Intent's extras to choose a branch: lessons, saved game, a
 * lesson song, progress or freestyle. Most branch loaders follow one pattern: post a progress
 * dialog to the UI thread, fill their slots only while null, post the dismissal, point the chosen
 * screen's slot names at the loaded images through a nameSlotsFor method, then install the screen
 * with setTimer. The static loaders read graphics, activity and gameScreen, which update and the
 * constructor set, so those must have run first. Lesson routing reads and writes shared state:
 * LessonsMenuActivity's pick, the player's saved level and step, and AppContext.currentLesson and
 * currentStage.
 */
package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

import app.piano.core.Graphics;
import app.piano.core.Scene;
import app.piano.core.Sized;
import app.piano.core.SoundHandle;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

/**
 * An Updatable whose update pass does all the work; draw, start, stop and reset are empty, so this
 * screen only loads assets and routes. Most state is static because the loaders are public static
 * methods and need the activity, the graphics object and the open dialog without an instance.
 */
public class LoadingScreen extends Updatable{
	/**
	 * Assigned from host.getGraphics() at the start of each update and nowhere else in this class.
	 * Every loadBitmap call in the static loaders goes through it, so calling a loader before
	 * update has run once in this process finds it null.
	 */
	static Graphics graphics;
	/**
	 * The scene cast to Activity. The constructor sets it, and loadGameAssets and the
	 * dialog-showing lesson loaders reassign it from their scene argument. It is used to post work
	 * to the UI thread, read the Intent, fetch string resources and run the Japanese-locale check.
	 */
	static Activity activity;
	/**
	 * The one dialog reference all loaders share. Each show replaces it, so a posted dismissal
	 * closes whichever dialog the field holds when that runnable runs on the UI thread.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * progressMode is cleared at the start of each update and set again only by the progress and
	 * freestyle branches. replayPending makes the next loadSavedGame open PianoTeacherScreen
	 * instead of LessonScreen4, and that call clears it.
	 */
	public static boolean progressMode,replayPending;
	/**
	 * The scene as PlayerControls. Used to reset and restart playback and to read the saved level
	 * and step that drive lesson routing when no menu pick is pending.
	 */
	static PlayerControls gameScreen;
	/**
	 * Freestyle recording data, copied from the Intent only when it carries fromInternalRecs. On
	 * other launches these static fields keep whatever they held before.
	 */
	public static String freestyleNotes,freestyleName,freestyleInstrument,freestyleBeatName;
	/**
	 * Set from the beatVolume extra, which falls back to 1 when absent.
	 */
	public static float freestyleBeatVolume;
	/**
	 * Set from the beatStartTime and beatDuration extras, each falling back to 0 when absent.
	 */
	public static long freestyleBeatStartTime,freestyleBeatDuration;
	/**
	 * True only on the first construction after the preference was created or cleared. When true,
	 * update neither shows nor dismisses the loading dialog.
	 */
	boolean firstTime;
	/**
	 * The launching Intent, read again at the start of each update. Its extras choose the branch
	 * at the end of update.
	 */
	Intent intent;
	/**
	 * Takes one scene as both PlayerControls and Activity, so a scene that is not both fails with
	 * ClassCastException on one of the two casts below.
	 */
	public LoadingScreen(Scene scene) {
		super(scene);
		gameScreen = (PlayerControls) scene;
		// Set here so update can post to the UI thread and read the Intent before any loader has
		// reassigned it.
		activity=(Activity)scene;
		// Cleared on construction; update clears it again on each pass anyway.
		progressMode=false;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// A missing key reads as true, so a fresh install or cleared preferences count as a first
		// launch.
		boolean isFirstTime = preferences.getBoolean("isFirstTime", true);
		if (isFirstTime){
			firstTime=true;
			// Written back as false at once with commit, which writes synchronously. Later
			// constructions read false, so only this one instance treats the launch as the first.
			preferences.edit().putBoolean("isFirstTime", false).commit();
		}else{
			firstTime=false;
		}
	}

	/**
	 * Loads the four dual-shadow images, each only while its slot is null. Any exception is
	 * printed and swallowed: the failing slot and those after it stay unloaded for this call, and
	 * the method still returns normally, so a later call can try those slots again.
	 */
	public static void loadDualShadows(Scene scene){
		try{
			if(SlotHolder.lilShadowDual==null) SlotHolder.lilShadowDual=graphics.loadBitmap("lilShadow_dual.png",Graphics.BitmapConfig.ARGB4444);
			if(SlotHolder.cShadowDual==null) SlotHolder.cShadowDual=graphics.loadBitmap("cShaDual.png",Graphics.BitmapConfig.ARGB4444);
			if(SlotHolder.dShadowDual==null) SlotHolder.dShadowDual=graphics.loadBitmap("dShaDual.png",Graphics.BitmapConfig.ARGB4444);
			if(SlotHolder.eShadowDual==null) SlotHolder.eShadowDual=graphics.loadBitmap("eShaDual.png",Graphics.BitmapConfig.ARGB4444);
		}catch (Exception ex){ex.printStackTrace();}
	}

	/**
	 * Posts the dismissal of progressDialog to the UI thread, so it runs after any show posted
	 * before it from the same thread.
	 */
	private static void dismissProgressDialog(){
		// runOnUiThread runs the runnable at once when already on the UI thread and otherwise
		// queues it behind earlier posts. Either way it follows a show posted earlier from the
		// same thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The null check covers a dismissal that runs before any show in this process has
				// assigned the field.
				if(progressDialog!=null) progressDialog.dismiss();
			}
		});
	}

	/**
	 * Loads the playback, speed and beat controls, then makes a new PianoGameScreen the timer. The
	 * scene must be an Activity.
	 */
	public static void loadGameAssets(Scene scene){
		// Reassigned from the argument so the dialog below appears on this scene's activity.
		activity=(Activity)scene;
		// The show is only posted; the bitmap loads below continue on the calling thread without
		// waiting for the dialog to appear.
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				// An indeterminate dialog (last argument true) titled just_a_moment with the
				// please_wait message, both from string resources.
				progressDialog= ProgressDialog.show(activity, 
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				// Cancelable, so the user can close it; closing it does not stop the loads, which
				// run on the calling thread.
				progressDialog.setCancelable(true);
			
			}
		});
		// Each control image is loaded only while its slot is null, so a later freestyle launch in
		// the same process reuses what is already loaded.
		if(SlotHolder.disc==null) SlotHolder.disc=graphics.loadBitmap("disc.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilDisc==null) SlotHolder.lilDisc=graphics.loadBitmap("lil_disc.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speedNegTwo==null) SlotHolder.speedNegTwo=graphics.loadBitmap("speedx_neg_two.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speedNeg==null) SlotHolder.speedNeg=graphics.loadBitmap("speedx_neg.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speed1x==null) SlotHolder.speed1x=graphics.loadBitmap("speed_1x.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speed1dot5x==null) SlotHolder.speed1dot5x=graphics.loadBitmap("speed_1dot5x.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speed2x==null) SlotHolder.speed2x=graphics.loadBitmap("speed_2x.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.tiles==null) SlotHolder.tiles=graphics.loadBitmap("tiles.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.oneHand==null) SlotHolder.oneHand=graphics.loadBitmap("one_hand.png",Graphics.BitmapConfig.ARGB4444);
		// stopBeat alone guards this group of eight images. The other seven are not checked on
		// their own: while stopBeat is set, none of them is loaded here even if its slot is null,
		// and when stopBeat is null all eight are loaded, replacing any already in their slots.
		if(SlotHolder.stopBeat==null){
			SlotHolder.stopBeat=graphics.loadBitmap("stop_beat.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.play =graphics.loadBitmap("play.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.beatAnim1=graphics.loadBitmap("beatAnim1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.beatAnim2=graphics.loadBitmap("beatAnim2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.beatLoader=graphics.loadBitmap("beat_loader.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.trackLoader=graphics.loadBitmap("track_loader.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.loadRecs=graphics.loadBitmap("load_recs.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.pauseFreestyle=graphics.loadBitmap("pauseFreestyle.png",Graphics.BitmapConfig.ARGB4444);
		}
		// The dismissal is posted after the show above, so it acts on the dialog that show made.
		dismissProgressDialog();
		// The new PianoGameScreen replaces this screen as the timer. The freestyle branch of
		// update sets PianoGameScreen's static flags after this returns.
		scene.setTimer(new PianoGameScreen(scene));
	}

	/**
	 * Opens the song game, or PianoTeacherScreen when replayPending is set, after loading their
	 * images and sounds. It shows no progress dialog. Playback is reset before any load and
	 * started again only after the new screen is installed.
	 */
	public static void loadSavedGame(Scene scene){
		// gameScreen is set only by the constructor, so a LoadingScreen must have been built
		// before this static method is called.
		gameScreen.resetPlayback();
		// disc and lilDisc share their slots with loadGameAssets; whichever method runs first in
		// the process loads them.
		if(SlotHolder.disc==null) SlotHolder.disc=graphics.loadBitmap("disc.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilDisc==null) SlotHolder.lilDisc=graphics.loadBitmap("lil_disc.png",Graphics.BitmapConfig.ARGB4444);
		// The countdown digits and the play-game and pause images are loaded on every call, with
		// no null check, replacing any bitmap already in those slots.
		SlotHolder.number1=graphics.loadBitmap("1.png",Graphics.BitmapConfig.ARGB4444);
		SlotHolder.number2=graphics.loadBitmap("2.png",Graphics.BitmapConfig.ARGB4444);
		SlotHolder.number3=graphics.loadBitmap("3.png",Graphics.BitmapConfig.ARGB4444);
		SlotHolder.playGame= graphics.loadBitmap("play_game.png",Graphics.BitmapConfig.ARGB4444);
		SlotHolder.pause= graphics.loadBitmap("pause.png",Graphics.BitmapConfig.ARGB4444);
		// These images are also loaded by update or the lesson loaders; the null checks keep any
		// copy already loaded.
		if(SlotHolder.oneHand==null) SlotHolder.oneHand=graphics.loadBitmap("one_hand.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.manyMisses==null) SlotHolder.manyMisses=graphics.loadBitmap("many_misses.png",Graphics.BitmapConfig.ARGB4444);
		// Sounds come from scene.getSound(), not from the graphics object.
		if(SlotHolder.starSound==null) SlotHolder.starSound=scene.getSound().loadAudio("star_sound.ogg");
		if(SlotHolder.star==null) SlotHolder.star=graphics.loadBitmap("star.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueGradient==null) SlotHolder.blueGradient=graphics.loadBitmap("blue_gradient.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.ohSound==null) SlotHolder.ohSound=scene.getSound().loadAudio("oh.ogg");
		// replayPending is one-shot: it is cleared before the screen is made, so the next call
		// returns to LessonScreen4 unless something sets it again.
		if(replayPending){
			replayPending=false;
			// The alias slots are filled first, then the screen is made and installed, the same
			// order every branch in this class uses.
			nameSlotsForPianoTeacherScreen(scene);
			scene.setTimer(new PianoTeacherScreen(scene));
		}else{
			// The song game's slot names include the countdown digits loaded just above, so
			// image() finds them filled.
			nameSlotsForLessonScreen4(scene);
			scene.setTimer(new LessonScreen4(scene));
		}
		// Playback restarts only after setTimer has installed the new screen.
		gameScreen.startPlayback();
		
	}

	/**
	 * Loads the book and lesson-menu images, then picks a lesson loader from the menu pick or,
	 * without one, from the saved level. It shows no dialog itself; the loader it calls shows one.
	 */
	public static void loadLessonsAssets(Scene scene){
		
		
		// Guarded loads: any slot already filled by update or by an earlier launch is kept as it
		// is.
		if(SlotHolder.loveBig==null) SlotHolder.loveBig=graphics.loadBitmap("love_big.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.oneHand==null) SlotHolder.oneHand=graphics.loadBitmap("one_hand.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.manyMisses==null) SlotHolder.manyMisses=graphics.loadBitmap("many_misses.png",Graphics.BitmapConfig.ARGB4444);
		// The star sound is loaded through scene.getSound(), beside the images.
		if(SlotHolder.starSound==null) SlotHolder.starSound=scene.getSound().loadAudio("star_sound.ogg");
		if(SlotHolder.star==null) SlotHolder.star=graphics.loadBitmap("star.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueGradient==null) SlotHolder.blueGradient=graphics.loadBitmap("blue_gradient.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.grandStaff1==null) SlotHolder.grandStaff1=graphics.loadBitmap("grand_staff1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.grandStaff2==null) SlotHolder.grandStaff2=graphics.loadBitmap("grand_staff2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.twinkleTimeSignature==null) SlotHolder.twinkleTimeSignature=graphics.loadBitmap("twinkle_time_signature.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.padlock==null) SlotHolder.padlock=graphics.loadBitmap("padlock.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.trebleClefFingering==null) SlotHolder.trebleClefFingering=graphics.loadBitmap("treble_clef_fingering.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.bassClefFingering==null) SlotHolder.bassClefFingering=graphics.loadBitmap("bass_clef_fingering.png",Graphics.BitmapConfig.ARGB4444);
		// toc alone guards both table-of-contents pages, so toc2 is loaded only together with toc.
		if(SlotHolder.toc==null){
			SlotHolder.toc=graphics.loadBitmap("toc.png",Graphics.BitmapConfig.ARGB4444);	
			SlotHolder.toc2=graphics.loadBitmap("toc2.png",Graphics.BitmapConfig.ARGB4444);	
		}
		// The speech toggle images are loaded here but not by loadBookAssets.
		if(SlotHolder.speechOn==null) SlotHolder.speechOn=graphics.loadBitmap("speech_on.png",Graphics.BitmapConfig.ARGB4444);	
		if(SlotHolder.speechOff==null) SlotHolder.speechOff=graphics.loadBitmap("speech_off.png",Graphics.BitmapConfig.ARGB4444);	
		if(SlotHolder.book1==null) SlotHolder.book1= graphics.loadBitmap("book1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book2==null) SlotHolder.book2= graphics.loadBitmap("book2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book3==null) SlotHolder.book3= graphics.loadBitmap("book3.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book6==null) SlotHolder.book6= graphics.loadBitmap("book6.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilBook==null) SlotHolder.lilBook= graphics.loadBitmap("lilbook.png",Graphics.BitmapConfig.ARGB4444);
		// prev, next and speedControl use spaces around the assignment but follow the same
		// null-check rule.
		if(SlotHolder.prev==null) SlotHolder.prev = graphics.loadBitmap("prev.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.next==null) SlotHolder.next = graphics.loadBitmap("next.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speedControl==null) SlotHolder.speedControl = graphics.loadBitmap("speed_control.png", Graphics.BitmapConfig.ARGB4444);
		// A pending menu pick (lessonSelected) wins over the player's level. Lesson numbers map to
		// loaders by range: 3 or lower to practice, 4 to 10 to counting, 11 to 20 to introduction.
		// Above 20 no loader runs and no timer is set here. The screens of lessons 1 to 10 open at
		// AppContext.currentLesson and currentStage: a menu pick at its first stage, else where
		// the player left off.
		if(LessonsMenuActivity.lessonSelected){
			// The pick replaces both the lesson and the stage; the saved step is not read on this
			// path.
			AppContext.currentLesson=LessonsMenuActivity.selectedLesson;
			AppContext.currentStage=1;
			// Example: a pick of lesson 7 sets currentLesson 7 and currentStage 1; 7 <= 3 fails
			// and 7 <= 10 holds, so loadCountingLessons runs and LessonScreen2 becomes the timer.
			if(LessonsMenuActivity.selectedLesson <= 3){
				loadPracticeLessons(scene);}
			else if(LessonsMenuActivity.selectedLesson <= 10){
				// Lessons 4 to 10 reach loadCountingLessons, which ends with LessonScreen2.
				loadCountingLessons(scene);}
			else if(LessonsMenuActivity.selectedLesson <= 20){
				// Lessons 11 to 20 reach loadIntroductionLessons, which ends with LessonScene.
				loadIntroductionLessons(scene);}	
			// The pick is cleared once the sub-loader has run (the screen it made has read it), so
			// a later launch without a pick follows the player's level.
			LessonsMenuActivity.selectedLesson=-1;
			LessonsMenuActivity.lessonSelected=false;
		}else{
			// Without a pick, currentLesson and currentStage come from the saved level and step.
			// Example: level 5 with saved step 3 fails 5 <= 3 and holds 5 <= 10, so
			// loadCountingLessons runs and LessonScreen2 opens at lesson 5, stage 3.
			AppContext.currentLesson=gameScreen.getLevel();
			AppContext.currentStage=gameScreen.getSavedStep();
			// getLevel is read again for each comparison, so the level chooses the loader just as
			// it chose currentLesson above.
			if(gameScreen.getLevel() <= 3){
				loadPracticeLessons(scene);}
			else if(gameScreen.getLevel() <= 10){
				loadCountingLessons(scene);}
			else if(gameScreen.getLevel() <= 20){
				// A level above 20 matches no branch: no loader runs and this method installs no
				// new screen.
				loadIntroductionLessons(scene);}	
		}
		
	}
	
	/**
	 * Loads the images of lessons 11 to 20 behind a progress dialog, names LessonScene's slots and
	 * makes a new LessonScene the timer.
	 */
	public static void loadIntroductionLessons(Scene scene){
		// On the menu-pick path selectedLesson still holds the pick here, because
		// loadLessonsAssets resets it to -1 only after this returns, so lessonSelected stays true.
		// A value of -1 means no pick is pending, and lessonSelected is cleared to match.
		if(LessonsMenuActivity.selectedLesson==-1){
			LessonsMenuActivity.lessonSelected=false;
		}
		// Reassigned from the argument so the dialog is shown on this scene's activity.
		activity=(Activity)scene;
		// Posted, not waited for: the loads below start at once on the calling thread.
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				// Same indeterminate just_a_moment dialog as the other loaders; it replaces the
				// shared progressDialog reference.
				progressDialog = ProgressDialog.show(activity, 
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				// Cancelable; closing the dialog does not interrupt the loads.
				progressDialog.setCancelable(true);
			
			}
		});
		// introducingBForLeftH alone guards the whole lesson 11 to 20 set. While it is non-null
		// nothing in this block is loaded, whatever state the other slots are in; when it is null
		// every image in the block is loaded, replacing any already set.
		if(SlotHolder.introducingBForLeftH==null){
			// Left-hand and right-hand images of each topic are loaded in lesson order, the order
			// nameSlotsForLessonScene later aliases them.
			SlotHolder.introducingBForLeftH=graphics.loadBitmap("introducing_b_for_leftH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingBForLeftH2=graphics.loadBitmap("introducing_b_for_leftH2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.twoImportantChordsCMajor=graphics.loadBitmap("two_important_chords_c_major.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.twoImportantChordsG7=graphics.loadBitmap("two_important_chords_g7.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingBForLeftH3=graphics.loadBitmap("introducing_b_for_leftH3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.merrilyWeRollAlong=graphics.loadBitmap("merily_we_roll_along.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.merrilyWeRollAlong2=graphics.loadBitmap("merily_we_roll_along2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.largo1=graphics.loadBitmap("largo1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.largo2=graphics.loadBitmap("largo2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingBForRightH=graphics.loadBitmap("introducing_b_for_RightH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingBForRightH2=graphics.loadBitmap("introducing_b_for_RightH2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.twoImportantChordsCMajorRh=graphics.loadBitmap("two_important_chords_c_major_rh.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.twoImportantChordsG7Rh=graphics.loadBitmap("two_important_chords_g7_rh.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingBForRightH3=graphics.loadBitmap("introducing_b_for_rightH3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.maryAnn1=graphics.loadBitmap("mary_ann1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.maryAnn2=graphics.loadBitmap("mary_ann2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.maryAnn3=graphics.loadBitmap("mary_ann3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.maryAnn4=graphics.loadBitmap("mary_ann4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.g7ChordLh1=graphics.loadBitmap("g7ChordLH1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.g7ChordLh2=graphics.loadBitmap("g7ChordLH2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.g7ChordLh3=graphics.loadBitmap("g7ChordLH3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.g7ChordLh=graphics.loadBitmap("g7ChordLH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.g7ChordRh2=graphics.loadBitmap("g7ChordRH2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandChordSymbols1=graphics.loadBitmap("right_hand_chord_symbols1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandChordSymbols2=graphics.loadBitmap("right_hand_chord_symbols2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandChordSymbols3=graphics.loadBitmap("right_hand_chord_symbols3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.newTimeSignature=graphics.loadBitmap("new_time_signature.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.newTimeSignature2=graphics.loadBitmap("new_time_signature2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rockets1=graphics.loadBitmap("rockets1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rockets2=graphics.loadBitmap("rockets2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.reviewingDynamics1=graphics.loadBitmap("reviewing_dynamics1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.reviewingDynamics2=graphics.loadBitmap("reviewing_dynamics2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whatCanIShare1=graphics.loadBitmap("what_can_i_share1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whatCanIShare2=graphics.loadBitmap("what_can_i_share2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whatCanIShare3=graphics.loadBitmap("what_can_i_share3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whatCanIShare4=graphics.loadBitmap("what_can_i_share4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.dayIsDone1=graphics.loadBitmap("day_is_done1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.dayIsDone2=graphics.loadBitmap("day_is_done2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.slursAndTies1=graphics.loadBitmap("slurs_and_ties1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.slursAndTies2=graphics.loadBitmap("slurs_and_ties2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingAForLeftH=graphics.loadBitmap("introducing_a_for_leftH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingAForLeftH2=graphics.loadBitmap("introducing_a_for_leftH2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.fMajorChord=graphics.loadBitmap("f_major_chord.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingAForLeftH3=graphics.loadBitmap("introducing_a_for_leftH3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introALhWarmup=graphics.loadBitmap("intro_a_lh_warmup.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whenTheSaintsGo=graphics.loadBitmap("when_the_saints_go.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whenTheSaintsGo2=graphics.loadBitmap("when_the_saints_go2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whenTheSaintsGo3=graphics.loadBitmap("when_the_saints_go3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whenTheSaintsGo4=graphics.loadBitmap("when_the_saints_go4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingAForRightH=graphics.loadBitmap("introducing_a_for_RightH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introducingAForRightH2=graphics.loadBitmap("introducing_a_for_RightH2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.fMajorForRightH=graphics.loadBitmap("f_major_for_rightH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.fMajorForRightH2=graphics.loadBitmap("f_major_for_rightH2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.introARhWarmup=graphics.loadBitmap("intro_a_rh_warmup.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whenTheSaints1=graphics.loadBitmap("when_the_saints1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whenTheSaints2=graphics.loadBitmap("when_the_saints2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whenTheSaints3=graphics.loadBitmap("when_the_saints3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.whenTheSaints4=graphics.loadBitmap("when_the_saints4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.fMajorChord2Lh=graphics.loadBitmap("f_major_chord2_LH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.imGonnaLayMyBurdenDown=graphics.loadBitmap("im_gonna_lay_my_burden_down.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.imGonnaLayMyBurdenDown2=graphics.loadBitmap("im_gonna_lay_my_burden_down2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.fMajorForChordRh=graphics.loadBitmap("f_major_for_chord_RH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.waltzingChords=graphics.loadBitmap("waltzing_chords.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.waltzingChords2=graphics.loadBitmap("waltzing_chords2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.gPosition=graphics.loadBitmap("g_position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.gPosition2=graphics.loadBitmap("g_position2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.gPosition3=graphics.loadBitmap("g_position3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodicIntervalsInGPosition=graphics.loadBitmap("melodic_intervals_in_G_Position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicIntervalsInGPosition=graphics.loadBitmap("harmonic_intervals_in_G_Position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.aFriendLikeYou=graphics.loadBitmap("a_friend_like_you.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.aFriendLikeYou2=graphics.loadBitmap("a_friend_like_you2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.loveSomebody1=graphics.loadBitmap("love_somebody1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.loveSomebody2=graphics.loadBitmap("love_somebody2.png",Graphics.BitmapConfig.ARGB4444);

			SlotHolder.theBandleader1=graphics.loadBitmap("the_bandleader1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.theBandleader2=graphics.loadBitmap("the_bandleader1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.sharpSign=graphics.loadBitmap("sharp_sign.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.sharpSign2=graphics.loadBitmap("sharp_sign2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.moneyCantBuyEverything1=graphics.loadBitmap("money_cant_buy_everything1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.moneyCantBuyEverything2=graphics.loadBitmap("money_cant_buy_everything2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.moneyCantBuyEverything3=graphics.loadBitmap("money_cant_buy_everything3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.moneyCantBuyEverything4=graphics.loadBitmap("money_cant_buy_everything4.png",Graphics.BitmapConfig.ARGB4444);
		
			SlotHolder.handAnatomy=graphics.loadBitmap("hand_anatomy.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.redArrow=graphics.loadBitmap("red_arrow.png",Graphics.BitmapConfig.ARGB4444);
		}
		// The dismissal is posted before slot naming and screen creation, so the dialog can close
		// while that work is still running.
		dismissProgressDialog();
		// Slots of LessonScene with no image in this loader, such as introTitleImage, menuIcon and
		// settingsIcon, are loaded here by image() from files named after the slot.
		nameSlotsForLessonScene(scene);
		// The new LessonScene replaces this screen as the timer.
		scene.setTimer(new LessonScene(scene));
		
	}
	
	/**
	 * Loads the assets for lessons 4 to 10 and makes a new LessonScreen2 the timer.
	 */
	public static void loadCountingLessons(Scene scene){
		// Same rule as loadIntroductionLessons: with no pick pending (-1), lessonSelected is
		// cleared.
		if(LessonsMenuActivity.selectedLesson==-1) LessonsMenuActivity.lessonSelected=false;
		// Reassigned so the dialog and the later setTimer use this scene's activity.
		activity=(Activity)scene;
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				// Indeterminate just_a_moment dialog, shown on the UI thread while the loads run
				// here.
				progressDialog = ProgressDialog.show(activity,
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				// Cancelable; the loads continue if the user closes it.
				progressDialog.setCancelable(true);
			
			}
		});
		// oneHandInverted alone guards the counting set, which loadNoteNamingLessons loads the
		// same way. Whichever of the two runs first in the process loads the set, and the other
		// finds oneHandInverted filled and skips it.
		if(SlotHolder.oneHandInverted==null){
			SlotHolder.oneHandInverted=graphics.loadBitmap("one_hand_inverted.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.notesCount= graphics.loadBitmap("notes_count.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.assigningCounts= graphics.loadBitmap("assigning_counts.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.numbers123= graphics.loadBitmap("123.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.trebleClefOptions= graphics.loadBitmap("treble_clef_otpions.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.bassClefOptions= graphics.loadBitmap("bass_clef_otpions.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.addOneG=graphics.loadBitmap("add_one_g.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.addOneC=graphics.loadBitmap("add_one_c.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.addOneF=graphics.loadBitmap("add_one_f.png",Graphics.BitmapConfig.ARGB4444);
			// Inside this block starSound, star and blueGradient are loaded with no check of their
			// own, replacing the handle or bitmaps update or loadLessonsAssets may already have
			// placed there.
			SlotHolder.starSound=scene.getSound().loadAudio("star_sound.ogg");
			SlotHolder.star=graphics.loadBitmap("star.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.blueGradient=graphics.loadBitmap("blue_gradient.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.nameNoteOne=graphics.loadBitmap("name_note_one.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.nameNoteTwo=graphics.loadBitmap("name_note_two.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cdefg=graphics.loadBitmap("cdefg.png",Graphics.BitmapConfig.ARGB4444);
			// The note-name quiz images load beside the interval and song sheets;
			// nameSlotsForLessonScreen2 and nameSlotsForIntervalLessonScreen alias all of them.
			SlotHolder.numbers12345=graphics.loadBitmap("12345.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.nameNoteThree=graphics.loadBitmap("name_note_three.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodicIntervals=graphics.loadBitmap("melodic_intervals.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.auClaire=graphics.loadBitmap("au_claire.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.tisket1=graphics.loadBitmap("tisket1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.tisket2=graphics.loadBitmap("tisket2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic1=graphics.loadBitmap("melodic1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic2=graphics.loadBitmap("melodic2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic3=graphics.loadBitmap("melodic3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4=graphics.loadBitmap("melodic4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic5=graphics.loadBitmap("melodic5.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic6=graphics.loadBitmap("melodic6.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic7=graphics.loadBitmap("melodic7.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicIntervals1=graphics.loadBitmap("harmonic_intervals_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicRockinIntervals1=graphics.loadBitmap("harmonic_rockin_intervals_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicRockinIntervals2=graphics.loadBitmap("harmonic_rockin_intervals_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicIntervals2=graphics.loadBitmap("harmonic_intervals_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicIntervals3=graphics.loadBitmap("harmonic_intervals_3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th=graphics.loadBitmap("melodic_4th_5th.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.goodKing1=graphics.loadBitmap("good_king_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.goodKing2=graphics.loadBitmap("good_king_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.myFifth1=graphics.loadBitmap("my_fifth_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.myFifth2=graphics.loadBitmap("my_fifth_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th2=graphics.loadBitmap("melodic_4th_5th_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th3=graphics.loadBitmap("melodic_4th_5th_3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th4=graphics.loadBitmap("melodic_4th_5th_4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th5=graphics.loadBitmap("melodic_4th_5th_5.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th6=graphics.loadBitmap("melodic_4th_5th_6.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th7=graphics.loadBitmap("melodic_4th_5th_7.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonic4th5ths=graphics.loadBitmap("harmonic_4th_5ths.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonic4th5ths2=graphics.loadBitmap("harmonic_4th_5ths_2.png",Graphics.BitmapConfig.ARGB4444);
			// Jingle Bells has sheets 1, 2 and 4 in this set; nameSlotsForLessonScreen2 and
			// nameSlotsForIntervalLessonScreen alias those three.
			SlotHolder.jingleBells1=graphics.loadBitmap("jingle_bells_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.jingleBells2=graphics.loadBitmap("jingle_bells_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.jingleBells4=graphics.loadBitmap("jingle_bells_4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajorChord=graphics.loadBitmap("c_major_chord.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajor2=graphics.loadBitmap("c_major_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajorChordsLh=graphics.loadBitmap("c_major_chords_LH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajorChordsRh=graphics.loadBitmap("c_major_chords_RH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajorChordsBh=graphics.loadBitmap("c_major_chords_BH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.brotherJohn1=graphics.loadBitmap("brother_john_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.brotherJohn2=graphics.loadBitmap("brother_john_2.png",Graphics.BitmapConfig.ARGB4444);
		}
		// ohSound sits outside the group guard, so it is loaded on any call that finds it null,
		// even when the set above was already loaded.
		if(SlotHolder.ohSound==null) SlotHolder.ohSound=scene.getSound().loadAudio("oh.ogg");
		// Posted after the show above, so on the UI thread it closes the dialog that show made.
		dismissProgressDialog();
		// The lessons route opens the lesson screen of lessons 4 to 10 (LessonScreen2: it reads the
		// menu's pick or the saved lesson, and steps on with its Next and Previous buttons).
		nameSlotsForLessonScreen2(scene);
		// LessonScreen2 replaces this screen as the timer.
		scene.setTimer(new LessonScreen2(scene));
	}
	
	/**
	 * Loads the same asset set as loadCountingLessons but switches to IntervalLessonScreen. It never
	 * touches lessonSelected.
	 */
	public static void loadNoteNamingLessons(Scene scene){
		// Sets activity from its scene like the other dialog-showing loaders, so the dialog
		// appears on this scene's activity.
		activity=(Activity)scene;
		// The show is posted; the group load below does not wait for it.
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				// Same indeterminate just_a_moment dialog, replacing the shared progressDialog
				// reference.
				progressDialog = ProgressDialog.show(activity,
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				// Cancelable; closing it does not stop the load.
				progressDialog.setCancelable(true);
			
			}
		});
		// Same oneHandInverted guard as loadCountingLessons, so the set is loaded once per process
		// by whichever of the two runs first.
		if(SlotHolder.oneHandInverted==null){
			SlotHolder.oneHandInverted=graphics.loadBitmap("one_hand_inverted.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.notesCount= graphics.loadBitmap("notes_count.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.assigningCounts= graphics.loadBitmap("assigning_counts.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.numbers123= graphics.loadBitmap("123.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.trebleClefOptions= graphics.loadBitmap("treble_clef_otpions.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.bassClefOptions= graphics.loadBitmap("bass_clef_otpions.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.addOneG=graphics.loadBitmap("add_one_g.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.addOneC=graphics.loadBitmap("add_one_c.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.addOneF=graphics.loadBitmap("add_one_f.png",Graphics.BitmapConfig.ARGB4444);
			// As in loadCountingLessons, these three are loaded here without their own null check,
			// replacing any value already in those slots.
			SlotHolder.starSound=scene.getSound().loadAudio("star_sound.ogg");
			SlotHolder.star=graphics.loadBitmap("star.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.blueGradient=graphics.loadBitmap("blue_gradient.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.nameNoteOne=graphics.loadBitmap("name_note_one.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.nameNoteTwo=graphics.loadBitmap("name_note_two.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cdefg=graphics.loadBitmap("cdefg.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.numbers12345=graphics.loadBitmap("12345.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.nameNoteThree=graphics.loadBitmap("name_note_three.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodicIntervals=graphics.loadBitmap("melodic_intervals.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.auClaire=graphics.loadBitmap("au_claire.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.tisket1=graphics.loadBitmap("tisket1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.tisket2=graphics.loadBitmap("tisket2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic1=graphics.loadBitmap("melodic1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic2=graphics.loadBitmap("melodic2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic3=graphics.loadBitmap("melodic3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4=graphics.loadBitmap("melodic4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic5=graphics.loadBitmap("melodic5.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic6=graphics.loadBitmap("melodic6.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic7=graphics.loadBitmap("melodic7.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicIntervals1=graphics.loadBitmap("harmonic_intervals_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicRockinIntervals1=graphics.loadBitmap("harmonic_rockin_intervals_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicRockinIntervals2=graphics.loadBitmap("harmonic_rockin_intervals_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicIntervals2=graphics.loadBitmap("harmonic_intervals_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonicIntervals3=graphics.loadBitmap("harmonic_intervals_3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th=graphics.loadBitmap("melodic_4th_5th.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.goodKing1=graphics.loadBitmap("good_king_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.goodKing2=graphics.loadBitmap("good_king_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.myFifth1=graphics.loadBitmap("my_fifth_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.myFifth2=graphics.loadBitmap("my_fifth_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th2=graphics.loadBitmap("melodic_4th_5th_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th3=graphics.loadBitmap("melodic_4th_5th_3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th4=graphics.loadBitmap("melodic_4th_5th_4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th5=graphics.loadBitmap("melodic_4th_5th_5.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th6=graphics.loadBitmap("melodic_4th_5th_6.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.melodic4th5th7=graphics.loadBitmap("melodic_4th_5th_7.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonic4th5ths=graphics.loadBitmap("harmonic_4th_5ths.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.harmonic4th5ths2=graphics.loadBitmap("harmonic_4th_5ths_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.jingleBells1=graphics.loadBitmap("jingle_bells_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.jingleBells2=graphics.loadBitmap("jingle_bells_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.jingleBells4=graphics.loadBitmap("jingle_bells_4.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajorChord=graphics.loadBitmap("c_major_chord.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajor2=graphics.loadBitmap("c_major_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajorChordsLh=graphics.loadBitmap("c_major_chords_LH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajorChordsRh=graphics.loadBitmap("c_major_chords_RH.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.cMajorChordsBh=graphics.loadBitmap("c_major_chords_BH.png",Graphics.BitmapConfig.ARGB4444);
			// brotherJohn2 loads before brotherJohn1 here, the reverse of loadCountingLessons;
			// each has its own slot, so the order changes nothing stored.
			SlotHolder.brotherJohn2=graphics.loadBitmap("brother_john_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.brotherJohn1=graphics.loadBitmap("brother_john_1.png",Graphics.BitmapConfig.ARGB4444);
		}
		// Outside the group guard, so a null ohSound is loaded even when the set was already
		// present.
		if(SlotHolder.ohSound==null) SlotHolder.ohSound=scene.getSound().loadAudio("oh.ogg");
		// Posted after the show, so it acts on the dialog that show made.
		dismissProgressDialog();
		// The song route opens the lesson-song screen (IntervalLessonScreen: it starts at the song's
		// currentLesson and currentStage and goes back to LessonsSongs at the song's end).
		nameSlotsForIntervalLessonScreen(scene);
		scene.setTimer(new IntervalLessonScreen(scene));
		
	}
	
	/**
	 * Loads the hand-position images of lessons 1 to 3 and opens LessonScene2, with no progress
	 * dialog and no change to lessonSelected or currentLesson. It reads the static activity for
	 * the locale check, so some earlier call must have set activity.
	 */
	public static void loadHandPositionAssets(Scene scene){
		// fingersNumber alone guards this set, which loadPracticeLessons loads the same way;
		// whichever runs first fills it for the process.
		if(SlotHolder.fingersNumber==null){
			SlotHolder.fingersNumber=graphics.loadBitmap("fingers_number.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.twoThreePointer=graphics.loadBitmap("two_three_pointer.png",Graphics.BitmapConfig.ARGB4444);
			// The Japanese check picks a localized file into the same slot. Because the group
			// loads only while fingersNumber is null, a later change of locale in the same process
			// keeps the image loaded first.
			if(MainMenuActivity.isJapanese(activity)){
				SlotHolder.lowHighSounds=graphics.loadBitmap("low_high_sounds_ja.png",Graphics.BitmapConfig.ARGB4444);
			}else{
				SlotHolder.lowHighSounds=graphics.loadBitmap("low_high_sounds.png",Graphics.BitmapConfig.ARGB4444);
			}
			// The rest of the set has one file for all locales, apart from the three note-length
			// images below.
			SlotHolder.twoHands=graphics.loadBitmap("two_hands.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.threeHands=graphics.loadBitmap("three_hands.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandCPosition=graphics.loadBitmap("righthand_c_position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.leftHandCPosition=graphics.loadBitmap("lefthand_c_position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.trebleClefSign=graphics.loadBitmap("treble_clef_sign.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.bassClefSign=graphics.loadBitmap("the_bass_clef_sign.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandWarmUp=graphics.loadBitmap("right_hand_warm_up.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.leftHandWarmUp=graphics.loadBitmap("left_hand_warm_up.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.leftHandWarmUp2=graphics.loadBitmap("left_hand_warm_up2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.leftHandWarmUp3=graphics.loadBitmap("left_hand_warm_up3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandWarmUp2=graphics.loadBitmap("right_hand_warm_up2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandWarmUp3=graphics.loadBitmap("right_hand_warm_up3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.odeToJoy1=graphics.loadBitmap("ode_to_joy1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.odeToJoy2=graphics.loadBitmap("ode_to_joy2.png",Graphics.BitmapConfig.ARGB4444);
			// The quarter, half and whole note images also have Japanese files, chosen by the same
			// check.
			if(MainMenuActivity.isJapanese(activity)){
				SlotHolder.aboutQuarterNote=graphics.loadBitmap("aboutQuarterNote_ja.png",Graphics.BitmapConfig.ARGB4444);
				SlotHolder.aboutHalfNote=graphics.loadBitmap("aboutHalfNote_ja.png",Graphics.BitmapConfig.ARGB4444);
				SlotHolder.aboutWholeNote=graphics.loadBitmap("aboutWholeNote_ja.png",Graphics.BitmapConfig.ARGB4444);	
			}else{
				SlotHolder.aboutQuarterNote=graphics.loadBitmap("aboutQuarterNote.png",Graphics.BitmapConfig.ARGB4444);
				SlotHolder.aboutHalfNote=graphics.loadBitmap("aboutHalfNote.png",Graphics.BitmapConfig.ARGB4444);
				SlotHolder.aboutWholeNote=graphics.loadBitmap("aboutWholeNote.png",Graphics.BitmapConfig.ARGB4444);	
			}
			// Song sheets and time-signature images for lessons 1 to 3 follow in the same group.
			SlotHolder.auraLee1=graphics.loadBitmap("aura_lee1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.auraLee2=graphics.loadBitmap("aura_lee2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightLeftHandPosition=graphics.loadBitmap("right_left_hand_position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.theGrandStaff=graphics.loadBitmap("the_grand_staff.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.timeSignature=graphics.loadBitmap("time_signature.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.timeSignature2=graphics.loadBitmap("time_signature2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.timeSignature4Beats=graphics.loadBitmap("time_signature_4beats.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.quarterNoteOneBeat=graphics.loadBitmap("quarter_note_one_beat.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.mexicanHatDance1=graphics.loadBitmap("mexican_hat_dance1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.mexicanHatDance2=graphics.loadBitmap("mexican_hat_dance2.png",Graphics.BitmapConfig.ARGB4444);
			
		}
		// nameSlotsForLessonScene2 keeps the localized images loaded above, because image() falls
		// back to the non-Japanese file only for a slot that is still null.
		nameSlotsForLessonScene2(scene);
		// LessonScene2 replaces this screen as the timer.
		scene.setTimer(new LessonScene2(scene));
		
	}
	
	/**
	 * Loads the assets for lessons up to 3 and makes a new LessonScene2 the timer.
	 */
	public static void loadPracticeLessons(Scene scene){
		if(LessonsMenuActivity.selectedLesson==-1) LessonsMenuActivity.lessonSelected=false;
		// Opened by a lesson screen's own picker, which has saved the lesson it opens (setLevel,
		// setStep), LessonScene2 opens there; a menu pick has set both already.
		if(!LessonsMenuActivity.lessonSelected){
			// Example: with no pick, a saved level 2 and step 9 set currentLesson 2 and
			// currentStage 9 before LessonScene2 is made.
			AppContext.currentLesson=gameScreen.getLevel();
			AppContext.currentStage=gameScreen.getSavedStep();
		}
		// Reassigned so the dialog is shown on this scene's activity.
		activity=(Activity)scene;
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				// Indeterminate just_a_moment dialog, shown while the loads below run.
				progressDialog = ProgressDialog.show(activity, 
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				// Cancelable; closing it does not stop the loads.
				progressDialog.setCancelable(true);
			
			}
		});
		// The three mascot images are checked one by one, apart from the hand-position group
		// below; loadHandPositionAssets does not load them.
		if(SlotHolder.yellowWoman==null) SlotHolder.yellowWoman=graphics.loadBitmap("yellow_woman.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.whiteWoman==null) SlotHolder.whiteWoman=graphics.loadBitmap("white_woman.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.headphoneWoman==null) SlotHolder.headphoneWoman = graphics.loadBitmap("headphone_woman.png", Graphics.BitmapConfig.ARGB4444);
		
		// The same fingersNumber group as loadHandPositionAssets, with the same Japanese checks;
		// whichever method runs first loads it.
		if(SlotHolder.fingersNumber==null){
			SlotHolder.fingersNumber=graphics.loadBitmap("fingers_number.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.twoThreePointer=graphics.loadBitmap("two_three_pointer.png",Graphics.BitmapConfig.ARGB4444);
			if(MainMenuActivity.isJapanese(activity)){
				SlotHolder.lowHighSounds=graphics.loadBitmap("low_high_sounds_ja.png",Graphics.BitmapConfig.ARGB4444);
			}else{
				SlotHolder.lowHighSounds=graphics.loadBitmap("low_high_sounds.png",Graphics.BitmapConfig.ARGB4444);
			}
			SlotHolder.twoHands=graphics.loadBitmap("two_hands.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.threeHands=graphics.loadBitmap("three_hands.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandCPosition=graphics.loadBitmap("righthand_c_position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.leftHandCPosition=graphics.loadBitmap("lefthand_c_position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.trebleClefSign=graphics.loadBitmap("treble_clef_sign.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.bassClefSign=graphics.loadBitmap("the_bass_clef_sign.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandWarmUp=graphics.loadBitmap("right_hand_warm_up.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.leftHandWarmUp=graphics.loadBitmap("left_hand_warm_up.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.leftHandWarmUp2=graphics.loadBitmap("left_hand_warm_up2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.leftHandWarmUp3=graphics.loadBitmap("left_hand_warm_up3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandWarmUp2=graphics.loadBitmap("right_hand_warm_up2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightHandWarmUp3=graphics.loadBitmap("right_hand_warm_up3.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.odeToJoy1=graphics.loadBitmap("ode_to_joy1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.odeToJoy2=graphics.loadBitmap("ode_to_joy2.png",Graphics.BitmapConfig.ARGB4444);
			if(MainMenuActivity.isJapanese(activity)){
				SlotHolder.aboutQuarterNote=graphics.loadBitmap("aboutQuarterNote_ja.png",Graphics.BitmapConfig.ARGB4444);
				SlotHolder.aboutHalfNote=graphics.loadBitmap("aboutHalfNote_ja.png",Graphics.BitmapConfig.ARGB4444);
				SlotHolder.aboutWholeNote=graphics.loadBitmap("aboutWholeNote_ja.png",Graphics.BitmapConfig.ARGB4444);	
			}else{
				SlotHolder.aboutQuarterNote=graphics.loadBitmap("aboutQuarterNote.png",Graphics.BitmapConfig.ARGB4444);
				SlotHolder.aboutHalfNote=graphics.loadBitmap("aboutHalfNote.png",Graphics.BitmapConfig.ARGB4444);
				SlotHolder.aboutWholeNote=graphics.loadBitmap("aboutWholeNote.png",Graphics.BitmapConfig.ARGB4444);	
			}
			SlotHolder.auraLee1=graphics.loadBitmap("aura_lee1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.auraLee2=graphics.loadBitmap("aura_lee2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.rightLeftHandPosition=graphics.loadBitmap("right_left_hand_position.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.theGrandStaff=graphics.loadBitmap("the_grand_staff.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.timeSignature=graphics.loadBitmap("time_signature.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.timeSignature2=graphics.loadBitmap("time_signature2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.timeSignature4Beats=graphics.loadBitmap("time_signature_4beats.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.quarterNoteOneBeat=graphics.loadBitmap("quarter_note_one_beat.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.mexicanHatDance1=graphics.loadBitmap("mexican_hat_dance1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.mexicanHatDance2=graphics.loadBitmap("mexican_hat_dance2.png",Graphics.BitmapConfig.ARGB4444);
		}
		// Posted after the show, so it closes the dialog this method opened.
		dismissProgressDialog();
		// Slot naming runs after the dismissal is posted, so the dialog may close before it ends.
		nameSlotsForLessonScene2(scene);
		// LessonScene2 replaces this screen as the timer.
		scene.setTimer(new LessonScene2(scene));
		
	}
	
	/**
	 * Loads the shared book assets, then routes on AppContext.currentLesson rather than on
	 * lessonSelected or the player's level.
	 */
	public static void loadBookAssets(Scene scene){
		// The same guarded book and menu images as loadLessonsAssets, without the speech toggles.
		if(SlotHolder.loveBig==null) SlotHolder.loveBig=graphics.loadBitmap("love_big.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.oneHand==null) SlotHolder.oneHand=graphics.loadBitmap("one_hand.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.manyMisses==null) SlotHolder.manyMisses=graphics.loadBitmap("many_misses.png",Graphics.BitmapConfig.ARGB4444);
		// The star sound comes from scene.getSound(); a handle update or another loader already
		// stored is kept.
		if(SlotHolder.starSound==null) SlotHolder.starSound=scene.getSound().loadAudio("star_sound.ogg");
		if(SlotHolder.star==null) SlotHolder.star=graphics.loadBitmap("star.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueGradient==null) SlotHolder.blueGradient=graphics.loadBitmap("blue_gradient.png",Graphics.BitmapConfig.ARGB4444);
		// toc alone guards both table-of-contents pages here too.
		if(SlotHolder.toc==null){
			SlotHolder.toc=graphics.loadBitmap("toc.png",Graphics.BitmapConfig.ARGB4444);	
			SlotHolder.toc2=graphics.loadBitmap("toc2.png",Graphics.BitmapConfig.ARGB4444);	
		}
		if(SlotHolder.grandStaff1==null) SlotHolder.grandStaff1=graphics.loadBitmap("grand_staff1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.grandStaff2==null) SlotHolder.grandStaff2=graphics.loadBitmap("grand_staff2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.twinkleTimeSignature==null) SlotHolder.twinkleTimeSignature=graphics.loadBitmap("twinkle_time_signature.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.padlock==null) SlotHolder.padlock=graphics.loadBitmap("padlock.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.trebleClefFingering==null) SlotHolder.trebleClefFingering=graphics.loadBitmap("treble_clef_fingering.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.bassClefFingering==null) SlotHolder.bassClefFingering=graphics.loadBitmap("bass_clef_fingering.png",Graphics.BitmapConfig.ARGB4444);
		// The four book images and lilBook are later aliased as animation or sparkle frames by the
		// lesson naming methods.
		if(SlotHolder.book1==null) SlotHolder.book1= graphics.loadBitmap("book1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book2==null) SlotHolder.book2= graphics.loadBitmap("book2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book3==null) SlotHolder.book3= graphics.loadBitmap("book3.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book6==null) SlotHolder.book6= graphics.loadBitmap("book6.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilBook==null) SlotHolder.lilBook= graphics.loadBitmap("lilbook.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.prev==null) SlotHolder.prev = graphics.loadBitmap("prev.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.next==null) SlotHolder.next = graphics.loadBitmap("next.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speedControl==null) SlotHolder.speedControl = graphics.loadBitmap("speed_control.png", Graphics.BitmapConfig.ARGB4444);
			// Example: currentLesson 3 runs loadHandPositionAssets and opens LessonScene2;
			// currentLesson 6 runs loadNoteNamingLessons and opens IntervalLessonScreen; a value
			// above 20 runs neither and no screen is installed here. A currentLesson of 0 or below
			// also takes the first branch.
			if(AppContext.currentLesson <= 3)
				loadHandPositionAssets(scene);
			else if (AppContext.currentLesson <= 20)
				loadNoteNamingLessons(scene);
			
		
	}
	
	/**
	 * Empty: this screen draws nothing, and the progress dialog is the only visible sign of
	 * loading.
	 */
	@Override
	public void draw(float deltaTime) {
		
		
	}
	/**
	 * start, stop and reset are empty; the loading state lives in static fields and SlotHolder,
	 * not in this instance.
	 */
	@Override
	public void start() {
		
	}
	@Override
	public void stop() {
		
	}
	@Override
	public void reset() {
		
	}
	
	
	/**
	 * Does all loading and routing in one pass: shared assets first, then the branch the Intent's
	 * extras choose. Most branches end by installing a new screen through setTimer; with none of
	 * the six extras present, or with a lesson number above 20, none is installed here.
	 */
	@Override
	public void update(float deltaTime) {
		// Cleared first; only the progress and freestyle branches below set it again.
		progressMode=false;
		// The one place graphics is assigned, which is why the static loaders depend on update
		// having run first.
		graphics=host.getGraphics();
		// Read fresh from the activity on each pass, so extras set on its Intent pick the branch.
		intent = activity.getIntent();
		// The show is posted; the shared loads below start without waiting for it.
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				// The check runs inside the posted runnable, so it sees appLoaded as it is when
				// the runnable runs on the UI thread, not as it was when it was posted.
				if(!AndroidBandGame.appLoaded){
					// No dialog on a first launch; firstTime also guards the dismissal below, so
					// show and dismiss stay paired.
					if(!firstTime){
						// This dialog is titled loading_app, unlike the just_a_moment title of the
						// per-screen loaders.
						progressDialog = ProgressDialog.show(activity,
										activity.getResources().getString(R.string.loading_app), 
										activity.getResources().getString(R.string.please_wait), 
										true);
						// Cancelable; closing it does not interrupt the loads in this method.
						progressDialog.setCancelable(true);
					}
				}
			}
		});
		// Shared assets for every screen, each loaded only while null, so a later pass in the same
		// process loads only what is still missing.
		if(SlotHolder.instruments==null) SlotHolder.instruments=graphics.loadBitmap("instru.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pedalOff==null) SlotHolder.pedalOff=graphics.loadBitmap("pedal_off.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pedalOn==null) SlotHolder.pedalOn=graphics.loadBitmap("pedal_on.png",Graphics.BitmapConfig.ARGB4444);
		// The blue note images are the ones nameNoteSlots later aliases as the 21 note hint slots.
		if(SlotHolder.blueQtrNote==null) SlotHolder.blueQtrNote=graphics.loadBitmap("blue_qtr_note.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrNoteBig==null) SlotHolder.blueQtrNoteBig=graphics.loadBitmap("blue_qtr_note_big.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueWhlNote==null) SlotHolder.blueWhlNote=graphics.loadBitmap("blue_whl_note.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrNoteInv==null) SlotHolder.blueQtrNoteInv=graphics.loadBitmap("blue_qtr_note_inv.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrNoteInvBig==null) SlotHolder.blueQtrNoteInvBig=graphics.loadBitmap("blue_qtr_note_inv_big.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrDblNote==null) SlotHolder.blueQtrDblNote=graphics.loadBitmap("blue_qtr_dbl_note.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrDblNoteInv==null) SlotHolder.blueQtrDblNoteInv=graphics.loadBitmap("blue_qtr_dbl_note_inv.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrDblNoteInvBig==null) SlotHolder.blueQtrDblNoteInvBig=graphics.loadBitmap("blue_qtr_dbl_note_inv_big.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueWhlNoteSmall==null) SlotHolder.blueWhlNoteSmall=graphics.loadBitmap("blue_whl_note_small.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrNoteBigger==null) SlotHolder.blueQtrNoteBigger=graphics.loadBitmap("blue_qtr_note_bigger.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrTrpSpcNote==null) SlotHolder.blueQtrTrpSpcNote=graphics.loadBitmap("blue_qtr_trp_spc_note.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrTrlNote==null) SlotHolder.blueQtrTrlNote=graphics.loadBitmap("blue_qtr_trl_note.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.invertedTriple==null) SlotHolder.invertedTriple=graphics.loadBitmap("inverted_tripple.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrTrpInvSpcNote==null) SlotHolder.blueQtrTrpInvSpcNote=graphics.loadBitmap("blue_qtr_trp_inv_spc_note.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueWhlNoteTriple==null) SlotHolder.blueWhlNoteTriple=graphics.loadBitmap("blue_whl_note_tripple.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrTrlNoteSpace==null) SlotHolder.blueQtrTrlNoteSpace=graphics.loadBitmap("blue_qtr_trl_note_space.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.invertedTripleSpace==null) SlotHolder.invertedTripleSpace=graphics.loadBitmap("inverted_tripple_space.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueWhlNoteSpc==null) SlotHolder.blueWhlNoteSpc=graphics.loadBitmap("blue_whl_note_spc.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueQtrDblSideNote==null) SlotHolder.blueQtrDblSideNote=graphics.loadBitmap("blue_qtr_dbl_side_note.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.invertedDoubleSpace==null) SlotHolder.invertedDoubleSpace=graphics.loadBitmap("inverted_double_space.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.invertedQtrDblSideNote==null) SlotHolder.invertedQtrDblSideNote=graphics.loadBitmap("inverted_qtr_dbl_side_note.png",Graphics.BitmapConfig.ARGB4444);
		// The button, result and mascot images that follow are aliased under different names by
		// several nameSlotsFor methods.
		if(SlotHolder.whiteRounded==null) SlotHolder.whiteRounded=graphics.loadBitmap("white_rounded.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.freestyle==null) SlotHolder.freestyle=graphics.loadBitmap("freestyle.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.magicKey ==null) SlotHolder.magicKey =graphics.loadBitmap("magic_key.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.scoreBg==null) SlotHolder.scoreBg=graphics.loadBitmap("score_bg.png",Graphics.BitmapConfig.ARGB4444);
		// love and songPlay use block form but follow the same null-check rule as the others.
		if(SlotHolder.love==null){
			SlotHolder.love=graphics.loadBitmap("love.png",Graphics.BitmapConfig.ARGB4444);
		}
		if(SlotHolder.like==null) SlotHolder.like=graphics.loadBitmap("like.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.happy==null) SlotHolder.happy=graphics.loadBitmap("happy.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.sad==null) SlotHolder.sad=graphics.loadBitmap("sad.png",Graphics.BitmapConfig.ARGB4444);
		// restart, share, perfect and good become retry, share and result images in the naming
		// methods.
		if(SlotHolder.restart==null) SlotHolder.restart=graphics.loadBitmap("restart.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.songPlay==null){ 
			SlotHolder.songPlay=graphics.loadBitmap("song_play.png",Graphics.BitmapConfig.ARGB4444);
		}
		if(SlotHolder.share==null) SlotHolder.share=graphics.loadBitmap("share.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.perfect==null) SlotHolder.perfect=graphics.loadBitmap("perfect.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.good==null) SlotHolder.good=graphics.loadBitmap("good.png",Graphics.BitmapConfig.ARGB4444);
		// The four hand images become the intro frames in nameSlotsForLessonScene2.
		if(SlotHolder.leftHand1==null) SlotHolder.leftHand1=graphics.loadBitmap("lefthand1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.rightHand1==null) SlotHolder.rightHand1=graphics.loadBitmap("righthand1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.leftHand2==null) SlotHolder.leftHand2=graphics.loadBitmap("lefthand2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.rightHand2==null) SlotHolder.rightHand2=graphics.loadBitmap("righthand2.png",Graphics.BitmapConfig.ARGB4444);
		// The record button and its two animation frames; the naming methods reuse them under
		// several button and marker names.
		if(SlotHolder.recAnimOne==null) SlotHolder.recAnimOne=graphics.loadBitmap("rec_anim_one.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.recAnimTwo==null) SlotHolder.recAnimTwo=graphics.loadBitmap("rec_anim_two.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.rec==null) SlotHolder.rec=graphics.loadBitmap("rec.png",Graphics.BitmapConfig.ARGB4444);
		// Keyboard panel, scroller, the octave labels c1 to c6, the navigator and its marker.
		if(SlotHolder.pianoTopPanel==null) SlotHolder.pianoTopPanel=graphics.loadBitmap("piano_top_panel.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pianoScroller==null) SlotHolder.pianoScroller=graphics.loadBitmap("piano_scroller.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.piano==null) SlotHolder.piano=graphics.loadBitmap("piano.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pianoC1==null) SlotHolder.pianoC1=graphics.loadBitmap("c1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pianoC2==null) SlotHolder.pianoC2=graphics.loadBitmap("c2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pianoC3==null) SlotHolder.pianoC3=graphics.loadBitmap("c3.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pianoC4==null) SlotHolder.pianoC4=graphics.loadBitmap("c4.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pianoC5==null) SlotHolder.pianoC5=graphics.loadBitmap("c5.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pianoC6==null) SlotHolder.pianoC6=graphics.loadBitmap("c6.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pianoNavigator==null) SlotHolder.pianoNavigator=graphics.loadBitmap("piano_navigator.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.currentPiano==null) SlotHolder.currentPiano=graphics.loadBitmap("current_piano.png",Graphics.BitmapConfig.ARGB4444);
		// Each note has a plain shadow and a Hit shadow. The naming methods alias the plain ones
		// as marked or hint keys and the Hit ones as pressed keys.
		if(SlotHolder.cShadow==null) SlotHolder.cShadow=graphics.loadBitmap("cSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.cShadowHit==null) SlotHolder.cShadowHit=graphics.loadBitmap("cShaHit.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.dShadow==null) SlotHolder.dShadow=graphics.loadBitmap("dSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.dShadowHit==null) SlotHolder.dShadowHit=graphics.loadBitmap("dShaHit.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.eShadow==null) SlotHolder.eShadow=graphics.loadBitmap("eSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.eShadowHit==null) SlotHolder.eShadowHit=graphics.loadBitmap("eShaHit.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.fShadow==null) SlotHolder.fShadow=graphics.loadBitmap("fSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.fShadowHit==null) SlotHolder.fShadowHit=graphics.loadBitmap("fShaHit.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.gShadow==null) SlotHolder.gShadow=graphics.loadBitmap("gSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.gShadowHit==null) SlotHolder.gShadowHit=graphics.loadBitmap("gShaHit.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.aShadow==null) SlotHolder.aShadow=graphics.loadBitmap("aSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.aShadowHit==null) SlotHolder.aShadowHit=graphics.loadBitmap("aShaHit.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.bShadow==null) SlotHolder.bShadow=graphics.loadBitmap("bSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.bShadowHit==null) SlotHolder.bShadowHit=graphics.loadBitmap("bShaHit.png",Graphics.BitmapConfig.ARGB4444);
		// The high C slots load cSha.png and cShaHit.png, the same files as the middle C slots, as
		// separate bitmaps; the high D and E slots have files of their own.
		if(SlotHolder.c5Shadow==null) SlotHolder.c5Shadow=graphics.loadBitmap("cSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.c5ShadowHit==null) SlotHolder.c5ShadowHit=graphics.loadBitmap("cShaHit.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.d5Shadow==null) SlotHolder.d5Shadow= graphics.loadBitmap("d5Sha.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.d5ShadowHit==null) SlotHolder.d5ShadowHit= graphics.loadBitmap("d5ShaHit.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.e5Shadow==null) SlotHolder.e5Shadow= graphics.loadBitmap("e5Sha.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.e5ShadowHit==null) SlotHolder.e5ShadowHit= graphics.loadBitmap("e5ShaHit.png", Graphics.BitmapConfig.ARGB4444);
		// The small shadows are named as black-key pressed, hint and marked images by the naming
		// methods.
		if(SlotHolder.lilShadow==null) SlotHolder.lilShadow= graphics.loadBitmap("lilShadow.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilShadowHit==null) SlotHolder.lilShadowHit= graphics.loadBitmap("lilShadowHit.png", Graphics.BitmapConfig.ARGB4444);
		// back becomes the back button of the song game and of ProgressScreen.
		if(SlotHolder.rowIcon==null) SlotHolder.rowIcon= graphics.loadBitmap("row_icon.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.back==null) SlotHolder.back = graphics.loadBitmap("back.png", Graphics.BitmapConfig.ARGB4444);
		// Loaded only while null, so repeated passes reuse the loaded applauseSound.
		if(SlotHolder.applauseSound==null) SlotHolder.applauseSound = host.getSound().loadAudio("applause.ogg");
		// The app's assets are loaded: later launches in this process show no loading dialog.
		AndroidBandGame.appLoaded=true;
		// Posted after the show above; both run on the UI thread in posting order, so this closes
		// the dialog that show made.
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				if(!firstTime){
					// The null check covers a process where no dialog has been shown yet.
					if(progressDialog!=null) progressDialog.dismiss();
				}
			}
		});
		
		// Extras are tested in this order and only the first one present is acted on. isLessons
		// and mustLearn both lead to loadLessonsAssets.
		if(intent.hasExtra("isLessons")){
			loadLessonsAssets(host);
		}else if(intent.hasExtra("isLoadGame")){
			// loadSavedGame opens LessonScreen4, or PianoTeacherScreen when replayPending is set.
			loadSavedGame(host);
		}else if(intent.hasExtra("isLoadLessonsSong")){
			// Playback is reset before routing; only the four songs that call startPlayback below
			// resume it.
			gameScreen.resetPlayback();
			// Titles are matched with case-sensitive equals, so selectedSong must be non-null. A
			// title not in this list leaves currentLesson and currentStage at their previous
			// values, and loadBookAssets routes on those.
			if(AppContext.selectedSong.equals("Ode To Joy")){
				// Ode To Joy resumes playback before setting its lesson and stage; routing happens
				// later in loadBookAssets, so the order does not change the screen chosen.
				gameScreen.startPlayback();
				AppContext.currentLesson=1;
				AppContext.currentStage=43;
			}else if(AppContext.selectedSong.equals("Jingle Bells")){
				AppContext.currentLesson=9;
				AppContext.currentStage=10;
			}else if(AppContext.selectedSong.equals("Brother John")){
				AppContext.currentLesson=10;
				AppContext.currentStage=19;
			}else if(AppContext.selectedSong.equals("Mexican Hat Dance")){
				// Mexican Hat Dance maps to lesson 3, so loadBookAssets takes the hand-position
				// route to LessonScene2, not IntervalLessonScreen.
				AppContext.currentLesson=3;
				AppContext.currentStage=17;
			}else if(AppContext.selectedSong.equals("Aura Lee")){
				gameScreen.startPlayback();
				// Aura Lee maps to lesson 2 and, like Ode To Joy, resumes playback.
				AppContext.currentLesson=2;
				AppContext.currentStage=18;
			}else if(AppContext.selectedSong.equals("Good King")){
				// Good King and My Fifth both map to lesson 8 and differ only in stage, 7 and 11.
				AppContext.currentLesson=8;
				AppContext.currentStage=7;
			}else if(AppContext.selectedSong.equals("My Fifth")){
				AppContext.currentLesson=8;
				AppContext.currentStage=11;
			}else if(AppContext.selectedSong.equals("Tisket A Tasket")){
				// Tisket A Tasket and Au Claire De La Lune both map to lesson 6, at stages 17 and
				// 12.
				AppContext.currentLesson=6;
				AppContext.currentStage=17;
			}else if(AppContext.selectedSong.equals("Au Claire De La Lune")){
				AppContext.currentLesson=6;
				AppContext.currentStage=12;
			}else if(AppContext.selectedSong.equals("Harmonic Rockin Intervals")){
				AppContext.currentLesson=7;
				AppContext.currentStage=8;
			}else if(AppContext.selectedSong.equals("The Grand Staff")){
				// The Grand Staff also maps to lesson 3, at stage 12, and so opens LessonScene2.
				AppContext.currentLesson=3;
				AppContext.currentStage=12;
			}else if(AppContext.selectedSong.equals("Right Hand Warm-up")){
				AppContext.currentLesson=1;
				AppContext.currentStage=34;
				// The two warm-ups start playback after setting their lesson and stage, the
				// reverse of Ode To Joy and Aura Lee; loadBookAssets runs after either way.
				gameScreen.startPlayback();
			}else if(AppContext.selectedSong.equals("Left Hand Warm-up")){
				AppContext.currentLesson=2;
				AppContext.currentStage=13;
				gameScreen.startPlayback();	
			}
			// loadBookAssets routes on the currentLesson just set: 1 to 3 go to hand-position assets
			// and 6 to 10 to note naming. Example: "Jingle Bells" sets currentLesson 9 and stage
			// 10, so loadNoteNamingLessons runs and IntervalLessonScreen becomes the timer.
			loadBookAssets(host);
		}else if(intent.hasExtra("mustLearn")){
			// mustLearn takes the same path as isLessons.
			loadLessonsAssets(host);
		}else if(intent.hasExtra("isProgress")){
			// The progress screen sets progressMode, as freestyle does.
			progressMode=true;
			// Only the back button and three icons are named for ProgressScreen; no lesson loader
			// runs on this path.
			nameSlotsForProgressScreen(host);
			host.setTimer(new ProgressScreen(host));
		}else if(intent.hasExtra("isFreestyle")){
			progressMode=true;
			// Recording data is copied only for launches from internal recordings; other freestyle
			// launches keep whatever the freestyle fields held.
			if(intent!=null && intent.hasExtra("fromInternalRecs")){
				freestyleName = intent.getStringExtra("name");
				freestyleNotes = intent.getStringExtra("notes");
				freestyleInstrument = intent.getStringExtra("instrument");
				freestyleBeatName = intent.getStringExtra("beatName");
				// Missing extras fall back to 0 for the beat start time and duration and to 1 for
				// the beat volume.
				freestyleBeatStartTime = intent.getLongExtra("beatStartTime",0);
				freestyleBeatDuration = intent.getLongExtra("beatDuration",0);
				freestyleBeatVolume = intent.getFloatExtra("beatVolume",1);
			}
			// loadGameAssets installs PianoGameScreen before the recording flags below are set.
			loadGameAssets(host);
			// These flags are set after loadGameAssets has already made a new PianoGameScreen the
			// timer.
			if(intent.hasExtra("isRecNewParty")){
				// Both are static fields of PianoGameScreen, so setting them after the screen was
				// made still reaches that class.
				PianoGameScreen.showRecordHelp = true;
				PianoGameScreen.permissionPending = true;
			}
		}
	}

	/**
	 * The image in a slot, loaded from its asset file while the slot is empty. The screens read
	 * their images under their own slot names; the nameSlotsFor methods point each of those at the
	 * loader's slot of the same image, or at a placeholder file named after the slot where no file
	 * of the loader shows it.
	 */
	static Sized image(Sized slot,String file){
		// image() does not write the slot: each caller assigns the result back to the loader's
		// field, and that assignment makes the next call skip the load. Example: a null
		// blueGradient triggers loadBitmap; the caller stores the bitmap, and a later call returns
		// it with no file access.
		return slot!=null ? slot : graphics.loadBitmap(file,Graphics.BitmapConfig.ARGB4444);
	}

	/**
	 * The sound in a slot, loaded from its asset file while the slot is empty.
	 */
	static SoundHandle sound(Scene scene,SoundHandle slot,String file){
		// Same contract as image(), through scene.getSound(); the caller must store the returned
		// handle for it to be reused.
		return slot!=null ? slot : scene.getSound().loadAudio(file);
	}

	/**
	 * The slots of the 21 note images that the hint drawers (SpriteFrameDrawer, StageRenderer) draw,
	 * in the order the loader loads them.
	 */
	static void nameNoteSlots(Scene scene){
		// Each line writes one result both to the loader's field and to the alias, so both name
		// the same bitmap and later loader null checks find the field filled.
		SlotHolder.lowerSlotK=SlotHolder.blueQtrNote=image(SlotHolder.blueQtrNote,"blue_qtr_note.png");
		SlotHolder.lowerSlotL=SlotHolder.blueQtrNoteBig=image(SlotHolder.blueQtrNoteBig,"blue_qtr_note_big.png");
		SlotHolder.lowerSlotM=SlotHolder.blueWhlNote=image(SlotHolder.blueWhlNote,"blue_whl_note.png");
		SlotHolder.lowerSlotN=SlotHolder.blueQtrNoteInv=image(SlotHolder.blueQtrNoteInv,"blue_qtr_note_inv.png");
		SlotHolder.lowerSlotO=SlotHolder.blueQtrNoteInvBig=image(SlotHolder.blueQtrNoteInvBig,"blue_qtr_note_inv_big.png");
		SlotHolder.lowerSlotP=SlotHolder.blueQtrDblNote=image(SlotHolder.blueQtrDblNote,"blue_qtr_dbl_note.png");
		SlotHolder.lowerSlotQ=SlotHolder.blueQtrDblNoteInv=image(SlotHolder.blueQtrDblNoteInv,"blue_qtr_dbl_note_inv.png");
		SlotHolder.lowerSlotR=SlotHolder.blueQtrDblNoteInvBig=image(SlotHolder.blueQtrDblNoteInvBig,"blue_qtr_dbl_note_inv_big.png");
		SlotHolder.lowerSlotS=SlotHolder.blueWhlNoteSmall=image(SlotHolder.blueWhlNoteSmall,"blue_whl_note_small.png");
		SlotHolder.lowerSlotT=SlotHolder.blueQtrNoteBigger=image(SlotHolder.blueQtrNoteBigger,"blue_qtr_note_bigger.png");
		SlotHolder.lowerSlotU=SlotHolder.blueQtrTrpSpcNote=image(SlotHolder.blueQtrTrpSpcNote,"blue_qtr_trp_spc_note.png");
		SlotHolder.lowerSlotV=SlotHolder.blueQtrTrlNote=image(SlotHolder.blueQtrTrlNote,"blue_qtr_trl_note.png");
		SlotHolder.lowerSlotW=SlotHolder.invertedTriple=image(SlotHolder.invertedTriple,"inverted_tripple.png");
		SlotHolder.lowerSlotX=SlotHolder.blueQtrTrpInvSpcNote=image(SlotHolder.blueQtrTrpInvSpcNote,"blue_qtr_trp_inv_spc_note.png");
		SlotHolder.lowerSlotY=SlotHolder.blueWhlNoteTriple=image(SlotHolder.blueWhlNoteTriple,"blue_whl_note_tripple.png");
		SlotHolder.lowerSlotZ=SlotHolder.blueQtrTrlNoteSpace=image(SlotHolder.blueQtrTrlNoteSpace,"blue_qtr_trl_note_space.png");
		// The order runs lowerSlotK to lowerSlotZ, then upperSlotA to upperSlotE: 16 plus 5 gives
		// the 21 slots.
		SlotHolder.upperSlotA=SlotHolder.invertedTripleSpace=image(SlotHolder.invertedTripleSpace,"inverted_tripple_space.png");
		SlotHolder.upperSlotB=SlotHolder.blueWhlNoteSpc=image(SlotHolder.blueWhlNoteSpc,"blue_whl_note_spc.png");
		SlotHolder.upperSlotC=SlotHolder.blueQtrDblSideNote=image(SlotHolder.blueQtrDblSideNote,"blue_qtr_dbl_side_note.png");
		SlotHolder.upperSlotD=SlotHolder.invertedDoubleSpace=image(SlotHolder.invertedDoubleSpace,"inverted_double_space.png");
		SlotHolder.upperSlotE=SlotHolder.invertedQtrDblSideNote=image(SlotHolder.invertedQtrDblSideNote,"inverted_qtr_dbl_side_note.png");
	}

	/**
	 * The slots of LessonScene2 (lessons 1 to 3 and their songs).
	 */
	static void nameSlotsForLessonScene2(Scene scene){
		// The four lesson naming methods start with nameNoteSlots; the LessonScreen4,
		// PianoTeacherScreen and ProgressScreen methods do not.
		nameNoteSlots(scene);
		// background is also set by the LessonScene, IntervalLessonScreen, LessonScreen2,
		// LessonScreen4 and PianoTeacherScreen methods, each to blue_gradient.
		SlotHolder.background=SlotHolder.blueGradient=image(SlotHolder.blueGradient,"blue_gradient.png");
		// The keyboard, octave labels, scroller and navigator come from update's shared loads.
		SlotHolder.keyboardImage=SlotHolder.piano=image(SlotHolder.piano,"piano.png");
		SlotHolder.octave1Label=SlotHolder.pianoC1=image(SlotHolder.pianoC1,"c1.png");
		SlotHolder.octave2Label=SlotHolder.pianoC2=image(SlotHolder.pianoC2,"c2.png");
		SlotHolder.octave3Label=SlotHolder.pianoC3=image(SlotHolder.pianoC3,"c3.png");
		SlotHolder.octave4Label=SlotHolder.pianoC4=image(SlotHolder.pianoC4,"c4.png");
		SlotHolder.octave5Label=SlotHolder.pianoC5=image(SlotHolder.pianoC5,"c5.png");
		SlotHolder.octave6Label=SlotHolder.pianoC6=image(SlotHolder.pianoC6,"c6.png");
		// The scroller, navigator and current-piano images carry different alias names in each
		// screen's naming method.
		SlotHolder.octaveStrip=SlotHolder.pianoScroller=image(SlotHolder.pianoScroller,"piano_scroller.png");
		SlotHolder.octaveSelector=SlotHolder.pianoNavigator=image(SlotHolder.pianoNavigator,"piano_navigator.png");
		SlotHolder.octaveSelectorMarker=SlotHolder.currentPiano=image(SlotHolder.currentPiano,"current_piano.png");
		// Pressed-key images come from the Hit shadows update loads.
		SlotHolder.cKeyPressed=SlotHolder.cShadowHit=image(SlotHolder.cShadowHit,"cShaHit.png");
		SlotHolder.dKeyPressed=SlotHolder.dShadowHit=image(SlotHolder.dShadowHit,"dShaHit.png");
		SlotHolder.eKeyPressed=SlotHolder.eShadowHit=image(SlotHolder.eShadowHit,"eShaHit.png");
		SlotHolder.fKeyPressed=SlotHolder.fShadowHit=image(SlotHolder.fShadowHit,"fShaHit.png");
		SlotHolder.gKeyPressed=SlotHolder.gShadowHit=image(SlotHolder.gShadowHit,"gShaHit.png");
		SlotHolder.aKeyPressed=SlotHolder.aShadowHit=image(SlotHolder.aShadowHit,"aShaHit.png");
		SlotHolder.bKeyPressed=SlotHolder.bShadowHit=image(SlotHolder.bShadowHit,"bShaHit.png");
		// highCKeyPressed aliases c5ShadowHit, loaded from cShaHit.png like the middle C slot.
		SlotHolder.highCKeyPressed=SlotHolder.c5ShadowHit=image(SlotHolder.c5ShadowHit,"cShaHit.png");
		SlotHolder.highDKeyPressed=SlotHolder.d5ShadowHit=image(SlotHolder.d5ShadowHit,"d5ShaHit.png");
		SlotHolder.highEKeyPressed=SlotHolder.e5ShadowHit=image(SlotHolder.e5ShadowHit,"e5ShaHit.png");
		SlotHolder.blackKeyPressed=SlotHolder.lilShadowHit=image(SlotHolder.lilShadowHit,"lilShadowHit.png");
		SlotHolder.recordIcon=SlotHolder.rec=image(SlotHolder.rec,"rec.png");
		SlotHolder.recordIconFrameOne=SlotHolder.recAnimOne=image(SlotHolder.recAnimOne,"rec_anim_one.png");
		SlotHolder.recordIconFrameTwo=SlotHolder.recAnimTwo=image(SlotHolder.recAnimTwo,"rec_anim_two.png");
		// The four hand images loaded in update serve as this screen's intro frames.
		SlotHolder.introFrameOne=SlotHolder.leftHand1=image(SlotHolder.leftHand1,"lefthand1.png");
		SlotHolder.introFrameTwo=SlotHolder.rightHand1=image(SlotHolder.rightHand1,"righthand1.png");
		SlotHolder.introFrameThree=SlotHolder.leftHand2=image(SlotHolder.leftHand2,"lefthand2.png");
		SlotHolder.introFrameFour=SlotHolder.rightHand2=image(SlotHolder.rightHand2,"righthand2.png");
		SlotHolder.fingerNumbersImage=SlotHolder.fingersNumber=image(SlotHolder.fingersNumber,"fingers_number.png");
		SlotHolder.blackKeysImage=SlotHolder.twoThreePointer=image(SlotHolder.twoThreePointer,"two_three_pointer.png");
		// If loadHandPositionAssets or loadPracticeLessons loaded the Japanese file, the slot is
		// non-null and kept; low_high_sounds.png only fills an empty slot.
		SlotHolder.keyGroupsImage=SlotHolder.lowHighSounds=image(SlotHolder.lowHighSounds,"low_high_sounds.png");
		SlotHolder.twoBlackKeysImage=SlotHolder.twoHands=image(SlotHolder.twoHands,"two_hands.png");
		SlotHolder.threeBlackKeysImage=SlotHolder.threeHands=image(SlotHolder.threeHands,"three_hands.png");
		SlotHolder.rightHandPositionImage=SlotHolder.rightHandCPosition=image(SlotHolder.rightHandCPosition,"righthand_c_position.png");
		SlotHolder.leftHandPositionImage=SlotHolder.leftHandCPosition=image(SlotHolder.leftHandCPosition,"lefthand_c_position.png");
		// The hand-position and clef images come from the fingersNumber group of the lesson 1 to 3
		// loaders.
		SlotHolder.bothHandsPositionImage=SlotHolder.rightLeftHandPosition=image(SlotHolder.rightLeftHandPosition,"right_left_hand_position.png");
		SlotHolder.trebleClefImage=SlotHolder.trebleClefSign=image(SlotHolder.trebleClefSign,"treble_clef_sign.png");
		SlotHolder.bassClefImage=SlotHolder.bassClefSign=image(SlotHolder.bassClefSign,"the_bass_clef_sign.png");
		// The staff images reuse the clef fingering images that loadLessonsAssets and
		// loadBookAssets load.
		SlotHolder.trebleStaffImage=SlotHolder.trebleClefFingering=image(SlotHolder.trebleClefFingering,"treble_clef_fingering.png");
		SlotHolder.bassStaffImage=SlotHolder.bassClefFingering=image(SlotHolder.bassClefFingering,"bass_clef_fingering.png");
		// Warm-up sheets, in the order one, two, three for each hand.
		SlotHolder.rightHandWarmupSheetOne=SlotHolder.rightHandWarmUp=image(SlotHolder.rightHandWarmUp,"right_hand_warm_up.png");
		SlotHolder.rightHandWarmupSheetTwo=SlotHolder.rightHandWarmUp2=image(SlotHolder.rightHandWarmUp2,"right_hand_warm_up2.png");
		SlotHolder.rightHandWarmupSheetThree=SlotHolder.rightHandWarmUp3=image(SlotHolder.rightHandWarmUp3,"right_hand_warm_up3.png");
		SlotHolder.leftHandWarmupSheetOne=SlotHolder.leftHandWarmUp=image(SlotHolder.leftHandWarmUp,"left_hand_warm_up.png");
		SlotHolder.leftHandWarmupSheetTwo=SlotHolder.leftHandWarmUp2=image(SlotHolder.leftHandWarmUp2,"left_hand_warm_up2.png");
		SlotHolder.leftHandWarmupSheetThree=SlotHolder.leftHandWarmUp3=image(SlotHolder.leftHandWarmUp3,"left_hand_warm_up3.png");
		// As with lowHighSounds, a Japanese file loaded earlier is kept; the plain file only fills
		// an empty slot.
		SlotHolder.quarterNoteImage=SlotHolder.aboutQuarterNote=image(SlotHolder.aboutQuarterNote,"aboutQuarterNote.png");
		SlotHolder.halfNoteImage=SlotHolder.aboutHalfNote=image(SlotHolder.aboutHalfNote,"aboutHalfNote.png");
		SlotHolder.wholeNoteImage=SlotHolder.aboutWholeNote=image(SlotHolder.aboutWholeNote,"aboutWholeNote.png");
		// Ode To Joy and Aura Lee sheets for lessons 1 and 2.
		SlotHolder.odeToJoySheetOne=SlotHolder.odeToJoy1=image(SlotHolder.odeToJoy1,"ode_to_joy1.png");
		SlotHolder.odeToJoySheetTwo=SlotHolder.odeToJoy2=image(SlotHolder.odeToJoy2,"ode_to_joy2.png");
		SlotHolder.auraLeeSheetOne=SlotHolder.auraLee1=image(SlotHolder.auraLee1,"aura_lee1.png");
		SlotHolder.auraLeeSheetTwo=SlotHolder.auraLee2=image(SlotHolder.auraLee2,"aura_lee2.png");
		// grandStaffImage and the grand staff sheets come from two different loaders: the first
		// from the hand-position group, the sheets from the book and lesson-menu loads.
		SlotHolder.grandStaffImage=SlotHolder.theGrandStaff=image(SlotHolder.theGrandStaff,"the_grand_staff.png");
		SlotHolder.grandStaffSheetOne=SlotHolder.grandStaff1=image(SlotHolder.grandStaff1,"grand_staff1.png");
		SlotHolder.grandStaffSheetTwo=SlotHolder.grandStaff2=image(SlotHolder.grandStaff2,"grand_staff2.png");
		SlotHolder.mexicanHatSheetOne=SlotHolder.mexicanHatDance1=image(SlotHolder.mexicanHatDance1,"mexican_hat_dance1.png");
		SlotHolder.mexicanHatSheetTwo=SlotHolder.mexicanHatDance2=image(SlotHolder.mexicanHatDance2,"mexican_hat_dance2.png");
		// The four time-signature images of lesson 3.
		SlotHolder.timeSignatureTitleImage=SlotHolder.timeSignature=image(SlotHolder.timeSignature,"time_signature.png");
		SlotHolder.timeSignatureImage=SlotHolder.timeSignature2=image(SlotHolder.timeSignature2,"time_signature2.png");
		SlotHolder.fourMeansImage=SlotHolder.timeSignature4Beats=image(SlotHolder.timeSignature4Beats,"time_signature_4beats.png");
		SlotHolder.fourMeansTwoImage=SlotHolder.quarterNoteOneBeat=image(SlotHolder.quarterNoteOneBeat,"quarter_note_one_beat.png");
		// timeSignatureNumbersImage reuses the twinkle time-signature image loaded by
		// loadLessonsAssets and loadBookAssets.
		SlotHolder.timeSignatureNumbersImage=SlotHolder.twinkleTimeSignature=image(SlotHolder.twinkleTimeSignature,"twinkle_time_signature.png");
		// Result panel and rating images, all loaded by update.
		SlotHolder.resultPanel=SlotHolder.scoreBg=image(SlotHolder.scoreBg,"score_bg.png");
		SlotHolder.resultGreat=SlotHolder.perfect=image(SlotHolder.perfect,"perfect.png");
		SlotHolder.resultFair=SlotHolder.good=image(SlotHolder.good,"good.png");
		SlotHolder.resultPoor=SlotHolder.sad=image(SlotHolder.sad,"sad.png");
		SlotHolder.starImage=SlotHolder.star=image(SlotHolder.star,"star.png");
		SlotHolder.balloonOne=SlotHolder.love=image(SlotHolder.love,"love.png");
		SlotHolder.balloonTwo=SlotHolder.like=image(SlotHolder.like,"like.png");
		SlotHolder.correctImage=SlotHolder.happy=image(SlotHolder.happy,"happy.png");
		SlotHolder.wrongImage=SlotHolder.manyMisses=image(SlotHolder.manyMisses,"many_misses.png");
		// Retry, next and share buttons; next comes from the book and lesson-menu loads.
		SlotHolder.retryButton=SlotHolder.restart=image(SlotHolder.restart,"restart.png");
		SlotHolder.nextButton=SlotHolder.next=image(SlotHolder.next,"next.png");
		SlotHolder.shareButton=SlotHolder.share=image(SlotHolder.share,"share.png");
		// The first table-of-contents page serves as the lesson map here.
		SlotHolder.lessonMapImage=SlotHolder.toc=image(SlotHolder.toc,"toc.png");
		SlotHolder.lockIcon=SlotHolder.padlock=image(SlotHolder.padlock,"padlock.png");
		SlotHolder.keyMarker=SlotHolder.oneHand=image(SlotHolder.oneHand,"one_hand.png");
		// settingsIcon has no loader field of its own, so on first use it is read from
		// settingsIcon.png and then kept in that slot.
		SlotHolder.settingsIcon=image(SlotHolder.settingsIcon,"settingsIcon.png");
		// The result sound is the applause loaded in update; sound() loads it only if that slot is
		// still empty.
		SlotHolder.resultSound=SlotHolder.applauseSound=sound(scene,SlotHolder.applauseSound,"applause.ogg");
	}

	/**
	 * The slots of LessonScene (lessons 11 to 20).
	 */
	static void nameSlotsForLessonScene(Scene scene){
		// Note slots first, as in every lesson naming method.
		nameNoteSlots(scene);
		// The lowerSlot…0 and slot…0 aliases take the lesson 11 to 20 sheets in the order
		// loadIntroductionLessons loads them.
		SlotHolder.lowerSlotD0=SlotHolder.introducingBForLeftH=image(SlotHolder.introducingBForLeftH,"introducing_b_for_leftH.png");
		SlotHolder.lowerSlotE0=SlotHolder.introducingBForLeftH2=image(SlotHolder.introducingBForLeftH2,"introducing_b_for_leftH2.png");
		SlotHolder.lowerSlotF0=SlotHolder.twoImportantChordsCMajor=image(SlotHolder.twoImportantChordsCMajor,"two_important_chords_c_major.png");
		SlotHolder.lowerSlotG0=SlotHolder.twoImportantChordsG7=image(SlotHolder.twoImportantChordsG7,"two_important_chords_g7.png");
		SlotHolder.lowerSlotH0=SlotHolder.introducingBForLeftH3=image(SlotHolder.introducingBForLeftH3,"introducing_b_for_leftH3.png");
		// Merrily We Roll Along and Largo sheets, two pages each.
		SlotHolder.lowerSlotI0=SlotHolder.merrilyWeRollAlong=image(SlotHolder.merrilyWeRollAlong,"merily_we_roll_along.png");
		SlotHolder.lowerSlotJ0=SlotHolder.merrilyWeRollAlong2=image(SlotHolder.merrilyWeRollAlong2,"merily_we_roll_along2.png");
		SlotHolder.lowerSlotK0=SlotHolder.largo1=image(SlotHolder.largo1,"largo1.png");
		SlotHolder.lowerSlotL0=SlotHolder.largo2=image(SlotHolder.largo2,"largo2.png");
		SlotHolder.lowerSlotM0=SlotHolder.introducingBForRightH=image(SlotHolder.introducingBForRightH,"introducing_b_for_RightH.png");
		SlotHolder.lowerSlotN0=SlotHolder.introducingBForRightH2=image(SlotHolder.introducingBForRightH2,"introducing_b_for_RightH2.png");
		SlotHolder.lowerSlotO0=SlotHolder.twoImportantChordsCMajorRh=image(SlotHolder.twoImportantChordsCMajorRh,"two_important_chords_c_major_rh.png");
		SlotHolder.lowerSlotP0=SlotHolder.twoImportantChordsG7Rh=image(SlotHolder.twoImportantChordsG7Rh,"two_important_chords_g7_rh.png");
		// The right-hand B topic continues after the chord images.
		SlotHolder.lowerSlotR0=SlotHolder.introducingBForRightH3=image(SlotHolder.introducingBForRightH3,"introducing_b_for_rightH3.png");
		SlotHolder.lowerSlotS0=SlotHolder.maryAnn1=image(SlotHolder.maryAnn1,"mary_ann1.png");
		SlotHolder.lowerSlotT0=SlotHolder.maryAnn2=image(SlotHolder.maryAnn2,"mary_ann2.png");
		SlotHolder.lowerSlotU0=SlotHolder.maryAnn3=image(SlotHolder.maryAnn3,"mary_ann3.png");
		SlotHolder.lowerSlotV0=SlotHolder.maryAnn4=image(SlotHolder.maryAnn4,"mary_ann4.png");
		SlotHolder.lowerSlotW0=SlotHolder.g7ChordLh1=image(SlotHolder.g7ChordLh1,"g7ChordLH1.png");
		SlotHolder.lowerSlotX0=SlotHolder.g7ChordLh2=image(SlotHolder.g7ChordLh2,"g7ChordLH2.png");
		SlotHolder.lowerSlotY0=SlotHolder.g7ChordLh3=image(SlotHolder.g7ChordLh3,"g7ChordLH3.png");
		SlotHolder.lowerSlotZ0=SlotHolder.g7ChordLh=image(SlotHolder.g7ChordLh,"g7ChordLH.png");
		// The G7 and right-hand chord-symbol images fill slotA0 to slotD0.
		SlotHolder.slotA0=SlotHolder.g7ChordRh2=image(SlotHolder.g7ChordRh2,"g7ChordRH2.png");
		SlotHolder.slotB0=SlotHolder.rightHandChordSymbols1=image(SlotHolder.rightHandChordSymbols1,"right_hand_chord_symbols1.png");
		SlotHolder.slotC0=SlotHolder.rightHandChordSymbols2=image(SlotHolder.rightHandChordSymbols2,"right_hand_chord_symbols2.png");
		SlotHolder.slotD0=SlotHolder.rightHandChordSymbols3=image(SlotHolder.rightHandChordSymbols3,"right_hand_chord_symbols3.png");
		// timeSignatureImage is shared across naming methods: here it gets new_time_signature, the
		// LessonScene2 method gives it time_signature2, and the LessonScreen2 and
		// IntervalLessonScreen methods give it twinkle_time_signature, so the method that ran last
		// decides it.
		SlotHolder.timeSignatureImage=SlotHolder.newTimeSignature=image(SlotHolder.newTimeSignature,"new_time_signature.png");
		SlotHolder.clapImage=SlotHolder.newTimeSignature2=image(SlotHolder.newTimeSignature2,"new_time_signature2.png");
		// Rockets, dynamics, song and hands sheets take named slots rather than lettered ones.
		SlotHolder.rocketsSheetFirst=SlotHolder.rockets1=image(SlotHolder.rockets1,"rockets1.png");
		SlotHolder.rocketsSheetSecond=SlotHolder.rockets2=image(SlotHolder.rockets2,"rockets2.png");
		SlotHolder.dynamicsSheetFirst=SlotHolder.reviewingDynamics1=image(SlotHolder.reviewingDynamics1,"reviewing_dynamics1.png");
		SlotHolder.dynamicsSheetSecond=SlotHolder.reviewingDynamics2=image(SlotHolder.reviewingDynamics2,"reviewing_dynamics2.png");
		// Four pages of one song sheet.
		SlotHolder.songSheetFirst=SlotHolder.whatCanIShare1=image(SlotHolder.whatCanIShare1,"what_can_i_share1.png");
		SlotHolder.songSheetSecond=SlotHolder.whatCanIShare2=image(SlotHolder.whatCanIShare2,"what_can_i_share2.png");
		SlotHolder.songSheetThird=SlotHolder.whatCanIShare3=image(SlotHolder.whatCanIShare3,"what_can_i_share3.png");
		SlotHolder.songSheetFourth=SlotHolder.whatCanIShare4=image(SlotHolder.whatCanIShare4,"what_can_i_share4.png");
		SlotHolder.handsSheetFirst=SlotHolder.dayIsDone1=image(SlotHolder.dayIsDone1,"day_is_done1.png");
		SlotHolder.handsSheetSecond=SlotHolder.dayIsDone2=image(SlotHolder.dayIsDone2,"day_is_done2.png");
		// The slurs and ties pages become the slur and tie images.
		SlotHolder.slurImage=SlotHolder.slursAndTies1=image(SlotHolder.slursAndTies1,"slurs_and_ties1.png");
		SlotHolder.tieImage=SlotHolder.slursAndTies2=image(SlotHolder.slursAndTies2,"slurs_and_ties2.png");
		// The A topic for the left hand fills slotS0 to slotZ0 and then lowerSlotA1.
		SlotHolder.slotS0=SlotHolder.introducingAForLeftH=image(SlotHolder.introducingAForLeftH,"introducing_a_for_leftH.png");
		SlotHolder.slotT0=SlotHolder.introducingAForLeftH2=image(SlotHolder.introducingAForLeftH2,"introducing_a_for_leftH2.png");
		SlotHolder.slotU0=SlotHolder.fMajorChord=image(SlotHolder.fMajorChord,"f_major_chord.png");
		SlotHolder.slotV0=SlotHolder.introducingAForLeftH3=image(SlotHolder.introducingAForLeftH3,"introducing_a_for_leftH3.png");
		SlotHolder.slotW0=SlotHolder.introALhWarmup=image(SlotHolder.introALhWarmup,"intro_a_lh_warmup.png");
		SlotHolder.slotX0=SlotHolder.whenTheSaintsGo=image(SlotHolder.whenTheSaintsGo,"when_the_saints_go.png");
		SlotHolder.slotY0=SlotHolder.whenTheSaintsGo2=image(SlotHolder.whenTheSaintsGo2,"when_the_saints_go2.png");
		SlotHolder.slotZ0=SlotHolder.whenTheSaintsGo3=image(SlotHolder.whenTheSaintsGo3,"when_the_saints_go3.png");
		SlotHolder.lowerSlotA1=SlotHolder.whenTheSaintsGo4=image(SlotHolder.whenTheSaintsGo4,"when_the_saints_go4.png");
		// The A topic for the right hand fills lowerSlotB1 to lowerSlotJ1.
		SlotHolder.lowerSlotB1=SlotHolder.introducingAForRightH=image(SlotHolder.introducingAForRightH,"introducing_a_for_RightH.png");
		SlotHolder.lowerSlotC1=SlotHolder.introducingAForRightH2=image(SlotHolder.introducingAForRightH2,"introducing_a_for_RightH2.png");
		SlotHolder.lowerSlotD1=SlotHolder.fMajorForRightH=image(SlotHolder.fMajorForRightH,"f_major_for_rightH.png");
		SlotHolder.lowerSlotE1=SlotHolder.fMajorForRightH2=image(SlotHolder.fMajorForRightH2,"f_major_for_rightH2.png");
		SlotHolder.lowerSlotF1=SlotHolder.introARhWarmup=image(SlotHolder.introARhWarmup,"intro_a_rh_warmup.png");
		SlotHolder.lowerSlotG1=SlotHolder.whenTheSaints1=image(SlotHolder.whenTheSaints1,"when_the_saints1.png");
		SlotHolder.lowerSlotH1=SlotHolder.whenTheSaints2=image(SlotHolder.whenTheSaints2,"when_the_saints2.png");
		SlotHolder.lowerSlotI1=SlotHolder.whenTheSaints3=image(SlotHolder.whenTheSaints3,"when_the_saints3.png");
		SlotHolder.lowerSlotJ1=SlotHolder.whenTheSaints4=image(SlotHolder.whenTheSaints4,"when_the_saints4.png");
		// F chord images and their song sheets take named slots.
		SlotHolder.fChordLeftHand=SlotHolder.fMajorChord2Lh=image(SlotHolder.fMajorChord2Lh,"f_major_chord2_LH.png");
		SlotHolder.fChordNamesSheet=SlotHolder.imGonnaLayMyBurdenDown=image(SlotHolder.imGonnaLayMyBurdenDown,"im_gonna_lay_my_burden_down.png");
		SlotHolder.fChordNamesSheetRepeat=SlotHolder.imGonnaLayMyBurdenDown2=image(SlotHolder.imGonnaLayMyBurdenDown2,"im_gonna_lay_my_burden_down2.png");
		SlotHolder.fChordRightHand=SlotHolder.fMajorForChordRh=image(SlotHolder.fMajorForChordRh,"f_major_for_chord_RH.png");
		SlotHolder.waltzSheet=SlotHolder.waltzingChords=image(SlotHolder.waltzingChords,"waltzing_chords.png");
		SlotHolder.waltzSheetRepeat=SlotHolder.waltzingChords2=image(SlotHolder.waltzingChords2,"waltzing_chords2.png");
		// fChordLeftHandMove and fChordRightHandMove have no loader field; image() loads each from
		// a file named after its slot and keeps it there.
		SlotHolder.fChordLeftHandMove=image(SlotHolder.fChordLeftHandMove,"fChordLeftHandMove.png");
		SlotHolder.fChordRightHandMove=image(SlotHolder.fChordRightHandMove,"fChordRightHandMove.png");
		// The three G position images and the interval sheets for G position.
		SlotHolder.gPositionHands=SlotHolder.gPosition=image(SlotHolder.gPosition,"g_position.png");
		SlotHolder.gPositionRightNotes=SlotHolder.gPosition2=image(SlotHolder.gPosition2,"g_position2.png");
		SlotHolder.gPositionLeftNotes=SlotHolder.gPosition3=image(SlotHolder.gPosition3,"g_position3.png");
		SlotHolder.melodicIntervalsSheet=SlotHolder.melodicIntervalsInGPosition=image(SlotHolder.melodicIntervalsInGPosition,"melodic_intervals_in_G_Position.png");
		SlotHolder.harmonicIntervalsSheet=SlotHolder.harmonicIntervalsInGPosition=image(SlotHolder.harmonicIntervalsInGPosition,"harmonic_intervals_in_G_Position.png");
		// The Love Somebody and A Friend Like You sheets, two pages each.
		SlotHolder.loveSomebodySheet=SlotHolder.loveSomebody1=image(SlotHolder.loveSomebody1,"love_somebody1.png");
		SlotHolder.loveSomebodySheetRepeat=SlotHolder.loveSomebody2=image(SlotHolder.loveSomebody2,"love_somebody2.png");
		SlotHolder.friendLikeYouSheet=SlotHolder.aFriendLikeYou=image(SlotHolder.aFriendLikeYou,"a_friend_like_you.png");
		SlotHolder.friendLikeYouSheetRepeat=SlotHolder.aFriendLikeYou2=image(SlotHolder.aFriendLikeYou2,"a_friend_like_you2.png");
		// gPositionSprite has no loader field either and comes from its own placeholder file.
		SlotHolder.gPositionSprite=image(SlotHolder.gPositionSprite,"gPositionSprite.png");
		SlotHolder.bandleaderSheet1=SlotHolder.theBandleader1=image(SlotHolder.theBandleader1,"the_bandleader1.png");
		SlotHolder.bandleaderSheet2=SlotHolder.theBandleader2=image(SlotHolder.theBandleader2,"the_bandleader1.png");
		// Sharp sign images, then the four exercise sheets.
		SlotHolder.sharpSignSprite=SlotHolder.sharpSign=image(SlotHolder.sharpSign,"sharp_sign.png");
		SlotHolder.sharpKeysSprite=SlotHolder.sharpSign2=image(SlotHolder.sharpSign2,"sharp_sign2.png");
		SlotHolder.exerciseSheet1=SlotHolder.moneyCantBuyEverything1=image(SlotHolder.moneyCantBuyEverything1,"money_cant_buy_everything1.png");
		SlotHolder.exerciseSheet2=SlotHolder.moneyCantBuyEverything2=image(SlotHolder.moneyCantBuyEverything2,"money_cant_buy_everything2.png");
		SlotHolder.exerciseSheet3=SlotHolder.moneyCantBuyEverything3=image(SlotHolder.moneyCantBuyEverything3,"money_cant_buy_everything3.png");
		SlotHolder.exerciseSheet4=SlotHolder.moneyCantBuyEverything4=image(SlotHolder.moneyCantBuyEverything4,"money_cant_buy_everything4.png");
		// Hand anatomy and the red arrow become the fingers sprite and the pointer.
		SlotHolder.fingersSprite=SlotHolder.handAnatomy=image(SlotHolder.handAnatomy,"hand_anatomy.png");
		SlotHolder.pointerImage=SlotHolder.redArrow=image(SlotHolder.redArrow,"red_arrow.png");
		// lowerSlotG4, slotF3 and lowerSlotW2 hold sad, good and perfect here and in the
		// IntervalLessonScreen and LessonScreen2 methods.
		SlotHolder.lowerSlotG4=SlotHolder.sad=image(SlotHolder.sad,"sad.png");
		SlotHolder.slotF3=SlotHolder.good=image(SlotHolder.good,"good.png");
		SlotHolder.lowerSlotW2=SlotHolder.perfect=image(SlotHolder.perfect,"perfect.png");
		// star, love and like become the sparkle and the two ball images in this screen.
		SlotHolder.sparkle=SlotHolder.star=image(SlotHolder.star,"star.png");
		SlotHolder.ballImageA=SlotHolder.love=image(SlotHolder.love,"love.png");
		SlotHolder.ballImageB=SlotHolder.like=image(SlotHolder.like,"like.png");
		// The four book images serve as sparkle frames here and as animation frames in the
		// IntervalLessonScreen and LessonScreen2 methods.
		SlotHolder.sparkleFrame1=SlotHolder.book1=image(SlotHolder.book1,"book1.png");
		SlotHolder.sparkleFrame2=SlotHolder.book2=image(SlotHolder.book2,"book2.png");
		SlotHolder.sparkleFrame3=SlotHolder.book3=image(SlotHolder.book3,"book3.png");
		SlotHolder.sparkleFrame4=SlotHolder.book6=image(SlotHolder.book6,"book6.png");
		SlotHolder.lessonIdleImage=SlotHolder.lilBook=image(SlotHolder.lilBook,"lilbook.png");
		// introTitleImage has no loader; it comes from introTitleImage.png on first use.
		SlotHolder.introTitleImage=image(SlotHolder.introTitleImage,"introTitleImage.png");
		// The speech toggles, which only loadLessonsAssets loads; on the book route image() loads
		// them here.
		SlotHolder.toggleOnImage=SlotHolder.speechOn=image(SlotHolder.speechOn,"speech_on.png");
		SlotHolder.toggleOffImage=SlotHolder.speechOff=image(SlotHolder.speechOff,"speech_off.png");
		SlotHolder.lockIcon=SlotHolder.padlock=image(SlotHolder.padlock,"padlock.png");
		// toc and toc2 become the first and second page overlays.
		SlotHolder.firstPageOverlay=SlotHolder.toc=image(SlotHolder.toc,"toc.png");
		SlotHolder.secondPageOverlay=SlotHolder.toc2=image(SlotHolder.toc2,"toc2.png");
		// prev and next become the left and right frames.
		SlotHolder.leftFrame=SlotHolder.prev=image(SlotHolder.prev,"prev.png");
		SlotHolder.rightFrame=SlotHolder.next=image(SlotHolder.next,"next.png");
		// Background, keyboard panel and octave images, all from update's shared loads.
		SlotHolder.background=SlotHolder.blueGradient=image(SlotHolder.blueGradient,"blue_gradient.png");
		SlotHolder.lowerPanel=SlotHolder.piano=image(SlotHolder.piano,"piano.png");
		SlotHolder.octaveImage1=SlotHolder.pianoC1=image(SlotHolder.pianoC1,"c1.png");
		SlotHolder.octaveImage2=SlotHolder.pianoC2=image(SlotHolder.pianoC2,"c2.png");
		SlotHolder.octaveImage3=SlotHolder.pianoC3=image(SlotHolder.pianoC3,"c3.png");
		SlotHolder.octaveImage4=SlotHolder.pianoC4=image(SlotHolder.pianoC4,"c4.png");
		SlotHolder.octaveImage5=SlotHolder.pianoC5=image(SlotHolder.pianoC5,"c5.png");
		SlotHolder.octaveImage6=SlotHolder.pianoC6=image(SlotHolder.pianoC6,"c6.png");
		// The scroller, navigator and current-piano images become the hint marker, mode bar and
		// mode selector here.
		SlotHolder.hintMarker=SlotHolder.pianoScroller=image(SlotHolder.pianoScroller,"piano_scroller.png");
		SlotHolder.modeBar=SlotHolder.pianoNavigator=image(SlotHolder.pianoNavigator,"piano_navigator.png");
		SlotHolder.modeSelector=SlotHolder.currentPiano=image(SlotHolder.currentPiano,"current_piano.png");
		// Key highlights come from the Hit shadows, with the black key first and the white keys
		// numbered 1 to 10 from C upward.
		SlotHolder.blackKeyHighlight=SlotHolder.lilShadowHit=image(SlotHolder.lilShadowHit,"lilShadowHit.png");
		SlotHolder.whiteKeyHighlight1=SlotHolder.cShadowHit=image(SlotHolder.cShadowHit,"cShaHit.png");
		SlotHolder.whiteKeyHighlight2=SlotHolder.dShadowHit=image(SlotHolder.dShadowHit,"dShaHit.png");
		SlotHolder.whiteKeyHighlight3=SlotHolder.eShadowHit=image(SlotHolder.eShadowHit,"eShaHit.png");
		SlotHolder.whiteKeyHighlight4=SlotHolder.fShadowHit=image(SlotHolder.fShadowHit,"fShaHit.png");
		SlotHolder.whiteKeyHighlight5=SlotHolder.gShadowHit=image(SlotHolder.gShadowHit,"gShaHit.png");
		SlotHolder.whiteKeyHighlight6=SlotHolder.aShadowHit=image(SlotHolder.aShadowHit,"aShaHit.png");
		SlotHolder.whiteKeyHighlight7=SlotHolder.bShadowHit=image(SlotHolder.bShadowHit,"bShaHit.png");
		// whiteKeyHighlight8 is the high C, loaded from the same cShaHit.png file as highlight 1.
		SlotHolder.whiteKeyHighlight8=SlotHolder.c5ShadowHit=image(SlotHolder.c5ShadowHit,"cShaHit.png");
		SlotHolder.whiteKeyHighlight9=SlotHolder.d5ShadowHit=image(SlotHolder.d5ShadowHit,"d5ShaHit.png");
		SlotHolder.whiteKeyHighlight10=SlotHolder.e5ShadowHit=image(SlotHolder.e5ShadowHit,"e5ShaHit.png");
		// The record image becomes the idle indicator.
		SlotHolder.idleIndicator=SlotHolder.rec=image(SlotHolder.rec,"rec.png");
		// Three names share one bitmap: pointerFrameA, backgroundDefault and recAnimOne.
		SlotHolder.pointerFrameA=SlotHolder.backgroundDefault=SlotHolder.recAnimOne=image(SlotHolder.recAnimOne,"rec_anim_one.png");
		SlotHolder.pointerFrameB=SlotHolder.recAnimTwo=image(SlotHolder.recAnimTwo,"rec_anim_two.png");
		// Results panel, success and fail icons.
		SlotHolder.resultsPanel=SlotHolder.scoreBg=image(SlotHolder.scoreBg,"score_bg.png");
		SlotHolder.successIcon=SlotHolder.happy=image(SlotHolder.happy,"happy.png");
		SlotHolder.failIcon=SlotHolder.manyMisses=image(SlotHolder.manyMisses,"many_misses.png");
		// one_hand becomes the white-key glow here.
		SlotHolder.whiteKeyGlow=SlotHolder.oneHand=image(SlotHolder.oneHand,"one_hand.png");
		// menuIcon has no loader; image() fills it from menuIcon.png, and toggleIcon shares it.
		SlotHolder.toggleIcon=SlotHolder.menuIcon=image(SlotHolder.menuIcon,"menuIcon.png");
		// cornerIcon shares the settingsIcon slot that the LessonScene2 method also fills.
		SlotHolder.cornerIcon=SlotHolder.settingsIcon=image(SlotHolder.settingsIcon,"settingsIcon.png");
		// The star sound fills lowerSlotH5, which the LessonScreen2 method also sets.
		SlotHolder.lowerSlotH5=SlotHolder.starSound=sound(scene,SlotHolder.starSound,"star_sound.ogg");
	}

	/**
	 * The slots of IntervalLessonScreen (the songs of lessons 4 to 10).
	 */
	static void nameSlotsForIntervalLessonScreen(Scene scene){
		// Note slots first, as in the other lesson naming methods.
		nameNoteSlots(scene);
		// The four book images become the animation frames.
		SlotHolder.animationFrame1=SlotHolder.book1=image(SlotHolder.book1,"book1.png");
		SlotHolder.animationFrame2=SlotHolder.book2=image(SlotHolder.book2,"book2.png");
		SlotHolder.animationFrame3=SlotHolder.book3=image(SlotHolder.book3,"book3.png");
		SlotHolder.animationFrame4=SlotHolder.book6=image(SlotHolder.book6,"book6.png");
		// answerHighlight has no loader and comes from its own file; the LessonScreen2 method
		// reuses it as circleMarker.
		SlotHolder.answerHighlight=image(SlotHolder.answerHighlight,"answerHighlight.png");
		// The inverted hand from the counting set becomes the answer pointer.
		SlotHolder.answerPointer=SlotHolder.oneHandInverted=image(SlotHolder.oneHandInverted,"one_hand_inverted.png");
		SlotHolder.auClaireScore=SlotHolder.auClaire=image(SlotHolder.auClaire,"au_claire.png");
		SlotHolder.background=SlotHolder.blueGradient=image(SlotHolder.blueGradient,"blue_gradient.png");
		// barLinesImage has no loader; the LessonScreen2 method names the same slot.
		SlotHolder.barLinesImage=image(SlotHolder.barLinesImage,"barLinesImage.png");
		// Clef option images become the staff images here, unlike the LessonScene2 method, which
		// uses the clef fingering images.
		SlotHolder.bassStaffImage=SlotHolder.bassClefOptions=image(SlotHolder.bassClefOptions,"bass_clef_otpions.png");
		SlotHolder.blackKeyPressed=SlotHolder.lilShadowHit=image(SlotHolder.lilShadowHit,"lilShadowHit.png");
		SlotHolder.bothHandsChordsImage=SlotHolder.cMajorChordsBh=image(SlotHolder.cMajorChordsBh,"c_major_chords_BH.png");
		SlotHolder.brotherJohnImage=SlotHolder.brotherJohn1=image(SlotHolder.brotherJohn1,"brother_john_1.png");
		SlotHolder.brotherJohnRepeatImage=SlotHolder.brotherJohn2=image(SlotHolder.brotherJohn2,"brother_john_2.png");
		// The record animation frames become button frames.
		SlotHolder.buttonFrame1=SlotHolder.recAnimOne=image(SlotHolder.recAnimOne,"rec_anim_one.png");
		SlotHolder.buttonFrame2=SlotHolder.recAnimTwo=image(SlotHolder.recAnimTwo,"rec_anim_two.png");
		// The C major chord images: introduction, reminder and the left-, right- and both-hands
		// sheets.
		SlotHolder.chordIntroImage=SlotHolder.cMajorChord=image(SlotHolder.cMajorChord,"c_major_chord.png");
		SlotHolder.chordReminderImage=SlotHolder.cMajor2=image(SlotHolder.cMajor2,"c_major_2.png");
		// Four names for one applause handle, loaded in update.
		SlotHolder.completionSound=SlotHolder.resultSound=SlotHolder.scoreSound=SlotHolder.applauseSound=sound(scene,SlotHolder.applauseSound,"applause.ogg");
		SlotHolder.correctIcon=SlotHolder.happy=image(SlotHolder.happy,"happy.png");
		// The seven melodic images fill the interval explanation slots in order.
		SlotHolder.distanceImage=SlotHolder.melodic1=image(SlotHolder.melodic1,"melodic1.png");
		SlotHolder.secondsImage=SlotHolder.melodic2=image(SlotHolder.melodic2,"melodic2.png");
		SlotHolder.secondsAltImage=SlotHolder.melodic3=image(SlotHolder.melodic3,"melodic3.png");
		SlotHolder.skipImage=SlotHolder.melodic4=image(SlotHolder.melodic4,"melodic4.png");
		SlotHolder.thirdsImage=SlotHolder.melodic5=image(SlotHolder.melodic5,"melodic5.png");
		SlotHolder.thirdsAltImage=SlotHolder.melodic6=image(SlotHolder.melodic6,"melodic6.png");
		SlotHolder.melodicSummaryImage=SlotHolder.melodic7=image(SlotHolder.melodic7,"melodic7.png");
		// The melodic fourth and fifth images, pages one to seven.
		SlotHolder.fourthsIntroImage=SlotHolder.melodic4th5th=image(SlotHolder.melodic4th5th,"melodic_4th_5th.png");
		SlotHolder.skipTwoImage=SlotHolder.melodic4th5th2=image(SlotHolder.melodic4th5th2,"melodic_4th_5th_2.png");
		SlotHolder.fourthsGoFromImage=SlotHolder.melodic4th5th3=image(SlotHolder.melodic4th5th3,"melodic_4th_5th_3.png");
		SlotHolder.spaceToLineImage=SlotHolder.melodic4th5th4=image(SlotHolder.melodic4th5th4,"melodic_4th_5th_4.png");
		SlotHolder.skipThreeImage=SlotHolder.melodic4th5th5=image(SlotHolder.melodic4th5th5,"melodic_4th_5th_5.png");
		SlotHolder.fifthsGoFromImage=SlotHolder.melodic4th5th6=image(SlotHolder.melodic4th5th6,"melodic_4th_5th_6.png");
		SlotHolder.fromSpaceImage=SlotHolder.melodic4th5th7=image(SlotHolder.melodic4th5th7,"melodic_4th_5th_7.png");
		// My Fifth and Good King sheets, two pages each.
		SlotHolder.fifthsSheetOne=SlotHolder.myFifth1=image(SlotHolder.myFifth1,"my_fifth_1.png");
		SlotHolder.fifthsSheetTwo=SlotHolder.myFifth2=image(SlotHolder.myFifth2,"my_fifth_2.png");
		SlotHolder.goodKingSheetOne=SlotHolder.goodKing1=image(SlotHolder.goodKing1,"good_king_1.png");
		SlotHolder.goodKingSheetTwo=SlotHolder.goodKing2=image(SlotHolder.goodKing2,"good_king_2.png");
		// The three add-one quiz images, with two answer overlays that have no loader and come
		// from files named after their slots.
		SlotHolder.firstMeasureQuizImage=SlotHolder.addOneG=image(SlotHolder.addOneG,"add_one_g.png");
		SlotHolder.secondMeasureQuizImage=SlotHolder.addOneC=image(SlotHolder.addOneC,"add_one_c.png");
		SlotHolder.thirdMeasureQuizImage=SlotHolder.addOneF=image(SlotHolder.addOneF,"add_one_f.png");
		SlotHolder.measureAnswersImage=image(SlotHolder.measureAnswersImage,"measureAnswersImage.png");
		SlotHolder.thirdMeasureAnswersImage=image(SlotHolder.thirdMeasureAnswersImage,"thirdMeasureAnswersImage.png");
		// The cdefg and 12345 panels and the three note-name quiz sets.
		SlotHolder.firstQuizPanel=SlotHolder.cdefg=image(SlotHolder.cdefg,"cdefg.png");
		SlotHolder.secondQuizPanel=SlotHolder.numbers12345=image(SlotHolder.numbers12345,"12345.png");
		SlotHolder.quizSetOneImage=SlotHolder.nameNoteOne=image(SlotHolder.nameNoteOne,"name_note_one.png");
		SlotHolder.quizSetTwoImage=SlotHolder.nameNoteTwo=image(SlotHolder.nameNoteTwo,"name_note_two.png");
		SlotHolder.quizSetThreeImage=SlotHolder.nameNoteThree=image(SlotHolder.nameNoteThree,"name_note_three.png");
		// Harmonic interval images and the two rockin score parts.
		SlotHolder.harmonicIntervalsImage=SlotHolder.harmonicIntervals1=image(SlotHolder.harmonicIntervals1,"harmonic_intervals_1.png");
		SlotHolder.rockinScorePart1=SlotHolder.harmonicRockinIntervals1=image(SlotHolder.harmonicRockinIntervals1,"harmonic_rockin_intervals_1.png");
		SlotHolder.rockinScorePart2=SlotHolder.harmonicRockinIntervals2=image(SlotHolder.harmonicRockinIntervals2,"harmonic_rockin_intervals_2.png");
		SlotHolder.harmonicExamplesImage=SlotHolder.harmonicIntervals2=image(SlotHolder.harmonicIntervals2,"harmonic_intervals_2.png");
		SlotHolder.harmonicSummaryImage=SlotHolder.harmonicIntervals3=image(SlotHolder.harmonicIntervals3,"harmonic_intervals_3.png");
		SlotHolder.harmonicIntroImage=SlotHolder.harmonic4th5ths=image(SlotHolder.harmonic4th5ths,"harmonic_4th_5ths.png");
		SlotHolder.harmonicExampleImage=SlotHolder.harmonic4th5ths2=image(SlotHolder.harmonic4th5ths2,"harmonic_4th_5ths_2.png");
		// The three Jingle Bells sheets; the third slot takes jingle_bells_4.
		SlotHolder.jingleSheetOne=SlotHolder.jingleBells1=image(SlotHolder.jingleBells1,"jingle_bells_1.png");
		SlotHolder.jingleSheetTwo=SlotHolder.jingleBells2=image(SlotHolder.jingleBells2,"jingle_bells_2.png");
		SlotHolder.jingleSheetThree=SlotHolder.jingleBells4=image(SlotHolder.jingleBells4,"jingle_bells_4.png");
		// toc becomes the hint panel and share the home button here.
		SlotHolder.hintPanel=SlotHolder.toc=image(SlotHolder.toc,"toc.png");
		SlotHolder.homeButton=SlotHolder.share=image(SlotHolder.share,"share.png");
		// The record image becomes the idle button.
		SlotHolder.idleButton=SlotHolder.rec=image(SlotHolder.rec,"rec.png");
		SlotHolder.leftHandChordsImage=SlotHolder.cMajorChordsLh=image(SlotHolder.cMajorChordsLh,"c_major_chords_LH.png");
		SlotHolder.rightHandChordsImage=SlotHolder.cMajorChordsRh=image(SlotHolder.cMajorChordsRh,"c_major_chords_RH.png");
		// leftNoteImage and slotY4 share love, noteImage and slotW4 share like; the LessonScreen2
		// method assigns slotY4 and slotW4 the same images.
		SlotHolder.leftNoteImage=SlotHolder.slotY4=SlotHolder.love=image(SlotHolder.love,"love.png");
		SlotHolder.noteImage=SlotHolder.slotW4=SlotHolder.like=image(SlotHolder.like,"like.png");
		SlotHolder.lockIcon=SlotHolder.padlock=image(SlotHolder.padlock,"padlock.png");
		// piano becomes the lower panel, as in the LessonScene method.
		SlotHolder.lowerPanel=SlotHolder.piano=image(SlotHolder.piano,"piano.png");
		// finalSprite joins lowerSlotG4 on the sad image.
		SlotHolder.lowerSlotG4=SlotHolder.finalSprite=SlotHolder.sad=image(SlotHolder.sad,"sad.png");
		SlotHolder.slotF3=SlotHolder.good=image(SlotHolder.good,"good.png");
		SlotHolder.lowerSlotW2=SlotHolder.perfect=image(SlotHolder.perfect,"perfect.png");
		// lilBook and the placeholder intro title fill lowerSlotR3 and lowerSlotU3, as in the
		// LessonScreen2 method.
		SlotHolder.lowerSlotR3=SlotHolder.lilBook=image(SlotHolder.lilBook,"lilbook.png");
		SlotHolder.lowerSlotU3=SlotHolder.introTitleImage=image(SlotHolder.introTitleImage,"introTitleImage.png");
		// Navigator, current-piano and scroller images become the marker track, state marker and
		// scroll indicator.
		SlotHolder.markerTrack=SlotHolder.pianoNavigator=image(SlotHolder.pianoNavigator,"piano_navigator.png");
		SlotHolder.stateMarker=SlotHolder.currentPiano=image(SlotHolder.currentPiano,"current_piano.png");
		SlotHolder.scrollIndicator=SlotHolder.pianoScroller=image(SlotHolder.pianoScroller,"piano_scroller.png");
		// menuButton shares the settingsIcon slot.
		SlotHolder.menuButton=SlotHolder.settingsIcon=image(SlotHolder.settingsIcon,"settingsIcon.png");
		SlotHolder.nextButton=SlotHolder.next=image(SlotHolder.next,"next.png");
		SlotHolder.replayButton=SlotHolder.restart=image(SlotHolder.restart,"restart.png");
		SlotHolder.resultPanel=SlotHolder.scoreBg=image(SlotHolder.scoreBg,"score_bg.png");
		SlotHolder.sparkle=SlotHolder.star=image(SlotHolder.star,"star.png");
		// slotL2 to slotQ2 take the six octave labels; the LessonScreen2 method uses lowerSlotL2
		// for c1 and slotM2 to slotQ2 for the rest.
		SlotHolder.slotL2=SlotHolder.pianoC1=image(SlotHolder.pianoC1,"c1.png");
		SlotHolder.slotM2=SlotHolder.pianoC2=image(SlotHolder.pianoC2,"c2.png");
		SlotHolder.slotN2=SlotHolder.pianoC3=image(SlotHolder.pianoC3,"c3.png");
		SlotHolder.slotO2=SlotHolder.pianoC4=image(SlotHolder.pianoC4,"c4.png");
		SlotHolder.slotP2=SlotHolder.pianoC5=image(SlotHolder.pianoC5,"c5.png");
		SlotHolder.slotQ2=SlotHolder.pianoC6=image(SlotHolder.pianoC6,"c6.png");
		// One sound handle is stored into stageBanner, transitionSound and transitionSprite as
		// well as starSound.
		SlotHolder.stageBanner=SlotHolder.transitionSound=SlotHolder.transitionSprite=SlotHolder.starSound=sound(scene,SlotHolder.starSound,"star_sound.ogg");
		// statusImage has no loader and comes from its own file on first use.
		SlotHolder.statusImage=image(SlotHolder.statusImage,"statusImage.png");
		SlotHolder.timeSignatureImage=SlotHolder.twinkleTimeSignature=image(SlotHolder.twinkleTimeSignature,"twinkle_time_signature.png");
		// The counting images become the time-signature bottom, quiz and answer images.
		SlotHolder.timeSignatureBottomImage=SlotHolder.notesCount=image(SlotHolder.notesCount,"notes_count.png");
		SlotHolder.timeSignatureQuizImage=SlotHolder.assigningCounts=image(SlotHolder.assigningCounts,"assigning_counts.png");
		SlotHolder.timeSignatureAnswersImage=SlotHolder.numbers123=image(SlotHolder.numbers123,"123.png");
		// The two Tisket A Tasket score parts.
		SlotHolder.tisketScorePart1=SlotHolder.tisket1=image(SlotHolder.tisket1,"tisket1.png");
		SlotHolder.tisketScorePart2=SlotHolder.tisket2=image(SlotHolder.tisket2,"tisket2.png");
		SlotHolder.trebleStaffImage=SlotHolder.trebleClefOptions=image(SlotHolder.trebleClefOptions,"treble_clef_otpions.png");
		// The melodic intervals sheet from the counting set.
		SlotHolder.melodicIntervalsImage=SlotHolder.melodicIntervals=image(SlotHolder.melodicIntervals,"melodic_intervals.png");
		// White-key pressed images 1 to 10 from C upward; 8 is the high C from cShaHit.png.
		SlotHolder.whiteKeyPressed1=SlotHolder.cShadowHit=image(SlotHolder.cShadowHit,"cShaHit.png");
		SlotHolder.whiteKeyPressed2=SlotHolder.dShadowHit=image(SlotHolder.dShadowHit,"dShaHit.png");
		SlotHolder.whiteKeyPressed3=SlotHolder.eShadowHit=image(SlotHolder.eShadowHit,"eShaHit.png");
		SlotHolder.whiteKeyPressed4=SlotHolder.fShadowHit=image(SlotHolder.fShadowHit,"fShaHit.png");
		SlotHolder.whiteKeyPressed5=SlotHolder.gShadowHit=image(SlotHolder.gShadowHit,"gShaHit.png");
		SlotHolder.whiteKeyPressed6=SlotHolder.aShadowHit=image(SlotHolder.aShadowHit,"aShaHit.png");
		SlotHolder.whiteKeyPressed7=SlotHolder.bShadowHit=image(SlotHolder.bShadowHit,"bShaHit.png");
		SlotHolder.whiteKeyPressed8=SlotHolder.c5ShadowHit=image(SlotHolder.c5ShadowHit,"cShaHit.png");
		SlotHolder.whiteKeyPressed9=SlotHolder.d5ShadowHit=image(SlotHolder.d5ShadowHit,"d5ShaHit.png");
		SlotHolder.whiteKeyPressed10=SlotHolder.e5ShadowHit=image(SlotHolder.e5ShadowHit,"e5ShaHit.png");
		// many_misses becomes the wrong icon.
		SlotHolder.wrongIcon=SlotHolder.manyMisses=image(SlotHolder.manyMisses,"many_misses.png");
	}

	/**
	 * The slots of LessonScreen2 (lessons 4 to 10).
	 */
	static void nameSlotsForLessonScreen2(Scene scene){
		// Note slots first, then the sounds.
		nameNoteSlots(scene);
		// The star sound also fills AudioPlayer and lowerSlotH5; the LessonScene method sets
		// lowerSlotH5 as well.
		SlotHolder.AudioPlayer=SlotHolder.lowerSlotH5=SlotHolder.starSound=sound(scene,SlotHolder.starSound,"star_sound.ogg");
		// On the lesson route loadCountingLessons has just loaded oh.ogg if it was missing, so
		// sound() returns the stored handle.
		SlotHolder.lowerSlotI5=SlotHolder.ohSound=sound(scene,SlotHolder.ohSound,"oh.ogg");
		// The four book images become animation frames.
		SlotHolder.animFrame1=SlotHolder.book1=image(SlotHolder.book1,"book1.png");
		SlotHolder.animFrame2=SlotHolder.book2=image(SlotHolder.book2,"book2.png");
		SlotHolder.animFrame3=SlotHolder.book3=image(SlotHolder.book3,"book3.png");
		SlotHolder.animFrame4=SlotHolder.book6=image(SlotHolder.book6,"book6.png");
		// The inverted hand becomes the arrow marker.
		SlotHolder.arrowMarker=SlotHolder.oneHandInverted=image(SlotHolder.oneHandInverted,"one_hand_inverted.png");
		SlotHolder.background=SlotHolder.blueGradient=image(SlotHolder.blueGradient,"blue_gradient.png");
		// barLinesImage comes from its own file on first use, shared with the IntervalLessonScreen
		// method.
		SlotHolder.barLinesImage=image(SlotHolder.barLinesImage,"barLinesImage.png");
		SlotHolder.blackKeyPressed=SlotHolder.lilShadowHit=image(SlotHolder.lilShadowHit,"lilShadowHit.png");
		SlotHolder.bothHandsChordsImage=SlotHolder.cMajorChordsBh=image(SlotHolder.cMajorChordsBh,"c_major_chords_BH.png");
		// notes_count becomes the bottom-number image.
		SlotHolder.bottomNumberImage=SlotHolder.notesCount=image(SlotHolder.notesCount,"notes_count.png");
		SlotHolder.brotherJohnImage=SlotHolder.brotherJohn1=image(SlotHolder.brotherJohn1,"brother_john_1.png");
		// brotherJohn2 goes to slotU4 rather than a named slot.
		SlotHolder.slotU4=SlotHolder.brotherJohn2=image(SlotHolder.brotherJohn2,"brother_john_2.png");
		SlotHolder.chordExampleImage=SlotHolder.cMajor2=image(SlotHolder.cMajor2,"c_major_2.png");
		SlotHolder.chordIntroImage=SlotHolder.cMajorChord=image(SlotHolder.cMajorChord,"c_major_chord.png");
		// answerHighlight, from its own file, becomes the circle marker.
		SlotHolder.circleMarker=SlotHolder.answerHighlight=image(SlotHolder.answerHighlight,"answerHighlight.png");
		SlotHolder.correctIcon=SlotHolder.happy=image(SlotHolder.happy,"happy.png");
		// The speech toggle images serve as the hand-assist toggle here.
		SlotHolder.handAssistOn=SlotHolder.speechOn=image(SlotHolder.speechOn,"speech_on.png");
		SlotHolder.handAssistOff=SlotHolder.speechOff=image(SlotHolder.speechOff,"speech_off.png");
		SlotHolder.idleButton=SlotHolder.rec=image(SlotHolder.rec,"rec.png");
		// piano_scroller becomes the key highlight and piano the keyboard.
		SlotHolder.keyHighlight=SlotHolder.pianoScroller=image(SlotHolder.pianoScroller,"piano_scroller.png");
		SlotHolder.keyboard=SlotHolder.piano=image(SlotHolder.piano,"piano.png");
		SlotHolder.leftHandChordsImage=SlotHolder.cMajorChordsLh=image(SlotHolder.cMajorChordsLh,"c_major_chords_LH.png");
		SlotHolder.rightHandChordsImage=SlotHolder.cMajorChordsRh=image(SlotHolder.cMajorChordsRh,"c_major_chords_RH.png");
		// prev and next become the left and right panels.
		SlotHolder.leftPanel=SlotHolder.prev=image(SlotHolder.prev,"prev.png");
		SlotHolder.rightPanel=SlotHolder.next=image(SlotHolder.next,"next.png");
		SlotHolder.lockIcon=SlotHolder.padlock=image(SlotHolder.padlock,"padlock.png");
		// lowerSlotN2 and lowerSlotO2 take the clef option images, while slotN2 and slotO2 below
		// take octave labels; they are separate fields.
		SlotHolder.lowerSlotN2=SlotHolder.trebleClefOptions=image(SlotHolder.trebleClefOptions,"treble_clef_otpions.png");
		SlotHolder.lowerSlotO2=SlotHolder.bassClefOptions=image(SlotHolder.bassClefOptions,"bass_clef_otpions.png");
		// Note-name quizzes and the cdefg and 12345 panels fill lowerSlotC4 to lowerSlotH4, out of
		// letter order.
		SlotHolder.lowerSlotC4=SlotHolder.nameNoteOne=image(SlotHolder.nameNoteOne,"name_note_one.png");
		SlotHolder.lowerSlotD4=SlotHolder.nameNoteTwo=image(SlotHolder.nameNoteTwo,"name_note_two.png");
		SlotHolder.lowerSlotH4=SlotHolder.nameNoteThree=image(SlotHolder.nameNoteThree,"name_note_three.png");
		SlotHolder.lowerSlotE4=SlotHolder.cdefg=image(SlotHolder.cdefg,"cdefg.png");
		SlotHolder.lowerSlotF4=SlotHolder.numbers12345=image(SlotHolder.numbers12345,"12345.png");
		// Rating images in the same three slots as the LessonScene and IntervalLessonScreen
		// methods.
		SlotHolder.lowerSlotG4=SlotHolder.sad=image(SlotHolder.sad,"sad.png");
		SlotHolder.slotF3=SlotHolder.good=image(SlotHolder.good,"good.png");
		SlotHolder.lowerSlotW2=SlotHolder.perfect=image(SlotHolder.perfect,"perfect.png");
		SlotHolder.lowerSlotR3=SlotHolder.lilBook=image(SlotHolder.lilBook,"lilbook.png");
		SlotHolder.lowerSlotU3=SlotHolder.introTitleImage=image(SlotHolder.introTitleImage,"introTitleImage.png");
		// The counting set's sheets fill lowerSlotI4 to lowerSlotZ4 in loader order.
		SlotHolder.lowerSlotI4=SlotHolder.melodicIntervals=image(SlotHolder.melodicIntervals,"melodic_intervals.png");
		SlotHolder.lowerSlotJ4=SlotHolder.auClaire=image(SlotHolder.auClaire,"au_claire.png");
		SlotHolder.lowerSlotK4=SlotHolder.tisket1=image(SlotHolder.tisket1,"tisket1.png");
		SlotHolder.lowerSlotL4=SlotHolder.tisket2=image(SlotHolder.tisket2,"tisket2.png");
		SlotHolder.lowerSlotM4=SlotHolder.melodic1=image(SlotHolder.melodic1,"melodic1.png");
		SlotHolder.lowerSlotN4=SlotHolder.melodic2=image(SlotHolder.melodic2,"melodic2.png");
		SlotHolder.lowerSlotO4=SlotHolder.melodic3=image(SlotHolder.melodic3,"melodic3.png");
		SlotHolder.lowerSlotP4=SlotHolder.melodic4=image(SlotHolder.melodic4,"melodic4.png");
		SlotHolder.lowerSlotQ4=SlotHolder.melodic5=image(SlotHolder.melodic5,"melodic5.png");
		SlotHolder.lowerSlotR4=SlotHolder.melodic6=image(SlotHolder.melodic6,"melodic6.png");
		SlotHolder.lowerSlotS4=SlotHolder.melodic7=image(SlotHolder.melodic7,"melodic7.png");
		SlotHolder.lowerSlotT4=SlotHolder.harmonicIntervals1=image(SlotHolder.harmonicIntervals1,"harmonic_intervals_1.png");
		SlotHolder.lowerSlotU4=SlotHolder.harmonicRockinIntervals1=image(SlotHolder.harmonicRockinIntervals1,"harmonic_rockin_intervals_1.png");
		SlotHolder.lowerSlotV4=SlotHolder.harmonicRockinIntervals2=image(SlotHolder.harmonicRockinIntervals2,"harmonic_rockin_intervals_2.png");
		SlotHolder.lowerSlotW4=SlotHolder.harmonicIntervals2=image(SlotHolder.harmonicIntervals2,"harmonic_intervals_2.png");
		SlotHolder.lowerSlotX4=SlotHolder.harmonicIntervals3=image(SlotHolder.harmonicIntervals3,"harmonic_intervals_3.png");
		// Melodic fourths and fifths, Good King and My Fifth continue into the slot…4 fields.
		SlotHolder.lowerSlotY4=SlotHolder.melodic4th5th=image(SlotHolder.melodic4th5th,"melodic_4th_5th.png");
		SlotHolder.lowerSlotZ4=SlotHolder.goodKing1=image(SlotHolder.goodKing1,"good_king_1.png");
		SlotHolder.slotA4=SlotHolder.goodKing2=image(SlotHolder.goodKing2,"good_king_2.png");
		SlotHolder.slotB4=SlotHolder.myFifth1=image(SlotHolder.myFifth1,"my_fifth_1.png");
		SlotHolder.slotC4=SlotHolder.myFifth2=image(SlotHolder.myFifth2,"my_fifth_2.png");
		SlotHolder.slotD4=SlotHolder.melodic4th5th2=image(SlotHolder.melodic4th5th2,"melodic_4th_5th_2.png");
		SlotHolder.slotE4=SlotHolder.melodic4th5th3=image(SlotHolder.melodic4th5th3,"melodic_4th_5th_3.png");
		SlotHolder.slotF4=SlotHolder.melodic4th5th4=image(SlotHolder.melodic4th5th4,"melodic_4th_5th_4.png");
		SlotHolder.slotG4=SlotHolder.melodic4th5th5=image(SlotHolder.melodic4th5th5,"melodic_4th_5th_5.png");
		SlotHolder.slotH4=SlotHolder.melodic4th5th6=image(SlotHolder.melodic4th5th6,"melodic_4th_5th_6.png");
		SlotHolder.slotI4=SlotHolder.melodic4th5th7=image(SlotHolder.melodic4th5th7,"melodic_4th_5th_7.png");
		// Harmonic fourth and fifth images and the Jingle Bells sheets take stage and play-along
		// slots.
		SlotHolder.stageFourSlot=SlotHolder.harmonic4th5ths=image(SlotHolder.harmonic4th5ths,"harmonic_4th_5ths.png");
		SlotHolder.stageFiveSlot=SlotHolder.harmonic4th5ths2=image(SlotHolder.harmonic4th5ths2,"harmonic_4th_5ths_2.png");
		SlotHolder.playAlongSlot=SlotHolder.jingleBells1=image(SlotHolder.jingleBells1,"jingle_bells_1.png");
		SlotHolder.slotM4=SlotHolder.jingleBells2=image(SlotHolder.jingleBells2,"jingle_bells_2.png");
		SlotHolder.slotN4=SlotHolder.jingleBells4=image(SlotHolder.jingleBells4,"jingle_bells_4.png");
		// Measure quiz images and their two answer overlays.
		SlotHolder.measureQuizImage1=SlotHolder.addOneG=image(SlotHolder.addOneG,"add_one_g.png");
		SlotHolder.measureQuizImage2=SlotHolder.addOneC=image(SlotHolder.addOneC,"add_one_c.png");
		SlotHolder.measureQuizImage3=SlotHolder.addOneF=image(SlotHolder.addOneF,"add_one_f.png");
		SlotHolder.measureQuizOverlay=SlotHolder.measureAnswersImage=image(SlotHolder.measureAnswersImage,"measureAnswersImage.png");
		SlotHolder.measureQuizOverlay2=SlotHolder.thirdMeasureAnswersImage=image(SlotHolder.thirdMeasureAnswersImage,"thirdMeasureAnswersImage.png");
		// menuIcon and settingsIcon are set without an alias, from their own files when empty.
		SlotHolder.menuIcon=image(SlotHolder.menuIcon,"menuIcon.png");
		SlotHolder.settingsIcon=image(SlotHolder.settingsIcon,"settingsIcon.png");
		// recAnimOne fills modeButton and slotO1; recAnimTwo the alternate mode button.
		SlotHolder.modeButton=SlotHolder.slotO1=SlotHolder.recAnimOne=image(SlotHolder.recAnimOne,"rec_anim_one.png");
		SlotHolder.modeButtonAlt=SlotHolder.recAnimTwo=image(SlotHolder.recAnimTwo,"rec_anim_two.png");
		// star becomes the note dot here.
		SlotHolder.noteDot=SlotHolder.star=image(SlotHolder.star,"star.png");
		// like fills pad and slotW4; love fills slotY4 on the next line.
		SlotHolder.pad=SlotHolder.slotW4=SlotHolder.like=image(SlotHolder.like,"like.png");
		SlotHolder.slotY4=SlotHolder.love=image(SlotHolder.love,"love.png");
		SlotHolder.scoreBoard=SlotHolder.scoreBg=image(SlotHolder.scoreBg,"score_bg.png");
		// The octave labels start with lowerSlotL2 here, not slotL2 as in the IntervalLessonScreen
		// and LessonScreen4 methods.
		SlotHolder.lowerSlotL2=SlotHolder.pianoC1=image(SlotHolder.pianoC1,"c1.png");
		SlotHolder.slotM2=SlotHolder.pianoC2=image(SlotHolder.pianoC2,"c2.png");
		SlotHolder.slotN2=SlotHolder.pianoC3=image(SlotHolder.pianoC3,"c3.png");
		SlotHolder.slotO2=SlotHolder.pianoC4=image(SlotHolder.pianoC4,"c4.png");
		SlotHolder.slotP2=SlotHolder.pianoC5=image(SlotHolder.pianoC5,"c5.png");
		SlotHolder.slotQ2=SlotHolder.pianoC6=image(SlotHolder.pianoC6,"c6.png");
		// Navigator and current-piano images become the staff and its marker.
		SlotHolder.staff=SlotHolder.pianoNavigator=image(SlotHolder.pianoNavigator,"piano_navigator.png");
		SlotHolder.staffMarker=SlotHolder.currentPiano=image(SlotHolder.currentPiano,"current_piano.png");
		// The two table-of-contents pages serve as step charts.
		SlotHolder.stepOneChart=SlotHolder.toc=image(SlotHolder.toc,"toc.png");
		SlotHolder.stepTwoChart=SlotHolder.toc2=image(SlotHolder.toc2,"toc2.png");
		// The time-signature images come from the book loads and the counting set.
		SlotHolder.timeSignatureImage=SlotHolder.twinkleTimeSignature=image(SlotHolder.twinkleTimeSignature,"twinkle_time_signature.png");
		SlotHolder.timeSignatureQuizImage=SlotHolder.assigningCounts=image(SlotHolder.assigningCounts,"assigning_counts.png");
		SlotHolder.timeSignatureQuizOverlay=SlotHolder.numbers123=image(SlotHolder.numbers123,"123.png");
		// White-key pressed images 1 to 10, the same mapping as in the IntervalLessonScreen
		// method.
		SlotHolder.whiteKeyPressed1=SlotHolder.cShadowHit=image(SlotHolder.cShadowHit,"cShaHit.png");
		SlotHolder.whiteKeyPressed2=SlotHolder.dShadowHit=image(SlotHolder.dShadowHit,"dShaHit.png");
		SlotHolder.whiteKeyPressed3=SlotHolder.eShadowHit=image(SlotHolder.eShadowHit,"eShaHit.png");
		SlotHolder.whiteKeyPressed4=SlotHolder.fShadowHit=image(SlotHolder.fShadowHit,"fShaHit.png");
		SlotHolder.whiteKeyPressed5=SlotHolder.gShadowHit=image(SlotHolder.gShadowHit,"gShaHit.png");
		SlotHolder.whiteKeyPressed6=SlotHolder.aShadowHit=image(SlotHolder.aShadowHit,"aShaHit.png");
		SlotHolder.whiteKeyPressed7=SlotHolder.bShadowHit=image(SlotHolder.bShadowHit,"bShaHit.png");
		SlotHolder.whiteKeyPressed8=SlotHolder.c5ShadowHit=image(SlotHolder.c5ShadowHit,"cShaHit.png");
		SlotHolder.whiteKeyPressed9=SlotHolder.d5ShadowHit=image(SlotHolder.d5ShadowHit,"d5ShaHit.png");
		SlotHolder.whiteKeyPressed10=SlotHolder.e5ShadowHit=image(SlotHolder.e5ShadowHit,"e5ShaHit.png");
		// many_misses becomes the wrong icon, as in the other lesson methods.
		SlotHolder.wrongIcon=SlotHolder.manyMisses=image(SlotHolder.manyMisses,"many_misses.png");
	}

	/**
	 * The slots of LessonScreen4 (the song game).
	 */
	static void nameSlotsForLessonScreen4(Scene scene){
		// This method skips nameNoteSlots: the song game names the keyboard, key markers, buttons
		// and sounds only.
		SlotHolder.background=SlotHolder.blueGradient=image(SlotHolder.blueGradient,"blue_gradient.png");
		SlotHolder.keyboard=SlotHolder.piano=image(SlotHolder.piano,"piano.png");
		// The scroller, navigator and current-piano images become the moving highlight and the
		// slider bar and knob.
		SlotHolder.movingHighlight=SlotHolder.pianoScroller=image(SlotHolder.pianoScroller,"piano_scroller.png");
		SlotHolder.sliderBar=SlotHolder.pianoNavigator=image(SlotHolder.pianoNavigator,"piano_navigator.png");
		SlotHolder.sliderKnob=SlotHolder.currentPiano=image(SlotHolder.currentPiano,"current_piano.png");
		// The octave labels start at slotL2, as in the IntervalLessonScreen method.
		SlotHolder.slotL2=SlotHolder.pianoC1=image(SlotHolder.pianoC1,"c1.png");
		SlotHolder.slotM2=SlotHolder.pianoC2=image(SlotHolder.pianoC2,"c2.png");
		SlotHolder.slotN2=SlotHolder.pianoC3=image(SlotHolder.pianoC3,"c3.png");
		SlotHolder.slotO2=SlotHolder.pianoC4=image(SlotHolder.pianoC4,"c4.png");
		SlotHolder.slotP2=SlotHolder.pianoC5=image(SlotHolder.pianoC5,"c5.png");
		SlotHolder.slotQ2=SlotHolder.pianoC6=image(SlotHolder.pianoC6,"c6.png");
		SlotHolder.blackKeyPressed=SlotHolder.lilShadowHit=image(SlotHolder.lilShadowHit,"lilShadowHit.png");
		// Besides the pressed images, this method names the plain shadows as marked keys, which
		// update loads.
		SlotHolder.blackKeyMarked=SlotHolder.lilShadow=image(SlotHolder.lilShadow,"lilShadow.png");
		// Pressed images for the ten white keys from C to high E; high C reuses cShaHit.png.
		SlotHolder.keyCPressed=SlotHolder.cShadowHit=image(SlotHolder.cShadowHit,"cShaHit.png");
		SlotHolder.keyDPressed=SlotHolder.dShadowHit=image(SlotHolder.dShadowHit,"dShaHit.png");
		SlotHolder.keyEPressed=SlotHolder.eShadowHit=image(SlotHolder.eShadowHit,"eShaHit.png");
		SlotHolder.keyFPressed=SlotHolder.fShadowHit=image(SlotHolder.fShadowHit,"fShaHit.png");
		SlotHolder.keyGPressed=SlotHolder.gShadowHit=image(SlotHolder.gShadowHit,"gShaHit.png");
		SlotHolder.keyAPressed=SlotHolder.aShadowHit=image(SlotHolder.aShadowHit,"aShaHit.png");
		SlotHolder.keyBPressed=SlotHolder.bShadowHit=image(SlotHolder.bShadowHit,"bShaHit.png");
		SlotHolder.keyHighCPressed=SlotHolder.c5ShadowHit=image(SlotHolder.c5ShadowHit,"cShaHit.png");
		SlotHolder.keyHighDPressed=SlotHolder.d5ShadowHit=image(SlotHolder.d5ShadowHit,"d5ShaHit.png");
		SlotHolder.keyHighEPressed=SlotHolder.e5ShadowHit=image(SlotHolder.e5ShadowHit,"e5ShaHit.png");
		// Marked images for the seven white keys C to B only; no high-octave marked slot is named
		// here.
		SlotHolder.keyCMarked=SlotHolder.cShadow=image(SlotHolder.cShadow,"cSha.png");
		SlotHolder.keyDMarked=SlotHolder.dShadow=image(SlotHolder.dShadow,"dSha.png");
		SlotHolder.keyEMarked=SlotHolder.eShadow=image(SlotHolder.eShadow,"eSha.png");
		SlotHolder.keyFMarked=SlotHolder.fShadow=image(SlotHolder.fShadow,"fSha.png");
		SlotHolder.keyGMarked=SlotHolder.gShadow=image(SlotHolder.gShadow,"gSha.png");
		SlotHolder.keyAMarked=SlotHolder.aShadow=image(SlotHolder.aShadow,"aSha.png");
		SlotHolder.keyBMarked=SlotHolder.bShadow=image(SlotHolder.bShadow,"bSha.png");
		// happy and many_misses become the correct and wrong icons.
		SlotHolder.correctIcon=SlotHolder.happy=image(SlotHolder.happy,"happy.png");
		SlotHolder.wrongIcon=SlotHolder.manyMisses=image(SlotHolder.manyMisses,"many_misses.png");
		// The record button and its two animation frames.
		SlotHolder.recordButton=SlotHolder.rec=image(SlotHolder.rec,"rec.png");
		SlotHolder.frame1=SlotHolder.recAnimOne=image(SlotHolder.recAnimOne,"rec_anim_one.png");
		SlotHolder.frame2=SlotHolder.recAnimTwo=image(SlotHolder.recAnimTwo,"rec_anim_two.png");
		SlotHolder.resultDialog=SlotHolder.scoreBg=image(SlotHolder.scoreBg,"score_bg.png");
		// back comes from update's shared loads.
		SlotHolder.backButton=SlotHolder.back=image(SlotHolder.back,"back.png");
		SlotHolder.replayButton=SlotHolder.restart=image(SlotHolder.restart,"restart.png");
		// nextButton is share.png here, while the LessonScene2 and IntervalLessonScreen methods
		// give nextButton next.png.
		SlotHolder.nextButton=SlotHolder.share=image(SlotHolder.share,"share.png");
		// The song-play image becomes the exit button and pause the corner button.
		SlotHolder.exitButton=SlotHolder.songPlay=image(SlotHolder.songPlay,"song_play.png");
		SlotHolder.cornerButton=SlotHolder.pause=image(SlotHolder.pause,"pause.png");
		// The countdown frames map spriteBlank to 3, spriteFrameOne to 2 and spriteFrameTwo to 1;
		// loadSavedGame reloads those digits just before, so image() keeps the fresh bitmaps.
		SlotHolder.spriteBlank=SlotHolder.number3=image(SlotHolder.number3,"3.png");
		SlotHolder.spriteFrameOne=SlotHolder.number2=image(SlotHolder.number2,"2.png");
		SlotHolder.spriteFrameTwo=SlotHolder.number1=image(SlotHolder.number1,"1.png");
		// love and like become the two sprite cursors.
		SlotHolder.spriteCursorA=SlotHolder.love=image(SlotHolder.love,"love.png");
		SlotHolder.spriteCursorB=SlotHolder.like=image(SlotHolder.like,"like.png");
		// sad, good and perfect become three mode images here.
		SlotHolder.modeStandard=SlotHolder.sad=image(SlotHolder.sad,"sad.png");
		SlotHolder.modeSpin=SlotHolder.good=image(SlotHolder.good,"good.png");
		SlotHolder.modeCascade=SlotHolder.perfect=image(SlotHolder.perfect,"perfect.png");
		// hint has no loader and comes from hint.png on first use.
		SlotHolder.hint=image(SlotHolder.hint,"hint.png");
		// disc and lilDisc come from loadSavedGame or loadGameAssets, whichever ran first in the
		// process.
		SlotHolder.whiteNoteMarker=SlotHolder.disc=image(SlotHolder.disc,"disc.png");
		SlotHolder.blackNoteMarker=SlotHolder.lilDisc=image(SlotHolder.lilDisc,"lil_disc.png");
		// one_hand becomes the key pointer.
		SlotHolder.keyPointer=SlotHolder.oneHand=image(SlotHolder.oneHand,"one_hand.png");
		SlotHolder.sparkle=SlotHolder.star=image(SlotHolder.star,"star.png");
		// The star sound becomes the success sound.
		SlotHolder.successSound=SlotHolder.starSound=sound(scene,SlotHolder.starSound,"star_sound.ogg");
		// oh.ogg fills both gameOverSound and resultHighSound.
		SlotHolder.gameOverSound=SlotHolder.resultHighSound=SlotHolder.ohSound=sound(scene,SlotHolder.ohSound,"oh.ogg");
		// Applause from update becomes the result sound.
		SlotHolder.resultSound=SlotHolder.applauseSound=sound(scene,SlotHolder.applauseSound,"applause.ogg");
	}

	/**
	 * The slots of PianoTeacherScreen (Magic Keys).
	 */
	static void nameSlotsForPianoTeacherScreen(Scene scene){
		// Background and keyboard, as in the song game.
		SlotHolder.background=SlotHolder.blueGradient=image(SlotHolder.blueGradient,"blue_gradient.png");
		SlotHolder.keyboard=SlotHolder.piano=image(SlotHolder.piano,"piano.png");
		// The six octave labels become keyboard positions one to six.
		SlotHolder.keyboardPositionOne=SlotHolder.pianoC1=image(SlotHolder.pianoC1,"c1.png");
		SlotHolder.keyboardPositionTwo=SlotHolder.pianoC2=image(SlotHolder.pianoC2,"c2.png");
		SlotHolder.keyboardPositionThree=SlotHolder.pianoC3=image(SlotHolder.pianoC3,"c3.png");
		SlotHolder.keyboardPositionFour=SlotHolder.pianoC4=image(SlotHolder.pianoC4,"c4.png");
		SlotHolder.keyboardPositionFive=SlotHolder.pianoC5=image(SlotHolder.pianoC5,"c5.png");
		SlotHolder.keyboardPositionSix=SlotHolder.pianoC6=image(SlotHolder.pianoC6,"c6.png");
		// The navigator, current-piano and scroller images become the position bar, marker and
		// slide overlay.
		SlotHolder.positionBar=SlotHolder.pianoNavigator=image(SlotHolder.pianoNavigator,"piano_navigator.png");
		SlotHolder.positionMarker=SlotHolder.currentPiano=image(SlotHolder.currentPiano,"current_piano.png");
		SlotHolder.slideOverlay=SlotHolder.pianoScroller=image(SlotHolder.pianoScroller,"piano_scroller.png");
		// Black-key pressed and hint images from the small shadows.
		SlotHolder.blackKeyPressed=SlotHolder.lilShadowHit=image(SlotHolder.lilShadowHit,"lilShadowHit.png");
		SlotHolder.blackKeyHint=SlotHolder.lilShadow=image(SlotHolder.lilShadow,"lilShadow.png");
		// Pressed images for the ten white keys from C to high E.
		SlotHolder.whiteKeyPressedC=SlotHolder.cShadowHit=image(SlotHolder.cShadowHit,"cShaHit.png");
		SlotHolder.whiteKeyPressedD=SlotHolder.dShadowHit=image(SlotHolder.dShadowHit,"dShaHit.png");
		SlotHolder.whiteKeyPressedE=SlotHolder.eShadowHit=image(SlotHolder.eShadowHit,"eShaHit.png");
		SlotHolder.whiteKeyPressedF=SlotHolder.fShadowHit=image(SlotHolder.fShadowHit,"fShaHit.png");
		SlotHolder.whiteKeyPressedG=SlotHolder.gShadowHit=image(SlotHolder.gShadowHit,"gShaHit.png");
		SlotHolder.whiteKeyPressedA=SlotHolder.aShadowHit=image(SlotHolder.aShadowHit,"aShaHit.png");
		SlotHolder.whiteKeyPressedB=SlotHolder.bShadowHit=image(SlotHolder.bShadowHit,"bShaHit.png");
		SlotHolder.whiteKeyPressedHighC=SlotHolder.c5ShadowHit=image(SlotHolder.c5ShadowHit,"cShaHit.png");
		SlotHolder.whiteKeyPressedHighD=SlotHolder.d5ShadowHit=image(SlotHolder.d5ShadowHit,"d5ShaHit.png");
		SlotHolder.whiteKeyPressedHighE=SlotHolder.e5ShadowHit=image(SlotHolder.e5ShadowHit,"e5ShaHit.png");
		// Hint images for the seven white keys C to B from the plain shadows.
		SlotHolder.whiteKeyHintC=SlotHolder.cShadow=image(SlotHolder.cShadow,"cSha.png");
		SlotHolder.whiteKeyHintD=SlotHolder.dShadow=image(SlotHolder.dShadow,"dSha.png");
		SlotHolder.whiteKeyHintE=SlotHolder.eShadow=image(SlotHolder.eShadow,"eSha.png");
		SlotHolder.whiteKeyHintF=SlotHolder.fShadow=image(SlotHolder.fShadow,"fSha.png");
		SlotHolder.whiteKeyHintG=SlotHolder.gShadow=image(SlotHolder.gShadow,"gSha.png");
		SlotHolder.whiteKeyHintA=SlotHolder.aShadow=image(SlotHolder.aShadow,"aSha.png");
		SlotHolder.whiteKeyHintB=SlotHolder.bShadow=image(SlotHolder.bShadow,"bSha.png");
		// The sustain toggle uses the pedal images update loads.
		SlotHolder.sustainOn=SlotHolder.pedalOn=image(SlotHolder.pedalOn,"pedal_on.png");
		SlotHolder.sustainOff=SlotHolder.pedalOff=image(SlotHolder.pedalOff,"pedal_off.png");
		// The magic key image and the record frames fill the idle and animation slots.
		SlotHolder.magicKeysIdle=SlotHolder.magicKey=image(SlotHolder.magicKey,"magic_key.png");
		SlotHolder.magicKeysFrameOne=SlotHolder.recAnimOne=image(SlotHolder.recAnimOne,"rec_anim_one.png");
		SlotHolder.magicKeysFrameTwo=SlotHolder.recAnimTwo=image(SlotHolder.recAnimTwo,"rec_anim_two.png");
		// Result panel and mascots; mascotIntro has no loader and comes from its own file on first
		// use.
		SlotHolder.resultPanel=SlotHolder.scoreBg=image(SlotHolder.scoreBg,"score_bg.png");
		SlotHolder.mascotExcellent=SlotHolder.perfect=image(SlotHolder.perfect,"perfect.png");
		SlotHolder.mascotGood=SlotHolder.good=image(SlotHolder.good,"good.png");
		SlotHolder.mascotPoor=SlotHolder.sad=image(SlotHolder.sad,"sad.png");
		SlotHolder.mascotIntro=image(SlotHolder.mascotIntro,"mascotIntro.png");
		// love, like and star become the celebration sprites and sparkle.
		SlotHolder.celebrationSprite=SlotHolder.love=image(SlotHolder.love,"love.png");
		SlotHolder.celebrationSpriteAlt=SlotHolder.like=image(SlotHolder.like,"like.png");
		SlotHolder.sparkle=SlotHolder.star=image(SlotHolder.star,"star.png");
		// happy becomes the hint image here.
		SlotHolder.hintImage=SlotHolder.happy=image(SlotHolder.happy,"happy.png");
		// Restart, songs and share buttons, all from update's shared loads.
		SlotHolder.restartButton=SlotHolder.restart=image(SlotHolder.restart,"restart.png");
		SlotHolder.songsButton=SlotHolder.songPlay=image(SlotHolder.songPlay,"song_play.png");
		SlotHolder.shareButton=SlotHolder.share=image(SlotHolder.share,"share.png");
		// Applause and oh.ogg become the cheer and encourage sounds.
		SlotHolder.cheerSound=SlotHolder.applauseSound=sound(scene,SlotHolder.applauseSound,"applause.ogg");
		SlotHolder.encourageSound=SlotHolder.ohSound=sound(scene,SlotHolder.ohSound,"oh.ogg");
	}

	/**
	 * The slots of ProgressScreen.
	 */
	static void nameSlotsForProgressScreen(Scene scene){
		// Only the back button comes from a loader; the three icons come from files named after
		// their slots on first use and then stay in those slots.
		SlotHolder.backButton=SlotHolder.back=image(SlotHolder.back,"back.png");
		SlotHolder.starIcon=image(SlotHolder.starIcon,"starIcon.png");
		SlotHolder.pointIcon=image(SlotHolder.pointIcon,"pointIcon.png");
		SlotHolder.gmsButton=image(SlotHolder.gmsButton,"gmsButton.png");
	}
}
