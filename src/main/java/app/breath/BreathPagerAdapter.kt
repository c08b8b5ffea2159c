/*
 * Serves the breath activity's tabs to a ViewPager by reading straight from the activity's lists.
 * The page count, each page and each title come from activity.fragments and activity.tabTitles, so
 * the two lists must have matching indexes and sizes. BEHAVIOR_SET_USER_VISIBLE_HINT keeps the
 * setUserVisibleHint callbacks instead of limiting resumed lifecycle to the current page.
 */
package app.breath

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.breath.BreathActivity

class BreathPagerAdapter(val activity: BreathActivity, manager: FragmentManager) :
    FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getItem(position: Int): Fragment {
        return activity.fragments[position]
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        //Generate title based on item position

        return activity.tabTitles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Throws if item is null.
        super.destroyItem(container, position, item)
    }
}
