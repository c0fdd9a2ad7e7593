package com.belrevex.realpianoteacher;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import java.util.ArrayList;
import java.util.Random;

// Step-by-step handlers that set the on-screen text, timing and sprites for the
// left and right hand lesson stages.
public class LessonScene extends Updatable {
    /**
     * Scores of the last finished scroll run: lastStepIndex holds its correctCount and
     * lastSubIndex its missCount. They are copied here before both counters are zeroed, and case 6
     * reads them.
     */
    private int lastSubIndex, lastStepIndex;
    /**
     * These flags are static, so every instance shares them and they outlive a scene. They count
     * scroll passes and guard one-shot host callbacks, so each must be cleared before its scroll
     * stage runs again.
     */
    public static boolean introSoundA = false, leftHandPassTwo = false, introSoundE = false, introSoundF = false,
              scrolling = false, paused2 = false, rightHandPassTwo = false,
              leftHandPassOne = false, countdownActive = false;
    boolean paused, finishCheckDone, cancelRequested, initialized, hasNotes;
    private boolean promptShown, running, finished2, awaitingInput;
    private int stage, scrollSpeed, targetX, targetY, correctCount, missCount, currentLesson, textGap;
    ArrayList<Sized> sprites = new ArrayList<>(2);
    private int playbackState = 0;

    private String message = "";
    private float textSize = 30;
    private Sized currentSprite;
    PlayerControls host2;
    int currentProgram;
    Random random;


    /**
     * Advances the left-hand lesson by one frame. Each stage sets the sprite, target position,
     * text, size and gap, and only the scroll stages move stage forward by themselves. Does
     * nothing unless running.
     */
    private void updateLeftHand(float deltaTime) {
        if (!running) return;
        switch (stage) {
            // Stage 0 is a stop state: it ends the run and marks the scene finished.
            case 0: {
                running = false;
                finished2 = true;
                break;
            }
            case 1: {//in circle intro
                // Holds the intro until the left hand is ready. The prompt is requested only once
                // per wait, and the early return skips the intro content.
                if (!AppContext.leftHandReady) {
                    if (!promptShown) {
                        host2.showLeftHandPrompt();
                        promptShown = true;
                    }

                    targetY = 700;
                    message = "";
                    return;
                }
                currentSprite = SlotHolder.lowerSlotD0;
                targetX = 49;
                targetY = 171;
                message = AppContext.context.getString(R.string.intro_b_lh);
                textSize = 34;
                textGap = 62;

                break;
            }
            case 2: {
                currentSprite = SlotHolder.lowerSlotD0;

                targetX = 49;
                targetY = 171;
                message = AppContext.context.getString(R.string.to_find_b);
                textSize = 23;textGap = 62;
                break;
            }
            case 3: {
                currentSprite = SlotHolder.lowerSlotD0;
                targetX = 49;
                targetY = 171;
                message = AppContext.context.getString(R.string.to_find_b_two);
                textSize = 23;textGap = 62;
                break;
            }
            case 4: {
                targetY = 700;
                message = AppContext.context.getString(R.string.play_slowly);
                textSize = 24;
                textGap = 62;
                break;
            }
            // Three passes: leftHandPassOne and leftHandPassTwo mark the first two wraps, and the
            // third wrap ends the practice.
            case 5: {// scroll, played three times
                message = "";
                if (!leftHandPassOne) currentSprite = SlotHolder.lowerSlotE0;

                targetY = 1;
                // Scrolling halts once the sprite reaches x <= 0, unless awaitingInput is set.
                if (targetX <= 0 && !awaitingInput) scrollSpeed = 0;
                if (targetX > -1250) {
                    // Moves left at scrollSpeed / 1.2 * speedFactor px/s. With scrollSpeed 140 and
                    // speedFactor 1 that is about 117 px/s. At 60 fps each frame is about 1.9 px,
                    // so 805 becomes 803 after truncation.
                    targetX = (int) (targetX - (float) scrollSpeed / 1.2f * AppContext.speedFactor * deltaTime);
                } else {targetX=805;
                    if (!leftHandPassOne) {
                        leftHandPassOne = true;
                        currentSprite = SlotHolder.lowerSlotE0;
                        awaitingInput = false;
                    } else if (!leftHandPassTwo) {
                        leftHandPassTwo = true;
                        currentSprite = SlotHolder.lowerSlotE0;
                        awaitingInput = false;
                    }
                    else {
                        // introSoundA makes this callback fire only once while the static flag
                        // stays set.
                        if(!introSoundA){host2.onLeftHandPracticeFinished();
                        introSoundA = true;}

                        stage = 6;
                        SlotHolder.lowerSlotH5.setVolume(1f);
                        // Start point for the judgement sprite, which case 6 slides down from y =
                        // -200.
                        targetX = 249;targetY=-200;
                        awaitingInput = false;
                        clearStateFlags();
                        // Copies the counters before zeroing them; in the other order the
                        // judgement would always see 0 and 0.
                        lastStepIndex = correctCount;
                        lastSubIndex = missCount;
                        correctCount = 0;
                        missCount = 0;
                    }

                }
                break;
            }
            // Picks a result sprite from the saved score. More than 6 misses gives G4 at x 125.
            // Otherwise, misses >= correct / 2 (integer division) gives F3, else W2. With 10
            // correct, 5 misses gives F3 and 4 gives W2. With 0 and 0, the check 0 >= 0 gives F3.
            case 6: {//fail judge
                targetX = 230;
                if (lastSubIndex > 6)
                 {
                    currentSprite = SlotHolder.lowerSlotG4;
                    targetX = 125;
                } else if (lastSubIndex >= lastStepIndex / 2)
                     currentSprite = SlotHolder.slotF3;
                else currentSprite = SlotHolder.lowerSlotW2;

                // Slides down at scrollSpeed * 1.5 px/s and clamps at 90. With scrollSpeed 140
                // that is 210 px/s, so the 290 px from -200 take about 1.4 s.
                if (targetY < 90) targetY = (int) (targetY + (float) scrollSpeed * 1.5f * deltaTime);
                else targetY = 90;
                message = "";
                textSize = 35;
                textGap = 90;
                // Clears the pass flags so that a return to stage 5 plays all three passes again.
                leftHandPassOne = false;
                leftHandPassTwo = false;

                break;
            }
            case 7: {//end pass
                targetY = 700;
                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;textGap = 62;
                break;
            }
            case 8: {
                targetY = 700;
                message = AppContext.context.getString(R.string.two_important_chords);
                textSize = 34;
                textGap = 110;
                break;
            }
            case 9: {
                targetY = 700;
                message = AppContext.context.getString(R.string.two_frequently_used);
                textSize = 23;
                textGap = 62;
                break;
            }
            case 10: {
                currentSprite = SlotHolder.lowerSlotF0;

                targetX = 0;
                targetY = 171;
                message = AppContext.context.getString(R.string.chord_symbol_c);
                textSize = 34;
                textGap = 140;

                break;
            }
            case 11: {
                currentSprite = SlotHolder.lowerSlotG0;

                targetX = 0;
                targetY = 165;
                message = AppContext.context.getString(R.string.chord_symbol_g);
                textSize = 34;
                textGap = 140;

                break;
            }
            case 12: {
                targetY = 700;
                message = AppContext.context.getString(R.string.chord_symbols);
                textSize = 17;
                textGap = 40;
                break;
            }
            case 13: {//change
                targetY = 700;
                message = AppContext.context.getString(R.string.practice_changing);
                textSize = 18;textGap = 40;
                break;
            }
            case 14: {//melody tip 1
                targetY = 700;
                message = AppContext.context.getString(R.string.the_first_finger_plays);
                textSize = 25;textGap = 80;
                break;
            }
            case 15: {//melody tip 2
                targetY = 700;
                message = AppContext.context.getString(R.string.the_second_finger);
                textSize = 25;textGap = 80;
                break;
            }
            case 16: {//melody tip 3
                targetY = 700;
                message = AppContext.context.getString(R.string.only_the_fifth);
                textSize = 18;textGap = 40;
                break;
            }
            case 17: {//trans
                currentSprite = SlotHolder.lowerSlotH0;
                targetX = 30;
                targetY = 1;
                message = "";

                break;
            }
            case 18: {//name warn
                targetY = 700;
                message = AppContext.context.getString(R.string.merrily_we_roll_along);
                textSize = 25;textGap = 75;
                break;
            }
            case 19: {//real piano tip 1
                targetY = 700;
                message = AppContext.context.getString(R.string.real_piano_needed);
                textSize = 18;textGap = 50;
                break;
            }
            case 20: {//real piano tip 2
                targetY = 700;
                message = AppContext.context.getString(R.string.real_piano_needed_two);
                textSize = 19;textGap = 50;
                break;
            }
            case 21: {//no detect
                targetY = 700;
                message = AppContext.context.getString(R.string.no_detecting_hits);
                textSize = 19;textGap = 50;
                break;
            }
            case 22: {//play hand separate warn
                targetY = 700;
                message = AppContext.context.getString(R.string.play_rh_lh_separately);
                textSize = 19;textGap = 70;
                break;
            }
            case 23: {//mf warn
                targetY = 700;
                message = AppContext.context.getString(R.string.practice_RH_mf);
                textSize = 22;textGap = 80;
                break;
            }
            case 24: {//scroll
                // Sets the start position and speed for the scroll in stage 25.
                targetX = 805;scrollSpeed = 140;
                targetY = 700;
                message = AppContext.context.getString(R.string.the_melody_should);
                textSize = 17;textGap = 40;
                break;
            }
            // Two passes: the first wrap sets countdownActive and swaps the sprite, and the second
            // goes on to stage 26.
            case 25: {// scroll, played twice
                message = "";
                if(!countdownActive)currentSprite = SlotHolder.lowerSlotI0;
                targetY = 1;

                if (targetX > -1250) {
                    // Unlike stage 5, this ignores speedFactor and never stops at x <= 0. At 140
                    // the speed is 140 / 1.1, about 127 px/s, so a 2055 px pass takes about 16 s.
                    targetX = (int) (targetX - (float) scrollSpeed / 1.1f * deltaTime);
                } else {targetX=805;
                    if(!countdownActive){countdownActive = true;
                        currentSprite = SlotHolder.lowerSlotJ0;}
                    else
                    {countdownActive = false;
                    stage = 26;
                    correctCount = 0;
                    missCount = 0;
                    SlotHolder.lowerSlotH5.setVolume(1f);
                    // countdownActive is cleared first so that stage 28 starts on its first-pass
                    // sprite.
                    loadAudioFile("merrily_we_roll_pno.mid");playAudio(1);
                    targetX = 249;targetY=-200;host2.showInterstitial();}
                }
                break;
            }
            case 26: {
                targetY = 700;
                message = AppContext.context.getString(R.string.largo);
                textSize = 23;textGap = 75;
                break;
            }
            // Sets the start position and speed for the scroll in stage 28.
            case 27: {//scroll 3
                targetX = 805;scrollSpeed = 140;
                targetY = 700;
                message = AppContext.context.getString(R.string.this_melody_is);
                textSize = 19;textGap = 70;
                break;
            }
            // Same two-pass scroll as stage 25, but it plays no audio when it ends.
            case 28: {
                message = "";
                if(!countdownActive)currentSprite = SlotHolder.lowerSlotK0;
                targetY = 1;

                if (targetX > -1250) {
                    targetX = (int) (targetX - (float) scrollSpeed / 1.1f * deltaTime);
                } else {targetX=805;
                    if(!countdownActive){countdownActive = true;
                        currentSprite = SlotHolder.lowerSlotL0;}
                        else
                        {countdownActive = false;
                        stage = 29;
                        correctCount = 0;
                        missCount = 0;
                        SlotHolder.lowerSlotH5.setVolume(1f);
                        targetX = 249;targetY=-200;host2.showInterstitial();}

                }
                break;
            }
            case 29: {//show sheet
                targetY = 700;
                message = AppContext.context.getString(R.string.in_popular_sheet);
                textSize = 24;textGap = 100;
                break;
            }
            case 30: {//show sheet
                targetY = 700;
                message = AppContext.context.getString(R.string.in_popular_sheet_two);
                textSize = 22;textGap = 68;
                break;
            }
            case 31: {//show sheet 2
                targetX = 805;targetY = 700;
                message = AppContext.context.getString(R.string.the_symbol);
                textSize = 19;textGap = 58;
                break;
            }
            case 32: {//end pass
                // hasNotes makes onLessonFinished fire once; it is cleared right after.
                if(hasNotes){host2.onLessonFinished();hasNotes=false;}
                targetY = 700;
                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;textGap = 62;
                break;
            }
            // Unlocks lesson 12 and leaves stage at 1, so a restart of this scene opens on the
            // intro rather than here.
            case 33: {//next lesson
                targetX = 805;targetY = 600;
                currentLesson = 12;
                host2.unlockLesson(12);
                stage = 1;
                currentProgram = 12;host2.setLessonStep(1);
                running = false;
                finished2 = true;
                message = "";
                break;
            }
        }

    }

    /**
     * Right-hand version of updateLeftHand, with its own sprites, stage texts and pass flags.
     */
    private void updateRightHand(float deltaTime) {
        if (!running) return;
        switch (stage) {
            case 0: {
                running = false;
                finished2 = true;
                break;
            }
            case 1: {//in circle intro
                if (!AppContext.rightHandReady) {
                    if (!promptShown) {
                        host2.showRightHandPrompt();
                        promptShown = true;
                    }

                    targetY = 700;
                    message = "";
                    return;
                }
                currentSprite = SlotHolder.lowerSlotM0;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.intro_b_rh);
                textSize = 34;
                textGap = 62;
                break;
            }
            case 2: {
                currentSprite = SlotHolder.lowerSlotM0;

                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.to_find_b_rh);
                textSize = 23;textGap = 62;
                break;
            }
            case 3: {
                currentSprite = SlotHolder.lowerSlotM0;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.to_find_b_two_rh);
                textSize = 23;textGap = 62;
                break;
            }
            case 4: {
                targetY = 700;
                message = AppContext.context.getString(R.string.play_slowly);
                textSize = 24;
                textGap = 62;
                break;
            }
            // Three passes: rightHandPassTwo marks the first wrap and introSoundE the second. The
            // third wrap ends the practice.
            case 5: {// scroll, played three times
                message = "";
                if (!rightHandPassTwo) currentSprite = SlotHolder.lowerSlotN0;

                targetY = 1;
                // Halts at x <= 0 unless awaitingInput is set, the same as in the left-hand
                // scroll.
                if (targetX <= 0 && !awaitingInput) scrollSpeed = 0;
                if (targetX > -1250) {
                    targetX = (int) (targetX - (float) scrollSpeed / 1.2f * AppContext.speedFactor * deltaTime);
                } else {targetX=805;
                    if (!rightHandPassTwo) {
                        currentSprite = SlotHolder.lowerSlotN0;
                        awaitingInput = false;
                        rightHandPassTwo = true;
                    } else if (!introSoundE) {
                        currentSprite = SlotHolder.lowerSlotN0;
                        awaitingInput = false;
                        introSoundE = true;
                    }
                        else {
                        // introSoundF makes this callback fire only once while the flag stays set.
                        if(!introSoundF){host2.onRightHandPracticeFinished();
                        introSoundF = true;}
                        stage = 6;
                        SlotHolder.lowerSlotH5.setVolume(1f);
                        targetX = 249;targetY=-200;
                        awaitingInput = false;
                        clearStateFlags();
                        // The score is saved before zeroing, as in the left-hand stage 5.
                        lastStepIndex = correctCount;
                        lastSubIndex = missCount;
                        correctCount = 0;
                        missCount = 0;
                    }

                }
                break;
            }
            // Same thresholds as the left-hand judgement: more than 6 misses, then misses >=
            // correct / 2.
            case 6: {//fail judge
                targetX = 230;
                if (lastSubIndex > 6) {
                    currentSprite = SlotHolder.lowerSlotG4;
                    targetX = 125;
                } else if (lastSubIndex >= lastStepIndex / 2)
                    currentSprite = SlotHolder.slotF3;
                 else currentSprite = SlotHolder.lowerSlotW2;

                if (targetY < 90) targetY = (int) (targetY + (float) scrollSpeed * 1.5f * deltaTime);
                else targetY = 90;
                message = "";
                textSize = 35;
                textGap = 90;
                // Clears the right-hand pass flags so that stage 5 can run three passes again.
                rightHandPassTwo = false;
                introSoundE = false;

                break;
            }
            case 7: {//end pass
                targetY = 700;
                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;textGap = 62;
                break;
            }
            case 8: {
                targetY = 700;
                message = AppContext.context.getString(R.string.c_g_chords_rh);
                textSize = 34;
                textGap = 110;
                break;
            }
            case 9: {
                targetY = 700;
                message = AppContext.context.getString(R.string.it_is_very_important);
                textSize = 21;
                textGap = 60;
                break;
            }
            case 10: {
                targetY = 700;
                message = AppContext.context.getString(R.string.with_the_right);
                textSize = 22;
                textGap = 60;
                break;
            }
            case 11: {
                targetY = 700;
                message = AppContext.context.getString(R.string.chords_are_used);
                textSize = 18;
                textGap = 40;
                break;
            }
            case 12: {
                currentSprite = SlotHolder.lowerSlotO0;

                targetX = 0;
                targetY = 162;
                message = AppContext.context.getString(R.string.chord_symbol_c);
                textSize = 34;
                textGap = 140;

                break;
            }
            case 13: {
                currentSprite = SlotHolder.lowerSlotP0;

                targetX = 0;
                targetY = 157;
                message = AppContext.context.getString(R.string.chord_symbol_g);
                textSize = 34;
                textGap = 140;

                break;
            }
            case 14: {
                targetY = 700;
                message = AppContext.context.getString(R.string.practice_changing);
                textSize = 18;textGap = 40;
                break;
            }
            case 15: {
                targetY = 700;
                message = AppContext.context.getString(R.string.the_fifth_finger_rh)+" "+ AppContext.context.getString(R.string.the_fourth_finger_rh);
                textSize = 16;textGap = 40;
                break;
            }
            case 16: {
                targetY = 700;
                message = AppContext.context.getString(R.string.only_the_first_finger);
                textSize = 18;textGap = 40;
                break;
            }
            case 17: {//trans
                currentSprite = SlotHolder.lowerSlotR0;
                targetX = 30;
                targetY = 1;
                message = "";

                break;
            }
            case 18: {//name warn
                targetY = 700;
                message = AppContext.context.getString(R.string.mary_ann);
                textSize = 26;textGap = 120;
                break;
            }
            case 19: {
                // Sets the start position and speed for the four-pass scroll in stage 20.
                targetX = 805;scrollSpeed = 140;targetY = 700;

                message = AppContext.context.getString(R.string.no_detecting_hits);
                textSize = 19;textGap = 50;
                break;
            }
            // Four passes. countdownActive, scrolling and paused2 act as pass counters, and each
            // is set by one wrap. The fourth wrap ends the practice, and all three are cleared
            // again so that a rerun starts at pass one.
            case 20: {// scroll, played four times
                message = "";
                if(!countdownActive)currentSprite = SlotHolder.lowerSlotS0;
                targetY = 1;

                if (targetX > -1250) {
                    targetX = (int) (targetX - (float) scrollSpeed / 1.1f * deltaTime);
                } else {targetX=805;
                    if(!countdownActive){countdownActive = true;
                        currentSprite = SlotHolder.lowerSlotT0;}
                        else
                            if(!scrolling){scrolling=true;currentSprite = SlotHolder.lowerSlotU0;}
                            else {if(!paused2){paused2=true;currentSprite = SlotHolder.lowerSlotV0;}
                            else{clearStateFlags();
                        stage = 21;
                        // The score from all four passes is kept for reading after the counters
                        // are zeroed.
                        lastStepIndex = correctCount;
                        lastSubIndex = missCount;
                        correctCount = 0;
                        missCount = 0;
                        SlotHolder.lowerSlotH5.setVolume(1f);
                        loadAudioFile("maryan.midi");playAudio(1);
                        targetX = 249;targetY=-200;
                        countdownActive = false;scrolling=false;paused2=false;}
                    }
                }
                break;
            }
            case 21: {
                targetX = 805;targetY = 700;

                message = AppContext.context.getString(R.string.congrats_great_job);
                textSize = 22;textGap = 90;
                break;
            }
            // Unlocks lesson 13 and leaves stage at 1, in the same way as the left-hand stage 33.
            case 22://next lesson
                targetX = 805;targetY = 600;
                currentLesson = 13;
                host2.unlockLesson(13);
                stage = 1;
                currentProgram = 13;host2.setLessonStep(1);
                running = false;
                finished2 = true;
                message = "";
                break;
        }

    }

}
