package com.belrevex.realpianoteacher;

import app.piano.core.Updatable;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state for a set of lessons. Each loadTrack method replaces noteNames and noteList with
 * one song. Each updateTimer call drives a repeating cursor countdown.
 */
public class LessonScreen4 extends Updatable {
    String[] noteNames;
    List<LessonNote> noteList;

    /**
     * Used until a loader sets it. Every loader except loadTrackTwo, loadTrackThree and
     * loadTrackNine always overwrites it.
     */
    private float tempo = 210;

    /**
     * When true, loadTrackTwo, loadTrackThree and loadTrackNine keep the current tempo instead of
     * setting their own.
     */
    private boolean hasCarryOver;
    /**
     * enterPlayMode and enterPracticeMode leave exactly one of these six flags true.
     */
    boolean cursorStep1, cursorStep2, cursorStep3, cursorStep4, cursorStep5, cursorStep6;

    /**
     * Counts down from 280. It stays 0 until the first updateTimer call, and that first call only
     * resets it.
     */
    private int cursorStep;
    private int cursorOffset;
    private boolean autoPlay, chordDrill, fading,
            arpeggioDrill, intervalDrill, allOfMe,
            bassDrill, auraLee, goodKing,
            happyBirthday, lessonFlag, cantHelpFalling,
            brokenAngel, dynamicsDrill, accentDrill,
            auldLangSyne, aveMaria, awayInManger, completed;
    private int counter;

    /**
     * Play mode is cursorStep5 alone. The other five flags are cleared so that no earlier step
     * stays set.
     */
    private void enterPlayMode() {
        cursorStep1 = false;
        cursorStep2 = false;
        cursorStep3 = false;
        cursorStep4 = false;
        cursorStep5 = true;
        cursorStep6 = false;
    }

    /**
     * Practice mode is cursorStep6 alone. All other steps are cleared, as in enterPlayMode.
     */
    private void enterPracticeMode() {
        cursorStep1 = false;
        cursorStep2 = false;
        cursorStep3 = false;
        cursorStep4 = false;
        cursorStep5 = false;
        cursorStep6 = true;
    }

    /**
     * Builds the first song with a fixed tempo of 230, ignoring hasCarryOver. The other loaders
     * follow the same pattern.
     */
    private void loadTrackOne() {
        tempo = 230;

        noteNames = new String[]{"f", "aLil", "c", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil",
                "aLil", "c", "c", "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f",
                "c", "c", "cLil",  "c", "gLil", "cLil", "c", "gLil", "aLil", "c", "aLil", "f",
                "aLil", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c",
                "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c",
                "gLil", "cLil", "c", "gLil", "aLil", "c", "aLil", "cLil", "f",
                "f", "dLil", "cLil", "c", "aLil", "gLil", "g", "f", "dLil", "f", "f", "f",
                "dLil", "cLil", "c", "c", "aLil", "gLil", "aLil", "c", "dLil", "c",  "f",
                "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil", "aLil", "gLil",
                "aLil", "aLil", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil",
                "aLil", "c", "c", "dLil", "c", "f",
                "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil",
                "aLil", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "cLil",
                "dLil", "gLil", "g", "f", "dLil", "c", "c", "aLil",
                "c", "cLil", "dLil", "gLil", "g", "f", "dLil", "c", "c", "c", "aLil"};


        // A new list is made each time, so notes from the previously loaded track are dropped.
        // Index i in noteList always matches index i in noteNames.
        noteList = new ArrayList<>(noteNames.length);

        // Note 0 sits at y = 0. Each later note is placed 100 above the previous note's positionY,
        // so y only decreases along the track.
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                // Only note 0 takes its x from noteToXOffset. Every later note uses noteToXForKey
                // with its index.
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }

            // contains() matches "Lil" anywhere in the name, so combined names such as "cLilfar"
            // are made inactive too.
            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            // These shifts run before note i + 1 reads this note's positionY, so an extra gap
            // moves every later note as well. For example, 64 notes at 100 apart put note 63 at
            // -6300. Note 64 then goes to -6400 - 150 = -6550, and note 65 to -6650.
            if (i == 64) noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
            if (i == 11 || i == 22 || i == 34 || i == 44 || i == 54 || i == 78 || i == 80 || i == 86
                    || i == 89 || i == 115 || i == 128 || i == 140 || i == 154) noteList.get(i).setPositionY(noteList.get(i).positionY - 205);
            if (i == 66 || i == 77 || i == 96 || i == 112 || i == 135 || i == 144) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }



    private void loadTrackTwo() {
        // With a carry-over, the tempo left by the previous track stays in force.
        if (!hasCarryOver) tempo = 200;

        noteNames = new String[]{"f", "gLil", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil",
                "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil",
                "fLil", "cLil", "b", "cLil", "gLil", "gLil", "gLil", "gLil", "b", "dLil",
                "b", "gLil", "b", "dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil",
                "g", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil",
                "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil",
                "cLil", "b", "cLil", "gLil", "b"};


        // Same placement rules as loadTrackOne: a 100 step upward plus the extra gaps below.
        noteList = new ArrayList<>(noteNames.length);


        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 6 || i == 19 || i == 38 || i == 64) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 17 || i == 30 || i == 34 || i == 53 || i == 59) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            if (i == 11 || i == 26 || i == 42) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }

    private void loadTrackThree() {
        if (!hasCarryOver) tempo = 220;

        noteNames = new String[]{"a", "dLil", "d", "dLil", "g", "f", "dLil", "f", "g", "f",
                "dLil", "dLil", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil",
                "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "c", "c", "aLil", "g", "g",
                "dLil", "f", "dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil",
                "g", "g", "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil"};


        noteList = new ArrayList<>(noteNames.length);



        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);

            if (i == 4 || i == 23) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 15 || i == 30 || i == 44) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
        }
    }

    /**
     * Both halves of this 24-note drill hold the same 12 notes. When random is true, only the x
     * positions come from randomNoteToX. The y spacing is identical either way.
     */
    private void loadTrackFour(boolean random) {
        tempo = 210;

        noteNames = new String[]{"c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f", "c",
                "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (random) {
                if (i == 0) {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            } else {
                if (i == 0) {
                    noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            }

            // Note 12 starts the repeated half. The extra 200 opens a visible break between the
            // two halves, and it carries to all later notes.
            if (i == 12) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
        }
    }

    private void loadTrackFive() {
        tempo = 205;

        // Names may end in "far" and still be checked for "Lil" below. The name is passed
        // unchanged to noteToXOffset.
        noteNames = new String[]{"c", "b", "cfar", "efar", "d", "c", "dfar", "efar", "dfar", "cfar",
                "b", "a", "b", "cfar", "efar", "efar", "dfar", "cfar", "b", "a", "efar",
                "fLil", "efar", "dLilfar", "b", "dfar", "cfar", "b", "dfar", "efar", "f", "dfar", "b",
                "cfar", "efar", "dfar", "dfar", "b", "a", "cLilfar", "efar", "g", "efar", "cLilfar", "dfar", "a", "b", "cfar",
                "b", "a", "g"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            // A note in both lists would get both shifts. These two lists share no index, so each
            // note gets at most one.
            if (i == 2 || i == 7 || i == 10) noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
            if (i == 16 || i == 20 || i == 1
                    || i == 4 || i == 14 || i == 23 || i == 34
                    || i == 37 || i == 45) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }

    private void loadTrackSix() {
        tempo = 195;

        noteNames = new String[]{"g", "g", "a", "b", "dfar", "cfar", "b", "d", "fLil", "g",
                "d", "g", "g", "b", "a", "g", "g", "d", "e", "g", "e", "d",
                "d", "g", "g", "a", "b", "b", "dfar", "dfar", "b", "e", "a",
                "d", "g", "g", "b", "a", "g", "g", "d", "e", "cfar", "e", "d", "d", "g", "g",
                "a", "b", "dfar", "cfar", "b", "d", "fLil", "g"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 4 || i == 22 || i == 33 || i == 45 || i == 50 || i == 53) noteList.get(i).setPositionY(noteList.get(i).positionY - 130);
            if (i == 10 || i == 34) noteList.get(i).setPositionY(noteList.get(i).positionY - 260);
        }
    }

    private void loadTrackSeven() {
        tempo = 190;

        noteNames = new String[]{"c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f",
                "c", "c", "c", "a", "f", "e", "d", "aLil", "aLil", "a", "f", "g", "f", "c", "c",
                "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c", "c", "c", "a", "f", "e", "d",
                "aLil", "aLil", "a", "f", "g", "f"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXForKey(noteNames[i], i), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 6 || i == 12 || i == 19 || i == 31 || i == 37 || i == 44) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 24 || i == 75) noteList.get(i).setPositionY(noteList.get(i).positionY - 180);
        }
    }

    private void loadTrackEight() {
        tempo = 200;

        // Note 0 is itself a "Lil" name, so this track begins with an inactive note.
        noteNames = new String[]{"dLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil",
                "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil",
                "gLil", "fLil", "f", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f", "cLil", "dLil", "f", "dLil", "fLil", "dLil",
                "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f", "dLil", "fLil", "dLil", "f", "dLil", "f", "fLil", "f", "fLil", "aLil",
                "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil",
                "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 9 || i == 18 || i == 26 || i == 35 || i == 57 || i == 63 || i == 80 || i == 88 || i == 93) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 53) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
        }
    }

    /**
     * Like loadTrackFour, random changes only x. The vertical layout and the extra gaps stay the
     * same.
     */
    private void loadTrackNine(boolean random) {
        // The tempo is set only when there is no carry-over, as in loadTrackTwo and
        // loadTrackThree.
        if (!hasCarryOver) tempo = 215;

        noteNames = new String[]{"c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e", "f", "g", "g", "f", "e", "c", "g", "f", "e", "c",
                "c", "g", "c", "c", "g", "c"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (random) {
                if (i == 0) {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(randomNoteToX(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            } else {
                if (i == 0) {
                    noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            }

            // A repeated index in this condition still shifts that note only once, because the
            // whole condition is tested once per note.
            if (i == 4 || i == 8 || i == 11 || i == 18 || i == 18
                    || i == 18 || i == 22 || i == 25)
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 14) noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
        }
    }

    private void loadTrackTen() {
        tempo = 195;

        noteNames = new String[]{"d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g",
                "fLil", "e", "d", "d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil", "e",
                "d", "cLil", "fLil", "a", "cLilfar", "cLilfar", "cLil", "fLil", "a", "cLilfar", "b", "cLil", "fLil", "a", "cLilfar",
                "cLilfar", "a", "a", "fLil", "a", "fLil", "g", "d", "d"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 6 || i == 11 || i == 12 || i == 16
                    || i == 19 || i == 20 || i == 25 || i == 31
                    || i == 34 || i == 58) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);

            if (i == 1 || i == 2 || i == 3 || i == 7 || i == 10
                    || i == 17 || i == 21 || i == 24 || i == 28
                    || i == 35 || i == 41 || i == 46)
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            if (i == 8  || i == 18 || i == 26 || i == 36
                    || i == 57) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }

    private void loadTrackEleven() {
        tempo = 215;

        noteNames = new String[]{"e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil",
                "f", "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d",
                "aLil", "a", "a", "a", "c", "d", "e", "f", "g", "a",
                "e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil",
                "f", "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d",
                "aLil", "a", "a", "aLil", "c", "d", "e", "f", "g", "a",
                "a", "a", "g", "f", "d", "d", "a", "aLil", "a", "a", "d", "f", "d", "a", "g",
                "f", "e", "d", "e", "f", "g", "a", "d", "e", "f", "d", "c", "aLil", "a",
                "aLil", "a", "aLil", "a", "aLil", "a", "a", "a", "g", "f", "e", "d", "e", "d",
                "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "e", "d", "c", "c", "d", "c", "f",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "d", "e", "f", "e", "d"};


        noteList = new ArrayList<>(noteNames.length);

        // This track always takes x from randomNoteToX, so note positions change on every load
        // while y stays fixed.
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(randomNoteToX(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(randomNoteToX(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 24 || i == 164) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 65 || i == 82 || i == 137) noteList.get(i).setPositionY(noteList.get(i).positionY - 180);
        }
    }

    private void loadTrackTwelve() {
        tempo = 195;

        noteNames = new String[]{"a", "cLilfar", "dfar", "cLilfar", "b", "a", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "a", "cLilfar", "dfar",
                "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "cLilfar", "dfar", "cLilfar", "b", "a", "cLilfar", "e", "cLilfar",
                "dfar", "cLilfar", "b", "a", "a", "a", "cLilfar","dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "a",
                "cLilfar", "efar", "dfar", "fLil", "fLil", "fLil", "dLilfar", "a", "cLilfar", "a", "fLil", "a", "a", "fLil", "a","fLil", "b", "b",
                "b", "gLil", "fLil", "e", "e", "e", "cLilfar", "dfar","cLilfar", "b", "a", "a", "e", "cLilfar","dfar","cLilfar", "b", "a",
                "a", "a", "a", "cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "fLil"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            if (i == 6 || i == 12 ||  i == 33 || i == 39
                    || i == 59 || i == 71 || i == 85 || i == 92 || i == 107) noteList.get(i).setPositionY(noteList.get(i).positionY - 190);
            if (i == 27 || i == 54 || i == 64 || i == 78) noteList.get(i).setPositionY(noteList.get(i).positionY - 290);
        }
    }

    /**
     * Counts cursorStep down at 100 units per second of delta. At zero or below it restarts at
     * 280. The call that restarts it does not count down.
     */
    private void updateTimer(float delta) {
        if (cursorStep > 0) {
            // Compound assignment on an int truncates the float result. From 280 with delta 0.016,
            // 280 - 1.6 = 278.4 becomes 278. Any positive delta therefore takes off at least 1
            // while the value is positive.
            cursorStep -= delta * 100;
            // This counts calls, not time, and keeps going below zero until the next reset.
            cursorOffset--;

            // 180 is reached 100 units after the reset, about one second at 100 per second.
            // autoPlay is only ever set here, never cleared, so it stays true after the first
            // pass.
            if (cursorStep <= 180) {
                autoPlay = true;
            }
        } else {
            // The reset happens on the call after cursorStep reaches zero or below. Overshoot
            // below zero is dropped, not carried into the next cycle.
            cursorStep = 280;
            cursorOffset = 30;
        }
    }

    private void loadTrackThirteen() {
        tempo = 195;

        // Almost every name here contains "Lil", so most notes of this track start inactive.
        noteNames = new String[]{"fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil",
                "f", "f", "f", "dLil", "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil", "fLil", "fLil",
                "cLil", "aLil", "fLil", "fLil","f", "f", "f", "f", "dLil", "fLil", "fLil", "fLil", "dLil", "fLil",
                "dLil", "fLil","gLil", "aLil", "fLil", "fLil","cLilfar", "aLil", "fLil", "fLil","gLil", "aLil", "aLil",
                "aLil", "fLil","fLil", "fLil","aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar","aLil", "aLil",
                "aLil", "aLil","f", "f", "f", "dLil","fLil","fLil","fLil","aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar","aLil",
                "aLil", "aLil", "aLil","f", "f", "f", "dLil"};



        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteToXOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);

            // Placement follows the same rule as the other tracks: each note sits 100 above the
            // previous one, and the extra gaps below carry forward to all later notes.
            if (i == 12 || i == 16 ||  i == 32 || i == 36 ) noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            if (i == 51) noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            if (i == 28 || i == 48 ) noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
        }
    }
}
