/*
 * Handles the server reply to a follow action from FollowMeFragment. On success the fragment
 * reloads its data, and on an error reply the server message is shown as a toast.
 */
package family.follow;

import com.health.yanhe.family.ui.FollowMeFragment;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import util2.ToastUtil;

public final class FollowActionObserver extends ResponseObserver<BasicResponse> {

    public final FollowMeFragment fragment;

    public FollowActionObserver(FollowMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BasicResponse response) {
        if (response.isSuccess()) {
            fragment.loadData();
        } else if (response.iserr()) {
            ToastUtil.show(response.getMsg());
        } else if (response.getCode().equals("401")) {
        }
    }

    @Override
    public final void onError(Throwable t) {
        // Network failures get only the base ResponseObserver handling, and the fragment is not
        // reloaded.
        super.onError(t);
    }
}
