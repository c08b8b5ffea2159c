package com.health.yanhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A horizontal ruler: dragging it picks a value between the min and max scale, in steps of a tenth
 * of the scale limit; the value under the centre mark is reported when the finger lifts.
 */
class RulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Receives the value picked, as a number and as the text shown for it. */
    fun interface OnChooseResulterListener {
        fun onEndResult(scale: Float, text: String)
    }

    /** Receives the text under the centre mark while the ruler moves and once it settles. */
    interface RulerListener {
        fun onScroll(result: String)
        fun onValueChange(result: String)
    }

    /** Receives the text under the centre mark while the ruler moves and once it settles. */
    interface OnValueChangeListener {
        fun onValueChange(result: String)
        fun onValueConfirm(result: String)
    }

    private var minScale = 0
    private var maxScale = 100
    private var scaleLimit = 1
    private var value = 0f
    private var lastX = 0f
    private var listener: OnChooseResulterListener? = null
    private val tickSpacing = resources.displayMetrics.density * 8
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = resources.displayMetrics.density }

    private val step: Float get() = scaleLimit / 10f

    fun setMinScale(min: Int) { minScale = min }
    fun setMaxScale(max: Int) { maxScale = max }
    fun setScaleLimit(limit: Int) { scaleLimit = limit }
    fun setFirstScale(first: Float) { value = first.coerceIn(minScale.toFloat(), maxScale.toFloat()) }
    fun setOnChooseResulterListener(listener: OnChooseResulterListener) { this.listener = listener }
    fun setOnChooseResulterListener(listener: RulerListener) {
        moveListener = { listener.onScroll(it) }
        this.listener = OnChooseResulterListener { _, text -> listener.onValueChange(text) }
    }
    fun setOnChooseResulterListener(listener: OnValueChangeListener) {
        moveListener = { listener.onValueChange(it) }
        this.listener = OnChooseResulterListener { _, text -> listener.onValueConfirm(text) }
    }
    private var moveListener: ((String) -> Unit)? = null

    /** The value as shown: one decimal while a step is smaller than one. */
    fun text(): String = if (step < 1) String.format(java.util.Locale.US, "%.1f", value) else value.roundToInt().toString()

    override fun onDraw(canvas: Canvas) {
        val centre = width / 2f
        val ticks = (width / tickSpacing).toInt() / 2 + 1
        val index = ((value - minScale) / step).roundToInt()
        paint.color = Color.GRAY
        for (i in index - ticks..index + ticks) {
            if (i < 0 || minScale + i * step > maxScale) continue
            val x = centre + (i - index) * tickSpacing - ((value - minScale) / step - index) * tickSpacing
            canvas.drawLine(x, 0f, x, height * (if (i % 10 == 0) 0.6f else 0.3f), paint)
        }
        paint.color = Color.rgb(0x00, 0x96, 0x88)
        canvas.drawLine(centre, 0f, centre, height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                value = (value - (event.x - lastX) / tickSpacing * step).coerceIn(minScale.toFloat(), maxScale.toFloat())
                lastX = event.x
                invalidate()
                moveListener?.invoke(text())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                value = minScale + ((value - minScale) / step).roundToInt() * step
                invalidate()
                listener?.onEndResult(value, text())
            }
        }
        return true
    }
}
