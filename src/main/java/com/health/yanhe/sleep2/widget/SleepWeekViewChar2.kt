/*
 * Draws an Android View showing a week of sleep data. There are seven day columns, and each is a
 * stacked vertical bar of deep, light, eye-movement and wake minutes over a 0–12 hour grid. A
 * filled strip along the bottom has a bump and a white circle that follow the selected column.
 * onSizeChanged works out the column geometry (firstXPos, xLabelSpacing, yTopPos), and both onDraw
 * and onTouchEvent rely on it, so positions are zero until it has run. Dragging moves selectedX,
 * changes selectedIndex and reports records and timestamps through callbacks. Records flagged
 * hiddenExceed are never drawn or selected, but they can still report timestamps.
 */
package com.health.yanhe.sleep2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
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
import com.health.yanhe.doctornew.R
import model.Sleep2ItemModel
import util.dpToPx
import kotlin.math.abs

/**
 * Takes an AttributeSet, so it can be inflated from layout XML. Every paint and label is prepared
 * in init, so onDraw mostly changes colors and creates only the selection gradient.
 */
class SleepWeekViewChar2(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // 横坐标标签
    private var xText: Array<String>

    private var highLineStartPaint: Paint
    private var highLineEndPaint: Paint
    private var highDeepLineStartPaint: Paint
    private var dashPaint: Paint
    private var dashPaint1: Paint
    private var dashPaint2: Paint
    private var dashPainttext2: TextPaint
    private var dashPainttext3: TextPaint
    /**
     * ARGB ints. COLOR_ffFF506F is opaque and needs toInt because its literal exceeds Int range;
     * it is only the starting color of mHighLinePaint, which onDraw overwrites for every segment.
     */
    val COLOR_00FF506F: Int = 0x001AB097
    val COLOR_66FF506F: Int = 0x661AB097
    val COLOR_ffFF506F: Int = 0xFF1AB097.toInt()

    // 深睡、浅睡、眼动、清醒对应的高亮颜色
    val color_deep = 0xFF9338F5
    /**
     * These literals exceed Int.MAX_VALUE, so Kotlin types them as Long; onDraw converts them with
     * toInt, which keeps the low 32 bits as the ARGB color.
     */
    val color_light = 0xFFC74AE0
    val color_eys = 0xFFF792FF
    val color_wake = 0xFFFFB808

    // 浅色背景（半透明）
    val color_deep_bg = 0x999338F5.toLong()
    /**
     * Alpha 0x99 is about 60% opacity, so the columns that are not selected draw as faded versions
     * of the same hue.
     */
    val color_light_bg = 0x99C74AE0.toLong()
    val color_eys_bg = 0x99F792FF.toLong()  // 眼动区域
    val color_wake_bg = 0x99FFB808.toLong()

    /**
     * Hour labels from top to bottom; five values give four gaps, which is why yStep divides
     * chartHeight by size - 1, and the 0 row lies on the bars' baseline.
     */
    private var yValues = arrayOf(12, 9, 6, 3, 0)
    /**
     * Column position of the selected record. -1 means nothing is selected, and onSizeChanged
     * treats -1 as column 0 when placing selectedX.
     */
    private var selectedIndex = 0
    private var isSliding = false
    /**
     * X of the selection marker in pixels. While dragging it follows the finger freely; on release
     * it is clamped and snapped to a column.
     */
    private var selectedX = 0f
    private var lastSelectedTime = 0L
    /**
     * Each record carries its column through position, so the list order does not decide where a
     * bar is drawn.
     */
    private var sleepRecords = arrayListOf<Sleep2ItemModel>()
    private var onItemSelectedListener: ((Sleep2ItemModel?) -> Unit)? = null
    private var onTimeListener: ((Long?) -> Unit)? = null
    private var onTimeIndexListener: ((Int) -> Unit)? = null
    private var viewWidth = 0f
    private var viewHeight = 0f


    /**
     * Radius of the white selection circle; the bump in the bottom strip is scaled from it.
     */
    private val circleRadius = dpToPx(12F)


    /**
     * Top of the chart area: 12dp plus 14dp. Touches at or above this y are not treated as a
     * slide.
     */
    private var topPadding = dpToPx(12 + 14F)
    /**
     * The baseline of the bars and the 0-hour grid line both sit at topPadding + chartHeight.
     */
    private var chartHeight = dpToPx(160F)
    private var bottomPadding = dpToPx(50F)
    private var leftPadding = dpToPx(16F)
    /**
     * Grid lines stop this far from the right edge, which leaves room for the right-aligned hour
     * labels.
     */
    private var rightPadding = dpToPx(44F)
    private var xLabelSpacing = 0f // 横坐标文字间距，后续计算
    private var firstXPos = 0f // 第一个横坐标刻度位置，后续计算
    private var yTopPos = 0f //最后一纵坐标刻度位置，后续计算
    private var yStep = 0f//纵坐标刻度上下间距，后续计算
    private var textHeight = dpToPx(18F) // 绘制文案高度

    /**
     * Reusable points for the bottom-strip curve; onDraw resets them each frame instead of
     * allocating new ones.
     */
    private var start = Point()
    private var mid = Point()
    private var bezierC01 = Point()
    private var bezierC02 = Point()
    private var endPoint = Point()
    private var preEndPoint = Point()
    private var bezierC0123 = Point()
    private var bezierC0124 = Point()
    /**
     * 720 minutes maps to the full chart height, which matches the top label of 12 hours.
     */
    private var defaultTotalMinutes = 12 * 60f
    private var path = Path()
    private lateinit var paintLine: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintPolyShadow: Paint
    private lateinit var paintXText: Paint
    private lateinit var paintYText: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintBessel: Paint
    private lateinit var mHighLinePaint: Paint


    init {

        // Seven weekday labels starting with week_one. Their count sets the number of columns,
        // because onSizeChanged divides the usable width into size - 1 gaps.
        xText = arrayOf(
            context.getString(R.string.week_one),
            context.getString(R.string.week_two),
            context.getString(R.string.week_thr),
            context.getString(R.string.week_four),
            context.getString(R.string.week_fri),
            context.getString(R.string.week_sta),
            context.getString(R.string.week_sun)
        )
        // With chartHeight 160dp this gives 40dp per row, and each row is 3 hours, since 160dp /
        // 720 min × 180 min = 40dp.
        yStep = chartHeight / (yValues.size - 1) // 根据值个数和图高度，算出Y 轴均分刻度线


        // Dash pattern of 4dp on and 4dp off, used by the two dashed paints below.
        val dashWidth = dpToPx(4F)     // 短横线长度
        val dashGap = dpToPx(4F)       // 间隔长度

        // Software rendering, which mask filters need in order to take effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)


        path = Path()

        paintLine = Paint()
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = dpToPx(1F)
        paintLine.color = context.getColor(R.color.color_line_fff0f0f0)

        paintGradientLine = Paint()
        paintGradientLine.style = Paint.Style.STROKE
        paintGradientLine.strokeWidth = dpToPx(2F)

        paintNoGradientLine = Paint()
        paintNoGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine.strokeWidth = dpToPx(2F)
        paintNoGradientLine.color = context.getColor(R.color.color_point_ffd8d8d8)

        paintPolyShadow = Paint()
        paintPolyShadow.style = Paint.Style.FILL_AND_STROKE
        paintPolyShadow.color = Color.GRAY
        paintPolyShadow.maskFilter = null

        paintXText = Paint()
        paintXText.isAntiAlias = true
        paintXText.strokeWidth = dpToPx(1F)
        paintXText.textSize = dpToPx(12F)
        paintXText.textAlign = Paint.Align.CENTER
        paintXText.color = context.getColor(R.color.color_xtext_ff999999)


        paintYText = Paint()
        paintYText.isAntiAlias = true
        paintYText.textSize = dpToPx(12F)
        paintYText.strokeWidth = dpToPx(1F)
        paintYText.textAlign = Paint.Align.RIGHT
        paintYText.color = context.getColor(R.color.color_xtext_ff999999)

        paintPolyline = Paint()
        paintPolyline.style = Paint.Style.FILL
        paintPolyline.strokeWidth = dpToPx(2F)
        paintPolyline.isAntiAlias = true


        paintRound = Paint()
        paintRound.style = Paint.Style.FILL
        paintRound.isAntiAlias = true
        paintRound.color = context.getColor(R.color.white)

        paintBessel = Paint()
        paintBessel.style = Paint.Style.FILL
        paintBessel.isAntiAlias = true
        paintBessel.color = context.getColor(R.color.color_circle_bottom_fff7f7f7)


        // These three paints are 8dp wide with round caps, so each line end gets a half-circle of
        // radius 4dp.
        val colorStart = Color.parseColor("#ffFF506F")
        highLineStartPaint = Paint().apply {
            isAntiAlias = true
            color = colorStart
            style = Paint.Style.FILL
            strokeWidth = dpToPx(8F) // 设置线的宽度
            strokeCap = Paint.Cap.ROUND
        }
        val colorDeepStart = Color.parseColor("#FF5CE4AF")
        highDeepLineStartPaint = Paint().apply {
            isAntiAlias = true
            color = colorDeepStart
            style = Paint.Style.FILL
            strokeWidth = dpToPx(8F) // 设置线的宽度
            strokeCap = Paint.Cap.ROUND
        }
        val colorMiddle = Color.parseColor("#FFffffff")
        highLineEndPaint = Paint().apply {
            isAntiAlias = true
            color = colorMiddle
            style = Paint.Style.FILL
            strokeWidth = dpToPx(8F)
            strokeCap = Paint.Cap.ROUND
        }

        mHighLinePaint = Paint().apply {
            isAntiAlias = true
            color = COLOR_ffFF506F
            strokeWidth = dpToPx(8F) // 设置线的宽度
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            textAlign = Paint.Align.LEFT
        }
        dashPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = dpToPx(2f)
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            textAlign = Paint.Align.LEFT
        }

        // 1dp dashed strokes. dashPaint1 and dashPaint2 are the same except for color, and each
        // matches one of the two text paints below.
        dashPaint1 = Paint().apply {
            isAntiAlias = true
            strokeWidth = dpToPx(1f)
            color = 0x732E55F3
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            textAlign = Paint.Align.LEFT
            pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
        }
        dashPaint2 = Paint().apply {
            isAntiAlias = true
            strokeWidth = dpToPx(1f)
            color = 0x735CE4AF
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            textAlign = Paint.Align.LEFT
            pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
        }

        // Right-aligned 12dp text paints that share their colors with dashPaint1 and dashPaint2.
        dashPainttext3 = TextPaint().apply {
            isAntiAlias = true
            textSize = dpToPx(12F)
            style = Paint.Style.FILL
            textAlign = Paint.Align.RIGHT
            strokeWidth = dpToPx(1F)
            color = 0x732E55F3
        }
        dashPainttext2 = TextPaint().apply {
            isAntiAlias = true
            textSize = dpToPx(12F)
            style = Paint.Style.FILL
            textAlign = Paint.Align.RIGHT
            strokeWidth = dpToPx(1F)
            color = 0x735CE4AF
        }

        lastSelectedTime = -1L
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制纵坐标刻度线和文字
        for (i in yValues.indices) {
            // Row i sits i * yStep below topPadding, so the first row (12) is at the top and the
            // last (0) is at the baseline.
            val y = topPadding + i * yStep
            val yText = yValues[i].toString()
            canvas.drawLine(leftPadding, y, viewWidth - rightPadding, y, paintLine)
            val fontMetrics = paintYText.fontMetrics
            // A quarter of the font's full height pushes the baseline down, so the digits sit
            // roughly centered on their grid line.
            val textOffset = (fontMetrics.bottom - fontMetrics.top)/4
            canvas.drawText(
                yText,
                viewWidth - leftPadding,
                y +textOffset,
                paintYText
            )
        }

        // A vertical line through selectedX. Its gradient is brightest 37% of the way down and
        // fades to the 40% color at both ends; it is rebuilt each frame because selectedX moves.
        if (yStep > 0) {

            // 1. 计算垂直渐变对象
            val sharedShader = LinearGradient(
                selectedX, topPadding,  selectedX, topPadding + chartHeight,
                intArrayOf(
                    context.getColor(R.color.sleep_point_40),
                    context.getColor(R.color.sleep_point_100),
                    context.getColor(R.color.sleep_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )
            paintGradientLine.setShader(sharedShader)
            canvas.drawLine(selectedX, topPadding, selectedX, topPadding + chartHeight, paintGradientLine)
        }
        // Only records with hiddenExceed false are drawn.
        val canShowList = sleepRecords.filter { !it.hiddenExceed }
        // 绘制多段效果

        // 只绘制非隐藏的点
        if (canShowList.isNotEmpty()) {
            val visibleRecords = sleepRecords.filter { !it.hiddenExceed }
            visibleRecords.forEach { item ->
                val isSelected = item.position == selectedIndex
                // Bars are centered on the same column x that the touch code and the labels use.
                val startX = firstXPos + item.position * xLabelSpacing
                val baseY = topPadding + chartHeight
                val boldWidth = dpToPx(4F)

                // 像素转换比例
                val pxPerMin = (topPadding + chartHeight - topPadding) / defaultTotalMinutes
                var currentY = baseY

                // 深睡（颜色：共用）
                if (item.deepMinutes != 0) {
                    if (isSelected) {
                        mHighLinePaint.color = color_deep.toInt()
                    } else {
                        mHighLinePaint.color = color_deep_bg.toInt()
                    }
                    // The 8dp round-capped stroke is clipped to an 8dp-wide box ending at the
                    // baseline, so the bottom cap is cut flat. When deepRawMinutes is set, the
                    // clip top moves up 4dp (half the stroke), which lets the rounded top cap
                    // show; otherwise the top is cut flat too.
                    val offsetDeep = if (item.deepRawMinutes) -dpToPx(4f) else 0f
                    val deepTop = baseY - item.deepMinutes * pxPerMin + offsetDeep

                    // 横向范围
                    val left = startX - boldWidth
                    val right = startX + boldWidth

                    canvas.save()
                    // The clip is exactly the stroke width (startX ± 4dp), so only the vertical
                    // extent of the clip decides which caps are visible.
                    canvas.clipRect(left, deepTop, right, baseY)
                    canvas.drawLine(
                        startX,
                        baseY,
                        startX,
                        baseY - item.deepMinutes * pxPerMin,
                        mHighLinePaint
                    )
                    canvas.restore()

                    // currentY tracks the top of the stack, so each later stage starts where the
                    // previous one ended.
                    currentY -= item.deepMinutes * pxPerMin
                }

                // 浅睡
                if (item.lightMinutes != 0) {
                    if (isSelected) {
                        mHighLinePaint.color = color_light.toInt()
                    } else {
                        mHighLinePaint.color = color_light_bg.toInt()  // 未选中浅色
                    }
                    // The clip's bottom edge is the deep segment's top, so the light segment's
                    // lower round cap never overlaps deep; its top cap shows only when
                    // lightRawMinutes is set.
                    val lightTop = currentY
                    val offsetLight = if (item.lightRawMinutes) -dpToPx(4f) else 0f
                    val lightBottom =
                        currentY - item.lightMinutes * pxPerMin + offsetLight

                    // 横向范围
                    val left = startX - boldWidth
                    val right = startX + boldWidth

                    canvas.save()
                    canvas.clipRect(left, lightBottom, right, lightTop)
                    canvas.drawLine(
                        startX,
                        currentY,
                        startX,
                        currentY - item.lightMinutes * pxPerMin,
                        mHighLinePaint
                    )
                    canvas.restore()

                    currentY -= item.lightMinutes * pxPerMin
                }

                // 眼动
                if (item.eysMinutes != 0) {
                    if (isSelected) {
                        mHighLinePaint.color = color_eys.toInt()
                    }else{
                        mHighLinePaint.color = color_eys_bg.toInt()
                    }

                    // The top is measured from baseY with the cumulative minutes, which is the
                    // same point as currentY minus eysMinutes times pxPerMin.
                    val eysTotal = item.deepMinutes + item.lightMinutes + item.eysMinutes
                    val eysTop = currentY
                    val offsetEys = if (item.eysRawMinutes) -dpToPx(4f) else 0f
                    val eysBottom =
                        baseY - eysTotal * pxPerMin + offsetEys

                    // 横向范围
                    val left = startX - boldWidth
                    val right = startX + boldWidth

                    canvas.save()
                    canvas.clipRect(left, eysBottom, right, eysTop)
                    canvas.drawLine(startX, currentY, startX, baseY - eysTotal * pxPerMin, mHighLinePaint)
                    canvas.restore()

                    currentY -= item.eysMinutes * pxPerMin
                }

                // 清醒
                if (item.wakeMinutes != 0) {
                    if (isSelected) {
                        mHighLinePaint.color = color_wake.toInt()
                    }else{
                        mHighLinePaint.color = color_wake_bg.toInt()
                    }
                    // Wake is the last stage, so currentY is not advanced after it. Its top is at
                    // baseY minus all four totals, for example 90+180+60+30 = 360 min reaching the
                    // 6-hour line.
                    val totalMinutes =
                        item.deepMinutes + item.lightMinutes + item.eysMinutes + item.wakeMinutes
                    val wakeTop = currentY
                    val offsetWake = if (item.wakeRawMinutes) -dpToPx(4f) else 0f
                    val wakeBottom =
                        baseY - totalMinutes * pxPerMin + offsetWake

                    // 横向范围
                    val left = startX - boldWidth
                    val right = startX + boldWidth

                    canvas.save()
                    canvas.clipRect(left, wakeBottom, right, wakeTop)
                    canvas.drawLine(startX, currentY, startX, baseY - totalMinutes * pxPerMin, mHighLinePaint)
                    canvas.restore()
                }
            }
        }


        // Bump points for the bottom strip: start and preEndPoint lie on the strip's top edge, 3
        // radii (36dp at 12dp) to each side of selectedX, and the peak is 1.25 radii (15dp) above
        // that edge.
        start.set(
            (selectedX - circleRadius * 3).toInt(),
            (topPadding + chartHeight + bottomPadding).toInt()
        )
        mid.set(selectedX.toInt(), (topPadding + chartHeight + bottomPadding - circleRadius - circleRadius / 4).toInt())
        // endPoint now refers to the same Point object as mid, so the second curve starts at the
        // peak.
        endPoint = mid
        preEndPoint.set(
            (selectedX + circleRadius * 3).toInt(),
            (topPadding + chartHeight + bottomPadding).toInt()
        )

        // Each control point stays at the height of its anchor, which flattens the curve at both
        // its feet and its peak. The peak's controls sit 1.5 radii to either side of selectedX.
        bezierC01.set(((start.x + circleRadius) + circleRadius / 4).toInt(), start.y)
        bezierC02.set(((mid.x + circleRadius) + circleRadius / 2).toInt(), mid.y)
        bezierC0123.set((endPoint.x - circleRadius - circleRadius / 2).toInt(), endPoint.y)
        bezierC0124.set((preEndPoint.x - circleRadius - circleRadius / 4).toInt(), preEndPoint.y)
        // The closed shape runs from the left edge along the strip top, over the bump, to the
        // right edge, then down to the view bottom.
        path.reset()
        // 移动到起点
        path.moveTo(0F, topPadding + chartHeight + bottomPadding)
        path.lineTo(start.x.toFloat(), start.y.toFloat())
        path.cubicTo(
            bezierC01.x.toFloat(), bezierC01.y.toFloat(),
            bezierC02.x.toFloat(), bezierC02.y.toFloat(),
            mid.x.toFloat(), mid.y.toFloat()
        )
        path.cubicTo(
            bezierC0123.x.toFloat(), bezierC0123.y.toFloat(),
            bezierC0124.x.toFloat(), bezierC0124.y.toFloat(),
            preEndPoint.x.toFloat(), preEndPoint.y.toFloat()
        )
        path.lineTo(viewWidth, topPadding + chartHeight + bottomPadding)
        path.lineTo(viewWidth, viewHeight)
        path.lineTo(0F, viewHeight)
        path.close()
        // 绘制填充
        canvas.drawPath(path, paintBessel)

        // The circle is centered on the strip's top edge at selectedX, so it sits inside the bump.
        canvas.drawCircle(
            selectedX,
            topPadding + chartHeight + bottomPadding,
            circleRadius,
            paintRound
        )
        // 绘制横坐标文字
        xText.forEachIndexed { index, text ->
            val x = firstXPos + index * xLabelSpacing
            // Labels within half a column spacing of the marker turn darker and lift; at most one
            // label is in range unless the marker lies exactly midway between two columns.
            val minDistance = abs(x - selectedX)
            var y = (topPadding + chartHeight + bottomPadding - dpToPx(16F))
            // A ratio from 0 at the marker to 1 at half a spacing. The lift is (1 - ratio) × 8dp:
            // 8dp when the label is right on the marker and 4dp at a quarter spacing away.
            val index = minDistance / (xLabelSpacing / 2)
            if (minDistance < (xLabelSpacing / 2)) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = context.getColor(R.color.color_666666)
                // 靠近选中位置的文字上移
                y -= (1 - index) * dpToPx(8F)
            }else{
                val color = context.getColor(R.color.color_xtext_ff999999)
                paintXText.color = color
                paintXText.typeface = Typeface.DEFAULT
            }
            canvas.drawText(text,x,y,paintXText)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reads the measured size from width and height; the geometry below needs the text widths
        // that the paints set up in init.
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Labels are center-aligned, so adding half of the first label's width puts that label's
        // left edge at leftPadding.
        firstXPos = leftPadding + paintXText.measureText(xText[0]) / 2
        // The x of the last column. The hour labels are right-aligned at viewWidth - leftPadding,
        // and this x sits 2/3 of the width of "12" to the left of that edge.
        yTopPos = viewWidth - leftPadding - paintYText.measureText(yValues[0].toString()) / 1.5f
        // The seven columns span firstXPos to yTopPos in six equal gaps.
        xLabelSpacing = (yTopPos - firstXPos) / (xText.size - 1)
        // 根据初始位置计算选中圆点坐标
        selectedX = firstXPos + selectedIndex.coerceAtLeast(0) * xLabelSpacing

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Always returning true keeps the whole gesture in this view. A slide also asks the parent
        // not to intercept, so a scrolling container does not take the drag.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches below the top of the chart count as sliding; higher touches still
                // return true but do not claim the gesture from the parent.
                isSliding = event.y > topPadding
                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                isSliding = event.y > topPadding  // Y在有效范围内
                if (isSliding) {
                    // The marker follows the finger freely, and selection changes only when it
                    // comes within 4dp of a visible column.
                    selectedX = event.x
                    // 找到最近的可选择点
                    var validRecord: Sleep2ItemModel? = null
                    var minDistance = Int.MAX_VALUE.toFloat()
                    for (record in sleepRecords.filter { !it.hiddenExceed }) {
                        val distance = abs((firstXPos + record.position * xLabelSpacing) - selectedX)
                        // Using <= means a later record wins a tie at equal distance.
                        if (distance < dpToPx(4F) && distance <= minDistance) {
                            validRecord = record
                            minDistance = distance
                        }
                    }
                    if (validRecord != null) {
                        selectedIndex = validRecord.position
                        onItemSelectedListener?.invoke(validRecord)
                        onTimeListener?.invoke(validRecord.timestamp)
                    } else {
                        // When no visible record is close, hidden records within half a spacing
                        // still report their timestamp, and the selection is cleared to -1 with a
                        // null item.
                        sleepRecords.filter { it.hiddenExceed }.forEach {
                            if (abs((firstXPos + it.position * xLabelSpacing) - selectedX) < xLabelSpacing / 2) {
                                onTimeListener?.invoke(it.timestamp)
                            }
                        }
                        selectedIndex = -1
                        onItemSelectedListener?.invoke(null)
                    }
                    invalidate()
                } else {
                    // 不是划动区域，直接让父控件处理
                    parent.requestDisallowInterceptTouchEvent(false)
                    // Drags above the chart hand interception back to the parent and skip the
                    // redraw.
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("sliderdebug", "isSlider up  $isSliding  x=${event.x}")
                // Clamps the marker to the first and last column, so a drag past either end can
                // still snap to that column.
                parent.requestDisallowInterceptTouchEvent(false)
                // 确保滑动结束在边界时能选中最后一个点
                if (selectedX < firstXPos) {
                    selectedX = firstXPos
                    invalidate() // 强制刷新
                }
                if (selectedX > yTopPos) {
                    selectedX = yTopPos
                    invalidate() // 强制刷新
                }
                // 找到最近的可选择点
                var validRecord: Sleep2ItemModel? = null
                var minDistance = Int.MAX_VALUE.toFloat()
                for (record in sleepRecords.filter { !it.hiddenExceed }) {
                    val distance = abs((firstXPos + record.position * xLabelSpacing) - selectedX)
                    // On release the snap range widens to half a spacing. With a 40px spacing, a
                    // release at firstXPos+95 picks position 2 (15px away), not position 3 (25px
                    // away).
                    if (distance < xLabelSpacing / 2 && distance <= minDistance) {
                        validRecord = record
                        minDistance = distance
                    }
                }
                if (validRecord != null) {
                    selectedIndex = validRecord.position
                    onItemSelectedListener?.invoke(validRecord)
                    onTimeListener?.invoke(validRecord.timestamp)
                    // Moves the marker exactly onto the chosen column.
                    selectedX = firstXPos + selectedIndex * xLabelSpacing // 确保X精确对齐
                    invalidate() // 强制刷新
                } else {

                    // Same hidden-record timestamp reporting as during a drag. The marker is left
                    // where it was released.
                    sleepRecords.filter { it.hiddenExceed }.forEach {
                        if (abs((firstXPos + it.position * xLabelSpacing) - selectedX) < xLabelSpacing / 2) {
                            onTimeListener?.invoke(it.timestamp)
                        }
                    }
                    selectedIndex = -1
                    onItemSelectedListener?.invoke(null)
                }
            }

        }
        return true

    }

    /**
     * Stores a callback for a column index, replacing any earlier one.
     */
    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        onTimeIndexListener = l
    }

    /**
     * Stores the callback that receives the timestamp of a selected record, or of a hidden record
     * near the marker.
     */
    fun setOnxTimeListener(l: (Long?) -> Unit) {
        onTimeListener = l
    }


}
