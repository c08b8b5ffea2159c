/*
 * RecyclerView that always installs a HeaderViewAdapter as its real adapter and treats any adapter
 * the caller supplies as the wrapped inner adapter. setAdapter swaps the inner adapter and moves
 * the header adapter's data observer onto it, while getAdapter hands back that inner adapter. Grid
 * layout managers are replaced by a HeaderViewGridLayoutManager that shares the same header
 * adapter.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.dialog.HeaderViewAdapter;

public class HeaderRecyclerView extends RecyclerView {
    public HeaderViewAdapter headerAdapter;

    public HeaderRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeaderAdapter();
    }

    @Override
    public Adapter getAdapter() {
        return headerAdapter.innerAdapter;
    }

    /**
     * Called from every constructor; it goes through super.setAdapter so the override below does
     * not run, and wraps whatever adapter the view already has, which is none on a new view.
     */
    public final void initHeaderAdapter() {
        super.setAdapter(headerAdapter = new HeaderViewAdapter(super.getAdapter()));
    }

    public HeaderRecyclerView(Context context) {
        super(context);
        initHeaderAdapter();
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderAdapter();
    }

    public int getHeadersCount() {
        return headerAdapter.getHeadersCount();
    }

    public int getFootersCount() {
        return headerAdapter.footerViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        HeaderViewAdapter headerViewAdapter = headerAdapter;
        Objects.requireNonNull(headerViewAdapter);
        // Nesting is refused, so the header adapter never wraps another one.
        if (adapter instanceof HeaderViewAdapter) {
            throw new IllegalArgumentException(
                    "Cannot wrap a HeaderViewAdapter");
        }
        // Unregistering from the old adapter first stops its changes from still reaching the
        // wrapper.
        if (headerViewAdapter.innerAdapter != null) {
            headerViewAdapter.innerAdapter.unregisterAdapterDataObserver(headerViewAdapter.dataObserver);
        }
        headerViewAdapter.innerAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(headerViewAdapter.dataObserver);
        }
        headerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if ((layout instanceof GridLayoutManager) && !(layout instanceof HeaderViewGridLayoutManager)) {
            // Only the span count is copied; any other setting on the passed GridLayoutManager,
            // including its span size lookup, is dropped.
            super.setLayoutManager(new HeaderViewGridLayoutManager(getContext(), ((GridLayoutManager) layout).getSpanCount(), headerAdapter));
        } else {
            super.setLayoutManager(layout);
        }
    }

}
