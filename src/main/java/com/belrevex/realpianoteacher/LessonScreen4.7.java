package com.belrevex.realpianoteacher;

import app.piano.core.Sized;

import app.piano.core.Updatable;

import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * One lesson screen that checks each key press against a fixed note sequence, one lesson flag at a
 * time, and plays accompaniment cues at set positions.
 */
public class LessonScreen4 extends Updatable {
    String[] noteNames;
    /**
     * Each handler sets its flag on entry, whether or not the key was the expected one, and
     * nothing here clears these flags.
     */
    boolean handledCLil;
    List<LessonNote> noteList;
    boolean handledDLil;
    boolean handledFLil;
    boolean handledGLil;
    private boolean countdownDone;
    boolean handledC;
    boolean handledD;
    boolean handledE;
    float scrollOffset = 0.0F;
    /**
     * Starts at 210, and each sequence loader or hand-over overwrites it.
     */
    private float tempo = 210;
    boolean soundEnabled = true;
    PianoSoundPlayer player;
    private int noteOffset;
    private boolean fadedOut;
    /**
     * Set when a lesson hands over to its second note sequence. While it is set, reaching a
     * hand-over index ends the lesson instead.
     */
    private boolean hasCarryOver;
    private boolean animate;
    private Sized currentKeyRange;
    private boolean ended;
    private int nextDelay;
    /**
     * Position in noteNames of the note the learner must press next. Handlers index noteNames with
     * it unchecked, so it must stay below noteNames.length and noteNames must be loaded.
     */
    private int noteIndex;
    /**
     * Keeps the index where the first part of a lesson stopped, since noteIndex is rewound to 0 at
     * the hand-over.
     */
    private int savedIndex;
    private int counter;

    /* LESSON FLAGS */
    private boolean chordDrill, fading, arpeggioDrill, intervalDrill, allOfMe, bassDrill, auraLee,
            careless, goodKing, happyBirthday, flagT0, dynamicsDrill, accentDrill, auldLangSyne, flagE0,
            aveMaria, awayInManger, brokenAngel, cantHelpFalling, completed, chromaticDrill,
            flagV0, flagW0, flagX0, flagY0, flagZ0, dottedDrill, flagA0, flagC0, flagD0, flagE1, flagF0,
            cadenceDrill, flagH0, flagK0, flagI1, echoDrill, callDrill, dynamicRampDrill;

    /**
     * Handles a press of C. The active lesson flag picks a branch, and each branch checks the key
     * against the expected note.
     */
    private void handleC() {
        handledC = true;
        if (chordDrill) {
            // A correct key advances and arms the next delay. A wrong key restarts the round and
            // leaves noteIndex where restartRound puts it.
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();
                // Milestone checks use the index after advancing, so 49 means the 49th correct
                // note has just been played.
                if (noteIndex == 49) {
                    if(!hasCarryOver) {
                        tempo = 260;
                        enterPractice();
                        // start offset depends on the key range
                        if (currentKeyRange != SlotHolder.slotN2) {
                            // Ranges other than L2, M2, O2, P2 and Q2 still turn animation on but
                            // keep the earlier noteOffset. N2 changes neither.
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                    || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }
                        }
                    } else {
                        onLessonEnd();
                    }
                }
                // Set on every correct press, including the one that ends the lesson or loads the
                // next sequence.
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(fading) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();
                if(noteIndex == 5) {
                    if (soundEnabled) {
                        player.playG3();
                    }
                    // Timing is logged even when sound is off, so the log does not depend on
                    // soundEnabled.
                    logTiming("g3");
                } else if(noteIndex == 62) {
                    hasCarryOver = true;
                    // Save the position, rewind to 0 and empty the list before loading, so the
                    // next press is checked against the first note of the new sequence.
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    // noteList is null until some sequence has been built, and clear() is skipped
                    // then.
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    loadNoteSequence();
                } else if(noteIndex == 32) {
                    onLessonEnd();
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(arpeggioDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();
                if (noteIndex == 1 || noteIndex == 5 || noteIndex == 23 || noteIndex == 26) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    logTiming("c2");
                } else if(noteIndex == 28) {
                    if(!hasCarryOver) {
                        tempo = 250;
                        enterPractice();
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                    || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }
                        }
                        // The flag is set only after enterPractice and the offset change, so those
                        // steps run while hasCarryOver is still false.
                        hasCarryOver = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) {
                            noteList.clear();
                        }
                        loadVerseNotes(true);
                    } else {
                        onLessonEnd();
                    }
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(intervalDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();
                if (noteIndex == 1 || noteIndex == 29) {
                    if (soundEnabled) {
                        player.playC3();
                    }
                    logTiming("c3");
                } else if(noteIndex == 42) {
                    if(!hasCarryOver) {
                        enterPractice();
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                    || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }
                        }
                        tempo = 252;
                        hasCarryOver = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) {
                            noteList.clear();
                        }
                        loadBridgeNotes();
                    } else {
                        onLessonEnd();
                    }
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(!allOfMe && !auraLee && !goodKing && !dynamicsDrill && !accentDrill && !auldLangSyne && !aveMaria
                && !awayInManger && !brokenAngel && !cantHelpFalling && !completed && !chromaticDrill && !flagV0
                && !flagW0 && !flagX0 && !flagY0 && !flagZ0 && !dottedDrill && !flagA0 && !flagC0 && !flagD0
                && !flagE1 && !flagF0 && !cadenceDrill && !flagH0 && !flagK0 && !flagI1 && !echoDrill && !callDrill
                && !dynamicRampDrill) {
            if(bassDrill) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if (noteIndex == 10) {
                        if (soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                    } else if (noteIndex == 19) {
                        if (soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                        if(!hasCarryOver) {
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                        || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }
                            }
                            tempo = 260;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            initRandomNoteSequence();
                        } else {
                            onLessonEnd();
                        }
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(careless) {
                // A C press in this lesson only advances and may cue C2. The lesson ends from
                // handleD at index 172.
                if(noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if(noteIndex == 9 || noteIndex == 39 || noteIndex == 137) {
                        if(soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(happyBirthday) {
                if(noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if(noteIndex == 40) {
                        if(soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(flagT0) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if(noteIndex == 18) {
                        if(!hasCarryOver) {
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                        || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }
                            }
                            tempo = 235;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            loadTrackNine(true);
                        } else {
                            onLessonEnd();
                        }
                    }
                }
            } else if(flagE0) {
                if(noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();
                    if(noteIndex == 17 || noteIndex == 52 || noteIndex == 82 || noteIndex == 115) {
                        if(soundEnabled) {
                            player.playC2();
                        }
                        logTiming("c2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (noteNames[noteIndex].equals("c")) {
            advanceToNextNote();
            if (allOfMe || auraLee) {
                if(noteIndex == 1 || noteIndex == 13) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    logTiming("c2");
                }
            }
            // In this hand-over the index is rewound and the list cleared before enterPractice
            // runs, the reverse order of the others.
            if(flagE1 && noteIndex == 37) {
                if (soundEnabled) {
                    player.playC2();
                }
                logTiming("c2");
                if(!hasCarryOver) {
                    tempo = 205;
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    enterPractice();
                    if (currentKeyRange != SlotHolder.slotN2) {
                        animate = true;
                        if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                            noteOffset = 0;
                        } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                || currentKeyRange == SlotHolder.slotQ2) {
                            noteOffset = -800;
                        }
                    }
                    loadF0Notes();
                } else {
                    onLessonEnd();
                }
            }
            // Here the timing is logged only when sound is on, unlike the other cues.
            if(soundEnabled && flagH0 && noteIndex == 22) {
                player.playC3();
                logTiming("c3");
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }

    /**
     * Builds the first note sequence at tempo 195. Names go through noteToXOffset for x, and
     * positions are stacked downward.
     */
    private void loadSequenceA() {
        tempo = 195;
        noteNames = new String[] { "b", "e", "g", "fLil", "e", "b", "a", "fLil", "e", "g", "fLil", "dLil", "f", "b", "g", "b",
                "b", "efar", "g", "fLil", "e", "b", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil", "g",
                "e", "g", "b", "g", "b", "g", "b", "g", "cfar", "b", "aLil", "fLil", "g", "b", "aLil", "aLil", "b", "b",
                "b", "a", "b", "g", "b", "g", "b", "g", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil",
                "g", "e"
        };
        noteList = new ArrayList<>(noteNames.length);
        // The first note sits at y 0 and each later note 100 below the one before it. So index 6
        // is at -600 when no earlier note has an extra gap.
        for(int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            // Names containing "Lil" are created inactive.
            if(noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // These notes get 120 more space. Since the next note is placed from this one's
            // positionY, the gap carries to every later note: index 7 goes from -700 to -820, and
            // index 8 lands at -920, then -1040.
            if(i == 7 || i == 8 || i == 12 || i == 21 || i == 42 || i == 50) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 120);
            }
        }
    }

    /**
     * Handles a press of C-Lil. Nothing happens when no lesson flag is set, not even a restart.
     */
    private void handleCLil() {
        handledCLil = true;
        if (chordDrill || fading || arpeggioDrill || intervalDrill || allOfMe || bassDrill || auraLee || careless
                || goodKing || happyBirthday || flagT0 || dynamicsDrill || accentDrill || auldLangSyne || flagE0
                || aveMaria || awayInManger || brokenAngel || cantHelpFalling || completed || chromaticDrill
                || flagV0 || flagW0 || flagX0 || flagY0 || flagZ0 || dottedDrill || flagA0 || flagC0 || flagD0
                || flagE1 || flagF0 || cadenceDrill || flagH0 || flagK0 || flagI1 || echoDrill || callDrill
                || dynamicRampDrill) {
            if (noteNames[noteIndex].equals("cLil")) {
                advanceToNextNote();
                // The cue checks use the index after advancing, and several lessons can add cues
                // for the same press.
                if(dottedDrill) {
                    if(noteIndex == 1 || noteIndex == 7 || noteIndex == 35) {
                        if(soundEnabled) {
                            player.playCLil3();
                        }
                        logTiming("cLil3");
                    }
                }
                if(echoDrill && noteIndex == 7) {
                    if(soundEnabled) {
                        player.playCLil2();
                    }
                    logTiming("cLil2");
                }
                if(callDrill) {
                    if(noteIndex == 2 || noteIndex == 3 || noteIndex == 4) {
                        if(soundEnabled) {
                            player.playCLil3();
                        }
                        logTiming("cLil3");
                    }
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        }
    }

    /**
     * Second sequence at tempo 190, built the same way as loadSequenceA.
     */
    private void loadSequenceB() {
        tempo = 190;
        noteNames = new String[] { "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c",
                "c", "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g",
                "f", "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c", "c",
                "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f" };
        noteList = new ArrayList<>(noteNames.length);
        for(int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if(noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // 100 extra below indices 7 and 49, and 200 extra below index 32. Each shift moves all
            // later notes too.
            if(i == 7 || i == 49) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if(i == 32) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }

    /**
     * Handles a press of D, with the same correct-advances and wrong-restarts rule as handleC.
     */
    private void handleD() {
        handledD = true;
        if(chordDrill) {
            if (noteNames[noteIndex].equals("d")) {
                advanceToNextNote();
                if(noteIndex == 24 || noteIndex == 55 || noteIndex == 79) {
                    if (soundEnabled) {
                        player.playD2();
                    }
                    logTiming("d2");
                } else if(noteIndex == 100) {
                    tempo = 215;
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    loadCarelessNotes();
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(intervalDrill) {
            if (noteNames[noteIndex].equals("d")) {
                advanceToNextNote();
                if(noteIndex == 12 || noteIndex == 40) {
                    if(soundEnabled) {
                        player.playD3();
                    }
                    logTiming("d3");
                }
                nextDelay = 140;
            } else {
                restartRound();
            }
        } else if(!allOfMe && !bassDrill && !fading && !arpeggioDrill && !auraLee && !goodKing && !flagT0
                && !dynamicsDrill && !accentDrill && !auldLangSyne && !aveMaria && !awayInManger && !brokenAngel
                && !completed && !chromaticDrill && !flagV0 && !flagW0 && !flagX0 && !flagY0 && !flagZ0
                && !dottedDrill && !flagA0 && !flagC0 && !flagD0 && !flagE1 && !flagF0 && !cadenceDrill && !flagH0
                && !flagK0 && !flagI1 && !echoDrill && !callDrill && !dynamicRampDrill) {
            if(careless) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceToNextNote();
                    if(noteIndex == 16 || noteIndex == 56) {
                        if(soundEnabled) {
                            player.playD2();
                        }
                        logTiming("d2");
                    } else if(noteIndex == 172) {
                        if(soundEnabled) {
                            player.playD2();
                        }
                        logTiming("d2");
                        onLessonEnd();
                    } else if(noteIndex == 119) {
                        if(soundEnabled) {
                            player.playC3();
                        }
                        logTiming("c3");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(happyBirthday) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceToNextNote();
                    // The order of these indices does not matter. Any one of them cues D2.
                    if(noteIndex == 39 || noteIndex == 28 || noteIndex == 34) {
                        if(soundEnabled) {
                            player.playD2();
                        }
                        logTiming("d2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(flagE0) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceToNextNote();
                    if(noteIndex == 78) {
                        if(soundEnabled) {
                            player.playD2();
                        }
                        logTiming("d2");
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(cantHelpFalling) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceToNextNote();
                    // This lesson has no cue on D and only ends at index 59.
                    if(noteIndex == 59) {
                        onLessonEnd();
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if(noteNames[noteIndex].equals("d")) {
            advanceToNextNote();
            // At index 51 a D press cues C2.
            if(flagY0) {
                if(noteIndex == 51) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    logTiming("c2");
                }
            }
            if(flagC0 && (noteIndex == 5 || noteIndex == 120)) {
                if(soundEnabled) {
                    player.playD2();
                }
                logTiming("d2");
            }
            if(flagH0 && noteIndex == 80) {
                if(soundEnabled) {
                    player.playD3();
                }
                logTiming("d3");
            }
            if(flagI1 && noteIndex == 102) {
                if(soundEnabled) {
                    player.playD2();
                }
                logTiming("d2");
            }
            if(echoDrill && noteIndex == 11) {
                if(soundEnabled) {
                    player.playD2();
                }
                logTiming("d2");
            }
            if(dynamicRampDrill) {
                if(noteIndex == 4 || noteIndex == 76 || noteIndex == 106 || noteIndex == 166) {
                    if(soundEnabled) {
                        player.playD2();
                    }
                    logTiming("d2");
                }
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }

    /**
     * Third sequence at tempo 218. Most names contain "Lil", so most notes start inactive.
     */
    private void loadSequenceC() {
        tempo = 218;
        noteNames = new String[]{ "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b",
                "aLil", "fLil", "fLil", "fLil", "gLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "aLil", "aLil",
                "aLil", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil",
                "gLil", "aLil", "aLil", "b", "aLil", "aLil", "gLil", "fLil", "fLil", "fLil", "aLil", "fLil", "gLil",
                "aLil", "gLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil",
                "gLil", "fLil", "aLil", "aLil", "aLil", "b", "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil",
                "gLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil",
                "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil",
                "fLil", "gLil", "aLil", "cLilfar", "fLil", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "f",
                "fLil", "f", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "fLil", "f",
                "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "cLilfar", "fLil", "fLil",
                "gLil", "aLil", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "fLil", "gLil", "fLil",
                "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil",
                "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil", "fLil", "fLil", "gLil", "aLil", "aLil",
                "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil",
                "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "aLil", "aLil", "aLil",
                "aLil", "aLil", "b", "b", "aLil", "gLil", "fLil", "fLil"
        };

        noteList = new ArrayList<>(noteNames.length);
        for(int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if(noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // Extra gaps of 100, 200 or 260 below the listed indices. Each gap shifts all later
            // notes: index 5 moves from -500 to -760, so index 6 lands at -860.
            if(i == 164 || i == 176 || i == 184) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if(i == 29 || i == 39 || i == 64 || i == 69 || i == 102 || i == 110 || i == 150 || i == 154 || i == 187 || i == 200) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            if(i == 5 || i == 11 || i == 34 || i == 76 || i == 96 || i == 192 || i == 218 || i == 225 || i == 233) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 260);
            }
        }
    }

    /**
     * Handles a press of D-Lil. auldLangSyne and brokenAngel are left out of the list below, so
     * they take the first branch.
     */
    private void handleDLil() {
        handledDLil = true;
        if (!chordDrill && !fading && !arpeggioDrill && !intervalDrill && !allOfMe && !bassDrill && !auraLee
                && !careless && !goodKing && !happyBirthday && !flagT0 && !dynamicsDrill && !accentDrill && !flagE0
                && !aveMaria && !awayInManger && !cantHelpFalling && !completed && !chromaticDrill && !flagV0
                && !flagW0 && !flagX0 && !flagY0 && !flagZ0 && !dottedDrill && !flagA0 && !flagC0 && !flagD0
                && !flagE1 && !flagF0 && !cadenceDrill && !flagH0 && !flagK0 && !flagI1 && !echoDrill && !callDrill
                && !dynamicRampDrill) {
            if(auldLangSyne) {
                if (noteNames[noteIndex].equals("dLil")) {
                    advanceToNextNote();
                    // Cue indices count notes of the current sequence, and they start again from 0
                    // after the hand-over.
                    if(noteIndex == 2 || noteIndex == 11) {
                        if (soundEnabled) {
                            player.playDLil2();
                        }
                        logTiming("dLil2");
                    } else if(noteIndex == 60) {
                        if(!hasCarryOver) {
                            tempo = 240;
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2
                                        || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }
                            }
                            tempo = 230;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            loadTrackThree();
                        } else {
                            onLessonEnd();
                        }
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            } else if(brokenAngel) {
                if (noteNames[noteIndex].equals("dLil")) {
                    advanceToNextNote();
                    // Two notes are sounded together, and here both are logged only when sound is
                    // on. At index 97 the cue plays before the lesson ends.
                    if((noteIndex == 1 || noteIndex == 11 || noteIndex == 28 || noteIndex == 97) && soundEnabled) {
                        player.playD2();
                        player.playC3();
                        logTiming("d2");
                        logTiming("c3");
                    }
                    if(noteIndex == 97) {
                        onLessonEnd();
                    }
                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (noteNames[noteIndex].equals("dLil")) {
            advanceToNextNote();
            // The handlers for the other keys in this file do not end this lesson, so in this file
            // index 86 on a D-Lil press is where it finishes.
            if(chromaticDrill) {
                if(noteIndex == 16) {
                    if (soundEnabled) {
                        player.playD3();
                    }
                    logTiming("d3");
                } else if(noteIndex == 86) {
                    onLessonEnd();
                }
            }
            if(flagW0 && noteIndex == 12) {
                if(soundEnabled) {
                    player.playD2();
                }
                logTiming("d2");
            }
            if(flagI1) {
                // Each listed index plays D-Lil3 and C3 together. Nothing is logged when sound is
                // off.
                if (noteIndex == 33 || noteIndex == 42 || noteIndex == 52 || noteIndex == 59 || noteIndex == 62 || noteIndex == 69
                        || noteIndex == 75 || noteIndex == 80 || noteIndex == 86 || noteIndex == 90) {
                    if (soundEnabled) {
                        player.playDLil3();
                        player.playC3();
                        logTiming("dLil3");
                        logTiming("c3");
                    }
                } else if (noteIndex == 112) {
                    onLessonEnd();
                }
            }
            if(echoDrill && noteIndex == 60) {
                if(soundEnabled) {
                    player.playD2();
                }
                logTiming("d2");
            }
            nextDelay = 140;
        } else {
            restartRound();
        }
    }
}
