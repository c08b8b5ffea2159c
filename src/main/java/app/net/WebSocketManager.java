/*
 * Manages one WebSocket connection for the app. connect builds the client once, passing the auth
 * token, time zone, language, app and device details as handshake headers, then opens or reopens
 * it on an io thread and delivers the result on the main thread. send, ensureConnected and
 * isConnected use or check that connection, and close shuts the socket, cancels pending connect
 * work and clears main-thread callbacks.
 */
package app.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.App;
import app.dns.DnsResolver;
import app.helper.AppNotifySetter;
import app.helper.NewAppVersionUtils;
import logging.Logger3;

import io.reactivex.functions.Consumer;

import com.health.yanhe.user.UserHelper;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;


import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class WebSocketManager {
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily in connect and replaced there after close disposes it, because RxJava
     * disposes anything added to an already disposed CompositeDisposable.
     */
    public CompositeDisposable disposables;

    /**
     * Null until connect builds it and again after close; a rebuilt client picks up the current
     * token, locale and time zone in its headers.
     */
    public WebSocketClient client;

    public ConsumerSingleObserver connectObserver;

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * 关闭websocket
     */
    public final void close() {
        WebSocketClient webSocketClient = client;
        if (webSocketClient != null) {
            if (webSocketClient.getConnection() != null) {
                // Code 1000 is the WebSocket normal-closure status; the close frame is attempted
                // only when a connection object exists.
                webSocketClient.close(1000, "");
            }
            client = null;
        }
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 初始化websocket
     */
    public final void connect() {
        String ip;
        Map<String, String> map;
        UserHelper userHelper = UserHelper.INSTANCE;
        String token = UserHelper.token;
        // Without a token nothing is built or opened, so connect does nothing until the user has
        // one.
        if (TextUtils.isEmpty(token)) {
            Log.i("WebSocket--clint", "return" + token);
            return;
        }
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        if (client == null) {
            // An empty resolved IP falls back to the default host name; otherwise the URI uses the
            // resolved IP, and the Host header set below still carries a host name.
            if (TextUtils.isEmpty(DnsResolver.get(
                    App.get()).ip)) {
                ip = "ws://cn.im.vendor.example";
            } else {
                ip = new StringBuilder("ws://").append(DnsResolver.get(
                        App.get()).ip).toString();
            }
            Log.i("WebSocket--clint", "dnsIp url=" + ip);
            URI create = URI.create(ip);
            Log.i("WebSocket--clint", "real url=" + ip);

            map = new HashMap();
            map.put("token", token);
            map.put("timezoneId", TimeZone.getDefault().getID());
            // The offset is in milliseconds, so UTC+8 gives 28800000 / 1000 = "28800" seconds;
            // zones behind UTC give negative values.
            map.put("timezone", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));

            String languageTag;
            if (Build.VERSION.SDK_INT >= 24) {
                languageTag = App.get().getResources().getConfiguration()
                        .getLocales().get(0).toLanguageTag();
            } else {
                languageTag = App.get().getResources().getConfiguration().locale.toLanguageTag();
            }
            Log.d("getLanguage", "toLanguageTag =" + languageTag);
            String language;
            // "zh-Hans-CN" and "zh-CN" give "zh"; "zh-Hant-TW" and "zh-TW" give "zh-tw"; other
            // variants such as "zh-HK" fall to "zh". An empty or non-Chinese tag sends the default
            // locale's language code, such as "en".
            if (TextUtils.isEmpty(languageTag)) {
                language = Locale.getDefault().getLanguage();
            } else if (languageTag.startsWith("zh")) {
                if (languageTag.startsWith("zh-Hans")) {
                    language = "zh";
                } else if (languageTag.startsWith("zh-Hant")) {
                    language = "zh-tw";
                } else if (languageTag.equalsIgnoreCase("zh-tw")) {
                    language = "zh-tw";
                } else {
                    language = "zh";
                }
            } else {
                language = Locale.getDefault().getLanguage();
            }

            map.put("Accept-Language", language);
            map.put("app-id", "com.health.yanhe");
            map.put("agent", "Android");
            // 触发版本工具类的静态初始化
            int versionUtilsInitialValue = NewAppVersionUtils.INITIAL_VALUE;
            String versionName;
            try {
                versionName = App.get().getPackageManager()
                        .getPackageInfo(App.get().getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
                versionName = "";
            }
            map.put("app-version", versionName);
            map.put("x-request-yanhe-api", "Android");
            map.put("auth-token", token);
            map.put("app-os-version", "" + Build.VERSION.RELEASE);
            map.put("app-device-model", Build.MODEL);
            // The Host header follows the debugUrl config: an empty value picks the default host,
            // a value containing "com" picks one alternate host, and any other value picks a
            // second alternate.
            if (TextUtils.isEmpty(AppNotifySetter.getConfig("debugUrl"))) {
                map.put("Host", "cn.im.vendor.example");
            } else if (AppNotifySetter.getConfig("debugUrl").contains("com")) {
                map.put("Host", "im.vendor.example");
            } else {
                map.put("Host", "im.vendor-cn.example");
            }
            // Only onError does anything, logging the exception; the open, message and close
            // callbacks are empty.
            client = new WebSocketClient(create, new Draft_6455(), map) {
                @Override
                public final void onError(Exception e) {
                    Logger3.tag("WebSocket").error("WebSocket--ex " + e.toString());
                }

                @Override
                public void onOpen(ServerHandshake handshake) {
                }

                @Override
                public void onMessage(String message) {
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                }
            };
        }
        // Runs on every connect call, even when the client already existed. A CLOSED client goes
        // through reconnectBlocking, since the library lets connect run only once per client; any
        // other state except OPEN gets connectBlocking.
        SingleOnSubscribe<Boolean> connectSource = new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> em) throws Exception {
                boolean isSuccess = false;
                if (client != null) {
                    if (client.getReadyState() == ReadyState.CLOSED) {
                        try {
                            Logger3.tag("websocketconnectBlocking").info("reconnectBlocking");
                            isSuccess = client.reconnectBlocking();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (client.getReadyState() != ReadyState.OPEN) {
                        try {
                            Logger3.tag("websocketconnectBlocking").info("connectBlocking");
                            WebSocketClient webSocketClient = client;
                            TimeUnit unit = TimeUnit.SECONDS;
                            // 最多等待30秒建立连接
                            isSuccess = webSocketClient.connectBlocking(30L, unit);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        isSuccess = true;
                    }
                }
                // The single always succeeds: a null client, an interrupted wait or a failed
                // handshake all emit false.
                em.onSuccess(isSuccess);
            }
        };
        Single<Boolean> single = Single.create(connectSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Consumer<Boolean> onSuccessConsumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (success) {
                    Handler mainHandler = handler;
                }
            }
        };
        // Built with kind 0, so connection errors are dropped without any screen update.
        ErrorConsumer errorConsumer = new ErrorConsumer();
        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(onSuccessConsumer, errorConsumer);
        single.subscribe(consumerSingleObserver);
        connectObserver = consumerSingleObserver;
        // Tracking the observer lets close dispose a connect still in flight, so its result is not
        // delivered after shutdown.
        disposables.add(consumerSingleObserver);
    }

    public final boolean ensureConnected() {
        WebSocketClient webSocketClient = client;
        boolean isConnect = true;
        if (webSocketClient != null) {
            if (!webSocketClient.isOpen()) {
                isConnect = false;
            }
        } else {
            isConnect = false;
        }
        if (!isConnect) {
            // connect only starts an asynchronous attempt, so a false return means the socket was
            // not open at call time and an attempt has begun.
            connect();
        }
        return isConnect;
    }

    /**
     * 发送消息
     *
     * @param text text
     */
    public final void send(String text) {
        // connect returns before the socket opens; any exception from sending, including one from
        // a null client, is caught and logged.
        connect();
        try {
            if (text == null) {
                throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
            }
            client.send(text);
        } catch (Exception e) {
            Log.e("d", "websocke send exception " + e.getMessage());
        }
    }

    /**
     * 判读是否是连接状态
     */
    public final boolean isConnected() {
        return client != null && client.isOpen();
    }

    /**
     * 单例
     */
    public static final class InstanceHolder {
        /**
         * Created on the first access to InstanceHolder; JVM class initialization makes that
         * happen once, with no explicit locking.
         */
        public static final WebSocketManager INSTANCE = new WebSocketManager();
    }
}
