/*
 * Wraps a layout whose only bound view is a ColoredCircleView, clearing its tag and tagging the
 * root at construction. No data flows into the view: setVariable accepts id 31 but keeps nothing,
 * and executeBindings only clears the dirty mask, so hasPendingBindings turns false after the
 * first rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dial.callbacks.ColorItem;
import com.health.yanhe.mine.store2.widget.ColoredCircleView;

public final class ColoredCircleBinding extends ColoredCircleBindingBase {
  public long mDirtyFlags = -1L;

  /**
   * mapBindings is asked for one slot, and slot 0, the circle view, goes straight to the base.
   */
  public ColoredCircleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        (ColoredCircleView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.circleView.setTag(null);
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
        // Returns true for id 31 and false for any other id; a value that is not a ColorItem
        // throws ClassCastException.
        if (31 == variableId) {
            // the item is only type-checked, this layout binds nothing from it
            ColorItem item = (ColorItem) variable;
        }
        else {
            variableSet = false;
        }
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
