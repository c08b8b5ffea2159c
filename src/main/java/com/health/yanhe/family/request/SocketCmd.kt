package com.health.yanhe.family.request

/** The command carried in a push message's extras, e.g. {"cmd":10001}. */
class SocketCmd {
    @JvmField
    var cmd: Int = 0
}
