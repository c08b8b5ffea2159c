// Stand-in for MPAndroidChart (not served by any registry): a pie (ring) chart view that draws its data set's slices
// from the rotation angle, the hole with the centre text, and each slice's percentage label; it keeps the settings the
// sleep pages make. No touch, highlight or animation: animateY draws at once.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var data: PieData? = null
        private set
    private val description = Description()
    private val legend = Legend()
    var isUsePercentValuesEnabled = false
        private set
    private var centerText: CharSequence = ""
    private var centerTextColor = 0xFF000000.toInt()
    private var drawHole = true
    private var drawCenterText = true
    private var holeColor = 0xFFFFFFFF.toInt()
    private var holeRadiusPercent = 50f
    private var transparentCircleColor = 0xFFFFFFFF.toInt()
    private var transparentCircleAlpha = 100
    private var transparentCircleRadiusPercent = 55f
    private var rotationAngle = 270f
    private val offsets = FloatArray(4)
    private var rotationEnabled = true
    private var highlightPerTapEnabled = true
    private var dragDecelerationFrictionCoef = 0.9f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setData(data: PieData?) {
        this.data = data
        data?.dataSets?.forEach { it.calcMinMax() }
        invalidate()
    }

    fun getDescription(): Description = description
    fun getLegend(): Legend = legend
    fun setCenterText(text: CharSequence) { centerText = text }
    fun setRotationEnabled(enabled: Boolean) { rotationEnabled = enabled }
    fun setHighlightPerTapEnabled(enabled: Boolean) { highlightPerTapEnabled = enabled }
    fun setDragDecelerationFrictionCoef(coef: Float) { dragDecelerationFrictionCoef = coef }
    fun setUsePercentValues(enabled: Boolean) { isUsePercentValuesEnabled = enabled }
    fun setCenterTextColor(color: Int) { centerTextColor = color }
    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        offsets[0] = left; offsets[1] = top; offsets[2] = right; offsets[3] = bottom
    }
    fun setDrawHoleEnabled(enabled: Boolean) { drawHole = enabled }
    fun setHoleColor(color: Int) { holeColor = color }
    fun setTransparentCircleColor(color: Int) { transparentCircleColor = color }
    fun setTransparentCircleAlpha(alpha: Int) { transparentCircleAlpha = alpha }
    fun setHoleRadius(percent: Float) { holeRadiusPercent = percent }
    fun setTransparentCircleRadius(percent: Float) { transparentCircleRadiusPercent = percent }
    fun setDrawCenterText(enabled: Boolean) { drawCenterText = enabled }
    fun setRotationAngle(angle: Float) { rotationAngle = angle }
    fun animateY(durationMillis: Int) = invalidate()
    /** No slice is highlighted (the stand-in draws no highlight). */
    fun highlightValues(highlights: Array<Any>?) = invalidate()

    override fun onDraw(canvas: Canvas) {
        val set = data?.dataSet ?: return
        val density = resources.displayMetrics.density
        val left = paddingLeft + offsets[0] * density
        val top = paddingTop + offsets[1] * density
        val right = width - paddingRight - offsets[2] * density
        val bottom = height - paddingBottom - offsets[3] * density
        // The pie fills 80% of the space left after padding and extra offsets. No legend or
        // description is drawn, while MPAndroidChart draws each of them when it is enabled.
        val radius = min(right - left, bottom - top) / 2f * 0.8f
        if (radius <= 0f) return
        val cx = (left + right) / 2f
        val cy = (top + bottom) / 2f
        val box = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        val sum = set.yValueSum
        var angle = rotationAngle
        paint.textSize = set.valueTextSize
        set.entries.forEachIndexed { i, entry ->
            val sweep = if (sum > 0f) 360f * entry.value / sum else 0f
            paint.style = Paint.Style.FILL
            paint.color = set.getColor(i)
            // Slice space is taken off the sweep in degrees, not used as the gap in dp that
            // MPAndroidChart draws between slices.
            canvas.drawArc(box, angle, sweep - min(sweep, set.sliceSpace), true, paint)
            if (entry.value > 0f) {
                val middle = Math.toRadians((angle + sweep / 2f).toDouble())
                // With the default valueLinePart1Length of 0.3 the label sits at 1.15 × radius,
                // outside the ring, whatever yValuePosition says, and no value lines are drawn.
                // MPAndroidChart puts labels inside the slices for INSIDE_SLICE and draws value
                // lines for OUTSIDE_SLICE.
                val labelRadius = radius * (1f + set.valueLinePart1Length / 2f)
                val value = if (isUsePercentValuesEnabled && sum > 0f) entry.value / sum * 100f else entry.value
                paint.color = set.valueTextColor
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(set.valueFormatter?.getFormattedValue(value) ?: value.toString(),
                    cx + (labelRadius * cos(middle)).toFloat(), cy + (labelRadius * sin(middle)).toFloat(), paint)
            }
            angle += sweep
        }
        if (drawHole) {
            paint.color = transparentCircleColor
            paint.alpha = transparentCircleAlpha
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint)
            paint.alpha = 255
            paint.color = holeColor
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint)
        }
        if (drawCenterText && centerText.isNotEmpty()) {
            paint.color = centerTextColor
            paint.textAlign = Paint.Align.CENTER
            val lines = centerText.toString().split("\n")
            lines.forEachIndexed { i, line ->
                canvas.drawText(line, cx, cy + (i - (lines.size - 1) / 2f) * paint.textSize * 1.2f, paint)
            }
        }
    }
}
