package com.health.yanhe.report.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import report.PrecentData

/** A bar split by the share of each blood-pressure level among a report's readings, in the level's colour. */
class BpTypeChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var data: List<PrecentData> = emptyList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        var left = 0f
        data.forEach {
            val right = left + it.precent * width
            paint.color = it.levelColor
            canvas.drawRect(left, 0f, right, height.toFloat(), paint)
            left = right
        }
    }
}
