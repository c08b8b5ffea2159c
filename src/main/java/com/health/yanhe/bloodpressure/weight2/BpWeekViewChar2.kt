/*
 * Draws a seven-column weekly blood pressure chart with a grid, optional target lines, high and
 * low readings joined by lines, and a draggable selector whose handle sits in a bump of a grey
 * band under the chart. setData supplies the records and the selected one. onSizeChanged turns the
 * view width into the column origin and spacing, which onDraw and onTouchEvent both use to map a
 * record's index to an x position. Dragging moves touchX, picks a record near it and reports it
 * through the item and time callbacks, and releasing snaps touchX to the nearest column that has a
 * reading. Values map to y linearly, from 40 at the chart bottom to 200 at its top.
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

import androidx.core.content.ContextCompat

import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R

import kotlin.math.abs

import util.dpToPx

/**
 * A week chart of blood pressure. Each visible record draws a high (highPressure) and a low (lowPressure)
 * point in its day column. A drag line with a bump at the bottom picks a day and reports it to the
 * listeners.
 */
class BpWeekViewChar2(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * Seven weekday labels, one per column; their count sets the number of gaps (six) that
     * onSizeChanged divides the width into.
     */
    private var labels = context.resources.run {
        arrayOf(
            getString(R.string.week_one),
            getString(R.string.week_two),
            getString(R.string.week_thr),
            getString(R.string.week_four),
            getString(R.string.week_fri),
            getString(R.string.week_sta),
            getString(R.string.week_sun)
        )
    }

    /**
     * Grid labels from top to bottom: entry i is drawn on the line gridStep * i below paddingTop,
     * which matches the 40 to 200 mapping used for the points.
     */
    private var values = arrayOf(200, 160, 120, 80, 40)

    /**
     * Column of the selected record, or -1 when nothing is selected; it decides where touchX rests
     * and which points get a white halo.
     */
    private var selectedIndex = 0
    private var records: ArrayList<VBloodPressure> = ArrayList()
    /**
     * Radius of the white handle circle; the bump around it is sized from this value.
     */
    private val radius = dpToPx(12f)
    private var onItemSelectListener : ((VBloodPressure?) -> Unit)? = null
    private var onTimeListener : ((Long) -> Unit)? = null
    private var onTimeIndexListener : ((Int) -> Unit)? = null
    /**
     * Fixed dp margins and chart height that all of the layout math is built on; the grey band's
     * top edge is at paddingTop + chartHeight + paddingBottom.
     */
    private var paddingTop = dpToPx(26f)
    private var chartHeight = dpToPx(160f)
    private var paddingBottom = dpToPx(50f)
    private val paddingLeft = dpToPx(18f)
    private val paddingLeftLabel = dpToPx(16f)
    private val paddingRight = dpToPx(44f)
    /**
     * Four equal gaps give five grid lines, 40dp apart for the 160dp chart.
     */
    private var gridStep = chartHeight / 4f
    private var width = 0f
    private var height = 0f
    /**
     * Current x of the drag line and handle; it follows the finger while sliding.
     */
    private var touchX = 0f
    /**
     * x of the first column and the gap between columns, both set in onSizeChanged and 0 until the
     * view has a size.
     */
    private var originX = 0f
    private var pointSpacing = 0f
    private var labelSpacing = 0f
    /**
     * Geometry of the bump: pointStart, pointMid and pointEnd lie on the curve, and the ctrl
     * points are Bezier controls; all hold whole pixels, so fractions are truncated.
     */
    private val pointStart = Point()
    private val pointMid = Point()
    private val ctrlStart = Point()
    private val ctrlMid = Point()
    private var pointMidCopy = Point()
    private val pointEnd = Point()
    private val ctrlEnd = Point()
    private val ctrlEndTail = Point()
    /**
     * Rightmost x the handle can rest at after a release.
     */
    private var maxX = 0f
    private var sliding = false
    /**
     * Target values shown as dashed lines; -1 hides a line.
     */
    private var targetHigh = 120;
    private var targetLow = 80;
    private var path: Path
    private lateinit var paintLine: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintXText: Paint
    private lateinit var paintYText: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintBessel: Paint
    private lateinit var mHighCirclePaint: Paint
    private lateinit var mLowCirclePaint: Paint
    private lateinit var mBaseCirclePaint: Paint
    private lateinit var mHighLinePaint: Paint
    private lateinit var mLowLinePaint: Paint
    private lateinit var mTargetHighLinePaint: Paint
    private lateinit var mTargetLowLinePaint: Paint
    private lateinit var mTextHighTargetPaint: TextPaint
    private lateinit var mTextLowTargetPaint: TextPaint
    private var lastTime : Long = -1

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        path = Path() //线性Path

        path = Path() //贝塞尔Path

        //======================直线===================================
        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }
        //======================可变直线===================================
        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2f)
        }
        //======================拖动线===================================
        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2f)
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }
        //填充画笔(未使用)
        Paint().apply {
            style = Paint.Style.FILL
        }
        //======================画x轴===================================
        paintXText = Paint().apply{
            isAntiAlias = true
            strokeWidth = dpToPx(1f)
            textSize = dpToPx(12f)
            textAlign = Paint.Align.CENTER//文本始终是居中
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }
        //======================画y轴============================
        paintYText = Paint().apply{
            isAntiAlias = true
            textSize = dpToPx(12f)
            strokeWidth = dpToPx(1f)
            textAlign = Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }
        paintPolyline = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = dpToPx(2f)
            isAntiAlias = true
        }
        paintRound = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }
        paintBessel = Paint().apply{
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }
        //============高压点=========================
        mHighCirclePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF2E55F3")
            style = Paint.Style.FILL
            strokeWidth = 8f
        }
        mHighCirclePaint.strokeCap = Paint.Cap.ROUND

        //================底压点=========================
        mLowCirclePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = 8f
        }
        mLowCirclePaint.strokeCap = Paint.Cap.ROUND
        //============底部白色圆点=========================
        mBaseCirclePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = 8f
        }
        mBaseCirclePaint.strokeCap = Paint.Cap.ROUND
        //============高压连线=========================
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF2E55F3")
            style = Paint.Style.FILL
            strokeWidth = 2f
        }
        //================底压连线=========================
        mLowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = 2f
        }
        // One dash pattern shared by both target lines: 4dp drawn, 4dp gap.
        val effects = DashPathEffect(floatArrayOf(dpToPx(4f), dpToPx(4f)), 0f)
        mTargetHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            // Same blue as the high points but with alpha 0x73, so the target line is
            // semi-transparent.
            color = 0x732E55F3
            strokeWidth = dpToPx(1f)
            pathEffect = effects
            style = Paint.Style.STROKE
        }
        mTargetLowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = dpToPx(1f)
            pathEffect = effects
            style = Paint.Style.STROKE
        }
        //===================高压文本=================================
        mTextHighTargetPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            color = 0x732E55F3
            textSize = dpToPx(12f)
            strokeWidth = dpToPx(1f)
            style = Paint.Style.FILL
        }
        //====================底压文本================================
        mTextLowTargetPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            color = 0x735CE4AF
            textSize = dpToPx(12f)
            strokeWidth = dpToPx(1f)
            style = Paint.Style.FILL
        }
    }
    //画每条横线
    private fun drawGridLine(
        canvas: Canvas,
        y: Float,
        label: String,
        linePaint: Paint,
        textPaint: Paint
    ) {
        // The line stops paddingRight short of the right edge; the label is right-aligned at width
        // - paddingLeftLabel, inside that free strip.
        canvas.drawLine(paddingLeftLabel, paddingTop + y, width - paddingRight, paddingTop + y, linePaint)
        val fontMetrics = paintYText.fontMetrics
        // A quarter of the font's full height moves the baseline down so the text sits roughly
        // centred on its line.
        val baseline = (fontMetrics.bottom - fontMetrics.top) / 4
        canvas.drawText(label, width - paddingLeftLabel, paddingTop + y + baseline, textPaint)
    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //横线
        for (i in 0..4) {
            val y = gridStep * i
            drawGridLine(canvas, y, values[i].toString(), paintLine,paintYText)
        }
        //高压目标线
        if(targetHigh != -1){
            // Example: targetHigh 120 gives 1 - 80/160 = 0.5, so the line is drawn halfway down
            // the chart, and drawGridLine adds paddingTop.
            val y =  (chartHeight *(1-(targetHigh - 40)/160f))
            drawGridLine(canvas, y, targetHigh.toString(), mTargetHighLinePaint,mTextHighTargetPaint)
        }

        //低压目标线
        if(targetLow != -1){
            val y =  (chartHeight *(1-(targetLow - 40)/160f))
            drawGridLine(canvas, y, targetLow.toString(), mTargetLowLinePaint,mTextLowTargetPaint)
        }


         //拖动线
        if (gridStep > 0) {
            canvas.drawLine(
                touchX, 0f + paddingTop,
                touchX, chartHeight + paddingTop, paintNoGradientLine
            )

        }
        //折线line
        records.filter { !it.isHold }.windowed(2, 1, true) {
            if (it.size == 2) {
                //绘制高压线
                val highLineY1 =  1-(( it[0].highPressure - 40)/160f)
                val y1=paddingTop +chartHeight *highLineY1
                val highLineY2 =  1-(( it[1].highPressure- 40)/160f)
                val y2=paddingTop + chartHeight *highLineY2
                canvas.drawLine(
                    originX + it[0].index * pointSpacing, y1,
                    originX + it[1].index * pointSpacing, y2,
                    mHighLinePaint
                )
                //绘制低压线
                val minLineY1 =  1-(( it[0].lowPressure - 40)/160f)
                val minY1=paddingTop +chartHeight *minLineY1
                val minLineY2 =  1-(( it[1].lowPressure - 40)/160f)
                val minY2=paddingTop + chartHeight *minLineY2
                canvas.drawLine(
                    originX + it[0].index * pointSpacing, minY1,
                    originX + it[1].index * pointSpacing, minY2,
                    mLowLinePaint
                )
            }
        }

        //折点point
        records.filter { !it.isHold }.forEach {
            val x = originX + it.index * pointSpacing
            val highY =  1-(( it.highPressure - 40)/160f)
            val y=paddingTop +chartHeight *highY

            val minY =1-(( it.lowPressure - 40)/160f)
            val min=paddingTop+chartHeight *minY

            // The selected column gets a 6dp white disc under each 4dp point, which leaves a 2dp
            // white ring.
            if (it.index == selectedIndex) {
                canvas.drawCircle(x, y, dpToPx(6f), mBaseCirclePaint)
                canvas.drawCircle(x, min, dpToPx(6f), mBaseCirclePaint)
            }

            canvas.drawCircle(x, y, dpToPx(4f), mHighCirclePaint)
            canvas.drawCircle(x, min, dpToPx(4f), mLowCirclePaint)
        }

        // With radius 12dp, start and end sit 36dp either side of touchX on the band's top edge,
        // and the peak is 15dp above that edge at touchX.
        pointStart.set(
            (touchX - 3 * radius).toInt(),
            (paddingTop + chartHeight + paddingBottom).toInt()
        )
        pointMid.set(
            touchX.toInt(),
            (paddingTop + chartHeight + paddingBottom - radius - radius / 4).toInt()
        )
        // pointMidCopy refers to the same Point object as pointMid, so ctrlEnd is built from the
        // current peak.
        pointMidCopy = pointMid
        pointEnd.set(
            (3 * radius + touchX).toInt(),
            (paddingTop + chartHeight + paddingBottom).toInt()
        )

        // ctrlStart lies 15dp right of the start and ctrlMid 12dp left of the peak, each level
        // with its point, which gives flat tangents at the start and at the peak; ctrlEnd and
        // ctrlEndTail mirror them on the right.
        ctrlStart.set((pointStart.x + radius + radius / 4).toInt(), pointStart.y)
        ctrlMid.set((pointMid.x - 2 * radius + radius).toInt(), pointMid.y)
        ctrlEnd.set((2 * radius + pointMidCopy.x - radius).toInt(), pointMidCopy.y)
        ctrlEndTail.set((pointEnd.x - radius - radius / 4).toInt(), pointEnd.y)

        path.reset()
        // The outline runs along the band's top from the left edge to the bump, over it with two
        // cubic curves, on to the right edge, then down around the view's bottom, and is closed
        // and filled grey.
        path.moveTo(0f, paddingTop + chartHeight + paddingBottom)
        path.lineTo(pointStart.x.toFloat(), pointStart.y.toFloat())
        path.cubicTo(
            ctrlStart.x.toFloat(),
            ctrlStart.y.toFloat(),
            ctrlMid.x.toFloat(),
            ctrlMid.y.toFloat(),
            pointMid.x.toFloat(),
            pointMid.y.toFloat()
        )
        path.cubicTo(
            ctrlEnd.x.toFloat(),
            ctrlEnd.y.toFloat(),
            ctrlEndTail.x.toFloat(),
            ctrlEndTail.y.toFloat(),
            pointEnd.x.toFloat(),
            pointEnd.y.toFloat()
        )
        path.lineTo(width, (paddingTop + chartHeight + paddingBottom))
        path.lineTo(width, height)
        path.lineTo(0f, height)
        path.close()
        canvas.drawPath(path, paintBessel)

        // 画外接圆
        canvas.drawCircle(touchX, paddingTop + chartHeight + paddingBottom, radius, paintRound)
        //画x轴
        labels.forEachIndexed { index, label ->
            val baseX = originX + index * labelSpacing
            // Labels within half a spacing of the drag line are darkened and raised.
            val offset = abs(baseX - touchX)
            var baseY = chartHeight + paddingTop + paddingBottom - dpToPx(16f)
            // Example: an offset of 0 raises the label 8dp; an offset just under labelSpacing / 2
            // raises it about 4dp.
            if (offset < labelSpacing / 2) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                // 越靠近拖动线，文字抬得越高
                baseY -= (1 - offset / labelSpacing) * dpToPx(8f)
            } else {
                // The colour is set in both branches because paintXText is shared by all labels
                // and would otherwise keep the previous label's colour.
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
            }

            canvas.drawText(label, baseX, baseY, paintXText)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = getWidth().toFloat()
        height = getHeight().toFloat()
        // originX sits half the first label's width in from paddingLeftLabel, so the centred first
        // label starts at paddingLeftLabel.
        originX = paddingLeftLabel + paintXText.measureText(labels[0]) / 2
        // maxX leaves paddingLeftLabel plus 1.5 times the width of the top grid label free on the
        // right for the y labels.
        maxX = width - paddingLeftLabel - paintYText.measureText(values[0].toString()) * 1.5f
        // Seven labels give six gaps. For example, originX 30 and maxX 330 give a spacing of 50,
        // so column 3 is at x 180.
        labelSpacing = (maxX - originX) / (labels.size - 1)
        pointSpacing = labelSpacing
        // Puts the handle on the selected column now that the spacing is known; with selectedIndex
        // -1 it lands one spacing left of originX.
        touchX = originX + pointSpacing * selectedIndex
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch in the top margin does not start a drag. Otherwise the parent is asked
                // to stop intercepting, so that moves in a scrolling parent reach this view.
                sliding = event.y > paddingTop
                if (sliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                sliding = event.y > paddingTop
                if (sliding) {
                    // During a move the selection changes only when the finger is within 4dp of a
                    // drawn column; the <= test lets the later of two equally close records win.
                    touchX = event.x
                    var closestRecord: VBloodPressure? = null
                    var minDistance = Int.MAX_VALUE.toFloat()

                    records.filter { !it.isHold }.forEach {
                        val distance = abs(originX+it.index * pointSpacing - touchX)
                        if (distance < dpToPx(4f) && distance <= minDistance) {
                            minDistance = distance
                            closestRecord = it
                        }
                    }

                    if (closestRecord != null) {
                        selectedIndex = closestRecord!!.index
                        onItemSelectListener?.invoke(closestRecord)
                        onTimeListener?.invoke(closestRecord!!.dayTimestamp)
                    } else {
                        // Between drawn columns, a held record within half a spacing still reports
                        // its day through onTimeListener, but the selection is cleared and the
                        // item listener receives null.
                        records.filter { it.isHold }.forEach {
                            val distance = abs(originX+it.index * pointSpacing - touchX)
                            if (distance < pointSpacing/2) {
                                onTimeListener?.invoke(it.dayTimestamp)

                            }
                        }
                        selectedIndex = -1
                        onItemSelectListener?.invoke(null)
                    }
                    invalidate()

                } else {
                    // Once the finger moves into the top margin, the parent may intercept again.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("devtest","isSlider up  "+sliding+"  x="+event.x)
                parent.requestDisallowInterceptTouchEvent(false)
                // Clamps the released handle to the column range; each clamp also asks for a
                // redraw.
                if (touchX < originX) touchX = originX.also { invalidate() }
                if (touchX > maxX) touchX = maxX.also { invalidate() }

                var closestRecord: VBloodPressure? = null
                var minDistance = Int.MAX_VALUE.toFloat()

                records.filter { !it.isHold }.forEach {
                    val distance = abs(originX+it.index * pointSpacing - touchX)
                    // On release the catch range widens to half a spacing, so the handle snaps to
                    // the nearest drawn column; a spacing of 50 catches within 25.
                    if (distance < pointSpacing/2 && distance <= minDistance) {
                        minDistance = distance
                        closestRecord = it
                    }
                }

                if (closestRecord != null) {
                    selectedIndex = closestRecord!!.index
                    // Snaps the handle exactly onto the chosen column.
                    touchX = originX + selectedIndex * pointSpacing
                    onItemSelectListener?.invoke(closestRecord)
                    onTimeListener?.invoke(closestRecord!!.dayTimestamp)
                } else {
                    // With no drawn record nearby, touchX stays where it was released and only
                    // held days within half a spacing report their timestamp.
                    records.filter { it.isHold }.forEach {
                        val distance = abs(originX+it.index * pointSpacing - touchX)
                        if (distance < pointSpacing/2) {
                            onTimeListener?.invoke(it.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    onItemSelectListener?.invoke(null)
                }
                //最后进行刷新
                invalidate()
            }
        }
        // Returning true keeps this view receiving the rest of the gesture, even when the down
        // event was in the top margin.
        return true
    }
    /**
     * The item listener receives the selected record, or null, on every move and on every release.
     */
    fun setOnItemSelectListener(l: (VBloodPressure?) -> Unit) {
        onItemSelectListener = l
    }
    fun setOnxTimeListener(l: (Long) -> Unit) {
        onTimeListener = l
    }
    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        onTimeIndexListener = l
    }

    /** The week's seven days (index = day of the week from 0) with [selected] marked (null: none). */
    fun setData(list: List<VBloodPressure>, selected: VBloodPressure?) {
        // Copies the list, so changes made to the caller's list after this call are not drawn.
        records = ArrayList(list)
        selectedIndex = selected?.index ?: -1
        // Before the first layout, originX and pointSpacing are 0, so touchX stays 0 until
        // onSizeChanged places it from selectedIndex.
        touchX = originX + pointSpacing * selectedIndex
        invalidate()
    }
}
