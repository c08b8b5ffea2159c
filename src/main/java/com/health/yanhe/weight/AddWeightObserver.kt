/*
 * Handles the server reply to adding a weight entry from WeightActivity. On success it closes the
 * input sheet, stores the weight locally and on the device, and marks the entry's timestamp for
 * selection. If the reply carries a new id, it also puts the record at the head of the activity's
 * list. An error reply becomes a short toast, and any other reply is ignored.
 */
package com.health.yanhe.weight

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.helper.HealthViewModel2
import record.WeightRecord
import app.zennevik.ErrorToastHelper

class AddWeightObserver(
    private val activity: WeightActivity,
    private val timestamp: Long,
    private val weight: Float,
) : ResponseObserver<BasicResponse>() {

    override fun onSuccess(response: BasicResponse) {
        if (response.isSuccess) {
            val bindings = activity.bottomSheetDialog

            if (bindings != null) {
                bindings.dismiss()
            }

            activity.lifecycleScope.launchWhenCreated { saveWeight(weight) }

            YheDeviceManager.runOnDevice(null, SyncWeightToDevice(weight))

            // 记录需要选中的时间
            HealthViewModel2.getInstance().timestampLive.value = timestamp

            // Only a JSON-object payload can yield an id. Null data, a non-object or a missing key
            // all give null, and then the list is left untouched.
            val userWeightId: Long? = response.data?.takeIf { it.isJsonObject }?.asJsonObject?.get("userWeightId")?.asLong


            if (userWeightId != null) {//新增一次
                val list = activity.viewModel.deviceList.value
                if (list != null) {
                    list.add(0, WeightRecord(userWeightId, weight, UserHelper.height, timestamp, UserHelper.unit))
                    // Putting the same list back into deviceList is what lets its observers see
                    // the added record.
                    activity.viewModel.deviceList.value = list
                }
            }

        } else if (response.iserr()) {
            ErrorToastHelper.showError(response, activity.applicationContext, Toast.LENGTH_SHORT)
        }
    }
}
