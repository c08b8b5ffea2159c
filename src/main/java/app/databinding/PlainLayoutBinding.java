/*
 * Binds a layout whose only mapped view is its root constraint layout. The constructor maps a
 * one-slot array with no id map and passes slot 0 to the base. It then clears that view's tag,
 * attaches itself to the root and schedules a first pass. Nothing else is bound, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PlainLayoutBinding extends BasePlainLayoutBinding {
    /**
     * Starts at -1, so a pass is pending before the first executeBindings.
     */
    public long dirtyFlags = -1;

    public PlainLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        ((ConstraintLayout) this.rootLayout).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }
}
