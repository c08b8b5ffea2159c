/*
 * Ruler listener for GoalWightActivity: a scroll also updates the weight label, and both callbacks
 * turn the ruler text into the stored weight and refresh the BMI.
 */
package app.goal.ui

import app.helper.DensityUtils
import app.helper.HealthViewModel2
import com.health.yanhe.goal.GoalWightActivity
import com.health.yanhe.views.RulerView

class GoalWeightRulerListener(private val activity: GoalWightActivity): RulerView.RulerListener {
    override fun onScroll(result: String) {
        activity.viewBinding.weightText.text = result
        val unit = HealthViewModel2.getInstance().upperLimitLive.value
        // Unit 0 keeps the ruler value; null or any other unit goes through
        // DensityUtils.convertWeight. Non-numeric text throws NumberFormatException.
        activity.weightValue = if (unit == null || unit != 0) {
            DensityUtils.convertWeight(result.toFloat()).toFloat()
        } else {
            result.toFloat()
        }
        GoalWightActivity.showBmi(activity, activity.weightValue)
    }

    /**
     * Same conversion as onScroll, but the label is left as it is.
     */
    override fun onValueChange(result: String) {
        val unit = HealthViewModel2.getInstance().upperLimitLive.value
        activity.weightValue = if (unit == null || unit != 0) {
            DensityUtils.convertWeight(result.toFloat()).toFloat()
        } else {
            result.toFloat()
        }
        GoalWightActivity.showBmi(activity, activity.weightValue)
    }

}
