/*
 * Reads the activity's own lists on every call, so the pager shows whatever they hold; with
 * BEHAVIOR_SET_USER_VISIBLE_HINT, pages learn their visibility through setUserVisibleHint.
 */
package ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.pressure2.PressureActivity

/** The stress screen's pages (day, week, month, year) under their tab titles. */
class PressureFragmentAdapter(private val activity: PressureActivity, fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getItem(position: Int): Fragment = activity.fragments[position]

    override fun getCount(): Int = activity.fragments.size

    /**
     * Titles are indexed like fragments, so a shorter tabTitles list throws for the positions it
     * lacks.
     */
    override fun getPageTitle(position: Int): CharSequence = activity.tabTitles[position]
}
