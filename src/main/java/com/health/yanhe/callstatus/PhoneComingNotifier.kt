/*
 * Sends a new-call alert for one PhoneInfo to a device, and picks how to send it by the ordinal of
 * the device's yheDeviceType. If the ordinal is anything other than 0, 1 or 2, nothing is sent.
 */
package com.health.yanhe.callstatus

import android.text.TextUtils
import command.DeviceCommandSender
import app.ble.task.SendMessageTask
import com.health.yanhe.room.database.YheDeviceInfo
import com.pacewear.protocal.IPaceProtocal
import logging.Logger3
import command.DeviceMessageCommand as WriteMessagesTask

internal class PhoneComingNotifier(private val info: PhoneStateReceiver.PhoneInfo) :
    Function1<YheDeviceInfo, Unit> {
    override fun invoke(device: YheDeviceInfo) {
        val type = IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_CALL_NEW
        // Each branch shows the contact name, or the phone number when the name is null or empty.
        // If that result is null, branches 1 and 2 skip the send, but branch 0 passes the null on
        // as is.
        when (device.yheDeviceType.ordinal) {
            0 -> {
                WriteMessagesTask(
                    if (TextUtils.isEmpty(info.name)) info.phoneNumber else info.name, "", type, 120
                ).execute()
            }
            1 -> {
                (if (TextUtils.isEmpty(info.name)) info.phoneNumber else info.name)?.let {
                    SendMessageTask(type.data.toByte(), it, "", device.toWatchInfo()).execute()
                }
            }
            2 -> {
                (if (TextUtils.isEmpty(info.name)) info.phoneNumber else info.name)?.let {
                    Logger3.tag("YanHePhoneStateReceiver").log("sendNotifyMsg $it")
                    DeviceCommandSender.sendCallEvent(1, it)
                }
            }
        }
    }
}
