package com.belrevex.realpianoteacher;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test side: replaces Robolectric's SurfaceView shadow, whose holder gives no canvas and never
 * creates the surface, so that a game's frames can be seen. Once the view is laid out the surface
 * is created; when it is detached, destroyed. Use with @Config(shadows = ShadowBitmapSurfaceView.class).
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
    @RealObject private SurfaceView realView;
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
    private boolean created;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        realView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!created && realView.getWidth() > 0 && realView.getHeight() > 0) {
                    created = true;
                    realView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    holder.create(realView.getWidth(), realView.getHeight());
                }
            }
        });
        realView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {}
            @Override public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (created) {
                    created = false;
                    holder.destroy();
                }
            }
        });
    }
}
