/*
 * Binds the two row kinds of the Y007 device page: view type 0 is the watch state card, and any
 * other type is a function row. The state card shows the battery level in its power view and wires
 * the retry label to Y007RetryClick. A function row always opens the sport settings from its left
 * block and greys its text while the watch is disconnected.
 */
package com.health.yanhe.mine.ota

import app.databinding.DeviceDetailWatchStateItemBinding
import app.databinding.DeviceFunctionItme1Binding
import app.epoxy.models.DeviceDetailWatchStateItemModel
import app.epoxy.models.GartaroFunctionItemModel
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener

class Y007FunctionItemBinder(private val activity: Y007GartaroOTAActivity, private val viewType: Int): OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, view: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (viewType) {
            0 -> {
                val item = model as DeviceDetailWatchStateItemModel
                val binder = view.dataBinding as DeviceDetailWatchStateItemBinding
                binder.run {
                    powerView.setPower(item.item().battery)
                }
                ViewClickHelper.bindClick(binder.tvRetry, action = Y007RetryClick(activity,item))
            }
            else -> {
                val item = model as GartaroFunctionItemModel
                val binder = view.dataBinding as DeviceFunctionItme1Binding
                ViewClickHelper.bindClick(binder.clLeft,action =  EpoxySportSettingClickAction(activity))

                binder.run {
                    // Connected, the title is 0xff333333 and the subtitle 0xff666666;
                    // disconnected, both become 0xff999999.
                    tvOne.setTextColor(if (item.connect())0xff333333.toInt() else 0xff999999.toInt())
                    tvTwo.setTextColor(if (item.connect())0xff666666.toInt() else 0xff999999.toInt())
                }
            }
        }
    }


}
