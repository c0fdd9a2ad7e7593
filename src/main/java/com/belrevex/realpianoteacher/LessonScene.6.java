package com.belrevex.realpianoteacher;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import java.util.ArrayList;

/**
 * Drives a lesson as a step machine. Each update sets the sprite, position, message and text size
 * for the current stage. Fields a case does not set keep the values from the earlier stage.
 */
public class LessonScene extends Updatable {
    public static boolean countdownActive;
    public static boolean scrolling;
    public static boolean paused2;
    boolean showFlagH;
    private int lastStepIndex;
    private int lastSubIndex;
    ArrayList<Sized> sprites = new ArrayList<>(2);
    private int flipIndex = 0;
    private String message = "";
    private float textSize = 30f;
    PlayerControls host2;
    boolean first;
    private boolean done;
    private boolean promptShown;
    private boolean started;
    private int stage;
    int currentProgram;
    private boolean finished2;
    private int textGap;
    private int scrollSpeed;
    private Sized currentSprite;
    boolean hasBack;
    boolean hasScore;
    private int targetX;
    private int targetY;
    private int correctCount;
    private int missCount;
    long lastUpdateTime;
    private int currentLesson;


    /**
     * Runs on every update and reassigns the display values for the current stage each time.
     * Within this method, stage is changed only by cases 7, 15 and 21.
     */
    private void updateSharpLesson(float delta) {
        // Nothing happens until started is set. Cases 0 and 21 clear it, so after them every later
        // call returns here at once.
        if (!started) return;
        switch (stage) {
            case 0:
                // Stage 0 ends the lesson at once without changing the lesson or step.
                started = false;
                finished2 = true;
                break;

            case 1:
                // Without access to this lesson the prompt is shown once and no text is drawn
                if (!AppContext.sharpLessonUnlocked) {
                    // promptShown keeps the prompt from being shown on every update while the
                    // lesson stays locked.
                    if (!promptShown) {
                        host2.showSharpLessonPrompt();
                        promptShown = true;
                    }
                    targetY = 700;
                    message = "";
                } else {
                    currentSprite = Assets.gPositionSprite;
                    targetX = 49;
                    targetY = 155;
                    message = AppContext.context.getString(R.string.writing_in_g_position);
                    textSize = 34;
                    textGap = 160;
                }
                break;

            case 2:
                currentSprite = Assets.gPositionSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.remember) + " " + AppContext.context.getString(R.string.rh_on_the);
                textSize = 19;
                textGap = 110;
                break;
            case 3:
                currentSprite = Assets.gPositionSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.remember) + " " + AppContext.context.getString(R.string.lh_on_the);
                textSize = 19;
                textGap = 110;
                break;
            case 4:
                // targetX and currentSprite are not set here, so they keep the values from step 3.
                targetY = 700;
                message = AppContext.context.getString(R.string.the_band_leader);
                textSize = 25;
                textGap = 120;
                break;
            case 5:
                targetY = 700;
                textSize = 22;
                textGap = 110;
                message = AppContext.context.getString(R.string.moderately_fast_like);
                break;
            case 6:
                targetX = 805;
                targetY = 700;
                message = AppContext.context.getString(R.string.are_you_ready);
                textSize = 35;
                textGap = 150;
                break;
            case 7:
                // The sheet scrolls left in two parts, then the next step starts
                message = "";
                if (!countdownActive) {
                    // On the first pass the first sheet is set on every update. Once
                    // countdownActive is set, the second sheet assigned below is left in place.
                    currentSprite = Assets.bandleaderSheet1;
                }
                targetY = 1;
                if (targetX > -1250) {
                    // targetX is an int, so the compound assignment casts the float result back
                    // with truncation toward zero. With scrollSpeed 100 and delta 0.016 the step
                    // is about 1.23. At 805 that gives 803.77, stored as 803, a 2 px move. At -5
                    // it gives -6.23, stored as -6, a 1 px move. If scrollSpeed is 0 the sheet
                    // never reaches -1250 and this step never ends.
                    targetX -= (scrollSpeed / 1.3f) * delta;
                } else {
                    // Every pass starts again from x 805, so each sheet scrolls the same distance
                    // down to -1250.
                    targetX = 805;
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = Assets.bandleaderSheet2;
                    } else {
                        // countdownActive is cleared here so the next scrolling step starts again
                        // from its first sheet.
                        countdownActive = false;
                        stage = 8;
                        correctCount = 0;
                        missCount = 0;
                        Assets.lessonTrack.setVolume(1.0F);
                        loadAudioFile("the_bandleader.mp3");
                        playAudio(1);
                        // These values position the next step's display. Case 8 overwrites targetY
                        // but keeps targetX.
                        targetX = 249;
                        targetY = -200;
                        host2.showInterstitial();
                    }
                }
                break;
            case 8:
                // targetX is not set, so it stays at 249 as set when the scrolling step ended.
                targetY = 700;
                message = AppContext.context.getString(R.string.the_sharp_sign);
                textSize = 30;
                textGap = 120;
                break;
            case 9:
                currentSprite = Assets.sharpSignSprite;
                targetX = 49;
                targetY = 160;
                textSize = 17;
                textGap = 40;
                message = AppContext.context.getString(R.string.sharp_sign_before);
                break;
            case 10:
                currentSprite = Assets.sharpSignSprite;
                targetX = 49;
                targetY = 160;
                textSize = 24;
                textGap = 95;
                message = AppContext.context.getString(R.string.whether_black);
                break;
            case 11:
                currentSprite = Assets.sharpKeysSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 80;
                message = AppContext.context.getString(R.string.when_a_sharp);
                break;
            case 12:
                currentSprite = Assets.sharpKeysSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 80;
                message = AppContext.context.getString(R.string.it_applies);
                break;
            case 13:
                currentSprite = Assets.sharpKeysSprite;
                targetX = 49;
                targetY = 160;
                textSize = 22;
                textGap = 90;
                message = AppContext.context.getString(R.string.find_notes_sharp);
                break;

            case 14:
                targetX = 805;
                targetY = 700;
                message = AppContext.context.getString(R.string.money_cant_buy);
                textSize = 25;
                textGap = 120;
                break;
            case 15:
                // The sheet scrolls left in four parts, then the next step starts
                message = "";
                if (!countdownActive) {
                    currentSprite = Assets.exerciseSheet1;
                }
                targetY = 1;
                if (targetX > -1250) {
                    targetX -= (scrollSpeed / 1.3f) * delta;
                } else {
                    targetX = 805;
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = Assets.exerciseSheet2;
                    } else {
                        // The static flags act as a pass counter for the four sheets.
                        // countdownActive marks the second sheet, scrolling the third and paused2
                        // the fourth. Each time targetX passes -1250 one more flag is set, and the
                        // fifth pass leaves the step.
                        if (!scrolling) {
                            scrolling = true;
                            currentSprite = Assets.exerciseSheet3;
                        } else {
                            if (!paused2) {
                                paused2 = true;
                                currentSprite = Assets.exerciseSheet4;
                            } else {
                                clearStateFlags();
                                stage = 16;
                                // The scores from this exercise are kept in lastStepIndex and
                                // lastSubIndex before both counters are zeroed for the next part.
                                // Swapping these lines would store zeros.
                                lastStepIndex = correctCount;
                                lastSubIndex = missCount;
                                correctCount = 0;
                                missCount = 0;
                                Assets.lessonTrack.setVolume(1.0F);
                                // As at the end of step 7, targetX 249 carries into case 16 only
                                // until that case sets 805.
                                targetX = 249;
                                targetY = -200;
                                // These flags are static and shared by every LessonScene. They
                                // must all be cleared before leaving, or the next scrolling step
                                // would start on a later sheet.
                                countdownActive = false;
                                scrolling = false;
                                paused2 = false;
                            }
                        }
                    }
                }
                break;
            case 16:
                targetX = 805;
                targetY = 700;
                message = AppContext.context.getString(R.string.keep_playing);
                textSize = 23;
                textGap = 90;
                break;
            case 17:
                targetY = 700;
                message = AppContext.context.getString(R.string.writing_sharp_sign);
                textSize = 25;
                textGap = 120;
                break;
            case 18:
                currentSprite = Assets.sharpSignSprite;
                targetX = 49;
                targetY = 160;
                textSize = 22;
                textGap = 62;
                message = AppContext.context.getString(R.string.its_simple);
                break;
            case 19:
                targetY = 700;
                message = AppContext.context.getString(R.string.first_draw_the);
                textSize = 24;
                textGap = 90;
                break;
            case 20:
                // hasBack works as a one-shot, so the notice is shown once even though this case
                // runs on every update.
                if (hasBack) {
                    host2.showLessonNotice();
                    hasBack = false;
                }
                currentSprite = Assets.sharpSignSprite;
                targetX = 49;
                targetY = 160;
                textSize = 23;
                textGap = 90;
                message = AppContext.context.getString(R.string.then_add_the);
                break;
            // targetY 600 here differs from the 700 used by the text-only steps.
            case 21:
                targetX = 805;
                targetY = 600;
                currentLesson = 20;
                host2.setLesson(currentLesson);
                // Before stopping, this hands over to lesson 20 at step 1. Because started is
                // cleared below, this case runs only once.
                stage = 1;
                currentProgram = 20;
                host2.setLessonStep(1);
                started = false;
                finished2 = true;
                message = "";
                break;
        }
    }

    /**
     * Same step pattern as the sharp lesson. In this method stage is never changed.
     */
    private void updateFingerLesson(float delta) {
        if (!started) return;

        switch (stage) {
            case 0:
                started = false;
                finished2 = true;
                break;
            case 1:
                // Without access to this lesson the prompt is shown once and no text is drawn
                if (!AppContext.fingerLessonUnlocked) {
                    if (!promptShown) {
                        host2.showFingerLessonPrompt();
                        promptShown = true;
                    }
                    targetY = 700;
                    message = "";
                } else {
                    targetY = 700;
                    message = AppContext.context.getString(R.string.fingers_agility);
                    textSize = 34;
                    textGap = 160;
                }
                break;
            case 2:
                targetY = 700;
                message = AppContext.context.getString(R.string.problem_of_developing);
                textSize = 19;
                textGap = 62;
                break;
            case 3:
                targetY = 700;
                message = AppContext.context.getString(R.string.by_this_time);
                textSize = 21;
                textGap = 110;
                break;
            case 4:
                targetY = 700;
                message = AppContext.context.getString(R.string.some_fingers);
                textSize = 19;
                textGap = 70;
                break;
            case 5:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 20;
                textGap = 62;
                message = AppContext.context.getString(R.string.the_fifth_is);
                break;
            case 6:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 62;
                message = AppContext.context.getString(R.string.special_exercise);
                break;
            case 7:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.the_fourth_is);
                textSize = 18;
                textGap = 52;
                break;
            case 8:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 72;
                message = AppContext.context.getString(R.string.it_is_the_only);
                break;
            case 9:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 21;
                textGap = 70;
                message = AppContext.context.getString(R.string.fingers_by);
                break;
            case 10:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 21;
                textGap = 80;
                message = AppContext.context.getString(R.string.the_third);
                break;
            case 11:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 16;
                textGap = 40;
                message = AppContext.context.getString(R.string.they_can);
                break;
            case 12:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 22;
                textGap = 70;
                message = AppContext.context.getString(R.string.the_first);
                break;
            case 13:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 16;
                textGap = 50;
                message = AppContext.context.getString(R.string.its_muscles);
                break;
            case 14:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 52;
                message = AppContext.context.getString(R.string.but_rather);
                break;
            case 15:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 19;
                textGap = 50;
                message = AppContext.context.getString(R.string.this_makes_it);
                break;
            case 16:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 21;
                textGap = 72;
                message = AppContext.context.getString(R.string.for_playing);
                break;
            case 17:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.but_in);
                textSize = 18;
                textGap = 50;
                break;
            case 18:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.and_is_thus);
                textSize = 19;
                textGap = 50;
                break;
            case 19:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 18;
                textGap = 46;
                message = AppContext.context.getString(R.string.ff_illustration);
                break;
            case 20:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.as_viewed);
                textSize = 22;
                textGap = 110;
                break;
            case 21:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.most_awkward);
                textSize = 25;
                textGap = 120;
                break;
            case 22:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 23;
                textGap = 90;
                message = AppContext.context.getString(R.string.strongest_most_agile);
                break;
            case 23:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                textSize = 21;
                textGap = 80;
                message = AppContext.context.getString(R.string.least_independent);
                break;
            case 24:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.smallest_weakest);
                textSize = 25;
                textGap = 100;
                break;
            case 25:
                currentSprite = Assets.fingersSprite;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.tendons_bringing);
                textSize = 20;
                textGap = 54;
                break;
            case 26:
                // hasScore works as a one-shot, so the notice appears only once while this step
                // stays on screen.
                if (hasScore) {
                    host2.showLessonNotice();
                    hasScore = false;
                }
                targetY = 700;
                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;
                textGap = 62;
                break;
            // started and stage are not changed here. While stage stays 27, setLesson(21) is
            // called again on every update.
            case 27:
                targetX = 805;
                targetY = 600;
                currentLesson = 21;
                host2.setLesson(currentLesson);
                message = "";
                break;
        }
    }
}
