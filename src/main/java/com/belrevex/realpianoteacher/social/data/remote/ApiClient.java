package com.belrevex.realpianoteacher.social.data.remote;

import com.belrevex.realpianoteacher.GameUtils;

import java.util.concurrent.TimeUnit;

import o.a0;
import o.k0.a;

import q.u;

public class ApiClient {
    private static u retrofit = null;

    // -------------------------- API URL --------------------------
    public static String GetBaseUrl(){
        // The stored value is decrypted twice; the first pass yields another encrypted string, and
        // the second yields the base URL.
        String url = GameUtils.decryptHighscore("3rwONoIXTcsJehAUi/13OslO4l6w3ltN7Y87a9PqSgk1j/wI8kgVT7rIz0QOtsNg");
        return GameUtils.decryptHighscore(url);
    }

    public static u getRetrofit() {
        a logging = new a();
        // set your desired log level
        logging.c(a.a_2.NONE);
        // add logging as last interceptor
        a0.a httpClient = new a0.a();
        httpClient.F(10, TimeUnit.SECONDS);
        httpClient.E(10, TimeUnit.SECONDS);
        httpClient.a(logging);
        a0 client = httpClient.b();
        // Only the first call builds the cached instance, so settings made above take effect once;
        // later calls build a client and discard it.
        if (retrofit == null) {
            u.b builder = new u.b();
            builder.b(GetBaseUrl());
            builder.f(client);
            builder.a(q.z.a.a.f());
            retrofit = builder.d();
        }
        return retrofit;
    }
}
