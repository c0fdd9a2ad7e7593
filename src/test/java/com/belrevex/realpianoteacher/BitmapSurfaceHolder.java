package com.belrevex.realpianoteacher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.LockSupport;

/**
 * Test side: a SurfaceHolder whose lockCanvas() draws on a Bitmap and whose unlockCanvasAndPost()
 * keeps a copy as the frame on screen (Robolectric's own holder has no canvas). Installed by
 * ShadowBitmapSurfaceView.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {
    private final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
    private final Object lock = new Object();
    private int width = 1;
    private int height = 1;
    private Bitmap buffer;
    /** Valid while the surface exists, as the view's surface is. */
    private final Surface surface = new Surface() {
        @Override
        public boolean isValid() {
            return created;
        }
    };
    private volatile Bitmap lastFrame;
    private volatile int postedFrames;
    private volatile boolean created;
    /** When the display next refreshes (60 times a second): a posted frame waits for it, as on a device. */
    private long nextRefresh;

    @Override public void addCallback(Callback cb) { callbacks.add(cb); }
    @Override public void removeCallback(Callback cb) { callbacks.remove(cb); }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) {}
    @Override public void setFixedSize(int w, int h) {}
    @Override public void setSizeFromLayout() {}
    @Override public void setFormat(int f) {}
    @Override public void setKeepScreenOn(boolean on) {}

    /** What SurfaceView does once it has a size: the surface is created, then changed. */
    void create(int w, int h) {
        width = w;
        height = h;
        created = true;
        for (Callback cb : callbacks) cb.surfaceCreated(this);
        for (Callback cb : callbacks) cb.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
    }

    void destroy() {
        created = false;
        for (Callback cb : callbacks) cb.surfaceDestroyed(this);
    }

    @Override public Canvas lockCanvas() { return lockCanvas(null); }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        if (!created) return null;
        synchronized (lock) {
            if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
                buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(buffer);
        }
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        synchronized (lock) {
            lastFrame = buffer.copy(Bitmap.Config.ARGB_8888, false);
            postedFrames++;
            lock.notifyAll();
        }
        long now = System.nanoTime();
        if (nextRefresh > now) {
            LockSupport.parkNanos(nextRefresh - now);
        }
        nextRefresh = Math.max(now, nextRefresh) + 16_666_667L;
    }

    /** Waits until count more frames than now have been posted, then returns the last one. */
    public Bitmap awaitFrames(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            int target = postedFrames + count;
            while (postedFrames < target && System.currentTimeMillis() < end) lock.wait(20);
        }
        return lastFrame;
    }

    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, width, height); }
    @Override public Surface getSurface() { return surface; }
}
