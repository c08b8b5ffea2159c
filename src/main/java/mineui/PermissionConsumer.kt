package mineui

import com.alibaba.android.arouter.launcher.ARouter
import androidx.fragment.app.Fragment
import io.reactivex.functions.Consumer

/**
 * The mine tab's answer to the notification permission asked before the plan opens: the plan opens
 * either way (without the permission its reminders just don't show).
 */
class PermissionConsumer(private val fragment: Fragment) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        ARouter.getInstance().build("/plan/main").navigation(fragment.context)
    }
}
