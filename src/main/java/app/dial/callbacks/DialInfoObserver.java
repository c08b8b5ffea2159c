/*
 * Reacts to each new WatchDailInfo by storing it on the install activity and updating that
 * screen's buttons. The delete button is hidden every time. The install label and its enabled
 * state follow the dial's current and local flags.
 */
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
    public final void onChanged(Object value) {
        Y006DialInstallActivity installActivity = activity;
        WatchDailInfo dial = (WatchDailInfo) value;
        int i = Y006DialInstallActivity.defaultPos;
        Intrinsics.checkNotNullParameter(installActivity, "this$0");
        // Stored first because the branches below read the flags back through dialBean.
        installActivity.dialBean = dial;
        Logger3.tag(installActivity.getLogTag()).debug("dial can del false");
        ((ActivityDialInstallBinding) installActivity.getViewBinding()).btnDelete.setVisibility(View.GONE);
        // The current flag wins over the local flag: a current dial shows the current-dial label
        // and install stays disabled.
        if (installActivity.dialBean.getCurrent()) {
            ((ActivityDialInstallBinding) installActivity.getViewBinding()).tvInstall.setText(installActivity.getString(
                    R.string.watch_dial_tv_current_dial));
            installActivity.setInstallEnabled(false);
            return;
        }
        TextView textView = ((ActivityDialInstallBinding) installActivity.getViewBinding()).tvInstall;
        WatchDailInfo watchDailInfo = installActivity.dialBean;
        Intrinsics.checkNotNull(watchDailInfo);
        // Any non-current dial keeps install enabled; only the text differs, showing installed for
        // a local dial and download-and-install otherwise.
        textView.setText(watchDailInfo.getLocal() ? installActivity.getString(
                R.string.dial_installed) : installActivity.getString(R.string.dowload_and_install));
        installActivity.setInstallEnabled(true);
    }

    public DialInfoObserver(Y006DialInstallActivity activity) {
        this.activity = activity;
    }
}
