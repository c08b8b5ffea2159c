/*
 * Holds the views of the health report start screen. inflate builds the view tree without a
 * parent, and the constructor looks each view up once and keeps it in a public final field. The
 * refresh layout, list, bottom button area, icon and title are separate fields that the screen
 * fills and wires.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout/activity_health_report_start.xml: the report start screen, its list and its start button. */
public final class ActivityHealthReportStartBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final SmartRefreshLayout refreshLayout;
    public final EpoxyRecyclerView recyclerView;
    /**
     * Typed as a plain View, so callers reach only View methods on it, such as visibility and
     * click listeners, unless they cast it.
     */
    public final View clBottomBtn;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    private ActivityHealthReportStartBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.clBottomBtn = rootView.findViewById(R.id.cl_bottom_btn);
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityHealthReportStartBinding inflate(LayoutInflater inflater) {
        return new ActivityHealthReportStartBinding(inflater.inflate(R.layout.activity_health_report_start, null, false));
    }
}
