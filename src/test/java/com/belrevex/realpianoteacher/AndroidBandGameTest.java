/*
 * Tests the touch host activity under Robolectric, using native graphics and a surface shadow that
 * keeps each posted frame. TwoColours is a screen with a known picture, and start installs it and
 * runs the activity until frames are drawn. The other tests drive the host directly:
 * showInterstitial is checked against the "mainMenuUnlock" preference, and unlock against the
 * dialog that leads to Store.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.piano.core.Graphics;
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

/** The touch host: its frame reaches the screen, and what the screens ask of it. */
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
            // Left half blue, right half red, across a frame 800 wide.
            g.fillRect(0, 0, 400, 480, Color.BLUE);
            g.fillRect(400, 0, 400, 480, Color.RED);
        }
    }

    private ActivityController<AndroidBandGame> start() {
        ActivityController<AndroidBandGame> controller = Robolectric.buildActivity(AndroidBandGame.class).create();
        // The test screen is set before start and resume, so the frames drawn after them paint
        // this screen.
        controller.get().setTimer(new TwoColours(controller.get()));
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theScreenDrawsEachFrameOnTheView() throws Exception {
        ActivityController<AndroidBandGame> controller = start();
        AndroidBandGame host = controller.get();
        // Waits for two frames posted after setup, so the bitmap holds this screen's drawing.
        Bitmap shown = ((BitmapSurfaceHolder) host.renderView.getHolder()).awaitFrames(2, 5000);
        int w = shown.getWidth();
        // Sampled at a quarter and at three quarters of the shown width, well inside each half.
        assertEquals(Color.BLUE, shown.getPixel(w / 4, shown.getHeight() / 2));
        assertEquals(Color.RED, shown.getPixel(3 * w / 4, shown.getHeight() / 2));
        controller.pause().stop().destroy();
    }

    @Test
    public void interstitialsShowUntilProIsBought() {
        AndroidBandGame host = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is taken first, because InterstitialAd.shown may already hold ads from other
        // tests.
        int shown = InterstitialAd.shown.size();
        host.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, InterstitialAd.shown.size());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("mainMenuUnlock", true).commit();
        host.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one more than at the start: once the flag is set, no further ad is shown.
        assertEquals(shown + 1, InterstitialAd.shown.size());
    }

    @Test
    public void aLockedLessonOffersTheStore() {
        AndroidBandGame host = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        host.unlock();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the dialog's positive button is expected to start the Store activity, which the
        // shadow records as the next started activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Store.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
