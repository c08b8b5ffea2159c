package app.ble.task

import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.task.TaskException
import com.health.yanhe.service.cmd.bean.Weather

/**
 * Sends today's weather to the Y006 band: month, day, weekday (Monday 0), current, highest and
 * lowest temperature (one signed byte each), then the place's name bytes; the band's answer ends it.
 */
class BleWeatherTask(
    val month: Int,
    val day: Int,
    val week: Int,
    val bean: Weather.WeatherBean,
    val name: ByteArray,
    watchInfo: WatchInfo
) : BaseSyncTask(watchInfo) {
    override fun sendCommand() {
        bleHelp.send(BandDataTypes.WEATHER, object : BleCallBack(BandDataTypes.WEATHER) {
            override fun buildRequest(): ByteArray = byteArrayOf(
                month.toByte(), day.toByte(), week.toByte(), bean.currentTemperature.toByte(),
                bean.maxTemperature.toByte(), bean.minTemperature.toByte()
            ) + name

            override fun onRespond(respond: ByteArray) = finish(Result.success(Any()))

            override fun onRespondFail(e: Throwable) = finish(Result.failure(TaskException.TaskThrowable(e)))

            override fun onError(e: Throwable) = finish(Result.failure(TaskException.TaskThrowable(e)))
        })
    }

    private fun finish(result: Result<Any?>) {
        postResult(result)
        latch.countDown()
    }
}
