package app.piano.core;

/**
 * Turns an asset path into a handle whose volume can be set.
 */
public interface SoundLoader {
    SoundHandle load(String jsonPath);
}
