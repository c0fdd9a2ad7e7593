/*
 * Runs a drawing loop on its own thread that drives the host's current input: each pass computes
 * the seconds since the last pass, calls update then draw on host.getInput(), and stretches image
 * over the whole surface. resume starts a new thread; pause clears running and joins it.
 */
package app.piano.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class RenderViewAlt extends SurfaceView implements Runnable {
    LessonSettings host;
    Thread thread;
    volatile boolean running;
    SurfaceHolder holder;
    Bitmap image;

    public RenderViewAlt(LessonSettings host, Bitmap image) {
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
                if (!holder.getSurface().isValid())
                    continue;


                deltaTime = (System.nanoTime() - lastTimeNanos) / 1000000000.0f;
                lastTimeNanos = System.nanoTime();

                // getInput is looked up on every frame, so a swapped input is driven from the next
                // pass; update runs before draw so that the frame shows the new state.
                host.getInput().update(deltaTime);
                host.getInput().draw(deltaTime);

                Canvas surface = holder.lockCanvas();
                if(surface != null){
                    surface.getClipBounds(dstRect);
                    surface.drawBitmap(image, null, dstRect, null);
                    holder.unlockCanvasAndPost(surface);
                }
            }

        } catch (Exception e) {
            // Any exception ends the loop and the thread; running stays true, so drawing starts
            // again only after a later pause and resume.
            e.printStackTrace();
        }
    }
}
