/*
 * Pages activity.values with BEHAVIOR_SET_USER_VISIBLE_HINT, titling each page from
 * activity.records at the same index. The count and titles are read from the activity on every
 * call.
 */
package app.ui.dialmanager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.mine.store.DialManagerActivity

class DialManagerPagerAdapter3(
    val activity: DialManagerActivity, manager: FragmentManager
) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * Returns the fragment at this position from activity.values; a position at or past its size
     * throws IndexOutOfBoundsException.
     */
    override fun a(position: Int): Fragment {
        return activity.values[position]
    }

    override fun getCount(): Int {
        return activity.values.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return activity.records[position]
    }


}
