/*
 * Binds the six views of one follow-list row onto a MyFollowAdapter.CViewHolder, each looked up by
 * its resource id and cast to the field's type. ButterKnife.bind, called from the holder's
 * constructor, finds this class by the holder's binary class name plus the "_ViewBinding" suffix,
 * so this class name must keep matching the holder.
 */
package com.health.yanhe.family.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class MyFollowAdapter$CViewHolder_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws when the id is absent from the row layout, and castView throws when
     * the view has another type. A layout edit that drops or retypes one of these views therefore
     * fails when the holder is created, not later in onBindViewHolder.
     */
    public MyFollowAdapter$CViewHolder_ViewBinding(MyFollowAdapter.CViewHolder cViewHolder, View view) {
        cViewHolder.ivHead = (AppCompatImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
        cViewHolder.tvName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
        cViewHolder.tvBp = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_bp_value, "field 'tvBp'"), R.id.tv_bp_value, "field 'tvBp'", TextView.class);
        cViewHolder.tvHr = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_heart_value, "field 'tvHr'"), R.id.tv_heart_value, "field 'tvHr'", TextView.class);
        cViewHolder.tvBo = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_bo_value, "field 'tvBo'"), R.id.tv_bo_value, "field 'tvBo'", TextView.class);
        cViewHolder.tvTime = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Views stay bound for the holder's lifetime
    }
}
