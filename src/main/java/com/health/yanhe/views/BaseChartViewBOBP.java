/*
 * Draws an abstract, horizontally scrollable chart with a unit caption, horizontal fence lines
 * with their y labels, a row of x labels and one item per y value, which the subclass draws in
 * drawItem. setData and most setters store the new setting and call reset, which clears the cached
 * x and y positions and the item rects. onDraw then rebuilds xPositions, works out the scroll
 * bounds on the first laid-out pass and draws a popup for the last tapped item. Touch handling
 * moves scrollX between minScrollX and maxScrollX and flings through an OverScroller; in
 * centerBottom mode it snaps the nearest item under centerX once scrolling settles. Subclasses
 * supply the value offset, the minimum item width, the default style and the item drawing, and
 * register tap areas through getItemRect.
 */
package com.health.yanhe.views;

import drawing.TextBaseline;

import scroll.ScrollMath;

import app.dialog.OnChartClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.data.BaseData;
import com.health.yanhe.views.data.BloodOxygenData;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.health.yanhe.App;

import app.helper.DensityUtils;

/**
 * 基于X、Y轴图形View 定义通用功能 仅参考 <p/> 1、自定item类型数据结构 <p/> 2、滑动等通用功能
 */
public abstract class BaseChartViewBOBP<X, Y, T extends BaseData<X, Y>> extends View {

    /**
     * Current chart data; its mXValue and mYValue lists drive labels and items, and onDraw throws
     * on a non-null instance whose x or y list is null or whose y list is empty.
     */
    public T data;

    /**
     * drawUnit measures this caption, so it must be set whenever the fence is drawn; the tap popup
     * also shows it as its second line.
     */
    public String unit;// 标题
    // 文字大小
    public int unitTextSize;
    public int xTextSize, yTextSize;
    // 文字色彩
    public int unitTextColor;
    public int xTextColor, yTextColor;

    public int fenceColor, bottomLineColor;
    /**
     * Width kept free at the right edge for the y labels: the widest fence entry plus
     * labelSpacing, rebuilt on every drawFence call and zero before the first one.
     */
    public float yLabelWidth;
    /**
     * Y-axis labels from bottom to top: entry 0 is drawn on the lowest line and the last entry on
     * the highest; the first and last entries are parsed as integers to set the value range.
     */
    public String[] fenceEntries;
    public boolean scrollable;
    public Rect contentBounds = new Rect();//图表内容区域矩形
    /**
     * Extra vertical popup offset; onDraw sets it to zero before every popup draw, so this initial
     * value only lasts until the first popup.
     */
    public int popupOffset = AutoSizeUtils.dp2px(getContext(), 5.0F);
    /**
     * Distance between the popup arrow tip and the tapped point; onDraw reassigns it to 10dp, or
     * to -10dp when the popup would run above the view.
     */
    public int popupGap = AutoSizeUtils.dp2px(getContext(), 10.0F);
    public float headerSpacing, labelSpacing, bottomSpacing;

    /**
     * All three constructors set the same paint styles and dp-based spacings before reading
     * attributes, so a new spacing default has to be added to each of them.
     */
    public BaseChartViewBOBP(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        popupPaint.setStyle(Paint.Style.FILL);
        highlightWidth = AutoSizeUtils.dp2px(getContext(), 1.3f);
        highlightHeight = AutoSizeUtils.dp2px(getContext(), 6);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        spaceWidth = AutoSizeUtils.dp2px(getContext(), 20);
        headerSpacing = AutoSizeUtils.dp2px(getContext(), 23);
        labelSpacing = AutoSizeUtils.dp2px(getContext(), 15);
        bottomSpacing = AutoSizeUtils.dp2px(getContext(), 25);
        initAttributes(null, getDefStyle());
    }

    public BaseChartViewBOBP(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        popupPaint.setStyle(Paint.Style.FILL);
        highlightWidth = AutoSizeUtils.dp2px(getContext(), 1.3f);
        highlightHeight = AutoSizeUtils.dp2px(getContext(), 6);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        spaceWidth = AutoSizeUtils.dp2px(getContext(), 20);
        headerSpacing = AutoSizeUtils.dp2px(getContext(), 23);
        labelSpacing = AutoSizeUtils.dp2px(getContext(), 15);
        bottomSpacing = AutoSizeUtils.dp2px(getContext(), 25);
        initAttributes(attrs, getDefStyle());
    }

    public BaseChartViewBOBP(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.FILL);
        popupPaint.setStyle(Paint.Style.FILL);
        highlightWidth = AutoSizeUtils.dp2px(getContext(), 1.3f);
        highlightHeight = AutoSizeUtils.dp2px(getContext(), 6);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        spaceWidth = AutoSizeUtils.dp2px(getContext(), 20);
        headerSpacing = AutoSizeUtils.dp2px(getContext(), 23);
        labelSpacing = AutoSizeUtils.dp2px(getContext(), 15);
        bottomSpacing = AutoSizeUtils.dp2px(getContext(), 25);
        // Unlike the other two constructors, this one passes the caller's defStyle instead of
        // getDefStyle().
        initAttributes(attrs, defStyle);
    }

    public T getData() {
        return data;
    }

    /**
     * The reset is skipped when the new data equals the current data, so scroll position, popup
     * and caches survive setting identical data again; null replaces existing data whenever equals
     * reports it unequal, which leaves the empty frame.
     */
    public void setData(T data) {
        if (this.data == null || !this.data.equals(data)) {
            this.data = data;
            reset();
        }
    }

    /**
     * 重置滑动位置及位置缓存
     */
    public final void reset() {
        // Zeroing maxScrollX makes the next onDraw recompute both scroll bounds, because that
        // block only runs while maxScrollX is at most zero.
        scrollX = 0.0F;
        minScrollX = 0.0F;
        maxScrollX = 0.0F;
        xPositions.clear();
        yPositions.clear();
        stopScroll();
        postInvalidate();
        // The item rect map is replaced and not only cleared, so a RectF a subclass kept from
        // getItemRect is no longer the one the tap test reads.
        itemRects.clear();
        itemRects = null;
        itemRects = new SparseArray<>();
    }

    /**
     * Size of the short tick drawn under an x label when needShortLine is set: 1.3dp wide and 6dp
     * tall.
     */
    public int highlightWidth, highlightHeight;
    // 将最靠近中心的标签滚动到中心位置
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Only centerBottom charts snap. The nearest index comes from getCenterPosition, and
            // if its cached x differs from centerX by more than 0.001px the scroller animates by
            // the difference. Example: an item at 230 with centerX 200 makes scrollX grow by 30,
            // over five times 30dp in pixels as milliseconds. Setting autoScrolling makes
            // computeScroll mark this animation as settled, so its end does not post another snap.
            if (centerBottom) {
                if (data != null) {
                    int position = getCenterPosition();
                    Float positionX = (Float) xPositions.get(position);
                    if (positionX != null && Math.abs(centerX - positionX) > 0.001f) {
                        autoScrolling = true;
                        int dx = (int) (positionX - centerX);
                        int duration = DensityUtils.dp2px(getContext(), Math.abs(dx));
                        scroller.startScroll((int) scrollX, 0, dx, 0, duration * 5);
                        invalidate();
                    }
                }
            }
        }
    };
    public float scrollX;
    /**
     * Finger x used for drag deltas; it only advances while the drag stays inside the scroll
     * bounds.
     */
    public float lastX;
    public float maxScrollX;//最右侧滑动值
    /**
     * Left scroll bound; it is negative in centerBottom mode so that the first item can reach the
     * middle.
     */
    public float minScrollX;
    /**
     * Value at the bottom fence line, parsed from fenceEntries[0]; getUnitHeight and
     * getValueOffset measure from it.
     */
    public int lastTime;
    /**
     * Value at the top fence line, parsed from the last fence entry; together with lastTime it
     * sets the vertical scale.
     */
    public int selectedIndex;
    public float topY;//顶部分隔线位置

    /**
     * topY and bottomY are in coordinates translated by the caption offset; adding
     * extraFenceHeight turns them into view coordinates.
     */
    public float getTopLineY() {
        return topY + extraFenceHeight;
    }

    public float bottomY;//底部分隔线位置
    /**
     * Caption height that drawFence stores from its offset; the tap test and the popup use it to
     * convert between view and translated coordinates.
     */
    public float extraFenceHeight;

    public float getBottomLineY() {
        return bottomY + extraFenceHeight;
    }

    public boolean needFence = true;//是否需要名称及分隔线
    public Rect textBounds = new Rect();
    /**
     * Released on detach and obtained again by the next touch event.
     */
    public VelocityTracker velocityTracker = VelocityTracker.obtain();
    public OverScroller scroller = new OverScroller(getContext());//计算滑动
    /**
     * Finger x at ACTION_DOWN; compared with lastX on release to tell a tap from a drag.
     */
    public float downX;

    /**
     * 结束滑动
     */
    public final void stopScroll() {
        // Also hides the popup and drops any pending snap, so every touch-down clears a visible
        // popup before the gesture starts.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        showPopup = false;
        clickPoint = null;
        removeCallbacks(scrollRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollSettled = autoScrolling;
            scrollX = scroller.getCurrX();
            invalidate();
        } else if (!scrollSettled) {
            scrollSettled = true;
            postDelayed(scrollRunnable, 50);
        }
    }

    /**
     * Starts false, so the first computeScroll with no running animation also posts a snap.
     */
    public boolean scrollSettled;
    public boolean showPopup = false;
    /**
     * Top center of the tapped item in view coordinates; the popup arrow tip points at it.
     */
    public PointF clickPoint;
    /**
     * Screen x of the middle of the centered label in centerBottom mode; onDraw sets it and
     * scrollRunnable uses it as the snap target.
     */
    public float centerX;
    public boolean autoScrolling;

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Needed after onDetachedFromWindow has recycled the tracker and set it to null.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //移除动画或自动定位动作
                stopScroll();
                downX = lastX = ev.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrollable) {
                    return super.onTouchEvent(ev);
                }

                // The x is cut to whole pixels before the delta is computed.
                float curX = (int) ev.getX();
                //滑动位移
                float dx = lastX - curX;
                boolean needRefresh = false;
                //移动后的x位置
                float tempScrollX = scrollX + dx;
                //超过左边界则指定边界为左边界 否则如果超过右边界则指定边界为右边界 否则是中间移动
                if (tempScrollX <= minScrollX) {
                    scrollX = minScrollX;
                } else if (tempScrollX >= maxScrollX) {
                    scrollX = maxScrollX;
                } else {
                    scrollX = tempScrollX;
                    needRefresh = true;
                }
                //是否需要滑动
                if (needRefresh) {
                    // At an edge lastX stays unchanged, so the delta keeps growing from the last
                    // unclamped point, and the finger must come back past that point before the
                    // content moves the other way.
                    lastX = curX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap when lastX is within the touch slop of downX; because
                // lastX stops at the edges, this measures the drag only up to the last unclamped
                // move.
                if (Math.abs(lastX - downX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    float x = ev.getX();
                    float y = ev.getY();
                    int index = -1;
                    if (itemRects.size() != 0) {
                        // Keys are scanned from 0 to size+999 instead of by SparseArray index, so
                        // rects stored under sparse keys are still found, and the first matching
                        // key wins. Each rect is widened by half its width on both sides and by
                        // twice its width above and below, and y is shifted by extraFenceHeight
                        // into item coordinates. Example: a 10px-wide rect spanning x 100 to 110
                        // accepts taps from 95 to 115.
                        for (int i = 0, l = itemRects.size() + 1000; i < l; i++) {
                            try {
                                RectF rectF = itemRects.get(i);
                                if (rectF != null && x >= rectF.left - rectF.width() / 2
                                        && x <= rectF.right + rectF.width() / 2 && y - extraFenceHeight >= rectF.top - rectF
                                        .width() * 2 && y - extraFenceHeight <= rectF.bottom + rectF.width() * 2) {
                                    index = i;
                                    break;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    if (index >= 0) {
                        // A listener that returns true consumes the tap, so no popup is shown.
                        if (clickListener != null) {
                            if (clickListener.onClick()) {
                                return true;
                            }
                        }
                        // The popup text is the formatted value and the unit joined by a comma;
                        // onDraw splits it at commas and uses the first two parts as title and
                        // subtitle.
                        Object value = getYValueAt(index);
                        RectF rectF = getItemRect(index);
                        Object yValue;
                        try {
                            yValue = formatValue((Y) value);
                        } catch (ClassCastException ignored) {
                            yValue = value.toString();
                        }
                        String s = yValue + "," + unit;
                        PointF pointF = new PointF(rectF.left + rectF.width() / 2, rectF.top);
                        showPopup = true;
                        clickText = s;
                        clickPoint = pointF;
                        // Item rects live in the caption-translated space, so the caption offset
                        // is added back to place the popup in view coordinates.
                        clickPoint.y += extraFenceHeight;
                        invalidate();
                        break;
                    }
                } else {
                    // A drag that was not a tap cancels any running animation and pending snap
                    // before choosing between a fling and a snap.
                    if (!scroller.isFinished()) {
                        removeCallbacks(scrollRunnable);
                        scroller.abortAnimation();
                    }
                    velocityTracker.computeCurrentVelocity(1000,
                            ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    if (Math.abs(velocityTracker.getXVelocity()) > ViewConfiguration.get(getContext())
                            .getScaledMinimumFlingVelocity()) {
                        autoScrolling = false;
                        // The velocity is negated because a leftward fling, with negative x
                        // velocity, must increase scrollX; the fling is bounded by the current
                        // scroll range. Clearing autoScrolling makes computeScroll post a snap
                        // once the fling stops.
                        scroller.fling((int) scrollX, 0, (int) -velocityTracker.getXVelocity(), 0, (int) minScrollX, (int) maxScrollX, 0, 0);
                    } else if (centerBottom) {
                        // A slow release in centerBottom mode snaps at once instead of waiting for
                        // computeScroll.
                        scrollRunnable.run();
                    }
                }
                break;
        }
        // Every event is reported as consumed except ACTION_MOVE on a non-scrollable chart, which
        // is handed to View's own handling.
        return true;

    }

    /**
     * Popup geometry in pixels: an 8dp-wide, 8dp-tall arrow, a 76dp by 47dp body, and 14dp title
     * and 12dp subtitle text.
     */
    public int arrowWidth = AutoSizeUtils.dp2px(getContext(), 8.0F), arrowHeight = AutoSizeUtils.dp2px(getContext(), 8.0F);
    public int popupPaddingTop = AutoSizeUtils.dp2px(getContext(), 6.0F);
    public String clickText;
    public int popupHeight = AutoSizeUtils.dp2px(getContext(), 47.0F);
    public int popupWidth = AutoSizeUtils.dp2px(getContext(), 76.0F);
    public float popupSubtitleSize = AutoSizeUtils.dp2px(getContext(), 12.0F);
    public float popupTitleSize = AutoSizeUtils.dp2px(getContext(), 14.0F);

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        showPopup = false;
        xPositions.clear();
        yPositions.clear();
        topY = getPaddingTop();
        bottomY = getHeight() - getPaddingBottom() - DensityUtils.dp2px(getContext(), 30);
    }

    /**
     * 因为设置了按照2:3 所以宽默认300dp
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int defWidth = AutoSizeUtils.dp2px(getContext(), 300);
        if (widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(defWidth, MeasureSpec.EXACTLY);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            int heightSize = (int) (defWidth / 1.5f + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (needFence) {
                drawFence(canvas, drawUnit(canvas).height());
            }
            return;
        }
        // Inconsistent data fails at draw time, not in setData; scope charts need exactly two x
        // labels, a start and an end.
        if (data.mXValue == null || data.mYValue == null || data.mYValue.isEmpty()) {
            throw new RuntimeException("data error.");
        }
        if (scope && getXValue().size() != 2) {
            throw new RuntimeException("data error.");
        }
        Rect unitRect = null;
        if (needFence) {
            unitRect = drawUnit(canvas);
            drawFence(canvas, unitRect.height());
        }
        int offsetY = unitRect == null ? 0 : unitRect.height();
        xPositions.clear();
        if (scope) {
            // 分区域时只绘制首尾两个标签
            canvas.save();
            paint.setColor(xTextColor);
            paint.setTextSize(xTextSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Scope drawing is not translated by the caption offset and ignores scrollX; the two
            // labels sit 3dp inside the left start and 3dp inside the right end of the total
            // width.
            float x = needSpaceStart ? spaceWidth * 1.0F / 2.0F + getPaddingLeft() : getPaddingLeft();
            float labelY = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0F,
                    headerSpacing / 7.0F * 5.0F + bottomY);
            String endLabel = getXLabel(1).toString();
            String startLabel = getXLabel(0).toString();
            float endWidth = paint.measureText(endLabel);
            canvas.drawText(startLabel, DensityUtils.dp2px(getContext(), 3.0F) + x, labelY, paint);
            canvas.drawText(endLabel, getTotalWidth() - endWidth - DensityUtils.dp2px(getContext(), 3.0F), labelY, paint);
            List<Y> yValue = getYValue();
            // Each scope item is registered at this start x: the per-item step added in the loop
            // is zero, so every scope item shares one x position.
            xPositions.put(0, x);
            drawItem(canvas, 0);
            for (int i = 1; i < yValue.size(); i++) {
                yValue.get(i - 1);
                x += getTotalWidth() * 0.0F;
                xPositions.put(i, x);
                drawItem(canvas, i);
            }
        } else {
            // The first save covers the caption translation and is undone by the shared restore
            // after both branches; the second covers the clip and is undone right after the item
            // loop. The clip runs from the left padding to the y-label column, and its top is
            // -offsetY so it reaches the view's top edge.
            canvas.save();
            canvas.translate(0, offsetY);
            canvas.save();
            canvas.clipRect(getPaddingLeft(), -offsetY, getWidth() - yLabelWidth - getPaddingLeft(), getHeight());
            paint.setColor(xTextColor);
            paint.setTextSize(xTextSize);
            List<X> xValue = data.mXValue;
            List<Y> yValue = data.mYValue;
            // With needSpaceStart and no average distribution, the first item starts half a
            // spaceWidth in from the left padding.
            float x = needSpaceStart && !averageDistribution ? spaceWidth * 1.0F / 2.0F + getPaddingLeft() : getPaddingLeft();
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float labelY;
            // With the short tick, the label is centered lower, 5/7 of headerSpacing below the
            // bottom line, to leave room for the tick; without it, the label sits half a
            // headerSpacing below.
            if (needShortLine) {
                labelY = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0F,
                        headerSpacing / 7.0F * 5.0F + bottomY);
            } else {
                labelY = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0F,
                        headerSpacing / 2.0F + bottomY);
            }
            // centerBottom draws only the label of the item nearest the middle, at a fixed spot,
            // and stores its midpoint as centerX, the snap target; the items still scroll beneath
            // it.
            if (centerBottom) {
                String label = xValue.get(getCenterPosition()).toString();
                float labelWidth = paint.measureText(label);
                float itemWidth = Math.max(paint.measureText(label), getMinItemWidth());
                float labelX = (getWidth() - getPaddingLeft()) / 2 - itemWidth / 2.0F;
                canvas.drawText(label, labelX, labelY, paint);
                highlightPaint.setColor(bottomLineColor);
                centerX = labelWidth / 2.0F + labelX;
                if (needShortLine) {
                    float halfWidth = highlightWidth / 2;
                    canvas.drawRect(centerX - halfWidth, bottomY, centerX + halfWidth, bottomY + highlightHeight, highlightPaint);
                }
            }
            float itemWidth = 0.0F;
            for (int i = 0; i < yValue.size(); i++) {
                // Per-item labels are drawn only outside centerBottom and only while an x label
                // exists for that index; all other items take the subclass's minimum width.
                if (!centerBottom && i < getXValue().size()) {
                    String label = xValue.get(i).toString();
                    float labelWidth = paint.measureText(label);
                    // In average mode the item width is an equal share of the plot; otherwise it
                    // is the wider of the label text and the subclass minimum.
                    itemWidth = averageDistribution ? getAverageWidth() : Math.max(paint.measureText(label), getMinItemWidth());
                    float labelCenterX;
                    // edgeAligned places the first label 7dp right of its slot start and the last
                    // one 7dp left of it; the others center on the slot start instead of the item
                    // middle.
                    if (!edgeAligned) {
                        labelCenterX = itemWidth / 2.0F + (x - scrollX);
                    } else if (i == 0) {
                        labelCenterX = DensityUtils.dp2px(getContext(), 7.0F) + (x - scrollX);
                    } else if (i == yValue.size() - 1) {
                        labelCenterX = x - scrollX - DensityUtils.dp2px(getContext(), 7.0F);
                    } else {
                        labelCenterX = x - scrollX;
                    }
                    canvas.drawText(label, labelCenterX - labelWidth / 2.0F, labelY, paint);
                    highlightPaint.setColor(bottomLineColor);
                    if (needShortLine) {
                        float halfWidth = highlightWidth / 2;
                        canvas.drawRect(labelCenterX - halfWidth, bottomY, labelCenterX + halfWidth, bottomY + highlightHeight, highlightPaint);
                    }
                } else {
                    itemWidth = getMinItemWidth();
                }
                // The cached x is the middle of the item on screen after scrolling; drawItem and
                // getCenterPosition read it.
                xPositions.put(i, itemWidth / 2.0F + (x - scrollX));
                drawItem(canvas, i);
                // The step to the next item is 80% of the item width, plus spaceWidth when spacing
                // applies, e.g. width 50 and spaceWidth 20 give a 60px step. It is skipped after
                // the last item, so x ends at the start of the last item.
                if (i != yValue.size() - 1) {
                    x = (float) (itemWidth * 0.8 + (needSpaceStart && !averageDistribution ? spaceWidth : 0.0F) + x);
                }
            }
            // unitWidth keeps the width of the last item laid out; getCenterPosition uses it as
            // the base of the layout step.
            unitWidth = itemWidth;
            canvas.restore();
            // 首次绘制时计算滑动边界
            if (maxScrollX <= 0.0F) {
                // Bounds are computed only while maxScrollX is not positive, so content that fits
                // recomputes them on every frame, and reset forces a new pass. In centerBottom
                // mode minScrollX lets the first item reach the middle, 23dp further. Example
                // without centerBottom: visible width 600, last x 1000 and no average spacing give
                // maxScrollX 400 before the ScrollMath adjustment, which runs only when
                // centerOffset is zero.
                float centerOffset = !centerBottom ? 0.0F : DensityUtils.dp2px(getContext(), 23.0F);
                float startSpace = !averageDistribution ? 0.0F : spaceWidth;
                float visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight() - yLabelWidth;
                minScrollX = (centerBottom ? -visibleWidth * 0.5F : 0.0F) - centerOffset;
                maxScrollX = Math.max(0.0F, x - startSpace * 1.0F / 2.0F - (centerBottom ? visibleWidth * 0.5F : visibleWidth));
                if (centerOffset == 0.0F) {
                    maxScrollX = ScrollMath.adjustMax(itemWidth, 2.0F, centerOffset, maxScrollX);
                }
                // centerStartData jumps to the left bound and clears scrollSettled, so the next
                // computeScroll posts a snap onto the nearest item.
                if (centerStartData) {
                    scrollSettled = false;
                    scrollX = minScrollX;
                    invalidate();
                }
            }
        }
        canvas.restore();
        // 绘制点击弹窗
        PointF point = clickPoint;
        if (showPopup && point != null) {
            // The popup sits popupGap above the point; if its top would cross the view's top edge,
            // the gap flips to -10dp and the popup moves 20dp lower. Example at 1px per dp:
            // point.y 50 gives a top of -7, which the flip turns into 13.
            popupOffset = 0;
            float left = point.x - popupWidth / 2;
            popupGap = AutoSizeUtils.dp2px(getContext(), 10.0F);
            float top = point.y - popupGap - popupHeight - popupOffset;
            if (top < 0.0F) {
                popupGap = AutoSizeUtils.dp2px(getContext(), -10.0F);
                top = point.y - popupGap - popupHeight - popupOffset;
            }
            float right = point.x + popupWidth / 2;
            float bottom = point.y - popupGap + popupOffset - arrowHeight;
            popupRect.set(left, top, right + popupOffset, bottom);
            // The first pass draws a blurred shadow from popupRect; the mask filter is cleared
            // before the white body so that only the shadow is blurred.
            popupPaint.setColor(-2236963);
            popupPaint.setMaskFilter(new BlurMaskFilter(100.0F, BlurMaskFilter.Blur.OUTER));
            canvas.drawRoundRect(popupRect, 0.0F, 0.0F, popupPaint);
            path.reset();
            popupPaint.setMaskFilter(null);
            popupPaint.setColor(Color.WHITE);
            // The body path traces the rectangle and a downward arrow whose tip is at point.y -
            // popupGap.
            path.moveTo(point.x - popupWidth / 2, point.y - popupGap - popupHeight);
            path.lineTo(point.x + popupWidth / 2, point.y - popupGap - popupHeight);
            path.lineTo(point.x + popupWidth / 2, point.y - popupGap - arrowHeight);
            path.lineTo(point.x + arrowWidth / 2, point.y - popupGap - arrowHeight);
            path.lineTo(point.x, point.y - popupGap);
            path.lineTo(point.x - arrowWidth / 2, point.y - popupGap - arrowHeight);
            path.lineTo(point.x - popupWidth / 2, point.y - popupGap - arrowHeight);
            path.lineTo(point.x - popupWidth / 2, point.y - popupGap - popupHeight);
            path.close();
            canvas.drawPath(path, popupPaint);
            // clickText is set by the tap handler as value and unit joined by a comma; the title
            // and subtitle are its first two comma-separated parts.
            String[] texts = clickText.split(",");
            String title = texts[0];
            String subtitle = texts[1];
            popupPaint.setColor(-13421773);
            popupPaint.setTextSize(popupTitleSize);
            Paint.FontMetrics fontMetrics = popupPaint.getFontMetrics();
            float titleWidth = popupPaint.measureText(title, 0, title.length());
            // Title and subtitle are centered horizontally on the point and placed 0.5 and 1.75
            // times their text size below the popup top plus popupPaddingTop.
            float titleY = popupPaint.getTextSize() / 2.0F + (point.y - popupGap - popupHeight) + popupPaddingTop;
            canvas.drawText(title, 0, title.length(), point.x - titleWidth / 2.0F,
                    TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0F, titleY), popupPaint);
            popupPaint.setColor(-10066330);
            popupPaint.setTextSize(popupSubtitleSize);
            fontMetrics = popupPaint.getFontMetrics();
            float subtitleWidth = popupPaint.measureText(subtitle, 0, subtitle.length());
            float subtitleY = popupPaint.getTextSize() * 1.75F + (point.y - popupGap - popupHeight) + popupPaddingTop;
            canvas.drawText(subtitle, 0, subtitle.length(), point.x - subtitleWidth / 2.0F,
                    TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0F, subtitleY), popupPaint);
        }
    }

    /**
     * Width of the last item laid out, set by onDraw; zero until the first non-scope draw.
     */
    public float unitWidth;

    /**
     * A step below 0.01px, as when unitWidth is still zero and no spacing applies, returns index 0
     * instead of dividing by it.
     */
    public int getCenterPosition() {
        float unitWidth = getUnitWidth();
        float actualWidth = (float) (unitWidth * 0.8 + (needSpaceStart && !averageDistribution ? spaceWidth : 0.0F));
        if (actualWidth < 0.01f) {
            return 0;
        }
        // Index of the item at the middle of the visible width: (half visible width + scrollX) /
        // the layout step (0.8 × unitWidth plus spaceWidth when spacing is on), rounded. Example:
        // visible 300, unitWidth 50, spaceWidth 20,
        // scrollX 0 give 150/60 + 0.5 = 3. Capped at the last y index.
        int centerPosition = (int) ((getWidth() - yLabelWidth - getPaddingLeft() - getPaddingRight()) / (float) 2 / actualWidth + (scrollX - (!needSpaceStart ? spaceWidth / 2 : 0)) / actualWidth + 0.5f);
        return Math.min(centerPosition, getYValue().size() - 1);
    }

    /**
     * Subclass hook giving how many value units above lastTime a y value sits; getItemY clamps
     * negative results to zero and scales by getUnitHeight.
     */
    public abstract int getValueOffset(Y value, int lastTime);

    /**
     * Pixels per value unit between the bottom and top fence lines; e.g. lines at 400 and 0 with
     * entries 0 and 200 give 2px per unit.
     */
    public float getUnitHeight() {
        return (bottomY - topY) / (selectedIndex - lastTime);
    }

    /**
     * The rect is in caption-translated coordinates, because topY and bottomY leave out
     * extraFenceHeight; its right edge stops labelSpacing short of the y-label column.
     */
    public Rect getContentBounds() {
        contentBounds.set(getPaddingLeft(), (int) topY, (int) ((getWidth() - labelSpacing - getPaddingRight() - yLabelWidth)), (int) bottomY);
        return contentBounds;
    }

    /**
     * Scrollability is checked against averageDistribution before scope clears that flag, so a
     * chart that was average-distributed stays non-scrollable after switching to scope.
     */
    public void setScope(boolean scope) {
        this.scope = scope;
        if (scope) {
            centerBottom = false;
            needSpaceStart = false;
        }
        scrollable = averageDistribution ? false : scrollable;
        averageDistribution = scope ? false : averageDistribution;
        reset();
    }

    // 绘制右上角单位标题
    public final Rect drawUnit(Canvas canvas) {
        canvas.save();
        canvas.translate(0, 0);
        paint.setColor(unitTextColor);
        paint.setTextSize(unitTextSize);
        Rect rect = new Rect();
        paint.getTextBounds(unit, 0, unit.length(), rect);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int width = rect.width();
        // The caption is centered vertically in a band made of the top padding, text height and
        // headerSpacing; the returned rect's height, centerY plus headerSpacing, is the offset
        // that drawFence and the chart body translate by.
        int centerY = (int) (rect.height() + getPaddingTop() + headerSpacing) / 2;
        float x = getWidth() - width - getPaddingRight();
        float y = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0F, centerY);
        paint.setColor(Color.BLACK);
        canvas.drawText(unit, x, y, paint);
        canvas.restore();
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getPaddingTop() + (int) (centerY + headerSpacing));
    }

    /**
     * Stores the caption offset in extraFenceHeight and rebuilds yLabelWidth as side effects of
     * each draw. Lines are evenly spaced from 0 (last entry) to getFenceY (entry 0) in translated
     * coordinates; e.g. five entries with fenceY 400 fall at 400, 300, 200, 100 and 0. The lowest
     * line becomes bottomY and the highest topY.
     */
    public final Rect drawFence(Canvas canvas, int offsetY) {
        canvas.save();
        canvas.translate(0, offsetY);
        extraFenceHeight = offsetY;
        paint.setColor(yTextColor);
        paint.setTextSize(yTextSize);
        yLabelWidth = 0;
        for (String entrie : fenceEntries) {
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(entrie));
        }
        yLabelWidth += labelSpacing;
        for (int i = 0; i < fenceEntries.length; i++) {
            int bottomIndex = fenceEntries.length - i - 1;
            // topIndex works out to zero for any length, so topPosition is zero and each line sits
            // at its plain proportional position.
            int topIndex = fenceEntries.length - (fenceEntries.length - 1) - 1;
            if (i == fenceEntries.length - 1) {
                paint.setColor(bottomLineColor);
            }
            String text = fenceEntries[i];
            float textWidth = paint.measureText(text);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float topPosition = topIndex * (getFenceY(offsetY)) / (fenceEntries.length - 1);
            float position = bottomIndex * (getFenceY(offsetY)) / (fenceEntries.length - 1) - topPosition / 2;
            float x = getWidth() - getPaddingRight() - textWidth;
            float y = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0F, position);
            paint.setColor(Color.BLACK);
            canvas.drawText(text, x, y, paint);
            paint.setColor(fenceColor);
            canvas.drawLine(getPaddingLeft(), position, getWidth() - yLabelWidth, position, paint);
            if (i == 0) {
                bottomY = position;
            } else if (i == fenceEntries.length - 1) {
                topY = position;
            }
        }
        canvas.restore();
        return new Rect(getPaddingLeft(), (int) (getFenceY(offsetY)), getWidth(), getHeight());
    }

    /**
     * Reads the BaseChartView attributes by index and falls back to resource defaults. The fence
     * entries and their range are parsed inside a try block: a missing array or a non-numeric
     * entry stops the parsing there and leaves the remaining fields unchanged, without failing
     * construction.
     */
    public final void initAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, com.health.yanhe.doctornew.R.styleable.BaseChartView, 0, defStyle);
        unit = array.getString(4);
        scrollable = array.getBoolean(3, true);
        xTextColor = array.getColor(7, getResources().getColor(R.color.def_x_text_color));
        yTextColor = array.getColor(9, getResources().getColor(R.color.def_y_text_color));
        xTextSize = array.getDimensionPixelSize(8, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        yTextSize = array.getDimensionPixelSize(10, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        unitTextSize  = array.getDimensionPixelSize(6, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        fenceColor = array.getColor(1, getResources().getColor(R.color.def_fence_color));
        bottomLineColor = array.getColor(0, getResources().getColor(R.color.def_bottom_line_color));
        unitTextColor = array.getColor(5, getResources().getColor(R.color.def_unit_text_color));
        try {
            fenceEntries = getResources().getStringArray(array.getResourceId(2, 0));
            if (fenceEntries[fenceEntries.length - 1].contains("k")) {
                // A trailing 'k' is dropped before parsing, so '12k' gives 12.
                selectedIndex = Integer.parseInt(fenceEntries[fenceEntries.length - 1].substring(0, fenceEntries[fenceEntries.length - 1].length() - 1 ));
            } else {
                selectedIndex = Integer.parseInt(fenceEntries[fenceEntries.length - 1]);
            }
            lastTime = Integer.parseInt(fenceEntries[0]);
        } catch (Exception ignored) {
        }
        array.recycle();
    }

    /**
     * Uses the same parsing as initAttributes but without the catch, so a non-numeric first or
     * last entry throws NumberFormatException to the caller.
     */
    public void setFenceEntries(String[] fenceEntries) {
        this.fenceEntries = fenceEntries;
        if (fenceEntries[fenceEntries.length - 1].contains("k")) {
            selectedIndex = Integer.parseInt(fenceEntries[fenceEntries.length - 1].substring(0, fenceEntries[fenceEntries.length - 1].length() - 1));
        } else {
            selectedIndex = Integer.parseInt(fenceEntries[fenceEntries.length - 1]);
        }
        lastTime = Integer.parseInt(fenceEntries[0]);
        reset();
    }

    public abstract int getMinItemWidth();

    /**
     * Raw maps from item index to Float: xPositions holds each item's scrolled screen middle and
     * is rebuilt in every onDraw; yPositions caches getItemY and is cleared only by reset and
     * onSizeChanged.
     */
    public HashMap xPositions = new HashMap();
    public HashMap yPositions = new HashMap();
    /**
     * -1 marks an index that was not laid out in the current frame.
     */
    public final float getItemX(int position) {
        return xPositions.get(position) == null ? -1f : (Float) xPositions.get(position);
    }

    /**
     * Height available to the fence lines: the view height minus top and bottom padding, the
     * bottom label band and the caption offset.
     */
    public final float getFenceY(int offsetY) {
        return getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - offsetY;
    }

    /**
     * Called once per y index after its x is in xPositions; in non-scope layout the canvas is
     * translated by the caption offset and clipped to the plot area.
     */
    public abstract void drawItem(Canvas canvas, int position);

    // 按位置缓存Y坐标
    public final float getItemY(int position) {
        // Cached per index as bottomY minus the value offset times the pixels per unit, e.g.
        // bottomY 400, 2px per unit and offset 50 give 300; offsets below zero stay on the bottom
        // line.
        Float positionY = (Float) yPositions.get(position);
        if (positionY == null) {
            positionY = bottomY - getUnitHeight() * Math.max(0, getValueOffset(getYValueAt(position), lastTime));
            yPositions.put(position, positionY);
        }
        return positionY;
    }

    /**
     * Default style that the first two constructors pass to obtainStyledAttributes.
     */
    public abstract int getDefStyle();

    public float getUnitWidth() {
        return unitWidth;
    }

    public boolean averageDistribution;//是否仅平均分布标签点
    public boolean centerBottom;//是否将标签及滑动轴放于中间
    public float spaceWidth;//底标签间隔距离
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint popupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean needSpaceStart = true;//是否需要在默认最左侧留出显示区域
    public boolean needShortLine = true;//底部标签是否需要短标尺线

    /**
     * Value span between the top and bottom fence entries, the same divisor getUnitHeight uses.
     */
    public float getScopeFence() {
        return selectedIndex - lastTime;
    }

    /**
     * 最底边距
     */
    public float getBottomNeedHeight() {
        // Sets the paint's text size as a side effect; the band is the first x label's text height
        // plus bottomSpacing, with an empty label when there is no data.
        paint.setTextSize(xTextSize);
        String label = data != null ? getXLabel(0).toString() : "";
        paint.getTextBounds(label, 0, label.length(), textBounds);
        return textBounds.height() + bottomSpacing;
    }

    public boolean edgeAligned = false;//首尾标签是否向内对齐
    /**
     * Throws when data is null or the index is outside mXValue.
     */
    public final X getXLabel(int position) {
        return data.mXValue.get(position);
    }

    public Path path = new Path();

    public void setNeedFence(boolean needFence) {
        this.needFence = needFence;
    }

    public RectF popupRect = new RectF();
    public SparseArray<RectF> itemRects = new SparseArray<>();
    /**
     * Creates and stores an empty RectF on first request, so subclasses fill the returned object
     * in place to register a tap area.
     */
    public final RectF getItemRect(int index) {
        RectF rectF = itemRects.get(index);
        if (rectF == null) {
            rectF = new RectF();
            itemRects.put(index, rectF);
        }
        return rectF;
    }

    public OnChartClickListener clickListener;

    public void setOnChartClickListener(OnChartClickListener onChartClickListener) {
        clickListener = onChartClickListener;
    }

    /**
     * Supplies the popup title; subclasses may override it to format values.
     */
    public String formatValue(Y value) {
        return value.toString();
    }

    public void setNeedShortLine(boolean needShortLine) {
        this.needShortLine = needShortLine;
        reset();
    }

    public boolean scope;//是否分区域

    public final Y getYValueAt(int position) {
        return data.mYValue.get(position);
    }

    public List<X> getXValue() {
        return data.mXValue;
    }

    public List<Y> getYValue() {
        return data.mYValue;
    }

    /**
     * edgeAligned divides by the gaps instead of the labels so the end labels reach the edges:
     * 600px and 7 labels give 100px, otherwise about 85.7px.
     */
    public float getAverageWidth() {
        return edgeAligned ? getTotalWidth() / (getXValue().size() - 1) : getTotalWidth() / getXValue().size();
    }

    /**
     * Plot width between the fixed side paddings, minus the y-label column.
     */
    public float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - yLabelWidth;
    }

    /**
     * Average distribution fits all items in the width, so it turns off centerBottom and scrolling
     * and clears edgeAligned.
     */
    public void setAverageDistribution(boolean averageDistribution) {
        this.averageDistribution = averageDistribution;
        edgeAligned = false;
        centerBottom = averageDistribution ? false : centerBottom;
        scrollable = averageDistribution ? false : scrollable;
        reset();
    }

    /**
     * Only redraws; the cached scroll bounds stay until the next reset.
     */
    public void setNeedSpaceStart(boolean needSpaceStart) {
        this.needSpaceStart = needSpaceStart;
        invalidate();
    }

    /**
     * Turning centerBottom off also turns averageDistribution off; turning it on leaves
     * averageDistribution as it is.
     */
    public void setCenterBottom(boolean centerBottom) {
        this.centerBottom = centerBottom;
        averageDistribution = centerBottom ? averageDistribution : false;
        reset();
    }

    public boolean centerStartData;
    public void setCenterStartData(boolean centerStartData) {
        this.centerStartData = centerStartData;
        reset();
    }

    public Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float getExtraFenceHeight() {
        return extraFenceHeight;
    }

    /**
     * Distance between the top and bottom fence lines; the caption offset cancels out.
     */
    public float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    /**
     * The side paddings are fixed at 18dp whatever padding is set on the view; top and bottom
     * padding still come from View.
     */
    @Override
    public int getPaddingLeft() {
        return AutoSizeUtils.dp2px(App.get(), 18.0F);
    }

    @Override
    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(App.get(), 18.0F);
    }

}
