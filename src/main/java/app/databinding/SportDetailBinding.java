/*
 * Binds a sport detail screen: a NestedScrollView root with a ConstraintLayout that includes the
 * same detail-item layout five times, plus back and run icons and the type, distance, unit and
 * time texts. The five item bindings are children of this binding and are watched as local fields
 * 0 to 4; a whole-binding change of item n sets dirty bit 1 << n, and invalidateAll sets 0x20, the
 * bit above them. invalidateAll and executeBindings run over the items in order 0 to 4, and
 * hasPendingBindings checks this binding and then each item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class SportDetailBinding extends ActivitySportDetailBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Thirteen slots; the five includes belong to the ConstraintLayout in slot 1 and take slots 2
    // to 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(
        1,
        new String[] {"common_sport_detail_item", "common_sport_detail_item", "common_sport_detail_item", "common_sport_detail_item", "common_sport_detail_item"},
        new int[] {2, 3, 4, 5, 6},
        new int[] {R.layout.common_sport_detail_item,
            R.layout.common_sport_detail_item,
            R.layout.common_sport_detail_item,
            R.layout.common_sport_detail_item,
            R.layout.common_sport_detail_item});
    sViewsWithIds = new SparseIntArray();
    // The six plain views get slots 7 to 12 by id.
    sViewsWithIds.put(R.id.iv_back, 7);
    sViewsWithIds.put(R.id.iv_run, 8);
    sViewsWithIds.put(R.id.sport_type, 9);
    sViewsWithIds.put(R.id.sport_distance, 10);
    sViewsWithIds.put(R.id.tv_unit, 11);
    sViewsWithIds.put(R.id.sport_time, 12);
  }
 
  public long mDirtyFlags = -1L;

  public SportDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SportDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not slot order, so swapping two
    // casts would swap which item or text view a field refers to.
    super(bindingComponent, root,
        (CommonSportDetailItemBinding) bindings[6],
        (ImageView) bindings[7],
        (AppCompatImageView) bindings[8],
        (CommonSportDetailItemBinding) bindings[5],
        (CommonSportDetailItemBinding) bindings[4],
        (TextView) bindings[10],
        (TextView) bindings[12],
        (TextView) bindings[9],
        (CommonSportDetailItemBinding) bindings[3],
        (CommonSportDetailItemBinding) bindings[2],
        (TextView) bindings[11]);
    // Each of the five item bindings is registered as a contained child binding of this one.
    setContainedBinding(this.sportItem4);
    setContainedBinding(this.sportItem3);
    ((NestedScrollView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setContainedBinding(this.sportItem2);
    setContainedBinding(this.sportItem1);
    setContainedBinding(this.sportItem0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x20 is bit 5, just above the five item bits 0x1 to 0x10, so a full invalidation stays
        // apart from item changes.
        mDirtyFlags = 0x20L;
    }
    sportItem0.invalidateAll();
    sportItem1.invalidateAll();
    sportItem2.invalidateAll();
    sportItem3.invalidateAll();
    sportItem4.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The first child with pending work ends the check early.
    if (sportItem0.hasPendingBindings()) {
        return true;
    }
    if (sportItem1.hasPendingBindings()) {
        return true;
    }
    if (sportItem2.hasPendingBindings()) {
        return true;
    }
    if (sportItem3.hasPendingBindings()) {
        return true;
    }
    if (sportItem4.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any id is reported as set, since this layout has no variables.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Indices outside 0 to 4 fall through and return false.
    switch (localFieldId) {
      case 0 :
        return onChangeSportItem0((CommonSportDetailItemBinding) object, fieldId);
      case 1 :
        return onChangeSportItem1((CommonSportDetailItemBinding) object, fieldId);
      case 2 :
        return onChangeSportItem2((CommonSportDetailItemBinding) object, fieldId);
      case 3 :
        return onChangeSportItem3((CommonSportDetailItemBinding) object, fieldId);
      case 4 :
        return onChangeSportItem4((CommonSportDetailItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSportItem0(CommonSportDetailItemBinding SportItem0, int fieldId) {
    // field id 0 stands for a change of the whole binding
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSportItem1(CommonSportDetailItemBinding SportItem1, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSportItem2(CommonSportDetailItemBinding SportItem2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Example: a whole-binding change of item 3 sets 1 << 3 = 0x8.
   */
  private boolean onChangeSportItem3(CommonSportDetailItemBinding SportItem3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSportItem4(CommonSportDetailItemBinding SportItem4, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The mask is cleared unread, so all five items re-run their bindings whichever bits were set.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    executeBindingsOn(sportItem0);
    executeBindingsOn(sportItem1);
    executeBindingsOn(sportItem2);
    executeBindingsOn(sportItem3);
    executeBindingsOn(sportItem4);
  }
}
