package app.piano.core;

/**
 * Handle to a loaded sound; only its volume can be changed here.
 */
public interface SoundHandle {
    void setVolume(float v);

    /**
     * Plays the sound once at the given volume, 0 to 1.
     */
    void play(float volume);
}
