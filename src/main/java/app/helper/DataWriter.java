package app.helper;

import android.util.Log;

import com.pacewear.future.Promise;

import device.DeviceManager;
import future.Task2;

import org.msgpack.value.ValueFactory;

/** Writes of the phone's settings to the watch (WriteDataUtils in the log). */
public final class DataWriter {
    public static final class Holder {
        public static final DataWriter instance = new DataWriter();
    }

    /** True when the watch is linked; else the write named op fails its promise and is not sent. */
    public boolean checkReady(Promise promise, String op) {
        if (DeviceManager.DeviceInstance.instance.isConnected()) {
            return true;
        }
        Log.d("WriteDataUtils", op + " device not connect");
        promise.reject(new RuntimeException("device not connect"));
        return false;
    }

    /** Turns the watch's password detection on or off. */
    public Task2 writePaceDetect(boolean on) {
        Promise promise = new Promise();
        if (!checkReady(promise, "writePaceDetect")) {
            return promise.future;
        }
        return DeviceManager.DeviceInstance.instance.protocol.writeCommand("write_pace_detect",
                ValueFactory.newArray(ValueFactory.newInteger(on ? 1 : 0)));
    }
}
