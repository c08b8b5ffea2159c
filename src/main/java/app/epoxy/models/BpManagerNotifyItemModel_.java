/*
 * Binds one BpNotifyItem into the bp_manger_notify_item layout as an Epoxy data-binding model, and
 * reports each bind to an optional OnModelBoundListener. The builder setters record the item and
 * the listener after onMutation(). Epoxy then calls setDataBindingVariables, either as a full bind
 * or against the previously bound model so that only a changed item is pushed. After that it calls
 * handlePostBind, which hands the model, holder and position to the listener. equals and hashCode
 * use the same state, the item's value and whether a listener is set, so diffing sees a change
 * only when one of those differs. The visibility, attach and pre-bind hooks do nothing.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import bpdata.BpNotifyItem;
import com.health.yanhe.doctornew.R;

// @formatter:off
public final class BpManagerNotifyItemModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BpManagerNotifyItemModelBuilder {
  /**
   * The item handed to the layout under variable 31; it may be null.
   */
  public BpNotifyItem notifyItem;
  /**
   * Optional. Only whether it is null takes part in equals and hashCode, and handlePostBind calls
   * it after each bind.
   */
  public OnModelBoundListener<BpManagerNotifyItemModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener_EpoxyModelListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A full bind sets the item and always clears variable 10 to null.
    binding.setVariable(31, notifyItem);
    binding.setVariable(10, null);
  }

  /**
   * Used when a view last showed another model. If that model was of another type, the view's
   * variables are unknown, so this falls back to a full bind. Otherwise only a changed item is
   * pushed, and variable 10 keeps the value the earlier full bind gave it.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof BpManagerNotifyItemModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    BpManagerNotifyItemModel_ that = ((BpManagerNotifyItemModel_) previouslyBoundModel);
    // The comparison is null-safe: two nulls count as equal, so a null item rebound over a null
    // item sets nothing.
    if((notifyItem != null ? !notifyItem.equals(that.notifyItem) : that.notifyItem != null)) {
      dataBinding.setVariable(31, notifyItem);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BpManagerNotifyItemModel_)) return false;
    if (!super.equals(o)) return false;
    BpManagerNotifyItemModel_ that = (BpManagerNotifyItemModel_) o;
    // Listeners compare only by being set or not, so two models that hold different listeners but
    // equal items are equal.
    if((clickListener_EpoxyModelListener == null ? 1 : 0) != (that.clickListener_EpoxyModelListener == null ? 1 : 0)) return false;
    if((notifyItem != null ? !notifyItem.equals(that.notifyItem) : that.notifyItem != null)) {
      return false;
    }
    return true;
  }

  /**
   * onMutation() runs before the field is written, so Epoxy can check the model is still open to
   * change. Each setter returns the builder for chaining.
   */
  public final BpManagerNotifyItemModelBuilder setNotifyItem(BpNotifyItem notifyItem) {
    this.onMutation();
    this.notifyItem = notifyItem;
    return this;
  }

  public final BpManagerNotifyItemModelBuilder withBoundListener(
      OnModelBoundListener<BpManagerNotifyItemModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    this.onMutation();
    this.clickListener_EpoxyModelListener = listener;
    return this;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: a set listener adds 1 and no listener adds 0, so models that are equal hash
    // alike. With super.hashCode() 0, a listener and a null item, the result runs 1, 31, 961,
    // 29791, 923521, 28629151.
    result = 31 * result + ((clickListener_EpoxyModelListener != null ? 1 : 0));
    // slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (notifyItem != null ? notifyItem.hashCode() : 0);
    result = 31 * result;
    return result;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    OnModelBoundListener<BpManagerNotifyItemModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener_EpoxyModelListener;
    // A null listener is skipped, so binding works without one.
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
  }

  @Override
  public final String toString() {
    // The clickListener entry is printed as the literal null whatever the field holds.
    return "BpMangerNotifyItemBindingModel_{"
        + "item=" + notifyItem
        + ", clickListener=" + null
        + "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.bp_manger_notify_item;
  }

  @Override
  public BpManagerNotifyItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  public final BpManagerNotifyItemModelBuilder withNotifyId() {
    // Every model that calls this gets the same id, which Epoxy derives from the string.
    id("notify");
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

}
// @formatter:on
