package com.belrevex.realpianoteacher;

import app.piano.core.BaseScreen;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import java.util.ArrayList;

/**
 * Each update method is a per-frame state machine over stage. Each step sets the sprite, its
 * target position, the message and its text layout. The scroll steps advance stage themselves once
 * the sheet has crossed x -1250 twice.
 */
public class LessonScene extends BaseScreen {

    PlayerControls host2;

    /**
     * Static, so one flag is shared by every LessonScene and by any scroll section in progress.
     * False means the first pass of a scrolling sheet and true means the second (repeat) pass.
     * Each scroll section sets it back to false before advancing, so the next section starts on
     * its first pass.
     */
    public static boolean countdownActive = false;

    float elapsed2;

    ArrayList<Sized> sprites = new ArrayList<>(2);
    private int flipIndex = 0;
    float frameTimer = 0f;
    private boolean running;
    private boolean finished2;
    private int textGap;
    private String message = "";
    private float textSize = 30f;
    private int stage;
    private int scrollSpeed;
    private Sized currentSprite;
    private int targetX;
    private int targetY;
    /**
     * Both counts are set back to zero whenever a scroll section finishes.
     */
    private int correctCount;
    private int missCount;
    private int currentLesson;
    /**
     * Set once the host has been asked about a locked lesson. It keeps the prompt from repeating
     * on every frame.
     */
    private boolean promptShown;
    boolean active;
    int currentProgram;
    boolean hasFreePlay;

    /**
     * Runs once per frame with the real frame time in seconds. It does nothing unless running is
     * true.
     */
    private void updateFChordLesson(float realDeltaTime) {
        if (!running) return;

        switch (stage) {
            // A stage of 0 ends the lesson straight away without touching the display.
            case 0: // Nothing to show: stop and mark as finished
                running = false;
                finished2 = true;
                break;
            case 1: // Check prerequisite
                // While the chord is locked, the method returns before any sprite or layout is
                // set, and the stage stays at 1. It is checked again on every call.
                if (!AppContext.fChordUnlocked) {
                    // Notify the host only once while this lesson is unavailable
                    if (!promptShown) {
                        host2.promptFChordLesson();
                        promptShown = true;
                    }
                    targetY = 700;
                    message = "";
                    return;
                }

                currentSprite = Assets.fChordLeftHand;
                targetX = 49;
                targetY = 160;
                message = AppContext.context.getString(R.string.the_f_major_chord_lh);

                textSize = 29;
                textGap = 62;

                break;

            case 2: // Introduce F major
                currentSprite = Assets.fChordLeftHand;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.the_notes_of_f);

                textSize = 20;
                textGap = 50;

                break;

            case 3:
                currentSprite = Assets.fChordLeftHandMove;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.when_moving_from);

                textSize = 18;
                textGap = 45;

                break;

            case 4:
                currentSprite = Assets.fChordLeftHandMove;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.it_is_easier);

                textSize = 18;
                textGap = 45;

                break;
            case 5:
                currentSprite = Assets.fChordLeftHandMove;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.this_allows);

                textSize = 20;
                textGap = 45;

                break;

            case 6: // Practice chan section
                currentSprite = Assets.fChordLeftHandMove;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.practice_chan);

                textSize = 20;
                textGap = 62;

                break;

            case 7: // Common tone C
                currentSprite = Assets.fChordLeftHandMove;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.the_common_tone_c_one);

                textSize = 20;
                textGap = 62;

                break;

            case 8:
                targetY = 700;

                message = AppContext.context.getString(R.string.im_gonna_lay);

                textSize = 21;
                textGap = 75;
                break;

            case 9:
                targetY = 700;
                message = AppContext.context.getString(R.string.this_piece_begins);

                textSize = 18;
                textGap = 45;

                break;

            case 10:
                targetY = 700;
                message = AppContext.context.getString(R.string.the_missing_count);

                textSize = 21;
                textGap = 62;
                break;

            case 11:
                targetY = 700;
                message = AppContext.context.getString(R.string.notice_that_the);

                textSize = 19;
                textGap = 45;

                break;

            case 12:
                targetY = 700;
                message = AppContext.context.getString(R.string.measure_makes);

                textSize = 18;
                textGap = 45;

                break;

            case 13:
                // The scroll in the next step only subtracts from targetX, so this x of 805 is
                // where its first pass starts.
                targetX = 805;
                targetY = 700;
                textSize = 30;
                textGap = 100;

                message = AppContext.context.getString(R.string.play_say_chord_names);

                break;


            case 14: // Play or say chord names

                message = "";

                // This is re-applied every frame only during the first pass. On the second pass
                // the repeat sheet chosen below stays in place.
                if(!countdownActive)
                    currentSprite = Assets.fChordNamesSheet;

                targetY = 46;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    // Moves the sheet left at scrollSpeed / 1.3 units per second. For example, a
                    // scrollSpeed of 130 gives 100 units/s, which is 1.6 units in a 0.016 s frame.
                    // The compound assignment narrows the result back to int, dropping the
                    // fraction toward zero on every frame.
                    targetX -= scrollSpeed / 1.3f * realDeltaTime;
                } else {
                    // The second pass starts from x 104, not the 805 set by the intro step. That
                    // makes it 1354 units of travel before reaching -1250, against 2055 for the
                    // first pass.
                    targetX = 104;

                    // After the first pass scroll the second sheet; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = Assets.fChordNamesSheetRepeat;
                    }

                    else {
                        // The flag is reset before the stage moves on, so later scroll sections
                        // begin on their first pass.
                        countdownActive = false;

                        // Apart from the final step, the end of a scroll pass is the only place
                        // this method advances stage by itself. The other steps only set what is
                        // displayed.
                        stage = 15;
                        // The score counts start at zero for the next section.
                        correctCount = 0;
                        missCount = 0;

                        Assets.completionLight.setLevel(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }

                }

                break;

            case 15: // First chord completed
                targetY = 700;

                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;
                textGap = 62;

                break;

            case 16: // F major chord with the right hand
                currentSprite = Assets.fChordRightHand;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.the_f_major_chord_rh);

                textSize = 29;
                textGap = 62;

                break;

            case 17: // Practice chan section
                currentSprite = Assets.fChordRightHandMove;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.practice_chan);

                textSize = 20;
                textGap = 62;

                break;

            case 18: // Common tone C
                currentSprite = Assets.fChordRightHandMove;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.the_common_tone_c_one);

                textSize = 20;
                textGap = 62;

                break;

            case 19: // Playing with rhythm
                targetY = 700;

                message = AppContext.context.getString(R.string.waltzing_chords);

                textSize = 24;
                textGap = 80;

                break;

            case 20: // Playing with rhythm
                targetY = 700;

                textSize = 40;
                textGap = 140;

                message = AppContext.context.getString(R.string.play_and_count);

                break;

            case 21:
                targetX = 805;
                targetY = 700;

                textSize = 18;
                textGap = 80;

                message = AppContext.context.getString(R.string.play_saying);

                break;

            case 22: // Play or say chord names again

                message = "";

                if(!countdownActive)
                    currentSprite = Assets.waltzSheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    targetX -= scrollSpeed / 1.3f * realDeltaTime;
                } else {
                    // Unlike the first song, the repeat pass here restarts from the same x of 805
                    // as the first pass.
                    targetX = 805;

                    // After the first pass scroll the second sheet; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = Assets.waltzSheetRepeat;
                    }

                    else {

                        countdownActive = false;

                        stage = 23;
                        correctCount = 0;
                        missCount = 0;

                        Assets.completionLight.setLevel(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }

                }

                break;

            case 23: // F chord completed

                // This step runs every frame while it is current. Clearing hasFreePlay makes the
                // host hear about the free play only once.
                if(hasFreePlay) {
                    host2.onFreePlayUsed();
                    hasFreePlay = false;
                }

                targetX = 805;
                targetY = 700;

                message = AppContext.context.getString(R.string.keep_playing);

                textSize = 23;
                textGap = 90;

                break;

            case 24: // Move on to the next lesson
                targetX = 805;
                targetY = 600;

                currentLesson = 18;

                host2.setLesson(18);

                // The host is moved to lesson 18, stage 1. Setting running to false makes every
                // later call return at the top, so this step takes effect only once.
                stage = 1;
                currentProgram = 18;

                host2.setStage(1);

                running = false;
                finished2 = true;

                message = "";

                break;
        }
    }

    /**
     * Same frame-driven scheme as the F chord lesson. Here the interval sheets also scale their
     * speed by AppContext.speedMultiplier.
     */
    private void updateGPositionLesson(float realDeltaTime) {
        if (!running) return;

        switch (stage) {
            case 0: // Nothing to show: stop and mark as finished
                running = false;
                finished2 = true;
                break;
            case 1: // Check prerequisite
                if (!AppContext.gPositionUnlocked) {
                    // Notify the host only once while this lesson is unavailable
                    if (!promptShown) {
                        host2.promptGPositionLesson();
                        promptShown = true;
                    }
                    targetY = 700;
                    message = "";
                    return;
                }

                currentSprite = Assets.gPositionHands;
                targetX = 49;
                targetY = 155;
                message = AppContext.context.getString(R.string.g_position);
                textSize = 34;
                textGap = 160;

                break;

            case 2: // Introduce G position
                currentSprite = Assets.gPositionHands;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.until_now);

                textSize = 19;
                textGap = 55;

                break;

            case 3: // Introduce G position
                currentSprite = Assets.gPositionHands;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.now_you_will);

                textSize = 19;
                textGap = 62;

                break;

            case 4: // Introduce G position
                currentSprite = Assets.gPositionHands;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.rh_on_the);

                textSize = 22;
                textGap = 120;

                break;

            case 5: // Introduce G position
                currentSprite = Assets.gPositionHands;
                targetX = 49;
                targetY = 160;

                message = AppContext.context.getString(R.string.lh_on_the);

                textSize = 22;
                textGap = 120;

                break;

            case 6: // Note names in G position

                currentSprite = Assets.gPositionRightNotes;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.play_say_note);

                textSize = 17;
                textGap = 44;

                break;

            case 7: // Note names in G position

                currentSprite = Assets.gPositionLeftNotes;
                targetX = 49;
                targetY = 157;

                message = AppContext.context.getString(R.string.play_say_note);

                textSize = 17;
                textGap = 44;

                break;

            case 8:
                targetY = 700;

                message = AppContext.context.getString(R.string.intervals_in_g_position);

                textSize = 34;
                textGap = 130;
                break;

            case 9:
                targetY = 700;

                message = AppContext.context.getString(R.string.melodics_in_g_position);

                textSize = 22;
                textGap = 120;

                break;

            case 10:
                targetX = 805;
                targetY = 700;

                message = AppContext.context.getString(R.string.say_the_name_of_interval);

                textSize = 22;
                textGap = 70;

                break;

            case 11: // Melodic intervals

                message = "";

                if(!countdownActive)
                    currentSprite = Assets.melodicIntervalsSheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    // This step is scaled by the global speed multiplier. For example, a
                    // scrollSpeed of 120 at a multiplier of 1 gives 100 units/s, which is 2 units
                    // in a 0.02 s frame. A multiplier of 0 would stop the sheet and keep the stage
                    // here.
                    targetX -= scrollSpeed / 1.2f * AppContext.speedMultiplier * realDeltaTime;
                } else {
                    targetX = 104;

                    // After the first pass scroll the sheet again; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = Assets.melodicIntervalsSheet;
                    }

                    else {
                        countdownActive = false;

                        stage = 12;
                        correctCount = 0;
                        missCount = 0;

                        Assets.completionLight.setLevel(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }

                }

                break;


            case 12:
                targetY = 700;

                message = AppContext.context.getString(R.string.harmonics_in_g_position);

                textSize = 22;
                textGap = 120;

                break;


            case 13:
                targetX = 805;
                targetY = 700;

                message = AppContext.context.getString(R.string.say_the_name_of_interval);

                textSize = 22;
                textGap = 70;

                break;

            case 14: // Harmonic intervals

                message = "";

                if(!countdownActive)
                    currentSprite = Assets.harmonicIntervalsSheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    targetX -= scrollSpeed / 1.2f * AppContext.speedMultiplier * realDeltaTime;
                } else {
                    targetX = 104;

                    // After the first pass scroll the sheet again; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = Assets.harmonicIntervalsSheet;
                    }

                    else {

                        countdownActive = false;

                        stage = 15;
                        correctCount = 0;
                        missCount = 0;

                        Assets.completionLight.setLevel(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }
                }

                break;


            case 15:
                targetY = 700;

                message = AppContext.context.getString(R.string.congrats_brother_john);
                textSize = 20;
                textGap = 62;

                break;

            case 16:
                targetY = 700;

                message = AppContext.context.getString(R.string.love_somebody);

                textSize = 25;
                textGap = 120;

                break;

            case 17:
                targetY = 700;

                textSize = 22;
                textGap = 62;

                message = AppContext.context.getString(R.string.before_playing);

                break;

            case 18:
                targetX = 805;
                targetY = 700;

                textSize = 22;
                textGap = 80;

                message = AppContext.context.getString(R.string.naming_each);

                break;

            case 19:

                message = "";

                if(!countdownActive)
                    currentSprite = Assets.loveSomebodySheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    targetX -= scrollSpeed / 1.3f * realDeltaTime;
                } else {
                    targetX = 805;

                    // After the first pass scroll the second sheet; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = Assets.loveSomebodySheetRepeat;
                    }

                    else {

                        countdownActive = false;

                        stage = 20;
                        correctCount = 0;
                        missCount = 0;

                        Assets.completionLight.setLevel(1);

                        // The audio is loaded and started once, on the frame the section ends,
                        // because the stage changes in the same branch.
                        loadAudioFile("love_somebody_sound.mp3");
                        playAudio(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();
                    }
                }

                break;

            case 20:
                targetY = 700;

                message = AppContext.context.getString(R.string.a_friend_like);

                textSize = 24;
                textGap = 90;

                break;

            case 21:
                targetY = 700;

                textSize = 22;
                textGap = 62;

                message = AppContext.context.getString(R.string.before_playing);

                break;

            case 22:
                targetX = 805;
                targetY = 700;

                textSize = 22;
                textGap = 80;

                message = AppContext.context.getString(R.string.naming_each);

                break;


            case 23:

                message = "";

                if(!countdownActive)
                    currentSprite = Assets.friendLikeYouSheet;

                targetY = 1;

                // Animate row scroll to the left until it disappears
                if (targetX > -1250) {
                    targetX -= scrollSpeed / 1.3f * realDeltaTime;
                } else {
                    targetX = 805;

                    // After the first pass scroll the second sheet; after that, move on
                    if (!countdownActive) {
                        countdownActive = true;
                        currentSprite = Assets.friendLikeYouSheetRepeat;
                    }

                    else {

                        countdownActive = false;

                        stage = 24;
                        correctCount = 0;
                        missCount = 0;

                        Assets.completionLight.setLevel(1);

                        loadAudioFile("a_friend_like_you.mp3");
                        playAudio(1);

                        targetX = 249;
                        targetY = -200;

                        host2.showInterstitial();

                    }
                }

                break;

            case 24: // G position lesson completed
                targetX = 805;
                targetY = 700;

                message = AppContext.context.getString(R.string.keep_playing);

                textSize = 23;
                textGap = 90;

                break;

            case 25: // Move on to the next lesson
                targetX = 805;
                targetY = 600;

                currentLesson = 19;

                host2.setLesson(19);

                // This leaves the lesson on lesson 19, stage 1, for the host, and stops further
                // updates here.
                stage = 1;
                currentProgram = 19;

                host2.setStage(1);

                running = false;
                finished2 = true;

                message = "";

                break;
        }
    }


}
