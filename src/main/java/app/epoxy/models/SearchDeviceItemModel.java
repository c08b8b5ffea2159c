package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import ble.BleScanResult;

import com.health.yanhe.doctornew.R;

/**
 * 搜索设备，列表item
 */
public final class SearchDeviceItemModel extends com.airbnb.epoxy.j_2
  implements com.airbnb.epoxy.k0_2<com.airbnb.epoxy.j_2.a_2>,
  SearchDeviceItemModelBuilder {
  public com.airbnb.epoxy.x0_2<SearchDeviceItemModel, com.airbnb.epoxy.j_2.a_2> onBindListener;

  public String deviceName;

  public String mac;

  /**
   * Only presence counts in equals, hashCode and c0. A different non-null scan result leaves the
   * model equal, and c0 does not push it again.
   */
  public BleScanResult scanResult;

  @SuppressWarnings({
    "unchecked",
    "UncheckedCast"
  })
  public final SearchDeviceItemModelBuilder key(CharSequence k) {
    // The caller's key goes straight to F; null handling is left to F.
    super.F(k);
    return this;
  }

  /**
   * Listener called from i() with this model, its holder and position.
   */
  @SuppressWarnings("unchecked")
  public final SearchDeviceItemModelBuilder setOnBindListener(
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

  /**
   * @param deviceName 名称
   */
  @SuppressWarnings("unchecked")
  public final SearchDeviceItemModelBuilder deviceName(String deviceName) {
    J();
    this.deviceName = deviceName;
    return this;
  }

  @Override
  public final int B() {
    return R.layout.search_device_yhe_item;
  }

  @Override
  public final com.airbnb.epoxy.u_2 E(long id) {
    super.E(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchDeviceItemModel)) return false;
    if (!super.equals(o)) return false;
    SearchDeviceItemModel that = (SearchDeviceItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (deviceName != null ? !deviceName.equals(that.deviceName) : that.deviceName != null) {
      return false;
    }
    if (mac != null ? !mac.equals(that.mac) : that.mac != null) {
      return false;
    }
    if ((scanResult == null) != (that.scanResult == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Listener and scanResult each add only 1 or 0. The strings add their own hashes, and null
    // strings add 0.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // fixed zero terms
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (deviceName != null ? deviceName.hashCode() : 0);
    result = 31 * result + 0;
    result = 31 * result + (mac != null ? mac.hashCode() : 0);
    result = 31 * result + (scanResult == null ? 0 : 1);
    return result;
  }

  @Override
  public final String toString() {
    return "SearchDeviceYheItemBindingModel_{"
      + "deviceName=" + deviceName
      + ", sn=" + null
      + ", mac=" + mac
      + ", scanresult=" + scanResult
      + "}"
      + super.toString();
  }

  /**
   * A full bind pushes every field. c0 reuses ids 16, 48 and 56 for partial updates, so each id
   * must match its field in both places.
   */
  @Override
  public final void b0(ViewDataBinding binding) {
    binding.v(16, deviceName);
    binding.v(64, null);
    binding.v(48, mac);
    binding.v(56, scanResult);
  }

  @Override
  public final void c0(ViewDataBinding dataBinding,
    com.airbnb.epoxy.u_2 previouslyBoundModel) {
    // Any other previous model type falls back to a full b0.
    if (!(previouslyBoundModel instanceof SearchDeviceItemModel)) {
      b0(dataBinding);
      return;
    }
    
    SearchDeviceItemModel that = (SearchDeviceItemModel) previouslyBoundModel;
    // Each field is pushed only when it differs from the previous model's field. Null on both
    // sides counts as equal.
    if (deviceName != null ? !deviceName.equals(that.deviceName) : that.deviceName != null) {
      dataBinding.v(16, deviceName);
    }
    if (mac != null ? !mac.equals(that.mac) : that.mac != null) {
      dataBinding.v(48, mac);
    }
    if ((scanResult == null) != (that.scanResult == null)) {
      dataBinding.v(56, scanResult);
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
   * Null is accepted and bound as null.
   */
  public final SearchDeviceItemModelBuilder mac(String mac) {
    J();
    this.mac = mac;
    return this;
  }

  public final SearchDeviceItemModelBuilder scanResult(BleScanResult scanResult) {
    J();
    this.scanResult = scanResult;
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
