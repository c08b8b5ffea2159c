/*
 * Network observer for an activity tab. On a success callback it asks the activity to load the URL
 * for its tab index; on error it shows the activity's error view, if one exists.
 */
package app.brilavex

import com.health.yanhe.login.webview.RequestBrilaVexExplorerActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class BrilaVexResponseObserver(private val activity: RequestBrilaVexExplorerActivity, private val tabIndexInt: Int) : ResponseObserver<Any?>() {

    override fun onSuccess(data: Any?) {
        val response = data as BasicResponse
        // Runs iserr on a null payload or a failed flag, but obtainUrl still runs afterward in
        // both cases.
        if (response.data == null || !response.isSuccess) {
            response.iserr()
        }
        activity.obtainUrl(tabIndexInt)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val statusView = activity.stateLayout
        statusView?.showError()
    }

}
