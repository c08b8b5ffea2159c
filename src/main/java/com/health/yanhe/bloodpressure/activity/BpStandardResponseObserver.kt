/*
 * Handles the server reply to saving a blood pressure standard. Success makes the activity apply
 * the standard and finish, an error shows a toast, and any other reply is ignored.
 */
package com.health.yanhe.bloodpressure.activity

import androidx.lifecycle.lifecycleScope
import app.zennevik.ErrorToastHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class BpStandardResponseObserver(private val activity: BpSelectStandardActivity) :
    ResponseObserver<BasicResponse>() {
    override fun onSuccess(response: BasicResponse) {
        if (response.isSuccess) {
            // Waits until the activity is at least CREATED before the call runs.
            activity.lifecycleScope.launchWhenCreated {
                activity.updateStandardAndFinish()
            }
        } else if (response.iserr()) {
            ErrorToastHelper.showError(response, activity.applicationContext, 0)
        }
    }
}
