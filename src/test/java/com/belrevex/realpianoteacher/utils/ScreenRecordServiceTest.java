/*
 * Runs the touch and MIDI screen recording services through the same cases, setting their capture
 * state by writing AppContext's static fields directly before each start. grant mimics an approved
 * capture: a GrantedProjection binder in the result data, a prepared MediaRecorder and a 480x320
 * display at density 160. Each service is created, started with startCommand and destroyed through
 * a ServiceController. The checks read the binder's stopped flag and the shadow's foreground and
 * stop-self flags. AppContext is shared static state, so every start is preceded by a fresh grant
 * or an explicit clearing of its fields.
 */
package com.belrevex.realpianoteacher.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import app.piano.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

/** The two screen recorders (touch and MIDI), on the capture state that AppContext (and LessonSettings) hold. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordServiceTest {
    /**
     * Every test loops over both classes, so each case must hold for the touch and the MIDI
     * recorder alike.
     */
    private static final Class<?>[] SERVICES = {ScreenRecordService.class, ScreenRecordServiceMidi.class};

    /** The system's side of a granted capture: it counts the stops it is asked for. */
    static class GrantedProjection extends IMediaProjection.Stub {
        /**
         * Set by the first stop() call and never cleared; a fresh GrantedProjection comes with
         * each grant.
         */
        boolean stopped;
        @Override public void start(IMediaProjectionCallback callback) {}
        @Override public void stop() { stopped = true; }
        @Override public boolean canProjectAudio() { return false; }
        /**
         * Video only: the other answers are fixed values that start a plain screen capture.
         */
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) {}
        @Override public void unregisterCallback(IMediaProjectionCallback callback) {}
        @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {}
        @Override public void setTaskId(int taskId) {}
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) {}
    }

    /** What the caller stores after the user grants the capture: a fresh recorder and the grant's result. */
    private static GrantedProjection grant() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GrantedProjection granted = new GrantedProjection();
        Bundle extras = new Bundle();
        // The binder goes in under the key MediaProjectionManager reads from result data, so the
        // projection a service builds from it talks to this object.
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, granted);
        AppContext.projectionManager = context.getSystemService(MediaProjectionManager.class);
        AppContext.resultCode = Activity.RESULT_OK;
        AppContext.resultData = new Intent().putExtras(extras);
        AppContext.recorder = new MediaRecorder(context);
        AppContext.recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        AppContext.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        AppContext.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        AppContext.recorder.setOutputFile(new File(context.getCacheDir(), "screen.mp4").getPath());
        // Prepared, so the recorder can give the service a surface; the no-surface test replaces
        // it with an unprepared one.
        AppContext.recorder.prepare();
        AppContext.width = 480;
        AppContext.height = 320;
        // Overwrites any state a previous grant or loop pass left behind.
        AppContext.density = 160;
        return granted;
    }

    @SuppressWarnings("unchecked")
    private static ServiceController<? extends Service> build(Class<?> cls) {
        // SERVICES holds Class<?>, hence the unchecked cast; only create runs here, and each test
        // chooses its own start commands.
        return Robolectric.buildService((Class<? extends Service>) cls).create();
    }

    @Test
    public void startWithoutCaptureStateLeavesTheForegroundAndStops() {
        // A sticky restart after the process died: no grant and no recorder.
        AppContext.projectionManager = null;
        AppContext.resultData = null;
        AppContext.recorder = null;
        for (Class<?> cls : SERVICES) {
            // Flags 0 and start id 1, as for a first start.
            Service service = build(cls).startCommand(0, 1).get();
            assertTrue(cls.getSimpleName(), shadowOf(service).isForegroundStopped());
            assertTrue(cls.getSimpleName(), shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void recorderThatGivesNoSurfaceStopsTheProjection() throws Exception {
        for (Class<?> cls : SERVICES) {
            GrantedProjection granted = grant();
            // A fresh, unprepared recorder replaces the one grant prepared.
            AppContext.recorder = new MediaRecorder(RuntimeEnvironment.getApplication());
            ServiceController<? extends Service> controller = build(cls).startCommand(0, 1);
            assertTrue(cls.getSimpleName(), shadowOf(controller.get()).isStoppedBySelf());
            controller.destroy();
            // The projection is stopped once the service is destroyed, even though it stopped
            // itself for lack of a surface.
            assertTrue(cls.getSimpleName(), granted.stopped);
        }
    }

    @Test
    public void stoppedServiceStopsItsProjection() throws Exception {
        for (Class<?> cls : SERVICES) {
            GrantedProjection granted = grant();
            ServiceController<? extends Service> controller = build(cls).startCommand(0, 1);
            // While the service runs, its projection stays live.
            assertFalse(cls.getSimpleName(), granted.stopped);
            controller.destroy();
            assertTrue(cls.getSimpleName(), granted.stopped);
        }
    }

    @Test
    public void secondStartStopsTheFirstProjection() throws Exception {
        for (Class<?> cls : SERVICES) {
            GrantedProjection first = grant();
            ServiceController<? extends Service> controller = build(cls).startCommand(0, 1);
            GrantedProjection second = grant();
            // A second start with a new grant: the first projection is stopped and the new one
            // kept.
            controller.startCommand(0, 2);
            assertTrue(cls.getSimpleName(), first.stopped);
            assertFalse(cls.getSimpleName(), second.stopped);
        }
    }
}
