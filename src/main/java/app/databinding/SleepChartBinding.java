/*
 * Binds a sleep-chart layout that may have several root views, so it takes an array of roots and
 * tags them all. Nine slots are filled: slot 0 is the ConstraintLayout handed to the base, and
 * slots 1 to 8 are the two marker views and six text views placed through the id map. Nothing is
 * bound to data; invalidateAll sets bit 0x1 and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class SleepChartBinding extends SleepChartBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_first, 1);
    sViewsWithIds.put(R.id.tv_left, 2);
    sViewsWithIds.put(R.id.tv_start, 3);
    sViewsWithIds.put(R.id.v_second, 4);
    sViewsWithIds.put(R.id.tv_middle, 5);
    sViewsWithIds.put(R.id.tv_sleep_total, 6);
    sViewsWithIds.put(R.id.tv_right, 7);
    sViewsWithIds.put(R.id.tv_end, 8);
  }
 
  public long mDirtyFlags = -1L;

  public SleepChartBinding(DataBindingComponent bindingComponent, View[] roots) {
    // The id map places the eight ids in slots 1 to 8 of a nine-slot array.
    Object[] bindings = ViewDataBinding.p(bindingComponent, roots, 9, sViewsWithIds);
    // The first root is the one passed to the base constructor.
    View root = roots[0];
    // Each slot is cast to its expected view type, which throws ClassCastException if the layout's
    // views change; only chartLayout is kept.
    ConstraintLayout chartLayout = (ConstraintLayout) bindings[0];
    TextView endText = (TextView) bindings[8];
    TextView leftText = (TextView) bindings[2];
    TextView middleText = (TextView) bindings[5];
    TextView rightText = (TextView) bindings[7];
    TextView sleepTotalText = (TextView) bindings[6];
    TextView startText = (TextView) bindings[3];
    View firstView = (View) bindings[1];
    View secondView = (View) bindings[4];
    super(bindingComponent, root, chartLayout);
    this.chartLayout.setTag(null);
    setRootTag(roots);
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
    // Any variable id is reported as set.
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
