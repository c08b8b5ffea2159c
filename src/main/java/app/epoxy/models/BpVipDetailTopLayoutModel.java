/*
 * Describes one list row backed by the bp_vip_detail_top_layout data-binding layout. It carries an
 * int selection and a nullable Boolean, which it pushes into the binding as variables 57 and 25.
 * Setters call onMutation before assigning and return the model for chaining. equals and hashCode
 * cover the same two values plus whether a bind listener is set, so Epoxy's diffing can tell when
 * the row changed. On rebind, the two-argument setDataBindingVariables writes only the values that
 * differ from the previous model, while the one-argument form writes both.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

public final class BpVipDetailTopLayoutModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  public int select;

  public Boolean hasVip;

  /**
   * Optional callback run from handlePostBind after binding; only its presence, not its identity,
   * counts in equals and hashCode.
   */
  public OnModelBoundListener<BpVipDetailTopLayoutModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    // With no comparable previous model (null or another type) there is nothing to diff against,
    // so both variables are written in full.
    if (!(previousModel instanceof BpVipDetailTopLayoutModel)) {
      binding.setVariable(57, select);
      binding.setVariable(25, hasVip);
      return;
    }
    BpVipDetailTopLayoutModel that = (BpVipDetailTopLayoutModel) previousModel;
    if (select != that.select) {
      binding.setVariable(57, select);
    }
    // Null-aware comparison: a change from null to FALSE, or back, counts as a difference and
    // rewrites variable 25.
    if (hasVip != null ? !hasVip.equals(that.hasVip) : that.hasVip != null) {
      binding.setVariable(25, hasVip);
    }
  }

  public BpVipDetailTopLayoutModel setHasVip(Boolean hasvip) {
    // onMutation runs before the field changes so the base model can check the edit, as every
    // setter in this class does.
    onMutation();
    this.hasVip = hasvip;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BpVipDetailTopLayoutModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BpVipDetailTopLayoutModel that = (BpVipDetailTopLayoutModel) o;
    // Listeners are compared only by being set or unset, so two models with different callbacks
    // but equal data are equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (select != that.select) {
      return false;
    }
    if (hasVip != null ? !hasVip.equals(that.hasVip) : that.hasVip != null) {
      return false;
    }
    return true;
  }

  public BpVipDetailTopLayoutModel setOnBindListener(
      OnModelBoundListener onBindListener) {
    onMutation();
    this.onBindListener = onBindListener;
    return this;
  }

  public BpVipDetailTopLayoutModel setSelect(int select) {
    onMutation();
    this.select = select;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies the running total by 31, and the zero terms still shift it. With a base
    // of 1, no listener, select 2 and null hasVip the result goes 31, 961, 29791, 923521,
    // 28629153, then 887503743.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + select;
    result = 31 * result + (hasVip != null ? hasVip.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder castedHolder = holder;
    // The listener is optional; when it is unset the post-bind step does nothing.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, castedHolder, position);
    }
  }

  @Override
  public String toString() {
    // The fields are printed first, and the base model's own string is appended after the closing
    // brace.
    return new StringBuilder("BpVipDetailTopLayoutBindingModel_{"
        + "select=" + select
        + ", hasvip=" + hasVip
        + "}")
        .append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.bp_vip_detail_top_layout;
  }

  @Override
  public BpVipDetailTopLayoutModel id(long id) {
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

  public BpVipDetailTopLayoutModel setDetail() {
    // Sets a fixed id from the string "detail" so this row keeps the same identity across list
    // rebuilds.
    id("detail");
    return this;
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // Full bind with no previous model: both values are written, using the same variable ids as
    // the diffing overload.
    binding.setVariable(57, select);
    binding.setVariable(25, hasVip);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
