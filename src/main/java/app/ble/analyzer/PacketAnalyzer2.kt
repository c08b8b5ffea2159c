/*
 * Decodes packets received from a device in one of three roles chosen by kind. Kind 0 handles
 * common commands: photo, find phone, battery, MTU, version and QR state. Kind 1 handles
 * picture-transfer and map-navigation commands, and any other kind handles translation commands.
 * Each call reads the header and command ids from the parsed analyzed list, and reads multi-byte
 * fields and strings from the raw data array at the same offsets. Results go out through
 * EventDispatcher.dispatch, except that the MTU goes to CacheManager.kv and the version to
 * DeviceInfoStore.
 */
package app.ble.analyzer

import app.transfer.ByteUtils
import app.transfer.DeviceInfoStore
import app.devicesettings.DeviceSupportUtils
import com.tormeria.sdk.ble.ext.EventType
import com.tormeria.sdk.ble.utils.CacheManager
import charsets.CharsetHolder
import events.EventDispatcher
import navigation.AlarmNavigation
import org.json.JSONObject
import app.protocol.PacketAnalyzer

/**
 * 3个分析器 Common、Navigation、Translate
 */
class PacketAnalyzer2(@JvmField val kind: Int) : PacketAnalyzer {
    /**
     * Tag passed to AlarmNavigation.log: kinds 1 and 2 get their own names, and every other kind,
     * including values above 2, is labelled common.
     */
    @JvmField
    val logTag: String = when (kind) {
        1 -> "NavigationAnalyzer"
        2 -> "TranslateAnalyzer"
        else -> "CommonAnalyzer"
    }

    /**
     * Indexes into analyzed and data are used interchangeably, so analyzed should hold one entry
     * per byte of data. Byte 0 is the header (0xAB for common, 0xEA otherwise), and bytes 4 and 5
     * select the command.
     */
    override fun analyze(address: String, data: ByteArray, analyzed: List<Int>) {
        when (kind) {
            // CommonAnalyzer：处理通用指令 (拍照、找手机、电量、MTU、设备信息、二维码)
            0 -> {
                // Short packets or a foreign header are dropped silently, with no event.
                if (analyzed.size < 5 || (analyzed[0] as Number).toInt() != 0xAB) return

                // Command groups not listed below fall through without any effect.
                val cmdGroup = (analyzed[4] as Number).toInt()
                when (cmdGroup) {
                    121 -> {
                        // Photo trigger carries no payload, so both the int argument and the
                        // object are empty.
                        EventDispatcher.dispatch(EventType.TYPE_DEVICE_TAKE, 0, null)
                    }

                    168 -> {
                        if (analyzed.size < 7) return
                        val funId = (analyzed[5] as Number).toInt()
                        val qrState = (analyzed[6] as Number).toInt()
                        // The QR state travels as the int argument, and the object is null.
                        EventDispatcher.dispatch(EventType.TYPE_DEVICE_SET_QR, qrState, null)
                    }

                    125 -> {
                        if (analyzed.size >= 7) {
                            // The device value is inverted: 1 becomes findState 0, and any other
                            // value, including 0, becomes 1. A packet shorter than 7 entries sends
                            // nothing.
                            val findState = if ((analyzed[6] as Number).toInt() == 1) {
                                0
                            } else {
                                1
                            }
                            EventDispatcher.dispatch(EventType.TYPE_DEVICE_FIND, findState, null)
                        }
                    }

                    145 -> {
                        if (analyzed.size < 8) return
                        val battery = (analyzed[7] as Number).toInt()
                        // Unlike the other events, the battery level is sent as the payload
                        // object, with the int argument fixed at 0.
                        EventDispatcher.dispatch(EventType.TYPE_DEVICE_BATTERY, 0, battery)
                    }

                    167 -> {
                        // Both lengths are checked because the MTU comes from data bytes 6–7 while
                        // the version comes from analyzed entry 8.
                        if (analyzed.size < 9 || data.size < 8) return
                        // Combines the two bytes into one number, with byte order as defined by
                        // ByteUtils.bytesToInt.
                        var deviceMTU = ByteUtils.bytesToInt(
                            ByteUtils.subBytes(data, 6, 2)
                        )
                        val majorVersion = (analyzed[8] as Number).toInt()

                        val deviceType = DeviceSupportUtils.getLocalDeviceType(address)

                        // 旧固件且设备类型不是 2、5、7 时，MTU 限制为 253
                        if (majorVersion <= 6 && deviceType != 2 &&
                            deviceType != 5 &&
                            deviceType != 7 &&
                            deviceMTU >= 0x100
                        ) {
                            // Example: major version 6, device type 3 and a reported MTU of 512
                            // give 253. Version 7, or type 5, keeps 512.
                            deviceMTU = 0xFD
                        }
                        AlarmNavigation.log(logTag, "device mtu: $deviceMTU, majorVersion: $majorVersion")

                        // A single key is shared by all devices, so each MTU reply overwrites the
                        // previous value whatever its address.
                        CacheManager.kv.encode("device_mtu", deviceMTU)
                    }

                    170 -> {
                        // Exactly 6 bytes gives an empty tail, so the version saved is the empty
                        // string.
                        if (data.size < 6) return
                        try {
                            // 提取第 6 字节之后的数据
                            val addressBytes = ByteArray(data.size - 6)
                            System.arraycopy(data, 6, addressBytes, 0, addressBytes.size)

                            var version = ""
                            var isEmpty = true
                            // A tail made only of zero bytes leaves version empty instead of
                            // producing a string of NUL characters.
                            for (value in addressBytes) {
                                if ((value.toInt() and 0xFF) != 0) {
                                    isEmpty = false
                                    break
                                }
                            }
                            if (!isEmpty) {
                                // Once any byte is non-zero, the whole tail is decoded, including
                                // any zero padding after the text.
                                version = String(addressBytes, CharsetHolder.CHARSET)
                            }

                            // 保存设备信息
                            val info = DeviceInfoStore.get(address)
                            // Read-modify-write: only the version field of the stored record
                            // changes before it is saved back.
                            info.setVersion(version)
                            DeviceInfoStore.save(info)
                        } catch (e: Exception) {
                            // 数据异常时忽略
                        }
                    }
                }
            }

            // NavigationAnalyzer：处理地图导航相关指令
            1 -> {
                // Navigation events share this type and are told apart by the int argument, 0–2.
                val eventType = EventType.TYPE_TRANSFER_PICTURE_INFO
                if (analyzed.size >= 6) {
                    val operationType = (analyzed[0] as Number).toInt()
                    // The header check runs only for packets of 6 or more entries, and shorter
                    // ones are ignored.
                    if (operationType != 0xEA) return

                    val groupId = (analyzed[4] as Number).toInt()
                    val cmdId = (analyzed[5] as Number).toInt()

                    when {
                        // 图片传输状态同步
                        groupId == 0x17 && cmdId == 0x04 -> {
                            // Missing trailing fields take defaults: type 0, state −1 and imgNum
                            // −1. A state of −1 matches no branch below, so no event is sent.
                            val type = if (analyzed.size > 6) (analyzed[6] as Number).toInt() else 0
                            val state = if (analyzed.size > 7) (analyzed[7] as Number).toInt() else -1
                            val imgNum = if (analyzed.size > 8) (analyzed[8] as Number).toInt() else -1

                            var path = ""
                            if (analyzed.size > 9) {
                                // The path runs from data byte 9 to the end. Example: 15 entries
                                // give len 6, covering bytes 9–14.
                                val len = analyzed.size - 9
                                path = String(ByteUtils.subBytes(data, 9, len), CharsetHolder.CHARSET)
                            }
                            AlarmNavigation.log(logTag, "type = $type ; state = $state ; imgNum = $imgNum ; filePath = $path")

                            // Only transfer type 0 is acted on, and other types are just logged.
                            when (type) {
                                0 -> {
                                    when (state) {
                                        0 -> EventDispatcher.dispatch(eventType, 0, null)
                                        1 -> {
                                            val obj = JSONObject().apply {
                                                put("num", imgNum)
                                                put("path", path)
                                            }
                                            EventDispatcher.dispatch(eventType, 1, obj)
                                        }
                                        2 -> EventDispatcher.dispatch(eventType, 2, null)
                                    }
                                }
                            }
                        }
                        // 地图起始结束导航详情
                        groupId == 0x09 && cmdId == 0x01 -> {
                            if (analyzed.size < 7) return
                            val status = (analyzed[6] as Number).toInt()
                            // Width and height stay −1 unless the packet carries both 2-byte
                            // fields.
                            val mapNaviStatus = JSONObject()
                                .put("mode", status)
                                .put("width", -1)
                                .put("height", -1)
                            // At least 11 entries are needed so that bytes 7–8 (width) and 9–10
                            // (height) exist.
                            if (analyzed.size >= 11) {
                                val w0 = ByteUtils.bytesToInt(ByteUtils.subBytes(data, 7, 2))
                                val w1 = ByteUtils.bytesToInt(ByteUtils.subBytes(data, 9, 2))
                                mapNaviStatus.put("width", w0)
                                mapNaviStatus.put("height", w1)
                            }
                            AlarmNavigation.log(logTag, "receive device map = $mapNaviStatus")
                            EventDispatcher.dispatch(EventType.TYPE_DEVICE_MAP_NAVI_STATUS, 0, mapNaviStatus)
                        }

                        groupId == 0x09 && cmdId == 0x02 -> {
                            // The end of navigation is signalled with no payload.
                            EventDispatcher.dispatch(EventType.TYPE_DEVICE_MAP_NAVI_END, 0, null)
                        }
                    }
                }
            }

            // TranslateAnalyzer：处理翻译相关指令
            else -> {
                val eventType = EventType.TYPE_TRANSLATE

                // An empty list or another header is ignored without logging.
                if (analyzed.isNotEmpty() && (analyzed[0] as Number).toInt() == 0xEA) {
                    if (analyzed.size >= 6) {
                        val cmd = (analyzed[4] as Number).toInt()

                        // Only group 0x16 is handled. Entry 5 picks the request, and unknown ids
                        // do nothing.
                        if (cmd == 0x16) {
                            when ((analyzed[5] as Number).toInt()) {
                                0x01 -> {
                                    AlarmNavigation.log(logTag, "固件请求语言种类 ")
                                    // The language-list request carries no payload and maps to int
                                    // argument 1.
                                    EventDispatcher.dispatch(eventType, 1, null)
                                }
                                0x02 -> { // 语言状态
                                    if (analyzed.size >= 8) {
                                        val currentId = (analyzed[6] as Number).toInt()
                                        val translateId = (analyzed[7] as Number).toInt()
                                        AlarmNavigation.log(logTag, "固件请求语言状态 currentId: $currentId, translateId: $translateId ")
                                        // Both language ids are wrapped in one JSON object under
                                        // int argument 2.
                                        EventDispatcher.dispatch(eventType, 2, AlarmNavigation.toJson(
                                            "currentId" to currentId,
                                            "translateId" to translateId
                                        ))
                                    }
                                }
                                0x03 -> { // 播放状态
                                    if (analyzed.size >= 7) {
                                        val state = (analyzed[6] as Number).toInt()
                                        AlarmNavigation.log(logTag, "固件请求播放翻译结果 state $state ")
                                        // The playback state maps to int argument 3.
                                        EventDispatcher.dispatch(eventType, 3, AlarmNavigation.toJson("state" to state))
                                    }
                                }
                                0x05 -> { // 是否支持
                                    if (analyzed.size >= 7) {
                                        val languageId = (analyzed[6] as Number).toInt()
                                        AlarmNavigation.log(logTag, "固件请求是否支持 languageId: $languageId")
                                        // Command 0x05 is dispatched with int argument 4, not 5,
                                        // so listeners keyed on the argument see 4 for this
                                        // request.
                                        EventDispatcher.dispatch(eventType, 4, AlarmNavigation.toJson("languageId" to languageId))
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

}
