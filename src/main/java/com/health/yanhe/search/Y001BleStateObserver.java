/*
 * Reacts to Bluetooth adapter state changes on the Y001 search screen. It logs every state, starts
 * a scan when the state matches b_3.c, and launches a lifecycle coroutine when it matches b_3.d.
 */
package com.health.yanhe.search;

import androidx.lifecycle.LifecycleOwnerKt;

public final class Y001BleStateObserver implements ck.g_2 {
    public final Y001SytaTiaActivity activity;

    @Override
    public final void accept(Object obj) {
        Y001SytaTiaActivity y001SytaTiaActivity = this.activity;
        com.polidea.rxandroidble2.b_2.b_3 bleState = (com.polidea.rxandroidble2.b_2.b_3) obj;
        Y001SytaTiaActivity.Companion companion = Y001SytaTiaActivity.Companion;
        g6.d_2.c(y001SytaTiaActivity.logTag).a("ble adapter " + bleState);
        // Any state matching neither constant is only logged.
        if (s.n_2.m(bleState, com.polidea.rxandroidble2.b_2.b_3.c)) {
            y001SytaTiaActivity.startScan();
        } else if (s.n_2.m(bleState, com.polidea.rxandroidble2.b_2.b_3.d)) {
            // launchWhenCreated holds the block until the activity is at least CREATED.
            LifecycleOwnerKt.getLifecycleScope(y001SytaTiaActivity).launchWhenCreated(new Y001SytaTiaActivity$initBleStateObserver$1$1(y001SytaTiaActivity, null));
        }
    }

    public Y001BleStateObserver(Y001SytaTiaActivity y001SytaTiaActivity) {
        this.activity = y001SytaTiaActivity;
    }
}
