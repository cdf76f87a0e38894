package com.ralderex.mosheng.http;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Hands out the Retrofit proxy of ApiNormal. get(Context) talks to Urls.API_URL and is built
 * once; get(Context, String) builds one for another base URL (the float window's folder list).
 */
public class RServices {

    private static ApiNormal sApi;
    private static OkHttpClient sClient;

    public static synchronized ApiNormal get(Context context) {
        if (sApi == null) {
            sApi = create(Urls.API_URL);
        }
        return sApi;
    }

    public static ApiNormal get(Context context, String baseUrl) {
        return create(baseUrl);
    }

    private static synchronized ApiNormal create(String baseUrl) {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiNormal.class);
    }
}
