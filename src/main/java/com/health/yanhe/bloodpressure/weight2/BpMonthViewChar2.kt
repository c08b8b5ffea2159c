/*
 * Draws a month of blood pressure readings as a custom View and lets the user drag a vertical
 * selector across it. Data arrives through checkDiffList, which stores the points and calls
 * setXData to build the x labels and two horizontal spacings from monthXData. onSizeChanged
 * recomputes the same spacings once the real width is known, so the x geometry is only right after
 * both have run. onDraw reads this shared state (dataList, xStart, xStep, xScale, selectedX,
 * selectedValue) to paint the grid, target lines, high and low series, dots, a bottom fill with a
 * bump under the selector, and the labels. onTouchEvent moves selectedX, snaps it to a nearby
 * point whose isHold is false, and reports the result through onPressureSelectedListener and
 * onXTimeListener.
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
import androidx.appcompat.app.monthXData
import androidx.core.content.ContextCompat
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R
import logging.Logger3
import util.dp
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * The (Context, AttributeSet) constructor is the one Android uses when inflating a view from XML.
 */
class BpMonthViewChar2(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * These are the left and right ends of the plotting range: the first label and index 0 sit at
     * xStart, and the last label sits at xEnd. Both stay 0 until setXData or onSizeChanged
     * measures the labels.
     */
    private var xStart = 0f
    private var xEnd = 0f
    /**
     * This is the gap between neighbouring x labels: (xEnd - xStart) divided by label count minus
     * one, so the first label lands on xStart and the last on xEnd. Data points are placed with
     * xScale instead.
     */
    var xStep = 0f
    var viewWidth = 0f
    /**
     * This is true while the current gesture is below topMargin. A MOVE into the top margin clears
     * it and gives the gesture back to the parent.
     */
    var isSliding = false
    private var viewHeight = 0f
    /**
     * It holds a point's index field, not a position in dataList, and onDraw compares it with
     * point.index. A touch that hits no non-held point sets it to -1.
     */
    var selectedValue = 0 // 当前选中点的索引
    var onPressureSelectedListener: ((VBloodPressure?) -> Unit)? = null
    var onXTimeListener: ((Long) -> Unit)? = null
    /**
     * This is the screen x of the selector line, the bottom bump and the label highlight. During a
     * drag it follows the finger; after a hit it is set to xStart + selectedValue * xScale.
     */
    private var selectedX = 0f
    var xLabels = arrayOf<String>()
    /**
     * These are the grid labels from top to bottom. onDraw puts yValues[i] at yStep * i, which
     * matches the 40 to 200 mapping used for points, and yValues[0] is measured to reserve room on
     * the right for text.
     */
    private var yValues = arrayOf(200, 160, 120, 80, 40)
    private var dataList = ArrayList<VBloodPressure>()
    /**
     * Used on both sides: grid lines start at leftPadding, right-aligned value text ends at
     * viewWidth - leftPadding, and xEnd subtracts it from the width.
     */
    private val leftPadding: Float = dp(16f)
    /**
     * It only shortens the grid and target lines, leaving a gap before the value text that ends at
     * viewWidth - leftPadding.
     */
    private val rightPadding: Float = dp(44f)
    lateinit var paintLine: Paint
    lateinit var paintXText: Paint
    lateinit var paintYText: Paint
    lateinit var paintPolyline: Paint
    lateinit var paintBessel: Paint
    lateinit var paintRound: Paint

    lateinit var paintGradientLine: Paint

    lateinit var paintNoGradientLine: Paint
    /**
     * It also scales the bezier bump: the bump is 3 radii wide on each side and 1.25 radii tall,
     * so its peak sits a quarter radius above the top of the bottom dot.
     */
    private val radius: Float = dp(12f) // 底部圆点半径

    private var topMargin = dp(26f) // 顶部padding
    private var chartHeight: Float = dp(160f)
    private var bottomMargin = dp(50f) // 底部padding
    /**
     * There are five grid lines with four gaps filling chartHeight, so line i sits at yStep * i
     * and the last one is on the chart bottom.
     */
    private var yStep: Float = chartHeight / 4
    private val pathBezier = Path()

    /**
     * These points are reused on every frame to build the bump. Point stores ints, so each
     * coordinate is truncated when it is set.
     */
    private val bezierStart = Point()
    private val bezierMid = Point()
    private val bezierControl1 = Point()
    private val bezierControl2 = Point()
    /**
     * onDraw assigns bezierMid itself to this field, so after the first frame both names refer to
     * the same Point object.
     */
    private var pointMidRef = Point()
    private val bezierEnd = Point()
    private val bezierControl3 = Point()
    private val bezierControl4 = Point()

    /**
     * Setting either target to -1 makes onDraw skip its dashed line and value text.
     */
    private var highTarget: Int = 120
    private var lowTarget: Int = 80

    // ===== 用于底部填充的 Path =====
    private val fillPath = Path()

    // ===== 初始化配置段 =====

    // --- 各类 Paint ---
    lateinit var paintYTextNoGradient: Paint
    lateinit var mHighCirclePaint: Paint
    lateinit var mLowCirclePaint: Paint
    lateinit var mBaseCirclePaint: Paint
    lateinit var mHighLinePaint: Paint
    lateinit var mLowLinePaint: Paint
    lateinit var mTargetHighLinePaint: Paint
    lateinit var mTargetLowLinePaint: Paint
    lateinit var mTextHighTargetPaint: TextPaint
    lateinit var mTextLowTargetPaint: TextPaint

    /**
     * All paints are created here, before any draw, so the lateinit properties are always
     * initialised by the time onDraw or onSizeChanged reads them.
     */
    init {
        dp(4f).let { dashLen ->
            dp(4f).let { gapLen ->
                setLayerType(LAYER_TYPE_SOFTWARE, null) // 禁用硬件加速

                paintLine = Paint().apply { style = Paint.Style.STROKE }
                paintLine.strokeWidth = dp(1f)
                paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
                paintGradientLine = Paint()

                paintGradientLine.apply {
                    style = Paint.Style.STROKE
                }
                paintGradientLine.strokeWidth = dp(2f)
                paintNoGradientLine = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = dp(2f)
                    color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
                }
                paintYTextNoGradient = Paint().apply {
                    style = Paint.Style.FILL
                }

                paintXText = Paint().apply {
                    isAntiAlias = true
                    strokeWidth = dp(1f)
                    textSize = dp(12f)
                    textAlign = Paint.Align.CENTER
                    color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                }

                paintYText = Paint().apply {
                    isAntiAlias = true
                    textSize = dp(12f)
                    strokeWidth = dp(1f)
                    textAlign = Paint.Align.RIGHT
                    color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                }
                // 连线 / 原点 / 贝塞尔填充使用的样式
                paintPolyline = Paint().apply { style = Paint.Style.FILL }
                paintPolyline.strokeWidth = dp(2f)
                paintPolyline.isAntiAlias = true
                paintRound = Paint().apply {
                    style = Paint.Style.FILL
                    isAntiAlias = true
                    color = ContextCompat.getColor(context, R.color.white)
                }

                paintBessel = Paint().apply { style = Paint.Style.FILL }

                paintBessel.isAntiAlias = true
                paintBessel.color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)


                // 高值散点（蓝）
                mHighCirclePaint = Paint().apply {
                    isAntiAlias = true
                    color = Color.parseColor("#FF2E55F3")

                    style = Paint.Style.FILL
                    strokeWidth = dp(8f)
                    strokeCap = Paint.Cap.ROUND
                }
                // 低值散点（绿）
                mLowCirclePaint = Paint().apply {
                    isAntiAlias = true
                    color = Color.parseColor("#FF5CE4AF")

                    style = Paint.Style.FILL
                    strokeWidth = dp(8f)
                    strokeCap = Paint.Cap.ROUND
                }
                // 选中点底圈（白）
                mBaseCirclePaint = Paint().apply {
                    isAntiAlias = true
                    color = Color.parseColor("#FFffffff")

                    style = Paint.Style.FILL
                    strokeWidth = dp(8f)
                    strokeCap = Paint.Cap.ROUND
                }

                // 高值主线（蓝）
                mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    textAlign = Paint.Align.LEFT
                    color = Color.parseColor("#FF2E55F3")
                    strokeWidth = dp(2f)
                    style = Paint.Style.FILL
                }
                // 低值主线（绿）
                mLowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    textAlign = Paint.Align.LEFT
                    color = Color.parseColor("#FF5CE4AF")
                    strokeWidth = dp(2f)
                    style = Paint.Style.FILL
                }

                // 高/低目标参考虚线
                mTargetHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    strokeWidth = dp(1f)
                    textAlign = Paint.Align.LEFT
                    color = 0x732E55F3
                    pathEffect = DashPathEffect(floatArrayOf(dashLen, gapLen), 0f)// dp(4f) 虚线长度
                    style = Paint.Style.STROKE
                }
                mTargetLowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    strokeWidth = dp(1f)
                    textAlign = Paint.Align.LEFT
                    color = 0x735CE4AF
                    pathEffect = DashPathEffect(floatArrayOf(dashLen, gapLen), 0f)
                    style = Paint.Style.STROKE
                }

                // 文本画笔
                mTextHighTargetPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    textAlign = Paint.Align.RIGHT
                    textSize = dp(12f)
                    strokeWidth = dp(1f)
                    color = 0x732E55F3
                    style = Paint.Style.FILL
                }
                mTextLowTargetPaint =
                    TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                        textAlign = Paint.Align.RIGHT
                        textSize = dp(12f)
                        strokeWidth = dp(1f)
                        color = 0x735CE4AF
                        style = Paint.Style.FILL
                    }
            }
        }
    }

    /**
     * 绘制一条横向参考线及其右侧的数值文本。
     */
    fun drawReferenceLine(
        canvas: Canvas,
        offsetY: Float,          // 相对顶部的 Y 偏移
        value: String,           // 要显示的数值
        linePaint: Paint,        // 横线画笔
        targetTextPaint: Paint,  // 数值文字画笔
    ) {
        // 1. 横线
        val y = topMargin + offsetY
        canvas.drawLine(
            leftPadding,
            y,
            viewWidth - rightPadding,
            y,
            linePaint
        )
        // 2. 用 paintYText 的字体高度计算文字基线
        val metrics = paintYText.fontMetrics
        // The baseline is a quarter of paintYText's line height below y, so the digits straddle
        // the line instead of sitting above it. paintYText's metrics are used even when a target
        // paint draws the text; that matches because every text paint here has the same textSize.
        val textY = topMargin + offsetY + (metrics.bottom - metrics.top) / 4

        // 3. 右侧数值文本

        canvas.drawText(value, viewWidth - leftPadding, textY, targetTextPaint)

    }

    /**
     * Holds the timestamp last passed to checkDiffList or setXData, and is -1 before either runs.
     * onSizeChanged passes it to monthXData to rebuild xScale.
     */
    private var lastTime: Long = -1L
    /**
     * Reloads only when the non-held day timestamps changed or now differs from the previous call.
     * Both lists are reduced to comma-joined dayTimestamp strings of points whose isHold is false,
     * so a change in held points or in other fields alone does not trigger a reload. On a reload
     * the list is copied into dataList, setXData rebuilds labels and spacings, and the selector is
     * placed at current's index.
     */
    fun checkDiffList(
        list: MutableList<VBloodPressure>, current: Int, now: Long
    ) {
        val dataListStr = list.filter {
            !it.isHold
        }.joinToString { it.dayTimestamp.toString() }
        val dataListStr2 = dataList.filter {
            !it.isHold
        }.joinToString { it.dayTimestamp.toString() }
        if (dataListStr != dataListStr2 || now != lastTime) {
            selectedValue = current
            dataList.clear()
            dataList.addAll(list)
            setXData(now)
            // Same formula as the end of setXData, here written with current, which was just
            // copied into selectedValue.
            selectedX = xScale * current + xStart
            Logger3.tag("devtestday2").log("now $now  current $current")
            postInvalidate()
        }
        // This is stored even when nothing changed, so the next call compares its now against this
        // one.
        lastTime = now

    }

    /**
     * 重写 View 的 onDraw，根据当前状态绘制整个视图：
     *
     * 1. 仅处理绘制逻辑，不参与触摸、测量或生命周期管理。
     * 2. 调用顺序：先调用 super，再依次：
     *    - 绘制 Y 轴刻度线与刻度文字
     *    - 绘制上限/下限参考线
     *    - 绘制竖向选择指示线
     *    - 绘制高、低压折线
     *    - 绘制所有圆点（含选中点底圈）
     *    - 绘制底部填充区域与贝塞尔凸起
     *    - 绘制底部选中圆点
     *    - 绘制 X 轴底部刻度文字（高亮当前选中天）
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // 调用父类 onDraw
        super.onDraw(canvas)

        // ==================== 1. Y 轴刻度水平线和数字 ====================
        // 遍历 Y 轴刻度（从高到低），绘制每一条横向参考线以及对应的刻度文字
        for (i in 0 until 5) {
            // 第 i 条参考线的起始绘制 Y 坐标
            val offsetY = yStep * i

            // With yStep = chartHeight / 4, the grid label and the point mapping agree: i = 2 puts
            // 120 at half the chart height, where a reading of 120 also lands.
            val value = yValues[i].toString()
            // 2. 绘制参考线
            drawReferenceLine(
                canvas = canvas,
                offsetY = offsetY,
                value = value,
                linePaint = paintLine,
                targetTextPaint = paintYText
            )
        }
        //---------高压目标
        if (highTarget != -1) {
            // 计算高压目标在当前绘制坐标中的 y 位置（40 ~ 200 映射到 chartHeight ~ 0）
            val offsetY = chartHeight * (1 - (highTarget - 40) / 160f)
            // The 160f forces float division; with integer division the fraction would be 0 for
            // every target below 200. For the default highTarget of 120 the factor is 1 - 80/160 =
            // 0.5, so the dashed line falls on the 120 grid line.
            val value = highTarget.toString()
            drawReferenceLine(
                canvas = canvas,
                offsetY = offsetY,
                value = value,
                linePaint = mTargetHighLinePaint,
                targetTextPaint = mTextHighTargetPaint
            )
        }

        //---------低压目标
        if (lowTarget != -1) {
            // 计算低压目标在当前绘制坐标中的 y 位置
            val offsetY = chartHeight * (1 - (lowTarget - 40) / 160f)
            // For the default lowTarget of 80 the factor is 1 - 40/160 = 0.75, so the line sits
            // three quarters of the way down, on the 80 grid line.
            val value = lowTarget.toString()
            drawReferenceLine(
                canvas = canvas,
                offsetY = offsetY,
                value = value,
                linePaint = mTargetLowLinePaint,
                targetTextPaint = mTextLowTargetPaint
            )
        }

// ==================== 2. 竖向选中线 ====================
        if (yStep > 0f) {
            // The line runs from the chart top to the chart bottom at selectedX. It is drawn
            // before the series so the lines and dots paint over it.
            canvas.drawLine(
                selectedX,
                topMargin + 0f,
                selectedX,
                topMargin + chartHeight,
                paintNoGradientLine
            )
        }

        // ==================== 3. 高、低压折线（相邻两点连线） ====================
        val weightList =
            dataList.filter {
                // Held points are left out, so each series joins the nearest non-held neighbours
                // across any held indices between them.
                it.isHold == false
            }
        // windowed(2) yields each consecutive pair and nothing for fewer than two points, because
        // partial windows are off by default, so every segment here has size 2.
        weightList.windowed(2) { segment ->
            if (segment.size == 2) {
                // The same mapping as the grid applies: the factor is 0 at 200 (chart top) and 1
                // at 40 (chart bottom). The x comes from the point's index times xScale, not from
                // its position in the list.
                val f1 = 1 - (segment[0].boundedHighPressureMin40 - 40) / 160f
                val y1 = topMargin + chartHeight * f1
                val f2 = 1 - (segment[1].boundedHighPressureMin40 - 40) / 160f
                val y2 = topMargin + chartHeight * f2
                canvas.drawLine(
                    xStart + xScale * (segment[0].index),
                    y1,
                    xStart + xScale * (segment[1].index),
                    y2,
                    mHighLinePaint
                )

                // The low series uses the same mapping and is drawn after the high series, so it
                // lies on top where the two cross.
                val f3 = 1 - (segment[0].boundedLowPressureMin40 - 40) / 160f
                val y3 = topMargin + chartHeight * f3
                val f4 = 1 - (segment[1].boundedLowPressureMin40 - 40) / 160f
                val y4 = topMargin + chartHeight * f4
                canvas.drawLine(
                    xStart + xScale * (segment[0].index),
                    y3,
                    xStart + xScale * (segment[1].index),
                    y4,
                    mLowLinePaint
                )
            }
        }
        // ==================== 4. 选中点底圈 + 高压散点 + 低压散点 ====================

        val weightList1 =
            dataList.filter {
                it.isHold == false
            }
        // Dots are drawn after both series so they cover the line joints.
        for (point in weightList1) {
            val f3 = 1 - (point.boundedHighPressureMin40 - 40) / 160f
            val y3 = topMargin + chartHeight * f3
            val x = xStart + xScale * point.index
            val f2 = 1 - (point.boundedLowPressureMin40 - 40) / 160f
            val y2 = topMargin + chartHeight * f2

            // 选中点先绘制白色底圈
            if (point.index == selectedValue) {
                // The white circles are drawn first so the coloured dots painted next stay on top
                // of them.
                canvas.drawCircle(x, y3, dp(6f), mBaseCirclePaint)
                canvas.drawCircle(x, y2, dp(6f), mBaseCirclePaint)
            }
            canvas.drawCircle(x, y3, dp(4f), mHighCirclePaint)

            // ----------- 低压散点（绿） -----------
            canvas.drawCircle(x, y2, dp(4f), mLowCirclePaint)

        }

        // ==================== 5. 底部填充区域与贝塞尔凸起 ====================
        //   起点：选中列向左 3 个半径，Y 位于底部基线
        val x = 3
        // x and y are Int multipliers, and radius / y is Float divided by Int, so it gives a float
        // quarter radius rather than a truncated value.
        val y = 4
        bezierStart.set(
            (selectedX - radius * x.toFloat()).toInt(),
            (topMargin + chartHeight + bottomMargin).toInt(),
        )
        //   中点：选中列，向上凸起 1.25 个半径
        bezierMid.set(
            selectedX.toInt(),

            (topMargin + chartHeight + bottomMargin - radius - radius / y).toInt(),

            )
        // This assigns the same object, not a copy, so control3 below reads bezierMid's
        // coordinates.
        pointMidRef = bezierMid
        //   终点：选中列向右 3 个半径，Y 位于底部基线（保持对称）
        bezierEnd.set(
            (radius * x.toFloat() + selectedX).toInt(),

            (topMargin + chartHeight + bottomMargin).toInt(),

            )

        // 控制点：起点/终点一侧偏移 1.25 个半径，中点一侧偏移 1.5 个半径
        bezierControl1.set(
            (bezierStart.x.toFloat() + radius + radius / y).toInt(),
            bezierStart.y.toFloat().toInt()
        )
        // Control1 and control4 share the baseline y, and control2 and control3 share the peak y.
        // The curve therefore leaves the flat baseline with a horizontal tangent and crosses the
        // peak horizontally, which keeps the two halves smooth and mirror-symmetric.
        val z = 2
        bezierControl2.set(
            (bezierMid.x.toFloat() - radius / z - radius).toInt(),
            bezierMid.y.toFloat().toInt()
        )
        bezierControl3.set(
            (pointMidRef.x.toFloat() + radius / z + radius).toInt(),
            pointMidRef.y.toFloat().toInt()
        );

        bezierControl4.set(
            (bezierEnd.x.toFloat() - radius - radius / y).toInt(),
            bezierEnd.y.toFloat().toInt()
        )
        // 构建填充 Path：
        //  - moveTo(0, bottomY) 左下角
        //  - 连接左下到 bezierStart（直线）
        //  - 第一段贝塞尔（bezierStart -> bezierMid）
        //  - 第二段贝塞尔（bezierMid -> bezierEnd）
        //  - 右下回到 (viewWidth, bottomY)，再到 (viewWidth, viewHeight)（补足下方区域）
        //  - 左下 (0, viewHeight)
        //  - close() 自动闭合到起点
        fillPath.reset()
        fillPath.moveTo(
            /* x = */ 0f, /* y = */
            topMargin + chartHeight + bottomMargin
        )
        fillPath.lineTo(
            bezierStart.x.toFloat(),
            bezierStart.y.toFloat()
        ) // 快速进入首段贝塞尔曲线的起点
        fillPath.cubicTo(
            bezierControl1.x.toFloat(),
            bezierControl1.y.toFloat(),
            bezierControl2.x.toFloat(),
            bezierControl2.y.toFloat(),
            bezierMid.x.toFloat(),
            bezierMid.y.toFloat()
        )
        fillPath.cubicTo(
            bezierControl3.x.toFloat(),
            bezierControl3.y.toFloat(),
            bezierControl4.x.toFloat(),
            bezierControl4.y.toFloat(),
            bezierEnd.x.toFloat(),
            bezierEnd.y.toFloat()
        )
        // The path drops to viewHeight, so everything below the baseline is filled and only the
        // bump rises into the gap under the chart.
        fillPath.lineTo(viewWidth, topMargin + chartHeight + bottomMargin)
        fillPath.lineTo(viewWidth, viewHeight)
        fillPath.lineTo(0f, viewHeight)
        fillPath.close()
        // 绘制填充区域
        canvas.drawPath(fillPath, paintBessel)

        // The dot's centre is on the baseline and its radius is one radius, less than the bump's
        // 1.25-radius height, so a quarter-radius rim of fill shows above it. It is drawn after
        // the fill so it is not covered.
        canvas.drawCircle(selectedX, topMargin + chartHeight + bottomMargin, radius, paintRound)

// ==================== 6. X轴文字 ====================
        var count = 0
        // Labels are placed with xStep, so their count comes from xLabels and not from dataList.
        val pks = xLabels.size
        while (count < pks) {
            val xLabel = xLabels[count]
            // 当前标签中心 X 坐标，按照开始 + 步长 * 当前列决定
            val x = xStart + count * xStep

            // 当标签距离当前选中位置小于步长一半时认为是选中列
            val dist = x.minus(selectedX).absoluteValue
            // 默认 Y 位置在底部基线上方 16dp
            var y = topMargin + chartHeight + bottomMargin - dp(16f)


            // Only a label within half an xStep of selectedX is highlighted; since labels are
            // xStep apart, at most one qualifies. It moves down by (1 - dist/xStep) * dp(8f): dist
            // 0 gives the full dp(8f), and dist xStep/4 gives three quarters of it.
            if (dist < xStep / 2) {
                paintXText.typeface = Typeface.DEFAULT
                // paintXText is shared by all labels, so this color carries over to later
                // labels unless the else branch resets it.
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                // 选中列文字随距离向下偏移，越靠近选中位置偏移越多
                y += (1 - dist / xStep) * dp(8f)
            } else {
                // 远离选中列的常规文字，使用统一的默认颜色
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
            }
            canvas.drawText(xLabel, x, y, paintXText)
            count++
        }
    }

    /**
     * All x geometry is recomputed from the new width, because setXData may have run while
     * viewWidth was still 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // With no labels there is nothing to measure; setXData computes the same values when
        // labels arrive.
        if (xLabels.isNotEmpty()) {
            // xStart is half the first label's width past leftPadding, so that centred label
            // begins at leftPadding.
            xStart = paintXText.measureText(xLabels[0]) / 2 + leftPadding
            // 右边界：为 Y 轴数值文字留出空间
            xEnd = viewWidth - leftPadding - paintYText.measureText(yValues[0].toString()) * 1.5f
            // The labels split the range into size - 1 gaps.
            xStep = (xEnd - xStart) / (xLabels.size - 1)
            // After a resize xScale is the width of one data index again, as in setXData.
            xScale = (xEnd - xStart) / monthXData(lastTime).second.toFloat()
            // The selector is rebuilt from the stored index, not kept at its old pixel position,
            // so it stays on the rescaled point.
            selectedX = xScale * selectedValue + xStart
        }
    }

    /**
     * 处理触摸事件，实现拖动选中点与最近点吸附逻辑。
     *
     * 功能说明：
     * 1. 按下：记录是否在有效 Y 范围（位于图表顶部以下），是则禁止父布局拦截。
     * 2. 移动：不断更新 selectedX，逐个遍历可用数据点，计算水平距离并找出最近吸附目标。
     * 3. 抬起：校正边界（不允许超出左右绘制区），最终吸附到离当前拖动位置最近的点。
     *
     * 数据过滤条件：
     *   吸附候选集合为 dataList.filter { !it.isHold }，即排除 isHold 为 true 的点。
     *
     * 吸附策略：
     *   候选点屏幕 X = xStart + index * xScale
     *   计算 abs(候选X - selectedX)，取最小值对应点。
     *   若没有点在阈值内，视为未靠近任何点，清除选中（selectedValue = -1 / onPressureSelectedListener(null)）。
     *
     * 边界处理：
     *   ACTION_UP / CANCEL 分支：对 selectedX 超出 [xStart, xEnd] 时做裁剪，避免拖动过边界。
     *
     * @param event 触摸事件对象。
     * @return 总是返回 true，表示事件被消费。
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch inside topMargin does not start a drag. Otherwise the parent is asked
                // not to intercept, so the horizontal drag is not taken away.
                isSliding = event.y > topMargin
                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // This is re-checked on every move, so a finger entering the top margin stops
                // moving the selector and releases the parent.
                isSliding = event.y > topMargin
                if (isSliding) {
                    selectedX = event.x
                    // 最近点搜索初始化：preDistance 为当前最小距离，初始设为 Int.MAX_VALUE；nearest 保存对应数据点
                    var preDistance = Int.MAX_VALUE.toDouble()
                    var nearest: VBloodPressure? = null
                    // 遍历所有非 hold 数据点，计算最近邻
                    for (point in dataList.filter { !it.isHold }) {
                        val pointX = xStart + point.index * xScale
                        val dist = (pointX - selectedX).absoluteValue
                        // During a drag only a point within dp(4f) counts as a hit. The <= lets a
                        // later point in dataList win a tie.
                        if (dist < dp(4f) && dist <= preDistance) {
                            preDistance = dist.toDouble()
                            nearest = point
                        }
                    }
                    if (nearest != null) {
                        selectedValue = nearest.index
                        onXTimeListener?.invoke(nearest.dayTimestamp)
                        onPressureSelectedListener?.invoke(nearest)
                    } else {
                        // -------- 针对 Hold 点的 dayTimestamp 回调 --------
                        // 逻辑说明：
                        //  1. 先筛选出 isHold == true 的点；
                        //  2. 计算这些点理论屏幕 X 坐标（xStart + index * xScale）；
                        //  3. 如果与当前拖动的 selectedX 距离 < 半个 xScale（粗略视为“手指已经靠近/划过”），
                        //     则直接把该点的 dayTimestamp 通过 onXTimeListener 回调出去；
                        //  4. 目的是：即使未命中真正的数据点（Hold），也能把时间信息反馈给外层。
                        for (point in dataList.filter { it.isHold }) {
                            val pointX = xStart + point.index * xScale
                            val dist = (pointX - selectedX).absoluteValue
                            // Every held point within half an index step fires onXTimeListener, so
                            // the listener may run once, more than once, or not at all for one
                            // event.
                            if (dist < xScale / 2f) {
                                onXTimeListener?.invoke(point.dayTimestamp)
                            }
                        }
                        // 未命中任何可见点：重置选中索引为 -1，并通知外层选择清除（null）
                        selectedValue = -1
                        onPressureSelectedListener?.invoke(null)
                    }
                    // The redraw runs even without a hit, so the selector line and bump track the
                    // finger.
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // event.x is only logged here. The selection is resolved again from wherever the last
            // MOVE left selectedX, so a tap without movement keeps the previous position.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("devtest", "isSlider up  $isSliding  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)
                // 边界裁剪：不允许拖动越过最左或最右绘制起点
                if (selectedX < xStart) {
                    selectedX = xStart
                    invalidate()
                }
                if (selectedX > xEnd) {
                    selectedX = xEnd
                    invalidate()
                }
                var preDistance = Int.MAX_VALUE.toDouble()
                var nearest: VBloodPressure? = null
                // 遍历所有非 hold 数据点，寻找离最终 selectedX 最近的点；阈值为 max(4dp, xScale/2)
                for (point in dataList.filter { !it.isHold }) {
                    val pointX = xStart + point.index * xScale
                    val dist = (pointX - selectedX).absoluteValue
                    // On release the hit limit widens to the larger of dp(4f) and half an index
                    // step. For example, with xScale of 30 px the limit is 15 px unless dp(4f) is
                    // larger, so releasing between two points snaps to one of them.
                    if (dist < max(dp(4f), xScale / 2f) && dist <= preDistance) {
                        preDistance = dist.toDouble()
                        nearest = point
                    }
                }
                if (nearest != null) {
                    selectedValue = nearest.index
                    onPressureSelectedListener?.invoke(nearest)
                    // This branch calls the pressure listener before the time listener, the
                    // reverse of the MOVE branch.
                    onXTimeListener?.invoke(nearest.dayTimestamp)
                    // 吸附到最近点的真实 X 坐标
                    selectedX = xStart + selectedValue * xScale

                    invalidate()
                } else {
                    // -------- 针对 Hold 点的 dayTimestamp 回调 --------
                    // 逻辑说明：
                    //  1. 先筛选出 isHold == true 的点；
                    //  2. 计算这些点理论屏幕 X 坐标（xStart + index * xScale）；
                    //  3. 如果与当前拖动的 selectedX 距离 < 半个 xScale（粗略视为“手指已经靠近/划过”），
                    //     则直接把该点的 dayTimestamp 通过 onXTimeListener 回调出去；
                    //  4. 目的是：即使未命中真正的数据点（Hold），也能把时间信息反馈给外层。
                    for (point in dataList.filter { it.isHold }) {
                        val pointX = xStart + point.index * xScale
                        val dist = (pointX - selectedX).absoluteValue
                        if (dist < xScale / 2f) {
                            onXTimeListener?.invoke(point.dayTimestamp)
                        }
                    }
                    // 未命中任何可见点：重置选中索引为 -1，并通知外层选择清除（null）
                    selectedValue = -1
                    onPressureSelectedListener?.invoke(null)

                }
            }
        }
        // 统一返回 true 表示事件已被本 View 消费
        return true
    }

    /**
     * Gives the pixels per data index: (xEnd - xStart) / monthXData(...).second. It places points,
     * drives hit tests and sets selectedX, while xStep spaces only labels. Its initialiser runs
     * after the init block, which never reads it.
     */
    private var xScale: Float = 0f

    /**
     * Rebuilds labels and spacings for now and records now in lastTime. It measures xLabels[0] and
     * reads viewWidth, so a call before layout gives values for a zero width, which onSizeChanged
     * later replaces.
     */
    fun setXData(now: Long) {

        lastTime = now
        val pair = monthXData(now)

        // The first element of the pair becomes the label array; the joined string below is only
        // logged.
        xLabels = pair.first.toTypedArray()

        val xdata = xLabels.joinToString("/") { it }
        Logger3.tag("devtestday").log("xdata  $xdata")
        xStart = xLabels.get(0).let { firstLabel ->
            leftPadding.plus(paintXText.measureText(firstLabel).div(2f))
        }

        // 右边界：为 Y 轴数值文字留出空间
        xEnd = viewWidth.minus(leftPadding) - paintYText.measureText(yValues[0].toString()) * 1.5f
        xStep = (xEnd - xStart) / (pair.first.size - 1)
        // For example, with 4 labels and a second of 12, labels are (xEnd - xStart)/3 apart and
        // indices (xEnd - xStart)/12 apart, so label k lines up with index 4k.
        xScale = (xEnd - xStart) / pair.second.toFloat()

        selectedX = xStart + xScale * selectedValue
    }

    /**
     * Same as assigning onXTimeListener directly; the property also stays public.
     */
    fun setOnxTimeListener(listener: (Long) -> Unit) {
        this.onXTimeListener = listener
    }


}
