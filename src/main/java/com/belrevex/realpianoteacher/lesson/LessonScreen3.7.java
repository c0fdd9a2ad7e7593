package com.belrevex.realpianoteacher.lesson;

import android.graphics.Color;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.Sprite;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as a Lesson screen for the user to learn the instrument from the scratch
 **/
public class LessonScreen3 extends MidiInput {
    /**
     * Static, so the value is shared by every instance of this screen.
     */
    public static boolean isPlaying;
    public static long elapsedTime;
    String[] noteNames;
    boolean keyHeldE;
    List<Sprite> noteList;
    boolean frameUpdated;
    private int textColor = Color.BLACK;
    private float scrollSpeed = 210;
    boolean soundEnabled = true;
    PianoSoundPlayer player;
    /**
     * Set at a phrase switch: 0 for slots L2 and M2, -800 for O2, P2 and Q2.
     */
    private int offsetY;
    /**
     * Set at the first phrase switch. While it is set, the switch points call prepareRound()
     * instead, and doubleMode2 plays F2 rather than F3.
     */
    private boolean speedLocked;
    private boolean animating;
    private Sized currentKey;
    private int bounceOffset;
    private int cursorOffset;
    /**
     * Set to 140 after a note is accepted in most stages.
     */
    private int frameDelay;
    private int noteIndex;
    /**
     * Holds the index reached when the phrase switched, while noteIndex restarts at 0.
     */
    private int savedIndex;
    private boolean dRootStage;
    private boolean eRootStage;
    private boolean eSecondStage;
    private boolean chordMode;
    private boolean dLateStage;
    private boolean dEarlyStage;
    private boolean cMainStage;
    private boolean cHoldStage;
    private boolean accentMode2;
    private boolean bassMode;
    private boolean dTrillStage;
    private boolean dLilStage;
    private boolean doubleMode2;
    private boolean dSlideStage;
    private boolean cSlideStage;
    private boolean cAccentStage;
    private boolean bendMode2;
    private boolean bendMode;
    private boolean arpeggioMode;
    private boolean doubleMode;
    private boolean eDeepStage;
    private boolean eEchoStage;
    private boolean eHoldStage;
    private boolean eLilStage;
    private boolean eBeatStage;
    private boolean accentMode;
    private boolean cEchoStage;
    private boolean cEndStage;
    private boolean countdownActive2;
    private boolean dPulseStage;
    private boolean dBeatStage;
    private boolean cTrillStage;
    private boolean cLilStage;
    private int correctCount;
    private int alphaDecayRight;
    Sized oldKey;
    Random random;
    private int tickCount;
    private boolean cueMode;
    private boolean dMidStage;
    private boolean dHighStage;
    private boolean dDeepStage;
    private boolean breathMode;
    private boolean eHighStage;

    /**
     * Checks the current note against "f" under whichever stage flag is active. The first four
     * flags are tested before all others, so when one of them is set the rest are never consulted.
     * Each branch accepts only a current note named exactly "f": it advances, may play
     * accompaniment at fixed indices, and then handles pacing. Any other note goes to onNoteHit().
     * noteNames must be loaded and noteIndex must lie inside it, or the lookup throws.
     */
    private void processNoteInput() {
        frameUpdated = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("f")) {
                advanceNote();
                // noteIndex is read after advanceNote(), so the listed numbers are compared
                // against the index as advanceNote() leaves it.
                int temp = noteIndex;
                // Only 12 and 37 in this group make a sound. The other six indices match but
                // produce no sound and no trace.
                if (temp == 12
                        || temp == 13
                        || temp == 14
                        || temp == 15
                        || temp == 37
                        || temp == 38
                        || temp == 39
                        || temp == 40
                ) {
                    if ((temp == 12 || temp == 37) && soundEnabled) {
                        player.playF2();
                        player.playC3();
                        logTrace("f2");
                        logTrace("c3");
                    }
                } else if (temp == 16
                        || temp == 41
                        || temp == 47
                ) {
                    if (soundEnabled) {
                        player.playF2();
                    }
                    // Here the trace is written even when sound is off, unlike the pair above.
                    logTrace("f2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("f")) {
                advanceNote();
                int temp = noteIndex;
                if ((temp == 21
                        || temp == 37
                        || temp == 53
                ) && soundEnabled) {
                    player.playF3();
                    player.playC3();
                    logTrace("f3");
                    logTrace("c3");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("f")) {
                advanceNote();
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        } else if (chordMode) {
            if (noteNames[noteIndex].equals("f")) {
                advanceNote();
                int temp = noteIndex;
                if ((temp == 8
                        || temp == 36
                ) && soundEnabled) {
                    player.playF2();
                    player.playC3();
                    logTrace("f2");
                    logTrace("c3");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        } else if (!dEarlyStage
                && !dLateStage
                && !dTrillStage
                && !cEndStage
                && !countdownActive2
                && !dLilStage
                && !dPulseStage
                && !dBeatStage
                && !accentMode
                && !eBeatStage
                && !cTrillStage
                && !eLilStage
                && !dSlideStage
                && !cSlideStage
                && !cAccentStage
                && !bendMode2
                && !cLilStage
                && !bendMode
                && !arpeggioMode
                && !doubleMode
                && !eDeepStage
                && !eEchoStage
                && !eHoldStage
                && !cueMode
                && !dMidStage
                && !dHighStage
                && !dDeepStage
                && !breathMode
                && !eHighStage
        ) {
            // This block runs only when none of the flags listed above is set; if any of them is
            // set, the last branch takes the input. The six stages left out of that list are
            // handled here. If none of them is set either, the input is dropped: no advance and no
            // onNoteHit(), only frameUpdated is set.
            if (cMainStage) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    int temp = noteIndex;
                    if (temp == 12) {
                        if (soundEnabled) {
                            player.playF3();
                        }
                        logTrace("f3");
                    } else if (temp == 24) {
                        if (soundEnabled) {
                            player.playF3();
                        }
                        logTrace("f3");
                        // switch to the next phrase once; afterwards the round restarts
                        if (!speedLocked) {
                            // The slot is refreshed before currentKey is compared. With slotN2,
                            // animating and offsetY are left untouched. A slot outside L2 to Q2
                            // sets animating but keeps the current offsetY.
                            updateSlot();
                            if (currentKey != SlotHolder.slotN2) {
                                animating = true;
                                if (currentKey == SlotHolder.slotL2
                                        || currentKey == SlotHolder.slotM2
                                ) {
                                    offsetY = 0;
                                } else if (currentKey == SlotHolder.slotO2
                                        || currentKey == SlotHolder.slotP2
                                        || currentKey == SlotHolder.slotQ2
                                ) {
                                    offsetY = -800;
                                }
                            }
                            // speedLocked also marks that the switch has happened, so the next
                            // time index 24 is reached, prepareRound() runs instead. savedIndex
                            // keeps the index reached, and noteIndex restarts at 0 for the new
                            // phrase.
                            speedLocked = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            // Emptied before the next phrase is loaded. A null list is left as it
                            // is.
                            if (noteList != null) {
                                if (noteList.size() > 0) noteList.clear();
                            }
                            loadPhraseD(true);
                        } else {
                            prepareRound();
                        }
                    }
                    // Unlike accentMode2, cEchoStage and doubleMode2 below, this stage sets
                    // frameDelay after every accepted note.
                    frameDelay = 140;
                } else {
                    onNoteHit();
                }
            } else if (cHoldStage) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    int temp = noteIndex;
                    if ((temp == 80
                            || temp == 85
                            || temp == 99
                            || temp == 112
                            || temp == 114
                            || temp == 122
                            || temp == 139
                            || temp == 150
                            || temp == 148
                            || temp == 158
                    ) && soundEnabled) {
                        // nextInt(2) returns only 0 or 1, so one of the two cues always plays.
                        // random must be set before this stage receives input.
                        int temp2a = random.nextInt(2);
                        if (temp2a == 0) {
                            player.playF2();
                            logTrace("f2");
                        } else if (temp2a == 1) {
                            player.playF2();
                            player.playC3();
                            logTrace("f2");
                            logTrace("c3");
                        }
                    }
                    frameDelay = 140;
                } else {
                    onNoteHit();
                }
            } else if (accentMode2) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    if (noteIndex == 26) {
                        if (soundEnabled) {
                            player.playF3();
                        }
                        logTrace("f3");
                        if (!speedLocked) {
                            // The speed changes only on the first switch; the prepareRound() path
                            // keeps the current speed.
                            scrollSpeed = 235f;
                            updateSlot();
                            if (currentKey != SlotHolder.slotN2) {
                                animating = true;
                                if (currentKey == SlotHolder.slotL2
                                        || currentKey == SlotHolder.slotM2
                                ) {
                                    offsetY = 0;
                                } else if (currentKey == SlotHolder.slotO2
                                        || currentKey == SlotHolder.slotP2
                                        || currentKey == SlotHolder.slotQ2
                                ) {
                                    offsetY = -800;
                                }
                            }
                            speedLocked = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null) {
                                if (noteList.size() > 0) noteList.clear();
                            }
                            initSequenceC(true);
                        } else {
                            prepareRound();
                        }
                    }
                } else {
                    onNoteHit();
                }
            } else if (bassMode) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    int temp = noteIndex;
                    if (temp == 25) {
                        if (soundEnabled) {
                            player.playF3();
                        }
                        logTrace("f3");
                    } else if (temp == 50) {
                        // At 50 the phrase switches with no sound cue; the F3 cue for this stage
                        // comes at 25.
                        if (!speedLocked) {
                            updateSlot();
                            if (currentKey != SlotHolder.slotN2) {
                                animating = true;
                                if (currentKey == SlotHolder.slotL2
                                        || currentKey == SlotHolder.slotM2
                                ) {
                                    offsetY = 0;
                                } else if (currentKey == SlotHolder.slotO2
                                        || currentKey == SlotHolder.slotP2
                                        || currentKey == SlotHolder.slotQ2
                                ) {
                                    offsetY = -800;
                                }
                            }
                            scrollSpeed = 230f;
                            speedLocked = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null) {
                                if (noteList.size() > 0) noteList.clear();
                            }
                            loadPhraseG();
                        } else {
                            prepareRound();
                        }
                    }
                    frameDelay = 140;
                } else {
                    onNoteHit();
                }
            } else if (cEchoStage) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    if (noteIndex == 42) {
                        if (soundEnabled) {
                            player.playF3();
                        }
                        logTrace("f3");
                        if (!speedLocked) {
                            scrollSpeed = 220f;
                            updateSlot();
                            if (currentKey != SlotHolder.slotN2) {
                                animating = true;
                                if (currentKey == SlotHolder.slotL2
                                        || currentKey == SlotHolder.slotM2
                                ) {
                                    offsetY = 0;
                                } else if (currentKey == SlotHolder.slotO2
                                        || currentKey == SlotHolder.slotP2
                                        || currentKey == SlotHolder.slotQ2
                                ) {
                                    offsetY = -800;
                                }
                            }
                            speedLocked = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null) {
                                if (noteList.size() > 0) noteList.clear();
                            }
                            loadSong10();
                        } else {
                            prepareRound();
                        }
                    }
                } else {
                    onNoteHit();
                }
            } else if (doubleMode2) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    int temp = noteIndex;
                    if (temp == 4
                            || temp == 9
                            || temp == 15
                            || temp == 20
                            || temp == 24
                            || temp == 30
                            || temp == 35
                            || temp == 40
                            || temp == 44
                            || temp == 55
                            || temp == 59
                            || temp == 63
                            || temp == 68
                            || temp == 73
                            || temp == 78
                    ) {
                        if (soundEnabled) {
                            // speedLocked picks the low note: F3 before any phrase switch has set
                            // it, F2 after. C3 plays in both cases.
                            if (!speedLocked) {
                                player.playF3();
                                logTrace("f3");
                            } else {
                                player.playF2();
                                logTrace("f2");
                            }
                            player.playC3();
                            logTrace("c3");
                        }
                        // Index 78 sounds its cue and ends the round. prepareRound() runs even
                        // with sound off.
                        if (noteIndex == 78) {
                            prepareRound();
                        }
                    }
                } else {
                    onNoteHit();
                }
            }
        } else if (noteNames[noteIndex].equals("f")) {
            // The flags here are tested independently rather than as else-if. With several set,
            // each matching cue fires on the same input. A stage with no cue in this branch just
            // advances and sets frameDelay.
            advanceNote();
            if (eLilStage && noteIndex == 34) {
                if (soundEnabled) {
                    player.playF3();
                }
                logTrace("f3");
            }
            // cSlideStage ends the round at 64. This check comes after the eLilStage cue, so both
            // can fire on one input.
            if (cSlideStage && noteIndex == 64) {
                prepareRound();
            }
            if (cAccentStage) {
                int temp = noteIndex;
                if (temp == 9 || temp == 11) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    logTrace("c2");
                }
            }
            if (cueMode && noteIndex == 18) {
                if (soundEnabled) {
                    player.playF3();
                }
                logTrace("f3");
            }
            if (dMidStage) {
                int temp = noteIndex;
                if ((temp == 10
                        || temp == 17
                        || temp == 22
                        || temp == 37
                        || temp == 52
                        || temp == 56
                        || temp == 59
                ) && soundEnabled) {
                    player.playF2();
                    player.playC3();
                    logTrace("f2");
                    logTrace("c3");
                }
            }
            if (dHighStage) {
                int temp = noteIndex;
                if (temp == 9 || temp == 101) {
                    player.playC2();
                }
            }
            if (eHighStage) {
                int temp = noteIndex;
                if ((temp == 11
                        || temp == 11
                        || temp == 14
                        || temp == 21
                        || temp == 24
                        || temp == 35
                        || temp == 40
                        || temp == 130
                        || temp == 142
                        || temp == 159
                        || temp == 52
                        || temp == 69
                        || temp == 99
                        || temp == 118
                ) && soundEnabled) {
                    player.playF2();
                    player.playC3();
                    logTrace("f2");
                    logTrace("c3");
                }
            }
            frameDelay = 140;
        } else {
            onNoteHit();
        }
    }

    /**
     * Replaces noteNames and noteList together, one sprite per name, each placed lower in
     * positionY than the one before. noteIndex is not reset here.
     */
    private void loadLesson() {
        noteNames = new String[]{"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
                "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
                "f", "e", "e", "e", "g", "g", "f", "d", "c"};
        noteList = new ArrayList<Sprite>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
            } else {
                // Each note sits 100 below the previous note's positionY as it stands after that
                // note's own extra shift, so one shift moves every later note too. With sprites 0,
                // 1 and 2 at 0, -100 and -200, note 3 takes the extra 100 and lands at -400, so
                // note 4 sits at -500 instead of -400.
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (i == 66) {
                noteList.get(i).setActive(false);
            }
            if (i == 3 || i == 6 || i == 24 || i == 28 || i == 31 || i == 61 || i == 85) {
                // The extra shift has to happen in the same iteration, before the next note reads
                // this positionY. Applied after the loop, it would move only this note and narrow
                // the gap after it.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 11
                    || i == 25
                    || i == 36
                    || i == 49
                    || i == 55
                    || i == 67
                    || i == 73
                    || i == 79
            ) {
                // Gives a 150 gap before these notes. With notes 3 and 6 already pushed, note 10
                // sits at -1200 and note 11 at -1300 - 150 = -1450.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
            }
        }
    }

    /**
     * Counterpart of processNoteInput for "fLil" notes. Any stage flag admits the input, and every
     * cue below sets frameDelay to 140 after a match.
     */
    private void processLilNoteInput() {
        keyHeldE = true;
        // With no stage flag set, the input is dropped: no advance and no onNoteHit(), only
        // keyHeldE is set.
        if (dRootStage
                || eRootStage
                || eSecondStage
                || chordMode
                || dLateStage
                || dEarlyStage
                || cMainStage
                || cHoldStage
                || accentMode2
                || bassMode
                || dTrillStage
                || cEchoStage
                || cEndStage
                || countdownActive2
                || dLilStage
                || dPulseStage
                || accentMode
                || eBeatStage
                || eLilStage
                || doubleMode2
                || dBeatStage
                || cTrillStage
                || dSlideStage
                || cSlideStage
                || cAccentStage
                || bendMode2
                || cLilStage
                || bendMode
                || arpeggioMode
                || doubleMode
                || eDeepStage
                || eEchoStage
                || eHoldStage
                || cueMode
                || dMidStage
                || dHighStage
                || dDeepStage
                || breathMode
                || eHighStage
        ) {
            // Only the exact name "fLil" is accepted. "gLil", "cLilfar" and all other names go to
            // onNoteHit().
            if (noteNames[noteIndex].equals("fLil")) {
                advanceNote();
                // From here each stage is checked on its own, so with several flags set, every
                // matching cue plays. The indices are compared against noteIndex as advanceNote()
                // leaves it.
                if (dSlideStage && noteIndex == 8) {
                    if (soundEnabled) {
                        player.playLilF2();
                    }
                    logTrace("fLil2");
                }
                if (dBeatStage) {
                    int temp = noteIndex;
                    if (temp == 55 || temp == 9) {
                        if (soundEnabled) {
                            player.playLilF2();
                        }
                        logTrace("fLil2");
                    }
                }
                if (cTrillStage) {
                    int temp = noteIndex;
                    if (temp == 59 || temp == 108) {
                        if (soundEnabled) {
                            player.playLilF2();
                        }
                        logTrace("fLil2");
                    }
                }
                if (cAccentStage) {
                    int temp = noteIndex;
                    if (temp == 7
                            || temp == 19
                            || temp == 21
                            || temp == 34
                            || temp == 45
                            || temp == 54
                    ) {
                        if (soundEnabled) {
                            player.playC2();
                        }
                        logTrace("c2");
                    }
                }
                if (cLilStage) {
                    int temp = noteIndex;
                    if (temp == 12
                            || temp == 33
                            || temp == 38
                            || temp == 45
                            || temp == 52
                            || temp == 66
                            || temp == 73
                            || temp == 80
                            || temp == 124
                    ) {
                        if (soundEnabled) {
                            player.playLilF2();
                        }
                        logTrace("fLil2");
                    }
                }
                // Reaching index 272 in bendMode ends the round.
                if (bendMode && noteIndex == 272) {
                    prepareRound();
                }
                if (eHoldStage) {
                    int temp = noteIndex;
                    // In this stage and in dDeepStage, the trace is written only with sound
                    // enabled. In the single-cue stages above, it is written either way.
                    if ((temp == 49
                            || temp == 50
                            || temp == 55
                            || temp == 70
                    ) && soundEnabled) {
                        player.playLilF2();
                        player.playC3();
                        logTrace("fLil2");
                        logTrace("c3");
                    }
                }
                if (dDeepStage) {
                    int temp = noteIndex;
                    if ((temp == 30
                            || temp == 52
                            || temp == 55
                            || temp == 63
                            || temp == 77
                            || temp == 106
                    ) && soundEnabled) {
                        player.playLilF2();
                        player.playC3();
                        logTrace("fLil2");
                        logTrace("c3");
                    }
                }
                if (breathMode) {
                    int temp = noteIndex;
                    if (temp == 53 || temp == 61) {
                        if (soundEnabled) {
                            player.playLilF3();
                        }
                        logTrace("fLil3");
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        }
    }

    /**
     * This lesson scrolls at 190, slower than the 210 the field starts with. It rebuilds noteNames
     * and noteList the same way as loadLesson.
     */
    private void loadLilLesson() {
        scrollSpeed = 190f;
        noteNames = new String[]{"cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "d",
                "fLil", "a", "d", "fLil", "a", "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil",
                "e", "fLil", "b", "d", "fLil", "b", "d", "fLil", "gLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar", "b", "a",
                "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar",
                "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e",
                "fLil", "a", "b", "cLilfar", "b", "fLil", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "fLil",
                "a", "b", "cLilfar", "b", "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e",
                "b", "e", "b", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "fLil", "fLil", "e", "cLilfar", "cLilfar",
                "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "e", "e", "b", "b", "cLilfar", "b", "a",
                "fLil", "e", "b", "b", "b", "cLilfar", "b", "a", "fLil", "e"};
        noteList = new ArrayList<Sprite>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
            } else {
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            // the little notes start inactive
            if (noteNames[i].contains("Lil")) {
                // "cLilfar" also contains "Lil", so those notes start inactive as well. "efar"
                // does not.
                noteList.get(i).setActive(false);
            }
            if (i == 38 || i == 111 || i == 180 || i == 181) {
                // These shifts carry forward like the ones in the plain lesson. Note 38 is the
                // first shifted note: it lands at -3900 instead of -3800, so note 39 sits at
                // -4000.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 92
                    || i == 109
                    || i == 150
            ) {
                // Adds 200, so the gap before these notes is 300 rather than 100, and every later
                // note moves down by the same amount.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }
}
