package com.health.yanhe.search;

import android.view.View;

import androidx.appcompat.app.w_2;

import searchmodels.DeviceCardModel;

/**
 * Binds one device card to its activity so the click connects that card.
 */
public final class Y007ConnectClickListener implements View.OnClickListener {
    public final Y007SytaTiaActivity activity;
    public final DeviceCardModel device;

    public Y007ConnectClickListener(Y007SytaTiaActivity y007SytaTiaActivity, DeviceCardModel deviceCardModel) {
        this.activity = y007SytaTiaActivity;
        this.device = deviceCardModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Y007SytaTiaActivity y007SytaTiaActivity = this.activity;
        DeviceCardModel deviceCardModel = this.device;
        // Each tap launches its own coroutine; nothing here blocks a second tap.
        jm.g_2.e(w_2.u(y007SytaTiaActivity), null, null, new Y007SytaTiaActivity$epoxyController$1$1$1$2$3$1(deviceCardModel, y007SytaTiaActivity, null), 3);
    }
}
