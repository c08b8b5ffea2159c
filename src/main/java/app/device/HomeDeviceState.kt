package app.device

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.room.database.YheDeviceInfo
import homedevice.DeviceItem

/** State of the device tab: the device cards (ending with the add-device card), the reminder, the ask articles. */
data class HomeDeviceState(
    val devices: List<DeviceItem> = listOf(DeviceItem(realInfo = YheDeviceInfo(), isNodevice = true)),
    val showRemind: Boolean = false,
    val showMsgConfig: Boolean = false,
    val record: List<AskRecord> = emptyList()
) : MavericksState

/** An article shown in the device tab's "ask" carousel; a tap opens url in the web page. */
data class AskRecord(val id: String, val title: String, val url: String)
