/*
 * Epoxy data-binding model for the header row in the health_report_pdf_risk_level_head layout,
 * with no bound data. setRiskLevel gives it the fixed string id "risk_level", and setBoundListener
 * stores an optional listener. handlePostBind calls that listener after each bind. equals and
 * hashCode use super plus whether a listener is present.
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import com.airbnb.epoxy.EpoxyHolder;
import com.health.yanhe.doctornew.R;

public final class ReportPdfRiskLevelHeadModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, RiskLevelModelBuilder {

    /**
     * Only whether this is null counts in equals and hashCode.
     */
    public OnModelBoundListener<ReportPdfRiskLevelHeadModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // Returns whether or not the types match, because there are no variables to write.
        if (!(previousModel instanceof ReportPdfRiskLevelHeadModel)) {
            return;
        }

        ReportPdfRiskLevelHeadModel that = (ReportPdfRiskLevelHeadModel)previousModel;
    }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    }

    public final RiskLevelModelBuilder setRiskLevel() {
        // Every instance built through this setter gets the same string id.
        this.id("risk_level");
        return this;
    }

    public final RiskLevelModelBuilder setBoundListener(OnModelBoundListener boundListener) {
        // onMutation runs before the field changes. The raw parameter accepts a listener of any
        // generic type.
        this.onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ReportPdfRiskLevelHeadModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ReportPdfRiskLevelHeadModel that = (ReportPdfRiskLevelHeadModel)o;
            // Equal when both models have a listener or neither does.
            return (this.boundListener == null) == (that.boundListener == null);
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The 1 or 0 mirrors equals, followed by three constant zero terms.
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_report_pdf_risk_level_head;
    }

  @Override
  public ReportPdfRiskLevelHeadModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder)holder;
        OnModelBoundListener<ReportPdfRiskLevelHeadModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.boundListener;
        // Nothing happens when no listener is set.
        if (listener != null) {
            listener.onModelBound(this, bindingHolder, position);
        }
    }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only delegates to super.unbind.
    super.unbind(holder);
  }

    @Override
    public final String toString() {
        // The text has no fields and is followed by the base description.
        return "HealthReportPdfRiskLevelHeadBindingModel_{}" + super.toString();
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
