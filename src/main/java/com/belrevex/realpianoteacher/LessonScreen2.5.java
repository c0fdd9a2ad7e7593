package com.belrevex.realpianoteacher;

import android.media.MediaPlayer;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.io.File;

// Lesson stage logic of LessonScreen2: it advances the stage state machine each frame,
// sets the on-screen message and layout values, and runs the end-of-lesson sequence.
// It uses these members declared elsewhere in the class:
//   private void openAsset(String s)
//   private void playSound(int i)
//   private void clearPhaseFlags()
public class LessonScreen2 extends Updatable implements MediaPlayer.OnCompletionListener {
    public static boolean firstPassDone;
    public static boolean isPracticing;
    public static boolean isScoreSaved;
    public static boolean isAutoPlay;
    public static boolean brotherJohnLoaded;
    boolean hasHint;
    private int lastAttemptCount;
    private int lastCorrectCount;
    File midiFile;
    float elapsedSeconds = 0.0F;
    private String message = "";
    private float textSize = 30.0F;
    PlayerControls playerControls;
    public MediaPlayer mediaPlayer;
    private int trackSpeed;
    private boolean noticeShown;
    private boolean active;
    private boolean canReplay;
    boolean hasIntro;
    boolean hasPrompt;
    private Sized currentClip;
    private int stageIndex;
    int currentLesson;
    private boolean stopEngine;
    private int displayDuration;
    private int counterLimit;
    private Sized currentSound;
    private boolean hasStepSound;
    private int hintTextX;
    private int hintTextY;
    private int correctCount;
    private int correctCount2;
    private int targetIndex;

    /**
     * Called once per frame. Each stage sets the message, text size, display duration and hint
     * position. Returns at once while inactive, so nothing changes until the screen is
     * reactivated.
     */
    private void updateStage(float speedMultiplier) {
       if (!active) {
           return;
       }
       switch (stageIndex) {
           case 0:
               active = false;
               stopEngine = true;
               break;
           case 1:
               if (!AppContext.blockFlag) {
                   // The notice is shown only once per instance. Until blockFlag is set, the text
                   // is parked at y 700 with an empty message.
                   if (!noticeShown) {
                       playerControls.showNotice();
                       noticeShown = true;
                   }
                   hintTextY = 700;
                   message = "";
                   return;
               }
               hintTextY = 600;
               textSize = 36.0F;
               displayDuration = 150;
               message = AppContext.rightScore.getString(R.string.harmonic_fourths);
               break;
           case 2:
               hintTextY = 600;
               textSize = 25.0F;
               displayDuration = 110;
               message = AppContext.rightScore.getString(R.string.play_these_harmonic);
               break;
           case 3:
               hintTextY = 600;
               textSize = 27.0F;
               displayDuration = 100;
               message = AppContext.pressedKey;
               break;
           case 4:
               currentSound = SlotHolder.stageFourSlot;
               hintTextX = 0;
               hintTextY = 0;
               message = "";
           break;
           case 5:
               textSize = 30.0F;
               displayDuration = 120;
               message = AppContext.textX;
               currentSound = SlotHolder.stageFiveSlot;
               hintTextX = 0;
               hintTextY = 170;
           break;
           case 6:
               hintTextY = 600;
               textSize = 50.0F;
               displayDuration = 150;
               message = AppContext.rightScore.getString(R.string.jingle_bells);
           break;
           case 7:
               message = AppContext.rightScore.getString(R.string.before_you_play);
               hintTextY = 600;
               textSize = 20.0F;
               displayDuration = 55;
               break;
           case 8:
               message = AppContext.rightScore.getString(R.string.before_you_play_two);
               textSize = 24.0F;
               displayDuration = 65;
               break;
           case 9:
               textSize = 30.0F;
               displayDuration = 130;
               hintTextY = 600;
               message = AppContext.rightScore.getString(R.string.now_play_jingle_bells);
            break;
           case 10: {
               message = "";
               if (!firstPassDone) {
                   currentSound = SlotHolder.playAlongSlot;
               }
               hintTextY = 1;
               int startX = hintTextX;
               // When no step sound is pending once the strip has reached x 0, counterLimit drops
               // to 0 and the scroll freezes in place.
               if (startX <= 0 && !hasStepSound) {
                   counterLimit = 0;
               }
               // scroll left until the pass is over
               if (startX > -1250) {
                   // Each frame moves counterLimit * keyScale * speedMultiplier pixels left. For
                   // example, 4 * 1.5 * 1.0 moves 6 px.
                   hintTextX = (int) (startX - counterLimit * AppContext.keyScale * speedMultiplier);
                   break;
               }
               // A pass ends below x -1250 and the next starts at 805. The flags advance in order
               // firstPassDone, isPracticing, isScoreSaved, giving four passes before the lesson
               // ends.
               hintTextX = 805;
               if (!firstPassDone) {
                   firstPassDone = true;
                   currentSound = SlotHolder.alternatePassSlot;
                   hasStepSound = false;
                   break;
               }
               if (!isPracticing) {
                   isPracticing = true;
                   currentSound = SlotHolder.playAlongSlot;
                   hasStepSound = false;
                   break;
               }
               if (!isScoreSaved) {
                   isScoreSaved = true;
                   currentSound = SlotHolder.finalPassSlot;
                   hasStepSound = false;
                   break;
               }
               if (!isAutoPlay) {
                   playerControls.reset();
                   isAutoPlay = true;
               }
               hasStepSound = false;
               clearPhaseFlags();
               stageIndex = 11;

               // The counts must be copied before they are zeroed, because stage 11 rates from the
               // copies.
               lastAttemptCount = correctCount;
               lastCorrectCount = correctCount2;
               correctCount = 0;
               correctCount2 = 0;

               SlotHolder.backgroundTrack.setVolume(1.0F);
               openAsset("Jingle Bells-James Pierpont.mid");
               playSound(1);
               try {
                   MediaPlayer player = this.mediaPlayer;
                   if (player != null) {
                       // This seeks to five sixths of the track minus 10 s. For example, a 120000
                       // ms track gives 60000 + 40000 - 10000 = 90000 ms.
                       player.seekTo(player.getDuration() / 2 + this.mediaPlayer.getDuration() / 3 - 10000);
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
               hintTextX = 249;
               // The rating starts above the screen at y -200 and slides down in stage 11.
               hintTextY = -200;
               break;
           }
           case 11: {
               hintTextX = 230;
               int correct = lastCorrectCount;
               if (correct > 2) {
                   currentSound = SlotHolder.excellentSlot;
                   hintTextX = 125;
               } else if (correct >= lastAttemptCount / 2) {
                   currentSound = SlotHolder.goodSlot;
               } else {
                   currentSound = SlotHolder.tryAgainSlot;
               }
               int currentY = hintTextY;
               // The rating slides down by counterLimit * 1.5 * speedMultiplier per frame and
               // stops at y 90.
               if (currentY < 90) {
                   hintTextY = (int) (currentY + counterLimit * 1.5F * speedMultiplier);
               } else {
                   hintTextY = 90;
               }
               message = "";
               textSize = 35.0F;
               displayDuration = 90;
               hasStepSound = false;
               // Clearing the pass flags makes the next play-along start again from the first
               // pass. isAutoPlay stays set.
               firstPassDone = false;
               isPracticing = false;
               isScoreSaved = false;
               break;
           }
           case 12:
               textSize = 27.0F;
               displayDuration = 75;
               hintTextY = 600;
               message = AppContext.rightScore.getString(R.string.congrats_jingle_bells);
               break;
           case 13:
               if (canReplay) {
                   hintTextX = 805;
                   hintTextY = 700;
                   message = AppContext.rightScore.getString(R.string.play_again);
                   textSize = 28.0F;
                   displayDuration = 64;
                   break;
               }
               // Without a replay, the screen hands over to lesson 10 at stage 1 and deactivates
               // itself.
               hintTextX = 805;
               hintTextY = 600;
               targetIndex = 10;
               playerControls.setMode(10);
               stageIndex = 1;
               currentLesson = 10;
               playerControls.setStage(1);
               active = false;
               stopEngine = true;
               message = "";
               break;
           default:
               break;
}//switch
}//updateStage()
}
