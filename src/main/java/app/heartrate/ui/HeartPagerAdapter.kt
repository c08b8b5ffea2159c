/*
 * Serves the heart-rate ViewPager from the activity's fragments and fragmentTitles lists. Each
 * fragments entry is cast to Fragment, so every entry must be one, and fragmentTitles must cover
 * every fragment index.
 */
package app.heartrate.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.heartrate.HeartActivity

/**
 * 用于标签页数据适配的
 * @param fm FragmentManager
 */
class HeartPagerAdapter(private val activity: HeartActivity, fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getItem(position: Int): Fragment {
        return activity.fragments[position] as Fragment
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return activity.fragmentTitles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
    }

}
