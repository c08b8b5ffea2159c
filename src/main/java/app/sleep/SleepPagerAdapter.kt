/*
 * Pager adapter that serves fragments and tab titles straight from the activity's fragments and
 * tabTitles lists, so both lists must keep the same length and order; behavior 0 keeps the legacy
 * user-visible-hint mode.
 */
package app.sleep

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.health.yanhe.sleep2.SleepActivity2

class SleepPagerAdapter(val activity: SleepActivity2, manager: FragmentManager) :
    FragmentPagerAdapter(manager, 0) {

    override fun getItem(position: Int): Fragment {
        return activity.fragments.get(position)
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return activity.tabTitles.get(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
