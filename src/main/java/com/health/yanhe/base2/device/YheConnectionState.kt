/*
 * Lists device connection states; toString wraps the description, giving for example
 * YheConnectionState{BINDED}.
 */
package com.health.yanhe.base2.device

enum class YheConnectionState(val description: String) {
    CONNECTING("CONNECTING"),
    CONNECTED("CONNECTED"),
    BINDED("BINDED"),
    DISCONNECTED("DISCONNECTED"),
    DISCONNECTING("DISCONNECTING");

    override fun toString() = "YheConnectionState{$description}"
}
