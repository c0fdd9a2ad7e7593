package app.piano.ui;

import android.media.SoundPool;

import app.piano.core.SoundHandle;

/**
 * A sound loaded into a SoundPool, played on both channels at the given volume.
 */
public class SoundPoolHandle implements SoundHandle {
    final SoundPool pool;
    final int soundId;

    public SoundPoolHandle(SoundPool pool, int soundId) {
        this.pool = pool;
        this.soundId = soundId;
    }

    @Override
    public void play(float volume) {
        pool.play(soundId, volume, volume, 0, 0, 1);
    }
}
