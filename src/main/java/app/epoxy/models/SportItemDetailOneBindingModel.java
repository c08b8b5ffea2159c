/*
 * Epoxy list model for the sport_item_detail_one layout that carries no data binding values. Its
 * only state is an optional bound listener, stored by setBoundListener, which calls J before the
 * write and returns the MineVipPhoneSpecThree interface. The override i casts its holder and
 * passes the model, holder and position to the listener's h when one is set. Both Q overrides cast
 * the holder and hand it to super.d0, and V creates a fresh
 * DataBindingEpoxyModel.DataBindingHolder. equals and hashCode rest on the base model state plus
 * whether a listener is present.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

public final class SportItemDetailOneBindingModel extends DataBindingEpoxyModel implements
    GeneratedModel, MineVipPhoneSpecThree {

  /**
   * Only its presence counts in equals and hashCode; i is the one place that calls it.
   */
  public OnModelBoundListener<SportItemDetailOneBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Empty body, so this override leaves the binding untouched.
   */
  @Override
  public final void b0(ViewDataBinding binding) {
  }

  @Override
  public final void c0(ViewDataBinding binding, EpoxyModel previousModel) {
    // Both branches return without touching the binding; the type test only chooses which return
    // is taken.
    if (!(previousModel instanceof SportItemDetailOneBindingModel)) {
      return;
    }
    SportItemDetailOneBindingModel that = (SportItemDetailOneBindingModel) previousModel;
  }

  @Override
  public final void Q(Object object) {
    // The cast throws ClassCastException when the object is not a DataBindingHolder.
    super.d0((DataBindingEpoxyModel.DataBindingHolder) object);
  }

  @Override
  public final void Q(EpoxyHolder holder) {
    super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
  }


  @Override
  public final int B() {
    return R.layout.sport_item_detail_one;
  }

  @Override
  public final EpoxyModel E(long id) {
    super.E(id);
    return this;
  }

  public final MineVipPhoneSpecThree setBoundListener(
      OnModelBoundListener boundListener) {
    J();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public final void i(Object object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    // Null check keeps the listener optional; with none set, i only performs the cast.
    if (boundListener != null) {
      boundListener.h(this, holder, position);
    }
  }

  @Override
  public final void N(int position, EpoxyHolder holder) {
    // These hooks only cast their argument, so a holder of another type fails with
    // ClassCastException and nothing else happens.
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
    // Creates a new holder on each call and does not read viewParent.
    return new DataBindingEpoxyModel.DataBindingHolder();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SportItemDetailOneBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SportItemDetailOneBindingModel that = (SportItemDetailOneBindingModel) o;
    return (boundListener == null) == (that.boundListener == null);
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Worked case: base hash 3 gives 94 with a listener and 93 without, before the three trailing
    // multiplications.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three listener flags that are always 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public final String toString() {
    return "SportItemDetailOneBindingModel_{"
        + "}"
        + super.toString();
  }
}
