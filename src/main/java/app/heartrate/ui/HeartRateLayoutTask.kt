package app.heartrate.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.health.yanhe.App as AppHolder
import app.alarm.ui.TouchAreaExpander
import app.calendar.ClickDispatcher
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.heartrate.HRSingleFragment
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 按心率值和时间把单个数据点视图放到图表上
 * @property bean HartRateSingleData
 * @property baseTimestamp Long
 */
class HeartRateLayoutTask(private val fragment: HRSingleFragment,
                          private val marginParams: ConstraintLayout.LayoutParams,
                          private val bean: HartRateSingleData,
                          private val baseTimestamp: Long,
                          private val view: View,
                          private val list: List<HartRateSingleData>) : Runnable {
    override fun run() {

        // chartHeight is the vertical span in pixels between the top and bottom lines. chartWidth is
        // the horizontal span between the start and end labels.
        val chartHeight = Math.abs(fragment.binding!!.heartChart.binding.topLine.top - fragment.binding!!.heartChart.binding.bottomLine.top).toFloat()
        val chartWidth = Math.abs(fragment.binding!!.heartChart.binding.endLabel.left - fragment.binding!!.heartChart.binding.startLabel.left).toFloat()

        // Rate 60 sits on the bottom line and 140 on the top line. For example, rate 100 on a 400
        // px span gives 200 px, minus 3 dp.
        marginParams.bottomMargin = Math.round((bean.rate - 60) / 80f * chartHeight) - AutoSizeUtils.dp2px(AppHolder.context, 3f)
        // The offset from baseTimestamp is taken as a fraction of 86400. For example, 43200 lands
        // halfway across chartWidth, then 3 dp is subtracted.
        marginParams.leftMargin = Math.round(((bean.dayTimestamp - baseTimestamp) / 86400f) * chartWidth) - AutoSizeUtils.dp2px(AppHolder.context, 3f)
        fragment.binding!!.heartChart.addView(view, marginParams)
        fragment.viewCache.put(bean.id, view)

        view.setOnClickListener(ClickDispatcher(fragment, 14))
        // This is an identity check, so only the object at list[0] is highlighted. An empty list
        // throws here.
        if (bean === list[0]) {
            fragment.highlightPoint(view)
        }
        val padding = AutoSizeUtils.dp2px(AppHolder.context, 3f)
        val parentView = view.parent as View
        // The touch-area expansion is posted to the parent, so it runs after this task rather than
        // inline.
        parentView.post(TouchAreaExpander(view, padding, parentView, 1))

    }
}
