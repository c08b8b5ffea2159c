/*
 * Binds the HRV row's image and title views into HrvImageAdapter.ViewHolder and keeps the holder
 * so that unbind can clear those fields later.
 */
package com.health.yanhe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import binding.ButterKnifeUtils;

public class HrvImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null after that.
     */
    private HrvImageAdapter.ViewHolder target;

    public HrvImageAdapter$ViewHolder_ViewBinding(HrvImageAdapter.ViewHolder holder, View view) {
        this.target = holder;
        holder.ivImage = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'", ImageView.class);
        holder.tvTitle = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HrvImageAdapter.ViewHolder holder = this.target;
        // Once target has been cleared, any further unbind returns here, so repeated calls do
        // nothing.
        if (holder == null) {
            return;
        }
        this.target = null;
        holder.ivImage = null;
        holder.tvTitle = null;
    }
}
