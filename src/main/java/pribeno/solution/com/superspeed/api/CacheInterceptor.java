/*
 * OkHttp interceptor that rewrites caching headers depending on connectivity. Online, the response
 * is fetched and marked cacheable for a short time. Offline, the request is forced to the cache
 * and the response is marked readable while stale.
 */
package pribeno.solution.com.superspeed.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import pribeno.solution.com.superspeed.utils.NetworkChecker;

public class CacheInterceptor implements Interceptor {
    private Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (NetworkChecker.isNetworkAvailable(context)) {
            int maxAge = 60; // 在线缓存在1分钟内可读取
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        } else {
            int maxStale = 60 * 60 * 24 * 30; // 离线时缓存保存30天
            // FORCE_CACHE makes OkHttp answer only from the cache; if nothing usable is cached it
            // returns a 504 response instead of going to the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            Response response = chain.proceed(request);
            // max-stale works out to 60*60*24*30 = 2,592,000 seconds.
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
    }
}
