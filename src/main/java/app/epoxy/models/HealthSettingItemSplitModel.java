package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Epoxy data-binding model with no fields of its own. The layout from B() gets no variables, so
 * instances differ only in what super.equals compares.
 */
public final class HealthSettingItemSplitModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel
     {
  
  public HealthSettingItemSplitModel() {
    super();
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  public void Q(Object object) {
    super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object);
  }
  
  @Override
  public void Q(com.airbnb.epoxy.EpoxyHolder holder) {
    super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }
  
  @Override
  public int B() {
    return R.layout.health_setting_item_split;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  @Override
  public void Y(com.airbnb.epoxy.EpoxyHolder holder) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
  }
  
  @Override
  public void i(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  @Override
  public void m(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  /**
   * Sets nothing, because this model carries no state to bind.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyHolder createNewHolder(ViewParent parent) {
    return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
  }
  
  /**
   * Nothing is rebound whatever the previous model is. The type check leaves the partial bind with
   * no work.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof HealthSettingItemSplitModel)) {
      return;
    }
    HealthSettingItemSplitModel that = (HealthSettingItemSplitModel) previousModel;
  }
  
  /**
   * With no fields, equality is exactly super.equals once the type matches.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HealthSettingItemSplitModel)) return false;
    if (!super.equals(o)) return false;
    HealthSettingItemSplitModel that = (HealthSettingItemSplitModel) o;
    return true;
  }
  
  @Override
  public int hashCode() {
    // The four empty slots give result = super.hashCode() × 31^4 = × 923521, wrapping on int
    // overflow. Equal models still hash alike.
    int result = super.hashCode();
    // unused slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }
  
  @Override
  public String toString() {
    return "HealthSettingItemSplitBindingModel_{"
        + "}"
        + super.toString();
  }
}
