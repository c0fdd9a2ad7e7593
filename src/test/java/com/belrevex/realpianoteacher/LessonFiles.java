package com.belrevex.realpianoteacher;

import lessonhost.LessonFileHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * Lesson audio for the local file host (stubs/lessonhost), made here: a short tone for each
 * .mp3/.ogg name and a one-note MIDI file for each .mid/.midi name. No recorded music.
 */
final class LessonFiles {
    private static LessonFileHost host;

    /** The loops that the host's loops.zip holds, in the folder that the loops download unpacks. */
    static final String[] LOOPS = {"bossa_nova.wav", "country_train.wav", "disco_four.wav", "funk_groove.wav",
            "hip_hop_beat.wav", "pop_ballad.wav", "rock_steady.wav", "waltz_three.wav"};

    private LessonFiles() {}

    /** Every file name that the downloaders' URL tables hold, read from their sources. */
    static Set<String> tableNames() throws IOException {
        Set<String> names = new TreeSet<>();
        Pattern name = Pattern.compile("/([A-Za-z0-9_]+\\.(mp3|ogg|mid|midi))");
        File[] sources = new File("src/main/java/com/belrevex/realpianoteacher/downloaders").listFiles();
        for (File source : sources) {
            Matcher m = name.matcher(new String(Files.readAllBytes(source.toPath())));
            while (m.find()) {
                names.add(m.group(1));
            }
        }
        return names;
    }

    /** Writes one small audio file per name into folder. */
    static void make(File folder, Set<String> names) throws Exception {
        folder.mkdirs();
        for (String name : names) {
            byte[] data = name.endsWith(".mid") || name.endsWith(".midi") ? midi() : tone(name.hashCode());
            Files.write(new File(folder, name).toPath(), data);
        }
    }

    /**
     * Serves every table name from target/lessonhost on the loopback address and points the
     * downloads at it (the setting lesson.host.url). Started once per JVM.
     */
    static synchronized String serveAll() throws Exception {
        if (host == null) {
            File folder = new File("target/lessonhost");
            make(folder, tableNames());
            String[] loops = new String[LOOPS.length + 1];
            loops[0] = "loops/";
            for (int i = 0; i < LOOPS.length; i++) {
                loops[i + 1] = "loops/" + LOOPS[i];
            }
            zip(new File(folder, "loops.zip"), loops);
            host = LessonFileHost.start(folder);
            System.setProperty("lesson.host.url", host.url());
        }
        return host.url();
    }

    /** A zip of the entries in order: a name ending in '/' is a folder, any other a short tone. */
    static void zip(File zip, String... entries) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                if (!entry.endsWith("/")) {
                    out.write(tone(entry.hashCode()));
                }
                out.closeEntry();
            }
        }
    }

    /** 0.1 s of a sine tone as 8 kHz 8-bit mono WAV; the pitch differs by seed. */
    private static byte[] tone(int seed) {
        int rate = 8000, samples = 800;
        double hz = 220 + Math.floorMod(seed, 660);
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return b.array();
    }

    private static byte[] midi() throws Exception {
        Sequence sequence = new Sequence(Sequence.PPQ, 480);
        Track track = sequence.createTrack();
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 90), 0));
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), 480));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MidiSystem.write(sequence, 0, out);
        return out.toByteArray();
    }
}
