package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.ReportListResp;

/**
 * 开始检测，检测报告item
 */
public final class HealthReportStartReportListItemModel extends com.airbnb.epoxy.j_2
  implements com.airbnb.epoxy.k0_2<com.airbnb.epoxy.j_2.a_2>,
  HealthReportStartReportListItemModelBuilder {
  public com.airbnb.epoxy.x0_2<HealthReportStartReportListItemModel, com.airbnb.epoxy.j_2.a_2> onBindListener;

  /**
   * Compared with its own equals in equals, hashCode and c0, so ReportItem's equals decides
   * whether this row counts as changed. Null is allowed.
   */
  public ReportListResp.ReportItem reportItem;

  /**
   * Listener called from i() with this model, its holder and position.
   */
  @SuppressWarnings("unchecked")
  public final HealthReportStartReportListItemModelBuilder setOnBindListener(
    com.airbnb.epoxy.x0_2 onBindListener) {
    J();
    this.onBindListener = onBindListener;
    return this;
  }

  @Override
  public final void i(com.airbnb.epoxy.j_2.a_2 holder, int position) {
    if (onBindListener != null) {
      onBindListener.h(this, holder, position);
    }
  }

  @Override
  public final int B() {
    return R.layout.health_report_start_report_list_item;
  }

  @Override
  public final com.airbnb.epoxy.u_2 E(long id) {
    super.E(id);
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
  public final void b0(ViewDataBinding binding) {
    binding.v(31, reportItem);
  }

  /**
   * A previous model of another type gets a full b0. The same type pushes reportItem only when it
   * differs, under the same id 31 that b0 uses.
   */
  @Override
  public final void c0(ViewDataBinding dataBinding,
    com.airbnb.epoxy.u_2 previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof HealthReportStartReportListItemModel)) {
      b0(dataBinding);
      return;
    }
    
    HealthReportStartReportListItemModel that = (HealthReportStartReportListItemModel) previouslyBoundModel;
    // Null on both sides counts as unchanged, so no call is made.
    if (reportItem != null ? !reportItem.equals(that.reportItem)
      : that.reportItem != null) {
      dataBinding.v(31, reportItem);
    }
  }

  @Override
  public final void M(float p0, float p1, int p2, int p3,
    com.airbnb.epoxy.j_2.a_2 holder) {
  }

  @Override
  public final void N(int p0, com.airbnb.epoxy.j_2.a_2 holder) {
  }

  @Override
  public final void N(int position, com.airbnb.epoxy.s_2 holder) {
  }

  /**
   * Null is accepted; b0 then passes null under id 31.
   */
  public final HealthReportStartReportListItemModelBuilder setReportItem(ReportListResp.ReportItem reportItem) {
    J();
    this.reportItem = reportItem;
    return this;
  }

  @Override
  public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
    return new com.airbnb.epoxy.j_2.a_2();
  }

  @Override
  public final void Y(com.airbnb.epoxy.s_2 holder) {
  }

  @Override
  public final void m(com.airbnb.epoxy.j_2.a_2 holder, int position) {
  }

  @Override
  public final void Q(com.airbnb.epoxy.s_2 holder) {
    // The cast throws ClassCastException for holders that are not j_2.a_2.
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final void Q(Object holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }
}
