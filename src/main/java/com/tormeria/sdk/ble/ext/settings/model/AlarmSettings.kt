package com.tormeria.sdk.ble.ext.settings.model

/** One alarm stored on the watch: on or off, its time in minutes after midnight, repeat days, old format. */
class AlarmSettings(var enabled: Boolean) {
    var minutes = 0
    var repeat = 0
    var oldType = false
}
