package com.belrevex.realpianoteacher.lesson;

import android.media.MediaPlayer;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

/**
 * This class drives lessons as per-frame state machines keyed by step. Each case rewrites message,
 * textSize, duration and the image fields on every frame. The static flags are shared by all
 * instances.
 */
public class LessonPlayer extends MidiInput
implements MediaPlayer.OnCompletionListener {

    public static boolean auClaireCueShown;
    public static boolean tisketCueShown;
    public static boolean chordStarted;
    public static boolean keyboardVisible;
    public static boolean tisketSecondHalf;

    float keyPitchScale;

    String statusText = "";
    private String message = "";
    private int animTarget;
    private int bigImageY;
    private int correctCount;
    private int correctCount2;
    private int duration;
    private int frameDelay;

    private boolean autoAdvance;
    private boolean canProceed;
    private int frameCounter;
     private float textSize = 30f;
    private int beatCount;
    private int lessonNumber;
   
    private boolean running;
    private int step;
    boolean canStart;
    private int scoreOffset;

    int highestUnlocked;
    private boolean finished2;

    PlayerControls host;
     RecordingDatabase effectPlayer;
    private int lastIndex;
 
    Sized backdrop;
    private Sized backupHelper;

   

    // Advances the melodic intervals lesson (lesson 7 afterwards) by one frame.
      private void updateMelodicLesson(float dt) {
        // Every frame is a no-op until running is set. Within this method, step changes only at
        // the end of a scrolled piece and in the final case.
        if (!running) return;

        switch (step) {
            // Step 0 is not a lesson screen; reaching it stops the player at once.
            case 0:
                running = false;
                finished2 = true;
                break;

            case 1:
                if (!LessonSettings.melodicUnlocked) {
                    // canProceed makes the locked callback fire only on the first frame of this
                    // step. Later frames only keep the image at 700 with no text.
                    if (!canProceed) {
                        host.onMelodicLessonLocked();
                        canProceed = true;
                    }
                    bigImageY = 700;
                    message = "";
                } else {
                    bigImageY = 600;
                    textSize = 35f;
                    duration = 150;
                    message = LessonSettings.context.getString(R.string.melodic_intervals);
                }
                break;

            case 2:
                textSize = 22f;
                duration = 71;
                message = LessonSettings.context.getString(R.string.distances_between);
                break;

            case 3:
                textSize = 23f;
                duration = 62;
                message = LessonSettings.context.getString(R.string.these_intervals);
                break;

            case 4:
                message = LessonSettings.context.getString(R.string.notes_played);
                textSize = 25f;
                duration = 80;
                break;

            case 5:
                textSize = 19f;
                duration = 50;
                message = LessonSettings.context.getString(R.string.we_call_the_intervals);
                break;

            case 6:
                message = LessonSettings.context.getString(R.string.play_these);
                textSize = 26f;
                duration = 120;
                break;

            case 7:
                message = LessonSettings.context.getString(R.string.listen_to);
                textSize = 25f;
                duration = 120;
                bigImageY = 600;
                break;

            case 8:
                backupHelper = SlotHolder.melodicExampleImage;
                animTarget = 0;
                bigImageY = 0;
                message = "";
                break;

            case 9:
                bigImageY = 600;
                textSize = 20f;
                duration = 60;
                message = LessonSettings.context.getString(R.string.dynamic_signs);
                break;

            case 10:
                message = LessonSettings.context.getString(R.string.the_ff_contains);
                textSize = 18f;
                duration = 60;
                bigImageY = 600;
                break;

            case 11:
                message = LessonSettings.context.getString(R.string.au_claire);
                textSize = 30f;
                duration = 120;
                bigImageY = 600;
                break;

            case 12:
                message = "";
                backupHelper = SlotHolder.auClaireSheet;
                bigImageY = 5;

                // Scrolling halts once the sheet reaches 0 or below: frameDelay is cleared unless
                // autoAdvance is set, so the sheet holds until autoAdvance resumes it. While
                // animTarget is still above 0 it keeps moving.
                if (animTarget > 0 || autoAdvance) {
                } else {
                    frameDelay = 0;
                }

                // animTarget is an int, so the wrap fires once it reaches -1438 or lower. Each
                // frame subtracts frameDelay * scrollSpeed * dt and truncates the result toward
                // zero.
                if (animTarget > -1437.5f) {
                    animTarget = (int) (animTarget - frameDelay * LessonSettings.scrollSpeed * dt);
                } else {
                    animTarget = 805;

                    // The flag is static, so onAuClaireFinished fires only once per process, not
                    // once per lesson run.
                    if (!auClaireCueShown) {
                        host.onAuClaireFinished();
                        auClaireCueShown = true;
                    }

                    autoAdvance = false;
                    clearAnimFlags();
                    // step is set directly here, so the very next frame runs the result screen.
                    step = 13;
                    // The tallies are copied before they are zeroed; reversing the order would
                    // show the result screen a score of 0.
                    lastIndex = correctCount;
                    beatCount = correctCount2;
                    correctCount = 0;
                    correctCount2 = 0;

                    SlotHolder.resultSound.play(1.0f);

                    // The MIDI file is loaded only on the Au Claire transition; the Tisket and
                    // Rockin endings do not load one.
                    loadMidi("auclair_pno.mid");
                    setPlayMode(1);

                    animTarget = 249;
                    bigImageY = -200;
                    host.showInterstitial();
                }
                break;

            case 13:
                animTarget = 230;

                // The grade uses the copied tallies. With lastIndex = 7, "good" needs beatCount >=
                // 3, because 7 / 2 is 3 in integer division. When lastIndex is 0 or 1 the bound is
                // 0, so any score that is not "great" counts as good.
                if (beatCount > 5) {
                    backupHelper = SlotHolder.greatResultImage;
                    animTarget = 125;
                } else if (beatCount >= lastIndex / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.retryResultImage;
                }

                // The result image starts at -200 and rises by frameDelay * 1.5 * dt each frame.
                // It is pinned at 90 once it reaches or passes that value.
                if (bigImageY < 90) {
                    bigImageY = (int) (bigImageY + frameDelay * 1.5f * dt);
                } else {
                    bigImageY = 90;
                }

                message = "";
                textSize = 35f;
                duration = 90;
                autoAdvance = false;
                break;

            case 14:
                message = LessonSettings.context.getString(R.string.congrats_au_claire);
                textSize = 22f;
                duration = 80;
                bigImageY = 600;
                break;

            case 15:
                message = LessonSettings.context.getString(R.string.tisket_tasket);
                textSize = 30f;
                duration = 120;
                bigImageY = 600;
                break;

            case 16:
                message = LessonSettings.context.getString(R.string.mf);
                textSize = 30f;
                duration = 90;
                bigImageY = 600;
                // tisketSecondHalf is cleared here so that step 17 always opens on the first half
                // of the sheet.
                tisketSecondHalf = false;
                break;

            case 17:
                message = "";
                if (!tisketSecondHalf) {
                    backupHelper = SlotHolder.tisketSheetFirst;
                }
                bigImageY = 5;

                if (animTarget > 0 || autoAdvance) {
                } else {
                    frameDelay = 0;
                }

                if (animTarget > -1437.5f) {
                    animTarget = (int) (animTarget - frameDelay * LessonSettings.scrollSpeed * dt);
                } else {
                    animTarget = 805;

                    // The first wrap only swaps in the second half of the sheet and restarts the
                    // scroll at 805. The second wrap ends the piece.
                    if (!tisketSecondHalf) {
                        tisketSecondHalf = true;
                        backupHelper = SlotHolder.tisketSheetSecond;
                        autoAdvance = false;
                    } else {
                        // This is static like auClaireCueShown, so onTisketFinished is reported
                        // once per process.
                        if (!tisketCueShown) {
                            host.onTisketFinished();
                            tisketCueShown = true;
                        }

                        autoAdvance = false;
                        clearAnimFlags();
                        step = 18;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;

                        SlotHolder.resultSound.play(1.0f);

                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                }
                break;

            case 18:
                animTarget = 230;

                if (beatCount > 5) {
                    backupHelper = SlotHolder.greatResultImage;
                    animTarget = 125;
                } else if (beatCount >= lastIndex / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.retryResultImage;
                }

                if (bigImageY < 90) {
                    bigImageY = (int) (bigImageY + frameDelay * 1.5f * dt);
                } else {
                    bigImageY = 90;
                }

                message = "";
                textSize = 35f;
                duration = 90;
                autoAdvance = false;
                // Clearing tisketSecondHalf again here means a revisit of step 17 does not resume
                // on the second half.
                tisketSecondHalf = false;
                break;

            case 19:
                textSize = 30f;
                duration = 80;
                bigImageY = 600;
                message = LessonSettings.context.getString(R.string.measuring_melodic);
                break;

            case 20:
                textSize = 18f;
                duration = 55;
                message = LessonSettings.context.getString(R.string.the_distance);
                backupHelper = SlotHolder.distanceImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 21:
                message = LessonSettings.context.getString(R.string.seconds_go_from);
                textSize = 30f;
                duration = 100;
                backupHelper = SlotHolder.secondsUpImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 22:
                textSize = 35f;
                duration = 120;
                message = LessonSettings.context.getString(R.string.or_from);
                backupHelper = SlotHolder.secondsDownImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 23:
                message = LessonSettings.context.getString(R.string.when_you_skip_a);
                textSize = 25f;
                duration = 70;
                backupHelper = SlotHolder.skipImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 24:
                message = LessonSettings.context.getString(R.string.thirds_go_from);
                textSize = 30f;
                duration = 120;
                backupHelper = SlotHolder.thirdsUpImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 25:
                textSize = 30f;
                duration = 120;
                message = LessonSettings.context.getString(R.string.or_from_space);
                backupHelper = SlotHolder.thirdsDownImage;
                animTarget = 80;
                bigImageY = 175;
                break;

            case 26:
                textSize = 30f;
                duration = 120;
                message = AppContext.lessonEndText;
                backupHelper = SlotHolder.melodicSummaryImage;
                animTarget = 0;
                bigImageY = 175;
                break;

            // This is the closing step. It records lesson 7 as current and highest unlocked, and
            // rewinds step to 1 so a restart opens on the intro. It then stops the player.
            case 27:
                animTarget = 805;
                bigImageY = 600;
                lessonNumber = 7;
                host.setLesson(7);
                step = 1;
                highestUnlocked = 7;
                host.setLessonStep(1);
                running = false;
                finished2 = true;
                message = "";
                break;
        }
    }

    // Advances the harmonic intervals lesson (lesson 8 afterwards) by one frame.
    private void updateHarmonicLesson(float dt) {
        // This has the same contract as the melodic update: nothing happens while running is
        // false.
        if (!running) return;

        switch (step) {
            case 0:
                running = false;
                finished2 = true;
                break;

            case 1:
                if (!LessonSettings.harmonicUnlocked) {
                    // canProceed limits onHarmonicLessonLocked to a single call while it stays
                    // true.
                    if (!canProceed) {
                        host.onHarmonicLessonLocked();
                        canProceed = true;
                    }
                    bigImageY = 700;
                    message = "";
                } else {
                    bigImageY = 600;
                    textSize = 36f;
                    duration = 150;
                    message = LessonSettings.context.getString(R.string.harmonic_intervals);
                }
                break;

            case 2:
                textSize = 25f;
                duration = 85;
                message = LessonSettings.context.getString(R.string.notes_played_together);
                break;

            case 3:
                textSize = 21f;
                duration = 62;
                message = LessonSettings.context.getString(R.string.we_call_the_intervals);
                break;

            case 4:
                message = LessonSettings.context.getString(R.string.play_harmonic);
                textSize = 26f;
                duration = 84;
                break;

            case 5:
                textSize = 27f;
                duration = 75;
                bigImageY = 600;
                message = AppContext.harmonicPromptText;
                break;

            case 6:
                backupHelper = SlotHolder.harmonicExampleImage;
                animTarget = 0;
                bigImageY = 0;
                message = "";
                break;

            case 7:
                bigImageY = 600;
                textSize = 28f;
                duration = 95;
                message = LessonSettings.context.getString(R.string.play_rockin);
                break;

            case 8:
                message = "";
                if (!chordStarted) {
                    backupHelper = SlotHolder.rockinSheetFirst;
                }
                bigImageY = 5;

                if (animTarget > 0 || autoAdvance) {
                } else {
                    frameDelay = 0;
                }

                // This uses the same scroll rule as the melodic pieces: the wrap fires at -1438 or
                // lower, and the sheet pauses at 0 or below unless autoAdvance is set.
                if (animTarget > -1437.5f) {
                    animTarget = (int) (animTarget - frameDelay * LessonSettings.scrollSpeed * dt);
                } else {
                    animTarget = 805;

                    // chordStarted selects which half of the sheet is shown. It is only cleared on
                    // the result step (9), so a leftover true value makes step 8 keep whichever
                    // image was set before.
                    if (!chordStarted) {
                        chordStarted = true;
                        backupHelper = SlotHolder.rockinSheetSecond;
                        autoAdvance = false;
                    } else {
                        // This is static, so onRockinFinished fires once per process.
                        if (!keyboardVisible) {
                            host.onRockinFinished();
                            keyboardVisible = true;
                        }

                        autoAdvance = false;
                        clearAnimFlags();
                        step = 9;
                        lastIndex = correctCount;
                        beatCount = correctCount2;
                        correctCount = 0;
                        correctCount2 = 0;

                        SlotHolder.resultSound.play(1.0f);

                        animTarget = 249;
                        bigImageY = -200;
                        host.showInterstitial();
                    }
                }
                break;

            case 9:
                animTarget = 230;

                // Unlike the melodic results, "great" here needs more than 1000. Otherwise the
                // lastIndex / 2 rule decides between good and retry.
                if (beatCount > 1000) {
                    backupHelper = SlotHolder.greatResultImage;
                    animTarget = 125;
                } else if (beatCount >= lastIndex / 2) {
                    backupHelper = SlotHolder.goodResultImage;
                } else {
                    backupHelper = SlotHolder.retryResultImage;
                }

                if (bigImageY < 90) {
                    bigImageY = (int) (bigImageY + frameDelay * 1.5f * dt);
                } else {
                    bigImageY = 90;
                }

                message = "";
                textSize = 35f;
                duration = 90;
                autoAdvance = false;
                // Resetting chordStarted here lets a later run of step 8 start again from the
                // first half of the sheet.
                chordStarted = false;
                break;

            case 10:
                message = LessonSettings.context.getString(R.string.congrats_rockin);
                textSize = 22f;
                duration = 80;
                bigImageY = 600;
                break;

            case 11:
                message = LessonSettings.context.getString(R.string.measuring_harmonic);
                bigImageY = 600;
                textSize = 29f;
                duration = 90;
                break;

            case 12:
                message = LessonSettings.context.getString(R.string.play_harmonic);
                textSize = 26f;
                duration = 90;
                break;

            case 13:
                textSize = 27f;
                duration = 75;
                bigImageY = 600;
                message = LessonSettings.context.getString(R.string.say_the_name_of_interval);
                break;

            case 14:
                backupHelper = SlotHolder.harmonicNamesImage;
                animTarget = 0;
                bigImageY = 0;
                message = "";
                break;

            case 15:
                // canStart is cleared after the call, so the finish callback fires at most once
                // until something sets it again.
                if (canStart) {
                    host.onHarmonicLessonFinished();
                    canStart = false;
                }
                textSize = 30f;
                duration = 120;
                backupHelper = SlotHolder.harmonicSummaryImage;
                animTarget = 0;
                bigImageY = 175;
                message = AppContext.lessonEndText;
                break;

// This is the closing step for the harmonic lesson. It records lesson 8 and rewinds to step 1
// before stopping.
case 16:
    animTarget = 805;
    bigImageY = 600;
    lessonNumber = 8;
    host.setLesson(8);
    step = 1;
    highestUnlocked = 8;
    host.setLessonStep(1);
    running = false;
    finished2 = true;
    message = "";
    break;

        }
    }
}
