/*
 * Binds a history screen made of a QMUI top bar, a swipe-to-refresh container, a recycler view and
 * an empty-state layout, each found by view id. No variables are bound, and the dirty flag only
 * records whether the first bind has run. The public constructor maps five slots. The private one
 * passes slots 4, 2, 3 and 1 to the parent in its argument order, then registers itself on the
 * root and schedules a bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class HistoryListBinding extends AbstractHistoryListBinding {

    /**
     * Slots 1 to 4 hold the top bar, the refresh layout, the list and the empty view; slot 0 is
     * the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.rl_refresh, 2);
        sViewsWithIds.put(R.id.rv_history, 3);
        sViewsWithIds.put(R.id.ll_empty, 4);
    }

    /**
     * -1 keeps a bind pending; invalidateAll resets it to 1 and executeBindings to 0.
     */
    public long mDirtyFlags = -1L;

    public HistoryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Views are taken from the mapped layout by index
    private HistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[4], (SwipeRefreshLayout) bindings[2],
                (EpoxyRecyclerView) bindings[3], (QMUITopBarLayout) bindings[1]);
        ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int selfLayoutRes, Object layoutData) {
        // Returns true for any id, although nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
