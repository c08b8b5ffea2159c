package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.bloodpressure.BPActivity

/** The blood-pressure screen's pages (day, week, month, year) under their tab titles. */
class BPContentAdapter(private val activity: BPActivity, fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {
    override fun getItem(position: Int): Fragment = activity.fragments[position]

    override fun getCount(): Int = activity.fragments.size

    override fun getPageTitle(position: Int): CharSequence = activity.titles[position]
}
