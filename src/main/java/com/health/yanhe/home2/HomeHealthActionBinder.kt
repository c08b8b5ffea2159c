/*
 * Binds two kinds of home-page cards for Epoxy models. Type 0 turns the add-device card into a
 * full-width row whose button calls addDeviceClick. Every other type sizes the card with
 * contentHeight(), fills the oxygen text and sends taps to boClick. The companion holds one shared
 * instance per type, and getSpanSize reports one span for each item.
 */
package com.health.yanhe.home2

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthHomeDataEmptyBinding
import databinding.HomeHealthAddDeviceItemBinding
import extensions.click
import helper.setOxygenHtmlText
import models.HomeHealthAddDeviceItemModel

class HomeHealthActionBinder(val type: Int) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>, EpoxyModel.SpanSizeOverrideCallback {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        binding: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // Types 1 through 5, including the spare instances, all take the else branch.
        when (type) {
            0 -> {
                // Throws ClassCastException if this binder is attached to any other model class.
                model as HomeHealthAddDeviceItemModel
                val itemBinding: HomeHealthAddDeviceItemBinding = binding.dataBinding as HomeHealthAddDeviceItemBinding
                // The cast requires the item to sit in a StaggeredGridLayoutManager, and
                // isFullSpan then stretches it across all columns.
                val lp = binding.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lp.isFullSpan = true
                // set on click
                itemBinding.btnAddDevice.click(delay = true) {
                    addDeviceClick.invoke(binding)
                }
            }

            else -> {
                binding.dataBinding.root.layoutParams.height = contentHeight()
                val itemBinding: HealthHomeDataEmptyBinding = binding.dataBinding as HealthHomeDataEmptyBinding
                itemBinding.tvOxygen.setOxygenHtmlText()

                binding.dataBinding.root.click(delay = true) {
                    boClick(binding, model).invoke(it)
                }


            }
        }


    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = 1

    companion object {
        /**
         * 添加设备
         */
        val addDevice = HomeHealthActionBinder(0)

        /**
         * 血氧
         */
        val bo = HomeHealthActionBinder(1)

        /**
         * 血氧数据空
         */
        val boEmpty = HomeHealthActionBinder(2)

        val spare = HomeHealthActionBinder(3)

        val spare2 = HomeHealthActionBinder(4)

        val spare3 = HomeHealthActionBinder(5)

    }

}
