package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.activities.InternalRecordingsActivity;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.Scene;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Free play on the on-screen keyboard, the loader's "isFreestyle" route (its MIDI twin is
 * lesson.PianoGameScreen). Each key sounds through PianoSoundPlayer in the chosen octave; the record
 * button records the sound, or logs the played keys and saves them as a "freestyle" recording. Opened from the recordings
 * list ("fromInternalRecs"), it plays the recording back with its instrument and its beat.
 */
public class PianoGameScreen extends Updatable {

	/**
	 * Set by the loader for a new Piano Party recording: a note points at the record button until
	 * it is tapped.
	 */
	public static boolean showRecordHelp;
	/**
	 * Set by the loader for a new Piano Party recording: the first update asks for the audio
	 * permission.
	 */
	public static boolean permissionPending;

	/** Each white key's pitch above the octave's C and its x, left to right (as LessonScene2 draws them). */
	static final int[] WHITE_PITCH = {0, 2, 4, 5, 7, 9, 11, 12, 14, 16};
	static final int[] WHITE_X = {0, 80, 160, 241, 320, 400, 480, 561, 640, 720};
	static final int[] BLACK_PITCH = {1, 3, 6, 8, 10, 13, 15};
	static final int[] BLACK_X = {53, 146, 289, 378, 469, 612, 707};
	/** Where the octave marker sits for octaves 1 to 6; a touch from there to 47 further picks it. */
	static final int[] OCTAVE_X = {283, 307, 342, 388, 434, 475};
	/** The playback speeds, slowest first, in the order of their images. */
	static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.5f, 2f};
	/** The names the lesson screens log the twelve keys of an octave under ("Lil" = sharp). */
	static final String[] KEY_NAMES = {"c", "cLil", "d", "dLil", "e", "f", "fLil", "g", "gLil", "a", "aLil", "b"};
	/** A logged key ("x...x", a name such as c4, cLil4, c5far, spc3 or a MIDI number) or the gap before it in ms ("y...z"). */
	static final Pattern EVENT = Pattern.compile("x(\\w+?)x|y([0-9.E-]+)z");

	PlayerControls gameHost;
	Activity activity;
	PianoSoundPlayer soundBoard;
	RecordingDatabase recordings;
	/** 1 to 6: the octave of the keyboard's first C (octave 4 starts at middle C). */
	int octave;
	/** The white key (0-9) or black key (10-16) that shows pressed, -1 for none. */
	int pressedKey;
	boolean sustain;
	/** The record button's choice: the sound is recorded (the next tap stops it), or the keys are logged (the next tap saves them). */
	boolean soundRecording;
	boolean recording;
	StringBuilder keyLog;
	long lastKeyNanos;
	float frameTimer;
	String instrument;
	int program;

	/** The recording played back: its name, its keys and the time each sounds at, in ms. */
	String recordingName;
	List<Integer> replayNotes = new ArrayList<>();
	List<Float> replayTimes = new ArrayList<>();
	int replayIndex;
	float replayClock;
	boolean replaying;
	int speedIndex;
	MediaPlayer beatPlayer;
	boolean beatPlaying;

	/**
	 * The scene must be both a PlayerControls and an Activity, or these casts throw.
	 */
	public PianoGameScreen(Scene scene) {
		super(scene);
		gameHost = (PlayerControls) scene;
		activity = (Activity) scene;
		soundBoard = new PianoSoundPlayer(activity);
		recordings = new RecordingDatabase(activity);
		keyLog = new StringBuilder();
		octave = 4;
		pressedKey = -1;
		speedIndex = 2;
		instrument = AppContext.context.getString(R.string.acoustic_virtual);
		// The loader's freestyle fields outlive an earlier launch, so only a launch from the
		// recordings list plays them back.
		if (activity.getIntent().hasExtra("fromInternalRecs")) {
			recordingName = LoadingScreen.freestyleName;
			if (LoadingScreen.freestyleInstrument != null) {
				instrument = LoadingScreen.freestyleInstrument;
				program = PianoSoundPlayer.findProgramNumber(activity, instrument);
				soundBoard.setProgram(program);
			}
			readRecording(LoadingScreen.freestyleNotes);
			prepareBeat(LoadingScreen.freestyleBeatName);
			replaying = !replayNotes.isEmpty();
		}
	}

	/**
	 * Reads a logged key string into notes and the times they sound at; a key that names no note
	 * is left out.
	 */
	void readRecording(String notes) {
		if (notes == null) {
			return;
		}
		float time = 0;
		Matcher m = EVENT.matcher(notes);
		while (m.find()) {
			if (m.group(2) != null) {
				time += Float.parseFloat(m.group(2));
				continue;
			}
			int note = noteNumber(m.group(1));
			if (note >= 21 && note <= 108) {
				replayNotes.add(note);
				replayTimes.add(time);
			}
		}
	}

	/**
	 * The MIDI number of a logged key: a number as it stands, else a letter, "Lil" for a sharp and
	 * the octave (c4 = 60, cLil4 = 61); "sp" before it and "far" after it change nothing. -1 when
	 * it names no note.
	 */
	static int noteNumber(String name) {
		name = name.replace("sp", "").replace("far", "");
		try {
			if (name.matches("\\d+")) {
				return Integer.parseInt(name);
			}
			int letter = "cdefgab".indexOf(name.charAt(0));
			if (letter < 0) {
				return -1;
			}
			int pitch = WHITE_PITCH[letter] + (name.contains("Lil") ? 1 : 0);
			return 12 * (Integer.parseInt(name.replaceAll("\\D", "")) + 1) + pitch;
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/**
	 * The beat the recording was made over, from the downloaded loops; none when the recording has
	 * none or its file is not there.
	 */
	void prepareBeat(String beatName) {
		if (beatName == null || beatName.isEmpty()) {
			return;
		}
		File file = new File(LessonAudioDownloader.getLoopsDirectory(activity) + "/loops/" + beatName);
		if (!file.exists()) {
			return;
		}
		try {
			beatPlayer = new MediaPlayer();
			beatPlayer.setDataSource(file.getAbsolutePath());
			beatPlayer.setLooping(true);
			beatPlayer.setVolume(LoadingScreen.freestyleBeatVolume, LoadingScreen.freestyleBeatVolume);
			beatPlayer.prepare();
		} catch (Exception e) {
			if (beatPlayer != null) {
				beatPlayer.release();
			}
			beatPlayer = null;
		}
	}

	@Override
	public void update(float delta) {
		// A loading dialog still showing when the screen starts updating is cancelled here.
		ProgressDialog dialog = LoadingScreen.progressDialog;
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		if (permissionPending) {
			permissionPending = false;
			if (!gameHost.hasAudioPermission()) {
				gameHost.requestAudioPermission();
			}
		}
		frameTimer += delta;
		for (Layout.Bounds b : host.getLayout().getButtons()) {
			if (b.left == 0) {
				press(b.top, b.right);
			} else if (b.left == 1) {
				// Lifting a finger lets the keys go, unless the sustain pedal holds them.
				pressedKey = -1;
				if (!sustain) {
					soundBoard.playAllKeys();
				}
			}
		}
		if (replaying) {
			replay(delta);
		}
	}

	/**
	 * A touch at x, y: a button of the top bar, the octave selector or a key.
	 */
	void press(int x, int y) {
		if (y >= 95 && y <= 143) {
			if (x >= 10 && x <= 58) {
				gameHost.exitLesson();
			} else if (x >= 70 && x <= 118) {
				activity.startActivity(new Intent(activity, InternalRecordingsActivity.class));
			} else if (recordingName != null && x >= 350 && x <= 398) {
				replaying = !replaying && !replayNotes.isEmpty();
				if (replaying && replayIndex >= replayNotes.size()) {
					replayIndex = 0;
					replayClock = 0;
				}
				if (!replaying) {
					pauseBeat();
				}
			} else if (recordingName != null && x >= 410 && x <= 474) {
				speedIndex = (speedIndex + 1) % SPEEDS.length;
			} else if (x >= 590 && x <= 638) {
				sustain = !sustain;
			} else if (x >= 670 && x <= 718) {
				showRecordHelp = false;
				if (soundRecording) {
					soundRecording = false;
					// Saved as a plain recording (PianoRecordingService's "file" name).
					gameHost.setOptions(false, false, false, true);
				} else if (recording) {
					saveRecording();
				} else {
					gameHost.showRecordOptions(new Runnable() {
						@Override
						public void run() {
							soundRecording = true;
						}
					}, new Runnable() {
						@Override
						public void run() {
							recording = true;
							lastKeyNanos = 0;
						}
					});
				}
			}
			return;
		}
		if (y >= 180 && y <= 208 && x >= 191 && x <= 615) {
			// The selector picks an octave; its arrow ends step one down or up.
			for (int i = OCTAVE_X.length - 1; i >= 0; i--) {
				if (x >= OCTAVE_X[i] && x <= OCTAVE_X[i] + 47) {
					octave = i + 1;
					return;
				}
			}
			if (x <= 279) {
				octave = Math.max(1, octave - 1);
			} else if (x >= 524) {
				octave = Math.min(6, octave + 1);
			}
			return;
		}
		if (y < 190) {
			return;
		}
		int key = -1;
		if (y <= 325) {
			for (int i = 0; i < BLACK_X.length; i++) {
				if (x >= BLACK_X[i] && x <= BLACK_X[i] + 47) {
					key = 10 + i;
				}
			}
		}
		if (key < 0) {
			key = Math.min(9, Math.max(0, x / 80));
		}
		int note = 12 * (octave + 1) + (key < 10 ? WHITE_PITCH[key] : BLACK_PITCH[key - 10]);
		soundBoard.noteOn(note);
		pressedKey = key;
		logKey(note);
	}

	/**
	 * Logs a played key while recording, in the lesson screens' format: xc4x, with the gap before
	 * it from the second key on (xc4xy250.5zxd4x).
	 */
	void logKey(int note) {
		if (!recording) {
			return;
		}
		if (lastKeyNanos > 0) {
			keyLog.append("y").append((System.nanoTime() - lastKeyNanos) / 1E06F).append("z");
		}
		keyLog.append("x").append(KEY_NAMES[note % 12]).append(note / 12 - 1).append("x");
		lastKeyNanos = System.nanoTime();
	}

	/**
	 * Saves the logged keys as a freestyle recording with the instrument they sounded on; with no
	 * key logged only a message shows.
	 */
	void saveRecording() {
		recording = false;
		String keys = keyLog.toString();
		keyLog.setLength(0);
		if (keys.isEmpty()) {
			gameHost.showToast(AppContext.context.getString(R.string.no_key_pressed), 1);
			return;
		}
		String date = DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
		String title = AppContext.context.getString(R.string.freestyle) + " " + date;
		recordings.insertRecord(title, keys, date, "freestyle", instrument, null, "0", "0", "");
		gameHost.onRecordingSaved(title, date, keys);
		gameHost.saveResult(title, keys, instrument, "freestyle", null, 0L, 0L, 0f);
	}

	/**
	 * Sounds the recording's keys as their times come, at the chosen speed, and runs its beat from
	 * the time it started for as long as it played.
	 */
	void replay(float delta) {
		replayClock += delta * 1000 * SPEEDS[speedIndex];
		while (replayIndex < replayNotes.size() && replayTimes.get(replayIndex) <= replayClock) {
			soundBoard.playAllKeys();
			soundBoard.noteOn(replayNotes.get(replayIndex));
			replayIndex++;
		}
		if (beatPlayer != null) {
			long start = LoadingScreen.freestyleBeatStartTime;
			long end = start + LoadingScreen.freestyleBeatDuration;
			boolean due = replayClock >= start && (LoadingScreen.freestyleBeatDuration <= 0 || replayClock < end);
			if (due && !beatPlaying) {
				beatPlayer.start();
				beatPlaying = true;
			} else if (!due) {
				pauseBeat();
			}
		}
		if (replayIndex >= replayNotes.size()) {
			replaying = false;
			pauseBeat();
		}
	}

	void pauseBeat() {
		if (beatPlayer != null && beatPlaying) {
			beatPlayer.pause();
			beatPlaying = false;
		}
	}

	@Override
	public void draw(float delta) {
		Graphics g = host.getGraphics();
		g.drawImage(SlotHolder.pianoTopPanel, 0, 0);
		g.drawImage(SlotHolder.piano, 0, 190);
		if (pressedKey >= 10) {
			g.drawImage(SlotHolder.lilShadowHit, BLACK_X[pressedKey - 10], 132);
		} else if (pressedKey >= 0) {
			g.drawImage(whiteKeyImage(pressedKey), WHITE_X[pressedKey], 130);
		}
		g.drawImage(octaveLabel(), 15, 442);
		g.drawImage(SlotHolder.pianoNavigator, 193, 188);
		g.drawImage(SlotHolder.currentPiano, OCTAVE_X[octave - 1], 190);

		g.drawImage(SlotHolder.back, 10, 95);
		g.drawImage(SlotHolder.loadRecs, 70, 95);
		g.drawImage(SlotHolder.freestyle, 130, 95);
		g.drawImage(sustain ? SlotHolder.pedalOn : SlotHolder.pedalOff, 590, 95);
		// While a recording runs the record button blinks between its two frames, 0.2 s each.
		if (recording || soundRecording) {
			g.drawImage((int) (frameTimer / 0.2f) % 2 == 0 ? SlotHolder.recAnimOne : SlotHolder.recAnimTwo, 670, 95);
		} else {
			g.drawImage(SlotHolder.rec, 670, 95);
		}
		if (showRecordHelp) {
			g.drawImage(SlotHolder.whiteRounded, 560, 20);
			g.drawCaption(AppContext.context.getString(R.string.record), 580, 60, 24, Color.RED);
		}
		if (recordingName != null) {
			g.drawCaption(recordingName, 20, 60, 26, Color.WHITE);
			g.drawImage(replaying ? SlotHolder.pauseFreestyle : SlotHolder.play, 350, 95);
			g.drawImage(speedImage(), 410, 95);
			if (beatPlaying) {
				g.drawImage((int) (frameTimer / 0.2f) % 2 == 0 ? SlotHolder.beatAnim1 : SlotHolder.beatAnim2, 490, 95);
			}
		}
	}

	Sized whiteKeyImage(int key) {
		Sized[] images = {SlotHolder.cShadowHit, SlotHolder.dShadowHit, SlotHolder.eShadowHit, SlotHolder.fShadowHit,
				SlotHolder.gShadowHit, SlotHolder.aShadowHit, SlotHolder.bShadowHit, SlotHolder.c5ShadowHit,
				SlotHolder.d5ShadowHit, SlotHolder.e5ShadowHit};
		return images[key];
	}

	Sized octaveLabel() {
		Sized[] labels = {SlotHolder.pianoC1, SlotHolder.pianoC2, SlotHolder.pianoC3, SlotHolder.pianoC4,
				SlotHolder.pianoC5, SlotHolder.pianoC6};
		return labels[octave - 1];
	}

	Sized speedImage() {
		Sized[] images = {SlotHolder.speedNegTwo, SlotHolder.speedNeg, SlotHolder.speed1x, SlotHolder.speed1dot5x,
				SlotHolder.speed2x};
		return images[speedIndex];
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
		soundBoard.playAllKeys();
		pauseBeat();
	}

	@Override
	public void reset() {
		soundBoard.releaseAll();
		if (beatPlayer != null) {
			beatPlayer.release();
			beatPlayer = null;
		}
	}
}
