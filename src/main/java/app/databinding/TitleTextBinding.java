/*
 * Shows one String in a layout whose root is itself the TextView. setText, or setVariable with id
 * 77, stores the text, sets bit 1 and asks for a rebind; invalidateAll sets bit 2; executeBindings
 * writes the text when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TitleTextBinding extends TitleTextBindingBase {
  

  /**
   * Slot 0, the root view, kept as a field.
   */
  public final TextView mboundView0;
  public long mDirtyFlags = -1L;

  public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives no views, so the TextView is taken from the mapped array here.
        super(bindingComponent, root);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
    boolean variableSet = true;
        // Other ids return false; a value that is not a String throws ClassCastException.
        if (77 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setText(String Text) {
    this.mText = Text;
    synchronized(this) {
        mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and cleared in one locked block so a concurrent setText is not dropped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String textText = mText;

    // Example: a fresh binding has mask 2, and 2 & 3 = 2, so even a null mText is written, leaving
    // the view empty.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, textText);
    }
  }
}
