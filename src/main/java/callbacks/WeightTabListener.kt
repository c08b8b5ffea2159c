package callbacks

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.health.yanhe.weight.WeightActivity
import com.health.yanhe.weight.WeightActivity.Companion.onOptionSelected

/** The weight screen's bottom actions (record, history, goal): a tap runs its action, again on a second tap. */
class WeightTabListener(private val activity: WeightActivity) : BottomNavigationBar.OnTabSelectedListener {
    override fun onTabSelected(position: Int) = activity.onOptionSelected(position)

    override fun onTabUnselected(position: Int) {}

    override fun onTabReselected(position: Int) = activity.onOptionSelected(position)
}
