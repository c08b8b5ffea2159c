package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import outlined.Outlines;

/**
 * Model for the third_list_loading_data row with no fields of its own. Equality and hashing defer
 * wholly to the base model, so two instances differ only in base state such as id.
 */
public final class ThirdListLoadingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ThirdListLoadingModelBuilder {

  @Override
  public void Q(Object holder) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void Q(com.airbnb.epoxy.EpoxyHolder holder) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  /**
   * There are no variables to bind, so any previous model gives the same empty result.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof ThirdListLoadingModel)) {
      return;
    }
    ThirdListLoadingModel that = (ThirdListLoadingModel) previousModel;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ThirdListLoadingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ThirdListLoadingModel that = (ThirdListLoadingModel) o;
    return true;
  }

  @Override
  public String toString() {
    return Outlines.builderOf("ThirdListLoadingDataBindingModel_{}").append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.third_list_loading_data;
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
   * Every instance built here shares the fixed id "loading", so two of them in one list would
   * repeat an id.
   */
  public ThirdListLoadingModelBuilder withLoadingType() {
    id("loading");
    return this;
  }

  /**
   * Apart from the base hash, every argument is a constant, so the result changes only when
   * super.hashCode() changes.
   */
  @Override
  public int hashCode() {
    return Outlines.hashFold(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
  }

  /**
   * This class has no bound listener, so nothing runs after binding.
   */
  @Override
  public void handlePostBind(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void m(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
}
