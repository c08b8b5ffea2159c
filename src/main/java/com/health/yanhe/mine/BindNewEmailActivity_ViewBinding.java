/*
 * Fills BindNewEmailActivity's back arrow, email field and next arrow from the inflated layout and
 * sends both arrow clicks to onViewClicked through debouncing listeners. A missing id or a wrong
 * view type throws during lookup, before the activity reads any field.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class BindNewEmailActivity_ViewBinding implements Unbinder {
    public BindNewEmailActivity_ViewBinding(BindNewEmailActivity activity, View view) {
        View clickView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(clickView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        clickView.setOnClickListener(new BindNewEmailActivity_ViewBinding$BackClickListener(activity));
        // The email field gets no listener here; the activity adds its text watcher after binding.
        activity.etEmail = Utils.castView(Utils.findRequiredView(view, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", EditText.class);
        clickView = Utils.findRequiredView(view, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        activity.ivNext = Utils.castView(clickView, R.id.iv_next, "field 'ivNext'", ImageView.class);
        clickView.setOnClickListener(new BindNewEmailActivity_ViewBinding$NextClickListener(activity));
    }

    public void unbind() {
    }
}
