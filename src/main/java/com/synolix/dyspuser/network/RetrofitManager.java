/*
 * Builds and caches one Retrofit service for the backend, rebuilding it when none exists yet or
 * the base URL in effect has changed. Every request from its OkHttp client goes through an
 * interceptor that reads the saved token from shared preferences at send time and adds it as a
 * header. Because of that, a new login needs no rebuild.
 */
package com.synolix.dyspuser.network;

import android.content.Context;
import android.text.TextUtils;

import com.dorralor.common.base.BaseApplication;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.synolix.dyspuser.BuildConfig;
import com.synolix.dyspuser.DyspConstants;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's client: Gson bodies, RxJava 2 calls, and the stored token in the Authorization
 * header. The base URL is the system property dysp.base.url, else BuildConfig.BASE_URL.
 */
public class RetrofitManager {
    /**
     * Cached instance; it is only read or replaced inside the synchronized getService.
     */
    private static RetrofitService service;
    /**
     * URL the cached service was built with, compared against the property on each call.
     */
    private static String baseUrl;

    public static synchronized RetrofitService getService() {
        String url = System.getProperty("dysp.base.url", BuildConfig.BASE_URL);
        if (service == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                Context context = BaseApplication.getContext();
                String token = context == null ? null : new SharedPreferencesUtil(context).getString(DyspConstants.TOKEN);
                // isEmpty covers both a missing and an empty token, so no blank header is added.
                if (!TextUtils.isEmpty(token)) {
                    request.header(DyspConstants.TOKEN, token);
                }
                return chain.proceed(request.build());
            }).build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
            baseUrl = url;
        }
        return service;
    }
}
