/*
 * Follows a firmware update that reports through local broadcasts and passes its progress and
 * outcome to one callback, always posted to the main thread. registerBroadCast subscribes the
 * receiver to log, progress and state actions. The receiver logs messages and reports only rising
 * progress. On the end state, it clears the in-progress flag, unregisters itself, reports success
 * if progress last reached 100 and failure otherwise, and then reports finish.
 */
package com.tormeria.sdk.ble.work.ota

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormeria.sdk.ble.ext.BaseCallback
import com.tormeria.sdk.ble.lib.BleManager
import navigation.AlarmNavigation

object SicheOtaMgr {
    private const val TAG = "SicheOtaMgr"

    /**
     * Only set to true from outside; the receiver clears it when the session ends.
     */
    var otaInProgress = false
    /**
     * Receives progress, then success or failure, then finish; when it is null, all of these are
     * dropped.
     */
    var callback: BaseCallback<Int?>? = null

    val handler = Handler(Looper.getMainLooper())
    @set:JvmName("setIsOtaInProgress")
    var isOtaInProgress: Boolean
        get() = otaInProgress
        set(value) { otaInProgress = value }

    fun registerBroadCast() {
        val context = BleManager.getContext()
        // Without a context nothing is registered, so no progress or result reaches the callback.
        if (context == null) return
        AlarmNavigation.logDebug(TAG, "注册--registerBroadCast")
        val filter = IntentFilter()
        filter.addAction("com.sifli.siflidfu.BROADCAST_DFU_LOG")
        filter.addAction("com.sifli.siflidfu.BROADCAST_DFU_STATE")
        filter.addAction("com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS")
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        /**
         * 之前的进度，重复回调，过滤一下
         */
        @get:androidx.annotation.IntRange(from = 0, to = 100)
        private var lastProgress = 0

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {

                "com.sifli.siflidfu.BROADCAST_DFU_LOG" -> {
                    val stringExtra = intent.getStringExtra("com.sifli.siflidfu.EXTRA_LOG_MESSAGE")
                    AlarmNavigation.logDebug(TAG, "dfu log" + stringExtra)

                }

                "com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS" -> {
                    val progress = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_PROGRESS", 0)
                    val progressType = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_PROGRESS_TYPE", 0)

                    // Only a rise in progress is reported, which filters out repeated broadcasts.
                    // lastProgress is reset when a session ends, so each session starts from zero.
                    if (progress > lastProgress) {
                        AlarmNavigation.logDebug(TAG, "progress = $progress ; progressType = $progressType")

                        handler.post { callback?.onCallback(progress) }
                    }
                    // Stored even when not reported. For example, a drop from 80 to 10 lets 20
                    // count as a rise again.
                    lastProgress = progress
                }

                "com.sifli.siflidfu.BROADCAST_DFU_STATE" -> {
                    // -1 marks a missing extra and matches no branch, so that broadcast is
                    // ignored.
                    val state = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_STATE", -1)
                    val dfu_state_result = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_STATE_RESULT", -1)
                    when (state) {
                        // The DFU session has ended
                        100 -> {
                            AlarmNavigation.logDebug(TAG, "关闭SDK服务,结束OTA升级 dfu_state = $state dfu_state_result = $dfu_state_result")

                            otaInProgress = false
                            BleManager.getContext()?.let {
                                AlarmNavigation.logDebug(TAG, "unRegisterBroadCast - 注销广播")
                                // Once unregistered, a new session needs registerBroadCast to be
                                // called again.
                                LocalBroadcastManager.getInstance(it).unregisterReceiver(this)
                            }

                            // The outcome depends only on the last progress value, so a session
                            // ending at 99 reports failure.
                            if(lastProgress == 100) {
                                handler.post { callback?.success() }
                            } else {
                                handler.post { callback?.failure("DFU exception") }
                            }
                            lastProgress = 0
                            // Posts on one main-thread handler run in order, so finish always
                            // follows the success or failure call.
                            handler.post { callback?.finish() }
                        }

                        // These states are only logged and never reach the callback; any other
                        // state value is ignored.
                        1 -> AlarmNavigation.logDebug(TAG, "DFU_IMAGE_INIT_RESPONSE - $dfu_state_result")

                        9 -> AlarmNavigation.logDebug(TAG, "DFU_IMAGE_END_RESPONSE - $dfu_state_result")

                        6 -> AlarmNavigation.logDebug(TAG, "DFU_IMAGE_START_REQUEST ")
                        7 -> AlarmNavigation.logDebug(TAG, "DFU_IMAGE_START_RESPONSE - $dfu_state_result")
                    }
                }
            }

        }
    }
}
