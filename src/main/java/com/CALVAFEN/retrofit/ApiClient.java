package com.CALVAFEN.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the college web service. The base URL is a setting: the system
 * property "calvafen.base_url" (the start and the tests point it at the server on this machine).
 * Callbacks run on the main thread, since they touch views.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "calvafen.base_url";
    public static String Apikey = "CALVAFEN-APP-KEY";

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://localhost/");
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }
}
