/*
 * Draws a systolic-against-diastolic chart from a spec picked by standard. setChartData stores the
 * spec, readings and current point, then redraws. onDraw maps each value linearly from the spec's
 * axis range to view pixels and paints in layers: bands first, then text labels, then reading
 * dots, then the ring, so each later layer sits on top.
 */
package app.alnonia

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.health.yanhe.bloodpressure.vbean.VBloodPressure

/**
 * The blood-pressure standard chart: systolic along x and diastolic along y, ranged by the spec's
 * axis values, with the spec's coloured bands and labels; readings are dots and the current one
 * (e.g. a goal) a larger ring.
 */
class AlnoNiaChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    companion object {
        /** The chart of blood-pressure standard [bpType] (0, 1, 2; any other reads as 0). */
        @JvmStatic
        fun specFor(bpType: Int, isEditMode: Boolean): AlnoNiaSpec = when (bpType) {
            1 -> AlnoNiaVariantC(isEditMode)
            2 -> AlnoNiaVariantB(isEditMode)
            else -> AlnoNiaVariantA(isEditMode)
        }
    }

    var spec: AlnoNiaSpec? = null
        private set
    var readings: List<VBloodPressure> = emptyList()
        private set
    var current: VBloodPressure? = null
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = resources.displayMetrics.scaledDensity * 10 }

    fun setChartData(spec: AlnoNiaSpec, readings: List<VBloodPressure>, current: VBloodPressure?) {
        // The spec is initialised here, before onDraw reads its axis values, rects and labels.
        this.spec = spec.apply { init() }
        this.readings = readings
        this.current = current
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val spec = spec ?: return
        val xs = spec.getXValues()
        val ys = spec.getYValues()
        // An empty axis list stops the drawing, so nothing is drawn.
        val minX = xs.minOrNull() ?: return
        val maxX = xs.maxOrNull() ?: return
        val minY = ys.minOrNull() ?: return
        val maxY = ys.maxOrNull() ?: return
        // Linear map: with an axis of 80..200 and a width of 600, systolic 140 lands at
        // (140-80)/120*600 = 300 px. py flips y, so larger diastolic values sit higher on screen.
        fun px(x: Int) = (x - minX).toFloat() / (maxX - minX) * width
        fun py(y: Int) = height - (y - minY).toFloat() / (maxY - minY) * height
        paint.style = Paint.Style.FILL
        for (r in spec.getRects()) {
            paint.color = r.color
            canvas.drawRect(px(r.left), py(r.top), px(r.right), py(r.bottom), paint)
        }
        for (l in spec.getLabels()) {
            paint.color = l.color
            paint.textAlign = l.align
            canvas.drawText(context.getString(l.text), px(l.x) + l.xOffset, py(l.y) + l.yOffset, paint)
        }
        paint.textAlign = Paint.Align.LEFT
        paint.color = Color.WHITE
        for (bp in readings) canvas.drawCircle(px(bp.boundedHighPressure), py(bp.boundedLowPressure), 4 * resources.displayMetrics.density, paint)
        current?.let {
            // Switches the shared paint to outline so the current reading shows as a ring. The
            // dots are already drawn filled, and the next onDraw sets FILL again before the bands.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 3 * resources.displayMetrics.density
            paint.color = Color.rgb(0xFF, 0x98, 0x00)
            canvas.drawCircle(px(it.boundedHighPressure), py(it.boundedLowPressure), 8 * resources.displayMetrics.density, paint)
        }
    }
}
