package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Row model for connect_ing_top. It binds a single int, state, which stays 0 until setState is
 * called.
 */
public final class ConnectIngTopModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ConnectIngTopModelBuilder {

  public  com.airbnb.epoxy.x0_2<ConnectIngTopModel, com.airbnb.epoxy.j_2.a_2> listener;

  public  int state;

  @Override
  public final void b0(ViewDataBinding binding) {
    binding.v(67, state);
  }

  @Override
  public final void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
    if (!(previousModel instanceof ConnectIngTopModel)) {
      // A model of another type gets the full bind, which includes state.
      b0(binding);
      return;
    }
    ConnectIngTopModel that = (ConnectIngTopModel) previousModel;
    // An unchanged state is not pushed to the binding again.
    if (state != that.state) {
      binding.v(67, state);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ConnectIngTopModel)) return false;
    if (!super.equals(o)) return false;
    ConnectIngTopModel that = (ConnectIngTopModel) o;
    if ((listener == null)!= (that.listener == null)) return false;
    // Models with different non-null listeners but the same state compare equal.
    return state == that.state;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public final  ConnectIngTopModelBuilder setListener(
      com.airbnb.epoxy.x0_2 listener) {
    J();
    this.listener = listener;
    return this;
  }

  public final  ConnectIngTopModelBuilder setIngId() {
    F("ing");
    return this;
  }

  public final  ConnectIngTopModelBuilder setState(int state) {
    // J() comes before the write, as in the other setters.
    J();
    this.state = state;
    return this;
  }

  @Override
  public final  int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // state is added directly. For example, a super hash of 0, no listener and state 2 give 0, 0,
    // 0, 0 and then 2. Large values wrap in int arithmetic.
    result = 31 * result + (state);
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
    return new StringBuilder("ConnectIngTopBindingModel_{state=")
        .append(state)
        .append("}")
        .append(super.toString())
        .toString();
  }

  @Override
  public final  int B() {
    return R.layout.connect_ing_top;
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
