/*
 * When the device is disconnected, shows the unconnected message. Otherwise, in the activity's
 * lifecycle scope, runs a BLE task through BleTaskTipHelper that shows a tip dialog and writes a
 * fixed command to the device.
 */
package com.health.yanhe.mine.ota

import androidx.lifecycle.lifecycleScope
import command.DeviceCommandSender
import kotlinx.coroutines.launch
import vh.OutgoingRequest
import com.health.yanhe.App
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import events.EventBus
import text.StringUtils
import tipdialog.DialogHost

internal class EpoxyFindClickAction(
    private val activity: Y007GartaroOTAActivity
) :
    Function0<Unit> {
    override fun invoke() {
        if (!activity.deviceInfo!!.connected) {
            val message = App.context.getString(R.string.home_ref_unconnent)
            StringUtils.showMessage(message, "App.context.getString(R.string.home_ref_unconnent)", message, 18)
        } else {
            // lifecycleScope cancels this coroutine when the activity is destroyed.
            activity.lifecycleScope.launch {
                BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) {
                    val builder = DialogHost.Builder(activity)
                    builder.type = 1
                    builder.message = activity.getString(R.string.FA0460)
                    val messageDialog = builder.build()
                    messageDialog.let {
                        it.show()
                        // The dialog is dismissed 5000 ms later through EventBus, independent of
                        // the command's result.
                        EventBus.postDelayed({ it.dismiss() }, 5000)
                    }
                    // Sends the find-band command to the watch
                    DeviceCommandSender.send(OutgoingRequest("查找手环", byteArrayOf(
                        171.toByte(), 0, 3, 0xFF.toByte(), 113.toByte(), 0x80.toByte()), true, 0))
                }
            }
        }
    }
}
