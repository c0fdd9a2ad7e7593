/*
 * Collects touches from the UI thread's onTouch into a buffer. getButtons, synchronised on the
 * same object, moves them into the list it returns. The objects in the previous batch go back to
 * the pool first, so a caller must finish with one list before calling again.
 */
package app.piano.ui;

import android.view.MotionEvent;
import android.view.View;

import app.piano.core.Layout;
import app.piano.core.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the render view's touches into Layout.Bounds in frame coordinates: left is the kind
 * (0 press, 1 release, 2 drag), top is x, right is y, bottom is the pointer id. getButtons returns
 * the touches that came since the last call; their objects are reused after that.
 */
public class TouchLayout implements Layout, View.OnTouchListener {
    /**
     * Recycles touch records so a stream of move events does not allocate one object per pointer
     * each time.
     */
    private final Pool<Bounds> pool = new Pool<Bounds>(new Pool.Factory<Bounds>() {
        @Override
        public Bounds create() {
            return new Bounds();
        }
    }, 100);
    private final List<Bounds> buffer = new ArrayList<Bounds>();
    private final List<Bounds> touches = new ArrayList<Bounds>();
    private final int frameWidth;
    private final int frameHeight;

    public TouchLayout(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int kind;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                kind = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                kind = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                kind = 2;
                break;
            default:
                // Other actions are consumed and add nothing.
                return true;
        }
        // View pixels are scaled to frame pixels; with a frame 800 wide on a 1600-pixel view, x
        // 1000 becomes 500. max(1, …) avoids dividing by zero before the view has a size.
        float scaleX = (float) frameWidth / Math.max(1, view.getWidth());
        float scaleY = (float) frameHeight / Math.max(1, view.getHeight());
        synchronized (this) {
            // A move event carries every pointer, so each one is reported. A press or release
            // reports only the pointer at the action index.
            int first = kind == 2 ? 0 : event.getActionIndex();
            int last = kind == 2 ? event.getPointerCount() - 1 : first;
            for (int i = first; i <= last; i++) {
                Bounds b = pool.acquire();
                b.left = kind;
                b.top = (int) (event.getX(i) * scaleX);
                b.right = (int) (event.getY(i) * scaleY);
                b.bottom = event.getPointerId(i);
                buffer.add(b);
            }
        }
        return true;
    }

    @Override
    public synchronized List<Bounds> getButtons() {
        // Releasing the earlier batch here is what lets the returned list be reused on the next
        // call.
        for (Bounds b : touches) {
            pool.release(b);
        }
        touches.clear();
        touches.addAll(buffer);
        buffer.clear();
        return touches;
    }
}
