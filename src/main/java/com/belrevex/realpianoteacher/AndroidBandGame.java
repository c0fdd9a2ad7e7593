package com.belrevex.realpianoteacher;

import android.os.Bundle;

import app.piano.core.Scene;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.RenderView;

/**
 * The game host of the touch world (on-screen keyboard): started with the extras that LoadingScreen
 * reads (isLessons, isFreestyle, isRecNewParty, fromNoti ...). Its render view runs the current
 * screen (the timer) every frame and shows the frame it draws; the view's touches reach the screen
 * through getLayout().
 */
public class AndroidBandGame extends AppContext implements Scene {
    /** Set once the loader has loaded the app's assets, so later launches skip its dialog. */
    public static boolean appLoaded;

    RenderView renderView;
    Updatable timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderView = new RenderView(this, frame);
        renderView.setOnTouchListener(layout);
        setContentView(renderView);
        setTimer(new LoadingScreen(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timer != null) {
            timer.start();
            renderView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            renderView.pause();
            timer.stop();
            if (isFinishing()) {
                timer.reset();
            }
        }
    }

    @Override
    public Updatable getTimer() {
        return timer;
    }

    /**
     * Replaces the current screen: the old one stops and lets go of its resources, the new one
     * starts and gets a first update.
     */
    @Override
    public void setTimer(Updatable next) {
        if (timer != null) {
            timer.stop();
            timer.reset();
        }
        // The new screen is the timer before its first update, so a screen that replaces itself
        // there (the loader routing on) is not put back.
        timer = next;
        next.start();
        next.update(0);
    }
}
