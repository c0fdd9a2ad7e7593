/*
 * Hosts the piano screens as an Android Activity. onCreate builds the fixed 800x480 frame bitmap,
 * the CanvasGraphics that draws into it, the TouchLayout and the SoundPoolLoader, publishes the
 * running instance in static fields, and starts loading an ad. Lasting progress (level, step,
 * highest unlocked lesson, stars, points, play count, per-leaderboard bests, tempo, narration
 * flag) is read and written through the default SharedPreferences, while per-visit counters and
 * toggles live in plain fields. Methods that touch views, such as toasts, dialogs and ads, post
 * their work with runOnUiThread, so screens can call them off the UI thread. A recording starts
 * and binds PianoRecordingService, and stopRecording passes the four option flags so the service
 * can save it. onResume refreshes the static lesson unlock flags from a PrefsStore and the pro
 * flag.
 */
package app.piano.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.SoundLoader;

import com.belrevex.realpianoteacher.BillingManager;
import com.belrevex.realpianoteacher.PianoRecordingService;
import com.belrevex.realpianoteacher.Preferences;
import com.belrevex.realpianoteacher.PrefsStore;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.activities.Store;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * The game host's base, shared by the touch host (AndroidBandGame, a Scene) and the MIDI host (a
 * GameScene): the frame bitmap that the render view shows, the Graphics that draws on it, the Layout
 * that turns the view's touches into Bounds, the sound loader, the statics the screens read, and
 * everything a screen asks of its host through PlayerControls. Lesson progress, stars, points and
 * settings are kept in the default SharedPreferences.
 */
public abstract class AppContext extends Activity implements PlayerControls {
    /** The frame the screens draw on, in their coordinates. */
    public static final int FRAME_WIDTH = 800;
    public static final int FRAME_HEIGHT = 480;
    /**
     * Ad unit id passed to every interstitial load.
     */
    private static final String AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    /** The running host, for the getString calls of the screens. */
    public static Context context;
    /**
     * Set in onCreate together with context, so both are null until the first host is created and
     * point to the most recently created host after that.
     */
    public static Resources resources;
    /** The lesson and stage a lesson screen opens at, and the song of song mode, set by the loader. */
    public static int currentLesson;
    public static int currentStage;
    public static String selectedSong;

    /**
     * Created once in onCreate as an ARGB_8888 bitmap of FRAME_WIDTH by FRAME_HEIGHT; graphics
     * draws into this same bitmap, so replacing one means replacing the other.
     */
    protected Bitmap frame;
    protected CanvasGraphics graphics;
    protected TouchLayout layout;
    protected SoundLoader sound;
    /**
     * Null until onCreate assigns it, so every preference getter and setter here must run after
     * onCreate.
     */
    protected SharedPreferences prefs;
    /**
     * Holds a loaded ad from onAdLoaded until the next showInterstitial; null while a load is
     * pending, after a failed first load, or after the ad was shown.
     */
    private InterstitialAd interstitial;

    // State of one visit: hits and misses, the stage cue, the open settings dialog, the recorder.
    int hits;
    int misses;
    boolean cueShowing;
    AlertDialog settingsDialog;
    boolean recording;
    /**
     * Indexes 0 to 3 hold the four flags of setOptions, passed in that order to the service's
     * stopRecording.
     */
    final boolean[] options = new boolean[4];
    /**
     * Non-null once saveResult or selectFile has run; isSaved and shareResult test this field.
     */
    String recordingTitle;
    String recordingNotes;
    // Plain state of the declared controls that no screen calls.
    boolean paused, looping, soundOff, handsSplit, showingNotes = true, autoPlay, metronome, leftHand,
            hintsShown, scoreShown, messageShown, countdown, started, over, practice, musicOn = true;
    String title = "";
    String message = "";
    String hint = "";
    /**
     * In-memory fallback for getTempo while no trackSpeed has been stored; it is 100 until
     * setSpeed runs.
     */
    int speed = 100;
    int volume = 100;
    int lives = 3;
    /**
     * Moved only by rewind and fastForward; nothing here bounds it.
     */
    long position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole host window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before any screen calls getString through these statics.
        context = this;
        resources = getResources();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Counts host creations: each onCreate reads the old count through getPlayCount and writes
        // it plus one, which is why prefs is assigned on the line before.
        prefs.edit().putInt("playCount", getPlayCount() + 1).apply();
        frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        graphics = new CanvasGraphics(getAssets(), frame);
        layout = new TouchLayout(FRAME_WIDTH, FRAME_HEIGHT);
        // The loader gets this Activity as its Context.
        sound = new SoundPoolLoader(this);
        // Starts the first ad load at once, so one may be ready by the first showInterstitial
        // call.
        loadInterstitial();
    }

    /**
     * The same CanvasGraphics serves the host's whole life; screens draw through it into frame.
     */
    public Graphics getGraphics() {
        return graphics;
    }

    /**
     * The TouchLayout is sized to the frame, so it reports touches in the screens' 800x480
     * coordinates.
     */
    public Layout getLayout() {
        return layout;
    }

    public SoundLoader getSound() {
        return sound;
    }

    /**
     * Every int write goes through apply, which updates the in-memory values at once and writes to
     * disk in the background, so a read right after sees the new value.
     */
    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    // ---- Lesson progress ----

    @Override
    public void setLevel(int level) {
        put("prefLesson", level);
    }

    @Override
    public int getLevel() {
        // Lessons are numbered from 1: with no stored value, lesson 1 is current.
        return prefs.getInt("prefLesson", 1);
    }

    @Override
    public int getProgress() {
        // Progress is the stored lesson number itself, not a percentage.
        return getLevel();
    }

    @Override
    public void setStep(int step) {
        put("lessonStep", step);
    }

    @Override
    public int getSavedStep() {
        // Steps also start at 1 when nothing has been stored.
        return prefs.getInt("lessonStep", 1);
    }

    @Override
    public void saveHighestUnlocked(int lesson) {
        put("highestUnlocked", lesson);
    }

    @Override
    public int getHighestUnlocked() {
        return prefs.getInt("highestUnlocked", 1);
    }

    @Override
    public boolean isCompleted() {
        // True when the current level is below the highest unlocked one. For example, level 3 with
        // highestUnlocked 5 counts as completed, while level 5 with highestUnlocked 5 does not.
        return getLevel() < getHighestUnlocked();
    }

    @Override
    public void markSection() {
        // Read, then write: each call adds exactly one star to the stored total.
        setStars(getStars() + 1);
    }

    @Override
    public void onFirstQuizFinished(String quiz) {
        // Both quiz callbacks ignore the quiz name and only add a star.
        markSection();
    }

    @Override
    public void onSecondQuizFinished(String quiz) {
        markSection();
    }

    @Override
    public void onSongCompleted() {
        // A single counter for all songs; each call adds one, whichever song was finished.
        put("songsCompleted", prefs.getInt("songsCompleted", 0) + 1);
    }

    private boolean songsCompleted(int count) {
        // Song n counts as done once the counter reaches n. For example, after three
        // onSongCompleted calls, isSong1 to isSong3Completed return true and isSong4Completed
        // returns false.
        return prefs.getInt("songsCompleted", 0) >= count;
    }

    @Override public boolean isSong1Completed() { return songsCompleted(1); }
    @Override public boolean isSong2Completed() { return songsCompleted(2); }
    @Override public boolean isSong3Completed() { return songsCompleted(3); }
    @Override public boolean isSong4Completed() { return songsCompleted(4); }
    @Override public boolean isSong5Completed() { return songsCompleted(5); }
    @Override public boolean isSong6Completed() { return songsCompleted(6); }
    @Override public boolean isSong7Completed() { return songsCompleted(7); }
    @Override public boolean isSong8Completed() { return songsCompleted(8); }
    @Override public boolean isSong9Completed() { return songsCompleted(9); }
    @Override public boolean isSong10Completed() { return songsCompleted(10); }
    @Override public boolean isSong11Completed() { return songsCompleted(11); }
    @Override public boolean isSong12Completed() { return songsCompleted(12); }
    @Override public boolean isSong13Completed() { return songsCompleted(13); }
    @Override public boolean isSong14Completed() { return songsCompleted(14); }
    @Override public boolean isSong15Completed() { return songsCompleted(15); }
    @Override public boolean isSong16Completed() { return songsCompleted(16); }
    @Override public boolean isSong17Completed() { return songsCompleted(17); }

    @Override
    public int getStars() {
        return prefs.getInt("stars", 0);
    }

    @Override
    public void setStars(int stars) {
        put("stars", stars);
    }

    @Override
    public int getScore() {
        // Points are stored under the key points; onCorrectNote adds to them and clearScore zeroes
        // them.
        return prefs.getInt("points", 0);
    }

    @Override
    public boolean hasScore() {
        // False both for zero points and for a store that has never held points.
        return getScore() > 0;
    }

    @Override
    public void clearScore() {
        put("points", 0);
    }

    @Override
    public void resetProgress() {
        // Removes only the three lesson keys, so their getters fall back to 1; stars, points,
        // songs, bests and play count stay.
        prefs.edit().remove("prefLesson").remove("lessonStep").remove("highestUnlocked").apply();
    }

    @Override
    public int getPlayCount() {
        return prefs.getInt("playCount", 0);
    }

    @Override
    public void onCorrectNote() {
        // Each correct note adds one hit to this visit and one stored point.
        hits++;
        put("points", getScore() + 1);
    }

    @Override
    public void onWrongNote() {
        // Misses are counted only in memory and never lower the stored points.
        misses++;
    }

    @Override
    public void prepareLesson() {
        hits = 0;
        misses = 0;
        // Also clears the stage cue, so a lesson opens without it.
        hide();
    }

    @Override
    public boolean isCorrect() {
        // Needs strictly more hits than misses: 4 and 4 gives false, and so does 0 and 0.
        return hits > misses;
    }

    @Override
    public void submitScore(String leaderboard, int score) {
        // Keeps only the best score of each leaderboard under best_<leaderboard>. An equal or
        // lower score changes nothing: with a best of 120, a score of 120 is ignored and 121 is
        // stored.
        if (score > prefs.getInt("best_" + leaderboard, 0)) {
            put("best_" + leaderboard, score);
        }
    }

    @Override
    public void unlockAchievements(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
        // Argument i maps to key achievement(i+1), so fifth becomes achievement5.
        boolean[] got = {first, second, third, fourth, fifth};
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < got.length; i++) {
            // Flags are only ever set to true here, so a false argument never clears an
            // achievement gained earlier.
            if (got[i]) {
                editor.putBoolean("achievement" + (i + 1), true);
            }
        }
        // One editor for all five flags, so they are applied together.
        editor.apply();
    }

    @Override
    public int getTempo() {
        // A stored trackSpeed wins; speed is used only when none was stored, and after setSpeed
        // the two agree.
        return prefs.getInt("trackSpeed", speed);
    }

    @Override
    public void setSpeed(int sp) {
        speed = sp;
        put("trackSpeed", sp);
    }

    // ---- The stage cue ----

    @Override
    public void show() {
        cueShowing = true;
    }

    @Override
    public void hide() {
        cueShowing = false;
    }

    @Override
    public boolean isShowing() {
        return cueShowing;
    }

    @Override
    public boolean isVisible() {
        return cueShowing;
    }

    @Override
    public void hideAll() {
        // Also switches off the message, score, hint and metronome flags; the stored progress is
        // not touched.
        hide();
        hideMessage();
        hideScore();
        hideHints();
        hideMetronome();
    }

    // ---- Messages, dialogs and other screens ----

    @Override
    public void showToast(final String text, final int duration) {
        // Posted to the UI thread because a Toast must be made on a thread with a Looper; duration
        // is a Toast.LENGTH_ value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.this, text, duration).show();
            }
        });
    }

    @Override
    public void showMessage() {
        messageShown = true;
        // Shows whatever setMessage stored last, as a long toast; with no earlier setMessage it is
        // the empty string.
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void hideMessage() {
        messageShown = false;
    }

    @Override
    public void clearMessage() {
        // Clears the text as well as the flag, so a later showMessage shows an empty toast until
        // setMessage runs again.
        message = "";
        hideMessage();
    }

    @Override
    public boolean isMessageShown() {
        return messageShown;
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public void setTitle(String fileTitle) {
        // Only stores the text in title. A String argument resolves to this overload rather than
        // Activity.setTitle(CharSequence), so the window title does not change.
        title = fileTitle;
    }

    @Override
    public void showDialog(final String title, final String message, final String actionText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null listener means the button simply closes the dialog.
                new AlertDialog.Builder(AppContext.this).setTitle(title).setMessage(message)
                        .setPositiveButton(actionText, null).show();
            }
        });
    }

    @Override
    public void unlock() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(AppContext.this).setMessage(R.string.lesson_locked)
                        .setPositiveButton(R.string.unlock, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the unlock button opens the Store; cancel just closes the
                                // dialog.
                                startActivity(new Intent(AppContext.this, Store.class));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        });
    }

    @Override
    public boolean isLocked() {
        return Store.isProLocked(this);
    }

    @Override
    public void requestLessonAudio(int lesson) {
        // The lesson number travels in the lRunning extra.
        startActivity(new Intent(this, UnlockLesson.class).putExtra("lRunning", lesson));
    }

    @Override
    public void openSettings() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The single narration checkbox starts from isEnabled, and the dialog is kept in
                // settingsDialog so closeSettings and isSettingsOpen can reach it.
                settingsDialog = new AlertDialog.Builder(AppContext.this).setTitle(R.string.settings)
                        .setMultiChoiceItems(new CharSequence[]{getString(R.string.narration)}, new boolean[]{isEnabled()},
                                new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        // Each tap writes prefAudio at once; the OK button does
                                        // not need to be pressed for the change to hold.
                                        prefs.edit().putBoolean("prefAudio", isChecked).apply();
                                    }
                                })
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }

    @Override
    public void closeSettings() {
        // Only dismisses: the field keeps the dismissed dialog, which is why isSettingsOpen also
        // checks isShowing.
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
    }

    @Override
    public boolean isSettingsOpen() {
        return settingsDialog != null && settingsDialog.isShowing();
    }

    @Override
    public boolean isEnabled() {
        // Narration counts as on while prefAudio has never been written.
        return prefs.getBoolean("prefAudio", true);
    }

    @Override
    public void openMenu() {
        // Opens the lessons menu and then finishes this host, so the host is removed from the back
        // stack.
        startActivity(new Intent(this, LessonsMenuActivity.class));
        finish();
    }

    @Override
    public void exitLesson() {
        finish();
    }

    @Override
    public void onBack() {
        exitLesson();
    }

    @Override
    public void showCharacter(final String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loads <name>.png from the assets, and try-with-resources closes the stream after
                // decoding. A missing file raises IOException, which is only printed, so no dialog
                // appears.
                try (InputStream in = getAssets().open(name + ".png")) {
                    ImageView image = new ImageView(AppContext.this);
                    image.setImageBitmap(BitmapFactory.decodeStream(in));
                    new AlertDialog.Builder(AppContext.this).setView(image).setPositiveButton(android.R.string.ok, null).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plays the platform key-click effect through AudioManager; no sound asset is involved.
     */
    @Override
    public void playClick() {
        ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    // ---- Ads (Google Mobile Ads stand-in); none once pro is bought ----

    @Override
    public void loadInterstitial() {
        // The load is asynchronous and only success is handled, so a failed load leaves the field
        // as it was, and the next showInterstitial tries again.
        InterstitialAd.load(this, AD_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitial = ad;
            }
        });
    }

    @Override
    public void showInterstitial() {
        // Ads show only while Store.isProLocked returns true; otherwise the method returns before
        // any show or new load.
        if (!Store.isProLocked(this)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each ad is shown at most once: the field is cleared after show, and a new load
                // starts whether or not an ad was ready.
                if (interstitial != null) {
                    interstitial.show(AppContext.this);
                    interstitial = null;
                }
                loadInterstitial();
            }
        });
    }

    // ---- Recording ----

    @Override
    public void showRecordOptions() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(AppContext.this).setTitle(R.string.record)
                        .setItems(new CharSequence[]{getString(R.string.record_audio)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The only item starts an audio recording; cancel starts nothing.
                                startRecording();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        });
    }

    private Intent recorder() {
        // A new Intent on each call; starting, binding, unbinding and stopping all name the same
        // service.
        return new Intent(this, PianoRecordingService.class);
    }

    /** The running PianoRecordingService's LocalBinder, while the host is bound to it. */
    private PianoRecordingService.LocalBinder recorderBinder;
    private final ServiceConnection recorderConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the service's own LocalBinder, whose getService is used by
            // stopRecording.
            recorderBinder = (PianoRecordingService.LocalBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the connection drops, so stopRecording skips the save call instead of
            // using a dead binder.
            recorderBinder = null;
        }
    };

    @Override
    public void startRecording() {
        // Started first so the service runs on its own, then bound with flags 0 (no
        // BIND_AUTO_CREATE) to reach its binder. recorderBinder stays null until
        // onServiceConnected arrives.
        recording = true;
        startService(recorder());
        bindService(recorder(), recorderConnection, 0);
    }

    /**
     * The service stops its recorder and saves the file, named by the flags that the screen gave
     * last (setOptions: game, lesson, Magic Keys, plain file).
     */
    @Override
    public void stopRecording() {
        // Guarded by recording, so a second call does nothing, for example onDestroy after
        // setOptions has already stopped.
        if (recording) {
            recording = false;
            // If the binder has not connected yet, the service is unbound and stopped without the
            // save call.
            if (recorderBinder != null) {
                recorderBinder.getService().stopRecording(this, options[0], options[1], options[2], options[3]);
            }
            unbindService(recorderConnection);
            stopService(recorder());
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    protected void onDestroy() {
        if (!options[0] && !options[1] && !options[2]) {
            // No screen named the recording's kind (setOptions): it is saved as a plain one, not
            // under the name of the last recording saved.
            options[3] = true;
        }
        // Ends and saves any recording still running before the Activity is destroyed; with
        // nothing recording, this does nothing.
        stopRecording();
        super.onDestroy();
    }

    @Override
    public void setOptions(boolean sp, boolean rew, boolean fastForward, boolean showLabel) {
        // Setting the options also ends the recording, so the service saves with exactly these
        // four values.
        options[0] = sp;
        options[1] = rew;
        options[2] = fastForward;
        options[3] = showLabel;
        stopRecording();
    }

    @Override
    public boolean hasAudioPermission() {
        // Runtime permissions exist only from API 23; below that, the install-time grant is
        // enough.
        return Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestAudioPermission() {
        // Request code 1 is audio; storage uses 2.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }

    @Override
    public boolean isReady() {
        // From API 29 the storage permission is not checked; below that, it must be granted.
        return Build.VERSION.SDK_INT >= 29
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isReadyToPlay() {
        // Both permissions are needed: storage (or API 29 and up) and the microphone.
        return isReady() && hasAudioPermission();
    }

    @Override
    public void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }

    @Override
    public void onRecordingSaved(String title, String date, String notes) {
        // Only the title reaches the toast; the date and the notes go unused here.
        showToast(getString(R.string.recording_saved, title), Toast.LENGTH_SHORT);
    }

    @Override
    public void saveResult(String fileTitle, String message, String videoUrl, String videoPreviewUrl, String thumbnailUrl, long fileSize, long videoDuration, float score) {
        // Stored so that isSaved and shareResult can use them; the other arguments are not kept.
        recordingTitle = fileTitle;
        recordingNotes = message;
    }

    @Override
    public void showResult(String fileTitle, String message, String videoUrl, String videoPreviewUrl, long fileSize, long videoDuration, float score) {
        // Stores the result with a null thumbnail, then shows it in an OK dialog.
        saveResult(fileTitle, message, videoUrl, videoPreviewUrl, null, fileSize, videoDuration, score);
        showDialog(fileTitle, message, getString(android.R.string.ok));
    }

    @Override
    public boolean isSaved() {
        return recordingTitle != null;
    }

    @Override
    public void shareResult() {
        // Nothing is shared until a title has been stored.
        if (recordingTitle == null) {
            return;
        }
        // Shares plain text: the title as subject, the notes as body, and a chooser titled with
        // the title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, recordingTitle).putExtra(Intent.EXTRA_TEXT, recordingNotes);
        startActivity(Intent.createChooser(send, recordingTitle));
    }

    // ---- Playback of the host: backing songs (song mode) ----

    @Override
    public void startPlayback() {
        musicOn = true;
    }

    @Override
    public void resetPlayback() {
        musicOn = false;
    }

    @Override
    public boolean isMusicOn() {
        return musicOn;
    }

    @Override
    public void stopPlayback() {
        // Stopping playback also ends any recording, which saves it with the current options.
        stopRecording();
        resetPlayback();
    }

    // ---- Declared controls that no screen calls: plain state ----

    @Override public void rewind() { position = 0; }
    /**
     * Adds 5000 each call with no upper limit.
     */
    @Override public void fastForward() { position += 5000; }
    @Override public void toggleLoop() { looping = !looping; }
    @Override public void clearLoop() { looping = false; }
    @Override public boolean isLooping() { return looping; }
    @Override public long getPosition() { return position; }
    @Override public void pausePlayback() { paused = true; }
    /**
     * Stores the path as recordingTitle, so isSaved turns true and shareResult uses the path as
     * the subject.
     */
    @Override public void selectFile(String filePath, boolean deleteFile) { recordingTitle = filePath; }
    /**
     * Advances the stored level and restarts at step 1: level 4, step 3 becomes level 5, step 1.
     */
    @Override public void nextLesson() { setLevel(getLevel() + 1); setStep(1); }
    @Override public void restartLesson() { setStep(1); }
    @Override public void retryLesson() { restartLesson(); }
    @Override public void resumeLesson() { paused = false; }
    @Override public void nextStage() { setStep(getSavedStep() + 1); }
    @Override public void loadStage(String songName, int streakLevel) { title = songName; setStep(streakLevel); }
    /**
     * Level 20 is the last lesson, in line with the lesson2 to lesson20 unlock flags.
     */
    @Override public boolean isFinalStage() { return getLevel() >= 20; }
    @Override public boolean isPaused() { return paused; }
    @Override public boolean isSoundOff() { return soundOff; }
    @Override public void muteAll() { soundOff = true; }
    /**
     * Playing means the music is on and not paused; muting does not change it.
     */
    @Override public boolean isPlaying() { return musicOn && !paused; }
    /**
     * Never goes below step 1: step 4 becomes 3, and step 1 stays 1.
     */
    @Override public void skipBack() { setStep(Math.max(1, getSavedStep() - 1)); }
    @Override public void skipForward() { nextStage(); }
    @Override public void showHints() { hintsShown = true; }
    @Override public void hideHints() { hintsShown = false; }
    /**
     * The difficulty is stored as the lesson level.
     */
    @Override public void setTrack(String fileTitle, int difficult) { title = fileTitle; setLevel(difficult); }
    @Override public void setVolume(int rem) { volume = rem; }
    @Override public boolean isFinished() { return over; }
    @Override public void startCountdown() { countdown = true; }
    @Override public void stopCountdown() { countdown = false; }
    /**
     * Animation here means only that the countdown flag is set.
     */
    @Override public boolean isAnimating() { return countdown; }
    @Override public void pauseAudio() { paused = true; }
    @Override public void resumeAudio() { paused = false; }
    @Override public boolean isHandsSplit() { return handsSplit; }
    @Override public void toggleHands() { handsSplit = !handsSplit; }
    @Override public boolean isLeftHand() { return leftHand; }
    @Override public void toggleLeftHand() { leftHand = !leftHand; }

    @Override
    public void applySettings(boolean isAutoPlay, boolean showNotes, boolean showLabels, boolean metronome, boolean soundEnabled) {
        autoPlay = isAutoPlay;
        showingNotes = showNotes;
        hintsShown = showLabels;
        this.metronome = metronome;
        // The stored flag is the reverse of the argument: soundEnabled false sets soundOff to
        // true.
        soundOff = !soundEnabled;
    }

    @Override public void showScore() { scoreShown = true; }
    @Override public void hideScore() { scoreShown = false; }
    @Override public boolean isShowingNotes() { return showingNotes; }
    @Override public int getDifficulty() { return getLevel(); }
    @Override public boolean isAutoPlay() { return autoPlay; }
    @Override public void enableAutoPlay() { autoPlay = true; }
    @Override public void disableAutoPlay() { autoPlay = false; }
    @Override public void showMetronome() { metronome = true; }
    @Override public boolean isMetronomeOn() { return metronome; }
    @Override public void hideMetronome() { metronome = false; }
    /**
     * Each tick is the platform key click from playClick.
     */
    @Override public void tickMetronome() { playClick(); }
    @Override public void resetMetronome() { metronome = false; }
    @Override public void onForward() { nextStage(); }
    /**
     * Also zeroes the stored points, not just this visit's display flags.
     */
    @Override public void clearAll() { clearScore(); clearMessage(); hideAll(); }
    @Override public void flipCard() { showingNotes = !showingNotes; }
    @Override public void highlightKey() { hintsShown = true; }
    @Override public int getLives() { return lives; }
    @Override public void setLives(int lives) { this.lives = lives; }
    @Override public boolean isOnline() { return isConnected(); }
    @Override public boolean isPracticeMode() { return practice; }
    @Override public boolean isStarted() { return started; }
    @Override public boolean isOver() { return over; }
    @Override public void startGame() { started = true; over = false; }
    /**
     * Sets started, clears over, and puts the stored step back to 1.
     */
    @Override public void restart() { startGame(); restartLesson(); }
    @Override public void pauseGame() { paused = true; }
    @Override public void resumeGame() { paused = false; }
    @Override public void start() { startGame(); }
    @Override public void stop() { started = false; over = true; }
    /**
     * Despite resetting nothing, each call adds one star through markSection.
     */
    @Override public void reset() { markSection(); }
    @Override public boolean isPlaybackEnabled() { return !soundOff; }
    @Override public void update() { hits = 0; misses = 0; }
    @Override public boolean isDone() { return over; }
    @Override public boolean isActive() { return started && !paused; }
    @Override public void refresh() { hide(); }
    /**
     * Available until finish has been called on this host.
     */
    @Override public boolean isAvailable() { return !isFinishing(); }
    @Override public void clear() { hits = 0; misses = 0; }
    @Override public void close() { finish(); }
    @Override public void dismiss() { closeSettings(); }

    @Override
    public boolean isConnected() {
        // Connected only when a ConnectivityManager exists and its active network reports
        // connected; no active network gives false.
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return manager != null && manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected();
    }
    // ---- Statics of the lesson screens (LessonScene2, LessonScene and their twins) ----

    /** Scroll speed of the lesson sheets (1 = normal); above 1 the faster backing songs are chosen. */
    public static float speedFactor = 1f;
    /** The song mode's play mode: 1 marks a key recording made over a backing song. */
    public static int lessonMode;
    /** The step timer of the lesson screens, set back to 0 at each stage change. */
    public static float progress;
    /** The correct and wrong images show after each note of a song. */
    public static boolean showFeedbackIcons = true;
    /** The labels of the result panel. */
    public static String correctLabel = "Correct";
    /**
     * Default English labels until a screen sets them.
     */
    public static String wrongLabel = "Wrong";
    /**
     * The unlock flag of each lesson: a locked lesson stays on its first stage. Bought in UnlockLesson,
     * or pro (read in onResume).
     */
    public static boolean lesson2Unlocked, lesson3Unlocked, lesson4Unlocked, lesson5Unlocked, lesson6Unlocked,
            lesson7Unlocked, lesson8Unlocked, lesson9Unlocked, lesson10Unlocked, lesson11Unlocked, lesson12Unlocked,
            lesson13Unlocked, lesson14Unlocked, lesson15Unlocked, lesson16Unlocked, lesson17Unlocked,
            lesson18Unlocked, lesson19Unlocked, lesson20Unlocked;

    // ---- The touch world's song screens (song game, Magic Keys, progress, song menu) ----

    /** The leaderboard that the song game's scores are kept under (submitScore). */
    public static String leaderboardId = "songGame";
    /** The labels of the progress screen's stars and points rows. */
    public static String starsLabel = "Stars";
    /**
     * Default labels; the progress screen reads them as set here unless changed.
     */
    public static String pointsLabel = "Points";
    /** The texts of the song menu and the speed selector. */
    public static String Score = "Score";
    public static String Speed = "Speed";
    public static String PianoSongsTitleOne = "Piano Songs";
    public static String PianoSongsTitleTwo = "Play the";
    public static String PianoSongsTitleThree = "hit songs";
    public static String LocalSongsTitleOne = "My Songs";
    public static String LocalSongsTitleTwo = "Play your";
    /**
     * The song menu titles come in three parts for each of the two menus.
     */
    public static String LocalSongsTitleThree = "own songs";

    /**
     * The record button with nothing running, on a screen that logs its keys: offers the sound
     * (PianoRecordingService; then soundStarted runs) or the played keys (keysStarted runs: the
     * screen logs its keys until it saves them).
     */
    @Override
    public void showRecordOptions(final Runnable soundStarted, final Runnable keysStarted) {
        // The two-item variant: item 0 is sound and item 1 is the played keys.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(AppContext.this).setTitle(R.string.record)
                        .setItems(new CharSequence[]{getString(R.string.record_audio), getString(R.string.record_keys)},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Item 0 starts the recording service and then runs
                                        // soundStarted; item 1 runs only keysStarted, so no
                                        // service starts for a key log. Cancel runs neither.
                                        if (which == 0) {
                                            startRecording();
                                            soundStarted.run();
                                        } else {
                                            keysStarted.run();
                                        }
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        });
    }
    /** Put before the texts of lesson 5's staff stages (IntervalLessonScreen, LessonScreen2). */
    public static String playerName = "";


    // ---- Statics of the MIDI lessons 4-10 screen (lesson.LessonPlayer) ----

    /** The two small markers over its keyboard show. */
    public static boolean showMarkers;

    /** The locks are read again each time the host comes back, e.g. from the store. */
    @Override
    protected void onResume() {
        super.onResume();
        // Opened on each resume with the key from Preferences.getStoreKey, so a purchase made in
        // another screen is seen on return.
        PrefsStore store = new PrefsStore(this, "besiPreferences", Preferences.getStoreKey(this), true);
        // Lesson 1 has no flag; lessons 2 to 20 each read their own sua<n> key.
        lesson2Unlocked = isBought(store, 2);
        lesson3Unlocked = isBought(store, 3);
        lesson4Unlocked = isBought(store, 4);
        lesson5Unlocked = isBought(store, 5);
        lesson6Unlocked = isBought(store, 6);
        lesson7Unlocked = isBought(store, 7);
        lesson8Unlocked = isBought(store, 8);
        lesson9Unlocked = isBought(store, 9);
        lesson10Unlocked = isBought(store, 10);
        lesson11Unlocked = isBought(store, 11);
        lesson12Unlocked = isBought(store, 12);
        lesson13Unlocked = isBought(store, 13);
        lesson14Unlocked = isBought(store, 14);
        lesson15Unlocked = isBought(store, 15);
        lesson16Unlocked = isBought(store, 16);
        lesson17Unlocked = isBought(store, 17);
        lesson18Unlocked = isBought(store, 18);
        lesson19Unlocked = isBought(store, 19);
        lesson20Unlocked = isBought(store, 20);
    }

    /** The key UnlockLesson writes when the lesson is bought with coins, or the pro purchase. */
    private static boolean isBought(PrefsStore store, int lesson) {
        // Pro overrides the single purchases: while BillingManager.proUnlocked is set, all
        // nineteen flags read true.
        return store.getBoolean("sua" + lesson) || BillingManager.proUnlocked;
    }

    // ---- The screen-capture state that ScreenRecordService (and its MIDI twin) record from ----

    /** The recorder that the captured screen is drawn into, and the size and density it is captured at. */
    public static android.media.MediaRecorder recorder;
    /**
     * Filled by the screen-capture code before recording starts; the fields are static, so every
     * host shares them.
     */
    public static int width;
    public static int height;
    public static int density;
    /** The screen-capture permission: the result code and data of the capture request. */
    public static android.media.projection.MediaProjectionManager projectionManager;
    /**
     * Kept together because starting a capture needs both the code and the data of the same
     * request.
     */
    public static int resultCode;
    public static Intent resultData;
}
