/*
 * Draws a one-day breathing chart: grid rows with value labels, a filled line graph of BreathBean
 * readings placed by their index (second of the day), and a bottom panel whose hump and white knob
 * mark a draggable selection, with time labels above it. setData stores the readings and the
 * selected index. onSizeChanged turns the view width into the pixels-per-second scale that every x
 * position uses, and onDraw renders everything from these fields. onTouchEvent moves the knob with
 * the finger, reports the nearest bean (or null) through onSelectListener, and snaps to that bean
 * on release. selectedValue and selectedX are the selection state shared by all four.
 */
package com.health.yanhe.breath.widget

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
import health.BreathBean
import app.helper.DensityUtils
import app.util.MiscHelpers
import app.util.SportHelpers
import kotlin.math.abs

class BreathDayViewChar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * Pixel x of second 0, which is also the centre of the first time label. It is set in
     * onSizeChanged and is 0 until then.
     */
    private var xOffset = 0f
    /**
     * Pixel x of the last time label, where second 86400 lands. Release positions are clamped to
     * it.
     */
    private var xMax = 0f
    /**
     * Vertical gap between the five grid rows: chartHeight split into four.
     */
    private var yStep: Float
    /**
     * Pixels between neighbouring time labels, which are 21600 seconds apart.
     */
    private var xStep = 0f
    /**
     * Pixels per second of the day (xStep / 21600). Every bean's x is index * xScale + xOffset.
     */
    private var xScale = 0f
    /**
     * True while the gesture stays below topMargin. Only then does the view move the knob and keep
     * the parent from intercepting.
     */
    private var isSliding = false
    /**
     * Index of the selected bean, or -1 for none. onDraw marks each bean whose index equals it.
     */
    private var selectedValue = 0
    /**
     * Called with the nearest bean or null on every drag move and on release. setData does not
     * call it.
     */
    var onSelectListener: ((BreathBean?) -> Unit)? = null

    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * x of the knob and the vertical gradient line. It follows the finger unclamped while
     * dragging.
     */
    private var selectedX = 0f

    /**
     * Same RGB as COLOR_ffFF506F but with alpha zero. The two are the ends of the area fill's
     * vertical gradient.
     */
    val COLOR_00FF506F = 0x001AB097

    val COLOR_ffFF506F = 0xFF1AB097.toInt()

    /**
     * Five labels spaced one xStep apart. Their count fixes xStep, and the first one's width fixes
     * xOffset.
     */
    private var xLabels = arrayOf("00:00", "06:00", "12:00", "18:00", "24:00")

    /**
     * Drawn top to bottom as text only. Point heights come from valueRange, not from these
     * numbers. The first label's width sets the right margin in onSizeChanged.
     */
    private var yLabels = arrayOf(48, 38, 28, 18, 8)
    private var dataPoints = ArrayList<BreathBean>()

    /**
     * Radius of the knob, and also the unit for the hump's width and height.
     */
    private val dotRadius = DensityUtils.dpToPx(12f) // 圆的半径
    private var topMargin = DensityUtils.dpToPx(26f)
    /**
     * Height of the plot from topMargin down to the baseline, where fills and the gradient line
     * end.
     */
    private var chartHeight = DensityUtils.dpToPx(160f)
    /**
     * Gap from the plot baseline down to curveY, the top edge of the bottom panel.
     */
    private var bottomMargin = DensityUtils.dpToPx(50f)

    private val leftMargin = DensityUtils.dpToPx(16f)
    private val rightMargin = DensityUtils.dpToPx(44f)

    /**
     * A value v is drawn (1 - v / 40) of chartHeight below topMargin. For example, 10 lands three
     * quarters of the way down and 40 at topMargin.
     */
    private var valueRange = 40f // 数值的范围


    /**
     * Points for the hump under the knob. They are reset on every frame from selectedX.
     */
    private val startPoint = Point()
    private val midPoint = Point()
    private val control1 = Point()
    private val control2 = Point()
    private var peakPoint = Point()
    private val endPoint = Point()
    private val control3 = Point()
    private val control4 = Point()
    /**
     * Reused for each group of readings and reset before each one.
     */
    private var shadowPath = Path()
    private var curvePath = Path()


    private lateinit var paintLine: Paint

    private lateinit var paintGradientLine: Paint

    private lateinit var paintNoGradientLine: Paint

    private lateinit var paintPolyShadow: Paint

    private lateinit var paintSinglePolyShadow: Paint

    private lateinit var paintXText: Paint

    private lateinit var paintYText: Paint

    private lateinit var paintPolyline: Paint

    private lateinit var paintRound: Paint

    private lateinit var paintBessel: Paint

    private lateinit var mHighCirclePaint: Paint

    private lateinit var mBaseCirclePaint: Paint

    private lateinit var mHighLinePaint: Paint

    init {
        DensityUtils.dpToPx(18f)
        // Computed once here because chartHeight and the label count never change afterwards.
        yStep = chartHeight / (yLabels.size - 1)
        val dashLength = DensityUtils.dpToPx(4f)
        val gapLength = DensityUtils.dpToPx(4f)

        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(1f)
        }

        paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)

        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
        }

        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }

        // Its shader is rebuilt in each onDraw from the highest reading.
        paintPolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 0f
        }

        paintSinglePolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
        }

        paintXText = Paint().apply {
            isAntiAlias = true
            strokeWidth = DensityUtils.dpToPx(1f)
            textSize = DensityUtils.dpToPx(12f)
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }

        paintYText = Paint().apply {
            isAntiAlias = true
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth =DensityUtils.dpToPx(1f)

            textAlign = Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }

        paintPolyline = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(2f)
            isAntiAlias = true
        }

        paintRound = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }

        // Fills the bottom panel, hump included.
        paintBessel =Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }

        // Inner dot of the selected reading's marker, drawn over the white mBaseCirclePaint disc.
        mHighCirclePaint = Paint().apply {
            isAntiAlias = true
            color = COLOR_ffFF506F
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND // 添加圆角端点效果

        }

        mBaseCirclePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND // 添加圆角端点效果
        }

        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = COLOR_ffFF506F // 线的颜色，可以根据需要修改
            strokeWidth =DensityUtils.dpToPx(2f) // 线的宽度
            style = Paint.Style.FILL // 填充样式
        }
    }


    private var lastSelectedTime = -1L


    /**
     * 绘制折线图和透明圆
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Y轴
        //绘制y轴刻度
        for (index in yLabels.indices) {
            // Rows start at topMargin, one yStep apart. With 26dp and 160dp they sit at 26, 66,
            // 106, 146 and 186dp.
            val y = topMargin + yStep * index
            val value = yLabels[index].toString()

            canvas.drawLine(leftMargin, y, viewWidth - rightMargin, y, paintLine)


            val metrics = paintYText.fontMetrics
            // Moving the baseline down a quarter of the font's full height roughly centres each
            // label on its row.
            val textOffset = (metrics.bottom - metrics.top) / 4f


            // 绘制Y轴文本（右对齐）
            canvas.drawText(value, viewWidth - leftMargin, topMargin + yStep * index + textOffset, paintYText)
        }


        if (yStep > 0) {
            // 线条渐变
            val lineX: Float = selectedX
            val lineStartY: Float = topMargin
            val lineStopY: Float = (topMargin + chartHeight)
            // Rebuilt each frame because it is anchored at the current selectedX. The colour is
            // strongest 37% of the way down and weaker at both ends.
            paintGradientLine.shader = LinearGradient(
                    lineX,
                lineStartY, lineX, lineStopY, intArrayOf(
                    ContextCompat.getColor(context, R.color.breath_point_40),
                    ContextCompat.getColor(context, R.color.breath_point_100),
                    ContextCompat.getColor(context, R.color.breath_point_40)), floatArrayOf(
                0f,
                0.37f, 1f
            ), Shader.TileMode.CLAMP
            );
            canvas.drawLine(lineX, lineStartY, lineX, lineStopY, paintGradientLine);
        }


        if (dataPoints.isNotEmpty()) {
            //满足条件先绘制阴影在绘制填充颜色

            val maxValue = dataPoints.maxOf {
                it.clampedBreath()
            }

            // Puts the fill's opaque end level with the highest reading. For example, a max of 30
            // gives 0.75, so the gradient starts a quarter of chartHeight below topMargin and
            // fades to transparent at the baseline.
            val percentage = maxValue / valueRange

            val startGradient = topMargin + chartHeight * (1f - percentage)
            val endGradient = topMargin + chartHeight   // 渐变固定到底部

            paintPolyShadow.shader = LinearGradient(
                    0f, startGradient,                           // 固定起点
                    0f, endGradient,                            // 固定终点（底部）
                    COLOR_ffFF506F, COLOR_00FF506F,            // 颜色
                    Shader.TileMode.CLAMP
            )

            // Groups are keyed by the id of the bean that opens them. mutableMapOf keeps insertion
            // order, so groups are drawn in list order.
            val groupedData = mutableMapOf<Long, MutableList<BreathBean>>()

            dataPoints.first().let {
              groupedData.put(it.id,  mutableListOf(it))
            }

            var break_id = dataPoints.first().id
             // The lambda returns bean, so acc is always the previous bean and gaps are measured
             // between neighbours in list order. A gap over 3600 seconds opens a new group. For
             // indexes 100, 1900, 6000: 6000 - 1900 = 4100 opens a group, giving [100, 1900] and
             // [6000].
             dataPoints.reduce { acc, bean ->
                 if (bean.index - acc.index > 60 * 60) {
                     groupedData[bean.id] = mutableListOf<BreathBean>(bean)
                     break_id = bean.id
                 } else {
                   groupedData[break_id]?.add(bean)
                 }

                  bean
            }



            groupedData.forEach { (_, beans) ->
                with(beans) {
                    val x = first().index * xScale + xOffset
                    val y = topMargin + (1f - first().clampedBreath() / valueRange) * chartHeight

                    shadowPath.reset()
                    // The outline starts on the baseline under the first reading and rises to it.
                    shadowPath.moveTo(x, (topMargin + chartHeight))
                    shadowPath.lineTo(x, y)


                            .apply {
                                // Each neighbouring pair draws a line and extends the outline. A
                                // one-bean group has no pairs, so its outline rises and falls on
                                // the same x.
                                windowed(2, 1) {
                                    if (it.size == 2) {

                                        val x1 = it[0].index * xScale + xOffset
                                        val y1 = topMargin + (1f - it[0].clampedBreath() / valueRange) * chartHeight
                                        val x2 = it[1].index * xScale + xOffset
                                        val y2 = topMargin + (1f - it[1].clampedBreath() / valueRange) * chartHeight
                                        canvas.drawLine(x1, y1, x2, y2, mHighLinePaint)

                                        shadowPath.lineTo(x1, y1)
                                        shadowPath.lineTo(x2, y2)
                                    }
                                }

                                // Dropping to the baseline under the last reading closes the area
                                // for filling.
                                shadowPath.lineTo(last().index * xScale + xOffset, topMargin + chartHeight)
                                shadowPath.close()

                                // With FILL_AND_STROKE this stroke also widens the outline, so a
                                // one-bean group still paints a 2dp vertical bar.
                                paintPolyShadow.strokeWidth = DensityUtils.dpToPx(2f)
                                canvas.drawPath(shadowPath, paintPolyShadow)
                            }
                }
            }

            dataPoints.forEach {

                // 计算坐标 - Y轴反转（值越大，位置越靠上）
                val x = it.index * xScale + xOffset
                val y = topMargin + (1f - it.clampedBreath() / valueRange) * chartHeight

                // 绘制选中点的圆
                if (it.index == selectedValue) {
                    // A white 6dp disc under a 4dp coloured disc leaves a 2dp white ring around
                    // the selected reading.
                    canvas.drawCircle(x, y, DensityUtils.dpToPx(6f), mBaseCirclePaint)
                    canvas.drawCircle(x, y, DensityUtils.dpToPx(4f), mHighCirclePaint)
                }
            }

        }




        // Top edge of the bottom panel, bottomMargin below the plot baseline.
        val curveY = (topMargin + chartHeight + bottomMargin)
        // The hump spans three radii on each side of selectedX and peaks 1.25 radii above curveY.
        // With a 12dp radius that is 72dp wide and 15dp high.
        startPoint.set((selectedX - dotRadius * 3).toInt(), curveY.toInt())
        midPoint.set(
            selectedX.toInt(),
            (curveY - dotRadius - dotRadius / 4).toInt()
        )
        // peakPoint now refers to the same Point object as midPoint.
        peakPoint = midPoint
        endPoint.set((selectedX + dotRadius * 3).toInt(), curveY.toInt())
        // control1 lies on the baseline and control2 at peak height, so the curve leaves the
        // baseline flat and meets the peak level. control3 and control4 mirror this on the way
        // down.
        control1.set(
            (startPoint.x + dotRadius + dotRadius / 4).toInt(),
            startPoint.y
        )  // 上升前加弧度
        control2.set(
            (midPoint.x - dotRadius * 2).toInt(),
            midPoint.y
        )  // 控制点也要上移
        control3.set(
            (peakPoint.x + dotRadius * 2).toInt(),
            (peakPoint.y)
        )  // 控制点也要上移
        control4.set(
            (endPoint.x - dotRadius - dotRadius / 4).toInt(),
            endPoint.y
        )        // 下降后加弧度

        curvePath.reset()
        // The outline runs along the baseline from the left edge, over the hump, to the right
        // edge, then down to the view bottom and back. This fills the whole panel.
        curvePath.moveTo(0f, curveY)  // 底部最左边
        curvePath.lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())
        curvePath.cubicTo(
            control1.x.toFloat(), control1.y.toFloat(),
            control2.x.toFloat(), control2.y.toFloat(),
            peakPoint.x.toFloat(), peakPoint.y.toFloat()
        )
        curvePath.cubicTo(
            control3.x.toFloat(), control3.y.toFloat(),
            control4.x.toFloat(), control4.y.toFloat(),
            endPoint.x.toFloat(), endPoint.y.toFloat()
        )
        curvePath.lineTo(viewWidth, curveY)
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()
        canvas.drawPath(curvePath, paintBessel)


        // The knob sits centred on the baseline inside the hump.
        canvas.drawCircle(selectedX, curveY, dotRadius, paintRound)

        xLabels.forEachIndexed { index, text ->
            val textX = index * xStep + xOffset
            val y = curveY - DensityUtils.dpToPx(16f)
            val selectItem = abs(textX - selectedX)
            // Strict comparison against half a step means at most one label is highlighted at a
            // time.
            val expandRange = xStep / 2

            if (selectItem <
                expandRange
            ) {
                paintXText.typeface = Typeface.DEFAULT

                // The run block sets the highlight colour before the call and passes 8dp as an
                // argument. The result is used as the label's baseline y.
                val scale =
                    MiscHelpers.mapInverse(
                        selectItem, xStep, 1f,
                        paintXText.run {
                            color = ContextCompat.getColor(context, R.color.color_666666)
                            DensityUtils.dpToPx(8f)
                        }, y
                    )

                canvas.drawText(
                    text,
                    textX,
                    scale, paintXText
                )
            } else {
                // paintXText is shared by all labels and takes the highlight colour in the other
                // branch, so its colour is set explicitly for each plain label.
                paintXText.color =
                    ContextCompat.getColor(
                        context,
                        R.color.color_xtext_ff999999
                    )
                paintXText.typeface = Typeface.DEFAULT


                canvas.drawText(text, textX, y, paintXText)
            }


        }
    }


    /**
     * 视图大小改变时自动调用
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 更新视图宽高
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()

        // 重新计算X轴参数
        val xLabelWidth= paintXText.measureText(xLabels.first())/2
        xOffset = leftMargin +xLabelWidth

        // Leaves leftMargin plus 1.5 widths of the first value label free on the right for the row
        // labels.
        val yMaxEnd = viewWidth - leftMargin - paintYText.measureText(yLabels.first().toString()) * 1.5f
        xMax = yMaxEnd

        // Five labels give four steps between xOffset and xMax.
        xStep = (xMax - xOffset) / (xLabels.size - 1).toFloat()

        // Labels are six hours (21600 s) apart. For example, xOffset 40 and xMax 320 give xStep
        // 70, and noon (43200) lands at 180. selectedX is then recomputed, so a selection set
        // before layout lands correctly. A value of -1 puts it one xScale left of xOffset.
        xScale = xStep / 21600f
        // 根据选中值计算圆的位置
        selectedX = (selectedValue) * xScale + xOffset
    }


    /**
     * 触摸事件处理 - 找到点击的数据点
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Always returns true, so the view keeps receiving every event of a gesture.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val y = SportHelpers.getEventY(event)
                // A press below topMargin starts a drag, and the parent is asked not to intercept
                // it.
                isSliding = y > topMargin

                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }

            }

            MotionEvent.ACTION_MOVE -> {
                // Rechecked on every move. Going above topMargin hands interception back to the
                // parent.
                isSliding = event.y > topMargin

                if (isSliding) {
                    selectedX = event.x  // 正常更新透明圆位置
                    // 检查是否触摸到某个数据点
                    var closestBean: BreathBean? = null
                    // Nearest-bean search. The tolerance is xScale / 2 + 4dp, and since xScale is
                    // a fraction of a pixel per second it is about 4dp. Because of <=, equal
                    // distances go to the later bean.
                    var minDistance = Int.MAX_VALUE.toFloat()

                    for (bean in dataPoints) {
                        val dataX = bean.index * xScale + xOffset
                        val distance = abs(dataX - selectedX)

                        // 在X轴间隔范围内加上容差
                        val maxDistance = xScale / 2 + DensityUtils.dpToPx(4f)
                        if (distance < maxDistance && distance <= minDistance) {
                            closestBean = bean
                            minDistance = distance
                        }
                    }

                    // 回调选中数据
                    if (closestBean != null) {
                        selectedValue = closestBean.index
                        // Fires on every move event, even when the selection has not changed.
                        onSelectListener?.invoke(closestBean)

                    } else {
                        selectedValue = -1
                        onSelectListener?.invoke(null)
                    }
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("alextest", "isSlider up  " + isSliding + "  x=" +event.x)

                parent.requestDisallowInterceptTouchEvent(false)
                // On release the knob is clamped into [xOffset, xMax] before the search.
                if (selectedX < xOffset) {
                    selectedX = xOffset
                    invalidate()
                }
                if (selectedX > xMax) {
                    selectedX = xMax
                    invalidate()
                }

                // 检查是否触摸到某个数据点
                var closestBean: BreathBean? = null
                var minDistance = Int.MAX_VALUE.toFloat()

                // Same search as during the drag, run on the clamped position.
                for (bean in dataPoints) {
                    val dataX = bean.index * xScale + xOffset
                    val distance = abs(dataX - selectedX)

                    // 在X轴间隔范围内加上容差
                    val maxDistance = xScale / 2 + DensityUtils.dpToPx(4f)
                    if (distance < maxDistance && distance <= minDistance) {
                        closestBean = bean
                        minDistance = distance
                    }
                }

                // 回调选中数据
                if (closestBean != null) {
                    selectedValue = closestBean.index
                    onSelectListener?.invoke(closestBean)
                    // Snaps the knob to the chosen bean's exact x.
                    selectedX = (selectedValue * xScale) + xOffset
                    invalidate()
                } else {
                    // With no match the knob stays where it was released.
                    selectedValue = -1
                    onSelectListener?.invoke(null)
                }
            }
        }
        return true
    }

    /** Shows the day's readings with [selected] marked (by its second of the day). */
    fun setData(list: List<BreathBean>, selected: BreathBean?) {
        // Copies the list, so later changes to the caller's list do not reach the chart.
        dataPoints = ArrayList(list)
        selectedValue = selected?.index ?: -1
        // Before the first layout xScale and xOffset are 0, so this gives 0. onSizeChanged later
        // recomputes it from selectedValue.
        selectedX = selectedValue * xScale + xOffset
        invalidate()
    }
}
