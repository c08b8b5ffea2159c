/*
 * Inflates the sleep screen and splits its views in two: the top bar sits on the binding itself,
 * and the tabs and pager sit under content.
 */
package com.health.yanhenew.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.NoScrollViewPager
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/activity_sleep_include.xml, the sleep screen: the top bar, the day/week/month tabs and their pager. */
class ActivitySleepIncludeBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    /**
     * Content is built during the binding's own construction and searches the whole tree under
     * rootView, not a separate sub-root.
     */
    val content = Content(rootView)

    class Content(root: View) {
        val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
        val viewPager: NoScrollViewPager = root.findViewById(R.id.view_pager)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivitySleepIncludeBinding(inflater.inflate(R.layout.activity_sleep_include, null, false))
    }
}
