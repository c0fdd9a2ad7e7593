/*
 * Plays one audio file from a file descriptor through a single MediaPlayer. The constructor sets
 * the source and prepares the player. play starts it, preparing again first when prepared is
 * false. When playback finishes, the player is stopped and prepared is cleared, so the next play
 * prepares before starting. Changes to prepared happen under the object's lock.
 */
package com.belrevex.realpianoteacher;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class MediaFilePlayer implements MediaPlayer.OnCompletionListener {

	public MediaPlayer player;
	boolean prepared = false;

	public MediaFilePlayer(FileDescriptor fd) {
		player = new MediaPlayer();

		try {
			player.setDataSource(fd);
			player.prepare();
			prepared = true;
			player.setOnCompletionListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		player.pause();
	}

	public void play() {
		// Returning early keeps a call made during playback from calling start again.
		if (player.isPlaying())
			return;

		try {
			synchronized (this) {
				if (!prepared)
					player.prepare();

				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void stop() {
		player.stop();
		player.release();
		synchronized (this) {
			prepared = false;
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		synchronized (this) {
			player.stop();
			prepared = false;
		}
	}
}
