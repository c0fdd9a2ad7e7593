/*
 * Implements Graphics by turning each call into a draw on one Canvas that wraps the frame bitmap
 * given at construction. loadImage decodes an asset into a BitmapSprite, and every draw method
 * casts its image back to that type. All drawing that needs a Paint shares a single Paint, and
 * fill resets it before each use. Because of that, calls that overlap on different threads would
 * share its settings, and measureText reads whatever the last call left on it.
 */
package app.piano.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import app.piano.core.Graphics;
import app.piano.core.Sized;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws with a Canvas on the frame bitmap that the render view shows, and loads images from the
 * assets. Text is drawn with its baseline at y.
 */
public class CanvasGraphics implements Graphics {
    private final AssetManager assets;
    private final Canvas canvas;
    /**
     * Shared by every draw that needs a Paint. fill resets it, which is why fill turns
     * anti-aliasing back on and the region draw turns bitmap filtering back on.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused by each region draw, so scaling an image allocates no rectangles.
     */
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    /**
     * Every draw writes straight into the frame bitmap, so that bitmap must be mutable or the
     * Canvas constructor throws.
     */
    public CanvasGraphics(AssetManager assets, Bitmap frame) {
        this.assets = assets;
        this.canvas = new Canvas(frame);
    }

    @Override
    public Sized loadImage(String path, BitmapConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB565 maps to RGB_565. Any other value, null included, asks for ARGB_8888, which is
        // only a preference to the decoder.
        options.inPreferredConfig = config == BitmapConfig.RGB565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        try (InputStream in = assets.open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null for data it cannot decode. That case and a failure to open
            // or read the asset both end in the same unchecked exception naming the path.
            if (bitmap == null) {
                throw new RuntimeException("Couldn't load image '" + path + "'");
            }
            return new BitmapSprite(bitmap, config);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load image '" + path + "'");
        }
    }

    private Bitmap bitmap(Sized image) {
        // Any Sized that did not come from loadImage fails this cast with a ClassCastException.
        return ((BitmapSprite) image).bitmap;
    }

    /**
     * The reset clears any colour filter, stroke and text settings from the previous call. Alpha
     * is set after the colour, so it replaces the colour's own alpha: 0x80FF0000 with alpha 255
     * draws opaque red.
     */
    private Paint fill(int color, int alpha) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(alpha);
        return paint;
    }

    private Paint text(float size, int color, int alpha, Typeface typeface) {
        fill(color, alpha);
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        return paint;
    }

    @Override
    public void drawImage(Sized image, float x, float y) {
        // With a null Paint the bitmap draws at full opacity and unfiltered, whatever state the
        // shared Paint is in.
        canvas.drawBitmap(bitmap(image), x, y, null);
    }

    @Override
    public void drawImageAt(Sized image, float x, float y) {
        drawImage(image, x, y);
    }

    @Override
    public void drawImageAlpha(Sized image, float x, float y, int alpha) {
        // The fill colour does not affect a bitmap draw; only the alpha fades the image.
        canvas.drawBitmap(bitmap(image), x, y, fill(0xFFFFFFFF, alpha));
    }

    @Override
    public void drawImageTinted(Sized image, float x, float y, int color) {
        // MULTIPLY scales each pixel's channels by the tint, so a white pixel becomes the tint
        // colour and a black one stays black. The next fill call clears this filter.
        fill(0xFFFFFFFF, 255).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(bitmap(image), x, y, paint);
    }

    @Override
    public void drawScaledImage(Sized image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int width, int height) {
        drawImage(image, x, y, srcX, srcY, srcWidth, srcHeight, width, height, 255);
    }

    @Override
    public void drawImageRegion(Sized image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int width, int height) {
        drawScaledImage(image, x, y, srcX, srcY, srcWidth, srcHeight, width, height);
    }

    @Override
    public void drawImage(Sized image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int width, int height, int alpha) {
        // The source region is stretched onto the destination: srcWidth 40 drawn at width 80
        // doubles it horizontally. Filtering smooths that scaling.
        src.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dst.set(x, y, x + width, y + height);
        Paint p = fill(0xFFFFFFFF, alpha);
        p.setFilterBitmap(true);
        canvas.drawBitmap(bitmap(image), src, dst, p);
    }

    @Override
    public void fillRect(int x, int y, int width, int height, int color) {
        // The alpha comes from the colour's top byte. fillRectAlpha instead takes it as a separate
        // argument.
        canvas.drawRect(x, y, x + width, y + height, fill(color, Color.alpha(color)));
    }

    @Override
    public void fillRectAlpha(int x, int y, int width, int height, int color, int alpha) {
        canvas.drawRect(x, y, x + width, y + height, fill(color, alpha));
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int radius, int color, int alpha) {
        // Fills rather than outlines, with corner radius in both directions; radius 0 gives square
        // corners.
        canvas.drawRoundRect(new RectF(x, y, x + width, y + height), radius, radius, fill(color, alpha));
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color) {
        // The stroke width stays at the value the reset left, so the line is drawn as a hairline.
        canvas.drawLine(x, y, x2, y2, fill(color, Color.alpha(color)));
    }

    @Override
    public void drawArc(int x, int y, int width, int height, int strokeWidth, int color) {
        Paint p = fill(color, Color.alpha(color));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        // Draws the whole oval outline inside the bounds. The stroke is centred on that edge, so
        // half of it lies outside.
        canvas.drawOval(new RectF(x, y, x + width, y + height), p);
    }

    @Override
    public void drawLabel(String text, int x, int y, float size, int color) {
        canvas.drawText(text, x, y, text(size, color, Color.alpha(color), Typeface.DEFAULT));
    }

    @Override
    public void drawText(String text, int x, int y, float size, int color, int alpha) {
        canvas.drawText(text, x, y, text(size, color, alpha, Typeface.DEFAULT));
    }

    @Override
    public void drawCaption(String text, int x, int y, float size, int color) {
        canvas.drawText(text, x, y, text(size, color, Color.alpha(color), Typeface.DEFAULT_BOLD));
    }

    @Override
    public void drawHint(String text, int x, int y, float size, int color) {
        // A bold-italic typeface is created anew on each call.
        canvas.drawText(text, x, y, text(size, color, Color.alpha(color), Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)));
    }

    /**
     * alignment: 0 left, 1 centre, 2 right of x.
     */
    @Override
    public void drawTextAligned(String text, int x, int y, float size, int color, int alignment) {
        Paint p = text(size, color, Color.alpha(color), Typeface.DEFAULT);
        // Any value other than 1 or 2 falls back to left alignment, with x as the anchor.
        p.setTextAlign(alignment == 1 ? Paint.Align.CENTER : alignment == 2 ? Paint.Align.RIGHT : Paint.Align.LEFT);
        canvas.drawText(text, x, y, p);
    }

    @Override
    public float measureText(String text) {
        // The result depends on the text size and typeface the last draw left on the shared Paint.
        // After an image or shape draw it is the reset default.
        return paint.measureText(text);
    }
}
