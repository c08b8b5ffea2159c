/*
 * Shows CountryItem entries in a RecyclerView, grouped under letter headers. onCreateViewHolder
 * inflates adapter_country_select into a CounterViewHolder, and onBindViewHolder fills the letter,
 * English name and code and attaches a CountryClickListener with the row position. Headers and
 * dividers are shown or hidden by comparing an item's alphName with its neighbours, so each group
 * appears once only if the list is sorted by that letter. The public itemClickListener is read by
 * CountryClickListener at tap time, and taps do nothing while it is null.
 */
package com.health.yanhe.countryselect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;

import java.util.List;

import countrylist.CountryItem;

public final class CountrySelectAdapter extends RecyclerView.Adapter {
    /**
     * Null by default; CountryClickListener ignores taps while it is null and casts any other
     * value to PickItemClickListener.
     */
    public OnItemClickListener itemClickListener;
    public List<CountryItem> countries;

    /**
     * 使用构造函数注入国家列表
     */
    public CountrySelectAdapter(List<CountryItem> countries) {
        this.countries = countries;
    }

    /**
     * 条目数量
     */
    @Override
    public final int getItemCount() {
        // A null list is shown as empty instead of failing.
        if (countries == null){
            return 0;
        }
        return countries.size();
    }

    /**
     * 数据绑定到 ViewHolder
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates CounterViewHolder.
        CounterViewHolder holder = (CounterViewHolder) viewHolder;
        // alphName controls both the header and the divider. For letters A, A, B: row 0 shows
        // header A and a divider, row 1 hides its header (GONE, no space) and its divider
        // (INVISIBLE, space kept, next is B), and row 2 shows header B and no divider as the last
        // row.
        final String letter = countries.get(position).alphName;
        // 绑定国家名称、国家代号、点击事件
        holder.itemTvTitle.setText(letter);
        holder.itemTvContent.setText(countries.get(position).getCountryEn());
        // The click listener keeps this bind-time position and reads the list again when tapped.
        holder.itemTvCode.setText(countries.get(position).code);
        // 点击事件绑定
        holder.itemLayoutContent.setOnClickListener(new CountryClickListener(this, position));
        // 分组逻辑：控制字母头部与分割线显示
        if (position == 0) {
            // 第一个条目始终显示字母头
            holder.itemTvTitle.setVisibility(View.VISIBLE);
        } else if (letter.equals(countries.get(position - 1).alphName)) {
            // 同一个字母组 → 隐藏字母头
            holder.itemTvTitle.setVisibility(View.GONE);
        } else {
            // 新的字母组 → 显示字母头
            holder.itemTvTitle.setVisibility(View.VISIBLE);
        }
        // 分割线仅在同一字母组的条目之间显示
        if (position == getItemCount() - 1) {
            // 最后一条不显示分割线
            holder.itemViewLine.setVisibility(View.INVISIBLE);
        } else {
            // 如果当前条目与后一条字母相同，则显示分割线，否则隐藏
            holder.itemViewLine.setVisibility(letter.equals(countries.get(position + 1).alphName) ?
                View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 国家点击事件回调接口
     */
    public interface OnItemClickListener {
    }

    /**
     * 创建新的 ViewHolder
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params of the row resolve.
        return new CounterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_country_select, parent, false));
    }
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
    public static class CounterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_code)
        public TextView itemTvCode;

        @BindView(R.id.item_layout_content)
        public RelativeLayout itemLayoutContent;

        @BindView(R.id.item_tv_content)
        public TextView itemTvContent;

        @BindView(R.id.item_view_line)
        public View itemViewLine;

        @BindView(R.id.item_tv_title)
        public TextView itemTvTitle;

        public CounterViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the
            // CounterViewHolder_ViewBinding class, which throws if any id is missing from the row.
            ButterKnife.bind(this, itemView);
        }

    }
}
