/*
 * Shows the list returned by getMyFollowList in a pull-to-refresh RecyclerView backed by
 * MyFollowAdapter. loadData runs on each swipe refresh and on every FollowEvent posted to the
 * default EventBus. Its response goes to FollowListObserver, which is given the fragment itself.
 * The fragment is subscribed to the bus only while its view exists, and showEmptyState swaps the
 * list for the empty-state group.
 */
package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.adapter.MyFollowAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.calendar.PageTrackingFragment;
import app.health.main.family.ui.AddFollowClickListener;
import app.health.main.family.ui.FollowListObserver;
import app.net.ApiClient;
import home.FollowEvent;
import util2.LifecycleTransformers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFollowFragment extends PageTrackingFragment {

    @BindView(R.id.btn_add_follow)
    public QMUIRoundButton btnAddFollow;
    @BindView(R.id.gp_empty)
    public Group gpEmpty;
    @BindView(R.id.rv_content_list)
    public RecyclerView rvRecordList;
    @BindView(R.id.sfl_refresh)
    public SwipeRefreshLayout refreshLayout;
    public MyFollowAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView. EventBus throws if an already registered
        // subscriber registers again, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().register(this);
        View contentView = inflater.inflate(R.layout.family_my_follow_fragment, container, false);
        ButterKnife.bind(this, contentView);
        // A new adapter is made for each view, so its list starts empty every time the view is
        // recreated.
        adapter = new MyFollowAdapter(getContext());

        rvRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecordList.setAdapter(adapter);
        // Each new view starts in list mode. Only showEmptyState switches to the empty group.
        gpEmpty.setVisibility(View.GONE);
        rvRecordList.setVisibility(View.VISIBLE);

        //设置刷新监听器
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        btnAddFollow.setOnClickListener(new AddFollowClickListener(this));
        return contentView;
    }

    /**
     * This runs on the main thread because loadData touches refreshLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard skips unregister when the fragment is not currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Touches bound views, which are set only by the ButterKnife.bind in onCreateView, so it must
     * be called while the view exists.
     */
    public static void showEmptyState(MyFollowFragment fragment) {
        fragment.gpEmpty.setVisibility(View.VISIBLE);
        fragment.rvRecordList.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // 显示刷新指示器
        refreshLayout.setRefreshing(true);
        // The request is tied to the fragment's lifecycle through
        // LifecycleTransformers.bindFragment before subscribing, and the result is handled by
        // FollowListObserver.
        ApiClient.getApi().getMyFollowList().compose(LifecycleTransformers.bindFragment(MyFollowFragment.this, false)).subscribe(new FollowListObserver(this));
    }
}
