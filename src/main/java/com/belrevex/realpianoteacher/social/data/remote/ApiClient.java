package com.belrevex.realpianoteacher.social.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.belrevex.realpianoteacher.GameUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The system property that points the client at another server, such as the local one in
     * stubs/ (README: Stand-ins); without it the app's own address below is used.
     */
    public static final String SERVER_SETTING = "social.server.url";
    private static Retrofit retrofit = null;

    // -------------------------- API URL --------------------------
    public static String GetBaseUrl(){
        String server = System.getProperty(SERVER_SETTING);
        if (server != null) {
            return server;
        }
        // The stored value is decrypted twice; the first pass yields another encrypted string, and
        // the second yields the base URL.
        String url = GameUtils.decryptHighscore("3rwONoIXTcsJehAUi/13OslO4l6w3ltN7Y87a9PqSgk1j/wI8kgVT7rIz0QOtsNg");
        return GameUtils.decryptHighscore(url);
    }

    public static Retrofit getRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // add logging as last interceptor
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(10, TimeUnit.SECONDS);
        httpClient.addInterceptor(logging);
        OkHttpClient client = httpClient.build();
        // Only the first call builds the cached instance, so settings made above take effect once;
        // later calls build a client and discard it.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(GetBaseUrl());
            builder.client(client);
            builder.addConverterFactory(GsonConverterFactory.create());
            // The repositories set their LiveData in the callbacks, which must run on the main
            // thread. Retrofit does this by itself on Android's runtime, not where it doesn't
            // detect one (as under Robolectric).
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofit = builder.build();
        }
        return retrofit;
    }
}
