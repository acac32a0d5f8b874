/*
 * Lazily builds one shared Retrofit instance for the Api endpoints, using an OkHttp client with
 * longer timeouts and Gson for JSON.
 */
package com.dallatia.gcustudentportal.Interface;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Read once at class load from the gcu.api.url system property; Retrofit rejects a base URL
     * that does not end in '/'.
     */
    public static final String BASE_URL = System.getProperty("gcu.api.url", "http://203.0.113.10:8887/");
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // A new client is built on every call, but only the one from the first call is kept inside
        // the cached Retrofit instance.
        final OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        if (retrofit == null) {

            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;

    }
}
