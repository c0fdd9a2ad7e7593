package app.midi.support.common.tools;

/**
 * Stand-in for the MIDI helpers library that app.piano.core.MidiInput uses (no registry serves it):
 * tells which chunks of a keyboard's byte stream carry nothing for the screens.
 */
public final class MidiMessages {
    /** The first system real-time status: timing clock; the rest up to 0xFF are real-time too. */
    static final int TIMING_CLOCK = 0xF8;

    private MidiMessages() {
    }

    /** A status byte (the high bit set) of a message that may stand anywhere, even inside another. */
    static boolean isRealTime(int b) {
        return (b & 0xFF) >= TIMING_CLOCK;
    }

    /**
     * True when the count bytes at offset hold nothing but system real-time messages (the clock,
     * start and stop, the active sensing that keyboards send a few times a second): no notes, so
     * nothing to frame.
     */
    public static boolean isIgnorable(byte[] msg, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            if (!isRealTime(msg[i])) {
                return false;
            }
        }
        return true;
    }
}
