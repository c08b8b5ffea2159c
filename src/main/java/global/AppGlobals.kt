package global

import android.content.Context
import com.health.yanhe.App
import java.util.concurrent.atomic.AtomicBoolean

/** Process-wide values: the application context, the push registration id and the raw HRV mode flag. */
object AppGlobals {
    @JvmStatic
    val context: Context
        get() = App.context

    /** The push SDK's registration id, set by PushActionReceiver. */
    @JvmField
    var registrationId: String? = null

    /** While set, incoming HRV messages are kept as raw data. */
    @JvmField
    val rawHrvMode = AtomicBoolean(false)
}
