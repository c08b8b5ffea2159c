/*
 * Handles a tap on a found device in the YHE search list. It reads the shared connection-state map
 * in YheDeviceManager, then either posts a refusal event or connects the tapped device according
 * to its YheDeviceType. The connect call runs in the activity's lifecycle scope and receives the
 * activity twice, along with the item model and the scanned BLE device.
 */
package com.health.yanhe.search;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import scan.BleScanDevice;

import com.health.yanhe.base2.device.YheConnectionState;
import com.health.yanhe.base2.device.YheDeviceManager;
import com.health.yanhe.base2.device.YheDeviceType;
import com.health.yanhe.doctornew.R;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.Map;

import app.epoxy.models.SearchDeviceItemModel;

import app.util.SportHelpers;

public final class YheDeviceClickListener implements View.OnClickListener {
    public final YheDeviceSytaTiaActivity activity;
    public final YheDeviceType deviceType;
    public final SearchDeviceItemModel device;
    public final BleScanDevice bleDevice;

    public YheDeviceClickListener(YheDeviceSytaTiaActivity yheDeviceSytaTiaActivity, YheDeviceType yheDeviceType, SearchDeviceItemModel searchDeviceItemModel, BleScanDevice bleScanDevice) {
        this.activity = yheDeviceSytaTiaActivity;
        this.deviceType = yheDeviceType;
        this.device = searchDeviceItemModel;
        this.bleDevice = bleScanDevice;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConcurrentHashMap<String, YheConnectionState> concurrentHashMap = YheDeviceManager.connectionStates;
        // A new connection is refused while any device is still connecting.
        boolean anyConnecting = false;
        // An empty map means no device has a state, so the loop is skipped and the connection goes
        // ahead.
        if (!concurrentHashMap.isEmpty()) {
            // Iteration over a ConcurrentHashMap never throws on concurrent changes, but it may
            // miss a state that changes during the loop.
            Iterator iterator = concurrentHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                // The loop stops at the first CONNECTING entry. Entries in any other state do not
                // block a new connection.
                if (((Map.Entry) iterator.next()).getValue() == YheConnectionState.CONNECTING) {
                    anyConnecting = true;
                    break;
                }
            }
        }
        if (anyConnecting) {
            // The refusal goes through SportHelpers.postEvent with the FA0358 string and 1, and no
            // connection starts.
            SportHelpers.postEvent(R.string.FA0358, 1);
        } else {
            // launchWhenCreated holds the connect block until the activity is at least CREATED.
            LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated((scope, continuation) ->
                    ConnectDeviceByTypeKt.connectDeviceByType(activity, deviceType, activity, device, bleDevice, continuation));
        }
    }
}
