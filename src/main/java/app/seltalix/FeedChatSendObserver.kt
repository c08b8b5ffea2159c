/*
 * Handles the server reply after a feedback chat message is sent from the chat history screen. On
 * success it posts a MessageNewEvent and parses the response data into FeedBackChatRespond. Unless
 * the status is 2, it adds the returned message to a copy of the controller's current items, sets
 * that copy on the view model's chatList and schedules a delayed FamilyAuthHost task. On an error,
 * or on a reply flagged as an error, it makes sure chatList holds at least an empty list rather
 * than null.
 */
package app.seltalix

import app.callbacks2.showToast
import app.zennevik.ErrorToastHelper
import app.dispatch.FamilyAuthHost
import app.thread.ThreadUtils
import com.health.yanhe.doctornew.R
import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem
import com.health.yanhe.feedback.controller.FeedBackChatRespond
import com.health.yanhe.feedback.ui.FeedChatHistoryActivity
import com.health.yanhe.module.request.getTypeText
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import event.MessageNewEvent
import org.greenrobot.eventbus.EventBus

class FeedChatSendObserver constructor(val activity: FeedChatHistoryActivity, val msgType: Int, val content: String) : ResponseObserver<Any>() {
    override fun onError(e: Throwable) {
        // A null or empty chatList is replaced with a fresh empty list, while a non-empty list is
        // left as it is, before loading is hidden and the base class handles the error.
        if (activity.getViewModel().chatList.value == null || (activity.getViewModel().chatList.value as List<FeedBackChatHistoryItem>).isEmpty()) {
            val arrayList = ArrayList<FeedBackChatHistoryItem?>()
            activity.getViewModel().chatList.value = arrayList
        }
        activity.hideLoading()
        super.onError(e)
    }

    override fun onSuccess(o: Any) {
        val watchResponse = o as BasicResponse
        activity.hideLoading()
        if (watchResponse.isSuccess) {
            EventBus.getDefault().post(MessageNewEvent(activity.chatId))
            val seltaLixRespond = activity.gson.fromJson(
                watchResponse.data,
                FeedBackChatRespond::class.java
            )
            if (seltaLixRespond != null) {
                // A status of 2 only shows the send-failed tip, so nothing is added to the list
                // and the input text is kept.
                if (seltaLixRespond.status == 2) {
                    showToast(R.string.feedback_msg_send_status_fail_tip)
                } else {
                    // The input box is cleared only when msgType equals getTypeText().
                    if (msgType == getTypeText()) {
                        FeedChatHistoryActivity.getBinding(activity).etContent.setText("")
                    }
                    // Copies each current item into a new list, so the list set on chatList is a
                    // separate instance from the controller's data; a null item there would throw
                    // at the !!.
                    val newData: MutableList<FeedBackChatHistoryItem?> =
                        ArrayList<FeedBackChatHistoryItem?>()
                    if (activity.getController().getCurrentData() != null) {
                        for (seltaLixHistoryItem in activity.getController().getCurrentData()!!) {
                            newData.add(seltaLixHistoryItem!!.copy())
                        }
                    }
                    // For msgType 2 the server's message gets the locally sent content; the
                    // message must be non-null here or !! throws.
                    if (msgType==2){
                        seltaLixRespond.message!!.content = content
                    }
                    // For other types a null message is added as a null entry.
                    newData.add(seltaLixRespond.message)
                    activity.getViewModel().chatList.value = newData.toMutableList()
                    // Runs FamilyAuthHost with the new list, the activity and 23 after 250 ms, so
                    // it starts after chatList has been updated.
                    ThreadUtils.postDelayed(
                        FamilyAuthHost<Any?>(
                            newData,
                            activity,
                            23
                        ), 250
                    )
                }
            }
        } else if (watchResponse.iserr()) {
            // Same empty-list fallback as onError, applied before the server's error is shown as a
            // toast.
            if (activity.getViewModel().chatList.value == null || (activity.getViewModel().chatList.value as List<FeedBackChatHistoryItem>).isEmpty()) {
                val arrayList = ArrayList<FeedBackChatHistoryItem?>()
                activity.getViewModel().chatList.value = arrayList
            }
            ErrorToastHelper.showError(watchResponse, activity.applicationContext, 0)
        }
    }
}
