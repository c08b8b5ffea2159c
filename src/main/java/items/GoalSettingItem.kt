package items

import android.view.View

/** One row of the goal settings list: the goal's title, its current value and what a tap opens. */
data class GoalSettingItem(
    val title: String,
    val content: String,
    val clickListener: View.OnClickListener
)
