/*
 * Starts a connection through the activity, chosen by device type. Y001 connects with a display
 * name derived from the advertised name plus the MAC. Y006 checks the scan result first. Y007
 * takes a serial number from the manufacturer data. Any other type does nothing.
 */
package com.health.yanhe.search

import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import logging.Logger3 as Logger
import app.epoxy.models.SearchDeviceItemModel
import scan.BleScanDevice
import util.checkScanResult
import app.util3.CommonUtils.isSpecialModel

suspend fun YheDeviceSytaTiaActivity.connectDeviceByType(
    deviceType: YheDeviceType,
    activity: YheDeviceSytaTiaActivity,
    model: SearchDeviceItemModel,
    item: BleScanDevice
) {
    when (deviceType) {
        YheDeviceType.Y001 -> {
            val toDisplayName = YheDeviceManager.toDisplayName(model.deviceName)
            activity.startConnectY001(toDisplayName, item, model.mac)
        }

        YheDeviceType.Y006 -> {
            checkScanResult(model.scanResult)
            activity.startConnectY006(item)
        }

        YheDeviceType.Y007 -> {
            val ssv = model.scanResult.manufacturerSpecificData
            var sn = ""
            // The bytes of each manufacturer data entry are decoded as UTF-8 and trimmed; if none
            // passes isSpecialModel, sn stays empty and connectY007 gets only the MAC.
            for (i in 0 until ssv.size()) {
                ssv.keyAt(i)
                val bytes = ssv.valueAt(i) as ByteArray
                Logger.tag("y007sn").log("sn value ${String(bytes, Charsets.UTF_8)}")
                val macValue = String(bytes, Charsets.UTF_8).trim()
                // the last valid serial number in the manufacturer data wins
                if (isSpecialModel(macValue)) {
                    sn = macValue
                }
            }
            activity.connectY007(sn, model.mac)
        }

        else -> Unit
    }
}
