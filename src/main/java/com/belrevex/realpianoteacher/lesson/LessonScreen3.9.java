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
 * Key handlers compare the pressed key with noteNames[noteIndex]. A match calls advanceNote() and
 * a mismatch calls onNoteHit(). Which extra sounds play depends on the mode flags and on noteIndex
 * as it stands after advanceNote().
 */
public class LessonScreen3 extends MidiInput {

    public static boolean keepPosition;
    public static boolean phaseTwoActive;
    boolean keyDActive;
    boolean keyEActive;
    String[] noteNames;    // Names of the notes for the lesson (e.g., "c", "dLil", "efar")
    List<Sprite> noteList;    // List of sprites representing each note
    boolean isFinished;
    boolean isHolding;
    private int textColor = 0xFF000000; // opaque black
    private float scrollSpeed = 210f;
    boolean soundEnabled = true;
    PianoSoundPlayer player;
    private int offsetY;
    private boolean speedLocked;
    private boolean shiftPending;
    private Sized currentKey;
    private int alpha;
    private int frameDelay;
    private int hintX;
    private int hintY;
    private int barCount;
    /**
     * Every handler indexes noteNames with this value unchecked. It must stay below
     * noteNames.length while keys are handled, or an ArrayIndexOutOfBoundsException follows.
     */
    private int noteIndex;
    /**
     * Holds noteIndex at the moment a lesson switch resets it to 0.
     */
    private int savedIndex;
    private boolean dRootStage;
    private boolean eRootStage;
    private boolean eSecondStage;
    private boolean dSecondStage;
    private boolean dLateStage;
    private boolean dEarlyStage;
    private boolean chordMode;
    private boolean dTrillStage;
    private boolean doubleMode;
    private boolean bassMode;
    private boolean cueMode;
    private boolean arpeggioMode;
    private boolean bendMode3;
    private boolean dBeatStage;
    private boolean cueTrackMode;
    private boolean cAccentStage;
    private boolean dSlideStage;
    private boolean cueTrackMode2;
    private boolean cueTrackMode3;
    private boolean sustainMode2;
    private boolean doubleMode2;
    private boolean cMainStage;
    private boolean eEchoStage;
    private boolean accentMode3;
    private boolean bendMode2;
    private boolean accentMode;
    private boolean cueMode2;
    private boolean bendMode;
    private boolean dLilStage;
    private boolean eHoldStage;
    private boolean dPulseStage;
    private boolean accentMode2;
    private boolean cLilStage;
    private int alphaDecayLeft;
    private int alphaDecayRight;
    private int correctCount;
    Sized selectedKey;
    /**
     * Must be assigned before onEPressed runs with dTrillStage and sound on. player likewise must
     * be set before any handler plays a sound.
     */
    Random random;
    private int cursor;
    private boolean cHoldStage;
    private boolean dMidStage;
    private boolean dHighStage;
    private boolean dDeepStage;
    private boolean eHighStage;
    private boolean breathMode;


    private void buildMelodyLesson() {
        // A speed locked by a lesson switch survives here. Without the lock this lesson runs at
        // 210.
        if (!speedLocked) {
            scrollSpeed = 210f;
        }
        noteNames = new String[]{"g", "e", "g", "e", "d", "e", "f", "d", "e", "c",
                "g", "e", "g", "e", "d", "e", "f", "d", "c"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            // First note starts at y = 0, each next one 100 px above the previous
            if (i == 0) {noteList.add(new Sprite(randomNoteOffset(noteNames[i]), 0));}
            else {noteList.add(new Sprite(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}

            // Later positions are chained from the previous sprite, so this extra 280 px moves
            // every following note too. Note 9 sits at -900, note 10 at -1280 and note 11 at
            // -1380. Index 10 is the first note of the repeated phrase.
            if (i == 10) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }


    /**
     * isFinished is set on every call, before any check. With all listed mode flags off nothing
     * else happens. Otherwise "cLil" and "cLilfar" both count as a match.
     */
    private void onCLilPressed() {
        isFinished = true;
        if (dRootStage || eRootStage || eSecondStage || dSecondStage || dLateStage || dEarlyStage || chordMode
                || dTrillStage || doubleMode || bassMode || cueMode || cueMode2 || bendMode || dLilStage || arpeggioMode
                || eHoldStage || dPulseStage || accentMode || bendMode2 || accentMode2 || accentMode3 || bendMode3
                || dBeatStage || cueTrackMode || cAccentStage || dSlideStage || cLilStage || cueTrackMode2
                || cueTrackMode3 || sustainMode2 || doubleMode2 || cMainStage || eEchoStage || cHoldStage || dMidStage
                || dHighStage || dDeepStage || eHighStage || breathMode) {
            if (!noteNames[noteIndex].equals("cLil") && !noteNames[noteIndex].equals("cLilfar")) {
                onNoteHit();
            } else {
                advanceNote();
                if (cAccentStage) {
                    if (noteIndex == 60 || noteIndex == 66 || noteIndex == 97) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                if (cLilStage) {
                    if (noteIndex == 109 || noteIndex == 152 || noteIndex == 173) {
                        if (soundEnabled) player.noteOn37();
                        logTrace("cLil2");
                    }
                }
                if (dDeepStage && noteIndex == 12) {
                    if (soundEnabled) player.noteOn37();
                    logTrace("cLil2");
                }
                // frameDelay is reset only after a matching note, never after onNoteHit().
                frameDelay = 140;
            }
        }
    }


    /**
     * 245 is set even when speedLocked is on, so a locked speed does not survive loading this
     * lesson.
     */
    private void buildFarLesson() {

        scrollSpeed = 245f;
        noteNames = new String[]{"a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar",
                "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "cLilfar", "a", "fLil", "e",
                "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil",
                "a", "gLil", "fLil", "e", "b", "e", "a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar",
                "dfar", "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "a", "fLil",
                "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e",
                "cLil", "a", "gLil", "fLil", "e", "b", "e"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            if (i == 0) {noteList.add(new Sprite(noteOffset(noteNames[i]), 0));}
            else {noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}

            // contains("Lil") also catches names such as "cLilfar", so every Lil note is built
            // inactive.
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            if (i == 7 || i == 11 || i == 16 || i == 22 || i == 45
                    || i == 51 || i == 56 || i == 87) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // Gaps add up along the chain. Note 4 sits at -400, note 5 at -700 and note 6 at -800.
            if (i == 5) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }


    /**
     * Branch order matters: dRootStage first, then dSecondStage, then the four modes handled only
     * when no other flag is set, then the shared branch. With every flag off, a D press only sets
     * keyDActive.
     */
    private void onDPressed() {
        keyDActive = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 24) {
                    if (soundEnabled) player.noteOn55();
                    logTrace("g3");
                } else if (noteIndex == 55 || noteIndex == 79) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn48();
                        logTrace("g3");
                        logTrace("c3");
                    }
                } else if (noteIndex == 100) {
                    // speedLocked is set so that buildMelodyLesson and buildLesson keep 215 when
                    // the next lesson loads. buildFarLesson, buildDeepLesson and
                    // buildOpeningLesson overwrite the speed regardless.
                    scrollSpeed = 215f;
                    speedLocked = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    loadLesson();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dSecondStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 12 || noteIndex == 40) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (!dLateStage && !dEarlyStage && !eRootStage && !eSecondStage && !chordMode && !doubleMode && !cueMode
                && !cueMode2 && !bendMode && !dLilStage && !eHoldStage && !dPulseStage && !accentMode && !accentMode2
                && !accentMode3 && !bendMode3 && !dBeatStage && !cueTrackMode && !cAccentStage && !dSlideStage
                && !cLilStage && !cueTrackMode2 && !cueTrackMode3 && !sustainMode2 && !doubleMode2 && !cMainStage
                && !eEchoStage && !cHoldStage && !dMidStage && !dHighStage && !dDeepStage && !eHighStage
                && !breathMode) {
            if (dTrillStage) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceNote();
                    if (noteIndex == 16 || noteIndex == 56) {
                        if (soundEnabled) {
                            player.noteOn38();
                            logTrace("d2");
                        }
                    } else if (noteIndex == 172) {
                        prepareRound();
                    } else if (noteIndex == 119 && soundEnabled) {
                        player.noteOn38();
                        player.noteOn48();
                        logTrace("d2");
                        logTrace("c3");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (bassMode) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceNote();
                    if (noteIndex == 39 || noteIndex == 28 || noteIndex == 34) {
                        if (soundEnabled) player.noteOn38();
                        logTrace("d2");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (arpeggioMode) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceNote();
                    if (noteIndex == 78) {
                        if (soundEnabled) player.noteOn38();
                        logTrace("d2");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (bendMode2) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceNote();
                    if (noteIndex == 59) {
                        prepareRound();
                    }
                    frameDelay = 140;
                } else onNoteHit();
            }
        } else if (!noteNames[noteIndex].equals("d") && !noteNames[noteIndex].equals("dfar")) {
            onNoteHit();
        } else {
            advanceNote();
            if (dPulseStage && noteIndex == 30) {
                if (soundEnabled) player.noteOn38();
                logTrace("d2");
            }
            if (dBeatStage) {
                if (noteIndex == 23 || noteIndex == 58) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                }
            }
            if (cAccentStage) {
                if (noteIndex == 61 || noteIndex == 63 || noteIndex == 76 || noteIndex == 87 || noteIndex == 100) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
            }
            if (dSlideStage && noteIndex == 77) {
                if (soundEnabled) player.noteOn38();
                logTrace("d2");
            }
            // The round check at 114 also runs when dMidStage is off
            if (dMidStage && (noteIndex == 4 || noteIndex == 64 || noteIndex == 80 || noteIndex == 89
                    || noteIndex == 99 || noteIndex == 109)) {
                if (soundEnabled) {
                    player.noteOn38();
                    player.noteOn48();
                    logTrace("d2");
                    logTrace("c3");
                }
            } else if (noteIndex == 114) {
                prepareRound();
            }
            // The round check at 120 also runs when dDeepStage is off
            if (dDeepStage && (noteIndex == 25 || noteIndex == 48 || noteIndex == 64 || noteIndex == 92)) {
                if (soundEnabled) {
                    player.noteOn38();
                    player.noteOn48();
                    logTrace("d2");
                    logTrace("c3");
                }
            } else if (noteIndex == 120) {
                prepareRound();
            }
            if (breathMode) {
                if ((noteIndex == 17 || noteIndex == 46 || noteIndex == 63 || noteIndex == 75 || noteIndex == 81
                        || noteIndex == 113 || noteIndex == 136 || noteIndex == 165 || noteIndex == 153
                        || noteIndex == 171) && soundEnabled) {
                    player.noteOn38();
                    player.noteOn48();
                    logTrace("d2");
                    logTrace("c3");
                }
            }
            frameDelay = 140;
        }
    }


    /**
     * shuffleNotes only chooses between randomNoteOffset and noteOffset for the first Sprite
     * argument. The y layout is identical either way.
     */
    private void buildLesson(boolean shuffleNotes) {

        if (!speedLocked) {
            scrollSpeed = 195f;
        }
        // The trailing comma is legal Java and adds no element, so the array holds 18 notes.
        noteNames = new String[]{"c", "c", "c", "g", "f", "e", "e",
                "e", "d", "c",
                "c", "c", "g", "f",
                "e", "e", "e", "c",};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (shuffleNotes) {
                if (i == 0) {noteList.add(new Sprite(randomNoteOffset(noteNames[i]), 0));}
                else {noteList.add(new Sprite(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}
            }else {
                if (i == 0) {
                    noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            }

            // Note 8 gets an extra 10 px and note 17 an extra 200 on top. Note 8 sits at -810,
            // note 16 at -1610 and note 17 at -1910.
            if (i == 8) {noteList.get(i).setPositionY(noteList.get(i).positionY - 10);}
            if (i == 17) {noteList.get(i).setPositionY(noteList.get(i).positionY - 200);}
        }
    }


    /**
     * isHolding is set on every call, before any check.
     */
    private void onDLilPressed() {
        isHolding = true;
        if (!dRootStage && !eRootStage && !eSecondStage && !dSecondStage && !dLateStage && !dEarlyStage && !chordMode
                && !dTrillStage && !doubleMode && !bassMode && !cueMode && !cueMode2 && !bendMode) {
            boolean dLilStage = this.dLilStage;
            if (!dLilStage && !arpeggioMode && !eHoldStage && !dPulseStage && !accentMode && !bendMode2 && !accentMode2
                    && !accentMode3 && !bendMode3 && !dBeatStage && !cueTrackMode && !cAccentStage && !dSlideStage
                    && !cLilStage && !cueTrackMode2 && !cueTrackMode3 && !sustainMode2 && !doubleMode2 && !cMainStage
                    && !eEchoStage && !cHoldStage && !dMidStage && !dHighStage && !dDeepStage && !eHighStage
                    && !breathMode) {
                if (dLilStage) {
                    if (noteNames[noteIndex].equals("dLil")) {
                        advanceNote();
                        if (noteIndex == 2 || noteIndex == 11) {
                            if (soundEnabled) {
                                player.noteOn55();
                                player.noteOn52();
                                player.noteOn48();
                                logTrace("g3");
                                logTrace("e3");
                                logTrace("c3");
                            }
                        } else if (noteIndex == 60) {
                            if (!speedLocked) {
                                scrollSpeed = 255f;
                                setPhaseThree();
                                Sized key = this.currentKey;
                                if (key != SlotHolder.slotN2) {
                                    shiftPending = true;
                                    if (key == SlotHolder.slotL2 || key == SlotHolder.slotM2) {
                                        offsetY = 0;
                                    } else if (key == SlotHolder.slotO2 || key == SlotHolder.slotP2
                                            || key == SlotHolder.slotQ2) {
                                        offsetY = -800;
                                    }
                                }
                                scrollSpeed = 230f;
                                speedLocked = true;
                                savedIndex = noteIndex;
                                noteIndex = 0;
                                if (noteList != null && noteList.size() > 0) {
                                    noteList.clear();
                                }
                                reloadLesson();
                            } else {
                                prepareRound();
                            }
                        }
                        frameDelay = 140;
                        return;
                    }
                    onNoteHit();
                }
                return;
            }
        }
        // Reached whenever at least one mode flag is set, and both "dLil" and "dLilfar" count as a
        // match.
        if (!noteNames[noteIndex].equals("dLil") && !noteNames[noteIndex].equals("dLilfar")) {
            onNoteHit();
        } else {
            advanceNote();
            if (dHighStage) {
                if (noteIndex == 4 || noteIndex == 6 || noteIndex == 8 || noteIndex == 12 || noteIndex == 16
                        || noteIndex == 18 || noteIndex == 22 || noteIndex == 26 || noteIndex == 42
                        || noteIndex == 52 || noteIndex == 59 || noteIndex == 62 || noteIndex == 69
                        || noteIndex == 75 || noteIndex == 80 || noteIndex == 86 || noteIndex == 90) {
                    if (soundEnabled) player.noteOn51();
                    logTrace("dLil3");
                }
            }
            frameDelay = 140;
        }
    }


    /**
     * 197 is set unconditionally, ignoring speedLocked.
     */
    private void buildDeepLesson() {
        scrollSpeed = 197f;
        noteNames = new String[]{"e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e",
                "e", "e", "e", "dLil", "e", "e", "b", "a", "b", "cLilfar", "dLilfar", "efar", "e", "e", "e", "dLil",
                "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "cLilfar",
                "dLilfar", "efar", "efar", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil",
                "e", "dLil", "e", "dLil", "cLil", "b", "cLilfar", "dLilfar", "efar", "e", "fLil", "fLil", "b", "b",
                "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "dLil", "e", "fLil",
                "gLil", "fLil", "e"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            // First note starts at y = 0, each next one 100 px above the previous
            if (i == 0) {noteList.add(new Sprite(noteOffset(noteNames[i]), 0));}
            else {noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}

            if (noteNames[i].contains("Lil")) {noteList.get(i).setActive(false);}

            // The three gap lists share no index, so each note gets at most one extra gap. Each
            // extra still shifts all later notes. For example, note 5 sits at -500, note 6 at -700
            // and note 7 at -800.
            if (i == 6 || i == 9 || i == 12 || i == 13 || i == 18
                    || i == 30 || i == 33 || i == 36 || i == 42 || i == 68
                    || i == 76 || i == 79 || i == 83) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            if (i == 24 || i ==55 || i ==62||i==86) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

            if (i == 20 || i == 50 || i == 48 || i == 44 || i==64 ||i == 69) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }


    /**
     * Same branch order as onDPressed, with dRootStage, eRootStage and eSecondStage checked first.
     * With every flag off, an E press only sets keyEActive.
     */
    private void onEPressed() {
        keyEActive = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("e")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 4 || noteIndex == 26 || noteIndex == 29 || noteIndex == 7
                        || noteIndex == 32 || noteIndex == 11 || noteIndex == 36 || noteIndex == 20
                        || noteIndex == 61 || noteIndex == 85) {
                    if (soundEnabled) player.noteOn40();
                    logTrace("e2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("e")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 13 || noteIndex == 17 || noteIndex == 33
                        || noteIndex == 41 || noteIndex == 49) {
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("e")) {
                advanceNote();
                if (noteIndex == 9 || noteIndex == 12) {
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (!dSecondStage && !dLateStage && !dEarlyStage && !chordMode && !doubleMode && !cueMode && !cueMode2
                && !bendMode && !dLilStage && !eHoldStage && !dPulseStage && !accentMode && !bendMode2 && !accentMode2
                && !accentMode3 && !bendMode3 && !dBeatStage && !cueTrackMode && !cAccentStage && !dSlideStage
                && !cLilStage && !cueTrackMode2 && !cueTrackMode3 && !sustainMode2 && !doubleMode2 && !cMainStage
                && !eEchoStage && !cHoldStage && !dMidStage && !dHighStage && !dDeepStage && !eHighStage
                && !breathMode) {
            if (dTrillStage) {
                if (noteNames[noteIndex].equals("e")) {
                    advanceNote();
                    if (noteIndex == 1 || noteIndex == 31 || noteIndex == 77 || noteIndex == 100 || noteIndex == 109
                            || noteIndex == 118 || noteIndex == 125 || noteIndex == 130 || noteIndex == 162
                            || noteIndex == 166) {
                        if (soundEnabled) {
                            // nextInt(3) returns 0, 1 or 2 with equal chance, so each of the three
                            // cue variants plays about a third of the time.
                            int choice = random.nextInt(3); // 0,1,2
                            switch (choice) {
                                case 0: // play both e2 + c3
                                    player.noteOn40();
                                    player.noteOn48();
                                    logTrace("e2");
                                    logTrace("c3");
                                    break;
                                case 1: // play only e2
                                    player.noteOn40();
                                    logTrace("e2");
                                    break;
                                case 2: // play only c3
                                    player.noteOn48();
                                    logTrace("c3");
                                    break;
                            }
                        }
                    } else if (noteIndex == 145 || noteIndex == 154) {
                        if (soundEnabled) player.noteOn48();
                        logTrace("c3");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (bassMode) {
                if (noteNames[noteIndex].equals("e")) {
                    advanceNote();
                    if (noteIndex == 18 || noteIndex == 43) {
                        if (soundEnabled) player.noteOn48();
                        logTrace("c3");
                    } else if (noteIndex == 6) {
                        if (soundEnabled) player.noteOn48();
                        logTrace("c3");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (arpeggioMode) {
                if (noteNames[noteIndex].equals("e")) {
                    advanceNote();
                    if (noteIndex == 74) {
                        if (soundEnabled) player.noteOn40();
                        logTrace("e2");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            }
        } else if (!noteNames[noteIndex].equals("e") && !noteNames[noteIndex].equals("efar")) {
            onNoteHit();
        } else {
            advanceNote();
            if (eHoldStage && noteIndex == 4) {
                if (soundEnabled) player.noteOn40();
                logTrace("e2");
            }
            if (eEchoStage) {
                if (noteIndex == 25 || noteIndex == 48) {
                    if (soundEnabled) player.noteOn40();
                    logTrace("e2");
                }
            }
            if (dDeepStage) {
                if (noteIndex == 35 || noteIndex == 70 || noteIndex == 99) {
                    if (soundEnabled) player.noteOn40();
                    logTrace("e2");
                }
            }
            if (eHighStage) {
                if (noteIndex == 7 || noteIndex == 8 || noteIndex == 15 || noteIndex == 16
                        || noteIndex == 30 || noteIndex == 31) {
                    if (soundEnabled) player.noteOn52();
                    logTrace("e3");
                }
            }
            frameDelay = 140;
        }
    }


    /**
     * 220 is set unconditionally, ignoring speedLocked.
     */
    private void buildOpeningLesson() {
        scrollSpeed = 220f;
        noteNames = new String[]{"a", "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "efar", "cfar", "a",
                "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "e", "c", "a", "a", "a", "a", "aLil", "a", "a",
                "g", "f", "a", "a", "g", "f", "g", "a", "g", "f", "g", "a", "a", "a", "a", "a", "aLil", "a", "a", "g",
                "f", "a", "a", "g", "f", "a", "g", "f", "g", "a", "a", "a", "dfar", "dfar", "cfar", "a", "a", "a",
                "dfar", "dfar", "cfar", "a", "aLil", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar",
                "dfar", "efar", "cfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar",
                "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "efar", "cfar", "dfar", "dfar",
                "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            // First note starts at y = 0, each next one 100 px above the previous
            if (i ==0) {noteList.add(new Sprite(noteOffset(noteNames[i]), 0));}
            else {noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}

            // Only the "aLil" notes are made inactive, since no other name in this lesson contains
            // "Lil".
            if (noteNames[i].contains("Lil")) {noteList.get(i).setActive(false);}

            if (i == 16 || i == 38 || i == 43 || i == 67 || i == 76 || i == 89 || i == 94 || i == 99) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // The gap lists share no index, and extras accumulate down the chain. Note 5 sits at
            // -500, note 6 at -900 and note 7 at -1000. Note 12 lands at -1200 - 300 - 250 =
            // -1750.
            if (i == 12 || i == 18 || i == 24 || i == 33 || i == 52 || i == 61) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 250);
            }

            if (i == 6 || i == 75) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 300);
            }
        }
    }
}
