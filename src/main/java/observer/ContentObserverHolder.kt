package observer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import com.health.yanhe.callstatus.MissedCallContentObserver

/**
 * Holds the app's one call-log observer. MainActivity registers it once READ_CALL_LOG is granted
 * (or when a ContentEvent asks) and unregisters [observer] when it closes.
 */
class ContentObserverHolder private constructor() {
    var observer: MissedCallContentObserver? = null

    /** Watches the call log from now on; each registration makes a new observer. */
    fun register(context: Context) {
        val callLogObserver = MissedCallContentObserver(context.applicationContext, Handler(Looper.getMainLooper()))
        observer = callLogObserver
        context.contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver)
    }

    companion object {
        @JvmStatic
        val instance: ContentObserverHolder by lazy { ContentObserverHolder() }
    }
}
