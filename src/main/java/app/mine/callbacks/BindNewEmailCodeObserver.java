/*
 * Handles the server's reply to a request for a new-email code: on success it opens
 * NewEmailCodeActivity carrying the email and the returned code, and on an error reply it shows
 * the server's message as a toast.
 */
package app.mine.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.health.yanhe.mine.BindNewEmailActivity;
import com.health.yanhe.mine.NewEmailCodeActivity;
import com.health.yanhe.module.response.CodeResponse;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import app.util.SportHelpers;

public final class BindNewEmailCodeObserver extends ResponseObserver {
    /**
     * Used both as the context for the toast and as the component that starts the next screen.
     */
    public final BindNewEmailActivity activity;
    public final String email;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        if (basicResponse.isSuccess()) {
            Gson gson = new Gson();
            CodeResponse codeResponse;
            // The code read here travels to the next screen as the "emailCode" extra.
            codeResponse = (CodeResponse) SportHelpers.parseResponseData(basicResponse,gson,CodeResponse.class);
            Intent intent = new Intent(activity.getApplicationContext(), NewEmailCodeActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("emailCode", codeResponse.getCode());
            // Starting from the activity rather than the application context means no new-task
            // flag is needed.
            activity.startActivity(intent);
        } else if (basicResponse.iserr()) {
            Toast.makeText(activity, basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (basicResponse.getCode().equals("401")) {
        }
    }

    public BindNewEmailCodeObserver(BindNewEmailActivity activity,String email){
        this.activity = activity;
        this.email = email;
    }
}
