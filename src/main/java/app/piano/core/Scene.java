/*
 * Host of a timed screen: layout, drawing, sound and the swappable current Updatable.
 */
package app.piano.core;

public interface Scene {
    Layout getLayout();
    Graphics getGraphics();
    SoundLoader getSound();
    Updatable getTimer();
    void setTimer(Updatable timer);
}
