/*
 * Width and height of something drawable, such as an image that Graphics.loadImage returns.
 */
package app.piano.core;

public interface Sized {
    int getHeight();
    int getWidth();

}
