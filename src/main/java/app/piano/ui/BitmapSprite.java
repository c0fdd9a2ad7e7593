package app.piano.ui;

import android.graphics.Bitmap;

import app.piano.core.Graphics;
import app.piano.core.Sized;

/**
 * An image that CanvasGraphics draws: a Bitmap and the pixel format it was loaded in.
 */
public class BitmapSprite implements Sized {
    final Bitmap bitmap;
    final Graphics.BitmapConfig config;

    public BitmapSprite(Bitmap bitmap, Graphics.BitmapConfig config) {
        this.bitmap = bitmap;
        this.config = config;
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }
}
