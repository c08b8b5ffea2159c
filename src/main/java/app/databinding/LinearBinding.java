/*
 * Binds a layout whose only bound view is its root LinearLayoutCompat, taken from a one-slot array
 * built without an id map. Nothing is bound into it, so the class only tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LinearBinding extends AbstractSingleLayoutBinding  {

    /**
     * It is already -1 when the constructor body calls invalidateAll, which replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public LinearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
        (LinearLayoutCompat) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        llRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
