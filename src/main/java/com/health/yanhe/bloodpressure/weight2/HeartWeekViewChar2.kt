/*
 * Draws a week of heart-rate ranges as seven columns and lets the user drag a selector across
 * them. setData stores the beans and the selected one. onSizeChanged turns the view size into the
 * first and last column x and the column spacing, which onDraw and onTouchEvent both use to place
 * column i at leftX + pointSpacing * i. onDraw paints the value grid, a gradient line at
 * selectedX, a bar or dot for each bean whose hold is false, a bottom band with a bump and knob
 * under selectedX, and the weekday labels. Dragging moves selectedX and reports the bean under it
 * to the select and time listeners; on release the selector is clamped to the columns and snapped
 * to the nearest bean.
 */
package com.health.yanhe.bloodpressure.weight2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.health.yanhe.doctornew.R
import app.helper.DensityUtils
import health.HeartRateBean
import kotlin.math.abs
import app.util.MiscHelpers
import app.util.SportHelpers

class HeartWeekViewChar2(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Beans are placed by their own index field, not by their position in this list, so indexes 0
     * to 6 line up with the seven weekday columns. Beans whose hold is true get no bar and can
     * only feed the time listener.
     */
    var points = ArrayList<HeartRateBean>()
    var weekLabels = arrayOf(
        context.getString(R.string.week_one),
        context.getString(R.string.week_two),
        context.getString(R.string.week_thr),
        context.getString(R.string.week_four),
        context.getString(R.string.week_fri),
        context.getString(R.string.week_sta),
        context.getString(R.string.week_sun)
    )
    /**
     * Grid labels from top to bottom. 220 at the top matches the 220 divisor onDraw uses to map a
     * rate to y, so each of the five bands covers 44.
     */
    var valueLabels = arrayOf(220, 176, 132, 88, 44, 0)

    private var pointListener: ((HeartRateBean?) -> Unit)? = null
    private var timeListener: ((Long) -> Unit)? = null
    private var timeIndexListener: ((Int) -> Unit)? = null

    private val radius = DensityUtils.dp2px(12.0f)
    val COLOR_00FF506F = 0x00FF506F
    val COLOR_ffFF506F = 0xFFFF506F.toInt()
    private var topY = DensityUtils.dp2px(26.0f)
    var chartHeight = DensityUtils.dp2px(160.0f)
    private var bottomPadding = DensityUtils.dp2px(50.0f)
    private var xOffset = DensityUtils.dp2px(18.0f)
    private var leftMargin = DensityUtils.dp2px(16.0f)
    private var rightMargin = DensityUtils.dp2px(44.0f)
    /**
     * Computed once from the six labels: 160dp / 5 = 32dp between grid lines. It is not recomputed
     * if valueLabels or chartHeight is reassigned later.
     */
    private var stepY = chartHeight / (valueLabels.size - 1)
    var pointSpacing = 0f
    var labelSpacing = 0f
    private var isSlider = false
    /**
     * Bean index of the highlighted bar, or -1 when nothing is selected; onSizeChanged and setData
     * derive selectedX from it.
     */
    var selectedIndex = 0
    private val leftPoint = Point()
    private val centerPoint = Point()
    private val leftControl1 = Point()
    private val leftControl2 = Point()
    /**
     * onDraw sets this to the same Point object as centerPoint, so after a draw it reads the peak
     * of the bump under the selector.
     */
    var anchorPoint = Point()
    private val rightPoint = Point()
    private val rightControl1 = Point()
    private val rightControl2 = Point()
    lateinit var path: Path
    lateinit var linePaint: Paint
    lateinit var gradientLinePaint: Paint
    lateinit var noGradientLinePaint: Paint
    lateinit var xTextPaint: Paint
    lateinit var yTextPaint: Paint
    lateinit var polylinePaint: Paint
    lateinit var polyShadowPaint: Paint
    lateinit var roundPaint: Paint
    lateinit var besselPaint: Paint
    lateinit var highLinePaint: Paint

    /**
     * Horizontal selector position in pixels. It follows the finger during a drag and is pulled
     * onto a column only on release, resize or setData.
     */
    private var selectedX = 0f
    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * x of the last column. It equals leftX + 6 * labelSpacing once onSizeChanged has run.
     */
    var maxX = 0f
    private var leftX = 0f
    private var length = DensityUtils.dp2px(4.0f)
    private var length2 = DensityUtils.dp2px(4.0f)
    var selectedTime = 0L


    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        path = Path()
        linePaint = Paint()
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = DensityUtils.dp2px(1.0f)

        linePaint.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)

        gradientLinePaint = Paint()
        gradientLinePaint.style = Paint.Style.STROKE
        gradientLinePaint.strokeWidth = DensityUtils.dp2px(2.0f)

        noGradientLinePaint = Paint()
        noGradientLinePaint.style = Paint.Style.STROKE
        noGradientLinePaint.strokeWidth = DensityUtils.dp2px(2.0f)
        noGradientLinePaint.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)

        polyShadowPaint = Paint()
        polyShadowPaint.style = Paint.Style.FILL_AND_STROKE
        polyShadowPaint.strokeWidth = 0.0f

        xTextPaint = Paint()
        val colorResource2 = R.color.color_xtext_ff999999
        xTextPaint.isAntiAlias = true
        xTextPaint.strokeWidth = DensityUtils.dp2px(1.0f)
        xTextPaint.textSize = DensityUtils.dp2px(12.0f)
        xTextPaint.textAlign = Paint.Align.CENTER
        xTextPaint.color = ContextCompat.getColor(context, colorResource2)

        yTextPaint = Paint()
        yTextPaint.isAntiAlias = true
        yTextPaint.textSize = DensityUtils.dp2px(12.0f)
        yTextPaint.strokeWidth = DensityUtils.dp2px(1.0f)
        yTextPaint.textAlign = Paint.Align.RIGHT
        yTextPaint.color = ContextCompat.getColor(context, colorResource2)

        polylinePaint = Paint()
        polylinePaint.style = Paint.Style.FILL
        polylinePaint.strokeWidth = DensityUtils.dp2px(2.0f)
        polylinePaint.isAntiAlias = true

        roundPaint = Paint()
        roundPaint.style = Paint.Style.FILL
        roundPaint.isAntiAlias = true
        roundPaint.color = ContextCompat.getColor(context, R.color.white)

        besselPaint = Paint()
        besselPaint.style = Paint.Style.FILL
        besselPaint.isAntiAlias = true
        besselPaint.color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)

        // The color and style of this paint are set again for every bar in onDraw. Only its
        // remaining settings carry through from here.
        highLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#ffFF506F")
            // An 8dp stroke with round caps gives each range bar rounded ends. The 4dp dot radius
            // used for single-value days matches this half width.
            strokeWidth = DensityUtils.dp2px(8.0f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        selectedTime = -1L


    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val length = valueLabels.size
        for (i in 0 until length) {
            // Row i sits i * stepY below topY, so the label 220 - 44i lands exactly where a rate
            // of that value is plotted.
            val f = topY + stepY * i
            val str = "${valueLabels[i]}"
            canvas.drawLine(leftMargin, f, viewWidth - rightMargin, f, linePaint)
            val metrics = yTextPaint.fontMetrics
            // Moves the baseline down by a quarter of the font's full height so the number sits
            // near its grid line rather than above it.
            val baseline = f + (metrics.bottom - metrics.top) / 4
            // Labels are right-aligned at leftMargin from the right edge, inside the 44dp gap the
            // grid lines leave.
            canvas.drawText(str, viewWidth - leftMargin, baseline, yTextPaint)
        }
        if (stepY > 0.0f) {
            val startY = topY
            val selectedX = selectedX
            val chartHeightHeight = chartHeight + topY
            val fl = floatArrayOf(0.0f, 0.37f, 1.0f)

            var densityInt = intArrayOf(
                ContextCompat.getColor(
                    context,
                    R.color.heart_point_40
                ),
                ContextCompat.getColor(
                    context,
                    R.color.heart_point_100
                ),
                ContextCompat.getColor(
                    context,
                    R.color.heart_point_40
                )
            )

            // The gradient spans the plot height at the current selectedX, so it is rebuilt on
            // every draw. Both ends share one color, and the middle color is placed 37% of the way
            // down.
            val shader = LinearGradient(
                selectedX,
                startY,
                selectedX,
                chartHeightHeight,
                densityInt,
                fl,
                Shader.TileMode.CLAMP
            )
            gradientLinePaint.shader = shader
            canvas.drawLine(
                selectedX,
                startY,
                selectedX,
                chartHeightHeight,
                gradientLinePaint
            )
        }
        // Bars are drawn only when at least one bean is not on hold. Otherwise only the band, the
        // knob and the labels appear.
        val ymin1 = (points.filter { !it.hold }).isEmpty()
        val xmax = if (ymin1) 0 else 1
        if (xmax == 1) {
            (points.filter { !it.hold }).forEach {
                if (it.index == selectedIndex) {
                    // The selected day is opaque and the others use alpha 0x66, about 40%. With
                    // selectedIndex -1, every bar is faded.
                    highLinePaint.color = Color.parseColor("#ffFF506F")
                } else {
                    highLinePaint.color = Color.parseColor("#66FF506F")
                }
                // Equal min and max would give a zero-length line, so a 4dp dot is drawn instead.
                if (it.clampedRateMax() == it.clampedRateMin()) {
                    highLinePaint.style = Paint.Style.FILL
                    val fl2 = leftX + pointSpacing * it.index
                    // A rate of 110 maps to topY + 160dp * 0.5 = topY + 80dp, halfway down. 220
                    // hits the top grid line and 0 hits the bottom one.
                    val fl3 = topY + chartHeight * (1 - (it.clampedRateMax() / 220.0f))
                    val f5 = DensityUtils.dp2px(4.0f)
                    canvas.drawCircle(fl2, fl3, f5, highLinePaint)
                } else {
                    highLinePaint.style = Paint.Style.FILL_AND_STROKE
                    val fl2 = leftX + pointSpacing * it.index
                    val fl3 = topY + chartHeight * (1 - (it.clampedRateMin() / 220.0f))
                    val fl4 = leftX + pointSpacing * it.index
                    val fl5 = topY + chartHeight * (1 - (it.clampedRateMax() / 220.0f))
                    canvas.drawLine(fl2, fl3, fl4, fl5, highLinePaint)
                }

            }
            // Bump in the bottom band under the selected position
            leftPoint.set(
                (selectedX - radius * 3).toInt(),
                (topY + chartHeight + bottomPadding).toInt()
            )
            // With a 12dp radius, the band top sits at 26 + 160 + 50 = 236dp. The feet of the bump
            // are 36dp either side of selectedX, and its peak rises 15dp above the band. Points
            // hold ints, so coordinates are truncated to whole pixels.
            centerPoint.set(
                selectedX.toInt(),
                (topY + chartHeight + bottomPadding - radius - radius / 4).toInt()
            )
            anchorPoint = centerPoint
            rightPoint.set(
                (selectedX + radius * 3).toInt(),
                (topY + chartHeight + bottomPadding).toInt()
            )
            leftControl1.set(
                ((leftPoint.x + radius + radius / 4)).toInt(),
                leftPoint.y
            )
            leftControl2.set(
                (centerPoint.x - radius - radius / 2).toInt(),
                centerPoint.y
            )
            rightControl1.set(
                (anchorPoint.x + radius + radius / 2).toInt(),
                anchorPoint.y
            )
            rightControl2.set(
                ((rightPoint.x - radius - radius / 4)).toInt(),
                rightPoint.y
            )
            // The path runs along the band top from the left edge, over the bump and on to the
            // right edge, then down to the view bottom and back. The fill therefore covers
            // everything below the band line.
            path.reset()
            path.moveTo(0.0f, topY + chartHeight + bottomPadding)
            path.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
            path.cubicTo(
                leftControl1.x.toFloat(),
                leftControl1.y.toFloat(),
                leftControl2.x.toFloat(),
                leftControl2.y.toFloat(),
                centerPoint.x.toFloat(),
                centerPoint.y.toFloat()
            )
            path.cubicTo(
                rightControl1.x.toFloat(),
                rightControl1.y.toFloat(),
                rightControl2.x.toFloat(),
                rightControl2.y.toFloat(),
                rightPoint.x.toFloat(),
                rightPoint.y.toFloat()
            )
            path.lineTo(viewWidth, topY + chartHeight + bottomPadding)
            path.lineTo(viewWidth, viewHeight)
            path.lineTo(0.0f, viewHeight)
            path.close()
            canvas.drawPath(path, besselPaint)
            // The white knob is centred on the band line, so its upper half sits inside the bump.
            canvas.drawCircle(
                selectedX,
                topY + chartHeight + bottomPadding,
                radius,
                roundPaint
            )
        } else {
            // This branch draws the same band, bump and knob as the one above; only the bars are
            // skipped when no bean is drawable.
            leftPoint.set(
                (selectedX - radius * 3).toInt(),
                (topY + chartHeight + bottomPadding).toInt()
            )
            centerPoint.set(
                selectedX.toInt(),
                (topY + chartHeight + bottomPadding - radius - radius / 4).toInt()
            )
            anchorPoint = centerPoint
            rightPoint.set(
                (selectedX + radius * 3).toInt(),
                (topY + chartHeight + bottomPadding).toInt()
            )
            leftControl1.set(
                ((leftPoint.x + radius + radius / 4)).toInt(),
                leftPoint.y
            )
            leftControl2.set(
                (centerPoint.x - radius - radius / 2).toInt(),
                centerPoint.y
            )
            rightControl1.set(
                (anchorPoint.x + radius + radius / 2).toInt(),
                anchorPoint.y
            )
            rightControl2.set(
                ((rightPoint.x - radius - radius / 4)).toInt(),
                rightPoint.y
            )
            path.reset()
            path.moveTo(0.0f, topY + chartHeight + bottomPadding)
            path.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
            path.cubicTo(
                leftControl1.x.toFloat(),
                leftControl1.y.toFloat(),
                leftControl2.x.toFloat(),
                leftControl2.y.toFloat(),
                centerPoint.x.toFloat(),
                centerPoint.y.toFloat()
            )
            path.cubicTo(
                rightControl1.x.toFloat(),
                rightControl1.y.toFloat(),
                rightControl2.x.toFloat(),
                rightControl2.y.toFloat(),
                rightPoint.x.toFloat(),
                rightPoint.y.toFloat()
            )
            path.lineTo(viewWidth, topY + chartHeight + bottomPadding)
            path.lineTo(viewWidth, viewHeight)
            path.lineTo(0.0f, viewHeight)
            path.close()
            canvas.drawPath(path, besselPaint)
            canvas.drawCircle(
                selectedX,
                topY + chartHeight + bottomPadding,
                radius,
                roundPaint
            )
        }
        weekLabels.forEachIndexed { index, s ->
            val startX = leftX + labelSpacing * index
            // labelSpacing equals pointSpacing, so each label sits under its column. At most one
            // label can be closer than half a spacing, because neighbouring labels are a full
            // spacing apart.
            val nearTouch = abs(startX - selectedX)
            // By default the baseline is 16dp above the band top.
            var textY = topY + chartHeight + bottomPadding - DensityUtils.dp2px(16.0f)
            // The label closest to the slider is shifted and recolored
            if (nearTouch < labelSpacing / 2) {
                xTextPaint.typeface = Typeface.DEFAULT
                // The run block sets the darker color as a side effect before returning the 8dp
                // value passed in. The raised y comes from mapInverse, given the distance, the
                // spacing, 1, 8dp and the default baseline.
                textY = MiscHelpers.mapInverse(
                    nearTouch,
                    labelSpacing,
                    1f,
                    xTextPaint.run { color = ContextCompat.getColor(context, R.color.color_666666); DensityUtils.dp2px(8f) },
                    textY
                )
            } else {
                // xTextPaint is shared by all labels, so the gray must be reset here. Otherwise
                // the darker color would carry over to the labels after the near one.
                xTextPaint.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                xTextPaint.typeface = Typeface.DEFAULT
            }
            canvas.drawText(s, startX, textY, xTextPaint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Adding half the first label's width keeps that label's text from running left of
        // leftMargin.
        leftX = leftMargin + xTextPaint.measureText(weekLabels[0]) / 2
        // Reserves 1.5 times the width of "220" on the right for the value labels.
        maxX = viewWidth - leftMargin - yTextPaint.measureText(valueLabels[0].toString()) * 1.5f
        // Seven labels give six gaps; for example, leftX 40 and maxX 640 give 100px per column.
        labelSpacing = (maxX - leftX) / (weekLabels.size - 1)
        pointSpacing = labelSpacing
        // setData called before the first layout computes selectedX while leftX and the spacing
        // are still 0, so it is recomputed here from selectedIndex. With -1 it lands one spacing
        // left of leftX.
        selectedX = leftX + pointSpacing * selectedIndex
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches below topY drive the selector. For those, the parent is told not to
                // intercept, so a scrolling parent does not take the drag away.
                isSlider = SportHelpers.getEventY(event) > topY
                if (isSlider) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // This is rechecked on each move from the raw y, so a drag that rises above topY
                // hands interception back to the parent.
                isSlider = event.y > topY
                if (isSlider) {
                    // selectedX is not clamped while dragging and may leave the column range until
                    // release.
                    selectedX = event.x
                    var minDist = Int.MAX_VALUE.toFloat()
                    var nearestPoint: HeartRateBean? = null

                    val pt1 =
                        points.filter { !it.hold }
                    for (point2 in pt1) {
                        val m = leftX + pointSpacing * point2.index
                        val s = abs(m - selectedX)
                        // The selector snaps only within 4dp of a column. Because the test uses
                        // <=, the later bean in the list wins a tie.
                        if (s < DensityUtils.dp2px(4f) && s <= minDist) {
                            minDist = s
                            nearestPoint = point2
                        }
                    }

                    if (nearestPoint != null) {
                        selectedIndex = nearestPoint.index
                        pointListener?.invoke(nearestPoint)
                        timeListener?.invoke(nearestPoint.dayTimestamp)
                    } else {
                        // Between columns, any hold bean within half a spacing still reports its
                        // day timestamp. The selection is then cleared to -1, and the select
                        // listener gets null.
                        val pt2 = points.filter { it.hold }
                        for (point2 in pt2) {
                            val startX = leftX + pointSpacing * point2.index
                            if (abs(startX - selectedX) < pointSpacing / 2) {
                                timeListener?.invoke(point2.dayTimestamp)
                            }
                        }
                        selectedIndex = -1
                        pointListener?.invoke(null)
                    }
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // Release and cancel end the drag the same way, even when the touch never counted as a
            // slider touch.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("chartdebug", "isSlider up  $isSlider  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)
                // Clamps the selector between the first column (leftX) and the last (maxX).
                if (selectedX < leftX) {
                    selectedX = leftX
                    invalidate()
                }
                if (selectedX > maxX) {
                    selectedX = maxX
                    invalidate()
                }
                val pt1 =
                    points.filter { !it.hold }
                var nearestPoint: HeartRateBean? = null
                var minDist = Int.MAX_VALUE.toFloat()
                for (point2 in pt1) {
                    val startX = leftX + pointSpacing * point2.index
                    val s = abs(startX - selectedX)
                    // On release the window widens to half a spacing, and selectedX is then
                    // snapped exactly onto the picked column. With 100px spacing, a release 45px
                    // from a column snaps to it, but one 55px away does not.
                    if (s < pointSpacing / 2 && s <= minDist) {
                        minDist = s
                        nearestPoint = point2
                    }
                }
                if (nearestPoint != null) {
                    selectedIndex = nearestPoint.index
                    pointListener?.invoke(nearestPoint)
                    timeListener?.invoke(nearestPoint.dayTimestamp)
                    selectedX = leftX + pointSpacing * selectedIndex
                    invalidate()
                } else {
                    // When no bean is in reach, selectedX stays where it was clamped and the
                    // selection is cleared.
                    val pt2 = points.filter { it.hold }
                    for (point2 in pt2) {
                        val startX = leftX + pointSpacing * point2.index
                        if (abs(startX - selectedX) < pointSpacing / 2) {
                            timeListener?.invoke(point2.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    pointListener?.invoke(null)

                }

            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }

    fun setOnxTimeIndexListener(pointListener: ((Int) -> Unit)) {
        this.timeIndexListener = pointListener
    }

    fun setOnxTimeListener(pointListener: ((Long) -> Unit)) {
        this.timeListener = pointListener
    }



    /** Shows the week's seven days with [selected] marked. */
    fun setData(list: List<HeartRateBean>, selected: HeartRateBean?) {
        // Copies the list, so later changes to the caller's list do not reach the chart.
        points = ArrayList(list)
        // A null selection gives -1, so no bar is highlighted; selectedX is then derived from this
        // index.
        selectedIndex = selected?.index ?: -1
        selectedX = leftX + pointSpacing * selectedIndex
        invalidate()
    }

    fun setOnSelectListener(listener: (HeartRateBean?) -> Unit) {
        pointListener = listener
    }
}
