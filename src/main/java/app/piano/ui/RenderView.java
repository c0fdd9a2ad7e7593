/*
 * Runs a drawing loop on its own thread. Each pass measures the seconds since the last pass, has
 * the host's current timer update and then draw, and stretches image over the whole surface.
 * resume starts a fresh thread and pause clears running and waits for that thread to end, so pause
 * needs an earlier resume, since thread is null until then.
 */
package app.piano.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belrevex.realpianoteacher.AndroidBandGame;

public class RenderView extends SurfaceView implements Runnable {
    AndroidBandGame host;
    Thread thread;
    volatile boolean running;
    SurfaceHolder holder;
    Bitmap image;

    public RenderView(AndroidBandGame host, Bitmap image) {
        super(host);
        thread = null;
        running = false;
        this.host = host;
        this.image = image;
        this.holder = getHolder();
    }

    public void pause() {
        running = false;
        boolean isBusy = true;

        // Retries join after an interrupt, so pause returns only once run has ended.
        while (isBusy) {
            try {
                thread.join();
                isBusy = false;
            } catch (InterruptedException e) {e.printStackTrace();}
        }
    }

    public void resume() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }


    @Override
    public void run() {

        float deltaTime;
        Rect dstRect = new Rect();
        long lastTimeNanos = System.nanoTime();

        try{

            while(running){
                // No frame is drawn while the surface is invalid; lastTimeNanos is not reset, so
                // the next deltaTime includes the wait.
                if (!holder.getSurface().isValid())
                    continue;


                deltaTime = (System.nanoTime() - lastTimeNanos) / 1000000000.0f;
                lastTimeNanos = System.nanoTime();

                host.getTimer().update(deltaTime);
                host.getTimer().draw(deltaTime);

                Canvas surface = holder.lockCanvas();
                if(surface != null){
                    surface.getClipBounds(dstRect);
                    surface.drawBitmap(image, null, dstRect, null);
                    holder.unlockCanvasAndPost(surface);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
