/*
 * Passes each connection state the observed value emits to the fragment's view model, with the
 * card item's id as the serial.
 */
package callback

import androidx.lifecycle.Observer
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.device.HomeDeviceFragment
import homedevice.DeviceItem

/** A device card's connection state follows its watch's. */
class DeviceStateObserver(private val item: DeviceItem, private val fragment: HomeDeviceFragment) :
    Observer<YheConnectionState> {
    override fun onChanged(value: YheConnectionState) {
        fragment.viewModel.updateConnectStateBySn(item.id, value)
    }
}
