package com.health.yanhe.mine.ota

import androidx.appcompat.app.u
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.device.connect.SyncDataType
import com.health.yanhe.device.ota.Y006OTAHelper
import com.health.yanhe.doctornew.R
import events.EventPoster
import app.epoxy.models.DeviceListItemModel
import tasks.HeatTask
import app.transfer3.ToastEvent

class GartaroOtaClickAction(
    private val model: DeviceListItemModel,
    private val activity: Y006GartaroOTAActivity,
) : () -> Unit {

    override fun invoke() {
        // When the watch is disconnected, show a toast and start no OTA work.
        if (!model.isConnected) {
            EventPoster.post(
                ToastEvent(
                    R.string.watch_disconnect,
                    1
                )
            )
        } else {
            activity.u().b {
                activity.u().b {
                    BleTaskTipHelper.bleWithoutCallback(activity) {
                        // Config is synced before OTA, and the callback supplies the inputs the
                        // heat task needs.
                        activity.deviceConnect!!.y006ConfigAndOta(activity.deviceInfo!!, SyncDataType.y001) { tmp, otaBinInfo, yheDeviceInfo ->
                            activity.otaHelper = Y006OTAHelper(activity).also { helper ->
                                helper.setCoroutineScope(activity.u())
                                // A new helper replaces activity.otaHelper before the task
                                // carrying it is posted.
                                EventPoster.post(HeatTask(helper, activity, tmp, otaBinInfo, yheDeviceInfo))
                            }
                        }
                    }
                }
            }

        }
    }
}
