/*
 * Wraps a caller's BaseCallback<Int> for pushing a user avatar. Every result goes straight to the
 * caller, and on flag 2 it also sends a command carrying the avatar bitmap CRC and the nickname
 * bytes.
 */
package com.tormeria.sdk.ble.work.trans

import com.tormeria.sdk.ble.ext.BaseCallback
import app.transfer.ByteUtils
import app.transfer.HexUtils
import rh.DeviceCommandSender
import vh.OutgoingRequest

class SicheTransferMgrStartPushUserAvatar1(val callback: BaseCallback<Int>,
        val bitMapCrc: Int,
        val nickName: String) : BaseCallback<Int>() {
    override fun onResult(flag: Int, obj: Int) {
        var res = (obj as Number).toInt()
        callback.onResult(flag, res)
        if (flag == 2) {
            //自定义表盘 用户头像 头部
            val hex = HexUtils.stringToHex(nickName)
            // 十六进制字符串转字节数组
            val lenByte: ByteArray
            if (hex.length < 1) {
                lenByte = ByteArray(0)
            } else {
                // Each pair of hex digits becomes one byte, so "4142" gives 0x41 and 0x42; an
                // empty hex string gives no name bytes.
                lenByte = ByteArray(hex.length / 2)
                var index = 0
                var start = 0
                while (start < hex.length) {
                    val end = start + 2
                    lenByte[index] = hex.substring(start, end).toInt(16).toByte()
                    index++
                    start = end
                }
            }
            // The length byte is 7 plus the name byte count. The CRC is sent high byte first, so
            // 4660 gives 18 then 52.
            var cmd: ByteArray =
                            byteArrayOf(-22, 0
                                    , (7 + lenByte.size).toByte(),
                                    -1,
                                    116, 1, 0, (bitMapCrc / 256).toByte(),
                                    (bitMapCrc % 256).toByte(), lenByte.size.toByte())
            cmd = cmd.plus(lenByte)
            DeviceCommandSender.send(OutgoingRequest("发送用户头像crc和昵称",
                    ByteUtils.padding(cmd, 20), true, 0))
        }
    }

}
