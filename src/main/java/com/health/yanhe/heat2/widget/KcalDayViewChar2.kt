/*
 * Draws a one-day chart with horizontal grid lines, vertical bars for each HeatBean, and a
 * draggable selection marker, then reports the item the user picks. onSizeChanged turns the view
 * size into x geometry (firstX, lastX, labelSpacing, unitWidth), which onDraw and onTouchEvent
 * share. onTouchEvent moves selectedX, finds the nearest item, updates selectedIndex, calls
 * onSelectListener and invalidates. onDraw then paints the grid, the gradient line at selectedX,
 * the bars, a raised curve with a circle under the selection, and the x labels. Callers fill
 * points and maxValue before the next draw; layout must run first, because until then every x
 * coordinate is 0.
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
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.health.yanhe.doctornew.R
import compat.ColorCompat
import health.HeatBean
import app.helper.DensityUtils
import app.gartaro.ota.OtaUtils
import app.util.MiscHelpers
import app.util.Router
import app.util.SportHelpers
import app.util.WatchHelpers
import kotlin.math.abs

/**
 * 展示一天24小时的卡路里图表
 */
class KcalDayViewChar2(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Pixel x of index 0, which is also the x of the first label "00:00".
     */
    private var firstX = 0f //首个X轴坐标点
    /**
     * Pixel x of the last label; released touches are clamped between firstX and this.
     */
    private var lastX = 0f //最后一个X点坐标点
    /**
     * Pixels per index step. It is one sixth of labelSpacing, so the 4 label gaps hold 24 steps
     * and index 24 lands on lastX.
     */
    private var unitWidth = 0f //每小时宽度
    /**
     * Pixel distance between adjacent x labels: (lastX - firstX) / (xLabels.size - 1).
     */
    private var labelSpacing = 0f //X轴显示两个刻度间隔距离
    /**
     * Set by ACTION_DOWN and ACTION_MOVE: true while the touch y is below chartTop.
     */
    var isSliding = false

    /**
     * HeatBean.index of the selected item, or -1 after a touch finds no item nearby. onDraw
     * compares each bar's index with it to pick the full or dim color.
     */
    var selectedIndex = 0
    /**
     * Called on each ACTION_MOVE below chartTop and on each release, with the nearest item or
     * null.
     */
    var onSelectListener: ((HeatBean?) -> Unit)? = null//外部通知回调
    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * Pixel x of the gradient line, the bump and the circle; it follows the finger while dragging
     * and snaps to an item on release.
     */
    private var selectedX = 0f

    /**
     * Color of the selected bar; colorHighlightDim is used for every other bar.
     */
    private val colorHighlight = 0xFFFF8800.toInt()
    private val colorHighlightDim = 0x66FF8800
    private val colorTransparentOrange = 0x00FF8800

    //X轴刻度值
    var xLabels = arrayOf("00:00", "06:00", "12:00", "18:00", "24:00")

    //Y轴刻度值
    var yLabels = arrayOf("", "", "", "", "")
    /**
     * Items to draw; each bar's x is firstX + unitWidth * index, so indices are expected in 0..24.
     */
    var points = ArrayList<HeatBean>()
    lateinit var linePaint: Paint
    lateinit var gradientLinePaint: Paint

    lateinit var noGradientLinePaint: Paint
    private var xTextPaint: Paint
    private var yTextPaint: Paint
    private var polylinePaint: Paint
    private var polyShadowPaint: Paint
    private var singlePolyShadowPaint: Paint
    private var roundPaint: Paint
    lateinit var bezierPaint: Paint
    lateinit var highLinePaint: Paint
    lateinit var highLinePaintTop: Paint
    private val porterduffPaint = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    private val curveOffset = DensityUtils.dp(12f)//内偏移的距离
    var chartTop = DensityUtils.dp(26f) //距离顶部间隔
    var chartHeight = DensityUtils.dp(160f) //图形表高度
    private var bottomPadding = DensityUtils.dp(50f) //距离底部间隔
    private val xLabelLeftMargin = DensityUtils.dp(18f)
    private val leftMargin = DensityUtils.dp(16f) //图形表左边距
    private val rightMargin = DensityUtils.dp(44f) //图形表右边距

    private val dashValue = DensityUtils.dp(4f)
    private val dashWidth = DensityUtils.dp(4f)
    /**
     * Computed once at construction from the initial chartHeight and five-entry yLabels, so later
     * changes to either do not move the grid lines.
     */
    private var gridSpacing = chartHeight / (yLabels.size - 1)
    private val leftAnchor = Point()
    private val midAnchor = Point()
    private val leftControl = Point()
    private val midControl = Point()
    private var previousAnchor = Point()
    private val rightAnchor = Point()
    private val rightControl = Point()
    private val rightControlEnd = Point()
    /**
     * Reused on every frame and reset before rebuilding, so onDraw does not allocate a path.
     */
    private val curvePath: Path

    init {
        // Draws this view into a software layer instead of a hardware one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        var pointPath = Path()
        curvePath = Path()

        linePaint = Paint()
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = DensityUtils.dp(1f)
        linePaint.color = ColorCompat.Resolver.getColor(context, R.color.color_line_fff0f0f0)

        gradientLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp(2f)
        }

        noGradientLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp(2f)
            color = ColorCompat.Resolver.getColor(context, R.color.color_point_ffd8d8d8)
        }

        polyShadowPaint = Paint()
        polyShadowPaint.style = Paint.Style.FILL_AND_STROKE
        polyShadowPaint.strokeWidth = 0f
        singlePolyShadowPaint = Paint()
        singlePolyShadowPaint.style = Paint.Style.FILL_AND_STROKE
        singlePolyShadowPaint.strokeWidth = DensityUtils.dp(2f)
        xTextPaint = Paint()
        xTextPaint.isAntiAlias = true
        xTextPaint.strokeWidth = DensityUtils.dp(1f)
        xTextPaint.textSize = DensityUtils.dp(12f)
        xTextPaint.textAlign = Paint.Align.CENTER
        xTextPaint.color = ColorCompat.Resolver.getColor(context, R.color.color_xtext_ff999999)

        yTextPaint = Paint()
        yTextPaint.isAntiAlias = true
        yTextPaint.textSize = (DensityUtils.dp(12f))
        yTextPaint.strokeWidth = DensityUtils.dp(1f)
        yTextPaint.textAlign = (Paint.Align.RIGHT)
        yTextPaint.color = ColorCompat.Resolver.getColor(context, R.color.color_xtext_ff999999)

        polylinePaint = Paint()
        polylinePaint.style = Paint.Style.FILL
        polylinePaint.strokeWidth = DensityUtils.dp(2f)
        roundPaint = WatchHelpers.createNewPaint(polylinePaint, true)
        roundPaint.style = Paint.Style.FILL
        roundPaint.isAntiAlias = true
        roundPaint.color = ColorCompat.Resolver.getColor(context, R.color.white)
        bezierPaint = Paint()
        bezierPaint.style = Paint.Style.FILL
        bezierPaint.isAntiAlias = true
        bezierPaint.color = ColorCompat.Resolver.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        val whitePaint = Paint().let {
            it.isAntiAlias = true
            it.color = colorHighlight
            OtaUtils.setStrokePaint(it, Paint.Style.FILL, 8f)

            MiscHelpers.createStrokePaint(it, Paint.Cap.ROUND, true).let {
                it.color = Color.parseColor("#FF5CE4AF")
                OtaUtils.setStrokePaint(it, Paint.Style.FILL, 8f)

                MiscHelpers.createStrokePaint(it, Paint.Cap.ROUND, true).also {
                    it.color = Color.parseColor("#FFffffff")
                    OtaUtils.setStrokePaint(it, Paint.Style.FILL, 8f)
                }
            }
        }
        // Bar paint: its 8dp width is what makes each bar 8dp wide, and its round cap rounds the
        // top end, which onDraw leaves visible while clipping off the bottom cap.
        highLinePaint = SportHelpers.createFlaggedCapPaint(whitePaint, Paint.Cap.ROUND, Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = colorHighlight
            strokeWidth = DensityUtils.dp(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
        highLinePaintTop = MiscHelpers.createFlaggedPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = colorHighlight
            strokeWidth = DensityUtils.dp(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        val transparentPaint = MiscHelpers.createFlaggedPaint(Paint.ANTI_ALIAS_FLAG)
        SportHelpers.configureStrokePaint(transparentPaint, Paint.Align.LEFT, "#00FFfffF", 0f)
        val greenLinePaint = OtaUtils.stylePaint(transparentPaint, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG)
        SportHelpers.configureStrokePaint(greenLinePaint, Paint.Align.LEFT, "#FF5CE4AF", 2f)
        val blueDashPaint = OtaUtils.stylePaint(greenLinePaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = DensityUtils.dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashValue, dashWidth), 0f)
        }
        val greenDashPaint = OtaUtils.stylePaint(blueDashPaint, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = DensityUtils.dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashValue, dashWidth), 0f)
        }

        val blueTextPaint = WatchHelpers.createTextPaint(greenDashPaint, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG)
        WatchHelpers.configureTextPaint(blueTextPaint, Paint.Align.RIGHT, 12f, 1f, 0x732E55F3)
        val greenTextPaint = Router.createTextPaint(blueTextPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG)
        WatchHelpers.configureTextPaint(greenTextPaint, Paint.Align.RIGHT, 12f, 1f, 0x735CE4AF)
        greenTextPaint.style = Paint.Style.FILL
    }

    var startTime = -1L
    /**
     * Value that maps to chartTop; a value v maps to chartTop + (1 - v / maxValue) * chartHeight,
     * so with maxValue 100 and a 160px chart, v = 25 lands 120px below chartTop.
     */
    var maxValue = 100f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制Y轴刻度
        yLabels.forEachIndexed { index, label ->
            val y = gridSpacing * index
            val yValue = label.toString()

            // Grid line index i sits gridSpacing * i below chartTop and spans from leftMargin to
            // viewWidth - rightMargin.
            canvas.drawLine(leftMargin, (chartTop + y), viewWidth - rightMargin, (chartTop + y), linePaint)
            //绘制文字
            val fontMetrics = yTextPaint.fontMetrics
            // A quarter of the font height moves the baseline down, so the label sits roughly
            // centred on its grid line rather than above it.
            val dis = (fontMetrics.bottom - fontMetrics.top) / 4
            // Right-aligned, so each label ends leftMargin from the right edge; onSizeChanged
            // reserves room for it when it computes lastX.
            canvas.drawText(yValue, viewWidth - leftMargin, (chartTop + y + dis), yTextPaint)
        }

        //选中位置的竖直渐变线
        if (gridSpacing > 0) {
            // Rebuilt each frame because selectedX changes. The three stops fade from the 40 color
            // at both ends to the 100 color at 37% of the chart height.
            var gradient = LinearGradient(
                selectedX, chartTop.toFloat(), selectedX, (chartTop + chartHeight).toFloat(),
                intArrayOf(
                    ColorCompat.Resolver.getColor(context, R.color.kcal_point_40),
                    ColorCompat.Resolver.getColor(context, R.color.kcal_point_100),
                    ColorCompat.Resolver.getColor(context, R.color.kcal_point_40)
                ),
                floatArrayOf(0.0f, 0.37f, 1.0f), Shader.TileMode.CLAMP
            )
            gradientLinePaint.shader = gradient

            canvas.drawLine(selectedX, chartTop.toFloat(), selectedX, (chartTop + chartHeight).toFloat(), gradientLinePaint)
        }

        //绘制每个数据点
        if (points.isNotEmpty()) {

            // Items flagged isHold get no bar; they are still candidates for touch selection.
            val realPoints = points.filter {
                !it.isHold
            }
            for (index in realPoints.indices) {
                val mBean =
                    realPoints.get(index)
                if (mBean.index == selectedIndex) {
                    highLinePaint.color = colorHighlight
                    highLinePaintTop.color = colorHighlight
                } else {
                    highLinePaint.color = colorHighlightDim
                    highLinePaintTop.color = colorHighlightDim
                }
                // When max equals min there is no range to draw, so a 4dp-radius dot is drawn at
                // that value and the clipped bar code is skipped.
                if (mBean.breathMax == mBean.breathMin) {
                    highLinePaint.style = Paint.Style.FILL
                    canvas.drawCircle(
                        firstX + unitWidth * mBean.index,
                        chartTop + (1 - mBean.breathMax / maxValue) * chartHeight,
                        DensityUtils.dp(4f),
                        highLinePaint
                    )
                    continue
                } else {
                    highLinePaint.style = Paint.Style.FILL_AND_STROKE
                }

                // save/restore limits the clip to this one bar, so it does not affect the next bar
                // or the curve drawn later.
                canvas.save()
                // The clip is 8dp wide, matching the stroke. It reaches 4dp (half the stroke)
                // above the max point, so the round top cap shows, and stops exactly at the min
                // point, so the bottom end is flat.
                canvas.clipRect(
                    Rect(
                        (firstX + unitWidth * mBean.index - DensityUtils.dp(4f)).toInt(),
                        (chartTop + (1 - (mBean.breathMax / maxValue)) * chartHeight - DensityUtils.dp(4f)).toInt(),
                        (firstX + unitWidth * mBean.index + DensityUtils.dp(4f)).toInt(),
                        (chartTop + (1 - (mBean.breathMin / maxValue)) * chartHeight).toInt(),
                    )
                )

                // Drawn from the min value up to the max value at this item's x; both ends use the
                // same value-to-pixel mapping as the dot.
                canvas.drawLine(
                    firstX + unitWidth * mBean.index,
                    (chartTop + (1 - (mBean.breathMin / maxValue)) * chartHeight),
                    firstX + unitWidth * mBean.index,
                    (chartTop + (1 - (mBean.breathMax / maxValue)) * chartHeight),
                    highLinePaint
                )
                canvas.restore()

            }
        }

        //选中位置下方的凸起曲线
        leftAnchor.set(
            (selectedX - curveOffset * 3).toInt(),
            (chartTop + chartHeight + bottomPadding).toInt(),
        )
        // Peak of the bump, 1.25 * curveOffset above the baseline. With curveOffset = 12dp the
        // circle drawn later (radius 12dp) tops out 3dp below the peak.
        midAnchor.set(
            selectedX.toInt(),
            ((chartTop + chartHeight + bottomPadding - (curveOffset) - (curveOffset / 4))).toInt(),
        )
        // This is an alias, not a copy: previousAnchor becomes the same Point object as midAnchor,
        // so the rightControl computed next reads midAnchor's coordinates.
        previousAnchor = midAnchor
        rightAnchor.set(
            (selectedX + curveOffset * 3).toInt(),
            (chartTop + chartHeight + bottomPadding).toInt(),
        )
        // The control point is 1.25 * curveOffset right of leftAnchor, at baseline height, so the
        // curve leaves the baseline flat; rightControlEnd mirrors this on the right.
        leftControl.set(
            (leftAnchor.x + curveOffset + curveOffset / 4).toInt(),
            leftAnchor.y,
        )
        midControl.set(
            WatchHelpers.midControlX(curveOffset, 2f, midAnchor.x.toFloat(), curveOffset).toInt(),
            midAnchor.y,
        )
        rightControl.set(
            OtaUtils.rightControlX(2f, curveOffset, previousAnchor.x.toFloat(), curveOffset).toInt(),
            previousAnchor.y,
        )
        rightControlEnd.set(
            (rightAnchor.x - curveOffset - curveOffset / 4).toInt(),
            rightAnchor.y,
        )

        curvePath.reset()
        // The outline runs along the baseline from the left edge, over the bump between selectedX
        // - 3 * curveOffset and selectedX + 3 * curveOffset, to the right edge. It then closes
        // along the bottom of the view, so everything below the baseline is filled with
        // bezierPaint.
        curvePath.moveTo(0f, chartTop + chartHeight + bottomPadding)
        curvePath.lineTo(leftAnchor.x.toFloat(), leftAnchor.y.toFloat())
        curvePath.cubicTo(
            leftControl.x.toFloat(), leftControl.y.toFloat(),
            midControl.x.toFloat(), midControl.y.toFloat(),
            midAnchor.x.toFloat(), midAnchor.y.toFloat()
        )
        curvePath.cubicTo(
            rightControl.x.toFloat(), rightControl.y.toFloat(),
            rightControlEnd.x.toFloat(), rightControlEnd.y.toFloat(),
            rightAnchor.x.toFloat(), rightAnchor.y.toFloat()
        )
        curvePath.lineTo(viewWidth, chartTop + chartHeight + bottomPadding)
        curvePath.lineTo(viewWidth, viewHeight.toFloat())
        curvePath.lineTo(0f, viewHeight.toFloat())
        curvePath.close()
        canvas.drawPath(curvePath, bezierPaint)

        // The circle is centred on the baseline, so its upper half sits inside the bump.
        canvas.drawCircle(selectedX, chartTop + chartHeight + bottomPadding, curveOffset, roundPaint)

        //绘制X轴刻度
        xLabels.forEachIndexed { index, label ->
            var labelX = firstX + labelSpacing * index

            //选中点位置比较
            var labelY =
                (chartTop + chartHeight + bottomPadding - DensityUtils.dp(16f))
            val distance = abs(labelX - selectedX)

            // Only a label closer to selectedX than half a label gap takes this branch, so at most
            // one label is styled this way except at an exact midpoint.
            if (distance < labelSpacing / 2) {
                xTextPaint.typeface = Typeface.DEFAULT
                val textOffset = Router.applyColor(context, R.color.color_666666, xTextPaint, 8f)

                labelY = MiscHelpers.mapInverse(
                    distance,
                    labelSpacing, 1,
                    textOffset,
                    labelY
                )

            } else {
                // xTextPaint is shared by all labels and frames, so the default color and typeface
                // are set again for every label that is not near the selection.
                xTextPaint.color = ColorCompat.Resolver.getColor(context, R.color.color_xtext_ff999999)
                xTextPaint.typeface = Typeface.DEFAULT
            }

            canvas.drawText(
                label, (labelX),
                labelY.toFloat(),
                xTextPaint
            )

        }
    }


    /**
     * Lint suppression only; the view handles touches itself and does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true below keeps later events coming to this view. Touches starting
                // below chartTop also stop the parent from intercepting, so a drag is not taken
                // over by a scrolling parent.
                isSliding = SportHelpers.getEventY(event) > chartTop
                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                isSliding = event.y > chartTop
                if (isSliding) {
                    // Follows the finger without clamping while dragging; clamping happens only on
                    // release.
                    selectedX = event.x


                    //获取离触摸点最近的数据点
                    var minDistance = Integer.MAX_VALUE.toFloat()
                    var mHeatBean: HeatBean? = null
                    for (item in points) {
                        var distance = abs((firstX + unitWidth * item.index) - selectedX)
                        // The window is half a step plus 4dp, so neighbouring windows overlap by
                        // 8dp. Because of <=, an equal distance goes to the item later in points.
                        // Example: unitWidth 35, finger 15px from index 1 and 20px from index 0;
                        // both may qualify, and index 1 wins as the nearer.
                        if (distance < unitWidth / 2 + DensityUtils.dp(4f)) {
                            if (distance <= minDistance) {
                                mHeatBean = item
                                minDistance = distance
                            }
                        }
                    }

                    if (mHeatBean != null) {
                        selectedIndex = mHeatBean.index
                        onSelectListener?.invoke(mHeatBean)
                    } else {
                        // With no item in range the selection clears, and every bar is drawn dim,
                        // because no index equals -1.
                        selectedIndex = -1
                        onSelectListener?.invoke(null)
                    }
                    invalidate()
                    return true
                } else {
                    // Once the finger moves above chartTop, the parent may intercept again;
                    // selectedX and the selection stay as they were.
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("slidertest", "isSlider up  ${isSliding}  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)

                // Clamping happens before the nearest-item search, so a release past either end
                // still selects the first or last item if one is within range.
                if (selectedX < firstX) {
                    selectedX = firstX
                    invalidate()
                }
                if (selectedX > lastX) {
                    selectedX = lastX
                    invalidate()
                }

                //获取离触摸点最近的数据点
                var minDistance = Integer.MAX_VALUE.toFloat()
                var mHeatBean: HeatBean? = null
                for (item in points) {
                    var distance = abs((firstX + unitWidth * item.index) - selectedX)
                    if (distance < unitWidth / 2 + DensityUtils.dp(4f)) {
                        if (distance <= minDistance) {
                            mHeatBean = item
                            minDistance = distance
                        }
                    }
                }
                if (mHeatBean != null) {
                    selectedIndex = mHeatBean.index
                    onSelectListener?.invoke(mHeatBean)
                    // Snaps the marker to the chosen item's exact x. Example: firstX 60, unitWidth
                    // 35, index 1 gives x 95.
                    selectedX = firstX + unitWidth * selectedIndex
                    invalidate()
                } else {
                    // With no item nearby, selectedX stays at the clamped release position.
                    selectedIndex = -1
                    onSelectListener?.invoke(null)
                }

                return true
            }
        }

        return true
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Half the width of the first label is added to leftMargin, so the centred "00:00" starts
        // at leftMargin.
        firstX = (xTextPaint.measureText(xLabels[0]) / 2) + leftMargin
        // Leaves 1.5 times the width of the first y label, plus leftMargin, to the right of lastX
        // for the right-aligned y labels.
        lastX = (viewWidth - leftMargin) - (1.5f * yTextPaint.measureText(yLabels[0].toString()))

        // Example: firstX 60 and lastX 900 give labelSpacing (900 - 60) / 4 = 210 and unitWidth
        // 35.
        labelSpacing = (lastX - firstX) / (xLabels.size - 1)
        unitWidth = (labelSpacing) / 6
        // Re-derives the marker position from the selection after a resize; when selectedIndex is
        // -1 this puts it one step left of firstX.
        selectedX = firstX + unitWidth * selectedIndex


    }

    /**
     * Returns colorHighlight, the color of the selected bar.
     */
    fun getCOLOR_ffFF506F(): Int {
        return colorHighlight
    }

    /**
     * Returns colorHighlightDim, the color of bars that are not selected.
     */
    fun getCOLOR_66FF506F(): Int {
        return colorHighlightDim
    }

    /**
     * Returns colorTransparentOrange.
     */
    fun getCOLOR_00FF506F(): Int {
        return colorTransparentOrange
    }
}
