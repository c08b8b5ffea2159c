package com.health.yanhe.search;

import android.view.View;

import app.epoxy.models.SearchDeviceItemModel;

/**
 * Binds one device card to its activity so the click connects that card.
 */
public final class Y007ConnectClickListener implements View.OnClickListener {
    public final Y007SytaTiaActivity activity;
    public final SearchDeviceItemModel device;

    public Y007ConnectClickListener(Y007SytaTiaActivity y007SytaTiaActivity, SearchDeviceItemModel deviceCardModel) {
        this.activity = y007SytaTiaActivity;
        this.device = deviceCardModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each tap launches its own coroutine in the activity's lifecycle scope (DeviceClickAction);
        // nothing here blocks a second tap.
        new DeviceClickAction(device, activity).run();
    }
}
