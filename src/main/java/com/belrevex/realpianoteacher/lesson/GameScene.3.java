package com.belrevex.realpianoteacher.lesson;

import app.piano.core.BaseScene;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;

// Lesson scene that steps through the staff lessons and their quizzes, sets up the
// image, text and positions for each stage and shows an interstitial after each quiz.
public class GameScene extends BaseScene {

	private int currentIndex = 0;
	private String titleText = "";
	private String messageText = "";
	private float textSize = 30f;
	PlayerControls gameView;
	private int advanceFlag;
	private boolean introShown;
	private boolean active;
	private int stage;
	private boolean finished;
	private int textY;
	private int scrollSpeed;
	private Sized currentImage, nextSprite;
	private int cursorX, cursorY;
	private int answerIndex;
	private int pendingHits = 0;
	private int correctCount;
	private int lessonType;
	private int homeY;
	private int lineX;
	private boolean adShownRoundOne;
	private boolean adShownRoundOneAlt;
	private boolean adShownRoundThree;
	private boolean adShownRoundTwoAlt;
	private boolean adShownRoundThreeAlt;

	// Per-frame step of the current lesson stage.
	private void updateLesson(float deltaTime) {
		if (!active) return;
		switch (stage) {
			case 0:
				// Stage 0 stops the lesson at once, so starting with stage 0 shows nothing.
				active = false; finished = true;
				break;
			case 1:
				// When lesson text is off, the image is left as is, moved to y 700 and the message
				// cleared. The text stages prefix every message with AppContext.ready and a space.
				if (LessonSettings.lessonTextEnabled) {
					currentImage = SlotHolder.trebleStaffImage; cursorX = -5; cursorY = 221;
					messageText = AppContext.ready + " " + LessonSettings.context.getString(R.string.the_treble_staff_has); textSize = 21f; textY = 80;
				}else{
					if (!introShown) {
						introShown = true;
					}
					cursorY = 700; messageText = "";
				}
				break;
			case 2:
				currentImage = SlotHolder.trebleStaffImage; cursorX = -5; cursorY = 221;
				messageText = AppContext.ready + " " + LessonSettings.context.getString(R.string.middle_c); textSize=19f; textY=50;
				break;
			case 3:
				currentImage = SlotHolder.trebleStaffImage; cursorX = -5; cursorY = 221;
				messageText = AppContext.ready + " " + LessonSettings.context.getString(R.string.d_is_written); textSize=22f; textY=80;
				break;
			case 4:
				// Prepares quiz stage 5: answerIndex starts at 0 and lineX at its rest position
				// 182, the same values the result stages reset to.
				answerIndex = 0;
				currentImage = SlotHolder.trebleStaffImage; cursorX = -5; cursorY = 221;
				messageText = AppContext.ready + " " + LessonSettings.context.getString(R.string.each_next_higher); textSize=19f; textY=55;
				lineX = 182; homeY = 400;
				break;
			case 5:
				currentImage = SlotHolder.quizOneImage; nextSprite = SlotHolder.firstQuizPrompt;
				// Each quiz has twelve answers, 0 to 11. At answer 10 cursorX slides left at 300
				// px/s from 29 to -142 (171 px, about 0.57 s). At 11 it is held at -142, and at
				// any other answer it is placed at 29.
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				// Answers 0 to 11 only move on while advanceFlag is 1. lineX then slides from 182
				// past -460 at 800 px/s, about 642 px or 0.8 s, and only then the answer index
				// goes up by one and advanceFlag is cleared.
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							// The int -= float assignment casts the result back to int, so each
							// step drops its fraction. At 60 fps, 800 × 0.0167 = 13.3, taking 182
							// to 168.
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						// Leaves the whole switch while the slide runs, so nothing below runs this
						// frame.
						break;
					}
				}else if (answerIndex == 12){
					// Answer 12 means all twelve are done. The stage moves to its result stage and
					// advanceFlag is cleared, so the next quiz does not start mid-slide.
					stage = 6; advanceFlag = 0;
					// The flag lets each quiz report completion only once, even when it is played
					// again. The interstitial below is still shown every time.
					if (!adShownRoundOne) {gameView.reportFirstQuizDone("One"); adShownRoundOne = true;}
					// Starting at y -200 lets the result stage bring its image down to 90.
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 6:
				// Result stages reset the quiz state on every frame, so the next quiz always
				// starts at answer 0 with lineX at 182.
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				// More than 4 correct is excellent, drawn at x 125 instead of 230. Otherwise the
				// result is good when correctCount is at least pendingHits/2 with integer division
				// (5 gives 2), and poor below that. With pendingHits at 0, any correctCount of 0
				// or more counts as good.
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				// Moves down at 1.5 × scrollSpeed px/s, then holds at 90. The int cast drops the
				// fraction of each step, so once cursorY is positive a step below 1 px leaves it
				// in place.
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 7:
				// Second quiz on the same image as stage 5, told apart only by the prompt sprite.
				currentImage = SlotHolder.quizOneImage; nextSprite = SlotHolder.secondQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					// The second quiz of round one leads to result stage 8.
					stage = 8; advanceFlag = 0;
					if (!adShownRoundOneAlt) {gameView.reportSecondQuizDone("One"); adShownRoundOneAlt = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 8:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 9:
				// Text-only stage: the image is placed at 805, 700 and only the message is set.
				cursorX = 805; cursorY = 700; messageText = LessonSettings.context.getString(R.string.notes_spaces_on_lines); textSize=18f; textY=35;
				break;
			case 10:
				// Round two quizzes use quizTwoImage. Stage 10 uses the first prompt and stage 12
				// the second, as in round one.
				currentImage = SlotHolder.quizTwoImage; nextSprite = SlotHolder.firstQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					// Leads to result stage 11.
					stage = 11; advanceFlag = 0;
					if (!adShownRoundOneAlt) {gameView.reportFirstQuizDone("Two"); adShownRoundOneAlt = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 11:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 12:
				currentImage = SlotHolder.quizTwoImage; nextSprite = SlotHolder.secondQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					// Leads to result stage 13.
					stage = 13; advanceFlag = 0;
					if (!adShownRoundTwoAlt) {gameView.reportSecondQuizDone("Two"); adShownRoundTwoAlt = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 13:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 14:
				// Stages 14 to 16 repeat the staff lessons on the bass staff image, with the same
				// placement as stages 1 to 4.
				currentImage = SlotHolder.bassStaffImage; cursorX = -5; cursorY = 221;
				messageText = AppContext.ready + " " + LessonSettings.context.getString(R.string.the_bass_staff_has); textSize = 21f; textY = 70;
				break;
			case 15:
				currentImage = SlotHolder.bassStaffImage; cursorX = -5; cursorY = 221;
				messageText = AppContext.ready + " " + LessonSettings.context.getString(R.string.the_c_played_by); textSize=19f; textY=50;
				break;
			case 16:
				currentImage = SlotHolder.bassStaffImage; cursorX = -5; cursorY = 221;
				messageText = AppContext.ready + " " + LessonSettings.context.getString(R.string.each_next_higher); textSize=19f; textY=55;
				break;
			case 17:
				// Round three quizzes use quizThreeImage and lead to result stages 18 and 20.
				currentImage = SlotHolder.quizThreeImage; nextSprite = SlotHolder.firstQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					stage = 18; advanceFlag = 0;
					if (!adShownRoundThree) {gameView.reportFirstQuizDone("Three"); adShownRoundThree = true;}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 18:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 19:
				currentImage = SlotHolder.quizThreeImage; nextSprite = SlotHolder.secondQuizPrompt;
				cursorY = 210; if (answerIndex == 10) {if (cursorX > -142) cursorX -= 300 * deltaTime; else cursorX = -142;} else if (answerIndex == 11) cursorX = -142; else cursorX = 29;
				messageText = LessonSettings.context.getString(R.string.quiz); textSize=50f; textY=300;
				if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
					if (advanceFlag == 1) {
						if (lineX > -460){
							lineX -= 800 * deltaTime;
						}else{
							lineX = 182;
							if (answerIndex == 0) answerIndex = 1;
							else if (answerIndex == 1) answerIndex = 2;
							else if (answerIndex == 2) answerIndex = 3;
							else if (answerIndex == 3) answerIndex = 4;
							else if (answerIndex == 4) answerIndex = 5;
							else if (answerIndex == 5) answerIndex = 6;
							else if (answerIndex == 6) answerIndex = 7;
							else if (answerIndex == 7) answerIndex = 8;
							else if (answerIndex == 8) answerIndex = 9;
							else if (answerIndex == 9) answerIndex = 10;
							else if (answerIndex == 10) answerIndex = 11;
							else if (answerIndex == 11) answerIndex = 12;
							advanceFlag = 0;
						}
						break;
					}
				}else if (answerIndex == 12){
					stage = 20; advanceFlag = 0;
					if (!adShownRoundThreeAlt) {
						gameView.reportSecondQuizDone("Three"); adShownRoundThreeAlt = true;
					}
					cursorY = -200; gameView.showInterstitial();
				}
				break;
			case 20:
				answerIndex = 0;
				advanceFlag = 0;
				lineX = 182;
				homeY = 400;
				cursorX = 230;
				if (correctCount > 4){
					currentImage = SlotHolder.excellentResultImage; cursorX = 125;
				} else if (correctCount >= (pendingHits/2)){
					currentImage = SlotHolder.goodResultImage;
				} else{
					currentImage = SlotHolder.poorResultImage;
				}
				if (cursorY < 90) cursorY += scrollSpeed * 1.5f * deltaTime; else cursorY = 90;
				messageText = ""; textSize=35f; textY=90;
				break;
			case 21:
				// Final message. This method never leaves stage 21; only the quiz stages and stage
				// 22 change stage here.
				cursorX = 805; cursorY = 700; messageText = LessonSettings.context.getString(R.string.congrats_great_job); textSize=23f; textY=95;
				break;
			case 22:
				// Ends the lesson and sets stage back to 1, so activating the scene again starts
				// from the first treble staff stage with lessonType 6.
				cursorX = 805; cursorY = 600; lessonType = 6; stage = 1;
				active = false; finished = true;
				messageText = "";
				break;
			// Stages outside 0 to 22 do nothing, and the scene stays active.
			default:
				break;
		}
	}

}
