package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.PageTrackingFragment;
import app.net.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.adapter.FollowMeAdapter;
import com.health.yanhe.family.widaget.CustomSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import family.follow.FollowListObserver;

import home.FollowEvent;

import org.greenrobot.eventbus.ThreadMode;

import util2.LifecycleTransformers;

public class FollowMeFragment extends PageTrackingFragment implements FollowMeAdapter.FollowMeListener {
    @BindView(R.id.rv_content_list)
    public RecyclerView rvRecordList;
    @BindView(R.id.sfl_refresh)
    public CustomSwipeRefreshLayout sflRefresh;
    @BindView(R.id.gp_empty)
    public Group gpEmpty;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.tv_empty_tip)
    public TextView tvEmptyTip;
    public FollowMeAdapter adapter;
    public static final int DEFAULT_STATE = 0;
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.family_follow_me_fragment, container, false);
        ButterKnife.bind(this, view);
        adapter = new FollowMeAdapter(getContext());
        rvRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecordList.setAdapter(adapter);
        adapter.listener = this;
        gpEmpty.setVisibility(View.GONE);
        rvRecordList.setVisibility(View.VISIBLE);
        sflRefresh.setOnRefreshListener(() -> loadData());
        return view;
    }

    public static void showEmptyState(FollowMeFragment fragment) {
        fragment.gpEmpty.setVisibility(View.VISIBLE);
        fragment.rvRecordList.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }



    @Override
    public final void loadData() {
        sflRefresh.setRefreshing(true);
        ApiClient.getApi().getFollowMes()
                .compose(LifecycleTransformers.bindFragment(this, false))
                .subscribe(new FollowListObserver(this));
    }

    /**
     * 关注成功以后刷新一下
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEventMsg) {
        loadData();
    }
}
