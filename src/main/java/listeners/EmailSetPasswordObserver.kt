package listeners

import app.transfer3.ToastEvent
import com.health.yanhe.doctornew.R
import com.health.yanhe.login.SetPassWordActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import events.EventBus

/** The reply to the first password of an email account: closes the screen, or shows the server's message. */
class EmailSetPasswordObserver(private val activity: SetPassWordActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(t: BasicResponse) {
        if (t.isSuccess) {
            EventBus.post(ToastEvent(R.string.success, 1))
            activity.finish()
        } else {
            EventBus.post(ToastEvent(t.msg ?: "", 14))
        }
    }
}
