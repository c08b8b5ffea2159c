/*
 * Binds the plan calendar screen: a top bar, previous and next controls around a month label, a
 * calendar view, and a StateLayout plus an Epoxy list for the entries. inflate builds the layout
 * with no parent, and the constructor finds each view by id from that root. The screen then drives
 * month changes and list states through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.drake.statelayout.StateLayout;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/bp_activity_manger1.xml: title bar, month arrows over the calendar, the plan list. */
public final class BpActivityManger1Binding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    /**
     * btnPrevious and btnNext are TextViews, not Buttons. Their taps are handled by whatever click
     * listeners are set on them.
     */
    public final TextView btnPrevious;
    public final TextView tvMonth;
    public final TextView btnNext;
    public final CalendarView calendarView;
    public final StateLayout stateLayout;
    public final EpoxyRecyclerView recyclerView;

    private BpActivityManger1Binding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.btnPrevious = rootView.findViewById(R.id.btn_previous);
        this.tvMonth = rootView.findViewById(R.id.tv_month);
        this.btnNext = rootView.findViewById(R.id.btn_next);
        this.calendarView = rootView.findViewById(R.id.calendar_view);
        this.stateLayout = rootView.findViewById(R.id.state_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BpActivityManger1Binding inflate(LayoutInflater inflater) {
        return new BpActivityManger1Binding(inflater.inflate(R.layout.bp_activity_manger1, null, false));
    }
}
