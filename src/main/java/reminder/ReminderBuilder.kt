/*
 * Builds byte-array command frames for reminder settings and wraps each in an OutgoingRequest with
 * a display label and the flag true. Both builders start with the same leading bytes, then write
 * type bytes, the enabled flag as 1 or 0, and times split into /60 and %60 bytes.
 */
package reminder

import vh.OutgoingRequest
import settings.ReminderSettings

class ReminderBuilder {
    /**
     * reminderType 1 selects the sit variant; any other value, including 0 or unknown numbers,
     * selects the water variant.
     */
    fun buildSitOrWaterReminder(
        reminderType: Int,
        s: ReminderSettings
    ): OutgoingRequest {
        // Each value keeps only its low 8 bits, e.g. startTime 510 gives bytes 8 and 30, while an
        // interval of 300 would wrap to 44.
        val data = byteArrayOf(
            0xAB.toByte(),
            0x00,
            0x09, 0xFF.toByte(), (if (reminderType == 1) 0x75 else 0x53).toByte(),
            0x80.toByte(),
            (if (s.enabled) 1 else 0).toByte(),
            (s.startTime / 60).toByte(), (s.startTime % 60).toByte(),
            (s.endTime / 60).toByte(), (s.endTime % 60).toByte(),
            s.interval.toByte()
        )
        return OutgoingRequest(
            if (reminderType == 1) "设置久坐提醒" else "设置喝水提醒",
            data, true
        )
    }
    fun buildActivityReminder(
        reminderType: Int,
        s: ReminderSettings
    ): OutgoingRequest {
        // Unknown types fall back to 0x00, the same byte as type 1.
        val reminderTypeData = when (reminderType) {
            1 -> 0x00 //运动提醒
            2 -> 0x01 //吃药提醒
            3 -> 0x02 //看书提醒
            4 -> 0x03 //出行提醒
            else -> 0x00
        }
        // A time of 1230 gives bytes 20 and 30; repeatDays goes in as a single byte.
        val data = byteArrayOf(
            0xAB.toByte(),
            0x00,
            0x08, 0xFF.toByte(), 0x9E.toByte(),
            reminderTypeData.toByte(),
            0x00,
            (if (s.enabled) 1 else 0).toByte(),
            (s.time / 60).toByte(), (s.time % 60).toByte(),
            s.repeatDays.toByte()
        )
        // The fallback name matches the fallback byte above, so label and data stay consistent.
        val reminderName = when (reminderType) {
            1 -> "运动提醒"
            2 -> "吃药提醒"
            3 -> "看书提醒"
            4 -> "出行提醒"
            else -> "运动提醒"
        }
        return OutgoingRequest(
            reminderName, data, true
        )
    }
}
