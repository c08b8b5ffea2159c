package com.dornemex.yanheble.ble.y006ble.task

import app.ble.task.BaseSyncTask
import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.DeviceConfig
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.google.gson.Gson

/** Reads the Y006 band's configuration: it answers the config as JSON; the result is a DeviceConfig. */
class GetDeviceConfigTask(watchInfo: WatchInfo) : BaseSyncTask(watchInfo) {
    override fun sendCommand() {
        bleHelp.send(BandDataTypes.CONFIG, object : BleCallBack(BandDataTypes.CONFIG) {
            override fun buildRequest(): ByteArray = ByteArray(0)

            override fun onRespond(respond: ByteArray) {
                try {
                    reportResult(Gson().fromJson(String(respond, Charsets.UTF_8), DeviceConfig::class.java))
                } catch (e: RuntimeException) {
                    reportError(TaskException.TaskThrowable(e))
                }
                latch.countDown()
            }

            override fun onRespondFail(e: Throwable) {
                reportError(TaskException.TaskThrowable(e))
                latch.countDown()
            }

            override fun onError(e: Throwable) {
                reportError(e)
                latch.countDown()
            }
        })
    }
}
