/*
 * Gives MagicIndicator's CommonNavigator one title view for each ThirdLiveHomeActivity title and
 * no indicator. Each title is a CPageTitleView inflated from third_pager_title_view, and its click
 * goes to a LiveClickListener bound to the ClassTabBinding target and the tab index.
 */
package app.third.home

import android.content.Context
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.ThirdLiveHomeActivity
import com.health.yanhe.third.widget.CPageTitleView
import databinding.ClassTabBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import ui2.LiveClickListener

class LiveTitleAdapter(private val activity: ThirdLiveHomeActivity, private val target: ClassTabBinding) : CommonNavigatorAdapter() {
    override fun getCount() = activity.titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CPageTitleView(context)
        titleView.setContentView(R.layout.third_pager_title_view)
        val titleText = titleView.findViewById<TextView>(R.id.tv_title)
        titleText.text = activity.titles[index]

        // The constant 2 is passed unchanged to LiveClickListener, where the other title adapters
        // pass 1.
        titleView.setOnClickListener(LiveClickListener(target, index, 2))

        return titleView
    }

    /**
     * Returning null gives the navigator no indicator.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null
}
