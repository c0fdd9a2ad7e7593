package com.belrevex.realpianoteacher;
import app.piano.ui.PlayerControls;
import app.piano.ui.AppContext;
import app.piano.core.Sized;
import app.piano.core.Updatable;

/**
 * Drives the two interval lessons as per-frame step machines keyed on currentItem. Each update
 * sets the hint text, text size and image placement for the current step. Within these methods,
 * currentItem changes only when a score scroll ends or a lesson ends.
 */
public class IntervalLessonScreen extends Updatable {

    /**
     * Static, so these flags are shared by every instance. The steps before and after each
     * two-part score clear them.
     */
    public static boolean melodicDone = false;
    public static boolean harmonicDone = false;

    PlayerControls adController;

    private int failIndex;
    private int correctCount;
    private boolean isUpdated;

    private int hintY;

    private int bonusWidth;
    private int bonusHeight;
    private int bonusPadding;

    private String hintText = "";

    private int imageX;
    private int imageY;
    
    private float textSize = 30;
    private Sized slot;
    private int hoverOverlayCount;
    private int overlayCount;

    private boolean isStarted;
    private boolean isRunning;
    private int currentItem;
    private boolean isFinished;

    private boolean l2Failed;
    boolean quitGame;
    private Sized slotCurrent;
    private int speedFactor;
    private int currentLesson;

    private boolean waitLoop  ;


    // Method for updating Melodic Intervals
    private void updateIntervalLesson(float dt) {
        // Does nothing until the lesson is running, so no step is applied before start or after it
        // finishes.
        if (!isRunning)
            return;
        switch (currentItem) {
            // Step 0 is not a lesson step. It stops the lesson on the first update.
            case 0:
                isRunning = false;
                isFinished = true;
                break;
            case 1:
                if (AppContext.melodicIntervalsEnabled) {
                    imageY = 600;
                    textSize = 35;
                    hintY = 150;
                    hintText = AppContext.activity.getString(R.string.melodic_intervals);
                } else {
                    // l2Failed makes promptUnlock run once, not on every frame spent on the locked
                    // title step.
                    if (!l2Failed) {
                        adController.promptUnlock();
                        l2Failed = true;
                    }
                    imageY = 700;
                    hintText = "";



                    // Returns before break, so nothing after the switch runs for a locked lesson.
                    return;
                }
                break;


            case 2:
                textSize = 22;
                hintY = 71;
                hintText = AppContext.activity.getString(R.string.distances_between);
                break;

            case 3:

                textSize = 23;
                hintY = 62;
                hintText = AppContext.activity.getString(R.string.these_intervals);
                break;


            case 4:
                hintText = AppContext.activity.getString(R.string.notes_played);
                textSize = 25;

                hintY = 80;
                break;

            case 5:

                textSize = 19;
                hintY = 50;
                hintText = AppContext.activity.getString(R.string.we_call_the_intervals);
                break;
            case 6:
                hintText = AppContext.activity.getString(R.string.play_these);
                textSize = 26;
                hintY = 120;
                break;
            case 7:
                // Text is read from the shared context each frame, so a change there shows on the
                // next update.
                hintText = AppContext.beforeExerciseText;
                textSize = 25;
                hintY = 120;
                imageY = 600;
                break;

            case 8:

                // Positioned at 0,0 so the exercise image covers the screen origin.
                slotCurrent = SlotHolder.melodicIntervalsImage;
                imageX = 0;
                imageY = 0;
                hintText = "";


                break;



            case 9:
                imageY = 600;
                textSize = 20;
                hintY = 60;
                hintText = AppContext.activity.getString(R.string.dynamic_signs);
                break;



            case 10:
                hintText = AppContext.activity.getString(R.string.the_ff_contains);
                textSize = 18;
                hintY = 60;
                imageY = 600;
                break;



            case 11:

                hintText = AppContext.activity.getString(R.string.au_claire);
                textSize = 30;
                hintY = 120;
                imageY = 600;
                break;

            case 12:

                hintText = "";
                slotCurrent = SlotHolder.auClaireScore;
                imageY = 1;
                // speedFactor is zeroed once the score has scrolled to x <= 0 while waitLoop is
                // false, so scrolling only continues past that point while waitLoop is set. A
                // score that starts at 805 moves left to 0 and then stops until waitLoop becomes
                // true.
                if (imageX <= 0 && !waitLoop) {
                    speedFactor = 0;
                }
                if (imageX > -1250) {
                    // imageX is an int, so the compound assignment drops the fractional part of
                    // each step. At speedFactor * scrollSpeed * dt = 1.6, an x of 0 becomes -1,
                    // not -1.6.
                    imageX -= speedFactor * AppContext.scrollSpeed * dt;

                } else {

                    // ====================================================
                    // IMAGE WENT TO THE END
                    // ====================================================
                    imageX = 805;
                    bonusWidth = 320;
                    bonusHeight = 280;
                    bonusPadding = 30;
                    waitLoop = false;
                    clearPendingFlags();
                    // Past -1250 the score is done. The counts are copied into the result fields
                    // and then cleared, so the next exercise starts from zero while step 13 still
                    // grades this one.
                    currentItem = 13;
                    hoverOverlayCount = correctCount;
                    overlayCount = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    SlotHolder.resultSound.play(1.0f);
                    imageX = 249;
                    imageY = -200;
                    adController.showInterstitial();









                }
                break;




            case 13:
                // ====================================================
                // CELEBRATE
                // ====================================================
                imageX = 230;

                // overlayCount holds the failIndex snapshot and hoverOverlayCount holds the
                // correctCount snapshot. The halving uses integer division, so with
                // hoverOverlayCount = 5 the middle image needs overlayCount >= 2.
                if (
                        overlayCount > 2) {
                    slotCurrent = SlotHolder.resultHighImage;
                    imageX = 125;

                } else if (overlayCount >= hoverOverlayCount / 2) {
                    slotCurrent = SlotHolder.resultMidImage;


                } else {
                    slotCurrent = SlotHolder.resultLowImage;
                }
                    // The result image slides down from -200 and is clamped at 90. Because imageY
                    // is an int, each step's fraction is dropped.
                    if (imageY < 90) {
                        imageY += speedFactor * 1.5f * dt;

                    } else {
                        imageY = 90;
                    }
                    hintText = "";
                    textSize = 35;
                    hintY = 90;
                    waitLoop = false;

                break;



            case 14:




                hintText = AppContext.activity.getString(R.string.congrats_au_claire);
                textSize = 22;
                hintY = 80;
                imageY = 600;
                break;

            case 15:

                hintText = AppContext.activity.getString(R.string.tisket_tasket);
                textSize = 30;
                hintY = 120;
                imageY = 600;
                break;

            case 16:
                hintText = AppContext.activity.getString(R.string.mf);
                textSize = 30;
                hintY = 90;
                imageY = 600;
                // Clearing melodicDone here makes step 17 always begin with part 1.
                melodicDone = false;
                break;


            case 17:

                hintText = "";
                // Part 1 is reassigned only while melodicDone is false, so part 2 is not
                // overwritten on the frames after the swap.
                if (!melodicDone) {
                    slotCurrent = SlotHolder.tisketScorePart1;
                }
                imageY = 1;
                if (imageX <= 0 && !waitLoop) {
                    speedFactor = 0;
                }
                if (imageX > -1250) {
                    imageX -= speedFactor * AppContext.scrollSpeed * dt;

                } else {
                    imageX = 805;

                    // The first pass through the end swaps in part 2 and restarts it at 805. Only
                    // the second pass goes to the result step. melodicDone is static and shared by
                    // every instance.
                    if (!melodicDone) {
                        melodicDone = true;
                        slotCurrent = SlotHolder.tisketScorePart2;
                        waitLoop = false;

                    } else {
                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        waitLoop = false;
                        clearPendingFlags();
                        currentItem = 18;
                        hoverOverlayCount = correctCount;
                        overlayCount = failIndex;
                        correctCount = 0;
                        failIndex = 0;
                        SlotHolder.resultSound.play(1.0f);
                        imageX = 249;
                        imageY = -200;
                        adController.showInterstitial();


                    }


                }

                break;

            case 18:
                imageX = 230;

                if (
                        overlayCount > 2) {
                    slotCurrent = SlotHolder.resultHighImage;
                    imageX = 125;

                } else if (overlayCount >= hoverOverlayCount / 2) {
                    slotCurrent = SlotHolder.resultMidImage;


                } else {
                    slotCurrent = SlotHolder.resultLowImage;
                }
                if (imageY < 90) {
                    imageY += speedFactor * 1.5f * dt;

                } else {
                    imageY = 90;
                }
                hintText = "";
                textSize = 35;
                hintY = 90;
                waitLoop = false;
                // Reset so that a later run of step 17 starts from part 1 again.
                melodicDone = false;

                break;




            case 19:


                textSize = 30;
                hintY = 80;
                imageY = 600;
                hintText = AppContext.activity.getString(R.string.measuring_melodic);
                break;

            case 20:


                textSize = 18;
                hintY = 55;
                hintText = AppContext.activity.getString(R.string.the_distance);
                slotCurrent = SlotHolder.distanceImage;
                imageX = 80;
                imageY = 170;


                break;
            case 21:


                hintText = AppContext.activity.getString(R.string.seconds_go_from);
                textSize = 30;
                hintY = 100;
                slotCurrent = SlotHolder.secondsImage;
                imageX = 80;
                imageY = 170;
                break;
            case 22:
                textSize = 35;
                hintY = 120;
                hintText = AppContext.activity.getString(R.string.or_from);
                slotCurrent = SlotHolder.secondsAltImage;
                imageX = 80;
                imageY = 170;
                break;
            case 23:
                hintText = AppContext.activity.getString(R.string.when_you_skip);
                textSize = 25;
                hintY = 70;
                slotCurrent = SlotHolder.skipImage;
                imageX = 80;
                imageY = 170;
                break;
            case 24:
                hintText = AppContext.activity.getString(R.string.thirds_go_from);
                textSize = 30;
                hintY = 120;
                slotCurrent = SlotHolder.thirdsImage;
                imageX = 80;
                imageY = 170;
                break;
            case 25:
                textSize = 30;
                hintY = 120;
                hintText = AppContext.activity.getString(R.string.or_from_space);
                slotCurrent = SlotHolder.thirdsAltImage;
                imageX = 80;
                imageY = 170;
                break;
            case 26:
                textSize = 30;
                hintY = 120;
                hintText = AppContext.lessonEndText;
                slotCurrent = SlotHolder.melodicSummaryImage;
                imageX = 0;
                imageY = 170;
                break;
            case 27:
                // Lesson finished: reset positions and stop
                imageX = 805;
                imageY = 600;

                hintText = "";
                // Records the next lesson number and rewinds to the title step, so a restart does
                // not begin at 27.
                currentLesson = 7;
                currentItem =1;
                isRunning = false;
                isFinished = true;


        }
    }


    // Method for updating Harmonic Intervals
    private void updateHarmonicIntervalLesson(float dt) {
        if (!isRunning)
            return;

        switch (currentItem) {
            case 0:

                isRunning = false;
                isFinished = true;
                break;


            case 1:
                if (AppContext.harmonicIntervalsEnabled) {
                    imageY = 600;
                    textSize = 36;
                    hintY = 150;
                    hintText = AppContext.activity.getString(R.string.harmonic_intervals);
                } else {
                    // The flag is set once per instance, the same as in the melodic title step.
                    if (!l2Failed) {

                        l2Failed = true;
                    }
                    imageY = 700;
                    hintText = "";
                    return;
                }
                break;

            case 2:

                textSize = 25;

                hintY = 85;
                hintText = AppContext.activity.getString(R.string.notes_played_together);

                break;

            case 3:
                textSize = 21;
                hintY = 62;
                hintText = AppContext.activity.getString(R.string.we_call_the_intervals);
                break;
            case 4:
                hintText = AppContext.activity.getString(R.string.play_harmonic);
                textSize = 26;
                hintY = 84;
                break;

            case 5:
                textSize = 27;
                hintY = 75;
                imageY = 600;
                hintText = AppContext.beforeExerciseText;
                break;

            case 6:


                slotCurrent = SlotHolder.harmonicIntervalsImage;
                imageX = 0;
                imageY = 0;
                hintText = "";

                break;


            case 7:
                imageY = 600;
                textSize = 28;
                hintY = 95;
                hintText = AppContext.activity.getString(R.string.play_rockin);
                break;


            case 8:


                hintText = "";
                // Part 1 is reassigned only while harmonicDone is false, so the swap to part 2
                // holds on later frames.
                if (!harmonicDone) {
                    slotCurrent = SlotHolder.rockinScorePart1;
                }
                imageY = 1;
                if (imageX <= 0 && !waitLoop) {
                    speedFactor =0;
                }
                if (imageX > -1250) {
                    imageX -= speedFactor * AppContext.scrollSpeed * dt;

                } else {
                    imageX = 805;

                    // Same two-pass rule as the melodic score. The first end loads part 2, and the
                    // second end goes to the result step.
                    if (!harmonicDone) {
                        harmonicDone = true;
                        slotCurrent = SlotHolder.rockinScorePart2;
                        waitLoop = false;

                    } else {
                        bonusWidth = 320;
                        bonusHeight = 280;
                        bonusPadding = 30;
                        waitLoop = false;
                        clearPendingFlags();
                        // The counts are copied for grading in step 9 and then cleared for the
                        // next exercise.
                        currentItem = 9;
                        hoverOverlayCount = correctCount;
                        overlayCount = failIndex;
                        correctCount = 0;
                        failIndex = 0;
                        SlotHolder.resultSound.play(1.0f);
                        imageX = 249;
                        imageY = -200;
                        adController.showInterstitial();


                    }


                }

                break;




            case 9:

                imageX = 230;

                if (
                        overlayCount > 1000) {
                    slotCurrent = SlotHolder.resultHighImage;
                    imageX = 125;

                } else if (overlayCount >= hoverOverlayCount / 2) {
                    slotCurrent = SlotHolder.resultMidImage;


                } else {
                    slotCurrent = SlotHolder.resultLowImage;
                }
                if (imageY < 90) {
                    imageY += speedFactor * 1.5f * dt;

                } else {
                    imageY = 90;
                }
                hintText = "";
                textSize = 35;
                hintY = 90;
                waitLoop = false;
                // Reset so that a later run of step 8 starts from part 1.
                harmonicDone = false;

                break;


            case 10:
                hintText = AppContext.activity.getString(R.string.congrats_rockin);
                textSize = 22;
                hintY = 80;
                imageY = 600;
                break;

            case 11:


                hintText = AppContext.activity.getString(R.string.measuring_harmonic);
                imageY = 600;
                textSize = 29;
                hintY = 90;
                break;

            case 12:
                hintText = AppContext.activity.getString(R.string.play_harmonic);
                textSize = 26;
                hintY = 90;
                break;




            case 13:
                textSize = 27;
                hintY = 75;
                imageY = 600;
                hintText = AppContext.activity.getString(R.string.say_the_name_of_interval);
                break;

            case 14:


                slotCurrent = SlotHolder.harmonicExamplesImage;
                imageX = 0;
                imageY = 0;
                hintText = "";
                break;

            case 15:



                textSize = 30;
                hintY = 120;
                slotCurrent = SlotHolder.harmonicSummaryImage;
                imageX = 0;
                imageY = 170;
                hintText = AppContext.lessonEndText;
                break;






            case 16:
                // Lesson finished: reset positions and stop
                imageX = 805;
                imageY = 600;

                hintText = "";
                // Records the next lesson number and rewinds to the title step before stopping.
                currentLesson = 8;
                currentItem =1;
                isRunning = false;
                isFinished = true;


        }






    }








}
