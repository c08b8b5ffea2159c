/*
 * Builds one DeviceOwner row per scanned BLE device and connects on confirmation. Tapping a row
 * opens a non-cancelable dialog; its positive button makes sure ConnectHelperRegistry holds a
 * helper for the device's clock id, then creates a StartConnectEvent for that id and hands it on.
 */
package com.dornemex.yanheble.sytatia.control

import bleconnect.ConnectHelperRegistry
import bleevents.StartConnectEvent
import blescan.BleScanDevice
import com.airbnb.epoxy.TypedEpoxyController
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.doctornew.R
import com.dornemex.yanheble.ble.BleConnectOPHelper
import devicemodels.DeviceOwner
import app.dialog.AlertDialogBuilder
import logging.Logger3
import scanutil.clockIdOf
import scanutil.deviceIdOf
import scanutil.serialOf

class DeviceListController : TypedEpoxyController<List<BleScanDevice>?>() {
    override fun buildModels(dlist: List<BleScanDevice>?) {
        // A null list builds no rows.
        dlist?.forEach { scandevice ->
            DeviceOwner().apply {
                // Epoxy tells rows apart across rebuilds by this id, so address plus scan-record
                // device id must differ between entries.
                id(scandevice.device.address() + deviceIdOf(scandevice.scanRecord))
                bleaddress(scandevice.scanRecord)
                sn(serialOf(scandevice.scanRecord).toString())
                // ask for confirmation before connecting to the tapped device
                bgclick { model, parentView, _, _ ->
                    val context = parentView.dataBinding.root.context
                    AlertDialogBuilder(context).apply {
                        reset()
                        setupDefault()
                        setMessage(parentView.dataBinding.root.context.getString(R.string.connect_with) + "\n" + model.deviceName + parentView.dataBinding.root.context.getString(R.string.pair))
                        setNegativeButton(parentView.dataBinding.root.context.getString(R.string.cancel)) { }
                        setPositiveButton(parentView.dataBinding.root.context.getString(R.string.sure)) {
                            val clockId = clockIdOf(scandevice.scanRecord)
                            val helpers = ConnectHelperRegistry.helpers
                            // An existing helper for this clock id is reused; only a missing one
                            // is replaced by a new BleConnectOPHelper bound to y006Listener.
                            var helper = helpers[clockId]
                            if (helper == null) {
                                helper = BleConnectOPHelper(YheDeviceStateHelper.y006Listener)
                            }
                            // Runs in both cases, so a reused helper is stored again under the
                            // same key.
                            helpers.put(clockId, helper)

                            Logger3.tag("gweventbus").log("StartConnectEvent")
                            nn.c_2.b().f(StartConnectEvent(clockIdOf(scandevice.scanRecord)))
                        }
                        setNonCancelable()
                    }.show()
                }
            }.also { add(it) }
        }
    }
}
