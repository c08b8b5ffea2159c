/*
 * Fills one row of the device search list and wires its click. When the row is bound, the model's
 * device name and scan record select a device type. That type picks the picture, the display name
 * and where the serial comes from. The serial, type, model and scanned device then go to the host
 * activity's epoxyClickAction through a delayed-click listener. An unknown type leaves the row's
 * views as they were and hands an empty serial to the click.
 */
package com.health.yanhe.search

import androidx.core.util.forEach
import ble.BleScanDevice
import click.clickDelay
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SearchDeviceYheItemBinding
import com.dornemex.yanheble.BaseActivity
import app.util3.CommonUtils
import logging.Logger3
import models.SearchDeviceYheItemBindingModel_
import scan.parseSn

/**
 * 绑定搜索到的设备条目，并处理条目点击
 */
class YheDeviceItemCallbacks(
    val activity: BaseActivity,
    val device: BleScanDevice
) : OnModelBoundListener<SearchDeviceYheItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: SearchDeviceYheItemBindingModel_,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        i: Int
    ) {
        // The activity must be a YheDeviceSytaTiaActivity, or this cast throws
        // ClassCastException.
        val trueActivity = activity as YheDeviceSytaTiaActivity
        val trueDevice = device
        val binding = holder.dataBinding as SearchDeviceYheItemBinding
        val deviceManager = YheDeviceManager
        val yheDeviceType = deviceManager.getDeviceType(model.deviceName(), model.scanresult())
        // Stays empty unless a branch below finds a serial; the click lambda captures this var, so
        // it sees whatever value the branch left.
        var sn = ""
        when (yheDeviceType) {
            YheDeviceType.Y001 -> {
                binding.ivDevice.setBackgroundResource(R.drawable.pic_bpdoctorpro)
                binding.tvDeviceName.text = trueActivity.getString(R.string.device_name_y001)
                // Y001 carries its serial in the advertised name, while Y006 parses it from the
                // scan record.
                sn = deviceManager.getSnFromName(model.deviceName())
                binding.tvSn.text = "SN: $sn"
            }

            YheDeviceType.Y006 -> {
                binding.ivDevice.setBackgroundResource(R.drawable.pic_bpdoctormed)
                binding.tvDeviceName.text = trueActivity.getString(R.string.device_name_y006)
                sn = model.scanresult().parseSn()
                binding.tvSn.text = "SN: $sn"
            }

            YheDeviceType.Y007 -> {
                binding.ivDevice.setBackgroundResource(R.drawable.pic_bpdoctorfit)
                binding.tvDeviceName.text = trueActivity.getString(R.string.device_name_y007)
                // Each manufacturer data entry is decoded as UTF-8 text; every entry whose n2()
                // result passes isSpecialModel overwrites sn, so the last matching entry wins and
                // no match leaves it empty.
                model.scanresult().manufacturerSpecificData.forEach { _, value ->
                    Logger3.withTag("y007sn").log("sn value ${value.toString(Charsets.UTF_8)}")
                    val regex =
                        value.toString(Charsets.UTF_8).n2()
                    if (CommonUtils.isSpecialModel(regex)) {
                        sn = regex
                    }
                }
                binding.tvSn.text = "SN: $sn"
            }

            else -> Unit
        }
        // The listener is set again on every bind, so a recycled row clicks with the serial and
        // type from this bind.
        holder.dataBinding.root.clickDelay { v, x, y ->
            trueActivity.epoxyClickAction(sn,
                yheDeviceType,
                model,
                trueDevice
            )
        }
    }
}
