/*
 * Applies this device screen's master notification switch to the items in the model's list, but
 * only while the device reports itself connected. When connected, the switch state is stored
 * first. Turning it on enables non-phone items and then, depending on four call-related
 * permissions, turns phone items on or writes them as off. Turning it off passes the serial number
 * to closeAllSwitchState. When not connected, only an unconnected message event is posted.
 */
package com.health.yanhe.mine.notification;

import android.content.Context;
import android.widget.CompoundButton;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.health.yanhe.device.message.NotifyAppType;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.room.database.YheDeviceInfo;
import app.util.SportHelpers;
import app.epoxy.models.NotificationSwitchNoIconItemModel;
import notifications.NotificationItem;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Y007NotificationSwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Owns deviceInfo, which is read through checkNotNull before anything else. A null deviceInfo
     * throws NullPointerException even for a disconnected device.
     */
    public final Y007NotificationMangerActivity activity;
    /**
     * Kept only to obtain a Context for the permission checks.
     */
    public final DataBindingEpoxyModel.DataBindingHolder holder;
    public final NotificationSwitchNoIconItemModel model;

    public Y007NotificationSwitchListener2(Y007NotificationMangerActivity y007NotificationMangerActivity, NotificationSwitchNoIconItemModel notificationSwitchNoIconItemModel, DataBindingEpoxyModel.DataBindingHolder holder) {
        this.activity = y007NotificationMangerActivity;
        this.model = notificationSwitchNoIconItemModel;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Y007NotificationMangerActivity y007NotificationMangerActivity = this.activity;
        NotificationSwitchNoIconItemModel notificationSwitchNoIconItemModel = this.model;
        DataBindingEpoxyModel.DataBindingHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(y007NotificationMangerActivity, "this$0");
        YheDeviceInfo yheDeviceInfo = y007NotificationMangerActivity.deviceInfo;
        Intrinsics.checkNotNull(yheDeviceInfo);
        // The connection check comes first. While disconnected, neither the stored switch state
        // nor any item is changed by the toggle.
        if (yheDeviceInfo.getConnected()) {
            // Stored before any item update, so the master state follows the toggle even if the
            // list is empty.
            y007NotificationMangerActivity.getSwitchState().setChecked(isChecked);
            if (isChecked) {
                Iterable<NotificationItem> iterable = notificationSwitchNoIconItemModel.list;
                Intrinsics.checkNotNullExpressionValue(iterable, "model.list()");
                ArrayList<NotificationItem> arrayList = new ArrayList<>();
                // Non-phone items are collected first and enabled without any permission check.
                for (NotificationItem item : iterable) {
                    if (item.appType != NotifyAppType.phone) {
                        arrayList.add(item);
                    }
                }
                for (NotificationItem notificationItem : arrayList) {
                    // deviceInfo is read again for each item, not once before the loop.
                    YheDeviceInfo yheDeviceInfo2 = y007NotificationMangerActivity.deviceInfo;
                    Intrinsics.checkNotNull(yheDeviceInfo2);
                    String sn = yheDeviceInfo2.getSn();
                    Intrinsics.checkNotNullExpressionValue(notificationItem, "it");
                    Y007NotificationMangerActivity.updateSwitch(y007NotificationMangerActivity, sn, true, notificationItem);
                }
                // All four permission checks use the application context of the bound root view; 0
                // is PackageManager.PERMISSION_GRANTED.
                Context context = holder.getDataBinding().getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.dataBinding.root.context");
                // Phone items are switched on only when all call permissions are granted
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.ANSWER_PHONE_CALLS") == 0 && ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.READ_CALL_LOG") == 0 && ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.READ_CONTACTS") == 0 && ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.READ_PHONE_STATE") == 0) {
                    Iterable<NotificationItem> iterable2 = notificationSwitchNoIconItemModel.list;
                    Intrinsics.checkNotNullExpressionValue(iterable2, "model.list()");
                    ArrayList<NotificationItem> arrayList2 = new ArrayList<>();
                    for (NotificationItem item : iterable2) {
                        if (item.appType == NotifyAppType.phone) {
                            arrayList2.add(item);
                        }
                    }
                    for (NotificationItem notificationItem2 : arrayList2) {
                        YheDeviceInfo yheDeviceInfo3 = y007NotificationMangerActivity.deviceInfo;
                        Intrinsics.checkNotNull(yheDeviceInfo3);
                        String sn2 = yheDeviceInfo3.getSn();
                        Intrinsics.checkNotNullExpressionValue(notificationItem2, "it");
                        Y007NotificationMangerActivity.updateSwitch(y007NotificationMangerActivity, sn2, true, notificationItem2);
                    }
                    // Returns so the denied branch below does not run as well.
                    return;
                }
                // Reached when at least one permission is missing, so phone items are written as
                // off. With two non-phone items and one phone item, this gives two true calls
                // followed by one false call; with all permissions granted, three true calls.
                Iterable<NotificationItem> iterable3 = notificationSwitchNoIconItemModel.list;
                Intrinsics.checkNotNullExpressionValue(iterable3, "model.list()");
                ArrayList<NotificationItem> arrayList3 = new ArrayList<>();
                for (NotificationItem item : iterable3) {
                    if (item.appType == NotifyAppType.phone) {
                        arrayList3.add(item);
                    }
                }
                for (NotificationItem notificationItem3 : arrayList3) {
                    YheDeviceInfo yheDeviceInfo4 = y007NotificationMangerActivity.deviceInfo;
                    Intrinsics.checkNotNull(yheDeviceInfo4);
                    String sn3 = yheDeviceInfo4.getSn();
                    Intrinsics.checkNotNullExpressionValue(notificationItem3, "it");
                    Y007NotificationMangerActivity.updateSwitch(y007NotificationMangerActivity, sn3, false, notificationItem3);
                }
                return;
            }
            // Turning off on a connected device makes no per-item calls; only the serial number
            // goes to closeAllSwitchState.
            YheDeviceInfo yheDeviceInfo5 = y007NotificationMangerActivity.deviceInfo;
            Intrinsics.checkNotNull(yheDeviceInfo5);
            String sn4 = yheDeviceInfo5.getSn();
            y007NotificationMangerActivity.closeAllSwitchState(sn4);
        } else {
            // The only effect of a toggle while disconnected: the message resource and 1 are
            // passed to postEvent as given.
            SportHelpers.postEvent(R.string.home_ref_unconnent, 1);
        }
    }
}
