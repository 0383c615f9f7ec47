/*
 * Builds Retrofit services over OkHttp with a disk cache, the connectivity-aware cache
 * interceptor, 15-second timeouts, Gson parsing and RxJava2 adapters. Context, cache and base URL
 * are static and are read each time createService runs. So getInstance must be called first, and
 * setBaseUrl only affects services created afterwards.
 */
package pribeno.solution.com.superspeed.api;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * VMClient build a retrofit client
 */
public class VMClient {

    private static final int DEFAULT_TIMEOUT = 15;
    private static VMClient VMClient;
    private static Context context;
    private static Cache cache;
    // The config server; a test points it at this machine.
    private static String baseUrl = "https://service.example/";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static <S> S createService(Class<S> service) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // The same interceptor is added at both levels: as an application interceptor it can force
        // cache use offline, and as a network interceptor it rewrites server headers before the
        // response is stored in the cache.
        builder.addInterceptor(new CacheInterceptor(context));
        builder.addNetworkInterceptor(new CacheInterceptor(context));
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Keeps at most 8 idle connections, each closed after 15 idle seconds.
        builder.connectionPool(new ConnectionPool(8, DEFAULT_TIMEOUT, TimeUnit.SECONDS));
        final OkHttpClient client = builder.build();

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl);
        return retrofit.build().create(service);
    }

    public static VMClient getInstance(Context appContext) {
        synchronized (VMClient.class) {
            if (VMClient == null) {
                VMClient = new VMClient();
            }
            context = appContext;
            // Each call replaces the cache with a new 10 MiB (10*1024*1024 bytes) cache under http
            // in the app's cache directory.
            cache = new Cache(new File(appContext.getCacheDir(), "http"), 10 * 1024 * 1024);
            return VMClient;
        }
    }
}
