/*
 * Feeds Bluetooth adapter state changes from an Rx stream back into the Y007 search screen.
 */
package com.health.yanhe.search;

import com.polidea.rxandroidble2.RxBleAdapterStateObservable.BleAdapterState;

import io.reactivex.functions.Consumer;
import logging.Logger3;


/**
 * STATE_ON starts a scan and STATE_OFF runs the activity's initBleStateObserver; other states are
 * only logged.
 */
public final class Y007BleStateObserver implements Consumer<BleAdapterState> {
    public final Y007SytaTiaActivity activity;

    @Override
    public final void accept(BleAdapterState bleState) {
        // Every state is logged before the branch, including states that trigger no action.
        Logger3.tag(activity.getLogTag()).log("ble adapter " + bleState);
        if (bleState == BleAdapterState.STATE_ON) {
            activity.startScan();
        } else if (bleState == BleAdapterState.STATE_OFF) {
            activity.initBleStateObserver();
        }
    }

    /**
     * The consumer keeps a reference to the activity for as long as the subscription holds the
     * consumer.
     */
    public Y007BleStateObserver(Y007SytaTiaActivity y007SytaTiaActivity) {
        this.activity = y007SytaTiaActivity;
    }
}
