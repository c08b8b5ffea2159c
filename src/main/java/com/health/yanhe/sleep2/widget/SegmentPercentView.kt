/*
 * Draws a row of 24 rounded grey bars as a fixed track and lays one colored bar per data point
 * over it. Each colored bar fills from the bottom up to value / maxValue of the content height.
 * Bar width, gap and corner radius are recomputed from the current width on every draw, so the 24
 * bars always span that width exactly. setData replaces the points and triggers a redraw.
 */
package com.health.yanhe.sleep2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import chart.HeatDataPoint
import com.health.yanhe.pressure2.PressureHelper
import me.jessyan.autosize.utils.AutoSizeUtils
import app.util.Router

class SegmentPercentView : View {

    private lateinit var backPaint: Paint
    private lateinit var dataPaint: Paint

    private val items = mutableListOf<HeatDataPoint>()

    /**
     * These dp values are only starting values; onDraw overwrites all three from the view width
     * before drawing.
     */
    private var cornerRadius: Float = AutoSizeUtils.dp2px(context, 2f).toFloat()

    private var segmentWidth = AutoSizeUtils.dp2px(context, 3f).toFloat()

    private var segmentGap = AutoSizeUtils.dp2px(context, 2f).toFloat()

    /**
     * This is the row width in base units: 24 bars of 3 plus 23 gaps of 2 gives 72 + 46 = 118.
     */
    private var referenceValue = 118f

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        initPaints()
    }

    private fun initPaints() {
        Router.createPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
        }

        backPaint = Paint().apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            color = 0xfff0f0f0.toInt()
            strokeWidth = AutoSizeUtils.dp2px(context, 2f).toFloat()
            style = Paint.Style.FILL
        }

        dataPaint = Paint().apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            color = 0xfff3934a.toInt()
            strokeWidth = AutoSizeUtils.dp2px(context, 2f).toFloat()
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        // 获取内边距
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        // 计算绘制区域
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        // Example: a content width of 236 px gives base 2, so bars are 6 px wide with 4 px gaps
        // and 4 px corners.
        val base = contentWidth / referenceValue

        cornerRadius = 2 * base
        segmentWidth = 3 * base
        segmentGap = cornerRadius

        for (index in 0 until 24) {
            val left = index * (segmentWidth + segmentGap)
            val right = left + segmentWidth

            canvas.drawRoundRect(left, 0f, right, contentHeight.toFloat(), cornerRadius, cornerRadius, backPaint)

        }

        // Point i is drawn over track bar i, so any point past index 23 lands beyond the track.
        items.forEachIndexed { index, heatDataPoint ->

            dataPaint.color = PressureHelper.getPressureColor(heatDataPoint.value)

            val left = index * (segmentWidth + segmentGap)
            // Example: a value of 30 with maxValue 120 puts the top at 75% of the height, so the
            // bar fills the bottom quarter.
            val top = contentHeight.toFloat() * (1 - heatDataPoint.value / heatDataPoint.maxValue)
            val right = left + segmentWidth

            canvas.drawRoundRect(left, top, right, contentHeight.toFloat(), cornerRadius, cornerRadius, dataPaint)

        }
    }

    /**
     * Copies the elements into the view's own list, so later changes to the caller's list do not
     * show until setData is called again.
     */
    fun setData(data: List<HeatDataPoint>) {
        items.clear()
        items.addAll(data)
        invalidate()
    }
}
