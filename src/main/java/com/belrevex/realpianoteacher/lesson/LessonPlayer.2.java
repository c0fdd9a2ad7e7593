package com.belrevex.realpianoteacher.lesson;
import android.media.MediaPlayer;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.core.ui.PianoActivity;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;

/**
 * Lesson runner driven by per-frame calls. Each step sets the image, text and timing fields that
 * are read elsewhere, and steps 5, 9, 11 and 13 also change step themselves when a quiz ends.
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {

    PlayerControls host;

    String statusText = "";

    private int step;
    private int lessonNumber;

    private String message = "";
    private float textSize = 30;
    private int duration;
    private int frameDelay;
    private boolean running, finished2;
    private int bigImageY;
    private int animTarget;
    int highestUnlocked;

    private Sized backupHelper, secondarySprite;
    Sized overlaySprite;
    private int bottomY;

    boolean isAnimating;

    private int correctCount2;
    private int correctCount;

    private int accessoryState, bonusPoints, altIndex;

    private boolean hasPianoSound,
            hasQuizTwoCue, hasQuizThreeCue, fourthPromptShown;

    // ── lesson step runner ────────────────────────────────────
    private void updateLesson(float deltaTime) {
        // Each call advances the step chosen by `step`; steps 0 and 16 clear `running`, so nothing
        // below runs again until it is set back to true.
        if (!running) return;

        switch (step) {
            case 0:
                // Step 0 ends the lesson at once: the runner stops and finished2 is set.
                running = false;
                finished2 = true;
                break;
            case 1:
                bigImageY = 700;
                animTarget = 805;
                message = PianoActivity.context.getString(R.string.remember_time_signature);
                textSize = 18;
                duration = 45;
                break;
            case 2:
                backupHelper = SlotHolder.timeSignatureImage;
                animTarget = 49;
                bigImageY = 175;

                message = PianoActivity.context.getString(R.string.the_top_number);
                textSize = 18;
                duration = 47;
                break;
            case 3:


                backupHelper = SlotHolder.timeSignatureImage;
                animTarget = 49;
                bigImageY = 175;

                message = PianoActivity.context.getString(R.string.the_bottom_number);
                textSize = 18;
                duration = 47;
                break;
            case 4:


                backupHelper = SlotHolder.bottomNumberImage;
                animTarget = 49;
                bigImageY = 175;

                message = PianoActivity.context.getString(R.string.the_bottom_number);
                textSize = 18;
                duration = 47;

                // Case 5 reads these counters, so they must be zeroed here before quiz one starts.
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 415;
                break;

            case 5:
                backupHelper = SlotHolder.quizOneImage;
                secondarySprite = SlotHolder.quizOneOverlay;
                animTarget = 29;
                bigImageY = 210;
                message = PianoActivity.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                // Quiz one takes nine rounds (bonusPoints 0 to 8); a value outside 0 to 9 matches
                // neither branch, so the quiz never advances.
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3 || bonusPoints == 4 || bonusPoints == 5 || bonusPoints == 6 || bonusPoints == 7 || bonusPoints == 8) {
                    // A round plays only while accessoryState is 1. altIndex slides from 175 past
                    // -280 at 600 units per second, about 455 units or 0.76 s, then resets and
                    // scores one round.
                    if (accessoryState == 1) {
                        if (altIndex > -280) {
                            // The compound assignment truncates the float result back to int each
                            // frame.
                            altIndex -= 600 * deltaTime;
                        } else {
                            altIndex = 175;
                            if (bonusPoints == 0) {
                                bonusPoints = 1;
                            } else if (bonusPoints == 1) {
                                bonusPoints = 2;
                            } else if (bonusPoints == 2) {
                                bonusPoints = 3;
                            } else if (bonusPoints == 3) {
                                bonusPoints = 4;
                            } else if (bonusPoints == 4) {
                                bonusPoints = 5;
                            } else if (bonusPoints == 5) {
                                bonusPoints = 6;
                            } else if (bonusPoints == 6) {
                                bonusPoints = 7;
                            } else if (bonusPoints == 7) {
                                bonusPoints = 8;
                            } else if (bonusPoints == 8) {
                                bonusPoints = 9;
                            }
                            accessoryState = 0;
                        }
                    }
                } else if (bonusPoints == 9) {
                    // The new step takes effect on the next call; the rest of this frame still
                    // uses case 5's values.
                    step = 6;
                    accessoryState = 0;
                    // The flag lets onQuizOneFinished fire at most once while it stays true, even
                    // if quiz one is entered again.
                    if (!hasPianoSound) {
                        host.onQuizOneFinished();
                        hasPianoSound = true;
                    }
                    // Starting at -200 lets the result step slide the image down toward 90.
                    bigImageY = -200;
                    // Only quiz one requests an interstitial; quizzes two to four do not.
                    host.showInterstitial();
                }
                break;
            case 6:
                // Quiz counters are cleared on every frame of the result step, so the next quiz
                // always starts at round 0 with altIndex at 175.
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 415;
                animTarget = 230;
                // Grading: more than 5 gives the top image; otherwise at least half of
                // correctCount (integer division, so 7 gives 3) gives the good image. With
                // correctCount 0 any score counts as good.
                if (correctCount2 > 5) {
                    backupHelper = SlotHolder.topResultImage;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.poorResultImage;
                }
                // Slides at frameDelay * 1.5 units per second. With frameDelay 200 that is 300 per
                // second, so -200 to 90 takes about 0.97 s. A frameDelay of 0 leaves the image
                // where it is. The value can pass 90 for one frame before it is clamped.
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * deltaTime;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                duration = 90;
                break;
            case 7:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 415;
                backupHelper = SlotHolder.barLinesImage;
                animTarget = 0;
                bigImageY = 175;

                message = PianoActivity.context.getString(R.string.bar_lines);
                textSize = 25;
                duration = 90;
                break;
            case 8:
                backupHelper = SlotHolder.barLinesImage;
                animTarget = 0;
                bigImageY = 175;

                message = PianoActivity.context.getString(R.string.each_measure_in_time);
                textSize = 22;
                duration = 70;

                // bottomY moves from 415 to 390 for quizzes two to four, and their result steps
                // keep 390.
                bottomY = 390;

                // altIndex is left at the 175 set in step 7, which is what the quiz below expects.
                bonusPoints = 0;
                accessoryState = 0;
                break;
            case 9:
                backupHelper = SlotHolder.quizTwoImage;
                secondarySprite = SlotHolder.quizOverlayImage;
                // In quizzes two to four, the image stays at 0 for the first three rounds. On the
                // last round it slides left at 300 units per second and stops at -142, about 0.47
                // s.
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                    animTarget = 0;
                } else if (bonusPoints == 3) {
                    if (animTarget > -142) {
                        animTarget -= 300 * deltaTime;
                    } else {
                        animTarget = -142;
                    }
                }
                bigImageY = 190;
                message = PianoActivity.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                // Quizzes two to four take four rounds (0 to 3); reaching 4 ends the quiz.
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3) {
                    if (accessoryState == 1) {
                        if (altIndex > -280) {
                            altIndex -= 600 * deltaTime;
                        } else {
                            altIndex = 175;
                            if (bonusPoints == 0) {
                                bonusPoints = 1;
                            } else if (bonusPoints == 1) {
                                bonusPoints = 2;
                            } else if (bonusPoints == 2) {
                                bonusPoints = 3;
                            } else if (bonusPoints == 3) {
                                bonusPoints = 4;
                            }
                            accessoryState = 0;
                        }
                    }
                } else if (bonusPoints == 4) {
                    step = 10;
                    accessoryState = 0;
                    // Same once-only guard as quiz one, with its own flag, so each quiz's callback
                    // fires independently.
                    if (!hasQuizTwoCue) {
                        host.onQuizTwoFinished();
                        hasQuizTwoCue = true;
                    }
                    bigImageY = -200;
                }
                break;
            case 10:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 390;
                animTarget = 230;
                if (correctCount2 > 5) {
                    backupHelper = SlotHolder.topResultImage;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.poorResultImage;
                }
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * deltaTime;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                duration = 90;
                break;
            case 11:
                backupHelper = SlotHolder.quizThreeImage;
                secondarySprite = SlotHolder.quizOverlayImage;
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                    animTarget = 0;
                } else if (bonusPoints == 3) {
                    if (animTarget > -142) {
                        animTarget -= 300 * deltaTime;
                    } else {
                        animTarget = -142;
                    }
                }
                bigImageY = 190;
                message = PianoActivity.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3) {
                    if (accessoryState == 1) {
                        if (altIndex > -280) {
                            altIndex -= 600 * deltaTime;
                        } else {
                            altIndex = 175;
                            if (bonusPoints == 0) {
                                bonusPoints = 1;
                            } else if (bonusPoints == 1) {
                                bonusPoints = 2;
                            } else if (bonusPoints == 2) {
                                bonusPoints = 3;
                            } else if (bonusPoints == 3) {
                                bonusPoints = 4;
                            }
                            accessoryState = 0;
                        }
                    }
                } else if (bonusPoints == 4) {
                    step = 12;
                    accessoryState = 0;
                    // Each quiz has its own flag so that finishing one quiz cannot block another
                    // quiz's callback.
                    if (!hasQuizThreeCue) {
                        host.onQuizThreeFinished();
                        hasQuizThreeCue = true;
                    }
                    bigImageY = -200;
                }
                break;
            case 12:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 390;
                animTarget = 230;
                if (correctCount2 > 5) {
                    backupHelper = SlotHolder.topResultImage;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.poorResultImage;
                }
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * deltaTime;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                duration = 90;
                break;
            case 13:
                backupHelper = SlotHolder.quizFourImage;
                secondarySprite = SlotHolder.quizFourOverlay;
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2) {
                    animTarget = 0;
                } else if (bonusPoints == 3) {
                    if (animTarget > -142) {
                        animTarget -= 300 * deltaTime;
                    } else {
                        animTarget = -142;
                    }
                }
                bigImageY = 190;
                message = PianoActivity.context.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                if (bonusPoints == 0 || bonusPoints == 1 || bonusPoints == 2 || bonusPoints == 3) {
                    if (accessoryState == 1) {
                        if (altIndex > -280) {
                            altIndex -= 600 * deltaTime;
                        } else {
                            altIndex = 175;
                            if (bonusPoints == 0) {
                                bonusPoints = 1;
                            } else if (bonusPoints == 1) {
                                bonusPoints = 2;
                            } else if (bonusPoints == 2) {
                                bonusPoints = 3;
                            } else if (bonusPoints == 3) {
                                bonusPoints = 4;
                            }
                            accessoryState = 0;
                        }
                    }
                } else if (bonusPoints == 4) {
                    step = 14;
                    accessoryState = 0;
                    if (!fourthPromptShown) {
                        host.onQuizFourFinished();
                        fourthPromptShown = true;
                    }
                    bigImageY = -200;
                }
                break;
            case 14:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 175;
                bottomY = 390;
                animTarget = 230;
                if (correctCount2 > 5) {
                    backupHelper = SlotHolder.topResultImage;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.poorResultImage;
                }
                if (bigImageY < 90) {
                    bigImageY += frameDelay * 1.5f * deltaTime;
                } else {
                    bigImageY = 90;
                }
                message = "";
                textSize = 35;
                duration = 90;
                break;
            case 15:
                // isAnimating acts as a one-shot latch: onLessonCompleted fires on the first frame
                // of step 15, then the latch is cleared.
                if (isAnimating) {
                    host.onLessonCompleted();
                    isAnimating = false;
                }
                animTarget = 805;
                bigImageY = 700;
                message = PianoActivity.context.getString(R.string.congrats_writing_time);
                textSize = 23;
                duration = 65;
                break;
            case 16:
                animTarget = 805;
                bigImageY = 600;
                // Recording lesson 5 and unlocking it here, then resetting to step 1, means a
                // restart begins at the first step.
                lessonNumber = 5;
                host.setLevel(5);
                step = 1;
                highestUnlocked = 5;
                // step is reset locally and on the host so both agree. Clearing running afterwards
                // freezes the runner on step 1 until it is restarted.
                host.setStep(1);
                running = false;
                finished2 = true;
                break;
        }
    }

}
