/*
 * Watches the call log and forwards the newest entry to the bound device as a notification. A
 * change calls onChange. When a device is current, it checks in a coroutine that the device allows
 * "phone" messages and that READ_CALL_LOG is granted, then posts CallLogQueryTask to
 * TaskDispatcher. That task reads the newest row and drops it unless its date is later than the
 * shared companion lastCallTime; otherwise it sends a message to callLogHandler. The handler picks
 * the send path by the device type's ordinal; the two message cases differ in notification type,
 * log text and one extra hang-up branch.
 */
package com.health.yanhe.callstatus

import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Handler
import android.os.Message
import android.provider.CallLog
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.ble.task.SendMessageTask
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.message.MessageHelper
import com.pacewear.protocal.IPaceProtocal
import dispatch.TaskDispatcher
import logging.Logger3
import command.DeviceMessageCommand as WriteMessagesTask
import kotlinx.coroutines.launch
import command.DeviceCommandSender

/**
 * The handler is passed only to ContentObserver and decides where onChange is dispatched; the
 * reply from the query goes through callLogHandler instead.
 */
class MissedCallContentObserver(
  val context: Context,
  handler: Handler?
) : ContentObserver(handler) {

  /**
   * Built with the no-argument Handler constructor, so its messages run on the Looper of the
   * thread that creates the observer.
   */
  val callLogHandler = CallLogHandler()
  private var lastCheckTime: Long = 0

  class CallLogHandler : Handler() {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        // missed call
        1 -> {
          val dataHolder: DataHolder = msg.obj as DataHolder
          val logger = Logger3.getLogger("callObserver")
          logger.log("send miscall " + dataHolder.number)
          // An entry without a number sends nothing; the name wins over the number when it is not
          // empty, e.g. name null and number "123" sends "123".
          if (!TextUtils.isEmpty(dataHolder.number)) {
            YheDeviceManager.runOnDevice(onNoBoundDevice = null) {
              val type = IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_MISS_CALL
              when (it.yheDeviceType.ordinal) {
                0 -> {
                  WriteMessagesTask(
                    if (TextUtils.isEmpty(dataHolder.name)) dataHolder.number else dataHolder.name,
                    "",
                    type,
                    120
                  ).execute()
                }
                1 -> {
                  SendMessageTask(
                    type.data.toByte(),
                    (if (TextUtils.isEmpty(dataHolder.name)) dataHolder.number else dataHolder.name).orEmpty(),
                    "",
                    it.toWatchInfo()
                  ).execute();
                }
                else -> {}
              }
            }

          }
        }
        // call hung up
        2 -> {
          val dataHolder: DataHolder = msg.obj as DataHolder
          val logger = Logger3.getLogger("callObserver")
          logger.log("send hangup")
          // This uses the same number guard as the missed-call case, although ordinal 2 ignores
          // the holder and sends event code 2 with empty text.
          if (!TextUtils.isEmpty(dataHolder.number)) {
            YheDeviceManager.runOnDevice(onNoBoundDevice = null) {
              val type = IPaceProtocal.MessageType.YHE_NOTIFICATION_TYPE_CALL_HANGUP
              when (it.yheDeviceType.ordinal) {
                0 -> {
                  WriteMessagesTask(
                    if (TextUtils.isEmpty(dataHolder.name)) dataHolder.number else dataHolder.name,
                    "",
                    type,
                    120
                  ).execute()
                }
                1 -> {
                  SendMessageTask(
                    type.data.toByte(),
                    (if (TextUtils.isEmpty(dataHolder.name)) dataHolder.number else dataHolder.name).orEmpty(),
                    "",
                    it.toWatchInfo()
                  ).execute()
                }
                2 -> {
                  DeviceCommandSender.sendCallEvent(2, "")
                }
                else -> {

                }
              }
            }
          }
        }
      }
    }
  }

  override fun onChange(selfChange: Boolean) {
    // Without a current device nothing is read, so an entry logged then is not recorded in
    // lastCallTime and is still forwarded on a later change if it remains the newest row.
    if (YheDeviceManager.currentDevice.value != null) {
      YheDeviceManager.runOnDevice(onNoBoundDevice = null) {
        YheDeviceManager.scope.launch {
          val sn = it.sn
          // The allow check is keyed by the device serial; a ban ends the coroutine before the
          // permission check and the query.
          if (!MessageHelper.checkPkgAllow(sn.orEmpty(), "phone")) {
            val logTag = Logger3.getLogger("MissedCallContentObserver")
            logTag.log("phone MissedCallContentObserver ban")
            return@launch
          }
          // The permission is checked on each change because it can be revoked at runtime; when it
          // is missing only a log line is written.
          if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CALL_LOG")
            == PackageManager.PERMISSION_GRANTED
          ) {
            TaskDispatcher.post(CallLogQueryTask(this@MissedCallContentObserver))
          } else {
            val logger = Logger3.getLogger("callObserver")
            logger.log("no READ_CALL_LOG")
          }
        }
      }
    }
  }

  /**
   * The name comes from CACHED_NAME and can be null, for instance when the number has no cached
   * contact name.
   */
  class DataHolder(var name: String?, var number: String?)

  companion object {

    /**
     * Projection for the query: TYPE decides missed versus ended, and DATE orders the rows and
     * feeds the repeat check.
     */
    val callLogColumns = arrayOf(
      CallLog.Calls.CACHED_NAME,
      CallLog.Calls.NUMBER,
      CallLog.Calls.TYPE,
      CallLog.Calls.NEW,
      CallLog.Calls.DATE
    )
    /**
     * Shared by every observer through the companion; it holds the DATE, in milliseconds, of the
     * last entry handed on. Because it starts at 0, the first query after process start forwards
     * the newest entry.
     */
    var lastCallTime: Long = 0
  }
}

/**
 * Reads the newest call-log entry after the log changed and hands it to the observer's handler:
 * what 1 for a missed call, what 2 for any other call, which has ended. Each entry goes once
 * (an entry no newer than the last one handled is skipped).
 */
class CallLogQueryTask(private val observer: MissedCallContentObserver) : Runnable {
    override fun run() {
        // Sorted newest first so moveToFirst lands on the latest call; a null cursor ends the task
        // silently.
        val cursor = observer.context.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            MissedCallContentObserver.callLogColumns,
            null,
            null,
            CallLog.Calls.DATE + " DESC"
        ) ?: return
        cursor.use {
            if (!it.moveToFirst()) return
            val date = it.getLong(it.getColumnIndexOrThrow(CallLog.Calls.DATE))
            // Equal dates count as handled, so two changes for one entry send once; e.g.
            // lastCallTime 5000 and date 5000 returns here.
            if (date <= MissedCallContentObserver.lastCallTime) return
            MissedCallContentObserver.lastCallTime = date
            val holder = MissedCallContentObserver.DataHolder(
                it.getString(it.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME)),
                it.getString(it.getColumnIndexOrThrow(CallLog.Calls.NUMBER))
            )
            // Incoming and outgoing calls alike become what 2, the hang-up path.
            val missed = it.getInt(it.getColumnIndexOrThrow(CallLog.Calls.TYPE)) == CallLog.Calls.MISSED_TYPE
            observer.callLogHandler.obtainMessage(if (missed) 1 else 2, holder).sendToTarget()
        }
    }
}
