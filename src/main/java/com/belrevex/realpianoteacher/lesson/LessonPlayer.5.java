package com.belrevex.realpianoteacher.lesson;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.core.ui.AppState;
import app.piano.core.ui.LessonStrings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

/**
 * Runs the step-by-step screens of the melodic and harmonic lessons. Each update method switches
 * on step and sets the text, its size and duration, the image slot and the scroll positions for
 * that screen.
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener
{
	public MediaPlayer player;
    /**
     * These flags are static, so their values carry over to every instance of this class until
     * something resets them.
     */
    public static boolean autoAdvance2, isDemoEnabled, a4Unlocked, reverseKeys, c4Chosen, cAdShown, bonusStepA, bonusStepB, bonusStepC;

    String statusText = "";
	private String message = "";
	private int pageIndex, lessonNumber, step, duration, countE, hitCount, correctCount, correctCount2, beatCount, lastIndex, animTarget, frameDelay, centerX, bigImageY;
	int highestUnlocked;
    private int currentPage;
    private float textSize = 30f;

    private boolean running, finished2, autoAdvance, repeatEnabled;
    boolean isStopped, isCorrect, isAnswered, busy, isReady, completed, finished, isBuffering, isLoaded, isHighlighted, isMuted, isFailed, hintShown, isRepeating;
    boolean isCounting, isSoundEnabled, isFinished;
    float currentOffset;
    private boolean canProceed;

    PlayerControls host;
    PianoSoundPlayer audioPlayer;

    private Sized backupHelper;
    Sized overlay;

    AssetFileDescriptor assetDescriptor;


    private void updateMelodicStep(float dt)
    {
        // Once running is false, as after the final step or step 0, nothing changes on later
        // frames.
        if (!running) return;
        switch (step)
        {
            case 3:
                textSize = 27f; duration = 75; bigImageY = 600;
                message = LessonStrings.instructionText;
                break;
            case 4:
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotY4;
                animTarget = 0; bigImageY=0;
                message="";
                break;
            case 5:
                textSize = 32f; duration = 100; bigImageY = 600;
                message = AppState.context.getString(R.string.good_king_wenceslas);
                break;
            case 6:
                textSize = 27f; duration = 90; bigImageY = 600;
                message = AppState.context.getString(R.string.find_the_fourths);
                break;
            case 7:
                message="";
                // The if has no braces, so only the slot assignment depends on a4Unlocked.
                // bigImageY is set to 5 on every frame.
                if (!a4Unlocked) backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotZ4; bigImageY = 5;
                // When the exercise has scrolled to zero or below and autoAdvance is off,
                // frameDelay drops to 0 and the scroll stops until frameDelay is set again. The
                // scroll result is cast back to int. For example, 100 minus 0.7 stores 99, and
                // -100 minus 0.7 stores -100.
                if (animTarget<=0&&autoAdvance==false) frameDelay = 0;
                // scroll the exercise off screen, then show the next one or finish the round
                if (animTarget > -1437.5) {animTarget -= frameDelay * AppState.scrollSpeed * dt;}
                else
                {
                    // This is reached once animTarget is at -1437.5 or lower. Resetting it to 805
                    // starts the next pass. The first pass only switches to slotA4. The second
                    // pass ends the round.
                    animTarget = 805;
                    if (!a4Unlocked)
                    {a4Unlocked =true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotA4; autoAdvance=false;}
                    else
                    {
                        // reverseKeys is not cleared in this class, so the host callback fires
                        // once per process, not once per round.
                        if (reverseKeys == false) {host.onGoodKingCompleted(); reverseKeys=true;}
                        autoAdvance = false; clearAnimFlags(); step++;
                        // The round's counters are copied before they are zeroed. The grading step
                        // reads them from lastIndex and beatCount.
                        lastIndex = correctCount; beatCount = correctCount2;
                        correctCount = 0; correctCount2 = 0; com.belrevex.realpianoteacher.SlotHolder.music.setVolume(1f);
                        loadMidi("good_king_pno.mid"); setPlayMode(1);
                        animTarget = 249;bigImageY=-200;
                        host.showInterstitial();

                    }}
                break;
            case 8:
                animTarget = 230;
                // More than 4 correct gives the top slot. Otherwise the result is compared against
                // half of lastIndex using integer division. For example, lastIndex 7 and beatCount
                // 3 compare 3 >= 3, which gives slotF3.
                if (beatCount>4) {backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotG4; animTarget=125;}
                else if (beatCount>=lastIndex/2) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotF3;
                else backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotW2;
                // bigImageY starts at -200 from the previous step. It rises by frameDelay*1.5*dt
                // per frame, truncated to int, and is clamped at 90.
                if (bigImageY<90) bigImageY +=frameDelay*1.5f*dt; else bigImageY = 90;
                message=""; textSize = 35f; duration = 90; autoAdvance=false;
                // Clearing this lets the two-pass exercise start again from slotZ4 if the step is
                // shown again.
                a4Unlocked=false;
                break;
            case 9:
                bigImageY = 600; textSize = 35f; duration = 190;
                message = AppState.context.getString(R.string.my_fifth);
                break;
            case 10:
                bigImageY = 600; textSize = 27f; duration = 90;
                message = AppState.context.getString(R.string.find_the_fifths);
                break;
            case 11:
                message="";
                // As in the fourths exercise, only the slot assignment is conditional. bigImageY =
                // 5 always runs.
                if (!c4Chosen) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotB4; bigImageY = 5;
                if (animTarget<=0&&autoAdvance==false) frameDelay = 0;
                if (animTarget > -1437.5) {animTarget -= frameDelay * AppState.scrollSpeed * dt;}
                else
                {
                    animTarget = 805;
                    if (!c4Chosen)
                    {c4Chosen =true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotC4; autoAdvance = false;}
                    else
                    {
                        if (!cAdShown) {
                            host.onFifthsCompleted();
                            cAdShown = true;
                        }
                        autoAdvance=false; clearAnimFlags(); step++;
                        lastIndex = correctCount; beatCount = correctCount2;
                        correctCount = 0; correctCount2 = 0; com.belrevex.realpianoteacher.SlotHolder.music.setVolume(1f);
                        animTarget = 249;bigImageY=-200;
                        host.showInterstitial();
                    }}
                break;
            case 12:
                animTarget = 230;
                // The fifths round uses a lower top threshold (more than 3) than the fourths round
                // (more than 4).
                if (beatCount>3) {backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotG4; animTarget=125;}
                else if (beatCount>=lastIndex/2) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotF3;
                else backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotW2;
                if (bigImageY<90) bigImageY +=frameDelay*1.5f*dt; else bigImageY = 90;
                message=""; textSize = 35f; duration = 90; autoAdvance=false;
                c4Chosen =false;
                break;
            case 13:
                bigImageY = 600; textSize = 19f; duration = 75;
                message = AppState.context.getString(R.string.congrats_good_king);
                break;

            case 14:
                bigImageY = 600; textSize = 28f; duration = 95;
                message = AppState.context.getString(R.string.measuring_melodic_fourths);
                break;

            case 15:
                textSize = 22f; duration = 80;
                message = AppState.context.getString(R.string.when_you_skip_two);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotD4; animTarget = 80; bigImageY=175;
                break;

            case 16:
                textSize = 25f; duration = 90;
                message = AppState.context.getString(R.string.fourths_go_from);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotE4; animTarget = 80; bigImageY=175;
                break;
            case 17:
                message = AppState.context.getString(R.string.or_space_line); textSize = 26f; duration = 90;
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotF4; animTarget = 80; bigImageY=175;
                break;
            case 18:
                textSize = 22f; duration = 75; bigImageY = 600;
                message = AppState.context.getString(R.string.when_you_skip_three);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotG4; animTarget = 80; bigImageY=175;
                break;
            case 19:
                textSize = 27f; duration = 85; bigImageY = 600;
                message = AppState.context.getString(R.string.fifths_go_from);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotH4; animTarget = 80; bigImageY=175;
                break;
            case 20:
                bigImageY = 600; textSize = 28f; duration = 100;
                message = AppState.context.getString(R.string.or_from_space);
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotI4; animTarget = 80; bigImageY=175;
                break;
            case 21:
                animTarget = 805; bigImageY = 600;
                // The last melodic step moves the host to lesson 9 at step 1 and stops this
                // player.
                lessonNumber = 9; host.setLesson(lessonNumber); step = 1; highestUnlocked = 9;
                host.setStep(1);
                running = false; finished2 = true;
                message = "";
                break;

            case 0:
                running = false; finished2 = true;
                break;

            case 1:
                if (AppState.melodicFourthsUnlocked == false)
                {
                    // canProceed makes the locked callback run once instead of on every frame
                    // while the lesson stays locked. The return skips the text setup below.
                    if (!canProceed) { host.onMelodicFourthsLocked(); canProceed = true; }
                    bigImageY=700; message="";
                    return;
                }
                bigImageY = 600; textSize = 30f; duration = 120;
                message = AppState.context.getString(R.string.measuring_melodic_fourths);
                break;
            case 2:
                textSize = 27f; duration = 77; bigImageY = 600;
                message = AppState.context.getString(R.string.play_these_melodic_fourths);
                break;
        }
    }

    private void updateHarmonicStep(float dt)
    {
        if (!running) return;
        switch (step)
        {
            case 6:
                bigImageY = 600; textSize = 50f; duration = 150;
                message = AppState.context.getString(R.string.jingle_bells);
                break;
            case 7:
                message = AppState.context.getString(R.string.before_you_play);  bigImageY=600;
                textSize = 20f; duration = 55;
                break;
            case 8:
                message = AppState.context.getString(R.string.before_you_play_two);
                textSize = 24f; duration = 65;
                break;
            case 9:
                textSize = 30f; duration = 130; bigImageY = 600;
                message = AppState.context.getString(R.string.now_play_jingle_bells);
                break;
            case 10:
                message="";
                if (!bonusStepA) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotL4;
                bigImageY = 5;
                if (animTarget<=0&&autoAdvance==false) frameDelay = 0;
                if (animTarget > -1437.5) {animTarget -= frameDelay * AppState.scrollSpeed * dt;}
                else
                {
                    animTarget = 805;
                    // The round takes four passes before it advances, with slots L4, M4, L4 and N4
                    // in that order. Each pass sets one more bonus flag.
                    if (!bonusStepA) {bonusStepA = true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotM4; autoAdvance = false;}
                    else if (!bonusStepB) {bonusStepB = true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotL4; autoAdvance = false;}
                    else if (!bonusStepC) {bonusStepC = true; backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotN4; autoAdvance = false;}
                    else
                    {
                        if (!isDemoEnabled) {
                            host.onJingleBellsCompleted();
                            isDemoEnabled = true;
                        }
                        autoAdvance=false; clearAnimFlags(); step++;
                        lastIndex = correctCount; beatCount = correctCount2;
                        correctCount = 0; correctCount2 = 0; com.belrevex.realpianoteacher.SlotHolder.music.setVolume(1f);
                    loadMidi("Jingle Bells-James Pierpont.mid"); setPlayMode(1);
                        // start the song near its end
                        try {
                            // getDuration and seekTo use milliseconds, and both halves use integer
                            // division. For example, a 120000 ms track seeks to 60000 + 40000 -
                            // 10000 = 90000. Any exception is printed and the step still
                            // completes.
                            if (player!=null) player.seekTo(player.getDuration()/2+player.getDuration()/3-10000);
                        }
                        catch (Exception e) { e.printStackTrace();}
                        animTarget = 249; bigImageY=-200;
                    }
                }
                break;

            case 11:
                animTarget = 230;
                // The harmonic round uses the lowest top threshold, more than 2 correct.
                if (beatCount>2) {backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotG4; animTarget=125;}
                else if (beatCount>=lastIndex/2) backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotF3;
                else backupHelper = com.belrevex.realpianoteacher.SlotHolder.lowerSlotW2;
                if (bigImageY<90) bigImageY +=frameDelay*1.5f*dt; else bigImageY = 90;
                // All three bonus flags are cleared so the four-pass sequence restarts next time.
                message=""; textSize = 35f; duration = 90; autoAdvance=false; bonusStepA =false; bonusStepB=false; bonusStepC=false;
                break;

            case 12:
                textSize = 27f; duration = 75; bigImageY = 600;
                message = AppState.context.getString(R.string.congrats_jingle_bells);
                break;

            case 13:
                // With repeatEnabled set, the play-again prompt stays on this step. Otherwise the
                // host moves to lesson 10 at step 1 and this player stops.
                if (repeatEnabled)
                {
                    animTarget = 805; bigImageY = 700;
                    message = AppState.context.getString(R.string.play_again);
                    textSize = 28f; duration = 64;
                }
                else
                {
                    animTarget = 805;
                    bigImageY = 600;
                    lessonNumber = 10; host.setLesson(10); step = 1; highestUnlocked = 10;
                    host.setStep(1);
                    running = false; finished2 = true;
                    message = "";
                }
                break;

            case 0:
                running = false; finished2 = true;
                break;

            case 1:
                if (AppState.harmonicFourthsUnlocked == false)
                {
                    if (!canProceed) { host.onHarmonicFourthsLocked(); canProceed = true; }
                    bigImageY=700; message="";
                    return;
                }
                bigImageY=600; textSize = 36f; duration = 150;
                message = AppState.context.getString(R.string.harmonic_fourths);
                break;
            case 2:
                bigImageY=600; textSize = 25f; duration = 110;
                message = AppState.context.getString(R.string.play_these_harmonic);
                break;
            case 3:
                bigImageY=600; textSize = 27f; duration = 100;
                message = LessonStrings.instructionText;
                break;
            case 4:
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotJ4; animTarget = 0; bigImageY=0;message="";
                break;
            case 5:
                textSize = 30f; duration = 120;
                message = LessonStrings.harmonicInstructionText;
                backupHelper = com.belrevex.realpianoteacher.SlotHolder.slotK4; animTarget = 0; bigImageY=175;
                break;
        }
    }



	private void resetFlags()
	{
		// The key sounds are not played for lesson 9 step 10 or lesson 10 step 19.
		if (!(lessonNumber==9&&step==10) && !(lessonNumber==10&&step==19)) audioPlayer.playAllKeys();
        // pageIndex and currentPage keep their values only when isStopped or isCorrect was set.
        // These checks must run before the flags are cleared below.
        if (!isStopped) pageIndex = 0;
        if (!isCorrect) currentPage = 0;
		isStopped = false; isCorrect = false; isAnswered = false;
		isBuffering = false; isLoaded = false; isHighlighted = false;
		isCounting = false; completed = false; isReady = false;
        isFinished = false; isSoundEnabled = false; busy = false;
        finished = false; isMuted = false; isFailed = false;
        hintShown = false; isRepeating = false;
	}
}
