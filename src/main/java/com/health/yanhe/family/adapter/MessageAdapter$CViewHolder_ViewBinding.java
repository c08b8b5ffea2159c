/*
 * Binds the seven views of one message row to the public fields of a MessageAdapter.CViewHolder,
 * and clears them again on unbind. The constructor looks up each id in the row's view, checks the
 * view's type, and stores the result on the holder. unbind nulls every field and may run only once
 * per binding.
 */
package com.health.yanhe.family.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class MessageAdapter$CViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks a binding that is already cleared.
   */
  public MessageAdapter.CViewHolder target;

  @UiThread
  public MessageAdapter$CViewHolder_ViewBinding(MessageAdapter.CViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted field name if the id is absent from the row, and
    // castView fails if the view is not of the given class, so any layout bound here must hold all
    // seven ids.
    target.ivHead = Utils.castView(Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnDisagree = Utils.castView(Utils.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree'"), R.id.btn_disagree, "field 'btnDisagree'", TextView.class);
    target.btnAgree = Utils.castView(Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'"), R.id.btn_agree, "field 'btnAgree'", TextView.class);
    target.tvMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnGroup = Utils.castView(Utils.findRequiredView(source, R.id.btn_group, "field 'btnGroup'"), R.id.btn_group, "field 'btnGroup'", Group.class);
    target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageAdapter.CViewHolder target = this.target;
    // A second unbind call fails here instead of nulling the fields of a holder that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.btnDisagree = null;
    target.btnAgree = null;
    target.tvMessage = null;
    target.btnGroup = null;
    target.tvTime = null;
  }
}
