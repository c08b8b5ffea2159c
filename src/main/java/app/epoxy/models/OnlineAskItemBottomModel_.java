/*
 * Describes a fixed footer row inflated from the online_ask_item_bottom layout; it carries no data
 * and no bind listener. Binding writes no variables, and the visibility, attach and pre- and
 * post-bind hooks do nothing. equals and hashCode add nothing beyond the base model, so rows
 * differ only in what the base model compares. bottom() gives the row the fixed id "bottom" and
 * returns it for chaining.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class OnlineAskItemBottomModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, OnlineAskItemBottomModelBuilder {

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // No fields exist, so no variable is written whether or not the previous model matches.
    if (!(previousModel instanceof OnlineAskItemBottomModel_)) {
      return;
    }
    OnlineAskItemBottomModel_ that = (OnlineAskItemBottomModel_) previousModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OnlineAskItemBottomModel_)) {
      return false;
    }
    // The subclass compares nothing further, so this base check settles the result.
    if (!super.equals(o)) {
      return false;
    }
    OnlineAskItemBottomModel_ that = (OnlineAskItemBottomModel_) o;
    return true;
  }

  @Override
  public String toString() {
    return new StringBuilder("OnlineAskItemBottomBindingModel_{"
        + "}")
        .append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.online_ask_item_bottom;
  }

  @Override
  public OnlineAskItemBottomModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder object) {
  }

  public OnlineAskItemBottomModel_ bottom() {
    // A string id keeps the footer's identity stable across list rebuilds.
    id("bottom");
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four zero terms only scale the base hash by 31⁴ = 923521; for example, a base of 3 gives
    // 2770563.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  /**
   * Empty because this row has no bind listener to notify after binding.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
  }
}
