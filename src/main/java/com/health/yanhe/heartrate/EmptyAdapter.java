/*
 * RecyclerView adapter for heart-rate readings that shows one placeholder row when the list is
 * empty. getItemCount and getItemViewType both branch on the list size, and onCreateViewHolder
 * picks a layout by the resulting view type. onBindViewHolder fills only data rows, with the rate
 * and an HH:mm time.
 */
package com.health.yanhe.heartrate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;

import java.text.SimpleDateFormat;
import java.util.List;

public final class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Read on every count, type and bind call; it must not be null, and the adapter must be
     * notified when its contents change.
     */
    public List<HartRateSingleData> items;

    public EmptyAdapter(Context context, List<HartRateSingleData> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public final int getItemCount() {
        // An empty list still shows one placeholder row
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder holder is skipped, so an empty list never has items read at position 0.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).tvHr.setText(items.get(position).getRate() + "");
            // The timestamp is cast to long before multiplying by 1000, so seconds become
            // milliseconds without int overflow. For example, 3600 becomes 3600000 ms and is shown
            // in 24-hour HH:mm in the default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            ((MyViewHolder) holder).hrItemTime.setText(simpleDateFormat.format((long) items.get(position).getDayTimestamp() * 1000) + "");

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes only from an empty list; any other value inflates a heart-rate data
        // row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Data rows inflate with the adapter's stored context, while the placeholder uses the
            // parent's context.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_hr_itemdata, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same type for a given list state, so placeholder and data rows
        // never mix.
        if (items.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    final public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);

        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills these fields from the row view.
         */
        @BindView(R.id.tv_hr)
        public TextView tvHr;
        @BindView(R.id.hr_item_time)
        public TextView hrItemTime;

        public MyViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
