package app.piano.core;

/**
 * Drawing surface used by scenes. Images are drawn from the Sized values that loadImage returns,
 * not from raw paths.
 */
public interface Graphics {
    void drawText(String bitmapJson, int x, int y, float elapsedSeconds, int backgroundColor, int textAlignment);

    void drawLabel(String bitmapJson, int x, int y, float elapsedSeconds, int backgroundColor);

    void drawRect(int top, int bottom, int width, int height, int borderWidth, int backgroundColor, int textAlignment);

    void drawTextAligned(String text, int y, int x, float textSize, int color, int alignment);

    void drawImage(Sized bitmapJson, int x, int y, int width, int height, int top, int bottom, int right, int left, int sy);

    void drawLine(int x, int y, int sx, int sy, int backgroundColor);

    void drawImageRegion(Sized bitmapJson, int x, int y, int width, int height, int top, int bottom, int right, int left);

    void drawImageAt(Sized bitmapJson, float x, float y);

    /**
     * Draws the whole image with its top-left corner at x, y.
     */
    void drawImage(Sized image, float x, float y);

    /**
     * Draws the source rectangle srcX, srcY, srcWidth, srcHeight of the image into the rectangle
     * x, y, width, height.
     */
    void drawScaledImage(Sized image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int width, int height);

    /**
     * Draws the whole image at x, y with the given opacity, 0 (clear) to 255 (opaque).
     */
    void drawImageAlpha(Sized image, float x, float y, int alpha);

    /**
     * Fills the rectangle x, y, width, height with color at the given opacity, 0 to 255.
     */
    void fillRectAlpha(int x, int y, int width, int height, int color, int alpha);

    void drawArc(int top, int bottom, int width, int height, int borderWidth, int backgroundColor);

    void drawCaption(String left, int y, int x, float textSize, int color);

    /**
     * Loads an image in the requested pixel format; the result is what the drawImage methods take.
     */
    Sized loadImage(String bitmapJson, BitmapConfig config);

    void fillRect(int top, int bottom, int width, int height, int color);

    void drawHint(String text, int y, int x, float size, int color);

    void drawImageTinted(Sized bitmapJson, float x, float y, int color);

    float measureText(String text);

    /** The names that many calls of the screens and loaders use for loadImage, drawImage/3, drawScaledImage and drawLabel. */
    default Sized loadBitmap(String fileName, BitmapConfig config) { return loadImage(fileName, config); }

    default void drawPixmap(Sized image, float x, float y) { drawImage(image, x, y); }

    default void drawRegion(Sized image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int width, int height) {
        drawScaledImage(image, x, y, srcX, srcY, srcWidth, srcHeight, width, height);
    }

    default void drawString(String text, int x, int y, float size, int color) { drawLabel(text, x, y, size, color); }

    /**
     * Pixel formats a caller can request when loading an image.
     */
    enum BitmapConfig {
        ARGB8888,
        ARGB4444,
        RGB565
    }
}
