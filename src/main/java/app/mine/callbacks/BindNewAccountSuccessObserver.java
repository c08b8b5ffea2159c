/*
 * Handles the reply after the code entered on BindNewAccountCodeActivity has been submitted. A
 * successful reply opens SetPwdActivity with the activity's fromOther flag, a "from" value of 0
 * and the activity's email. An error reply goes to ErrorToastHelper.
 */
package app.mine.callbacks;

import android.content.Intent;

import com.health.yanhe.mine.BindNewAccountCodeActivity;
import com.health.yanhe.mine.SetPwdActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.zennevik.ErrorToastHelper;

public final class BindNewAccountSuccessObserver extends ResponseObserver {
    public final BindNewAccountCodeActivity activity;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        if (basicResponse.isSuccess()) {
            Intent intent = new Intent(activity.getApplicationContext(), SetPwdActivity.class);
            intent.putExtra("fromOther", activity.fromOther);
            // SetPwdActivity receives 0 here, while NewEmailCodeSuccessObserver passes 1 for the
            // same extra.
            intent.putExtra("from",0);
            intent.putExtra("email", activity.email);
            // The code screen is not finished here, so it stays on the back stack under
            // SetPwdActivity.
            activity.startActivity(intent);
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse,activity.getApplicationContext(), 0);
        } else if (basicResponse.getCode().equals("401")) {

        }
    }

    public BindNewAccountSuccessObserver(BindNewAccountCodeActivity activity) {
        this.activity = activity;
    }
}
