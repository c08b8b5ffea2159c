/*
 * Handles the reply to marking messages as read. On success it reloads the list through
 * activity.loadMessages() and posts FollowEvent only when showNotice is true. It then posts
 * RefreshMineFamily. An error response is shown as a toast. The refresh spinner is stopped on each
 * successful delivery, but onError leaves the spinner to the base class.
 */
package app.family

import com.health.yanhe.family.MessageActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import home.FollowEvent
import event.RefreshMineFamily
import org.greenrobot.eventbus.EventBus
import util2.ToastUtil

class MessageReadObserver(private val activity: MessageActivity, private val showNotice: Boolean) : ResponseObserver() {
    override fun onSuccess(t: Any) {
        val response: BasicResponse<Any> = t as BasicResponse<Any>
        MessageActivity.getBinding(activity).refreshLayout.setRefreshing(false)
        if (response.isSuccess) {
            activity.loadMessages()
            if (showNotice) EventBus.getDefault().post(FollowEvent())
            EventBus.getDefault().post(RefreshMineFamily())
        } else if (response.iserr()) {
            ToastUtil.showFormatted(response.msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
