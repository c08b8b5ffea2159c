package utils

import android.os.Parcelable
import app.helper.AppNotifySetter
import com.google.gson.Gson

/**
 * The app's key-value settings under the names the screens call: the same store as
 * [AppNotifySetter], so a value one side writes (the agreed protocol version, the temperature
 * unit, the message-guide flag ...) is what the other reads. A missing key reads as 0, false or "".
 */
object MMKVUtils {
    /** The agreement version the user last accepted (SplashActivity.splashCount at the time). */
    const val KEY_PROTOCOL_VERSION = "protocol_version"

    /** Set once the location-service hint has been shown while connecting a device. */
    const val KEY_LOCATION_SHOW = "location_show"

    const val KEY_CLIENT_ID = "clientId"
    const val KEY_CLIENT_SECRET = "clientSecret"

    /** Set once the device connect guide sheet has been shown. */
    private const val KEY_CONNECT_GUIDE = "connect_guide"

    @JvmStatic
    fun decodeInt(key: String): Int = AppNotifySetter.getInt(key)

    @JvmStatic
    fun decodeLong(key: String): Long = AppNotifySetter.getLong(key)

    @JvmStatic
    fun decodeString(key: String): String = AppNotifySetter.getString(key)

    @JvmStatic
    fun getString(key: String): String = AppNotifySetter.getString(key)

    @JvmStatic
    fun decodeBool(key: String): Boolean = AppNotifySetter.getBoolean(key)

    @JvmStatic
    fun decodeBoolean(key: String): Boolean = AppNotifySetter.getBoolean(key)

    /** Stores [value] under its own type; a Parcelable is kept as its JSON. */
    @JvmStatic
    fun encode(key: String, value: Any?) {
        AppNotifySetter.put(key, if (value is Parcelable) Gson().toJson(value) else value)
    }

    /** Whether the connect guide of [suffix] ("" for all devices) has been shown. */
    @JvmStatic
    fun decodeConnectGuideBoolean(suffix: String): Boolean = AppNotifySetter.getBoolean(KEY_CONNECT_GUIDE + suffix)

    @JvmStatic
    fun markConnectGuideShown() = AppNotifySetter.put(KEY_CONNECT_GUIDE, true)

    @JvmStatic
    fun saveConnectGuideShown() = markConnectGuideShown()
}
