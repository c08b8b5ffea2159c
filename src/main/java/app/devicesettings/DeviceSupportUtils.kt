/*
 * Stores and reads per-device data in the CacheManager key-value store, using a fixed prefix plus
 * the MAC as the key. saveSupports writes a DeviceSupports as Gson JSON after stamping it with
 * version 1. supportsFeature and describeSupports read it back through CacheManager.getObject and
 * test its bit flags. The screen settings and the local device type are read under their own keys.
 */
package app.devicesettings

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.sdk.ble.utils.CacheManager
import settings.DeviceScreenSettings

object DeviceSupportUtils {
    /**
     * Each pair is (mode, bitmask). Mode 0 tests pairFlags and mode 1 tests featureFlags, so
     * PAIR_MODE_ALL tests bit 0x20 of featureFlags.
     */
    val PAIR_MODE_DEFAULT = Pair(0,1) // 需要触发配对ble
    val PAIR_MODE_ONE_KEY = Pair(1,1)
    val PAIR_MODE_ALL = Pair(1,32)

    /**
     * Returns null when nothing is stored or the stored string is empty. Otherwise Gson parses the
     * JSON, and it throws on malformed text.
     */
    fun getScreenSettings(mac: String): DeviceScreenSettings? {
        val key = "device_screen_key_$mac"
        val saved = CacheManager.kv.decodeString(key)
        if (TextUtils.isEmpty(saved)) return null
        return Gson().fromJson(saved, DeviceScreenSettings::class.java)
    }

    /**
     * A null device becomes an empty MAC, so the lookup uses the bare key prefix.
     */
    fun getLocalDeviceType(device: android.bluetooth.BluetoothDevice?): Int = getLocalDeviceType(device?.address.orEmpty())

    fun getLocalDeviceType(mac: String): Int {
        val key = "device_local_type_key_$mac"
        // Returns 1 when no type has been stored for this MAC.
        return CacheManager.kv.decodeInt(key, 1)
    }
    fun supportsFeature(mac: String, featureMode: Pair<Int,Int>): Boolean {
        val key = "device_local_supports_key_$mac"
        val value = CacheManager.getObject(key) as DeviceSupports?
        if (value == null) return false
        // Only records stamped by saveSupports, which sets version to 1, can report a feature.
        if (value.version < 1) return false
        val (mode, flag) = featureMode
        // For example, featureFlags 0x21 checked with PAIR_MODE_ALL gives 0x21 and 32 = 32, so the
        // result is true. Any mode other than 0 or 1 gives false.
        return when(mode) {
            0->{
                (value.pairFlags and flag) != 0
            }
            1->{
                (value.featureFlags and flag) != 0
            }
            else->false
        }
    }
    /**
     * Builds a text report of pairFlags bits 1 and 2 and featureFlags bits 1, 4 and 0x10. Every
     * entry is false when nothing is stored, and the version is not checked here.
     */
    fun describeSupports(mac: String): String {
        val key = "device_local_supports_key_$mac"
        val value = CacheManager.getObject(key) as DeviceSupports?
        return "是否需要触发配对ble: ${value != null && (value.pairFlags and 1) != 0}" +
                "  \n是否需要触发配对bt: ${value != null && (value.pairFlags and 2) != 0}" +
                "  \n支持一键双联: ${value != null && (value.featureFlags and 1) != 0}" +
                " \n支持新乘车码: ${value != null && (value.featureFlags and 4) != 0}" +
                " \n支持压力: ${value != null && (value.featureFlags and 0x10) != 0}"
    }

    /**
     * Changes the caller's object, setting its version to 1 before it is serialized.
     */
    fun saveSupports(mac: String, supports: DeviceSupports) {
        supports.version = 1
        val key = "device_local_supports_key_$mac"
        CacheManager.kv.encode(key, Gson().toJson(supports))
    }

    class DeviceSupports {
        var version = 0
        var pairFlags = 0
        var featureFlags = 0
    }
}
