package com.health.yanhe.base2.device

/**
 * The kinds of device the app binds; callers switch on the ordinal in this order (Y001, Y006, Y007,
 * others).
 */
enum class YheDeviceType {
    y001,
    y006,
    y007,
    unkonw;

    companion object {
        /** The search rows' names for the types. */
        @JvmField val Y001 = y001
        @JvmField val Y006 = y006
        @JvmField val Y007 = y007

        /** The type named by a stored deviceType ("y007", "Y006" ...), else by the sn's model prefix. */
        fun of(deviceType: String?, sn: String?): YheDeviceType {
            values().firstOrNull { deviceType != null && deviceType.startsWith(it.name, true) }?.let { return it }
            val model = sn.orEmpty()
            return when {
                deviceutil.DeviceSnUtils.isY007(model) -> y007
                model.startsWith("Y006", true) -> y006
                model.startsWith("Y001", true) -> y001
                else -> unkonw
            }
        }
    }
}
