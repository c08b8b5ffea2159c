package app.goal.ui

import androidx.lifecycle.Observer
import app.databinding.ActivityGoalBpBinding
import app.helper.AppNotifySetter
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.goal.GoalBpActivity
import com.health.yanhe.report.ReportHelper

class GoalBpObserver(private val activity: GoalBpActivity) : Observer<Any?> {

    /**
     * -1 is swapped for the stored standard. Any other null throws at the !! below.
     */
    override fun onChanged(o: Any?) {
        var type = o as Int?
        if (type != null && type == -1) {
            type = AppNotifySetter.getBpStandard()
        }
        activity.reportType = type!!
        // An index of 0 counts as unset, so both indexes get their defaults.
        if (activity.systolicIndex == 0) {
            activity.systolicIndex = 70
            activity.diastolicIndex = 30
        }
        // The chart gets no readings, only the two max values.
        val chartSpec = ReportHelper.createChartSpec(activity.reportType, true)
        (activity.getViewBinding() as ActivityGoalBpBinding).alnoNiaView.setData(chartSpec, emptyList(),
                VBloodPressure(max_sbp = activity.maxSystolic, max_dbp = activity.maxDiastolic))
    }
}
