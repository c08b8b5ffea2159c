/*
 * Looks up the five views of one country row by resource id and stores them in the public fields
 * of CountrySelectAdapter.CounterViewHolder. Utils.findRequiredView throws if an id is missing
 * from the inflated view, and castView throws if the view is not of the expected class. The
 * binding therefore only succeeds on a view inflated from a layout containing all five ids.
 */
package com.health.yanhe.countryselect.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class CountrySelectAdapter$CounterViewHolder_ViewBinding implements Unbinder {
    public CountrySelectAdapter$CounterViewHolder_ViewBinding(CountrySelectAdapter.CounterViewHolder counterViewHolder, View view) {
        counterViewHolder.itemTvTitle = Utils.castView(Utils.findRequiredView(view, R.id.item_tv_title, "field 'itemTvTitle'"), R.id.item_tv_title, "field 'itemTvTitle'", TextView.class);
        counterViewHolder.itemTvContent = Utils.castView(Utils.findRequiredView(view, R.id.item_tv_content, "field 'itemTvContent'"), R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
        counterViewHolder.itemTvCode = Utils.castView(Utils.findRequiredView(view, R.id.item_tv_code, "field 'itemTvCode'"), R.id.item_tv_code, "field 'itemTvCode'", TextView.class);
        counterViewHolder.itemLayoutContent = Utils.castView(Utils.findRequiredView(view, R.id.item_layout_content, "field 'itemLayoutContent'"), R.id.item_layout_content, "field 'itemLayoutContent'", RelativeLayout.class);
        // The divider is kept as a plain View, so it is not cast.
        counterViewHolder.itemViewLine = Utils.findRequiredView(view, R.id.item_view_line, "field 'itemViewLine'");
    }

    /**
     * Nothing is cleared on unbind, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
