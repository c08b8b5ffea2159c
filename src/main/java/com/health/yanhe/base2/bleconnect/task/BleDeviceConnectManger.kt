package com.health.yanhe.base2.bleconnect.task

import ble.connect.ConnectTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger3

/**
 * Runs device connect tasks one at a time, in the order they are added; connecting is true while
 * one runs.
 */
object BleDeviceConnectManger {
    private const val TAG = "yhe_BleDeviceConnectManger"

    val connecting = MutableStateFlow(false)

    private val tasks = Channel<ConnectTask>(Channel.UNLIMITED)

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            for (task in tasks) {
                connecting.value = true
                try {
                    task.doBeforeTask()
                    val success = task.runTask()
                    Logger3.tag(TAG).log("task ${task.device.sn} done $success")
                } catch (e: Throwable) {
                    Logger3.tag(TAG).log("task ${task.device.sn} error $e")
                } finally {
                    connecting.value = false
                }
            }
        }
    }

    fun isConnecting(): Boolean = connecting.value

    fun addTask(task: ConnectTask) {
        tasks.trySend(task)
    }
}
