package com.health.yanhe.search

import android.os.Build
import androidx.lifecycle.lifecycleScope
import callbacks.postTaskWithArgs
import com.health.yanhe.doctornew.R
import kotlinx.coroutines.launch
import logger.Logger3
import models.SearchDeviceModel_
import sn.SnUtils

class DeviceClickAction(private val model: SearchDeviceModel_, private val activity: Y007SytaTiaActivity) :
    Runnable {
    override fun run() {
        val manufacturerData = model.scanresult().manufacturerSpecificData
        var sn: String = ""

        // Every manufacturer entry is checked. The last one whose trimmed text passes
        // isSpecialModel wins, and sn stays empty if none does.
        for (i in 0 until manufacturerData.size()) {
            val key: Int = manufacturerData.keyAt(i)
            val value: ByteArray = manufacturerData.valueAt(i)

            Logger3.tag("y007sn").log("sn value ${String(value)}")
            val str = String(value).trim()
            if (SnUtils.isSpecialModel(str)) {
                sn = str
            }
        }
        val mac = model.mac()
        // Below Android 8.0 (API 26) a notice is shown instead of connecting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            postTaskWithArgs(
                activity,
                R.string.notifyTitle,
                R.string.FA0520
            )
        } else {
            activity.lifecycleScope.launch { this@DeviceClickAction.activity.startConnectY007(sn, mac) }
        }
    }
}
