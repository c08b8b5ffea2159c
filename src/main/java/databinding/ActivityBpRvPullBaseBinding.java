/*
 * Wraps the inflated pull-to-refresh list layout. The constructor finds each child view by id once
 * and keeps it in a public final field. The static inflate methods are the only way to build one:
 * the one-argument form inflates with no parent, and the three-argument form can add the new root
 * to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_bp_rv_pull_base.xml: title bar over a pull-to-refresh list in a state layout, and the VIP limit cover. */
public final class ActivityBpRvPullBaseBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
    public final EpoxyRecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SmartRefreshLayout refreshLayout;
    public final View clVipLimit;

    /**
     * Views missing from the layout are left as null fields rather than failing here.
     */
    private ActivityBpRvPullBaseBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.stateLayout = rootView.findViewById(R.id.state_layout);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.clVipLimit = rootView.findViewById(R.id.cl_vip_limit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBpRvPullBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBpRvPullBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root, not the
        // parent, so the binding and getRoot hold that root even when it is then added by hand.
        View root = inflater.inflate(R.layout.activity_bp_rv_pull_base, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null or
            // addView throws.
            parent.addView(root);
        }
        return new ActivityBpRvPullBaseBinding(root);
    }
}
