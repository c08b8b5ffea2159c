/*
 * Feature rules for the Y007 device, where every capability except camera and beta firmware is on
 * regardless of the device info.
 */
package device

import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo

class Y007Device : DeviceFeatures {
    override fun typeCode(): String = "Y007"
    override fun deviceName(): String = app.AppContext.context.getString(R.string.device_name_y007)
    /**
     * Unlike the other handlers this reads the string field y007romVersion rather than the integer
     * romVersion, and null or empty shows "V--".
     */
    override fun romVersionText(info: YheDeviceInfo): String {
        val v = info.y007romVersion
        return if (v.isNullOrEmpty()) "V--" else "V${info.y007romVersion}"
    }

    override fun supportsHeartRate(info: YheDeviceInfo) = true
    override fun supportsSleep(info: YheDeviceInfo) = true
    override fun supportsSteps(info: YheDeviceInfo) = true
    override fun supportsFirmwareUpdate(info: YheDeviceInfo) = true
    override fun supportsBetaFirmware(info: YheDeviceInfo) = false
    override fun supportsVersionCheck(info: YheDeviceInfo) = true
    override fun supportsCamera(info: YheDeviceInfo) = false
    override fun supportsContacts(info: YheDeviceInfo) = true
    override fun supportsAlarm(info: YheDeviceInfo) = true
    override fun supportsCalls(info: YheDeviceInfo) = true
    override fun supportsNotifications(info: YheDeviceInfo) = true
}
