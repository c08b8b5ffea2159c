/*
 * Reports dial transfer replies or translation status through EventDispatcher, depending on the
 * constructor type. Type 0 branches on the first entry: 0xAD for custom dial transfer replies and
 * 0xB0 for dial install replies. Any other type reads 0xEA packets with 0x17 and 0x01 at indices 4
 * and 5, and only when their kind entry is 1 does it send a TYPE_TRANSLATE bundle.
 */
package app.ble.analyzer

import events.EventDispatcher
import navigation.AlarmNavigation
import app.protocol.PacketAnalyzer
import app.transfer.ByteUtils
import com.tormeria.sdk.ble.ext.EventType
import kotlin.Pair

class DialRecordingAnalyzer(val type: Int) : PacketAnalyzer {
    /**
     * Only type 1 uses the recording tag; type 0 and every other value use the dial tag.
     */
    val tag = if (type == 1) "RecordingAnalyzer" else "DialAnalyzer"

    override fun analyze(mac: String, origin: ByteArray, value: List<Int>) {
        if (value.isEmpty()) return
        when (type) {
            0 -> {
                when (value[0]) {
                    //相应自定义表盘传输回复
                    0xAD -> {
                        // The index is the decimal text of entries 2 and 3 joined and parsed
                        // again, so entries 1 and 23 give 123.
                        val reStr = StringBuffer().append(value[2]).append(value[3]).toString()
                        val index = Integer.parseInt(reStr)
                        // Status stays 0 when the reply has no entry at index 5.
                        var status = 0
                        if (value.size > 5) {
                            status = value[5]
                        }
                        AlarmNavigation.logDebug(tag, "自定义表盘回复 type: $index, index: $index")
                        EventDispatcher.dispatch(
                            EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER,
                            status,
                            index
                        )
                    }

                    //相应安装表盘回复
                    0xB0 -> {
                        // The index is taken from raw bytes 2 and 3. The dispatch reports the
                        // status from entry 4.
                        val index = ByteUtils.bytesToInt(ByteUtils.subBytes(origin, 2, 2))
                        val state = value[4]
                        AlarmNavigation.logDebug(tag, "安装表盘回复 index: $index")
                        EventDispatcher.dispatch(EventType.TYPE_DEVICE_DIAL_TRANSFER, state, index)
                    }
                }
            }

            else -> {
                if (value[0] == 0xEA) {
                    if (value.size >= 6) {
                        if ((value[4] == 0x17) && (value[5] == 0x01)) {
                            // Ten entries are required because the maximum is read from raw bytes
                            // 8 and 9.
                            if (value.size >= 10) {
                                // This local type hides the constructor property, so the check
                                // below tests the packet's entry 6.
                                val type = value[6].toInt()
                                val state = value[7].toInt()
                                val max= ByteUtils.bytesToInt(ByteUtils.subBytes(origin, 8, 2))
                                AlarmNavigation.logDebug(
                                    tag,
                                    "device : type $type, state $state, max $max"
                                )
                                val bundle =
                                    AlarmNavigation.toBundle(Pair("state", state), Pair("maxNum", max))
                                if (type == 1) {
                                    EventDispatcher.dispatch(EventType.TYPE_TRANSLATE, 0, bundle)
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
