package com.health.yanhe.mine;

import android.text.TextUtils;
import android.view.View;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.request.SetPasswordRequest;
import com.health.yanhe.user.UserHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.mine.callbacks.AccountSettingObserver;
import check.PasswordMatchChecker;
import kotlin.text.StringsKt;
import app.net.ApiClient;
import util2.LifecycleTransformers;
import app.callbacks2.BottomSheetKt;
import util.TextUtil;

/**
 * One listener shared by three screens. type picks both the action and the activity class the cast
 * expects.
 */
public final class MineClickListener implements View.OnClickListener {
    public final RxAppCompatActivity activity;
    public final int type;

    /**
     * type 0 needs an AccountSettingActivity, 1 a PeopleInfoActivity, and any other value a
     * SetPwdActivity; otherwise the cast throws ClassCastException.
     */
    public MineClickListener(RxAppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AccountSettingActivity accountSettingActivity = (AccountSettingActivity) activity;
                ApiClient.getApi().accountSetting()
                        .compose(LifecycleTransformers.bindActivity(accountSettingActivity, false))
                        .subscribe(new AccountSettingObserver(accountSettingActivity));
            }
            break;
            case 1: {
                PeopleInfoActivity peopleInfoActivity = (PeopleInfoActivity) activity;
                peopleInfoActivity.updateInfo("1", peopleInfoActivity.infoValue);
            }
            break;
            default: {
                SetPwdActivity setPwdActivity = (SetPwdActivity) activity;
                // both entries must be valid after trimming before they are compared
                if (TextUtil.isValidPassword(StringsKt.trim(String.valueOf(setPwdActivity.getViewModel().password.getValue())).toString())
                        && TextUtil.isValidPassword(StringsKt.trim(String.valueOf(setPwdActivity.getViewModel().confirmPassword.getValue())).toString())) {
                    // A mismatch shows a dialog and sends nothing.
                    if (!PasswordMatchChecker.matches(setPwdActivity.getViewModel().password.getValue(),
                            setPwdActivity.getViewModel().confirmPassword.getValue(), false)) {
                        BottomSheetKt.showMessageDialog(setPwdActivity, R.string.password_confirm_fial,
                                new SetPwdActivity$initClick$2$1(setPwdActivity));
                    } else {
                        SetPasswordRequest request = new SetPasswordRequest();
                        // With no email on the screen, the screen's mobile is sent with the stored
                        // email. Otherwise the stored mobile is kept and the screen's email is
                        // sent.
                        if (TextUtils.isEmpty(setPwdActivity.email)) {
                            request.setEmail(UserHelper.email);
                            request.setMobile(setPwdActivity.mobile);
                        } else {
                            request.setMobile(UserHelper.mobile);
                            request.setEmail(setPwdActivity.email);
                        }
                        request.setPassword(setPwdActivity.getViewModel().password.getValue());
                        // "201" is sent for every password set here, whether by phone or email.
                        request.setType("201");
                        ApiClient.getApi().setPassword(request)
                                .compose(LifecycleTransformers.bindActivity(setPwdActivity, false))
                                .subscribe(new SetPasswordObserver(setPwdActivity));
                    }
                } else {
                    // Shown when either entry fails the trimmed validity check; no request goes
                    // out.
                    BottomSheetKt.showToast(R.string.FA0187);
                }
            }
            break;
        }
    }
}
