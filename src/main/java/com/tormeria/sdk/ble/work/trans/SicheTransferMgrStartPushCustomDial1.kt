/*
 * Wraps a caller's BaseCallback<Int> for a custom-dial push. Flags -1, 0 and 2 each send a header
 * through SicheTransferManager with their own pair of booleans, and flag 2 also sends the dial
 * style to the device as a command. The caller's callback then gets the same flag and value for
 * every flag, including ones with no branch here.
 */
package com.tormeria.sdk.ble.work.trans

import com.tormeria.sdk.ble.ext.BaseCallback
import app.transfer3.SicheTransferManager
import command.DeviceCommandSender
import navigation.AlarmNavigation
import dial.config.CustomDialBean
import vh.OutgoingRequest

class SicheTransferMgrStartPushCustomDial1(val bean: CustomDialBean,
        val callback: BaseCallback<Int>) : BaseCallback<Int>() {
    override fun onResult(flag: Int, obj: Int) {
        var res = (obj as Number).toInt()
        when (flag) {
            -1 -> {
                SicheTransferManager.sendHeader(bean, false, false)
            }

            0 -> {
                SicheTransferManager.sendHeader(bean, true,true)
            }

            2 -> {
                SicheTransferManager.sendHeader(bean, false,true)
                AlarmNavigation.log("SicheTransferMgr", "发送样式：bean: $bean")
                var cmd: ByteArray
                // An enabled bean sends one layout with a fixed prefix that also carries
                // paintLine; a disabled bean sends a different prefix and leaves paintLine out.
                // Each style field is cut to one byte by toByte, so a value of 300 becomes 44.
                if (bean.isEnabled) {
                    cmd = byteArrayOf(-22, 0, 9, 0,
                                13
                        ,             0x01, bean.style.width.toByte(),
                            bean.style.height.toByte(),
                            bean.style.labels.toByte(),
                            bean.style.values.toByte(),
                            bean.style.records.toByte(),
                            bean.style.paintLine.toByte())
                    DeviceCommandSender.send(OutgoingRequest("自定义表盘 新样式", cmd,
                                    true, 0))

                } else {
                    cmd = byteArrayOf(-85, 0x00,
                                    0x07, -1,
                                    -100, bean.style.width.toByte(),
                            bean.style.height.toByte(),
                            bean.style.labels.toByte(),
                            bean.style.values.toByte(),
                            bean.style.records.toByte())
                    DeviceCommandSender.send(OutgoingRequest("发送样式", cmd,
                                    true, 0))
                }
            }
        }
        // Runs only after any send above has returned, whatever the flag.
        callback.onResult(flag, res)
    }

}
