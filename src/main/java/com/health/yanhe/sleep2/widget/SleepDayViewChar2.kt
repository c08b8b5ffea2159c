/*
 * Draws a one-day sleep chart as horizontal bars laid end to end, with a draggable vertical slider
 * and a raised knob track below them, and reports which bar the slider rests on. Each entry in
 * data takes a share of the plot width equal to its ratio, a vertical row chosen by its level, and
 * a color chosen by its type through the fgPaints and bgPaints maps that initPaints fills.
 * onSizeChanged stores the view size, and both onDraw and onTouchEvent use it for layout and hit
 * testing. Dragging below topY moves sliderX, finds the bar under it, sets selectedIndex and calls
 * onSegmentSelected. invalidate then makes onDraw highlight that bar and redraw the slider.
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
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.health.yanhe.doctornew.R

import logging.Logger3

import model.SleepChartEntry

import app.helper.DensityUtils

/**
 * A custom View with no custom attributes: every size is a fixed dp value converted to pixels by
 * DensityUtils. The chart is always three rows tall because stepValues has four entries.
 */
class SleepDayViewChar2 : View {

    //画x轴的画笔
    lateinit var paintLine: Paint

    //曲线X轴坐标文字
    lateinit var paintXText: Paint
    lateinit var paintRightXText: Paint
    lateinit var paintYText: Paint
    lateinit var paintGradientLine: Paint
    lateinit var paintNoGradientLine: Paint

    lateinit var paintPolyline: Paint
    lateinit var paintRound: Paint
    lateinit var paintBessel: Paint
    lateinit var paintPolyShadow: Paint
    lateinit var paintSinglePolyShadow: Paint

    lateinit var deepPaint: Paint
    lateinit var deepPaintBg: Paint
    lateinit var wakePaint: Paint
    lateinit var wakePaintBg: Paint
    lateinit var eyePaint: Paint
    lateinit var eyePaintBg: Paint
    lateinit var lightPaint: Paint
    lateinit var lightPaintBg: Paint

    /**
     * The foreground colors are Long literals because their values exceed Int's range. initPaints
     * converts them with toInt, which keeps the same 32 bits that Paint reads as ARGB. The _bg
     * constants already fit in Int and are used as they are.
     */
    val color_deep = 0xFF9338F5L
    val color_light = 0xFFC74AE0L
    val color_eys = 0xFFF792FFL
    val color_wake = 0xFFFFB808L
    val color_deep_bg = 0x339338F5
    val color_light_bg = 0x33C74AE0
    val color_eys_bg = 0x33F792FF
    val color_wake_bg = 0x33FFB808

    val COLOR_00FF506F = 0x001AB097
    val COLOR_ffFF506F = 0xFF1AB097.toInt()
    val COLOR_66FF506F = 0x661AB097
    /**
     * Only index 0 and index 4 are drawn, as the left and right labels under the chart; the three
     * empty middle entries are never drawn.
     */
    private var sleepLabels = arrayOf(
        context.getString(R.string.ysleep_goto_sleep),
        "",
        "",
        "",
        context.getString(R.string.ysleep_get_up)
    )
    /**
     * Only its size matters for layout: four values give three row gaps, so stepWidth is a third
     * of chartHeight.
     */
    private var stepValues: Array<Int> = arrayOf(0, 0, 0, 0)
    /**
     * Bars in drawing order from left to right. An empty list draws no bars, but the axis, slider
     * and knob still appear. Each entry's ratio is its fraction of the width between the paddings,
     * and its id is the value selectedIndex holds.
     */
    var data: List<SleepChartEntry> = mutableListOf()
    /**
     * Radius of the knob circle and the unit for the bump around it: the bump spans three radii on
     * each side of sliderX and peaks one and a quarter radii above the knob's center line.
     */
    val dotRadius = DensityUtils.dpToPx(12f)

    /**
     * Top edge of the chart area; onTouchEvent also uses it as a threshold, so only touches below
     * it move the slider.
     */
    var topY = DensityUtils.dpToPx(26f)
    var chartHeight = DensityUtils.dpToPx(160f)
    /**
     * Gap between the chart bottom and the line through the knob's center, where the filled track
     * under the chart begins.
     */
    var bottomPadding = DensityUtils.dpToPx(50f)
    val horizontalPadding = DensityUtils.dpToPx(16f)
    var startLabelOffset = 0f
    /**
     * Computed once when the object is built, so assigning chartHeight later leaves the row height
     * unchanged. Example: if chartHeight comes to 480 px, stepWidth is 480 / 3 = 160 px.
     */
    var stepWidth = chartHeight / (stepValues.size - 1)

    /**
     * These points are reused in each onDraw as the end points and Bezier control points of the
     * bump in curvePath, so drawing allocates no new Point objects.
     */
    val leftPoint = Point()
    val sliderPoint = Point()
    val leftControl1 = Point()
    val leftControl2 = Point()
    var sliderCurrent = Point()
    val rightPoint = Point()
    val rightControl1 = Point()
    val rightControl2 = Point()
    lateinit var curvePath: Path

    private val dashOn = DensityUtils.dpToPx(4f)
    private val dashOff = DensityUtils.dpToPx(4f)


    /**
     * Horizontal pixel position of the slider line and knob. It starts at 0, left of
     * horizontalPadding, until a drag moves it, and it is clamped to the padded plot only when a
     * gesture ends.
     */
    var sliderX = 0f
    /**
     * Keyed by entry type: 0 deepPaint, 1 lightPaint, 2 wakePaint, 3 eyePaint, as set up in
     * initPaints. onDraw looks up an entry's type with !!, so a type that has no paint throws.
     */
    private val fgPaints = LinkedHashMap<Int, Paint>()
    private val bgPaints = LinkedHashMap<Int, Paint>()

    /**
     * Id of the highlighted entry, or -1 for none. init sets it to -1, so nothing is highlighted
     * before the first touch.
     */
    private var selectedIndex: Int = 0
    private var lastSelectedId: Long = 0

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        Path()
        curvePath = Path()
        initPaints()
        selectedIndex = -1
        lastSelectedId = -1

    }

    /**
     * Builds the Paints that onDraw uses and fills fgPaints and bgPaints, so each type from 0 to 3
     * has a solid bar color and a lower-alpha highlight color. It reads colors through context,
     * which the View superclass has already set by the time init runs.
     */
    private fun initPaints() {
        paintLine =
            Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = DensityUtils.dpToPx(1f)
                color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
            }
        paintGradientLine =
            Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = DensityUtils.dpToPx(2f)
            }
        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }
        paintPolyShadow =
            Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = 0f
            }
        deepPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = color_deep.toInt()
            strokeWidth = 0f
        }
        deepPaintBg = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = color_deep_bg
            strokeWidth = 0f
        }
        bgPaints[0] = deepPaintBg
        fgPaints[0] = deepPaint
        wakePaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = color_wake.toInt()
            // also puts the wake paint under key 2 and, in the same block, builds its highlight
            // paint for the same key; the eye and light paints below follow the same pattern for
            // keys 3 and 1.
            strokeWidth = 0f
        }.also {
            fgPaints[2] = it
            wakePaintBg = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                color = color_wake_bg
                strokeWidth = 0f
            }
            bgPaints[2] = wakePaintBg
        }
        eyePaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = color_eys.toInt()
            strokeWidth = 0f
        }.also {
            fgPaints[3] = it
            eyePaintBg = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                color = color_eys_bg
                strokeWidth = 0f
            }
            bgPaints[3] = eyePaintBg
        }

        lightPaint =
            Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                color = color_light.toInt()
                strokeWidth = 0f
            }.also {
                fgPaints[1] = it
                lightPaintBg = Paint().apply {
                    style = Paint.Style.FILL_AND_STROKE
                    color = color_light_bg
                    strokeWidth = 0f
                }
                bgPaints[1] = lightPaintBg
            }

        paintSinglePolyShadow =
            Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = DensityUtils.dpToPx(2f)
            }

        // Its textAlign, color and typeface are reset before each label in onDraw, because this
        // one paint draws both the left-aligned start label and the right-aligned end label.
        paintXText =
            Paint().apply {
                isAntiAlias = true
                strokeWidth = DensityUtils.dpToPx(1f)
                textSize = DensityUtils.dpToPx(12f)
                textAlign = Paint.Align.LEFT
                color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
            }

        paintRightXText =
            Paint().apply {
                isAntiAlias = true
                strokeWidth = DensityUtils.dpToPx(1f)
                textSize = DensityUtils.dpToPx(12f)
                textAlign = Paint.Align.RIGHT
                color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
            }

        paintYText =
            Paint().apply {
                isAntiAlias = true
                textSize = DensityUtils.dpToPx(12f)
                strokeWidth = DensityUtils.dpToPx(1f)
                textAlign = Paint.Align.RIGHT
                color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
            }

        paintPolyline =
            Paint().apply {
                style = Paint.Style.FILL
                strokeWidth = DensityUtils.dpToPx(2f)
                isAntiAlias = true
            }

        // Fill for the knob circle at sliderX.
        paintRound =
            Paint().apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                color = ContextCompat.getColor(context, R.color.white)
            }

        // Fill for the track area under the chart, whose top edge bulges up around the knob.
        paintBessel =
            Paint().apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
            }

        // 以下画笔创建后未被使用
        Paint().apply {
            isAntiAlias = true
            color = COLOR_ffFF506F
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = COLOR_ffFF506F
            strokeWidth = DensityUtils.dpToPx(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = COLOR_ffFF506F
            strokeWidth = DensityUtils.dpToPx(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#00FFfffF")
            strokeWidth = DensityUtils.dpToPx(0f)
            style = Paint.Style.STROKE
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = DensityUtils.dpToPx(2f)
            style = Paint.Style.FILL
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = DensityUtils.dpToPx(1f)
            this.pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            style = Paint.Style.STROKE
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = DensityUtils.dpToPx(1f)
            this.pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            style = Paint.Style.STROKE
        }
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            color = 0x732E55F3
            style = Paint.Style.FILL
        }
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            color = 0x735CE4AF
            style = Paint.Style.FILL
        }

    }

    private var viewWidth = 0f
    private var viewHeight = 0f
    private var isSliding = false

    constructor(context: Context) : super(context) {
        PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        DensityUtils.dpToPx(18f)
        DensityUtils.dpToPx(44f)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        DensityUtils.dpToPx(18f)
        DensityUtils.dpToPx(44f)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        DensityUtils.dpToPx(18f)
        DensityUtils.dpToPx(44f)
    }

    /**
     * Called from onTouchEvent with the entry under the slider, or with null when the slider is
     * over no bar or only over zero-duration bars. During a drag it fires on every move event,
     * even when the entry has not changed.
     */
    var onSegmentSelected: ((SleepChartEntry?) -> Unit)? = null

    /**
     * Draws in a fixed order, each layer over the last: x axis, slider line, bars with the
     * selected bar's highlight, the track with its bump, the knob, then the two end labels.
     * Because of this order, the bars cover the slider line where they overlap.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Equals chartHeight up to float rounding, since stepWidth is chartHeight divided by the
        // same gap count; the x axis is drawn at topY plus this height.
        val chartRawHeight = stepWidth * (stepValues.size - 1)

        // 画x轴
        canvas.drawLine(
            horizontalPadding, topY + (stepWidth) * (stepValues.size - 1),
            viewWidth - horizontalPadding,
            topY + (stepWidth) * (stepValues.size - 1),
            paintLine
        )
        if (true) {
            val i = ""
            val textSize = horizontalPadding
            val fontMetrics = paintYText.fontMetrics
            val fontHeight = fontMetrics.bottom - fontMetrics.top
            canvas.drawText(
                i, viewWidth - textSize, (topY + chartRawHeight + fontHeight / 4),
                paintYText
            )
        }
        // 画滑块竖线
        if (stepWidth > 0) {
            Logger3.tag("guowtestview").log("xSlider $sliderX")
            // 计算渐变
            //渐变
            val colorGradient = LinearGradient(
                sliderX, topY,
                sliderX, topY + chartHeight,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.sleep_point_40),
                    ContextCompat.getColor(context, R.color.sleep_point_100),
                    ContextCompat.getColor(context, R.color.sleep_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1.0f),
                Shader.TileMode.CLAMP
            )
            // The gradient runs top to bottom along the slider at the current sliderX, so it is
            // rebuilt on every draw. The middle color is strongest 37% of the way down, and the
            // end color repeats at the top and bottom.
            paintGradientLine.shader = colorGradient
            canvas.drawLine(
                sliderX, topY, sliderX,
                topY + chartHeight,
                paintGradientLine
            )
        }

        // Each bar starts where the previous one ended. Example: a width of 1080 and padding of 48
        // leave 984 px, so ratios 0.25 and 0.5 give bars from 48 to 294 and from 294 to 786.
        var startPos = horizontalPadding.toFloat()
        for (entry in data) {
            // The highlight covers the bar's full width and all three rows, from topY down to the
            // x axis. It is drawn before the bar, so the solid bar stays on top of it.
            if (entry.id == selectedIndex) {
                canvas.drawRect(
                    startPos, topY,
                    startPos + (viewWidth - 2 * horizontalPadding) * entry.ratio,
                    topY + stepWidth * 3,
                    bgPaints[entry.type]!!
                )
            }
            // The bar sits in the one row picked by level: level 0 spans topY to topY + stepWidth,
            // and level 2 ends on the x axis.
            canvas.drawRect(
                startPos,
                topY + stepWidth * entry.level,
                startPos + (viewWidth - 2 * horizontalPadding) * entry.ratio,
                topY + stepWidth * (entry.level + 1),
                fgPaints[entry.type]!!
            )
            startPos += (viewWidth - 2 * horizontalPadding) * entry.ratio
        }
        // The bump runs from three radii left of sliderX, up to a peak above the knob and back
        // down to three radii right. Example with dotRadius 36 and sliderX 500: the ends are at x
        // 392 and 608 on the track line, and the peak is 45 px above it. The knob's top is only 36
        // px above the line, which leaves a 9 px rim.
        leftPoint.set(
            (sliderX - dotRadius * 3).toInt(),
            (topY + chartHeight + bottomPadding).toInt()
        )
        sliderPoint.set(
            sliderX.toInt(),
            (topY + chartHeight + bottomPadding - dotRadius - dotRadius / 4).toInt()
        )
        // This makes sliderCurrent the same Point object as sliderPoint, so rightControl1 reads
        // the peak that was just set.
        sliderCurrent = sliderPoint
        rightPoint.set(
            (sliderX + dotRadius * 3).toInt(),
            (topY + chartHeight + bottomPadding).toInt()
        )
        // The first left control point sits 1.25 radii in from leftPoint on the track line. The
        // second sits level with the peak, at leftPoint's x, so the curve meets the peak with a
        // horizontal tangent; the right pair mirrors this. With the numbers above, the two left
        // control points have x values 437 and 392.
        leftControl1.set(
            (leftPoint.x + dotRadius + dotRadius / 4).toInt(),
            leftPoint.y
        )
        leftControl2.set(
            (sliderPoint.x - dotRadius * 2 - dotRadius).toInt(),
            sliderPoint.y
        )
        rightControl1.set(
            (sliderCurrent.x + dotRadius * 2 + dotRadius).toInt(),
            sliderCurrent.y
        )
        rightControl2.set(
            (rightPoint.x - dotRadius - dotRadius / 4).toInt(),
            rightPoint.y
        )
        // The closed outline runs along the track line from x 0 to the bump, over the bump, on to
        // viewWidth, then down to the view bottom and back. Everything below the track line, plus
        // the bump, is therefore filled.
        curvePath.reset()
        curvePath.moveTo(0f, topY + chartHeight + bottomPadding)
        curvePath.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
        curvePath.cubicTo(
            leftControl1.x.toFloat(),
            leftControl1.y.toFloat(),
            leftControl2.x.toFloat(),
            leftControl2.y.toFloat(),
            sliderPoint.x.toFloat(),
            sliderPoint.y.toFloat()
        )
        curvePath.cubicTo(
            rightControl1.x.toFloat(),
            rightControl1.y.toFloat(),
            rightControl2.x.toFloat(),
            rightControl2.y.toFloat(),
            rightPoint.x.toFloat(),
            rightPoint.y.toFloat()
        )
        curvePath.lineTo(viewWidth, topY + chartHeight + bottomPadding)
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()
        canvas.drawPath(curvePath, paintBessel)
        // The knob is centered on the track line, so its upper half sits inside the filled bump.
        canvas.drawCircle(sliderX, (topY + chartHeight + bottomPadding), dotRadius, paintRound)

        //画底部文字
        for (index in sleepLabels.indices) {
            // Only indexes 0 and 4 have a branch, so the empty middle labels are never drawn. Both
            // labels sit 24 dp above the track line: the start label is left-aligned at the left
            // padding, and the end label is right-aligned at the right padding.
            if (index == 0) {
                val xText = horizontalPadding
                val abs = kotlin.math.abs(xText - sliderX)
                val yText = topY + chartHeight + bottomPadding - DensityUtils.dpToPx(24f)
                paintXText.textAlign = Paint.Align.LEFT
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
                canvas.drawText(sleepLabels[0], xText.toFloat(), yText.toFloat(), paintXText)
            }
            if (index == 4) {
                val xText = viewWidth - horizontalPadding
                val yText = topY + chartHeight + bottomPadding - DensityUtils.dpToPx(24f)
                paintXText.textAlign = Paint.Align.RIGHT
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
                canvas.drawText(
                    sleepLabels[index],
                    xText.toFloat(),
                    yText.toFloat(),
                    paintXText
                )
            }
        }
    }

    /**
     * Stores the measured size; until the first call, viewWidth and viewHeight are 0.
     * startLabelOffset is the center x of the start label: the left padding plus half the label's
     * measured width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        startLabelOffset = horizontalPadding + paintXText.measureText(sleepLabels[0]) / 2
        val textWidth = paintYText.measureText(stepValues[0].toString())
        val singleSleepTextHeight = sleepLabels.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press only decides isSliding from y. It does not move sliderX or change the
                // selection, so the slider stays where it was until a move or a lift.
                val y = event.y
                isSliding = y > topY
                if (isSliding)
                    this.parent.requestDisallowInterceptTouchEvent(true)
            }

            // sliderX follows the finger without clamping while the finger stays below topY.
            // Moving above topY hands the gesture back to the parent and leaves the selection as
            // it was.
            MotionEvent.ACTION_MOVE -> {
                isSliding = event.y > topY//手指滑动到滑块或当前选择的条形的位置时
                if (isSliding) {
                    sliderX = event.x
                    var tempSlideItem: SleepChartEntry? = null
                    var tempStartX = horizontalPadding
                    // Walks the bars with the same running x as onDraw. Inner bars match on
                    // [start, end), while the last bar matches any x at or past its start, even
                    // past the right padding; zero-duration bars never match. Example: with bars
                    // ending at 294, 786 and 1032, x 800 and x 1070 both select the last bar, and
                    // x 20 selects nothing.
                    for ((index, sleepItem) in data.withIndex()) {
                        val tempEndX = tempStartX + sleepItem.ratio * (viewWidth - 2 * horizontalPadding)
                        if (index == data.size - 1) {
                            if (sleepItem.detail.duration != 0.toLong() && sliderX >= tempStartX) {
                                tempSlideItem = sleepItem
                            }
                        } else {
                            if (sleepItem.detail.duration != 0.toLong() && sliderX >= tempStartX && sliderX < tempEndX) {
                                tempSlideItem = sleepItem
                            }
                        }
                        tempStartX = tempEndX
                    }
                    if (tempSlideItem != null) {
                        // selectedIndex takes the entry's id, not its position in data; onDraw
                        // compares it with each entry's id to pick the bar to highlight.
                        selectedIndex = tempSlideItem.id
                        onSegmentSelected?.invoke(tempSlideItem)
                    } else {
                        selectedIndex = -1
                        onSegmentSelected?.invoke(null)
                    }
                    invalidate()
                } else {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }

            // Runs on every lift or cancel, including taps that started above topY, so a tap
            // re-resolves the selection from the current sliderX. Clamping comes first so that the
            // slider ends inside the padded plot.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                Log.d("guowtest", "isSlider up  ${isSliding}  x=${event.x}")
                this.parent.requestDisallowInterceptTouchEvent(false)
                if (sliderX < horizontalPadding) {
                    sliderX = horizontalPadding
                    invalidate()
                }
                if (sliderX > viewWidth - horizontalPadding) {
                    sliderX = viewWidth - horizontalPadding
                    invalidate()
                }
                //手指抬起时 选择滑块所在的条形
                //查看当前选择的条形
                var tmpSelected: SleepChartEntry? = null
                // Unlike the drag search, every bar here, the last one included, matches only on
                // [start, end). A slider clamped to the right edge therefore misses a last bar
                // that ends exactly there; the check below covers that case.
                var tempStartX = horizontalPadding
                for ((index, sleepItem) in data.withIndex()) {
                    val tempEndX = tempStartX + sleepItem.ratio * (viewWidth - 2 * horizontalPadding)
                    if (sleepItem.detail.duration != 0L) {
                        if (sliderX >= tempStartX && sliderX < tempEndX) {
                            tmpSelected = sleepItem
                        }
                    }
                    tempStartX = tempEndX
                }
                //最后一段滑到了结尾时，选择最后一段
                if (sliderX == viewWidth - horizontalPadding) {
                    // Picks the last bar with a nonzero duration, skipping any trailing
                    // zero-duration bars. Example: with the slider clamped to 1032, a final bar
                    // ending at 1032 fails the x < end test above but is chosen here.
                    tmpSelected = data.lastOrNull { it.detail.duration != 0L }
                }
                // A bar that was found becomes the highlighted one and is reported. Otherwise
                // selectedIndex becomes -1 and the listener receives null.
                tmpSelected?.let {
                    selectedIndex = it.id
                    onSegmentSelected?.invoke(it)
                    invalidate()
                } ?: run {
                    selectedIndex = -1
                    onSegmentSelected?.invoke(null)
                }
            }
        }
        return true
    }
}
