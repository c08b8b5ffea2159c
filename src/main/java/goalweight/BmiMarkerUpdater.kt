package goalweight

import android.view.ViewGroup
import com.health.yanhe.goal.GoalWightActivity

/**
 * Places the goal screen's BMI marker along the BMI bar, which runs from a BMI of 15 at its left end
 * to 35 at its right end; a BMI outside that range sits at the nearer end.
 */
class BmiMarkerUpdater(
    private val activity: GoalWightActivity,
    private val bmi: Float,
    private val params: ViewGroup.MarginLayoutParams
) : Runnable {
    override fun run() {
        val bar = activity.viewBinding.bmiBar
        val marker = activity.viewBinding.bmiMarker
        val fraction = ((bmi - 15f) / 20f).coerceIn(0f, 1f)
        params.leftMargin = (bar.left + fraction * bar.width - marker.width / 2f).toInt().coerceAtLeast(0)
        marker.layoutParams = params
    }
}
