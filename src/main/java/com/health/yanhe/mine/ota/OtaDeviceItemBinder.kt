package com.health.yanhe.mine.ota

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base.activity.OTARVBaseActivity
import app.databinding.DeviceDetailWatchStoreItemBinding
import app.databinding.DeviceFunctionItme2Binding
import app.epoxy.models.DeviceDetailWatchStoreItemModel
import com.health.yanhe.module.response.WatchDialBean
import click.ViewClickHelper
import app.epoxy.models.DeviceListItemModel
import com.health.yanhe.mine.control.ItemType
import app.epoxy.models.FunctionItemModel

/** Bind listener shared by the OTA screens; [type] selects the activity and the item being bound. */
class OtaDeviceItemBinder(val activity: OTARVBaseActivity, val type: Int) :
    OnModelBoundListener<EpoxyModel<Any>, Any> {
    constructor(activity: GartaroOTAActivity) : this(activity, 0)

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
            0 -> {
                activity as GartaroOTAActivity
                val itemModel = model as DeviceListItemModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder

                // Only the DEVICE_INFO row gets a root click listener here (the page's ROM_UPDATE
                // row is an OtaItemModel with no binder).
                if (itemModel.item().type == ItemType.DEVICE_INFO) {
                    ViewClickHelper.click(
                        holder.dataBinding.root,
                        listener = DeviceInfoClick(activity)
                    )
                }
            }
            1 -> {
                activity as Y006GartaroOTAActivity
                val itemModel = model as DeviceDetailWatchStoreItemModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder

                val binding = holder.dataBinding as DeviceDetailWatchStoreItemBinding
                ViewClickHelper.click(
                    binding.tvMore,
                    listener = Y006WatchMoreClick(activity)
                )
                val watchList = itemModel.items()
                // An empty list leaves earlier content in place; a shorter list fills only the
                // slots it has. Entries 0 to 2 must be WatchDialBean.
                if (watchList.isNotEmpty()) {
                    binding.tvName0.text = (watchList[0] as WatchDialBean).name
                    if (watchList.size > 1) binding.tvName1.text = (watchList[1] as WatchDialBean).name
                    if (watchList.size > 2) binding.tvName2.text = (watchList[2] as WatchDialBean).name
                    val context = holder.dataBinding.root.context
                    // This screen loads dial images through Y006GartaroOTAActivity.loadImage rather
                    // than GartaroOTAActivity.loadDialBackground.
                    Y006GartaroOTAActivity.loadImage(
                        activity, context, (watchList[0] as WatchDialBean).imgUrl, binding.ivWatch0
                    )
                    if (watchList.size > 1) Y006GartaroOTAActivity.loadImage(
                        activity, context, (watchList[1] as WatchDialBean).imgUrl, binding.ivWatch1
                    )
                    if (watchList.size > 2) Y006GartaroOTAActivity.loadImage(
                        activity, context, (watchList[2] as WatchDialBean).imgUrl, binding.ivWatch2
                    )
                }
            }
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
