/*
 * Describes an Epoxy list item that inflates bp_vip_export_finish_layout and carries no data
 * variables, so its only state is an optional OnModelBoundListener. Callers chain setTipId() and
 * setListener() on the model. Once a bind finishes, handlePostBind hands the model, its holder and
 * the adapter position to that listener. The preBind and visibility callbacks are empty, and
 * unbind only defers to the superclass.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class BpVipExportFinishLayoutModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * Only whether this is null takes part in equals and hashCode, so swapping one non-null listener
   * for another does not make the model differ.
   */
  public  OnModelBoundListener<BpVipExportFinishLayoutModel, DataBindingEpoxyModel.DataBindingHolder> listener;

  @Override
  public final void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * With no variables to refresh, the binding is left untouched whether or not the previous model
   * is of this class.
   */
  @Override
  public final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof BpVipExportFinishLayoutModel)) {
      return;
    }
    BpVipExportFinishLayoutModel that = (BpVipExportFinishLayoutModel) previousModel;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BpVipExportFinishLayoutModel)) return false;
    if (!super.equals(o)) return false;
    BpVipExportFinishLayoutModel that = (BpVipExportFinishLayoutModel) o;
    if ((listener == null)!= (that.listener == null)) return false;
    return true;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public final  BpVipExportFinishLayoutModel setListener(
      OnModelBoundListener<BpVipExportFinishLayoutModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Keep onMutation() ahead of the field write. Every setter in these models uses that order.
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Every model set up through this call gets the same string id tip, so two of them in one list
   * would share that id.
   */
  public final  BpVipExportFinishLayoutModel setTipId() {
    id("tip");
    return this;
  }

  @Override
  public final  int hashCode() {
    int result = super.hashCode();
    // Adds 1 for a set listener and 0 otherwise, and each zero term then only multiplies by 31. A
    // superclass hash of 5 with a listener gives 156, then 4836, 149916 and 4647396; larger values
    // wrap in int arithmetic.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder dataBindingHolder = holder;
    if (listener != null) {
      listener.onModelBound(this, dataBindingHolder, position);
    }
  }

  @Override
  public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public final  String toString() {
    return new StringBuilder("BpVipExportFinishLayoutBindingModel_{}")
        .append(super.toString())
        .toString();
  }

  @Override
  public final  int getDefaultLayout() {
    return R.layout.bp_vip_export_finish_layout;
  }

  @Override
  public final  BpVipExportFinishLayoutModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }

}
