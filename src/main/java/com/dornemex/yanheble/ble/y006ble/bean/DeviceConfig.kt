package com.dornemex.yanheble.ble.y006ble.bean

/** The Y006 band's configuration as it reports it (JSON): its display language, and omnifont 1 once it holds every font. */
class DeviceConfig {
    var language = 0
    var omnifont = 0

    override fun toString() = "DeviceConfig(language=$language, omnifont=$omnifont)"
}
