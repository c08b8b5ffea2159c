package app.mine.state

import app.mine.model.MineItem
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.module.response.WatchDialBean
import com.health.yanhe.room.database.YheDeviceInfo
import s3.h_2

/**
 * Defaults describe no device: no info, empty lists, battery -1, disconnected and not scanning.
 */
data class MineDeviceState(val yheDeviceInfo: YheDeviceInfo? = null, val items: List<MineItem> = emptyList(), val watchFaceList: List<WatchDialBean> = emptyList(), val battery: Int = -1, val topInfo: TopInfo = TopInfo(), val connectStateAll: YheConnectionState = YheConnectionState.DISCONNECTED, val scanIng: Boolean = false) : h_2 {

 /**
  * Only BINDED counts as bound.
  */
 fun isBound() = connectStateAll == YheConnectionState.BINDED
}
