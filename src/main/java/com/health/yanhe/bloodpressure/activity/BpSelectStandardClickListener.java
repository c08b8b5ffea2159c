package com.health.yanhe.bloodpressure.activity;

import android.view.View;

import androidx.appcompat.app.w_2;

import app.net.ApiClient;
import app.net.ApiService;
import app.bp.BpStandard;

import com.health.yanhe.module.request.BpStandardRequest;
import com.health.yanhe.user.UserHelper;

public final class BpSelectStandardClickListener implements View.OnClickListener {
    public final BpSelectStandardActivity activity;

    public BpSelectStandardClickListener(BpSelectStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Logged-in users save the chosen standard on the server, others keep it locally
        if (UserHelper.INSTANCE.isLoggedIn()) {
            ApiService service = ApiClient.getService();
            BpStandard currentStandard = activity.getViewModel().getCurrentStandard();
            // The request takes an int, so the standard's value is cast down before it is sent.
            int value = (int) currentStandard.value;
            // The reply is handled by BpStandardUpdateObserver, which is given the activity.
            service.updateBpStandard(new BpStandardRequest(value)).compose(w_2.R(activity, true)).subscribe(new BpStandardUpdateObserver(activity));
        } else {
            w_2.u(activity).b(new BpSelectStandardActivity$initTopbar$2$1(activity, null));
        }
    }
}
