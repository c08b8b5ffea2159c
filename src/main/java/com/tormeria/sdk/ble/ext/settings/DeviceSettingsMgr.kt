package com.tormeria.sdk.ble.ext.settings

import java.util.concurrent.ConcurrentHashMap

/** The settings each watch (by MAC) has reported, kept for this run. */
object DeviceSettingsMgr {
    private val settings = ConcurrentHashMap<String, DeviceSettings>()

    @JvmStatic
    fun getSettings(mac: String?): DeviceSettings = settings.getOrPut(mac.orEmpty()) { DeviceSettings() }
}

/** One watch's settings; version holds the language id the watch selected. */
class DeviceSettings {
    var version: Int = 0
}
