package exportswitch

import com.airbnb.mvrx.MavericksState

/** The export's data kind chooser: the health, sport and weight kinds with whether each is picked. */
data class VipExportSwitchState(
    val healthList: List<SwitchItem>? = null,
    val sportList: List<SwitchItem>? = null,
    val weightList: List<SwitchItem>? = null
) : MavericksState {
    val health: List<SwitchItem> get() = healthList.orEmpty()
    val sport: List<SwitchItem> get() = sportList.orEmpty()
    val weight: List<SwitchItem> get() = weightList.orEmpty()
}
