package com.belrevex.realpianoteacher;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen: builds the falling note sequences of the lessons and reacts to the keys the player presses.
 */
public class LessonScreen4 extends Updatable {

    float scrollOffset = 0f;

    private int blinkAlpha;
    private int noteOffset;

    /**
     * Set when a lesson switches to a follow-on track partway through. While it is true,
     * initRandomNoteSequence and initNoteSequence keep the current tempo instead of resetting it.
     */
    private boolean hasCarryOver;

    private Sized screenSize;
    boolean bPending;

    boolean checkRequested;

    /**
     * Starts at the same value that initRandomNoteSequence resets to. Every init method may
     * overwrite it, and track switches set it directly.
     */
    private float tempo = 210.0f;

    /**
     * Kept in step with noteNames: entry i is the falling note for noteNames[i]. Each init method
     * replaces both with lists of the same length.
     */
    List<LessonNote> noteList;

    PianoSoundPlayer player;

    /** True when sound playback is enabled. */
    boolean soundEnabled = true;

    private boolean fading;
    boolean checkedNote;
    private boolean animate;
    private int noteIndex;
    private int nextDelay;
    private boolean arpeggioDrill;
    private boolean prep;
    private boolean chordDrill;
    private boolean accentDrill;
    private boolean careless;
    boolean checkedCFarNote;
    private boolean happyBirthday;
    private boolean auldLangSyne;
    private boolean lowCDrill;
    private boolean allOfMe;
    private boolean bassDrill;
    private boolean dottedDrill;
    private boolean awayInManger;
    private boolean aveMaria;
    private boolean goodKing;
    private int alpha;
    private boolean auraLee;
    private boolean afterDrill;
    private boolean echoDrill;
    private boolean cantHelpFalling;
    private boolean brokenAngel;
    private boolean intervalDrill;
    private boolean dynamicsDrill;
    private boolean callDrill;

    private int colorR;

    private boolean completed;
    private boolean chordBassDrill;
    private boolean cadenceDrill;
    private boolean dynamicRampDrill;

    /**
     * The key handlers read noteNames[noteIndex] with no bounds check, so noteIndex must stay
     * below this array's length while a lesson is running.
     */
    String[] noteNames;

    /**
     * Holds noteIndex at the moment of a track switch, because noteIndex restarts at 0 for the new
     * track.
     */
    private int savedIndex;
    private boolean starterPack;
    boolean hintShown;
    private boolean santaClaus;
    private boolean journeyBegins;
    boolean ended;
    boolean keyEight;
    boolean keyNineG;
    private boolean longTail;
    private boolean chromaticDrill;
    private boolean eternalPerfection;
    private boolean openDoor;
    private boolean sanctuary;
    private boolean cadenceDrill2;
    private boolean sharpBassDrill;
    private boolean counterpoint;
    private boolean turnDrill;
    private boolean upperOctaveDrill;
    /**
     * Builds the note list with a random octave for c, d and e. Every note sits 100 units above
     * the previous one, and one gap is widened.
     */
    private void initRandomNoteSequence() {
        // A carried-over tempo survives; otherwise the lesson restarts at 210.
        if (!this.hasCarryOver) {
            this.tempo = 210.0f;
        }
        String[] noteNames = new String[]{"g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c"};
        this.noteNames = noteNames;
        this.noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < this.noteNames.length; i++) {

            if (i == 0) {
                this.noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
            } else {
                // Each Y comes from the previous note's stored Y, so a shift applied to one note
                // moves every later note by the same amount.
                this.noteList.add(new LessonNote(randomNoteToX(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
            }
            // This is applied after note 10 is added, so it widens only the gap before it. Note 9
            // is at -900, note 10 at -1000 - 280 = -1280, and note 11 at -1380.
            if (i == 10) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    /**
     * Handles a press of the C-sharp key. It only judges the press while one of the lesson flags
     * is set. A correct key advances the lesson and a wrong key restarts the round.
     */
    private void handleCLilState() {
        // This is set before the early return, so a press with no active lesson is still recorded.
        this.checkRequested = true;
        if (!this.chordDrill
                && !this.fading
                && !this.arpeggioDrill
                && !this.intervalDrill
                && !this.allOfMe
                && !this.bassDrill
                && !this.auraLee
                && !this.careless
                && !this.goodKing
                && !this.happyBirthday
                && !this.journeyBegins
                && !this.dynamicsDrill
                && !this.accentDrill
                && !this.auldLangSyne
                && !this.upperOctaveDrill
                && !this.aveMaria
                && !this.awayInManger
                && !this.brokenAngel
                && !this.cantHelpFalling
                && !this.completed
                && !this.chromaticDrill
                && !this.longTail
                && !this.openDoor
                && !this.sanctuary
                && !this.lowCDrill
                && !this.eternalPerfection
                && !this.dottedDrill
                && !this.starterPack
                && !this.counterpoint
                && !this.afterDrill
                && !this.turnDrill
                && !this.cadenceDrill2
                && !this.cadenceDrill
                && !this.santaClaus
                && !this.chordBassDrill
                && !this.sharpBassDrill
                && !this.echoDrill
                && !this.callDrill
                && !this.dynamicRampDrill
        ) {
            return;
        }
        // Both the lower sharp and its upper-octave "far" form count as correct for this key.
        if (!this.noteNames[this.noteIndex].equals("cLil") && !this.noteNames[this.noteIndex].equals("cLilfar")) {
            restartRound();
        } else {
            advanceToNextNote();
            // The index checks below use noteIndex as it is after advanceToNextNote, not the index
            // of the note that was just hit.
            if (this.lowCDrill) {
                if (this.noteIndex == 60 || this.noteIndex == 66 || this.noteIndex == 97) {
                    // Only the sound depends on soundEnabled. The timing log entry is written
                    // either way.
                    if (this.soundEnabled) this.player.noteOn36();
                    logTiming("c2");
                }
            }
            if (this.dottedDrill) {
                if (this.noteIndex == 109 || this.noteIndex == 152 || this.noteIndex == 173) {
                    if (this.soundEnabled) this.player.noteOn37();
                    logTiming("cLil2");
                }
            }
            if (this.echoDrill && this.noteIndex == 12) {
                if (this.soundEnabled) this.player.noteOn37();
                logTiming("cLil2");
            }
            // Every accepted key sets the same delay of 140.
            this.nextDelay = 140;
        }
    }

    /**
     * Builds the lesson that mixes sharps with upper-octave notes. The tempo is set
     * unconditionally, so a carried-over tempo does not survive here.
     */
    private void initLilNoteSequence() {
        this.tempo = 245.0f;
        String[] noteNames = new String[]{"a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "cLilfar", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil", "fLil", "e", "b", "e",
                "a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil", "fLil", "e", "b", "e"};
        this.noteNames = noteNames;
        this.noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < this.noteNames.length; i++) {
            if (i == 0) {
                this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
            }
            // Sharp ("Lil") notes are marked inactive.
            if (noteNames[i].contains("Lil")) {
                this.noteList.get(i).setActive(false);
            }
            // These notes get one extra step of 100. For example, note 6 is at -600 before the
            // later shifts, and note 7 moves from -700 to -800.
            if (i == 7 || i == 11 || i == 16 || i == 22 || i == 45 || i == 51 || i == 56 || i == 87) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // Note 4 is at -400, so note 5 lands at -500 - 200 = -700, and note 6 follows at -800.
            if (i == 5) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }

    }

    /**
     * Handles a press of the D key. The branches are tested in a fixed order, so when several
     * lesson flags are set, the first matching branch decides and the later ones never run.
     */
    private void handleDState() {
        // This is set on every D press, before the key is judged.
        this.keyNineG = true;
        // chordDrill accepts only the lower "d". A "dfar" note counts as a wrong key here.
        if (this.chordDrill) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 24) {
                    if (this.soundEnabled) this.player.noteOn55();
                    logTiming("g3");
                } else if (this.noteIndex == 55 || this.noteIndex == 79) {
                    if (this.soundEnabled) {
                        this.player.noteOn55();
                        this.player.noteOn48();
                        logTiming("g3");
                        logTiming("c3");
                    }
                } else if (this.noteIndex == 100) {
                    // Switching to the continuation track: the tempo is set first, and
                    // hasCarryOver is raised so the init methods that check it keep this tempo.
                    this.tempo = 215;
                    hasCarryOver = true;
                    savedIndex = noteIndex;
                    // The index is reset and the old notes are cleared before the new track loads,
                    // so the new track starts from an empty list at index 0. The old position is
                    // kept in savedIndex.
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    loadContinuationTrack();
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.intervalDrill) {
            // intervalDrill accepts only the lower "d".
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 12 || this.noteIndex == 40) {
                    if (this.soundEnabled) this.player.noteOn38();
                    logTiming("d2");
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.allOfMe
                || this.bassDrill
                || this.fading
                || this.arpeggioDrill
                || this.auraLee
                || this.goodKing
                || this.journeyBegins
                || this.dynamicsDrill
                || this.accentDrill
                || this.auldLangSyne
                || this.aveMaria
                || this.awayInManger
                || this.brokenAngel
                || this.completed
                || this.chromaticDrill
                || this.longTail
                || this.openDoor
                || this.sanctuary
                || this.lowCDrill
                || this.eternalPerfection
                || this.dottedDrill
                || this.starterPack
                || this.counterpoint
                || this.afterDrill
                || this.turnDrill
                || this.cadenceDrill2
                || this.cadenceDrill
                || this.santaClaus
                || this.chordBassDrill
                || this.sharpBassDrill
                || this.echoDrill
                || this.callDrill
                || this.dynamicRampDrill
                ) {
            // Every lesson in this group accepts the lower d or its upper-octave form "dfar". Any
            // other name restarts the round.
            if (!this.noteNames[this.noteIndex].equals("d") && !this.noteNames[this.noteIndex].equals("dfar")) {
                restartRound();
            } else {
                advanceToNextNote();
                if (this.awayInManger) {
                    if (this.noteIndex == 30) {
                        if (this.soundEnabled) this.player.noteOn38();
                        logTiming("d2");
                    }
                }
                if (this.openDoor) {
                    if (this.noteIndex == 23 || this.noteIndex == 58) {
                        if (this.soundEnabled) this.player.noteOn38();
                        logTiming("d2");
                    }
                }
                if (this.lowCDrill) {
                    if (this.noteIndex == 61 || this.noteIndex == 63 || this.noteIndex == 76 || this.noteIndex == 87 || this.noteIndex == 100) {
                        if (this.soundEnabled) this.player.noteOn36();
                        logTiming("c2");
                    }
                }
                if (this.eternalPerfection) {
                    if (this.noteIndex == 77) {
                        if (this.soundEnabled) this.player.noteOn38();
                        logTiming("d2");
                    }
                }
                if (this.chordBassDrill
                        && (this.noteIndex == 4
                            || this.noteIndex == 64
                            || this.noteIndex == 80
                            || this.noteIndex == 89
                            || this.noteIndex == 99
                            || this.noteIndex == 109)) {
                    // For these two-note accompaniments, both the sounds and both timing log
                    // entries depend on soundEnabled.
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                        this.player.noteOn48();
                        logTiming("d2");
                        logTiming("c3");
                    }
                } else if (this.noteIndex == 114) {
                    onLessonEnd();
                }
                if (this.echoDrill
                        && (this.noteIndex == 25
                            || this.noteIndex == 48
                            || this.noteIndex == 64
                            || this.noteIndex == 92)) {
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                        this.player.noteOn48();
                        logTiming("d2");
                        logTiming("c3");
                    }
                } else if (this.noteIndex == 120) {
                    onLessonEnd();
                }
                if (this.dynamicRampDrill) {
                    if (this.noteIndex == 17
                            || this.noteIndex == 46
                            || this.noteIndex == 63
                            || this.noteIndex == 75
                            || this.noteIndex == 81
                            || this.noteIndex == 113
                            || this.noteIndex == 136
                            || this.noteIndex == 153
                            || this.noteIndex == 165
                            || this.noteIndex == 171
                            ) {
                        if (this.soundEnabled) {
                            this.player.noteOn38();
                            this.player.noteOn48();
                            logTiming("d2");
                            logTiming("c3");
                        }
                    }
                }
                this.nextDelay = 140;
            }
        } else if (this.careless) {
            // careless, happyBirthday, upperOctaveDrill and cantHelpFalling are reached only when
            // none of the flags in the branch above are set. Each of them accepts only the lower
            // "d".
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                // The single-note case is tested before the end of the lesson at 172 and the
                // two-note chord at 119. These indices never overlap, so the order of the tests
                // does not change the result.
                if (this.noteIndex == 16 || this.noteIndex == 56) {
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                        logTiming("d2");
                    }
                } else if (this.noteIndex == 172) {
                    onLessonEnd();
                } else if (this.noteIndex == 119) {
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                        this.player.noteOn48();
                        logTiming("d2");
                        logTiming("c3");
                    }
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.happyBirthday) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 39
                        || this.noteIndex == 28
                        || this.noteIndex == 34) {
                    if (this.soundEnabled) this.player.noteOn38();
                    logTiming("d2");
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.upperOctaveDrill) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                if (this.noteIndex == 78) {
                    if (this.soundEnabled) this.player.noteOn38();
                    logTiming("d2");
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        } else if (this.cantHelpFalling) {
            if (this.noteNames[this.noteIndex].equals("d")) {
                advanceToNextNote();
                // The lesson ends on the D that moves noteIndex to 59.
                if (this.noteIndex == 59) {
                    onLessonEnd();
                }
                this.nextDelay = 140;
            } else {
                restartRound();
            }
        }
    }

    /**
     * Builds the short melody lesson. With isRearrangeOnly, c, d and e get a random octave;
     * otherwise every note sits at its fixed lower-octave position.
     */
    private void initNoteSequence(boolean isRearrangeOnly) {
        // A carried-over tempo survives; otherwise the lesson restarts at 195.
        if (!this.hasCarryOver) {
            this.tempo = 195.0f;
        }
        String[] noteNames = new String[]{"c", "c", "c", "g", "f", "e", "e", "e", "d", "c", "c", "c", "g", "f", "e", "e", "e", "c"};
        this.noteNames = noteNames;
        this.noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < this.noteNames.length; i++) {

            if (isRearrangeOnly) {
                if (i == 0) {
                    this.noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
                } else {
                    this.noteList.add(new LessonNote(randomNoteToX(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
                }
            } else {
                if (i == 0) {
                    this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
                } else {
                    this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
                }
            }
            // This is only a small nudge. Note 8 moves from -800 to -810, and the 10-unit shift
            // carries on to every later note.
            if (i == 8) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 10);
            }
            // Note 17 is the last entry, so this only lengthens the gap before the final note. It
            // moves from -1710 to -1910.
            if (i == 17) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }

    /**
     * Handles a press of the D-sharp key. Outside any lesson the press is only recorded. During a
     * lesson, dLil and dLilfar both count as correct.
     */
    private void handleDLilState() {
        // This is set on every D-sharp press, before the key is judged.
        this.keyEight = true;
        if (!this.chordDrill
                && !this.fading
                && !this.arpeggioDrill
                && !this.intervalDrill
                && !this.allOfMe
                && !this.bassDrill
                && !this.auraLee
                && !this.careless
                && !this.goodKing
                && !this.happyBirthday
                && !this.journeyBegins
                && !this.dynamicsDrill
                && !this.accentDrill
                && !this.auldLangSyne
                && !this.upperOctaveDrill
                && !this.aveMaria
                && !this.awayInManger
                && !this.brokenAngel
                && !this.cantHelpFalling
                && !this.completed
                && !this.chromaticDrill
                && !this.longTail
                && !this.openDoor
                && !this.sanctuary
                && !this.lowCDrill
                && !this.eternalPerfection
                && !this.dottedDrill
                && !this.starterPack
                && !this.counterpoint
                && !this.afterDrill
                && !this.turnDrill
                && !this.cadenceDrill2
                && !this.cadenceDrill
                && !this.santaClaus
                && !this.chordBassDrill
                && !this.sharpBassDrill
                && !this.echoDrill
                && !this.callDrill
                && !this.dynamicRampDrill
        ) {
            if (this.auldLangSyne) {
                if (this.noteNames[this.noteIndex].equals("dLil")) {
                    advanceToNextNote();
                    if (this.noteIndex == 2 || this.noteIndex == 11) {
                        if (this.soundEnabled) {
                            this.player.noteOn55();
                            this.player.noteOn56();
                            this.player.noteOn48();
                            logTiming("g3");
                            logTiming("e3");
                            logTiming("c3");
                        }
                    } else if (this.noteIndex == 60) {
                        if (!this.hasCarryOver) {
                            this.tempo = 255.0f;
                            enterPractice();
                            if (this.screenSize != SlotHolder.slotN2) {
                                this.animate = true;

                                if (this.screenSize == SlotHolder.slotL2 || this.screenSize == SlotHolder.slotM2) {
                                    this.noteOffset = 0;
                                } else if (this.screenSize == SlotHolder.slotO2 || this.screenSize == SlotHolder.slotP2 || this.screenSize == SlotHolder.slotQ2) {
                                    this.noteOffset = -800;
                                }
                            }
                            this.tempo = 230.0f;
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
                    this.nextDelay = 140;
                } else {
                    restartRound();
                }
            }
        } else if (this.noteNames[this.noteIndex].equals("dLil") || this.noteNames[this.noteIndex].equals("dLilfar")) {
            advanceToNextNote();
            // In sharpBassDrill, these post-advance indices sound a bass D-sharp along with the
            // player's note.
            if (this.sharpBassDrill) {
                if (this.noteIndex == 4
                        || this.noteIndex == 6
                        || this.noteIndex == 8
                        || this.noteIndex == 12
                        || this.noteIndex == 16
                        || this.noteIndex == 18
                        || this.noteIndex == 22
                        || this.noteIndex == 26
                        || this.noteIndex == 42
                        || this.noteIndex == 52
                        || this.noteIndex == 59
                        || this.noteIndex == 62
                        || this.noteIndex == 69
                        || this.noteIndex == 75
                        || this.noteIndex == 80
                        || this.noteIndex == 86
                        || this.noteIndex == 90) {
                    if (this.soundEnabled) this.player.noteOn51();
                    logTiming("dLil3");
                }
            }
            this.nextDelay = 140;
        } else {
            restartRound();
        }
    }

    private void initLilFarNoteSequence() {
        this.tempo = 197.0f;
        String[] noteNames = new String[]{"e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "a", "b", "cLilfar", "dLilfar", "efar", "e", "e", "e",
                "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "cLilfar", "dLilfar", "efar", "efar", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "cLil", "b", "cLilfar", "dLilfar", "efar", "e",
                "fLil", "fLil", "b", "b",
                "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "dLil", "e", "fLil", "gLil", "fLil", "e"};
        this.noteNames = noteNames;
        this.noteList = new ArrayList<>(noteNames.length);


        for (int i = 0; i < this.noteNames.length; i++) {
            if (i == 0) {
                this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                this.noteList.add(new LessonNote(noteToXOffset(noteNames[i]), this.noteList.get(i - 1).positionY - 100));
            }
            // Sharp ("Lil") notes are marked inactive.
            if (noteNames[i].contains("Lil")) {
                this.noteList.get(i).setActive(false);
            }
            if (i == 6 || i == 9 || i == 12 || i == 13 || i == 18 || i == 30 || i == 33 || i == 36 || i == 42 || i == 68 || i == 76 || i == 79 || i == 83) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 24 || i == 55 || i == 62 || i == 86) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            if (i == 20 || i == 50 || i == 48 || i == 44 || i == 64 || i == 69) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }

    }

    /**
     * Maps a note name to the X position of its key. "far" names are upper-octave keys. A sharp
     * ("Lil") lies between its neighbouring naturals; for example, cLil at 47 sits between c at -4
     * and d at 83.
     */
    public int noteToXOffset(String note) {
        if (note.equals("c")) {
            return -4;
        } else if (note.equals("d")) {
            return 83;
        } else if (note.equals("e")) {
            return 168;
        } else if (note.equals("f")) {
            return 232;
        } else if (note.equals("g")) {
            return 318;
        } else if (note.equals("a")) {
            return 407;
        } else if (note.equals("b")) {
            return 493;
        } else if (note.equals("cLil")) {
            return 47;
        } else if (note.equals("dLil")) {
            return 138;
        } else if (note.equals("fLil")) {
            return 283;
        } else if (note.equals("gLil")) {
            return 374;
        } else if (note.equals("aLil")) {
            return 464;
        } else if (note.equals("cfar")) {
            return 564;
        } else if (note.equals("dfar")) {
            return 643;
        } else if (note.equals("efar")) {
            return 725;
        } else if (note.equals("cLilfar")) {
            return 607;
        } else if (note.equals("dLilfar")) {
            return 699;
        } else {
            // Any name not listed, including upper-octave names with no entry such as "ffar", gets
            // the lower c position.
            return -4;
        }
    }

    /**
     * Places a note for lessons whose octave depends on where the note falls in the sequence. i is
     * the note's position, and the same name can map to the lower or upper key. For example, with
     * happyBirthday, "c" at index 14 gives 564 while index 13 gives -4.
     */
    public int noteToXForKey(String note, int i) {
        // The checks for c are tested in order: happyBirthday or dynamicsDrill first, then
        // auldLangSyne, then upperOctaveDrill, then allOfMe. The first match sets the X position.
        if (note.equals("c")) {
            if ((this.happyBirthday && (i == 14 || i == 39)) || (this.dynamicsDrill && (i == 4 || i == 8))) {
                return 564;
            } else if (this.auldLangSyne && (i == 14 || i == 15 || i == 30 || i == 38 || i == 43 || i == 44)) {
                return 545;
            } else {
                if (this.upperOctaveDrill) {
                    if (i == 7
                            || i == 16
                            || i == 25
                            || i == 32
                            || i == 42
                            || i == 51
                            || i == 60
                            || i == 71
                            || i == 81
                            || i == 114
                            || i == 130
                            || i == 123
                            || i == 84
                            || i == 105
                            || i == 67) {
                        return 564;
                    }
                }

                // Once allOfMe is set, this block always returns, so no later check for c could
                // run.
                if (this.allOfMe) {
                    if (i == 2
                            || i == 3
                            || i == 4
                            || i == 5
                            || i == 6
                            || i == 7
                            || i == 12
                            || i == 13
                            || i == 16
                            || i == 17
                            || i == 22
                            || i == 23
                            || i == 25
                            || i == 28
                            || i == 31
                            || i == 35
                            || i == 36
                            || i == 37
                            || i == 38
                            || i == 39
                            || i == 44
                            || i == 45
                            || i == 48
                            || i == 49
                            || i == 54
                            || i == 55
                            || i == 57
                            || i == 60
                            || i == 63
                            || i == 70
                            || i == 82
                            || i == 83
                            || i == 87
                            || i == 89
                            || i == 91
                            || i == 94
                            || i == 95
                            || i == 96
                            || i == 103
                            || i == 104
                            || i == 111
                            || i == 112
                            || i == 114
                            || i == 116
                            || i == 119
                            || i == 120
                            || i == 121
                            || i == 128
                            || i == 129
                            || i == 135
                            || i == 142
                            || i == 143
                            || i == 145
                            || i == 152
                            || i == 153
                            || i == 154) {
                        return 564;
                    } else {
                        return -4;
                    }
                }

                return -4;
            }
        } else if (note.equals("d")) {
            // If neither drill matches the index, d falls back to the lower key at 83.
            if (this.upperOctaveDrill) {
                if (i == 6
                        || i == 24
                        || i == 41
                        || i == 59
                        || i == 72
                        || i == 77
                        || i == 80
                        || i == 83
                        || i == 104) {
                    return 643;
                }
            }
            if (this.dynamicsDrill) {
                if (i == 5 || i == 6 || i == 7) {
                    return 643;
                }
            }
            return 83;
        } else if (note.equals("e")) {
            if (this.upperOctaveDrill) {
                if (i == 0
                        || i == 2
                        || i == 4
                        || i == 18
                        || i == 20
                        || i == 22
                        || i == 35
                        || i == 37
                        || i == 39
                        || i == 53
                        || i == 55
                        || i == 57
                        || i == 73
                        || i == 76
                        || i == 79
                        || i == 87
                        || i == 88
                        || i == 89
                        || i == 90
                        || i == 92
                        || i == 94
                        || i == 96
                        || i == 98
                        || i == 100
                        || i == 102
                        || i == 116
                        || i == 118
                        || i == 120) {
                    return 725;
                }
            }
            if (this.accentDrill) {
                if (i == 5
                        || i == 16
                        || i == 17
                        || i == 58
                        || i == 59) {
                    return 725;
                }
            }
            return 168;
        } else if (note.equals("f")) {
            return 232;
        } else if (note.equals("g")) {
            return 318;
        } else if (note.equals("a")) {
            return 407;
        } else if (note.equals("b")) {
            return 493;
        } else if (note.equals("cLil")) {
            if ((this.accentDrill && (i == 4 || i == 10 || i == 15 || i == 18 || i == 46 || i == 52 || i == 57 || i == 60)) || (this.allOfMe && (i == 15 || i == 24 || i == 27 || i == 47 || i == 56 || i == 59 || i == 65 || i == 69 || i == 81 || i == 136 || i == 146))) {
                return 607;
            } else {
                return 47;
            }
        } else if (note.equals("dLil")) {
            if (this.accentDrill) {
                if (i == 3
                        || i == 9
                        || i == 14
                        || i == 30
                        || i == 34
                        || i == 45
                        || i == 51
                        || i == 56) {
                    return 699;
                }
            }
            if (this.upperOctaveDrill) {
                if (i == 1
                        || i == 19
                        || i == 21
                        || i == 36
                        || i == 38
                        || i == 54
                        || i == 56
                        || i == 91
                        || i == 93
                        || i == 95
                        || i == 97
                        || i == 99
                        || i == 101
                        || i == 117
                        || i == 119
                        || i == 122) {
                    return 697;
                }
            }
            if (this.allOfMe) {
                if (i == 14
                        || i == 46
                        || i == 68
                        || i == 80
                        || i == 88
                        || i == 113
                        || i == 137
                        || i == 141
                        || i == 147
                        || i == 151) {
                    return 699;
                }
            }

            return 138;
        } else if (note.equals("fLil")) {
            return 283;
        } else if (note.equals("gLil")) {
            return 374;
        } else if (note.equals("aLil")) {
            return 464;
        } else {
            return -4;
        }
    }

    /**
     * Picks an octave for c, d, e, cLil and dLil with even odds. The two choices are the lower
     * position and the "far" position used by noteToXOffset. Every other name has one fixed
     * position.
     */
    public int randomNoteToX(String note) {
        // A new Random is created on every call, once per note while building a list.
        Random random = new Random();
        if (note.equals("c")) {
            return random.nextInt(2) == 0 ? -4 : 564;
        } else if (note.equals("d")) {
            return random.nextInt(2) == 0 ? 83 : 643;
        } else if (note.equals("e")) {
            return random.nextInt(2) == 0 ? 168 : 725;
        } else if (note.equals("f")) {
            return 232;
        } else if (note.equals("g")) {
            return 318;
        } else if (note.equals("a")) {
            return 407;
        } else if (note.equals("b")) {
            return 493;
        } else if (note.equals("cLil")) {
            return random.nextInt(2) == 0 ? 47 : 607;
        } else if (note.equals("dLil")) {
            return random.nextInt(2) == 0 ? 138 : 699;
        } else if (note.equals("fLil")) {
            return 283;
        } else if (note.equals("gLil")) {
            return 374;
        } else if (note.equals("aLil")) {
            return 464;
        } else {
            // Names not listed here, including every "far" name, get the lower c position.
            return -4;
        }
    }

    /**
     * Expects the player to have been set; unlike onResume, this method does not check it for
     * null.
     */
    @Override
    public void onPause() {
        this.player.releaseAll();
    }

    @Override
    public void onResume() {
        // Without a player, only the score display is refreshed.
        if (this.player != null) {
            this.player.playAllKeys();
        }
        // The score display is refreshed whether or not a player exists.
        updateScoreDisplay();
    }

}
