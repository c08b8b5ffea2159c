/*
 * Binds a home detail screen made of a scroll view and an inner container that holds two included
 * layouts (a time selector and an empty-state view) along with several id-tagged cards and labels.
 * mapBindings fills twelve slots from the include table and id map in the static block. The
 * constructor hands these to the superclass and makes both includes report into this binding. One
 * bit of mDirtyFlags tracks each include and a third tracks a full invalidation; invalidateAll,
 * hasPendingBindings and executeBindings each pass through to both includes.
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
import com.health.yanhe.views.DataMonthView;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListTitleView;
import com.health.yanhe.views.MoreAboutView;

public final class HomeDetailBinding extends AbstractHomeDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public HomeDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HomeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (DetailContentView) bindings[8],
        (DetailListTitleView) bindings[9],
        (MoreAboutView) bindings[10],
        (ConstraintLayout) bindings[2],
        (ConstraintLayout) bindings[11],
        (DataMonthView) bindings[7],
        (LayoutEmptyBinding) bindings[4],
        (CommTimeSelectBinding) bindings[3],
        (TextView) bindings[6],
        (TextView) bindings[5]);
        clContainer.setTag(null);
        // included layouts forward their changes to this binding
        ViewDataBinding layoutEmpty = this.layoutEmpty;
        if (layoutEmpty != null) {
            layoutEmpty.mContainingBinding = this;
        }
        ViewDataBinding timeSelect = this.timeSelect;
        if (timeSelect != null) {
            timeSelect.mContainingBinding = this;
        }
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Row 1 places the includes inside the inner ConstraintLayout at slot 1 rather than the
        // root; comm_time_select fills slot 3 and layout_empty fills slot 4, matching the casts in
        // the constructor.
        sIncludes.setIncludes(1, new String[] {"comm_time_select", "layout_empty"},
            new int[] {3, 4}, new int[] {R.layout.comm_time_select,
                R.layout.layout_empty});
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 5 to 11. Slots 0 to 2 have no id entry and slots 3 and 4 are the
        // includes, which makes 12 slots in all.
        sViewsWithIds.put(R.id.tv_high_value, 5);
        sViewsWithIds.put(R.id.tv_high_name, 6);
        sViewsWithIds.put(R.id.data_view, 7);
        sViewsWithIds.put(R.id.card_content, 8);
        sViewsWithIds.put(R.id.card_list, 9);
        sViewsWithIds.put(R.id.cl_about_more, 10);
        sViewsWithIds.put(R.id.cl_vip_limit, 11);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked under the lock first; then the time selector and
        // the empty view are asked, and either one pending makes the screen pending.
        if (timeSelect.hasPendingBindings()) {
            return true;
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, above 0x1 for the time selector and 0x2 for
                // the empty view; both includes are invalidated as well, so their own views are
                // refreshed too.
                mDirtyFlags = 0x4L;
        }
        timeSelect.invalidateAll();
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the time selector and 1 the empty view: fieldId 0 from the empty view
        // ORs 0x2 into the flags and returns true, while any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTimeSelect((CommTimeSelectBinding) object, fieldId);
            case 1 :
                return onChangeLayoutEmpty((LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeSelect(CommTimeSelectBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(LayoutEmptyBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The includes run in the same order that hasPendingBindings checks them: time selector
        // first, then the empty view.
        timeSelect.executeBindingsInternal();
        layoutEmpty.executeBindingsInternal();
    }

}
