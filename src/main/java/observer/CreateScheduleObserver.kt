package observer

import android.app.Activity
import app.zennevik.ErrorToastHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

/** A schedule created, edited or deleted on the server: the screen closes with result 4101, which reloads the calendar's day. */
class CreateScheduleObserver(private val activity: Activity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        if (basicResponse.isSuccess) {
            activity.setResult(4101)
            activity.finish()
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse, activity.applicationContext, 0)
        }
    }
}
