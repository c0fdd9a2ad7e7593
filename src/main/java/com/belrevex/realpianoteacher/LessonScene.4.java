package com.belrevex.realpianoteacher;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import java.util.ArrayList;
import java.util.Random;

/**
 * Drives two hand-specific lesson scripts one frame at a time. Each stage number maps to a fixed
 * layout: sprite, sprite target position, message, text size and text gap. Only the scroll stages
 * (5, 20, 29) and the final stage change stage themselves. Every other stage redraws the same
 * layout each frame until stage is changed outside these methods.
 */
public class LessonScene extends Updatable {
    boolean visible;
    boolean waiting;
    ArrayList<Sized> sprites = new ArrayList<>(2);
    PlayerControls host2;
    boolean initialized;
    Random random;
    private String message = "";
    private float textSize = 30.0F;
    int currentProgram;
    private boolean running;
    private boolean finished2;
    private int stage;
    private int targetX;
    private int targetY;
    private boolean promptShown;
    private int flipIndex = 0;
    private Sized currentSprite;

    private int textGap;

    /**
     * Snapshot of correctCount and missCount, taken when a graded exercise ends. Stage 6 grades
     * from these after the live counters are zeroed.
     */
    private int lastStepIndex;
    private int lastSubIndex;

    /**
     * Static pass markers, shared by every instance and by both lesson methods. The right-hand
     * lesson also counts its passes with these leftHand flags.
     */
    public static boolean leftHandPassOne;
    public static boolean leftHandPassTwo;
    public static boolean introSoundC;
    public static boolean introSoundD;
    /**
     * These three are also reused as pass markers. countdownActive marks pass one in stages 20 and
     * 29, scrolling marks pass two and paused2 marks pass three in stage 29.
     */
    public static boolean countdownActive;
    public static boolean scrolling;
    public static boolean paused2;
    private boolean awaitingInput;
    private int scrollSpeed;
    private int correctCount;
    private int missCount;
    private int currentLesson;


    /**
     * Runs one frame of the left-hand lesson and does nothing unless running is set. delta is
     * multiplied into every movement, so positions advance in proportion to frame time.
     */
    private void updateLeftHandLesson(float delta) {
        if(!running) return;
        // Stage 12 has no case, so on that stage nothing is touched and the previous layout stays.
        switch(this.stage) {
            case 0:
                // Stage 0 ends the lesson on the first frame it is seen.
                this.running = false;
                this.finished2 = true;
                break;
            case 1:
                if(!AppContext.leftHandEnabled) {
                    // Latch so the prompt is shown once rather than on every frame while the hand
                    // is disabled. Nothing in this method clears it.
                    if(!this.promptShown) {
                        this.host2.showLeftHandPrompt();
                        this.promptShown = true;
                    }

                    this.targetY = 700;
                    this.message = "";
                } else {
                    this.currentSprite = SlotHolder.slotS0;
                    this.targetX = 0;
                    this.targetY = 159;
                    this.message = AppContext.context.getString(R.string.intro_a_lh);
                    this.textSize = 34.0F;
                    this.textGap = 62;
                }
                break;
            case 2:
                this.currentSprite = SlotHolder.slotS0;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.to_find_a_lh);
                this.textSize = 23.0F;
                this.textGap = 62;
                break;
            case 3:
                this.currentSprite = SlotHolder.slotS0;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.to_find_a_lh_two);
                this.textSize = 23.0F;
                this.textGap = 62;
                break;
            case 4:
                this.targetY = 700;
                this.targetX = 805;
                // Arms stage 5: the sheet starts at x 805 with speed 140.
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.play_slowly);
                this.textSize = 24.0F;
                this.textGap = 62;
                break;
            case 5:
                this.message = "";

                if(!leftHandPassOne) {
                    this.currentSprite = SlotHolder.slotT0;
                }

                this.targetY = 1;
                // Halts the sheet at x 0 unless awaitingInput is set. Nothing in this case
                // restores scrollSpeed, so once halted the pass cannot reach -1250 from here.
                if(this.targetX <= 0 && !this.awaitingInput) {
                    this.scrollSpeed = 0;
                }

                // Scroll the exercise; after two passes show the result
                if(this.targetX > -1250) {
                    // Moves left by scrollSpeed / 1.2 * speedFactor * delta, and the int cast
                    // truncates toward zero. With speed 140, factor 1 and delta 0.016, the step is
                    // about 1.87, so 805 becomes 803. A pass from 805 to -1250 covers 2055 units,
                    // about 17.6 s at 116.7 per second.
                    this.targetX = (int)((float)this.targetX - ((float)this.scrollSpeed / 1.2F) * AppContext.speedFactor * delta);
                } else {
                    // Each wrap ends one pass and restarts the sheet at the right.
                    this.targetX = 805;


                    // The first two wraps only mark passes. The third wrap moves to the result
                    // stage.
                    if (!leftHandPassOne) {
                        leftHandPassOne = true;
                        this.currentSprite = SlotHolder.slotT0;
                        this.awaitingInput = false;
                    } else if (!leftHandPassTwo) {
                        leftHandPassTwo = true;
                        this.currentSprite = SlotHolder.slotT0;
                        this.awaitingInput = false;
                    } else {
                        // The completion callback fires only while introSoundC is false. This
                        // method sets it but never clears it.
                        if (!introSoundC) {
                            this.host2.onLeftHandPracticeComplete();
                            introSoundC = true;
                        }

                        this.stage = 6;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        // The result sprite starts at y -200, and stage 6 moves it to 90.
                        this.targetX = 249;
                        this.targetY = -200;

                        this.awaitingInput = false;
                        this.clearStateFlags();
                        // Snapshot before zeroing. Reversing the order would hand stage 6 zeros.
                        this.lastStepIndex = this.correctCount;
                        this.lastSubIndex = this.missCount;
                        this.correctCount = 0;
                        this.missCount = 0;
                    }
                }
                break;
            case 6:
                this.targetX = 230;
                // More than 6 misses picks the first sprite, drawn further left at x 125.
                // Otherwise, misses of at least half the correct count (integer division) pick the
                // second sprite, and anything else picks the third. Example: 9 correct gives a
                // threshold of 4, so 4 misses picks the second and 3 picks the third. With 0 or 1
                // correct the threshold is 0, so every result up to 6 misses picks the second.
                if(this.lastSubIndex > 6) {
                    this.currentSprite = SlotHolder.lowerSlotG4;
                    this.targetX = 125;
                } else if(this.lastSubIndex >= this.lastStepIndex / 2) {
                    this.currentSprite = SlotHolder.slotF3;
                } else {
                    this.currentSprite = SlotHolder.lowerSlotW2;
                }

                // Moves down by 1.5 * scrollSpeed * delta per frame and clamps at 90. At speed 140
                // and delta 0.016 that is about 3.4 per frame, so covering the 290 from -200 takes
                // roughly 87 frames. With scrollSpeed 0 it stays put.
                if(this.targetY < 90) {
                    this.targetY = (int)((float)this.targetY + 1.5F * (float)this.scrollSpeed * delta);
                } else {
                    this.targetY = 90;
                }

                this.message = "";
                this.textSize = 35.0F;
                this.textGap = 90;
                // Cleared on every frame of the result, so the next scroll stage counts passes
                // from one.
                leftHandPassOne = false;
                leftHandPassTwo = false;
                break;
            case 7:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.congrats_brother_john);
                this.textSize = 20.0F;
                this.textGap = 62;
                break;
            case 8:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.intro_f_major);
                this.textSize = 32.0F;
                this.textGap = 110;
                break;
            case 9:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_c_major_chord);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 10:
                this.currentSprite = SlotHolder.lowerSlotF0;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.chord_symbol_c);
                this.textSize = 34.0F;
                this.textGap = 140;
                break;
            case 11:
                this.currentSprite = SlotHolder.slotU0;
                this.targetX = 0;
                this.targetY = 165;
                this.message = AppContext.context.getString(R.string.chord_symbol_f);
                this.textSize = 34.0F;
                this.textGap = 140;
                break;
            case 13:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.practice_chang);
                this.textSize = 18.0F;
                this.textGap = 40;
                break;
            case 14:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_fifth_finger);
                this.textSize = 22.0F;
                this.textGap = 62;
                break;

            case 15:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_second);
                this.textSize = 25.0F;
                this.textGap = 80;
                break;
            case 16:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.only_the_first);
                this.textSize = 17.0F;
                this.textGap = 40;
                break;
            case 17:
                this.currentSprite = SlotHolder.slotV0;
                this.targetX = 30;
                this.targetY = 1;
                this.message = "";
                break;
            case 18:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.warm_up_using_c);
                this.textSize = 23.0F;
                this.textGap = 100;
                break;
            case 19:
                this.targetY = 700;
                this.targetX = 805;
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.practice_slowly);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 20:
                this.message = "";

                // The sprite is reassigned each frame only during the first pass.
                if (!countdownActive) {
                    this.currentSprite = SlotHolder.slotW0;
                }

                this.targetY = 104;

                if (this.targetX > -1250) {
                    // No speedFactor here, unlike stage 5. At speed 140 the rate is 140 / 1.4 =
                    // 100 per second, so each 2055-unit pass takes about 20.6 s.
                    this.targetX = (int) ((float) this.targetX - ((float) this.scrollSpeed / 1.4F) * delta);
                } else {
                    this.targetX = 805;

                    if (!countdownActive) {
                        countdownActive = true;
                        this.currentSprite = SlotHolder.slotW0;
                    } else {
                        // The second wrap ends the exercise. The counters are zeroed without a
                        // snapshot, and stage 21 only shows text, so this exercise is not graded.
                        countdownActive = false;
                        this.stage = 21;
                        this.correctCount = 0;
                        this.missCount = 0;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.targetX = 249;
                        this.targetY = -200;
                        this.host2.showInterstitial();
                    }
                }
                break;
            case 21:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_marching);
                this.textSize = 21.0F;
                this.textGap = 75;
                break;
            case 22:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_with_rh_lh);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 23:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.real_piano_needed);
                this.textSize = 18.0F;
                this.textGap = 50;
                break;
            case 24:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.real_piano_needed_two);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 25:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.no_detecting_hits);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 26:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.are_you_ready);
                this.textSize = 35.0F;
                this.textGap = 150;
                break;
            case 27:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.lets_get_wild);
                this.textSize = 35.0F;
                this.textGap = 150;
                break;
            case 28:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_marching);
                this.textSize = 21.0F;
                this.textGap = 75;
                break;
            case 29:
                this.message = "";

                if (!countdownActive) {
                    this.currentSprite = SlotHolder.slotX0;
                }

                this.targetY = 1;

                // Four passes over the sheet, each with its own sprite, then the result
                if (this.targetX > -1250) {
                    // 140 / 1.3 is about 107.7 per second, or about 19.1 s per pass. When stages
                    // run in order, x starts at 805 from stage 27 and scrollSpeed is still 140
                    // from stage 19.
                    this.targetX = (int) ((float) this.targetX - ((float) this.scrollSpeed / 1.3F) * delta);
                } else {
                    this.targetX = 805;

                    // Passes one to three each set a static flag and swap the sprite. The fourth
                    // wrap ends the exercise.
                    if (!countdownActive) {
                        countdownActive = true;
                        this.currentSprite = SlotHolder.slotY0;

                    } else if (!scrolling) {
                        scrolling = true;
                        this.currentSprite = SlotHolder.slotZ0;

                    } else if (!paused2) {
                        paused2 = true;
                        this.currentSprite = SlotHolder.lowerSlotA1;

                    } else {
                        // Snapshot before zeroing, same order rule as stage 5.
                        this.clearStateFlags();
                        this.stage = 30;
                        this.lastStepIndex = this.correctCount;
                        this.lastSubIndex = this.missCount;
                        this.correctCount = 0;
                        this.missCount = 0;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.loadAudioFile("when_the_saints.mid");

                        this.playAudio(1);

                        this.targetX = 249;
                        this.targetY = -200;

                        // The pass markers are static and shared, so they are reset here so that
                        // the other lesson and the next run start at pass one.
                        countdownActive = false;
                        scrolling = false;
                        paused2 = false;
                    }
                }
                break;
            case 30:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.incomplete_measure);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 31:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_first_measure);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 32:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.the_missing_count);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 33:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.when_you_repeat);
                this.textSize = 15.0F;
                this.textGap = 40;
                break;
            case 34:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.when_you_play_the);
                this.textSize = 19.0F;

                this.textGap = 50;
                break;
            case 35:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.great_job_keep);
                this.textSize = 22.0F;
                this.textGap = 90;
                break;
            case 36:
                this.targetX = 805;
                this.targetY = 600;


                // The final stage hands over to lesson 16. The host gets the lesson and step 1,
                // stage returns to 1 so a restart begins at the first text, and the scene stops.
                // promptShown is not reset here.
                this.currentLesson = 16;

                this.host2.setLesson(this.currentLesson);

                this.stage = 1;
                this.currentProgram = 16;
                this.host2.setStep(1);

                this.running = false;
                this.finished2 = true;
                this.message = "";

                break;
        }
    }


    /**
     * Runs one frame of the right-hand lesson. It follows the same stage pattern as
     * updateLeftHandLesson with its own sprites, texts and heights, and shares the same static
     * pass flags. Stage 12 has no case. It ends at stage 34 by handing over to lesson 17.
     */
    private void updateRightHandLesson(float delta) {
        if(!running) return;
        switch (stage) {
            case 0:
                this.running = false;
                this.finished2 = true;
                break;
            case 1:
                if(!AppContext.rightHandEnabled) {
                    if(!this.promptShown) {
                        this.host2.showRightHandPrompt();
                        this.promptShown = true;
                    }

                    this.targetY = 700;
                    this.message = "";
                } else {
                    this.currentSprite = SlotHolder.lowerSlotB1;
                    // Same prompt latch as the left-hand stage 1.
                    this.targetX = 0;
                    this.targetY = 159;
                    this.message = AppContext.context.getString(R.string.intro_a_rh);
                    this.textSize = 34.0F;
                    this.textGap = 62;
                }
                break;
            case 2:
                this.currentSprite = SlotHolder.lowerSlotB1;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.to_find_a_rh);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 3:
                this.currentSprite = SlotHolder.lowerSlotB1;
                this.targetX = 0;
                this.targetY = 171;
                this.message = AppContext.context.getString(R.string.shift_all);
                this.textSize = 22.0F;
                this.textGap = 62;
                break;
            case 4:
                this.targetY = 700;
                this.targetX = 805;
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.play_slowly);
                this.textSize = 24.0F;
                this.textGap = 62;
                break;
            case 5:
                this.message = "";

                // Pass markers here are the leftHand flags, shared with the left-hand lesson.
                if(!leftHandPassOne) {
                    this.currentSprite = SlotHolder.lowerSlotC1;
                }

                this.targetY = 50;
                // Same halt rule as the left-hand stage 5: nothing in this case restores
                // scrollSpeed.
                if(this.targetX <= 0 && !this.awaitingInput) {
                    this.scrollSpeed = 0;
                }

                // Scroll the exercise; after two passes show the result
                if(this.targetX > -1250) {
                    // Same rate as the left-hand stage 5: about 116.7 per second at speed 140 and
                    // factor 1.
                    this.targetX = (int)((float)this.targetX - ((float)this.scrollSpeed / 1.2F) * AppContext.speedFactor * delta);
                } else {
                    this.targetX = 805;

                    if (!leftHandPassOne) {
                        leftHandPassOne = true;
                        this.currentSprite = SlotHolder.lowerSlotC1;
                        this.awaitingInput = false;
                    } else if (!leftHandPassTwo) {
                        leftHandPassTwo = true;
                        this.currentSprite = SlotHolder.lowerSlotC1;
                        this.awaitingInput = false;
                    } else {
                        // The completion callback fires only while introSoundD is false. This
                        // method sets it but never clears it.
                        if (!introSoundD) {
                            this.host2.onRightHandPracticeComplete();
                            introSoundD = true;
                        }

                        this.stage = 6;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.targetX = 249;
                        this.targetY = -200;

                        this.awaitingInput = false;
                        this.clearStateFlags();
                        // Snapshot before zeroing, as in the left-hand lesson.
                        this.lastStepIndex = this.correctCount;
                        this.lastSubIndex = this.missCount;
                        this.correctCount = 0;
                        this.missCount = 0;
                    }
                }
                break;
            case 6:
                this.targetX = 230;
                // Same grading as the left-hand stage 6: more than 6 misses, then misses at least
                // half the correct count, then the rest.
                if(this.lastSubIndex > 6) {
                    this.currentSprite = SlotHolder.lowerSlotG4;
                    this.targetX = 125;
                } else if(this.lastSubIndex >= this.lastStepIndex / 2) {
                    this.currentSprite = SlotHolder.slotF3;
                } else {
                    this.currentSprite = SlotHolder.lowerSlotW2;
                }

                if(this.targetY < 90) {
                    this.targetY = (int)((float)this.targetY + 1.5F * (float)this.scrollSpeed * delta);
                } else {
                    this.targetY = 90;
                }

                this.message = "";
                this.textSize = 35.0F;
                this.textGap = 90;
                // Cleared on every result frame so the next scroll stage counts passes from one.
                leftHandPassOne = false;
                leftHandPassTwo = false;
                break;
            case 7:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.congrats_brother_john);
                this.textSize = 20.0F;
                this.textGap = 62;
                break;
            case 8:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.great_job_keep);
                this.textSize = 22.0F;
                this.textGap = 90;
                break;
            case 9:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.c_f_chords_rh);
                this.textSize = 32.0F;
                this.textGap = 110;
                break;
            case 10:
                this.currentSprite = SlotHolder.lowerSlotO0;
                this.targetX = 0;
                this.targetY = 158;
                this.message = AppContext.context.getString(R.string.chord_symbol_c);
                this.textSize = 34.0F;
                this.textGap = 140;
                break;
            case 11:
                this.currentSprite = SlotHolder.lowerSlotD1;
                this.targetX = 0;
                this.targetY = 158;
                this.message = AppContext.context.getString(R.string.chord_symbol_f);
                this.textSize = 34.0F;
                this.textGap = 140;
                break;

            case 13:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.practice_chang);
                this.textSize = 18.0F;
                this.textGap = 40;
                break;
            case 14:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.first_finger_plays_c);
                this.textSize = 24.0F;
                this.textGap = 80;
                break;
            case 15:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.third_finger_moves);
                this.textSize = 17.0F;
                this.textGap = 40;
                break;
            case 16:
                this.targetY = 700;
                this.targetX = 805;
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.practice_slowly);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 17:
                this.currentSprite = SlotHolder.lowerSlotE1;
                this.targetX = 30;
                this.targetY = 1;
                this.message = "";
                break;
            case 18:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.warm_up_using_c);
                this.textSize = 23.0F;
                this.textGap = 100;
                break;
            case 19:
                this.targetY = 700;
                this.targetX = 805;
                this.scrollSpeed = 140;
                this.message = AppContext.context.getString(R.string.practice_slowly);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 20:
                this.message = "";

                if (!countdownActive) {
                    this.currentSprite = SlotHolder.lowerSlotF1;
                }

                this.targetY = 104;

                // 100 per second at speed 140, about 20.6 s per pass, without speedFactor.
                if (this.targetX > -1250) {
                    this.targetX = (int) ((float) this.targetX - ((float) this.scrollSpeed / 1.4F) * delta);
                } else {
                    this.targetX = 805;

                    if (!countdownActive) {
                        countdownActive = true;
                        this.currentSprite = SlotHolder.lowerSlotF1;
                    } else {
                        // The second wrap ends the exercise with no snapshot, so it is not graded.
                        countdownActive = false;
                        this.stage = 21;
                        this.correctCount = 0;
                        this.missCount = 0;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.targetX = 249;
                        this.targetY = -200;
                        this.host2.showInterstitial();
                    }
                }
                break;
            case 21:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_marching);
                this.textSize = 21.0F;
                this.textGap = 75;
                break;
            case 22:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.saints_go_with_lh_rh);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 23:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.real_piano_needed);
                this.textSize = 18.0F;
                this.textGap = 50;
                break;
            case 24:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.real_piano_needed_two);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 25:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.no_detecting_hits);
                this.textSize = 19.0F;
                this.textGap = 50;
                break;
            case 26:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.are_you_ready);
                this.textSize = 35.0F;
                this.textGap = 150;
                break;
            case 27:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.lets_get_wild);
                this.textSize = 35.0F;
                this.textGap = 150;
                break;
            case 28:
                this.targetY = 700;
                // Unlike the left-hand stage 28, this sets x to 805 itself before stage 29
                // scrolls.
                this.targetX = 805;
                this.message = AppContext.context.getString(R.string.saints_go_marching);
                this.textSize = 21.0F;
                this.textGap = 75;
                break;
            case 29:
                this.message = "";

                if (!countdownActive) {
                    this.currentSprite = SlotHolder.lowerSlotG1;
                }

                this.targetY = 1;

                // Four passes over the sheet, each with its own sprite, then the result
                if (this.targetX > -1250) {
                    this.targetX = (int) ((float) this.targetX - ((float) this.scrollSpeed / 1.3F) * delta);
                } else {
                    this.targetX = 805;

                    // Four passes, as in the left-hand stage 29, using the same static flags.
                    if (!countdownActive) {
                        countdownActive = true;
                        this.currentSprite = SlotHolder.lowerSlotH1;

                    } else if (!scrolling) {
                        scrolling = true;
                        this.currentSprite = SlotHolder.lowerSlotI1;

                    } else if (!paused2) {
                        paused2 = true;
                        this.currentSprite = SlotHolder.lowerSlotJ1;

                    } else {
                        this.clearStateFlags();
                        this.stage = 30;
                        this.lastStepIndex = this.correctCount;
                        this.lastSubIndex = this.missCount;
                        this.correctCount = 0;
                        this.missCount = 0;

                        SlotHolder.lowerSlotH5.play(1.0f);

                        this.loadAudioFile("when_the_saints.mid");

                        this.playAudio(1);

                        this.targetX = 249;
                        this.targetY = -200;

                        // Reset because these flags are static and shared with the left-hand
                        // lesson.
                        countdownActive = false;
                        scrolling = false;
                        paused2 = false;
                    }
                }
                break;
            case 30:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.after_you_have);
                this.textSize = 16.0F;
                this.textGap = 40;
                break;
            case 31:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.instead_of_playing);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 32:
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.youll_be_playing);
                this.textSize = 19.0F;
                this.textGap = 62;
                break;
            case 33:
                this.targetX = 805;
                this.targetY = 700;
                this.message = AppContext.context.getString(R.string.congrats_great_job);
                this.textSize = 22.0F;
                this.textGap = 90;
                break;
            case 34:
                this.targetX = 805;
                this.targetY = 600;

                // The final stage hands over to lesson 17, returns stage to 1 and stops the scene.
                this.currentLesson = 17;

                this.host2.setLesson(this.currentLesson);

                this.stage = 1;
                this.currentProgram = 17;
                this.host2.setStep(1);

                this.running = false;
                this.finished2 = true;
                this.message = "";

                break;
        }
    }
}
