package feedbackui

import android.app.Activity
import android.widget.Toast
import com.health.yanhe.doctornew.R
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

/** The server's answer to a sent feedback: thanks and close on success, its message on an error. */
class SubmitObserver(private val activity: Activity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(response: BasicResponse) {
        if (response.isSuccess) {
            Toast.makeText(activity, R.string.feedback_sent, Toast.LENGTH_SHORT).show()
            activity.finish()
        } else if (response.iserr()) {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
