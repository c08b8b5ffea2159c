/*
 * Binds the four views of the follow fragment layout onto MyFollowFragment's fields by resource
 * id. ButterKnife.bind in onCreateView finds this class by the fragment's class name plus
 * "_ViewBinding". The adapter field is not touched here and is set by the fragment.
 */
package com.health.yanhe.family.ui;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MyFollowFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing from the layout or the view has another type, so
     * layout edits show up as soon as the view is created.
     */
    public MyFollowFragment_ViewBinding(MyFollowFragment myFollowFragment, View view) {
        myFollowFragment.gpEmpty = (Group) Utils.castView(Utils.findRequiredView(view, R.id.gp_empty, "field 'gpEmpty'"), R.id.gp_empty, "field 'gpEmpty'", Group.class);
        myFollowFragment.rvRecordList = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_content_list, "field 'rvRecordList'"), R.id.rv_content_list, "field 'rvRecordList'", RecyclerView.class);
        myFollowFragment.refreshLayout = (SwipeRefreshLayout) Utils.castView(Utils.findRequiredView(view, R.id.sfl_refresh, "field 'refreshLayout'"), R.id.sfl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        myFollowFragment.btnAddFollow = (QMUIRoundButton) Utils.castView(Utils.findRequiredView(view, R.id.btn_add_follow, "field 'btnAddFollow'"), R.id.btn_add_follow, "field 'btnAddFollow'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        // Views stay bound for the fragment's lifetime
    }
}
