package com.belrevex.realpianoteacher;

import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

/*
 * Lesson screen for melodic and harmonic fourths and fifths.
 */
public class IntervalLessonScreen extends Updatable {
    /**
     * Must be set before any sheet finishes, since showInterstitial is called on it at the moment
     * the results start.
     */
    PlayerControls adController;
    private String hintText = "";
    private float textSize = 30;
    private int hintY;
    private boolean running;
    private boolean complete;
    private int stage;
    private boolean introShown;
    private Sized currentSprite;
    private int speedFactor;
    private int spriteX;
    private int spriteY;
    private boolean waiting;
    private int correctCount;
    private int failIndex;
    private boolean holdW;
    private int alphaTopCounter;
    private int alphaBottomCounter;
    private Sized sprite;
    /**
     * These flags are static, so sheet progress is shared by every instance of this screen. Only
     * the matching results stage clears them.
     */
    public static boolean goodKingDone;
    public static boolean hasC4Reward;
    public static boolean harmonicPassedB, harmonicPassedA, harmonicPassedC;
    private int currentLesson;
    boolean finished;
    private boolean scoreSaved;
    private int bonusWidth;
    private int bonusHeight;
    private int bonusPadding;

    /**
     * Runs once per frame for the fourths and fifths lesson. alpha scales every movement, and
     * nothing changes while running is false. Stage 0 ends the lesson at once, and unknown stages
     * do nothing.
     */
    private void updateIntervalStage(float alpha) {
        if (!running) return;
        switch (stage) {
            case 0:
                running = false;
                complete = true;
                break;
            case 1:
                // The intro stays hidden until the lesson is ready
                if (!AppContext.melodicLessonReady) {
                    hintText = "";
                    // While the lesson is not ready, the sprite is moved to y 700, lower than the
                    // 600 used by the text-only stages.
                    spriteY = 700;
                    // introShown is only ever set, on the first frame the lesson is not ready.
                    if (!introShown) {
                        introShown = true;
                    }
                } else {
                    textSize = 30;
                    hintText = AppContext.context.getString(R.string.measuring_melodic_fourths);
                    spriteY = 600;
                    hintY = 120;
                }
                break;
            case 2:
                textSize = 27;
                hintText = AppContext.context.getString(R.string.play_these_melodic_fourths);
                spriteY = 600;
                hintY = 77;
                break;
            case 3:
                textSize = 27;
                hintText = AppContext.practicePrompt;
                spriteY = 600;
                hintY = 75;
                break;
            case 4:
                currentSprite = SlotHolder.fourthsIntroImage;
                spriteX = 0;
                spriteY = 0;
                hintText = "";
                break;
            case 5:
                textSize = 32;
                hintText = AppContext.context.getString(R.string.good_king_wenceslas);
                spriteY = 600;
                hintY = 100;
                break;
            case 6:
                textSize = 27;
                hintText = AppContext.context.getString(R.string.find_the_fourths);
                spriteY = 600;
                hintY = 90;
                break;
            case 7:
                // Scroll the sheet; once it has passed, show the next one or the results
                hintText = "";
                // Sheet one is forced only before the first pass, so the second sheet set below is
                // not overwritten on later frames.
                if (!goodKingDone) currentSprite = SlotHolder.goodKingSheetOne;
                spriteY = 1;
                // Once the sheet reaches x 0, scrolling stops unless waiting is set. The speed is
                // only zeroed here, never restored.
                if (spriteX <= 0 && !waiting) speedFactor = 0;
                // spriteX is an int, so the float step is truncated toward zero on every frame.
                // Below zero, small steps are lost: at -100 a step of 0.9 gives -100.9, which
                // truncates back to -100.
                if (spriteX > -1250) spriteX -= speedFactor * AppContext.scrollSpeed * alpha;
                else {
                    // x 805 puts the sheet back to the right, the same spot stage 21 marks as out
                    // of the way.
                    spriteX = 805;
                    // The first pass swaps in the second sheet and breaks out of the switch, so
                    // results appear only after the second sheet has also scrolled past -1250.
                    if (!goodKingDone) {
                        goodKingDone = true;
                        currentSprite = SlotHolder.goodKingSheetTwo;
                        waiting = false;
                        break;
                    }
                    bonusWidth = 320; bonusHeight = 280; bonusPadding = 30;
                    bonusWidth = 320; bonusHeight = 280; bonusPadding = 30;
                    waiting = false;
                    clearPendingFlags();
                    // The counts are copied before they are zeroed, so the results stage grades
                    // this run and the next run starts from 0.
                    stage = 8; alphaTopCounter = correctCount;
                    alphaBottomCounter = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    // The result sprite starts at y -200 so the results stage can slide it down.
                    SlotHolder.completionSound.play(1.0f); spriteX = 249; spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 8:
                spriteX = (int) 230;
                // Grading rules: more than 2 mistakes always shows the many-mistakes sprite.
                // Otherwise mistakes must be fewer than half the correct count, using integer
                // division. With 8 correct and 2 mistakes, 2 < 4 gives the few-mistakes sprite.
                // With 3 correct and 1 mistake, 1 < 1 fails. With 0 and 0, the some-mistakes
                // sprite shows.
                if (alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.resultManyMistakes;
                    spriteX = (int) 125;
                } else if (alphaBottomCounter < alphaTopCounter / 2) {
                    currentSprite = SlotHolder.resultFewMistakes;
                } else currentSprite = SlotHolder.resultSomeMistakes;
                // The sprite slides down each frame and is clamped at 90. The int truncation
                // applies here as it does to the scroll.
                if (spriteY < 90) spriteY += speedFactor * 1.5f * alpha;
                else spriteY = 90;
                hintText = "";
                textSize = 35;
                hintY = 90;
                waiting = false;
                // Resetting the static flag here lets a replay start again from sheet one. This
                // runs on every frame while the results stay up.
                goodKingDone = false;
                break;
            case 9:
                textSize = 35;
                hintY = 190;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.my_fifth);
                break;

            case 10:
                textSize = 27;
                hintY = 90;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.find_the_fifths);
                break;
            case 11:
                hintText = "";
                // Same two-sheet scroll as stage 7, tracked by hasC4Reward instead of
                // goodKingDone.
                if (!hasC4Reward) currentSprite = SlotHolder.fifthsSheetOne;
                spriteY = 1;
                if (spriteX <= 0 && !waiting) speedFactor = 0;
                if (spriteX > -1250) spriteX -= speedFactor * AppContext.scrollSpeed * alpha;
                else {
                    spriteX = 805;
                    if (!hasC4Reward) {
                        hasC4Reward = true;
                        currentSprite = SlotHolder.fifthsSheetTwo;
                        waiting = false;
                        break;
                    }
                    bonusWidth = 320; bonusHeight = 280; bonusPadding = 30;
                    waiting = false;
                    clearPendingFlags();
                    stage = 12;
                    alphaTopCounter = correctCount;
                    alphaBottomCounter = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    SlotHolder.completionSound.play(1.0f);
                    spriteX = 249;
                    spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 12:
                spriteX = 230;
                // Same grading thresholds as stage 8.
                if (alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.resultManyMistakes;
                    spriteX = (int) 125;
                } else if (alphaBottomCounter < alphaTopCounter / 2) {
                    currentSprite = SlotHolder.resultFewMistakes;
                } else currentSprite = SlotHolder.resultSomeMistakes;
                if (spriteY < 90) spriteY += speedFactor * 1.5f * alpha;
                else spriteY = 90;
                hintText = "";
                textSize = 35;
                hintY = 90;
                waiting = false;
                hasC4Reward = false;
                break;
            case 13:
                textSize = 19;
                hintY = 75;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.congrats_good_king);
                break;
            case 14:
                textSize = 28;
                hintY = 95;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.measuring_melodic_fourths);
                break;
            case 15:
                textSize = 22;
                hintY = 80;
                hintText = AppContext.context.getString(R.string.when_you_skip_two);
                currentSprite = SlotHolder.skipTwoImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 16:
                textSize = 25;
                hintY = 90;
                hintText = AppContext.context.getString(R.string.fourths_go_from);
                currentSprite = SlotHolder.fourthsGoFromImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 17:
                hintText = AppContext.context.getString(R.string.or_space_to_line);
                textSize = 26;
                hintY = 90;
                currentSprite = SlotHolder.spaceToLineImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 18:
                textSize = 22;
                hintY = 75;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.when_you_skip_three);
                currentSprite = SlotHolder.skipThreeImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 19:
                textSize = 27;
                hintY = 85;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.fifths_go_from);
                currentSprite = SlotHolder.fifthsGoFromImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 20:
                textSize = 28;
                hintY = 100;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.or_from_space);
                currentSprite = SlotHolder.fromSpaceImage;
                spriteX = 80;
                spriteY = 170;
                break;
            case 21:
                spriteX = 805;//out of the way
                spriteY = 600;
                // Hands over to lesson 9 at its stage 1, and stops updates by clearing running.
                currentLesson = 9; stage = 1; running = false; complete = true; hintText = "";
                break;
            default:
                break;
        }
    }

    /**
     * Per-frame update for the harmonic lesson. It follows the same pattern as the interval
     * lesson, but there is no default branch, so stages above 13 do nothing.
     */
    private void updateJingleStage(float alpha) {
        if (!running) return;
        switch (stage) {
            case 0:
                running = false;
                complete = true;
                break;
            case 1:
                if (!AppContext.harmonicLessonReady) {
                    hintText = "";
                    spriteY = 700;
                    if (!introShown) {
                        introShown = true;
                    }
                } else {
                    textSize = 36;
                    hintText = AppContext.context.getString(R.string.harmonic_fourths);
                    spriteY = 600;
                    hintY = 150;
                }
                break;
            case 2:
                textSize = 25;
                hintText = AppContext.context.getString(R.string.play_these_harmonic);
                spriteY = 600;
                hintY = 110;
                break;
            case 3:
                textSize = 27;
                hintText = AppContext.practicePrompt;
                spriteY = 600;
                hintY = 100;
                break;
            case 4:
                currentSprite = SlotHolder.harmonicIntroImage;
                spriteX = 0;
                spriteY = 0;
                hintText = "";
                break;
            case 5:
                textSize = 30;
                hintText = AppContext.harmonicPrompt;
                currentSprite = SlotHolder.harmonicExampleImage;
                spriteX = 0;
                spriteY = 170;
                hintY = 120;
                break;
            case 6:
                textSize = 50;
                hintText = AppContext.context.getString(R.string.jingle_bells);
                spriteY = 600;
                hintY = 150;
                break;
            case 7:
                hintText = AppContext.context.getString(R.string.before_you_play);
                spriteY = 600;
                textSize = 20;
                hintY = 55;
                break;
            case 8:
                hintText = AppContext.context.getString(R.string.before_you_play_two);
                textSize = 24;
                hintY = 65;
                break;
            case 9:
                textSize = 30;
                hintY = 130;
                spriteY = 600;
                hintText = AppContext.context.getString(R.string.now_play_jingle_bells);
                break;
            case 10:
                // Scroll the sheets in turn, then show the results
                hintText = "";
                // Sheet one is forced only before the first pass, so the sheets set by later
                // passes stay in place.
                if (!harmonicPassedA) currentSprite = SlotHolder.jingleSheetOne;
                spriteY = 1;
                if (spriteX <= 0 && !waiting) speedFactor = 0;
                if (spriteX > -1250) spriteX -= speedFactor * AppContext.scrollSpeed * alpha;
                else {
                    spriteX = 805;
                    // Three flags give four passes in a fixed order: sheet one, sheet two, sheet
                    // one again, then sheet three. Each branch breaks, so results only follow the
                    // fourth pass.
                    if (!harmonicPassedA) {
                        harmonicPassedA = true;
                        currentSprite = SlotHolder.jingleSheetTwo;
                        waiting = false;
                        break;
                    } else if (!harmonicPassedB) {
                        harmonicPassedB = true;
                        currentSprite = SlotHolder.jingleSheetOne;
                        waiting = false;
                        break;
                    } else if (!harmonicPassedC) {
                        harmonicPassedC = true;
                        currentSprite = SlotHolder.jingleSheetThree;
                        waiting = false;
                        break;
                    }
                    bonusWidth = 320; bonusHeight = 280; bonusPadding = 30;
                    waiting = false;
                    clearPendingFlags();
                    stage = 11;
                    alphaTopCounter = correctCount;
                    alphaBottomCounter = failIndex;
                    correctCount = 0;
                    failIndex = 0;
                    SlotHolder.completionSound.play(1.0f);
                    spriteX = 249;
                    spriteY = -200;
                    adController.showInterstitial();
                }
                break;
            case 11:
                spriteX = 230;
                if (alphaBottomCounter > 2) {
                    currentSprite = SlotHolder.resultManyMistakes;
                    spriteX = (int) 125;
                } else if (alphaBottomCounter < alphaTopCounter / 2) {
                    currentSprite = SlotHolder.resultFewMistakes;
                } else currentSprite = SlotHolder.resultSomeMistakes;
                if (spriteY < 90) spriteY += speedFactor * 1.5f * alpha;
                else spriteY = 90;
                hintText = "";
                textSize = 35;
                hintY = 90;
                waiting = false;
                // All three flags are cleared so a replay starts again from the first sheet.
                harmonicPassedA = false;
                harmonicPassedB = false;
                harmonicPassedC = false;
                break;
            case 12:
                textSize = 27;
                hintY = 75;
                hintText = AppContext.context.getString(R.string.congrats_jingle_bells);
                spriteY = 600;
                break;
            case 13:
                spriteX = 805;
                spriteY = 600;
                // Hands over to lesson 10 at its stage 1 and stops further updates.
                currentLesson = 10; stage = 1; running = false; complete = true; hintText = "";
                break;
        }
    }

}
