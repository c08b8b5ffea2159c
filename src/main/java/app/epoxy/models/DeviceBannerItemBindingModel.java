/*
 * Epoxy list model for the device_banner_item layout; it holds no values, so both
 * setDataBindingVariables overrides leave the binding alone. deviceBanner gives the model the
 * fixed string id "device_banner", and setBoundListener stores an optional callback; both return
 * the FeedbackSpecOne interface for chaining. After each bind, handlePostBind hands the model,
 * holder and position to that callback when one is set. The pre-bind, visibility and attach hooks
 * only cast their holder and do nothing more.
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

/**
 * Row for layout device_banner_item with no bound variables. Only base class DeviceBannerItemBindingModel and listener
 * presence tell two models apart.
 */
public final class DeviceBannerItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FeedbackSpecOne {

  /**
   * Its identity never counts in equals or hashCode, only whether it is null.
   */
  public OnModelBoundListener<DeviceBannerItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }


  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Both branches end without touching the binding, since this model holds no values to compare.
    if (!(previousModel instanceof DeviceBannerItemBindingModel)) {
      return;
    }
    DeviceBannerItemBindingModel that = (DeviceBannerItemBindingModel) previousModel;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
  }


  public final FeedbackSpecOne deviceBanner() {
    // Fixed key: every model set up through deviceBanner carries the same id.
    id("device_banner");
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.device_banner_item;
  }

  @Override
  public DeviceBannerItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public final FeedbackSpecOne setBoundListener(
      OnModelBoundListener boundListener) {
    onMutation();
    // The raw listener is stored into the typed field without a generic check.
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    // Optional callback; with none set, the bind ends with nothing further.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public void onVisibilityChanged(float percentVisible, float percentVisibleDelta, int viewVisibleHeight, int viewVisibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeviceBannerItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeviceBannerItemBindingModel that = (DeviceBannerItemBindingModel) o;
    // Equal when both or neither have a listener, whichever listeners they are.
    return (boundListener == null) == (that.boundListener == null);
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Worked case: base hash 5 becomes 156 with a listener and 155 without, before the three
    // trailing multiplications.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three listener flags that are always 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public final String toString() {
    return "DeviceBannerItemBindingModel_{"
        + "}"
        + super.toString();
  }
}
