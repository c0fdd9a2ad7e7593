package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;
import app.piano.core.Graphics;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;
import java.util.Locale;

/**
 * Drives two scripted lessons as stage machines: each update call reads `stage` and sets the
 * sprite, position, hint text and text size for that step. BACK_STAGE + n is stage n + 1.
 */
public class IntervalLessonScreen extends Updatable {

    private static final int EASY_HERO_X = 0, EASY_HERO_Y = 104;
    private static final int EASY_BOY_X = 80, EASY_BOY_Y = 0;
    /**
     * TARGET_STAGE (20) equals BACK_STAGE + 19, so jumping to it lands on the score screen of the
     * lesson. NEXT_APP_STAGE (22) is BACK_STAGE + 21. These values must not collide with another
     * case label, or the switch will not compile.
     */
    private static final int TARGET_STAGE = 20, NEXT_APP_STAGE = 22;

    /**
     * Zero ends a lesson at once: the update stops running and is marked complete.
     */
    private static final int END_STAGE = 0;

    /**
     * Reset to zero whenever an attempt is saved or rejected.
     */
    static long frameTimestamp;

    private final float TEXT_SIZE = 30;

    private final int BACK_STAGE = 1;
    private final int GIRL_IMG_X = 805;
    private final int BOY_IMG_X = 49;
    private final int BOY_IMG_Y = 170;

    /**
     * Static, so every instance shares it. It marks the second scroll pass of the song sheet and
     * is cleared on the score screen.
     */
    public static boolean bonusStarted = false;
    public static boolean pendingPause = false;
    private final int BOY_GIRL_TALK_X = 230;
    private final int PIANO_BACKGROUND_Y = 600;
    private final int START_SCREEN_X = 805, START_SCREEN_Y = 600;
    private final int STOP_SPRITE = 700;
    private final int STAR_X_POS = 249, STAR_Y_POS = -200;
    private final float TEXT_SIZE_BIG = 50;
    private final float TEXT_SIZE_TITLE = 35;
    private final int BOY_EXPLAINING_X = 125;

    private static final int Y_MID_POS_LESSON = 90;
    private static final int X_RIGHT_POS = 805;

    /**
     * Scroll limit for the song sheet. One pass runs from X_RIGHT_POS (805) down to below -1250,
     * which is about 2055 units of travel.
     */
    private static final int TOTAL_TIME_BONUS = 1250;

    /**
     * The rhythm lesson's first score screen shows the low-score picture only for more than this
     * many wrong answers, so 6 or more.
     */
    private static final int FUALSEFLAGS = 5;

    boolean eventDFlag;
    boolean finished;
    Activity activity;
    PlayerControls adController;

    private int currentLesson;

    RecordingDatabase progressStore;
    StringBuilder debugText;

    private int alphaTopCounter, alphaBottomCounter;
    private int correctCount, failIndex;
    private int spriteX, spriteY;

    private int stage, answerX;
    private String hintText = "", titleText = "";
    private int hintY;
    private float textSize = TEXT_SIZE;

    private int bonusWidth;
    private int bonusHeight;
    private int bonusPadding;
    private int speedFactor;

    private boolean holdW;

    private Sized sprite, currentSprite, secondarySprite;

    private boolean introShown, running, complete;

    private int answerIndex, answerPhase, answerOffsetY;

    private boolean waiting;
    private boolean ready, hintsEnabled, hintShown, toggled, secondQuizShown;

    /**
     * Opens a share chooser with a text that carries the lesson title and the score.
     */
    private void shareResult() {
        // The intent is built and started on the UI thread, whatever thread calls this method.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                // If no activity handles text/plain, no text extra is set, but the chooser still
                // opens.
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                    } else {
                        // The score is correct answers minus wrong answers, with a floor of zero.
                        // For example, 4 right and 6 wrong shares 0, not -2.
                        share.putExtra(Intent.EXTRA_TEXT, "I just played " + titleText +
                                " and scored " + (alphaTopCounter - alphaBottomCounter < 0 ? 0 : alphaTopCounter - alphaBottomCounter)
                                + ". " +
                                "Play now in \""
                                + "Real Piano Teacher" + "\""
                                + " for free http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                    }
                }
                activity.startActivity(Intent.createChooser(share, "Share via"));
            }
        });
    }

    /**
     * Stores the key text typed in this attempt as a lesson recording. It always clears
     * pendingPause and frameTimestamp first, whatever the outcome.
     */
    private void saveAttempt() {
        pendingPause = false;

        String text = debugText.toString();
        frameTimestamp = 0;

        // A buffer that is empty or holds only whitespace is not saved. A toast appears and the
        // buffer is left unchanged.
        if (text.trim().equals("")) {
            Graphics.showToast(AppContext.context.getString(R.string.no_key_pressed), Toast.LENGTH_LONG);
        } else {
            // The same timestamp goes into the database row and into the saved-recording callback,
            // so both refer to one attempt.
            String timestamp = currentTimestamp();
            // The database is opened just for this insert and closed right after it.
            progressStore.openDatabase();
            progressStore.insertRecord(titleText, text, timestamp,
                    "lesson", AppContext.context.getString(R.string.acoustic_virtual),
                    null, "0", "0", "");
            progressStore.closeDatabase();

            Graphics.onRecordingSaved(titleText, timestamp, text);
            // The buffer is emptied only after the record is stored. The local `text` still holds
            // the content for addRecording below.
            debugText.setLength(0);

            Graphics.addRecording(titleText, text, AppContext.context.getString(R.string.acoustic_virtual),
                    "lesson", null, 0L, 0L, 0.0F);
        }
    }

    /**
     * Advances the chord lesson by one frame. It does nothing while `running` is false. Most
     * stages only set up static content; the stage changes outside this method except in the
     * scroll step.
     */
    private void updateLessonStage(float deltaTime) {
        if (!running) return;

        switch (stage) {
            case END_STAGE: {
                running = false;
                complete = true;
                break;
            }

            case BACK_STAGE: {
                // When chords are locked, the locked callback fires only once per instance,
                // guarded by introShown. The stage then shows no hint.
                if (AppContext.chordsUnlocked) {
                    spriteY = PIANO_BACKGROUND_Y;
                    textSize = 36;
                    hintY = 150;
                    hintText = AppContext.context.getString(R.string.the_c_major_chord);
                } else {
                    if (!introShown) {
                        Graphics.onChordLessonLocked();
                        introShown = true;
                    }

                    spriteY = STOP_SPRITE;
                    hintText = "";
                }
                break;
            }
            case BACK_STAGE + 1:
                currentSprite = SlotHolder.chordIntroImage;
                textSize = 22;
                hintY = 85;
                hintText = AppContext.context.getString(R.string.a_chord_is);
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;

                break;
            case BACK_STAGE + 2:
                currentSprite = SlotHolder.chordIntroImage;
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;
                textSize = 22;
                hintY = 60;
                hintText = AppContext.context.getString(R.string.the_c);
                break;
            case BACK_STAGE + 3:
                spriteY = STOP_SPRITE;
                textSize = 17;
                hintY = 60;
                hintText = AppContext.context.getString(R.string.be_sure_to);
                break;
            case BACK_STAGE + 4:
                currentSprite = SlotHolder.chordReminderImage;
                spriteX = EASY_BOY_X;
                spriteY = EASY_BOY_Y;
                hintText = "";
                break;
            case BACK_STAGE + 5: {
                spriteY = STOP_SPRITE;
                textSize = TEXT_SIZE;
                hintY = 100;
                hintText = AppContext.context.getString(R.string.c_major_chords_lh);
                break;
            }
            case BACK_STAGE + 6: {
                spriteY = STOP_SPRITE;
                textSize = 40;
                hintY = 140;
                hintText = AppContext.promptText;
                break;
            }
            case BACK_STAGE + 7: {
                currentSprite = SlotHolder.leftHandChordsImage;
                spriteX = EASY_HERO_X;
                spriteY = EASY_HERO_Y;
                break;
            }
            case BACK_STAGE + 8: {
                spriteY = STOP_SPRITE;
                textSize = TEXT_SIZE;
                hintY = 100;
                hintText = AppContext.context.getString(R.string.c_major_chords_rh);
                break;
            }
            case BACK_STAGE + 9: {
                spriteY = STOP_SPRITE;
                textSize = 40;
                hintY = 140;
                hintText = AppContext.promptText;
                break;
            }
            case BACK_STAGE + 10: {
                currentSprite = SlotHolder.rightHandChordsImage;
                spriteX = EASY_HERO_X;
                spriteY = EASY_HERO_Y;
                break;
            }
            case BACK_STAGE + 11: {
                spriteY = STOP_SPRITE;
                textSize = TEXT_SIZE;
                hintY = 100;
                hintText = AppContext.context.getString(R.string.c_major_chords_bh);
                break;
            }
            case BACK_STAGE + 12: {
                spriteY = STOP_SPRITE;
                textSize = 40;
                hintY = 140;
                hintText = AppContext.promptText;
                break;
            }
            case BACK_STAGE + 13: {

                currentSprite = SlotHolder.bothHandsChordsImage;
                spriteX = EASY_HERO_X;
                spriteY = EASY_HERO_Y;
                break;
            }
            case BACK_STAGE + 14: {
                spriteY = PIANO_BACKGROUND_Y;
                textSize = 36;
                hintY = 150;
                hintText = AppContext.context.getString(R.string.brother_john);
                break;
            }

            case BACK_STAGE + 15: {


                spriteY = STOP_SPRITE;
                textSize = 17;
                hintY = 60;
                hintText = AppContext.context.getString(R.string.read_by_patterns);
                break;
            }

            case BACK_STAGE + 16: {


                spriteY = STOP_SPRITE;
                textSize = 30;
                hintY = 100;
                hintText = AppContext.context.getString(R.string.think_the_pattern);
                break;
            }

            case BACK_STAGE + 17: {


                spriteY = PIANO_BACKGROUND_Y;
                textSize = 30;
                hintY = 130;

                hintText = AppContext.context.getString(R.string.now_play_brother_john);
                break;
            }

            case BACK_STAGE + 18: {
                // Scroll the song sheet across the screen; the second pass ends with the score

                hintText = "";
                if (!bonusStarted) {
                    currentSprite = SlotHolder.brotherJohnImage;
                }
                spriteY = 1;

                // Once the sheet reaches the left edge and nothing is waiting, scrolling stops
                // until speedFactor is set again.
                if (spriteX <= 0 && !waiting) {
                    speedFactor = 0;
                }


                // spriteX is an int, so the compound subtraction truncates toward zero. For
                // example, 805 - 3.2 gives 801, not 801.8.
                if (spriteX > -TOTAL_TIME_BONUS) {

                    spriteX -= speedFactor * AppContext.speedScale * deltaTime;

                } else {
                    // Past the limit, the sheet restarts at the right edge. The first pass
                    // switches to the repeat image; the second pass ends with the score.
                    spriteX = X_RIGHT_POS;

                    if (!bonusStarted) {
                        bonusStarted = true;
                        currentSprite = SlotHolder.brotherJohnRepeatImage;
                        waiting = false;
                    } else {

                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        waiting = false;

                        // Pending flags are cleared before the jump to TARGET_STAGE.
                        clearPendingFlags();
                        stage = TARGET_STAGE;


                        // The tallies are copied into the score fields before being reset, so the
                        // next attempt starts from zero while the score screen keeps this result.
                        alphaTopCounter = correctCount;
                        alphaBottomCounter = failIndex;

                        correctCount = 0;
                        failIndex = 0;

                        SlotHolder.scoreSound.play(1.0F);
                        // The result picture starts above the screen at y = -200, and the score
                        // stage slides it down.
                        spriteX = STAR_X_POS;
                        spriteY = STAR_Y_POS;

                        Graphics.showInterstitial();
                    }

                }
                break;

            }
            case BACK_STAGE + 19: {

                spriteX = BOY_GIRL_TALK_X;

                // Grading: more than 2 wrong answers is low. Otherwise, wrong answers at or above
                // half the correct ones (integer division) is average. For example, 5 right and 2
                // wrong gives 5/2 = 2 and 2 >= 2, so average. 0 right and 0 wrong is also average.
                if (alphaBottomCounter > 2) {


                    currentSprite = SlotHolder.lowScoreImage;
                    spriteX = BOY_EXPLAINING_X;
                } else if (alphaBottomCounter >= (alphaTopCounter / 2)) {
                    currentSprite = SlotHolder.averageScoreImage;
                } else {
                    currentSprite = SlotHolder.highScoreImage;
                }


                // The picture slides down at 1.5 × speedFactor per second and is clamped at y =
                // 90. It does not move while speedFactor is 0.
                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }

                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                waiting = false;
                // Cleared so that a replay starts again with the first scroll pass.
                bonusStarted = false;
                break;
            }


            case BACK_STAGE + 20: {
                hintText = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 22;
                hintY = 60;
                spriteY = PIANO_BACKGROUND_Y;
                break;
            }
            // Resets to the first stage and stops the lesson, so a restart begins from the
            // beginning.
            case NEXT_APP_STAGE:
                spriteX = START_SCREEN_X;
                spriteY = START_SCREEN_Y;

                currentLesson = 11;
                stage = BACK_STAGE;
                running = false;
                complete = true;
                hintText = "";
                break;


        } // end switch
    }


    /**
     * Advances the rhythm lesson by one frame. The quizzes advance through answerIndex and
     * answerPhase; answerPhase is set to 1 elsewhere once a question is answered.
     */
    private void updateRhythmStage(float deltaTime) {
        if (!running) return;

        switch (stage) {
            case END_STAGE: {
                running = false;
                complete = true;


                break;
            }

            case BACK_STAGE: {
                spriteY = STOP_SPRITE;
                spriteX = GIRL_IMG_X;


                hintText = AppContext.context.getString(R.string.remember_time_signature);
                textSize = 18;
                hintY = 45;

                break;
            }


            case BACK_STAGE + 1:
                currentSprite = SlotHolder.timeSignatureImage;
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;

                hintText = AppContext.context.getString(R.string.the_top_number);
                textSize = 18;
                hintY = 47;
                break;
            case BACK_STAGE + 2:
                currentSprite = SlotHolder.timeSignatureImage;
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;
                hintText = AppContext.context.getString(R.string.the_bottom_number);
                textSize = 18;
                hintY = 47;
                break;
            case BACK_STAGE + 3: {
                currentSprite = SlotHolder.timeSignatureBottomImage;
                spriteX = BOY_IMG_X;
                spriteY = BOY_IMG_Y;
                hintText = AppContext.context.getString(R.string.the_bottom_number);
                textSize = 18;
                hintY = 47;
                // Primes the quiz state before the time-signature quiz starts. Answer panels start
                // at y = 175, and this quiz uses x = 415.
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 415;
                break;
            }

            case BACK_STAGE + 4: {
                currentSprite = SlotHolder.timeSignatureQuizImage;
                secondarySprite = SlotHolder.timeSignatureAnswersImage;


                spriteX = 29;
                spriteY = 210;
                hintText = AppContext.context.getString(R.string.quiz);
                textSize = TEXT_SIZE_BIG;
                hintY = 300;

                // The time-signature quiz has nine questions, indices 0 to 8. Index 9 means all of
                // them are answered.
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 ||
                        answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 ||
                        answerIndex == 7 || answerIndex == 8
                        ) {
                    // After an answer, slide the answer panel away, then move to the next question
                    if (answerPhase == 1) {
                        // The panel rises at 600 units per second until it passes -280. From 175
                        // that is 455 units, about 0.76 s. The int field truncates each step.
                        if (answerOffsetY > -280) {
                            answerOffsetY -= (600 * deltaTime);
                        } else {
                            answerOffsetY = 175;
                            if (answerIndex == 0) {
                                answerIndex = 1;
                            } else if (answerIndex == 1) {
                                answerIndex = 2;
                            } else if (answerIndex == 2) {
                                answerIndex = 3;
                            } else if (answerIndex == 3) {
                                answerIndex = 4;
                            } else if (answerIndex == 4) {
                                answerIndex = 5;
                            } else if (answerIndex == 5) {
                                answerIndex = 6;
                            } else if (answerIndex == 6) {
                                answerIndex = 7;
                            } else if (answerIndex == 7) {
                                answerIndex = 8;
                            } else if (answerIndex == 8) {
                                answerIndex = 9;
                            }

                            // Waits for the next answer. While answerPhase is 0 the panel stays
                            // put and the index does not change.
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 9) {
                    // Moves on to the score stage. The completion callback fires only once per
                    // instance.
                    stage++;
                    answerPhase = 0;
                    if (!hintShown) {
                        Graphics.onTimeSignatureQuizDone();
                        hintShown = true;
                    }
                    // The score picture enters from above the screen.
                    spriteY = STAR_Y_POS;
                    Graphics.showInterstitial();


                }


                break;
            }

            case BACK_STAGE + 5: {

                // The quiz state is reset on every frame of the score screen, so the next quiz
                // starts at question 0.
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 415;

                spriteX = BOY_GIRL_TALK_X;

                // Grading here uses the running tallies. This method never resets correctCount or
                // failIndex.
                if (failIndex > FUALSEFLAGS) {


                    currentSprite = SlotHolder.lowScoreImage;
                    spriteX = BOY_EXPLAINING_X;
                } else if (failIndex >= (correctCount / 2)) {
                    currentSprite = SlotHolder.averageScoreImage;
                } else {
                    currentSprite = SlotHolder.highScoreImage;


                }


                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                break;
            }

            case BACK_STAGE + 6: {
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 415;

                // The measure quizzes place their answer panel at x = 390 instead of 415.
                currentSprite = SlotHolder.barLinesImage;
                spriteX = 0;
                spriteY = BOY_IMG_Y;
                hintText = AppContext.context.getString(R.string.bar_lines);
                textSize = 25;
                hintY = 90;

                break;
            }

            case BACK_STAGE + 7:
                currentSprite = SlotHolder.barLinesImage;
                spriteX = 0;
                spriteY = BOY_IMG_Y;

                hintText = AppContext.context.getString(R.string.each_measure_in_time);
                textSize = 22;
                hintY = 70;
                answerX = 390;
                answerIndex = 0;
                answerPhase = 0;
                break;


            case BACK_STAGE + 8: {


                currentSprite = SlotHolder.firstMeasureQuizImage;
                secondarySprite = SlotHolder.measureAnswersImage;

                // Each measure quiz has four questions, indices 0 to 3. The sheet stays at x = 0
                // for the first three. On the fourth it slides left at 300 units per second and
                // stops at -142, about 0.47 s.
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2) {
                    spriteX = 0;
                } else if (answerIndex == 3) {
                    if (spriteX > -142) {
                        spriteX = (int) (spriteX - (300.0F * deltaTime));
                    } else {
                        spriteX = -142;
                    }
                }

                spriteY = 190;
                hintText = AppContext.context.getString(R.string.quiz);
                textSize = TEXT_SIZE_BIG;
                hintY = 300;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 ||
                        answerIndex == 3
                        ) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -280) {
                            answerOffsetY -= (600 * deltaTime);
                        } else {
                            answerOffsetY = 175;
                            if (answerIndex == 0) {
                                answerIndex = 1;
                            } else if (answerIndex == 1) {
                                answerIndex = 2;
                            } else if (answerIndex == 2) {
                                answerIndex = 3;
                            } else if (answerIndex == 3) {
                                answerIndex = 4;
                            }


                            answerPhase = 0;
                        }

                    }
                }
                // On last answer, last
                else if (answerIndex == 4) {
                    // Index 4 means all four are answered: the lesson moves to the score stage and
                    // the callback fires once.
                    stage++;
                    answerPhase = 0;

                    if (!ready) {
                        Graphics.onFirstMeasureQuizDone();
                        ready = true;
                    }
                    spriteY = STAR_Y_POS;
                }

                break;
            }

            case BACK_STAGE + 9: {
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 390;

                spriteX = BOY_GIRL_TALK_X;


                // Same grading as the first score screen: more than 5 wrong answers is low.
                if (failIndex > 5) {


                    currentSprite = SlotHolder.lowScoreImage;
                    spriteX = BOY_EXPLAINING_X;
                } else if (failIndex >= (correctCount / 2)) {
                    currentSprite = SlotHolder.averageScoreImage;
                } else {
                    currentSprite = SlotHolder.highScoreImage;
                }


                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                break;
            }


            case BACK_STAGE + 10: {


                // Same question flow as the first measure quiz, with its own picture and
                // completion flag.
                currentSprite = SlotHolder.secondMeasureQuizImage;
                secondarySprite = SlotHolder.measureAnswersImage;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2) {
                    spriteX = 0;
                } else if (answerIndex == 3) {
                    if (spriteX > -142) {
                        spriteX = (int) (spriteX - (300.0F * deltaTime));
                    } else {
                        spriteX = -142;
                    }
                }

                spriteY = 190;
                hintText = AppContext.context.getString(R.string.quiz);
                textSize = TEXT_SIZE_BIG;
                hintY = 300;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 ||
                        answerIndex == 3
                        ) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -280) {
                            answerOffsetY -= (600 * deltaTime);
                        } else {
                            answerOffsetY = 175;
                            if (answerIndex == 0) {
                                answerIndex = 1;
                            } else if (answerIndex == 1) {
                                answerIndex = 2;
                            } else if (answerIndex == 2) {
                                answerIndex = 3;
                            } else if (answerIndex == 3) {
                                answerIndex = 4;
                            }


                            answerPhase = 0;
                        }

                    }
                }
                // On last answer, last
                else if (answerIndex == 4) {
                    stage++;
                    answerPhase = 0;

                    if (!secondQuizShown) {
                        Graphics.onSecondMeasureQuizDone();
                        secondQuizShown = true;
                    }
                    spriteY = STAR_Y_POS;
                }

                break;
            }

            case BACK_STAGE + 11: {
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 390;

                spriteX = BOY_GIRL_TALK_X;

                if (failIndex > 5) {


                    currentSprite = SlotHolder.lowScoreImage;
                    spriteX = BOY_EXPLAINING_X;
                } else if (failIndex >= (correctCount / 2)) {
                    currentSprite = SlotHolder.averageScoreImage;
                } else {
                    currentSprite = SlotHolder.highScoreImage;
                }


                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                break;
            }


            case BACK_STAGE + 12: {


                // The third measure quiz uses its own answer sheet; its completion callback is
                // guarded by holdW.
                currentSprite = SlotHolder.thirdMeasureQuizImage;
                secondarySprite = SlotHolder.thirdMeasureAnswersImage;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2) {
                    spriteX = 0;
                } else if (answerIndex == 3) {
                    if (spriteX > -142) {
                        spriteX = (int) (spriteX - (300.0F * deltaTime));
                    } else {
                        spriteX = -142;
                    }
                }

                spriteY = 190;
                hintText = AppContext.context.getString(R.string.quiz);
                textSize = TEXT_SIZE_BIG;
                hintY = 300;

                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 ||
                        answerIndex == 3
                        ) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -280) {
                            answerOffsetY -= (600 * deltaTime);
                        } else {
                            answerOffsetY = 175;
                            if (answerIndex == 0) {
                                answerIndex = 1;
                            } else if (answerIndex == 1) {
                                answerIndex = 2;
                            } else if (answerIndex == 2) {
                                answerIndex = 3;
                            } else if (answerIndex == 3) {
                                answerIndex = 4;
                            }


                            answerPhase = 0;
                        }

                    }
                }
                // On last answer, last
                else if (answerIndex == 4) {
                    stage++;
                    answerPhase = 0;
                    if (!holdW) {
                        Graphics.onThirdMeasureQuizDone();
                        holdW = true;
                    }
                    spriteY = STAR_Y_POS;
                }

                break;
            }

            case BACK_STAGE + 13: {
                answerIndex = 0;
                answerPhase = 0;
                answerOffsetY = 175;
                answerX = 390;

                spriteX = BOY_GIRL_TALK_X;


                if (failIndex > 5) {


                    currentSprite = SlotHolder.lowScoreImage;
                    spriteX = BOY_EXPLAINING_X;
                } else if (failIndex >= (correctCount / 2)) {
                    currentSprite = SlotHolder.averageScoreImage;
                } else {
                    currentSprite = SlotHolder.highScoreImage;
                }


                if (spriteY < Y_MID_POS_LESSON) {
                    spriteY = (int) (spriteY + (speedFactor * 1.5f * deltaTime));
                } else {
                    spriteY = Y_MID_POS_LESSON;
                }
                hintText = "";
                hintY = Y_MID_POS_LESSON;
                textSize = TEXT_SIZE_TITLE;
                break;
            }


            case BACK_STAGE + 14: {
                spriteX = GIRL_IMG_X;
                spriteY = STOP_SPRITE;
                hintText = AppContext.context.getString(R.string.congrats_writing_time);
                textSize = 23;
                hintY = 65;
                break;
            }

            // Resets to the first stage and stops the lesson, so a restart begins from the
            // beginning.
            case BACK_STAGE + 15:
                spriteX = START_SCREEN_X;
                spriteY = START_SCREEN_Y;

                currentLesson = 5;
                stage = BACK_STAGE;
                running = false;
                complete = true;
                break;


        } // end switch
    }


}
