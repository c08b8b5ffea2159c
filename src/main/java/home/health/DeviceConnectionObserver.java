/*
 * Watches connection state changes for the device with serial number sn. A disconnect is passed to
 * the fragment's state view model only when that device is the one currently held in
 * YheDeviceManager.currentDevice. Every other state, and every other device, is ignored.
 */
package home.health;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.health.yanhe.base2.device.YheConnectionState;
import com.health.yanhe.base2.device.YheDeviceManager;
import com.health.yanhe.home2.HomeHealthFragment2;
import com.health.yanhe.room.database.YheDeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceConnectionObserver implements Observer<YheConnectionState> {

    public final String sn;
    public final HomeHealthFragment2 fragment;

    public DeviceConnectionObserver(String sn, HomeHealthFragment2 fragment) {
        this.sn = sn;
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(YheConnectionState connectionState) {
        String targetSn = sn;
        LiveData activeDeviceInfo = YheDeviceManager.currentDevice;
        YheDeviceInfo yheDeviceInfo;
        String activeSn;
        // activeSn stays null when there is no current-device LiveData or it holds no value.
        // areEqual then matches only when sn is null as well.
        if (activeDeviceInfo != null && (yheDeviceInfo = (YheDeviceInfo) activeDeviceInfo.getValue()) != null) {
            activeSn = yheDeviceInfo.getSn();
        } else {
            activeSn = null;
        }
        // 仅当断开的是当前设备时才更新连接状态
        if (Intrinsics.areEqual(activeSn, targetSn) && connectionState == YheConnectionState.DISCONNECTED) {
            fragment.getStateViewModel().setConnectionState(connectionState);
        }
    }
}
