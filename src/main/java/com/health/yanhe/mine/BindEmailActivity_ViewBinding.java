/*
 * Looks up the activity's views in the given root, casts them and assigns them to its fields. It
 * also attaches debounced listeners that forward back and next clicks to onViewClicked.
 * Utils.findRequiredView throws with the given description when an id is missing from the layout.
 * unbind does nothing, so the fields and listeners stay in place after unbinding.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class BindEmailActivity_ViewBinding implements Unbinder {
    public BindEmailActivity_ViewBinding(final BindEmailActivity bindEmailActivity, View view) {
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        bindEmailActivity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView.setOnClickListener(new BindEmailActivity_ViewBinding$BackClickListener(bindEmailActivity));
        bindEmailActivity.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        bindEmailActivity.etEmail = Utils.castView(Utils.findRequiredView(view, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", EditText.class);
        // The root parameter is overwritten here, so this must stay the last lookup; any lookup
        // placed after it would search inside ivNext.
        view = Utils.findRequiredView(view, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        bindEmailActivity.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        view.setOnClickListener(new BindEmailActivity_ViewBinding$NextClickListener(bindEmailActivity));
    }

    @Override
    public void unbind() {
    }
}
