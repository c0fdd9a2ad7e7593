/*
 * Wraps a MediaPlayer prepared from a file descriptor at construction, with thin delegates for
 * play, pause, looping and volume. The prepared flag says whether start can be called directly:
 * completion stops the player and clears the flag, so the next play() prepares again first. The
 * flag is guarded by this object's lock because completion arrives as a listener callback.
 */
package com.belrevex.realpianoteacher;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener {

    MediaPlayer player;

    boolean prepared = false;

    /**
     * Failures while setting the source or preparing are swallowed, leaving prepared false so
     * play() retries the prepare.
     */
    public AudioPlayer(FileDescriptor fd) {
        player = new MediaPlayer();
        try {
            player.setDataSource(fd);
            player.prepare();
            prepared = true;
            player.setOnCompletionListener(this);
        } catch (Exception e) {
        }
    }

    public long getPosition() {
        if (player.isPlaying()) {
            return player.getCurrentPosition();
        } else {
            // Paused playback also reports 0, not the paused position.
            return 0;
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void pause() {
        player.pause();
    }

    public void play() {
        if (player.isPlaying())
            return;

        try {
            synchronized (this) {
                if (!prepared) {
                    player.prepare();
                }
                player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int pos) {
        // Seeks are dropped unless the player is currently playing.
        if (player.isPlaying())
            player.seekTo(pos);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setVolume(float volume, float volume2) {
        player.setVolume(volume, volume2);
    }

    public void release() {
        player.stop();
        player.release();
        synchronized (this) {
            prepared = false;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        synchronized (this) {
            mp.stop();
            prepared = false;
        }
    }

}
