/*
 * Builds one Retrofit instance for the current server address and caches it. It rebuilds that
 * instance whenever Config.baseIp has changed since the last build. Every request passes an OkHttp
 * interceptor that adds a token header, read from the default shared preferences when the request
 * is sent.
 */
package com.prironor.main.core.http;

import android.preference.PreferenceManager;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例, 请求都带上登录得到的 token
 */
public class RetrofitUtil {

    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    public static synchronized Retrofit init() {
        // Comparing with sBaseUrl lets a changed server setting take effect on the next call.
        // Retrofit rejects a base URL that is malformed or does not end in "/".
        if (sRetrofit == null || !Config.baseIp.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read per request, so a token saved after login is used
                        // without a rebuild. A missing token sends an empty header.
                        String token = PreferenceManager.getDefaultSharedPreferences(X.app()).getString("token", "");
                        Request request = chain.request().newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Config.baseIp)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sBaseUrl = Config.baseIp;
        }
        return sRetrofit;
    }
}
