/*
 * Fills and wires OTA list rows each time Epoxy binds them, with the constructor's type picking
 * the branch. For type 0, it hooks the "more" link of a watch-store row and shows up to three dial
 * names and images. Each image is loaded through GartaroOTAActivity.loadDialBackground with the
 * activity and the row's own context. For any other type, it hooks both halves of a function row,
 * passing the bound model to each click handler. It then sets the four labels' colours from the
 * model's connect() state.
 */
package com.health.yanhe.mine.ota

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base.activity.OTARVBaseActivity
import com.health.yanhe.module.response.WatchDialBean
import databinding.DeviceDetailWatchStoreItemBinding
import databinding.DeviceFunctionItme2Binding
import click.ViewClickHelper
import app.epoxy.models.GartaroFunctionItemModel
import app.epoxy.models.DeviceDetailWatchStoreItemModel

/** Bind listener shared by the OTA screens; [type] selects the activity and the item being bound. */
class OtaWatchStoreBinder(val activity: OTARVBaseActivity, val type: Int) :
    OnModelBoundListener<EpoxyModel<Any>, Any> {
    /**
     * Fixes type at 0, so a binder built this way only handles watch-store rows on
     * GartaroOTAActivity.
     */
    constructor(activity: GartaroOTAActivity) : this(activity, 0)

    /**
     * Type 0 expects GartaroOTAActivity with a watch-store model. Any other type expects
     * Y006GartaroOTAActivity with a function item. A mismatch throws ClassCastException.
     */
    override fun onModelBound(
        model: EpoxyModel<Any>,
        boundObject: Any,
        position: Int
    ) {
        when (type) {
            0 -> {
                activity as GartaroOTAActivity
                val itemModel = model as DeviceDetailWatchStoreItemModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder

                val binding = holder.dataBinding as DeviceDetailWatchStoreItemBinding
                ViewClickHelper.click(
                    binding.tvMore,
                    listener = WatchStoreMoreClick(activity)
                )
                val watchList = itemModel.items()
                // An empty list leaves the names and images from an earlier bind in place; a shorter
                // list fills only the slots it has. Entries 0 to 2 must be WatchDialBean.
                if (watchList.isNotEmpty()) {
                    // Slot n is written only when the list has more than n entries. For example, a
                    // two-entry list sets tvName0, tvName1, ivWatch0 and ivWatch1, while slot 2
                    // keeps whatever it showed before.
                    binding.tvName0.text = (watchList[0] as WatchDialBean).name
                    if (watchList.size > 1) binding.tvName1.text = (watchList[1] as WatchDialBean).name
                    if (watchList.size > 2) binding.tvName2.text = (watchList[2] as WatchDialBean).name
                    val context = holder.dataBinding.root.context
                    // The first image is loaded whenever the list is non-empty, using the row's
                    // view context, not the activity, as the context argument.
                    GartaroOTAActivity.loadDialBackground(
                        activity,
                        context,
                        (watchList[0] as WatchDialBean).imgUrl,
                        binding.ivWatch0
                    )
                    if (watchList.size > 1) GartaroOTAActivity.loadDialBackground(
                        activity,
                        context,
                        (watchList[1] as WatchDialBean).imgUrl,
                        binding.ivWatch1
                    )
                    if (watchList.size > 2) GartaroOTAActivity.loadDialBackground(
                        activity,
                        context,
                        (watchList[2] as WatchDialBean).imgUrl,
                        binding.ivWatch2
                    )
                }
            }
            else -> {
                activity as Y006GartaroOTAActivity
                val itemModel = model as GartaroFunctionItemModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder

                val binding = holder.dataBinding as DeviceFunctionItme2Binding

                // The model itself goes to both handlers, so a click acts on the item bound at
                // that moment.
                ViewClickHelper.click(
                    binding.clLeft,
                    listener = Y006LeftClick(itemModel, activity)
                )

                ViewClickHelper.click(
                    binding.clRight,
                    listener = Y006RightClick(itemModel, activity)
                )
                // Connected rows get darker title colours (0xff333333) than subtitle colours
                // (0xff666666). Disconnected rows show all four labels in 0xff999999.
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
