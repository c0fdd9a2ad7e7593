package com.belrevex.realpianoteacher;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

/**
 * Tutorial lesson driven one stage at a time. Each stage sets the sprite, its target position and
 * the message text with its size and gap.
 */
public class LessonScene extends Updatable
{
	boolean			hasLabels;
	boolean			paused;
	boolean			finished;
	boolean			active;

	private boolean	running;
	private boolean	finished2;

	/**
	 * These pass flags are static and public, so their state is shared by every instance and
	 * visible outside the class. They must be false before a sheet stage starts, or its first
	 * sheet is skipped.
	 */
	public	static boolean	countdownActive;
	public	static boolean	scrolling;
	public	static boolean	paused2;

    /**
     * Assigned only in stage 10 within this method. The scroll stages read it, so a zero value
     * leaves the sheet still.
     */
    private int		scrollSpeed;
    private float	textSize = 30;
    private int		targetX;
    private int		targetY;
    private int		textGap;
    private int		currentLesson;

    private int		stage;
    private int		lastStepIndex;
    private int		lastSubIndex;
    private int		stepIndex;
    private int		subIndex;

    int				currentProgram;

	private String	message = "";
	private boolean	promptShown;
	private Sized currentSprite;
	PlayerControls host2;


	/**
	 * Sets the display for the current stage. Text and image stages only set values and never
	 * change stage here; only the sheet stages and stages 0 and 53 move it on or stop it. Does
	 * nothing once running is false.
	 */
	private void updateStage(float elapsed)
	{
		if (!running) return;

		switch (stage)
		{
		case 0: // End
			running = false;
			finished2 = true;
			break;
		case 1:
			// Waits on this stage until the tutorial is done, keeping the text empty. The cue
			// plays once per wait because promptShown stays true.
			if (!AppContext.tutorialDone) {
				if (!promptShown) {
					host2.playCue();
					promptShown = true;
				}
				targetY=700;
				message = "";
				return;
			}
			// Image stages put the sprite at y 171. Text-only stages set y 700 and keep whatever
			// sprite was set last.
			currentSprite = SlotHolder.timeSignatureImage;
			targetX = 49;
			targetY = 171;
			message = AppContext.resources.getString(R.string.new_time_signature);
			textSize =34;
			textGap = 110;
			break;
		case 2:
			currentSprite = SlotHolder.timeSignatureImage;
			targetX = 49;
			targetY = 171;
		    message = AppContext.resources.getString(R.string.three_means);
			textSize = 23;
			textGap = 110;
			break;
		case 3:
			currentSprite = SlotHolder.timeSignatureImage;
			targetX = 49;
			targetY = 171;
			message = AppContext.resources.getString(R.string.four_means_two);
			textSize = 22;
			textGap = 100;
			break;
		case 4:
			targetY=700;
			message = AppContext.resources.getString(R.string.a_dotted_half_note);
			textSize = 19;
			textGap = 50;
			break;
		case 5:
			targetY=700;
			message = AppContext.resources.getString(R.string.plus_one_count);
			textSize = 21;
			textGap = 120;
			break;
		case 6:
			targetY=700;
			message = AppContext.resources.getString(R.string.count);
			textSize = 25;
			textGap = 120;
			break;
		case 7:
			currentSprite = SlotHolder.clapImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.clap_one);
			textSize = 23;
			textGap = 110;
			break;
		case 8:
			currentSprite = SlotHolder.clapImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.clap_two);
			textSize = 22;
			textGap = 80;
			break;
		case 9:
			targetY=700;
			message = AppContext.resources.getString(R.string.rockets);
			textSize = 27;
			textGap = 120;
			break;
		case 10:
	        // The stages just before each scroll set x to 805 so that the sheet enters from the
	        // right edge.
	        targetX = 805;
	        scrollSpeed = 140;
	        targetY=700;
			message = AppContext.resources.getString(R.string.no_detecting_hits);
			textSize = 18;
			textGap = 50;
			break;
		case 11:
			// Scroll the sheet to the left; once it is off screen show the next one or move on
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.rocketsSheetFirst;
			targetY=1;
			// Each sheet travels from 805 to -1250, which is 2055 px. With scrollSpeed 140,
			// 140/1.3 is about 107.7 px per unit of elapsed, so one pass takes about 19 units.
			if (targetX > -1250) {
				// The cast truncates toward zero. Below x 0, any step under 1 px leaves targetX
				// unchanged, so the step must stay at least 1 px for the sheet to keep moving.
				targetX = (int)(targetX - scrollSpeed / 1.3f * elapsed);
				return;
			}
			targetX = 805;
			// The first pass ends by swapping to the second sheet. The second pass clears the flag
			// and moves on. This flag must be reset before any later sheet stage.
			if (!countdownActive) {
				countdownActive = true;
				currentSprite = SlotHolder.rocketsSheetSecond;
				return;
			}
			countdownActive = false;
			stage++;
			stepIndex = 0;
			subIndex = 0;
			SlotHolder.sound.setVolume(1.f);
			// Parks the sprite at 249, -200 and resets the step counters for the next stage.
			targetX = 249;
			targetY = -200;
			host2.showInterstitial();
			break;
		case 12:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_rockets_again);
			textSize = 16;
			textGap = 40;
			break;
		case 13:
			targetY=700;
			message = AppContext.resources.getString(R.string.the_rests_at);
			textSize = 21;
			textGap = 50;
			break;
		case 14:
			targetY=700;
			message = AppContext.resources.getString(R.string.time_to_move);
			textSize = 21;
			textGap = 50;
			break;
		case 15:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_rockets_one_more);
			textSize = 17;
			textGap = 40;
			break;
		case 16:
			targetY=700;
			message = AppContext.resources.getString(R.string.the_second_line);
			textSize = 18;
			textGap = 55;
			break;
		case 17:
			targetY=700;
			targetX = 805;
			message = AppContext.resources.getString(R.string.this_excellent);
			textSize = 18;
			textGap = 40;
			break;
		case 18:
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.rocketsSheetFirst;
			targetY=1;
			if (targetX > -1250) {
		        targetX = (int)(targetX - scrollSpeed / 1.3f * elapsed);
		        return;
			}
			targetX = 805;
			if (!countdownActive) {
				countdownActive = true;
				currentSprite = SlotHolder.rocketsSheetSecond;
				return;
			}
			countdownActive = false;
			stage++;
			stepIndex = 0;
			subIndex = 0;
			SlotHolder.sound.setVolume(1.f);
			targetX = 249;
			targetY = -200;
			host2.showInterstitial(); // Ad
			break;
		case 19:
			targetY=700;
			message = AppContext.resources.getString(R.string.congrats_brother_john);
			textSize = 19;
			textGap = 62;
			break;
		case 20:
			targetY=700;
			message = AppContext.resources.getString(R.string.reviewing_dynamics);
			textSize = 28;
			textGap = 120;
			break;
		case 21:
			targetY=700;
			message = AppContext.resources.getString(R.string.dynamic_signs);
			textSize = 18;
			textGap = 50;
			break;
		case 22:
			targetY=700;
			message = AppContext.resources.getString(R.string.forte);
			textSize = 28;
			textGap = 120;
			break;
		case 23:
			targetY=700;
			message = AppContext.resources.getString(R.string.mezzo_forte);
			textSize = 22;
			textGap = 120;
			break;
		case 24:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_carefully_observing);
			textSize = 20;
			textGap = 90;
			break;
		case 25:
			targetY=700;
			message = AppContext.resources.getString(R.string.notice_that_a);
			textSize = 19;
			textGap = 90;
			break;
		case 26:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.silence_for);
			textSize = 19;
			textGap = 90;
			break;
		case 27:
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.dynamicsSheetFirst;
			targetY=1;
			if (targetX > -1250)
			{
		        // Only this sheet also scales by AppContext.speedFactor.
		        targetX = (int)(targetX - scrollSpeed / 1.2f * AppContext.speedFactor * elapsed);
		        return;
			}
			targetX = 805;
			if (!countdownActive)
			{
				countdownActive = true;
				currentSprite = SlotHolder.dynamicsSheetSecond;
				return;
			}
			countdownActive = false;
			stage++;
			stepIndex = 0;
			subIndex = 0;
			SlotHolder.sound.setVolume(1.f);
			targetX = 249;
			targetY = -200;
			host2.showInterstitial(); // Ad
			break;
		case 28:
			targetY=700;
			message = AppContext.resources.getString(R.string.slurs_legato_playing);
			textSize = 26;
			textGap = 120;
			break;
		case 29:
			targetY=700;
			message = AppContext.resources.getString(R.string.a_slur);
			textSize = 17;
			textGap = 40;
			break;
		case 30:
			targetY=700;
			message = AppContext.resources.getString(R.string.slurs_mean);
			textSize = 18;
			textGap = 62;
			break;
		case 31:
			targetY=700;
			message = AppContext.resources.getString(R.string.slurs_often_divide);
			textSize = 20;
			textGap = 62;
			break;
		case 32:
			targetY=700;
			message = AppContext.resources.getString(R.string.a_phrase_is);
			textSize = 22;
			textGap = 62;
			break;
		case 33:
			targetY=700;
			message = AppContext.resources.getString(R.string.what_can_i_share);
			textSize = 24;
			textGap = 97;
			break;
		case 34:
			targetY=700;
			message = AppContext.resources.getString(R.string.real_piano_needed);
			textSize = 18;
			textGap = 50;
			break;
		case 35:
			targetY=700;
			message = AppContext.resources.getString(R.string.real_piano_needed_two);
			textSize = 19;
			textGap = 50;
			break;
		case 36:
			targetY=700;
			message = AppContext.resources.getString(R.string.no_detecting_hits);
			textSize = 19;
			textGap = 50;
			break;
		case 37:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.are_you_ready);
			textSize = 35;
			textGap = 150;
			break;
		case 38:
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.songSheetFirst;
			targetY=1;
			if (targetX > -1250) {
		        targetX = (int)(targetX - scrollSpeed / 1.1f * elapsed);
		        return;
			}
			targetX = 805;
			if (!countdownActive) {
				countdownActive = true;
				currentSprite = SlotHolder.songSheetSecond;
				return;
			}
			// This song has four sheets, chained through three flags. Each finished pass sets one
			// flag and returns.
			if (!scrolling) {
				scrolling = true;
				currentSprite = SlotHolder.songSheetThird;
				return;
			}
			if (!paused2) {
				paused2 = true;
				currentSprite = SlotHolder.songSheetFourth;
				return;
			}
			clearStateFlags();

			stage++;
			// Keeps the reached step position before zeroing it, so it can still be read after the
			// song ends.
			lastStepIndex = stepIndex;
			lastSubIndex = subIndex;
			stepIndex = 0;
			subIndex = 0;
			SlotHolder.sound.setVolume(1.f);
			targetX = 249;
			targetY = -200;
			// The flags are cleared again after clearStateFlags, so they end up false whatever
			// that call does.
			countdownActive = false;
			scrolling = false;
			paused2 = false;
			break;
		case 39:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.congrats_great_job);
			textSize = 22;
			textGap = 90;
			break;
		case 40:
			targetY=700;
			message = AppContext.resources.getString(R.string.day_is_done);
			textSize = 26;
			textGap = 120;
			break;
		case 41:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_rh);
			textSize = 24;
			textGap = 110;
			break;
		case 42:
			targetY=700;
			message = AppContext.resources.getString(R.string.play_rh_again);
			textSize = 20;
			textGap = 62;
			break;
		case 43:
			targetY=700;
			message = AppContext.resources.getString(R.string.connect_the_notes);
			textSize = 19;
			textGap = 50;
			break;
		case 44:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.play_with_hands_together);
			textSize = 25;
			textGap = 120;
			break;
		case 45:
	        message = "";
			if (!countdownActive)
				currentSprite = SlotHolder.handsSheetFirst;
			targetY=1;
			if (targetX > -1250)
			{
		        targetX = (int)(targetX - scrollSpeed / 1.1f * elapsed);
		        return;
			}
			targetX = 805;
			if (!countdownActive)
			{
				countdownActive = true;
				currentSprite = SlotHolder.handsSheetSecond;
				return;
			}
			countdownActive = false;
			stage++;
			stepIndex = 0;
			subIndex = 0;
			SlotHolder.sound.setVolume(1.f);
			targetX = 249;
			targetY = -200;
			host2.showInterstitial(); // Ad
			break;
		case 46:
			targetX = 805;
			targetY=700;
			message = AppContext.resources.getString(R.string.great_job_keep);
			textSize = 22;
			textGap = 90;
			break;
		case 47:
			targetY=700;
			message = AppContext.resources.getString(R.string.slurs_ties);
			textSize = 32;
			textGap = 170;
			break;
		case 48:
			currentSprite = SlotHolder.slurImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.if_notes_different);
			textSize = 22;
			textGap = 110;
			break;
		case 49:
			currentSprite = SlotHolder.tieImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.if_notes_same);
			textSize = 20;
			textGap = 62;
			break;
		case 50:
			currentSprite = SlotHolder.slurImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.connect_notes_legato);
			textSize = 24;
			textGap = 120;
			break;
		case 51:
			currentSprite = SlotHolder.tieImage;
			targetX = 0;
			targetY = 171;
			message = AppContext.resources.getString(R.string.hold_notes);
			textSize = 22;
			textGap = 100;
			break;
		case 52:

			// stopPlayback runs only once, because hasLabels is cleared in the same step.
			if (hasLabels) {
				host2.stopPlayback();
				hasLabels = false; // Only once
			}

			targetY=700;
			message = AppContext.resources.getString(R.string.congrats_brother_john);
			textSize = 20;
			textGap = 62;
			break;
		case 53:

			// End
			targetX = 805;
			targetY=600;
			currentLesson = 15;
			host2.setTrack(currentLesson);
			// Stage returns to 1 but running is false, so nothing more happens here until running
			// is set again.
			stage = 1;
			currentProgram = currentLesson;
			host2.setMode(1);
			running = false;
			finished2 = true;
			message = "";
			break;
		default:
			break;
		}

	}
}
