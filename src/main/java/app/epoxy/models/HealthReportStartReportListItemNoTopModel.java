/*
 * Describes one report-list row bound to the health_report_start_report_list_item_no_top layout.
 * Its only bound value is a ReportListResp.ReportItem, passed as binding variable 31. setItem and
 * setOnBindListener call onMutation before storing and return the builder for chaining. equals and
 * hashCode use the item and whether a bind listener exists. The two-argument
 * setDataBindingVariables rebinds the item only when it differs from the previous model's, relying
 * on ReportItem.equals.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyViewHolder;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.ReportListResp;

public final class HealthReportStartReportListItemNoTopModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthReportStartReportListItemNoTopModelBuilder {

  /** The row's tap (the screen opens the report); not part of equality. */
  public kotlin.jvm.functions.Function0<kotlin.Unit> itemListener;


  /**
   * Nullable: a null item is still passed to the binding, and two null items count as equal in
   * both the diff and equals.
   */
  public ReportListResp.ReportItem item;

  public OnModelBoundListener<HealthReportStartReportListItemNoTopModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    // A previous model of another type, or none, gives nothing to diff against, so the item is
    // bound outright.
    if (!(previousModel instanceof HealthReportStartReportListItemNoTopModel)) {
      binding.setVariable(31, item);
      return;
    }
    HealthReportStartReportListItemNoTopModel that = (HealthReportStartReportListItemNoTopModel) previousModel;
    // Example: if the old item was A and the new one equals A, the write is skipped; changing from
    // A to null rewrites variable 31 with null.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      binding.setVariable(31, item);
    }
  }

  public HealthReportStartReportListItemNoTopModelBuilder setItem(ReportListResp.ReportItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HealthReportStartReportListItemNoTopModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HealthReportStartReportListItemNoTopModel that = (HealthReportStartReportListItemNoTopModel) o;
    // Only the presence of a bind listener matters here; swapping one listener for another leaves
    // the models equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  public HealthReportStartReportListItemNoTopModelBuilder setOnBindListener(
      OnModelBoundListener onBindListener) {
    onMutation();
    this.onBindListener = onBindListener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: listener presence adds 1 or 0 and the item adds its own hash or 0 for null,
    // so equal models get equal hashes.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder castedHolder = holder;
    // When no listener is set, binding ends without a callback.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, castedHolder, position);
    }
  }

  @Override
  public String toString() {
    return new StringBuilder("HealthReportStartReportListItemNoTopBindingModel_{"
        + "item=" + item
        + "}")
        .append(super.toString()).toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.health_report_start_report_list_item_no_top;
  }

  @Override
  public HealthReportStartReportListItemNoTopModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // Fresh bind: the item goes to variable 31 unconditionally, the same id the diffing overload
    // uses.
    binding.setVariable(31, item);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }
}
