/*
 * Inflates a title bar over an Epoxy list wrapped in a pull-to-refresh layout, either detached or
 * placed into a parent, and keeps each view as a final field.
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

/** View binding of layout/activity_rv_pull_base.xml: title bar over a pull-to-refresh list. */
public final class ActivityRvPullBaseBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout titleBar;
    public final EpoxyRecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    private ActivityRvPullBaseBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach, so the root's own layout
     * params are not applied.
     */
    public static ActivityRvPullBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation rather than by the inflater; with
     * attachToParent true and a null parent the addView call throws.
     */
    public static ActivityRvPullBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rv_pull_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityRvPullBaseBinding(root);
    }
}
