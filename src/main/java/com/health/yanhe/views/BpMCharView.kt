/*
 * Draws a week of blood-pressure ranges on a fixed 40 to 200 scale from state the page sets:
 * setData and setBottomTexts replace their lists and redraw at once, while setTargetHigh and
 * setTargetLow only store the goal, which appears at the next redraw. onDraw makes three passes:
 * the dashed goal lines first, then the columns, then the labels. All three passes share one
 * Paint, and each pass resets the stroke, effect and colour it needs.
 */
package com.health.yanhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import bpitem.BloodPressureItem

/**
 * The blood-pressure management week chart: a column a day from the lowest to the highest
 * systolic (blue) and diastolic (green) reading, dashed lines at the goal (or the default goal
 * while none is set) and a text under each column. The selected day is drawn darker.
 */
class BpMCharView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Used only while the matching target is 0; a resulting goal of 0 or below draws no line,
     * because of the filter in onDraw.
     */
    var defaultHigh = 0
    var defaultLow = 0
    private var targetHigh = 0
    private var targetLow = 0
    private var items: List<BloodPressureItem> = emptyList()
    private var bottomTexts: List<String> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    fun setData(data: List<BloodPressureItem>) {
        items = data
        invalidate()
    }

    fun setBottomTexts(texts: List<String>) {
        bottomTexts = texts
        invalidate()
    }

    /**
     * No invalidate here, so a new goal shows only when something else redraws, such as a later
     * setData.
     */
    fun setTargetHigh(high: Int) {
        targetHigh = high
    }

    fun setTargetLow(low: Int) {
        targetLow = low
    }

    override fun onDraw(canvas: Canvas) {
        val textSize = 11 * density
        val chartBottom = height - textSize * 2
        // At least 1, so step never divides by zero on empty lists; e.g. 7 items on a 700 px width
        // give a step of 100, with column centres at 50, 150, 250 and so on.
        val columns = maxOf(items.size, bottomTexts.size, 1)
        val step = width / columns.toFloat()
        // Clamps the value to 40..200, then maps it linearly; e.g. with chartBottom 300, a value
        // of 120 gives 80 * 300 / 160 = 150, so y = 150, while a value of 30 clamps to 40 and
        // lands on chartBottom.
        fun y(value: Int) = chartBottom - (value - MIN_VALUE).coerceIn(0, MAX_VALUE - MIN_VALUE) *
            chartBottom / (MAX_VALUE - MIN_VALUE)

        paint.pathEffect = DashPathEffect(floatArrayOf(6 * density, 4 * density), 0f)
        paint.strokeWidth = density
        paint.color = Color.parseColor("#FFF5A623")
        val high = if (targetHigh != 0) targetHigh else defaultHigh
        val low = if (targetLow != 0) targetLow else defaultLow
        listOf(high, low).filter { it > 0 }.forEach { canvas.drawLine(0f, y(it), width.toFloat(), y(it), paint) }
        // Cleared so the columns and text below are not drawn dashed.
        paint.pathEffect = null

        paint.strokeWidth = step / 5
        paint.strokeCap = Paint.Cap.ROUND
        items.forEachIndexed { i, item ->
            if (item.hmax == 0 && item.lmax == 0) return@forEachIndexed
            val x = step * i + step / 2
            paint.color = Color.parseColor(if (item.isSelected) "#FF1E4FD8" else "#FF386BF5")
            canvas.drawLine(x, y(item.hmin), x, y(item.hmax), paint)
            paint.color = Color.parseColor(if (item.isSelected) "#FF1F9D55" else "#FF4CD08A")
            canvas.drawLine(x, y(item.lmin), x, y(item.lmax), paint)
        }

        // A width of 0 is a hairline stroke; the labels sit half a text size above the bottom
        // edge, inside the two-text-size band kept under chartBottom.
        paint.strokeWidth = 0f
        paint.color = Color.parseColor("#FF666666")
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        bottomTexts.forEachIndexed { i, text -> canvas.drawText(text, step * i + step / 2, height - textSize / 2, paint) }
    }

    private companion object {
        const val MIN_VALUE = 40
        const val MAX_VALUE = 200
    }
}
