package com.tormeria.sdk.ble.ext.settings

import app.devicesettings.DeviceSettings
import java.util.concurrent.ConcurrentHashMap

/** The settings of each watch (by MAC) as the app and the watch last set them, kept for this run. */
object DeviceSettingsMgr {
    private val settings = ConcurrentHashMap<String, DeviceSettings>()

    /** A watch not seen yet starts from the defaults. */
    @JvmStatic
    fun getSettings(mac: String?): DeviceSettings = settings.getOrPut(mac.orEmpty()) { DeviceSettings(mac.orEmpty()) }

    @JvmStatic
    fun saveSettings(deviceSettings: DeviceSettings) {
        settings[deviceSettings.mac] = deviceSettings
    }
}
