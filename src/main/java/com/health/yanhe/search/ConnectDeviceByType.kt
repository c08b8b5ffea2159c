package com.health.yanhe.search

import com.health.yanhe.base2.device.YheDeviceType
import logging.Logger3 as Logger
import app.epoxy.models.SearchDeviceItemModel
import scan.BleScanDevice
import app.util3.CommonUtils.isSpecialModel

/**
 * A Y007 connects by serial number and MAC (the pairing screen). The Y001 (by display name and MAC)
 * and Y006 (by the scan item) branches need another version's connect core and are left out.
 */
suspend fun YheDeviceSytaTiaActivity.connectDeviceByType(
    deviceType: YheDeviceType,
    activity: YheDeviceSytaTiaActivity,
    model: SearchDeviceItemModel,
    item: BleScanDevice
) {
    when (deviceType) {
        YheDeviceType.Y007 -> {
            val ssv = model.scanResult.manufacturerSpecificData
            // sn stays empty when no manufacturer entry passes isSpecialModel, so connectY007 then
            // gets an empty serial with the MAC.
            var sn = ""
            for (i in 0 until ssv.size()) {
                ssv.keyAt(i)
                val bytes = ssv.valueAt(i) as ByteArray
                Logger.tag("y007sn").log("sn value ${String(bytes, Charsets.UTF_8)}")
                // trim strips surrounding whitespace before the check.
                val macValue = String(bytes, Charsets.UTF_8).trim()
                // the last valid serial number in the manufacturer data wins
                if (isSpecialModel(macValue)) {
                    sn = macValue
                }
            }
            activity.connectY007(sn, model.mac)
        }

        // Y001 and Y006: left out (another version's connect core); a tap on their rows connects nothing.
        else -> Unit
    }
}
