package extensions

import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.user.UserHelper

/**
 * Sets a click listener that ignores a second tap within [interval] ms of the last handled one.
 */
fun View.click(interval: Long = 500L, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            onClick(it)
        }
    }
}

/**
 * As [click] with the default interval; with [checkLogin] a tap while nobody is signed in opens
 * the log-in screen instead of running [onClick].
 */
fun View.click(checkLogin: Boolean, onClick: (View) -> Unit) = click { view ->
    if (checkLogin && !UserHelper.isLoggedIn()) {
        ARouter.getInstance().build("/login/home").navigation(view.context)
    } else {
        onClick(view)
    }
}
