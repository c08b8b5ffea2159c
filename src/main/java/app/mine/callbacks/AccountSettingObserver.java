/*
 * Handles the server reply to an account-settings request from AccountSettingActivity: a
 * successful reply hands the activity to UserHelper.onAccountChanged, an error reply is shown
 * through ErrorToastHelper, and any other reply is ignored.
 */
package app.mine.callbacks;

import com.health.yanhe.mine.AccountSettingActivity;
import com.health.yanhe.user.UserHelper;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.zennevik.ErrorToastHelper;

public final class AccountSettingObserver extends ResponseObserver {
    /**
     * The screen whose context is used for the toast and which is passed on to UserHelper once the
     * reply arrives.
     */
    public final AccountSettingActivity activity;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        if (basicResponse.isSuccess()) {
            UserHelper.INSTANCE.onAccountChanged(activity);
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse,activity.getApplicationContext(), 0);
        }
    }

    public AccountSettingObserver(AccountSettingActivity activity){
        this.activity = activity;
    }
}
