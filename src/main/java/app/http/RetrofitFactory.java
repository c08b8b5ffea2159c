package app.http;

import com.health.yanhe.user.UserHelper;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import app.helper.AppNotifySetter;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app API at a base URL: JSON through Gson, calls as RxJava 2 Observables, and the
 * signed-in user's token in the "token" header of every request.
 */
public final class RetrofitFactory {
    private RetrofitFactory() {
    }

    public static Retrofit.Builder builder(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // With the debugUrl setting, calls by absolute URL (partner content, payment
                    // orders) go to that server too
                    String debugUrl = AppNotifySetter.getConfig("debugUrl");
                    if (debugUrl != null && !debugUrl.isEmpty()) {
                        HttpUrl server = HttpUrl.get(debugUrl);
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
                    }
                    String token = UserHelper.token;
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
