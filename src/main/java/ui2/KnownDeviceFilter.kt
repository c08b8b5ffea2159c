/*
 * Accepts a scan result only when the device manager finds a type other than unkonw from its name
 * and scan record.
 */
package ui2

import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import functions.Predicate
import ble.BleScanDevice

/** 只保留能按名称和广播数据识别出设备类型的扫描结果。 */
object KnownDeviceFilter : Predicate<BleScanDevice> {
    override fun test(device: BleScanDevice): Boolean {
        val name = device.bleDevice.name ?: ""
        // A result without a scan record is rejected, and a missing name is passed on as an empty
        // string.
        val record = device.scanRecord ?: return false
        val detectedType = YheDeviceManager.instance.getDeviceType(name, record)
        return detectedType != YheDeviceType.unkonw
    }
}
