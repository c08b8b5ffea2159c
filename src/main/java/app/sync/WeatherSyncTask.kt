package app.sync

import app.data.WeatherResult
import app.gartaro.ota.ReadCallback
import com.health.yanhe.service.cmd.bean.Weather
import com.pacewear.future.Promise
import device.DeviceManager
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.msgpack.value.Value

/**
 * Sends today's weather to a Y001 watch: reads the watch's language (read_language, an answer
 * WeatherResult.code holds) and hands the place's name in that language, as character codes, to
 * WeatherSendTask (ReadCallback's weather case picks the table). week is Monday 0 ... Sunday 6.
 */
class WeatherSyncTask(val month: Int, @JvmField val startDay: Int, val week: Int, @JvmField val weatherBean: Weather.WeatherBean) : SyncTask() {
    private val now = Calendar.getInstance()
    @JvmField val startHour = now[Calendar.HOUR_OF_DAY]
    @JvmField val startMinute = now[Calendar.MINUTE]

    // The name for watch languages 0 to 6 and for any other, in the order the Y006 branch of
    // WeatherObserver picks them; an empty name falls back to the default.
    @JvmField val hourlyValues0 = codes(weatherBean.c())
    @JvmField val hourlyValues1 = codes(weatherBean.a())
    @JvmField val hourlyValues2 = codes(weatherBean.k())
    @JvmField val hourlyValues3 = codes(weatherBean.f())
    @JvmField val hourlyValues4 = codes(weatherBean.d())
    @JvmField val hourlyValues5 = codes(weatherBean.b())
    @JvmField val hourlyValues6 = codes(weatherBean.e())
    @JvmField val hourlyValues7 = codes(weatherBean.g())

    private fun codes(name: String?): IntArray =
        (if (name.isNullOrEmpty()) weatherBean.g().orEmpty() else name).codePoints().toArray()

    override fun execute() {
        val latch = CountDownLatch(1)
        val task = DeviceManager.DeviceInstance.instance.protocol.readCommand("read_language")
        (task as Promise.PromiseHandle<Value>).map { WeatherResult().apply { code = it.asIntegerValue().toInt() } }
            .then { ReadCallback(latch, this, 1).onSuccess(it) }
            .catchError { latch.countDown() }
        latch.await(10, TimeUnit.SECONDS)
    }
}
