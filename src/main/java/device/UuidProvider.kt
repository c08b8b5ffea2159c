package device

import android.content.Context
import com.health.yanhe.App
import java.util.UUID

/**
 * This installation's id: made once at random, then kept in the app's preferences, so it stays the
 * same across restarts. Sent where the server needs to tell phones apart without a signed-in user.
 */
class UuidProvider private constructor() {

    @get:JvmName("uuidValue")
    val uuid: String
        get() = getUuid()

    fun getUuid(): String {
        val prefs = App.context.getSharedPreferences(App.context.packageName, Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }

    companion object {
        private const val KEY = "phone_uuid"

        @JvmStatic
        val instance = UuidProvider()
    }
}
