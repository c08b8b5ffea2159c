/*
 * Finds five views of MessageActivity by id in a source view, casts each one to its field's type,
 * and stores it on the activity; unbind clears them. The RecyclerView comes from the id
 * rv_content_list but is stored in rvRecordList, so the id and the field name differ. The
 * empty-state Group, the SwipeRefreshLayout and the two icons complete the set. unbind throws if
 * it is called a second time.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.gpEmpty = Utils.castView(Utils.findRequiredView(source, R.id.gp_empty, "field 'gpEmpty'"), R.id.gp_empty, "field 'gpEmpty'", Group.class);
    target.rvRecordList = Utils.castView(Utils.findRequiredView(source, R.id.rv_content_list, "field 'rvRecordList'"), R.id.rv_content_list, "field 'rvRecordList'", RecyclerView.class);
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.sfl_refresh, "field 'refreshLayout'"), R.id.sfl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivKcalMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_kcal_more, "field 'ivKcalMore'"), R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all five views read null on the activity.
    target.gpEmpty = null;
    target.rvRecordList = null;
    target.refreshLayout = null;
    target.ivKcalMore = null;
    target.ivBack = null;
  }
}
