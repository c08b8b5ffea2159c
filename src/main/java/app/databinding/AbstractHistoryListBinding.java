/*
 * Binding of the history list layout: an Epoxy recycler for the records, an empty-state block, a
 * swipe-to-refresh wrapper and the top bar. The static methods inflate the layout, detached or
 * under a parent, or bind a tree already inflated from it. The generated subclass passes the found
 * views to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of res/layout/history_list.xml (the data-binding compiler generates this class); HistoryListBinding fills it. */
public abstract class AbstractHistoryListBinding extends ViewDataBinding {
    public final LinearLayout llEmpty;
    public final SwipeRefreshLayout rlRefresh;
    public final EpoxyRecyclerView rvHistory;
    public final QMUITopBarLayout topbar;

    protected AbstractHistoryListBinding(Object bindingComponent, View root, LinearLayout llEmpty, SwipeRefreshLayout rlRefresh, EpoxyRecyclerView rvHistory, QMUITopBarLayout topbar) {
        // No observable fields are tracked, so the views change only when the screen sets them.
        super(bindingComponent, root, 0);
        this.llEmpty = llEmpty;
        this.rlRefresh = rlRefresh;
        this.rvHistory = rvHistory;
        this.topbar = topbar;
    }

    public static AbstractHistoryListBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.history_list, null, false);
    }

    public static AbstractHistoryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent at once; when false, parent
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.history_list, parent, attachToParent);
    }

    public static AbstractHistoryListBinding bind(View view) {
        return (AbstractHistoryListBinding) ViewDataBinding.bind(null, view, R.layout.history_list);
    }
}
