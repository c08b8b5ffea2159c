package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * 健康检测报告，图片list
 */
public final class HealthReportPdfImageItemModel extends com.airbnb.epoxy.j_2
  implements com.airbnb.epoxy.k0_2<com.airbnb.epoxy.j_2.a_2>,
  HealthReportPdfImageItemModelBuilder {
  /**
   * Only whether a listener is set counts in equals and hashCode, so replacing one listener with
   * another does not make two models differ.
   */
  public com.airbnb.epoxy.x0_2<HealthReportPdfImageItemModel, com.airbnb.epoxy.j_2.a_2> onBindListener;

  @SuppressWarnings({
    "unchecked",
    "UncheckedCast"
  })
  public final HealthReportPdfImageItemModelBuilder key(CharSequence k) {
    super.F(k);
    return this;
  }

  /**
   * Listener called from i() with this model, its holder and position.
   */
  @SuppressWarnings("unchecked")
  public final HealthReportPdfImageItemModelBuilder setOnBindListener(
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
    return R.layout.health_report_pdf_image_item;
  }

  @Override
  public final com.airbnb.epoxy.u_2 E(long id) {
    super.E(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HealthReportPdfImageItemModel)) return false;
    // Base-model state is compared first; this class then adds only the listener-presence check.
    if (!super.equals(o)) return false;
    HealthReportPdfImageItemModel that = (HealthReportPdfImageItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // With a listener set and a super hash h, the four steps give h*923521 + 29791 (31^4 and
    // 31^3), wrapping on int overflow.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // fixed zero terms
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public final String toString() {
    return "HealthReportPdfImageItemBindingModel_{}"
      + super.toString();
  }

  @Override
  public final void c0(ViewDataBinding dataBinding,
    com.airbnb.epoxy.u_2 previouslyBoundModel) {
    // b0 sets nothing for this model, so there is nothing to refresh whichever model was bound
    // before.
    if (!(previouslyBoundModel instanceof HealthReportPdfImageItemModel)) {
      return;
    }
    
    HealthReportPdfImageItemModel that = (HealthReportPdfImageItemModel) previouslyBoundModel;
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

  @Override
  public final void b0(ViewDataBinding binding) {
  }

  @Override
  public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
    // Each call returns a new holder; the parent is not used.
    return new com.airbnb.epoxy.j_2.a_2();
  }

  @Override
  public final void Y(com.airbnb.epoxy.s_2 holder) {
  }

  @Override
  public final void m(com.airbnb.epoxy.j_2.a_2 holder, int position) {
  }

  /**
   * Both overloads cast the holder to j_2.a_2, so any other holder type throws ClassCastException.
   */
  @Override
  public final void Q(com.airbnb.epoxy.s_2 holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final void Q(Object holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }
}
