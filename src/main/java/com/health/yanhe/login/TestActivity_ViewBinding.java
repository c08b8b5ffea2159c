/*
 * Binds the test screen's RecyclerView into its activity field and keeps the target so unbind can
 * clear that field; a second unbind finds the target null and does nothing.
 */
package com.health.yanhe.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import t2.c_2;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;
    target.bpMonthList = c_2.a(c_2.b(source, R.id.bp_month_list, "field 'bpMonthList'"), R.id.bp_month_list, "field 'bpMonthList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.bpMonthList = null;
      target = null;
    }
  }
}
