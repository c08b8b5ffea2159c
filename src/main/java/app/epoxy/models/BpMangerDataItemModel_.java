/*
 * Describes one row of a data-bound list whose layout, bp_manger_data_item, receives a single
 * BpData value through binding variable 7. Callers set it up with the chained setters bpData,
 * withBoundListener and withDefaultData, and the first two call onMutation before changing a
 * field. On bind, setDataBindingVariables pushes bpData into the binding but skips the write when
 * the previous model of this class held an equal value. handlePostBind then hands the model,
 * holder and position to the bound listener if one is set. equals and hashCode compare bpData by
 * value and the listener only by whether it is null.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import bpdata.BpData;
import common.HashChain;

public final class BpMangerDataItemModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BpMangerDataItemModelBuilder {
  /**
   * Checked in equals and hashCode only for null, so two models with different non-null listeners
   * count as equal.
   */
  public com.airbnb.epoxy.OnModelBoundListener<BpMangerDataItemModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  public BpData bpData;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }


  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another type, or none at all, leaves nothing to compare against, so
    // bpData is written unconditionally.
    if (!(previousModel instanceof BpMangerDataItemModel_)) {
      binding.setVariable(7, bpData);
      return;
    }
    BpMangerDataItemModel_ that = (BpMangerDataItemModel_) previousModel;
    // Null-safe comparison: two nulls count as equal and skip the write, while null against
    // non-null forces it. Writing only on change leaves a row with unchanged data alone.
    if (bpData != null ? !bpData.equals(that.bpData) : that.bpData != null) {
      binding.setVariable(7, bpData);
    }
  }

  public BpMangerDataItemModelBuilder bpData(BpData bpData) {
    // onMutation runs before the assignment, so Epoxy can reject a change to a model it no longer
    // lets change before the field differs.
    onMutation();
    this.bpData = bpData;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BpMangerDataItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BpMangerDataItemModel_ that = (BpMangerDataItemModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (bpData != null ? !bpData.equals(that.bpData) : that.bpData != null) {
      return false;
    }
    return true;
  }

  public BpMangerDataItemModelBuilder withBoundListener(
      com.airbnb.epoxy.OnModelBoundListener<BpMangerDataItemModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    boundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    // HashChain.fold receives super.hashCode() times 31 and 1 or 0 for whether a listener is set.
    // bpData's hash, 0 when null, is added to its result without a further multiply.
    int result = HashChain.fold(super.hashCode() * 31, boundListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
    return result + (bpData != null ? bpData.hashCode() : 0);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }
  }

  @Override
  public String toString() {
    return new StringBuilder("BpMangerDataItemBindingModel_{bpdata=").append(bpData).append("}")
        .append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.bp_manger_data_item;
  }

  @Override
  public BpMangerDataItemModel_ id(long id) {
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


  /**
   * Full bind with no previous model: the layout always gets bpData, even when it is null.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(7, bpData);
  }

  public BpMangerDataItemModelBuilder withDefaultData() {
    // The string id gives every model built this way the same id, so two such rows in one list
    // would share it.
    id("data");
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
}
