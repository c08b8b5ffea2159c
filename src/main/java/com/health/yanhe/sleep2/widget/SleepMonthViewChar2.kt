/*
 * Draws a monthly sleep chart with five labelled grid rows, one stacked bar per visible record, a
 * slider line, a filled band below the plot that bulges up around the slider, and X labels that
 * lift near it. `setXData` builds the labels and column spacing from `w_2.v(xData)`.
 * `onSizeChanged` repeats the same layout math once the real width is known, so the two may run in
 * either order. Touch moves `sliderX`, snaps it to a nearby visible bar, updates `selectedIndex`
 * and reports the hit through two listeners. `onDraw` reads `sliderX`, `selectedIndex` and
 * `records` on every pass, but changing `records` does not itself trigger a redraw.
 */
package com.health.yanhe.sleep2.widget

import androidx.appcompat.app.w_2
import androidx.core.content.ContextCompat
import chart.SleepChartItem
import com.health.yanhe.doctornew.R
import util.dpToPx
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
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
import kotlin.math.abs
import kotlin.math.max

/**
 * 自定义月表
 */
class SleepMonthViewChar2 : View {

    //间距参数
    private var radius = 0f
    /**
     * Y of the top grid row and of a full-height bar's top; touches at or above this y do not move
     * the slider.
     */
    private var marginTop = 0f
    /**
     * Height of the plot area; a stage total equal to `totalMinutes` reaches exactly from the
     * baseline to `marginTop`.
     */
    private var chartHeight = 0f
    /**
     * Gap between the plot baseline and the baseline of the curved band, which is where the slider
     * dot sits.
     */
    private var marginBottom = 0f
    /**
     * Left start of the grid lines, right inset of the Y labels, and part of `labelSpacing`.
     */
    private var gridStep = 0f
    /**
     * Grid lines stop this far from the right edge, leaving room for the Y labels.
     */
    private var marginRight = 0f
    /**
     * Vertical distance between grid rows, set in init as `chartHeight / 4`, so a 160dp chart
     * gives 40dp rows.
     */
    private var labelStep = 0f
    /**
     * Full-scale minute count for bar heights. For example, a cumulative total of 360 puts a
     * segment top halfway up the chart.
     */
    private var totalMinutes = 720f
    /**
     * X of the first column and first label: `gridStep` plus half the first label's width, so that
     * centred label starts at `gridStep`.
     */
    private var labelSpacing = 0f
    /**
     * Horizontal spacing between X labels, computed over `labels.size - 1` gaps.
     */
    private var ctrlMid = 0f
    /**
     * Horizontal spacing between bar columns; column i sits at `labelSpacing + i * ctrlStart`. It
     * differs from `ctrlMid` whenever `pair.second` is not `labels.size - 1`.
     */
    private var ctrlStart = 0f
    /**
     * Rightmost slider position, kept clear of the Y labels by 1.5 times the width of the top
     * value's text.
     */
    private var pointStart = 0f
    /**
     * Current slider x; it drives the gradient line, the bulge, the dot and the label lift in
     * `onDraw`.
     */
    private var sliderX = 0f
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Record index of the highlighted bar, compared with each item's `index` in `onDraw`. It
     * becomes -1 when a touch ends away from every visible bar.
     */
    private var selectedIndex = 0
    /**
     * True when the last DOWN or MOVE was below `marginTop`.
     */
    private var isSlider = false
    private var labels = arrayOf<String>()
    /**
     * Stays -1 until `setXData`; `onSizeChanged` passes it back to `w_2.v` to get the column
     * count.
     */
    private var xData = 0L
    /**
     * Y labels drawn from the top row down, so index 0 labels `marginTop` and the last entry
     * labels the baseline. The first entry's text width also sizes `pointStart`.
     */
    private var values = arrayOf(12, 9, 6, 3, 0)
    /**
     * Bars to draw. Each item's `index` picks its column, not its position in the list; items with
     * `hidden` true are not drawn but can still report their time on touch.
     */
    var records = arrayListOf<SleepChartItem>()

    /**
     * The `Point` fields are reused by every `onDraw` to build the bulge; their coordinates are
     * truncated to whole pixels.
     */
    private val pointEnd = Point()
    private val ctrlEnd = Point()
    private val ctrlEndTail = Point()
    private val targetHigh = Point()
    /**
     * A `var` because `onDraw` points it at the same `Point` object as `ctrlEnd`.
     */
    private var targetLow = Point()
    private val sliding = Point()
    private val ctrlRight = Point()
    private val ctrlLeft = Point()
    /**
     * Reused across frames and reset at the start of each bulge.
     */
    private var path = Path()

    //线画笔
    private lateinit var paintLine: Paint

    /**
     * 渐变色
     */
    private lateinit var paintGradientLine: Paint

    /**
     * 无渐变色
     */
    private lateinit var paintNoGradientLine: Paint

    /**
     * 阴影
     */
    private lateinit var paintPolyShadow: Paint

    /**
     * X轴
     */
    private lateinit var paintXText: Paint

    /**
     * Y坐标刻度
     */
    private lateinit var paintYText: Paint

    /**
     * 折线
     */
    private lateinit var paintPolyline: Paint

    /**
     * 圆点
     */
    private lateinit var paintRound: Paint

    /**
     * 贝塞尔
     */
    private lateinit var paintBessel: Paint

    /**
     * 柱状线条
     */
    private lateinit var mHighLinePaint: Paint

    /**
     * Only the attribute-set constructor exists, so the view has to be created with an
     * `AttributeSet`, as XML inflation does.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Runs inside the constructor after `super(context, attrs)`, so `context` is already usable
     * for colour lookups.
     */
    init {
        // Renders this view in a software layer, so all drawing here happens on the CPU.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        path = Path()
        //定义坐标线参数
        paintLine = Paint()
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = dpToPx(1f)
        paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        paintGradientLine = Paint()
        paintGradientLine.style = Paint.Style.STROKE
        paintGradientLine.strokeWidth = dpToPx(2f)
        paintNoGradientLine = Paint()
        paintNoGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine.strokeWidth = dpToPx(2f)
        paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        //定义阴影参数
        paintPolyShadow = Paint()
        paintPolyShadow.style = Paint.Style.FILL_AND_STROKE
        paintPolyShadow.strokeWidth = 0f
        //定义坐标轴的字体参数
        paintXText = Paint()
        paintXText.isAntiAlias = true
        paintXText.strokeWidth = dpToPx(1f)
        paintXText.textSize = dpToPx(12f)
        // Centre alignment makes the x passed to `drawText` the label's midpoint, matching the
        // column positions.
        paintXText.textAlign = Paint.Align.CENTER
        paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        //定义坐标轴的字体参数
        paintYText = Paint()
        paintYText.isAntiAlias = true
        paintYText.textSize = dpToPx(12f)
        paintYText.strokeWidth = dpToPx(1f)
        // Right alignment ends each Y label at `viewWidth - gridStep`.
        paintYText.textAlign = Paint.Align.RIGHT
        paintYText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        //定义折线参数
        paintPolyline = Paint()
        paintPolyline.style = Paint.Style.FILL
        paintPolyline.strokeWidth = dpToPx(2f) + 0f
        paintPolyline.isAntiAlias = true
        //定义圆的参数
        paintRound = Paint()
        paintRound.style = Paint.Style.FILL
        paintRound.isAntiAlias = true
        paintRound.color = ContextCompat.getColor(context, R.color.white)
        //定义贝塞尔曲线参数
        paintBessel = Paint()
        paintBessel.style = Paint.Style.FILL
        paintBessel.isAntiAlias = true
        paintBessel.color =
            ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)

        //圆角
        val redLinePaint = Paint()
        redLinePaint.isAntiAlias = true
        redLinePaint.color = Color.parseColor("#ffFF506F")
        redLinePaint.style = Paint.Style.FILL
        redLinePaint.strokeWidth = dpToPx(8f)
        redLinePaint.strokeCap = Paint.Cap.ROUND
        val greenLinePaint = Paint()
        greenLinePaint.isAntiAlias = true
        greenLinePaint.color = Color.parseColor("#FF5CE4AF")
        greenLinePaint.style = Paint.Style.FILL
        greenLinePaint.strokeWidth = dpToPx(8f)
        greenLinePaint.strokeCap = Paint.Cap.ROUND
        val whiteLinePaint = Paint()
        whiteLinePaint.isAntiAlias = true
        whiteLinePaint.color = Color.parseColor("#FFffffff")
        whiteLinePaint.style = Paint.Style.FILL
        whiteLinePaint.strokeWidth = dpToPx(8f)
        whiteLinePaint.strokeCap = Paint.Cap.ROUND
        // The only bar paint used in `onDraw`: an 8dp round-capped stroke whose colour is replaced
        // before each segment.
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mHighLinePaint.textAlign = Paint.Align.LEFT
        mHighLinePaint.color = Color.parseColor("#ffFF506F")
        mHighLinePaint.strokeWidth = dpToPx(8f)
        mHighLinePaint.style = Paint.Style.FILL
        mHighLinePaint.strokeCap = Paint.Cap.ROUND
        val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint.textAlign = Paint.Align.LEFT
        dotPaint.color = Color.parseColor("#FF5CE4AF")
        dotPaint.strokeWidth = dpToPx(2f)
        dotPaint.style = Paint.Style.FILL

        // -1 marks that no X data has been set yet.
        xData = -1L
        radius = dpToPx(12.0f).toFloat()
        marginTop = dpToPx(26.0f).toFloat()
        chartHeight = dpToPx(160.0f).toFloat()
        marginBottom = dpToPx(50.0f).toFloat()
        gridStep = dpToPx(16.0f).toFloat()
        marginRight = dpToPx(44.0f).toFloat()
        // Five values give four gaps; with the 160dp chart height this is 40dp.
        labelStep = chartHeight / (values.size - 1)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Row i sits at `marginTop + i * labelStep`, so the first value labels the top line and
        // the last labels the baseline.
        for (i  in values.indices) {
            val startY: Float = labelStep * i
            val text = values[i].toString()
            canvas.drawLine(gridStep , marginTop + startY, viewWidth - marginRight, marginTop + startY, paintLine)
            val fontMetrics = paintYText.fontMetrics
            // Lifts each Y label's baseline by a quarter of the font's height so the text sits
            // just above its grid line.
            val textHalfHeight = (fontMetrics.bottom - fontMetrics.top) / 4
            canvas.drawText(text, viewWidth - gridStep, startY + marginTop - textHalfHeight, paintYText)
        }
        //渐变线
        if (labelStep > 0) {
            // The gradient runs along the line's own length: the ends use `sleep_point_40` and the
            // colour peaks at 37 % of the way down. It is rebuilt each frame because `sliderX`
            // moves.
            paintGradientLine.shader = LinearGradient(
                sliderX,
                marginTop,
                sliderX,
                marginTop + chartHeight,
                intArrayOf(
                    ContextCompat.getColor(
                        getContext(),
                        R.color.sleep_point_40
                    ),
                    ContextCompat.getColor(
                        getContext(),
                        R.color.sleep_point_100
                    ),
                    ContextCompat.getColor(
                        getContext(),
                        R.color.sleep_point_40
                    )
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )
            canvas.drawLine(
                sliderX,
                marginTop,
                sliderX,
                marginTop + chartHeight,
                paintGradientLine
            )
        }
        //绘制柱状图
        val activeData = records.filter {
            it.hidden == false
        }
        if (activeData.isNotEmpty()) {
            //绘制线条
            var lastIsNextLine = marginTop + chartHeight
            activeData.forEach {
                //更新lastIsNextLine
                val isSelect = it.index == selectedIndex
                if (it.stage1 != 0) {
                    mHighLinePaint.color = if (isSelect) color_deep.toInt() else color_deep_bg.toInt()
                    canvas.save()
                    // With `offset1()` the clip top rises 4dp, letting the segment's round cap
                    // show above its top. Otherwise the cap is cut flat, so it meets the next
                    // segment cleanly.
                    val add = if (it.offset1()) {
                        -dpToPx(4.0f).toFloat()
                    } else {
                        0f
                    }
                    // The clip is ±4dp around the column, half the 8dp stroke. Its bottom at the
                    // baseline cuts off the lower round cap. Example: with a 160dp chart and
                    // `stage1` 180, the top is `marginTop` + 160·(1 − 180/720) = `marginTop` +
                    // 120dp, giving a 40dp segment.
                    canvas.clipRect(
                        ctrlStart * it.index + labelSpacing - dpToPx(4.0f),
                        marginTop + chartHeight * (1 - it.stage1 / totalMinutes ) + add,
                        ctrlStart * it.index + labelSpacing + dpToPx(4.0f),
                        marginTop + chartHeight
                    )
                    canvas.drawLine(
                        ctrlStart * it.index + labelSpacing,
                        marginTop + chartHeight,
                        ctrlStart * it.index + labelSpacing,
                        marginTop + chartHeight * (1 - it.stage1 / totalMinutes),
                        mHighLinePaint
                    )
                    // Stage 2 starts from this top.
                    lastIsNextLine =
                        marginTop + chartHeight * (1 - it.stage1 / totalMinutes)
                    canvas.restore()
                }
                // Stage 2 ends at the cumulative total `stage1 + stage2`. Clipping at
                // `lastIsNextLine` keeps its lower cap from painting over the segment below.
                if (it.stage2 != 0) {
                    mHighLinePaint.color =
                        if (isSelect) color_light.toInt() else color_light_bg.toInt()
                    canvas.save()
                    val add = if (it.offset2()) {
                        -dpToPx(4.0f).toFloat()
                    } else 0f
                    canvas.clipRect(
                        ctrlStart * it.index + labelSpacing - dpToPx(4.0f),
                        marginTop + chartHeight * (1 - (it.stage1 + it.stage2) / totalMinutes ) + add,
                        ctrlStart * it.index + labelSpacing + dpToPx(4.0f),
                        lastIsNextLine
                    )
                    canvas.drawLine(
                        ctrlStart * it.index + labelSpacing,
                        lastIsNextLine,
                        ctrlStart * it.index + labelSpacing,
                        marginTop + chartHeight * (1 - (it.stage1 + it.stage2) / totalMinutes),
                        mHighLinePaint
                    )
                    lastIsNextLine =
                        marginTop + chartHeight * (1 - (it.stage1 + it.stage2) / totalMinutes)
                    canvas.restore()
                }
                if (it.stage3 != 0) {
                    mHighLinePaint.color =
                        if (isSelect) color_eys.toInt() else color_eys_bg.toInt()
                    canvas.save()
                    val add = if (it.offset3()) {
                        -dpToPx(4.0f).toFloat()
                    } else {
                        0f
                    }
                    // The top comes from `cumulative3()`, and the bottom is wherever the previous
                    // non-zero stage ended.
                    canvas.clipRect(
                        ctrlStart * it.index + labelSpacing - dpToPx(4.0f),
                        marginTop + chartHeight * (1 - it.cumulative3() / totalMinutes) + add,
                        ctrlStart * it.index + labelSpacing + dpToPx(4.0f),
                        lastIsNextLine
                    )
                    canvas.drawLine(
                        ctrlStart * it.index + labelSpacing,
                        lastIsNextLine,
                        ctrlStart * it.index + labelSpacing,
                        marginTop + chartHeight * (1 - it.cumulative3() / totalMinutes),
                        mHighLinePaint
                    )
                    lastIsNextLine =
                        marginTop + chartHeight * (1 - it.cumulative3() / totalMinutes)
                    canvas.restore()
                }
                // The last stage; `lastIsNextLine` is not advanced after it because nothing stacks
                // above.
                if (it.stage4 != 0) {
                    mHighLinePaint.color =
                        if (isSelect) color_wake.toInt() else color_wake_bg.toInt()
                    canvas.save()
                    val add = if (it.offset4) {
                        -dpToPx(4.0f).toFloat()
                    } else {
                        0f
                    }
                    canvas.clipRect(
                        ctrlStart * it.index + labelSpacing - dpToPx(4.0f),
                        marginTop + chartHeight * (1 - it.cumulative4() / totalMinutes) + add,
                        ctrlStart * it.index + labelSpacing + dpToPx(4.0f),
                        lastIsNextLine
                    )
                    canvas.drawLine(
                        ctrlStart * it.index + labelSpacing,
                        lastIsNextLine,
                        ctrlStart * it.index + labelSpacing,
                        marginTop + chartHeight * (1 - it.cumulative4() / totalMinutes),
                        mHighLinePaint
                    )
                    canvas.restore()
                }
            }
        }
        //绘制贝塞尔曲线
        //路径
        val vary = (marginTop + chartHeight + marginBottom)
        // The bulge leaves the baseline 3 radii left of the slider and rejoins it 3 radii right.
        // With a 12dp radius that is a 72dp-wide hump whose peak, `ctrlEnd`, is 15dp above the
        // baseline.
        pointEnd.set((sliderX - radius * 3).toInt(), vary.toInt())
        ctrlEnd.set(sliderX.toInt(), (vary - radius - radius / 4).toInt())
        // From here on `targetLow` and `ctrlEnd` are the same object, so `ctrlRight` is derived
        // from the peak.
        targetLow = ctrlEnd
        sliding.set((sliderX + radius * 3).toInt(),vary.toInt())
        // Control points share y with their endpoints, so the curve is horizontal at both feet and
        // at the peak. The foot controls sit 1.25 radii inward, and the peak controls 1.5 radii to
        // either side.
        ctrlEndTail.set((pointEnd.x + radius + radius / 4).toInt(), pointEnd.y)
        targetHigh.set((ctrlEnd.x - radius - radius / 2).toInt(), ctrlEnd.y)
        ctrlRight.set((targetLow.x + radius + radius / 2).toInt(), targetLow.y)
        ctrlLeft.set((sliding.x - radius - radius / 4).toInt(), sliding.y)
        path.reset()
        // The closed shape runs along the baseline from the left edge, over the bulge, to the
        // right edge, then down and back along the bottom. Everything below the baseline is
        // filled.
        path.moveTo(0f, marginTop + chartHeight + marginBottom)
        //贝塞尔曲线路径
        path.lineTo(pointEnd.x.toFloat(), pointEnd.y.toFloat())
        path.cubicTo(
            ctrlEndTail.x.toFloat(),
            ctrlEndTail.y.toFloat(),
            targetHigh.x.toFloat(),
            targetHigh.y.toFloat(),
            ctrlEnd.x.toFloat(),
            ctrlEnd.y.toFloat()
        )
        path.cubicTo(
            ctrlRight.x.toFloat(),
            ctrlRight.y.toFloat(),
            ctrlLeft.x.toFloat(),
            ctrlLeft.y.toFloat(),
            sliding.x.toFloat(),
            sliding.y.toFloat()
        )
        //底部的路径
        path.lineTo(viewWidth, marginTop + chartHeight + marginBottom)
        path.lineTo(viewWidth, viewHeight)
        path.lineTo(0f, viewHeight)
        path.close()
        //绘制贝塞尔曲线
        canvas.drawPath(path, paintBessel)
        //绘制小圆点
        canvas.drawCircle(sliderX, marginTop + chartHeight + marginBottom, radius, paintRound)
        //绘制X轴的刻度
        labels.forEachIndexed { index, s ->
            val maxXtext = labelSpacing + ctrlMid * index
            var dy = marginTop + chartHeight + marginBottom - dpToPx(16.0f)
            // A label within half a label gap of the slider lifts by (1 − d/`ctrlMid`) × 8dp. At d
            // = 0 that is 8dp; at d = `ctrlMid`/2 it is 4dp, dropping to no lift just past that
            // point.
            if (abs(maxXtext - sliderX) < ctrlMid.toFloat() / 2) {
                //缩放抖动
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                val mapValuePeak = dpToPx(8f)
                dy -= (1 - abs(maxXtext - sliderX) / ctrlMid) * mapValuePeak
            } else {
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
            }
            canvas.drawText(s, maxXtext, dy, paintXText)
        }
    }

    /**
     * Redoes the `setXData` layout with the real size. Positions computed before the first layout
     * use `viewWidth` 0, and this pass replaces them.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        if (labels.isNotEmpty()) {
            // Guarded by `labels` being non-empty, so nothing is computed here before `setXData`
            // has run.
            labelSpacing = gridStep + paintXText.measureText(labels[0]) / 2
            pointStart = viewWidth - gridStep - paintYText.measureText(values[0].toString()) * 1.5f
            ctrlMid = (pointStart - labelSpacing) / (labels.size - 1)
            // Bar spacing uses the same column count as setXData, pair.second. A single label
            // makes ctrlMid divide by zero, which for floats gives infinite or NaN spacing, not an
            // exception.
            ctrlStart = (pointStart - labelSpacing) / w_2.v(xData).second
            // Rebuilds the slider from `selectedIndex`, so after a resize it sits on the
            // highlighted column rather than where it was dragged.
            sliderX = labelSpacing + selectedIndex.coerceAtLeast(0) * ctrlStart
        }
    }

    /**
     * Always returns true, so this view consumes every gesture that reaches it, including touches
     * above `marginTop`.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->{
                // A press inside the chart asks the parent not to intercept, so the following
                // horizontal drag reaches this view.
                isSlider = event.y > marginTop
                if (isSlider){
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Dragging at or above `marginTop` hands interception back to the parent and leaves
            // the slider where it is.
            MotionEvent.ACTION_MOVE -> {
                isSlider = event.y > marginTop
                if (isSlider) {
                    // While dragging, the slider follows the finger unclamped; clamping happens
                    // only on UP or CANCEL.
                    sliderX = event.x
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                //判断点击滑动的位置，在哪个Bar区域
                var nearestItem: SleepChartItem? = null
                // Sentinel larger than any real distance. With `<=`, a tie goes to the later item
                // in `records`.
                var minDistance = Int.MAX_VALUE.toFloat()
                //检测激活
                val activeData = records.filterIndexed { index, sleepChartItem ->
                    sleepChartItem.hidden == false
                }
                activeData.forEach {
                    val currentX = labelSpacing + it.index * ctrlStart
                    val distance = abs(currentX - sliderX)
                    // MOVE snaps only within 4dp of a visible column, so between columns the
                    // slider tracks the finger freely.
                    if (distance < dpToPx(4.0f) && distance <= minDistance) {
                        minDistance = distance
                        nearestItem = it
                    }
                }
                if (nearestItem != null) {
                    selectedIndex = nearestItem!!.index
                    // On MOVE the index listener fires before the time listener, and both fire
                    // again on every MOVE that lands on a bar.
                    if (onTimeIndexListener != null) {
                        onTimeIndexListener!!.invoke(nearestItem!!)
                    }
                    //返回点击的时间
                    if (onTimeListener != null) {
                        onTimeListener!!.invoke(nearestItem!!.time)
                    }
                    // Snaps the slider exactly onto the chosen column.
                    sliderX = labelSpacing + selectedIndex * ctrlStart
                    invalidate()
                } else {
                    // Away from visible bars, a hidden record within half a column still reports
                    // its time. The index listener then gets null.
                    val activeData = records.filterIndexed { index, sleepChartItem ->
                        sleepChartItem.hidden == true
                    }
                    activeData.forEach {
                        val currentX = labelSpacing + it.index * ctrlStart
                        val distance = abs(currentX - sliderX)
                        if (distance < ctrlStart / 2) {
                            if (onTimeListener != null) {
                                onTimeListener!!.invoke(it.time)
                            }
                        }
                    }
                    // -1 draws every bar unselected; a later `setXData` or resize puts the slider
                    // at column 0 via `coerceAtLeast`.
                    selectedIndex = -1
                    if (onTimeIndexListener != null) {
                        onTimeIndexListener!!.invoke(null)
                    }
                }
                // Redraws even without a snap so the slider follows the finger.
                invalidate()
            }
            // Release or cancel returns interception to the parent, clamps the slider to
            // [`labelSpacing`, `pointStart`] and snaps with a wider radius.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                Log.d("sliderdebug", "isSlider up  " + isSlider + "  x=" + event.x)
                parent.requestDisallowInterceptTouchEvent(false)
                if (sliderX < labelSpacing) {
                    sliderX = labelSpacing
                    invalidate()
                }
                if (sliderX > pointStart) {
                    sliderX = pointStart
                    invalidate()
                }
                //判断点击滑动的位置，在哪个Bar区域
                var nearestItem: SleepChartItem? = null
                //判断X轴距离
                var minDistance = Int.MAX_VALUE.toFloat()
                val activeData = records.filterIndexed { index, sleepChartItem ->
                    sleepChartItem.hidden == false
                }
                activeData.forEach {
                    val currentX = labelSpacing + it.index * ctrlStart
                    val distance = abs(currentX - sliderX)
                    // The snap radius is the larger of 4dp and half a column. Example: with
                    // `ctrlStart` at 10dp it is 5dp; at 6dp it stays 4dp.
                    if (distance < max(dpToPx(4.0f), ctrlStart / 2) && distance <= minDistance) {
                        minDistance = distance
                        nearestItem = it
                    }
                }
                if (nearestItem != null) {
                    selectedIndex = nearestItem!!.index
                    // On release the time listener fires before the index listener, the reverse of
                    // MOVE.
                    if (onTimeListener != null) {
                        onTimeListener!!.invoke(nearestItem!!.time)
                    }
                    if (onTimeIndexListener != null) {
                        onTimeIndexListener!!.invoke(nearestItem!!)
                    }
                    sliderX = labelSpacing + selectedIndex * ctrlStart
                    invalidate()
                } else {
                    val activeData = records.filterIndexed { index, sleepChartItem ->
                        sleepChartItem.hidden == true
                    }
                    activeData.forEach {
                        val currentX = labelSpacing + it.index * ctrlStart
                        val distance = abs(currentX - sliderX)
                        if (distance < ctrlStart / 2) {
                            if (onTimeListener != null) {
                                onTimeListener!!.invoke(it.time)
                            }
                        }
                    }
                    // Releasing away from every visible bar clears the selection.
                    selectedIndex = -1
                    if (onTimeIndexListener != null) {
                        onTimeIndexListener!!.invoke(null)
                    }
                }
            }
            else -> {

            }
        }
        // The event is reported as handled for every action, including the ones ignored above.
        return true
    }

    /**
     * Precondition: the first list from `w_2.v(data)` must be non-empty, or `labels[0]` throws.
     */
    fun setXData(data: Long) {
        xData = data
        val pair = w_2.v(data)
        labels = pair.first.toTypedArray()
        labelSpacing = gridStep + paintXText.measureText(labels[0]) / 2
        pointStart = viewWidth - gridStep - paintYText.measureText(values[0].toString()) * 1.5f
        ctrlMid = (pointStart - labelSpacing) / (labels.size - 1)
        // Columns divide the same span as labels but by `pair.second`. Example: a 300px span with
        // 5 labels gives `ctrlMid` 75px; with `pair.second` 30 it gives `ctrlStart` 10px.
        ctrlStart = (pointStart - labelSpacing) / pair.second
        // selectedIndex carries over to the new data. At -1, the slider sits at the first label.
        sliderX = labelSpacing + selectedIndex.coerceAtLeast(0) * ctrlStart
        // Redraw with the new labels and positions.
        invalidate()
    }

    /**
     * Receives the `time` of the snapped visible record, or of a hidden record under the finger.
     * It may fire repeatedly for the same item during a drag.
     */
    var onTimeListener: ((Long) -> Unit)? = null

    /**
     * Same effect as assigning `onTimeListener` directly.
     */
    fun setOnxTimeListener(listener: (Long) -> Unit) {
        this.onTimeListener = listener
    }

    /**
     * Receives the snapped visible record, or null when a touch lands away from every visible bar.
     */
    var onTimeIndexListener: ((SleepChartItem?) -> Unit)? = null

    val COLOR_00FF506F = 0x001AB097
    val COLOR_66FF506F = 0x661AB097
    val COLOR_ffFF506F = 0xFF1AB097.toInt()

    //睡眠颜色

    //深睡
    val color_deep = 0xFF9338F5
    //浅睡
    val color_light = 0xFFC74AE0
    /**
     * These literals exceed the `Int` range, so Kotlin types them as `Long`; `onDraw` calls
     * `toInt()`, keeping the low 32 bits as the ARGB colour.
     */
    val color_eys = 0xFFF792FF
    val color_wake = 0xFFFFB808

    //深睡
    val color_deep_bg = 0x999338F5
    //浅睡
    val color_light_bg = 0x99C74AE0
    /**
     * The `_bg` variants colour every bar whose index is not `selectedIndex`.
     */
    val color_eys_bg = 0x99F792FF
    val color_wake_bg = 0x99FFB808

}
