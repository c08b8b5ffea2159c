package app.transfer

import com.google.gson.Gson
import com.tormeria.sdk.ble.ext.connect.DeviceInfoModel
import com.tormeria.sdk.ble.utils.CacheManager

/** What each watch reported about itself, kept by MAC in the link's cache (survives restarts). */
object DeviceInfoStore {
    private val gson = Gson()

    private fun key(mac: String) = "device_info_$mac"

    /** Null when nothing was stored for mac. */
    @JvmStatic
    fun find(mac: String): DeviceInfoModel? =
        CacheManager.kv.decodeString(key(mac))?.let { gson.fromJson(it, DeviceInfoModel::class.java) }

    /** The stored record, or a new one for mac. */
    @JvmStatic
    fun get(mac: String): DeviceInfoModel = find(mac) ?: DeviceInfoModel().apply { setMac(mac) }

    @JvmStatic
    fun save(info: DeviceInfoModel) {
        CacheManager.kv.encode(key(info.getMac()), gson.toJson(info))
    }
}
