package com.health.yanhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.health.yanhe.fragments.DataBean.HeartEntry

/**
 * The continuous heart rate of one day: a line over the day's 1440 minutes (x of each entry a minute,
 * its rate on a 0-220 scale); a rate of 0 breaks the line. A touch reports the rate at the nearest
 * entry and its minute to the [OnTipListener].
 */
class HeartCharView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface OnTipListener {
        fun updateHeaderValue(mark: String?, position: Int)
    }

    var entries: List<HeartEntry> = emptyList(); private set
    private var tipListener: OnTipListener? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFF0506E"); strokeWidth = 4f; style = Paint.Style.STROKE
    }

    fun setTipListen(listener: OnTipListener) { tipListener = listener }

    fun setData(data: List<HeartEntry>) {
        entries = data
        invalidate()
    }

    private fun xOf(minute: Int) = minute * width / 1440f
    private fun yOf(rate: Int) = height - rate.coerceIn(0, 220) * height / 220f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 1 until entries.size) {
            val a = entries[i - 1]
            val b = entries[i]
            if (a.oy == 0 || b.oy == 0) continue
            canvas.drawLine(xOf(a.x), yOf(a.oy), xOf(b.x), yOf(b.oy), linePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = tipListener ?: return super.onTouchEvent(event)
        if (width == 0) return true
        val minute = (event.x * 1440 / width).toInt().coerceIn(0, 1439)
        entries.filter { it.oy > 0 }.minByOrNull { Math.abs(it.x - minute) }?.let {
            listener.updateHeaderValue(it.oy.toString(), it.x)
        }
        return true
    }
}
