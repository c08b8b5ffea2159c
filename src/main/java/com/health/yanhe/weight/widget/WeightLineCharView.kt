package com.health.yanhe.weight.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import record.WeightRecord
import units.formatWeight
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * The weight screen's trend: one point a weighing, oldest on the left, joined by a line, and the
 * goal weight as a dashed level. The chosen point (at first the newest) is told to the
 * [TipListener] with its weight in the user's unit and its time; a tap chooses the nearest point.
 */
class WeightLineCharView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface TipListener {
        fun onTip(value: String, timeText: String)
    }

    private val density = resources.displayMetrics.density
    private val spacing = 48 * density
    private val pad = 24 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF52DED3.toInt(); strokeWidth = 2 * density }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF52DED3.toInt() }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF8A3D.toInt() }
    private val goalPaint = Paint().apply { color = Color.GRAY; strokeWidth = density }
    private var records: List<WeightRecord> = emptyList()
    private var listener: TipListener? = null
    private var goal = 0f

    /** Index into the records (oldest first) of the chosen point, -1 with none. */
    var selected = -1
        private set

    fun setTipListen(listener: TipListener) {
        this.listener = listener
    }

    /** Takes the weighings (any order) and chooses the newest. */
    fun setData(list: List<WeightRecord>) {
        records = list.sortedBy { it.timestamp }
        selected = records.lastIndex
        requestLayout()
        invalidate()
        tip()
    }

    /** The goal weight in kg, drawn as a level; 0 draws none. */
    fun setGoal(kg: Float) {
        goal = kg
        invalidate()
    }

    /** The x of the chosen point, 0 with none. */
    fun selectedX(): Float = if (selected < 0) 0f else xOf(selected)

    private fun xOf(i: Int) = pad + i * spacing

    private fun yOf(kg: Float): Float {
        val values = records.map { it.weight } + if (goal > 0) listOf(goal) else emptyList()
        val min = values.minOrNull() ?: 0f
        val max = values.maxOrNull() ?: 0f
        val range = if (max - min < 1f) 1f else max - min
        return height - pad - (kg - min) / range * (height - 2 * pad)
    }

    private fun tip() {
        val r = records.getOrNull(selected) ?: return
        listener?.onTip(r.weight.toString(), SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(r.timestamp * 1000)))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (2 * pad + (records.size - 1).coerceAtLeast(0) * spacing).toInt()
        setMeasuredDimension(maxOf(wanted, MeasureSpec.getSize(widthMeasureSpec), suggestedMinimumWidth),
            View.resolveSize((200 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (goal > 0 && records.isNotEmpty()) canvas.drawLine(0f, yOf(goal), width.toFloat(), yOf(goal), goalPaint)
        for (i in 1 until records.size) {
            canvas.drawLine(xOf(i - 1), yOf(records[i - 1].weight), xOf(i), yOf(records[i].weight), linePaint)
        }
        records.forEachIndexed { i, r ->
            canvas.drawCircle(xOf(i), yOf(r.weight), 4 * density, if (i == selected) selectedPaint else pointPaint)
        }
        if (selected >= 0) {
            pointPaint.textSize = 12 * density
            canvas.drawText(formatWeight(records[selected].weight), xOf(selected) - 12 * density, yOf(records[selected].weight) - 8 * density, pointPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (records.isEmpty()) return false
        if (event.action == MotionEvent.ACTION_UP) {
            selected = records.indices.minByOrNull { abs(xOf(it) - event.x) } ?: -1
            invalidate()
            tip()
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
