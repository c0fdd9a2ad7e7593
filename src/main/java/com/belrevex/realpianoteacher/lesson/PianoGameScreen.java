/*
 * Runs the free-play screen: each key method sounds its note through PianoSoundPlayer and passes
 * the key number to played, which appends it to keyLog while key logging is on. update plays back
 * a handed-over recording by counting down the gap before each key and feeding the key to onNote.
 * It also reads the button touches that start and stop recording and playback, and draw paints the
 * matching state. saveKeys turns keyLog into a database row and passes it to the scene.
 * onRecordingStarted must run before played logs anything, and stop saves a key log that is still
 * open.
 */
package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.format.DateFormat;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.GameScene;
import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.BitmapSprite;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Free play on a MIDI keyboard, as lesson.LessonNote installs it (extra isFreestyle). Every key
 * sounds; the record button records the sound or logs the keys, which the next tap saves as a
 * "freestyle" recording. A recording handed over by the recordings list (LessonNote.recName,
 * recNotes, recInstrument) is played back with its own gaps, and the play button pauses it.
 */
public class PianoGameScreen extends MidiInput {
    /** Set by the loader for a new Piano Party recording: the record choice opens at once. */
    public static boolean overlayVisible;
    /**
     * update reads this flag on its next frame, clears it and opens the record choice, so each
     * time it is raised it opens the choice once; being static, it stays raised until a screen's
     * update runs.
     */
    public static boolean dialogOpen;

    /** Key names of the key log by pitch class ("Lil" is sharp), as the lesson screens write them. */
    static final String[] NAMES = {"c", "cLil", "d", "dLil", "e", "f", "fLil", "g", "gLil", "a", "aLil", "b"};
    /** One logged key: x, its name, x; from the second key on it follows y, the gap in ms, z. */
    static final Pattern LOGGED_KEY = Pattern.compile("(?:y([0-9.]+)z)?x([a-g])(Lil)?([0-9])(?:far)?x");

    /**
     * The scene itself, seen as PlayerControls; messages, the record choice and saved recordings
     * are handed to it.
     */
    PlayerControls listener;
    /**
     * The same scene object as listener, seen as an Activity; resources, the sound player and the
     * database are built from it.
     */
    Activity activity;
    PianoSoundPlayer sound;
    RecordingDatabase recordings;
    /**
     * Holds the log in the LOGGED_KEY format while keysLogging is on; it is emptied when logging
     * starts and when saveKeys takes it.
     */
    StringBuilder keyLog = new StringBuilder();
    /**
     * The System.nanoTime of the last logged key; 0 means no key yet, so the first key gets no
     * y..z gap.
     */
    long lastKeyNanos;
    /** The record button's states: the sound is being recorded, or the keys are being logged. */
    boolean soundRunning;
    /**
     * onRecordingStarted sets only one of the two, and the record button tests soundRunning first.
     */
    boolean keysLogging;
    /** The recording played back: its keys, the gap before each in seconds, the next one and the time left. */
    String title = "";
    /**
     * Key numbers from 21 to 108, the only range readKeys keeps.
     */
    List<Integer> keys = new ArrayList<>();
    /**
     * gaps.get(i) is the wait in seconds before keys.get(i); the first is 0 when the log's first
     * key has no gap.
     */
    List<Float> gaps = new ArrayList<>();
    int next;
    /**
     * Can drop below 0 within one update; the overshoot is carried into the next gap.
     */
    float wait;
    boolean playing;
    Sized background;

    /**
     * The scene must be both PlayerControls and an Activity, or the casts below throw
     * ClassCastException.
     */
    public PianoGameScreen(GameScene scene) {
        super(scene);
        listener = (PlayerControls) scene;
        activity = (Activity) scene;
        sound = new PianoSoundPlayer(activity);
        recordings = new RecordingDatabase(activity);
        background = new BitmapSprite(BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_old),
                Graphics.BitmapConfig.ARGB4444);
        // The loader keeps the handed-over recording in statics; it is taken once, so a later free
        // play does not replay it.
        if (LessonNote.recNotes != null) {
            // The instrument is set before any key of the recording plays back.
            if (LessonNote.recInstrument != null) {
                sound.setProgram(PianoSoundPlayer.findProgramNumber(activity, LessonNote.recInstrument));
            }
            title = LessonNote.recName == null ? "" : LessonNote.recName;
            readKeys(LessonNote.recNotes);
            // A log with no readable key leaves keys empty, so nothing plays and neither update
            // nor draw offers the play button.
            playing = !keys.isEmpty();
            LessonNote.recNotes = null;
            LessonNote.recName = null;
            LessonNote.recInstrument = null;
        }
    }

    /** Reads a key log into keys and gaps; names it cannot read are left out. */
    void readKeys(String notes) {
        // Each match is one key; text between matches is skipped by find.
        Matcher m = LOGGED_KEY.matcher(notes);
        while (m.find()) {
            int pitch = 0;
            // Group 2 is always a single letter a to g, and each is in NAMES, so this stops at the
            // natural note; a sharp is added below as +1. Example: "xbLil3x" gives 12*4 + 11 + 1 =
            // 60.
            while (!NAMES[pitch].equals(m.group(2))) {
                pitch++;
            }
            // Octave 4 starts at 60, so "xc4x" gives 60 and "y250.5zxdLil3x" gives 12*4 + 2 + 1 =
            // 51.
            int key = 12 * (Integer.parseInt(m.group(4)) + 1) + pitch + (m.group(3) != null ? 1 : 0);
            // A key outside the keyboard, such as "xc0x" = 12, is dropped, and its gap is dropped
            // with it.
            if (key < 21 || key > 108) {
                continue;
            }
            keys.add(key);
            // Logged gaps are milliseconds; 250.5 becomes 0.2505 s.
            gaps.add(m.group(1) == null ? 0f : Float.parseFloat(m.group(1)) / 1000f);
        }
        next = 0;
        // Playback starts at the first key after its own gap.
        wait = gaps.isEmpty() ? 0f : gaps.get(0);
    }

    /** A played key: logged while the keys are recorded, with the gap since the previous one. */
    void played(int key) {
        if (!keysLogging) {
            return;
        }
        if (lastKeyNanos > 0) {
            // The gap is written in milliseconds as a float: 250,000,000 ns apart gives "y250.0z".
            keyLog.append('y').append((System.nanoTime() - lastKeyNanos) / 1000000f).append('z');
        }
        // Writes the name readKeys reads back: 61 gives 61 % 12 = 1, "cLil", and 61 / 12 - 1 = 4,
        // so "xcLil4x", which reads back as 12*5 + 0 + 1 = 61.
        keyLog.append('x').append(NAMES[key % 12]).append(key / 12 - 1).append('x');
        // Taken after appending, so the next gap runs from this key's log entry.
        lastKeyNanos = System.nanoTime();
    }

    /** Saves the logged keys as a "freestyle" recording; with no key, only a message shows. */
    void saveKeys() {
        // Logging stops and the timer resets before the log is read, so a later logging run starts
        // without a gap.
        keysLogging = false;
        lastKeyNanos = 0;
        String notes = keyLog.toString();
        keyLog.setLength(0);
        // An empty log means no key was played while logging.
        if (notes.trim().equals("")) {
            listener.showToast(LessonSettings.context.getString(R.string.no_key_pressed), 1);
            return;
        }
        // The same date string is used both in the name and as its own column.
        String date = DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
        String name = LessonSettings.context.getString(R.string.freestyle) + " - " + date;
        String instrument = LessonSettings.context.getString(R.string.acoustic_real);
        // The database is opened only around the insert and closed right after.
        recordings.openDatabase();
        recordings.insertRecord(name, notes, date, "freestyle", instrument, "", "0", "0", "");
        recordings.closeDatabase();
        listener.onRecordingSaved(name, date, notes);
        listener.saveResult(name, notes, instrument, "freestyle", null, 0L, 0L, 0f);
    }

    @Override
    public void update(float deltaSeconds) {
        // Closes the loader's progress dialog on any frame it is still showing on.
        if (LessonNote.progressDialog != null && LessonNote.progressDialog.isShowing()) {
            LessonNote.progressDialog.cancel();
        }
        if (dialogOpen) {
            dialogOpen = false;
            listener.showRecordOptions();
        }
        // Playback: each key sounds once its gap has passed, through the same handler as a key
        // of the keyboard.
        if (playing) {
            // Several keys can sound in one frame: with a 0.05 s frame and gaps of 0.02 and 0.02,
            // both keys sound in one pass of the while loop.
            wait -= deltaSeconds;
            while (playing && wait <= 0) {
                // Channel 0 and velocity 127, so every key plays back at full velocity.
                onNote(0, keys.get(next), 127);
                next++;
                // After the last key, playback stops and rewinds, so the next tap on play starts
                // from the first key again.
                if (next == keys.size()) {
                    playing = false;
                    next = 0;
                    wait = gaps.get(0);
                } else {
                    // Adding keeps the overshoot: a wait of -0.01 followed by a 0.3 s gap sounds
                    // the next key after 0.29 s, so timing does not drift over a long recording.
                    wait += gaps.get(next);
                }
            }
        }
        // Every touched button's bounds are tested against both buttons each frame.
        List<Layout.Bounds> touches = scene.getLayout().getButtons();
        for (int i = 0; i < touches.size(); i++) {
            Layout.Bounds b = touches.get(i);
            if (b.left != 0) {
                continue;
            }
            // The record button: it offers the sound or the keys, and while one runs it stops it.
            if (b.top >= 15 && b.top <= 135 && b.right >= 267 && b.right <= 326) {
                if (soundRunning) {
                    soundRunning = false;
                    listener.setOptions(false, false, false, true);
                } else if (keysLogging) {
                    // A second tap while keys are logged saves them as a recording.
                    saveKeys();
                } else {
                    listener.showRecordOptions();
                }
            }
            // The play button of a handed-over recording.
            if (!keys.isEmpty() && b.top >= 705 && b.top <= 785 && b.right >= 267 && b.right <= 326) {
                // Pausing keeps next and wait, so a later tap resumes at the same key.
                playing = !playing;
                if (!playing) {
                    sound.playAllKeys();
                }
            }
        }
    }

    @Override
    public void draw(float elapsedSeconds) {
        Graphics g = scene.getGraphics();
        // Painted first and stretched to 801 by 480; everything after it is drawn over it.
        g.drawScaledImage(background, 0, 0, 0, 0, background.getWidth(), background.getHeight(), 801, 480);
        g.drawImage(playing ? SlotHolder.disc : SlotHolder.lilDisc, 340, 60);
        if (!title.equals("")) {
            g.drawCaption(title, 40, 48, 26, Color.WHITE);
        }
        // The tiles fill the bottom band, from 330 down to 330 + 150 = 480.
        g.drawScaledImage(SlotHolder.tiles, 0, 330, 0, 0, SlotHolder.tiles.getWidth(), SlotHolder.tiles.getHeight(), 800, 150);
        // The record button is red while something records, and lit for a new Piano Party recording.
        int color = soundRunning || keysLogging ? Color.RED : 0xff303030;
        // overlayVisible only raises the alpha from 200 to 255; onRecordingStarted clears it.
        g.drawRect(15, 267, 120, 56, 12, color, overlayVisible ? 255 : 200);
        g.drawLabel(LessonSettings.context.getString(R.string.record), 30, 303, 22, Color.WHITE);
        // The play image sits in the area update tests for the play button, and it shows only when
        // there is something to play.
        if (!keys.isEmpty()) {
            g.drawImage(playing ? SlotHolder.pauseFreestyle : SlotHolder.play, 715, 267);
        }
    }

    /** The record button's choice: the sound is recorded, or the played keys are logged. */
    @Override
    public void onRecordingStarted(boolean audio) {
        // An audio choice only marks the button's state; only the key choice touches the log.
        if (audio) {
            soundRunning = true;
        } else {
            // The timer and the log are reset so the first logged key carries no gap from an
            // earlier run.
            lastKeyNanos = 0;
            keyLog.setLength(0);
            keysLogging = true;
        }
        overlayVisible = false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Playback ends with the screen, and a key log that is still open is saved, not lost.
        sound.playAllKeys();
        playing = false;
        if (keysLogging) {
            saveKeys();
        }
    }

    @Override
    public void reset() {
        // The sound player's resources are released here, not in stop.
        sound.releaseAll();
    }

    @Override
    public void noteOff() {
        sound.playAllKeys();
    }

    /**
     * Each keyNN method sounds note NN and logs the same NN, so the number passed to played must
     * match the method's number, since it becomes the logged name.
     */
    @Override
    public void key21() {
        sound.noteOn21();
        played(21);
    }

    @Override
    public void key22() {
        sound.noteOn22();
        played(22);
    }

    @Override
    public void key23() {
        sound.noteOn23();
        played(23);
    }

    @Override
    public void key24() {
        sound.noteOn24();
        played(24);
    }

    @Override
    public void key25() {
        sound.noteOn25();
        played(25);
    }

    @Override
    public void key26() {
        sound.noteOn26();
        played(26);
    }

    @Override
    public void key27() {
        sound.noteOn27();
        played(27);
    }

    @Override
    public void key28() {
        sound.noteOn28();
        played(28);
    }

    @Override
    public void key29() {
        sound.noteOn29();
        played(29);
    }

    @Override
    public void key30() {
        sound.noteOn30();
        played(30);
    }

    @Override
    public void key31() {
        sound.noteOn31();
        played(31);
    }

    @Override
    public void key32() {
        sound.noteOn32();
        played(32);
    }

    @Override
    public void key33() {
        sound.noteOn33();
        played(33);
    }

    @Override
    public void key34() {
        sound.noteOn34();
        played(34);
    }

    @Override
    public void key35() {
        sound.noteOn35();
        played(35);
    }

    @Override
    public void key36() {
        sound.noteOn36();
        played(36);
    }

    @Override
    public void key37() {
        sound.noteOn37();
        played(37);
    }

    @Override
    public void key38() {
        sound.noteOn38();
        played(38);
    }

    @Override
    public void key39() {
        sound.noteOn39();
        played(39);
    }

    @Override
    public void key40() {
        sound.noteOn40();
        played(40);
    }

    @Override
    public void key41() {
        sound.noteOn41();
        played(41);
    }

    @Override
    public void key42() {
        sound.noteOn42();
        played(42);
    }

    @Override
    public void key43() {
        sound.noteOn43();
        played(43);
    }

    @Override
    public void key44() {
        sound.noteOn44();
        played(44);
    }

    @Override
    public void key45() {
        sound.noteOn45();
        played(45);
    }

    @Override
    public void key46() {
        sound.noteOn46();
        played(46);
    }

    @Override
    public void key47() {
        sound.noteOn47();
        played(47);
    }

    @Override
    public void key48() {
        sound.noteOn48();
        played(48);
    }

    @Override
    public void key49() {
        sound.noteOn49();
        played(49);
    }

    @Override
    public void key50() {
        sound.noteOn50();
        played(50);
    }

    @Override
    public void key51() {
        sound.noteOn51();
        played(51);
    }

    @Override
    public void key52() {
        sound.noteOn52();
        played(52);
    }

    @Override
    public void key53() {
        sound.noteOn53();
        played(53);
    }

    @Override
    public void key54() {
        sound.noteOn54();
        played(54);
    }

    @Override
    public void key55() {
        sound.noteOn55();
        played(55);
    }

    @Override
    public void key56() {
        sound.noteOn56();
        played(56);
    }

    @Override
    public void key57() {
        sound.noteOn57();
        played(57);
    }

    @Override
    public void key58() {
        sound.noteOn58();
        played(58);
    }

    @Override
    public void key59() {
        sound.noteOn59();
        played(59);
    }

    /**
     * Middle C: played(60) logs "xc4x", which readKeys turns back into 60.
     */
    @Override
    public void key60() {
        sound.noteOn60();
        played(60);
    }

    @Override
    public void key61() {
        sound.noteOn61();
        played(61);
    }

    @Override
    public void key62() {
        sound.noteOn62();
        played(62);
    }

    @Override
    public void key63() {
        sound.noteOn63();
        played(63);
    }

    @Override
    public void key64() {
        sound.noteOn64();
        played(64);
    }

    @Override
    public void key65() {
        sound.noteOn65();
        played(65);
    }

    @Override
    public void key66() {
        sound.noteOn66();
        played(66);
    }

    @Override
    public void key67() {
        sound.noteOn67();
        played(67);
    }

    @Override
    public void key68() {
        sound.noteOn68();
        played(68);
    }

    @Override
    public void key69() {
        sound.noteOn69();
        played(69);
    }

    @Override
    public void key70() {
        sound.noteOn70();
        played(70);
    }

    @Override
    public void key71() {
        sound.noteOn71();
        played(71);
    }

    @Override
    public void key72() {
        sound.noteOn72();
        played(72);
    }

    @Override
    public void key73() {
        sound.noteOn73();
        played(73);
    }

    @Override
    public void key74() {
        sound.noteOn74();
        played(74);
    }

    @Override
    public void key75() {
        sound.noteOn75();
        played(75);
    }

    @Override
    public void key76() {
        sound.noteOn76();
        played(76);
    }

    @Override
    public void key77() {
        sound.noteOn77();
        played(77);
    }

    @Override
    public void key78() {
        sound.noteOn78();
        played(78);
    }

    @Override
    public void key79() {
        sound.noteOn79();
        played(79);
    }

    @Override
    public void key80() {
        sound.noteOn80();
        played(80);
    }

    @Override
    public void key81() {
        sound.noteOn81();
        played(81);
    }

    @Override
    public void key82() {
        sound.noteOn82();
        played(82);
    }

    @Override
    public void key83() {
        sound.noteOn83();
        played(83);
    }

    @Override
    public void key84() {
        sound.noteOn84();
        played(84);
    }

    @Override
    public void key85() {
        sound.noteOn85();
        played(85);
    }

    @Override
    public void key86() {
        sound.noteOn86();
        played(86);
    }

    @Override
    public void key87() {
        sound.noteOn87();
        played(87);
    }

    @Override
    public void key88() {
        sound.noteOn88();
        played(88);
    }

    @Override
    public void key89() {
        sound.noteOn89();
        played(89);
    }

    @Override
    public void key90() {
        sound.noteOn90();
        played(90);
    }

    @Override
    public void key91() {
        sound.noteOn91();
        played(91);
    }

    @Override
    public void key92() {
        sound.noteOn92();
        played(92);
    }

    @Override
    public void key93() {
        sound.noteOn93();
        played(93);
    }

    @Override
    public void key94() {
        sound.noteOn94();
        played(94);
    }

    @Override
    public void key95() {
        sound.noteOn95();
        played(95);
    }

    @Override
    public void key96() {
        sound.noteOn96();
        played(96);
    }

    @Override
    public void key97() {
        sound.noteOn97();
        played(97);
    }

    @Override
    public void key98() {
        sound.noteOn98();
        played(98);
    }

    @Override
    public void key99() {
        sound.noteOn99();
        played(99);
    }

    @Override
    public void key100() {
        sound.noteOn100();
        played(100);
    }

    @Override
    public void key101() {
        sound.noteOn101();
        played(101);
    }

    @Override
    public void key102() {
        sound.noteOn102();
        played(102);
    }

    @Override
    public void key103() {
        sound.noteOn103();
        played(103);
    }

    @Override
    public void key104() {
        sound.noteOn104();
        played(104);
    }

    @Override
    public void key105() {
        sound.noteOn105();
        played(105);
    }

    @Override
    public void key106() {
        sound.noteOn106();
        played(106);
    }

    @Override
    public void key107() {
        sound.noteOn107();
        played(107);
    }

    /**
     * 108 is the top of the range readKeys keeps, as 21 is the bottom, so every key these methods
     * log can be played back.
     */
    @Override
    public void key108() {
        sound.noteOn108();
        played(108);
    }
}
