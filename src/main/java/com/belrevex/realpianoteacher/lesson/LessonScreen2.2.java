package com.belrevex.realpianoteacher.lesson;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;
import java.io.FileDescriptor;

/**
 * Lesson screen: steps through the cards of a lesson, slides the menu and the cards,
 * and saves the keys played during the lesson as a recording.
 */
public class LessonScreen2 extends MidiInput {

	public static boolean introShown;
	public static boolean autoAdvance;
	public static boolean autoAdvance2;

	/** Set once the first warm-up sheet has scrolled past. */
	public static boolean firstBlockDone;

	/** Set once the second warm-up sheet has scrolled past. */
	public static boolean bonusOneStarted;
	public static boolean firstAudioDone;

	/** Set once the first Ode to Joy sheet has scrolled past. */
	public static boolean exerciseActive;

	static long lastEventNanos;

	/** Current lesson step. */
	private int step;

	/**
	 * This is set to 2 when lesson 2 begins at step 1.
	 */
	int furthestStep;

	/** Miss counter while a sheet is played. */
	private int cursorPosition;

	/** Hit counter while a sheet is played. */
	private int eventCode;

	/** Number of the current lesson. */
	private int lessonMode;

	/** Size of the card text. */
	private float textSize = 30.0F;

	private String instructionText = "";

	/** Text shown on the current card. */
	private String titleText = "";

	/** Vertical position of the card image. */
	private int beatIndex;

	/** Scroll speed of the sheets. */
	private int animSpeed;

	/** Gap above the card text. */
	private int gapTop;

	/** Horizontal position of the card image. */
	private int bonusThreshold;

	/** Position of the sliding menu. */
	private int slideOffset;

	/** Vertical position of the sliding card. */
	private int hintY;

	/** Hits of the last finished sheet. */
	private int lastHitCount;

	/** Misses of the last finished sheet. */
	private int lastMissCount;

	private int idleTimer;

	private int menuIndex;

	private int boardHeight;

	private int barWidth;

	private int padding;

	String missNotice = null;

	/** Image shown on the current card. */
	private Sized currentImage;

	/** Background of the menu for the selected entry. */
	private Sized backgroundImage;

	/** Selected menu entry. */
	boolean cursorAtPos1;
	/**
	 * After any select method runs, exactly one of cursorAtPos1 to cursorAtPos6 is true.
	 */
	boolean cursorAtPos2;
	boolean cursorAtPos3;
	boolean cursorAtPos4;
	boolean cursorAtPos5;
	boolean cursorAtPos6;

	public MediaPlayer mediaPlayer;

	Sized activeScene;

	private boolean isUpScroll;
	private boolean isDownScroll;
	private boolean actionReady;
	private boolean advanceStepA;

	private boolean advanceStepB;
	private boolean cardSliding;
	private boolean cardReady;
	private boolean introFinished;
	private boolean idleState;
	private boolean canResume;
	private boolean blinkOff;
	private boolean cardMoving;

	private boolean hasMelodyUnlock;
	private boolean hasTempoUnlock;
	private boolean blockFiveStarted;
	private boolean blockTwoStarted;

	/** Set when the warm-up is reached; shows the play prompt after it. */
	private boolean blockOneStarted;

	/** Set when Ode to Joy is reached; shows the play prompt after it. */
	private boolean canUnlockRighteous;
	private boolean canUnlockMexican;
	private boolean canUnlockSongFour;
	private boolean active2;

	boolean muted;

	AssetFileDescriptor assetFdPrimary;

	FileDescriptor fileDescriptor;

	PlayerControls listener;

	RecordingDatabase recorder2;

	/** Keys pressed during the lesson. */
	StringBuilder debugLog;

	/** Set once the lesson audio of step 1 has been started. */
	boolean isTipsPhase;

	/** Stops and resets the media player if it is playing. */
	private void stopPlayback() {
		try {
			// Any exception from the player is printed and swallowed, so stopping playback never
			// throws to the caller. stop and reset run only while the player is playing.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Slides the menu up or down and selects the next entry when the slide ends. */
	private void animateSlide(float delta) {
		// Scrolling up moves the selection to the previous entry and scrolling down to the next.
		// Entry 1 going up and entry 6 going down keep their selection.
		if (isUpScroll) {
			// The upward slide stops at -600 and the downward one at -300. The value is clamped so
			// it never overshoots.
			if (slideOffset < -600) {
				// slideOffset is an int, so the sum is truncated toward zero. For example, -700 +
				// 700 * 0.016 = -688.8 is stored as -688.
				slideOffset += 700 * delta;
			} else {
				slideOffset = -600;
				isUpScroll = false;

				if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem2Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem1Image;
					selectStateOne();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem3Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem2Image;
					selectStateTwo();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem4Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem3Image;
					selectStateThree();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem5Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem4Image;
					selectStateFour();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem6Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem5Image;
					selectStateFive();
				}
			}
		} else if (isDownScroll) {
			if (slideOffset > -300) {
				// The sum is truncated toward zero here as well. For example, -200 - 900 * 0.016 =
				// -214.4 is stored as -214.
				slideOffset -= 900 * delta;
			} else {
				slideOffset = -300;
				isDownScroll = false;

				if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem5Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem6Image;
					selectStateSix();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem4Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem5Image;
					selectStateFive();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem3Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem4Image;
					selectStateFour();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem2Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem3Image;
					selectStateThree();
				} else if (backgroundImage == com.belrevex.realpianoteacher.SlotHolder.menuItem1Image) {
					backgroundImage = com.belrevex.realpianoteacher.SlotHolder.menuItem2Image;
					selectStateTwo();
				}
			}
		}
	}

	/** Selects menu entry 1. */
	private void selectStateOne() {
		cursorAtPos1 = true;
		cursorAtPos2 = false;
		cursorAtPos3 = false;
		cursorAtPos4 = false;
		cursorAtPos5 = false;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 2. */
	private void selectStateTwo() {
		cursorAtPos1 = false;
		cursorAtPos2 = true;
		cursorAtPos3 = false;
		cursorAtPos4 = false;
		cursorAtPos5 = false;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 3. */
	private void selectStateThree() {
		cursorAtPos1 = false;
		cursorAtPos2 = false;
		cursorAtPos3 = true;
		cursorAtPos4 = false;
		cursorAtPos5 = false;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 4. */
	private void selectStateFour() {
		cursorAtPos1 = false;
		cursorAtPos2 = false;
		cursorAtPos3 = false;
		cursorAtPos4 = true;
		cursorAtPos5 = false;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 5. */
	private void selectStateFive() {
		cursorAtPos1 = false;
		cursorAtPos2 = false;
		cursorAtPos3 = false;
		cursorAtPos4 = false;
		cursorAtPos5 = true;
		cursorAtPos6 = false;
	}

	/** Selects menu entry 6. */
	private void selectStateSix() {
		cursorAtPos1 = false;
		cursorAtPos2 = false;
		cursorAtPos3 = false;
		cursorAtPos4 = false;
		cursorAtPos5 = false;
		cursorAtPos6 = true;
	}

	/** Sets the card text size and gap for the current unlock lesson. */
	private void applyUnlockSizing() {
		// The checks run in this order, so h0 wins over p0 and p0 wins over the grouped flags.
		// With none of them set, the size falls back to 30 with a gap of 95.
		if (UnlockLesson.h0) {
			textSize = 34;
			gapTop = 210;
		} else if (UnlockLesson.p0) {
			textSize = 32;
			gapTop = 210;
		} else if (UnlockLesson.j0
				|| UnlockLesson.l0
				|| UnlockLesson.k0
				|| UnlockLesson.o0
				|| UnlockLesson.n0
				|| UnlockLesson.i0) {
			textSize = 32;
			gapTop = 210;
		} else if (UnlockLesson.m0) {
			textSize = 32;
			gapTop = 190;
		} else {
			textSize = 30;
			gapTop = 95;
		}
	}

	/** Saves the keys pressed during the lesson as a recording. */
	private void submitLessonRecording() {
		// These resets happen before the empty check, so they apply even when nothing is saved.
		autoAdvance = false;

		String rawCursor = debugLog.toString();

		lastEventNanos = 0;

		// A blank or whitespace-only log only shows a toast. Nothing is stored and debugLog is
		// left as it is.
		if (rawCursor.trim().equals("")) {
			listener.showToast(LessonSettings.context.getString(R.string.no_key_pressed), 1);
			return;
		}

		String recordingClip = currentTimestamp();

		String displaySegment = titleText;

		// Titles over 51 characters keep the first 50 plus "..". For example, a 60-character title
		// becomes 52 characters, while a 51-character title is kept whole.
		if (displaySegment.length() > 51) {
			displaySegment = displaySegment.substring(0, 50) + "..";
		}

		// A card with no text falls back to the timestamp, so the saved title never ends in an
		// empty segment.
		if (displaySegment.equals("")) {
			displaySegment = recordingClip;
		}

		String displayTitle = LessonSettings.context.getString(R.string.lesson)
				+ " "
				+ lessonMode
				+ " - "
				+ displaySegment;

		// muted is cleared here, so ".." is appended to the notice only once per muted stretch.
		if (muted && LessonSettings.recordingMode == 1) {
			missNotice = missNotice + "..";
			muted = false;
		}

		// The database is opened just for this insert and closed right after it.
		recorder2.openDatabase();
		recorder2.insertRecord(
				displayTitle,
				rawCursor,
				recordingClip,
				"lesson",
				LessonSettings.context.getString(R.string.acoustic_real),
				missNotice,
				"0",
				"0",
				"");
		recorder2.closeDatabase();

		listener.saveRecording(displayTitle, recordingClip, rawCursor);

		// rawCursor already holds the keys, so clearing the log here does not change what
		// saveRecordingEntry receives.
		debugLog.setLength(0);
		listener.saveRecordingEntry(
				displayTitle,
				rawCursor,
				LessonSettings.context.getString(R.string.acoustic_real),
				"lesson",
				missNotice,
				0L,
				0L,
				0.0f);
	}

	/** Moves the card up until it reaches its resting position. */
	private void moveCardUp(float delta) {
		// Nothing moves unless cardSliding is set, and cardSliding is cleared once the card rests.
		if (!cardSliding) {
			return;
		}

		cardMoving = false;

		// The card rises at 370 per second and stops at 146. Reaching it ends the intro and marks
		// the card ready.
		if (hintY > 146) {
			hintY -= 370 * delta;
		} else {
			hintY = 146;
			introFinished = true;
			cardReady = true;
			cardSliding = false;
		}
	}

	/** Updates the card text, image and positions for the current lesson step. */
	private void runLessonStep(float delta) {
		if (!active2) {
			return;
		}

		switch (step) {
		// Step 0 only hands control to the card slide; moveCardUp takes over while cardSliding is
		// set.
		case 0:
			active2 = false;
			cardSliding = true;
			break;

		case 1:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.fingerNumbersImage;

			bonusThreshold = 60;

			titleText = LessonSettings.context.getString(R.string.lesson_one);

			// The image slides down at 270 per second. idleTimer stays at 0 while it moves.
			if (beatIndex > 175) {
				beatIndex -= 270 * delta;
				idleTimer = 0;
			} else {
				beatIndex = 175;

				titleText = LessonSettings.context.getString(R.string.fingers_numbers);

				textSize = 45;
				gapTop = 180;

				// isTipsPhase keeps the audio from reloading on every frame once the image has
				// settled.
				if (!isTipsPhase) {
					loadLessonAudio();
					isTipsPhase = true;
				}
			}
			break;

		case 2:
			// Clearing the flag lets the step 1 audio play again if the lesson returns there.
			isTipsPhase = false;
			textSize = 28;
			gapTop = 71;

			titleText = LessonSettings.context.getString(R.string.the_thumb_is);
			break;

		case 3:
			textSize = 26;
			gapTop = 62;

			titleText = LessonSettings.context.getString(R.string.move_each_finger);
			break;

		case 4:
			beatIndex = 600;
			textSize = 45;
			gapTop = 210;

			titleText = LessonSettings.context.getString(R.string.the_keyboard);
			break;

		case 5:
			titleText = LessonSettings.context.getString(R.string.the_keyboard_is);
			textSize = 22.4f;
			gapTop = 64;
			break;

		case 6:
			bonusThreshold = 37;
			beatIndex = 200;
			currentImage = com.belrevex.realpianoteacher.SlotHolder.blackKeysImage;
			textSize = 25.4f;
			gapTop = 64;

			titleText = LessonSettings.context.getString(R.string.the_black_keys_are);
			break;

		case 7:
			bonusThreshold = 90;
			beatIndex = 100;
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyGroupsImage;
			textSize = 25.4f;
			gapTop = 64;

			titleText = "";
			break;

		case 8:
			bonusThreshold = 454;
			beatIndex = 175;
			currentImage = com.belrevex.realpianoteacher.SlotHolder.twoBlackKeysImage;
			textSize = 26;
			gapTop = 55;

			titleText = LessonSettings.context.getString(R.string.you_can_use_nav);
			break;

		case 9:
			beatIndex = 600;
			textSize = 24;
			gapTop = 65;

			titleText = LessonSettings.context.getString(R.string.play_from_left);
			break;

		case 10:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.twoBlackKeysImage;

			bonusThreshold = 19;
			beatIndex = 225;
			textSize = 24;
			gapTop = 220;

			titleText = LessonSettings.context.getString(R.string.play_two_black_keys);
			break;

		case 11:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.threeBlackKeysImage;

			bonusThreshold = 258;
			beatIndex = 225;
			textSize = 24;
			gapTop = 217;

			titleText = LessonSettings.context.getString(R.string.play_three_black_keys);
			break;

		case 12:
			beatIndex = 600;
			textSize = 45;
			gapTop = 180;

			titleText = LessonSettings.context.getString(R.string.name_that_key);
			break;

		case 13:
			beatIndex = 600;
			titleText = LessonSettings.context.getString(R.string.piano_keys_are);
			textSize = 26;
			gapTop = 100;
			break;

		case 14:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 421;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_a);
			textSize = 32;
			gapTop = 117;
			break;

		case 15:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 499;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_b);
			textSize = 45;
			gapTop = 180;
			break;

		case 16:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 23;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_c);
			textSize = 45;
			gapTop = 180;
			break;

		case 17:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 96;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_d);
			textSize = 45;
			gapTop = 180;
			break;

		case 18:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 180;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_e);
			textSize = 45;
			gapTop = 180;
			break;

		case 19:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 257;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_f);
			textSize = 45;
			gapTop = 180;
			break;

		case 20:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.keyNamesImage;

			bonusThreshold = 355;
			beatIndex = 300;

			titleText = LessonSettings.context.getString(R.string.play_all_g);
			textSize = 45;
			gapTop = 180;
			break;

		case 21:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.rightHandCPositionImage;

			bonusThreshold = 49;
			beatIndex = 175;

			titleText = LessonSettings.context.getString(R.string.right_hand_c_position);
			textSize = 40;
			gapTop = 120;
			break;

		case 22:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.rightHandCPositionImage;

			bonusThreshold = 49;
			beatIndex = 175;

			titleText = LessonSettings.context.getString(R.string.the_first_finger);
			textSize = 32;
			gapTop = 83;
			break;

		case 23:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.rightHandCPositionImage;

			bonusThreshold = 49;
			beatIndex = 175;

			titleText = LessonSettings.context.getString(R.string.let_the_remaining);
			textSize = 22;
			gapTop = 65;
			break;

		case 24:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.rightHandCPositionImage;

			bonusThreshold = 49;
			beatIndex = 175;

			titleText = LessonSettings.context.getString(R.string.the_names_of_the_five);
			textSize = 19;
			gapTop = 65;
			break;

		case 25:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.notes_for_this);
			textSize = 22;
			gapTop = 62;
			break;

		case 26:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleClefImage;

			bonusThreshold = 47;
			beatIndex = 117;

			titleText = LessonSettings.context.getString(R.string.the_treble_clef);
			textSize = 22;
			gapTop = 88;
			break;

		case 27:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleStaffImage;

			bonusThreshold = -5;
			beatIndex = 221;

			titleText = LessonSettings.context.getString(R.string.the_treble_staff_has);
			textSize = 25;
			gapTop = 105;
			break;

		case 28:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleStaffImage;

			bonusThreshold = -5;
			beatIndex = 221;

			titleText = LessonSettings.context.getString(R.string.middle_c);
			textSize = 19;
			gapTop = 65;
			break;

		case 29:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleStaffImage;
			bonusThreshold = -5;
			beatIndex = 221;

			titleText = LessonSettings.context.getString(R.string.d_is_written);
			textSize = 25;
			gapTop = 100;
			break;

		case 30:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.trebleStaffImage;
			bonusThreshold = -5;
			beatIndex = 221;

			titleText = LessonSettings.context.getString(R.string.each_next_higher);
			textSize = 19;
			gapTop = 65;
			break;

		case 31:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.right_hand_warm_up);
			textSize = 45;
			gapTop = 85;
			break;

		case 32:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.play_the_following_warm_up);
			textSize = 35;
			gapTop = 95;
			break;

		case 33:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.say_the_name_of);
			textSize = 25;
			gapTop = 80;

			// Clearing these makes step 34 start again from the first warm-up sheet.
			firstBlockDone = false;
			bonusOneStarted = false;
			blinkOff = false;

			blockOneStarted = true;
			break;

		case 34:
			titleText = "";

			if (!firstBlockDone) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.warmUpSheet1Image;
			}

			beatIndex = 117;

			if (step == 34) {
				// Once the sheet reaches x <= 0 without blinkOff, animSpeed drops to 0 and the
				// sheet halts until animSpeed is set non-zero again.
				if (bonusThreshold <= 0 && !blinkOff) {
					animSpeed = 0;
				}

				// Scroll the sheet left; once it is past, show the next sheet or finish
				if (bonusThreshold > -1437.5) {
					bonusThreshold -= animSpeed * LessonSettings.speedFactor * delta;
				} else {
					// Each sheet restarts at 805 and counts as finished only after passing
					// -1437.5.
					bonusThreshold = 805;

					// The warm-up runs three sheets in order (1, 2, 3). The finish branch runs
					// only after the third one.
					if (!firstBlockDone) {
						firstBlockDone = true;
						currentImage = com.belrevex.realpianoteacher.SlotHolder.warmUpSheet2Image;
						blinkOff = false;
					} else if (!bonusOneStarted) {
						bonusOneStarted = true;
						currentImage = com.belrevex.realpianoteacher.SlotHolder.warmUpSheet3Image;
						blinkOff = false;
					} else {
						// hasTempoUnlock makes completeLesson fire once, even if the warm-up is
						// replayed.
						if (!hasTempoUnlock) {
							listener.completeLesson();
							hasTempoUnlock = true;
						}

						blinkOff = false;
						clearStepFlags();

						// The step changes inside case 34, so the result card is built on the next
						// call.
						step = 35;
						// The hit and miss counts are copied before they are zeroed; case 35 rates
						// the copies.
						lastHitCount = eventCode;
						lastMissCount = cursorPosition;
						eventCode = 0;
						cursorPosition = 0;

						com.belrevex.realpianoteacher.SlotHolder.audioPlayer.setVolume(1.0f);
						bonusThreshold = 249;
						beatIndex = -200;

						listener.showInterstitial();
					}
				}
			}
			break;

		case 35:
			bonusThreshold = 230;

			if (lastMissCount > 6) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultPoorImage;
				// A poor result is also placed at x = 125 instead of 230.
				bonusThreshold = 125;
			} else if (lastMissCount >= lastHitCount / 2) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultFairImage;
			} else {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultGoodImage;
			}

			// The result image rises from -200 to 90 at animSpeed * 1.5 per second and is then
			// clamped at 90.
			if (beatIndex < 90) {
				beatIndex += animSpeed * 1.5f * delta;
			} else {
				beatIndex = 90;
			}

			titleText = "";
			textSize = 35;
			gapTop = 90;

			blinkOff = false;
			firstBlockDone = false;
			bonusOneStarted = false;
			break;

		case 36:
			// blockOneStarted is set at step 33, so reaching the warm-up turns step 36 into the
			// play prompt instead of the note-values intro.
			if (blockOneStarted) {
				bonusThreshold = 320;
				beatIndex = 173;
				currentImage = com.belrevex.realpianoteacher.SlotHolder.warmUpComePlayImage;

				applyUnlockSizing();
				titleText = LessonSettings.context.getString(R.string.come_play_with_me);
			} else {
				beatIndex = 700;
				bonusThreshold = 805;

				firstBlockDone = false;
				bonusOneStarted = false;

				titleText = LessonSettings.context.getString(R.string.quarter_and_half_notes);
				textSize = 35;
				gapTop = 115;
			}

			break;

		case 37:
			beatIndex = 249;
			bonusThreshold = -800;

			titleText = LessonSettings.context.getString(R.string.music_is_made);
			textSize = 25;
			gapTop = 80;

			firstBlockDone = false;
			bonusOneStarted = false;
			break;

		case 38:
			bonusThreshold = 249;
			beatIndex = -800;

			titleText = LessonSettings.context.getString(R.string.we_write_those);
			textSize = 18.7f;
			gapTop = 62;
			break;

		case 39:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.quarterNoteImage;

			bonusThreshold = 180;
			beatIndex = 173;

			titleText = LessonSettings.context.getString(R.string.the_quarter_note);
			textSize = 45;
			gapTop = 110;
			break;

		case 40:
			currentImage = com.belrevex.realpianoteacher.SlotHolder.halfNoteImage;

			bonusThreshold = 180;
			beatIndex = 173;

			titleText = LessonSettings.context.getString(R.string.the_half_note);
			textSize = 45;
			gapTop = 150;
			break;

		case 41:
			beatIndex = 700;
			bonusThreshold = 805;

			titleText = LessonSettings.context.getString(R.string.play_ode_to_joy);
			textSize = 45;
			gapTop = 140;
			break;

		case 42:
			beatIndex = 700;
			titleText = LessonSettings.context.getString(R.string.theme_from_beethoven);
			textSize = 20;
			gapTop = 95;

			// Clearing this makes step 43 start from the first Ode to Joy sheet.
			exerciseActive = false;
			canUnlockRighteous = true;
			break;

		case 43:
			titleText = "";

			if (!exerciseActive) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.odeToJoySheet1Image;
			}

			beatIndex = 117;

			if (step == 43) {
				if (bonusThreshold <= 0 && !blinkOff) {
					animSpeed = 0;
				}

				// Scroll the sheet left; once it is past, show the next sheet or finish
				if (bonusThreshold > -1437.5) {
					bonusThreshold -= animSpeed * LessonSettings.speedFactor * delta;
				} else {
					bonusThreshold = 805;

					// Ode to Joy has two sheets. The second one passing ends the exercise.
					if (!exerciseActive) {
						exerciseActive = true;
						currentImage = com.belrevex.realpianoteacher.SlotHolder.odeToJoySheet2Image;
						blinkOff = false;
					} else {
						// hasMelodyUnlock makes showFinalScreen fire once.
						if (!hasMelodyUnlock) {
							listener.showFinalScreen();
							hasMelodyUnlock = true;
						}

						clearStepFlags();
						blinkOff = false;

						step = 44;
						com.belrevex.realpianoteacher.SlotHolder.audioPlayer.setVolume(1.0f);

						// The clip plays as the result card appears, with the player volume
						// restored to 1.0 first.
						openAssetFile("english_audio/odetojoy.ogg");
						playSfxFromDescriptor(1);

						lastHitCount = eventCode;
						lastMissCount = cursorPosition;
						eventCode = 0;
						cursorPosition = 0;

						bonusThreshold = 249;
						beatIndex = -200;

						listener.showInterstitial();
					}
				}
			}
			break;

		case 44:
			bonusThreshold = 230;

			if (lastMissCount > 6) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultPoorImage;
				bonusThreshold = 125;
			} else if (lastMissCount >= lastHitCount / 2) {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultFairImage;
			} else {
				currentImage = com.belrevex.realpianoteacher.SlotHolder.resultGoodImage;
			}

			// At a fixed 300 per second, the rise from -200 to 90 takes about 0.97 s.
			if (beatIndex < 90) {
				beatIndex += 300 * delta;
			} else {
				beatIndex = 90;
			}

			titleText = "";
			textSize = 35;
			gapTop = 90;
			exerciseActive = false;
			break;

		case 45:
			// canUnlockRighteous is set at step 42. Without it, this step rolls over into lesson
			// 2.
			if (canUnlockRighteous) {
				bonusThreshold = 320;
				beatIndex = 173;
				currentImage = com.belrevex.realpianoteacher.SlotHolder.odeToJoyComePlayImage;

				applyUnlockSizing();
				titleText = LessonSettings.context.getString(R.string.come_play_with_me);
			} else {
				bonusThreshold = 805;
				beatIndex = 600;
				textSize = 30;

				lessonMode = 2;
				listener.setLessonMode(2);

				// Lesson 2 starts back at step 1 with the card sliding in again, the same
				// hand-over that step 0 does.
				step = 1;
				furthestStep = 2;
				listener.setSplitIndex(1);

				active2 = false;
				cardSliding = true;
			}
			break;
		}
	}

}
