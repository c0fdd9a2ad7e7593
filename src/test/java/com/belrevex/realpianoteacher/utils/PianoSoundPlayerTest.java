package com.belrevex.realpianoteacher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** A key sounds through the synthesizer with the test.sf2 soundbank. */
@RunWith(RobolectricTestRunner.class)
public class PianoSoundPlayerTest {

    /** The loudest sample of the next seconds of sound. */
    private static int peak(PianoSoundPlayer player, double seconds) throws IOException {
        byte[] buffer = new byte[(int) (44100 * seconds) * 4];
        int read = 0;
        while (read < buffer.length) {
            read += player.stream.read(buffer, read, buffer.length - read);
        }
        int peak = 0;
        for (int i = 0; i < buffer.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
        }
        return peak;
    }

    @Test
    public void aKeySoundsUntilItIsReleased() throws IOException {
        PianoSoundPlayer player = new PianoSoundPlayer(RuntimeEnvironment.getApplication());
        assertEquals(0, peak(player, 0.1));
        player.noteOn60();
        assertTrue(peak(player, 0.3) > 1000);
        player.playAllKeys();
        peak(player, 2);
        assertTrue(peak(player, 0.2) < 50);
        player.releaseAll();
    }

    /** A key above 100, as a MIDI keyboard's top keys play it, is released too: an organ's note doesn't sound on. */
    @Test
    public void aTopKeyStopsWhenReleased() throws IOException {
        PianoSoundPlayer player = new PianoSoundPlayer(RuntimeEnvironment.getApplication());
        player.setProgram(19);
        player.noteOn105();
        assertTrue(peak(player, 0.3) > 1000);
        player.playAllKeys();
        peak(player, 2);
        assertTrue(peak(player, 0.2) < 50);
        player.releaseAll();
    }
}
