/*
 * Builds the single ApiService lazily and returns it. Every request goes through OkHttp with a
 * token header, and JSON is decoded with Gson into Observable replies.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.utils.AppInfoUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static ApiService api;

    public static synchronized ApiService getApi() {
        // The method is synchronized, so concurrent first callers cannot build two clients.
        if (api == null) {
            // 每个请求带上 token 头
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", APPConfig.getToken()).build()))
                    .build();
            // BASE_URL is read once from manifest meta-data, so AppInfoUtils.init must run first.
            // An empty result makes Retrofit's baseUrl throw.
            api = new Retrofit.Builder()
                    .baseUrl(AppInfoUtils.metadata("BASE_URL"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
