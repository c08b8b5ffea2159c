/*
 * Turns a big_step history payload into StepHistory records and dispatches them as one
 * DispatchTask. handleData posts big_step_finish for the mac first and then reads 12-byte
 * big-endian records of three signed ints. Each record is tagged with the device mac and the Y006
 * code. The list is dispatched even after a parse error.
 */
package ble.callback

import app.zalranix.BandDataTypes
import app.zalranix.DeviceInfoProvider
import app.dispatch.DispatchTask
import app.event.EventHelper
import logging.Logger3
import ble.handler.BleDataHandler
import com.google.auto.service.AutoService
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.StepHistory
import com.qmuiteam.qmui.arch.effect.a_2
import com.dornemex.yanheble.ble.y006ble.hexString
import com.dornemex.yanheble.ble.y006ble.pairName
import java.nio.ByteBuffer

@AutoService(BleDataHandler::class)
class StepHistoryResponse:a_2(), BleDataHandler {
    override val name=BandDataTypes.big_step
    override fun handleData(mac: String, byte: ByteArray) {
        Logger3.tag("yhe_BleCallBack").i("respond big ${BandDataTypes.big_step.pairName()} respond data ${byte.hexString()}")
        EventHelper.post(R.id.big_step_finish, mac)
        val list = mutableListOf<StepHistory>()
        try {
            // 12-byte records: current steps, target steps, day timestamp
            byte.asList().windowed(12, 12, partialWindows = true).forEach {
                val buffer = ByteBuffer.wrap(it.toByteArray())
                val stepHistoryBean = StepHistory()
                stepHistoryBean.currentStep = buffer.getInt()
                stepHistoryBean.targetStep = buffer.getInt()
                // The signed int is widened to Long, so negative values stay negative.
                stepHistoryBean.dayTimestamp = buffer.getInt().toLong()
                stepHistoryBean.watchId = DeviceInfoProvider.getMac()
                stepHistoryBean.code = "Y006"
                stepHistoryBean.rt = 0
                Logger3.tag("yhe_BleCallBack").i("${BandDataTypes.big_step.pairName()} respond data step $stepHistoryBean")
                list.add(stepHistoryBean)

            }
        } catch (e: Exception) {
            Logger3.tag("yhe_BleCallBack").i("respond big ${BandDataTypes.big_step.pairName()} prase error} ")
        }
        EventHelper.execute(DispatchTask(list, this@StepHistoryResponse))
    }
}
