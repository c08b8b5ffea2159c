package battery

/** A watch's battery level as last read (-1: the read failed). */
data class BatteryState(val sn: String?, val level: Int)
