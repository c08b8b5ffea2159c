package com.health.yanhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A ring filled by value out of maxValue, with [valueText] and the unit in its middle (the step
 * card's progress, the stress card's gauge); the hint shows while there is no reading.
 */
class HeatlhStepCircleProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var maxValue = 100f
    private var value = 0f
    private var unit = ""
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 12f }

    /** The number in the ring's middle. */
    var valueText: String = ""
        set(v) { field = v; showText() }

    init {
        gravity = Gravity.CENTER
    }

    fun setMaxValue(max: Float) { maxValue = max; invalidate() }

    fun setUnit(unit: String) { this.unit = unit; showText() }

    fun setValue(value: Float) { this.value = value; invalidate() }

    private fun showText() {
        text = if (valueText.isEmpty()) "" else "$valueText\n$unit"
    }

    override fun onDraw(canvas: Canvas) {
        val r = RectF(8f, 8f, width - 8f, height - 8f)
        ring.color = Color.LTGRAY
        canvas.drawArc(r, 0f, 360f, false, ring)
        ring.color = Color.rgb(0x2F, 0x7C, 0xF6)
        if (maxValue > 0) canvas.drawArc(r, -90f, 360f * (value / maxValue).coerceIn(0f, 1f), false, ring)
        super.onDraw(canvas)
    }
}
