/*
 * Draws a day of breath readings as a filled line chart. onSizeChanged fixes the horizontal scale
 * so that 86,400 index units span the width. onDraw maps each clampedBreath() value onto a fixed
 * 48dp band measured from the top. It splits dataPoints into runs wherever consecutive entries are
 * more than 3600 index units apart, strokes each run's segments with mHighLinePaint and fills the
 * area beneath with a vertical gradient through paintPolyShadow. Assigning dataPoints does not
 * call invalidate, so callers must request the redraw themselves.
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
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import health.BreathBean

import com.health.yanhe.doctornew.R

import util.dp2Px

/**
折线图
 */
class HomeBreathDayViewChar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,

    ) : View(context, attrs) {
    /**
     * Width in pixels, captured in onSizeChanged and used only there to derive xScale.
     */
    private var viewWidth = 0f
    /**
     * Pixel x of index 0, set to 1dp in onSizeChanged; inside onDraw's segment loop a local of the
     * same name hides it.
     */
    private var startX = 0f
    /**
     * Pixels per index unit; it stays 0 until onSizeChanged runs, so an earlier draw stacks every
     * point at startX.
     */
    private var xScale = 0f

    /**
     * Alpha 0x00 with the same RGB as the opaque colour below, used as the fully transparent
     * bottom stop of the fill gradient.
     */
    val COLOR_00FF506F = 0x001AB097

    val COLOR_66FF506F = 0x661AB097

    /**
     * The literal exceeds Int range, so Kotlin types it as Long; toInt() keeps the ARGB bits. This
     * is the opaque top stop of the gradient.
     */
    val COLOR_ffFF506F = 0xFF1AB097.toInt()

    /** Labels of the x axis */
    private var xValues = arrayOf("", "", "", "", "")

    /** Scale values of the y axis */
    private var scaleValues = arrayOf(220, 176, 132, 88, 44, 0)

    /** The list of data points to be drawn in the chart */
    var dataPoints = arrayListOf<BreathBean>()

    private val paddingX = 12f.dp2Px()
    /**
     * Y of the maxValue level; zero, so the plotting band starts at the view's top edge.
     */
    private var topMargin = 0f.dp2Px()
    /**
     * Fixed band height that ignores the measured view height, so a value of 0 always maps to
     * topMargin + 48dp.
     */
    private var chartHeight = 48f.dp2Px()
    private val leftAxisWidth = 50f.dp2Px()
    private val rightMargin = 18f.dp2Px()
    private val topPadding = 0f.dp2Px()
    private val bottomPadding = 0f.dp2Px()
    /**
     * Six, one per entry in scaleValues.
     */
    private val yCount = scaleValues.size

    private val linePoints = Array(8) { Point() }

    /** Path that outlines the area under a group of connected data points */
    private var linePath: Path

    private lateinit var paintLine: Paint

    private lateinit var paintGradientLine: Paint

    private lateinit var paintNoGradientLine: Paint

    /** Paint object used for filling the area under the line */
    private lateinit var paintPolyShadow: Paint

    /** Paint object used for drawing the x axis text */
    private lateinit var paintXText: Paint

    /** Paint object used for drawing the y axis text */
    private lateinit var paintYText: Paint

    private lateinit var paintPolyline: Paint

    private lateinit var paintSinglePolyShadow: Paint

    private lateinit var paintRound: Paint

    private lateinit var paintBessel: Paint

    /** Paint object used for drawing the line between two data points */
    private lateinit var mHighLinePaint: Paint

    /**
     * Configures the Paint fields once, so onDraw only has to swap the gradient shader and the
     * stroke width.
     */
    init {
        // On-length and gap of the dash pattern given to the dashed paints below, both 4dp.
        val roundSize = 4f.dp2Px()
        val roundInterval = 4f.dp2Px()

        // Renders this view through a software layer instead of hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // The property has no initializer and is not lateinit, so it must be assigned before init
        // ends.
        linePath = Path()
        val selectedLineAreaPath = Path()

        paintLine = Paint()
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = 1f.dp2Px()
        paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)

        paintGradientLine = Paint()
        paintGradientLine.style = Paint.Style.STROKE
        paintGradientLine.strokeWidth = 2f.dp2Px()

        paintNoGradientLine = Paint()
        paintNoGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine.strokeWidth = 2f.dp2Px()
        paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)

        // onDraw sets its shader and stroke width. FILL_AND_STROKE makes even a zero-area path,
        // from a single-point run, show up as a stroke.
        paintPolyShadow = Paint()
        paintPolyShadow.style = Paint.Style.FILL_AND_STROKE
        paintPolyShadow.strokeWidth = 0f

        paintXText = Paint()
        paintXText.isAntiAlias = true
        paintXText.strokeWidth = 1f.dp2Px()
        paintXText.textSize = 12f.dp2Px()
        paintXText.textAlign = Paint.Align.CENTER
        paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)

        paintYText = Paint()
        paintYText.isAntiAlias = true
        paintYText.textSize = 12f.dp2Px()
        paintYText.strokeWidth = 1f.dp2Px()
        paintYText.textAlign = Paint.Align.RIGHT
        paintYText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)

        paintPolyline = Paint()
        paintPolyline.style = Paint.Style.FILL
        paintPolyline.strokeWidth = 2f.dp2Px()
        paintPolyline.isAntiAlias = true
        val polyShadowStrokePaint = Paint()
        polyShadowStrokePaint.flags = Paint.ANTI_ALIAS_FLAG
        polyShadowStrokePaint.textAlign = Paint.Align.LEFT
        polyShadowStrokePaint.color = Color.parseColor("#00FFfffF")
        polyShadowStrokePaint.strokeWidth = 0f.dp2Px()
        polyShadowStrokePaint.style = Paint.Style.STROKE

        paintSinglePolyShadow = Paint()
        paintSinglePolyShadow.style = Paint.Style.FILL_AND_STROKE
        paintSinglePolyShadow.strokeWidth = 2f.dp2Px()

        paintRound = Paint()
        paintRound.style = Paint.Style.FILL
        paintRound.isAntiAlias = true
        paintRound.color = ContextCompat.getColor(context, R.color.white)

        paintBessel = Paint()
        paintBessel.style = Paint.Style.FILL
        paintBessel.isAntiAlias = true
        paintBessel.color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)


        val segmentPaint = Paint()
        segmentPaint.isAntiAlias = true
        segmentPaint.color = Color.parseColor("#ffFF506F")
        segmentPaint.style = Paint.Style.FILL
        segmentPaint.strokeWidth = 8f.dp2Px()
        segmentPaint.strokeCap = Paint.Cap.ROUND

        val axisPaint = Paint()
        axisPaint.isAntiAlias = true
        axisPaint.color = Color.parseColor("#FF5CE4AF")
        axisPaint.style = Paint.Style.FILL
        axisPaint.strokeWidth = 8f.dp2Px()
        axisPaint.strokeCap = Paint.Cap.ROUND

        val gridPaint = Paint()
        gridPaint.isAntiAlias = true
        gridPaint.color = Color.parseColor("#FFffffff")
        gridPaint.style = Paint.Style.FILL
        gridPaint.strokeWidth = 8f.dp2Px()
        gridPaint.strokeCap = Paint.Cap.ROUND

        val highLinePaint = Paint()
        highLinePaint.flags = Paint.ANTI_ALIAS_FLAG
        highLinePaint.textAlign = Paint.Align.LEFT
        // Same ARGB as COLOR_ffFF506F. Canvas.drawLine ignores the paint style, so FILL still
        // yields 2dp lines.
        highLinePaint.color = 0xFF1AB097.toInt()
        highLinePaint.strokeWidth = 2f.dp2Px()
        highLinePaint.style = Paint.Style.FILL
        mHighLinePaint = highLinePaint

        val axisLinePaint = Paint()
        axisLinePaint.flags = Paint.ANTI_ALIAS_FLAG
        axisLinePaint.textAlign = Paint.Align.LEFT
        axisLinePaint.color = Color.parseColor("#FF5CE4AF")
        axisLinePaint.strokeWidth = 2f.dp2Px()
        axisLinePaint.style = Paint.Style.FILL

        val markLinePaint = Paint()
        markLinePaint.flags = Paint.ANTI_ALIAS_FLAG
        markLinePaint.textAlign = Paint.Align.LEFT
        markLinePaint.color = 0x732E55F3
        markLinePaint.strokeWidth = 1f.dp2Px()
        markLinePaint.pathEffect = DashPathEffect(floatArrayOf(roundSize, roundInterval), 0f)
        markLinePaint.style = Paint.Style.STROKE

        val allPacketLinePaint = Paint()
        allPacketLinePaint.flags = Paint.ANTI_ALIAS_FLAG
        allPacketLinePaint.textAlign = Paint.Align.LEFT
        allPacketLinePaint.color = 0x735CE4AF
        allPacketLinePaint.strokeWidth = 1f.dp2Px()
        allPacketLinePaint.pathEffect = DashPathEffect(floatArrayOf(roundSize, roundInterval), 0f)
        allPacketLinePaint.style = Paint.Style.STROKE

        val yAxisGridPaint = TextPaint()
        yAxisGridPaint.flags = Paint.ANTI_ALIAS_FLAG
        yAxisGridPaint.textAlign = Paint.Align.RIGHT
        yAxisGridPaint.textSize = 12f.dp2Px()
        yAxisGridPaint.strokeWidth = 1f.dp2Px()
        yAxisGridPaint.color = 0x732E55F3
        yAxisGridPaint.style = Paint.Style.FILL

        val redLinePaint = TextPaint()
        redLinePaint.flags = Paint.ANTI_ALIAS_FLAG
        redLinePaint.textAlign = Paint.Align.RIGHT
        redLinePaint.textSize = 12f.dp2Px()
        redLinePaint.strokeWidth = 1f.dp2Px()
        redLinePaint.color = 0x735CE4AF
        redLinePaint.style = Paint.Style.FILL

    }

    /** Maximum value of the y axis */
    var maxValue = 150f

    /**
     * Silences the lint warning about allocating the gradient, map and lists inside onDraw on
     * every frame.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // reduce below throws on an empty list, so this guard is required; an empty list draws
        // nothing.
        if (dataPoints.isNotEmpty()) {

            val maxBreath = dataPoints.maxOf { it.clampedBreath() }
            // Worked example: with maxBreath 75 and maxValue 150 the gradient runs from 24dp
            // (opaque) down to 48dp (transparent). CLAMP keeps the end colours beyond that span.
            val alphaPoint =
                LinearGradient(
                    0f,
                    topMargin + chartHeight * (1 - (maxBreath.toFloat() / maxValue)),
                    0f,
                    topMargin + chartHeight,
                    COLOR_ffFF506F,
                    COLOR_00FF506F,
                    Shader.TileMode.CLAMP
                )
            paintPolyShadow.shader = alphaPoint

            // Group points; a gap of more than 3600 starts a new group
            val dataMap = mutableMapOf<Long, MutableList<BreathBean>>()

            // The first entry is seeded here because reduce uses it as the initial accumulator and
            // only visits entries from the second one on.
            dataMap[dataPoints.first().id] = mutableListOf(dataPoints.first())

            // Key of the run currently being filled.
            var lastKey = dataPoints.first().id

            // Returning cardEntry makes it the next acc, so each gap is measured from the previous
            // entry, not from the run's start. Indices 0, 3000, 7000 give gaps 3000 (same run) and
            // 4000 (new run keyed by the third entry's id); a gap of exactly 3600 stays in the
            // run.
            dataPoints.reduce { acc, cardEntry ->
                if ((cardEntry.index - acc.index) > 3600) {
                    dataMap[cardEntry.id] = mutableListOf(cardEntry)
                    lastKey = cardEntry.id
                } else {
                    dataMap[lastKey]?.add(cardEntry)
                }
                cardEntry
            }


            // mutableMapOf keeps insertion order, so runs are drawn in list order.
            dataMap.forEach { (_, heartRateEntries) ->


                val startPointX = startX + heartRateEntries.first().index * xScale

                // Value to y: 150 with maxValue 150 gives topMargin, 0 gives topMargin +
                // chartHeight, and 75 gives the middle, 24dp.
                val startPointY =
                    topMargin + chartHeight * (1 - (heartRateEntries.first()
                        .clampedBreath()
                        .toFloat() / maxValue))


                // The path is shared, so the previous run's outline must be cleared first.
                linePath.reset()

                // The outline starts on the baseline under the first point, so the fill reaches
                // down to the axis.
                linePath.moveTo(startPointX, topMargin + chartHeight)

                linePath.lineTo(startPointX, startPointY)



                // windowed(2) without partial windows yields each neighbouring pair; a one-entry
                // run yields none, leaving only a vertical up-and-back line.
                heartRateEntries.windowed(2) {

                    // Full windows always have two entries, so this holds for every pair.
                    if (it.size == 2) {
                        // The right-hand startX is still the field here, because a Kotlin local is
                        // not in scope inside its own initializer.
                        val startX = startX + it[0].index * xScale
                        val startY =
                            topMargin + chartHeight * (1 - (it[0].clampedBreath()
                                .toFloat() / maxValue))
                        // this. is needed because the local startX now hides the field; the bare
                        // name would offset from the first point's x instead of from index 0.
                        val endX = this.startX + it[1].index * xScale
                        val endY =
                            topMargin + chartHeight * (1 - (it[1].clampedBreath()
                                .toFloat() / maxValue))


                        // 画连线
                        canvas.drawLine(
                            startX,
                            startY,
                            endX,
                            endY,
                            mHighLinePaint
                        )

                        // 填充线下面的区域：
                        linePath.lineTo(startX, startY)
                        // Interior points get added twice, once as an end and once as the next
                        // start; the repeat adds zero-length segments and leaves the outline
                        // unchanged.
                        linePath.lineTo(endX, endY)

                    }
                }
                // Outside the lambda startX again names the field.
                val endPointX = startX + heartRateEntries.last().index * xScale
                // Drops to the baseline under the last point; close() then joins back to the
                // starting baseline corner.
                linePath.lineTo(endPointX, topMargin + chartHeight)
                linePath.close()

                paintPolyShadow.strokeWidth = 2f.dp2Px()
                // Drawn after this run's lines, so the gradient fill lies on top of them.
                canvas.drawPath(linePath, paintPolyShadow)

            }

        }
    }


    /**
     * Must run before onDraw places points meaningfully, since it is the only place xScale and
     * startX are set.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        val totalHeight = height.toFloat()
        // Start X position
        startX = 1f.dp2Px()
        // Width of each label on bottom
        val perLabelWidth = (viewWidth - 1f.dp2Px() - startX) / (xValues.size - 1)
        // 24*60*60/4 = 21600 index units per label gap, and four gaps (five xValues) give 86400
        // across width minus 2dp. Example: 864px gives 216px per gap, so xScale is 0.01 and index
        // 43200 lands 432px right of startX.
        xScale = perLabelWidth / (24 * 60 * 60 / 4f)
    }
}
