package com.health.yanhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The blood-pressure chart of a week page (its data_view); here the part the week pages use: the
 * first day of the shown week, written over the chart.
 */
class BpCharView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var weekTime = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF333333")
        textSize = 12 * resources.displayMetrics.density
    }

    fun setWeekTime(time: String) {
        weekTime = time
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawText(weekTime, 0f, paint.textSize, paint)
    }
}
