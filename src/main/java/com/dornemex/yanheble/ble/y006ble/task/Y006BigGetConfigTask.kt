/*
 * Requests the watch's large configuration block and waits for a completion event instead of
 * relying on the direct BLE reply. init creates and starts the listener for big_config_finish, and
 * doBleTask sends the request. When an event carrying this watch's mac arrives, the listener sets
 * a success result from DeviceConfigHandler.deviceConfig and releases the latch. The direct
 * response is only logged. Request or response failures set a failure result, release the latch
 * and unregister the listener, and a timeout also unregisters it.
 */
package com.dornemex.yanheble.ble.y006ble.task

import activitystack.CurrentActivityHolder
import ble.callback.DeviceConfigHandler
import app.ble.task.BaseSyncTask
import app.zalranix.BandDataTypes
import blehelper.HandlerRegistry
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.weather.WeatherHelper
import com.dornemex.yanheble.ble.y006ble.bean.DeviceConfig
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.describeCommand
import eventbus.EventListener2
import logging.Logger3
import java.nio.ByteBuffer
import kotlinx.coroutines.launch

class Y006BigGetConfigTask(
    watchInfo: WatchInfo,
    val skipBigConfig: Boolean = true,
) :
    BaseSyncTask(watchInfo) {

    override fun init() {

        finishEventTask = object : EventListener2() {
            override fun onEvent(params: Any?) {
                // the config is complete once the finish event names this watch
                if (params != null && params == watchInfo.mac) {
                    setResult(Result.success(DeviceConfigHandler.deviceConfig))
                    latch.countDown()
                    finishEventTask.unregister()
                    // skipBigConfig defaults to true, so the weather task starts only when a
                    // caller passes false and an activity is current at the moment the event
                    // arrives.
                    if (!skipBigConfig) {
                        CurrentActivityHolder.currentActivity?.let {
                            YheDeviceManager.scope.launch {
                                WeatherHelper.startWeatherTask(
                                    it, YheDeviceInfo(0, watchInfo.sn, null, null, null, 0, null, null)
                                )
                            }
                        }
                    }
                }
            }
        }
        finishEventTask.register(
            R.id.big_config_finish
        )
        finishEventTask.listen()
    }

    /**
     * Assigned in init. onTimeout and the BLE callbacks dereference it, so reaching them before
     * init throws UninitializedPropertyAccessException.
     */
    lateinit var finishEventTask: EventListener2

    override fun onTimeout() {
        // Unregistering before the base timeout handling stops a late finish event from setting a
        // success result after the task has timed out.
        finishEventTask.unregister()
        super.onTimeout()
    }

    override fun doBleTask() {
        // Before sending, clears any handler still registered under the bigConfig command id and
        // that id's entry in the history cache shared with Y006HistoryTask.
        HandlerRegistry.remove(bleHelp.callbackRegistry, BandDataTypes.bigConfig.first)
        Y006HistoryTask.historyCache.remove(BandDataTypes.bigConfig.first)
        bleHelp.send(
            BandDataTypes.bigConfig,
            object : BleCallBack(BandDataTypes.bigConfig) {
                override fun respondFail(throwable: Throwable) {
                    Logger3.tag("yhe_BleCallBack")
                        .info("respond ${describeCommand(BandDataTypes.bigConfig)} fail")
                    setResult(Result.failure(throwable))
                    latch.countDown()
                    finishEventTask.unregister()
                }

                // Reads and logs only the leading state byte. Success is signalled by the finish
                // event, so this path neither sets a result nor counts down the latch.
                override fun respondSuccess(response: ByteArray) {
                    val buffer = ByteBuffer.wrap(response)
                    val state = buffer.get()
                    Logger3.tag("yhe_BleCallBack")
                        .info("respond ${describeCommand(BandDataTypes.bigConfig)} devices config respond data = state= $state")
                }

                override fun requestFail(e: Throwable) {
                    setResult(Result.failure(e))
                    latch.countDown()
                    finishEventTask.unregister()
                }

                override fun request(): ByteArray {
                    Logger3.tag("yhe_BleCallBack")
                        .info("request ${describeCommand(BandDataTypes.bigConfig)}")
                    // The bigConfig request carries no payload bytes.
                    return byteArrayOf()
                }

                override fun respondComplete() {}
            }
        )

    }
}
