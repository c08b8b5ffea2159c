package app.net;

import com.google.gson.Gson;

import app.device.DeviceManager;
import app.device.DeviceManager.DeviceInstance;

import app.ble.BleParams;

public final class AppBootstrap {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    public AppBootstrap() {
        new Gson();
        BleParams bleParams = DeviceManager.bleParams;
        DeviceManager deviceManager = DeviceInstance.INSTANCE;
        // 触发WebSocketManager的静态初始化
        int webSocketInitialValue = WebSocketManager.INITIAL_VALUE;
        WebSocketManager webSocketManager = WebSocketManager.InstanceHolder.INSTANCE;
    }

    public static final class BootstrapHolder {
        public static final AppBootstrap INSTANCE = new AppBootstrap();
    }
}
