/*
 * Handles sleep raw packets of type BIG_CHANEL_SLEEP_RAW: reads header integers from the payload,
 * uploads the whole payload as a hex watch log, and saves a local record once the server accepts
 * it. onSleepRawReceived announces completion for the MAC, parses, then calls uploadWatchLog,
 * which sends the request on the RxJava IO scheduler and inserts a Y006SleepRaw row on success.
 */
package com.dornemex.yanheble.ble.y006ble.unpack.bigchanel

import bledata.BleDataHandler
import app.zalranix.BandDataTypes
import app.zalranix.DeviceInfoProvider
import com.google.auto.service.AutoService
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.WatchLogRequest
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.Y006SleepRaw
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import events.EventNotifier
import jm.b0_2
import java.nio.ByteBuffer
import kotlin.collections.ArraysKt___ArraysKt
import kotlinx.coroutines.launch
import logging.Logger3
import app.net.ApiClient
import io.reactivex.schedulers.Schedulers

@AutoService(BleDataHandler::class)
class SleepRawRespond : com.qmuiteam.qmui.arch.effect.a_2(), BleDataHandler {

    override fun getName(): Pair<Short, String> {
        return BandDataTypes.BIG_CHANEL_SLEEP_RAW
    }

    override fun onSleepRawReceived(mac: String, payload: ByteArray) {
        // Posted before parsing, so listeners are told even when parsing throws and nothing is
        // uploaded.
        EventNotifier.post(R.id.big_sleep_raw_finish, mac)
        val logger = Logger3.tag("yhe_yanhebledata_unpack")
        logger.log("save sleep raw data to file")
        try {
            val buffer: ByteBuffer
            val buffer2: ByteBuffer

            buffer = ByteBuffer.wrap(ArraysKt___ArraysKt.Z0(payload).toByteArray())
            // Skips 20 bytes; the big-endian int at offsets 20 to 23 becomes packageCount.
            buffer.position(5 + 15)
            val packageCount = buffer.int

            buffer2 = ByteBuffer.wrap(ArraysKt___ArraysKt.a1(payload).toByteArray())
            buffer2.position(5 + 15)
            // Offsets 20 to 23 of the second buffer give pageIndex and 24 to 27 give timeStart; a
            // buffer under 28 bytes throws into the catch below.
            val pageIndex = buffer2.int
            val timeStart = buffer2.int

            Logger3.tag("yhe_yanhebledata_unpack").log("sleep raw firstStartTime $packageCount lastEndTime $timeStart ")
            // Arguments go positionally: timeStart fills the pageIndex parameter and the current
            // time in whole seconds fills rawStartTime, e.g. 4500 ms gives 4.
            uploadWatchLog(packageCount, timeStart, System.currentTimeMillis() / 1000, payload)

        } catch (e: Throwable) {
            Logger3.tag("yhe_yanhebledata_unpack").log("y006sleepraw error ${e.message}")
        }
    }

    fun uploadWatchLog(
        packageCount: Int,
        pageIndex: Int,
        rawStartTime: Long,
        data: ByteArray
    ) {
        val deviceInfoProvider = DeviceInfoProvider
        val id = deviceInfoProvider.currentId().toInt()
        val raw = Y006SleepRaw(
            0,
            pageIndex,
            deviceInfoProvider.currentMac(),
            id
        )
        ApiClient.getApi().uploadWatchLog(
            WatchLogRequest(
                packageCount,
                pageIndex,
                b0_2.bytesToHexNoSpace(data),
                rawStartTime,
                10,
                YheDeviceManager.deviceInfoOf(deviceInfoProvider.currentMac()),
                deviceInfoProvider.currentMac()
            )
        )
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResponseObserver<BasicResponse<*>>() {
                override fun onSuccess(t: BasicResponse<*>) {
                    // Only an accepted upload is stored locally, on YheDeviceStateHelper.scope; a
                    // rejected one goes to iserr and a transport error to onError, and neither
                    // touches the database.
                    if (t.isSuccess) {
                        YheDeviceStateHelper.scope.launch {
                            AppDatabase.y006SleepRawDao().insert(raw)
                        }
                    } else {
                        t.iserr()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }
}
