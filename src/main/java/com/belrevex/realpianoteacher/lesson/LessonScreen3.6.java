package com.belrevex.realpianoteacher.lesson;

import android.graphics.Color;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import com.belrevex.realpianoteacher.Sprite;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen driven by a fixed note sequence. The boolean stage flags choose which rules
 * processDNotes and processENotes apply. noteIndex points into noteNames and noteSprites, which
 * each loader builds at the same length.
 */
public class LessonScreen3
extends MidiInput {
    List<Sprite> noteSprites;
    String[] noteNames;
    PianoSoundPlayer player;
    Sized activeNote;
    private Sized currentKey;
    Random random;
    private int noteIndex;
    private int savedIndex;
    private boolean eRootStage;
    private boolean dRootStage;
    private boolean eSecondStage;
    private boolean chordMode;
    private boolean dEarlyStage;
    private boolean dTrillStage;
    private boolean accentMode2;
    private boolean bassMode;
    boolean keyHeldD;
    private boolean eEchoStage;
    private boolean arpeggioMode;
    private boolean dPulseStage;
    private boolean dSlideStage;
    private boolean cSlideStage;
    private boolean accentMode;
    private boolean cLilStage;
    private boolean cyclePending;
    private boolean cTrillStage;
    private boolean dLilStage;
    private boolean speedLocked;
    private boolean animating;
    private boolean countdownActive2;
    private boolean eHoldStage;
    private boolean cHoldStage;
    private boolean breathMode;
    private boolean dLateStage;
    private boolean cueMode;
    private boolean eDeepStage;
    private boolean bendMode;
    private boolean doubleMode;
    private boolean cAccentStage;
    private boolean eHighStage;
    private boolean doubleMode2;
    private boolean cEchoStage;
    private boolean eBeatStage;
    private boolean dBeatStage;
    private boolean dMidStage;
    private boolean dHighStage;
    private boolean cEndStage;
    private boolean dDeepStage;
    private boolean eLilStage;
    private boolean cMainStage;
    boolean eHandled;
    private int alphaDecayRight;
    private int frameDelay;
    private int correctCount;
    private int offsetY;
    private float scrollSpeed = 210.0f;
    public static boolean autoAdvance;
    boolean soundEnabled = true;
    private int pendingCount;

    private int textColor = Color.BLACK;
    private int cursor;

    /**
     * Replaces noteNames and noteSprites and sets this melody's scroll speed. The index lists
     * below are positions in this array, so inserting or removing a note moves every gap after it.
     */
    private void loadMelodyA() {
        this.scrollSpeed = 218.0f;
        this.noteNames = new String[]{"fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b",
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
                "aLil", "aLil", "b", "b", "aLil", "gLil", "fLil", "fLil"};
        this.noteSprites = new ArrayList<Sprite>(this.noteNames.length);
        for (int i = 0; i < this.noteNames.length; ++i) {
            // each note sits 100 above the previous one
            if (i == 0) {
                this.noteSprites.add(new Sprite(this.noteOffset(this.noteNames[i]), 0));
            } else {
                // Each sprite's y comes from the previous sprite after that sprite's own extra
                // shift, so a shift moves that note and every note after it. With no shifts, note
                // i sits at y = -100 * i. Index 5 lands at -500 - 260 = -760, index 6 at -860, and
                // index 11 at -1100 - 260 - 260 = -1620.
                this.noteSprites.add(new Sprite(this.noteOffset(this.noteNames[i]), this.noteSprites.get(i - 1).positionY - 100));
            }
            // Names containing "Lil" still get a sprite, only an inactive one, so sprite positions
            // stay aligned with noteNames.
            if (this.noteNames[i].contains("Lil")) {
                this.noteSprites.get(i).setActive(false);
            }
            // longer gaps before selected notes
            if (i == 164 || i == 176 || i == 184) {
                this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 100);
            }
            if (i == 29 || i == 39 || i == 64 || i == 69 || i == 102 || i == 110 || i == 150 || i == 154 || i == 187 || i == 200) {
                this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 200);
            }
            // Only the listed indices fall through to the extra 260 shift; all others skip it via
            // continue.
            if (i != 5 && i != 11 && i != 34 && i != 76 && i != 96 && i != 192 && i != 218 && i != 225 && i != 233) continue;
            this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 260);
        }
    }

    private void processDNotes() {
        this.keyHeldD = true;
        // Any flag in this group takes priority: dLilStage and cyclePending are consulted only
        // when every flag here is clear. keyHeldD is set even when no branch runs.
        if (this.dRootStage || this.eRootStage || this.eSecondStage || this.chordMode || this.dLateStage || this.dEarlyStage || this.cMainStage || this.dTrillStage || this.accentMode2 || this.bassMode || this.cEchoStage || this.cHoldStage || this.cEndStage || this.arpeggioMode || this.eBeatStage || this.dBeatStage || this.cTrillStage || this.countdownActive2 || this.eLilStage || this.dPulseStage || this.dSlideStage || this.cSlideStage || this.cAccentStage || this.accentMode || this.cLilStage || this.bendMode || this.doubleMode || this.eEchoStage || this.doubleMode2 || this.eDeepStage || this.eHoldStage || this.cueMode || this.dMidStage || this.dHighStage || this.dDeepStage || this.breathMode || this.eHighStage) {
            // A key that isn't the expected note goes to onNoteHit without advancing. A match
            // advances and sets frameDelay.
            if (!this.noteNames[this.noteIndex].equals("dLil")) {
                this.onNoteHit();
            } else {
                // The index checks below run after advanceNote, so they test the index it leaves,
                // not the one just matched.
                this.advanceNote();
                if (this.eLilStage && this.noteIndex == 16) {
                    if (this.soundEnabled) {
                        this.player.playD3();
                    }
                    this.logTrace("d3");
                } else if (this.eLilStage && this.noteIndex == 86) {
                    this.prepareRound();
                }
                // These are separate ifs, so when several flags in the group are set, each one's
                // rule for the current index runs on the same note.
                if (this.dSlideStage && this.noteIndex == 12) {
                    if (this.soundEnabled) {
                        this.player.playD2();
                    }
                    this.logTrace("d2");
                }
                if (this.dHighStage) {
                    if (this.noteIndex == 33 || this.noteIndex == 42 || this.noteIndex == 52 || this.noteIndex == 59 || this.noteIndex == 62 || this.noteIndex == 69 || this.noteIndex == 75 || this.noteIndex == 80 || this.noteIndex == 86 || this.noteIndex == 90) {
                        // Here the trace is written only with sound on, while the dSlideStage and
                        // dDeepStage rules log even when muted.
                        if (this.soundEnabled) {
                            this.player.playDLil3();
                            this.player.playC3();
                            this.logTrace("dLil3");
                            this.logTrace("c3");
                        }
                    } else if (this.noteIndex == 112) {
                        this.prepareRound();
                    }
                }
                if (this.dDeepStage && this.noteIndex == 60) {
                    if (this.soundEnabled) {
                        this.player.playD2();
                    }
                    this.logTrace("d2");
                }
                // frameDelay is set only on a matched note; a wrong key leaves it unchanged.
                this.frameDelay = 140;
            }
        } else if (this.dLilStage) {
            if (!this.noteNames[this.noteIndex].equals("dLil")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 2 || this.noteIndex == 11) {
                    if (this.soundEnabled) {
                        this.player.playDLil2();
                    }
                    this.logTrace("dLil2");
                } else if (this.noteIndex == 60) {
                    // The first time the index reaches 60, this swaps in a new phrase and sets
                    // speedLocked. Any later arrival at 60 with speedLocked set calls prepareRound
                    // instead.
                    if (!this.speedLocked) {
                        // This speed holds only while setPhaseThree runs; it is replaced with 230
                        // a few lines below.
                        this.scrollSpeed = 240.0f;
                        this.setPhaseThree();
                        Sized currentKey = this.currentKey;
                        // The local shadows the field. On staticKeyboard nothing animates and
                        // offsetY keeps its value. On a keyboard not named below, animating is set
                        // but offsetY is left as it was.
                        if (currentKey != SlotHolder.staticKeyboard) {
                            this.animating = true;
                            if (currentKey == SlotHolder.upperKeyboard || currentKey == SlotHolder.upperKeyboardSecond) {
                                this.offsetY = 0;
                            } else if (currentKey == SlotHolder.lowerKeyboard || currentKey == SlotHolder.lowerKeyboardSecond || currentKey == SlotHolder.lowerKeyboardThird) {
                                this.offsetY = -800;
                            }
                        }
                        this.scrollSpeed = 230.0f;
                        this.speedLocked = true;
                        // The old position is kept in savedIndex, and noteIndex is reset before
                        // loadPhraseC, so later index checks count from the start of the new
                        // phrase.
                        this.savedIndex = this.noteIndex;
                        this.noteIndex = 0;
                        if (this.noteSprites != null && this.noteSprites.size() > 0) {
                            this.noteSprites.clear();
                        }
                        this.loadPhraseC();
                    } else {
                        this.prepareRound();
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.cyclePending) {
            if (!this.noteNames[this.noteIndex].equals("dLil")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                // Index 97 both plays and, just below, calls prepareRound; the sound is requested
                // first.
                if (this.noteIndex == 1 || this.noteIndex == 11 || this.noteIndex == 28 || this.noteIndex == 97) {
                    if (this.soundEnabled) {
                        this.player.playD2();
                        this.player.playC3();
                        this.logTrace("d2");
                        this.logTrace("c3");
                    }
                }
                if (this.noteIndex == 97) {
                    this.prepareRound();
                }
                this.frameDelay = 140;
            }
        }
    }

    /**
     * Same layout as loadMelodyA with extra gaps of 100 and 200. Index 25 lands at -2500 - 200 =
     * -2700, and index 44 at -4400 - 200 - 100 = -4700, because the shift at 25 carries forward.
     */
    private void loadMelodyB() {
        this.scrollSpeed = 205.0f;
        this.noteNames = new String[]{"b", "cLil", "d", "e", "fLil", "d", "fLil", "cLil", "f", "cLil", "f", "e", "c", "e", "b",
                "cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "b", "cLil", "d", "e",
                "fLil", "d", "fLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b",
                "a", "fLil", "d", "fLil", "a", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
                "aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
                "dfar", "aLil", "dfar", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
                "aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
                "dfar", "aLil", "dfar", "cLilfar", "b"};
        this.noteSprites = new ArrayList<Sprite>(this.noteNames.length);
        for (int i = 0; i < this.noteNames.length; ++i) {
            if (i == 0) {
                this.noteSprites.add(new Sprite(this.noteOffset(this.noteNames[i]), 0));
            } else {
                this.noteSprites.add(new Sprite(this.noteOffset(this.noteNames[i]), this.noteSprites.get(i - 1).positionY - 100));
            }
            if (this.noteNames[i].contains("Lil")) {
                this.noteSprites.get(i).setActive(false);
            }
            if (i == 44 || i == 66 || i == 101) {
                this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 100);
            }
            if (i != 25 && i != 53 && i != 77) continue;
            this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 200);
        }
    }

    private void processENotes() {
        this.eHandled = true;
        // Branches are tried in this order, and only the first set flag is handled. dTrillStage,
        // bassMode, arpeggioMode and countdownActive2 are reached only when every flag tested
        // before them is clear.
        if (this.dRootStage) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 1 || this.noteIndex == 4 || this.noteIndex == 26 || this.noteIndex == 29 || this.noteIndex == 7 || this.noteIndex == 32 || this.noteIndex == 11 || this.noteIndex == 36 || this.noteIndex == 20 || this.noteIndex == 61 || this.noteIndex == 85) {
                    if (this.soundEnabled) {
                        this.player.playE3();
                    }
                    this.logTrace("d3");
                }
                this.frameDelay = 140;
            }
        } else if (this.eRootStage) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 1 || this.noteIndex == 13 || this.noteIndex == 17 || this.noteIndex == 33 || this.noteIndex == 41 || this.noteIndex == 49) {
                    if (this.soundEnabled) {
                        this.player.playE3();
                        this.player.playC3();
                        this.logTrace("e3");
                        this.logTrace("c3");
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.eSecondStage) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 9 || this.noteIndex == 12) {
                    if (this.soundEnabled) {
                        this.player.playE3();
                        this.logTrace("e3");
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.chordMode) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                this.frameDelay = 140;
            }
        } else if (this.dLateStage || this.dEarlyStage || this.cMainStage || this.accentMode2 | this.cEchoStage || this.cHoldStage || this.cEndStage || this.dLilStage || this.eBeatStage || this.dBeatStage || this.cyclePending || this.cTrillStage || this.eLilStage || this.dPulseStage || this.dSlideStage || this.cSlideStage || this.cAccentStage || this.accentMode || this.cLilStage || this.bendMode || this.doubleMode || this.eEchoStage || this.doubleMode2 || this.eDeepStage || this.eHoldStage || this.cueMode || this.dMidStage || this.dHighStage || this.dDeepStage || this.breathMode || this.eHighStage) {
            if (this.noteNames[this.noteIndex].equals("e")) {
                this.advanceNote();
                // Independent ifs: with several of these flags set, every rule matching the new
                // index fires on the same note.
                if (this.dSlideStage && this.noteIndex == 67) {
                    if (this.soundEnabled) {
                        this.player.playE2();
                    }
                    this.logTrace("e2");
                    this.prepareRound();
                }
                if (this.cLilStage) {
                    if (this.noteIndex == 180) {
                        if (this.soundEnabled) {
                            this.player.playE3();
                        }
                        this.logTrace("e3");
                    }
                    if (this.noteIndex == 199) {
                        this.prepareRound();
                    }
                }
                if (this.cAccentStage) {
                    if (this.noteIndex == 14 || this.noteIndex == 40) {
                        if (this.soundEnabled) {
                            this.player.playAccent();
                        }
                    }
                }
                if (this.doubleMode && this.noteIndex == 141) {
                    if (this.soundEnabled) {
                        this.player.playE2();
                    }
                    this.logTrace("e2");
                    this.prepareRound();
                }
                if (this.eEchoStage) {
                    if (this.noteIndex == 87) {
                        this.player.playE2();
                        this.logTrace("e2");
                    }
                    if (this.noteIndex == 89) {
                        this.prepareRound();
                    }
                }
                if (this.eHoldStage) {
                    if (this.noteIndex == 1 || this.noteIndex == 42 || this.noteIndex == 83 || this.noteIndex == 90) {
                        this.player.playE3();
                        this.logTrace("e3");
                    }
                    if (this.noteIndex == 90) {
                        this.prepareRound();
                    }
                }
                if (this.cueMode) {
                    if (this.noteIndex == 2 || this.noteIndex == 11 || this.noteIndex == 20) {
                        this.player.playE3();
                        this.logTrace("e3");
                    }
                }
                if (this.dMidStage) {
                    if (this.noteIndex == 14 || this.noteIndex == 40) {
                        this.player.playE3();
                        this.logTrace("e3");
                    }
                }
                this.frameDelay = 140;
            } else {
                this.onNoteHit();
            }
        } else if (this.dTrillStage) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 1 || this.noteIndex == 31 || this.noteIndex == 77 || this.noteIndex == 100 || this.noteIndex == 109 || this.noteIndex == 118 || this.noteIndex == 125 || this.noteIndex == 130 || this.noteIndex == 162 || this.noteIndex == 166) {
                    if (this.soundEnabled) {
                        // randomly add the c3 accompaniment or play the note alone
                        int rand = this.random.nextInt(2);
                        // nextInt(2) yields only 0 or 1, so the two cases cover every result at
                        // even odds.
                        switch (rand) {
                            case 0: {
                                this.player.playE2();
                                this.player.playC3();
                                this.logTrace("e2");
                                this.logTrace("c3");
                                break;
                            }
                            case 1: {
                                this.player.playE2();
                                this.logTrace("e2");
                                break;
                            }
                        }
                    }
                } else if (this.noteIndex == 145 || this.noteIndex == 154) {
                    if (this.soundEnabled) {
                        this.player.playE2();
                        this.player.playC3();
                        this.logTrace("e2");
                        this.logTrace("c3");
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.bassMode) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 18 || this.noteIndex == 43 || this.noteIndex == 6) {
                    if (this.soundEnabled) {
                        this.player.playE2();
                        this.player.playC3();
                        this.logTrace("e2");
                        this.logTrace("c3");
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.arpeggioMode) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 74) {
                    if (this.soundEnabled) {
                        this.player.playE2();
                    }
                    this.logTrace("e2");
                }
                this.frameDelay = 140;
            }
        } else if (this.countdownActive2) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 78) {
                    if (this.soundEnabled) {
                        this.player.playE2();
                    }
                    this.logTrace("e2");
                }
                this.frameDelay = 140;
            }
        }
    }

    private void loadMelodyC() {
        this.scrollSpeed = 215.0f;
        this.noteNames = new String[]{"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
                "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
                "f", "e", "e", "e", "g", "g", "f", "d", "c", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e",
                "e", "e", "c", "b", "a", "fLil", "d", "e", "d", "c", "a", "b", "d", "d", "b", "a", "g", "d", "d", "d",
                "b", "a", "g", "e", "e", "e", "c", "b", "a", "d", "d", "d", "d", "e", "d", "c", "a", "g", "d"};
        this.noteSprites = new ArrayList<Sprite>(this.noteNames.length);
        for (int i = 0; i < this.noteNames.length; ++i) {
            if (i == 0) {
                this.noteSprites.add(new Sprite(this.noteOffset(this.noteNames[i]), 0));
            } else {
                this.noteSprites.add(new Sprite(this.noteOffset(this.noteNames[i]), this.noteSprites.get(i - 1).positionY - 100));
            }
            // Only index 66 is made inactive. It is the one "fLil" in this array, so this matches
            // the contains("Lil") rule of the other loaders, and the index must follow that note
            // if the array changes.
            if (i == 66) {
                this.noteSprites.get(i).setActive(false);
            }
            // Index 3 lands at -300 - 100 = -400 and index 4 at -500; the gap carries to every
            // later note.
            if (i == 3 || i == 6 || i == 24 || i == 28 || i == 31 || i == 61 || i == 85) {
                this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 100);
            }
            if (i != 11 && i != 25 && i != 36 && i != 49 && i != 55 && i != 67 && i != 73 && i != 79) continue;
            // Index 11 sits at -1100 - 200 (the gaps at 3 and 6) - 140 = -1440.
            this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 140);
        }
    }
}
