package device

import app.transfer.DeviceInfoStore

/**
 * What a watch can take, from what it reported about itself (DeviceInfoStore): its dial kinds are store dials
 * (0), and custom dials with the user's pictures (1) when it reported room for any (0x9B, watchBgNum).
 */
class DeviceFeatureStore private constructor(private val watchBgNum: Int) {
    fun getDialTypes(): List<Int> = if (watchBgNum > 0) listOf(0, 1) else listOf(0)

    companion object {
        @JvmStatic
        fun get(mac: String) = DeviceFeatureStore(DeviceInfoStore.find(mac)?.getWatchBgNum() ?: -1)
    }
}
