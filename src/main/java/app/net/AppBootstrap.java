/*
 * Constructing an AppBootstrap loads and initializes Gson, the device manager instance and
 * WebSocketManager, including its singleton holder, so their static setup runs early;
 * BootstrapHolder creates one such object on first access.
 */
package app.net;

import com.google.gson.Gson;

import device.DeviceManager.DeviceInstance;

public final class AppBootstrap {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    public AppBootstrap() {
        new Gson();
        DeviceInstance deviceManager = DeviceInstance.instance;
        // 触发WebSocketManager的静态初始化
        int webSocketInitialValue = WebSocketManager.INITIAL_VALUE;
        WebSocketManager webSocketManager = WebSocketManager.InstanceHolder.INSTANCE;
    }

    public static final class BootstrapHolder {
        public static final AppBootstrap INSTANCE = new AppBootstrap();
    }
}
