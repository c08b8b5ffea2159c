/*
 * Describes a sport summary row bound to the sport_item_total layout, with a List of SportViewBean
 * passed as binding variable 45. setList and clearOnBindListener call onMutation before changing
 * state and return the builder, and setTotal assigns the fixed id "total". equals and hashCode use
 * the list, compared with List.equals, and whether a bind listener is set. The diffing
 * setDataBindingVariables rebinds the list only when it no longer equals the previous model's.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.sport2.SportViewBean;

import java.util.List;

public final class SportItemTotalModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SportItemTotalModelBuilder {

  /**
   * Compared with List.equals, so a new list holding equal elements in the same order counts as
   * unchanged and is not rebound.
   */
  public List<SportViewBean> list;

  public OnModelBoundListener<SportItemTotalModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof SportItemTotalModel)) {
      // There is no comparable previous model, so the list is bound in full.
      binding.setVariable(45, list);
      return;
    }
    SportItemTotalModel that = (SportItemTotalModel) previousModel;
    if (list != null ? !list.equals(that.list) : that.list != null) {
      binding.setVariable(45, list);
    }
  }

  /**
   * Stores the caller's list reference without copying, so later changes to that list are seen by
   * equals, hashCode and binding.
   */
  public SportItemTotalModelBuilder setList(List list) {
    onMutation();
    this.list = list;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SportItemTotalModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SportItemTotalModel that = (SportItemTotalModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (list != null ? !list.equals(that.list) : that.list != null) {
      return false;
    }
    return true;
  }

  public SportItemTotalModelBuilder clearOnBindListener() {
    onMutation();
    // Stores SportHelpers.INSTANCE as the listener. Because it is non-null, equals and hashCode
    // treat a listener as set and handlePostBind will invoke it.
    this.onBindListener = app.util.SportHelpers.INSTANCE;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // The list's hash joins after listener presence and three zero terms, and a null list adds 0.
    result = 31 * result + (list != null ? list.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder castedHolder = holder;
    // Without a listener, post-bind does nothing further.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, castedHolder, position);
    }
  }

  @Override
  public String toString() {
    return new StringBuilder("SportItemTotalBindingModel_{"
        + "list=" + list
        + "}")
        .append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.sport_item_total;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height,
      DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onViewAttachedToWindow(
      DataBindingEpoxyModel.DataBindingHolder object) {
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(45, list);
  }

  public SportItemTotalModelBuilder setTotal() {
    // The fixed string id "total" keeps this summary row's identity across list rebuilds.
    id("total");
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
