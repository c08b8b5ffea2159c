/*
 * Holds the views of the dial install screen, found once by id when the binding is built from a
 * parentless inflate. Besides the view fields it offers setDialBean, which copies a dial's name
 * into the name label. The dial image views, progress views and buttons are left for the screen to
 * fill, show and wire.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.room.database.WatchDailInfo;
import com.health.yanhe.views.DialProgressBar;

/** Binding of layout/activity_dial_install.xml: the watch preview, the install progress and buttons; dialBean names the dial. */
public final class ActivityDialInstallBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final FrameLayout ivWatchFrame;
    public final ImageView ivDial;
    public final ImageView ivDialY007;
    public final TextView tvDialName;
    public final LinearLayout layoutProgress;
    public final DialProgressBar progressBar;
    public final TextView btnInstall;
    public final TextView btnRemove;

    private ActivityDialInstallBinding(View rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.iv_back);
        this.ivWatchFrame = rootView.findViewById(R.id.iv_watch_frame);
        this.ivDial = rootView.findViewById(R.id.iv_dial);
        this.ivDialY007 = rootView.findViewById(R.id.iv_dial_y007);
        this.tvDialName = rootView.findViewById(R.id.tv_dial_name);
        this.layoutProgress = rootView.findViewById(R.id.layout_progress);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.btnInstall = rootView.findViewById(R.id.btn_install);
        this.btnRemove = rootView.findViewById(R.id.btn_remove);
    }

    /**
     * Copies the name once; later changes to the dial object do not reach the label unless this is
     * called again.
     */
    public void setDialBean(WatchDailInfo dialBean) {
        // A null dial gives setText(null), which leaves the label empty instead of throwing.
        tvDialName.setText(dialBean == null ? null : dialBean.getName());
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityDialInstallBinding inflate(LayoutInflater inflater) {
        return new ActivityDialInstallBinding(inflater.inflate(R.layout.activity_dial_install, null, false));
    }
}
