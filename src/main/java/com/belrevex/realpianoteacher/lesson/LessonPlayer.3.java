package com.belrevex.realpianoteacher.lesson;

import android.media.MediaPlayer;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.core.ui.LessonScreen;
import app.piano.ui.PlayerControls;
import app.piano.core.ui.SettingsPreferences;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;

/**
 * This class renders the lesson
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {

    /**
     * The host class which holds this class.
     */
    PlayerControls host;
    /**
     * In update2, secondarySprite is set only by the quiz steps. Intro and results steps keep the
     * last quiz's second sprite.
     */
    private Sized secondarySprite, backupHelper;

    int highestUnlocked;

    /**
     * step selects the case in update2. update2 itself changes it only when a quiz ends, moving to
     * that quiz's results step, and in step 22, moving back to 1.
     */
    private int lessonNumber,
            step,
            duration,
            animTarget,
            bigImageY,
            slideSpeed;
    /**
     * textSize keeps 30 until the first step that runs sets its own.
     */
    private float textSize = 30;
    /**
     * In a quiz, bonusPoints counts finished transitions from 0 to 12, and 12 ends the quiz.
     * accessoryState 1 starts a transition. altIndex runs from 182 down past -460. correctCount
     * and correctCount2 choose the results sprite.
     */
    private int bonusPoints,
            altIndex,
            bottomY,
            correctCount,
            correctCount2,
            accessoryState;
    /**
     * showChoicePanel gates every update in update2. canProceed, isZoomed, hasTimer, hasScoring,
     * hasLeftHand and hasRightHand each stop a host call from repeating once it has run.
     */
    private boolean canProceed,
            isZoomed,
            hasTimer,
            hasScoring,
            hasLeftHand,
            hasRightHand,
            finished2,
            showChoicePanel;
    /**
     * message starts empty, and the locked, results and final steps set it empty again.
     */
    private String message = "";
    String audioFile = "";
    StringBuilder logBuilder;

    /** Advances the current lesson step; time is the elapsed frame time. */
    private void update2(float time) {
        // When showChoicePanel is false the switch gets -1, which matches no case, so nothing
        // moves and every field keeps its value. Steps 0 and 22 clear the flag, so each runs for
        // one frame and then updates stop.
        switch (!showChoicePanel ? -1 : step) {
            case 0:
                // Step 0 shows no content. It only turns updates off and raises finished2.
                showChoicePanel = false;
                finished2 = true;
                break;

            case 1:
                // With lessons locked, this branch reports the lock to the host, sets bigImageY to
                // 700 and clears the message. It breaks before any intro field is set and leaves
                // step unchanged.
                if (!SettingsPreferences.lessonsUnlocked) {
                    if (!canProceed) {
                        host.onLessonLocked();
                        // canProceed is never cleared in this method, so onLessonLocked fires at
                        // most once per instance however many frames stay locked.
                        canProceed = true;
                    }
                    bigImageY = 700;
                    message = "";
                    break;
                }
                backupHelper = SlotHolder.lowerSlotN2;
                animTarget = -5;
                bigImageY = 221;
                // Intro steps 1 to 4 and 14 to 16 share animTarget -5 and bigImageY 221. They
                // prefix the text with LessonScreen.ready and a space; only the sprite, string,
                // textSize and duration differ.
                message = LessonScreen.ready
                        + " "
                        + SettingsPreferences.appContext.getString(R.string.the_treble_staff_has);
                // textSize and duration change per intro step, from 19 to 22 and from 50 to 80
                // here.
                textSize = 21;
                duration = 80;
                break;

            case 2:
                backupHelper = SlotHolder.lowerSlotN2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonScreen.ready
                        + " "
                        + SettingsPreferences.appContext
                                .getString(R.string.middle_c);
                textSize = 19;
                duration = 50;
                break;

            case 3:
                backupHelper = SlotHolder.lowerSlotN2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonScreen.ready
                        + " "
                        + SettingsPreferences.appContext
                                .getString(R.string.d_is_written);
                textSize = 22;
                duration = 80;
                break;

            case 4:
                // Step 4 primes the quiz in step 5. bonusPoints 0, altIndex 182 and bottomY 400
                // are the same start values the results steps restore.
                bonusPoints = 0;
                backupHelper = SlotHolder.lowerSlotN2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonScreen.ready
                        + " "
                        + SettingsPreferences.appContext
                                .getString(R.string.each_next_higher);
                textSize = 19;
                duration = 55;
                altIndex = 182;
                bottomY = 400;
                break;

            case 5:
                // Quiz step 5 pairs lowerSlotC4 with lowerSlotE4. Steps 7, 10, 12, 17 and 19
                // repeat this logic with other sprite pairs and their own next step.
                backupHelper = SlotHolder.lowerSlotC4;
                secondarySprite = SlotHolder.lowerSlotE4;
                // Quiz steps set bigImageY to 210 on every frame, so a results slide left
                // unfinished does not carry into the quiz.
                bigImageY = 210;
                // This switch reads bonusPoints before the counter below can advance it. On the
                // frame it goes from 9 to 10, animTarget is still set to 29, and the slide starts
                // on the next frame from 29.
                switch (bonusPoints) {
                    case 10:
                        // With bonusPoints at 10, animTarget moves left 300 per unit of time until
                        // it reaches -142, then stays pinned there. The int cast drops the
                        // fraction toward zero, so with time = 0.016 a step of 4.8 moves 5 while
                        // the value is positive and 4 once it is negative.
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                // message, textSize 50 and duration 300 are rewritten on every frame of the quiz.
                message = SettingsPreferences.appContext.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        // Only accessoryState 1 starts a question transition. This method only
                        // ever sets it back to 0, so it never starts a transition by itself.
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                // altIndex slides from 182 to past -460, 642 units at 800 per unit
                                // of time. With time = 0.016 that is 12.8 per frame, about 50
                                // frames in all.
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                // Once altIndex passes -460 the transition is over. altIndex
                                // returns to 182 for the next question, bonusPoints rises by
                                // exactly one, and accessoryState drops to 0 so the next
                                // transition needs a new trigger.
                                altIndex = 182;
                                // The cases here cover only 0 to 11, the same range as the outer
                                // cases, so bonusPoints climbs one at a time to 12 and never past
                                // it.
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    // Twelve transitions end the quiz. Moving step to results step 6 means this
                    // branch runs for one frame only. bigImageY goes to -200 so the results step
                    // can slide it down to 90.
                    case 12:
                        step = 6;
                        accessoryState = 0;
                        // isZoomed lets completeFirstQuiz("One") fire at most once. Nothing in
                        // this method clears it, so repeating the quiz in the same instance does
                        // not report again.
                        if (!isZoomed) {
                            host.completeFirstQuiz("One");
                            isZoomed = true;
                        }
                        bigImageY = -200;
                        host.showInterstitial();
                        break;
                }
                break;

            case 6:
                // A results step resets the quiz counters on every frame it runs. The next quiz
                // therefore starts at question zero with altIndex at 182 and bottomY at 400.
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                // The two lower outcomes use animTarget 230; the top outcome overrides it with
                // 125.
                animTarget = 230;
                // The outcome picks one of three sprites. More than 4 for correctCount2 wins
                // first. Otherwise it needs at least half of correctCount, rounded down by integer
                // division, so correctCount 9 needs 4. With correctCount 0, any non-negative
                // correctCount2 passes.
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                // bigImageY slides down from -200 at slideSpeed * 1.5 per unit of time. The frame
                // that crosses 90 can overshoot, and the next frame snaps it back to 90. With
                // slideSpeed 200 that is 300 per unit, so the 290-unit trip takes about 0.97. With
                // slideSpeed 0 the image stays at -200.
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + slideSpeed * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 7:
                // Second quiz of this section: lowerSlotC4 with lowerSlotF4, leading to results
                // step 8.
                backupHelper = SlotHolder.lowerSlotC4;
                secondarySprite = SlotHolder.lowerSlotF4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = SettingsPreferences.appContext.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    // Same ending as step 5's quiz. It moves to results step 8 and reports
                    // completeSecondQuiz("One").
                    case 12:
                        step = 8;
                        accessoryState = 0;
                        if (!hasTimer) {
                            host.completeSecondQuiz("One");
                            hasTimer = true;
                        }
                        bigImageY = -200;
                        host.showInterstitial();
                        break;
                }
                break;

            case 8:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + slideSpeed * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 9:
                // Step 9 uses animTarget 805 and bigImageY 700, the same bigImageY the locked
                // branch of step 1 uses. Its text has no LessonScreen.ready prefix.
                animTarget = 805;
                bigImageY = 700;
                message = SettingsPreferences.appContext
                        .getString(R.string.notes_spaces_on_lines);
                textSize = 18;
                duration = 35;
                break;

            case 10:
                // Quiz with lowerSlotD4 and lowerSlotE4, leading to results step 11.
                backupHelper = SlotHolder.lowerSlotD4;
                secondarySprite = SlotHolder.lowerSlotE4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = SettingsPreferences.appContext.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    case 12:
                        step = 11;
                        accessoryState = 0;
                        if (!hasTimer) {
                            host.completeFirstQuiz("Two");
                            hasTimer = true;
                        }
                        bigImageY = -200;
                        break;
                }
                break;

            case 11:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + slideSpeed * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 12:
                // Quiz with lowerSlotD4 and lowerSlotF4, leading to results step 13.
                backupHelper = SlotHolder.lowerSlotD4;
                secondarySprite = SlotHolder.lowerSlotF4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = SettingsPreferences.appContext.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    case 12:
                        step = 13;
                        accessoryState = 0;
                        // hasLeftHand lets completeSecondQuiz("Two") fire at most once per
                        // instance.
                        if (!hasLeftHand) {
                            host.completeSecondQuiz("Two");
                            hasLeftHand = true;
                        }
                        bigImageY = -200;
                        host.showInterstitial();
                        break;
                }
                break;

            case 13:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + slideSpeed * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 14:
                // The bass-staff intro steps 14 to 16 use lowerSlotO2 where steps 1 to 4 use
                // lowerSlotN2.
                backupHelper = SlotHolder.lowerSlotO2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonScreen.ready
                        + " "
                        + SettingsPreferences.appContext
                                .getString(R.string.the_bass_staff_has);
                textSize = 21;
                duration = 70;
                break;

            case 15:
                backupHelper = SlotHolder.lowerSlotO2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonScreen.ready
                        + " "
                        + SettingsPreferences.appContext
                                .getString(R.string.the_c_played_by);
                textSize = 19;
                duration = 50;
                break;

            case 16:
                backupHelper = SlotHolder.lowerSlotO2;
                animTarget = -5;
                bigImageY = 221;
                message = LessonScreen.ready
                        + " "
                        + SettingsPreferences.appContext
                                .getString(R.string.each_next_higher);
                textSize = 19;
                duration = 55;
                break;

            case 17:
                // Quiz with lowerSlotH4 and lowerSlotE4, leading to results step 18.
                backupHelper = SlotHolder.lowerSlotH4;
                secondarySprite = SlotHolder.lowerSlotE4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = SettingsPreferences.appContext.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    case 12:
                        step = 18;
                        accessoryState = 0;
                        // hasScoring lets completeFirstQuiz("Three") fire at most once per
                        // instance.
                        if (!hasScoring) {
                            host.completeFirstQuiz("Three");
                            hasScoring = true;
                        }
                        bigImageY = -200;
                        break;
                }
                break;

            case 18:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + slideSpeed * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 19:
                // Quiz with lowerSlotH4 and lowerSlotF4, leading to results step 20.
                backupHelper = SlotHolder.lowerSlotH4;
                secondarySprite = SlotHolder.lowerSlotF4;
                bigImageY = 210;
                switch (bonusPoints) {
                    case 10:
                        if (animTarget > -142) {
                            animTarget = (int) (animTarget - 300.0F * time);
                        } else {
                            animTarget = -142;
                        }
                        break;
                    case 11:
                        animTarget = -142;
                        break;
                    default:
                        animTarget = 29;
                }
                message = SettingsPreferences.appContext.getString(R.string.quiz);
                textSize = 50;
                duration = 300;
                switch (bonusPoints) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        if (accessoryState == 1) {
                            if (altIndex > -460) {
                                altIndex = (int) (altIndex - 800.0F * time);
                            } else {
                                altIndex = 182;
                                switch (bonusPoints) {
                                    case 0:
                                        bonusPoints = 1;
                                        break;

                                    case 1:
                                        bonusPoints = 2;
                                        break;

                                    case 2:
                                        bonusPoints = 3;
                                        break;

                                    case 3:
                                        bonusPoints = 4;
                                        break;

                                    case 4:
                                        bonusPoints = 5;
                                        break;

                                    case 5:
                                        bonusPoints = 6;
                                        break;

                                    case 6:
                                        bonusPoints = 7;
                                        break;

                                    case 7:
                                        bonusPoints = 8;
                                        break;

                                    case 8:
                                        bonusPoints = 9;
                                        break;

                                    case 9:
                                        bonusPoints = 10;
                                        break;

                                    case 10:
                                        bonusPoints = 11;
                                        break;

                                    case 11:
                                        bonusPoints = 12;
                                        break;
                                }
                                accessoryState = 0;
                            }
                        }
                        break;

                    case 12:
                        step = 20;
                        accessoryState = 0;
                        // hasRightHand lets completeSecondQuiz("Three") fire at most once per
                        // instance.
                        if (!hasRightHand) {
                            host.completeSecondQuiz("Three");
                            hasRightHand = true;
                        }
                        bigImageY = -200;
                        host.showInterstitial();
                        break;
                }
                break;

            case 20:
                bonusPoints = 0;
                accessoryState = 0;
                altIndex = 182;
                bottomY = 400;
                animTarget = 230;
                if (correctCount2 > 4) {
                    backupHelper = SlotHolder.lowerSlotG4;
                    animTarget = 125;
                } else if (correctCount2 >= correctCount / 2) {
                    backupHelper = SlotHolder.slotF3;
                } else {
                    backupHelper = SlotHolder.lowerSlotW2;
                }
                if (bigImageY < 90)
                    bigImageY = (int) (bigImageY + slideSpeed * 1.5F * time);
                else
                    bigImageY = 90;
                message = "";
                textSize = 35;
                duration = 90;
                break;

            case 21:
                // Same layout as step 9, for the closing message before step 22.
                animTarget = 805;
                bigImageY = 700;
                message = SettingsPreferences.appContext
                        .getString(R.string.congrats_great_job);
                textSize = 23;
                duration = 95;
                break;

            // Step 22 hands over to lesson 6. It records lessonNumber and highestUnlocked as 6,
            // then has the host select lesson 6 before switching the screen state.
            case 22:
                animTarget = 805;
                bigImageY = 600;
                lessonNumber = 6;
                host.selectLesson(6);
                // step rewinds to 1, not 0. The next lesson therefore starts with the lock check
                // in step 1.
                step = 1;
                highestUnlocked = 6;
                host.setScreenState(1);
                message = "";
                // Clearing showChoicePanel makes the switch see -1 from the next frame, so step 22
                // runs only once. finished2 is raised the same way as in step 0.
                showChoicePanel = false;
                finished2 = true;
                break;
        }
    }
}
