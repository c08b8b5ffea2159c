/*
 * Holds direct references to the schedule calendar screen's views. Each view is found once by id
 * under the root when the binding is built. With no variables or observed fields, every binding
 * hook does nothing, and the views are driven from outside.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding of layout/fragment_planvpnew.xml (the schedule calendar): title bar, the month shown,
 * the calendar, the day's schedule list with its empty state, the add button. It has no variables.
 */
public final class FragmentPlanvpnewBinding extends ViewDataBinding {
    public final QMUITopBarLayout topBar;
    public final TextView tvDate;
    public final CalendarView calendarView;
    public final RecyclerView rvSchedule;
    public final ImageView emptyView;
    public final TextView emptyText;
    public final TextView emptyHint;
    public final View btnAdd;

    /**
     * Must be given the inflated layout root; an id missing from it leaves that field null.
     */
    public FragmentPlanvpnewBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, so onFieldChange never receives a real
        // field.
        super(bindingComponent, root, 0);
        this.topBar = root.findViewById(R.id.top_bar);
        this.tvDate = root.findViewById(R.id.tv_date);
        this.calendarView = root.findViewById(R.id.calendar_view);
        this.rvSchedule = root.findViewById(R.id.rv_schedule);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.emptyText = root.findViewById(R.id.empty_text);
        this.emptyHint = root.findViewById(R.id.empty_hint);
        this.btnAdd = root.findViewById(R.id.btn_add);
        // The layout's own tag is cleared before setRootTag stores this binding on the root, so
        // DataBindingUtil.getBinding(root) can find it again.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings has no work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, since there is no variable to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
