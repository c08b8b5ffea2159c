/*
 * Epoxy list model that shows one TextModel in the bp_vip_home_head_layout layout through data
 * binding. Chained setters call onMutation and then store their value. Epoxy later calls
 * setDataBindingVariables, either for a full bind or with the previous model so that only a
 * changed item is bound again, and then handlePostBind, which passes the model, holder and
 * position to the bound listener if one is set. equals and hashCode cover the item and whether a
 * listener exists, and Epoxy's diffing uses them to decide whether a row changed.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import state.TextModel;

public final class BpVipHomeHeadLayoutBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind after each bind; equality checks only whether it is set, not which
   * listener it is.
   */
  public OnModelBoundListener<BpVipHomeHeadLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  public TextModel item;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // 31 is the binding variable id of item
    binding.setVariable(31, item);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null or differently typed previous model gives nothing to compare with, so the item is
    // always set.
    if (!(previousModel instanceof BpVipHomeHeadLayoutBindingModel)) {
      binding.setVariable(31, item);
      return;
    }
    BpVipHomeHeadLayoutBindingModel that = (BpVipHomeHeadLayoutBindingModel) previousModel;
    // Null-safe compare: the item is set again only when it differs by equals, so an equal but new
    // TextModel instance causes no setVariable call.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      binding.setVariable(31, item);
    }
  }

  public BpVipHomeHeadLayoutBindingModel onBind(
      OnModelBoundListener<BpVipHomeHeadLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // As in every setter here, onMutation runs before the field changes, so Epoxy can reject a
    // change to a model that has already been added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  public BpVipHomeHeadLayoutBindingModel item(TextModel item) {
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * Uses the fixed string id "user"; two of these models in one list would share that id.
   */
  public BpVipHomeHeadLayoutBindingModel withUserId() {
    id("user");
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.bp_vip_home_head_layout;
  }

  @Override
  public BpVipHomeHeadLayoutBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    OnModelBoundListener<BpVipHomeHeadLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener =
        onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
  }

  @Override
  public String toString() {
    return "BpVipHomeHeadLayoutBindingModel_{" +
        "item=" + item +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BpVipHomeHeadLayoutBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BpVipHomeHeadLayoutBindingModel that = (BpVipHomeHeadLayoutBindingModel) o;
    // Two models with different listener objects still count as equal, as long as both have one or
    // both have none.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: with no listener and a null item, the result is super.hashCode() times 31 to
    // the fifth power.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // three more listener slots, always counted as unset
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }
}
