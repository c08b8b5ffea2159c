/*
 * Binds FeedBackActivity's submit button, history button, back icon, text input and picture grid
 * from the source hierarchy into the activity's fields. Only submit and back get debounced
 * listeners, and both forward the tapped view to `target.onViewClicked`. `unbind` clears all five
 * activity fields and then removes the two listeners through the views saved in this binding, and
 * it throws if called again.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  /**
   * Saved so `unbind` can remove the submit listener independently of the activity's `btnSubmit`
   * field.
   */
  public View viewBtnSubmit;

  public View viewIvBack;

  /**
   * `target` is final for capture by the anonymous listeners. Every lookup here is required, so a
   * layout lacking any of these ids makes construction throw.
   */
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
    viewBtnSubmit = view;
    // The debounced listener drops a quick repeat tap, so one submit press yields one
    // `onViewClicked` call with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `btnHistory` is bound without a listener; any click handling for it has to be set up in the
    // activity itself.
    target.btnHistory = Utils.castView(Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory'"), R.id.btn_history, "field 'btnHistory'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText = Utils.castView(Utils.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'", EditText.class);
    // `gv_Pic` comes from id `gv_pic`, so the field name and the id differ in case.
    target.gv_Pic = Utils.castView(Utils.findRequiredView(source, R.id.gv_pic, "field 'gv_Pic'"), R.id.gv_pic, "field 'gv_Pic'", GridView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target signals a released binding, so a second `unbind` throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.btnHistory = null;
    target.ivBack = null;
    target.editText = null;
    target.gv_Pic = null;

    // Removal goes through the saved views because the activity fields were just cleared.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
