package sportdata

import androidx.lifecycle.Observer
import com.health.yanhe.room.database.YheDeviceInfo
import logging.Logger3

/** Logs the watch the sport detail screen was opened with as the current device changes. */
object DeviceStateObserver : Observer<YheDeviceInfo?> {
    override fun onChanged(value: YheDeviceInfo?) {
        Logger3.tag("yhe_SportDetailActivity").log("device ${value?.sn}")
    }
}
