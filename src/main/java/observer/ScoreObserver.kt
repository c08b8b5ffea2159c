package observer

import android.view.View
import androidx.lifecycle.Observer
import com.health.yanhe.goal.GoalWightActivity
import units.formatWeight

/**
 * Shows the account's weight goal (HealthViewModel2.scoreLive, in kg) on the weight goal screen: a set
 * goal is written in the user's unit with its BMI and can be deleted; 0 means no goal. [type] is the
 * screen's kind (3: the weight goal).
 */
class ScoreObserver(private val activity: GoalWightActivity, private val type: Int) : Observer<Float?> {
    override fun onChanged(value: Float?) {
        val goal = value ?: 0f
        activity.viewBinding.deleteButton.visibility = if (goal > 0f) View.VISIBLE else View.GONE
        if (goal > 0f) {
            activity.viewBinding.weightText.text = formatWeight(goal)
            GoalWightActivity.showBmi(activity, goal)
        }
    }
}
