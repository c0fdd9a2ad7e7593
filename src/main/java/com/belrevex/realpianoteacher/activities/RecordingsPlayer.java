/*
 * Opens the recording named in the intent, builds an AudioPlayer on its file descriptor, lets one
 * button toggle play and pause, and releases the player when the screen is destroyed.
 */
package com.belrevex.realpianoteacher.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belrevex.realpianoteacher.AudioPlayer;
import com.belrevex.realpianoteacher.R;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays an audio recording that PianoRecordingService saved; its notification opens this screen
 * with the extras "filePath" (the file), "file" (the name shown) and "playRecording" ("true":
 * play at once).
 */
public class RecordingsPlayer extends AppCompatActivity {
    AudioPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recordings_player);
        ((TextView) findViewById(R.id.recording_name)).setText(getIntent().getStringExtra("file"));
        // A missing "filePath" extra makes FileInputStream throw NullPointerException, and an
        // unreadable file throws IOException; both reach the catch below. The stream closes when
        // the try ends, after AudioPlayer has been built from its descriptor.
        try (FileInputStream in = new FileInputStream(getIntent().getStringExtra("filePath"))) {
            player = new AudioPlayer(in.getFD());
        } catch (IOException | NullPointerException e) {
            Toast.makeText(this, R.string.recording_missing, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        final Button playPause = findViewById(R.id.play_pause);
        // The label names the action that the next tap performs.
        playPause.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                playPause.setText(R.string.play);
            } else {
                player.play();
                playPause.setText(R.string.pause);
            }
        });
        // Only the exact string "true" starts playback at once; a missing extra leaves it paused.
        if ("true".equals(getIntent().getStringExtra("playRecording"))) {
            player.play();
            playPause.setText(R.string.pause);
        }
    }

    @Override
    protected void onDestroy() {
        // player is still null when onCreate ended in the catch.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
