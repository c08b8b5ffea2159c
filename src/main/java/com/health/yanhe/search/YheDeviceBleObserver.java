package com.health.yanhe.search;

import android.widget.Toast;

import androidx.appcompat.app.w_2;

import appcontext.AppHolder;

import com.health.yanhe.doctornew.R;

/**
 * kind 0 handles adapter states and any other kind handles permission results; the emitted object
 * is cast to match, so a mismatched stream throws ClassCastException.
 */
public final class YheDeviceBleObserver implements ck.g_2 {
    public final int kind;
    public final YheDeviceSytaTiaActivity activity;

    public YheDeviceBleObserver(YheDeviceSytaTiaActivity yheDeviceSytaTiaActivity, int i) {
        this.kind = i;
        this.activity = yheDeviceSytaTiaActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                YheDeviceSytaTiaActivity yheDeviceSytaTiaActivity = this.activity;
                com.polidea.rxandroidble2.b_2.b_3 bleState = (com.polidea.rxandroidble2.b_2.b_3) obj;
                fm.l_2<Object>[] properties = YheDeviceSytaTiaActivity.$$delegatedProperties;
                g6.d_2.c(yheDeviceSytaTiaActivity.logTag).a("ble adapter " + bleState);
                if (s.n_2.m(bleState, com.polidea.rxandroidble2.b_2.b_3.c)) {
                    // Unlike the other search screens, state c checks the location permission
                    // first; the scan starts only from the permission branch.
                    yheDeviceSytaTiaActivity.checkLocationPermission();
                    return;
                } else if (s.n_2.m(bleState, com.polidea.rxandroidble2.b_2.b_3.d)) {
                    w_2.u(yheDeviceSytaTiaActivity).b(new YheDeviceSytaTiaActivity$initBleStateObserver$1$1(yheDeviceSytaTiaActivity, null));
                    return;
                } else {
                    return;
                }
            default:
                YheDeviceSytaTiaActivity yheDeviceSytaTiaActivity2 = this.activity;
                ih.e_2 permission = (ih.e_2) obj;
                fm.l_2<Object>[] properties2 = YheDeviceSytaTiaActivity.$$delegatedProperties;
                // Only a result with b set starts the scan.
                if (permission.b) {
                    g6.d_2.c(yheDeviceSytaTiaActivity2.logTag).a("end permissionCheck has permission");
                    yheDeviceSytaTiaActivity2.startScan();
                    return;
                }
                // A denied result shows a long toast through the application context and does not
                // scan.
                Toast.makeText(AppHolder.app, yheDeviceSytaTiaActivity2.getString(R.string.permission_deny), 1).show();
                return;
        }
    }
}
