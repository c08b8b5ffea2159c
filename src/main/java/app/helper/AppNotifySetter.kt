package app.helper

import android.content.Context
import android.content.SharedPreferences
import com.health.yanhe.App

/**
 * The app's own key-value settings ("app_config" preferences): the debugUrl that points the API
 * client at another server, guide flags, units, cached URLs. Values keep their type; a missing key
 * reads as the given default (empty string, 0, false).
 */
object AppNotifySetter {
    const val PREFS_NAME = "app_config"

    private val prefs: SharedPreferences
        get() = App.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    @JvmStatic
    fun getConfig(key: String): String = getString(key)

    @JvmStatic
    fun getValue(key: String): String = getString(key)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun getStringSet(key: String, default: Set<String>): Set<String> =
        prefs.getStringSet(key, default) ?: default

    /** Stores value under its own type: String, Int, Long, Boolean, Float or a set of strings. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        @Suppress("UNCHECKED_CAST")
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun set(key: String, value: Any?) = put(key, value)

    @JvmStatic
    fun setValue(key: String, value: Any?) = put(key, value)

    @JvmStatic
    fun putValue(key: String, value: Any?) = put(key, value)

    @JvmStatic
    fun save(key: String, value: Any?) = put(key, value)

    @JvmStatic
    fun saveFlag(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = put(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long) = put(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun putStringSet(key: String, value: Set<String>) = put(key, value)

    @JvmStatic
    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /** The account's blood-pressure standard (its profile's bpType). */
    @JvmStatic
    fun getBpStandard(): Int = com.health.yanhe.user.UserHelper.bpUnit

    /** Whether the notifications of the app named [key] ("Wechat", "SMS" ...) go to the watch. */
    @JvmStatic
    fun decodeSwitchBoolean(key: String, default: Boolean): Boolean = getBoolean(key, default)

    @JvmStatic
    fun setNotify(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun setAppNotify(key: String, value: Boolean) = setNotify(key, value)

    /** The signed-in user as last loaded (an empty one before any load). */
    @JvmStatic
    fun currentUser(): com.health.yanhe.module.bean.UserBean.User =
        HealthViewModel2.getInstance().userLive.value ?: com.health.yanhe.module.bean.UserBean.User()
}
