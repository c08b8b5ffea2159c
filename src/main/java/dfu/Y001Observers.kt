package dfu

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.mine.ota.GartaroOTAActivity
import com.health.yanhe.module.response.WatchDialBean
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import kotlinx.coroutines.launch

/* The Y001 device page's observers. */

/** The stored watch changed (connected, battery, version, dial): the page shows the new record and its state. */
class Y001AboutObserver(private val activity: GartaroOTAActivity) : Observer<YheDeviceInfo> {
    override fun onChanged(value: YheDeviceInfo) {
        activity.viewModel.updateDeviceInfo(value)
        activity.viewModel.updateConnectStateExt(YheDeviceManager.connectionState(value.sn))
    }
}

/** The watch's connection state: the page's rows follow it. */
class Y001MineConnectionObserver(private val activity: GartaroOTAActivity) : Observer<YheConnectionState> {
    override fun onChanged(value: YheConnectionState) {
        activity.viewModel.updateConnectStateExt(value)
    }
}

/** Once the watch is bound, the top picture shows the dial stored as its current one. */
class Y001WatchDialObserver(private val activity: GartaroOTAActivity) : Observer<YheConnectionState> {
    override fun onChanged(value: YheConnectionState) {
        if (value != YheConnectionState.BINDED) return
        activity.lifecycleScope.launch {
            AppDatabase.devicesDao().findBySn(activity.deviceInfo!!.sn)?.dial?.imgUrl?.let {
                activity.viewModel.updateCurrentWatchFace(it)
            }
        }
    }
}

/** The store's dials for this watch: at most the first three are shown. */
class Y001WatchDialObserver2(private val activity: GartaroOTAActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(any: BasicResponse) {
        if (any.data != null) {
            val list = any.getListData(WatchDialBean::class.java) as ArrayList<WatchDialBean>
            if (list.isNotEmpty()) {
                activity.viewModel.updateWatchFace(list.take(3))
            }
        }
    }
}
