/*
 * Inflates the two-column list layout and keeps direct references to its top bar, refresh layout,
 * state layout and list. The constructor is private, so a binding comes only from inflate, which
 * looks each view up once in the new root. getRoot hands back that root for the caller to show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding of layout/third_class_detail_fragment.xml, a two-column list: the top bar, and under pull-to-refresh the
 * state layout holding the list.
 */
public final class ThirdClassDetailFragmentBinding implements ViewBinding {
    private final View root;
    public final QMUITopBarLayout topBar;
    public final SwipeRefreshLayout refreshLayout;
    public final StateLayout stateLayout;
    public final EpoxyRecyclerView recyclerView;

    private ThirdClassDetailFragmentBinding(View root) {
        this.root = root;
        topBar = root.findViewById(R.id.top_bar);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        stateLayout = root.findViewById(R.id.state_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ThirdClassDetailFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing resolves the root's layout_ attributes from XML, so they are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static ThirdClassDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates against parent only so that its layout parameters are built, and never attaches
        // here. Attaching is done by addView below, and only when attach is true.
        View root = inflater.inflate(R.layout.third_class_detail_fragment, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new ThirdClassDetailFragmentBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
