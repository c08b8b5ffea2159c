/*
 * Shows one String in the TextView at slot 1 of a ConstraintLayout. setText, reached directly or
 * through setVariable with id 31, stores the text, sets dirty bit 0x1 and asks for a rebind;
 * invalidateAll sets 0x2. executeBindings swaps the mask to zero under the lock and writes mText
 * when either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleTextBinding2 extends SingleTextBindingBase {
  public long mDirtyFlags = -1L;

  public SingleTextBinding2(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the root layout, 1 the TextView passed to the base as mboundView1.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
    super(bindingComponent, root, (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
        if (31 == variableId) {
            // A value that is not a String throws ClassCastException; other ids return false.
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
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the mask in one locked block keeps a setText from another thread from
    // being lost between read and reset.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String textText = mText;

    // Example: setText("a") leaves the mask at 0x1, and 0x1 & 0x3 = 1, so "a" is written; a null
    // text shows as empty.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textText);
    }
  }
}
