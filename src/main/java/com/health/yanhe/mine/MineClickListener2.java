/*
 * Handles a click for one of three account screens, picked by the type given at construction: 0
 * logs out from the settings screen, 1 asks for confirmation before deleting the account, and any
 * other value checks and submits a new password. The activity passed in must be the screen that
 * matches the type, because each branch casts it to that class and a mismatch throws
 * ClassCastException. Network results go to observers built with the same activity.
 */
package com.health.yanhe.mine;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.net.ApiClient;
import app.mine.callbacks.AccountDeleteConfirmListener;
import app.mine.callbacks.CancelDeleteListener;
import app.mine.callbacks.MineSettingObserver;
import app.mine.callbacks.SetChangePwdObserver;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.request.ReSetPasswordRequest;
import app.dialog.AlertDialogBuilder;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.rx.ActivityTransformer;
import util2.LifecycleTransformers;
import app.callbacks2.BottomSheetKt;

public final class MineClickListener2 implements View.OnClickListener {
    // Selects which screen's click handler this instance serves
    public final int type;
    public final AppCompatActivity activity;

    @Override
    public final void onClick(View view) {
        if (type == 0) {
            MineSettingActivity mineSettingActivity = (MineSettingActivity) this.activity;
            Intrinsics.checkNotNullParameter(mineSettingActivity, "this$0");
            // The logout request is composed through ActivityTransformer with this activity, and
            // MineSettingObserver handles its result.
            ApiClient.getApi().logout().compose(new ActivityTransformer<>(mineSettingActivity, true)).subscribe(new MineSettingObserver(mineSettingActivity));
        } else if (type == 1) {
            AccountSettingActivity accountSettingActivity = (AccountSettingActivity) this.activity;
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(accountSettingActivity);
            alertDialogBuilder.create();
            alertDialogBuilder.reset();
            alertDialogBuilder.setTitle(accountSettingActivity.getResources().getString(R.string.notifyTitle));
            alertDialogBuilder.setMessage(accountSettingActivity.getResources().getString(R.string.account_tip_confirm_del));
            // The confirm label goes with AccountDeleteConfirmListener on the negative button and
            // the cancel label with CancelDeleteListener on the positive one. The dialog is shown
            // only after both are set.
            alertDialogBuilder.setNegativeButton(accountSettingActivity.getString(R.string.sure), new AccountDeleteConfirmListener(accountSettingActivity, 0));
            alertDialogBuilder.setPositiveButton(accountSettingActivity.getString(R.string.account_btn_del_cancle), CancelDeleteListener.INSTANCE);
            alertDialogBuilder.setNonCancelable();
            alertDialogBuilder.show();
        } else {
            SetChangePwdActivity setChangePwdActivity = (SetChangePwdActivity) this.activity;
            Intrinsics.checkNotNullParameter(setChangePwdActivity, "this$0");
            // Both fields are turned into strings and trimmed first, so a value of only spaces,
            // such as "   ", counts as empty and shows the prompt without sending any request.
            if (StringsKt.trim(String.valueOf(setChangePwdActivity.getViewModel().password.get())).toString().isEmpty() || StringsKt.trim(String.valueOf(setChangePwdActivity.getViewModel().confirmPassword.get())).toString().isEmpty()) {
                BottomSheetKt.postTask(R.string.FA0187);
            } else if (!StringsKt.equals(setChangePwdActivity.getViewModel().password.get(), setChangePwdActivity.getViewModel().confirmPassword.get(), false)) {
                BottomSheetKt.postTaskWithCallback(setChangePwdActivity, R.string.password_confirm_fial, new SetChangePwdClearAction(setChangePwdActivity));
            } else {
                // Reached only when both fields are non-blank and equal. Only the password field
                // goes into the request.
                ReSetPasswordRequest reSetPasswordRequest = new ReSetPasswordRequest();
                reSetPasswordRequest.setPassword(setChangePwdActivity.getViewModel().password.get());
                reSetPasswordRequest.setType("103");
                ApiClient.getApi().resetPassword(reSetPasswordRequest).compose(LifecycleTransformers.bindActivity(setChangePwdActivity, true)).subscribe(new SetChangePwdObserver(setChangePwdActivity));
            }
        }
    }

    public MineClickListener2(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }
}
