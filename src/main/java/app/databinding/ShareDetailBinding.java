/*
 * Binds the share detail page, which embeds one included time-selector layout and has no variables
 * of its own. The constructor maps eleven slots, hands the views to the base class and points the
 * include's j field back at this binding. dirtyFlags only record that the include reported a
 * change (bit 1) or that everything was invalidated (bit 2). executeBindings clears them and
 * passes the work to the include's g().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.CustomNestedScrollView;
import com.health.yanhe.views.DataDayView;
import com.health.yanhe.views.DetailContentSingleView;
import com.health.yanhe.views.DetailListView;

public final class ShareDetailBinding extends ShareDetailBindingBase {

    public static final SparseIntArray viewIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Eleven slots are used. The comm_time_select include nested under slot 1 goes in slot 2
        // and is cast to CommTimeSelectBinding.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(1,
                new String[]{"comm_time_select"},
                new int[]{2},
                new int[]{R.layout.comm_time_select});
        // Slots 3 to 10 are found by view id, so of the tagged views only the root scroll view and
        // the include parent in slot 1 have their tags cleared.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_share, 3);
        viewIds.put(R.id.cl_value, 4);
        viewIds.put(R.id.tv_high_value, 5);
        viewIds.put(R.id.tv_high_value_unit, 6);
        viewIds.put(R.id.data_view, 7);
        viewIds.put(R.id.card_content, 8);
        viewIds.put(R.id.card_list, 9);
        viewIds.put(R.id.cl_vip_limit, 10);
    }

    public long dirtyFlags = -1L;

    public ShareDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    private ShareDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (DetailContentSingleView) bindings[8], (DetailListView) bindings[9],
                (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[10], (DataDayView) bindings[7],
                (CommTimeSelectBinding) bindings[2], (TextView) bindings[5]);

        final ViewDataBinding commTimeSelectBindingItem = this.timeSelectView;
        if (commTimeSelectBindingItem != null) {
            commTimeSelectBindingItem.j = this;
        }
        ((CustomNestedScrollView) bindings[0]).setTag(null);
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
        // The page counts as pending when its own flags are nonzero or, failing that, when the
        // include's j() returns true.
        if (this.timeSelectView.j()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bit 1. The include is then invalidated separately
            // so that its own state refreshes too.
            dirtyFlags = 2L;
        }
        this.timeSelectView.l();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        this.timeSelectView.g();
    }

    private boolean onChangeTimeSelectView(CommTimeSelectBinding object, int fieldId) {
        // Only field id 0 sets bit 1 and reports the change as handled. Other ids return false and
        // leave the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
