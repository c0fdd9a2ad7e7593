package com.belrevex.realpianoteacher.lesson;

import android.graphics.Color;
import android.os.Build;

import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Touch-driven lesson scene. Each touch entry is read as left = event kind (0 is handled as a
 * press, 1 as a release), top = position along the on-screen keyboard, right = position across it.
 * All hit areas below are fixed pixel bands in that space.
 */
public class GameScene extends MidiInput {

    public static boolean adShown;
    public static boolean adShown_F;
    public static boolean adShown_Fb;
    static long savedTime;
    /**
     * These reward and menu flags are static, so every instance shares them. A tap on the menu
     * button consumes at most one of them per tap, checked in the order P, pressRight, R.
     */
    public static boolean hasRewardP;
    public static boolean pressRight;
    public static boolean hasRewardR;
    public static boolean hasRewardV;
    /**
     * Seconds per intro frame. Also the step size of the while loop that advances the intro
     * animation, so it must stay above zero.
     */
    public static float slowScrollRate = 0.08f;
    /**
     * Seconds per blink of the reward backdrop. Like slowScrollRate it drives a while loop and
     * must stay above zero.
     */
    public static float beatInterval = 0.2f;
    public static boolean hasRewardC;
    public static boolean bonusPhase;
    public static boolean cheatMode;
    public static boolean firstStart;
    public static boolean autoPlay;
    boolean holdA;
    boolean holdB;
    boolean chordPlayed;
    boolean holdD;
    boolean holdE;
    boolean holdF;
    boolean holdG;
    boolean holdH;
    private int pendingHits;
    boolean animating;
    private int lastMisses;
    boolean countdownActive;
    boolean holdK;
    boolean holdL;
    boolean holdM;
    private boolean highlightBar4;
    private boolean highlightBar5;
    boolean holdW;
    boolean holdX;
    boolean actionStarted;
    boolean hintHeld;
    private int currentIndex = 0;
    /**
     * The intro animation indexes entries 0..3, so at least four frames must be added before the
     * intro runs. The capacity of 6 does not add any entries.
     */
    ArrayList<Sized> frames = new ArrayList<>(6);
    /**
     * Shared accumulator: both the intro frame loop and the reward blink loop add delta to it, and
     * both subtract their own step from it.
     */
    float fadeAlpha = 0;
    private Sized backdrop = SlotHolder.blinkImage;
    /**
     * The reward blink alternates entries 0 and 1, so two frames must be present before any reward
     * flag is set.
     */
    ArrayList<Sized> altFrames = new ArrayList<>(2);
    private String titleText = "";
    private String messageText = "";
    private float textSize = 30;
    private int textColor = Color.BLACK;
    PlayerControls gameView;
    PianoSoundPlayer boardController;
    RecordingDatabase recordingDatabase;
    float elapsedMillis;
    private int animStep;
    private int fadeInAlpha;
    private int fadeInAlphaB;
    /**
     * Vertical offset of the octave strip. Scrolls start at -800 and rise to -600, or start at 0
     * and fall to -300.
     */
    private int highlightX;
    private int cursorY;
    private boolean sideTapped;
    private boolean keyHeld;
    private boolean introShown;
    private boolean active;
    private boolean timing;
    private boolean keyFlagS;
    private boolean choiceButtonsVisible;
    private boolean correctKey;
    private boolean highlightBar3;
    private boolean highlightBar2;
    boolean octave1Selected;
    boolean octave2Selected;
    boolean octave3Selected;
    boolean octave4Selected;
    boolean octave5Selected;
    boolean octave6Selected;
    private boolean highlightBar1;
    private Sized backSprite;
    private int stage;
    private boolean finished;
    private int textY;
    private int titleY;
    private int labelY;
    private int noteSpawnX;
    private int noteSpawnY;
    private int upcomingX;
    private int bgOffsetX;
    private int bgOffsetY;
    private int upcomingY;
    private int alpha;
    private Sized currentImage;
    private Sized nextSprite;
    private boolean ad1Shown;
    private boolean ad2Shown;
    private boolean ad3Shown;
    private boolean ad4Shown;
    private boolean ad5Shown;
    private boolean ad6Shown;
    private boolean leftPending;
    private boolean rightFlag;
    private int advanceFlag;
    private int scrollSpeed;
    private int bannerX;
    /**
     * Zero means "intro clock not started". It is reset to 0 when the intro ends, so the next
     * intro starts a fresh clock.
     */
    long startTime;
    private int lessonType;
    private boolean adShownRoundOne;
    private boolean adShownRoundTwo;
    private boolean adShownRoundThree;
    private boolean adShownRoundTwoAlt;
    private boolean adShownRoundThreeAlt;
    private boolean ad7Shown;
    private boolean ad8Shown;
    private boolean ad9Shown;
    private boolean ad10Shown;
    private Sized chordSprite;
    private int colorR;
    private int colorG;
    private int bonusX;
    private int bonusY;
    private int hand3X;
    private int downCombo;
    Sized buttonOne;
    Sized bonusFrame;
    Sized bonusFrameAlt;
    /**
     * Must be set before a reward screen is shown, because the floater reset draws from it.
     */
    Random random;
    private Sized backgroundImage;

    /**
     * One frame: handle every touch, run the current lesson's step, then advance the intro, fades,
     * octave scroll, background and floater animations. delta is elapsed frame time in the unit
     * used by slowScrollRate and beatInterval. Movement rates below are pixels per that unit.
     */
    private void updateLesson(List<Layout.Bounds> touches, float delta) {
        int touchCount = touches.size();
        Layout.Bounds touch = null;
        for (int n = 0; n < touchCount; n++) {
            try {
                touch = touches.get(n);
            }catch (Exception e){

            }
            // A press after the lesson has finished restarts the intro from its first phase
            // (frames cycling, label at 146).
            if (finished && touch.left == 0) {
                labelY = 146;
                keyHeld = true;
                timing = true;
                finished = false;
            }
            // Octave selection buttons
            if (touch.left == 0 && (touch.top >= 283 && touch.top <= 330) && (touch.right >= 267 && touch.right <= 295)) {
                selectFirstPhase();
                if (backSprite != SlotHolder.octaveStrip1) {
                    highlightBar1 = true;
                    highlightX = -800;
                }
            }
            if (touch.left == 0 && (touch.top >= 307 && touch.top <= 354)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectSecondPhase();
                    if (backSprite != SlotHolder.octaveStrip2) {
                        highlightBar1 = true;
                        if (backSprite == SlotHolder.octaveStrip1) {
                            highlightX = 0;
                        } else if (backSprite == SlotHolder.octaveStrip3 || backSprite == SlotHolder.octaveStrip4 || backSprite == SlotHolder.octaveStrip5 || backSprite == SlotHolder.octaveStrip6) {
                            highlightX = -800;
                        }
                    }
                }
            }
            if (touch.left == 0 && (touch.top >= 342 && touch.top <= 389)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectThirdPhase();
                    if (backSprite != SlotHolder.octaveStrip3) {
                        highlightBar1 = true;
                        if (backSprite == SlotHolder.octaveStrip1 || backSprite == SlotHolder.octaveStrip2) {
                            highlightX = 0;
                        } else if (backSprite == SlotHolder.octaveStrip4 || backSprite == SlotHolder.octaveStrip5 || backSprite == SlotHolder.octaveStrip6) {
                            highlightX = -800;
                        }
                    }
                }
            }
            if (touch.left == 0 && (touch.top >= 388 && touch.top <= 435)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectFourthPhase();
                    if (backSprite != SlotHolder.octaveStrip4) {
                        highlightBar1 = true;
                        if (backSprite == SlotHolder.octaveStrip1 || backSprite == SlotHolder.octaveStrip2 || backSprite == SlotHolder.octaveStrip3) {
                            highlightX = 0;
                        } else if (backSprite == SlotHolder.octaveStrip5 || backSprite == SlotHolder.octaveStrip6) {
                            highlightX = -800;
                        }
                    }
                }
            }
            if (touch.left == 0 && (touch.top >= 434 && touch.top <= 481)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectFifthPhase();
                    if (backSprite != SlotHolder.octaveStrip5) {
                        highlightBar1 = true;
                        if (backSprite == SlotHolder.octaveStrip1 || backSprite == SlotHolder.octaveStrip2 || backSprite == SlotHolder.octaveStrip3 || backSprite == SlotHolder.octaveStrip4) {
                            highlightX = 0;
                        } else if (backSprite == SlotHolder.octaveStrip6) {
                            highlightX = -800;
                        }
                    }
                }
            }
            if (touch.left == 0 && (touch.top >= 475 && touch.top <= 522)) {
                if ((touch.right >= 267 && touch.right <= 295)) {
                    selectSixthPhase();
                    // The sixth octave is the top one, so any other strip reaches it with the
                    // downward scroll from 0.
                    if (backSprite != SlotHolder.octaveStrip6) {
                        highlightBar1 = true;
                        highlightX = 0;
                    }
                }
            }
            // Menu button. Only one pending flag is acted on per tap. With none pending it opens
            // the menu instead.
            if (touch.left == 0 && (touch.top >= 15 && touch.top <= 74) && (touch.right >= 267 && touch.right <= 326)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasRewardP || pressRight || hasRewardR) {
                        if (hasRewardP) {
                            gameView.showPanel(false, true, false, false);
                            hasRewardP = false;

                        } else if (pressRight) {
                            repeatStep();
                        } else if (hasRewardR) {
                            hasRewardR = false;
                            gameView.onRewardPending();
                        }

                    } else {
                        gameView.onMenuPressed();
                    }
                } else {
                    if (hasRewardP || pressRight || hasRewardR) {
                        if (hasRewardP) {
                            gameView.showPanel(false, true, false, false);
                            hasRewardP = false;

                        } else if (pressRight) {
                            repeatStep();
                        } else if (hasRewardR) {
                            hasRewardR = false;
                            gameView.onRewardPending();
                        }

                    } else {
                        gameView.onMenuPressed();
                    }
                }
            } else if (touch.left == 0 && (touch.top >= 617 && touch.top <= 657) && (touch.right >= 273 && touch.right <= 314)) {
                gameView.onHelpPressed();
            }
            // Step buttons at either end of the octave buttons. Each cancels any scroll in
            // progress (highlightBar1 cleared) and sets the start offset for its direction. The
            // request flag is skipped when the strip is already at that end (strip 1 or strip 6).
            if (touch.left == 0 && touch.top >= 191 && touch.top <= 279) {
                if (touch.right >= 266 && touch.right <= 298) {
                    if (backSprite != SlotHolder.octaveStrip1) {
                        highlightBar3 = true;
                    }
                    highlightBar1 = false;
                    highlightX = -800;
                }
            }
            if (touch.left == 0 && touch.top >= 524 && touch.top <= 615) {
                if (touch.right >= 265 && touch.right <= 298) {
                    if (backSprite != SlotHolder.octaveStrip6) {
                        correctKey = true;
                    }
                    highlightBar1 = false;
                    highlightX = 0;
                }
            }
            // Keys only play once the intro has finished (active is set at its end) and only in
            // lessons above 5. They are ignored while a choice or reward screen is up.
            if (lessonType > 5 && active) {
                if (currentImage != SlotHolder.choiceScreen && currentImage != SlotHolder.rewardScreen && currentImage != SlotHolder.rewardScreenAlt) {
                    // C key
                    if (touch.left == 0 && (touch.top >= 0 && touch.top <= 47) && (touch.right >= 320 && touch.right <= 480)) {
                        // At most one octave flag is honoured, lowest first. With no flag set no
                        // note sounds, but the lesson check after the chain still runs.
                        if (octave1Selected) {
                            boardController.playC1();
                            logEvent("c1");
                        } else if (octave2Selected) {
                            boardController.playC2();
                            logEvent("c2");
                        } else if (octave3Selected) {
                            boardController.playC3();
                            logEvent("c3");
                        } else if (octave4Selected) {
                            boardController.playC4();
                            logEvent("c4");
                        } else if (octave5Selected) {
                            boardController.playC5();
                            logEvent("c5");
                        } else if (octave6Selected) {
                            boardController.playC6();
                            logEvent("c6");
                        }
                        onKeySixPressed();
                    } else if (touch.left == 0 && (touch.top >= 0 && touch.top <= 80) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playC1();
                            logEvent("c1");
                        } else if (octave2Selected) {
                            boardController.playC2();
                            logEvent("c2");
                        } else if (octave3Selected) {
                            boardController.playC3();
                            logEvent("c3");
                        } else if (octave4Selected) {
                            boardController.playC4();
                            logEvent("c4");
                        } else if (octave5Selected) {
                            boardController.playC5();
                            logEvent("c5");
                        } else if (octave6Selected) {
                            boardController.playC6();
                            logEvent("c6");
                        }
                        onKeySixPressed();
                    }
                    // D key
                    if (touch.left == 0 && (touch.top >= 101 && touch.top <= 141)) {
                        if ((touch.right >= 320 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playD1();
                                logEvent("d1");
                            } else if (octave2Selected) {
                                boardController.playD2();
                                logEvent("d2");
                            } else if (octave3Selected) {
                                boardController.playD3();
                                logEvent("d3");
                            } else if (octave4Selected) {
                                boardController.playD4();
                                logEvent("d4");
                            } else if (octave5Selected) {
                                boardController.playD5();
                                logEvent("d5");
                            } else if (octave6Selected) {
                                boardController.playD6();
                                logEvent("d6");
                            }
                            checkGroupD();
                        }

                    } else if (touch.left == 0 && (touch.top >= 83 && touch.top <= 159) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playD1();
                            logEvent("d1");
                        } else if (octave2Selected) {
                            boardController.playD2();
                            logEvent("d2");
                        } else if (octave3Selected) {
                            boardController.playD3();
                            logEvent("d3");
                        } else if (octave4Selected) {
                            boardController.playD4();
                            logEvent("d4");
                        } else if (octave5Selected) {
                            boardController.playD5();
                            logEvent("d5");
                        } else if (octave6Selected) {
                            boardController.playD6();
                            logEvent("d6");
                        }
                        checkGroupD();
                    }
                    // E key
                    if (touch.left == 0 && (touch.top >= 194 && touch.top <= 238)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playE1();
                                logEvent("e1");
                            } else if (octave2Selected) {
                                boardController.playE2();
                                logEvent("e2");
                            } else if (octave3Selected) {
                                boardController.playE3();
                                logEvent("e3");
                            } else if (octave4Selected) {
                                boardController.playE4();
                                logEvent("e4");
                            } else if (octave5Selected) {
                                boardController.playE5();
                                logEvent("e5");
                            } else if (octave6Selected) {
                                boardController.playE6();
                                logEvent("e6");
                            }
                            checkGroupE();
                        }

                    } else if (touch.left == 0 && (touch.top >= 161 && touch.top <= 238) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playE1();
                            logEvent("e1");
                        } else if (octave2Selected) {
                            boardController.playE2();
                            logEvent("e2");
                        } else if (octave3Selected) {
                            boardController.playE3();
                            logEvent("e3");
                        } else if (octave4Selected) {
                            boardController.playE4();
                            logEvent("e4");
                        } else if (octave5Selected) {
                            boardController.playE5();
                            logEvent("e5");
                        } else if (octave6Selected) {
                            boardController.playE6();
                            logEvent("e6");
                        }
                        checkGroupE();
                    }
                    // F key
                    if (touch.left == 0 && (touch.top >= 242 && touch.top <= 284)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playF1();
                                logEvent("f1");
                            } else if (octave2Selected) {
                                boardController.playF2();
                                logEvent("f2");
                            } else if (octave3Selected) {
                                boardController.playF3();
                                logEvent("f3");
                            } else if (octave4Selected) {
                                boardController.playF4();
                                logEvent("f4");
                            } else if (octave5Selected) {
                                boardController.playF5();
                                logEvent("f5");
                            } else if (octave6Selected) {
                                boardController.playF6();
                                logEvent("f6");
                            }
                            checkGroupF();
                        }

                    } else if (touch.left == 0 && (touch.top >= 242 && touch.top <= 319) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playF1();
                            logEvent("f1");
                        } else if (octave2Selected) {
                            boardController.playF2();
                            logEvent("f2");
                        } else if (octave3Selected) {
                            boardController.playF3();
                            logEvent("f3");
                        } else if (octave4Selected) {
                            boardController.playF4();
                            logEvent("f4");
                        } else if (octave5Selected) {
                            boardController.playF5();
                            logEvent("f5");
                        } else if (octave6Selected) {
                            boardController.playF6();
                            logEvent("f6");
                        }
                        checkGroupF();
                    }
                    // G key
                    if (touch.left == 0 && (touch.top >= 338 && touch.top <= 375)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playG1();
                                logEvent("g1");
                            } else if (octave2Selected) {
                                boardController.playG2();
                                logEvent("g2");
                            } else if (octave3Selected) {
                                boardController.playG3();
                                logEvent("g3");
                            } else if (octave4Selected) {
                                boardController.playG4();
                                logEvent("g4");
                            } else if (octave5Selected) {
                                boardController.playG5();
                                logEvent("g5");
                            } else if (octave6Selected) {
                                boardController.playG6();
                                logEvent("g6");
                            }
                            checkGroupG();
                        }

                    } else if (touch.left == 0 && (touch.top >= 332 && touch.top <= 400) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playG1();
                            logEvent("g1");
                        } else if (octave2Selected) {
                            boardController.playG2();
                            logEvent("g2");
                        } else if (octave3Selected) {
                            boardController.playG3();
                            logEvent("g3");
                        } else if (octave4Selected) {
                            boardController.playG4();
                            logEvent("g4");
                        } else if (octave5Selected) {
                            boardController.playG5();
                            logEvent("g5");
                        } else if (octave6Selected) {
                            boardController.playG6();
                            logEvent("g6");
                        }
                        checkGroupG();
                    }
                    // A key
                    if (touch.left == 0 && (touch.top >= 429 && touch.top <= 465)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playA1();
                                logEvent("a1");
                            } else if (octave2Selected) {
                                boardController.playA2();
                                logEvent("a2");
                            } else if (octave3Selected) {
                                boardController.playA3();
                                logEvent("a3");
                            } else if (octave4Selected) {
                                boardController.playA4();
                                logEvent("a4");
                            } else if (octave5Selected) {
                                boardController.playA5();
                                logEvent("a5");
                            } else if (octave6Selected) {
                                boardController.playA6();
                                logEvent("a6");
                            }
                            checkGroupA();

                        }

                    } else if (touch.left == 0 && (touch.top >= 401 && touch.top <= 479) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playA1();
                            logEvent("a1");
                        } else if (octave2Selected) {
                            boardController.playA2();
                            logEvent("a2");
                        } else if (octave3Selected) {
                            boardController.playA3();
                            logEvent("a3");
                        } else if (octave4Selected) {
                            boardController.playA4();
                            logEvent("a4");
                        } else if (octave5Selected) {
                            boardController.playA5();
                            logEvent("a5");
                        } else if (octave6Selected) {
                            boardController.playA6();
                            logEvent("a6");
                        }
                        checkGroupA();
                    }

                    // B key
                    if (touch.left == 0 && (touch.top >= 518 && touch.top <= 559)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playB1();
                                logEvent("b1");
                            } else if (octave2Selected) {
                                boardController.playB2();
                                logEvent("b2");
                            } else if (octave3Selected) {
                                boardController.playB3();
                                logEvent("b3");
                            } else if (octave4Selected) {
                                boardController.playB4();
                                logEvent("b4");
                            } else if (octave5Selected) {
                                boardController.playB5();
                                logEvent("b5");
                            } else if (octave6Selected) {
                                boardController.playB6();
                                logEvent("b6");
                            }
                            checkGroupB();
                        }

                    } else if (touch.left == 0 && (touch.top >= 481 && touch.top <= 559) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playB1();
                            logEvent("b1");
                        } else if (octave2Selected) {
                            boardController.playB2();
                            logEvent("b2");
                        } else if (octave3Selected) {
                            boardController.playB3();
                            logEvent("b3");
                        } else if (octave4Selected) {
                            boardController.playB4();
                            logEvent("b4");
                        } else if (octave5Selected) {
                            boardController.playB5();
                            logEvent("b5");
                        } else if (octave6Selected) {
                            boardController.playB6();
                            logEvent("b6");
                        }
                        checkGroupB();
                    }

                    // C FAR KEY
                    if (touch.left == 0 && (touch.top >= 562 && touch.top <= 610)) {
                        if ((touch.right >= 360 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playC2();
                                logEvent("c2far");
                            } else if (octave2Selected) {
                                boardController.playC3();
                                logEvent("c3far");
                            } else if (octave3Selected) {
                                boardController.playC4();
                                logEvent("c4far");
                            } else if (octave4Selected) {
                                boardController.playC5();
                                logEvent("c5far");
                            } else if (octave5Selected) {
                                boardController.playC6();
                                logEvent("c6far");
                            } else if (octave6Selected) {
                                boardController.playC7();
                                logEvent("c7far");
                            }
                            checkGroupCFar();
                        }

                    } else if (touch.left == 0 && (touch.top >= 562 && touch.top <= 640) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playC2();
                            logEvent("c2far");
                        } else if (octave2Selected) {
                            boardController.playC3();
                            logEvent("c3far");
                        } else if (octave3Selected) {
                            boardController.playC4();
                            logEvent("c4far");
                        } else if (octave4Selected) {
                            boardController.playC5();
                            logEvent("c5far");
                        } else if (octave5Selected) {
                            boardController.playC6();
                            logEvent("c6far");
                        } else if (octave6Selected) {
                            boardController.playC7();
                            logEvent("c7far");
                        }
                        checkGroupCFar();
                    }

                    // D FAR KEY
                    if (touch.left == 0 && (touch.top >= 661 && touch.top <= 700)) {
                        if ((touch.right >= 320 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playD2();
                                logEvent("d2far");
                            } else if (octave2Selected) {
                                boardController.playD3();
                                logEvent("d3far");
                            } else if (octave3Selected) {
                                boardController.playD4();
                                logEvent("d4far");
                            } else if (octave4Selected) {
                                boardController.playD5();
                                logEvent("d5far");
                            } else if (octave5Selected) {
                                boardController.playD6();
                                logEvent("d6far");
                            } else if (octave6Selected) {
                                boardController.playD7();
                                logEvent("d7far");
                            }
                            checkGroupDFar();
                        }

                    } else if (touch.left == 0 && (touch.top >= 643 && touch.top <= 720) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playD2();
                            logEvent("d2far");
                        } else if (octave2Selected) {
                            boardController.playD3();
                            logEvent("d3far");
                        } else if (octave3Selected) {
                            boardController.playD4();
                            logEvent("d4far");
                        } else if (octave4Selected) {
                            boardController.playD5();
                            logEvent("d5far");
                        } else if (octave5Selected) {
                            boardController.playD6();
                            logEvent("d6far");
                        } else if (octave6Selected) {
                            boardController.playD7();
                            logEvent("d7far");
                        }
                        checkGroupDFar();
                    }

                    // E FAR KEY
                    if (touch.left == 0 && (touch.top >= 752 && touch.top <= 800)) {
                        if ((touch.right >= 320 && touch.right <= 480)) {
                            if (octave1Selected) {
                                boardController.playE2();
                                logEvent("e2far");
                            } else if (octave2Selected) {
                                boardController.playE3();
                                logEvent("e3far");
                            } else if (octave3Selected) {
                                boardController.playE4();
                                logEvent("e4far");
                            } else if (octave4Selected) {
                                boardController.playE5();
                                logEvent("e5far");
                            } else if (octave5Selected) {
                                boardController.playE6();
                                logEvent("e6far");
                            } else if (octave6Selected) {
                                boardController.playE7();
                                logEvent("e7far");
                            }
                            checkGroupEFar();
                        }

                    } else if (touch.left == 0 && (touch.top >= 720 && touch.top <= 800) && (touch.right >= 460 && touch.right <= 480)) {
                        if (octave1Selected) {
                            boardController.playE2();
                            logEvent("e2far");
                        } else if (octave2Selected) {
                            boardController.playE3();
                            logEvent("e3far");
                        } else if (octave3Selected) {
                            boardController.playE4();
                            logEvent("e4far");
                        } else if (octave4Selected) {
                            boardController.playE5();
                            logEvent("e5far");
                        } else if (octave5Selected) {
                            boardController.playE6();
                            logEvent("e6far");
                        } else if (octave6Selected) {
                            boardController.playE7();
                            logEvent("e7far");
                        }
                        checkGroupEFar();
                    }

                    // C LIL
                    if (touch.left == 0 && (touch.top >= 53 && touch.top <= 100)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (octave1Selected) {
                                boardController.playCSharp1();
                                logEvent("cLil1");
                            } else if (octave2Selected) {
                                boardController.playCSharp2();
                                logEvent("cLil2");
                            } else if (octave3Selected) {
                                boardController.playCSharp3();
                                logEvent("cLil3");
                            } else if (octave4Selected) {
                                boardController.playCSharp4();
                                logEvent("cLil4");
                            } else if (octave5Selected) {
                                boardController.playCSharp5();
                                logEvent("cLil5");
                            } else if (octave6Selected) {
                                boardController.playCSharp6();
                                logEvent("cLil6");
                            }
                            checkGroupCLil();
                        }

                    }
                    // D LIL
                    if (touch.left == 0 && (touch.top >= 146 && touch.top <= 192)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (octave1Selected) {
                                boardController.playDSharp1();
                                logEvent("dLil1");
                            } else if (octave2Selected) {
                                boardController.playDSharp2();
                                logEvent("dLil2");
                            } else if (octave3Selected) {
                                boardController.playDSharp3();
                                logEvent("dLil3");
                            } else if (octave4Selected) {
                                boardController.playDSharp4();
                                logEvent("dLil4");
                            } else if (octave5Selected) {
                                boardController.playDSharp5();
                                logEvent("dLil5");
                            } else if (octave6Selected) {
                                boardController.playDSharp6();
                                logEvent("dLil6");
                            }
                            checkGroupDLil();
                        }

                    }
                    // F LIL
                    if (touch.left == 0 && (touch.top >= 289 && touch.top <= 336)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (octave1Selected) {
                                boardController.playFSharp1();
                                logEvent("fLil1");
                            } else if (octave2Selected) {
                                boardController.playFSharp2();
                                logEvent("fLil2");
                            } else if (octave3Selected) {
                                boardController.playFSharp3();
                                logEvent("fLil3");
                            } else if (octave4Selected) {
                                boardController.playFSharp4();
                                logEvent("fLil4");
                            } else if (octave5Selected) {
                                boardController.playFSharp5();
                                logEvent("fLil5");
                            } else if (octave6Selected) {
                                boardController.playFSharp6();
                                logEvent("fLil6");
                            }
                            checkGroupFLil();
                        }

                    }
                    // G LIL
                    if (touch.left == 0 && (touch.top >= 378 && touch.top <= 427)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (octave1Selected) {
                                boardController.playGSharp1();
                                logEvent("gLil1");
                            } else if (octave2Selected) {
                                boardController.playGSharp2();
                                logEvent("gLil2");
                            } else if (octave3Selected) {
                                boardController.playGSharp3();
                                logEvent("gLil3");
                            } else if (octave4Selected) {
                                boardController.playGSharp4();
                                logEvent("gLil4");
                            } else if (octave5Selected) {
                                boardController.playGSharp5();
                                logEvent("gLil5");
                            } else if (octave6Selected) {
                                boardController.playGSharp6();
                                logEvent("gLil6");
                            }
                            checkGroupGLil();
                        }

                    }
                    // A LIL
                    if (touch.left == 0 && (touch.top >= 469 && touch.top <= 517)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (octave1Selected) {
                                boardController.playASharp1();
                                logEvent("aLil1");
                            } else if (octave2Selected) {
                                boardController.playASharp2();
                                logEvent("aLil2");
                            } else if (octave3Selected) {
                                boardController.playASharp3();
                                logEvent("aLil3");
                            } else if (octave4Selected) {
                                boardController.playASharp4();
                                logEvent("aLil4");
                            } else if (octave5Selected) {
                                boardController.playASharp5();
                                logEvent("aLil5");
                            } else if (octave6Selected) {
                                boardController.playASharp6();
                                logEvent("aLil6");
                            }
                            checkGroupAFar();
                        }

                    }
                    // C Lil Far
                    if (touch.left == 0 && (touch.top >= 612 && touch.top <= 660)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (octave1Selected) {
                                boardController.playCSharp2();
                                logEvent("cLil2far");
                            } else if (octave2Selected) {
                                boardController.playCSharp3();
                                logEvent("cLil3far");
                            } else if (octave3Selected) {
                                boardController.playCSharp4();
                                logEvent("cLil4far");
                            } else if (octave4Selected) {
                                boardController.playCSharp5();
                                logEvent("cLil5far");
                            } else if (octave5Selected) {
                                boardController.playCSharp6();
                                logEvent("cLil6far");
                            } else if (octave6Selected) {
                                boardController.playCSharp7();
                                logEvent("cLil7");
                            }
                            checkGroupCLilFar();
                        }

                    }
                    // D Lil Far
                    if (touch.left == 0 && (touch.top >= 707 && touch.top <= 751)) {
                        if ((touch.right >= 326 && touch.right <= 395)) {
                            if (octave1Selected) {
                                boardController.playDSharp2();
                                logEvent("dLil2far");
                            } else if (octave2Selected) {
                                boardController.playDSharp3();
                                logEvent("dLil3far");
                            } else if (octave3Selected) {
                                boardController.playDSharp4();
                                logEvent("dLil4far");
                            } else if (octave4Selected) {
                                boardController.playDSharp5();
                                logEvent("dLil5far");
                            } else if (octave5Selected) {
                                boardController.playDSharp6();
                                logEvent("dLil6far");
                            } else if (octave6Selected) {
                                boardController.playDSharp7();
                                logEvent("dLil7far");
                            }
                            checkGroupDLilFar();
                        }

                    }
                }
            }
            // Choice buttons. The choice screen has two (continue, resume). The reward screens
            // have three, with the same 200..635 width.
            if (touch.left == 0&&choiceButtonsVisible) {
                if (currentImage == SlotHolder.choiceScreen) {
                    if ((touch.top >= 240 && touch.top <= 340)) {
                        if ((touch.right >= 200 && touch.right <= 635)) {
                            checkSongProgress();
                        }

                    } else if ((touch.top >= 370 && touch.top <= 470)&&(touch.right >= 200 && touch.right <= 635)) {
                        resumeSound();

                    }
                } else {
                    if ((touch.top >= 175 && touch.top <= 275)&&(touch.right >= 200 && touch.right <= 635)) {
                        // sideTapped is true only for the duration of this call, so
                        // checkSongProgress can tell the top reward button from the middle one. It
                        // must be set before the call and cleared after it.
                        sideTapped = true;
                        checkSongProgress();
                        sideTapped = false;
                    } else if ((touch.top >= 305 && touch.top <= 405)&&(touch.right >= 200 && touch.right <= 635)) {
                        checkSongProgress();
                    } else if ((touch.top >= 435 && touch.top <= 535)&&(touch.right >= 200 && touch.right <= 635)) {
                        resumeSound();
                    }
                }
            }
            // On release every hold flag is cleared, so the next press of a held key counts as new
            // input.
            if(touch.left==1) {
                if ((this.lessonType == 9 && this.stage == 10) || (this.lessonType == 10 && this.stage == 19)) {
                    // Lesson 9 stage 10 and lesson 10 stage 19 keep their notes on release.
                } else {
                    boardController.releaseAllKeys();
                }
                holdG = false;
                holdH = false;
                animating = false;
                countdownActive = false;
                holdK = false;
                holdL = false;
                holdM = false;
                holdW = false;
                holdX = false;
                actionStarted = false;
                hintHeld = false;
                holdA = false;
                holdB = false;
                chordPlayed = false;
                holdD = false;
                holdE = false;
                holdF = false;
            }
        }
        // The lesson step runs after all touches, so it sees this frame's key presses and
        // releases. Lesson types outside 4..10 have no step.
        switch (lessonType) {
            case 4: {
                advanceAnimation(delta);
                break;
            }
            case 5: {
                stepStage5(delta);
                break;
            }
            case 6: {
                stepStage6(delta);
                break;
            }
            case 7: {
                stepStage7(delta);
                break;
            }
            case 8: {
                stepMelodicLesson(delta);
                break;
            }
            case 9: {
                stepJingleLesson(delta);
                break;
            }
            case 10: {
                stepStage10(delta);
                break;
            }
            default:
                break;
        }
        animateSlideIn(delta);
        // Lesson intro: frame animation, then the title slides into place
        if (keyHeld) {
            if (timing) {
                fadeAlpha += delta;
                // The while loop keeps frame timing tied to time, not frame rate. With delta 0.2
                // and rate 0.08, two frames advance and 0.04 carries over.
                while (fadeAlpha > slowScrollRate) {
                    fadeAlpha -= slowScrollRate;
                    animStep = (animStep + 1) % 4;
                    chordSprite = frames.get(animStep);
                }
            }

            // The intro timings use the wall clock from System.nanoTime, not delta, so they run in
            // real seconds.
            if (startTime == 0) {
                startTime = System.nanoTime();
            }

            float elapsed = (System.nanoTime() - startTime) / 1_000_000_000f;

            // At 1.3 s the frame loop stops and the title card is shown with the course title and
            // lesson number. From 2.6 s the label and title slide.
            if (timing && elapsed > 1.30f) {
                timing = false;
                keyFlagS = true;
                chordSprite = SlotHolder.introTitleImage;
                titleText = LessonSettings.courseTitle + "-" + AppContext.activity.getString(R.string.lesson) + " " + lessonType;
                textColor = Color.BLACK;
                textSize = 45;
                textY = 300;
                titleY = 280;
            } else if (keyFlagS && elapsed > 2.60f) {

                // labelY moves down at 400/unit and is clamped at 600. From 146 that takes about
                // 1.14 units, longer than the title's 280 to 138 at 300/unit (about 0.47). The
                // label therefore decides when the intro ends.
                if (labelY < 600)
                    labelY += delta * 400;
                else labelY = 600;

                if (titleY > 138) {
                    titleY -= delta * 300;
                    // The title text turns white once it passes 220 on its way up.
                    if (titleY < 220) {
                        textColor = Color.WHITE;
                    }
                } else titleY = 138;

                // The exact equality only holds after both clamp branches have run, because a step
                // can jump past 600 or 138. The intro therefore ends on the frame after both
                // positions overshoot or land.
                if (labelY == 600 && titleY == 138) {
                    keyFlagS = false;
                    keyHeld = false;
                    startTime = 0;
                    // Setting active here is what unlocks the keyboard for lessons above 5.
                    active = true;
                    chordSprite = SlotHolder.lessonBoardImage;
                    introShown = false;
                }
            }
        }

        // These fades step by 4 per frame, not by delta, so a full fade takes 64 frames whatever
        // the frame time. They only run once stage is above 0.
        if (stage > 0 && fadeInAlpha < 255) {
            fadeInAlpha += 4;
            if (fadeInAlpha > 255) fadeInAlpha = 255;
        }
        if (stage > 0 && fadeInAlphaB < 255) {
            fadeInAlphaB += 4;
            if (fadeInAlphaB > 255) fadeInAlphaB = 255;
        }

        // While a reward or pending action waits, the backdrop toggles between the two alternate
        // frames every beatInterval.
        if (hasRewardP || pressRight || hasRewardR) {
            fadeAlpha += delta;
            while (fadeAlpha > beatInterval) {
                fadeAlpha -= beatInterval;
                currentIndex = (currentIndex + 1) % 2;
                backdrop = altFrames.get(currentIndex);
            }
        }

       // Scroll the octave strip toward the selected octave
       if(highlightBar1){
           if(octave1Selected){
               if (highlightX < -600) {
                   // highlightX is an int, so the compound assignment drops the fraction each
                   // frame. At delta 0.016 the step is 11.2 and moves the strip 11 pixels: -800
                   // becomes -788.
                   highlightX += delta * 700;
               } else {
                   highlightX = -600;
                   backSprite = SlotHolder.octaveStrip1;
                   highlightBar1 = false;
               }
           }else if(octave2Selected){
               if(backSprite==SlotHolder.octaveStrip2){
                   if (highlightX > -300) {
                       highlightX -= delta * 700;
                   } else {
                       highlightX = -300;
                       backSprite = SlotHolder.octaveStrip2;
                       highlightBar1 = false;
                   }
               }else if (backSprite==SlotHolder.octaveStrip3||backSprite==SlotHolder.octaveStrip4||backSprite==SlotHolder.octaveStrip5||backSprite==SlotHolder.octaveStrip6) {
                   if (highlightX < -600) {
                       highlightX += delta * 700;
                   } else {
                       highlightX = -600;
                       backSprite = SlotHolder.octaveStrip2;
                       highlightBar1 = false;
                   }
               }
           }else if(octave3Selected){
               // For octaves 3 to 5, a lower current strip scrolls down and a higher one scrolls
               // up.
               if(backSprite==SlotHolder.octaveStrip1||backSprite==SlotHolder.octaveStrip2){
                   if (highlightX > -300) {
                       highlightX -= delta * 700;
                   } else {
                       highlightX = -300;
                       backSprite = SlotHolder.octaveStrip3;
                       highlightBar1 = false;
                   }
               }else if (backSprite==SlotHolder.octaveStrip4||backSprite==SlotHolder.octaveStrip5||backSprite==SlotHolder.octaveStrip6) {
                   if (highlightX < -600) {
                       highlightX += delta * 700;
                   } else {
                       highlightX = -600;
                       backSprite = SlotHolder.octaveStrip3;
                       highlightBar1 = false;
                   }
               }
           }else if(octave4Selected){
               if(backSprite==SlotHolder.octaveStrip1||backSprite==SlotHolder.octaveStrip2||backSprite==SlotHolder.octaveStrip3){
                   if (highlightX > -300) {
                       highlightX -= delta * 700;
                   } else {
                       highlightX = -300;
                       backSprite = SlotHolder.octaveStrip4;
                       highlightBar1 = false;
                   }
               }else if (backSprite==SlotHolder.octaveStrip5||backSprite==SlotHolder.octaveStrip6) {
                   if (highlightX < -600) {
                       highlightX += delta * 700;
                   } else {
                       highlightX = -600;
                       backSprite = SlotHolder.octaveStrip4;
                       highlightBar1 = false;
                   }
               }
           } else if(octave5Selected){
               if(backSprite==SlotHolder.octaveStrip1||backSprite==SlotHolder.octaveStrip2||backSprite==SlotHolder.octaveStrip3||backSprite==SlotHolder.octaveStrip4){
                   if (highlightX > -300) {
                       highlightX -= delta * 700;
                   } else {
                       highlightX = -300;
                       backSprite = SlotHolder.octaveStrip5;
                       highlightBar1 = false;
                   }
               }else if (backSprite==SlotHolder.octaveStrip6) {
                   if (highlightX < -600) {
                       highlightX += delta * 700;
                   } else {
                       highlightX = -600;
                       backSprite = SlotHolder.octaveStrip5;
                       highlightBar1 = false;
                   }
               }
           }else if(octave6Selected){
               if (highlightX > -300) {
                   highlightX -= delta * 700;
               } else {
                   highlightX = -300;
                   backSprite = SlotHolder.octaveStrip6;
                   highlightBar1 = false;
               }
           }
       }

        animateScroll(delta);

        // Programmatic jumps to octave 1 or octave 4. Unlike a tap, the octave is only selected
        // after the strip lands. Both use the same offsets as a tapped scroll. If both flags are
        // set, octave 1 goes first.
        if (highlightBar4) {
            if (highlightX < -600) {
                highlightX += delta * 700;
            } else {
                highlightX = -600;
                highlightBar4 = false;
                backSprite = SlotHolder.octaveStrip1;
                selectFirstPhase();
            }

        } else if (highlightBar5) {
            if (highlightX > -300) {
                highlightX -= delta * 700;
            } else {
                highlightX = -300;
                highlightBar5 = false;
                backSprite = SlotHolder.octaveStrip4;
                selectFourthPhase();
            }
        }


        // Outside the choice and reward screens, the background drifts. bgOffsetX falls at
        // 150/unit until it reaches 0 or below, then stays at -100. bgOffsetY falls by 2 per frame
        // regardless of delta.
        if (currentImage != SlotHolder.choiceScreen && currentImage != SlotHolder.rewardScreenAlt && currentImage != SlotHolder.rewardScreen) {
            if (bgOffsetX > 0)
                bgOffsetX -= delta * 150;
            else
                bgOffsetX = -100;

            bgOffsetY -= 2;
        } else {
            // On choice and reward screens the fall timer runs instead of the background drift.
            tickFallTimer(delta);

            if (currentImage == SlotHolder.rewardScreenAlt || currentImage == SlotHolder.rewardScreen) {


                // First floater: it rises at 120/unit and moves right at 40/unit while its red
                // fades at 50/unit, clamped at 0. From the reset point (320, 500), x reaches 420
                // after 2.5 units but y needs about 7.7 to reach -420, so y decides when it
                // respawns.
                bonusY -= delta * 120;
                bonusX += delta * 40;
                colorR -= delta * 50;
                if (colorR < 0) {
                    colorR = 0;
                }
                if (bonusX >= 420 && bonusY <= -420) {

                    bonusX = 320;
                    bonusY = 500;
                    colorR = 255;
                    // On respawn the two floater images are randomly swapped between the main and
                    // alternate sprite.
                    if (random.nextInt(2) == 0) {
                        bonusFrame = SlotHolder.floaterImage1;
                        bonusFrameAlt = SlotHolder.floaterImage2;
                    } else {
                        bonusFrame = SlotHolder.floaterImage2;
                        bonusFrameAlt = SlotHolder.floaterImage1;
                    }

                }
                // Second floater: it rises at 100/unit and drifts left at 20/unit while green
                // fades at 40/unit. From (300, 500), x reaches 240 after 3 units and y reaches
                // -400 after 9, so y again sets the cycle.
                downCombo -= delta * 100;
                hand3X -= delta * 20;
                colorG -= delta * 40;
                if (colorG < 0) {
                    colorG = 0;
                }
                if (hand3X <= 240 && downCombo <= -400) {

                    hand3X = 300;
                    downCombo = 500;
                    colorG = 255;
                    if (random.nextInt(2) == 0) {
                        buttonOne = SlotHolder.floaterImage1;
                    } else {
                        buttonOne = SlotHolder.floaterImage2;
                    }

                }
            }
        }
        // While either side flag is set, the spawn point drifts right and up at 120/unit and alpha
        // fades at 20/unit. The limits are checked before each step, so the final step can pass
        // 805, -100 or 50 by up to one frame's movement.
        if (leftPending || rightFlag) {
            if (noteSpawnX < 805)
                noteSpawnX += delta * 120;
            if (noteSpawnY > -100)
                noteSpawnY -= delta * 120;
            if (alpha > 50)
                alpha -= delta * 20;
        }
    }

}
