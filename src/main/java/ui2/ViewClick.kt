@file:JvmName("ViewClick")

package ui2

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.user.UserHelper

/**
 * A tap runs [action]. With [checkLogin] a tap while nobody is signed in opens the log-in screen
 * instead. [flags] is the callers' mask of defaulted arguments and changes nothing.
 */
fun View.onClick(checkLogin: Boolean = false, action: () -> Unit, flags: Int = 0) {
    setOnClickListener {
        if (checkLogin && !UserHelper.isLoggedIn()) {
            ARouter.getInstance().build("/login/home").navigation(context)
        } else {
            action()
        }
    }
}
