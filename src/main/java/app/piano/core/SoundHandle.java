package app.piano.core;

/**
 * Handle to a loaded sound.
 */
public interface SoundHandle {
    /**
     * Plays the sound once at the given volume, 0 to 1.
     */
    void play(float volume);
}
