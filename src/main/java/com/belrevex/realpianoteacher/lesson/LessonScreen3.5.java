package com.belrevex.realpianoteacher.lesson;

import java.util.List;
import java.util.Random;

/**
 * Lesson screen that drives its notes by stage flags. Each handler compares the note at noteIndex
 * with its own note name. On a match it advances, then plays sounds or changes stage at fixed note
 * indices.
 */
public class LessonScreen3 extends j.e.a.i_2 {
    boolean soundEnabled = true; // or false, to turn it off

    public static int pass_Index;

    com.belrevex.realpianoteacher.utils.PianoSoundPlayer player;

    private int cursor;
    private int textColor = android.graphics.Color.BLACK;
    boolean cLilActive = false;
    Random random;
    private int alphaDecayRight;

    j.e.a.f rightImage;
    private int lastIndex;

    /**
     * Handles a "c" note. Only the first stage flag that is true in this else-if chain is served,
     * so the order of the branches decides which stage wins when several flags are set.
     */
    private void handleCNotes() {
        // Set on every call, whether or not any stage branch runs or the note matches.
        isScrolling = true;

        if (dRootStage) {
            // noteIndex must lie within noteNames, or this lookup throws.
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                // Indices in this method are tested after advanceNote(), so they refer to the
                // position reached after the match.
                if (noteIndex == 49) {
                    // The first time index 49 is reached, the speed and key offset change. Once
                    // speedLocked is true, reaching it calls prepareRound() instead.
                    if (!speedLocked) {
                        scrollSpeed = 260f;
                        setPhaseThree();
                        // Key offset rule: slotN2 gets no animation, slotL2 and slotM2 get offsetY
                        // 0, slotO2, slotP2 and slotQ2 get -800. Any other key starts animating
                        // with offsetY left unchanged.
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                    } else {
                        prepareRound();
                    }
                }
                // Every matched note resets the frame delay to 140.
                frameDelay = 140;
            } else {
                // Any other name at this position goes to onNoteHit() and does not advance.
                onNoteHit();
            }

        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 5) {
                    if (soundEnabled) player.playG3();
                    logTrace("g3");
                } else if (noteIndex == 62) {
                    speedLocked = true;
                    // savedIndex must be read before noteIndex is reset to 0, or the reached
                    // position is lost.
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    // The null and size checks let an absent or empty list pass. The list is
                    // emptied before the next song is loaded into it.
                    if (noteList != null && noteList.size() > 0) noteList.clear();
                    loadSong2();
                } else if (noteIndex == 32) {
                    prepareRound();
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 5 || noteIndex == 23 || noteIndex == 26) {
                    if (soundEnabled) player.playC2();
                    logTrace("c2");
                } else if (noteIndex == 28) {
                    if (!speedLocked) {
                        scrollSpeed = 250f;
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        // Order matters here: lock, save the index, reset to 0, clear, then load
                        // the next phrase. This way the new phrase starts at its first note.
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        loadPhraseI(true);
                    } else {
                        prepareRound();
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (chordMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 29) {
                    if (soundEnabled) player.playC3();
                    logTrace("c3");
                } else if (noteIndex == 42) {
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 252f;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        loadSong7();
                    } else {
                        prepareRound();
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dLateStage || cMainStage || accentMode2 || cHoldStage || countdownActive2 || dLilStage || eBeatStage || dBeatStage || cEndStage || dPulseStage || cTrillStage || eLilStage || bendMode2 || cAccentStage || dSlideStage || cSlideStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || eDeepStage || eHoldStage || isCursorI || cueMode || dMidStage || dHighStage || isPlayingL || breathMode || eHighStage) {
            // The checks below are separate ifs, not else-ifs, so several can fire for the same
            // note when more than one flag is set.
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (dLateStage || cMainStage) {
                    if (noteIndex == 1 || noteIndex == 13) {
                        if (soundEnabled) player.playC2();
                        logTrace("c2");
                    }
                }
                // c2 plays at index 37 whether or not the switch below happens. In this branch the
                // index is reset and the list cleared before setPhaseThree().
                if (eDeepStage && noteIndex == 37) {
                    if (soundEnabled) player.playC2();
                    logTrace("c2");
                    if (!speedLocked) {
                        scrollSpeed = 205f;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        loadSong5();
                    } else {
                        prepareRound();
                    }
                }
                // soundEnabled is part of this condition, so when sound is off the trace is
                // skipped too. Elsewhere the trace is logged regardless.
                if (soundEnabled && cueMode && noteIndex == 22) {
                    player.playC3();
                    logTrace("c3");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dEarlyStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 10) {
                    if (soundEnabled) player.playC2();
                    logTrace("c2");
                } else if (noteIndex == 19) {
                    if (soundEnabled) player.playC2();
                    logTrace("c2");
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 260f;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        buildSharpLesson();
                    } else {
                        prepareRound();
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dTrillStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 9 || noteIndex == 39 || noteIndex == 137) {
                    if (soundEnabled) player.playC2();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (bassMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 40) {
                    if (soundEnabled) player.playC2();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (cEchoStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 18) {
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 235f;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        buildLesson(true);
                    } else {
                        prepareRound();
                    }
                }
            }

        } else if (dDeepStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 17 || noteIndex == 52 || noteIndex == 82 || noteIndex == 115) {
                    if (soundEnabled) player.playC2();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        }
    }

    /**
     * Builds the first song: names, one sprite per name, and the scroll speed for it.
     */
    private void loadSongOne() {
        scrollSpeed = 195f;
        noteNames = new String[]{
                "b","e","g","fLil","e","b","a","fLil","e","g","fLil","dLil","f","b","g","b","b","efar","g","fLil","e","b","dfar","cLilfar",
                "cfar","gLil","cfar","b","aLil","aLil","g","e","g","b","g","b","g","b","g","cfar","b","aLil","fLil","g","b","aLil","aLil","b",
                "b","b","a","b","g","b","g","b","g","dfar","cLilfar","cfar","gLil","cfar","b","aLil","aLil","g","e"};

        // The list is new, so list position i always matches name index i, which the get(i - 1)
        // below relies on.
        noteList = new java.util.ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                // The first sprite sits at y 0, and each later one sits 100 above the one before
                // it.
                noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
            } else {
                noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            // contains, not equals, so names such as "cLilfar" and "gLil" are also made inactive.
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // The extra 120 is applied before the next sprite is placed, so it carries to every
            // later note. For example, i=6 sits at -600 and i=7 at -700-120 = -820. Then i=8 is at
            // -920-120 = -1040. Indices at or beyond the array length are never reached.
            if (i == 7 || i == 8 || i == 12 || i == 21 || i == 42 || i == 50){
                noteList.get(i).setPositionY(noteList.get(i).positionY -120);
            }
        }
    }
    /**
     * Handles a "cLil" note for any active stage. When no stage flag is set, nothing happens and
     * onNoteHit() is not called.
     */
    private void handleCLilNotes() {
        cLilActive = true;
        // Every stage flag is listed here, so the branch runs whenever any stage is active.
        if (dRootStage || eRootStage || eSecondStage || chordMode || dLateStage || dEarlyStage || cMainStage
                || dTrillStage || accentMode2 || bassMode || cEchoStage || cHoldStage || countdownActive2 || dLilStage
                || dDeepStage || eBeatStage || dBeatStage || cEndStage || dPulseStage || cTrillStage || eLilStage
                || bendMode2 || cAccentStage || dSlideStage || cSlideStage || accentMode || cLilStage || bendMode
                || doubleMode || eEchoStage || eDeepStage || eHoldStage || isCursorI || cueMode || dMidStage
                || dHighStage || isPlayingL || breathMode || eHighStage) {
            // The sound checks below are independent ifs. A flag that matches none of them only
            // advances.
            if (noteNames[noteIndex].equals("cLil")) {
                advanceNote();
                if (cLilStage){
                    if(noteIndex ==1 || noteIndex ==7|| noteIndex ==35) {
                        if (soundEnabled) player.playCLil3();
                        logTrace("cLil3");
                    }
                }
                if (isPlayingL){
                    if(noteIndex ==7) {
                        if (soundEnabled) player.playCLil2();
                        logTrace("cLil2");
                    }
                }

                if (breathMode){
                    if(noteIndex ==2 || noteIndex ==3 || noteIndex ==4) {
                        if (soundEnabled) player.playCLil3();
                        logTrace("cLil3");
                    }
                }

                frameDelay = 140;
            } else {
                onNoteHit();
            }
        }
    }

    /**
     * Builds the second song: 64 names, where indices 32 to 63 repeat the first 32.
     */
    private void loadSongTwo() {
        scrollSpeed = 190f;
        noteNames = new String[]{
                "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a",
                "cfar", "aLil", "g", "a", "c", "c", "a", "a", "a", "cfar", "cfar",
                "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f",
                "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a",
                "cfar", "aLil", "g", "a", "c", "c", "a", "a", "a", "cfar", "cfar",
                "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f"};
        noteList = new java.util.ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), 0));
            } else {
                noteList.add(new com.belrevex.realpianoteacher.Sprite(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // An extra 100 gap, carried to all later notes. For example, i=6 sits at -600 and i=7
            // at -700-100 = -800.
            if (i == 7 || i == 49 ){
                noteList.get(i).setPositionY(noteList.get(i).positionY -100);
            }
            // i=32 is the first note of the repeated half and gets an extra 200 gap. This also
            // shifts every later sprite.
            if (i == 32){
                noteList.get(i).setPositionY(noteList.get(i).positionY -200);
            }
        }
    }
    /**
     * Handles a "d" note. As in handleCNotes, the first true flag in this else-if chain wins. This
     * group, however, also takes eRootStage, eSecondStage, dEarlyStage and cEchoStage, and leaves
     * dPulseStage to its own branch at the end.
     */
    private void handleDNotes() {
        // Set on every call, whether or not any stage branch runs or the note matches.
        isReplaying = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 24 || noteIndex == 55 || noteIndex == 79) {
                    if (soundEnabled) player.playD2();
                    logTrace("d2");
                } else if (noteIndex == 100) {
                    // The int 215 is widened to the float field. Here speedLocked is set without
                    // being tested first.
                    scrollSpeed = 215;
                    speedLocked = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) noteList.clear();
                    loadLesson();
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (chordMode) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 12 || noteIndex == 40) {
                    if (soundEnabled) player.playD3();
                    logTrace("d3");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dLateStage || dEarlyStage || eRootStage || eSecondStage || cMainStage || accentMode2 || cEchoStage || cHoldStage || countdownActive2 || dLilStage
                || eBeatStage || dBeatStage || cEndStage || cTrillStage || eLilStage || bendMode2 || cAccentStage
                || dSlideStage || cSlideStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || eDeepStage || eHoldStage || isCursorI || cueMode || dMidStage || dHighStage || isPlayingL || breathMode || eHighStage) {
            // Several of the flag checks below can fire for the same note when more than one flag
            // is set.
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (cSlideStage && noteIndex == 51){
                    if (soundEnabled) player.playC2();
                    logTrace("c2");
                }
                if (doubleMode) {
                    if (noteIndex == 5 || noteIndex == 120) {
                        if (soundEnabled) player.playD2();
                        logTrace("d2");
                    }
                }
                if (cueMode && noteIndex == 80) {
                    if (soundEnabled) player.playD3();
                    logTrace("d3");
                }
                if (dHighStage && noteIndex == 102) {
                    if (soundEnabled) player.playD2();
                    logTrace("d2");
                }
                if (isPlayingL && noteIndex == 11) {
                    if (soundEnabled) player.playD2();
                    logTrace("d2");
                }
                if (eHighStage){
                    if(noteIndex == 4 || noteIndex == 76|| noteIndex == 106|| noteIndex == 166) {
                        if (soundEnabled) player.playD2();
                        logTrace("d2");
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dTrillStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 16 || noteIndex == 56) {
                    if (soundEnabled) player.playD2();
                    logTrace("d2");

                } else if (noteIndex == 172) {
                    // Index 172 plays d2 and then starts the next round through prepareRound().
                    if (soundEnabled) player.playD2();
                    logTrace("d2");
                    prepareRound();
                } else if (noteIndex == 119) {
                    if (soundEnabled) player.playC3();
                    logTrace("c3");
                }

                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (bassMode) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                // The listed indices are matched in any order. Only these three play d2.
                if (noteIndex == 39 || noteIndex == 28 || noteIndex == 34) {
                    if (soundEnabled) player.playD2();
                    logTrace("d2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dDeepStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 78) {
                    if (soundEnabled) player.playD2();
                    logTrace("d2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dPulseStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                // dPulseStage plays no sound here. It only starts the next round at index 59.
                if (noteIndex == 59) {
                    prepareRound();
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        }
    }

    /**
     * Stage flags. The handlers test them in a fixed order, so setting more than one at a time
     * makes the earliest one in each handler's chain win.
     */
    private boolean dRootStage = false;
    private boolean dTrillStage = false;
    private boolean cMainStage = false;
    private boolean dLateStage = false;
    private boolean cEchoStage = false;
    private boolean dEarlyStage = false;
    private boolean eDeepStage = false;
    private boolean cEndStage = false;
    private boolean dLilStage = false;
    private boolean dPulseStage = false;
    private boolean dBeatStage = false;
    private boolean dDeepStage = false;
    private boolean eLilStage = false;
    private boolean eBeatStage = false;
    private boolean eSecondStage = false;
    private boolean eRootStage = false;
    private boolean eHighStage = false;

    private boolean eEchoStage = false;
    private boolean eHoldStage = false;
    private boolean cAccentStage = false;
    private boolean cTrillStage = false;
    private boolean cHoldStage = false;
    private boolean cLilStage = false;
    private boolean accentMode2 = false;
    private boolean dMidStage = false;
    private boolean dHighStage = false;
    private boolean accentMode = false;
    private boolean doubleMode = false;
    private boolean bassMode = false;
    private boolean chordMode = false;
    private boolean bendMode = false;
    private boolean bendMode2 = false;
    private boolean cueMode = false;
    private boolean breathMode = false;
    private boolean countdownActive2 = false;
    private boolean dSlideStage = false;
    private boolean cSlideStage = false;

    private boolean isCursorI = false;
    private boolean isPlayingL = false;

    /**
     * Set to 140 by every matched note in the handlers.
     */
    private int frameDelay = 0;

    private int noteIndex = 0; // Tracks current note

    String[] noteNames;
    List<com.belrevex.realpianoteacher.Sprite> noteList;
    /**
     * Default speed. Each song loader and each phrase switch overwrites it.
     */
    private float scrollSpeed = 210f;
    /**
     * Set to 0 or -800 according to currentKey when a phrase switch animates.
     */
    private int offsetY;
    /**
     * Once true, the phrase-switch indices call prepareRound() instead of switching again.
     */
    private boolean speedLocked;
    private boolean animating;
    private j.e.a.f currentKey;
    /**
     * The noteIndex value reached just before it was reset to 0 for the next phrase.
     */
    private int savedIndex;
    private int pauseAlpha;
    private int fadeAlpha;

    boolean isScrolling = false;
    boolean isReplaying = false;

}
