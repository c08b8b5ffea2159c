/*
 * Builds one CPageTitleView for each ThirdInfoHomeActivity title, and routes each click to the
 * TabPagerBinding target through a PagerClickListener that holds the tab index.
 */
package app.third.home

import android.content.Context
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.ThirdInfoHomeActivity
import com.health.yanhe.third.widget.CPageTitleView
import app.databinding.TabPagerBinding
import dn.a_2
import dn.d_2
import ui.PagerClickListener

class InfoTitleAdapter(private val activity: ThirdInfoHomeActivity, private val target: TabPagerBinding) : a_2() {
    /**
     * The title count bounds every index later passed to c.
     */
    override fun a() = activity.titles.size

    override fun c(context: Context, index: Int): d_2 {
        val titleView = CPageTitleView(context)
        titleView.setContentView(R.layout.third_pager_title_view)
        val titleText = titleView.findViewById<TextView>(R.id.tv_title)
        // Titles are read by index, so c must only get indices below a().
        titleText.text = activity.titles[index]

        titleView.setOnClickListener(PagerClickListener(target, index, 1))

        return titleView
    }

    override fun b() {}
}
