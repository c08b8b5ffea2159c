package callbacks

import android.widget.Toast
import app.zennevik.ErrorToastHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.ChangePwdVerifiActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

/** A code sent again from ChangePwdVerifiActivity (by SMS): says so and starts the resend timer again. */
open class ChangePwdSmsSendObserver(private val activity: ChangePwdVerifiActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        if (basicResponse.isSuccess) {
            Toast.makeText(activity.applicationContext, activity.getString(R.string.code_sended), Toast.LENGTH_SHORT).show()
            activity.countDownTimer.start()
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse, activity.applicationContext, 0)
        }
    }
}

/** The same for a code sent again by email. */
class ChangePwdEmailSendObserver(activity: ChangePwdVerifiActivity) : ChangePwdSmsSendObserver(activity)
