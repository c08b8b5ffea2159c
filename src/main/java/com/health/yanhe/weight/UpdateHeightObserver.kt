/*
 * Handles the server reply to a height change from WeightActivity. A success closes the input
 * sheet, stores the height locally, sends it to the device and reloads the user's profile. An
 * error reply becomes a short toast, and any other reply is ignored.
 */
package com.health.yanhe.weight

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.base2.device.YheDeviceManager
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.zennevik.ErrorToastHelper

class UpdateHeightObserver(
    private val activity: WeightActivity,
    private val height: Float,
) : ResponseObserver<BasicResponse>() {

    override fun onSuccess(response: BasicResponse) {
        if (response.isSuccess) {
            val dialog = activity.bottomSheetDialog

            dialog?.dismiss()

            // launchWhenCreated runs saveHeight only while the activity's lifecycle is at least
            // CREATED.
            activity.lifecycleScope.launchWhenCreated { saveHeight(height) }

            YheDeviceManager.runOnDevice(null, SyncHeightToDevice(height))
            // The profile is read again, so the screen's BMI follows the new height.
            activity.loadUserState()

        } else if (response.iserr()) {
            ErrorToastHelper.showError(response, activity.applicationContext, Toast.LENGTH_SHORT)
        }
    }
}
