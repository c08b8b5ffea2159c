/*
 * Wires click handlers and state styling onto OTA list rows as Epoxy binds them, with the
 * constructor's type choosing the layout. Type 0 shows a watch-state row's battery level and hooks
 * its retry text. Type 1 makes a whole device-list row clickable. Any other type hooks the two
 * halves of a function row and greys its four labels when the model is not connected.
 */
package com.health.yanhe.mine.ota

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base.activity.OTARVBaseActivity
import app.databinding.DeviceFunctionItme2Binding
import android.widget.TextView
import app.epoxy.models.DeviceDetailWatchStateItemModel
import click.ViewClickHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.BatteryView
import app.epoxy.models.DeviceListItemModel
import app.epoxy.models.FunctionItemModel

/** Bind listener shared by the OTA screens; [type] selects the activity and the item being bound. */
class OtaSelectionBinder(
    val activity: OTARVBaseActivity, val type: Int
) :
    OnModelBoundListener<EpoxyModel<Any>, Any> {
    /**
     * Fixes type at 0, so this binder always takes the battery-row branch.
     */
    constructor(activity: GartaroOTAActivity) : this(activity, 0)

    override fun onModelBound(
        model: EpoxyModel<Any>,
        boundObject: Any,
        position: Int
    ) {
        when (type) {
            0 -> {
                // The bare cast throws ClassCastException on a mismatch and smart-casts the val
                // activity, so BatteryRetryClick receives it as GartaroOTAActivity.
                activity as GartaroOTAActivity
                val itemModel = model as DeviceDetailWatchStateItemModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder

                // Both views are found by id in the row's root; the layout must contain bv_battery
                // and tv_retry, or the lookup returns null and the next call fails.
                val batteryView = holder.dataBinding.root.findViewById<BatteryView>(R.id.bv_battery)
                val tvRetry = holder.dataBinding.root.findViewById<TextView>(R.id.tv_retry)
                batteryView.setPower(itemModel.item().battery)
                ViewClickHelper.click(
                    tvRetry,
                    listener = BatteryRetryClick(activity)
                )
            }
            1 -> {
                activity as Y006GartaroOTAActivity
                // Only the model's type is checked here; none of its data is read.
                model as DeviceListItemModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder

                ViewClickHelper.click(holder.dataBinding.root, listener = Y006RootClick(activity))
            }
            else -> {
                activity as Y007GartaroOTAActivity
                val itemModel = model as FunctionItemModel
                val holder = boundObject as DataBindingEpoxyModel.DataBindingHolder

                val binding = holder.dataBinding as DeviceFunctionItme2Binding
                ViewClickHelper.click(
                    binding.clLeft,
                    listener = EpoxyFindClickAction(activity)
                )
                // 0xff333333 is above Int.MAX_VALUE, so Kotlin types it as Long, and toInt() keeps
                // the same 32 ARGB bits.
                binding.tvTwo.setTextColor(
                    if (itemModel.connect()) 0xff333333.toInt() else 0xff999999.toInt()
                )
                binding.tvOne.setTextColor(
                    if (itemModel.connect()) 0xff666666.toInt() else 0xff999999.toInt()
                )
                ViewClickHelper.click(
                    binding.clRight,
                    listener = EpoxyAutoOtaClickAction(activity)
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
