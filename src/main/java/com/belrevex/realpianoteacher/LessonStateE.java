package com.belrevex.realpianoteacher;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

/**
 * Lesson driven frame by frame: the value of stage picks the sprite, text, text size and target
 * position. Stages 13, 19, 27 and 31 scroll a chord strip over two passes, and stages 0 and 33
 * stop the updates.
 */
public class LessonStateE extends Updatable {

    PlayerControls host2;
    private Sized currentSprite;
    private String message = "";
    private float textSize = 30.0f;
    private boolean running;
    private boolean finished2;
    private int scrollSpeed;
    private int targetX;
    private int targetY;
    private int textGap;
    private int stage;
    int currentProgram;
    /**
     * Static, so the flag is shared by every instance. It is false during a strip's first pass and
     * true during its second. It is cleared when a session ends.
     */
    public static boolean countdownActive;
    private int correctCount;
    private int missCount;
    private int currentLesson;
    private boolean promptShown;
    boolean enabled;
    boolean initialized;

    /**
     * Stage changes made here take effect on the next call. Nothing in this method moves forward
     * through the text stages.
     */
    private void updateStep(float timeStep) {
        if (!running) return;

        switch (stage) {
            case 0:
                // Stops all further updates until running is set again.
                running = false;
                finished2 = true;
                break;

            case 1:
                // Without AppContext.LH, this stage stays here and shows only the prompt. Nothing
                // here clears promptShown, so the prompt opens at most once for this object.
                if (!AppContext.LH) {
                    if (!promptShown) {
                        host2.showPrompt(); // Show popup only once
                        promptShown = true;
                    }

                    targetY = 700;
                    message = "";
                    return;
                } else {
                    currentSprite = SlotHolder.lowerSlotG0;
                    targetX = 49; targetY = 160;
                    message = AppContext.resources.getString(R.string.the_g_chord_lh);
                    textSize = 34.0f; textGap = 62;
                }
                break;

            case 2:
                currentSprite = SlotHolder.lowerSlotG0;
                targetX = 49; targetY = 160;
                message = AppContext.resources.getString(R.string.the_construction);
                textSize = 18.0f; textGap = 50;
                break;

            case 3:
                currentSprite = SlotHolder.lowerSlotM0;
                targetX = 49; targetY = 160;
                message = AppContext.resources.getString(R.string.for_now);
                textSize = 17.0f; textGap = 50;
                break;

            case 4:
                currentSprite = SlotHolder.lowerSlotZ0;
                targetX = 49; targetY = 160;
                message = AppContext.resources.getString(R.string.it_is_easy);
                textSize = 16.0f; textGap = 40;
                break;

            case 5:
                currentSprite = SlotHolder.lowerSlotZ0;
                targetX = 49; targetY = 160;
                message = AppContext.resources.getString(R.string.because_both);
                textSize = 20.0f; textGap = 50;
                break;

            case 6:
                currentSprite = SlotHolder.lowerSlotZ0;
                targetX = 49; targetY = 157;
                message = AppContext.resources.getString(R.string.practice_changing_from);
                textSize = 20.0f; textGap = 62;
                break;

            case 7:
                currentSprite = SlotHolder.lowerSlotZ0;
                targetX = 49; targetY = 157;
                message = AppContext.resources.getString(R.string.the_common_tone);
                textSize = 20.0f; textGap = 62;
                break;

            case 8:
                // Stages that do not assign currentSprite keep whatever sprite the previous stage
                // left.
                message = AppContext.resources.getString(R.string.chord_symbols);
                textSize = 16.0f; textGap = 40;
                targetY = 700;
                break;

            case 9:
                message = AppContext.resources.getString(R.string.the_symbol_for_C);
                textSize = 22.0f; textGap = 62;
                targetY = 700;
                break;

            case 10:
                message = AppContext.resources.getString(R.string.the_symbol_for_G);
                textSize = 22.0f; textGap = 62;
                targetY = 700;
                break;

            case 11:
                textSize = 40.0f; textGap = 140;
                message = AppContext.resources.getString(R.string.play_and_count);
                targetY = 700;
                break;

            case 12:
                textSize = 30.0f; textGap = 100;
                message = AppContext.resources.getString(R.string.play_say_chord_names);

                // Sets the start position that stage 13 scrolls left from. Without it, the first
                // pass would start wherever the previous stage left targetX.
                targetX = 805; targetY = 700;
                break;

            case 13:
                targetY = 104;
                // Once the second pass begins, this guard stops the sprite swapped in at the wrap
                // from being overwritten.
                if (!countdownActive) {
                    currentSprite = SlotHolder.lowerSlotW0;
                }
                message = "";
                // scroll the chord strip; after the second pass the session ends
                if (targetX > -1250) {
                    // targetX is an int, so the compound assignment truncates toward zero. With
                    // scrollSpeed 300 and timeStep 0.016, the step is about 3.69: 805 becomes 801,
                    // but -100 becomes -103. A scrollSpeed of 0 never reaches -1250.
                    targetX -= scrollSpeed/1.3f * timeStep;
                }
                else {
                    // Each pass covers 805 down to -1250, about 2055 units.
                    targetX = 805;

                    if (!countdownActive ) {
                        countdownActive = true;
                        currentSprite = SlotHolder.lowerSlotX0;

                    } else {
                        countdownActive = false;
                        // This jump leaves the scroll stage immediately, so the counts are reset
                        // and the interstitial is shown once per session, not every frame.
                        stage = 14;
                        correctCount = 0;  missCount = 0; // set to 0 all counts after a session

                        SlotHolder.lowerSlotH5.setLevel(1.0f);
                        // A negative targetY places the strip off the visible area until a later
                        // stage sets new coordinates.
                        targetX = 249; targetY = -200;
                        host2.showInterstitial(); // show the advertisement
                    }
                }
                break;

            case 14:
                message = AppContext.resources.getString(R.string.remember_when);
                textSize = 18.0f; textGap = 50;
                targetY = 700;
                break;

            case 15:
                message = AppContext.resources.getString(R.string.with_curved_line);
                textSize = 19.0f; textGap = 50;
                targetY = 700;
                break;

            case 16:
                message = AppContext.resources.getString(R.string.hold_the_key);
                textSize = 18.0f; textGap = 50;
                targetY = 700;
                break;

            case 17:
                textSize = 40.0f; textGap = 140;
                message = AppContext.resources.getString(R.string.play_and_count);
                targetY = 700;
                break;

            case 18:
                textSize = 34.0f; textGap = 120;
                message = AppContext.resources.getString(R.string.play_say_chord_names);
                targetY = 700; targetX = 805;
                targetY = 700;
                break;

            case 19:
                targetY = 104;
                message = "";
                if (!countdownActive) {
                    currentSprite = SlotHolder.lowerSlotY0;
                }
                if (targetX > -1250) {
                    targetX -= scrollSpeed/1.1f * timeStep;
                }
                else {
                    targetX = 805;

                    if (!countdownActive ) {
                        countdownActive = true;
                        // Unlike stage 13, this strip keeps the same sprite on both passes.
                        currentSprite = SlotHolder.lowerSlotY0;

                    } else {
                        countdownActive = false;
                        // This session ends at stage 21, skipping stage 20.
                        stage = 21;
                        correctCount = 0;  missCount = 0; // set to 0 all counts after a session

                        SlotHolder.lowerSlotH5.setLevel(1.0f);
                        targetX = 249; targetY = -200;
                        host2.showInterstitial(); // show the advertisement
                    }
                }
                break;

            case 20:
                message = AppContext.resources.getString(R.string.congrats_great_job);
                textSize = 22.0f; textGap = 95;
                targetY = 700; targetX = 805;
                break;

            case 21:
                message = AppContext.resources.getString(R.string.great_job_keep);
                textSize = 22.0f; textGap = 90;
                targetY = 700; targetX = 805;
                break;

            case 22:
                currentSprite = SlotHolder.lowerSlotP0;
                targetX = 49; targetY = 155;
                message = AppContext.resources.getString(R.string.the_g_chord_RH);
                textSize = 34.0f; textGap = 62;
                break;

            case 23:
                currentSprite = SlotHolder.slotA0;
                targetX = 49; targetY = 157;
                message = AppContext.resources.getString(R.string.practice_changing_from);
                textSize = 20.0f; textGap = 62;
                break;

            case 24:
                currentSprite = SlotHolder.slotA0;
                targetX = 49; targetY = 157;
                message = AppContext.resources.getString(R.string.the_common_tone_G);
                textSize = 20.0f; textGap = 62;
                break;

            case 25:
                textSize = 40.0f; textGap = 140;
                message = AppContext.resources.getString(R.string.play_and_count);
                targetY = 700;
                break;

            case 26:
                textSize = 30.0f; textGap = 100;
                message = AppContext.resources.getString(R.string.play_say_chord_names);
                targetX = 805; targetY = 700;
                break;

            case 27:
                message = "";  targetY = 104;
                if (!countdownActive) {
                    currentSprite = SlotHolder.slotB0;
                }
                if (targetX > -1250) {
                    targetX -= scrollSpeed/1.3f * timeStep;
                }
                else {
                    targetX = 805;

                    if (!countdownActive ) {
                        countdownActive = true;
                        currentSprite = SlotHolder.slotC0;

                    } else {
                        countdownActive = false;
                        stage = 28;
                        correctCount = 0;  missCount = 0; // set to 0 all counts after a session

                        SlotHolder.lowerSlotH5.setLevel(1f);
                        targetX = 249; targetY = -200;
                        host2.showInterstitial(); // show the advertisement
                    }
                }
                break;

            case 28:
                message = AppContext.resources.getString(R.string.new_song) + ": " +
                        AppContext.resources.getString(R.string.no_detecting_hits);
                textSize = 17.0f; textGap = 40;
                targetY = 700;
                break;

            case 29:
                message = AppContext.resources.getString(R.string.real_piano_needed);
                textSize = 18.0f; textGap = 50;
                targetY = 700;
                break;

            case 30:
                textSize = 30.0f; textGap = 100;
                message = AppContext.resources.getString(R.string.play_say_chord_names);
                targetX = 805; targetY = 700;
                break;

            case 31:
                // This strip scrolls at targetY 1 rather than the 104 used by the other scroll
                // stages.
                targetY = 1;
                message = "";
                if (!countdownActive) {
                    currentSprite = SlotHolder.slotD0;
                }
                if (targetX > -1250) {
                    targetX -= scrollSpeed/1.3f * timeStep;
                }
                else {
                    targetX = 805;

                    if (!countdownActive ) {
                        countdownActive = true;
                        currentSprite = SlotHolder.slotD0;

                    } else {
                        countdownActive = false;
                        stage = 32;
                        correctCount = 0;  missCount = 0; // set to 0 all counts after a session

                        SlotHolder.lowerSlotH5.setLevel(1f);
                        targetX = 249; targetY = -200;
                        host2.showInterstitial(); // show the advertisement
                    }
                }
                break;

            case 32:
                message = AppContext.resources.getString(R.string.great_job_keep);
                textSize = 23.0f; textGap = 95;
                targetX = 805; targetY = 700;
                break;

            // Final stage: moves on to lesson 14, starting from its stage 1, and then stops this
            // object. selectLesson runs before selectStage, so the stage applies to the lesson
            // just selected.
            case 33:
                targetX = 805; targetY = 600;
                currentLesson = 14;
                host2.selectLesson(14);
                stage = 1;
                currentProgram = 14;
                host2.selectStage(1);
                running = false;
                finished2 = true;
                message = "";
                break;
        }
    }
}
