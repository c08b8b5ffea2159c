/*
 * Binds three blood-pressure manager rows: one accepts only variable 7 and changes no view, one
 * turns a plan's two task states into text, and one sets a reminder switch. Each onVariable
 * returns false for ids it does not take.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bpdata.BpNotifyItem
import bpdata.BpPlan
import com.health.yanhe.bpmanger.control.BPTaskState
import com.health.yanhe.bpmanger.widget.CSwitch
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/bp_manger_data_item.xml: the controller fills the goal and the chart when bound. */
class BpMangerDataItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    override fun onVariable(variableId: Int, value: Any?): Boolean = variableId == 7
}

/** Binding of layout/bp_manger_plan_item.xml: today's two planned measurements and their states. */
class BpMangerPlanItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val tvWakeState: TextView = root.findViewById(R.id.tv_wake_state)
    val tvSleepState: TextView = root.findViewById(R.id.tv_sleep_state)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 31) return false
        // A null value falls back to a default BpPlan, so both lines are always written.
        val plan = value as BpPlan? ?: BpPlan()
        val context = root.context
        // E.g. wakeState FINISH formats bp_manger_wake with the text of bp_manger_finish.
        tvWakeState.text = context.getString(R.string.bp_manger_wake, context.getString(stateText(plan.wakeState)))
        tvSleepState.text = context.getString(R.string.bp_manger_sleep, context.getString(stateText(plan.sleepState)))
        return true
    }

    /**
     * The when has no else, so it covers every BPTaskState constant; adding one breaks compilation
     * until it is mapped here.
     */
    private fun stateText(state: BPTaskState) = when (state) {
        BPTaskState.FINISH -> R.string.bp_manger_finish
        BPTaskState.UNFINISH -> R.string.bp_manger_unfinish
        BPTaskState.NOPLAN -> R.string.bp_manger_noplan
    }
}

/** Binding of layout/bp_manger_notify_item.xml: the reminder switch shows whether the plan reminds. */
class BpMangerNotifyItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val switchButton: CSwitch = root.findViewById(R.id.switch_button)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        // Id 10 is accepted without touching any view.
        if (variableId == 10) return true
        if (variableId != 31) return false
        // Checked only when value, its task and task.open are all present and open is true; any
        // null leaves it unchecked.
        switchButton.isChecked = (value as BpNotifyItem?)?.task?.open == true
        return true
    }
}
