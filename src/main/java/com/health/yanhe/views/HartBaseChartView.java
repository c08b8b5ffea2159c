/*
 * Draws a horizontally scrollable chart frame: a unit caption at the top right, horizontal fence
 * lines labelled from fenceEntries, x labels under the bottom line, and one subclass-drawn item
 * per y value through drawItem. Each onDraw writes the x of each index into xPositions, which
 * subclasses read through getPosition, and subclasses fill tap areas through getHitRect.
 * onTouchEvent checks those areas to open the bubble that drawTip paints. Drags and flings move
 * scrollX inside bounds that onDraw works out after a reset. When a fling ends, computeScroll
 * posts CenterScrollTask to snap the centre item in centerBottom mode. Setters that change layout
 * call reset, which clears scroll state and caches and redraws.
 */
package com.health.yanhe.views;

import drawing.TextBaseline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.health.yanhe.App;
import app.helper.DensityUtils;
import app.dialog.OnChartClickListener;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.data.BaseData;
import com.health.yanhe.views.data.BloodOxygenData;
import com.health.yanhe.doctornew.R.styleable;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * X is the label type and Y the value type. T holds the mXValue and mYValue lists that onDraw
 * reads. Subclasses supply drawItem, getDefStyle and getMinItemWidth.
 */
public abstract class HartBaseChartView<X, Y, T extends BaseData<X, Y>> extends View {

    public int xTextColor;
    public int yTextColor;
    public int fenceColor;
    public int bottomLineColor;
    public int unitTextColor;

    public int xTextSize;
    public int yTextSize;
    public int unitTextSize;
    /**
     * These dp sizes are converted to px once per instance. Field initialisers run after View's
     * constructor, so getContext() is already set here.
     */
    public int tipGap = DensityUtils.dp2px(getContext(), 10);
    public int labelGap = DensityUtils.dp2px(getContext(), 6);
    public float tipTextSize = DensityUtils.dp2px(getContext(),  14);
    public float tipSubTextSize = DensityUtils.dp2px(getContext(),  12);

    public String unitText; // 单位
    /**
     * initAttrs parses these from the first and last fence entries. getUnitHeight divides by their
     * difference.
     */
    public int fenceMin, fenceMax; // 围度极限值
    public String[] fenceEntries;
    /**
     * averageDistribution and centerBottom are kept apart by the setters. scopeMode needs exactly
     * two x values, a start label and an end label.
     */
    public boolean averageDistribution;
    public boolean centerBottom;
    public boolean scrollable;
    public boolean scopeMode;
    public boolean startAtCenter;

    /**
     * Set at the end of each non-scope draw from the last item width used in the item loop.
     * getCenterPosition reads it.
     */
    public float unitWidth; //单位宽度
    /**
     * In centerBottom mode this is the x of the centred label's middle, and CenterScrollTask snaps
     * items to it.
     */
    public float centerX; // 中心点x坐标
    public float fenceLabelWidth; // 围度标签宽度
    public float labelSpace; // 单位(高) 和 x坐标(text) 的 间距
    public float labelPadding; // 标签右侧增加的 间距
    /**
     * onSizeChanged sets first values. drawFence then replaces them with the y of the last and
     * first fence lines, in the space shifted down by extraFenceHeight.
     */
    public float topLine, bottomLine; // top 是刻度表的top，bottom是底部线条的y。
    public int lineWidth; // 底部短线条的宽度
    public int shortLineHeight; // 底部短线条的高度
    public float touchDownX, lastTouchX;  // 用过点击和移动
    public boolean scrollEnded; // 滚动结束
    /**
     * Subtracted from every stored item x, so a larger value moves the content left.
     */
    public float scrollX;  // X的滚动， scroller也持有.
    /**
     * Worked out only when maxScrollX is 0 or less, which after reset means the first draw.
     */
    public float minScrollX, maxScrollX; // 可以滚动的2个边界
    /**
     * True while the scroller runs a snap. computeScroll copies it into scrollEnded, so a finished
     * snap does not post another snap, while a finished fling does.
     */
    public boolean autoScroll; // 是否是自动跳到中间

    public Rect contentBounds = new Rect();
    public boolean fullDay = false;
    public float spaceStart;

    /**
     * Maps an Integer item index to the Float x of that item in drawing space. It is cleared at
     * the start of each draw and read back through getPosition and CenterScrollTask.
     */
    public HashMap xPositions = new HashMap();  // 私有 x锚点坐标， x坐标
    public HashMap positionCache = new HashMap(); // position 缓存
    public Rect bounds = new Rect(); // 文本宽高

    public Path tipPath = new Path();
    //配置
    public boolean needShortLine = true;
    public boolean needSpaceStart = true;
    public boolean showTip = false;
    public boolean showFence = true;

    public T data;
    public String tipText;

    // 画笔
    public Paint textPaint;
    public Paint tipPaint;

    // 仅touch用过滚动
    public VelocityTracker velocityTracker;//速度追踪器
    public OverScroller scroller; // 计算 fling
    public CenterScrollTask centerScrollTask = new CenterScrollTask();
    public OnChartClickListener clickListener;
    public RectF tipRect = new RectF();
    public Paint linePaint;
    /**
     * Anchor of the bubble's arrow tip in view coordinates. Null means no bubble is drawn.
     */
    public PointF tipPoint;


    /**
     * Tap areas keyed by item index. getHitRect creates them lazily, and reset swaps in an empty
     * array.
     */
    public SparseArray<RectF> hitRects = new SparseArray<>();
    public int arrowWidth = DensityUtils.dp2px(getContext(), 8);
    public int arrowHeight = DensityUtils.dp2px(getContext(), 8);
    public int tipWidth = DensityUtils.dp2px(getContext(), 76);
    public int tipHeight = DensityUtils.dp2px(getContext(), 47);
    /**
     * When set, drawTip calls this listener instead of painting the bubble.
     */
    public TipListener tipListener;

    /**
     * getDefStyle runs before the subclass constructor body, so it must not depend on subclass
     * fields.
     */
    public HartBaseChartView(Context context) {
        super(context);
        init(null, getDefStyle());
    }

    public HartBaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, getDefStyle());
    }

    public HartBaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    // 对外API
    public void setTipListen(TipListener l) {
        tipListener = l;
    }


    // 设置是否底部短线上点
    public void setNeedShortLine(boolean need) {
        this.needShortLine = need;
        reset();
    }

    // 设置起始位留空
    public void setNeedSpaceStart(boolean need) {
        this.needSpaceStart = need;
        invalidate();
    }

    /**
     * Data equal to the current data keeps the scroll position. Anything else, null included,
     * resets the view.
     */
    public void setData(T data) {
        if (this.data == null || !this.data.equals(data)) {
            this.data = data;
            reset();
        }
    }

    public T getData() {
        return data;
    }


    public void setCenterBottom(boolean centerBottom) {
        this.centerBottom = centerBottom;
        // centerBottom and averageDistribution are kept exclusive. Turning centerBottom on
        // clears averageDistribution.
        averageDistribution = centerBottom ? false : averageDistribution;
        reset();
    }

    /**
     * Passes fullDay false, so this also turns full-day minute widths off.
     */
    public void setAverageDistribution(boolean averageDistribution) {
        applyMode(averageDistribution, false);
    }

    /**
     * Does not invalidate; the change shows on the next draw.
     */
    public void setNeedFence(boolean val) {
        showFence = val;
    }

    public void setFenceEntries(String[] fenceT) {
        fenceEntries = fenceT;
        reset();
    }



    public void setOnChartClickListener(OnChartClickListener l) {
        this.clickListener = l;
    }

    //---------------- 0 reset
    public final void reset() {
        scrollX = 0;
        minScrollX = 0;
        maxScrollX = 0;
        xPositions.clear();
        positionCache.clear();
        cancelScroll();
        postInvalidate();
        hitRects.clear();
        hitRects = null;
        hitRects = new SparseArray<>();
    }

    // 1. 取消滚动和吸附
    public final void cancelScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        showTip = false;
        tipPoint = null;
        removeCallbacks(centerScrollTask);
    }

    // 清除
    // 结束的时候清理
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScroll();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // 历程 1 初始化部分
    // 1.1 测量view os:内layout
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int def = DensityUtils.dp2px(getContext(), 300);
        if (widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(def, MeasureSpec.EXACTLY);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (def / 1.5f + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    // 1.Layout
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        showTip = false;
        xPositions.clear();
        positionCache.clear();

        topLine = getPaddingTop();
        bottomLine = getHeight() - getPaddingBottom() - DensityUtils.dp2px(getContext(), 30);
    }

    // 2.0 初始化画笔，颜色
    private void init(AttributeSet attrs, int defStyle) {
        DensityUtils.dp2px(getContext(), 5);
        // The scroller and tracker must exist before any setter runs, since reset calls
        // cancelScroll.
        scroller = new OverScroller(getContext());
        velocityTracker = VelocityTracker.obtain();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setStyle(Paint.Style.FILL);
        tipPaint.setStyle(Paint.Style.FILL);
        lineWidth = DensityUtils.dp2px(getContext(), 1.3f);
        shortLineHeight = DensityUtils.dp2px(getContext(), 6);
        spaceStart = DensityUtils.dp2px(getContext(), 30);
        textPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        // Gap under bottomLine in which the x labels are vertically centred.
        labelSpace = DensityUtils.dp2px(getContext(), 23);

        labelPadding = DensityUtils.dp2px(getContext(), 15);
        // Added to the x label height in getBottomNeedHeight to size the band under the fence.
        bottomPadding = DensityUtils.dp2px(getContext(), 25);

        // 2.1获取自定义属性
        initAttrs(attrs, defStyle);
    }

    /**
     * The last fence entry may end in "k", which is cut off before parsing, so "10k" gives
     * fenceMax 10. Any exception, such as no fenceEntries attribute (id 0) or a non-numeric entry,
     * is swallowed, and the fence fields not yet set keep their old values.
     */
    public final void initAttrs(AttributeSet attrs, int def) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, styleable.BaseChartView, 0, def);

        unitText = a.getString(styleable.BaseChartView_unitText);
        scrollable = a.getBoolean(styleable.BaseChartView_scrollable, true);
        // 文字颜色
        xTextColor = a.getColor(styleable.BaseChartView_xTextColor,
                getResources().getColor(R.color.def_x_text_color));
        yTextColor = a.getColor(styleable.BaseChartView_yTextColor,
                getResources().getColor(R.color.def_y_text_color));
        // x y 单位的文字大小
        xTextSize = a.getDimensionPixelSize(styleable.BaseChartView_xTextSize,
                DensityUtils.dp2px(getContext(),getResources().getDimension(R.dimen.def_x_text_size)));
        yTextSize = a.getDimensionPixelSize(styleable.BaseChartView_yTextSize,
                DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        unitTextSize = a.getDimensionPixelSize(styleable.BaseChartView_unitTextSize,
                DensityUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));

        // 颜色 围度线的颜色， 底部线的颜色
        fenceColor = a.getColor(styleable.BaseChartView_fenceColor,
                getResources().getColor(R.color.def_fence_color));
        bottomLineColor = a.getColor(styleable.BaseChartView_bottomLineColor,
                getResources().getColor(R.color.def_bottom_line_color));
        unitTextColor = a.getColor(styleable.BaseChartView_unitTextColor,
                getResources().getColor(R.color.def_unit_text_color));
        // 围度entries
        // Y轴数组
        try {
            int entryId = a.getResourceId(styleable.BaseChartView_fenceEntries, 0);
            fenceEntries = getResources().getStringArray(entryId);

            // 最大最小值, 1k度
            if (fenceEntries[fenceEntries.length - 1].contains("k")) {
                fenceMax = Integer.parseInt(fenceEntries[fenceEntries.length - 1].substring(0,
                        fenceEntries[fenceEntries.length - 1].length() - 1));
            } else {
                fenceMax = Integer.parseInt(fenceEntries[fenceEntries.length - 1]);
            }
            fenceMin = Integer.parseInt(fenceEntries[0]);
        } catch (Exception ignore) {
        }
        // The TypedArray must be recycled once all attributes are read.
        a.recycle();
    }

    /**
     * Set on a tap from the tapped x label parsed as an integer.
     */
    public int selectedIndex;

    // Layout到Draw当中的历程.
    // 3. Draw历程，开始绘制
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data only the unit caption and fence lines are drawn, so an empty chart still
        // shows its scale.
        if (data == null) {
            if (showFence) {
                drawFence(canvas, drawUnit(canvas).height());
            }
            return;
        }

        if (data.mXValue == null || data.mYValue == null || data.mYValue.isEmpty() || data.mYValue.isEmpty()) {
            throw new RuntimeException("data error.");
        }

        // Scope mode draws getXAt(0) at the left and getXAt(1) at the right, so it needs exactly
        // two x values.
        if (scopeMode && getXValue().size() != 2) {
            throw new RuntimeException("data error.");
        }

        Rect unitRect = null;
        if (showFence) {
            // 最大值，单位
            unitRect = drawUnit(canvas);
            drawFence(canvas, unitRect.height());
        }

        // Height of the unit caption block. Content and fence are shifted down by this amount, and
        // it becomes extraFenceHeight.
        int extra = unitRect == null ? 0 : unitRect.height();
        // 缓存清空
        xPositions.clear();

        if (scopeMode) {
            // 偏移后 && 绘制图形框
            canvas.save();
            // 底部x
            // 左侧x
            textPaint.setColor(xTextColor);
            textPaint.setTextSize(xTextSize);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float x = needSpaceStart ? spaceStart * 1f / 2 + getPaddingLeft() : getPaddingLeft();
            float y = bottomLine + labelSpace / 7 * 5;
            // Labels are centred 5/7 of labelSpace below bottomLine. With labelSpace 46 px that is
            // about 32.9 px down.
            float baseline = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2f, y);
            String endStr = getXAt(1).toString();
            String str = getXAt(0).toString();
            float trailWidth = textPaint.measureText(endStr);
            // 开始
            canvas.drawText(str, x + DensityUtils.dp2px(getContext(), 3), baseline, textPaint);
            // 结束
            canvas.drawText(endStr, getTotalWidth() - trailWidth - DensityUtils.dp2px(getContext(), 3), baseline, textPaint);

            List<Y> datas = getYValue();
            xPositions.put(0, x);
            drawItem(canvas, 0);

            for (int i = 1; i < datas.size(); i++) {
                Object curData = datas.get(i - 1);
                x += getTotalWidth() * 0f;
               xPositions.put(i, x);
                drawItem(canvas, i);
            }
        } else {
            // !scopeMode
            canvas.save();
            canvas.translate(0, extra);
            // 裁剪块
            canvas.save();
            // The clip starts at -extra to undo the translation at the top, and it stops before
            // the fence label column so scrolled items never paint over the labels.
            canvas.clipRect(getPaddingLeft(), -extra, getWidth() - fenceLabelWidth - getPaddingLeft(), getHeight());

            // 左侧x
            textPaint.setColor(xTextColor);
            textPaint.setTextSize(xTextSize);
            T data = this.data;
            List<X> xVals = data.mXValue;
            List<Y> yVals = data.mYValue;

            // Starts half of spaceStart in from the left padding. With spaceStart 60 px and
            // padding 36 px, x is 66. averageDistribution or needSpaceStart false starts at the
            // padding.
            float x = needSpaceStart && !averageDistribution ? spaceStart * 1f / 2 + getPaddingLeft() : getPaddingLeft();
            String str;
            float w;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float baseline;
            // With short ticks the labels sit at 5/7 of labelSpace to clear the tick. Without
            // ticks they sit at half. For labelSpace 46 that is about 32.9 versus 23.
            if (needShortLine) {
                float y = bottomLine + labelSpace / 7 * 5;
                baseline = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2f, y);
            } else {
                float y = bottomLine + labelSpace / 2;
                baseline = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2f, y);
            }

            // Only the label of the item nearest the centre is drawn, centred across the view.
            // centerX is taken from this label's text width.
            if (centerBottom) {
                // 中间的
                int centerPosition = getCenterPosition();

                // Clamped because getCenterPosition limits by the y count, which can be larger
                // than the x count.
                str = xVals.get(Math.min(centerPosition, xVals.size() - 1)).toString();
                w = textPaint.measureText(str);
                float curItemWidth = Math.max(textPaint.measureText(str), getMinItemWidth());
                float centerLeft = (getWidth() - getPaddingLeft() ) / 2 - curItemWidth / 2;
                canvas.drawText(str, centerLeft, baseline, textPaint);
                linePaint.setColor(bottomLineColor);
                centerX = centerLeft + w / 2;
                if (needShortLine) {
                    canvas.drawRect(centerX - lineWidth / 2, bottomLine, centerX + lineWidth / 2,
                            bottomLine + shortLineHeight, linePaint);
                }
            }

            float curItemWidth = 0;

            // 其它
            for (int i = 0; i < yVals.size(); i++) {

                // Indices with no x label, and every index in centerBottom mode, fall back to the
                // minimum item width and store no position here.
                if (centerBottom || i >= getXValue().size()) {
                    curItemWidth = getMinItemWidth();
                } else {
                    linePaint.setColor(bottomLineColor);
                    if (needShortLine) {
                        canvas.drawRect(0f - lineWidth / 2, bottomLine, 0f + lineWidth / 2,
                                bottomLine + shortLineHeight, linePaint);
                    }

                    // Each non-empty x label is parsed as an integer slot, and its x is width/2 +
                    // slot*width + x - scrollX. With width 10, x 66 and scrollX 0, label "2" lands
                    // at 5 + 20 + 66 = 91. Labels must therefore be numeric Strings.
                    for (int m = 0; m < getXValue().size(); m++) {
                        if (!TextUtils.isEmpty((String) getXValue().get(m))) {
                            xPositions.put(m, curItemWidth / 2
                                    + (Integer.parseInt((String) getXValue().get(m)) * curItemWidth + x - scrollX));
                            curItemWidth = getAverageWidth();
                        }
                    }
                }
                drawItem(canvas, i);
            }
            unitWidth = curItemWidth;
            canvas.restore();

            // 足够的可滚动条件
            if (maxScrollX <= 0) {
                float leftPadding = centerBottom ? DensityUtils.dp2px(getContext(), 23) : 0;
                float startSpace = averageDistribution ? spaceStart : 0;
                float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight() - fenceLabelWidth;
                // In centerBottom mode the minimum goes back half the view plus 23dp, so the first
                // item can reach the centre.
                minScrollX = getPaddingLeft() + (centerBottom ? -viewWidth * 0.5f : 0) - leftPadding;
                maxScrollX = x - startSpace * 1f / 2 - (centerBottom ? viewWidth * 0.5f : viewWidth);
                maxScrollX = Math.max(0, maxScrollX);
                // Outside centerBottom mode two item widths are added. With x 66 and view width
                // 500 the clamped value is 0, so at item width 10 maxScrollX becomes 20.
                maxScrollX = leftPadding != 0 ? maxScrollX : curItemWidth * 2 + leftPadding + maxScrollX;

                // Jumps to minScrollX. scrollEnded is false, so the next computeScroll posts the
                // snap task.
                if (startAtCenter) {
                    scrollEnded = false;
                    scrollX = minScrollX;
                    invalidate();
                }
            }

        }
        canvas.restore();

        // Drawn after every restore, in untranslated view coordinates, which is why tipPoint.y
        // already includes extraFenceHeight.
        drawTip(canvas, tipPoint);
    }

    /**
     * The bubble is tipWidth wide and centred on tipPoint. Its body ends arrowHeight + tipGap
     * above the point, and the arrow tip ends tipGap above it. tipText holds two parts split on a
     * comma, as built in onTouchEvent.
     */
    public void drawTip(Canvas canvas, PointF tipPoint) {
        if (showTip && tipPoint != null) {
            if (tipListener != null) {
                String[] split = tipText.split(",");
                tipListener.onTipClick();
                return;
            }
            float centerX = tipPoint.x + 0;
            float left = centerX - tipWidth / 2;
            float right = centerX + tipWidth / 2;
            float top = tipPoint.y - tipGap - tipHeight - 0;
            float bottom = tipPoint.y - tipGap - arrowHeight + 0;

            tipRect.set(left, top, right, bottom);
            tipPaint.setColor(0xffDDDDDD);
            // The OUTER blur paints only outside the rectangle, which gives a shadow round the
            // white bubble drawn next.
            tipPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.OUTER));
            canvas.drawRoundRect(tipRect, 0, 0, tipPaint);

            tipPath.reset();
            // tipPaint is reused for the bubble and its text, so the blur has to be removed first.
            tipPaint.setMaskFilter(null);
            tipPaint.setColor(0xffffffff);
            // 四个顶点，左上，右上， 三角腰， 三角， 三角腰，左下，左上
            tipPath.moveTo(tipPoint.x - tipWidth / 2, tipPoint.y - tipGap - tipHeight);
            tipPath.lineTo(tipPoint.x + tipWidth / 2, tipPoint.y - tipGap - tipHeight);
            tipPath.lineTo(tipPoint.x + tipWidth / 2, tipPoint.y - tipGap - arrowHeight);
            tipPath.lineTo(tipPoint.x + arrowWidth / 2, tipPoint.y - tipGap - arrowHeight);
            tipPath.lineTo(tipPoint.x, tipPoint.y - tipGap);
            tipPath.lineTo(tipPoint.x - arrowWidth / 2, tipPoint.y - tipGap - arrowHeight);
            tipPath.lineTo(tipPoint.x - tipWidth / 2, tipPoint.y - tipGap - arrowHeight);
            tipPath.lineTo(tipPoint.x - tipWidth / 2, tipPoint.y - tipGap - tipHeight);
            tipPath.close();
            // 绘制气泡
            canvas.drawPath(tipPath, tipPaint);

            // 绘制文字
            // 提示文字
            String[] split = tipText.split(",");
            // The first part is the value text and the second is unitText, which appears as "null"
            // when no unit is set.
            String str = split[0];
            String subStr = split[1];
            tipPaint.setColor(0xff333333);
            tipPaint.setTextSize(tipTextSize);
            Paint.FontMetrics fontMetrics = tipPaint.getFontMetrics();
            float strWidth = tipPaint.measureText(str, 0, str.length());
            // The main line is centred half a text size plus labelGap below the bubble top. The
            // sub line below it is centred at 1.75 sub text sizes plus labelGap.
            float baseline = tipPoint.y - tipGap - tipHeight + tipPaint.getTextSize() / 2 + labelGap;
            canvas.drawText(str, 0, str.length(), tipPoint.x - strWidth / 2,
                    TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2f, baseline),
                    tipPaint);

            tipPaint.setColor(0xff666666);
            tipPaint.setTextSize(tipSubTextSize);
            fontMetrics = tipPaint.getFontMetrics();
            // 副文字
            strWidth = tipPaint.measureText(subStr, 0, subStr.length());
            baseline = tipPoint.y - tipGap - tipHeight + tipPaint.getTextSize() * 1.75f + labelGap;

            canvas.drawText(subStr, 0, subStr.length(), tipPoint.x - strWidth / 2,
                    TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2f, baseline),
                    tipPaint);

        }
    }

    /**
     * Called once per y index on the translated, clipped canvas. Implementations read
     * getPosition(position) and may fill getHitRect(position) for tap tests.
     */
    public abstract void drawItem(Canvas c, int position);


    public interface TipListener {
        void onTipClick();
    }

    /**
     * The centre index is half the content width over itemWidth, plus the scroll over itemWidth,
     * plus 0.5, truncated. With content 500, itemWidth 50, scrollX 100 and needSpaceStart on, that
     * is 5 + 2 + 0.5, so index 7. The result is capped at the last y index.
     */
    public int getCenterPosition() {
        float unitWidth = getUnitWidth();
        float itemWidth = unitWidth + spaceStart;
        if (itemWidth < 0.01f) {
            return 0;
        }

        int centerPosition = (int) ((getWidth() - fenceLabelWidth- getPaddingLeft() - getPaddingRight()) / 2 / itemWidth +
                (scrollX - (needSpaceStart ? 0 : spaceStart * 1f / 2)) / itemWidth + 0.5f);
        return Math.min(centerPosition, getYValue().size() - 1);
    }

    /**
     * Returns one shared Rect each call, so callers must copy it to keep a value.
     */
    public Rect getContentBounds() {
        contentBounds.set(getPaddingLeft(), (int) topLine, (int) (getWidth() - labelPadding - getPaddingRight() - fenceLabelWidth),
                (int) bottomLine);
        return contentBounds;
    }

    /**
     * Throws the List index exception when the index is past the data.
     */
    public final Y getYAt(int index) {
        return data.mYValue.get(index);
    }

    public final X getXAt(int index) {
        return data.mXValue.get(index);
    }

    public float bottomPadding;

    /**
     * The band under the fence is the pixel height of the first x label plus bottomPadding. With
     * no data an empty string is measured.
     */
    public float getBottomNeedHeight() {
        textPaint.setTextSize(xTextSize);
        String text = data != null ? getXAt(0).toString() : "";
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height() + bottomPadding;
    }

    /**
     * Turning averageDistribution on forces centerBottom and scrolling off. Turning it off leaves
     * both as they were.
     */
    public final void applyMode(boolean averageDistribution, boolean fullDay) {
        this.averageDistribution = averageDistribution;
        this.fullDay = fullDay;
        this.centerBottom = averageDistribution ? false : this.centerBottom;
        this.scrollable = averageDistribution ? false : this.scrollable;
        reset();
    }

    /**
     * scrollable is checked against averageDistribution before the next line clears it, so a chart
     * that was in average mode stays unscrollable in scope mode.
     */
    public void setScope(boolean flg) {
        scopeMode = flg;
        centerBottom = scopeMode ? false : centerBottom;
        needSpaceStart = scopeMode ? false : needSpaceStart;
        scrollable = averageDistribution ? false : scrollable;
        averageDistribution = scopeMode ? false : averageDistribution;
        reset();
    }

    public void setCenterStartData(boolean flg) {
        startAtCenter = flg;
        reset();
    }

    // 吸附到中间位置
    private class CenterScrollTask implements Runnable {
        @Override
        public void run() {
            if (!centerBottom || data == null) {
                return;
            }
            int centerPosition = getCenterPosition();

            Float cx = (Float) xPositions.get(centerPosition);

            if (cx != null && Math.abs(centerX - cx) > 0.001f) {
                // Marks the motion as a snap so computeScroll will not schedule another snap when
                // it ends.
                autoScroll = true;
                int dst = (int) (cx - centerX);
                scroller.startScroll((int) scrollX, 0, dst, 0,
                        5 * DensityUtils.dp2px(getContext(), Math.abs(dst)));
                invalidate();
            }
        }
    }

    /**
     * -1 means no x was recorded for this index during the last draw.
     */
    public final float getPosition(int i) {
        return xPositions.get(i) == null ? -1.0f : (Float) xPositions.get(i);
    }

    public float getScopeFence() {
        return fenceMax - fenceMin;
    }

    // 1.3 计算过程，初始化，往下就是draw了
    public float getUnitHeight() {
        return (bottomLine - topLine) / (fenceMax - fenceMin);
    }

    /**
     * Full-day mode spreads the width over the 1439 gaps between 1440 minutes. Otherwise it is the
     * width divided by the x count.
     */
    public float getAverageWidth() {
        return fullDay ? getTotalWidth() / (24 * 60 -1) : getTotalWidth() / getXValue().size();
    }

    public float getUnitWidth() {
        return unitWidth;
    }

    /**
     * fenceLabelWidth comes from the last drawFence call and is 0 before the first draw with
     * fences.
     */
    public float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - fenceLabelWidth;
    }

    /**
     * drawFence stores lines in translated space, so adding extraFenceHeight gives view
     * coordinates.
     */
    public float getTopLineY() {
        return topLine + extraFenceHeight;
    }
    public float getBottomLineY() {
        return bottomLine + extraFenceHeight;
    }

    public float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    public float extraFenceHeight; // 额外的偏移量。
    /**
     * Fence lines are spaced evenly across getFenceY(extra), with the first entry at the bottom.
     * For 3 entries over 300 px, entries 0, 1 and 2 sit at 300, 150 and 0. The first term of yy is
     * always zero. The label column width is the widest label plus labelPadding.
     */
    public final Rect drawFence(Canvas canvas, int extra) {
        // 初始化扩展坐标系， 主输入
        canvas.save();
        canvas.translate(0, extra);
        extraFenceHeight = extra;
        float y = 0f;

        textPaint.setColor(yTextColor);
        textPaint.setTextSize(yTextSize);

        fenceLabelWidth = 0;
        for (String text : fenceEntries) {
            fenceLabelWidth = Math.max(fenceLabelWidth, textPaint.measureText(text));
        }
        fenceLabelWidth += labelPadding;

        for (int i = 0; i < fenceEntries.length; i++) {
            //最后一行
            if (i == fenceEntries.length - 1) {
                textPaint.setColor(bottomLineColor);
            }

            String fenceText = fenceEntries[i];
            // y的单位
            float w = textPaint.measureText(fenceText);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float yy = ((fenceEntries.length - (fenceEntries.length - 1) - 1) * getFenceY(extra))
                    / ((fenceEntries.length - 1)) - 0f / (fenceEntries.length - 1) +
                    ((fenceEntries.length - i - 1) * getFenceY(extra)) / (fenceEntries.length - 1);

            // 文字x坐标，右对齐
            y = getWidth() - getPaddingRight() - w;
            float baseline = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2f, yy);
            textPaint.setColor(0xff000000);
            canvas.drawText(fenceText, y, baseline, textPaint);
            textPaint.setColor(fenceColor);

            //画线
            canvas.drawLine(getPaddingLeft(), yy, getWidth() - fenceLabelWidth, yy, textPaint);

            // The first entry is the bottom line and the last is the top line. getUnitHeight and
            // the getTopLineY and getBottomLineY methods read these.
            if (i == 0) {
                bottomLine = yy;
            } else if (i == fenceEntries.length - 1) {
                topLine = yy;
            }
        }
        canvas.restore();

        return new Rect(getPaddingLeft(), (int) getFenceY(extra), getWidth(), getHeight());
    }

    /**
     * unitText must be set, since its length is read. The returned rect's height sets how far
     * onDraw shifts the content down.
     */
    public final Rect drawUnit(Canvas c) {
        c.save();
        int y = 0;
        //x的单位
        c.translate(0, y);
        textPaint.setColor(unitTextColor);
        textPaint.setTextSize(unitTextSize);
        Rect rect = new Rect();
        textPaint.getTextBounds(unitText, 0, unitText.length(), rect);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float w = rect.width();

        // Integer division is applied after the cast. With paddingTop 0, text height 30 and
        // labelSpace 46, y is 38 and the returned rect's bottom is 84.
        y = (int) (getPaddingTop() + rect.height() + labelSpace) / 2;
        float x = getWidth() - w - getPaddingRight();
        float baseline = TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2f, y);
        textPaint.setColor(0xff000000);
        c.drawText(unitText, x, baseline, textPaint);

        c.restore();

        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                (int) (y + labelSpace) + getPaddingTop());
    }

    // 下面，x在上的顺序 y坐标， float
    public final float getFenceY(int extra) {
        return (getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - extra);
    }

    public float getExtraFenceHeight() {
        return extraFenceHeight;
    }

    public List<X> getXValue() {
        return data.mXValue;
    }

    public List<Y> getYValue() {
        return data.mYValue;
    }

    /**
     * Returned rects are live entries that subclasses fill in drawing space. onTouchEvent
     * subtracts extraFenceHeight from the touch y to match them.
     */
    public final RectF getHitRect(int index) {
        RectF rectF = hitRects.get(index);
        if (rectF == null) {
            rectF = new RectF();
            hitRects.put(index, rectF);
        }
        return rectF;
    }

    /**
     * Supplies the object whose toString becomes the bubble's value text, and subclasses may
     * override it.
     */
    public Object getYValueObject(int index) {
        return getYAt(index);
    }

    // 负责计算 fling 和 scroll
    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollEnded = autoScroll;
            scrollX = scroller.getCurrX();
            invalidate();
        } else {
            if (!scrollEnded) {
                scrollEnded = true;
                postDelayed(centerScrollTask, 50);
            }
        }
    }

    public abstract int getDefStyle();


    // 响应用户的点击、滑动等
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Needed after onDetachedFromWindow has recycled and cleared the tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or snap and hides the bubble.
                cancelScroll();
                touchDownX = event.getX();
                lastTouchX = touchDownX;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrollable) {
                    return super.onTouchEvent(event);
                }
                // Moving the finger left gives a positive dx, which increases scrollX. lastTouchX
                // moves only while inside the bounds, so finger travel past an edge must be undone
                // before the content moves back.
                int curX = (int) event.getX();
                float dx = lastTouchX - curX;
                scrollX += dx;
                boolean ok = false;
                if (scrollX <= minScrollX) {
                    scrollX = minScrollX;
                } else if (scrollX >= maxScrollX) {
                    scrollX = maxScrollX;
                } else {
                    ok = true;
                }

                if (ok) {
                    lastTouchX = curX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 点击位置
                if (Math.abs((lastTouchX - touchDownX)) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    float x = event.getX();
                    float y = event.getY();
                    int target = -1;
                    if (hitRects.size() != 0) {
                        // Indices are probed from 0 upward and gaps are skipped. The lowest index
                        // whose rect contains the point wins.
                        for (int i = 0; i < hitRects.size() + 1000; i++) {
                            try {
                                RectF rectF = hitRects.get(i);
                                if (rectF == null) {
                                    continue;
                                }
                                // y坐标有偏移量
                                if (rectF.contains(x, y - getExtraFenceHeight())) {
                                    target = i;
                                    break;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    boolean dispatched = false;
                    if (target >= 0 && clickListener != null) {
                        // A listener returning true suppresses the built-in tip.
                        // 用户监听是否捕获事件
                        dispatched = clickListener.onClick();
                    }

                    // The x label is cast to String and parsed as an integer for selectedIndex.
                    // The bubble anchors at the top centre of the hit rect and is moved into view
                    // coordinates by extraFenceHeight.
                    if (!dispatched && target >= 0) {
                        X xObj = getXAt(target);
                        Object yDataObj = getYValueObject(target);
                        RectF hitRect = getHitRect(target);

                        PointF hitPointF = null;

                        String text;
                        try {
                            text = yDataObj.toString();
                        } catch (ClassCastException e) {
                            text = yDataObj.toString();
                        }
                        String tipData = text + "," + unitText;
                        String xValue = ((String) xObj);
                        hitPointF = new PointF(hitRect.left + hitRect.width() / 2, hitRect.top);

                        showTip = true;
                        tipText = tipData;
                        selectedIndex = Integer.valueOf(xValue);
                        tipPoint = hitPointF;
                        tipPoint.y += getExtraFenceHeight();
                        invalidate();
                    }

                    // do return immediately
                    if (target >= 0) {
                        return true;
                    }

                    // 未点中时吸附到中间
                    centerScrollTask.run();

                } else {
                    if (!scroller.isFinished()) {
                        removeCallbacks(centerScrollTask);
                        scroller.abortAnimation();
                    }
                    // Velocity is in px per second, capped at the system maximum. The fling uses
                    // -velocityX because scrollX grows as the finger moves left, and it is bounded
                    // by minScrollX and maxScrollX.
                    velocityTracker.computeCurrentVelocity(1000,
                            ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    float velocityX = velocityTracker.getXVelocity();
                    boolean enough = Math.abs(velocityX) >
                            ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
                    if (enough) {
                        autoScroll = false;
                        scroller.fling((int) scrollX, 0, (int) -velocityX, 0,
                                (int) minScrollX, (int) maxScrollX, 0, 0);
                    } else {
                        // A slow release snaps straight away, but only in centerBottom mode.
                        if (centerBottom) {
                            centerScrollTask.run();
                        }
                    }
                }
                break;
        }

        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    /**
     * Width used for items with no x label and for every item in centerBottom mode.
     */
    public abstract int getMinItemWidth();

    @Override
    public int getPaddingLeft() {
        return AutoSizeUtils.dp2px(App.get(), 18);
    }

    @Override
    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(App.get(), 18);
    }
}
