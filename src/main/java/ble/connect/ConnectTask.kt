/*
 * Base class for device connection tasks. Subclasses supply the suspending runTask, and this class
 * carries the device record, the connection flags, an optional scan observer and callback, and a
 * state code. doBeforeTask writes that state code and isConnected reads it.
 */
package ble.connect

import com.health.yanhe.room.database.YheDeviceInfo

import logging.Logger3

import scan.BleScanDevice

abstract class ConnectTask(var device: YheDeviceInfo, val retryEnabled: Boolean, val useCachedMac: Boolean,
                           var observer: BleScanDevice?, val autoConnect: Boolean, var active: Boolean) {
    val tag = "yhe_ConnectTask"
    /**
     * These are the codes compared against state: doBeforeTask sets 2, and isConnected treats only
     * that value as connected.
     */
    val stateConnected = 2
    val stateFailed = 4

    /**
     * It is volatile so that a state written on one thread is seen by isConnected on another.
     */
    @Volatile
    var state = 0
    var callback: FamilyAuthHost? = null

    fun isConnected(): Boolean {
        return state == stateConnected
    }

    abstract suspend fun runTask(): Boolean

    /**
     * Marks the task connected and logs the device serial; subclasses may override this.
     */
    open fun doBeforeTask() {
        state = stateConnected
        Logger3.withTag(tag).log("doBeforeTask ${device.sn}")
    }

    fun attachCallback(callback: FamilyAuthHost?, force: Boolean = false) {
        this.callback = callback
    }

    // true when the flag is set or the device has no MAC yet
    fun hasValidMac(): Boolean {
        return useCachedMac || device.mac.isNullOrEmpty()
    }
}
