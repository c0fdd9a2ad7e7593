package lessonhost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the lesson file host (README: Stand-ins). It serves the files of one folder on
 * this machine's loopback address, each by the last segment of the requested path, so that
 * "/s/1ohkhp8g2lxkzm7/lesson_one.mp3?dl=1" and "/piano_speech/english/lesson_one.mp3" both give
 * folder/lesson_one.mp3, with its Content-Length. A name the folder lacks gives 404. The app is
 * pointed at it by the setting lesson.host.url (downloaders/LessonHost).
 */
public final class LessonFileHost {
    private final HttpServer server;

    private LessonFileHost(HttpServer server) {
        this.server = server;
    }

    /** Starts serving folder on a free loopback port. */
    public static LessonFileHost start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return new LessonFileHost(server);
    }

    /** The address to give as lesson.host.url, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
