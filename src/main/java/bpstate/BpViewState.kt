package bpstate

import bpdata.BpData
import bpdata.BpNotifyItem
import bpdata.BpPlan
import com.airbnb.mvrx.MavericksState

/** The blood-pressure management screen: today's plan states, the week chart and the reminder. */
data class BpViewState(
    val bpPlan: BpPlan = BpPlan(),
    val bpData: BpData = BpData(),
    val notifyItem: BpNotifyItem = BpNotifyItem()
) : MavericksState
