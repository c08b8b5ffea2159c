package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Row model for common_abtn. title is its only bound value and may be null.
 */
public final class CommonAbtnModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, CommonAbtnModelBuilder {

  public  com.airbnb.epoxy.x0_2<CommonAbtnModel, com.airbnb.epoxy.j_2.a_2> listener;

  public  String title;

  @Override
  public final void b0(ViewDataBinding binding) {
    binding.v(77, title);
  }

  @Override
  public final void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
    // A model of another type shares no state, so the title is bound without comparing.
    if (!(previousModel instanceof CommonAbtnModel)) {
      binding.v(77, title);
      return;
    }
    CommonAbtnModel that = (CommonAbtnModel) previousModel;
    // The null-safe comparison rebinds only when the title really changed. That includes going
    // from null to a value and back.
    if ((title != null ? !title.equals(that.title) : that.title!= null)) {
      binding.v(77, title);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommonAbtnModel)) return false;
    if (!super.equals(o)) return false;
    CommonAbtnModel that = (CommonAbtnModel) o;
    // The listener is compared only by whether it is set, and the title by value. hashCode must
    // use exactly these two inputs.
    if ((listener == null)!= (that.listener == null)) return false;
    if ((title != null ? !title.equals(that.title) : that.title!= null)) return false;
    return true;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public final  CommonAbtnModelBuilder setListener(
      com.airbnb.epoxy.x0_2 listener) {
    J();
    this.listener = listener;
    return this;
  }

  public final  CommonAbtnModelBuilder setAbtnId() {
    F("abtn");
    return this;
  }

  public final  CommonAbtnModelBuilder setTitle(String title) {
    // J() comes before the write, the same order as in every other setter.
    J();
    this.title = title;
    return this;
  }

  @Override
  public final  int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A null title adds 0, which matches the null-safe check in equals.
    result = 31 * result + (title != null ? title.hashCode() : 0);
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
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final  String toString() {
    return new StringBuilder("CommonAbtnBindingModel_{title=")
        .append(title)
        .append("}")
        .append(super.toString())
        .toString();
  }

  @Override
  public final  int B() {
    return R.layout.common_abtn;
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
