package app.zalranix

/**
 * The Y006 band's request types: (command id, name). The tree names no ids for them: the band's
 * requests ride the app's watch link in its frame (see ble.BleHelper), taking the command ids that
 * link already uses for the same request (0x91 battery, 0x93 time, 0x74 user profile, 0x7E weather);
 * the step goal's 0x75 and the config's 0x7F are ones the link leaves free.
 */
object BandDataTypes {
    val SYNC_TIME: Pair<Short, String> = Pair(0x93, "SYNC_TIME")
    val PROFILE_INFO: Pair<Short, String> = Pair(0x74, "PROFILE_INFO")
    val STEP_GOAL: Pair<Short, String> = Pair(0x75, "STEP_GOAL")
    val BATTERY: Pair<Short, String> = Pair(0x91, "BATTERY")
    val CONFIG: Pair<Short, String> = Pair(0x7F, "CONFIG")
    val WEATHER: Pair<Short, String> = Pair(0x7E, "WEATHER")
}
