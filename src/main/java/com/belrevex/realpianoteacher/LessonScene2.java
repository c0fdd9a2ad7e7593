/*
 * Runs one piano lesson screen as an Updatable scene. Each update reads the host layout's touches
 * and maps them to keys, octave controls, navigation and result buttons. It then advances the
 * intro animation, the current lesson book's step script and several sliding and fading
 * animations, and draw paints the keyboard and panels from the same fields. Books one to three are
 * switch scripts over lessonStep; on their play steps the key handlers check each note against
 * expect flags and use stepCount, the number of correct notes so far, to arm the next note. A
 * wrong note counts a miss, halts the scrolling sheet and pauses the backing MediaPlayer, which
 * the next correct note resumes. A finished melody moves its counts into correctCount and
 * wrongCount for a graded result step, and played keys can be logged as a timed note string stored
 * through RecordingDatabase.
 */
package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.activities.LessonsSongs;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;
import com.belrevex.realpianoteacher.utils.graphics.StageRenderer;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.Scene;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Nearly all state lives in instance fields that update, the note handlers and draw read and write
 * in turn; the public statics for recording status and sheet phases are shared by every instance
 * and readable from other classes.
 */
public class LessonScene2 extends Updatable {

	/**
	 * The scene must implement both PlayerControls and Activity, since the two casts below throw
	 * ClassCastException otherwise. The starting book and step are read from
	 * AppContext.currentLesson and currentStage rather than passed in.
	 */
	public LessonScene2(Scene scene) {
		super(scene);
		this.gameHost = (PlayerControls) scene;
		this.activity = (Activity) scene;

		// The database object is kept for the scene's life but opened and closed around each
		// insert in saveRecording.
		this.scoreStore = new RecordingDatabase(activity);

		this.soundBoard = new PianoSoundPlayer(activity);
		this.mediaPlayer = new MediaPlayer();

		this.noteLog = new StringBuilder();

		// lastNanoTime is static, so zeroing it here keeps the first logged note of this scene
		// from measuring a gap back to a note logged by an earlier instance.
		lastNanoTime = 0;
		elapsedMillis = 0;

		recording = false;
		sharingEnabled = false;

		// Two record icon frames that the end of processTouches cycles every FRAME_STEP seconds
		// while a recording or sharing flag is set.
		iconFrames.add(SlotHolder.recordIconFrameOne);
		iconFrames.add(SlotHolder.recordIconFrameTwo);

		fingerIndex = 0;
		textAlpha = 0;
		panelAlpha = 0;
		handAlpha = 255;
		scrollY = 0;
		lessonRunning = true;
		timing = false;
		promptShown = false;
		stepRunning = false;
		introPending = false;
		introHold = false;
		playAgainA = true;
		playAgainB = true;
		scrollingUp = false;
		scrollingDown = false;
		showGrid = false;
		triggerStep = false;
		retryRequested = false;
		stateOne = false;
		stateTwo = false;
		stateThree = false;
		// The six octave flags are kept mutually exclusive by the setState methods; the keyboard
		// starts on octave four, matching scrollTarget at octave4Label below, so the first white C
		// plays playC4 and logs "c4".
		stateFour = true;
		stateFive = false;
		stateSix = false;
		scrollPending = false;
		correctShown = false;
		wrongShown = false;

		expectC = false;
		expectD = false;
		expectE = false;
		expectF = false;
		expectG = false;
		keepScrolling = false;
		scrollTarget = SlotHolder.octave4Label;

		// lessonStep and lessonBook together select the script case, the play-step rules in the
		// key handlers and the drawing in draw.
		lessonStep = AppContext.currentStage;

		gameHost.prepareLesson();

		// startPending starts the intro: updateIntroScroll slides the piano frame from noteScrollY
		// 600 up to 146, after which the timed title phase runs.
		startPending = true;

		titleX = 260;
		titleY = 280;
		noteScrollY = 600;
		diagramX = 450;
		diagramY = 300;
		// pianoOffsetX, handOffsetY and handSize place and size the star burst drawn over the last
		// correct key; advanceStep repositions them for each correct note.
		pianoOffsetX = -100;
		handOffsetY = 250;
		handSize = 42;
		// Base sheet speed in pixels per second, multiplied by AppContext.speedFactor when the
		// sheet moves; zero holds the sheet still.
		scrollSpeed = 140;
		lessonImage = SlotHolder.odeToJoySheetOne;
		// x 805 is where every scrolling sheet starts and restarts before sliding left.
		lessonX = 805;
		lessonY = 600;

		startNanoTime = 0;
		lessonBook = AppContext.currentLesson;
		// Only the presence of the extra is tested; its value is never read.
		songMode = activity.getIntent().hasExtra("isLoadLessonsSong");
		// armFirstNote reads lessonBook and lessonStep, so it has to follow both assignments
		// above.
		armFirstNote();

		stepCount = 0;
		missCount = 0;
		// Four intro frames; the timed intro cycles fingerIndex modulo 4 through them.
		currentPianoFrame = SlotHolder.introFrameOne;
		fingerFrames.add(currentPianoFrame);
		fingerFrames.add(SlotHolder.introFrameTwo);
		fingerFrames.add(SlotHolder.introFrameThree);
		fingerFrames.add(SlotHolder.introFrameFour);

		// Floating images on Fair and Great result screens: image A rises and drifts right, image
		// B rises and drifts left, each fading as it goes.
		ballAlphaA = 255;
		ballAlphaB = 255;
		ballX = 320;
		ballY = 480;
		ballXB = 300;
		ballYB = 480;
		blackKeyFrame = SlotHolder.balloonOne;
		ballFrameA = SlotHolder.balloonTwo;
		ballFrameB = SlotHolder.balloonTwo;
		// Chooses at random which of the two balloon images each restart shows.
		random = new Random();
	}

	/**
	 * On a play step (the scene opens on one, or the lesson moves to one), the first note of that
	 * melody is armed here. With LessonsSongs.backingSongsEnabled set, the backing track is loaded
	 * too, but it only starts on the first correct note.
	 */
	private void armFirstNote() {
		// Only the six play steps arm a note; on any other step the expect flags are left as they
		// are.
		if (lessonBook == 1) {
			if (lessonStep == 34) {
				expectC = true;
				if (LessonsSongs.backingSongsEnabled) {
					songTitle = "+ Joyful Song";
					playJoyfulSong();
				}
			} else if (lessonStep == 43) {
				expectE = true;
				if (LessonsSongs.backingSongsEnabled) {
					songTitle = "+ Ode to Joy Righteous Song";
					playOdeToJoySong();
				}
			}
		} else if (lessonBook == 2) {
			if (lessonStep == 13) {
				expectG = true;
				if (LessonsSongs.backingSongsEnabled) {
					songTitle = "+ Reach out Song";
					playReachOutAudio();
				}
			} else if (lessonStep == 18) {
				expectC = true;
				if (LessonsSongs.backingSongsEnabled) {
					songTitle = "+ Aura Lee Song";
					playAuraLeeAudio();
				}
			}
		} else if (lessonBook == 3) {
			// Book three's first play step arms C without loading a backing track, so the
			// start-on-first-note calls later find no source and return.
			if (lessonStep == 12) {
				expectC = true;
			} else if (lessonStep == 17) {
				expectG = true;
				if (LessonsSongs.backingSongsEnabled) {
					songTitle = "+ Mexican Hat Dance Song";
					playMexicanHatAudio();
				}
			}
		}
	}

	@Override
	public void update(float delta) {
		// The loading dialog left by LoadingScreen is cancelled on the first frame it is found
		// showing.
		ProgressDialog dialog = LoadingScreen.progressDialog;
		if (dialog != null && dialog.isShowing()) {
			LoadingScreen.progressDialog.cancel();
		}
		// The layout's current touches are handed over as Layout.Bounds records.
		List<Layout.Bounds> touchBounds = host.getLayout().getButtons();
		processTouches(touchBounds, delta);
	}

	/**
	 * Each Bounds is one touch: left is its kind (0 plays keys and buttons, 1 clears the pressed
	 * keys), top is compared with the horizontal positions that draw uses and right with the
	 * vertical ones. For example, the C key overlay is drawn at x 0 and the C key answers to top 0
	 * to 80. After the loop the script, intro and animation updates run once per frame, however
	 * many touches there were.
	 */
	private void processTouches(List<Layout.Bounds> bounds, float delta) {
		int count = bounds.size();
		Layout.Bounds b = null;

		// Every touch is tested against every region independently, so two fingers can sound two
		// keys in the same frame.
		for (int index = 0; index < count; index++) {
			try {
				b = bounds.get(index);
			} catch (Exception ex) {
				// keeps the previous touch
			}

			int type = b.left;

			// Any touch of kind 0 during the intro slide skips it: the frame jumps to its rest
			// height 146 and the timed title phase starts, the same state updateIntroScroll
			// reaches on its own.
			if (startPending && type == 0) {
				noteScrollY = 146;
				timing = true;
				introPending = true;
				startPending = false;
			}

			// The record button, drawn at (670, 95). While a sound recording, key log or paused
			// recording is active, a tap ends it in that order of priority; otherwise the host is
			// given the two Runnables declared near the end of the class to offer as choices.
			if (type == 0 && b.top >= 665 && b.top <= 728 && b.right >= 90
					&& b.right <= 153) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (sharingEnabled || recording || recordingPaused) {
						if (sharingEnabled) {
							gameHost.setOptions(false, true, false, false);
							sharingEnabled = false;
						} else if (recording) {
							// Ending a key log stores it; saveRecording also clears recording.
							saveRecording();
						} else if (recordingPaused) {
							recordingPaused = false;
							gameHost.stopRecording();
						}
					} else {
						gameHost.showRecordOptions(soundRecording, keyRecording);
					}
				} else {
					if (sharingEnabled || recording || recordingPaused) {
						if (sharingEnabled) {
							gameHost.setOptions(false, true, false, false);
							sharingEnabled = false;
						} else if (recording) {
							saveRecording();
						} else if (recordingPaused) {
							recordingPaused = false;
							gameHost.stopRecording();
						}
					} else {
						gameHost.showRecordOptions(soundRecording, keyRecording);
					}
				}
			} else if (type == 0 && b.top >= 742 && b.top <= 797 && b.right >= 97
					&& b.right <= 143) {
				gameHost.openSettings();
			}

			// Six octave buttons share right 180 to 208 and differ in top, matching the marker x
			// positions in draw (283, 307, 342, 388, 434, 475). Neighbouring ranges overlap, e.g.
			// top 310 falls in both 283 to 330 and 307 to 354, so both blocks run and the later
			// one, octave two, wins. Each sets its octave flag at once and starts the strip slide,
			// which sets scrollTarget when it ends.
			if (b.left == 0 && b.top >= 283 && b.top <= 330 && b.right >= 180
					&& b.right <= 208) {
				setStateOne();

				// Octave one is the lowest, so the strip always starts at -800 and slides right to
				// -600.
				if (scrollTarget != SlotHolder.octave1Label) {
					scrollPending = true;
					scrollY = -800;
				}
			}

			if (b.left == 0 && b.top >= 307 && b.top <= 354 && b.right >= 180
					&& b.right <= 208) {
				setStateTwo();

				if (scrollTarget != SlotHolder.octave2Label) {
					// The start side depends on the direction: from a lower label the strip starts
					// at 0 and slides left to -300, from a higher one it starts at -800 and slides
					// right to -600.
					scrollPending = true;
					if (scrollTarget == SlotHolder.octave1Label) {
						scrollY = 0;
					} else if (scrollTarget == SlotHolder.octave3Label
							|| scrollTarget == SlotHolder.octave4Label
							|| scrollTarget == SlotHolder.octave5Label
							|| scrollTarget == SlotHolder.octave6Label) {
						scrollY = -800;
					}
				}
			}

			if (b.left == 0 && b.top >= 342 && b.top <= 389 && b.right >= 180
					&& b.right <= 208) {
				setStateThree();

				if (scrollTarget != SlotHolder.octave3Label) {
					scrollPending = true;
					if (scrollTarget == SlotHolder.octave1Label
							|| scrollTarget == SlotHolder.octave2Label) {
						scrollY = 0;
					} else if (scrollTarget == SlotHolder.octave4Label
							|| scrollTarget == SlotHolder.octave5Label
							|| scrollTarget == SlotHolder.octave6Label) {
						scrollY = -800;
					}
				}
			}

			if (b.left == 0 && b.top >= 388 && b.top <= 435 && b.right >= 180
					&& b.right <= 208) {
				setStateFour();

				if (scrollTarget != SlotHolder.octave4Label) {
					scrollPending = true;
					if (scrollTarget == SlotHolder.octave1Label
							|| scrollTarget == SlotHolder.octave2Label
							|| scrollTarget == SlotHolder.octave3Label) {
						scrollY = 0;
					} else if (scrollTarget == SlotHolder.octave5Label
							|| scrollTarget == SlotHolder.octave6Label) {
						scrollY = -800;
					}
				}
			}

			if (b.left == 0 && b.top >= 434 && b.top <= 481 && b.right >= 180
					&& b.right <= 208) {
				setStateFive();

				if (scrollTarget != SlotHolder.octave5Label) {
					scrollPending = true;
					if (scrollTarget == SlotHolder.octave1Label
							|| scrollTarget == SlotHolder.octave2Label
							|| scrollTarget == SlotHolder.octave3Label
							|| scrollTarget == SlotHolder.octave4Label) {
						scrollY = 0;
					} else if (scrollTarget == SlotHolder.octave6Label) {
						scrollY = -800;
					}
				}
			}

			if (b.left == 0 && b.top >= 475 && b.top <= 522 && b.right >= 180
					&& b.right <= 208) {
				setStateSix();

				// Octave six is the highest, so the strip always starts at 0 and slides left to
				// -300.
				if (scrollTarget != SlotHolder.octave6Label) {
					scrollPending = true;
					scrollY = 0;
				}
			}

			// Down arrow, at top 191 to 279 left of the octave buttons: it starts a one-octave
			// step down unless octave one is already shown. Clearing scrollPending stops any
			// selector slide so that updateScroll alone drives the strip.
			if (b.left == 0 && b.top >= 191 && b.top <= 279 && b.right >= 179
					&& b.right <= 211) {
				if (scrollTarget != SlotHolder.octave1Label) {
					scrollingDown = true;
				}
				scrollPending = false;
				scrollY = -800;
			}

			// Up arrow, at top 524 to 615 right of the octave buttons: a one-octave step up unless
			// octave six is shown, finished by updateScroll when the strip reaches -300.
			if (b.left == 0 && b.top >= 524 && b.top <= 615 && b.right >= 178
					&& b.right <= 211) {
				if (scrollTarget != SlotHolder.octave6Label) {
					scrollingUp = true;
				}
				scrollPending = false;
				scrollY = 0;
			}

			// A lesson's previous and next steps (as in the other lesson screens); a play step moves
			// on by its keys, and a result step by its own buttons.
			if (stepRunning && !songMode && b.left == 0 && b.right >= 106 && b.right <= 182
					&& !isPlayStep() && !isResultStep()) {
				// Previous stops at step 1. textAlpha 40 makes the new text fade in by 5 per
				// frame, reaching 255 after 43 frames. Going back does not call armFirstNote.
				if (b.top >= 0 && b.top <= 76 && lessonStep > 1) {
					lessonStep--;
					textAlpha = 40;
				} else if (b.top >= 590 && b.top <= 666) {
					nextStep();
				}
			}

			// Keys sound only after the intro has handed over to the steps, and never on a result
			// screen, where the same area holds the result buttons.
			if (stepRunning) {
				if (lessonImage != SlotHolder.resultPoor
						&& lessonImage != SlotHolder.resultGreat
						&& lessonImage != SlotHolder.resultFair) {
					// Each white key has two zones: the narrower strip between the black keys
					// (right from 190 or 230) and the full key width for right 330 and up. The
					// else-if keeps a touch in both from sounding twice. The sound and log name
					// follow the selected octave, e.g. stateFour gives playC4 and "c4".
					if (b.left == 0 && b.top >= 0 && b.top <= 47
							&& b.right >= 190 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playC1();
							logNoteEvent("c1");
						} else if (stateTwo) {
							soundBoard.playC2();
							logNoteEvent("c2");
						} else if (stateThree) {
							soundBoard.playC3();
							logNoteEvent("c3");
						} else if (stateFour) {
							soundBoard.playC4();
							logNoteEvent("c4");
						} else if (stateFive) {
							soundBoard.playC5();
							logNoteEvent("c5");
						} else if (stateSix) {
							soundBoard.playC6();
							logNoteEvent("c6");
						}
						// The note handler runs after the sound, so a key sounds whether it is
						// right or wrong.
						onCPressed();
					} else if (b.left == 0
							&& (b.top >= 0 && b.top <= 80 && b.right >= 330 && b.right <= 480)) {
						if (stateOne) {
							soundBoard.playC1();
							logNoteEvent("c1");
						} else if (stateTwo) {
							soundBoard.playC2();
							logNoteEvent("c2");
						} else if (stateThree) {
							soundBoard.playC3();
							logNoteEvent("c3");
						} else if (stateFour) {
							soundBoard.playC4();
							logNoteEvent("c4");
						} else if (stateFive) {
							soundBoard.playC5();
							logNoteEvent("c5");
						} else if (stateSix) {
							soundBoard.playC6();
							logNoteEvent("c6");
						}
						onCPressed();
					}

					if (b.left == 0 && b.top >= 101 && b.top <= 141
							&& b.right >= 190 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playD1();
							logNoteEvent("d1");
						} else if (stateTwo) {
							soundBoard.playD2();
							logNoteEvent("d2");
						} else if (stateThree) {
							soundBoard.playD3();
							logNoteEvent("d3");
						} else if (stateFour) {
							soundBoard.playD4();
							logNoteEvent("d4");
						} else if (stateFive) {
							soundBoard.playD5();
							logNoteEvent("d5");
						} else if (stateSix) {
							soundBoard.playD6();
							logNoteEvent("d6");
						}
						onDPressed();
					} else if (b.left == 0
							&& (b.top >= 83 && b.top <= 159 && b.right >= 330 && b.right <= 480)) {
						if (stateOne) {
							soundBoard.playD1();
							logNoteEvent("d1");
						} else if (stateTwo) {
							soundBoard.playD2();
							logNoteEvent("d2");
						} else if (stateThree) {
							soundBoard.playD3();
							logNoteEvent("d3");
						} else if (stateFour) {
							soundBoard.playD4();
							logNoteEvent("d4");
						} else if (stateFive) {
							soundBoard.playD5();
							logNoteEvent("d5");
						} else if (stateSix) {
							soundBoard.playD6();
							logNoteEvent("d6");
						}
						onDPressed();
					}

					if (b.left == 0 && b.top >= 194 && b.top <= 238
							&& b.right >= 230 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playE1();
							logNoteEvent("e1");
						} else if (stateTwo) {
							soundBoard.playE2();
							logNoteEvent("e2");
						} else if (stateThree) {
							soundBoard.playE3();
							logNoteEvent("e3");
						} else if (stateFour) {
							soundBoard.playE4();
							logNoteEvent("e4");
						} else if (stateFive) {
							soundBoard.playE5();
							logNoteEvent("e5");
						} else if (stateSix) {
							soundBoard.playE6();
							logNoteEvent("e6");
						}
						onEPressed();
					} else if (b.left == 0 && b.top >= 161 && b.top <= 238
							&& b.right >= 330 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playE1();
							logNoteEvent("e1");
						} else if (stateTwo) {
							soundBoard.playE2();
							logNoteEvent("e2");
						} else if (stateThree) {
							soundBoard.playE3();
							logNoteEvent("e3");
						} else if (stateFour) {
							soundBoard.playE4();
							logNoteEvent("e4");
						} else if (stateFive) {
							soundBoard.playE5();
							logNoteEvent("e5");
						} else if (stateSix) {
							soundBoard.playE6();
							logNoteEvent("e6");
						}
						onEPressed();
					}

					if (b.left == 0 && b.top >= 242 && b.top <= 284
							&& b.right >= 230 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playF1();
							logNoteEvent("f1");
						} else if (stateTwo) {
							soundBoard.playF2();
							logNoteEvent("f2");
						} else if (stateThree) {
							soundBoard.playF3();
							logNoteEvent("f3");
						} else if (stateFour) {
							soundBoard.playF4();
							logNoteEvent("f4");
						} else if (stateFive) {
							soundBoard.playF5();
							logNoteEvent("f5");
						} else if (stateSix) {
							soundBoard.playF6();
							logNoteEvent("f6");
						}
						onFPressed();
					} else if (b.left == 0 && b.top >= 242 && b.top <= 319
							&& b.right >= 330 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playF1();
							logNoteEvent("f1");
						} else if (stateTwo) {
							soundBoard.playF2();
							logNoteEvent("f2");
						} else if (stateThree) {
							soundBoard.playF3();
							logNoteEvent("f3");
						} else if (stateFour) {
							soundBoard.playF4();
							logNoteEvent("f4");
						} else if (stateFive) {
							soundBoard.playF5();
							logNoteEvent("f5");
						} else if (stateSix) {
							soundBoard.playF6();
							logNoteEvent("f6");
						}
						onFPressed();
					}

					if (b.left == 0 && b.top >= 338 && b.top <= 375
							&& b.right >= 230 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playG1();
							logNoteEvent("g1");
						} else if (stateTwo) {
							soundBoard.playG2();
							logNoteEvent("g2");
						} else if (stateThree) {
							soundBoard.playG3();
							logNoteEvent("g3");
						} else if (stateFour) {
							soundBoard.playG4();
							logNoteEvent("g4");
						} else if (stateFive) {
							soundBoard.playG5();
							logNoteEvent("g5");
						} else if (stateSix) {
							soundBoard.playG6();
							logNoteEvent("g6");
						}
						onGPressed();
					} else if (b.left == 0 && b.top >= 332 && b.top <= 400
							&& b.right >= 330 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playG1();
							logNoteEvent("g1");
						} else if (stateTwo) {
							soundBoard.playG2();
							logNoteEvent("g2");
						} else if (stateThree) {
							soundBoard.playG3();
							logNoteEvent("g3");
						} else if (stateFour) {
							soundBoard.playG4();
							logNoteEvent("g4");
						} else if (stateFive) {
							soundBoard.playG5();
							logNoteEvent("g5");
						} else if (stateSix) {
							soundBoard.playG6();
							logNoteEvent("g6");
						}
						onGPressed();
					}

					if (b.left == 0 && b.top >= 429 && b.top <= 465
							&& b.right >= 230 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playA1();
							logNoteEvent("a1");
						} else if (stateTwo) {
							soundBoard.playA2();
							logNoteEvent("a2");
						} else if (stateThree) {
							soundBoard.playA3();
							logNoteEvent("a3");
						} else if (stateFour) {
							soundBoard.playA4();
							logNoteEvent("a4");
						} else if (stateFive) {
							soundBoard.playA5();
							logNoteEvent("a5");
						} else if (stateSix) {
							soundBoard.playA6();
							logNoteEvent("a6");
						}
						onAPressed();
					} else if (b.left == 0 && b.top >= 401 && b.top <= 479
							&& b.right >= 330 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playA1();
							logNoteEvent("a1");
						} else if (stateTwo) {
							soundBoard.playA2();
							logNoteEvent("a2");
						} else if (stateThree) {
							soundBoard.playA3();
							logNoteEvent("a3");
						} else if (stateFour) {
							soundBoard.playA4();
							logNoteEvent("a4");
						} else if (stateFive) {
							soundBoard.playA5();
							logNoteEvent("a5");
						} else if (stateSix) {
							soundBoard.playA6();
							logNoteEvent("a6");
						}
						onAPressed();
					}

					if (b.left == 0 && b.top >= 518 && b.top <= 559
							&& b.right >= 230 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playB1();
							logNoteEvent("b1");
						} else if (stateTwo) {
							soundBoard.playB2();
							logNoteEvent("b2");
						} else if (stateThree) {
							soundBoard.playB3();
							logNoteEvent("b3");
						} else if (stateFour) {
							soundBoard.playB4();
							logNoteEvent("b4");
						} else if (stateFive) {
							soundBoard.playB5();
							logNoteEvent("b5");
						} else if (stateSix) {
							soundBoard.playB6();
							logNoteEvent("b6");
						}
						onBPressed();
					} else if (b.left == 0 && b.top >= 481 && b.top <= 559
							&& b.right >= 330 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playB1();
							logNoteEvent("b1");
						} else if (stateTwo) {
							soundBoard.playB2();
							logNoteEvent("b2");
						} else if (stateThree) {
							soundBoard.playB3();
							logNoteEvent("b3");
						} else if (stateFour) {
							soundBoard.playB4();
							logNoteEvent("b4");
						} else if (stateFive) {
							soundBoard.playB5();
							logNoteEvent("b5");
						} else if (stateSix) {
							soundBoard.playB6();
							logNoteEvent("b6");
						}
						onBPressed();
					}

					// The last three white keys are the C, D and E above: each plays one octave
					// over the selected one and logs with a "far" suffix, e.g. stateSix gives
					// playC7 and "c7far".
					if (b.left == 0 && b.top >= 562 && b.top <= 610
							&& b.right >= 230 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playC2();
							logNoteEvent("c2far");
						} else if (stateTwo) {
							soundBoard.playC3();
							logNoteEvent("c3far");
						} else if (stateThree) {
							soundBoard.playC4();
							logNoteEvent("c4far");
						} else if (stateFour) {
							soundBoard.playC5();
							logNoteEvent("c5far");
						} else if (stateFive) {
							soundBoard.playC6();
							logNoteEvent("c6far");
						} else if (stateSix) {
							soundBoard.playC7();
							logNoteEvent("c7far");
						}
						onHighCPressed();
					} else if (b.left == 0 && b.top >= 562 && b.top <= 640
							&& b.right >= 330 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playC2();
							logNoteEvent("c2far");
						} else if (stateTwo) {
							soundBoard.playC3();
							logNoteEvent("c3far");
						} else if (stateThree) {
							soundBoard.playC4();
							logNoteEvent("c4far");
						} else if (stateFour) {
							soundBoard.playC5();
							logNoteEvent("c5far");
						} else if (stateFive) {
							soundBoard.playC6();
							logNoteEvent("c6far");
						} else if (stateSix) {
							soundBoard.playC7();
							logNoteEvent("c7far");
						}
						onHighCPressed();
					}

					if (b.left == 0 && b.top >= 661 && b.top <= 700
							&& b.right >= 190 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playD2();
							logNoteEvent("d2far");
						} else if (stateTwo) {
							soundBoard.playD3();
							logNoteEvent("d3far");
						} else if (stateThree) {
							soundBoard.playD4();
							logNoteEvent("d4far");
						} else if (stateFour) {
							soundBoard.playD5();
							logNoteEvent("d5far");
						} else if (stateFive) {
							soundBoard.playD6();
							logNoteEvent("d6far");
						} else if (stateSix) {
							soundBoard.playD7();
							logNoteEvent("d7far");
						}
						onHighDPressed();
					} else if (b.left == 0 && b.top >= 643 && b.top <= 720
							&& b.right >= 330 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playD2();
							logNoteEvent("d2far");
						} else if (stateTwo) {
							soundBoard.playD3();
							logNoteEvent("d3far");
						} else if (stateThree) {
							soundBoard.playD4();
							logNoteEvent("d4far");
						} else if (stateFour) {
							soundBoard.playD5();
							logNoteEvent("d5far");
						} else if (stateFive) {
							soundBoard.playD6();
							logNoteEvent("d6far");
						} else if (stateSix) {
							soundBoard.playD7();
							logNoteEvent("d7far");
						}
						onHighDPressed();
					}

					if (b.left == 0 && b.top >= 752 && b.top <= 800
							&& b.right >= 190 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playE2();
							logNoteEvent("e2far");
						} else if (stateTwo) {
							soundBoard.playE3();
							logNoteEvent("e3far");
						} else if (stateThree) {
							soundBoard.playE4();
							logNoteEvent("e4far");
						} else if (stateFour) {
							soundBoard.playE5();
							logNoteEvent("e5far");
						} else if (stateFive) {
							soundBoard.playE6();
							logNoteEvent("e6far");
						} else if (stateSix) {
							soundBoard.playE7();
							logNoteEvent("e7far");
						}
						onHighEPressed();
					} else if (b.left == 0 && b.top >= 720 && b.top <= 800
							&& b.right >= 330 && b.right <= 480) {
						if (stateOne) {
							soundBoard.playE2();
							logNoteEvent("e2far");
						} else if (stateTwo) {
							soundBoard.playE3();
							logNoteEvent("e3far");
						} else if (stateThree) {
							soundBoard.playE4();
							logNoteEvent("e4far");
						} else if (stateFour) {
							soundBoard.playE5();
							logNoteEvent("e5far");
						} else if (stateFive) {
							soundBoard.playE6();
							logNoteEvent("e6far");
						} else if (stateSix) {
							soundBoard.playE7();
							logNoteEvent("e7far");
						}
						onHighEPressed();
					}

					// Black keys have one zone each, right 196 to 325, between the white keys'
					// upper and lower zones; their log names use "Lil" and the octave number.
					if (b.left == 0 && b.top >= 53 && b.top <= 100
							&& b.right >= 196 && b.right <= 325) {

						if (stateOne) {
							soundBoard.playCSharp1();
							logNoteEvent("cLil1");
						} else if (stateTwo) {
							soundBoard.playCSharp2();
							logNoteEvent("cLil2");
						} else if (stateThree) {
							soundBoard.playCSharp3();
							logNoteEvent("cLil3");
						} else if (stateFour) {
							soundBoard.playCSharp4();
							logNoteEvent("cLil4");
						} else if (stateFive) {
							soundBoard.playCSharp5();
							logNoteEvent("cLil5");
						} else if (stateSix) {
							soundBoard.playCSharp6();
							logNoteEvent("cLil6");
						}

						onCSharpPressed();
					}

					if (b.left == 0 && b.top >= 146 && b.top <= 192
							&& b.right >= 196 && b.right <= 325) {
						if (stateOne) {
							soundBoard.playDSharp1();
							logNoteEvent("dLil1");
						} else if (stateTwo) {
							soundBoard.playDSharp2();
							logNoteEvent("dLil2");
						} else if (stateThree) {
							soundBoard.playDSharp3();
							logNoteEvent("dLil3");
						} else if (stateFour) {
							soundBoard.playDSharp4();
							logNoteEvent("dLil4");
						} else if (stateFive) {
							soundBoard.playDSharp5();
							logNoteEvent("dLil5");
						} else if (stateSix) {
							soundBoard.playDSharp6();
							logNoteEvent("dLil6");
						}
						onDSharpPressed();
					}

					if (b.left == 0 && b.top >= 289 && b.top <= 336
							&& b.right >= 236 && b.right <= 325) {
						if (stateOne) {
							soundBoard.playFSharp1();
							logNoteEvent("fLil1");
						} else if (stateTwo) {
							soundBoard.playFSharp2();
							logNoteEvent("fLil2");
						} else if (stateThree) {
							soundBoard.playFSharp3();
							logNoteEvent("fLil3");
						} else if (stateFour) {
							soundBoard.playFSharp4();
							logNoteEvent("fLil4");
						} else if (stateFive) {
							soundBoard.playFSharp5();
							logNoteEvent("fLil5");
						} else if (stateSix) {
							soundBoard.playFSharp6();
							logNoteEvent("fLil6");
						}
						onFSharpPressed();
					}

					if (b.left == 0 && b.top >= 378 && b.top <= 427
							&& b.right >= 236 && b.right <= 325) {
						if (stateOne) {
							soundBoard.playGSharp1();
							logNoteEvent("gLil1");
						} else if (stateTwo) {
							soundBoard.playGSharp2();
							logNoteEvent("gLil2");
						} else if (stateThree) {
							soundBoard.playGSharp3();
							logNoteEvent("gLil3");
						} else if (stateFour) {
							soundBoard.playGSharp4();
							logNoteEvent("gLil4");
						} else if (stateFive) {
							soundBoard.playGSharp5();
							logNoteEvent("gLil5");
						} else if (stateSix) {
							soundBoard.playGSharp6();
							logNoteEvent("gLil6");
						}
						onGSharpPressed();
					}

					if (b.left == 0 && b.top >= 469 && b.top <= 517
							&& b.right >= 236 && b.right <= 325) {
						if (stateOne) {
							soundBoard.playASharp1();
							logNoteEvent("aLil1");
						} else if (stateTwo) {
							soundBoard.playASharp2();
							logNoteEvent("aLil2");
						} else if (stateThree) {
							soundBoard.playASharp3();
							logNoteEvent("aLil3");
						} else if (stateFour) {
							soundBoard.playASharp4();
							logNoteEvent("aLil4");
						} else if (stateFive) {
							soundBoard.playASharp5();
							logNoteEvent("aLil5");
						} else if (stateSix) {
							soundBoard.playASharp6();
							logNoteEvent("aLil6");
						}
						onASharpPressed();
					}

					if (b.left == 0 && b.top >= 612 && b.top <= 660
							&& b.right >= 196 && b.right <= 325) {
						if (stateOne) {
							soundBoard.playCSharp2();
							logNoteEvent("cLil2far");
						} else if (stateTwo) {
							soundBoard.playCSharp3();
							logNoteEvent("cLil3far");
						} else if (stateThree) {
							soundBoard.playCSharp4();
							logNoteEvent("cLil4far");
						} else if (stateFour) {
							soundBoard.playCSharp5();
							logNoteEvent("cLil5far");
						} else if (stateFive) {
							soundBoard.playCSharp6();
							logNoteEvent("cLil6far");
						} else if (stateSix) {
							soundBoard.playCSharp7();
							logNoteEvent("cLil7");
						}
						onHighCSharpPressed();
					}

					if (b.left == 0 && b.top >= 707 && b.top <= 751
							&& b.right >= 196 && b.right <= 325) {
						if (stateOne) {
							soundBoard.playDSharp2();
							logNoteEvent("dLil2far");
						} else if (stateTwo) {
							soundBoard.playDSharp3();
							logNoteEvent("dLil3far");
						} else if (stateThree) {
							soundBoard.playDSharp4();
							logNoteEvent("dLil4far");
						} else if (stateFour) {
							soundBoard.playDSharp5();
							logNoteEvent("dLil5far");
						} else if (stateFive) {
							soundBoard.playDSharp6();
							logNoteEvent("dLil6far");
						} else if (stateSix) {
							soundBoard.playDSharp7();
							logNoteEvent("dLil7far");
						}
						onHighDSharpPressed();
					}
				}
			}

			// Result buttons react only once triggerStep is set; updateHintTimer sets it when the
			// star burst has dropped to 180, about 0.67 s after a result starts it at 280 and 150
			// px/s. Poor shows two buttons (Retry, Share) and the others three (Retry, Next,
			// Share), at the x positions draw uses.
			if (b.left == 0 && triggerStep && isResultStep()) {
				if (lessonImage == SlotHolder.resultPoor) {
					if (b.top >= 240 && b.top <= 340 && b.right >= 200
							&& b.right <= 635) {
						onLessonComplete(delta);
						// The retried song arms the result buttons again only on its next result.
						triggerStep = false;
					} else if (b.top >= 370 && b.top <= 470 && b.right >= 200
							&& b.right <= 635) {
						shareScore();
					}
				} else {
					if (b.top >= 175 && b.top <= 275 && b.right >= 200
							&& b.right <= 635) {
						// retryRequested is true only during this call, so onLessonComplete takes
						// its retry branch even for a Fair or Great result.
						retryRequested = true;
						onLessonComplete(delta);
						retryRequested = false;
						triggerStep = false;
					} else if (b.top >= 305 && b.top <= 405 && b.right >= 200
							&& b.right <= 635) {
						// Next; clearing triggerStep makes the following result screen wait for
						// the hint timer again.
						onLessonComplete(delta);
						triggerStep = false;
					} else if (b.top >= 435 && b.top <= 535 && b.right >= 200
							&& b.right <= 635) {
						shareScore();
					}
				}
			}

			// A release calls playAllKeys on the sound board, as stop does, and clears every
			// pressed flag, which removes the key overlays in draw; advanceStep reads these flags,
			// so held keys still count until released.
			if (b.left == 1) {
				soundBoard.playAllKeys();
				cSharpPressed = false;
				dSharpPressed = false;
				fSharpPressed = false;
				gSharpPressed = false;
				aSharpPressed = false;
				highCSharpPressed = false;
				highDSharpPressed = false;
				cPressed = false;
				dPressed = false;
				ePressed = false;
				fPressed = false;
				gPressed = false;
				aPressed = false;
				bPressed = false;
				highCPressed = false;
				highDPressed = false;
				highEPressed = false;
			}
		}

		// The book's script runs once per frame; a script case can change lessonBook (book one
		// step 45 moves to book two), and the next frame then runs the new book's script.
		if (lessonBook == 1) {
			updateLessonSteps(delta);
		} else if (lessonBook == 2) {
			updateLessonTwo(delta);
		} else if (lessonBook == 3) {
			updateLessonThree(delta);
		} else if (lessonBook == 4) {
			updateLessonFour(delta);
		}

		updateIntroScroll(delta);

		// Timed intro: the finger frames cycle until 1.3 s, the title shows until 2.6 s, then
		// frame and title slide away and the steps begin.
		if (timing) {
			if (introPending) {
				this.timer += delta;
				// The loop drains whole 0.08 s steps, so a long frame advances several finger
				// frames, e.g. timer 0.25 gives three steps and leaves 0.01. The same timer field
				// also drives the record icon below.
				while (this.timer > SCROLL_STEP) {
					this.timer -= SCROLL_STEP;
					fingerIndex = (fingerIndex + 1) % 4;
					currentPianoFrame = fingerFrames.get(fingerIndex);
				}
			}
			// startNanoTime 0 means the phase has not started; it is set on the first timed frame
			// and zeroed at the end, so a later intro times from its own start.
			if (startNanoTime == 0) {
				startNanoTime = System.nanoTime();
			}
			elapsedTime = (System.nanoTime() - startNanoTime) / 1E09F;
			// The title is the book number after R.string.lesson, with the selected song and " - "
			// in front in song mode.
			if (introPending && elapsedTime > 1.3f) {
				introPending = false;
				introHold = true;
				currentPianoFrame = SlotHolder.introFrameFour;
				lessonTitle = (songMode ? AppContext.selectedSong + " - " : "")
						+ AppContext.context.getString(R.string.lesson) + " " + lessonBook;
				textColor = Color.BLACK;
				instructionSize = 45.0f;
				titleX = 300;
				titleY = 280;
			} else if (introHold && elapsedTime > 2.6f) {
				if (noteScrollY < 600) {
					noteScrollY += 400.0f * delta;
				} else {
					noteScrollY = 600;
				}
				if (titleY > 138) {
					titleY -= 300.0f * delta;
					if (titleY < 220) {
						textColor = Color.WHITE;
					}
				} else {
					titleY = 138;
				}
				// Both values are clamped to exactly 600 and 138, so the equality test is reached;
				// the steps then start and the intro frame resets.
				if (noteScrollY == 600 && titleY == 138) {
					introHold = false;
					timing = false;
					startNanoTime = 0;
					stepRunning = true;
					currentPianoFrame = SlotHolder.introFrameOne;
					promptShown = false;
				}
			}
		}

		// Text and panel fade in by 5 per frame; both start from multiples of 5 (0 or 40), so they
		// land exactly on 255.
		if (lessonStep > 0) {
			if (textAlpha < 255) {
				textAlpha += 5;
			}
		}

		if (lessonStep > 0) {
			if (panelAlpha < 255) {
				panelAlpha += 5;
			}
		}

		// Selector slide: the strip moves toward -600 at 700 px/s or toward -300 at 900 px/s, and
		// scrollTarget takes the new label when it arrives. E.g. moving from octave four to octave
		// two starts at -800 and takes about 0.29 s; scrollY is an int, so each frame's step is
		// truncated.
		if (scrollPending) {
			if (stateOne) {
				if (scrollY < -600) {
					scrollY += delta * 700.0f;
				} else {
					scrollY = -600;
					scrollTarget = SlotHolder.octave1Label;
					scrollPending = false;
				}
			} else if (stateTwo) {
				if (scrollTarget == SlotHolder.octave1Label) {
					if (scrollY > -300) {
						scrollY -= delta * 900.0f;
					} else {
						scrollY = -300;
						scrollTarget = SlotHolder.octave2Label;
						scrollPending = false;
					}
				} else if (scrollTarget == SlotHolder.octave3Label
						|| scrollTarget == SlotHolder.octave4Label
						|| scrollTarget == SlotHolder.octave5Label
						|| scrollTarget == SlotHolder.octave6Label) {
					if (scrollY < -600) {
						scrollY += delta * 700.0f;
					} else {
						scrollY = -600;
						scrollTarget = SlotHolder.octave2Label;
						scrollPending = false;
					}
				}
			} else if (stateThree) {
				if (scrollTarget == SlotHolder.octave1Label
						|| scrollTarget == SlotHolder.octave2Label) {
					if (scrollY > -300) {
						scrollY -= delta * 900.0f;
					} else {
						scrollY = -300;
						scrollTarget = SlotHolder.octave3Label;
						scrollPending = false;
					}
				} else if (scrollTarget == SlotHolder.octave4Label
						|| scrollTarget == SlotHolder.octave5Label
						|| scrollTarget == SlotHolder.octave6Label) {
					if (scrollY < -600) {
						scrollY += delta * 700.0f;
					} else {
						scrollY = -600;
						scrollTarget = SlotHolder.octave3Label;
						scrollPending = false;
					}
				}
			} else if (stateFour) {
				if (scrollTarget == SlotHolder.octave1Label
						|| scrollTarget == SlotHolder.octave2Label
						|| scrollTarget == SlotHolder.octave3Label) {
					if (scrollY > -300) {
						scrollY -= delta * 900.0f;
					} else {
						scrollY = -300;
						scrollTarget = SlotHolder.octave4Label;
						scrollPending = false;
					}
				} else if (scrollTarget == SlotHolder.octave5Label
						|| scrollTarget == SlotHolder.octave6Label) {
					if (scrollY < -600) {
						scrollY += delta * 700.0f;
					} else {
						scrollY = -600;
						scrollTarget = SlotHolder.octave4Label;
						scrollPending = false;
					}
				}
			} else if (stateFive) {
				if (scrollTarget == SlotHolder.octave1Label
						|| scrollTarget == SlotHolder.octave2Label
						|| scrollTarget == SlotHolder.octave3Label
						|| scrollTarget == SlotHolder.octave4Label) {
					if (scrollY > -300) {
						scrollY -= delta * 900.0f;
					} else {
						scrollY = -300;
						scrollTarget = SlotHolder.octave5Label;
						scrollPending = false;
					}
				} else if (scrollTarget == SlotHolder.octave6Label) {
					if (scrollY < -600) {
						scrollY += delta * 700.0f;
					} else {
						scrollY = -600;
						scrollTarget = SlotHolder.octave5Label;
						scrollPending = false;
					}
				}
			} else if (stateSix) {
				if (scrollY > -300) {
					scrollY -= delta * 900.0f;
				} else {
					scrollY = -300;
					scrollTarget = SlotHolder.octave6Label;
					scrollPending = false;
				}
			}
		}

		// Arrow-driven one-octave steps.
		updateScroll(delta);

		// Two more one-way slides, to octave one or to octave four, that end by selecting that
		// octave and its label.
		if (scrollingToPanel) {
			if (scrollY < -600) {
				scrollY += 700.0f * delta;
			} else {
				scrollY = -600;
				scrollingToPanel = false;
				scrollTarget = SlotHolder.octave1Label;
				setStateOne();
			}
		} else if (scrollingToLesson) {
			if (scrollY > -300) {
				scrollY -= 900.0f * delta;
			} else {
				scrollY = -300;
				scrollingToLesson = false;
				scrollTarget = SlotHolder.octave4Label;
				setStateFour();
			}
		}

		// Off the result screens the star burst sinks at 150 px/s and shrinks by 2 per frame,
		// parking at -100 once it passes 0, until advanceStep starts it again at 250.
		if (lessonImage != SlotHolder.resultPoor
				&& lessonImage != SlotHolder.resultFair
				&& lessonImage != SlotHolder.resultGreat) {
			if (handOffsetY > 0) {
				handOffsetY -= 150.0f * delta;
			} else {
				handOffsetY = -100;
			}
			handSize -= 2;
		} else {
			// On result screens the hint timer drives the star burst and arms the buttons; the
			// balloons rise only on Fair and Great.
			updateHintTimer(delta);

			if (lessonImage == SlotHolder.resultFair
					|| lessonImage == SlotHolder.resultGreat) {
				// ballY is an int, so the compound step truncates: 480 minus 1.92 (delta 0.016)
				// gives 478.08, stored as 478.
				ballY -= (delta * 120.0f);
				// The float carry keeps the slow 40 px/s drift: at delta 0.016 the carry reaches
				// 0.64 (no move), then 1.28, moving 1 and keeping 0.28.
				ballXCarry += (40.0f * delta);
				int ballStep = (int) ballXCarry;
				ballX += ballStep;
				ballXCarry -= ballStep;
				// The int alpha truncates too: 255 minus 0.8 gives 254.2, stored as 254, so small
				// frames drop it by a whole step.
				ballAlphaA -= (50.0f * delta);

				if (ballAlphaA < 0) {
					ballAlphaA = 0;
				}

				// Image A restarts only when it is both far enough right and far enough up; the
				// height needs much longer than the 2.5 s that 40 px/s takes to cover 320 to 420.
				if (ballX >= 420 && ballY <= -420) {
					ballX = 320;
					ballY = 500;
					ballAlphaA = 255;
					if (random.nextInt(2) == 0) {
						ballFrameA = SlotHolder.balloonOne;
						ballFrameB = SlotHolder.balloonTwo;
					} else {
						ballFrameA = SlotHolder.balloonTwo;
						ballFrameB = SlotHolder.balloonOne;
					}
				}

				// Image B rises at 100 px/s, drifts left at 20 px/s and fades at 40 per second,
				// restarting at (300, 500) once past x 240 and y -400.
				ballYB -= (100.0f * delta);
				ballXB -= (20.0f * delta);
				ballAlphaB -= (40.0f * delta);

				if (ballAlphaB < 0) {
					ballAlphaB = 0;
				}

				if (ballXB <= 240 && ballYB <= -400) {
					ballXB = 300;
					ballYB = 500;
					ballAlphaB = 255;
					if (random.nextInt(2) == 0) {
						blackKeyFrame = SlotHolder.balloonOne;
					} else {
						blackKeyFrame = SlotHolder.balloonTwo;
					}
				}
			}
		}

		// After any note on a play step the tick or cross drifts from (450, 300) right and up
		// while fading down to 50; advanceStep and pauseAudio restart it.
		if (correctShown || wrongShown) {
			if (diagramX < 805) {
				diagramX += delta * 120.0f;
			}
			if (diagramY > -100) {
				diagramY -= 120.0f * delta;
			}
			if (handAlpha > 50) {
				handAlpha -= 20.0f * delta;
			}
		}

		// animates the record icon while recording or sharing is active
		if (sharingEnabled || recording || recordingPaused) {
			// Shares timer with the intro finger animation; both drain it in their own step sizes.
			this.timer += delta;
			while (this.timer > FRAME_STEP) {
				this.timer -= FRAME_STEP;
				iconIndex = (iconIndex + 1) % 2;
				currentIcon = iconFrames.get(iconIndex);
			}
		}
	}

	/**
	 * Result-screen star burst: it sinks from 280 at 150 px/s and shrinks by one per frame, arming
	 * the result buttons at 180, and starts over at 280 and size 30 once it passes 0.
	 */
	private void updateHintTimer(float delta) {
		if (handOffsetY > 0) {
			handOffsetY -= delta * 150.0f;
			handSize--;
			if (handOffsetY <= 180) {
				triggerStep = true;
			}
		} else {
			handOffsetY = 280;
			handSize = 30;
		}
	}

	/**
	 * Intro slide: from 600 at 370 px/s the frame reaches 146 after about 1.23 s and hands over to
	 * the timed phase; a touch can skip it.
	 */
	private void updateIntroScroll(float delta) {
		if (!startPending) {
			return;
		}

		if (noteScrollY > 146) {
			noteScrollY -= delta * 370.0f;
		} else {
			noteScrollY = 146;
			timing = true;
			introPending = true;
			startPending = false;
		}
	}

	/**
	 * A is in none of the melodies, so on any of the six play steps it always counts as a miss
	 * through pauseAudio; elsewhere it only lights the key. The returns only skip the checks for
	 * other books.
	 */
	private void onAPressed() {
		aPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	/**
	 * Same rule as onAPressed: never an expected note, so a miss on each play step.
	 */
	private void onASharpPressed() {
		aSharpPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	/**
	 * Same rule as onAPressed for B.
	 */
	private void onBPressed() {
		bPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	/**
	 * Same rule as onAPressed for C sharp.
	 */
	private void onCSharpPressed() {
		cSharpPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	private void onDSharpPressed() {
		dSharpPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	private void onFSharpPressed() {
		fSharpPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	private void onGSharpPressed() {
		gSharpPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	/**
	 * Same rule as onAPressed for the upper C sharp and, below, the upper D sharp.
	 */
	private void onHighCSharpPressed() {
		highCSharpPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	private void onHighDSharpPressed() {
		highDSharpPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34 || lessonStep == 43) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 2) {
			if (lessonStep == 13 || lessonStep == 18) {
				pauseAudio();
				return;
			}
		}
		if (lessonBook == 3) {
			if (lessonStep == 12 || lessonStep == 17) {
				pauseAudio();
			}
		}
	}

	/**
	 * On a play step, a C while expectC is armed is correct: advanceStep raises stepCount to the
	 * index of the note just played, and that index picks the next flag to arm. Any other C on a
	 * play step is a miss. Book one step 34 runs C, D, E, F, G, then a C at count 5 re-arms G with
	 * keepScrolling so the sheet moves on.
	 */
	private void onCPressed() {
		cPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 1 || stepCount == 6 || stepCount == 21) {
						expectD = true;
						// The first correct note starts the backing track that armFirstNote
						// loaded, at volume 0.2.
						if (stepCount == 1 && LessonsSongs.backingSongsEnabled) {
							startAssetPlaybackAt(0.2f);
						}
					} else if (stepCount == 15 || stepCount == 20
							|| stepCount == 30) {
						// Count 20 forces sheet three at x 700 whether or not the scroll had
						// already swapped sheets.
						if (stepCount == 20) {
							lessonX = 700;
							phaseTwoDone = true;
							lessonImage = SlotHolder.rightHandWarmupSheetThree;
							expectC = true;
							keepScrolling = false;
						} else if (stepCount == 30) {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							keepScrolling = false;
							resetLessonFlags();
							lessonStep = 35;
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							if (recording) {
								saveRecording();
							}
						} else {
							expectG = true;
							keepScrolling = true;
						}
					}
					// Every correct note restarts the sheet at 140 px/s after a miss or an edge
					// stop.
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 43) {
				// Ode to Joy: C at counts 9, 24 and 29 is followed by another C, count 30 ends the
				// song, and counts 10 and 25 lead to D.
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 9 || stepCount == 24 || stepCount == 29
							|| stepCount == 30) {
						expectC = true;
						if (stepCount == 30) {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							resetLessonFlags();
							keepScrolling = false;
							lessonStep = 44;
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							// On the final note the full song asset is loaded into assetFd and
							// played once at full volume by startAssetPlayback.
							loadAssetDescriptor("english_audio/odetojoy.ogg");
							startAssetPlayback(1);
							if (recording) {
								saveRecording();
							}
						}
					} else if (stepCount == 10 || stepCount == 25) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 2) {
			// Book two's warm-up is armed on G, so its C arrives at count 5 (G, F, E, D, C), after
			// which the sheet keeps moving for the next G.
			if (lessonStep == 13) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 5) {
						expectG = true;
						keepScrolling = true;
					} else if (stepCount == 10) {
						lessonX = 650;
						expectC = true;
						if (!phaseOneLeftDone) {
							phaseOneLeftDone = true;
							lessonImage = SlotHolder.leftHandWarmupSheetTwo;
							keepScrolling = false;
						}
					} else if (stepCount == 25) {
						expectC = true;
						keepScrolling = true;
					} else if (stepCount == 11 || stepCount == 26) {
						expectD = true;
					} else if (stepCount == 16) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 18) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 1 || stepCount == 13) {
						expectF = true;
						if (stepCount == 1 && LessonsSongs.backingSongsEnabled) {
							startAssetPlaybackAt(0.2f);
						}
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 3) {
			// The grand staff melody climbs C, D, E, F, G, holds G, comes back down and repeats C,
			// with count 14 bringing sheet two and count 28 ending at step 13.
			if (lessonStep == 12) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 1) {
						expectD = true;
					} else if (stepCount == 12 || stepCount == 13 || stepCount == 14
							|| stepCount == 26 || stepCount == 27 || stepCount == 28) {
						expectC = true;
						if (stepCount == 14) {
							lessonX = 650;
							if (!grandStaffDone) {
								grandStaffDone = true;
								lessonImage = SlotHolder.grandStaffSheetTwo;
								keepScrolling = false;
							}
						} else if (stepCount == 28) {
							// This ending saves no key log and shows no interstitial; the
							// scroll-driven ending in updateLessonThree does the same hand-over.
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							lessonStep = 13;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							keepScrolling = false;
							resetLessonFlags();
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
						}
					} else if (stepCount == 15) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 17) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 10) {
						expectG = true;
						lessonX = 650;
						if (!countSingDone) {
							countSingDone = true;
							lessonImage = SlotHolder.mexicanHatSheetTwo;
							keepScrolling = false;
						}
						gameHost.markSection();
					} else if (stepCount == 19) {
						pianoOffsetX = 320;
						handOffsetY = 280;
						handSize = 30;
						lessonStep = 18;
						SlotHolder.resultSound.play(1.0f);
						lessonX = 249;
						lessonY = -200;
						keepScrolling = false;
						resetLessonFlags();
						correctCount = stepCount;
						wrongCount = missCount;
						stepCount = 0;
						missCount = 0;
						// The host is told the song is done before an open key log is stored.
						gameHost.onSongCompleted();
						if (recording) {
							saveRecording();
						}
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		}
	}

	/**
	 * The upper C counts as a C on every play step, with the same transitions by stepCount as
	 * onCPressed, so a melody's C can be played at either position.
	 */
	private void onHighCPressed() {
		highCPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34) {
				if (expectC) {
					advanceStep();
					expectC = false;
					int steps = stepCount;
					if (steps == 1 || steps == 6 || steps == 21) {
						expectD = true;
						if (steps == 1 && LessonsSongs.backingSongsEnabled) {
							startAssetPlaybackAt(0.2f);
						}
					} else if (steps == 15 || steps == 20 || steps == 30) {
						if (steps == 20) {
							lessonX = 700;
							phaseTwoDone = true;
							lessonImage = SlotHolder.rightHandWarmupSheetThree;
							expectC = true;
							keepScrolling = false;
						} else if (steps == 30) {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							lessonStep = 35;
							correctCount = steps;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							if (recording) {
								saveRecording();
							}
						} else {
							expectG = true;
							keepScrolling = true;
						}
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 43) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 9 || stepCount == 24 || stepCount == 29
							|| stepCount == 30) {
						expectC = true;
						if (stepCount == 30) {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							resetLessonFlags();
							keepScrolling = false;
							lessonStep = 44;
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							if (recording) {
								saveRecording();
							}
						}
					} else if (stepCount == 10 || stepCount == 25) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 2) {
			if (lessonStep == 13) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 5) {
						expectG = true;
						keepScrolling = true;
					} else if (stepCount == 10) {
						lessonX = 650;
						expectC = true;
						if (!phaseOneLeftDone) {
							phaseOneLeftDone = true;
							lessonImage = SlotHolder.leftHandWarmupSheetTwo;
							keepScrolling = false;
						}
					} else if (stepCount == 25) {
						expectC = true;
						keepScrolling = true;
					} else if (stepCount == 11 || stepCount == 26) {
						expectD = true;
					} else if (stepCount == 16) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 18) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 1 || stepCount == 13) {
						expectF = true;
						if (stepCount == 1 && LessonsSongs.backingSongsEnabled) {
							startAssetPlaybackAt(0.2f);
						}
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 3) {
			if (lessonStep == 12) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 1) {
						expectD = true;
					} else if (stepCount == 12 || stepCount == 13 || stepCount == 14
							|| stepCount == 26 || stepCount == 27 || stepCount == 28) {
						expectC = true;
						if (stepCount == 14) {
							lessonX = 650;
							if (!grandStaffDone) {
								grandStaffDone = true;
								lessonImage = SlotHolder.grandStaffSheetTwo;
								keepScrolling = false;
							}
						} else if (stepCount == 28) {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							lessonStep = 13;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							keepScrolling = false;
							resetLessonFlags();
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
						}
					} else if (stepCount == 15) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 17) {
				if (expectC) {
					advanceStep();
					expectC = false;
					if (stepCount == 10) {
						expectG = true;
						lessonX = 650;
						if (!countSingDone) {
							countSingDone = true;
							lessonImage = SlotHolder.mexicanHatSheetTwo;
							keepScrolling = false;
						}
						gameHost.markSection();
					} else if (stepCount == 19) {
						pianoOffsetX = 320;
						handOffsetY = 280;
						handSize = 30;
						lessonStep = 18;
						SlotHolder.resultSound.play(1.0f);
						lessonX = 249;
						lessonY = -200;
						keepScrolling = false;
						resetLessonFlags();
						correctCount = stepCount;
						wrongCount = missCount;
						stepCount = 0;
						missCount = 0;
						gameHost.onSongCompleted();
						if (recording) {
							saveRecording();
						}
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		}
	}

	private void onDPressed() {
		dPressed = true;
		handleDKey();
	}

	private void onHighDPressed() {
		highDPressed = true;
		handleDKey();
	}

	// shared by the D and the high D key
	private void handleDKey() {
		// D and the upper D share these transitions, keyed by the count after the note. In Ode to
		// Joy, count 14 arms D again and count 15 arms E while putting sheet two at x 650.
		if (lessonBook == 1) {
			if (lessonStep == 34) {
				if (expectD) {
					advanceStep();
					expectD = false;
					if (stepCount == 2 || stepCount == 7 || stepCount == 22) {
						expectE = true;
					} else if (stepCount == 14 || stepCount == 19 || stepCount == 29) {
						expectC = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 43) {
				if (expectD) {
					advanceStep();
					expectD = false;
					if (stepCount == 8 || stepCount == 23 || stepCount == 28) {
						expectC = true;
					} else if (stepCount == 11 || stepCount == 26) {
						expectE = true;
					} else if (stepCount == 14) {
						expectD = true;
					} else if (stepCount == 15) {
						expectE = true;
						lessonX = 650;
						phaseThreeDone = true;
						lessonImage = SlotHolder.odeToJoySheetTwo;
						keepScrolling = false;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 2) {
			// Book two: counts 4, 9 and 24 lead down to C, and counts 12, 17 and 27 lead up to E.
			if (lessonStep == 13) {
				if (expectD) {
					advanceStep();
					expectD = false;
					if (stepCount == 4 || stepCount == 9 || stepCount == 24) {
						expectC = true;
					} else if (stepCount == 12 || stepCount == 27) {
						expectE = true;
					} else if (stepCount == 17) {
						expectE = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 18) {
				if (expectD) {
					advanceStep();
					expectD = false;
					if (stepCount == 6 || stepCount == 18) {
						expectG = true;
					} else if (stepCount == 10 || stepCount == 22) {
						expectE = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 3) {
			if (lessonStep == 12) {
				if (expectD) {
					advanceStep();
					expectD = false;
					if (stepCount == 2 || stepCount == 16) {
						expectE = true;
					} else if (stepCount == 11 || stepCount == 25) {
						expectC = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 17) {
				if (expectD) {
					advanceStep();
					expectD = false;
					if (stepCount == 5 || stepCount == 15) {
						expectE = true;
						keepScrolling = true;
					} else if (stepCount == 8) {
						expectE = true;
					} else if (stepCount == 18) {
						expectC = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		}
	}

	/**
	 * Book one is handled here; the other books share handleEKeyLaterBooks with the upper E.
	 */
	private void onEPressed() {
		ePressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34) {
				if (expectE) {
					advanceStep();
					expectE = false;
					if (stepCount == 3 || stepCount == 8 || stepCount == 23) {
						expectF = true;
					} else if (stepCount == 13 || stepCount == 18 || stepCount == 28) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 43) {
				if (expectE) {
					advanceStep();
					expectE = false;
					if (stepCount == 1 || stepCount == 12 || stepCount == 16) {
						expectE = true;
						// Ode to Joy opens on two Es, so count 1 re-arms E and starts the backing
						// track at volume 0.2.
						if (stepCount == 1 && LessonsSongs.backingSongsEnabled) {
							startAssetPlaybackAt(0.2f);
						}
					} else if (stepCount == 2 || stepCount == 17) {
						expectF = true;
					} else if (stepCount == 7 || stepCount == 13 || stepCount == 22
							|| stepCount == 27) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else {
			handleEKeyLaterBooks();
		}
	}

	private void onHighEPressed() {
		highEPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34) {
				if (expectE) {
					advanceStep();
					expectE = false;
					if (stepCount == 3 || stepCount == 8 || stepCount == 23) {
						expectF = true;
					} else if (stepCount == 13 || stepCount == 18 || stepCount == 28) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 43) {
				if (expectE) {
					advanceStep();
					expectE = false;
					if (stepCount == 1 || stepCount == 12 || stepCount == 16) {
						expectE = true;
						if (stepCount == 1 && LessonsSongs.backingSongsEnabled) {
							startAssetPlaybackAt(0.2f);
						}
					} else if (stepCount == 2 || stepCount == 17) {
						expectF = true;
					} else if (stepCount == 7 || stepCount == 13 || stepCount == 22
							|| stepCount == 27) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else {
			handleEKeyLaterBooks();
		}
	}

	// E and high E behave alike in lesson books two and three
	private void handleEKeyLaterBooks() {
		// Books two and three: E transitions by count for the left-hand warm-up, Aura Lee, the
		// grand staff melody and the dance.
		if (lessonBook == 2) {
			if (lessonStep == 13) {
				if (expectE) {
					advanceStep();
					expectE = false;
					if (stepCount == 3 || stepCount == 8 || stepCount == 23) {
						expectD = true;
					} else if (stepCount == 13 || stepCount == 28) {
						expectF = true;
					} else if (stepCount == 18) {
						expectF = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 18) {
				if (expectE) {
					advanceStep();
					expectE = false;
					if (stepCount == 3 || stepCount == 15) {
						expectF = true;
					} else if (stepCount == 9 || stepCount == 21) {
						expectD = true;
					} else if (stepCount == 11 || stepCount == 23) {
						expectF = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 3) {
			if (lessonStep == 12) {
				if (expectE) {
					advanceStep();
					expectE = false;
					if (stepCount == 3 || stepCount == 17) {
						expectF = true;
					} else if (stepCount == 10 || stepCount == 24) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 17) {
				if (expectE) {
					advanceStep();
					expectE = false;
					if (stepCount == 2 || stepCount == 12) {
						expectG = true;
					} else if (stepCount == 4 || stepCount == 14) {
						expectD = true;
					} else if (stepCount == 6 || stepCount == 16) {
						expectF = true;
					} else if (stepCount == 9) {
						expectC = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		}
	}

	/**
	 * F transitions by count; in Aura Lee count 12 brings sheet two and count 24 ends the song at
	 * step 19.
	 */
	private void onFPressed() {
		fPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34) {
				if (expectF) {
					advanceStep();
					expectF = false;
					if (stepCount == 4 || stepCount == 9 || stepCount == 24) {
						expectG = true;
					} else if (stepCount == 12 || stepCount == 17 || stepCount == 27) {
						expectE = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 43) {
				if (expectF) {
					advanceStep();
					expectF = false;
					if (stepCount == 3 || stepCount == 18) {
						expectG = true;
					} else if (stepCount == 6 || stepCount == 21) {
						expectE = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 2) {
			if (lessonStep == 13) {
				if (expectF) {
					advanceStep();
					expectF = false;
					if (stepCount == 2 || stepCount == 7 || stepCount == 22) {
						expectE = true;
					} else if (stepCount == 14 || stepCount == 29) {
						expectG = true;
					} else if (stepCount == 19) {
						expectG = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 18) {
				if (expectF) {
					advanceStep();
					expectF = false;
					if (stepCount == 2 || stepCount == 14) {
						expectE = true;
					} else if (stepCount == 4 || stepCount == 16) {
						expectG = true;
					} else if (stepCount == 8 || stepCount == 20) {
						expectE = true;
					} else if (stepCount == 12) {
						expectC = true;
						lessonX = 650;
						if (!auraLeeDone) {
							auraLeeDone = true;
							lessonImage = SlotHolder.auraLeeSheetTwo;
							keepScrolling = false;
						}
					} else if (stepCount == 24) {
						// Aura Lee ends on F: same hand-over as the other endings, without an
						// interstitial.
						pianoOffsetX = 320;
						handOffsetY = 280;
						handSize = 30;
						lessonStep = 19;
						SlotHolder.resultSound.play(1.0f);
						lessonX = 249;
						lessonY = -200;
						keepScrolling = false;
						resetLessonFlags();
						correctCount = stepCount;
						wrongCount = missCount;
						stepCount = 0;
						missCount = 0;
						if (recording) {
							saveRecording();
						}
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 3) {
			if (lessonStep == 12) {
				if (expectF) {
					advanceStep();
					expectF = false;
					if (stepCount == 4 || stepCount == 18) {
						expectG = true;
					} else if (stepCount == 9 || stepCount == 23) {
						expectE = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 17) {
				if (expectF) {
					advanceStep();
					expectF = false;
					if (stepCount == 7 || stepCount == 17) {
						expectD = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		}
	}

	/**
	 * G transitions by count; in the right-hand warm-up count 10 brings sheet two at x 700 and
	 * count 25 re-arms G with keepScrolling.
	 */
	private void onGPressed() {
		gPressed = true;
		if (lessonBook == 1) {
			if (lessonStep == 34) {
				if (expectG) {
					advanceStep();
					expectG = false;
					if (stepCount == 5) {
						expectC = true;
						keepScrolling = true;
					} else if (stepCount == 10) {
						expectG = true;
						lessonX = 700;
						if (!phaseOneDone) {
							phaseOneDone = true;
							lessonImage = SlotHolder.rightHandWarmupSheetTwo;
							keepScrolling = false;
						}
					} else if (stepCount == 11 || stepCount == 16) {
						expectF = true;
					} else if (stepCount == 25) {
						expectG = true;
						keepScrolling = true;
					} else if (stepCount == 26) {
						expectF = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 43) {
				if (expectG) {
					advanceStep();
					expectG = false;
					if (stepCount == 4 || stepCount == 19) {
						expectG = true;
						keepScrolling = true;
					} else if (stepCount == 5 || stepCount == 20) {
						expectF = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 2) {
			if (lessonStep == 13) {
				if (expectG) {
					advanceStep();
					expectG = false;
					if (stepCount == 1 || stepCount == 6 || stepCount == 21) {
						expectF = true;
						if (stepCount == 1 && LessonsSongs.backingSongsEnabled) {
							// The left-hand warm-up's backing track starts at volume 0.3, where
							// the other songs use 0.2.
							startAssetPlaybackAt(0.3f);
						}
					} else if (stepCount == 15) {
						expectC = true;
						keepScrolling = true;
					} else if (stepCount == 20) {
						expectG = true;
						lessonX = 650;
						if (!phaseTwoLeftDone) {
							phaseTwoLeftDone = true;
							lessonImage = SlotHolder.leftHandWarmupSheetThree;
						}
						keepScrolling = false;
					} else if (stepCount == 30) {
						// Count 30 ends the left-hand warm-up at result step 14.
						keepScrolling = false;
						pianoOffsetX = 320;
						handOffsetY = 280;
						handSize = 30;
						lessonStep = 14;
						SlotHolder.resultSound.play(1.0f);
						lessonX = 249;
						lessonY = -200;
						keepScrolling = false;
						resetLessonFlags();
						correctCount = stepCount;
						wrongCount = missCount;
						stepCount = 0;
						missCount = 0;
						if (recording) {
							saveRecording();
						}
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 18) {
				if (expectG) {
					advanceStep();
					expectG = false;
					if (stepCount == 5 || stepCount == 17) {
						expectD = true;
						keepScrolling = true;
					} else if (stepCount == 7 || stepCount == 19) {
						expectF = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		} else if (lessonBook == 3) {
			if (lessonStep == 12) {
				if (expectG) {
					advanceStep();
					expectG = false;
					if (stepCount == 5 || stepCount == 6 || stepCount == 7
							|| stepCount == 19 || stepCount == 20 || stepCount == 21) {
						expectG = true;
						if (stepCount == 5 || stepCount == 19) {
							keepScrolling = true;
						}
					} else if (stepCount == 8 || stepCount == 22) {
						expectF = true;
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			} else if (lessonStep == 17) {
				if (expectG) {
					advanceStep();
					expectG = false;
					if (stepCount == 1 || stepCount == 3 || stepCount == 11
							|| stepCount == 13) {
						expectE = true;
						if (stepCount == 1 && LessonsSongs.backingSongsEnabled) {
							startAssetPlaybackAt(0.2f);
						}
					}
					scrollSpeed = 140;
				} else {
					pauseAudio();
				}
			}
		}
	}

	/**
	 * Common work of a correct note: count it, tell the host, restart the tick at (450, 300) fully
	 * opaque and restart the star burst at height 250 and size 42. The pressed flags are tested in
	 * a fixed order and the last set one wins, so with C and G both held the stars sit over G at
	 * 320.
	 */
	private void advanceStep() {
		stepCount++;
		gameHost.onCorrectNote();
		correctShown = true;
		diagramX = 450;
		diagramY = 300;
		wrongShown = false;
		handAlpha = 255;
		handOffsetY = 250;
		handSize = 42;
		if (cPressed) {
			pianoOffsetX = 0;
		}
		if (dPressed) {
			pianoOffsetX = 81;
		}
		if (ePressed) {
			pianoOffsetX = 161;
		}
		if (fPressed) {
			pianoOffsetX = 242;
		}
		if (gPressed) {
			pianoOffsetX = 320;
		}
		if (highCPressed) {
			pianoOffsetX = 562;
		}
		if (highDPressed) {
			pianoOffsetX = 640;
		}
		if (highEPressed) {
			pianoOffsetX = 720;
		}
		if (cSharpPressed) {
			pianoOffsetX = 55;
		}
		if (dSharpPressed) {
			pianoOffsetX = 148;
		}
		if (fSharpPressed) {
			pianoOffsetX = 291;
		}
		if (gSharpPressed) {
			pianoOffsetX = 380;
		}
		if (aSharpPressed) {
			pianoOffsetX = 471;
		}
		if (highCSharpPressed) {
			pianoOffsetX = 614;
		}
		if (highDSharpPressed) {
			pianoOffsetX = 709;
		}
		// A backing track paused by a miss restarts here, only if pausedByStep shows pauseAudio
		// paused it.
		if (LessonsSongs.backingSongsEnabled) {
			try {
				if (pausedByStep) {
					if (mediaPlayer != null) {
						mediaPlayer.start();
						pausedByStep = false;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The six setters keep exactly one octave flag true; play, log names and the marker in draw
	 * test them as else-if chains from octave one up.
	 */
	private void setStateOne() {
		stateOne = true;
		stateTwo = false;
		stateThree = false;
		stateFour = false;
		stateFive = false;
		stateSix = false;
	}

	private void setStateTwo() {
		stateOne = false;
		stateTwo = true;
		stateThree = false;
		stateFour = false;
		stateFive = false;
		stateSix = false;
	}

	private void setStateThree() {
		stateOne = false;
		stateTwo = false;
		stateThree = true;
		stateFour = false;
		stateFive = false;
		stateSix = false;
	}

	private void setStateFour() {
		stateOne = false;
		stateTwo = false;
		stateThree = false;
		stateFour = true;
		stateFive = false;
		stateSix = false;
	}

	private void setStateFive() {
		stateOne = false;
		stateTwo = false;
		stateThree = false;
		stateFour = false;
		stateFive = true;
		stateSix = false;
	}

	private void setStateSix() {
		stateOne = false;
		stateTwo = false;
		stateThree = false;
		stateFour = false;
		stateFive = false;
		stateSix = true;
	}

	/**
	 * Finishes an arrow step: down lets the strip rise from -800 to -600 and then selects the
	 * octave below the current label, up lets it fall from 0 to -300 and selects the one above.
	 * E.g. from octave four, down ends on octave three with stateThree set.
	 */
	private void updateScroll(float delta) {
		if (scrollingDown) {
			if (scrollY < -600) {
				scrollY += delta * 700.0f;
			} else {
				scrollY = -600;
				scrollingDown = false;
				if (scrollTarget == SlotHolder.octave2Label) {
					scrollTarget = SlotHolder.octave1Label;
					setStateOne();
				} else if (scrollTarget == SlotHolder.octave3Label) {
					scrollTarget = SlotHolder.octave2Label;
					setStateTwo();
				} else if (scrollTarget == SlotHolder.octave4Label) {
					scrollTarget = SlotHolder.octave3Label;
					setStateThree();
				} else if (scrollTarget == SlotHolder.octave5Label) {
					scrollTarget = SlotHolder.octave4Label;
					setStateFour();
				} else if (scrollTarget == SlotHolder.octave6Label) {
					scrollTarget = SlotHolder.octave5Label;
					setStateFive();
				}
			}
		} else if (scrollingUp) {
			if (scrollY > -300) {
				scrollY -= delta * 900.0f;
			} else {
				scrollY = -300;
				scrollingUp = false;
				if (scrollTarget == SlotHolder.octave5Label) {
					scrollTarget = SlotHolder.octave6Label;
					setStateSix();
				} else if (scrollTarget == SlotHolder.octave4Label) {
					scrollTarget = SlotHolder.octave5Label;
					setStateFive();
				} else if (scrollTarget == SlotHolder.octave3Label) {
					scrollTarget = SlotHolder.octave4Label;
					setStateFour();
				} else if (scrollTarget == SlotHolder.octave2Label) {
					scrollTarget = SlotHolder.octave3Label;
					setStateThree();
				} else if (scrollTarget == SlotHolder.octave1Label) {
					scrollTarget = SlotHolder.octave2Label;
					setStateTwo();
				}
			}
		}
	}

	/**
	 * Later draws cover earlier ones: background, keyboard and controls, then pressed keys, octave
	 * selector, intro frame, and finally text, panels and feedback.
	 */
	@Override
	public void draw(float delta) {
		Graphics g = this.host.getGraphics();
		g.drawImage(SlotHolder.background, 0.0f, 0.0f);
		g.drawImage(SlotHolder.keyboardImage, 0.0f, 190.0f);
		// scrollTarget is the label image of the current octave.
		g.drawImage(scrollTarget, 15.0f, 442.0f);

		// While recording or sharing, the animated icon frame is drawn scaled from 56 to 43
		// pixels.
		if (sharingEnabled || recording || recordingPaused) {
			g.drawScaledImage(currentIcon, 670, 95, 0, 0, 56, 56, 43, 43);
		} else {
			g.drawImage(SlotHolder.recordIcon, 670.0f, 95.0f);
		}

		g.drawImage(SlotHolder.settingsIcon, 747.0f, 102.0f);

		// The octave strip appears only while one of the slides is running.
		if (scrollPending || scrollingUp || scrollingDown || scrollingToPanel
				|| scrollingToLesson) {
			g.drawImage(SlotHolder.octaveStrip, scrollY, 190.0f);
		}

		// Pressed overlays sit at the x positions of the matching touch zones.
		if (cSharpPressed) {
			g.drawImage(SlotHolder.blackKeyPressed, 53.0f, 132.0f);
		}

		if (dSharpPressed) {
			g.drawImage(SlotHolder.blackKeyPressed, 146.0f, 132.0f);
		}

		if (fSharpPressed) {
			g.drawImage(SlotHolder.blackKeyPressed, 289.0f, 132.0f);
		}

		if (gSharpPressed) {
			g.drawImage(SlotHolder.blackKeyPressed, 378.0f, 132.0f);
		}

		if (aSharpPressed) {
			g.drawImage(SlotHolder.blackKeyPressed, 469.0f, 132.0f);
		}

		if (highCSharpPressed) {
			g.drawImage(SlotHolder.blackKeyPressed, 612.0f, 132.0f);
		}

		if (highDSharpPressed) {
			g.drawImage(SlotHolder.blackKeyPressed, 707.0f, 132.0f);
		}

		if (cPressed) {
			g.drawImage(SlotHolder.cKeyPressed, 0.0f, 130.0f);
		}

		if (dPressed) {
			g.drawImage(SlotHolder.dKeyPressed, 80.0f, 130.0f);
		}

		if (ePressed) {
			g.drawImage(SlotHolder.eKeyPressed, 160.0f, 130.0f);
		}

		if (fPressed) {
			g.drawImage(SlotHolder.fKeyPressed, 241.0f, 130.0f);
		}

		if (gPressed) {
			g.drawImage(SlotHolder.gKeyPressed, 320.0f, 130.0f);
		}

		if (aPressed) {
			g.drawImage(SlotHolder.aKeyPressed, 400.0f, 130.0f);
		}

		if (bPressed) {
			g.drawImage(SlotHolder.bKeyPressed, 480.0f, 130.0f);
		}

		if (highCPressed) {
			g.drawImage(SlotHolder.highCKeyPressed, 561.0f, 130.0f);
		}

		if (highDPressed) {
			g.drawImage(SlotHolder.highDKeyPressed, 640.0f, 130.0f);
		}

		if (highEPressed) {
			g.drawImage(SlotHolder.highEKeyPressed, 720.0f, 130.0f);
		}

		// The marker x positions match the tops of the octave button ranges in processTouches.
		g.drawImage(SlotHolder.octaveSelector, 193.0f, 188.0f);

		if (stateOne) {
			g.drawImage(SlotHolder.octaveSelectorMarker, 283.0f, 190.0f);
		} else if (stateTwo) {
			g.drawImage(SlotHolder.octaveSelectorMarker, 307.0f, 190.0f);
		} else if (stateThree) {
			g.drawImage(SlotHolder.octaveSelectorMarker, 342.0f, 190.0f);
		} else if (stateFour) {
			g.drawImage(SlotHolder.octaveSelectorMarker, 388.0f, 190.0f);
		} else if (stateFive) {
			g.drawImage(SlotHolder.octaveSelectorMarker, 434.0f, 190.0f);
		} else if (stateSix) {
			g.drawImage(SlotHolder.octaveSelectorMarker, 475.0f, 190.0f);
		}

		g.drawImage(currentPianoFrame, 180.0f, noteScrollY);

		if (introHold) {
			// These four longer names, which a song-mode title carries, get a smaller font drawn
			// 20 pixels further left.
			if (lessonTitle.contains("Mexican Hat Dance")
					|| lessonTitle.contains("Right Hand Warm-up")
					|| lessonTitle.contains("Left Hand Warm-up")
					|| lessonTitle.contains("The Grand Staff")) {
				g.drawString(lessonTitle, titleX - 70, titleY, 26.0f, textColor);
			} else {
				g.drawString(lessonTitle, titleX - 50, titleY, 30.0f, textColor);
			}
		} else if (stepRunning) {
			g.drawText(instructionText, titleX, titleY, instructionSize, textColor,
					textAlpha);
			// Result steps show the panel, title, correct and wrong counts, the star burst,
			// balloons and buttons, under the image that the result case picked.
			if (lessonBook == 1
					&& (lessonStep == 35 || lessonStep == 44)
					|| lessonBook == 2 && (lessonStep == 14 || lessonStep == 19)
					|| lessonBook == 3 && (lessonStep == 13 || lessonStep == 18)) {
				g.drawImage(SlotHolder.resultPanel, 130.0f, 43.0f);
				// The blue 4-pixel line drawn over the 6-pixel light one leaves a 2-pixel light
				// edge below it, from y 109 to 111.
				g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
				g.fillRect(130, 105, 437, 4, Color.BLUE);
				if (lessonTitle.contains("Mexican Hat Dance")
						|| lessonTitle.contains("Right Hand Warm-up")
						|| lessonTitle.contains("Left Hand Warm-up")
						|| lessonTitle.contains("The Grand Staff")) {
					g.drawCaption(lessonTitle, 213, 85, 21.0f, Color.YELLOW);
				} else {
					g.drawCaption(lessonTitle, 250, 85, 22.0f, Color.YELLOW);
				}
				g.drawString(AppContext.correctLabel + " :", 150, 280, 34.0f, Color.WHITE);
				g.drawString(AppContext.wrongLabel + " :", 150, 360, 34.0f, Color.WHITE);
				g.drawScaledImage(SlotHolder.correctImage, 380, 230, 0, 0, 120, 95, 94, 75);
				g.drawScaledImage(SlotHolder.wrongImage, 400, 320, 0, 0, 85, 82, 65, 63);
				// The shown score is correct minus wrong, floored at 0; e.g. 28 correct and 3
				// wrong show 25 and 3.
				g.drawString((correctCount - wrongCount < 0 ? 0 : correctCount
						- wrongCount) + "", 480, 280, 36.0f, Color.YELLOW);
				g.drawString("" + wrongCount, 480, 360, 36.0f, Color.YELLOW);
				// Four stars in a diamond around pianoOffsetX, all at handSize.
				g.drawScaledImage(SlotHolder.starImage, pianoOffsetX + 20, handOffsetY,
						0, 0, 42, 42, handSize, handSize);
				g.drawScaledImage(SlotHolder.starImage, pianoOffsetX - 15,
						handOffsetY + 20, 0, 0, 42, 42, handSize, handSize);
				g.drawScaledImage(SlotHolder.starImage, pianoOffsetX + 50,
						handOffsetY + 20, 0, 0, 42, 42, handSize, handSize);
				g.drawScaledImage(SlotHolder.starImage, pianoOffsetX + 20,
						handOffsetY + 40, 0, 0, 42, 42, handSize, handSize);
				// Image A is drawn twice, the second copy 110 pixels left and 80 lower, with the
				// same alpha.
				g.drawImageAlpha(ballFrameA, ballX, ballY, ballAlphaA);
				g.drawImageAlpha(ballFrameB, ballX - 110, ballY + 80, ballAlphaA);
				g.drawImageAlpha(blackKeyFrame, ballXB, ballYB, ballAlphaB);
				// Button positions match the touch ranges in processTouches: two buttons for Poor,
				// three otherwise.
				if (lessonImage == SlotHolder.resultPoor) {
					g.drawImage(SlotHolder.retryButton, 240.0f, 390.0f);
					g.drawImage(SlotHolder.shareButton, 370.0f, 390.0f);
				} else {
					g.drawImage(SlotHolder.retryButton, 175.0f, 390.0f);
					g.drawImage(SlotHolder.nextButton, 305.0f, 390.0f);
					g.drawImage(SlotHolder.shareButton, 435.0f, 390.0f);
				}
			}
			// The panel image fades in with panelAlpha; on play steps it is the scrolling sheet at
			// lessonX.
			g.drawImageAlpha(lessonImage, lessonX, lessonY, panelAlpha);
			// On step 10 of any book the image is drawn a second time at x 577.
			if (lessonStep == 10) {
				g.drawImageAlpha(lessonImage, 577.0f, lessonY, panelAlpha);
			}
			// StageRenderer receives the book, step, correct count and sheet position for its own
			// drawing of the step.
			StageRenderer.drawStage(lessonBook, lessonStep, g, stepCount,
					lessonX, lessonY);
			// The arrows appear under the same conditions under which processTouches accepts them.
			if (!songMode && !isPlayStep() && !isResultStep()) {
				g.drawImage(SlotHolder.prev, -8.0f, 106.0f);
				g.drawImage(SlotHolder.next, 590.0f, 106.0f);
			}
			// On play steps a correct note shows the tick and star burst; a miss shows the cross
			// and a marker over each armed key. Markers exist only for C to G, the notes the
			// melodies use.
			if (lessonBook == 1
					&& (lessonStep == 34 || lessonStep == 43)
					|| lessonBook == 2 && (lessonStep == 13 || lessonStep == 18)
					|| lessonBook == 3 && (lessonStep == 12 || lessonStep == 17)) {
				if (correctShown) {
					// showFeedbackIcons gates only the tick and cross images, not the stars or
					// markers.
					if (AppContext.showFeedbackIcons) {
						g.drawImageAlpha(SlotHolder.correctImage, diagramX, diagramY, handAlpha);
					}
					g.drawScaledImage(SlotHolder.starImage, pianoOffsetX + 20, handOffsetY,
							0, 0, 42, 42, handSize, handSize);
					g.drawScaledImage(SlotHolder.starImage, pianoOffsetX - 10,
							handOffsetY + 20, 0, 0, 42, 42, handSize, handSize);
					g.drawScaledImage(SlotHolder.starImage, pianoOffsetX + 50,
							handOffsetY + 20, 0, 0, 42, 42, handSize, handSize);
					g.drawScaledImage(SlotHolder.starImage, pianoOffsetX + 20,
							handOffsetY + 40, 0, 0, 42, 42, handSize, handSize);
				} else if (wrongShown) {
					if (AppContext.showFeedbackIcons) {
						g.drawImageAlpha(SlotHolder.wrongImage, diagramX, diagramY, handAlpha);
					}
					if (expectC) {
						g.drawImage(SlotHolder.keyMarker, 0.0f, 260.0f);
					}
					if (expectD) {
						g.drawImage(SlotHolder.keyMarker, 81.0f, 260.0f);
					}
					if (expectE) {
						g.drawImage(SlotHolder.keyMarker, 161.0f, 260.0f);
					}
					if (expectF) {
						g.drawImage(SlotHolder.keyMarker, 242.0f, 260.0f);
					}
					if (expectG) {
						g.drawImage(SlotHolder.keyMarker, 320.0f, 260.0f);
					}
				}
			}
			// Lesson map with a lock icon over each lesson that AppContext does not mark as
			// unlocked.
			if (showGrid) {
				g.drawImage(SlotHolder.lessonMapImage, 274.0f, 185.0f);
				if (!AppContext.lesson2Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 470.0f, 244.0f);
				}
				if (!AppContext.lesson3Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 355.0f, 327.0f);
				}
				if (!AppContext.lesson4Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 470.0f, 327.0f);
				}
				if (!AppContext.lesson5Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 355.0f, 423.0f);
				}
				if (!AppContext.lesson6Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 470.0f, 423.0f);
				}
				if (!AppContext.lesson7Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 590.0f, 244.0f);
				}
				if (!AppContext.lesson8Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 720.0f, 244.0f);
				}
				if (!AppContext.lesson9Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 590.0f, 327.0f);
				}
				if (!AppContext.lesson10Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 720.0f, 327.0f);
				}
				if (!AppContext.lesson11Unlocked) {
					g.drawImage(SlotHolder.lockIcon, 585.0f, 423.0f);
				}
			}
		}
	}

	/**
	 * Builds a plain-text send intent on the activity's UI thread and opens a chooser with it.
	 */
	private void shareScore() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("android.intent.action.SEND");
				intent.setType("text/plain");
				// Each target gets its own text: just the store link for an activity whose class
				// name contains the matched word, otherwise the score sentence. The score is
				// floored at 0 as in draw().
				Bundle replacements = new Bundle();
				// Every activity that can handle the send intent is checked by its class name.
				for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
					if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
						Bundle linkOnly = new Bundle();
						linkOnly.putString("android.intent.extra.TEXT",
								"http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
						replacements.putBundle(info.activityInfo.packageName, linkOnly);
						continue;
					}
					intent.putExtra("android.intent.extra.TEXT",
							new StringBuilder().append("I just played ").append(lessonTitle).append(" and scored ")
									.append(correctCount - wrongCount < 0 ? 0 : correctCount - wrongCount)
									.append(". Play now in \"Real Piano Teacher\" for free http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher")
									.toString());
				}
				// The chooser swaps in the per-package extras from replacements, so matching
				// targets get the link-only text.
				Intent chooser = Intent.createChooser(intent, "Share via");
				chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements);
				activity.startActivity(chooser);
			}
		});
	}

	/**
	 * Ends a key log: clearing recording first stops logNoteEvent from appending, and zeroing
	 * lastNanoTime keeps the next log from starting with a gap entry.
	 */
	private void saveRecording() {
		recording = false;

		String notes = noteLog.toString();
		lastNanoTime = 0;
		// A log with nothing but whitespace only shows a toast and is not stored.
		if (notes.trim().equals("")) {
			gameHost.showToast(
					AppContext.context.getString(R.string.no_key_pressed),
					1);
		} else {
			String savedOn = formatTimestamp();

			String label = songTitle;
			// With backing songs on and AppContext.lessonMode 1, the song label gets ".."
			// appended.
			if (LessonsSongs.backingSongsEnabled && AppContext.lessonMode == 1 && songTitle != null) {
				label = songTitle + "..";
			}

			// The record goes in with the lesson title, note string, timestamp, type "lesson", the
			// instrument string and the label; the host then receives the same data twice, as a
			// saved recording and as a result.
			scoreStore.openDatabase();
			scoreStore.insertRecord(lessonTitle, notes, savedOn, "lesson",
					AppContext.context.getString(R.string.acoustic_virtual), label,
					"0", "0", "");
			scoreStore.closeDatabase();
			gameHost.onRecordingSaved(lessonTitle, savedOn, notes);
			// The log is cleared only after it has been stored.
			noteLog.setLength(0);
			gameHost.saveResult(lessonTitle, notes,
					AppContext.context.getString(R.string.acoustic_virtual),
					"lesson", label, 0L, 0L, 0.0f);
		}
	}

	/**
	 * Two-digit day, month, four-digit year, 12-hour hour, minutes, seconds, then the AM/PM
	 * marker, all separated as in the pattern.
	 */
	private String formatTimestamp() {
		return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
	}

	/**
	 * Book one's script: each case sets the panel image, its position, the instruction text, font
	 * size and x for its step, mostly by plain assignment every frame. Steps change through
	 * touches, note handlers or the end of a sheet. Play steps 34 and 43 scroll their sheets and
	 * hand over to result steps 35 and 44, and case 45 moves to book two and replays the intro.
	 */
	private void updateLessonSteps(float delta) {
		if (!stepRunning) {
			return;
		}

		switch (lessonStep) {
			// Step 0 stops the steps and restarts the intro slide.
			case 0:
				stepRunning = false;
				startPending = true;
				break;
			case 1:
				lessonImage = SlotHolder.fingerNumbersImage;
				lessonX = 60;
				instructionText = AppContext.context.getString(R.string.lesson_one);
				// The finger image slides up from its current height to 152 at 270 px/s (about
				// 1.66 s from 600) with the text hidden; then the real instruction appears.
				if (lessonY > 152) {
					lessonY -= 270.0f * delta;
					textAlpha = 0;
				} else {
					lessonY = 152;
					instructionText = AppContext.context.getString(R.string.fingers_numbers);
					instructionSize = 45.0f;
					titleX = 180;
				}
				break;
			case 2:
				instructionSize = 28.0f;
				titleX = 71;
				instructionText = AppContext.context.getString(R.string.the_thumb_is);
				break;
			case 3:
				instructionSize = 26.0f;
				titleX = 62;
				instructionText = AppContext.context.getString(R.string.move_each_finger);
				break;
			case 4:
				lessonY = 600;
				instructionSize = 45.0f;
				titleX = 210;
				instructionText = AppContext.context.getString(R.string.the_keyboard);
				break;
			case 5:
				instructionText = AppContext.context.getString(R.string.the_keyboard_is);
				instructionSize = 22.4f;
				titleX = 64;
				break;
			case 6:
				lessonX = 37;
				lessonY = 128;
				lessonImage = SlotHolder.blackKeysImage;
				instructionSize = 25.4f;
				titleX = 64;
				instructionText = AppContext.context.getString(R.string.the_black_keys_are);
				break;
			case 7:
				lessonX = 90;
				lessonY = 75;
				lessonImage = SlotHolder.keyGroupsImage;
				instructionSize = 25.4f;
				titleX = 64;
				instructionText = "";
				break;
			case 8:
				lessonX = 454;
				lessonY = 89;
				lessonImage = SlotHolder.twoBlackKeysImage;
				instructionSize = 26.0f;
				titleX = 55;
				instructionText = AppContext.context.getString(R.string.you_can_use_nav);
				break;
			case 9:
				lessonY = 600;
				instructionSize = 24.0f;
				titleX = 65;
				instructionText = AppContext.context.getString(R.string.play_from_left);
				break;
			case 10:
				lessonImage = SlotHolder.twoBlackKeysImage;
				lessonX = 19;
				lessonY = 135;
				instructionSize = 24.0f;
				titleX = 220;
				instructionText = AppContext.context.getString(R.string.play_two_black_keys);
				break;
			case 11:
				lessonImage = SlotHolder.threeBlackKeysImage;
				lessonX = 258;
				lessonY = 135;
				instructionSize = 24.0f;
				titleX = 217;
				instructionText = AppContext.context.getString(R.string.play_three_black_keys);
				break;
			case 12:
				lessonY = 600;
				instructionSize = 45.0f;
				titleX = 180;
				instructionText = AppContext.context.getString(R.string.name_that_key);
				break;
			case 13:
				lessonY = 600;
				instructionText = AppContext.context.getString(R.string.piano_keys_are);
				instructionSize = 28.0f;
				titleX = 100;
				break;
			case 14:
				lessonImage = SlotHolder.keyMarker;
				lessonX = 421;
				lessonY = 251;
				instructionText = AppContext.context.getString(R.string.play_all_a);
				instructionSize = 32.0f;
				titleX = 117;
				break;
			case 15:
				lessonImage = SlotHolder.keyMarker;
				lessonX = 499;
				lessonY = 251;
				instructionText = AppContext.context.getString(R.string.play_all_b);
				instructionSize = 45.0f;
				titleX = 180;
				break;
			case 16:
				lessonImage = SlotHolder.keyMarker;
				lessonX = 23;
				lessonY = 251;
				instructionText = AppContext.context.getString(R.string.play_all_c);
				instructionSize = 45.0f;
				titleX = 180;
				break;
			case 17:
				lessonImage = SlotHolder.keyMarker;
				lessonX = 96;
				lessonY = 251;
				instructionText = AppContext.context.getString(R.string.play_all_d);
				instructionSize = 45.0f;
				titleX = 180;
				break;
			case 18:
				lessonImage = SlotHolder.keyMarker;
				lessonX = 180;
				lessonY = 251;
				instructionText = AppContext.context.getString(R.string.play_all_e);
				instructionSize = 45.0f;
				titleX = 180;
				break;
			case 19:
				lessonImage = SlotHolder.keyMarker;
				lessonX = 257;
				lessonY = 251;
				instructionText = AppContext.context.getString(R.string.play_all_f);
				instructionSize = 45.0f;
				titleX = 180;
				break;
			case 20:
				lessonImage = SlotHolder.keyMarker;
				lessonX = 355;
				lessonY = 251;
				instructionText = AppContext.context.getString(R.string.play_all_g);
				instructionSize = 45.0f;
				titleX = 180;
				break;
			case 21:
				lessonImage = SlotHolder.rightHandPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.right_hand_c_position);
				instructionSize = 45.0f;
				titleX = 120;
				break;
			case 22:
				lessonImage = SlotHolder.rightHandPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.the_first_finger);
				instructionSize = 32.0f;
				titleX = 83;
				break;
			case 23:
				lessonImage = SlotHolder.rightHandPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.let_the_remaining);
				instructionSize = 22.0f;
				titleX = 65;
				break;
			case 24:
				lessonImage = SlotHolder.rightHandPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(
						R.string.the_names_of_the_five);
				instructionSize = 19.0f;
				titleX = 65;
				break;
			case 25:
				lessonY = 700;
				instructionText = AppContext.context.getString(R.string.notes_for_this);
				instructionSize = 22.0f;
				titleX = 62;
				break;
			case 26:
				lessonImage = SlotHolder.trebleClefImage;
				lessonX = 47;
				lessonY = 104;
				instructionText = AppContext.context.getString(R.string.the_treble_clef);
				instructionSize = 22.0f;
				titleX = 88;
				break;
			case 27:
				lessonImage = SlotHolder.trebleStaffImage;
				lessonX = -5;
				lessonY = 221;
				instructionText = AppContext.context.getString(R.string.the_treble_staff_has);
				instructionSize = 25.0f;
				titleX = 105;
				break;
			case 28:
				lessonImage = SlotHolder.trebleStaffImage;
				lessonX = -5;
				lessonY = 221;
				instructionText = AppContext.context.getString(R.string.middle_c);
				instructionSize = 19.0f;
				titleX = 65;
				break;
			case 29:
				lessonImage = SlotHolder.trebleStaffImage;
				lessonX = -5;
				lessonY = 221;
				instructionText = AppContext.context.getString(R.string.d_is_written);
				instructionSize = 25.0f;
				titleX = 100;
				break;
			case 30:
				lessonImage = SlotHolder.trebleStaffImage;
				lessonX = -5;
				lessonY = 221;
				instructionText = AppContext.context.getString(R.string.each_next_higher);
				instructionSize = 19.0f;
				titleX = 65;
				break;
			case 31:
				lessonY = 700;
				instructionText = AppContext.context.getString(R.string.right_hand_warm_up);
				instructionSize = 45.0f;
				titleX = 85;
				break;
			case 32:
				lessonY = 700;
				instructionText = AppContext.context.getString(
						R.string.play_the_following_warm_up);
				instructionSize = 35.0f;
				titleX = 95;
				break;
			case 33:
				lessonY = 700;
				instructionText = AppContext.context.getString(R.string.say_the_name_of);
				instructionSize = 25.0f;
				titleX = 80;
				// The phase flags are cleared on the step before the song so that it starts on
				// sheet one.
				phaseOneDone = false;
				phaseTwoDone = false;
				keepScrolling = false;
				break;
			// Right-hand warm-up: the sheet scrolls left, and the note handlers change speed,
			// sheet and the end.
			case 34:
				instructionText = "";
				if (!phaseOneDone) {
					lessonImage = SlotHolder.rightHandWarmupSheetOne;
				}
				lessonY = 104;
				if (lessonStep == 34) {
					// Once the sheet has reached x 0 it holds unless the last correct note set
					// keepScrolling: the speed is zeroed before the move, including a 140 just set
					// by a note handler. Sliding in from 805 at 140 px/s and factor 1 takes about
					// 5.75 s.
					if (lessonX <= 0 && !keepScrolling) {
						scrollSpeed = 0;
					}
					if (lessonX > -1250) {
						// The speed is 140 px/s times the speed factor; lessonX is an int, so each frame's
						// movement is truncated toward zero by the compound assignment.
						lessonX -= scrollSpeed * AppContext.speedFactor * delta;
					} else {
						// Past -1250 the next sheet starts at 805; after the last sheet comes the
						// same hand-over as a note handler's final count, plus an interstitial.
						lessonX = 805;
						if (!phaseOneDone) {
							phaseOneDone = true;
							lessonImage = SlotHolder.rightHandWarmupSheetTwo;
							keepScrolling = false;
						} else if (!phaseTwoDone) {
							phaseTwoDone = true;
							lessonImage = SlotHolder.rightHandWarmupSheetThree;
							keepScrolling = false;
						} else {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							keepScrolling = false;
							resetLessonFlags();
							lessonStep = 35;
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							gameHost.showInterstitial();
						}
					}
				}
				break;
			// Grading: more than 2 misses is Poor (moved to x 125); otherwise misses at least half
			// the correct count, by integer division, is Fair; else Great. E.g. 30 correct, 2
			// wrong gives 2 < 15, Great; 1 correct, 0 wrong gives 0 >= 0, Fair.
			case 35:
				lessonX = 230;
				if (wrongCount > 2) {
					lessonImage = SlotHolder.resultPoor;
					lessonX = 125;
				} else if (wrongCount >= (correctCount / 2)) {
					lessonImage = SlotHolder.resultFair;
				} else {
					lessonImage = SlotHolder.resultGreat;
				}
				// The panel drops from -200 to 90 at 1.5 times scrollSpeed, e.g. 210 px/s, about
				// 1.4 s; step 44 uses a fixed 300 px/s.
				if (lessonY < 90) {
					lessonY += scrollSpeed * 1.5f * delta;
				} else {
					lessonY = 90;
				}
				instructionText = "";
				instructionSize = 35.0f;
				titleX = 90;
				keepScrolling = false;
				phaseOneDone = false;
				phaseTwoDone = false;
				break;
			case 36:
				lessonY = 700;
				lessonX = 805;
				phaseOneDone = false;
				phaseTwoDone = false;
				instructionText = AppContext.context.getString(R.string.quarter_and_half_notes);
				instructionSize = 35.0f;
				titleX = 115;
				break;
			case 37:
				lessonY = 249;
				lessonX = -800;
				instructionText = AppContext.context.getString(R.string.music_is_made);
				instructionSize = 25.0f;
				titleX = 80;
				phaseOneDone = false;
				phaseTwoDone = false;
				break;
			case 38:
				lessonX = 249;
				lessonY = -800;
				instructionText = AppContext.context.getString(R.string.we_write_those);
				instructionSize = 18.7f;
				titleX = 62;
				break;
			case 39:
				lessonImage = SlotHolder.quarterNoteImage;
				lessonX = 180;
				lessonY = 173;
				instructionText = AppContext.context.getString(R.string.the_quarter_note);
				instructionSize = 45.0f;
				titleX = 110;
				break;
			case 40:
				lessonImage = SlotHolder.halfNoteImage;
				lessonX = 180;
				lessonY = 173;
				instructionText = AppContext.context.getString(R.string.the_half_note);
				instructionSize = 45.0f;
				titleX = 150;
				break;
			case 41:
				lessonY = 700;
				lessonX = 805;
				instructionText = AppContext.context.getString(R.string.play_ode_to_joy);
				instructionSize = 45.0f;
				titleX = 140;
				break;
			case 42:
				lessonY = 700;
				instructionText =
						AppContext.context.getString(R.string.theme_from_beethoven);
				instructionSize = 20.0f;
				titleX = 95;
				phaseThreeDone = false;
				break;
			case 43:
				instructionText = "";
				if (!phaseThreeDone) {
					lessonImage = SlotHolder.odeToJoySheetOne;
				}
				lessonY = 104;
				if (lessonStep == 43) {
					if (lessonX <= 0 && !keepScrolling) {
						scrollSpeed = 0;
					}
					if (lessonX > -1250) {
						lessonX -= scrollSpeed * AppContext.speedFactor * delta;
					} else {
						lessonX = 805;
						if (!phaseThreeDone) {
							phaseThreeDone = true;
							lessonImage = SlotHolder.odeToJoySheetTwo;
							keepScrolling = false;
						} else {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							resetLessonFlags();
							keepScrolling = false;
							lessonStep = 44;
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							gameHost.showInterstitial();
						}
					}
				}
				break;
			case 44:
				lessonX = 230;
				if (wrongCount > 2) {
					lessonImage = SlotHolder.resultPoor;
					lessonX = 125;
				} else if (wrongCount >= (correctCount / 2)) {
					lessonImage = SlotHolder.resultFair;
				} else {
					lessonImage = SlotHolder.resultGreat;
				}
				if (lessonY < 90) {
					lessonY += 300.0f * delta;
				} else {
					lessonY = 90;
				}
				instructionText = "";
				instructionSize = 35.0f;
				titleX = 90;
				phaseThreeDone = false;
				break;
			// Moves to book two step 1 and replays the intro; the next frame runs updateLessonTwo.
			case 45:
				lessonX = 805;
				lessonY = 600;
				instructionSize = 30.0f;
				lessonBook = 2;
				lessonStep = 1;
				stepRunning = false;
				startPending = true;
				break;
			default:
				break;
		}
	}

	/**
	 * Book two's script, laid out as book one's: the left-hand warm-up at step 13 with result 14,
	 * Aura Lee at 18 with result 19, and book three from step 20.
	 */
	private void updateLessonTwo(float delta) {
		if (!stepRunning) {
			return;
		}

		switch (lessonStep) {
			case 0:
				stepRunning = false;
				startPending = true;
				break;
			case 1:
				// A locked book asks the host to unlock once per scene, hides panel and text and
				// returns; the step stays at 1 until the lock clears.
				if (!AppContext.lesson2Unlocked) {
					if (!promptShown) {
						gameHost.unlock();
						promptShown = true;
					}
					lessonY = 700;
					instructionText = "";
					return;
				}
				lessonImage = SlotHolder.leftHandPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.left_hand_c_position);
				instructionSize = 45.0f;
				titleX = 120;
				break;
			case 2:
				lessonImage = SlotHolder.leftHandPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.the_fifth_finger);
				instructionSize = 23.0f;
				titleX = 62;
				break;
			case 3:
				lessonImage = SlotHolder.leftHandPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.let_the_remaining);
				instructionSize = 22.0f;
				titleX = 65;
				break;
			case 4:
				lessonImage = SlotHolder.leftHandPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(
						R.string.the_names_of_the_five_left);
				instructionSize = 18.0f;
				titleX = 65;
				break;
			case 5:
				lessonY = 700;
				instructionText = AppContext.context.getString(
						R.string.notes_for_this_left);
				instructionSize = 22.0f;
				titleX = 62;
				break;
			case 6:
				lessonImage = SlotHolder.bassClefImage;
				lessonX = 65;
				lessonY = 104;
				instructionText = AppContext.context.getString(R.string.the_bass_clef);
				instructionSize = 22.0f;
				titleX = 120;
				break;
			case 7:
				lessonImage = SlotHolder.bassStaffImage;
				lessonX = -5;
				lessonY = 221;
				instructionText = AppContext.context.getString(R.string.the_bass_staff_has);
				instructionSize = 25.0f;
				titleX = 105;
				break;
			case 8:
				lessonImage = SlotHolder.bassStaffImage;
				lessonX = -5;
				lessonY = 221;
				instructionText = AppContext.context.getString(R.string.the_c_played_by);
				instructionSize = 19.0f;
				titleX = 65;
				break;
			case 9:
				lessonImage = SlotHolder.bassStaffImage;
				lessonX = -5;
				lessonY = 221;
				instructionText = AppContext.context.getString(R.string.each_next_higher);
				instructionSize = 19.0f;
				titleX = 65;
				break;
			case 10:
				lessonY = 700;
				instructionText = AppContext.context.getString(R.string.left_hand_warm_up);
				instructionSize = 45.0f;
				titleX = 85;
				break;
			case 11:
				lessonY = 700;
				instructionText = AppContext.context.getString(
						R.string.play_the_following_warm_up);
				instructionSize = 35.0f;
				titleX = 95;
				break;
			case 12:
				lessonY = 700;
				lessonX = 805;
				instructionText = AppContext.context.getString(R.string.say_the_name_of);
				instructionSize = 25.0f;
				titleX = 80;
				phaseOneLeftDone = false;
				phaseTwoLeftDone = false;
				break;
			case 13:
				instructionText = "";
				if (!phaseOneLeftDone) {
					lessonImage = SlotHolder.leftHandWarmupSheetOne;
				}
				lessonY = 104;
				if (lessonStep == 13) {
					if (lessonX <= 0 && !keepScrolling) {
						scrollSpeed = 0;
					}
					if (lessonX > -1250) {
						lessonX -= scrollSpeed * AppContext.speedFactor * delta;
					} else {
						lessonX = 805;
						if (!phaseOneLeftDone) {
							phaseOneLeftDone = true;
							lessonImage = SlotHolder.leftHandWarmupSheetTwo;
							keepScrolling = false;
						} else if (!phaseTwoLeftDone) {
							phaseTwoLeftDone = true;
							lessonImage = SlotHolder.leftHandWarmupSheetThree;
							keepScrolling = false;
						} else {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							lessonStep = 14;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							keepScrolling = false;
							resetLessonFlags();
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
						}
					}
				}
				break;
			case 14:
				lessonX = 230;
				if (wrongCount > 2) {
					lessonImage = SlotHolder.resultPoor;
					lessonX = 125;
				} else if (wrongCount >= (correctCount / 2)) {
					lessonImage = SlotHolder.resultFair;
				} else {
					lessonImage = SlotHolder.resultGreat;
				}
				if (lessonY < 90) {
					lessonY += scrollSpeed * 1.5f * delta;
				} else {
					lessonY = 90;
				}
				instructionText = "";
				instructionSize = 35.0f;
				titleX = 90;
				phaseOneLeftDone = false;
				phaseTwoLeftDone = false;
				break;
			case 15:
				phaseOneLeftDone = false;
				phaseTwoLeftDone = false;
				lessonImage = SlotHolder.wholeNoteImage;
				lessonX = 180;
				lessonY = 173;
				instructionText = AppContext.context.getString(R.string.the_whole_note);
				instructionSize = 45.0f;
				titleX = 110;
				break;
			case 16:
				lessonY = 700;
				lessonX = 805;
				instructionText = AppContext.context.getString(R.string.play_aura_lee);
				instructionSize = 45.0f;
				titleX = 140;
				break;
			case 17:
				lessonY = 700;
				instructionText = AppContext.context.getString(R.string.this_aura_lee);
				instructionSize = 16.9f;
				titleX = 56;
				auraLeeDone = false;
				break;
			case 18:
				instructionText = "";
				if (!auraLeeDone) {
					lessonImage = SlotHolder.auraLeeSheetOne;
				}
				lessonY = 104;
				if (lessonStep == 18) {
					if (lessonX <= 0 && !keepScrolling) {
						scrollSpeed = 0;
					}
					// the first sheet of this song is longer than the second
					if ((!auraLeeDone && lessonX > -1500)
							|| (auraLeeDone && lessonX > -1250)) {
						lessonX -= scrollSpeed * AppContext.speedFactor * delta;
					} else {
						lessonX = 805;
						if (!auraLeeDone) {
							auraLeeDone = true;
							lessonImage = SlotHolder.auraLeeSheetTwo;
							keepScrolling = false;
						} else {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							lessonStep = 19;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							keepScrolling = false;
							resetLessonFlags();
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
						}
					}
				}
				break;
			case 19:
				lessonX = 230;
				if (wrongCount > 2) {
					lessonImage = SlotHolder.resultPoor;
					lessonX = 125;
				} else if (wrongCount >= (correctCount / 2)) {
					lessonImage = SlotHolder.resultFair;
				} else {
					lessonImage = SlotHolder.resultGreat;
				}
				if (lessonY < 90) {
					lessonY += scrollSpeed * 1.5f * delta;
				} else {
					lessonY = 90;
				}
				instructionText = "";
				instructionSize = 35.0f;
				titleX = 90;
				auraLeeDone = false;
				break;
			case 20:
				lessonX = 805;
				lessonY = 600;
				instructionSize = 30.0f;
				lessonBook = 3;
				lessonStep = 1;
				stepRunning = false;
				startPending = true;
				break;
			default:
				break;
		}
	}

	/**
	 * Book three's script: the grand staff melody at step 12 with result 13, the dance at 17 with
	 * result 18, "play again" screens at 14 and 19, and book four after 19.
	 */
	private void updateLessonThree(float delta) {
		if (!stepRunning) {
			return;
		}

		switch (lessonStep) {
			case 0:
				stepRunning = false;
				startPending = true;
				break;
			case 1:
				if (!AppContext.lesson3Unlocked) {
					if (!promptShown) {
						gameHost.unlock();
						promptShown = true;
					}
					lessonY = 700;
					instructionText = "";
					return;
				}
				lessonImage = SlotHolder.bothHandsPositionImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.right_left_hand_position);
				instructionSize = 38.0f;
				titleX = 80;
				break;
			case 2:
				lessonImage = SlotHolder.grandStaffImage;
				lessonX = 0;
				lessonY = 176;
				instructionText = AppContext.context.getString(R.string.the_grand_staff);
				instructionSize = 45.0f;
				titleX = 150;
				break;
			case 3:
				lessonY = 700;
				instructionText = AppContext.context.getString(R.string.the_grand_staff_info);
				instructionSize = 17.0f;
				titleX = 35;
				break;
			case 4:
				lessonImage = SlotHolder.timeSignatureTitleImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.time_signature_title);
				instructionSize = 45.0f;
				titleX = 150;
				break;
			case 5:
				lessonImage = SlotHolder.timeSignatureImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.time_signature);
				instructionSize = 19.0f;
				titleX = 45;
				break;
			case 6:
				lessonImage = SlotHolder.fourMeansImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.four_means);
				instructionSize = 30.0f;
				titleX = 95;
				break;
			case 7:
				lessonImage = SlotHolder.fourMeansTwoImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.four_means_two);
				instructionSize = 27.0f;
				titleX = 88;
				break;
			case 8:
				lessonImage = SlotHolder.timeSignatureNumbersImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.the_top_number);
				instructionSize = 18.0f;
				titleX = 47;
				break;
			case 9:
				lessonImage = SlotHolder.timeSignatureNumbersImage;
				lessonX = 49;
				lessonY = 170;
				instructionText = AppContext.context.getString(R.string.the_bottom_number);
				instructionSize = 18.0f;
				titleX = 47;
				break;
			case 10:
				lessonY = 700;
				instructionText = AppContext.context.getString(R.string.playing_on_grand);
				instructionSize = 35.0f;
				titleX = 85;
				break;
			case 11:
				lessonY = 700;
				lessonX = 805;
				instructionText = AppContext.context.getString(R.string.only_the_starting);
				instructionSize = 23.0f;
				titleX = 57;
				grandStaffDone = false;
				break;
			case 12:
				instructionText = "";
				if (!grandStaffDone) {
					lessonImage = SlotHolder.grandStaffSheetOne;
				}
				lessonY = 1;
				if (lessonStep == 12) {
					if (lessonX <= 0 && !keepScrolling) {
						scrollSpeed = 0;
					}
					if (lessonX > -1250) {
						lessonX -= scrollSpeed * AppContext.speedFactor * delta;
					} else {
						lessonX = 805;
						if (!grandStaffDone) {
							grandStaffDone = true;
							lessonImage = SlotHolder.grandStaffSheetTwo;
							keepScrolling = false;
						} else {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							lessonStep = 13;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							keepScrolling = false;
							resetLessonFlags();
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
						}
					}
				}
				break;
			case 13:
				lessonX = 230;
				if (wrongCount > 2) {
					lessonImage = SlotHolder.resultPoor;
					lessonX = 125;
				} else if (wrongCount >= (correctCount / 2)) {
					lessonImage = SlotHolder.resultFair;
				} else {
					lessonImage = SlotHolder.resultGreat;
				}
				if (lessonY < 90) {
					lessonY += scrollSpeed * 1.5f * delta;
				} else {
					lessonY = 90;
				}
				instructionText = "";
				instructionSize = 35.0f;
				titleX = 90;
				grandStaffDone = false;
				break;
			// The first Next on this step clears playAgainA in nextStep instead of advancing, so
			// the step shows the "play again" text and then the dance's introduction.
			case 14:
				if (playAgainA) {
					lessonX = 805;
					lessonY = 700;
					instructionText = AppContext.context.getString(R.string.play_again);
					instructionSize = 32.0f;
					titleX = 64;
				} else {
					lessonY = 700;
					instructionText = AppContext.context.getString(
							R.string.play_mexican_hat_dance);
					instructionSize = 35.0f;
					titleX = 95;
				}
				break;
			case 15:
				lessonY = 700;
				lessonX = 805;
				instructionText = AppContext.context.getString(
						R.string.remember_time_signature);
				instructionSize = 18.0f;
				titleX = 45;
				break;
			case 16:
				lessonY = 700;
				lessonX = 805;
				instructionText = AppContext.context.getString(R.string.play_count_sing);
				instructionSize = 35.0f;
				titleX = 95;
				countSingDone = false;
				break;
			case 17:
				instructionText = "";
				if (!countSingDone) {
					lessonImage = SlotHolder.mexicanHatSheetOne;
				}
				lessonY = 0;
				if (lessonStep == 17) {
					if (lessonX <= 0 && !keepScrolling) {
						scrollSpeed = 0;
					}
					if (lessonX > -1250) {
						lessonX -= scrollSpeed * AppContext.speedFactor * delta;
					} else {
						lessonX = 805;
						if (!countSingDone) {
							countSingDone = true;
							lessonImage = SlotHolder.mexicanHatSheetTwo;
							keepScrolling = false;
						} else {
							pianoOffsetX = 320;
							handOffsetY = 280;
							handSize = 30;
							lessonStep = 18;
							SlotHolder.resultSound.play(1.0f);
							lessonX = 249;
							lessonY = -200;
							keepScrolling = false;
							resetLessonFlags();
							correctCount = stepCount;
							wrongCount = missCount;
							stepCount = 0;
							missCount = 0;
							gameHost.showInterstitial();
						}
					}
				}
				break;
			case 18:
				lessonX = 230;
				if (wrongCount > 2) {
					lessonImage = SlotHolder.resultPoor;
					lessonX = 125;
				} else if (wrongCount >= (correctCount / 2)) {
					lessonImage = SlotHolder.resultFair;
				} else {
					lessonImage = SlotHolder.resultGreat;
				}
				if (lessonY < 90) {
					lessonY += scrollSpeed * 1.5f * delta;
				} else {
					lessonY = 90;
				}
				instructionText = "";
				instructionSize = 35.0f;
				titleX = 90;
				countSingDone = false;
				break;
			// After the "play again" screen the step moves to book four: the host is told level 4
			// step 1, a locked book asks to unlock once, and otherwise the counting lessons are
			// loaded.
			case 19:
				if (playAgainB) {
					lessonX = 805;
					lessonY = 700;
					instructionText = AppContext.context.getString(R.string.play_again);
					instructionSize = 32.0f;
					titleX = 64;
				} else {
					lessonX = 805;
					lessonY = 600;
					instructionSize = 30.0f;
					lessonBook = 4;
					lessonStep = 1;
					gameHost.setLevel(4);
					gameHost.setStep(1);

					if (!AppContext.lesson4Unlocked) {
						if (!promptShown) {
							gameHost.unlock();
							promptShown = true;
						}
						lessonY = 700;
						instructionText = "";
						return;
					}
					LoadingScreen.loadCountingLessons(host);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Book four has no script here: step 1 checks the lock and hands over to
	 * LoadingScreen.loadCountingLessons.
	 */
	private void updateLessonFour(float delta) {
		if (!stepRunning) {
			return;
		}

		switch (lessonStep) {
			case 0:
				stepRunning = false;
				startPending = true;
				break;
			case 1:
				if (!AppContext.lesson4Unlocked) {
					if (!promptShown) {
						gameHost.unlock();
						promptShown = true;
					}
					lessonY = 700;
					instructionText = "";
					return;
				}
				LoadingScreen.loadCountingLessons(host);
				break;
			default:
				break;
		}
	}

	@Override
	public void stop() {
		// Pausing stops all piano sounds, stores an open recording, and pauses the backing track,
		// remembering to restart it in start.
		if (soundBoard != null) {
			soundBoard.playAllKeys();
		}
		if (recording) {
			saveRecording();
		}
		// A lesson (not a song) opens again where it was left.
		if (!songMode) {
			// Storing book and step lets a lesson reopen at the same place; song mode skips it.
			gameHost.setLevel(lessonBook);
			gameHost.setStep(lessonStep);
		}
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					resumeAudioOnStart = true;
				}
			}
		} catch (Exception ex) {
			// pausing is best effort
		}
	}

	/**
	 * The slower file is used at speed factor 1 or below, the faster one above; the file is only
	 * loaded, and the first correct note starts it.
	 */
	private void playOdeToJoySong() {
		if (AppContext.speedFactor <= 1.0f) {
			loadSongAsset("songs/odetojoy_righteous_70.ogg");
		} else {
			loadSongAsset("songs/odetojoy_righteous_80_fast.ogg");
		}
	}

	private void playJoyfulSong() {
		if (AppContext.speedFactor <= 1.0f) {
			loadSongAsset("songs/rh_warmup_joyful_praise_60.ogg");
		} else {
			loadSongAsset("songs/rh_warmup_joyful_praise_60_115.ogg");
		}
	}

	/**
	 * Resetting the player drops any old source, and clearing songFileFd makes
	 * startAssetPlaybackAt use the newly opened asset.
	 */
	private void loadSongAsset(String path) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
			}
			songFileFd = null;
			if (songAssetFd != null) {
				songAssetFd.close();
			}
			songAssetFd = activity.getAssets().openFd(path);
		} catch (Exception ex) {
			// a missing asset leaves the song silent
		}
	}

	/**
	 * Books two and three take their backing tracks from files rather than assets, again picking
	 * the fast file above speed factor 1.
	 */
	private void playReachOutAudio() {
		if (AppContext.speedFactor <= 1.0f) {
			playLessonFile("lh_warmup_reachout_60_95.ogg");
		} else {
			playLessonFile("lh_warmup_reachout_60_103_fast.ogg");
		}
	}

	private void playAuraLeeAudio() {
		if (AppContext.speedFactor <= 1.0f) {
			playLessonFile("auralee_3_55.ogg");
		} else {
			playLessonFile("auralee_3_55_103_fast.ogg");
		}
	}

	private void playMexicanHatAudio() {
		playLessonFile("mexican_hat_dance_playit_slow.ogg");
	}

	/**
	 * Resets the player and opens the song file by name. A missing file asks the host for this
	 * book's audio and leaves no source; a present file's stream is kept open so its descriptor
	 * stays valid, and songAssetFd is cleared so startAssetPlaybackAt uses the file.
	 */
	private void playLessonFile(String fileName) {
		mediaPlayer.reset();

		// An empty name leaves the player reset with no source.
		if (fileName.equals("")) {
			return;
		}

		// Song files for these lessons live under LessonsSongs.songsDirectory, not in the app
		// assets.
		File sf = new File(LessonsSongs.songsDirectory + "/" + fileName);

		fileFd = null;
		songFileFd = null;

		if (!sf.exists()) {
			gameHost.requestLessonAudio(lessonBook);
		} else if (sf.exists()) {
			try {
				if (songFileStream != null) {
					songFileStream.close();
				}
				songFileStream = new FileInputStream(sf);
				songFileFd = songFileStream.getFD();
				songAssetFd = null;
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Loads the one-shot source that startAssetPlayback plays and then clears.
	 */
	private void loadAssetDescriptor(String fileName) {
		try {
			assetFd = activity.getAssets().openFd(fileName);
		} catch (Exception ex) {
			// a missing asset leaves the sound silent
		}
	}

	/**
	 * Handles Retry and Next on a result step. A lesson's Next on Fair or Great just moves on;
	 * every other case matches the song name and, at that song's result step, either returns to
	 * the song list (finished) or rewinds to the play step with counts zeroed and the first note
	 * armed.
	 */
	private void onLessonComplete(float delta) {
		// In a lesson the result step names its song, and Next goes on with the lesson.
		String selectedSong = songMode ? AppContext.selectedSong : resultSong();
		if (!songMode && lessonImage != SlotHolder.resultPoor && !retryRequested) {
			nextStep();
			return;
		}
		// Each branch acts only at its song's result step, and the flag it re-arms is the melody's
		// first note as in armFirstNote.
		if (selectedSong.equals("Ode To Joy")) {
			if (lessonStep == 44) {
				updateHintTimer(delta);

				if (lessonImage != SlotHolder.resultPoor && !retryRequested) {
					gameHost.showInterstitial();
					gameHost.onSongCompleted();

					// lessonRunning is a static, so other code sees the lesson as ended before
					// this activity finishes.
					lessonRunning = false;

					activity.startActivity(new Intent(activity, LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null) {
							mediaPlayer.reset();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					resetLessonFlags();

					stepCount = 0;
					missCount = 0;
					expectE = true;
					correctShown = false;
					wrongShown = false;
					scrollSpeed = 140;
					lessonX = 805;
					keepScrolling = false;
					// Back from result step 44 to play step 43, with the sheet at 805 and the hold
					// cleared.
					lessonStep--;
				}
			}
		} else if (selectedSong.equals("Mexican Hat Dance")) {
			if (lessonStep == 18) {
				updateHintTimer(delta);

				if (lessonImage != SlotHolder.resultPoor && !retryRequested) {
					gameHost.showInterstitial();
					gameHost.onSongCompleted();

					lessonRunning = false;

					activity.startActivity(new Intent(activity, LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null) {
							mediaPlayer.reset();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					resetLessonFlags();

					stepCount = 0;
					missCount = 0;
					correctShown = false;
					wrongShown = false;
					scrollSpeed = 140;
					expectG = true;
					lessonStep--;
					lessonX = 805;
					keepScrolling = false;
				}
			}
		} else if (selectedSong.equals("Aura Lee")) {
			if (lessonStep == 19) {
				updateHintTimer(delta);

				if (lessonImage != SlotHolder.resultPoor && !retryRequested) {
					gameHost.showInterstitial();
					gameHost.onSongCompleted();

					lessonRunning = false;

					activity.startActivity(new Intent(activity, LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null) {
							mediaPlayer.reset();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					resetLessonFlags();

					stepCount = 0;
					missCount = 0;
					expectC = true;
					correctShown = false;
					wrongShown = false;
					scrollSpeed = 140;
					lessonX = 805;
					keepScrolling = false;
					lessonStep--;
				}
			}
		} else if (selectedSong.equals("The Grand Staff")) {
			if (lessonStep == 13) {
				updateHintTimer(delta);

				if (lessonImage != SlotHolder.resultPoor && !retryRequested) {
					gameHost.showInterstitial();
					gameHost.onSongCompleted();

					lessonRunning = false;

					activity.startActivity(new Intent(activity, LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null) {
							mediaPlayer.reset();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					resetLessonFlags();

					stepCount = 0;
					missCount = 0;
					correctShown = false;
					wrongShown = false;
					scrollSpeed = 140;
					expectC = true;
					lessonStep--;
					lessonX = 805;
					keepScrolling = false;
				}
			}
		} else if (selectedSong.equals("Right Hand Warm-up")) {
			if (lessonStep == 35) {
				updateHintTimer(delta);

				if (lessonImage != SlotHolder.resultPoor && !retryRequested) {
					gameHost.showInterstitial();
					gameHost.onSongCompleted();

					lessonRunning = false;

					activity.startActivity(new Intent(activity, LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null) {
							mediaPlayer.reset();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					resetLessonFlags();

					stepCount = 0;
					missCount = 0;
					correctShown = false;
					wrongShown = false;
					scrollSpeed = 140;
					expectC = true;
					lessonStep--;
					lessonX = 805;
					keepScrolling = false;
				}
			}
		} else if (selectedSong.equals("Left Hand Warm-up")) {
			if (lessonStep == 14) {
				updateHintTimer(delta);

				if (lessonImage != SlotHolder.resultPoor && !retryRequested) {
					gameHost.showInterstitial();
					gameHost.onSongCompleted();

					lessonRunning = false;

					activity.startActivity(new Intent(activity, LessonsSongs.class));
					activity.finish();
				} else {
					try {
						if (mediaPlayer != null) {
							mediaPlayer.reset();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					resetLessonFlags();

					stepCount = 0;
					missCount = 0;
					correctShown = false;
					wrongShown = false;
					scrollSpeed = 140;
					expectG = true;
					lessonStep--;
					lessonX = 805;
					keepScrolling = false;
				}
			}
		}
	}

	/** The steps whose melody the keys play. */
	private boolean isPlayStep() {
		// The same book and step pairs are written out in armFirstNote, the key handlers,
		// onLessonComplete and draw, so a change here has to be made there as well.
		return lessonBook == 1 && (lessonStep == 34 || lessonStep == 43)
				|| lessonBook == 2 && (lessonStep == 13 || lessonStep == 18)
				|| lessonBook == 3 && (lessonStep == 12 || lessonStep == 17);
	}

	/** The steps that show a melody's result. */
	private boolean isResultStep() {
		// Each result step is its play step plus one.
		return lessonBook == 1 && (lessonStep == 35 || lessonStep == 44)
				|| lessonBook == 2 && (lessonStep == 14 || lessonStep == 19)
				|| lessonBook == 3 && (lessonStep == 13 || lessonStep == 18);
	}

	/** The song of a lesson's result step (the names the result buttons go by in song mode). */
	private String resultSong() {
		// Used in lesson mode so that a Poor result or a Retry finds the right branch in
		// onLessonComplete; any book above two falls through to the book three names.
		if (lessonBook == 1) {
			return lessonStep == 35 ? "Right Hand Warm-up" : "Ode To Joy";
		} else if (lessonBook == 2) {
			return lessonStep == 14 ? "Left Hand Warm-up" : "Aura Lee";
		}
		return lessonStep == 13 ? "The Grand Staff" : "Mexican Hat Dance";
	}

	/**
	 * A lesson's next step; a "play again?" step goes on without playing again, and a play step
	 * arms its first note.
	 */
	private void nextStep() {
		// The new text fades in from 40. A "play again" step in book three consumes its first Next
		// without advancing; otherwise the step advances and a play step arms its first note and
		// loads its backing track.
		textAlpha = 40;
		if (lessonBook == 3 && lessonStep == 14 && playAgainA) {
			playAgainA = false;
		} else if (lessonBook == 3 && lessonStep == 19 && playAgainB) {
			playAgainB = false;
		} else {
			lessonStep++;
			armFirstNote();
		}
	}

	/**
	 * Clears only the five expect flags; callers reset counts, sheets and speed themselves.
	 */
	private void resetLessonFlags() {
		expectC = false;
		expectD = false;
		expectE = false;
		expectF = false;
		expectG = false;
	}

	/**
	 * The asset source is preferred over the file source; with neither, the method returns before
	 * touching volume. prepare runs synchronously on the calling thread, and any failure is
	 * printed and ignored, leaving the song silent.
	 */
	private void startAssetPlaybackAt(float volume) {
		try {
			if (songAssetFd != null) {
				mediaPlayer.setDataSource(songAssetFd.getFileDescriptor(),
						songAssetFd.getStartOffset(), songAssetFd.getLength());
			} else {
				if (songFileFd != null) {
					mediaPlayer.setDataSource(songFileFd);
				}
			}

			if (songAssetFd == null && songFileFd == null) {
				return;
			}

			mediaPlayer.setVolume(volume, volume);

			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * Every wrong note on a play step comes here: the cross restarts at (450, 300), missCount
	 * grows, the sheet stops until the next correct note sets scrollSpeed, and a playing backing
	 * track is paused with pausedByStep set so that advanceStep can resume it.
	 */
	private void pauseAudio() {
		correctShown = false;
		wrongShown = true;
		missCount++;
		gameHost.onWrongNote();
		diagramX = 450;
		diagramY = 300;
		handAlpha = 255;
		scrollSpeed = 0;
		if (LessonsSongs.backingSongsEnabled) {
			try {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					pausedByStep = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Plays assetFd or fileFd at the given whole-number volume (1 is full). Both are cleared after
	 * a successful start, so every play needs a fresh load.
	 */
	private void startAssetPlayback(int volume) {
		mediaPlayer.reset();
		try {
			if (assetFd != null) {
				mediaPlayer.setDataSource(assetFd.getFileDescriptor(),
						assetFd.getStartOffset(), assetFd.getLength());
			} else {
				if (fileFd != null) {
					mediaPlayer.setDataSource(fileFd);
				}
			}
			if (assetFd == null && fileFd == null) {
				return;
			}
			float level = volume;
			mediaPlayer.setVolume(level, level);
			mediaPlayer.prepare();
			mediaPlayer.start();
			fileFd = null;
			assetFd = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	// records each note with the milliseconds since the previous one
	private void logNoteEvent(String note) {
		if (!recording) {
			return;
		}

		// A gap entry is written only between notes, e.g. "c4" then "d4" 250.5 ms later gives
		// xc4xy250.5zxd4x.
		if (lastNanoTime > 0) {
			elapsedMillis = (System.nanoTime() - LessonScene2.lastNanoTime) / 1E06F;
			noteLog.append("y").append(elapsedMillis).append("z");
		}
		noteLog.append("x").append(note).append("x");
		LessonScene2.lastNanoTime = System.nanoTime();
	}

	@Override
	public void start() {
		// Restarts only playback that stop paused.
		try {
			if (resumeAudioOnStart) {
				if (mediaPlayer != null) {
					if (!mediaPlayer.isPlaying()) {
						mediaPlayer.start();
						resumeAudioOnStart = false;
					}
				}
			}
		} catch (Exception ex) {
			// resuming is best effort
		}
	}

	/**
	 * Frees the sound board and the player; afterwards mediaPlayer is null, and the methods that
	 * check for null skip playback.
	 */
	@Override
	public void reset() {
		soundBoard.releaseAll();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/** Opened from the lesson songs (a song of its own), not as a lesson. */
	private boolean songMode;
	/**
	 * The record button's choices: the sound is recorded (the next tap stops it), or the played
	 * keys are logged (the next tap saves them as a "lesson" recording).
	 */
	private final Runnable soundRecording = new Runnable() {
		@Override
		public void run() {
			sharingEnabled = true;
		}
	};
	private final Runnable keyRecording = new Runnable() {
		@Override
		public void run() {
			recording = true;
		}
	};

	/**
	 * Recording and sharing status is static and public, so it is shared by every instance; the
	 * three flags together decide the record button's action and icon.
	 */
	public static boolean sharingEnabled;
	public static boolean recording;
	public static boolean recordingPaused;
	/**
	 * Cleared when a finished song hands back to the song list.
	 */
	public static boolean lessonRunning;
	/**
	 * Seconds per intro finger frame.
	 */
	public static float SCROLL_STEP = 0.08F;
	/**
	 * Seconds per record icon frame.
	 */
	public static float FRAME_STEP = 0.2F;
	/**
	 * Which sheet of each scrolling song is shown; static, so shared by every instance, and reset
	 * on the steps before and after each song.
	 */
	public static boolean phaseOneDone;
	public static boolean phaseTwoDone;
	public static boolean phaseOneLeftDone;
	public static boolean phaseTwoLeftDone;
	public static boolean phaseThreeDone;
	public static boolean auraLeeDone;
	public static boolean grandStaffDone;
	public static boolean countSingDone;
	/**
	 * Time of the last logged note, 0 when no note has been logged since the last save.
	 */
	static long lastNanoTime;
	/**
	 * Pressed-key flags, set by the key handlers, cleared together on a release, and read by draw
	 * and advanceStep.
	 */
	boolean aPressed;
	boolean bPressed;
	boolean highCPressed;
	/**
	 * stepCount copied at the end of a melody and graded by the result step.
	 */
	private int correctCount;
	boolean highDPressed;
	/**
	 * missCount copied at the end of a melody.
	 */
	private int wrongCount;
	boolean highEPressed;
	boolean cSharpPressed;
	boolean dSharpPressed;
	boolean fSharpPressed;
	boolean gSharpPressed;
	boolean aSharpPressed;
	boolean highCSharpPressed;
	boolean highDSharpPressed;
	/**
	 * Seconds since the timed intro phase began.
	 */
	float elapsedTime;
	private boolean scrollingToPanel;
	private boolean scrollingToLesson;
	/**
	 * Set by stop when it paused a playing track, so start restarts only that playback.
	 */
	boolean resumeAudioOnStart;
	/**
	 * One-shot source for startAssetPlayback, cleared after each successful start.
	 */
	AssetFileDescriptor assetFd;
	/**
	 * True while a backing track is paused by a miss.
	 */
	private boolean pausedByStep;
	/**
	 * Backing-track source as an asset; startAssetPlaybackAt prefers it over songFileFd.
	 */
	AssetFileDescriptor songAssetFd;
	FileDescriptor fileFd;
	FileDescriptor songFileFd;
	/**
	 * Kept open while songFileFd is in use and closed when the next file is opened.
	 */
	private FileInputStream songFileStream;
	boolean cPressed;
	boolean dPressed;
	boolean ePressed;
	boolean fPressed;
	boolean gPressed;
	/**
	 * Holds the four intro frames.
	 */
	ArrayList<Sized> fingerFrames = new ArrayList<>(6);
	private Sized currentIcon = SlotHolder.recordIconFrameOne;
	ArrayList<Sized> iconFrames = new ArrayList<>(2);
	private int iconIndex = 0;
	/**
	 * Accumulated seconds, drained by both the finger and record icon animations.
	 */
	float timer = 0.0F;
	private String lessonTitle = "";
	/**
	 * Stays null unless a play step loaded a backing track; it becomes the recording's label.
	 */
	private String songTitle = null;
	private String instructionText = "";
	private float instructionSize = 30.0F;
	private int textColor = Color.BLACK;
	PlayerControls gameHost;
	Activity activity;
	RecordingDatabase scoreStore;
	PianoSoundPlayer soundBoard;
	/**
	 * Backing-track player; null after reset.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Timed note log built by logNoteEvent and stored by saveRecording.
	 */
	StringBuilder noteLog;
	float elapsedMillis;
	private int fingerIndex;
	/**
	 * Fade levels from 0 to 255 for instruction text and panel image.
	 */
	private int textAlpha;
	private int panelAlpha;
	private int handAlpha;
	/**
	 * x position of the octave strip during a slide, between -800 and 0.
	 */
	private int scrollY;
	private boolean timing;
	private boolean promptShown;
	private boolean stepRunning;
	private boolean introPending;
	private boolean introHold;
	private boolean playAgainA;
	private boolean playAgainB;
	private boolean scrollingUp;
	private boolean scrollingDown;
	private boolean showGrid;
	/**
	 * Set by updateHintTimer and cleared after Retry or Next; result buttons react only while it
	 * is set.
	 */
	private boolean triggerStep;
	private boolean retryRequested;
	/**
	 * Selected octave, one to six from the lowest; exactly one is true.
	 */
	boolean stateOne;
	boolean stateTwo;
	boolean stateThree;
	boolean stateFour;
	boolean stateFive;
	boolean stateSix;
	private boolean scrollPending;
	private boolean correctShown;
	private boolean wrongShown;
	/**
	 * The note or notes the current play step accepts as correct next.
	 */
	private boolean expectC;
	private boolean expectD;
	private boolean expectE;
	private boolean expectF;
	private boolean expectG;
	/**
	 * Lets a stopped sheet run on past x 0 to -1250 and the next sheet.
	 */
	private boolean keepScrolling;
	/**
	 * Label image of the current octave, compared by identity with the SlotHolder labels.
	 */
	private Sized scrollTarget;
	/**
	 * Current step within lessonBook; the script switches and the play and result tests key on it.
	 */
	private int lessonStep;
	private boolean startPending;
	private int titleX;
	private int titleY;
	/**
	 * Height of the intro piano frame: 600 at rest, 146 during the intro.
	 */
	private int noteScrollY;
	private int diagramX;
	private int diagramY;
	/**
	 * Star burst position and size, set per key by advanceStep and moved by the hint animations.
	 */
	private int pianoOffsetX;
	private int handOffsetY;
	private int handSize;
	/**
	 * Sheet speed in pixels per second before the speed factor; 0 while stopped.
	 */
	private int scrollSpeed;
	private Sized lessonImage;
	/**
	 * Sheet position as ints, so every move is truncated toward zero.
	 */
	private int lessonX;
	private int lessonY;
	long startNanoTime;
	private int lessonBook;
	/**
	 * Correct notes and misses in the current melody; stepCount is also the melody position the
	 * note handlers test.
	 */
	private int stepCount;
	private int missCount;
	private Sized currentPianoFrame;
	private int ballAlphaA;
	private int ballAlphaB;
	private int ballX;
	/**
	 * Fraction of a pixel carried between frames for image A's 40 px/s drift.
	 */
	private float ballXCarry;
	private int ballY;
	private int ballXB;
	private int ballYB;
	/**
	 * Image B's current balloon image, chosen at random on each restart.
	 */
	Sized blackKeyFrame;
	Sized ballFrameA;
	Sized ballFrameB;
	Random random;

}
