package viewclick

import android.view.View
import click.setThrottleClickListener

/** A tap runs [action], double taps dropped; with [checkLogin] only for a signed-in user. */
fun View.onClick(checkLogin: Boolean = false, action: () -> Unit) = setThrottleClickListener(300L, checkLogin, action)

/** A tap runs [action], with no throttle and no log-in check. */
fun View.onSimpleClick(action: () -> Unit) = setOnClickListener { action() }
