/*
 * Runs when the anchored popup's action is chosen on the dial install screen. During an install it
 * only shows a retry toast and returns, leaving the popup open. Otherwise, for a downloaded dial
 * that is not local, it records the dial's position, posts a delete event, closes the activity and
 * dismisses the popup.
 */
package com.health.yanhe.mine.store2

import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import event.Y006DialDelEvent
import app.helper.AppNotifySetter
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import popup.AnchorPopupBuilder
import task.TaskUtils
import app.callbacks2.ToastRunnable

class DialInstallPopupAction(
    private val activity: Y006DialInstallActivity,
    private val popup: AnchorPopupBuilder,
) : () -> Unit {
    override fun invoke() {
        if (activity.isProgressVisible) {
            TaskUtils.postRunnable(ToastRunnable(R.string.try_later_tip, 1))
            return
        }
        if (activity.dialBean!!.download && !activity.dialBean!!.local) {
            val dialId = activity.dialBean!!.dialPos.toString()
            val pre =
                AppNotifySetter.getStringSet(
                    "${UserHelper.userPrefix}" + "dial_download",
                    Collections.emptySet()
                )
            // plus returns a new set, so adding a position already stored leaves the saved
            // contents the same; the key is the current user's prefix followed by dial_download.
            val shownList = pre.plus(dialId)
            AppNotifySetter.putStringSet(
                "${UserHelper.userPrefix}" + "dial_download",
                shownList
            )
            EventBus.getDefault().post(Y006DialDelEvent(activity.dialBean!!))
            activity.finish()
        }
        popup.dismiss()
    }
}
