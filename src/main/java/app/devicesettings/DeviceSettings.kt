/*
 * Holds one device's settings, keyed by its MAC, with the default values for every switch,
 * reminder and heart-rate limit. It also packs the on/off switches into protocol bytes. Callers
 * change the mutable fields or the nested objects in place. The encode methods read the current
 * state each time they are called, so they should be called after the changes are made.
 */
package app.devicesettings

import settings.AlarmFlags
import settings.HrSettings
import settings.ProfileSettings
import settings.ReminderSettings
import settings.ScreenMode
import app.util3.CommonUtils
import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings

/**
 * As a data class, equals, hashCode and copy use only mac. Two instances with the same MAC are
 * equal whatever settings they hold, and copy does not carry the body fields over.
 */
data class DeviceSettings(val mac: String) {
    var flagOne = false
    var flagTwo = false
    var flagThree = false
    var version = 0
    /**
     * Starts with the same switch pattern as alarmFlags below: the first three are on and the
     * fourth is off.
     */
    val profileSettings = ProfileSettings().apply {
        firstSwitch = true
        secondSwitch = true
        thirdSwitch = true
        fourthSwitch = false
    }

    val sedentarySettings = ReminderSettings().apply {
        enabled = false
        startTime = 540
        endTime = 1320
        interval = 45
    }

    /**
     * Differs from sedentarySettings only in starting enabled. With every other default in place,
     * encodeFlagsA returns 0x02.
     */
    val sedentaryNightSettings = ReminderSettings().apply {
        enabled = true
        startTime = 540
        endTime = 1320
        interval = 45
    }

    val heartRateSettings = ReminderSettings().apply {
        enabled = false
        threshold = 100
    }

    val drinkSettings = ReminderSettings().apply {
        enabled = false
        interval = 45
    }

    val sleepSettings = ReminderSettings().apply {
        enabled = false
        time = 480
        repeatDays = 128
    }

    val alarmSettings = ReminderSettings().apply {
        enabled = false
        time = 480
        repeatDays = 128
    }

    val screenSettings = ReminderSettings().apply {
        enabled = false
        time = 480
        repeatDays = 128
    }

    val wristSettings = ReminderSettings().apply {
        enabled = false
        time = 480
        repeatDays = 128
    }

    var syncA: Boolean = true
    var syncB: Boolean = true

    /**
     * Both lists start empty and are changed in place. The val stops the list from being replaced,
     * not from being modified.
     */
    val pendingCommands: MutableList<AlarmSettings> = mutableListOf()
    val commandHistory: MutableList<Any> = mutableListOf()

    val screenMode = ScreenMode().apply {
        mode = 0
    }

    val hrSettings = HrSettings().apply {
        enabled = true
        value = 150
        rangeEnabled = false
        upperLimit = 150
        lowerLimit = 40
        secondRangeEnabled = false
        secondUpperLimit = 150
        secondLowerLimit = 40
    }

    val alarmFlags = AlarmFlags().apply {
        firstSwitch = true
        secondSwitch = true
        thirdSwitch = true
        fourthSwitch = false
    }

    val dataBuffer = CommonUtils()

    var needsSync: Boolean = true

    /**
     * Each enabled flag of the eight reminders sets one bit, from sedentary at bit 0 to wrist at
     * bit 7. For example, sedentary plus wrist gives 0x81, which toByte turns into the signed
     * value -127.
     */
    fun encodeFlagsA(): Byte {
        var result = 0
        if (sedentarySettings.enabled) result = result or 0x01
        if (sedentaryNightSettings.enabled) result = result or 0x02
        if (heartRateSettings.enabled) result = result or 0x04
        if (drinkSettings.enabled) result = result or 0x08
        if (sleepSettings.enabled) result = result or 0x10
        if (alarmSettings.enabled) result = result or 0x20
        if (screenSettings.enabled) result = result or 0x40
        if (wristSettings.enabled) result = result or 0x80
        return result.toByte()
    }

    /**
     * Only flagOne (bit 0) and flagTwo (bit 4) go into the byte. With both set the result is 0x11.
     */
    fun encodeFlagsB(): Byte {
        var result = 0
        if (flagOne) result = result or 0x01
        if (flagTwo) result = result or 0x10
        return result.toByte()
    }
}
