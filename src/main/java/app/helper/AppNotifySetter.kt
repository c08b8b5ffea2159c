package app.helper

import com.tencent.mmkv.MMKV

/**
 * The app's settings, kept in the default MMKV store (App.onCreate initialises MMKV).
 */
object AppNotifySetter {

    @JvmStatic
    fun putInt(key: String, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }

    @JvmStatic
    fun getInt(key: String): Int = MMKV.defaultMMKV().decodeInt(key)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean = MMKV.defaultMMKV().decodeBool(key)
}
