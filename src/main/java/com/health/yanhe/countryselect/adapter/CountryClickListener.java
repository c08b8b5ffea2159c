/*
 * Handles a tap on one country row: if the adapter has a listener, it reads the country at the
 * captured position, puts its code into a new Intent under "country", returns that Intent as the
 * result of the listener's activity and closes the activity.
 */
package com.health.yanhe.countryselect.adapter;

import android.content.Intent;
import android.view.View;

import countrypick.PickItemClickListener;

import countrylist.CountryItem;

/**
 * 单个国家条目点击监听类
 */
public final class CountryClickListener implements View.OnClickListener {
    public final CountrySelectAdapter adapter;
    public final int position;

    public CountryClickListener(CountrySelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CountrySelectAdapter.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            // The position was captured when the row was bound, so the country is looked up again
            // at tap time.
            CountryItem country = adapter.countries.get(position);
            // The listener is only used as a PickItemClickListener; any other implementation would
            // throw ClassCastException here.
            PickItemClickListener pickListener = (PickItemClickListener) listener;
            // 将选中的国家返回给上一个页面
            Intent intent = new Intent();
            intent.putExtra("country", country.code);
            // -1 is Activity.RESULT_OK, so the previous screen sees a successful pick with the
            // "country" extra.
            pickListener.activity.setResult(-1, intent);
            pickListener.activity.finish();
        }
    }
}
