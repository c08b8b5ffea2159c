/*
 * Runs each time a device state list item is bound: it fills the power view from the item's
 * labels, wires root and retry clicks to handlers, and loads the current dial image.
 */
package com.health.yanhe.device

import click.onClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.DeviceStateItemBinding
import app.epoxy.models.DeviceStateItemBindingModel

/**
 * Binds a device state item: power level, click actions and the current dial image.
 */
class DeviceStateItemBinder(val fragment: HomeDeviceFragment) :
    OnModelBoundListener<DeviceStateItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DeviceStateItemBindingModel,
        view: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // The cast assumes the holder was made from the device state item layout; any other
        // binding throws ClassCastException.
        val binding = view.dataBinding as DeviceStateItemBinding
        val item = model.item()
        binding.powerView.setPower(item.labels)
        // Only the root click passes sleep = true; the retry click uses the default.
        view.dataBinding.root.onClick(sleep = true, block = EpoxyRootClick(fragment, model))
        binding.tvRetry.onClick(block = RetryClick(model, fragment))

        val context = view.dataBinding.root.context
        HomeDeviceFragment.loadDeviceDialImg(
            context,
            item,
            binding.ivCurrentDial
        )
    }


}
