/*
 * Builds a Retrofit client for the game server that parses JSON with the default Gson and delivers
 * every callback through the main thread's Handler.
 */
package com.calvolix.sara789.RetroFit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The game server's address comes from the system property api.base.url, which each run
     * points at its own server; the default is a placeholder.
     */
    public static Retrofit getRetrofit() {
        // A new Handler and a new Retrofit are built on every call, so callers share no client
        // instance and nothing is cached between requests.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread as on a device.
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
