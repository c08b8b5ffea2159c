package com.health.yanhe.family.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.widaget.CustomSwipeRefreshLayout;

import butterknife.internal.Utils;

public class FollowMeFragment_ViewBinding implements Unbinder {
    public FollowMeFragment_ViewBinding(FollowMeFragment fragment, View view) {
        fragment.ivEmpty = Utils.castView(Utils.findRequiredView(view, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
        fragment.tvEmptyTip = Utils.castView(Utils.findRequiredView(view, R.id.tv_empty_tip, "field 'tvEmptyTip'"), R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        fragment.gpEmpty = Utils.castView(Utils.findRequiredView(view, R.id.gp_empty, "field 'gpEmpty'"), R.id.gp_empty, "field 'gpEmpty'", Group.class);
        fragment.rvRecordList = Utils.castView(Utils.findRequiredView(view, R.id.rv_content_list, "field 'rvRecordList'"), R.id.rv_content_list, "field 'rvRecordList'", RecyclerView.class);
        fragment.sflRefresh = Utils.castView(Utils.findRequiredView(view, R.id.sfl_refresh, "field 'sflRefresh'"), R.id.sfl_refresh, "field 'sflRefresh'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
