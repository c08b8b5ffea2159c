/*
 * Wires the height-and-weight screen's views into fields of the target activity and attaches
 * debounced click listeners to the back and next arrows, both of which forward to the activity's
 * onViewClicked. The two arrows are looked up as required views, while the labels, rulers, round
 * buttons and unit texts are looked up with plain findViewById.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.RulerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import butterknife.internal.Utils;

public final class SetHeightWeightActivity_ViewBinding implements Unbinder {
  public SetHeightWeightActivity_ViewBinding(SetHeightWeightActivity target, View source) {
    android.view.View view;
    // The local view is reused: it first holds the back arrow so its listener can be attached,
    // then is reset to the root before the next lookups.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new SetHeightWeightBackListener(target));
    // Resetting to the root matters because findViewById only searches beneath the view it is
    // called on, so leaving the arrow here would make the following lookups miss.
    view = source;
    // These lookups use findViewById rather than findRequiredView, so a layout without one of
    // these ids leaves that field null instead of throwing.
    target.tvHeight = Utils.castView(view.findViewById(R.id.tv_height), R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.rulerViewHeith = Utils.castView(view.findViewById(R.id.rulerView_heith), R.id.rulerView_heith, "field 'rulerViewHeith'", RulerView.class);
    target.tvWeight = Utils.castView(view.findViewById(R.id.tv_weight), R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.rulerViewWeight = Utils.castView(view.findViewById(R.id.rulerView_weight), R.id.rulerView_weight, "field 'rulerViewWeight'", RulerView.class);
    // The next arrow is searched from the root, because the view was reset to source just above.
    view = Utils.findRequiredView(view, R.id.iv_next, "method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view.setOnClickListener(new SetHeightWeightNextListener(target));
    view = source;
    target.btnIm = Utils.castView(view.findViewById(R.id.btn_im), R.id.btn_im, "field 'btnIm'", QMUIRoundButton.class);
    target.btnMe = Utils.castView(view.findViewById(R.id.btn_me), R.id.btn_me, "field 'btnMe'", QMUIRoundButton.class);
    target.tvHeightUnit = Utils.castView(view.findViewById(R.id.tv_height_unit), R.id.tv_height_unit, "field 'tvHeightUnit'", TextView.class);
    target.tvWeightUnit = Utils.castView(view.findViewById(R.id.tv_weight_unit), R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
