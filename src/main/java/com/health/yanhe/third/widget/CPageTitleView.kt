package com.health.yanhe.third.widget

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.health.yanhe.doctornew.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/** A tab of its content layout (a tv_title): the selected tab's title is dark and bold. */
open class CPageTitleView(context: Context) : CommonPagerTitleView(context) {
    private fun mark(selected: Boolean) {
        val title = findViewById<TextView>(R.id.tv_title) ?: return
        title.setTextColor(if (selected) 0xFF333333.toInt() else 0xFF999999.toInt())
        title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onSelected(index: Int, totalCount: Int) = mark(true)

    override fun onDeselected(index: Int, totalCount: Int) = mark(false)
}
