/*
 * Handles the answer to the followed-members request for MyFollowFragment. It stops the
 * pull-to-refresh spinner, refills the adapter's list from data.list and switches between the list
 * and the empty view. A failed answer or a network error shows the empty view instead.
 */
package app.health.main.family.ui;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.health.yanhe.family.adapter.MyFollowAdapter;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.ui.MyFollowFragment;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import util2.ToastUtil;

/** The members the signed-in user follows (data.list): fills the my-follow list, or shows it empty. */
public final class FollowListObserver extends ResponseObserver<BasicResponse> {
    public final MyFollowFragment fragment;

    public FollowListObserver(MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BasicResponse response) {
        fragment.refreshLayout.setRefreshing(false);
        if (!response.isSuccess()) {
            MyFollowFragment.showEmptyState(fragment);
            ToastUtil.show(response.getMsg());
            return;
        }
        MyFollowAdapter adapter = fragment.adapter;
        // The list is cleared first so rows from the last load never stay. Null data or a missing
        // list key leaves it empty, which leads to the empty view.
        adapter.followList.clear();
        JsonElement list = response.getData() == null ? null : response.getData().getAsJsonObject().get("list");
        if (list != null) {
            for (JsonElement item : list.getAsJsonArray()) {
                adapter.followList.add(new Gson().fromJson(item, FollowUserInfo.class));
            }
        }
        adapter.notifyDataSetChanged();
        if (adapter.followList.isEmpty()) {
            MyFollowFragment.showEmptyState(fragment);
        } else {
            fragment.gpEmpty.setVisibility(View.GONE);
            fragment.rvRecordList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.refreshLayout.setRefreshing(false);
        // The adapter's rows are not cleared here or on a failed answer; only the empty view is
        // shown.
        MyFollowFragment.showEmptyState(fragment);
    }
}
