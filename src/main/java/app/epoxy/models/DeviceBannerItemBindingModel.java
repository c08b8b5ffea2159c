package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

/**
 * Row for layout device_banner_item with no bound variables. Only base class state and listener
 * presence tell two models apart.
 */
public final class DeviceBannerItemBindingModel extends DataBindingEpoxyModel implements
    GeneratedModel, FeedbackSpecOne {

  public OnModelBoundListener<DeviceBannerItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  @Override
  public final void b0(ViewDataBinding binding) {
  }

  /**
   * Both paths leave the binding untouched: an early return for another class, and nothing to
   * compare for the same class.
   */
  @Override
  public final void c0(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof DeviceBannerItemBindingModel)) {
      return;
    }
    DeviceBannerItemBindingModel that = (DeviceBannerItemBindingModel) previousModel;
  }

  @Override
  public final void Q(Object object) {
    super.d0((DataBindingEpoxyModel.DataBindingHolder) object);
  }

  @Override
  public final void Q(EpoxyHolder holder) {
    super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
  }


  public final FeedbackSpecOne deviceBanner() {
    F("device_banner");
    return this;
  }

  @Override
  public final int B() {
    return R.layout.device_banner_item;
  }

  @Override
  public final EpoxyModel E(long id) {
    super.E(id);
    return this;
  }

  public final FeedbackSpecOne setBoundListener(
      OnModelBoundListener boundListener) {
    J();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public final void i(Object object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    // The listener fires only when one is set; otherwise binding adds nothing here.
    if (boundListener != null) {
      boundListener.h(this, holder, position);
    }
  }

  @Override
  public final void N(int position, EpoxyHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public final void N(int position, Object object) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void M(float percentVisible, float percentVisibleDelta, int viewVisibleHeight, int viewVisibleWidth, Object object) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void m(Object object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void Y(EpoxyHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public final EpoxyHolder V(ViewParent viewParent) {
    return new DataBindingEpoxyModel.DataBindingHolder();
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
    // Equal when both or neither have a listener; which listener is set is ignored.
    return (boundListener == null) == (that.boundListener == null);
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // The result is 31^4 × h + 29791 × L. For example, h = 2 with no listener gives 1847042.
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
