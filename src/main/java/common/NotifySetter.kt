package common

import android.app.NotificationManager
import android.content.Context
import com.health.yanhe.App

/** The app's posted notifications. */
object NotifySetter {
    /** Takes down every notification the app has posted (e.g. a VIP reminder a new membership answers). */
    fun clearNotify() {
        (App.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}
