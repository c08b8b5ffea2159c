/*
 * Binds a main screen layout that holds a fragment container, a bottom app bar, a bottom
 * navigation view and a floating action button. The public constructor maps the layout into five
 * slots once. The private one passes slots 1 to 4 to the base in the base's parameter order,
 * clears the root's tag, attaches itself to the root and schedules a first pass. Nothing is bound
 * to data, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.health.yanhe.doctornew.R;

public final class MainFragmentBinding extends BaseMainFragmentBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers here must match the indices cast below. For example, bottomAppBar is slot 2
        // and is passed first as a BottomAppBar.
        sparseIntArray.put(R.id.main_frag_container, 1);
        sparseIntArray.put(R.id.bottomAppBar, 2);
        sparseIntArray.put(R.id.bottomNavigationView, 3);
        sparseIntArray.put(R.id.fab, 4);
    }

    public MainFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // The count 5 is the array size: the root in slot 0 plus the four mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the base constructor and the tag resets.
    private MainFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (BottomAppBar) bindings[2], (BottomNavigationView) bindings[3],
                (FloatingActionButton) bindings[4], (FragmentContainerView) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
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
        // Accepts any id and stores nothing, so no variable set on this binding ever reaches a
        // view.
        return true;
    }
}
