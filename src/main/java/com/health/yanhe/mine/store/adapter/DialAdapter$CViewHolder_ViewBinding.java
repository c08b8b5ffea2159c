/*
 * Fills the five view fields of a DialAdapter.CViewHolder from an item view, passing each field's
 * resource id and quoted field description first to c_2.b with the view and then to c_2.a with the
 * field's class.
 */
package com.health.yanhe.mine.store.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import e.b.c_2;

public class DialAdapter$CViewHolder_ViewBinding implements Unbinder {
    public DialAdapter$CViewHolder_ViewBinding(DialAdapter.CViewHolder cViewHolder, View view) {
        // Each resource id here matches the @BindView id on the corresponding holder field.
        cViewHolder.ivImage = c_2.a(c_2.b(view, R.id.iv_dial, "field 'ivImage'"), R.id.iv_dial, "field 'ivImage'", AppCompatImageView.class);
        cViewHolder.tvName = c_2.a(c_2.b(view, R.id.tv_dial_name, "field 'tvName'"), R.id.tv_dial_name, "field 'tvName'", TextView.class);
        cViewHolder.tvSize = c_2.a(c_2.b(view, R.id.tv_dial_size, "field 'tvSize'"), R.id.tv_dial_size, "field 'tvSize'", TextView.class);
        cViewHolder.ivLocal = c_2.a(c_2.b(view, R.id.iv_local, "field 'ivLocal'"), R.id.iv_local, "field 'ivLocal'", AppCompatImageView.class);
        cViewHolder.tvCurrent = c_2.a(c_2.b(view, R.id.tv_current_watch, "field 'tvCurrent'"), R.id.tv_current_watch, "field 'tvCurrent'", TextView.class);
    }

    /**
     * unbind leaves the holder's fields set.
     */
    @Override
    public void unbind() {
    }
}
