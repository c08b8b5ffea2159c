/*
 * Handles the receive response: on success it logs a level-specific analytics event, posts a fixed
 * confirmation message, broadcasts RefreshEvent and finishes the activity. On an error response it
 * posts the server message.
 */
package app.vip.ui

import app.dispatch.MessageEvent
import com.health.yanhe.vip.VipOrderActivity
import com.umeng.analytics.MobclickAgent
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import events.EventBus as MessageDispatcher

class VipReceiveObserver(private val activity: VipOrderActivity) : ResponseObserver<Any?>() {
    override fun onSuccess(value: Any?) {
        val pay = value as BasicResponse
        if (pay.data != null && pay.isSuccess) {
            if (activity.selectedLevel == 1) {
                MobclickAgent.onEvent(activity, "Health_024")
            } else {
                MobclickAgent.onEvent(activity, "Health_026")
            }
            MessageDispatcher.post(MessageEvent("领取成功", 18))
            // RefreshEvent travels on greenrobot's default bus, apart from the message dispatcher
            // used for text.
            EventBus.getDefault().post(RefreshEvent())
            activity.finish()
        } else if (pay.iserr()) {
            val msg = pay.msg
            MessageDispatcher.post(MessageEvent(msg, 18))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
