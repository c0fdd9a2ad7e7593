package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;

public class GameScene extends MidiInput {
    private int currentIndex = 0;

    private Sized currentImage, nextSprite;
    private int cursorX, cursorY;
    private String titleText = "", messageText = "";
    private float textSize = 30f;
    private int textY;
    private boolean active, finished;
    private int stage;
    private int advanceFlag;
    private int answerIndex;
    private int scrollSpeed;
    private int lineX;
    private int lessonType;
    static long lastEventNanos;
    private int homeY;
    private int pendingHits, correctCount;
    private boolean timeSignatureQuizNotified, firstMeasureQuizNotified, secondMeasureQuizNotified, thirdMeasureQuizNotified;
    PlayerControls gameView;

    /**
     * Updates the animation and tutorial logic for the current frame.
     */
    private void advanceAnimation(float elapsedTime) {
        if (!active){
            return;
        }

        switch (stage) {

            // Stage 0 stops the scene on its first frame without changing any layout values.
            case 0:
                active = false;
                finished = true;
                break;
            case 1: {
                cursorY = 700;
                cursorX = 805;
                messageText = LessonSettings.context.getString(R.string.remember_time_signature);
                textSize = 18;
                textY = 45;
                break;
            }
            case 2: {
                currentImage = SlotHolder.timeSignatureImage;

                cursorX = 49;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.the_top_number);
                textSize = 18;
                textY = 47;

                break;
            }

            case 3: {
                currentImage = SlotHolder.timeSignatureImage;
                cursorX = 49;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.the_bottom_number);
                textSize = 18;
                textY = 47;


                break;
            }
            case 4: {
                currentImage = SlotHolder.bottomNumberImage;
                cursorX = 49;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.the_bottom_number);
                textSize = 18;
                textY = 47;
                // Prepares quiz state before stage 5: the first question, no pending advance, and
                // the line at its start x of 175.
                answerIndex=0;
                advanceFlag=0;
                lineX=175;
                homeY=415;
                break;

            }
            case 5: {
                currentImage = SlotHolder.timeSignatureQuizImage;
                nextSprite = SlotHolder.timeSignatureQuizOverlay;
                cursorX = 29;
                cursorY = 210;
                messageText = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                textY = 300;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8: {
                        if (advanceFlag == 1) {
                            if (lineX > -280) {
                                // The float result is truncated back to int by the compound
                                // assignment, so fractional movement is dropped each frame. At 600
                                // units per second the slide from 175 to -280 covers 455 units,
                                // about 0.76 s at steady frame times.
                                lineX -= 600 * elapsedTime;
                            } else {
                                // Once the line has left, it is reset to its start for the next
                                // question, and only then does answerIndex step forward. So one
                                // answer takes a full slide-out before the next question shows.
                                lineX = 175;
                                if (answerIndex == 0) {
                                    answerIndex = 1;
                                }else if (answerIndex == 1) {
                                    answerIndex = 2;

                                }else if (answerIndex == 2) {
                                    answerIndex=3;

                                } else if (answerIndex == 3) {
                                    answerIndex=4;

                                } else if (answerIndex == 4) {
                                    answerIndex=5;
                                } else if (answerIndex == 5) {
                                    answerIndex=6;
                                }else if (answerIndex == 6) {
                                    answerIndex=7;
                                }else if (answerIndex == 7){
                                    answerIndex=8;
                                }else if (answerIndex == 8){
                                    answerIndex=9;
                                }
                                // Clearing the flag stops the next question from sliding until
                                // advanceFlag is set to 1 again.
                                advanceFlag = 0;



                            }

                        }
                        break;
                    }


                    // After nine questions (indices 0 to 8), control passes to the score stage.
                    // The notified flag keeps onTimeSignatureQuizFinished to a single call even if
                    // this stage is reached again.
                    case 9: {
                        stage = 6;
                        advanceFlag = 0;
                        if (!timeSignatureQuizNotified) {
                            gameView.onTimeSignatureQuizFinished();
                            timeSignatureQuizNotified = true;
                        }
                        // Starting above the view lets stage 6 slide the score card down until it
                        // stops at 90.
                        cursorY = -200;
                        // Stage is already 6, so the next frame runs the score case and this is
                        // reached only once per pass.
                        gameView.showInterstitial();

                    }
                }
                break;
            }


            case 6: {
                // Resets quiz progress so the next quiz starts at its first question with the line
                // at 175.
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 415;
                // This default position must come before the grading branch, because the
                // high-score branch overrides it with 125.
                cursorX=230;

                // More than five correct always shows the high-score image. Otherwise passing
                // needs at least half of pendingHits, using integer division: 7 pending hits need
                // 3 correct. When pendingHits is 0 or 1 the threshold is 0, so any count passes.
                if(correctCount > 5){
                    currentImage = SlotHolder.highScoreImage;
                    cursorX = 125;
                } else if(correctCount >= pendingHits/2){
                    currentImage = SlotHolder.passScoreImage;
                }
                else {
                    currentImage = SlotHolder.lowScoreImage;
                }

                if(cursorY < 90){
                    // Slides down at 1.5 times scrollSpeed per second. The int truncation drops
                    // fractions. Once cursorY reaches or passes 90 it is clamped there.
                    cursorY += (scrollSpeed*1.5f) * elapsedTime;
                }else {
                    cursorY = 90;
                }




                messageText = "";

                textSize = 35;
                textY = 90;
                break;
            }




            case 7: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 415;
                currentImage = SlotHolder.barLinesImage;

                cursorX = 0;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.bar_lines);
                textSize = 25;
                textY = 90;
                break;
            }

            case 8: {
                currentImage = SlotHolder.barLinesImage;
                cursorX = 0;
                cursorY = 175;
                messageText = LessonSettings.context.getString(R.string.each_measure_in_time);
                textSize = 22;
                textY=70;
                // The measure quizzes use homeY 390, while the time-signature quiz uses 415 (set
                // in stages 4 and 6).
                homeY = 390;
                answerIndex = 0;
                advanceFlag = 0;
                break;

            }
            case 9: {
                currentImage = SlotHolder.measureQuizFirstImage;
                nextSprite = SlotHolder.measureQuizOverlay;

                // For the first three answers the image is pinned at x = 0. On the fourth it
                // slides left at 300 units per second and is clamped at -142. At answerIndex 4 no
                // case matches, so cursorX keeps its last value.
                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2: {
                        cursorX = 0;
                        break;
                    }
                    case 3: {
                        if (cursorX > -142) {
                            cursorX -= 300 * elapsedTime;
                        } else {
                            cursorX = -142;
                        }
                        break;
                    }
                }

                cursorY = 190;
                messageText = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                textY = 300;

                // Measure quizzes have four questions (indices 0 to 3), while the time-signature
                // quiz has nine. Reaching index 4 ends the quiz.
                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        if (advanceFlag == 1) {
                            if (lineX > -280) {
                                lineX -= 600 * elapsedTime;
                            } else {
                                lineX = 175;
                                if (answerIndex == 0) {
                                    answerIndex = 1;
                                }else if (answerIndex == 1) {
                                    answerIndex = 2;
                                }else if (answerIndex == 2) {
                                    answerIndex=3;
                                }else if (answerIndex == 3) {
                                    answerIndex=4;
                                }

                                advanceFlag = 0;
                            }
                        }
                        break;
                    }


                    // Switches to the score stage 10 and starts the card above the view. The
                    // notified flag keeps the callback to one call per scene.
                    case 4: {
                        stage= 10;
                        advanceFlag = 0;
                        if (!firstMeasureQuizNotified) {
                            gameView.onFirstMeasureQuizFinished();
                            firstMeasureQuizNotified = true;
                        }
                        cursorY = -200;

                        break;
                    }
                }
                break;
            }


            case 10: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 390;
                // Same grading and slide-in as stage 6. homeY stays at 390 so the next measure
                // quiz keeps the measure layout.
                cursorX=230;

                if(correctCount > 5){
                    currentImage = SlotHolder.highScoreImage;
                    cursorX = 125;
                } else if(correctCount >= pendingHits/2){
                    currentImage = SlotHolder.passScoreImage;
                }
                else {
                    currentImage = SlotHolder.lowScoreImage;
                }

                if(cursorY < 90){
                    cursorY += (scrollSpeed*1.5f) * elapsedTime;
                }else {
                    cursorY = 90;
                }




                messageText = "";

                textSize = 35;
                textY = 90;
                break;
            }
            // Second measure quiz, with the same timing and four-question rule as stage 9. It ends
            // in score stage 12.
            case 11: {
                currentImage = SlotHolder.measureQuizSecondImage;
                nextSprite = SlotHolder.measureQuizOverlay;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                        cursorX = 0;
                        break;
                    case 3: {
                        if (cursorX > -142) {
                            cursorX -= 300 * elapsedTime;
                        } else {
                            cursorX = -142;
                        }
                        break;
                    }
                }

                cursorY = 190;
                messageText = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                textY = 300;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        if (advanceFlag == 1) {
                            if (lineX > -280) {
                                lineX -= 600 * elapsedTime;
                            } else {
                                lineX = 175;
                                if (answerIndex == 0) {
                                    answerIndex = 1;
                                }else if (answerIndex == 1) {
                                    answerIndex = 2;
                                }else if (answerIndex == 2) {
                                    answerIndex=3;
                                }else if (answerIndex == 3) {
                                    answerIndex=4;
                                }



                                advanceFlag = 0;
                            }
                        }
                        break;
                    }


                    // The callback fires only the first time this quiz completes.
                    case 4: {
                        stage= 12;
                        advanceFlag = 0;
                        if (!secondMeasureQuizNotified) {
                            gameView.onSecondMeasureQuizFinished();
                            secondMeasureQuizNotified = true;
                        }
                        cursorY = -200;

                        break;
                    }
                }
                break;
            }


            case 12: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 390;
                cursorX=230;

                if(correctCount > 5){
                    currentImage = SlotHolder.highScoreImage;
                    cursorX = 125;
                } else if(correctCount >= pendingHits/2){
                    currentImage = SlotHolder.passScoreImage;
                }
                else {
                    currentImage = SlotHolder.lowScoreImage;
                }

                if(cursorY < 90){
                    cursorY += (scrollSpeed*1.5f) * elapsedTime;
                }else {
                    cursorY = 90;
                }




                messageText = "";

                textSize = 35;
                textY = 90;
                break;
            }

            // Last measure quiz, which uses its own final overlay. It ends in score stage 14.
            case 13: {
                currentImage = SlotHolder.measureQuizThirdImage;
                nextSprite = SlotHolder.measureQuizLastOverlay;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                        cursorX = 0;
                        break;
                    case 3: {
                        if (cursorX > -142) {
                            cursorX -= 300 * elapsedTime;
                        } else {
                            cursorX = -142;
                        }
                        break;
                    }
                }

                cursorY = 190;
                messageText = LessonSettings.context.getString(R.string.quiz);
                textSize = 50;
                textY = 300;

                switch (answerIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        if (advanceFlag == 1) {
                            if (lineX > -280) {
                                lineX -= 600 * elapsedTime;
                            } else {
                                lineX = 175;
                                if (answerIndex == 0) {
                                    answerIndex = 1;
                                }else if (answerIndex == 1) {
                                    answerIndex = 2;
                                }else if (answerIndex == 2) {
                                    answerIndex=3;
                                }else if (answerIndex == 3) {
                                    answerIndex=4;
                                }



                                advanceFlag = 0;
                            }
                        }
                        break;
                    }


                    // The callback fires only the first time this quiz completes.
                    case 4: {
                        stage= 14;
                        advanceFlag = 0;
                        if (!thirdMeasureQuizNotified) {
                            gameView.onThirdMeasureQuizFinished();
                            thirdMeasureQuizNotified = true;
                        }
                        cursorY = -200;

                        break;
                    }
                }
                break;
            }


            case 14: {
                answerIndex = 0;
                advanceFlag = 0;
                lineX = 175;
                homeY = 390;
                cursorX=230;

                if(correctCount > 5){
                    currentImage = SlotHolder.highScoreImage;
                    cursorX = 125;
                } else if(correctCount >= pendingHits/2){
                    currentImage = SlotHolder.passScoreImage;
                }
                else {
                    currentImage = SlotHolder.lowScoreImage;
                }

                if(cursorY < 90){
                    cursorY += (scrollSpeed*1.5f) * elapsedTime;
                }else {
                    cursorY = 90;
                }




                messageText = "";

                textSize = 35;
                textY = 90;
                break;
            }

            case 15: {
                cursorX = 805;
                cursorY = 700;
                messageText = LessonSettings.context.getString(R.string.congrats_writing_time);

                textSize = 23;
                textY = 65;
                break;
            }

            case 16: {
                cursorX = 805;
                cursorY = 600;
                // Ends the lesson, setting lessonType to 5 and stage back to 1 and clearing
                // active. Because active is false, later calls return at the top until it is set
                // again.
                lessonType = 5;
                stage = 1;
                active = false;
                finished = true;
                break;
            }
        }
    }

}
