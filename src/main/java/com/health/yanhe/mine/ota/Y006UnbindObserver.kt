/*
 * Handles the server reply to an unbind request from the Y006 OTA page. A successful reply unbinds
 * the watch over BLE through WatchUnbindTask when it is connected, reporting to OtaStartCallback,
 * or else only clears the local bind data. An error body or code "401" resets the device's pending
 * flag and closes the dialog, and an error body also shows a toast.
 */
package com.health.yanhe.mine.ota

import app.gartaro.ota.OtaStartCallback
import app.ble.task.WatchUnbindTask
import app.zennevik.ErrorToastHelper
import com.health.yanhe.device.YheDeviceStateHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class Y006UnbindObserver(private val activity: Y006GartaroOTAActivity) : ResponseObserver<BasicResponse>() {
    /**
     * A network error only closes the dialog; the pending flag is left as it is.
     */
    override fun onError(e: Throwable) {
        activity.dismissDialog()
        super.onError(e)
    }

    override fun onSuccess(data: BasicResponse?) {
        val basicResponse = data!!
        if (basicResponse.isSuccess) {
            if (activity.deviceInfo!!.getConnected()){
                val task = WatchUnbindTask(activity.deviceInfo!!.toWatchInfo(),Y006GartaroOTAActivityUnbindTask(activity))
                task.setCallback(OtaStartCallback(activity))
                task.execute()
            }else{
                activity.clearBindData()
            }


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
