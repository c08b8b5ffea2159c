/*
 * Feeds a view pager from the owning activity: page count, fragments and tab titles are all read
 * by position from the activity's fragments and tabTitles lists.
 */
package dc

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.sport.SportActivity

class SportPagerAdapter(val activity: SportActivity, fm: FragmentManager) :
    FragmentPagerAdapter(fm, 0) {

    override fun getItem(position: Int): Fragment {
        return activity.fragments.get(position) as Fragment
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles use the same index as fragments, so tabTitles must be at least as long as
        // fragments.
        return activity.tabTitles.get(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
