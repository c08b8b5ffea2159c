/*
 * Finds the goal screen's top bar and list once, from a root inflated here. The root has no parent
 * and is not attached, so the caller adds it itself. A missing id leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_goal.xml: title bar and the goal list. */
public final class ActivityGoalBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final EpoxyRecyclerView recyclerView;

    private ActivityGoalBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGoalBinding inflate(LayoutInflater inflater) {
        return new ActivityGoalBinding(inflater.inflate(R.layout.activity_goal, null, false));
    }
}
