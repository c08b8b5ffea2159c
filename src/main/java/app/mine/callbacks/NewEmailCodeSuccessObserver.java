/*
 * Handles the reply to the code check on NewEmailCodeActivity. On success it shows the server
 * message, then opens SetPwdActivity with from 1, setPasswordType "registerSetPassword", the
 * activity's email and type "email". An error reply shows its message in a short toast.
 */
package app.mine.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.health.yanhe.mine.NewEmailCodeActivity;
import com.health.yanhe.mine.SetPwdActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

public final class NewEmailCodeSuccessObserver extends ResponseObserver {
    public final NewEmailCodeActivity activity;

    @Override
    public void onSuccess(Object t) {
        BasicResponse basicResponse = (BasicResponse) t;
        if (basicResponse.isSuccess()) {
            // On success the server message is shown as well, not only on error.
            Toast.makeText(activity, basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity.getApplicationContext(), SetPwdActivity.class);
            intent.putExtra("from",1);
            intent.putExtra("setPasswordType", "registerSetPassword");
            intent.putExtra("email", activity.email);
            intent.putExtra("type", "email");
            // This screen is not finished, so it stays beneath SetPwdActivity.
            activity.startActivity(intent);
        } else if (basicResponse.iserr()) {
            Toast.makeText(activity, basicResponse.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (basicResponse.getCode().equals("401")) {

        }
    }

    public NewEmailCodeSuccessObserver(NewEmailCodeActivity activity){
        this.activity = activity;
    }
}
