package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import app.piano.core.Sized;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.Sprite;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen that checks each key press against noteNames[noteIndex] for whichever stage flag
 * is set. It plays accompaniment at fixed indices and moves between song parts at set points.
 */
public class LessonScreen3 extends MidiInput {
    /**
     * Static, so one phase value is shared by every instance.
     */
    public static int phase = 0;
    String[] noteNames;

    List<Sprite> noteList;

    boolean keyHeldF = false;
    boolean hintsVisible;
    boolean animating;
    /**
     * -16777216 is 0xFF000000, opaque black as an ARGB int.
     */
    private int textColor = -16777216;
    private float scrollSpeed = 210.0F;
    boolean soundEnabled = true;

    PianoSoundPlayer player;

    private int offsetY;
    private boolean speedLocked = false;
    private boolean shiftPending;
    private Sized currentKey;
    private int beatCount;
    private int barCount;
    private int gaugeCounter;
    private int frameDelay = 0;
    private int noteIndex = 0;
    private int savedIndex;
    private boolean dRootStage, eRootStage, eSecondStage, chordMode;
    private boolean dLateStage, dEarlyStage, cMainStage, dTrillStage, accentMode2;
    private boolean bassMode, cEchoStage, arpeggioMode, dPulseStage, dSlideStage;
    private boolean cSlideStage, cAccentStage, accentMode, bendMode;
    private boolean doubleMode, eEchoStage, doubleMode2, eDeepStage, eHoldStage;
    private boolean eLilStage, bendMode2, cEndStage, cHoldStage, countdownActive2, dLilStage, eBeatStage, dBeatStage, cTrillStage, cLilStage;
    private int stepCount;
    private int roundCount;

    Sized activeNote;
    Random random;
    private int cursor;
    private boolean cueMode, dMidStage, dDeepStage, breathMode, eHighStage, dHighStage;

    // Handles a press of the G key for the active lesson stage.
    private void processGStep() {
        hintsVisible = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                // noteIndex is read after advanceNote has run, so every index tested in this
                // method is the updated value.
                if (noteIndex == 45) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn50();
                        logTrace("g3");
                        logTrace("d3");
                    }
                } else if (noteIndex == 99) {
                    // Here logTrace runs even when sound is off. In the chord cases above, logging
                    // sits inside the soundEnabled check and is skipped when muted.
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }
                // Every correct key in this branch resets frameDelay to 140. A wrong key goes to
                // onNoteHit and does not touch noteIndex or frameDelay here.
                frameDelay = 140;
            } else onNoteHit();
        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (noteIndex == 5 && soundEnabled) {
                    player.noteOn55();
                    player.noteOn50();
                    logTrace("g3");
                    logTrace("d3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if ((noteIndex == 15 || noteIndex == 19) && soundEnabled) {
                    player.noteOn55();
                    player.noteOn52();
                    player.noteOn48();
                    logTrace("g3");
                    logTrace("e3");
                    logTrace("c3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (chordMode) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if ((noteIndex == 22 || noteIndex == 16) && soundEnabled) {
                    player.noteOn43();
                    player.noteOn48();
                    logTrace("g2");
                    logTrace("c3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dLateStage || cMainStage || dTrillStage || accentMode2 || cEchoStage || cHoldStage || countdownActive2 || arpeggioMode || cEndStage || bendMode2 || cTrillStage || eLilStage || dPulseStage || dSlideStage || cSlideStage || cAccentStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || doubleMode2 || eDeepStage || eHoldStage || cueMode || dMidStage || dDeepStage || breathMode || eHighStage || dHighStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (cSlideStage && noteIndex == 6 && soundEnabled) {
                    player.noteOn43();
                    player.noteOn48();
                    logTrace("g2");
                    logTrace("c3");
                }
                if (accentMode) {
                    if (noteIndex == 59) {
                        if (soundEnabled) player.noteOn43();
                        logTrace("g2");
                    }
                    // At index 83 in accentMode the round is prepared with no sound first.
                    if (noteIndex == 83) {
                        prepareRound();
                    }
                }
                if (doubleMode && (noteIndex == 7 || noteIndex == 108 || noteIndex == 110 || noteIndex == 112 || noteIndex == 123 || noteIndex == 134) && soundEnabled) {
                    player.noteOn43();
                    player.noteOn48();
                    logTrace("g2");
                    logTrace("c3");
                }
                if (eDeepStage && (noteIndex == 29 || noteIndex == 51 || noteIndex == 95)) {
                    if (soundEnabled) {
                        player.noteOn43();
                        player.noteOn48();
                        logTrace("g2");
                        logTrace("c3");
                    }
                    // At 95 the chord plays before prepareRound runs.
                    if (noteIndex == 95) {
                        prepareRound();
                    }
                }
                if (cueMode && (noteIndex == 4 || noteIndex == 13 || noteIndex == 15 || noteIndex == 56 || noteIndex == 57 || noteIndex == 60 || noteIndex == 69 || noteIndex == 77) && soundEnabled) {
                    player.noteOn55();
                    player.noteOn60();
                    logTrace("g3");
                    logTrace("c4");
                }
                if (dDeepStage && (noteIndex == 5 || noteIndex == 13 || noteIndex == 19)) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn48();
                        logTrace("g3");
                        logTrace("c3");
                    }
                }
                if (dHighStage && (noteIndex == 32 || noteIndex == 39 || noteIndex == 49 || noteIndex == 65 || noteIndex == 78 || noteIndex == 98 || noteIndex == 102 || noteIndex == 104 | noteIndex == 139 || noteIndex == 129 || noteIndex == 155 || noteIndex == 168)) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn48();
                        logTrace("g3");
                        logTrace("c3");
                    }
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dEarlyStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                // In this stage frameDelay is reset only at indices 1 and 11, not on every correct
                // key.
                if (noteIndex == 1 || noteIndex == 11) {
                    if (soundEnabled) player.noteOn55();
                    logTrace("g3");
                    frameDelay = 140;
                }
            } else onNoteHit();
        } else if (bassMode) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (noteIndex == 24 || noteIndex == 6) {
                    if (soundEnabled) player.noteOn55();
                    logTrace("g3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dLilStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (noteIndex == 19) {
                    if (soundEnabled) player.noteOn43();
                    logTrace("g2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eBeatStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                // These two stages play no accompaniment on G and never reset frameDelay. Reaching
                // index 51 (56 for dBeatStage) calls prepareRound.
                if (noteIndex == 51) {
                    prepareRound();
                }
            } else onNoteHit();
        } else if (dBeatStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (noteIndex == 56) {
                    prepareRound();
                }
            } else onNoteHit();
        }
    }

    /**
     * Builds the G sequence at scroll speed 215, with one sprite per name in noteNames order.
     */
    private void loadGSequence() {
        scrollSpeed = 215;
        noteNames = new String[]{"cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "b", "g", "e", "d", "g", "e", "fLil", "fLil", "e", "fLil", "fLil", "b", "g", "a", "a", "b", "g", "a", "a", "dfar", "cfar", "b", "a", "g", "g", "g"
        };
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            // Each sprite is placed 100 above the final y of the one before it, so an extra gap on
            // one note moves every later note too. Note 6 sits at -600. Note 7 gets -700, then 200
            // more for -900, and note 8 is placed at -1000.
            if (i == 0) noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
            else
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            // Names containing "Lil" start inactive.
            if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
            // The extra gaps are applied within the same iteration, before the next note reads
            // positionY. This is what carries each shift to all later notes.
            if (i == 72) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // These notes get an extra 200 of space above the previous one.
            if (i == 7 || i == 25 || i == 43 || i == 65 || i == 68) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            // Note 61 gets the widest gap in this sequence, 260.
            if (i == 61) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 260);
            }
        }
    }

    // Handles a press of the G sharp key for the active lesson stage.
    private void processGLilStep() {
        // Every stage flag takes part here, so G sharp is checked in any stage. Only a "gLil" name
        // counts as correct.
        keyHeldF = true;
        if (dRootStage || eRootStage || eSecondStage || chordMode || dLateStage || dEarlyStage || cMainStage || dTrillStage || accentMode2 || bassMode || cEchoStage || cHoldStage || countdownActive2 || arpeggioMode || eBeatStage || dBeatStage || cEndStage || bendMode2 || cTrillStage || eLilStage || dPulseStage || dSlideStage || cSlideStage || cAccentStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || doubleMode2 || eDeepStage || eHoldStage || cueMode || dMidStage || dDeepStage || breathMode || eHighStage || dHighStage || dLilStage) {
            if (noteNames[noteIndex].equals("gLil")) {
                advanceNote();
                if (eLilStage && noteIndex == 51) {
                    if (soundEnabled) player.noteOn44();
                    logTrace("gLil2");
                }
                if (cLilStage && noteIndex == 9) {
                    if (soundEnabled) player.noteOn44();
                    logTrace("gLil2");
                }
                if (eHoldStage && (noteIndex == 58 || noteIndex == 88) && soundEnabled) {
                    player.noteOn44();
                    player.noteOn48();
                    logTrace("gLil2");
                    logTrace("c3");
                }
                if (dDeepStage && (noteIndex == 14 || noteIndex == 28)) {
                    if (soundEnabled) {
                        player.noteOn44();
                        player.noteOn48();
                        logTrace("gLil2");
                        logTrace("c3");
                    }
                }
                frameDelay = 140;
            } else onNoteHit();
        }
    }

    /**
     * Builds the second sequence at scroll speed 220, using the same chained layout and extra
     * gaps. Note 9 would sit at -900, but its extra 200 puts it at -1100, and note 10 follows at
     * -1200.
     */
    private void loadSecondSequence() {
        scrollSpeed = 220;
        noteNames = new String[]{"a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "a", "b", "a", "g", "d", "e", "g", "e", "g", "dfar", "b", "g", "a",
                "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "a", "b", "a", "g", "d", "e", "g", "e", "g", "dfar", "b", "g", "a",
                "b", "b", "b", "a", "b", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g",
                "b", "b", "b", "a", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g", "a", "g", "b", "a", "a", "g", "e"
        };
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
            else
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
            // These notes get an extra 100 of space, added to the running positions.
            if (i == 19 || i == 26 || i == 30 || i == 40 || i == 42 || i == 49 || i == 52 || i == 59) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 9 || i == 78 || i == 89 || i == 112 || i == 123) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            // The widest gaps, 280, come at 33, 66, 100 and 134.
            if (i == 33 || i == 66 || i == 100 || i == 134) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    // Handles a press of the C key for the active lesson stage; some stages switch to
    // their next song part at a given note.
    private void processCStep() {
        animating = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 49) {
                    // While speedLocked is false, index 49 raises the scroll speed and sets the
                    // shift state. This branch never sets speedLocked itself, so it does not
                    // switch parts. Once something else has locked it, prepareRound runs instead.
                    if (!speedLocked) {
                        scrollSpeed = 260;
                        setPhaseThree();
                        // slotN2 leaves shiftPending and offsetY as they were. L2 and M2 give
                        // offsetY 0, and O2, P2 and Q2 give -800. Any other key sets shiftPending
                        // but keeps the previous offsetY.
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                    } else prepareRound();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 32) prepareRound();
                else if (noteIndex == 5) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 62) {
                    // Locking first means a later arrival at a switch index calls prepareRound
                    // instead of loading again. savedIndex keeps where the switch happened.
                    // noteIndex goes back to 0 before the next part is loaded, so the next key
                    // press starts from its first note.
                    speedLocked = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    // The null check covers a list that was never built. Clearing drops the old
                    // sprites before the next part fills the list.
                    if (noteList != null && noteList.size() > 0) noteList.clear();
                    loadSong2();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 5 || noteIndex == 23 || noteIndex == 26) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 28) {
                    if (!speedLocked) {
                        scrollSpeed = 260;
                        setPhaseThree();
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        // Same order as the other switch points: lock, remember the index, rewind
                        // to 0, clear, then load phrase I.
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        loadPhraseI(true);
                    } else prepareRound();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (chordMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 29) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 42) {
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 260;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        loadSong7();
                    } else prepareRound();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dLateStage || cMainStage || accentMode2 || cHoldStage || countdownActive2 || dLilStage || eBeatStage || cEndStage || bendMode2 || cTrillStage || eLilStage || dPulseStage || dSlideStage || cSlideStage || cAccentStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || doubleMode2 || eDeepStage || eHoldStage || cueMode || dMidStage || dDeepStage || breathMode || eHighStage || dHighStage) {
            // In these stages the C key accepts a "cfar" note as well as "c".
            if (noteNames[noteIndex].equals("c") || noteNames[noteIndex].equals("cfar")) {
                advanceNote();
                if (dLateStage || cMainStage) {
                    // && binds tighter than ||, so index 3 counts only when eBeatStage is also
                    // set. Indices 1 and 13 count for dLateStage or cMainStage alone.
                    if (noteIndex == 1 || noteIndex == 13 || eBeatStage && noteIndex == 3) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                if (dSlideStage && (noteIndex == 25 || noteIndex == 27 || noteIndex == 40 || noteIndex == 62)) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                if (cSlideStage) {
                    if (noteIndex == 21 || noteIndex == 28 || noteIndex == 60) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                if (accentMode) {
                    if (noteIndex == 8 || noteIndex == 10 || noteIndex == 12 || noteIndex == 39) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                if (cueMode) {
                    if (noteIndex == 9 || noteIndex == 27 || noteIndex == 30 || noteIndex == 37 || noteIndex == 39 || noteIndex == 65 || noteIndex == 83) {
                        if (soundEnabled) {
                            player.noteOn48();
                            player.noteOn60();
                            logTrace("c3");
                            logTrace("c4");
                        }
                        // The chord for index 83 is played before prepareRound runs.
                        if (noteIndex == 83) {
                            prepareRound();
                        }
                    }
                }
                if (dMidStage && (noteIndex == 75 || noteIndex == 85 || noteIndex == 104)) {
                    if (soundEnabled) {
                        player.noteOn36();
                        player.noteOn48();
                        logTrace("c2");
                        logTrace("c3");
                    }
                }
                if (dMidStage && noteIndex == 105) {
                    player.noteOn36();
                    logTrace("c2");
                }
                if (dHighStage && (noteIndex == 43 || noteIndex == 57 || noteIndex == 72 || noteIndex == 86 || noteIndex == 93 || noteIndex == 110 || noteIndex == 124 || noteIndex == 147 || noteIndex == 133 || noteIndex == 162)) {
                    if (soundEnabled) {
                        player.noteOn36();
                        player.noteOn48();
                        logTrace("c2");
                        logTrace("c3");
                    }
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dEarlyStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 10) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 19) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 260;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        buildSharpLesson();
                    } else prepareRound();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dTrillStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 9 || noteIndex == 39 || noteIndex == 137) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (bassMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 40) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (cEchoStage) {
            // In this stage a wrong key does nothing, since there is no onNoteHit call. A correct
            // key does not reset frameDelay.
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 18) {
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        // This switch uses scroll speed 240, not the 260 used at the other switch
                        // points.
                        scrollSpeed = 240;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        buildLesson(true);
                    } else prepareRound();
                }
            }
        } else if (arpeggioMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 17 || noteIndex == 52 || noteIndex == 82 || noteIndex == 115) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dBeatStage) {
            if (noteNames[noteIndex].equals("cfar")) {
                advanceNote();
                if (noteIndex == 6 || noteIndex == 52) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else onNoteHit();
        }
    }
}
