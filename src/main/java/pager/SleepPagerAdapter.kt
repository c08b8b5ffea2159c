package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.sleep.SleepActivity

/** The sleep screen's day, week and month pages, titled by the activity's tabTitles. */
class SleepPagerAdapter(val activity: SleepActivity, fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {
    override fun getItem(position: Int): Fragment = activity.fragments[position]

    override fun getCount(): Int = activity.fragments.size

    override fun getPageTitle(position: Int): CharSequence = activity.tabTitles[position]
}
