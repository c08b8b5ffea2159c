package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import hashing.HashSteps;
import listeners.BoundListeners;
import outlined.Outlines;

/**
 * Data-binding Epoxy model for the mine_vip_item_vip_phone row. It holds no bound data, so
 * equality and hashing depend only on the base model and on whether a bound listener is set.
 */
public final class MineVipPhoneModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, MineVipPhoneModelBuilder {
  public com.airbnb.epoxy.OnModelBoundListener<MineVipPhoneModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  @Override
  public void Q(Object holder) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void Q(com.airbnb.epoxy.EpoxyHolder holder) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  /**
   * There are no binding variables, so this returns with nothing set whatever the type of the
   * previous model.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof MineVipPhoneModel)) {
      return;
    }
    MineVipPhoneModel that = (MineVipPhoneModel) previousModel;
  }

  /**
   * The listener is compared only as null or non-null. Two models holding different non-null
   * listeners are equal, so a diff treats swapping one for the other as no change.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MineVipPhoneModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MineVipPhoneModel that = (MineVipPhoneModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * onMutation runs before the field changes so Epoxy can reject edits to a model that is already
   * added.
   */
  public MineVipPhoneModelBuilder withDefaultBoundListener() {
    BoundListeners listener = BoundListeners.MINE_VIP_PHONE;
    onMutation();
    boundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    // The listener enters the hash only as 1 or 0, which keeps the hash in step with equals.
    return HashSteps.fold(super.hashCode() * 31, boundListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }
  }

  @Override
  public String toString() {
    return Outlines.builderOf("MineVipItemVipPhoneBindingModel_{}").append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.mine_vip_item_vip_phone;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void M(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void N(int visibilityState, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public com.airbnb.epoxy.EpoxyHolder V(ViewParent parent) {
    return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
  }

  @Override
  public void Y(com.airbnb.epoxy.EpoxyHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void N(int visibilityState, com.airbnb.epoxy.EpoxyHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * Every model built this way gets the same id "phone", so a list holding two of them would
   * repeat an id.
   */
  public MineVipPhoneModelBuilder withPhoneType() {
    id("phone");
    return this;
  }

  @Override
  public void m(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
}
