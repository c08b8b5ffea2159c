package app.zalranix

/**
 * The Y006 band's request types: (command id, name). The tree names no ids for them: the band's
 * requests ride the app's watch link in its frame (see ble.BleHelper), taking the command ids that
 * link already uses for the same request (0x91 battery, 0x93 time, 0x74 user profile, 0x73 alarm,
 * 0x7E weather); reading the alarms takes 0x72, the step goal 0x75, the config 0x7F, setting the
 * current dial 0x70, reading the dials on the watch 0x71, a message 0x6F, and a package sent to the watch
 * 0x60 (its info), 0x61 (the offset the watch holds) and 0x62 (its data), ones the link leaves free.
 */
object BandDataTypes {
    val SYNC_TIME: Pair<Short, String> = Pair(0x93, "SYNC_TIME")
    val PROFILE_INFO: Pair<Short, String> = Pair(0x74, "PROFILE_INFO")
    val STEP_GOAL: Pair<Short, String> = Pair(0x75, "STEP_GOAL")
    val BATTERY: Pair<Short, String> = Pair(0x91, "BATTERY")
    val SET_ALARM: Pair<Short, String> = Pair(0x73, "SET_ALARM")
    val GET_ALARM: Pair<Short, String> = Pair(0x72, "GET_ALARM")
    val CONFIG: Pair<Short, String> = Pair(0x7F, "CONFIG")
    val WEATHER: Pair<Short, String> = Pair(0x7E, "WEATHER")
    val SET_DIAL: Pair<Short, String> = Pair(0x70, "SET_DIAL")
    val dialFaceList: Pair<Short, String> = Pair(0x71, "DIAL_FACE_LIST")
    val UPDATE_OTA: Pair<Short, String> = Pair(0x60, "UPDATE_OTA")
    val OTA_OFFSET: Pair<Short, String> = Pair(0x61, "OTA_OFFSET")
    val OTA_DATA: Pair<Short, String> = Pair(0x62, "OTA_DATA")
    val SEND_MESSAGE: Pair<Short, String> = Pair(0x6F, "SEND_MESSAGE")
}
