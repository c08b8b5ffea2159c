/*
 * Draws one day of blood-pressure readings as systolic and diastolic polylines over a 40–200 grid,
 * with a draggable thumb in a humped bottom panel that picks the nearest reading. onSizeChanged
 * fixes the horizontal scale from the view width, setData supplies the readings and selection,
 * onDraw renders grid, target lines, cursor, lines, dots, panel and time labels, and onTouchEvent
 * moves the cursor and reports the picked reading. selectedX (cursor pixel) and selectedValue
 * (selected reading's index) are rewritten by setData, onSizeChanged and onTouchEvent and read by
 * onDraw. Readings are placed by index as seconds of the day, so their x depends on
 * pixelsPerSecond, which stays zero until the first size change.
 */
package com.health.yanhe.bloodpressure.weight2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R
import kotlin.math.abs
import util.dp

class BpDayViewChar2 : View {

    /**
     * Dashed lines (4dp on, 4dp off) and right-aligned labels for the systolic and diastolic
     * targets, in the series colours with alpha 0x73.
     */
    private lateinit var targetLowLinePaint: Paint
    private lateinit var targetHighLinePaint: Paint
    private lateinit var textHighTargetPaint: TextPaint
    private lateinit var textLowTargetPaint: TextPaint

    private lateinit var xTextPaint: Paint
    private lateinit var polylinePaint: Paint
    private lateinit var roundPaint: Paint
    private lateinit var highCirclePaint: Paint
    private lateinit var lowCirclePaint: Paint
    private lateinit var baseCirclePaint: Paint
    private lateinit var highLinePaint: Paint
    private lateinit var lowLinePaint: Paint


    /**
     * Pixel x of 00:00 and of 24:00, set in onSizeChanged; a drag that ends outside this range is
     * clamped back into it.
     */
    private var xOrigin = 0f
    private var xEnd = 0f
    private lateinit var linePaint: Paint
    private lateinit var gradientLinePaint: Paint
    private lateinit var noGradientLinePaint: Paint

    /**
     * Five labels spread evenly from xOrigin to xEnd, so adjacent labels are 6 hours (21600 s)
     * apart.
     */
    private var timeLabels = arrayOf(
        "00:00", "06:00", "12:00", "18:00", "24:00"
    )

    /**
     * Grid values from top to bottom; every y mapping assumes the axis spans 40 to 200, i.e. 160
     * units over chartHeight.
     */
    private var valueLabels = arrayOf(
        200, 160, 120, 80, 40
    )
    /**
     * labelSpacing / 21600; zero until onSizeChanged runs, so every reading sits at xOrigin before
     * layout.
     */
    private var pixelsPerSecond = 0f
    private var labelSpacing = 0f

    /**
     * Follows the finger during a drag and is clamped and snapped on release.
     */
    private var selectedX = 0f


    /**
     * True while the last down or move was below topMargin; only then does a move drag the cursor.
     */
    private var sliding = false
    private val leftMargin = dp(16f)
    private val rightMargin = dp(44f)
    private val thumbRadius = dp(12f)
    /**
     * Called with the nearest reading on each drag move and on release, or with null when none is
     * close enough.
     */
    var onPointSelectedListener: ((VBloodPressure?) -> Unit)? = null

    /**
     * Index of the selected reading, or -1 for none; the dot whose index equals it gets a white
     * ring.
     */
    var selectedValue = 0


    /**
     * Consecutive entries are joined by segments, so list order is the order in which lines are
     * drawn.
     */
    var pressures: ArrayList<VBloodPressure> = arrayListOf()
    private var topMargin = dp(26f)
    private var chartHeight = dp(160f)
    /**
     * Gap between the chart bottom and the thumb baseline: topMargin + chartHeight + bottomMargin
     * = 26 + 160 + 50 = 236dp.
     */
    private var bottomMargin = dp(50f)
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * One grid band: 160dp / 4 = 40dp, matching 40 value units per band.
     */
    private var yStep = chartHeight / (valueLabels.size - 1)

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画Y轴
        for (i in valueLabels.indices) {
            val y = i * yStep
            drawValueLine(canvas, y, "${valueLabels[i]}", linePaint, yTextPaint)
        }
        // -1 hides a target line.
        if (highTarget != -1) {
            // Maps a value into chartHeight: 120 gives 1 - 80/160 = 0.5, so the line sits 80dp
            // below topMargin; drawValueLine adds topMargin itself.
            val y = chartHeight * (1 - (highTarget - 40) / 160f)
            drawValueLine(
                canvas,
                y, "${highTarget}", targetHighLinePaint, textHighTargetPaint
            )
        }

        if (lowTarget != -1) {
            val y = chartHeight * (1 - (lowTarget - 40) / 160f)
            drawValueLine(canvas, y, "${lowTarget}", targetLowLinePaint, textLowTargetPaint)
        }


        // 画竖线（x = selectedX）
        if (yStep > 0) {
            // The cursor spans only the plot area, from topMargin to the chart bottom.
            canvas.drawLine(
                selectedX,
                topMargin + 0f,
                selectedX,
                topMargin + chartHeight,
                noGradientLinePaint
            )
        }



        // 相邻两点连线，最后一个窗口只有一个点
        pressures.windowed(2, 1, true) {
            // windowed with partialWindows = true ends with a one-element window, which this check
            // skips.
            if (it.size == 2) {
                val y1 = topMargin + (1 - (it[0].highPressure - 40) / 160f) * chartHeight
                val y2 = topMargin + (1 - (it[1].highPressure - 40) / 160f) * chartHeight

                // index counts seconds, so index 43200 (noon) lands at xOrigin + 2 * labelSpacing.
                val x1 = xOrigin + it[0].index * pixelsPerSecond
                val x2 = xOrigin + it[1].index * pixelsPerSecond
                //收缩压
                canvas.drawLine(x1, y1, x2, y2, highLinePaint)

                val y3 = topMargin + (1 - (it[0].lowPressure - 40) / 160f) * chartHeight
                val y4 = topMargin + (1 - (it[1].lowPressure - 40) / 160f) * chartHeight

                //舒张压
                canvas.drawLine(x1, y3, x2, y4, lowLinePaint)
            }
        }



        pressures.forEach {
            val y1 = topMargin + (1 - (it.highPressure - 40) / 160f) * chartHeight
            val x = xOrigin + it.index * pixelsPerSecond
            val y2 = topMargin + (1 - (it.lowPressure - 40) / 160f) * chartHeight

            // The white 6dp circle is then covered by the 4dp dot, leaving a 2dp white ring around
            // the selected reading.
            if (it.index == selectedValue) {
                canvas.drawCircle(x, y1, dp(6f), baseCirclePaint)
                canvas.drawCircle(x, y2, dp(6f), baseCirclePaint)
            }

            canvas.drawCircle(x, y1, dp(4f), highCirclePaint)
            canvas.drawCircle(x, y2, dp(4f), lowCirclePaint)
        }



        //画button
        leftPoint.set((selectedX - thumbRadius * 3).toInt(),(topMargin + chartHeight+bottomMargin).toInt())
        // The hump peak is thumbRadius * 1.25 above the baseline, 15dp for the 12dp thumb, leaving
        // 3dp of panel above the thumb's top.
        centerPoint.set((selectedX).toInt(),(topMargin + chartHeight+bottomMargin-thumbRadius-thumbRadius/4).toInt())
        // pivotPoint now refers to the same Point object as centerPoint.
        pivotPoint=centerPoint
        rightPoint.set((selectedX + thumbRadius * 3).toInt(),(topMargin + chartHeight+bottomMargin).toInt())

        // Control points mirror each other about selectedX: 1.25r inward from the ends on the
        // baseline and 1.5r out from the peak at peak height, giving a symmetric bump 6r wide.
        leftControlPoint.set((leftPoint.x + thumbRadius + thumbRadius / 4).toInt(), leftPoint.y)
        centerControlPoint.set((centerPoint.x - thumbRadius / 2 * 3).toInt(), centerPoint.y)

        rightControlPoint.set((pivotPoint.x + thumbRadius + thumbRadius / 2).toInt(), pivotPoint.y)
        farRightControlPoint.set((rightPoint.x - thumbRadius - thumbRadius / 4).toInt(), rightPoint.y)

        bezierPath.reset()
        // 绘制贝塞尔路径
        bezierPath.moveTo(0f, topMargin + chartHeight+bottomMargin)
        bezierPath.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
        bezierPath.cubicTo(
            leftControlPoint.x.toFloat(), leftControlPoint.y.toFloat(),
            centerControlPoint.x.toFloat(), centerControlPoint.y.toFloat(),
            centerPoint.x.toFloat(), centerPoint.y.toFloat()
        )
        bezierPath.cubicTo(
            rightControlPoint.x.toFloat(), rightControlPoint.y.toFloat(),
            farRightControlPoint.x.toFloat(), farRightControlPoint.y.toFloat(),
            rightPoint.x.toFloat(), rightPoint.y.toFloat()
        )
        bezierPath.lineTo(viewWidth, topMargin + chartHeight+bottomMargin)
        bezierPath.lineTo(viewWidth, viewHeight)
        bezierPath.lineTo(0f, viewHeight)
        bezierPath.close()



        canvas.drawPath(bezierPath, bezierPaint)
        // Drawn after the panel so the thumb stays on top, centred on the baseline.
        canvas.drawCircle(
            selectedX,topMargin + chartHeight+bottomMargin,
            thumbRadius, roundPaint
        )




        // 绘制时间标签
        timeLabels.forEachIndexed { index, label ->
            val x = xOrigin + labelSpacing * index
            val xDiff = abs(x - selectedX)
            // Labels sit 16dp above the baseline.
            var y = topMargin + chartHeight+bottomMargin - dp(16f)
            // A label within half a spacing of the cursor is lifted by 8dp at xDiff = 0, falling
            // to 4dp at xDiff = labelSpacing / 2, since the factor runs from -1 to -0.5.
            if (xDiff < labelSpacing / 2) {
                // xTextPaint is shared by all labels, so both branches set colour and typeface or
                // the previous label's values would carry over.
                xTextPaint.typeface = Typeface.DEFAULT
                xTextPaint.color = ContextCompat.getColor(context, R.color.color_666666)

                // 靠近滑块的标签上移
                y += (xDiff / labelSpacing - 1) * dp(8f)
            } else {
                xTextPaint.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                xTextPaint.typeface = Typeface.DEFAULT
            }

            canvas.drawText(
                label,
                x,
                y,
                xTextPaint
            )

        }

    }

    private var lastSelectedTime = -1L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // With touch disabled the default View handling applies and the cursor cannot move.
        if (disableTouch) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch above topMargin is not a drag, and the parent stays free to intercept.
                sliding = event.y > topMargin
                if (sliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                sliding = event.y > topMargin
                if (sliding) {
                    // The cursor follows the raw finger x, even outside xOrigin..xEnd; clamping
                    // waits for release.
                    selectedX = event.x
                    var bestPoint: VBloodPressure? = null
                    var minX = Int.MAX_VALUE.toFloat()

                    pressures.forEach {
                        val x = xOrigin + it.index * pixelsPerSecond
                        val xDiff = abs(x - selectedX)
                        // The window is pixelsPerSecond / 2 + 4dp; pixelsPerSecond is a small
                        // fraction of a pixel (300px spacing / 21600 ≈ 0.014), so in practice a
                        // reading must lie about 4dp either side. With <=, a later reading wins a
                        // tie.
                        if (xDiff < pixelsPerSecond / 2 + dp(4f)) {
                            if (xDiff <= minX) {
                                minX = xDiff
                                bestPoint = it
                            }
                        }
                    }
                    if (bestPoint != null) {
                        selectedValue = bestPoint!!.index
                        // Fires on every move, even when the same reading stays selected.
                        onPointSelectedListener?.invoke(bestPoint)
                    } else {
                        selectedValue = -1
                        onPointSelectedListener?.invoke(null)
                    }
                    invalidate()


                } else {
                    // Gives interception back to the parent once the finger moves above topMargin.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                Log.d("chartdebug", "isSlider up  $sliding" + "  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)
                // Clamping before the search lets a release past either end still match readings
                // at 00:00 or 24:00.
                if (selectedX < xOrigin) {
                    selectedX = xOrigin
                    invalidate()
                }
                if (selectedX > xEnd) {
                    selectedX = xEnd
                    invalidate()
                }
                var bestPoint: VBloodPressure? = null
                var minX = Int.MAX_VALUE.toFloat()
                pressures.forEach {
                    val x = xOrigin + it.index * pixelsPerSecond
                    val xDiff = abs(x - selectedX)
                    if (xDiff < pixelsPerSecond / 2 + dp(4f)) {
                        if (xDiff <= minX) {
                            minX = xDiff
                            bestPoint = it
                        }
                    }
                }
                if (bestPoint != null) {
                    selectedValue = bestPoint!!.index
                    onPointSelectedListener?.invoke(bestPoint)
                    // Snaps the cursor onto the chosen reading's exact x.
                    selectedX = xOrigin + selectedValue * pixelsPerSecond
                    invalidate()
                } else {
                    // With no match the cursor stays where it was released, after clamping.
                    selectedValue = -1
                    onPointSelectedListener?.invoke(null)
                }

            }

        }
        // Consumes every event so the following moves and the up keep arriving.
        return true
    }

    /**
     * Target values shown as dashed lines; -1 hides a line.
     */
    private var highTarget = 120
    private var lowTarget = 80

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val space = dp(18f)


        // Dash on and off lengths for the target lines.
        val re = dp(4f)
        val ge = dp(4f)

        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)


        bezierPath = Path()
        linePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }
        gradientLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(2f)
        }
        noGradientLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(2f)
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }


        baseCirclePaint = Paint().apply {
            style = Paint.Style.FILL
        }
        xTextPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = dp(1f)
            textSize = dp(12f)
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }
        yTextPaint = Paint().apply {
            isAntiAlias = true
            textSize = dp(12f)
            strokeWidth = dp(1f)
            textAlign = Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }

        polylinePaint = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = dp(2f)
            isAntiAlias = true
        }
        roundPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }

        bezierPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }


        highCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF2E55F3")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            strokeCap = Paint.Cap.ROUND
        }

        lowCirclePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            setStrokeCap(Paint.Cap.ROUND)

        }
        baseCirclePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            setStrokeCap(Paint.Cap.ROUND)

        }

        highLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF2E55F3")
            strokeWidth = dp(2f)
            setStyle(Paint.Style.FILL)
        }

        lowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = dp(2f)
            setStyle(Paint.Style.FILL)
        }
        targetHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(re, ge), 0f)
            style = Paint.Style.STROKE
        }

        targetLowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(re, ge), 0f)
            style = Paint.Style.STROKE
        }
        textHighTargetPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = dp(12f)
            strokeWidth = dp(1f)
            color = 0x732E55F3
            style = Paint.Style.FILL
        }

        textLowTargetPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = dp(12f)
            strokeWidth = dp(1f)
            color = 0x735CE4AF
            style = Paint.Style.FILL
        }

    }



    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Half the width of "00:00" keeps the first centred time label from crossing leftMargin.
        xOrigin = leftMargin + xTextPaint.measureText(timeLabels[0]) / 2

        // Leaves room on the right for the right-aligned value labels, 1.5 times the width of
        // "200".
        xEnd = viewWidth - leftMargin - yTextPaint.measureText(valueLabels[0].toString()) * 1.5f

        // Four gaps between five labels.
        labelSpacing = ((xEnd - xOrigin) / (timeLabels.size - 1))

        // 相邻标签相隔6小时（21600秒）
        pixelsPerSecond = labelSpacing / 21600f

        // Recomputed because setData may have run before layout, when xOrigin and pixelsPerSecond
        // were still zero.
        selectedX = xOrigin + selectedValue * pixelsPerSecond
    }

    /**
     * Draws a horizontal line y below topMargin from leftMargin to viewWidth - rightMargin, and
     * its label right-aligned at viewWidth - leftMargin. The label baseline is pushed down by a
     * quarter of the font height so the text sits roughly centred on the line; the metrics always
     * come from yTextPaint, even when another textPaint is passed, and every label paint here uses
     * 12dp text.
     */
    private fun drawValueLine(
        canvas: Canvas,
        y: Float,
        label: String,
        linePaint: Paint,
        textPaint: Paint
    ) {


        canvas.drawLine(
            leftMargin,
            topMargin + y,
            viewWidth - rightMargin,
            topMargin + y,
            linePaint
        )
        // 设置标签文本位置和绘制
        val fontMetrics = yTextPaint.fontMetrics

        val textHeight = (fontMetrics.bottom - fontMetrics.top) / 4

        canvas.drawText(
            label,
            viewWidth - leftMargin,
            topMargin + y + textHeight,
            textPaint
        )


    }

    /**
     * When true, onTouchEvent defers to View and no selection is reported.
     */
    var disableTouch = false

    lateinit var yTextPaint: Paint

    /**
     * Anchors and control points of the panel bump, reused across frames and overwritten in each
     * onDraw.
     */
    private val leftPoint = Point()
    private val centerPoint = Point()
    private val rightPoint = Point()

    private val leftControlPoint = Point()
    private val centerControlPoint = Point()
    private val rightControlPoint = Point()
    private val farRightControlPoint = Point()

    private var pivotPoint = Point()
    lateinit var bezierPath: Path

    lateinit var bezierPaint: Paint

    /** The day's readings (index = second of the day) with [selected] marked (null: none). */
    fun setData(list: List<VBloodPressure>, selected: VBloodPressure?) {
        // Copies the list, so later changes to the caller's list do not reach the chart.
        pressures = ArrayList(list)
        // A selected reading whose index is not in the list still sets selectedValue but no dot
        // gets a ring.
        selectedValue = selected?.index ?: -1
        // With no selection (-1) the cursor lands one second's width left of xOrigin.
        selectedX = xOrigin + selectedValue * pixelsPerSecond
        invalidate()
    }
}
