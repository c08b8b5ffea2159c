/*
 * Binds a layout whose root is a bare LinearLayout with no variables or bound expressions. Its
 * only state is the dirty mask: invalidateAll sets 0x1 and requests a rebind, and executeBindings
 * just clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class EmptyLinearBinding extends PlainBinding {
  public long mDirtyFlags = -1L;

  public EmptyLinearBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // One slot is mapped, and slot 0 is the root LinearLayout.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Every variable id is reported as set, though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
