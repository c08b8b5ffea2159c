/*
 * Switch listener for a remind title row. If the activity's device is connected, it copies the
 * row's ItemData with only the enabled argument changed. It then applies the copy through the
 * activity for the device's MAC, sends the device's drink settings and two encoded flag words, and
 * updates the view model overview. If the device is not connected, it flips the switch back and
 * posts a toast event.
 */
package com.health.yanhe.healthremind;

import android.widget.CompoundButton;

import app.callbacks2.ToastRunnable;
import command.DeviceCommandSender;
import app.devicesettings.DeviceSettings;
import events.EventBus;
import remind.ItemData;
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr;
import app.epoxy.models.RemindTitleConfigItemModel;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.room.database.YheDeviceInfo;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class HeartRemindSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Y007HealthRemindActivity activity;

    public final RemindTitleConfigItemModel model;

    public HeartRemindSwitchListener(Y007HealthRemindActivity activity, RemindTitleConfigItemModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
         Y007HealthRemindActivity y007HealthRemindActivity = this.activity;
        RemindTitleConfigItemModel remindTitleConfigItemModel = this.model;
        Intrinsics.checkNotNullParameter(y007HealthRemindActivity, "this$0");
        // The activity's deviceInfo must be set before the switch can change; checkNotNull throws
        // if it is null.
        YheDeviceInfo yheDeviceInfo = y007HealthRemindActivity.deviceInfo;
        Intrinsics.checkNotNull(yheDeviceInfo);
        if (yheDeviceInfo.getConnected()) {
            ItemData itemData = remindTitleConfigItemModel.item;
            Intrinsics.checkNotNullExpressionValue(itemData, "model.item()");
            // copy keeps every field of the item and replaces only the seventh argument with
            // isChecked. For example, an item running 22:00 to 07:00 keeps those hours, its work
            // mode and its repeat mode when switched on.
            ItemData updatedItem = itemData.copy(itemData.getType(), itemData.getStartHour(), itemData.getStartMinute(), itemData.getEndHour(),
                    itemData.getEndMinute(), itemData.getWorkMode(), isChecked, itemData.getRepeatMode());
            YheDeviceInfo yheDeviceInfo2 = y007HealthRemindActivity.deviceInfo;
            Intrinsics.checkNotNull(yheDeviceInfo2);
            Y007HealthRemindActivity.applyRemindSettings(y007HealthRemindActivity, yheDeviceInfo2.getMac(), updatedItem);
            // Settings are looked up by the same MAC just passed to applyRemindSettings. The drink
            // settings are sent first, then the two flag words from encodeFlagsA and encodeFlagsB.
            DeviceSettings findDeviceSettings = DeviceSettingsMgr.getSettings(yheDeviceInfo2.getMac());
            DeviceCommandSender.INSTANCE.sendDrinkSettings(findDeviceSettings.getDrinkSettings());
            DeviceCommandSender.INSTANCE.sendSettingFlags(findDeviceSettings.encodeFlagsA(), findDeviceSettings.encodeFlagsB());
            // The view model gets the same updated copy that was sent toward the device.
            y007HealthRemindActivity.getViewModel().updateOverLook(updatedItem);
            return;
        }
        // Reversing the toggle keeps the switch matching the setting, which was left unchanged.
        compoundButton.setChecked(!isChecked);
        // The not-connected message is posted as an event through EventBus instead of being shown
        // directly.
        EventBus.post(new ToastRunnable(R.string.home_ref_unconnent, 1));
    }
}
