/*
 * Describes a view whose B returns the device_no_item layout; its only state is a listener field
 * typed com.airbnb.epoxy.x0_2. setDeviceNoId gives it the fixed id device_no, and setDefaultDevice
 * installs the shared HomeDeviceBindCallback2.INSTANCE as that listener. V creates each holder as
 * a new com.airbnb.epoxy.j_2.a_2, and every method here that takes a holder casts it back to that
 * class.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.device.HomeDeviceBindCallback2;
import com.health.yanhe.doctornew.R;

public final class DeviceNoItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, DeviceNoItemModelBuilder {

  public  com.airbnb.epoxy.x0_2<DeviceNoItemModel, com.airbnb.epoxy.j_2.a_2> listener;

  @Override
  public final void b0(ViewDataBinding binding) {
  }

  /**
   * Both branches return without touching the binding, since no field exists to diff.
   */
  @Override
  public final void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
    if (!(previousModel instanceof DeviceNoItemModel)) {
      return;
    }
    DeviceNoItemModel that = (DeviceNoItemModel) previousModel;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeviceNoItemModel)) return false;
    if (!super.equals(o)) return false;
    DeviceNoItemModel that = (DeviceNoItemModel) o;
    // Compares the listener by presence only, matching the 1 or 0 term in hashCode.
    if ((listener == null)!= (that.listener == null)) return false;
    return true;
  }

  public final  DeviceNoItemModelBuilder setDeviceNoId() {
    F("device_no");
    return this;
  }

  /**
   * Reads the singleton, calls J(), then writes the field, so every model set up here shares the
   * same listener instance.
   */
  public final  DeviceNoItemModelBuilder setDefaultDevice() {
    HomeDeviceBindCallback2  func= HomeDeviceBindCallback2.INSTANCE;
    J();
    listener = func;
    return this;
  }

  @Override
  public final  int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void i(Object holder, int position) {
    // A holder of another class makes this cast throw ClassCastException before the listener is
    // reached.
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
    if (listener != null) {
      listener.h(this, dataBindingHolder, position);
    }
  }

  /**
   * Both Q overloads apply the same cast and forward to super.d0, so either entry point reaches
   * the same code.
   */
  @Override
  public final void Q(Object holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final  String toString() {
    return new StringBuilder("DeviceNoItemBindingModel_{}")
        .append(super.toString())
        .toString();
  }

  @Override
  public final  int B() {
    return R.layout.device_no_item;
  }

  @Override
  public final  com.airbnb.epoxy.u_2 E(long id) {
    super.E(id);
    return this;
  }

  /**
   * M, the two N overloads, Y and m only cast the holder and discard it, so their one effect is
   * the cast failing on a foreign holder.
   */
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
