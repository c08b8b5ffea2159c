/*
 * Binds an activity layout whose root QMUIWindowInsetLayout2 hosts three included layouts and a
 * top bar, and drives the child bindings from this parent. invalidateAll and executeBindings fan
 * out to the three children in a fixed order, and hasPendingBindings is true if this binding or
 * any child has work. Each child is watched as a local field: onFieldChange maps fields 0, 1 and 2
 * to dirty bits 0x1, 0x2 and 0x4, while invalidateAll uses 0x8. The layout itself declares no
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ShareActivityBinding extends ShareActivityBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Five slots in all; the three includes sit under the root in slot 0 and fill slots 1 to 3,
    // content layout first.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(
        0,
        new String[] {"share_layout_content", "activity_breath", "share_layout_app"},
        new int[] {1, 2, 3},
        new int[] {R.layout.share_layout_content,
            R.layout.activity_breath,
            R.layout.share_layout_app});
    sViewsWithIds = new SparseIntArray();
    // The title bar is found by id and placed in slot 4.
    sViewsWithIds.put(R.id.title_bar, 4);
  }
 
  public long mDirtyFlags = -1L;

  public ShareActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ShareActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 holds the breath layout's binding and slot 1 the content binding, so the argument
    // order differs from the include order.
    super(bindingComponent, root,
        (ShareContentBinding4) bindings[2],
        (ShareAppBinding) bindings[3],
        (ShareContentBinding) bindings[1],
        (QMUITopBarLayout) bindings[4]);
    // Each include is registered as a contained child binding of this one.
    setContainedBinding(this.breathBinding);
    ((QMUIWindowInsetLayout2) bindings[0]).setTag(null);
    setContainedBinding(this.shareAppBinding);
    setContainedBinding(this.shareContentBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    shareContentBinding.invalidateAll();
    breathBinding.invalidateAll();
    shareAppBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (shareContentBinding.hasPendingBindings()) {
        return true;
    }
    if (breathBinding.hasPendingBindings()) {
        return true;
    }
    if (shareAppBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Every id is reported as set; nothing is stored.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the watch index of each child: 0 the content binding, 1 the app binding, 2
    // the breath binding; any other index returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeShareContentBinding((ShareContentBinding) object, fieldId);
      case 1 :
        return onChangeShareAppBinding((ShareAppBinding) object, fieldId);
      case 2 :
        return onChangeBreathBinding((ShareContentBinding4) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShareContentBinding(ShareContentBinding ShareContentBinding, int fieldId) {
    // field id 0 stands for a change of the whole binding
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShareAppBinding(ShareAppBinding ShareAppBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBreathBinding(ShareContentBinding4 BreathBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The mask is cleared without being read, so all three children re-run whatever bits were set,
    // in content, breath, app order.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    executeBindingsOn(shareContentBinding);
    executeBindingsOn(breathBinding);
    executeBindingsOn(shareAppBinding);
  }
}
