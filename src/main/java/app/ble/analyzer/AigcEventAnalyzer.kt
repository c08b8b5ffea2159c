/*
 * Checks a packet for the 0xEA header and subtype 0x11 at index 4, then turns the operation byte
 * at index 5 into one EventDispatcher event. Packets shorter than six values, packets with another
 * header and unlisted operations dispatch nothing.
 */
package app.ble.analyzer

import app.protocol.PacketAnalyzer
import events.EventDispatcher
import app.transfer.ByteUtils
import navigation.AlarmNavigation
import com.tormeria.sdk.ble.ext.EventType

class AigcEventAnalyzer : PacketAnalyzer {
    override fun analyze(from: String, bytes: ByteArray, rawData: List<Int>) {
        val eventType = EventType.TYPE_REQUEST_AIGC
        val subData = rawData

        if (subData.size < 6) return

        if (subData[0] != 0xEA) return

        val subType = subData[4]
        val op = subData[5]

        // A size above 8 means at least nine values, so index 6 and the two values after it exist
        // in rawData.
        if (subType == 0x11 && op == 0x01 && subData.size > 8) {
            val recordType = subData[6] //录音开关
            val audioByteArray: ByteArray = ByteUtils.subBytes(bytes, 7, 2)

            AlarmNavigation.logDebug("AiAnalyzer", "aigc recordeSwitch: ${recordType} maxLength: ${audioByteArray}")

            EventDispatcher.dispatch(EventType.TYPE_RECORD_AUDIO, 1, recordType)
        } else if (subType == 0x11 && op == 0x03) {
            EventDispatcher.dispatch(EventType.TYPE_IS_FOREGROUND, 0, null)
        } else if (subType == 0x11 && op == 0x04) {
            EventDispatcher.dispatch(eventType, 0, null)
        } else if (subType == 0x11 && op == 0x05 && subData.size > 6) {
            EventDispatcher.dispatch(eventType, 1, subData[6])
        }
    }
}
