package com.prironor.main.core.http;

import android.preference.PreferenceManager;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;

import java.util.concurrent.TimeUnit;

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
        String baseUrl = Config.baseIp.endsWith("/") ? Config.baseIp : Config.baseIp + "/";
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        String token = PreferenceManager.getDefaultSharedPreferences(X.app()).getString("token", "");
                        Request request = chain.request().newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }
}
