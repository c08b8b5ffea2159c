/*
 * Inflates the record screen with no parent and resolves its top bar, state layout and list once,
 * in the private constructor; inflate is the only way to get an instance. The state layout and the
 * list are kept as separate references, although the list sits inside the state layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/vip_record_activity.xml: title bar over a state layout holding the list. */
public final class VipRecordActivityBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final StateLayout stateLayout;
    public final EpoxyRecyclerView recyclerView;

    private VipRecordActivityBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.stateLayout = rootView.findViewById(R.id.state_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VipRecordActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped.
        return new VipRecordActivityBinding(inflater.inflate(R.layout.vip_record_activity, null, false));
    }
}
