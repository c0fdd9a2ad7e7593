package com.belrevex.realpianoteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import app.piano.core.Updatable;
import app.piano.ui.AppContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Test side: the touch host started with a route's extras, as UnlockLesson, LessonsSongs or
 * PianoSelector start it. The host is created, not resumed, so its render thread stays off and the
 * test runs the frames itself through the host's screen (getTimer()); touches go through the
 * host's Layout in frame coordinates (800 x 480).
 */
final class TouchHost {
    final AndroidBandGame host;
    /** A view of the frame's size, so that the Layout's scale is 1. */
    private final View view = new View(RuntimeEnvironment.getApplication());

    private TouchHost(Intent intent) {
        // Robolectric's media player decodes nothing: each file it is given plays as one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        host = Robolectric.buildActivity(AndroidBandGame.class, intent).create().get();
        view.layout(0, 0, AppContext.FRAME_WIDTH, AppContext.FRAME_HEIGHT);
        idle();
    }

    /** The host started with these extras (each true), or with the extras of the given intent. */
    static TouchHost start(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndroidBandGame.class);
        for (String extra : extras) {
            intent.putExtra(extra, true);
        }
        return start(intent);
    }

    static TouchHost start(Intent intent) {
        return new TouchHost(intent);
    }

    /** The saved lesson and stage that the loader opens at without a menu pick. */
    static void saveLesson(int lesson, int stage) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("prefLesson", lesson).putInt("lessonStep", stage).commit();
    }

    Updatable screen() {
        return host.getTimer();
    }

    /** Runs the screen for this many seconds of frames (30 a second), as the render thread does. */
    void frames(float seconds) {
        for (float t = 0; t < seconds; t += 1 / 30f) {
            screen().update(1 / 30f);
            screen().draw(1 / 30f);
        }
        idle();
    }

    /** Runs frames for this long in real time, for the screens that time their intro by the clock. */
    void waitFrames(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            frames(0.03f);
            Thread.sleep(30);
        }
    }

    /** Runs frames in real time until the screen's boolean field is set (the timed intros end). */
    void waitFor(String flag) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!this.<Boolean>field(flag)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(flag + " never set");
            }
            frames(0.03f);
            Thread.sleep(20);
        }
    }

    /** The record button's choice in the host's dialog: 0 the sound, 1 the keys. */
    static void chooseRecording(int which) {
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    /** The note of the last key message the screen's synthesizer got. */
    int lastNote(String soundField) throws Exception {
        Object player = field(soundField);
        Field midi = player.getClass().getDeclaredField("midi");
        midi.setAccessible(true);
        return ((javax.sound.midi.ShortMessage) midi.get(player)).getData1();
    }

    /** A finger down and up at x, y of the frame, with a frame after each. */
    void tap(int x, int y) {
        press(x, y);
        release(x, y);
    }

    void press(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(0.03f);
    }

    void release(int x, int y) {
        touch(MotionEvent.ACTION_UP, x, y);
        frames(0.03f);
    }

    private void touch(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        ((View.OnTouchListener) host.getLayout()).onTouch(view, MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The frame the screens draw on. */
    Bitmap frame() throws Exception {
        Field frame = AppContext.class.getDeclaredField("frame");
        frame.setAccessible(true);
        return (Bitmap) frame.get(host);
    }

    /** A field of the screen, by name (the screens keep their state private). */
    @SuppressWarnings("unchecked")
    <T> T field(String name) throws Exception {
        Field f = screen().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(screen());
    }

    void set(String name, Object value) throws Exception {
        Field f = screen().getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(screen(), value);
    }

    /** The notes of the saved recordings of this kind, newest last. */
    static String recordings(String type) {
        RecordingDatabase db = new RecordingDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        Cursor c = db.queryByType(type);
        StringBuilder notes = new StringBuilder();
        while (c.moveToNext()) {
            notes.append(c.getString(2)).append('\n');
        }
        c.close();
        db.closeDatabase();
        return notes.toString();
    }

    /** Taps the song in a song list (GameSongs or Magic Keys) and opens the game it starts. */
    static TouchHost fromSongList(Class<? extends GameSongs> list, String song) {
        Activity songs = Robolectric.buildActivity(list).setup().get();
        shadowOf((ListView) songs.findViewById(R.id.list)).performItemClick(Arrays.asList(GameSongs.songTitles).indexOf(song));
        return start(shadowOf(songs).getNextStartedActivity());
    }

    /** n frames of the screen's update alone (its clocks and touches). */
    void update(int n) {
        for (int i = 0; i < n; i++) {
            screen().update(1 / 30f);
        }
        idle();
    }

    /** Whether the frame shows the asset image's own colour (its centre) at x,y. */
    boolean shows(String image, int x, int y) throws Exception {
        Bitmap asset = BitmapFactory.decodeStream(host.getAssets().open(image));
        return frame().getPixel(x, y) == asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2);
    }

    /** An app that takes shared text, as a device has (the share texts are put per app). */
    static void shareTarget() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
