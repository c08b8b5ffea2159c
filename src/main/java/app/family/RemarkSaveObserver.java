/*
 * Network callback for saving a follow remark. On a success response it shows a toast, posts a
 * FollowEvent on the default EventBus, and returns the edited remark to the caller under the
 * "name" extra with result code 100 before finishing the activity.
 */
package app.family;

import android.content.Intent;

import home.FollowEvent;
import util2.ToastUtil;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.RemarkEditActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import org.greenrobot.eventbus.EventBus;

public final class RemarkSaveObserver extends ResponseObserver<BasicResponse> {
    public final RemarkEditActivity activity;

    public RemarkSaveObserver(RemarkEditActivity remarkEditActivity) {
        this.activity = remarkEditActivity;
    }

    @Override
    public final void onSuccess(BasicResponse basicResponse) {
        if (basicResponse.isSuccess()) {
            ToastUtil.showResource(R.string.success);
            EventBus.getDefault().post(new FollowEvent());
            Intent intent = new Intent();
            intent.putExtra("name", this.activity.viewModel.remark.get());
            this.activity.setResult(100, intent);
            this.activity.finish();
        } else if (basicResponse.iserr()) {
            ToastUtil.show(basicResponse.getMsg());
        }
    }

    @Override
    public final void onError(Throwable error) {
        super.onError(error);
    }
}
