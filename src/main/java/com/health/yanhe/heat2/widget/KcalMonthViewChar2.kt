/*
 * Draws a month chart of HeatBean value ranges with a draggable slider, and reports which item the
 * slider rests on. onSizeChanged and setXData work out the horizontal layout (xOffset, maxSliderX,
 * xStep, pixelsPerUnit), and both onDraw and onTouchEvent read it, so item index i always sits at
 * xOffset + i * pixelsPerUnit. onDraw paints the grid and Y labels, a gradient line at sliderX, a
 * dot or bar for each item whose isHold is false, a filled base with a bump that follows the
 * slider, and X labels that rise near it. onTouchEvent moves sliderX, snaps it to nearby items and
 * sends the result to onSelectListener and the X-time listener. Items, labels and maxValue are
 * public and take effect on the next draw.
 */
package com.health.yanhe.heat2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.monthXData
import androidx.core.content.ContextCompat
import com.health.yanhe.doctornew.R
import health.HeatBean
import kotlin.math.abs
import util.dp

class KcalMonthViewChar2 : View {

    private val colorOpaque = 0x00FF8800                 // 全透明 #FF8800
    private val colorHighlight = 0xFFFF8800.toInt()      // 高亮 #FF8800
    private val colorTranslucent = 0x66FF8800.toInt()    // 半透明 #FF8800





    var pixelsPerUnit: Float = 0f  // 每个数据点之间的 X 间隔


    private val paddingStart = dp(16f)
    private val paddingEnd = dp(44f)

    /**
     * -1 means setXData has not been called; onSizeChanged then uses xStep as pixelsPerUnit
     * instead of asking monthXData for a unit count.
     */
    private var xData = -1L


    /**
     * Drawn top to bottom, one grid line per entry. yLabels[0] also sets the right margin, because
     * maxSliderX subtracts 1.5 times its measured width.
     */
    var yLabels: Array<String> = arrayOf("", "", "", "", "")
    /**
     * Filled only by setXData. onSizeChanged skips all horizontal layout while this is empty, so
     * xOffset, xStep and pixelsPerUnit stay 0 until labels exist.
     */
    var xLabels: Array<String> = arrayOf()

    private var viewWidth = 0f        // 宿主宽度
    private var viewHeight = 0f       // 宿主高度
    /**
     * Gap from the chart bottom down to the slider baseline, where the bump, the knob and the X
     * label positions are anchored.
     */
    private val bottomMargin = dp(50f)
    /**
     * Knob radius. It also sizes the bump: 3 * radius = 36dp of half-width and radius + radius / 4
     * = 15dp of height above the baseline.
     */
    private val radius = dp(12f)
    private var sliderX = 0f       // 当前选中瞄点 X 坐标

    private val btnSize = dp(18f)


    /**
     * Each item's index picks its X column. Items with isHold set are never drawn and never
     * selected; they only report their dayTimestamp while the slider is near them.
     */
    var items: ArrayList<HeatBean> = arrayListOf()



    lateinit var paintPolyline: Paint
    lateinit var paintXText: Paint
    lateinit var paintYText: Paint
    lateinit var paintLine: Paint
    lateinit var paintNoGradientLine: Paint
    lateinit var paintGradientLine: Paint
    lateinit var paintPolyShadow: Paint
    lateinit var paintBessel: Paint
    lateinit var paintRound: Paint
    lateinit var mHighLinePaint: Paint

    private var chartTop = dp(26f)
    private var chartHeight = dp(160f)


    /**
     * Computed once at construction from the defaults: 160dp / (5 - 1) = 40dp between grid lines.
     * Later changes to yLabels do not recompute it.
     */
    private var stepSize = chartHeight / (yLabels.size - 1)

    /**
     * Y轴真实最大刻度值
     */
    var maxValue: Float = 100f

    /**
     * Set by each DOWN and MOVE from whether the touch is below chartTop, and logged on release.
     */
    private var isSliding = false

    /**
     * X of index 0, placed so the first X label's centre does not pass paddingStart.
     */
    private var xOffset: Float = 0f
    /**
     * Spacing between X labels. It can differ from pixelsPerUnit when monthXData reports a unit
     * count other than labels - 1.
     */
    private var xStep: Float = 0f

    /**
     * Right limit the slider is clamped to when the finger lifts.
     */
    private var maxSliderX = 0f

    /**
     * Reused on every draw so onDraw allocates no points for the slider bump.
     */
    private val topLeftPoint = Point()
    private val midPoint = Point()
    private val leftControlPoint = Point()
    private val midControlPoint = Point()
    private var curveMidPoint = Point()
    private val rightPoint = Point()
    private val rightControlPoint = Point()
    private val rightControlTail = Point()
    private var curvePath = Path()

    /**
     * Index of the highlighted item. It becomes -1 when the slider ends away from every non-hold
     * item, and it also places the slider after a relayout.
     */
    private var selectedIndex = 0


    /**
     * Receives the snapped HeatBean, or null when the slider is not on any non-hold item.
     */
    var onSelectListener: ((HeatBean?) -> Unit)? = null
    private var onXTimeListener: ((Long) -> Unit)? = null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val dashOn = dp(4f)
        val dashOff = dp(4f)

        // Puts the view on a software layer, so all of the drawing below is done on the CPU.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        curvePath = Path()

        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            color = colorResolve(R.color.color_line_fff0f0f0)
        }

        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(2f)
        }

        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(2f)
            color = colorResolve(R.color.color_point_ffd8d8d8)
        }

        paintPolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 0f
        }

        paintXText = Paint().apply {
            isAntiAlias = true
            strokeWidth = dp(1f)
            textSize = dp(12f)
            textAlign = Paint.Align.CENTER
            color = colorResolve(R.color.color_xtext_ff999999)
        }

        paintYText = Paint().apply {
            isAntiAlias = true
            textSize = dp(12f)
            strokeWidth = dp(1f)
            textAlign = Paint.Align.RIGHT
            color = colorResolve(R.color.color_xtext_ff999999)
        }

        paintPolyline = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = dp(2f)
            isAntiAlias = true
        }
        paintRound = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = colorResolve(R.color.white)
        }
        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = colorResolve(R.color.color_circle_bottom_fff7f7f7)
        }

        // 以下画笔创建后未被使用
        val redDotPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ffFF506F")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            strokeCap = Paint.Cap.ROUND
        }
        val greenDotPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            strokeCap = Paint.Cap.ROUND
        }
        val whiteDotPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            strokeCap = Paint.Cap.ROUND
        }

        mHighLinePaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#ffFF506F")
            strokeWidth = dp(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        val greenLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = dp(2f)
            style = Paint.Style.FILL
        }
        val blueDashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 1932416499
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            style = Paint.Style.STROKE
        }
        val greenDashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 1935467695
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            style = Paint.Style.STROKE
        }
        val blueTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = dp(12f)
            strokeWidth = dp(1f)
            color = 1932416499
            style = Paint.Style.FILL
        }
        val greenTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = dp(12f)
            strokeWidth = dp(1f)
            color = 1935467695
            style = Paint.Style.FILL
        }

        xData = -1L

    }

    /**
     * Resolves a color resource against this view's context. Each call in onDraw does this again
     * on every frame.
     */
    private fun colorResolve(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // 1. 横向网格（Y轴） 绘制背景横线
        for ((index, label) in yLabels.withIndex()) {
            // With the default 40dp step, labels 0..4 sit at chartTop, +40dp, +80dp, +120dp and
            // +160dp, the last one at the chart bottom.
            val y = chartTop + stepSize * index
            // 绘制背景横线
            canvas.drawLine(paddingStart, y, viewWidth - paddingEnd, y, paintLine)
            // Y-axis label
            val fm = paintYText.fontMetrics
            // Lifts the baseline by a quarter of the text height so the right-aligned label sits
            // just above its line, ending 16dp from the right edge.
            val baseY = y - (fm.bottom - fm.top) / 4
            canvas.drawText(label, viewWidth - paddingStart, baseY, paintYText)
        }

        // 2. 垂直网格线（滑块位置）
        if (stepSize > 0) {


            // Rebuilt on every draw because the gradient is anchored to sliderX. It runs from
            // kcal_point_40 at the top to kcal_point_100 at 37% of the height and back to
            // kcal_point_40 at the bottom.
            paintGradientLine.shader = LinearGradient(
                sliderX,
                chartTop,
                sliderX,
                chartTop + chartHeight,
                intArrayOf(
                    colorResolve(R.color.kcal_point_40),
                    colorResolve(R.color.kcal_point_100),
                    colorResolve(R.color.kcal_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )

            canvas.drawLine(
                sliderX,
                chartTop,
                sliderX,
                chartTop + chartHeight,
                paintGradientLine
            )

        }

        //绘制需要连线的数据
        val withoutHold = items.filter { !it.isHold }
        if (withoutHold.isNotEmpty()) {

            val dataWithoutTimeout = items.filter { !it.isHold }
            dataWithoutTimeout.forEach { data ->
                if (data.index == selectedIndex) {
                    // Only the item whose index matches selectedIndex is drawn fully opaque; the
                    // rest use the 0x66 alpha variant.
                    mHighLinePaint.color = colorHighlight
                } else {
                    mHighLinePaint.color = colorTranslucent
                }
                // When min equals max there is no range to show, so the item becomes a 4dp dot at
                // that value.
                if (data.breathMax == data.breathMin){
                    //绘制圆点
                    mHighLinePaint.style = Paint.Style.FILL
                    val x = xOffset + pixelsPerUnit * data.index
                    // Values map linearly onto the chart height: with maxValue 100 and a 160dp
                    // chart, 75 gives chartTop + 0.25 * 160 = chartTop + 40dp. Values above
                    // maxValue go above chartTop.
                    val y = chartTop + (1 - data.breathMax / maxValue) * chartHeight
                    canvas.drawCircle(x, y, dp(4f), mHighLinePaint)
                } else {
                    mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                    var clipRightRect: Rect? = null
                    canvas.save()
                    // The clip runs 4dp above the max end, so the 8dp round cap stays whole there.
                    // It stops exactly at the min end, so the lower cap is cut off flat.
                    clipRightRect = Rect(
                        (xOffset + pixelsPerUnit * data.index - dp(4f)).toInt(),
                        (chartTop + (1 - data.breathMax / maxValue) * chartHeight - dp(4f)).toInt(),
                        (xOffset + pixelsPerUnit * data.index + dp(4f)).toInt(),
                        (chartTop + (1 - data.breathMin / maxValue) * chartHeight).toInt()
                    )
                    canvas.clipRect(clipRightRect)
                    canvas.drawLine(
                        xOffset + pixelsPerUnit * data.index,
                        chartTop + (1 - data.breathMin / maxValue) * chartHeight,
                        xOffset + pixelsPerUnit * data.index,
                        chartTop + (1 - data.breathMax / maxValue) * chartHeight,
                        mHighLinePaint
                    )
                    canvas.restore()
                }
            }
        }




        // 4. 滑块控制点构造路径
        val startY = chartTop + chartHeight + bottomMargin
        // The bump spans sliderX ± 3 * radius on the baseline. Its peak is at sliderX, radius *
        // 1.25 above the baseline; the Int conversions round every point to whole pixels.
        topLeftPoint.set((sliderX - radius * 3).toInt(), startY.toInt())
        midPoint.set(sliderX.toInt(), (startY - radius - radius / 4).toInt())
        // Same object as midPoint, so the right curve starts exactly where the left curve ends.
        curveMidPoint = midPoint
        rightPoint.set((sliderX + radius * 3).toInt(), startY.toInt())

        leftControlPoint.set(
            (topLeftPoint.x + radius + radius / 4).toInt(),
            topLeftPoint.y
        )
        // Both peak control points share the peak's Y and lie 2 * radius to either side, so the
        // two curves meet with a horizontal tangent at the top.
        midControlPoint.set((midPoint.x - 2 * radius).toInt(), midPoint.y)
        rightControlPoint.set((curveMidPoint.x + 2 * radius).toInt(), curveMidPoint.y)
        rightControlTail.set(
            (rightPoint.x - radius - radius / 4).toInt(),
            rightPoint.y
        )

        // 5. 绘制背景曲线
        curvePath.reset()
        // Outline: left edge at the baseline, over the bump, on to the right edge, down to the
        // bottom and back. Filling it covers everything below the baseline except the raised part.
        curvePath.moveTo(
            0f,
            chartTop + chartHeight + bottomMargin
        )
        curvePath.lineTo(topLeftPoint.x.toFloat(), topLeftPoint.y.toFloat())
        curvePath.cubicTo(
            leftControlPoint.x.toFloat(),
            leftControlPoint.y.toFloat(),
            midControlPoint.x.toFloat(),
            midControlPoint.y.toFloat(),
            midPoint.x.toFloat(),
            midPoint.y.toFloat()
        )
        curvePath.cubicTo(
            rightControlPoint.x.toFloat(),
            rightControlPoint.y.toFloat(),
            rightControlTail.x.toFloat(),
            rightControlTail.y.toFloat(),
            rightPoint.x.toFloat(),
            rightPoint.y.toFloat()
        )
        curvePath.lineTo(
            viewWidth,
            chartTop + chartHeight + bottomMargin
        )
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()

        canvas.drawPath(curvePath, paintBessel)

        // 6. 滑块圆点
        canvas.drawCircle(
            sliderX,
            chartTop + chartHeight + bottomMargin,
            radius,
            paintRound
        )



        // 7. X 轴日期文字
        for ((index, label) in xLabels.withIndex()) {
            // Labels use xStep, not pixelsPerUnit, so they line up with item columns only when the
            // two are equal.
            val cx = xOffset + xStep * index
            val gap = abs(cx - sliderX)
            var fontSize = dp(16f)
            var textY = chartTop + chartHeight + bottomMargin - fontSize
            // Only labels within half a step of the slider are lifted. fontSize then only sets the
            // lift amount; the paint's textSize stays 12dp. At gap 0 the lift is 8dp, and at gap =
            // xStep / 4 it is 0.75 * 8 = 6dp.
            if (gap < xStep / 2) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = colorResolve(R.color.color_666666)
                fontSize = dp(8f)
                // 越靠近滑块，文字上移越多
                textY -= (1 - gap / xStep) * fontSize
            } else {
                paintXText.apply {
                    color = colorResolve(R.color.color_xtext_ff999999)
                    typeface = Typeface.DEFAULT
                }
            }
            // The baseline before any lift is 16dp above the slider baseline, so unlifted labels
            // sit just over the knob.
            canvas.drawText(label, cx, textY, paintXText)
        }

    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)


        // Uses the measured size rather than the arguments. The two are equal here, and both are
        // kept for onDraw.
        viewWidth = getWidth().toFloat()
        viewHeight = getHeight().toFloat()

        // 如果有 X 轴标签，根据文本宽度和 Y 轴宽度，计算起点偏移和滑块左边界
        if (xLabels.isNotEmpty()) {
            // Example: a first label 20dp wide gives xOffset = 16 + 10 = 26dp.
            xOffset = paddingStart + paintXText.measureText(xLabels[0]) / 2
            // Keeps the slider clear of the right-aligned Y labels by 1.5 times the width of
            // yLabels[0].
            maxSliderX = viewWidth - paddingStart - paintYText.measureText(yLabels[0]) * 1.5f
            // Example: xOffset 26, maxSliderX 326 and 31 labels give xStep = 300 / 30 = 10 per
            // label.
            xStep = (maxSliderX - xOffset) / (xLabels.size - 1)
            // Without X data, one data unit equals one label step, so item index i sits under label i.
            pixelsPerUnit = if (xData != -1L) (maxSliderX - xOffset) / monthXData(xData).second.toFloat() else xStep
            // Puts the slider back on the selected index in the new scale; -1 is treated as 0.
            sliderX = xOffset + maxOf(selectedIndex, 0) * pixelsPerUnit
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Only a gesture that starts below chartTop keeps the parent (for example a pager)
            // from taking over the horizontal drag.
            MotionEvent.ACTION_DOWN -> {


                // 判断是否需要拦截触摸
                isSliding = event.y > chartTop
                if (isSliding) {
                    // 禁止 ViewPager 等父控件拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {

                isSliding = event.y > chartTop
                if (isSliding) {
                    // The slider follows the finger with no clamping while dragging; clamping to
                    // [xOffset, maxSliderX] happens only on release.
                    sliderX = event.x
                    //筛选非超时的
                    var data = items.filter { !it.isHold };

                    // 寻找最接近滑动位置的 HeatBean
                    var minDistance = Int.MAX_VALUE.toFloat()
                    var closestData: HeatBean? = null

                    for (heat in data) {
                        val heatX = xOffset + pixelsPerUnit * heat.index
                        val distance = abs(heatX - sliderX)

                        // While dragging, items snap only within 4dp. Because of <=, a later item
                        // in the list at the same distance wins the tie.
                        if (distance < dp(4f) && distance <= minDistance) {
                            minDistance = distance
                            closestData = heat
                        }
                    }

                    // 如果找到了非超时的 HeatBean,吸附上去
                    if (closestData != null) {
                        // 吸附到选中的 HeatBean
                        selectedIndex = closestData.index
                        onSelectListener?.invoke(closestData)
                        onXTimeListener?.invoke(closestData.dayTimestamp)
                        // Moves the slider onto the item's column so the gradient line and the
                        // bump centre on it.
                        sliderX = xOffset + selectedIndex * pixelsPerUnit
                        invalidate()
                    } else {
                        //点击超时数据获取x轴时间戳
                        var data = items.filter { it.isHold };
                        data.forEach { data ->
                            val heatX = xOffset + pixelsPerUnit * data.index
                            val distance = abs(heatX - sliderX)
                            // A hold item within half a unit still reports its timestamp, but it
                            // is not selected, and the selection is cleared just below.
                            if (distance < pixelsPerUnit / 2.0) {
                                onXTimeListener?.invoke(data.dayTimestamp)
                            }
                        }
                        // 如果没有找到任何数据,不进行吸附,保持当前滑动位置
                        selectedIndex = -1
                        // Listeners get null on every MOVE that lands off a non-hold item, which
                        // can be many times per drag.
                        onSelectListener?.invoke(null)
                    }

                    invalidate()
                    return true
                }
                // 非触点区域，恢复父控件拦截
                parent.requestDisallowInterceptTouchEvent(false)
                // Moves above chartTop give control back to the parent, but the event is still
                // consumed.
                return true
            }

            // Release runs in three steps: clamp the slider into range, snap with a wider radius,
            // then notify. CANCEL is handled the same as UP.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // 记录手指抬起时的 X & isSliding 状态
                Log.d("guowtest", "isSlider up  $isSliding  x=${event.x}")

                // 恢复父控件拦截触屏事件
                parent.requestDisallowInterceptTouchEvent(false)

                // 边缘吸附
                if (sliderX < xOffset) {
                    sliderX = xOffset
                    invalidate()
                }
                if (sliderX > maxSliderX) {
                    sliderX = maxSliderX
                    invalidate()
                }


                //筛选非超时的
                var data = items.filter { !it.isHold };

                // 寻找最接近滑动位置的 HeatBean
                var minDistance = Int.MAX_VALUE.toFloat()
                var closestData: HeatBean? = null

                for (heat in data) {
                    val heatX = xOffset + pixelsPerUnit * heat.index
                    val distance = abs(heatX - sliderX)

                    // The release snap radius is the larger of 4dp and half a unit. With 10-unit
                    // spacing that is 5 units, so every point between two columns snaps to the
                    // nearer one.
                    if (distance < maxOf(dp(4f), pixelsPerUnit / 2f) && distance <= minDistance) {
                        minDistance = distance
                        closestData = heat
                    }
                }


                if (closestData != null) {
                    // 吸附到选中的 HeatBean
                    selectedIndex = closestData.index
                    // On release the timestamp listener fires before the select listener, which is
                    // the reverse of the order used during MOVE.
                    onXTimeListener?.invoke(closestData.dayTimestamp)
                    onSelectListener?.invoke(closestData)
                    sliderX = xOffset + selectedIndex * pixelsPerUnit
                    invalidate()
                } else {
                    //点击超时数据获取x轴时间戳
                    var data = items.filter { it.isHold };
                    data.forEach { data ->
                        val heatX = xOffset + pixelsPerUnit * data.index
                        val distance = abs(heatX - sliderX)
                        if (distance < pixelsPerUnit / 2.0) {
                            onXTimeListener?.invoke(data.dayTimestamp)
                        }

                    }
                    // 如果没有找到任何数据,不进行吸附,保持当前滑动位置
                    selectedIndex = -1
                    onSelectListener?.invoke(null)
                }


                return true
            }
        }
        return true
    }


    /**
     * 设置 X 轴的数据时间戳
     */
    fun setXData(data: Long) {
        // monthXData supplies the labels (first) and the number of data units across the plot
        // width (second).
        this.xData = data
        var labelData = monthXData(data)
        this.xLabels = labelData.first.toTypedArray()

        // 更新绘图参数
        xOffset = paddingStart + paintXText.measureText(xLabels[0]) / 2
        maxSliderX = viewWidth - paddingStart - paintYText.measureText(yLabels[0]) * 1.5f
        xStep = (maxSliderX - xOffset) / (labelData.first.size - 1)
        // Example: a 300 wide plot with 30 units gives 10 per unit, so index 15 sits at xOffset +
        // 150. If this runs before layout, viewWidth is still 0, and onSizeChanged recomputes
        // these values once labels exist.
        pixelsPerUnit = (maxSliderX - xOffset) / labelData.second.toFloat()
        // Uses the current selectedIndex. A value of -1 places the slider at xOffset.
        sliderX = xOffset + maxOf(selectedIndex, 0) * pixelsPerUnit

        // 通知重绘
        invalidate()
    }

    /**
     * 设置 X 轴时间戳回调
     */
    fun setOnxTimeListener(l: (Long) -> Unit) {
        // Called with the dayTimestamp of a snapped item, or of any hold item within half a unit
        // of the slider.
        this.onXTimeListener = l
    }

    /**
     * These three getters return the orange ARGB constants used for the transparent, highlighted
     * and translucent states.
     */
    fun getCOLOR_00FF506F(): Int {
        return colorOpaque;
    }
    fun getCOLOR_ffFF506F(): Int {
        return colorHighlight;
    }
    fun getCOLOR_66FF506F(): Int {
        return colorTranslucent;
    }

}
