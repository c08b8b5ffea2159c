/*
 * Fetches one kind of history record from the watch for a time window, then waits for that kind's
 * finish event. init registers a listener on the finish event looked up by the command id.
 * doBleTask clears stale state for that id and sends the start and end times. For sleep history,
 * each reply is parsed into a SleepDataInfo stored in the shared historyCache, and a negative
 * count posts the finish event tagged with this task's index. Other replies are only logged,
 * except big raw BP, which schedules its own finish event 15 s later. Failures and timeouts
 * release the latch and unregister the listener.
 */
package com.dornemex.yanheble.ble.y006ble.task

import app.ble.task.BaseSyncTask
import app.ble.task.CommandRunnable
import app.ble.task.MainHandler
import app.ble.task.SleepDataInfo
import app.zalranix.BandDataTypes
import app.zalranix.BytesUtils
import blehelper.HandlerRegistry
import com.health.yanhe.doctornew.R
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import com.dornemex.yanheble.ble.y006ble.describeCommand
import eventbus.EventBus
import eventbus.EventListener2
import logging.Logger3
import java.nio.ByteBuffer

/**
 * timeoutMs becomes the task timeout through getTimeoutMillis. For sleep history, index tags each
 * parsed record and must match the index carried in the finish event.
 */
class Y006HistoryTask(
    watchInfo: WatchInfo,
    val command: Pair<Short, String>,
    var startTime: Long,
    var endTime: Long,
    var timeoutMs: Long,
    var index: Int,
) : BaseSyncTask(watchInfo) {


    override fun init() {
        finishEventTask = object : EventListener2() {
            override fun onEvent(params: Any?) {
                // the sleep history finish event carries (mac, index), the others only the mac
                if (command.first != BandDataTypes.sleepHistory.first) {
                    if (params != null && params == watchInfo.mac) {
                        latch.countDown()
                        finishEventTask.unregister()
                    }
                } else {
                    // A payload that is not a Pair, or that has a different mac or index, is
                    // ignored. This lets sleep tasks for different indices each wait for their own
                    // event.
                    val pair = params as? Pair<*, *>
                    if (pair != null && pair.first == watchInfo.mac && pair.second == index) {
                        latch.countDown()
                        finishEventTask.unregister()
                    }
                }
            }
        }
        finishEventTask.register(
            BandDataTypes.finishEvents[command.first.toInt()]
        )
    }

    /**
     * Assigned in init. The failure callbacks and onTimeout dereference it, so they require init
     * to have run first.
     */
    lateinit var finishEventTask: EventListener2

    override fun doBleTask() {
        // Removes any handler left under this command id and that id's cached sleep record before
        // a new request goes out.
        HandlerRegistry.remove(bleHelp.callbackRegistry, command.first)
        historyCache.remove(command.first)
        bleHelp.send(
            command,
            object : BleCallBack(command) {
                override fun respondFail(throwable: Throwable) {
                    latch.countDown()
                    finishEventTask.unregister()
                }

                override fun respondSuccess(response: ByteArray) {
                    val log = Logger3.tag("yhe_BleCallBack")
                    val buffer = ByteBuffer.wrap(response)
                    // Matching uses Pair equality, so both the id and the name must equal those of
                    // sleepHistory. A pair with the same id but another name falls through to the
                    // else branch.
                    when (command) {
                        BandDataTypes.sleepHistory -> {
                            val dataInfo = SleepDataInfo()
                            dataInfo.index = index
                            // The sleep reply is read big-endian: a 4-byte start time, a 4-byte
                            // end time, a 1-byte grade and a 1-byte count, 10 bytes in total.
                            dataInfo.sleepStartTime = buffer.int.toLong()
                            dataInfo.sleepEndTime = buffer.int.toLong()
                            dataInfo.sleepGrade = buffer.get().toInt()
                            // The cache holds one entry per command id, so each sleep reply
                            // overwrites the previous record for that id.
                            historyCache[command.first] = dataInfo
                            val count = buffer.get()
                            // a negative count ends the transfer
                            if (count < 0) {
                                EventBus.post(
                                    BandDataTypes.finishEvents[command.first.toInt()],
                                    Pair(watchInfo.mac, dataInfo.index)
                                )
                            }
                            log.info("respond ${describeCommand(command)} historyrespond success count= $count dataInfo= $dataInfo respond ${bytesToHex(response)}")
                        }

                        else -> {

                            // In other replies the first 4 bytes are a count. For bigRawBpHistory,
                            // a further 4-byte result follows, and only a non-negative result
                            // schedules the delayed finish post.
                            val count = buffer.int
                            log.info("respond ${describeCommand(command)} historyrespond success count= $count respond ${bytesToHex(response)}")
                            if (command == BandDataTypes.bigRawBpHistory) {
                                val result = buffer.int
                                if (result >= 0) {
                                    // post the finish event ourselves after 15 s
                                    MainHandler.cancelAll()
                                    MainHandler.handler.postDelayed(
                                        CommandRunnable(command) {
                                            if (command == BandDataTypes.bigRawBpHistory) {
                                                Logger3.tag("yhe_yanhebledata_unpack")
                                                    .info("big_raw_bp_finish timeout finish ")
                                                EventBus.post(
                                                    R.id.big_raw_bp_finish,
                                                    watchInfo.mac
                                                )
                                            }
                                        }, 15000L
                                    )
                                }
                            }
                        }
                    }

                }

                override fun requestFail(e: Throwable) {
                    latch.countDown()
                    finishEventTask.unregister()
                }

                override fun request(): ByteArray {
                    val log = Logger3.tag("yhe_BleCallBack")
                    log.info(
                        "request ${describeCommand(command)} history task index $index startTime $startTime endTime $endTime"
                    )
                    // Each time is truncated to Int and encoded as 4 bytes, producing an 8-byte
                    // request with the start first and then the end. Values above Int.MAX_VALUE
                    // wrap during the truncation.
                    return BytesUtils.intToBytes(startTime.toInt()) + BytesUtils.intToBytes(endTime.toInt())
                }

                override fun respondComplete() {}
            }
        )
    }

    /**
     * Uses the per-task timeout passed in the constructor.
     */
    override fun getTimeoutMillis() = timeoutMs

    /**
     * Unregisters first so a finish event arriving after the timeout no longer counts down the
     * latch.
     */
    override fun onTimeout() {
        finishEventTask.unregister()
        super.onTimeout()
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every Y006HistoryTask and also cleared by
         * Y006BigGetConfigTask for the bigConfig id.
         */
        val historyCache: HashMap<Short, SleepDataInfo> = HashMap()
    }
}
