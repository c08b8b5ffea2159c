package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Row model for bp_vip_export_finish_layout. It binds no values, so only whether a listener is set
 * and the inherited state tell two instances apart.
 */
public final class BpVipExportFinishLayoutModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, BpVipExportFinishLayoutModelBuilder {

  public  com.airbnb.epoxy.x0_2<BpVipExportFinishLayoutModel, com.airbnb.epoxy.j_2.a_2> listener;

  @Override
  public final void b0(ViewDataBinding binding) {
  }

  @Override
  public final void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
    // Nothing is bound, so a previous model of any type leaves nothing to refresh.
    if (!(previousModel instanceof BpVipExportFinishLayoutModel)) {
      return;
    }
    BpVipExportFinishLayoutModel that = (BpVipExportFinishLayoutModel) previousModel;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BpVipExportFinishLayoutModel)) return false;
    if (!super.equals(o)) return false;
    BpVipExportFinishLayoutModel that = (BpVipExportFinishLayoutModel) o;
    // Listeners are compared only by whether they are set, so two models holding different
    // non-null listeners still count as equal.
    if ((listener == null)!= (that.listener == null)) return false;
    return true;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public final  BpVipExportFinishLayoutModelBuilder setListener(
      com.airbnb.epoxy.x0_2 listener) {
    // Keep J() ahead of the field write. Every setter in these models uses that order.
    J();
    this.listener = listener;
    return this;
  }

  public final  BpVipExportFinishLayoutModelBuilder setTipId() {
    F("tip");
    return this;
  }

  @Override
  public final  int hashCode() {
    int result = super.hashCode();
    // This matches equals: a set listener adds 1, never its own hash. The three zero slots still
    // multiply. For example, a super hash of 1 with a listener gives 32, then 992, 30752 and
    // 953312.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void i(Object holder, int position) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
    // With no listener set, this call does nothing.
    if (listener != null) {
      listener.h(this, dataBindingHolder, position);
    }
  }

  @Override
  public final void Q(Object holder) {
    // Both Q overloads cast to j_2.a_2, so any other holder type throws ClassCastException.
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final  String toString() {
    return new StringBuilder("BpVipExportFinishLayoutBindingModel_{}")
        .append(super.toString())
        .toString();
  }

  @Override
  public final  int B() {
    return R.layout.bp_vip_export_finish_layout;
  }

  @Override
  public final  com.airbnb.epoxy.u_2 E(long id) {
    super.E(id);
    return this;
  }

  @Override
  public final void M(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object holder) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

  @Override
  public final void N(int visibilityState, Object holder) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

  @Override
  public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
    // parent is ignored, and each call returns a new holder.
    return new com.airbnb.epoxy.j_2.a_2();
  }

  @Override
  public final void Q(com.airbnb.epoxy.s_2 holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final void Y(com.airbnb.epoxy.s_2 holder) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

  @Override
  public final void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

  @Override
  public final void m(Object holder, int position) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

}
