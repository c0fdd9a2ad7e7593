package com.belrevex.realpianoteacher.lesson;

import app.piano.core.MidiInput;
import com.belrevex.realpianoteacher.Sprite;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import java.util.ArrayList;
import java.util.List;

/**
 * Static fields here are shared by every instance of this screen, so a value set through one
 * instance is seen by all.
 */
public class LessonScreen3 extends MidiInput {

    public static boolean hintPending, demoPending;
    public static float scrollSpeed2 = 0.2f;
    public static boolean isInputSubmitted, isPlaying, autoPlay, autoAdvance;
    String[] noteNames;
    /**
     * Each loader replaces both noteNames and noteList, and noteList always ends with exactly one
     * sprite per name.
     */
    List<Sprite> noteList;
    /**
     * scrollSpeed starts at 210 and every loader sets it. Only loadPhraseB, loadPhraseC and
     * loadPhraseI leave it unchanged while speedLocked is true; the others overwrite it
     * regardless.
     */
    private float scrollSpeed = 210f;
    int stepIndex = 0;
    public static long elapsedTime;
    static long inputStartNanos;
    PianoSoundPlayer player;
    private boolean speedLocked;
    boolean dirty, hitGood, hitMiss, hitLate, keyMode5, keyMode6;

    public static boolean muted, isHintShown;

    private int noteY, bounceOffset, gaugeCounter;

    public static int phase2;

    private boolean thresholdReached;

    private int cursor;

    private void setLeftHandMode() {
        // Both hand modes clear the four hit flags. Afterwards exactly one of keyMode5 and
        // keyMode6 is true.
        dirty = false; hitGood = false; hitMiss = false; hitLate = false;
        keyMode5 = true; keyMode6 = false;
    }

    private void setRightHandMode() {
        dirty = false; hitGood = false; hitMiss = false; hitLate = false;
        keyMode5 = false; keyMode6 = true;
    }

    private void loadPhraseA() {
        scrollSpeed = 230f;
        noteNames = new String[]{"f","aLil","c","c","c","c","c","c","aLil", "gLil","gLil","aLil","c","c","dLil", "cLil","c","c","aLil","gLil","gLil",
            "f","c","c","cLil","c","gLil","cLil","c","gLil", "aLil","c","aLil","f","aLil","c","c","c","c","c","aLil","gLil","gLil","aLil","c",
                "c","dLil","cLil","c","c","aLil","gLil","gLil", "f","c","c","cLil","c","gLil","cLil","c","gLil","aLil","c","aLil","cLil","f","f",
                "dLil","cLil","c","aLil","gLil","g","f","dLil","f","f","f","dLil","cLil","c","c","aLil","gLil","aLil","c","dLil","c","f","c","aLil","gLil",
                "c","c","c","aLil","aLil","aLil","gLil","aLil","aLil","c","c", "aLil","aLil","aLil","gLil","aLil","aLil","c","c", "dLil","c","f",
                "c","aLil","gLil","c","c","c","aLil","aLil","aLil","gLil","aLil","aLil","c","c","aLil","aLil","aLil","gLil","aLil","aLil",
                "c","cLil","dLil","gLil","g","f","dLil","c","c","aLil","c","cLil","dLil","gLil","g","f","dLil", "c","c","c","aLil"};

        // Add notes to the noteList
        noteList = new ArrayList<>(noteNames.length);
        // Each note is placed 100 units below the previous note's current positionY, so an extra
        // gap given to one note carries over to every later note. Notes whose names contain "Lil"
        // are deactivated only after placement, so they still take a 100-unit slot and still push
        // later notes down.
        for (int i = 0; i < noteNames.length; i++) {
            // Only index 0 uses noteOffset; later notes pass their index to noteOffsetAt.
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffsetAt(noteNames[i], i ), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Hard BAR rule: Add space after a phrase:
            if(i == 64) { noteList.get(i).setPositionY(noteList.get(i).positionY - 150); }

            // Extra gaps between phrases
            if(i == 11 || i == 22 || i == 34 || i == 44
                    || i == 54 || i == 78 || i == 80 || i == 86 || i == 89
                    || i == 115 || i == 128 || i == 140 || i == 154) {
                // Example: notes 0 to 10 sit at 0 down to -1000. Note 11 gets its extra 205 and
                // lands at -1305, and note 12 then sits at -1405.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 205);
            }

            if(i == 66 || i == 77 || i == 96 || i == 112 || i == 135 || i == 144) {
                // No index appears in both this list and the 205 list, so the shifts never add up
                // on one note. Note 66 lands 380 below note 65.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    private void loadPhraseB(){

        // When speedLocked is set, the speed left by the previous loader stays in force.
        if(!speedLocked) scrollSpeed = 200f;

        noteNames = new String[]{"f","gLil","a","dLil","cLil","e","fLil","gLil","a","dLil","cLil","fLil", "gLil",
        "a","dLil","cLil","e","e","cLil","a","gLil","fLil","cLil","b","cLil","gLil","gLil","gLil","gLil","b","dLil",
        "b","gLil","b","dLil","b","gLil","b","gLil","b","gLil","fLil","fLil","g","a","dLil","cLil","e","fLil",
        "gLil", "a","dLil","cLil","fLil","gLil","a","dLil","cLil","e","e","cLil","a", "gLil","fLil","cLil","b",
        "cLil","gLil","b"};

        // Add notes to the noteList
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffsetAt(noteNames[i], i ), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard Custom BAR rules:
            if(i == 6 || i == 19 || i == 38 || i == 64 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            if(i == 17 || i == 30 || i == 34 || i == 53 || i == 59) { noteList.get(i).setPositionY(noteList.get(i).positionY - 200);  }
            if(i == 11 || i == 26 || i == 42) { noteList.get(i).setPositionY(noteList.get(i).positionY - 280);  }
        }
    }

    private void loadPhraseC() {

        if(!speedLocked) scrollSpeed = 220f;

        noteNames = new String[]{"a","dLil","d","dLil","g","f","dLil","f","g","f","dLil","dLil",
                "g","aLil","c","c", "aLil","g", "g","dLil","f","dLil","f","g","f","dLil",
                "c","c","aLil","dLil","c","c","aLil","g", "g","dLil","f","dLil","f", "c","aLil","g","g",
                "aLil","c","c","aLil","g", "g","dLil","f","dLil","f","g","f","dLil","c","c","aLil","dLil"};

        // Add notes to the noteList
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffsetAt(noteNames[i], i ), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 4 ||  i == 23 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            if(i == 15 || i == 30 || i == 44 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 200);  }
        }
    }

    private void loadPhraseD(boolean random) {
        scrollSpeed = 210f;

        noteNames = new String[]{ "c","f","e","f","g","d","g","f","e","d","e","f","c","f","e","f","g","d","g","f","e","d","e","f" };

      noteList = new ArrayList<>(noteNames.length);
        // The 24 names are the same 12-note sequence twice. Index 12 starts the repeat and gets
        // 200 extra, so note 11 sits at -1100 and note 12 at -1400.
        for (int i = 0; i < noteNames.length; i++) {
            // When random is true, randomNoteOffset is used for every note, the first included.
            // The vertical layout is the same either way.
            if(random){
            if(i == 0) { noteList.add(new Sprite(randomNoteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}
            } else {
                if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                    noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }
            }
            // A hard BAR rule:
            if(i == 12) { noteList.get(i).setPositionY(noteList.get(i).positionY - 200); }
        }
    }


    private void loadPhraseE() {
        scrollSpeed = 205f;

        noteNames = new String[]{ "c","b","cfar","efar", "d","c","dfar","efar","dfar",
                "cfar","b","a", "b","cfar","efar","efar","dfar","cfar","b","a","efar","fLil","efar","dLilfar","b","dfar","cfar","b",
                "dfar","efar", "f","dfar","b","cfar","efar","dfar", "dfar","b","a","cLilfar","efar","g","efar","cLilfar","dfar","a","b","cfar","b","a","g"
        };    // Notes
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 2 || i == 7 || i == 10 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 150); }
            // Index 1 is in this list, so the gap opens right after the first note. Note 1 sits at
            // -380, and note 2, with its own 150, sits at -630.
            if(i == 16 || i == 20 || i == 1 || i == 4 || i == 14 || i == 23 || i == 34 || i == 37  || i == 45) { noteList.get(i).setPositionY(noteList.get(i).positionY - 280);  }

        }
    }

    private void loadPhraseF() {
        scrollSpeed = 195f;

        noteNames = new String[]{ "g","g","a","b", "dfar","cfar","b","d","fLil", "g","d","g","g","b","a","g","g","d","e","g","e","d","d","g","g","a","b","b","dfar","dfar","b","e","a","d","g","g",
                "b","a","g","g","d","e","cfar","e","d","d","g","g","a","b", "dfar","cfar","b","d","fLil","g"};  // Notes

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 4 || i == 22 || i == 33 || i == 45 || i == 50 || i == 53 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 130); }
            if(i == 10 || i == 34 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 260); }

        }
    }

    private void loadPhraseG(){
        scrollSpeed = 190f;

        noteNames = new String[]{
                "c","c","d","c","f", "e", "c","c","d","c","g", "f",
                "c","c","c","a","f","e","d","aLil", "aLil","a","f",
                "g","f", "c","c","d","c","f", "e", "c","c","d","c","g", "f",
                 "c","c","c","a","f","e","d","aLil", "aLil","a","f",
                "g","f"};  // Notes

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffsetAt(noteNames[i], i), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 6 || i == 12 || i == 19 || i == 31 || i == 37 || i == 44 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            if(i == 24 || i == 75)  { noteList.get(i).setPositionY(noteList.get(i).positionY - 180);  }

        }
    }

    private void loadPhraseH(){

        scrollSpeed = 200f;
        noteNames = new String[]{"dLil","fLil","f","fLil","aLil","b","aLil","gLil",
                "fLil","f", "dLil","f","gLil","cLil","gLil","fLil","f","fLil","fLil","f","fLil","aLil","b","aLil","gLil",        "fLil",
                "f", "dLil","f","gLil","cLil","gLil","fLil","f","dLil","dLil","f", "fLil","b","dLil","f","fLil","f","cLil","dLil",
                "f","dLil",
                "fLil","dLil","dLil","f", "fLil","b","dLil","f","fLil","f", "dLil","fLil","dLil","f","dLil","f","fLil","f","fLil","aLil","b","aLil","gLil","fLil","f", "dLil","f","gLil","cLil",
                "gLil","fLil","f","fLil","fLil","f","fLil","aLil","b","aLil","gLil","fLil","f", "dLil","f","gLil","cLil",
                "gLil","fLil","f","dLil"}; // Notes

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 9 || i == 18 || i == 26 || i == 35 || i == 57 || i == 63 || i == 80 || i == 88 || i == 93)  {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // bar extra rule
            if(i == 53) { noteList.get(i).setPositionY(noteList.get(i).positionY - 200); }

        }
    }

    private void loadPhraseI(boolean random) {
        if(!speedLocked) scrollSpeed = 215f;

        noteNames = new String[]{ "c","d","e","c", "c","d","e","c","e","f","g", "e","f","g", "g", "f","e","c","g","f","e","c","c", "g",      "c","c","g","c" };  // Notes

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(random){
                if(i == 0) { noteList.add(new Sprite(randomNoteOffset(noteNames[i]), 0)); } else {
                    noteList.add(new Sprite(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }
            } else {
                if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                    noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }
            }

            // A few hard BAR rules
            if(i == 4 || i == 8 || i == 11 || i == 18 || i == 18 || i == 18 || i == 22 ||  i == 25) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            // Note 14 gets 150 on top of the usual step, so it sits 250 below note 13.
            if(i == 14) { noteList.get(i).setPositionY(noteList.get(i).positionY - 150); }
        }
    }

    private void loadPhraseJ() {
        scrollSpeed = 195f;

        noteNames = new String []{ "d","a","d","e", "fLil","g","fLil","e","a","b", "cLil",
                "d", "e","fLil","g","fLil","e","d", "d","a","d","e", "fLil","g","fLil","e","a","b",
                "cLil", "d", "e","fLil","g","fLil","e", "d", "cLil","fLil","a","cLilfar", "cLilfar", "cLil",
                "fLil","a","cLilfar","b","cLil","fLil","a","cLilfar", "cLilfar",
          "a","a","fLil","a","fLil","g","d","d"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 6 || i == 11 || i == 12|| i == 16 || i == 19 ||
                    i == 20|| i == 25|| i == 31 || i == 34 || i == 58) { noteList.get(i)
                    .setPositionY(noteList.get(i).positionY - 100); }
            // Notes 1, 2 and 3 each take an extra 200, so each sits 300 below the one before
            // instead of 100.
            if(i == 1 || i == 2 || i == 3 || i == 7 || i == 10 || i == 17 || i == 21 || i == 24 || i == 28 || i == 35 || i == 41 || i == 46)  {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);  }

            if(i == 8 || i == 18 || i == 26|| i == 36 || i == 57) { noteList.get(i).setPositionY(noteList.get(i).positionY - 280);  }

        }
    }

    private void loadPhraseK() {
        scrollSpeed = 215f;
        noteNames = new String[] {
                "e", "d", "a", "f", "e", "d", "a", "f",
                "c", "aLil", "f", "d", "c", "aLil", "f", "d", "aLil",
                "a", "f", "d", "aLil", "a", "a", "a", "c", "d",
                "e", "f", "g", "a", "e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil", "f", "d", "c", "aLil",
                "f", "d", "aLil", "a", "f", "d", "aLil", "a", "a", "aLil", "c", "d", "e", "f", "g", "a", "a", "a",
                "g", "f", "d", "d", "a", "aLil", "a", "a", "d", "f", "d", "a", "g", "f", "e", "d", "e", "f",
                "g", "a", "d", "e", "f", "d", "c", "aLil", "a", "aLil", "a", "aLil", "a", "aLil", "a", "a", "a", "g", "f",
                "e", "d", "e", "d", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "e", "d", "c", "c", "d", "c", "f",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d", "f",
                "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "d", "e", "f", "e", "d" }; // Notes
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            // This phrase always uses randomNoteOffset; it has no fixed-offset option.
            if(i == 0) {
                noteList.add(new Sprite(randomNoteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 24 || i == 164) { noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            if(i == 65 || i == 82 || i == 137) { noteList.get(i).setPositionY(noteList.get(i).positionY - 180); }

        }
    }

    private void loadPhraseL() {
        scrollSpeed = 195f;

        noteNames = new String[]{"a", "cLilfar", "dfar","cLilfar", "b","a","e","cLilfar", "dfar", "cLilfar", "b",
                "a","a","a", "cLilfar", "dfar", "a","a","a", "dfar","cLilfar", "b","b","a","cLilfar", "a","a",  "cLilfar", "dfar", "cLilfar",
                "b","a", "cLilfar","e", "cLilfar", "dfar","cLilfar", "b","a", "a", "a", "cLilfar", "dfar", "a","a","a", "dfar","cLilfar",
                "b","b","a","cLilfar", "a","a", "a", "cLilfar",

                "efar", "dfar", "fLil","fLil","fLil", "dLilfar","a",  "cLilfar","a", "fLil","a","a", "fLil", "a","fLil","b","b", "b","gLil",
            "fLil","e","e", "e", "cLilfar", "dfar","cLilfar", "b","a", "a", "e",  "cLilfar", "dfar","cLilfar", "b","a", "a",  "a",
                "a", "cLilfar", "dfar", "a","a","a", "dfar","cLilfar", "b","b","a","cLilfar", "a","a", "fLil" };
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new Sprite(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 6 || i == 12 || i == 33 || i == 39 || i == 59|| i == 71|| i == 85||
                    i == 92 || i == 107) { noteList.get(i).setPositionY(noteList.get(i).positionY - 190); }
            if(i == 27 || i == 54 || i == 64|| i == 78) { noteList.get(i).setPositionY(noteList.get(i).positionY - 290);  }

        }
    }

    // Counts the gauge down; resets it once it has run out
   private void updateGauge(float delta) {
        // bounceOffset starts at zero, so the first call only loads the gauge with 280 and 30;
        // counting down starts on the following call.
        if(bounceOffset > 0) {
            // The compound assignment casts back to int, truncating toward zero. At delta 1/60 the
            // step is about 1.67, so 280 becomes 278, then 276. It falls 2 per frame and reaches
            // 180 after 50 frames.
            bounceOffset -= delta * 100f;
            // gaugeCounter drops by one per call whatever delta is, so it counts calls, not
            // elapsed time.
            gaugeCounter -=1;
            // thresholdReached is only ever set here and never cleared, so it stays true after
            // later resets of the gauge.
            if(bounceOffset <= 180){
                thresholdReached = true;
            }

        } else { bounceOffset = 280; gaugeCounter = 30; }
    }
}
