package pribeno.solution.com.superspeed.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.j;
import okhttp3.x;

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

    public static <S> S createService(Class<S> service) {
        final x.a builder = new x.a();
        builder.a(new CacheInterceptor(context));
        builder.b(new CacheInterceptor(context));
        builder.a(true);
        builder.b(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.c(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.a(new j(8, DEFAULT_TIMEOUT, TimeUnit.SECONDS));
        final x client = builder.a();

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://service.example/");
        return retrofit.build().create(service);
    }

    public static VMClient getInstance(Context appContext) {
        synchronized (VMClient.class) {
            if (VMClient == null) {
                VMClient = new VMClient();
            }
            context = appContext;
            return VMClient;
        }
    }
}
