package com.belrevex.realpianoteacher;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen that checks each key press against the expected note, noteNames[noteIndex]. The
 * boolean lesson flags pick which lesson runs, and the check methods test them in a fixed order,
 * acting on the first one that is set. A correct key advances and may trigger accompaniment at
 * fixed indices; a wrong key calls restartRound.
 */
public class LessonScreen4 extends j.e.a.h_2 {
	String[] noteNames;
	boolean hintShown;
	List<LessonNote> noteList;

	// set once an 'fLil' key has been handled
	boolean fLilStepActive;
	boolean ended;
	boolean cStepDone;
	private boolean animating;

	// set once an 'e' key has been handled
	boolean eStepDone;
	// set once an 'f' key has been handled
	boolean fStepActive;

	float scrollOffset = 0;
	/**
	 * Default tempo. The melody loaders and part switches overwrite it with 205, 215, 220, 230 or
	 * 235.
	 */
	private float tempo = 210;
	boolean soundEnabled = true;

	com.belrevex.realpianoteacher.utils.PianoSoundPlayer player;

	private boolean countingDown;
	/**
	 * Set to 0 or -800 when a lesson switches to its second part, depending on currentKeyRange.
	 */
	private int noteOffset;
	private boolean checkRequested;
	// true once the lesson has switched to its second part
	private boolean hasCarryOver;
	private boolean animate;
	private j.e.a.f currentKeyRange;
	/**
	 * Set to 140 after most correct notes.
	 */
	private int nextDelay;
	private boolean waitingForInput;
	private int noteIndex;
	/**
	 * The noteIndex reached when part one ended.
	 */
	private int savedIndex;

	private boolean chordDrill;
	private boolean fading;
	private boolean arpeggioDrill;
	private boolean intervalDrill;
	private boolean allOfMe;
	private boolean bassDrill;
	private boolean auraLee;
	private boolean careless;
	private boolean goodKing;
	private boolean happyBirthday;
	private boolean dynamicsDrill;
	private boolean brokenAngel;
	private boolean patternDrill;
	private boolean legatoDrill;
	private boolean staccatoDrill;
	private boolean aveMaria;
	private boolean sightReadingDrill;
	private boolean octaveDrill;
	private boolean syncopationDrill;
	private boolean pedalDrill;
	private boolean trillDrill;
	private boolean glissandoDrill;
	private boolean cadenceDrill;
	private boolean chromaticDrill;
	private boolean rhythmDrill;
	private boolean handDrill;
	private boolean accentDrill;
	private boolean auldLangSyne;
	private boolean cantHelpFalling;
	private boolean scaleDrill;
	private boolean awayInManger;
	private boolean completed;
	private boolean dottedDrill;

	/**
	 * In this class, used only by the careless lesson to pick its accompaniment.
	 */
	Random random;

	private int counter;

	private boolean santaClaus;
	private boolean chordProgressionDrill;
	private boolean bassLineDrill;
	private boolean echoDrill;
	private boolean callDrill;
	private boolean dynamicRampDrill;

	// === MELODY ONE ===
	private void loadMelodyOne() {
		tempo = 205;
		noteNames = new String[] {
				"b", "cLil", "d", "e", "fLil", "d", "fLil", "cLil", "f", "cLil", "f", "e", "c", "e", "b",
				"cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "b", "cLil", "d", "e",
				"fLil", "d", "fLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b",
				"a", "fLil", "d", "fLil", "a", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
				"aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
				"dfar", "aLil", "dfar", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
				"aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
				"dfar", "aLil", "dfar", "cLilfar", "b"
		};

		// The list is rebuilt from scratch on each load and sized to the note count.
		noteList = new ArrayList<>(noteNames.length);
		int stepPixels = 100; // distance between notes Y

		// Notes are stacked upward. Note 0 sits at Y 0, and each following note sits stepPixels
		// above the previous note's final Y.
		for (int i = 0; i < noteNames.length; i++) {
			String note = noteNames[i];
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(note), 0));
			} else {
				int prevY = noteList.get(i-1).positionY;
				noteList.add(new LessonNote(noteToXOffset(note), prevY - stepPixels));
			}
			// Any name containing "Lil", including the "cLilfar" notes, is made inactive. The
			// "dfar" notes stay active.
			if (note.contains("Lil")) {
				noteList.get(i).setActive(false);
			}
			// Each extra gap is applied to this note before the next note reads prevY, so it
			// shifts every later note too. For example, note 24 sits at -2400, note 25 at -2500 -
			// 200 = -2700, and note 26 at -2800.
			if(i == 44) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 66) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 101) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 25) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 2*stepPixels);
			}
			else if(i == 53) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 2*stepPixels);
			}
			else if(i == 77) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 2*stepPixels);
			}
		}
	}

	// === MELODY TWO ===
	private void loadMelodyTwo() {
		tempo = 215;
		noteNames = new String[] {
				"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
				"e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
				"f", "e", "e", "e", "g", "g", "f", "d", "c", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e",
				"e", "e", "c", "b", "a", "fLil", "d", "e", "d", "c", "a", "b", "d", "d", "b", "a", "g", "d", "d", "d",
				"b", "a", "g", "e", "e", "e", "c", "b", "a", "d", "d", "d", "d", "e", "d", "c", "a", "g", "d"
		};
		// The list is rebuilt from scratch on each load and sized to the note count.
		noteList = new ArrayList<>(noteNames.length);
		int stepPixels = 100; // distance between notes Y

		for (int i = 0; i < noteNames.length; i++) {
			String note = noteNames[i];
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(note), 0));
			} else {
				int prevY = noteList.get(i-1).positionY;
				noteList.add(new LessonNote(noteToXOffset(note), prevY - stepPixels));
			}
			// The inactive note is chosen by index, not by name. Inserting or removing an entry
			// earlier in the array changes which note is disabled.
			if (i == 66) {
				noteList.get(i).setActive(false);
			}

			// Worked example: notes 0-2 sit at 0, -100 and -200, and note 3 at -300 - 100 = -400.
			// Note 11 sits at -1300 - 140 = -1440, and every note after it moves up by the same
			// amount.
			if(i == 3) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 6) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 24) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 28) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 31) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 61) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 85) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 11) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 25) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 36) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 49) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 55) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 67) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 73) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
			else if(i == 79) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 140);
			}
		}
	}


	// === MELODY THREE ===
	private void loadMelodyThree() {
		// Unlike the other two loaders, this one does not set tempo, so the previous value stays
		// in effect.
		noteNames = new String[] {
				"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
				"e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
				"f", "e", "e", "e", "g", "g", "f", "d", "c"
		};

		// The list is rebuilt from scratch on each load and sized to the note count.
		noteList = new ArrayList<>(noteNames.length);
		int stepPixels = 100; // distance between notes Y

		for (int i = 0; i < noteNames.length; i++) {
			String note = noteNames[i];
			if (i == 0) {
				noteList.add(new LessonNote(noteToXOffset(note), 0));
			} else {
				int prevY = noteList.get(i-1).positionY;
				noteList.add(new LessonNote(noteToXOffset(note), prevY - stepPixels));
			}
			if (i == 66) {
				noteList.get(i).setActive(false);
			}

			// Same layout as melody two, except that the larger gaps are 150 instead of 140; for
			// example, note 11 sits at -1450.
			if(i == 3) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 6) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 24) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 28) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 31) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 61) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 85) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - stepPixels);
			}
			else if(i == 11) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 25) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 36) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 49) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 55) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 67) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 73) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
			else if(i == 79) {
				noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
			}
		}
	}


	// === STEP HANDLERS ===
	private void checkNoteE() {
		// Set before the note is compared, so it becomes true on a wrong key too, right before
		// restartRound.
		eStepDone = true;
		if (chordDrill) {
			// noteIndex must be a valid index into noteNames; past the end this lookup throws. The
			// indices tested below are checked after advanceToNextNote, so they refer to the
			// position after the matched note.
			if (noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if (noteIndex == 1) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 4) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 26) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 29) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 7) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 32) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 11) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 36) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 20) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 61) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				else if (noteIndex == 85) {
					if (soundEnabled) player.noteOn52();
					logTiming("d3");
				}
				nextDelay = 140;
			} else restartRound();
		}
		else if(fading) {
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 1) {
					if(soundEnabled) {
						player.noteOn52();
						player.noteOn48();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 13) {
					if(soundEnabled) {
						player.noteOn52();
						player.noteOn48();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 17) {
					if(soundEnabled) {
						player.noteOn52();
						player.noteOn48();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 33) {
					if(soundEnabled) {
						player.noteOn52();
						player.noteOn48();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 41) {
					if(soundEnabled) {
						player.noteOn52();
						player.noteOn48();
						logTiming("e3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 49) {
					if(soundEnabled) {
						player.noteOn52();
						player.noteOn48();
						logTiming("e3");
						logTiming("c3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(arpeggioDrill) {
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 9) {
					if(soundEnabled) {
						player.noteOn52();
						logTiming("e3");
					}
				}
				else if(noteIndex == 12) {
					if(soundEnabled) {
						player.noteOn52();
						logTiming("e3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(intervalDrill) {
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				nextDelay = 140;
			}
			else {
				restartRound();
			}
		}
		else if(allOfMe || bassDrill || auraLee || goodKing || dynamicsDrill || accentDrill || auldLangSyne || cantHelpFalling || scaleDrill || awayInManger || handDrill || rhythmDrill || chromaticDrill || patternDrill || legatoDrill || staccatoDrill || aveMaria || sightReadingDrill || dottedDrill || octaveDrill || syncopationDrill || pedalDrill || trillDrill || glissandoDrill || cadenceDrill || santaClaus || chordProgressionDrill || bassLineDrill || echoDrill || callDrill || dynamicRampDrill){
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(legatoDrill) {
					if(noteIndex == 67) {
						if(soundEnabled) {
							player.noteOn40();
						}
						logTiming("e2");
						onLessonEnd();
					}
				}
				if(dottedDrill) {
					if(noteIndex == 180) {
						if(soundEnabled) {
							player.noteOn52();
						}
						logTiming("e3");
					}
					if(noteIndex == 199) {
						onLessonEnd();
					}
				}

				if(aveMaria) {
					if(noteIndex == 14) {
						if(soundEnabled) {
							player.noteOn36();
						}
					}
					if(noteIndex == 40) {
						if(soundEnabled) {
							player.noteOn36();
						}
					}
				}
				if(syncopationDrill) {
					if(noteIndex == 141) {
						if(soundEnabled) {
							player.noteOn40();
						}
						logTiming("e2");
						onLessonEnd();
					}
				}
				if(pedalDrill) {
					if(noteIndex == 87) {
						player.noteOn40();
						logTiming("e2");
					}
					if(noteIndex == 89) {
						onLessonEnd();
					}
				}
				if(cadenceDrill) {
					if(noteIndex == 1 || noteIndex == 42 || noteIndex == 83 || noteIndex == 90) {
						player.noteOn52();
						logTiming("e3");
					}

					if(noteIndex == 90) {
						onLessonEnd();
					}

				}
				if(santaClaus) {
					if(noteIndex == 2) {
						player.noteOn52();
						logTiming("e3");
					}
					else if(noteIndex == 11) {
						player.noteOn52();
						logTiming("e3");
					}
					else if(noteIndex == 20) {
						player.noteOn52();
						logTiming("e3");
					}
				}
				if(chordProgressionDrill) {
					if(noteIndex == 14) {
						player.noteOn52();
						logTiming("e3");
					}
					else if(noteIndex == 40) {
						player.noteOn52();
						logTiming("e3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(careless){
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 1) {
					if(soundEnabled) {
						// nextInt(2) returns 0 or 1 with equal odds: 0 plays e2 with c3, and 1
						// plays e2 alone. The draw happens only while sound is on.
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 31) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 77) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 100) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 109) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 118) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 125) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 130) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 145) {
					// Indices 145 and 154 always play both notes instead of choosing at random.
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 154) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 162) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				else if(noteIndex == 166) {
					if(soundEnabled) {
						int choice = random.nextInt(2);
						switch (choice) {
							case 0:
								player.noteOn40();
								player.noteOn48();
								logTiming("e2");
								logTiming("c3");
								break;
							case 1:
								player.noteOn40();
								logTiming("e2");
						}
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(happyBirthday){
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 18) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 43) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 6) {
					if(soundEnabled) {
						player.noteOn40();
						player.noteOn48();
						logTiming("e2");
						logTiming("c3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(brokenAngel){
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 74) {
					if(soundEnabled) {
						player.noteOn40();
					}
					logTiming("e2");
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(completed){
			if(noteNames[noteIndex].equals("e")) {
				advanceToNextNote();
				if(noteIndex == 78) {
					if(soundEnabled) {
						player.noteOn40();
					}
					logTiming("e2");
				}
				nextDelay = 140;
			}
			else restartRound();
		}
	}

	private void checkNoteF() {
		// Set before the note is compared, so a wrong key also sets it.
		fStepActive = true;
		if (chordDrill) {
			if (noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				// Indices 12 and 37 open a chord with f2 and c3. The three f notes after each of
				// them play nothing extra.
				if (noteIndex == 12 || noteIndex == 37) {
					if (soundEnabled) {
						player.noteOn41();
						player.noteOn48();
						logTiming("f2");
						logTiming("c3");
					}
				} else if (noteIndex == 13 || noteIndex == 14 || noteIndex == 15
						|| noteIndex == 38 || noteIndex == 39 || noteIndex == 40) {
					// held notes of the chord, nothing extra is played
				} else if (noteIndex == 16) {
					if (soundEnabled) player.noteOn41();
					logTiming("f2");
				} else if (noteIndex == 41) {
					if (soundEnabled) player.noteOn41();
					logTiming("f2");
				}
				else if (noteIndex == 47) {
					if (soundEnabled) player.noteOn41();
					logTiming("f2");
				}
				nextDelay = 140;
			} else restartRound();
		}
		else if(fading) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();

				if(noteIndex == 21) {
					if(soundEnabled) {
						player.noteOn53();
						player.noteOn48();
						logTiming("f3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 37) {
					if(soundEnabled) {
						player.noteOn53();
						player.noteOn48();
						logTiming("f3");
						logTiming("c3");
					}
				}
				else if(noteIndex == 53) {
					if(soundEnabled) {
						player.noteOn53();
						player.noteOn48();
						logTiming("f3");
						logTiming("c3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(arpeggioDrill) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(intervalDrill) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 8) {
					if(soundEnabled) {
						player.noteOn41();
						player.noteOn48();
						logTiming("f2");
						logTiming("c3");
					}
				}
				else if(noteIndex == 36) {
					if(soundEnabled) {
						player.noteOn41();
						player.noteOn48();
						logTiming("f2");
						logTiming("c3");
					}
				}

				nextDelay = 140;
			}
			else {
				restartRound();
			}
		}
		else if(bassDrill || allOfMe || dynamicsDrill || auldLangSyne || cantHelpFalling || brokenAngel || scaleDrill || awayInManger || handDrill || rhythmDrill || completed || chromaticDrill || legatoDrill || staccatoDrill || aveMaria || sightReadingDrill || dottedDrill || octaveDrill || syncopationDrill || pedalDrill || trillDrill || glissandoDrill || cadenceDrill || santaClaus || chordProgressionDrill || bassLineDrill || echoDrill || callDrill || dynamicRampDrill){
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(chromaticDrill) {
					if(noteIndex == 34) {
						if(soundEnabled) player.noteOn53();
						logTiming("f3");
					}
				}
				if(staccatoDrill) {
					if(noteIndex == 64) {
						onLessonEnd();
					}
				}
				if(aveMaria) {
					if(noteIndex == 9 || noteIndex == 11) {
						if(soundEnabled) {
							player.noteOn36();
						}
						logTiming("c2");
					}
				}
				if(santaClaus) {
					if(noteIndex == 18) {
						if(soundEnabled) player.noteOn53();
						logTiming("f3");
					}
				}
				if(chordProgressionDrill) {
					if(noteIndex == 10 || noteIndex == 17 || noteIndex == 22) {
						if(soundEnabled) {
							player.noteOn41();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
						}
					}
					if(noteIndex == 37 || noteIndex == 52 || noteIndex == 56 || noteIndex == 59) {
						if(soundEnabled) {
							player.noteOn41();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
						}
					}
				}
				if(bassLineDrill) {
					if(noteIndex == 9 || noteIndex == 101) {
						player.noteOn36();
					}
				}
				if(dynamicRampDrill) {
					if(noteIndex == 11 || noteIndex == 11 || noteIndex == 14 || noteIndex == 21 || noteIndex == 24 || noteIndex == 35 || noteIndex == 40 || noteIndex == 130 || noteIndex == 142 || noteIndex == 159 ) {
						if(soundEnabled) {
							player.noteOn41();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
						}
					}
					else if(noteIndex == 52 || noteIndex == 69 || noteIndex == 99 || noteIndex == 118) {
						if(soundEnabled) {
							player.noteOn41();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
						}
					}
				}

				nextDelay = 140;
			}
			else restartRound();
		}
		else if(auraLee) {
			if (noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if (noteIndex == 12) {
					if (soundEnabled) player.noteOn53();
					logTiming("f3");
				}
				else if (noteIndex == 24) {
					if (soundEnabled) player.noteOn53();
					logTiming("f3");

					// Part two reuses this same branch. Once hasCarryOver is true, reaching index
					// 24 again on an f ends the lesson instead of switching, so the part-two notes
					// must lead to index 24 through an f.
					if(!hasCarryOver) {
						// switch to the second part of the lesson
						enterPractice();
						if(currentKeyRange != SlotHolder.slotN2) {
							animate = true;

							// noteOffset is set only for these five ranges. With any other range
							// except slotN2, animate turns on while noteOffset keeps its earlier
							// value; with slotN2 neither one changes.
							if(currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) noteOffset = 0;
							else {
								if(currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)  noteOffset = -800;
							}

						}
						hasCarryOver = true;
						// savedIndex keeps the index reached in part one, already advanced past
						// the trigger note, before noteIndex restarts at 0 for the newly loaded
						// notes.
						savedIndex = noteIndex;
						noteIndex = 0;
						// noteList is emptied before the part-two loader runs; the null check lets
						// this step run when no list exists yet.
						if(noteList != null) {
							if(noteList.size() > 0) {
								noteList.clear();
							}
						}
						loadTrackFour(true);
					}
					else{
						onLessonEnd();
					}

				}
				nextDelay = 140;
			} else restartRound();
		}
		else if(careless) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				// soundEnabled is part of the condition, so no random number is drawn while sound
				// is off.
				if((noteIndex == 80 || noteIndex == 85 || noteIndex == 99 || noteIndex == 112 || noteIndex == 114 || noteIndex == 122 || noteIndex == 139 || noteIndex == 150 || noteIndex == 148 || noteIndex == 158) && soundEnabled) {
					// Here choice 0 plays f2 alone and choice 1 adds c3, the reverse of the
					// mapping used for e notes. nextInt(2) gives each an even chance.
					int choice = random.nextInt(2);
					switch (choice) {
						case 0:
							player.noteOn41();
							logTiming("f2");
							break;
						case 1:
							player.noteOn41();
							player.noteOn48();
							logTiming("f2");
							logTiming("c3");
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(goodKing) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 26) {
					if(soundEnabled) player.noteOn53();
					logTiming("f3");
					// As with auraLee, reaching index 26 switches to part two the first time and
					// ends the lesson the second time.
					if(!hasCarryOver) {
						// switch to the second part of the lesson
						tempo = 235;
						enterPractice();
						if(currentKeyRange != SlotHolder.slotN2) {
							animate = true;

							if(currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) noteOffset = 0;
							else {
								if(currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)  noteOffset = -800;
							}
						}
						hasCarryOver = true;
						savedIndex = noteIndex;
						noteIndex = 0;
						if(noteList != null) {
							if(noteList.size() > 0) {
								noteList.clear();
							}
						}
						loadGoodKingPartTwo(true);
					}
					else {
						onLessonEnd();
					}
				}
			}
			else restartRound();
		}
		else if(happyBirthday) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 25) {
					if(soundEnabled) player.noteOn53();
					logTiming("f3");
				}
				else if(noteIndex == 50) {
					// Reaching index 50 switches to part two the first time and ends the lesson
					// the second time. Unlike index 25, nothing is played here.
					if(!hasCarryOver) {
						// switch to the second part of the lesson
						enterPractice();
						if(currentKeyRange != SlotHolder.slotN2) {
							animate = true;

							if(currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) noteOffset = 0;
							else {
								if(currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)  noteOffset = -800;
							}
						}
						tempo = 230;
						hasCarryOver = true;
						savedIndex = noteIndex;
						noteIndex = 0;
						if(noteList != null) {
							if(noteList.size() > 0) {
								noteList.clear();
							}
						}
						loadHappyBirthdayPartTwo();
					}
					else {
						onLessonEnd();
					}
				}
				nextDelay = 140;
			}
			else restartRound();
		}
		else if(accentDrill) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 42) {
					if(soundEnabled) player.noteOn53();
					logTiming("f3");
					// Reaching index 42 switches to part two the first time and ends the lesson
					// the second time.
					if(!hasCarryOver) {
						// switch to the second part of the lesson
						tempo = 220;
						enterPractice();
						if(currentKeyRange != SlotHolder.slotN2) {
							animate = true;

							if(currentKeyRange == SlotHolder.slotL2 || currentKeyRange == SlotHolder.slotM2) noteOffset = 0;
							else {
								if(currentKeyRange == SlotHolder.slotO2 || currentKeyRange == SlotHolder.slotP2 || currentKeyRange == SlotHolder.slotQ2)  noteOffset = -800;
							}
						}
						hasCarryOver = true;
						savedIndex = noteIndex;
						noteIndex = 0;
						if(noteList != null) {
							if(noteList.size() > 0) {
								noteList.clear();
							}
						}
						loadAccentDrillPartTwo();
					}
					else {
						onLessonEnd();
					}
				}
			}
			else restartRound();
		}
		else if(patternDrill) {
			if(noteNames[noteIndex].equals("f")) {
				advanceToNextNote();
				if(noteIndex == 4 || noteIndex == 9 || noteIndex == 15 || noteIndex == 20 || noteIndex == 24 || noteIndex == 30 || noteIndex == 35 || noteIndex == 40 || noteIndex == 44
						|| noteIndex == 55 || noteIndex == 59 || noteIndex == 63 || noteIndex == 68 || noteIndex == 73 || noteIndex == 78) {
					if(soundEnabled) {
						// Plays f3 before the lesson switches to its second part and f2 after. c3
						// is added either way.
						if(!hasCarryOver) {
							player.noteOn53();
							logTiming("f3");
						}
						else {
							player.noteOn41();
							logTiming("f2");
						}
						player.noteOn48();
						logTiming("c3");
					}
					// 78 is also in the list above, and this end check sits outside the
					// soundEnabled test, so the lesson ends here whether or not sound is on.
					if(noteIndex == 78) {
						onLessonEnd();
					}
				}
			}
			else restartRound();
		}
	}

	private void checkNoteFLil() {
		// Set before the note is compared, so a wrong key also sets it.
		fLilStepActive = true;

		// Every lesson flag is in this single test, so the per-lesson blocks below can each fire.
		// With no flag set, the method only sets fLilStepActive.
		if(chordDrill || fading || arpeggioDrill || intervalDrill || allOfMe || bassDrill || auraLee || careless || goodKing || happyBirthday || dynamicsDrill || accentDrill || auldLangSyne || cantHelpFalling || brokenAngel || scaleDrill || handDrill || rhythmDrill || chromaticDrill || patternDrill || awayInManger || completed || legatoDrill || staccatoDrill || aveMaria || sightReadingDrill || dottedDrill || octaveDrill || syncopationDrill || pedalDrill || trillDrill || glissandoDrill || cadenceDrill || santaClaus || chordProgressionDrill || bassLineDrill || echoDrill || callDrill || dynamicRampDrill) {
			if(noteNames[noteIndex].equals("fLil")) {
				advanceToNextNote();
				if(legatoDrill) {
					if(noteIndex == 8) {
						if(soundEnabled) player.noteOn42();
						logTiming("fLil2");
					}
				}
				if(awayInManger) {
					if(noteIndex == 55 || noteIndex == 9 ) {
						if(soundEnabled) player.noteOn42();
						logTiming("fLil2");
					}
				}
				if(completed) {
					if(noteIndex == 59 || noteIndex == 108 ) {
						if(soundEnabled) player.noteOn42();
						logTiming("fLil2");
					}
				}

				if(aveMaria) {
					if(noteIndex == 7 || noteIndex == 19 || noteIndex == 21 || noteIndex == 34 || noteIndex == 45 || noteIndex == 54) {
						if(soundEnabled) {
							player.noteOn36();
						}
						logTiming("c2");
					}
				}
				if(dottedDrill) {
					if(noteIndex == 12 || noteIndex == 33 || noteIndex == 38 || noteIndex == 45 || noteIndex == 52 || noteIndex == 66 || noteIndex == 73 || noteIndex == 80 || noteIndex == 124) {
						if(soundEnabled) player.noteOn42();
						logTiming("fLil2");
					}
				}
				if(octaveDrill) {
					if(noteIndex == 272) {
						onLessonEnd();
					}
				}
				if(cadenceDrill) {
					if(noteIndex == 49 || noteIndex == 50 || noteIndex == 55 || noteIndex == 70) {
						if(soundEnabled) {
							player.noteOn42();
							player.noteOn48();
							logTiming("fLil2");
							logTiming("c3");
						}
					}
				}
				if(echoDrill) {
					if(noteIndex == 30 || noteIndex == 52 || noteIndex == 55 || noteIndex == 63 || noteIndex == 77 || noteIndex == 106) {
						if(soundEnabled) {
							player.noteOn42();
							player.noteOn48();
							logTiming("fLil2");
							logTiming("c3");
						}
					}
				}
				if(callDrill) {
					if(noteIndex == 53 || noteIndex == 61) {
						if(soundEnabled) {
							player.noteOn54();
						}
						logTiming("fLil3");
					}
				}

				nextDelay = 140;
			}
			else restartRound();
		}
	}
}
