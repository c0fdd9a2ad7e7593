package com.belrevex.realpianoteacher;

import android.media.MediaPlayer;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.io.File;

/**
 * Per-frame driver for one lesson screen. It steps through intro texts, four quizzes of 12 rounds
 * each with a result stage after each quiz, and a closing stage.
 */
public class LessonScreen2 extends Updatable implements MediaPlayer.OnCompletionListener {
	boolean isLane14;
	boolean isStateFour;
	int currentLesson;

	PlayerControls adManager;
	private float textSize = 30.0F;
	private boolean active;
	private boolean finished;
	private boolean hasPreparedPlayer;
	private String message = "";
	private int displayDuration;
	private int stageIndex;
	private int isMoving;
	private int counterLimit;
	private int lastValue;
	private int correctCount;
	private int correctCount2;
	private int hitCount2;
	private int keyboardWidth;
	private int timer;
	private int countdown;
	private Sized currentSound;
	private Sized previousMode;
	private int cursorY2;
	File midiFile;

	private boolean rewardE;
	private boolean rewardF;
	private boolean rewardG;
	private boolean harmonicReady;
	private boolean fourthsReady;

	// Sets the staff image, text and quiz progress for the current lesson stage.
	private void updateStage(float delta) {

		// Once inactive, updates do nothing. Stages 0 and 22 clear active, so they are the exit
		// points of this switch.
		if (!active) {
			return;
		}

		switch (stageIndex) {

			case 0:
			if (true) {
				active = false;
				finished = true;
			}
			break;

		// ===== INTRO (gated) =====
			case 1: {

				// While locked, the stage stays at 1 and shows no text. The early return also
				// skips the text and sound setup below.
				boolean unlocked = AppContext.doneFlagU0;

				if (!unlocked) {

					// hasPreparedPlayer limits the unlock request to one call per instance, even
					// though this branch runs every frame until unlocked.
					if (!hasPreparedPlayer) {
						adManager.requestUnlock();
						hasPreparedPlayer = true;
					}

					countdown = 700;
					message = "";
					return;
				}

				currentSound = SlotHolder.lowerSlotN2;
				timer = -5;
				countdown = 221;

				message = AppContext.pressedKeyO0
						+ " "
						+ AppContext.context.getString(R.string.the_treble_staff_has);

				textSize = 21;
				displayDuration = 80;
			}
				break;

		case 2:
			currentSound = SlotHolder.lowerSlotN2;

			timer = -5;
			countdown = 221;

			message = AppContext.pressedKeyO0
					+ " "
					+ AppContext.context.getString(R.string.middle_c);

			textSize = 19;
			displayDuration = 50;
			break;
		case 3:
			currentSound = SlotHolder.lowerSlotN2;

			timer = -5;
			countdown = 221;

			message = AppContext.pressedKeyO0
					+ " "
					+ AppContext.context.getString(R.string.d_is_written);

			textSize = 22;
			displayDuration = 80;
			break;
		case 4:
			// Rounds restart at 0 and the cursor returns to its start value before the first quiz
			// stage (5) begins.
			hitCount2 = 0;

			currentSound = SlotHolder.lowerSlotN2;

			timer = -5;
			countdown = 221;

			message = AppContext.pressedKeyO0
					+ " "
					+ AppContext.context.getString(R.string.each_next_higher);

			textSize = 19;
			displayDuration = 55;

			cursorY2 = 182;
			keyboardWidth = 400;

			break;
		case 5:

		{
			currentSound = SlotHolder.lowerSlotC4;
			previousMode = SlotHolder.lowerSlotE4;
			countdown = 210;

			// The timer holds at 29 for rounds 0 to 9. In round 10 it slides down and clamps at
			// -142. Round 11 pins it at -142. The int field truncates each step: with delta 0.016
			// the step is 4.8, so 29 becomes 24.
			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			// Rounds 0 to 11 are in play; 12 means the quiz is over. Outside 0 to 12 neither
			// branch runs and the stage never advances.
			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				// A round advances only while isMoving is 1. The cursor falls from 182 past -460,
				// which is 642 units. With delta 0.016 it drops about 13 units a frame, so a round
				// takes roughly 50 frames.
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						// The cursor resets before the round number rises, so the next round
						// starts from the same height.
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						// Clearing isMoving makes the next round wait until it is set to 1 again.
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				// Completion switches to the result stage in the same frame. countdown starts at
				// -200 so the result stage can raise it.
				isMoving = 0;
				stageIndex = 6;
				// The flag makes this completion call happen at most once per instance, even if
				// the quiz is replayed.
				if (!rewardE) {

					adManager.completeFirstQuiz("One");   // mark as completed

					rewardE = true;
				}
				countdown = -200;
				adManager.showInterstitial();


			}
			break;
		}

		case 6:

		{

			// Round state is reset on every frame of this stage, so the next quiz starts at round
			// 0 with the cursor at 182.
			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			// Grading runs every frame, so correctCount2 changes show up at once. A score above 4
			// takes the top branch and a lower timer value.
			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			// countdown climbs from -200 and then clamps to 90. A single frame can overshoot, and
			// the next frame snaps it back. The int cast truncates toward zero, so steps below 1
			// per frame still climb through the negatives but stall at 0. A counterLimit of 0
			// leaves countdown at -200.
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}

		// Uses the same round, timer and cursor logic as stage 5, with a different pair of sounds.
		case 7:

		{
			currentSound = SlotHolder.lowerSlotC4;
			previousMode = SlotHolder.lowerSlotF4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;
				stageIndex = 8;
				if (!rewardF) {

					adManager.completeSecondQuiz("One");   // mark as completed
					rewardF = true;
				}
				countdown = -200;
				adManager.showInterstitial();

			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 8:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}
		case 9:
			timer = 805;

			countdown = 700;

			message = AppContext.context.getString(R.string.notes_spaces_on_lines);

			textSize = 18;
			displayDuration = 35;
			break;
		// Uses the same round logic as stage 5. This quiz leads to stage 11 and shows no
		// interstitial.
		case 10:

		{
			currentSound = SlotHolder.lowerSlotD4;
			previousMode = SlotHolder.lowerSlotE4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;
				stageIndex = 11;
				if (!rewardF) {

					adManager.completeFirstQuiz("Two");   // mark as completed
					rewardF = true;
				}
				countdown = -200;
			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 11:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}
		// Uses the same round logic as stage 5, leading to stage 13.
		case 12:

		{
			currentSound = SlotHolder.lowerSlotD4;
			previousMode = SlotHolder.lowerSlotF4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;

				stageIndex = 13;
				if (!harmonicReady) {

					adManager.completeSecondQuiz("Two");   // mark as completed
					harmonicReady = true;
				}
				countdown = -200;

				adManager.showInterstitial();
			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 13:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}

		// Bass staff intro texts use lowerSlotO2 in place of the treble stages' lowerSlotN2.
		case 14:
			currentSound = SlotHolder.lowerSlotO2;

			timer = -5;
			countdown = 221;

			message = AppContext.pressedKeyO0
					+ " "
					+ AppContext.context.getString(R.string.the_bass_staff_has);

			textSize = 21;
			displayDuration = 70;
			break;
		case 15:
			currentSound = SlotHolder.lowerSlotO2;

			timer = -5;
			countdown = 221;

			message = AppContext.pressedKeyO0
					+ " "
					+ AppContext.context.getString(R.string.the_c_played_by);

			textSize = 19;
			displayDuration = 50;
			break;
		case 16:
			currentSound = SlotHolder.lowerSlotO2;

			timer = -5;
			countdown = 221;

			message = AppContext.pressedKeyO0
					+ " "
					+ AppContext.context.getString(R.string.each_next_higher);

			textSize = 19;
			displayDuration = 55;
			break;
		// Uses the same round logic as stage 5, leading to stage 18.
		case 17:

		{
			currentSound = SlotHolder.lowerSlotH4;
			previousMode = SlotHolder.lowerSlotE4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;
				stageIndex = 18;
				if (!rewardG) {

					adManager.completeFirstQuiz("Three");   // mark as completed

					rewardG = true;
				}
				countdown = -200;

			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 18:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}

		// Uses the same round logic as stage 5, leading to stage 20.
		case 19:

		{
			currentSound = SlotHolder.lowerSlotH4;
			previousMode = SlotHolder.lowerSlotF4;
			countdown = 210;

			if (hitCount2 == 10) {
				if (timer > -142) {
					timer -= 300f * delta;
				} else {
					timer = -142;
				}
			} else if (hitCount2 == 11) {
				timer = -142;
			} else {
				timer = 29;
			}

			message = AppContext.context.getString(R.string.quiz);
			textSize = 50;
			displayDuration = 300;

			if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4 ||
					hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8 || hitCount2 == 9 || hitCount2 == 10 || hitCount2 == 11) {
				if (isMoving == 1) {
					if (cursorY2 > -460) {
						cursorY2 -= 800f * delta;
					} else {
						cursorY2 = 182;

						if (hitCount2 == 0) {
							hitCount2 = 1;
						} else if (hitCount2 == 1) {
							hitCount2 = 2;
						} else if (hitCount2 == 2) {
							hitCount2 = 3;
						} else if (hitCount2 == 3) {
							hitCount2 = 4;
						} else if (hitCount2 == 4) {
							hitCount2 = 5;

						} else if (hitCount2 == 5) {
							hitCount2 = 6;

						} else if (hitCount2 == 6) {
							hitCount2 = 7;

						} else if (hitCount2 == 7) {
							hitCount2 = 8;
						} else if (hitCount2 == 8) {
							hitCount2 = 9;

						} else if (hitCount2 == 9) {
							hitCount2 = 10;
						} else if (hitCount2 == 10) {
							hitCount2 = 11;

						} else if (hitCount2 == 11) {
							hitCount2 = 12;

						}
						isMoving = 0;
					}
				}
			} else if (hitCount2 == 12) {
				isMoving = 0;
				stageIndex = 20;
				if (!fourthsReady) {
					adManager.completeSecondQuiz("Three");   // mark as completed
					fourthsReady = true;
				}
				countdown = -200;
				adManager.showInterstitial();

			}
			break;
		}

		// Uses the same grading and countdown climb as stage 6.
		case 20:

		{

			hitCount2 = 0;
			isMoving = 0;
			cursorY2 = 182;
			keyboardWidth = 400;

			timer = 230;

			if (correctCount2 > 4) {
				currentSound = SlotHolder.lowerSlotG4;
				timer = 125;
			} else if (correctCount2 >= (correctCount / 2)) {
				currentSound = SlotHolder.slotF3;
			} else {
				currentSound = SlotHolder.lowerSlotW2;
			}
			if (countdown < 90) {
				countdown += counterLimit * 1.5f * delta;
			} else {
				countdown = 90;
			}
			message = "";
			textSize = 35;
			displayDuration = 90;

			break;
		}

		case 21:
			timer = 805;
			countdown = 700;

			message = AppContext.context.getString(R.string.congrats_great_job);

			textSize = 23;
			displayDuration = 95;
			break;

		case 22:

			// This stage records lesson 6 and puts the stored stage back to 1, then stops updates.
			// The local stageIndex is reset to 1 as well, so reactivating this instance starts
			// again at the gated intro.
			timer = 805;

			countdown = 600;
			lastValue = 6;
			adManager.setCurrentLesson(lastValue);
			stageIndex = 1;
			currentLesson = 6;
			adManager.setStageIndex(1);
			active = false;
			finished = true;

			message = "";

			break;
		default:
			break;
		}
	}
}
