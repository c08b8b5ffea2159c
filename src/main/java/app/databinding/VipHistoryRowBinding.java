/*
 * Binds the buy and expiry times of a VipHistoryItem into two TextViews of a ConstraintLayout row
 * that also has title and state texts. setVariable with id 31 stores the item and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings reads both times from the item when either bit is
 * set; a null item clears both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.VipHistoryItem;

public final class VipHistoryRowBinding extends VipHistoryRowBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The title and state texts are found by id and take slots 3 and 4; slots 1 and 2 hold the
    // bound time views.
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_state, 4);
  }
 
  public long mDirtyFlags = -1L;

  public VipHistoryRowBinding(DataBindingComponent bindingComponent, View root) {
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
    TextView expiresTimeView = (TextView) bindings[1];
    TextView buyTimeView = (TextView) bindings[2];
    // The state view is cast for its type only and is not kept.
    TextView stateView = (TextView) bindings[4];
    super(bindingComponent, root, expiresTimeView, buyTimeView, (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Only the root and the two bound views have their tags cleared; the title and state views are
    // left untouched.
    this.expiresTimeView.setTag(null);
    this.buyTimeView.setTag(null);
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
        // Other ids return false; a value that is not a VipHistoryItem throws ClassCastException.
        if (31 == variableId) {
            this.mItem = (VipHistoryItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(31);
            requestRebind();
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
    long dirtyFlags = 0;
    // The mask is taken and reset in one locked step, so a concurrent setVariable is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String itemExpiresTime = null;
        java.lang.String itemBuyTime = null;
        com.health.yanhe.module.response.VipHistoryItem item = this.mItem;

        // Example: a fresh binding has 0x2, and 0x2 & 0x3 = 2, so the times are read if an item is
        // set; with no item both stay null and the views show empty.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.expiresTime
                    itemExpiresTime = item.getExpiresTime();
                    // read item.buyTime
                    itemBuyTime = item.getBuyTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiresTimeView, itemExpiresTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyTimeView, itemBuyTime);
        }
  }
}
