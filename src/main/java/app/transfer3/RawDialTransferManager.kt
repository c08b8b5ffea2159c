/*
 * Watches device events during a RAW dial transfer and decides when it ends. A device-state event
 * whose code is not 3, arriving while deviceAddress is set, ends the session. A write event for
 * one specific command starts a 12-second timeout when it begins and checks for completion when it
 * ends. A dial-transfer event cancels the timeout, stores the reported index and checks for
 * completion. Both endings remove the listener, write an empty command, clear deviceAddress and
 * post a result task to the main looper.
 */
package app.transfer3

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.dispatch.TransferResultTasks
import app.goal.ui.GoalActionTask
import app.helper.TransferEventTasks
import app.util.CommandWriter
import com.tormeria.sdk.ble.ext.EventType
import command.DeviceCommandSender
import dial.config.EventCallback
import navigation.AlarmNavigation

/**
 * RAW 表盘传输管理：监听设备事件，传输结束后注销监听并通知主线程
 */
object RawDialTransferManager {

    /**
     * Each dial-transfer event overwrites this index, and completion only proceeds when it is zero
     * or more.
     */
    var transferIndex = 0
    var handler = Handler(Looper.getMainLooper())
    var currentIndex = -1
    var deviceAddress = ""
    var tIdList: List<Any> = emptyList()

    val timeoutTask = GoalActionTask.DIAL_SEQUENCE_TIMEOUT

    val eventListener: EventCallback = object : EventCallback {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    if (code == 3) return
                    // deviceAddress is cleared when a session ends, so state events after that are
                    // ignored.
                    if (TextUtils.isEmpty(deviceAddress)) return
                    AlarmNavigation.info("RawDialTransferMgr", "")
                    AlarmNavigation.info("RawDialTransferMgr", "")
                    DeviceCommandSender.removeEventListener(this)
                    CommandWriter.write("", byteArrayOf(), true, 0)
                    deviceAddress = ""
                    handler.post(TransferEventTasks.RAW_DEVICE_STATE_CHANGED)
                }

                EventType.TYPE_DEVICE_WRITE -> {
                    val cmd = data as String
                    val isStart = code == 0
                    // Only writes of this exact command name count: code 0 marks the start of the
                    // write, and any other code marks its end.
                    if ("\u53d1\u9001RAW\u8868\u76d8\u5e8f\u53f7" == cmd) {
                        if (isStart) {
                            // If no dial-transfer event cancels it within 12 seconds, the timeout
                            // task runs on the main thread.
                            handler.postDelayed(timeoutTask, 12000)
                            AlarmNavigation.info("RawDialTransferMgr", "")
                            tIdList[transferIndex]
                        } else {
                            AlarmNavigation.info("RawDialTransferMgr", "$cmd")
                            tryInstallComplete()
                        }
                    }
                }

                EventType.TYPE_DEVICE_DIAL_TRANSFER -> {
                    val tId = data as Int
                    // The timeout is removed first so it cannot fire after the device has
                    // reported.
                    handler.removeCallbacks(timeoutTask)
                    transferIndex = tId
                    tryInstallComplete()
                }

                else -> {
                }
            }
        }
    }

    fun tryInstallComplete() {
        try {
            // For a negative index, an exception is raised and swallowed, so onInstallComplete is
            // skipped; for example, index 2 completes the install, while index -1 does nothing.
            if (transferIndex < 0) {
                tIdList[transferIndex]
                throw NullPointerException()
            }
            onInstallComplete()
        } catch (ignored: Exception) {
        }
    }

    fun onInstallComplete() {
        AlarmNavigation.info("RawDialTransferMgr", "表盘安装完成")
        DeviceCommandSender.removeEventListener(eventListener)
        CommandWriter.write("", byteArrayOf(), true, 0)
        deviceAddress = ""
        handler.post(TransferResultTasks.RAW_INSTALL_COMPLETE)
    }
}
