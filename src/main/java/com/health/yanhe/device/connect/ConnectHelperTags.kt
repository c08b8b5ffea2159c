package com.health.yanhe.device.connect

/** The log tags of the Y001 and Y006 connect helpers, made on first use (`by lazy`). */
internal object Y001TagInitializer : () -> String {
    override fun invoke(): String = "yhe_Y001ConnectHelper"
}

internal object Y006TagInitializer : () -> String {
    override fun invoke(): String = "yhe_Y006ConnectHelper"
}
