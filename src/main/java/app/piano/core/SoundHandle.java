package app.piano.core;

/**
 * Handle to a loaded sound; setVolume plays it once at the given volume, 0 to 1, as play does.
 */
public interface SoundHandle {
    void setVolume(float v);

    /**
     * Plays the sound once at the given volume, 0 to 1.
     */
    void play(float volume);
}
