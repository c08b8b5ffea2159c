/*
 * Phone counterpart of ChangePwdEmailObserver2: a successful reply opens SetChangePwdActivity with
 * the activity's phone and finishes the verify screen. Error replies and replies whose code is
 * "401" both show their message through ErrorToastHelper.
 */
package app.mine.callbacks;

import android.content.Intent;

import com.health.yanhe.mine.ChangePwdVerifiActivity;
import com.health.yanhe.mine.SetChangePwdActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.zennevik.ErrorToastHelper;

public final class ChangePwdPhoneObserver2 extends ResponseObserver {
    public final ChangePwdVerifiActivity activity;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        if (basicResponse.isSuccess()) {
            Intent intent = new Intent(activity.getApplicationContext(), SetChangePwdActivity.class);
            // Sets only the "phone" extra, while the email path sets only "email".
            intent.putExtra("phone", activity.phone);
            activity.startActivity(intent);
            // Finishing after startActivity removes the verify screen from the back stack.
            activity.finish();
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse,activity.getApplicationContext(), 0);
        } else if (basicResponse.getCode().equals("401")) {
            ErrorToastHelper.showError(basicResponse,activity.getApplicationContext(), 0);
        }
    }

    public ChangePwdPhoneObserver2(ChangePwdVerifiActivity activity) {
        this.activity = activity;
    }
}
