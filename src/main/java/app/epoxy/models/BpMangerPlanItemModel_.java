/*
 * An Epoxy data-binding row for bp_manger_plan_item that binds its BpPlan to variable 31 and
 * leaves everything else to a bound listener. The listener runs after each bind and gets this
 * model, the holder and the position, so it can read the notify item through getNotifyItem. Each
 * setter calls onMutation before it assigns. Equality covers the plan, the notify item and whether
 * a listener is set.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

import bpdata.BpNotifyItem;
import bpdata.BpPlan;

/**
 * The blood-pressure screen's plan row (bp_manger_plan_item): today's two measurement states, and
 * the plan they come from, which its plan link hands on.
 */
public final class BpMangerPlanItemModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  public OnModelBoundListener<BpMangerPlanItemModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  public BpPlan plan;
  public BpNotifyItem notifyItem;

  /** Every model built this way shares the id "plan". */
  public BpMangerPlanItemModel_ withDefaultLayout() {
    id("plan");
    return this;
  }

  public BpMangerPlanItemModel_ withPlan(BpPlan plan) {
    // onMutation comes first, so a change to a model Epoxy already holds is caught before the plan
    // changes.
    onMutation();
    this.plan = plan;
    return this;
  }

  public BpMangerPlanItemModel_ setNotifyItem(BpNotifyItem notifyItem) {
    onMutation();
    this.notifyItem = notifyItem;
    return this;
  }

  public BpNotifyItem getNotifyItem() {
    return notifyItem;
  }

  public BpMangerPlanItemModel_ withBoundListener(OnModelBoundListener<BpMangerPlanItemModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Without a listener, the row shows only the bound plan.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Only plan is a layout variable. It is set even when null, so a recycled view cannot keep an
    // earlier plan.
    binding.setVariable(31, plan);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // No fields are compared against the previous model, so every rebind sets variable 31 again.
    setDataBindingVariables(binding);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.bp_manger_plan_item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BpMangerPlanItemModel_) || !super.equals(o)) return false;
    BpMangerPlanItemModel_ that = (BpMangerPlanItemModel_) o;
    // The listener counts only by whether it is set, so two different non-null listeners compare
    // equal.
    return (boundListener == null) == (that.boundListener == null) && Objects.equals(plan, that.plan)
        && Objects.equals(notifyItem, that.notifyItem);
  }

  @Override
  public int hashCode() {
    // The listener goes in as a boolean, which matches equals and keeps equal models hashing
    // alike.
    return Objects.hash(super.hashCode(), boundListener != null, plan, notifyItem);
  }
}
