package databinding

/** The dial store row's binding, under the name [com.health.yanhe.mine.ota.OtaWatchStoreBinder] reads it by. */
typealias DeviceDetailWatchStoreItemBinding = app.databinding.DeviceDetailWatchStoreItemBinding

typealias DeviceFunctionItme2Binding = app.databinding.DeviceFunctionItme2Binding
