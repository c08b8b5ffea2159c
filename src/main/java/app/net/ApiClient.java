/*
 * Lazily builds and caches one ApiService. The base URL is the "debugUrl" config value when it is
 * non-empty, otherwise a fixed default. Retrofit creates the real implementation, and a JDK
 * dynamic proxy wraps it so every call first passes through ApiInvocationHandler, which also
 * receives an empty ResponseHandler subclass and the chosen URL.
 */
package app.net;

import android.text.TextUtils;

import java.lang.reflect.Proxy;

import app.helper.AppNotifySetter;

import app.http.RetrofitFactory;

import app.proxy.ApiInvocationHandler;
import app.proxy.ResponseHandler;

public final class ApiClient {
    public static ApiService instance;

    /**
     * 获取ApiService单例，通过动态代理包装Retrofit生成的接口
     *
     * @return ApiService
     */
    /** The same client under the name some callers use. */
    public static ApiService api() {
        return getApi();
    }

    public static ApiService getApi() {
        // The cached instance keeps the URL chosen on first use, so a later debugUrl change has no
        // effect until instance is set back to null.
        if (instance == null) {

            String url;
            if (android.text.TextUtils.isEmpty(AppNotifySetter.getConfig("debugUrl"))) {
                url
                        = "https://cn.api.vendor.example/";
            } else {
                url = AppNotifySetter.getConfig("debugUrl");
            }
            ResponseHandler logger = new ResponseHandler() {
            };

            instance = (ApiService)
                    Proxy.newProxyInstance(
                            ApiService.class.getClassLoader(),
                            new Class[]{ApiService.class},
                            new ApiInvocationHandler(
                                    RetrofitFactory
                                            .builder(url)
                                            .build()
                                            .create(ApiService.class), logger, url));
        }
        return instance;
    }
}
