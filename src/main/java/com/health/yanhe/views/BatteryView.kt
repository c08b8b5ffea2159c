/*
 * Draws the battery as an outline whose stroke is one-eighth of the view's height, with a fill
 * inset inside it. setPower stores the level and invalidates the view, so onDraw paints again with
 * the new width.
 */
package com.health.yanhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The watch's battery: an outline filled to the level set by [setPower] (0-100; below 0 draws empty), red under 20. */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var power = -1
        private set

    fun setPower(power: Int) {
        this.power = power
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = height / 8f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = 0xFF333333.toInt()
        canvas.drawRect(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2, paint)
        // The initial -1, and 0, show only the outline.
        if (power <= 0) return
        paint.style = Paint.Style.FILL
        paint.color = if (power < 20) 0xFFE53935.toInt() else 0xFF43A047.toInt()
        // With a width of 200 and a height of 80, the stroke is 10. At power 50 the fill runs from
        // 15 to 15+170*0.5=100. A level above 100 is drawn as full.
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (width - stroke * 3) * power.coerceAtMost(100) / 100f, height - stroke * 1.5f, paint)
    }
}
