/*
 * Sealed connection outcome: the Idle object, or ConnectFail carrying a nullable Throwable.
 */
package ble.state

sealed class ConnectResult() {
    object Idle : ConnectResult()
    /**
     * 连接异常
     */
    data class ConnectFail(val e: Throwable?) : ConnectResult()
}
