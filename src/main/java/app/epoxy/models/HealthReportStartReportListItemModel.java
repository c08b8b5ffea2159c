package app.epoxy.models;


import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.ReportListResp;

/**
 * 开始检测，检测报告item
 */
public final class HealthReportStartReportListItemModel extends DataBindingEpoxyModel
  implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
  HealthReportStartReportListItemModelBuilder {

  /** The row's tap (the screen opens the report); not part of equality. */
  public kotlin.jvm.functions.Function0<kotlin.Unit> itemListener;

  public OnModelBoundListener<HealthReportStartReportListItemModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  /**
   * Compared with its own equals in equals, hashCode and the rebind, so ReportItem's equals decides
   * whether this row counts as changed. Null is allowed.
   */
  public ReportListResp.ReportItem reportItem;

  /**
   * Listener called from handlePostBind with this model, its holder and position.
   */
  @SuppressWarnings("unchecked")
  public final HealthReportStartReportListItemModelBuilder setOnBindListener(
    OnModelBoundListener onBindListener) {
    onMutation();
    this.onBindListener = onBindListener;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.health_report_start_report_list_item;
  }

  @Override
  public HealthReportStartReportListItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HealthReportStartReportListItemModel)) return false;
    if (!super.equals(o)) return false;
    HealthReportStartReportListItemModel that = (HealthReportStartReportListItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (reportItem != null ? !reportItem.equals(that.reportItem) : that.reportItem != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Follows equals: the listener adds only 1 or 0, and reportItem adds its own hash.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // fixed zero terms
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (reportItem != null ? reportItem.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "HealthReportStartReportListItemBindingModel_{"
      + "item=" + reportItem
      + "}"
      + super.toString();
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(31, reportItem);
  }

  /**
   * A previous model of another type gets the full bind. The same type pushes reportItem only when it
   * differs, under the same id 31 that the full bind uses.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof HealthReportStartReportListItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    
    HealthReportStartReportListItemModel that = (HealthReportStartReportListItemModel) previouslyBoundModel;
    // Null on both sides counts as unchanged, so no call is made.
    if (reportItem != null ? !reportItem.equals(that.reportItem)
      : that.reportItem != null) {
      dataBinding.setVariable(31, reportItem);
    }
  }

  /**
   * Null is accepted; the full bind then passes null under id 31.
   */
  public final HealthReportStartReportListItemModelBuilder setReportItem(ReportListResp.ReportItem reportItem) {
    onMutation();
    this.reportItem = reportItem;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
