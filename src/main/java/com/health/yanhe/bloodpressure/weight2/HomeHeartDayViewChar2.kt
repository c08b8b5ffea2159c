/*
 * Draws a day of heart-rate records as a red line with a fading fill beneath it, on a chart whose
 * width covers 86400 index units (four spans of 21600) and whose height is chartHeight. Callers
 * fill the public records list, and onDraw splits it into runs wherever consecutive indexes are
 * more than 3600 apart. For each run it strokes segments between neighbouring points with
 * mHighLinePaint and fills the area down to the baseline with a vertical gradient. onSizeChanged
 * must run before any useful drawing, because it sets the offset and scale that every x coordinate
 * uses; init only prepares paints and the reusable fill path.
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
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.helper.DensityUtils
import app.gartaro.ota.OtaUtils
import app.util.MiscHelpers
import app.util.Router
import app.util.SportHelpers
import app.util.WatchHelpers
import com.health.yanhe.doctornew.R
import health.HeartRateBean

class HomeHeartDayViewChar2(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {
    /**
     * Transparent end of the fill gradient, reached at the chart baseline.
     */
    val COLOR_00FF506F = 16732271
    /**
     * Opaque end of the fill gradient, placed at the height of the highest record.
     */
    val COLOR_ffFF506F = -44945
    /**
     * Only the size is read: five labels give the four six-hour spans that onSizeChanged divides
     * the width into.
     */
    private val labels = arrayOf("", "", "", "", "")
    private val levels = arrayOf(220, 176, 132, 88, 44, 0)
    /**
     * Expected in ascending index order, because onDraw splits runs by comparing each record with
     * the one before it.
     */
    val records = ArrayList<HeartRateBean>()

    private lateinit var paintYText: Paint
    private lateinit var mHighLinePaint: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintLine: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintBessel: Paint
    private lateinit var paintSinglePolyShadow: Paint
    /**
     * onDraw gives this paint a new gradient shader and a 2dp stroke on every draw, and fills each
     * run's area with it.
     */
    private lateinit var paintPolyShadow: Paint
    private lateinit var paintXText: Paint

    /**
     * Top edge of the plot; rates are mapped downward from here across chartHeight.
     */
    private val paddingTop = DensityUtils.dp(0f)
    private val chartHeight: Float

    /**
     * Shared by every run: it is reset before each run is traced, so only one run's outline is
     * held at a time.
     */
    private val lineFillPath: Path // 阴影

    private var viewWidth = 0f
    /**
     * Left margin in pixels; x = xOffset + index * xScale.
     */
    private var xOffset = 0f
    /**
     * Pixels per index unit; stays 0 until onSizeChanged, so before layout every point would
     * collapse onto xOffset.
     */
    private var xScale = 0f

    /**
     * Rate that maps to the top of the chart; a rate of 0 maps to the baseline at paddingTop +
     * chartHeight.
     */
    var maxValue = 150

    init {
        // This local shadows the field of the same name, so the chart top still comes from the
        // field's dp(0f).
        val paddingTop = DensityUtils.dp(12f)
        chartHeight = DensityUtils.dp(48f)

        val paddingBottom = DensityUtils.dp(50f)
        val textWidth = DensityUtils.dp(18f)

        val textHeight = DensityUtils.dp(0f)
        val xTextHeight = DensityUtils.dp(0f)

        val levelCount = levels.size
        val lineTopPoint = Point()
        val lineBottomPoint = Point()
        val dashGapXPoint = Point()
        val dashGapYPoint = Point()

        val rectSpace = Point()
        val rectWeekBottomSpace = Point()

        val rectPaddingTop = Point()
        val rectPaddingBottom = Point()

        val dash1 = DensityUtils.dp(4f)
        val dash2 = DensityUtils.dp(4f)

        // Forces this view to render through a software layer instead of hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        lineFillPath = Path()
        val linePath = Path()

        paintLine = Paint()
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = DensityUtils.dp(1f)

        paintGradientLine = OtaUtils.setPaintColor(context, R.color.color_line_fff0f0f0, paintLine)
        paintGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine = MiscHelpers.strokeWidthDp(2f, paintGradientLine)
        paintNoGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine.strokeWidth = DensityUtils.dp(2f)
        paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)

        paintPolyShadow = Paint()
        paintPolyShadow.style = Paint.Style.FILL_AND_STROKE

        paintXText = MiscHelpers.withStrokeWidth(paintPolyShadow, 0f)
        paintXText.isAntiAlias = true
        paintXText.strokeWidth = DensityUtils.dp(1f)
        paintXText.textSize = DensityUtils.dp(12f)
        paintXText.textAlign = Paint.Align.CENTER
        paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)


        paintYText = Paint()

        paintYText.isAntiAlias = true
        paintYText.textSize = DensityUtils.dp(12f)
        paintYText.strokeWidth = DensityUtils.dp(1f)
        paintYText.textAlign = Paint.Align.RIGHT
        paintYText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)

        paintPolyline = Paint()
        paintPolyline.style = Paint.Style.FILL
        paintPolyline.strokeWidth = DensityUtils.dp(2f)
        paintPolyline.isAntiAlias = true

        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        SportHelpers.configureStrokePaint(paint, Paint.Align.LEFT, "#00FFfffF", 0f)
        paint.style = Paint.Style.STROKE

        paintSinglePolyShadow = Paint()
        paintSinglePolyShadow.style = Paint.Style.FILL_AND_STROKE

        paintRound = MiscHelpers.strokeWidthDp(2f, paintSinglePolyShadow)
        paintRound.style = Paint.Style.FILL
        paintRound.isAntiAlias = true
        paintRound.color = ContextCompat.getColor(context, R.color.white)

        paintBessel = Paint()
        paintBessel.style = Paint.Style.FILL
        paintBessel.isAntiAlias = true
        paintBessel.color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)

        val redPaint = Paint()
        redPaint.isAntiAlias = true
        redPaint.color = Color.parseColor("#ffFF506F")
        OtaUtils.setStrokePaint(redPaint, Paint.Style.FILL, 8.0f)
        val greenPaint = MiscHelpers.createStrokePaint(redPaint, Paint.Cap.ROUND, true)
        greenPaint.color = Color.parseColor("#FF5CE4AF")
        OtaUtils.setStrokePaint(greenPaint, Paint.Style.FILL, 8.0f)
        val whitePaint = MiscHelpers.createStrokePaint(greenPaint, Paint.Cap.ROUND, true)
        whitePaint.color = Color.parseColor("#FFffffff")
        OtaUtils.setStrokePaint(whitePaint, Paint.Style.FILL, 8.0f)
        // Built from the chain of paints above and stored as mHighLinePaint, the only paint of
        // this chain kept in a field.
        val highLinePaint = SportHelpers.createFlaggedCapPaint(whitePaint, Paint.Cap.ROUND, 1)
        SportHelpers.configureStrokePaint(highLinePaint, Paint.Align.LEFT, "#ffFF506F", 2f)
        highLinePaint.style = Paint.Style.FILL
        mHighLinePaint = highLinePaint

        val greenLinePaint = MiscHelpers.createFlaggedPaint(1)
        SportHelpers.configureStrokePaint(greenLinePaint, Paint.Align.LEFT, "#FF5CE4AF", 2f)
        val blueDashPaint = OtaUtils.stylePaint(greenLinePaint, Paint.Style.FILL, 1)
        blueDashPaint.textAlign = Paint.Align.LEFT
        blueDashPaint.color = 1932416499
        blueDashPaint.strokeWidth = DensityUtils.dp(1f)
        blueDashPaint.pathEffect = DashPathEffect(floatArrayOf(dash1, dash2), 0f)

        val greenDashPaint = OtaUtils.stylePaint(blueDashPaint, Paint.Style.STROKE, 1)
        greenDashPaint.textAlign = Paint.Align.LEFT
        greenDashPaint.color = 1935467695
        greenDashPaint.strokeWidth = DensityUtils.dp(1f)
        greenDashPaint.pathEffect = DashPathEffect(floatArrayOf(dash1, dash2), 0f)

        val blueTextPaint = WatchHelpers.createTextPaint(greenDashPaint, Paint.Style.STROKE, 1)
        WatchHelpers.configureTextPaint(blueTextPaint, Paint.Align.RIGHT, 12f, 1f, 1932416499)
        val greenTextPaint = Router.createStylePaint(blueTextPaint, Paint.Style.FILL, 1)
        WatchHelpers.configureTextPaint(greenTextPaint, Paint.Align.RIGHT, 12f, 1f, 1935467695)
        greenTextPaint.style = Paint.Style.FILL
    }

    /**
     * The gradient is allocated on each draw because its top edge depends on the current maximum
     * rate.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty list draws nothing, which also keeps reduce below from throwing on an empty
        // collection.
        if (records.isNotEmpty()) {
            // Runs from the y of the highest rate across all records down to the baseline, so
            // every run shares one gradient regardless of its own peak.
            val g = LinearGradient(
                0f, paddingTop + (1 - (records.maxOf { it.clampedRate() }) / maxValue) * chartHeight, 0f, paddingTop + chartHeight,
                COLOR_ffFF506F, COLOR_00FF506F,
                Shader.TileMode.CLAMP
            )
            paintPolyShadow.shader = g
            // Keys are the id of each run's first record; mutableMapOf keeps insertion order, so
            // runs are drawn in time order. A run start whose id already keys the map replaces
            // that earlier list.
            val groupRecordBySeq = mutableMapOf<Long?, MutableList<HeartRateBean>>().apply {
                put(records.first().id, mutableListOf(records.first()))
            }

            // Key of the run currently being extended.
            var id = records.first().id
            // The lambda returns bean, so acc is always the previous record. A gap of exactly 3600
            // stays in the same run: indexes 100, 3700, 7301 give gaps 3600 and 3601, so 7301
            // starts a new run.
            records.reduce { acc, bean ->
                if (bean.index - acc.index > 3600) {
                    groupRecordBySeq[bean.id] = mutableListOf(bean)
                    id = bean.id
                }  else{
                    groupRecordBySeq[id]?.add(bean)
                }

                bean
            }


            groupRecordBySeq.forEach { entry ->

                val startX = xOffset + entry.value.first().index * xScale
                val startY = paddingTop + (1 - entry.value.first().clampedRate() / maxValue) * chartHeight
                lineFillPath.reset()

                // Starting at the baseline makes the fill a closed shape under the line rather
                // than a band between points.
                lineFillPath.moveTo(startX, paddingTop + chartHeight)
                lineFillPath.lineTo(startX, startY)

                // Each window pairs a record with its successor; a one-record run yields no
                // windows, so its path is only a vertical edge that the 2dp stroke still paints.
                entry.value
                    .windowed(2, 1)
                    .forEach {
                        if (it.size == 2) {
                            val startLineX = xOffset + it[0].index * xScale
                            val startLineY = paddingTop + (1 - it[0].clampedRate() / maxValue) * chartHeight

                            val endLineX = xOffset + it[1].index * xScale
                            val endLineY = paddingTop + (1 - it[1].clampedRate() / maxValue) * chartHeight
                            // 画线
                            canvas.drawLine(
                                startLineX, startLineY,
                                endLineX,
                                endLineY,
                                mHighLinePaint
                            )

                            // 阴影
                            lineFillPath.lineTo(startLineX, startLineY)
                            // The segment start repeats the previous segment's end, which adds no
                            // visible edge to the path.
                            lineFillPath.lineTo(endLineX, endLineY)
                        }
                    }

                val endX = xOffset + entry.value.last().index * xScale
                // Drops back to the baseline under the last point so close() seals the area along
                // the bottom.
                lineFillPath.lineTo(endX, paddingTop + chartHeight)
                lineFillPath.close()
                paintPolyShadow.strokeWidth = DensityUtils.dp(2f)
                canvas.drawPath(lineFillPath, paintPolyShadow)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        val viewHeight = height
        // A 1dp margin is left on both sides; the right one is subtracted in xScale below.
        xOffset = DensityUtils.dp(1f)
        // the x axis spans labels.size - 1 segments of six hours (21600 seconds) each
        xScale = (viewWidth - DensityUtils.dp(1f) - xOffset) / (labels.size - 1) / 21600f
    }
}
