/*
 * Describes one found-device row of a data-binding Epoxy list, drawn from layout
 * search_device_yhe_item. Chained setters store a device name, a MAC string and an RxAndroidBle
 * ScanRecord, and each calls onMutation first. A full bind writes all of them to the binding. A
 * bind against a previous model of this type writes only the values that changed, using the same
 * comparison rules as equals. Strings compare by value, while the scan record and the post-bind
 * listener count only as present or absent.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.polidea.rxandroidble2.scan.ScanRecord;

import com.health.yanhe.doctornew.R;

/**
 * 搜索设备，列表item
 */
public final class SearchDeviceItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel
  implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>,
  SearchDeviceItemModelBuilder {
  /**
   * Only null versus non-null counts in equals and hashCode.
   */
  public com.airbnb.epoxy.OnModelBoundListener<SearchDeviceItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  /**
   * Bound under variable id 16 in both binding overloads.
   */
  public String deviceName;

  /**
   * Bound under variable id 48 in both binding overloads.
   */
  public String mac;

  /**
   * Only presence counts in equals, hashCode and the partial bind. A different non-null scan result leaves the
   * model equal, and the partial bind does not push it again.
   */
  public ScanRecord scanResult;

  @SuppressWarnings({
    "unchecked",
    "UncheckedCast"
  })
  public final SearchDeviceItemModelBuilder key(CharSequence k) {
    // The caller's key goes straight to id(CharSequence).
    super.id(k);
    return this;
  }

  /**
   * Listener called from handlePostBind() with this model, its holder and position.
   */
  @SuppressWarnings("unchecked")
  public final SearchDeviceItemModelBuilder setOnBindListener(
    com.airbnb.epoxy.OnModelBoundListener onBindListener) {
    // onMutation comes before the assignment, as in every setter here, so Epoxy can detect a
    // change made after the model was added.
    onMutation();
    this.onBindListener = onBindListener;
    return this;
  }

  @Override
  public final void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
  }

  /**
   * @param deviceName 名称
   */
  @SuppressWarnings("unchecked")
  public final SearchDeviceItemModelBuilder deviceName(String deviceName) {
    onMutation();
    this.deviceName = deviceName;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.search_device_yhe_item;
  }

  @Override
  public final SearchDeviceItemModel id(long id) {
    super.id(id);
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
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // fixed zero terms
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (deviceName != null ? deviceName.hashCode() : 0);
    result = 31 * result + 0;
    result = 31 * result + (mac != null ? mac.hashCode() : 0);
    // Any non-null ScanRecord adds 1, so two models that differ only in their scan records hash
    // the same, which matches equals.
    result = 31 * result + (scanResult == null ? 0 : 1);
    return result;
  }

  @Override
  public final String toString() {
    // The sn label always prints null, and no field backs it.
    return "SearchDeviceYheItemBindingModel_{"
      + "deviceName=" + deviceName
      + ", sn=" + null
      + ", mac=" + mac
      + ", scanresult=" + scanResult
      + "}"
      + super.toString();
  }

  /**
   * A full bind pushes every field. the partial bind reuses ids 16, 48 and 56 for partial updates, so each id
   * must match its field in both places.
   */
  @Override
  public final void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(16, deviceName);
    // Variable id 64 receives null on every full bind; no field backs it, and the partial overload
    // never writes it.
    binding.setVariable(64, null);
    binding.setVariable(48, mac);
    binding.setVariable(56, scanResult);
  }

  @Override
  public final void setDataBindingVariables(ViewDataBinding dataBinding,
    com.airbnb.epoxy.EpoxyModel<?> previouslyBoundModel) {
    // Any other previous model type falls back to a full bind.
    if (!(previouslyBoundModel instanceof SearchDeviceItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    
    SearchDeviceItemModel that = (SearchDeviceItemModel) previouslyBoundModel;
    // The comparison is null-safe: going from "A" to null or back writes the new value, while
    // equal names skip the write.
    if (deviceName != null ? !deviceName.equals(that.deviceName) : that.deviceName != null) {
      dataBinding.setVariable(16, deviceName);
    }
    if (mac != null ? !mac.equals(that.mac) : that.mac != null) {
      dataBinding.setVariable(48, mac);
    }
    if ((scanResult == null) != (that.scanResult == null)) {
      // For example, a previous null and a current record writes the record, and a record followed
      // by null writes null.
      dataBinding.setVariable(56, scanResult);
    }
  }

  public final String deviceName() {
    return deviceName;
  }

  /**
   * Returns the same field that scanResult(ScanRecord) sets.
   */
  public final ScanRecord scanresult() {
    return scanResult;
  }

  /**
   * Null is accepted and compared null-safely in equals and in the partial bind.
   */
  public final SearchDeviceItemModelBuilder mac(String mac) {
    onMutation();
    this.mac = mac;
    return this;
  }

  public final SearchDeviceItemModelBuilder scanResult(ScanRecord scanResult) {
    onMutation();
    this.scanResult = scanResult;
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }

  @Override
  public final void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }
}
