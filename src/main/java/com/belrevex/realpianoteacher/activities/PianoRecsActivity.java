package com.belrevex.realpianoteacher.activities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Finds the removable storage volumes on which, before Android 10, the recordings and loops
 * folders are placed (PianoRecordingService, LessonAudioDownloader).
 */
public class PianoRecsActivity {

    /**
     * The mount points that the "mount" command lists for writable vold-managed volumes. Callers
     * join them and fall back to primary external storage when the result is not one path.
     */
    public static Set<String> getStoragePaths() {
        Set<String> paths = new LinkedHashSet<>();
        try {
            Process mount = new ProcessBuilder("mount").redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(mount.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.contains("asec") || !lower.matches(".*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                    continue;
                }
                for (String word : line.split(" ")) {
                    if (word.startsWith("/") && !word.toLowerCase(Locale.US).contains("vold")) {
                        paths.add(word);
                    }
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }
}
