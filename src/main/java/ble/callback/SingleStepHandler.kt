/*
 * Reads the band's current step count, step target and day timestamp into a SingleStep row and
 * saves it asynchronously. If parsing fails, it posts R.id.big_current_step_finish and returns
 * early, so nothing is saved. On success it posts the same signal and then queues the insert.
 */
package ble.callback

import com.google.auto.service.AutoService
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SingleStep
import com.qmuiteam.qmui.arch.effect.a_2
import com.dornemex.yanheble.ble.y006ble.bandName
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import app.bledata.BleDataHandler
import app.dispatch.EventDispatcher
import app.zalranix.BandDataTypes
import app.zalranix.DeviceInfoProvider
import app.net.DaoManager
import java.nio.ByteBuffer

@AutoService(BleDataHandler::class)
class SingleStepHandler : a_2(), BleDataHandler {

    override fun getName() = BandDataTypes.STEP

    override fun handle(mac: String, bs: ByteArray) {
        val singleStep = SingleStep()
        try {
            // Needs 12 bytes, read as three big-endian 4-byte ints. Any bytes after those are
            // ignored, and fewer bytes throw before any setter runs.
            val buffer = ByteBuffer.wrap(bs)
            val currentStep = buffer.int.toInt()
            val targetStep = buffer.int.toInt()
            // The int is read signed and then widened, so raw values of 2^31 or more become
            // negative longs.
            val dayTimestamp = buffer.int.toLong()
            logI("yhe_BleCallBack")  { "respond ${getName()} currentStep $currentStep " +
                " targetStep $targetStep dayTimestamp $dayTimestamp" }
            singleStep.setType(0)
            singleStep.setLatest(1)
            singleStep.setCurrentStep(currentStep)
            singleStep.setDayTimestamp(dayTimestamp)
            singleStep.setTargetStep(targetStep)
            singleStep.setWatchId(DeviceInfoProvider.instance.watchId())
            singleStep.setCode("Y006")
            singleStep.setRt(0)
        } catch (e: Exception) {
            logI("yhe_BleCallBack") {"respond big ${bandName(getName())} prase error} "}
            // Posted on this path too, so listeners waiting for the step finish are not left
            // waiting when parsing fails.
            EventDispatcher.post(R.id.big_current_step_finish, mac)
            return
        }

        EventDispatcher.post(R.id.big_current_step_finish, mac)
        logI("watch_data"){ "CurrentStepHistoryRespond =$singleStep" }
        val currentStepHistories = ArrayList<SingleStep>()
        currentStepHistories.add(singleStep)
        val session = DaoManager.daoSession.startAsyncSession()
        // Logs singleStep on the main thread once the async insert completes.
        session.setListenerMainThread { logI("yhe_BleCallBack") { "respond big ${bandName(getName())} save $singleStep" } }
        // singleStep is saved only when parsing succeeded.
        session.insertOrReplaceInTx(SingleStep::class.java, singleStep)
        logI("yhe_BleCallBack") { "respond big ${bandName(getName())} respond success${bytesToHex(bs)}"}

    }
}
