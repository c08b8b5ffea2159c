/*
 * Supplies the family_mine_space_item layout to Epoxy as a data-binding model that carries no data
 * of its own. Both binding passes set no variables, so the layout shows as inflated. Identity
 * rests only on the base model: equals and hashCode add nothing beyond super, so two instances
 * with the same base state are interchangeable when diffing. The hook methods cast their holder
 * and do nothing else.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

// @formatter:off
public final class FamilyMineSpaceItemModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {


  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }


  /**
   * The layout receives no variables, so a full bind writes nothing.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * Returns in both branches without binding; with no fields there is nothing to compare against
   * the previous model.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof FamilyMineSpaceItemModel)) {
      return;
    }
    FamilyMineSpaceItemModel that = ((FamilyMineSpaceItemModel) previouslyBoundModel);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FamilyMineSpaceItemModel)) return false;
    if (!super.equals(o)) return false;
    // With no fields to compare, super.equals alone decides.
    FamilyMineSpaceItemModel that = (FamilyMineSpaceItemModel) o;
    return true;
  }

  @Override
  public final int hashCode() {
    // The result is multiplied by 31 four times with nothing added, so a super hash of 1 gives
    // 923521. Equal models still hash alike.
    int result = super.hashCode();
    // slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public final String toString() {
    return "FamilyMineSpaceItemBindingModel_{"
        + "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.family_mine_space_item;
  }

  @Override
  public FamilyMineSpaceItemModel id(long id) {
    // Narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

}
// @formatter:on
