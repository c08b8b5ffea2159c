/*
 * Response observer that calls iserr on a response whose isSuccess is false; errors go to the base
 * handler.
 */
package app.goal.ui

import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class ResponseSuccessObserver : ResponseObserver<BasicResponse?>() {
    override fun onSuccess(basicResponse: BasicResponse?) {
        // The !! throws on a null response.
        if (!basicResponse!!.isSuccess) {
            basicResponse.iserr()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
