/*
 * Applies a device screen's master notification switch to the items in the model's list, first
 * storing the new state in the activity's switch state. Turning it on enables every non-phone
 * item, then checks four call-related permissions. Phone items are turned on if all four are
 * granted and written as off otherwise. Turning it off passes the device serial number to
 * closeAllSwitchState instead of updating items one by one.
 */
package com.health.yanhe.mine.notification;

import android.content.Context;
import android.widget.CompoundButton;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.health.yanhe.device.message.NotifyAppType;
import com.health.yanhe.room.database.YheDeviceInfo;
import app.epoxy.models.NotificationSwitchNoIconItemModel;
import notifications.NotificationItem;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Y001NotificationSwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Screen that owns deviceInfo. deviceInfo must be non-null whenever the switch changes, since
     * every branch reads its serial number through checkNotNull, which throws NullPointerException
     * on null.
     */
    public final Y001NotificationMangerActivity activity;
    /**
     * Used only to reach a Context for the permission checks.
     */
    public final DataBindingEpoxyModel.DataBindingHolder holder;
    public final NotificationSwitchNoIconItemModel model;

    public Y001NotificationSwitchListener2(Y001NotificationMangerActivity y001NotificationMangerActivity, NotificationSwitchNoIconItemModel notificationSwitchNoIconItemModel, DataBindingEpoxyModel.DataBindingHolder holder) {
        this.activity = y001NotificationMangerActivity;
        this.model = notificationSwitchNoIconItemModel;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Y001NotificationMangerActivity y001NotificationMangerActivity = this.activity;
        NotificationSwitchNoIconItemModel notificationSwitchNoIconItemModel = this.model;
        DataBindingEpoxyModel.DataBindingHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(y001NotificationMangerActivity, "this$0");
        // Stored before any item is updated, so the master state follows the toggle even when the
        // list is empty.
        y001NotificationMangerActivity.getSwitchState().setChecked(isChecked);
        if (isChecked) {
            Iterable<NotificationItem> iterable = notificationSwitchNoIconItemModel.list;
            Intrinsics.checkNotNullExpressionValue(iterable, "model.list()");
            ArrayList<NotificationItem> arrayList = new ArrayList<>();
            // Non-phone items go first and are enabled without any permission check.
            for (NotificationItem item : iterable) {
                if (item.appType != NotifyAppType.phone) {
                    arrayList.add(item);
                }
            }
            for (NotificationItem notificationItem : arrayList) {
                // deviceInfo is read again for each item rather than once before the loop.
                YheDeviceInfo yheDeviceInfo = y001NotificationMangerActivity.deviceInfo;
                Intrinsics.checkNotNull(yheDeviceInfo);
                String sn = yheDeviceInfo.getSn();
                Intrinsics.checkNotNullExpressionValue(notificationItem, "it");
                Y001NotificationMangerActivity.updateSwitch(y001NotificationMangerActivity, sn, true, notificationItem);
            }
            // The permission checks use the application context of the bound view; 0 is
            // PackageManager.PERMISSION_GRANTED.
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
                    YheDeviceInfo yheDeviceInfo2 = y001NotificationMangerActivity.deviceInfo;
                    Intrinsics.checkNotNull(yheDeviceInfo2);
                    String sn2 = yheDeviceInfo2.getSn();
                    Intrinsics.checkNotNullExpressionValue(notificationItem2, "it");
                    Y001NotificationMangerActivity.updateSwitch(y001NotificationMangerActivity, sn2, true, notificationItem2);
                }
                // Returns so the denied branch below does not also run.
                return;
            }
            // At least one permission is missing, so phone items are written as off. With two
            // non-phone items and one phone item, this path makes two true calls and then one
            // false call, while the granted path makes three true calls.
            Iterable<NotificationItem> iterable3 = notificationSwitchNoIconItemModel.list;
            Intrinsics.checkNotNullExpressionValue(iterable3, "model.list()");
            ArrayList<NotificationItem> arrayList3 = new ArrayList<>();
            for (NotificationItem item : iterable3) {
                if (item.appType == NotifyAppType.phone) {
                    arrayList3.add(item);
                }
            }
            for (NotificationItem notificationItem3 : arrayList3) {
                YheDeviceInfo yheDeviceInfo3 = y001NotificationMangerActivity.deviceInfo;
                Intrinsics.checkNotNull(yheDeviceInfo3);
                String sn3 = yheDeviceInfo3.getSn();
                Intrinsics.checkNotNullExpressionValue(notificationItem3, "it");
                Y001NotificationMangerActivity.updateSwitch(y001NotificationMangerActivity, sn3, false, notificationItem3);
            }
            return;
        }
        // Switching off makes no per-item calls; only the serial number goes to
        // closeAllSwitchState.
        YheDeviceInfo yheDeviceInfo4 = y001NotificationMangerActivity.deviceInfo;
        Intrinsics.checkNotNull(yheDeviceInfo4);
        String sn4 = yheDeviceInfo4.getSn();
        y001NotificationMangerActivity.closeAllSwitchState(sn4);
    }
}
