/*
 * Parses device packets in one of three modes fixed by category at construction. Mode 0 matches
 * header 0xEA with subtype 0x23 and drives AliSocketMgr to connect, close or receive. Mode 1
 * matches header 0xAB with subtype 0xE7 and dispatches a menstrual type with a 16-bit check value.
 * Any other category handles ring packets with header 0xEA and subtype 0x18. Each ring operation
 * reads optional fields, uses -1 when the packet is too short, logs them and dispatches a JSON
 * payload only when every field passes its range check.
 */
package app.ble.analyzer

import app.protocol.PacketAnalyzer
import events.EventDispatcher
import app.transfer.ByteUtils
import navigation.AlarmNavigation
import com.tormeria.sdk.ble.ext.EventType
import com.tormeria.sdk.ble.work.aliCode.AliSocketMgr

/**
 * 设备事件解析
 */
class DeviceEventAnalyzer(
    //0代表socket  1代表月经期  其他代表铃声
    val category: Int,
) : PacketAnalyzer {

    /**
     * Category 0, and any value other than 1 or 2, logs under the socket tag; only 1 and 2 get
     * their own tags.
     */
    val logTag = when (category) {
        1 -> "MenstrualAnalyzer"
        2 -> "RingAnalyzer"
        else -> "AliSocketAnalyzer"
    }

    override fun analyze(from: String, bytes: ByteArray, rawData: List<Int>) {
        when (category) {
            0 -> {
                // At least six values are required so index 5 can be read. Operations other than
                // 0x01, 0x02 and 0x04 fall through the when and do nothing, not even logging.
                if (rawData.size>=6 && rawData[0] == 0xEA && rawData[4] == 0x23) {
                    when (rawData[5]) {
                        0x01 -> {
                            AlarmNavigation.logDebug(logTag, "设备连接socket")
                            AliSocketMgr.startConnect()
                        }
                        0x02 -> {
                            AlarmNavigation.logDebug(logTag, "设备关闭socket")
                            AliSocketMgr.close()
                        }
                        0x04 -> {
                            AlarmNavigation.logDebug(logTag, "设备发起读socket数据")
                            AliSocketMgr.startReceive()
                        }
                    }

                }
            }

            1 -> {
                // Nine values are needed because the check value reads indices 7 and 8.
                if (rawData.size < 9 || rawData[0] != 0xAB || rawData[4]!= 0xE7) {
                    return
                }
                val subType = rawData[5]
                // Subtypes other than 0x00 and 0x01 are dropped without logging.
                if (subType == 0x00 || subType == 0x01) {
                    val type = rawData[6]
                    // The two values form a big-endian pair: 0x12 at index 7 and 0x34 at index 8
                    // give 0x12 * 256 + 0x34 = 4660.
                    val crc: Int = rawData[7] * 256 + rawData[8]
                    AlarmNavigation.logDebug(logTag, "sendMenstrualData type: $type ,crc: $crc")
                    // The type goes out as the event's second argument and the check value as its
                    // payload.
                    EventDispatcher.dispatch(
                        EventType.TYPE_MENSTRUAL, type, crc
                    )
                }
            }

            else -> {
                val eventType = EventType.TYPE_CUSTOM_RING
                val subData = rawData
                // The three guards return early, so a packet fails silently on length, header or
                // subtype.
                if (subData.size < 6) return
                if (subData[0] != 0xEA) return
                if (subData[4] != 0x18) return

                // The op byte picks the ring action and also fixes the dispatch argument: 0x01
                // sends 0, 0x02 sends 1, 0x03 sends 2, 0x04 sends 3 and 0x05 sends 4.
                val op = subData[5]
                when (op) {
                    0x01 -> {
                        // Each field falls back to -1 when the packet is too short, so the check
                        // below rejects short packets. A seven-value packet logs page = -1 and
                        // dispatches nothing.
                        val currentPackage = if (subData.size > 6) subData[6] else -1
                        val currentPage = if (subData.size > 7) subData[7] else -1
                        val typeID = if (subData.size > 8) subData[8] else -1

                        AlarmNavigation.logDebug(
                            logTag,
                            "获取当前的铃声列表: page = $currentPage ; num = $currentPackage ; typeId = $typeID"
                        )

                        //任一值无效则不发送
                        if (currentPackage > 0 && currentPage > 0 && typeID >= 0) {
                            // Zero is rejected for num and page but accepted for typeId.
                            EventDispatcher.dispatch(
                                eventType, 0, AlarmNavigation.toJson(
                                    Pair("num", currentPackage),
                                    Pair("page", currentPage),
                                    Pair("typeId", typeID)
                                )
                            )
                        }
                    }

                    0x02 -> {
                        // Index 6 is logged and sent as typeId here, despite the local name.
                        val currentPage = if (subData.size > 6) subData[6] else -1
                        val operation = if (subData.size > 7) subData[7] else -1
                        // musicId is four bytes starting at offset 8 of the byte array. The guard
                        // on size above 11 ensures indices 8 to 11 exist in rawData.
                        val musicId = if (subData.size > 11) ByteUtils.bytesToInt(
                            ByteUtils.copyRange(
                                bytes, 8, 4
                            )
                        ) else -1
                        AlarmNavigation.logDebug(
                            logTag,
                            "铃声播放状态: operation = $operation ; musicId = $musicId ; typeId = $currentPage"
                        )

                        //任一值无效则不发送
                        if (operation >= 0 && musicId >= 0 && currentPage >= 0) {
                            // All three fields accept zero here, unlike op 0x05.
                            EventDispatcher.dispatch(
                                eventType, 1, AlarmNavigation.toJson(
                                    Pair("typeId", currentPage),
                                    Pair("operation", operation),
                                    Pair("musicId", musicId)
                                )
                            )
                        }
                    }

                    0x03 -> {
                        val currentPage = if (subData.size > 6) subData[6] else -1
                        // Four bytes from offset 7 span indices 7 to 10, which is why the guard
                        // requires a size above 10.
                        val musicId = if (subData.size > 10) ByteUtils.bytesToInt(
                            ByteUtils.copyRange(
                                bytes,
                                7,
                                4
                            )
                        ) else -1
                        AlarmNavigation.logDebug(
                            logTag,
                            "铃声付费情况: musicId = $musicId ; typeId = $currentPage"
                        )

                        //任一值无效则不发送
                        if (musicId >= 0 && currentPage >= 0) {
                            EventDispatcher.dispatch(
                                eventType, 2, AlarmNavigation.toJson(
                                    Pair("typeId", currentPage),
                                    Pair("musicId", musicId)
                                )
                            )
                        }
                    }

                    0x04 -> {
                        val currentPage = if (subData.size > 6) subData[6] else -1
                        // This op parses exactly like 0x03. It differs only in its log text and
                        // its dispatch argument, 3 instead of 2.
                        val musicId = if (subData.size > 10) ByteUtils.bytesToInt(
                            ByteUtils.copyRange(
                                bytes, 7, 4
                            )
                        ) else -1
                        AlarmNavigation.logDebug(
                            logTag, "设置铃声: musicId = $musicId ; typeId = $currentPage"
                        )

                        //任一值无效则不发送
                        if (musicId >= 0 && currentPage >= 0) {
                            EventDispatcher.dispatch(
                                eventType, 3, AlarmNavigation.toJson(
                                    Pair("typeId", currentPage),
                                    Pair("musicId", musicId)
                                )
                            )
                        }
                    }

                    0x05 -> {
                        val currentPage = if (subData.size > 6) subData[6] else -1
                        val musicId = if (subData.size > 10) ByteUtils.bytesToInt(
                            ByteUtils.copyRange(
                                bytes, 7, 4
                            )
                        ) else -1
                        AlarmNavigation.logDebug(
                            logTag,
                            "设备当前的铃声: musicId = $musicId ; typeId = $currentPage"
                        )

                        //任一值无效则不发送
                        if (currentPage >= 0 && musicId > 0) {
                            // musicId must be strictly positive here, so an id of 0 is never
                            // reported as the current ring.
                            EventDispatcher.dispatch(
                                eventType, 4, AlarmNavigation.toJson(
                                    Pair("typeId", currentPage),
                                    Pair("musicId", musicId)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
