/*
 * Draws a chart whose horizontal axis holds labelled items that subclasses paint through drawItem,
 * with labelled horizontal fence lines and a unit label on the right, and lets the user drag,
 * fling and tap it. onDraw does the layout on every frame. It stores extraHeight, labelWidth,
 * contentTop/contentBottom, pointPositions, pointWidth and the scroll bounds, and the touch
 * handling and centerRunnable later read these values from the last frame. The setters and setData
 * call resetState, which clears the scroll state and cached positions so that the next draw
 * computes them again. When needFence is on, fence entries must be set before the first draw.
 */
package com.health.yanhe.views.data;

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

import com.health.yanhe.App;

import app.dialog.OnChartClickListener;

import com.health.yanhe.doctornew.R;

import app.helper.DensityUtils;

import java.util.HashMap;
import java.util.List;

import scroll.ScrollMath;

import me.jessyan.autosize.utils.AutoSizeUtils;

import drawing.TextBaseline;

/**
 * Subclasses supply the per-item drawing, a default style and a minimum item width; data carries
 * parallel x and y lists, and y may be longer than x, in which case the extra items get no label.
 */
public abstract class BaseStepChartView<X, Y, T extends BaseData<X, Y>> extends View {
    /**
     * Tooltip anchor in view coordinates; drawTooltip draws nothing while this is null, even if
     * tooltipShown is set.
     */
    public PointF selectedPoint;
    /**
     * When computeScroll finds the scroller idle and this flag false, it sets the flag true and
     * posts centerRunnable, so one centering pass follows each fling or centerStart jump.
     */
    public boolean scrollSettled;
    /**
     * Copied into scrollSettled on each scroller frame: centerRunnable sets it true so its own
     * animation does not start another centering, and a fling sets it false so a centering
     * follows.
     */
    public boolean scrolling;
    /**
     * contentTop and contentBottom are the y of the top and bottom fence lines, measured in the
     * canvas translated down by extraHeight; onSizeChanged gives defaults and each fence draw
     * overwrites them.
     */
    public float contentTop;
    public T data;
    public float contentBottom;
    public int fenceMax;
    public int fenceMin;
    public int xTextSize;
    /**
     * Widest fence label plus rightGap, computed again on each fence draw and reserved at the
     * right edge by getTotalWidth, the clip and getContentBounds.
     */
    public float labelWidth;
    public int yTextSize;
    /**
     * Height of the unit header above the plot; onDraw translates the plot down by it, and tap
     * handling adds it back to convert hit rect y into view coordinates.
     */
    public float extraHeight;
    public int xTextColor;
    public int yTextColor;
    /**
     * Width of the last item laid out in the previous frame; getCenterPosition uses it as the
     * width of every item.
     */
    public float pointWidth;
    public String unit;
    public int unitTextSize;
    public int unitTextColor;
    public boolean scope;
    /**
     * x of the centered bottom label's midpoint from the last centerBottom draw; centerRunnable
     * scrolls until the center item's point sits here.
     */
    public float centerValue;
    public boolean centerStart;
    public int fenceColor;
    public boolean averageDistribution;
    public String[] fenceEntries;
    public boolean scrollable;
    public int bottomLineColor;
    public boolean centerBottom;
    public float downX;
    public float lastTouchX;
    public OnChartClickListener onChartClickListener;
    /**
     * Offset subtracted from every item x; dragging clamps it to minScroll..maxScroll, and flings
     * are bounded by the same values.
     */
    public float scrollX;
    /**
     * Both bounds stay zero until a draw computes them, and onDraw recomputes them only while
     * maxScroll is not above zero.
     */
    public float minScroll;
    public float maxScroll;
    /**
     * Holds "<item>,<unit>" built on tap; drawTooltip splits it at the comma.
     */
    public String tooltipText;
    // Scrolls so that the item nearest to the center lines up with the centered label.
    public Runnable centerRunnable = new Runnable() {
        @Override
        public final void run() {
            BaseStepChartView<X, Y, T> baseStepChartView = BaseStepChartView.this;
            // Example: if the center item's point is at 500 and centerValue is 465, distance is
            // 35, so scrollX grows by 35 and the items move 35 px left; if dp2px(35) gives 105,
            // the animation lasts 525 ms.
            if (baseStepChartView.centerBottom && baseStepChartView.data != null) {
                int centerPosition = baseStepChartView.getCenterPosition();
                Float f = (Float) BaseStepChartView.this.pointPositions.get(centerPosition);
                if (f != null && Math.abs(BaseStepChartView.this.centerValue - f.floatValue()) > 0.001f) {
                    // Marks this animation as a centering one so computeScroll does not post
                    // another centering when it ends.
                    BaseStepChartView.this.scrolling = true;
                    int distance = (int) (f.floatValue() - BaseStepChartView.this.centerValue);
                    int duration = DensityUtils.dp2px(BaseStepChartView.this.getContext(), Math.abs(distance));
                    BaseStepChartView.this.scroller.startScroll((int) BaseStepChartView.this.scrollX, 0, distance, 0, duration * 5);
                    BaseStepChartView.this.invalidate();
                }
            }
        }
    };
    public boolean tooltipShown = false;
    public boolean needFence = true;
    public Path tooltipPath = new Path();
    public boolean needShortLine = true;
    public boolean needSpaceStart = true;
    public Rect contentBounds = new Rect();
    public boolean edgeCentered = false;
    /**
     * Maps item index to its center x after scrolling, rebuilt on each draw; the map is raw, so
     * reads cast the values to Float.
     */
    public HashMap pointPositions = new HashMap<>();
    public HashMap pointCache = new HashMap<>();
    public Rect textBounds = new Rect();
    public RectF tooltipRect = new RectF();
    /**
     * Tap rectangles per item index, created on demand by getHitRect; only left and right are
     * compared during a tap.
     */
    public SparseArray<RectF> hitRects = new SparseArray<>();
    /**
     * Tooltip geometry converted from dp once; drawTooltip resets tooltipShift to 0 and rewrites
     * tooltipOffset on each call.
     */
    public int tooltipOffset = DensityUtils.dp2px(getContext(), 10.0f);
    public int tooltipWidth = DensityUtils.dp2px(getContext(), 76.0f);
    public int tooltipHeight = DensityUtils.dp2px(getContext(), 47.0f);
    public int tooltipShift = DensityUtils.dp2px(getContext(), 5.0f);
    public int textGap = DensityUtils.dp2px(getContext(), 6.0f);
    public float titleTextSize = DensityUtils.dp2px(getContext(), 14.0f);
    public float valueTextSize = DensityUtils.dp2px(getContext(), 12.0f);
    public int arrowWidth = DensityUtils.dp2px(getContext(), 8.0f);
    public int arrowHeight = DensityUtils.dp2px(getContext(), 8.0f);
    /**
     * Drives both flings and centering animations; computeScroll copies its position into scrollX.
     */
    public OverScroller scroller = new OverScroller(getContext());
    /**
     * Recycled and set to null on detach; onTouchEvent obtains a new one when it finds it null.
     */
    public VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint textPaint = new Paint(1);
    public Paint tooltipPaint = new Paint(1);
    public Paint linePaint = new Paint(1);
    public int lineWidth;
    public int shortLineHeight;
    public float spaceStart;
    public float topGap;
    public float rightGap;
    public float bottomGap;

    /**
     * Called once per y index, right after that index's center x is stored, so an implementation
     * can read it through getPointX; in non-scope mode the canvas is translated and clipped to the
     * plot.
     */
    public abstract void drawItem(Canvas canvas, int i);

    /**
     * Called from the constructors, so it runs before subclass field initializers and must not
     * depend on subclass fields.
     */
    public abstract int getDefStyle();

    public abstract int getMinItemWidth();

    /**
     * The three constructors set the same dp-based defaults; the first two take the default style
     * from getDefStyle.
     */
    public BaseStepChartView(Context context) {
        super(context);
        textPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setStyle(Paint.Style.FILL);
        lineWidth = DensityUtils.dp2px(getContext(), 1.3f);
        this.shortLineHeight = DensityUtils.dp2px(getContext(), 6.0f);
        this.spaceStart = DensityUtils.dp2px(getContext(), 30.0f);
        textPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1.0f));
        this.topGap = DensityUtils.dp2px(getContext(), 23.0f);
        this.rightGap = DensityUtils.dp2px(getContext(), 15.0f);
        this.bottomGap = DensityUtils.dp2px(getContext(), 25.0f);
        initAttrs(null, getDefStyle());
    }

    public BaseStepChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        textPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setStyle(Paint.Style.FILL);
        lineWidth = DensityUtils.dp2px(getContext(), 1.3f);
        this.shortLineHeight = DensityUtils.dp2px(getContext(), 6.0f);
        this.spaceStart = DensityUtils.dp2px(getContext(), 30.0f);
        textPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1.0f));
        this.topGap = DensityUtils.dp2px(getContext(), 23.0f);
        this.rightGap = DensityUtils.dp2px(getContext(), 15.0f);
        this.bottomGap = DensityUtils.dp2px(getContext(), 25.0f);
        initAttrs(attributeSet, getDefStyle());
    }

    /**
     * The third argument goes to initAttrs, where it is passed to obtainStyledAttributes as the
     * default style resource.
     */
    public BaseStepChartView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        textPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setStyle(Paint.Style.FILL);
        lineWidth = DensityUtils.dp2px(getContext(), 1.3f);
        this.shortLineHeight = DensityUtils.dp2px(getContext(), 6.0f);
        this.spaceStart = DensityUtils.dp2px(getContext(), 30.0f);
        textPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1.0f));
        this.topGap = DensityUtils.dp2px(getContext(), 23.0f);
        this.rightGap = DensityUtils.dp2px(getContext(), 15.0f);
        this.bottomGap = DensityUtils.dp2px(getContext(), 25.0f);
        initAttrs(attributeSet, i);
    }

    /**
     * Each attribute is read by its index in the BaseChartView styleable and falls back to a color
     * or dimension resource; the typed array is recycled before returning.
     */
    public final void initAttrs(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, com.health.yanhe.doctornew.R.styleable.BaseChartView, 0, i);
        this.unit = obtainStyledAttributes.getString(4);
        this.scrollable = obtainStyledAttributes.getBoolean(3, true);
        this.xTextColor = obtainStyledAttributes.getColor(7, getResources().getColor(R.color.def_x_text_color));
        this.yTextColor = obtainStyledAttributes.getColor(9, getResources().getColor(R.color.def_y_text_color));
        this.xTextSize = obtainStyledAttributes.getDimensionPixelSize(8, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        this.yTextSize = obtainStyledAttributes.getDimensionPixelSize(10, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        this.unitTextSize = obtainStyledAttributes.getDimensionPixelSize(6, DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        this.fenceColor = obtainStyledAttributes.getColor(1, getResources().getColor(R.color.def_fence_color));
        this.bottomLineColor = obtainStyledAttributes.getColor(0, getResources().getColor(R.color.def_bottom_line_color));
        this.unitTextColor = obtainStyledAttributes.getColor(5, getResources().getColor(R.color.def_unit_text_color));
        obtainStyledAttributes.recycle();
    }

    /**
     * Even distribution turns off centerBottom and scrolling, because every item then fits the
     * visible width.
     */
    public final void setMode(boolean averageDistribution, boolean edgeCentered) {
        this.averageDistribution = averageDistribution;
        this.edgeCentered = edgeCentered;
        if (averageDistribution) {
            this.centerBottom = false;
        }
        // Keeps the current scrollable value unless even distribution is on.
        this.scrollable = !this.averageDistribution ? this.scrollable : false;
        resetState();
    }

    /**
     * Splits the plot width across items; with edgeCentered the count of gaps is size-1 so the
     * first and last items sit on the edges, e.g. 700 px and 7 items gives 100 px normally and
     * about 116.7 px edge-centered.
     */
    public float getAverageWidth() {
        return (this.edgeCentered ? getTotalWidth() / (getXValue().size() - 1) : getTotalWidth() / getXValue().size());
    }

    /**
     * The fence lines are stored in translated coordinates, so adding extraHeight gives their y in
     * the view.
     */
    public float getBottomLineY() {
        return this.contentBottom + this.extraHeight;
    }

    /**
     * Height of the first x label at xTextSize plus bottomGap; it leaves textPaint at xTextSize
     * and requires at least one x value.
     */
    public float getBottomNeedHeight() {
        this.textPaint.setTextSize(this.xTextSize);
        String label = getXValueAt(0).toString();
        this.textPaint.getTextBounds(label, 0, label.length(), this.textBounds);
        return this.textBounds.height() + this.bottomGap;
    }

    /**
     * Index of the item nearest the horizontal center of the plot, assuming every item is
     * pointWidth plus spaceStart wide; it is capped at the last y index.
     */
    public int getCenterPosition() {
        float unitWidth = getUnitWidth() + this.spaceStart;
        // Avoids dividing by zero before any item width is known.
        if (unitWidth < 0.01f) {
            return 0;
        }
        // Example: width 1000, labelWidth 100, paddings 50 each give a half-width of 400; with
        // unit 150 and scrollX 300, 400/150 + 300/150 + 0.5 ≈ 5.17, so index 5.
        return Math.min((int) ((((((getWidth() - this.labelWidth) - getPaddingLeft()) - getPaddingRight()) / 2.0f) / unitWidth) + ((this.scrollX - (!this.needSpaceStart ? this.spaceStart / 2.0f : 0.0f)) / unitWidth) + 0.5f), getYValue().size() - 1);
    }

    public Rect getContentBounds() {
        // Returns one shared Rect, so the next call overwrites what a caller holds.
        this.contentBounds.set(getPaddingLeft(), (int) this.contentTop, (int) (getWidth() - this.rightGap - getPaddingRight() - this.labelWidth), (int) this.contentBottom);
        return this.contentBounds;
    }

    public T getData() {
        return this.data;
    }

    public float getExtraFenceHeight() {
        return this.extraHeight;
    }

    @Override
    public int getPaddingLeft() {
        // Both horizontal paddings are fixed at 18dp and ignore any padding set on the view.
        return AutoSizeUtils.dp2px(App.get(), 18.0f);
    }

    @Override
    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(App.get(), 18.0f);
    }

    public float getScopeFence() {
        return this.fenceMax - this.fenceMin;
    }

    /**
     * Pixels per fence unit, e.g. a 600 px span over 0..10000 gives 0.06.
     */
    public float getUnitHeight() {
        return (this.contentBottom - this.contentTop) / (this.fenceMax - this.fenceMin);
    }

    public float getUnitWidth() {
        return this.pointWidth;
    }

    public List<X> getXValue() {
        return this.data.mXValue;
    }

    public final X getXValueAt(int i) {
        return this.data.mXValue.get(i);
    }

    public List<Y> getYValue() {
        return this.data.mYValue;
    }

    /**
     * The tap tooltip uses the toString of this value; subclasses may return something other than
     * the raw y value.
     */
    public Object getYItem(int i) {
        return getYValueAt(i);
    }

    public final Y getYValueAt(int i) {
        return this.data.mYValue.get(i);
    }

    public float getTopLineY() {
        return this.contentTop + this.extraHeight;
    }

    public float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    public float getTotalWidth() {
        return ((getWidth() - getPaddingLeft()) - getPaddingRight()) - this.labelWidth;
    }

    public void setAverageDistribution(boolean averageDistribution) {
        setMode(averageDistribution, false);
    }

    /**
     * Turning centerBottom off also clears averageDistribution.
     */
    public void setCenterBottom(boolean centerBottom) {
        this.centerBottom = centerBottom;
        this.averageDistribution = centerBottom ? this.averageDistribution : false;
        resetState();
    }

    public void setCenterStartData(boolean centerStart) {
        this.centerStart = centerStart;
        resetState();
    }

    /**
     * An equal data object leaves the scroll position and cached positions untouched.
     */
    public void setData(T data) {
        T current = this.data;
        if (current == null || !current.equals(data)) {
            this.data = data;
            resetState();
        }
    }

    /**
     * Only the last entry may carry a trailing "k", which is dropped before parsing, so "10k"
     * gives 10; all other parsed entries must be plain integers or parseInt throws, and an empty
     * array fails on the index.
     */
    public void setFenceEntries(String[] strArr) {
        this.fenceEntries = strArr;
        if (strArr[strArr.length - 1].contains("k")) {
            String[] strArr2 = this.fenceEntries;
            this.fenceMax = Integer.parseInt(strArr2[strArr2.length - 1].substring(0, strArr2[strArr2.length - 1].length() - 1));
        } else {
            String[] strArr3 = this.fenceEntries;
            this.fenceMax = Integer.parseInt(strArr3[strArr3.length - 1]);
        }
        this.fenceMin = Integer.parseInt(this.fenceEntries[0]);
        resetState();
    }

    /**
     * Takes effect on the next draw.
     */
    public void setNeedFence(boolean needFence) {
        this.needFence = needFence;
    }

    public void setNeedShortLine(boolean needShortLine) {
        this.needShortLine = needShortLine;
        resetState();
    }

    /**
     * Redraws without resetState, so scroll bounds computed earlier stay as they are.
     */
    public void setNeedSpaceStart(boolean needSpaceStart) {
        this.needSpaceStart = needSpaceStart;
        invalidate();
    }

    public void setOnChartClickListener(OnChartClickListener onChartClickListener) {
        this.onChartClickListener = onChartClickListener;
    }

    /**
     * Scope mode turns off centerBottom, spacing and even distribution; scrolling is turned off
     * only if even distribution was on before the call.
     */
    public void setScope(boolean scope) {
        this.scope = scope;
        this.centerBottom = scope ? false : this.centerBottom;
        this.needSpaceStart = scope ? false : this.needSpaceStart;
        boolean averaged = this.averageDistribution;
        this.scrollable = averaged ? false : this.scrollable;
        this.averageDistribution = !scope ? averaged : false;
        resetState();
    }

    /**
     * Returns -1 for an index not laid out in the last draw, including before the first draw and
     * right after resetState.
     */
    public final float getPointX(int i) {
        return this.pointPositions.get(Integer.valueOf(i)) == null ? -1.0f : ((Float) this.pointPositions.get(Integer.valueOf(i))).floatValue();
    }

    /**
     * Zeroing maxScroll makes the next onDraw compute the scroll bounds again.
     */
    public final void resetState() {
        this.scrollX = 0.0f;
        this.minScroll = 0.0f;
        this.maxScroll = 0.0f;
        this.pointPositions.clear();
        this.pointCache.clear();
        resetScroll();
        postInvalidate();
        this.hitRects.clear();
        this.hitRects = null;
        this.hitRects = new SparseArray<>();
    }

    /**
     * Stops any fling or centering, hides the tooltip and drops a pending centering post.
     */
    public final void resetScroll() {
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
        this.tooltipShown = false;
        this.selectedPoint = null;
        removeCallbacks(this.centerRunnable);
    }

    /**
     * Vertical space for the fence lines below a header of height i, with room for the x labels
     * subtracted.
     */
    public final float getFenceY(int i) {
        return getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - i;
    }

    /**
     * The box sits tooltipOffset above the anchor with a downward arrow ending at the anchor; the
     * shadow is a blurred rectangle drawn first, with the white outline drawn over it.
     */
    public void drawTooltip(Canvas canvas, PointF pointF) {
        if (this.tooltipShown && pointF != null) {
            this.tooltipShift = 0;
            int dp2px = this.tooltipOffset = AutoSizeUtils.dp2px(getContext(), 10.0f);
            float f = pointF.x - this.tooltipWidth / 2;
            int i = this.tooltipShift;
            float left = f - i;
            float top = pointF.y - dp2px - this.tooltipHeight - i;
            // If the box would start above the view, the offset becomes -10dp, moving the box and
            // arrow 20dp lower.
            if (top < 0.0f) {
                int dp2px2 = this.tooltipOffset = AutoSizeUtils.dp2px(getContext(), -10.0f);
                top = pointF.y - dp2px2 - this.tooltipHeight - this.tooltipShift;
            }
            float right = pointF.x + this.tooltipWidth / 2;
            int shift = this.tooltipShift;
            float bottom = pointF.y - this.tooltipOffset + shift - this.arrowHeight;
            this.tooltipRect.set(left, top, right + shift, bottom);
            this.tooltipPaint.setColor(-2236963);
            this.tooltipPaint.setMaskFilter(new BlurMaskFilter(100.0f, BlurMaskFilter.Blur.OUTER));
            canvas.drawRoundRect(this.tooltipRect, 0.0f, 0.0f, this.tooltipPaint);
            this.tooltipPath.reset();
            this.tooltipPaint.setMaskFilter(null);
            this.tooltipPaint.setColor(Color.WHITE);
            // Outline traced clockwise from the top-left corner, with the arrow tip at (x, y -
            // tooltipOffset).
            this.tooltipPath.moveTo(pointF.x - (this.tooltipWidth / 2), (pointF.y - this.tooltipOffset) - this.tooltipHeight);
            this.tooltipPath.lineTo(pointF.x + (this.tooltipWidth / 2), (pointF.y - this.tooltipOffset) - this.tooltipHeight);
            this.tooltipPath.lineTo(pointF.x + (this.tooltipWidth / 2), (pointF.y - this.tooltipOffset) - this.arrowHeight);
            this.tooltipPath.lineTo(pointF.x + (this.arrowWidth / 2), (pointF.y - this.tooltipOffset) - this.arrowHeight);
            this.tooltipPath.lineTo(pointF.x, pointF.y - this.tooltipOffset);
            this.tooltipPath.lineTo(pointF.x - (this.arrowWidth / 2), (pointF.y - this.tooltipOffset) - this.arrowHeight);
            this.tooltipPath.lineTo(pointF.x - (this.tooltipWidth / 2), (pointF.y - this.tooltipOffset) - this.arrowHeight);
            this.tooltipPath.lineTo(pointF.x - (this.tooltipWidth / 2), (pointF.y - this.tooltipOffset) - this.tooltipHeight);
            this.tooltipPath.close();
            canvas.drawPath(this.tooltipPath, this.tooltipPaint);
            String[] split = this.tooltipText.split(",");
            // The item part is multiplied by 1000 and truncated, e.g. "1.5" shows as "1500"; it
            // must parse as a float.
            String valueText = ((int) (Float.parseFloat(split[0]) * 1000.0f)) + "";
            String labelText = split[1];
            this.tooltipPaint.setColor(-13421773);
            this.tooltipPaint.setTextSize(this.titleTextSize);
            Paint.FontMetrics fontMetrics = this.tooltipPaint.getFontMetrics();
            float valueWidth = this.tooltipPaint.measureText(valueText, 0, valueText.length());
            float valueTop = pointF.y - this.tooltipOffset - this.tooltipHeight;
            float valueY = this.tooltipPaint.getTextSize() / 2.0f + valueTop + this.textGap;
            canvas.drawText(valueText, 0, valueText.length(), pointF.x - valueWidth / 2.0f, TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0f, valueY), this.tooltipPaint);
            this.tooltipPaint.setColor(-10066330);
            this.tooltipPaint.setTextSize(this.valueTextSize);
            fontMetrics = this.tooltipPaint.getFontMetrics();
            float labelWidth = this.tooltipPaint.measureText(labelText, 0, labelText.length());
            float labelTop = pointF.y - this.tooltipOffset - this.tooltipHeight;
            float labelY = this.tooltipPaint.getTextSize() * 1.75f + labelTop + this.textGap;
            canvas.drawText(labelText, 0, labelText.length(), pointF.x - labelWidth / 2.0f, TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0f, labelY), this.tooltipPaint);
        }
    }

    @Override
    public final void computeScroll() {
        // While the scroller runs, each frame copies its position and redraws, since computeScroll
        // is called again during that draw.
        if (this.scroller.computeScrollOffset()) {
            this.scrollSettled = this.scrolling;
            this.scrollX = this.scroller.getCurrX();
            invalidate();
            return;
        }
        // Runs once per settled scroll; the 50 ms delay lets the last frame draw before centering
        // reads pointPositions.
        if (!this.scrollSettled) {
            this.scrollSettled = true;
            postDelayed(this.centerRunnable, 50L);
        }
    }

    /**
     * Creates and stores an empty rect the first time an index is requested, so later taps find
     * it.
     */
    public final RectF getHitRect(int i) {
        RectF rectF = this.hitRects.get(i);
        if (rectF == null) {
            rectF = new RectF();
            this.hitRects.put(i, rectF);
        }
        return rectF;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetScroll();
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T data = this.data;
        if (data == null) {
            return;
        }
        if (data.mXValue != null) {
            List list = data.mYValue;
            if (list != null && !list.isEmpty() && !data.mYValue.isEmpty()) {
                // Scope mode requires exactly two x values, the first and last labels.
                if (this.scope && getXValue().size() != 2) {
                    throw new RuntimeException("data error.");
                }
                Rect rect = null;
                if (this.needFence) {
                    canvas.save();
                    canvas.translate(0.0f, 0.0f);
                    this.textPaint.setColor(this.unitTextColor);
                    this.textPaint.setTextSize(this.unitTextSize);
                    Rect rect2 = new Rect();
                    Paint paint = this.textPaint;
                    String str = this.unit;
                    paint.getTextBounds(str, 0, str.length(), rect2);
                    Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
                    int width = rect2.width();
                    // The unit text is vertically centered at half of its height plus paddingTop
                    // plus topGap, and placed flush against the right padding.
                    int unitCenter = (int) (rect2.height() + getPaddingTop() + this.topGap) / 2;
                    float width2 = (getWidth() - width) - getPaddingRight();
                    float paddingTop = unitCenter;
                    this.textPaint.setColor(Color.BLACK);
                    canvas.drawText(this.unit, width2, TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2.0f, paddingTop), this.textPaint);
                    canvas.restore();
                    // The header spans from paddingTop to its unit center plus topGap; its height
                    // becomes extraHeight and the downward shift for everything drawn below.
                    rect = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + ((int) (paddingTop + this.topGap)));
                    int height = rect.height();
                    canvas.save();
                    canvas.translate(0.0f, height);
                    this.extraHeight = height;
                    this.textPaint.setColor(this.yTextColor);
                    this.textPaint.setTextSize(this.yTextSize);
                    this.labelWidth = 0.0f;
                    for (String entry : this.fenceEntries) {
                        this.labelWidth = Math.max(this.labelWidth, this.textPaint.measureText(entry));
                    }
                    this.labelWidth += this.rightGap;
                    int index = 0;
                    // Entry 0 goes on the bottom line and the last entry on the top line, at even
                    // steps: 5 entries over a 600 px span give y = 600, 450, 300, 150, 0.
                    while (index < this.fenceEntries.length) {
                        if (index == this.fenceEntries.length - 1) {
                            // The last entry is switched to bottomLineColor, but the color is set
                            // again before drawing.
                            this.textPaint.setColor(this.bottomLineColor);
                        }
                        String fenceLabel = this.fenceEntries[index];
                        float measureText = this.textPaint.measureText(fenceLabel);
                        Paint.FontMetrics fontMetrics2 = this.textPaint.getFontMetrics();
                        int lastIndex = this.fenceEntries.length - 1;
                        float firstSteps = this.fenceEntries.length - lastIndex - 1;
                        float firstOffset = getFenceY(height) * firstSteps / (this.fenceEntries.length - 1);
                        float steps = this.fenceEntries.length - index - 1;
                        float f = getFenceY(height) * steps / (this.fenceEntries.length - 1) - firstOffset / 2.0f;
                        float width3 = (getWidth() - getPaddingRight()) - measureText;
                        float c2 = TextBaseline.centered(fontMetrics2.descent, fontMetrics2.ascent, 2.0f, f);
                        this.textPaint.setColor(Color.BLACK);
                        canvas.drawText(fenceLabel, width3, c2, this.textPaint);
                        this.textPaint.setColor(this.fenceColor);
                        canvas.drawLine(getPaddingLeft(), f, getWidth() - this.labelWidth, f, this.textPaint);
                        // The first and last fence lines define the plot range used by
                        // getUnitHeight and the x label position.
                        if (index == 0) {
                            this.contentBottom = f;
                        } else if (index == this.fenceEntries.length - 1) {
                            this.contentTop = f;
                        }
                        index++;
                    }
                    canvas.restore();
                    new Rect(getPaddingLeft(), (int) getFenceY(height), getWidth(), getHeight());
                }
                // Zero when fences are off, so the plot is not shifted.
                int height2 = rect == null ? 0 : rect.height();
                this.pointPositions.clear();
                if (this.scope) {
                    canvas.save();
                    this.textPaint.setColor(this.xTextColor);
                    this.textPaint.setTextSize(this.xTextSize);
                    Paint.FontMetrics fontMetrics3 = this.textPaint.getFontMetrics();
                    // Scope mode lays points out at totalWidth / yCount steps from the left edge
                    // and never scrolls; e.g. 700 px and 7 values give 100 px steps.
                    float paddingLeft = this.needSpaceStart ? (1.0f * this.spaceStart) / 2.0f + getPaddingLeft() : getPaddingLeft();
                    float c3 = TextBaseline.centered(fontMetrics3.descent, fontMetrics3.ascent, 2.0f, this.topGap / 7.0f * 5.0f + this.contentBottom);
                    // The first label is drawn 3dp in from the start, and the second ends 3dp
                    // before the plot width.
                    String secondLabel = getXValueAt(1).toString();
                    String firstLabel = getXValueAt(0).toString();
                    float measureText2 = this.textPaint.measureText(secondLabel);
                    canvas.drawText(firstLabel, DensityUtils.dp2px(getContext(), 3.0f) + paddingLeft, c3, this.textPaint);
                    canvas.drawText(secondLabel, (getTotalWidth() - measureText2) - DensityUtils.dp2px(getContext(), 3.0f), c3, this.textPaint);
                    List<Y> yValue = getYValue();
                    this.pointPositions.put(0, Float.valueOf(paddingLeft));
                    drawItem(canvas, 0);
                    int i = 0;
                    while (i < yValue.size() - 1) {
                        yValue.get(i);
                        i++;
                        paddingLeft += getTotalWidth() / yValue.size();
                        this.pointPositions.put(Integer.valueOf(i), Float.valueOf(paddingLeft));
                        drawItem(canvas, i);
                    }
                } else {
                    canvas.save();
                    // This translate and the following clip are undone by the inner restore and by
                    // the restore after the branch; scope mode's single save is balanced by that
                    // same outer restore.
                    canvas.translate(0.0f, height2);
                    canvas.save();
                    canvas.clipRect(getPaddingLeft(), -height2, (getWidth() - this.labelWidth) - getPaddingLeft(), getHeight());
                    this.textPaint.setColor(this.xTextColor);
                    this.textPaint.setTextSize(this.xTextSize);
                    T current = this.data;
                    List xValues = current.mXValue;
                    List yValues = current.mYValue;
                    // Cursor for the left edge of the current item; it starts half a spaceStart in
                    // when spacing is on and the distribution is not even.
                    float paddingLeft2 = this.needSpaceStart && !this.averageDistribution ? (1.0f * this.spaceStart) / 2.0f + getPaddingLeft() : getPaddingLeft();
                    Paint.FontMetrics fontMetrics4 = this.textPaint.getFontMetrics();
                    // The label baseline sits 5/7 of topGap below the bottom line when short tick
                    // lines are drawn, otherwise half of topGap.
                    float c4 = this.needShortLine ? TextBaseline.centered(fontMetrics4.descent, fontMetrics4.ascent, 2.0f, this.topGap / 7.0f * 5.0f + this.contentBottom) : TextBaseline.centered(fontMetrics4.descent, fontMetrics4.ascent, 2.0f, (this.topGap / 2.0f) + this.contentBottom);
                    // With centerBottom only the label of the center item is drawn, at a fixed
                    // spot; e.g. width 1000 and padding 50 give 475, and a 40 px label with a 60
                    // px minimum starts at 445 with its center at 465.
                    if (this.centerBottom) {
                        String centerLabel = xValues.get(getCenterPosition()).toString();
                        float measureText3 = this.textPaint.measureText(centerLabel);
                        float max = Math.max(this.textPaint.measureText(centerLabel), getMinItemWidth());
                        float width4 = ((getWidth() - getPaddingLeft()) / 2) - (max / 2.0f);
                        canvas.drawText(centerLabel, width4, c4, this.textPaint);
                        this.linePaint.setColor(this.bottomLineColor);
                        float centerX = measureText3 / 2.0f + width4;
                        this.centerValue = centerX;
                        if (this.needShortLine) {
                            float halfLine = this.lineWidth / 2;
                            canvas.drawRect(centerX - halfLine, this.contentBottom, centerX + halfLine, this.contentBottom + this.shortLineHeight, this.linePaint);
                        }
                    }
                    float itemWidth = 0.0f;
                    for (int index = 0; index < yValues.size(); index++) {
                        // Items past the end of the x list, and every item in centerBottom mode,
                        // get no label and use the minimum width.
                        if (!this.centerBottom && index < getXValue().size()) {
                            String label = xValues.get(index).toString();
                            float measureText4 = this.textPaint.measureText(label);
                            itemWidth = this.averageDistribution ? getAverageWidth() : Math.max(this.textPaint.measureText(label), getMinItemWidth());
                            float labelX;
                            // Edge-centered labels sit on the item's left edge, with the first
                            // moved 7dp right and the last 7dp left so they stay inside the clip.
                            if (!this.edgeCentered) {
                                labelX = itemWidth / 2.0f + (paddingLeft2 - this.scrollX);
                            } else if (index != 0) {
                                if (index == yValues.size() - 1) {
                                    labelX = paddingLeft2 - this.scrollX - DensityUtils.dp2px(getContext(), 7.0f);
                                } else {
                                    labelX = paddingLeft2 - this.scrollX;
                                }
                            } else {
                                labelX = DensityUtils.dp2px(getContext(), 7.0f) + (paddingLeft2 - this.scrollX);
                            }
                            canvas.drawText(label, labelX - measureText4 / 2.0f, c4, this.textPaint);
                            this.linePaint.setColor(this.bottomLineColor);
                            if (this.needShortLine) {
                                float halfLine = this.lineWidth / 2;
                                canvas.drawRect(labelX - halfLine, this.contentBottom, labelX + halfLine, this.contentBottom + this.shortLineHeight, this.linePaint);
                            }
                        } else {
                            itemWidth = getMinItemWidth();
                        }
                        // The stored center is always the item's midpoint, even when edge-centered
                        // labels are drawn at the left edge.
                        this.pointPositions.put(Integer.valueOf(index), Float.valueOf(itemWidth / 2.0f + (paddingLeft2 - this.scrollX)));
                        drawItem(canvas, index);
                        // The cursor advances by the item width, plus spaceStart when spacing is
                        // on and items are not evenly distributed. It does not advance after index
                        // xValues.size() - 1, so it stops at that item's left edge, which maxScroll
                        // uses.
                        if (index != xValues.size() - 1) {
                            paddingLeft2 = (this.needSpaceStart && !this.averageDistribution ? this.spaceStart : 0.0f) + itemWidth + paddingLeft2;
                        }
                    }
                    // Only the last item's width survives the loop; getUnitWidth and
                    // getCenterPosition use it for all items.
                    this.pointWidth = itemWidth;
                    canvas.restore();
                    // If the content fits and maxScroll stays 0, this block runs again on every
                    // draw.
                    if (this.maxScroll <= 0.0f) {
                        float centerInset = !this.centerBottom ? 0.0f : DensityUtils.dp2px(getContext(), 23.0f);
                        float f7 = !this.averageDistribution ? 0.0f : this.spaceStart;
                        float paddingLeft3 = ((getWidth() - getPaddingLeft()) - getPaddingRight()) - this.labelWidth;
                        float paddingLeft4 = getPaddingLeft();
                        boolean centered = this.centerBottom;
                        // Without centering, scrolling starts at paddingLeft; with centering, it
                        // may go back by half the plot width plus a 23dp inset so the first item
                        // can reach the center.
                        this.minScroll = paddingLeft4 + (centered ? -paddingLeft3 * 0.5f : 0.0f) - centerInset;
                        // Example: final cursor 2000 and plot width 800, without centering or even
                        // spacing, gives 1200; the result never goes below zero.
                        float maxScroll = this.maxScroll = Math.max(0.0f, paddingLeft2 - (f7 * 1.0f) / 2.0f - (centered ? paddingLeft3 * 0.5f : paddingLeft3));
                        if (centerInset == 0.0f) {
                            // The inset is zero only when centerBottom is off, so only that case
                            // goes through ScrollMath.adjustMax.
                            this.maxScroll = ScrollMath.adjustMax(itemWidth, 2.0f, centerInset, maxScroll);
                        }
                        // Jumps to the first position and clears scrollSettled, so the next
                        // computeScroll posts a centering pass.
                        if (this.centerStart) {
                            this.scrollSettled = false;
                            this.scrollX = this.minScroll;
                            invalidate();
                        }
                    }
                }
                // The tooltip is drawn after the restore, in untranslated view coordinates, which
                // is why the tap handler adds extraHeight to its anchor.
                canvas.restore();
                drawTooltip(canvas, this.selectedPoint);
                return;
            }
        }
        throw new RuntimeException("data error.");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int defaultWidth = DensityUtils.dp2px(getContext(), 300.0f);
        // An AT_MOST width becomes exactly 300dp, and an AT_MOST height becomes that width divided
        // by 1.5 and rounded, i.e. 200dp; other modes pass through unchanged.
        super.onMeasure(widthMode == View.MeasureSpec.AT_MOST ? View.MeasureSpec.makeMeasureSpec(defaultWidth, View.MeasureSpec.EXACTLY) : widthMeasureSpec,
                heightMode == View.MeasureSpec.AT_MOST ? View.MeasureSpec.makeMeasureSpec((int) ((defaultWidth / 1.5f) + 0.5f), View.MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.tooltipShown = false;
        this.pointPositions.clear();
        this.pointCache.clear();
        // Default plot range with a 30dp bottom margin, used until the first fence draw replaces
        // it.
        this.contentTop = getPaddingTop();
        this.contentBottom = (getHeight() - getPaddingBottom()) - DensityUtils.dp2px(getContext(), 30.0f);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        int action = motionEvent.getAction();
        boolean z = false;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    if (!this.scrollable) {
                        return super.onTouchEvent(motionEvent);
                    }
                    // Dragging left makes the delta positive and increases scrollX, which moves
                    // the items left.
                    float x = (int) motionEvent.getX();
                    float f = this.lastTouchX - x;
                    this.scrollX += f;
                    float f2 = this.minScroll;
                    float f3 = this.scrollX;
                    // When clamped at a bound, lastTouchX keeps its earlier value, so the next
                    // move is measured from the last unclamped point.
                    if (f3 <= f2) {
                        this.scrollX = f2;
                    } else {
                        float f4 = this.maxScroll;
                        if (f3 < f4) {
                            z = true;
                        } else {
                            this.scrollX = f4;
                        }
                    }
                    if (z) {
                        this.lastTouchX = x;
                    }
                    invalidate();
                }
            } else if (Math.abs(this.lastTouchX - this.downX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // A release within touch slop of the down point counts as a tap; tap testing uses
                // x only.
                float x2 = motionEvent.getX();
                motionEvent.getY();
                int hit = -1;
                if (this.hitRects.size() != 0) {
                    int size = this.hitRects.size();
                    for (int i2 = 0; i2 < size + 1000; i2++) {
                        try {
                            RectF rectF = this.hitRects.get(i2);
                            if (rectF != null && x2 >= rectF.left && x2 < rectF.right) {
                                hit = i2;
                                break;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // A listener returning true consumes the tap; otherwise the tooltip is anchored at
                // the top center of the hit rect.
                if (hit >= 0) {
                    OnChartClickListener onChartClickListener = this.onChartClickListener;
                    boolean handled = false;
                    if (onChartClickListener != null) {
                        handled = onChartClickListener.onClick();
                    }
                    if (!handled) {
                        String obj = getYItem(hit).toString();
                        RectF hitRect = getHitRect(hit);
                        PointF pointF = new PointF((hitRect.width() / 2.0f) + hitRect.left, hitRect.top);
                        this.tooltipShown = true;
                        this.tooltipText = obj + ',' + this.unit;
                        this.selectedPoint = pointF;
                        pointF.y += this.extraHeight;
                        invalidate();
                    }
                }
                // A tap outside every item runs centering right away; centerRunnable does nothing
                // unless centerBottom is on.
                if (hit < 0) {
                    z = true;
                }
                if (z) {
                    this.centerRunnable.run();
                }
            } else {
                // A release after a drag stops any animation and measures the velocity in pixels
                // per second, capped at the system maximum.
                if (!this.scroller.isFinished()) {
                    removeCallbacks(this.centerRunnable);
                    this.scroller.abortAnimation();
                }
                this.velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                float xVelocity = this.velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    this.scrolling = false;
                    // The velocity is negated because scrollX moves opposite to the finger;
                    // scrolling=false makes the end of the fling trigger a centering pass.
                    this.scroller.fling((int) this.scrollX, 0, (int) (-xVelocity), 0, (int) this.minScroll, (int) this.maxScroll, 0, 0);
                } else if (this.centerBottom) {
                    // A slow release with centerBottom centers at once instead of waiting for a
                    // fling to end.
                    this.centerRunnable.run();
                }
            }
        } else {
            // A new touch stops any fling, centering or tooltip and starts measuring from this x.
            resetScroll();
            float x3 = motionEvent.getX();
            this.downX = x3;
            this.lastTouchX = x3;
            invalidate();
        }
        return true;
    }
}
