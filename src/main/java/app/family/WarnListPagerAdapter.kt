/*
 * Feeds the warning list's ViewPager with fragments and tab titles read live from the activity's
 * fragments and titles lists. Both lists must keep the same order, and titles must cover every
 * fragment index.
 */
package app.family

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.family.FamilyWarnListActivity

/**
 * 用于标签页数据适配的
 * @param fm FragmentManager
 */
class WarnListPagerAdapter(private val activity: FamilyWarnListActivity, fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return activity.fragments[position]
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return activity.titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
    }

}
