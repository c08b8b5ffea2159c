/*
 * Saves the address of ConnectActivity's selected device in two stores: SharedPrefs under
 * "watchDevice_address", and the default MMKV under AppHolder.deviceAddressKey. selectedDevice
 * must be non-null when invoke runs.
 */
package app.calendar;

import com.health.yanhe.ConnectActivity;
import com.tencent.mmkv.MMKV;

import app.storage.AppHolder;
import kotlin.jvm.functions.Function0;
import util2.SharedPrefs;

public final class SaveWatchAddress implements Function0 {
    public final ConnectActivity activity;

    public SaveWatchAddress(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SharedPrefs.put(activity, "watchDevice_address", activity.selectedDevice.getAddress());
        MMKV.defaultMMKV().o(AppHolder.deviceAddressKey, activity.selectedDevice.getAddress());
        return null;
    }
}
