/*
 * Pushes app-side user profile and device settings to the watch after connecting, using CRCs to
 * skip data the watch already has. syncConfigWithDevice builds a user profile and a settings
 * snapshot, hashes each with calcCrc and compares them with the watch's pair, user CRC first and
 * settings CRC second. On a mismatch it resends the data through DeviceCommandSender and reports
 * the new CRC with sendCrcState; on a match it only confirms the CRC. Settings are read from and
 * saved to DeviceSettingsMgr, keyed by WeikeHelper.currentMac.
 */
package com.health.yanhe.base2.device

import app.util.OrderWriter
import android.text.TextUtils
import com.health.yanhe.doctornew.R
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import com.tormeria.sdk.ble.order.SettingsOrder
import logging.Logger3
import app.helper.AppNotifySetter
import app.helper.HealthViewModel2
import command.DeviceCommandSender
import app.transfer.ByteUtils.calcCrc
import com.health.yanhe.App as AppContext
import app.devicesettings.DeviceSettings
import y007bean.UserInfoBean as UserProfile
import java.util.Objects

object Y007DeviceSettingConfigHelper {

    val tag by lazy { "Y007DeviceSettingConfigHelper" }

    fun sendLanguageSetting() {
        val language = when (AppContext.context.getString(R.string.lang)) {
            "" -> 8
            "" -> 1
            "" -> 3
            "" -> 2
            "" -> 6
            "" -> 7
            else -> 0
        }
        Objects.requireNonNull(SettingsOrder.otherOrder)
        OrderWriter.write("发送设置语言", byteArrayOf(), true, 0)
    }

    /**
     * App连接手表后根据手表返回来的crc进行config的同步
     */
    fun syncConfigWithDevice(crc: Pair<Number, Number>) {
        Logger3.tag(tag).log("sync 007 config device crc $crc")
        val currentMac = WeikeHelper.currentMac
        val profile = ProfileInfo()
        val temperatureUnit = AppNotifySetter.getInt("temperature_Unit")
        // The live limit is divided by 1000 below; with no value, the default 10 * 1000 puts 10 in
        // the profile.
        val limitHeartRate = HealthViewModel2.ViewModelHolder.INSTANCE.defaultLimitLive.value ?: 10 * 1000

        // Sex is inverted between encodings: nSex 1 becomes 0 and any other value becomes 1.
        val userProfile = UserProfile(
            if (profile.nSex.toInt() == 1) 0 else 1,
            profile.nAge.toInt(),
            profile.y007Heigh,
            profile.y007Weight,
            70,
            limitHeartRate / 1000,
            1,
            temperatureUnit,
            1
        )
        // The user CRC is taken over UserProfile.toString(), so any change to that string form
        // changes the CRC compared with crc.first.
        val appUserCrc = calcCrc(userProfile.toString().toByteArray())
        var deviceSettings :DeviceSettings? = null
        var tryGetSetting = 0
        // With no current MAC, deviceSettings stays null and the settings CRC is 0. A watch CRC of
        // 0 then takes the "same" branch, while any other watch CRC enters the "diff" branch,
        // where the null settings skip every send, including sendCrcState.
        val appSettingCrc = if (!TextUtils.isEmpty(currentMac)) {
            deviceSettings = DeviceSettingsMgr.getSettings(currentMac)
            // A stored entry without a MAC is treated as missing: fresh settings for this MAC are
            // used, and tryGetSetting forces a full resend below even if the CRCs match.
            if (null == deviceSettings.mac || deviceSettings.mac.isEmpty()) {
                Logger3.tag(tag).log("getSetting null")
                tryGetSetting = 1
                deviceSettings = DeviceSettings(currentMac)
            }
            // Only the diagnostic log is guarded; a failure while reading nested settings is
            // logged and the CRC below is still computed.
            try{
                val sedentaryDay = deviceSettings.sedentaryNightSettings.enabled
                val hideContentSwitch = deviceSettings.profileSettings.hideContentSwitch
                val redPointSwitch = deviceSettings.profileSettings.redPointSwitch
                val notifySwitch = deviceSettings.profileSettings.notifySwitch
                val autoPauseSwitch = deviceSettings.alarmFlags.autoPauseSwitch
                val endRemindSwitch = deviceSettings.alarmFlags.endRemindSwitch
                val keyPauseSwitch = deviceSettings.alarmFlags.keyPauseSwitch
                val startRemindSwitch = deviceSettings.alarmFlags.startRemindSwitch
                Logger3.tag(tag)
                    .log("water $sedentaryDay"
                            + "notify hideContentSwitch $hideContentSwitch"
                            + "notify redPointSwitch $redPointSwitch"
                            + "notify switch $notifySwitch"
                            + "getSetting autoPauseSwitch $autoPauseSwitch"
                            + " endRemindSwitch ${endRemindSwitch}"
                            + " keyPauseSwitch ${keyPauseSwitch}"
                            + " startRemindSwitch $startRemindSwitch"
                            + " ")
            }catch (th:Throwable){
                Logger3.tag(tag).log("getSetting error")
            }
            calcCrc(buildCrcString(deviceSettings).toByteArray())
        } else {
            0
        }
        Logger3.tag(tag).log("appUserCrc ${appUserCrc}  appSettingCrc $appSettingCrc")

        // In this method the first argument of sendCrcState is 0 for the user CRC and 1 for the
        // settings CRC; the second is 1 when the watch already matched and 0 after data was
        // resent.
        if (crc.first.toInt() != appUserCrc) {
            Logger3.tag(tag).log("appUserCrc diff")
            DeviceCommandSender.sendUserProfile(userProfile)
            DeviceCommandSender.sendCrcState(
                0,
                0,
                appUserCrc
            )
        } else {
            Logger3.tag(tag).log("appUserCrc same")
            DeviceCommandSender.sendCrcState(0, 1, appUserCrc)
        }


        if (crc.second.toInt() != appSettingCrc || tryGetSetting == 1) {
            Logger3.tag(tag).log("appSettingCrc diff")
            deviceSettings?.let { ds ->

                if (crc.second.toInt() == 0) {
                    ds.alarmFlags.apply {
                        autoPauseSwitch = false
                        startRemindSwitch = false
                        endRemindSwitch = false
                        keyPauseSwitch = true
                    }
                    ds.profileSettings.notifySwitch = true
                    ds.sedentaryNightSettings.enabled = false
                    ds.hrSettings.enabled = false
                }

                // Saving first means the CRC recomputed below reads back the settings as sent,
                // forced values included.
                DeviceSettingsMgr.saveSettings(deviceSettings)
                DeviceCommandSender.sendSedentarySettings(ds.sedentarySettings)
                DeviceCommandSender.sendAlarmFlags(ds.alarmFlags)
                Objects.requireNonNull(SettingsOrder.switchOrder)
                OrderWriter.write("发送消息通知设置开关", byteArrayOf(), true, 0)
                DeviceCommandSender.sendSedentaryNightSettings(ds.sedentaryNightSettings)
                DeviceCommandSender.sendHrSettings(ds.hrSettings)
                DeviceCommandSender.sendDrinkSettings(ds.drinkSettings)
                DeviceCommandSender.sendSleepSettings(ds.sleepSettings)
                DeviceCommandSender.sendAlarmSettings(ds.alarmSettings)
                DeviceCommandSender.sendScreenSettings(ds.screenSettings)
                DeviceCommandSender.sendWristSettings(ds.wristSettings)

                DeviceCommandSender.sendDeviceSettings(
                    deviceSettings
                )

                DeviceCommandSender.sendSettingFlags(
                    deviceSettings.encodeFlagsA(),
                    deviceSettings.encodeFlagsB()
                )

                // The new CRC comes from a fresh read of DeviceSettingsMgr rather than from ds and
                // is then reported as the settings CRC.
                val appSettingCrcNew = calcCrc(
                    buildCrcString(DeviceSettingsMgr.getSettings(currentMac))
                        .toByteArray()
                )

                Logger3.tag(tag).log("$appSettingCrcNew")
                DeviceCommandSender.sendCrcState(
                    1,
                    0,
                    appSettingCrcNew
                )
            }

        } else {
            Logger3.tag(tag).log("appSettingCrc same")

            DeviceCommandSender.sendCrcState(
                1,
                1,
                appSettingCrc
            )
        }
    }
}
