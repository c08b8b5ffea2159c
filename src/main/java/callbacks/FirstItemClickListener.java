/*
 * The phone number is read from UserHelper on each click, not when the listener is made, and
 * decides which of two screens the settings activity starts.
 */
package callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.health.yanhe.mine.AccountSettingActivity;
import com.health.yanhe.mine.BindEmailActivity;
import com.health.yanhe.mine.BindNewPhoneNum;
import com.health.yanhe.mine.ChangeEmailActivity;
import com.health.yanhe.mine.ChangePhoneActivity;
import com.health.yanhe.mine.ChangePwdActivity;
import com.health.yanhe.user.UserHelper;

/** Account settings' phone row: binds a number when the account has none, else shows the bound one for a change. */
public final class FirstItemClickListener implements View.OnClickListener {
    public final AccountSettingActivity activity;

    public FirstItemClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty or null number opens the bind screen with changeOrbind set to "bind"; otherwise
        // the change screen gets the current number as phoneNum.
        Intent intent = TextUtils.isEmpty(UserHelper.mobile) ? new Intent(activity, BindNewPhoneNum.class).putExtra("changeOrbind", "bind") : new Intent(activity, ChangePhoneActivity.class).putExtra("phoneNum", UserHelper.mobile);
        activity.startActivity(intent);
    }
}
