/*
 * Clears the OTA activity's bind data whenever the start task reports, whatever the result.
 */
package app.gartaro.ota

import com.health.yanhe.mine.ota.Y006GartaroOTAActivity
import core.TaskBase

class OtaStartCallback(private val activity: Y006GartaroOTAActivity): TaskBase.Callback() {
    override fun onResult(task: TaskBase?, obj: Any?) {
        activity.clearBindData()
    }
}
