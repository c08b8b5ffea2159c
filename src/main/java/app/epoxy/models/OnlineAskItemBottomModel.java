package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

/**
 * Row with no bound variables. Equality and hash come only from the base model state, so instances
 * with the same id compare equal.
 */
public final class OnlineAskItemBottomModel extends DataBindingEpoxyModel implements GeneratedModel, OnlineAskItemBottomModelBuilder {

  @Override
  public void unbind(Object holder) {
    super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void unbind(EpoxyHolder holder) {
    super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // A previous model of another type is skipped; there is nothing to rebind in either case.
    if (!(previousModel instanceof OnlineAskItemBottomModel)) {
      return;
    }
    OnlineAskItemBottomModel that = (OnlineAskItemBottomModel) previousModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OnlineAskItemBottomModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OnlineAskItemBottomModel that = (OnlineAskItemBottomModel) o;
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
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height,
      Object holder) {
  }

  @Override
  public void onVisibilityStateChanged(int position, Object holder) {
  }

  @Override
  public EpoxyHolder createNewHolder(
      ViewParent parent) {
    return new DataBindingEpoxyModel.DataBindingHolder();
  }

  @Override
  public void Y(
      EpoxyHolder object) {
  }

  @Override
  public void onVisibilityStateChanged(int position,
      EpoxyHolder object) {
  }

  /**
   * Fixed string id, so two rows set up this way in one list would share an id.
   */
  public OnlineAskItemBottomModelBuilder setBottom() {
    id("bottom");
    return this;
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each zero term still multiplies the result by 31, so removing a line changes the hash value.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public void handlePostBind(Object object, int position) {
  }

  @Override
  public void m(Object object, int position) {
  }
}
