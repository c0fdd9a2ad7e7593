package com.belrevex.realpianoteacher;
import android.media.MediaPlayer;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.io.File;

/**
 * Lesson screen: the C major chord lesson with Brother John and the time signature lesson with its quizzes.
 */
public class LessonScreen2 extends Updatable implements MediaPlayer.OnCompletionListener {

    // ========== Brother John playback ==========
    public static boolean chord14Shown;       // First pass of the Brother John countdown is done
    /**
     * Both Brother John flags are static, so every instance of this screen shares them.
     */
    public static boolean brotherJohnLoaded;  // Completion of Brother John has been reported

    boolean isOverlay;
    boolean keySignatureTiming;
    boolean autoAdvanceFlag;

    // ========== Saved scores for the results stage ==========
    private int lastCheckTime1;
    private int lastCheckTime2;

    File midiFile;                       // File object for MIDI files

    // ========== Display Content ==========
    private String displayMessage = "";  // Current message to display on screen
    private float fontSize = 30;         // Current font size for text display

    PlayerControls adManager;

    // ========== Completion flags ==========
    boolean isIntroDone;
    boolean isKeyboardEnabled;

    private int stageTimer;
    private int isMoving;                // 1 while the quiz cursor is moving
    private boolean hasPreparedPlayer;   // Locked lesson prompt has been shown
    private boolean isActive;
    private boolean offerReplay;         // Ask to play again instead of moving on
    boolean musicRequested;
    private Sized currentNote;

    // ========== Stage Management ==========
    private int stageIndex;
    int currentLesson;
    private boolean finished;

    private int displayDuration;
    private int timer;
    private int counterLimit;

    // ========== Images ==========
    private Sized currentSound;
    private Sized previousMode;

    /**
     * Lets the Brother John scroll keep moving past 0; see stage 19.
     */
    private boolean autoAdvance;

    // ========== Positions ==========
    private int introCounter;
    private int displayDelay;

    // ========== Quiz ==========
    private int hitCount2;               // Current quiz question
    private int correctCount3;
    private int correctCount4;
    private int lastValue;
    private int cursorY2b;
    private int cursorY2a;

    // ========== Quiz completion flags ==========
    private boolean quizAShown;
    private boolean quizBShown;
    private boolean quizCShown;
    private boolean quizDShown;

    /**
     * Chord lesson logic
     */
    private void updateTutorial(float deltaTime) {

        // Called every frame, and each case sets the display state for its stage. Only stages 0,
        // 19 and 22 change stageIndex or isActive themselves.
        if (!isActive) {
            return;  // Not in a lesson yet
        }

        switch (stageIndex) {
            case 0: // Leave the lesson
                isActive = false;
                // With isActive false, every later call returns early, so this stage runs only
                // once.
                finished = true;
                break;
            case 1: // Locked lessons show a prompt instead
                if (!AppContext.chordLessonUnlocked) {
                    // The prompt is shown once; the stage still runs every frame with an empty
                    // message.
                    if (!hasPreparedPlayer) {
                        this.adManager.showLockedLessonPrompt();
                        hasPreparedPlayer = true;
                    }
                    displayDelay = 700;
                    displayMessage = "";
                } else {
                    displayDelay = 600;
                    fontSize = 16;
                    displayDuration = 42;
                    displayMessage = AppContext.resources.getString(R.string.the_c_major_chord);
                }
                break;
            case 2:
                currentSound = Assets.chordIntroImage;
                displayDelay = 170;
                introCounter = 49;
                fontSize = 22;
                displayDuration = 85;
                displayMessage = AppContext.resources.getString(R.string.a_chord_is);
                break;
            case 3:
                currentSound = Assets.chordIntroImage;
                displayDelay = 170;
                introCounter = 49;
                fontSize = 22;
                displayDuration = 60;
                displayMessage = AppContext.resources.getString(R.string.the_c);
                break;
            case 4:
                displayDelay = 700;
                fontSize = 17;
                displayDuration = 60;
                displayMessage = AppContext.resources.getString(R.string.be_sure_to);
                break;
            case 5:
                currentSound = Assets.chordExampleImage;
                introCounter = 80;
                displayDelay = 0;
                displayMessage = "";
                break;
            case 6:
                displayDelay = 700;
                fontSize = 30;
                displayDuration = 100;
                displayMessage = AppContext.resources.getString(R.string.c_major_chords_lh);
                break;
            case 7:
                displayDelay = 700;
                fontSize = 40;
                displayDuration = 140;
                displayMessage = AppContext.fallbackText;
                break;
            case 8:
                currentSound = Assets.leftHandChordsImage;
                displayDelay = 104;
                introCounter = 0;
                break;
            case 9:
                displayDelay = 700;
                fontSize = 30;
                displayDuration = 100;
                displayMessage = AppContext.resources.getString(R.string.c_major_chords_rh);
                break;
            case 10:
                displayDelay = 700;
                fontSize = 40;
                displayDuration = 140;
                displayMessage = AppContext.fallbackText;
                break;
            case 11:
                currentSound = Assets.rightHandChordsImage;
                displayDelay = 104;
                introCounter = 0;
                displayMessage = "";
                break;
            case 12:
                displayDelay = 700;
                fontSize = 30;
                displayDuration = 100;
                displayMessage = AppContext.resources.getString(R.string.c_major_chords_bh);
                break;
            case 13:
                displayDelay = 700;
                fontSize = 40;
                displayDuration = 140;
                displayMessage = AppContext.fallbackText;
                break;
            case 14:
                currentSound = Assets.bothHandsChordsImage;
                displayDelay = 104;
                introCounter = 0;
                displayMessage = "";
                break;
            case 15: //Brother John
                displayDelay = 600;
                fontSize = 36;
                displayDuration = 150;
                displayMessage = AppContext.resources.getString(R.string.brother_john);
                break;
            case 16:
                displayDelay = 700;
                fontSize = 17;
                displayDuration = 60;
                displayMessage = AppContext.resources.getString(R.string.read_by_patterns);
                break;
            case 17:
                displayDelay = 700;
                fontSize = 30;
                displayDuration = 100;
                displayMessage = AppContext.resources.getString(R.string.think_the_pattern);
                break;
            case 18:
                fontSize = 30;
                displayDuration = 130;
                displayDelay = 600;
                displayMessage = AppContext.resources.getString(R.string.now_play_brother_john);
                break;
            case 19: // Scroll the piece, then start the MIDI playback
                displayMessage = "";

                if (!chord14Shown) {
                    currentSound = Assets.brotherJohnImage;
                }
                displayDelay = 1;
                // Once the piece reaches 0 without autoAdvance, counterLimit drops to 0 and the
                // scroll holds still until autoAdvance is set again.
                if (introCounter <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                // Scrolls the piece until introCounter passes -1250. The float step is narrowed
                // back to an int by the compound assignment, so any fraction of a unit is dropped
                // each frame.
                if (introCounter > -1250) {
                    introCounter -= counterLimit * AppContext.tempoScale * deltaTime;
                    break;
                }
                // The scroll ends here and rewinds to 805. The first pass only swaps in the second
                // image and stays in stage 19, so the piece scrolls twice before playback starts.
                introCounter = 805;
                if (!chord14Shown) {
                    chord14Shown = true;
                    currentSound = Assets.brotherJohnSecondImage;
                    autoAdvance = false;
                    break;
                }
                // brotherJohnLoaded is static and nothing in this class clears it, so this
                // completion is reported once across all instances.
                if (!brotherJohnLoaded) {
                    this.adManager.onBrotherJohnCompleted();
                    brotherJohnLoaded = true;
                }
                autoAdvance = false;
                clearPhaseFlags();
                stageIndex = 20;
                // Save attempt counters and reset them
                lastCheckTime1 = correctCount3;
                lastCheckTime2 = correctCount4;
                correctCount3 = 0;
                correctCount4 = 0;
                Assets.startSound.play(1.0F);
                openAsset("brotherjohn.mid");
                playSound(1);
                introCounter = 249;
                // Starts below the 0 to 90 range so stage 20 ramps it back up. The ramp moves only
                // while counterLimit is non-zero.
                displayDelay = -200;
                this.adManager.showInterstitial();
                break;
            case 20: // Results
                introCounter = 230;
                    // More than 1 is excellent. Otherwise the result is good when lastCheckTime2
                    // reaches half of lastCheckTime1, using integer division. With 3 and 1, 3/2 =
                    // 1 gives good; with 4 and 1, 4/2 = 2 gives try again; 0 and 0 gives good.
                    if (lastCheckTime2 > 1) {
                        currentSound = Assets.excellentImage;
                        introCounter = 125;
                    } else if (lastCheckTime2 >= lastCheckTime1 / 2) {
                        currentSound = Assets.goodImage;
                    } else {
                        currentSound = Assets.tryAgainImage;
                    }
                // Rises toward 90 and is clamped there. The step is narrowed to an int, as in
                // stage 19.
                if (displayDelay < 90) {
                    displayDelay += counterLimit * 1.5f * deltaTime;
                } else {
                    displayDelay = 90;
                }
                    displayMessage = "";
                    fontSize = 35;
                    displayDuration = 90;
                    // Reset flags for the next playback
                    autoAdvance = false;
                    chord14Shown = false;
                break;
            case 21: //Congrat ending
                // isKeyboardEnabled works as a one-shot gate. Completion is reported only if the
                // flag was true on entry, and never again from this stage.
                if (isKeyboardEnabled) {
                    this.adManager.onLessonCompleted();
                    isKeyboardEnabled = false;
                }
                fontSize = 22;
                displayDuration = 60;
                displayDelay = 600;
                displayMessage = AppContext.resources.getString(R.string.congrats_brother_john);
                break;
            case 22: // Play again or go to the next lesson
                if (offerReplay) {
                    introCounter = 805;
                    displayDelay = 700;
                    displayMessage = AppContext.resources.getString(R.string.play_again);
                    fontSize = 28;
                    displayDuration = 68;
                } else {
                    // Setting stageIndex back to 1 makes this branch run once, so the lesson
                    // switch calls happen a single time.
                    introCounter = 805;
                    displayDelay = 600;
                    lastValue = 11;
                    this.adManager.setCurrentLesson(11);
                    stageIndex = 1;
                    currentLesson = 11;
					this.adManager.setStage(1);
					this.adManager.openLesson(lastValue);
                    displayMessage = "";
	            if (!AppContext.nextLessonUnlocked) {
		            // hasPreparedPlayer also guards the locked prompt of stage 1. Once either
		            // prompt has shown, the other stays hidden until the flag is cleared.
		            if (!hasPreparedPlayer) {
			            this.adManager.showNextLessonLockedPrompt();
			            hasPreparedPlayer = true;
		            }
		            displayDelay = 700;
		            displayMessage = "";
	            } else {
		            LoadingScreen.loadIntroductionLessons(host);
	            }
                }
                break;
                }
    }


    /**
     * Time signature lesson logic, called every frame. Quiz stages 5, 9, 11 and 13 advance
     * themselves to their results stage, and stage 16 ends the screen. The other stages change
     * only from outside.
     */
    private void updateQuiz(float deltaTime) {
	    if (!isActive) {
		    return;  // Not in a lesson yet
	    }
	
	    switch (stageIndex) {
		    case 0: // Leave the lesson
			    isActive = false;
			    finished = true;
			    break;
            case 1:
                displayDelay = 700;
                introCounter = 805;
                displayMessage = AppContext.resources.getString(R.string.remember_time_signature);
                fontSize = 18;
                displayDuration = 45;
                break;
            case 2:
                currentSound = Assets.timeSignatureImage;
                displayDelay = 170;
                introCounter = 49;
                displayMessage = AppContext.resources.getString(R.string.the_top_number);
                fontSize = 18;
                displayDuration = 47;
                break;
            case 3:
                currentSound = Assets.timeSignatureImage;
                displayDelay = 170;
                introCounter = 49;
                displayMessage = AppContext.resources.getString(R.string.the_bottom_number);
                fontSize = 18;
                displayDuration = 47;
                break;
            case 4:
                currentSound = Assets.bottomNumberImage;
                displayDelay = 170;
                introCounter = 49;
                displayMessage = AppContext.resources.getString(R.string.the_bottom_number);
                fontSize = 18;
                displayDuration = 47;
                hitCount2 = 0;
                // Quiz state starts here: question 0, no movement, and both cursors at their start
                // positions.
                isMoving = 0;
                cursorY2a = 175;
                cursorY2b = 415;
                break;
            case 5: // Quiz A
                currentSound = Assets.timeSignatureQuizImage;
                previousMode = Assets.timeSignatureQuizOverlay;
                displayDelay = 210;
                introCounter = 29;
                displayMessage = AppContext.resources.getString(R.string.quiz);
                fontSize = 50;
                displayDuration = 300;
                // Cursor movement logic
                if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3 || hitCount2 == 4
                        || hitCount2 == 5 || hitCount2 == 6 || hitCount2 == 7 || hitCount2 == 8) {
                    // While isMoving is 1, the cursor rises 600 per unit of deltaTime from 175 to
                    // -280, 455 units in all. It then snaps back, hitCount2 goes up by 1, and the
                    // cursor waits for isMoving again. Quiz A has questions 0 to 8 and ends at 9;
                    // any other value leaves the stage idle.
                    if (isMoving == 1) {
                        if (cursorY2a > -280) {
                            cursorY2a -= 600 * deltaTime;
                        } else {
                            cursorY2a = 175;
                            // Next question
                            if (hitCount2 == 0) hitCount2 = 1;
                            else if (hitCount2 == 1) hitCount2 = 2;
                            else if (hitCount2 == 2) hitCount2 = 3;
                            else if (hitCount2 == 3) hitCount2 = 4;
                            else if (hitCount2 == 4) hitCount2 = 5;
                            else if (hitCount2 == 5) hitCount2 = 6;
                            else if (hitCount2 == 6) hitCount2 = 7;
                            else if (hitCount2 == 7) hitCount2 = 8;
                            else if (hitCount2 == 8) hitCount2 = 9;
                            isMoving = 0;
                        }
                    }
                } else if (hitCount2 == 9) {
                    // Quiz completed - advance to the results stage
                    stageIndex = 6;
                    isMoving = 0;
                    // Report the completed quiz only once
                    if (!quizAShown) {
                        this.adManager.onTimeSignatureQuizCompleted();
                        quizAShown = true;
                    }
                    // Same ramp start as stage 19; stage 6 raises it back to 90.
                    displayDelay = -200;
                    this.adManager.showInterstitial();
                }
                break;
            case 6: // Quiz A results
                // Reset every frame while the results show, so the next quiz starts at question 0
                // with the cursors at rest.
                hitCount2 = 0;
                isMoving = 0;
                cursorY2a = 175;
                cursorY2b = 415;
                introCounter = 230;
                    // Same rating rule as the chord lesson, with a threshold of 5. For example, 9
                    // and 4 gives 9/2 = 4, which is good; 9 and 3 gives try again.
                    if (correctCount4 > 5) {
                        currentSound = Assets.excellentImage;
                        introCounter = 125;
                    } else if (correctCount4 >= correctCount3 / 2) {
                        currentSound = Assets.goodImage;
                    } else {
                        currentSound = Assets.tryAgainImage;
                    }
                if (displayDelay < 90) {
                     displayDelay += counterLimit * 1.5f * deltaTime;
                } else {
                    displayDelay = 90;
                }
                    displayMessage = "";
                    fontSize = 35;
                    displayDuration = 90;
				break;
			case 7:
				hitCount2 = 0;
				isMoving = 0;
				cursorY2a = 175;
				cursorY2b = 415;
				currentSound = Assets.barLinesImage;
				displayDelay = 170;
				introCounter = 0;
				displayMessage = AppContext.resources.getString(R.string.bar_lines);
				fontSize = 25;
				displayDuration = 90;
				break;
			case 8:
				currentSound = Assets.barLinesImage;
				displayDelay = 170;
				introCounter = 0;
				displayMessage = AppContext.resources.getString(R.string.each_measure_in_time);
				fontSize = 22;
				displayDuration = 70;
				cursorY2b = 390;
				hitCount2 = 0;
				isMoving = 0;
				break;
			case 9: // Quiz B
				currentSound = Assets.measureQuizImage1;
				previousMode = Assets.measureQuizOverlay;
				// Image scrolls in on the last question
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2) {
					// The quiz image stays at 0 for questions 0 to 2. On question 3 it slides to
					// -142 and is clamped there, which takes about 0.47 units of deltaTime at 300
					// per unit.
					introCounter = 0;
				} else if (hitCount2 == 3) {
					if (introCounter > -142) {
						introCounter -= 300 * deltaTime;
					} else {
						introCounter = -142;
					}
				}
				displayDelay = 190;
				displayMessage = AppContext.resources.getString(R.string.quiz);
				fontSize = 50;
				displayDuration = 300;
				// Quizzes B, C and D have questions 0 to 3 and finish when hitCount2 reaches 4.
				// Any other value leaves the stage idle.
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3) {
					if (isMoving == 1) {
						if (cursorY2a > -280) {
							cursorY2a -= 600 * deltaTime;
						} else {
							cursorY2a = 175;
							// Next question
							if (hitCount2 == 0)
								hitCount2 = 1;
							else if (hitCount2 == 1)
								hitCount2 = 2;
							else if (hitCount2 == 2)
								hitCount2 = 3;
							else if (hitCount2 == 3)
								hitCount2 = 4;
							isMoving = 0;

						}
					}
				} else if (hitCount2 == 4) {
					// Quiz completed - advance to the results stage
					stageIndex = 10;
					isMoving = 0;
					// Report the completed quiz only once
					if (!quizBShown) {
						this.adManager.onMeasureQuizCompleted();
						quizBShown = true;
					}
					displayDelay = -200;
				}
				break;
			case 10:
				// Quiz B results
				hitCount2 = 0;
				isMoving = 0;
				cursorY2a = 175;
				cursorY2b = 390;
				introCounter = 230;
				if (correctCount4 > 5) {
					currentSound = Assets.excellentImage;
					introCounter = 125;
				} else if (correctCount4 >= correctCount3 / 2) {
					currentSound = Assets.goodImage;
				} else {
					currentSound = Assets.tryAgainImage;
				}
				if (displayDelay < 90) {
					displayDelay += counterLimit * 1.5f * deltaTime;
				} else {
					displayDelay = 90;
				}
				displayMessage = "";
				fontSize = 35;
				displayDuration = 90;
				break;
			case 11: // Quiz C
				currentSound = Assets.measureQuizImage2;
				previousMode = Assets.measureQuizOverlay;
				// Image scrolls in on the last question
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2) {
					introCounter = 0;
				} else if (hitCount2 == 3) {
					if (introCounter > -142) {
						introCounter -= 300 * deltaTime;
					} else {
						introCounter = -142;
					}
				}
				displayDelay = 190;
				displayMessage = AppContext.resources.getString(R.string.quiz);
				fontSize = 50;
				displayDuration = 300;
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3) {
					if (isMoving == 1) {
						if (cursorY2a > -280) {
							cursorY2a -= 600 * deltaTime;
						} else {
							cursorY2a = 175;
							// Next question
							if (hitCount2 == 0)
								hitCount2 = 1;
							else if (hitCount2 == 1)
								hitCount2 = 2;
							else if (hitCount2 == 2)
								hitCount2 = 3;
							else if (hitCount2 == 3)
								hitCount2 = 4;
							isMoving = 0;
						}
					}
				} else if (hitCount2 == 4) {
					// Quiz completed - advance to the results stage
					stageIndex = 12;
					isMoving = 0;
					// Report the completed quiz only once
					if (!quizCShown) {
						this.adManager.onSecondMeasureQuizCompleted();
						quizCShown = true;
					}
					displayDelay = -200;
				}
				break;
			case 12:
				// Quiz C results
				hitCount2 = 0;
				isMoving = 0;
				cursorY2a = 175;
				cursorY2b = 390;
				introCounter = 230;
				if (correctCount4 > 5) {
					currentSound = Assets.excellentImage;
					introCounter = 125;
				} else if (correctCount4 >= correctCount3 / 2) {
					currentSound = Assets.goodImage;
				} else {
					currentSound = Assets.tryAgainImage;
				}
				if (displayDelay < 90) {
					displayDelay += counterLimit * 1.5f * deltaTime;
				} else {
					displayDelay = 90;
				}
				displayMessage = "";
				fontSize = 35;
				displayDuration = 90;
				break;
			case 13: // Quiz D
				currentSound = Assets.measureQuizImage3;
				previousMode = Assets.measureQuizOverlay2;
				// Image scrolls in on the last question
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2) {
					introCounter = 0;
				} else if (hitCount2 == 3) {
					if (introCounter > -142) {
						introCounter -= 300 * deltaTime;
					} else {
						introCounter = -142;
					}
				}
				displayDelay = 190;
				displayMessage = AppContext.resources.getString(R.string.quiz);
				fontSize = 50;
				displayDuration = 300;
				if (hitCount2 == 0 || hitCount2 == 1 || hitCount2 == 2 || hitCount2 == 3) {
					if (isMoving == 1) {
						if (cursorY2a > -280) {
							cursorY2a -= 600 * deltaTime;
						} else {
							cursorY2a = 175;
							// Next question
							if (hitCount2 == 0)
								hitCount2 = 1;
							else if (hitCount2 == 1)
								hitCount2 = 2;
							else if (hitCount2 == 2)
								hitCount2 = 3;
							else if (hitCount2 == 3)
								hitCount2 = 4;
							isMoving = 0;

						}
					}
				} else if (hitCount2 == 4) {
					// Quiz completed - advance to the results stage
					stageIndex = 14;
					isMoving = 0;
					// Report the completed quiz only once
					if (!quizDShown) {
						this.adManager.onThirdMeasureQuizCompleted();
						quizDShown = true;
					}
					displayDelay = -200;
				}
				break;
			case 14:
				// Quiz D results
				hitCount2 = 0;
				isMoving = 0;
				cursorY2a = 175;
				cursorY2b = 390;
				introCounter = 230;
				if (correctCount4 > 5) {
					currentSound = Assets.excellentImage;
					introCounter = 125;
				} else if (correctCount4 >= correctCount3 / 2) {
					currentSound = Assets.goodImage;
				} else {
					currentSound = Assets.tryAgainImage;
				}
				if (displayDelay < 90) {
					displayDelay += counterLimit * 1.5f * deltaTime;
				} else {
					displayDelay = 90;
				}
				displayMessage = "";
				fontSize = 35;
				displayDuration = 90;
				break;
			case 15: // Congrat ending
				// Same one-shot gate as the chord lesson, here using isIntroDone.
				if (isIntroDone) {
					this.adManager.onLessonCompleted();
					isIntroDone = false;
				}
				introCounter = 805;
				displayDelay = 700;
				displayMessage = AppContext.resources.getString(R.string.congrats_writing_time);
				fontSize = 23;
				displayDuration = 65;
				break;
			case 16: // Continue
				introCounter = 805;
				displayDelay = 600;
				lastValue = 5;
				this.adManager.setCurrentLesson(5);
				stageIndex = 1;
				currentLesson = 5;
				this.adManager.setStage(1);
				// Ends the screen after switching to lesson 5. With isActive false, every later
				// update returns at once.
				isActive = false;
				finished = true;
				break;
		}
	}


}
