/*
 * Handles the reply to the bind request from BindNewAccountCodeActivity. On success it asks
 * UserHelper to reload user info for the activity's phone number, with a BindPhoneTipInvoker built
 * around this observer as the callback. Error replies go to ErrorToastHelper.
 */
package app.mine.callbacks;

import com.health.yanhe.mine.BindNewAccountCodeActivity;
import com.health.yanhe.user.UserHelper;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.zennevik.ErrorToastHelper;

public final class BindNewAccountUserObserver extends ResponseObserver {
    /**
     * BindPhoneTipInvoker reads this screen through owner.activity, so it must stay reachable from
     * outside.
     */
    public final BindNewAccountCodeActivity activity;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        if (basicResponse.isSuccess()) {
            //请求用户信息，并跳转到绑定手机账号
            UserHelper.INSTANCE.requestUserInfo(activity.phoneNum, new BindPhoneTipInvoker(this));
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse,activity.getApplicationContext(), 0);
        } else if (basicResponse.getCode().equals("401")) {

        }
    }

    public BindNewAccountUserObserver(BindNewAccountCodeActivity activity) {
        this.activity = activity;
    }
}
