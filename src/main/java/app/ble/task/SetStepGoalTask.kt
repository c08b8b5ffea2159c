/*
 * Sends stepGoal as the STEP_GOAL request and reports the first response byte, as an Int, through
 * reportResult. Both failure callbacks pass the throwable to reportError. Each path reports before
 * it counts down the latch.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import app.zalranix.toBytesLE
import logging.Logger3
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.name
import java.nio.ByteBuffer

class SetStepGoalTask  (val stepGoal: Int, watchInfo: WatchInfo) : BaseSyncTask(watchInfo){
    /**
     * Replaces the base timeout handling with no action, so a timeout neither reports nor posts
     * anything from this class.
     */
    override fun onTimeout() {
    }

    override fun sendCommand() {
        (bleHelp.send(BandDataTypes.STEP_GOAL, SetStepGoalCallBack(this)))
    }

    class SetStepGoalCallBack(private val task: SetStepGoalTask) : BleCallBack(BandDataTypes.STEP_GOAL) {
        override fun buildRequest(): ByteArray {
            Logger3.tag("yhe_BleCallBack")
                .log("request ${BandDataTypes.STEP_GOAL.name} step goal ${task.stepGoal} ")
            // The whole Int goal is encoded by toBytesLE with no narrowing.
            return task.stepGoal.toBytesLE()
        }

        override fun onError(e: Throwable) {
            task.reportError(e)
            task.latch.countDown()
        }

        override fun onRespond(respond: ByteArray) {
            val state = ByteBuffer.wrap(respond)[0]
            task.reportResult(state.toInt())
            Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.STEP_GOAL.name} step goal respond data = state= ${state} ")
            task.latch.countDown()
        }

        override fun onRespondFail(e: Throwable) {
            task.reportError(e)
            task.latch.countDown()
        }
    }

}
