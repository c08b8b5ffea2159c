/*
 * Inflates the ask screen's layout with no parent and looks up the top bar, state layout, Epoxy
 * list and history entry once, keeping them in final fields; the private constructor leaves
 * inflate as the way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/online_ask_activity.xml: title bar, the ask services list, the history entry. */
public final class OnlineAskActivityBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final StateLayout stateLayout;
    public final EpoxyRecyclerView recyclerView;
    /**
     * Typed as plain View, so only View members are reachable without a cast.
     */
    public final View clAskHistory;

    private OnlineAskActivityBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.stateLayout = rootView.findViewById(R.id.state_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.clAskHistory = rootView.findViewById(R.id.cl_ask_history);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OnlineAskActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the XML root's layout parameters are not applied until a caller adds
        // the root to a container.
        return new OnlineAskActivityBinding(inflater.inflate(R.layout.online_ask_activity, null, false));
    }
}
