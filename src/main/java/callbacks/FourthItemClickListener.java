/*
 * Keeps the settings activity only to build the intent and start the screen; the clicked view is
 * ignored and the intent carries no extras.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.health.yanhe.mine.AccountSettingActivity;
import com.health.yanhe.mine.ChangePwdActivity;

/** Account settings' password row: opens the password change. */
public final class FourthItemClickListener implements View.OnClickListener {
    public final AccountSettingActivity activity;

    public FourthItemClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChangePwdActivity.class);
        activity.startActivity(intent);
    }
}
