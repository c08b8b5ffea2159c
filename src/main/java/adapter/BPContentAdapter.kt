package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.bloodpressure.BPActivity

/**
 * Pages of the blood-pressure screen: the activity's fragments (day, week, month, year), titled by
 * its titles list in the same order.
 */
class BPContentAdapter(private val activity: BPActivity, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment = activity.fragments[position]

    override fun getCount(): Int = activity.fragments.size

    override fun getPageTitle(position: Int): CharSequence = activity.titles[position]
}
