/*
 * Saves the checked temperature unit when the title-bar button is pressed. If the device is
 * connected, a BLE task sends a user profile carrying the unit key, returns the key with result
 * code 1000 and closes the activity; otherwise a not-connected notice is posted.
 */
package com.health.yanhe.healthremind

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import command.DeviceCommandSender
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import y007bean.UserInfoBean
import app.helper.HealthViewModel2
import logging.Logger3
import settings.WealtherUnitState
import app.util.SportHelpers

internal class TitleBarStateAction(private val activity: SelectWeatherUnitActivity) :
    (WealtherUnitState) -> Unit {


    override fun invoke(state: WealtherUnitState) {
        // deviceInfo must have been injected by the router; a null value throws here.
        val deviceInfo = activity.deviceInfo!!
        if (deviceInfo.connected) {
            activity.lifecycleScope.launchWhenCreated {
                // Sends the checked unit to the device, then returns it to the caller
                BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) {
                    // Requires a checked item, and the first checked one is used.
                    val selected = state.items.first { it.checked }
                    val profile = ProfileInfo()
                    // Default step goal in thousands, with 10000 used when unset, so 8000 becomes
                    // 8.
                    val limit = (HealthViewModel2.ViewModelHolder.INSTANCE.defaultLimitLive.value ?: 10000) / 1000
                    // A profile sex of 1 maps to 0, and any other value maps to 1.
                    val sex = if (profile.nSex.toInt() == 1) 0 else 1
                    val config = UserInfoBean(
                        sex,
                        profile.nAge.toInt(),
                        profile.y007Heigh,
                        profile.y007Weight,
                        70,
                        limit,
                        1,
                        selected.key.toInt(),
                        1
                    )
                    Logger3.tag(activity.logT).log("set weather unit  $config")
                    DeviceCommandSender.sendUserProfile(config)
                    val intent = Intent()
                    // Returns the key under the same "type" extra that the activity is opened
                    // with.
                    intent.putExtra("type", selected.key.toInt())
                    activity.setResult(1000, intent)
                    activity.finish()
                }
            }
        } else {
            SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
        }

    }
}
