/*
 * Asks the watch for its installed dial faces and reports the parsed ids as the task result.
 * sendCommand sends dialFaceList with an empty request. A reply is decoded into unsigned ids and
 * passed to reportResult, while either failure callback reports a TaskThrowable wrapping the
 * error. Each of the three outcome callbacks counts down the latch, so the waiting caller is
 * released on success and on failure alike.
 */
package com.dornemex.yanheble.ble.y006ble.task

import app.ble.task.BaseSyncTask
import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import logging.Logger3
import java.nio.ByteBuffer

class Y006GetDialFaceTask(watchInfo: WatchInfo) :
    BaseSyncTask(watchInfo) {
    override fun sendCommand() {
        bleHelp.send(
            BandDataTypes.dialFaceList,
            object : BleCallBack(BandDataTypes.dialFaceList) {
                override fun onRespondFail(throwable: Throwable) {
                    reportError(TaskException.TaskThrowable(throwable))
                    latch.countDown()
                    Logger3.tag("yhe_BleCallBack").info("respond ${BandDataTypes.dialFaceList.second} respondFail $throwable")
                }

                override fun onRespond(response: ByteArray) {
                    val buffer = ByteBuffer.wrap(response)
                    // leading count byte, followed by count + 1 unsigned 32-bit dial ids
                    val count = buffer.get()
                    val dialIds = arrayListOf<Long>()
                    // The range is inclusive and count is a signed byte. For example, count 2
                    // reads three ints and needs 13 bytes, and a shorter reply throws
                    // BufferUnderflowException. A count byte of 0x80 or above is negative, so the
                    // range is empty and an empty list is reported.
                    for (i in 0..count) {
                        // Masking with 0xffffffffL keeps ids at or above 2^31 positive. For
                        // example, the bytes FF FF FF FF become 4294967295 rather than -1.
                        dialIds.add(buffer.int.toLong() and 0xffffffffL)
                    }
                    reportResult(dialIds)
                    latch.countDown()
                    Logger3.tag("yhe_BleCallBack")
                        .info("respond ${BandDataTypes.dialFaceList.second} dia count $count  dia list  respond data raw = ${dialIds.joinToString(separator = "\n") { it.toString() }}")
                }

                override fun onError(e: Throwable) {
                    reportError(TaskException.TaskThrowable(e))
                    latch.countDown()
                }

                override fun buildRequest(): ByteArray {
                    Logger3.tag("yhe_BleCallBack").info("request ${BandDataTypes.dialFaceList.second}")
                    return byteArrayOf()
                }
            }
        )
    }
}
