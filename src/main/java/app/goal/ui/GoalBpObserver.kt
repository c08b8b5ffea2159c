/*
 * Observer that stores a new blood-pressure standard on GoalBpActivity, fills in default goal
 * indices and redraws the chart with only the goal point.
 */
package app.goal.ui

import androidx.lifecycle.Observer
import app.alnonia.AlnoNiaChartView
import app.helper.AppNotifySetter
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.goal.GoalBpActivity

class GoalBpObserver(private val activity: GoalBpActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        var type = value as Int?
        if (type != null && type == -1) {
            type = AppNotifySetter.getBpStandard()
        }
        // The !! throws if the value is null; -1 has already been replaced by the stored standard.
        activity.reportType = type!!
        // A systolic index of 0 counts as unset, giving defaults of 70 and 30.
        if (activity.systolicIndex == 0) {
            activity.systolicIndex = 70
            activity.diastolicIndex = 30
        }
        // The chart gets no readings, only the goal the two wheels give.
        val chartSpec = AlnoNiaChartView.specFor(activity.reportType, true)
        activity.viewBinding.alnoNia.setChartData(chartSpec, emptyList(),
                VBloodPressure(highPressure = activity.getMaxSystolic(), lowPressure = activity.getMaxDiastolic()))
    }
}
