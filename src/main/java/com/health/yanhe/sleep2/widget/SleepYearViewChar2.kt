/*
 * Draws a yearly sleep summary chart as a custom View: twelve x labels, a stacked bar of up to
 * four segments per record, a y scale on the right taken from hours, and a cursor that sits in a
 * bump on a filled band below the chart. onSizeChanged works out the horizontal layout (startX,
 * endX, stepX) from the view width and the label widths. onDraw paints everything from that layout
 * plus records, selectedIndex and cursorX. onTouchEvent moves cursorX, picks the nearest record,
 * reports it through the listeners and requests a redraw. The paints are built in init, which runs
 * during construction, so they exist before the first onSizeChanged or onDraw.
 */
package com.health.yanhe.sleep2.widget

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
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.SleepChartItem
import app.helpers.AppUtils
import com.health.yanhe.doctornew.R
import kotlin.math.abs

class SleepYearViewChar2@JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    val COLOR_00FF506F = 1749143
    val COLOR_66FF506F = 1713025175
    val COLOR_ffFF506F = -15028073

    /**
     * The selected-bar colours are stored as Long and narrowed with toInt() in onDraw, which keeps
     * the low 32 bits as an ARGB int; the *_bg Ints below are used for unselected bars.
     */
    val color_deep = 4287838453L
    val color_light = 4291250912L
    val color_eys = 4294415103L
    val color_wake = 4294948872L

    val color_deep_bg = 865286389
    val color_light_bg = 868698848
    val color_eys_bg = 871863039
    val color_wake_bg = 872396808

    /**
     * The number of labels sets the layout: labelStep divides the width between startX and endX by
     * labels.size - 1, which is 11 intervals for twelve labels.
     */
    private var labels = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    /**
     * The y labels run from top to bottom, so hours[0] sits on chartTop. hours.size - 1 sets
     * yStep, and hours[0] is the label measured to reserve space at the right.
     */
    private var hours = arrayOf(12, 9, 6, 3, 0)

    /**
     * Items whose hidden flag is false get bars and can be selected. Hidden items draw nothing but
     * still report their timestamp when the cursor is near them.
     */
    private var records = arrayListOf<SleepChartItem>()

    private val pointRadius: Float
    private val chartHeight: Float

    //x 轴 到chart bottom 的距离
    private val xAxisGap: Float
    private val paddingStart: Float

    //chart view width 减去 paddingStart 最后一个点到end 的距离
    private val paddingEnd: Float
    private val yStep: Float
    private var startX = 0f
    private var endX = 0f
    private var stepX = 0f
    private var labelStep = 0f


    /**
     * Cursor x in pixels. During a drag it follows the finger without limits, is clamped to
     * [startX, endX] on release, and is reset to the selection in onSizeChanged.
     */
    private var cursorX = 0f
    private var isDragging = false
    /**
     * SleepChartItem.index of the highlighted bar, or -1 when the cursor is not on a visible item;
     * it picks between full and _bg bar colours.
     */
    private var selectedIndex = 0
    private var selectedId = 0L

    /**
     * Receives the timestamp of the item under the cursor, whether it is visible or hidden.
     */
    private var onTimeListener: ((Long) -> Unit)? = null
    /**
     * Receives the selected visible item, or null when the cursor lands on none.
     */
    private var onRecordListener: ((SleepChartItem?) -> Unit)? = null
    private var onTimeIndexListener: ((Int) -> Unit)? = null


    /**
     * These points are reused on every draw instead of being allocated. midPoint is reassigned to
     * peakPoint in onDraw, so both names refer to the same object.
     */
    private var midPoint = Point()
    private val startPoint = Point()
    private val peakPoint = Point()
    private val leftControl1 = Point()
    private val leftControl2 = Point()
    private val rightPoint = Point()
    private val rightControl1 = Point()
    private val rightControl2 = Point()


    private var viewWidth = 0f
    private var viewHeight = 0f


    private var chartTop = 0f
    private lateinit var linePaint: Paint
    private lateinit var gradientLinePaint: Paint
    private lateinit var solidLinePaint: Paint
    private lateinit var shadowPaint: Paint
    private lateinit var xTextPaint: Paint
    private lateinit var yTextPaint: Paint
    private lateinit var polylinePaint: Paint
    private lateinit var roundPaint: Paint
    private lateinit var besselPaint: Paint
    private lateinit var highLinePaint: Paint
    /**
     * Scale divisor for bar heights: an amount of 0 is at the chart bottom and 100 reaches
     * chartTop.
     */
    private var maxValue = 100f


    /**
     * 绘制曲线
     */
    private var curvePath = Path()

    /**
     * Draw the full sleep summary chart, including Y-axis labels, bars, cursor, curve and X labels.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /**
         * 画 Y 轴网格线和刻度文本
         */

        for (index in hours.indices) {
            // yStep is chartHeight / 4, so with chartHeight 160dp the five lines fall at 0, 40,
            // 80, 120 and 160dp below chartTop.
            val yValue = index.times(yStep)
            val label = hours[index].toString()
            val fontMetrics = yTextPaint.fontMetrics
            // A quarter of the font's full height moves the baseline down, so the label sits
            // roughly centred on its grid line.
            val halfHeight = (fontMetrics.bottom - fontMetrics.top) / 4
            // yTextPaint is right-aligned, so labels end paddingStart from the right edge, past
            // the grid lines, which stop at paddingEnd.
            val xRight = viewWidth - paddingStart
            canvas.drawLine(
                paddingStart, chartTop + yValue, viewWidth - paddingEnd,
                chartTop + index * yStep, linePaint
            )
            canvas.drawText(
                label,
                xRight,
                chartTop + yValue + halfHeight,
                yTextPaint
            )
        }

        /**
         * 绘制游标渐变竖线
         */
        when {
            yStep > 0 -> {

                // The gradient is rebuilt at the current cursorX on each draw: the ends use the 40
                // colour and the 100 colour peaks 37% of the way down.
                gradientLinePaint.shader = LinearGradient(
                    cursorX * 1f,
                    chartTop,
                    cursorX * 1f,
                    chartTop + chartHeight,
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.sleep_point_40),
                        ContextCompat.getColor(context, R.color.sleep_point_100),
                        ContextCompat.getColor(context, R.color.sleep_point_40)
                    ),
                    floatArrayOf(0f, 0.37f, 1f),
                    Shader.TileMode.CLAMP
                )
                canvas.drawLine(
                    cursorX,
                    chartTop,
                    cursorX,
                    chartTop + chartHeight,
                    gradientLinePaint
                )
            }
        }

        /**
         * 画自定义 条状矩形模块
         */

        val filterFirst = records.filter { !it.hidden }
        if (filterFirst.isNotEmpty()) {

            // Each visible item is drawn at x = startX + index * stepX, the same spacing as the x
            // labels, so item i sits under label i.
            val filterBar = records.filter { !it.hidden }
            filterBar.forEach {


                //第一矩形模块
                //是否选中
                val isSelected = it.index == selectedIndex
                // Tracks the top of the segments drawn so far, so each later segment starts where
                // the previous one ended; it begins at the chart bottom.
                var rectOneTopY = chartTop + chartHeight
                if (it.firstAmount != 0) {

                    // The highLinePaint stroke is 8dp wide with round caps. The clip below trims
                    // it to ±4dp around the bar centre.
                    highLinePaint.color = if (isSelected) color_deep.toInt() else color_deep_bg
                    //范围截取
                    canvas.save()
                    // A flagged segment raises its clip top by 4dp, which leaves the round cap
                    // visible as a rounded top; otherwise the cap is clipped flat.
                    val offset = if (it.firstFlagged()) -AppUtils.dp(4.0f) else 0f

                    // The clip bottom is the chart bottom, so the round cap below the segment's
                    // start is cut off.
                    canvas.clipRect(
                        0 + startX + stepX * it.index - AppUtils.dp(4.0f),
                        (1 - it.firstAmount / maxValue) * chartHeight + chartTop + offset,
                        stepX * it.index + startX + AppUtils.dp(4.0f),
                        chartTop + chartHeight
                    )

                    // Example: firstAmount 30 with maxValue 100 and chartHeight 160dp gives a top
                    // at chartTop + 0.7 * 160 = chartTop + 112dp.
                    canvas.drawLine(
                        it.index * stepX + startX,
                        chartTop + chartHeight,
                        it.index * stepX + startX,
                        (1 - it.firstAmount / maxValue) * chartHeight + chartTop,
                        highLinePaint
                    )

                    rectOneTopY =
                        (1 - it.firstAmount / maxValue) * chartHeight + chartTop
                    canvas.restore()
                }

                //第二矩形模块
                if (it.secondAmount != 0) {
                    // The second segment stacks on the first. With firstAmount 30 and secondAmount
                    // 20, it runs from chartTop + 112dp up to (1 - 50/100) * 160 = 80dp below
                    // chartTop.
                    highLinePaint.color = if (isSelected) color_light.toInt() else color_light_bg
                    canvas.save()

                    val offset = if (it.secondFlagged()) -AppUtils.dp(4.0f) else 0f


                    // The clip bottom is the previous segment's top, so this segment's lower round
                    // cap does not cover the segment beneath.
                    canvas.clipRect(
                        0 + startX + stepX * it.index - AppUtils.dp(4.0f),
                        (1 - (it.firstAmount + it.secondAmount) / maxValue) * chartHeight + chartTop + offset,
                        stepX * it.index + startX + AppUtils.dp(4.0f),
                        rectOneTopY
                    )

                    canvas.drawLine(
                        it.index * stepX + startX,
                        rectOneTopY,
                        it.index * stepX + startX,
                        (1 - (it.firstAmount + it.secondAmount) / maxValue) * chartHeight + chartTop,
                        highLinePaint
                    )
                    rectOneTopY =
                        (1 - (it.firstAmount + it.secondAmount) / maxValue) * chartHeight + chartTop

                    canvas.restore()
                }

                //第三矩形模块
                if (it.thirdAmount != 0) {
                    // The top of the third segment comes from thirdRatio() over maxValue, not from
                    // summing amounts here. Its bottom is still the running rectOneTopY.
                    highLinePaint.color = if (isSelected) color_eys.toInt() else color_eys_bg
                    canvas.save()
                    val offset = if (it.thirdFlagged()) -AppUtils.dp(4.0f) else 0f

                    canvas.clipRect(
                        0 + startX + stepX * it.index - AppUtils.dp(4.0f),
                        (1 - it.thirdRatio() / maxValue) * chartHeight + chartTop + offset,
                        stepX * it.index + startX + AppUtils.dp(4.0f),
                        rectOneTopY
                    )

                    canvas.drawLine(
                        it.index * stepX + startX,
                        rectOneTopY,
                        it.index * stepX + startX,
                        (1 - it.thirdRatio() / maxValue) * chartHeight + chartTop,
                        highLinePaint
                    )

                    rectOneTopY =
                        (1 - it.thirdRatio() / maxValue) * chartHeight + chartTop
                    canvas.restore()
                }

                //第四矩形模块
                if (it.fourthAmount != 0) {
                    // The fourth segment follows the same pattern using fourthRatio(). Nothing is
                    // stacked after it, so rectOneTopY is not updated.
                    highLinePaint.color = if (isSelected) color_wake.toInt() else color_wake_bg
                    canvas.save()
                    // fourthFlagged is read as a property here, while the other three segments
                    // call a method.
                    val offset = if (it.fourthFlagged) -AppUtils.dp(4.0f) else 0f

                    canvas.clipRect(
                        0 + startX + stepX * it.index - AppUtils.dp(4.0f),
                        (1 - it.fourthRatio() / maxValue) * chartHeight + chartTop + offset,
                        stepX * it.index + startX + AppUtils.dp(4.0f),
                        rectOneTopY
                    )

                    canvas.drawLine(
                        it.index * stepX + startX,
                        rectOneTopY,
                        it.index * stepX + startX,
                        (1 - it.fourthRatio() / maxValue) * chartHeight + chartTop,
                        highLinePaint
                    )


                    canvas.restore()
                }
            }
        }


        // 游标下方凸起曲线的关键点
        startPoint.set(
            (cursorX - pointRadius * 3).toInt(),
            (chartTop + chartHeight + xAxisGap).toInt()
        )

        // The bump under the cursor spans 3 * pointRadius on each side and peaks 1.25 *
        // pointRadius above the band line. With pointRadius 12dp it is 72dp wide and 15dp high,
        // which is 3dp above the top of the cursor circle.
        peakPoint.set(
            cursorX.toInt(),
            (chartTop + chartHeight + xAxisGap - pointRadius - pointRadius / 4).toInt()
        )
        midPoint = peakPoint

        rightPoint.set(
            (pointRadius * 3 + cursorX).toInt(),
            (chartTop + chartHeight + xAxisGap).toInt()
        )

        leftControl1.set(
            (pointRadius / 4 + (startPoint.x + pointRadius)).toInt(),
            startPoint.y
        )

        leftControl2.set(
            (peakPoint.x - pointRadius * 2 + pointRadius).toInt(),
            peakPoint.y
        )

        // Mirrors the left side: r right of the peak at peak height, then 1.25r left of rightPoint
        // on the band line.
        rightControl1.set(
            (midPoint.x + 2 * pointRadius - pointRadius).toInt(),
            midPoint.y
        )
        rightControl2.set(
            (rightPoint.x - pointRadius - pointRadius / 4).toInt(),
            rightPoint.y
        )


        // 重置路径
        curvePath.reset()
        // 静态起点

        curvePath.moveTo(
            0f,
            chartTop + chartHeight + xAxisGap
        )

        // The path runs along the band line from x = 0 to the bump, over it, on to the right edge,
        // then down and back along the view bottom. The filled area is everything below the line,
        // with the bump cut into it.
        curvePath.lineTo(
            startPoint.x.toFloat(),
            startPoint.y.toFloat()
        )

        // 左侧贝塞尔曲线
        curvePath.cubicTo(
            leftControl1.x.toFloat(),
            leftControl1.y.toFloat(),
            leftControl2.x.toFloat(),
            leftControl2.y.toFloat(),
            peakPoint.x.toFloat(),
            peakPoint.y.toFloat()
        )

        // 右侧贝塞尔曲线
        curvePath.cubicTo(
            rightControl1.x.toFloat(),
            rightControl1.y.toFloat(),
            rightControl2.x.toFloat(),
            rightControl2.y.toFloat(),
            rightPoint.x.toFloat(),
            rightPoint.y.toFloat()
        )

        curvePath.lineTo(
            viewWidth.toFloat(),
            chartTop + chartHeight + xAxisGap
        )
        // 闭合路径
        curvePath.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
        curvePath.lineTo(0f, viewHeight.toFloat())
        curvePath.close()

        // The band is filled first, so the white cursor circle drawn next sits on top of it,
        // centred on the band line.
        canvas.drawPath(
            curvePath,
            besselPaint
        )
        // 画游标圆点

        canvas.drawCircle(
            cursorX,
            chartTop + chartHeight + xAxisGap,
            pointRadius,
            roundPaint
        )

        var index = 0

        /**
         * 画x轴文本
         */
        labels.forEach {
            // Labels are spaced by labelStep from startX, matching the bar positions.
            val i1 = index++
            val textX = startX + (labelStep * i1)
            val dis = abs(textX - cursorX)
            // The baseline sits 16dp above the band line.
            var textY =
                (chartTop + chartHeight + xAxisGap - AppUtils.dp(16.0f))
            // 动态更新文字颜色基于选中点
            if (dis < (labelStep / 2)) {
                // Only a label closer than half a step to the cursor is darkened and lifted: 8dp
                // when the cursor is on it, and about 4dp just before the half-step limit, beyond
                // which it drops back to no lift.
                xTextPaint.typeface = Typeface.DEFAULT
                xTextPaint.color = ContextCompat.getColor(context, R.color.color_666666)
                val liftHeight = AppUtils.dp(8.0f)
                // 越靠近游标，文字上移越多
                textY = textY - (1 - dis / labelStep) * liftHeight

            } else {
                xTextPaint.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                xTextPaint.typeface = Typeface.DEFAULT
            }
            canvas.drawText(
                it,
                textX, textY,
                xTextPaint
            )

        }
    }


    /**
     * Always returns true, so this view receives every event of the gesture that follows an
     * ACTION_DOWN.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A drag counts only when the touch is below chartTop. The parent is then asked
                // not to intercept, so it cannot scroll during the drag.
                isDragging =
                    event.y > chartTop
                if (isDragging) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Re-evaluated on every move. If the finger goes above chartTop, the parent is
                // allowed to intercept again.
                isDragging = event.y > chartTop
                if (isDragging) {
                    // The cursor follows the finger freely here; clamping to the axis waits until
                    // ACTION_UP.
                    cursorX = event.x * 1f


                    var target: SleepChartItem? = null
                    var minDistance = Int.MAX_VALUE.toFloat()
                    // While moving, an item is selected only within 4dp of its centre, a narrower
                    // window than the half-step used on release.
                    val clickDistance = AppUtils.dp(4.0f) // 可调整点击判定宽度，单位dp

                    val filterFirst = records.filter { !it.hidden }

                    // Using <= means that when two items are equally close, the later one in
                    // records wins.
                    filterFirst.forEach {
                        val centerX = startX + (it.index * stepX)
                        val distance = abs(centerX - cursorX)
                        // 只判断和记录距离最近的点击目标
                        if (distance < clickDistance && distance <= minDistance) {
                            minDistance = distance
                            target = it
                        }
                    }

                    // A hit updates the selection and notifies both listeners on every move event
                    // that lands on it, so listeners may fire repeatedly for the same item.
                    if (target != null) {
                        val clickedItem = target as SleepChartItem

                        selectedIndex = clickedItem.index

                        onRecordListener?.invoke(clickedItem)
                        onTimeListener?.invoke(clickedItem.timestamp)

                    } else {
                        // 调用无数据监听器
                        val filterSecond = records.filter { it.hidden }
                        // Hidden items within half a step still send their timestamp, while the
                        // record listener gets null.
                        filterSecond.forEach {
                            val centerX = startX + (it.index * stepX)
                            val distance = abs(centerX - cursorX)
                            if (distance < stepX / 2) {
                                onTimeListener?.invoke(it.timestamp)
                            }
                        }

                        // -1 makes every bar draw with its _bg colour until a visible item is
                        // selected.
                        selectedIndex = -1

                        onRecordListener?.invoke(null)
                    }
                    invalidate()

                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // This runs even when the gesture never counted as a drag; the cursor is clamped to
            // the axis range before the nearest item is looked up.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                Log.d("chartdebug", "isSlider up  $isDragging  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)
                if (cursorX < startX) {
                    cursorX = startX
                    invalidate()
                }
                if (cursorX > (endX)) {
                    cursorX = endX

                    invalidate()
                }


                // On release the hit window is half a step, so any cursor position between two
                // neighbouring visible items snaps to the nearer one.
                var target: SleepChartItem? = null
                var minDistance = Int.MAX_VALUE.toFloat()

                val filterFirst = records.filter { !it.hidden }
                filterFirst.forEach {
                    val centerX = startX + (it.index * stepX)
                    val distance = abs(centerX - cursorX)
                    // 只判断和记录距离最近的点击目标
                    if (distance < stepX / 2 && distance <= minDistance) {
                        minDistance = distance
                        target = it
                    }

                }

                if (target != null) {
                    val clickedItem = target as SleepChartItem
                    selectedIndex = clickedItem.index
                    onRecordListener?.invoke(clickedItem)
                    onTimeListener?.invoke(clickedItem.timestamp)
                    // Snaps the cursor exactly onto the selected bar's centre.
                    cursorX = (startX + (selectedIndex * stepX))
                    invalidate()
                } else {
                    // Without a visible hit the cursor stays where it was released, hidden items
                    // within half a step send their timestamp, and the selection is cleared.
                    val filterSecond = records.filter { it.hidden }
                    filterSecond.forEach {
                        val centerX = startX + (it.index * stepX)
                        val distance = abs(centerX - cursorX)
                        if (distance < stepX / 2) {
                            onTimeListener?.invoke(it.timestamp)
                        }
                    }


                    selectedIndex = -1
                    onRecordListener?.invoke(null)
                }
            }
        }
        return true
    }

    /**
     * 尺寸变化时重算轴步长和初始游标位置，保证图表铺满坐标轴。
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every value below depends on the width, so all of them are recomputed on each size
        // change.
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()

        val startLeft = labels[0]
        val textWidth = xTextPaint.measureText(startLeft)

        // Shifting by half the width of the first label keeps that centred label from being cut
        // off at paddingStart.
        startX = paddingStart + (textWidth / 2)

        val lastYLabel = hours[0].toString()

        // 为右侧 Y 轴文本预留 1.5 倍文本宽度
        endX = viewWidth - paddingStart - yTextPaint.measureText(lastYLabel) * 1.5f


        // Example: with startX 20 and endX 306, labelStep is 286 / 11 = 26, and bar i is drawn at
        // 20 + 26i.
        labelStep = ((endX - startX) / (labels.size - 1))

        // Bars and labels share one step, which keeps record index i aligned with label i.
        stepX = labelStep
        // On every resize the cursor is placed back at the current selection, or at the first label when none is selected.
        cursorX = startX + (stepX * selectedIndex.coerceAtLeast(0))


    }

    /**
     * Only stores the callback; nothing here invokes it.
     */
    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        onTimeIndexListener = l
    }

    fun setOnxTimeListener(l: (Long) -> Unit) {
        onTimeListener = l
    }

    /**
     * Property initializers run in declaration order before this block, so hours is already set
     * when yStep is computed from it.
     */
    init {
        pointRadius = AppUtils.dp(12.0f)
        chartTop = AppUtils.dp(26.0f)
        chartHeight = AppUtils.dp(160.0f)
        xAxisGap = AppUtils.dp(50.0f)
        paddingStart = AppUtils.dp(16.0f)
        paddingEnd = AppUtils.dp(44.0f)
        // Five hour labels give four gaps, so each grid row is a quarter of chartHeight.
        yStep = chartHeight / (hours.size - 1)
        val intervals = floatArrayOf(AppUtils.dp(4.0f), AppUtils.dp(4.0f)) // 线段和间隔长度

        maxValue = 100f

        //去掉硬件辅助
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        curvePath = Path()

        linePaint = Paint().apply {
            style = Paint.Style.STROKE

            strokeWidth = AppUtils.dp(1.0f)
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }
        gradientLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = AppUtils.dp(2.0f)
        }

        solidLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = AppUtils.dp(2.0f)
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }

        shadowPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 0f
        }

        xTextPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = AppUtils.dp(1.0f)
            textSize = AppUtils.dp(12.0f)
            // Centre alignment lets onDraw pass the label's centre x directly.
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }


        yTextPaint = Paint().apply {
            isAntiAlias = true
            textSize = AppUtils.dp(12.0f)
            strokeWidth = AppUtils.dp(1.0f)
            textAlign = Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }

        polylinePaint = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = AppUtils.dp(2.0f)
            isAntiAlias = true
        }

        roundPaint = Paint().apply {
            style = Paint.Style.FILL

            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }

        // Fills the band and bump below the chart; a white cursor circle is drawn over it.
        besselPaint = Paint().apply {

            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)


        }

        val redBarPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ffFF506F")
            style = Paint.Style.FILL
            strokeWidth = AppUtils.dp(8.0f)
            strokeCap = Paint.Cap.ROUND
        }

        val greenBarPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = AppUtils.dp(8.0f)
            strokeCap = Paint.Cap.ROUND
        }

        val whiteBarPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = AppUtils.dp(8.0f)
            strokeCap = Paint.Cap.ROUND
        }

        // 柱宽 8dp，与绘制时 ±4dp 的裁剪范围一致
        highLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#ffFF506F")
            strokeWidth = AppUtils.dp(8.0f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        val greenLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = AppUtils.dp(2.0f)
            style = Paint.Style.FILL
        }

        val blueDashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 1932416499
            strokeWidth = AppUtils.dp(1.0f)
            pathEffect = DashPathEffect(intervals, 0f)
            style = Paint.Style.STROKE
        }

        val greenDashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 1935467695
            strokeWidth = AppUtils.dp(1.0f)
            pathEffect = DashPathEffect(intervals, 0f)
            style = Paint.Style.STROKE
        }

        val blueTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = AppUtils.dp(12.0f)
            strokeWidth = AppUtils.dp(1.0f)
            color = 1932416499
            style = Paint.Style.FILL
        }

        val greenTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = AppUtils.dp(12.0f)
            strokeWidth = AppUtils.dp(1.0f)
            color = 1935467695
            style = Paint.Style.FILL
        }

        // Marks that no id is selected.
        selectedId = -1L
    }
}
