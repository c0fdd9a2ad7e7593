package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.GameView;
import app.piano.ui.LessonSettings;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;

public class GameScene extends MidiInput  {

    public static boolean hasRewardR;
    public static boolean hasRewardV;
    public static boolean cheatMode;

    private int savedStageIndex;
    private int lastMisses;
    private int currentIndex = 0;
    private String titleText = "";
    private String messageText = "";
    private float textSize = 30.0F;
    GameView gameView;
    private boolean introShown;
    private boolean active;
    private int stage;
    private boolean finished;
    private int textY;
    private int bannerX;
    private int bgOffsetX;
    private int bgOffsetY;
    private int scrollSpeed;
    private Sized currentImage;
    private boolean advanceRequested;
    private int cursorX;
    private int cursorY;
    private int pendingHits;
    private int correctCount;
    private int lessonType;


    /**
     * Advances the melodic-intervals lesson by one frame; dt scales the scroll and slide movement.
     * Each stage sets the text, image and cursor it shows. Stages 12 and 17 move to the next stage
     * on their own; the others only set up their view. Nothing happens while the scene is
     * inactive.
     */
    private void stepStage6(float dt){
        if (!active) return;
        switch (stage){
            case 0: active=false; finished=true; break;
            // When the lesson is disabled, the scene stays in stage 1 with its view moved off
            // screen. introShown makes the locked callback fire only once.
            case 1: if (!LessonSettings.melodicEnabled){
                if (!introShown){
                    gameView.onLessonLocked();
                    introShown=true;
                }
                cursorY = 700;
                messageText= "";
                return;}
                cursorY = 600;
                textSize = 35;
                textY = 150;
                messageText = LessonSettings.context.getString(R.string.melodic_intervals);
                break;
            case 2: textSize = 22;
                textY = 71;
                messageText = LessonSettings.context.getString(R.string.distances_between);break;
            case 3: textSize = 23;
                textY = 62;
                messageText = LessonSettings.context.getString(R.string.these_intervals);break;
            case 4: messageText = LessonSettings.context.getString(R.string.notes_played);
                textSize = 25; textY = 80; break;
            case 5: textSize = 19; textY = 50;
                messageText = LessonSettings.context.getString(R.string.we_call_the_intervals);break;
            case 6: messageText =LessonSettings.context.getString(R.string.play_these);
                textSize = 26; textY = 120; break;
            case 7: messageText = AppContext.defaultMessage;
                textSize = 25; textY = 120; cursorY=600; break;
            case 8: currentImage = SlotHolder.melodicKeysImage; cursorX = 0; cursorY = 0; messageText = ""; break;
            case 9: cursorY=600; textSize=20; textY=60;
                messageText = LessonSettings.context.getString(R.string.dynamic_signs); break;
            case 10: messageText = LessonSettings.context.getString(R.string.the_ff_contains);
                textSize = 18; textY = 60; cursorY=600; break;
            case 11: messageText = LessonSettings.context.getString(R.string.au_claire);
                textSize=30; textY=120; cursorY=600; break;
            case 12:
                messageText="";
                currentImage=SlotHolder.auClaireSheetImage;
                cursorY=5;

                // The sheet stops once its left edge reaches 0 and stays there until an advance is
                // requested.
                if (cursorX<=0 && !advanceRequested) scrollSpeed=0;

                // Once the sheet has scrolled fully off screen, move on to the results
                if (cursorX<= -1437.5) {
                    cursorX=805;
                    bannerX=320;
                    bgOffsetX=280;
                    bgOffsetY=30;
                    advanceRequested=false;

                    clearStageFlags();
                    stage=13;
                    // Store the hit counts for the results stage, then zero them so the next sheet
                    // counts from nothing.
                    savedStageIndex=pendingHits;
                    lastMisses =correctCount;

                    pendingHits=0;
                    correctCount=0;

                    SlotHolder.AudioPlayer.setVolume(1.0f);
                    cursorX=249;
                    cursorY=-200;
                    gameView.showInterstitial();
                } else {
                    // The cast truncates toward zero. For example, 100 - 200 * 1.0 * 0.016 = 96.8
                    // gives 96.
                    cursorX=(int)(cursorX-(scrollSpeed*LessonSettings.scrollFactor)*dt);
                }
                break;

            case 13:
                cursorX=230;
                // More than 2 gives the high result image. Otherwise the count is compared with
                // half the stored value, using integer division: a stored 7 gives 3.
                if (lastMisses>2) {currentImage=SlotHolder.resultHighImage;cursorX=125;}
                else if (lastMisses>=savedStageIndex/2) {currentImage=SlotHolder.resultMidImage;}
                else {currentImage=SlotHolder.resultLowImage;}
                // The result slides down from -200 at 1.5 times the scroll speed and is clamped at
                // 90. If scrollSpeed is 0, it stays where it is.
                if (cursorY<90) cursorY=(int)(cursorY+(scrollSpeed*1.5f)*dt); else cursorY=90;
                messageText=""; textSize=35; textY=90;
                advanceRequested=false;
                break;
            case 14: messageText = LessonSettings.context.getString(R.string.congrats_au_claire);
                textSize=22; textY=80; cursorY=600; break;
            case 15: messageText = LessonSettings.context.getString(R.string.tisket_tasket);
                textSize=30; textY=120; cursorY=600; break;
            case 16: messageText = LessonSettings.context.getString(R.string.mf);
                // Clear the second-pass flag so stage 17 starts with the first sheet image.
                textSize=30; textY=90; cursorY=600; hasRewardV=false; break;
            case 17:
                messageText="";
                // hasRewardV marks the second pass. During that pass the repeat image set at the
                // wrap is kept.
                if (!hasRewardV) currentImage=SlotHolder.tisketSheetImage;
                cursorY=5;

                if (cursorX<=0 && !advanceRequested) scrollSpeed=0;

                // The sheet is played twice: the first pass restarts the scroll, the second shows the results
                if (cursorX<= -1437.5) {
                    cursorX=805;
                    // First pass: restart the scroll from the right edge with the repeat image,
                    // and keep the counts.
                    if(!hasRewardV){
                        hasRewardV=true;
                        currentImage=SlotHolder.tisketSheetRepeatImage;
                        advanceRequested=false;
                    } else {
                        bannerX=320;
                        bgOffsetX=280;
                        bgOffsetY=30;
                        advanceRequested=false;

                        clearStageFlags();
                        stage=18;
                        savedStageIndex=pendingHits;
                        lastMisses =correctCount;

                        pendingHits=0;
                        correctCount=0;

                        SlotHolder.AudioPlayer.setVolume(1.0f);
                        cursorX=249;
                        cursorY=-200;
                        gameView.showInterstitial();
                    }

                } else {
                    cursorX=(int)(cursorX-(scrollSpeed*LessonSettings.scrollFactor)*dt);
                }
                break;

            case 18:
                cursorX=230;
                if (lastMisses>2) {currentImage=SlotHolder.resultHighImage;cursorX=125;}
                else if (lastMisses>=savedStageIndex/2) {currentImage=SlotHolder.resultMidImage;}
                else {currentImage=SlotHolder.resultLowImage;}
                if (cursorY<90) cursorY=(int)(cursorY+(scrollSpeed*1.5f)*dt); else cursorY=90;
                messageText=""; textSize=35; textY=90;
                advanceRequested=false;
                // Cleared here as well so a later run of stage 17 starts on the first pass again.
                hasRewardV=false;
                break;
            case 19: textSize=30; textY=80; cursorY=600; messageText = LessonSettings.context.getString(R.string.measuring_melodic); break;
            case 20: textSize=18; textY=55; messageText = LessonSettings.context.getString(R.string.the_distance);
                currentImage=SlotHolder.distanceImage; cursorX=80; cursorY=175; break;
            case 21: messageText = LessonSettings.context.getString(R.string.seconds_go_from);
                textSize=30; textY=100; currentImage=SlotHolder.secondsImage; cursorX=80; cursorY=175; break;
            case 22: textSize=35; textY=120; messageText = LessonSettings.context.getString(R.string.or_from);
                currentImage=SlotHolder.secondsAltImage; cursorX=80; cursorY=175; break;
            case 23: messageText = LessonSettings.context.getString(R.string.when_you_skip);
                textSize=25; textY=70; currentImage=SlotHolder.skipImage; cursorX=80; cursorY=175; break;
            case 24: messageText = LessonSettings.context.getString(R.string.thirds_go_from);
                textSize=30; textY=120; currentImage=SlotHolder.thirdsImage; cursorX=80; cursorY=175; break;
            case 25: textSize=30; textY=120; messageText = LessonSettings.context.getString(R.string.or_from_space);
                currentImage=SlotHolder.thirdsAltImage; cursorX=80; cursorY=175; break;
            case 26: textSize=30; textY=120; messageText = AppContext.messageY;
                currentImage=SlotHolder.melodicSummaryImage;cursorX=0; cursorY=175; break;
            // Last stage: select lesson type 7, rewind to stage 1 and stop, so the next activation
            // starts from the intro.
            case 27: cursorX=805; cursorY=600; lessonType=7; stage=1; active=false; finished=true; messageText=""; break;

        }
    }
    /**
     * Advances the harmonic-intervals lesson by one frame. It uses the same stage pattern as the
     * melodic lesson, and stage 8 is its scrolling sheet.
     */
    private void stepStage7(float dt){
        if (!active) return;
        switch (stage){
            case 0: active=false; finished=true; break;
            // When the lesson is disabled, the scene stays in stage 1 and its view is moved off
            // screen.
            case 1: if (!LessonSettings.harmonicEnabled){
                if (!introShown){
                    introShown=true;
                }
                cursorY = 700;
                messageText= "";
                return;}
                cursorY = 600;
                textSize = 36;
                textY = 150;
                messageText =LessonSettings.context.getString(R.string.harmonic_intervals);
                break;
            case 2: textSize = 25;
                textY=85;
                messageText = LessonSettings.context.getString(R.string.notes_played_together);
                break;
            case 3: textSize=21; textY=62;
                messageText = LessonSettings.context.getString(R.string.we_call_the_intervals);break;
            case 4: messageText = LessonSettings.context.getString(R.string.play_harmonic);
                textSize=26; textY=84; break;
            case 5: textSize=27; textY=75; cursorY=600;
                messageText = AppContext.defaultMessage; break;
            case 6: currentImage = SlotHolder.harmonicKeysImage; cursorX = 0; cursorY = 0; messageText = ""; break;
            case 7: cursorY = 600; textSize=28;
                textY=95; messageText = LessonSettings.context.getString(R.string.play_rockin); break;
            case 8:
                messageText = "";
                // The static cheatMode marks the second pass of the sheet. Its state carries over
                // between instances and from any earlier run.
                if (!cheatMode) currentImage = SlotHolder.rockinSheetImage;
                cursorY = 5;

                if (cursorX <= 0 && !advanceRequested) scrollSpeed = 0;

                // The sheet is played twice: the first pass restarts the scroll, the second shows the results
                if (cursorX <= -1437.5) {
                    cursorX = 805;
                    // First pass: restart from the right edge with the repeat image. The second
                    // wrap stores the counts and moves to the results in stage 9.
                    if (!cheatMode) {
                        cheatMode = true;
                        currentImage = SlotHolder.rockinSheetRepeatImage;
                        advanceRequested=false;
                    } else {
                        bannerX = 320;
                        bgOffsetX = 280;
                        bgOffsetY = 30;
                        advanceRequested=false;

                        clearStageFlags();
                        stage = 9;
                        savedStageIndex = pendingHits;
                        lastMisses = correctCount;

                        pendingHits = 0;
                        correctCount = 0;

                        SlotHolder.AudioPlayer.setVolume(1.0f);
                        cursorX = 249;
                        cursorY = -200;
                        gameView.showInterstitial();
                    }

                } else {
                    cursorX = (int) (cursorX - (scrollSpeed * LessonSettings.scrollFactor) * dt);
                }
                break;
            case 9:
                cursorX=230;
                // The first threshold is 1000 here, so in practice the choice is between the mid
                // and low images, with half the stored value as the dividing line.
                if (lastMisses>1000) {currentImage=SlotHolder.resultHighImage;cursorX=125;}
                else if (lastMisses>=savedStageIndex/2) {currentImage=SlotHolder.resultMidImage;}
                else {currentImage=SlotHolder.resultLowImage;}
                if (cursorY<90) cursorY=(int)(cursorY+(scrollSpeed*1.5f)*dt); else cursorY=90;
                messageText=""; textSize=35; textY=90;
                advanceRequested=false;
                // Reset so the next run of stage 8 begins with the first sheet image.
                cheatMode=false;
                break;
            case 10: messageText = LessonSettings.context.getString(R.string.congrats_rockin);
            textSize=22; textY=80; cursorY=600; break;
            case 11: messageText = LessonSettings.context.getString(R.string.measuring_harmonic);
            cursorY=600; textSize=29; textY=90; break;
            case 12: messageText = LessonSettings.context.getString(R.string.play_harmonic);
            textSize=26; textY=90; break;
            case 13: textSize=27; textY=75; cursorY=600;
                messageText = LessonSettings.context.getString(R.string.say_the_name_of_interval); break;
            case 14: currentImage = SlotHolder.harmonicNamesImage; cursorX = 0; cursorY = 0; messageText = ""; break;
            case 15: textSize=30; textY=120; currentImage=SlotHolder.harmonicSummaryImage; cursorX=0; cursorY=175; messageText = AppContext.messageY;break;
            // Last stage: select lesson type 8, rewind to stage 1 and stop.
            case 16: cursorX=805; cursorY=600; lessonType=8; stage=1; active=false; finished=true; messageText=""; break;

        }
    }




}
