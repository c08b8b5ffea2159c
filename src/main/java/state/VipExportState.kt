package state

import com.airbnb.mvrx.MavericksState

/** One time range of the data export: id (the server's timeType), key, title and whether it is chosen. */
data class VipExportItem(val id: Int, val key: String, val title: String, val selected: Boolean)

/** The data export screen: the time ranges, whether an e-mail is bound, the chosen data kinds and the time. */
data class VipExportState(
    val list: List<VipExportItem> = emptyList(),
    val hasEmail: Boolean = false,
    val switchList: List<String>? = null,
    val time: Long = 0L
) : MavericksState
