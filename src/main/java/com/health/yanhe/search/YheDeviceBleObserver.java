/*
 * Serves two Rx streams of the YHE device search screen through one Consumer, picked by kind. Kind
 * 0 receives Bluetooth adapter states and any other kind receives a permission result. Bluetooth
 * turning on leads to a location permission check, and a granted permission starts the scan,
 * chaining the two streams.
 */
package com.health.yanhe.search;

import android.widget.Toast;

import com.health.yanhe.App;
import com.health.yanhe.doctornew.R;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable.BleAdapterState;

import io.reactivex.functions.Consumer;
import logging.Logger3;

public final class YheDeviceBleObserver implements Consumer<Object> {
    public final int kind;
    public final YheDeviceSytaTiaActivity activity;

    public YheDeviceBleObserver(YheDeviceSytaTiaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // A kind that does not match the emitted value fails here with ClassCastException.
                BleAdapterState bleState = (BleAdapterState) value;
                Logger3.tag(activity.getLogTag()).log("ble adapter " + bleState);
                if (bleState == BleAdapterState.STATE_ON) {
                    activity.checkLocationPermission();
                    return;
                } else if (bleState == BleAdapterState.STATE_OFF) {
                    // Bluetooth went off: the scan stops and the list gives way to the error view.
                    activity.logBleDisable();
                    return;
                } else {
                    // Adapter states other than on and off are only logged.
                    return;
                }
            default:
                // Unboxing throws NullPointerException if the stream emits null.
                boolean granted = (Boolean) value;
                if (granted) {
                    Logger3.tag(activity.getLogTag()).log("end permissionCheck has permission");
                    activity.startScan();
                    return;
                }
                // On denial, a long toast is shown through the application instance and no scan
                // starts.
                Toast.makeText(App.instance, activity.getString(R.string.permission_deny), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
