package com.dornemex.yanheble.ble.y006ble.bean

/** The Y006 band's configuration as it reports it (JSON): its display language. */
class DeviceConfig {
    var language = 0

    override fun toString() = "DeviceConfig(language=$language)"
}
