/*
 * Wraps the unit screen's layout. inflate builds it with no parent, and the constructor keeps the
 * top bar and the Epoxy list, both found by id from that root, for the screen to fill.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_unit.xml: title bar and the unit list. */
public final class ActivityUnitBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final EpoxyRecyclerView recyclerView;

    private ActivityUnitBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Nothing is attached here; the caller places getRoot() where it belongs.
     */
    public static ActivityUnitBinding inflate(LayoutInflater inflater) {
        return new ActivityUnitBinding(inflater.inflate(R.layout.activity_unit, null, false));
    }
}
