/*
 * Immutable Mavericks state that bundles a device's info, list items, watch faces, battery level,
 * header info, connection status and a scanning flag.
 */
package app.mine.state

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.mine.control.MineItem
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.module.response.WatchDialBean
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * Battery starts at -1 and the connection at DISCONNECTED until a copy replaces them.
 */
data class MineDeviceState(val deviceInfo: YheDeviceInfo? = null, val items: List<MineItem> = emptyList(), val watchFaceList: List<WatchDialBean> = emptyList(), val battery: Int = -1, val topInfo: TopInfo = TopInfo(), val connectionState: YheConnectionState = YheConnectionState.DISCONNECTED, val scanning: Boolean = false) : MavericksState {

 fun isBound() = connectionState == YheConnectionState.BINDED
}
