/*
 * Submits the set-password form. Both entries are trimmed and each is checked with
 * TextUtil.isValidPassword, then the two are compared. If they differ, a mismatch message is
 * posted with SetPwdClearAction as its callback. If they match, a SetPasswordRequest is sent and
 * its result goes to SetPwdObserver. If either entry fails validation, only a toast is shown.
 */
package com.health.yanhe.mine;

import android.text.TextUtils;
import android.view.View;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.request.SetPasswordRequest;
import com.health.yanhe.user.UserHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import kotlin.text.StringsKt;
import app.net.ApiClient;
import util2.LifecycleTransformers;
import app.callbacks2.BottomSheetKt;
import util.TextUtil;

/**
 * The submit button of SetPwdActivity.
 */
public final class MineClickListener implements View.OnClickListener {
    public final RxAppCompatActivity activity;
    public final int type;

    /**
     * activity must be a SetPwdActivity; otherwise the cast throws ClassCastException.
     */
    public MineClickListener(RxAppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every type value takes the default branch, so the stored type does not change what
        // happens.
        switch (type) {
            default: {
                SetPwdActivity setPwdActivity = (SetPwdActivity) activity;
                // both entries must be valid after trimming before they are compared
                if (TextUtil.isValidPassword(StringsKt.trim(String.valueOf(setPwdActivity.getViewModel().password.get())).toString())
                        && TextUtil.isValidPassword(StringsKt.trim(String.valueOf(setPwdActivity.getViewModel().confirmPassword.get())).toString())) {
                    // The comparison is case-sensitive and uses the untrimmed values. For example,
                    // " abc123" and "abc123" both pass validation but count as different here.
                    if (!StringsKt.equals(setPwdActivity.getViewModel().password.get(),
                            setPwdActivity.getViewModel().confirmPassword.get(), false)) {
                        BottomSheetKt.postTaskWithCallback(setPwdActivity, R.string.password_confirm_fial,
                                new SetPwdClearAction(setPwdActivity));
                    } else {
                        SetPasswordRequest request = new SetPasswordRequest();
                        // The identifier the screen received is sent as it stands, and the other
                        // one comes from UserHelper. For example, an empty email on the screen
                        // sends UserHelper.email together with the screen's phone.
                        if (TextUtils.isEmpty(setPwdActivity.getEmail())) {
                            request.setEmail(UserHelper.email);
                            request.setMobile(setPwdActivity.getPhone());
                        } else {
                            request.setMobile(UserHelper.mobile);
                            request.setEmail(setPwdActivity.getEmail());
                        }
                        // The password is sent untrimmed, exactly as typed.
                        request.setPassword(setPwdActivity.getViewModel().password.get());
                        request.setType("201");
                        // The request is bound to the activity lifecycle before SetPwdObserver
                        // receives the outcome.
                        ApiClient.getApi().setPassword(request)
                                .compose(LifecycleTransformers.bindActivity(setPwdActivity, false))
                                .subscribe(new SetPwdObserver(setPwdActivity));
                    }
                } else {
                    // This toast is shown when either trimmed entry fails the validity check, and
                    // nothing is sent.
                    BottomSheetKt.showToast(R.string.FA0187);
                }
            }
            break;
        }
    }
}
