/*
 * Binds a screen layout whose ConstraintLayout root holds an indicator bar with a MagicIndicator
 * tab strip and a StateLayout wrapping a CustomViewPager. Only the views' types are checked here:
 * nothing is bound to data, invalidateAll sets bit 0x1 and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.third.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ThirdInfoBinding extends PlainBinding {
  /**
   * Created in its field initializer, which runs before the static block below because static
   * initializers run in source order.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
 
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.cl_indicator, 1);
    sViewsWithIds.put(R.id.third_info_tab, 2);
    sViewsWithIds.put(R.id.class_tag_state_layout, 3);
    sViewsWithIds.put(R.id.third_info_vp, 4);
  }

  public ThirdInfoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Five slots: the root in 0 and the four id-mapped views in 1 to 4.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
    // The casts only check view types; the locals are not kept.
    ConstraintLayout indicatorLayout = (ConstraintLayout) bindings[1];
    StateLayout stateLayout = (StateLayout) bindings[3];
    MagicIndicator indicator = (MagicIndicator) bindings[2];
    CustomViewPager viewPager = (CustomViewPager) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Every id is reported as set.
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
