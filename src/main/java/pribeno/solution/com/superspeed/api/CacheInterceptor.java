package pribeno.solution.com.superspeed.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.d_2;
import okhttp3.u;
import okhttp3.y;

import pribeno.solution.com.superspeed.utils.NetworkChecker;

public class CacheInterceptor implements u {
    private Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public a0 intercept(u.a chain) throws IOException {
        y request = chain.request();
        if (NetworkChecker.isNetworkAvailable(context)) {
            int maxAge = 60; // 在线缓存在1分钟内可读取
            a0 response = chain.a(request);
            return response.r()
                    .b("Pragma")
                    .b("Cache-Control")
                    .b("Cache-Control", "public, max-age=" + maxAge)
                    .a();
        } else {
            int maxStale = 60 * 60 * 24 * 30; // 离线时缓存保存30天
            request = request.g()
                    .a(d_2.n)
                    .a();
            a0 response = chain.a(request);
            return response.r()
                    .b("Pragma")
                    .b("Cache-Control")
                    .b("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .a();
        }
    }
}
