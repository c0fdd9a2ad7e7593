package com.belrevex.realpianoteacher;

import android.media.MediaPlayer;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.io.File;

/**
 * Drives three scripted lessons as per-frame state machines keyed on stageIndex. Each update
 * method sets the message, its text size and display time, the sound slot and the timers for the
 * current stage. The last stage of each lesson selects the next lesson type (7, 8 or 9) and stops
 * the sequence.
 */
public class LessonScreen2 extends Updatable implements
        MediaPlayer.OnCompletionListener {

    /**
     * Static, so these flags outlive any single screen instance. Once a *Done or *MidiDone flag
     * that guards a controller call is set, that call never runs again while the class stays
     * loaded. mfDone, rockinDone, goodKingDone and chordTrackShown instead mark the second pass of
     * a two-pass play stage and are cleared again at the matching results stage.
     */
    public static boolean auClaireDone;

    public static boolean hatSetupDone;

    public static boolean rockinMidiDone;

    public static boolean mfDone;

    public static boolean rockinDone;

    public static boolean goodKingDone;
    public static boolean chordTrackShown;
    public static boolean goodKingMidiDone;
    public static boolean fifthMidiDone;

    boolean lessonLoaded;
    boolean waiting;
    boolean touched;
    File file;

    PlayerControls lessonController;

    boolean isResultShown;
    boolean resultPending;
    boolean promptVisible;

    private String message = "";
    private float textSize = 30.0f;
    private int displayDuration, stageIndex, countdown, timer, lastValue, correctCount, lastCorrectCount;
    private int lastAttemptCount,correctCount2;
    private int selectedNote;
    int currentLesson;
    /**
     * Zeroed when a play stage's timer reaches zero without autoAdvance. That freezes both the
     * timer decrement and the countdown growth of the results stage that follows.
     */
    private int counterLimit;

    private Sized currentSound;
    private Sized previousSound;

    private boolean hasPreparedPlayer;
    private boolean autoAdvance;
    private boolean active;
    private boolean finished;
    private boolean auClaireReady;
    private boolean harmonicReady;
    private boolean fourthsReady;

    /**
     * Advances the first lesson by one frame. Stage 12 is the timed play stage, stages 13 and 14
     * show the result, and stage 27 hands over to lesson type 7.
     */
    private void updateAuClaireStep(float delta) {
        if (!active) {
            return;
        }
        String name;
        switch (stageIndex) {
            // A stageIndex of 0 ends the lesson at once, without any message.
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                // Holds at stage 1 until doneFlagV0 is set. hasPreparedPlayer makes startPlayback
                // run only on the first waiting frame, not on every frame.
                if (!AppContext.doneFlagV0) {
                    if (!hasPreparedPlayer) {
                        lessonController.startPlayback();
                        hasPreparedPlayer = true;
                    }
                    countdown = 700;
                    message = "";
                    return;

                } else {
                    countdown = 600;
                    message = AppContext.rightScore.getString(R.string.melodic_intervals);
                    textSize = 35.0f;
                    displayDuration = 150;
                    break;
                }
            case 2:
                message = AppContext.rightScore.getString(R.string.distances_between);
                textSize = 22.0f;
                displayDuration = 71;
                break;
            case 3:
                message = AppContext.rightScore.getString(R.string.these_intervals);
                textSize = 23.0f;
                displayDuration = 62;
                break;
            case 4:
                message = AppContext.rightScore.getString(R.string.notes_played);
                textSize = 25.0f;
                displayDuration = 80;
                break;
            case 5:
                message = AppContext.rightScore.getString(R.string.we_call_the_intervals);
                textSize = 19.0f;
                displayDuration = 50;
                break;
            case 6:
                message = AppContext.rightScore.getString(R.string.play_these);
                textSize = 26.0f;
                displayDuration = 120;
                break;
            case 7:
                message = AppContext.rightScore.getString(R.string.listen_to);
                textSize = 25.0f;
                displayDuration = 120;
                countdown = 600;
                break;
            case 8:
                message = "";
                currentSound = SlotHolder.lowerSlotI4;
                countdown = 0;
                timer = 0;
                break;
            case 9:
                message = AppContext.rightScore.getString(R.string.dynamic_signs);
                textSize = 20.0f;
                displayDuration = 60;
                countdown = 600;
                break;
            case 10:

                message = AppContext.rightScore.getString(R.string.the_ff_contains);
                textSize = 18.0f;
                displayDuration = 60;
                countdown = 600;
                break;
            case 11:
                message = AppContext.rightScore.getString(R.string.au_claire);
                textSize = 30.0f;
                displayDuration = 120;
                countdown = 600;
                break;
            case 12:
                message = "";
                currentSound = SlotHolder.lowerSlotJ4;
                countdown = 1;
                // Without autoAdvance the timer stops at zero or below, because counterLimit
                // becomes 0 and the decrement below is then 0. Only autoAdvance lets it carry on
                // toward -1250.
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                // move left until past -1250, then show the result
                if (timer > -1250) {
                    // The float product is narrowed back to int by the compound assignment, which
                    // truncates toward zero. Above zero any positive step moves the timer by at
                    // least 1 (100 - 0.4 = 99.6, stored as 99). Below zero a step under 1 leaves
                    // it unchanged (-10 - 0.4 = -10.4, stored as -10), so reaching -1250 needs a
                    // per-frame step of at least 1.
                    timer -= (counterLimit * AppContext.pressedKeyN0 * delta);
                    break;
                } else {
                    timer = 805;
                    // The intro is guarded by a static flag, so it plays only the first time this
                    // point is reached.
                    if (!auClaireDone) {
                        lessonController.playAuClaireIntro();
                        auClaireDone = true;
                    }
                    autoAdvance = false;
                    clearPhaseFlags();
                    stageIndex = 13;
                    // The counters must be copied before they are zeroed, because the results
                    // stage reads only the copies.
                    lastAttemptCount = correctCount;
                    lastCorrectCount  = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;
                    // Full volume is restored before the MIDI asset is opened and played.
                    SlotHolder.AudioPlayer.setVolume(1.0f);
                    name = "auclair_pno.mid";
                    openAsset(name);
                    playSound(1);
                    // These values seed the results stage: countdown then grows from -200 toward
                    // 90.
                    timer = 249;
                    countdown = -200;
                    lessonController.showInterstitial();
                    break;
                }
            case 13:
                // Picks the result sound from the copied counters. Above 5 correct gives the top
                // tier and a shorter timer of 125. lastAttemptCount / 2 is integer division: 7
                // attempts gives 3, so 3 or more correct picks slotF3, and with 0 attempts any
                // count does.
                timer = 230;
                if (lastCorrectCount > 5) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                // The (int) cast truncates toward zero. From -200 a step of 0.5 gives -199.5,
                // stored as -199, but once countdown is positive a step under 1 leaves it
                // unchanged. The test runs before the addition, so 85 + 10 gives 95 for one frame
                // before the else branch clamps it to 90.
                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;

                break;
            case 14:
                message = AppContext.rightScore.getString(R.string.congrats_au_claire);
                textSize = 22.0f;
                displayDuration = 80;
                countdown = 600;
                break;
            case 15:
                message = AppContext.rightScore.getString(R.string.tisket_tasket);
                textSize = 30.0f;
                displayDuration = 120;
                countdown = 600;
                break;
            case 16:

                message = AppContext.rightScore.getString(R.string.mf);
                textSize = 30.0f;
                displayDuration = 90;
                countdown = 600;
                // Clearing mfDone here makes stage 17 start at its first pass.
                mfDone = false;
                break;
            case 17:
                message = "";
                // mfDone picks the pass. The first pass plays lowerSlotK4 and the second plays
                // lowerSlotL4.
                if (!mfDone) {
                    currentSound = SlotHolder.lowerSlotK4;
                }
                countdown = 1;
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                if (timer > -1250) {
                    timer -= (counterLimit * AppContext.pressedKeyN0 * delta);
                    break;
                } else {
                    timer = 805;
                    // End of the first pass. timer is reset to 805 and the stage stays at 17, so
                    // the same stage runs again with the second sound.
                    if (!mfDone) {
                        mfDone = true;
                        currentSound = SlotHolder.lowerSlotL4;
                        autoAdvance = false;
                        break;
                    } else {
                        // End of the second pass. This leaves for the results stage using the same
                        // hand-over order as stage 12.
                        if (!hatSetupDone) {
                            lessonController.playHatSetup();
                            hatSetupDone = true;
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 18;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0f);
                        timer = 249;
                        countdown = -200;
                        lessonController.showInterstitial();
                        break;
                    }
                }
            case 18:
                timer = 230;
                if (lastCorrectCount > 5) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;
                // Reset so that returning to stage 17 repeats both passes.
                mfDone = false;
                break;
            case 19:
                message = AppContext.rightScore.getString(R.string.measuring_melodic);
                textSize = 30.0f;
                displayDuration = 80;
                countdown = 600;
                break;
            case 20:
                message = AppContext.rightScore.getString(R.string.the_distance);
                textSize = 18.0f;
                displayDuration = 55;
                currentSound = SlotHolder.lowerSlotM4;
                timer = 80;
                countdown = 170;
                break;
            case 21:
                message = AppContext.rightScore.getString(R.string.seconds_go_from);
                textSize = 30.0f;
                displayDuration = 100;
                currentSound = SlotHolder.lowerSlotN4;
                timer = 80;
                countdown = 170;
                break;
            case 22:
                message = AppContext.rightScore.getString(R.string.or_from);
                textSize = 35.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotO4;
                timer = 80;
                countdown = 170;
                break;
            case 23:
                message = AppContext.rightScore.getString(R.string.when_you_skip_a);
                textSize = 25.0f;
                displayDuration = 70;
                currentSound = SlotHolder.lowerSlotP4;
                timer = 80;
                countdown = 170;
                break;
            case 24:
                message = AppContext.rightScore.getString(R.string.thirds_go_from);
                textSize = 30.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotQ4;
                timer = 80;
                countdown = 170;
                break;
            case 25:
                message = AppContext.rightScore.getString(R.string.or_from_space);
                textSize = 30.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotR4;
                timer = 80;
                countdown = 170;
                break;
            case 26:
                message = AppContext.textX;
                textSize = 30.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotS4;
                timer = 0;
                countdown = 170;
                break;
            // Final stage. It selects lesson type 7 and rewinds stageIndex to 1 for the next run,
            // then deactivates.
            case 27:
                timer = 805;
                countdown = 600;
                lastValue = 7;
                lessonController.setLessonType(7);
                stageIndex = 1;
                currentLesson = 7;
                lessonController.setMode(1);
                active = false;
                finished = true;
                message = "";
                break;
            default:
                break;
        }
    }

    /**
     * Advances the harmonic-interval lesson by one frame. Stage 8 is a two-pass play stage keyed
     * on rockinDone, stage 9 shows the result, and stage 16 hands over to lesson type 8.
     */
    private void updateHarmonicStep(float delta) {
        if (!active) {
            return;
        }
        switch (stageIndex) {
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                // Same gate as the first lesson's stage 1, keyed on doneFlagW0 and calling
                // startHarmonic once.
                if (!AppContext.doneFlagW0) {
                    if (!hasPreparedPlayer) {
                        lessonController.startHarmonic();
                        hasPreparedPlayer = true;
                    }
                    countdown = 700;
                    message = "";
                    return;

                } else {
                    countdown = 600;
                    message = AppContext.rightScore.getString(R.string.harmonic_intervals);
                    textSize = 36.0f;
                    displayDuration = 150;
                    break;
                }
            case 2:
                message = AppContext.rightScore.getString(R.string.notes_played_together);
                textSize = 25.0f;
                displayDuration = 85;
                break;
            case 3:
                message = AppContext.rightScore.getString(R.string.we_call_the_intervals);
                textSize = 21.0f;
                displayDuration = 62;
                break;
            case 4:
                message = AppContext.rightScore.getString(R.string.play_harmonic);
                textSize = 26.0f;
                displayDuration = 84;
                break;
            case 5:
                message = AppContext.pressedKeyQ0;
                textSize = 27.0f;
                displayDuration = 75;
                countdown = 600;
                break;
            case 6:
                message = "";
                currentSound = SlotHolder.lowerSlotT4;
                countdown = 0;
                timer = 0;
                break;
            case 7:
                message = AppContext.rightScore.getString(R.string.play_rockin);
                textSize = 28.0f;
                displayDuration = 95;
                countdown = 600;
                break;
            case 8:
                message = "";
                if (!rockinDone) {
                    currentSound = SlotHolder.lowerSlotU4;
                }
                countdown = 1;
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                if (timer > -1250) {
                    timer -= (counterLimit * AppContext.pressedKeyN0 * delta);
                    break;
                } else {
                    timer = 805;
                    if (!rockinDone) {
                        rockinDone = true;
                        currentSound = SlotHolder.lowerSlotV4;
                        autoAdvance = false;
                        break;
                    } else {
                        if (!rockinMidiDone) {
                            lessonController.playRockin();
                            rockinMidiDone = true;
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 9;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0f);
                        timer = 249;
                        countdown = -200;
                        lessonController.showInterstitial();
                        break;
                    }
                }
            case 9:
                timer = 230;
                // Here the top tier needs more than 1000 correct. The lower tiers use the same
                // half-of-attempts rule as the other results stages.
                if (lastCorrectCount > 1000) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;
                // Reset so that a later visit to stage 8 starts again at its first pass.
                rockinDone = false;
                break;
            case 10:
                message = AppContext.rightScore.getString(R.string.congrats_rockin);
                textSize = 22.0f;
                displayDuration = 80;
                countdown = 600;
                break;
            case 11:
                message = AppContext.rightScore.getString(R.string.measuring_harmonic);
                countdown = 600;
                textSize = 29.0f;
                displayDuration = 90;
                break;
            case 12:
                message = AppContext.rightScore.getString(R.string.play_harmonic);
                textSize = 26.0f;
                displayDuration = 90;
                break;
            case 13:
                message = AppContext.rightScore.getString(R.string.say_the_name_of_interval);
                textSize = 27.0f;
                displayDuration = 75;
                countdown = 600;
                break;
            case 14:
                message = "";
                currentSound = SlotHolder.lowerSlotW4;
                countdown = 0;
                timer = 0;
                break;
            case 15:
                // isResultShown is consumed here, so showResult runs at most once per time the
                // flag is set.
                if (isResultShown) {
                    lessonController.showResult();
                    isResultShown = false;
                }
                message = AppContext.textX;
                textSize = 30.0f;
                displayDuration = 120;
                currentSound = SlotHolder.lowerSlotX4;
                timer = 0;
                countdown = 170;
                break;
            // Final stage. It selects lesson type 8 and rewinds stageIndex to 1, then deactivates.
            case 16:
                timer = 805;
                countdown = 600;
                lastValue = 8;
                lessonController.setLessonType(8);
                stageIndex = 1;
                currentLesson = 8;
                lessonController.setMode(1);
                active = false;
                finished = true;
                message = "";
                break;
            default:
                break;
        }
    }

    /**
     * Advances the fourths-and-fifths lesson by one frame. Stages 7 and 11 are two-pass play
     * stages, stages 8 and 12 their results stages, and stage 21 hands over to lesson type 9.
     */
    private void updateFourthsStep(float delta) {
        if (!active) {
            return;
        }
        String name;
        switch (stageIndex) {
            case 0:
                active = false;
                finished = true;
                break;
            case 1:
                // Same gate as in the other lessons, keyed on doneFlagX0 and calling
                // prepareFourths once.
                if (!AppContext.doneFlagX0) {
                    if (!hasPreparedPlayer) {
                        lessonController.prepareFourths();
                        hasPreparedPlayer = true;
                    }
                    countdown = 700;
                    message = "";
                    return;

                } else {
                    countdown = 600;
                    message = AppContext.rightScore.getString(R.string.measuring_melodic_fourths);
                    textSize = 30.0f;
                    displayDuration = 120;
                    break;
                }
            case 2:
                countdown = 600;
                message = AppContext.rightScore.getString(R.string.play_these_melodic_fourths);
                textSize = 27.0f;
                displayDuration = 77;
                break;
            case 3:
                message = AppContext.pressedKeyQ0;
                textSize = 27.0f;
                displayDuration = 75;
                countdown = 600;
                break;
            case 4:
                message = "";
                currentSound = SlotHolder.lowerSlotY4;
                countdown = 0;
                timer = 0;
                break;
            case 5:
                message = AppContext.rightScore.getString(R.string.good_king_wenceslas);
                textSize = 32.0f;
                displayDuration = 100;
                countdown = 600;
                break;
            case 6:
                message = AppContext.rightScore.getString(R.string.find_the_fourths);
                textSize = 27.0f;
                displayDuration = 90;
                countdown = 600;
                break;
            case 7:
                message = "";
                if (!goodKingDone) {
                    currentSound = SlotHolder.lowerSlotZ4;
                }
                countdown = 1;
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                if (timer > -1250) {
                    timer -= (counterLimit * AppContext.pressedKeyN0 * delta);
                    break;
                } else {
                    timer = 805;
                    // The first pass switches the sound to slotA4 and replays the stage. The
                    // second pass opens and plays the MIDI asset on the way to the results stage.
                    if (!goodKingDone) {
                        goodKingDone = true;
                        currentSound = SlotHolder.slotA4;
                        autoAdvance = false;
                        break;
                    } else {
                        if (!goodKingMidiDone) {
                            lessonController.playGoodKing();
                            goodKingMidiDone = true;
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 8;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0f);
                        name = "good_king_pno.mid";
                        openAsset(name);
                        playSound(1);
                        timer = 249;
                        countdown = -200;
                        lessonController.showInterstitial();
                        break;
                    }
                }
            case 8:
                timer = 230;
                // Top tier here needs more than 4 correct. The other tiers use the
                // half-of-attempts rule.
                if (lastCorrectCount > 4) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;
                goodKingDone = false;
                break;
            case 9:
                countdown = 600;
                message = AppContext.rightScore.getString(R.string.my_fifth);
                textSize = 35.0f;
                displayDuration = 190;
                break;
            case 10:
                message = AppContext.rightScore.getString(R.string.find_the_fifths);
                textSize = 27.0f;
                displayDuration = 90;
                countdown = 600;
                break;
            case 11:
                message = "";
                // chordTrackShown is the pass marker for this stage. The first pass plays slotB4
                // and the second plays slotC4.
                if (!chordTrackShown) {
                    currentSound = SlotHolder.slotB4;
                }
                countdown = 1;
                if (timer <= 0 && !autoAdvance) {
                    counterLimit = 0;
                }
                if (timer > -1250) {
                    timer -= (counterLimit * AppContext.pressedKeyN0 * delta);
                    break;
                } else {
                    timer = 805;
                    if (!chordTrackShown) {
                        chordTrackShown = true;
                        currentSound = SlotHolder.slotC4;
                        autoAdvance = false;
                        break;
                    } else {
                        if (!fifthMidiDone) {
                            lessonController.playFifth();
                            fifthMidiDone = true;
                        }
                        autoAdvance = false;
                        clearPhaseFlags();
                        stageIndex = 12;
                        lastAttemptCount = correctCount;
                        lastCorrectCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;
                        SlotHolder.AudioPlayer.setVolume(1.0f);
                        timer = 249;
                        countdown = -200;
                        lessonController.showInterstitial();
                        break;
                    }
                }
            case 12:
                timer = 230;
                // Top tier here needs more than 3 correct.
                if (lastCorrectCount > 3) {
                    currentSound = SlotHolder.lowerSlotG4;
                    timer = 125;
                } else if (lastCorrectCount >= lastAttemptCount / 2) {
                    currentSound = SlotHolder.slotF3;
                } else {
                    currentSound = SlotHolder.lowerSlotW2;
                }

                if (countdown < 90) {
                    countdown = (int) (countdown + counterLimit * 1.5f * delta);
                } else {
                    countdown = 90;
                }
                message = "";
                textSize = 35.0f;
                displayDuration = 90;
                autoAdvance = false;
                // Reset so that returning to stage 11 repeats both passes.
                chordTrackShown = false;
                break;
            case 13:
                countdown = 600;
                message = AppContext.rightScore.getString(R.string.congrats_good_king);
                textSize = 19.0f;
                displayDuration = 75;
                break;
            case 14:
                countdown = 600;
                message = AppContext.rightScore.getString(R.string.measuring_melodic_fourths);
                textSize = 28.0f;
                displayDuration = 95;
                break;
            case 15:
                message = AppContext.rightScore.getString(R.string.when_you_skip_two);
                textSize = 22.0f;
                displayDuration = 80;
                currentSound = SlotHolder.slotD4;
                timer = 80;
                countdown = 170;
                break;
            case 16:
                message = AppContext.rightScore.getString(R.string.fourths_go_from);
                textSize = 25.0f;
                displayDuration = 90;
                currentSound = SlotHolder.slotE4;
                timer = 80;
                countdown = 170;
                break;
            case 17:
                message = AppContext.rightScore.getString(R.string.or_space_line);
                textSize = 26.0f;
                displayDuration = 90;
                currentSound = SlotHolder.slotF4;
                timer = 80;
                countdown = 170;
                break;
            case 18:
                message = AppContext.rightScore.getString(R.string.when_you_skip_three);
                textSize = 22.0f;
                displayDuration = 75;
                countdown = 600;
                currentSound = SlotHolder.slotG4;
                timer = 80;
                countdown = 170;
                break;
            case 19:
                message = AppContext.rightScore.getString(R.string.fifths_go_from);
                textSize = 27.0f;
                displayDuration = 85;
                countdown = 600;
                currentSound = SlotHolder.slotH4;
                timer = 80;
                countdown = 170;
                break;
            case 20:
                countdown = 600;
                message = AppContext.rightScore.getString(R.string.or_from_space);
                textSize = 28.0f;
                displayDuration = 100;
                currentSound = SlotHolder.slotI4;
                timer = 80;
                countdown = 170;
                break;
            case 21:
                // Final stage. It selects lesson type 9 and rewinds stageIndex to 1, then
                // deactivates.
                timer = 805;
                countdown = 600;
                lastValue = 9;
                lessonController.setLessonType(9);
                stageIndex = 1;
                currentLesson = 9;
                lessonController.setMode(1);
                active = false;
                finished = true;
                message = "";
                break;
            default:
                break;
        }
    }
}
