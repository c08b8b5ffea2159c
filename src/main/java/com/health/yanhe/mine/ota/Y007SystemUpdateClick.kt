/*
 * Starts a system update from the device list. In the activity's lifecycle scope it first deletes
 * the ota folder under the app's downloads directory on the IO dispatcher. It then either posts a
 * disconnect toast event or asks the device connection to configure and run the OTA, posting an
 * OtaDialogRunnable with the callback's results.
 */
package com.health.yanhe.mine.ota

import android.os.Environment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.health.yanhe.device.connect.SyncDataType
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.device.ota.Y007OTAHelper
import com.health.yanhe.doctornew.R
import events.EventBus
import app.util2.AppUtils
import app.util.MiscHelpers
import logging.Logger3
import app.epoxy.models.DeviceListItemModel
import app.gartaro.ota.OtaDialogRunnable
import app.transfer3.ToastEvent
import java.io.File

internal class Y007SystemUpdateClick(
    private val activity: Y007GartaroOTAActivity, private val model: DeviceListItemModel
) :
    Function0<Unit> {
    override fun invoke() {

        activity.lifecycleScope.launch {
            // A failed deletion is only reported, so the connection check and update still run.
            try {
                // Removes previously downloaded OTA files before starting the update
                withContext(Dispatchers.IO) {
                    val ota_dir_path =
                        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + File.separator + "ota"
                    Logger3.getLogger("y007ota").info("del ota path $ota_dir_path")
                    AppUtils.deletePath(ota_dir_path)
                }

            } catch (t: Throwable) {
                MiscHelpers.reportError(
                    "del ota path error",
                    t,
                    Logger3.getLogger("y007ota")
                )
            }
            // The connection check comes after cleanup, so old files are removed even when the
            // watch is disconnected; it uses the list model's flag, not deviceInfo.
            if (!model.connected) {
                EventBus.post(ToastEvent(R.string.watch_disconnect, 1))
            } else {
                activity.lifecycleScope.launch {
                    activity.deviceConnect!!.y007ConfigAndOta(activity.deviceInfo!!, SyncDataType.y001) { flag, otaBinInfo, yheDeviceInfo ->
                        val y007OTAHelper = Y007OTAHelper(activity)
                        EventBus.post(OtaDialogRunnable(y007OTAHelper, activity, flag, otaBinInfo, yheDeviceInfo))
                    }
                }
            }
        }
    }
}
