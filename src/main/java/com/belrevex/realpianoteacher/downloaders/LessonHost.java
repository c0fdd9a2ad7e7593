package com.belrevex.realpianoteacher.downloaders;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Where the lesson files are fetched from. The addresses in the URL tables are used as they are,
 * unless the setting below names another host (such as the local one in stubs/, README:
 * Stand-ins); then the same path and query are asked of that host.
 */
final class LessonHost {
    /** The system property that points the downloads at another host, e.g. http://127.0.0.1:8080. */
    static final String SETTING = "lesson.host.url";

    private LessonHost() {}

    static URL url(String address) throws MalformedURLException {
        URL url = new URL(address);
        String host = System.getProperty(SETTING);
        return host == null ? url : new URL(host + url.getFile());
    }
}
