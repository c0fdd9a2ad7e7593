package com.belrevex.realpianoteacher;

import app.piano.core.Sized;

import app.piano.core.Updatable;

import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A lesson screen whose behaviour is picked by the drill flags. Each key handler compares the
 * pressed key with noteNames[index] and adds accompaniment at hard-coded indices, so inserting or
 * removing a note in a lesson array shifts every index checked for that lesson.
 */
public class LessonScreen4 extends Updatable {
    String[] noteNames;
    boolean bLilPressed;
    List<LessonNote> noteList;
    boolean aLilPressed;
    boolean cPressed;
    private boolean paused;
    boolean aPressed;
    boolean bPressed;
    float scrollOffset = 0.0F;
    /**
     * Default used unless a setup method or handler changes it: 230 for Fur Elise, later 248, 200
     * for the simple melody, 215 for the melody in F, 240 for a replay.
     */
    private float tempo = 210.0F;
    boolean soundEnabled = true;
    PianoSoundPlayer player;
    private int startOffset;
    /**
     * Set once the repeat drill restarts its notes; from then on setupSimpleMelody keeps the
     * current tempo and the repeat drill finishes at index 69.
     */
    private boolean secondRound;
    private boolean offsetChanged;
    private Sized sizeRef;
    /**
     * Set to 140 after each correct note; a wrong note leaves it unchanged.
     */
    private int nextDelay;
    private Sized altSizeRef;
    private boolean fantasiaDrill;
    private boolean reelDrill;
    // Keep track of the current note in noteList that we're trying to press
    private int index;
    private int savedIndex;
    private boolean scaleDrill;
    private boolean dynamicsDrill;
    private boolean chromaticDrill;
    private boolean dottedDrill;
    private boolean intervalDrill;
    private boolean arpeggioDrill;
    private boolean cadenceDrill;
    private boolean chordDrill;
    private boolean bassDrill;
    private boolean accentDrill;
    private boolean octaveDrill;
    private boolean furElise;
    private boolean echoDrill;
    private boolean callDrill;
    private boolean responseDrill;
    private boolean staccatoDrill;
    private boolean legatoDrill;
    private boolean tempoDrill;
    private boolean rhythmDrill;
    private boolean syncopationDrill;
    private boolean trillDrill;
    private boolean crescendoDrill;
    private boolean waltzDrill;
    private boolean marchDrill;
    private boolean balladDrill;
    private boolean minuetDrill;
    private boolean canonDrill;
    private boolean repeatDrill;
    private boolean rondoDrill;
    private boolean preludeDrill;
    private boolean sonatinaDrill;
    private boolean etudeDrill;
    private boolean nocturneDrill;
    private int counter;
    private boolean lullabyDrill;
    private boolean hymnDrill;
    private boolean folkDrill;
    private boolean bluesDrill;
    private boolean gavotteDrill;
    private boolean serenadeDrill;

    // Handles a press of the "a" key; some lessons add an accompaniment note at given positions.
    private void onAPressed() {
        aPressed = true;
        // While none of these drills is active, only the five drills below get a check. If none of
        // those is set either, the press only sets aPressed and counts as neither right nor wrong.
        if (!scaleDrill && !dynamicsDrill && !chromaticDrill && !dottedDrill && !intervalDrill && !arpeggioDrill
                && !cadenceDrill && !bassDrill && !octaveDrill && !canonDrill && !repeatDrill && !rondoDrill
                && !preludeDrill && !minuetDrill && !balladDrill && !marchDrill && !echoDrill && !callDrill
                && !responseDrill && !staccatoDrill && !legatoDrill && !nocturneDrill && !tempoDrill && !rhythmDrill
                && !syncopationDrill && !trillDrill && !crescendoDrill && !waltzDrill && !lullabyDrill && !hymnDrill
                && !folkDrill && !bluesDrill && !gavotteDrill && !serenadeDrill) {
            if (chordDrill) {
                if (noteNames[index].equals("a")) {
                    onCorrectNote();
                    int i = index;
                    // Here the highlight is gated by soundEnabled as well, so with sound off these
                    // chord keys are not highlighted.
                    if ((i == 67 || i == 74 || i == 89 || i == 93 || i == 69 || i == 97) && soundEnabled) {
                        player.playA2();
                        player.playC3();
                        highlightNote("a2");
                        highlightNote("c3");
                    }
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            } else if (accentDrill) {
                if (noteNames[index].equals("a")) {
                    onCorrectNote();
                    int i = index;
                    if ((i == 22 || i == 47) && soundEnabled) {
                        player.playA2();
                        player.playC3();
                        highlightNote("a2");
                        highlightNote("c3");
                    }
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            } else if (furElise) {
                if (noteNames[index].equals("a")) {
                    onCorrectNote();
                    int i = index;
                    if (i != 9 && i != 27 && i != 35 && i != 44 && i != 62 && i != 70 && i != 107 && i != 125) {
                        if (i == 133) {
                            finishLesson();
                        } else {
                            onWrongNote();
                        }
                    } else if (soundEnabled) {
                        player.playA2();
                        player.playC3();
                        highlightNote("a2");
                        highlightNote("c3");
                    }
                }
            } else if (sonatinaDrill) {
                if (noteNames[index].equals("a")) {
                    onCorrectNote();
                    int i = index;
                    if (i != 3 && i != 33) {
                        if (i == 26 || i == 49) {
                            // Only the sound depends on soundEnabled; the d3 highlight is shown
                            // either way.
                            if (soundEnabled) {
                                player.playD3();
                            }
                            highlightNote("d3");
                        }
                    } else {
                        if (soundEnabled) {
                            player.playC3();
                        }
                        highlightNote("c3");
                    }
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            } else if (etudeDrill) {
                if (noteNames[index].equals("a")) {
                    onCorrectNote();
                    int i = index;
                    if (i != 1 && i != 12 && i != 27 && i != 39 && i != 92) {
                        if (i == 6 || i == 54 || i == 85 || i == 107) {
                            if (soundEnabled) {
                                player.playD3();
                            }
                            highlightNote("d3");
                        }
                    } else {
                        if (soundEnabled) {
                            player.playC3();
                        }
                        highlightNote("c3");
                    }
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (noteNames[index].equals("a")) {
            onCorrectNote();
            if (callDrill && index == 7) {
                if (soundEnabled) {
                    player.playA2();
                }
                highlightNote("a2");
            }
            if (responseDrill) {
                int i = index;
                if ((i == 7 || i == 10 || i == 15 || i == 39 || i == 42 || i == 43 || i == 47) && soundEnabled) {
                    player.playA2();
                    player.playC3();
                    highlightNote("a2");
                    highlightNote("c3");
                }
            }
            if (nocturneDrill) {
                int i = index;
                if (i == 15 || i == 18) {
                    if (soundEnabled) {
                        player.playA3();
                    }
                    highlightNote("a3");
                }
            }
            if (waltzDrill && index == 21) {
                if (soundEnabled) {
                    player.playA2();
                }
                highlightNote("a2");
            }
            if (lullabyDrill) {
                int i = index;
                if (i == 34 || i == 40) {
                    if (soundEnabled) {
                        player.playA3();
                    }
                    highlightNote("a3");
                }
            }
            if (hymnDrill) {
                int i = index;
                if ((i == 30 || i == 34 || i == 62 || i == 67 || i == 69 || i == 73) && soundEnabled) {
                    player.playA2();
                    player.playC3();
                    highlightNote("a2");
                    highlightNote("c3");
                }
            }
            if (gavotteDrill) {
                if (index == 1) {
                    if (soundEnabled) {
                        player.playA3();
                    }
                    highlightNote("a3");
                }
                // The gavotte drill ends on the "a" note at index 72, after any accompaniment for
                // that press.
                if (index == 72) {
                    finishLesson();
                }
            }
            nextDelay = 140;
        } else {
            onWrongNote();
        }
    }

    /**
     * Builds the Fur Elise notes at tempo 230. Each note sits 100 above the previous one, with
     * wider gaps at the listed indices.
     */
    private void setupFurElise() {
        tempo = 230.0F;
        noteNames = new String[]{"e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c",
                "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "e",
                "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "c", "e",
                "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "b", "c", "d",
                "e", "g", "f", "e", "d", "f", "e", "d", "c", "e", "d", "c", "b", "e", "e", "e", "e", "e", "dLil", "e",
                "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b",
                "e", "gLil", "b", "c", "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e",
                "c", "b", "a"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                // Notes after the first are positioned by noteToXForKey with their index, while
                // the first uses noteToXOffset.
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).y - 100));
            }
            // Names containing "Lil" mark a note as not a white key.
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setWhiteKey(false);
            }
            // Longer gaps before these notes
            if (i == 9 || i == 13 || i == 17 || i == 27 || i == 31 || i == 35 || i == 44 || i == 48 || i == 52
                    || i == 62 || i == 66 || i == 74 || i == 78 || i == 82 || i == 86 || i == 107 || i == 111
                    || i == 115 || i == 125 || i == 129) {
                noteList.get(i).setY(noteList.get(i).y - 100);
            }
            // Index 70 gets a 300 gap. With the eleven 100-gaps before it, its y is -7000 - 1100 -
            // 200 = -8300.
            if (i == 70) {
                noteList.get(i).setY(noteList.get(i).y - 200);
            }
        }
    }

    // Handles a press of the "aLil" (black) key.
    private void onALilPressed() {
        aLilPressed = true;
        if (!scaleDrill && !dynamicsDrill && !chromaticDrill && !dottedDrill && !arpeggioDrill && !cadenceDrill
                && !bassDrill && !accentDrill && !octaveDrill && !canonDrill && !repeatDrill && !rondoDrill
                && !furElise && !preludeDrill && !sonatinaDrill && !minuetDrill && !balladDrill && !etudeDrill
                && !marchDrill && !echoDrill && !callDrill && !responseDrill && !staccatoDrill && !legatoDrill
                && !nocturneDrill && !tempoDrill && !rhythmDrill && !syncopationDrill && !trillDrill && !crescendoDrill
                && !waltzDrill && !lullabyDrill && !hymnDrill && !folkDrill && !bluesDrill && !gavotteDrill
                && !serenadeDrill) {
            if (intervalDrill) {
                if (noteNames[index].equals("aLil")) {
                    onCorrectNote();
                    // The interval drill ends on the aLil note at index 156.
                    if (index == 156) {
                        finishLesson();
                    }
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            } else if (chordDrill) {
                if (noteNames[index].equals("aLil")) {
                    onCorrectNote();
                    int i = index;
                    if (i == 17 || i == 24) {
                        if (soundEnabled) {
                            player.playALil3();
                        }
                        highlightNote("aLil3");
                    }
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (noteNames[index].equals("aLil")) {
            onCorrectNote();
            if (marchDrill) {
                int i = index;
                if (i == 24 || i == 48) {
                    if (soundEnabled) {
                        player.playALil3();
                    }
                    highlightNote("aLil3");
                }
            }
            if (callDrill) {
                int i = index;
                if (i == 30 || i == 47 || i == 65) {
                    if (soundEnabled) {
                        player.playALil2();
                    }
                    highlightNote("aLil2");
                }
            }
            if (responseDrill) {
                int i = index;
                if ((i == 4 || i == 13 || i == 29 || i == 45 || i == 56) && soundEnabled) {
                    player.playALil2();
                    player.playC3();
                    highlightNote("aLil2");
                    highlightNote("c3");
                }
            }
            if (folkDrill) {
                int i = index;
                if (i == 30 || i == 32 || i == 35 || i == 41 || i == 46 || i == 48 || i == 53 || i == 54 || i == 58
                        || i == 60 || i == 70 || i == 72 || i == 77 || i == 82 || i == 85 || i == 88 || i == 92) {
                    if (soundEnabled) {
                        player.playALil3();
                    }
                    highlightNote("aLil3");
                }
            }
            if (serenadeDrill) {
                int i = index;
                if (i == 60 || i == 90 || i == 121 || i == 123 || i == 150 || i == 180) {
                    if (soundEnabled) {
                        player.playALil2();
                        player.playC3();
                        highlightNote("aLil2");
                        highlightNote("c3");
                    }
                    // The lesson ends at index 180 even with sound off, since this check sits
                    // outside the soundEnabled test.
                    if (index == 180) {
                        finishLesson();
                    }
                }
            }
            nextDelay = 140;
        } else {
            onWrongNote();
        }
    }

    /**
     * Builds the 26-note simple melody. With randomPosition the x of each note comes from
     * randomNoteToX; the vertical spacing is the same either way.
     */
    private void setupSimpleMelody(boolean randomPosition) {
        // On a second round the current tempo is left as it is, so a faster replay tempo is not
        // reset to 200.
        if (!secondRound) {
            tempo = 200.0F;
        }
        noteNames = new String[]{"f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f",
                "c", "d", "c", "d", "e", "f", "f"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (randomPosition) {
                if (i == 0) {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), noteList.get(i - 1).y - 100));
                }
            } else if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).y - 100));
            }
            // Extra gaps add up along the list: note 13 lies at -1300 - 280 = -1580, and note 24
            // at -2400 - 280 - 100 = -2780.
            if (i == 24 || i == 164) {
                noteList.get(i).setY(noteList.get(i).y - 100);
            }
            if (i == 13 || i == 65 || i == 82 || i == 137) {
                noteList.get(i).setY(noteList.get(i).y - 280);
            }
        }
    }

    // Handles a press of the "b" key.
    private void onBPressed() {
        bPressed = true;
        if (scaleDrill) {
            if (noteNames[index].equals("b")) {
                onCorrectNote();
                if (index == 73 && soundEnabled) {
                    player.playG3();
                    player.playC3();
                    highlightNote("g3");
                    highlightNote("c3");
                }
                nextDelay = 140;
            } else {
                onWrongNote();
            }
        } else if (!dynamicsDrill && !chromaticDrill && !dottedDrill && !intervalDrill && !arpeggioDrill
                && !cadenceDrill && !chordDrill && !bassDrill && !accentDrill && !octaveDrill && !canonDrill
                && !rondoDrill && !preludeDrill && !minuetDrill && !balladDrill && !etudeDrill && !marchDrill
                && !echoDrill && !callDrill && !responseDrill && !staccatoDrill && !legatoDrill && !nocturneDrill
                && !tempoDrill && !rhythmDrill && !syncopationDrill && !trillDrill && !crescendoDrill && !waltzDrill
                && !lullabyDrill && !hymnDrill && !folkDrill && !bluesDrill && !gavotteDrill && !serenadeDrill) {
            if (repeatDrill) {
                if (noteNames[index].equals("b")) {
                    onCorrectNote();
                    if (index == 69) {
                        if (soundEnabled) {
                            player.playB2();
                        }
                        highlightNote("b2");
                        // After the first pass, restart the lesson once at a faster tempo
                        if (!secondRound) {
                            resetForReplay();
                            // With sizeRef equal to slotO2 neither startOffset nor offsetChanged
                            // is touched. L2, M2 and N2 restart at offset 0, P2 and Q2 at -800,
                            // and any other size keeps its current startOffset but is still marked
                            // as offsetChanged.
                            Sized ref = this.sizeRef;
                            if (ref != SlotHolder.slotO2) {
                                offsetChanged = true;
                                if (ref != SlotHolder.slotL2 && ref != SlotHolder.slotM2 && ref != SlotHolder.slotN2) {
                                    if (ref == SlotHolder.slotP2 || ref == SlotHolder.slotQ2) {
                                        startOffset = -800;
                                    }
                                } else {
                                    startOffset = 0;
                                }
                            }
                            tempo = 240.0F;
                            // secondRound has to be true before setupNotes runs, because
                            // setupSimpleMelody only sets its 200 tempo while secondRound is
                            // false, so the 240 above is kept for the replay. The next time index
                            // 69 is reached the lesson finishes instead, so the replay happens at
                            // most once.
                            secondRound = true;
                            // savedIndex keeps where the first pass stopped (69 here) before index
                            // goes back to the first note of the rebuilt list.
                            savedIndex = index;
                            index = 0;
                            List<LessonNote> list = noteList;
                            // The list may be null or empty here; only a filled list is cleared
                            // before the notes are built again.
                            if (list != null && list.size() > 0) {
                                noteList.clear();
                            }
                            setupNotes();
                        } else {
                            finishLesson();
                        }
                    }
                    // This is also reached after a replay, so the restarted list starts with the
                    // same 140 delay.
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            } else if (furElise) {
                if (noteNames[index].equals("b")) {
                    onCorrectNote();
                    int i = index;
                    // Raises the Fur Elise tempo from the 230 set in setupFurElise to 248.
                    if (i == 71) {
                        tempo = 248.0F;
                    }
                    if (i == 13 || i == 31 || i == 48 || i == 66 || i == 86 || i == 111 || i == 129) {
                        if (soundEnabled) {
                            player.playC3();
                        }
                        highlightNote("c3");
                    }
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            } else if (sonatinaDrill) {
                if (noteNames[index].equals("b")) {
                    onCorrectNote();
                    int i = index;
                    if (i != 7 && i != 53) {
                        if (i == 4 || i == 14 || i == 27 || i == 37 || i == 50) {
                            if (soundEnabled) {
                                player.playD3();
                            }
                            highlightNote("d3");
                        }
                    } else if (soundEnabled) {
                        player.playC3();
                        player.playG3();
                        highlightNote("c3");
                        highlightNote("g3");
                    }
                    nextDelay = 140;
                } else {
                    onWrongNote();
                }
            }
        } else if (noteNames[index].equals("b")) {
            onCorrectNote();
            if (preludeDrill && index == 2) {
                if (soundEnabled) {
                    player.playC3();
                }
                highlightNote("c3");
            }
            if (callDrill) {
                int i = index;
                if (i == 14 || i == 17) {
                    if (soundEnabled) {
                        player.playB2();
                    }
                    highlightNote("b2");
                }
            }
            if (staccatoDrill) {
                int i = index;
                if (i == 1 || i == 15 || i == 102) {
                    if (soundEnabled) {
                        player.playC2();
                    }
                    highlightNote("c2");
                    // The staccato drill plays its c2 note at index 102 and then ends.
                    if (index == 102) {
                        finishLesson();
                    }
                }
            }
            if (legatoDrill) {
                int i = index;
                if (i == 24 || i == 42 || i == 58) {
                    if (soundEnabled) {
                        player.playB2();
                    }
                    highlightNote("b2");
                }
            }
            if (nocturneDrill) {
                int i = index;
                if (i == 31 || i == 34 || i == 97 || i == 111 || i == 120 || i == 128 || i == 142 || i == 150
                        || i == 162 || i == 185) {
                    if (soundEnabled) {
                        player.playB3();
                    }
                    highlightNote("b3");
                }
            }
            if (rhythmDrill && index == 120) {
                if (soundEnabled) {
                    player.playB2();
                }
                highlightNote("b2");
            }
            if (syncopationDrill && index == 63) {
                if (soundEnabled) {
                    player.playB2();
                }
                highlightNote("b2");
            }
            if (crescendoDrill && index == 89) {
                if (soundEnabled) {
                    player.playB2();
                }
                highlightNote("b2");
            }
            if (waltzDrill) {
                int i = index;
                if (i == 20 || i == 44 || i == 52) {
                    if (soundEnabled) {
                        player.playB2();
                    }
                    highlightNote("b2");
                }
            }
            if (bluesDrill) {
                int i = index;
                if ((i == 20 || i == 43) && soundEnabled) {
                    player.playB2();
                    highlightNote("b2");
                }
            }
            if (gavotteDrill) {
                int i = index;
                if (i == 13 || i == 23 || i == 28 || i == 36 || i == 46) {
                    if (soundEnabled) {
                        player.playB3();
                    }
                    highlightNote("b3");
                }
            }
            nextDelay = 140;
        } else {
            onWrongNote();
        }
    }

    /**
     * Builds the 78-note melody at tempo 215. Only names containing "Lil" are marked as not white
     * keys, so "cfar" is not marked.
     */
    private void setupMelodyInF() {
        tempo = 215.0F;
        noteNames = new String[]{"c", "c", "dLil", "f", "f", "f", "dLil", "f", "f", "f", "f", "dLil", "f", "dLil", "f", "f",
                "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "dLil", "g", "dLil", "dLil", "c",
                "c", "f", "dLil", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "cfar", "aLil", "aLil", "gLil", "f",
                "gLil", "f", "f", "dLil", "c", "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f",
                "g", "dLil", "dLil", "c", "c", "f", "f", "dLil", "f", "dLil", "f"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).y - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setWhiteKey(false);
            }
            // Gaps add up along the list: note 20 lies at -2100, and note 59 at -5900 - 100 - 100
            // - 200 = -6300.
            if (i == 20 || i == 44) {
                noteList.get(i).setY(noteList.get(i).y - 100);
            }
            if (i == 59) {
                noteList.get(i).setY(noteList.get(i).y - 200);
            }
        }
    }
}
