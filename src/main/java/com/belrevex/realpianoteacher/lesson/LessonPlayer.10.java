package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.UnlockLesson;
import app.piano.core.Graphics;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.core.ui.LessonStateX;
import app.piano.ui.PlayerControls;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {

	/**
	 * Static, so these flags are shared by all instances and keep their values from one lesson to
	 * the next.
	 */
	public static boolean loggingEnabled, fileMissing, auClaireCueShown, h0Loaded, keyboardVisible, chordStarted,
			a4Unlocked, partTwoStarted, c4Chosen, reverseKeys, cAdShown, bonusStepA, bonusStepB, bonusStepC,
			isDemoEnabled, songPrepared;
	static long idleTimeMillis;
	boolean busy, completed, isWideLayout, isReady, isFinished, isSoundEnabled, isRepeating, isFailed,
			audioEnabled, soundPlaying;
	Activity activity;
	public MediaPlayer player;
	AssetFileDescriptor assetDescriptor;
	FileDescriptor fileDescriptor;
	float elapsedMs, keyPitchScale, currentOffset;
	StringBuilder logBuilder;
	File lessonFile;
	String statusText = "";
	PlayerControls host;
	ArrayList<Sized> altSprites = new ArrayList<>(2);
	Sized activeNote;
	Sized backdrop;
	Sized noteSpriteCenter;
	Random random;
	private int alpha;
	private int anchorX;
	private int anchorY;
	private int anchorSize;
	private int countD;
	private int countE;
	private int bottomY;
	private int correctCount;
	private int correctCount2;
	private int bottomBound;
	private int cloudX;
	private int accessoryState;
	private int lessonNumber;
	private int frameDelay2 = 40;
	private int altIndex;
	private int step;
	private int hitCount;
	private int holdCounter;
	private int bonusPoints;
	private int centerAlpha;
	private int colorRed;
	private int centerX;
	private int centerY;
	private int animTarget;
	private int hitsInRow;
	private int bannerAlpha;
	private int slideOffset;
	private int frameDelay;
	private boolean canProceed;
	private boolean repeatEnabled;
	private boolean replayAllowed;
	private boolean isLooped;
	private boolean hasHints;
	private boolean fourthPromptShown;
	private boolean isZoomed;
	private boolean hasMetronomeUi;
	private boolean hasScoring;
	private boolean hasTutorial;
	private boolean hasLeftHand;
	private boolean hasRightHand;
	private boolean hasPianoSound;
	private boolean hasChordMode;
	private boolean animFlagA;
	private boolean animFlagB;
	private boolean animFlagC;
	private boolean animFlagD;
	private boolean animFlagE;
	private boolean hasTimer;
	private boolean autoAdvance;
	private boolean animationRunning;
	private boolean animationDone;
	private Sized controlIcon = SlotHolder.defaultSlot;
	private String titleText = "";
	private String message = "";
	private String hintText = "";
	private Sized currentBackdrop, backupHelper;
	private float textSize = 30f;

	/**
	 * Returns the index of the first space at or after position 39, or 39 if there is none. For a
	 * 50-character text with a space at 45 it returns 45; texts of 40 or fewer characters give 39.
	 * A text equal to the last one returns the cached index without rescanning.
	 */
	private int findSpaceIndex(String text) {
		if (hintText.equals(text))
			return frameDelay2;
		frameDelay2 = 39;
		hintText = text;
		hitCount = text.length();
		for (int i = frameDelay2; i < hitCount; i++) {
			if (text.charAt(i) == ' ') {
				frameDelay2 = i;
				break;
			}
		}
		return frameDelay2;
	}

	/**
	 * Records the last measured width in currentOffset; both paths return the same measurement.
	 */
	private float measureText(String text, Graphics g) {
		keyPitchScale = g.measureText(text);
		if (currentOffset == keyPitchScale)
			return keyPitchScale;
		currentOffset = keyPitchScale;
		return keyPitchScale;
	}

	private String formatTimestamp() {
		Date dt = new Date();
		// Uses a 12-hour clock with the AM/PM marker appended after the seconds.
		String dff = "dd-MM-yyyy hh:mm:ss:aa";
		return DateFormat.format(dff, dt).toString();
	}

	/**
	 * Records a correct note and restarts the feedback animation at full alpha with the same
	 * counters that markFinished uses.
	 */
	private void applyScreenSize() {
		correctCount++;
		host.onCorrectNote();
		animationRunning = true;
		countD = 450;
		countE = 300;
		animationDone = false;
		alpha = 255;
		anchorY = 250;
		anchorSize = 42;
		// These checks run in order and the last true flag wins. With both isReady and busy set,
		// anchorX ends at 320; with none set it keeps its previous value.
		if (completed)
			anchorX = 0;
		if (isReady)
			anchorX = 81;
		if (isFinished)
			anchorX = 161;
		if (isSoundEnabled)
			anchorX = 242;
		if (busy)
			anchorX = 320;
		if (isFailed)
			anchorX = 562;
		if (isWideLayout)
			anchorX = 640;
		if (isRepeating)
			anchorX = 720;
	}

	private void resetPlayer() {
		fileDescriptor = null;
		// MediaPlayer accepts setDataSource only in the idle state, so reset must come before
		// loading and playing the next clip.
		player.reset();
		loadLessonFile(resolveFileName());
		// Start sound
		setPlayMode(1);
	}

	private void loadMidi(String chordName) {
		try {
			// On failure the previous asset descriptor is kept.
			assetDescriptor = activity.getAssets().openFd(chordName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void loadLessonFile(String recordName) {
		// An empty name returns before touching the descriptor, status text or missing flag, so
		// they keep their earlier values.
		if (recordName.equals("")) {
			return;
		}
		lessonFile = new File(UnlockLesson.languageDir + "/" + recordName);
		statusText = recordName;
		// Cleared before the existence check so a missing file does not replay the previous step's
		// clip.
		fileDescriptor = null;
		if (lessonFile != null && lessonFile.exists()) {
			if (lessonFile.exists()) {
				fileMissing = false;
				try {
					FileInputStream fis = new FileInputStream(lessonFile);
					fileDescriptor = fis.getFD();
				} catch (Exception fnf) {
					fnf.printStackTrace();
				}
			}
		} else {
			fileMissing = true;

		}
	}

	/**
	 * Records a wrong note and restarts the feedback fade with the same 450 and 300 counters as a
	 * correct note.
	 */
	private void markFinished() {
		animationRunning = false;
		animationDone = true;
		correctCount2++;
		host.onWrongNote();
		countD = 450;
		countE = 300;
		alpha = 255;
		frameDelay = 0;
	}

	/**
	 * Resets per-step counters and sound, moves to the next step of the current lesson, then plays
	 * that step's clip.
	 */
	private void advanceStep() {
		hitsInRow = 40;
		correctCount = 0;
		correctCount2 = 0;
		bonusPoints = 0;
		LessonStateX.stepTimer = 0;
		stopPlayback();
		switch (lessonNumber) {
			case 4:
				// Without the flag the step stays at 5, so the same step's clip replays instead of
				// moving on.
				if (step == 5) {
					if (hasPianoSound) {
						step = 7;
					}
				} else if (step == 6 || step == 10 || step == 12 || step == 14) {
					// Reaching one of these steps from the back slot walks one step further back,
					// so these steps are skipped in both directions.
					if (backupHelper == SlotHolder.backSlot) {
						step--;
					} else
						step++;
				} else {
					if (step == 9) {
						if (hasMetronomeUi) {
							step = 11;
						}
					} else if (step == 11) {
						if (hasChordMode) {
							step = 13;
							host.showInterstitial();
						}
					} else if (step == 13) {
						if (fourthPromptShown) {
							step = 15;
						}
					} else {
						step++;
					}
				}
				break;
			case 5:
				if (step == 1) {
					// A locked lesson leaves the step at 1 and blocks progress.
					if (LessonSettings.lesson5Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 5) {
					if (isZoomed) {
						step = 7;
						host.showInterstitial();
					}
				} else if (step == 6 || step == 8 || step == 11 || step == 13 || step == 18 || step == 20) {
					if (backupHelper == SlotHolder.backSlot) {
						step--;
					}
					else
						step++;
				} else {
					if (step == 7) {
						if (hasTutorial) {
							step = 9;
						}
					} else if (step == 10) {
						if (hasTimer) {
							step = 12;
							host.showInterstitial();
						}
					} else if (step == 12) {
						if (hasLeftHand) {
							step = 14;
						}
					} else if (step == 17) {
						if (hasScoring) {
							step = 19;
							host.showInterstitial();
						}
					} else if (step == 19) {
						if (hasRightHand) {
							step = 21;
						}
					} else {
						step++;
					}
				}
				break;
			case 6:
				if (step == 1) {
					if (LessonSettings.lesson6Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 11) {
					correctCount = 0;
					correctCount2 = 0;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagA = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 12) {
					if (auClaireCueShown) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 15;
						host.showInterstitial();
					}
				} else if (step == 13) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 11;
						autoAdvance = false;
						animFlagA = true;
					} else
						step++;
				} else if (step == 16) {
					correctCount = 0;
					correctCount2 = 0;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagE = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 17) {
					if (h0Loaded) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 19;
						host.showInterstitial();
					}
				} else {
					if (step == 18) {
						if (backupHelper == SlotHolder.backSlot) {
							animationRunning = false;
							animationDone = false;
							frameDelay = 140;
							step = 15;
							autoAdvance = false;
							animFlagE = true;
						} else
							step++;
					} else {
						step++;
					}
				}
				// Practice mode is decided from the step after it has changed, so these numbers
				// name the destination step.
				if (step == 8 || step == 12 || step == 17) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}

				break;
			case 7:
				if (step == 1) {
					if (LessonSettings.lesson7Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 7) {
					correctCount = 0;
					correctCount2 = 0;
					chordStarted = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagD = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 8) {
					if (keyboardVisible) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 11;
						host.showInterstitial();
					}
				} else if (step == 9) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 7;
						autoAdvance = false;
						animFlagD = true;
					} else
						step++;
				} else {
					step++;
				}
				if (step == 6 || step == 8 || step == 14) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
			case 8:
				if (step == 1) {
					if (LessonSettings.lesson8Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 6) {
					correctCount = 0;
					correctCount2 = 0;
					a4Unlocked = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagD = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 7) {
					if (reverseKeys) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 9;
						host.showInterstitial();
					}
				} else if (step == 10) {
					correctCount = 0;
					correctCount2 = 0;
					partTwoStarted = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagA = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 11) {
					if (cAdShown) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 14;
						host.showInterstitial();
					}
				} else if (step == 8) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 5;
						autoAdvance = false;
						animFlagD = true;
					} else
						step++;
				} else if (step == 12) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 9;
						autoAdvance = false;
						animFlagA = true;
					} else
						step++;
				} else {
					step++;
				}
				if (step == 4 || step == 7 || step == 11) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
			case 9:
				if (step == 1) {
					if (LessonSettings.lesson9Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 8) {
					correctCount = 0;
					correctCount2 = 0;
					bonusStepA = false;
					bonusStepB = false;
					bonusStepC = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagC = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 10) {
					if (isDemoEnabled) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 13;
					}
				} else if (step == 11) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 6;
						autoAdvance = false;
						animFlagC = true;
					} else
						step++;
				} else if (step == 13) {
					correctCount = 0;
					correctCount2 = 0;
					clearAnimFlags();
					// The repeat loops back to step 6 only once, because the flag is cleared here.
					if (repeatEnabled) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 6;
						autoAdvance = false;
						animFlagC = true;
						animTarget = 805;
						repeatEnabled = false;
					} else
						step++;
				} else {
					step++;
				}

				if (step == 4 || step == 10) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
			case 10:
				if (step == 1) {
					if (LessonSettings.lesson10Unlocked == true) {
						step++;
					} else {
						canProceed = false;
					}
				} else if (step == 18) {
					correctCount = 0;
					correctCount2 = 0;
					c4Chosen = false;
					clearAnimFlags();
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					animFlagA = true;
					step++;
					animTarget = 805;
					autoAdvance = false;
				} else if (step == 19) {
					if (songPrepared) {
						correctCount = 0;
						correctCount2 = 0;
						clearAnimFlags();
						step = 22;
					}
				} else if (step == 20) {
					if (backupHelper == SlotHolder.backSlot) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 15;
						autoAdvance = false;
						animFlagC = true;
					} else
						step++;
				} else if (step == 22) {
					correctCount = 0;
					correctCount2 = 0;
					clearAnimFlags();
					if (replayAllowed) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 15;
						autoAdvance = false;
						animFlagA = true;
						animTarget = 805;
						replayAllowed = false;
					} else
						step++;
				} else {
					step++;
				}

				if (step == 19) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
		}

		host.onStepChanged(step);
		updateVolume(step);
		resetPlayer();
	}

	private void setPlayMode(int playMode) {
		if (audioEnabled == false)
			return;
		try {
			if (assetDescriptor != null) {
				player.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(),
						assetDescriptor.getLength());
			} else if (fileDescriptor != null) {
				player.setDataSource(fileDescriptor);
			}

			if (assetDescriptor != null || fileDescriptor != null) {
				// MediaPlayer volumes run from 0 to 1, so the play mode of 1 used by resetPlayer
				// means full volume on both channels.
				player.setVolume(playMode, playMode);
				player.prepare();
				player.start();
				fileDescriptor = null;
				assetDescriptor = null;
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors the skips in advanceStep, for example lesson 4 goes back from 7 to 5 past step 6.
	 */
	private void rewindStep() {
		hitsInRow = 40;
		correctCount = 0;
		correctCount2 = 0;
		bonusPoints = 0;
		LessonStateX.stepTimer = 0;
		stopPlayback();
		switch (lessonNumber) {
			case 4:
				if (step == 7) {
					step = 5;
				} else if (step == 11) {
					step = 9;
				} else if (step == 13) {
					step = 11;
				} else if (step == 17) {
					step = 15;
				} else {
					step--;
				}
				break;
			case 5:
				if (step == 7) {
					step = 5;
				} else if (step == 9) {
					step = 7;
				} else if (step == 12) {
					step = 10;
				} else if (step == 14) {
					step = 12;
				} else if (step == 19) {
					step = 17;
				} else if (step == 21) {
					step = 19;
				} else {
					step--;
				}
				break;
			case 6:
				if (step == 13 || step == 14 || step == 15) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 11;
					autoAdvance = false;
					animFlagA = true;
				} else {
					if (step == 18 || step == 19) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 15;
						autoAdvance = false;
						animFlagE = true;
					} else {
						step--;
					}
				}
				if (step == 8 || step == 12 || step == 17) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
			case 7:
				if (step == 9 || step == 10 || step == 11) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 7;
					autoAdvance = false;
					animFlagD = true;
				} else {
					step--;
				}
				if (step == 6 || step == 8 || step == 14) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
			case 8:
				if (step == 8 || step == 9) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 5;
					autoAdvance = false;
					animFlagD = true;
				} else {
					if (step == 12 || step == 13 || step == 14) {
						animationRunning = false;
						animationDone = false;
						frameDelay = 140;
						step = 9;
						autoAdvance = false;
						animFlagA = true;
					} else {
						step--;
					}
				}
				if (step == 4 || step == 7 || step == 11) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
			case 9:

				if (step == 10 || step == 11 || step == 12) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 6;
					autoAdvance = false;
					animFlagC = true;
				} else {
					step--;
				}
				if (step == 4 || step == 10) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
			case 10:
				if (step == 19 || step == 20 || step == 21) {
					animationRunning = false;
					animationDone = false;
					frameDelay = 140;
					step = 15;
					autoAdvance = false;
					animFlagC = true;
				} else {
					step--;
				}
				if (step == 19) {
					host.showPracticeMode();
				} else {
					host.hidePracticeMode();
				}
				break;
		}

		host.onStepChanged(step);
		updateVolume(step);

		// Rewinding from step 1 reaches 0, where nothing is played.
		if (step > 0)
			resetPlayer();
	}

	private void logEvent(String message) {
		if (loggingEnabled == false) {
			return;
		}
		// Elapsed time is written only from the second event on, because the stamp starts at zero.
		// It is kept in nanoseconds despite the field name; events 2,500,000 ns apart give "y2.5z"
		// before "x<message>x".
		if (idleTimeMillis > 0) {
			elapsedMs = (float) (System.nanoTime() - idleTimeMillis) / 1000000.0f;
			logBuilder.append("y");
			logBuilder.append(elapsedMs);
			logBuilder.append("z");
		}
		logBuilder.append("x");
		logBuilder.append(message);
		logBuilder.append("x");
		idleTimeMillis = System.nanoTime();
	}

	private void clearAnimFlags() {
		animFlagA = false;
		animFlagB = false;
		animFlagC = false;
		animFlagD = false;
		animFlagE = false;
	}

	// Reads the current step field; the argument is not used
	private void updateVolume(int stepIndex) {
		switch (lessonNumber) {
			case 1:
				// Listed steps keep whatever banner alpha they already had.
				if (step < 6 || (step >= 22 && step <= 24) || (step >= 27 && step <= 30) || step == 34 || step == 43) {
				} else {
					bannerAlpha = 80;
				}
				break;
			case 2:
				if (step == 18 || step == 20) {
					return;
				}
			// Lesson 2 falls through on purpose, so every step except 18 and 20 gets the default
			// alpha.
			default:
				bannerAlpha = 80;
				break;
		}
	}

	private void stopPlayback() {
		// Cleared even when the player is null or stop throws.
		soundPlaying = false;
		try {
			// Stop and reset happen only while playing. resetPlayer resets the player in every
			// case, so an idle player is still left ready to load.
			if (player != null && player.isPlaying()) {
				player.stop();
				player.reset();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void updateSlide(float delta) {
		if (hasHints) {
			// Offsets below -600 rise at 700 per unit of delta. An offset already at or above -600
			// snaps to -600 at once and moves the backdrop back one mode. slideOffset is an int,
			// so each increment is truncated: a delta of 0.016 adds 11, not 11.2.
			if (slideOffset < -600) {
				slideOffset += delta * 700;
			} else {
				slideOffset = -600;
				hasHints = false;
				if (currentBackdrop == SlotHolder.modeTwoSlot) {
					currentBackdrop = SlotHolder.modeOneSlot;
					enterModeOne();
				} else if (currentBackdrop == SlotHolder.modeThreeSlot) {
					currentBackdrop = SlotHolder.modeTwoSlot;
					enterModeTwo();
				} else if (currentBackdrop == SlotHolder.modeFourSlot) {
					currentBackdrop = SlotHolder.modeThreeSlot;
					enterModeThree();
				} else if (currentBackdrop == SlotHolder.modeFiveSlot) {
					currentBackdrop = SlotHolder.modeFourSlot;
					enterModeFour();
				} else if (currentBackdrop == SlotHolder.modeSixSlot) {
					currentBackdrop = SlotHolder.modeFiveSlot;
					enterModeFive();
				}
			}
		} else {
			if (isLooped) {
				// Slides down to -300 at 900 per unit of delta, then moves the backdrop forward
				// one mode. Mode six has no successor, so the flag is cleared without a mode
				// change.
				if (slideOffset > -300) {
					slideOffset -= delta * 900;
				} else {
					slideOffset = -300;
					isLooped = false;
					if (currentBackdrop == SlotHolder.modeFiveSlot) {
						currentBackdrop = SlotHolder.modeSixSlot;
						enterModeSix();
					} else if (currentBackdrop == SlotHolder.modeFourSlot) {
						currentBackdrop = SlotHolder.modeFiveSlot;
						enterModeFive();
					} else if (currentBackdrop == SlotHolder.modeThreeSlot) {
						currentBackdrop = SlotHolder.modeFourSlot;
						enterModeFour();
					} else if (currentBackdrop == SlotHolder.modeTwoSlot) {
						currentBackdrop = SlotHolder.modeThreeSlot;
						enterModeThree();
					} else if (currentBackdrop == SlotHolder.modeOneSlot) {
						currentBackdrop = SlotHolder.modeTwoSlot;
						enterModeTwo();
					}
				}
			}
		}
	}

}
