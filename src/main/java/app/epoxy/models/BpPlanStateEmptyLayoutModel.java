/*
 * Epoxy data-binding model for a view inflated from bp_plan_state_empty_layout that binds no
 * variables, so both setDataBindingVariables overloads do nothing. Only the base class state
 * decides identity. empty() gives the model a fixed string id, so every instance built that way
 * carries the same id. equals and hashCode add nothing of their own beyond the base class, and the
 * bind, visibility and attach hooks are left empty.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class BpPlanStateEmptyLayoutModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BpPlanStateEmptyLayoutModelBuilder {

  @Override
  public int getDefaultLayout() {
        return R.layout.bp_plan_state_empty_layout;
    }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Delegates entirely to DataBindingEpoxyModel; the class declares no fields, so nothing of
        // its own needs releasing.
        super.unbind(holder);
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> previousModel) {
        // this layout has no binding variables to update
    }

    /**
     * Passes the fixed string "empty" to id(), the same on every call.
     */
    public final BpPlanStateEmptyLayoutModelBuilder empty() {
        id("empty");
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A model of another class, or one whose base state differs, is unequal; with no fields of
        // its own there is nothing further to compare.
        if (!(obj instanceof BpPlanStateEmptyLayoutModel) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the four listener slots are never set and add 0
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }


  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The braces stay empty because the model has no fields to print; the base class
        // description follows.
        stringBuilder.append("BpPlanStateEmptyLayoutBindingModel_{}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

  @Override
  public BpPlanStateEmptyLayoutModel id(long j) {
        // Narrows the return type so a chain of calls keeps this model's type.
        super.id(j);
        return this;
    }

  @Override
  public void onVisibilityStateChanged(int i, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

  @Override
  public void onVisibilityChanged(float f, float f2, int i, int i2, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int i) {
    }
}
