/*
 * Chained builder contract: every setter returns the builder, so the key, listener, text and span
 * lookup can be set in one expression.
 */
package app.epoxy.models;

public interface EpoxyModelBuilder {
  EpoxyModelBuilder setKey(CharSequence key);

  EpoxyModelBuilder setBoundListener(
      com.airbnb.epoxy.z0_2<DeviceOwner, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener);

  EpoxyModelBuilder setText(String text);

  EpoxyModelBuilder setSpanSizeLookup(ble.BleScanResult spanSizeLookup);
}
