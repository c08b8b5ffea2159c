package models

import app.device.DeviceInfoItem
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R

/** A row of the device info screen (layout device_info_item): its title and the watch's value. */
class DeviceInfoItemModel_ : HomeBindingModel<DeviceInfoItemModel_>(R.layout.device_info_item) {
    fun info(info: DeviceInfoItem) = value(BR.info, info)

    fun id(id: Int): DeviceInfoItemModel_ = apply { super.id(id.toLong()) }
}
