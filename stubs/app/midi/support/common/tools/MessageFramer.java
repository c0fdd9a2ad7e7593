package app.midi.support.common.tools;

import android.media.midi.MidiReceiver;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the MIDI helpers library that app.piano.core.MidiInput uses (no registry serves it):
 * a receiver that cuts a raw byte stream into whole messages and sends each to its target, at
 * offset 0. Running status is kept (a data byte after a complete channel message starts another
 * with the same status), a real-time byte is passed on at once without breaking the message it
 * stands in, and a system exclusive message goes on whole when its end byte arrives. Data bytes
 * with no status before them are dropped.
 */
public class MessageFramer extends MidiReceiver {
    private static final int SYSEX_START = 0xF0;
    private static final int SYSEX_END = 0xF7;

    private final MidiReceiver target;
    private byte[] message = new byte[3];
    private int length;
    /** The status of the message being gathered (kept as the running status), 0 when none. */
    private int status;
    private boolean inSysex;

    public MessageFramer(MidiReceiver target) {
        this.target = target;
    }

    @Override
    public void onSend(byte[] msg, int offset, int count, long timestamp) throws IOException {
        for (int i = offset; i < offset + count; i++) {
            int b = msg[i] & 0xFF;
            if (MidiMessages.isRealTime(b)) {
                target.send(new byte[]{(byte) b}, 0, 1, timestamp);
            } else if (b >= 0x80) {
                startMessage(b, timestamp);
            } else if (inSysex) {
                append(b);
            } else if (status != 0) {
                if (length == 0) {
                    // Running status: the data byte starts another message of the same kind.
                    append(status);
                }
                append(b);
                if (length == 1 + dataLength(status)) {
                    send(timestamp);
                }
            }
        }
    }

    private void startMessage(int b, long timestamp) throws IOException {
        if (inSysex) {
            inSysex = false;
            if (b == SYSEX_END) {
                append(b);
                send(timestamp);
                return;
            }
        }
        length = 0;
        status = b;
        if (b == SYSEX_START) {
            inSysex = true;
            status = 0;
            append(b);
        } else if (dataLength(b) == 0) {
            append(b);
            send(timestamp);
            status = 0;
        } else if (b >= SYSEX_START) {
            // System common messages take no running status: gather this one only.
            append(b);
        }
    }

    /** Data bytes after a status byte: one for program change, channel pressure, song select and time code. */
    private static int dataLength(int status) {
        switch (status >= SYSEX_START ? status : status & 0xF0) {
            case 0xC0: case 0xD0: case 0xF1: case 0xF3:
                return 1;
            case 0x80: case 0x90: case 0xA0: case 0xB0: case 0xE0: case 0xF2:
                return 2;
            default:
                return 0;
        }
    }

    private void append(int b) {
        if (length == message.length) {
            message = Arrays.copyOf(message, length * 2);
        }
        message[length++] = (byte) b;
    }

    private void send(long timestamp) throws IOException {
        int count = length;
        length = 0;
        if (status >= SYSEX_START) {
            status = 0;
        }
        target.send(Arrays.copyOf(message, count), 0, count, timestamp);
    }
}
