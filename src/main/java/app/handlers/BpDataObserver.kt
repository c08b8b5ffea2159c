package app.handlers

import androidx.lifecycle.Observer
import com.health.yanhe.bpmanger.BpMangerActivity1
import com.health.yanhe.module.request.GoalBpRequest

/** The account's blood-pressure goal changed: the week chart's target lines follow it. */
class BpDataObserver(val activity: BpMangerActivity1, val kind: Int) : Observer<GoalBpRequest?> {
    override fun onChanged(value: GoalBpRequest?) {
        if (value != null) activity.viewModel.updateBpTarget(value.targetBpHigh, value.targetBpLow)
    }
}
