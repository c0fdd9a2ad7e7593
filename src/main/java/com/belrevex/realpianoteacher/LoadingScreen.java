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
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

/**
 * A loading step that fills SlotHolder's static bitmap and sound slots and then sets the next
 * timer on the scene. Its state lives in static fields, so the static loaders act on whatever the
 * most recent LoadingScreen and loader calls left there.
 */
public class LoadingScreen extends Updatable{
	/**
	 * Shared by every static loader. It stays null until update assigns it.
	 */
	static Graphics graphics;
	static Activity activity;
	/**
	 * Shared by every loader. Each show overwrites it, so a dismiss acts on the most recently
	 * shown dialog.
	 */
	public static ProgressDialog progressDialog;
	public static boolean progressMode,replayPending;
	static PlayerControls gameScreen;
	/**
	 * Filled only from an intent carrying "fromInternalRecs". Otherwise these keep the values from
	 * an earlier launch.
	 */
	public static String freestyleNotes,freestyleName,freestyleInstrument,freestyleBeatName;
	public static float freestyleBeatVolume;
	public static long freestyleBeatStartTime,freestyleBeatDuration;
	boolean firstTime;
	Intent intent;
	public LoadingScreen(Scene scene) {
		super(scene);
		// The scene must be both a PlayerControls and an Activity. Otherwise one of these casts
		// throws ClassCastException.
		gameScreen = (PlayerControls) scene;
		activity=(Activity)scene;
		progressMode=false;
		// The first-launch flag is read and then stored as false in the constructor. Only the
		// first LoadingScreen constructed after the preference is absent sees firstTime true.
		// commit() writes synchronously, so the false value is on disk before construction
		// returns.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		boolean isFirstTime = preferences.getBoolean("isFirstTime", true);
		if (isFirstTime){
			firstTime=true;
			preferences.edit().putBoolean("isFirstTime", false).commit();
		}else{
			firstTime=false;
		}
	}

	/**
	 * Loads the four dual shadow bitmaps. Any exception is printed and swallowed. Slots loaded
	 * before a failure keep their bitmaps; later ones stay null and are tried again on the next
	 * call, since each loads only while null.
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
	 * Loads the playback, speed and beat controls, then makes a new PianoGameScreen the timer. The
	 * scene must be an Activity.
	 */
	public static void loadGameAssets(Scene scene){
		activity=(Activity)scene;
		// Showing is posted, not awaited, and the loading below starts at once on the calling
		// thread.
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				progressDialog= ProgressDialog.show(activity, 
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				// Cancelling only hides the dialog. Loading goes on regardless.
				progressDialog.setCancelable(true);
			
			}
		});
		if(SlotHolder.disc==null) SlotHolder.disc=graphics.loadBitmap("disc.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilDisc==null) SlotHolder.lilDisc=graphics.loadBitmap("lil_disc.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speedNegTwo==null) SlotHolder.speedNegTwo=graphics.loadBitmap("speedx_neg_two.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speedNeg==null) SlotHolder.speedNeg=graphics.loadBitmap("speedx_neg.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speed1x==null) SlotHolder.speed1x=graphics.loadBitmap("speed_1x.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speed1dot5x==null) SlotHolder.speed1dot5x=graphics.loadBitmap("speed_1dot5x.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speed2x==null) SlotHolder.speed2x=graphics.loadBitmap("speed_2x.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.tiles==null) SlotHolder.tiles=graphics.loadBitmap("tiles.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.oneHand==null) SlotHolder.oneHand=graphics.loadBitmap("one_hand.png",Graphics.BitmapConfig.ARGB4444);
		// The group is keyed on stopBeat alone. Once stopBeat is non-null, the other seven slots
		// are assumed loaded and are not checked.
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
		// progressDialog holds whatever dialog the UI thread has shown so far, which may be one
		// from an earlier loader. The null check covers the case where none has ever been shown.
		if(progressDialog!=null) progressDialog.dismiss();
		scene.setTimer(new PianoGameScreen(scene));
	}

	/**
	 * Loads saved-game assets and switches to PianoTeacherScreen or LessonScreen4. It calls the
	 * static gameScreen, so a LoadingScreen must have been constructed first.
	 */
	public static void loadSavedGame(Scene scene){
		gameScreen.resetPlayback();
		if(SlotHolder.disc==null) SlotHolder.disc=graphics.loadBitmap("disc.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilDisc==null) SlotHolder.lilDisc=graphics.loadBitmap("lil_disc.png",Graphics.BitmapConfig.ARGB4444);
		// These five slots have no null checks. Every saved-game load decodes them again and
		// replaces the previous bitmaps.
		SlotHolder.number1=graphics.loadBitmap("1.png",Graphics.BitmapConfig.ARGB4444);
		SlotHolder.number2=graphics.loadBitmap("2.png",Graphics.BitmapConfig.ARGB4444);
		SlotHolder.number3=graphics.loadBitmap("3.png",Graphics.BitmapConfig.ARGB4444);
		SlotHolder.playGame= graphics.loadBitmap("play_game.png",Graphics.BitmapConfig.ARGB4444);
		SlotHolder.pause= graphics.loadBitmap("pause.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.oneHand==null) SlotHolder.oneHand=graphics.loadBitmap("one_hand.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.manyMisses==null) SlotHolder.manyMisses=graphics.loadBitmap("many_misses.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.starSound==null) SlotHolder.starSound=scene.getSound().loadAudio("star_sound.ogg");
		if(SlotHolder.star==null) SlotHolder.star=graphics.loadBitmap("star.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueGradient==null) SlotHolder.blueGradient=graphics.loadBitmap("blue_gradient.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.ohSound==null) SlotHolder.ohSound=scene.getSound().loadAudio("oh.ogg");
		// replayPending is one-shot and is cleared before use. Only the next saved-game load goes
		// to PianoTeacherScreen; later ones go to LessonScreen4.
		if(replayPending){
			replayPending=false;
			scene.setTimer(new PianoTeacherScreen(scene));
		}else{
			scene.setTimer(new LessonScreen4(scene));
		}
		// Closes the prepareScreen call made on entry. It runs after the next timer has been set.
		gameScreen.startPlayback();
		
	}

	/**
	 * Loads the menu and book assets shared by all lessons. It then hands off to the loader for
	 * the lesson's range, and that loader sets the next timer.
	 */
	public static void loadLessonsAssets(Scene scene){
		
		
		if(SlotHolder.loveBig==null) SlotHolder.loveBig=graphics.loadBitmap("love_big.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.oneHand==null) SlotHolder.oneHand=graphics.loadBitmap("one_hand.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.manyMisses==null) SlotHolder.manyMisses=graphics.loadBitmap("many_misses.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.starSound==null) SlotHolder.starSound=scene.getSound().loadAudio("star_sound.ogg");
		if(SlotHolder.star==null) SlotHolder.star=graphics.loadBitmap("star.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueGradient==null) SlotHolder.blueGradient=graphics.loadBitmap("blue_gradient.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.grandStaff1==null) SlotHolder.grandStaff1=graphics.loadBitmap("grand_staff1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.grandStaff2==null) SlotHolder.grandStaff2=graphics.loadBitmap("grand_staff2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.twinkleTimeSignature==null) SlotHolder.twinkleTimeSignature=graphics.loadBitmap("twinkle_time_signature.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.padlock==null) SlotHolder.padlock=graphics.loadBitmap("padlock.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.trebleClefFingering==null) SlotHolder.trebleClefFingering=graphics.loadBitmap("treble_clef_fingering.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.bassClefFingering==null) SlotHolder.bassClefFingering=graphics.loadBitmap("bass_clef_fingering.png",Graphics.BitmapConfig.ARGB4444);
		// toc2 is loaded only together with toc. If toc is non-null, toc2 is never checked.
		if(SlotHolder.toc==null){
			SlotHolder.toc=graphics.loadBitmap("toc.png",Graphics.BitmapConfig.ARGB4444);	
			SlotHolder.toc2=graphics.loadBitmap("toc2.png",Graphics.BitmapConfig.ARGB4444);	
		}
		if(SlotHolder.speechOn==null) SlotHolder.speechOn=graphics.loadBitmap("speech_on.png",Graphics.BitmapConfig.ARGB4444);	
		if(SlotHolder.speechOff==null) SlotHolder.speechOff=graphics.loadBitmap("speech_off.png",Graphics.BitmapConfig.ARGB4444);	
		if(SlotHolder.book1==null) SlotHolder.book1= graphics.loadBitmap("book1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book2==null) SlotHolder.book2= graphics.loadBitmap("book2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book3==null) SlotHolder.book3= graphics.loadBitmap("book3.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book6==null) SlotHolder.book6= graphics.loadBitmap("book6.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilBook==null) SlotHolder.lilBook= graphics.loadBitmap("lilbook.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.prev==null) SlotHolder.prev = graphics.loadBitmap("prev.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.next==null) SlotHolder.next = graphics.loadBitmap("next.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speedControl==null) SlotHolder.speedControl = graphics.loadBitmap("speed_control.png", Graphics.BitmapConfig.ARGB4444);
		// A pending menu pick (lessonSelected) wins over the player's level. Lesson numbers map to
		// loaders by range: 3 or lower to practice, 4 to 10 to counting, 11 to 20 to introduction.
		// Above 20 no loader runs and no timer is set here. The screens of lessons 1 to 10 open at
		// AppContext.currentLesson and currentStage: a menu pick at its first stage, else where
		// the player left off.
		if(LessonsMenuActivity.lessonSelected){
			AppContext.currentLesson=LessonsMenuActivity.selectedLesson;
			AppContext.currentStage=1;
			if(LessonsMenuActivity.selectedLesson <= 3){
				loadPracticeLessons(scene);}
			else if(LessonsMenuActivity.selectedLesson <= 10){
				loadCountingLessons(scene);}
			else if(LessonsMenuActivity.selectedLesson <= 20){
				loadIntroductionLessons(scene);}	
			// The pick is cleared once the sub-loader has run (the screen it made has read it), so
			// a later launch without a pick follows the player's level.
			LessonsMenuActivity.selectedLesson=-1;
			LessonsMenuActivity.lessonSelected=false;
		}else{
			// Without a menu pick, the range comes from gameScreen.getLevel(), with the same
			// bounds.
			AppContext.currentLesson=gameScreen.getLevel();
			AppContext.currentStage=gameScreen.getSavedStep();
			if(gameScreen.getLevel() <= 3){
				loadPracticeLessons(scene);}
			else if(gameScreen.getLevel() <= 10){
				loadCountingLessons(scene);}
			else if(gameScreen.getLevel() <= 20){
				loadIntroductionLessons(scene);}	
		}
		
	}
	
	/**
	 * Loads the assets for lessons 11 to 20 and makes a new LessonScene the timer.
	 */
	public static void loadIntroductionLessons(Scene scene){
		// Clears lessonSelected only when no lesson number is pending. Reached from the menu
		// branch of loadLessonsAssets this is false, unless selectedLesson was already -1, because
		// the reset to -1 there comes after this call.
		if(LessonsMenuActivity.selectedLesson==-1){
			LessonsMenuActivity.lessonSelected=false;
		}
		activity=(Activity)scene;
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				progressDialog = ProgressDialog.show(activity, 
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				progressDialog.setCancelable(true);
			
			}
		});
		// The whole introduction set is keyed on introducingBForLeftH. Any other slot in it that
		// is null while the key is set stays null.
		if(SlotHolder.introducingBForLeftH==null){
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
		if(progressDialog!=null) progressDialog.dismiss();
		scene.setTimer(new LessonScene(scene));
		
	}
	
	/**
	 * Loads the assets for lessons 4 to 10 and makes a new IntervalLessonScreen the timer.
	 */
	public static void loadCountingLessons(Scene scene){
		if(LessonsMenuActivity.selectedLesson==-1) LessonsMenuActivity.lessonSelected=false;
		activity=(Activity)scene;
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				progressDialog = ProgressDialog.show(activity,
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				progressDialog.setCancelable(true);
			
			}
		});
		// Keyed on oneHandInverted, the same key loadNoteNamingLessons uses. Whichever of the two
		// runs first loads the whole shared set, and the other skips it. Inside, star, starSound
		// and blueGradient have no null checks of their own and replace any values loaded earlier.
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
			SlotHolder.brotherJohn1=graphics.loadBitmap("brother_john_1.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.brotherJohn2=graphics.loadBitmap("brother_john_2.png",Graphics.BitmapConfig.ARGB4444);
		}
		if(SlotHolder.ohSound==null) SlotHolder.ohSound=scene.getSound().loadAudio("oh.ogg");
		if(progressDialog!=null) progressDialog.dismiss();
		scene.setTimer(new IntervalLessonScreen(scene));
	}
	
	/**
	 * Loads the same asset set as loadCountingLessons but switches to LessonScreen2. It never
	 * touches lessonSelected.
	 */
	public static void loadNoteNamingLessons(Scene scene){
		activity=(Activity)scene;
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				progressDialog = ProgressDialog.show(activity,
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				progressDialog.setCancelable(true);
			
			}
		});
		// Same set and same key as in loadCountingLessons. If either method has run, this block is
		// skipped.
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
			SlotHolder.brotherJohn2=graphics.loadBitmap("brother_john_2.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.brotherJohn1=graphics.loadBitmap("brother_john_1.png",Graphics.BitmapConfig.ARGB4444);
		}
		if(SlotHolder.ohSound==null) SlotHolder.ohSound=scene.getSound().loadAudio("oh.ogg");
		if(progressDialog!=null) progressDialog.dismiss();
		scene.setTimer(new LessonScreen2(scene));
		
	}
	
	/**
	 * Loads the hand-position lesson assets and switches to LessonScene2. Unlike the other
	 * loaders, it neither shows nor dismisses a progress dialog.
	 */
	public static void loadHandPositionAssets(Scene scene){
		// Keyed on fingersNumber, shared with loadPracticeLessons. The locale variant chosen on
		// the first load stays in place: a later call with a different locale skips the block
		// while fingersNumber is set.
		if(SlotHolder.fingersNumber==null){
			SlotHolder.fingersNumber=graphics.loadBitmap("fingers_number.png",Graphics.BitmapConfig.ARGB4444);
			SlotHolder.twoThreePointer=graphics.loadBitmap("two_three_pointer.png",Graphics.BitmapConfig.ARGB4444);
			// Uses the static activity as last assigned elsewhere. This method never sets it from
			// scene.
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
		scene.setTimer(new LessonScene2(scene));
		
	}
	
	/**
	 * Loads the assets for lessons up to 3 and makes a new LessonScene2 the timer.
	 */
	public static void loadPracticeLessons(Scene scene){
		if(LessonsMenuActivity.selectedLesson==-1) LessonsMenuActivity.lessonSelected=false;
		activity=(Activity)scene;
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				progressDialog = ProgressDialog.show(activity, 
						activity.getResources().getString(R.string.just_a_moment), 
						activity.getResources().getString(R.string.please_wait), 
						true);
				progressDialog.setCancelable(true);
			
			}
		});
		// The three woman images are checked one by one, outside the fingersNumber group, so each
		// loads on its own.
		if(SlotHolder.yellowWoman==null) SlotHolder.yellowWoman=graphics.loadBitmap("yellow_woman.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.whiteWoman==null) SlotHolder.whiteWoman=graphics.loadBitmap("white_woman.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.headphoneWoman==null) SlotHolder.headphoneWoman = graphics.loadBitmap("headphone_woman.png", Graphics.BitmapConfig.ARGB4444);
		
		// Same set and key as loadHandPositionAssets, so only the first of the two to run decodes
		// these.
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
		if(progressDialog!=null) progressDialog.dismiss();
		scene.setTimer(new LessonScene2(scene));
		
	}
	
	/**
	 * Loads the shared book assets, then routes on AppContext.currentLesson rather than on
	 * lessonSelected or the player's level.
	 */
	public static void loadBookAssets(Scene scene){
		if(SlotHolder.loveBig==null) SlotHolder.loveBig=graphics.loadBitmap("love_big.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.oneHand==null) SlotHolder.oneHand=graphics.loadBitmap("one_hand.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.manyMisses==null) SlotHolder.manyMisses=graphics.loadBitmap("many_misses.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.starSound==null) SlotHolder.starSound=scene.getSound().loadAudio("star_sound.ogg");
		if(SlotHolder.star==null) SlotHolder.star=graphics.loadBitmap("star.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.blueGradient==null) SlotHolder.blueGradient=graphics.loadBitmap("blue_gradient.png",Graphics.BitmapConfig.ARGB4444);
		// Same toc/toc2 pairing as in loadLessonsAssets. Whichever method runs first loads both.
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
		if(SlotHolder.book1==null) SlotHolder.book1= graphics.loadBitmap("book1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book2==null) SlotHolder.book2= graphics.loadBitmap("book2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book3==null) SlotHolder.book3= graphics.loadBitmap("book3.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.book6==null) SlotHolder.book6= graphics.loadBitmap("book6.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilBook==null) SlotHolder.lilBook= graphics.loadBitmap("lilbook.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.prev==null) SlotHolder.prev = graphics.loadBitmap("prev.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.next==null) SlotHolder.next = graphics.loadBitmap("next.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.speedControl==null) SlotHolder.speedControl = graphics.loadBitmap("speed_control.png", Graphics.BitmapConfig.ARGB4444);
			// 3 or lower goes to hand-position assets, 4 to 20 to note naming. Above 20 nothing is
			// routed and no timer is set here.
			if(AppContext.currentLesson <= 3)
				loadHandPositionAssets(scene);
			else if (AppContext.currentLesson <= 20)
				loadNoteNamingLessons(scene);
			
		
	}
	
	/**
	 * Draws nothing. The only loading feedback is the ProgressDialog.
	 */
	@Override
	public void draw(float deltaTime) {
		
		
	}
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
	 * Runs the whole startup load in one call: core bitmaps first, then the route chosen by the
	 * launching intent's extras. progressMode is reset on every pass and set again only on the
	 * progress and freestyle routes.
	 */
	@Override
	public void update(float deltaTime) {
		progressMode=false;
		// graphics is static and assigned only here. Every static loader dereferences it, so none
		// of them may run before update has run once.
		graphics=host.getGraphics();
		intent = activity.getIntent();
		// The show is posted to the UI thread while loading continues here. Runnables posted
		// through runOnUiThread from one thread run in the order posted, so the dismissal posted
		// below runs after this show.
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				if(!AndroidBandGame.appLoaded){
					// No loading dialog is shown on the very first launch. The constructor has
					// already stored the flag as false, so every later construction shows the
					// dialog while AndroidBandGame.appLoaded is false.
					if(!firstTime){
						progressDialog = ProgressDialog.show(activity,
										activity.getResources().getString(R.string.loading_app), 
										activity.getResources().getString(R.string.please_wait), 
										true);
						progressDialog.setCancelable(true);
					}
				}
			}
		});
		// Every bitmap here uses ARGB4444: 4 bits per channel, 2 bytes per pixel. A 512×512 image
		// takes 524,288 bytes, half the 1,048,576 that 8 bits per channel would need. Each slot is
		// decoded only while null, so repeated passes reuse what is already loaded.
		if(SlotHolder.instruments==null) SlotHolder.instruments=graphics.loadBitmap("instru.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pedalOff==null) SlotHolder.pedalOff=graphics.loadBitmap("pedal_off.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.pedalOn==null) SlotHolder.pedalOn=graphics.loadBitmap("pedal_on.png",Graphics.BitmapConfig.ARGB4444);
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
		if(SlotHolder.whiteRounded==null) SlotHolder.whiteRounded=graphics.loadBitmap("white_rounded.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.freestyle==null) SlotHolder.freestyle=graphics.loadBitmap("freestyle.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.magicKey ==null) SlotHolder.magicKey =graphics.loadBitmap("magic_key.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.scoreBg==null) SlotHolder.scoreBg=graphics.loadBitmap("score_bg.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.love==null){
			SlotHolder.love=graphics.loadBitmap("love.png",Graphics.BitmapConfig.ARGB4444);
		}
		if(SlotHolder.like==null) SlotHolder.like=graphics.loadBitmap("like.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.happy==null) SlotHolder.happy=graphics.loadBitmap("happy.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.sad==null) SlotHolder.sad=graphics.loadBitmap("sad.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.restart==null) SlotHolder.restart=graphics.loadBitmap("restart.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.songPlay==null){ 
			SlotHolder.songPlay=graphics.loadBitmap("song_play.png",Graphics.BitmapConfig.ARGB4444);
		}
		if(SlotHolder.share==null) SlotHolder.share=graphics.loadBitmap("share.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.perfect==null) SlotHolder.perfect=graphics.loadBitmap("perfect.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.good==null) SlotHolder.good=graphics.loadBitmap("good.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.leftHand1==null) SlotHolder.leftHand1=graphics.loadBitmap("lefthand1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.rightHand1==null) SlotHolder.rightHand1=graphics.loadBitmap("righthand1.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.leftHand2==null) SlotHolder.leftHand2=graphics.loadBitmap("lefthand2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.rightHand2==null) SlotHolder.rightHand2=graphics.loadBitmap("righthand2.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.recAnimOne==null) SlotHolder.recAnimOne=graphics.loadBitmap("rec_anim_one.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.recAnimTwo==null) SlotHolder.recAnimTwo=graphics.loadBitmap("rec_anim_two.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.rec==null) SlotHolder.rec=graphics.loadBitmap("rec.png",Graphics.BitmapConfig.ARGB4444);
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
		// The C5 slots decode the same files as the C slots (cSha.png, cShaHit.png) into separate
		// bitmaps.
		if(SlotHolder.c5Shadow==null) SlotHolder.c5Shadow=graphics.loadBitmap("cSha.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.c5ShadowHit==null) SlotHolder.c5ShadowHit=graphics.loadBitmap("cShaHit.png",Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.d5Shadow==null) SlotHolder.d5Shadow= graphics.loadBitmap("d5Sha.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.d5ShadowHit==null) SlotHolder.d5ShadowHit= graphics.loadBitmap("d5ShaHit.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.e5Shadow==null) SlotHolder.e5Shadow= graphics.loadBitmap("e5Sha.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.e5ShadowHit==null) SlotHolder.e5ShadowHit= graphics.loadBitmap("e5ShaHit.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilShadow==null) SlotHolder.lilShadow= graphics.loadBitmap("lilShadow.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.lilShadowHit==null) SlotHolder.lilShadowHit= graphics.loadBitmap("lilShadowHit.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.rowIcon==null) SlotHolder.rowIcon= graphics.loadBitmap("row_icon.png", Graphics.BitmapConfig.ARGB4444);
		if(SlotHolder.back==null) SlotHolder.back = graphics.loadBitmap("back.png", Graphics.BitmapConfig.ARGB4444);
		// Loaded on every update with no null check, so each pass replaces applauseSound.
		SlotHolder.applauseSound = host.getSound().loadAudio("applause.ogg");
		activity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				// This dismissal checks firstTime but not appLoaded. On any launch after the
				// first, it dismisses whatever dialog progressDialog last held, including one left
				// by an earlier loader.
				if(!firstTime){
					if(progressDialog!=null) progressDialog.dismiss();
				}
			}
		});
		
		// Extras are tested in this order and only the first match acts. An intent carrying both
		// "isLessons" and "isFreestyle" goes to lessons. With none of these extras, no new timer
		// is set here.
		if(intent.hasExtra("isLessons")){
			loadLessonsAssets(host);
		}else if(intent.hasExtra("isLoadGame")){
			loadSavedGame(host);
		}else if(intent.hasExtra("isLoadLessonsSong")){
			// prepareScreen runs for every title. finishScreen runs only for the four titles
			// placed in lessons 1 and 2: Ode To Joy, Aura Lee and the two warm-ups.
			gameScreen.resetPlayback();
			// Titles are matched with case-sensitive equals, so selectedSong must be non-null. A
			// title not in this list leaves currentLesson and currentStage at their previous
			// values, and loadBookAssets routes on those.
			if(AppContext.selectedSong.equals("Ode To Joy")){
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
				AppContext.currentLesson=3;
				AppContext.currentStage=17;
			}else if(AppContext.selectedSong.equals("Aura Lee")){
				gameScreen.startPlayback();
				AppContext.currentLesson=2;
				AppContext.currentStage=18;
			}else if(AppContext.selectedSong.equals("Good King")){
				AppContext.currentLesson=8;
				AppContext.currentStage=7;
			}else if(AppContext.selectedSong.equals("My Fifth")){
				AppContext.currentLesson=8;
				AppContext.currentStage=11;
			}else if(AppContext.selectedSong.equals("Tisket A Tasket")){
				AppContext.currentLesson=6;
				AppContext.currentStage=17;
			}else if(AppContext.selectedSong.equals("Au Claire De La Lune")){
				AppContext.currentLesson=6;
				AppContext.currentStage=12;
			}else if(AppContext.selectedSong.equals("Harmonic Rockin Intervals")){
				AppContext.currentLesson=7;
				AppContext.currentStage=8;
			}else if(AppContext.selectedSong.equals("The Grand Staff")){
				AppContext.currentLesson=3;
				AppContext.currentStage=12;
			}else if(AppContext.selectedSong.equals("Right Hand Warm-up")){
				AppContext.currentLesson=1;
				AppContext.currentStage=34;
				gameScreen.startPlayback();
			}else if(AppContext.selectedSong.equals("Left Hand Warm-up")){
				AppContext.currentLesson=2;
				AppContext.currentStage=13;
				gameScreen.startPlayback();	
			}
			// loadBookAssets routes on the currentLesson just set: 1 to 3 go to hand-position assets
			// and 6 to 10 to note naming. Example: "Jingle Bells" sets currentLesson 9 and stage
			// 10, so loadNoteNamingLessons runs and LessonScreen2 becomes the timer.
			loadBookAssets(host);
		}else if(intent.hasExtra("mustLearn")){
			loadLessonsAssets(host);
		}else if(intent.hasExtra("isProgress")){
			// Set before ProgressScreen is constructed, so it is already true when that screen is
			// created.
			progressMode=true;
			host.setTimer(new ProgressScreen(host));
		}else if(intent.hasExtra("isFreestyle")){
			progressMode=true;
			if(intent!=null && intent.hasExtra("fromInternalRecs")){
				freestyleName = intent.getStringExtra("name");
				freestyleNotes = intent.getStringExtra("notes");
				freestyleInstrument = intent.getStringExtra("instrument");
				freestyleBeatName = intent.getStringExtra("beatName");
				// Absent extras default to 0 for start time and duration, and to 1 for volume.
				freestyleBeatStartTime = intent.getLongExtra("beatStartTime",0);
				freestyleBeatDuration = intent.getLongExtra("beatDuration",0);
				freestyleBeatVolume = intent.getFloatExtra("beatVolume",1);
			}
			loadGameAssets(host);
			// These flags are set after loadGameAssets has already made a new PianoGameScreen the
			// timer.
			if(intent.hasExtra("isRecNewParty")){
				PianoGameScreen.showRecordHelp = true;
				PianoGameScreen.permissionPending = true;
			}
		}
	}

	
}
