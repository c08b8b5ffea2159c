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

/** Account settings' e-mail row: binds an address when the account has none, else shows the bound one for a change. */
public final class ThirdItemClickListener implements View.OnClickListener {
    public final AccountSettingActivity activity;

    public ThirdItemClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = TextUtils.isEmpty(UserHelper.email) ? new Intent(activity, BindEmailActivity.class) : new Intent(activity, ChangeEmailActivity.class).putExtra("email", UserHelper.email);
        activity.startActivity(intent);
    }
}
