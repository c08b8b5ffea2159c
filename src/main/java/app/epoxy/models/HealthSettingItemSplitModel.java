/*
 * Epoxy model that inflates health_setting_item_split and pushes nothing into its binding. Epoxy
 * drives it through id, getDefaultLayout, the bind hooks and the visibility callbacks. Each of
 * these either delegates to the base class or only casts its holder argument. Since there are no
 * fields, both setDataBindingVariables overloads leave the binding untouched, and diffing depends
 * on the base class alone.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Epoxy data-binding model with no fields of its own. The layout from getDefaultLayout() gets no variables, so
 * instances differ only in what super.equals compares.
 */
public final class HealthSettingItemSplitModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>
     {
  
  public HealthSettingItemSplitModel() {
    super();
  }

  /**
   * The override only narrows the return type to this class, so chained calls need no cast.
   */
  @Override
  public HealthSettingItemSplitModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The holder goes to the base unbind unchanged, because the cast is to the parameter's own type.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.health_setting_item_split;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }

  /**
   * The pre-bind and post-bind hooks do nothing beyond the cast, so binding adds no work to the
   * base class's steps.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  

  /**
   * Nothing is pushed here: the layout is bound with no variables.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }
  

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // The early return and the fall-through both leave the binding as it is. Rebinding after any
    // previous model, of this class or not, therefore writes nothing.
    if (!(previousModel instanceof HealthSettingItemSplitModel)) {
      return;
    }
    HealthSettingItemSplitModel that = (HealthSettingItemSplitModel) previousModel;
  }
  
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
    // With no fields, the four multiplications only scale the base hash: h becomes h * 31^4 =
    // 923521h, with int overflow wrapping. Models with equal base hashes therefore keep equal
    // hashes.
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
    // The debug text has empty braces because there are no fields to print, followed by the base
    // class's text.
    return "HealthSettingItemSplitBindingModel_{"
        + "}"
        + super.toString();
  }
}
