/*
 * Binds the nickname screen's tvCancle and tvSave text views, the nickname input and a delete
 * button to the activity's fields. Only tvCancle and tvSave get click listeners, each forwarding
 * to the activity's onViewClicked, so unbind detaches just those two before nulling all four
 * fields.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import binding.BindingUtils;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  public NickNameActivity_ViewBinding(NickNameActivity target, View source) {
    this.target = target;
    View view;
    view = BindingUtils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = BindingUtils.findRequiredViewAsType(view,
        R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view.setOnClickListener(new TvCancleClickListener(target));
    view = BindingUtils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = BindingUtils.findRequiredViewAsType(view,
        R.id.tv_save, "field 'tvSave'", TextView.class);
    view.setOnClickListener(new TvSaveClickListener(target));
    // The input and the delete button get descriptions that name only the field, because no click
    // handler is attached to either of them here.
    view = BindingUtils.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
    target.etNickName = BindingUtils.findRequiredViewAsType(view,
        R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = BindingUtils.findRequiredView(source, R.id.btn_delete, "field 'btnDel'");
    target.btnDel = BindingUtils.findRequiredViewAsType(view,
        R.id.btn_delete, "field 'btnDel'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    NickNameActivity target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target before anything else turns a repeated unbind into a no-op through the null
    // check above.
    this.target = null;
    target.tvCancle.setOnClickListener(null);
    target.tvSave.setOnClickListener(null);
    target.tvCancle = null;
    target.tvSave = null;
    target.etNickName = null;
    target.btnDel = null;
  }

}
