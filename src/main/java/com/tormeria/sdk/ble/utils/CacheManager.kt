/*
 * Stores and reads key-value data in the default MMKV instance, which is opened on first use, and
 * uses Gson to decode stored JSON into a device-support object.
 */
package com.tormeria.sdk.ble.utils

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.devicesettings.DeviceSupportUtils

object CacheManager {

    val kv: MMKV by lazy { MMKV.defaultMMKV() }

    val deviceMtu get() = kv.decodeInt("device_mtu", 0)

    private val gson = Gson()

    fun putString(key: String, value: String) {
        kv.encode(key,value)
    }

    fun getString(key: String): String {
        val result = kv.decodeString(key)
        // The key must hold a string, because a missing value makes !! throw.
        return result!!
    }

    fun getObject(key: String): Any? {
        val jsonStr = kv.decodeString(key)
        return try {
            gson.fromJson(jsonStr, DeviceSupportUtils.DeviceSupports::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
