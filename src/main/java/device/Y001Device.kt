/*
 * Feature rules for the Y001 device, where some answers are fixed and others depend on the ROM
 * version or on whether the serial number matches entries in lists held in config.AppHolder.
 * Camera support checks one pair of lists, while contacts, alarm and calls share a second pair.
 * Each check tries the s-prefixed list first, then the local one.
 */
package device

import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import im.h_2

class Y001Device : DeviceFeatures {
    override fun typeCode(): String = "Y001"
    override fun deviceName(): String = app.AppContext.context.getString(R.string.device_name_y001)
    override fun romVersionText(info: YheDeviceInfo): String =
        if (info.romVersion == 0) "V--" else "V${info.romVersion}"

    override fun supportsHeartRate(info: YheDeviceInfo) = false
    override fun supportsSleep(info: YheDeviceInfo) = false
    override fun supportsSteps(info: YheDeviceInfo) = true
    override fun supportsFirmwareUpdate(info: YheDeviceInfo) = true
    /**
     * The conditions short-circuit in order, so toInt only runs once the raw version is non-empty
     * and the ROM version is known; a non-numeric raw version still throws NumberFormatException.
     * Example: ROM 15 with raw "12" passes.
     */
    override fun supportsBetaFirmware(info: YheDeviceInfo): Boolean =
        config.AppHolder.y001BpEnabled &&
            !android.text.TextUtils.isEmpty(config.AppHolder.bpRawVersion) &&
            info.romVersion != 0 &&
            info.romVersion >= config.AppHolder.bpRawVersion.toInt()
    override fun supportsVersionCheck(info: YheDeviceInfo): Boolean = true
    override fun supportsCamera(info: YheDeviceInfo): Boolean = hasSnMatch(info)
    override fun supportsContacts(info: YheDeviceInfo): Boolean = hasLxSnMatch(info)
    override fun supportsAlarm(info: YheDeviceInfo): Boolean = hasLxSnMatch(info)
    override fun supportsCalls(info: YheDeviceInfo): Boolean = hasLxSnMatch(info)
    override fun supportsNotifications(info: YheDeviceInfo): Boolean = false

    /**
     * Null and empty entries are dropped before matching, so they never reach h_2.K1; if both
     * lists end up empty the result is false.
     */
    private fun hasLxSnMatch(info: YheDeviceInfo): Boolean {
        val sn = info.sn
        val snList = config.AppHolder.sLxSnList.filterNotNull().filter { it.isNotEmpty() }
        val localList = config.AppHolder.localLxSnList.filterNotNull().filter { it.isNotEmpty() }
        return snList.any { h_2.K1(sn, it, true) } ||
            localList.any { h_2.K1(sn, it, true) }
    }

    private fun hasSnMatch(info: YheDeviceInfo): Boolean {
        val sn = info.sn
        val snList = config.AppHolder.sSnList.filterNotNull().filter { it.isNotEmpty() }
        val localList = config.AppHolder.localSnList.filterNotNull().filter { it.isNotEmpty() }
        return snList.any { h_2.K1(sn, it, true) } ||
            localList.any { h_2.K1(sn, it, true) }
    }
}
