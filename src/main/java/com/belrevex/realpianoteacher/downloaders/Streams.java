package com.belrevex.realpianoteacher.downloaders;

import java.io.Closeable;
import java.io.IOException;

/**
 * The stream helper that the lesson downloaders share.
 */
final class Streams {
    private Streams() {
    }

    /**
     * Closes c if it is not null. A failure while closing is printed and ignored.
     */
    static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
