/*
 * Looks up every view of the new-phone screen in the given root and stores each in the matching
 * BindNewPhoneNum field. It attaches one debouncing listener each to the back arrow, prefix area,
 * clear icon and next arrow, and all of them call onViewClicked. Lookup throws on a missing id or
 * a view of the wrong type, naming the field in the message.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class BindNewPhoneNum_ViewBinding implements Unbinder {
    public BindNewPhoneNum_ViewBinding(BindNewPhoneNum activity, View view) {
        View clickView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(clickView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        clickView.setOnClickListener(new BindNewPhoneNum_ViewBinding$BackClickListener(activity));
        // The click target for choosing a prefix is the whole area layout, while the text inside
        // it is bound separately as numberArea.
        clickView = Utils.findRequiredView(view, R.id.cl_number_area, "field 'clNumberArea' and method 'onViewClicked'");
        activity.clNumberArea = Utils.castView(clickView, R.id.cl_number_area, "field 'clNumberArea'", ConstraintLayout.class);
        clickView.setOnClickListener(new BindNewPhoneNum_ViewBinding$NumberAreaClickListener(activity));
        activity.etPhone = Utils.castView(Utils.findRequiredView(view, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
        clickView = Utils.findRequiredView(view, R.id.iv_clear_all, "field 'ivClearAll' and method 'onViewClicked'");
        activity.ivClearAll = Utils.castView(clickView, R.id.iv_clear_all, "field 'ivClearAll'", ImageView.class);
        clickView.setOnClickListener(new BindNewPhoneNum_ViewBinding$ClearAllClickListener(activity));
        // Setting this listener also makes the arrow clickable; the activity turns that off
        // afterwards while the phone field is empty.
        clickView = Utils.findRequiredView(view, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        activity.ivNext = Utils.castView(clickView, R.id.iv_next, "field 'ivNext'", ImageView.class);
        clickView.setOnClickListener(new BindNewPhoneNum_ViewBinding$NextClickListener(activity));
        activity.numberArea = Utils.castView(Utils.findRequiredView(view, R.id.number_area, "field 'numberArea'"), R.id.number_area, "field 'numberArea'", TextView.class);
        activity.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    public void unbind() {
    }
}
