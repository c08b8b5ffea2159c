package com.health.yanhe.newbase.controller

import app.sytatia.SearchBleState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.withState
import com.health.yanhe.search.BuildControllerAction
import com.health.yanhe.search.YheDeviceSytaTiaActivity
import com.health.yanhe.search.YheSearchBleViewModel

/**
 * The device search list of [activity]: one row a device the scan found (BuildControllerAction: keyed by
 * its MAC, bound and tapped through YheDeviceItemCallbacks), then what buildModels adds for the same state.
 */
fun buildDeviceSearchController(
    activity: YheDeviceSytaTiaActivity,
    viewModel: YheSearchBleViewModel,
    buildModels: EpoxyController.(SearchBleState) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (activity.isFinishing) return@BaseEpoxyController
        withState(viewModel) { state ->
            BuildControllerAction(activity).invoke(this, state)
            buildModels(this, state)
        }
    }
}
