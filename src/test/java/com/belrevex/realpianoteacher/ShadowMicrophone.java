package com.belrevex.realpianoteacher;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test side: the microphone behind Robolectric's MediaRecorder, which writes nothing. When the
 * recorder stops, its output file holds what the encoder's bit rate gives for the time recorded
 * (silence: Robolectric's player decodes no file).
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        long bytes = (SystemClock.uptimeMillis() - started) * getAudioEncodingBitRate() / 8000;
        try (FileOutputStream out = new FileOutputStream(getOutputPath(), true)) {
            out.write(new byte[(int) bytes]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
