/*
 * One goal row for Epoxy. Setters store the goal and its shown value after onMutation. bind writes
 * the title and value and attaches the goal's click listener. Equality looks only at the title and
 * the value.
 */
package epoxymodels

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.health.yanhe.doctornew.R
import items.GoalSettingItem

/** A goal row (layout/goal_setting_item.xml): title, current value, tap opens the goal's screen. */
class GoalItemModel : EpoxyModel<View>() {
    private var goal: GoalSettingItem? = null
    private var value: String? = null

    fun goal(goal: GoalSettingItem) = apply { onMutation(); this.goal = goal }

    fun value(value: String) = apply { onMutation(); this.value = value }

    override fun getDefaultLayout() = R.layout.goal_setting_item

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_goal_title).text = goal?.title
        view.findViewById<TextView>(R.id.tv_goal_value).text = value
        view.setOnClickListener(goal?.clickListener)
    }

    /**
     * The goal's click listener is left out, so a row whose listener alone changed counts as equal
     * and is not bound again.
     */
    override fun equals(other: Any?) =
        other is GoalItemModel && super.equals(other) && goal?.title == other.goal?.title && value == other.value

    override fun hashCode() = (super.hashCode() * 31 + (goal?.title?.hashCode() ?: 0)) * 31 + (value?.hashCode() ?: 0)
}
