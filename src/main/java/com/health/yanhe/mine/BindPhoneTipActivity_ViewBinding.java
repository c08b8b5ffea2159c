/*
 * Binds the back arrow and phone text of BindPhoneTipActivity and sends clicks from the back arrow
 * and the change button to onViewClicked. A missing or mistyped view throws during lookup.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;

public class BindPhoneTipActivity_ViewBinding implements Unbinder {
    public BindPhoneTipActivity_ViewBinding(BindPhoneTipActivity activity, View view) {
        View clickView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(clickView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        clickView.setOnClickListener(new BindPhoneTipActivity_ViewBinding$BackClickListener(activity));
        activity.tvPhoneNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        // The change button has no field, so the found view is used only to attach its listener.
        Utils.findRequiredView(view, R.id.btn_change_phonenum, "method 'onViewClicked'").setOnClickListener(new BindPhoneTipActivity_ViewBinding$ChangePhoneClickListener(activity));
    }

    public void unbind() {
    }
}
