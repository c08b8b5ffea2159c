/*
 * Turns each scanned device in the state into a SearchDeviceItemModel, adds it to the Epoxy
 * controller, and gives each model a bind callback tied to the activity and that item.
 */
package com.health.yanhe.search

import app.sytatia.SearchBleState
import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.SearchDeviceItemModel

class BuildControllerAction(
    private val activity: YheDeviceSytaTiaActivity
) : Function2<EpoxyController, SearchBleState, Unit> {

    override fun invoke(vc: EpoxyController, state: SearchBleState) {
        state.devices.forEach { item ->
            val model = SearchDeviceItemModel()
            // The key comes from the device address, so the same device keeps the same model
            // identity when the list is rebuilt.
            model.key(item.device.address())
            model.mac = item.device.address()
            model.deviceName = item.device.name.orEmpty()
            model.scanResult = item.scanResult
            model.onBindListener = YheDeviceItemCallbacks(activity, item)
            vc.add(model)
        }
    }
}
