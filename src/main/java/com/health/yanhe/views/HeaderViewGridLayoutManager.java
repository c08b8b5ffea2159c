package com.health.yanhe.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.dialog.HeaderViewAdapter;
import app.dialog.HeaderSpanSizeLookup;

/**
 * Grid manager whose span size lookup is always a HeaderSpanSizeLookup built for this instance.
 */
public class HeaderViewGridLayoutManager extends GridLayoutManager {
    public HeaderViewAdapter headerAdapter;

    public HeaderViewGridLayoutManager(Context context, int spanCount, HeaderViewAdapter headerAdapter) {
        super(context, spanCount);
        this.headerAdapter = headerAdapter;
        // Goes to the super setter because setSpanSizeLookup below ignores every call.
        super.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
    }

    // the lookup is fixed in the constructor; outside changes are ignored
    @Override
    public final void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }
}
