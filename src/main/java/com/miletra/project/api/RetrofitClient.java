/*
 * Builds ApiService proxies whose calls send JSON and parse replies with Gson.
 */
package com.miletra.project.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static String baseUrl = "https://api.books-service.example/v2/";

    /**
     * Creates a new Retrofit on every call, so a changed baseUrl affects only services built
     * afterwards.
     */
    public static ApiService createService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(ApiService.class);
    }
}
