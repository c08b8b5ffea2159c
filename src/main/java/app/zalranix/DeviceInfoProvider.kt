package app.zalranix

import androidx.lifecycle.MutableLiveData
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.user.UserHelper
import provider.UserDeviceProvider

object DeviceInfoProvider: UserDeviceProvider {
    private val userId = MutableLiveData("")
    override fun getUserId(): Long {
        return UserHelper.userId.toLong()
    }

    override fun getSn(): String {
        // Empty string when there is no current device or its sn is null.
        return YheDeviceManager.currentDevice.value?.sn ?: ""
    }
}
