/*
 * Serialises a DeviceSettings object into one string whose CRC is compared with the watch's
 * settings CRC. Fields are appended in a fixed order with no separators, so reordering or adding a
 * field changes every CRC and leads to a resend on the next sync.
 */
package com.health.yanhe.base2.device

import app.devicesettings.DeviceSettings

fun buildCrcString(appSetting: DeviceSettings) =
    StringBuilder().apply {
        // Each sub-setting is read with ?., so a missing group appends the text "null" for each of
        // its fields instead of throwing.
        append(appSetting.screenSettings?.enabled).append(appSetting.screenSettings?.startTime)
            .append(appSetting.screenSettings?.endTime)
        append(appSetting.wristSettings?.enabled).append(appSetting.wristSettings?.startTime)
            .append(appSetting.wristSettings?.endTime)
        append(appSetting.alarmSettings?.enabled).append(appSetting.alarmSettings?.startTime)
            .append(appSetting.alarmSettings?.endTime)
        append(appSetting.sleepSettings?.enabled).append(appSetting.sleepSettings?.startTime)
            .append(appSetting.sleepSettings?.endTime)
        append(appSetting.drinkSettings?.enabled).append(appSetting.drinkSettings?.interval)
        append(appSetting.hrSettings?.enabled).append(appSetting.hrSettings?.interval)
            .append(appSetting.hrSettings?.upperLimit).append(appSetting.hrSettings?.lowerLimit)
            .append(appSetting.hrSettings?.warnEnabled).append(appSetting.hrSettings?.warnUpper)
            .append(appSetting.hrSettings?.warnLower).append(appSetting.hrSettings?.autoMeasure)
        append(appSetting.sedentaryNightSettings?.enabled).append(appSetting.sedentaryNightSettings?.interval)
            .append(appSetting.sedentaryNightSettings?.startTime).append(appSetting.sedentaryNightSettings?.endTime)
        append(appSetting.sedentarySettings?.enabled).append(appSetting.sedentarySettings?.interval)
            .append(appSetting.sedentarySettings?.startTime).append(appSetting.sedentarySettings?.endTime)
        append(appSetting.flagOne).append(appSetting.flagTwo).append(appSetting.flagThree)
//        alarms
        append(appSetting.alarmFlags?.autoPauseSwitch).append(appSetting.alarmFlags?.endRemindSwitch)
            .append(appSetting.alarmFlags?.keyPauseSwitch).append(appSetting.alarmFlags?.startRemindSwitch)
        // Each pending command contributes enabled, minutes, repeat and oldType joined together,
        // and the leading "" makes this string concatenation. Values true, 30, 0 and 1 give
        // "true3001", and a null list appends "null".
        append(
            appSetting.pendingCommands?.joinToString("") {
                "" + it.enabled + it.minutes + it.repeat + it.oldType
            }
        )
    }.toString()
