/*
 * Handles a tap on a scanned device row: reads a serial from the scan's manufacturer data, then
 * either posts a notice or has the activity start connecting to that serial and MAC.
 */
package com.health.yanhe.search

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.callbacks2.postTaskWithArgs
import com.health.yanhe.doctornew.R
import kotlinx.coroutines.launch
import logging.Logger3
import app.epoxy.models.SearchDeviceItemModel
import app.util3.CommonUtils

class DeviceClickAction(private val model: SearchDeviceItemModel, private val activity: Y007SytaTiaActivity) :
    Runnable {
    override fun run() {
        val manufacturerData = model.scanResult.manufacturerSpecificData
        var sn: String = ""

        // Each entry is decoded and trimmed; the last one passing isSpecialModel becomes sn, and
        // sn keeps its start value if none pass.
        for (i in 0 until manufacturerData.size()) {
            val value: ByteArray = manufacturerData.valueAt(i)

            Logger3.tag("y007sn").log("sn value ${String(value)}")
            val str = String(value).trim()
            if (CommonUtils.isSpecialModel(str)) {
                sn = str
            }
        }
        val mac = model.mac
        // Below Android 8.0 no connection is attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.postTaskWithArgs(
                R.string.notifyTitle,
                R.string.FA0520
            )
        } else {
            activity.lifecycleScope.launch { this@DeviceClickAction.activity.startConnectY007(sn, mac) }
        }
    }
}
