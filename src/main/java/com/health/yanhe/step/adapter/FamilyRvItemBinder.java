/*
 * Binds ChartItem values to bar-chart cells in a list, one bar per item. c inflates a cell, sizes
 * its width as a fraction of the parent width chosen by displayMode, and records the usable bar
 * height. b then scales the bar to that height, applies mode-specific margins and a date label,
 * and routes selection through a SelectionHelper. Selecting a cell shows its progress view and
 * posts a ShowBarTask to the chart view held by the FamilyItem passed as callback. b reads
 * maxHeight, so c must have run for the parent first.
 */
package com.health.yanhe.step.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.BindingHost;
import app.core.main.family.chart.FamilyItem;
import app.core.main.family.chart.ShowBarTask;
import app.core.main.util.context.ResourceContextHolder;
import app.core.main.widget.chart.ChartItem;
import app.core.module.databinding.BarBinding;
import app.core.module.databinding.FamilyRvItemBinding;
import app.ui.select.SelectionHelper;
import app.ui.select.listener.SelectListener;

import com.health.yanhe.doctornew.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FamilyRvItemBinder extends n.a.a.b_2<ChartItem, FamilyRvItemBinder.ViewHolder> {
    public static HashMap<Integer, Float> widthMap;
    public int displayMode;
    public Type itemType;
    public int maxHeight;
    public SelectionHelper multiTypeAdapter = new SelectionHelper();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd");
    public int groupWidth;

    public interface ItemCallback {
    }

    public enum Type {
        SPORT(R.drawable.shape_rect_sport),
        HEAT(R.drawable.shape_rect_heat),
        STEP(R.drawable.shape_rect_step);
        
        /**
         * Drawable resource id that c sets as the bar background.
         */
        public int type;

        Type(int type) {
            this.type = type;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FamilyRvItemBinding binding;

        public ViewHolder(FamilyRvItemBinding familyRvItemBinding) {
            super(familyRvItemBinding.getRoot());
            this.binding = familyRvItemBinding;
        }
    }

    // Number of bar slots the parent width is divided into, per display mode
    static {
        // The keys must cover every displayMode given to the constructor, or the width lookup in c
        // fails when it unboxes null.
        HashMap<Integer, Float> hashMap = new HashMap<>(3);
        widthMap = hashMap;
        hashMap.put(0, Float.valueOf(24.0f));
        widthMap.put(1, Float.valueOf(7.0f));
        widthMap.put(2, Float.valueOf(12.0f));
    }

    public FamilyRvItemBinder(final Type type, int displayMode, final ItemCallback itemCallback) {
        this.itemType = type;
        this.multiTypeAdapter.registerListener(ChartItem.class, new SelectListener<ChartItem, ViewHolder>() {
            @Override
            public void onUnselected(ChartItem chartItem, ViewHolder viewHolder) {
                // 8 is View.GONE and 0 is View.VISIBLE, so only the selected cell shows its
                // progress view.
                viewHolder.binding.progress.setVisibility(8);
            }

            @Override
            public void onSelected(ChartItem chartItem, ViewHolder viewHolder) {
                viewHolder.binding.progress.setVisibility(0);
                FamilyItem familyItem = (FamilyItem) itemCallback;
                BindingHost host = familyItem.container;
                ((BarBinding) host.binding).chartView.post(new ShowBarTask(familyItem, chartItem));
            }
        });
        this.multiTypeAdapter.allowDeselect = false;
        this.displayMode = displayMode;
    }

    @Override
    public void b(ViewHolder viewHolder, ChartItem chartItem) {
        // When nothing is selected yet, the first bound item already flagged selected becomes the
        // selection before bind applies state.
        if (!this.multiTypeAdapter.hasSelection() && chartItem.selected) {
            this.multiTypeAdapter.selected = chartItem;
        }
        this.multiTypeAdapter.bind(chartItem, viewHolder, viewHolder.itemView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.binding.barView.getLayoutParams();
        viewHolder.binding.barView.setVisibility(chartItem.value == 0 ? 8 : 0);
        // Height is value over total, scaled to maxHeight. A result that rounds to 0 becomes 4
        // pixels, so a nonzero bar stays visible.
        layoutParams.height = Math.round(chartItem.value / chartItem.total * this.maxHeight) == 0 ? 4 : Math.round(chartItem.value / chartItem.total * this.maxHeight);
        viewHolder.binding.barView.setLayoutParams(layoutParams);
        // Horizontal margins are 2 dp in mode 0, 10 dp in mode 1 and 4 dp in mode 2, and any other
        // mode keeps the layout's margins.
        int mode = this.displayMode;
        if (mode != 0) {
            if (mode == 1) {
                layoutParams.leftMargin = AutoSizeUtils.dp2px(ResourceContextHolder.context, 10.0f);
                layoutParams.rightMargin = AutoSizeUtils.dp2px(ResourceContextHolder.context, 10.0f);
            } else if (mode == 2) {
                layoutParams.leftMargin = AutoSizeUtils.dp2px(ResourceContextHolder.context, 4.0f);
                layoutParams.rightMargin = AutoSizeUtils.dp2px(ResourceContextHolder.context, 4.0f);
            }
        } else {
            layoutParams.leftMargin = AutoSizeUtils.dp2px(ResourceContextHolder.context, 2.0f);
            layoutParams.rightMargin = AutoSizeUtils.dp2px(ResourceContextHolder.context, 2.0f);
        }
        viewHolder.binding.dateView.setVisibility(chartItem.time == 0 ? 8 : 0);
        // time is in seconds and is multiplied into milliseconds for the formatter, so with the
        // M/dd pattern a time on March 5 prints as 3/05.
        viewHolder.binding.dateView.setText(this.dateFormat.format(Long.valueOf(chartItem.time * 1000L)));
    }

    @Override
    public ViewHolder c(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.groupWidth = viewGroup.getWidth();
        // The parent size is read again on each inflation, and the bar height budget is the parent
        // height minus 20 dp.
        this.maxHeight = viewGroup.getHeight() - AutoSizeUtils.dp2px(ResourceContextHolder.context, 20.0f);
        FamilyRvItemBinding familyRvItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.family_sport_rv_item, viewGroup, false);
        familyRvItemBinding.barView.setBackgroundResource(this.itemType.type);
        ((ViewGroup.MarginLayoutParams) familyRvItemBinding.getRoot().getLayoutParams()).width = (int) (this.groupWidth / widthMap.get(this.displayMode));
        return new ViewHolder(familyRvItemBinding);
    }
}
