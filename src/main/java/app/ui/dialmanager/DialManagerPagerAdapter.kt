/*
 * Pages activity.values, titling each page from activity.records at the same index, with behavior
 * 0, which is BEHAVIOR_SET_USER_VISIBLE_HINT. Items, count and titles are read from the activity
 * on every call, so records needs at least as many entries as values.
 */
package app.ui.dialmanager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.mine.store.DialManagerActivity

class DialManagerPagerAdapter(
    val activity: DialManagerActivity, manager: FragmentManager
) : FragmentPagerAdapter(manager, 0) {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        return activity.values[position]
    }

    override fun getCount(): Int {
        return activity.values.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return activity.records[position]
    }


}
