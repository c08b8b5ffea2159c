package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.ReportListResp;

/**
 * Row bound to one report item. The bind listener counts toward equality only by whether it is
 * set.
 */
public final class HealthReportStartReportListItemNoTopModel extends DataBindingEpoxyModel implements GeneratedModel, HealthReportStartReportListItemNoTopModelBuilder {

  public ReportListResp.ReportItem item;

  public OnModelBoundListener<HealthReportStartReportListItemNoTopModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  @Override
  public void unbind(Object holder) {
    super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void unbind(EpoxyHolder holder) {
    super.unbind((DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // A model of another type gives nothing to compare against, so the item is always written.
    if (!(previousModel instanceof HealthReportStartReportListItemNoTopModel)) {
      binding.setVariable(31, item);
      return;
    }
    HealthReportStartReportListItemNoTopModel that = (HealthReportStartReportListItemNoTopModel) previousModel;
    // Rebinds only when the items differ by equals. A change inside the same item that keeps
    // equals true is not pushed to the view.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      binding.setVariable(31, item);
    }
  }

  public HealthReportStartReportListItemNoTopModelBuilder setItem(ReportListResp.ReportItem item) {
    // Called before the field is written, so the base model can check the change is still allowed.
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
    // Only presence is compared, so replacing one listener with another keeps the models equal.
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
    // Matches equals: the listener adds 1 or 0, never its own hash.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder castedHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
    // Without a listener, post-bind does nothing.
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
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height,
      Object holder) {
  }

  @Override
  public void onVisibilityStateChanged(int position, Object holder) {
  }

  @Override
  public EpoxyHolder createNewHolder(
      ViewParent parent) {
    return new DataBindingEpoxyModel.DataBindingHolder();
  }

  @Override
  public void Y(
      EpoxyHolder object) {
  }

  @Override
  public void onVisibilityStateChanged(int position,
      EpoxyHolder object) {
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // Uses the same variable id as the diff path above. Change both together.
    binding.setVariable(31, item);
  }

  @Override
  public void m(Object holder, int position) {
  }
}
