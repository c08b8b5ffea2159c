package com.health.yanhe.search;

import androidx.appcompat.app.w_2;

/**
 * Adapter state c starts a scan and state d launches the activity's handler; other states are only
 * logged.
 */
public final class Y007BleStateObserver implements ck.g_2 {
    public final Y007SytaTiaActivity activity;

    @Override
    public final void accept(Object obj) {
        Y007SytaTiaActivity y007SytaTiaActivity = this.activity;
        com.polidea.rxandroidble2.b_2.b_3 bleState = (com.polidea.rxandroidble2.b_2.b_3) obj;
        Y007SytaTiaActivity.Companion companion = Y007SytaTiaActivity.Companion;
        g6.d_2.c(y007SytaTiaActivity.logTag).a("ble adapter " + bleState);
        // The log line comes first, so states that are ignored are still recorded.
        if (s.n_2.m(bleState, com.polidea.rxandroidble2.b_2.b_3.c)) {
            y007SytaTiaActivity.startScan();
        } else if (s.n_2.m(bleState, com.polidea.rxandroidble2.b_2.b_3.d)) {
            w_2.u(y007SytaTiaActivity).b(new Y007SytaTiaActivity$initBleStateObserver$1$1(y007SytaTiaActivity, null));
        }
    }

    public Y007BleStateObserver(Y007SytaTiaActivity y007SytaTiaActivity) {
        this.activity = y007SytaTiaActivity;
    }
}
