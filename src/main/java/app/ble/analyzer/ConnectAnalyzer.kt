/*
 * Decodes device packets that start with 0xAB and branches on the command entry at index 4.
 * Pairing-type replies store the device's pairing mode and support flags. They then choose between
 * sending a connection request, starting system pairing, or reporting the bond state of a derived
 * classic Bluetooth address. Device-information replies build and save a DeviceInfoModel, send
 * follow-up requests and dispatch a device-state event. A second info reply only adds to a record
 * that already exists. appendMacChecksum and sendConnectRequest are shared by these branches.
 */
package app.ble.analyzer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.text.TextUtils
import app.connection.BleRuntime
import command.DeviceCommandSender
import app.devicesettings.DeviceSupportUtils
import events.EventDispatcher
import navigation.AlarmNavigation
import vh.OutgoingRequest
import app.protocol.PacketAnalyzer
import app.transfer.ByteUtils
import app.transfer.DeviceInfoStore
import app.transfer.HexDigits
import app.util.Router
import app.util2.AppUtils
import com.tormeria.sdk.ble.ext.EventType
import com.tormeria.sdk.ble.ext.connect.DeviceInfoModel
import com.tormeria.sdk.ble.lib.BleManager
import com.tormeria.sdk.ble.utils.CacheManager
import java.util.Locale

class ConnectAnalyzer : PacketAnalyzer {
    /**
     * One AppUtils instance is shared by every pairDevice call here, whether it receives the BLE
     * address, the audio address or the checksum address.
     */
    val appUtils = AppUtils()

    /**
     * Packets shorter than five entries, or whose first entry is not 0xAB, are dropped without
     * logging. Entries are compared against unsigned constants, while origin keeps the raw bytes
     * for the branches that slice it.
     */
    override fun analyze(mac: String, origin: ByteArray, value: List<Int>) {
        if (value.size < 5) {
            return
        }
        if (value[0] != 0xAB) {
            return
        }
        when (value[4]) {
            0x20 -> {
                // Index 7 is read below, so a pairing reply needs at least eight entries; shorter
                // ones are logged and ignored.
                if (value.size < 8) {
                    AlarmNavigation.logD("ConnectAnalyzer", "getPairingType size < 8")
                    return
                }
                val type = value[6]
                //设备当前的配对方式，存起来
                CacheManager.kv.putInt(
                    "device_local_type_key_$mac",
                    type
                )
                val fgs = value[7]//支持的配对方式
                val supports = DeviceSupportUtils.DeviceSupports().apply {
                    pairFlags = fgs
                }
                DeviceSupportUtils.saveSupports(mac, supports)
                // A reply of exactly eight entries has no feature byte, so the all-mode and
                // one-key branches are skipped and only the type-based choice further down runs.
                if (value.size >= 9) {
                    val fts = value[8]//支持的功能类型
                    supports.featureFlags = fts
                    // featureFlags is added to the same object that was saved a moment ago, so the
                    // stored supports hold both flag fields before supportsFeature is asked about
                    // mac.
                    DeviceSupportUtils.saveSupports(mac, supports)
                    if (DeviceSupportUtils.supportsFeature(
                            mac,
                            DeviceSupportUtils.PAIR_MODE_ALL
                        )
                    ) {
                        val handlerHolder = BleRuntime.handlerHolder
                        // The authentication command is posted 600 ms later on the runtime handler
                        // instead of being sent inline, and the rest of this branch keeps running
                        // meanwhile.
                        handlerHolder.handler.postDelayed({
                            //发送认证指令
                            handlerHolder.sendAuthenticationDataCommand()
                        }, 600)
                    }

                    if (DeviceSupportUtils.supportsFeature(
                            mac,
                            DeviceSupportUtils.PAIR_MODE_ONE_KEY
                        )
                    ) {
                        //有一键双连功能的设备
                        if (type == 1 || type == 3) {
                            // Types 1 and 3 get the same connection request as on the plain path
                            // below; the bond-state report still follows.
                            sendConnectRequest(mac)
                        }

                        // The classic Bluetooth address is the BLE address with its last segment
                        // replaced by the checksum from appendMacChecksum.
                        val bMac = appendMacChecksum(mac)
                        AlarmNavigation.logD("ConnectAnalyzer", "一键双联bt配对 mac: $bMac")
                        // 正在配对或已配对时上报1，否则上报0
                        val bondState = try {
                            // getRemoteDevice throws for a malformed address, including the empty
                            // string appendMacChecksum returns on failure. The catch turns that,
                            // or a missing adapter, into state 0.
                            val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bMac)
                            if (remoteDevice != null) {
                                val state = remoteDevice.bondState
                                if (state == BluetoothDevice.BOND_BONDING || state == BluetoothDevice.BOND_BONDED) 1 else 0
                            } else {
                                0
                            }
                        } catch (e: Exception) {
                            AlarmNavigation.logE("ConnectAnalyzer", "一键双联bt配对 获取配对状态error")
                            0
                        }
                        val stateBytes = byteArrayOf(
                            0xEA.toByte(), 0x00, 0x04, 0xFF.toByte(), 0xE3.toByte(), 0x01, bondState.toByte()
                        )
                        // Only the last byte of this packet varies; it carries the 1 or 0 bond
                        // state.
                        DeviceCommandSender.send(OutgoingRequest("一键双连Bt链接状态", stateBytes, true, 0))
                        AlarmNavigation.logD(
                            "ConnectAnalyzer",
                            DeviceSupportUtils.describeSupports(mac)
                        )
                        // Returning here skips the default choice below, so one-key devices never
                        // reach appUtils.pairDevice(mac) from this reply.
                        return
                    }
                }


                AlarmNavigation.logD(
                    "ConnectAnalyzer",
                    DeviceSupportUtils.describeSupports(mac)
                )
                // When the one-key branch did not return, type 1 or 3 sends a connection request.
                // Any other type starts system pairing if PAIR_MODE_DEFAULT is supported and
                // otherwise also sends a connection request; for example, type 2 without
                // PAIR_MODE_DEFAULT ends in sendConnectRequest.
                if ((type == 1) || (type == 3)) {
                    sendConnectRequest(mac)
                } else {
                    if (DeviceSupportUtils.supportsFeature(
                            mac,
                            DeviceSupportUtils.PAIR_MODE_DEFAULT
                        )
                    ) {
                        AlarmNavigation.logD(
                            "ConnectAnalyzer",
                            "getPairingType open"
                        )
                        appUtils.pairDevice(mac)

                    } else {
                        sendConnectRequest(mac)
                    }
                }

            }

            0xA1 -> {
                //获取到了音频mac地址
                val bytes = ByteUtils.subBytes(origin, 6, 6)
                var audioMac = ""
                // The six bytes are written in reverse order, from the last down to the first.
                // Each becomes two hex digits from HexDigits.hexStrings, indexed by its high and
                // low nibble, followed by a colon.
                val arrayOfChar = HexDigits.hexStrings
                val stringBuilder = StringBuilder()
                var j = bytes.size - 1
                var k = j
                while (true) {
                    if (k < 0) {
                        // Once the walk passes index 0, the trailing colon is removed and the text
                        // is uppercased before the loop ends.
                        stringBuilder.deleteCharAt(stringBuilder.length - 1)
                        audioMac = stringBuilder.toString()
                        audioMac = audioMac.uppercase(Locale.getDefault())
                        break
                    }
                    j = bytes[k].toInt() and 0xFF
                    stringBuilder.append(arrayOfChar[j / 16] + arrayOfChar[j % 16])
                    stringBuilder.append(":")
                    k--
                }
                AlarmNavigation.logD("ConnectAnalyzer", " audioMac:$audioMac")
                val info = DeviceInfoStore.find(mac)
                // The audio address is stored and paired only when a device record for mac already
                // exists; otherwise it is only logged.
                if (info != null && !TextUtils.isEmpty(audioMac)) {
                    info.audioMac = audioMac
                    DeviceInfoStore.save(info)
                    appUtils.pairDevice(audioMac)
                }
            }

            0xE0 -> {
                if (value.size >= 7) {
                    // Only result code 4 does more than log: it raises error 100 through
                    // EventDispatcher. Unlisted codes and replies shorter than seven entries are
                    // ignored.
                    when (value[6]) {
                        0 -> AlarmNavigation.logD(
                            "ConnectAnalyzer",
                            "E0应答 接受连接"
                        )

                        1 -> AlarmNavigation.logD(
                            "ConnectAnalyzer",
                            "E0应答 拒绝连接"
                        )

                        2 -> AlarmNavigation.logD(
                            "ConnectAnalyzer",
                            "E0应答 超时未确认"
                        )

                        3 -> AlarmNavigation.logD(
                            "ConnectAnalyzer",
                            "E0应答 未绑定"
                        )

                        4 -> {
                            AlarmNavigation.logD("ConnectAnalyzer", "E0应答 账号不匹配")
                            EventDispatcher.dispatchError(100)
                        }
                    }
                }
            }

            0x92 -> {
                handleDeviceInfo(mac, origin, value)
            }

            0x21 -> {
                // This command is answered with a fresh connection request, without reading any
                // payload.
                sendConnectRequest(mac)
            }

            0x9B -> {
                handleDeviceInfo2(mac, origin, value)
            }
        }
    }


    /**
     * Adds fields from a second info reply to an existing device record. Without a stored record
     * for mac it returns before parsing and saves nothing.
     */
    private fun handleDeviceInfo2(mac: String, origin: ByteArray, value: List<Int>) {
        val model: DeviceInfoModel = DeviceInfoStore.find(mac) ?: return
        try {
            val iccid: String = ByteUtils.toText(origin)
            // The equipment code is the twelve characters at positions 16 through 27 of the
            // payload decoded as text, so at least 28 characters are needed.
            if (iccid.length >= 28) {
                val code: String = iccid.substring(16, 28)
                AlarmNavigation.logD(
                    "ConnectAnalyzer",
                    "新固件 equipmentCode =$code"
                )
                model.setEquipmentCode(code)
            }
            // Each optional field is read only when the reply is long enough, so a shorter reply
            // leaves the stored value unchanged.
            if (value.size > 14) {
                val format = value[14].toInt() // 第15个元素，即索引 14
                AlarmNavigation.logD(
                    "ConnectAnalyzer",
                    "支持的自定义表盘数量 watchBgNum = $format"
                )
                model.setWatchBgNum(format)
            }

            if (value.size > 15) {
                val jsVersion = value[15].toInt()
                AlarmNavigation.logD(
                    "ConnectAnalyzer",
                    "js framework version: $jsVersion"
                )
                model.setJsVersion(jsVersion)
            }
        } catch (e: Exception) {
            AlarmNavigation.logE(
                "ConnectAnalyzer",
                "analyzeInfo2 error"
            )
        }
        // The save comes after the catch, so fields set before a failure are still kept.
        DeviceInfoStore.save(model)
    }

    /**
     * Builds a new DeviceInfoModel from the info reply, saves it, and sends the screen-size and
     * MTU requests. It then caches this mac as the last device and dispatches device state 3 with
     * the record. Fields missing from a short reply keep their defaults: -1 for battery, motor
     * state and dial count, and 0 for rssi.
     */
    private fun handleDeviceInfo(mac: String, origin: ByteArray, value: List<Int>) {
        var distance: String? = null
        if (value.size > 7) {
            val vfCode = value[6]
            val vfValue = value[7]
            // Distance is the whole part plus hundredths: entries 3 and 25 give 3.25. The English
            // locale keeps the decimal separator a dot.
            val vValue = vfCode + vfValue.toDouble() / 100
            distance = String.format(Locale.ENGLISH, "%.2f", vValue)
        }
        var rssi = 0
        // When entry 9 or 10 is nonzero, the two form one value with the top bit of entry 9 masked
        // off, so 0x81 and 0x10 give 0x100 * 1 + 16 = 272. Otherwise entry 8 is used alone if
        // present.
        if (value.size > 10 && (value[9] != 0 || value[10] != 0)) { // 获取到rssi，算法如下
            rssi = 0x100 * (value[9] and 0x7F) + value[10]
        } else if (value.size > 8) {
            rssi = value[8]
        }
        var battery = -1
        if (value.size > 11) {
            battery = value[11]
        }

        var motorState = -1 // 获取震动状态
        if (value.size > 12) {
            motorState = value[12]
        }
        var dialCount = -1
        if (value.size > 18) { // 表盘数量
            dialCount = value[18]
        }
        // The name comes from the Android Bluetooth device for mac, not from the packet.
        val device = BleManager.getBluetoothAdapter().getRemoteDevice(mac)
        val info = DeviceInfoModel().apply {
            setName(device.name)
            setMac(mac)
            distance?.let { setDistance(it) }
            setRssi(rssi)
            setMotorState(motorState)
            setDialCount(dialCount)
            setBatteryLevel(battery)
        }
        // The record is saved before the follow-up requests are sent and before the state event
        // carries it.
        DeviceInfoStore.save(info)

        AlarmNavigation.logD(
            "ConnectAnalyzer",
            "handle deviceInfo start"
        )

        // 获取屏幕尺寸
        val bytes =
            byteArrayOf(-22, 0, 3, 0, 20, 1)
        Router.enqueue("获取屏幕尺寸", bytes, true, 0)

        // 获取mtu
        val byteArray = byteArrayOf(0xAB.toByte(),  0x00, 0x04, 0xFF.toByte(), 0xA7.toByte(),0x80.toByte(), 0x00)
        val req = OutgoingRequest("获取MTU值", byteArray, true, 0)
        DeviceCommandSender.send(req)

        val mgs = "设备信息:" + info.toString()
        AlarmNavigation.logD("ConnectAnalyzer", mgs);
        val currentMac = info.mac
        // The cached last-device address is the mac copied into the record, which is the mac
        // argument.
        CacheManager.putString("CACHE_LAST_DEVICE_MAC", currentMac)
        AlarmNavigation.logD("ConnectAnalyzer", "handle deviceInfo end")

        EventDispatcher.dispatch(EventType.TYPE_DEVICE_STATE, 3, info)

        // 设备连接后的指令 start
        if (DeviceSupportUtils.supportsFeature(currentMac, DeviceSupportUtils.PAIR_MODE_ONE_KEY)) {
            // One-key devices also start system pairing on the checksum-derived classic address,
            // the same one derived in the pairing reply.
            var bMac = info.mac;
            bMac = appendMacChecksum(bMac)
            AlarmNavigation.logD("ConnectAnalyzer", "start doubleBt connect: " + bMac)
            appUtils.pairDevice(bMac)
        }


    }

    /**
     * Replaces the last colon-separated segment of mac with that segment's value XOR 0x55, written
     * as at least two uppercase hex digits, and rejoins the segments with colons. Trailing empty
     * segments are dropped first. A last segment of "55" gives 0x55 xor 0x55 = 0, written "0" and
     * padded to "00". Any exception, such as for an empty string, leaves the result empty.
     */
    fun appendMacChecksum(mac: String): String {
        //用校验值替换mac地址最后一段
        val mac = mac
        var result = ""
        try {

            val strings: Array<String>? =
                Regex(":").split(mac).takeIf { it.isNotEmpty() }?.let {
                    val index = it.indexOfLast { str -> str.isNotEmpty() }
                    if (index >= 0) it.take(index + 1) else emptyList()
                }?.toTypedArray()

            strings?.let {
                val last = it[it.size - 1].lowercase(Locale.getDefault())
                val bytes = ByteArray(last.length / 2)
                var pos = 0
                // Each pair of characters is parsed as a high nibble and then a low nibble. An odd
                // trailing character is ignored because the array holds length / 2 bytes.
                for (i in bytes.indices) { //每两个字符描述一个字节
                    bytes[i] =
                        (((Character.digit(last[pos], 16) and 0xff).toByte()).toInt() shl 4).toByte()
                    pos++
                    val value =
                        ((Character.digit(last[pos], 16) and 0xFF)).toByte()
                    bytes[i] =
                        (bytes[i].toInt() or value.toInt()).toByte()
                    pos++
                }
                val macInt = ByteUtils.bytesToInt(bytes)
                // 最后一段与0x55异或得到校验值
                val checksum = macInt xor 0x55
                var content: String

                if (checksum == 0) {
                    content = "0"
                } else {
                    val digits = charArrayOf(
                        '0', '1', '2', '3', '4', '5', '6', '7',
                        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
                    )
                    val buffer = StringBuffer()
                    var remaining = checksum
                    // Digits come out least significant first and are reversed afterwards; a
                    // single digit such as 5 is padded to "05" below.
                    while (remaining != 0) {
                        buffer.append(digits[remaining % 16])
                        remaining = remaining / 16
                    }
                    content = buffer.reverse().toString()
                }
                if (content.length == 1) {
                    content = "0$content"
                }
                it[it.size - 1] = content
                for (i in it.indices) {
                    result += it[i]
                    if (i < it.size - 1) {
                        //最后一组不需要加:
                        result += ":"
                    }
                }
            }


        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Builds the connection-request packet from a seven-byte header, then the phone model and then
     * the runtime device name, each as a length byte followed by its UTF-8 bytes. The header's
     * last byte is 1 when DeviceInfoStore already holds a record for mac, otherwise 0.
     */
    fun sendConnectRequest(mac: String) {
        //发送配对连接请求指令
        var manufacturer = Build.MODEL
        var modelName = ""
        if (manufacturer != null) {
            manufacturer = manufacturer.trim { it <= ' ' }
            // All whitespace is removed from the model name. Its bytes are cut to at most 12, and
            // the length byte matches the bytes kept.
            modelName = manufacturer.replace(Regex("\\s*"), "")
        }

        val bytes1 = byteArrayOf(
            0xAB.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0xFF.toByte(),
            0xE0.toByte(),
            0x80.toByte(),
            if (null == DeviceInfoStore.find(mac)) 0 else 1
        )

        //添加手机型号字节数据
        val value = modelName.toByteArray(Charsets.UTF_8)

        val bytes2 =
            ByteUtils.concat(bytes1, byteArrayOf(((if (value.size < 12) value.size else 12).toByte())))
        val bytes3 =
            ByteUtils.concat(bytes2, if(value.size < 12) value else value.copyOfRange(0, 12))//如果长度大于12的部分要删掉

        //添加名称字节数据
        val device = BleRuntime.deviceName
        val nameBytes = device.toByteArray(Charsets.UTF_8)

        val bytes =
            ByteUtils.concat(bytes3, byteArrayOf(nameBytes.size.toByte()))
        val bytes4 =
            ByteUtils.concat(bytes, nameBytes)
        val length = bytes4.size
        //写入数据长度
        bytes4[1] = ((length - 3) / 256).toByte()
        bytes4[2] = ((length - 3) % 256).toByte()


        val req = OutgoingRequest("蓝牙连接请求类型", ByteUtils.toPayload(bytes4, 20), true, 0)
        req.timeout = 20
        DeviceCommandSender.send(req)


    }
}
