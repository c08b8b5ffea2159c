/*
 * Binds a layout that has several root views and two constraint-layout Group widgets, which are
 * read from slots 0 and 1 of the array returned by p. It has no variables or observed fields, so
 * it keeps only the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GroupBinding extends AbstractGroupBinding  {

    public GroupBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.p(bindingComponent, roots, 2, null));
    }

    private GroupBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0],
        (Group) bindings[0], (Group) bindings[1]);
        groupFirst.setTag(null);
        groupSecond.setTag(null);
        // Every root in the array is tagged with this binding, not just roots[0], the one the
        // superclass receives.
        setRootTag(roots);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;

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
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, although the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
