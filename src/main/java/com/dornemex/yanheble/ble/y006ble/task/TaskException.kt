/*
 * Defines the task failure types: a timeout, a BLE disconnect, and a wrapper that keeps only
 * another throwable's message.
 */
package com.dornemex.yanheble.ble.y006ble.task

abstract class TaskException(message: String?) : Throwable(message) {
    class TaskTimeOut : TaskException("time out")
    class TaskBleDisConnect : TaskException("ble disconnect")
    class TaskThrowable(throwable: Throwable) : TaskException(throwable.message)
}
