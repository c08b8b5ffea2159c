package state

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.App
import com.health.yanhe.doctornew.R

/**
 * The VIP services screen: the selected tab (0 health report, 1 data export, 2 the third service),
 * the tabs in order, their titles by position, and whether the account holds a VIP plan.
 */
data class VipDetailState(
    val select: Int = 0,
    val hasVip: Boolean = false,
    val tabs: List<Int> = listOf(0, 1, 2),
    val values: List<String> = listOf(R.string.FA0817, R.string.FA0537, R.string.FA0538).map { App.instance.getString(it) }
) : MavericksState
