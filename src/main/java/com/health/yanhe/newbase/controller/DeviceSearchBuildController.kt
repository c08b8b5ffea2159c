package com.health.yanhe.newbase.controller

import androidx.activity.ComponentActivity
import app.epoxy.models.SearchDeviceItemModel
import app.sytatia.SearchBleState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.withState
import com.health.yanhe.search.YheSearchBleViewModel

/**
 * The device search list of [activity]: one row a device the scan found (keyed by its MAC, so a
 * device keeps its row across rebuilds), then what buildModels adds for the same state.
 */
fun buildDeviceSearchController(
    activity: ComponentActivity,
    viewModel: YheSearchBleViewModel,
    buildModels: EpoxyController.(SearchBleState) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (activity.isFinishing) return@BaseEpoxyController
        withState(viewModel) { state ->
            state.deviceList.forEach { device ->
                val model = SearchDeviceItemModel()
                model.key(device.bleDevice.macAddress)
                model.deviceName(device.bleDevice.name.orEmpty())
                model.mac(device.bleDevice.macAddress)
                add(model)
            }
            buildModels(this, state)
        }
    }
}
