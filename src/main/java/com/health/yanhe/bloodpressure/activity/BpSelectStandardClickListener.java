/*
 * Handles the confirm click on the standard selection screen, using the standard currently
 * selected in the activity's controller. Depending on login state, that choice is either sent to
 * the server with the reply passed to an observer, or saved by a coroutine in the activity's
 * lifecycle scope that then finishes the activity.
 */
package com.health.yanhe.bloodpressure.activity;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.rx.ActivityTransformer;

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
            ApiService service = ApiClient.getApi();
            BpStandard currentStandard = activity.getController().getCurrentStandard();
            int value = (int) currentStandard.getId();
            // The reply is handled by BpStandardResponseObserver, which is given the activity.
            service.completeBpStandardInfo(new BpStandardRequest(value)).compose(new ActivityTransformer<>(activity, true)).subscribe(new BpStandardResponseObserver(activity));
        } else {
            // The lambda forwards only the continuation; the save and finish start once the
            // activity is at least created.
            LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated((scope, continuation) -> activity.saveStandardAndFinish(continuation));
        }
    }
}
