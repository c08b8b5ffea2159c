package extensions

import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.user.UserHelper
import click.setThrottleClickListener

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

/** As [click]; the health tab's cards pass [delay] to drop a second tap within [interval] ms. */
fun View.click(delay: Boolean, interval: Long = 500L, onClick: (View) -> Unit) =
    setThrottleClickListener(if (delay) interval else 0L) { onClick(this) }
