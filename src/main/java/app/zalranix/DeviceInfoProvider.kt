package app.zalranix

import androidx.lifecycle.MutableLiveData
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.user.UserHelper
import provider.UserDeviceProvider

object DeviceInfoProvider: UserDeviceProvider {
    @JvmField
    val instance: DeviceInfoProvider = this

    private val userId = MutableLiveData("")
    override fun getUserId(): Long {
        return UserHelper.userId.toLongOrNull() ?: 0L
    }

    override fun getSn(): String {
        // Empty string when there is no current device or its sn is null.
        return YheDeviceManager.currentDevice.value?.sn ?: ""
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    @JvmStatic
    fun userId(): Long = UserHelper.userId.toLongOrNull() ?: 0L

    @JvmStatic
    fun currentUserId(): Long = userId()

    @JvmStatic
    fun token(): String = UserHelper.token

    /** The current device's MAC; "" with none. */
    @JvmStatic
    fun getMac(): String = YheDeviceManager.currentDevice.value?.mac ?: ""

    /** The watch id the band's records carry (ble.callback): the current device's MAC, as getMac. */
    fun watchId(): String = getMac()

    /** The id stamped on health records read from the current device: its sn. */
    fun getWatchId(): String = getSn()
}
