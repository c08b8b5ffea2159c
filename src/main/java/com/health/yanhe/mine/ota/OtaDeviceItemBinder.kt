package com.health.yanhe.mine.ota

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base.activity.OTARVBaseActivity
import app.databinding.DeviceFunctionItme2Binding
import click.ViewClickHelper
import app.epoxy.models.FunctionItemModel

/** Bind listener shared by the OTA screens; [type] selects the activity and the item being bound. */
class OtaDeviceItemBinder(val activity: OTARVBaseActivity, val type: Int) :
    OnModelBoundListener<EpoxyModel<Any>, Any> {
    /**
     * Type 0 expects GartaroOTAActivity with a device list item. Type 1 expects Y006GartaroOTAActivity
     * with a watch-store item. Any other value expects Y007GartaroOTAActivity with a function item.
     */
    override fun onModelBound(
        model: EpoxyModel<Any>,
        boundObject: Any,
        position: Int
    ) {
        when (type) {
            // 0 (GartaroOTAActivity) and 1 (Y006GartaroOTAActivity) are left out: the Y001 page is not built and
            // the Y006 page exists nowhere.
            else -> {
                activity as Y007GartaroOTAActivity
                val itemModel = model as FunctionItemModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder

                val binding = holder.dataBinding as DeviceFunctionItme2Binding

                // The Y007 listeners receive only the activity, not the item model.
                ViewClickHelper.click(
                    binding.clLeft, listener = Y007DeviceLeftClick(activity)
                )

                ViewClickHelper.click(
                    binding.clRight, listener = Y007DeviceRightClick(activity)
                )

                // When connected, titles are 0xff333333 and subtitles 0xff666666. When not
                // connected, all four are 0xff999999. toInt() is needed because these literals
                // exceed Int range.
                binding.tvTwo.setTextColor(
                    if (itemModel.connect()) 0xff333333.toInt() else 0xff999999.toInt()
                )
                binding.tvOne.setTextColor(
                    if (itemModel.connect()) 0xff666666.toInt() else 0xff999999.toInt()
                )

                binding.tvFour.setTextColor(
                    if (itemModel.connect()) 0xff333333.toInt() else 0xff999999.toInt()
                )
                binding.tvThree.setTextColor(
                    if (itemModel.connect()) 0xff666666.toInt() else 0xff999999.toInt()
                )
            }
        }
    }
}
