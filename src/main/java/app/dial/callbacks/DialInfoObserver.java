package app.dial.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.health.yanhenew.databinding.ActivityDialInstallBinding;
import kotlin.jvm.internal.Intrinsics;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.store2.Y006DialInstallActivity;
import com.health.yanhe.room.database.WatchDailInfo;

import logging.Logger3;

public final class DialInfoObserver implements Observer {
    public final Y006DialInstallActivity activity;

    @Override
    public final void onChanged(Object p) {
        Y006DialInstallActivity this$0 = activity;
        WatchDailInfo it = (WatchDailInfo) p;
        int i = Y006DialInstallActivity.defaultPos;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The dial is stored first because the branches below read it back. The delete button is
        // hidden (GONE) for every dial.
        this$0.dialBean = it;
        Logger3.tag(this$0.getLogTag()).debug("dial can del false");
        ((ActivityDialInstallBinding) this$0.getViewBinding()).btnDelete.setVisibility(View.GONE);
        // The current dial gets its own label and a disabled install button. The early return
        // keeps the label below from overwriting it.
        if (this$0.dialBean.getCurrent()) {
            ((ActivityDialInstallBinding) this$0.getViewBinding()).tvInstall.setText(this$0.getString(
                    R.string.watch_dial_tv_current_dial));
            this$0.setInstallEnabled(false);
            return;
        }
        TextView textView = ((ActivityDialInstallBinding) this$0.getViewBinding()).tvInstall;
        WatchDailInfo watchDailInfo = this$0.dialBean;
        Intrinsics.checkNotNull(watchDailInfo);
        // A dial already held locally shows the installed label, otherwise download-and-install.
        // Both cases enable install.
        textView.setText(watchDailInfo.getLocal() ? this$0.getString(
                R.string.dial_installed) : this$0.getString(R.string.dowload_and_install));
        this$0.setInstallEnabled(true);
    }

    public DialInfoObserver(Y006DialInstallActivity activity) {
        this.activity = activity;
    }
}
