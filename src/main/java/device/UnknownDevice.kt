/*
 * Fallback feature set for device types without a registered handler, with fixed answers that
 * ignore the device info except for the ROM version label.
 */
package device

import com.health.yanhe.room.database.YheDeviceInfo

class UnknownDevice : DeviceFeatures {
    override fun typeCode(): String = "unknow"
    override fun deviceName(): String = ""
    /**
     * A ROM version of 0 means no version is known and shows as "V--"; any other value is printed
     * as is, e.g. 12 becomes "V12".
     */
    override fun romVersionText(info: YheDeviceInfo): String =
        if (info.romVersion == 0) "V--" else "V${info.romVersion}"

    override fun supportsHeartRate(info: YheDeviceInfo) = true
    override fun supportsSleep(info: YheDeviceInfo) = true
    override fun supportsSteps(info: YheDeviceInfo) = true
    override fun supportsFirmwareUpdate(info: YheDeviceInfo) = true
    override fun supportsBetaFirmware(info: YheDeviceInfo) = false
    override fun supportsVersionCheck(info: YheDeviceInfo) = false
    override fun supportsCamera(info: YheDeviceInfo) = true
    override fun supportsContacts(info: YheDeviceInfo) = false
    override fun supportsAlarm(info: YheDeviceInfo) = true
    override fun supportsCalls(info: YheDeviceInfo) = false
    override fun supportsNotifications(info: YheDeviceInfo) = false
}
