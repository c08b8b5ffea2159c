/*
 * Fills the follow-me list of FollowMeFragment from a server reply. Both callbacks first stop the
 * pull-to-refresh spinner. A successful non-empty reply replaces the adapter's items and shows the
 * list, while an empty list, an error reply or a network failure switches the fragment to its
 * empty state.
 */
package family.follow;

import android.view.View;

import com.health.yanhe.family.adapter.FollowMeAdapter;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.ui.FollowMeFragment;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import java.util.List;

import util2.ToastUtil;

/**
 * 关注我的列表
 */
public final class FollowListObserver extends ResponseObserver<BasicResponse> {

    public final FollowMeFragment fragment;

    public FollowListObserver(FollowMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BasicResponse response) {
        fragment.sflRefresh.setRefreshing(false);
        if (response.isSuccess()) {
            List<FollowUserInfo> datas = response.getListData(FollowUserInfo.class);
            if (datas.isEmpty()) {
                FollowMeFragment.showEmptyState(fragment);
            } else {
                fragment.gpEmpty.setVisibility(View.GONE);
                fragment.rvRecordList.setVisibility(View.VISIBLE);
                FollowMeAdapter adapter = fragment.adapter;
                // Clearing before adding makes a refresh replace the list instead of appending to
                // it, and notifyDataSetChanged then rebinds every row.
                adapter.items.clear();
                adapter.items.addAll(datas);
                adapter.notifyDataSetChanged();
            }
        } else if (response.iserr()) {
            FollowMeFragment.showEmptyState(fragment);
            // The empty state is shown before the toast, so a failed refresh does not leave stale
            // rows on screen.
            ToastUtil.show(response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable t) {
        // The base handler runs first, then the spinner is stopped and the empty state shown.
        super.onError(t);
        fragment.sflRefresh.setRefreshing(false);
        FollowMeFragment.showEmptyState(fragment);
    }
}
