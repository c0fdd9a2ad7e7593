package com.belrevex.realpianoteacher.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrevex.realpianoteacher.social.data.remote.ApiClient;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import socialserver.SocialServer;

/**
 * The local social server (stubs/socialserver) for the start command and the tests: one per run
 * on one port, holding the seed (src/test/resources/social/seed.json), with the app pointed at it.
 */
public final class LocalSocial {
    private static SocialServer server;
    private static int port;

    /** Starts the server (again, on the same port, after stop), loads the seed and signs in as uid. */
    public static void start(String uid) throws IOException {
        if (server == null) {
            server = SocialServer.start(port);
            port = server.port();
            System.setProperty(ApiClient.SERVER_SETTING, server.url());
        }
        try (Reader seed = new InputStreamReader(LocalSocial.class.getResourceAsStream("/social/seed.json"), StandardCharsets.UTF_8)) {
            server.load(seed);
        }
        signIn(uid);
    }

    /** Signs uid in (e-mail uid@mail.example), keeping what the server holds. */
    public static void signIn(String uid) {
        System.setProperty(FirebaseAuth.UID_SETTING, uid);
        System.setProperty(FirebaseAuth.EMAIL_SETTING, uid + "@mail.example");
    }

    /** Replaces what the server holds with this state (JSON in the shape of the seed). */
    public static void load(String state) {
        server.load(new StringReader(state));
    }

    /** Stops the server: the app then gets no connection. */
    public static void stop() {
        server.stop();
        server = null;
    }

    /** Runs the main looper, where the replies are delivered, until done holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("not done within 5 s");
    }
}
