package com.health.yanhe.feedback.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.epoxy.models.FeedbackMsgHistoryRvItemModel;

import click.ViewClickHelper;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.feedback.controller.FeedBackMsgHistoryItem;

import compat.CompatHelper;

import q.rorbin.badgeview.QBadgeView;

import refreshlayout.RefreshLayout;

import refreshlistener.OnRefreshListener;

public final class FeedbackEventHandler implements OnModelBoundListener, OnRefreshListener {
    public final int kind;
    public final Object target;

    public FeedbackEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 1:
                FeedChatHistoryActivity chatActivity = (FeedChatHistoryActivity) this.target;
                int chatInitialPage = FeedChatHistoryActivity.INITIAL_PAGE;
                chatActivity.loadChatHistory(refreshLayout, 1, true, false);
                return;
            default:
                FeedbackHistoryActivity historyActivity = (FeedbackHistoryActivity) this.target;
                int historyInitialPage = FeedbackHistoryActivity.INITIAL_PAGE;
                int page = historyActivity.currentPage;
                if (page >= historyActivity.totalCount) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                int nextPage = page + 1;
                historyActivity.currentPage = nextPage;
                historyActivity.loadFeedbackHistory(refreshLayout, nextPage, true, false);
                return;
        }
    }

    @Override
    public final void onModelBound(EpoxyModel model, Object boundObject, int position) {
        FeedBackMsgHistoryItem it = (FeedBackMsgHistoryItem) this.target;
        FeedbackMsgHistoryRvItemModel itemModel = (FeedbackMsgHistoryRvItemModel) model;
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) boundObject;
        TextView textView = (TextView) holder.getDataBinding().getRoot().findViewById(R.id.tv_status);
        View root = holder.getDataBinding().getRoot();
        ViewClickHelper.setClickListener(root, false, new FeedbackMsgHistoryActivity$epoxyController$1$1$2$1$1$1(itemModel), 3);
        QBadgeView unReadTip = (QBadgeView) holder.getDataBinding().getRoot().findViewById(R.id.qBadgeView_id);
        if (unReadTip == null) {
            QBadgeView qBadgeView = new QBadgeView(holder.getDataBinding().getRoot().getContext());
            qBadgeView.setId(R.id.qBadgeView_id);
            qBadgeView.setBadgeGravity(8388691);
            qBadgeView.bindTarget(textView);
            qBadgeView.setBadgeNumber(it.getNumber());
            qBadgeView.j();
            Context context = holder.getDataBinding().getRoot().getContext();
            Object lock = CompatHelper.LOCK;
            qBadgeView.setBadgeBackgroundColor(CompatHelper.ColorResolver.getColor(context, R.color.bp_guide_red));
            qBadgeView.i();
            qBadgeView.setBadgeTextColor(CompatHelper.ColorResolver.getColor(holder.getDataBinding().getRoot().getContext(), R.color.white));
            return;
        }
        unReadTip.setBadgeNumber(it.getNumber());
    }
}
