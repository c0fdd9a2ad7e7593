package app.piano.core;

/**
 * Handle to a loaded sound; only its volume can be changed here.
 */
public interface SoundHandle {
    void setVolume(float v);
}
