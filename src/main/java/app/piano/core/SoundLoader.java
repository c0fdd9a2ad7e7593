package app.piano.core;

/**
 * Turns an asset path into a handle whose volume can be set.
 */
public interface SoundLoader {
    SoundHandle load(String jsonPath);

    /**
     * The loader's name for load.
     */
    default SoundHandle loadAudio(String path) {
        return load(path);
    }

    /**
     * The MIDI loader's name for load.
     */
    default SoundHandle loadSound(String path) {
        return load(path);
    }
}
