package com.health.yanhe.mine.ota

import androidx.lifecycle.lifecycleScope
import app.zennevik.ErrorToastHelper
import com.health.yanhe.device.YheDeviceStateHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

/**
 * Handles the server reply to an unbind request. Each failure path closes the dialog shown by the
 * activity.
 */
class GartaroUnbindObserver(private val activity: GartaroOTAActivity) : ResponseObserver<BasicResponse>() {
    override fun onError(e: Throwable) {
        YheDeviceStateHelper.pendingFlags[activity.deviceInfo!!.sn.orEmpty()] = false
        activity.dismissDialog()
        super.onError(e)
    }

    /**
     * data is asserted non-null. Success hands off to GartaroUnbindSuccess. An error body also shows
     * a toast, "401" only closes the dialog, and any other code does nothing.
     */
    override fun onSuccess(data: BasicResponse?) {
        val basicResponse = data!!
        if (basicResponse.isSuccess) {
            activity.lifecycleScope
                .launchWhenCreated(GartaroUnbindSuccess(activity))
        } else if (basicResponse.iserr()) {
            YheDeviceStateHelper.pendingFlags[activity.deviceInfo!!.sn.orEmpty()] = false
            activity.dismissDialog()
            ErrorToastHelper.show(basicResponse, activity.applicationContext, 0)
        } else if (basicResponse.code == "401") {
            YheDeviceStateHelper.pendingFlags[activity.deviceInfo!!.sn.orEmpty()] = false
            activity.dismissDialog()
        }
    }
}
