/*
 * Handles the reply to a resend-code request made from BindNewAccountCodeActivity. When the reply
 * code equals "1000" it restarts the activity's countdown timer and fills the code field with the
 * code parsed from the reply. An error reply is shown through ErrorToastHelper.
 */
package app.mine.callbacks;

import com.google.gson.Gson;
import com.health.yanhe.mine.BindNewAccountCodeActivity;
import com.health.yanhe.module.response.CodeResponse;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.zennevik.ErrorToastHelper;
import app.util.SportHelpers;

public final class BindNewAccountResendCodeObserver extends ResponseObserver {
    public final BindNewAccountCodeActivity activity;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        // Tests the raw code string rather than isSuccess(), so only the exact value "1000" takes
        // this branch.
        if (basicResponse.getCode().equals("1000")) {
            // The timer is started before parsing, so it keeps running even if parsing the reply
            // throws.
            activity.countDownTimer.start();
            Gson gson = new Gson();
            CodeResponse codeResponse;
            codeResponse = (CodeResponse) SportHelpers.parseResponseData(basicResponse, gson, CodeResponse.class);
            activity.etSmsCode.setText(codeResponse.getCode());
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse,activity.getApplicationContext(), 0);
        } else if (basicResponse.getCode().equals("401")) {

        }
    }

    public BindNewAccountResendCodeObserver(BindNewAccountCodeActivity activity) {
        this.activity = activity;
    }
}
