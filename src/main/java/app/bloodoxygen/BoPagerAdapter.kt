/*
 * Serves the blood oxygen activity's own fragment and title lists to its view pager. The titles
 * list needs at least as many entries as the fragments list, in the same order.
 */
package app.bloodoxygen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.bloodoxygen.BOActivity

/** The blood oxygen screen's pages (day, week, year) under their tab titles. */
class BoPagerAdapter(private val activity: BOActivity, fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getItem(position: Int): Fragment = activity.fragments[position]

    override fun getCount(): Int = activity.fragments.size

    override fun getPageTitle(position: Int): CharSequence = activity.titles[position]
}
