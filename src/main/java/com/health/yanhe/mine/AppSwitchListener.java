package com.health.yanhe.mine;

import android.widget.CompoundButton;

import com.health.yanhe.doctornew.R;
import app.helper.AppNotifySetter;
import kotlin.jvm.internal.Intrinsics;
import app.callbacks2.BottomSheetKt;

/**
 * Listener for one row's switch. The position indexes appNames, so it must stay within that array.
 */
public final class AppSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationMangerActivity.AppAdapter adapter;
    public final int position;
    public final NotificationMangerActivity activity;

    public AppSwitchListener(NotificationMangerActivity.AppAdapter appAdapter, int position, NotificationMangerActivity notificationMangerActivity) {
        this.adapter = appAdapter;
        this.position = position;
        this.activity = notificationMangerActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificationMangerActivity.AppAdapter appAdapter = this.adapter;
        NotificationMangerActivity notificationMangerActivity = this.activity;
        Intrinsics.checkNotNullParameter(appAdapter, "this$0");
        Intrinsics.checkNotNullParameter(notificationMangerActivity, "this$1");
        // The "Phone" row is saved here only when turned off. Turning it on shows the call-log permission tip,
        // and the callback carries the new state on from there. Turning it off stores the state at
        // once in this listener.
        if (Intrinsics.areEqual("Phone", appAdapter.appNames[position])) {
            if (isChecked) {
                BottomSheetKt.postTaskWithCallback(notificationMangerActivity, R.string.call_log_permisson_tip, new PermissionRequestAction(notificationMangerActivity, appAdapter, position, isChecked, compoundButton));
                return;
            }
            AppNotifySetter.setNotify(appAdapter.appNames[position], isChecked);
            return;
        }
        // Every other app stores its new state at once, keyed by its app name.
        AppNotifySetter.setNotify(appAdapter.appNames[position], isChecked);
    }
}
