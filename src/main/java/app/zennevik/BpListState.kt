package app.zennevik

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.bloodpressure.vbean.VBloodPressure

/** State of the blood-pressure record list and its export screen. */
data class BpListState(
    val list: List<VBloodPressure> = emptyList(),
    val bpList: List<VBloodPressure> = emptyList(),
    val bpGroupList: List<List<VBloodPressure>> = emptyList(),
    val count: Int = 0,
    val noMoreData: Boolean = false,
    val lastRefreshTime: Long = 0L,
    val hasEmail: Boolean = false
) : MavericksState
