/*
 * Builds one clickable title view for each entry of ThirdClassHomeActivity.titles, and wires each
 * to the ClassTabBinding target through an ActionClickListener that carries its index.
 */
package app.third.home

import android.content.Context
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.ThirdClassHomeActivity
import com.health.yanhe.third.widget.CPageTitleView
import databinding.ClassTabBinding
import dn.a_2
import dn.d_2
import ui.ActionClickListener

class ClassHomeTitleAdapter(private val activity: ThirdClassHomeActivity, private val target: ClassTabBinding) : a_2() {
    /**
     * Returns the title count, which bounds every index passed to c.
     */
    override fun a() = activity.titles.size

    /**
     * Each call inflates a fresh third_pager_title_view into a new CPageTitleView, so no view is
     * reused between indices.
     */
    override fun c(context: Context, index: Int): d_2 {
        val titleView = CPageTitleView(context)
        titleView.setContentView(R.layout.third_pager_title_view)
        val titleText = titleView.findViewById<TextView>(R.id.tv_title)
        titleText.text = activity.titles[index]

        titleView.setOnClickListener(ActionClickListener(target, index, 1))

        return titleView
    }

    override fun b() {}
}
