package ui2

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.health.yanhe.bloodpressure.BPActivityFamily

/** The member blood pressure screen's bottom bar: a selection, fresh or repeated, opens the guide (0) or the goal (1). */
class SelectListenerImpl(private val activity: BPActivityFamily) : BottomNavigationBar.OnTabSelectedListener {
    override fun onTabSelected(position: Int) = BPActivityFamily.onHelpOrGoalSelected(activity, position)

    override fun onTabUnselected(position: Int) {}

    override fun onTabReselected(position: Int) = BPActivityFamily.onHelpOrGoalSelected(activity, position)
}
