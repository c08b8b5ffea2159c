/*
 * Feeds KcalActivity's fragment list and tab titles to a pager, reading both lists from the
 * activity on every call.
 */
package app.heat.detail

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.z_2
import com.health.yanhe.heat2.KcalActivity

class KcalPagerAdapter(val activity: KcalActivity, fm: FragmentManager) :
    z_2(fm, 0) {
    override fun a(position: Int): Fragment {
        return activity.fragments[position]
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Uses the same index as the fragments list, so tabTitles needs at least getCount()
        // entries or this throws.
        return activity.tabTitles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }
}
