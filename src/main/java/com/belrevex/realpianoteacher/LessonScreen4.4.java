package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.os.Build;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Layout;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Per-frame update for the lesson screen. It hit-tests touches against fixed pixel rectangles,
 * runs the intro, countdown and range-slide timers, and blinks the label while a banner, result or
 * interstitial waits. The static fields are shared by every instance.
 */
public class LessonScreen4 extends Updatable {

  /**
   * The banner button serves the three pending flags in this order: banner first, then the
   * finished game, then the interstitial.
   */
  public static boolean bannerPending;
  public static boolean gameFinished;
  public static boolean interstitialPending;
  /**
   * Seconds per blink step. It must stay above zero, or the blink loop at the end of
   * processTouchEvents never exits.
   */
  public static float beatInterval = 0.45f;
  /**
   * Zero means no phase timer is running. The intro hold and the countdown share this field, and
   * each resets it to zero when it ends so the next phase starts its own clock.
   */
  public static long startTimeNanos;
  public static int fadeTicks;
  boolean keyNineG;
  String[] noteNames;
  boolean chordDrill;
  List<LessonNote> noteList;
  boolean fading;
  boolean arpeggioDrill;
  boolean intervalDrill;
  boolean allOfMe;
  boolean bassDrill;
  boolean auraLee;
  private boolean animating;
  private boolean returning;
  private int savedIndex;
  boolean goodKing;
  boolean handledC;
  boolean alertShown;
  boolean eStepDone;
  boolean fStepActive;
  boolean checkedGNote;
  boolean checkedCNote;
  boolean keyPressedX;
  boolean checkedCFarNote;
  /**
   * Needs at least two entries before any blink, since the blink index alternates between 0 and 1.
   */
  ArrayList<Sized> frames = new ArrayList<>(2);
  private Sized currentFrame = Assets.blinkFrame;
  int frameIndex = 0;
  float scrollOffset = 0.0f;
  /**
   * ARGB opaque black. The intro switches it to -1, which is opaque white.
   */
  private int textColor = -16777216;
  boolean soundEnabled = true;
  PlayerControls renderer;
  Activity activity;
  RecordingDatabase helper;
  PianoSoundPlayer player;
  float elapsedMillis;
  private boolean completed;
  private int alphaA;
  private int alphaB;
  private int noteOffset;
  private boolean countdownDone;
  private boolean countingDown;
  private boolean holdingKey;
  private boolean drawing;
  private boolean pending;
  private boolean pressed;
  private boolean ended;
  boolean cursorStep1;
  boolean cursorStep2;
  boolean cursorStep3;
  boolean cursorStep4;
  boolean cursorStep5;
  boolean cursorStep6;
  private boolean animate;
  private Sized currentKeyRange;
  private int bottomLimit;
  private int hintX;
  private int hintY;
  private int cursorStep;
  private int cursorOffset;
  private boolean autoPlay;
  private int bestScore;
  private int alpha;
  private Sized accentColor;
  private boolean fadeFlag;
  private boolean bonusStarted;
  private int nextDelay;
  private int bounceOffset;
  private boolean happyBirthday;
  private boolean awayInManger;
  private boolean brokenAngel;
  private boolean careless;
  private boolean aveMaria;
  private boolean cantHelpFalling;
  private boolean santaClaus;
  private boolean auldLangSyne;
  private boolean silentNight;
  private boolean jingleBells;
  private boolean odeToJoy;
  private boolean twinkleStar;
  private boolean greensleeves;
  private boolean amazingGrace;
  private boolean chromaticDrill;
  private boolean cadenceDrill;
  private boolean callDrill;
  private boolean echoDrill;
  private boolean dynamicsDrill;
  private boolean accentDrill;
  private boolean dottedDrill;
  private boolean scaleDrill;
  private boolean rhythmDrill;
  private boolean tempoDrill;
  private boolean staccatoDrill;
  private boolean legatoDrill;
  private boolean octaveDrill;
  private boolean triadDrill;
  private boolean pedalDrill;
  private boolean sightReadingDrill;
  private boolean hasCarryOver;
  private Sized bonusSprite;
  private int colorR;
  private int colorG;
  private int gridLeft;
  private int gridRight;
  private int cursorX;
  private int cursorY;
  Sized cursorSprite;
  Sized highlightSprite;
  Sized ghostSprite;
  Random random;
  private int counter;
  private boolean checkRequested;
  private boolean handledDLil;
  private boolean bPending;
  private boolean gameOver;
  private boolean keyOne;

  /**
   * Runs once per frame with the touches gathered since the last call. In each bound, left is the
   * touch kind (0 down, 1 released), and top and right are the coordinates tested against the
   * fixed rectangles below. dt is the seconds since the previous frame.
   */
  private void processTouchEvents(List<Layout.Bounds> bounds, float dt) {
    // Notes only move once the countdown has set holdingKey.
    if (holdingKey) {
      for (int i = 0; i < noteList.size(); i++) {
        noteList.get(i).advanceAndStop(dt);
      }
    }

    int touchCount = bounds.size();
    Layout.Bounds b = null;

    for (int t = 0; t < touchCount; t++) {
      try {
        b = bounds.get(t);
      } catch (Exception ignored) {
      }

      // Only one pending item is served per tap, in the order banner, finished game, interstitial.
      // With nothing pending, the tap hides the banner. Both API-level branches run this same
      // sequence.
      if (b.left == 0 && b.top >= 607 && b.top <= 666 && b.right >= 126 && b.right <= 185) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (bannerPending || gameFinished || interstitialPending) {
            if (bannerPending) {
              renderer.showBanner(true, false, false, false);
              bannerPending = false;
            } else if (gameFinished) {
              submitGame();
            } else if (interstitialPending) {
              interstitialPending = false;
              renderer.showPendingInterstitial();
            }
          } else {
            renderer.hideBanner();
          }
        } else if (bannerPending || gameFinished || interstitialPending) {
          if (bannerPending) {
            renderer.showBanner(true, false, false, false);
            bannerPending = false;
          } else if (gameFinished) {
            submitGame();
          } else if (interstitialPending) {
            interstitialPending = false;
            renderer.showPendingInterstitial();
          }
        } else {
          renderer.hideBanner();
        }
      }

      // The six side buttons share one rule for where the slide starts. If the chosen range lies
      // before the current one in the order stateMenu, stateMenuMid, stateOne to stateFour,
      // noteOffset starts at -800 and climbs to -600. If it lies after, noteOffset starts at 0 and
      // falls to -300. Tapping the range already shown leaves animate unset.
      if (b.left == 0 && b.top >= 283 && b.top <= 330 && b.right >= 188 && b.right <= 221) {
        enterIntro();
        if (currentKeyRange != Assets.stateMenu) {
          animate = true;
          noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 307 && b.top <= 354 && b.right >= 188 && b.right <= 221) {
        enterMenu();
        Sized current = currentKeyRange;
        if (current != Assets.stateMenuMid) {
          animate = true;
          if (current == Assets.stateMenu) noteOffset = 0;
          else if (current == Assets.stateOne
                  || current == Assets.stateTwo
                  || current == Assets.stateThree
                  || current == Assets.stateFour) noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 342 && b.top <= 389 && b.right >= 188 && b.right <= 221) {
        enterPractice();
        Sized current = currentKeyRange;
        if (current != Assets.stateOne) {
          animate = true;
          if (current == Assets.stateMenu || current == Assets.stateMenuMid) noteOffset = 0;
          else if (current == Assets.stateTwo
                  || current == Assets.stateThree
                  || current == Assets.stateFour) noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 388 && b.top <= 435 && b.right >= 188 && b.right <= 221) {
        enterLessonList();
        Sized current = currentKeyRange;
        if (current != Assets.stateTwo) {
          animate = true;
          if (current == Assets.stateMenu
                  || current == Assets.stateMenuMid
                  || current == Assets.stateOne) noteOffset = 0;
          else if (current == Assets.stateThree || current == Assets.stateFour) noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 434 && b.top <= 481 && b.right >= 188 && b.right <= 221) {
        enterPlayMode();
        Sized current = currentKeyRange;
        if (current != Assets.stateThree) {
          animate = true;
          if (current == Assets.stateMenu
                  || current == Assets.stateMenuMid
                  || current == Assets.stateOne
                  || current == Assets.stateTwo) noteOffset = 0;
          else if (current == Assets.stateFour) noteOffset = -800;
        }
      }

      if (b.left == 0 && b.top >= 475 && b.top <= 522 && b.right >= 188 && b.right <= 221) {
        enterPracticeMode();
        Sized current = currentKeyRange;
        if (current != Assets.stateFour) {
          animate = true;
          noteOffset = 0;
        }
      }

      // Sets the same start offsets as the first and last buttons but clears animate, so the
      // animate block below does not move noteOffset.
      if (b.left == 0 && b.top >= 191 && b.top <= 279 && b.right >= 188 && b.right <= 221) {
        Sized current = currentKeyRange;
        if (current != Assets.stateMenu) pressed = true;
        animate = false;
        noteOffset = -800;
      }

      if (b.left == 0 && b.top >= 524 && b.top <= 615 && b.right >= 188 && b.right <= 221) {
        Sized current = currentKeyRange;
        if (current != Assets.stateFour) pending = true;
        animate = false;
        noteOffset = 0;
      }

      // The keyboard only responds once the countdown has finished, and never in the standard,
      // spin or cascade modes.
      if (holdingKey) {
        Sized mode = accentColor;
        if (mode != Assets.modeStandard
                && mode != Assets.modeSpin
                && mode != Assets.modeCascade) {

          // Keyboard zones: the selected octave decides which note each key plays
          if (b.left == 0
                  && ((b.top >= 0 && b.top <= 47 && b.right >= 190 && b.right <= 480)
                  || ((b.top >= 0 && b.top <= 80) && (b.right >= 330 && b.right <= 480)))) {
            // Each key zone is the union of two rectangles: a band reaching from right 190 or 230
            // up to 480, and a taller one limited to right 330 to 480. The first set cursorStep
            // flag picks the octave, and the played number rises by 12 per step. This C zone plays
            // 24, 36, 48, 60, 72 or 84 for steps 1 to 6. With no flag set no note sounds, but the
            // check call after the chain still runs.
            if (cursorStep1) {
              player.noteOn24();
              logTiming("c1");
            } else if (cursorStep2) {
              player.noteOn36();
              logTiming("c2");
            } else if (cursorStep3) {
              player.noteOn48();
              logTiming("c3");
            } else if (cursorStep4) {
              player.noteOn60();
              logTiming("c4");
            } else if (cursorStep5) {
              player.noteOn72();
              logTiming("c5");
            } else if (cursorStep6) {
              player.noteOn84();
              logTiming("c6");
            }
            handleCNote();
          }

          if (b.left == 0
                  && ((b.top >= 101 && b.top <= 141 && b.right >= 190 && b.right <= 480)
                  || ((b.top >= 83 && b.top <= 159) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn26();
              logTiming("d1");
            } else if (cursorStep2) {
              player.noteOn38();
              logTiming("d2");
            } else if (cursorStep3) {
              player.noteOn50();
              logTiming("d3");
            } else if (cursorStep4) {
              player.noteOn62();
              logTiming("d4");
            } else if (cursorStep5) {
              player.noteOn74();
              logTiming("d5");
            } else if (cursorStep6) {
              player.noteOn86();
              logTiming("d6");
            }
            checkGNote();
          }

          if (b.left == 0
                  && ((b.top >= 194 && b.top <= 238 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 161 && b.top <= 238) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn28();
              logTiming("e1");
            } else if (cursorStep2) {
              player.noteOn40();
              logTiming("e2");
            } else if (cursorStep3) {
              player.noteOn52();
              logTiming("e3");
            } else if (cursorStep4) {
              player.noteOn64();
              logTiming("e4");
            } else if (cursorStep5) {
              player.noteOn76();
              logTiming("e5");
            } else if (cursorStep6) {
              player.noteOn88();
              logTiming("e6");
            }
            checkNoteE();
          }

          if (b.left == 0
                  && ((b.top >= 242 && b.top <= 284 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 242 && b.top <= 319) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn29();
              logTiming("f1");
            } else if (cursorStep2) {
              player.noteOn41();
              logTiming("f2");
            } else if (cursorStep3) {
              player.noteOn53();
              logTiming("f3");
            } else if (cursorStep4) {
              player.noteOn65();
              logTiming("f4");
            } else if (cursorStep5) {
              player.noteOn77();
              logTiming("f5");
            } else if (cursorStep6) {
              player.noteOn89();
              logTiming("f6");
            }
            checkNoteF();
          }

          if (b.left == 0
                  && ((b.top >= 338 && b.top <= 375 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 332 && b.top <= 400) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn31();
              logTiming("g1");
            } else if (cursorStep2) {
              player.noteOn43();
              logTiming("g2");
            } else if (cursorStep3) {
              player.noteOn55();
              logTiming("g3");
            } else if (cursorStep4) {
              player.noteOn67();
              logTiming("g4");
            } else if (cursorStep5) {
              player.noteOn79();
              logTiming("g5");
            } else if (cursorStep6) {
              player.noteOn91();
              logTiming("g6");
            }
            handleGNote();
          }

          if (b.left == 0
                  && ((b.top >= 429 && b.top <= 465 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 401 && b.top <= 479) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn33();
              logTiming("a1");
            } else if (cursorStep2) {
              player.noteOn45();
              logTiming("a2");
            } else if (cursorStep3) {
              player.noteOn57();
              logTiming("a3");
            } else if (cursorStep4) {
              player.noteOn69();
              logTiming("a4");
            } else if (cursorStep5) {
              player.noteOn81();
              logTiming("a5");
            } else if (cursorStep6) {
              player.noteOn93();
              logTiming("a6");
            }
            processTokenA();
          }

          if (b.left == 0
                  && ((b.top >= 518 && b.top <= 559 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 481 && b.top <= 559) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn35();
              logTiming("b1");
            } else if (cursorStep2) {
              player.noteOn47();
              logTiming("b2");
            } else if (cursorStep3) {
              player.noteOn59();
              logTiming("b3");
            } else if (cursorStep4) {
              player.noteOn71();
              logTiming("b4");
            } else if (cursorStep5) {
              player.noteOn83();
              logTiming("b5");
            } else if (cursorStep6) {
              player.noteOn95();
              logTiming("b6");
            }
            processTokenB();
          }

          if (b.left == 0
                  && ((b.top >= 562 && b.top <= 610 && b.right >= 230 && b.right <= 480)
                  || ((b.top >= 562 && b.top <= 640) && (b.right >= 330 && b.right <= 480)))) {
            // The far zones play the same letter one octave up. With cursorStep1 this zone plays
            // 36, the number the near C zone plays with cursorStep2.
            if (cursorStep1) {
              player.noteOn36();
              logTiming("c2far");
            } else if (cursorStep2) {
              player.noteOn48();
              logTiming("c3far");
            } else if (cursorStep3) {
              player.noteOn60();
              logTiming("c4far");
            } else if (cursorStep4) {
              player.noteOn72();
              logTiming("c5far");
            } else if (cursorStep5) {
              player.noteOn84();
              logTiming("c6far");
            } else if (cursorStep6) {
              player.noteOn96();
              logTiming("c7far");
            }
            handleCLil();
          }

          if (b.left == 0
                  && ((b.top >= 661 && b.top <= 700 && b.right >= 190 && b.right <= 480)
                  || ((b.top >= 643 && b.top <= 720) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn38();
              logTiming("d2far");
            } else if (cursorStep2) {
              player.noteOn50();
              logTiming("d3far");
            } else if (cursorStep3) {
              player.noteOn62();
              logTiming("d4far");
            } else if (cursorStep4) {
              player.noteOn74();
              logTiming("d5far");
            } else if (cursorStep5) {
              player.noteOn86();
              logTiming("d6far");
            } else if (cursorStep6) {
              player.noteOn98();
              logTiming("d7far");
            }
            handleDState();
          }

          if (b.left == 0
                  && ((b.top >= 752 && b.top <= 800 && b.right >= 190 && b.right <= 480)
                  || ((b.top >= 720 && b.top <= 800) && (b.right >= 330 && b.right <= 480)))) {
            if (cursorStep1) {
              player.noteOn40();
              logTiming("e2far");
            } else if (cursorStep2) {
              player.noteOn52();
              logTiming("e3far");
            } else if (cursorStep3) {
              player.noteOn64();
              logTiming("e4far");
            } else if (cursorStep4) {
              player.noteOn76();
              logTiming("e5far");
            } else if (cursorStep5) {
              player.noteOn88();
              logTiming("e6far");
            } else if (cursorStep6) {
              player.noteOn100();
              logTiming("e7far");
            }
            playCurrentNote();
          }

          // The narrower Lil zones, limited to right 196 or 236 up to 325, play one above the
          // natural below them. Here that is 25, against 24 for C with cursorStep1.
          if (b.left == 0 && b.top >= 53 && b.top <= 100 && b.right >= 196 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn25();
              logTiming("cLil1");
            } else if (cursorStep2) {
              player.noteOn37();
              logTiming("cLil2");
            } else if (cursorStep3) {
              player.noteOn49();
              logTiming("cLil3");
            } else if (cursorStep4) {
              player.noteOn61();
              logTiming("cLil4");
            } else if (cursorStep5) {
              player.noteOn73();
              logTiming("cLil5");
            } else if (cursorStep6) {
              player.noteOn85();
              logTiming("cLil6");
            }
            handleCLilState();
          }

          if (b.left == 0 && b.top >= 146 && b.top <= 192 && b.right >= 196 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn27();
              logTiming("dLil1");
            } else if (cursorStep2) {
              player.noteOn39();
              logTiming("dLil2");
            } else if (cursorStep3) {
              player.noteOn51();
              logTiming("dLil3");
            } else if (cursorStep4) {
              player.noteOn63();
              logTiming("dLil4");
            } else if (cursorStep5) {
              player.noteOn75();
              logTiming("dLil5");
            } else if (cursorStep6) {
              player.noteOn87();
              logTiming("dLil6");
            }
            handleDLil();
          }

          if (b.left == 0 && b.top >= 289 && b.top <= 336 && b.right >= 236 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn30();
              logTiming("fLil1");
            } else if (cursorStep2) {
              player.noteOn42();
              logTiming("fLil2");
            } else if (cursorStep3) {
              player.noteOn54();
              logTiming("fLil3");
            } else if (cursorStep4) {
              player.noteOn66();
              logTiming("fLil4");
            } else if (cursorStep5) {
              player.noteOn78();
              logTiming("fLil5");
            } else if (cursorStep6) {
              player.noteOn90();
              logTiming("fLil6");
            }
            checkNoteFLil();
          }

          if (b.left == 0 && b.top >= 378 && b.top <= 427 && b.right >= 236 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn32();
              logTiming("gLil1");
            } else if (cursorStep2) {
              player.noteOn44();
              logTiming("gLil2");
            } else if (cursorStep3) {
              player.noteOn56();
              logTiming("gLil3");
            } else if (cursorStep4) {
              player.noteOn68();
              logTiming("gLil4");
            } else if (cursorStep5) {
              player.noteOn80();
              logTiming("gLil5");
            } else if (cursorStep6) {
              player.noteOn92();
              logTiming("gLil6");
            }
            checkGLilNote();
          }

          if (b.left == 0 && b.top >= 469 && b.top <= 517 && b.right >= 236 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn34();
              logTiming("aLil1");
            } else if (cursorStep2) {
              player.noteOn46();
              logTiming("aLil2");
            } else if (cursorStep3) {
              player.noteOn58();
              logTiming("aLil3");
            } else if (cursorStep4) {
              player.noteOn70();
              logTiming("aLil4");
            } else if (cursorStep5) {
              player.noteOn82();
              logTiming("aLil5");
            } else if (cursorStep6) {
              player.noteOn94();
              logTiming("aLil6");
            }
            processTokenALil();
          }

          if (b.left == 0 && b.top >= 612 && b.top <= 660 && b.right >= 196 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn37();
              logTiming("cLil2far");
            } else if (cursorStep2) {
              player.noteOn49();
              logTiming("cLil3far");
            } else if (cursorStep3) {
              player.noteOn61();
              logTiming("cLil4far");
            } else if (cursorStep4) {
              player.noteOn73();
              logTiming("cLil5far");
            } else if (cursorStep5) {
              player.noteOn85();
              logTiming("cLil6far");
            } else if (cursorStep6) {
              player.noteOn97();
              logTiming("cLil7");
            }
            handleCLilFar();
          }

          if (b.left == 0 && b.top >= 707 && b.top <= 751 && b.right >= 196 && b.right <= 325) {
            if (cursorStep1) {
              player.noteOn39();
              logTiming("dLil2far");
            } else if (cursorStep2) {
              player.noteOn51();
              logTiming("dLil3far");
            } else if (cursorStep3) {
              player.noteOn63();
              logTiming("dLil4far");
            } else if (cursorStep4) {
              player.noteOn75();
              logTiming("dLil5far");
            } else if (cursorStep5) {
              player.noteOn87();
              logTiming("dLil6far");
            } else if (cursorStep6) {
              player.noteOn99();
              logTiming("dLil7far");
            }
            handleDLilState();
          }
        }
      }

      // Overlay buttons while autoPlay is set. The standard mode offers two choices; the others
      // offer three, with the middle one sharing the score.
      if (b.left == 0 && autoPlay) {
        if (accentColor == Assets.modeStandard) {
          if (b.top >= 240 && b.top <= 340 && b.right >= 200 && b.right <= 635) {
            onFirstButton();
          } else if (b.top >= 370 && b.top <= 470 && b.right >= 200 && b.right <= 635) {
            onLastButton();
          }
        } else {
          if (b.top >= 175 && b.top <= 275 && b.right >= 200 && b.right <= 635) {
            onFirstButton();
          } else if (b.top >= 305 && b.top <= 405 && b.right >= 200 && b.right <= 635) {
            shareScore();
          } else if (b.top >= 435 && b.top <= 535 && b.right >= 200 && b.right <= 635) {
            onLastButton();
          }
        }
      }

      // Ignored during the countdown. nextInt(4) returns 0 to 3, so about one tap in four also
      // shows an interstitial.
      if (b.left == 0
              && b.top >= 728 && b.top <= 800
              && b.right >= 120 && b.right <= 185
              && !countingDown) {
        updateScoreDisplay();
        if (random.nextInt(4) == 0) {
          renderer.showInterstitial();
        }
      }

      // Touch released: clear the held-key flags
      if (b.left == 1) {
        chordDrill = false;
        fading = false;
        arpeggioDrill = false;
        intervalDrill = false;
        allOfMe = false;
        bassDrill = false;
        auraLee = false;
        goodKing = false;
        handledC = false;
        alertShown = false;
        eStepDone = false;
        fStepActive = false;
        checkedGNote = false;
        checkedCNote = false;
        keyPressedX = false;
        checkedCFarNote = false;
        keyNineG = false;
      }
    }

    // Only the exact value 1 updates the result.
    if (counter == 1) {
      updateResult(dt);
    }

    // The intro panel slides up at 300 px per second until it reaches 138, and the text turns
    // white once it passes 220. Example: bottomLimit 300 and dt 0.016 give 295.2, stored as 295. A
    // step can pass 138, and the else branch pins it back on the next frame, so the 1.5 s hold
    // only starts once the value is exactly 138.
    if (drawing) {
      if (bottomLimit > 138) {
        bottomLimit = (int) (bottomLimit - dt * 300.0f);
        if (bottomLimit < 220) textColor = -1;
      } else {
        bottomLimit = 138;
      }

      if (bottomLimit == 138) {
        if (startTimeNanos == 0L) startTimeNanos = System.nanoTime();
        float elapsed = (System.nanoTime() - startTimeNanos) / 1.0E9f;
        if (elapsed > 1.5) {
          drawing = false;
          countingDown = true;
          startTimeNanos = 0L;
          bonusSprite = Assets.spriteBlank;
        }
      }
    }

    // Three-second countdown. The sprite shows frameOne during second 1 and frameTwo during second
    // 2. At 3 s, holdingKey enables the keyboard and the note advance at the top of this method.
    if (countingDown) {
      if (startTimeNanos == 0L) startTimeNanos = System.nanoTime();
      float elapsed = (System.nanoTime() - startTimeNanos) / 1.0E9f;
      int sec = (int) elapsed;
      if (sec == 1) bonusSprite = Assets.spriteFrameOne;
      else if (sec == 2) bonusSprite = Assets.spriteFrameTwo;

      if (elapsed >= 3.0f) {
        countingDown = false;
        holdingKey = true;
        startTimeNanos = 0L;
        bonusSprite = Assets.spriteBlank;
      }
    }

    // The alphas rise by 4 per frame, not per second, so the fade speed follows the frame rate.
    // From 0 they reach 255 on the 64th frame, where 256 is clamped.
    if (fadeTicks > 0) {
      if (alphaA < 255) {
        alphaA += 4;
        if (alphaA > 255) alphaA = 255;
      }
    }

    if (fadeTicks > 0) {
      if (alphaB < 255) {
        alphaB += 4;
        if (alphaB > 255) alphaB = 255;
      }
    }

    // Slides noteOffset 700 px per second toward the target picked by the set cursorStep flag,
    // rising to -600 or falling to -300 depending on the current range. It then commits
    // currentKeyRange and stops. The int cast truncates toward zero: -800 + 700 * 0.016 = -788.8
    // is stored as -788.
    if (animate) {
      if (cursorStep1) {
        if (noteOffset < -600) {
          noteOffset = (int) (noteOffset + 700.0f * dt);
        } else {
          noteOffset = -600;
          currentKeyRange = Assets.stateMenu;
          animate = false;
        }
      } else if (cursorStep2) {
        Sized current = currentKeyRange;
        if (current == Assets.stateMenuMid) {
          if (noteOffset > -300) {
            noteOffset = (int) (noteOffset - 700.0f * dt);
          } else {
            noteOffset = -300;
            currentKeyRange = Assets.stateMenuMid;
            animate = false;
          }
        } else if (current == Assets.stateOne
                || current == Assets.stateTwo
                || current == Assets.stateThree
                || current == Assets.stateFour) {
          if (noteOffset < -600) {
            noteOffset = (int) (noteOffset + 700.0f * dt);
          } else {
            noteOffset = -600;
            currentKeyRange = Assets.stateMenuMid;
            animate = false;
          }
        }
      } else if (cursorStep3) {
        Sized current = currentKeyRange;
        if (current == Assets.stateMenu || current == Assets.stateMenuMid) {
          if (noteOffset > -300) {
            noteOffset = (int) (noteOffset - 700.0f * dt);
          } else {
            noteOffset = -300;
            currentKeyRange = Assets.stateOne;
            animate = false;
          }
        } else if (current == Assets.stateTwo
                || current == Assets.stateThree
                || current == Assets.stateFour) {
          if (noteOffset < -600) {
            noteOffset = (int) (noteOffset + 700.0f * dt);
          } else {
            noteOffset = -600;
            currentKeyRange = Assets.stateOne;
            animate = false;
          }
        }
      } else if (cursorStep4) {
        Sized current = currentKeyRange;
        if (current == Assets.stateMenu
                || current == Assets.stateMenuMid
                || current == Assets.stateOne) {
          if (noteOffset > -300) {
            noteOffset = (int) (noteOffset - 700.0f * dt);
          } else {
            noteOffset = -300;
            currentKeyRange = Assets.stateTwo;
            animate = false;
          }
        } else if (current == Assets.stateThree || current == Assets.stateFour) {
          if (noteOffset < -600) {
            noteOffset = (int) (noteOffset + 700.0f * dt);
          } else {
            noteOffset = -600;
            currentKeyRange = Assets.stateTwo;
            animate = false;
          }
        }
      } else if (cursorStep5) {
        Sized current = currentKeyRange;
        if (current == Assets.stateMenu
                || current == Assets.stateMenuMid
                || current == Assets.stateOne
                || current == Assets.stateTwo) {
          if (noteOffset > -300) {
            noteOffset = (int) (noteOffset - 700.0f * dt);
          } else {
            noteOffset = -300;
            currentKeyRange = Assets.stateThree;
            animate = false;
          }
        } else if (current == Assets.stateFour) {
          if (noteOffset < -600) {
            noteOffset = (int) (noteOffset + 700.0f * dt);
          } else {
            noteOffset = -600;
            currentKeyRange = Assets.stateThree;
            animate = false;
          }
        }
      } else if (cursorStep6) {
        if (noteOffset > -300) {
          noteOffset = (int) (noteOffset - 700.0f * dt);
        } else {
          noteOffset = -300;
          currentKeyRange = Assets.stateFour;
          animate = false;
        }
      }
    }

    animateScroll(dt);

    // animating is checked first, so if both flags are set the return slide waits until the
    // forward slide finishes. Each slide commits its range before calling its enter method.
    if (animating) {
      if (noteOffset < -600) {
        noteOffset = (int) (noteOffset + 700.0f * dt);
      } else {
        noteOffset = -600;
        animating = false;
        currentKeyRange = Assets.stateMenu;
        enterIntro();
      }
    } else if (returning) {
      if (noteOffset > -300) {
        noteOffset = (int) (noteOffset - 700.0f * dt);
      } else {
        noteOffset = -300;
        returning = false;
        currentKeyRange = Assets.stateTwo;
        enterLessonList();
      }
    }

    // Only these three modes run the intro scroll. Cascade and spin also drift two decor sprites
    // and fade their colour channels, floored at 0.
    if (accentColor == Assets.modeStandard
            || accentColor == Assets.modeCascade
            || accentColor == Assets.modeSpin) {
      updateIntroScroll(dt);
      if (accentColor == Assets.modeCascade || accentColor == Assets.modeSpin) {
        gridRight = (int) (gridRight - 120.0f * dt);
        gridLeft = (int) (gridLeft + 40.0f * dt);
        colorR = (int) (colorR - 50.0f * dt);
        if (colorR < 0) colorR = 0;

        // A sprite restarts only when both of its coordinates are past their limits. The pair then
        // swap images with even chance.
        if (gridLeft >= 420 && gridRight <= -420) {
          gridLeft = 320;
          gridRight = 500;
          colorR = 255;
          if (random.nextInt(2) == 0) {
            highlightSprite = Assets.spriteCursorA;
            ghostSprite = Assets.spriteCursorB;
          } else {
            highlightSprite = Assets.spriteCursorB;
            ghostSprite = Assets.spriteCursorA;
          }
        }

        cursorY = (int) (cursorY - 100.0f * dt);
        cursorX = (int) (cursorX - 20.0f * dt);
        colorG = (int) (colorG - 40.0f * dt);
        if (colorG < 0) colorG = 0;

        if (cursorX <= 240 && cursorY <= -400) {
          cursorX = 300;
          cursorY = 500;
          colorG = 255;
          if (random.nextInt(2) == 0) {
            cursorSprite = Assets.spriteCursorA;
          } else {
            cursorSprite = Assets.spriteCursorB;
          }
        }
      }
    } else {
      // Counts down at 100 per second while positive, then is pinned at -100. cursorOffset moves 2
      // per frame regardless of dt.
      if (cursorStep > 0) cursorStep = (int) (cursorStep - 100.0f * dt);
      else cursorStep = -100;
      cursorOffset -= 2;
    }

    // Slides the hint right and up until it passes 805 and -100, fading alpha toward 50.
    if (fadeFlag || bonusStarted) {
      if (hintX < 805) hintX = (int) (hintX + 120.0f * dt);
      if (hintY > -100) hintY = (int) (hintY - 120.0f * dt);
      if (alpha > 50) alpha = (int) (alpha - 20.0f * dt);
    }

    // countdownDone latches, so restartRound runs only once per game over seen here.
    if (!countdownDone && LessonNote.gameOver) {
      countdownDone = true;
      restartRound();
    }

    checkAutoRestart();

    // Blink the label frames while a banner, result or interstitial is waiting
    scrollOffset += dt;
    // A loop rather than a single check, so a long frame still advances by whole beats. With
    // beatInterval 0.45, an offset of 1.0 yields two steps and keeps 0.1. Time accumulates even
    // when nothing is pending, but the frame only toggles while one of the three flags is set.
    while (scrollOffset > beatInterval) {
      scrollOffset -= beatInterval;
      if (bannerPending || gameFinished || interstitialPending) {
        frameIndex = (frameIndex + 1) % 2;
        currentFrame = frames.get(frameIndex);
      }
    }

    updateHandX();
  }
}
