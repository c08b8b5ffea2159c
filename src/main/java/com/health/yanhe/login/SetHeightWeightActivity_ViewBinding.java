package com.health.yanhe.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.RulerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import t2.c_2;

/**
 * Wires the height and weight screen's views onto the activity, and sends back and next clicks to
 * its onViewClicked.
 */
public final class SetHeightWeightActivity_ViewBinding implements Unbinder {
  public SetHeightWeightActivity_ViewBinding(SetHeightWeightActivity target, View source) {
    android.view.View view;
    // Only back and next get click listeners; the other views are just assigned to fields.
    view = c_2.b(source, R.id.iv_back, "method 'onViewClicked'");
    target.ivBack = c_2.a(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new SetHeightWeightBackListener(target));
    // Resets view to the root so the following lookups search the whole layout, not the back
    // button.
    view = source;
    target.tvHeight = c_2.a(view.findViewById(R.id.tv_height), R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.rulerViewHeith = c_2.a(view.findViewById(R.id.rulerView_heith), R.id.rulerView_heith, "field 'rulerViewHeith'", RulerView.class);
    target.tvWeight = c_2.a(view.findViewById(R.id.tv_weight), R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.rulerViewWeight = c_2.a(view.findViewById(R.id.rulerView_weight), R.id.rulerView_weight, "field 'rulerViewWeight'", RulerView.class);
    view = c_2.b(view, R.id.iv_next, "method 'onViewClicked'");
    target.ivNext = c_2.a(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view.setOnClickListener(new SetHeightWeightNextListener(target));
    view = source;
    target.btnIm = c_2.a(view.findViewById(R.id.btn_im), R.id.btn_im, "field 'btnIm'", QMUIRoundButton.class);
    target.btnMe = c_2.a(view.findViewById(R.id.btn_me), R.id.btn_me, "field 'btnMe'", QMUIRoundButton.class);
    target.tvHeightUnit = c_2.a(view.findViewById(R.id.tv_height_unit), R.id.tv_height_unit, "field 'tvHeightUnit'", TextView.class);
    target.tvWeightUnit = c_2.a(view.findViewById(R.id.tv_weight_unit), R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
  }
}
