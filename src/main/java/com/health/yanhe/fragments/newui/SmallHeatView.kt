/*
 * Draws a compact 24-slot bar chart, one slot per hour of the day. setData sorts HistoryHeatData
 * records into hour slots, stores one HeatDataPoint per hour and calls invalidate. onDraw rescales
 * bar sizes from the current width, paints a background bar in every slot and then one filled bar
 * per stored point.
 */
package com.health.yanhe.fragments.newui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.helper.DurationSpanUtils
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import chart.HeatDataPoint
import me.jessyan.autosize.utils.AutoSizeUtils

class SmallHeatView : View {
    private lateinit var backPaint: Paint
    private lateinit var dataPaint: Paint
    /**
     * Filled only by setData, in hour order 0 to 23, so a point's index is its hour slot.
     */
    private val items: MutableList<HeatDataPoint> = ArrayList()
    private var cornerRadius = AutoSizeUtils.dp2px(context, 2f).toFloat()
    private var barWidth = AutoSizeUtils.dp2px(context, 3f).toFloat()
    private var barSpacing = AutoSizeUtils.dp2px(context, 2f).toFloat()
    /**
     * 24 bars of 3 plus 23 gaps of 2 sum to 118, so scaling by availableWidth / 118 makes the row
     * fill the width.
     */
    private val baseWidth = 118f

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initPaints()
    }

    private fun initPaints() {
        Paint(1).setTextAlign(Paint.Align.LEFT)
        backPaint = Paint()
        backPaint.flags = Paint.ANTI_ALIAS_FLAG
        backPaint.color = -0xf0f10
        backPaint.strokeWidth = AutoSizeUtils.dp2px(context, 2f).toFloat()
        backPaint.style = Paint.Style.FILL
        dataPaint = Paint()
        dataPaint.flags = Paint.ANTI_ALIAS_FLAG
        dataPaint.color = -0xc6cb6
        dataPaint.strokeWidth = AutoSizeUtils.dp2px(context, 2f).toFloat()
        dataPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom
        // Example: 236 px of width with no padding gives scale 2, bars 6 wide and gaps 4, and 24*6
        // + 23*4 = 236.
        val scale = (availableWidth / baseWidth).toFloat()
        cornerRadius = scale * 2
        barSpacing = cornerRadius
        barWidth = 3 * scale

        for (i in 0..23) {
            val left = i * (barWidth + barSpacing)
            val right = left + barWidth
            val bottom = availableHeight.toFloat()
            val top = 0f
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, backPaint)
        }
        var index = 0
        // Each bar rises from the bottom by value / total of the available height; value 150 over
        // total 400 with height 100 puts the top at 62.5.
        for (item in items) {
            val left = index * (barWidth + barSpacing)
            val right = left + barWidth
            val bottom = availableHeight.toFloat()
            val averageHeight = item.total
            val targetValue = item.value
            val ratio = (targetValue / averageHeight)
            val top = (1 - ratio) * bottom
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, dataPaint)
            index++
        }
    }

    /**
     * Replaces all points and redraws. Records with a null or zero dayTimestamp are skipped, and
     * timestamps are multiplied by 1000 before the hour lookup.
     */
    fun setData(data: List<HistoryHeatData>) {
        items.clear()
        val hashMap = HashMap<Int, HistoryHeatData>(24)
        var maxVal = 0
        // pick for each hour of the day the record whose timestamp falls in it
        for (i in 0..23) {
            var find = false
            // The break keeps only the first matching record for each hour, so later records for
            // the same hour are ignored and do not count toward maxVal.
            for (d in data) {
                if (d.dayTimestamp == null || d.dayTimestamp.toLong() == 0L) continue
                val h = DurationSpanUtils.getInstance().getHourOfDay((d.dayTimestamp as Long) * 1000)
                if (h == i) {
                    hashMap[i] = d
                    maxVal = maxOf(maxVal, d.walk)
                    find = true
                    break
                }
            }
            // An empty record with walk 0 fills each unmatched hour, so all 24 keys exist for the
            // !! lookups below.
            if (!find) {
                val now: HistoryHeatData = HistoryHeatData()
                now.walk = 0
                hashMap[i] = now
            }
        }
        // Integer division makes this a step: maxVal from 0 to 299 gives 1, and 650 gives 3, so
        // the second argument below is 1200. At 400 per step, that argument always exceeds maxVal.
        val scaleFactor = (maxVal / 300 + 1).toFloat()
        val list: MutableList<HeatDataPoint> = ArrayList(24)
        for (i in 0..23) {
            list.add(
                HeatDataPoint(
                    hashMap[i]!!.walk,
                    (4 * scaleFactor) * 100,
                    hashMap[i]!!.dayTimestamp.toLong()
                )
            )
        }
        items.addAll(list)

        invalidate()
    }
}
