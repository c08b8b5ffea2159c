package uuid

import android.content.Context
import com.health.yanhe.App
import java.util.UUID

/** This install's id, made once and kept in the app's preferences; sent with anonymous requests. */
object UuidHelper {
    val instance: UuidHelper get() = this

    val uuid: String by lazy {
        val prefs = App.context.getSharedPreferences("yhe_uuid", Context.MODE_PRIVATE)
        prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("uuid", it).apply()
        }
    }

    fun uuid(): String = uuid
}
