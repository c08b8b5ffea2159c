/*
 * Describes a loading row for layout third_list_loading_data that carries no data, no binding
 * variables and no bound listener. Both setDataBindingVariables overloads write nothing, and the
 * visibility, attach, pre-bind and post-bind hooks only cast their holder. equals reduces to
 * super.equals plus a class check, and hashCode passes super.hashCode() with fixed constants to
 * HashChain.combine. Two instances therefore differ only in what the base model holds, such as the
 * id, which withLoadingType builds from the string "loading".
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import common.HashChain;

public final class ThirdListLoadingModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ThirdListLoadingModelBuilder {

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }


  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // No variables exist, so even a previous model of this class leaves nothing to compare.
    if (!(previousModel instanceof ThirdListLoadingModel_)) {
      return;
    }
    ThirdListLoadingModel_ that = (ThirdListLoadingModel_) previousModel;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ThirdListLoadingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ThirdListLoadingModel_ that = (ThirdListLoadingModel_) o;
    // With no fields of its own, equality rests on super.equals and the class check alone.
    return true;
  }

  @Override
  public String toString() {
    return new StringBuilder("ThirdListLoadingDataBindingModel_{}").append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.third_list_loading_data;
  }

  @Override
  public ThirdListLoadingModel_ id(long id) {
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

  public ThirdListLoadingModel_ withLoadingType() {
    // A fixed string id means two loading rows in one list would share an id.
    id("loading");
    return this;
  }

  @Override
  public int hashCode() {
    // Every argument after super.hashCode() is a constant, so the result varies only with the base
    // model's hash.
    return HashChain.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
}
