/*
 * Handles the server reply to saving a blood-pressure plan from BpPlanActivity. A successful reply
 * with non-null data logs an analytics event and rebuilds the saved plan as a Task from the
 * BpTaskRequest that was sent. It then returns that Task to the launching screen under result code
 * 1000 and closes the screen. An error reply shows a toast instead.
 */
package app.handlers

import android.content.Intent
import app.zennevik.ErrorToastHelper
import com.health.yanhe.bpmanger.BpPlanActivity
import com.health.yanhe.module.request.BpTaskRequest
import com.health.yanhe.module.response.Task
import com.umeng.analytics.MobclickAgent
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class BpPlanSaveObserver(
    val bpPlanActivity: BpPlanActivity,
    val bpTaskRequest: BpTaskRequest
) :
    ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        val data = basicResponse.data
        if (basicResponse.isSuccess && data != null) {
            MobclickAgent.onEvent(bpPlanActivity, "Health_012")
            val intent = Intent()
            // The Task is copied field by field from the request, not read from the response, so
            // the caller receives exactly what was submitted under the "task" extra.
            intent.putExtra(
                "task", Task(
                    friday = bpTaskRequest.friday,
                    monday = bpTaskRequest.monday,
                    notify = bpTaskRequest.notify,
                    saturday = bpTaskRequest.saturday,
                    sleep = bpTaskRequest.sleep,
                    sunday = bpTaskRequest.sunday,
                    thursday = bpTaskRequest.thursday,
                    tuesday = bpTaskRequest.tuesday,
                    wakeup = bpTaskRequest.wakeup,
                    wednesday = bpTaskRequest.wednesday
                )
            )
            bpPlanActivity.setResult(1000, intent)
            bpPlanActivity.finish()
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(
                basicResponse,
                bpPlanActivity.applicationContext,
                0
            )
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
