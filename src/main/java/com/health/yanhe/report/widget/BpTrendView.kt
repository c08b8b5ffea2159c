/*
 * Draws a seven-day blood-pressure trend chart: shaded reference bands for each day, systolic and
 * diastolic polylines, pulse dots, and value and date labels. setData stores the readings, picks
 * one of two sets of band limits, builds seven date labels and requests a redraw. onSizeChanged
 * derives the column geometry from the view width, and onDraw reads both. Every vertical position
 * uses y = topPadding + (180 - value) / 150 * chartHeight, so 180 sits on the top edge and 30 on
 * the bottom edge. Each point's horizontal position is a column (value.id times dayWidth) plus an
 * offset (value.index times timeScale).
 */
package com.health.yanhe.report.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R
import app.helper.DensityUtils
import app.util.WatchHelpers
import logging.Logger3
import app.gartaro.ota.OtaUtils
import java.text.SimpleDateFormat
import org.joda.time.DateTime

class BpTrendView : View {
    val TAG: String by lazy { BpTrendView::class.java.simpleName }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Each constructor calls initPaints, because every lateinit paint and the label
        // measurements must exist before onDraw runs. Property initializers such as chartHeight
        // and dayFormat run before this body.
        initPaints()
    }

    constructor(context: Context) : super(context) {
        Logger3.getLogger(TAG).debug("constructor")
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
    }

    private lateinit var paintWhite: Paint

    private lateinit var paintGray: Paint

    private lateinit var paintSbp: Paint

    private lateinit var paintDbp: Paint

    private lateinit var paintLineSbp: Paint

    private lateinit var paintLineDbp: Paint

    private lateinit var plusCirclePaint: Paint

    private lateinit var dbpCirclePaint: Paint

    private lateinit var sbpCirclePaint: Paint

    private lateinit var textYStartPaint: TextPaint

    private lateinit var textYEndPaint: TextPaint

    private lateinit var textBottomPaint: TextPaint

    private lateinit var linePaint: Paint

    /**
     * Width of one day column. It stays 0 until onSizeChanged runs, so a draw before layout stacks
     * every column at the left margin.
     */
    private var dayWidth = 0f

    private var barWidth = 0f

    /**
     * The three widths below split each day column into three segments of 6/24, 15.5/24 and
     * 2.5/24, which add up to exactly dayWidth.
     */
    private var groupOffset = 0f

    private var barGap = 0f

    private var yLabelWidth = 0f

    private var textHeight = 0f
    private val labelSpacing = DensityUtils.dp2px(24f)
    private val chartHeight = DensityUtils.dp2px(24f) * 5
    private var chartWidth = 0f

    /**
     * Pixels per second within a day (dayWidth / 86400). A reading's index is multiplied by it to
     * place the reading inside its day column.
     */
    private var timeScale = 0f

    /**
     * The span of values the chart height covers, from 180 at the top down to 30 at the bottom.
     */
    private val yRange = 150f

    /**
     * These band limits are overwritten on every setData call. The values here only apply if
     * onDraw runs before any data arrives.
     */
    private var sbpNormalTop = 110f

    private var sbpNormalBottom = 80f

    private var dbpNormalTop = 70f

    private var dbpNormalBottom = 50f


    /**
     * Limits for the wider middle segment of each day column. setData sets them about 10 higher
     * than the outer-segment limits.
     */
    private var sbpHighTop = 120f

    private var sbpHighBottom = 90f

    private var dbpHighTop = 80f

    private var dbpHighBottom = 60f


    /**
     * Gap above the chart area. Every vertical mapping and the two border lines are offset by it.
     */
    private val topPadding = DensityUtils.dp2px(10f)

    /**
     * Builds all the fills, strokes and text paints from resource colors. It then measures the
     * widest y label to size both side margins, and takes the font height used to centre the
     * labels.
     */
    fun initPaints() {
        paintWhite = Paint()
        paintWhite.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }
        paintGray = Paint()
        paintGray.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }
        paintSbp = Paint()
        paintSbp.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.bp_high_bg)
        }
        paintDbp = Paint()
        paintDbp.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.bp_low_bg)
        }

        paintLineDbp = Paint()
        paintLineDbp.apply {
            strokeWidth = DensityUtils.dp2px(2f)
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.bp_low_line)
        }
        dbpCirclePaint = WatchHelpers.createAntiAliasedPaint(true).apply {
            color = ContextCompat.getColor(context, R.color.bp_low_line)
            OtaUtils.setStrokePaint(this, Paint.Style.FILL, 2f)
            strokeCap = Paint.Cap.ROUND
        }

        paintLineSbp = Paint()
        paintLineSbp.apply {
            strokeJoin = Paint.Join.ROUND
            strokeWidth = DensityUtils.dp2px(2f)
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.bp_high_line)
        }
        sbpCirclePaint = WatchHelpers.createAntiAliasedPaint(true).apply {
            color = ContextCompat.getColor(context, R.color.bp_high_line)
            OtaUtils.setStrokePaint(this, Paint.Style.FILL, 2f)
            strokeCap = Paint.Cap.ROUND
        }

        linePaint = Paint()
        linePaint.apply {
            strokeWidth = DensityUtils.dp2px(1f)
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }
        textYStartPaint = TextPaint()
        textYStartPaint.apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dp2px(9f)
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }
        textYEndPaint = TextPaint()
        textYEndPaint.apply {
            textAlign = Paint.Align.LEFT
            textSize = DensityUtils.dp2px(9f)
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }
        textBottomPaint = TextPaint()
        textBottomPaint.apply {
            textAlign = Paint.Align.CENTER
            textSize = DensityUtils.dp2px(9f)
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }
        plusCirclePaint = Paint()
        plusCirclePaint.apply {
            isAntiAlias = true
            color = -44945
            OtaUtils.setStrokePaint(this, Paint.Style.FILL, 2f)
            strokeCap = Paint.Cap.ROUND
        }
        // Side-margin width. onSizeChanged subtracts it twice, once for the left labels and once
        // for the right labels.
        yLabelWidth = textYStartPaint.measureText("180")
        val fontMetrics = textYStartPaint.fontMetrics
        textHeight = (fontMetrics.descent - fontMetrics.ascent)


    }


    /**
     * A LinkedHashMap keeps the caller's iteration order. The polylines connect points in that
     * order, across keys and then within each list, so the input order decides how the lines run.
     */
    private val dataByDay = LinkedHashMap<Int, List<VBloodPressure>>()


    private val yLabels = arrayOf("180", "150", "120", "90", "60", "30")

    /**
     * Formats the seven bottom date labels using a pattern taken from string resources.
     */
    private val dayFormat = SimpleDateFormat(context.getString(R.string.mmdd))

    private var dayLabels = arrayListOf<String>()

    /**
     * period is in seconds, because it is multiplied by 1000 to get milliseconds. The labels cover
     * that day and the six days after it. bpRefMode 2 selects the higher band limits, and any
     * other value selects the default limits.
     */
    fun setData(data: Map<Int, List<VBloodPressure>>, period: Long, bpRefMode: Int) {
        dataByDay.clear()
        dataByDay.putAll(data)
        // mode 2 uses the higher set of reference ranges
        if (bpRefMode == 2) {
            sbpNormalTop = 120f
            sbpNormalBottom = 110f
            dbpNormalTop = 75f
            dbpNormalBottom = 70f

            sbpHighTop = 130f
            sbpHighBottom = 120f
            dbpHighTop = 85f
            dbpHighBottom = 80f
        } else {
            // Both branches assign every limit, so a change of mode takes full effect and no limit
            // is carried over from an earlier call.
            sbpNormalTop = 110f
            sbpNormalBottom = 80f
            dbpNormalTop = 70f
            dbpNormalBottom = 50f

            sbpHighTop = 120f
            sbpHighBottom = 90f
            dbpHighTop = 80f
            dbpHighBottom = 60f
        }
        val kPeriod = DateTime(period * 1000)
        dayLabels.clear()
        for (i in 0..6) {
            val millis = kPeriod.plusDays(i).millis
            val format = dayFormat.format(millis)
            dayLabels.add(format)
        }
        // Requests a redraw. Geometry is not recomputed here; it comes only from onSizeChanged.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger3.getLogger(TAG).debug("dayWidth $dayWidth")
        // One pass per day column. Each pass paints three vertical segments, and each segment gets
        // a full-height background plus a systolic band and a diastolic band.
        for (i in 0..6) {
            val spaceX = yLabelWidth + i * dayWidth
            //前背景
            canvas.drawRect(
                spaceX,
                topPadding,
                spaceX + barWidth,
                topPadding + chartHeight,
                paintGray
            )

            // Worked example for the default systolic band (110 down to 80), with chartHeight
            // 120dp: top is 70/150 × 120 = 56dp and bottom is 100/150 × 120 = 80dp, both below
            // topPadding.
            var top: Float = topPadding + (180f - sbpNormalTop) / yRange * chartHeight
            var bottom = topPadding + (180f - sbpNormalBottom) / yRange * chartHeight
            canvas.drawRect(
                spaceX,
                top,
                spaceX + barWidth,
                bottom,
                paintSbp
            )

            top = topPadding + (180f - dbpNormalTop) / yRange * chartHeight
            bottom = topPadding + (180f - dbpNormalBottom) / yRange * chartHeight
            canvas.drawRect(
                spaceX,
                top,
                spaceX + barWidth,
                bottom,
                paintDbp
            )

            //后背景
            canvas.drawRect(
                spaceX + barWidth,
                topPadding,
                spaceX + barWidth + groupOffset,
                topPadding + chartHeight,
                paintWhite
            )

            // The middle segment uses the high limits on a white background. With the default
            // mode, the systolic band spans 120 down to 90.
            top = topPadding + (180f - sbpHighTop) / yRange * chartHeight
            bottom = topPadding + (180f - sbpHighBottom) / yRange * chartHeight
            //左上高
            canvas.drawRect(
                spaceX + barWidth,
                top,
                spaceX + barWidth + groupOffset,
                bottom,
                paintSbp
            )

            top = topPadding + (180f - dbpHighTop) / yRange * chartHeight
            bottom = topPadding + (180f - dbpHighBottom) / yRange * chartHeight
            //左上低
            canvas.drawRect(
                spaceX + barWidth,
                top,
                spaceX + barWidth + groupOffset,
                bottom,
                paintDbp
            )

            //后背景
            canvas.drawRect(
                spaceX + barWidth + groupOffset,
                topPadding,
                spaceX + barWidth + groupOffset + barGap,
                topPadding + chartHeight,
                paintGray
            )

            // The last segment repeats the first segment's normal limits on gray.
            top = topPadding + ((180f - sbpNormalTop) / yRange * chartHeight)
            bottom = topPadding + (180f - sbpNormalBottom) / yRange * chartHeight
            //右上高
            canvas.drawRect(
                spaceX + barWidth + groupOffset,
                top,
                spaceX + barWidth + groupOffset + barGap,
                bottom,
                paintSbp
            )

            top = topPadding + ((180f - dbpNormalTop) / yRange * chartHeight)
            bottom = topPadding + (180f - dbpNormalBottom) / yRange * chartHeight
            //右上低
            canvas.drawRect(
                spaceX + barWidth + groupOffset,
                top,
                spaceX + barWidth + groupOffset + barGap,
                bottom,
                paintDbp
            )
        }


        // Horizontal border lines at the top and bottom of the plotting area. They span only the
        // chart width, between the two label margins.
        val topY = topPadding
        canvas.drawLine(
            yLabelWidth,
            topY,
            yLabelWidth + chartWidth,
            topY,
            linePaint
        )
        val bottomY = topY + chartHeight
        canvas.drawLine(
            yLabelWidth,
            bottomY,
            yLabelWidth + chartWidth,
            bottomY,
            linePaint
        )

        for ((i, label) in yLabels.withIndex()) {
            // Labels are 24dp apart, the same as 30 units of the 150-unit range over 120dp. Half
            // the text height plus 8dp aligns them with their gridline positions under the 10dp
            // top padding.
            val textY = textHeight / 2f + DensityUtils.dp2px(8f) + i * labelSpacing
            canvas.drawText(
                label,
                yLabelWidth,
                textY,
                textYStartPaint
            )
        }

        // Repeats the same labels in the right margin, left-aligned at the chart's right edge.
        for ((i, label) in yLabels.withIndex()) {
            val textY = textHeight / 2f + DensityUtils.dp2px(8f) + i * labelSpacing
            canvas.drawText(
                label,
                yLabelWidth + chartWidth,
                textY,
                textYEndPaint
            )
        }


        // Each date is centred in its day column. The baseline is 20dp below chartHeight and does
        // not include topPadding.
        for ((i, label) in dayLabels.withIndex()) {
            canvas.drawText(
                label,
                yLabelWidth + i * dayWidth + dayWidth / 2f,
                chartHeight + DensityUtils.dp2px(10f) + DensityUtils.dp2px(10f),
                textBottomPaint
            )
        }

        val path = Path()
        val dataSbpList = arrayListOf<VBloodPressure>()
        for ((_, value) in dataByDay) {
            dataSbpList.addAll(value)
        }
        // The first reading starts the path with moveTo and each later reading extends it with
        // lineTo, so the systolic line joins all readings from every day into one polyline.
        for ((index, value) in dataSbpList.withIndex()) {
            if (index == 0) path.moveTo(
                yLabelWidth + value.id * dayWidth + value.index * timeScale,
                topPadding + (180f - value.boundedHighPressureMin40) / yRange * chartHeight
            ) else path.lineTo(
                yLabelWidth + value.id * dayWidth + value.index * timeScale,
                topPadding + (180f - value.boundedHighPressureMin40) / yRange * chartHeight
            )
        }
        val sbpPaint = arrayListOf<VBloodPressure>()
        for ((_, value) in dataByDay) {
            sbpPaint.addAll(value)
        }
        // A path holding only a moveTo draws nothing visible, so a single reading is shown as a
        // 1dp dot instead. With no readings, the empty path is drawn and nothing appears.
        if (sbpPaint.size == 1) {
            val dataSbpList = arrayListOf<VBloodPressure>()
            for ((_, value) in dataByDay) {
                dataSbpList.addAll(value)
            }
            dataSbpList.first().let {
                canvas.drawCircle(
                    yLabelWidth + it.id * dayWidth + it.index * timeScale,
                    topPadding + (180f - it.boundedHighPressureMin40) / yRange * chartHeight,
                    DensityUtils.dp2px(1f),
                    sbpCirclePaint
                )
            }
        } else {
            canvas.drawPath(
                path,
                paintLineSbp
            )
        }

        // The diastolic line is built the same way as the systolic line, using
        // boundedLowPressureMin40 for the vertical position.
        val path2 = Path()
        val dataDbpList = arrayListOf<VBloodPressure>()
        for ((_, value) in dataByDay) {
            dataDbpList.addAll(value)
        }

        for ((index, value) in dataDbpList.withIndex()) {
            if (index == 0) path2.moveTo(
                yLabelWidth + value.id * dayWidth + value.index * timeScale,
                topPadding + (180f - value.boundedLowPressureMin40) / yRange * chartHeight
            ) else path2.lineTo(
                yLabelWidth + value.id * dayWidth + value.index * timeScale,
                topPadding + (180f - value.boundedLowPressureMin40) / yRange * chartHeight
            )

        }
        val dbpPaint = arrayListOf<VBloodPressure>()
        for ((_, value) in dataByDay) {
            dbpPaint.addAll(value)
        }

        // Same single-reading fallback as the systolic line, drawn with the diastolic dot paint.
        if (dbpPaint.size == 1) {
            val dataDbpList = arrayListOf<VBloodPressure>()
            for ((_, value) in dataByDay) {
                dataDbpList.addAll(value)
            }
            dataDbpList.first().let {
                canvas.drawCircle(
                    yLabelWidth + it.id * dayWidth + it.index * timeScale,
                    topPadding + (180f - it.boundedLowPressureMin40) / yRange * chartHeight,
                    DensityUtils.dp2px(1f),
                    dbpCirclePaint
                )
            }
        } else {
            canvas.drawPath(
                path2,
                paintLineDbp
            )
        }
        val dataPulseList = arrayListOf<VBloodPressure>()
        for ((_, value) in dataByDay) {
            dataPulseList.addAll(value)
        }
        // Pulse is drawn only as separate dots, one per reading, using the same vertical mapping
        // as the pressure lines.
        for (value in dataPulseList) {
            canvas.drawCircle(
                yLabelWidth + value.id * dayWidth + value.index * timeScale,
                topPadding + (180 - value.pulse) / yRange * chartHeight,
                DensityUtils.dp2px(1f),
                plusCirclePaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both side margins come out of the full width, and the remaining chart width is split
        // into seven equal day columns.
        chartWidth = width - yLabelWidth * 2
        dayWidth = chartWidth / 7f
        // Example: with dayWidth 48px, barWidth is 12px, groupOffset is 31px and barGap is 5px,
        // which add up to 48px. On the time axis these cover 21600, 55800 and 9000 seconds of the
        // day.
        barWidth = dayWidth * 6 / 24
        groupOffset = dayWidth * 15.5f / 24
        barGap = dayWidth * 2.5f / 24
        // horizontal pixels per second of a day
        timeScale = dayWidth / 86400f
    }
}
