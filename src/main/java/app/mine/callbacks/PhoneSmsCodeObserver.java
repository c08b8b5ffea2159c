/*
 * Handles the SMS-code reply to the request sent by PhoneCaptchaCallback. On success it shows a
 * code-sent toast, parses the reply into a CodeResponse and opens BindNewAccountCodeActivity with
 * type "phone", the screen's change-or-bind mode, the area, the number and the returned code. An
 * error reply shows the server message in a short toast.
 */
package app.mine.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.BindNewAccountCodeActivity;
import com.health.yanhe.mine.BindNewPhoneNum;
import com.health.yanhe.module.response.CodeResponse;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.util.SportHelpers;

public final class PhoneSmsCodeObserver extends ResponseObserver {
    public final BindNewPhoneNum activity;
    /**
     * The area code and number as they were sent, passed on rather than read again from the
     * screen.
     */
    public final String area;
    public final String phoneNum;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        if (basicResponse.isSuccess()) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.code_sended), Toast.LENGTH_SHORT).show();
            Gson gson = new Gson();
            CodeResponse codeResponse;
            codeResponse = (CodeResponse) SportHelpers.parseResponseData(basicResponse, gson, CodeResponse.class);
            Intent intent = new Intent(activity.getApplicationContext(), BindNewAccountCodeActivity.class);
            intent.putExtra("type", "phone");
            // The extra key is "changeOrbind" with a lower-case b, and the receiving screen must
            // read this exact key.
            intent.putExtra("changeOrbind", activity.changeOrBindMode);
            intent.putExtra("area", area);
            intent.putExtra("phoneNum", phoneNum);
            // The code from the reply goes in "smsCode", whereas the email flows use "emailCode".
            intent.putExtra("smsCode",codeResponse.getCode());
            activity.startActivity(intent);
        } else if (basicResponse.iserr()) {
            Toast.makeText(activity, basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (basicResponse.getCode().equals("401")) {

        }
    }

    public PhoneSmsCodeObserver(BindNewPhoneNum activity, String area, String phoneNum) {
        this.activity = activity;
        this.area = area;
        this.phoneNum = phoneNum;
    }
}
