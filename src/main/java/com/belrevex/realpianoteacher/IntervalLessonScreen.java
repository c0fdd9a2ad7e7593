package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.activities.LessonsSongs;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Scene;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class IntervalLessonScreen extends Updatable {
    static long frameTimestamp;
    public static boolean practiceMode;
    public static boolean pendingPause;
    public static boolean exitRequested;
    public static boolean inLesson;
    public static float beatInterval = 0.08F;
    public static float answerDelay = 0.2F;
    public static boolean L6SE;
    public static boolean harmonicDone;
    public static boolean goodKingDone;
    public static boolean hasC4Reward;
    public static boolean bonusStarted;
    public static boolean harmonicPassedA;
    public static boolean harmonicPassedB;
    public static boolean harmonicPassedC;
    boolean whiteKey10;
    boolean blackKey1;
    boolean blackKey2;
    boolean blackKey3;
    boolean blackKey4;
    boolean blackKey5;
    private int savedCorrectCount;
    boolean blackKey6;
    private int savedFailCount;
    boolean blackKey7;
    private boolean answerLocked;
    private boolean failed;
    boolean whiteKey1;
    boolean whiteKey2;
    boolean whiteKey3;
    boolean whiteKey4;
    boolean whiteKey5;
    boolean whiteKey6;
    boolean whiteKey7;
    boolean whiteKey8;
    boolean whiteKey9;
    /**
     * The capacity is 6, but the constructor adds only four frames.
     */
    ArrayList<Sized> frameSequence = new ArrayList<>(6);
    float accumulatedTime = 0.0F;
    private Sized buttonImage = SlotHolder.buttonFrame1;
    ArrayList<Sized> altFrameSequence = new ArrayList<>(2);
    private int altFrameIndex = 0;
    private String hintText = "";
    private String titleText = "";
    private float textSize = 30.0F;
    private int textColor = Color.BLACK;
    PlayerControls adController;
    Activity activity;
    PianoSoundPlayer pianoSoundPlayer;
    private int frameIndex;
    private int alphaTop;
    private int alphaBottom;
    private int scrollOffset;
    private int answerPhase;
    private boolean lessonLocked;
    private boolean introShown;
    private boolean running;
    private boolean paused;
    private boolean finished;
    RecordingDatabase progressStore;
    StringBuilder debugText;
    float lastDuration;
    private boolean hintActive;
    private boolean timerWarning;
    private boolean paused2;
    private boolean hasStarted;
    private boolean hintShown;
    boolean atStateOne;
    boolean atStateTwo;
    boolean atStateThree;
    boolean atStateFour;
    boolean atStateFive;
    boolean atStateSix;
    private boolean hintPending;
    private Sized stageFrame;
    private int stage;
    private boolean introVisible;
    private int bannerX;
    private int bannerY;
    private int bannerWidth;
    private int feedbackX;
    private int feedbackY;
    private int markerX;
    private int markerY;
    private int markerSize;
    private int hintAlpha;
    private int feedbackAlpha;
    private Sized currentSprite;
    private Sized statusSprite;
    private boolean pendingB;
    private boolean leftHandActive;
    private boolean waiting;
    private boolean awaitingInput;
    private boolean pendingD;
    private boolean pendingE;
    private boolean bannerVisible;
    private boolean bannerFadeIn;
    private int spriteX;
    private int spriteY;
    private int answerIndex;
    private int correctCount;
    private int failIndex;
    long lastTickTime;
    private int currentLesson;
    private int answerX;
    private int answerOffsetY;
    private boolean holdW;
    private boolean holdX;
    private boolean holdY;
    private boolean hintsEnabled;
    private boolean adShownA;
    private boolean adShownB;
    private boolean adShownC;
    private boolean adShownD;
    private boolean adShownE;
    private Sized sprite;
    private int arrowAlpha;
    private int fadeEnd;
    private int cardWidth;
    private int cardHeight;
    private int iconWidth;
    private int iconHeight;
    Sized leftNoteFrame;
    Sized overlayNote;
    Sized backgroundNote;
    Random random;

    public IntervalLessonScreen(Scene gameScene) {
        super(gameScene);
        // gameScene must be both a PlayerControls and an Activity, or one of these casts throws
        // ClassCastException.
        adController = (PlayerControls) gameScene;
        activity = (Activity) gameScene;
        pianoSoundPlayer = new PianoSoundPlayer(activity);
        frameIndex = 0;
        alphaTop = 0;
        alphaBottom = 0;
        scrollOffset = 0;
        answerPhase = 0;
        inLesson = true;
        lessonLocked = false;
        introShown = false;
        running = false;
        paused = false;
        finished = false;
        progressStore = new RecordingDatabase(activity);
        debugText = new StringBuilder();
        // frameTimestamp is static. Resetting it here stops a previous screen's last note from
        // giving this screen's first note a gap.
        frameTimestamp = 0L;
        lastDuration = 0.0F;
        pendingPause = false;
        practiceMode = false;
        hintActive = false;
        timerWarning = false;
        paused2 = false;
        hasStarted = false;
        hintShown = false;
        atStateOne = false;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = true;
        atStateFive = false;
        atStateSix = false;
        hintPending = false;
        stageFrame = SlotHolder.lessonPage4;
        // Stage and lesson are read once here. Later changes to AppContext do not reach this
        // screen.
        stage = AppContext.currentStage;
        adController.prepareLesson();
        introVisible = true;
        bannerX = 260;
        bannerY = 280;
        bannerWidth = 600;
        feedbackX = 450;
        feedbackY = 300;
        markerX = -100;
        markerY = 250;
        markerSize = 42;
        hintAlpha = 140;
        feedbackAlpha = 255;
        currentSprite = SlotHolder.statusImage;
        statusSprite = SlotHolder.statusBackground;
        altFrameSequence.add(SlotHolder.buttonFrame1);
        altFrameSequence.add(SlotHolder.buttonFrame2);
        pendingB = false;
        leftHandActive = false;
        waiting = false;
        awaitingInput = false;
        pendingD = false;
        pendingE = false;
        bannerVisible = false;
        bannerFadeIn = false;
        spriteX = 805;
        spriteY = 600;
        answerIndex = 0;
        correctCount = 0;
        failIndex = 0;
        lastTickTime = 0L;
        int lesson = AppContext.currentLesson;
        currentLesson = lesson;
        // answerX is set only for lessons 4 and 5; other lessons keep 0.
        if (lesson == 4) {
            int stageNumber = this.stage;
            if (stageNumber != 9 && stageNumber != 11 && stageNumber != 13) {
                answerX = 415;
            } else {
                answerX = 390;
            }
        } else if (lesson == 5) {
            answerX = 400;
        }
        answerOffsetY = 175;
        // Which key the lesson expects first depends on lesson and stage
        if (lesson == 6) {
            int stageNumber = this.stage;
            if (stageNumber == 12) {
                leftHandActive = true;
            } else if (stageNumber == 17) {
                pendingE = true;
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                pendingD = true;
            }
        } else if (lesson == 8) {
            int stageNumber = this.stage;
            if (stageNumber == 7) {
                pendingD = true;
            } else if (stageNumber == 11) {
                leftHandActive = true;
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                awaitingInput = true;
            }
        } else if (lesson == 10 && this.stage == 19) {
            leftHandActive = true;
        }
        holdW = adController.isHoldW();
        holdX = adController.isHoldX();
        holdY = adController.isHoldY();
        hintsEnabled = adController.isHintsEnabled();
        adShownA = adController.isAdShownA();
        adShownB = adController.isAdShownB();
        adShownC = adController.isAdShownC();
        adShownD = adController.isAdShownD();
        adShownE = adController.isAdShownE();
        // Static flags outlive instances, so every new screen resets them.
        harmonicDone = false;
        goodKingDone = false;
        hasC4Reward = false;
        harmonicPassedA = false;
        harmonicPassedB = false;
        harmonicPassedC = false;
        bonusStarted = false;
        sprite = SlotHolder.animationFrame1;
        frameSequence.add(sprite);
        frameSequence.add(SlotHolder.animationFrame2);
        frameSequence.add(SlotHolder.animationFrame3);
        frameSequence.add(SlotHolder.animationFrame4);
        arrowAlpha = 255;
        fadeEnd = 255;
        cardWidth = 320;
        cardHeight = 480;
        iconWidth = 300;
        iconHeight = 480;
        leftNoteFrame = SlotHolder.leftNoteImage;
        // Both fields start out referring to the same image.
        backgroundNote = overlayNote = SlotHolder.noteImage;
        random = new Random();
    }

    private void onWhiteKey10Pressed() {
        // This is set before onCorrectAnswer runs, so the marker lands over key 10. Nothing in
        // this method clears it again.
        whiteKey10 = true;
        int lesson = currentLesson;
        if (lesson == 6) {
            int stageNumber = this.stage;
            if (stageNumber == 12) {
                // awaitingInput means key 10 is the expected next note. A correct press consumes
                // it, and branches that set it again make key 10 expected once more.
                if (awaitingInput) {
                    onCorrectAnswer();
                    awaitingInput = false;
                    int count = correctCount;
                    if (count == 5 || count == 8) {
                        waiting = true;
                    }
                    hintAlpha = 140;
                } else {
                    onWrongAnswer();
                }
            } else if (stageNumber == 17) {
                if (awaitingInput) {
                    onCorrectAnswer();
                    awaitingInput = false;
                    int count = correctCount;
                    // Counts 2, 5, 9 and 12 arm D. Count 12 also sets L6SE and switches to the
                    // first progress image, and count 23 waits.
                    if (count != 2 && count != 5 && count != 9 && count != 12) {
                        if (count == 23) {
                            waiting = true;
                        }
                    } else {
                        pendingD = true;
                        if (count == 12) {
                            spriteX = 650;
                            L6SE = true;
                            currentSprite = SlotHolder.progressImage1;
                            pendingB = false;
                        }
                    }
                    hintAlpha = 140;
                } else {
                    onWrongAnswer();
                }
            }
        } else if (lesson == 7) {
            if (this.stage == 8) {
                if (awaitingInput) {
                    onCorrectAnswer();
                    awaitingInput = false;
                    int count = correctCount;
                    if (count == 2) {
                        // At count 2 key 10 is armed again, so the next expected note is the same
                        // key.
                        awaitingInput = true;
                    } else if (count != 7 && count != 8 && count != 16 && count != 19) {
                        if (count != 3 && count != 11) {
                            if (count == 20) {
                                markerX = 320;
                                markerY = 280;
                                markerSize = 30;
                                pendingB = false;
                                // The expected-key flags are cleared before the stage changes, so
                                // no key armed for stage 8 stays armed in stage 9.
                                clearExpectedKeys();
                                this.stage = 9;
                                // The stage 8 totals are kept before both counters restart from
                                // zero for stage 9.
                                savedCorrectCount = correctCount;
                                savedFailCount = failIndex;
                                correctCount = 0;
                                failIndex = 0;
                                SlotHolder.transitionSound.play(1.0F);
                                spriteX = 249;
                                spriteY = -200;
                                adController.showInterstitial();
                            }
                        } else {
                            waiting = true;
                        }
                    } else {
                        pendingE = true;
                        if (count == 16) {
                            pendingB = true;
                        }
                        // For counts 7, 8, 16 and 19 the counter is stepped back by one. This
                        // press leaves correctCount unchanged, so the next correct key is compared
                        // against the same count again.
                        correctCount = count - 1;
                    }
                    hintAlpha = 140;
                } else {
                    onWrongAnswer();
                }
            }
        } else if (lesson == 8) {
            int stageNumber = this.stage;
            if (stageNumber == 7) {
                if (awaitingInput) {
                    onCorrectAnswer();
                    awaitingInput = false;
                    int count = correctCount;
                    if (count == 11 || count == 24) {
                        pendingD = true;
                    }
                    hintAlpha = 140;
                } else {
                    onWrongAnswer();
                }
            } else if (stageNumber == 11) {
                if (awaitingInput) {
                    onCorrectAnswer();
                    awaitingInput = false;
                    int count = correctCount;
                    if (count != 6 && count != 7 && count != 15 && count != 16) {
                        if (count == 8) {
                            waiting = true;
                        } else if (count == 17) {
                            leftHandActive = true;
                        }
                    } else {
                        awaitingInput = true;
                    }
                    hintAlpha = 140;
                } else {
                    onWrongAnswer();
                }
            }
        } else if (lesson == 9) {
            if (this.stage == 10) {
                if (awaitingInput) {
                    onCorrectAnswer();
                    awaitingInput = false;
                    int count = correctCount;
                    // The listed counts re-arm key 10 for a repeated note. Counts 1, 4, 26 and 29
                    // also sound G3 and C3 together.
                    if (count != 1 && count != 2 && count != 3 && count != 4 && count != 5 && count != 6 && count != 17 && count != 18 && count != 19
                            && count != 26 && count != 27 && count != 28 && count != 29 && count != 30 && count != 31 && count != 42 && count != 43) {
                        // Count 44 arms the E and B expectations together.
                        if (count == 44) {
                            pendingE = true;
                            pendingB = true;
                        } else if (count != 7 && count != 32) {
                            if (count != 11 && count != 36) {
                                if (count == 20 || count == 23) {
                                    waiting = true;
                                    if (count == 20) {
                                        // Count 20 sounds and records D3 along with the press.
                                        pianoSoundPlayer.playD3();
                                        recordNote("d3");
                                    }
                                }
                            } else {
                                pendingD = true;
                                spriteX = 700;
                                pendingB = false;
                                pianoSoundPlayer.playG3();
                                pianoSoundPlayer.playC3();
                                recordNote("g3");
                                recordNote("c3");
                                int reached = correctCount;
                                // Counts 11 and 36 mark harmonic sections A and C as passed and
                                // show their progress image.
                                if (reached == 11) {
                                    harmonicPassedA = true;
                                    currentSprite = SlotHolder.progressImage2;
                                } else if (reached == 36) {
                                    harmonicPassedC = true;
                                    currentSprite = SlotHolder.progressImage3;
                                }
                            }
                        } else {
                            pendingE = true;
                            pendingB = true;
                            pianoSoundPlayer.playG3();
                            pianoSoundPlayer.playC3();
                            recordNote("g3");
                            recordNote("c3");
                        }
                    } else {
                        awaitingInput = true;
                        if (count == 1 || count == 4 || count == 26 || count == 29) {
                            pianoSoundPlayer.playG3();
                            pianoSoundPlayer.playC3();
                            recordNote("g3");
                            recordNote("c3");
                        }
                        if (correctCount == 19) {
                            pendingB = true;
                        }
                    }
                    hintAlpha = 140;
                } else {
                    onWrongAnswer();
                }
            }
        } else if (lesson == 10 && this.stage == 19) {
            if (awaitingInput) {
                onCorrectAnswer();
                awaitingInput = false;
                int count = correctCount;
                // Counts 3, 7, 17 and 21 hand the next note to the left hand. Counts 9 and 12 arm
                // D and sound a G3-E3-C3 chord, and count 9 also arms B.
                if (count != 3 && count != 7 && count != 17 && count != 21) {
                    if (count == 9 || count == 12) {
                        pendingD = true;
                        pianoSoundPlayer.playG3();
                        pianoSoundPlayer.playE3();
                        pianoSoundPlayer.playC3();
                        recordNote("g3");
                        recordNote("e3");
                        recordNote("c3");
                        if (correctCount == 9) {
                            pendingB = true;
                        }
                    }
                } else {
                    leftHandActive = true;
                }
                hintAlpha = 140;
            } else {
                onWrongAnswer();
            }
        }
    }

    private String getTimestamp() {
        // hh is a 12-hour clock, so the aa marker is what tells morning from afternoon.
        return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
    }

    // Counts a correct key and places the feedback marker over the pressed key
    private void onCorrectAnswer() {
        // The counter rises before the caller reads it. Branches in onWhiteKey10Pressed therefore
        // compare against a count that already includes this press.
        correctCount++;
        adController.onCorrectAnswer();
        bannerVisible = true;
        feedbackX = 450;
        feedbackY = 300;
        bannerFadeIn = false;
        feedbackAlpha = 255;
        markerY = 250;
        markerSize = 42;
        // The checks run in order and each match overwrites markerX. If several key flags are set,
        // the last match decides, and black keys are checked after white ones. Keys 6 and 7 have
        // no entry, so they leave markerX where it was. The white key positions step by about 80
        // px: 0, 81, 161, 242, 320.
        if (whiteKey1) {
            markerX = 0;
        }
        if (whiteKey2) {
            markerX = 81;
        }
        if (whiteKey3) {
            markerX = 161;
        }
        if (whiteKey4) {
            markerX = 242;
        }
        if (whiteKey5) {
            markerX = 320;
        }
        if (whiteKey8) {
            markerX = 562;
        }
        if (whiteKey9) {
            markerX = 640;
        }
        if (whiteKey10) {
            markerX = 720;
        }
        if (blackKey1) {
            markerX = 55;
        }
        if (blackKey2) {
            markerX = 148;
        }
        if (blackKey3) {
            markerX = 291;
        }
        if (blackKey4) {
            markerX = 380;
        }
        if (blackKey5) {
            markerX = 471;
        }
        if (blackKey6) {
            markerX = 614;
        }
        if (blackKey7) {
            markerX = 709;
        }
    }

    private void onWrongAnswer() {
        bannerVisible = false;
        bannerFadeIn = true;
        failIndex++;
        adController.onWrongAnswer();
        feedbackX = 450;
        feedbackY = 300;
        feedbackAlpha = 255;
        // A wrong key hides the hint, and every correct branch restores it to 140.
        hintAlpha = 0;
    }

    // Appends the note and the time since the previous note to the recording
    private void recordNote(String note) {
        String entry = "sp" + note;
        // Nothing is appended unless pendingPause is set. Callers play the sound before calling
        // this, so the note is heard either way.
        if (!pendingPause) {
            return;
        }
        if (frameTimestamp > 0L) {
            // The gap is a nanosecond difference divided by 1E06, so it is in milliseconds. For
            // example, 250,000,000 ns becomes 250.0 and is written as "y250.0z" ahead of the next
            // "x...x" note entry. The first note after construction gets no gap, because the
            // constructor resets frameTimestamp to 0.
            lastDuration = (System.nanoTime() - frameTimestamp) / 1E06F;
            debugText.append("y");
            debugText.append(lastDuration);
            debugText.append("z");
        }
        debugText.append("x");
        debugText.append(entry);
        debugText.append("x");
        // The timestamp is taken after appending. Two notes recorded back to back, such as g3 then
        // c3, therefore log a gap near zero, which marks them as struck together.
        frameTimestamp = System.nanoTime();
    }

    /**
     * pendingB is not among the flags reset here, so callers that need it cleared reset it
     * themselves.
     */
    private void clearExpectedKeys() {
        leftHandActive = false;
        waiting = false;
        awaitingInput = false;
        pendingD = false;
        pendingE = false;
    }

    // At the last stage of a song: go back to the song list, or reset the stage to play it again
    private void onLessonFinished() {
        // selectedSong is compared with equals, so it must not be null. Each song acts only on its own
        // last stage; any other stage leaves everything unchanged.
        if (AppContext.selectedSong.equals("Jingle Bells")) {
            if (stage == 11) {
                // The screen returns to the song list only when the retry image is not showing and
                // the lesson is not locked. Otherwise the previous stage is set up to be played
                // again.
                if (currentSprite != SlotHolder.retryImage && !lessonLocked) {
                    adController.showInterstitial();
                    adController.releaseLesson();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    // Expected keys are cleared first, so only the single flag set below is armed
                    // when the stage restarts.
                    clearExpectedKeys();
                    harmonicPassedA = false;
                    harmonicPassedB = false;
                    harmonicPassedC = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    hintAlpha = 140;
                    awaitingInput = true;
                    // Stepping the stage back replays stage 10. awaitingInput is the same flag the
                    // constructor sets for lesson 9 stage 10, so the first note is expected
                    // exactly as on entry.
                    stage--;
                    spriteX = 805;
                    pendingB = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Brother John")) {
            if (stage == 20) {
                if (currentSprite != SlotHolder.retryImage && !lessonLocked) {
                    adController.showInterstitial();
                    adController.releaseLesson();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    bonusStarted = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    hintAlpha = 140;
                    leftHandActive = true;
                    // leftHandActive matches what the constructor sets for lesson 10 stage 19.
                    stage--;
                    spriteX = 805;
                    pendingB = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Good King")) {
            if (stage == 8) {
                if (currentSprite != SlotHolder.retryImage && !lessonLocked) {
                    adController.showInterstitial();
                    adController.releaseLesson();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    goodKingDone = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    hintAlpha = 140;
                    // pendingD matches what the constructor sets for lesson 8 stage 7.
                    pendingD = true;
                    stage--;
                    spriteX = 805;
                    pendingB = false;
                }
            }
        } else if (AppContext.selectedSong.equals("My Fifth")) {
            if (stage == 12) {
                if (currentSprite != SlotHolder.retryImage && !lessonLocked) {
                    adController.showInterstitial();
                    adController.releaseLesson();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    hasC4Reward = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    hintAlpha = 140;
                    // leftHandActive matches what the constructor sets for lesson 8 stage 11.
                    leftHandActive = true;
                    stage--;
                    spriteX = 805;
                    pendingB = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Tisket A Tasket")) {
            if (stage == 18) {
                if (currentSprite != SlotHolder.retryImage && !lessonLocked) {
                    adController.showInterstitial();
                    adController.releaseLesson();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    L6SE = false;
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    hintAlpha = 140;
                    // pendingE matches what the constructor sets for lesson 6 stage 17.
                    pendingE = true;
                    stage--;
                    spriteX = 805;
                    pendingB = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Au Claire De La Lune")) {
            if (stage == 13) {
                if (currentSprite != SlotHolder.retryImage && !lessonLocked) {
                    adController.showInterstitial();
                    adController.releaseLesson();
                    inLesson = false;
                    activity.startActivity(new Intent(activity, LessonsSongs.class));
                    activity.finish();
                } else {
                    clearExpectedKeys();
                    correctCount = 0;
                    failIndex = 0;
                    bannerVisible = false;
                    bannerFadeIn = false;
                    hintAlpha = 140;
                    // leftHandActive matches what the constructor sets for lesson 6 stage 12.
                    leftHandActive = true;
                    stage--;
                    spriteX = 805;
                    pendingB = false;
                }
            }
        } else if (AppContext.selectedSong.equals("Harmonic Rockin Intervals") && stage == 9) {
            if (currentSprite != SlotHolder.retryImage && !lessonLocked) {
                adController.showInterstitial();
                adController.releaseLesson();
                inLesson = false;
                activity.startActivity(new Intent(activity, LessonsSongs.class));
                activity.finish();
            } else {
                clearExpectedKeys();
                harmonicDone = false;
                correctCount = 0;
                failIndex = 0;
                bannerVisible = false;
                bannerFadeIn = false;
                hintAlpha = 140;
                // pendingD matches what the constructor sets for lesson 7 stage 8.
                pendingD = true;
                stage--;
                spriteX = 805;
                pendingB = false;
            }
        }
    }

    // Slides the page strip and, once it stops, switches to the previous or next page
    private void updatePageScroll(float deltaTime) {
        // If both hasStarted and paused2 are set, hasStarted is handled and paused2 waits.
        if (hasStarted) {
            int offset = this.scrollOffset;
            if (offset < -600) {
                // The strip moves at 700 px per second and the int cast truncates. At a deltaTime
                // of 0.016 the step is 11.2, which becomes 11.
                this.scrollOffset = (int) (offset + deltaTime * 700.0F);
            } else {
                // The offset snaps to exactly -600 so an overshoot does not carry over. Page 1 has
                // no earlier page, so scrolling from it just stops.
                this.scrollOffset = -600;
                hasStarted = false;
                Sized page = this.stageFrame;
                if (page == SlotHolder.lessonPage2) {
                    this.stageFrame = SlotHolder.lessonPage1;
                    showPage1();
                } else if (page == SlotHolder.lessonPage3) {
                    this.stageFrame = SlotHolder.lessonPage2;
                    showPage2();
                } else if (page == SlotHolder.lessonPage4) {
                    this.stageFrame = SlotHolder.lessonPage3;
                    showPage3();
                } else if (page == SlotHolder.lessonPage5) {
                    this.stageFrame = SlotHolder.lessonPage4;
                    showPage4();
                } else if (page == SlotHolder.lessonPage6) {
                    this.stageFrame = SlotHolder.lessonPage5;
                    showPage5();
                }
            }
        } else if (paused2) {
            int offset = this.scrollOffset;
            if (offset > -300) {
                this.scrollOffset = (int) (offset - deltaTime * 700.0F);
            } else {
                // The offset snaps to exactly -300. Page 6 has no later page, so scrolling from it
                // just stops.
                this.scrollOffset = -300;
                paused2 = false;
                Sized page = this.stageFrame;
                if (page == SlotHolder.lessonPage5) {
                    this.stageFrame = SlotHolder.lessonPage6;
                    showPage6();
                } else if (page == SlotHolder.lessonPage4) {
                    this.stageFrame = SlotHolder.lessonPage5;
                    showPage5();
                } else if (page == SlotHolder.lessonPage3) {
                    this.stageFrame = SlotHolder.lessonPage4;
                    showPage4();
                } else if (page == SlotHolder.lessonPage2) {
                    this.stageFrame = SlotHolder.lessonPage3;
                    showPage3();
                } else if (page == SlotHolder.lessonPage1) {
                    this.stageFrame = SlotHolder.lessonPage2;
                    showPage2();
                }
            }
        }
    }

    /**
     * Each showPage method leaves exactly one atState flag true. The constructor starts on page 4
     * with atStateFour set, which keeps that rule.
     */
    private void showPage1() {
        atStateOne = true;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = false;
        atStateFive = false;
        atStateSix = false;
    }

    private void showPage2() {
        atStateOne = false;
        atStateTwo = true;
        atStateThree = false;
        atStateFour = false;
        atStateFive = false;
        atStateSix = false;
    }

    private void showPage3() {
        atStateOne = false;
        atStateTwo = false;
        atStateThree = true;
        atStateFour = false;
        atStateFive = false;
        atStateSix = false;
    }

    private void showPage4() {
        atStateOne = false;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = true;
        atStateFive = false;
        atStateSix = false;
    }

    private void showPage5() {
        atStateOne = false;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = false;
        atStateFive = true;
        atStateSix = false;
    }

    private void showPage6() {
        atStateOne = false;
        atStateTwo = false;
        atStateThree = false;
        atStateFour = false;
        atStateFive = false;
        atStateSix = true;
    }
}
