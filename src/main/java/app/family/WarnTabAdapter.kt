/*
 * Builds the tab strip for the family warning list, with no indicator bar. Each tab inflates a
 * title view that carries a red dot. Tab 0 shows the dot when any user in activity.userInfoList
 * has unread items, and tab n shows it for the user at index n - 1. Each tab gets a
 * WarnTabClickListener holding the pager binding, its index, the activity and its dot view.
 */
package app.family

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.TabPagerBinding
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.FamilyWarnListActivity
import com.health.yanhe.third.widget.CPageTitleViewWithRedTip
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 用于标签页数据适配的
 */
class WarnTabAdapter(private val activity: FamilyWarnListActivity,
                     private val indicatorConfig: TabPagerBinding
) :
        CommonNavigatorAdapter() {
    override fun getIndicator(context: Context): IPagerIndicator? = null

    override fun getCount(): Int {
        return activity.titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val tabView = CPageTitleViewWithRedTip(context)
        tabView.setContentView(R.layout.third_pager_title_view_with_red_tip)
        val title = tabView.findViewById<TextView>(R.id.tv_title)
        val tip = tabView.findViewById<AppCompatImageView>(R.id.iv_red_tip)
        if (index == 0) {
            // Each time tab 0's view is built, activity.notifyOnDestroy is also set to whether any
            // user has unread items.
            val user = activity.userInfoList?.firstOrNull { it.unreadCount > 0 }
            activity.notifyOnDestroy = user != null
            tip.setVisibility(if (user != null) View.VISIBLE else View.GONE)

        } else {
            val userInfoList = activity.userInfoList
            if (userInfoList != null) {
                // Tab indexes are shifted by one against userInfoList, so it needs at least
                // titles.size - 1 entries; for example, 4 titles need 3 users. A null list leaves
                // the dot at the layout's default visibility.
                if (userInfoList[index - 1].unreadCount > 0) {
                    tip.setVisibility(View.VISIBLE)
                } else tip.setVisibility(View.GONE)
            }
        }
        title.text = activity.titles[index]
        tabView.setOnClickListener(WarnTabClickListener(indicatorConfig, index, activity, tip))
        return tabView
    }
}
