/*
 * Click handler for a device row on the Y001 search screen. It hands the activity's lifecycle
 * scope and a new block, built from the row's device model and scanned BLE device, to jm.g_2.e.
 */
package com.health.yanhe.search;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import blescan.BleScanDevice;

import searchmodels.DeviceModel;

public final class Y001ConnectClickListener implements View.OnClickListener {
    public final Y001SytaTiaActivity activity;
    public final DeviceModel device;
    public final BleScanDevice bleDevice;

    public Y001ConnectClickListener(Y001SytaTiaActivity y001SytaTiaActivity, DeviceModel deviceModel, BleScanDevice bleScanDevice) {
        this.activity = y001SytaTiaActivity;
        this.device = deviceModel;
        this.bleDevice = bleScanDevice;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Y001SytaTiaActivity y001SytaTiaActivity = this.activity;
        DeviceModel deviceModel = this.device;
        BleScanDevice bleScanDevice = this.bleDevice;
        // A fresh block is built on every tap and nothing here tracks earlier ones, so each tap
        // submits its own.
        jm.g_2.e(LifecycleOwnerKt.getLifecycleScope(y001SytaTiaActivity), null, null, new Y001SytaTiaActivity$epoxyController$1$1$1$1$2$1(deviceModel, bleScanDevice, y001SytaTiaActivity, null), 3);
    }
}
