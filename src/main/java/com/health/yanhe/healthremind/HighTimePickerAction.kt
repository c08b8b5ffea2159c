/*
 * Implements the click action for the interval row of the look reminder. Invoking it opens a
 * picker through HealthRemindHelper. Once a value is chosen on a connected device, it stores that
 * value as the item's startMinute, saves the settings, sends the drink settings and both flag
 * words, and updates the view model. When the device is disconnected, it only posts a notice.
 */
package com.health.yanhe.healthremind

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.health.yanhe.doctornew.R
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import remind.TitleInfo
import app.util.SportHelpers

internal class HighTimePickerAction(
    private val view: DataBindingEpoxyModel.DataBindingHolder,
    private val titleInfo: TitleInfo,
    private val activity: Y007HealthRemindActivity,
    private val model: RemindSubtitleConfigItemBindingModel
) : () -> Unit {
    override fun invoke() {
        HealthRemindHelper.showPicker(
            view.dataBinding.root.context,
            HealthRemindHelper.options,
            titleInfo.subTitle1,
            titleInfo.unit
        ) { time ->
            if (activity.deviceInfo!!.connected) {
                // copy replaces only startMinute and keeps every other field of the row's item, so
                // a picked "45" gives startMinute 45.
                val next =
                    model.item().copy(startMinute = time.toInt())
                Y007HealthRemindActivity.applyRemindSettings(activity, activity.deviceInfo!!.mac, next)
                // The settings are re-read after applyRemindSettings has saved them, so the
                // drinkSettings that are sent already hold the new value.
                val deviceSettings =
                    DeviceSettingsMgr.getSettings(activity.deviceInfo!!.mac)
                DeviceCommandSender.sendDrinkSettings(
                    deviceSettings.drinkSettings
                )
                DeviceCommandSender.sendSettingFlags(
                    deviceSettings.encodeFlagsA(),
                    deviceSettings.encodeFlagsB()
                )
                activity.viewModel.updateOverLook(next)
            } else {
                SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
            }
        }
    }
}
