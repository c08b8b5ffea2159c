/*
 * Epoxy list model that binds one FamilyAddState into the family_add_fragment_select layout, using
 * the generated BR.item variable id. item and state are two setters for the same field, and both
 * go through onMutation. Epoxy calls setDataBindingVariables to set the item, and on a rebind it
 * skips that call when the previous model of this type holds an equal state. handlePostBind then
 * calls the optional bound listener. equals and hashCode cover the item and whether a listener is
 * set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.viewmodel.FamilyAddState;

public final class FamilyAddFragmentSelectBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FamilyAddFragmentSelectBindingModelBuilder {
  public OnModelBoundListener<FamilyAddFragmentSelectBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * The only bound value; both item(...) and state(...) write to it, and state() reads it back.
   */
  public FamilyAddState item;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // 31 is the binding variable id of item
    binding.setVariable(BR.item, item);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Any previous model that is not of this class, including null, forces the item to be set.
    if (!(previousModel instanceof FamilyAddFragmentSelectBindingModel)) {
      binding.setVariable(BR.item, item);
      return;
    }
    FamilyAddFragmentSelectBindingModel that = (FamilyAddFragmentSelectBindingModel) previousModel;
    // Skips the rebind when the two states are equal, so FamilyAddState's equals decides whether
    // the binding receives the item again.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      binding.setVariable(BR.item, item);
    }
  }

  public FamilyAddFragmentSelectBindingModelBuilder onBind(
      OnModelBoundListener<FamilyAddFragmentSelectBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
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

  public FamilyAddFragmentSelectBindingModelBuilder item(FamilyAddState item) {
    onMutation();
    this.item = item;
    return this;
  }

  /** The fragment's name for [item]. */
  public FamilyAddFragmentSelectBindingModelBuilder state(FamilyAddState state) {
    // Delegates to item, so the onMutation call applies here as well.
    return item(state);
  }

  public FamilyAddState state() {
    return item;
  }

  /**
   * The fixed string id "select" identifies this row across list updates.
   */
  public FamilyAddFragmentSelectBindingModelBuilder withSelectId() {
    id("select");
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.family_add_fragment_select;
  }

  @Override
  public EpoxyModel<DataBindingEpoxyModel.DataBindingHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder objectToBind,
      int position) {
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    OnModelBoundListener<FamilyAddFragmentSelectBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener =
        onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
  }

  @Override
  public String toString() {
    return "FamilyAddFragmentSelectBindingModel_{" +
        "item=" + item +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FamilyAddFragmentSelectBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FamilyAddFragmentSelectBindingModel that = (FamilyAddFragmentSelectBindingModel) o;
    // Only whether a listener is set matters, not which one it is.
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
    int result = super.hashCode();
    // A listener adds 1 and no listener adds 0, mirroring equals; the item hash is folded in last.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // three more listener slots, always counted as unset
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }
}
