/*
 * Callable action for the OTA row. A disconnected watch gets a disconnect toast; otherwise the
 * config-and-OTA request runs as a BLE task on the activity's lifecycle scope. Its result callback
 * builds an OTA helper, stores it on the activity, starts the helper's observer and posts a dialog
 * task that carries the helper and the returned info.
 */
package com.health.yanhe.mine.ota

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.gartaro.ota.OtaBinDialogTask
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.device.connect.SyncDataType
import com.health.yanhe.device.ota.Y006OTAHelper
import com.health.yanhe.doctornew.R
import events.EventBus as EventPoster
import app.epoxy.models.DeviceListItemModel
import app.transfer3.ToastEvent

class GartaroOtaClickAction(
    private val model: DeviceListItemModel,
    private val activity: Y006GartaroOTAActivity,
) : () -> Unit {

    override fun invoke() {
        if (!model.isConnected) {
            EventPoster.post(
                ToastEvent(
                    R.string.watch_disconnect,
                    1
                )
            )
        } else {
            activity.lifecycleScope.launch {
                activity.lifecycleScope.launch {
                    BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) {
                        // Both deviceConnect and deviceInfo are asserted non-null, so either one
                        // being null throws inside the coroutine.
                        activity.deviceConnect!!.y006ConfigAndOta(activity.deviceInfo!!, SyncDataType.y001) { tmp, otaBinInfo, yheDeviceInfo ->
                            activity.otaHelper = Y006OTAHelper(activity).also { helper ->
                                helper.initOtaObserver(activity.lifecycleScope)
                                // The helper's observer is started before the dialog task is
                                // posted.
                                EventPoster.post(OtaBinDialogTask(helper, activity, tmp, otaBinInfo, yheDeviceInfo))
                            }
                        }
                    }
                }
            }

        }
    }
}
