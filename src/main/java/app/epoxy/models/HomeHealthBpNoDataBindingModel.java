/*
 * Epoxy list model that binds one HealthBpItem into the home_health_bp_no_data layout. Its onBind
 * takes no argument and always installs the shared HomeHealthModelBinder.FIXED_HEIGHT_CALLBACK.
 * Epoxy sets the item through setDataBindingVariables, and handlePostBind then calls that
 * listener. On a rebind the item is set again only when the previous model of this type holds one
 * that is not equal. equals and hashCode cover the item and whether the listener is installed.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.home2.HomeHealthModelBinder;

import healthcard.HealthBpItem;

public final class HomeHealthBpNoDataBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HomeHealthBpNoDataBindingModelBuilder {
  /**
   * Typed on DataBindingEpoxyModel rather than on this class, so the shared binder can be stored
   * here; handlePostBind passes this model in as that base type.
   */
  public OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  public HealthBpItem item;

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
    // There is no previous model of the same type to compare with, so the item is set
    // unconditionally.
    if (!(previousModel instanceof HomeHealthBpNoDataBindingModel)) {
      binding.setVariable(31, item);
      return;
    }
    HomeHealthBpNoDataBindingModel that = (HomeHealthBpNoDataBindingModel) previousModel;
    // The null-safe comparison stops an unchanged item from being set again.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      binding.setVariable(31, item);
    }
  }

  public HomeHealthBpNoDataBindingModelBuilder onBind() {
    // shared bound listener instance from the home2 package
    HomeHealthModelBinder listener = HomeHealthModelBinder.FIXED_HEIGHT_CALLBACK;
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

  public HomeHealthBpNoDataBindingModelBuilder item(HealthBpItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * The fixed string id "bp_empty" keeps this row's identity stable across list updates.
   */
  public HomeHealthBpNoDataBindingModelBuilder withBpEmptyId() {
    id("bp_empty");
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.home_health_bp_no_data;
  }

  @Override
  public EpoxyModel<DataBindingEpoxyModel.DataBindingHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> listener =
        onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
  }

  @Override
  public String toString() {
    return "HomeHealthBpNoDataBindingModel_{" +
        "item=" + item +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HomeHealthBpNoDataBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeHealthBpNoDataBindingModel that = (HomeHealthBpNoDataBindingModel) o;
    // Only whether a listener is present is compared.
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
    // With the shared listener set and a null item, the value is (31 * super.hashCode() + 1) times
    // 31 to the fourth power.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // three more listener slots, always counted as unset
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }
}
