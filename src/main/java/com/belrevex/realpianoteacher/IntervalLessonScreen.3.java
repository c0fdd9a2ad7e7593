package com.belrevex.realpianoteacher;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.core.game.AdController;
import app.piano.ui.AppContext;

/**
 * Lesson screen. The stage-driven update logic sets sprites, hint text and positions
 * for each step of the lesson and its quizzes.
 */
public class IntervalLessonScreen extends Updatable {

    private String hintText = "";
    private float textSize = 30f;
    AdController adController;
    private int answerPhase;
    private boolean introShown;
    private boolean running;
    private boolean paused;
    private int stage;
    private boolean complete;
    private int hintY;
    private int speedFactor;
    private Sized currentSprite;
    private Sized secondarySprite;
    private int spriteX;
    private int spriteY;
    private int answerIndex;
    private int correctCount;
    private int failIndex;
    private int currentLesson;
    private int answerX;
    private int answerOffsetY;
    private boolean adShownA, adShownB, adShownC, adShownD, adShownE;
    private Sized sprite;

    /**
     * Runs once per frame with the frame time in seconds. Each stage rewrites its layout fields on
     * every call, so a value lasts only while the stage stays the same. This method changes the
     * stage only when a quiz ends and at stage 22; it leaves every other stage as it is.
     */
    private void updateStage(float deltaSeconds){
        // Nothing moves while running is false. This includes after stage 0 or 22, which clear it
        // themselves.
        if (!running) return;

        switch (stage) {
            case 0:
                // Stage 0 ends the screen at once. It stops updates and marks the lesson complete.
                running = false;
                complete = true;
                break;
            case 1:
                // For a player who has not played before, the sprite is pushed down to y 700 and
                // the hint is blanked. currentSprite is not set on this path.
                if(!AppContext.hasPlayed) {

                    if (!introShown) {
                        // The flag is only ever set here, so the first pass through stage 1 is the
                        // one that marks the intro as shown.
                        introShown = true;
                    }
                    spriteY = 700;
                    hintText = "";
                }else{
                    currentSprite=SlotHolder.trebleStaffImage;
                    spriteX=-5; spriteY=221;
                    // Spoken hints start with the player's name and a space, then the localized
                    // line.
                    hintText = AppContext.playerName + " " + AppContext.appResources.getString(R.string.the_treble_staff_has);
                    textSize = 21f;
                    hintY = 80;
                }
                break;
            case 2:
                currentSprite=SlotHolder.trebleStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.appResources.getString(R.string.middle_c);
                textSize = 19f;
                hintY = 50;
                break;
            case 3:
                currentSprite=SlotHolder.trebleStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.appResources.getString(R.string.d_is_written);
                textSize = 22f;
                hintY = 80;
                break;
            case 4:
                // Starting the first quiz at answer 0 with the answer panel at (400, 182) relies
                // on this stage running before stage 5. The result stages reset the same values
                // for the later quizzes.
                answerIndex=0;
                currentSprite=SlotHolder.trebleStaffImage;
                spriteX=-5; spriteY=221;
                hintText=AppContext.playerName+" "+AppContext.appResources.getString(R.string.each_next_higher);
                textSize = 19f;
                hintY = 55;
                answerOffsetY=182;
                answerX=400;
                break;
            case 5:
                currentSprite=SlotHolder.quizSetOneImage; secondarySprite=SlotHolder.firstQuizPanel;
                spriteY = 210;
                // On answer 10 the quiz image slides left at 300 px/s until it stops at -142. For
                // answers 0 to 9 it is pinned at 29, so the slide always starts from 29. At 60 fps
                // that is about 5 px per frame, and the 171 px trip takes about 0.57 s. The cast
                // truncates the position to whole pixels.
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    // From answer 11 the image stays at the slid position.
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.appResources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    // This method never sets answerPhase to 1; it only clears it. Until phase 1
                    // starts, the answer panel stays still.
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            // The panel rises at 800 px/s from 182 to -460. That is 642 px, or
                            // about 0.8 s.
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            // Once the panel is past -460 it goes back to 182 and the quiz moves
                            // to the next answer. The chain below maps each answer 0 to 11 to the
                            // one after it.
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            // Going back to phase 0 makes the next answer wait for a new start
                            // instead of animating straight away.
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // The stage is switched first, but the rest of this branch still runs in this
                    // frame. Because the stage has changed, the branch runs only once per quiz.
                    // The interstitial is therefore requested once each time the quiz is finished.
                    stage=6;
                    answerPhase = 0;
                    // The flag is only ever turned from false to true, so the quiz-finished
                    // callback fires at most once while this object lives.
                    if(!adShownA) { adController.onFirstQuizFinished("One"); adShownA = !adShownA; }
                    // Putting the sprite at y -200 gives the result stage its starting point for
                    // the drop to y 90.
                    spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 6:
                // Clearing the answer state here lets the next quiz stage start from answer 0 with
                // the panel at (400, 182).
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = 230;
                // The result image depends on failIndex. Above 4 it uses the high image, placed at
                // x 125. Otherwise, failIndex of at least half of correctCount gives the mid
                // image; the half uses integer division, so 7 gives 3. Anything lower gives the
                // low image. Neither counter is reset in this stage.
                if(failIndex>4) { currentSprite=SlotHolder.resultImageHigh; spriteX = 125; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.resultImageMid;
                else currentSprite=SlotHolder.resultImageLow;
                // The sprite drops at speedFactor * 1.5 px/s and is clamped at 90. With
                // speedFactor 200 that is 300 px/s, so the 290 px from -200 take about 1 s. If
                // speedFactor is 0 or less, it never arrives.
                if (spriteY < 90) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = 90;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 7:
                // This is the same quiz flow as stage 5 with the second panel. Finishing leads to
                // stage 8.
                currentSprite=SlotHolder.quizSetOneImage; secondarySprite=SlotHolder.secondQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.appResources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // When the second quiz of set one ends, it goes to its result stage.
                    stage=8;
                    answerPhase = 0;
                    if(!adShownB) { adController.onSecondQuizFinished("One"); adShownB = !adShownB; }
                    spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 8:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = 230;
                // The same result rule applies as in stage 6.
                if(failIndex>4) { currentSprite=SlotHolder.resultImageHigh; spriteX = 125; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.resultImageMid;
                else currentSprite=SlotHolder.resultImageLow;
                if (spriteY < 90) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = 90;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 9:
                // currentSprite is not replaced here. The image from the last result stage is
                // moved to (805, 700), the same position stage 21 uses.
                spriteX=805; spriteY=700;
                hintText=AppContext.appResources.getString(R.string.notes_spaces_on_lines);
                textSize = 18f;
                hintY = 35;
                break;

            case 10:
                // This is the first quiz of set two, using the same flow as stage 5. Finishing
                // leads to stage 11.
                currentSprite=SlotHolder.quizSetTwoImage; secondarySprite=SlotHolder.firstQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.appResources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // When this quiz ends, the flow moves to the result stage 11.
                    stage=11;
                    answerPhase = 0;
                    if(!adShownB) { adController.onFirstQuizFinished("Two"); adShownB = !adShownB; }
                    spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 11:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = 230;
                // The same result rule applies as in stage 6.
                if(failIndex>4) { currentSprite=SlotHolder.resultImageHigh; spriteX = 125; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.resultImageMid;
                else currentSprite=SlotHolder.resultImageLow;
                if (spriteY < 90) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = 90;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 12:
                // This is the second quiz of set two. Finishing leads to stage 13.
                currentSprite=SlotHolder.quizSetTwoImage; secondarySprite=SlotHolder.secondQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.appResources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // When this quiz ends, the flow moves to the result stage 13.
                    stage=13;
                    answerPhase = 0;
                    if(!adShownD) { adController.onSecondQuizFinished("Two"); adShownD = !adShownD; }
                    spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 13:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = 230;
                // The same result rule applies as in stage 6.
                if(failIndex>4) { currentSprite=SlotHolder.resultImageHigh; spriteX = 125; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.resultImageMid;
                else currentSprite=SlotHolder.resultImageLow;
                if (spriteY < 90) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = 90;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 14:
                // The bass staff steps reuse the treble layout at (-5, 221). The answer state here
                // is the one left by stage 13.
                currentSprite=SlotHolder.bassStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.appResources.getString(R.string.the_bass_staff_has);
                textSize = 21f;
                hintY = 70;
                break;
            case 15:
                currentSprite=SlotHolder.bassStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.appResources.getString(R.string.the_c_played_by);
                textSize = 19f;
                hintY = 50;
                break;
            case 16:
                currentSprite=SlotHolder.bassStaffImage;
                spriteX=-5; spriteY=221;
                hintText = AppContext.playerName + " " + AppContext.appResources.getString(R.string.each_next_higher);
                textSize = 19f;
                hintY = 55;
                break;
            case 17:
                // This is the first quiz of set three. Finishing leads to stage 18.
                currentSprite=SlotHolder.quizSetThreeImage; secondarySprite=SlotHolder.firstQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.appResources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // When this quiz ends, the flow moves to the result stage 18.
                    stage=18;
                    answerPhase = 0;
                    if(!adShownC) { adController.onFirstQuizFinished("Three"); adShownC = !adShownC; }
                    spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 18:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = 230;
                // The same result rule applies as in stage 6.
                if(failIndex>4) { currentSprite=SlotHolder.resultImageHigh; spriteX = 125; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.resultImageMid;
                else currentSprite=SlotHolder.resultImageLow;
                if (spriteY < 90) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = 90;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 19:
                // This is the second quiz of set three. Finishing leads to stage 20.
                currentSprite=SlotHolder.quizSetThreeImage; secondarySprite=SlotHolder.secondQuizPanel;
                spriteY = 210;
                if(answerIndex==10){
                    if(spriteX>-142){
                        spriteX = (int)(spriteX - 300f * deltaSeconds);
                    }else{
                        spriteX=-142;
                    }
                }else if(answerIndex==11){
                    spriteX=-142;
                }else {
                    spriteX = 29;
                }
                hintText=AppContext.appResources.getString(R.string.quiz); hintY = 300;
                textSize = 50f;

                // Handle answer animations
                if (answerIndex == 0 || answerIndex == 1 || answerIndex == 2 || answerIndex == 3 || answerIndex == 4 || answerIndex == 5 || answerIndex == 6 || answerIndex == 7 || answerIndex == 8 || answerIndex == 9 || answerIndex == 10 || answerIndex == 11) {
                    if (answerPhase == 1) {
                        if (answerOffsetY > -460) {
                            answerOffsetY = (int) (answerOffsetY - 800f * deltaSeconds);
                        } else {
                            answerOffsetY = 182;
                            int index = answerIndex;
                            if (index == 0) answerIndex = 1;
                            else if (index == 1) answerIndex = 2;
                            else if (index == 2) answerIndex = 3;
                            else if (index == 3) answerIndex = 4;
                            else if (index == 4) answerIndex = 5;
                            else if (index == 5) answerIndex = 6;
                            else if (index == 6) answerIndex = 7;
                            else if (index == 7) answerIndex = 8;
                            else if (index == 8) answerIndex = 9;
                            else if (index == 9) answerIndex = 10;
                            else if (index == 10) answerIndex = 11;
                            else if (index == 11) answerIndex = 12;
                            answerPhase = 0;
                        }
                    }
                } else if (answerIndex == 12){
                    // When the last quiz ends, the flow moves to the final result stage 20.
                    stage=20;
                    answerPhase=0;
                    if(!adShownE) { adController.onSecondQuizFinished("Three"); adShownE = !adShownE; }
                    spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 20:
                answerIndex=0;
                answerPhase=0;
                answerOffsetY=182;
                answerX=400;
                spriteX = 230;
                // The same result rule applies as in stage 6.
                if(failIndex>4) { currentSprite=SlotHolder.resultImageHigh; spriteX = 125; }
                else if(failIndex>=correctCount/2) currentSprite = SlotHolder.resultImageMid;
                else currentSprite=SlotHolder.resultImageLow;
                if (spriteY < 90) {
                    spriteY = (int)(spriteY + speedFactor * 1.5f * deltaSeconds);
                } else {
                    spriteY = 90;}
                hintText="";
                textSize = 35f;
                hintY = 90;
                break;
            case 21:
                // The sprite is moved to (805, 700) while the closing message is shown.
                spriteX=805; spriteY=700;
                hintText=AppContext.appResources.getString(R.string.congrats_great_job);
                textSize = 23f;
                hintY = 95;
                break;
            case 22:
                spriteX=805; spriteY=600;
                // The lesson is finished. currentLesson becomes 6 and the stage goes back to 1.
                // Clearing running stops updates, so stage 1 does not run until running is set
                // again.
                currentLesson=6;
                stage=1;
                hintText="";
                running = false;
                complete = true;
                break;
        }
    }


}
