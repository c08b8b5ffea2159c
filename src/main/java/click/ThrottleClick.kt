package click

import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.user.UserHelper

/**
 * A tap runs [action] unless it follows the last accepted one within [interval] ms. With
 * [checkLogin] a tap while nobody is signed in opens the log-in screen instead.
 */
fun View.setThrottleClickListener(interval: Long = 300L, checkLogin: Boolean = false, action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < interval) return@setOnClickListener
        last = now
        if (checkLogin && !UserHelper.isLoggedIn()) {
            ARouter.getInstance().build("/login/home").navigation(context)
        } else {
            action()
        }
    }
}

/** A throttled click (setThrottleClickListener) whose action gets the view, the interval and whether it asks for log-in. */
fun View.clickDelay(interval: Long = 300L, action: (View, Long, Boolean) -> Unit) =
    setThrottleClickListener(interval) { action(this, interval, false) }
