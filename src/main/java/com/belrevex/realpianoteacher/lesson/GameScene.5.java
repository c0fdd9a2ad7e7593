package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;

/**
 * Drives the lesson screens one frame at a time. Each step method reads lessonStage and sets the
 * layout fields, title text and image for that screen.
 */
public class GameScene extends MidiInput {
    /**
     * isAutoPlay, isAdAvailable and isAdDismissed serve stepJingleLesson only as pass counters for
     * its multi-part song, and isWantStage1 and isWantStage2 do the same for the two songs of the
     * melodic lesson. Being static, they are shared by every GameScene and are cleared in the
     * result stages.
     */
    public static boolean isAutoPlay = false;
    public static boolean isAdAvailable = false;
    public static boolean isAdDismissed = false;
    public static boolean lessonFlag = false;
    public static boolean isWantStage1 = false;
    public static boolean isWantStage2 = false;

    /**
     * Scores of the finished song, kept for the result screen after notesHit and notesMissed are
     * zeroed.
     */
    private int lastNotesHit;
    private int lastNotesMissed;
    private int currentIndex = 0;
    private String subtitleText = "";
    private String titleText = "";
    private float titleTextSize = 30f;

    PlayerControls gameView;

    private boolean hasIntroMessage;
    private boolean gameActive;
    private int lessonStage;
    private boolean gameStarted;
    private int gameConfirmY;
    private int gameConfirmX;
    private int confirmPanelY;
    private int hitEffectX;
    private int triggerCount;

    private Sized slot;

    private boolean isWantFlow;
    private int scoreBoardX;
    private int playButtonY;
    private int notesHit;
    private int notesMissed;
    private int lessonType;

    /**
     * Frame step for the harmonic lesson; totalTime scales the scroll and slide speeds. It does
     * nothing while gameActive is false, so a stage that clears gameActive holds until it is set
     * again.
     */
    private void stepJingleLesson(float totalTime) {
        if (!gameActive) {
            return;
        }
        switch (lessonStage) {
            case 0:
                // Stage 0 only stops the loop and marks the game as started.
                gameActive = false;
                gameStarted = true;
                break;
            case 1:
                // With harmonic lessons disabled, stage 1 shows no title and returns before any
                // other layout field changes.
                if (!LessonSettings.harmonicLessonEnabled) {
                    if (!hasIntroMessage) {
                        hasIntroMessage = true;
                    }
                    playButtonY = 700;
                    titleText = "";
                    return;
                }
                playButtonY = 600;
                titleTextSize = 36f;
                gameConfirmY = 150;
                titleText =  LessonSettings.context.getString(R.string.harmonic_fourths);
                break;
            case 2:
                playButtonY = 600;
                titleTextSize = 25f;
                gameConfirmY = 110;
                titleText = LessonSettings.context.getString(R.string.play_these_harmonic);
                break;
            case 3:
                playButtonY = 600;
                titleTextSize = 27f;
                gameConfirmY = 100;
                titleText = AppContext.encouragementText;
                break;
            case 4:
                slot = SlotHolder.harmonicFourthsImage;
                scoreBoardX = 0;
                playButtonY = 0;
                titleText = "";
                break;
            case 5:
                titleTextSize = 30f;
                gameConfirmY = 120;
                titleText = AppContext.harmonicHintText;
                slot = SlotHolder.harmonicHintImage;
                scoreBoardX = 0;
                playButtonY = 175;
                break;
            case 6:
                playButtonY = 600;
                titleTextSize = 50f;
                gameConfirmY = 150;
                titleText = LessonSettings.context.getString(R.string.jingle_bells);
                break;
            case 7:
                titleText = LessonSettings.context.getString(R.string.before_you_play);
                playButtonY = 600;
                titleTextSize = 20f;
                gameConfirmY = 55;
                break;
            case 8:
                titleText = LessonSettings.context.getString(R.string.before_you_play_two);
                titleTextSize = 24f;
                gameConfirmY = 65;
                break;
            case 9:
                titleTextSize = 30f;
                gameConfirmY = 130;
                playButtonY = 600;
                titleText = LessonSettings.context.getString(R.string.now_play_jingle_bells);
                break;
            case 10:
                titleText = "";
                // The first-part image is forced each frame only until the first pass ends; later
                // passes keep the image chosen when the sheet wraps.
                if(!isAutoPlay)
                    slot = SlotHolder.jingleBellsPart1Image;
                playButtonY = 5;
                // While the sheet is at or left of x 0 and isWantFlow is clear, the speed
                // multiplier is zero, so scrolling stops until isWantFlow is set again.
                if (scoreBoardX <= 0 && !isWantFlow) {
                    triggerCount = 0;
                }
                // scroll the sheet left until it has passed, then show the next part or the result
                if (scoreBoardX > -1437.5) {
                    // The float product is truncated into the int scoreBoardX. Left of zero, a
                    // step under one unit is lost: -100 minus 0.6 gives -100.6, which is stored as
                    // -100.
                    scoreBoardX -= triggerCount * LessonSettings.scrollScale * totalTime;
                    break;
                } else {
                    // Each wrap restarts the next sheet at x 805. The passes run part 1, part 2,
                    // part 1 again, then part 3, and only the fourth wrap ends the song.
                    scoreBoardX = 805;
                    if(!isAutoPlay) {
                        isAutoPlay = true;
                        slot = SlotHolder.jingleBellsPart2Image;
                        isWantFlow = false;
                        break;
                    } else if(!isAdAvailable){
                        isAdAvailable = true;
                        slot = SlotHolder.jingleBellsPart1Image;
                        isWantFlow = false;
                        break;
                    } else if(!isAdDismissed){
                        isAdDismissed = true;
                        slot = SlotHolder.jingleBellsPart3Image;
                        isWantFlow = false;
                        break;
                    } else {
                        // At song end this moves to the result stage, keeps the scores and zeroes
                        // the live counters. It also starts the result panel above the screen at y
                        // -200 so stage 11 can slide it down.
                        gameConfirmX = 320;
                        confirmPanelY = 280;
                        hitEffectX = 30;
                        isWantFlow = false;
                        onSongFinished();
                        lessonStage = 11;
                        lastNotesHit = notesHit;
                        lastNotesMissed = notesMissed;
                        notesHit = 0;
                        notesMissed = 0;
                        SlotHolder.hitSound.play(1.0f);
                        scoreBoardX = 249;
                        playButtonY = -200;
                        gameView.showInterstitial();
                        }
                    break;
                }
            case 11:
                scoreBoardX = 230;
                // Grading uses integer division. With 5 hit and 2 missed, 5 / 2 = 2, so 2 missed
                // counts as fair, and 0 hit with 0 missed is also fair. More than 2 missed is
                // always poor, and that image is drawn 105 further left, at x 125.
                if(lastNotesMissed > 2) //change image depending on score
                {
                    slot = SlotHolder.poorResultImage;
                    scoreBoardX -= 105;
                } else {
                    if(lastNotesMissed >= lastNotesHit / 2)
                        slot = SlotHolder.fairResultImage;
                    else
                        slot = SlotHolder.goodResultImage;
                }
                // Slides the panel down from -200 each frame. A step may pass 90, and the next
                // frame snaps it back to 90. If triggerCount is zero, the panel does not move.
                if (playButtonY < 90)
                    playButtonY += triggerCount * 1.5f * totalTime;
                else
                    playButtonY = 90;
                titleText = "";
                titleTextSize = 35f;
                gameConfirmY = 90;

                // These counters are cleared on every result frame, so the next play of the song
                // starts again from part 1.
                isWantFlow = false;
                isAutoPlay = false;
                isAdAvailable = false;
                isAdDismissed = false;
                break;
            case 12:
                titleTextSize = 27f;
                gameConfirmY = 75;
                playButtonY = 600;
                titleText = LessonSettings.context.getString(R.string.congrats_jingle_bells);
                break;
            case 13:
                scoreBoardX = 805;
                playButtonY = 600;
                // The last stage hands over to lesson type 10 at stage 1 and stops the loop.
                // scoreBoardX is parked at 805, the same position a fresh sheet starts from.
                lessonType = 10;
                lessonStage = 1;
                gameActive = false;
                gameStarted = true;
                titleText = "";
                break;
            default:
        }
    }

    /**
     * Frame step for the melodic lesson: two songs of two parts each, then a run of explanation
     * screens. It is gated on gameActive in the same way as the harmonic lesson.
     */
    private void stepMelodicLesson(float totalTime) {
        if (!gameActive) {
            return;
        }
        switch (lessonStage) {
            case 0:
                gameActive = false;
                gameStarted = true;
                break;
            case 1:
                if (!LessonSettings.showRightHandCue) {
                    if (!hasIntroMessage) {
                        hasIntroMessage = true;
                    }
                    playButtonY = 700;
                    titleText = "";
                    return;
                }
                playButtonY = 600;
                titleTextSize = 30f;
                gameConfirmY = 120;
                titleText = LessonSettings.context.getString(R.string.measuring_melodic_fourths);
                break;
            case 2:
                titleTextSize = 27f;
                gameConfirmY = 77;
                playButtonY = 600;
                titleText =  LessonSettings.context.getString(R.string.play_these_melodic_fourths);
                break;
            case 3:
                titleTextSize = 27f;
                gameConfirmY = 75;
                playButtonY = 600;
                titleText = AppContext.encouragementText;
                break;
            case 4:
                slot = SlotHolder.melodicFourthsImage;
                scoreBoardX = 0;
                playButtonY = 0;
                titleText = "";
                break;
            case 5:
                titleTextSize = 32f;
                gameConfirmY = 100;
                playButtonY = 600;
                titleText = LessonSettings.context.getString(R.string.good_king_wenceslas);
                break;
            case 6:
                titleTextSize = 27f;
                gameConfirmY = 90;
                playButtonY = 600;
                titleText = LessonSettings.context.getString(R.string.find_the_fourths);
                break;
            case 7:
                titleText = "";
                // isWantStage1 counts the passes of the first song: part 1, then part 2. The
                // second wrap ends the song in stage 8.
                if(!isWantStage1)
                    slot = SlotHolder.goodKingPart1Image;
                playButtonY = 5;
                if (scoreBoardX <= 0 && !isWantFlow) {
                    triggerCount = 0;
                }
                // scroll the sheet left until it has passed, then show the next part or the result
                if (scoreBoardX > -1437.5) {
                    scoreBoardX -= triggerCount * LessonSettings.scrollScale * totalTime;
                    break;
                } else {
                    scoreBoardX = 805;
                    if(!isWantStage1) {
                        isWantStage1 = true;
                        slot = SlotHolder.goodKingPart2Image;
                        isWantFlow = false;
                        break;
                    }
                    gameConfirmX = 320;
                    confirmPanelY = 280;
                    hitEffectX = 30;
                    gameConfirmX = 320;
                    confirmPanelY = 280;
                    hitEffectX = 30;
                    isWantFlow = false;
                    onSongFinished();
                    lessonStage = 8;
                    lastNotesHit = notesHit;
                    lastNotesMissed = notesMissed;
                    notesHit = 0;
                    notesMissed = 0;
                    SlotHolder.hitSound.play(1.0f);
                    scoreBoardX = 249;
                    playButtonY = -200;
                    gameView.showInterstitial();
                    break;
                }
            case 8:
                scoreBoardX = 230;
                if(lastNotesMissed > 2) //change image depending on score
                {
                    slot = SlotHolder.poorResultImage;
                    scoreBoardX -= 105;
                } else {
                    if(lastNotesMissed >= lastNotesHit / 2)
                        slot = SlotHolder.fairResultImage;
                    else
                        slot = SlotHolder.goodResultImage;
                }
                if (playButtonY < 90)
                    playButtonY += triggerCount * 1.5f * totalTime;
                else
                    playButtonY = 90;
                titleText = "";
                titleTextSize = 35f;
                gameConfirmY = 90;

                isWantFlow = false;
                // Clearing isWantStage1 lets the first song restart from part 1 if it is played
                // again.
                isWantStage1 = false;
                break;
            case 9:
                playButtonY = 600;
                titleTextSize = 35f;
                gameConfirmY = 190;
                titleText = LessonSettings.context.getString(R.string.my_fifth);
                break;
            case 10:
                playButtonY = 600;
                titleTextSize = 27f;
                gameConfirmY = 90;
                titleText = LessonSettings.context.getString(R.string.find_the_fifths);
                break;
            case 11:
                titleText = "";
                // Same two-pass scheme for the fifths song, using isWantStage2 and ending in stage
                // 12.
                if(!isWantStage2)
                    slot = SlotHolder.fifthsPart1Image;
                playButtonY = 5;
                if (scoreBoardX <= 0 && !isWantFlow) {
                    triggerCount = 0;
                }
                // scroll the sheet left until it has passed, then show the next part or the result
                if (scoreBoardX > -1437.5) {
                    scoreBoardX -= triggerCount * LessonSettings.scrollScale * totalTime;
                    break;
                } else {
                    scoreBoardX = 805;
                    if(!isWantStage2) {
                        isWantStage2 = true;
                        slot = SlotHolder.fifthsPart2Image;
                        isWantFlow = false;
                        break;
                    }
                    gameConfirmX = 320;
                    confirmPanelY = 280;
                    hitEffectX = 30;
                    isWantFlow = false;
                    onSongFinished();
                    lessonStage = 12;
                    lastNotesHit = notesHit;
                    lastNotesMissed = notesMissed;
                    notesHit = 0;
                    notesMissed = 0;
                    SlotHolder.hitSound.play(1.0f);
                    scoreBoardX = 249;
                    playButtonY = -200;
                    gameView.showInterstitial();
                    break;
                }
            case 12:
                scoreBoardX = 230;
                if(lastNotesMissed > 2) //change image depending on score
                {
                    slot = SlotHolder.poorResultImage;
                    scoreBoardX -= 105;
                } else {
                    if(lastNotesMissed >= lastNotesHit / 2)
                        slot = SlotHolder.fairResultImage;
                    else
                        slot = SlotHolder.goodResultImage;
                }
                if (playButtonY < 90)
                    playButtonY += triggerCount * 1.5f * totalTime;
                else
                    playButtonY = 90;
                titleText = "";
                titleTextSize = 35f;
                gameConfirmY = 90;

                isWantFlow = false;
                // Clearing isWantStage2 lets the fifths song restart from part 1 if it is played
                // again.
                isWantStage2 = false;
                break;
            case 13:
                playButtonY = 600;
                titleTextSize = 19f;
                gameConfirmY = 75;
                titleText = LessonSettings.context.getString(R.string.congrats_good_king);
                break;
            case 14:
                playButtonY = 600;
                titleTextSize = 28f;
                gameConfirmY = 95;
                titleText = LessonSettings.context.getString(R.string.measuring_melodic_fourths);
                break;
            case 15:
                titleTextSize = 22f;
                gameConfirmY = 80;
                titleText = LessonSettings.context.getString(R.string.when_you_skip_two);
                slot = SlotHolder.skipTwoImage;
                scoreBoardX = 80;
                playButtonY = 175;
                break;
            case 16:
                titleTextSize = 25f;
                gameConfirmY = 90;
                titleText = LessonSettings.context.getString(R.string.fourths_go_from);
                slot = SlotHolder.fourthsGoFromImage;
                scoreBoardX = 80;
                playButtonY = 175;
                break;
            case 17:
                titleText = LessonSettings.context.getString(R.string.or_space_to_line);
                titleTextSize = 26f;
                gameConfirmY = 90;
                slot = SlotHolder.spaceToLineImage;
                scoreBoardX = 80;
                playButtonY = 175;
                break;
            case 18:
                titleTextSize = 22f;
                gameConfirmY = 75;
                playButtonY = 600;
                titleText = LessonSettings.context.getString(R.string.when_you_skip_three);
                slot = SlotHolder.skipThreeImage;
                scoreBoardX = 80;
                playButtonY = 175;
                break;
            case 19:
                titleTextSize = 27f;
                gameConfirmY = 85;
                playButtonY = 600;
                titleText = LessonSettings.context.getString(R.string.fifths_go_from);
                slot = SlotHolder.fifthsGoFromImage;
                scoreBoardX = 80;
                playButtonY = 175;
                break;
            case 20:
                playButtonY = 600;
                titleTextSize = 28f;
                gameConfirmY = 100;
                titleText = LessonSettings.context.getString(R.string.or_from_space);
                slot = SlotHolder.fromSpaceImage;
                scoreBoardX = 80;
                playButtonY = 175;
                break;
            case 21:
                // The final stage hands over to lesson type 9 at stage 1 and stops the loop.
                scoreBoardX = 805;
                playButtonY = 600;
                lessonType = 9;
                lessonStage = 1;
                gameActive = false;
                gameStarted = true;
                titleText = "";
                break;
            default:
        }
    }
}
