package com.belrevex.realpianoteacher.lesson;

import android.content.SharedPreferences;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import java.util.Random;

/**
 * Lesson screen driven by a per-frame cycle: touch and MIDI handlers set the input flags, onTick
 * and advanceLesson act on them, and endFrame clears them for the next frame.
 */
public class LessonScreen2 extends MidiInput {

    /**
     * Static, so it applies to every instance; when true, finishing a song while audio is playing
     * also calls submitLessonRecording.
     */
    public static boolean   autoAdvance = false;

    // ── One-shot bonus flags, shared across screens ─────────────────────────
    public static boolean   bonusOneStarted;
    public static boolean   bonusTwoStarted;
    public static boolean   bonusThreeStarted;
    public static boolean   bonusFourStarted;

    // ── Input state buffers (written on touch, consumed on frame tick) ──────
    boolean                 highlightKey1;
    boolean                 highlightKey2;
    boolean                 checkedTapLeft;
    boolean                 checkedTapRight;
    boolean                 checkedTapDown;
    boolean                 highlightKey6;
    boolean                 highlightKey7;
    boolean                 checkedHoldStart;
    boolean                 exitRequested;
    boolean                 highlightKey10;
    boolean                 showGuide;
    boolean                 hasPendingAudio;
    boolean                 chordMode;
    boolean                 effectQueued;
    boolean                 animationQueued;
    boolean                 gameOver;
    boolean                 finished2;

    boolean                 isAudioPlaying;
    PlayerControls listener;
    PianoSoundPlayer audioSettings;
    SharedPreferences prefs;
    boolean                 finished;
    int                     midiNavStage;
    boolean                 audioEnabled;
    boolean                 buffering;
    Random                  random;
    Sized                   activeScene;

    private int             keyOffset;
    private int             cursorPosition;
    private Sized           currentImage;
    private int             lastHitCount;
    private int             lastMissCount;
    private Sized           defaultNote = SlotHolder.defaultBonusImage;
    private boolean         flashA;

    private int             step;
    private int             lessonMode;
    private int             eventCode;
    private int             fingerBaseX;
    private int             barHeight;
    private int             animSpeed;
    private int             bonusThreshold;
    private int             beatIndex;
    private int             idleFrames;
    private int             cursorY1;
    private int             pendingDelay;
    private int             idleTimer;
    private int             lastErrorIndex;
    private int             cursorX2;
    private int             cursorY2;
    private boolean         actionReady;
    private boolean         blockFiveStarted;
    private boolean         finaleStarted;
    private boolean         endStarted;
    private boolean         eventFlagS;
    private boolean         fourthPassCallbackSent;
    private boolean         advanceStepC;
    private boolean         exitPending;
    private boolean         blockOneStarted;
    private boolean         canUnlockRighteous;
    private boolean         blinkOff;
    private boolean         hasTempoUnlock;
    private boolean         hasMelodyUnlock;

    /**
     * Handles a forward action only on the gate step of each lesson mode (34/43, 13/18, 12/17).
     * Every other step falls through and does nothing.
     */
    private void advanceLesson() {
        // This is set before the step check, so the key is flagged even when no step matches.
        // endFrame clears it.
        highlightKey1 = true;
        switch (lessonMode) {
            case 1:
                if (step == 34) {
                    // actionReady is consumed here. A branch that sets it back to true lets the
                    // next call act again; otherwise later calls only pause until something
                    // re-arms it.
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        // eventCode is read once into a local because the completion branches zero
                        // the field further down.
                        int code = eventCode;
                        if (code == 1 || code == 6 || code == 21) {
                            blockFiveStarted = true;
                        }
                        // audioEnabled is cleared right after, so this audio plays at most once
                        // until the flag is set again elsewhere.
                        if (code == 1 && audioEnabled) {
                            flashA = true;
                            playPendingAudio(0.2F);
                            audioEnabled = false;
                        } else if (code == 15 || code == 20 || code == 30) {
                            if (code == 20) {
                                bonusThreshold = 700;
                                bonusOneStarted = true;
                                currentImage = SlotHolder.bonusImageOne;
                                actionReady = true;
                                blinkOff = false;
                            } else if (code == 30) {
                                if (!hasTempoUnlock) {
                                    listener.onFirstSongCompleted();
                                    hasTempoUnlock = true;
                                }
                                blinkOff = false;
                                clearStepFlags();
                                step = 35;
                                // The counts are copied before they are zeroed. Reversing these
                                // lines would store 0 in both snapshots.
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                                SlotHolder.transitionOverlay.setAlpha(1.0F);
                                // Every song-completion branch uses the same reset pair (249 and
                                // -200), while the bonus branches use 650 or 700 instead.
                                bonusThreshold = 249;
                                beatIndex = -200;
                                // isAudioPlaying is cleared at the end of this block, so the extra
                                // callback and the recording submit run at most once per playing
                                // session.
                                if (isAudioPlaying) {
                                    if (!exitPending) {
                                        listener.onFirstSongCompletedExtra();
                                        exitPending = true;
                                    }
                                    blockOneStarted = false;
                                    if (autoAdvance) {
                                        submitLessonRecording();
                                    }
                                    isAudioPlaying = false;
                                }
                            } else {
                                advanceStepC = true;
                                blinkOff = true;
                            }
                        }
                        // Any consumed action sets animSpeed to 140, whatever the code was.
                        animSpeed = 140;
                    } else {
                        // With no armed action, a forward input only pauses playback.
                        pausePlayback();
                    }
                } else if (step == 43) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        // Codes 9, 24, 29 and 30 re-arm the action, and 30 also finishes the song.
                        // Codes 10 and 25 start block five. Any other code only consumes the
                        // action.
                        if (code != 9 && code != 24 && code != 29 && code != 30) {
                            if (code == 10 || code == 25) {
                                blockFiveStarted = true;
                            }
                        } else {
                            actionReady = true;
                            if (code == 30) {
                                if (!hasMelodyUnlock) {
                                    listener.onSecondSongCompleted();
                                    hasMelodyUnlock = true;
                                }
                                clearStepFlags();
                                blinkOff = false;
                                step = 44;
                                SlotHolder.transitionOverlay.setAlpha(1.0F);
                                // The asset is opened before playSfxFromDescriptor(1) is called,
                                // so the descriptor refers to this file.
                                openAssetFile("english_audio/odetojoy.ogg");
                                playSfxFromDescriptor(1);
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                                bonusThreshold = 249;
                                beatIndex = -200;
                                if (isAudioPlaying) {
                                    if (!endStarted) {
                                        listener.onSecondSongCompletedExtra();
                                        endStarted = true;
                                    }
                                    canUnlockRighteous = false;
                                    if (autoAdvance) {
                                        submitLessonRecording();
                                    }
                                    isAudioPlaying = false;
                                }
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                }
                break;
            case 2:
                if (step == 13) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 5) {
                            advanceStepC = true;
                            blinkOff = true;
                        } else if (code == 10) {
                            bonusThreshold = 650;
                            actionReady = true;
                            // bonusTwoStarted is static, so the image swap happens only the first
                            // time across all instances. The threshold and re-arm still apply
                            // every time.
                            if (!bonusTwoStarted) {
                                bonusTwoStarted = true;
                                currentImage = SlotHolder.bonusImageTwo;
                                blinkOff = false;
                            }
                        } else if (code == 25) {
                            actionReady = true;
                            blinkOff = true;
                        } else if (code != 11 && code != 26) {
                            if (code == 16) {
                                blockFiveStarted = true;
                            }
                        } else {
                            blockFiveStarted = true;
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                } else if (step == 18) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 1 || code == 13) {
                            eventFlagS = true;
                            // buffering is cleared after playing, so this audio plays at most once
                            // per buffering cycle.
                            if (code == 1 && buffering) {
                                playPendingAudio(0.2F);
                                buffering = false;
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                }
                break;
            case 3:
                if (step == 12) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 1) {
                            blockFiveStarted = true;
                        } else if (code != 12 && code != 13 && code != 14 && code != 26 && code != 27 && code != 28) {
                            if (code == 15) {
                                blockFiveStarted = true;
                            }
                        } else {
                            actionReady = true;
                            if (code == 14) {
                                bonusThreshold = 650;
                                if (!bonusThreeStarted) {
                                    bonusThreeStarted = true;
                                    currentImage = SlotHolder.bonusImageThree;
                                    blinkOff = false;
                                }
                            } else if (code == 28) {
                                if (!finaleStarted) {
                                    listener.onThirdSongCompleted();
                                    finaleStarted = true;
                                }
                                step = 13;
                                SlotHolder.transitionOverlay.setAlpha(1.0F);
                                bonusThreshold = 249;
                                beatIndex = -200;
                                blinkOff = false;
                                clearStepFlags();
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                } else if (step == 17) {
                    if (actionReady) {
                        resetAndStart();
                        actionReady = false;
                        int code = eventCode;
                        if (code == 10) {
                            advanceStepC = true;
                            bonusThreshold = 650;
                            if (!bonusFourStarted) {
                                bonusFourStarted = true;
                                currentImage = SlotHolder.bonusImageFour;
                                blinkOff = false;
                            }
                            // This call sits outside the bonusFourStarted guard, so it fires on
                            // every code 10.
                            listener.onFourthSongBonus();
                        } else if (code == 19) {
                            if (!fourthPassCallbackSent) {
                                listener.onFourthSongCompleted();
                                fourthPassCallbackSent = true;
                            }
                            step = 18;
                            SlotHolder.transitionOverlay.setAlpha(1.0F);
                            // The track is prepared before the sound effect plays, following the
                            // same order as the asset path at step 43.
                            prepareTrackFile(resolveAudioUrl());
                            playSfxFromDescriptor(1);
                            bonusThreshold = 249;
                            beatIndex = -200;
                            blinkOff = false;
                            clearStepFlags();
                            lastHitCount = eventCode;
                            lastMissCount = cursorPosition;
                            eventCode = 0;
                            cursorPosition = 0;
                            // Unlike onFourthSongCompleted, this call has no guard and fires every
                            // time code 19 is handled.
                            listener.onFourthSongFinished();
                            if (isAudioPlaying) {
                                if (autoAdvance) {
                                    submitLessonRecording();
                                }
                                isAudioPlaying = false;
                            }
                        }
                        animSpeed = 140;
                    } else {
                        pausePlayback();
                    }
                }
                break;
        }
    }

    /**
     * Ends a frame by playing the keys and then resetting all per-frame input flags.
     */
    private void endFrame() {
        audioSettings.playAllKeys();
        // showGuide and hasPendingAudio must be read before they are cleared below. keyOffset
        // survives only if onTick ran this frame, so onTick counts consecutive ticking frames
        // only.
        if (!showGuide){ keyOffset = 0; }
        // idleFrames is reset on any frame without pending audio.
        if (!hasPendingAudio) { idleFrames = 0; }
        showGuide = false;
        hasPendingAudio = false;
        chordMode = false;
        effectQueued = false;
        animationQueued = false;
        gameOver = false;
        finished2 = false;
        highlightKey1 = false;
        highlightKey2 = false;
        checkedTapLeft = false;
        checkedTapRight = false;
        checkedTapDown = false;
        highlightKey6 = false;
        highlightKey7 = false;
        checkedHoldStart = false;
        exitRequested = false;
        highlightKey10 = false;
    }

    /**
     * Runs on a timer tick. It pauses playback on the gate steps and restarts the step on every
     * second consecutive tick.
     */
    private void onTick() {
        // Tells endFrame that a tick happened, so keyOffset is not reset.
        showGuide = true;
        switch (lessonMode) {
            case 1:
                // These are the same gate steps that advanceLesson acts on.
                if (step == 34 || step == 43) {
                    pausePlayback();
                }
                break;
            case 2:
                if (step == 13 || step == 18) {
                    pausePlayback();
                }
                break;
            case 3:
                if (step == 12 || step == 17) {
                    pausePlayback();
                }
                break;
        }
        // Every second consecutive tick restarts the step.
        keyOffset = keyOffset + 1;
        // For example, tick, tick gives keyOffset 1 and then 2, which resets it to 0 and restarts
        // the step. Tick, tickless frame, tick never reaches 2, because endFrame zeroes the
        // counter in between.
        if (keyOffset >= 2) {
            keyOffset = 0;
            // midiNavStage moves from 0 to 1 only once. Any other stage value is left as it is.
            if (finished && midiNavStage == 0) {
                midiNavStage = 1;
            }
            restartStep();
        }
    }

}
