/*
 * Serves the family heart-rate ViewPager from the activity's fragments and tabTitles lists. Each
 * fragments entry is cast to Fragment, so every entry must be one, and tabTitles must cover every
 * fragment index.
 */
package app.heartrate.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.heartrate.HeartActivityFamily

class HeartFamilyPagerAdapter(private val family: HeartActivityFamily,
                              manager: FragmentManager)
    : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment {
        return family.fragments[position] as Fragment
    }

    override fun getCount(): Int {
        return family.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return family.tabTitles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
    }
}
