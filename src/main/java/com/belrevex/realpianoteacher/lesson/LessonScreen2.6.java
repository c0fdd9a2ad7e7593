package com.belrevex.realpianoteacher.lesson;

import android.content.SharedPreferences;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.SlotHolder;
import java.util.ArrayList;

/**
 * Lesson state machine for three songs, each with two gated steps: song 1 has 34 and 43, song 2
 * has 13 and 18, song 3 has 12 and 17. At a gated step, the flags blockFiveStarted, advanceStepB,
 * eventFlagS, advanceStepC and actionReady mark which key is accepted next. A key whose flag is
 * clear pauses playback instead. Adding a gated step means updating every key handler and every
 * idle or timer check.
 */
public class LessonScreen2 extends MidiInput {

    /**
     * Static fields are shared by every instance, so progress marked here survives the creation of
     * a new LessonScreen2 in the same process.
     */
    public static boolean autoAdvance;
    public static boolean firstBlockDone;
    public static boolean bonusOneStarted;
    public static boolean bonusTwoStarted;
    public static boolean secondRoundDone;
    public static boolean exerciseActive;
    public static boolean stageTwoUnlocked;
    public static boolean bonusThreeStarted;
    public static boolean bonusFourStarted;
    private int currentNote;
    private int keyOffset;
    private boolean canUnlockAuraLee;
    boolean blockFiveKeyPressed;
    boolean checkedTapLeft;
    boolean eventSKeyPressed;
    boolean stepCKeyPressed;
    boolean checkedHoldStart;
    boolean finished3;
    boolean chordMode;
    boolean effectQueued;
    boolean idleCheckCDone;
    boolean isAudioPlaying;
    /**
     * Set only when a part completes, from eventCode and cursorPosition, just before both are
     * zeroed.
     */
    private int lastHitCount;
    private int lastMissCount;
    ArrayList<Sized> activeKeys = new ArrayList<>(2);
    private String headerText = "";
    private String footerText = "";
    private int baseTempo = 40;
    PlayerControls listener;
    SharedPreferences prefs;
    boolean finished;
    int midiNavStage;
    private int replayCount;
    private int hintCount;
    boolean songThreeCuePending;
    boolean flashC;
    boolean muteRequested;
    private boolean animatingLayerFour;
    private boolean animatingLayerFive;
    private boolean actionReady;
    private boolean blockFiveStarted;
    private boolean advanceStepB;
    private boolean eventFlagS;
    private boolean advanceStepC;
    private boolean blinkOff;
    private int step;
    private int noteIndex;
    private int barIndex;
    private int animSpeed;
    private Sized currentImage;
    private int bonusThreshold;
    private int beatIndex;
    private int idleFrames;
    private int frameDelay;
    private int currentSong;
    /**
     * Selects the next expected key in each handler. Codes not listed in a handler's switch arm no
     * key from that call. Part completion resets it to 0.
     */
    private int eventCode;
    private int cursorPosition;
    private boolean odeToJoyStarted;
    private boolean hasMelodyUnlock;
    private boolean hasRhythmUnlock;
    private boolean buttonPressed;
    private boolean gameOver;
    private boolean finaleStarted;
    private boolean fourthPassCallbackSent;
    private int keyboardLeft;
    private int keyboardTop;
    private int keyboardWidth;
    Sized overlayImage;

    // Key expected while blockFiveStarted is set; any other step pauses playback
    private void handleBlockFiveKey() {
        // This marker is set on every call, even when the song or step is not gated or the key is
        // rejected.
        blockFiveKeyPressed = true;
// Check current song/phase
        if (currentSong == 1) {
            // Song 1
            if (step == 34) {
                // The flag is cleared before the switch, so a code the switch does not list leaves
                // no key armed by this call. animSpeed goes back to 140 after every accepted key.
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 2:
                        case 7:
                        case 22:
                            advanceStepB = true;
                            break;

                        case 14:
                        case 19:
                        case 29:
                            actionReady = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 8:
                        case 23:
                        case 28:
                            actionReady = true;
                            break;
                        case 11:
                        case 26:
                            advanceStepB = true;
                            break;
                        case 14:
                            // blockFiveStarted was cleared just above, so setting it again here
                            // means the same key is expected once more for code 14. If the clear
                            // were moved after the switch, this re-arm would be silently undone.
                            blockFiveStarted = true;
                            break;
                        case 15:
                            advanceStepB = true;
                            exerciseActive = true;
                            bonusThreshold = 650;
                            currentImage = SlotHolder.exerciseImage;
                            blinkOff = false;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 2) { // Song 2
            if (step == 13) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 4:
                        case 9:
                        case 24:
                            actionReady = true;
                            break;
                        case 12:
                        case 27:
                            advanceStepB = true;
                            break;
                        case 17:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 6:
                        case 18:
                            advanceStepC = true;
                            break;
                        case 10:
                        case 22:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 3) { // Song 3
            if (step == 12) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 2:
                        case 16:
                            advanceStepB = true;
                            break;
                        case 11:
                        case 25:
                            actionReady = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (blockFiveStarted) {
                    resetAndStart();
                    blockFiveStarted = false;
                    switch (eventCode) {
                        case 5:
                        case 15:
                            advanceStepB = true;
                            blinkOff = true;
                            break;
                        case 8:
                            advanceStepB = true;
                            break;
                        case 18:
                            actionReady = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Each tick marks finished3, pauses playback if the current song sits at a gated step, and
     * counts toward the periodic reset below.
     */
    private void onTimerTick() {
        finished3 = true;

        // Check current song/phase
        if (currentSong == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
            }
        } else if (currentSong == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
            }
        } else if (currentSong == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
            }
        }

        // Starting from 0, idleFrames reaches 2 on every second tick and goes back to 0. Over
        // ticks 1, 2, 3, 4, resetLesson runs on ticks 2 and 4.
        idleFrames++;
        if (idleFrames >= 2) {
            idleFrames = 0;

            if (finished && midiNavStage == 1) {
                midiNavStage = 0;
                finished = false;
                // commit() writes synchronously, so the flag is stored before resetLesson runs;
                // its boolean result is ignored. This reset happens only on a tick that also
                // resets the lesson, and only when finished is set and midiNavStage is 1.
                prefs.edit().putBoolean("prefShowMidiNav", false).commit(); // Persist this state reset in SharedPreferences
            }
            resetLesson();
        }
    }

    // Key expected while advanceStepB is set
    private void handleStepBKey() {
        // This marker is set on every call, whether or not step B was expected.
        checkedTapLeft = true;
        // Check current song/phase
        if (currentSong == 1) {
            if (step == 34) {
                // Clearing advanceStepB before the switch lets codes 1, 12 and 16 at step 43 arm
                // it again, so the same key is expected once more.
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 3:
                        case 8:
                        case 23:
                            eventFlagS = true;
                            break;
                        case 13:
                        case 18:
                        case 28:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 2:
                        case 17:
                            eventFlagS = true;
                            break;
                        case 1:
                        case 12:
                        case 16:
                            advanceStepB = true;
                            // The extra cue plays only for code 1, not for 12 or 16, and only
                            // once, because muteRequested is cleared after playing.
                            if (eventCode == 1 && muteRequested) {
                                playPendingAudio(0.2F);
                                muteRequested = false;
                            }
                            break;
                        case 7:
                        case 13:
                        case 22:
                        case 27:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 2) { //Song 2
            if (step == 13) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 3:
                        case 8:
                        case 23:
                            blockFiveStarted = true;
                            break;
                        case 13:
                        case 28:
                            eventFlagS = true;
                            break;
                        case 18:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 3:
                        case 15:
                            eventFlagS = true;
                            break;
                        case 9:
                        case 21:
                            blockFiveStarted = true;
                            break;
                        case 11:
                        case 23:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 3) { //Song 3
            if (step == 12) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 3:
                        case 17:
                            eventFlagS = true;
                            break;
                        case 10:
                        case 24:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (advanceStepB) {
                    resetAndStart();
                    advanceStepB = false;
                    switch (eventCode) {
                        case 2:
                        case 12:
                            advanceStepC = true;
                            break;
                        case 4:
                        case 14:
                            blockFiveStarted = true;
                            blinkOff = true;
                            break;
                        case 6:
                        case 16:
                            eventFlagS = true;
                            break;
                        case 9:
                            actionReady = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    // Key expected while eventFlagS is set
    private void handleEventSKey() {
        // This marker is set on every call, whether or not eventFlagS was armed.
        eventSKeyPressed = true;
        // Check current song/phase
        if (currentSong == 1) {
            if (step == 34) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 4:
                        case 9:
                        case 24:
                            advanceStepC = true;
                            break;
                        case 12:
                        case 17:
                        case 27:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 3:
                        case 18:
                            advanceStepC = true;
                            break;
                        case 6:
                        case 21:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 2) { //Song 2
            if (step == 13) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 2:
                        case 7:
                        case 22:
                            advanceStepB = true;
                            break;
                        case 14:
                        case 29:
                            advanceStepC = true;
                            break;
                        case 19:
                            advanceStepC = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 2:
                        case 14:
                            advanceStepB = true;
                            break;
                        case 4:
                        case 16:
                            advanceStepC = true;
                            break;
                        case 8:
                        case 20:
                            advanceStepB = true;
                            break;

                        case 12:
                            actionReady = true;
                            bonusThreshold = 650;
                            // stageTwoUnlocked is static, so the image swap happens once per
                            // process. actionReady and bonusThreshold are still set on every
                            // accepted code 12.
                            if (!stageTwoUnlocked) {
                                stageTwoUnlocked = true;
                                currentImage = SlotHolder.stageTwoImage;
                                blinkOff = false;
                            }
                            break;

                        // Code 24 ends song 2's second part: a one-shot callback, a new track,
                        // reset counters and cleared step flags.
                        case 24:
                            if (!hasRhythmUnlock) {
                                listener.onSecondSongSecondPartDone();
                                hasRhythmUnlock = true;
                            }
                            // step moves from 18 to 19, leaving song 2's gated steps (13, 18).
                            step = 19;
                            SlotHolder.AudioPlayer.setVolume(1.0F);
                            // The track is prepared before playSfxFromDescriptor(1) is called.
                            // Both places that start a new track from resolveAudioUrl() keep this
                            // order.
                            prepareTrackFile(resolveAudioUrl());
                            playSfxFromDescriptor(1);

                            bonusThreshold = 249;
                            beatIndex = -200;
                            blinkOff = false;

                            clearStepFlags();

                            // The same save-then-zero order applies here: lastHitCount ends as 24
                            // and lastMissCount as the cursor reached in this part.
                            lastHitCount = eventCode;
                            lastMissCount = cursorPosition;
                            eventCode = 0;
                            cursorPosition = 0;

                            // This block runs only while isAudioPlaying is set and clears it at
                            // the end. The one-shot callback and the recording submission
                            // therefore happen at most once per playing period. autoAdvance is
                            // static, so this setting is shared by every instance.
                            if (isAudioPlaying) {
                                if (!canUnlockAuraLee) {
                                    listener.onSecondSongSecondPartPlayed();
                                    canUnlockAuraLee = true;
                                }

                                animatingLayerFive = false;

                                if (autoAdvance) {
                                    submitLessonRecording();
                                }

                                isAudioPlaying = false;
                            }
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 3) { //Song 3
            if (step == 12) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 4:
                        case 18:
                            advanceStepC = true;
                            break;
                        case 9:
                        case 23:
                            advanceStepB = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (eventFlagS) {
                    resetAndStart();
                    eventFlagS = false;
                    switch (eventCode) {
                        case 7:
                        case 17:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Sets its marker and pauses only at the current song's gated steps. The same step list
     * appears in onTimerTick, onIdleCheckB and onIdleCheckC.
     */
    private void onIdleCheckA() {
        chordMode = true;
        // Check current song/phase
        if (currentSong == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
            }
        } else if (currentSong == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
            }
        } else if (currentSong == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
            }
        }
    }

    // Key expected while advanceStepC is set
    private void handleStepCKey() {
        // This marker is set on every call, whether or not step C was expected.
        stepCKeyPressed = true;
        // Check current song/phase
        if (currentSong == 1) { //Song 1
            if (step == 34) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 5:
                            actionReady = true;
                            blinkOff = true;
                            break;
                        case 10:
                            advanceStepC = true;
                            bonusThreshold = 700;
                            // firstBlockDone is static, so the image swap happens only once per
                            // process across all LessonScreen2 instances. bonusThreshold 700 is
                            // still set on every accepted code 10.
                            if (!firstBlockDone) {
                                firstBlockDone = true;
                                currentImage = SlotHolder.firstBlockImage;
                                blinkOff = false;
                            }
                            break;
                        case 11:
                        case 16:
                            eventFlagS = true;
                            break;
                        case 25:
                            advanceStepC = true;
                            blinkOff = true;
                            break;
                        case 26:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 4:
                        case 19:
                            advanceStepC = true;
                            blinkOff = true;
                            break;
                        case 5:
                        case 20:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 2) { //Song 2
            if (step == 13) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 1:
                        case 6:
                        case 21:
                            eventFlagS = true;
                            // The extra cue plays at 0.3 only for code 1, and flashC is cleared so
                            // it plays once.
                            if (eventCode == 1 && flashC) {
                                playPendingAudio(0.3F);
                                flashC = false;
                            }
                            break;
                        case 15:
                            actionReady = true;
                            blinkOff = true;
                            break;
                        case 20:
                            advanceStepC = true;
                            bonusThreshold = 650;
                            // secondRoundDone is static, so the image swap happens once per
                            // process. blinkOff is cleared below even when the guard is skipped,
                            // unlike the other bonus cases, which clear it only on the first time.
                            if (!secondRoundDone) {
                                secondRoundDone = true;
                                currentImage = SlotHolder.secondRoundImage;
                            }
                            blinkOff = false;
                            break;
                        // Code 30 ends song 2's first part. No new track is prepared here, unlike
                        // the second part.
                        case 30:
                            blinkOff = false;
                            if (!buttonPressed) {
                                listener.onSecondSongFirstPartDone();
                                buttonPressed = true;
                            }
                            // step moves from 13 to 14, leaving song 2's gated steps.
                            step = 14;
                            SlotHolder.AudioPlayer.setVolume(1.0F);
                            bonusThreshold = 249;
                            beatIndex = -200;
                            blinkOff = false;

                            clearStepFlags();

                            // Save-then-zero again; lastHitCount ends as 30 for this part.
                            lastHitCount = eventCode;
                            lastMissCount = cursorPosition;
                            eventCode = 0;
                            cursorPosition = 0;

                            // As in song 2 part two, the block clears isAudioPlaying at the end,
                            // so it runs at most once per playing period. The callback is also
                            // guarded by its own one-shot flag.
                            if (isAudioPlaying) {
                                if (!fourthPassCallbackSent) {
                                    listener.onSecondSongFirstPartPlayed();
                                    fourthPassCallbackSent = true;
                                }

                                animatingLayerFour = false;
                                if (autoAdvance) {
                                    submitLessonRecording();
                                }
                                isAudioPlaying = false;
                            }
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 5:
                        case 17:
                            blockFiveStarted = true;
                            blinkOff = true;
                            break;
                        case 7:
                        case 19:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 3) {
            if (step == 12) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        // All six codes re-arm step C; only 5 and 19 also set blinkOff.
                        case 5:
                        case 6:
                        case 7:
                        case 19:
                        case 20:
                        case 21:
                            advanceStepC = true;
                            if (eventCode == 5 || eventCode == 19) {
                                blinkOff = true;
                            }
                            break;
                        case 8:
                        case 22:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (advanceStepC) {
                    resetAndStart();
                    advanceStepC = false;
                    switch (eventCode) {
                        case 1:
                        case 3:
                        case 11:
                        case 13:
                            advanceStepB = true;
                            break;
                    }
                    // This check sits after the switch but still requires code 1, which is in the
                    // case list above. songThreeCuePending is cleared, so the cue plays once.
                    if (eventCode == 1 && songThreeCuePending) {
                        playPendingAudio(0.2F);
                        songThreeCuePending = false;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Same gated-step pause as onIdleCheckA, with effectQueued as the marker.
     */
    private void onIdleCheckB() {
        effectQueued = true;
        // Check current song/phase
        if (currentSong == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
            }
        } else if (currentSong == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
            }
        } else if (currentSong == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
            }
        }
    }

    // Key expected while actionReady is set
    private void handleActionReadyKey() {
        // This marker is set on every call, whether or not actionReady was armed.
        checkedHoldStart = true;
        // Check current song/phase
        if (currentSong == 1) { //Song 1
            if (step == 34) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 1:
                        case 6:
                        case 21:
                            blockFiveStarted = true;
                            break;

                        case 15:
                        case 20:
                        case 30:
                            if (eventCode == 20) {
                                bonusThreshold = 700;
                                bonusOneStarted = true;
                                currentImage = SlotHolder.bonusOneImage;
                                // Code 20 re-arms actionReady, which was just cleared, so the same
                                // key is needed again. Code 15 reaches the else branch and moves
                                // on to step C instead.
                                actionReady = true;
                                blinkOff = false;
                            } else if (eventCode == 30) {
                                // Unlock feature if first time
                                if (!hasMelodyUnlock) {
                                    listener.onFirstSongFirstPartDone();
                                    hasMelodyUnlock = true;
                                }
                                // step moves from 34 to 35, which is not one of song 1's gated
                                // steps (34, 43). Key handlers and idle checks stop pausing
                                // playback until the step changes again.
                                step = 35;

                                // eventCode and cursorPosition are copied into lastHitCount and
                                // lastMissCount before both are zeroed. Despite the names, the
                                // saved values are the final event code and cursor of the finished
                                // part. Here lastHitCount becomes 30. Swapping the copy and the
                                // zeroing would save zeros.
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                                SlotHolder.AudioPlayer.setVolume(1.0F);

                                bonusThreshold = 249;
                                beatIndex = -200;
                            } else {
                                advanceStepC = true;
                                blinkOff = true;
                            }
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 9:
                        case 24:
                            actionReady = true;
                            break;
                        case 10:
                        case 25:
                            blockFiveStarted = true;
                            break;
                        // There is no break after this group, but it is the last one in the
                        // switch, so nothing falls through.
                        case 29:
                        case 30:
                            // Both 29 and 30 re-arm actionReady, but only 30 ends the part and
                            // moves the lesson to step 44.
                            actionReady = true;
                            if (eventCode == 30) {
                                if (!odeToJoyStarted) {
                                    listener.onFirstSongSecondPartDone();
                                    odeToJoyStarted = true;
                                }

                                clearStepFlags();

                                blinkOff = false;
                                step = 44;
                                SlotHolder.AudioPlayer.setVolume(1.0F);
                                // Song 1's second part loads a bundled asset instead of going
                                // through resolveAudioUrl(). It is opened before
                                // playSfxFromDescriptor(1) is called.
                                openAssetFile("english_audio/odetojoy.ogg");
                                playSfxFromDescriptor(1);

                                // Save-then-zero; lastHitCount ends as 30 and step 44 starts from
                                // event code 0.
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;

                                bonusThreshold = 249;
                                beatIndex = -200;
                            }
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 2) { //Song 2
            if (step == 13) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 5:
                            advanceStepC = true;
                            blinkOff = true;
                            break;

                        case 10:
                            bonusThreshold = 650;
                            actionReady = true;
                            // bonusTwoStarted is static, so the image swap and the blinkOff clear
                            // happen only once per process.
                            if (!bonusTwoStarted) {
                                bonusTwoStarted = true;
                                currentImage = SlotHolder.bonusTwoImage;
                                blinkOff = false;
                            }
                            break;

                        case 16:
                            blockFiveStarted = true;
                            break;
                        case 25:
                            actionReady = true;
                            blinkOff = true;
                            break;
                        case 11:
                        case 26:
                            blockFiveStarted = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 1:
                        case 13:
                            eventFlagS = true;
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (currentSong == 3) { // Song 3
            if (step == 12) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 1:
                            blockFiveStarted = true;
                            break;
                        case 15:
                            blockFiveStarted = true;
                            break;
                        // The labels are not in numeric order. 12, 13, 26 and 27 only re-arm
                        // actionReady, 14 also swaps in the bonus image once, and 28 ends the
                        // part.
                        case 12:
                        case 14:
                        case 13:
                        case 26:
                        case 27:
                        case 28:
                            actionReady = true;
                            if (eventCode == 14) {
                                bonusThreshold = 650;
                                // bonusThreeStarted is static, so the image swap happens once per
                                // process. bonusThreshold 650 is set on every accepted code 14.
                                if (!bonusThreeStarted) {
                                    bonusThreeStarted = true;
                                    currentImage = SlotHolder.bonusThreeImage;
                                    blinkOff = false;
                                }
                            } else if (eventCode == 28) {
                                if (!gameOver) {
                                    listener.onThirdSongFirstPartDone();
                                    gameOver = true;
                                }
                                // step moves from 12 to 13, leaving song 3's gated steps (12, 17).
                                step = 13;
                                SlotHolder.AudioPlayer.setVolume(1.0F);
                                bonusThreshold = 249;
                                beatIndex = -200;
                                blinkOff = false;

                                clearStepFlags();

                                // Save-then-zero; lastHitCount ends as 28 and the next step starts
                                // from event code 0.
                                lastHitCount = eventCode;
                                lastMissCount = cursorPosition;
                                eventCode = 0;
                                cursorPosition = 0;
                            }
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (actionReady) {
                    resetAndStart();
                    actionReady = false;
                    switch (eventCode) {
                        case 10:
                            advanceStepC = true;
                            bonusThreshold = 650;
                            // bonusFourStarted is static, so the image swap happens once per
                            // process.
                            if (!bonusFourStarted) {
                                bonusFourStarted = true;
                                currentImage = SlotHolder.bonusFourImage;
                                blinkOff = false;
                            }
                            // Unlike the image swap above, this callback has no guard and fires
                            // every time code 10 is accepted at this step.
                            listener.onThirdSongTipShown();
                            break;

                        // Ends song 3's second part. onThirdSongNextPartStarted is called last,
                        // after the step, track and counters have been reset.
                        case 19:
                            if (!finaleStarted) {
                                listener.onThirdSongSecondPartDone();
                                finaleStarted = true;
                            }

                            // step moves from 17 to 18. That is not gated for song 3, even though
                            // 18 is gated for song 2, because every check is keyed by currentSong
                            // first.
                            step = 18;
                            SlotHolder.AudioPlayer.setVolume(1.0F);
                            prepareTrackFile(resolveAudioUrl());
                            playSfxFromDescriptor(1);

                            bonusThreshold = 249;
                            beatIndex = -200;
                            blinkOff = false;

                            clearStepFlags();

                            // Save-then-zero; lastHitCount ends as 19.
                            lastHitCount = eventCode;
                            lastMissCount = cursorPosition;
                            eventCode = 0;
                            cursorPosition = 0;

                            // Called on every accepted code 19, unlike onThirdSongSecondPartDone
                            // above, which is guarded by finaleStarted.
                            listener.onThirdSongNextPartStarted();
                            break;
                    }
                    animSpeed = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Same gated-step pause as onIdleCheckA, with idleCheckCDone as the marker.
     */
    private void onIdleCheckC() {
        idleCheckCDone = true;
        // Check current song/phase
        if (currentSong == 1) {
            if (step == 34 || step == 43) {
                pausePlayback();
            }
        } else if (currentSong == 2) {
            if (step == 13 || step == 18) {
                pausePlayback();
            }
        } else if (currentSong == 3) {
            if (step == 12 || step == 17) {
                pausePlayback();
            }
        }
    }
}
