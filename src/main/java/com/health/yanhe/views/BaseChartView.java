/*
 * Draws a scrollable chart with a unit header, a right-hand axis of fence labels and gridlines,
 * per-item x labels with tick marks, and a tap tooltip; subclasses draw each item via drawItem and
 * getMinItemWidth. onDraw first lays out header and fence, setting extraFenceHeight, rightInset,
 * topY and bottomY, then shifts the canvas down and places items, recording screen centers in
 * itemCenters. Touch drags scrollX between minScrollX and maxScrollX, flings through the
 * OverScroller, and in centerBottom mode snaps the nearest item under the fixed center label via
 * scrollRunnable. Layout setters call resetState, which zeroes the limits so the next onDraw
 * recomputes them.
 */
package com.health.yanhe.views;

import drawing.TextBaseline;

import scroll.ScrollMath;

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

import app.helper.DensityUtils;
import com.health.yanhe.App;
import app.dialog.OnChartClickListener;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.data.BaseData;
import com.health.yanhe.views.data.BloodOxygenData;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseChartView<X, Y, T extends BaseData<X, Y>> extends View {

    /**
     * Shared paint for unit, fence and x-label text and lines; each drawing step sets its own
     * color and text size before use.
     */
    public Paint paint;
    public OverScroller scroller;
    //绘制刻度的颜色
    public int fenceColor;

    /**
     * Gridline positions in the canvas space shifted down by extraFenceHeight: drawFence
     * overwrites the defaults from onSizeChanged, so add extraFenceHeight (see getTopLineY and
     * getBottomLineY) to get view coordinates.
     */
    public float topY, bottomY;
    public Rect contentBounds;

    /**
     * Horizontal scroll offset in pixels, subtracted from every item x in onDraw; touch and fling
     * keep it between minScrollX and maxScrollX.
     */
    public float scrollX, minScrollX, maxScrollX;
    public int xTextSize;

    public T data;
    public String[] fenceEntries;
    /**
     * lastX is the reference x for the next drag step and downX the press position; their distance
     * on release decides tap versus fling.
     */
    public float lastX, downX;
    public boolean scrollable;
    public String unitText;
    public boolean tooltipShown = false;
    public String tooltipText;
    public PointF tooltipPoint;

    public boolean averageDistribution;
    public boolean scopeMode;
    //是否绘制刻度
    public boolean needFence = true;

    /**
     * Width reserved on the right for fence labels: the widest label plus rightMargin, recomputed
     * on every drawFence call.
     */
    public float rightInset;
    public Path tooltipPath = new Path();

    public boolean needShortLine;
    public int shortLineWidth;
    public int shortLineHeight;
    public float itemGap;
    public boolean needSpaceStart = true;
    public Paint bottomLinePaint;
    public Paint markPaint;
    public Paint tooltipPaint = new Paint(1);
    public float headerHeight;
    public float unitWidth;
    public float rightMargin;
    public float bottomMargin;
    /**
     * Vertical shift applied before fence and items are drawn; equals the header rect height
     * passed to drawFence.
     */
    public float extraFenceHeight;
    public Rect textBounds;
    public RectF tooltipRect;
    public boolean edgeAligned = false;

    public OnChartClickListener clickListener;
    /**
     * Screen x of the fixed center label in centerBottom mode; scrollRunnable scrolls until the
     * center item's itemCenters entry matches it.
     */
    public float centerX;

    /**
     * Maps item index to its on-screen center x (already minus scrollX), rebuilt on every onDraw;
     * itemValues is only cleared in this class.
     */
    public HashMap itemCenters = new HashMap<>();
    public HashMap itemValues = new HashMap<>();
    public VelocityTracker velocityTracker;
    /**
     * Per-item hit rectangles keyed by item index, created lazily by getItemRect and searched by
     * onTapItem.
     */
    public SparseArray<RectF> itemRects;
    public int xTextColor;

    public int yTextSize;
    public int yTextColor;
    public int unitTextSize;
    public int bottomLineColor;
    public int unitTextColor;
    public int fenceMax;
    public int fenceMin;
    public boolean centerBottom;
    public boolean centerStart;
    public boolean scrollSettled;//是否滑动完毕
    public boolean centerScrolling;//是否为居中回弹滑动

    public int tooltipOffset = AutoSizeUtils.dp2px(getContext(), 10);
    public int tooltipWidth = AutoSizeUtils.dp2px(getContext(), 76);
    public int tooltipHeight = AutoSizeUtils.dp2px(getContext(), 47);
    public int tooltipShift = AutoSizeUtils.dp2px(getContext(), 5);
    public int tooltipPadding = AutoSizeUtils.dp2px(getContext(), 6);

    public float tooltipLabelSize = AutoSizeUtils.dp2px(getContext(), 14);
    public float tooltipValueSize = AutoSizeUtils.dp2px(getContext(), 12);
    public int tooltipArrowWidth = AutoSizeUtils.dp2px(getContext(), 8);
    public int tooltipArrowHeight = AutoSizeUtils.dp2px(getContext(), 8);

    /**
     * Snaps the item nearest the middle under the fixed center label. Both itemCenters and centerX
     * are screen x values, so their difference is the scroll change needed; the 0.001 threshold
     * stops rescheduling once aligned.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (BaseChartView.this.centerBottom && data != null) {
                int pos = getCenterPosition();
                Float dest = (Float) itemCenters.get(pos);
                if (dest != null && Math.abs(centerX - dest) > 0.001f) {
                    centerScrolling = true;
                    float destX = dest;
                    float dx = destX - centerX;
                    int val = (int) dx;
                    // Duration grows with distance: a dx of -30.6 truncates to -30 and runs for 5
                    // times dp2px(30) milliseconds; distances under one pixel become a zero-length
                    // scroll.
                    int duration = 5 * DensityUtils.dp2px(getContext(), Math.abs(val));
                    // centerScrolling set above makes computeScroll mark this animation settled,
                    // so finishing it does not post another snap.
                    scroller.startScroll((int) scrollX, 0, val, 0, duration);
                    invalidate();
                }
            }
        }
    };

    /**
     * All three constructors repeat the same paint, size and scroller setup; this one has no XML
     * attributes and takes the default style from getDefStyle.
     */
    public BaseChartView(Context context) {
        super(context);
        paint = new Paint(1);
        scroller = new OverScroller(getContext());
        contentBounds = new Rect();
        needShortLine = true;
        needSpaceStart = true;
        textBounds = new Rect();
        tooltipRect = new RectF();
        itemRects = new SparseArray<>();
        itemGap = AutoSizeUtils.dp2px(getContext(), 20f);
        velocityTracker = VelocityTracker.obtain();
        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLinePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        bottomLinePaint.setColor(getContext().getResources().getColor(R.color.def_bottom_line_color));
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        tooltipPaint.setStyle(Paint.Style.FILL);
        shortLineWidth = AutoSizeUtils.dp2px(getContext(), 1.3f);
        shortLineHeight = AutoSizeUtils.dp2px(getContext(), 6f);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        headerHeight = AutoSizeUtils.dp2px(getContext(), 23f);
        rightMargin = AutoSizeUtils.dp2px(getContext(), 15);
        bottomMargin = AutoSizeUtils.dp2px(getContext(), 25);
        // getDefStyle runs here, inside the superclass constructor, before any subclass field
        // initializers, so its result must not depend on subclass instance state.
        initAttributes(null, getDefStyle());
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(1);
        velocityTracker = VelocityTracker.obtain();
        scroller = new OverScroller(getContext());
        contentBounds = new Rect();
        needShortLine = true;
        needSpaceStart = true;
        textBounds = new Rect();
        tooltipRect = new RectF();
        itemGap = AutoSizeUtils.dp2px(getContext(), 20f);
        itemRects = new SparseArray<>();
        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLinePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        bottomLinePaint.setColor(getContext().getResources().getColor(R.color.def_bottom_line_color));
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        tooltipPaint.setStyle(Paint.Style.FILL);
        shortLineWidth = AutoSizeUtils.dp2px(getContext(), 1.3f);
        shortLineHeight = AutoSizeUtils.dp2px(getContext(), 6f);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        headerHeight = AutoSizeUtils.dp2px(getContext(), 23f);
        rightMargin = AutoSizeUtils.dp2px(getContext(), 15);
        bottomMargin = AutoSizeUtils.dp2px(getContext(), 25);
        initAttributes(attrs, getDefStyle());
    }


    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(1);
        velocityTracker = VelocityTracker.obtain();
        scroller = new OverScroller(getContext());
        contentBounds = new Rect();
        needShortLine = true;
        needSpaceStart = true;
        textBounds = new Rect();
        tooltipRect = new RectF();
        itemGap = AutoSizeUtils.dp2px(getContext(), 20f);
        itemRects = new SparseArray<>();
        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLinePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        bottomLinePaint.setColor(getContext().getResources().getColor(R.color.def_bottom_line_color));
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        tooltipPaint.setStyle(Paint.Style.FILL);
        shortLineWidth = AutoSizeUtils.dp2px(getContext(), 1.3f);
        shortLineHeight = AutoSizeUtils.dp2px(getContext(), 6f);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        headerHeight = AutoSizeUtils.dp2px(getContext(), 23f);
        rightMargin = AutoSizeUtils.dp2px(getContext(), 15);
        bottomMargin = AutoSizeUtils.dp2px(getContext(), 25);
        initAttributes(attrs, defStyleAttr);
    }

    public abstract int getDefStyle();

    /**
     * Attributes are read by position in the BaseChartView styleable; each missing attribute falls
     * back to a resource default.
     */
    public final void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.health.yanhe.doctornew.R.styleable.BaseChartView, 0, defStyle);
        unitText = ta.getString(4);
        scrollable = ta.getBoolean(3, true);
        xTextColor = ta.getColor(7, getResources().getColor(R.color.def_x_text_color));
        yTextColor = ta.getColor(9, getResources().getColor(R.color.def_y_text_color));
        xTextSize = ta.getDimensionPixelSize(8, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        yTextSize = ta.getDimensionPixelSize(10, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        unitTextSize = ta.getDimensionPixelSize(6, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        fenceColor = ta.getColor(1, getResources().getColor(R.color.def_fence_color));
        bottomLineColor = ta.getColor(0, getResources().getColor(R.color.def_bottom_line_color));
        unitTextColor = ta.getColor(5, getResources().getColor(R.color.def_unit_text_color));
        // The fence resource's last entry sets fenceMax, with a trailing "k" stripped first ("10k"
        // parses as 10), and the first entry sets fenceMin. Any exception is swallowed, so fields
        // after the failing step keep their previous values.
        try {
            int id = ta.getResourceId(2, 0);
            fenceEntries = getResources().getStringArray(id);
            if (fenceEntries[fenceEntries.length - 1].contains("k")) {
                fenceMax = Integer.parseInt(fenceEntries[fenceEntries.length - 1].substring(0, fenceEntries[fenceEntries.length - 1].length() - 1));
            } else {
                fenceMax = Integer.parseInt(fenceEntries[fenceEntries.length - 1]);
            }
            fenceMin = Integer.parseInt(fenceEntries[0]);
        } catch (Exception ignore) {
        }
        ta.recycle();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tooltipShown = false;
        itemCenters.clear();
        itemValues.clear();
        topY = getPaddingTop();
        bottomY = getHeight() - getPaddingBottom() - DensityUtils.dp2px(getContext(), 30);
    }


    /**
     * Pixels per value unit between fenceMin and fenceMax: with bottomY 400, topY 100 and a 0 to
     * 150 range, one unit is 2 px. Equal fenceMax and fenceMin give a division by zero.
     */
    public float getUnitHeight() {
        return (bottomY - topY) / (fenceMax - fenceMin);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            //无数据时也绘制刻度
            Rect uRect = null;
            if (needFence) {
                uRect = drawUnit(canvas);
                drawFence(canvas, uRect.height());
            }
            return;
        }

        if (data.mXValue ==
                null || data.mYValue == null || data.mYValue.isEmpty() ||
                data.mYValue.isEmpty()) {
            throw new RuntimeException("data error.");
        }
        if (scopeMode) {
            if (getXValue().size() != 2) {
                throw new RuntimeException("data error.");
            }
        }

        // height is the header rect height from drawUnit, or 0 without a fence; it shifts every
        // item down by the same amount drawFence used.
        int height = 0;
        Rect rect = null;
        if (needFence) {
            rect = drawUnit(canvas);
            drawFence(canvas, rect.height());
        }
        height = rect == null ? 0 : rect.height();
        itemCenters.clear();

        // Scope mode places items by cumulative ratio rather than fixed width: with total width
        // 280 and getRatio of 0.25 for item 0, item 1 sits 70 px right of startX. The base
        // getRatio returns 0, which stacks every item at startX.
        if (scopeMode) {
            canvas.save();
            paint.setColor(xTextColor);
            paint.setTextSize(xTextSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textY = 0f;
            float dest = 0f;
            float startX = 0f;
            startX = needSpaceStart ? getPaddingLeft() + itemGap * 1.f / 2 : getPaddingLeft();
            dest = (headerHeight / 7f * 5) + bottomY;
            textY = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, dest);
            String right = getXAt(1).toString();
            String left = getXAt(0).toString();
            float width = paint.measureText(right);
            canvas.drawText(left, startX + DensityUtils.dp2px(getContext(), 3), textY, paint);
            canvas.drawText(right, getTotalWidth() - width - DensityUtils.dp2px(getContext(), 3), textY, paint);

            List<Y> yValue = getYValue();
            itemCenters.put(0, startX);
            canvas.drawLine(getPaddingLeft(), getBottomLineY(), getWidth() - getPaddingRight(), getBottomLineY(), bottomLinePaint);
            drawItem(canvas, 0);
            for (int i = 1; i < yValue.size(); i++) {
                float ratio = getRatio(yValue.get(i - 1));
                startX += getTotalWidth() * ratio;
                itemCenters.put(i, startX);
                drawItem(canvas, i);
            }
        } else {
            canvas.save();
            canvas.translate(0, height);
            canvas.save();
            // Clips item drawing to the plot area; the top edge is -height because the canvas has
            // already been moved down by height.
            canvas.clipRect(getPaddingLeft(), -height, getWidth() - rightInset - getPaddingLeft(), getHeight());
            paint.setColor(xTextColor);
            paint.setTextSize(xTextSize);
            List<X> xValue = data.mXValue;
            List<Y> yValue = data.mYValue;
            float startX = needSpaceStart && !averageDistribution ? getPaddingLeft() + (itemGap * 1.f / 2) : getPaddingLeft();
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textY = 0f;
            float dest = 0f;
            // With tick marks the label baseline sits at 5/7 of headerHeight below bottomY,
            // leaving room for the tick; otherwise it is centered at half.
            if (needShortLine) {
                dest = (headerHeight / 7f * 5) + bottomY;
                textY = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, dest);
            } else {
                dest = (headerHeight / 2f) + bottomY;
                textY = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, dest);
            }

            // In centerBottom mode only the label of the item nearest the center is drawn, at a
            // fixed middle spot, and every item below uses getMinItemWidth.
            if (centerBottom) {
                String text = xValue.get(getCenterPosition()).toString();
                float width = paint.measureText(text);
                float perWidth = Math.max(paint.measureText(text), getMinItemWidth());
                float left = (getWidth() - getPaddingLeft()) / 2 - perWidth / 2;
                canvas.drawText(text, left, textY, paint);
                markPaint.setColor(bottomLineColor);
                centerX = left + width / 2;
                if (needShortLine) {
                    canvas.drawRect(centerX - shortLineWidth / 2, bottomY, centerX + shortLineWidth / 2, bottomY + shortLineHeight, markPaint);
                }
            }

            float perWidth = 0;
            for (int i = 0; i < yValue.size(); i++) {
                if (!centerBottom) {
                    if (i < getXValue().size()) {
                        String text = xValue.get(i).toString();
                        float width = paint.measureText(text);
                        // Average distribution gives every item the same width; otherwise an item
                        // is as wide as its label but at least getMinItemWidth.
                        perWidth = averageDistribution ?
                                getAverageWidth() : Math.max(paint.measureText(text), getMinItemWidth());
                        float left = 0;
                        // Edge-aligned labels sit on startX itself, with the first label moved 7
                        // dp right and the last 7 dp left, keeping both inside the plot.
                        if (edgeAligned) {
                            if (i == 0) {
                                left = startX - scrollX + DensityUtils.dp2px(getContext(), 7);
                            } else if (i == yValue.size() - 1) {
                                left = startX - scrollX - DensityUtils.dp2px(getContext(), 7);
                            } else {
                                left = startX - scrollX;
                            }
                        } else {
                            left = startX - scrollX + perWidth / 2;
                        }
                        canvas.drawText(text, left - width / 2, textY, paint);


                        markPaint.setColor(bottomLineColor);
                        if (needShortLine) {
                            canvas.drawRect(left - shortLineWidth / 2, bottomY, left + shortLineWidth / 2, bottomY + shortLineHeight, markPaint);
                        }
                    } else {
                        // Y values beyond the x list get the minimum width and no label or tick.
                        perWidth = getMinItemWidth();
                    }
                } else {
                    perWidth = getMinItemWidth();
                }
                itemCenters.put(i, startX - scrollX + perWidth / 2);
                drawItem(canvas, i);
                // startX is not advanced past the last item. The scroll-limit code relies on it
                // ending at that item's left edge.
                if (i != yValue.size() - 1) {
                    startX += perWidth + (!averageDistribution && needSpaceStart ? itemGap : 0);
                }
            }
            // Keeps the last item's width; getCenterPosition uses it plus itemGap as the item
            // stride.
            unitWidth = perWidth;
            canvas.restore();

            // Limits are computed only while maxScrollX is not positive, which holds after
            // resetState zeroes it; content that fits the view keeps maxScrollX at 0 and is
            // recomputed each draw.
            if (maxScrollX <= 0) {
                float end = !centerBottom ? 0 : DensityUtils.dp2px(getContext(), 23);
                float start = !averageDistribution ? 0 : itemGap;
                float totalWidth = getWidth() - getPaddingLeft() - getPaddingRight() - rightInset;
                // In centerBottom mode the minimum scroll is minus half the plot width minus 23
                // dp, so the first item can reach the center label.
                minScrollX = (centerBottom ? -0.5f * totalWidth : 0) + (-end);
                // startX now holds the left edge of the last item, because the loop stops
                // advancing after the last item. The result is clamped to at least 0.
                maxScrollX = Math.max(0, startX - start * 1.f / 2 - (centerBottom ? 0.5f * totalWidth : totalWidth));
                if (end == 0) {
                    // Without the centerBottom end margin the limit is further adjusted by
                    // ScrollMath.adjustMax using the last item width.
                    maxScrollX = ScrollMath.adjustMax(perWidth, 2f, end, maxScrollX);
                }
                // Starting at minScrollX with scrollSettled false makes the next computeScroll
                // post scrollRunnable, snapping the starting item under the center label.
                if (centerStart) {
                    scrollSettled = false;
                    scrollX = minScrollX;
                    invalidate();
                }
            }
        }

        // Pops the translate (or the scope-mode save), so the tooltip is drawn in view
        // coordinates; onTapItem adds extraFenceHeight to its point for this reason.
        canvas.restore();
        drawTooltip(canvas, tooltipPoint);
    }

    public float getExtraFenceHeight() {
        return extraFenceHeight;
    }

    public float getScopeFence() {
        return fenceMax - fenceMin;
    }

    /**
     * Draws the unit text right-aligned at the header's vertical middle and returns the header
     * rect. Its height is (int)(y + headerHeight): text height 20, no top padding and headerHeight
     * 40 give y 30 and height 70. unitText must be non-null here.
     */
    public final Rect drawUnit(Canvas canvas) {
        canvas.save();
        int paddingTop = getPaddingTop();
        canvas.translate(0, 0);
        paint.setColor(unitTextColor);
        paint.setTextSize(unitTextSize);
        Rect rect = new Rect();
        paint.getTextBounds(unitText, 0, unitText.length(), rect);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textWidth = rect.width();
        float textHeight = rect.height();
        float y = (int) (textHeight + paddingTop + headerHeight) / 2;
        float xLeft = getWidth() - textWidth;

        xLeft -= getPaddingRight();
        float textY = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, y);
        paint.setColor(0xFF000000);
        canvas.drawText(unitText, xLeft, textY, paint);
        canvas.restore();
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), (int) (y + headerHeight) + getPaddingTop());
    }

    /**
     * Height left for the gridlines after paddings, the bottom label band from getBottomNeedHeight
     * and the header height passed in.
     */
    public final float getFenceHeight(int height) {
        return getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - height;
    }

    public final Rect drawFence(Canvas canvas, int height) {
        float iHeight = (float) height;
        canvas.save();
        canvas.translate(0, iHeight);
        extraFenceHeight = iHeight;

        paint.setColor(yTextColor);
        paint.setTextSize(yTextSize);
        //文本的长度
        rightInset = 0;
        // Measures every label first so all gridlines end at the same x, left of the widest label.
        for (String entry : fenceEntries) {
            rightInset = Math.max(rightInset, paint.measureText(entry));
        }
        rightInset += rightMargin;
        for (int i = 0; i < fenceEntries.length; i++) {
            if (i == fenceEntries.length - 1) {
                paint.setColor(bottomLineColor);
            }
            String entry = fenceEntries[i];
            float textWidth = paint.measureText(entry);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();

            // The multiplier reduces to zero, so baseHeight is 0 and offset is a plain
            // proportional step.
            float baseHeight = (fenceEntries.length - fenceEntries.length + 1 - 1) * getFenceHeight(height) / (fenceEntries.length - 1);
            // Entry i lies (n-1-i)/(n-1) of the fence height down: four entries over 300 px land
            // at 300, 200, 100 and 0, so the first entry is the bottom line.
            float offset = (fenceEntries.length - i - 1) * getFenceHeight(height) / (fenceEntries.length - 1) - baseHeight / 2;

            float textX = getWidth() - getPaddingRight() - textWidth;
            float textY = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, offset);
            paint.setColor(Color.BLACK);
            canvas.drawText(entry, textX, textY, paint);

            paint.setColor(fenceColor);
            canvas.drawLine(getPaddingLeft(), offset, getWidth() - rightInset, offset, paint);
            // Records the first and last gridline as bottomY and topY, in the shifted canvas
            // space.
            if (i == 0) {
                bottomY = offset;
            } else if (i == fenceEntries.length - 1) {
                topY = offset;
            }
        }
        canvas.restore();
        return new Rect(getPaddingLeft(), (int) getFenceHeight(height), getWidth(), getHeight());
    }

    public void drawTooltip(Canvas canvas, PointF pointF) {
        if (!tooltipShown) {
            return;
        }

        if (pointF == null) {
            return;
        }
        // The shift is zeroed, so the shadow rect spans exactly half the tooltip width either side
        // of the point.
        tooltipShift = 0;
        // 绘制矩形框部分
        float left = pointF.x - tooltipWidth / 2 - tooltipShift;
        tooltipOffset = AutoSizeUtils.dp2px(getContext(), 10);
        float top = pointF.y - tooltipOffset - tooltipHeight - tooltipShift;
        // If the box would start above the view, the offset flips to -10 dp, moving the whole
        // tooltip 20 dp lower.
        if (top < 0) {
            //向下展示
            tooltipOffset = AutoSizeUtils.dp2px(getContext(), -10);
            top = pointF.y - tooltipOffset - tooltipHeight - tooltipShift;
        }
        float right = pointF.x + tooltipWidth / 2 + tooltipShift;
        float bottom = pointF.y - tooltipOffset + tooltipShift - tooltipArrowHeight;

        tooltipRect.set(left, top, right, bottom);

        tooltipPaint.setColor(0xFFDDDDDD);
        // The blurred grey rect is drawn first as an outer shadow; the white arrow-shaped path is
        // then drawn over it without a mask.
        tooltipPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.OUTER));
        canvas.drawRoundRect(tooltipRect, 0, 0, tooltipPaint);

        tooltipPath.reset();
        tooltipPaint.setMaskFilter(null);
        tooltipPaint.setColor(0xFFFFFFFF);
        // 绘制带小三角形的框
        tooltipPath.moveTo(pointF.x - tooltipWidth / 2, pointF.y - tooltipOffset - tooltipHeight);
        tooltipPath.lineTo(pointF.x + tooltipWidth / 2, pointF.y - tooltipOffset - tooltipHeight);
        tooltipPath.lineTo(pointF.x + tooltipWidth / 2, pointF.y - tooltipOffset - tooltipArrowHeight);
        tooltipPath.lineTo(pointF.x + tooltipArrowWidth / 2, pointF.y - tooltipOffset - tooltipArrowHeight);
        tooltipPath.lineTo(pointF.x, pointF.y - tooltipOffset);
        tooltipPath.lineTo(pointF.x - tooltipArrowWidth / 2, pointF.y - tooltipOffset - tooltipArrowHeight);
        tooltipPath.lineTo(pointF.x - tooltipWidth / 2, pointF.y - tooltipOffset - tooltipArrowHeight);
        tooltipPath.lineTo(pointF.x - tooltipWidth / 2, pointF.y - tooltipOffset - tooltipHeight);
        tooltipPath.close();
        canvas.drawPath(tooltipPath, tooltipPaint);

        // 绘制文本部分
        String[] split = tooltipText.split(",");
        String label = split[0];
        String value = split[1];
        tooltipPaint.setColor(0xFF333333);
        tooltipPaint.setTextSize(tooltipLabelSize);
        Paint.FontMetrics fontMetrics = tooltipPaint.getFontMetrics();
        float textWidth = tooltipPaint.measureText(label, 0, label.length());
        int len = label.length();
        float centerTextX = pointF.x - textWidth / 2;
        float centerTextY = pointF.y - tooltipOffset - tooltipHeight/*顶部距离*/ + tooltipPaint.getTextSize() / 2f + tooltipPadding;
        float textYCenter = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, centerTextY);
        canvas.drawText(label, 0, len, centerTextX, textYCenter, tooltipPaint);

        tooltipPaint.setColor(0xFF666666);
        tooltipPaint.setTextSize(tooltipValueSize);
        fontMetrics = tooltipPaint.getFontMetrics();
        textWidth = tooltipPaint.measureText(value, 0, value.length());
        len = value.length();
        centerTextX = pointF.x - textWidth / 2;
        centerTextY = pointF.y - tooltipOffset - tooltipHeight/*顶部距离*/ + tooltipPaint.getTextSize() * 1.75f + tooltipPadding;
        textYCenter = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, centerTextY);
        canvas.drawText(value, 0, len, centerTextX, textYCenter, tooltipPaint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        // The tracker is recycled and nulled on detach, so it is obtained again if touches arrive
        // after reattachment.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);

        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press cancels any fling or snap and hides the tooltip before the gesture
                // starts.
                stopScroll();
                lastX = e.getX();
                downX = lastX;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // With scrolling disabled lastX never moves from downX, so every release is
                // treated as a tap.
                if (!scrollable) {
                    return super.onTouchEvent(e);
                }
                final int currentX = (int) e.getX();

                float dx = lastX - currentX;
                float destX = scrollX + dx;
                boolean moved = true;
                // At a limit scrollX is clamped and lastX is kept, so further movement past the
                // edge stays clamped and movement back is measured from the last unclamped
                // position.
                if (destX <= minScrollX) {
                    moved = false;
                    destX = minScrollX;
                } else if (destX >= maxScrollX) {
                    moved = false;
                    destX = maxScrollX;
                }
                if (moved) {
                    lastX = currentX;
                }
                scrollX = destX;
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float diff = Math.abs(lastX - downX);
                // A release within the touch slop of the press counts as a tap; otherwise it ends
                // a drag and may start a fling.
                if (diff <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    onTapItem(e);
                } else {
                    if (!scroller.isFinished()) {
                        removeCallbacks(scrollRunnable);
                        scroller.abortAnimation();
                    }
                    velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    float fv = velocityTracker.getXVelocity();
                    if (Math.abs(fv) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                        centerScrolling = false;
                        // Velocity is negated because dragging right lowers scrollX; the fling is
                        // bounded by the current scroll limits and computeScroll applies its
                        // positions.
                        scroller.fling((int) scrollX, 0, (int) -fv, 0, (int) minScrollX, (int) maxScrollX, 0, 0);
                    } else if (centerBottom) {
                        scrollRunnable.run();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Ends any running scroll, hides the tooltip and cancels a pending snap; shared by touch-down,
     * detach and resetState.
     */
    public final void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        tooltipShown = false;
        tooltipPoint = null;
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

    public void setAverageDistribution(boolean averageDistribution) {
        applyDisplayMode(averageDistribution, false);
    }

    /**
     * Index of the item nearest the view center, from scroll position over the item stride. With
     * unitWidth 40 and itemGap 20 the stride is 60; scrollX 120 gives start 2, a 284 px plot gives
     * offset 284/2/60 ≈ 2.37, so (int)(2.37 + 2 + 0.5) = 4, capped at the last index.
     */
    public int getCenterPosition() {
        float itemGap = getUnitWidth() + this.itemGap;
        // Before the first draw unitWidth can be 0; a stride near zero returns index 0 instead of
        // dividing by it.
        if (itemGap < 0.01f) {
            return 0;
        }
        float start = (scrollX - (!needSpaceStart ? (this.itemGap / 2f) : 0)) / itemGap;
        float offset = (float) (getWidth() - rightInset - getPaddingLeft() - getPaddingRight()) / 2 / itemGap;
        int result = (int) (offset + start + 0.5f);
        return Math.min(result, getYValue().size() - 1);
    }

    public boolean onTapItem(MotionEvent e) {

        float x = e.getX();
        float y = e.getY();
        int pos = -1;
        if (itemRects.size() != 0) {
            //点击区域支持向上下延伸同等的距离，且在在x轴的2倍宽度
            float touchY = y - extraFenceHeight;
            // Scans keys 0 through size()+999 and takes the first rect whose widened area holds
            // the touch: half the rect width added on each side, twice the width above and below.
            for (int i = 0; i < itemRects.size() + 1000; i++) {
                try {
                    RectF rectF = itemRects.get(i);
                    if (rectF != null) {
                        float width = rectF.width();
                        if (x >= ((rectF.left) - width / 2) && x <= (rectF.right + width / 2)) {
                            float top = rectF.top;
                            if (touchY >= (top - width * 2) && touchY <= (rectF.bottom + width * 2)) {
                                pos = i;
                                break;
                            }
                        }
                    }
                } catch (Exception error) {

                }
            }
        }

        if (pos >= 0) {
            if (clickListener != null) {
                // A listener returning true consumes the tap and no tooltip is shown.
                if (clickListener.onClick()) {
                    return pos >= 0;
                }
            }

            int index = pos;
            Object item = getYItem(index);
            RectF itemPoint = getItemRect(index);
            String des;
            try {
                des = item.toString();
            } catch (ClassCastException e1) {
                des = item.toString();
            }
            // Builds the "value,unit" text that drawTooltip splits on its comma.
            des = des + ',' + unitText;


            // The tooltip points at the top center of the tapped item's rect, shifted back into
            // view coordinates.
            float pointX = itemPoint.left + itemPoint.width() / 2;

            float pointY = itemPoint.top;
            tooltipShown = true;
            tooltipText = des;
            tooltipPoint = new PointF(pointX, pointY);
            tooltipPoint.y += extraFenceHeight;
            invalidate();
        }
        return pos >= 0;
    }



    /**
     * Returns the item's rect, creating and storing an empty one on first use so subclasses can
     * fill it in place while drawing.
     */
    public final RectF getItemRect(int index) {

        RectF rectF = itemRects.get(index);
        if (rectF == null) {
            rectF = new RectF();
            itemRects.put(index, rectF);
        }
        return rectF;
    }

    /**
     * Only a new non-equal data object resets scroll state; setting equal data keeps position and
     * tooltip. Passing null after data clears it and resets.
     */
    public void setData(T data) {
        boolean change = false;
        if (this.data == null) {
            this.data = data;
            change = true;
        } else {
            if (!this.data.equals(data)) {
                this.data = data;
                change = true;
            }
        }
        if (change) {
            resetState();
        }
    }

    /**
     * Zeroing maxScrollX makes the next onDraw recompute the scroll limits. itemRects is replaced,
     * so rects handed out earlier are no longer used for hit testing.
     */
    public final void resetState() {
        scrollX = minScrollX = maxScrollX = 0;
        itemCenters.clear();
        itemValues.clear();
        stopScroll();
        postInvalidate();
        itemRects.clear();
        itemRects = null;
        itemRects = new SparseArray<>();
    }

    /**
     * Returns -1 when no center has been recorded for that position in the latest draw.
     */
    public final float getCenterX(int position) {
        return itemCenters.get(position) == null ? -1 : (Float) itemCenters.get(position);
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollSettled = centerScrolling;
            scrollX = scroller.getCurrX();
            invalidate();

        } else if (!scrollSettled) {
            //idle
            scrollSettled = true;
            postDelayed(scrollRunnable, 50);
        }
    }

    public void setNeedSpaceStart(boolean needSpaceStart) {
        this.needSpaceStart = needSpaceStart;
        invalidate();
    }

    public List<X> getXValue() {
        return data.mXValue;
    }

    public List<Y> getYValue() {
        return data.mYValue;
    }

    // 平均分布时不可滑动，也不居中显示底部文本
    public final void applyDisplayMode(boolean averageDistribution, boolean edgeAligned) {
        this.averageDistribution = averageDistribution;
        this.edgeAligned = edgeAligned;
        if (averageDistribution) {
            centerBottom = false;
        }
        if (averageDistribution) {
            scrollable = false;
        }
        resetState();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only AT_MOST is replaced by a default exact size: 300 dp wide and two thirds of that
        // tall, rounded, so 900 px wide gives 600 px tall. EXACTLY and UNSPECIFIED pass through.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;

        // wrap_content 时使用默认宽高
        int mWidth = AutoSizeUtils.dp2px(getContext(), 300);
        int mHeight = (int) (mWidth / 1.5f + 0.5f);
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);

        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public int getPaddingLeft() {
        return AutoSizeUtils.dp2px(App.get(), 18);
    }

    @Override
    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(App.get(), 18);
    }

    public abstract void drawItem(Canvas canvas, int item);

    public abstract int getMinItemWidth();

    /**
     * Fraction of the total width between an item and the next in scope mode; subclasses override
     * it, since 0 stacks all items.
     */
    public float getRatio(Y yItem) {
        return 0f;
    }

    public float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - rightInset;
    }

    /**
     * Edge-aligned layout divides by one less than the label count so the first and last labels
     * sit on the plot edges: five labels over 280 px give 70 px each, against 56 without edge
     * alignment.
     */
    public float getAverageWidth() {
        if (edgeAligned) {
            return getTotalWidth() / (getXValue().size() - 1);
        }
        return getTotalWidth() / getXValue().size();
    }

    public float getTopLineY() {
        return topY + extraFenceHeight;
    }

    public float getBottomLineY() {
        return bottomY + extraFenceHeight;
    }

    /**
     * Height of the first x label plus bottomMargin, or just bottomMargin without data. It leaves
     * the shared paint set to xTextSize.
     */
    public float getBottomNeedHeight() {
        paint.setTextSize(xTextSize);
        String text = "";
        if (data != null) {
            text = getXAt(0).toString();
        }
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height() + bottomMargin;
    }

    /**
     * Turning centerBottom off also clears averageDistribution; turning it on leaves other modes
     * unchanged.
     */
    public void setCenterBottom(boolean centerBottom) {
        this.centerBottom = centerBottom;
        if (!centerBottom) {
            averageDistribution = false;
        }
        resetState();
    }

    public T getData() {
        return data;
    }

    public void setCenterStartData(boolean start) {
        this.centerStart = start;
        resetState();
    }

    public float getUnitWidth() {
        return unitWidth;
    }

    public Object getYItem(int index) {
        return getYAt(index);
    }

    public void setNeedShortLine(boolean needShortLine) {
        this.needShortLine = needShortLine;
        resetState();
    }

    /**
     * Returns the plot area between topY and bottomY without adding extraFenceHeight, reusing one
     * Rect on every call.
     */
    public Rect getContentBounds() {
        contentBounds.set(getPaddingLeft(),
                (int) (topY),
                (int) (getWidth() - rightMargin - getPaddingRight() - rightInset), (int) (bottomY));
        return contentBounds;
    }

    public final X getXAt(int i) {
        return data.mXValue.get(i);
    }

    public final Y getYAt(int i) {
        return data.mYValue.get(i);
    }

    /**
     * Scope mode turns off centerBottom, needSpaceStart and averageDistribution; scrolling is
     * disabled only if average distribution was on before this call.
     */
    public void setScope(boolean scopeMode) {
        this.scopeMode = scopeMode;
        if (scopeMode) {
            centerBottom = false;
            needSpaceStart = false;
        }
        if (averageDistribution) {
            scrollable = false;
        }
        if (scopeMode) {
            averageDistribution = false;
        }
        resetState();
    }

    public void setNeedFence(boolean needFence) {
        this.needFence = needFence;
    }

    public void setOnChartClickListener(OnChartClickListener chartClickListener) {
        this.clickListener = chartClickListener;
    }

    public float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    /**
     * Parses like initAttributes but without catching, so a non-numeric entry throws
     * NumberFormatException.
     */
    public void setFenceEntries(String[] fenceEntries) {
        this.fenceEntries = fenceEntries;
        if (fenceEntries[fenceEntries.length - 1].contains("k")) {
            fenceMax = Integer.parseInt(fenceEntries[fenceEntries.length - 1].substring(0, fenceEntries[fenceEntries.length - 1].length() - 1));
        } else {
            fenceMax = Integer.parseInt(fenceEntries[fenceEntries.length - 1]);
        }
        fenceMin = Integer.parseInt(fenceEntries[0]);
        resetState();
    }
}
