package com.belrevex.realpianoteacher;

import app.piano.core.Sized;
import app.piano.core.Updatable;

import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one note-by-note lesson. Each song loader fills noteNames and noteList, and the check
 * methods compare the pressed key with noteNames[noteIndex]. The drill flags pick which branch of
 * each check method runs.
 */
public class LessonScreen4 extends Updatable {

    // ── Game state ────────────────────────────────────────────────────────────
    String[] noteNames;
    /**
     * checkedGNote, checkedGLilNote and checkedCNote are set to true on every call of the matching
     * check method, whether or not the key was right.
     */
    boolean hintsEnabled;
    List<LessonNote> noteList;
    boolean checkedGLilNote;
    boolean checkRequested;
    boolean ended;
    private boolean bounds;
    boolean checkedGNote;
    boolean checkedCFarNote;
    boolean checkedCNote;

    // ── Scroll ────────────────────────────────────────────────────────────────
    float scrollOffset = 0;

    /**
     * Default tempo. Each song loader overrides it (190, 215, 220), and the section switches in
     * checkCNote raise it to 260, or to 240 for frereJacques.
     */
    private float tempo = 210f;

    // ── Sound ─────────────────────────────────────────────────────────────────
    boolean soundEnabled = true;
    PianoSoundPlayer player;

    /**
     * Set in checkCNote from currentKeyRange: 0 for slotL2 and slotM2, -800 for slotO2, slotP2 and
     * slotQ2. Any other range leaves it unchanged.
     */
    private int noteOffset;
    /**
     * Becomes true when a drill moves on to its second section. After that, reaching the switch
     * index again ends the lesson instead of switching again.
     */
    private boolean hasCarryOver;
    private boolean animate;
    private Sized currentKeyRange;
    private int nextDelay;
    private int counter;
    /**
     * Index into both noteNames and noteList. It must stay below noteNames.length, because every
     * check reads noteNames[noteIndex] without testing it.
     */
    private int noteIndex;
    private int savedIndex;          // carry-over note index when crossing a section

    // ── Drill flags ───────────────────────────────────────────────────────────
    private boolean chordDrill, fading, arpeggioDrill, intervalDrill, allOfMe,
            bassDrill, auraLee, careless, goodKing, happyBirthday, frereJacques,
            jingleBells, quarters, eighths, sixteenth, moreAccidentals, popChords,
            acoustic, jazzChords, bassClef, everything, ragtime, cadenceDrill,
            chromaticDrill, brokenAngel, aveMaria, iSawThreeShips, auldLangSyne,
            dynamicsDrill, accentDrill, awayInManger, cantHelpFalling, dottedDrill;
    private int alpha;
    private boolean santaClaus, toreroDrill, handbells, callDrill, echoDrill,
            dynamicRampDrill;

    // ── Song loaders ─────────────────────────────────────────────────────────

    private void loadSongA() {
        // The tempo is set before the notes are built. Each loader sets its own value, so
        // whichever loader ran last decides the tempo.
        tempo = 190f;

        noteNames = new String[]{
                "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "d", "fLil", "a",
                "d", "fLil", "a", "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil",  "e", "gLil", "fLil", "e", "fLil",
                "b", "d", "fLil", "b", "d", "fLil", "gLil", "fLil", "a",  "cLil", "cLil", "cLil", "fLil", "e", "fLil",
                "fLil", "fLil", "fLil", "a", "cLil", "cLil",  "fLil", "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil",
                "fLil", "fLil", "a", "cLil", "cLil",  "fLil", "a", "cLil", "cLil", "cLil",  "fLil", "e", "fLil", "fLil",
                "fLil", "fLil", "a", "cLil", "cLil",  "fLil", "a", "cLil", "cLil", "cLil",  "fLil", "e", "fLil", "fLil",
                "fLil", "fLil", "a", "cLilfar", "efar", "b", "fLil",  "a", "b", "cLilfar", "b", "a", "fLil",  "a", "b",
                "cLilfar", "b", "a", "fLil",  "e", "cLilfar", "efar",  "b", "fLil", "a", "b",  "cLilfar", "b", "a", "fLil",  "a",
                "b", "cLilfar", "b",  "a", "fLil", "a", "b",  "cLilfar", "b", "a", "fLil",  "e",  "fLil", "a",
                "b", "cLilfar", "b",  "fLil", "fLil", "a", "b",  "cLilfar", "b", "a", "fLil",  "e", "fLil", "a",
                "b", "cLilfar", "b", "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b",
                "e", "b", "b",  "cLilfar", "b", "a", "fLil",  "e", "fLil", "fLil", "fLil",   "e", "cLilfar", "cLilfar",
                "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "e", "e", "b", "b",  "cLilfar", "b", "a",
                "fLil",  "e", "b", "b", "b",  "cLilfar", "b", "a", "fLil",  "e",
        };

        // The list is presized to the number of names, because exactly one LessonNote is added per
        // name.
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                // Each note sits 100 units above the one before it, measured from that note's
                // final Y, so any extra gap also moves every later note. In loadSongB, note 6 is
                // at -600, note 7 is pushed to -700 - 200 = -900, and note 8 then lands at -1000.
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            // The substring test also matches names such as "cLilfar", so every "Lil" variant
            // starts inactive.
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            // Extra vertical space before these notes, on top of the normal 100. These indices
            // match positions in noteNames, so editing the name table means updating these lists
            // too.
            if (i == 38 || i == 111 ||  i == 180 || i == 181) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            if (i == 92 || i == 109 || i == 150) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

        }

    }

    /**
     * Handles a press of the G key. The first drill branch whose flag is set decides what happens.
     * If no flag is set, the only effect is setting checkedGNote.
     */
    private void checkGNote() {
        checkedGNote = true;

        if (chordDrill) {

            // A wrong key restarts the round. A right key advances first, so every index tested
            // below refers to the note after the one just played.
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                // The accompaniment is tied to the position reached after advancing. For example,
                // it sounds once note 44 has been played and noteIndex has become 45.
                if (noteIndex == 45) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn50();
                        logTiming("g3");
                        logTiming("d3");
                    }
                }
                else if (noteIndex == 99) {
                    if (soundEnabled) {
                        player.noteOn48();
                    }
                    // The timing is logged even with sound off, while the paired calls elsewhere
                    // log only inside the soundEnabled check.
                    logTiming("c3");
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        // ── Fading ──────────────────────────────────────────────────────
        else if (fading) {

            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 5) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn50();
                        logTiming("g3");
                        logTiming("d3");
                    }
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        // ── Arpeggio ───────────────────────────────────────────────────
        else if (arpeggioDrill) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if ((noteIndex == 15 || noteIndex == 19) && soundEnabled) {
                    player.noteOn55();
                    player.noteOn52();
                    player.noteOn48();
                    logTiming("g3");
                    logTiming("e3");
                    logTiming("c3");
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        // ── Intervals ──────────────────────────────────────────────────
        else if (intervalDrill) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 22 || noteIndex == 16) {
                    if (soundEnabled) {
                        player.noteOn43();
                        player.noteOn48();
                        logTiming("g2");
                        logTiming("c3");
                    }
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        else if (allOfMe || auraLee || careless || goodKing || frereJacques || iSawThreeShips || auldLangSyne
                || jingleBells || aveMaria || brokenAngel || cantHelpFalling || chromaticDrill || quarters
                || eighths || sixteenth || moreAccidentals || popChords || dottedDrill || acoustic || jazzChords
                || bassClef || everything || ragtime || cadenceDrill || santaClaus || toreroDrill || handbells
                || callDrill || echoDrill || dynamicRampDrill) {

            // This shared branch serves many drills. Several of the flag-specific blocks below can
            // run on the same press if more than one flag is set.
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();
                if (sixteenth && noteIndex == 6) {
                    if (soundEnabled) {
                        player.noteOn43();
                        player.noteOn48();
                        logTiming("g2");
                        logTiming("c3");
                    }
                }

                if (popChords) {
                    if (noteIndex == 59) {
                        if (soundEnabled) {
                            player.noteOn43();
                        }
                        logTiming("g2");
                    } else if (noteIndex == 83) {
                        // Reaching index 83 in popChords ends the lesson instead of playing
                        // accompaniment.
                        onLessonEnd();
                    }
                }

                if (jazzChords && (noteIndex == 7 || noteIndex == 108 || noteIndex == 110 || noteIndex == 112 || noteIndex == 123 || noteIndex == 134)) {
                    if (soundEnabled) {
                        player.noteOn43();
                        player.noteOn48();
                        logTiming("g2");
                        logTiming("c3");
                    }
                }

                if (ragtime) {
                    if (noteIndex == 29 || noteIndex == 51 || noteIndex == 95) {
                        if (soundEnabled) {
                            player.noteOn43();
                            player.noteOn48();
                            logTiming("g2");
                            logTiming("c3");
                        }
                        // At index 95 the chord still sounds first, and then the lesson ends.
                        if (noteIndex == 95) {
                            onLessonEnd();
                        }
                    }
                }

                if (santaClaus) {
                    if (noteIndex == 4 || noteIndex == 13 || noteIndex == 15 || noteIndex == 56 || noteIndex == 57
                            || noteIndex == 60 || noteIndex == 69 || noteIndex == 77) {
                        if (soundEnabled) {
                            player.noteOn55();
                            player.noteOn60();
                            logTiming("g3");
                            logTiming("c4");
                        }
                    }
                }

                if (handbells) {
                    if (noteIndex == 5 || noteIndex == 13 || noteIndex == 19) {
                        if (soundEnabled) {
                            player.noteOn55();
                            player.noteOn48();
                            logTiming("g3");
                            logTiming("c3");
                        }
                    }
                }

                // The index list is not in ascending order. Each position is matched on its own,
                // so the order does not matter.
                if (dynamicRampDrill) {
                    if (noteIndex == 32 || noteIndex == 39 || noteIndex == 49
                            || noteIndex == 65  || noteIndex == 78  || noteIndex == 98
                            || noteIndex == 102  || noteIndex == 129
                            || noteIndex == 104  || noteIndex == 139
                            || noteIndex == 155 || noteIndex == 168 ) {
                        if (soundEnabled) {
                            player.noteOn55();
                            player.noteOn48();
                            logTiming("g3");
                            logTiming("c3");
                        }
                    }
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        else if (bassDrill) {
            // bassDrill is reached only when none of the drills above is set, because the earlier
            // branches take priority.
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 1 || noteIndex == 11) {
                    if (soundEnabled) {
                        player.noteOn55();
                    }
                    logTiming("g3");

                    nextDelay = 140;
                }
            } else {

                restartRound();
            }
        }
        else if (happyBirthday) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 24 || noteIndex == 6) {
                    if (soundEnabled) {
                        player.noteOn55();
                    }
                    logTiming("g3");
                }

                nextDelay = 140;
            } else {
                restartRound();
            }
        }

        else if (dynamicsDrill) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();

                if (noteIndex == 19 ) {
                    if (soundEnabled) {
                        player.noteOn43();
                    }
                    logTiming("g2");
                }

                nextDelay = 140;
            } else {
                restartRound();
            }
        }

        else if (accentDrill) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();
                // At index 51 accentDrill ends the lesson. This branch sets no nextDelay.
                if (noteIndex == 51) {
                    onLessonEnd();
                }

            } else {
                restartRound();
            }
        }

        else if (awayInManger) {
            if (noteNames[noteIndex].equals("g")) {
                advanceToNextNote();
                // At index 56 awayInManger ends the lesson. This branch sets no nextDelay.
                if (noteIndex == 56) {
                    onLessonEnd();
                }

            } else {
                restartRound();
            }
        }

    }

    /**
     * Builds the second song. The layout works as in loadSongA, but with its own extra gaps.
     */
    private void loadSongB() {

        tempo = 215f;

        noteNames = new String[]{
                "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "cfar", "cfar",
                "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b",   "g",
                "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b",   "g",
                "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "b",
                "g", "e", "d", "g", "e", "fLil", "fLil", "e", "fLil", "fLil", "b", "g", "a",
                "a",  "b", "g", "a",  "a", "dfar", "cfar", "b", "a", "g", "g", "g",
        };

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            if (i == 72) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            if (i == 7 || i == 25 || i == 43 || i == 65 || i == 68) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

            // This note gets a larger gap of 260. Note 60 sits at y, so note 61 sits at y - 360.
            if (i == 61) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 260);
            }

        }

    }


    /**
     * Handles a press of the G-sharp key, which appears in the tables as "gLil". The drill list
     * matches the one in checkGNote. If no listed flag is set, the press is ignored apart from
     * setting checkedGLilNote.
     */
    private void checkGLilNote() {
        checkedGLilNote = true;

        if (chordDrill
                || fading
                || arpeggioDrill
                || intervalDrill
                || allOfMe
                || bassDrill
                || auraLee
                || careless
                || goodKing
                || happyBirthday
                || frereJacques
                || iSawThreeShips
                || auldLangSyne
                || dynamicsDrill
                || jingleBells
                || accentDrill
                || awayInManger
                || aveMaria
                || brokenAngel
                || cantHelpFalling
                || chromaticDrill
                || quarters
                || eighths
                || sixteenth
                || moreAccidentals
                || popChords
                || dottedDrill
                || acoustic
                || jazzChords
                || bassClef
                || everything
                || ragtime
                || cadenceDrill
                || santaClaus
                || toreroDrill
                || handbells
                || callDrill
                || echoDrill
                || dynamicRampDrill) {
            // An exact match is required, so a plain "g" at this position counts as wrong and
            // restarts the round.
            if (noteNames[noteIndex].equals("gLil")) {
                advanceToNextNote();

                if (chromaticDrill && noteIndex == 51 ) {
                    if (soundEnabled) {
                        player.noteOn44();
                    }
                    logTiming("gLil2");
                }

                if (dottedDrill && noteIndex == 9 ) {
                    if (soundEnabled) {
                        player.noteOn44();
                    }
                    logTiming("gLil2");
                }

                if (cadenceDrill) {
                    // Both cadenceDrill positions play the same two-note accompaniment.
                    if (noteIndex == 58|| noteIndex == 88) {
                        if (soundEnabled) {
                            player.noteOn44();
                            player.noteOn48();
                            logTiming("gLil2");
                            logTiming("c3");
                        }
                    }
                }

                if (handbells) {
                    if (noteIndex == 14 || noteIndex == 28) {
                        if (soundEnabled) {
                            player.noteOn44();
                            player.noteOn48();
                            logTiming("gLil2");
                            logTiming("c3");
                        }
                    }
                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }
    }


    /**
     * Builds the third song. Besides the gaps of 100 and 200, four notes get a gap of 280.
     */
    private void loadSongC() {

        tempo = 220f;

        noteNames = new String[]{
                "a",  "b", "a", "g", "d", "e",  "g", "e", "b", "a",
                "b",  "a", "g", "d", "e", "g", "e", "b", "a", "a", "b",  "a", "g", "d", "e",
                "g", "e", "g",  "dfar", "b", "g", "a", "b", "a", "b",  "a", "g", "d", "e",
                "g",  "e", "b", "a", "b",
                "a", "g", "d", "e", "g",  "e", "b", "a", "a", "b", "a", "g", "d",
                "e", "g", "e", "g",  "dfar", "b", "g", "a", "b", "b", "b", "a",
                "b", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a",
                "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a",
                "g", "e", "e", "e", "d", "g", "b", "b", "b", "a", "a", "g", "g",
                "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b",
                "a", "g", "a", "g", "e", "e", "e", "d", "g", "a", "g", "b", "a", "a", "g", "e"
        };

        // Create a List of LessonNote objects by mapping each note name to an appropriate x-coordinate.
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            if (i == 19 || i == 26 || i == 30 || i == 40 || i == 42 || i == 49 || i == 52 || i == 59) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            if (i == 9 || i == 78 || i == 89 || i == 112 || i == 123) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

            // Note 33 lands 380 units above note 32, because the normal 100 and the extra 280 add
            // up.
            if (i == 33 || i == 66 || i == 100 || i == 134) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }

        }
    }


    /**
     * Handles a press of the C key. chordDrill, fading, arpeggioDrill and intervalDrill are tested
     * first. Then come the drills handled one by one, and last the shared drills, which accept
     * either "c" or "cfar".
     */
    private void checkCNote() {
        checkedCNote = true;
        if (chordDrill) {

            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();

                if (noteIndex == 49) {

                    // On the first pass the lesson moves on to practice. If a carry-over has
                    // already happened, reaching this index ends the lesson.
                    if (!hasCarryOver) {
                        tempo = 260f;
                        enterPractice();
                        // Adjust the note offset to the current key range
                        if (currentKeyRange != SlotHolder.slotN2) {
                            // slotN2 leaves both animate and noteOffset untouched. The other
                            // listed ranges turn animation on and pick an offset.
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }

                        }
                    } else {

                        onLessonEnd();
                    }

                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }

        // ── Fading ──────────────────────────────────────────────────────
        else if (fading) {

            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();

                if (noteIndex == 5) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }   else if (noteIndex == 62) {
                    // Continue with the next section from the start
                    hasCarryOver = true;
                    // The index reached is kept in savedIndex, and noteIndex is zeroed before the
                    // next section loads, so checking starts again at the first note.
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    // The null and size tests let this run with no list, or with an empty one.
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }

                    loadNoteSequence();

                }   else if (noteIndex == 32) {

                    // This test comes after the index-62 switch in the else-if chain. At index 32
                    // the lesson ends, whether or not hasCarryOver is set.
                    onLessonEnd();

                }

                nextDelay = 140;
            } else {

                restartRound();
            }
        }

        // ── Arpeggio ───────────────────────────────────────────────────
        else if (arpeggioDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();

                if (noteIndex == 1 || noteIndex == 5 || noteIndex == 23 ||   noteIndex == 26) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                } else if (noteIndex == 28) {

                    // This is the second-section switch for arpeggioDrill. Unlike chordDrill, it
                    // also records the carry-over and loads loadTrackNine(true) into an emptied
                    // list.
                    if (!hasCarryOver) {
                        tempo = 260f;
                        enterPractice();
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }

                        }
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
                nextDelay = 140;
            } else {

                restartRound();
            }
        }
        // ── Intervals ──────────────────────────────────────────────────
        else if (intervalDrill) {
            if (noteNames[noteIndex].equals("c")) {
                advanceToNextNote();

                if (noteIndex == 1 || noteIndex == 29 )  {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                } else if (noteIndex == 42) {
                    // For intervalDrill, the tempo is raised only after enterPractice and the
                    // key-range offset are handled. The new section comes from
                    // initRandomNoteSequence.
                    if (!hasCarryOver) {

                        enterPractice();
                        if (currentKeyRange != SlotHolder.slotN2) {
                            animate = true;
                            if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                noteOffset = 0;
                            } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                noteOffset = -800;
                            }

                        }
                        tempo = 260f;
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
        }
        else if (!allOfMe && !auraLee && !goodKing && !iSawThreeShips && !auldLangSyne && !dynamicsDrill
                && !accentDrill && !aveMaria && !brokenAngel && !cantHelpFalling && !chromaticDrill && !quarters
                && !eighths && !sixteenth && !moreAccidentals && !popChords && !dottedDrill && !acoustic
                && !jazzChords && !bassClef && !everything && !ragtime && !cadenceDrill && !santaClaus
                && !toreroDrill && !handbells && !callDrill && !echoDrill && !dynamicRampDrill) {
            // This block runs only when none of the shared drills is set. If none of the drills
            // below is set either, the press does nothing beyond setting checkedCNote.
            if (bassDrill) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    if (noteIndex == 10 ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");
                    } else if (noteIndex == 19) {

                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");

                        if (!hasCarryOver) {
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }

                            }
                            tempo = 260f;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }
                            // bassDrill continues with initLilNoteSequence after the switch.
                            initLilNoteSequence();
                        } else {

                            onLessonEnd();
                        }
                    }
                    nextDelay = 140;
                } else {

                    restartRound();
                }
            }
            else if (careless) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    if (noteIndex == 9 || noteIndex == 39 || noteIndex == 137) {

                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");

                    }

                    nextDelay = 140;
                } else {

                    restartRound();
                }
            }

            else if (happyBirthday) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    if (noteIndex == 40 ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");
                    }

                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }
            else if (frereJacques) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    // frereJacques switches at index 18 to a 240 tempo with
                    // initNoteSequence(true). This branch sets no nextDelay and does not restart
                    // on a wrong key.
                    if (noteIndex == 18) {
                        if (!hasCarryOver) {
                            enterPractice();
                            if (currentKeyRange != SlotHolder.slotN2) {
                                animate = true;
                                if (currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) {
                                    noteOffset = 0;
                                } else if (currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2) {
                                    noteOffset = -800;
                                }

                            }
                            tempo = 240f;
                            hasCarryOver = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null && noteList.size() > 0) {
                                noteList.clear();
                            }

                            initNoteSequence(true);
                        } else {

                            onLessonEnd();
                        }
                    }
                }
            }

            else if (jingleBells) {
                if (noteNames[noteIndex].equals("c")) {
                    advanceToNextNote();

                    if (noteIndex == 17 || noteIndex == 52 || noteIndex == 82 || noteIndex == 115 ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");
                    }

                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }

            else if (awayInManger) {
                // Only awayInManger checks for "cfar" here. The other drills in this block require
                // a plain "c".
                if (noteNames[noteIndex].equals("cfar")) {
                    advanceToNextNote();

                    if (noteIndex == 6 || noteIndex == 52 ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTiming("c2");
                    }

                    nextDelay = 140;
                } else {
                    restartRound();
                }
            }

        }

        else if (!noteNames[noteIndex].equals("c") && !noteNames[noteIndex].equals("cfar")) {

            // For the shared drills, a key that is neither "c" nor "cfar" restarts the round.
            restartRound();

        }

        else {
            // Either C name is accepted, and the index is advanced once before all of the
            // per-drill checks below.
            advanceToNextNote();

            if (allOfMe || auraLee) {
                if (noteIndex == 1 || noteIndex == 13 || (accentDrill && noteIndex == 3)) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            if (eighths) {
                if (noteIndex == 25 || noteIndex == 27 || noteIndex == 40 || noteIndex == 62) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            if (sixteenth) {
                if (noteIndex == 21 || noteIndex == 28 ||  noteIndex == 60) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            if (popChords) {
                if (noteIndex == 8 || noteIndex == 10 || noteIndex == 12 || noteIndex == 39) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            if (santaClaus) {
                // santaClaus plays a two-note chord at these positions. Index 83 also ends the
                // lesson, just after its chord.
                if (noteIndex == 9 || noteIndex == 27 || noteIndex == 30 || noteIndex == 37 || noteIndex == 39 || noteIndex == 65 || noteIndex == 83) {
                    if (soundEnabled) {
                        player.noteOn48();
                        player.noteOn60();
                        logTiming("c3");
                        logTiming("c4");
                    }
                }

                if (noteIndex == 83) {
                    onLessonEnd();
                }
            }

            if (toreroDrill) {
                if (noteIndex == 75 || noteIndex == 85  || noteIndex == 104 ) {
                    if (soundEnabled) {
                        player.noteOn36();
                        player.noteOn48();
                        logTiming("c2");
                        logTiming("c3");
                    }
                }
            }

            // Index 105 follows the last chord position (104) and plays only the single low note.
            if (toreroDrill) {
                if (noteIndex == 105 ) {

                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTiming("c2");
                }
            }

            // The index list is unordered. Each value is matched on its own.
            if (dynamicRampDrill) {
                if (noteIndex == 43 || noteIndex == 57 || noteIndex == 72
                        || noteIndex == 86 || noteIndex == 93 || noteIndex == 110
                        || noteIndex == 124 || noteIndex == 147 || noteIndex == 133 || noteIndex == 162 ) {
                    if (soundEnabled) {
                        player.noteOn36();
                        player.noteOn48();
                        logTiming("c2");
                        logTiming("c3");
                    }
                }
            }

            // This is set once for every accepted C press in the shared drills, including the one
            // that ends santaClaus at index 83.
            nextDelay = 140;

        }
    }
}
