/*
 * Plain view binding for the settings screen. inflate builds the layout without a parent, and the
 * private constructor looks up the title bar, seven row containers, the version text and the
 * log-out text by id once. Callers then reach them as final fields instead of repeating lookups,
 * and getRoot returns the inflated view for display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/mine_setting_activity.xml: title bar, the setting rows, version, log-out. */
public final class MineSettingActivityBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topbar;
    public final RelativeLayout clAccount;
    public final RelativeLayout clUnit;
    public final RelativeLayout clUpload;
    public final RelativeLayout clVersion;
    public final RelativeLayout clClear;
    public final RelativeLayout clUser;
    public final RelativeLayout clPrivate;
    public final TextView tvVersion;
    public final TextView btnLoginOut;

    /**
     * Each field is whatever findViewById returns for its id, so a field is null when the inflated
     * layout has no view with that id.
     */
    private MineSettingActivityBinding(View rootView) {
        this.rootView = rootView;
        this.topbar = rootView.findViewById(R.id.topbar);
        this.clAccount = rootView.findViewById(R.id.cl_account);
        this.clUnit = rootView.findViewById(R.id.cl_unit);
        this.clUpload = rootView.findViewById(R.id.cl_upload);
        this.clVersion = rootView.findViewById(R.id.cl_version);
        this.clClear = rootView.findViewById(R.id.cl_clear);
        this.clUser = rootView.findViewById(R.id.cl_user);
        this.clPrivate = rootView.findViewById(R.id.cl_private);
        this.tvVersion = rootView.findViewById(R.id.tv_version);
        this.btnLoginOut = rootView.findViewById(R.id.btn_login_out);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent with attachToParent false returns the root detached, so it takes layout
     * parameters only from whatever later adds it.
     */
    public static MineSettingActivityBinding inflate(LayoutInflater inflater) {
        return new MineSettingActivityBinding(inflater.inflate(R.layout.mine_setting_activity, null, false));
    }
}
