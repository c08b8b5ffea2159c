package app.zalranix

import android.util.SparseIntArray
import com.health.yanhe.doctornew.R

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

    // The band's history (Y006HistoryTask, README "Y006 band history"): each request's records come
    // on the big channel under the same id; the sleep request answers its night's summary first.
    val big_step: Pair<Short, String> = Pair(0x41, "BIG_STEP")
    val big_heat: Pair<Short, String> = Pair(0x42, "BIG_HEAT")
    val big_sport: Pair<Short, String> = Pair(0x43, "BIG_SPORT")
    val big_sleep: Pair<Short, String> = Pair(0x44, "BIG_SLEEP")
    val sleepHistory: Pair<Short, String> = Pair(0x44, "SLEEP_HISTORY")
    val BLOOD_PRESSURE: Pair<Short, String> = Pair(0x45, "BLOOD_PRESSURE")
    val big_raw: Pair<Short, String> = Pair(0x46, "BIG_RAW")
    val bigRawBpHistory: Pair<Short, String> = Pair(0x46, "BIG_RAW_BP_HISTORY")
    /** The config read whose answer (the JSON) comes on the big channel as CONFIG's (Y006BigGetConfigTask). */
    val bigConfig: Pair<Short, String> = Pair(0x4F, "BIG_CONFIG")

    /** The event that ends each history request, by its id: its handler posts it once the records are in. */
    val finishEvents = SparseIntArray().apply {
        put(0x41, R.id.big_step_finish)
        put(0x42, R.id.big_heat_finish)
        put(0x43, R.id.big_sport_finish)
        put(0x44, R.id.big_sleep_finish)
        put(0x45, R.id.big_bp_finish)
        put(0x46, R.id.big_raw_bp_finish)
    }
}
