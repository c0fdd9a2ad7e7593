package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.Updatable;

import com.belrevex.realpianoteacher.activities.Store;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The touch host: its frame reaches the screen, touches reach its Layout, and what the screens ask of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class AndroidBandGameTest {

    /** A screen that paints the left half of the frame blue and the right half red. */
    static class TwoColours extends Updatable {
        TwoColours(AndroidBandGame host) {
            super(host);
        }

        @Override public void start() {}
        @Override public void stop() {}
        @Override public void reset() {}
        @Override public void update(float deltaSeconds) {}

        @Override
        public void draw(float elapsedSeconds) {
            Graphics g = host.getGraphics();
            g.fillRect(0, 0, 400, 480, Color.BLUE);
            g.fillRect(400, 0, 400, 480, Color.RED);
        }
    }

    private ActivityController<AndroidBandGame> start() {
        ActivityController<AndroidBandGame> controller = Robolectric.buildActivity(AndroidBandGame.class).create();
        controller.get().setTimer(new TwoColours(controller.get()));
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theScreenDrawsEachFrameOnTheView() throws Exception {
        ActivityController<AndroidBandGame> controller = start();
        AndroidBandGame host = controller.get();
        Bitmap shown = ((BitmapSurfaceHolder) host.renderView.getHolder()).awaitFrames(2, 5000);
        int w = shown.getWidth();
        assertEquals(Color.BLUE, shown.getPixel(w / 4, shown.getHeight() / 2));
        assertEquals(Color.RED, shown.getPixel(3 * w / 4, shown.getHeight() / 2));
        controller.pause().stop().destroy();
    }

    @Test
    public void aTouchBecomesBoundsInFrameCoordinates() {
        ActivityController<AndroidBandGame> controller = start();
        AndroidBandGame host = controller.get();
        controller.pause();
        float x = host.renderView.getWidth() / 2f;
        float y = host.renderView.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        host.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        host.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        List<Layout.Bounds> touches = host.getLayout().getButtons();
        assertEquals(2, touches.size());
        assertEquals(0, touches.get(0).left);
        assertEquals(1, touches.get(1).left);
        assertEquals(400, touches.get(0).top);
        assertEquals(120, touches.get(0).right);
        assertTrue(host.getLayout().getButtons().isEmpty());
    }

    @Test
    public void lessonProgressIsKeptBetweenVisits() {
        AndroidBandGame first = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        first.setLevel(12);
        first.setStep(5);
        first.saveHighestUnlocked(14);
        first.markSection();

        AndroidBandGame next = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        assertEquals(12, next.getLevel());
        assertEquals(5, next.getSavedStep());
        assertEquals(14, next.getHighestUnlocked());
        assertTrue(next.isCompleted());
        assertEquals(1, next.getStars());
        assertEquals(2, next.getPlayCount());
    }

    @Test
    public void interstitialsShowUntilProIsBought() {
        AndroidBandGame host = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = InterstitialAd.shown.size();
        host.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, InterstitialAd.shown.size());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("mainMenuUnlock", true).commit();
        host.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, InterstitialAd.shown.size());
    }

    @Test
    public void aLockedLessonOffersTheStore() {
        AndroidBandGame host = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        host.unlock();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Store.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
