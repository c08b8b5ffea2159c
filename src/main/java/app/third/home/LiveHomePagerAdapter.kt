/*
 * Backs the live home pager with ThirdLiveHomeActivity's fragments and titles. getItem returns the
 * stored fragment instance itself rather than building a new one.
 */
package app.third.home

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.health.yanhe.third.ThirdLiveHomeActivity

// 1：只有当前页面的 Fragment 进入 resumed 状态
class LiveHomePagerAdapter(private val activity: ThirdLiveHomeActivity, fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int) = activity.fragments[position]
    override fun getCount() = activity.fragments.size
    override fun getPageTitle(pos: Int) = activity.titles[pos]

    /**
     * Delegates straight to FragmentPagerAdapter, which detaches the fragment rather than removing
     * it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
