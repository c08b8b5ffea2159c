/*
 * Draws a one-year blood pressure chart of twelve month columns on a 40–200 scale, with lines and
 * dots for the high and low values, dashed target lines, a vertical line at the selection, and a
 * raised bump in the bottom band under the selection. onSizeChanged works out the column geometry
 * from the view width and text widths. onDraw and the touch handler both place a record at x =
 * startX + index * columnWidth, so a record's index, not its list position, picks its column. A
 * drag moves selectedX freely; on release it snaps to the nearest drawn record, and the choice is
 * reported through onRecordListener and onTimeListener. Records with isHold set are never drawn or
 * selected, but they can still report their timestamp.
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
import util.dp2px

class BpYearViewChar2 : View {
  /**
   * startX and endX are the x positions of the first and last columns, set in onSizeChanged; on
   * release, selectedX is clamped between them.
   */
  private var startX: Float = 0.toFloat()
  private var endX: Float = 0.toFloat()
  /**
   * columnWidth is always set equal to labelSpacing, so label i lines up with the record whose
   * index is i.
   */
  private var columnWidth: Float = 0.toFloat()
  private var labelSpacing: Float = 0.toFloat()
  private var viewWidth: Float = 0.toFloat()
  private var sliding: Boolean = false
  private var viewHeight: Float = 0.toFloat()
  /**
   * Index of the highlighted record, or -1 when none is selected; onDraw compares it with each
   * record's index.
   */
  private var selectedIndex: Int = 0
  var onTimeListener: ((Long) -> Unit)? = null
  var onRecordListener: ((VBloodPressure?) -> Unit)? = null
  var onTimeIndexListener: ((Int) -> Unit)? = null
  /**
   * Pixel x of the vertical selection line and the bottom bump; it follows the finger during a
   * drag, so it can lie between columns.
   */
  private var selectedX: Float = 0.toFloat()
  private var monthLabels = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
  /**
   * Labels of the five gridlines from top to bottom, gridStep apart; the y mapping puts 200 at
   * paddingTop and 40 at paddingTop + chartHeight.
   */
  private val pressureLevels = arrayOf(200, 160, 120, 80, 40)
  private var records = arrayListOf<VBloodPressure>()
  private val markerRadius = dp2px(12f).toFloat()
  private var paddingTop = dp2px(26f).toFloat()
  private var chartHeight = dp2px(160f).toFloat()
  private var bottomMargin = dp2px(50f).toFloat()
  private val paddingLeft = dp2px(16f).toFloat()
  private val paddingRight = dp2px(44f).toFloat()
  /**
   * A quarter of chartHeight, so lines i = 0..4 cover the whole chart and each step is 40 units on
   * the 160-unit scale.
   */
  private var gridStep = chartHeight / 4

  /**
   * Scratch points for the bottom bump, reset and reused on every draw.
   */
  private val leftPoint = Point()
  private val centerPoint = Point()
  private val leftCtrl1 = Point()
  private val leftCtrl2 = Point()
  private var centerRef = Point()
  private val rightPoint = Point()
  private val rightCtrl1 = Point()
  private val rightCtrl2 = Point()

  /**
   * A value of -1 turns off the dashed target line and its label in onDraw.
   */
  private var targetHigh: Int = 120
  private var targetLow: Int = 80

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  private var curvePath = Path()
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
  private var selectedTime = -1L

  fun setOnxTimeListener(listener: (Long) -> Unit) {
    onTimeListener = listener
  }

  fun setOnxTimeIndexListener(listener: (Int) -> Unit) {
    onTimeIndexListener = listener
  }

  init {
    dp2px(18f)
    val dash = dp2px(4f).toFloat()
    val space = dp2px(4f).toFloat()
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    Path()

    paintLine = Paint().apply { style = Paint.Style.STROKE }
    paintLine.strokeWidth = dp2px(1f).toFloat()
    paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
    paintGradientLine = Paint()
    paintGradientLine.style = Paint.Style.STROKE
    paintGradientLine.strokeWidth = dp2px(2f).toFloat()
    paintNoGradientLine = Paint()
    paintNoGradientLine.style = Paint.Style.STROKE
    paintNoGradientLine.strokeWidth = dp2px(2f).toFloat()
    paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
    Paint().apply {
      style = Paint.Style.FILL
    }

    paintXText = Paint().apply { isAntiAlias = true }
    paintXText.strokeWidth = dp2px(1f).toFloat()
    paintXText.textSize = dp2px(12f).toFloat()
    paintXText.textAlign = Paint.Align.CENTER
    paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
    paintYText = Paint().apply { isAntiAlias = true }
    paintYText.textSize = dp2px(12f).toFloat()
    paintYText.strokeWidth = dp2px(1f).toFloat()
    paintYText.textAlign = Paint.Align.RIGHT
    paintYText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
    paintPolyline = Paint().apply { style = Paint.Style.FILL }
    paintPolyline.strokeWidth = dp2px(2f).toFloat()
    paintPolyline.isAntiAlias = true
    paintRound = Paint().apply {
      style = Paint.Style.FILL
      isAntiAlias = true
      color = ContextCompat.getColor(context, R.color.white)
    }
    paintBessel = Paint().apply { style = Paint.Style.FILL }
    paintBessel.isAntiAlias = true
    paintBessel.color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)

    mHighCirclePaint = Paint().apply {
      isAntiAlias = true
      color = Color.parseColor("#FF2E55F3")
      style = Paint.Style.FILL
      strokeWidth = 8f
      strokeCap = Paint.Cap.ROUND
    }

    mLowCirclePaint = Paint().apply {
      isAntiAlias = true
      color = Color.parseColor("#FF5CE4AF")
      style = Paint.Style.FILL
      strokeWidth = 8f
      strokeCap = Paint.Cap.ROUND
    }

    mBaseCirclePaint = Paint().apply {
      isAntiAlias = true
      color = Color.parseColor("#FFffffff")
      style = Paint.Style.FILL
      strokeWidth = 8f
      strokeCap = Paint.Cap.ROUND
    }

    mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.LEFT
      color = Color.parseColor("#FF2E55F3")
      strokeWidth = dp2px(2f).toFloat()
      style = Paint.Style.FILL
    }

    mLowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.LEFT
      color = Color.parseColor("#FF5CE4AF")
      strokeWidth = dp2px(2f).toFloat()
      style = Paint.Style.FILL
    }

    mTargetHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.LEFT
      // The label paint for each target uses the same translucent colour, so each dashed line and
      // its number match.
      color = 0x732e55f3
      strokeWidth = dp2px(1f).toFloat()
      pathEffect = DashPathEffect(floatArrayOf(dash, space), 0f)
      style = Paint.Style.STROKE
    }

    mTargetLowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.LEFT
      color = 0x735ce4af
      strokeWidth = dp2px(1f).toFloat()
      pathEffect = DashPathEffect(floatArrayOf(dash, space), 0f)
      style = Paint.Style.STROKE
    }

    mTextHighTargetPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.RIGHT
      textSize = dp2px(12f).toFloat()
      strokeWidth = dp2px(1f).toFloat()
      color = 0x732e55f3
      style = Paint.Style.FILL
    }
    mTextLowTargetPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.RIGHT
      textSize = dp2px(12f).toFloat()
      strokeWidth = dp2px(1f).toFloat()
      color = 0x735ce4af
      style = Paint.Style.FILL
    }
  }

  /**
   * Draws a horizontal line across the plot width and places its label right-aligned at viewWidth
   * - paddingLeft, inside the wider right padding. The vertical text shift always uses
   * paintYText's metrics; every text paint passed here uses the same 12dp size.
   */
  private fun drawYGridLine(
    canvas: Canvas,
    offset: Float,
    label: String,
    linePaint: Paint,
    textPaint: Paint
  ) {
    val startX = paddingLeft
    val y = paddingTop + offset
    val endX = viewWidth - paddingRight
    canvas.drawLine(startX, y, endX, y, linePaint)
    val fontMetrics = paintYText.fontMetrics
    // A quarter of the font height, added to the baseline so the text sits roughly centred on the
    // line.
    val mintOff = (fontMetrics.bottom - fontMetrics.top) / 4

    canvas.drawText(label, viewWidth - paddingLeft, paddingTop + offset + mintOff, textPaint)
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    for (i in 0 until 5) {
      val offset = gridStep * i
      val label = pressureLevels[i].toString()
      drawYGridLine(canvas, offset, label, paintLine, paintYText)
    }

    if(targetHigh != -1) {
      // Maps a value to an offset from the top: (1 - (v - 40) / 160) * chartHeight. For 120 this
      // gives 0.5 * chartHeight, the same as the 120 gridline (2 * gridStep). For 80 it gives
      // 0.75, the same as the 80 line.
      val of = (1 -((targetHigh - 40f)/(200-40))) * chartHeight
      drawYGridLine(canvas, of, "$targetHigh", mTargetHighLinePaint, mTextHighTargetPaint)
    }

    if(targetLow != -1) {
      val of = (1 - ((targetLow - 40f)/(200-40))) * chartHeight
      drawYGridLine(canvas, of, "$targetLow", mTargetLowLinePaint, mTextLowTargetPaint)
    }

    // 绘制选中点垂直线
    if (gridStep > 0)
      canvas.drawLine(selectedX, paddingTop, selectedX, paddingTop + chartHeight, paintNoGradientLine)

    // Hold records are removed first, so each segment joins neighbouring visible records even when
    // hold months lie between them.
    records.filterNot { it.isHold }.windowed(2) { pair ->
      if (pair.size == 2) {
        val fromX = startX + pair[0].index * columnWidth
        val toX = startX + pair[1].index * columnWidth
        // Same mapping as the target lines, plus paddingTop; for example, 160 gives paddingTop +
        // 0.25 * chartHeight.
        val highStartY = paddingTop + (1 - (pair[0].boundedHighPressureMin40 - 40) / (200f - 40)) * chartHeight
        val highEndY = paddingTop + (1 - (pair[1].boundedHighPressureMin40 - 40) / (200f - 40)) * chartHeight
        canvas.drawLine(fromX, highStartY, toX, highEndY, mHighLinePaint)
        val lowStartY = paddingTop + (1 - (pair[0].boundedLowPressureMin40 - 40) / (200f - 40)) * chartHeight
        val lowEndY = paddingTop + (1 - (pair[1].boundedLowPressureMin40 - 40) / (200f - 40)) * chartHeight
        canvas.drawLine(fromX, lowStartY, toX, lowEndY, mLowLinePaint)
      }
    }

    records.filterNot { it.isHold }.forEach { item ->
      val cx = startX + item.index * columnWidth
      val highValue = item.boundedHighPressureMin40
      val lowValue = item.boundedLowPressureMin40

      val highY = paddingTop + (1 - (highValue - 40) / (200f - 40)) * chartHeight
      val lowY = paddingTop + (1 - (lowValue - 40) / (200f - 40)) * chartHeight

      // The white 6dp circle is drawn before the 4dp coloured dot, so the selected record shows a
      // 2dp white ring.
      if (item.index == selectedIndex) {
        canvas.drawCircle(cx, highY, dp2px(6f).toFloat(), mBaseCirclePaint) // 高压圆点
        canvas.drawCircle(cx, lowY, dp2px(6f).toFloat(), mBaseCirclePaint) // 低压圆点
      }

      canvas.drawCircle(cx, highY, dp2px(4f).toFloat(), mHighCirclePaint) // 高压圆点
      canvas.drawCircle(cx, lowY, dp2px(4f).toFloat(), mLowCirclePaint) // 低压圆点
    }

    // 底部跟随选中位置的凸起曲线
    val cy = paddingTop + chartHeight + bottomMargin
    // The bump spans three marker radii on each side of selectedX, and its apex is 1.25 radii
    // above the band's top edge. With a 12dp radius it is 72dp wide and 15dp high.
    val leftX = selectedX - markerRadius * 3
    val rightX = selectedX + markerRadius * 3
    leftPoint.set(leftX.toInt(), cy.toInt())
    centerPoint.set(selectedX.toInt(), (cy - (markerRadius + markerRadius / 4f)).toInt())
    // centerRef now refers to the same Point object as centerPoint, so the right curve starts
    // exactly at the apex.
    centerRef = centerPoint
    rightPoint.set(rightX.toInt(), cy.toInt())

    // The control points lie on the baseline or at apex height, so the curve is horizontal at both
    // ends and at the top of the bump.
    leftCtrl1.set((leftPoint.x + markerRadius + (markerRadius / 4f)).toInt(), leftPoint.y)
    leftCtrl2.set((centerPoint.x - markerRadius - markerRadius / 2f).toInt(), centerPoint.y)

    rightCtrl1.set((centerRef.x + markerRadius + markerRadius / 2f).toInt(), centerRef.y)
    rightCtrl2.set((rightPoint.x - markerRadius - (markerRadius / 4f)).toInt(), rightPoint.y)

    // Runs along the band's top edge from x = 0, over the bump, on to viewWidth, then down to the
    // bottom of the view and back, filling everything below the curve.
    curvePath.reset()
    curvePath.moveTo(0f, cy)
    curvePath.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
    curvePath.cubicTo(leftCtrl1.x.toFloat(), leftCtrl1.y.toFloat(), leftCtrl2.x.toFloat(), leftCtrl2.y.toFloat(), centerPoint.x.toFloat(), centerPoint.y.toFloat())
    curvePath.cubicTo(rightCtrl1.x.toFloat(), rightCtrl1.y.toFloat(), rightCtrl2.x.toFloat(), rightCtrl2.y.toFloat(), rightPoint.x.toFloat(), rightPoint.y.toFloat())

    curvePath.lineTo(viewWidth, cy)
    curvePath.lineTo(viewWidth, viewHeight)
    curvePath.lineTo(0f, viewHeight)
    curvePath.close()

    canvas.drawPath(curvePath, paintBessel)

    // The white marker extends one radius above cy, leaving a quarter-radius gap under the bump's
    // apex.
    canvas.drawCircle(selectedX, cy, markerRadius, paintRound)
    // 绘制 X 轴标签
    monthLabels.forEachIndexed { i, label ->
      val x = startX + i * labelSpacing
      val distance = abs(x - selectedX)
      val labelY = paddingTop + chartHeight + bottomMargin - dp2px(16f).toFloat()
      // Only the label within half a spacing of selectedX is raised, by (1 - distance /
      // labelSpacing) * 8dp. That is 8dp when the label is directly under the selection and about
      // 4dp near the limit; labels beyond the limit stay at labelY.
      if (distance < labelSpacing / 2f) {
        paintXText.typeface = Typeface.DEFAULT
        paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
        val bigSize = dp2px(8f)
        // 越靠近选中位置，标签上移越多
        val y = labelY - (1 - distance / labelSpacing) * bigSize
        canvas.drawText(label, x, y, paintXText)
      } else {
        paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        paintXText.typeface = Typeface.DEFAULT
        canvas.drawText(label, x, labelY, paintXText)
      }
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    viewWidth = width.toFloat()
    viewHeight = height.toFloat()
    // 计算 X 轴起点 终点与标签间距
    startX = paddingLeft + paintXText.measureText(monthLabels[0]) / 2
    endX = viewWidth - paddingLeft - paintYText.measureText(pressureLevels[0].toString()) * 1.5f
    // Twelve labels leave eleven gaps; for example, startX 30 and endX 360 give a spacing of 30px.
    labelSpacing = (endX - startX) / (monthLabels.size - 1)
    columnWidth = labelSpacing
    // Restores the selection after a resize. With selectedIndex -1, this puts the line one spacing
    // to the left of startX.
    selectedX = startX + selectedIndex * labelSpacing
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // A press at or above paddingTop does not start a slide. During a slide the parent is told
        // not to intercept, so a scrolling container does not take over the drag. Returning true
        // here is what makes later move events arrive.
        sliding = event.y > paddingTop
        if (sliding) {
          parent.requestDisallowInterceptTouchEvent(true)
        }
        return true
      }
      MotionEvent.ACTION_MOVE -> {
        // Checked again on every move; once the finger goes above paddingTop, the parent may
        // intercept again.
        sliding = event.y > paddingTop
        if (sliding) {
          selectedX = event.x
          var selectedRecord: VBloodPressure? = null
          var minDistance = Int.MAX_VALUE.toFloat()
          records.filterNot { it.isHold }.forEach { item ->
            val pointX = startX + item.index * columnWidth
            val distance = abs(pointX - selectedX)
            // While dragging, a record is picked only within 4dp of its column. On a tie, the
            // later record wins because of the <= check.
            if (distance < dp2px(4f).toFloat() && distance <= minDistance) {
              minDistance = distance
              selectedRecord = item
            }
          }

          val record = selectedRecord
          if (record != null) {
            selectedIndex = record.index
            onRecordListener?.invoke(record)
            onTimeListener?.invoke(record.dayTimestamp)
          } else {
            // With no visible record nearby, a hold month within half a column still reports its
            // timestamp, but the selection is cleared and listeners get null.
            records.filter { it.isHold }.forEach { item ->
              val pointX = startX + item.index * columnWidth
              val distance = abs(pointX - selectedX)
              if (distance < columnWidth / 2.0f) {
                onTimeListener?.invoke(item.dayTimestamp)
              }
            }
            selectedIndex = -1
            onRecordListener?.invoke(null)
          }

          invalidate()
          return true
        }
        parent.requestDisallowInterceptTouchEvent(false)
        return true
      }
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        Log.d("chartTest","isSlider up  $sliding  x=${event.x}")

        parent.requestDisallowInterceptTouchEvent(false)
        // Clamps the released line to the range between the first and last columns.
        if (selectedX < startX) {
          selectedX = startX
          invalidate()
        }

        if (selectedX > endX) {
          selectedX = endX
          invalidate()
        }

        var selectedRecord: VBloodPressure? = null
        var minDistance = Int.MAX_VALUE.toFloat()
        records.filterNot { it.isHold }.forEach { item ->
          val pointX = startX + item.index * columnWidth
          val distance = abs(pointX - selectedX)
          // On release, the nearest visible record within half a column is chosen and selectedX
          // snaps to its column. If none is found, the line stays where it was released and the
          // selection is cleared.
          if (distance < columnWidth / 2.0f && distance <= minDistance) {
            minDistance = distance
            selectedRecord = item
          }
        }

        val record = selectedRecord
        if (record != null) {
          selectedIndex = record.index
          onRecordListener?.invoke(record)
          onTimeListener?.invoke(record.dayTimestamp)

          selectedX = startX + selectedIndex * columnWidth
          invalidate()
        } else {
          records.filter { it.isHold }.forEach { item ->
            val pointX = startX + item.index * columnWidth
            val distance = abs(pointX - selectedX)
            if (distance < columnWidth / 2.0f) {
              onTimeListener?.invoke(item.dayTimestamp)
            }
          }
          selectedIndex = -1
          onRecordListener?.invoke(null)
        }
        return true
      }
    }
    return true
  }

  /** The year's twelve months (index = month from 0) with [selected] marked (null: none). */
  fun setData(list: List<VBloodPressure>, selected: VBloodPressure?) {
    // Copies the list, so later changes to the caller's list do not change what is drawn.
    records = ArrayList(list)
    selectedIndex = selected?.index ?: -1
    // If this runs before the first layout, startX and columnWidth are still 0 and selectedX is 0;
    // onSizeChanged then recomputes selectedX from selectedIndex.
    selectedX = startX + columnWidth * selectedIndex
    invalidate()
  }
}
