/*
 * Describes a phone row for layout mine_vip_item_vip_phone that receives no binding variables, so
 * both setDataBindingVariables overloads write nothing. Its only state is the bound listener, set
 * by withDefaultBoundListener or onBind. Whichever of those runs last wins, and handlePostBind
 * invokes that listener after each bind when it is not null. equals and hashCode look only at the
 * base model and at whether a listener is present, so a no-op listener and any other listener
 * produce equal models. withPhoneType fixes the id from the string "phone".
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import common.HashChain;

public final class MineVipPhoneModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MineVipPhoneModelBuilder {
  public com.airbnb.epoxy.OnModelBoundListener<MineVipPhoneModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }


  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // This layout binds nothing, so with or without a comparable previous model there is no
    // variable to update.
    if (!(previousModel instanceof MineVipPhoneModel_)) {
      return;
    }
    MineVipPhoneModel_ that = (MineVipPhoneModel_) previousModel;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MineVipPhoneModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MineVipPhoneModel_ that = (MineVipPhoneModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    return true;
  }

  public MineVipPhoneModelBuilder withDefaultBoundListener() {
    // the VIP page's phone row binds no data or listeners
    OnModelBoundListener<MineVipPhoneModel_, DataBindingEpoxyModel.DataBindingHolder> listener = (model, holder, position) -> { };
    // onMutation runs before the field changes, as it does in onBind.
    onMutation();
    boundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    // HashChain.fold gets super.hashCode() times 31 and the listener's presence as 1 or 0. No data
    // field follows it.
    return HashChain.fold(super.hashCode() * 31, boundListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }
  }

  @Override
  public String toString() {
    return new StringBuilder("MineVipItemVipPhoneBindingModel_{}").append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.mine_vip_item_vip_phone;
  }

  @Override
  public MineVipPhoneModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  public MineVipPhoneModelBuilder withPhoneType() {
    // Every model built this way takes the same string id, so two of them in one list would
    // collide.
    id("phone");
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

    /** Sets the bind listener (the generated onBind setter the VIP controller calls). */
    public final MineVipPhoneModel_ onBind(OnModelBoundListener<MineVipPhoneModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        // Replaces any listener set earlier, including the no-op one from
        // withDefaultBoundListener.
        this.boundListener = listener;
        return this;
    }
}
