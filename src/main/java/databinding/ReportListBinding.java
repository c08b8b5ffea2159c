/*
 * View binding for the report history screen. inflate builds the layout with no parent, and the
 * constructor finds the top bar, the Epoxy list and the SmartRefreshLayout by id once, exposing
 * them as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout/report_list.xml: the report history, a title bar over a pull-to-refresh list. */
public final class ReportListBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final EpoxyRecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    private ReportListBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is returned detached, so the caller must add it to a window or container before it
     * is shown.
     */
    public static ReportListBinding inflate(LayoutInflater inflater) {
        return new ReportListBinding(inflater.inflate(R.layout.report_list, null, false));
    }
}
