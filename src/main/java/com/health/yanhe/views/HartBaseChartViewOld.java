/*
 * Abstract scrollable chart view. It draws a unit label at the top right, horizontal fence lines
 * with scale labels on the right, and x labels with optional short ticks along the bottom, and it
 * hands each data item to the subclass's drawItem. Each onDraw recomputes item centre x values
 * into xPositions, which subclasses read through getItemX. Subclasses fill itemRects through
 * getItemRect, and onTouchEvent hit-tests those rects on a tap to show a popup bubble. scrollX
 * changes through drags, OverScroller flings and computeScroll, and centerSnapTask pulls the
 * nearest item to the middle in centerBottom mode. Layout setters call initPosition, which clears
 * the cached state so the scroll bounds are recomputed on the next draw.
 */
package com.health.yanhe.views;

import drawing.TextBaseline;

import scroll.ScrollMath;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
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

import app.helper.DensityUtils;

import com.health.yanhe.App;

import app.dialog.OnChartClickListener;

/**
 * X is the label type and Y the value type, and T holds the mXValue and mYValue lists that are
 * read directly. Subclasses supply drawItem, getMinItemWidth and getDefStyle.
 */
public abstract class HartBaseChartViewOld<X, Y, T extends BaseData<X, Y>> extends View {
    public T data;
    public String unit;
    public Paint axisPaint, popupPaint, highlightPaint;
    public int xTextSize, yTextSize, unitTextSize;
    public int xTextColor, yTextColor, unitTextColor;
    public int fenceColor;
    public float labelPadding;
    public float bottomPadding; // 底部文本下方的间距
    /**
     * Both are y values inside the canvas after it is translated down by extraOffset.
     * onSizeChanged seeds them, and drawFenceEntries overwrites them with the lowest and highest
     * fence lines.
     */
    public float bottomBound, topBound; // 折线上下边缘点y坐标
    /**
     * Parsed from the first and last fence entries in readAttributes. They stay 0 if parsing
     * fails.
     */
    public int minValue, maxValue;
    public String popupText;
    public float valueTextSize, labelTextSize;
    public int textPadding;
    /**
     * Popup bubble size and its gap above the selected point, all in pixels.
     */
    public int popupGap = DensityUtils.dp2px(getContext(), 10.0F), popupWidth = DensityUtils.dp2px(getContext(), 76.0F), popupHeight = DensityUtils.dp2px(getContext(), 47.0F); //气泡
    public int arrowWidth, arrowHeight; // 箭头
    public boolean showPopup = false;
    public OnChartClickListener onChartClickListener;
    public PointF selectedPoint;
    public int bottomLineColor;
    public boolean needFence = true;
    public boolean needSpaceStart = true;
    public float xAxisSpace, spaceStart;

    /**
     * Range mode expects exactly two x labels, one for the start and one for the end; onDraw
     * throws otherwise.
     */
    public boolean scope;

    public Path popupPath = new Path();
    public boolean needShortLine = true;
    /**
     * The vertical offset that fence and item drawing are translated by, set to the unit block
     * height. Taps subtract it before hit-testing, and the popup point adds it back.
     */
    public float extraOffset;
    public boolean centerStartData;

    // 是否支持滑动
    public boolean touchEnabled;

    // 触摸滑动相关参数
    public float lastX, downX;
    /**
     * computeScroll copies autoScrolling into this on every animation step. A fling (autoScrolling
     * false) therefore finishes unsettled and posts one snap, while the snap's own scroll
     * (autoScrolling true) finishes settled and posts nothing more.
     */
    public boolean scrollSettled; // 是否滚动完成
    public boolean autoScrolling; // 是否正在自动滑动

    // 滑动边界
    public float minScrollX, maxScrollX, scrollX;
    public Rect contentRect = new Rect();

    // 是否平均分配
    public boolean averageLayout;
    // 平均分配时首尾标签是否贴边
    public boolean alignEdges = false;

    /**
     * Maps item index to the centre x after scrolling. It is cleared and rebuilt on every onDraw
     * and read by getItemX and centerSnapTask.
     */
    public HashMap<Integer, Float> xPositions = new HashMap<>();
    /**
     * Cleared together with xPositions in initPosition and onSizeChanged.
     */
    public HashMap<Integer, Object> itemCache = new HashMap<>();
    public String[] fenceEntries;
    public int lineWidth;
    public Rect textBounds = new Rect();
    public RectF popupRect = new RectF();
    /**
     * Keyed by item index and filled by subclasses through getItemRect. The rects use the
     * translated canvas coordinates, so taps compare against y minus extraOffset.
     */
    public SparseArray<RectF> itemRects = new SparseArray<>();

    /**
     * The widest fence label plus labelPadding, set in drawFenceEntries and reserved at the right
     * edge. It keeps its previous value, initially 0, when the fence is not drawn.
     */
    public float labelWidth;
    /**
     * The width of the last item laid out in onDraw. Adding spaceStart gives the item pitch that
     * getCenterPosition divides by.
     */
    public float unitWidth;

    public int shortLineLength;

    public boolean centerBottom;
    public float centerX;
    // 将最靠近中心的项滚动到中心位置
    public Runnable centerSnapTask = new Runnable() {
        @Override
        public void run() {
            if (centerBottom && data != null) {
                int itemCount = getCenterPosition();
                Float centerItemX = xPositions.get(itemCount);
                if (centerItemX != null) {
                    float targetScrollX = centerItemX;
                    // The 0.001 tolerance treats an item already under the tick as centred, so no
                    // zero-length scroll is started.
                    if (Math.abs(centerX - targetScrollX) > 0.001f) {
                        autoScrolling = true;
                        int scrollDistance = (int) (targetScrollX - centerX);
                        scroller.startScroll((int) scrollX, 0, scrollDistance, 0, 5 * DensityUtils.dp2px(getContext(), Math.abs(scrollDistance)));
                        invalidate();
                    }
                }
            }
        }
    };

    /**
     * Returns the index at the middle of the plot: half the visible width in pitches, plus scrollX
     * in pitches, rounded with +0.5 and capped at the last index. For example, visible width 324
     * with pitch 60 and scrollX 120 gives 2.7 + 2.0 + 0.5 = 5.2, so index 5. A near-zero pitch
     * returns 0 to avoid dividing by it.
     */
    public int getCenterPosition() {
        float unitWidth = getUnitWidth() + spaceStart;
        if (unitWidth < 0.01f) {
            return 0;
        }
        return Math.min(((int) ((getWidth() - labelWidth - getPaddingLeft() - getPaddingRight()) / 2f / unitWidth + ((scrollX - (needSpaceStart ? 0 : (spaceStart / 2f))) / unitWidth) + 0.5f)), getYValue().size() - 1);
    }

    public OverScroller scroller;
    public VelocityTracker velocityTracker;

    /**
     * Draws the unit string right-aligned in the top band and returns that band's rect, whose
     * height becomes the top offset for the fence. unit must be non-null. For example, text height
     * 20, paddingTop 0 and xAxisSpace 69 give top = 89/2 = 44 in integer division, so the rect
     * height is 44 + 69 = 113.
     */
    public final Rect drawUnit(Canvas canvas) {
        canvas.save();
        canvas.translate(0, 0);
        axisPaint.setColor(unitTextColor);
        axisPaint.setTextSize(unitTextSize);
        Rect rect = new Rect();
        axisPaint.getTextBounds(unit, 0, unit.length(), rect);
        Paint.FontMetrics textMetrics = axisPaint.getFontMetrics();
        int textWidth = rect.width();
        int top = (int) (rect.height() + getPaddingTop() + xAxisSpace) / 2;

        float x = getWidth() - textWidth - getPaddingRight();
        float y = TextBaseline.centered(textMetrics.descent, textMetrics.ascent, 2f, top);
        axisPaint.setColor(unitTextColor);
        canvas.drawText(unit, x, y, axisPaint);
        canvas.restore();
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), (int) (top + xAxisSpace) + getPaddingTop());
    }

    /**
     * Translates down by top and records it as extraOffset. It sizes labelWidth from the widest
     * entry, then draws each entry with its fence line from the bottom (index 0) to the top (the
     * last index). The last entry and its text use bottomLineColor. It needs at least two entries,
     * because the spacing divides by length - 1.
     */
    public final Rect drawFenceEntries(Canvas canvas, int top) {
        canvas.save();
        canvas.translate(0, top);
        extraOffset = top;
        axisPaint.setColor(this.yTextColor);
        axisPaint.setTextSize(yTextSize);
        labelWidth = 0;

        for (String str : fenceEntries) {
            labelWidth = Math.max(labelWidth, axisPaint.measureText(str));
        }
        labelWidth = (labelWidth + labelPadding);

        for (int i = 0; i < fenceEntries.length; i++) {
            if (i == (fenceEntries.length - 1)) {
                axisPaint.setColor(bottomLineColor);
            }
            String str = fenceEntries[i];
            float textWidth = axisPaint.measureText(str); // 文本宽度

            // 标记文本的高度信息
            Paint.FontMetrics metrics = axisPaint.getFontMetrics();

            float unitHeight = getFenceBottom(top) * (fenceEntries.length - (fenceEntries.length - 1) - 1) / (fenceEntries.length - 1);
            // Lines are spaced evenly over the fence height. With 5 entries and a fence height of
            // 200, index 0 sits at y 200, index 2 at y 100 and index 4 at y 0.
            float y = (fenceEntries.length - i - 1) * getFenceBottom(top) / (fenceEntries.length - 1) - unitHeight / 2; // 笔触的基线y坐标
            float x = getWidth() - getPaddingRight() - textWidth; // 笔触起点x坐标
            float dy = TextBaseline.centered(metrics.descent, metrics.ascent, 2f, y); // 笔触起点的baseline坐标
            axisPaint.setColor(i == (fenceEntries.length - 1) ? bottomLineColor : yTextColor);
            canvas.drawText(str, x, dy, axisPaint); // 绘制刻度文字
            axisPaint.setColor(fenceColor);
            canvas.drawLine(getPaddingLeft(), y, getWidth() - labelWidth, y, axisPaint); // 绘制刻度线
            // The first entry is the lowest line and becomes bottomBound; the last is the highest
            // and becomes topBound. Both are later used for item scaling and label placement.
            if (i == 0) {
                bottomBound = y;
            } else if (i == fenceEntries.length - 1) {
                topBound = y;
            }
        }
        canvas.restore();
        // Describes the area below the fence; onDraw does not use the return value.
        return new Rect(getPaddingLeft(), (int) getFenceBottom(top), getWidth(), getHeight());
    }

    /**
     * The vertical room for fence lines: view height minus vertical padding, the bottom label
     * height and the top unit band. For example, 600 - 0 - 0 - 60 - 113 = 427.
     */
    public final float getFenceBottom(int top) {
        return getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - top;
    }

    /**
     * Even layout turns off both centre mode and dragging, since every item already fits. The
     * reset that follows forces scroll bounds to be recomputed.
     */
    public final void setLayoutMode(boolean asEven, boolean alignEdges) {
        this.averageLayout = asEven;
        this.alignEdges = alignEdges;
        centerBottom = asEven ? false : centerBottom;
        touchEnabled = !asEven ? touchEnabled : false;
        initPosition();
    }

    /**
     * Returning maxScrollX to 0 makes the next onDraw recompute the scroll bounds. stopScroll also
     * hides the popup and cancels a pending snap. itemRects is replaced, so rects from earlier
     * data cannot match taps.
     */
    public final void initPosition() {
        scrollX = 0.0F;
        minScrollX = 0.0F;
        maxScrollX = 0.0F;
        xPositions.clear();
        itemCache.clear();
        stopScroll();
        postInvalidate();
        itemRects.clear();
        itemRects = null;
        itemRects = new SparseArray<>();
    }

    public float getExtraFenceHeight() {
        return extraOffset;
    }

    public void setAverageDistribution(boolean asEven) {
        setLayoutMode(asEven, false);
    }

    public void setOnChartClickListener(OnChartClickListener listener) {
        this.onChartClickListener = listener;
    }

    public void setNeedFence(boolean needFence) {
        this.needFence = needFence;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // velocityTracker is recycled on detach and recreated on attach, so events are expected
        // only while attached.
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastX = downX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchEnabled) {
                    return super.onTouchEvent(event);
                }
                // The x is truncated to whole pixels before the delta is taken.
                float moveX = (int) event.getX();
                float newScrollX = scrollX + (lastX - moveX);
                scrollX = newScrollX;
                boolean inBounds = false;
                if (newScrollX <= minScrollX) {
                    scrollX = minScrollX;
                } else if (newScrollX >= maxScrollX) {
                    scrollX = maxScrollX;
                } else {
                    inBounds = true;
                }
                // lastX advances only while scrollX is inside the bounds. After pulling 30 px past
                // maxScrollX, the finger must come back those 30 px before the content moves
                // again.
                if (inBounds) {
                    lastX = moveX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Compares the last in-bounds finger x with the down x, so a drag that ended
                // clamped at a bound can still count as a tap.
                if (Math.abs(lastX - downX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // 点击：查找被点中的项
                    float x = event.getX();
                    float y = event.getY();
                    int clicked = -1;
                    if (itemRects.size() != 0) {
                        // Items are drawn with the canvas shifted by extraOffset, so only y is
                        // converted; x is compared as is.
                        float localY = y - extraOffset;
                        int size = itemRects.size();
                        // Scans keys from 0 to size + 999 so that sparse keys above size are still
                        // found. Missing keys give null, and the first containing rect wins.
                        for (int i = 0; i < size + 1000; i++) {
                            try {
                                RectF itemRect = itemRects.get(i);
                                if (itemRect != null && itemRect.contains(x, localY)) {
                                    clicked = i;
                                    break;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    // A listener returning true consumes the tap. Otherwise the popup shows
                    // "value,unit", and drawPopup splits that at the comma, so the value text must
                    // contain no comma and unit must be non-empty.
                    if (clicked >= 0) {
                        boolean handled = false;
                        if (onChartClickListener != null) {
                            handled = onChartClickListener.onClick();
                        }
                        if (!handled) {
                            Object value = getItemValue(clicked);
                            RectF rect = getItemRect(clicked);
                            String text = new StringBuilder().append(value.toString()).append(',').append(unit).toString();
                            // The anchor is the top centre of the item rect, shifted by
                            // extraOffset into view coordinates for drawPopup.
                            PointF point = new PointF(rect.width() / 2.0F + rect.left, rect.top);
                            showPopup = true;
                            popupText = text;
                            selectedPoint = point;
                            point.y += extraOffset;
                            invalidate();
                        }
                    }
                    // A tap that hits no item runs the snap directly; the task itself does nothing
                    // outside centerBottom mode.
                    if (clicked < 0) {
                        centerSnapTask.run();
                    }
                } else {
                    // On a drag release, any running animation and pending snap are dropped before
                    // the new fling or snap starts.
                    if (!scroller.isFinished()) {
                        removeCallbacks(centerSnapTask);
                        scroller.abortAnimation();
                    }
                    // The velocity is in pixels per second and capped at the system maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    float velocityX = velocityTracker.getXVelocity();
                    if (Math.abs(velocityX) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                        autoScrolling = false;
                        // The velocity is negated because moving the finger right must lower
                        // scrollX. The fling stays within the drag bounds and uses no vertical
                        // range.
                        scroller.fling((int) scrollX, 0, (int) -velocityX, 0, (int) minScrollX, (int) maxScrollX, 0, 0);
                    } else if (centerBottom) {
                        centerSnapTask.run();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Besides stopping the scroller, this also clears the popup and the selection and cancels a
     * queued snap.
     */
    public final void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        showPopup = false;
        selectedPoint = null;
        removeCallbacks(centerSnapTask);
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollSettled = autoScrolling;
            scrollX = scroller.getCurrX();
            invalidate();
        } else if (!scrollSettled) {
            scrollSettled = true;
            postDelayed(centerSnapTask, 50L);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T currentData = data;
        if (currentData == null) {
            if (needFence) {
                drawFenceEntries(canvas, drawUnit(canvas).height());
            }
            return;
        }
        if (currentData.mXValue != null) {
            List<Y> yValues = currentData.mYValue;
            if (yValues != null && !yValues.isEmpty() && !currentData.mYValue.isEmpty()) {
                // Range mode needs exactly the start and end x labels.
                if (scope && getXValue().size() != 2) {
                    throw new RuntimeException("data error.");
                }
                Rect unitRect;
                if (needFence) {
                    unitRect = drawUnit(canvas);
                    drawFenceEntries(canvas, unitRect.height());
                } else {
                    unitRect = null;
                }
                int top;
                if (unitRect == null) {
                    top = 0;
                } else {
                    top = unitRect.height();
                }
                xPositions.clear();
                // Range mode draws only the first and last x labels, each inset 3dp, and spreads
                // the items evenly. Here the canvas is not translated by top.
                if (scope) {
                    // 范围模式：只绘制首尾两个标签
                    canvas.save();
                    axisPaint.setColor(xTextColor);
                    axisPaint.setTextSize(xTextSize);
                    Paint.FontMetrics metrics = axisPaint.getFontMetrics();
                    float startX;
                    if (needSpaceStart) {
                        startX = spaceStart * 1.0F / 2.0F + getPaddingLeft();
                    } else {
                        startX = getPaddingLeft();
                    }
                    float labelY = xAxisSpace / 7.0F * 5.0F + bottomBound;
                    float baselineY = TextBaseline.centered(metrics.descent, metrics.ascent, 2.0F, labelY);
                    String endLabel = getXLabel(1).toString();
                    String startLabel = getXLabel(0).toString();
                    float endWidth = axisPaint.measureText(endLabel);
                    canvas.drawText(startLabel, DensityUtils.dp2px(getContext(), 3.0F) + startX, baselineY, axisPaint);
                    canvas.drawText(endLabel, getTotalWidth() - endWidth - DensityUtils.dp2px(getContext(), 3.0F), baselineY, axisPaint);
                    List<Y> yValue = getYValue();
                    xPositions.put(0, startX);
                    drawItem(canvas, 0);
                    for (int i = 1; i < yValue.size(); i++) {
                        yValue.get(i - 1);
                        // Later items are spaced evenly across the total width.
                        startX += getTotalWidth() / (yValue.size() - 1);
                        xPositions.put(i, startX);
                        drawItem(canvas, i);
                    }
                } else {
                    // The outer save holds the translation by top and is restored after the popup
                    // is set up. The inner save holds the horizontal clip and is restored right
                    // after the item loop.
                    canvas.save();
                    canvas.translate(0, top);
                    canvas.save();
                    // The clip keeps scrolled items out of the right label column. Its vertical
                    // range from -top to the height spans the whole view after the translation.
                    canvas.clipRect(getPaddingLeft(), -top, getWidth() - labelWidth - getPaddingLeft(), getHeight());
                    axisPaint.setColor(xTextColor);
                    axisPaint.setTextSize(xTextSize);
                    List<X> xValueList = data.mXValue;
                    List<Y> yValueList = data.mYValue;
                    // startX tracks the left edge of the current item before scrolling. It starts
                    // half a spacing in, so the first item has margin.
                    float startX = needSpaceStart && !averageLayout ? spaceStart * 1.0F / 2.0F + getPaddingLeft() : getPaddingLeft();
                    Paint.FontMetrics metrics = axisPaint.getFontMetrics();
                    float labelY;
                    // Labels sit 5/7 of xAxisSpace below the bottom line when ticks are drawn, and
                    // midway otherwise.
                    if (needShortLine) {
                        labelY = xAxisSpace / 7.0F * 5.0F + bottomBound;
                    } else {
                        labelY = xAxisSpace / 2.0F + bottomBound;
                    }
                    float baselineY = TextBaseline.centered(metrics.descent, metrics.ascent, 2.0F, labelY);
                    // Centre mode labels only the middle item, at a fixed horizontal spot. centerX
                    // keeps the tick x that centerSnapTask aligns items to.
                    if (centerBottom) {
                        // 居中模式：只绘制中间项的标签
                        String centerLabel = xValueList.get(getCenterPosition()).toString();
                        float centerLabelWidth = axisPaint.measureText(centerLabel);
                        float itemWidth = Math.max(axisPaint.measureText(centerLabel), getMinItemWidth());
                        float labelX = (getWidth() - getPaddingLeft()) / 2 - itemWidth / 2.0F;
                        canvas.drawText(centerLabel, labelX, baselineY, axisPaint);
                        highlightPaint.setColor(bottomLineColor);
                        float tickX = centerLabelWidth / 2.0F + labelX;
                        centerX = tickX;
                        if (needShortLine) {
                            float halfLine = lineWidth / 2;
                            canvas.drawRect(tickX - halfLine, bottomBound, tickX + halfLine, bottomBound + shortLineLength, highlightPaint);
                        }
                    }
                    float itemWidth = 0.0F;
                    float labelX = 0.0F;
                    // Labels and ticks are drawn only for indices that also have an x value. The
                    // item width is the average width in even layout, otherwise the larger of the
                    // label width and getMinItemWidth().
                    for (int i = 0; i < yValueList.size(); i++) {
                        if (!centerBottom && i < getXValue().size()) {
                            String label = xValueList.get(i).toString();
                            float labelTextWidth = axisPaint.measureText(label);
                            itemWidth = averageLayout ? getAverageWidth() : Math.max(axisPaint.measureText(label), getMinItemWidth());
                            float halfItem = itemWidth / 2.0F;
                            xPositions.put(i, startX - scrollX + halfItem);
                            // With alignEdges, the first label moves 7dp right of the item start,
                            // the last 7dp left, and the others sit at the item start. Otherwise
                            // each label is centred on its item.
                            if (!alignEdges) {
                                labelX = startX - scrollX + halfItem;
                            } else if (i == 0) {
                                labelX = startX - scrollX + DensityUtils.dp2px(getContext(), 7.0F);
                            } else if (i == yValueList.size() - 1) {
                                labelX = startX - scrollX - DensityUtils.dp2px(getContext(), 7.0F);
                            } else {
                                labelX = startX - scrollX;
                            }
                            canvas.drawText(label, labelX - labelTextWidth / 2.0F, baselineY, axisPaint);
                            highlightPaint.setColor(bottomLineColor);
                            if (needShortLine) {
                                float halfLine = lineWidth / 2;
                                canvas.drawRect(labelX - halfLine, bottomBound, labelX + halfLine, bottomBound + shortLineLength, highlightPaint);
                            }
                            // startX does not advance after the last label, so after the loop it
                            // holds the left edge of the last item, which the maxScrollX formula
                            // below uses.
                            if (i != xValueList.size() - 1) {
                                startX = (needSpaceStart && !averageLayout ? spaceStart : 0.0F) + itemWidth + startX;
                            }
                        } else {
                            itemWidth = getMinItemWidth();
                            if (centerBottom) {
                                xPositions.put(i, startX - scrollX + itemWidth / 2.0F);
                                if (i != yValueList.size() - 1) {
                                    startX = (needSpaceStart ? spaceStart : 0.0F) + itemWidth + startX;
                                }
                            }
                        }
                        drawItem(canvas, i);
                    }
                    float lastItemWidth = unitWidth = itemWidth;
                    canvas.restore();
                    // 首次绘制时计算滑动边界
                    if (maxScrollX <= 0.0F) {
                        float centerOffset;
                        if (!centerBottom) {
                            centerOffset = 0.0F;
                        } else {
                            centerOffset = DensityUtils.dp2px(getContext(), 23.0F);
                        }
                        float startSpace = !averageLayout ? 0.0F : spaceStart;
                        float visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight() - labelWidth;
                        float paddingLeft = getPaddingLeft();
                        boolean centered = centerBottom;
                        minScrollX = paddingLeft + (centered ? -visibleWidth * 0.5F : 0.0F) - centerOffset;
                        float maxScroll = maxScrollX = Math.max(0.0F, startX - startSpace * 1.0F / 2.0F - (centered ? visibleWidth * 0.5F : visibleWidth));
                        if (centerOffset == 0.0F) {
                            maxScrollX = ScrollMath.adjustMax(lastItemWidth, 2.0F, centerOffset, maxScroll);
                        }
                        // Starting at minScrollX unsettled lets the next computeScroll post a snap
                        // to the nearest item.
                        if (centerStartData) {
                            scrollSettled = false;
                            scrollX = minScrollX;
                            invalidate();
                        }
                    }
                }
                canvas.restore();
                drawPopup(canvas, selectedPoint);
                return;
            }
        }
        // Reached when the x or y list is null or the y list is empty.
        throw new RuntimeException("data error.");
    }

    /**
     * Draws a blurred backdrop rect, then a white bubble whose downward arrow ends popupGap above
     * the point. It then draws the two comma-separated parts of popupText, centred. The second
     * line's baseline uses font metrics measured at valueTextSize.
     */
    public void drawPopup(Canvas canvas, PointF pointF) {
        if (showPopup && pointF != null) {
            float popupCenterX = pointF.x;
            float popupLeft = popupCenterX - popupWidth / 2 - 0;
            float popupTop = pointF.y - popupGap - popupHeight - 0;
            float popupRight = popupCenterX + popupWidth / 2 + 0;
            float popupBottom = pointF.y - popupGap + 0 - arrowHeight;
            popupRect.set(popupLeft, popupTop, popupRight, popupBottom);

            popupPaint.setColor(0xffdddddd);
            popupPaint.setMaskFilter(new BlurMaskFilter(100f, BlurMaskFilter.Blur.OUTER));
            canvas.drawRoundRect(popupRect, 0, 0, popupPaint);

            popupPath.reset();
            popupPaint.setMaskFilter(null);
            popupPaint.setColor(0xffffffff);
            popupPath.moveTo(pointF.x - popupWidth / 2, pointF.y - popupGap - popupHeight); // 左上角
            popupPath.lineTo(pointF.x + popupWidth / 2, pointF.y - popupGap - popupHeight); // 右上角
            popupPath.lineTo(pointF.x + popupWidth / 2, pointF.y - popupGap - arrowHeight); // 右下角
            popupPath.lineTo(pointF.x + arrowWidth / 2, pointF.y - popupGap - arrowHeight); // 右箭头依附
            popupPath.lineTo(pointF.x, pointF.y - popupGap); // 箭头最低点
            popupPath.lineTo(pointF.x - arrowWidth / 2, pointF.y - popupGap - arrowHeight); // 左箭头依附
            popupPath.lineTo(pointF.x - popupWidth / 2, pointF.y - popupGap - arrowHeight); // 左下角
            popupPath.lineTo(pointF.x - popupWidth / 2, pointF.y - popupGap - popupHeight); // 闭合到左上角
            popupPath.close();
            canvas.drawPath(popupPath, popupPaint);

            // 绘制气泡文字
            String[] split = popupText.split(",");
            String value = split[0]; // 大字体文字
            String time = split[1]; // 小字体文字

            popupPaint.setColor(0xff333333);
            popupPaint.setTextSize(valueTextSize);
            Paint.FontMetrics metrics = popupPaint.getFontMetrics();
            float textWidth = popupPaint.measureText(value, 0, value.length());
            float fontPosition = (textWidth / 2);
            int textCount = value.length();
            float x = pointF.x - fontPosition;
            // The first line is placed relative to the bubble top by half the value text size plus
            // textPadding; the second uses 1.75 times the label text size.
            float y = (pointF.y - popupGap - popupHeight + popupPaint.getTextSize() / 2 + textPadding);
            float first = TextBaseline.centered(metrics.descent, metrics.ascent, 2f, y);
            canvas.drawText(value, 0, textCount, x, first, popupPaint); // 大字体部分

            popupPaint.setColor(0xff666666);
            popupPaint.setTextSize(labelTextSize);
            float subTextWidth = popupPaint.measureText(time, 0, time.length());
            float subLocation = (subTextWidth / 2);
            int subTextCount = time.length();
            float subX = pointF.x - subLocation;
            float subY = (pointF.y - popupGap - popupHeight + popupPaint.getTextSize() * 1.75f + textPadding);
            float second = TextBaseline.centered(metrics.descent, metrics.ascent, 2f, subY);
            canvas.drawText(time, 0, subTextCount, subX, second, popupPaint); // 小字体部分
        }
    }

    /**
     * Adds extraOffset to turn the stored top line into view coordinates.
     */
    public float getTopLineY() {
        return topBound + extraOffset;
    }

    /**
     * Measures the first x label at xTextSize (which changes axisPaint's text size) and adds
     * bottomPadding. This is the band reserved under the fence.
     */
    public float getBottomNeedHeight() {
        axisPaint.setTextSize(xTextSize);
        String bottomText = data != null ? getXLabel(0).toString() : "";
        axisPaint.getTextBounds(bottomText, 0, bottomText.length(), textBounds);
        return textBounds.height() + bottomPadding;
    }

    public float getBottomLineY() {
        return bottomBound + extraOffset;
    }

    // 平均分配时每项的宽度
    public float getAverageWidth() {
        // The pitch for even layout. For example, a width of 300 with 6 items gives 50, or 300 / 5
        // = 60 when alignEdges puts the first and last labels on the edges.
        return !alignEdges ? (getTotalWidth() / getXValue().size()) : (getTotalWidth() / (getXValue().size() - 1));
    }

    // 子类可以重写该方法确定刻度数字
    public Object getItemValue(int position) {
        return getYLabel(position);
    }

    public T getData() {
        return data;
    }

    // 获得总高度
    public float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    // 获得总宽度
    public float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - labelWidth;
    }

    /**
     * Creates the rect on first use and stores it, so the subclass fills the same object that
     * onTouchEvent later tests.
     */
    public final RectF getItemRect(int position) {
        RectF rect = itemRects.get(position);
        if (rect == null) {
            rect = new RectF();
            itemRects.put(position, rect);
        }
        return rect;
    }

    /**
     * Each constructor runs init, which creates the paints, scroller and tracker before any
     * drawing or touch handling.
     */
    public HartBaseChartViewOld(Context context) {
        super(context);
        init(null, getDefStyle());
    }

    public HartBaseChartViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, getDefStyle());
    }

    public HartBaseChartViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Sets pixel-sized defaults first, then lets readAttributes override colors, sizes, unit,
     * touch and fence entries.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        DensityUtils.dp2px(getContext(), 5.0F);
        textPadding = DensityUtils.dp2px(getContext(), 6.0F);
        valueTextSize = DensityUtils.dp2px(getContext(), 14.0F);
        labelTextSize = DensityUtils.dp2px(getContext(), 12.0F);
        arrowWidth = DensityUtils.dp2px(getContext(), 8.0F);
        arrowHeight = DensityUtils.dp2px(getContext(), 8.0F);
        scroller = new OverScroller(getContext());
        velocityTracker = VelocityTracker.obtain();
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        popupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.FILL);
        popupPaint.setStyle(Paint.Style.FILL);
        lineWidth = DensityUtils.dp2px(getContext(), 1.3f);
        shortLineLength = DensityUtils.dp2px(getContext(), 6.0F);
        spaceStart = DensityUtils.dp2px(getContext(), 30.0F);
        axisPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1.0F));
        xAxisSpace = DensityUtils.dp2px(getContext(), 23.0F);
        labelPadding = DensityUtils.dp2px(getContext(), 15.0F);
        bottomPadding = DensityUtils.dp2px(getContext(), 25.0F);
        readAttributes(attrs, defStyleAttr);
    }

    /**
     * Range mode turns off centring, leading spacing and even layout. Dragging is turned off only
     * if even layout was on beforehand.
     */
    public void setScope(boolean scope) {
        this.scope = scope;
        centerBottom = scope ? false : centerBottom;
        needSpaceStart = scope ? false : needSpaceStart;
        boolean wasAverage = this.averageLayout;
        touchEnabled = wasAverage ? false : touchEnabled;
        this.averageLayout = !scope ? wasAverage : false;
        initPosition();
    }

    /**
     * Turning centring off also turns off even layout; turning it on leaves even layout as it was.
     */
    public void setCenterBottom(boolean centerBottom) {
        this.centerBottom = centerBottom;
        averageLayout = centerBottom ? averageLayout : false;
        initPosition();
    }

    public void setCenterStartData(boolean centerStartData) {
        this.centerStartData = centerStartData;
        initPosition();
    }

    /**
     * Resets only when there was no data or the new data is not equal to the current data by
     * equals, so passing equal data keeps the scroll position.
     */
    public void setData(T newData) {
        T current = data;
        if (current == null || !current.equals(newData)) {
            data = newData;
            initPosition();
        }
    }

    public void setFenceEntries(String[] fenceEntries) {
        this.fenceEntries = fenceEntries;
        initPosition();
    }

    public void setNeedShortLine(boolean needShortLine) {
        this.needShortLine = needShortLine;
        initPosition();
    }

    /**
     * Unlike the other setters, this keeps the computed scroll bounds and only redraws.
     */
    public void setNeedSpaceStart(boolean needSpaceStart) {
        this.needSpaceStart = needSpaceStart;
        invalidate();
    }

    /**
     * Stops motion and recycles the tracker; onAttachedToWindow obtains a new one if the view
     * returns.
     */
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
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * An AT_MOST spec becomes an exact default size: a width of 300dp in pixels and a height of
     * that divided by 1.5 and rounded. For example, 900 px wide gives 600 px high.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int defaultSize = DensityUtils.dp2px(getContext(), 300.0F);
        super.onMeasure(widthMode == View.MeasureSpec.AT_MOST ? View.MeasureSpec.makeMeasureSpec(defaultSize, View.MeasureSpec.EXACTLY) : widthMeasureSpec,
                heightMode == View.MeasureSpec.AT_MOST ? View.MeasureSpec.makeMeasureSpec((int) (defaultSize / 1.5F + 0.5F), View.MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    /**
     * Hides the popup, drops positions and seeds provisional line bounds, 30dp above the bottom
     * padding, until the fence is drawn again.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        showPopup = false;
        xPositions.clear();
        itemCache.clear();
        topBound = getPaddingTop();
        bottomBound = getHeight() - getPaddingBottom() - DensityUtils.dp2px(getContext(), 30.0F);
    }

    public abstract void drawItem(Canvas canvas, int position);

    public abstract int getMinItemWidth();

    /**
     * Horizontal padding is fixed at 18dp through AutoSizeUtils, whatever padding was set on the
     * view.
     */
    @Override
    public int getPaddingLeft() {
        return AutoSizeUtils.dp2px(App.get(), 18.0F);
    }

    @Override
    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(App.get(), 18.0F);
    }

    public List<X> getXValue() {
        return data.mXValue;
    }

    public List<Y> getYValue() {
        return data.mYValue;
    }

    public final X getXLabel(int position) {
        return data.mXValue.get(position);
    }

    public final Y getYLabel(int position) {
        return data.mYValue.get(position);
    }

    /**
     * Attributes are read by index within the BaseChartView styleable. A trailing "k" on the last
     * fence entry is stripped by removing the final character, so "10k" gives 10. A missing array
     * or an unparsable entry leaves the fence or the min and max unchanged.
     */
    public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray t = getContext().obtainStyledAttributes(attrs, com.health.yanhe.doctornew.R.styleable.BaseChartView,
                0, defStyleAttr);
        unit = t.getString(4);
        touchEnabled = t.getBoolean(3, true);
        xTextColor = t.getColor(7, getResources().getColor(R.color.def_x_text_color));
        yTextColor = t.getColor(9, getResources().getColor(R.color.def_y_text_color));
        xTextSize = t.getDimensionPixelSize(8, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        yTextSize = t.getDimensionPixelSize(10, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        unitTextSize = t.getDimensionPixelSize(6, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        fenceColor = t.getColor(1, getResources().getColor(R.color.def_fence_color));
        bottomLineColor = t.getColor(0, getResources().getColor(R.color.def_bottom_line_color));
        unitTextColor = t.getColor(5, getResources().getColor(R.color.def_unit_text_color));
        try {
            String[] entries = getResources().getStringArray(t.getResourceId(2, 0));
            this.fenceEntries = entries;
            // 最大刻度可能带有 "k" 后缀
            if (entries[entries.length - 1].contains("k")) {
                String last = fenceEntries[fenceEntries.length - 1];
                maxValue = Integer.parseInt(last.substring(0, last.length() - 1));
            } else {
                maxValue = Integer.parseInt(fenceEntries[fenceEntries.length - 1]);
            }
            minValue = Integer.parseInt(fenceEntries[0]);
        } catch (Exception e) {
        }
        t.recycle();
    }

    public abstract int getDefStyle();

    /**
     * Pixels per value unit across the fence. Bounds 200 px apart with a range of 0..100 give 2.
     */
    public float getUnitHeight() {
        return (bottomBound - topBound) / (maxValue - minValue);
    }

    public float getScopeFence() {
        return maxValue - minValue;
    }

    /**
     * Returns -1 for an index that has no recorded centre.
     */
    public final float getItemX(int position) {
        return xPositions.get(position) == null ? -1.0F : xPositions.get(position);
    }

    public float getUnitWidth() {
        return unitWidth;
    }

    /**
     * The plot area: from the left padding to before the right label column, and between the top
     * and bottom fence lines in translated coordinates.
     */
    public Rect getContentBounds() {
        contentRect.set(getPaddingLeft(), (int) topBound, (int) (getWidth() - labelPadding - getPaddingRight() - labelWidth), (int) bottomBound);
        return contentRect;
    }
}
