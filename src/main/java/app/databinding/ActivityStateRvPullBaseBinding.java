/*
 * Binds a base list screen: a title bar, a StateLayout that switches between content and status
 * views, a SmartRefreshLayout for pull-to-refresh, and an Epoxy list. Both inflate overloads end
 * in bind, which looks up each view by id and passes them to the constructor. This means a layout
 * inflated elsewhere can also be wrapped by calling bind alone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout/activity_state_rv_pull_base.xml: title bar, state layout, pull-to-refresh list. */
public final class ActivityStateRvPullBaseBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
    public final StateLayout stateLayout;
    public final SmartRefreshLayout refreshLayout;
    public final EpoxyRecyclerView recyclerView;

    private ActivityStateRvPullBaseBinding(View rootView, QMUITopBarLayout titleBar, StateLayout stateLayout,
                                           SmartRefreshLayout refreshLayout, EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.stateLayout = stateLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityStateRvPullBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStateRvPullBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout_* attributes resolve against it;
        // attaching is left to the next line. With attachToParent true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_state_rv_pull_base, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityStateRvPullBaseBinding bind(View root) {
        // A view not found by id arrives as null, and the constructor stores it without checking.
        return new ActivityStateRvPullBaseBinding(root,
                root.findViewById(R.id.title_bar),
                root.findViewById(R.id.state_layout),
                root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.recycler_view));
    }
}
