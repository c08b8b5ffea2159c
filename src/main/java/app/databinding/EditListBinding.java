/*
 * Binds an edit-list layout made of a top bar, an Epoxy recycler view and a text view. The public
 * constructor maps the layout's views into a four-slot array once and hands it to the private one.
 * That constructor passes the top bar and the list to the base, clears the root's tag, attaches
 * itself to the root and schedules a first pass. No variables are bound, so executeBindings only
 * clears the dirty flag and setVariable accepts any id without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class EditListBinding extends BaseEditListBinding {
    /**
     * Maps each view id to its slot in the mapped array. For example, rv_edit maps to slot 2,
     * which is the slot cast to EpoxyRecyclerView below.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings pass.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.topbar, 1);
        sparseIntArray.put(R.id.rv_edit, 2);
        sparseIntArray.put(R.id.tv_drag_tip, 3);
    }

    public EditListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the base constructor and the tag resets.
    private EditListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (EpoxyRecyclerView) bindings[2], (QMUITopBarLayout) bindings[1]);
        AppCompatTextView dragTip = (AppCompatTextView) bindings[3];
        ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
