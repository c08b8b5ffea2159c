/*
 * Carries the outcome of a device connection attempt: a success flag, two integer payloads,
 * optional device info and an optional BLE connection state. Its hand-written toString, equals and
 * hashCode work through the same fields in the same order, so results that are equal also hash
 * alike.
 */
package app.device.connect

data class YheConnectResult(
    val success: Boolean,
    val data: Int = 0,
    val yheDeviceInfo: com.health.yanhe.room.database.YheDeviceInfo? = null,
    val y006State: com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState? = null,
    val codeData: Int = 0
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("YheConnectResult(success=")
        builder.append(success)
        builder.append(", data=")
        builder.append(data)
        builder.append(", yheDeviceInfo=")
        builder.append(yheDeviceInfo)
        builder.append(", y006State=")
        builder.append(y006State)
        builder.append(", codeData=")
        builder.append(codeData)
        builder.append(')')
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is YheConnectResult) {
            return false
        }
        if (success != other.success) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (yheDeviceInfo != other.yheDeviceInfo) {
            return false
        }
        // The state is compared by reference, so two results match only when they hold the same
        // state instance.
        if (y006State !== other.y006State) {
            return false
        }
        return if (codeData != other.codeData) false else true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold in field order; e.g. success=true and data=2 give
        // 1*31+2=33 before the remaining fields are folded in.
        val result: Int = (if (success) 1 else 0) * 31 + data
        val infoHash = yheDeviceInfo?.hashCode() ?: 0
        return ((result * 31 + infoHash) * 31 + (y006State?.hashCode() ?: 0)) * 31 + codeData
    }

}
