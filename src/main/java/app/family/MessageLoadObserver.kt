/*
 * Fills the message screen with the list returned by a load request. The pull-to-refresh spinner
 * is stopped at the start of each successful delivery and in onError. The outcome then decides
 * whether the empty layout or the recycler view is shown: an empty list, an error response or a
 * thrown error all show the empty layout. Only a non-empty list is passed to the controller.
 */
package app.family

import android.view.View
import com.health.yanhe.family.MessageActivity
import com.health.yanhe.family.respond.MessageRespond
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import util2.ToastUtil

class MessageLoadObserver(private val activity: MessageActivity) : ResponseObserver() {
    override fun onSuccess(t: Any?) {
        val response: BasicResponse<Any> = t as BasicResponse<Any>
        MessageActivity.getBinding(activity).refreshLayout.setRefreshing(false)
        if (response.isSuccess) {
            // The !! on the next line requires this list to be non-null. When the list is empty,
            // the controller keeps its previous data, which stays hidden behind the empty layout.
            activity.messages = response.getListData(MessageRespond::class.java) as List<MessageRespond>
            if (activity.messages!!.isEmpty()) {
                MessageActivity.getBinding(activity).emptyLayout.setVisibility(View.VISIBLE)
                MessageActivity.getBinding(activity).recyclerView.setVisibility(View.GONE)
            } else {
                MessageActivity.getBinding(activity).emptyLayout.setVisibility(View.GONE)
                MessageActivity.getBinding(activity).recyclerView.setVisibility(View.VISIBLE)
                activity.controller.setData(activity.messages)
            }
        } else if (response.iserr()) {
            MessageActivity.getBinding(activity).refreshLayout.setRefreshing(false)
            MessageActivity.getBinding(activity).emptyLayout.setVisibility(View.VISIBLE)
            MessageActivity.getBinding(activity).recyclerView.setVisibility(View.GONE)
            ToastUtil.showFormatted(response.msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        MessageActivity.getBinding(activity).refreshLayout.setRefreshing(false)
        MessageActivity.getBinding(activity).emptyLayout.setVisibility(View.VISIBLE)
        MessageActivity.getBinding(activity).recyclerView.setVisibility(View.GONE)
    }
}
