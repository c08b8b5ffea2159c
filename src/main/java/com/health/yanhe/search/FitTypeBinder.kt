/*
 * Binds a device type row on YheDeviceTypeActivity by setting the row icon's background drawable
 * and sending a tap anywhere on the row to Y007PairTipNavigation.
 */
package com.health.yanhe.search

import click.bindClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.SearchDeviceTypeItemBinding
import models.DeviceTypeModel

class FitTypeBinder(private val activity: YheDeviceTypeActivity) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // The cast fixes the expected model to DeviceTypeModel; binding any other model here
        // throws ClassCastException.
        val item = model as DeviceTypeModel
        (holder.dataBinding as SearchDeviceTypeItemBinding).apply {
            icon.background =
                activity.getDrawable(R.drawable.pic_bpdoctorfit2)
        }
        holder.dataBinding.root.bindClick(Y007PairTipNavigation)
    }
}
