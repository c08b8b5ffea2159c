/*
 * Binds the plan editor: a top bar, a StateLayout, text views for the wake and sleep times, a
 * SmartFlexboxLayout of weekday choices, and an upload view. inflate builds the tree with no
 * parent, and the constructor resolves every field by id from its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.health.yanhe.bpmanger.SmartFlexboxLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/bp_activity_plan.xml: the plan's wake and sleep times, its weekdays, the save button. */
public final class BpActivityPlanBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final StateLayout stateLayout;
    public final TextView tvWakeTime;
    public final TextView tvSleepTime;
    public final SmartFlexboxLayout flDaySelect;
    /**
     * Typed as a plain View, so without a cast only View methods are available, such as setting a
     * click listener or the enabled state.
     */
    public final View btnUpload;

    private BpActivityPlanBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.stateLayout = rootView.findViewById(R.id.state_layout);
        this.tvWakeTime = rootView.findViewById(R.id.tv_wake_time);
        this.tvSleepTime = rootView.findViewById(R.id.tv_sleep_time);
        this.flDaySelect = rootView.findViewById(R.id.fl_day_select);
        this.btnUpload = rootView.findViewById(R.id.btn_upload);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BpActivityPlanBinding inflate(LayoutInflater inflater) {
        return new BpActivityPlanBinding(inflater.inflate(R.layout.bp_activity_plan, null, false));
    }
}
