/*
 * Describes a list item that inflates connect_ing_top and shows one int, state, through
 * data-binding variable 67. Setup goes through the ConnectIngTopModelBuilder return type: setIngId
 * fixes the id, and setState and setListener update the fields. A rebind against an earlier
 * ConnectIngTopModel writes state only when it has changed. The listener runs after each bind with
 * the model, holder and position.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.health.yanhe.doctornew.R;

public final class ConnectIngTopModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ConnectIngTopModelBuilder {

  public OnModelBoundListener<ConnectIngTopModel, DataBindingEpoxyModel.DataBindingHolder> listener;

  public int state;

  @Override
  public final void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(67, state);
  }

  @Override
  public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Any other previous class falls back to the full bind above, which always writes state.
    if (!(previousModel instanceof ConnectIngTopModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ConnectIngTopModel that = (ConnectIngTopModel) previousModel;
    if (state != that.state) {
      binding.setVariable(67, state);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ConnectIngTopModel)) return false;
    if (!super.equals(o)) return false;
    ConnectIngTopModel that = (ConnectIngTopModel) o;
    // The listener counts only by presence, while state is compared by value, so two models with
    // state 2 that both have listeners are equal.
    if ((listener == null)!= (that.listener == null)) return false;
    return state == that.state;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public final  ConnectIngTopModelBuilder setListener(
      OnModelBoundListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Uses the constant id ing, so each model built this way gets the same id.
   */
  public final  ConnectIngTopModelBuilder setIngId() {
    id("ing");
    return this;
  }

  public final  ConnectIngTopModelBuilder setState(int state) {
    // onMutation() comes before the write, as in the other setters.
    onMutation();
    this.state = state;
    return this;
  }

  @Override
  public final  int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // state is added unchanged as the last term. With a superclass hash of 0, no listener and
    // state 3, the steps give 0, 0, 0, 0 and then 3.
    result = 31 * result + (state);
    return result;
  }

  @Override
  public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
  }

  @Override
  public final  String toString() {
    return new StringBuilder("ConnectIngTopBindingModel_{state=")
        .append(state)
        .append("}")
        .append(super.toString())
        .toString();
  }

  @Override
  public final  int getDefaultLayout() {
    return R.layout.connect_ing_top;
  }

  @Override
  public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

}
