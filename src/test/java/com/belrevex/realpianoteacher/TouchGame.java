package com.belrevex.realpianoteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.belrevex.realpianoteacher.activities.GameSongs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.piano.ui.AppContext;

/**
 * Test side: the touch game host started as a list or the program starts it, its screen run frame
 * by frame on the test's thread (as the render thread runs it: update, then draw), and touches in
 * frame coordinates (800 x 480).
 */
final class TouchGame {
    static final float FRAME = 1 / 30f;
    final AndroidBandGame host;

    TouchGame(Intent intent) {
        // Created, not resumed: no render thread runs beside the test.
        host = Robolectric.buildActivity(AndroidBandGame.class, intent).create().get();
        host.renderView.layout(0, 0, 800, 480);
    }

    /** Taps the song in a song list (GameSongs or Magic Keys) and opens the game it starts. */
    static TouchGame fromSongList(Class<? extends GameSongs> list, String song) {
        Activity songs = Robolectric.buildActivity(list).setup().get();
        shadowOf((ListView) songs.findViewById(R.id.list)).performItemClick(Arrays.asList(GameSongs.i0).indexOf(song));
        return new TouchGame(shadowOf(songs).getNextStartedActivity());
    }

    /** n frames of the screen's update alone (its clocks and touches). */
    void update(int n) {
        for (int i = 0; i < n; i++) {
            host.getTimer().update(FRAME);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** n whole frames, drawn too (the frame holds real pixels under @GraphicsMode(NATIVE) only). */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            update(1);
            host.getTimer().draw(FRAME);
        }
    }

    /** The colour at x,y of the frame. */
    int pixel(int x, int y) throws Exception {
        Field frame = AppContext.class.getDeclaredField("frame");
        frame.setAccessible(true);
        return ((Bitmap) frame.get(host)).getPixel(x, y);
    }

    /** Whether the frame shows the asset image's own colour (its centre) at x,y. */
    boolean shows(String image, int x, int y) throws Exception {
        Bitmap asset = BitmapFactory.decodeStream(host.getAssets().open(image));
        return pixel(x, y) == asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2);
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

    /** A finger down and up at x,y of the frame, each followed by an update. */
    void touch(int x, int y) {
        down(x, y);
        up(x, y);
    }

    void down(int x, int y) {
        finger(MotionEvent.ACTION_DOWN, x, y);
    }

    void up(int x, int y) {
        finger(MotionEvent.ACTION_UP, x, y);
    }

    private void finger(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        host.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        update(1);
    }
}
