/*
 * Fills the four view fields of a FollowMeAdapter.CViewHolder from its item view. Each field is
 * found by id with findRequiredView, which throws if the id is absent, and then checked against
 * its declared type, so a layout missing iv_head, tv_name, btn_cancle_follow or btn_follow fails
 * when the holder is bound.
 */
package com.health.yanhe.family.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class FollowMeAdapter$CViewHolder_ViewBinding implements Unbinder {
   public FollowMeAdapter$CViewHolder_ViewBinding(FollowMeAdapter.CViewHolder holder, View view) {
      holder.ivHead = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
      holder.tvName = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
      holder.btnCancleFollow = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.btn_cancle_follow, "field 'btnCancleFollow'"), R.id.btn_cancle_follow, "field 'btnCancleFollow'", AppCompatButton.class);
      holder.btnFollow = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.btn_follow, "field 'btnFollow'"), R.id.btn_follow, "field 'btnFollow'", AppCompatButton.class);
   }

   /**
    * Nothing is cleared on unbind, so the holder keeps its view references.
    */
   @Override
   public void unbind() {
   }
}
