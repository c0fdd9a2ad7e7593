package com.belrevex.realpianoteacher.lesson;

import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.Sprite;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.piano.core.MidiInput;
import app.piano.core.Sized;

// Builds the note sequences of the lessons and checks each played note against the current sequence.
public class LessonScreen3 extends MidiInput {
    /**
     * Static, so the value is shared by every instance of this class rather than kept per screen.
     */
    public static boolean hintPending;
    public static boolean isInputSubmitted;

    /**
     * noteNames[i] and noteList.get(i) describe the same note; both are rebuilt together by each
     * initSequence method, so their indices line up.
     */
    String[] noteNames;
    List<Sprite> noteList;

    boolean hasErrors;
    boolean autoPlay2;
    boolean isFirstRun;
    private int baseTempo = 149;

    /**
     * Each initSequence method overwrites this value, except initSequenceC while speedLocked is
     * set.
     */
    private float scrollSpeed = 210;
    int counter = 0;

    boolean soundEnabled = true;

    PianoSoundPlayer player;

    private int correctCount;
    private int offsetY;
    /**
     * Once set, initSequenceC keeps the current scrollSpeed, and reaching index 69 in dLilStage
     * calls prepareRound instead of switching phrases again.
     */
    private boolean speedLocked;
    private boolean animating;
    private Sized currentKey;
    private int cursor;
    /**
     * Set to 140 after every accepted note in the mode checks.
     */
    private int frameDelay;
    /**
     * Index into noteNames; the mode checks read noteNames[noteIndex], so it must stay below
     * noteNames.length when they run.
     */
    private int noteIndex;
    /**
     * Holds noteIndex from just before the dLilStage phrase switch resets it to 0.
     */
    private int savedIndex;
    private boolean dRootStage;
    private boolean eRootStage;
    private boolean eSecondStage;
    private boolean chordMode;
    private boolean dLateStage;
    private boolean dEarlyStage;
    private boolean cMainStage;
    private boolean dTrillStage;
    private boolean accentMode2;
    private boolean bassMode;
    private boolean cEchoStage;
    private boolean arpeggioMode;
    private boolean dSlideStage;
    private boolean bendMode2;
    private boolean dPulseStage;
    private boolean cAccentStage;
    private boolean accentMode;
    private boolean bendMode;
    private boolean doubleMode;
    private boolean eEchoStage;
    private boolean doubleMode2;
    private boolean dHighStage;
    private boolean eHoldStage;
    private boolean eLilStage;
    private boolean cSlideStage;
    private boolean dBeatStage;
    private boolean countdownActive2;
    private boolean dLilStage;
    private boolean eBeatStage;
    private boolean cueMode;
    private boolean isAltMode2;
    private boolean isAltMode3;
    private boolean cLilStage;
    private int hitCount;
    private int missCount;
    Sized nextKey;
    Random random;
    private int stepIndex;
    private boolean eDeepStage;
    private boolean dMidStage;
    private boolean cTrillStage;
    private boolean dDeepStage;
    private boolean breathMode;
    private boolean cHoldStage;

    /**
     * Builds the fixed note list for sequence A at scroll speed 195.
     */
    private void initSequenceA() {
        scrollSpeed = 195f;

        noteNames = new String[]{
                "fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar",
                "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil",
                "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil",
                "fLil", "fLil", "cLil", "aLil", "fLil", "fLil", "f", "f",
                "f", "f", "dLil", "fLil", "fLil", "fLil", "dLil", "fLil",
                "dLil", "fLil", "gLil", "aLil", "fLil", "fLil", "cLilfar", "aLil",
                "fLil", "fLil", "gLil", "aLil", "aLil", "aLil", "fLil", "fLil",
                "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil",
                "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil",
                "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil",
                "aLil", "aLil", "f", "f", "f", "dLil"
        };

        // Capacity matches the name count because exactly one sprite is added per name.
        noteList = new ArrayList<Sprite>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                // The first note anchors the column at y = 0; every later position is derived from
                // it.
                noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
            } else {
                // Each note sits 100 above the previous one (more negative y), so any extra gap
                // below also moves every later note. For example, note 11 is at -1100 and note 12
                // at -1300 after its extra 100.
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            // Every name containing "Lil" becomes an inactive sprite, while its slot and spacing
            // are kept.
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // extra spacing before these notes
            if (i == 12 || i == 16 || i == 32 || i == 36) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // Gap of 300 in total before note 51: the usual 100 plus 200.
            if (i == 51) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            // These gaps also add up with the earlier ones. Note 28 lands at -2800 - 200 (from
            // notes 12 and 16) - 280 = -3280.
            if (i == 28 || i == 48) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    /**
     * Checks the expected note for sequence A; only an "a" is accepted, and any other name goes to
     * onNoteHit.
     */
    private void processModeChecksA() {
        // Set on every call, whether or not the note matches.
        autoPlay2 = true;

        // Any flag in this list takes priority, so dTrillStage, bassMode, arpeggioMode, isAltMode2
        // and isAltMode3 reach the else chain only when none of these is set.
        if (dRootStage || eRootStage || eSecondStage || chordMode || dLateStage || dEarlyStage || cMainStage
                || accentMode2 || cEchoStage || countdownActive2 || dLilStage || eBeatStage || cueMode || dBeatStage
                || cSlideStage || eLilStage || dSlideStage || bendMode2 || dPulseStage || cAccentStage || accentMode
                || cLilStage || bendMode || doubleMode || eEchoStage || doubleMode2 || dHighStage || eHoldStage
                || eDeepStage || dMidStage || cTrillStage || dDeepStage || breathMode || cHoldStage) {
            if (noteNames[noteIndex].equals("a")) {
                // The index tests below read noteIndex after advanceNote has run, not the index of
                // the note that was just matched.
                advanceNote();
                // These are independent ifs, so when several flags are set, each one whose index
                // matches plays its sound; for example, eDeepStage and dMidStage both fire at 34.
                if (bendMode2) {
                    if (noteIndex == 7) {
                        // The trace is logged even when sound is off.
                        if (soundEnabled) player.playA2();
                        logTrace("a2");
                    }
                }
                if (dPulseStage) {
                    // With the soundEnabled test in the condition, nothing is played or logged
                    // when sound is off.
                    if ((noteIndex == 7
                            || noteIndex == 10
                            || noteIndex == 15
                            || noteIndex == 39
                            || noteIndex == 42
                            || noteIndex == 43
                            || noteIndex == 47
                    ) && soundEnabled) {
                        player.playA2();
                        player.playC3();
                        logTrace("a2");
                        logTrace("c3");
                    }
                }
                if (cLilStage) {
                    if (noteIndex == 15
                            || noteIndex == 18
                    ) {
                        if (soundEnabled) player.playA3();
                        logTrace("a3");
                    }
                }
                if (eHoldStage) {
                    if (noteIndex == 21) {
                        if (soundEnabled) player.playA2();
                        logTrace("a2");
                    }
                }
                if (eDeepStage) {
                    if (noteIndex == 34
                            || noteIndex == 40
                    ) {
                        if (soundEnabled) player.playA3();
                        logTrace("a3");
                    }
                }
                if (dMidStage) {
                    if ((noteIndex == 30
                            || noteIndex == 34
                            || noteIndex == 62
                            || noteIndex == 67
                            || noteIndex == 69
                            || noteIndex == 73
                    ) && soundEnabled) {
                        player.playA2();
                        player.playC3();
                        logTrace("a2");
                        logTrace("c3");
                    }
                }
                if (breathMode) {
                    if (noteIndex == 1) {
                        if (soundEnabled) player.playA3();
                        logTrace("a3");
                    }
                    if (noteIndex == 72) {
                        // At index 72, breathMode also calls prepareRound after the a3 check.
                        prepareRound();
                    }
                }

                // Set only after an accepted note; a wrong note leaves frameDelay unchanged.
                frameDelay = 140;

            }
            else {
                // A wrong note does not call advanceNote here; only onNoteHit runs.
                onNoteHit();
            }
        } else {
            // Only the first set flag in this chain is handled, in the order dTrillStage,
            // bassMode, arpeggioMode, isAltMode2, isAltMode3.
            if (dTrillStage) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    if ((noteIndex == 67
                            || noteIndex == 74
                            || noteIndex == 89
                            || noteIndex == 93
                            || noteIndex == 69
                            || noteIndex == 97
                    ) && soundEnabled) {
                        player.playA2();
                        player.playC3();
                        logTrace("a2");
                        logTrace("c3");
                    }

                    frameDelay = 140;

                } else {
                    onNoteHit();
                }
            }
            else if (bassMode) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    if ((noteIndex == 22
                            || noteIndex == 47
                    ) && soundEnabled) {
                        player.playA2();
                        player.playC3();
                        logTrace("a2");
                        logTrace("c3");
                    }

                    frameDelay = 140;

                } else {
                    onNoteHit();
                }
            }
            else if (arpeggioMode) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    if (noteIndex == 9
                            || noteIndex == 27
                            || noteIndex == 35
                            || noteIndex == 44
                            || noteIndex == 62
                            || noteIndex == 70
                            || noteIndex == 107
                            || noteIndex == 125
                    ) {
                        if (soundEnabled) {
                            player.playA2();
                            player.playC3();
                            logTrace("a2");
                            logTrace("c3");
                        }
                    }
                    else if (noteIndex == 133) {
                        // At index 133, the round is prepared instead of playing a sound.
                        prepareRound();
                    }
                    else {
                        onNoteHit();
                    }
                }
            }
            else if (isAltMode2) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    // The two index lists are disjoint, so at most one of C3 or D3 plays per note.
                    if (noteIndex == 3
                            || noteIndex == 33
                    ) {
                        if (soundEnabled) player.playC3();
                        logTrace("c3");
                    }
                    else if (noteIndex == 26
                            || noteIndex == 49
                    ) {
                        if (soundEnabled) player.playD3();
                        logTrace("d3");
                    }

                    frameDelay = 140;

                } else {
                    onNoteHit();
                }
            }
            else if (isAltMode3) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    if (noteIndex == 1
                            || noteIndex == 12
                            || noteIndex == 27
                            || noteIndex == 39
                            || noteIndex == 92
                    ) {
                        if (soundEnabled) player.playC3();
                        logTrace("c3");
                    }
                    else if (noteIndex == 6
                            || noteIndex == 54
                            || noteIndex == 85
                            || noteIndex == 107
                    ) {
                        if (soundEnabled) player.playD3();
                        logTrace("d3");
                    }

                    frameDelay = 140;

                } else {
                    onNoteHit();
                }
            }
        }
    }

    /**
     * Builds sequence B at scroll speed 230; it has 133 notes.
     */
    private void initSequenceB() {
        scrollSpeed = 230f;

        noteNames = new String[]{

                "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", //1
                "c", "e", "a", "b", "e", "gLil", "b", "c", //2
                "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", //3
                "c", "e", "a", "b", "e", "c", "b", "a", //4
                "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", //5
                "c", "e", "a", "b", "e", "gLil", "b", "c", //6
                "c", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", //7
                "c", "e", "a", "b", "e", "c", "b", "a", //8
                "b", "c", "d", "e", "g", //9
                "f", "e", "d", "f", "e", "d", "c", //10
                "e", "d", "c", "b", "e", "e", "e", "e", //11
                "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", //12
                "e", "dLil", "e", "dLil", "e", "b", "d", "c", //13
                "a", "c", "e", "a", "b", "e", "gLil", "b", //14
                "c", "e", "e", "dLil", "e", "dLil", "e", "b", //15
                "d", "c", "a", "c", "e", "a", "b", "e", //16
                "c", "b", "a"
        };

        noteList = new ArrayList<Sprite>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
            } else {
                // Notes after the first get their x offset from noteOffsetAt with their index; the
                // first uses noteOffset.
                noteList.add(new Sprite(noteOffsetAt(noteNames[i],i), noteList.get(i - 1).positionY -100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            // Each listed index gets one extra 100 gap, which shifts all later notes as well.
            if (i == 9 || i == 13 || i == 17 || i == 27 || i == 31 || i == 35 || i == 44 || i == 48 || i == 52
                    || i == 62 || i == 66 || i == 74 || i == 78 || i == 82 || i == 86 || i == 107|| i == 111
                    || i == 115|| i == 125|| i == 129) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // Note 70 gets a 300 gap in total.
            if ( i == 70) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

        }
    }

    /**
     * Checks the expected note for sequence B; only "aLil" is accepted.
     */
    private void processModeChecksB() {
        // Set on every call, whether or not the note matches.
        hasErrors = true;

        // dLateStage and dTrillStage are left out of this list, so they are handled below only
        // when none of these flags is set.
        if (dRootStage || eRootStage || eSecondStage || chordMode
                || dEarlyStage || cMainStage
                || accentMode2 || bassMode || cEchoStage || countdownActive2 || dLilStage
                || eBeatStage || arpeggioMode || cueMode || isAltMode2 || dBeatStage
                || cSlideStage || isAltMode3 || eLilStage || dSlideStage || bendMode2
                || dPulseStage || cAccentStage || accentMode || cLilStage || bendMode || doubleMode
                || eEchoStage || doubleMode2 || dHighStage || eHoldStage || eDeepStage || dMidStage || cTrillStage
                || dDeepStage || breathMode || cHoldStage) {
            if (noteNames[noteIndex].equals("aLil")) {
                advanceNote();
                if (eLilStage) {
                    if (noteIndex == 24 || noteIndex == 48) {
                        if (soundEnabled) player.playALil3();
                        logTrace("aLil3");
                    }
                }
                if (bendMode2) {
                    if (noteIndex == 30 || noteIndex == 47 || noteIndex == 65) {
                        if (soundEnabled) player.playALil2();
                        logTrace("aLil2");
                    }
                }
                if (dPulseStage) {
                    if ((noteIndex == 4
                            || noteIndex == 13
                            || noteIndex == 29
                            || noteIndex == 45
                            || noteIndex == 56
                    ) && soundEnabled) {
                        player.playALil2();
                        player.playC3();
                        logTrace("aLil2");
                        logTrace("c3");
                    }
                }
                if (cTrillStage) {
                    if (noteIndex == 30 || noteIndex == 32 ||
                            noteIndex == 35 ||
                            noteIndex == 41 ||
                            noteIndex == 46 ||
                            noteIndex == 48 ||
                            noteIndex == 53 ||
                            noteIndex == 54 ||
                            noteIndex == 58 ||
                            noteIndex == 60 ||
                            noteIndex == 70 ||
                            noteIndex == 72 ||
                            noteIndex == 77 ||
                            noteIndex == 82 ||
                            noteIndex == 85 ||
                            noteIndex == 88 ||
                            noteIndex == 92
                    ) {
                        if (soundEnabled) player.playALil3();
                        logTrace("aLil3");
                    }
                }
                if (cHoldStage) {
                    if (noteIndex == 60 || noteIndex == 90 || noteIndex == 121 || noteIndex == 123
                            || noteIndex == 150 || noteIndex == 180) {
                        if (soundEnabled) {
                            player.playALil2();
                            player.playC3();
                            logTrace("aLil2");
                            logTrace("c3");
                        }
                        // prepareRound at 180 runs whether or not sound is enabled, and after the
                        // sounds.
                        if (noteIndex == 180) {
                            prepareRound();
                        }
                    }

                }
                frameDelay = 140;

            } else {
                onNoteHit();
            }
        }
        else if (dLateStage) {
            if (noteNames[noteIndex].equals("aLil")) {
                advanceNote();
                // dLateStage prepares the round once advanceNote leaves noteIndex at 156.
                if (noteIndex == 156) {
                    prepareRound();
                }

                frameDelay = 140;

            } else {
                onNoteHit();
            }
        }
        else if (dTrillStage) {
            if (noteNames[noteIndex].equals("aLil")) {
                advanceNote();
                if (noteIndex == 17 || noteIndex == 24) {
                    if (soundEnabled) player.playALil3();
                    logTrace("aLil3");
                }

                frameDelay = 140;

            } else {
                onNoteHit();
            }
        }
    }

    /**
     * The boolean parameter hides the Random field of the same name inside this method.
     */
    private void initSequenceC(boolean random) {
        // While speedLocked is set, the speed chosen at the phrase switch is kept.
        if (!speedLocked) scrollSpeed = 200f;

        noteNames = new String[]{"f", "f", "f", "g", "f", "f", "c",// 7 - 1
                "d", "c", "d", "e", "f", "f", "f", // 7 - 2
                "f", "f", "g", "f", "f", "c",//6 - 3
                "d", "c", "d", "e", "f", "f" //6 - 4
        };

        noteList = new ArrayList<Sprite>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            // When true, every x offset comes from randomNoteOffset; otherwise from noteOffset.
            // Vertical spacing is the same either way.
            if (random) {
                if (i == 0) {
                    noteList.add(new Sprite(randomNoteOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new Sprite(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            } else {
                if (i == 0) {
                    noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));

                }
            }

            if (i == 24 || i == 164) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // A 380 gap before note 13, so it sits at -1300 - 280 = -1580, and every later note
            // moves down with it.
            if (i == 13 || i == 65 || i == 82 || i == 137) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    /**
     * Checks the expected note for sequence C; only a "b" is accepted.
     */
    private void processModeChecksC() {
        // Set on every call, whether or not the note matches.
        isFirstRun = true;

        // dRootStage is tested first and is left out of the list below, so only its branch runs
        // when it is set.
        if (dRootStage) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                if (noteIndex == 73 && soundEnabled) {
                    player.playG3();
                    player.playC3();
                    logTrace("g3");
                    logTrace("c3");
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
        else if (eRootStage || eSecondStage || chordMode
                || dLateStage || dEarlyStage || cMainStage || dTrillStage
                || accentMode2 || bassMode || cEchoStage || countdownActive2 || eBeatStage || cueMode || dBeatStage
                || cSlideStage || isAltMode3 || eLilStage || dSlideStage || bendMode2 || dPulseStage || cAccentStage
                || accentMode || cLilStage || bendMode || doubleMode
                || eEchoStage || doubleMode2 || dHighStage || eHoldStage || eDeepStage || dMidStage || cTrillStage
                || dDeepStage || breathMode || cHoldStage) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                if (cueMode && noteIndex == 2) {
                    if (soundEnabled) player.playC3();
                    logTrace("c3");
                }
                if (bendMode2) {
                    if (noteIndex == 14 || noteIndex == 17) {
                        if (soundEnabled) player.playB2();
                        logTrace("b2");
                    }
                }
                if (cAccentStage) {
                    if (noteIndex == 1 || noteIndex == 15 || noteIndex == 102) {
                        if (soundEnabled) player.playC2();
                        logTrace("c2");
                        // prepareRound comes after the C2 sound and trace for index 102.
                        if (noteIndex == 102) {
                            prepareRound();
                        }
                    }
                }
                if (accentMode) {
                    if (noteIndex == 24 || noteIndex == 42 || noteIndex == 58) {
                        if (soundEnabled) player.playB2();
                        logTrace("b2");
                    }
                }
                if (cLilStage) {
                    if (noteIndex == 31
                            || noteIndex == 34
                            || noteIndex == 97
                            || noteIndex == 111
                            || noteIndex == 120
                            || noteIndex == 128
                            || noteIndex == 142
                            || noteIndex == 150
                            || noteIndex == 162
                            || noteIndex == 185
                    ) {
                        if (soundEnabled) player.playB3();
                        logTrace("b3");
                    }
                }
                if (doubleMode && noteIndex == 120) {
                    if (soundEnabled) player.playB2();
                    logTrace("b2");
                }
                if (eEchoStage && noteIndex == 63) {
                    if (soundEnabled) player.playB2();
                    logTrace("b2");
                }
                if (dHighStage && noteIndex == 89) {
                    if (soundEnabled) player.playB2();
                    logTrace("b2");
                }
                if (eHoldStage) {
                    if (noteIndex == 20 || noteIndex == 44 || noteIndex == 52) {
                        if (soundEnabled) player.playB2();
                        logTrace("b2");
                    }
                }
                if (dDeepStage) {
                    if ((noteIndex == 20 || noteIndex == 43) && soundEnabled) {
                        player.playB2();
                        logTrace("b2");
                    }
                }
                if (breathMode) {
                    if (noteIndex == 13 || noteIndex == 23 || noteIndex == 28 || noteIndex == 36 || noteIndex == 46) {
                        if (soundEnabled) player.playB3();
                        logTrace("b3");
                    }
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
        else if (dLilStage) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                // At index 69, dLilStage switches to phrase B the first time, and later times
                // prepares the round.
                if (noteIndex == 69) {
                    if (soundEnabled) player.playB2();
                    logTrace("b2");
                    if (!speedLocked) {
                        setPhaseIdle();
                        // Except for slotO2, animation starts. offsetY is 0 for L2, M2 and N2,
                        // -800 for P2 and Q2, and keeps its old value for any other key.
                        if (currentKey != SlotHolder.slotO2) {
                            animating = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2 || currentKey == SlotHolder.slotN2) {
                                offsetY = 0;
                            } else if ( currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        // The speed is locked right after it is set, so a later initSequenceC will
                        // not reset it to 200.
                        scrollSpeed = 240f;
                        speedLocked = true;
                        // The index must be saved before it is zeroed, or the position reached
                        // would be lost.
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        // The guard avoids calling clear on a null list; the old sprites are
                        // removed before loadPhraseB runs.
                        if (noteList != null && noteList.size() > 0) {
                            noteList.clear();
                        }

                        loadPhraseB();
                    } else {
                        prepareRound();
                    }
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
        else if (arpeggioMode) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                if (noteIndex == 71) {
                    // Changes the speed from index 71 on without setting speedLocked, so
                    // initSequenceC can still reset it.
                    scrollSpeed = 248f;
                }
                if (noteIndex == 13 || noteIndex == 31 || noteIndex == 48 || noteIndex == 66 || noteIndex == 86
                        || noteIndex == 111 || noteIndex == 129) {
                    if (soundEnabled) player.playC3();
                    logTrace("c3");
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
        else if (isAltMode2) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                if (noteIndex == 7 || noteIndex == 53) {
                    if (soundEnabled) {
                        player.playC3();
                        player.playG3();
                        logTrace("c3");
                        logTrace("g3");
                    }
                }
                else if (noteIndex == 4 || noteIndex == 14 || noteIndex == 27 || noteIndex == 37 || noteIndex == 50) {
                    if (soundEnabled) player.playD3();
                    logTrace("d3");
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
    }

    /**
     * Builds sequence D at scroll speed 215; it has 78 notes.
     */
    private void initSequenceD() {
        scrollSpeed = 215f;

        noteNames = new String[]{
                "c", "c", "dLil", "f", "f", "f", "dLil", "f", "f", "f", "f", "dLil", "f", "dLil", "f", // 15
                "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "dLil", // 14
                "g", "dLil", "dLil", "c", "c", "f", "dLil", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "cfar", "aLil", "aLil", // 18
                "gLil", "f", "gLil", "f", "f", "dLil", "c", "f", "f", "f", "dLil", "f", // 12
                "c", "c", "dLil", "f", "f", "f", "dLil", "f", "g", "dLil", "dLil", // 11
                "c", "c", "f", "f", "dLil", "f", "dLil", "f" //8
        };

        noteList = new ArrayList<Sprite>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new Sprite(noteOffset(noteNames[i]), 0));
            } else {
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                //Lil notes invisible
                noteList.get(i).setActive(false);
            }
            // Notes 20 and 44 get a 200 gap in total. Note 20 lands at -2000 - 100 = -2100, and
            // note 21 at -2200.
            if (i == 20
                    || (i == 44)) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // A 300 gap before note 59, which also carries over to every later note.
            if (i == 59) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }

}
