/*
 * Describes a static header row inflated from the health_report_pdf_no_ask_head layout. It holds
 * no fields, so it binds no variables and its equality rests on the base model alone. setNoAsk
 * gives it a fixed id for chaining.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.health.yanhe.doctornew.R;

public final class HealthReportPdfNoAskHeadModel extends DataBindingEpoxyModel implements GeneratedModel, HealthReportPdfNoAskHeadModelBuilder {



  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // There are no fields to compare, so both the early return and the fall-through leave the
    // binding untouched.
    if (!(previousModel instanceof HealthReportPdfNoAskHeadModel)) {
      return;
    }
    HealthReportPdfNoAskHeadModel that = (HealthReportPdfNoAskHeadModel) previousModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HealthReportPdfNoAskHeadModel)) {
      return false;
    }
    // With no fields of its own, the result after this check is decided by the base model alone.
    if (!super.equals(o)) {
      return false;
    }
    HealthReportPdfNoAskHeadModel that = (HealthReportPdfNoAskHeadModel) o;
    return true;
  }

  @Override
  public String toString() {
    return new StringBuilder("HealthReportPdfNoAskHeadBindingModel_{"
        + "}")
        .append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.health_report_pdf_no_ask_head;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }





  public HealthReportPdfNoAskHeadModelBuilder setNoAsk() {
    // Gives the row the fixed string id "no_ask", so it keeps one identity across list rebuilds.
    id("no_ask");
    return this;
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The zero terms still scale the base hash by 31 each time: a base of 2 becomes 2 × 923521 =
    // 1847042.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public void handlePostBind(Object object, int position) {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
  }

}
