/*
 * Handles the reply to a follow request sent from FollowMeFragment. On success it reloads the
 * fragment's data and shows a non-cancelable 270 by 176 dp tip dialog with the apply_sended_tip
 * layout. It then posts a DialogDismisser on the fragment's handler to close that dialog two
 * seconds later. An error reply is shown as a toast instead.
 */
package family.follow;

import android.app.AlertDialog;
import android.view.WindowManager;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.ui.FollowMeFragment;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import me.jessyan.autosize.utils.AutoSizeUtils;

import util2.ToastUtil;

/**
 * 申请关注
 */
public final class FollowSentObserver extends ResponseObserver<BasicResponse> {

    public final FollowMeFragment fragment;

    public FollowSentObserver(FollowMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BasicResponse response) {
        if (response.isSuccess()) {
            fragment.loadData();
            //申请已发送
            FollowMeFragment host = fragment;
            host.handler.removeCallbacks(null);
            final AlertDialog dialog = new AlertDialog.Builder(host.getActivity()).create();
            // show() comes before the window is customised because AlertDialog installs its own
            // content when first shown, which would replace a content view set earlier.
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The window's layout params are in pixels, so the dp sizes are converted for the
            // fragment's activity.
            lp.width = AutoSizeUtils.dp2px(host.getActivity(), 270);
            lp.height = AutoSizeUtils.dp2px(host.getActivity(), 176);
            // Back presses and outside taps cannot close the dialog; closing is left to the
            // delayed DialogDismisser.
            dialog.setCancelable(false);
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.btn_white_tip);
            dialog.getWindow().setContentView(R.layout.apply_sended_tip);

            Runnable runnable = new DialogDismisser(dialog);
            host.handler.postDelayed(runnable, 2000);//延迟两秒关闭对话框
        } else if (response.iserr()) {
            ToastUtil.show(response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable t) {
        super.onError(t);
    }
}
