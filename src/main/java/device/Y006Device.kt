/*
 * Feature rules for the Y006 device, mostly gated by its ROM version read as an unsigned 32-bit
 * value and by flags and version strings in config.AppHolder. The version label and the
 * beta-firmware check go through the y006ble helpers.
 */
package device

import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.y006ble.y006RomVersionText
import com.dornemex.yanheble.ble.y006ble.y006VersionFromBytes
import logging.Logger3
import app.zalranix.BytesUtils

class Y006Device : DeviceFeatures {
    override fun typeCode(): String = "Y006"
    override fun deviceName(): String = app.AppContext.context.getString(R.string.device_name_y006)
    override fun romVersionText(info: YheDeviceInfo): String =
        if (info.romVersion == 0) "V--" else "V${y006RomVersionText(info.romVersion)}"

    override fun supportsHeartRate(info: YheDeviceInfo) = false
    override fun supportsSleep(info: YheDeviceInfo) = false
    override fun supportsSteps(info: YheDeviceInfo) = false
    override fun supportsFirmwareUpdate(info: YheDeviceInfo) = false
    /**
     * The last test is a string comparison, so ordering is lexicographic against the upper-cased
     * raw version; a raw version of "0" counts like an empty one and turns the feature off.
     */
    override fun supportsBetaFirmware(info: YheDeviceInfo): Boolean =
        config.AppHolder.y006BpEnabled &&
            !android.text.TextUtils.isEmpty(config.AppHolder.bpY006RawVersion) &&
            info.romVersion != 0 &&
            "0" != config.AppHolder.bpY006RawVersion &&
            y006VersionFromBytes(BytesUtils.intToBytes(info.romVersion)) >=
                config.AppHolder.bpY006RawVersion.uppercase(java.util.Locale.getDefault())
    override fun supportsVersionCheck(info: YheDeviceInfo): Boolean {
        val v = config.AppHolder.dialY006Version
        // the dial version is an unsigned hex string; compared against the unsigned rom version
        val target = if (v.isNullOrEmpty()) Long.MAX_VALUE else v.toUInt(16).toLong()
        Logger3.tag("y006dial").log("veriosn ${target}  rom ${info.romVersion.toLong() and 0xffffffffL} ")
        return config.AppHolder.y006VersionEnabled &&
            (info.romVersion.toLong() and 0xffffffffL) >= target
    }
    override fun supportsCamera(info: YheDeviceInfo): Boolean = false
    override fun supportsContacts(info: YheDeviceInfo): Boolean = true
    override fun supportsAlarm(info: YheDeviceInfo): Boolean = true
    /**
     * Masking with 0xffffffff stops ROM versions with the top bit set from going negative, e.g. -1
     * compares as 4294967295 and passes.
     */
    override fun supportsCalls(info: YheDeviceInfo): Boolean =
        (info.romVersion.toLong() and 0xffffffffL) >= 268435466L
    override fun supportsNotifications(info: YheDeviceInfo): Boolean =
        (info.romVersion.toLong() and 0xffffffffL) >= 268435473L
}
