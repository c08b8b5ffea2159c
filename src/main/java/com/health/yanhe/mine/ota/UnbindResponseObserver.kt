/*
 * Handles the server's reply to an unbind request for the device shown in the OTA activity. A
 * successful reply launches unbindSuccess in the activity's lifecycle scope. An error reply, a
 * "401" code or a thrown error clears this device's entry in YheDeviceStateHelper.pendingFlags and
 * dismisses the activity's dialog. Every failure path reads activity.deviceInfo with !!, so it
 * must be set before the reply arrives.
 */
package com.health.yanhe.mine.ota

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.health.yanhe.device.YheDeviceStateHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.zennevik.ErrorToastHelper

/** Handles the server reply to unbinding the device. */
class UnbindResponseObserver(private val activity: Y007GartaroOTAActivity) :
    ResponseObserver<BasicResponse>() {

    override fun onSuccess(data: BasicResponse) {
        val response = data!!
        if (response.isSuccess) {
            activity.lifecycleScope.launch { unbindSuccess(activity) }
        } else if (response.iserr()) {
            // A null serial number is keyed as an empty string, so it still clears an entry.
            YheDeviceStateHelper.pendingFlags[activity.deviceInfo!!.sn.orEmpty()] = false
            activity.dismissDialog()
            ErrorToastHelper.showError(response, activity.applicationContext, 0)
        } else if("401" == response.code){
            YheDeviceStateHelper.pendingFlags[activity.deviceInfo!!.sn.orEmpty()] = false
            activity.dismissDialog()
        }
    }

    override fun onError(e: Throwable) {
        YheDeviceStateHelper.pendingFlags[activity.deviceInfo!!.sn.orEmpty()] = false
        activity.dismissDialog()
        super.onError(e)
    }
}
