package app.goal.ui

import app.databinding.ActivityGoalWeightBinding
import app.helper.DensityUtils
import app.helper.HealthViewModel2
import com.health.yanhe.goal.GoalWightActivity
import com.health.yanhe.views.RulerView

class GoalWeightRulerListener(private val activity: GoalWightActivity): RulerView.RulerListener {
    /**
     * result must parse as a float, or toFloat throws. Only onScroll updates the text.
     */
    override fun onScroll(result: String) {
        (activity.getViewBinding() as ActivityGoalWeightBinding).weightText.text = result
        val unit = HealthViewModel2.Holder.instance.weightUnit.value
        // Unit 0 keeps the value as-is. Null or any other unit goes through convertWeight.
        activity.weight = if (unit == null || unit != 0) {
            DensityUtils.convertWeight(result.toFloat()).toFloat()
        } else {
            result.toFloat()
        }
        GoalWightActivity.updateWeight(activity, activity.weight)
    }

    override fun onValueChange(result: String) {
        val unit = HealthViewModel2.Holder.instance.weightUnit.value
        activity.weight = if (unit == null || unit != 0) {
            DensityUtils.convertWeight(result.toFloat()).toFloat()
        } else {
            result.toFloat()
        }
        GoalWightActivity.updateWeight(activity, activity.weight)
    }

}
