/*
 * Loads sounds from the app's assets into one shared SoundPool that plays up to 20 streams at once
 * on the music stream, and returns a handle that holds the pool and the sound's id.
 */
package app.piano.ui;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import app.piano.core.SoundHandle;
import app.piano.core.SoundLoader;

import java.io.IOException;

public class SoundPoolLoader implements SoundLoader {
    SoundPool pool;
    AssetManager assets;

    public SoundPoolLoader(Activity activity) {
        // Makes the hardware volume keys change the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.pool = new SoundPool(20, AudioManager.STREAM_MUSIC,0);
    }

    @Override
    public SoundHandle load(String jsonPath) {

        try {
            AssetFileDescriptor afd = assets.openFd(jsonPath);
            int soundId = pool.load(afd, 0);
            afd.close();
            return new SoundPoolHandle(pool, soundId);
        } catch (IOException e) {
            // A missing asset becomes an unchecked exception that names the path.
            throw new RuntimeException("Couldn't load sound '"+ jsonPath + "'");
        }

    }
}
