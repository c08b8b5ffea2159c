/*
 * Draws a bar chart on BaseChartView in which each x position holds a list of floats, and each
 * float becomes a rounded bar. Bar height is the value divided by getScopeFence, times the span
 * between the top and bottom lines. setData picks a display mode by comparing the first y list's
 * length with the x count, then resets state. drawItem stores each bar's rectangle under a flat
 * index from getDataIndex, which is the same flattened order getYItem walks. drawTooltip draws a
 * vertical gradient line at the point before the base tooltip.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;

import app.helper.DensityUtils;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.data.WorkColData;

import java.util.List;

public class WorkColView extends BaseChartView<String, List<Float>, WorkColData> {

    //每一条柱状图的圆角半径
    public int barRadius;
    public Paint barPaint;

    public Paint linePaint;

    public WorkColView(Context context) {
        super(context);
        init();
    }

    public WorkColView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkColView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public int getDefStyle() {
        return R.style.def_work_style;
    }

    @Override
    public int getMinItemWidth() {
        return 0;
    }

    @Override
    public int getCenterPosition() {
        // Throws unconditionally, so no caller of this chart may rely on a centre position.
        throw new RuntimeException("method not available.");
    }

    private void init() {
        // 不显示短刻度
        setNeedShortLine(false);
        // Starts in the same mode that setData uses when the y list length differs from the x
        // count.
        applyDisplayMode(true, false);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(0xFF0094FF);
        barPaint.setStyle(Paint.Style.FILL);

        barRadius = DensityUtils.dp2px(getContext(), 5);

        // Width of the tooltip line drawn by drawTooltip.
        lineWidth = DensityUtils.dp2px(getContext(), 2);
    }

    @Override
    public final void drawItem(Canvas canvas, int position) {
        List<Float> yItem = getYAt(position);
        float itemX;
        // Single-value branch: itemWidth equals the average width. The bar keeps its middle two
        // thirds, so 90 px gives a bar 60 px wide with 15 px on each side.
        if (yItem.size() == 1) {
            // 单个数值：按平均宽度居中于该项
            float itemWidth = getAverageWidth() / yItem.size();
            float interval = itemWidth / 3;
            itemX = getCenterX(position) - getAverageWidth() / 2f;
            // Bars stand on the bottom line raised by the extra fence height, not on the bottom
            // line itself.
            final float yOffset = getBottomLineY() - getExtraFenceHeight();

            final float totalHeight = getBottomLineY() - getTopLineY();

            //如果是多条，类推调整
            for (int i = 0; i < yItem.size(); i++) {
                float left = itemX + interval / 2;
                // For example, value 30, fence 60 and totalHeight 200 give a bar 100 px tall.
                float top = yOffset - ((yItem.get(i) / getScopeFence()) * 1.0f) * totalHeight;
                float right = itemX + itemWidth - interval / 2;
                float bottom = yOffset;

                canvas.drawRoundRect(left, top, right, bottom, barRadius, barRadius, barPaint);
                // Records the bar's bounds under its flat index, presumably for the base class to
                // hit-test.
                getItemRect(getDataIndex(position,i)).set(left, top, right, bottom);
                itemX += itemWidth;
            }
        } else {
            // 多个数值：从左侧依次排列
            final int pos_length = getXValue().size();

            // The total width is split into (x count × values per item) slots. For example, width
            // 600 with 3 x values and 2 values each gives itemWidth 100, and position 1 starts at
            // paddingLeft + 1 × 100 × 3 = paddingLeft + 300.
            float itemWidth = getTotalWidth() / (pos_length * yItem.size());
            float interval = itemWidth / 3;
            itemX = getPaddingLeft() + position * itemWidth * getXValue().size();
            final float yOffset = getBottomLineY() - getExtraFenceHeight();

            final float totalHeight = getBottomLineY() - getTopLineY();
            //如果是多条，类推调整
            for (int i = 0; i < yItem.size(); i++) {

                float left = itemX + interval / 2;
                float top = yOffset - ((yItem.get(i) / getScopeFence()) * 1.0f) * totalHeight;
                float right = itemX + itemWidth - interval / 2;
                float bottom = yOffset;

                canvas.drawRoundRect(left, top, right, bottom, barRadius, barRadius, barPaint);
                getItemRect(getDataIndex(position,i)).set(left, top, right, bottom);
                itemX += itemWidth;
            }
        }
    }

    public int lineWidth;
    public LinearGradient lineGradient;

    @Override
    public final void drawTooltip(Canvas canvas, PointF point) {
        if (!tooltipShown || point == null)
            return;
        // The shader is set only for this rectangle and cleared afterwards, so linePaint draws
        // nothing else with a gradient.
        linePaint.setShader(getLinearGradientLineAbove());
        canvas.drawRect(point.x - lineWidth / 2, getTopLineY(), point.x + lineWidth / 2, getBottomLineY(), linePaint);
        linePaint.setShader(null);
        super.drawTooltip(canvas, point);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Drops the cached gradient when the layout changes, so it is rebuilt from the new line
        // positions.
        if (changed) lineGradient = null;
    }

    public LinearGradient getLinearGradientLineAbove() {
        // Built from the padding and line positions at first use, and rebuilt after a resize.
        // It runs from opaque at the bottom line to transparent at the top line.
        if (lineGradient == null) {
            // The MIRROR tile mode reflects the fade beyond the two end points.
            lineGradient = new LinearGradient(getPaddingLeft(), getBottomLineY(), 0, getTopLineY(), 0xFF0094FF, 0x000094FF, Shader.TileMode
                    .MIRROR);
        }
        return lineGradient;
    }

    @Override
    public final Object getYItem(int position) {
        // Walks the lists in flattened order. For y = [[1,2],[3]], position 2 returns 3, and any
        // position past the end returns a new empty Object.
        int index = 0;
        for (int i = 0; i < getYValue().size(); i++) {
            List<Float> yItem = getYValue().get(i);
            for (int j = 0; j < yItem.size(); j++) {
                if (index == position)
                    return yItem.get(j);
                index++;
            }
        }
        return new Object();
    }


    /***
     * 由于多条数据，需要计算其正确的数据索引，即index_i的下标
     * @param i       条目
     * @param index_j 値的下标
     */
    public final int getDataIndex(int i, int index_j) {
        // Adds the sizes of all lists before item i, then index_j. For y = [[1,2],[3]], (1, 0)
        // gives 2, which matches getYItem.
        int index = 0;
        for (int a = 0; a < i; a++) {
            List<Float> yItem = getYValue().get(a);
            for (int j = 0; j < yItem.size(); j++) {
                index++;
            }
        }
        index += index_j;
        return index;
    }

    @Override
    public void setData(WorkColData data) {
        super.setData(data);
        //判断是多条还是一条，（目前只是判定yvalue.get(0)的第一项)
        // 控件宽度会不一样
        //如果是多条
        if (getXValue().size() == getYValue().get(0).size()) {
            applyDisplayMode(true, true);
        } else {
            applyDisplayMode(true, false);
        }
        // Resets state after the mode switch so later drawing uses the new mode.
        resetState();
    }
}
