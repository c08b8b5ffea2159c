/*
 * Binds one VipHistoryItem into four TextViews of a ConstraintLayout row: name, buy time, expiry
 * time and status. setItem, or setVariable with id 31, stores the item and sets dirty bit 0x1;
 * invalidateAll sets 0x2. executeBindings clears the mask, reads the four strings from the item
 * when either bit is set and writes them to the views, so a null item clears all four.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.module.response.VipHistoryItem;

public final class VipHistoryItemBinding extends AbstractUserHeadBinding {
  public long mDirtyFlags = -1L;

  public final TextView mboundView4;

  public VipHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 the root, 1 to 3 the views passed to the base, 4 the status text kept here.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    // Every bound view has its tag cleared after mapping; the base's view fields are cast to
    // TextView here and again in executeBindings.
    this.mboundView4.setTag(null);
    ((TextView) this.expiresTimeView).setTag(null);
    ((TextView) this.buyTimeView).setTag(null);
    ((TextView) this.nameView).setTag(null);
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
            setItem((VipHistoryItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setItem(VipHistoryItem Item) {
    this.mItem = Item;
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
    // Reading and clearing under the lock keeps a concurrent setItem from being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String itemName = null;
        java.lang.String itemExpiresTime = null;
        java.lang.String itemBuyTime = null;
        java.lang.String itemStatusText = null;
        com.health.yanhe.module.response.VipHistoryItem item = (com.health.yanhe.module.response.VipHistoryItem) mItem;

        // Example: after setItem the mask is 0x1, and 0x1 & 0x3 = 1, so all four getters run.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.expiresTime
                    itemExpiresTime = item.getExpiresTime();
                    // read item.buyTime
                    itemBuyTime = item.getBuyTime();
                    // read item.statusText
                    itemStatusText = item.getStatusText();
                }
        }
        // The same test guards the writes, so the views change only when an item change or a full
        // invalidation is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.expiresTimeView, itemExpiresTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.buyTimeView, itemBuyTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.nameView, itemName);
        }
  }
}
