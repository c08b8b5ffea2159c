package callbacks

import android.widget.Toast
import app.zennevik.ErrorToastHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.BindNewAccountCodeActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

/** A code sent again from BindNewAccountCodeActivity (by SMS): says so and starts the resend timer again. */
open class BindNewAccountSmsCodeObserver(private val activity: BindNewAccountCodeActivity) : ResponseObserver<BasicResponse>() {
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
class BindNewAccountEmailCodeObserver(activity: BindNewAccountCodeActivity) : BindNewAccountSmsCodeObserver(activity)
