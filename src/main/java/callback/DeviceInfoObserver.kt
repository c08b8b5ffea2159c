package callback

import androidx.lifecycle.Observer
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.HomeDeviceFragment
import com.health.yanhe.room.database.YheDeviceInfo

/** Each time a watch's info is published (after its connection changed), its card takes the watch's state. */
class DeviceInfoObserver(private val fragment: HomeDeviceFragment) : Observer<YheDeviceInfo> {
    override fun onChanged(value: YheDeviceInfo) {
        fragment.viewModel.updateConnectStateBySn(value.sn.orEmpty(), YheDeviceManager.connectionState(value.sn))
    }
}
