/*
 * Applies the result of deleting one message on the message screen. On success it drops every
 * entry with the deleted message's msgId from the controller's current list. If nothing is left,
 * it shows the empty layout. It then posts RefreshMineFamily on EventBus. An error response is
 * shown as a toast, and thrown errors go to the base class.
 */
package app.family

import android.view.View
import app.databinding.ActivityMessageBinding
import com.health.yanhe.family.MessageActivity
import com.health.yanhe.family.respond.MessageRespond
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import event.RefreshMineFamily
import org.greenrobot.eventbus.EventBus
import util2.ToastUtil

class MessageDeleteObserver(private val activity: MessageActivity, private val message: MessageRespond) : ResponseObserver() {
    override fun onSuccess(t: Any?) {
        val response: BasicResponse<Any> = t as BasicResponse<Any>
        if (response.isSuccess) {
            val data = activity.controller.currentData as List<MessageRespond>?
            activity.controller.setData(data?.filter { it.msgId != message.msgId })
            if ((activity.controller.currentData as List<MessageRespond>?)?.isEmpty() == true) {
                MessageActivity.getBinding(activity).emptyLayout.setVisibility(View.VISIBLE)
                (activity.getViewBinding() as ActivityMessageBinding).recyclerView.setVisibility(View.GONE)
            }
            EventBus.getDefault().post(RefreshMineFamily())
        } else if (response.iserr()) {
            ToastUtil.showFormatted(response.msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
