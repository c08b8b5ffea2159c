/*
 * Binds one of two row kinds, chosen by type. With 0 it fills a scanned device row's serial text
 * from the scan record's manufacturer data. Otherwise it decorates a device type row and sends its
 * click to Y006Navigation. The target field is untyped, so what it must hold also depends on type.
 */
package com.health.yanhe.search

import scan.BleScanDevice
import click.bindClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import app.util3.CommonUtils
import com.health.yanhenew.databinding.SearchDeviceYheItemBinding
import databinding.SearchDeviceTypeItemBinding
import logging.Logger3
import models.DeviceTypeModel
import app.epoxy.models.SearchDeviceItemModel

class SearchItemBinder(private val target: Any, private val type: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (type) {
            0 -> {
                // With type 0, target must be a BleScanDevice. Here it only supplies the device
                // name for the log line.
                val device = (target as BleScanDevice)
                val itemScanResult = model as SearchDeviceItemModel
                val manufacturerData = itemScanResult.scanResult.manufacturerSpecificData
                // Because deviceSN starts as an empty string, tvSn is cleared when no entry
                // passes, so a recycled row never shows another device's serial.
                var deviceSN = ""
                // The last manufacturer value that passes the SN check is shown
                for (i in 0 until manufacturerData.size()) {
                    val valueArray =
                        manufacturerData.valueAt(i) as ByteArray
                    Logger3.tag("y007sn").log("name ${device.bleDevice.name} sn value ${String(valueArray)}")
                    val value = String(valueArray).trim()
                    if (CommonUtils.isSpecialModel(value)) {
                        deviceSN = value
                    }
                }
                (holder.dataBinding as SearchDeviceYheItemBinding).tvSn.text =
                    deviceSN
            }
            else ->{
                // Any type other than 0 needs a YheDeviceTypeActivity as target, or the cast
                // throws.
                val activity = target as YheDeviceTypeActivity
                val item = model as DeviceTypeModel
                (holder.dataBinding as SearchDeviceTypeItemBinding).apply {
                    icon.background =
                        activity.getDrawable(R.drawable.pic_bpdoctormed2)
                }
                holder.dataBinding.root.bindClick(Y006Navigation)
            }
        }

    }
}
