/*
 * Builds the Retrofit instance used for YouTube Data API v3 calls, from an OkHttp client with a
 * logging interceptor, a Gson converter and the v3 base URL. The first call creates it and later
 * calls reuse it.
 */
package com.view.videobuzz.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YoutubeClient {

    static Retrofit retrofit;

    public static OkHttpClient buildHttpClient() {
        // request URLs carry the API key, so they are not logged
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
        return new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(logLevel)).build();
    }

    /**
     * The first call builds and stores the instance, and later calls return the same one, so
     * client settings take effect only at that first build.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(buildHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.googleapis.com/youtube/v3/")
                    .build();
        }
        return retrofit;
    }
}
