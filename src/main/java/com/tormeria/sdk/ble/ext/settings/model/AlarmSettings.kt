package com.tormeria.sdk.ble.ext.settings.model

/** One alarm stored on the watch: on or off, its time in minutes after midnight, repeat days, old format. */
class AlarmSettings(var enabled: Boolean) {
    var minutes = 0
    var repeat = 0
    var oldType = false

    fun i(value: Boolean) { enabled = value }
    fun g(value: Boolean) { oldType = value }
    fun j(value: Int) { minutes = value }
    fun h(value: Int) { repeat = value }
    fun d() = minutes
    fun b() = repeat
}
