package ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.bloodpressure.BPActivityFamily

/** A followed member's blood pressure pages (day, week, month) under their tab titles. */
class PagerAdapterImpl(private val activity: BPActivityFamily, fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {
    override fun getItem(position: Int): Fragment = activity.fragments[position]

    override fun getCount(): Int = activity.fragments.size

    override fun getPageTitle(position: Int): CharSequence = activity.titles[position]
}
