/*
 * Binds the detail page layout, which embeds two included layouts, a time selector and a chart
 * view, under the ConstraintLayout at slot 1. The page has no variables of its own, so its
 * dirtyFlags only record change reports from those includes: onFieldChange sends slot 0 to bit 1
 * and slot 1 to bit 2, while invalidateAll sets bit 4 and passes the invalidation on to both
 * includes. executeBindings clears the flags and hands off to each include's g().
 * hasPendingBindings checks the page's own flags first and then asks each include through j().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.DataWeekView;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListTitleView;
import com.health.yanhe.views.MoreAboutView;

public final class DetailPageBinding extends DetailPageBindingBase {

    public static final SparseIntArray viewIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Twelve binding slots are used. The includes inside slot 1 land in slot 3
        // (comm_time_select) and slot 4 (layout_empty), which the constructor casts to
        // CommTimeSelectBinding and ChartViewBinding.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(1,
                new String[]{"comm_time_select", "layout_empty"},
                new int[]{3, 4},
                new int[]{R.layout.comm_time_select, R.layout.layout_empty});
        // These views are found by view id rather than by tag and map to slots 5 to 11. That
        // leaves slot 2 as the only tagged child besides the root and the include parent.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_high_value, 5);
        viewIds.put(R.id.tv_high_name, 6);
        viewIds.put(R.id.data_view, 7);
        viewIds.put(R.id.card_content, 8);
        viewIds.put(R.id.card_list, 9);
        viewIds.put(R.id.cl_about_more, 10);
        viewIds.put(R.id.cl_vip_limit, 11);
    }

    public long dirtyFlags = -1L;

    public DetailPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private DetailPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 8 is
        // passed first as the DetailContentView, and slot 7 is the DataWeekView.
        super(bindingComponent, root, (DetailContentView) bindings[8], (DetailListTitleView) bindings[9],
                (MoreAboutView) bindings[10], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[11],
                (DataWeekView) bindings[7], (ChartViewBinding) bindings[4], (CommTimeSelectBinding) bindings[3],
                (TextView) bindings[6], (TextView) bindings[5]);
        this.valueLayout.setTag(null);

        final ViewDataBinding chartViewBindingItem = this.chartView;
        if (chartViewBindingItem != null) {
            chartViewBindingItem.j = this;
        }
        final ViewDataBinding commTimeSelectBindingItem = this.timeSelectView;
        if (commTimeSelectBindingItem != null) {
            commTimeSelectBindingItem.j = this;
        }
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        l();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int bitIndex, Object object, int control) {
        if (bitIndex == 0) {
            return onChangeTimeSelectView((CommTimeSelectBinding) object, control);
        } else if (bitIndex == 1) {
            return onChangeChartView((ChartViewBinding) object, control);
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.timeSelectView.j()) {
            return true;
        }
        if (this.chartView.j()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, so any pending include bits 1 and 2 are
            // replaced by bit 4.
            dirtyFlags = 4L;
        }
        // Each include is invalidated as well, so a full refresh of the page reaches the nested
        // layouts before the page asks for its own rebind.
        this.timeSelectView.l();
        this.chartView.l();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The page's own flags drive no views, so the binding work here is only passing control to
        // the two includes.
        this.timeSelectView.g();
        this.chartView.g();
    }

    private boolean onChangeTimeSelectView(CommTimeSelectBinding object, int fieldId) {
        // Only field id 0 sets bit 1 and reports the change as handled. Any other id leaves the
        // flags untouched and returns false; onChangeChartView below follows the same rule with
        // bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChartView(ChartViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
